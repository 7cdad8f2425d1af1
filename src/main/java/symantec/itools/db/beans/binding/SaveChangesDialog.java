package symantec.itools.db.beans.binding;

/**
 * Asks the user what to do with unsaved changes; run returns the choice.
 */
public interface SaveChangesDialog {
    public void setMessage(String message);
    public int run();
}
