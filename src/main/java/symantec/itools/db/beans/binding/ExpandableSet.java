package symantec.itools.db.beans.binding;

/**
 * A set whose elements are reached by position.
 */
public interface ExpandableSet {
    public Object getElementAt(int position) throws PositionOutOfRangeException;
}
