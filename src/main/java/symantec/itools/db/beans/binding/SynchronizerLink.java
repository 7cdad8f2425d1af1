package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeListener;

import javax.swing.tree.TreeNode;

/**
 * Joins a Synchronizable to its node in a QuerySynchronizer's tree; the synchronizer carries out
 * the navigation and saves asked of it for the whole tree.
 */
public interface SynchronizerLink {
    public String getAlias();
    public void setAlias(String value);
    public String getMasterAlias();
    public TreeNode getNode();
    public void setNode(TreeNode value);
    public Synchronizable getSynchronizable();
    public void setSynchronizable(Synchronizable value);
    public QuerySynchronizer getSynchronizer();
    public void setSynchronizer(QuerySynchronizer value);
    public SynchronizerLink getParentLink();
    public boolean isOpen();
    public void saveAll() throws RelationshipPendingException, ParentInvalidRecordException;
    public void saveAllLevels() throws RelationshipPendingException, ParentInvalidRecordException;
    public void save() throws RelationshipPendingException, ParentInvalidRecordException;
    public void navigate(int type, Integer rowNumber) throws ParentInvalidRecordException, RelationshipPendingException;
    public void close();
    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener);
}
