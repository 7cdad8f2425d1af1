/*
 * Adapts an SQLAdapter component so that its SELECT results can be read as records. The adapter is
 * stored with setSQLAdapter, and its SQL text is copied into m_SQL each time the query is run or
 * read. executeSQLAdapter runs the query. getSQLAdapterResultSet then takes the adapter's
 * ResultSet and hands it to resultSetToEnum, which copies column types into the data model by
 * position and wraps the rows in a ResultSetEnumeration. generateDataModel builds a model that
 * holds only column names. save picks update, insert or delete from the record state's operation
 * code; in this class those three methods only throw a help message and must be overridden.
 */
package symantec.itools.db.beans.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.Synchronizable;

/*
 * This class is the default record definition included with the SQLAdapter component.
 * It provides an interface definition to handle the execution of the SQL statement
 * provided by the SQLAdapter component. The server side state transition methods
 * (insert(), update(), delete()) must be overridden to perform database operations.
 * 
 */
public class SQLRecordDefinition extends BaseRecordDefinition {

    private static JdbcResourceLoader  resourceLoader = JdbcResourceLoader.getInstance();
    /**
     * The bundle is loaded once, when the class is initialized. A key missing from it makes
     * getString fail during that initialization, so the class cannot be used at all.
     */
    private static ResourceBundle      MyResource     = resourceLoader.getBundle();

    /**
     * Source of the SQL text, the ResultSet and the JDBC connection. While it is null, every
     * method that needs it fails with NO_SQL_ERROR.
     */
    protected SQLAdapter m_SQLAdapter;                                                   
    /**
     * When true, the methods trace their steps and the model's columns to standard output. Nothing
     * in this class sets it.
     */
    protected boolean    debug                        = false;                          
                                                                                         
    protected static final String CLASS_NAME          = "SQLRecordDefinition.";         
    /**
     * These prefixes end with CLASS_NAME, and each method appends its own PROCEDURE_NAME. For
     * example, OVERRIDDEN_ERROR + "getDataModel" gives the bundle text followed by
     * "SQLRecordDefinition.getDataModel".
     */
    protected static final String UNEXPECTED_ERROR    = MyResource.getString("BaseRecordDefinition_Unexpected")+CLASS_NAME;           
    protected static final String OVERRIDDEN_ERROR    = MyResource.getString("BaseRecordDefinition_Overridden")+CLASS_NAME;           
    protected static final String NOT_APPLY_ERROR     = MyResource.getString("SQLRecordDefinition_NotApply")+CLASS_NAME;            
    protected static final String NO_SQL_ERROR        = MyResource.getString("SQLRecordDefinition_NoSQL");
    protected static final String NO_RESULT_ERROR     = MyResource.getString("SQLRecordDefinition_NoResult");
    /**
     * The four help fragments are joined around the operation name and method signature by
     * getHelp.
     */
    protected static final String HELP1               = MyResource.getString("SQLRecordDefinition_Help1");
    protected static final String HELP2               = MyResource.getString("SQLRecordDefinition_Help2");
    protected static final String HELP3               = MyResource.getString("SQLRecordDefinition_Help3");
    protected static final String HELP4               = MyResource.getString("SQLRecordDefinition_Help4");

    /**
     * Refreshed from the adapter by executeSQLAdapter and getSQLAdapterResultSet. It is
     * overwritten with placeholder text when update, insert or delete is called without an
     * override.
     */
    protected String m_SQL;     // The actual sql statement


    /**
     * Gets the SQLAdapter component associated with this JDBCClient component.
     * 
     * @return SQLAdapter
     *
     * @see SQLAdapter
     */
    public synchronized SQLAdapter getSQLAdapter() {
        return m_SQLAdapter;
    }

    /**
     * Sets a SQLAdapter component into the JDBCClient component to be used as the source of the 
     * SQL statement.
     * 
     * @param sqlAdapter The SQLAdapter component
     *
     * @see SQLAdapter
     */
    public synchronized void setSQLAdapter(Object sqlAdapter)  {
        // The parameter is typed Object, so any other type fails here with a ClassCastException.
        // Null is accepted and stored.
        m_SQLAdapter = (SQLAdapter)sqlAdapter;
    }

    /**
     * Gets the sql statement currently requested by the JDBCClient component.  This is the
     * same value provided by the SQLAdapter component.
     * 
     * @return String The sql statement
     *
     */
    public String getStatement() {
        return m_SQL;
    }

    /**
     * Sets the sql statement in the JDBCClient component.
     * 
     * @param sql the sql statement
     *
     */
    private void setStatement(String sql) {
        m_SQL = sql;
    }

    /**
     * Disables the property getDataModel in this subclass to prevent the Studio User from inappropriately setting the DataModel
     * 
     */    
    public synchronized PersistentObjectModel getDataModel() {
        String PROCEDURE_NAME = "getDataModel";
        // The accessor is blocked unconditionally. Callers in this class only get a model through
        // a subclass that overrides it.
        throw new RuntimeException(OVERRIDDEN_ERROR+PROCEDURE_NAME);
    }

    /**
     * Disables the property setDataModel in this subclass to prevent the Studio User from inappropriately
     * setting the DataModel
     * 
     * @param model Defines the structure of a record (column names, types, etc.)
     *
     */
    public synchronized void setDataModel(PersistentObjectModel model) {
        String PROCEDURE_NAME = "setDataModel";
        // Blocked the same way as getDataModel, whatever model is passed.
        throw new RuntimeException(OVERRIDDEN_ERROR+PROCEDURE_NAME);
    }
    /**
     * Generates a DataModel corresponding the SELECT query contained by the SQLAdapter component in the JDBCClient 
     * component.  
     * <p>
     * Note that the ResultSet metadata is not available until <code>execute() </code> is called on the SQLAdapter -
     * thus the data type information is not generated until through the <code>updateDataModel()</code> call.
     *
     * @exception SQLException A SQL errror thrown from the JDBC layer
     * @exception Exception General exception (Thrown as RecordDefinitionException from the JDBC layer)
     *
     * @see SQLAdapter
     * @see DataModel
     * @see #updateDataModel
     */
    public DataModel generateDataModel() throws SQLException {
          
        // Builds a model of names only. Column types are left for updateDataModel, because they
        // come from ResultSetMetaData after the query has run.
        String PROCEDURE_NAME = "generateDataModel";

        // Generate an instance of the DataModel class
        DataModel model = new DataModel();
        
        try {
              
            // Set the model name (The SQLAdapter does not impose the requirement to have a model name)
            model.setTableName("SQLAdapter");
              
            // Get the SQLAdapter from this class
            SQLAdapter sqlAdapter = getSQLAdapter();
              
            // Throw exception if there is no sql statement
            if (sqlAdapter == null) {
                // The check runs inside the try, but the SQLException catch below rethrows it
                // unchanged to the caller.
                throw new SQLException(NO_SQL_ERROR);
            }
              
            // Get an array of columns from the SQLAdapter
            String [] col = sqlAdapter.getColumns();
            // A null or empty column array is not an error. The model simply ends up with no
            // columns.
            if (col == null || col.length ==0) {
                if (debug) System.out.println("No result columns are selected. Continue processing.");
            }
            else {
                // Iterate through each column obtained from the SQLAdapter
                for (int i=0; i < col.length; i++) {
                
                    // Generate a ColumnMetaData instance for each the column
                    ColumnMetaData colMetaData = new ColumnMetaData();
                    
                    // Set the column name in the MetaData
                    String columnName = col[i];
                    // Columns are added in the adapter's order. updateDataModel later depends on
                    // that order, matching member i with result-set column i + 1.
                    colMetaData.setColumnName (columnName);
                    
                    // Add the refreshed colMetaData instance to the DataModel
                    model.addColumnMetaData(colMetaData);
                  }
                }
                
                if (debug) {
                    System.out.println(CLASS_NAME + PROCEDURE_NAME + ": ");
                    for (int i = 0; i < model.getMemberCount (); i++) {
                        ColumnMetaData colMetaData = (ColumnMetaData) model.getMemberModel (i);
                        System.out.print (colMetaData.getColumnName () + " "); 
                        System.out.println(colMetaData.getColumnDataType());
                    }
                }
                
                // Set the new DataModel
                setDataModel(model);
                
                // Return the resulting DataModel instance
                return model;
            }
            catch (SQLException e) { 
                // SQLExceptions are rethrown as they are so that the generic catch below does not
                // turn them into RecordDefinitionExceptions.
                throw e;
            }
            catch (Exception e) {
                // Handle the error & throw back to the server
                errorTreaten(e, PROCEDURE_NAME);
                // RecordDefinitionException is thrown from methods that declare no checked
                // exceptions, such as update(), so it is unchecked. The original exception's
                // message is not carried into it.
                throw new RecordDefinitionException (this, UNEXPECTED_ERROR + PROCEDURE_NAME);
        }
    }

    /**
     * Fills in the data type information in the DataModel 
     * after <code>execute</code> is called on the SQLAdapter.
     * <p>
     * Note that the result set's meta data is not available until <code>execute() </code> is called on the SQLAdapter -
     * thus the data type information is not generated until through the <code>updateDataModel()</code> call.
     *
     * @param rsMetaData MetaData (column types) for the ResultSet
     *
     * @exception SQLException A SQL errror thrown from the JDBC layer
     * @exception Exception General exception (Thrown as RecordDefinitionException from the JDBC layer)
     *
     * @see SQLAdapter
     * @see DataModel
     * @see #getSQLAdapterResultSet()
     */
    public DataModel updateDataModel (ResultSetMetaData rsMetaData) throws SQLException {
        
        String PROCEDURE_NAME = "UpdateDataModel";
        DataModel model;

       // Get the model from this class
       model = (DataModel) getDataModel ();
        
       try { // Iterate through each column using column number (MetaData columns are 1-based)
           
           // Model members are 0-based and JDBC metadata columns are 1-based. Member 0 therefore
           // takes the type of column 1, and member 2 takes column 3. The names are not compared;
           // the position alone decides which type goes where.
           for (int i = 0; i < model.getMemberCount (); i++) {
            
               // Get the data type of the column
               int columnType = rsMetaData.getColumnType (i + 1);

               // Get the column metadata object for the column
               ColumnMetaData colMetaData = (ColumnMetaData) model.getMemberModel (i);

               // Set the data type in this column
               colMetaData.setColumnDataType (columnType);
           }  
        
           // Prints each column's name and the type just set.
           if (debug) {
               System.out.println(CLASS_NAME + PROCEDURE_NAME + ": ");
               for (int i = 0; i < model.getMemberCount (); i++) {
                   ColumnMetaData colMetaData = (ColumnMetaData) model.getMemberModel (i);
                   System.out.print (colMetaData.getColumnName () + " "); 
                   System.out.println(colMetaData.getColumnDataType());
               }                
           }
            
            
        // Set the new DataModel
        setDataModel(model);
        
        // Return the resulting DataModel instance
        return model;
        }
        catch (SQLException e) { 
            // Rethrown unchanged. Any other exception is logged and replaced by a
            // RecordDefinitionException.
            throw e;
        }
        catch (Exception e) {
            // Handle the error & throw back to the server
            errorTreaten(e, PROCEDURE_NAME);
            throw new RecordDefinitionException (this, UNEXPECTED_ERROR + PROCEDURE_NAME);
        }    
    }

    /**
     * Runs the select query contained by the SQLAdapter component in the 
     * JDBCClient component.  
     *
     * @exception SQLException A SQL errror thrown from the JDBC layer
     * @exception Exception General exception (Thrown as RecordDefinitionException from the JDBC layer)
     *
     * @see SQLAdapter
     */
    public void executeSQLAdapter() throws SQLException {
        
        String PROCEDURE_NAME = "executeSQLAdapter";
        
        try {
            // Get the SQLAdapter from this class
            SQLAdapter sqlAdapter = getSQLAdapter();
              
            // Throw exception if there is no sql statement
            if (sqlAdapter == null) {
                throw new SQLException(NO_SQL_ERROR);
            }
            
            // Get the sql text from the SQLAdapter component for import into the data model
            setStatement(sqlAdapter.getSQLText());
            
            if (debug) System.out.println("call SQLAdapter.execute");  
            // execute is the only step here that runs the query. Its checked exceptions other than
            // SQLException end up as RecordDefinitionException.
            sqlAdapter.execute();
            if (debug) System.out.println("return from SQLAdapter.execute");  

        }
        catch (SQLException e) { 
            throw e;
        }
        catch (Exception e) {
            // Handle the error & throw back to the server
            errorTreaten(e, PROCEDURE_NAME);
            throw new RecordDefinitionException (this, UNEXPECTED_ERROR + PROCEDURE_NAME);
        }
    }
    
    /**
     * Returns the ResultSet from the select query run by the SQLAdapter 
     * that is contained by the JDBCClient component.
     * 
     * @return ResultSetEnumeration The result of the sql execution returned as a ResultSet
     *
     * @exception SQLException A SQL errror thrown from the JDBC layer
     * @exception Exception General exception (Thrown as RecordDefinitionException from the JDBC layer)
     *
     * @see  #resultSetToEnum
     * @see SQLAdapter
     * @see ResultSetEnumeration
     */
    public Enumeration getSQLAdapterResultSet() throws SQLException {
      
        String PROCEDURE_NAME = "getSQLAdapterResultSet";
        ResultSet rs         = null;
        Enumeration records = null;
        
        try {
            // Get the SQLAdapter from this class
            SQLAdapter sqlAdapter = getSQLAdapter();
              
            // Throw exception if there is no sql statement
            if (sqlAdapter == null) {
               throw new SQLException(NO_SQL_ERROR);
            }
            
            // Get the sql text from the SQLAdapter component for import into the data model
            setStatement(sqlAdapter.getSQLText());
            
            // Get the ResultSet from the SQLAdapter. 
            rs = sqlAdapter.getResultSet();
              
            // Translate the ResultSet into a ResultSetEnumeration - also sets the ResultSetMetaData
            records = resultSetToEnum(rs);
    
            // Return the ResultSetEnumeration to the server
            return records;
        }
        
        catch (SQLException e) {
            // Passed through so callers see the JDBC error itself.
            throw e;
        }
        
        catch (Exception e) {
            // Handle the error & throw back to the server
            errorTreaten(e, PROCEDURE_NAME);
            throw new RecordDefinitionException (this, UNEXPECTED_ERROR + PROCEDURE_NAME);
        }
    }
    
    /**
     * Converts the result that was returned by the select query run by the SQLAdapter 
     * into an enumeration for delviery to the RowCursor.
     *
     * @param rs The result of the select query
     * 
     * @exception SQLException A SQL errror thrown from the JDBC layer
     * @exception Exception General exception (Thrown as RecordDefinitionException from the JDBC layer)
     * 
     * @see ResultSetEnumeration
     * @see #getSQLAdapterResultSet
     *
     */
    Enumeration resultSetToEnum(ResultSet rs) throws SQLException {
              
        // Metadata is read once and used twice: first to fill the model's column types, then to
        // build the enumeration.
        String PROCEDURE_NAME = "resultSetToEnum";
        try {
               // Obtain the metadata from the ResultSet                
               ResultSetMetaData md = rs.getMetaData();
               
               // Update the datatypes into the DataModel from the ResultSetMetaData. 
               updateDataModel(md);
                   
               // Gain access to the ResultSet as a result set enumeration.
               ResultSetEnumeration records = new ResultSetEnumeration(rs, md, 
                                                                                getClass(),
                                                                                getDataModel().getModelName());
               // The enumeration receives the runtime class, which may be a subclass, and the
               // model name, along with the open ResultSet.
               return records; 
           }
               
     
        catch (SQLException e) { 
            throw e;
        }
        catch (Exception e) { 
            errorTreaten(e, PROCEDURE_NAME);
            throw new RecordDefinitionException (this, UNEXPECTED_ERROR + PROCEDURE_NAME);
        }
    }
    
    /**
      * Returns the JDBC connection from the SQLAdapter component.  
      * 
      * @return The JDBC connection currently in use by the SQLAdapter
      * 
      * @see Connection
      * @see SQLAdapter
      */    
    public Connection getConnection() {
        SQLAdapter sqlAdapter = null;
        // The method declares no checked exceptions, so the missing-adapter SQLException is raised
        // and then converted below.
        try {
            sqlAdapter = getSQLAdapter();
              
            if (sqlAdapter == null) {
                throw new SQLException(NO_SQL_ERROR);
            }
        
            return sqlAdapter.getJdbcConnection();
        }
        catch(SQLException ex) {
            // Only the message survives the conversion to an unchecked RuntimeException.
            throw new RuntimeException(ex.getMessage());
        }
    }

    // errorTreaten is specific to class 
    protected void errorTreaten(Exception e, String procName) {
        // Prints only a prefix naming the class and procedure. For example, procName "save" gives
        // "Error in SQLRecordDefinition.save: ". Subclasses can override it to report the
        // exception.
        String classNameErrorMessage = "Error in SQLRecordDefinition." + procName + ": ";     
        System.out.println(classNameErrorMessage);
    }    
    
    /**********************************************************************
       NOT APPLY METHODS
    **********************************************************************/
    /**
     * Not applicable in this implementation; always throws.
     */
    public void checkQBEValues() {
        String PROCEDURE_NAME = "checkQBEValues";
        // The QBE and query methods below all throw the NOT_APPLY_ERROR prefix followed by their
        // own name.
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }    
    
    /**
     * Not applicable in this implementation; always throws.
     */
    public Object getObjectFromResultSet (int colIndex, ResultSet resultSet) throws Exception {
        String PROCEDURE_NAME = "getObjectFromResultSet";
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }

    /**
     * Not applicable in this implementation; always throws.
     */
    public void getQBEObjectValues (Vector v) {
        String PROCEDURE_NAME = "getQBEObjectValues";
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }
    
    /**
     * Not applicable in this implementation; always throws.
     */
    public Enumeration querySimilarObjects () {
        String PROCEDURE_NAME = "querySimilarObjects";
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }
  
    /**
     * Not applicable in this implementation; always throws.
     */
    public Enumeration querySimilarObjects (String whereClause, String[] sortOrder) {
        String PROCEDURE_NAME = "querySimilarObjects";
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }
    
    /**
     * Not applicable in this implementation; always throws.
     */
    public Enumeration querySimilarObjects (String whereClause, Synchronizable.JoinRecordList joinList, String[] sortOrder) {
        String PROCEDURE_NAME = "querySimilarObjects";
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }
    
    /**
     * Not applicable in this implementation; always throws.
     */
    public void setValueAsQBE(int index, Object value, boolean check) {
        String PROCEDURE_NAME = "setValueAsQBE";
        throw new RuntimeException (NOT_APPLY_ERROR + PROCEDURE_NAME);
    }
    
    /**********************************************************************
       DATABASE TRANSACTION METHODS
    **********************************************************************/
    /**
     * Saves the record to the database. How you implement this method depends on 
     * what you are trying to accomplish. For example, you could insert a new record 
     * into a database, call a stored procedure, or call a method of a COM or RMI object.
     *
     * @exception RecordDefinitionException 
     */
    public synchronized int save() {
        
        String PROCEDURE_NAME = "save";
        
        int operation;
        int rowsUpdated = 0;
        
        try {
            // The operation code comes from the record's state. A state that cannot produce one is
            // reported as an invalid row, without calling errorTreaten.
            operation = recordState.getOperation();
        } 
        catch (RecordState.StateException e) {
            throw new RecordDefinitionException (this, "The row was found in an invalid state");
        }
        try {
            switch (operation) 
            {
                // Code 15 dispatches to update, 14 to insert and 16 to delete. Each returns the
                // row count from the overridable method.
                case 15: {
                    rowsUpdated = update();
                    break;
                }
                case 14: {
                    rowsUpdated = insert();
                    break;
                }
                case 16: {
                    rowsUpdated = delete();
                    break;
                }
                case 13: {
                    // Code 13 returns 0 at once, skipping the state reset and the copy of values
                    // below.
                    return rowsUpdated; // No operation to perform
                }
                default:
                    // Any other code lands in the catch below, which rethrows it as a
                    // RecordDefinitionException carrying this message.
                    throw new IllegalArgumentException (UNEXPECTED_ERROR + PROCEDURE_NAME);
            } // end switch
     
            // update the local Original Value Vector to get ready
            // for the next state transition
            recordState.reset();
            Enumeration enumeration = m_ModifiedValues.elements();
            // A fresh Vector receives the same element references as m_ModifiedValues, so the
            // modified values become the baseline for the next change.
            m_OriginalValues = new Vector();
            while (enumeration.hasMoreElements()) {
                 Object value =  enumeration.nextElement();
                 m_OriginalValues.addElement(value);
            }
            return rowsUpdated;
        }
        catch (Exception e) {
            errorTreaten(e, PROCEDURE_NAME);
            // Everything thrown from the switch, including the RecordDefinitionException raised by
            // the default update, insert and delete, is rewrapped here with its message kept.
            throw new RecordDefinitionException (this, e.getMessage());
        }
    }

    /**
     * Must be overridden to update a record in the underlying record store.
     *
     * @exception RecordDefinitionException 
     */
    
    public int update()  {
        String PROCEDURE_NAME = "update";
        String help = getHelp(PROCEDURE_NAME);
        // The placeholder becomes the current statement before the help message is thrown, so
        // getStatement returns it afterwards.
        setStatement("user defined update statement");
        throw new RecordDefinitionException (this, help);
    }
    
    /**
     * Must be overridden to insert a record in the underlying record store.
     *
     * @exception RecordDefinitionException 
     */
    public int insert()  {
        String PROCEDURE_NAME = "insert";
        String help = getHelp(PROCEDURE_NAME);
        // Same pattern as update: the placeholder is stored, then the exception carries the help
        // text for "insert".
        setStatement("user defined insert statement");
        throw new RecordDefinitionException (this, help);
    }
    
    /**
     * Must be overridden to delete a record from the underlying record store.
     *
     * @exception RecordDefinitionException 
     */
    public int delete()  {
        String PROCEDURE_NAME = "delete";
        String help = getHelp(PROCEDURE_NAME);
        // Same pattern for "delete": the placeholder goes into m_SQL and the exception carries the
        // help text.
        setStatement("user defined delete statement");
        throw new RecordDefinitionException (this, help);
    }     
    
    /**
       Returns help string for methods that must be overridden by the RecordDefintion to perform operations on the database
    */
    private String getHelp(String operation) {
        String method = "public int " + operation + "()";
        // For operation "insert", method is "public int insert()". The result is HELP1 + "insert"
        // + HELP2 + "insert" + HELP3 + "public int insert()" + HELP4.
        String help = HELP1 + operation + HELP2 + operation + HELP3 + method + HELP4;
        return help;
    } 
}
