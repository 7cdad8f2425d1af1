/*
 * Keeps one shared bus that beans join as members and that relays DataBusEvents: broadcasts go to
 * every registered listener, while data requests are passed from member to member until one fills
 * in a DataItem. A member joins through joinDataBus, which hands it the bus to use and appends it
 * to the static members vector. Listeners and members are separate static vectors, and initialize
 * clears the singleton and empties both.
 */
package symantec.itools.db.beans.binding.databus;

import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 *  The `DataBus' class is a singleton.  The only instance of the `DataBus'
 *  class is created when the `joinDataBus()' method is called.
 *
 *  Because `DataBus' is a container of DataBusMember objects, an instance
 *  of `Vector' is used.  The methods `setDataBus' and `getDataBus' are 
 *  called for each DataBusMember that joins the 'members' vector.
 *
 *  Broadcasting is done to all listeners, while the DataBusEvent class is
 *  used to request data sources or information about data sources.
 *  Servicing of requests for data is transfered to the first
 *  DataBusEventListener that responds.
 */
public class DataBus {
    private boolean debug = false;
    /**
     * Static, so every DataBus instance shares one listener list; the static block and initialize
     * each give it a fresh empty Vector.
     */
    private static Vector listeners = null;
    static {
        listeners = new Vector();
    }

    /**
     * The initialize() method initializes/reinitializes internal variables.
     */
    public static void initialize() {
        // After this, the next join by a member with no bus of its own builds a new singleton.
        instance = null;
        members = new Vector();
        listeners = new Vector();        
    }

    /**
     *  DataBus has a private constructor.  Use the method 'joinDataBus()'
     *  to create the DataBus singleton.
     **/
    private DataBus() { 
	if (members == null)
	    members = new Vector();

    	instance = this;
    }

    /**
     *
     *  A private instance of the `DataBus' class and the 
     *  `members' vector is
     *  constructed when access to an external method is requested by a bean
     *  in the panel.  
     **/
    private static Vector members = null;
    private static DataBus instance = null;

    /**
     * Picks the bus for a joining member. An existing singleton wins; with no singleton, a bus the
     * member already holds is returned without becoming the singleton; only when both are null is
     * a new DataBus built and stored. Example: no singleton and a member holding bus B gives B,
     * and instance stays null.
     */
    private static DataBus getDataBus(DataBus dataBusObj) {
	if (dataBusObj == null && instance == null) {
            instance = new DataBus();
            return instance;
        } else { 
	        if (instance != null) 
	    	    return instance;
		else
	    	    return dataBusObj;
	}	
    }

    //================================================
    // JoinDataBus method
    //====================
    // This method adds the specified DataBusMember 
    // to the 'members' vector.
    //================================================
    public static synchronized void joinDataBus(DataBusMember dbm) {
	DataBus dataBusObj = dbm.getDataBus();
	try {
            // A PropertyVetoException from the member is ignored, so the member is still appended
            // even if it refused the bus.
            dbm.setDataBus( getDataBus(dataBusObj));
	} catch(PropertyVetoException ex) {}
	// Vector allows duplicates, so a member that joins twice is listed twice and polled twice per
	// request.
	members.addElement(dbm);
    }

    //================================================
    // LeaveDataBus method
    //====================
    // This method removes the specified DataBusMember
    // from the 'members' vector.
    //================================================
    public static synchronized void leaveDataBus(DataBusMember dbm) {
	members.removeElement(dbm);
    }

    //================================================
    // addDataBusEventListener method
    //====================
    // This method registers a listener for
    // broadcast DataBusEvent(s).
    //================================================
    public synchronized void addDataBusEventListener(DataBusEventListener l)
    {
        listeners.addElement(l);
    }
    //================================================
    // removeDataBusEventListener method
    //====================
    // This method unregisters a listener for
    // broadcast DataBusEvent(s).
    //================================================
    public synchronized void removeDataBusEventListener(
							DataBusEventListener l)
    {
        listeners.removeElement(l);
    }

    //================================================
    // announceDataItem method
    //====================
    // This method does the broadcasting to all 
    // currently registered DataBusEventListener(s).
    //================================================
    public void announceDataItem(DataBusEvent e) {

        Vector targets;
        if (debug) System.err.println("Event type pressed: " + e.getEventType() + " , for the data item: " + e.getDataItemName() + " from: " + e.toString());

        synchronized(this) { 
            // Dispatch works on a copy taken under the lock, so a listener that adds or removes
            // listeners while handling the event affects only later broadcasts.
            targets = (Vector) listeners.clone(); 
        }

    	try {
	     // All listeners get this one new event built from the original's type, name and source;
	     // the original's DataItem is not carried over, and changes one listener makes are seen by
	     // those after it.
	     DataBusEvent actionEvt = new DataBusEvent(e.getEventType(), e.getDataItemName(), e.getSource());
	
	     for (int i = 0; i < targets.size(); i++) {
            	DataBusEventListener target = 
		    (DataBusEventListener)targets.elementAt(i);	   
	    	 target.handleDataBusEvent(actionEvt);	    
            }
	} catch(InvalidType x) {
	    // An InvalidType raised in the try ends the broadcast; listeners not yet reached get
	    // nothing.
	    System.err.println("Exception: " + x.getMessage());
	}
    }
    
    //================================================
    // findDataItem method
    //====================
    // This method polls all the members of the Vector
    // 'members' and invokes the method 'requestDataItem'
    // Polling stops when the first Matching DataItem
    // is returned.
    //================================================
    public DataItem findDataItem(String dataItemName, DataBusMember consumer) { 

	DataItem di = null;
	DataBusEvent dbe = null;

        try {
	    try {
	        // One request event is shared by all polled members; a member answers by setting its
	        // DataItem, which is read back after each call.
	        dbe =  new DataBusEvent(DataBusEvent.DATA_REQUEST,dataItemName, consumer,di);
		for (int i = 0; i < members.size(); i++) {
		     DataBusEventListener theMember;
		     theMember = (DataBusEventListener)members.elementAt(i);
		     theMember.requestDataItem(dbe); 
		     di = dbe.getDataItem(); //!!! make sure this wont be a stale
		     if (di != null)
		     	break;
	        }
	    } catch(InvalidType x) {
	    	System.err.println("Exception: " + x.getMessage());
	    }
        } finally {	
            // A return inside finally discards any exception from the try, including one thrown by
            // a member, and yields di as last assigned.
            return(di);
        }
    }


    //================================================
    // findAllDataItems method
    //====================
    // This method polls the members of the Vector
    // 'members' and invokes the method 'requestDataItem'
    // Every DataItem returned is collected.
    //================================================
    public synchronized DataItem[] findAllDataItems(String dataItemName, DataBusMember consumer) { 

        Vector diVec = new Vector();	
	DataItem di = null;
	DataItem result[] = null;
	DataBusEvent dbe = null;
	int i = 0;
        try {
	    try {
	        dbe =  new DataBusEvent(DataBusEvent.DATA_REQUEST,dataItemName, consumer,di);
		for (i = 0; i < members.size(); i++) {
		     DataBusEventListener theMember;
		     theMember = (DataBusEventListener)members.elementAt(i);
		     theMember.requestDataItem(dbe); 
		     di = dbe.getDataItem();
		     if (di != null) {
			diVec.addElement(di);
			// the shared event is emptied, so the next member answers for itself
			dbe.setDataItem(null);
		     	di = null;
	    	     }
	        }
		// An empty members vector gives a zero-length array; result stays null only when an
		// exception leaves the loop before this line.
		result = new DataItem[diVec.size()];
		diVec.copyInto(result);
	    } catch(InvalidType x) {
	    	System.err.println("Exception: " + x.getMessage());
	    }
        } finally {	
            return(result);
        }
    }

    //================================================
    // findDataItem method
    //====================
    // This method polls all the members of the Vector
    // 'members' and invokes the method 'requestDataItem'
    // Polling stops when the first Matching DataItem
    // is returned.
    //================================================
    public synchronized void findDataItem(DataBusEvent e) { 
	// Works on the caller's event in place: the answer is left in e's DataItem, not returned, and
	// exceptions from members propagate. If e already carries a DataItem that the first member
	// leaves alone, polling stops after that member.
	DataItem di = null;

        for (int i = 0; i < members.size(); i++) {
             DataBusEventListener theMember;

             theMember = (DataBusEventListener)members.elementAt(i);
	     theMember.requestDataItem(e); 
	     di = e.getDataItem();
	
	     if (di != null)
	     	break;

        }
    }

    public void setDebug(boolean isDebug) {
        debug = isDebug;

    }
    
    public boolean getDebug() {
        return(debug);
    }

}
