/*
 * Opens a JDBC connection through DriverManager, or creates a ClientSession, each after asserting
 * the SYSTEM permission with the com.ms.security PolicyEngine so that the privileged call runs
 * under that assertion.
 */
package symantec.itools.db.beans.jdbc;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import symantec.itools.db.net.ClientSession;

public class MSSecurityAccess {
	public static Connection getConnection(String url, String username, String password) throws SQLException {
		
	    PolicyEngine.assertPermission(PermissionID.SYSTEM);
		return (DriverManager.getConnection(url, username, password));
	}
	
	public static ClientSession getClientSession(
		String hostName, Integer port, String appName, Boolean isMics) throws Exception {
		
	    PolicyEngine.assertPermission(PermissionID.SYSTEM);		
		// The boxed port and flag are unwrapped here, so a null for either throws
		// NullPointerException.
		ClientSession s = 
			new ClientSession(hostName, port.intValue(), appName, isMics.booleanValue());
		return s;
	}
}
