package symantec.itools.db.beans.binding.databus;

import java.util.EventListener;

/**
 * Receives the events of a DataBus: items that are offered or revoked, and requests for items.
 */
public interface DataBusEventListener extends EventListener
{
    public void handleDataBusEvent(DataBusEvent e);
    public void requestDataItem(DataBusEvent e);
}
