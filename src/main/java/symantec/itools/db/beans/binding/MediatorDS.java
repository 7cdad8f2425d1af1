package symantec.itools.db.beans.binding;

public class MediatorDS extends Mediator implements TriggerUIListener {
}
