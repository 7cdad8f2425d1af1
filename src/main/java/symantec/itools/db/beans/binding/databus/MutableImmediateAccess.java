package symantec.itools.db.beans.binding.databus;

/**
 * A single value data item whose value can be set.
 */
public interface MutableImmediateAccess extends ImmediateAccess
{
    public void setValue(ImmediateAccess newValue);
}
