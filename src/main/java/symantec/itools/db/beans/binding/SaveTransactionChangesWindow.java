/*
 * The Swing dialog that QueryNavigator shows when a record fails to save while its save window is
 * the Swing one: the record's new and original values (the modified columns named in the table's
 * tip), and tabs with the failure, the database's message and the SQL statement. show returns 0 to
 * skip the record, 1 to cancel the save (also when the dialog is closed) and 2 to skip all.
 */
package symantec.itools.db.beans.binding;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.util.ResourceBundle;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class SaveTransactionChangesWindow implements SaveTransactionChanges
{
    private static ResourceBundle MyResource = BindingResourceLoader.getInstance().getBundle();

    public int show(String[] columnNames, Object[][] data, String[] modifiedColumns, String message,
        String statement, Applet applet)
    {
        JTable values = new JTable(data, columnNames);
        String tip = MyResource.getString("SaveTransaction_ModifyTip") + ":";
        for (int i = 0; i < modifiedColumns.length; i++)
            tip += " " + modifiedColumns[i];
        values.setToolTipText(tip);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(MyResource.getString("SaveTransaction_ErrorTab"), new JLabel(MyResource.getString("SaveTransaction_SaveFail")));
        tabs.addTab(MyResource.getString("SaveTransaction_SQLMessageTab"), new JScrollPane(new JTextArea(message, 3, 40)));
        tabs.addTab(MyResource.getString("SaveTransaction_SQLStatementTab"), new JScrollPane(new JTextArea(statement, 3, 40)));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(values), BorderLayout.CENTER);
        panel.add(tabs, BorderLayout.SOUTH);
        String[] options = {MyResource.getString("SaveTransaction_SkipRecord"), MyResource.getString("SaveTransaction_CancelSave"),
            MyResource.getString("SaveTransaction_SkipAll")};
        int choice = JOptionPane.showOptionDialog(applet, panel, MyResource.getString("SaveTransaction_Title"),
            JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        return choice < 0 ? 1 : choice;
    }
}
