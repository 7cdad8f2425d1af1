/*
 * Keeps a static registry of master-detail trees of Synchronizable data sources and drives saves,
 * navigation, requeries and closes across each tree. addSynchronizable places each data source by
 * its alias and master alias: it either builds a new synchronizer whose root is a
 * QueryNavigatorLink, or merges the link into the tree of an existing master. A static table maps
 * aliases to links across all synchronizers. Save and navigate first check the root link's open
 * state and the parent's current record. They then call orderAndProcessNodes with an action code
 * that picks a node enumeration order and the call made on each target. Saves run between
 * beginAllTransactions and endAllTransactions, over connections gathered lazily from every target
 * in the tree.
 */
package symantec.itools.db.beans.binding;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A QuerySynchronizer coordinates multiple Synchronizables (DataSources)
 * that are related to each other as master and detail.
 * It is created invisibly at run-time when a Synchronizable is added.
 *
 * 1) Each Synchronizable keeps a back-link (a SynchronizerLink) to the
 *    node assigned to it in the synchronizer's tree.
 * 2) Each synchronizer owns one tree of links. Two separate synchronizers
 *    are merged into one when a link of one becomes the detail of a link
 *    of the other.
 * 3) A SynchronizerLink and a Synchronizable are in a 1-1 relationship.
 * 4) A synchronizer has no public constructors.
 *    Its main function is to coordinate active (and closed) Synchronizables.
 */
public class QuerySynchronizer
{
	// Result of a dirty check: the first dirty synchronizable found, if any.
	class DirtyNode
	{
		/**
		 * Set only when the dirty node found reports level 0 from getLevel.
		 */
		public boolean isRoot;
		/**
		 * False in a fresh instance and when no target is dirty; navigate uses it to decide
		 * whether a save changes dialog is shown at all.
		 */
		public boolean isDirty;
		/**
		 * The first dirty synchronizable met in the enumeration; left null when nothing is dirty,
		 * so it is read only after isDirty is checked.
		 */
		public Synchronizable target;

		public DirtyNode()
		{
		}
	}

	// m_Tree holds the links in their master-detail order and gives
	// enumerations over them.
	//
	// m_AllSynchronizers is static because it tracks every QuerySynchronizer
	// instance. m_AllLinks is static for the same reason.

	// Resource Bundle
	private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
	/**
	 * Supplies the localized exception and console messages that this class looks up by key.
	 */
	private static ResourceBundle MyResource = resourceLoader.getBundle();
	/**
	 * Message of the RelationshipPendingException that navigate throws when the user cancels in
	 * the save changes dialog, so callers can tell a cancel apart from an open relationship.
	 */
	public static final String EASY_WAY_OUT = "Easy way out";

	/**
	 * Construction registers the instance in the static slot array, which makes it visible to
	 * testTrees and removable by removeSynchronizer; addSynchronizable is the only caller.
	 */
	private QuerySynchronizer()
	{
		addSynchronizer(this);
	}

	/**
	 * Null entries are free slots. addSynchronizer fills the first null slot and grows the array
	 * by 255 when none is free, and removeSynchronizer nulls the slot again.
	 */
	private static QuerySynchronizer[] m_AllSynchronizers =
		new QuerySynchronizer[255];
	/**
	 * Maps each alias to its SynchronizerLink for the links of all synchronizers; findLink reads
	 * it to decide whether an alias is new, and removeLink deletes entries by alias.
	 */
	private static Hashtable m_AllLinks = new Hashtable();

	/**
	 * Action codes for orderAndProcessNodes and navigate. The switch there maps each one to an
	 * enumeration order and a per-target process code; CLEAR_CHILDREN is only reached internally,
	 * when QUERY_CHILDREN cannot requery.
	 */
	private static final int SAVE_DELETED_CHILDREN = 1;
	private static final int SAVE_CURRENT = 2;
	private static final int SAVE_DELETED = 3;
	private static final int SAVE_NEW_OR_MODIFIED_CHILDREN = 4;
	private static final int COMMIT_STATE = 5;
	private static final int QUERY_CHILDREN = 6;
	private static final int CLEAR_CHILDREN = 7;
	private static final int SAVE_NEW_OR_MODIFIED = 8;
	private static final int UNDO_DATA = 10;
	private static final int CLOSE = 9;
	
	/**
	 * Tree of SynchronizerNodes whose user objects are the links; set once in addSynchronizable
	 * and walked by every tree operation here.
	 */
	private SynchronizerTree m_Tree;
	/**
	 * The QueryNavigatorLink created with the synchronizer. It becomes the data source's own link
	 * for a root alias, or is given the master alias when a detail arrives before its master.
	 */
	private SynchronizerLink m_RootLink;
	/**
	 * Built on the first enumerateConnections call. It maps each Connection to the number of
	 * targets sharing it and is reused as is afterwards.
	 */
	private Hashtable m_AllConnections;		// for transactions

	/**
	 * Chosen each time navigate finds a dirty node: the class named by the dirty target, or
	 * SaveChangesWindow when that class cannot be loaded or cast.
	 */
	private SaveChangesDialog m_SaveChangesWindow;		// the dialog class may be user defined

	// --------Testing-------- 
	static void testTrees()
	{
		System.out.println("Testing trees!");
		// Skips free (null) slots and prints each registered synchronizer's node list through
		// toString.
		for (int i = 0; i < m_AllSynchronizers.length; i++)
		{
			if (m_AllSynchronizers[i] != null)
			{
				System.out.println(m_AllSynchronizers[i].toString());
			}
		}
	}
	
	// --------AddSynchronizable-------- 
	/******************************************************
	 * Adds the synchronizable (DataSource) into the synchronizer.
	 * If the synchronizable's relationship indicates it is part of a tree,
	 * add it into the same trunk.  If the trunk doesn't exist,
	 * create one.
	 * Supports merging two existing query synchronizers
	 * if the added synchronizable joins them.
	 */
	static synchronized void addSynchronizable(Synchronizable synchronizable)
		throws IllegalRelationshipException
	{
		// Find out what the synchronizable's aliases are
		String detailAlias = synchronizable.getAliasName();
		String masterAlias = synchronizable.getMasterAliasName();
		// An absent master alias becomes the empty string, which marks a root data source: no
		// master lookup is made and the data source becomes the root link of a new synchronizer.
		if (masterAlias == null) { masterAlias = ""; }

		if (detailAlias.equals(masterAlias))
		{
			// quick recursion test
			throw new IllegalRelationshipException(
				MyResource.getString("QuerySynch_IllegalRelation1"));
		}
	
		// A detail alias that is already known means the existing link is reused rather than a new
		// one created.
		SynchronizerLink detailLink = findLink(detailAlias);
		SynchronizerLink masterLink = null;
		QuerySynchronizer sync;
		// Root data sources never look up a master, so masterLink stays null for them.
		if (!masterAlias.equals("")) masterLink = findLink(masterAlias);
	
		// if the link exists
		if (detailLink != null)
		{
			// A closed link may come back only with the master alias it had before; an open link
			// is accepted with any master.
			if ((!detailLink.isOpen()) && (!masterAlias.equals(detailLink.getMasterAlias())))
			{
				// The link was previously closed with a different master alias.
				throw new IllegalRelationshipException(
					MyResource.getString("QuerySynch_IllegalRelation2"));
			}
			else
			{
				if (masterLink != null) 
				{
					// If the link already hangs under this master nothing changes; a link with an
					// existing link but no known master is also left alone.
					if (detailLink.getParentLink() != masterLink)
					{
						// We now have a new master relationship, 
						// hooking up two previously separate query synchronizers.
						merge(masterLink, detailLink);
					}
				}
			}
		}
		else // link == null
		{
			// The alias is new and no master is registered, so a fresh synchronizer with its own
			// root node, tree and root link is built, both for a root alias and for a detail whose
			// master is not yet known.
			if (masterLink == null)
			{
				// this is a projected root alias
				sync = new QuerySynchronizer();
				SynchronizerNode node = new SynchronizerNode();
				SynchronizerTree tree = new SynchronizerTree(node);
				// Make a query link
				SynchronizerLink link = new QueryNavigatorLink();
	
				sync.m_Tree = tree;
				sync.m_RootLink = link;
				node.setUserObject(link);
				link.setNode(node);
					// This back-reference is what merge, removeLink and the tree operations use to
					// find the owning synchronizer.
					link.setSynchronizer(sync);
			}
			else
			{
				// A known master means the detail joins that master's synchronizer through merge.
				// masterAlias is then non-empty, so the root branch below is never taken with a
				// null sync.
				sync = null;
			}
				
			// Root case: the synchronizer's own root link becomes the data source's link.
			if (masterAlias.equals(""))
			{
				// this is the root link for the sync
				detailLink = sync.m_RootLink;
			}
			else
			{
				// create a new link and node
				SynchronizerNode detailNode = new SynchronizerNode();
				// Make a query link
				detailLink = new QueryNavigatorLink();
				detailNode.setUserObject(detailLink);
				detailLink.setNode(detailNode);
		
				// Without a known master, the new synchronizer's root becomes the
				// master; otherwise the node joins the master's existing tree.
				if (masterLink == null)
				{
					// Example: adding "Orders" with master "Customers" before "Customers" exists
					// builds a new synchronizer whose root link is renamed "Customers", with an
					// "Orders" node hung beneath it.
					masterLink = sync.m_RootLink; 
					masterLink.setAlias(masterAlias);
		
					// glom all nodes together in the meantime
					SynchronizerNode masterNode = (SynchronizerNode) masterLink.getNode();
					detailNode = (SynchronizerNode) detailLink.getNode();
					masterNode.add(detailNode);
						detailLink.setSynchronizer(sync);
				}
				else
				{				
					// master is already a part of another synchronizer,
					// so the detail link is shifted to that one and merged.
					merge(masterLink, detailLink);
				}
			}	
		} // detailLink == null

		// Link up the synchronizable
		detailLink.setSynchronizable(synchronizable);
		
		// Give the Synchronizable a back-link back to QuerySynchronizer
		synchronizable.setLink(detailLink);
	}

	/**
	 * Returns the link registered for the alias, or null when there is none; Hashtable lookup
	 * matches the alias by equals.
	 */
	private static SynchronizerLink findLink(Object alias)
	{
		SynchronizerLink link;

		// The link may already be remembered by a synchronizer.
		if (m_AllLinks.containsKey(alias))
		{
			link = (SynchronizerLink)m_AllLinks.get(alias);
		}
		else
		{
			link = null;
		}
		return link;
	}

	// Synchronizer Maintenance-------------
	private static synchronized void addSynchronizer(QuerySynchronizer sync)
	{
		// Free slots left by removeSynchronizer are reused before the array grows.
		for (int i = 0; i < m_AllSynchronizers.length; i++)
		{
			if (m_AllSynchronizers[i] == null)
			{
				m_AllSynchronizers[i] = sync;
				return;
			}
		}

		// if we didn't find a place to add it into, create a new array
		QuerySynchronizer[] tempArray =
			new QuerySynchronizer[m_AllSynchronizers.length + 255];
		// Example: with 255 slots all full, the new array has 510 slots. The old entries go to
		// indices 255 to 509 and the new synchronizer takes index 0, leaving 1 to 254 free for
		// later additions.
		System.arraycopy(
			m_AllSynchronizers,
			0,
			tempArray,
			255,
			m_AllSynchronizers.length);
		// the old entries start at 255, so the first slot is free
		tempArray[0] = sync;
		m_AllSynchronizers = tempArray;
	}

	private static synchronized void removeSynchronizer(QuerySynchronizer sync)
	{
		for (int i = 0; i < m_AllSynchronizers.length; i++)
		{
			if (m_AllSynchronizers[i] == sync)
			{
				// Only the slot is freed: the links stay in the alias table, as merge moves their
				// nodes into the master's tree.
				m_AllSynchronizers[i] = null;
				return;
			}
		}
	}

	// Link Maintenance ---------

	static synchronized void addLink(SynchronizerLink link)
	{

		// Registers the link under its alias in the table shared by all synchronizers.
		Object key = link.getAlias();
		if (!m_AllLinks.containsKey(key))
			m_AllLinks.put(key, link);
	}

	static synchronized void removeLink(SynchronizerLink link)
	{
		// Removes the alias entry. For a non-root node it also closes the links of the subtree
		// through CLOSE and detaches the node from its parent; a root node is neither closed nor
		// detached here.
		SynchronizerNode node = (SynchronizerNode) link.getNode();
		
		// unparent the nodes
		SynchronizerNode parentNode = (SynchronizerNode) node.getParent();
		QuerySynchronizer sync = link.getSynchronizer();

		m_AllLinks.remove(link.getAlias());
		if (parentNode != null)
		{
			// close the persistent object hooked up to the link 
			// before destroying it
			try
			{
				// This will transcend down the tree and close all the persistent objects
				// associated with this link.
				sync.orderAndProcessNodes(node, CLOSE);
			}
			catch (SQLException e)
			{
			}
			parentNode.remove(node);
		}
	}


	/**
	 * The detail's old synchronizer is unregistered first, so its slot is freed before the detail
	 * node, with its subtree and their links, is reattached.
	 */
	private static synchronized void merge(
		SynchronizerLink masterLink,
		SynchronizerLink detailLink)
	{

		// This will detach the detailNode from its sync,
		// and attach to the masterNode's sync
		QuerySynchronizer detailSync = detailLink.getSynchronizer();
		if (detailSync != null) removeSynchronizer(detailSync);

		SynchronizerNode masterNode, detailNode;

		masterNode = (SynchronizerNode) masterLink.getNode();
		detailNode = (SynchronizerNode) detailLink.getNode();

		// Reparents the detail node, together with its subtree, into the master's tree.
		masterNode.add(detailNode);
			
		detailLink.setSynchronizer(masterLink.getSynchronizer());
		// the tree has new nodes, so its connections are gathered again
		masterLink.getSynchronizer().m_AllConnections = null;

		// if the detail node has children, reset 
		// their synchronizer assignments to the common synchronizer.
		SynchronizerNode node;
		SynchronizerLink link;
		// Points the detail node's children at the master's synchronizer so operations started
		// from them reach the merged tree.
		Enumeration enumeration = detailNode.children();
		while (enumeration.hasMoreElements())
		{
			node = (SynchronizerNode) enumeration.nextElement();
			link = (SynchronizerLink) node.getUserObject();
			link.setSynchronizer(masterLink.getSynchronizer());
		}
	}

	/*********************************************************
	* Gets an enumeration of the synchronizables on the path from
	* the root of the tree down to startLink, in order from root
	* to target (parents near root), including startLink itself.
	********************************************************/
	public static Enumeration pathFromRootEnumeration(Synchronizable startLink)
	{
		SynchronizerNode node;
		SynchronizerLink link;
		Vector path;
		Enumeration orderedEnum;

		path = new Vector();
		// The data source must already hold a link from addSynchronizable. Example: for a root A
		// with detail B and B's detail C, starting from C yields A, B, C.
		link = startLink.getLink();
		node = (SynchronizerNode) link.getNode();
	
		// Walk the path from the root down to this node
		orderedEnum = node.pathFromRootEnumeration();
	
		while (orderedEnum.hasMoreElements())
		{
			node = (SynchronizerNode) orderedEnum.nextElement();
			link = (SynchronizerLink) node.getUserObject();
			Synchronizable target = link.getSynchronizable();
	 		path.addElement(target);
		}
	
		// The enumeration is over a local Vector, so later changes to the tree do not alter it.
		return path.elements();
	}

	//------------ Synchronizer Operations-------------

	/**********************************************
	 * Performs a generational save below the given link.
	 * Saves only the new and changed records.
	 *********************************************/
	boolean saveAll(SynchronizerLink startLink)
		throws RelationshipPendingException, ParentInvalidRecordException
	{
		boolean success;

		// Saves the subtree including deletes; on success it re-runs navigate with
		// SAVE_NEW_OR_MODIFIED_CHILDREN, which requeries the start link against its parent's
		// current record and then requeries its children.
		success = saveTree((SynchronizerNode) startLink.getNode(), true);
		if (success)
		{
			// Clean all new guys
			navigate(startLink, SAVE_NEW_OR_MODIFIED_CHILDREN, null);
		}
		return success;
	}

	/**********************************************
	 * Performs a generational save of all nodes in the synchronizer.
	 * Save only the new changed and deleted records.
	 *********************************************/
	boolean saveAllLevels(SynchronizerLink startLink)
		throws RelationshipPendingException, ParentInvalidRecordException
	{

		// startLink is not used: the save always starts at the tree root, so every level of the
		// synchronizer is saved.
		SynchronizerNode rootNode = (SynchronizerNode) m_Tree.getRoot();
		return saveAll((SynchronizerLink) rootNode.getUserObject());
	}

	/**********************************************
	 * Performs a generational save of only the current node, and then
	 * requeries down the generation hierarchy.  
	 * Deletes cause the records to requery.
	 *********************************************/
	boolean save(SynchronizerLink startLink)
		throws RelationshipPendingException, ParentInvalidRecordException
	{

		boolean success;
		success = saveTree((SynchronizerNode) startLink.getNode(), false);
		if (success)
		{
			// For the save operation, only re-query the 
			// children, not the node's parents.
			// Since the parent didn't change,
			// there is no reason to do the query.
			try
			{
				orderAndProcessNodes(
					(SynchronizerNode) startLink.getNode(),
					QUERY_CHILDREN);
			}
			catch (SQLException e)
			{
			}
		}
		// success reflects only saveTree; requery errors above do not change it.
		return success;
	}

	void clear(SynchronizerLink startLink)
		throws RelationshipPendingException, ParentInvalidRecordException
	{
		try
		{
			// UNDO_DATA leads each target of the subtree to be called with saveAll(4);
			// SQLExceptions are swallowed, so the caller sees no failure.
			orderAndProcessNodes((SynchronizerNode) startLink.getNode(), UNDO_DATA);
		}
		catch (SQLException e)
		{
		}
	}

	// --------Compulsory Synchronizer Maintenance Methods -------- 

	/**********************************************
	 * Saves the tree below startNode inside a transaction on every
	 * connection. With saveAll, deleted, new and modified records are
	 * saved; otherwise only the current record and new or modified
	 * children are saved.
	 *********************************************/
	private boolean saveTree(SynchronizerNode startNode, boolean saveAll)
		throws
			RelationshipPendingException,
			ParentInvalidRecordException
	{

		boolean success;

		// Refused before any transaction begins, so nothing needs to be ended on this path.
		if (isOpen())
			throw new RelationshipPendingException(
				MyResource.getString("QuerySynch_RelationPend1"));

		// Also checked before transactions begin: a start node whose parent's current record is
		// marked new is refused.
		if (isParentOnNewRecord((SynchronizerLink) startNode.getUserObject()))
			throw new ParentInvalidRecordException(
				MyResource.getString("QuerySynch_ParentInvalid1"));

		// Transactions start on every connection of the whole tree, not just the start node's
		// subtree, and each one is ended below with the same flag.
		beginAllTransactions();

		try
		{
			// Deleted child records go first, then the start level, then new or modified children.
			// COMMIT_STATE runs last, so targets commit their state only after every save step has
			// passed.
			orderAndProcessNodes(startNode, SAVE_DELETED_CHILDREN);

			if (saveAll)
			{
				orderAndProcessNodes(startNode, SAVE_DELETED);
				orderAndProcessNodes(startNode, SAVE_NEW_OR_MODIFIED);
			}
			else
			{
				// SAVE_DELETED_CHILDREN insures that deleted child records
				// are committed to the database before the current record
				// is saved.
				orderAndProcessNodes(startNode, SAVE_CURRENT);
			}

			// All deleted records are removed, we can enumerate all new records
			// and save them all.
			orderAndProcessNodes(startNode, SAVE_NEW_OR_MODIFIED_CHILDREN);
			// success is set before COMMIT_STATE, so an SQLException from commitState still resets
			// it in the catch, while any other exception leaves it true.
			success = true;
			orderAndProcessNodes(startNode, COMMIT_STATE);
		}
		catch (SQLException e)
		{
			System.out.println(MyResource.getString("QuerySynch_TransactionFail"));
			success = false;
		}
		catch (Exception e)
		{
			// other failures roll the transaction back too
			success = false;
		}

		// Reached on both paths, since both catches handle the exception; every connection is
		// ended once with the outcome.
		endAllTransactions(success);

		return success;
	}

	/**********************************************
	 * Cascading query navigation, by generation, from 
	 * the startLink.
	 *  
	 * If a node below is dirty, the save changes dialog asks whether
	 * to save, discard or cancel. Then the start node is navigated
	 * (or requeried) and its children are requeried.
	 *********************************************/
	synchronized void navigate(SynchronizerLink startLink, int type, Integer updateRowNumber)
		throws RelationshipPendingException, ParentInvalidRecordException
	{
		// First check if it can navigate. . .

		if (isOpen())
			throw new RelationshipPendingException(
				MyResource.getString("QuerySynch_RelationPend2"));
		if (isParentOnNewRecord(startLink))
			throw new ParentInvalidRecordException(
				MyResource.getString("QuerySynch_ParentInvalid1"));

		SynchronizerNode startNode = (SynchronizerNode) startLink.getNode();
		boolean isDirtyNode;
		int resolution;
		Synchronizable target;
		SynchronizerLink link;
		
		// The dirty check runs before any data moves, so pending edits can be saved or discarded
		// first.
		DirtyNode dNode = isDirty(startLink, type);
		isDirtyNode = dNode.isDirty;

		// Determine which save dialog to display, if it is needed
		String windowClassName = null;
		if (isDirtyNode)
		{
			// Save dialog to display is potentially user defined
			windowClassName = dNode.target.getSaveChangesWindowClass();

			try
			{
				// The class name comes from the dirty target. Any failure to load, instantiate or
				// cast it falls back to SaveChangesWindow, so a dialog always exists after this
				// block.
				m_SaveChangesWindow = 
					(SaveChangesDialog)(Class.forName(windowClassName).newInstance());
			}
			catch (Exception e)
			{
				m_SaveChangesWindow = new SaveChangesWindow();
			}
		}

		if (isDirtyNode && (m_SaveChangesWindow != null))
		{
			m_SaveChangesWindow.setMessage(dNode.target.getDirtySaveMessage());
			// Resolution 1 saves, 2 discards, 3 cancels; any other value proceeds without saving.
			resolution = m_SaveChangesWindow.run();
			switch (resolution)
			{
				case 1 :
					// Save the changes first; stop if the save failed.
					boolean success = saveAll(startLink);
					// A failed save abandons the navigation silently, leaving the target where it
					// was.
					if (!success) return;
					break;
	
				// Discarding undoes subtree data only when the action is QUERY_CHILDREN; other
				// actions go on to the move unchanged.
				case 2 :
					// if we're instructed to discard the changes,
					// clear the children's data.
					if (type == QUERY_CHILDREN) clear(startLink);					
					break;

				case 3 :
					// Nothing has been navigated yet when the user cancels.
					throw new RelationshipPendingException(EASY_WAY_OUT);

				default :
					break;
			}			
		}

		try
		{
				// perform the requested operation

				link = (SynchronizerLink) startNode.getUserObject();
				target = link.getSynchronizable();

				// SAVE_NEW_OR_MODIFIED_CHILDREN, passed by saveAll, means requery rather than
				// move: the start target re-executes its query against its parent's target, or
				// with null at the root.
				if (type == SAVE_NEW_OR_MODIFIED_CHILDREN)
				{
					// requery against the parent's current record
					SynchronizerNode parentNode = (SynchronizerNode) startNode.getParent();
					Synchronizable parentTarget;

					if (parentNode != null)
					{
						SynchronizerLink parentLink = (SynchronizerLink) parentNode.getUserObject();
						parentTarget = parentLink.getSynchronizable();
					}
					else
					{
						parentTarget = null;
					}
					target.executeQuery(parentTarget);
				}		
				else
				{
					// Every other action code, with the optional row number, goes straight to the
					// target's own navigate.
					target.navigate(type, updateRowNumber);
				}
				
	
				// Now update the children using the current parent position
				orderAndProcessNodes(startNode, QUERY_CHILDREN);
		}
		catch (SQLException e)
		{
			// navigation failures are ignored
		}

	}

	// --------Utilities-------- 

	public String toString()
	{

		// Lists the object's default identity followed by each node of the tree from the root.
		SynchronizerNode node = (SynchronizerNode) m_Tree.getRoot();
		Enumeration enumeration = node.enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);
		String output = super.toString();
		output = output + ("\nQuerySynchronizer nodes: ");
		while (enumeration.hasMoreElements())
		{
			output = output + ("\n\t" + enumeration.nextElement().toString());
		}
		return output;
	}

	private boolean isOpen()
	{
		// The whole synchronizer counts as open when its root link is open; saveTree and navigate
		// refuse to proceed in that case.
		SynchronizerNode node = (SynchronizerNode) m_Tree.getRoot();
		SynchronizerLink link = (SynchronizerLink) node.getUserObject();
		return link.isOpen();
	}

	private DirtyNode isDirty(SynchronizerLink startLink, int type)
	{
		// Returns at the first dirty target, so only that target's save message and dialog class
		// are used even when several targets are dirty.
		DirtyNode dNode = new DirtyNode();
		SynchronizerNode node = (SynchronizerNode) startLink.getNode();
		Enumeration enumeration;

		// Query operations down the tree check all levels for data. 
		if ((type == QUERY_CHILDREN) || (type == SAVE_NEW_OR_MODIFIED_CHILDREN))
		{
			enumeration = node.enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);
		}
		// All other operations are navigational operations.
		else
		{
			enumeration = node.enumerateNodes(SynchronizerNode.TOP_DOWN_EXCLUSIVE);
		}

		Synchronizable target;

		while (enumeration.hasMoreElements())
		{
			node = (SynchronizerNode) enumeration.nextElement();
			SynchronizerLink link = (SynchronizerLink) node.getUserObject();
			target = link.getSynchronizable();
			if (target.isDirty())
			{
				dNode.target = target;
				dNode.isDirty = true;
				if (node.getLevel() == 0)
				{
					dNode.isRoot = true;
				}
				return dNode;
			}
		}

		dNode.isDirty = false;
		return dNode;
	}

	// --------Transaction Maintenance-------- 

	private void beginAllTransactions()
	{
		// Each distinct connection begins one transaction, even when many targets share it,
		// because the keys come from the use-count table.
		Enumeration allConnections = enumerateConnections();
		Connection connection;
		while (allConnections.hasMoreElements())
		{
			connection = (Connection) allConnections.nextElement();
			connection.beginTransaction();
		}

	}

	private void endAllTransactions(boolean commit)
	{
		Enumeration allConnections = enumerateConnections();
		Connection connection;
		while (allConnections.hasMoreElements())
		{
			connection = (Connection) allConnections.nextElement();
			connection.endTransaction(commit);
		}
	}

	private synchronized void addConnection(Connection connection)
	{
		Integer useCount;
		// Counts users per connection. Example: three targets on one connection leave it mapped to
		// 3, and removeConnection drops the entry once the count reaches 0.
		if (m_AllConnections.containsKey(connection))
		{
			useCount = (Integer) m_AllConnections.get(connection);
			m_AllConnections.remove(connection);
			useCount = new Integer(useCount.intValue() + 1);
		}
		else
		{
			useCount = new Integer(1);
		}
		m_AllConnections.put(connection, useCount);
	}

	private synchronized void removeConnection(Connection connection)
	{
		// Precondition: the connection is already in the table. Decrementing from 1 removes the
		// key; decrementing from 3 stores 2.
		Integer useCount = (Integer) m_AllConnections.get(connection);
		m_AllConnections.remove(connection);

		useCount = new Integer(useCount.intValue() - 1);

		if (useCount.intValue() > 0)
		{
			m_AllConnections.put(connection, useCount);
		}
	}

	private Enumeration enumerateConnections()
	{
		// Built once, from the tree as it stands at the first call, and reused afterwards.
		if (m_AllConnections == null)
		{
			m_AllConnections = new Hashtable();

			SynchronizerNode node = (SynchronizerNode) m_Tree.getRoot();
			Enumeration enumeration = node.enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);

			SynchronizerLink link;
			Synchronizable target;
			Connection conn;

			while (enumeration.hasMoreElements())
			{
				node = (SynchronizerNode) enumeration.nextElement();
				link = (SynchronizerLink) node.getUserObject();
				target = link.getSynchronizable();
				conn = target.getConnection();
				addConnection(conn);
			}
		}
		return m_AllConnections.keys();
	}

	// --------Miscellaneous Maintenance-------- 

	/***********
	 * ONLY CALL THIS WHEN REMOVING THE SYNCHRONIZER AS A WHOLE FROM 
	 * THE LINK MAP!!!*/
	void removeAllLinks()
	{
		// It removes every node's link from the alias table, closing and detaching each non-root
		// node as removeLink does.
		SynchronizerNode node = (SynchronizerNode) m_Tree.getRoot();
		Enumeration enumeration = node.enumerateNodes(SynchronizerNode.TOP_DOWN_INCLUSIVE);
		while (enumeration.hasMoreElements())
		{
			node = (SynchronizerNode) enumeration.nextElement();
			SynchronizerLink link = (SynchronizerLink) node.getUserObject();
			removeLink(link);
		}
	}

	boolean isParentOnNewRecord(SynchronizerLink startLink)
	{
		// Only the direct parent is examined, not further ancestors.
		SynchronizerNode node = (SynchronizerNode) startLink.getNode();
		SynchronizerNode parentNode = (SynchronizerNode) node.getParent();
		boolean parentIsOnNewRecord;

		// if we are working with the root you're fine,
		// because there is no parent
		if (parentNode != null)
		{
			SynchronizerLink parentLink = (SynchronizerLink) parentNode.getUserObject();
			Synchronizable parentTarget = parentLink.getSynchronizable();
			PersistentObject object = (PersistentObject) parentTarget.getCurrentObject();

			// A parent without a current object (e.g. an empty database)
			// is not on a new record.
			if (object == null)
			{
				parentIsOnNewRecord = false;
			}
			else if (object.getMarkedAsNew())
			{
				parentIsOnNewRecord = true;
			}
			else
			{
				parentIsOnNewRecord = false;
			}
		}
		else
		{
			parentIsOnNewRecord = false;
		}
		return parentIsOnNewRecord;
	}

	// This is responsible for transcending down the tree nodes below startNode,
	// examining the links/targets obtained, and issuing an action specific
	// command to each of them.  

	private void orderAndProcessNodes(SynchronizerNode startNode, int action)
		throws SQLException
	{
		// order is passed to enumerateNodes and process to the target's saveAll; both are codes
		// those classes interpret.
		int order, process;

		// order selects the node enumeration, process is the
		// save operation passed to each target.
		switch (action)
		{
			case SAVE_DELETED_CHILDREN :
				order = SynchronizerNode.BOTTOM_UP;
				process = 1;
				break;

			case SAVE_CURRENT :
				order = SynchronizerNode.CURRENT_NODE_ONLY;
				process = 5;
				break;

			case SAVE_DELETED :
				order = SynchronizerNode.CURRENT_NODE_ONLY;
				process = 1;
				break;

			case SAVE_NEW_OR_MODIFIED_CHILDREN :
				order = SynchronizerNode.TOP_DOWN_EXCLUSIVE;
				process = 2;
				break;

			case COMMIT_STATE :
				order = SynchronizerNode.TOP_DOWN_INCLUSIVE;
				process = 5;
				break;

			case SAVE_NEW_OR_MODIFIED :
				order = SynchronizerNode.CURRENT_NODE_ONLY;
				process = 2;
				break;

			case CLOSE :
				order = SynchronizerNode.TOP_DOWN_EXCLUSIVE;
				process = 9;
				break;

			case UNDO_DATA :
				order = SynchronizerNode.TOP_DOWN_INCLUSIVE;
				process = 4;
				break;

			case QUERY_CHILDREN :
			default :
				order = SynchronizerNode.TOP_DOWN_EXCLUSIVE;
				// Unknown action codes are handled as QUERY_CHILDREN. It requeries only when the
				// start target has a current record that is not new; otherwise the action becomes
				// CLEAR_CHILDREN, which reaches the last branch below and calls saveAll(4) on each
				// node.
				SynchronizerLink link = (SynchronizerLink) startNode.getUserObject();
				Synchronizable target = link.getSynchronizable();
				PersistentObject object = (PersistentObject) target.getCurrentObject();
				// requery data only if there is data in the current resultset
				if ((object != null) && (!(object.getMarkedAsNew())))
				{
					process = QUERY_CHILDREN;
				}
				else
				{
					// Clear the children in the mean time since the parent doesn't
					// have a requery.
					action = CLEAR_CHILDREN;
					process = 4;
				}
				break;

		}

		// Every node of the chosen enumeration gets the same call; an SQLException from any target
		// stops the walk and propagates to the caller.
		Enumeration enumeration = startNode.enumerateNodes(order);
		while (enumeration.hasMoreElements())
		{
			SynchronizerNode node = (SynchronizerNode) enumeration.nextElement();
			SynchronizerLink link = (SynchronizerLink) node.getUserObject();
			Synchronizable target = link.getSynchronizable();

			if (action == COMMIT_STATE)
			{
				target.commitState();
			}
			else if (action == CLOSE)
			{
				link.close();
			}
			else if (action == UNDO_DATA)
			{
				target.saveAll(4);
			}
			else if (action == QUERY_CHILDREN)
			{
				// requery against the parent's current record
				SynchronizerNode parentNode = (SynchronizerNode) node.getParent();

				// Nodes without a parent are skipped, since there is no master record to query
				// against.
				if (parentNode != null)
				{
					SynchronizerLink parentLink = (SynchronizerLink) parentNode.getUserObject();
					Synchronizable parentTarget = parentLink.getSynchronizable();
					target.executeQuery(parentTarget);
				}
			}
			else
			{
				// Covers the save actions and CLEAR_CHILDREN, passing the process code chosen
				// above.
				target.saveAll(process);
			}
		}
	}
}
