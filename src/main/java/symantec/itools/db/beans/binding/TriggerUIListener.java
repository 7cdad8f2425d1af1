package symantec.itools.db.beans.binding;

import java.util.EventListener;

/**
 * Is told by a data source to commit its user interface, and which data item it is bound to.
 */
public interface TriggerUIListener extends EventListener
{
    public void commitUI(TriggerUIEvent e);
    public void setDataBinding(String name);
}
