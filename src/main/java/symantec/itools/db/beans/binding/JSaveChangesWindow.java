/*
 * The Swing form of SaveChangesWindow: a modal option dialog that shows the message and asks
 * whether to save, discard or cancel. run returns 1 save, 2 discard, 3 cancel (also when the
 * dialog is closed).
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;
import javax.swing.JOptionPane;

public class JSaveChangesWindow implements SaveChangesDialog
{
    private static ResourceBundle MyResource = BindingResourceLoader.getInstance().getBundle();

    private String message = "";

    public void setMessage(String message)
    {
        this.message = message;
    }

    public int run()
    {
        String[] options = {MyResource.getString("JSCWindow_Save"), MyResource.getString("JSCWindow_Discard"),
            MyResource.getString("JSCWindow_Cancel")};
        int choice = JOptionPane.showOptionDialog(null, message + "\n" + MyResource.getString("JSCWindow_Mess"),
            MyResource.getString("JSCWindow_SaveTitle"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        return choice < 0 ? 3 : choice + 1;
    }
}
