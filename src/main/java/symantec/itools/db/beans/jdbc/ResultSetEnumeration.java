/*
 * Adapts a JDBC ResultSet to an Enumeration that yields one record object per row, creating an
 * instance of the given row class and filling each of its members from the current row.
 * hasMoreElements moves the cursor ahead, and nextElement consumes the row it found; the
 * m_RowAvailable flag is shared between them. The result set is closed once next() reports no more
 * rows.
 */
package symantec.itools.db.beans.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

//==================================================================
public class ResultSetEnumeration implements Enumeration
//==================================================================
{
    //--------------------------------------------------------------------
    // MEMBER VARIABLES
    //--------------------------------------------------------------------    
    /** A sql.ResultSet. */
    ResultSet m_ResultSet;
    /** The metadata of the result set. */
    ResultSetMetaData m_ResultSetMD;
    /**
     * True when next() has already moved onto a row that nextElement has not yet consumed; this
     * keeps repeated hasMoreElements calls from skipping rows.
     */
    boolean m_RowAvailable;
    /** Use to create a row from the result set */
    Class m_RowClass;
    ColumnMetaData cmd;
	String tableName;

    //--------------------------------------------------------------------
    // CONSTRUCTOR(S)
    //--------------------------------------------------------------------    
    ResultSetEnumeration(ResultSet rs, ResultSetMetaData rsm, Class rowClass, String modelName)
    {
        m_ResultSet = rs;
        m_ResultSetMD = rsm;
        m_RowAvailable = false;
        m_RowClass = rowClass;
        tableName = modelName;
    }

    public void closeResultSet() throws SQLException {
        if (this.m_ResultSet != null)
            m_ResultSet.close();
    }

    public boolean hasMoreElements() {
        if (!m_RowAvailable)
        {
            // A SQLException from next() is discarded and leaves the flag false, so the
            // enumeration simply ends.
            try{
                    if(!(m_RowAvailable =  m_ResultSet.next())){
                        m_ResultSet.close();
                    }
            }catch(SQLException e){
            }
        }
        return m_RowAvailable;
    }

    public Object nextElement() {
        BaseRecordDefinition row = null;

        if(!m_RowAvailable)
            m_RowAvailable = hasMoreElements();
	
	    if( m_RowAvailable )
        {
            // Cleared before reading, so the following hasMoreElements call advances to the next
            // row.
            m_RowAvailable = false;

            try
            {
                row = (BaseRecordDefinition) m_RowClass.newInstance();
		        row.initDataStorage();
                int numColumns = row.getDataModel().getMemberCount();
                for(int colIndex=0; colIndex<numColumns ; colIndex++)
                {
                    Object value;
                    try
                    {
						// SQLRecordDefinition rows also receive the result set metadata; other
						// rows read by column index only.
						if( row instanceof SQLRecordDefinition )
							value = row.getObjectFromResultSet( colIndex, m_ResultSet, m_ResultSetMD);
						else
                        	value = row.getObjectFromResultSet( colIndex, m_ResultSet);
						
						// wasNull refers to the column just read, so it must follow the read
						// directly.
						if( m_ResultSet.wasNull())
							value = null;

                        row.setValueAsObject(colIndex, value);
                        ColumnMetaData cmd = row.getMemberModel(colIndex);
						// VALID_STATE marks a column read successfully and INVALID_STATE one whose
						// read threw; a failing column does not stop the rest of the row.
						cmd.setColumnState(ColumnMetaData.VALID_STATE);
                    } catch (SQLException e) {
						ColumnMetaData cmd = row.getMemberModel(colIndex);
						cmd.setColumnState(ColumnMetaData.INVALID_STATE);
                    }
                }
            } catch(Exception e) {
                // a row that could not be made or filled is no row
                throw new RuntimeException(e.getMessage());
            }
        }
        else
            throw new NoSuchElementException();
	
        row.bringUpToDate();
        return row;
    }
}
