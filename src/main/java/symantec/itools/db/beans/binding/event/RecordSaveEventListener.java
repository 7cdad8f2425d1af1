package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

/**
 * Told before and after a record is saved.
 */
public interface RecordSaveEventListener extends EventListener {
    public void onBeforeRecordSave(RecordSaveEvent e);
    public void onAfterRecordSave(RecordSaveEvent e);
}
