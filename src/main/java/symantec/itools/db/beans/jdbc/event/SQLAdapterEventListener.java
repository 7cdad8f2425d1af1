package symantec.itools.db.beans.jdbc.event;

public interface SQLAdapterEventListener {
}
