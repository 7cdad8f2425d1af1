/*
 * Exercises ConnectionManager and JdbcConnection against H2 databases in memory. The tests cover
 * finding one manager per class name, sharing connection beans and counting their uses until the
 * last release closes them, applying settings on connect, and rolling back a failed transaction.
 * They also check that a bean still works once serialized, and that a failed login reopens a
 * dialog for new credentials unless the error message fails the login pattern. Background threads
 * answer the dialogs, because connect() blocks until the dialog is closed.
 */
package symantec.itools.db.beans.jdbc;

import static org.junit.Assert.*;

import java.awt.Window;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;
import org.junit.Test;

public class ConnectionTest {

    /** A manager of its own, so that closing its connection leaves the other tests' one open. */
    public static class CountedManager extends ConnectionManager {
        /**
         * Uses its own database "counted", so closing this connection leaves "jobs", used by the
         * other tests, alone.
         */
        public CountedManager() {
            JdbcConnection c = new JdbcConnection("org.h2.Driver", "jdbc:h2:mem:counted", "sa", "");
            c.setIdentifier("counted");
            add(c);
        }
    }

    @Test
    public void managerFoundByClassNameCountsUsesAndClosesOnLastRelease() throws Exception {
        String name = CountedManager.class.getName();
        // A manager is looked up by class name and made once, so both calls return the same
        // instance.
        ConnectionManager manager = ConnectionManager.getManager(name);
        assertSame(manager, ConnectionManager.getManager(name));
        assertNotNull(ConnectionManager.getManager());
        // Each of the two lookups of "counted" counts as a use, so two releases are needed to
        // close the connection.
        JdbcConnection c = manager.getConnectionBean("counted");
        assertSame(c, manager.getConnectionBean("counted"));
        // Settings made before connect() are checked on the java.sql.Connection it opens.
        c.setAutoCommit(false);
        c.setTransactionIsolation(JdbcConnection.TRANSACTION_SERIALIZABLE);
        c.connect();
        assertFalse(c.getSQLConnection().getAutoCommit());
        assertEquals(JdbcConnection.TRANSACTION_SERIALIZABLE, c.getSQLConnection().getTransactionIsolation());
        assertEquals("H2", c.getMetaData().getDatabaseProductName());

        manager.releaseConnection("counted");
        assertFalse(c.isConnectionClosed());
        manager.releaseConnection("counted");
        assertTrue(c.isConnectionClosed());
        assertNull(manager.getConnectionBean("counted"));
    }

    @Test
    public void aFailedStatementRollsItsTransactionBack() throws Exception {
        // The first insert of department 30 succeeds and the duplicate fails. After
        // endTransaction(true), the count of 2 shows that the first insert was rolled back as
        // well.
        H2Manager.reset();
        JdbcConnection c = ConnectionManager.getManager(H2Manager.class.getName()).getConnectionBean("db");
        c.beginTransaction();
        java.sql.Statement s = c.createStatement();
        c.executeStatement(s, "INSERT INTO DEPT VALUES (30, 'Ops')", "insert");
        try {
            c.executeStatement(s, "INSERT INTO DEPT VALUES (30, 'Ops')", "insert");
            fail();
        } catch (SQLException e) {
        }
        c.endTransaction(true);
        java.sql.ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM DEPT");
        r.next();
        assertEquals(2, r.getInt(1));

        // a bean read back from its serialized form takes listeners and transactions
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // The bean is written and read back, and the copy must still accept listeners and begin
        // and end a transaction.
        new java.io.ObjectOutputStream(bytes).writeObject(new JdbcConnection("org.h2.Driver", H2Manager.URL, "sa", ""));
        JdbcConnection copy = (JdbcConnection) new java.io.ObjectInputStream(
            new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        copy.addConnectFailedListener(new ConnectFailedListener() {
            public void connectFailed(ConnectFailedEvent e) { }
        });
        copy.beginTransaction();
        copy.endTransaction(false);
    }

    @Test
    public void failedLoginAsksAgainForUserAndPassword() throws Exception {
        String url = "jdbc:h2:mem:login";
        // admin stays open until the end, since an H2 database in memory without DB_CLOSE_DELAY
        // disappears once its last connection closes.
        java.sql.Connection admin = DriverManager.getConnection(url, "sa", "");
        admin.createStatement().execute("CREATE USER BOB PASSWORD 'right'");
        final JdbcConnection c = new JdbcConnection("org.h2.Driver", url, "BOB", "wrong");
        final Vector events = new Vector();
        c.addConnectFailedListener(new ConnectFailedListener() {
            public void connectFailed(ConnectFailedEvent e) {
                events.addElement(e.getReason());
            }
        });
        // Polls every 50 ms, at most 200 times, for the login dialog. It then types the right
        // credentials and clicks OK, so the blocked connect() retries with them.
        Thread user = new Thread() {
            public void run() {
                for (int i = 0; i < 200; i++) {
                    for (Window w : Window.getWindows())
                        if (w instanceof ConnectFailedDialog && w.isShowing()) {
                            ConnectFailedDialog d = (ConnectFailedDialog) w;
                            d.UserNameEdit.setText("BOB");
                            d.UserPasswordEdit.setText("right");
                            d.clickedOK();
                            return;
                        }
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        };
        user.start();
        c.connect();
        user.join();
        assertFalse(c.isConnectionClosed());
        assertEquals("right", c.getPassword());
        // One failed attempt came before the dialog, so one event was fired, and the password
        // typed into the dialog is kept on the bean.
        assertEquals(1, events.size());

        JdbcConnection other = new JdbcConnection("org.h2.Driver", url, "BOB", "wrong");
        // The H2 message does not match this pattern, so no dialog is shown, and connect() throws
        // with the connection left closed.
        other.setLoginFailedPattern("nothing-like-it");
        try {
            other.connect();
            fail();
        } catch (SQLException e) {
            assertTrue(other.isConnectionClosed());
        }
        admin.close();
    }
}
