package symantec.itools.db.beans.binding.databus;

/**
 * A data item that holds other data items, walked with a DataCursor.
 */
public interface CollectionAccess
{
    public DataCursor getCursor();
}
