/*
 * Drives a QueryNavigator bound to EmpRecord over the H2 tables that H2Manager.reset() refills
 * before each test. The tests cover navigating, editing and saving, failed saves, query by
 * example, SQL adapters, task bus messages, Swing prompts and a master-detail pair. Each test
 * compares the navigator's state with what table() reads straight from the database. The listeners
 * added in open() record navigation and save events in events for the assertions. Where a step
 * opens a dialog, a background thread started beforehand plays the user, because the step blocks
 * until the dialog is answered.
 */
package symantec.itools.db.beans.binding;

import static org.junit.Assert.*;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.awt.Window;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import org.junit.Before;
import org.junit.Test;
import symantec.itools.db.beans.binding.event.*;
import symantec.itools.db.beans.jdbc.DeptRecord;
import symantec.itools.db.beans.jdbc.EmpRecord;
import symantec.itools.db.beans.jdbc.EmpSQLRecord;
import symantec.itools.db.beans.binding.taskbus.*;
import symantec.itools.db.beans.util.LogWindowHelper;
import symantec.itools.db.beans.jdbc.H2Manager;

public class QueryNavigatorTest {

    /**
     * Rebuilt and executed by open() before every test.
     */
    QueryNavigator nav;
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty list.
     */
    Vector events = new Vector();

    /**
     * Reads EMP over its own JDBC connection, not through the navigator, so it shows only what
     * reached the database, as "id name age;" per row, e.g. "1 Smith 34;".
     */
    static String table() throws Exception {
        StringBuffer b = new StringBuffer();
        try (java.sql.Connection c = DriverManager.getConnection(H2Manager.URL, "sa", "");
             ResultSet r = c.createStatement().executeQuery("SELECT * FROM EMP ORDER BY ID")) {
            while (r.next())
                b.append(r.getInt(1) + " " + r.getString(2) + " " + r.getObject(3) + ";");
        }
        return b.toString();
    }

    @Before
    public void open() throws Exception {
        // Restores DEPT and EMP so every test starts from the rows Smith, Jones and Brown with ids
        // 1 to 3.
        H2Manager.reset();
        nav = new QueryNavigator();
        nav.setClassName(EmpRecord.class.getName());
        nav.setAliasName("emp");
        // Only the after and boundary events are recorded, as "after <type>" and "boundary
        // <type>".
        nav.addRecordNavigateEventListener(new RecordNavigateEventListener() {
            public void onBeforeRecordNavigate(RecordNavigateEvent e) {}
            public void onAfterRecordNavigate(RecordNavigateEvent e) { events.addElement("after " + e.getEventType()); }
            public void onBoundaryRecord(RecordNavigateEvent e) { events.addElement("boundary " + e.getEventType()); }
        });
        nav.addRecordSaveEventListener(new RecordSaveEventListener() {
            public void onBeforeRecordSave(RecordSaveEvent e) {}
            // Records the row count of each save, so a save of one update, one insert and one
            // delete shows as "saved 3".
            public void onAfterRecordSave(RecordSaveEvent e) { events.addElement("saved " + e.getRowsAffected()); }
        });
        nav.execute(true);
    }

    @Test
    public void navigatesTheQueriedRecords() throws Exception {
        // Column 1 is NAME, following the column order set in EmpRecord.
        assertEquals(3, nav.getTotalNumberOfRows());
        assertEquals("Smith", nav.getValue(0, 1));
        assertTrue(nav.BOF());
        nav.next();
        assertEquals("Jones", nav.getValue(0, 1));
        assertEquals(1, nav.getCurrentRowNumber());
        nav.last();
        assertEquals("Brown", nav.getValue(0, 1));
        nav.previous();
        // go_to counts from 1 while getCurrentRowNumber counts from 0: go_to(1) lands on id 1, and
        // go_to(3) lands on row number 2, the last row.
        nav.go_to(1);
        assertEquals(Integer.valueOf(1), nav.getValue(0, 0));
        nav.go_to(3);
        // Clearing here leaves only the events of the next() that runs past the last row.
        events.clear();
        nav.next();
        assertTrue(nav.EOF());
        assertEquals(2, nav.getCurrentRowNumber());
        assertTrue(events.contains("boundary " + RecordNavigateEvent.RECORD_BOUNDARY_LAST));
        // With three rows the valid positions are 0 to 2, so position 3 must throw.
        try {
            nav.getElementAt(3);
            fail();
        } catch (PositionOutOfRangeException e) {
        }
    }

    @Test
    public void editsReachTheDatabaseOnSave() throws Exception {
        // Trace: Jones becomes Jonas, row 4 White 50 is inserted, Smith is deleted, and the edit
        // to Black is reverted by undoColumnChanges(1). That leaves one update, one insert and one
        // delete.
        nav.next();
        nav.setValue("Jonas", 0, 1);
        assertTrue(nav.isDirty());
        nav.insert();
        nav.setValue(Integer.valueOf(4), 0, 0);
        nav.setValue("White", 0, 1);
        nav.setValue(Integer.valueOf(50), 0, 2);
        nav.first();
        nav.delete();
        nav.last();
        nav.setValue("Black", 0, 1);
        nav.undoColumnChanges(1);
        nav.saveAll();
        assertEquals("2 Jonas 41;3 Brown 28;4 White 50;", table());
        assertFalse(nav.isDirty());
        assertTrue(events.contains("saved 3"));

        // undoChanges drops an unsaved edit and clears the dirty flag without touching the
        // database.
        nav.setValue("Grey", 0, 1);
        nav.undoChanges();
        assertFalse(nav.isDirty());

        // With an edit pending, restart() shows a SaveChangesWindow and blocks. The thread polls
        // every 50 ms, at most 200 times, and presses Yes, so the edit is saved before the query
        // reruns.
        nav.setValue("Green", 0, 1);
        Thread user = new Thread() {
            public void run() {
                for (int i = 0; i < 200; i++) {
                    for (Window w : Window.getWindows())
                        if (w instanceof SaveChangesWindow && w.isShowing()) {
                            ((SaveChangesWindow) w).btnYes_ActionPerformed(null);
                            return;
                        }
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        };
        user.start();
        nav.restart();
        user.join();
        assertEquals("2 Green 41;3 Brown 28;4 White 50;", table());
    }

    @Test
    public void failedSaveRaisesRecordSaveException() throws Exception {
        final Vector failures = new Vector();
        nav.addRecordSaveEventExceptionListener(new RecordSaveEventExceptionListener() {
            public void onRecordSaveException(RecordSaveEvent e) throws RecordSaveException {
                failures.addElement(e.getException().getMessage());
            }
        });
        // Id 1 already belongs to Smith, so this insert breaks the primary key and the save fails,
        // leaving the table as it was.
        nav.insert();
        nav.setValue(Integer.valueOf(1), 0, 0);
        nav.setValue("Twin", 0, 1);
        nav.saveAll();
        assertEquals(1, failures.size());
        assertEquals("1 Smith 34;2 Jones 41;3 Brown 28;", table());
    }

    @Test
    public void queryByExampleFiltersTheRestart() throws Exception {
        // Criteria are given per column: AGE gets ">30", and NAME gets "S*" and is then cleared
        // with "". Only Smith (34) and Jones (41) pass the restart.
        nav.startQBE();
        assertTrue(nav.isQBERow());
        nav.setValueAsQBE(">30", 2);
        nav.setValueAsQBE("S*", 1);
        nav.setValueAsQBE("", 1);
        nav.restart();
        assertEquals(2, nav.getTotalNumberOfRows());
        assertEquals("Smith", nav.getValue(0, 1));
        nav.next();
        assertEquals("Jones", nav.getValue(0, 1));
    }

    @Test
    public void navigatesTheRowsOfAnSQLAdapter() throws Exception {
        // The adapter is static and shared by every EmpSQLRecord. Binding its first parameter to
        // 30 limits the rows to ages over 30: Smith and Jones.
        EmpSQLRecord.adapter.setValue(Integer.valueOf(30), 0, 0);
        QueryNavigator sql = new QueryNavigator();
        sql.setClassName(EmpSQLRecord.class.getName());
        sql.setAliasName("empSql");
        sql.execute(true);
        assertEquals(2, sql.getTotalNumberOfRows());
        assertEquals("Smith", sql.getValue(0, 1));
        sql.next();
        assertEquals("Jones", sql.getValue(0, 1));
    }

    @Test
    public void tasksAndLogMessagesGoOnTheTaskBus() throws Exception {
        final Vector tasks = new Vector();
        // The listener writes each event as its type followed by either "message:sql", when there
        // is no chain task, or the chain task's name plus the message.
        TaskBus.joinTaskBus(new TaskBusMember() {
            TaskBus bus;
            public void setTaskBus(TaskBus b) {
                bus = b;
                bus.addTaskBusEventListener(new TaskBusEventListener() {
                    public void handleTaskBusEvent(TaskBusEvent e) {
                        tasks.addElement(e.getEventType() + " "
                            + (e.getChainTasks() == null ? e.getMessage() + ":" + e.getSQL() : e.getChainTasks().getName() + e.getMessage()));
                    }
                });
            }
            public TaskBus getTaskBus() { return bus; }
        });
        nav.next();
        assertEquals("0 " + ChainTasks.applNext.getName(), tasks.elementAt(0));
        assertEquals("2 " + ChainTasks.applNext.getName() + "; go to row:2", tasks.lastElement());
        tasks.clear();
        // A log message with no chain task reaches the bus as type 0 with its title as message and
        // its text as SQL.
        LogWindowHelper.getInstance().displayMsgToLog("SQL", "SELECT 1");
        assertEquals("[0 SQL:SELECT 1]", tasks.toString());

        Vector messages = new Vector();
        // A single null choice closes the one dialog that displayMsgDialog shows, after its
        // message has been collected.
        Thread user = answer(messages, new String[] { null });
        LogWindowHelper.getInstance().displayMsgDialog("Saved.", true);
        user.join();
        assertEquals("[Saved.]", messages.toString());
    }

    /**
     * Answers the option dialogs as they show, one choice each (null closes the dialog), and
     * collects their messages.
     */
    static Thread answer(final Vector messages, final String[] choices) {
        // Polls every 50 ms, at most 400 times, until it has one message per choice. Each
        // message's position picks its choice: null disposes the dialog, and any other value is
        // set as the pane's selected option.
        Thread user = new Thread() {
            public void run() {
                for (int i = 0; i < 400 && messages.size() < choices.length; i++) {
                    for (Window w : Window.getWindows())
                        if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                            JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                            messages.addElement(pane.getMessage());
                            if (choices[messages.size() - 1] == null)
                                w.dispose();
                            else
                                pane.setValue(choices[messages.size() - 1]);
                        }
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        };
        user.start();
        return user;
    }

    @Test
    public void swingWindowsAskAboutAFailedSaveAndUnsavedChanges() throws Exception {
        // This replaces the default window with its Swing form, whose prompts are JOptionPane
        // dialogs that answer() can reach.
        nav.setSaveChangesWindowClass("symantec.itools.db.beans.binding.JSaveChangesWindow");
        nav.insert();
        nav.setValue(Integer.valueOf(1), 0, 0);
        nav.setValue("Twin", 0, 1);
        Vector asked = new Vector();
        // The failed save of the duplicate id 1 asks first and is answered "Cancel Save". Then
        // restart asks about the unsaved row and is answered "Discard", so the table and the three
        // queried rows stay as they were.
        Thread user = answer(asked, new String[] { "Cancel Save", "Discard" });
        nav.saveAll();
        nav.restart();
        user.join();
        assertEquals(2, asked.size());
        assertTrue(asked.elementAt(0) instanceof JPanel);
        assertTrue(asked.elementAt(1).toString().endsWith("Do you wish to save them before proceeding ?"));
        assertEquals("1 Smith 34;2 Jones 41;3 Brown 28;", table());
        assertEquals(3, nav.getTotalNumberOfRows());
        assertFalse(nav.isDirty());
    }

    @Test
    public void detailFollowsItsMasterAndSavesGoAcrossTheTree() throws Exception {
        // staff names "mdept" as its master, so its rows follow dept's current row. Department 10
        // gives Smith and Brown, and department 20 gives Jones.
        QueryNavigator dept = new QueryNavigator();
        dept.setClassName(DeptRecord.class.getName());
        dept.setAliasName("mdept");
        QueryNavigator staff = new QueryNavigator();
        staff.setClassName(EmpRecord.class.getName());
        staff.setMasterAliasName("mdept");
        staff.setAliasName("mstaff");
        staff.execute(true);
        dept.execute(true);
        assertEquals(2, staff.getTotalNumberOfRows());
        assertEquals("Smith", staff.getValue(0, 1));
        staff.last();
        assertEquals("Brown", staff.getValue(0, 1));
        staff.setValue("Braun", 0, 1);
        dept.setValue("Marketing", 0, 1);
        // saveAllLevels saves both the master's edit and the detail's edit.
        dept.saveAllLevels();
        assertEquals("1 Smith 34;2 Jones 41;3 Braun 28;", table());
        staff.insert();
        staff.setValue(Integer.valueOf(4), 0, 0);
        staff.setValue("White", 0, 1);
        // The detail row inserted under department 10 gets DEPTNO 10 from its master when saved.
        dept.saveAllLevels();
        try (java.sql.Connection c = DriverManager.getConnection(H2Manager.URL, "sa", "");
             ResultSet r = c.createStatement().executeQuery("SELECT DEPTNO FROM EMP WHERE ID = 4")) {
            assertTrue(r.next());
            assertEquals(10, r.getInt(1));
        }
        dept.next();
        assertEquals(1, staff.getTotalNumberOfRows());
        assertEquals("Jones", staff.getValue(0, 1));
        dept.first();
        assertEquals("Marketing", dept.getValue(0, 1));
    }
}
