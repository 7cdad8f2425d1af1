/*
 * Tracks a position in an ExpandableSet together with the element last fetched at that position,
 * where -1 means no position.
 */
package symantec.itools.db.beans.binding;

/** <code>Cursor</code> maintains two pieces of information, the cursor
  * position and the current row of focus.  Under normal operations the
  * Cursor position and the current row of focus will be synchronized.
  * In instances, when the cursor is removed the application may choose
  * to maintain the current row of focus.  This allows the system to
  * ensure the removed row is properly saved. */

class Cursor {

  Cursor( String name, ExpandableSet set ) {
    m_Name = name;
	m_Position = -1;
	m_ExpandableSet = set;
  }
  int getPosition() {
    return m_Position;
  }
  synchronized void setPosition( int position )
    throws PositionOutOfRangeException {

    // The element is fetched before m_Position changes, so an out-of-range index leaves both
    // fields as they were and the exception reaches the caller.
    if (position >= 0 ) {
      //  Attempt to position per method contract, raising exception if
	  //  position is not present in set.
	  try {
	    m_FocusObject = m_ExpandableSet.getElementAt( position );
	    m_Position = position;
	  } catch (PositionOutOfRangeException e) {
	    throw e;
	  }
	} else {
      // A negative position is stored as it is and the focus object is kept, which lets a removed
      // row stay in focus.
      m_Position = position;
	}
  }
  public synchronized Object getFocusObject() {
    return m_FocusObject;
  }
  synchronized void setFocusObject( Object focus ) {
    m_FocusObject = focus;
  }
  String m_Name;
  int m_Position;
  Object m_FocusObject;
  ExpandableSet m_ExpandableSet;
}
