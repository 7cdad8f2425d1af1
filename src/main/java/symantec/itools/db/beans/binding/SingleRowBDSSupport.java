/*
 * Stores the columns of one row in an array and exposes them through row and column accessors in
 * which only row 0 exists. Once a MediatorDS is set, it is pointed at source and told to call
 * getValue and setValue, which route to the indexed getValues and setValues. triggerUI pushes a
 * forced refresh to the registered listeners. setDataBinding keeps a class-wide table from binding
 * name to the instance holding it, so a later binding to the same name first tears down the
 * earlier holder's mediator links.
 */
package symantec.itools.db.beans.binding;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/** A BasicDataSource holding a single row of data. The column values are kept in an array
    and registered TriggerUIListeners are notified when the UI has to be refreshed.
*/
public class SingleRowBDSSupport implements BasicDataSource, Serializable
{
      
    /**
        This implementation interfaces directly with the bound Bean.
    */
    protected transient MediatorDS mediatorDS;
    
    /**
        Column values of the single row.
    */
  private transient Object[] values;
  
  /** Each class deriving from this class should register the variable names in which data will be 
    saved. This is used to check if the current dataset is bound to a variable with the same name. 
  */
  private static Hashtable hashBindNames = new Hashtable();
  
  public synchronized Object[] getValues() 
  {
    // Returns the array itself, so changes that setValues(int,...) makes within its length are
    // seen by whoever holds it.
    return values;
  }

  public synchronized void setValues(Object[] newValues) 
  {
    values = newValues;
  }

    public synchronized Object getValues(int index) 
    {
        Object retValue = null;
        // No row has been set yet.
        if (values == null)
            return null;
        try
        {
          // An index outside the array, including a negative one, yields null instead of an
          // exception.
          retValue = values[index];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            retValue = null;
        }
       
        return retValue;
    }

    public synchronized void setValues(int index, Object newValue) 
    {
        // We may need to extend the array.
        if (values == null)
            values = new Object[index + 1];
            
        // Grows to exactly index+1 and copies the old entries: with 2 values and index 4 the array
        // becomes length 5, and slots 2 and 3 stay null. A negative index is not checked and fails
        // on the store below.
        if (values.length <= index) {
            Object[] temp = new Object[index+1];
            System.arraycopy(values, 0, temp, 0, values.length);
            values = temp;
        }
        
        values[index] = newValue;
    }
    
    protected synchronized MediatorDS getMediatorDS() 
    {
        return mediatorDS;
    }

    protected synchronized void setMediatorDS(MediatorDS newMediatorDS) 
    {
        mediatorDS = newMediatorDS;
        
        //Pass on the output to it
        if (newMediatorDS != null)
        {
            // The mediator reports to source, which is this object unless another owner was passed
            // to the constructor.
            newMediatorDS .setOutput(source);
                    
            // Newly created. Initialize the various props.
            String[] getMethods = { "getValue(Row,Col)" };
            // Signature strings naming this class's getValue(offset,column) and
            // setValue(value,offset,column) as the mediator's read and write calls.
            String[] setMethods = { "setValue(Value,Row,Col)" };
            newMediatorDS .setSetMethods(setMethods);
            newMediatorDS .setGetMethods(getMethods);
        }
    }

    /**
        Constructor
    */
    public SingleRowBDSSupport()
    {
        source = this;
    }    

  /**
    Maintain a list of registered listeners
     */
    private java.util.Vector triggerUIListeners;

  private Object source;

    /**
    Constructor that takes in the owning object that is used in TriggerUIEvent along with row 
    that changed (when putting out the change save commit). If none is specified then the 
    DataSupport object is used as the source.
    @param source
    */
    public SingleRowBDSSupport(Object source)
    {
        this.source = source;
    }

    public Object getValue(int offset, int column) {
        // Optimization : Offset can be of value 0 only ! Hence check this any
        // pass control to getValues.
        Object retValue = null;
        // Only row 0 exists: any other offset returns null, and setValue below drops writes for it
        // without notice.
        if (offset == 0)
        {
            retValue = getValues(column);
        }
        
        return retValue;
    }

    public void setValue(Object newValue, int offset, int column) {
        // Optimization : Offset can be of value 0 only ! Hence check this any
        // pass control to setValues.
        if (offset == 0)
        {
            setValues(column, newValue);
        }        
    }
    
    /**
     Add a TriggerUIListener
     */
    public synchronized void addTriggerUIListener(TriggerUIListener listener) {
	    if (triggerUIListeners == null) {
	  	    triggerUIListeners = new java.util.Vector();
	    }
	    triggerUIListeners.addElement(listener);
    }
    
    /**
     Remove a TriggerUIListener
     */
    public synchronized void removeTriggerUIListener(TriggerUIListener listener) {
	    if (triggerUIListeners == null) {
    	    return;
	    }
	    triggerUIListeners.removeElement(listener);
    }
    
    public int getTotalNumberOfRows()
    {
        int retValue = 0;
        // Zero rows until some values are stored, then one.
        if(values != null)
          retValue = 1;
          
        return retValue;  
    }
    
    public int getCurrentRowNumber()
    {
        int retValue = -1;
        // -1 signals no current row; once values exist, the single row is row 0.
        if (values != null)
          retValue = 0;
          
        return retValue;  
    }

    /**
     Trigger UI to commit the changes to UI.
     */
    public void triggerUI() 
    {
        // The emptiness check is only a shortcut; the loop runs over a copy taken under the lock,
        // so listeners may add or remove themselves during commitUI without disturbing it.
        if (triggerUIListeners != null && (triggerUIListeners.size()!=0) )
        {
    	    java.util.Vector listeners = null;
    	    // Every refresh reports row 0 with type FORCEREFRESH and the configured source.
    	    TriggerUIEvent event = new TriggerUIEvent(source, 0, TriggerUIEvent.FORCEREFRESH);
    	    synchronized(this) {
	  	        listeners = (java.util.Vector) triggerUIListeners.clone();
            }
	
        	for (int i = 0; i < listeners.size(); i++) {
		       ((TriggerUIListener) listeners.elementAt(i)).commitUI(event);
	        }
        }
    }

  public synchronized void setDataBinding(Name bindName)
  {
    // Without listeners nothing is bound or recorded, not even in the shared table.
    if(triggerUIListeners != null)
    {
        // In this case the person (in general means the UI component) which points to the current 
        // BDS object points to the same variable name, but the underlying table name is different.
        // Hence pass on the invalidate() call to the class which was formerly pointing to this variable.
        if (hashBindNames.containsKey(bindName.getFullName()))
        {
            SingleRowBDSSupport oldObj = (SingleRowBDSSupport)hashBindNames.get(bindName.getFullName());
            // Tears down the previous holder, which may be this same object if it bound the name
            // earlier; that call also removes the entry, which is then put back below.
            oldObj.reInitDataItem(bindName);
        }

        Vector l = (Vector) triggerUIListeners.clone();

        for (int i=0;i<l.size();i++)
        {
            ((TriggerUIListener)l.elementAt(i)).setDataBinding(bindName.getFullName());
        }

        // Save this variable name and the object which is currently talking to it, so that
        // the object can be reinitialized when another one binds to the same name.
        hashBindNames.put(bindName.getFullName(), this);
    }
  }
  
  /** Do the actions that is reqd to kill the earlier links to a query set. 
        Currently this will ask the MediatorDS to kill all the BouncersDS for 
        the query. 
    */
    protected void reInitDataItem(Name bindName)
    {
        // Do the actions to remove the Mediator from the earlier query set. Tell the Mediator
        // that the bounced dataset is obsolete.
        if (mediatorDS != null) mediatorDS.killAll(bindName.getTableName());
        
        // Forget the binding name so that it can be registered again.
        hashBindNames.remove(bindName.getFullName());
    }
}
