package symantec.itools.db.beans.binding.databus;

/**
 * A data item that holds a single value.
 */
public interface ImmediateAccess
{
    public Object getValueAsObject();
    public String getValueAsString();
    public String getPresentationString();
}
