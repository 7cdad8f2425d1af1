package symantec.itools.db.beans.binding;

/**
 * A connection that groups the saves of several records in one transaction.
 */
public interface Connection {
    public void beginTransaction();
    public void endTransaction(boolean commitTransaction);
}
