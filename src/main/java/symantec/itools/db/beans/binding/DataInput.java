/*
 * Holds a single value as a bus data item, tells registered listeners when it changes, and records
 * a status flag. setValue stores a new value only when it differs from the old one, either
 * directly or in its localized text. Each accepted change sets the flag to 1 and fires a change
 * event of type DATA_VALUE_CHANGE. cleanUp resets the flag to 0. Mediator creates these items with
 * flag 2 and skips items whose flag is 0 when it draws.
 */
package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;
import symantec.itools.db.beans.binding.databus.InvalidType;
import symantec.itools.db.beans.binding.databus.MutableImmediateAccess;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

public class DataInput implements DataItem,MutableImmediateAccess,DataItemAddition
{
	private String Name;
	private Object Value;
	private Dimension Size;
	private Vector DIChangedListeners = new Vector();
	private int StatusFlag;
	
	public DataInput()
	{
	}
	
	/**
	 * Only the name is kept; the size argument is not stored.
	 */
	public DataInput (String name,	Dimension size)
	{
		this.setName(name);
	}
	
	public void setName (String name)
	{
		this.Name = name;
	}
	
	public String getName ()
	{
		return this.Name;
	}
	
	
	/**
	 * Both the raw value and its localized text are compared, so a new object that prints the same
	 * as the old one is ignored and fires no event.
	 */
	public void setValue (ImmediateAccess source)
	{
	    Object newValue = source.getValueAsObject();
        if (Value != null && newValue != null) {
            Object newLocalizedVal = LocalizedValueGenerator.formatValue(newValue);
            Object oldLocalizedVal = LocalizedValueGenerator.formatValue(Value);

            // ignore values that are equal or format to the same text
            if (newValue.equals(Value) || newLocalizedVal.toString().equals(oldLocalizedVal.toString())) {
               return;
            }
           Value = newValue;
           setStatusFlag(1);
           notifyDataChanged();
        } else {
            // An old empty string counts as equal to null. For example, "" replaced by null is
            // ignored, but "abc" replaced by null clears the value and notifies.
            if (newValue == null && Value != null && !Value.equals("")) {
                Value = newValue;
                setStatusFlag(1);
                notifyDataChanged();
                return;
            }
            // This covers an old value of null: any non-null new value is stored. When both values
            // are null, nothing happens.
            if (newValue != null && !newValue.equals(Value)) {
                Value = newValue;
                setStatusFlag(1);
                notifyDataChanged();
            }
        }
	}
	
	public synchronized void addDataItemChangedListener (DataItemChangedListener dcl)
	{
		DIChangedListeners.addElement(dcl);
		
	}
	
	public synchronized void removeDataItemChangedListener (DataItemChangedListener dcl)
	{
		DIChangedListeners.removeElement(dcl);
	}
	
	public  void notifyDataChanged()
	{
		Vector l;
		
		try {
			// DATA_VALUE_CHANGE is the type that Mediator.notifyDataItemChanged handles by
			// redrawing the value.
			DataItemChangedEvent dce =  new DataItemChangedEvent (DataItemChangedEvent.DATA_VALUE_CHANGE, this);
			
			synchronized (this)
			{
				// The listener list is cloned under the lock, so listeners added or removed during
				// dispatch do not disturb this loop.
				l =  (Vector)DIChangedListeners.clone();
			}
			
			for (int i = 0; i< l.size(); i++)
			{
				((DataItemChangedListener) l.elementAt(i)).notifyDataItemChanged(dce);
			}
		}
		catch (InvalidType invalidtype) {
			// If the event cannot be built, the message is printed and no listener is told.
			System.out.println("invalidtype");
		}
		
	}
	
	public String getValueAsString ()
	{
		// Throws NullPointerException while the value is null; getValueAsObject returns null in
		// that case instead.
		return this.Value.toString();
	}
	
	
	public Object getValueAsObject ()
	{
	    if(Value == null){
	        return null;
	    }else{
            return Value;
        }
	}
	
	public String getPresentationString ()
	{
		return "String";
	}
	
	public void setStatusFlag(int i){
		StatusFlag = i;
	}
	
	public int getStatusFlag(){
		return StatusFlag;
	}
	
	/**
	 * Status 0 makes Mediator.update skip this item when it redraws a collection.
	 */
	public void cleanUp(){
		setStatusFlag(0);
	}
	
}
