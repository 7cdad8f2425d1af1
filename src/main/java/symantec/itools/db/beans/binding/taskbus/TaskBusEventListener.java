package symantec.itools.db.beans.binding.taskbus;

import java.util.EventListener;

/**
 * Receives the events announced on a TaskBus.
 */
public interface TaskBusEventListener extends EventListener
{
    public void handleTaskBusEvent(TaskBusEvent e);
}
