/*
 * Carries a failed connect attempt to listeners. It holds the JdbcConnection as the event source,
 * a type code and a reason text, and listeners cast getSource back to JdbcConnection.
 */
package symantec.itools.db.beans.jdbc;

import java.util.EventObject;

/**
 * An object of this type is sent out when JdbcConnection.connect() throws an Exception
 * <p>If possible, the handler is given the opportunity to correct the problem and re-try the connection.
 * @see ConnectFailedListener
 */
public
class ConnectFailedEvent extends EventObject {

  /**
   * DefaultConnectFailedListener offers its retry dialog only for GENERALERROR; the other codes
   * are just printed.
   */
  public static final int DRIVERCLASSNOTKNOWN = 1; //"The driver class is not defined in your classpath"
  public static final int DRIVERCLASSNOTFOUND = 2; //"The driver class was not found in your classpath"
  public static final int GENERALERROR		  = 3; //"General error while trying to connection"

  /**
   * Method ConnectFailedEvent.
   * @param conn
   * @param type
   * @param reason
   */
  public ConnectFailedEvent( symantec.itools.db.beans.jdbc.JdbcConnection conn, int type, String reason ) {
	super(conn);
	m_Type = type;
	m_Reason = reason;
  }
  
  public int getType() {
	return m_Type;
  }

  public String getReason() {
	return m_Reason;
  }
  
  int m_Type;
  String m_Reason;
}
