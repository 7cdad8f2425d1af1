package symantec.itools.db.beans.binding.event;

public interface ColumnDataEventListener {
}
