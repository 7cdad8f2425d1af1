/*
 * Reports a change to a DataItem as one of three kinds, size, value or deletion, and rejects any
 * other change code with InvalidType.
 */
package symantec.itools.db.beans.binding.databus;

import java.util.EventObject;

/**
 *  The `DataItemChangedEvent' is the event fired by a DataItem object 
 *  when its size or value is changed... or the DataItem is deleted.
 */

 public class DataItemChangedEvent extends EventObject {                          
    public final static int DATA_SIZE_CHANGE = 0;
    public final static int DATA_VALUE_CHANGE = 1;
    public final static int DATA_DELETED = 2;
    int changeType;

    public DataItemChangedEvent(int changeType,Object source) throws InvalidType { 
        super(source);    

    	// Accepted codes are exactly the three constants above.
    	if (( changeType >= DATA_SIZE_CHANGE) && (changeType <= DATA_DELETED)) {
            this.changeType = changeType;
    	} else
    		throw new InvalidType();
    }

    public int getChangeType() { return changeType; }

 }
