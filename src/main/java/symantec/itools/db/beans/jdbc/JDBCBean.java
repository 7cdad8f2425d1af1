/*
 * Provides a serializable JavaBean base that holds name, description, debug and autoStart
 * properties and reports their changes to registered listeners. Each setter passes through
 * processPropertyChange, which logs the change when debug is on and fires it through a
 * PropertyChangeSupport before the field is assigned. Constrained properties of subclasses go
 * through processVetoableChange and a VetoableChangeSupport in the same way. On deserialization,
 * readObject registers the bean for validation, so validateObject runs after the stream is read,
 * checks the stored version string and, when autoStart is set, calls the doAutoStart hook. Debug
 * output, SQL exception logging and resource-bundle string lookup are shared helpers for
 * subclasses.
 */
package symantec.itools.db.beans.jdbc;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.beans.Visibility;
import java.io.InvalidObjectException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ResourceBundle;

//--------------------------------------------------------------------------------

/*
*
*  This bean is a base class for all the other 
*  jdbc beans.
*
*  <P>
*
*  It provides name, description,  debug,  and autoStart properties
*  as well as the methods to manage property changes.
*
*/
public class JDBCBean implements Serializable, VetoableChangeListener, 
	PropertyChangeListener,
	java.io.ObjectInputValidation, Visibility
{
//--------------------------------------------------------------------------------
/*
 *  Constructors
 */
    /**
     *  No args constructor for bean.
     */
    public JDBCBean()
    {
    // Fields are assigned directly here rather than through the setters, so constructing a default
    // bean fires no property change events and prints nothing.
    name = "";
    description = "";
    debug = false;
    autoStart = false;
    }

    /**
     *  Full args constructor for bean.
     *  @param name bean name
     *  @param description bean description
     *  @param debug bean debug flag
     *  @param autoStart bean autostart flag
     */
    public JDBCBean(String name, String description, boolean debug, boolean autoStart)
    {
    // Order affects logging: name and description are set while debug is still false, so their
    // changes are never printed. setDebug's own change is also silent because printMessage checks
    // the old flag. Only the autoStart change is printed, and only when debug is true. No listener
    // can be registered yet, so these events reach nobody.
    setName(name);
    setDescription(description);
    setDebug(debug);
    setAutoStart(autoStart);
    }

//--------------------------------------------------------------------------------
/*
 *  Customized Bean Properties
 *
 *  Note:  set methods fire the change notification first and then set
 *  the local field to the new value.
 */
    public void setName(String name)
    {
    // The event fires before the assignment, so a listener that calls getName during notification
    // still sees the old value.
    processPropertyChange(PROP_NAME, this.name, name);
    this.name = name;
    }
    public String getName()
    {
    return name;
    }

    public void setDescription(String desc)
    {
    processPropertyChange(PROP_DESCRIPTION, description, desc);
    this.description = desc;
    }

    public String getDescription()
    {
    return description;
    }

    public void setDebug(boolean flag)
    {
    // The flags are wrapped in Boolean objects because the change support works with Object
    // values. The log line runs with the old flag, so setDebug(true) on a quiet bean prints
    // nothing, while setDebug(false) on a debugging bean prints the change from true to false.
    processPropertyChange(PROP_DEBUG, new Boolean(debug), 
        new Boolean(flag));
    this.debug = flag;
    }
    public boolean isDebug()
    {
    return debug;
    }

    public void setAutoStart(boolean flag)
    {
    processPropertyChange(PROP_AUTOSTART, new Boolean(autoStart),
        new Boolean(flag));
    this.autoStart = flag;
    }
    public boolean isAutoStart()
    {
    return autoStart;
    }

//--------------------------------------------------------------------------------
/*
 *  Visibility interface
 */

	/**
	  * By default return false.  Subclasses that need a gui should
	  * override this.
	  */
    public boolean needsGui()           {return false;}

	/**
	 *  After calling this, we don't want to use the GUI.
	 */
    
	public void dontUseGui()            {guiAvailable = false;}  

	/**
	 *  We now allow use of the gui.
	 */
    public void okToUseGui()            {guiAvailable = true;}

    /**
     * True after dontUseGui, until okToUseGui.
     */
    public boolean avoidingGui()        {return !guiAvailable;}

//--------------------------------------------------------------------------------
/*
 *  Bound And Constrained Properties
 */
    
    public void addPropertyChangeListener(PropertyChangeListener lis)
    {
    // Listeners registered here receive events from every setter that goes through
    // processPropertyChange.
    boundChanges.addPropertyChangeListener(lis);
    }

    public void removePropertyChangeListener(PropertyChangeListener lis)
    {
    boundChanges.removePropertyChangeListener(lis);
    }

    public void addVetoableChangeListener(VetoableChangeListener lis)
    {
    vetoChanges.addVetoableChangeListener(lis);
    }

    public void removeVetoableChangeListener(VetoableChangeListener lis)
    {
    vetoChanges.removeVetoableChangeListener(lis);
    }

    
    /**
     * Empty body: any vetoable change delivered here is accepted without a veto and has no effect.
     */
    public void vetoableChange(java.beans.PropertyChangeEvent event)
	throws java.beans.PropertyVetoException
    {
    }

    /**
     * Empty body: bound change events delivered here have no effect.
     */
    public void propertyChange(java.beans.PropertyChangeEvent event)
    {
    }
  


//--------------------------------------------------------------------------------
/*
 *  Validation Methods
 */
    
    public void validateObject()
	throws java.io.InvalidObjectException
    {

    // the version should be ok if we get here, but let's check anyway
    if (!version.equals(JDBCBean.CURRENTVERSION))
	{
	// Reached only when the version read from the stream differs from "0.01". Throwing here makes
	// the stream's readObject call fail with this exception.
	throw new InvalidObjectException("Serialized version " + version +
	    "is not compatible with JDBCBean version " + 
	    JDBCBean.CURRENTVERSION);
	}

    // do we want to autostart.  If the property is true, do it
    try
	{
	// Runs after the whole object graph has been read, because the callback was registered in
	// readObject, so all fields of this bean are populated by now.
	if (isAutoStart())
	    doAutoStart();
	}

    catch (Exception e)
	{
	// Any failure in doAutoStart is swallowed so deserialization still succeeds. The message
	// appears only when debug is true.
	printMessage("Exception thrown during de-serialization: " + 
	    e.toString());
	}
    }

//--------------------------------------------------------------------------------
/*
 *  Variables
 */
	//  Property names

    protected static String PROP_NAME = "name";
    protected static String PROP_DESCRIPTION = "description";
    protected static String PROP_DEBUG = "debug";
    protected static String PROP_AUTOSTART = "autoStart";

//--------------------------------------------------------------------------------
/*
 *  Protected Methods:
 */
	
    protected void handleException(SQLException e)
	throws SQLException
    {
    // Logs only in debug mode, but the exception is rethrown in every case, so callers always see
    // the same SQLException.
    if (isDebug())
	{
	printMessage("Exception thrown: " + e.toString());
	printMessage("Stack Trace: ");
	e.printStackTrace();
	}

    throw e;
    }

//--------------------------------------------------------------------------------
/*
 *  This method will print a message to the output stream
 *  as long as we are debugging
 *  @param message the String to print
 */
    protected void printMessage(String message)
    {
    // Output goes to standard output, and only while the debug flag is set.
    if (isDebug())
	System.out.println(message);
    }

//--------------------------------------------------------------------------------
/*
 *  This method is called after de-serialization if the
 *  autostart flag is set.  Subclasses should implement this if
 *  they want to do something clever.  The default does nothing.
 */
    protected void doAutoStart()
    {
    return;
    }

//--------------------------------------------------------------------------------
/*
 *  This returns the string in the supplied resource bundle that is associated with
 *  the key.  The key should be of the form ?? where there are no spaces in the
 *  name.  Example:  qryDrvParm_Pwd
 *
 *  @param key the key to find
 *  @return the value in the resource bundle that is associated with the
 *  key.
 */
    protected String getResString(String key)
    {
    // Fallback returned when the bundle cannot be loaded or has no such key. getString throws in
    // both cases, and the catch leaves this value in place.
    String result = "String Resource Error";
    try
	{
	result = getResourceBundle().getString(key);
	}
    
    catch(Exception e)
	{
	printMessage("Exception caught: " + e.toString());
	}

    return result;
    }

//--------------------------------------------------------------------------------

/**
  *  This will return our getResourceBundle.
  *
  *  @return the ResourceBundle for the DBCP Beans
  *
  *  @exception java.util.MissingResourceException may be thrown
  */


    protected ResourceBundle getResourceBundle()
	throws java.util.MissingResourceException
    {
    // Loaded lazily and cached. The field is transient, so a deserialized bean reloads the bundle
    // on first use.
    if (stringResources == null)
	stringResources = ResourceBundle.getBundle(
	    "symantec.itools.db.beans.res.StringResources");

    return stringResources;
    }


//--------------------------------------------------------------------------------
/*
 *  You should always use this method to process bean changes.
 *  If the oldValue equals the newValue, then no notification
 *  is sent out.
 * 
 *  <P>
 *
 *  Any place you change a bound property, call this method.
 *  It does not set the value for you.
 * 
 *  @param name the name of the property
 *  @param oldValue the old value
 *  @param newValue the new Value
 */
    protected void processPropertyChange(String name, Object oldValue,
	Object newValue)
    {
    // Logged before firing, so the message appears even when PropertyChangeSupport sends no event
    // because old and new values are equal.
    printMessage("BOUND PROPERTY " + name + " CHANGED FROM " + oldValue +
	" TO " + newValue);
    boundChanges.firePropertyChange(name, oldValue, newValue);
    }

//--------------------------------------------------------------------------------
/*
 *  You should always use this method to process vetoable changes.
 *
 *  Any place you change a constrained property, call this method.
 *  It does not set the value for you.
 *
 *  @param name the name of the property
 *  @param oldValue the old value
 *  @param newValue the new Value
 *
 *  @exception java.beans.PropertyVetoException thrown if listener vetoes
 */

    protected void processVetoableChange(String name, Object oldValue,
	Object newValue)
	throws java.beans.PropertyVetoException
    {
    printMessage("ATTEMPTING TO CHANGE CONSTRAINED PROPERTY "
	    + name + " FROM " + oldValue + " TO " + newValue);
    try
	{
	// A listener's veto raises PropertyVetoException, which the catch logs and rethrows unchanged.
	// The success message below is reached only when no listener vetoed.
	vetoChanges.fireVetoableChange(name, oldValue, newValue);
	}

    catch (java.beans.PropertyVetoException e)
	{
	printMessage("ATTEMPT TO CHANGE CONSTRAINED PROPERTY " + name + " FAILED");
	throw e;
	}
	printMessage("ATTEMPT TO CHANGE CONSTRAINED PROPERTY " + name + " SUCCEEDED");
    }
//--------------------------------------------------------------------------------
/*
 *  Housekeeping
 */

	private static String CURRENTVERSION = "0.01";

	/**
	 * Default serialization writes version, name, description, debug, autoStart and both
	 * change-support objects. guiAvailable and stringResources are transient and skipped.
	 */
	private void writeObject(ObjectOutputStream stream)
		throws java.io.IOException
	{
		stream.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream stream)
		throws ClassNotFoundException, java.io.IOException
	{
		// Registration is accepted only while readObject is active on the stream. Priority 0
		// orders this callback among any others registered on the same stream.
		stream.registerValidation(this, 0);

		stream.defaultReadObject();
	}

    ///////////////////////////////////////////////////////////////////////////
    //
    //  Instance variables
    //
    ///////////////////////////////////////////////////////////////////////////

    private String version = JDBCBean.CURRENTVERSION;  // our version

    /**
     * Initialized to empty strings, so the getters return non-null values until a setter is given
     * null.
     */
    private String name = "";	// bean name
    private String description = ""; // bean description
    private boolean debug = false;  // debug flag
    private boolean autoStart = false;  // auto start attribute

    /**
     * Created with this bean as the event source. Field initializers run before the constructor
     * body, so the full-args constructor's setters can already fire through it.
     */
    private PropertyChangeSupport boundChanges =
	new PropertyChangeSupport(this);

    private VetoableChangeSupport vetoChanges =
	new VetoableChangeSupport(this);


    
    // the following are used when in a GUI

    protected transient boolean guiAvailable = false;

	// this is where our string values come from
    protected transient ResourceBundle stringResources;

} // end JDBCBean
