/*
 * Keeps a registry of JdbcConnection beans keyed by identifier, each with a use count, plus a
 * static cache of manager instances keyed by class name. getManager creates an instance by
 * reflection on first request and returns the cached one after that. add registers a connection
 * with count zero. getConnectionBean raises the count, and releaseConnection lowers it. When the
 * count falls to zero or below while the SQL connection is still open, releaseConnection closes it
 * through setConnectionClosed and drops both entries. At design time getConnectionBean returns
 * null unless isDesignTimeOverride is set, which getDesignTimeConnection does around its lookup.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.Beans;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class which is used to obtain a ConnectionManager. The class has a table of connections
 * which can be used by the descendants.
 * <P>
 * This Class is Sync! No need to synchronize in descendants
 * @see JdbcConnection
 */
public class ConnectionManager {
  /**
   * Reentrant property of the class
   * If set, getConnectionBean returns connections in design time as well.
   */
  public static boolean isDesignTimeOverride;

  /**
   * Debug only Property
   */
  public static boolean debug = false;

  /**
   * Debugging purposes
   */
  public static final String CLASS_NAME = "ConnectionManager.";

  /**
   * Constructor for ConnectionManager.
   */
  public ConnectionManager() {
    super();
    String PROC_NAME = CLASS_NAME + "ConnectionManager()";
    if (debug) System.out.println(PROC_NAME);
  }

  /**
   * Method finalize.
   * @exception Throwable
   */
  public synchronized void finalize() throws Throwable {
    String PROC_NAME = CLASS_NAME + "finalize()";
    if (debug) System.out.println("<ENTER:>" + PROC_NAME);
    if (debug)
      {
        String[] s = this.getJdbcConnectionsIndentifiers();
        for(int i=0;i < s.length; i++) System.out.println(s[i]);
      }

    JdbcConnection con;
    for (Enumeration e = m_ConnectionsTable.elements() ; e.hasMoreElements() ;)
      {
        con = (JdbcConnection)e.nextElement();
        // Unlike releaseConnection, this closes the java.sql.Connection directly instead of going
        // through the bean.
        if ( !con.getSQLConnection().isClosed() )
          {
            // it's better to use setConnectionClosed()
            // but if developer creates his own ConnectionManager ???
            if (debug) System.out.println("con.getSQLConnection().close() <---");
            con.getSQLConnection().close();
          }
      }

    if ( m_ConnectionsTable != null )
      {
        if (debug) System.out.println("set m_ConnectionsTable to null");
        // The tables are cleared only after every open connection in them has been closed.
        m_ConnectionsTable = null;
      }

    if ( m_ConnectionsCounter != null )
      {
        if (debug) System.out.println("set m_ConnectionCounter to null");
        m_ConnectionsCounter = null;
      }

    super.finalize();
    if (debug) System.out.println("<END:>" + PROC_NAME);
  }

  /**
   * Method get ConnectionManager by name
   * @return ConnectionManager
   */
  public static synchronized ConnectionManager getManager(String className) {
    String PROC_NAME = CLASS_NAME + "getManager(" + className +")";
    if (debug) System.out.println("<ENTER>: " + PROC_NAME);

    ConnectionManager aConnectionManager = null;

    // The same class name always yields the same cached instance, so a manager is created at most
    // once per name.
    if ( m_ConnectionManagersTable.containsKey( className ))
      aConnectionManager = (ConnectionManager) m_ConnectionManagersTable.get( className );
    else
      try
        {
          // try create class
          aConnectionManager = (ConnectionManager) Class.forName( className ).newInstance();
          m_ConnectionManagersTable.put( className, aConnectionManager );
        }
      catch( Exception ex )
        {
          throw new RuntimeException( ex.getMessage() );
			}

    if (debug) System.out.println("<END>: " + PROC_NAME);

    return aConnectionManager;}

  /**
   * Method getManager.
   * @return ConnectionManager
   * @exception SQLException
   */
  public static ConnectionManager getManager() throws SQLException {
    String PROC_NAME = CLASS_NAME + "getManager()";
    if (debug) System.out.println(PROC_NAME);

    // Every caller of this overload shares the one manager cached under this class's full name.
    return getManager(ConnectionManager.class.getName());
  }

  /**
   * Adds a JdbcConnection.
   * @param JdbcConnection connection
   */
  public void add(JdbcConnection connection) {
    // Not synchronized on the manager; each table is locked in turn. Adding an identifier that is
    // already present replaces the stored bean and resets its count to zero.
    String PROC_NAME = CLASS_NAME + "add(JdbcConnection)";
    if (debug) System.out.println(PROC_NAME);

    // The count is there before the connection can be found.
    synchronized (m_ConnectionsCounter) {
      m_ConnectionsCounter.put(connection.getIdentifier(), new Integer(0));
      if (debug) System.out.println("m_ConnectionsCounter.put("+connection.getIdentifier()+",0)");
    }
    synchronized (m_ConnectionsTable) {
      m_ConnectionsTable.put(connection.getIdentifier(), connection);
      if (debug) System.out.println("m_ConnectionsTable.put("+connection.getIdentifier()+",connection)" );
    }
  }

  /**
   * Method getConnectionBean.
   * @param connectionIdentifier
   * @return JdbcConnection
   * @exception SQLException
   */
  public synchronized JdbcConnection getConnectionBean(String connectionIdentifier) throws SQLException {
    String PROC_NAME = CLASS_NAME + "getConnectionBean(" + connectionIdentifier +")";
    if (debug) System.out.println(PROC_NAME);

    JdbcConnection connection = null;

    // At design time the result is null unless the static override is on, whatever the table
    // holds.
    if ( java.beans.Beans.isDesignTime() && isDesignTimeOverride == false )
      return connection;

    // An unknown identifier leaves the result null and changes no count.
    if ( m_ConnectionsTable.containsKey(connectionIdentifier) )
      {
        connection = (JdbcConnection) m_ConnectionsTable.get(connectionIdentifier);
        // increase the use count
        int useCount = ((Integer) m_ConnectionsCounter.get(connectionIdentifier)).intValue();
        useCount++;

        // Integer objects cannot be changed, so a new one replaces the old. For example, after add
        // and two calls here the stored count is 2.
        m_ConnectionsCounter.remove(connectionIdentifier); // remove old one
        m_ConnectionsCounter.put(connectionIdentifier, new Integer(useCount)); // put new one

        if (debug) System.out.println("put: "+connectionIdentifier+ " cont: "+useCount);
      }

    if (debug && connection != null) System.out.println("URL:" + connection.getURL());

    return connection;
  }

  /**
   * Method releaseConnection.
   * @param connectionIdentifier
   */
  public synchronized void releaseConnection(String connectionIdentifier) {
    String PROC_NAME = CLASS_NAME + "releaseConnection(" + connectionIdentifier + ")";
    if (debug) System.out.println(PROC_NAME);

    JdbcConnection connection = null;

    if (m_ConnectionsTable.containsKey(connectionIdentifier))
      {
        // decrease the use count
        int useCount = ((Integer) m_ConnectionsCounter.get(connectionIdentifier)).intValue();
        // For example, a count of 1 becomes 0 and triggers the close below; releasing again drives
        // it to -1, which still satisfies the <= 0 test.
        useCount--;
        connection = (JdbcConnection) m_ConnectionsTable.get(connectionIdentifier);

        m_ConnectionsCounter.remove(connectionIdentifier);
        m_ConnectionsCounter.put(connectionIdentifier, new Integer(useCount));

        if (debug) System.out.println("put: "+connectionIdentifier+" cont: "+useCount);

        try
          {
            // If the SQL connection is already closed, nothing is removed, and the entry stays
            // with its zero or negative count.
            if ( useCount <= 0 && !connection.getSQLConnection().isClosed())
              {
                // Close SQLConnection and don't forget to set flag
                connection.setConnectionClosed(true);

                if (debug) System.out.println("m_ConnectionsTable.remove("+connectionIdentifier+")");
                if (debug) System.out.println("m_ConnectionsCounter.remove("+connectionIdentifier+")");

                m_ConnectionsTable.remove(connectionIdentifier);
                m_ConnectionsCounter.remove(connectionIdentifier);
              }
          }
        catch (Exception ex)
          {
            // Errors from isClosed or from closing are only printed, so this method never throws.
            // The table entries stay in place when that happens.
            System.out.println(ex.getMessage());
          }
      }
  }

  /**
   * Returns a list of all the JdbcConnections in this ConnectionManager
   * in alphabetical order.
   */
  public synchronized String[] getJdbcConnectionsIndentifiers() {
    String[] retValue  = new String[0];
    Vector sortedIdentifiers = new Vector(m_ConnectionsTable.size());

    for(Enumeration enumeration = m_ConnectionsTable.keys(); enumeration.hasMoreElements();)
      {
        String connectionIdentifier = enumeration.nextElement().toString();

        // Insert in alpabetical order
        int vectSize = sortedIdentifiers.size();
        // This is an insertion sort: the scan stops at the first element that is not smaller. For
        // example, "b" inserted into ["a","c"] lands at index 1. compareTo orders by character
        // code, so uppercase names come before lowercase ones.
        int i=0;
        while (i < vectSize && connectionIdentifier.compareTo((String) sortedIdentifiers.elementAt(i)) > 0)
          i++;
        sortedIdentifiers.insertElementAt(connectionIdentifier,i);

      }

    // vector => array
    retValue = new String[sortedIdentifiers.size()];
    sortedIdentifiers.copyInto(retValue);
				
    return retValue;
  }

  /**
   * Method getDesignTimeConnection.
   * @param connectionIdentifier
   * @return JdbcConnection
   * @exception SQLException
   */
  public synchronized JdbcConnection getDesignTimeConnection(String connectionIdentifier) throws SQLException {
    String PROC_NAME = CLASS_NAME+ "getDesignTimeConnection(" + connectionIdentifier + ")";
    if ( debug) System.out.println(PROC_NAME);

    JdbcConnection jdbcConnection = null;

    // The override flag is static, so while it is set, getConnectionBean on any manager also
    // answers at design time.
    isDesignTimeOverride = true;
    jdbcConnection = getConnectionBean( connectionIdentifier );
    isDesignTimeOverride = false;

    // This path also raises the use count through getConnectionBean, and it calls connect on every
    // successful lookup.
    if ( jdbcConnection != null) jdbcConnection.connect();

    return jdbcConnection;
  }


  /**
   * Returns the handle to the ConnectionManager object
   * Is called by jdbcConnection in design mode.
   * Differs from getConnectionBean of that it either return handle of ConnectionManager
   * Or throw exception because just in design mode getConnectionBean return null
   */
  synchronized public ConnectionManager getDesignTimeInstance() {
    // Throws outside design time, so this handle can only be obtained from a builder or tool
    // context.
    if (!java.beans.Beans.isDesignTime()) {
      String 	message;
      message = "ConnectionManager.getDesignTimeInstance() called at run-time"; //@NotNls
      throw new RuntimeException(message);
    }

    return this;
  }

  // Connections Table
  private static Hashtable m_ConnectionManagersTable = new Hashtable();
  private Hashtable m_ConnectionsTable = new Hashtable();
  private Hashtable m_ConnectionsCounter = new Hashtable();
}
