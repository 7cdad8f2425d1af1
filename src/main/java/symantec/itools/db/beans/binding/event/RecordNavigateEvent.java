/*
 * Describes a move between records as a navigation or boundary code plus an optional row number,
 * old and new record, and dirty flags. Each longer constructor delegates to the next shorter one
 * and then sets its extra fields, so anything not passed keeps Java's default: row 0, null
 * records, false flags.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventObject;

import symantec.itools.db.beans.binding.PersistentObject;

/**
 * An event which signifies navigation within a RowSet by 
 * a DBNavigator or other visual bean.
 *
 * @see EventObject
 *
 */
public class RecordNavigateEvent extends EventObject {


    /**
     * The codes are not contiguous: no constant uses 1, and RECORD_BOUNDARY_LAST_REACHED is 11
     * while RECORD_BOUNDARY_NORECORDS is 10. Neither the constructors nor setEventType check a
     * code against this list.
     */
    public static final int RECORD_NAVIGATION_UNKNOWN = -1;

    public static final int RECORD_NAVIGATION_FIRST = 0;
    
    public static final int RECORD_NAVIGATION_NEXT = 2;

    public static final int RECORD_NAVIGATION_PREV = 3;

    public static final int RECORD_NAVIGATION_NEW = 4;

    public static final int RECORD_NAVIGATION_QBE = 5;

    public static final int RECORD_NAVIGATION_GOTO = 6;

    public static final int RECORD_NAVIGATION_RESTART = 7;

    public static final int RECORD_BOUNDARY_FIRST = 8;

    public static final int RECORD_BOUNDARY_LAST = 9;

    public static final int RECORD_BOUNDARY_LAST_REACHED = 11;

    public static final int RECORD_BOUNDARY_NORECORDS = 10;

	protected int
		eventType;

    public int getEventType() { return eventType;}
    public void setEventType(int iType) { eventType = iType;}

	private int                             m_RowNumber;
    // When a navigation occurs, the oldObject and newObject are references
    // i.e. no clones
	private PersistentObject                m_OldRecord;

	private PersistentObject                m_NewRecord;

	/**
	 * Set only by the seven-argument constructor; the shorter constructors leave both dirty flags
	 * false.
	 */
	private boolean                         m_DirtyRecord;

	private boolean                         m_DirtySet;

	public int getRowNumber() { return m_RowNumber; }
	public PersistentObject getOldRecord() { return m_OldRecord; }
	public boolean isDirtyRecord() { return m_DirtyRecord; }
	public boolean isDirtySet() { return m_DirtySet; }
	public PersistentObject getNewRecord() { return m_NewRecord; }

    /**
     * Leaves the row number at 0, which a listener cannot tell apart from an explicit row 0.
     */
    public RecordNavigateEvent(Object source, int iType) {
        super(source);
        eventType = iType;
    }

	public RecordNavigateEvent(Object source, 
							int iType,
							int rowNumber) {

        this(source, iType);
		m_RowNumber = rowNumber;

	}

	public RecordNavigateEvent(Object source, 
							int iType, 
							int rowNumber,
							PersistentObject oldObject,
							PersistentObject newObject) {
		this(source, iType, rowNumber);
		m_OldRecord = oldObject;
		m_NewRecord = newObject;
	}

	public RecordNavigateEvent(Object source, 
							int iType, 
							int rowNumber,
							PersistentObject oldObject,
							PersistentObject newObject,
							boolean isDirtyRecord,
							boolean isDirtySet) {

		this(source, iType, rowNumber, oldObject, newObject);
		m_DirtyRecord = isDirtyRecord;
		m_DirtySet = isDirtySet;

	}


}
