/*
 * Holds one row of a query result as two parallel vectors of column values, the values as read
 * from a JDBC ResultSet and the values as edited, plus a bitmask row state kept in the nested
 * RecordState. getObjectFromResultSet reads typed values by column, and user input goes through
 * setValueAsObject, which converts it with getDBObject according to the column's SQL type from the
 * data model, stores it, and then compares the whole row to set or clear the modified flag.
 * bringUpToDate and resetState copy the edited values over the read ones, and undoChanges copies
 * the other way. getOperation reduces the state bits to an operation code. initDataStorage must
 * run before any value is set, because setting writes only into slots that already exist.
 * Subclasses supply the data model, connection, saving, QBE handling and error handling.
 */
package symantec.itools.db.beans.jdbc;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.binding.PersistentObject;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.Synchronizable;
import symantec.itools.db.beans.qbe.QBExlator;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

/**
 * This abstract class is the base of the definition of the structure
 * of all the records of a result of a query.
 */
public abstract class  BaseRecordDefinition implements PersistentObject {

	/** Data previously readed from the {@link java.sql.ResultSet} */
	protected Vector m_OriginalValues;

	/** Data modified by the user */
	protected Vector m_ModifiedValues;

  /**
   * A generic exception signaling invalid actions on the Record
   *
   */
  public static class RecordDefinitionException extends symantec.itools.db.beans.binding.PersistentObject.RecordException {

    /**
     * The record that raised the exception; the text itself is kept in message and returned by
     * getMessage.
     */
    private BaseRecordDefinition owner;

    // The error message:
    String message;
    RecordDefinitionException(BaseRecordDefinition owner, String text) {
      // The superclass is built without text, so the message reaches callers only through the
      // getMessage override below.
      super();
      this.owner = owner;
      this.message = text;
    }
    public String getMessage() {
      return message;
    }
  }


	/**
	 * The bundle is loaded once, when the class is initialized; every localized error string below
	 * is read from it.
	 */
	private static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();
	private static ResourceBundle MyResource = resourceLoader.getBundle();
	
	/** Separator between the table name and the data value in the Value Model of
	the {@link symantec.itools.db.beans.binding.PersistentObject} Interface. */
	protected static final String TableSeparator 	= "@";
	
	protected static final String CLASS_NAME 			= "BaseRecordDefinition";
	
	/**
	 * Built as localized prefix + class name + "."; each throw site then appends its own procedure
	 * name.
	 */
	protected static final String UNEXPECTED_ERROR	= MyResource.getString("BaseRecordDefinition_Unexpected")+CLASS_NAME+".";
	
	protected static final String OVERRIDDEN_ERROR	= MyResource.getString("BaseRecordDefinition_Overridden")+CLASS_NAME+".";
	
	protected static final String MISMATCH_RESULT_ERROR= MyResource.getString("BaseRecordDefinition_MismatchResult");
	
	protected static final String INVALID_DATATYPE_ERROR= MyResource.getString("BaseRecordDefinition_InvalidDatatype");
	
	protected static final String WRONG_DATE_ERROR	= MyResource.getString("BaseRecordDefinition_WrongDate");

	/**
	 * Used together with IS in getDBObject as INVALID_SIZE + (colIndex+1) + IS + display size, so
	 * column index 2 with width 10 reports column 3 and width 10.
	 */
	protected static final String INVALID_SIZE	= MyResource.getString("BaseRecordDefinition_InvalidSize");
	protected static final String IS	= MyResource.getString("BaseRecordDefinition_Is");

	
		
	/** Show / Hide the debug output. */
	private boolean debug = false;

  /**
	 * {@inheritDoc}
   */
  public int getColumnIndex(String aColumnName) {
    // A null name returns -1 without consulting the data model.
    if (aColumnName == null)  return -1;
    int colIndex = -1;

    // Try out if an exact match succeeds.
    int column = 0;

    // The scan walks member models from index 0 and stops only on a name match or when
    // getMemberModel returns null.
    symantec.itools.db.beans.jdbc.ColumnMetaData colMD = 
		  (symantec.itools.db.beans.jdbc.ColumnMetaData) getDataModel().getMemberModel(column);
    while (colMD != null) {
      if (colMD.getColumnName().equals(aColumnName)) {
        colIndex = column;
        break;
      }
      column++;
      colMD = (symantec.itools.db.beans.jdbc.ColumnMetaData) getDataModel().getMemberModel(column);
    }
    
    // Second pass with the bracket form toggled: "[Name]" is searched as "Name", and "Name" as
    // "[Name]". A name with only one bracket, such as "[Name", stays unchanged, so this pass
    // repeats the first search.
    if (colIndex == -1) {
      // Not found try to find the aColumnName with brackets.
      String otherName;
      if (aColumnName.startsWith("[") && aColumnName.endsWith("]"))
        otherName = aColumnName.substring(1, aColumnName.length() - 1);
      else if (aColumnName.startsWith("[") || aColumnName.endsWith("]"))
        otherName = aColumnName;
      else
        otherName = "["+aColumnName+"]";

      column = 0;
      colMD = (symantec.itools.db.beans.jdbc.ColumnMetaData) getDataModel().getMemberModel(column);

      while (colMD != null) {
        if (colMD.getColumnName().equals(otherName)) {
          colIndex = column;
          break;
        }
        column++;
        colMD = (symantec.itools.db.beans.jdbc.ColumnMetaData) getDataModel().getMemberModel(column);
      }
    }
    // Zero-based column position, or -1 when neither form matched.
    return colIndex;
  }


	/**
	 * Returns the Number object parsed from a String, in the native
	 * form of the Datatype.
	 *
	 * @param originalObject
	 * @param toDataType
	 *
	 * @exception ParseException
	 */
	protected Number getNumberFromString(String originalObject, int toDataType) throws ParseException {
		// The data type lets the locale-aware parser choose the native Number form of the column.
		return LocalizedValueGenerator.parseNumberValue(originalObject,toDataType);
	} // getNumberFromString
	
	/**
	 *  Returns the Date parsed from a String.
	 *
	 * @param originalObject
	 * @param toDataType
	 *
	 * @return returns the Date object from a String when is posible
	 * 
	 * @exception ParseException
	 */
	protected Date getDateFromString(String originalObject, int toDataType) throws ParseException {
		// The parsed java.util.Date is later rewrapped by its millisecond value into the java.sql
		// date, time or timestamp class of the column.
		return LocalizedValueGenerator.parseDateValue(originalObject, toDataType);
		
	} // getDateFromString

  /**
   * Tries to convert the value given (which might be a String) to
   * its proper object type. For example it might convert a String to
   * a Number object
   *
	 * @param value
	 * @param colIndex
	 *
	 * @return returns the proper object to be use as value.
	 * 
	 * @exception NumberFormatException
	 */
  public Object getDBObject(Object value, int colIndex) throws NumberFormatException {
		// Passed to errorTreaten and appended to the error message so that the failing method can
		// be identified.
		String PROCEDURE_NAME = "getDBObject";
		Object objReturn = null;

		try {
      // A null is returned as null for every column type, so clearing a value never fails
      // conversion.
      if (value == null) { // do not convert nulls.
        return null;
			}
			// The conversion is chosen by the column's SQL type in the data model, not by the
			// runtime class of the value.
			int dataType = getMemberModel(colIndex).getDataType();

      switch (dataType) {
				case Types.BIT:

          if (value instanceof String) {
  				  // new Boolean(String) yields true only for "true" in any letter case; every
  				  // other text, including "1" or "yes", becomes false.
  				  objReturn = new Boolean((String) value);
          } else if (value instanceof Object) {
            objReturn = (Boolean) value;
					}
        break;

        case Types.TINYINT:

          if (value instanceof String) {
    				// The parsed number is narrowed with shortValue, so out-of-range input wraps:
    				// 70000 becomes 4464.
    				objReturn = new Short(getNumberFromString((String)value, dataType).shortValue());
          } else if (value instanceof Number) {
    				objReturn = new Short(((Number) value).shortValue());
          } else if (value instanceof Object) {
	          // Any other object is turned into text and parsed by the Short constructor;
	          // non-numeric text throws NumberFormatException, which the catch below rethrows as
	          // is.
	          objReturn = new Short(value.toString());
          }
          break;
        case Types.SMALLINT:
	       	if (value instanceof String) {
    				objReturn = new Short(getNumberFromString((String)value, dataType).shortValue());
          } else if (value instanceof Number) {
    				objReturn = new Short(((Number) value).shortValue());
          } else if (value instanceof Object) {
            // A ClassCastException from a cast in a fallback branch like this one reaches the
            // caller unchanged through the catch below.
            objReturn = (Short) value; 
          }
          break;

        case Types.BIGINT:

  				if (value instanceof String) {
    				// As with the short types, a parsed or given Number is narrowed, here with
    				// longValue.
    				objReturn = new Long(getNumberFromString((String)value, dataType).longValue());
          } else if (value instanceof Number) {
    				objReturn = new Long(((Number) value).longValue());
          } else if (value instanceof Object) {
            objReturn = (Long) value;
          }

          break;

        case Types.FLOAT:

          if (value instanceof String) {
		        objReturn = new Double(getNumberFromString((String)value, dataType).doubleValue());
          } else if (value instanceof Number) {
			      objReturn = new Double(((Number) value).doubleValue());
          } else if (value instanceof Object) {
            objReturn = (Double) value;
          }
          break;

        case Types.DOUBLE:

  				if (value instanceof String) {
            objReturn = new Double(getNumberFromString((String)value, dataType).doubleValue());
          } else if (value instanceof Number) {
						objReturn= new Double(((Number) value).doubleValue());
          } else if (value instanceof Object) {
            objReturn = (Double) value;
          }
          break;

        case Types.REAL:

			    if (value instanceof String) {
    			  objReturn = new Float(getNumberFromString((String)value, dataType).floatValue());
          } else if (value instanceof Number) {
	    			objReturn = new Float(((Number) value).floatValue());
          } else if (value instanceof Object) {
	          objReturn = (Float) value;
          }
          break;

        case Types.INTEGER:

		     	if (value instanceof String) {
    				objReturn = new Integer(getNumberFromString((String)value, dataType).intValue());
          } else if (value instanceof Integer) {
						objReturn = value;
			    } else if (value instanceof Number) {
              objReturn = new Integer(((Number) value).intValue());
          } else if (value instanceof Object) {
	          objReturn = (Integer) value;
          }
          break;

        case Types.CHAR:
        case Types.VARCHAR:

     			if (value instanceof String) {
            // Text longer than the column's display size is rejected with NumberFormatException:
            // with a size of 5, "abcdef" (6 characters) fails while "abcde" is accepted.
            int maxWidthSize = ((DataModel)getDataModel()).getColumnMetaData(colIndex).getColumnDisplaySize();
						if (maxWidthSize < ((String)value).length()) {
							throw new NumberFormatException(INVALID_SIZE+
                                            (colIndex+1)+IS+
                                            maxWidthSize);
            }
            objReturn = value;
          } else if (value instanceof Object) {
            objReturn = (String) value;
          }
          break;

        case Types.LONGVARCHAR:

          // LONGVARCHAR values are stored unchanged, with no length check.
          objReturn = value;
          break;
        case Types.BINARY:
        case Types.VARBINARY:

          if (value instanceof String) {
	          // Text for a binary column becomes its bytes in the platform's default charset.
	          objReturn = ((String)value).getBytes();
          } else {
            objReturn = value;
          }
          break;
        case Types.LONGVARBINARY:
          // Stored as given; a value read from the database here is a ByteArrayOutputStream.
          objReturn = value;
          break;

        case Types.DATE:

  			  if (value instanceof java.sql.Date) {
						objReturn = value;
  			  } else if (value instanceof String) {
            // The parsed date is reduced to milliseconds and wrapped as java.sql.Date.
            objReturn = new java.sql.Date(getDateFromString((String)value, dataType).getTime());
  			  } else if (value instanceof Object) {
              objReturn = (java.sql.Date) value;
          }
          break;

        case Types.TIME:

			    if  (value instanceof java.sql.Time) {
						objReturn = value;
          } else if (value instanceof String) {
            objReturn = new java.sql.Time(getDateFromString((String)value, dataType).getTime());
          }else if (value instanceof Object) {
              objReturn = (java.sql.Time) value;
          }
          break;

        case Types.TIMESTAMP:

          if  (value instanceof java.sql.Timestamp) {
						objReturn = value;
          } else if (value instanceof String) {
            objReturn = new java.sql.Timestamp(getDateFromString((String)value, dataType).getTime());
          }else if (value instanceof Object) {
            objReturn = (java.sql.Timestamp) value;
          }
          break;

        case Types.NUMERIC:
        case Types.DECIMAL:

          if (value instanceof BigDecimal) {
				    objReturn = value;
          } else if (value instanceof String) {
				    Number tempValue = getNumberFromString((String)value, dataType);
			      // Going through the number's toString keeps the decimal form: a Double 1.5
			      // becomes BigDecimal "1.5", not the binary expansion that new BigDecimal(double)
			      // would give.
			      objReturn = new BigDecimal(tempValue.toString());
			    } else if (value instanceof Number) {
  			    objReturn = new BigDecimal(((Number)value).toString());
          }else if (value instanceof Object) {
            objReturn = (BigDecimal) value;
          }
          break;

			// OTHER values are passed through without conversion.
			case Types.OTHER:
          objReturn = value;
          break;
      
      // For any type not listed, objReturn stays null, so the caller stores null in place of the
      // value.
      default:
	        break;
		  }

			return objReturn;
    } catch (NumberFormatException e) {
			throw(e) ;
	  } catch  (ClassCastException e) {
			throw(e);
    } catch (ParseException pe) {
      throw new NumberFormatException(pe.getMessage());
    } catch (Exception e) {
			// errorTreaten in this class always throws, so the RecordDefinitionException on the
			// next line is reached only when a subclass overrides it to return.
			errorTreaten(e, PROCEDURE_NAME);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR+
						   PROCEDURE_NAME );
		  }
	}  // getDBObject

	/**
	 * Returns the name of the column with a specific pattern.
	 *
	 * @param pattern
	 */
	public String getDataName(String pattern) {
		String PROCEDURE_NAME = "getDataName";
		try {
			// With no model, or a model without members, the result is an empty string.
			if (getDataModel() == null) return "";
			
			if (getDataModel().getMemberCount() == 0) return "";
			
			// The result has the form model@first<pattern>second...: model "Emp", members "Id" and
			// "Name", pattern "," give "Emp@Id,Name".
			String strName = getDataModel().getModelName() +TableSeparator;

			int i;			
			// The loop stops one short of the last member so that no pattern trails the last name;
			// i then holds the last index.
			for (i=0; i< getDataModel().getMemberCount()-1;i++) {
				strName += getDataModel().getMemberModel(i).getName() + pattern;
			}
			strName += getDataModel().getMemberModel(i).getName();

			if (debug) System.out.println (PROCEDURE_NAME+": "+strName);
			return strName;
		} catch (Exception e) {
			errorTreaten(e, PROCEDURE_NAME );
			
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR+
										   PROCEDURE_NAME ); 
		  }
	}

	/**
	 * Returns an Object Value (atached to its Column) depending on the second
	 * parameter. If the second parameter is 0 then it is the 
	 * value read from the {@link java.sql.ResultSet} that is returned. If
	 * the second parameter is 1, then it is the modified data what
	 * it is returned.
	 *
	 * @param index The column index
	 * @param orig_modif if is 0 then it returns the original value. If is
	 * 1 then it returns the modified value
	 *
	 * @return The object that represents the value
	 *
	 * @exception ArrayIndexOutOfBoundsException when the index of the column is 
	 * out of bounds
	 */
	public synchronized Object getValueAsObject(int index, int orig_modif) {
		String PROCEDURE_NAME = "getValueAsObject";
		Object retObject = null;
		try { 
			switch (orig_modif) {
	
				case 0:
					// Mode 0 returns the stored read value as is, including a LONGVARBINARY
					// ByteArrayOutputStream.
					retObject = m_OriginalValues.elementAt (index); 
				break;
				
				case 1:
					int type = getMemberModel(index).getDataType();
					
					retObject = m_ModifiedValues.elementAt (index);
					// In mode 1 a LONGVARBINARY value held as ByteArrayOutputStream is handed out
					// as a fresh ByteArrayInputStream over a copy of its bytes, so each call
					// returns a stream positioned at the start.
					if ((type == Types.LONGVARBINARY) && (retObject != null) && 
						(retObject instanceof ByteArrayOutputStream)) {
						
						ByteArrayOutputStream stream = (ByteArrayOutputStream) retObject;
						retObject = new ByteArrayInputStream(stream.toByteArray());
					}
				break;
				
				default:
				// Any mode other than 0 or 1 lands here; the IllegalArgumentException is caught by
				// the generic handler below and passed to errorTreaten.
				throw new IllegalArgumentException (UNEXPECTED_ERROR+
													PROCEDURE_NAME );
			}

			return retObject;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw(e);
		} catch (Exception e) {
			errorTreaten(e, PROCEDURE_NAME );
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR+
										   PROCEDURE_NAME );
		  }
	}

	/**
	 * Returns a String Value (converting from the Object) atached to the Column
	 * that haves the column index provided as first parameter.
	 *
	 * @param index	The column index
	 * @param orig_modif If is 0 then it returns the original value. If is
						 1 then it returns the modified value
	 *
	 * @return value The String value
	 *
	 * @exception ArrayIndexOutOfBoundsException  when the index of the column is 
	 * out of bounds.
	 */
	public String getValueAsString(int index, int orig_modif) {
		String PROCEDURE_NAME = "getValueAsString";
		Object ret = null;
		try {
			int type = getMemberModel(index).getDataType();

			ret = getValueAsObject(index, orig_modif);
			
			// A null value is rendered as an empty string.
			if (ret == null) ret = "";
			
			// Binary values are rendered as the signed decimal value of each byte with no
			// separator: bytes {1, -2, 30} give "1-230".
			if ((type == Types.BINARY || type == Types.VARBINARY) && ret instanceof byte[]) {
				byte[] bRet = (byte[]) ret;
				StringBuffer buff = new StringBuffer();
				for (int i=0; i < bRet.length; i++) {
					buff.append(bRet[i]);
				}
				ret = buff;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw(e);
		} catch (Exception e) {
			errorTreaten(e, PROCEDURE_NAME );
			
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR+
										   PROCEDURE_NAME );
		  }
		return ret.toString();
	}

	/**
	 * Sets the Object data member of the row
	 * atached to the Column
	 * specified by the index parameter with
	 * the Integer object.
	 *
	 * @param index
	 * @param value
	 *
	 * @exception NumberFormatException
	 */
	public void setValueAsInteger(int index, Integer value) 
		throws NumberFormatException {
    // Goes through setValueAsObject, so conversion and the modified-state update apply as for any
    // other value.
    setValueAsObject(index, value);
  }

	/**
	 * Sets the Object data member of the row
	 * atached to the Column
	 * specified by the index parameter with
	 * the String object.
	 *
	 * @param index
	 * @param value
	 *
	 * @exception NumberFormatException
	 */
	public void setValueAsString(int index, String value) 
		throws NumberFormatException {
    // Text is converted to the column's type in setValueAsObject; invalid text raises
    // NumberFormatException there.
    setValueAsObject(index, value);
  }

	/**
	 * Sets the Object data member of the row
	 * atached to the Column
	 * specified by the index parameter with
	 * the Object provided.
	 *
	 * @param index
	 * @param value
	 *
	 * @exception NumberFormatException is thrown when the cast cannot happen
	 *				ArrayIndexOutOfBoundsException is throw when the index is out of 
	 *				bounds (less than zero or more or equal than the number of columns)
	 * @see 
	 * PersistentObject#setValueAsObject
	 */
	public synchronized void setValueAsObject(int index, Object value) 
		throws NumberFormatException {
		String PROCEDURE_NAME = "setValueAsObject";

    // Nothing to do for a column that was not found.
    if (index == -1) return;

    try {
			if (m_ModifiedValues == null) {
				// The vector gets a capacity but no elements; setElementAt below writes only slots
				// that already exist, which initDataStorage fills with nulls.
				m_ModifiedValues = new Vector<Object>(getDataModel().getMemberCount());
			}
			// Conversion comes before storage, so the modified vector holds the column's native
			// type where conversion succeeds.
			value = getDBObject(value, index);
			m_ModifiedValues.setElementAt(value,index);

			// The whole row is compared, not just this column: any difference sets MODIFIED, and
			// when the row matches its read values again a set MODIFIED bit is cleared.
			if (!equalsVector(m_OriginalValues, m_ModifiedValues)) {
				setMarkedAsModified(true);
			} else if ( getMarkedAsModified() ) {
				// getMarkedAsModified is true only for the plain modified state, so an inserted or
				// deleted row keeps its MODIFIED bit here.
				recordState.setStateUndo(RecordState.MODIFIED);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw(e);
		} catch (NumberFormatException e) {
			// value still holds the unconverted input, since the conversion threw before
			// assignment; that input is stored and the row state is left untouched.
			m_ModifiedValues.setElementAt(value, index);
			throw e;
		} catch (Exception e) {
			errorTreaten(e, PROCEDURE_NAME );
			
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR+
										   PROCEDURE_NAME );
		  }
	}
	
	/**
	 * Initialices the data storage needed to store the data.
	 */
	public void initDataStorage() {
    // One null slot per column in both vectors; the later setElementAt calls depend on these slots
    // existing.
    int colCount = getDataModel().getMemberCount();
    m_OriginalValues = new Vector<Object>(colCount);
    m_ModifiedValues = new Vector<Object>(colCount);

    for (int x = 0; x < colCount; x ++ ) {
      m_OriginalValues.addElement(null);
      m_ModifiedValues.addElement(null);
    }
	}

	/*
	* Copies the modified data to the original data.
	*/
	void bringUpToDate() {
		Object value;
		
		// The new vector holds the same element objects as the modified vector; only the vector
		// itself is new.
		Enumeration enumeration = m_ModifiedValues.elements();
		m_OriginalValues = new Vector<Object>();
		while (enumeration.hasMoreElements()) {
			value = enumeration.nextElement();
			m_OriginalValues.addElement(value);
		}
		
		// Only the MODIFIED bit is cleared; inserted, deleted and misplaced bits are left as they
		// are.
		setMarkedAsModified(false);
	}

	/**
	* Undo the changes of the modified values
	 */
	public synchronized void undoChanges() {
		Object value;
		
		// The edited values are replaced by copies of the read vector's references; the inserted
		// bit survives the flag resets below.
		Enumeration enumeration = m_OriginalValues.elements();
		m_ModifiedValues = new Vector<Object>();
		while (enumeration.hasMoreElements()) {
			value = enumeration.nextElement();
			m_ModifiedValues.addElement(value);
		}
		
		setMarkedAsModified(false);
		setMarkedAsDeleted(false);
		setMarkedAsDisplaced(false);
	}

	/**
	 * This method returns the indexes of the modified columns
	 *	
	 */
	public Integer[] getModifiedColumns(){
		Integer[] retValue = null;
		
		// Null is returned when both vectors are null.
		if ((m_OriginalValues == null) && (m_ModifiedValues == null)) {
			return retValue;
		}
		
		int sizeOrig = m_OriginalValues.size();
		int sizeModif = m_ModifiedValues.size();
		
		// Vectors of different sizes give null instead of an array.
		if (sizeOrig != sizeModif) {
			return retValue;
		} else {
			Vector indexes = new Vector();
			// Read values [1, "a", null] and edited values [1, "b", null] give {1}.
			for (int i=0; i< sizeOrig; i++) {
				if (!equalsColumn(m_OriginalValues, i, m_ModifiedValues)){
				indexes.addElement(new Integer(i));
			}
				
			}
			retValue = new Integer[indexes.size()];
			indexes.copyInto(retValue);
		}
		return retValue;
	}

	/**
	 * This method verifies if two vectors are equals.
	 * @param  Vector it is the original vector.
	 * @param  Vector it is the vector with the modified data
	 *	
	 * @return boolean true if the vectors are equal and false otherwise
	 */
	private synchronized boolean equalsVector(Vector orig, Vector modif) {
		boolean valRet = true;
		
		// Two null vectors count as equal, and one null vector against a non-null one as unequal.
		if ((orig == null) && (modif== null)) return true;
			else if ((orig == null) && (modif != null)) return false;
			else if ((orig != null) && (modif== null)) return false;
		
		int sizeOrig = orig.size();
		int sizeModif = modif.size();
		
		if (sizeOrig != sizeModif) {
			return false;
		}
		
		for (int i=0; i< sizeOrig; i++) {
			// The loop ends at the first column that differs.
			valRet = valRet && equalsColumn(orig, i, modif);
			if (!valRet) {
				break;
			}
		}
		return valRet;
	}
	
	/**
	 * Verifies if two Columns are the same.
	 * @param Vector orig It is the original vector
	 * @param int columnIndex. This indicates the index to the column to verify 
	 * @param Vector orig It is the vector with the modified data 
	 *	
	 * @return boolean true if the vectors are equal and false otherwise
	 */
	private boolean equalsColumn(Vector orig, int i, Vector modif) {
		Object original = orig.elementAt(i);
		Object modified = modif.elementAt(i);
		try {		
			// Two non-null values are compared by toString, so Integer 5 and String "5" count as
			// equal, as do Short 5 and Integer 5; null against a value is unequal, and any
			// exception counts as unequal.
			if ((original == null) && (modified== null)) return true;
			
			else if ((original == null) && (modified != null)) {
				return modified.equals(original);
			}
			
			else if ((original != null) && (modified== null)) {
				return original.equals(modified);
			}
			
			else if ((original != null) && (modified!= null)) {
				return (modified.toString()).equals(original.toString());
			}
			
			else return false;
			
		} catch (Exception e) {
			return false;
		}
	}

	ColumnMetaData getMemberModel(int column) {
		ColumnMetaData model;
		// The member model is cast to ColumnMetaData, so the data model's members must be of that
		// class.
		model = (symantec.itools.db.beans.jdbc.ColumnMetaData) 
				getDataModel().getMemberModel(column);
		return model;
	}


	/**
	 * Gets an Object from a {@link java.sql.ResultSet}.
	 *
	 * @param colIndex
	 * @param resultSet
	 * @param resultSetMD
	 *
	 * @return returns an Object converted from the {@link java.sql.ResultSet}
	 * 
	 * @exception SQLException - it is the SQL Exception that might occurs when
	 * getting the data from the {@link java.sql.ResultSet}.
	 */
	synchronized 
		Object getObjectFromResultSet(int colIndex, ResultSet resultSet, ResultSetMetaData resultSetMD) 
					throws SQLException {
		String PROCEDURE_NAME = "getObjectFromResultSet";
		int scale = 0;
		Object retObject = null;
		
		// JDBC columns are numbered from 1, so every access here uses colIndex+1; the type comes
		// from the metadata that is passed in.
		int type = resultSetMD.getColumnType(colIndex+1);

		try {
			switch (type) {
				
				case Types.BIT:
					// The primitive getters return false or 0 for SQL NULL, so the BIT and numeric
					// columns in this switch yield a zero value rather than null.
					retObject = new Boolean(resultSet.getBoolean(colIndex+1));
					break;
				
				case Types.TINYINT:
					retObject = new Short (resultSet.getShort(colIndex+1));
					break;     
				
				case Types.SMALLINT:
					retObject = new Short(resultSet.getShort(colIndex+1));
					break;
				
				case Types.INTEGER:
					retObject = new Integer(resultSet.getInt(colIndex+1));
					break;
				
				case Types.BIGINT:
					retObject = new Long(resultSet.getLong(colIndex+1));
					break;
				
				case Types.REAL:
					retObject = new Float(resultSet.getFloat(colIndex+1));
					break;
				
				case Types.FLOAT:
					retObject = new Double(resultSet.getDouble(colIndex+1));
					break;
				
				case Types.DOUBLE:
					retObject = new Double(resultSet.getDouble(colIndex+1));
					break;
				
				case Types.CHAR:
				case Types.VARCHAR:
					retObject = resultSet.getString(colIndex+1);
					break;
				
				case Types.LONGVARCHAR:
					String value = null;
					Object longvarcharObj;
					// Only a result set of that exact class name is read through getAsciiStream;
					// all others go through getObject.
					if (resultSet.getClass().getName().equals("symantec.itools.db.jdbc.ResultSet"))
						longvarcharObj = resultSet.getAsciiStream(colIndex+1);
					else
						longvarcharObj = resultSet.getObject(colIndex+1);
					if ((longvarcharObj != null) && (longvarcharObj instanceof String))
						value = (String)longvarcharObj;
					else if ((longvarcharObj != null) && (longvarcharObj instanceof InputStream)) {
						StringBuffer buf = null;
						String s = null;
						// The stream is decoded with the default charset and read line by line,
						// with "\n" appended after each line: "a\r\nb" becomes "a\nb\n", with a
						// trailing newline even after the last line.
						InputStreamReader streamReader = new InputStreamReader((InputStream)longvarcharObj);
						BufferedReader lineReader = new BufferedReader(streamReader);
						s = lineReader.readLine();
						buf = new StringBuffer();
					 	for (; (s != null); s = lineReader.readLine()) {
							buf.append(s);
							buf.append("\n");
						}
						value = buf.toString();
					} else if (longvarcharObj != null)
						value = longvarcharObj.toString();
					else
						value = null;
					retObject = value;
					break;
				
				case Types.BINARY:
					retObject = resultSet.getBytes(colIndex+1);
					break;
				
				case Types.VARBINARY:
					retObject = resultSet.getBytes(colIndex+1);
					break;
				
				case Types.LONGVARBINARY:
					// The whole stream is copied into memory in 4096-byte chunks, and the
					// ByteArrayOutputStream itself is stored as the value.
					InputStream in = resultSet.getBinaryStream(colIndex+1);
					// SQL NULL gives no stream and a null value
					if (in == null)
						break;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int size;

					byte[] buff = new byte[4096];
					while ((size = in.read(buff)) != -1)
						baos.write(buff,0,size);
					
					retObject = baos;
					break;


				case Types.DATE:
					retObject = resultSet.getDate(colIndex+1); 
					break;
				
				case Types.TIME:
					retObject = resultSet.getTime(colIndex+1); 
					break;

				case Types.TIMESTAMP:
					retObject = resultSet.getTimestamp(colIndex+1); 
					break;
            
				case Types.DECIMAL:
					// The scale comes from the result set's own metadata rather than the metadata
					// argument, and is passed to getBigDecimal(int, int).
					scale = resultSet.getMetaData().getScale(colIndex+1);
					retObject = resultSet.getBigDecimal(colIndex+1, scale);
					break;

				case Types.NUMERIC:
					scale = resultSet.getMetaData().getScale(colIndex+1);
					retObject = resultSet.getBigDecimal(colIndex+1, scale);
					break;

				case Types.OTHER:
					retObject = resultSet.getObject(colIndex+1);
					break;
				
				default:
					// An unsupported SQL type raises SQLException carrying the type code.
					throw new SQLException (INVALID_DATATYPE_ERROR+type);
			}
		
			return retObject;
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			errorTreaten(e, PROCEDURE_NAME );
			
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR+
										   PROCEDURE_NAME );
		  }
	
	}

	/**
	 * This method must be overridden by the child classes.
	 *
	 * @param colIndex
	 * @param resultSet
	 *
	 * @exception RuntimeException -- thrown when the method is not overriden.
	 */
	Object getObjectFromResultSet(int colIndex, ResultSet resultSet) throws Exception {
		String PROCEDURE_NAME = "getObjectFromResultSet";
		// This overload always throws unless a subclass overrides it.
		throw new RuntimeException(OVERRIDDEN_ERROR+
										   PROCEDURE_NAME );
	}



	/**
	 * Treaten the error produced wit the Exception and the name of procedure 
   * were it occured.
	 *
	 * @param e The exception
	 * @param procName The name of the procedure
	 *
	 * @exception RuntimeException -- thrown when the method is not overriden.
	 */
	protected void errorTreaten(Exception e, String procName) {
		String PROCEDURE_NAME = "errorTreaten";
		// Every catch block that calls this method ends in this RuntimeException unless a subclass
		// overrides it.
		throw new RuntimeException(OVERRIDDEN_ERROR+
										   PROCEDURE_NAME );
	}

	/**
	 * This method converts the Object values to a Hashtable.
	 * It must be overridden by the child classes.
	 *
	 * @return Returns a Hashtable containing the <column index, column value>
	 * pairs.
	 */
	public Hashtable toHashtable() {
		String PROCEDURE_NAME= "toHashtable";
		// Always throws unless overridden.
		throw new RuntimeException(OVERRIDDEN_ERROR+
										   PROCEDURE_NAME );
	}	

  /** The initial state of the row */
  protected RecordState recordState = new RecordState();

  /** Marked as new for the qbe functions */
  protected boolean m_QBERow = false;

  /**
   * The class for internal State Management in the Record. That is used to manage 
   * all the States of the original specification in only one instance.
   */
  public static class RecordState {

     /** The state of the initial setting */
     public static final int ORIGINAL   			= 0;
     /** The state of new */
     public static final int INSERTED        = 1;
     /** The state of modified */
     public static final int MODIFIED        = 2;
     /** The state of deleted */
     public static final int DELETED         = 4;
     /** The state of misplaced */
     public static final int MISPLACED       = 8;

     /** The state of inserted and modified */
     public static final int INSERTED_MODIFIED = INSERTED+MODIFIED;
     /** The state of inserted and deleted */
     public static final int INSERTED_DELETED = INSERTED+DELETED;
     /** The state of modified and deleted */
     public static final int MODIFIED_DELETED = MODIFIED+DELETED;
     /** The state of inserted, modified and deleted */
     public static final int INSERTED_MODIFIED_DELETED = INSERTED+MODIFIED+DELETED;

     /** The real number of states in the machine */
     public static final int NUMBER_OF_STATES = 4;
     /** The first possible value to take */
     public static final int FIRST_VALUE = 0;
     /** the last possible value to take */
     public static final int LAST_VALUE = (1 << NUMBER_OF_STATES)-1;

     /** Orignal value of the state */
     public static final int EXISTING_STATE = 109;
     /** Inserted value of the state */
     public static final int INSERTED_STATE = 110;
     /** Modified value of the state */
     public static final int MODIFIED_STATE = 111;
     /** Deleted value of the state */
     public static final int DELETED_STATE = 112;
     /** Inserted and misplaced state */
     public static final int INSERTED_MISPLACED = 113;
     /** Modified and misplaced state */
     public static final int MODIFIED_MISPLACED = 114;

     /** 
      * A generic exception signaling invalid actions on the Record state.
      *
      */
     static class StateException extends RuntimeException {
	     /**
	      * The state machine whose transition failed.
	      */
	     private RecordState owner;
	     StateException(RecordState owner, String text) {
		     super(text);
		     this.owner = owner;
	     }
     }

     /**
      * Empty constructor.
      */
     RecordState() {
     }

     /** The state to record */
     int state = ORIGINAL;
	
     /**
      * Resets the state of the machine to the originial state
      */
     synchronized void reset() {
	     // Clears every bit, including MISPLACED.
	     state = ORIGINAL;
     }

     /**
      * Check for Equality
      */
     public boolean equals(RecordState rs) {
	     // An overload taking RecordState rather than an override of Object.equals; it compares
	     // only the bit values.
	     return (rs.state == state);
     }

     /**
      * Returns the type of the operation that is going to be done
      * It takes in consideration also the state of misplaced.
      *
      * @return The code of the operation to be done.
      *
      * @exception {@link StateException}
      */
     int getOperation() throws StateException {
	     // 13 is the code that isOperationNothing checks for. The mapping is: original,
	     // inserted+deleted and inserted+modified+deleted give 13; inserted and inserted+modified
	     // give 14; modified gives 15; deleted and modified+deleted give 16.
	     int stateRet = 13;
        // The lower bits add up to at most 7, so a state of 8 or more has MISPLACED set;
        // subtracting it leaves the other bits. State 10 (MODIFIED+MISPLACED) becomes 2, which
        // maps to 15.
        int stateWithoutMisplaced = (state >= MISPLACED ? 
                                state - MISPLACED:
                                state);

         switch (stateWithoutMisplaced) {
          case RecordState.ORIGINAL: 
              stateRet = 13;
              break;

          case RecordState.INSERTED:		
              stateRet = 14;
              break;

          case RecordState.MODIFIED:
              stateRet = 15;
              break;

          case RecordState.DELETED:
              stateRet = 16;
              break;

          case RecordState.INSERTED_MODIFIED:
              stateRet = 14;
              break;

          case RecordState.MODIFIED_DELETED:
              stateRet = 16;
              break;

          case RecordState.INSERTED_DELETED:
              stateRet = 13;
              break;

          case RecordState.INSERTED_MODIFIED_DELETED:
              stateRet = 13;
              break;

          default:
            throw new IllegalArgumentException("Invalid call to getOperation()");
        }
        return stateRet;
    }

    /**
     * Sets a new state to the Machine if the transition is possible.
     * Otherwise the system might throw an exception.
     *
     * @param newState The state to which the Machine should change.
     * @exception {@link StateException}
     */
    synchronized void setState(int newState) throws StateException {
     
      int tempState = ORIGINAL;
      // Setting a bit that is already present does nothing, and MODIFIED is ignored when the state
      // is exactly DELETED.
      if ((state & newState) > 0) return;
      if ((state == DELETED) && (newState == MODIFIED)) return;
     
      // MISPLACED may be added only while the MODIFIED bit is set; a MISPLACED bit that is already
      // present has returned above.
      if (((state & MODIFIED) == 0) && (newState == MISPLACED)) 
        throw new StateException(this, "Invalid try to set the State of the Record to MISPLACED."); 
    
      // The bit is known to be absent here, so adding it works like a bitwise OR for a single-bit
      // argument: INSERTED (1) plus MODIFIED (2) gives 3. The range check keeps the result within
      // 0..15.
      tempState = state + newState;
      if ((tempState <= LAST_VALUE) &&
		      (tempState >= FIRST_VALUE) )
        state += newState;
      else
        throw new StateException(this, "Invalid try to set the State");

    }

    /**
     * Undoes a previous state setting on the machine.
     * Otherwise the system might throw an exception.
     *
     * @param newState The state to undo
     * @exception {@link StateException}
     */
    synchronized void setStateUndo(int newState) throws StateException {
      int tempState = ORIGINAL;
      // Only a bit that is set is removed, by subtraction: 6 (MODIFIED+DELETED) with DELETED
      // undone gives 2; undoing a bit that is not set does nothing.
      if ((state & newState) > 0) {
        tempState = state - newState;

        if ((tempState <= LAST_VALUE) && (tempState >= FIRST_VALUE))
          state = tempState;
        else
          throw new StateException(this, "Invalid try to set the State");
      }
    }

    /**
     * Returns true if the state has setted to MISPLACED.
     *
     * @return if the STATE is MISPLACED
     */
    boolean isMisplaced() {
      // True whenever the MISPLACED bit is set, whatever the other bits are.
      return (state & MISPLACED) > 0;
    }

    /**
     * @return The state of the record with its real value.
     */
    int getExternalState() {
      int stateRet;
      
      // MISPLACED is stripped first. A set DELETED bit always reports DELETED_STATE, inserted with
      // or without modified reports INSERTED_STATE, and MODIFIED_STATE is returned only for the
      // plain modified state.
      switch ((state >= MISPLACED) ? (state - MISPLACED) : state) {
          case RecordState.ORIGINAL: 
    				stateRet = EXISTING_STATE;
    				break;

          case RecordState.INSERTED:		
            stateRet = INSERTED_STATE;
    				break;

          case RecordState.MODIFIED:
    				stateRet = MODIFIED_STATE;
    				break;

          case RecordState.DELETED:
    				stateRet = DELETED_STATE;
    				break;

          case RecordState.INSERTED_MODIFIED:
            stateRet = INSERTED_STATE;
    				break;

          case RecordState.MODIFIED_DELETED:
    				stateRet = DELETED_STATE;
    				break;

          case RecordState.INSERTED_DELETED:
    				stateRet = DELETED_STATE;
    				break;

          case RecordState.INSERTED_MODIFIED_DELETED:
    				stateRet = DELETED_STATE;
    				break;
		
          default:
            throw new IllegalArgumentException("Invalid try to call getState");
    	}
  	  return stateRet;
    }
  }

  /**
   * Restore the previous state where all data is consistent.
   */
  public void resetState() {
    // Unlike bringUpToDate, this clears every state bit, including inserted, deleted and
    // misplaced, before the edited values become the read values.
    recordState.reset();

    Object value;
		
		Enumeration enumeration = m_ModifiedValues.elements();
		m_OriginalValues = new Vector<Object>();
		while (enumeration.hasMoreElements()) {
			value = enumeration.nextElement();
			m_OriginalValues.addElement(value);
		}
  }

  /**
   * Undo the changes in the specified column.
   *
   * @param columnIndex The column index to undo.
   */
  public void undoColumnChanges(int columnIndex) {
    // Writing the read value back through setValueAsObject reconverts it and recomputes the
    // modified flag, which is cleared once the whole row matches again.
    setValueAsObject(columnIndex, getValueAsObject(columnIndex, 0));
  }

  /**
   * Returns the type of the operation that is going to be done
   * It takes in consideration also the state of misplaced.
   */
  public int getOperation() {
    return recordState.getOperation();
  }

  /**
   * Set the state to newly inserted
   */
  public synchronized void setMarkedAsNew(boolean markedAsNew) {
    // A StateException from the transition is rethrown as RecordDefinitionException.
    try {
      if (markedAsNew)
        recordState.setState(RecordState.INSERTED);
      else
        recordState.setStateUndo(RecordState.INSERTED);
    } catch (RecordState.StateException stex) {
      throw new RecordDefinitionException(this, "The row was found in a invalid state");
    }
  }

  public synchronized boolean getMarkedAsNew() {
    // True for inserted, or inserted+modified, with or without MISPLACED; an inserted row that is
    // also deleted reports false.
    return (recordState.getExternalState() == RecordState.INSERTED_STATE);
  }
  
  public synchronized void setMarkedAsDeleted(boolean markedAsDeleted) {
    try {
      if (markedAsDeleted)
        recordState.setState(RecordState.DELETED);
      else
        recordState.setStateUndo(RecordState.DELETED);
    } catch (RecordState.StateException stex) {
      // The StateException is replaced by a RecordDefinitionException, as in setMarkedAsNew.
      throw new RecordDefinitionException(this, "The row was found in a invalid state");
    }
  }

  public boolean getMarkedAsDeleted() {
    // True whenever the DELETED bit is set, whatever the other bits are.
    return (recordState.getExternalState() == RecordState.DELETED_STATE);
  }

	/**
   * Sets the state of Record as Misplaced.
   */
  public synchronized void setMarkedAsDisplaced(boolean markedAsMisplaced) {
    try {
      // Marking as misplaced fails with RecordDefinitionException unless the row has its MODIFIED
      // bit set.
      if (markedAsMisplaced)
        recordState.setState(RecordState.MISPLACED);
      else
        recordState.setStateUndo(RecordState.MISPLACED);
    } catch (RecordState.StateException stex) {
      throw new RecordDefinitionException(this, "The row was found in a invalid state");
    }
  }

  /**
   * Returns whether the Record is misplaced. 
   */
  public boolean getMarkedAsMisplaced() {
    return recordState.isMisplaced();
  }

	/**
   * Sets the state of Record as QBE 
   */
  public synchronized void setMarkedAsQBE(boolean markedAsQBE) {
    m_QBERow = markedAsQBE;
  }

  /**
   * Returns whether the Record is a QBE row. 
   */
  public boolean getMarkedAsQBE() {
    return m_QBERow;
  }

	/**
   * Sets the state of Record as Modified. 
   * @param markedAsModified The new state to set. <B><I>true</I></B>
   * sets the state as modified. <B><I>false</I></B> it resets it.
   */
  public synchronized void setMarkedAsModified(boolean markedAsModified) {
    try {
      if (markedAsModified)
        recordState.setState(RecordState.MODIFIED);
      else
        recordState.setStateUndo(RecordState.MODIFIED);
    } catch (RecordState.StateException stex) {
      // The StateException is replaced by a RecordDefinitionException, as in the other setters.
      throw new RecordDefinitionException(this, "The row was found in a invalid state");
    }
  }

  /**
   * Returns whether the Record is modified. 
   */
  public synchronized boolean getMarkedAsModified() {
    // An inserted or deleted row reports false even when its values were changed.
    return (recordState.getExternalState() == RecordState.MODIFIED_STATE);
  }

  /**
   * Gets the dirty state of the Machine
   *
   * @return If the values changed or the Machine is not on Original state
   */
  public boolean isDirty() {
    // True when any column differs or any state bit besides MISPLACED is set; a row that is only
    // misplaced (state 8) counts as clean.
    return !(equalsVector(m_OriginalValues, m_ModifiedValues)) || 
       (recordState.getExternalState() != RecordState.EXISTING_STATE);
  }

  /**
   * Tells whether the Operation to be done is the Anything To Do operation.
   *
   * @return If the operation to be done is the Anything To do operation
   *
   */
  public boolean isOperationNothing() {
    // True for an original row and for a row that was inserted and then deleted, with or without
    // modification.
    return (recordState.getOperation() == 13);
  }


  public void close() {
  }

  public abstract Connection getConnection();

  /**
   * Queries for similar objects.
   */
  public abstract Enumeration querySimilarObjects();

  public abstract Enumeration querySimilarObjects(String whereClause, String[] sortOrder) throws Exception;

  public abstract Enumeration querySimilarObjects(String whereClause, Synchronizable.JoinRecordList joinList, String[] sortOrder) throws Exception;

  /**
   * <p>Saves the data to the PersistentStorage.</p>
   *
   * @return an integer indicating the result of the operation.
   */
  public abstract int save();

  /**
   * Every lookup in this class goes through this model; its members must be ColumnMetaData, and
   * CHAR/VARCHAR checks in getDBObject also cast it to DataModel.
   */
  public abstract PersistentObjectModel getDataModel();

  public abstract String getStatement();

  public abstract void getQBEObjectValues(Vector values);

  public abstract void setValueAsQBE (int columnIndex, Object value, boolean isQBE);

  public abstract void checkQBEValues() throws QBExlator.QBExlatException;

  public abstract void setSQLAdapter(Object adapter);

}
