/*
 * Binds Swing controls to the H2 employee and department tables through QueryNavigator aliases.
 * Before each test the database is reset and employees are opened as bemp. BindingModel links a
 * component to a data item named alias@COLUMN, and it can also link the component to a lookup
 * source given as key and display columns. The tests check that controls follow the current row,
 * that edits reach the navigator's values, and that table columns take their header, editor and
 * mask from ColumnAttributes.
 */
package symantec.itools.db.beans.binding;

import static org.junit.Assert.*;

import java.util.Vector;
import javax.swing.*;
import org.junit.Before;
import org.junit.Test;
import com.symantec.itools.swing.JCurrencyTextField;
import com.symantec.itools.swing.JMaskedTextField;
import symantec.itools.db.beans.jdbc.DeptRecord;
import symantec.itools.db.beans.jdbc.EmpRecord;
import symantec.itools.db.beans.jdbc.H2Manager;
import symantec.itools.db.beans.jdbc.editors.CommonTableCellEditor;

public class BindingTest {

    QueryNavigator emp;

    /**
     * Binding names written as alias@COLUMN reach the navigator opened here through this alias.
     */
    static QueryNavigator open(Class record, String alias) {
        QueryNavigator nav = new QueryNavigator();
        nav.setClassName(record.getName());
        nav.setAliasName(alias);
        nav.execute(true);
        return nav;
    }

    /**
     * Either name may be null to leave it unset; the component is attached last.
     */
    static BindingModel bind(JComponent c, String lookup, String item) {
        BindingModel m = new BindingModel();
        if (lookup != null)
            m.setLookupBinding(lookup);
        if (item != null)
            m.setDataBinding(item);
        m.setComponent(c);
        return m;
    }

    @Before
    public void openTables() throws Exception {
        // The reset brings back the same sample rows for every test, so the row positions and
        // values below are fixed.
        H2Manager.reset();
        emp = open(EmpRecord.class, "bemp");
    }

    @Test
    public void controlsShowTheCurrentRowAndTheirEditsReachTheRecord() throws Exception {
        JTextField name = new JTextField();
        Mediator mediator = new Mediator();
        mediator.setOutput(name);
        // Method strings name the calls made on the component; Value marks where the bound value
        // is passed to setText.
        mediator.setSetMethods(new String[] { "setText(Value)" });
        mediator.setGetMethods(new String[] { "getText()" });
        mediator.setDataBinding("bemp@NAME");
        JTextField age = new JTextField();
        bind(age, null, "bemp@AGE");
        JCheckBox active = new JCheckBox();
        BindingModel flag = bind(active, null, "bemp@ACTIVE");
        // ACTIVE holds N or Y text, which these strings map to the checkbox state.
        flag.setBooleanFalseString("N");
        flag.setBooleanTrueString("Y");
        open(DeptRecord.class, "bdept");
        JComboBox dept = new JComboBox();
        // The lookup lists department names, and the chosen name's DEPTNO is written to the
        // employee's DEPTNO.
        BindingModel deptModel = bind(dept, "bdept@DEPTNO,DNAME All", "bemp@DEPTNO");
        JList names = new JList();
        bind(names, "bemp@ID,NAME All", null);
        JList depts = new JList();
        BindingModel deptList = bind(depts, "bdept@DEPTNO,DNAME All", "bemp@DEPTNO");

        // The list shows the NAME column of all three rows, not the ID key.
        assertEquals(3, names.getModel().getSize());
        assertEquals("Jones", names.getModel().getElementAt(1));
        emp.next();
        assertEquals("Jones", name.getText());
        assertEquals("41", age.getText());
        assertTrue(active.isSelected());
        assertEquals("Research", dept.getSelectedItem());
        // neither an item among no lookup row nor an empty list selection is written
        deptModel.setSelectedItem("Nowhere");
        depts.clearSelection();
        deptList.commitList();
        // DEPTNO stays 20 after both writes are ignored.
        assertEquals(Integer.valueOf(20), emp.getValue(0, 3));

        dept.setSelectedItem("Sales");
        name.setText("Jonas");
        mediator.commit();
        age.setText("42");
        // Text field and checkbox edits reach the record without a commit call, while the Mediator
        // above needs commit; the click unchecks the box, so ACTIVE becomes N.
        active.doClick();
        assertEquals("Jonas", emp.getValue(0, 1));
        assertEquals(Integer.valueOf(42), emp.getValue(0, 2));
        // Choosing Sales wrote its DEPTNO, 10, through the lookup.
        assertEquals(Integer.valueOf(10), emp.getValue(0, 3));
        assertEquals("N", emp.getValue(0, 4));
        assertTrue(emp.isDirty());
    }

    @Test
    public void typedTextReplacesTheSelectionAndFillsAnInsertedRecord() throws Exception {
        JTextField name = new JTextField();
        JTextField age = new JTextField();
        bind(name, null, "bemp@NAME");
        bind(age, null, "bemp@AGE");
        final Vector errors = new Vector();
        emp.addExceptionEventListener(new ExceptionEventListener() {
            public void handleExceptionEvent(ExceptionEvent e) { errors.addElement(e.getExceptionName()); }
        });
        // Replacing the whole selection edits through the document; the listener collects
        // exception names and stays empty, so converting "35" to the AGE value raised no error.
        name.selectAll();
        name.replaceSelection("Z");
        age.selectAll();
        age.replaceSelection("35");
        assertEquals("Z", name.getText());
        assertEquals("Z", emp.getValue(0, 1));
        assertEquals(Integer.valueOf(35), emp.getValue(0, 2));
        assertEquals("[]", errors.toString());
        // After insert the bound field is blank, and text typed into it fills the new record.
        emp.insert();
        assertEquals("", name.getText());
        name.replaceSelection("White");
        age.replaceSelection("50");
        assertEquals("White", emp.getValue(0, 1));
        assertEquals(Integer.valueOf(50), emp.getValue(0, 2));
    }

    @Test
    public void tableColumnsFollowTheirAttributesAndTheRowsOfTheNavigator() throws Exception {
        ColumnAttributes id = new ColumnAttributes();
        id.setHeaderValue("Id");
        id.setCellEditorComponent(new JCurrencyTextField());
        ColumnAttributes name = new ColumnAttributes();
        name.setHeaderValue("Name");
        name.setCellEditorComponent(new JTextField());
        ColumnAttributes age = new ColumnAttributes();
        age.setHeaderValue("Age");
        age.setMask("##");
        age.setCellEditorComponent(new JMaskedTextField());
        DBColumnModel columns = new DBColumnModel();
        columns.setColumnAttributes(new ColumnAttributes[] { id, name, age });
        JTable table = new JTable();
        // Columns come from the DBColumnModel, so JTable must not rebuild them from the data
        // model.
        table.setAutoCreateColumnsFromModel(false);
        table.setColumnModel(columns);
        bind(table, "bemp@ID,NAME,AGE All", null);

        assertEquals("Name", table.getColumnModel().getColumn(1).getHeaderValue());
        // The editor component set on the attributes ends up wrapped in a CommonTableCellEditor.
        assertTrue(table.getColumnModel().getColumn(1).getCellEditor() instanceof CommonTableCellEditor);
        assertEquals("Brown", table.getValueAt(2, 1));
        emp.next();
        // Moving the navigator moves the table's selected row, and selecting a table row moves the
        // navigator back.
        assertEquals(1, table.getSelectedRow());
        table.setValueAt("Braun", 2, 1);
        assertEquals("Braun", emp.getValue(1, 1));
        table.setRowSelectionInterval(2, 2);
        assertEquals(2, emp.getCurrentRowNumber());

        // A one-row source publishes copy@NAME, and a DataSynchronizer copies bemp@NAME into it,
        // so moving to the first row carries Smith across.
        SingleRowBDSSupport copy = new SingleRowBDSSupport();
        copy.setValues(new Object[] { "" });
        copy.setMediatorDS(new MediatorDS());
        copy.setDataBinding(new Name("copy@NAME"));
        new DataSynchronizer("bemp@NAME", "copy@NAME");
        emp.first();
        assertEquals("Smith", copy.getValues(0));
        // The ## mask on the Age column makes the editor for that cell a JMaskedTextField.
        assertTrue(table.getColumnModel().getColumn(2).getCellEditor().getTableCellEditorComponent(table, "28", false, 2, 2) instanceof JMaskedTextField);
    }
}
