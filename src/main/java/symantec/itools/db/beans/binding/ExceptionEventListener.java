package symantec.itools.db.beans.binding;

public interface ExceptionEventListener {
}
