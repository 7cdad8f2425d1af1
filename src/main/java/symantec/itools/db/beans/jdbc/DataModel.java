/*
 * Describes a table for the binding layer: its name, an ordered list of ColumnMetaData, a
 * uniqueness flag and the database product name. The PersistentObjectModel methods map the model
 * name to the table name and members to columns by index. The column list is created only on the
 * first addColumnMetaData call, so until then the count is 0 and every lookup returns null.
 */
package symantec.itools.db.beans.jdbc;

import java.util.Vector;

import symantec.itools.db.beans.binding.PersistentObjectMemberModel;
import symantec.itools.db.beans.binding.PersistentObjectModel;

/**
 * data model bean
 * 
 */
public class DataModel implements PersistentObjectModel {

	//Fields
	protected String m_TableName;
	protected Vector m_ColumnMetaData;
	protected boolean m_Unique;
	protected String m_ProductName;

	/**
	 * Method getModelName.
	 * @return String
	 */
	public String getModelName() { return getTableName(); }

	/**
	 * Method getMemberCount.
	 * @return int
	 */
	public int getMemberCount() {	return getColumnCount(); }

	/**
	 * Method getMemberModel.
	 * @param memberIndex
	 * @return PersistentObjectMemberModel
	 */
	public PersistentObjectMemberModel getMemberModel(int memberIndex) { 
		// Returns null for an index at or past the end, or for an element that is not a
		// ColumnMetaData.
		return getColumnMetaData(memberIndex);
	}
	
	/**
	 * The name of the table that this will attempt to use
	 * @param propertyValue
	 * @return void
	 */
	public void setTableName(String propertyValue) {
		m_TableName = propertyValue;
	}

	/**
	 * The name of the table that this will attempt to use
	 * @return String
	 */
	public String getTableName() {
		return m_TableName;
	}

	/**
	 * Returns the number of columns present in the table
	 */
	public int getColumnCount() {
		if ( m_ColumnMetaData != null )
			return m_ColumnMetaData.size();
		else
			return 0;
	}
	
	/**
	 * Returns a ColumnMetaData object describing the column at index column
	 * @param int column
	 * @return symantec.itools.db.beans.jdbc.ColumnMetaData
	 */
	public ColumnMetaData getColumnMetaData(int column) {
		Object obj = null;
		// Only the upper bound is tested. A negative index goes on to elementAt, which throws
		// ArrayIndexOutOfBoundsException.
		if ( m_ColumnMetaData != null && 
			 m_ColumnMetaData.size() > column ) {
			 obj = m_ColumnMetaData.elementAt(column);
		}
		// A null stored through addColumnMetaData(null) also comes back as null here.
		if ( obj != null && obj instanceof ColumnMetaData ) {
			return (ColumnMetaData)obj;
		} else {
			return null;
		}
	}
	
	/**
	 * Adds the ColumnMetaData object to the model
	 */
	public void addColumnMetaData( ColumnMetaData cmd ) {
		if (m_ColumnMetaData == null)
			m_ColumnMetaData = new Vector();
		
		// Columns are appended, so each index matches the order of the add calls; null is not
		// rejected.
		m_ColumnMetaData.addElement( cmd );
	}
	
	/**
	 * Set if the field is unique.  
	 * Used for avoiding querying the database for info we already know
	 * @param boolean propertyValue
	 */
	public void setUnique(boolean propertyValue) {
		m_Unique = propertyValue;
	}

	/**
	 * Returns true if the field is unique.
	 * @return boolean
	 */
	public boolean isUnique() {
		return m_Unique;
	}

	/**
	 * The name of the product used by the driver
	 * Used for avoiding querying the database for info we already know
	 * @param propertyValue
	 */
	public void setProductName(String propertyValue) {
		m_ProductName = propertyValue;
	}

	/**
	 * Gets the productName attribute 
	 */
	public String getProductName() {
		return m_ProductName;
	}
}
