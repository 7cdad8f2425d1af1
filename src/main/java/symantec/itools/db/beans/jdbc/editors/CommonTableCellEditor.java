/*
 * Lets a JTable edit cells through a text field, check box or combo box. Each constructor
 * registers the editor as a focus listener on its own component, so any loss of focus ends the
 * edit. Starting an edit also makes the edited row the table's only selected row.
 */
package symantec.itools.db.beans.jdbc.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;

		/**
		 * Table cell editor that stops editing when its editor component loses focus.
		 */
public class CommonTableCellEditor extends DefaultCellEditor implements FocusListener, Serializable
    {

     /**
      * Passes the component to DefaultCellEditor before adding the listener. The editor listens
      * only on the one component it was built with.
      */
     public
       CommonTableCellEditor(JTextField textField) {
         super(textField);
         textField.addFocusListener(this);
       }

     public
       CommonTableCellEditor(JCheckBox checkBox) {
         super(checkBox);
         checkBox.addFocusListener(this);
       }

     public
       CommonTableCellEditor(JComboBox comboBox) {
         super(comboBox);
         comboBox.addFocusListener(this);
       }

    /**
     * Implements cell editing.
     * @param Table view.
     * @param Cell value.
     * @param isSelected.
     * @param row.
     * @param column.
     */
     public
       Component getTableCellEditorComponent(JTable table, Object value,
                                             boolean isSelected,
                                             int row, int column) {
        // Replaces any existing selection. For example, editing row 3 selects the interval 3 to 3.
        table.setRowSelectionInterval(row, row);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
       }
     
     public
       void focusGained(FocusEvent evt) {
       }

     public
       void focusLost(FocusEvent evt) {
       
         // The table receives editingStopped and stores the editor's current value, so a click
         // elsewhere commits the edit rather than dropping it.
         fireEditingStopped();      
       }
   }
