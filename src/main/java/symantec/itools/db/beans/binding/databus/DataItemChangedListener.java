package symantec.itools.db.beans.binding.databus;

import java.util.EventListener;

/**
 * Is told when a data item that it listens to changes.
 */
public interface DataItemChangedListener extends EventListener
{
    public void notifyDataItemChanged(DataItemChangedEvent e);
}
