package symantec.itools.db.beans.binding;

/**
 * Describes one member (column or parameter) of a persistent object.
 */
public interface PersistentObjectMemberModel {
    public String getName();
    public int getType();
    public int getDataType();
}
