/*
 * Ties one Synchronizable to a QuerySynchronizer and a tree node. Setting the synchronizable
 * copies its alias and master alias, registers the link through QuerySynchronizer.addLink and
 * starts listening for its "close" events. Save and navigate calls go to the synchronizer with
 * this link as the subject. Closing unregisters the link, stops listening, fires "close" to this
 * link's own listeners and drops the synchronizable, after which isOpen reports true. The parent
 * link is found by walking up the tree node.
 */
package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.tree.TreeNode;

final class QueryNavigatorLink
	implements SynchronizerLink, PropertyChangeListener
{
	private String m_Alias = "";
	private String m_MasterAlias = "";
	private TreeNode m_Node;
	private Synchronizable m_Synchronizable;
	private QuerySynchronizer m_Synchronizer;

   ////////////////////////////////////////////////////////////////
   // Implements SynchronizerLink
   ////////////////////////////////////////////////////////////////
	public synchronized String getAlias()
	{
		return m_Alias;
	}
	public synchronized String getMasterAlias()
	{
		return m_MasterAlias;
	}
	public synchronized TreeNode getNode()
	{
		return m_Node;
	}
	public synchronized Synchronizable getSynchronizable()
	{
		return m_Synchronizable;
	}
	public synchronized QuerySynchronizer getSynchronizer()
	{
		return m_Synchronizer;
	}

	public synchronized void setAlias(String value)
	{
		m_Alias = value;
		// Each alias change registers the link again; setSynchronizable calls this before the
		// master alias is copied.
		QuerySynchronizer.addLink(this);
	}
	public synchronized void setMasterAlias(String value)
	{
		m_MasterAlias = value;
	}
	public synchronized void setNode(TreeNode value)
	{
		m_Node = value;
	}
	public synchronized void setSynchronizable(Synchronizable value)
	{
		m_Synchronizable = value;
		// value must be non-null; its aliases are copied before the listener is added.
		setAlias(value.getAliasName());
		setMasterAlias(value.getMasterAliasName());
		m_Synchronizable.addPropertyChangeListener(this);
	}
	public synchronized void setSynchronizer(QuerySynchronizer value)
	{
		m_Synchronizer = value;
	}

   ////////////////////////////////////////////////////////////////
   // SynchronizerLink implementation
   ////////////////////////////////////////////////////////////////
	public synchronized boolean isOpen()
	{
		// A link is open when no synchronizable is attached, both before setSynchronizable and
		// after close.
		return (m_Synchronizable == null);
	}

	public String toString()
	{
		// An open link prints its alias framed by tabs, since no synchronizable is attached to
		// describe it.
		return (isOpen())? "\t\tOPEN\t\t" + m_Alias
												: m_Synchronizable.toString();
	}

   ////////////////////////////////////////////////////////////////
   // QuerySynchronizer Action implementations
   ////////////////////////////////////////////////////////////////
	public void saveAll()
		throws RelationshipPendingException, ParentInvalidRecordException
	{
		// These actions need setSynchronizer to have run; the synchronizer decides what to do from
		// the link passed in.
		m_Synchronizer.saveAll(this);
	}
	public void saveAllLevels()
		throws RelationshipPendingException, ParentInvalidRecordException
	{
		m_Synchronizer.saveAllLevels(this);
	}
	public void save()
		throws RelationshipPendingException, ParentInvalidRecordException
	{
		m_Synchronizer.save(this);
	}
	public void navigate(int type, Integer rowNumber)
		throws ParentInvalidRecordException, RelationshipPendingException
	{
		m_Synchronizer.navigate(this, type, rowNumber);
	}

   ////////////////////////////////////////////////////////////////
   // Closing: unregisters the link and notifies the listeners
   ////////////////////////////////////////////////////////////////
	public void close()
	{
		// Steps run in this order: unregister, stop listening to the synchronizable, notify this
		// link's listeners, then detach, so listeners receive the event while the link is not yet
		// open.
		QuerySynchronizer.removeLink(this);
		m_Synchronizable.removePropertyChangeListener(this);
		// The old and new values differ, so PropertyChangeSupport delivers the event.
		closes.firePropertyChange("close", new Boolean(false), new Boolean(true));
		m_Synchronizable = null;
	}

   ////////////////////////////////////////////////////////////////
   // SynchronizerLink Implementation
   ////////////////////////////////////////////////////////////////
	/**
	 * gets The parent link
	 */
	public synchronized SynchronizerLink getParentLink()
	{
		// The node must be a SynchronizerNode whose parent, if any, holds a SynchronizerLink as
		// its user object; a root node gives null.
		SynchronizerNode node = (SynchronizerNode)getNode();
		SynchronizerNode parentNode = (SynchronizerNode)node.getParent();
		SynchronizerLink parentLink;
		if ( parentNode != null )
		{
			parentLink = (SynchronizerLink)parentNode.getUserObject();
		} else {
			parentLink = null;
		}
		return parentLink;
	}

   ////////////////////////////////////////////////////////////////
   // PropertyChangeSupport Implementation
   ////////////////////////////////////////////////////////////////
	private PropertyChangeSupport closes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		closes.addPropertyChangeListener(listener);
	}
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		closes.removePropertyChangeListener(listener);
	}

   ////////////////////////////////////////////////////////////////
   // PropertyChangeListener Implementation
   ////////////////////////////////////////////////////////////////
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only a "close" event from the synchronizable ends the link; other property changes are
		// ignored.
		if ( "close".equals(event.getPropertyName()) )
		{
			close();
		}
	}
}
