/*
 * Wraps a JDBC connection as a JavaBean. The driver class, URL, credentials and connection
 * settings are stored as properties; connect loads the driver, opens the connection and then
 * pushes each stored setting onto it. Setters fire property change events only at design time and
 * apply their value to the live connection when one exists, while getters read back from the
 * driver when connected. beginTransaction and endTransaction pair up through two stacks shared
 * with executeQuery, which marks the innermost transaction failed so that its end rolls back.
 * Login failures, found by matching the error message against loginFailedPattern, go to a named
 * handler class and to registered listeners.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.Connection;
import symantec.itools.db.beans.util.LogWindowHelper;
import symantec.itools.lang.OS;

public class JdbcConnection extends JDBCBean implements Connection
{
	// the SQL trace text for each operation
	public final String BEGIN_TRANSACTION = "Begin Transaction" ;
	/**
	 * These strings are the trace texts that beginTransaction, commit and rollback pass to
	 * announceSQLMessages, so they appear in the run-time log under the SQL tag.
	 */
	public final String COMMIT_TRANSACTION ="Commit Transaction" ;
	public final String ROLLBACK_TRANSACTION ="Rollback Transaction" ;
	
	/**
	 * USER_ID is also the message of the SQLException raised when the reflective login path fails,
	 * so that message matches the userid token of the default loginFailedPattern. USER and
	 * PASSWORD are the property keys that getConnectionProps hands to DriverManager.
	 */
	public final String USER_ID = "userid" ;
	public final String USER = "user";
	public final String PASSWORD = "password";

	// Debug Information
	public static boolean debug = false;
	/**
	 * Prefix for the debug trace lines printed while the static debug flag is on.
	 */
	public static final String	CLASS_NAME		= "JdbcConnection.";
    
	// Log to pad
	protected static LogWindowHelper logWindow = LogWindowHelper.getInstance();

	/**
	 * Build a default Connection component.
	 */
	public JdbcConnection()
	{
		super();
		final String	PROC_NAME	= "JdbcConnection()";
		if (debug)
			System.out.println(CLASS_NAME + PROC_NAME);
             	
	} // constructor

	/**
	 * Create a Connection component filled with the NECESSARY information
	 * to instantiate a JDBC connection.
	 */	
	public JdbcConnection(String driverName, String url, 
										String userName, String password)
	{
		this();		// call default constructor
		// The password is masked as **** so debug output never prints it, while the other
		// arguments appear verbatim.
		final String	PROC_NAME	= "JdbcConnection("+driverName+","+url+","+userName+",****)";
		if (debug)
			System.out.println(CLASS_NAME + PROC_NAME);
		
		// Each setter fires a property change only at design time, so building the bean at run
		// time just stores the four values; no connection is opened until connect.
		setDriverName(driverName);
		setURL(url);
		setUserName(userName);
		setPassword(password);
		
	} // constructor
	

	/**
	  * Parse the Error message for the patterns that indicate login failure, which is defined as the loginFailedPattern property.
	  */
	 private boolean isLoginFailed(SQLException ex)
	 {
		String loginFailed = getLoginFailedPattern();
		 
		// An unset or empty pattern turns off message parsing and counts every SQLException as a
		// login failure, so the connect-failed event always fires.
		if (loginFailed==null || loginFailed.equals(""))
			return true;
	
		// does ex.getMessage contains the pattern specified in loginFailedPattern property, let's say "53400 12"
		boolean retValue = false;
		// Both the message and each token are lowercased, making the match case-insensitive.
		String messageLowerCase = ex.getMessage().toLowerCase();
				
		// Splits on spaces and stops at the first token found anywhere in the message. With the
		// default pattern "userid user password", a message such as "Login failed for user X"
		// lowercases to contain "user" and yields true, while a message naming none of the three
		// words yields false.
		StringTokenizer tokens = new StringTokenizer(loginFailed," ");
		while (tokens.hasMoreTokens() && !retValue)
		{
			String tok = tokens.nextToken();
			retValue = (messageLowerCase.indexOf(tok.toLowerCase())>-1);
		}
		return retValue;
	 }

	/**
	 * Sends trace text to the shared log window under the SQL category, only at run time;
	 * design-time calls do nothing. Callers wrap it in empty catch blocks so a logging failure
	 * never disturbs the database operation.
	 */
	void announceSQLMessages(String message)
	{
		// iff run-time
		if (!Beans.isDesignTime())
		{
			logWindow.displayMsgToLog("SQL",message);
		}
	}

	/**
	  * Connect to a database and save the low level connection object.
	  */
	public synchronized void connect() throws SQLException
	{
		// see if connection already open
		final String	PROC_NAME	= "connect()";
		if (debug)
			System.out.println(CLASS_NAME+PROC_NAME);
		// An open connection is kept and reused, so repeated calls are harmless.
		// isConnectionClosed also clears a stale reference, so a connection the driver reports
		// closed is replaced by a new one here.
		if (!isConnectionClosed())
		{
		  if (debug)
		  	System.out.println("Connection still open.  Simply return.");
		  return;
		}
		if (debug)
			System.out.println("Connect to database --->");
		String message=null;

		// see if this is Microsoft's JVM
		String javaVendor = System.getProperty("java.vendor");
		// Selects the reflective connection path below, which is taken only on Windows with this
		// vendor's JVM.
		boolean javaVendorIsMicrosoft = javaVendor.startsWith("Microsoft");

		// Java Classes may have needed to be instantiated.
		if( getDriverName().length() != 0)
		{
			try
			{
				// Loading and instantiating the class runs its static initializer, which by JDBC
				// convention registers the driver with DriverManager; the instance itself is not
				// kept. An empty driver name skips this step and relies on a driver already
				// registered.
				Driver drv = (Driver) Class.forName( getDriverName() ).newInstance();
			}
			catch ( ClassNotFoundException e )
			{
				// Every failure to load or create the driver becomes an SQLException carrying the
				// message, so callers see one exception type.
				String reason = "Could not register JDBC driver.  Driver class name: " + e.getMessage();
				System.out.println( reason );
				throw new SQLException( reason );
			}
			catch (Exception e)
			{
				String reason = "Could not register JDBC driver.  Driver class name: " + e.getMessage();
				System.out.println( reason );
				throw new SQLException( reason );
			}
		}
		// Make a connection using Properties with either username&password or default properties.
          
		try
		{
			if (OS.isWindows() && javaVendorIsMicrosoft)
			{
				// The helper class is looked up by name and called reflectively as a static
				// getConnection taking three Strings: URL, user name and password.
				Class msSecurityAccess = Class.forName( "symantec.itools.db.beans.jdbc.MSSecurityAccess" );
				Class classParam[] = new Class[3];
				classParam[0] = String.class;
				classParam[1] = String.class;
				classParam[2] = String.class;

				Method getConnection = msSecurityAccess.getMethod("getConnection", classParam);
				String param[] = { getURL(), getUserName(), getPassword() };
				try
				{
					lowLevelConnection = (java.sql.Connection) getConnection.invoke( null, param );
				}
				catch (Exception e)
				{
					// Any failure of the reflective call, whatever its cause, surfaces as an
					// SQLException whose message is "userid", which the default loginFailedPattern
					// classifies as a login failure.
					throw new SQLException( USER_ID );
				}
			}
			else
			{
				// make a connect call					   
				lowLevelConnection = DriverManager.getConnection( getURL (), getConnectionProps() );
			}
		}
		catch (SQLException ex)
		{				
							
			System.out.println( ex.getMessage() );
			// Login failures go to the connect-failed handlers only at run time; at design time,
			// and for other errors, the failure is rethrown as a new SQLException with the same
			// message.
			if (!Beans.isDesignTime())
			{
				// is it a login failed exception? understand the need of the developer
				if (isLoginFailed(ex))
				{
					// fire the connect failed event now with some parameters like the exception
					connectFailed(new ConnectFailedEvent(this, ConnectFailedEvent.GENERALERROR, ex.getMessage()));
					
					// do we still not have a connection? that is, if implementation of connectFailed was empty 
					if (isConnectionClosed())
						throw new SQLException(ex.getMessage());
					else
						return;
				}
				else
					throw new SQLException(ex.getMessage());
			}
			else
				throw new SQLException(ex.getMessage());
			
		}
		catch (Exception e)
		{
			// Other exceptions, such as reflection failures before the inner call, are converted
			// into an SQLException with the same message.
			System.out.println( e.getMessage() );
			throw new SQLException(e.getMessage());
		}

		// if the open was successful, then apply various necessary properties
		if (lowLevelConnection != null)
		{
			// set default transaction isolation attribute
			try
			{
			  // From here on each stored property is pushed onto the new connection in its own try
			  // block, so a driver that rejects one setting only produces a logged warning and the
			  // remaining settings are still applied; none of these failures makes connect throw.
			  DatabaseMetaData md = lowLevelConnection.getMetaData();
			  // The driver's default level is remembered so setTransactionIsolation can resolve
			  // TRANSACTION_DEFAULT to it later; it falls back to TRANSACTION_NONE when the
			  // metadata cannot report it.
			  defaultTransactionIsolation = md.getDefaultTransactionIsolation();
			}
			catch (SQLException ex)
			{
			  message = "Warning: could not determine default transaction isolation level: "+ex.getMessage();
			  System.out.println(message);
			  System.out.println("Defaulting to TRANSACTION_NONE");
			  defaultTransactionIsolation = TRANSACTION_NONE;
			  try
			  {
				announceSQLMessages(message);
			  }
			  catch( Exception e){}
			}

			// set autocommit attribute
			try
			{
			  lowLevelConnection.setAutoCommit(autoCommit);
			}
			catch (SQLException ex)
			{
			  message = "Warning: could not apply autoCommit property to live connection: "+ex.getMessage();
			  System.out.println(message);
			  try
			  {
				announceSQLMessages(message);
			  }
			  catch( Exception e){}
			}

			// set read only attribute
			try
			{
			  lowLevelConnection.setReadOnly(readOnly);
			}
			catch (SQLException ex)
			{
			  message = "Warning: could not apply readOnly property to live connection: "+ex.getMessage();
			  System.out.println(message);
			  try
			  {
				announceSQLMessages(message);
			  }
			  catch( Exception e){}
			}

			// set transaction isolation attribute
			try
			{
                            
			  // TRANSACTION_DEFAULT means the driver's own level is left in place, so no call is
			  // made.
			  if (transactionIsolation != TRANSACTION_DEFAULT)
				  lowLevelConnection.setTransactionIsolation(transactionIsolation);
			}
			catch (SQLException ex)
			{
			  message = "Warning: could not apply transactionIsolation property to live connection: "+ex.getMessage();
			  System.out.println(message);
			  try
			  {
				announceSQLMessages(message);
			  }
			  catch( Exception e){}
			}

			// set catalog
			try
			{
			  // An empty catalog name keeps the driver's default catalog.
			  if (catalog.length() != 0) lowLevelConnection.setCatalog(catalog);
			}
			catch (SQLException ex)
			{
			  message = "Warning: could not apply catalog property to live connection: "+ex.getMessage();
			  System.out.println(message);
			  try
			  {
				announceSQLMessages(message);
			  }
			  catch( Exception e){}
			}

			// log to output window debugging information
			try
			{
			  // Marks the successful connection in the run-time log.
			  announceSQLMessages("connected to:"+getURL());
			}
			catch( Exception e){}

		}

	} // connect()

	/**
	  * Begins a Transaction if the Datasource supports transaction. Simply saves the state of autocommit 
	  * property and sets autocommit to false.
	  * If the Datasource does not support transaction, nothing is performed.
	  * 
	  * @see java.sql.Connection#commit
	  * @see java.sql.Connection#rollback
	  */
	public synchronized void beginTransaction()
	{
		try
		{
			// getMetaData calls connect, so beginning a transaction opens the connection if it is
			// closed. Without transaction support both stacks are left untouched, and
			// endTransaction returns at the same check, so begin and end stay paired.
			if (!getMetaData().supportsTransactions() )
				return;
					
			// get the current value of the autocommit property
			boolean mode = isAutoCommit();

			// The two stacks grow together, one entry per open transaction: the autocommit mode to
			// restore, and a flag that stays true until a query inside the transaction fails.
			// Nested begins push further pairs, and each endTransaction pops one.
			m_AutoCommitMode.push(new Boolean(mode));
			m_TransactionState.push(new Boolean(true));
			DatabaseMetaData md = getMetaData();
			boolean supportsAcrossCommit = md.supportsOpenStatementsAcrossCommit();
			boolean supportsAcrossRollback = md.supportsOpenStatementsAcrossRollback() ;
                                                        
			
			// When the driver cannot keep statements open across commit or rollback, the statement
			// remembered from the last executeQuery is closed before the transaction starts.
			if ((!supportsAcrossCommit || !supportsAcrossRollback) && m_Statement!=null)
			{
				m_Statement.close();
			}
			// begin a transaction
			setAutoCommit(false);
			announceSQLMessages(BEGIN_TRANSACTION);
		}
		catch( Exception e ){return;}
		
	}
	
	/**
	  * Ends a Transaction if the Datasource supports transaction. Simply commits or rolls back the 
	  * connection and set autocommit to true.
	  * If the Datasource does not support transaction, nothing is performed.
	  *
	  * @see java.sql.Connection#commit
	  * @see java.sql.Connection#rollback
	  */
	public synchronized void endTransaction(boolean commitTransaction)
	{
		try
		{
			if (!getMetaData().supportsTransactions() )
				return;
			// This transaction's flag is popped before deciding. An end without a matching begin
			// meets an empty stack; the exception is caught below and neither commit nor rollback
			// runs.
			Boolean transactionState = ((Boolean)m_TransactionState.pop());

			// A commit happens only when the caller asks for it and no statement failed since the
			// matching begin; otherwise the work is rolled back. For example, endTransaction(true)
			// after a failed executeQuery or executeStatement rolls back, because it replaced the
			// flag with false.
			if (commitTransaction  && transactionState.booleanValue() )
			{
				// commit the transaction
				commit();
			}
			else  rollback();

			// Autocommit is switched back on only if it was on when the transaction began, so a
			// transaction nested inside one that turned it off leaves it off.
			Boolean mode = ((Boolean)m_AutoCommitMode.pop());
			if (mode.booleanValue())
				setAutoCommit(true);
		}catch( Exception e ){return;}
	} 
    
	/**
	 * Use this cover method instead of connection.preparStatement.  This keeps
	 * their refs to the low level Connection clean.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		// These cover methods use the current connection as is; they do not call connect
		// themselves.
		return lowLevelConnection.prepareStatement(sql);
	}

	/**
	 * Use this cover method instead of connection.prepareCall.  This keeps
	 * their refs to the low level Connection clean.
	 */
	public CallableStatement prepareCall(String sql) throws SQLException
	{
		return lowLevelConnection.prepareCall(sql);
	}

	/**
	 * Use this cover method instead of connection.createStatement.  This keeps
	 * their refs to the low level Connection clean.
	 */
	public Statement createStatement() throws SQLException
	{
		return lowLevelConnection.createStatement();
	}
    
	/**
     * Execute an SQL Statement into the database
	 */
    
    public int executeStatement(Statement statement,String sql,String traceText) throws SQLException
    {
		// The third argument is only the trace text for the log; the second is the SQL run on
		// plain statements.
		int rowsUpdated=0;
		try{announceSQLMessages(traceText);}catch(Exception e){};
		try
		{
			// PreparedStatement is tested first because it is also a Statement; a prepared
			// statement runs its own precompiled SQL and ignores the sql argument. A null
			// statement matches neither test and the method returns 0.
			if (statement instanceof PreparedStatement)
				rowsUpdated = ((PreparedStatement)statement).executeUpdate();
       		else if (statement instanceof Statement)	
		 	 	rowsUpdated = statement.executeUpdate(sql);
       
		}
       	catch (SQLException ex)
       	{
		// As in executeQuery, a failure marks the innermost transaction for rollback.
		if (!m_TransactionState.empty())
		{
			Boolean state = ((Boolean)m_TransactionState.peek());
			if (state.booleanValue())
			{
				m_TransactionState.pop();
				m_TransactionState.push(new Boolean(false));
			}
		}
		throw ex;
	}
    
		return rowsUpdated;
    }

	public ResultSet executeQuery(Statement statement,String sql,String traceText) throws SQLException
	{
		// Remembered so beginTransaction can close it when the driver does not keep statements
		// open across transaction boundaries.
		m_Statement = statement;
		ResultSet result = null;
		try{announceSQLMessages(traceText);}catch(Exception e){};
		try
		{
			// Same dispatch as executeStatement; a null statement matches neither test and yields
			// a null result.
			if (statement instanceof PreparedStatement)
				result = ((PreparedStatement)statement).executeQuery();
       		else if (statement instanceof Statement)	
		 	 	 result = statement.executeQuery(sql);
       		
		}
       	catch (SQLException ex)
       	{
			// If in transaction, save the fact that an error has happened on the transaction
			if (!m_TransactionState.empty())
			{
				// Only the innermost transaction's flag changes: a true top entry is replaced by
				// false, so the matching endTransaction rolls back even when asked to commit. The
				// exception is then rethrown unchanged.
				Boolean state = ((Boolean)m_TransactionState.peek());
				if (state.booleanValue())
				{
					m_TransactionState.pop();
					m_TransactionState.push(new Boolean(false));
				}
			}
			throw ex;
       	}
       	return result;
 	}

	public void connectFailed(ConnectFailedEvent event)
	{
		try
		{
			// The named class is created afresh for every event through its no-argument
			// constructor. Any failure, from a missing class to an exception in its handler, is
			// ignored so the registered listeners below still run.
			Class clazz = Class.forName(m_ConnectFailedListener);

			ConnectFailedListener listener = (ConnectFailedListener)clazz.newInstance();
			listener.connectFailed(event);
		}
		catch(Exception e){ /* Do not do anything here */}

		try
		{
			Vector listeners ;

			synchronized(this)
			{
				// The list is copied under the lock and iterated outside it, so listeners may add
				// or remove themselves during notification without disturbing this loop. An
				// exception from one listener ends the loop and later listeners are not called.
				listeners = (Vector)m_ConnectFailedListeners.clone();
			}

			for (int i=0;i<listeners.size();i++)
			{
				ConnectFailedListener cl = (ConnectFailedListener) listeners.elementAt(i);
				cl.connectFailed(event);
			}
		}
		catch( Exception e ){}
	}
	
	// The name of the class to call when connect failed (userid wrong for example).
	private String m_ConnectFailedListener = "symantec.itools.db.beans.jdbc.DefaultConnectFailedListener";

	/**
	  * Represents a Transaction to the database.
	  */
	public static final int TRANSACTION_NONE = java.sql.Connection.TRANSACTION_NONE ;
	public static final int TRANSACTION_READ_UNCOMMITTED = java.sql.Connection.TRANSACTION_READ_UNCOMMITTED ;
	public static final int TRANSACTION_READ_COMMITTED = java.sql.Connection.TRANSACTION_READ_COMMITTED ;
	public static final int TRANSACTION_REPEATABLE_READ = java.sql.Connection.TRANSACTION_REPEATABLE_READ ;
	public static final int TRANSACTION_SERIALIZABLE = java.sql.Connection.TRANSACTION_SERIALIZABLE ;
	/**
	 * Sentinel meaning "use the driver's default"; with TRANSACTION_SERIALIZABLE at 8 it equals
	 * 16, which matches none of the JDBC levels 0, 1, 2, 4 and 8.
	 */
	public static final int TRANSACTION_DEFAULT = TRANSACTION_SERIALIZABLE+8;

	/**
	  * Set the name of a class that handles connect failed event.
	  */
	public void setConnectFailedListener(String listener)
	{
		// Takes effect at the next connect-failed event, since connectFailed resolves the name
		// each time.
		m_ConnectFailedListener = listener;
	}
	/**
	  * Get the name of the class that handles connect failed event.
	  */
	public String getConnectFailedListener()
	{
		return m_ConnectFailedListener;
	}
    
       
	/**
	 * Commit the database changes.
	 */
    
	public synchronized void commit() throws SQLException
	{
        
		try
		{
			// A missing connection is raised inside the try so it reaches handleException the same
			// way a driver error does; the trace is logged only if control returns from that
			// handler.
			if (getSQLConnection() == null)
		    	throw new SQLException("Connection is closed");
			getSQLConnection().commit(); 
        }
		catch( SQLException e)
		{
			handleException(e);
        }
		try
		{
			announceSQLMessages(COMMIT_TRANSACTION);
		}
		catch(Exception e){}

	}

	
	/**
	 * Rollback changes.
	 */
	public synchronized void rollback() throws SQLException
	{
    
		try
		{
			// Same flow as commit, with a rollback in place of the commit.
			if (getSQLConnection() == null)
		    	throw new SQLException("Connection is closed");
			getSQLConnection().rollback();
        }
		catch( SQLException e)
		{
			handleException(e);
        }
		try
		{
			announceSQLMessages(ROLLBACK_TRANSACTION);
		}
		catch(Exception e){}
	}
    
	/**
	 * Get the metadata of the connection.
	 * Connect, if not connected.
	 */
	public synchronized DatabaseMetaData getMetaData() throws SQLException
	{
		DatabaseMetaData md = null;
		// Opens the connection if needed, which is how beginTransaction and endTransaction get a
		// live connection; md stays null if handleException returns without throwing.
		connect();
        
		try
		{
			if (getSQLConnection() == null)
				throw new SQLException("Connection is closed");
			else
				md = getSQLConnection().getMetaData();
		}
		catch( SQLException e)
		{
			handleException(e);
		}
		return md;
	} 


    

    /**
     * The build-time unique string to represent the component in generated SQL.
     * @param   value Some value that must be unique within the current bean tree.
     */
    public void setIdentifier(String value)
    {
		identifier = value;
    }

	/**
	 * Returns the build-time unique value that represents this component in generated SQL.
	 */
    public String getIdentifier()
    {
		return identifier;
    }
    
	/**
	 * Sets the Driver Name for this Connection.
	 */
	public void setDriverName(String driverName)
	{
		// At design time listeners hear old and new values before the field changes; at run time
		// the value is simply stored. A new driver name is used by the next connect that actually
		// opens a connection.
		if (Beans.isDesignTime())
         		processPropertyChange(PROP_DRIVERNAME, this.driverName, driverName);
        	
		this.driverName = driverName;
	}
	
	/**
	 * Returns the Driver Name for this Connection.
	 */
	public String getDriverName()
	{
		return driverName;
	}
    
	/**
	 * Sets the database specific URL for JDBC driver.
	 */
    public void setURL(String url)
    {
		final String	PROC_NAME	= "setURL("+url+")";
		if (debug)
			System.out.println(CLASS_NAME + PROC_NAME);

		if (Beans.isDesignTime())
         		processPropertyChange(PROP_URL, this.url, url);

		this.url = url;
    }

	/**
	 * Get the URL which can be used by JDBC driver to connect to database.
	 */
	public String getURL()
	{
		return url;
	}
    
	/**
	 * Set the user name of the database account.
	 * setPassword should be called along with this call.
	 */
	public void setUserName(String userName)
	{
		final String	PROC_NAME	= ".setUserName("+userName+")";
		if (debug)
			System.out.println(CLASS_NAME + PROC_NAME);

		if (Beans.isDesignTime())
         		processPropertyChange(PROP_USERNAME, this.userName, userName);

		this.userName = userName;
	}
    
	/**
	 * Returns the user name used to connect to database.
	 */
	public String getUserName()
	{
		return userName;
	}
    
	/**
     * Set the password of the database account.
	 * setUserName should always be called along with 
     * setPassword.
     */
	public void setPassword(String password)
	{
		// As in the constructor, the debug trace masks the password.
		final String	PROC_NAME	= ".setPassword(****)";
		if (debug)
			System.out.println(CLASS_NAME + PROC_NAME);

		if (Beans.isDesignTime())
         		processPropertyChange(PROP_PASSWORD, this.password, password);

		this.password = password;
	}
    
	/**
	 * Returns the password used to connect to the database.
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * Set the connection catalog.
	 * <P><B>Note: </B>
	 *<BR>     1. Fires a propertyChange at design time.
	 *<BR>     2. not all DBMS require a catalog (default).
     */
	public synchronized void setCatalog(String catalog) throws SQLException
	{
		if (Beans.isDesignTime())
         		processPropertyChange(PROP_CATALOG, this.catalog, catalog);

		// The value is stored even when applying it fails. Without a live connection it is only
		// stored, and connect applies it when non-empty.
		this.catalog = catalog;
		try
		{
			if (lowLevelConnection != null)
			{
				lowLevelConnection.setCatalog(catalog);
		    }
		}
		catch( SQLException e)
		{
			handleException(e);
		}
	}

	/**
    * Get the connection catalog which is a name to identify a set of tables
    */
	public synchronized String getCatalog() throws SQLException
	{
		try
		{
			if (lowLevelConnection != null)
			{
				// The live connection's catalog overwrites the cached one; with no connection the
				// stored value is returned.
				catalog = lowLevelConnection.getCatalog();
			}
		}
		catch( SQLException e)
		{
			handleException(e);
		}
		return catalog;
	}

    /**
    * Set the AutoCommit attribute of the Connection
    */
	public synchronized void setAutoCommit(boolean autoCommit) throws SQLException
	{
		if (Beans.isDesignTime())
         		processPropertyChange(PROP_AUTOCOMMIT, new Boolean(this.autoCommit), new Boolean(autoCommit));
		
		// beginTransaction calls this with false and endTransaction with true; the field is also
		// what connect applies to a new connection.
		this.autoCommit = autoCommit;
		try
		{
			if (lowLevelConnection != null)
			{
				lowLevelConnection.setAutoCommit(autoCommit);
			}
		}
		catch( SQLException e)
		{
			handleException(e);
		}
	}
	
	/**
    * Is autocommit on or off? Default is on.
    */
	public synchronized boolean isAutoCommit()
	{
		// read autoCommit mode from connection, even if we
        // ourselves set it false.  Another application might have changed
        // it in between.
		try
		{
			if (getSQLConnection() != null)
			{
				// Refreshes the cache from the driver; if the driver fails, the last cached value
				// is returned with a printed warning rather than an exception.
				autoCommit = getSQLConnection().getAutoCommit();
			}
		}
		catch( SQLException e )
		{
			System.out.println("Warning: isAutoCommit was returning a corrupted value: "+e.getMessage());
		}
		return autoCommit;
	}

	/**
	  * Set the connection to a read-only mode.
	  */
	 public synchronized void setReadOnly(boolean readOnly) throws SQLException
	 {
		if (Beans.isDesignTime())
         		processPropertyChange(PROP_READONLY, new Boolean(this.readOnly), new Boolean(readOnly));
		
		this.readOnly = readOnly;
		try
		{
			if (lowLevelConnection != null)
			{
				lowLevelConnection.setReadOnly(readOnly);
			}
		}
		catch( SQLException e)
		{
			handleException(e);
		}
	}
	
	/**
	  * Returns the pattern that indicates the login failed from the Error message.
	  * @see #setLoginFailedPattern(String) for the way to set this property.
	  */
	public String getLoginFailedPattern()
	{
		return loginFailedPattern;
	}

	/**
	  * Sets the pattern that indicates the login failed from the Error message. If no parsing 
	  * of the exception is desired, then set loginFailedPattern to "" (null). 
	  * The components tokenize this value into individual words, and try 
	  * find each token from the lowercase Error message text. 
	  */
	public synchronized void setLoginFailedPattern(String pattern)
	{
		loginFailedPattern = pattern;
	}

	/**
	  * Returns true if the connection is read only.
	  */
	 public synchronized boolean isReadOnly() throws SQLException
	 {
		try
		{
			if (getSQLConnection() != null)
			{
				// As with the catalog, a live connection's value replaces the cached field.
				readOnly = getSQLConnection().isReadOnly(); 
			}
		}
		catch( SQLException e)
		{
			handleException(e);
		}
		return readOnly;
	}
	/**
	* Same as isReadOnly.
	*/
	public synchronized boolean getReadOnly() throws SQLException
	{
		return isReadOnly();
	}
	
	/**
	  * Set the transaction isolation to one of the TRANSACTION constants in this interface.
	  */
	 public synchronized void setTransactionIsolation(int level) throws SQLException
	 {
		if (Beans.isDesignTime())
         		processPropertyChange(PROP_TRANS_ISOLATION, new Integer(transactionIsolation), new Integer(level));
	
		 // The requested level is stored before resolution. With no connection it stays
		 // TRANSACTION_DEFAULT if that was passed, and connect then leaves the driver level alone.
		 transactionIsolation = level;

		if (lowLevelConnection != null)
		{
			try
			{
				int currentLevel = lowLevelConnection.getTransactionIsolation();
				// With a connection, TRANSACTION_DEFAULT is replaced by the level read at connect
				// time, and the driver is called only if the level differs. For example,
				// requesting TRANSACTION_DEFAULT when the driver default is READ_COMMITTED and the
				// current level is SERIALIZABLE stores READ_COMMITTED and sets it on the
				// connection.
				if (transactionIsolation == TRANSACTION_DEFAULT)
				  transactionIsolation = defaultTransactionIsolation;
				if (transactionIsolation != currentLevel)
				{
					lowLevelConnection.setTransactionIsolation(transactionIsolation);
				}
			}
			catch( SQLException e)
			{
				handleException(e);
			}
		}
	}
	
	/**
	  * Returns the value that this connection is set to
	  */
	 public synchronized int getTransactionIsolation() throws SQLException
	 {
		try
		{
			if (getSQLConnection() != null)
			{
				// The driver's current level replaces the stored one, so once connected the
				// sentinel is no longer returned.
				transactionIsolation = getSQLConnection().getTransactionIsolation();
			}
		}
		catch( SQLException e)
		{
			handleException(e);
		}
		return transactionIsolation;
		 
	}
	/**
	* Close the connection. Opening is not done here.
    */
	public synchronized void setConnectionClosed(boolean close) throws PropertyVetoException, SQLException
	{
		final String	PROC_NAME	= "setConnectionClose("+close+")";
		if (debug)
			System.out.println(CLASS_NAME + PROC_NAME);

		try
		{

			// Only closing is acted on: a false argument, or a state that already matches, returns
			// at once, and reopening is left to connect.
			if (isConnectionClosed() == close || !close) return;

			if (getSQLConnection() != null)
			{
				// fire Pre property change
				processVetoableChange(PROP_CONNCLOSED, new Boolean(false), new Boolean(true));

				if (debug)
					System.out.println("getSQLConnection().close() <---");
				getSQLConnection().close();
				// Dropping the reference lets the next connect open a fresh connection.
				lowLevelConnection = null;
				// fire Post property change
				processPropertyChange(PROP_CONNCLOSED, new Boolean(false), new Boolean(true));
			}

		}
		catch( SQLException e)
		{
			handleException(e);
		}
    	}
	
	/** 
	  * Connection is closed.
	  * The low level connection is dropped once it reports being closed.
	  */
	 public synchronized boolean isConnectionClosed() throws SQLException
	 {	
		// No connection counts as closed. When the driver reports closed the reference is cleared,
		// so connect treats it as absent and opens a new one.
		boolean closed=true;
		try
		{
			if (getSQLConnection() != null)
			{
				closed = getSQLConnection().isClosed();
			}
			if (closed) lowLevelConnection = null;
		}
		catch( SQLException e)
		{
			handleException(e);
		}
		return closed;
	}
	
	
	public void propertyChange(PropertyChangeEvent evt)
	{
		super.propertyChange(evt);

		// Don't Listen to property change from itself
		if ( (evt.getSource() == this) ) return;
	}
	
	public synchronized void addConnectFailedListener(ConnectFailedListener listener)
	{
		// Listeners added here are notified by connectFailed after the class named by
		// getConnectFailedListener; the list is transient and is not serialized.
		m_ConnectFailedListeners.addElement(listener);
	}
    
	public synchronized void removeConnectFailedListener(ConnectFailedListener listener)
	{
		m_ConnectFailedListeners.removeElement(listener);
    }
	/**
	 * Validate the serialized object.
	 */
	public void validateObject() throws InvalidObjectException
	{
		// Rejects a stream whose stored version string differs from CURRENTVERSION before the
		// superclass checks run.
		if (!version.equals(CURRENTVERSION))
			throw new InvalidObjectException("Serialized version "+version+"is not compatible with Connection version "+CURRENTVERSION);
		super.validateObject();
	}
    	
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.defaultWriteObject();
	}

	protected static String PROP_DRIVERNAME = "driverName";
	protected static String PROP_URL = "url";
	protected static String PROP_USERNAME = "userName";
	protected static String PROP_PASSWORD = "password";
	protected static String PROP_CATALOG = "catalog";
	protected static String PROP_AUTOCOMMIT = "autoCommit";
	protected static String PROP_READONLY = "readOnly";
	protected static String PROP_CONNCLOSED = "connectionClosed";
	protected static String PROP_TRANS_ISOLATION = "transactionIsolationLevel";
	
	protected Properties getConnectionProps()
	{
		Properties p = new Properties();
		// Null credentials are left out instead of being put, since a Properties object does not
		// accept null values.
		if (getUserName() != null)
			p.put(USER, getUserName() );
		if (getPassword() != null)
			p.put( PASSWORD, getPassword() );
		return p;
	}

	protected void doAutoStart()
	{
		// Connects on a separate thread so the caller is not blocked; connect's synchronization
		// keeps it from overlapping other synchronized calls on this bean. On failure the message
		// is printed through printMessage and the reference is cleared.
		Thread t = new Thread()
		{
			public void run()
			{
				try
				{
					connect();
				}
				catch (SQLException e)
				{
					printMessage("Attempt to connect to database " + getURL() +
						 " via Driver " + getDriverName() + " failed: " +
						 e.toString());

					lowLevelConnection=null;
				}
			}
		};
		t.start();
	}

	public boolean equals(Object obj)
	{
	    boolean retValue = false;
	    if ( obj!=null && obj instanceof JdbcConnection )
	    {
	        JdbcConnection jdbcConn = (JdbcConnection)obj;
	        try
	        {
	            // Two beans are equal when URL, driver name, user name, password and read-only
	            // flag all match; getReadOnly reads the live connection when one exists, and a
	            // driver error there makes the result false.
	            if ( this.getURL().equals(jdbcConn.getURL()) &&
	                 this.getDriverName().equals(jdbcConn.getDriverName()) &&
					 this.getUserName().equals(jdbcConn.getUserName()) && 
	                 this.getPassword().equals(jdbcConn.getPassword()) &&
	                 this.getReadOnly() == jdbcConn.getReadOnly() )       
	                retValue = true;
	        }
	        catch ( SQLException ex )
	        {
	            retValue = false;
	            System.err.println (ex);
				ex.printStackTrace();
	        }
	    }        
	    return retValue;
	}
	
	/**
	 * Returns the raw connection, or null while closed; code that uses it directly bypasses the
	 * cached properties and the trace log.
	 */
	public synchronized java.sql.Connection getSQLConnection()
	{
		return lowLevelConnection;
	}
	
	
	
	/////////////////////////////////////////////////////////////////////////////////
	//
	// **** SERIALIZATION SECTION *****
	//
	////////////////////////////////////////////////////////////////////////////////
	
	private static String CURRENTVERSION = "0.02";

	private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException
	{
		stream.defaultReadObject();
		// the transient listener list and transaction stacks start empty again
		m_ConnectFailedListeners = new Vector();
		m_AutoCommitMode = new Stack();
		m_TransactionState = new Stack();
	}
	
	/*
	* The version number is used to insure that the serialized object is compatible.
	*/
	private String version = CURRENTVERSION ;
	
	private String driverName = "symantec.itools.db.jdbc.Driver";
	private String url = "";
	private String userName = "";
	private String password = "";
	private boolean autoCommit = true;
	/**
	 * Starts as the sentinel, so a fresh bean keeps the driver's own isolation level.
	 */
	private int transactionIsolation = TRANSACTION_DEFAULT;
	/**
	 * Not serialized; filled at each connect from the database metadata.
	 */
	private transient int defaultTransactionIsolation = TRANSACTION_DEFAULT;
	private boolean readOnly = false;
	private String catalog = "";

	private String identifier = "jdbcConnection1";					// build-time unique ID
	private transient Vector m_ConnectFailedListeners = new Vector();
	/**
	 * Space-separated words matched case-insensitively against login error messages by
	 * isLoginFailed.
	 */
	private String loginFailedPattern = "userid user password";
	private static final String T_LOGIN_FAILED_CONNECTION = " ";

	/**
	 * These stacks are shared by beginTransaction, endTransaction, executeQuery and executeStatement,
	 * and are not serialized.
	 */
	private transient Stack m_AutoCommitMode = new Stack();
	private transient Stack m_TransactionState = new Stack();
	/**
	 * Last statement passed to executeQuery, which beginTransaction may close.
	 */
	private transient Statement m_Statement;
	// !!! Do not serialize the connection link to db
	transient java.sql.Connection lowLevelConnection;

}
