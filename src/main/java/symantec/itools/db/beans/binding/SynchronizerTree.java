/*
 * Tree model over synchronizer nodes that also holds a reference to the owning QuerySynchronizer;
 * the reference is read and written under the model's lock so threads see a consistent value.
 */
package symantec.itools.db.beans.binding;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/////////////////////////////////////////////////////////////////////////////////
//	Below is the Synchronizer default tree model. This tree is used tracebacks 
//	through events.
/////////////////////////////////////////////////////////////////////////////////
final class SynchronizerTree extends DefaultTreeModel
{
	// Reference to the calling object
	private QuerySynchronizer m_Synchronizer;

    SynchronizerTree(TreeNode root)
	{
		super(root);
	}

	synchronized QuerySynchronizer getSynchronizer()
	{
		return m_Synchronizer;
	}

	synchronized void setSynchronizer(QuerySynchronizer sync)
	{
		m_Synchronizer = sync;
	}
	
	
};
