package symantec.itools.db.beans.binding.event;

import java.util.EventListener;

/**
 * Told when saving a record fails; throwing RecordSaveException stops the save.
 */
public interface RecordSaveEventExceptionListener extends EventListener {
    public void onRecordSaveException(RecordSaveEvent e) throws RecordSaveException;
}
