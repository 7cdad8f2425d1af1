package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.Synchronizable;
import symantec.itools.db.beans.qbe.QBExlator;
import symantec.itools.db.beans.util.LocalizedValueGenerator;
import symantec.itools.db.beans.util.LogWindowHelper;

public class RecordDefinition extends BaseRecordDefinition {

	public static final String PROP_CONN_MGR_CLASS_NAME = "connectionManagerClassName";
	public static final String PROP_CONN_NAME = "connectionName";
	
	protected final static int INSERT_SQL = 100;
	protected final static int UPDATE_SQL = 101;
	protected final static int DELETE_SQL = 102;
	
	protected final static String CLASS_NAME = "RecordDefinition";	
	protected final static String UNEXPECTED_ERROR_MESSAGE = "Unexpected error in RecordDefinition : ";
	protected final static String DESIGN_TIME_MESSAGE = "The following method should only be called at design time: ";
	protected final static String NOT_APPLY_ERROR = "The following method is not applicable when SQL Adapter is not used: ";
	protected final static String IS_NULL = " IS NULL ";
	protected final static String NULL_STRING = " ";
	
	// the string that should be displayed in the binary/graphics columns of the table/list
	protected static String BINARY_DATA = "<Binary Data>";
	
	// Holds a PreparedStatement for performing the query
	protected PreparedStatement m_Statement;
	
	// Tells whether the RecordDataModel is flagged as being used in a QBE
	private boolean          m_QBERow = false;
	// used by setStatement and getStatement to hold the SQL text of the last statement
	private String m_SQL;

	// the state of the record
	private RecordState recordState = new RecordState();
	
	// used in Joins to separate tables of the JOIN clause
	public static final String TableSeparator = "@";
	// positions of the parts of a query value
	protected static final int COLUMN_VALUE = 0;
	protected static final int JOIN_VALUE   = 1;
	protected static final int OPERATOR_VALUE = 2;
	// Contains the number of modified occurences
	private int colModif;
	// used to turn on off debugging and logging for this class	
	private static boolean debug = false; 
	protected static boolean log = false;
	protected static LogWindowHelper logWindow = LogWindowHelper.getInstance();
	
	/**
	  DesignTimeProperties is a nested object class used to cache data that is used only at design time.
	 */
	protected class DesignTimeProperties {
		// main property values
		String              connectionName            = "";
		String              managerClassName          = "";
		String              tableName                 = "";
		String              columns[];
		// protect against generating a new SQL SELECT string
		// if nothing has changed
		String              lastSelectSQL             = "";
		// cache the current metadata and flag changes to it
		DataModel           poModel;
		JdbcConnection      dtJdbcConnection;
		boolean             dataModelChanged  = true; 
		// cache some of the design time data
		Hashtable           designTimeData    = new Hashtable(); 
		boolean             designTimeDataChanged = true; 
	}
	
	protected class RunTimeProperties {
		ConnectionManager   connectionManager;
		JdbcConnection      jdbcConnection;
	}
	
	protected static Hashtable m_DesignTimePropertiesTable = new Hashtable();
	protected static Hashtable m_RunTimePropertiesTable    = new Hashtable();
	
	/**
	 * Adds an entry "column:0:value" to the vector for every modified, non-blank value of the record
	 */
	public void getQBEObjectValues(Vector v) {
		if ( m_ModifiedValues == null )
			return;
		int size = m_ModifiedValues.size();
		for ( int i = 0; i < size; i++ ) {
			ColumnMetaData colMD = (ColumnMetaData) getDataModel().getMemberModel(i);
			// An emptied criterion field counts as no criterion.
			if ( m_ModifiedValues.elementAt(i) != null && m_ModifiedValues.elementAt(i).toString().trim().length() > 0 ) {
				v.addElement( colMD.getColumnName() + ":" + QBExlator.texttype + ":" + m_ModifiedValues.elementAt(i) );
			}
		}
	}
	
	/**
	 * Sets a query by example value, optionally checking its syntax first
	 */
	public void setValueAsQBE(int index, Object value, boolean check) {
		if ( m_ModifiedValues == null ) {
			m_ModifiedValues = new Vector( getDataModel().getMemberCount() );
			m_ModifiedValues.setSize( getDataModel().getMemberCount() );
		}
		try {
			if ( check )
				QBExlator.xlatField( value.toString(), "" );
			m_ModifiedValues.setElementAt( value, index );
			if ( !equalsVector( m_OriginalValues, m_ModifiedValues ) ) {
				setMarkedAsModified( true );
			} else if ( getMarkedAsModified() ) {
				recordState.setStateUndo( RecordState.MODIFIED );
			}
		} catch( QBExlator.QBExlatException e ) {
			throw new NumberFormatException( e.getMessage() );
		} catch( Exception e ) {
			m_ModifiedValues.setElementAt( null, index );
		}
	}
	
	/**
	 * Checks the syntax of every query by example value
	 */
	public void checkQBEValues() throws QBExlator.QBExlatException {
		if ( m_ModifiedValues == null )
			return;
		Enumeration enumeration = m_ModifiedValues.elements();
		while( enumeration.hasMoreElements() ) {
			Object value = enumeration.nextElement();
			if ( value != null )
				QBExlator.xlatField( value.toString(), "" );
		}
	}
	
	void announceMetaDataMessages(String message) {
		if ( !Beans.isDesignTime() )
			logWindow.displayMsgToLog( "MetaData: ", message );
	}
	
	protected synchronized Statement getInsertStatement() throws SQLException {
		throw new RuntimeException( "The following method must be over-ridden: getInsertStatement()" );
	}
	
	protected synchronized Statement getUpdateStatement() throws SQLException {
		throw new RuntimeException( "The following method must be over-ridden: getUpdateStatement()" );
	}
	
	protected synchronized Statement getDeleteStatement() throws SQLException {
		throw new RuntimeException( "The following method must be over-ridden: getDeleteStatement()" );
	}
	
	public RecordDefinition() {
		if (debug) System.out.println(CLASS_NAME + ".RecordDefinition()");
	}
	
	/*---------------------------------------------------------------------------*/
	/* This method is empty so the user should override it */
	public int getValueIndex(String colName) {
		return 0;
	}

	public synchronized PersistentObjectModel getDataModel() {
		throw new RuntimeException("The following method must be over-ridden: getDataModel()");
	}

	public synchronized void setDataModel(PersistentObjectModel newValue) {
	}

	public synchronized Enumeration querySimilarObjects() {
		try {
			return querySimilarObjects(null, null);
		} catch( SQLException ex ) {
			throw new RuntimeException( ex.getMessage() );
		}
	}

	/**
	* Returns the number of occurences modified
	*
	*/
	protected synchronized int getColModif() {
		return colModif;
	}

	private synchronized void setColModif(int modifiedOccurences) {
		this.colModif = modifiedOccurences;	
	}
	
	/**  
	*  Prepares the error message to be displayed or logged
	*    
	*  @param e is the exception that occurred
	*    
	*/
	protected void errorTreaten( Exception e, String procName ) {
	
		String classNameErrorMessage = "ERROR in " + CLASS_NAME + " in the method " + 
											procName + ": ";
		if (debug) {
			System.out.println(classNameErrorMessage + "error message: " + 
								e.getMessage() + " ; instance of : " + e.getClass());
		}
	}

	/**
	 * Takes a JDBC ResultSet and puts it in an Enumeration
	 */
	Enumeration resultSetToEnum(ResultSet rs) throws SQLException {
		final String PROCEDURE_NAME = "resultSetToEnum";
		try {
			ResultSetMetaData md = rs.getMetaData();
			int colCount = md.getColumnCount();
			ResultSetEnumeration records = new ResultSetEnumeration(rs, md, getClass(), getDataModel().getModelName());
			return records;
		} catch(SQLException e) { 
			throw e;
		} catch(Exception e) { 
			errorTreaten(e, PROCEDURE_NAME);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
		}
	}

	// provide a method for getting and setting m_SQL
	public String getStatement() {
		return m_SQL;
	}
	// set m_SQL
	private void setStatement(String sql) {
		m_SQL = sql;
	}	
	
	/* Executes an update, insert or delete in DB depending on the
	 * state returned by the getOperation() method
	 */
	public synchronized int save() {
		final String PROCEDURE_NAME = "save";
		final String insert = "INSERT";
		final String update = "UPDATE";
		final String delete = "DELETE";
		int rowsUpdated = 0;
		int currentOperation;
		String sStatement = "";
		
		// used to access the statement
		Statement statement = null;
		JdbcConnection conBean = (JdbcConnection) getConnection();
		// if there is no connection available, throw Exception
		if( conBean == null )
			throw new RecordDefinitionException( this, "The connection is closed" + PROCEDURE_NAME );
		// get the current operation
		try {
			currentOperation = recordState.getOperation();
		} catch( RecordState.StateException e ) {
			throw new RecordDefinitionException( this, "The row was found in an invalid state" );
		}
		try {
			if (conBean.isConnectionClosed())conBean.connect();
			// the operation is performed depending on the return value of getOperation()
			switch( currentOperation ) {
				case 13: // nothing to do
					return rowsUpdated;
				case 14: // insert
					statement = getInsertStatement();
					sStatement = insert;
					break;
				case 15: // update
					statement = getUpdateStatement();
					sStatement = update;
					break;
				case 16: // delete
					statement = getDeleteStatement();
					sStatement = delete;
					break;
				default:
					throw new IllegalArgumentException( UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
			}
			// if the statement is null, it means that there were no columns touched
			if( !( statement == null ) ) {
				rowsUpdated = conBean.executeStatement( statement, sStatement, getStatement() );
				// if there were no rows modified, e.g., a DELETE executed after the data has changed
				if (rowsUpdated == 0) 
					throw new SQLException ("Record could not be found in DB");

				if( conBean.isAutoCommit() ) {
					// the state of the record is reset
					recordState.reset();
					Enumeration enumeration = m_ModifiedValues.elements();
					m_OriginalValues = new Vector();
					while( enumeration.hasMoreElements() ) {
						Object obj = enumeration.nextElement();
						m_OriginalValues.addElement( obj );
					}
				}
			} 
		} catch( Exception e ) { 
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, e.getMessage() );
		} finally {
			try {
				if (statement != null) 
					statement.close();
			} catch ( SQLException e ) {
				errorTreaten(e, PROCEDURE_NAME);
				throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
			}
		}
		
		return rowsUpdated;	
	}
	
	/**
	* Resets the state of the record to its original state and
	* takes the modified values as the new original values
	*/ 
	public void resetState() {
		// the state of the record is reset
		recordState.reset();
		Enumeration enumeration = m_ModifiedValues.elements();
		m_OriginalValues = new Vector();
		while( enumeration.hasMoreElements() ) {
			Object obj = enumeration.nextElement();
			m_OriginalValues.addElement( obj );
		}
	}
	
	/**
	 * Returns a JDBC Statement, or null if there is nothing to execute
	 *
	 * @param stmt to use 
	 * @param statementType INSERT_SQL, UPDATE_SQL or DELETE_SQL
	 * @return pstmt for RecordDefinition
	 */
	protected PreparedStatement getStatement(PreparedStatement pstmt, int statementType) throws SQLException {
		
		final String PROCEDURE_NAME = "getStatement";
		String		 sql = null;
		
		try {
			// Check if user provided a statement 
			if (pstmt == null) { // If not then generate it
				// check what type of statement is needed
				switch( statementType ) {
					case INSERT_SQL:
						sql  = makeInsertSQLString();
						break;
					
					case UPDATE_SQL:
						sql  = makeUpdateSQLString();
						break;
					
					case DELETE_SQL:
						sql  = makeDeleteSQLString();
						break;
					
					default:
						throw new IllegalArgumentException( UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
				}
			}
			
			// a statement the caller gave is returned as it is; if no SQL was made, no columns should
			// be inserted and therefore, no statement should be returned
			if( sql == null ) 
				return pstmt;
			
			// otherwise, sql is stored in the field and the PreparedStatement is created and returned
			setStatement( sql );
			pstmt = prepareStatement( sql );

			return pstmt;

		} catch(SQLException e) { 
			throw e;
		} catch(Exception e) { 
			errorTreaten(e, PROCEDURE_NAME);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
		} 
	}
				
	/**
	 * Returns <B>true</B> if the this column membber was modified
	 */	
	private  boolean columnModifiedCondition( int i ) {
		final String PROCEDURE_NAME = "columnModifiedCondition";
		try {
			Object original = m_OriginalValues.elementAt(i);
			Object modified = m_ModifiedValues.elementAt(i);
			if ( original != null || modified != null ) {
				if ( original == null ) {
					if ( modified != null ) {
						if ( !modified.equals(original) )
							return true;
					}
				} else {
					if ( modified == null ) {
						if ( !original.equals(modified) )
							return true;
					} else {
						if ( !modified.equals(original) )
							return true;
					}
				}
			}
			return false;

		} catch ( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}
	}

	private  boolean isColumnNull( int i ) {
		if (m_OriginalValues.elementAt(i) == null) {
			return true;				
		}
		return false;
	}
				
	/**
	 * Set the values of the SQL statement before executing it
	 *
	 * @param PreparedStatement stmt to be executed
	 */
	protected synchronized void setParameterValues( PreparedStatement stmt ) throws SQLException {
		final String PROCEDURE_NAME = "setParameterValues"; 
		int modifCol = 0;	// this variable holds the position of each column modified
		String sStmt = getStatement(); // this string holds the SQL statement currently used
		// position of the next parameter marker in the statement text
		int pos = 1;
				
		// the statement sent is null, then there are no values to be set in the statement
		if ( stmt == null )
			return;

		int length = getDataModel().getMemberCount();
			
		try {
			for (int index = 0; index < length; index++) {
				pos = sStmt.indexOf( "?", 0 );
				if ( columnModifiedCondition( index ) ) {
					if ( getValueAsObject(index, 1) == null ) {
						stmt.setNull( modifCol + 1, getDataModel().getMemberModel(index).getDataType() );
						sStmt = sStmt.substring( 0, pos ) + "null" + sStmt.substring( pos + 1 );
					} else {
						setObjectInStatement( stmt, getValueAsObject(index, 1), index, 0, modifCol );
						sStmt = sStmt.substring( 0, pos ) + getValueAsObject(index, 1) + sStmt.substring( pos + 1 );
					}
					modifCol++;
				}
			}
			
			setStatement( sStmt );
			
		} catch( SQLException e ) {
			throw e;
		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}
	}
	
	/**
	 * Sets the Object with the corresponding  Type into the PreparedStatement.
	 * It is used by setParameters to set parameters into the PreparedStatement, by setParameterValues to 
	 * set values into a PreparedStatement, and by setQueryParameters to set the values into a PreparedStatement
	 *
	 * @param stmt PreparedStatement to set in	
	 * @param value Object to set
	 * @param col	Column index
	 */
	protected void setObjectInStatement( PreparedStatement stmt, Object value, int col, int offset, int modifCol ) throws SQLException {
		final	String PROCEDURE_NAME = "setObjectInStatement";

		int						type = java.sql.Types.OTHER; 
		
		try {
			if ( col >= 0 ) {
				type = getDataModel().getMemberModel(col).getDataType();
			}
						
			// if the value is null, it should be set to null in the prepared statement, with the proper data type
			if ( value == null ) {
				stmt.setNull( modifCol + 1 + offset, type );
				return;
			}

		// If the datatype is equivalent to the desired getXXX method, the correct method is used.
			
		switch( type ) {
		
		case java.sql.Types.TINYINT:
								
			if (value instanceof Byte) {
				short objShort = ((Byte) value).shortValue();			
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof Short) {
				short objShort = ((Short) value).shortValue();			
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof Integer) {
				short objShort = ((Integer) value).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof String) {
				short objShort = (getNumberFromString((String) value, type)).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );						
			} else if (value instanceof Number) {					
				short objShort = ((Number) value).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
		break;
			
		case java.sql.Types.SMALLINT:
		
			if (value instanceof Short) {					
				short objShort = ((Short) value).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof Integer) {
				short objShort = ((Integer) value).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof String) {
				short objShort = (getNumberFromString((String) value, type)).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );						
			} else if (value instanceof Number) {					
				short objShort = ((Number) value).shortValue();
				stmt.setShort( modifCol + 1 + offset, objShort );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
		break;
			
		case java.sql.Types.INTEGER:
		
			if (value instanceof Integer) {					
				int objInt = ((Integer) value).intValue();
				stmt.setInt( modifCol + 1 + offset, objInt );
			} else if (value instanceof String) {
				int objInt = (getNumberFromString((String) value, type)).intValue();
				stmt.setInt( modifCol + 1 + offset, objInt );						
			} else if (value instanceof Number) {					
				int objInt = ((Number) value).intValue();
				stmt.setInt( modifCol + 1 + offset, objInt );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
				
			break;
			
		case java.sql.Types.BIGINT:
		
			if (value instanceof Long) {					
				long objBigInt = ((Long) value).longValue();
				stmt.setLong( modifCol + 1 + offset, objBigInt );
			} else if (value instanceof Integer) {
				long objBigInt = ((Integer) value).longValue();
				stmt.setLong( modifCol + 1 + offset, objBigInt );
			} else if (value instanceof String) {
				long objBigInt = (getNumberFromString((String) value, type)).longValue();
				stmt.setLong( modifCol + 1 + offset, objBigInt );						
			} else if (value instanceof Number) {					
				long objBigInt = ((Number) value).longValue();
				stmt.setLong( modifCol + 1 + offset, objBigInt );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;
			
		case java.sql.Types.REAL:
		
			if (value instanceof Float) {					
				float objFloat = ((Float) value).floatValue();
				stmt.setFloat( modifCol + 1 + offset, objFloat );
			} else if (value instanceof String) {
				float objFloat = (getNumberFromString((String) value, type)).floatValue();
				stmt.setFloat( modifCol + 1 + offset, objFloat );						
			} else if (value instanceof Number) {					
				float objFloat = ((Number) value).floatValue();
				stmt.setFloat( modifCol + 1 + offset, objFloat );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;
			
		case java.sql.Types.DOUBLE:
						
			if (value instanceof Double) {					
				double objDouble = ((Double) value).doubleValue();
				stmt.setDouble( modifCol + 1 + offset, objDouble );
			} else if (value instanceof String) {
				double objDouble = (getNumberFromString((String) value, type)).doubleValue();
				stmt.setDouble( modifCol + 1 + offset, objDouble );						
			} else if (value instanceof Number) {					
				double objDouble = ((Number) value).doubleValue();
				stmt.setDouble( modifCol + 1 + offset, objDouble );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;

		case java.sql.Types.FLOAT:
						
			if (value instanceof Double) {					
				double objDouble = ((Double) value).doubleValue();
				stmt.setDouble( modifCol + 1 + offset, objDouble );
			} else if (value instanceof String) {
				double objDouble = (getNumberFromString((String) value, type)).doubleValue();
				stmt.setDouble( modifCol + 1 + offset, objDouble );						
			} else if (value instanceof Number) {					
				double objDouble = ((Number) value).doubleValue();
				stmt.setDouble( modifCol + 1 + offset, objDouble );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;

		case java.sql.Types.DECIMAL:
		
			if (value instanceof BigDecimal) {					
				stmt.setBigDecimal( modifCol + 1 + offset, (BigDecimal) value );
			} else if (value instanceof String) {
				Number tempValue = (getNumberFromString((String) value, type));
				BigDecimal objDecimal = new BigDecimal(tempValue.toString());
				stmt.setBigDecimal( modifCol + 1 + offset, objDecimal );						
			} else if (value instanceof Number) {
				BigDecimal objDecimal = new BigDecimal(((Number) value).toString());
				stmt.setBigDecimal( modifCol + 1 + offset, objDecimal );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;
			
		case java.sql.Types.NUMERIC:
		
			if (value instanceof BigDecimal) {					
				stmt.setBigDecimal( modifCol + 1 + offset, (BigDecimal) value );
			} else if (value instanceof String) {
				Number tempValue = (getNumberFromString((String) value, type));
				BigDecimal objNumeric = new BigDecimal(tempValue.toString());
				stmt.setBigDecimal( modifCol + 1 + offset, objNumeric );						
			} else if (value instanceof Number) {
				BigDecimal objDecimal = new BigDecimal(((Number) value).toString());
				stmt.setBigDecimal( modifCol + 1 + offset, objDecimal );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;

		case java.sql.Types.BIT:
		
			if (value instanceof Boolean) {
				boolean objBool = ((Boolean) value).booleanValue();
				stmt.setBoolean( modifCol + 1 + offset, objBool );
			} else if (value instanceof String) {
				boolean objBool = (Boolean.valueOf((String) value)).booleanValue();
				stmt.setBoolean( modifCol + 1 + offset, objBool );						
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;
			
		case java.sql.Types.CHAR:
		
			if (value instanceof String) {					
				stmt.setString( modifCol + 1 + offset, (String) value );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
						
			break;
			
		case java.sql.Types.VARCHAR:

			if (value instanceof String) {					
				stmt.setString( modifCol + 1 + offset, (String) value );
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}
			
			break;
			
		case java.sql.Types.LONGVARCHAR:
			InputStream objInputStream = null;
			
			if (value instanceof String) {					
				// if the object is a String, it can't be read as an stream with a ByteArrayInputStream
				// it has to be converted first to bytes
				byte [] buf = ((String) value).getBytes();
				objInputStream = new ByteArrayInputStream(buf, 0, buf.length);
	
				stmt.setAsciiStream( modifCol + 1 + offset, objInputStream, objInputStream.available() );
			} else {
				objInputStream = (InputStream) value;

				stmt.setAsciiStream( modifCol + 1 + offset, objInputStream, objInputStream.available() );
			}

			break;
			
		case java.sql.Types.DATE:

			if (value instanceof Date) {				
				stmt.setDate( modifCol + 1 + offset, (Date) value);
			} else if (value instanceof java.util.Date) {
				Date objDate = new Date(((java.util.Date) value).getTime());
				stmt.setDate( modifCol + 1 + offset, objDate );
			} else if (value instanceof String) {
				Date objDate = new Date((getDateFromString((String) value, type)).getTime());
				stmt.setDate( modifCol + 1 + offset, objDate );						
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}

			break;						

		case java.sql.Types.TIME:
		
			if (value instanceof Time) {				
				stmt.setTime( modifCol + 1 + offset, (Time) value);
			} else if (value instanceof java.util.Date) {
				Time objTime = new Time(((java.util.Date) value).getTime());
				stmt.setTime( modifCol + 1 + offset, objTime );
			} else if (value instanceof String) {
				Time objTime = new Time((getDateFromString((String) value, type)).getTime());
				stmt.setTime( modifCol + 1 + offset, objTime );						
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}

			break;

		case java.sql.Types.TIMESTAMP:
		
			if (value instanceof Timestamp) {				
				stmt.setTimestamp( modifCol + 1 + offset, (Timestamp) value);
			} else if (value instanceof java.util.Date) {
				Timestamp objTimestamp = new Timestamp(((java.util.Date) value).getTime());
				stmt.setTimestamp( modifCol + 1 + offset, objTimestamp );
			} else if (value instanceof String) {
				Timestamp objTimestamp = new Timestamp((getDateFromString((String) value, type)).getTime());
				stmt.setTimestamp( modifCol + 1 + offset, objTimestamp );						
			} else if (value instanceof Object) {
				stmt.setObject( modifCol + 1 + offset, value );
			}

			break;

		case java.sql.Types.BINARY:
				
			stmt.setBytes( modifCol + 1 + offset, (byte[]) value);

			break;

		case java.sql.Types.VARBINARY:
				
			stmt.setBytes( modifCol + 1 + offset, (byte[]) value);

			break;

		case java.sql.Types.LONGVARBINARY:					
			ByteArrayInputStream stream = (ByteArrayInputStream) value;
			stmt.setBinaryStream( modifCol + 1 + offset, stream, stream.available() );

			break;
									 
		case java.sql.Types.OTHER:
								
			stmt.setObject( modifCol + 1 + offset, value );
							 
			break;

		default:

			throw new IllegalArgumentException( UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );

		} // end switch
			
		} catch( SQLException e ) {
			throw e;
		} catch ( ParseException e ) {
			throw new SQLException( e.getMessage() );
		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}
	}
	
	String modifyStatement( int x, String statement, int modifiedOccurences, String sep, String data ) {
		if( columnModifiedCondition( x ) ) {
			if(  modifiedOccurences > 0 ) {
				statement += sep;
			}
			statement += data;
		}
		return statement;
	}
						
	/**
	* Builds the INSERT statement for the modified columns
	* and returns it to getInsertStatement()
	* 
	*/	
	String makeInsertSQLString() {
		
		final String PROCEDURE_NAME = "makeInsertSQLString";
		try {						

		String statement = "";
		int modifiedOccurences = 0;
		int colCount = getDataModel().getMemberCount();
		statement += "INSERT INTO ";
		statement += getDataModel().getModelName();
		statement += "( ";

			String resStatement = statement;
			for (int x=0; x < colCount; x++) {
				resStatement = modifyStatement( x, resStatement, modifiedOccurences, ",", 
									 getDataModel().getMemberModel(x).getName() );
				if ( !resStatement.equals(statement) ) {
					modifiedOccurences++;
				}
				statement = resStatement;
			}

		modifiedOccurences = 0;
		statement += " ) VALUES( ";
			resStatement = statement;
			for (int x=0; x < colCount; x++) {
				resStatement = modifyStatement( x, statement, modifiedOccurences, ",", "?" );
				if ( !resStatement.equals(statement) ) {
					modifiedOccurences++;
				}
				statement = resStatement;
			}

		statement += " )";
		if( modifiedOccurences == 0 )
			statement = null;
		return statement;
		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}

	}
	
	/**
	* Builds the UPDATE statement for the modified columns
	* and returns it to getUpdateStatement()
	* 
	*/	
	String makeUpdateSQLString() {
		final String PROCEDURE_NAME = "makeUpdateSQLString";
		try {						
			String statement = "";
			statement += "UPDATE ";
			statement += getDataModel().getModelName();
			statement += " SET ";
			int length = getDataModel().getMemberCount();
			int modifiedOccurences = 0;

		for( int x=0; x < length; x++ ) {
				if( columnModifiedCondition( x ) ) {
				if ( modifiedOccurences > 0 )
					statement += ",";
						statement += getDataModel().getMemberModel(x).getName();
				statement += " = ?";
						
				modifiedOccurences++;
			}
		}
		setColModif( modifiedOccurences );
		// now let's add the WHERE clause making an assumption that the predicate is not blank
		statement += " WHERE ";
		statement += getQueryPredicate("=");
		// if the number of modifications done from the time the object was read from db is 0, then 
		// the resulting statement is empty
		if( modifiedOccurences == 0 )
			statement = null;

			return statement;

		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}

	}
	/**
	* Gets a SQL string which identifies a row in the database
	* and returns it to getDeleteStatement()
	* 
	*/	
	String makeDeleteSQLString() {
		final String PROCEDURE_NAME = "makeDeleteSQLString";
		try {						
			String statement = "";
			statement += "DELETE FROM ";
			statement += getDataModel().getModelName();
			statement += " WHERE ";
			statement += getQueryPredicate("=");
			return statement;
		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}

	}
	
	public Enumeration querySimilarObjects(String whereClause, String[] sortOrder) throws SQLException {
		return querySimilarObjects(whereClause, null, sortOrder);
	}

	public Enumeration querySimilarObjects(String whereClause, Synchronizable.JoinRecordList joinList, String[] sortOrder) throws SQLException {
		String PROCEDURE_NAME = "querySimilarObjects";
		JdbcConnection conBean = (JdbcConnection) getConnection();
		ResultSet rs     = null;
		Enumeration records = null;
		
		try {
			if (conBean.isConnectionClosed()) conBean.connect();	
			if (m_Statement != null) 
				m_Statement.close();
				
				String query = createFinalSelectSQL( whereClause, joinList, sortOrder );

				m_Statement = prepareStatement(query);
				setStatement(query);

			if (joinList != null)
				setQueryParameters(m_Statement, joinList);
				
				rs = ((JdbcConnection) getConnection()).executeQuery(m_Statement, null, getStatement());
				records = resultSetToEnum(rs);
				
				return records;

		} catch(SQLException e)	{
			throw e;
		} catch(Exception e) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}
	}
	
	public String createFinalSelectSQL( String whereClause, Synchronizable.JoinRecordList joinList, String[] sortOrder ) {
		StringBuffer query  = new StringBuffer(getSelectSQL());
		boolean isWhereClauseEmpty = true;
		// if there is a WHERE clause entered by the user, then it is appended to query
		if ( whereClause!= null && whereClause.length() > 0 ) {
			isWhereClauseEmpty = false;
			// a WHERE keyword that starts the clause is taken off, as the query adds its own
			StringTokenizer tokens = new StringTokenizer(whereClause, " ");
			if ( tokens.countTokens() >= 2 ) {
				String firstToken = tokens.nextToken();
				if( firstToken.equalsIgnoreCase( "WHERE" ) )
					whereClause = whereClause.trim().substring( firstToken.length() );
			}
			query.append(" WHERE ");				

			query.append("( " + whereClause + " ) ");
		}
		// now check if the join is present then add it to the query
			Enumeration joinEnum = null;			
			if( joinList != null)
			joinEnum = joinList.getJoinRecords();
			
			if ( joinList != null && joinEnum.hasMoreElements() ) {
			if ( isWhereClauseEmpty )
				query.append(" WHERE ( ");
			else
				query.append(" AND ( ");
			
			int index = 0;
			while ( joinEnum.hasMoreElements() ) {
					
					Synchronizable.JoinRecord joinItem = (Synchronizable.JoinRecord) joinEnum.nextElement();
					Object masterValue = joinItem.getMasterCurrentValue();
					
					if ( index > 0 )
						query.append(" AND ");
					
					if ( masterValue != null ) {
						// a parameter is used for a master value, a null master value is tested with IS NULL
						query.append( joinItem.getDetailColumnName() + " "
							+ joinItem.getOperator() + " " + " ? " );
					} else {
						query.append( joinItem.getDetailColumnName() + IS_NULL );
					}
					
				index++;
			}
			
			if ( index > 0 )
				query.append(" ) ");

		}
		
		if ( sortOrder != null && sortOrder.length > 0 ) {
			query.append(" ORDER BY ");
			for ( int index = 0; index < sortOrder.length; index++ ) {
				if ( index > 0 )
					query.append(",");

				query.append(sortOrder[index]);
			}

		}

		return query.toString();
		
	}
	
	/**
	 * Sets the join values as parameters of the statement.
	 * 
	 * @param stmt JDBC PreparedStatement to be used in the execution
	 */
	public void setQueryParameters(PreparedStatement stmt) throws SQLException {
		setQueryParameters( stmt, null );
	}

	/**
	 * Sets the master values of the joins as parameters of the statement.
	 * 
	 * @param stmt JDBC PreparedStatement to be used in the execution
	 */
	public void setQueryParameters( PreparedStatement stmt, Synchronizable.JoinRecordList joinList ) throws SQLException {
		// without joins there are no parameters to set
		if ( joinList == null )
			return;
		// create an enumeration to iterate over the entire collection
		Enumeration joinEnum = joinList.getJoinRecords();
			
		// create a variable to set the parameters in their positions
		int pos   = 0;
		int index = 0;
		String sStmt = null;
		// get the statement to execute
		sStmt = getStatement();
		// now get the rest of the parameters in the statement
		while ( joinEnum.hasMoreElements() ) {
			
			pos = sStmt.indexOf( "?", 0 );
			Synchronizable.JoinRecord joinItem = (Synchronizable.JoinRecord) joinEnum.nextElement();
			Object masterValue = joinItem.getMasterCurrentValue();
			if ( masterValue != null ) {

				// To set the value of a column within a join, column number and value alone are not enough, since
				// the position of the parameter is necessary 
				setObjectInStatement( stmt, masterValue, joinItem.getDetailColumnNumber(), index, 0 );
				sStmt = sStmt.substring( 0, pos ) + masterValue + sStmt.substring( pos + 1 );
				index++;
			}
		}
		
		setStatement(sStmt);
	}

	/** This method creates a SQL select clause using only the comparison operator sent from it and the
	* data specified by the user in the field selectSQL. The WHERE clause is constructed only
	* based on the non-null values of the RecordDataModel
	*/
	String getQueryString( String comparisonOperator ) { 
		final String PROCEDURE_NAME = "getQueryString";
		String where    = "WHERE";
		String orderby  = "ORDER BY";
		String query    = "";
		String sql      = getSelectSQL();
		String predicateWhere   = "";
		String beforeOrderBy    = "";
		String afterOrderby     = "";
		
		try {		
			String predicate = getQueryPredicate( comparisonOperator );
			
			int posWhere     = sql.indexOf( where );
			int posOrderby   = sql.indexOf( orderby );
			if ( posOrderby != -1 ) {
				afterOrderby = sql.substring( posOrderby );
				beforeOrderBy = sql.substring( 0, posOrderby );
			}

			// case 1: a where and a order by are present
			if ( posWhere != -1 && posOrderby != -1 ) {
				query += beforeOrderBy;

				if ( predicate.length() > 0 ) 
					query += " AND " + predicate;
				
				query += " " + afterOrderby;		
			// case 2: a where is present and an order by is not present 
			// the predicate should be appended
			} else if ( posWhere != -1 && posOrderby == -1 ) { 
				query+= sql;
				if ( predicate.length() > 0 ) 
					query += " AND " + predicate;
			// case 3: a where is not present and an order by is present
			} else if ( posWhere == -1 && posOrderby != -1 ) {
				query += beforeOrderBy;

				if ( predicate.length() > 0 ) 
					query += " " + where + " " + predicate;
				
				query += " " + afterOrderby;								
			// case 4: neither a where nor an order by is present
			} else if ( posOrderby == -1 ) {
				query += sql;
				
				if ( predicate.length() > 0 ) {
				predicateWhere += " " + where + " " + predicate;
				query += predicateWhere;
			}

			}
		
		return query;
		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}
	}

	/**
	 * Determines whether or not this column should be included in the where clause
	 * @param colMD the ColumnMetaData representing this column 
	 * @param columnNumber an index representing this column 
	 */
	protected boolean shouldColumnBeInWhereClause( ColumnMetaData colMD,
										    						     int columnNumber) {
		return(isColumnNeeded(colMD, columnNumber) && canColumnBeUsed(colMD));	
	}						
	/**
	 * Determines whether or not this column is needed in the where clause.
	 * The data model is inspected as follows:
	 *		- If the data model is not unique, then all columns are needed. (Return true)
	 * 		- If the column value has been modified or this is a primary key column,
	 *			then it is needed.
	 */
	protected boolean isColumnNeeded( ColumnMetaData colMD,
									  int columnNumber) {
		DataModel model = (DataModel) getDataModel();
		boolean useAllColumns = !model.isUnique();
		
		return( useAllColumns || columnModifiedCondition(columnNumber) || colMD.isPrimaryKey() );
	}

	/**
	 * Determines whether or not this column can be used in the where clause
	 */
	protected boolean canColumnBeUsed(ColumnMetaData colMD) {
		return (colMD.canBeIncludedInWhereClause());
	}

	String getQueryPredicate(String comparisonOperator) {
		final String PROCEDURE_NAME = "getQueryPredicate";
		String predicate    = "";

		try {
			// Get ColumnMetaData for use in label to column mapping
			int column = 0;
			for (ColumnMetaData colMD = getMemberModel(column); colMD != null; colMD = getMemberModel(++column)) {
				if ( shouldColumnBeInWhereClause( colMD, column) ) {
					if( predicate.length() > 0 )  
						predicate += " AND ";
					predicate += colMD.getColumnName();
					if ( isColumnNull( column ) ) {
						predicate += IS_NULL;
					} else {
						predicate += " ";
						predicate += comparisonOperator;
					predicate += " ?";      
				}
			}
			}

			return predicate;

		} catch(Exception e) {
			errorTreaten(e, PROCEDURE_NAME);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
		}
	}
	
	/**
	 * Set the parameters for use in PreparedStatement creation.
	 * When retrieving a row, the query is constructed with a statement and the
	 * parameters are added into the statement.
	 *
	 * @param stmt PreparedStatement found in the RecordSet from a previous execution
	 */
	protected void setParameters( PreparedStatement stmt, int orig_modif, int offset, boolean queryByExample ) throws SQLException {
		final String PROCEDURE_NAME = "setParameters";
		
		ColumnMetaData  colMD       = null;
		String		sStmt	    = null;

		if ( stmt == null )
			return;

		sStmt = getStatement();
		
		Object value = null; // This object is the one that is used to set the value into the prepared statement
		// this variable is used to hold the index of the column being read from the DataModel, sometimes 
		// it is incremented, sometimes not, it depends on the value being check against null
		int colIndex = 0;
		int column   = 0;

		try {
			colMD = getMemberModel(column);
			int pos = 0;
			while ( colMD != null ) {
				pos = sStmt.indexOf( "?", 0 );
				if (shouldColumnBeInWhereClause( colMD, column) ) {
					value = getValueAsObject(column, orig_modif);
					// if the value is null, the parameter should be decreased, since it wont be put into the statement
					if ( value == null ) {
						colIndex--;
					} else {
						// Note that even if the orig_modif is related to the member, to put the object in the statement
						// the colIndex is sent, since there could be non-null values within collections or at the end
						setObjectInStatement( stmt, value, column, offset, colIndex );
						sStmt = sStmt.substring( 0, pos ) + value + sStmt.substring( pos + 1 );
					}
				} else {
					colIndex--;
				}
				// the column should be increased, since we wanna go to the next member, the colIndex to put the object
				// in the right position
				column++;
				colIndex++;
				colMD = getMemberModel(column);
			}
			
			setStatement( sStmt );

		} catch(SQLException e) {
			throw e;
		} catch(Exception e) {
			errorTreaten(e, PROCEDURE_NAME);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
		}
	}

	/**
	 * Reads a value from a JDBC ResultSet
	 */
	synchronized Object getObjectFromResultSet(int colIndex, ResultSet resultSet) throws SQLException {
		final String PROCEDURE_NAME = "getObjectFromResultSet";
		 
		int	 scale     = 0;
		Object retObject = null;
		// get the type of data for this column of data
		int type = getMemberModel(colIndex).getDataType();
		// If the datatype is equivalent to the desired getXXX method, the correct
		//      method is used.
		try {            
			switch (type) {
			case Types.BIT:
				retObject = new Boolean(resultSet.getBoolean(colIndex + 1));
				break;
			
			case Types.TINYINT:
				retObject = new Short (resultSet.getShort(colIndex + 1));
				break;
			
			case Types.BIGINT:
				retObject = new Long (resultSet.getLong(colIndex + 1));
				break;                                                                       
			
			case Types.LONGVARBINARY:
				InputStream in = resultSet.getBinaryStream(colIndex + 1);
				// SQL NULL gives no stream and a null value
				if (in == null)
					break;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buff = new byte[4096];
				for (;;) {
					int size = in.read(buff);
					if (size == -1) break;
					baos.write(buff, 0, size);
				}
				retObject = baos;
				break;
			
			case Types.VARBINARY:
				retObject = resultSet.getBytes(colIndex + 1);
				break;
			
			case Types.BINARY:
				retObject = resultSet.getBytes(colIndex + 1);
				break;
			
			case Types.LONGVARCHAR:
				String value = null;
				Object longvarcharObj;
				if (resultSet.getClass().getName().equals( "symantec.itools.db.jdbc.ResultSet") ) {
					longvarcharObj = resultSet.getAsciiStream(colIndex + 1);
				} else {
					longvarcharObj = resultSet.getObject(colIndex + 1);
				}
				if (longvarcharObj != null && longvarcharObj instanceof java.lang.String ) {
					value = (String) longvarcharObj;
				} else if (longvarcharObj != null && longvarcharObj instanceof java.io.InputStream) {
					StringBuffer buf = null;
					String s = null;
					InputStreamReader streamReader = new InputStreamReader((InputStream) longvarcharObj);
					BufferedReader lineReader = new BufferedReader(streamReader);
					for( s = lineReader.readLine(), buf = new StringBuffer(); s != null; s = lineReader.readLine() ) {
						buf.append(s);
						buf.append("\n");
					}
					value = buf.toString();
				} else if (longvarcharObj != null) {
					value = longvarcharObj.toString();
				} else {
					value = null;
				}

				retObject = value;
				break;
			
			case Types.CHAR:
				retObject = resultSet.getString(colIndex + 1);
				break;
			
			case Types.NUMERIC:
				scale = resultSet.getMetaData().getScale(colIndex + 1);
				retObject = resultSet.getBigDecimal( colIndex + 1, scale );
				break;
	
			case Types.DECIMAL:
				scale = resultSet.getMetaData().getScale(colIndex + 1);
				retObject = resultSet.getBigDecimal( colIndex + 1, scale );
				break;
			
			case Types.INTEGER:
				retObject = new Integer(resultSet.getInt(colIndex + 1));
				break;
			
			case Types.SMALLINT:
				retObject = new Short(resultSet.getShort(colIndex + 1));
				break;
			
			case Types.FLOAT:
				retObject = new Double(resultSet.getDouble(colIndex + 1));
				break;
			
			case Types.REAL:
				retObject = new Float(resultSet.getFloat(colIndex + 1));
				break;
			
			case Types.DOUBLE:
				retObject = new Double(resultSet.getDouble(colIndex + 1));
				break;
				
			case Types.VARCHAR:
				retObject = resultSet.getString(colIndex + 1);
				break;

			case Types.DATE:
				retObject = resultSet.getDate(colIndex + 1);
				break;
			
			case Types.TIME:
				retObject = resultSet.getTime(colIndex + 1);
				break;
			
			case Types.TIMESTAMP:
				retObject = resultSet.getTimestamp(colIndex + 1);
				break;
						 
			case Types.OTHER:

				retObject = resultSet.getObject(colIndex + 1);
				break;
			
			default:
				throw new IllegalArgumentException("Call getObjectFromResultSet with an invalid java.sql.Type");
		   
		}

		return retObject;  
		
		} catch(SQLException e) { 
			throw e;
		} catch(Exception e) { 
			errorTreaten(e, PROCEDURE_NAME);
			throw new RecordDefinitionException(this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
		}		
	}

	/**
	* Sets the MODIFIED Values vector to the ORIGINAL Values 
	* Vector and also sets the flags for deleted, displaced 
	* and modified to false
	*/ 
	public synchronized void undoChanges() {
		Enumeration enumeration = m_OriginalValues.elements();
		m_ModifiedValues = new Vector();
		while( enumeration.hasMoreElements() ){
			Object obj = enumeration.nextElement();
			m_ModifiedValues.addElement( obj );
		}
		setMarkedAsModified( false );
		setMarkedAsDeleted( false );
		setMarkedAsDisplaced( false );
	}

	/**
	* Sets the modified value of a column to its original value
	*/ 
	public void undoColumnChanges(int columnIndex) {
		setValueAsObject(columnIndex, getValueAsObject(columnIndex, 0));
	}
	
	/**
	* Sets the multi_state field of this record to a new state
	*/
	public synchronized void setMarkedAsNew(boolean markedAsNew) {
		try {
			if( markedAsNew ) {
				recordState.setState( RecordState.INSERTED );
			} else {
				recordState.setStateUndo( RecordState.INSERTED );
			}
		} catch( RecordDefinition.RecordState.StateException e ) {
			throw new RecordDefinitionException( this, "The row was found in a invalid state" );
		}
	}
	
	/** get the inserted state of this record
	 * @return the inserted state of the record
	 */	 	 	 
	public synchronized boolean getMarkedAsNew() {
		return recordState.getExternalState() == RecordState.INSERTED_STATE;
	}
	/** Set the delete state of the record
	 * @param the boolean markedAsDeleted
	 */
	
	public synchronized void setMarkedAsDeleted(boolean markedAsDeleted) {
		try {
			if( markedAsDeleted ) {
				recordState.setState( RecordState.DELETED );
			} else {
				recordState.setStateUndo( RecordState.DELETED );
			}
		} catch( RecordDefinition.RecordState.StateException e ) {
			throw new RecordDefinitionException( this, "The row was found in a invalid state" );
		}
	}
	
	/** get the delete state of this record
	 * @return the delete state of the record
	 */	 	 	 
	public boolean getMarkedAsDeleted() {
		return recordState.getExternalState() == RecordState.DELETED_STATE;
	}
	
	/**
	* Returns the multi_state field of this record
	 * @return the displaced state of the record
	*/
	public boolean getMarkedAsMisplaced() {
		return recordState.isMisplaced();
	}
	
	/** get QBE State of this record
	 * @return the marked as QBE state of the record
	 */	 	 	 
	public boolean getMarkedAsQBE() {
		return m_QBERow;
	}
	
	/** Set the Misplace state of the record
	 * @param markedAsMisplaced value to set
	 */
	public synchronized void setMarkedAsDisplaced( boolean markedAsDisplaced ) {
		try {
			if( markedAsDisplaced ) 
				recordState.setState( RecordState.MISPLACED );
			else 
				recordState.setStateUndo( RecordState.MISPLACED );
		} catch( RecordState.StateException e ) {
			throw new RecordDefinitionException( this, "The row was found in a invalid state" );
		}
	}
	
	/** Set the QBE (Query By Example) state of the record
	 * @param markedAsQBE value to set
	 */
	public synchronized void setMarkedAsQBE( boolean markedAsQBE ) {
		m_QBERow = markedAsQBE;
	}
	
	/** Set the Modified state of this record
	 * @param markedAsModified value to set
	 */
	public synchronized void setMarkedAsModified(boolean markedAsModified) {
		try {
			if( markedAsModified ) {
				recordState.setState( RecordState.MODIFIED );
			} else {
				recordState.setStateUndo( RecordState.MODIFIED );
			}
		} catch( RecordDefinition.RecordState.StateException e ) {
			throw new RecordDefinitionException( this, "The row was found in a invalid state" );
		}
	}
	
	/** get the Modified state of this record
	 * @return the Modified state of the record
	 */
	 	 	 
	public synchronized boolean getMarkedAsModified() {
		return recordState.getExternalState() == RecordState.MODIFIED_STATE;
	}
	
	void bringUpToDate() {
		Enumeration enumeration = m_ModifiedValues.elements();
		m_OriginalValues = new Vector();
		while (enumeration.hasMoreElements()) {
			Object obj = enumeration.nextElement();
			m_OriginalValues.addElement(obj);
		}
		setMarkedAsModified( false );
	}
    
	/**
	 * Retrieves this RecordDefinition's DataModel from an open JDBC Connection.
	 */
	public DataModel generateDataModel() throws SQLException {
	
		final String PROCEDURE_NAME = "generateDataModel";
		if(debug) System.out.println(CLASS_NAME + PROCEDURE_NAME);
		if(log) announceMetaDataMessages(CLASS_NAME + PROCEDURE_NAME);
		
		if ( Beans.isDesignTime() ) {
			return( getDesignTimeDataModel() );
		}
		
		// the primaryKeysMetaDataResultSet will hold the metadata information
		ResultSet primaryKeysMetaDataResultSet = null;
		
		// the result set used to hold the metadata information regarding indexes
		ResultSet indexMetaDataResultSet = null;
		
		// Retrieve Primary Key
		String primaryKeyName = null;
		
		// reflect a primary key name
		Vector primaryKeyNames = new Vector(0);
		
		// Retrieve Index Name
		String indexUniqueName  = null;
		
		// reflect a unique index name
		Vector indexUniqueNames = new Vector(0);
		
		// define a new DataModel
		DataModel model = new DataModel();
		
		// Get this RecordDefinition's tablename
		String tableName = getTableName();
		getColumns();
		
		// database metadata
		DatabaseMetaData dbMetaData = null;
		// build the JDBC Statement and ResultSets
		Statement stmt = null;
		ResultSet rs = null;
		// begin try stuff
		try
		{
			model.setTableName(tableName);
			
			// Retrieve DatabaseMetaData
			dbMetaData = getDatabaseMetaData();
			
			// try to get the product's name. 
			// Some drivers also throw exceptions when retrieving this String
			// Therefore this call should be made atomic
			try {
				model.setProductName( dbMetaData.getDatabaseProductName() );
				if(log) announceMetaDataMessages("getDatabaseProductName: "+ dbMetaData.getDatabaseProductName());
			} catch (SQLException e) {
				// Ignored
			}	
			
			// Retrieve Primary Key information to determine if this table is unique
			try {
				primaryKeysMetaDataResultSet = dbMetaData.getPrimaryKeys(null, null, tableName.substring(tableName.indexOf(".")+1));
			
				while( primaryKeysMetaDataResultSet.next() ) {
					primaryKeyName = primaryKeysMetaDataResultSet.getString(4);
					
					// Column names enclosed in brackets [] are stored without them
					primaryKeyNames.addElement(removeBrackets(primaryKeyName));
					
					if(log) announceMetaDataMessages("primaryKeyName :"+primaryKeyName);
				}
		    
			} catch( SQLException primaryKeysSQLException ) {
				// Ignored
			} finally {
				if (primaryKeysMetaDataResultSet != null) {
					primaryKeysMetaDataResultSet.close();
				}
			}

			// if Primary Keys are not used, use indexes to determine uniqness
			try {
				if (primaryKeyNames.isEmpty()) {
					if(log) announceMetaDataMessages("NO PRIMARY KEYS HAVE BEEN FOUND");
					// Get only unique indexes of the table
					indexMetaDataResultSet = dbMetaData.getIndexInfo(null, null, tableName.substring(tableName.indexOf(".")+1), true, false);
					
					while (indexMetaDataResultSet.next()) {
						indexUniqueName =  indexMetaDataResultSet.getString(9);
						
						// Column names enclosed in brackets [] are stored without them
						indexUniqueNames.addElement(removeBrackets(indexUniqueName));
						if(log) announceMetaDataMessages("indexUniqueName :"+indexUniqueName);
					}
				}
        	
				if (indexUniqueNames.isEmpty()) {
					if(log) announceMetaDataMessages("NO INDEXES HAVE BEEN FOUND");
				}
		    
			// If this table has some fields that are either primary keys or unique indexed, then it is unique
			} catch( SQLException indexSQLException ) {
				// Ignored
			} finally {
				if (indexMetaDataResultSet != null) {
					indexMetaDataResultSet.close();
				}
			}
        
			// Create a Statement
			stmt = createStatement();

			// Run a statement that returns no data so that we can find out what the columns and attributes are...
					
			String sqlText = getSelectSQL() + " WHERE 1 > 2" ;
			rs = ((JdbcConnection)getConnection()).executeQuery(stmt, sqlText, sqlText);
			// the ResultSetMetaData object is obtained from the result set
			ResultSetMetaData rsMetaData = rs.getMetaData();
        
			// this variable holds the total number of columns in the table sent from the UI
			int numCols = rsMetaData.getColumnCount();
		// for every column sent from the UI, its column information data is retrieved
		for( int i = 1; i <= numCols; i++ ) {
					ColumnMetaData colMetaData = new ColumnMetaData();
					String columnName = "";
		    try {
						columnName = rsMetaData.getColumnName(i);
						if(log) announceMetaDataMessages("columnName("+i+") :"+columnName);
					} catch (SQLException columnNameSQLException){
						// Some Driver Users can not retrieve ResultSetMetaData
						// Handled by initializing to a null String
					}
					colMetaData.setColumnName(columnName);
	    
			if ( (!primaryKeyNames.isEmpty()) && (primaryKeyNames.contains(columnName)) ) {
				colMetaData.setPrimaryKey( true );
						model.setUnique( true );
						if( log ) 
							announceMetaDataMessages("columnName("+i+") :"+columnName + "is Primary Key");
	    } else if ((!indexUniqueNames.isEmpty()) && (indexUniqueNames.contains(columnName)) ) {
						colMetaData.setPrimaryKey( true );
						model.setUnique( true );
						if( log ) 
							announceMetaDataMessages("columnName("+i+") :"+columnName + "is Index");
					}
	    try {
				int columnType = rsMetaData.getColumnType(i);
						colMetaData.setColumnDataType(columnType);
						int displaySize = Integer.MAX_VALUE;
						
				// Only strings have a finite length
	    	if ( (columnType == Types.VARCHAR) || (columnType ==
					Types.CHAR) ) {
					displaySize = rsMetaData.getColumnDisplaySize(i);
					colMetaData.setColumnDisplaySize(displaySize);
				}
				if(log) announceMetaDataMessages("columnName("+i+") :"+columnName + " DATA TYPE IS: "+ columnType + "; DISPLAY SIZE IS : " + displaySize);
					} catch (SQLException columnTypeSQLException) {
						// Ignored..
				}
	    try {
				colMetaData.setIsComparable(rsMetaData.isSearchable(i));
				if(log) announceMetaDataMessages("columnName("+i+") :"+columnName + " IS SEARCHABLE: "+ rsMetaData.isSearchable(i));
	    	} catch (SQLException exs) {
					// Ignored..
			}
					
			try {
				// Some columns are not editable, some are always non-editable
				colMetaData.setIsAutoIncrement(rsMetaData.isAutoIncrement(i));
				if(log) announceMetaDataMessages("columnName("+i+") :"+columnName + " IS AUTO INCREMENT: "+ rsMetaData.isAutoIncrement(i));
	    	} catch ( SQLException ie ) {
				// Ignored...
	    	}

			try {
				// Some columns are not editable, some are always non-editable
				colMetaData.setIsReadOnly(rsMetaData.isReadOnly(i));
				if(log) announceMetaDataMessages("columnName("+i+") :"+columnName + " IS READ ONLY: "+ rsMetaData.isReadOnly(i));
	    	} catch ( SQLException ie ) {
				// Ignored...
	    	}
	        
			try {
				colMetaData.setIsSigned(rsMetaData.isSigned(i));
				if(log) announceMetaDataMessages("columnName("+i+") :"+columnName + " IS SIGNED: "+ rsMetaData.isSigned(i));
	    	} catch ( SQLException e ) {
				// Ignored...
	    	}
					model.addColumnMetaData(colMetaData);
       	}
			setDataModel(model);
		
		} catch( SQLException e ) {
            throw e;
        } catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
        } finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
		
		return model;
	}//end method
	
        String removeBrackets(String name) {
        if (name == null) return null;
	 	if (name.startsWith("[") && name.endsWith("]")) {
			name = name.substring(1, name.length() - 1);
	    }
	     return name;
    }
    
	/**
	 * Checks for equality between two values (Elements) of two Vectors in an specific position
	 *
	 * @param orig Vector
	 * @param i is the position
	 */
	private boolean equalsColumn( Vector orig, int i, Vector modif ) {
		Object original = orig.elementAt(i);
		Object modified = modif.elementAt(i);
		try {
			if ( original != null || modified != null ) {
				if ( original == null ) {
					if ( modified != null ) {
						if ( !modified.equals(original) )
							return false;
					}
				} else {
					if ( modified == null ) {
							if ( !original.equals(modified) )
								return false;
					} else {
						if ( !modified.toString().equals(original.toString()) )
							return false;
					}
				}
			}
		} catch( Exception e ) {
			// values that can not be compared are treated as different
			return false;
		}
						
		return true;
	}
		
	/**
	 * Used to determine if recordDefinition is dirty.
	 * @return true  Modified Vector and Original Vector are different.
	 * 		   false Modified Vector and Original Vector are NOT different.
	 */
	public boolean isDirty() {
		return !equalsVector( m_OriginalValues, m_ModifiedValues ) || recordState.getExternalState() != RecordState.EXISTING_STATE;
	}
	
	/**
	 * Used to determine if the two vectors exposed to the class are equal.
	 * @param orig can have <b>NULL</b> values.
	 * @param modif can have <b>NULL</b> values.
	 * @return true  if orig and modif have the same values
	 * 		   false if orig and modif are different.
	 */ 
	 private synchronized boolean equalsVector( Vector orig, Vector modif ) { 
	 	boolean valRet = true;
	 	
	 	// check for empty Vectors
	 	if ( ( orig == null && modif == null ) )
	 		return true;
	 		
	 	if ( ( orig == null && modif != null ) || ( orig != null && modif == null ) )
	 		return false;
	 	
	 	int sizeOrig = orig.size();
	 	int sizeModif = modif.size();
	 	
	 	if( sizeOrig != sizeModif )
	 		return false;
	 	
		for( int i = 0; i < sizeOrig; i++ ){
			valRet = valRet && equalsColumn( orig, i, modif );
			// if the equality between two columns in the same position failed, the loop should stop
			if ( !valRet )
				break;
		}
		return valRet;
	}
	
	/**
	 * This method is used to get a hashtable that reflects the columns and values of a record
	 *
	 * @return Hashtable with the columns and values
	 */ 
	public Hashtable toHashtable() {
		int size = m_OriginalValues.size();
		Hashtable retHashtable = new Hashtable(size);
		for( int i = 0; i < size; i++ ) {
			Object val = m_OriginalValues.elementAt(i);
			if ( val == null )
				val = "";
			retHashtable.put( getDataModel().getMemberModel(i).getName(), val );
		}
		return retHashtable;
	}

	/** This method compares the original and the modified vectors of the given record
	* against the same vectors in the record itself 
	*/ 
	public boolean equals( RecordDefinition rDef ) {
		final String PROCEDURE_NAME = "equals";
		boolean valRet = false;
		boolean sameOriginalValues = false;
		boolean sameModifiedValues  = false;
		int size = rDef.m_OriginalValues.size();
		try {
			
	 	// first the original vector has to have the same size as the record sent, and the elements should be the same among vectors
	 	sameOriginalValues = ( rDef.m_OriginalValues.size() == m_OriginalValues.size() );
	 		
	 	if ( sameOriginalValues ) {
			for( int i = 0; i < size; i++ ) {
				sameOriginalValues = sameOriginalValues && equalsColumn( rDef.m_OriginalValues, i, m_OriginalValues );
				// if the equality between two columns in the same position failed, the loop should stop
				if ( !sameOriginalValues )
					break;
			}
		}
		
		// in order to be equal, the modified vectors should also contain the same elements
		if ( sameOriginalValues ) {
			sameModifiedValues = ( rDef.m_ModifiedValues.size() == m_ModifiedValues.size() );

			if ( sameModifiedValues ) {
				for( int i = 0; i < size; i++ ) {
					sameModifiedValues = sameModifiedValues && equalsColumn( rDef.m_ModifiedValues, i, m_ModifiedValues );
					// if the equality between two columns in the same position failed, the loop should stop
					if ( !sameModifiedValues )
						break;
				}
			}
		}
	 				
		valRet = sameOriginalValues && sameModifiedValues;
	 	
		return valRet;

		} catch( Exception e ) {
			errorTreaten( e, PROCEDURE_NAME );
			throw new RecordDefinitionException( this, UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME );
		}
	}

	/**
	 * This method return a SQL statement according to the table name and columns set up by the 
	 * user with the setTableName() and setColumns() interfaces
	 *
	 * @return String with the SQL statement
	 */
	public String getSelectSQL() {
		String sql = null;
		if( sql == null ) {
		sql = "SELECT ";
			String tableName = getTableName();
			String[] col = getColumns();
			if (col == null || col.length == 0) {
				sql += " * FROM ";
			}
			else {
				for (int i = 0; i < (col.length-1); i++)
					sql += col[i] + ",";
		
				sql += col[col.length-1] + " FROM ";
			}
		sql += tableName;
		}
		return sql;
	}

	public Object getKey() {
		return getClass().getName();
	}

	/**
	 * Gets the DesignTimeProperties instance for this object
	 */
	protected DesignTimeProperties getDesignTimeProperties() {
		DesignTimeProperties properties = null;
		
		if (m_DesignTimePropertiesTable.containsKey(getKey())) {
			properties = (DesignTimeProperties) m_DesignTimePropertiesTable.get(getKey());
		
		} else {
			properties = new DesignTimeProperties();
			m_DesignTimePropertiesTable.put(getKey(), properties);
		if (debug) System.out.println(CLASS_NAME + ": m_DesignTimePropertiesTable.put("+getKey()+", properties)");
		}
		return properties;
	}

	/**
	 * Replaces the current DesignTimeObject instance for this DB object with the one passed in.
	 */
	protected void replaceDesignTimeProperties(DesignTimeProperties newProperties) {
		DesignTimeProperties oldProperties = getDesignTimeProperties();
		
		oldProperties.connectionName       = newProperties.connectionName;
		oldProperties.managerClassName     = newProperties.managerClassName;
		oldProperties.tableName            = newProperties.tableName;
		oldProperties.columns              = newProperties.columns;

		oldProperties.lastSelectSQL        = newProperties.lastSelectSQL;
		oldProperties.poModel              = newProperties.poModel;
		oldProperties.dtJdbcConnection     = newProperties.dtJdbcConnection;
		oldProperties.dataModelChanged     = newProperties.dataModelChanged;
		oldProperties.designTimeData       = newProperties.designTimeData;
		oldProperties.designTimeDataChanged = newProperties.designTimeDataChanged;
	}

	/*
	 *		**** PROPERTY ACCESSOR METHODS ****
	 */
	
	/**
	 This method sets the value of <b>connectionName</b> property. This value represents the name of
	 of the connection available through the ConnectionManager
	 * @param value name of the connection
	 */
    public synchronized void setConnectionName(String propertyValue) {
		if (debug) System.out.println("RecordDefinition.setConnectionName("+propertyValue+")");

		DesignTimeProperties properties = getDesignTimeProperties();
		String oldValue = properties.connectionName;
		
		properties.connectionName = propertyValue;
		if ((oldValue == null || propertyValue == null) ||
	     		! oldValue.equals(propertyValue)) {
			properties.dataModelChanged = true;
			properties.designTimeDataChanged = true;
		}
		
		replaceDesignTimeProperties(properties);
    }

	/*
	 * This method gets the value of <b>connectionName</b> property. This value represents the name of
 	 * the connection available through the ConnectionManager
	 * @return connection name
	 */
    public synchronized String getConnectionName() {
		DesignTimeProperties properties = getDesignTimeProperties();
		return properties.connectionName;
    }

	/*
	 This method sets the value of <b>connectionManagerClassName</b> property. This value represents the name of
 	 of the ConnectionManager to use.
	 * @param value name of the connection manager class name
	 */
    public synchronized void setConnectionManagerClassName(String propertyValue) {
		if (debug) System.out.println("RecordDefinition.setConnectionManagerClassName("+propertyValue+")");

		DesignTimeProperties properties = getDesignTimeProperties();
		String oldValue = properties.managerClassName;
		
		properties.managerClassName = propertyValue;
		if ((oldValue == null || propertyValue == null) ||
	     		! oldValue.equals(propertyValue)) {
			properties.dataModelChanged = true;
			properties.designTimeDataChanged = true;
		}
		
		replaceDesignTimeProperties(properties);
    }
    
	/**
	 * This method gets the value of <b>connectionManagerClassName</b> property. This value represents the name of
 	 * of the ConnectionManager to use.
  	 * @return connection manager class name
	 */
    public synchronized String getConnectionManagerClassName() {
		DesignTimeProperties properties = getDesignTimeProperties();
		return properties.managerClassName;
    }

	/**
	 This method sets the value of <b>tableName</b> property. This value represents the name of
 	 of the database table to use.
	 * @param value name of the database table
	 */
    public synchronized void setTableName(String propertyValue) {
		if (debug) System.out.println("RecordDefinition.setTableName("+propertyValue+")");

		DesignTimeProperties properties = getDesignTimeProperties();
		String oldValue = properties.tableName;
		
		properties.tableName = propertyValue;
		properties.columns = new String[0];
		if ((oldValue == null || propertyValue == null) ||
	     		! oldValue.equals(propertyValue)) {
			properties.dataModelChanged = true;
			properties.designTimeDataChanged = true;
		}
		
		replaceDesignTimeProperties(properties);
    }
    
	/*
	 This method gets the value of <b>tableName</b> property. This value represents the name of
 	 of the database table to use.
  	 * @return database table name
	 */
    public synchronized String getTableName() {
		DesignTimeProperties properties = getDesignTimeProperties();
		return properties.tableName;    
    }

	/**
	 This method adds <b>columns</b> property. This value represents the names of
 	 of the database columns to use.
	 * @param value name of the database column
	 */
    public synchronized void addColumn(String propertyValue) {
		if (debug) System.out.println("RecordDefinition.addColumn("+propertyValue+")");

		DesignTimeProperties properties = getDesignTimeProperties();

		if ( properties.columns == null ) {
			properties.columns = new String[1];
			properties.columns[0] = propertyValue;
		} else {
			int length = properties.columns.length;
			String temp[] = new String[length + 1]; 
			System.arraycopy( properties.columns, 0, temp, 0, length );
			temp[length] = propertyValue;
			properties.columns = temp;
		}
		
		properties.dataModelChanged = true;
		properties.designTimeDataChanged = true;

		replaceDesignTimeProperties(properties);    
   }

	/*
	 This method sets <b>columns</b> property. This value represents the names of
 	 of the database columns to use.
	 * @param value is the array of column names
	 */
    public synchronized void setColumns(String[] propertyValue) {
		if (debug) System.out.println("RecordDefinition.setColumns("+propertyValue+")");

		DesignTimeProperties properties = getDesignTimeProperties();
		properties.columns = propertyValue;
		replaceDesignTimeProperties(properties);
    }

	/**
	 * This method gets the names of the columns to work upon
	 * @return the array of name of the database columns
	 */
    public String[] getColumns() {
		if (debug) System.out.println("RecordDefinition.getColumns()");
		DesignTimeProperties properties = getDesignTimeProperties();
		return properties.columns;
    }

	// RunTimeProperties accessor methods
	
	protected RunTimeProperties getRunTimeProperties() {
		RunTimeProperties properties = null;
		
		if (m_RunTimePropertiesTable.containsKey(getKey())) {
			properties = (RunTimeProperties) m_RunTimePropertiesTable.get(getKey());
		} else {
			properties = new RunTimeProperties();
			m_RunTimePropertiesTable.put(getKey(), properties);
			if (debug) System.out.println(CLASS_NAME + ": m_RunTimePropertiesTable.put("+getKey()+", properties)");
		}
		
		return properties;
	}
	
	protected void replaceRunTimeProperties(RunTimeProperties newProperties) {
		RunTimeProperties oldProperties = getRunTimeProperties();
		oldProperties.connectionManager = newProperties.connectionManager;
		oldProperties.jdbcConnection = newProperties.jdbcConnection;
	}
	
	/**
	 * This method gets the connection manager to use in order to get the connection that is
	 * going to be used to get metadata, navigate, and provide QBE
	 * @return connection manager
	 */
	public ConnectionManager getConnectionManager() {
		if (debug) System.out.println("RecordDefinition.getConnectionManager()");

		RunTimeProperties runTimeProperties = getRunTimeProperties();
		
		// if the connection manager is null, then get it from the ConnectionManagerClassName
		if ( runTimeProperties.connectionManager == null ) {
			if (debug) System.out.println("runTimeProperties.connectionManager == null");
			String className = getConnectionManagerClassName();
			runTimeProperties.connectionManager = ConnectionManager.getManager(className);
			replaceRunTimeProperties(runTimeProperties);
		}

		return(runTimeProperties.connectionManager);
	}	
	
	/**
	 * This method gets the connection to execute their SQL statements of the record DEFINITION
	 * @return connection
	 */
	public Connection getConnection()  {
		if (debug) System.out.println("RecordDefinition.getConnection()");

		RunTimeProperties properties = getRunTimeProperties();
		
		if (properties.jdbcConnection == null) {
			try {
				// the connection is obtained from the connection manager named by the
				// ConnectionManagerClassName property
				ConnectionManager connectionManager = getConnectionManager();
			
				String connectionName = getConnectionName();
				properties.jdbcConnection = connectionManager.getConnectionBean(connectionName);
			
			} catch( SQLException ex ) {
				throw new RuntimeException( ex.getMessage());
			}
			replaceRunTimeProperties(properties);
		}

		if (debug) System.out.println("RD.getConnection() returns URL:" + properties.jdbcConnection.getURL());
		return(properties.jdbcConnection);
	}	
	
	/**
	* Release the held connection if any
	*/
	public void releaseConnection() {
		final String PROC_NAME = "RecordDefinition.releaseConnection()";
		if (debug) System.out.println("<ENTER: >" + PROC_NAME );
		
		if(!Beans.isDesignTime()) {
			
			getConnectionManager().releaseConnection(getConnectionName());
	}
	
	
		if (debug) System.out.println("<END: >" + PROC_NAME );
	}
	
	/** convenience method to get a SQL PreparedStatement */
	protected PreparedStatement prepareStatement( String sql ) throws SQLException {
		JdbcConnection connection = (JdbcConnection) getConnection();
		noConnectionAvailable( connection );
		return connection.prepareStatement( sql );
	}
	
		/** convenience method to get a SQL Statement */
	protected Statement createStatement() throws SQLException {
		JdbcConnection connection = (JdbcConnection) getConnection();
		noConnectionAvailable( connection );
		return connection.createStatement();
	}
	
	/** convenience method to get a DatabaseMetaData */
	protected DatabaseMetaData getDatabaseMetaData() throws SQLException {
		JdbcConnection connection = (JdbcConnection) getConnection();
		noConnectionAvailable( connection );
		return connection.getMetaData();
	}
	
	/**
	 * This method returns if the state of the record is NOTHING
	 * @return boolean value indicating if it is Nothing
	 */    
    public boolean isOperationNothing() {
    	return recordState.getOperation() == 13;
    }
	
	/** Triggers a SQLException if a connection could not be found */
	private void noConnectionAvailable( JdbcConnection con ) throws SQLException {
		final String PROC_NAME  = "RecordDefinition.noConnectionAvailable";
		if (debug) System.out.println( PROC_NAME );
		
		if( con == null ) 
			throw new SQLException( "The connection is closed" );
		}
	
	/** returns the operation needed to save the record
	 * @return operation
	 */	 	 
	public int getOperation() {
		return recordState.getOperation();
	}
	
	/** Sets the Object to be used by the RecordDataModel when a SQL 
	 * adapter is used
	 * @param sqlAdapter non implemented object
	 */ 
	public void setSQLAdapter( Object sqlAdapter ) {
		final String PROCEDURE_NAME = "setSQLAdapter";
		throw new RuntimeException( NOT_APPLY_ERROR + PROCEDURE_NAME );
	}
	
	public void close() {
		try {
			finalize();
		} catch (Throwable e) {
			// ignored
		}
	}
	
	protected void finalize() throws Throwable {
		final String PROC_NAME = "RecordDefinition.finalize()";
		if (debug) System.out.println( "<ENTER:>" + PROC_NAME );
		
		super.finalize();
		
		if (debug) System.out.println( "<END:>" + PROC_NAME );
	}
	
	/**
	 * Retrieves this RecordDefinition's DataModel from an open JDBC Connection (DesignTime).
	 */
	public DataModel getDesignTimeDataModel() {
		final String PROC_NAME = "RecordDefinition.getDesignTimeDataModel()";
		if (debug) System.out.println( "<ENTER:>" + PROC_NAME );
		
		if (!Beans.isDesignTime()) {
			throw new RecordDefinitionException(this, DESIGN_TIME_MESSAGE + PROC_NAME);
		}
		
		DesignTimeProperties properties = getDesignTimeProperties();
		
		JdbcConnection oldJdbcConn = properties.dtJdbcConnection;
		JdbcConnection newJdbcConn = null;
		ConnectionManager connMgr = getDesignTimeConnectionManager();
		if (connMgr != null) {
			ConnectionManager.isDesignTimeOverride = true;
			try {
				newJdbcConn = connMgr.getConnectionBean(getConnectionName());
			
			} catch (SQLException e) {
				newJdbcConn = null;
			}
			ConnectionManager.isDesignTimeOverride = false;
		}
		
		// test for change in database connection
		boolean connChanged = true;
		// to avoid NullPointerExceptions
		if (oldJdbcConn != null && newJdbcConn != null 
			&& newJdbcConn.equals(oldJdbcConn)) {
				connChanged = false;
		}
		
		// cache this
		properties.dtJdbcConnection = newJdbcConn;
		replaceDesignTimeProperties(properties);
		
		if (connChanged || properties.dataModelChanged) {
	    	String sqlText = getSelectSQL() + " WHERE 1 > 2" ;
			fetchDesignTimeData(connMgr, newJdbcConn, sqlText, true, 0);
		}
		
		if (debug) System.out.println( "<END:>" + PROC_NAME );
		return properties.poModel;
	}

	/**
	 * Gets design time data from the database.
	 */
	public Hashtable getDesignTimeData(String whereClause, String[] sortOrder,
		 							   int numRows) 
	{
		final String PROCEDURE_NAME = "getDesignTimeData";
		if (debug) System.out.println( "<ENTER:>" + CLASS_NAME + "." +
				PROCEDURE_NAME + "( " + numRows + " )");
		
		if (!Beans.isDesignTime()) {
			throw new RecordDefinitionException(this, DESIGN_TIME_MESSAGE + PROCEDURE_NAME);
		}
		
		DesignTimeProperties properties = getDesignTimeProperties();
		
		JdbcConnection oldJdbcConn = properties.dtJdbcConnection;
		JdbcConnection newJdbcConn = null;
		ConnectionManager connMgr = getDesignTimeConnectionManager();
		if (connMgr != null) {
			ConnectionManager.isDesignTimeOverride = true;
			try {
				newJdbcConn = connMgr.getConnectionBean(getConnectionName());
			
			} catch (SQLException e) {
				newJdbcConn = null;
			}
			ConnectionManager.isDesignTimeOverride = false;
		}
		
		// test for change in database connection
		boolean connChanged = true;
		// to avoid NullPointerExceptions
		if (oldJdbcConn != null && newJdbcConn != null 
			&& newJdbcConn.equals(oldJdbcConn)) {
				connChanged = false;
		}
		
		// Check SQL statement for changes
		String oldSelectSQL = properties.lastSelectSQL;
		String newSelectSQL = createFinalSelectSQL(whereClause, null, sortOrder);
		// test for changes in the SQL string.
		boolean sqlChanged = true;
		if (oldSelectSQL != null && newSelectSQL != null) {
			if (oldSelectSQL.equals(newSelectSQL)) {
				sqlChanged = false;
			}
		}
		
		// cache these
		properties.dtJdbcConnection = newJdbcConn;
		properties.lastSelectSQL = newSelectSQL;
		replaceDesignTimeProperties(properties);
		
		if (connChanged || sqlChanged || properties.designTimeDataChanged) {
			fetchDesignTimeData(connMgr, newJdbcConn, newSelectSQL, 
								false, numRows);
		}
		
		if (debug) System.out.println( "<END:>" + PROCEDURE_NAME );
		return properties.designTimeData; 
	}




	protected void fetchDesignTimeData(ConnectionManager connMgr, 
			JdbcConnection jdbcConn, String selectSQL, 
			boolean buildModelOnly, int numRows)
	{
		final String PROCEDURE_NAME = "fetchDesignTimeData";
		if (debug) System.out.println( "<ENTER:>" + CLASS_NAME + "." +
				PROCEDURE_NAME);
		
		if (!Beans.isDesignTime()) {
			throw new RecordDefinitionException(this, DESIGN_TIME_MESSAGE + 
												CLASS_NAME + "." +
												PROCEDURE_NAME);
		}
		
		createDummyDesignTimeDataModel();
		
		createDummyDesignTimeResultSet();
		// don't bother to even try to connect in ObjectFinder off-line mode
		
		boolean isOffLine = true;
		
		try {
			Class objFinderClass  = Class.forName("symantec.itools.db.beans.util.ObjectFinder");
			Object objFinder = objFinderClass.newInstance();
			Method method                 = objFinderClass.getMethod("isOffLineMode", null); 			                                                                        
			isOffLine = ((Boolean)method.invoke(objFinder, null)).booleanValue(); 
		} catch (Exception ex) {
			isOffLine = true;
			System.err.println(ex);
			ex.printStackTrace();
		}
		
		if(isOffLine) return;
		
		
		DesignTimeProperties properties = getDesignTimeProperties();
		DataModel model = properties.poModel;
		if (model == null) {
			model = new DataModel();
			model.setTableName(getTableName());
		}
		
		Statement stmt = null;
		ResultSet rs = null;
		
		try {
			if (jdbcConn != null) {
				if (jdbcConn.isConnectionClosed()) {
					jdbcConn.connect();
				}
				stmt = jdbcConn.createStatement();
				rs = jdbcConn.executeQuery(stmt, selectSQL, selectSQL);
				// the ResultSetMetaData object is obtained from the result set
				ResultSetMetaData rsMetaData = rs.getMetaData();
				// this variable holds the total number of columns in the table sent from the UI
				int numCols = rsMetaData.getColumnCount();
				int modelCols = model.getColumnCount();
				boolean needNewDataModel = (numCols != modelCols);
				if (needNewDataModel) {
					model = new DataModel();
					model.setTableName(getTableName());
				}
				String colNames[] = new String[numCols];
				// for every column sent from the UI, its column information data is retrieved
				for( int i = 1; i <= numCols; i++ ) {
					ColumnMetaData colMetaData = null;
					if (needNewDataModel) {
						colMetaData = new ColumnMetaData();
						model.addColumnMetaData(colMetaData);                        
					} else {
						colMetaData = model.getColumnMetaData(i - 1);
					}
					String columnName = "";
					try {
						columnName = rsMetaData.getColumnName(i);
					} catch ( SQLException columnNameException ) {
						columnName = "";
					}
					colNames[i-1] = columnName;
					colMetaData.setColumnName(columnName);
					try {
						int columnType = rsMetaData.getColumnType(i);
						colMetaData.setColumnDataType(columnType);
					} catch ( SQLException ignore ) {
						//can't get data
					}
				}
				if (!buildModelOnly)
					cacheDesignTimeResultSet(rs, colNames, numRows);
			}
		
		} catch(SQLException ex) {
			errorTreaten(ex, PROCEDURE_NAME);
			if (debug) {
				System.err.println(UNEXPECTED_ERROR_MESSAGE + PROCEDURE_NAME);
				ex.printStackTrace();
			}
		
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// throw it away
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					// throw it away
				}
			}
			if (connMgr != null && jdbcConn != null) {
				connMgr.releaseConnection( jdbcConn.getIdentifier() );
			}
		
		}
		
		// cache the new data model
		setDataModel(model);
		properties = getDesignTimeProperties();
		properties.poModel = model;
		properties.dataModelChanged = false;
		replaceDesignTimeProperties(properties);
		
		if (debug) System.out.println( "<END:>" + CLASS_NAME + "." +
			PROCEDURE_NAME);
	}
	
	/**
	 * Caches the model so that some design time data can be 'viewed' later
	 * without dereferencing the model for every row.
	 *
	 */
	protected void createDummyDesignTimeDataModel() {
		DataModel model = new DataModel();
		String tableName = getTableName();
        model.setTableName(tableName);
        String colNames[] = getColumns();
		if (colNames != null) {
		for (int i =0; i < colNames.length; i++) {
			ColumnMetaData colMetaData = new ColumnMetaData();
        	colMetaData.setColumnName(colNames[i]);
			colMetaData.setColumnDataType(Types.VARCHAR);        	 
        	model.addColumnMetaData( colMetaData );
		}
		}
		
		setDataModel(model);

		// cache the dataModel
		DesignTimeProperties properties = getDesignTimeProperties();
		properties.poModel = model;
		properties.dataModelChanged = false;
		replaceDesignTimeProperties(properties);

	}
	
	/**
	 * Caches a placeholder value for every column for design time viewing.
	 *
	 */
	protected void createDummyDesignTimeResultSet() {
		
		Hashtable cache = new Hashtable();
		String colNames[] = getColumns();
		if (colNames != null && colNames.length > 0) {
			for (int i = 0; i < colNames.length; i++) {
				Vector colData = (Vector) cache.get( colNames[i] );
				if (colData == null || colData.size() < 1) {
					colData = new Vector(1);
	   		            colData.addElement("<" + colNames[i] + ">");
		            	cache.put(colNames[i], colData);
				}
			}
		}
		// cache this result set
	 	DesignTimeProperties properties = getDesignTimeProperties();
	 	properties.designTimeData = cache; 
	 	properties.designTimeDataChanged = false; 
	 	replaceDesignTimeProperties(properties);
	}
	
	/**
	 * Caches the selected rows in the result set for design time viewing.
	 *
	 */
	 private void cacheDesignTimeResultSet( ResultSet rs, String[] colNames, int numRows ) {
		String PROC_NAME = "RecordDefinition.cacheDesignTimeResultSet( ResultSet, " + 
							numRows + " )";
		if (debug) System.out.println( "<ENTER:>" + PROC_NAME);
		
		Hashtable cache = new Hashtable();
	 	// Make sure we have a valid select statement and resultSet
	 	// otherwise design time data will be non-existent.
	 	if (rs == null || numRows < 0 || colNames == null || colNames.length == 0) {
	 		// just leave and return an empty hashtable
		} else {
			try{
				for (int col = 0; col < colNames.length; col++) {
					cache.put(colNames[col], new Vector(numRows));
				}
				for (int count = 0; count < numRows && rs.next(); count++) {
					
					for (int col =1; col <= colNames.length; col++) {
						String key = colNames[col-1];
						Object valObj = null;
						try {
							valObj = rs.getObject(col);
							if (rs.wasNull() || valObj == null) {
								valObj = " ";
							} else if (valObj instanceof byte[]) {
								valObj = BINARY_DATA;
							}
							
							valObj = LocalizedValueGenerator.formatValue(valObj);
						} catch(Exception e) {
							valObj = "<" + key + ">";
						}
						Vector columnData = (Vector) cache.get(key);
						if (columnData == null ) columnData = new Vector();
						columnData.addElement(valObj.toString());
						cache.put(key, columnData);
					}
				}
			} catch(Exception ex) {
				if (debug) ex.printStackTrace();
				// we allow this to continue
		}
	}
	
		if (cache == null) cache = new Hashtable();
	
		// Update Properties	
		DesignTimeProperties properties = getDesignTimeProperties();
		properties.designTimeData = cache;
		properties.designTimeDataChanged = false;
		replaceDesignTimeProperties(properties);
		
		if (debug) System.out.println( "<END:>" + PROC_NAME);
	}
	
	/**
	 * Retrieves the appropriate connection manager (at design-time).
	 *		
	 * @return connMgr the ConnectionManager to use at design time 
	 */
	protected ConnectionManager getDesignTimeConnectionManager() {
		final String PROCEDURE_NAME = "getDesignTimeConnectionManager";
		if (debug) System.out.println("<ENTER:>" + CLASS_NAME + "." +
				PROCEDURE_NAME);
			
		ConnectionManager connMgr = null;
		
		try {
			String  connMgrClassName = getConnectionManagerClassName();
			Class   objFinderClass   = Class.forName("symantec.itools.db.beans.util.ObjectFinder");
			Object  objFinder        = objFinderClass.newInstance();
			// Prepare the Method parameters.
			Class parameterTypes [] = new Class [] {
				String.class,
				Boolean.class
			};
			
			Method method                 = objFinderClass.getMethod("getConectionManager", parameterTypes); 
			// Prepare the arguments.
			Object[] args = new Object[] {
				connMgrClassName,
				Boolean.FALSE		
			};                                                                               
			connMgr = (ConnectionManager) method.invoke(objFinder, args);
		} catch (Exception ex) {
			connMgr = null;
			System.err.println(ex);
			ex.printStackTrace();
		}
				
		if (debug) System.out.println("<END:>" + CLASS_NAME + "." +
			PROCEDURE_NAME);
		
		return connMgr;
	}
	
	
	/** Provides an inner class which provides a means of tracking
	 * the structur of the data record. */
	public static class RecordState {

		static class StateException extends RuntimeException {

			private RecordState owner;

			StateException(RecordState owner, String text){
				super(text);
				this.owner = owner;
			}
		}

		RecordState(){
		}

		public static final int ORIGINAL                 = 0;
		public static final int INSERTED                 = 1;
		public static final int MODIFIED                 = 2;
		public static final int DELETED                  = 4;
		public static final int MISPLACED                = 8;
		public static final int INSERTED_MODIFIED        = INSERTED | MODIFIED;
		public static final int INSERTED_DELETED         = INSERTED | DELETED;
		public static final int MODIFIED_DELETED         = MODIFIED | DELETED;
		public static final int INSERTED_MODIFIED_DELETED = INSERTED | MODIFIED |
															DELETED;

		public static final int NUMBER_OF_STATES = 4; //In base 2
		public static final int FIRST_VALUE      = 0;
		public static final int LAST_VALUE       = 15;

		public static final int EXISTING_STATE    = 109;
		public static final int INSERTED_STATE    = 110;
		public static final int MODIFIED_STATE    = 111;
		public static final int DELETED_STATE     = 112;
		public static final int INSERTED_MISPLACED = 113;
		public static final int MODIFIED_MISPLACED = 114;

		int state = ORIGINAL;

		synchronized void reset() {
			state = ORIGINAL;
		}

		public boolean equals(RecordState rs){
				return (rs.state == state);
		
		}

		// returns 13 for nothing, 14 for insert, 15 for update and 16 for delete
		int getOperation() throws StateException {
			int stateWithoutMisplaced;
			int stateRet = 13;
			stateWithoutMisplaced = state >= MISPLACED ? state-MISPLACED : state;
			switch( stateWithoutMisplaced ) {
			case ORIGINAL:
			case INSERTED_DELETED:
			case INSERTED_MODIFIED_DELETED:
				stateRet = 13;
				break;
			case INSERTED :
				stateRet = 14;
				break;
			case INSERTED_MODIFIED:
				stateRet = 14;
				break;
			case DELETED:
			case MODIFIED_DELETED:
				stateRet = 16;
				break;
			case MODIFIED:
				stateRet = 15;
				break;
			default:
				throw new IllegalArgumentException("Invalid call to getOperation()");
			}

			return stateRet;

		}

		synchronized void  setState(int newState) throws StateException {
			int tempState = ORIGINAL;
			if((state&newState)>0)
				return;
			if (state == DELETED && newState == MODIFIED)
				return;
			if((state&MODIFIED) == 0 && newState == MISPLACED)
				throw new StateException(this,
				"Invalid try to set the State of the Record to MISPLACED.");

			tempState = state + newState;
		
			if ( (tempState<=LAST_VALUE) && (tempState >= FIRST_VALUE)){
				state += newState;
				return;

			} else
				// invalid state
				throw new StateException(this, "Invalid try to set the State");
		}

		synchronized void  setStateUndo(int newState) throws StateException {
			int tempState = ORIGINAL;
			if((state&newState)>0){
		tempState = state - newState;
			
				if ( (tempState<=LAST_VALUE) && (tempState >= FIRST_VALUE))
					state = tempState;
				else
					// invalid state
					throw new StateException(this, "Invalid try to set the State");
			}
		}

		boolean isMisplaced(){
			return (state&MISPLACED) > 0;
		}

		int getExternalState(){
			int stateWithoutMisplaced;
			int stateRet;
			stateWithoutMisplaced = state >= MISPLACED ? state-MISPLACED : state;
			switch(stateWithoutMisplaced){
				case ORIGINAL:
					stateRet = EXISTING_STATE;
					break;
				case INSERTED:
					stateRet = INSERTED_STATE;
					break;
				case MODIFIED:
					stateRet = MODIFIED_STATE;
					break;
				case DELETED:
					stateRet = DELETED_STATE;
					break;
				case INSERTED_MODIFIED:
					stateRet = INSERTED_STATE;
					break;
				case INSERTED_DELETED:
					stateRet = DELETED_STATE;
					break;
				case MODIFIED_DELETED:
					stateRet = DELETED_STATE;
					break;
				case INSERTED_MODIFIED_DELETED:
					stateRet = DELETED_STATE;
					break;
				default:
					throw new IllegalArgumentException("Invalid try to call getState");
			}
			return stateRet;
		}
	}

 }
