package symantec.itools.db.beans.binding;

/**
 * A data item with a status flag: 0 when clean, 1 when changed, 2 when newly made.
 */
public interface DataItemAddition
{
    public void setStatusFlag(int flag);
    public int getStatusFlag();
    public void cleanUp();
    public String getName();
}
