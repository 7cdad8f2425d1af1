/*
 * Checked exception that carries a RecordSaveEvent alongside its message, handed back by getEvent.
 */
package symantec.itools.db.beans.binding.event;

public class RecordSaveException extends java.lang.Exception {

	private RecordSaveEvent         m_Event;

	public RecordSaveException(String mess, RecordSaveEvent rSave) {
		super(mess);
		m_Event = rSave;
	}

	public RecordSaveEvent getEvent() { return m_Event; }

}
