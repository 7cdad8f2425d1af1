package symantec.itools.db.beans.binding.taskbus;

public interface TaskBusMember {
}
