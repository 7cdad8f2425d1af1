package symantec.itools.db.beans.binding;

import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataCursor;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.InvalidType;
import symantec.itools.db.beans.binding.databus.MutableCollectionAccess;

/**
 * A data item that holds a list of data items, such as the rows of a table or the cells of a row.
 * A change of one of its items is passed on to its own listeners as a value change, and adding or
 * removing an item is passed on as a size change.
 */
public class MutableCollectionItem implements DataItem, MutableCollectionAccess, DataItemAddition, DataItemChangedListener
{
    Vector dataItems = new Vector();
    private Vector listeners = new Vector();
    private int statusFlag;
    private String name;

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public DataCursor getCursor()
    {
        return new Cursor();
    }

    public void insertBeforeCursor(DataCursor cursor, DataItem item)
    {
        Cursor c = (Cursor) cursor;
        dataItems.insertElementAt(item, c.position);
        c.position++;
        notifyChanged(DataItemChangedEvent.DATA_SIZE_CHANGE);
    }

    public void removeAtCursor(DataCursor cursor)
    {
        Cursor c = (Cursor) cursor;
        if (c.position < dataItems.size()) {
            dataItems.removeElementAt(c.position);
            c.removed = true;
            notifyChanged(DataItemChangedEvent.DATA_SIZE_CHANGE);
        }
    }

    public void addDataItem(DataItem item)
    {
        dataItems.addElement(item);
        notifyChanged(DataItemChangedEvent.DATA_SIZE_CHANGE);
    }

    public synchronized void addDataItemChangedListener(DataItemChangedListener l)
    {
        listeners.addElement(l);
    }

    public synchronized void removeDataItemChangedListener(DataItemChangedListener l)
    {
        listeners.removeElement(l);
    }

    public void notifyDataItemChanged(DataItemChangedEvent e)
    {
        notifyChanged(DataItemChangedEvent.DATA_VALUE_CHANGE);
    }

    protected void notifyChanged(int type)
    {
        Vector l;
        synchronized (this) {
            l = (Vector) listeners.clone();
        }
        try {
            DataItemChangedEvent e = new DataItemChangedEvent(type, this);
            for (int i = 0; i < l.size(); i++) {
                ((DataItemChangedListener) l.elementAt(i)).notifyDataItemChanged(e);
            }
        }
        catch (InvalidType e) {
        }
    }

    public void setStatusFlag(int flag)
    {
        statusFlag = flag;
    }

    public int getStatusFlag()
    {
        return statusFlag;
    }

    public void cleanUp()
    {
        setStatusFlag(0);
    }

    /**
     * After removeAtCursor the cursor stands on the item that followed the removed one, and the
     * next getNextItem returns that item.
     */
    class Cursor implements DataCursor
    {
        int position;
        boolean removed;

        public DataItem getCurrentItem()
        {
            return position < dataItems.size() ? (DataItem) dataItems.elementAt(position) : null;
        }

        public DataItem getNextItem()
        {
            if (!removed) {
                position++;
            }
            removed = false;
            return getCurrentItem();
        }

        public void reset()
        {
            position = 0;
            removed = false;
        }
    }
}
