package symantec.itools.db.beans.binding.taskbus;

/**
 * An object that joins a TaskBus.
 */
public interface TaskBusMember
{
    public void setTaskBus(TaskBus b);
    public TaskBus getTaskBus();
}
