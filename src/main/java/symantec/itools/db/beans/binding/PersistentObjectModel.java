package symantec.itools.db.beans.binding;

/**
 * Describes the members (columns) of a persistent object.
 */
public interface PersistentObjectModel {
    public String getModelName();
    public int getMemberCount();
    public PersistentObjectMemberModel getMemberModel(int memberIndex);
}
