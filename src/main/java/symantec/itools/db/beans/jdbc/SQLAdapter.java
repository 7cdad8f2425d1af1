/*
 * Runs one SQL text through JDBC as a data-binding bean: its single row of bound values feeds the
 * statement's parameters and receives the values the statement returns. execute gets a
 * JdbcConnection from a ConnectionManager found by class name. It then checks the parameter
 * metadata against the '?' marks, prepares a callable statement, registers and binds parameters,
 * runs the statement and copies returned values back, notifying listeners before and after. The
 * statement, result set and connection are kept between calls. Setters that change the connection,
 * the SQL text or the metadata close the statement, so the next execute rebuilds it. Static
 * helpers convert values to and from JDBC types and check or repair parameter and column names.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.binding.DataSynchronizer;
import symantec.itools.db.beans.binding.MediatorDS;
import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.beans.binding.SingleRowBDSSupport;
import symantec.itools.db.beans.jdbc.event.SQLAdapterEvent;
import symantec.itools.db.beans.jdbc.event.SQLAdapterEventListener;
import symantec.itools.db.beans.util.LocalizedValueGenerator;
import symantec.itools.db.beans.util.LogWindowHelper;

/**
 * This bean's role is to handle the SQL.
 */
public class SQLAdapter extends SingleRowBDSSupport implements Serializable {

  /**
   * Bean property names.
   */
  public static final String PROP_CONN_MGR_CLASS_NAME = "connectionManagerClassName";

  public static final String PROP_CONN_NAME = "connectionName";

  public static final String PROP_SQL_TEXT = "sqlText";

  public static final String PROP_META_DATA = "metaData";

  public static final String PROP_COLUMNS = "columns";

  public static final String PROP_ALIAS_NAME = "aliasName";

  public static final String PROP_AUTO_START = "autoStart";

  public static final String PROP_DATA_ITEM_SYNC = "dataItemSync";

  /**
   * Shared resource bundle and logWindow.
   */
  protected static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();

  /**
   * Bundle used to look up the messages of the SQLAdapterExceptions thrown by createStatement and
   * checkMetaData, keyed by their English text.
   */
  protected static ResourceBundle MyResource = resourceLoader.getBundle();

  /**
   * Shared log sink: execute writes the SQL text to it, and the failing paths write the exception
   * class and message to it before rethrowing.
   */
  protected static LogWindowHelper logWindow = LogWindowHelper.getInstance();

  //--------------------------------------------------------------------------
  // 
  // JavaBeans properties methods
  // 
  //--------------------------------------------------------------------------
  
  protected String connectionManagerClassName = "";
  public synchronized String getConnectionManagerClassName() { 
    return connectionManagerClassName;
  }
  /**
   * Switching the manager class releases the held connection back to the current manager and then
   * drops both. The next execute therefore looks the manager up again, by the new name, in
   * createJdbcConnection. Null is rejected; an empty string is accepted here and only reaches
   * ConnectionManager.getManager later.
   */
  public synchronized void setConnectionManagerClassName(String newClassName) {
    if (newClassName == null)
      throw new IllegalArgumentException("setConnectionManagerClassName( null )");
    // Closed before the release because the statement was prepared on the connection that is about
    // to be handed back.
    closeStatement();                                      // Close an existing statement.
    // If there is a connection from other CM, notify it that we won't use it any longer.
    if ((connectionManager != null) && (jdbcConnection != null))
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());
    jdbcConnection = null;                                  // Invalidate the current connection.
    connectionManager = null;                               // Invalidate the current CM.
    connectionManagerClassName = newClassName;
  }

  protected String connectionName = "";
  public synchronized String getConnectionName() { 
    return connectionName;
  }
  /**
   * Keeps the connection manager but releases and drops the connection, so the next execute asks
   * the same manager for a connection under the new name.
   */
  public synchronized void setConnectionName(String newConnectionName) {
    if (newConnectionName == null)
      throw new IllegalArgumentException("setConnectionName( null )");
    closeStatement();                                      // Close an existing statement.
    // If there is a connection from this CM, notify it that we won't use it any longer.
    if ((connectionManager != null) && (jdbcConnection != null))
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());
    jdbcConnection = null;                                // Invalidate the current connection.
    connectionName = newConnectionName;
  }

  protected String sqlText = "";
  public synchronized String getSQLText() { 
    return sqlText;
  }
  /**
   * A prepared statement is tied to its text, so it is closed here and createStatement prepares
   * the new text on the next execute. metaDataChecked is cleared because the number of '?' marks
   * may have changed.
   */
  public synchronized void setSQLText(String newSQLText) {
    if (newSQLText == null) 
      throw new IllegalArgumentException("setSQLText( null )");
    closeStatement();                                // Close an existing statement.
    sqlText = newSQLText;
    metaDataChecked = false;
  }

  /**
   * Transient, and the initializer of a Serializable class does not run on deserialization, so
   * after that the field is null rather than empty. Entries are matched to '?' marks by their
   * one-based index, not by array position.
   */
  protected transient ParameterMetaData[] metaData = new ParameterMetaData[0];
  public synchronized ParameterMetaData[] getMetaData() {
    return metaData;
  }
  /**
   * Each element is rebuilt with the ParameterMetaData copy constructor into a new array; the
   * result is null when metaData is null.
   */
  public synchronized ParameterMetaData[] getMetaDataCopy() {
    ParameterMetaData[] metaDataCopy = null;
    if (this.metaData != null) {
      metaDataCopy = new ParameterMetaData[metaData.length];
      for (int i = 0; i < metaData.length; i++)
        metaDataCopy[i] = new ParameterMetaData(metaData[i]);
      return metaDataCopy;
    }
    return metaDataCopy;
  }
  /**
   * Replaces the whole array as given, without copying it. The bound values are reset to each
   * entry's default value, in array order, before triggerUI is called. The statement is closed and
   * validation is cleared first, because index and data-type changes alter what createStatement
   * and registerOutParameters would do.
   */
  public synchronized void setMetaData(ParameterMetaData[] newMetaData) {
    if (newMetaData == null)
      throw new IllegalArgumentException("setMetaData( null )");
    closeStatement();                                    // close an existing statement;
    metaData = newMetaData;
    metaDataChecked = false;
    // Initialize the values with the parameters' default values.
    Object[] defaultValues = null;
    if (metaData != null) {
      defaultValues = new Object[metaData.length];
      for (int i = 0; i < metaData.length; i++)
        defaultValues[i] = metaData[i].getDefaultValue();
    }
    setValues(defaultValues);
    triggerUI();
  }
  public synchronized ParameterMetaData getMetaData(int index) {
    return metaData[index];
  }
  /**
   * Replaces one entry and resets only that position's bound value to its default. The array is
   * not grown: an index outside it throws ArrayIndexOutOfBoundsException, after the statement has
   * already been closed.
   */
  public synchronized void setMetaData(int index, ParameterMetaData newMetaData) {
    if (newMetaData == null)
      throw new IllegalArgumentException("setMetaData( " + index + ", null )");
    closeStatement();
    metaData[index] = newMetaData;
    metaDataChecked = false;
    Object defaultValue = null;
    if (metaData[index] != null)
      defaultValue = metaData[index].getDefaultValue();
    setValues(index, defaultValue);
    triggerUI();
  }

  /**
   * Pairs of source and target data-item names; the code here only stores them, hands them out and
   * copies them. Transient, so null after deserialization.
   */
  protected transient DataSynchronizer[] dataItemSync = new DataSynchronizer[0];
  public synchronized DataSynchronizer[] getDataItemSync() { 
    return dataItemSync;
  }
  /**
   * Builds new DataSynchronizer objects from new String copies of each source and target name. The
   * result is null when the field is null.
   */
  public synchronized DataSynchronizer[] getDataItemSyncCopy() { 
    DataSynchronizer[] dataItemSyncCopy = null;
    if (dataItemSync != null) {
      dataItemSyncCopy = new DataSynchronizer[dataItemSync.length];
      for (int i = 0; i < dataItemSync.length; i++) {
        String source = new String(dataItemSync[i].getSourceDataItem());
        String target = new String(dataItemSync[i].getTargetDataItem());
        dataItemSyncCopy[i] = new DataSynchronizer(source, target);
      }
      return dataItemSyncCopy;
    }
    return dataItemSyncCopy;
  }
  /**
   * Stored as given, and the statement is left open because the pairs take no part in building or
   * running it.
   */
  public synchronized void setDataItemSync(DataSynchronizer[] dataItemSync) {
    if (dataItemSync == null)
      throw new IllegalArgumentException("setDataItemSync( null )");
    this.dataItemSync = dataItemSync;
  }
  public synchronized DataSynchronizer getDataItemSync(int index) { 
    return dataItemSync[index];
  }
  public synchronized void setDataItemSync(int index, DataSynchronizer dataItemSync) {
    if (dataItemSync == null)
      throw new IllegalArgumentException("setDataItemSync( " + index + ", null )");
    this.dataItemSync[index] = dataItemSync;
  }
  
  /**
   * Names for the ResultSet columns; checkMetaData requires them to be unique Java identifiers.
   * setColumns does not clear metaDataChecked, so a new set of names is validated only after
   * setSQLText or setMetaData clears the flag.
   */
  protected transient String[] columns = new String[0];
  public synchronized String[] getColumns() { 
    return columns;
  }
  /**
   * Copies each name into a new String; the result is null when columns is null, as it is after
   * deserialization.
   */
  public synchronized String[] getColumnsCopy() { 
    String[] columnsCopy = null;
    if (columns != null) {
      columnsCopy = new String[columns.length];
      for (int i = 0; i < columns.length; i++)
        columnsCopy[i] = new String(columns[i]);
      return columnsCopy;
    }
    return columnsCopy;
  }
  public synchronized void setColumns(String[] newColumns) {
    if (newColumns == null)
      throw new IllegalArgumentException("setColumns( null )");
    columns = newColumns;
  }
  public synchronized String getColumns(int index) { 
    return columns[index];
  }
  public synchronized void setColumns(int index, String newColumnName) {
    if (newColumnName == null)
      throw new IllegalArgumentException("setColumns( " + index + ", null )");
    columns[index] = newColumnName;
  }

  protected String aliasName = ""; 
  public synchronized String getAliasName() {
    return aliasName;
  }
  /**
   * At run time, setting the alias triggers prepareAndExecute, which validates the metadata, binds
   * this bean on the data bus under the alias and may execute. In a design environment only the
   * name is stored. The name is assigned first, so it stays set even when validation or execution
   * throws.
   */
  public synchronized void setAliasName(String newAliasName) throws SQLAdapterException, SQLException {
    if (newAliasName == null)
      throw new IllegalArgumentException("setAliasName( null )");
    aliasName = newAliasName;                       // we always have to set the Alias name
    if (!Beans.isDesignTime())
      prepareAndExecute();
  }
  /**
   * Stores the alias without validating, binding or executing; a later prepareAndExecute or
   * execute uses it.
   */
  public synchronized void setAliasNameOnly(String newAliasName) {
    if (newAliasName == null)
      throw new IllegalArgumentException("setAliasNameOnly( null )");
    aliasName = newAliasName;                       // we always have to set the Alias name
  }

  /**
   * When true, prepareAndExecute runs the statement right after binding; execute can still be
   * called directly either way.
   */
  protected boolean autoStart = false;
  public synchronized void setAutoStart(boolean autostart) {
    this.autoStart = autostart;
  }
  public synchronized boolean getAutoStart() {
    return autoStart;
  }

  protected transient ConnectionManager connectionManager;
  /**
   * Connection obtained from connectionManager under connectionName. Each setter that replaces or
   * drops it, and close, first hands its identifier back through releaseConnection while a manager
   * is held.
   */
  protected transient JdbcConnection jdbcConnection;
  
  public synchronized ConnectionManager getConnectionManager() {
    return connectionManager;
  }
  /**
   * Uses the same release-then-replace order as setConnectionManagerClassName but takes a manager
   * object; connectionManagerClassName is left as it was.
   */
  protected synchronized void setConnectionManager(ConnectionManager newConnectionManager) {
    closeStatement();                                      // Close an existing statement.
    // If there is a connection from other CM, notify it that we won't use it any longer.
    if ((connectionManager != null) && (jdbcConnection != null))
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());
    jdbcConnection = null;                                  // Invalidate the current connection.
    connectionManager = newConnectionManager;
  }

  public synchronized JdbcConnection getJdbcConnection() {
    return jdbcConnection;
  }
  /**
   * Releases the previous connection to the current manager before storing the new one. execute
   * calls this with a freshly created connection when none is held.
   */
  protected synchronized void setJdbcConnection(JdbcConnection newJdbcConnection) {
    closeStatement();                                      // Close an existing statement.
    // If there is a connection from this CM, notify it that we won't use it any longer.
    if ((connectionManager != null) && (jdbcConnection != null))
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());
    jdbcConnection = null;
    jdbcConnection = newJdbcConnection;
  }

  protected transient boolean metaDataChecked = false;
  /**
   * Cleared by closeStatement and createStatement, so each new statement gets its output
   * registrations before the first execute on it.
   */
  protected transient boolean outParametersRegistered = false;
  protected transient Name bindName;
  /**
   * Created on demand by createStatement and reused by later execute calls until closeStatement
   * discards it.
   */
  protected transient Statement statement;
  protected transient ResultSet currentResultSet;
  /**
   * When true, getResultSet returns currentResultSet, the set captured right after execute,
   * instead of asking the statement again.
   */
  protected transient boolean resultSetCached;
  
  // Registered SQLAdapterEvent listeners.
  protected Vector listenersSQLAdapterEvent;
  // Change Support objects.
  protected java.beans.PropertyChangeSupport changeSupport;
  /**
   * Created on the first vetoable listener registration, like changeSupport for property
   * listeners.
   */
  protected java.beans.VetoableChangeSupport vetoableChangeSupport;

  //--------------------------------------------------------------------------
  // 
  // Constructors.
  // 
  //--------------------------------------------------------------------------
  
  public SQLAdapter() {
  }

  /**
   * Each convenience constructor chains to the shorter one and then calls the matching setter, so
   * a null argument throws IllegalArgumentException just as the setter does.
   */
  public SQLAdapter( String connectionManagerClassName, String connectionName ) {
    this();
    setConnectionManagerClassName(connectionManagerClassName);
    setConnectionName(connectionName);
  }

  public SQLAdapter( String connectionManagerClassName, String connectionName, String sqlText ) {
    this( connectionManagerClassName, connectionName );
    setSQLText( sqlText );
  }

  public SQLAdapter( String connectionManagerClassName, String connectionName, String sqlText, ParameterMetaData[] metaData ) {
    this( connectionManagerClassName, connectionName, sqlText );
    // Besides storing the metadata, this initializes the bound values to the parameters' default
    // values.
    setMetaData( metaData );
  }

  public SQLAdapter( String connectionManagerClassName, String connectionName, String sqlText, ParameterMetaData[] metaData, String[] columns ) {
    this( connectionManagerClassName, connectionName, sqlText, metaData );
    setColumns( columns );
  }

  //--------------------------------------------------------------------------
  // 
  // Methods.
  // 
  //--------------------------------------------------------------------------
  
  /**
   * Execute the statement, keep its ResultSet (if any) and copy the values
   * of the parameters returned by the statement into the bound values.
   */
  public synchronized void execute() throws SQLException {
    // Starts false, so the before event always reports no result set; the after event carries the
    // value returned by the statement.
    boolean isResultSet = false;
    // Fired before setInParameters reads the bound values, so any change a listener makes to them
    // is what gets bound.
    fireBeforeExecute(new SQLAdapterEvent(this, SQLAdapterEvent.SQL_EXECUTING, isResultSet));
    try {
      // Only the previous result set is closed; the statement is kept and reused with its
      // registrations.
      closeCurrentResultSet();
      // Check whether we have a live connection.
      if (jdbcConnection == null) {
        JdbcConnection conn = createJdbcConnection();    // It throws proper exceptions.
        setJdbcConnection(conn);   // It invalidates the statements.
      }
      // A held connection may have been closed since it was obtained, so it is reopened before
      // validation and before preparing the statement.
      if (jdbcConnection.isConnectionClosed())
        jdbcConnection.connect();
      //Ensure we can try to prepare a statement.
      checkMetaData();
      // Create the statement.
      createStatement();
      // Register the out params.
      registerOutParameters();
      // Set the in params.
      setInParameters();
      // Debug
      logWindow.displayMsgToLog("SQL", createDisplaySQL());
      // createStatement builds the statement with prepareCall, so it is a PreparedStatement and
      // runs with the parameters bound above. The execute(sqlText) branch serves only a statement
      // of another kind.
      if (statement instanceof PreparedStatement) {
        PreparedStatement pstmt = (PreparedStatement)statement;
        isResultSet = pstmt.execute();
      } else
        isResultSet = statement.execute(sqlText);

      // Only the first result is captured here; later results are reached through getMoreResults
      // and then getResultSet.
      if (isResultSet) {
        currentResultSet = statement.getResultSet();
        resultSetCached = true;
      }
      // Returned values are stored by metadata position i, not by '?' index, and triggerUI is
      // called once after all of them are stored.
      if ((metaData != null) && (metaData.length > 0)) {
        int numParams = metaData.length;
        for (int i = 0; i < numParams; i++) {
          ParameterMetaData paramMD = metaData[i];
          int paramType = paramMD.getType();
          // Parameter types that carry a value back from the statement.
          if ((paramType == DatabaseMetaData.procedureColumnInOut) || 
              (paramType == DatabaseMetaData.procedureColumnOut) ||
              (paramType == DatabaseMetaData.procedureColumnReturn) ) {
            Object newValue = getOutParameter(paramMD.getIndex(), paramMD.getDataType(), paramMD.getScale());
            setValues(i, newValue);
          }
        }
        triggerUI();
      }
    } catch (SQLException ex) {
      // Logged and rethrown, so on failure fireAfterExecute is not reached and no after event is
      // sent.
      logWindow.displayMsgToLog(ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
    fireAfterExecute(new SQLAdapterEvent(this, SQLAdapterEvent.SQL_EXECUTED, isResultSet));
  }

  /**
   * This method should be called after execute to get the results (if any).
   */
  public synchronized ResultSet getResultSet() throws SQLException {
    // Right after execute the cached set is returned. Once getMoreResults has cleared the flag,
    // the statement is asked for its current result, which JDBC gives as null when that result is
    // an update count or no results are left.
    try {
      if (!resultSetCached)
        currentResultSet = statement.getResultSet();
      return currentResultSet;
    } catch (SQLException ex) {
      logWindow.displayMsgToLog(ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
  }
  
  /**
   * This method should be called after execute to get the update count of the
   * current result, as reported by the statement.
   */
  public synchronized int getUpdateCount() throws SQLException {
    try {
      // Follows JDBC: -1 when the current result is a ResultSet or there are no more results. It
      // needs a statement, so it is only meaningful after execute.
      return statement.getUpdateCount();
    } catch (SQLException ex) {
      logWindow.displayMsgToLog(ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
  }

  /**
   * This method returns true if the next value in this SQLAdapter is a ResultSet.
   */
  public synchronized boolean getMoreResults() throws SQLException {
    try {
      // Clearing the flag first makes the next getResultSet ask the statement for the new current
      // result; by JDBC rules, getMoreResults also closes any ResultSet already taken from this
      // statement.
      resultSetCached = false;
      return statement.getMoreResults();
    } catch (SQLException ex) {
      logWindow.displayMsgToLog(ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
  }

  /**
   * This method closes the statement, releases the connection
   * and null-izes the connection references.
   */
  public synchronized void close() {
    // Releases in the same order as the setters: statement first, then the connection back to its
    // manager. Unlike the name setters it keeps the stored names, so the next execute builds a new
    // manager and connection from them.
    closeStatement();
    if ((connectionManager != null) && (jdbcConnection != null))
      connectionManager.releaseConnection(jdbcConnection.getIdentifier());
    jdbcConnection = null;
    connectionManager = null;
  }

  /**
   * Runs close when the bean is garbage-collected, so an abandoned bean still gives its connection
   * back, at a time the collector chooses.
   */
  protected void finalize() throws Throwable {
    // close all
    close();
  }

  /**
   * Counts every '?' character in sqlText without parsing quotes or comments, so a '?' inside a
   * string literal counts as well. For "{call p(?, ?)}" it returns 2; for empty text it returns 0.
   */
  public synchronized int getQuestionmarksCount() {
    int retValue = 0;
    if ((sqlText == null) || (sqlText.length() <= 0))
      return retValue;
    int strLen = sqlText.length();
    for (int i = 0; i < strLen; i++)
      if (sqlText.charAt(i) == '?')
        retValue++;
    return retValue;
  }

  /**
   * Builds the logged form of the SQL by replacing each '?' with the current value of the metadata
   * entry whose index equals the mark's position. IN and INOUT entries show their value or <null>;
   * other types keep the '?'. With an IN entry at index 1 holding 42, "{call p(?)}" becomes "{call
   * p(42)}". Any exception is swallowed and the text built so far is returned, so logging cannot
   * stop execute.
   */
  protected synchronized String createDisplaySQL() {
    StringBuffer displaySQL = new StringBuffer();
    try {
      if ((sqlText != null) && (sqlText.length() > 0)) {
        int strLen = sqlText.length();
        int questionIndex = 0;
        for (int i = 0; i < strLen; i++) {
          char ch = sqlText.charAt(i);
          if (ch == '?') {
            questionIndex++;
            int paramIndex = 0;
            // When several entries share an index the last one wins; when none matches, entry 0 is
            // used.
            for (int ii = 0; ii < metaData.length; ii++) {
              if (questionIndex == metaData[ii].getIndex())
         paramIndex = ii;
            }
            int paramType = metaData[paramIndex].getType();
            if ((paramType == DatabaseMetaData.procedureColumnIn) || (paramType == DatabaseMetaData.procedureColumnInOut)) {
              Object paramValue = getValues(paramIndex);
              if (paramValue == null)
         displaySQL.append("<null>");
              else
                displaySQL.append(paramValue.toString());
            } else
              displaySQL.append(ch);
          } else
            displaySQL.append(ch);
        }
      }
    } catch (Exception e) {} // exceptions are ignored
    return displaySQL.toString();
  }

  /**
   * Closes the result set before its statement. Close failures are printed to System.err and not
   * rethrown, so the setters and close cannot fail here.
   */
  public synchronized void closeStatement() {
    closeCurrentResultSet();
    if (statement != null) {
      try { statement.close(); } catch (SQLException ex) { 
        System.err.println(ex);
      }
    }
    statement = null;
    // Forces registerOutParameters to register again on whichever statement createStatement builds
    // next.
    outParametersRegistered = false;
  }

  /**
   * Leaves currentResultSet null and the cache flag false, so a second call does nothing.
   */
  public synchronized void closeCurrentResultSet() {
    if (currentResultSet != null) {
      try { currentResultSet.close(); } catch (SQLException ex) { 
        System.err.println(ex);
      }
    }
    currentResultSet = null;
    resultSetCached = false;
  }

  /**
   * Registers each INOUT, OUT or return entry as an output of the callable statement, at its
   * one-based index and with its JDBC data type. DECIMAL and NUMERIC also pass the scale, the
   * number of digits after the decimal point the driver is asked to return. It must follow
   * createStatement; the flag makes repeated execute calls on the same statement skip it.
   */
  protected synchronized void registerOutParameters() throws SQLException {
    // Check if already done.
    if (outParametersRegistered)
      return;
    // With no metadata there is nothing to register; marking it done saves the check on later
    // calls.
    if ((metaData == null) || (metaData.length == 0)) {
      outParametersRegistered = true;
      return;
    }
    for (int i = 0; i < metaData.length; i++) {
      ParameterMetaData paramMD = metaData[i];
      int paramType = paramMD.getType();
      if ((paramType == DatabaseMetaData.procedureColumnInOut) || 
          (paramType == DatabaseMetaData.procedureColumnOut) ||
          (paramType == DatabaseMetaData.procedureColumnReturn) ) {
        // The cast holds for statements from createStatement, which uses prepareCall.
        CallableStatement cstmt = (CallableStatement) statement;
        int paramDataType = paramMD.getDataType();
        switch (paramDataType) {
          case java.sql.Types.DECIMAL:
          case java.sql.Types.NUMERIC:
            cstmt.registerOutParameter(paramMD.getIndex(), paramDataType, paramMD.getScale());
          break;
          default:
            cstmt.registerOutParameter(paramMD.getIndex(), paramDataType);
          break;
        }
      }
    }
    outParametersRegistered = true;
  }

  /**
   * Binds the current values of the IN and INOUT parameters to the statement.
   */
  protected synchronized void setInParameters() throws SQLException {
    // IN and INOUT are bound; INOUT was also registered as an output, so its value goes in and
    // comes back. Each value is read from the position of its entry in the metadata array, where
    // setMetaData and the out parameters keep it.
    if (metaData != null) {
      int numParams = metaData.length;
      for (int i = 0; i < numParams; i++) {
        ParameterMetaData param = metaData[i];
        int paramType = param.getType();
        if ((paramType == DatabaseMetaData.procedureColumnIn) || (paramType == DatabaseMetaData.procedureColumnInOut)) {
          int paramIndex = param.getIndex();
          Object value = getValue(0, i);
          setInParameter(paramIndex, param.getDataType(), value, param.getScale());
        }
      }
    }
  }

  /**
   * Binds one value on the current statement through the static converter below, so the statement
   * must already exist.
   */
  protected synchronized void setInParameter(int index, int dataType, Object value, int scale) 
    throws SQLException {
    PreparedStatement pstmt = (PreparedStatement) statement;
    setInParameter(pstmt, index, dataType, value, scale);
  }

  /**
   * Reads one returned value from the current statement through the static converter, so it only
   * works after execute on a statement from prepareCall.
   */
  protected synchronized Object getOutParameter(int index,int dataType,int scale) 
    throws SQLException {
    CallableStatement cstmt = (CallableStatement) statement;
    return getOutParameter(cstmt, index, dataType, scale);
  }

  /**
   * Binds this bean under a Name built from the alias and the parameter names, with a new
   * MediatorDS. With no parameters createBindName returns null and the bean stays unbound.
   * prepareAndExecute calls this after checkMetaData, so the names have been checked as unique
   * Java identifiers by then.
   */
  protected void registerOnDataBus() {
    bindName = createBindName();
    if (bindName != null) {
      MediatorDS medDS = new MediatorDS();
      setMediatorDS(medDS);
      setDataBinding(bindName);
      triggerUI();
    }
  }

  /**
   * For alias "orders" and parameters named id and qty it yields new Name("orders", "id,qty"); it
   * is null when there are no parameters.
   */
  public Name createBindName() {
    Name newBindName = null;
    String paramNamesList = getParamNamesList();
    if ((paramNamesList != null) && (paramNamesList.length() > 0))
      newBindName = new Name(aliasName, paramNamesList);
    return newBindName;
  }

  /**
   * Joins the parameter names with commas and no spaces, in metadata order. The last name is
   * appended outside the loop, so no trailing comma appears: one parameter id gives "id". Null or
   * empty metadata gives null.
   */
  protected String getParamNamesList() {
    if ((metaData != null) && (metaData.length > 0)) {
      int paramCount = metaData.length;
      StringBuffer paramNames = new StringBuffer();
      for (int i = 0; i < paramCount - 1; i++) {
        ParameterMetaData param = metaData[i];
        paramNames.append(param.getName());
        paramNames.append(",");
      }
      ParameterMetaData param = metaData[paramCount - 1];
      paramNames.append(param.getName());
      return paramNames.toString();
    }
    return null;
  }

  /**
   * Reuses an existing statement. Otherwise it needs a connection and non-empty SQL, reopens a
   * closed connection, and prepares the text with prepareCall, giving the CallableStatement that
   * registerOutParameters and getOutParameter cast to.
   */
  protected synchronized void createStatement() throws SQLAdapterException, SQLException {
    if (statement != null)
      return;
    if (jdbcConnection == null)
      throw new SQLAdapterException(MyResource.getString("There is no JdbcConnection"), SQLAdapterException.CODE_NO_JDBC_CONNECTION);
    if ((sqlText == null) || (sqlText.length() == 0))
      throw new SQLAdapterException(MyResource.getString("There is no SQL text"), SQLAdapterException.CODE_NO_SQL_TEXT);
    if (jdbcConnection.isConnectionClosed())
      jdbcConnection.connect();
    if (statement != null) {
      statement.close();
      statement = null;
    }
    statement = jdbcConnection.prepareCall(sqlText);
    // The new statement has no outputs registered yet.
    outParametersRegistered = false;
  }

  /**
   * Validates the configuration before a statement is built. The number of '?' marks must equal
   * the metadata length, and the indices must cover 1 to n once each. checkType is called on each
   * entry, and parameter and column names must be unique Java identifiers. Skipped in a design
   * environment, and after a successful run until metaDataChecked is cleared. Each failure is
   * logged and rethrown as a SQLAdapterException with its own code.
   */
  protected synchronized void checkMetaData() throws SQLAdapterException {
    if (Beans.isDesignTime())
      return;
    if (metaDataChecked)
      return;
    try {
      int questionmarks = getQuestionmarksCount();
      if (questionmarks != 0) {
        // If we have at least one '?' the meta data should contain the data types.
        if (questionmarks != metaData.length)
          throw new SQLAdapterException(MyResource.getString("The number of '?' in the SQL text does not match the number of parameters in the meta data"), 
            SQLAdapterException.CODE_INVALID_PARAMETERS_NUMBER);
        // paramSequence[k] records that some entry claims index k + 1. With three marks and
        // indices 1, 3, 3, slot 1 stays false and the loop below reports it.
        boolean[] paramSequence = new boolean[metaData.length];
        for (int i = 0; i < metaData.length; i++) {
          // Rejects an index above the entry count before it is used as an array position.
          if (metaData[i].getIndex() > metaData.length)
            throw new SQLAdapterException(MyResource.getString("There is a parameter with an index greater than the total number of parameters"), 
              SQLAdapterException.CODE_INVALID_PARAMETER_INDEX);
          paramSequence[metaData[i].getIndex() - 1] = true;
          metaData[i].checkType();
        }
        // now check the sequence's complitness
        for (int i = 0; i < metaData.length; i++)
          if (!paramSequence[i])
            throw new SQLAdapterException(MyResource.getString("There is no metadata for the parameter with index: ") + Integer.toString(i) , 
                                                                SQLAdapterException.CODE_MISSING_PARAMETER);
        // Now check if the indices are unique!!!
        if (metaData.length > 1) {
          // Compares every pair of entries once by index.
          for (int i = 0; i < (metaData.length - 1); i++) {
            ParameterMetaData paramI = metaData[i];
            for (int j = i + 1; j < metaData.length; j++) {                       
              ParameterMetaData paramJ = metaData[j];
              if (paramI.getIndex() == paramJ.getIndex())                    
                throw new SQLAdapterException(MyResource.getString("Duplicated parameter's indeces"), SQLAdapterException.CODE_PARAMETER_INDEX_DUPLICATION);
            }    
          }
        }
        // Check whether all param names are supported.
        int paramNameSupport = areParamNamesSupported(metaData);
        // The result is the array position of the first bad name; the message reports that entry's
        // SQL index instead.
        if (paramNameSupport != PARAM_NAMES_SUPPORTED)
          throw new SQLAdapterException(MyResource.getString("The name of a parameter is not supported (not a Java identifier)."
                  + " The parameter index is: ") + metaData[paramNameSupport].getIndex(), SQLAdapterException.PARAMETER_NAME_NOT_SUPPORTED);
        // Check whether all param names are unique.
        if (areParamNamesUnique(metaData) == false)
          throw new SQLAdapterException(MyResource.getString("The parameter names must be unique."), SQLAdapterException.CODE_NOT_UNIQUE_PARAMETER_NAMES);
        // Check whether all column names are supported.
        int columnNameSupport = areColumnNamesSupported(columns);
        // Here the result is the array position of the first bad column name, which the message
        // reports directly.
        if (columnNameSupport != COLUMN_NAMES_SUPPORTED)
          throw new SQLAdapterException(MyResource.getString("The name of a ResultSet column is not supported (not a Java identifier)."
                  + " The column index is: ") + columnNameSupport, SQLAdapterException.COLUMN_NAME_NOT_SUPPORTED);
        // Check whether all column names are unique.
        if (areColumnNamesUnique(columns) == false)
          throw new SQLAdapterException(MyResource.getString("The ResultSet column names must be unique."), SQLAdapterException.CODE_NOT_UNIQUE_COLUMN_NAMES);
      } else { //if there is no question marks
        // There shouldn't be any parameter meta data.
        if ((metaData != null) && (metaData.length != 0))
          throw new SQLAdapterException(MyResource.getString("The number of '?' in the SQL text does not match the number of parameters in the meta data"), 
            SQLAdapterException.CODE_INVALID_PARAMETERS_NUMBER);
        // Check whether all column names are supported.
        int columnNameSupport = areColumnNamesSupported(columns);
        // Without marks the metadata must be null or empty, and only the result-column names
        // remain to check.
        if (columnNameSupport != COLUMN_NAMES_SUPPORTED)
          throw new SQLAdapterException(MyResource.getString("The name of a ResultSet column is not supported (not a Java identifier)."
            + " The column index is: ") + columnNameSupport, SQLAdapterException.COLUMN_NAME_NOT_SUPPORTED);
        // Check whether all column names are unique.
        if (areColumnNamesUnique(columns) == false)
          throw new SQLAdapterException(MyResource.getString("The ResultSet column names must be unique."), SQLAdapterException.CODE_NOT_UNIQUE_COLUMN_NAMES);
      }
    } catch (SQLAdapterException ex) {
      logWindow.displayMsgToLog(ex.getClass().getName(), ex.getMessage());
      throw ex;
    }
    // Reached only when no check threw, so a failing configuration is checked again on the next
    // call.
    metaDataChecked = true;
  }
  
  /**
   * Looks up the manager by connectionManagerClassName only when none is held, installing it
   * through setConnectionManager. It then asks that manager for the connection registered under
   * connectionName; execute stores the result with setJdbcConnection.
   */
  protected JdbcConnection createJdbcConnection() throws SQLException {
    if (connectionManager == null) {
      ConnectionManager connMgr = ConnectionManager.getManager(connectionManagerClassName);
      setConnectionManager(connMgr);
    }
    return connectionManager.getConnectionBean(connectionName);
  }

  /**
   * checkMetaData runs before registerOnDataBus, so the bind name is built from validated
   * parameter names. triggerUI runs after binding and before any execution, and execution happens
   * only when autoStart is set.
   */
  protected void prepareAndExecute() throws SQLAdapterException, SQLException {
    checkMetaData();
    registerOnDataBus();
    triggerUI();
    // Check if we should execute.
    if (autoStart)
      execute();
  }

  //--------------------------------------------------------------------------
  // 
  // SQLAdapterEvent handling methods.
  // 
  //--------------------------------------------------------------------------
  
  public synchronized void addSQLAdapterEventListener(SQLAdapterEventListener listener) {
    // The Vector is created on the first registration. A listener added twice is kept twice and
    // called twice per event.
    if ( listenersSQLAdapterEvent == null )
      listenersSQLAdapterEvent = new Vector();
    listenersSQLAdapterEvent.addElement(listener);
  }

  public synchronized void removeSQLAdapterEventListener(SQLAdapterEventListener listener) {
    if (listenersSQLAdapterEvent == null)
      return;
    // removeElement drops only the first occurrence of a listener added more than once.
    listenersSQLAdapterEvent.removeElement(listener);
  }

  /**
   * Copies the listener list under the lock and calls the listeners from the copy, so a listener
   * that adds or removes listeners during dispatch changes only later events.
   */
  public void fireAfterExecute(SQLAdapterEvent evt) {
    Vector targets;
    synchronized (this) {
      if (listenersSQLAdapterEvent == null)
        return;
      // Make a copy of the listener list.
      targets = (Vector) listenersSQLAdapterEvent.clone();
    }
    for (int i = 0; i < targets.size(); i++) {
      SQLAdapterEventListener target = (SQLAdapterEventListener) targets.elementAt(i);
      target.afterExecute(evt);
    }
  }
  
  /**
   * Same copy-then-dispatch pattern as fireAfterExecute; execute calls it before any connection or
   * statement work.
   */
  public void fireBeforeExecute(SQLAdapterEvent evt) {
    Vector targets;
    synchronized (this) {
      if (listenersSQLAdapterEvent == null)
        return;
      // Make a copy of the listener list.
      targets = (Vector) listenersSQLAdapterEvent.clone();
    }
    for (int i = 0; i < targets.size(); i++) {
      SQLAdapterEventListener target = (SQLAdapterEventListener) targets.elementAt(i);
      target.beforeExecute(evt);
    }
  }

  //--------------------------------------------------------------------------
  // 
  // Property Change Support Methods.
  // 
  //--------------------------------------------------------------------------

  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // No support object exists until the first listener registers, so firing before then does
    // nothing.
    if ( changeSupport == null )
      return;
    changeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * The support object is created on the first registration, with this bean as the event source.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    if ( changeSupport == null )
      changeSupport = new java.beans.PropertyChangeSupport(this);
    changeSupport.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    if ( changeSupport == null )
      return;
    changeSupport.removePropertyChangeListener(listener);
  }

  //--------------------------------------------------------------------------
  // 
  // Property Vetoable Support Methods.
  // 
  //--------------------------------------------------------------------------

  protected void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {
    // A PropertyVetoException from a listener passes up to the caller. With no listener ever
    // registered, it returns without firing.
    if ( vetoableChangeSupport == null )
      return;
    vetoableChangeSupport.fireVetoableChange(propertyName, oldValue, newValue);
  }

  public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener listener) {
    if ( vetoableChangeSupport == null)
      vetoableChangeSupport = new java.beans.VetoableChangeSupport(this);
    vetoableChangeSupport.addVetoableChangeListener(listener);
  }

  public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener listener) {
    if ( vetoableChangeSupport == null)
      return;
    vetoableChangeSupport.removeVetoableChangeListener(listener);
  }

  //--------------------------------------------------------------------------
  // 
  // Utility methods for handling the metaData.
  // 
  //--------------------------------------------------------------------------
  
  public static ParameterMetaData[] getParamsMetaData(ParameterMetaData[] mixedMetaData) {
    // Returns the entries that are not result columns, in input order, as a new array. Null or
    // empty input gives a zero-length array, never null.
    ParameterMetaData[] paramsMetaData = new ParameterMetaData[0];
    if ((mixedMetaData == null) || (mixedMetaData.length <= 0))
      return paramsMetaData; 
    Vector paramsMD = new Vector();
    for (int i = 0; i < mixedMetaData.length; i++) {
      if (mixedMetaData[i].getType() != DatabaseMetaData.procedureColumnResult)
        paramsMD.addElement(mixedMetaData[i]);
    }
    paramsMetaData = new ParameterMetaData[paramsMD.size()];
    // copyInto runs only when there is something to copy; otherwise the zero-length array is
    // returned.
    if (paramsMetaData.length > 0)
      paramsMD.copyInto(paramsMetaData);
    return paramsMetaData;
  }
  
  /**
   * Keeps only IN and INOUT, the set setInParameters binds. For IN, result, INOUT and OUT entries
   * it returns the first and third.
   */
  public static ParameterMetaData[] getInParamsMetaData(ParameterMetaData[] mixedMetaData) {
    ParameterMetaData[] inParamsMetaData = new ParameterMetaData[0];
    if ((mixedMetaData == null) || (mixedMetaData.length <= 0))
      return inParamsMetaData; 
    Vector inParamsMD = new Vector();
    for (int i = 0; i < mixedMetaData.length; i++) {
      int paramType = mixedMetaData[i].getType();
      if ((paramType == DatabaseMetaData.procedureColumnIn) || (paramType == DatabaseMetaData.procedureColumnInOut)) 
        inParamsMD.addElement(mixedMetaData[i]);
    }
    inParamsMetaData = new ParameterMetaData[inParamsMD.size()];
    if (inParamsMetaData.length > 0)
      inParamsMD.copyInto(inParamsMetaData);
    return inParamsMetaData;
  }
  
  /**
   * Keeps only result columns, so together with getParamsMetaData it splits a mixed array into two
   * parts that cover every entry once.
   */
  public static ParameterMetaData[] getRSColumnsMetaData(ParameterMetaData[] mixedMetaData) {
    ParameterMetaData[] columnsMetaData = new ParameterMetaData[0];
    if ((mixedMetaData == null) || (mixedMetaData.length <= 0))
      return columnsMetaData; 
    Vector columnsMD = new Vector();
    for (int i = 0; i < mixedMetaData.length; i++) {
      if (mixedMetaData[i].getType() == DatabaseMetaData.procedureColumnResult)
        columnsMD.addElement(mixedMetaData[i]);
    }
    columnsMetaData = new ParameterMetaData[columnsMD.size()];
    if (columnsMetaData.length > 0)
      columnsMD.copyInto(columnsMetaData);
    return columnsMetaData;
  }

  /**
   * Builds one ParameterMetaData per name from the name, its one-based position (name 0 gets 1),
   * procedureColumnResult and java.sql.Types.OTHER. Null input gives a zero-length array.
   */
  public static ParameterMetaData[] createRSColumnsMetaData(String[] columnsNames) {
    if (columnsNames == null)
      return new ParameterMetaData[0];
    ParameterMetaData[] columnsMetaData = new ParameterMetaData[columnsNames.length];
    for (int i = 0; i < columnsNames.length; i++)
      columnsMetaData[i] = new ParameterMetaData( columnsNames[i], i + 1, 
          DatabaseMetaData.procedureColumnResult, java.sql.Types.OTHER, 0, null);
    return columnsMetaData;
  }

  //--------------------------------------------------------------------------
  // 
  // Utility SQL methods.
  // 
  //--------------------------------------------------------------------------
  
  public static void setInParameter(PreparedStatement prepStmt, int index, int dataType, Object value)
    throws SQLException {
    // Passes scale 0, which only matters for DECIMAL and NUMERIC values that fall through to
    // setObject.
    setInParameter(prepStmt, index, dataType, value, 0);
  }
  
  /**
   * Converts value to what the setter for dataType expects. Matching Java types go straight to the
   * typed setter; Strings are parsed with LocalizedValueGenerator for numbers and dates. Anything
   * else goes to setObject with the target type. A parse failure surfaces as a SQLException
   * carrying the parse message. Locking on the statement serializes concurrent calls on it.
   */
  public static void setInParameter(PreparedStatement prepStmt, int index, int dataType, Object value, int scale)
    throws SQLException {
    synchronized (prepStmt) {
      // A null value is bound as SQL NULL with the declared type, whatever that type is.
      if (value == null)
        prepStmt.setNull(index, dataType);
      else {
        switch(dataType) {
          case java.sql.Types.BIT: {
            if (value instanceof Boolean) {
              boolean objBool = ((Boolean) value).booleanValue();
              prepStmt.setBoolean(index, objBool);
            } else if (value instanceof String) {
              // Boolean.valueOf is true only for "true" in any case, so "yes" or "1" bind as
              // false.
              boolean objBool = Boolean.valueOf((String) value).booleanValue();
              prepStmt.setBoolean(index, objBool);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.TINYINT: {
            if (value instanceof Number) {
              // Number.byteValue narrows without a range check: Integer 300 binds as 44.
              byte objByte = ((Number) value).byteValue();              
              prepStmt.setByte(index, objByte);
            } else if (value instanceof String) {
              byte objByte = 0;
              try {
                objByte = LocalizedValueGenerator.parseNumberValue((String) value, dataType).byteValue();
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }
              prepStmt.setByte(index, objByte);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.BIGINT: {
            if (value instanceof Number) {
              // longValue drops any fraction, so Double 2.9 binds as 2.
              long objBigInt = ((Number) value).longValue();             
              prepStmt.setLong(index, objBigInt);
            } else if (value instanceof String) {
              long objBigInt = 0;
              try {
                 objBigInt = LocalizedValueGenerator.parseNumberValue((String) value, dataType).longValue();
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }
              prepStmt.setLong(index, objBigInt);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.LONGVARBINARY: {
            if (value instanceof java.io.InputStream) {
              java.io.InputStream objInputStream = (java.io.InputStream) value;   
              prepStmt.setBinaryStream(index, objInputStream);
            } else if (value instanceof byte[]) {
              prepStmt.setBytes(index, (byte[]) value);
            } else if (value instanceof String) {
              // String bytes come from getBytes in the platform default charset.
              byte[] objBinary = ((String) value).getBytes();
              prepStmt.setBytes(index, objBinary);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.VARBINARY: 
          case java.sql.Types.BINARY: {
            if (value instanceof byte[]) {
              prepStmt.setBytes(index, (byte[]) value);
            } else if (value instanceof String) {
              byte[] objBinary = ((String) value).getBytes();
              prepStmt.setBytes( index, objBinary);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.LONGVARCHAR: {
            if (value instanceof java.io.InputStream) {
              java.io.InputStream objInputStream = (java.io.InputStream) value;   
              prepStmt.setAsciiStream(index, objInputStream);
            } else if (value instanceof String) {
              prepStmt.setString(index, (String) value);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.CHAR:
          case java.sql.Types.VARCHAR: {
            if (value instanceof String) {
              prepStmt.setString(index, (String) value);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.DECIMAL:
          case java.sql.Types.NUMERIC: {
            // A BigDecimal is bound as is, keeping its own scale.
            if (value instanceof BigDecimal) {
              prepStmt.setBigDecimal(index, (BigDecimal) value);
            } else if (value instanceof java.lang.Number) {
              // Going through toString keeps the decimal text: Double 0.1 binds as exactly 0.1,
              // not the binary expansion that new BigDecimal(double) would give.
              BigDecimal objBigDecimal = new BigDecimal(((java.lang.Number) value).toString());   
              prepStmt.setBigDecimal(index, objBigDecimal);
            } else if (value instanceof String) {
              BigDecimal objBigDecimal = null;
              try {
                objBigDecimal = new BigDecimal(LocalizedValueGenerator.parseNumberValue((String) value, dataType).toString());
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }              
              prepStmt.setBigDecimal(index, objBigDecimal);
            } else 
              prepStmt.setObject(index, value, dataType, scale);      
          }
          break;
          case java.sql.Types.INTEGER: {
            if (value instanceof Number) {
              // Narrowing applies here too: Long 4294967297 binds as 1.
              int objInt = ((Number) value).intValue();
              prepStmt.setInt(index, objInt);
            } else if (value instanceof String) {
              int objInt = 0;
              try {
                objInt = LocalizedValueGenerator.parseNumberValue((String) value, dataType).intValue();
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }
              prepStmt.setInt(index, objInt);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.SMALLINT: {
            if (value instanceof Number) {
              // shortValue wraps: Integer 70000 binds as 4464.
              short objShort = ((Number) value).shortValue();
              prepStmt.setShort(index, objShort);
            } else if (value instanceof String) {   
              short objShort = 0;
              try {
                objShort = LocalizedValueGenerator.parseNumberValue((String) value, dataType).shortValue();
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }
              prepStmt.setShort(index, objShort);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.REAL:
          // REAL and FLOAT both bind as a Java float, so a double such as 1.0000000001 becomes
          // 1.0.
          case java.sql.Types.FLOAT: {
            if (value instanceof Number) {
              float objFloat = ((Number) value).floatValue();
              prepStmt.setFloat(index, objFloat);
            } else if (value instanceof String) {
              float objFloat = 0;
              try {
                 objFloat = LocalizedValueGenerator.parseNumberValue((String) value, dataType).floatValue();
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }
              prepStmt.setFloat(index, objFloat);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.DOUBLE: {
            if (value instanceof Number) {
              double objDouble = ((Number) value).doubleValue();
              prepStmt.setDouble(index, objDouble);
            } else if (value instanceof String) {
              double objDouble = 0;
              try {
                 objDouble = LocalizedValueGenerator.parseNumberValue((String) value, dataType).doubleValue();
              } catch (ParseException ex) {
                throw new SQLException(ex.getMessage());
              }
              prepStmt.setDouble(index, objDouble);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.DATE: {
            if (value instanceof java.util.Date) {
              // The millisecond value is copied unchanged, time of day included.
              java.sql.Date objDate = new java.sql.Date(((java.util.Date) value).getTime());   
              prepStmt.setDate(index, objDate);
            } else if (value instanceof String) {
              java.sql.Date objDate = null;
              try {
                objDate = new java.sql.Date(LocalizedValueGenerator.parseDateValue((String) value, dataType).getTime());
              } catch (ParseException ex) {
                // Date, time and timestamp parse failures use the exception's toString rather than
                // its message, so the text also names the exception class.
                throw new SQLException(ex.toString());
              }                            
              prepStmt.setDate(index, objDate);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.TIME: {
            if (value instanceof java.util.Date) {
              java.sql.Time objTime = new java.sql.Time( ((java.util.Date) value).getTime());    
              prepStmt.setTime(index, objTime);
            } else if (value instanceof String) {
              java.sql.Time objTime = null;
              try {
                objTime = new java.sql.Time(LocalizedValueGenerator.parseDateValue((String) value, dataType).getTime());
              } catch (ParseException ex) {
                throw new SQLException(ex.toString());
              }            
              prepStmt.setTime( index, objTime);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          case java.sql.Types.TIMESTAMP: {
            if (value instanceof java.util.Date) {
              java.sql.Timestamp objTimestamp = new java.sql.Timestamp( ((java.util.Date)value).getTime());
              prepStmt.setTimestamp(index, objTimestamp);
            } else if (value instanceof String) {
              java.sql.Timestamp objTimestamp = null;
              try {
                objTimestamp = new java.sql.Timestamp(LocalizedValueGenerator.parseDateValue((String) value, dataType).getTime());
              } catch (ParseException ex) {
                throw new SQLException(ex.toString());
              }            
              prepStmt.setTimestamp( index, objTimestamp);
            } else 
              prepStmt.setObject(index, value, dataType);
          }
          break;
          // Types.NULL binds SQL NULL even when a value is given.
          case java.sql.Types.NULL: {
            prepStmt.setNull(index, dataType);
          }
          break;
          default:
            // Types not listed use setObject without a target type, leaving the mapping to the
            // driver.
            prepStmt.setObject(index, value);
          break;
        }
      } // else (value != null) 
    }
  }
  
  /**
   * Reads the returned value with the getter that matches dataType and boxes it. Each reading
   * branch checks wasNull, because primitive getters return 0 or false for SQL NULL: a NULL
   * INTEGER comes back as null instead of Integer 0.
   */
  public static Object getOutParameter(CallableStatement callStmt, int index, int dataType, int scale)
    throws SQLException {
    Object value = null;
    // Locking on the statement keeps the read and its wasNull check together when other threads
    // use the same statement.
    synchronized (callStmt) {
      switch(dataType) {
        case java.sql.Types.BIT: {
          boolean objBoolean = callStmt.getBoolean(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = new Boolean(objBoolean);
        }
        break;
        case java.sql.Types.TINYINT: {
          byte objByte = callStmt.getByte(index);
          if(callStmt.wasNull())
            value = null;
          else
            value = new Byte(objByte);
        }
        break;
        case java.sql.Types.BIGINT: {
          long objBigInt = callStmt.getLong(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = new Long(objBigInt);
        }
        break;
        // All binary types come back as a byte array.
        case java.sql.Types.LONGVARBINARY:
        case java.sql.Types.VARBINARY: 
        case java.sql.Types.BINARY: {
          byte[] objBinary = callStmt.getBytes(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = objBinary;
        }
        break;
        case java.sql.Types.LONGVARCHAR:
        case java.sql.Types.CHAR:
        // All character types come back as a String.
        case java.sql.Types.VARCHAR: {
          String objString = callStmt.getString(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = objString;
        }
        break;
        case java.sql.Types.NULL:
          // Types.NULL returns null without reading the parameter.
          value = null;
        break;
        case java.sql.Types.DECIMAL:
        case java.sql.Types.NUMERIC: {
          // The scale overload of getBigDecimal asks for the value with the metadata scale.
          BigDecimal objBigDecimal = callStmt.getBigDecimal(index, scale);
          if (callStmt.wasNull())
            value = null;
          else
            value = objBigDecimal;
        }
        break;
        case java.sql.Types.INTEGER: {
          int objInt = callStmt.getInt(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = new Integer(objInt);
        }
        break;
        case java.sql.Types.SMALLINT: {
          short objShort = callStmt.getShort(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = new Short(objShort);
        }
        break;
        case java.sql.Types.FLOAT:
        // FLOAT and REAL both come back as Float, matching how they are bound.
        case java.sql.Types.REAL: {
          float objFloat = callStmt.getFloat(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = new Float(objFloat);
        }
        break;
        case java.sql.Types.DOUBLE: {
          double objDouble = callStmt.getDouble(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = new Double(objDouble);
        }
        break;
        case java.sql.Types.DATE: {
          java.sql.Date objDate = callStmt.getDate(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = objDate;
        }
        break;
        case java.sql.Types.TIME: {
          java.sql.Time objTime = callStmt.getTime(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = objTime;
        }
        break;
        case java.sql.Types.TIMESTAMP: {
          java.sql.Timestamp objTimestamp = callStmt.getTimestamp(index);
          if (callStmt.wasNull())
            value = null;
          else
            value = objTimestamp;
        }
        break;
        default: {
          // Types not listed come back as whatever object the driver maps them to.
          value = callStmt.getObject(index);
          if (callStmt.wasNull())
            value = null;
        }
        break;
      }
    }
    return value;
  }
  
  //--------------------------------------------------------------------------
  // 
  // Utility column/parameter names checkers.
  //   
  //--------------------------------------------------------------------------
  
  public static final int PARAM_NAMES_SUPPORTED = -1;

  /**
   * This method checks also if the param names are null.
   */
  public static boolean areParamNamesUnique(ParameterMetaData[] paramsMetaData) {
    // Null or empty input counts as unique. A null or empty name anywhere makes the result false
    // before any comparison. Names are compared pairwise with case-sensitive equals, so ["id",
    // "ID"] is unique and ["a", "b", "a"] fails on positions 0 and 2.
    boolean areUnique = true;
    if ((paramsMetaData == null) || (paramsMetaData.length == 0))
      return true;
    for (int i = 0; i < paramsMetaData.length; i++) {
      if ((paramsMetaData[i].getName() == null) || (paramsMetaData[i].getName().length() == 0)) {
        areUnique = false;
        return areUnique;
      }
    }
    for (int i = 0; i < (paramsMetaData.length - 1); i++) {
      for (int ii = (i + 1); ii < paramsMetaData.length; ii++)
        if (paramsMetaData[i].getName().equals(paramsMetaData[ii].getName())) {
          areUnique = false;
          return areUnique;
        }
    }
    return areUnique;
  }

  /**
   * This method returns -1 if all params' names are supported (= Java identifiers),
   * otherwise the index of the first parameter, which name is not a Java identifier.
   */
  public static int areParamNamesSupported(ParameterMetaData[] paramsMetaData) {
    // Returns the array position, not the SQL index; -1 means every name passed or there is
    // nothing to check.
    if ((paramsMetaData == null) || (paramsMetaData.length == 0))
      return PARAM_NAMES_SUPPORTED;
    for (int i = 0; i < paramsMetaData.length; i++)
      if (isJavaIdentifier(paramsMetaData[i].getName()) == false)
        return i;
    return PARAM_NAMES_SUPPORTED;
  }

  /**
   * Rewrites each name in place with createJavaIdentifier. Different names can turn into the same
   * result: "a b" and "a-b" both become "a_b", so uniqueness must still be checked afterwards.
   */
  public static void setSupportedParamNames(ParameterMetaData[] paramsMetaData) {
    if (paramsMetaData != null)
      for (int i = 0; i < paramsMetaData.length; i++) {
        String newName = createJavaIdentifier(paramsMetaData[i].getName());
        paramsMetaData[i].setName(newName);
      }
  }

  /**
   * Same -1 sentinel as PARAM_NAMES_SUPPORTED, returned by areColumnNamesSupported when every
   * column name passes.
   */
  public static final int COLUMN_NAMES_SUPPORTED = -1;
    
  /**
   * Same rules as areParamNamesUnique, applied to plain strings: a null or empty name, or any
   * repeated name, gives false.
   */
  public static boolean areColumnNamesUnique(String[] columnNames) {
    boolean areUnique = true;
    if ((columnNames == null) || (columnNames.length == 0))
      return areUnique;
    for (int i = 0; i < columnNames.length; i++)              // Check for null 
      if ((columnNames[i] == null) || (columnNames[i].length() == 0)) {
        areUnique = false;
        return areUnique;
      }
    for (int i = 0; i < (columnNames.length - 1); i++) {
      for (int ii = (i + 1); ii < columnNames.length; ii++)
        if (columnNames[i].equals(columnNames[ii])) {
          areUnique = false;
          return areUnique;
        }
    }
    return areUnique;
  }

  /**
   * This method returns -1 if all column names are supported (= Java identifiers),
   * otherwise the index of the first column, which name is not a Java identifier.
   */
  public static int areColumnNamesSupported(String[] columnNames) {
    // Index of the first column whose name fails isJavaIdentifier; a null or empty name fails too.
    if ((columnNames == null) || (columnNames.length == 0))
      return COLUMN_NAMES_SUPPORTED;
    for (int i = 0; i < columnNames.length; i++)
      if (isJavaIdentifier(columnNames[i]) == false)
        return i;
    return COLUMN_NAMES_SUPPORTED;
  }

  /**
   * Rewrites the caller's array in place; the same collisions as in setSupportedParamNames can
   * occur.
   */
  public static void setSupportedColumnNames(String[] columnNames) {
    if (columnNames != null)
      for (int i = 0; i < columnNames.length; i++)
        columnNames[i] = createJavaIdentifier(columnNames[i]);
  }

  /**
   * This methods creates an excel like name: A - Z, AA - AZ, ... etc. (without adding
   * any digit). For index < 0 an empty name is returned.
   */
  public static String getColumnName(int columnIndex) {
    // Counts in bijective base 26. Each step takes the last letter from columnIndex % 26, then
    // divides and subtracts 1 so the next position starts at A. For 27: 27 % 26 = 1 gives B, 27 /
    // 26 - 1 = 0 gives A, and 0 / 26 - 1 = -1 stops, so the result is "AB". 25 gives Z and 26
    // gives AA.
    String columnName = "";
    while (columnIndex >= 0) {
      columnName = ((char) ((char) (columnIndex % 26) + 'A')) + columnName;
      columnIndex = (columnIndex / 26) - 1;
    }
    return columnName;
  }

  /**
   * Names the parameters A, B, ..., Z, AA, ... in their order.
   */
  public static void setUniqueParamNames(ParameterMetaData[] paramsMetaData) {
    // Overwrites every name by position, which yields unique Java identifiers whatever the old
    // names were: entry 0 becomes A and entry 26 becomes AA.
    if (paramsMetaData != null)
      for (int i = 0; i < paramsMetaData.length; i++)
        paramsMetaData[i].setName(getColumnName(i));
  }

  /**
   * Names the columns A, B, ..., Z, AA, ... in their order.
   */
  public static void setUniqueColumnNames(String[] columnNames) {
    // Same naming as setUniqueParamNames, applied in place to the caller's array.
    if (columnNames != null)
      for (int i = 0; i < columnNames.length; i++)
    columnNames[i] = getColumnName(i);
  }

  /**
   * Checks only character classes, so keywords such as class or null pass, and non-ASCII letters
   * pass wherever Character accepts them. Null and empty fail.
   */
  public static boolean isJavaIdentifier(String identifier) {
    if ((identifier == null) || (identifier.length() == 0))
      return false;
    if (Character.isJavaIdentifierStart(identifier.charAt(0)) == false)
      return false;
    int nameLen = identifier.length();
    for (int i = 1; i < nameLen; i++)
      if (Character.isJavaIdentifierPart(identifier.charAt(i)) == false)
        return false;
    return true;
  }
  
  /**
   * A valid name comes back unchanged, and null or empty gives "_". Otherwise a bad first
   * character becomes '_'; a later bad character becomes '_' unless the input character before it
   * is '_', in which case it is dropped. "1st col-x" gives "_st_col_x", and because the test looks
   * at the input, "a  b" gives "a__b".
   */
  public static String createJavaIdentifier(String identifier) {
    if (isJavaIdentifier(identifier))
      return identifier;
    StringBuffer retValue = null;
    if ((identifier == null) || (identifier.length() == 0)){
      retValue = new StringBuffer("_");
      return retValue.toString();
    }
    retValue = new StringBuffer();
    if (Character.isJavaIdentifierStart(identifier.charAt(0)))
      retValue.append(identifier.charAt(0));
    else
      retValue.append('_');
    int nameLen = identifier.length();
    for (int i = 1; i < nameLen; i++)
      if (Character.isJavaIdentifierPart(identifier.charAt(i)))
        retValue.append(identifier.charAt(i));
      else if (identifier.charAt(i - 1) != '_')
        retValue.append('_');
    return retValue.toString();
  }
  
}
