/*
 * Describes an edit to a single cell by row and column number, with the value before and after and
 * a kind code for change, undo or delete.
 */
package symantec.itools.db.beans.binding.event;

import java.util.EventObject;

public class ColumnDataEvent extends EventObject {
	public static final int COLUMN_CHANGED =    0;
	public static final int COLUMN_UNDO =       1;
	public static final int COLUMN_DELETED =    2;

	private int                             m_RowNumber;
	private int                             m_ColumnNumber;

	protected Object
		oldValue,
		newValue;

	protected int
		eventType;

	public int getEventType() { return eventType;}
	public void setEventType(int iType) { eventType = iType;}

	public Object getOldValue() { return oldValue;}
	public Object getNewValue() { return newValue;}

	public int getRowNumber() { return m_RowNumber; }
	public int getColumnNumber() { return m_ColumnNumber; }

	public ColumnDataEvent(Object source, 
				int rowNumber, 
				int colNumber,
						   Object oldValue, 
						   Object newValue, 
						   int iType) 
	{
		super(source);
		m_RowNumber = rowNumber;
		m_ColumnNumber = colNumber;
		this.oldValue = oldValue;
		this.newValue = newValue;
		// The kind code is not checked against the three constants, and setEventType can change it
		// after construction.
		eventType = iType;
	}


}
