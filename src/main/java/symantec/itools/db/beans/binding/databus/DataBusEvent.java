/*
 * Carries one bus message: a type code, a data item name and a DataItem slot that a responding
 * member fills through setDataItem and the requester reads through getDataItem. Both constructors
 * reject any type code outside the three constants with InvalidType.
 */
package symantec.itools.db.beans.binding.databus;

import java.util.EventObject;

/**
 *  The `DataBusEvent' class may be thought of as the data objects 
 *  transported by the `DataBus' instance. The types of
 *  DataBusEvent(s) are listed below:
 *
 *	- DATA_AVAILABLE 
 *	- DATA_REVOKED 
 *	- DATA_REQUEST 
 */
public class DataBusEvent extends EventObject {
	
    // Types of DataBusEvent(s)
    public final static int DATA_AVAILABLE = 0;
    public final static int DATA_REVOKED = 1;
    public final static int DATA_REQUEST = 2;

    //-----------------------------------------------------------
    // DataBus Event class members
    //-----------------------------------------------------------
    private int type;
    private String itemName;    
    /**
     * Null until set; the three-argument constructor leaves it null.
     */
    private DataItem dataItem;


    //============================================================ 
    // Event Constructors given the type, DataItem name and a
    // class public instance method.
    //============================================================
    public DataBusEvent(int type,String itemName,Object source) throws InvalidType {   
        super(source);

        // Any other code throws InvalidType after super(source) has already run.
        if (( type >= DATA_AVAILABLE) && (type <= DATA_REQUEST)) {
            this.type = type;
            this.itemName = itemName;
         } else
    	     throw new InvalidType();
    }

    //============================================================
    // Constructor given the current DataItem as well.
    //============================================================
    public DataBusEvent(int type,String itemName,Object source, DataItem dataItem)     throws InvalidType { 
        super(source);
        if (( type >= DATA_AVAILABLE) && (type <= DATA_REQUEST)) {
    		       this.type = type;
                       this.itemName = itemName;
                       this.dataItem = dataItem;
	} else
	          throw new InvalidType();
    }

    //============================================================
    // Public class member methods
    //============================================================
    public DataItem getDataItem() { return dataItem;  }

    /**
     * This mutable slot lets DataBus poll members with a single event, reading it back after each
     * member's requestDataItem call.
     */
    public void setDataItem(DataItem aDataItem)	{ 	dataItem = aDataItem;	}

    public int getEventType() { return type;}

    public String  getDataItemName() { return itemName;}

}
