package symantec.itools.db.beans.binding.databus;

/**
 * A named piece of data that is exchanged over a DataBus. Listeners are told when it changes.
 */
public interface DataItem
{
    public void addDataItemChangedListener(DataItemChangedListener l);
    public void removeDataItemChangedListener(DataItemChangedListener l);
}
