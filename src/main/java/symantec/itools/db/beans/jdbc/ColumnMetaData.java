/*
 * Holds the description of one table column: its name, its java.sql.Types code, its display width,
 * its key, comparable, signed, auto-increment and read-only flags, and a valid/invalid state. The
 * PersistentObjectMemberModel methods near the end hand these values back through getName,
 * getDataType and isWritable. canBeIncludedInWhereClause combines type, comparability and state
 * into one yes/no answer. Only the key flag, the state and that check are synchronized; the other
 * accessors are not.
 */
package symantec.itools.db.beans.jdbc;

import java.sql.DatabaseMetaData;
import java.sql.Types;

import symantec.itools.db.beans.binding.PersistentObjectMemberModel;

/**
 *
 * The Meta data for a column in a table.  This is stored in a class rather than
 * having loose members to conveniently package a description of a column in a list.
 */
public class ColumnMetaData implements PersistentObjectMemberModel{
	
	// Flags for ColumnState variable
	static final int VALID_STATE	= 1;
	/**
	 * setColumnState accepts only these two values; any other value leaves the state as it was.
	 */
	static final int INVALID_STATE	= 0;
	
	private boolean isPrimaryKey = false;
	/**
	 * A new column starts valid, so only its type and comparable flag can keep it out of a WHERE
	 * clause.
	 */
	private int columnState = VALID_STATE;
  
  	/**
  	 * Gets the columnDisplaySize attribute 
  	 */
  	public int getColumnDisplaySize() {
		return m_DisplayWidth;
	}
	
	/**
	 * Sets the columnDisplaySize attribute 
	 * @param value
	 */
	public void setColumnDisplaySize(int value) {
		m_DisplayWidth = value;
	}
	
  	/**
  	 * Returns true if this column is the primary key column.
  	 */
  	public synchronized boolean isPrimaryKey() {
    	return isPrimaryKey;
  	}
  	
  	/**
  	 * Method setPrimaryKey.
  	 * @param b
  	 */
 	public synchronized void setPrimaryKey( boolean b ) {
    	isPrimaryKey = b;
  	}
  	
  	/**
  	 * Method canBeIncludedInWhereClause.
  	 * @return boolean
  	 */
  	public synchronized boolean canBeIncludedInWhereClause() {
    	// All four tests must pass. For example, a Types.VARCHAR column in VALID_STATE qualifies,
    	// because getIsComparable reports true for every type outside the long and OTHER group.
    	boolean result = true;
    	// Long binary and long character columns are refused here even when m_IsComparable is
    	// true, so for them the flag can never admit the column.
    	result = getColumnDataType() != Types.LONGVARBINARY 
             	 && getColumnDataType() != Types.LONGVARCHAR 
             	 && getIsComparable()
             	 && (getColumnState() == VALID_STATE );
    	
    	return result;
  	}
  	
   /**
 	* Gets the columnState attribute 
 	*/
	public synchronized int getColumnState() {
		return columnState;
	}
	/**
	* Sets the columnState attribute; values other than VALID_STATE or INVALID_STATE are ignored
	* @param value
	*/
	public synchronized void setColumnState(int value) {
		// For example, setColumnState(2) is ignored and the state stays VALID_STATE.
		if ( value == VALID_STATE || value == INVALID_STATE ) {
			columnState = value;
		}
	}
	
	/**
	 * Returns the name of the column in the table
	 */
	public String getColumnName() {
		return m_ColumnName;
	}
	
	/**
	 * Sets the name of the column to value
	 * @param value
	 */
	public void setColumnName(String value) {
		m_ColumnName = value;
	}
	public String m_ColumnName;
	/**
	 * Until setColumnDisplaySize is called, the width reports Integer.MAX_VALUE.
	 */
	private int m_DisplayWidth = Integer.MAX_VALUE;
	
	/**
	 * Returns SQL datatype of the column.
	 */
	public int getColumnDataType() {
		return m_ColumnDataType;
	}
	
	/**
	 * Sets the datatype to value
	 * @param value
	 */
	public void setColumnDataType(int value) {
		m_ColumnDataType = value;
	}
	public int m_ColumnDataType;
	
	/**
	 * Returns true if the column can be compared
	 */
	public boolean getIsComparable() {
	  boolean retValue = true;
	  // Only LONGVARBINARY, LONGVARCHAR and OTHER consult m_IsComparable; every other type reports
	  // true whatever the flag holds. So OTHER with the flag false is not comparable, while
	  // INTEGER with the flag false still is.
	  switch( getColumnDataType() ) {
	    case Types.LONGVARBINARY:
	    case Types.LONGVARCHAR:
	    case Types.OTHER:
	    retValue = m_IsComparable;
	  }
	  return retValue;
	}
	
	/**
	 * Sets whether the column is comparable to value
	 * @param value
	 */
	public void setIsComparable(boolean value) {
		m_IsComparable = value;
	}
	public boolean m_IsComparable;
	
	/**
	 * Returns true if the column is an auto-increment column.  
	 * It's value is auto-assigned when you perform an Insert
	 */
	public boolean getIsAutoIncrement() {
		return m_IsAutoIncrement;
	}
	
	/**
	 * Sets whether the column is auto-increment to value
	 * @param value
	 */
	public void setIsAutoIncrement(boolean value) {
		m_IsAutoIncrement = value;
	}
	public boolean m_IsAutoIncrement;
	
	/**
	 * Gets whether the column values have a sign
	 */
	public boolean getIsSigned() {
		return m_IsSigned;
	}
	
	/**
	 * Sets whether the column values have a sign to value
	 * @param value
	 */
	public void setIsSigned(boolean value) {
		m_IsSigned = value;
	}
	public boolean m_IsSigned;
	
	/**
	 * Returns whether the column is read-only
	 */
	public boolean getIsReadOnly() {
		return m_IsReadOnly;
	}
	
	/**
	 * Sets whether the column is read-only to value
	 * @param value
	 */
	public void setIsReadOnly(boolean value) {
		m_IsReadOnly = value;
	}
	public boolean m_IsReadOnly;
	
	
  /**
   * Gets the name attribute of the ColumnMetaData object
   */
  public java.lang.String getName() {
		return getColumnName();
  }

  /**
   * Gets the dataType attribute of the ColumnMetaData object
   */
  public int getDataType() {
		return getColumnDataType();
  }

  /**
   * Gets the writable attribute of the ColumnMetaData object
   */
  public boolean isWritable() {
		// Writable is the exact inverse of the read-only flag.
		return !getIsReadOnly();
  }

  /**
   * Returns procedureColumnResult whatever the column's fields hold.
   */
  public int getType() {
    return DatabaseMetaData.procedureColumnResult;
  }
}
