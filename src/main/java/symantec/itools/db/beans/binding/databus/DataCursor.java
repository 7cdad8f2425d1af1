package symantec.itools.db.beans.binding.databus;

/**
 * A position in a collection data item. getCurrentItem and getNextItem return null past the end.
 */
public interface DataCursor
{
    public DataItem getCurrentItem();
    public DataItem getNextItem();
    public void reset();
}
