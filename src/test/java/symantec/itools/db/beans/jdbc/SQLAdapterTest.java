/*
 * Runs SQLAdapter statements against the H2 "db" connection. Parameter values sit in row 0, one
 * column per ParameterMetaData entry. The tests cover a SELECT with execute events, a call whose
 * result comes back into the row, entries listed out of '?' order, and stream values bound to long
 * columns.
 */
package symantec.itools.db.beans.jdbc;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.db.beans.jdbc.event.SQLAdapterEvent;
import symantec.itools.db.beans.jdbc.event.SQLAdapterEventListener;

public class SQLAdapterTest {

    @Test
    public void runsSqlWithParametersBoundFromItsRow() throws Exception {
        H2Manager.reset();
        SQLAdapter adapter = new SQLAdapter(H2Manager.class.getName(), "db",
            "SELECT NAME FROM EMP WHERE AGE > ? ORDER BY ID",
            new ParameterMetaData[] { new ParameterMetaData("minAge", 1, 1, Types.INTEGER) });
        final Vector events = new Vector();
        // The events must come in order: beforeExecute, then afterExecute.
        adapter.addSQLAdapterEventListener(new SQLAdapterEventListener() {
            public void beforeExecute(SQLAdapterEvent e) { events.addElement("before"); }
            public void afterExecute(SQLAdapterEvent e) { events.addElement("after"); }
        });
        // Column 0 is the single entry minAge. With 30, Smith (34) and Jones (41) pass and Brown
        // (28) does not.
        adapter.setValue(Integer.valueOf(30), 0, 0);
        adapter.execute();
        ResultSet r = adapter.getResultSet();
        assertTrue(r.next());
        assertEquals("Smith", r.getString(1));
        assertTrue(r.next());
        assertEquals("Jones", r.getString(1));
        assertFalse(r.next());
        assertEquals("[before, after]", events.toString());

        SQLAdapter call = new SQLAdapter(H2Manager.class.getName(), "db", "{? = CALL UPPER(?)}",
            new ParameterMetaData[] { new ParameterMetaData("result", 1, 5, Types.VARCHAR),
                new ParameterMetaData("text", 2, 1, Types.VARCHAR) });
        // Only the argument in column 1 is set; after execute, column 0 holds UPPER's result.
        call.setValue("abc", 0, 1);
        call.execute();
        assertEquals("ABC", call.getValue(0, 0));

        // values stay with their metadata entries, whatever the entries' '?' order
        SQLAdapter both = new SQLAdapter(H2Manager.class.getName(), "db",
            "SELECT NAME FROM EMP WHERE AGE > ? AND ID < ?",
            new ParameterMetaData[] { new ParameterMetaData("maxId", 2, 1, Types.INTEGER),
                new ParameterMetaData("minAge", 1, 1, Types.INTEGER) });
        // Column 0 is entry maxId, bound to the second '?', and column 1 is minAge, bound to the
        // first. So the query reads AGE > 30 AND ID < 2, and only Smith matches.
        both.setValue(Integer.valueOf(2), 0, 0);
        both.setValue(Integer.valueOf(30), 0, 1);
        both.execute();
        r = both.getResultSet();
        assertTrue(r.next());
        assertEquals("Smith", r.getString(1));
        assertFalse(r.next());

        // stream values bind to long columns
        SQLAdapter streams = new SQLAdapter(H2Manager.class.getName(), "db",
            "SELECT NAME FROM EMP WHERE NAME = ? AND ? IS NOT NULL",
            new ParameterMetaData[] { new ParameterMetaData("name", 1, 1, Types.LONGVARCHAR),
                new ParameterMetaData("data", 2, 1, Types.LONGVARBINARY) });
        // InputStream values go to the LONGVARCHAR and LONGVARBINARY parameters, and the text
        // stream still matches NAME = 'Jones'.
        streams.setValue(new ByteArrayInputStream("Jones".getBytes()), 0, 0);
        streams.setValue(new ByteArrayInputStream(new byte[] { 1, 2 }), 0, 1);
        streams.execute();
        r = streams.getResultSet();
        assertTrue(r.next());
        assertEquals("Jones", r.getString(1));
    }
}
