package symantec.itools.db.beans.binding;

public class DefaultPersistentObjectMemberModel implements PersistentObjectMemberModel {
}
