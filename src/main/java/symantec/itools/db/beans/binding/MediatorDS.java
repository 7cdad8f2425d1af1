/*
 * The data source side of a binding: a Mediator whose output is a BasicDataSource. It listens to
 * the source's TriggerUIEvents, offers the source on the DataBus under the table part of its
 * binding ("table@col1,col2,..."), and answers each request for "table@cols" with a data item (a
 * bouncer) holding the requested columns of the current row, or of every row when the name ends
 * in "All" (a lookup, e.g. "table@col1,col2 All"). A trigger copies the source into the
 * bouncers, and a change that a consumer makes in a bouncer is written back to the source. killAll
 * revokes the bouncers so their consumers let go of them.
 */
package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.InvalidType;

public class MediatorDS extends Mediator implements TriggerUIListener {

    /**
     * The bouncers handed out, by the name they were requested under.
     */
    protected Hashtable bouncers = new Hashtable();

    /**
     * Set while a bouncer is written back or refreshed, so that the source's triggers do not
     * overwrite the bouncer's rows still to be written, and a refresh is not written back; the
     * bouncers are refreshed once after a write.
     */
    private boolean writing;

    public void setOutput(Object newOutput)
    {
        super.setOutput(newOutput);
        if (newOutput instanceof BasicDataSource)
        {
            ((BasicDataSource) newOutput).removeTriggerUIListener(this);
            ((BasicDataSource) newOutput).addTriggerUIListener(this);
        }
    }

    public void setDataBinding(String name)
    {
        if (dataBinding != null && !dataBinding.equals(name))
            killAll(Name.getTableName(dataBinding));
        dataBinding = name;
        if (Component == null || name == null)
            return;
        if (DBus == null)
            DataBus.joinDataBus(this);
        announce(DataBusEvent.DATA_AVAILABLE, Name.getTableName(name));
    }

    /**
     * A producer does not look up items of others.
     */
    public void handleDataBusEvent(DataBusEvent event)
    {
    }

    public void requestDataItem(DataBusEvent event)
    {
        String name = event.getDataItemName();
        if (dataBinding == null || !Name.getTableName(name).equals(Name.getTableName(dataBinding)))
            return;
        DataItem item = (DataItem) bouncers.get(name);
        if (item == null)
        {
            item = createDataItemFromArray(null, readSource(name));
            if (item instanceof DataInput)
                ((DataInput) item).setName(name);
            else
                ((MutableCollectionItem) item).setName(name);
            notifyEnabled(true);
            item.addDataItemChangedListener(this);
            bouncers.put(name, item);
        }
        event.setDataItem(item);
    }

    /**
     * The source changed: copy it into every bouncer.
     */
    public void commitUI(TriggerUIEvent event)
    {
        if (writing)
            return;
        writing = true;
        try
        {
            for (Enumeration e = bouncers.keys(); e.hasMoreElements();)
            {
                String name = (String) e.nextElement();
                createDataItemFromArray((DataItem) bouncers.get(name), readSource(name));
                notifyEnabled(true);
            }
        }
        finally
        {
            writing = false;
        }
    }

    /**
     * A consumer changed a bouncer: write its values back to the source.
     */
    public void notifyDataItemChanged(DataItemChangedEvent e)
    {
        if (writing || !notifyOn || !hasFoundSetMethod)
            return;
        for (Enumeration k = bouncers.keys(); k.hasMoreElements();)
        {
            String name = (String) k.nextElement();
            if (bouncers.get(name) == e.getSource())
            {
                offset = all(name) ? currentRow() : 0;
                currentCursorNumber = 0;
                writing = true;
                try
                {
                    update((DataItem) e.getSource(), columns(name), 0, 0);
                }
                finally
                {
                    writing = false;
                }
                commitUI(null);
            }
        }
    }

    /**
     * Revokes every bouncer and leaves the DataBus, as the source is closed.
     */
    public void killAll()
    {
        killAll(null);
        if (DBus != null)
            DataBus.leaveDataBus(this);
        DBus = null;
    }

    /**
     * Revokes the bouncers of the table (of every table when null).
     */
    public void killAll(String tableName)
    {
        Vector tables = new Vector();
        for (Enumeration k = bouncers.keys(); k.hasMoreElements();)
        {
            String name = (String) k.nextElement();
            String table = Name.getTableName(name);
            if (tableName != null && !tableName.equals(table))
                continue;
            ((DataItem) bouncers.remove(name)).removeDataItemChangedListener(this);
            if (!tables.contains(table))
                tables.addElement(table);
        }
        for (int i = 0; i < tables.size(); i++)
            announce(DataBusEvent.DATA_REVOKED, (String) tables.elementAt(i));
    }

    private void announce(int type, String itemName)
    {
        try
        {
            DBus.announceDataItem(new DataBusEvent(type, itemName, this));
        }
        catch (InvalidType e)
        {
        }
    }

    private int currentRow()
    {
        return Math.max(0, ((BasicDataSource) output).getCurrentRowNumber());
    }

    /**
     * The source's column of each requested field, or -666 when the binding has no such field.
     */
    private int[] columns(String name)
    {
        Vector fields = new Vector();
        String bound = Name.getFieldName(dataBinding);
        for (StringTokenizer t = new StringTokenizer(bound == null ? "" : bound, ","); t.hasMoreTokens();)
            fields.addElement(t.nextToken().trim());
        String requested = Name.getFieldName(name);
        if (all(name))
            requested = requested.substring(0, requested.length() - 3);
        if (requested == null)
            requested = bound == null ? "" : bound;
        StringTokenizer t = new StringTokenizer(requested, ",");
        int[] cols = new int[t.countTokens()];
        for (int i = 0; i < cols.length; i++)
        {
            cols[i] = fields.indexOf(t.nextToken().trim());
            if (cols[i] < 0)
                cols[i] = -666;
        }
        return cols;
    }

    private boolean all(String name)
    {
        String fields = Name.getFieldName(name);
        return fields != null && fields.endsWith("All");
    }

    /**
     * The current row of the source in the requested columns, or every row (item row r is source
     * row r) for a name that ends in "All".
     */
    private Object[][] readSource(String name)
    {
        int[] cols = columns(name);
        boolean all = all(name);
        Component.setOutputSize(new Dimension(cols.length, all ? ((BasicDataSource) output).getTotalNumberOfRows() : 1));
        return (Object[][]) Component.getPrintOut(cols, all ? currentRow() : 0);
    }
}
