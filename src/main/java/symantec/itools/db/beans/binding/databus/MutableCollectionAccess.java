package symantec.itools.db.beans.binding.databus;

/**
 * A collection data item whose items can be added and removed.
 */
public interface MutableCollectionAccess extends CollectionAccess
{
    public void insertBeforeCursor(DataCursor cursor, DataItem item);
    public void removeAtCursor(DataCursor cursor);
    public void addDataItem(DataItem item);
}
