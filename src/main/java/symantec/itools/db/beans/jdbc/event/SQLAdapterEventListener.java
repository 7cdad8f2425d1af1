package symantec.itools.db.beans.jdbc.event;

import java.util.EventListener;

/**
 * Told before and after an SQLAdapter executes its statement.
 */
public interface SQLAdapterEventListener extends EventListener {
    public void beforeExecute(SQLAdapterEvent e);
    public void afterExecute(SQLAdapterEvent e);
}
