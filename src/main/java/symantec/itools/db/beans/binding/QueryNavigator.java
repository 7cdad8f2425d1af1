/*
 * Keeps one query-by-example (QBE) record plus a list of result records that grows one record at a
 * time from an enumeration, and moves through them with cursors. The public next, previous, first,
 * go_to, restart, insert and startQBE methods only pass a type code to the SynchronizerLink.
 * navigate(int, Integer) maps those same codes to the private *Intern methods, which move the
 * cursors and fire before, after and boundary navigation events. Edits and saves fire column and
 * record-save events, TaskBus start/end pairs and UI refreshes through TriggerUI. A static table
 * maps alias names to instances, and commitState uses the updated and deleted vectors filled by
 * the saves.
 */
package symantec.itools.db.beans.binding;

import java.applet.Applet;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.event.ColumnDataEvent;
import symantec.itools.db.beans.binding.event.ColumnDataEventListener;
import symantec.itools.db.beans.binding.event.RecordNavigateEvent;
import symantec.itools.db.beans.binding.event.RecordNavigateEventListener;
import symantec.itools.db.beans.binding.event.RecordSaveEvent;
import symantec.itools.db.beans.binding.event.RecordSaveEventExceptionListener;
import symantec.itools.db.beans.binding.event.RecordSaveEventListener;
import symantec.itools.db.beans.binding.event.RecordSaveException;
import symantec.itools.db.beans.binding.taskbus.TaskBus;
import symantec.itools.db.beans.binding.taskbus.TaskBusEvent;
import symantec.itools.db.beans.binding.taskbus.TaskBusEventListener;
import symantec.itools.db.beans.binding.taskbus.TaskBusMember;
import symantec.itools.db.beans.jdbc.RecordDefinition;
import symantec.itools.db.beans.jdbc.SQLRecordDefinition;
import symantec.itools.db.beans.qbe.QBExlator;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

/**
 * QueryNavigator is based on the concept of <i>Query by Example</i> (QBE). It
 * allows you to create, examine, manage, and synchronize a set of database
 * records using the Query Filter columns of the PersistentObject class
 * represented by a PersistentObject Factory.
 *
 * @see symantec.itools.db.beans.binding.PersistentObject
 * @see symantec.itools.db.beans.binding.ExpandableSet
 * @see java.util.Enumeration
 *
 */
public class QueryNavigator implements Synchronizable, ExpandableSet, BasicDataSource, ExceptionEventListener, PropertyChangeListener, RecordSaveEventExceptionListener
{

// Access to the localized resources
	private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance();
	/**
	 * Every localized string below is read from this bundle once, at class load. A missing key
	 * makes ResourceBundle.getString throw, so the class fails to initialize.
	 */
	private static ResourceBundle MyResource = resourceLoader.getBundle();

	// Localized parameter strings
	public static String	markedAsNewString = MyResource.getString("QueryNavigator_MarkAsNew");
	public static String	markedAsDeletedString = MyResource.getString("QueryNavigator_MarkAsDeleted");
	public static String	markedAsModifiedString = MyResource.getString("QueryNavigator_MarkAsModified");
	public static String	markedAsExistingString = MyResource.getString("QueryNavigator_MarkAsExisting");
	public static String	markedAsQBEString = MyResource.getString("QueryNavigator_MarkAsQBE");
	/**
	 * Prefix go_to puts on its closing TaskBus message when the requested row equals the total row
	 * count; other moves use the QueryNavigator_GotoRow text.
	 */
	public static String	LAST_ROW = MyResource.getString("QueryNavigator_GotoLast");
	public static String	OVERRIDE_MESSAGE = MyResource.getString("QueryNavigator_WarnOverride");

 	/**
 	 * Warnings announced when setAliasName or setMasterAliasName is asked, at runtime, to replace
 	 * a name that is already set.
 	 */
 	private static String	WARNING_MESSAGE_ALIAS_NAME = MyResource.getString("QueryNavigator_WarnAlias");
 	private static String	WARNING_MESSAGE_MASTER_ALIAS_NAME = MyResource.getString("QueryNavigator_WarnMaster");

	/**
	 * Holds the single QBE record; isQBERow is true exactly when m_CurrentCursor refers to this
	 * cursor object.
	 */
	protected Cursor	m_QBECursor;
	/**
	 * Points at either the QBE cursor or the navigation cursor; methods that act on "the current
	 * record" read its focus object.
	 */
	protected Cursor 	m_CurrentCursor;
	/**
	 * Repositioned freely for offset and absolute reads and writes, so those never move the
	 * navigation cursor that tracks the user's row.
	 */
	private Cursor 	m_VariableCursor;	//Used for access by offset
	/**
	 * Zero-based position of the user's row in m_ObjectVector; offsets in getValue and setValue
	 * are taken from it, not from m_CurrentCursor.
	 */
	private Cursor 	m_NavigationCursor;

	protected QBExlator  m_Xlator = new QBExlator();
	/**
	 * Records loaded so far, or null until the first expandPOSet or insertIntern; saveAll type 4
	 * sets it back to null.
	 */
	protected Vector  m_ObjectVector;
	/**
	 * Filled by saveIntern and saveAllIntern and read by commitState, which resets the updated
	 * records, removes the deleted ones from m_ObjectVector and then replaces both vectors.
	 */
	protected Vector	m_UpdatedRecordsVector = new Vector();
	protected Vector	m_DeletedRecordsVector = new Vector();
	protected Enumeration  m_ObjectEnumeration;
	protected String  m_POClassName = "";
	protected String  fullname   = "";
	private String  m_AliasName;
	protected Class  m_POFactory;
	/**
	 * Each listener vector is copied under the object lock before listeners are called, so a
	 * listener may add or remove listeners during dispatch.
	 */
	private Vector listenersExceptions = new Vector();
	private Vector listenersRecordNavigate = new Vector();
	private Vector listenersColumnData = new Vector();
	private Vector listenersRecordSave = new Vector();
	private Vector listenersRecordSaveException = new Vector();

	private String m_DirtySaveMessage;

	private String m_SaveChangesWindowClass = SAVE_DEFAULT_AWT_WINDOW;

	/**
	 * Added to the zero-based navigation position for messages: position 0 is shown as row 1.
	 */
	public static final int	BASE_FOR_ROW_NUMBER = 1;
	public static final int	QBE_ROW_NUMBER = -1;
	public static final int	SLEEP_TIME = 1000;
	public final boolean	CHECK_QBE_VALUES = false;

  /**
   * The announce and lookup code compares these by reference, which matches because
   * SpecialFeatures holds these same constant objects.
   */
  static final String RowNumber = "RowNumber";
  static final String RowState = "RowState";
  static final String NumberOfRows = "NumberOfRows";
  static final String CurrentDataSource = "CurrentDataSource";

  public static final String QBE_STRING = "QBE.";

	private static final String SAVE_DEFAULT_AWT_WINDOW = "symantec.itools.db.beans.binding.SaveChangesWindow";

	private static final String SAVE_DEFAULT_JFC_WINDOW = "symantec.itools.db.beans.binding.JSaveChangesWindow";

	public static final String PROP_EXECUTE = "execute";


  /**
	 * An array of strings denoting all the valid special features.
	 * The special features are added to the result set's columns. The special
	 * feature columns appear after all of the regular result set columns.
	 *
	 */
	public static final String[] SpecialFeatures = new String[] {RowNumber,RowState,NumberOfRows,CurrentDataSource};


  // The special features RowNumber, RowState and NumberOfRows, without CurrentDataSource.
  public static final String ROWNUMBER_SPECIALFEATURE = RowNumber;
  public static final String ROWSTATE_SPECIALFEATURE = RowState;
  public static final String NUMOFROWS_SPECIALFEATURE = NumberOfRows;
  /**
   * Same as SpecialFeatures without CurrentDataSource; getValue still uses SpecialFeatures, so
   * four trailing special columns are always assumed.
   */
  public static final String[] AVAILABLE_SPECIAL_FEATURES = new String[] {ROWNUMBER_SPECIALFEATURE,ROWSTATE_SPECIALFEATURE,NUMOFROWS_SPECIALFEATURE};

   /**
	 * An integer denoting the number of special features.
	 *
	 */
  public final int numberOfSpecialFeatures = SpecialFeatures.length;

	/**
	 * A boolean indicating whether the <code>PersistentObject</code> should be
	 * immediately instantiated when <code>QueryNavigator</code>
	 * has completed its initialization. If false, the <code>PersistentObject</code>
	 * will be lazily instantiated. The default is <code>false</code>.
	 *
	 */
	private boolean autoStart = false;

	/**
	 * A boolean holding the "execute" property.
	 *
	 */
	protected boolean m_Live = false;

  /**
   * Its data binding supplies the total column count that getValue and setValue use to split
   * regular columns from the trailing special-feature columns.
   */
  private MediatorDS mediatords;


	/**
	 * A Vector of TriggerUIListeners. It is copied before the listeners
	 * are notified.
	 *
	 */
	private Vector  triggerListeners = new Vector();
	/**
	 * When true, getTotalNumberOfRows first loads every record and then clears it; restartIntern
	 * also clears it.
	 */
	protected boolean newSet = false;
	private boolean isStarted = false;
   private String name;

	private String m_MasterAliasName;

	private SynchronizerLink m_SynchronizerLink;

	/**
	 * Static, so alias names are unique across every QueryNavigator in the JVM; the registration,
	 * lookup and close code all share it.
	 */
	private static Hashtable m_NavigatorsByAlias = new Hashtable();
	/**
	 * Set by record edits and delete; lets isDirty return false without walking the records. Only
	 * saveAll type 4 clears it, and QBE edits never set it.
	 */
	private boolean dataChanged  = false;

	/**
	 * Set by the navigation methods when a probe for the next or previous record fails, and
	 * cleared when a move in the other direction succeeds.
	 */
	private boolean isEOF = false;
	private boolean isBOF = false;
	/**
	 * Every TaskBus announcement goes through taskAction.tb, so those methods need the bus that
	 * setTaskBus stores.
	 */
	protected TaskAction taskAction;
	protected Applet applet;

	/**
	 * QueryNavigator constructor
	 */
	public QueryNavigator()
	{
		super();
		// At design time the constructor stops here, so the cursors, mediator and taskAction stay
		// null; the runtime methods assume an instance built outside design time.
		if (Beans.isDesignTime())
			return;							//it is a design-time problem.. return

      // Starts on the navigation cursor; startEngine later moves it to the QBE cursor.
      m_QBECursor = new Cursor("QBE",this);
	  m_VariableCursor = new Cursor("variable",this);
	  m_NavigationCursor = new Cursor("navigation",this);
	  m_CurrentCursor = m_NavigationCursor;

      // Configures the mediator with this object as output and names the accessor forms matching
      // getValue(offset, column) and setValue(value, offset, column) below.
      mediatords = new MediatorDS();
      mediatords.setOutput(this);
      String[] getMethods = {"getValue(Row,Col)"};
      String[] setMethods = {"setValue(Value,Row,Col)"};
      mediatords.setSetMethods(setMethods);
      mediatords.setGetMethods(getMethods);
      // Self-registration: handleExceptionEvent prints each announced exception, and
      // onRecordSaveException runs after every other save-exception listener because
      // announceRecordSaveException holds it back to the end.
      addExceptionEventListener(this);
      addRecordSaveEventExceptionListener(this);
      // Created last; its constructor tries to join the TaskBus, which is what the announcing
      // methods use.
      taskAction = new TaskAction();

	}

	public void setApplet(Applet app){
	  this.applet = app;
	}

	/**
	 * The joins of a detail query: each detail column that the master's record also holds, equal
	 * to the master's current value.
	 */
	static class JoinList implements Synchronizable.JoinRecordList
	{
		Vector joins = new Vector();

		JoinList(PersistentObject master, PersistentObject detail)
		{
			PersistentObjectModel dModel = detail.getDataModel();
			for (int i = 0; i < dModel.getMemberCount(); i++)
			{
				final String name = dModel.getMemberModel(i).getName();
				final int column = i;
				final int masterColumn = master == null ? -1 : master.getColumnIndex(name);
				if (masterColumn >= 0)
				{
					final Object value = master.getValueAsObject(masterColumn, 1);
					joins.addElement(new Synchronizable.JoinRecord()
					{
						public Object getMasterCurrentValue() { return value; }
						public String getDetailColumnName() { return name; }
						public int getDetailColumnNumber() { return column; }
						public String getOperator() { return "="; }
					});
				}
			}
		}

		public Enumeration getJoinRecords()
		{
			return joins.elements();
		}
	}

	/**
	 * Bridge to the TaskBus: setTaskBus stores the bus and subscribes this member, and incoming
	 * bus events are ignored.
	 */
	public class TaskAction implements TaskBusMember, TaskBusEventListener
	{

		public TaskBus tb;
		public TaskAction()
		{
			if (tb == null)
			{
				TaskBus.joinTaskBus(this); //Try to join TaskBus
			}
		}

		public void handleTaskBusEvent(TaskBusEvent e){
		}

		public void setTaskBus(TaskBus b)
		{
			tb = b;
			tb.addTaskBusEventListener(this);
		}
		public TaskBus getTaskBus()
		{
			return tb;
		}

	}

	/**
	 * Adds an exception listener to the QueryNavigator registered under the given alias.
	* <p>
	* @param aName  the name of the alias which is registered with the component
	* @param member the object that is interested in listening to exception events
	*/
	public static void addExceptionListener(ExceptionEventListener member, String aName)
	{
		// Unknown alias names are ignored without any error.
		if (m_NavigatorsByAlias.containsKey(aName))
		{
			((QueryNavigator)m_NavigatorsByAlias.get(aName)).addExceptionEventListener(member);
		}
	}


	/**
	 * Removes an exception listener from the QueryNavigator registered under the given alias.
	* <p>
	* @param aName  the name of the alias which is registered with the component
	* @param member the object that no longer listens to exception events
	*/
	public static void removeExceptionListener(ExceptionEventListener member, String aName)
	{
		if (m_NavigatorsByAlias.containsKey(aName))
		{
			((QueryNavigator)m_NavigatorsByAlias.get(aName)).removeExceptionEventListener(member);
		}
	}

  
  /**
   * @param aName The AliasName to use to reference this object.
   * A QueryNavigator already registered under the same name is closed and replaced.
   * Changing an alias that is already set announces a warning instead;
   * a null name un-registers the current alias.
   */
	public synchronized void setAliasName(String aName)
	{
		// At design time the name is only stored; nothing is registered or checked.
		if (Beans.isDesignTime())
		{
			m_AliasName = aName;
			return;
		}

		// With an alias already set, a different name only announces a warning and keeps the old
		// alias; the same name goes through registerAlias again.
		if (m_AliasName != null && aName != null)		//check for duplicate name
		{
			if ( ! m_AliasName.equals(aName))
			{
				announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,WARNING_MESSAGE_ALIAS_NAME,this,null));
			}
			else
			{ 
				registerAlias(aName);
			}
		}
		else if (m_AliasName == null && aName != null)		//Is first registration?
		{
			registerAlias(aName);
		}
		else if (m_AliasName != null && aName == null)		//Is it un-registering
		{
			// Removes the table entry but leaves m_AliasName set, so getAliasName and toString
			// still report it.
			m_NavigatorsByAlias.remove(m_AliasName);
		}
	}

	/**
	 * Get the "execute" property.
	 *
	 * @return The value of the property
	 */
	public boolean gxecute()
	{
		// Returns the flag last passed to execute.
		return m_Live;
	}

	/**
	 * Set the "execute" property.
	 *
	 * @param value  Set to True/False
	 */
	public void execute(boolean value)
	{
		// The flag is stored before the design-time check so the builder keeps the property; at
		// runtime true starts the engine and false only clears the flag.
		m_Live = value;
		if (Beans.isDesignTime())
		{
			return;
		}

		if (m_Live)
		{
			startEngine(m_AliasName);
		}
	}



	private void registerAlias(String aName)
	{
		// Another instance already registered under this name is closed and dropped before this one
		// takes the slot. If QuerySynchronizer rejects the relationship, the error is announced
		// and the alias stays registered.
		if (m_NavigatorsByAlias.containsKey(aName) && m_NavigatorsByAlias.get(aName) != this)
		{
			(((QueryNavigator)m_NavigatorsByAlias.get(aName))).close();
			m_NavigatorsByAlias.remove(aName);
		}

		m_AliasName = aName;
		m_NavigatorsByAlias.put(aName, this);
		try
		{
			QuerySynchronizer.addSynchronizable(this);
		}
		catch (IllegalRelationshipException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_ILLEGAL_RELATIONSHIP,e.getMessage(),this,null));
		}
	}

	private void startEngine(String aName)
	{
		if (Beans.isDesignTime())
		{
			return;
		}

	    // Brackets startup with the START_TASK and END_TASK events that wrap each operation in this
	    // class.
	    taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applLoad,
			ApplicationTask.connectingDB, this, ""));

		// Creates the QBE row and makes it current, so getTableName below reads the QBE record.
		// The dirty-save message gets its default only if none was set earlier.
		startQueryByExample();

		if (m_DirtySaveMessage == null)
		{
			m_DirtySaveMessage = MyResource.getString("QueryNavigator_DirtySave") + getTableName();
		}

		if (m_Live)
		{
			restart();
		}

		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applLoad, null,
			this, ""));
	}

	/**
	 * Get the name of the master query navigator.
	 */
	public String getMasterAliasName()
	{
		return m_MasterAliasName;
	}

	/**
	 * Set the name of the master query navigator. This is the
	 * alias name that refers to the parent query navigator.
	 */
	public synchronized void setMasterName(String aName)
	{
		setMasterAliasName(aName);
	}
	/**
	 * Set the name of the master query navigator. This is the
	 * alias name that refers to the parent query navigator.
	 */
	public synchronized void setMasterAliasName(String aName)
	{
		if (Beans.isDesignTime())
		{
			m_MasterAliasName = aName;
			return;
		}

		// At runtime the master alias can be set only once; a second non-null name only warns, and
		// null changes nothing, so it cannot be cleared.
		if (m_MasterAliasName != null && aName != null)		//check for duplicate name
		{
			announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,WARNING_MESSAGE_MASTER_ALIAS_NAME,this,null));
		}
		else if (m_MasterAliasName == null && aName != null)		//Is first registration?
		{
			m_MasterAliasName = aName;
		}
		else if (m_MasterAliasName != null && aName == null)		//Is it un-registering
		{
		}
	}

	public synchronized void setLink(SynchronizerLink sLink)
	{
		// Subscribes to the link so a "close" property change from it reaches propertyChange;
		// close later removes this listener, so sLink must be non-null.
		m_SynchronizerLink = sLink;
		m_SynchronizerLink.addPropertyChangeListener(this);
	}

	/**
	 * Get the link that this component uses to communicate to it's parent.
	 */
	public SynchronizerLink getLink()
	{
		return m_SynchronizerLink;
	}

	/**
	 * Saves, restarts or saves the current record depending on the resolve type.
	 * @return  number of rows updated
	 * @exception	java.sql.SQLException
	 */
	public int saveAll(int resolveType) throws SQLException
	{
		// Resolve types: 1 saves deleted records only, 2 saves the others, 4 drops the loaded
		// records and returns to the QBE row, 5 saves the current record. rowsSaved is reset only
		// for type 1, so type 1 saving 2 deletes followed by type 2 saving 3 records reports and
		// returns 5.
		int rowsUpdated = 0;

		try
		{
			if(resolveType == 1)
			{
				announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ALL, getDirtyRowsNumber(), RecordSaveEvent.RECORDSAVETYPE_UNKNOWN , null));
				rowsSaved = 0;
			}

			switch (resolveType)
			{
				case 1:
					rowsUpdated = saveDelete();						//Do a save delete only
				break;

				case 2:
					rowsUpdated = saveAllIntern(2);		//Do a saveall
					break;

				case 4:
					// Drops the loaded records and their source enumeration but keeps the QBE
					// record; the next query must supply a new enumeration.
					m_ObjectVector = null;						//Throw away the old POSet.
					m_ObjectEnumeration = null;
					dataChanged = false;

					announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_QBE));
					startQueryByExample();
					announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_QBE));

                    System.gc();
					break;

				case 5:
					rowsUpdated = saveIntern();						//Do a save current record.
				break;

				default:
					throw (new IllegalArgumentException(MyResource.getString("QueryNavigator_SaveAll1")));
			}

			if(resolveType == 2)
			{
				announceOnAfterRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ALL, rowsSaved, RecordSaveEvent.RECORDSAVETYPE_UNKNOWN, null));
			}
		}
		catch (RelationshipPendingException e)				//Thrown when one relationship of the Syncronizable set is not fulfilled.
		{
			// A pending relationship is announced (unless suppressed) instead of thrown, and the
			// count so far, normally 0, is returned.
			treatPendingException(e);
		}
		return rowsUpdated;
	}

	/**
	 * Is data in the dataset dirty? If it is dirty we will return true, otherwise a false.
	 */
	public boolean isDirty()
	{
		boolean isDataDirty = false;

		// Short circuit when no data has been changed, so that the
		// records are not walked on every transition from record to record.
		if(m_ObjectVector == null || dataChanged == false)
		{
			return false;
		}

		// Stops at the first dirty record, so cost depends on how early one is found; records not
		// yet loaded are never checked.
		Enumeration allRecords = m_ObjectVector.elements();
		PersistentObject anPO;
		while (allRecords.hasMoreElements() )
		{
			anPO = (PersistentObject)allRecords.nextElement();
			isDataDirty = anPO.isDirty();
			if (isDataDirty)
			{
				break;
			}
		}
		return isDataDirty;
	}

	/**
	 * is PersistentObject of the query empty?
	 */
	public boolean isEmpty()
	{
		boolean empty = false;

		// True on the QBE row or when there is no current record; only a real result record counts
		// as non-empty.
		if(getCurrentObject()!= m_QBECursor.getFocusObject() && getCurrentObject()!= null)
			empty = false;
		else
			empty = true;

		return empty;
	}


	/**
	 * Gets the database connection of the QBE record.
	 * @see PersistentObject
	 */
	public Connection getConnection()
	{
		// Goes through getQBEObject, so it creates the QBE record if it does not exist yet.
		return getQBEObject().getConnection();
	}

	/**
	 * Performs the navigation of the given type: 1 next, 2 previous, 3 first,
	 * 4 restart, 5 go to row, 6 query by example, 7 insert.
	 *
	 * @param rowNumber the row to go to, only used for the go to navigation
	 */
	public synchronized void navigate(int typeNavigation, Integer rowNumber)
	{
		// Every exception is swallowed, including the unknown-type IllegalArgumentException and
		// the boundary exceptions of the internal moves. Callers learn of failures only through
		// events. A null rowNumber for type 5 fails on unboxing and is swallowed too.
		try
		{
			switch (typeNavigation)
			{
				case 1:
					nextIntern(true);
				break;

				case 2:			// Previous
					previousIntern(true);
				break;

				case 3:
					firstIntern();
				break;

				case 4:
					restartIntern();
				break;

				case 5:
					goToIntern(rowNumber);
				break;

				case 6:
					startQueryByExample();
				break;

				case 7:
					insertIntern();
				break;

				default:
                    throw (new IllegalArgumentException(MyResource.getString("QueryNavigator_Navigate1")));
       			}

		}
		catch (Exception e){}
	}

	/**
	 * Runs the query from the outside: the QBE row's values filter it (an SQLRecordDefinition runs
	 * its SQLAdapter), and a detail keeps to the rows whose columns equal the columns of the same
	 * name in its master's current record. Then the first record becomes current.
	 */
	public void executeQuery(Synchronizable masterReference)
	{
		restartIntern();
		PersistentObject qbeRow = getQBEObject();
		try
		{
			Enumeration records;
			if (qbeRow instanceof SQLRecordDefinition)
			{
				((SQLRecordDefinition)qbeRow).executeSQLAdapter();
				records = ((SQLRecordDefinition)qbeRow).getSQLAdapterResultSet();
			}
			else
			{
				Vector values = new Vector();
				qbeRow.getQBEObjectValues(values);
				records = qbeRow.querySimilarObjects(values.isEmpty() ? null : m_Xlator.xlatForm(values, false),
					masterReference == null ? null : new JoinList((PersistentObject)masterReference.getCurrentObject(), qbeRow), null);
			}
			m_ObjectVector = null;
			m_ObjectEnumeration = records;
			newSet = true;
			firstIntern();
		}
		catch (PositionOutOfRangeException e) {}
		catch (Exception e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}

	/**
	 * Returns the state of the given record as a String.
	 */
	protected String getRowState(PersistentObject po)
	{
		// Precedence is deleted, new, modified, QBE, then existing, so a new record that was then
		// marked deleted reports the deleted text.
		if (po != null)
		{
			if (po.getMarkedAsDeleted())
			{
				return markedAsDeletedString;
			}
			if (po.getMarkedAsNew())
			{
				return markedAsNewString;
			}
			if (po.getMarkedAsModified())
			{
				return markedAsModifiedString;
			}
			if (po.getMarkedAsQBE())
			{
				return markedAsQBEString;
			}

			return markedAsExistingString;
		}
		return MyResource.getString("QueryNavigator_NoRows");
	}

	/**
	 * Returns the state of the current record as a String.
	 */
	public String getRowState() throws PositionOutOfRangeException
	{
		// Copies the current position into the variable cursor so the read cannot move the
		// navigation cursor.
		m_VariableCursor.setPosition(m_CurrentCursor.getPosition());
		PersistentObject po = (PersistentObject)m_VariableCursor.getFocusObject();

		return getRowState(po);
	}

	/**
	 * Get the current row number.
	 */
	public int getCurrentRowNumber()
	{
		// The QBE row reports 0; otherwise the zero-based navigation position is returned, and
		// getSpecialFeature adds one for display.
		if ( isQBERow())
		{
			return 0;
		}

		return m_CurrentCursor.getPosition();
	}

	/**
	 * Get the value of a special feature.
	 *	@param column The index into SpecialFeatures.
	 *  @param offset The value to offset from the current cursor.
	 */
	protected Object getSpecialFeature(int column, int offset)
	{
		// NumberOfRows and CurrentDataSource are answered on any row, including the QBE row; the
		// per-row features below are not.
		if (SpecialFeatures[column] == NumberOfRows)
		{
		   return new Integer(getTotalNumberOfRows());
		}

		if (SpecialFeatures[column] == CurrentDataSource)
		{
		   return this;
		}

		int pos = getCurrentRowNumber();

		// RowNumber or RowState are 0 on the QBE Row
		if (m_CurrentCursor == m_QBECursor)
		{
			return new Integer(0);
		}
		else
		{
			//Otherwise, get the row values.
			if (SpecialFeatures[column] == RowNumber)
			{
				// One-based number of the row at the offset: at position 2 with offset 1 this
				// gives 2 + 1 + 1 = 4.
				return new Integer(pos + BASE_FOR_ROW_NUMBER + offset);
			}
			else if (SpecialFeatures[column] == RowState)
			{
				try
				{
					// State of the row at the offset; a position outside the loaded range gives ""
					// instead of an exception.
					m_VariableCursor.setPosition(m_CurrentCursor.getPosition() + offset);
					PersistentObject po = (PersistentObject)m_VariableCursor.getFocusObject();
					return getRowState(po);
				}
				catch(Exception e)
				{
					return "";
				}
			}
		}
		return "";
	}
	/**
	 * Internal Set the value of a Special Feature.
	 */
	protected void setSpecialFeature(int column, int offset, Object value) throws PositionOutOfRangeException
	{
		// Only RowNumber can be set: the value is parsed as a localized number and passed to go_to
		// as a one-based row. Writes to other special columns are ignored.
		getCurrentRowNumber();

		//On the QBE row, setting Special Features is not valid.
		if (m_CurrentCursor == m_QBECursor)
		{
			return;
		}
		else
		{
			if (SpecialFeatures[column] == RowNumber)
			{
				try
				{
					Number rowNum = LocalizedValueGenerator.parseNumberValue(value.toString(), Types.INTEGER);

					if (rowNum != null)
					{
						go_to(rowNum.intValue());
					}
				}
				catch(ParseException e)
				{
					// A parse failure is printed and rethrown as a position error, which setValue
					// announces.
					System.out.println(e.getMessage());
					throw new PositionOutOfRangeException();
				}
			}
		}
	}

	/**
	 * Get the value of a column in the row at the given offset from the current row.
	 */
    public Object getValue(int offset, int column)
    {
        Object retValue;
		PersistentObject po = null;

        Name name = new Name( mediatords.getDataBinding());
        // Columns are the regular ones followed by the four special features. With a binding of 10
        // columns, column 7 gives 7 - 10 + 4 = 1 (RowState), and column 5 gives -1, a regular
        // column.
        int specialIndex = column - name.getNumberOfCols() + SpecialFeatures.length;

        try
        {
        	// Handle the leading special features first
        	if (specialIndex >= 0)
        	{
            	// CurrentDataSource returns this navigator even when no record is loaded.
            	if (SpecialFeatures[specialIndex].equals(CurrentDataSource))
        		{
        			return this;
        		}
        	}

        	// With no row selected (position -1), rows after it are reported as absent.
        	if ((m_CurrentCursor.getPosition() == -1) && (offset > 0))
        	{
        		return null;
        	}

            // The offset is applied to the navigation cursor, so reading from a QBE row still sees
            // result rows at nonzero offsets.
            int newNavigationPosition = m_NavigationCursor.getPosition() + offset;

            // On the QBE row the QBE record is used for every offset.
            if (m_CurrentCursor == m_QBECursor)
            {
                po = (PersistentObject)m_CurrentCursor.getFocusObject();
            }
            else
            {
			    // A negative target position leaves po null, so the method returns null.
			    if (newNavigationPosition >= 0)
			    {
			    	m_VariableCursor.setPosition(newNavigationPosition);
					po = (PersistentObject)m_VariableCursor.getFocusObject();
			    }
            }
        }
		catch(PositionOutOfRangeException e)
		{
            return null;
        }

		if (po != null)
		{
            // Handle the regular columns, from the PersistentObject
            if (specialIndex < 0)
            {
    		    retValue = po.getValueAsObject(column,1);
    		    return retValue;
            }
            else
            {
			    return getSpecialFeature(specialIndex, offset);
            }

		}

        return null;
    }

	public void setValueAsQBE(Object value, int column)
	{
		// Points the current cursor at the QBE cursor for one offset-0 write; the finally block
		// restores it even if the write throws.
		Cursor previousCursor = m_CurrentCursor;
		try
		{
			m_CurrentCursor = m_QBECursor;
			setValue(value, 0, column);
		}
		finally
		{
			m_CurrentCursor = previousCursor;
		}
	}

    /**
     * Sets a column value of a record.
     * @param value    a <CODE>Object</CODE> object representing a column value
     * @param offset   the offset from the current row of the record to set
     * @param column   the column number in the Persistent Object Factory
     */
    public final synchronized void setValue(Object value, int offset, int column)
    {
		// The opening TaskBus event is posted before any check; the closing one follows only a
		// successful regular-column edit.
		String columnName = new String();
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applUpdate,
			ApplicationTask.updateTask, this, ""));

		try
		{
			PersistentObject po;
			if (offset != 0)			// A non-zero offset addresses a row relative to the navigation cursor
			{
				m_VariableCursor.setPosition(m_NavigationCursor.getPosition() + offset);
				po = (PersistentObject)m_VariableCursor.getFocusObject();
			}
			else
			{
			 	po = (PersistentObject)m_CurrentCursor.getFocusObject();
			}

			if (po != null)
			{
	           Name name = new Name( mediatords.getDataBinding());
			   // Regular columns update the record; any higher index is passed on as a
			   // special-feature index, counted from the first special column.
			   if (column < (name.getNumberOfCols() - SpecialFeatures.length))
			   {
			        PersistentObjectModel poModel = po.getDataModel();
			        PersistentObjectMemberModel poMembModel = poModel.getMemberModel(column);
	 		        columnName = poMembModel.getName();

				    // first, get the old value
				    Object oldValue = po.getValueAsObject(column, 1);

					// QBE edits fire events with QBE_ROW_NUMBER and never set dataChanged, so query
					// criteria alone never make isDirty true.
					if(isQBERow())
					{
						announceOnBeforeColumnDataChange(new ColumnDataEvent(this, QBE_ROW_NUMBER, column, oldValue, value, ColumnDataEvent.COLUMN_CHANGED));
						po.setValueAsQBE(column, value, false);
						announceOnAfterColumnDataChange(new ColumnDataEvent(this, QBE_ROW_NUMBER, column,
							oldValue, po.getValueAsObject(column, 1), ColumnDataEvent.COLUMN_CHANGED));
					}
					else
					{
						announceOnBeforeColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), column, oldValue, value, ColumnDataEvent.COLUMN_CHANGED));

						po.setValueAsObject(column, value);
						// The hook receives the value as read back from the record after the set,
						// not the raw argument.
						setDisplaced(column, po.getValueAsObject(column, 1), po);

						dataChanged = true;
						announceOnAfterColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), column,
							oldValue, po.getValueAsObject(column, 1), ColumnDataEvent.COLUMN_CHANGED));
					}

					moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDCHANGED);

 					taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applUpdate, null,
						this, MyResource.getString("QueryNavigator_SetValue3") + columnName +
						MyResource.getString("QueryNavigator_SetValue2") + value));

               }
			   else
               {
					setSpecialFeature(column - (name.getNumberOfCols() - SpecialFeatures.length), offset, value);
			   }
			}
		}
		catch(NumberFormatException e)
		{
			moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.FORCEREFRESH);
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_CAST, e.getMessage() + MyResource.getString("QueryNavigator_SetValue1") + columnName,this,e));
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
		catch(PositionOutOfRangeException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
		catch (Exception e)
		{
			// Of all other exceptions, only record exceptions are announced; the rest are
			// swallowed.
			if (e instanceof PersistentObject.RecordException) {
				announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
			}
		}
    }


	public Hashtable findRecord(String colName, Object value)
	{
		// Resolves the column name through the QBE record, creating it if needed.
		return findRecord(getQBEObject().getColumnIndex(colName), value);
	}

	/**
	 * Finds the first record whose column value equals the given value. The value is compared as a String.
	 * @param colNumber the column to search on
	 * @param value the value to search for.
	 */
	public Hashtable findRecord(int colNumber, Object value)
	{
		Hashtable recReturn = null;
		// Negative column numbers return null without searching.
		if (colNumber < 0)
		{
			return recReturn;
		}

		try
		{
			int rows = 0;
			PersistentObject po = null;

			try
			{
				// Scans from row 0 and loads records as needed until a match or the end of the
				// set. The column's string form is compared with value.toString(); a null value
				// fails inside the outer catch and gives null.
				while (true)
				{
					po = (PersistentObject)getElementAt(rows);
					if (po.getValueAsString(colNumber, 0).equals(value.toString()))
					{
						recReturn = po.toHashtable();
						break;
					}
					rows++;
				}
			}
			catch (PositionOutOfRangeException e)
			{
			}
		}
		catch(Exception e) {}

		return recReturn;
	}


	/**
	 * Hook for subclasses, called after a column value of a record has been set.
	 */
	protected void setDisplaced(int column, Object value, PersistentObject po)
	{
	}

	/**
	 * This method retrieves a column value of the record at the given position, counted from the first record.
	 * @param  offset the position of the record
	 * @param  column the column number
	 */
	public Object getValueFromFirst(int offset, int column)
	{
		// The offset is an absolute zero-based position, not relative to the current row. A
		// missing record gives "", not null as in getValue.
		try
		{
			m_VariableCursor.setPosition(offset);
			PersistentObject po = (PersistentObject)m_VariableCursor.getFocusObject();
			if (po != null)
			{
				return po.getValueAsObject(column,1);
			}
		}
		catch(PositionOutOfRangeException e)
		{
		}
		return "";
	}

	/**
	 * This method sets a column value of the record at the given position, counted from the first record.
	 * @param  value is the data to store
	 * @param  offset the position of the record
	 * @param  column the column number to update
	 */
	public void setValueFromFirst(Object value, int offset, int column)
	{
		try
		{
			m_VariableCursor.setPosition(offset);
			PersistentObject po = (PersistentObject)m_VariableCursor.getFocusObject();
			if (po != null)
			{

				// The events carry the current row number, not the position written. The
				// after-event type is COLUMN_CHANGED when the record ends up marked modified and
				// COLUMN_UNDO otherwise.
				announceOnBeforeColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), column,
					po.getValueAsObject(column, 1), value, ColumnDataEvent.COLUMN_CHANGED));

				po.setValueAsObject(column, value);
				setDisplaced(column, po.getValueAsObject(column, 1), po);

				dataChanged = true;

				if (po.getMarkedAsModified()) {
					announceOnAfterColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), column,
						po.getValueAsObject(column, 1), value, ColumnDataEvent.COLUMN_CHANGED));

				}
				else
				{
					announceOnAfterColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), column,
						po.getValueAsObject(column, 1), value, ColumnDataEvent.COLUMN_UNDO));
				}

				moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDCHANGED);
 			}
		}
		catch (PositionOutOfRangeException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}

	//Interface ExpandableSet Implementation
	/**
	 * Returns the record at the given position, expanding the POSet as needed.
	 */
	public Object getElementAt(int position) throws PositionOutOfRangeException
	{
		// Loads records one at a time until the vector covers the position or the source runs out.
		// With 3 loaded and position 5 requested, up to 3 more are pulled before index 5 is
		// returned or the exception is thrown.
		if (position >= 0) {
			while (!poSetIsLargeEnough(position) && isExpandable()) {
				expandPOSet();
			}
		if (poSetIsLargeEnough(position)) {
			return (PersistentObject)m_ObjectVector.elementAt(position);
	   }

		throw (new PositionOutOfRangeException());
	}

	throw (new PositionOutOfRangeException());
	}

	public boolean EOF()
	{
		return isEOF;
	}

	public boolean BOF()
	{
		return isBOF;
	}

	//Interface ExpandableSet Implementation

	/**
	* Can the POSet be expanded?
	*
 	* @return	TRUE if the enumeration has more elements to add to the POSet. False otherwise
	*/
	public synchronized boolean isExpandable()
	{
		// False when no source was ever set or when all its records are loaded.
		return (m_ObjectEnumeration != null && m_ObjectEnumeration.hasMoreElements());
	}

	boolean poSetIsLargeEnough(int position)
	{
		// The position is covered when the size exceeds it: size 3 covers positions 0 to 2.
		return (m_ObjectVector != null && m_ObjectVector.size() > position);
	}

	/**
	 * This method expands the POSet by one element. It returns true if an element was added.
	 * Subclasses may override it to use a different enumeration method.
	 *
	 */
	protected boolean expandPOSet()
	{
		// Creates the vector on first use and appends exactly one record; false means nothing was
		// added.
		boolean retValue = false;
		if (m_ObjectEnumeration != null && (retValue=m_ObjectEnumeration.hasMoreElements()))
		{
			if (m_ObjectVector == null)
			{
				m_ObjectVector = new Vector();
			}
			m_ObjectVector.addElement(m_ObjectEnumeration.nextElement());
		}

		return retValue;
	}


	/**************************************************************************************************/
	/**********       The following methods statisfy the requirements of the Synchronizable interface ********/
	/**************************************************************************************************/

	/** Moves to the next record through the synchronizer link. */
	public final void next() throws PositionOutOfRangeException
	{
		// Only forwards navigation type 1 to the link; the closing message reports the one-based
		// row reached.
		taskAction.tb.announceData(new TaskBusEvent( TaskBusEvent.START_TASK, ChainTasks.applNext,
			ApplicationTask.nextTask, this, ""));

		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.navigate(1, null);
			}

			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applNext, null,
			this, MyResource.getString("QueryNavigator_GotoRow") + (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
	}

	private void treatPendingException(RelationshipPendingException e)
	{
		// A pending relationship whose message is "Easy way out" is dropped without notice; any
		// other is announced as EXCEPTION_RELATIONSHIP_PENDING.
		if (e.getMessage().equals(QuerySynchronizer.EASY_WAY_OUT) == false)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_RELATIONSHIP_PENDING,e.getMessage(),this,e));
		}
	}

	private final void nextIntern(boolean announce) throws PositionOutOfRangeException
	{
		// The target is loaded before the cursor moves, so a missing next record throws before any
		// state changes. After the move, the record beyond is probed. With 3 records and a move
		// from position 1 to 2, the probe for 3 fails: EOF is set and announced, and the exception
		// still propagates though the move succeeded.
		int position = m_NavigationCursor.getPosition();
		try
		{
			int nextPosition = position + 1;
			PersistentObject oldPO = (PersistentObject)m_NavigationCursor.getFocusObject();
			announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_NEXT, nextPosition, oldPO, null));
			getElementAt(nextPosition);
			// BOF is cleared only once the target record is known to exist.
			isBOF = false;
			m_NavigationCursor.setPosition(nextPosition);		//Scroll the position up by one.. Be aware that this can throw an exception if the POSet is not large enough.
			m_CurrentCursor = m_NavigationCursor;
			PersistentObject newPO = (PersistentObject)m_NavigationCursor.getFocusObject();

			moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDNAVIGATION);

			announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_NEXT, nextPosition, oldPO, newPO, newPO.isDirty(), isDirty()));
			//Try to see if the POSet is large enough to contain another one.
			getElementAt(nextPosition+1);
			/*Notify the similated BOF*/
			if (nextPosition == 0)
			{
				announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_FIRST));
			}
		}
		catch( PositionOutOfRangeException e)
		{
			isEOF = true;
			// commitState passes false to suppress this boundary event and decides the boundaries
			// itself.
			if (announce)
			{
				announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_LAST));
			}
			throw e;
		}
	}

	public final void first() throws PositionOutOfRangeException
	{
		// Forwards type 3; firstIntern posts the TaskBus events.
		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.navigate(3, null);
			}
		}

		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
	}

	private final void firstIntern() throws PositionOutOfRangeException
	{
		int position = 0;
		// Leaving a record, the before-event fires before the move and carries the old record.
		// Leaving the QBE row, it fires after the move, so it carries the first result record
		// instead of the QBE record.
		boolean isComingFromQBE = isQBERow();
		try
		{
			// Both flags are set before the probe, so an empty set leaves isBOF true alongside
			// isEOF.
			isBOF = true;
			isEOF = false;

 			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applFirst,
			ApplicationTask.nextTask, this, ""));

			getElementAt(position);					//Try to see if the POSet is large enough to contain a record.

			if(!isComingFromQBE) {
				announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_FIRST, 0, (PersistentObject)getCurrentObject(), null));
			}

			m_NavigationCursor.setPosition(position);
			m_CurrentCursor = m_NavigationCursor;

			if(isComingFromQBE) {
				announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_FIRST, 0, (PersistentObject)getCurrentObject(), null));
			}

			PersistentObject newPO = (PersistentObject)m_NavigationCursor.getFocusObject();

			moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDNAVIGATION);

			announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_FIRST, 0, null, newPO, newPO.isDirty(), isDirty()));
			/*Notify the similated BOF*/
			announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_FIRST));

			// A single-record set is at both boundaries, so EOF is announced right after BOF.
			try
			{
				getElementAt(position+1);					//Try to see if the POSet is large enough to contain another one.
			}
			catch( PositionOutOfRangeException e)
			{
				isEOF = true;
				announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_LAST));
			}

			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applFirst, null,
				this, MyResource.getString("QueryNavigator_GotoRow") + (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));



		}
		catch( PositionOutOfRangeException e)
		{
			// An empty result returns to the QBE row, announces the boundary and a "NO ROWS"
			// exception, refreshes the UI at row 0 and rethrows.
			isEOF = true;
			startQueryByExample();
 			announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_NORECORDS));

			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_NOROWS,"NO ROWS",this,e));

			moveDataToUI(0, TriggerUIEvent.RECORDNAVIGATION);

			throw(e);
		}
		catch (Exception e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}

    private final void goToRow(int row)
	{
		// The row is one-based; 0 and negative rows are ignored with no events.
		if(row <= 0)
		{
			return;
		}

		PersistentObject newPO = null;
		PersistentObject oldPO = null;

		try
		{
			oldPO = (PersistentObject)m_NavigationCursor.getFocusObject();
			// Loading index row - 1 first ensures that a missing row throws before the cursor or
			// any event changes.
			getElementAt(row - 1);
			announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_GOTO, row, oldPO, null));

			m_NavigationCursor.setPosition(row - 1);
		 	newPO = (PersistentObject)m_NavigationCursor.getFocusObject();

			m_CurrentCursor = m_NavigationCursor;
			moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDNAVIGATION);
			announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_GOTO, row, oldPO, newPO, newPO.isDirty(), isDirty()));

		}
		catch( PositionOutOfRangeException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_LASTROW,"NO ROWS",this,e));
		}
		//Check whether there is a record after the new one
		try
		{
			// Probing index row checks for a successor. With 5 records, going to row 5 probes
			// index 5, which fails and announces EOF; going to row 1 with a successor announces
			// BOF.
			getElementAt(row);
			if (row - 1 == 0)
			{
				announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,
					RecordNavigateEvent.RECORD_BOUNDARY_FIRST, row, oldPO, newPO, newPO.isDirty(), isDirty()));

			}
		}
		catch( PositionOutOfRangeException e)
		{
			announceRecordNavigateOnBoundary(new RecordNavigateEvent(this,
				RecordNavigateEvent.RECORD_BOUNDARY_LAST, row, oldPO, newPO, newPO != null && newPO.isDirty(), isDirty()));
		}
	}

	/**
	 * Moves to the given row through the synchronizer link.
	 * @param   row the row to position the cursor on, counted from 1
	 */
    public  void go_to(int row)
	{
		// The row count may load every record when newSet is set; a request for exactly that count
		// gets the last-row message.
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applGoto,
			null, this, ""));

 		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.navigate(5, new Integer(row));
			}
			if ( row != getTotalNumberOfRows())
			{
				taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applGoto, null,
					this, MyResource.getString("QueryNavigator_GotoRow") + (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));
			}
			else
			{
				taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applGoto, null,
					this, LAST_ROW + (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));
			}
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
	}

	private void goToIntern(int row)
	{
		goToRow(row);
	}

	public final void previous() throws PositionOutOfRangeException
	{
		// Forwards type 2; the closing message reports the row reached.
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applPrevious,
			ApplicationTask.previousTask, this, ""));

		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.navigate(2, null);
			}

			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applPrevious, null,
				this, MyResource.getString("QueryNavigator_GotoRow") + (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));

		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
	}

	private final void previousIntern(boolean announce) throws PositionOutOfRangeException
	{
		// Mirror of nextIntern. Moving from position 1 to 0 succeeds, then the probe at -1 always
		// throws, so reaching the first row sets and announces BOF and rethrows.
		int position = m_NavigationCursor.getPosition();
		try
		{
			int previousPosition = position - 1;
			PersistentObject oldPO = (PersistentObject)m_NavigationCursor.getFocusObject();
			getElementAt(previousPosition);
			announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_PREV, previousPosition, oldPO, null));
			m_NavigationCursor.setPosition(previousPosition);		//Scroll the position down by one.. Be aware that this can throw an exception if the POSet is not large enough.
			// EOF is cleared only after the cursor has moved back.
			isEOF = false;
			m_CurrentCursor = m_NavigationCursor;

			PersistentObject newPO = (PersistentObject)m_NavigationCursor.getFocusObject();

			moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDNAVIGATION);
			announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_PREV, previousPosition, oldPO, newPO , newPO.isDirty(), isDirty()));
			getElementAt(previousPosition-1);					//Try to see if there is a record before this one.
		}
		catch( PositionOutOfRangeException e)
		{
			isBOF = true;
			PersistentObject poCurrent = (PersistentObject)getCurrentObject();
			announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_FIRST,
				0, null, null, poCurrent.isDirty(), isDirty()));

			throw (e);
		}
		catch (Exception e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}

	/**
	 * Get the name of the Alias registered for this object.
	 * @return the name of the alias registered with the component
	 */
	public String getAliasName()
	{
		return(m_AliasName);
	}


	/**
	 * Set the name of the PersistentObject class used to create the records.
	 * @param className the name of the class
	 */
	public void setClassName(String className)
	{
		// The name is kept even at design time. At runtime the class is loaded by name; a failed
		// load is announced and leaves m_POFactory unchanged.
		m_POClassName = className;
		if (Beans.isDesignTime())
			return;							//it is a design-time problem.. return

		try
		{
			m_POFactory = Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}

	/**
	 * Get the name of a <B>single</B> managed PersistentObject.
	 * @return the name of a <B>single</B> managed PersistentObject
	 */
	public String getClassName()
	{
		return(m_POClassName);
	}

	/**
	 * Get the name of a <B>single</B> managed PersistentObject.
	 * @return the name of a <B>single</B> managed PersistentObject
	 */
	public String getDataName()
	{
		// The data name is simply the class name.
		return( getClassName() );
	}

	/**
	*
	* @return the table name of the current record, or "" if there is none
	*/
	String getTableName()
	{
		if(getCurrentObject()==null)
			return "";

  		// Takes the text before the first "@" in the current record's comma-joined data name.
  		StringTokenizer st = new StringTokenizer( ((PersistentObject)getCurrentObject()).getDataName(","),"@");
		String tableName = (String)st.nextElement();
		if (tableName == null)
		{
			tableName = getDataName();
		}

		return tableName;
	}

	/**
	 * Only the JFC window class name lets onRecordSaveException show its dialog; with any other
	 * value, including the AWT default, a save failure is rethrown.
	 */
	public String getSaveChangesWindowClass() {
		return m_SaveChangesWindowClass;
	}

	public void setSaveChangesWindowClass(String WindowClass)
	{
		m_SaveChangesWindowClass = WindowClass;
	}

	public String getDirtySaveMessage()
	{
		return m_DirtySaveMessage;
	}
	public void setDirtySaveMessage(String dirtySaveMessage)
	{
		m_DirtySaveMessage = dirtySaveMessage;
	}

   /**
    * Apply any settings to PersistentObject needed for creating data rows.
    * Subclasses may override this.
    */
  	protected synchronized void initPO(PersistentObject newPO)
  	{
		// Hook for subclasses; the base version only initializes the record's storage before it is
		// marked QBE or new.
		newPO.initDataStorage();
  	}

   /**
    * Create a new Query by Example row ready for setting query criteria.
    */
	public void createQueryByExampleRow()
	{
		PersistentObject newPO = null;
		try
		{
			// Loads the factory lazily from the stored class name when it was not loaded before.
			if (m_POFactory == null)
			{
				setClassName(m_POClassName);
			}
			try
			{
				// Instantiation failures return without changing the QBE cursor, so getQBEObject
				// may still get null afterwards.
				newPO = (PersistentObject)m_POFactory.newInstance();
				initPO(newPO);
				newPO.setMarkedAsQBE(true);
			}
			catch(InstantiationException e)
			{
				System.out.println(e.getMessage());
				return;
			}
			catch(IllegalAccessException e)
			{
				return;
			}
			// set the QBE column to this new PersistentObject
			m_QBECursor.setFocusObject(newPO);
			m_CurrentCursor = m_QBECursor;

			// For a data name of the form a@b, each trigger listener is bound to b followed by
			// ",RowNumber,RowState,NumberOfRows,CurrentDataSource" under this alias, so the
			// special features follow the regular columns.
			String name = newPO.getDataName(",");
			String specialColumns = "";
 			for (int i = 0; i < SpecialFeatures.length; i++)
			{
				specialColumns += ("," + SpecialFeatures[i]);
			}

			Vector listeners = new Vector();
 			// Listeners are copied under the lock, as in TriggerUI, so they can change the
 			// listener list while being bound.
 			synchronized(this)
			{
				if(triggerListeners != null)
				{
					listeners = (Vector)triggerListeners.clone();
				}
			}

			for (int i=0; i<listeners.size(); i++)
			{
				Name bindingName = new Name(m_AliasName, name.substring(name.indexOf("@")+1,name.length()) +specialColumns);
				((TriggerUIListener)listeners.elementAt(i)).setDataBinding(bindingName.getFullName());
			}

			moveDataToUI(0, TriggerUIEvent.FORCEREFRESH);
		}
		catch(Exception e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
			throw new RuntimeException(e.getMessage());
		}
	}
	public final void startQBE()
	{
		String PROCEDURE_NAME="startQBE"; 
		try
		{
			// Throws when the QBE record is an SQLRecordDefinition; the catch below announces it,
			// and the link is never asked to navigate.
			checkSQLAdapter(PROCEDURE_NAME);	
			if (m_SynchronizerLink != null)
			{
				announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_QBE));	
				m_SynchronizerLink.navigate(6, null);
				announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_QBE));
			}
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
		catch (SQLException e) {
			  announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
		}
	}


   /**
    * Start a Query by Example: the QBE row becomes the current row.
    */
 	public synchronized void startQueryByExample() {
 		// Makes the QBE row current and refreshes the UI with RECORDSETCHANGED. It fires no
 		// navigation events itself; saveAll type 4 wraps them around this call.
 		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK,
			ChainTasks.applQbe, ApplicationTask.qbeTask, this, ""));

		getQBEObject();
		m_CurrentCursor = m_QBECursor;

		moveDataToUI(0, TriggerUIEvent.RECORDSETCHANGED);
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applQbe, null,
			this, ""));

	}
   /**
	 * Execute a QBE from the QueryNavigator.
	 */
    public synchronized void executeQueryByExample()
    {
		// Creates the QBE record if needed; a creation failure surfaces as the RuntimeException
		// from createQueryByExampleRow.
		PersistentObject qbeRow = getQBEObject();
		if (qbeRow == null)
		{
			return; //No current object
		}

		// Only a dirty QBE row is checked; bad criteria are announced and then thrown unchecked,
		// which ends restartIntern before its closing TaskBus event.
		if (qbeRow.isDirty())
		{
			try
			{
				//Check the QBE criteria for valid syntax
				qbeRow.checkQBEValues();
			}
			catch (QBExlator.QBExlatException e)
			{
 				announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_CAST, e.getMessage() +	MyResource.getString("QueryNavigator_InvalidQBE1"),this,new Exception(e.getMessage())));
				throw(new RuntimeException(MyResource.getString("QueryNavigator_InvalidQBE2")));
			}
		}

 	}

	/**
	 * Only marks the current record; it stays in the set until a save followed by commitState
	 * removes it.
	 */
	public void delete()
	{
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applDelete,
			ApplicationTask.deleteTask, this, ""));

		// Column index 0 and COLUMN_DELETED label the before- and after-events of this delete.
		announceOnBeforeColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), 0, null, null, ColumnDataEvent.COLUMN_DELETED));
		setMarkedAsDeleted();
		dataChanged = true;
		moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDDELETED);
		announceOnAfterColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), 0, null, null, ColumnDataEvent.COLUMN_DELETED));

		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applDelete, null,
			this, MyResource.getString("QueryNavigator_Delete") +  (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));
	}

   /**
	 * Saves the current record through the synchronizer link.
	 */
	public synchronized void save()
	{
		// Forwards to the link; pending relationships, invalid parents and SQL errors are
		// announced and not thrown.
		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.save();
			}
		}
		catch (RelationshipPendingException e)
		{
			treatPendingException(e);
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch (SQLException e) {
			  announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
		}
	}

	/**
	 * Precedence is new, modified, deleted; a new record also marked deleted gives
	 * RECORDSAVETYPE_INSERT here while getRowState reports it as deleted.
	 */
	private int transitionRowStateToSaveEventType(PersistentObject po)
	{
		int val = RecordSaveEvent.RECORDSAVETYPE_UNKNOWN;
		if(po.getMarkedAsNew())
		{
			val = RecordSaveEvent.RECORDSAVETYPE_INSERT;
		}
		else if(po.getMarkedAsModified())
		{
			val = RecordSaveEvent.RECORDSAVETYPE_UPDATE;
		}
		else if(po.getMarkedAsDeleted())
		{
			val = RecordSaveEvent.RECORDSAVETYPE_DELETE;
		}
		else
		{
			val = RecordSaveEvent.RECORDSAVETYPE_UNKNOWN;
		}

		return val;
	}

   	/**
	 * Saves the current record.
	 * @return int 		Returns the number of records updated
	 */
	public synchronized int saveIntern() throws SQLException
	{
		// The opening TaskBus event is posted before the empty checks below, which return 0.
		int numRowsSaved = 0;
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applSave,
			ApplicationTask.saveTask, this, MyResource.getString("QueryNavigator_SaveIntern") + (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));


		PersistentObject po = (PersistentObject)getCurrentObject();

		//If nothing to do, then return without causing a transition.
		if(isEmpty())
		{
			return numRowsSaved;
		}

		//If there's no data then return without causing a transition.
		if(po == null)
		{
			return numRowsSaved;
		}

		// The state flags are captured before po.save(), because resetState clears them
		// afterwards.
		int recSaveType = transitionRowStateToSaveEventType(po);
		boolean isDeleted = po.getMarkedAsDeleted();
		// Operation codes other than 13 to 16 throw IllegalArgumentException here, before the try,
		// so it is not wrapped in SQLException.
		String operationName =  getOperation(po.getOperation());
		boolean isMisplaced = po.getMarkedAsMisplaced();

		try
		{
			if(!po.isOperationNothing())
			{
				announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recSaveType, po));
			}

			numRowsSaved = po.save();

			po.resetState();

			// Deleted and misplaced records are queued for removal from the set; all others for a
			// state reset in commitState.
			if(!isDeleted && !isMisplaced)
			{
				m_UpdatedRecordsVector.addElement(po);
			}
			else
			{
				m_DeletedRecordsVector.addElement(po);
			}

			// A delete that affected at least one row is committed at once: the record leaves the
			// set and the cursor moves to the next remaining one.
			if(isDeleted && numRowsSaved >= 1)
			{
				commitState();
			}

			announceOnAfterRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, numRowsSaved, recSaveType, po));
			moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDCHANGED);

			po = (PersistentObject)getCurrentObject();
			operationName += numRowsSaved + " " + MyResource.getString("QueryNavigator_SAIntern4");
			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSave, null,
				this, operationName));

		}
		catch(Exception e)
		{
			// Any failure is announced and rethrown as an SQLException carrying only the message.
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));

			throw (new SQLException(e.getMessage()));
		}

		return numRowsSaved;
	}

	/**
	 * Maps operation codes 13 to 16 to the nothing, inserted, updated and deleted messages; any
	 * other code throws.
	 */
	private String getOperation(int val) {
		String retValue = "" ;
		switch(val)
		{
			case 13:
				retValue = MyResource.getString("QueryNavigator_SaveNothing");
				break;
			case 14:
				retValue = MyResource.getString("QueryNavigator_SaveInserted");
				break;
			case 15:
				retValue = MyResource.getString("QueryNavigator_SaveUpdated");
				break;
			case 16:
				retValue = MyResource.getString("QueryNavigator_SaveDeleted");
				break;
			default:
				throw (new IllegalArgumentException("Invalid try to call getOperation in QueryNavigator"));
		}

		return retValue;
	}

	/**
	 * Marks the current record as deleted.
	 */
	public void setMarkedAsDeleted()
	{
		try
		{
			// Acts on whatever the current cursor holds, so on the QBE row it marks the QBE
			// record.
			PersistentObject po = (PersistentObject)m_CurrentCursor.getFocusObject();
			if (po != null)
			{
				po.setMarkedAsDeleted(true);
			}
		}
		catch (Exception e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}
		/**
	 * Signal if the current row is the QBE row.
	 * @return  a boolean indicating if the current cursor is the QBE cursor
	 */
	public boolean isQBERow()
	{
		return (m_CurrentCursor == m_QBECursor);
	}

	/**
	 * Undo the changes to one column of the current record.
	 */
	public void undoColumnChanges(int columnIndex)
	{
		try
		{
			PersistentObject po = (PersistentObject)m_CurrentCursor.getFocusObject();
			if (po != null)
			{
				announceOnBeforeUndoEvent(po);
				po.undoColumnChanges(columnIndex);
				announceOnAfterUndoEvent(po);
				moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDCHANGED);
			}
		}
		catch (Exception e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
		}
	}

	/**
	 * Announce that an undo has been done, if the record is no longer modified
	 */
	private void announceOnAfterUndoEvent(PersistentObject po)
	{
		// The after-undo event fires only once the record is no longer marked modified; on the QBE
		// row it carries QBE_ROW_NUMBER.
		if(po.getMarkedAsModified() == false)
		{
			if(isQBERow())
			{
				announceOnAfterColumnDataChange(new ColumnDataEvent(this, QBE_ROW_NUMBER, 0, null, null, ColumnDataEvent.COLUMN_UNDO));
			}
			else
			{
				announceOnAfterColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), 0, null, null, ColumnDataEvent.COLUMN_UNDO));
			}
		}
	}

	/**
	 * Announce that an undo will be done
	 */
	private void announceOnBeforeUndoEvent(PersistentObject po)
	{
		if(isQBERow())
		{
			announceOnBeforeColumnDataChange(new ColumnDataEvent(this, QBE_ROW_NUMBER, 0, null, null, ColumnDataEvent.COLUMN_UNDO));
		}
		else
		{
			announceOnBeforeColumnDataChange(new ColumnDataEvent(this, getCurrentRowNumber(), 0, null, null, ColumnDataEvent.COLUMN_UNDO));
		}
	}


	/**
	 * Undo all changes to the current object.
	 */
	public void undoChanges()
	{
		// Restores each modified column by writing back its value form 0 through setValue, so each
		// column fires its own column events and TaskBus pair. Records that are not new then get
		// resetState; new records keep their new mark.
		try
		{
			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applClear,
				ApplicationTask.clearTask, this, ""));

			PersistentObject po = (PersistentObject)m_CurrentCursor.getFocusObject();

			if (po != null)
			{
				announceOnBeforeUndoEvent(po);

				Integer[] modifCols = po.getModifiedColumns();
				for(int i=0; i<modifCols.length; i++)
				{
					setValue(po.getValueAsObject(modifCols[i], 0), 0, modifCols[i].intValue());
				}
				if(po.getMarkedAsNew() == false)
				{
					po.resetState();
				}
				announceOnAfterUndoEvent(po);

 				moveDataToUI(getCurrentRowNumber(), TriggerUIEvent.RECORDCHANGED);
			}
			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applClear,
				ApplicationTask.clearTask, this, ""));
		}
 		catch (Exception e)
 		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
 		}

	}

	/**
	 * Saves all records marked as deleted.
	 *
	 * @return number of rows saved
	 */
	private int saveDelete() throws RelationshipPendingException, SQLException
	{
		// Type 1 saves only the records marked deleted.
		return saveAllIntern(1);
	}

	/**
	 * Running total of saved rows shared by saveAllIntern passes; only saveAll(1) resets it, so a
	 * type-2 pass adds to the deletes saved just before.
	 */
	int rowsSaved;

	/**
	 * Saves the deleted records (save type 1) or the other records (save type 2).
	 *
	 * @return number of rows saved
	 */
	private int saveAllIntern(int saveType) throws RelationshipPendingException, SQLException
	{
		// With nothing loaded, the running total from earlier passes is returned unchanged.
		if (m_ObjectVector == null)
		{
			return rowsSaved;
		}

		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applSaveAll,
			ApplicationTask.saveAllTask, this, ""));
		Enumeration allObjects;
		PersistentObject object;
		int[] counterRowsSaved;

   		// The vector is locked only while checking size, probing the first record's connection and
   		// taking the enumeration; the saves run outside the lock.
   		synchronized(m_ObjectVector)
		{
			if (m_ObjectVector.size() == 0)
         	{
				return rowsSaved;
			}
			object = (PersistentObject)m_ObjectVector.elementAt(0);
			try
			{
				if(getQBEObject() instanceof RecordDefinition)
					object.getConnection();
			}
			catch (Exception e) {
				announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
				throw (new RuntimeException(e.getMessage()));
			}
        	allObjects = m_ObjectVector.elements();
		}
		// Re-arms the save-failure dialog for each pass, so choosing to stop showing it lasts one
		// pass.
		showSaveWindow = true;

		// Counters in order: inserted, updated, deleted.
		counterRowsSaved = new int[3];
		for(int i=0; i< counterRowsSaved.length; i++)
		{
			counterRowsSaved[i] = 0;
		}

		PersistentObject anPO;
		int index = 1;
		while (allObjects.hasMoreElements())
		{
			anPO=(PersistentObject)allObjects.nextElement();

			boolean isMisplaced = anPO.getMarkedAsMisplaced();
			int recSaveType = transitionRowStateToSaveEventType(anPO);
			int rowSaved = 0;

			try
			{
				switch(saveType)
				{
					case 1:
						if(anPO.getMarkedAsDeleted() == true)
						{
							try
							{
								recSaveType = transitionRowStateToSaveEventType(anPO);
								if(!anPO.isOperationNothing())
								{
									announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recSaveType, anPO));
								}

								rowSaved = anPO.save();
								rowsSaved += rowSaved;
								// The deleted counter grows after every save call that returns,
								// even one that affected no rows.
								counterRowsSaved[2]++;
								m_DeletedRecordsVector.addElement(anPO);
							}
							catch(Exception ex)
							{
								announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,ex.getMessage(),this,ex));
								announceRecordSaveException(new RecordSaveEvent(this, RecordSaveEvent.RECORDSAVE_EXCEPTION, 1, RecordSaveEvent.RECORDSAVETYPE_DELETE, anPO, ex, anPO.getStatement()));
							}
						}
						break;

					case 2:
						if(anPO.getMarkedAsDeleted() == false)
						{
							// A misplaced record is queued for removal as well as for a reset, and
							// every non-deleted record is queued for reset even when it has
							// nothing to save.
							if(isMisplaced)
							{
								m_DeletedRecordsVector.addElement(anPO);
							}

							m_UpdatedRecordsVector.addElement(anPO);

							try
							{
								// Operation codes 14 and 15 are counted as inserted and updated
								// before the save is tried, so a failed save still counts.
								switch(anPO.getOperation())
								{
									case 14:
										counterRowsSaved[0]++;
										break;
									case 15:
										counterRowsSaved[1]++;
										break;
									default:
										;							//do nothing.
								}

								recSaveType = transitionRowStateToSaveEventType(anPO);
								if(!anPO.isOperationNothing())
								{
									announceOnBeforeRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recSaveType, anPO));
								}

								rowSaved = anPO.save();			//Do the update/inserts.
								rowsSaved += rowSaved;
							}
							catch(Exception ex)
							{
								announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,ex.getMessage(),this,ex));
								announceRecordSaveException(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, RecordSaveEvent.RECORDSAVETYPE_DELETE, anPO, ex, anPO.getStatement()));
							}

						}
						break;

					default:
						throw (new IllegalArgumentException(MyResource.getString("QueryNavigator_IllegalSaveAll")));
				}

				// The after-save event fires only when this record's save affected at least one
				// row.
				if(rowSaved >= 1)
				{
					announceOnAfterRecordSave(new RecordSaveEvent(this, RecordSaveEvent.RECORD_SAVE_ONE, 1, recSaveType, anPO));
				}
			}
			catch (Exception e)					//Announce the failing record and stop saving.
			{
				String reason = MyResource.getString("QueryNavigator_SAIntern1") + String.valueOf(index) + MyResource.getString("QueryNavigator_SAIntern2") + e.getMessage();
				announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,reason,this,e));
				throw (new SQLException(e.getMessage()));
			}

			index++;
		}

		// The summary depends on the running total, so a pass that saves nothing can still post
		// counts if an earlier pass saved rows.
		if(rowsSaved > 0)
		{
			announceEvent(counterRowsSaved);
		}

		return rowsSaved;
	}

	/**
	 * Announces the numbers of inserted, updated and deleted rows on the TaskBus.
	 */
	private void announceEvent(int[] counterRowsSaved)
	{
		// Posts one closing TaskBus message per nonzero counter, so up to three; failures are
		// printed, not thrown.
		String message = "";
		try
		{
			if(counterRowsSaved[0] > 0)
			{
				 message = MyResource.getString("QueryNavigator_SaveInserted") + counterRowsSaved[0] + " " + MyResource.getString("QueryNavigator_SAIntern3");
				taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSaveAll, null,
					this, message));
			}

			if(counterRowsSaved[1] > 0)
			{
				 message = MyResource.getString("QueryNavigator_SaveUpdated") + counterRowsSaved[1] + " " + MyResource.getString("QueryNavigator_SAIntern3");
				taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSaveAll, null,
					this, message));
			}

			if(counterRowsSaved[2] > 0)
			{
				 message = MyResource.getString("QueryNavigator_SaveDeleted") + counterRowsSaved[2] + " " + MyResource.getString("QueryNavigator_SAIntern3");
				taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applSaveAll, null,
					this, message));
			}
		}
		catch(Exception e)
		{
           System.out.println("EXCEPTION" + e.getMessage());
		}

	}

	/**
	 * Get the number of records with modify, insert, or delete updates.
	 * @return the number of records with modify, insert, or delete updates
	 */
	public int getDirtyRowsNumber()
	{
		// Counts only records already loaded whose operation is not "nothing".
		int counter = 0;
		PersistentObject anPO;

		if (m_ObjectVector == null)
		{
			return counter;
		}

		Enumeration allObjects = m_ObjectVector.elements();

		while (allObjects.hasMoreElements())
		{
			anPO = (PersistentObject)allObjects.nextElement();
			if(!anPO.isOperationNothing())
			{
				counter++;
			}
		}

		return counter;
	}

   	/**
	 * Saves all records through the synchronizer link.
	 * @return  always 0
	 */
	public int saveAll()
	{
		// Forwards to the link and always returns 0; the real counts go out in events.
		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.saveAll();
			}
		}
		catch (RelationshipPendingException e)
		{
			treatPendingException(e);
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch (SQLException e) {
			  announceException(new ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION, e.getMessage(), this, e));
		}

		return 0;
	}

   	/**
	 * Saves all levels through the synchronizer link.
	 * @return  always 0
	 */
	public int saveAllLevels()
	{
		// Forwards to the link and always returns 0, announcing pending relationships and invalid
		// parents.
		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.saveAllLevels();
			}
		}
		catch (RelationshipPendingException e)
		{
			treatPendingException(e);
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}

		return 0;
	}


 	/**
	 * Restarts the query through the synchronizer link.
	 */
  	public void restart()
	{
		// Forwards navigation type 4; startEngine calls this when execute(true) is set.
		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.navigate(4, null);
			}
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
	}

	void restartIntern()
	{
		// Validates the QBE criteria and clears newSet between the usual TaskBus pair; it does not
		// load or move to any record itself.
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applRestart,
			ApplicationTask.restartTask, this, ""));
		executeQueryByExample();
		newSet = false;
 		System.gc();
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applRestart, null,
			this, ""));
	}

    /**
	 * Inserts a new record at the current position through the synchronizer link.
	 * <p>
	 */
	public void insert()
	{
		// The closing TaskBus event is in finally, so it is posted even when the link reports an
		// error.
		taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.START_TASK, ChainTasks.applNew,
			ApplicationTask.newTask, this, ""));
		try
		{
			if (m_SynchronizerLink != null)
			{
				m_SynchronizerLink.navigate(7, null);
			}
		}
		catch(ParentInvalidRecordException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_PARENT_INVALID_RECORD,e.getMessage(),this,e));
		}
		catch(RelationshipPendingException e)
		{
			treatPendingException(e);
		}
		finally
		{
			taskAction.tb.announceData(new TaskBusEvent(TaskBusEvent.END_TASK, ChainTasks.applNew, null,
				this, MyResource.getString("QueryNavigator_Insert") +  (m_NavigationCursor.getPosition() + BASE_FOR_ROW_NUMBER)));
		}
	}



	/**
     * Internal Insert a new row.
	 */
	protected void insertIntern()
	{
		PersistentObject newPO = null;
		// EOF is set when nothing is loaded yet, before the new record is added.
		isEOF = m_ObjectVector==null?true:m_ObjectVector.size() == 0;
		announceRecordNavigateOnBeforeNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_NEW));
		// we need a new instance of the PersistentObject

		try
		{
			// Needs m_POFactory to be loaded, which setClassName or QBE creation do; instantiation
			// failures are announced and nothing is inserted.
			newPO = (PersistentObject)m_POFactory.newInstance();
			initPO(newPO);
		}
		catch(InstantiationException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
			return;
		}
		catch(IllegalAccessException e)
		{
			announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,e.getMessage(),this,e));
			return;
		}

		// mark this new one for insert
		newPO.setMarkedAsNew(true);
		// A detail's new record takes its master's current values for the joined columns.
		SynchronizerLink masterLink = m_SynchronizerLink == null ? null : m_SynchronizerLink.getParentLink();
		if (masterLink != null)
		{
			for (Enumeration joins = new JoinList((PersistentObject)masterLink.getSynchronizable().getCurrentObject(), newPO).getJoinRecords(); joins.hasMoreElements();)
			{
				Synchronizable.JoinRecord join = (Synchronizable.JoinRecord)joins.nextElement();
				newPO.setValueAsObject(join.getDetailColumnNumber(), join.getMasterCurrentValue());
			}
		}

       	// add the new row to the POSet before the current
		synchronized (this)
		{
			if (m_ObjectVector == null)
			{
				m_ObjectVector = new Vector();
			}

			// Inserts at the navigation position, pushing the current record down: at position 2
			// the new record takes index 2 and the old one moves to 3. Position -1 means the start
			// of the list.
			int position = m_NavigationCursor.getPosition();
			if (position == -1)
			{
				position = 0;
			}

			m_ObjectVector.insertElementAt(newPO, position);
				// this is a valid position, so set the cursors there
			try
			{
				m_NavigationCursor.setPosition(position);
				m_CurrentCursor = m_NavigationCursor;
				moveDataToUI(position, TriggerUIEvent.RECORDNAVIGATION);
				announceRecordNavigateOnAfterNavigate(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_NAVIGATION_NEW, position, null, newPO));
			}
			catch(PositionOutOfRangeException e)
			{
			}
  		}
 	}

	/**
	 * The type is a TriggerUIEvent code; QBE start sends RECORDSETCHANGED, and QBE setup or failed
	 * input sends FORCEREFRESH.
	 */
	protected synchronized void moveDataToUI(int row, int type)
	{
		TriggerUI(row, type);
	}

	/**
	 * Add a TriggerUIListener to the current list of TriggerUIListeners.
	 *
	 * @param listener a trigger UI listener
	 */
	public synchronized void addTriggerUIListener(TriggerUIListener listener)
	{
		triggerListeners.addElement(listener);
	}

	/**
	 * Remove a TriggerUIListener from the current list of TriggerUIListeners.
	 *
	 * @param listener a trigger UI listener
	 */
	public synchronized void removeTriggerUIListener(TriggerUIListener listener)
	{
		triggerListeners.removeElement(listener);
	}

	/**
	 * Announces/triggers the data in the object back to its UI displays.
	 */
	protected void TriggerUI(int row, int type)
	{
		// One event object is shared by all listeners, and the list is copied under the lock
		// before they are called.
		Vector listeners;
		TriggerUIEvent event = new TriggerUIEvent(this, row, type);
		synchronized(this)
		{
			if(triggerListeners == null)
			{
				return;
			}
			listeners = (Vector)triggerListeners.clone();
		}

		for (int i=0; i<listeners.size(); i++)
		{
			((TriggerUIListener)listeners.elementAt(i)).commitUI(event);
		}
	}


	/**
	 * Indicates if the <code>PersistentObject</code> should be immediately instantiated.
	 * <ul>
	 * <li> If <code>true</code>, the <code>PersistentObject</code> will be instantiated.
	 * <li> If <code>false</code>, the <code>PersistentObject</code> will be lazily
	 * (i.e. when required) instantiated.
	 * </ul>
	 *
	 * @param value a boolean value
	 */
	public void setAutoStart(boolean value)
	{
		autoStart = value;
	}

	/**
	 * Gets the boolean value of the <code>autoStart</code> property.
	 *
	 * @return A boolean indicating if the <code>PersistentObject</code> should
	 * be immediately instantiated or not.
	 */
	public boolean getAutoStart()
	{
		return autoStart;
	}

	/**
	 * Add the specified exception listener. See the ExceptionEvent class for the valid
	* set of exceptions.
	*/
	public synchronized void addExceptionEventListener(ExceptionEventListener listener)
	{
		listenersExceptions.addElement(listener);
	}

	/**
	 * Remove the specified exception listener.
	*/
	public synchronized void removeExceptionEventListener(ExceptionEventListener listener)
	{
		listenersExceptions.removeElement(listener);
	}

	/**
	 * Notify all listeners which are interested in receiving exception events.
	 */
	public void announceException(ExceptionEvent e)
	{
		// Listeners get a new event with the type, name and source only, not the wrapped
		// exception. An exception from one listener stops the rest.
		ExceptionEventListener target;
		Vector targets;
		synchronized(this)
		{
			if(listenersExceptions == null)
			{
				return;
			}
			targets = (Vector)listenersExceptions.clone();
		}

		ExceptionEvent actionEvt = new  ExceptionEvent(e.getEventType(),e.getExceptionName(),e.getSource() );
		for (int i=0; i<targets.size(); i++)
		{
			target = (ExceptionEventListener)targets.elementAt(i);
			target.handleExceptionEvent(actionEvt);
		}
	}

	/**
	 * Preempt the finalize method.
	 *
	 * @exception Throwable The class Throwable and its subclasses are a form of throwable that indicates conditions that a reasonable applications might want to catch.
	 */
	public void finalize() throws Throwable {
			super.finalize();
	}

	/**
	 * Method for a BasicDataSource, returns the number of rows contained in the DataSource.
	 * @return int Number of rows.
	 */
	public int getTotalNumberOfRows()
	{
		//For a new set, load all records first.
		if (newSet)
		{
			// Loads every record once for a new set, then announces RECORD_BOUNDARY_LAST_REACHED
			// and clears the flag so later calls only read sizes.
			int rows = 0;
			try
			{
				while (true)
				{
					getElementAt(rows);
					rows++;
				}
			}
			catch ( PositionOutOfRangeException e ) {};

			newSet = false;
			announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_LAST_REACHED));
 		}

		// The QBE row counts as 1 row no matter how many records are loaded.
		if (isQBERow())
		{
			return 1;
		}
		else if (m_ObjectVector == null)
		{
			return 0;
		}
		else
		{
			return m_ObjectVector.size();
		}
	}

	/**
	 * Method for SQL Query Navigator and Memory Query Navigator.
	 * @return Object The object at the current row position.
	 */
	public Object getCurrentObject()
	{
		// Null when the cursors were never created, as after design-time construction.
		if(m_CurrentCursor != null)
		{
			return m_CurrentCursor.getFocusObject();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Method for a BasicDataSource, returns the users name for this object.
	 * @return String Name
	 */
    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
		name = value;
    }

    /**
     * Resets the state of the saved records and removes the deleted records from the set,
     * then moves the cursor to a remaining record.
     */
	public synchronized void commitState()
	{
		PersistentObject po;

		// The position is taken before any removal so the cursor can be placed relative to it
		// afterwards.
		int currentPosition = m_NavigationCursor.getPosition();
		boolean hasDeleted = false;

		//reset BEAN's state
		Enumeration updatedRecords = m_UpdatedRecordsVector.elements();
		while(updatedRecords.hasMoreElements())
		{
			po = (PersistentObject)updatedRecords.nextElement();
			// Resets the state flags of every saved record, including those already reset by
			// saveIntern.
			po.resetState();
		}

		Enumeration deletedRecords = m_DeletedRecordsVector.elements();
		while(deletedRecords.hasMoreElements())
		{
			hasDeleted = true;
			po = (PersistentObject)deletedRecords.nextElement();
			m_ObjectVector.removeElement(po);
		}

		if(hasDeleted)
		{
			try
			{
				// Moves back by the number of records removed, and nextIntern then steps forward.
				// At position 3 with one record deleted, the cursor goes to 2 and then 3, the
				// record that followed the deleted one.
				m_NavigationCursor.setPosition(currentPosition - m_DeletedRecordsVector.size());
			}
			catch (PositionOutOfRangeException ex) {}
			m_CurrentCursor = m_NavigationCursor;

			try
			{
				nextIntern(false);
			}
			catch( PositionOutOfRangeException e)
			{
				// When no next record exists, -1 means the set is empty: return to the QBE row and
				// announce "NO ROWS". Position 0 is both first and last, and position 1 is
				// announced as last.
				if(m_NavigationCursor.getPosition() == -1)
				{
					startQueryByExample();
					announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_NOROWS,"NO ROWS",this,e));
				}
				//the remaining record is both the first and the last one
				else if(m_NavigationCursor.getPosition() == 0)
				{
					announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_FIRST));
					announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_LAST));
				}
				else if(m_NavigationCursor.getPosition() == 1)
				{
					announceRecordNavigateOnBoundary(new RecordNavigateEvent(this, RecordNavigateEvent.RECORD_BOUNDARY_LAST));
				}
			}
		}

		moveDataToUI(getCurrentRowNumber(),TriggerUIEvent.RECORDCHANGED);

		// Fresh vectors so the next save starts with empty queues.
		m_UpdatedRecordsVector = new Vector();
		m_DeletedRecordsVector = new Vector();
	}

    /**
     * This is required when the database object is no longer needed.
     */
    public synchronized void close()
    {
        if (Beans.isDesignTime())
            return;							//it is a design-time problem.. return

		// Closes every loaded record; records not yet pulled from the enumeration are not touched.
		if (m_ObjectVector != null)
		{
			PersistentObject anPO;
            Enumeration allRecords = m_ObjectVector.elements();
			while (allRecords.hasMoreElements() )
			{
				anPO = (PersistentObject)allRecords.nextElement();
		        anPO.close();
			}
		}

        //Remove the QE from the Hashtable
        m_NavigatorsByAlias.remove(m_AliasName);
       	//Remove the references
       	try {
       		mediatords.killAll();
       	}
       	catch(Throwable e)
       	{
				announceException(new  ExceptionEvent(ExceptionEvent.EXCEPTION_APPLICATION,MyResource.getString("QueryNavigator_CloseException"),this,null));
       	}

		// Tells the property-change listeners that this navigator closed, then unsubscribes from
		// the link, which must be set by now.
		closes.firePropertyChange("close",new Boolean(false),new Boolean(true));

		//remove itself from the properties listener list
		m_SynchronizerLink.removePropertyChangeListener(this);
		try
		{
			finalize();
		} catch( Throwable e){};
    }


  	/**
   	 * get the instance of the PersistentObject used as the QBE. If the QBE is not created
   	 * do this first in order to get it.
   	 */
  	public PersistentObject getQBEObject()
  	{
  		// Creates the QBE record on first request; createQueryByExampleRow throws unchecked on
  		// failure.
  		Object obj=null;
  		obj= m_QBECursor.getFocusObject();
  		if (obj==null)
  		{
			createQueryByExampleRow();
  			obj = m_QBECursor.getFocusObject();
  		}
  		return (PersistentObject)obj;
  	}


	/**
	 * this is predefined exception handler for this class
	 * @param e
	 */
  	public void handleExceptionEvent(ExceptionEvent e)
  	{

		// Default handler registered by the constructor: prints the message of every announced
		// exception.
		System.out.println(e.getExceptionName());

  	}

	/**
	 * QueryNavigator toString
	 */
	public String toString()
	{
		// Returns the alias, which is null until one is registered.
		return getAliasName();
	}

	/**
	 * Property listeners registered here only receive the "close" change fired by close.
	 */
	private PropertyChangeSupport closes = new PropertyChangeSupport(this);
	/**
	 * Static, so a choice to stop the dialog during one navigator's save also affects every other
	 * navigator until its next pass.
	 */
	private static boolean showSaveWindow = true;

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		closes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		closes.removePropertyChangeListener(listener);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// Compares the property name by reference with the "close" literal.
		if(event.getPropertyName() == "close")
		{
			close();
		}
	}


	/**
	 * Notifies clients that are interested in knowing when a navigation has happened.
	 * @param listener the object that is interested in listening for navigation actions (eg. next, previous, etc...)
	 */
	public synchronized void addRecordNavigateEventListener(RecordNavigateEventListener listener)
	{
		listenersRecordNavigate.addElement(listener);
	}

	/**
	 * removeRecordNavigateEventListener method. Use this to remove
	 * the navigation listener.
	 *
	 * @param listener the object that no longer wants to listen to navigation actions
	 */
	public synchronized void removeRecordNavigateEventListener(RecordNavigateEventListener listener)
	{
		listenersRecordNavigate.removeElement(listener);
	}

	/**
	 * Each listener's exception is swallowed, so one failing listener does not block the others or
	 * the navigation.
	 */
	public void announceRecordNavigateOnBeforeNavigate(RecordNavigateEvent e)
	{
		RecordNavigateEventListener target;
		Vector targets;

		synchronized(this)
		{
			if(listenersRecordNavigate == null)
			{
				return;
			}
			targets = (Vector)listenersRecordNavigate.clone();
		}
		for (int i=0; i<targets.size(); i++)
		{
			target = (RecordNavigateEventListener)targets.elementAt(i);

			try {
				target.onBeforeRecordNavigate(e);
			}
			catch(Exception ex) {}
		}
	}

 	public void announceRecordNavigateOnAfterNavigate(RecordNavigateEvent e)
	{
		RecordNavigateEventListener target;
		Vector targets;
		synchronized(this)
		{
			if(listenersRecordNavigate == null)
			{
				return;
			}
			targets = (Vector)listenersRecordNavigate.clone();
		}
		for (int i=0; i<targets.size(); i++)
		{
			target = (RecordNavigateEventListener)targets.elementAt(i);
			try
			{
				target.onAfterRecordNavigate(e);
			}
			catch(Exception ex){}
		}
	}

 	public void announceRecordNavigateOnBoundary(RecordNavigateEvent e)
	{
		RecordNavigateEventListener target;
		Vector targets;
		synchronized(this)
		{
			if(listenersRecordNavigate == null)
			{
				return;
			}
			targets = (Vector)listenersRecordNavigate.clone();
		}
		for (int i=0; i<targets.size(); i++)
		{
			target = (RecordNavigateEventListener)targets.elementAt(i);
			try
			{
				target.onBoundaryRecord(e);
			}
			catch(Exception ex){}
		}
	}

	/**
	 * Notifies clients that may be interested in knowing that a column value has been changed.
	 * @param listener the object that is interested in listening to column value change events
	 */
	public synchronized void addColumnDataEventListener(ColumnDataEventListener listener)
	{
		listenersColumnData.addElement(listener);
	}

	/**
	 * removeColumnDataEventListener method. Use this to remove the listener.
	 *
	 * @param listener the object that no longer wants to listen to column value changes
	 */
	public synchronized void removeColumnDataEventListener(ColumnDataEventListener listener)
	{
		listenersColumnData.removeElement(listener);
	}

	public void announceOnBeforeColumnDataChange(ColumnDataEvent e)
	{
		// The first listener exception stops the remaining listeners and is only printed.
		try {
			ColumnDataEventListener target;
			Vector targets;
			synchronized(this)
			{
				if(listenersColumnData == null)
				{
					return;
				}
				targets = (Vector)listenersColumnData.clone();
			}
			for (int i=0; i<targets.size(); i++)
			{
				target = (ColumnDataEventListener)targets.elementAt(i);
				target.onBeforeColumnDataChange(e);
			}
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
	}

 	public void announceOnAfterColumnDataChange(ColumnDataEvent e)
 	{
		try {
			ColumnDataEventListener target;
			Vector targets;
			synchronized(this)
			{
				if(listenersColumnData == null)
				{
					return;
				}
				targets = (Vector)listenersColumnData.clone();
			}
			for (int i=0; i<targets.size(); i++)
			{
				target = (ColumnDataEventListener)targets.elementAt(i);
				target.onAfterColumnDataChange(e);
			}
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
 	}


	/**
	 * Adds a listener for record save events.
	* <p>
	* @param listener the object that is interested in listening to record save events
	*/
	public synchronized void addRecordSaveEventListener(RecordSaveEventListener listener)
	{
		listenersRecordSave.addElement(listener);
	}

	/**
	 * Remove the specified record save listener.
	 *
	 * @param listener the object that no longer wants to listen to record save events
	 */
	public synchronized void removeRecordSaveEventListener(RecordSaveEventListener listener)
	{
		listenersRecordSave.removeElement(listener);
	}

	/**
	 * Adds a listener for failed record saves.
	* <p>
	* @param listener the object that is interested in listening to record save exceptions
	*/
	public synchronized void addRecordSaveEventExceptionListener(RecordSaveEventExceptionListener listener)
	{
		listenersRecordSaveException.addElement(listener);
	}

	/**
	 * Remove the specified record save exception listener.
	 *
	 * @param listener the object that no longer wants to listen to record save exceptions
	 */
	public synchronized void removeRecordSaveEventExceptionListener(RecordSaveEventExceptionListener listener)
	{
		listenersRecordSaveException.removeElement(listener);
	}

	/**
	 * The first listener exception stops the remaining listeners and is printed; the save goes on.
	 */
	public void announceOnBeforeRecordSave(RecordSaveEvent e)
	{
		try {
			RecordSaveEventListener target;
			Vector targets;
			synchronized(this)
			{
				if(listenersRecordSave == null)
				{
					return;
				}
				targets = (Vector)listenersRecordSave.clone();
			}

			for (int i=0; i<targets.size(); i++)
			{
				target = (RecordSaveEventListener)targets.elementAt(i);
				target.onBeforeRecordSave(e);
			}
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
	}

	public void announceRecordSaveException(RecordSaveEvent e) throws RecordSaveException
	{
 		RecordSaveEventExceptionListener target;
		Vector targets;
		synchronized(this)
		{
			if(listenersRecordSaveException == null)
			{
				return;
			}
			targets = (Vector)listenersRecordSaveException.clone();
		}

		int tSize = targets.size();
		// With no listener at all, the failure is thrown at once as a RecordSaveException, which
		// stops the save pass.
		if(tSize == 0)
		{
			//Try to break out of here....
  			throw(new RecordSaveException(e.getException().getMessage(), e));
		}

		QueryNavigator thisNavigator = null;
		for (int i=0; i<tSize; i++)
		{
			target = (RecordSaveEventExceptionListener)targets.elementAt(i);
			// This navigator's own handler is held back so other listeners see the failure before
			// it may throw or show a dialog.
			if(target == this)  //This navigator's own handler is called after the others
			{
				thisNavigator = this;
			}
			else
			{
				target.onRecordSaveException(e);
			}
		}

		if(thisNavigator != null)
		{
			thisNavigator.onRecordSaveException(e);
		}
	}

	public void announceOnAfterRecordSave(RecordSaveEvent e)
	{
   		// Unlike the before-save announcer, listener exceptions propagate here to the saving code.
   		RecordSaveEventListener target;
		Vector targets;
		synchronized(this)
		{
			if(listenersRecordSave == null)
			{
				return;
			}
			targets = (Vector)listenersRecordSave.clone();
		}

		int tSize = targets.size();
		for (int i=0; i<tSize; i++)
		{
			target = (RecordSaveEventListener)targets.elementAt(i);
			target.onAfterRecordSave(e);
		}
	}

    /**
 	 * Returns the QueryNavigator object for the specified AliasName.
 	 * @param aName The alias name of the component to search for.
 	 */
	public static QueryNavigator getQueryNavigatorObject(String aName)
	{
		// Returns null for unknown aliases.
		QueryNavigator qn = null;

		if (m_NavigatorsByAlias.containsKey(aName))
		{
			qn = (QueryNavigator)m_NavigatorsByAlias.get(aName);
		}

		return qn;
	}

 	public void	onRecordSaveException(RecordSaveEvent e) throws RecordSaveException
	{

		// Unless the JFC window class is set, every save failure is rethrown, so with the AWT
		// default any failed record stops saveAllIntern.
		if(!SAVE_DEFAULT_JFC_WINDOW.equals(m_SaveChangesWindowClass))
		{
			throw(new RecordSaveException("", e));
		}

		try
		{
			// Builds a two-row grid: column 0 holds row labels and columns 1..n hold each member's
			// value forms 1 and 0. With 3 members the grid is 2 x 4, and the names of columns
			// whose two values differ are collected.
			if(showSaveWindow == true)
			{
				PersistentObject po = e.getRecord();
				PersistentObjectModel dModel = po.getDataModel();
				int size = dModel.getMemberCount() + 1;
				Object[][] data = new Object[2][size];
				Vector colModified = new Vector();
   				String[] colNames = new String[size];
				colNames[0] = MyResource.getString("QueryNavigator_RecordSave1");
				data[0][0] = MyResource.getString("QueryNavigator_RecordSave2");
				data[1][0] =  MyResource.getString("QueryNavigator_RecordSave3");
				for(int i=1; i<size; i++)
				{
					data[0][i] = po.getValueAsObject(i - 1, 1);
					data[1][i] = po.getValueAsObject(i - 1, 0);

					if(isEqualColumnValue(data[0][i], data[1][i]) == false)
					{
						colModified.addElement(dModel.getMemberModel(i - 1).getName());
					}

				}

				for(int i=1; i<size; i++)
				{
					colNames[i] = dModel.getMemberModel(i - 1).getName();
				}

				String[] arrayColModified = new String[colModified.size()];
				colModified.copyInto(arrayColModified);
				SaveTransactionChanges saveWindow = (SaveTransactionChanges)Class.forName("symantec.itools.db.beans.binding.SaveTransactionChangesWindow").newInstance();
				// Dialog result 0 continues the pass, 1 aborts it, and 2 continues and suppresses
				// the dialog for the rest of the pass.
				switch(saveWindow.show(colNames, data, arrayColModified, e.getException().getMessage(), e.getStatement(), applet))
				{
					case 0:
						return;
					case 1:
						throw(new RecordSaveException("", e));
					case 2:
						showSaveWindow = false;
						return;

					default:
						throw(new IllegalArgumentException(MyResource.getString("QueryNavigator_IllegalSaveAll")));
				}
			}
		}
		catch(RecordSaveException ex)
		{
			throw ex;
		}

		catch (Exception ex)
		{
		}
	}

	private boolean isEqualColumnValue(Object original, Object modified)
	{
		boolean returnValue = false;

		try
		{
			// Two nulls are equal; a null against a value is never equal, and an exception from
			// equals counts as not equal.
			if(original == null && modified == null)
			{
				returnValue = true;
			}
			else if(original == null && modified != null)
			{
				returnValue = modified.equals(original);
			}
			else if(original != null && modified == null)
			{
				returnValue = original.equals(modified);
			}
			else if(original != null && modified != null)
			{
				returnValue = modified.equals(original);
			}
			else
			{
				returnValue = false;
			}
		}
		catch(Exception e)
		{
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Move to the last record in the dataset.
	 */
	public void last()
	{
		  // Counting may load every record first. On the QBE row the count is 1, so this goes to
		  // row 1; an empty set gives 0, which goToRow ignores.
		  int lastrow = getTotalNumberOfRows();  //ensure that last row has been set...
		  go_to(lastrow);
	}

	/**
	 * Check if QBE is supported
	 * This method will throw an exception if QBE is not implement
	 */
	private void checkSQLAdapter(String procedureName) throws SQLException
	{
		String msg = "";
		// Throws for any SQLRecordDefinition QBE record; the message text is filled in only for
		// "startQBE", compared by reference with the literal.
		if (getQBEObject() instanceof SQLRecordDefinition)
		{
			if(procedureName=="startQBE")
			{
				msg = MyResource.getString("QueryNavigator_StartQBE1")+procedureName+ MyResource.getString("QueryNavigator_StartQBE2");
			}
			throw(new SQLException(msg));
		}
			
	}

}
