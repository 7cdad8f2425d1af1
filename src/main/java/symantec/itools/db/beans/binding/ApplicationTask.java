/*
 * Keeps a named application task and the chain tasks that make it up, each paired with a weight
 * and start and end flags. addChainTasks appends members to m_Group, and getWeight finds a member
 * again by the name of its chain task. The static prototypes are shared instances whose names are
 * read from the BindingResource bundle when the class loads, so chains added to one of them are
 * visible to every user of that field.
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	This class contains the definitions and descriptions of Application tasks.
 */
public class ApplicationTask {

	/**
	 * Static initializers run in textual order, so the loader and MyResource must stay above the
	 * prototypes that read from it. If the loader could not load the bundle, getBundle returns
	 * null, the first getString call throws a NullPointerException, and initialization of this
	 * class fails.
	 */
	private static BindingResourceLoader resourceLoader =
		BindingResourceLoader.getInstance();

	private static ResourceBundle MyResource =
		resourceLoader.getBundle();
		
	// DATA ELEMENTS
	String					m_Name;
	/**
	 * Holds TasksListMember entries in insertion order. Nothing stops two entries whose chains
	 * share a name; lookups by name return only the earlier one.
	 */
	Vector					m_Group = new Vector();

	// APPLICATION TASK PROTOTYPES

	public static ApplicationTask loadingApplication = new ApplicationTask(
		MyResource.getString("AppTasks_Loading application"));

	public static ApplicationTask connectingDB = new ApplicationTask(
		MyResource.getString("AppTasks_Connecting to DB"));

	public static ApplicationTask loadingControls = new ApplicationTask(
		MyResource.getString("AppTasks_Loading controls"));

	public static ApplicationTask nextTask = new ApplicationTask(
		MyResource.getString("AppTasks_Next"));

	public static ApplicationTask previousTask = new ApplicationTask(
		MyResource.getString("AppTasks_Previous"));

	public static ApplicationTask updateTask = new ApplicationTask(
		MyResource.getString("AppTasks_Updating"));

	public static ApplicationTask deleteTask = new ApplicationTask(
		MyResource.getString("AppTasks_Deleting"));

	public static ApplicationTask newTask = new ApplicationTask(
		MyResource.getString("AppTasks_Inserting"));

	public static ApplicationTask saveTask = new ApplicationTask(
		MyResource.getString("AppTasks_Saving"));

	public static ApplicationTask saveAllTask = new ApplicationTask(
		MyResource.getString("AppTasks_SavingAll"));

	public static ApplicationTask restartTask = new ApplicationTask(
		MyResource.getString("AppTasks_Restarting"));

	public static ApplicationTask qbeTask = new ApplicationTask(
		MyResource.getString("AppTasks_Entering QBE"));

	public static ApplicationTask gotoTask = new ApplicationTask(
		MyResource.getString("AppTasks_Goto"));

	public static ApplicationTask clearTask = new ApplicationTask(
		MyResource.getString("AppTasks_Undo"));

	// PUBLIC CONSTRUCTORS

	/** Construct an ApplicationTask with name. */
	public ApplicationTask(String name)
	{
		// Only the name is set, so m_Group stays empty and getWeight returns 0.0 for every chain
		// until addChainTasks is called; all the static prototypes start this way.
		m_Name = name;
	}


	/** Construct an ApplicationTask from a ChainTasks with name. */
	public ApplicationTask(String name, ChainTasks chTask, double weight,
				boolean startTask, boolean endTask)
	{
		m_Name = name;
		addChainTasks(chTask, weight, startTask, endTask);
	}

	// PUBLIC INTERFACE
	
	/** Get the name of an ApplicationTask. */
	public String getName()
	{
		return m_Name;
	}


	/** Get the weight of a ChainTasks by an ApplicationTask. */
	public double getWeight(ChainTasks chTasks)
	{
		int position;
		// A probe member with weight 0.0 is built only for matching. Vector.indexOf calls the
		// probe's equals on each element, which compares chain task names. For example, after
		// addChainTasks(c, 0.5, true, false), getWeight(c) returns 0.5, and so does any chain with
		// the same name as c. A chain with no matching name returns 0.0.
		if ((position = m_Group.indexOf(
			new TasksListMember (chTasks, 0.0, false, false))) == -1)
			return 0.0;
		TasksListMember member =
			(TasksListMember)(m_Group.elementAt(position));
		return member.getWeight();
	}


	/** Add a ChainTasks to an ApplicationTask. */
	public void addChainTasks(ChainTasks chTask, double weight,
				boolean startTask, boolean endTask)
	{
		TasksListMember member =
			new TasksListMember (chTask, weight, startTask, endTask);
		m_Group.addElement(member);
	}


	// INTERNAL CLASSES

	/** This class contains the information connected to ChainTasks */
	public class TasksListMember
	{
		// DATA ELEMENTS
		ChainTasks	m_ChainTasks;
		double		m_Weight;
		Vector		m_Errors;
		boolean		m_StartTask;
		boolean		m_EndTask;
		
		public TasksListMember (ChainTasks chTask, double weight,
					boolean startTask, boolean endTask)
		{
			m_ChainTasks = chTask;
			m_Weight = weight;
			m_StartTask = startTask;
			m_EndTask = endTask;
		}

		public void addError(Exception e)
		{
			// The error list is created on the first addError, so it stays null for members that
			// never record an error.
			if (m_Errors == null)
				m_Errors = new Vector();
			m_Errors.addElement(e);
		}

		public double getWeight()
		{
			return m_Weight;
		}


		public ChainTasks getChainTasks()
		{
			return m_ChainTasks;
		}

		public boolean equals(Object other)
		{
			boolean ret = false;
			// Equality rests on the chain task name alone; weight and flags are ignored. The
			// argument is cast without a type check, so a non-member argument throws
			// ClassCastException.
			ret = m_ChainTasks.getName().equals(
				((TasksListMember)other).getChainTasks().getName());
			return ret;
		}
	} // End of TasksListMember
} // End of ApplicationTask
