package symantec.itools.db.beans.binding;

/**
 * A source of rows of column values that a Mediator can bind to.
 */
public interface BasicDataSource
{
    public Object getValue(int offset, int column);
    public void setValue(Object newValue, int offset, int column);
    public int getTotalNumberOfRows();
    public int getCurrentRowNumber();
    public void addTriggerUIListener(TriggerUIListener listener);
    public void removeTriggerUIListener(TriggerUIListener listener);
}
