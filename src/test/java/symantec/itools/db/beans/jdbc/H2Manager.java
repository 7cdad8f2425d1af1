package symantec.itools.db.beans.jdbc;

import java.sql.DriverManager;
import java.sql.Statement;

/**
 * The tests' connection manager, as a caller writes one: it adds the connection "db" to an H2
 * database in memory. reset() fills the tables DEPT and EMP.
 */
public class H2Manager extends ConnectionManager {

    public static final String URL = "jdbc:h2:mem:jobs;DB_CLOSE_DELAY=-1";

    public H2Manager() {
        JdbcConnection c = new JdbcConnection("org.h2.Driver", URL, "sa", "");
        c.setIdentifier("db");
        add(c);
    }

    public static void reset() throws Exception {
        try (java.sql.Connection c = DriverManager.getConnection(URL, "sa", "");
             Statement s = c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS EMP");
            s.execute("DROP TABLE IF EXISTS DEPT");
            s.execute("CREATE TABLE DEPT (DEPTNO INT PRIMARY KEY, DNAME VARCHAR(20))");
            s.execute("INSERT INTO DEPT VALUES (10, 'Sales'), (20, 'Research')");
            s.execute("CREATE TABLE EMP (ID INT PRIMARY KEY, NAME VARCHAR(30), AGE INT, DEPTNO INT, ACTIVE CHAR(1))");
            s.execute("INSERT INTO EMP VALUES (1, 'Smith', 34, 10, 'Y'), (2, 'Jones', 41, 20, 'Y'), (3, 'Brown', 28, 10, 'N')");
        }
    }
}
