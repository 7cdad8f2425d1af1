/*
 * Walks a vector of data items by index, starting at position 0. The cursor advances or steps back
 * only when there is an item to move to; otherwise it returns null and keeps its position.
 */
package symantec.itools.db.beans.binding;

import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataCursor;
import symantec.itools.db.beans.binding.databus.DataItem;

public class DataItemCursor implements DataCursor
{
	
	private int position;
	private Vector Elements = new Vector();
	
	public DataItemCursor()
	{
	}
	
	public DataItemCursor (int pos)
	{
		position = pos;
	}
	
	public DataItemCursor(Vector vect)
	{
		// The caller's vector is held by reference, so later changes to it are seen by the cursor.
		Elements = vect;
	}
	
	public DataItem getNextItem()
	{
		// With 3 elements and position 2, there is no next item, so the method returns null and
		// the position stays at 2.
		if (position < Elements.size() - 1)
		{
			
			position++;
			
			return this.getCurrentItem();
		}
		
		return null;
	}
	
	public DataItem getPreviousItem()
	{
		if (position > 0)
		{
			position--;
			return this.getCurrentItem();
		}
		
		return null;
	}
	
	public DataItem getCurrentItem()
	{
		// Returns null if the position is past the end, for example when the int constructor was
		// given an index beyond the list.
		return  (Elements.size() > position ? (DataItem) Elements.elementAt(position) : null);
	}
	
	public void reset ()
	{
		position = 0;
	}
	
}
