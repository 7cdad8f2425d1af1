package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

/**
 * Told before and after a column value of a record changes.
 */
public interface ColumnDataEventListener extends EventListener {
    public void onBeforeColumnDataChange(ColumnDataEvent e);
    public void onAfterColumnDataChange(ColumnDataEvent e);
}
