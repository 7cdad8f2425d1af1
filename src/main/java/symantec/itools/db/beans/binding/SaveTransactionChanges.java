package symantec.itools.db.beans.binding;

import java.applet.Applet;

/**
 * Shows the rows of a failed save with the error and the statement; show returns 0 to go on,
 * 1 to abort the save and 2 to go on without asking again.
 */
public interface SaveTransactionChanges {
    public int show(String[] columnNames, Object[][] data, String[] modifiedColumns, String message,
        String statement, Applet applet);
}
