/*
 * Carries one bus announcement: a type code, the chain and application tasks, a message, optional
 * SQL text and the EventObject source. Nothing checks that the type code is one of the three
 * constants.
 */
package symantec.itools.db.beans.binding.taskbus;

import java.util.EventObject;

import symantec.itools.db.beans.binding.ApplicationTask;
import symantec.itools.db.beans.binding.ChainTasks;

public class TaskBusEvent extends EventObject
{
	/**
	 * By number the codes run start 0, middle 1, end 2, even though they are declared in a
	 * different order.
	 */
	public static final int START_TASK = 0;
	public static final int END_TASK = 2;
	public static final int MIDDLE_TASK = 1;

	private int m_Type;
	private ChainTasks m_ChainTasks;
	private ApplicationTask m_ApplicationTask;
	/**
	 * Stays null when the five-argument constructor is used.
	 */
	private String m_SQL;
	private String m_Message;

	/**
	 * Makes a new TaskBusEvent
	 */

	public TaskBusEvent(int aType, ChainTasks aChainTask, ApplicationTask aApplTask, Object source, String aMsg) {
		// EventObject rejects a null source with IllegalArgumentException, so every event must
		// have a source.
		super(source);
		m_Type = aType;
		m_ChainTasks = aChainTask;
		m_ApplicationTask = aApplTask;
		m_Message = aMsg;
	}

	/**
	 * Makes a new TaskBusEvent with message and sql
	 */

	public TaskBusEvent(int aType, ChainTasks aChainTask, ApplicationTask aApplTask, Object source, String aMsg, String aSQL) {
		// Delegates the shared fields first, then adds the SQL text.
		this(aType, aChainTask, aApplTask, source, aMsg);
		m_SQL = aSQL;
	}

	/**
	 * Get the event type
	 */
	public int getEventType() {
		return m_Type;
	}

	/**
	 * Get the TaskBus message
	 */
	public String getMessage() {
		return m_Message;
	}

	/**
	 * Get the Chain task
	 */
	public ChainTasks getChainTasks() {
		return m_ChainTasks;
	}

	/**
	 * Get the Application Task
	 */
	public ApplicationTask getApplicationTask() {
		return m_ApplicationTask;
	}

	/**
	 * Get the SQL
	 */
	public String getSQL() {
		return m_SQL;
	}

}
