/*
 * Describes the outcome of saving records: an event code, the rows affected, a save kind, and
 * optionally the record, an exception and a statement string. The constructors form a chain in
 * which each adds fields to the one before, so fields left out keep their Java defaults.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventObject;

import symantec.itools.db.beans.binding.PersistentObject;

/**
 * An event which notifies any interested party that a record
 * was saved.  This event may fire on an update, insert, delete,
 * or some other transaction.
 *
 * @see EventObject
 *
 */

public class RecordSaveEvent extends EventObject {


    /**
     * None of these codes is checked by the constructors or setters, and the prefixed groups reuse
     * numbers; for example 0 is both RECORD_SAVE_ONE and RECORDSAVETYPE_INSERT, so a code means
     * nothing without knowing which field holds it.
     */
    public static final int RECORD_SAVE_UNKNOWN = -1;

    public static final int RECORD_SAVE_ONE = 0;

    public static final int RECORD_SAVE_ALL = 1;

    public static final int RECORDSAVETYPE_UNKNOWN = -1;

    public static final int RECORDSAVETYPE_INSERT = 0;

    public static final int RECORDSAVETYPE_DELETE = 1;

    public static final int RECORDSAVETYPE_UPDATE = 2;

    public static final int RECORDSAVE_EXCEPTION = 3;

	public static final int RECORDSAVETYPE_OTHER = 4;

	protected int
		eventType;

	protected int
		rowsAffected;

	protected int
		recordSaveType;

	private PersistentObject                m_Record;

	private Exception                               m_Exception;

	private String                                  m_Statement;

    public int getEventType() { return eventType;}
    public void setEventType(int iType) { eventType = iType;}

	public int getRowsAffected() { return rowsAffected; }
	public void setRowsAffected(int iRows) { rowsAffected = iRows; }

	public int getRecordSaveType() { return recordSaveType; }
	public void setRecordSaveType(int iSaveType) { recordSaveType = iSaveType; }

	public PersistentObject getRecord() { return m_Record; }

	public Exception getException() { return m_Exception; }

	public String getStatement() { return m_Statement; }

    /**
     * Leaves eventType, rowsAffected and recordSaveType at 0, not at the -1 UNKNOWN values, and
     * the record, exception and statement null.
     */
    public RecordSaveEvent(Object source) {
        super(source);

    }

	public RecordSaveEvent(Object source, int iType) {

        this(source);
		eventType = iType;

	}

	public RecordSaveEvent(Object source, 
							int iType, 
							int rAffected) {

		this(source, iType);
		rowsAffected = rAffected;

        }

    public RecordSaveEvent(Object source, 
							int iType,
							int rAffected, 
							int recSaveType) {

		this(source, iType, rAffected);
		recordSaveType = recSaveType;

	}

	public RecordSaveEvent(Object source, 
							int iType,
							int rAffected, 
							int recSaveType,
							PersistentObject po) {

		this(source, iType, rAffected, recSaveType);
		m_Record = po;

	}

	/**
	 * The only constructor that sets the exception and statement; an event built any other way
	 * returns null from getException and getStatement.
	 */
	public RecordSaveEvent(Object source, 
							int iType,
							int rAffected, 
							int recSaveType,
							PersistentObject po,
							Exception e,
							String stmt) {

		this(source, iType, rAffected, recSaveType, po);
		m_Exception = e;
		m_Statement = stmt;
		
	}
}
