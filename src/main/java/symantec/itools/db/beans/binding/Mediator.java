/*
 * Binds an output object to one named data item on a DataBus and keeps the two in step in both
 * directions. setOutput wraps the output in an OutputComponent chosen by its type. setDataBinding
 * joins the bus, and findDI looks up the item, listens to it, sizes the output and pushes values
 * into it. Item change events pass through notifyDataItemChanged into update, which walks single
 * values and nested row and column collections into output cells. commit works the other way: it
 * reads the component's print-out array and rebuilds the item through createDataItemFromArray. Two
 * static flags are shared by every mediator.
 */
package symantec.itools.db.beans.binding;

import java.awt.Dimension;
import java.beans.Beans;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import symantec.itools.db.beans.binding.databus.CollectionAccess;
import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataBusEventListener;
import symantec.itools.db.beans.binding.databus.DataBusMember;
import symantec.itools.db.beans.binding.databus.DataCursor;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;
import symantec.itools.db.beans.binding.databus.MutableCollectionAccess;
import symantec.itools.db.beans.binding.databus.MutableImmediateAccess;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

public class Mediator implements DataItemChangedListener,DataBusEventListener,DataBusMember
{

	public final static int Default = 0;
	public final static int Null = 1;
	public final static int Blank = 2;
	
    /**
     * The currently bound item. It is null until findDI succeeds, and killActualInput sets it back
     * to null.
     */
    protected DataItem Input;
    /**
     * handleDataBusEvent treats the text before '@' as the item name, and Name.getTableName
     * extracts the table part.
     */
    protected String dataBinding;
    protected Object output;
    protected String[] setMethods;
    protected String[] getMethods;
	/**
	 * When true, a null value is shown as an empty string and the component is told to treat empty
	 * input as null.
	 */
	protected boolean emptyMeansNull = true;
    protected OutputComponent Component;
    protected DataBus DBus;
    /**
     * Holds the result of Component.setSetMethods. Item changes reach the output only while it is
     * true, and commit needs both this flag and hasFoundGetMethod.
     */
    protected boolean hasFoundSetMethod = false;
    protected boolean hasFoundGetMethod = false;
    private VetoableChangeSupport vetos= 
    		new VetoableChangeSupport(this);
	
	/**
	 * Shared by every instance. When true, it lets events through even for a mediator whose own
	 * notifyOn is off.
	 */
	static boolean notifyOnStatic = false;
	protected boolean notifyOn = true;
	/**
	 * Shared by every instance. While it is false, a size change resizes the output without
	 * redrawing the values.
	 */
	static boolean notifySizeOnStatic = true;
			/**
			 * Nesting depth during update: 1 while walking rows and 2 while walking the cells of a
			 * row.
			 */
			protected int currentCursorNumber;
	/**
	 * Subtracted from every row index before a cell is written.
	 */
	protected int offset;
	/**
	 * Depth of the current createDataItemFromArray call; level 1 is the top collection.
	 */
	protected int recursionLevel;
    
    /**
     * Component stays null here, so setDataBinding only records the name until setOutput supplies
     * a component.
     */
    public Mediator()
    {
		this.output = this;
		this.killActualInput();
		this.dataBinding = new String();
    }

	public Mediator(Object newOutput, String name)
	{
		// The output is set first so that setDataBinding finds a component and actually joins the
		// bus.
		this.setOutput (newOutput);
		this.setDataBinding(name);
	}
	
    public void setDataBus(DataBus b) throws PropertyVetoException
    {
    	// The veto check runs before the assignment, so a PropertyVetoException leaves the old bus
    	// in place.
    	vetos.fireVetoableChange("DataBus",this.DBus,b);
    	this.DBus = b;
    	this.DBus.addDataBusEventListener(this);
    }
    
    public DataBus getDataBus()
    {
    	return this.DBus;
    }

    public void addVetoableChangeListener(VetoableChangeListener listener)
    {
    	vetos.addVetoableChangeListener(listener);
   	}
   	
   	public void removeVetoableChangeListener(VetoableChangeListener listener)
   	{
   		vetos.removeVetoableChangeListener(listener);
   	}

    public void handleDataBusEvent(DataBusEvent event)
    {
    	// a data item was added: look it up if it belongs to the bound table
    	if ((event.getEventType() == DataBusEvent.DATA_AVAILABLE && event.getSource() != this) && Input == null)
    	{
    		String eventName = event.getDataItemName();
    		// Matching is on the table part only, so any addition to the same table triggers a new
    		// lookup.
    		if(Name.getTableName(eventName).equals(Name.getTableName(dataBinding)))
					this.findDI();
    	}

    	// a data item was removed: leave the bus if it is the bound one
    	if ((event.getEventType() == DataBusEvent.DATA_REVOKED && event.getSource() != this))
    	{
    			// DATA_REVOKED removes the bound item. The binding must contain '@' here, because
    			// substring(0, -1) throws when it does not.
    			if (this.dataBinding.substring(0,this.dataBinding.indexOf('@')).equals(event.getDataItemName())) {
    				this.suicide();
    			}
    	}
	}
    
    public void requestDataItem(DataBusEvent event)
    {
        
    }

	
    protected void findDI()
    {
    	if(Beans.isDesignTime()) return;

    	DataItem item;
    	// The old item is released first, so a failed lookup leaves the mediator unbound rather
    	// than attached to a stale item.
    	this.killActualInput();
	item = this.DBus.findDataItem(this.dataBinding,this);
	if ((item != null)&&(item instanceof DataItem))
	{
		Input = item;
		// The output is sized before the listener is added and the values are pushed, so update
		// writes into a grid of the right shape.
		this.setOutputSize(this.getCollectionSize(item));
		Input.addDataItemChangedListener(this);
			this.update(Input);
	}
	
    }
    
    
    protected void killActualInput()
    {
	if (Input != null)
	{
		Input.removeDataItemChangedListener(this);
		Input = null;
	}
    }

    public void notifyDataItemChanged(DataItemChangedEvent e)
    {
    	
	// Events are ignored while notifications are off (unless the static override is on), before
	// the set methods resolve, or when they come from any item other than the bound one.
	if ( (notifyOn || notifyOnStatic) && hasFoundSetMethod  && (DataItem) e.getSource() == this.Input)
	{	
		// A value change redraws the values, a deletion resizes and redraws, and a size change
		// resizes and redraws only while notifySizeOnStatic is true.
		if (e.getChangeType() == DataItemChangedEvent.DATA_VALUE_CHANGE) {
			this.update(Input);
		}

		if (e.getChangeType() == DataItemChangedEvent.DATA_DELETED) {
			this.setOutputSize(this.getCollectionSize(Input));
			this.update(Input);
			
		}

		if (e.getChangeType() == DataItemChangedEvent.DATA_SIZE_CHANGE) {
			this.setOutputSize(this.getCollectionSize(Input));
			if(notifySizeOnStatic)
				this.update(Input);
		}
	}
    }
	
	public void commit() 
	{
		if((hasFoundGetMethod) && (hasFoundSetMethod) && (Input != null))
			{
	 		// The print-out is cast to Object[][], so the component must supply a two-dimensional
	 		// array.
	 		Object printout = Component.getPrintOut();
	 		this.createDataItemFromArray(Input, (Object[][]) printout);
	 		}
	}

    public void commitUI(TriggerUIEvent event)
    {
    	commit();
    }
    
    public boolean hasFoundDI()
    {
			if (Input != null)
			return true;
			return false;
    }

    public void setOutput(Object newOutput)
    {
		this.output = newOutput;
	
		// The class is matched by name, so subclasses of that class fall through to the later
		// branches.
		if (newOutput.getClass().getName().equals("symantec.itools.db.awt.ProjectionBean"))
			this.Component = new OutputComponentForProj(newOutput);
		else if (newOutput instanceof BasicDataSource)
			this.Component = new OutputComponentForDS(newOutput);
		else
			this.Component = new OutputComponent(newOutput);	
		
		
		Component.setEmptyMeansNull(this.emptyMeansNull);
		// The binding and method names may have been stored before any component existed, so they
		// are replayed here to take effect.
		if (dataBinding != null && dataBinding.equals("") == false)
			this.setDataBinding(dataBinding);

	if (setMethods != null)
		this.setSetMethods(setMethods);
		if (getMethods != null)
		this.setGetMethods(getMethods);
    }
    
    public Object getOutput()
    {
	return this.output;
    }

    public void setSetMethods(String [] methodNames)
    {
		this.setMethods = methodNames;
		if (Component!=null) {
			// If an item is already bound, a successful lookup immediately pushes its values to
			// the output.
			this.hasFoundSetMethod = Component.setSetMethods(setMethods);
			if(hasFoundSetMethod && this.hasFoundDI())
				this.update(Input);
		}
    }

    public void setGetMethods(String [] methodNames)
    {
		this.getMethods = methodNames;
		if (Component!=null)
			this.hasFoundGetMethod = Component.setGetMethods(getMethods);
    }

	public String[] getSetMethods()
    {
		return this.setMethods;
	}
	
	public String[] getGetMethods()
	{
		return this.getMethods;
	}

    protected void setOutputSize(Dimension size)
    {
    	this.Component.setOutputSize(size);
    }
    
    
    public Dimension getOutputSize()
    {
	return this.Component.getOutputSize();
    }
    
    public int getNumberOfRows()
    {
      return  getOutputSize().height;
    }
    
    protected void update(DataItem dataItem)
    {
    // update resets currentCursorNumber to 0 before walking, so depth counting always starts
    // fresh.
    this.update(dataItem,0,0);
    }

	protected void update(DataItem dataItem, int xcursor, int ycursor)
	{
		
	    	currentCursorNumber = 0;
			update(dataItem,null,0,0);
	}
    	
    /**
     * For a collection of 2 rows, each holding 3 single values, the outer call sets the depth to 1
     * and raises ycursor once per row. Each row call sets the depth to 2 and raises its own copy
     * of xcursor, so it writes cells (row, 0), (row, 1) and (row, 2). Every row starts again at
     * the caller's column.
     */
    protected void update(DataItem dataItem, int[] columns, int xcursor, int ycursor)
    {
		if( dataItem instanceof ImmediateAccess)
		{
			Object value;
			value = ((ImmediateAccess) dataItem).getValueAsObject();
           // This one output class receives the raw value; every other output gets the localized
           // form.
           if (!output.getClass().getName().equals("symantec.itools.db.awt.DBTstamp")) {
                value = LocalizedValueGenerator.formatValue(value);
            }
            if (value == null && emptyMeansNull) {
            	  value = "";
			}
			int outputColumn = xcursor;
			// When a column map is given, it translates the item position into an output column.
			// update(dataItem, x, y) passes null, so the position is used directly.
			if(columns != null)
					outputColumn = columns[xcursor];
			
			Component.setPrintOut(value,ycursor-offset,outputColumn);
			return;
		}
			
		if( dataItem instanceof CollectionAccess)
		{
			DataCursor cursor =((CollectionAccess) dataItem).getCursor();
			currentCursorNumber++;
				for(DataItem item = cursor.getCurrentItem(); item !=null; item = cursor.getNextItem())
				{
					
					// Items whose status flag is 0, such as a DataInput after cleanUp, are not
					// drawn.
					if(item instanceof DataItemAddition) 
					{
						int flag = ((DataItemAddition) item).getStatusFlag();
						if(flag != 0) {
							update(item,columns, xcursor,ycursor);
						}
					}
					else {
						update(item,columns,xcursor,ycursor);
					}
					
					// the outer collection walks the rows, the inner one the columns
					if(currentCursorNumber == 1) ycursor++;
					if(currentCursorNumber == 2) xcursor++;
				}
			// The depth is restored on the way out, so the caller's level still decides whether
			// rows or columns advance.
			currentCursorNumber--;
			return;
		}
    }

    public void setDataBinding(String name)
    {
    	dataBinding = name;
    	if(Component != null)
    	{
    		// The bus is joined only once; after that, a rebinding just repeats the lookup.
    		if(this.DBus == null) DataBus.joinDataBus(this);

                this.findDI();

    	}
    }
    
	
    public String getDataBinding()
    {
	return this.dataBinding;
    }
    
		protected void notifyEnabled(boolean value)
		{
		if(notifyOn != value) notifyOn = value;
		}
	
		public void setEmptyMeansNull(boolean propertyValue) 
		{
			this.emptyMeansNull = propertyValue;
			if(Component!=null) Component.setEmptyMeansNull(this.emptyMeansNull);
		}
		
		public boolean getEmptyMeansNull() 
		{
			return this.emptyMeansNull;
		}
	
    
    /**
     * The height counts the items in the outer collection. The width counts the items in the first
     * child, when that child is a collection. For example, 3 rows of 4 cells give (4, 3), a single
     * value gives (1, 1), an empty collection gives (0, 0), and a list of n single values gives
     * (0, n).
     */
    protected Dimension getCollectionSize(DataItem item)
    {
    	if( item instanceof ImmediateAccess)
    	{
    		return new Dimension(1,1); 
		}
    	Dimension size = new Dimension(0,0);
    	if(item instanceof CollectionAccess)
    	{
	    	DataCursor cursor =  ((CollectionAccess) item).getCursor();
	    	DataItem firstRow = cursor.getCurrentItem();
	    	if (firstRow != null)
	    	{
	    		size.height++;
	    		while(cursor.getNextItem() != null) size.height++;
	    	}
	    	else
	    	{
	    		return size;
	    	}
	    	if (firstRow instanceof CollectionAccess)
	    	{
	    		DataCursor cellCursor = ((CollectionAccess) firstRow).getCursor();
	    		size.width++;
	    		while(cellCursor.getNextItem() != null) size.width++;
	    		return size;
	    		
	    	}
	    	else 
	    	{
	    		return size;
	    	}
    	}
    	else 
    	{
    		return size;
    	}
    }
	
	/**
	 * Writes a print-out array into an item and returns the item, which may be a new one. A 1x1
	 * array goes into a single mutable value. Anything else treats the item as a collection:
	 * existing children are updated in order, missing ones are appended, and extra ones are
	 * removed.
	 */
	protected DataItem createDataItemFromArray(DataItem item, Object values[][])
	{
		if(this instanceof MediatorDS){
			((MediatorDS) this).notifyEnabled(false);
			notifyOnStatic = false;
		}
	
		boolean isNew = false;
		int rows = 0;
		int cols = 0;
			
		// A null or empty array throws while being measured and is then handled as a 1x1 array
		// holding null.
		try{
			cols = values[0].length;
		  	rows = values.length;
		  	}
		  	catch(Exception e) {
		  		values = new Object[1][1];
		 		cols = 1;
		 		rows = 1;
				}
		int surplusRows = 0;
	
		if ((cols == 1 && rows == 1) && (item == null || item instanceof MutableImmediateAccess))
		{		
			// create a dataItem from the object
			if(item == null)
			{
				isNew = true;
				item = new DataInput();
			}
			Object value = values[0][0];
				
			// This mediator's notifications are turned off while it writes, so it does not redraw
			// from its own change. New items are then marked with flag 2.
			notifyEnabled(false);
			((MutableImmediateAccess) item).setValue(new NewValue(value));
			notifyEnabled(true);
			if(isNew)
			{
				isNew = false;
				if(item instanceof DataItemAddition)
				{
					((DataItemAddition) item).setStatusFlag(2);
				}
			}
			return item;
		}
		else
		{
		recursionLevel++;
			// assure that there is a collection to modify
			if ( item == null)
			{
				item = new MutableCollectionItem();
				((DataItemAddition) item).setStatusFlag(2);
			}
					
			DataCursor cursor =  ((CollectionAccess) item).getCursor();
			DataItem child = cursor.getCurrentItem();		
			
			
			// At the top level the loop walks rows. Deeper down, a one-row slice is split into its
			// cells. For example, a 2x3 array gives 2 slices of 1x3, and each of those gives 3
			// slices of 1x1, which are stored as single values.
			int limit = rows;
			if(rows == 1 && recursionLevel > 1) limit = cols;
			// At the top level, surplusRows is the old row count minus the new. With 5 old rows and 3
			// new ones, the cursor skips 2 items and flags them 1. The 3 new rows then go into
			// items 2 to 4, and removeAtCursor is called twice from the reset cursor below.
			if(recursionLevel == 1)
			{
        	    	int oldRows = this.getCollectionSize(item).height;
        	    	int t;
    	    	surplusRows = oldRows - rows;
     	    	for (t=0;t<surplusRows; t++)
    	   		{
    	   			
        	    	  child = cursor.getNextItem();
     	   			if(child instanceof DataItemAddition)
      	 				((DataItemAddition) child).setStatusFlag(1);
    	   			}
				}
		
				
			for (int j=0; j<limit;j++)
			{
				// take the slice of the array that belongs to the current item
				Object slice[][];
				if (rows == 1 && recursionLevel > 1) 
					slice =	getSlice(0,values,j);
				else
				 	slice =	getSlice(1,values,j);
				// An existing child is updated by recursion. If the recursion returns a different
				// object, that object replaces the child at the cursor, and its flag is copied to
				// the parent.
				if(child != null)
				{
					{
						DataItem oldChild = child;
						child = this.createDataItemFromArray(child,slice);
						if(child instanceof DataItemAddition && surplusRows != 0)
							{
							((DataItemAddition) child).setStatusFlag(1);
												}
						
						if(child != oldChild)
						{
	     					((MutableCollectionAccess) item).insertBeforeCursor(cursor,child);
							((MutableCollectionAccess) item).removeAtCursor(cursor);
							if(child instanceof DataItemAddition)
								((DataItemAddition) item).setStatusFlag(((DataItemAddition) child).getStatusFlag());
						}
						child = cursor.getNextItem();
					}
				}
				else
				{	
				// When no child is left, a new one is built, the collection is made to listen to
				// it, and it is appended. child stays null, so each later slice is appended too.
				child = this.createDataItemFromArray(null,slice);
				child.addDataItemChangedListener((DataItemChangedListener) item);
				((MutableCollectionAccess) item).addDataItem(child);
				child = null;
				
				}
			}
			
	
			// Any children left past the end of the array are removed and stop notifying the
			// collection.
			while( child != null)
			{
					((MutableCollectionAccess) item).removeAtCursor(cursor);
					child.removeDataItemChangedListener((DataItemChangedListener) item);
					child = cursor.getNextItem();
			}
			
				if(recursionLevel == 1)
				{
				cursor.reset();
				int t;
				for(t=0;t<surplusRows;t++)
					{
						// only the last removal updates the output size
						if(t != surplusRows-1) 
						notifySizeOnStatic = false;
						else 
					{
						notifySizeOnStatic = true;
					}
				((MutableCollectionAccess) item).removeAtCursor(cursor);
				notifySizeOnStatic = true;
				}	
				
				}
		recursionLevel--;
		// The cursor is reset so that callers, and the next getCollectionSize, start from the
		// first item.
		cursor.reset();
		return item;
		}
	}
	
	/**
	 * Type 0 wraps cell j of the first row as a 1x1 array. Any other type wraps row j itself, not
	 * a copy, as a single-row array.
	 */
	protected Object [][] getSlice(int type, Object [][] values,int j)
	{
		if(type == 0)
		{
			Object[][]  slice = {{values[0][j]}};
			return slice;
		}
		else
		{
			 Object[][] slice = {values[j]};
			return slice;
		}
	}

        protected void finalize() throws Throwable {
            super.finalize();
        }
        
        /**
         * Stops listening to the bus, leaves it, and calls finalize directly. Any Throwable from
         * finalize is printed and not passed on.
         */
        protected void suicide() {
            this.DBus.removeDataBusEventListener(this);
            DataBus.leaveDataBus(this);
            try {
                this.finalize();
            } catch (Throwable t) {
            	System.out.println("could'nt do it");
            }  
        }
}
