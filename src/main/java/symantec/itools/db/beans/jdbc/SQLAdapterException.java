/*
 * SQLException subtype for failures in the jdbc bean package; its codes name cases such as bad
 * parameter types, duplicate indexes or missing SQL text. The reason is normally a message from
 * the localized bundle, and the cause is identified by one of the numeric codes below, which
 * becomes the vendor code returned by getErrorCode.
 */
package symantec.itools.db.beans.jdbc;

import java.sql.SQLException;

//==========================================
public class SQLAdapterException extends SQLException
//==========================================
{
    //------------------------------------------
    // CLASS MEMBERS (SQLAdapterException)
    //------------------------------------------    
    public static final int CODE_MULTIPLE_RETURN_VALUES = 1;
    /**
     * ParameterMetaData.lessThan uses this code for duplicate indexes both among IN, INOUT and OUT
     * parameters and among result columns.
     */
    public static final int CODE_INDEX_DUPLICATION = 2;
    public static final int CODE_UNKNOWN_PARAM_TYPE = 3;
    public static final int CODE_NO_JDBC_CONNECTION = 4;
    public static final int CODE_INVALID_PARAMETERS_NUMBER = 5;
    public static final int CODE_MISSING_PARAMETER = 6;
    public static final int CODE_NO_SQL_TEXT = 7;
    public static final int CODE_INVALID_VALUES_NUMBER = 8;
    public static final int CODE_PARAMETER_INDEX_DUPLICATION = 9;
    public static final int CODE_INVALID_PARAMETER_INDEX = 10;
    public static final int PARAMETER_NAME_NOT_SUPPORTED = 11;
    public static final int COLUMN_NAME_NOT_SUPPORTED = 12;
    public static final int CODE_NOT_UNIQUE_PARAMETER_NAMES = 13;
    public static final int CODE_NOT_UNIQUE_COLUMN_NAMES = 14;

    //--------------------------------------------------------------------
    // CONSTRUCTOR(S)
    //--------------------------------------------------------------------    
    /**
     * Constructs a SQLAdapterException object without a reason.
     */
    public SQLAdapterException()
    {
        super();
    }

    /**
     * Constructs a SQLAdapterException object with a given reason
     * and error code.
     *
     * @param reason a description of the exception
     * @param errorCode a certain vendor-specific value
     */
    public SQLAdapterException(String reason, int errorCode)
    {
        // The SQLState is passed as null, so callers tell causes apart by getErrorCode alone.
        super(reason, null, errorCode);
    }
}
