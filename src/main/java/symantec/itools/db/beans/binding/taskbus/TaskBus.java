/*
 * Keeps one shared event bus for the whole program. Each member joins through joinTaskBus, which
 * gives it the shared bus and adds it to a static member list. Listeners register on the bus and
 * receive every event passed to announceData. The shared instance and the member list are static.
 * The private constructor creates the list the first time it runs and records itself as the shared
 * bus, so joinTaskBus depends on a bus being constructed before it appends a member.
 */
package symantec.itools.db.beans.binding.taskbus;

import java.util.Vector;

public class TaskBus
{
	/**
	 * Set only by the constructor; once it is set, getTaskBus returns it in preference to anything
	 * a member already holds.
	 */
	private static TaskBus taskBus = null;

	private boolean debug = false;

	/**
	 * A Vector keeps duplicates, so a listener added twice is called twice per announcement, and
	 * each removeTaskBusEventListener call removes only the first occurrence.
	 */
	private Vector listeners = new Vector();

	/**
	 * Static registry of joined members; it stays null until the first TaskBus is constructed.
	 */
	private static Vector members = null;

    /**
     * This constructor is a  singleton.. 
     * Everyone should be part of one app
     */
	private TaskBus() {

		// The null check keeps an existing member list from being replaced by an empty one.
		if (members == null) {
			members = new Vector();
		}
		taskBus = this;
	}

    /**
     * Returns the shared TaskBus, creating it if none exists yet.
     */
	private static TaskBus getTaskBus(TaskBus aTaskBus) {

		// Example: on the first join, the member holds no bus and none is shared, so a new bus is
		// created; on every later join the shared bus is returned.
		if ((aTaskBus == null) && (taskBus == null))
			{
			taskBus = new TaskBus();
			return taskBus;
			}
		else if (taskBus != null)
			return taskBus;
		else
			return aTaskBus;
	}

	/**
	 * The method is static and synchronized, so two first joins cannot both construct a bus, and
	 * getTaskBus runs before addElement because that call is what creates the member list.
	 */
	public static synchronized void joinTaskBus(TaskBusMember aTaskBusMember) {

		TaskBus tb = aTaskBusMember.getTaskBus();

		aTaskBusMember.setTaskBus(getTaskBus(tb));
		// Nothing removes members, so a member that joins twice is listed twice.
		members.addElement(aTaskBusMember);

	}
	/**
	 * Adds a TaskBusEventListener
	 */
	public synchronized void addTaskBusEventListener(TaskBusEventListener l) {
		listeners.addElement(l);
	}

	/**
	 * Removes a TaskBusEventListener
	 */
	public synchronized void removeTaskBusEventListener(TaskBusEventListener l) {
		listeners.removeElement(l);
	}

	public synchronized void announceData(TaskBusEvent e) {

		Vector targets;

		// The thread already holds this monitor through the synchronized method, so this block
		// re-enters it; the clone lets a listener add or remove listeners during delivery without
		// disturbing this loop.
		synchronized (this) {
			targets = (Vector) listeners.clone();
		}

		// Each announcement builds one new event with the same six fields, and every listener
		// receives that same copy; SQL stays null if the incoming event had none.
		TaskBusEvent actionEvt = new TaskBusEvent(e.getEventType(), e.getChainTasks(), e.getApplicationTask(), e.getSource(), e.getMessage(), e.getSQL());

		// Listeners are called in the order they were added, and an exception from one stops
		// delivery to the rest.
		for (int i = 0; i < targets.size(); i++) {
			TaskBusEventListener t = (TaskBusEventListener) targets.elementAt(i);
			t.handleTaskBusEvent(actionEvt);
		}
	}

    /**
     * Set the debug.
     */

	public void setDebug(boolean value) {
		debug = value;
	}

    /**
     * Get the debug.
     */

	public boolean getDebug() {
		return debug;
	}

}
