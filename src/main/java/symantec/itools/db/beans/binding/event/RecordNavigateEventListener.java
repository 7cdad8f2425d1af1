package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

/**
 * Told before and after a data source moves to another record, and when a move reaches either end.
 */
public interface RecordNavigateEventListener extends EventListener {
    public void onBeforeRecordNavigate(RecordNavigateEvent e);
    public void onAfterRecordNavigate(RecordNavigateEvent e);
    public void onBoundaryRecord(RecordNavigateEvent e);
}
