/*
 * Describes one parameter of an SQL statement or procedure call, adding a scale and a default
 * value to the name, index, type and data type kept by DefaultPersistentObjectMemberModel. The
 * setters fire property change events so bound listeners follow edits. The copy constructor
 * duplicates the default value through getDefaultValueCopy, so two descriptors don't share a
 * mutable value such as a byte array. checkType and lessThan validate type codes and define an
 * ordering between two parameters; they report problems as SQLAdapterException with a message from
 * the JdbcResource bundle and a numeric code.
 */
package symantec.itools.db.beans.jdbc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.DatabaseMetaData;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;

import symantec.itools.db.beans.binding.DefaultPersistentObjectMemberModel;

//==============================================
public class ParameterMetaData
    extends DefaultPersistentObjectMemberModel
	implements Serializable
//==============================================
{
    // PROPERTY_CONSTANTS (PROP_)
	//-------------------------
	/** Property Name **/
	public static final String PROP_SCALE = "scale";
	public static final String PROP_DEFAULT_VALUE = "defaultValue";
    
    //-------------- CLASS MEMBERS --------------
	private static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();
    /**
     * Fetched once when the class is initialized and shared by every instance; the exception
     * messages below are looked up in it by their English key text.
     */
    private static ResourceBundle MyResource =  resourceLoader.getBundle();
    
    //--------------------------------------------------------------------
    // MEMBER VARIABLES
    //--------------------------------------------------------------------
    /** The scale of this parameter (Default:0). */
    protected int scale;
	/** The default value of this parameter (Default:null). */
	protected Object defaultValue;
    
    //--------------------------------------------------------------------
    // CONSTRUCTOR(S)
    //--------------------------------------------------------------------    
    public ParameterMetaData() {
        super();
    }
    
    /**
     * Copy constructor: super(pmd) fills the inherited fields, then scale and a copied default
     * value go through the setters, so each fires a property change event on the new object.
     */
    public ParameterMetaData(ParameterMetaData pmd) {
        super(pmd);
        this.setScale(pmd.getScale());
		this.setDefaultValue(pmd.getDefaultValueCopy());
    }
    
    public ParameterMetaData(String name, int index, int type, int dataType) {
        this(name, index, type, dataType, 0, null); 
    }
    
    public ParameterMetaData(String name, int index, int type, int dataType, Object defaultValue) {
        this(name, index, type, dataType, 0, defaultValue); 
    }
    
    public ParameterMetaData(String name, int index, int type, int dataType, int scale) {
        this(name, index, type, dataType, scale, null); 
    }
    
    /**
     * Every other constructor ends here, with scale 0 and a null default when those are omitted;
     * for example ("id", 1, t, dt) becomes ("id", 1, t, dt, 0, null).
     */
    public ParameterMetaData(String name, int index, int type, int dataType, int scale, Object defaultValue) {
        this();
        this.setName(name);
        this.setIndex(index);
        this.setType(type);
        this.setDataType(dataType);
        this.setScale(scale);
		this.setDefaultValue(defaultValue);
    }
    
    /**
     * Adds to the superclass text a newline, then tab-separated Name, Index, Type, DataType, Scale
     * and DefaultValue entries read straight from the fields; a null default prints as "null".
     */
    public String toString() {
        StringBuffer toStr = new StringBuffer(super.toString());
		toStr.append("\nName: " + this.name);
		toStr.append("\tIndex: " + this.index);
		toStr.append("\tType: " + this.type);
		toStr.append("\tDataType: " + this.dataType);
		toStr.append("\tScale: " + this.scale);
		toStr.append("\tDefaultValue: " + this.defaultValue);
        return toStr.toString();
    }
    
    /**
     * Accepts the IN, INOUT, OUT and return types and rejects every other, result columns included,
     * with CODE_UNKNOWN_PARAM_TYPE, even though lessThan does accept those.
     */
    public void checkType() throws SQLAdapterException {
        switch(this.getType()) {
            case DatabaseMetaData.procedureColumnIn:
            case DatabaseMetaData.procedureColumnInOut:
            case DatabaseMetaData.procedureColumnOut:
            case DatabaseMetaData.procedureColumnReturn:
                            return;
            default:        throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), 
                            SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
        }
    }
    
    /**
     * Returns true when this parameter comes before pmd. The resulting order puts the return value
     * first, then IN, INOUT and OUT together by ascending index, then result columns by ascending
     * index. For example, with return value A at index 1, INOUT parameter B at index 3 and result
     * column C at index 2, A precedes both, and B precedes C despite its higher index. An equal
     * index within a group, a second return value or an unknown type throws instead of answering.
     */
    public boolean lessThan(ParameterMetaData pmd) throws SQLAdapterException {
        boolean retValue;
        switch(this.getType()) {
            case DatabaseMetaData.procedureColumnIn:
            case DatabaseMetaData.procedureColumnInOut:
            case DatabaseMetaData.procedureColumnOut:
                            switch(pmd.getType()) {
                                case DatabaseMetaData.procedureColumnIn:
                                case DatabaseMetaData.procedureColumnInOut:
                                case DatabaseMetaData.procedureColumnOut:
                                                if (this.getIndex() == pmd.getIndex())
                                                    throw new SQLAdapterException(MyResource.getString("Duplicated parameter's indeces"), 
                                                    SQLAdapterException.CODE_INDEX_DUPLICATION);
                                                // IN, INOUT and OUT share one index space, so an IN
                                                // and an OUT at the same index count as duplicates.
                                                retValue = this.getIndex() < pmd.getIndex();
                                                break;
                                case DatabaseMetaData.procedureColumnResult:
                                                retValue = true;
                                                break;
                                // A return value sorts first, so this one does not precede it; no
                                // index is compared here.
                                case DatabaseMetaData.procedureColumnReturn:
                                                retValue = false;
                                                break;
                                default:        throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), 
                                                SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
                            }
                            break;
            case DatabaseMetaData.procedureColumnResult:
                            switch(pmd.getType()) {
                                case DatabaseMetaData.procedureColumnIn:
                                case DatabaseMetaData.procedureColumnInOut:
                                case DatabaseMetaData.procedureColumnOut:
                                case DatabaseMetaData.procedureColumnReturn:
                                                retValue = false;
                                                break;
                                case DatabaseMetaData.procedureColumnResult:
                                                if (this.getIndex() == pmd.getIndex())
                                                    throw new SQLAdapterException(MyResource.getString("More than 1 parameters with the same index."), 
                                                    SQLAdapterException.CODE_INDEX_DUPLICATION);
                                                retValue = this.getIndex() < pmd.getIndex();
                                                break;
                                default:        throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), 
                                                SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
                            }
                            break;
            // The index-1 rule and the single-return-value rule are checked only when this
            // parameter is the return value; when it is the argument, it is placed first with no
            // check.
            case DatabaseMetaData.procedureColumnReturn:
                            if (pmd.getType() == DatabaseMetaData.procedureColumnReturn)
                                throw new SQLAdapterException(MyResource.getString("More than one return values."), 
                                SQLAdapterException.CODE_MULTIPLE_RETURN_VALUES);
                            if (this.getIndex() != 1)
                                throw new SQLAdapterException(MyResource.getString("Invalid parameter index."), 
                                SQLAdapterException.CODE_INVALID_PARAMETER_INDEX);
                            retValue = true;
                            break;
            default:        throw new SQLAdapterException(MyResource.getString("Unknown parameter type."), 
                            SQLAdapterException.CODE_UNKNOWN_PARAM_TYPE);
        }
        return retValue;
    }

    /**
     * Gets the scale of this parameter.
     * @return The scale of this parameter.
     */
    public int getScale() {
        return this.scale;
    }

    /**
     * Sets the scale of this parameter.
     * <br><B>Notes:</B> Fires scale property change event.
     * @param scale The scale of this parameter.
     */
    public void setScale(int scale) {
        // The old and new values are boxed for firePropertyChange, and the field is assigned
        // before the event fires, so listeners calling getScale see the new value.
        Integer oldScale = new Integer(this.scale);
        Integer newScale = new Integer(scale);
        this.scale = scale;
        firePropertyChange(PROP_SCALE, oldScale, newScale);
    }

	/**
	 * Returns the current default value for this parameter.
	 * @return the default value.
	 */
	public Object getDefaultValue() {
		return defaultValue;    
	}

	/**
	 * Sets the default value for this parameter.
	 * <br><B>Notes:</B> Fires a defaultValue property change event.
	 */
	public void setDefaultValue(Object defaultValue) {
		// Stores the given object itself, not a copy; the copy constructor uses
		// getDefaultValueCopy instead.
		Object oldDefaultValue = this.defaultValue;
		this.defaultValue = defaultValue;
		firePropertyChange(PROP_DEFAULT_VALUE, oldDefaultValue, defaultValue);
	}

	/**
	 * Synchronized method to create a copy of the default value for this parameter.
	 * <br>The properties of the object are copied, not a reference.
	 */
	protected synchronized Object getDefaultValueCopy() {
		if (this.defaultValue == null) 
			return null;
			
		Object retValue = null;
		// Strings, Booleans and the listed Number types are rebuilt from their primitive or text
		// value, giving a distinct object equal to the original.
		if (this.defaultValue instanceof String) {
			retValue = new String((String)this.defaultValue);
		} else if (this.defaultValue instanceof Boolean) {
			retValue = new Boolean(((Boolean)this.defaultValue).booleanValue()); 
		} else if (this.defaultValue instanceof Number) {
			if (this.defaultValue instanceof Byte) {
				retValue = new Byte(((Byte)this.defaultValue).byteValue());
			} else if (this.defaultValue instanceof Short) {
				retValue = new Short(((Short)this.defaultValue).shortValue());
			} else if (this.defaultValue instanceof Integer) {
				retValue = new Integer(((Integer)this.defaultValue).intValue());
			} else if (this.defaultValue instanceof Long) {
				retValue = new Long(((Long)this.defaultValue).longValue());
			} else if (this.defaultValue instanceof Float) {
				retValue = new Float(((Float)this.defaultValue).floatValue());
			} else if (this.defaultValue instanceof Double) {
				retValue = new Double(((Double)this.defaultValue).doubleValue());
			} else if (this.defaultValue instanceof BigDecimal) {
				// BigDecimal and BigInteger are rebuilt from their decimal text; for example,
				// 12.50 gives a new BigDecimal 12.50 with the same scale.
				retValue = new BigDecimal(((BigDecimal)this.defaultValue).toString());
			} else if (this.defaultValue instanceof BigInteger) {
				retValue = new BigInteger(((BigInteger)this.defaultValue).toString());
			} else {
				// Any other Number subtype is returned as the same reference.
				retValue = this.defaultValue;
			}
		} else if (this.defaultValue instanceof Date) {
			if (this.defaultValue instanceof java.sql.Date) {
				// The three java.sql date types round-trip through toString and valueOf; a plain
				// java.util.Date or other subclass falls to the next branch and is shared.
				retValue = java.sql.Date.valueOf(((java.sql.Date)this.defaultValue).toString());
			} else if (this.defaultValue instanceof Time) {
				retValue = Time.valueOf(((Time)this.defaultValue).toString());
			} else if (this.defaultValue instanceof Timestamp) {
				retValue = Timestamp.valueOf(((Timestamp)this.defaultValue).toString());
			} else {
				retValue = this.defaultValue;
			}
		} else if (this.defaultValue instanceof byte[]) {
			// Byte arrays are copied element by element, so changing the copy's bytes leaves the
			// original untouched.
			byte[] byteArray = (byte[])this.defaultValue;
			retValue = new byte[byteArray.length];
			System.arraycopy(byteArray, 0, retValue, 0, byteArray.length);
		} else {
			// Every other type, other array types included, is returned as the same reference.
			retValue = this.defaultValue;
		}
		return retValue;
	}
}
