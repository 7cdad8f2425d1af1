package symantec.itools.db.beans.binding.databus;

import java.beans.PropertyVetoException;

/**
 * An object that joins a DataBus.
 */
public interface DataBusMember
{
    public void setDataBus(DataBus b) throws PropertyVetoException;
    public DataBus getDataBus();
}
