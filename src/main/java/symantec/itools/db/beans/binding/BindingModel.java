/*
 * Connects one data-bus value, and optionally a lookup collection, to a Swing control by acting
 * itself as that control's document, list, combo box, table, list-selection and button model.
 * setDataBinding and setLookupBinding find the items on the bus by name, and setComponent installs
 * this object as the model that fits the control, or installs sample models in design mode. Values
 * flow in through notifyDataItemChanged and setUpDocument, which copy the formatted item value
 * into the document, selection or button state with notify cleared so the resulting edits are not
 * written back. Values flow out through the commit methods and setValue: model setters call them
 * directly when TriggeringEvent is defaultEvent, and EventHandler calls them when the chosen UI
 * event fires. At design time, sample values are fetched by reflection and cached per query alias
 * in a static table shared by all instances.
 */
package symantec.itools.db.beans.binding;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.text.SimpleAttributeSet;
import com.symantec.itools.swing.JCurrencyTextField;
import com.symantec.itools.swing.JMaskedTextField;
import com.symantec.itools.swing.models.StringComboBoxModel;
import com.symantec.itools.swing.models.StringTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.Beans;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.sql.Types;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataBusEventListener;
import symantec.itools.db.beans.binding.databus.DataBusMember;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;
import symantec.itools.db.beans.binding.databus.MutableCollectionAccess;
import symantec.itools.db.beans.binding.databus.MutableImmediateAccess;
import symantec.itools.db.beans.brl.UnKnownColValue;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

/*
 * Presentation model for keeping a single value. Allows to connect to Swing
 * controls.
 */

public class BindingModel extends PlainDocument
    implements DataBusEventListener, DataBusMember, DataItemChangedListener, ListModel, ComboBoxModel, TableModel, DocumentListener, ListSelectionModel, ButtonModel, Document, ListSelectionListener {

    /**
     * The localized strings below are read once, when the class loads, from the bundle returned by
     * BindingResourceLoader.
     */
    private static BindingResourceLoader  resourceLoader = BindingResourceLoader.getInstance();
    private static ResourceBundle         MyResource = resourceLoader.getBundle();

    /**
     * Replaces the ROWNUMBER field name as a table column header in setUp.
     */
    public static String              ROW_NUMBER 		= MyResource.getString("BindingModel_Row");
    /**
     * Returned by getAValueForTheColumn when no dataBinding is set.
     */
    protected static String NOT_DATABOUND = MyResource.getString("BindingModel_NotDatabound");
    /**
     * Shown as label text at design time when the sample value is a byte array.
     */
    public static String              BINARY_DATA 	= MyResource.getString("BindingModel_BinaryData");
     protected static String EXISTING_ROW = MyResource.getString("BindingModel_Existing");

    public static final String PROP_DATA_BINDING = "dataBinding";
    public static final String PROP_DYNAMIC_LIST = "lookupBinding";
    public static final String PROP_BOOLEAN_FALSE_STRING = "booleanFalseString";
    public static final String PROP_BOOLEAN_TRUE_STRING = "booleanTrueString";
    public static final String PROP_EMPTY_MEANS_NULL = "emptyMeansNull";
    public static final String PROP_COMPONENT = "component";
    public static final String PROP_TRIGGERING_EVENT = "triggeringEvent";
    public static final String PROP_STATIC_LIST = "staticList";

    /**
     * Separates the cells of each row string given to the design-time StringTableModel;
     * setDataInStringTableModel joins cells with the same "^".
     */
    public static final String SEP_STRING = "^";

	//Event triggers for commits to db.
   public static final int defaultEvent = -1, actionPerformed = 0, focusGained = 1, focusLost = 2,
        itemStateChanged = 3, mouseClicked = 4, mouseEntered = 5, mouseExited = 6, mousePressed = 7,
            mouseReleased = 8, keyPressed = 9, keyReleased = 10, keyTyped = 11;

    /**
     * Compared with getDesignTimeDataSetting: 0 shows no sample data (a table gets headers only),
     * 1 shows "<field>" placeholders, and 2 fetches sample rows.
     */
    public static final int SHOW_NOTHING_AT_DESIGN_TIME = 0;
    public static final int SHOW_FIELDNAME_AT_DESIGN_TIME = 1;
    public static final int SHOW_DATA_AT_DESIGN_TIME = 2;

	protected static final String ROWSTATE = "RowState";
	/**
	 * Appended after '@' to form the row-position item name in createPositionDataItem.
	 */
	protected static final String ROWNUMBER = "RowNumber";
    public static final String NULL_STRING = " ";
    /**
     * Row count passed to the reflective design-time data fetch.
     */
    protected static int DESIGN_TIME_ROWS = 10;

  protected static final boolean debug = false;
  /**
   * The attached Swing control; its runtime type decides which model role runTimeSetup installs
   * and which commit method runs.
   */
  protected JComponent Component;
  protected DataBus dBus;

  /**
   * input holds the single bound value, lookupInput the collection that feeds list, combo and
   * table rows, and positionInput the 1-based row number that a table's selection follows and
   * updates.
   */
  protected DataItem input, lookupInput, positionInput;


  /**
   * Only setDataBus fires a vetoable change, under the name "DataBus".
   */
  protected VetoableChangeSupport vetos = new VetoableChangeSupport(this);

  /**
   * These vectors are kept alongside the superclass registrations so that notifyDataItemChanged
   * can tell which roles have listeners (nonzero size) and fire events to them.
   */
  protected Vector  ListDataListeners       = new Vector();
  protected Vector  TableModelListeners 	= new Vector();
  protected Vector  DocumentListeners 		= new Vector();

  protected EventHandler 	EH;

  /**
   * Item names. An empty string means unbound, and after a successful lookup each is replaced by
   * the found item's own name.
   */
  protected String dataBinding = "", lookupBinding = "";
  protected String ColumnNames[];
  /**
   * selected is the index of the current list or combo row, -1 for none. commitCombo writes
   * nothing while it is -1.
   */
  protected int selected = -1;
  protected Object currentSelectedValue = "";
  /**
   * notify is cleared while this model writes to its own document or to the bound item, so the
   * events this raises are not committed back. documentSet becomes true once runTimeSetup or
   * getText has registered this object as its own document listener.
   */
  protected boolean notify = true, documentSet = false;
  /**
   * numberOfLookupColumns is taken from the lookupBinding text by Name.getNumberOfCols, and stays
   * 0 until a lookup item is found.
   */
  protected int numberOfLookupColumns, TriggeringEvent = defaultEvent;
  /**
   * Backs every ListSelectionModel method. Several methods create it lazily, but the plain
   * delegating methods below expect it to exist already.
   */
  protected DefaultListSelectionModel DLSModel;

  /**
   * Backs the ButtonModel methods. When it is present, setUpDocument also sets its selected state
   * from the bound value.
   */
  protected DefaultButtonModel DBModel;
  /**
   * Selection model installed on a JTable and linked to positionInput.
   */
  protected DefaultListSelectionModel TLSModel;
  /**
   * Cached design-time models, dropped by initializeDesignTimeModels whenever a binding changes.
   */
  protected StringTableModel designTimeTableModel;

  /**
   * When UseAString is true, a button writes these strings for checked and unchecked; otherwise it
   * writes a Boolean. emptyMeansNull makes setValue and setValueAt write null instead of "".
   */
  protected String BooleanTrueString = "true", BooleanFalseString = "false";
  protected boolean UseAString = false, emptyMeansNull = true;
  /**
   * followPos is false while an incoming position is being applied to TLSModel, so valueChanged
   * does not write it back. When gridNavigation is false, the table selection stays on row 0 and
   * no position is written.
   */
  boolean followPos = true, gridNavigation = true;

  protected String[] staticList;
  /**
   * Maps query alias to a Hashtable of field name to a Vector of sample values.
   */
  protected static Hashtable designTimeDataCache = new Hashtable();
  public Document designTimeDoc;
  protected StringComboBoxModel designTimeComboBoxModel;
  protected DefaultButtonModel designTimeButtonModel;

  /**
   * Does nothing; the listener callback is required but this member serves no requests.
   */
  public void requestDataItem(DataBusEvent dbe) {
  }

  /**
   * The veto check runs before the assignment, so a veto leaves the old bus in place. The new bus
   * gets this object as a listener at once, so it must not be null.
   */
  public void setDataBus(DataBus pDataBus)  throws PropertyVetoException {
    vetos.fireVetoableChange("DataBus", dBus, pDataBus);
    dBus = pDataBus;
    dBus.addDataBusEventListener(this);
  }

  public DataBus getDataBus() {
    return dBus;
  }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
    vetos.addVetoableChangeListener(listener);
  }

  public void removeVetoableChangeListener(VetoableChangeListener listener) {
    vetos.removeVetoableChangeListener(listener);
  }

	/**
	 * An empty name keeps the previous binding. If the item is not on the bus yet, input stays
	 * null while the name is kept, and handleDataBusEvent retries when an item of the same table
	 * is announced.
	 */
	public void setDataBinding(String pInput) {
    if (!pInput.equals("")) {
      dataBinding =  pInput;
        if (dBus ==  null) {
            DataBus.joinDataBus(this);
        }
      input = findDI(pInput);

      if (input != null) {
        input.addDataItemChangedListener(this);
        // Once the item is found, the stored name is replaced by the item's own name, and
        // setUpDocument pushes its current value into the control.
        dataBinding = ((DataItemAddition) input).getName();
        setUpDocument();
      }
    }
    // findDI always returns null at design time, so this branch only rebuilds the sample models.
    if (Beans.isDesignTime()) {
	initializeDesignTimeModels();
	designTimeSetup();
    }
  }

  public String getDataBinding() {
    return dataBinding;
  }

  /**
   * Names that do not end in "All" turn off grid navigation. The table selection then stays on row
   * 0 and is never written to the position item.
   */
  public void setLookupBinding(String pLookupInput) {
	if (! pLookupInput.equals("")) {
	  lookupBinding = pLookupInput;
      if (!pLookupInput.endsWith("All"))
			 enableGridNavigation(false);

	  if(DLSModel == null)
		DLSModel = new DefaultListSelectionModel();

	  if (dBus ==  null)
	      DataBus.joinDataBus(this);

	 lookupInput = null;
	  lookupInput = findDI(pLookupInput);

	  if (lookupInput != null) {
	      // The column count comes from the binding text, not from the found item.
	      numberOfLookupColumns = Name.getNumberOfCols(lookupBinding);
	  lookupInput.addDataItemChangedListener(this);
	  lookupBinding = ((DataItemAddition)lookupInput).getName();
		// Fires a synthetic change so that any list, table or document listeners already
		// registered refresh from the new lookup data.
		updateComponent();
	  }
	}
	if (Beans.isDesignTime()) {
	    initializeDesignTimeModels();

	    designTimeSetup();
	}
  }

    public String getLookupBinding() {
		return lookupBinding;
    }

    /**
     * DATA_AVAILABLE events from other members retry each binding that has not resolved, when the
     * table part of the event item's name matches the table part of the binding. DATA_REVOKED
     * events naming this binding's table make the model leave the bus.
     */
    public void handleDataBusEvent(DataBusEvent pDataBusEvent) {
    	if (pDataBusEvent.getEventType() == DataBusEvent.DATA_AVAILABLE  && pDataBusEvent.getSource() !=  this ) {
			String eventName = pDataBusEvent.getDataItemName();

			if (lookupBinding != null && lookupInput == null && Name.getTableName(eventName).equals(Name.getTableName(lookupBinding))) {
			    setLookupBinding(lookupBinding);

			    // A table already attached also needs fresh column names and a position link.
			    // TableModelEvent with HEADER_ROW tells a JTable that the structure changed.
			    if (TableModelListeners.size() != 0) {
					setUp();
				if (positionInput == null)
					setTablePositionLink();

				try {
				    TableModelEvent tme = new TableModelEvent(this, TableModelEvent.HEADER_ROW);
				    Vector l;
				    synchronized(this) {
						// Listeners are copied under the lock, so a listener can deregister while
						// the event is being sent without disturbing the loop.
						l = (Vector)TableModelListeners.clone();
				    }
				    for (int i = 0; i < l.size(); i++)
						((TableModelListener)l.elementAt(i)).tableChanged(tme);
				    }catch (Exception e) {
				    }
			    }
			}
			if (dataBinding != null && input == null && Name.getTableName(eventName).equals(Name.getTableName(dataBinding))) {
			    setDataBinding(dataBinding);
			}
    	} 
		else
		if (pDataBusEvent.getEventType() == DataBusEvent.DATA_REVOKED  && pDataBusEvent.getSource() !=  this && dataBinding.length()>0) {         
			Name bindingName = new Name(dataBinding);

			if(bindingName.getTableName().equals(pDataBusEvent.getDataItemName())) {
				dBus.removeDataBusEventListener(this);
				DataBus.leaveDataBus(this);
				try{
					finalize();
				}catch(Throwable t){
					System.out.println("Exception in finalizing dataitem:" + pDataBusEvent.getDataItemName());
				}
			}

		}
	}

	/**
	 * Only the listener type for the chosen event is attached. EventHandler checks TriggeringEvent
	 * again before each commit. defaultEvent attaches nothing, because commits then come from the
	 * model setters. Without a component the value is only stored; setComponent calls this method
	 * again to attach the listener.
	 */
	public void setTriggeringEvent(int pEvent) {
        TriggeringEvent = pEvent;
		if (Component != null) {
			// A new handler is created on each call while a component is set.
			EH = new EventHandler();
	    if (TriggeringEvent == actionPerformed) {
				if (Component instanceof JTextField)
		    ((JTextField)Component).addActionListener(EH);
				if (Component instanceof AbstractButton)
		    	((AbstractButton)Component).addActionListener(EH);
				if (Component instanceof JComboBox)
		    	((JComboBox)Component).addActionListener(EH);
	    }
	    if ((TriggeringEvent == focusGained) || (TriggeringEvent == focusLost) )
		Component.addFocusListener(EH);
	    // itemStateChanged is wired only for a JComboBox; actionPerformed is wired for text
	    // fields, buttons and combo boxes.
	    if (TriggeringEvent == itemStateChanged)
				if (Component instanceof JComboBox)
					((JComboBox) Component).addItemListener(EH);
	    if ((TriggeringEvent == mouseClicked) || (TriggeringEvent == mouseEntered)
			|| (TriggeringEvent == mouseExited) || (TriggeringEvent == mousePressed)
			|| (TriggeringEvent == mouseReleased))
		Component.addMouseListener(EH);
	    if ((TriggeringEvent == keyPressed) || (TriggeringEvent == keyReleased)
			|| (TriggeringEvent == keyTyped))
		Component.addKeyListener(EH);
		}
    }

    public int getTriggeringEvent() {
    	return(TriggeringEvent);
    }


  /**
   * Listeners for the triggering event are attached first, and then the models are installed for
   * the current mode.
   */
  public void setComponent(JComponent pComponent) {
      Component = pComponent;
      setTriggeringEvent(getTriggeringEvent());

	if (Beans.isDesignTime()) {
	    designTimeSetup();
	} else {
	    runTimeSetup();
	}
  }

    public JComponent getComponent() {
		return Component;
    }

  /**
   * Installs this object in every role the component matches. A JList also gets this object as its
   * selection model, so clicks go through setSelectionInterval and may commit. A button gets a
   * fresh DefaultButtonModel each time this runs, and the current value is copied in at the end.
   */
  protected void runTimeSetup() {
    	if (Beans.isDesignTime())
    	    return;

    	if (Component instanceof JTextComponent) {
      		((JTextComponent)Component).setDocument(this);
      		// Listening from the start, so the user's first selection or keystroke does not make
      		// getText rewrite the text.
      		if (!documentSet) {
      			addDocumentListener(this);
      			documentSet = true;
      		}
    	}
    	if (Component instanceof JList) {
			if(DLSModel == null)
			DLSModel = new DefaultListSelectionModel();
			((JList) Component).setModel(this);
			((JList) Component).setSelectionModel(this);
    	}
    	if (Component instanceof JComboBox) {
			if(DLSModel == null)
			DLSModel = new DefaultListSelectionModel();
			((JComboBox) Component).setModel(this);
    	}
    	if (Component instanceof AbstractButton) {
			DBModel = new DefaultButtonModel();
			((AbstractButton) Component).setModel(this);
    	}
    if (Component instanceof JTable) {
    	  ((JTable)Component).setModel(this);
    	  // The position link needs the lookup item, so a table whose lookup has not resolved yet
    	  // is linked later, from handleDataBusEvent.
    	  if (lookupInput != null)
    	  		setTablePositionLink();
    	}
	if (input != null)
    	  updateComponent();
  }

  /**
   * The position item holds a 1-based row number. For example, "3" parses to 3, gives row 2 after
   * subtracting 1, is mapped through getSortedRowNumber, and row 2 is then selected. If reading or
   * parsing the value throws, the new selection model stays empty.
   */
  protected void setTablePositionLink() {

      createPositionDataItem();

      if (positionInput != null && Component != null){
	  TLSModel = new DefaultListSelectionModel();


	  try {
	      int pos;
         	 java.lang.Number numValue = LocalizedValueGenerator.parseNumberValue(((ImmediateAccess)positionInput).getValueAsObject().toString(), Types.INTEGER);
		pos = getSortedRowNumber(numValue.intValue()-1);

		if (this.gridNavigation)
		    TLSModel.setSelectionInterval(pos, pos);
		else
		    TLSModel.setSelectionInterval(0, 0);
	  }
	  catch (Exception e) {}

	  ((JTable)Component).setSelectionModel(TLSModel);
	  // The listener is added after the first selection is set, so that first selection is not
	  // written back to the position item.
	  TLSModel.addListSelectionListener(this);
      }
  }


    protected  void createPositionDataItem() {
		String positionName;

		if(lookupBinding != null) {
			positionName = lookupBinding.substring(0, lookupBinding.indexOf('@')) + "@" + ROWNUMBER;
			positionInput = null;
			positionInput = findDI(positionName);

			if(positionInput != null)
				positionInput.addDataItemChangedListener(this);
		}
  }

	/**
	 * Both row mappings return the row unchanged. Position reads go through getSortedRowNumber and
	 * position writes through getRealRowNumber, so a different display order only needs these two
	 * methods to change.
	 */
	protected int getSortedRowNumber(int pRealRow) {
		return pRealRow;
	}

    protected int getRealRowNumber(int pSortedRow) {
		return pSortedRow;
    }

  /**
   * Always null at design time. The instanceof test also turns a null lookup result into null.
   */
  protected DataItem findDI(String pInput) {
  	  if (Beans.isDesignTime())
	      return null;

  	  DataItem item = dBus.findDataItem(pInput, this);

  	  if ((item != null) && (item instanceof DataItem))
      	return item;
    else
      	return null;
  }

  /**
   * The static list is the list content only while no lookup item is bound.
   */
  public void setStaticList(String[] pList) {
  	  staticList = pList;
  	  if(DLSModel == null)
	      DLSModel = new DefaultListSelectionModel();
  }

    public String[] getStaticList() {
	      return staticList;
    }

  public void addListDataListener(ListDataListener pListener) {
    ListDataListeners.addElement(pListener);
  }

  public void removeListDataListener(ListDataListener pListener) {
    ListDataListeners.removeElement(pListener);
  }

    /**
     * A lookup item that is a single DataInput counts as one row; otherwise the row count is the
     * size of the collection. With no lookup, the size is the static list length, or 0.
     */
    public int getSize() {
	if (lookupInput != null) {
	    if (lookupInput instanceof DataInput)
		return 1;
	    else
		return ((MutableCollectionItem)lookupInput).dataItems.size();
    	}
    	else
      	return ((staticList != null) ? staticList.length : 0);
  }

    /**
     * Lists and combo boxes display column 1 of each lookup row, while commitList and commitCombo
     * write column 0, so a two-column lookup can show one field and store another.
     */
    public Object getElementAt(int index) {
	return ((lookupInput != null) ? getElementRealAt(index, 1) :
	       ((staticList != null) ? staticList[index] : ""));
  }

	/**
	 * Cell values go through LocalizedValueGenerator.formatValue, and null becomes "". For a row
	 * that is a single DataInput, the column argument is ignored.
	 */
	public Object getElementRealAt(int pRow, int pColumn) {
	    Object retValue = null, value;
	    DataItem rowItem, cellItem;

	    if(lookupInput != null && pRow >= 0) {
		rowItem = (DataItem)((MutableCollectionItem)lookupInput).dataItems.elementAt(pRow);

		if (rowItem instanceof DataInput) {
		    value = ((DataInput) rowItem).getValueAsObject();

		    if (value == null)
			retValue = "";
		    else
			retValue = LocalizedValueGenerator.formatValue(value);
		}
		if(rowItem instanceof MutableCollectionItem) {
		    cellItem = (DataItem)((MutableCollectionItem)rowItem).dataItems.elementAt(pColumn);
		    value = ((DataInput) cellItem).getValueAsObject();
		    if (value == null)
			retValue = "";
		    else
			retValue = LocalizedValueGenerator.formatValue(value);
		}
	    }
	    else if(staticList != null)
		retValue = staticList[pRow];
	    return retValue;
    }

    /**
     * With nothing selected, the combo box shows the bound item's own formatted value even if that
     * value is not in the list. Otherwise the shown element is also remembered in
     * currentSelectedValue.
     */
    public Object getSelectedItem() {

	if(DLSModel == null)
	    DLSModel = new DefaultListSelectionModel();

	selected = DLSModel.getLeadSelectionIndex();

	if(selected == -1)
	    return (input != null ? LocalizedValueGenerator.formatValue(((ImmediateAccess) input).getValueAsObject()) : "");
	else
	    return (currentSelectedValue = getElementAt(selected));
    }

    /**
     * The item is matched against display column 1. commitCombo then runs whatever TriggeringEvent
     * is set to, but it writes nothing while notify is false.
     */
    public void setSelectedItem(Object pItem) {
    	currentSelectedValue = pItem;
    	selected = findRealSelectedItem(pItem, 1);

			if(DLSModel == null)
      			DLSModel = new DefaultListSelectionModel();

  		if (selected < 0)
    		DLSModel.clearSelection();
  		else
    		DLSModel.setSelectionInterval(selected,selected);
  		commitCombo();
    }

    /**
     * Returns the first row whose text equals pItem.toString(). If no row matches, the text is
     * inserted at index 0 of staticList and 0 is returned; for example, {"a","b"} with "c" becomes
     * {"c","a","b"}. Null gives -1. While a lookup item is bound, staticList is discarded first,
     * getSize ignores it, and an item among no lookup row gives -1.
     */
    protected int findRealSelectedItem(Object pItem, int pColumn) {

		if(pItem != null) {

	    		if(lookupInput != null || staticList != null){
	    			if(lookupInput != null)
	    				staticList = null;
	    			int size = getSize();

    			String itemText, elementText;
    			itemText = pItem.toString();

    			for(int i=0;i<size;i++) {
    				elementText = getElementRealAt(i, pColumn).toString();

    				if(itemText.equals(elementText))
    					return i;
    			}
			}
			// an item that is not among the lookup rows selects nothing
			if(lookupInput != null)
				return -1;
            String[] newStaticList;

			if(staticList == null)
				newStaticList = new String[1];
			else {
				newStaticList = new String[staticList.length+1];
				System.arraycopy(staticList, 0, newStaticList, 1, staticList.length);
			}

			newStaticList[0] = pItem.toString();
			staticList = newStaticList;
			return 0;
	    }
	    return -1;
    }

    /**
     * JList and JTable call this when the model is installed, so the bound value is copied in
     * before the first selection events.
     */
    public void addListSelectionListener(ListSelectionListener l) {
		if(DLSModel == null)
      		DLSModel = new DefaultListSelectionModel();
		if(input != null)
			setUpDocument();
    	DLSModel.addListSelectionListener(l);
    }

    /**
     * These delegating methods expect DLSModel to exist, created by setStaticList,
     * setLookupBinding, runTimeSetup or one of the lazy getters.
     */
    public void addSelectionInterval(int index0, int index1) {
    	DLSModel.addSelectionInterval(index0, index1);
    }

    public void clearSelection() {
 		DLSModel.clearSelection();
    }

    public int getAnchorSelectionIndex() {
        return DLSModel.getAnchorSelectionIndex();
    }

    public void setAnchorSelectionIndex(int index) {
    	DLSModel.setAnchorSelectionIndex(index);
    }

    public int getLeadSelectionIndex() {
      	return DLSModel.getLeadSelectionIndex();
    }

    public void setLeadSelectionIndex(int index) {
		DLSModel.setLeadSelectionIndex(index);
    }

    public int getMaxSelectionIndex() {
      	return DLSModel.getMaxSelectionIndex();
    }

    public int getMinSelectionIndex() {
		return DLSModel.getMinSelectionIndex();
    }

    public boolean getValueIsAdjusting() {
        return DLSModel.getValueIsAdjusting();
    }

    public void insertIndexInterval(int index, int length, boolean before) {
		DLSModel.insertIndexInterval(index, length, before);
    }

    public boolean isSelectedIndex(int index) {
		return DLSModel.isSelectedIndex(index);
    }

    public boolean isSelectionEmpty() {
	return DLSModel.isSelectionEmpty();
    }

    public void removeIndexInterval(int index1, int index2) {
	DLSModel.removeIndexInterval(index1, index2);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
	DLSModel.removeListSelectionListener(l);
    }

    public void removeSelectionInterval(int index0, int index1) {
	DLSModel.removeSelectionInterval(index0, index1);
    }

    /**
     * The request is narrowed to the single anchor row. With defaultEvent, the lowest selected row
     * is committed at once.
     */
    public void setSelectionInterval(int anchor, int lead) {
	DLSModel.setSelectionInterval(anchor, anchor);

    if(TriggeringEvent == defaultEvent)
		commitList();
    }

    public void setValueIsAdjusting(boolean b) {
	DLSModel.setValueIsAdjusting(b);
    }

    public void setSelectionMode(int selectionMode) {
		DLSModel.setSelectionMode(selectionMode);
    }

    public int getSelectionMode() {
		return DLSModel.getSelectionMode();
    }

    /**
     * The button methods expect DBModel to exist, created in runTimeSetup for an AbstractButton or
     * in addChangeListener.
     */
    public void addActionListener(ActionListener l) {
	DBModel.addActionListener(l);
    }

    /**
     * AbstractButton.setModel registers a change listener, so this is where a newly installed
     * button model receives the bound value.
     */
    public void addChangeListener(ChangeListener l) {
		if(DBModel == null)
      		DBModel = new DefaultButtonModel();

		setUpDocument();
    	DBModel.addChangeListener(l);
    }

    public void addItemListener(ItemListener l) {
    	DBModel.addItemListener(l);
    }

    public String getActionCommand() {
      	return DBModel.getActionCommand();
    }

    public boolean isArmed() {
	    return DBModel.isArmed();
    }

    public boolean isEnabled() {
	    return DBModel.isEnabled();
    }

    public boolean isPressed() {
      	return DBModel.isPressed();
    }

    public boolean isRollover() {
		return DBModel.isRollover();
    }

    public boolean isSelected() {
	    return DBModel.isSelected();
    }

    public void removeActionListener(ActionListener l) {
		DBModel.removeActionListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
		DBModel.removeChangeListener(l);
    }

    public void removeItemListener(ItemListener l) {
		DBModel.removeItemListener(l);
    }

    public void setActionCommand(String actionCommand) {
		DBModel.setActionCommand(actionCommand);
    }

    public void setArmed(boolean b) {
      	DBModel.setArmed(b);
    }

    public void setEnabled(boolean b) {
		DBModel.setEnabled(b);
    }

    public void setGroup(ButtonGroup group) {
		DBModel.setGroup(group);
    }

    /**
     * A press with b true flips the selected state. Through setSelected, that also commits under
     * defaultEvent.
     */
    public void setPressed(boolean b) {
		DBModel.setPressed(b);
		if (b)
	    	setSelected(!DBModel.isSelected());
    }

    public void setRollover(boolean b) {
		DBModel.setRollover(b);
    }

    public void setSelected(boolean b) {
		DBModel.setSelected(b);
    if(TriggeringEvent == defaultEvent)
			commitButton();
    }

	public Object[] getSelectedObjects() {
	    return DBModel.getSelectedObjects();
	}

	public void setMnemonic(int key)	{
	    DBModel.setMnemonic(key);
	}

	public int getMnemonic() {
	    return DBModel.getMnemonic();
	}

    /**
     * Switches the button to string mode and refreshes the control from the bound value.
     * setBooleanFalseString switches mode but does not refresh.
     */
    public void setBooleanTrueString(String myBooleanTrueString) {
	UseAString = true;
	BooleanTrueString = myBooleanTrueString;
	if (input != null)
	    setUpDocument();
    }

	public String getBooleanTrueString() {
		return BooleanTrueString;
	}

	public String getBooleanFalseString() {
		return BooleanFalseString;
	}

    public void setBooleanFalseString(String myBooleanFalseString) {
		UseAString = true;
		BooleanFalseString = myBooleanFalseString;
    }

  /**
   * At design time, a JTable registering itself gets the sample table model instead of being
   * registered here.
   */
  public void addTableModelListener(TableModelListener listener) {
    if (Beans.isDesignTime()) {
    	designTimeSetup();
    	return ;
    }
    TableModelListeners.addElement(listener);
    setUp();
  }

  public void removeTableModelListener(TableModelListener listener) {
    TableModelListeners.removeElement(listener);
  }

  /**
   * lookupBinding starts as "" and is never set to null by the setters here, so the count is
   * normally numberOfLookupColumns.
   */
  public int getColumnCount() {
    if (lookupBinding != null)
      return numberOfLookupColumns;
    else
      return -1;
  }

  /**
   * Names are filled by setUp and are null before it runs.
   */
  public String getColumnName(int columnIndex) {
    return ColumnNames[columnIndex];
  }

  public int getRowCount() {
    if (lookupInput != null)
      return ((MutableCollectionItem) lookupInput).dataItems.size();
    else
      return 0;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return true;
  }

  /**
   * Every cell is reported as Object, because getValueAt returns formatted values.
   */
  public Class getColumnClass(int columnIndex) {
  	try {
  		return Class.forName("java.lang.Object");
  	}
  	catch (Exception e) {
    		System.out.println("BindingModel:error in getColumnClass");		
    		return null;
    	}
  }

  /**
   * Returns null when no lookup is bound or the row is out of range. Column 0 of a single-value
   * row is its own value; every other case reads the row as a collection of columns.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
      Object retValue = null;

    if (lookupInput != null) {
      if (rowIndex < ((MutableCollectionItem) lookupInput).dataItems.size()) {
	DataItem rowItem, cellItem;
	rowItem = (DataItem) ((MutableCollectionItem) lookupInput).dataItems.
	    elementAt(rowIndex);
		if (rowItem instanceof DataInput && columnIndex == 0) {
	    	retValue = LocalizedValueGenerator.formatValue(((DataInput) rowItem).getValueAsObject());
		}
		else {
	    	cellItem = (DataItem) ((MutableCollectionItem) rowItem).dataItems.elementAt(columnIndex);
	    	retValue = LocalizedValueGenerator.formatValue(((ImmediateAccess) cellItem).getValueAsObject());
		}
      }
    }
    return retValue;
  }

  /**
   * Writes go straight to the lookup item. For a single-value row, notify is cleared so the echo
   * does not rewrite this model's document. Collection rows keep notify set, so their change event
   * refreshes the listeners.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    DataItem rowItem, cellItem;

    if (Beans.isDesignTime())
        return;

    if (lookupInput != null) {
      if (rowIndex < ((MutableCollectionItem) lookupInput).dataItems.size()) {

		if(aValue != null && aValue.equals("") && emptyMeansNull)
	    	aValue = null;

	rowItem = (DataItem) ((MutableCollectionItem) lookupInput).dataItems.elementAt(rowIndex);
		if (rowItem instanceof DataInput && columnIndex == 0) {
	    	notify = false;
	    	((MutableImmediateAccess) rowItem).setValue(new NewValue(aValue));
	    	notify = true;
		}
		else
		if (rowItem instanceof MutableCollectionAccess) {
	    	cellItem = (DataItem) ((MutableCollectionItem) rowItem).dataItems.elementAt(columnIndex);
	    	((MutableImmediateAccess) cellItem).setValue(new NewValue(aValue));
		}
      }
    }
  }

  /**
   * Splits the field part of lookupBinding on commas; the ',' appended at the end lets the last
   * field be found. For example, the fields "Name,RowNumber" with 2 columns give {"Name",
   * ROW_NUMBER}.
   */
  public void setUp() {
      int cols;
      if (lookupBinding != null) {
	cols = getColumnCount();
	ColumnNames = new String[cols];
	String fields = Name.getFieldName(lookupBinding) + ",";
	for (int c = 0; c < cols; c++) {
	    ColumnNames[c] = fields.substring(0, fields.indexOf(','));
	    if (ColumnNames[c].equals(ROWNUMBER))
			ColumnNames[c] = ROW_NUMBER;
	    fields = fields.substring(fields.indexOf(',') + 1, fields.length());
	}
      }
  }


  //methods from Document so that we have data on startup.
   public String getText(int offs, int len) throws BadLocationException{
   	// The first read fills the document and registers this object as its own listener, so later
   	// user edits reach insertUpdate, removeUpdate and changedUpdate.
   	if (!documentSet) {
        setUpDocument();
        addDocumentListener(this);
        documentSet = true;
    }
    return (super.getText(offs, len));
}


    /**
     * Copies the bound value into the control and turns notify off during the copy, so document
     * and selection callbacks made meanwhile do not commit. The first matching case wins: a
     * Boolean drives DBModel or a text field's text, an unknown column value empties a currency or
     * masked field, and every other value replaces the document text and selects the matching list
     * row.
     */
    protected void setUpDocument() {
	Object value;

    // Skipped while notify is false, so the change event raised by this model's own setValue does
    // not rewrite the document during an edit.
    if (notify && input != null) {
	value = ((ImmediateAccess) input).getValueAsObject();

	value = LocalizedValueGenerator.formatValue(value);
	if(value == null)
	    value = "";

	notify = false;

	if (Component instanceof JLabel) {
	    // Binary values in a label are read in full and shown as an image icon; other values
	    // become the label text and clear any icon.
	    if (value instanceof ByteArrayInputStream) {
		try
		    {
			byte[] buf = new byte[(((ByteArrayInputStream)value).available())];
			((ByteArrayInputStream)value).read(buf);
			ImageIcon icon = new ImageIcon(buf);
			((JLabel)Component).setIcon(icon);
		    }
		catch(Exception e){}
	    } else {
		((JLabel)Component).setText(value.toString());
		( (JLabel) Component ).setIcon(null);
	    }

	}

	if (value instanceof Boolean && DBModel != null)
	    DBModel.setSelected(((Boolean) value).booleanValue());
	else
	    if (value instanceof Boolean &&  Component instanceof JTextComponent)
		((JTextComponent)Component).setText(value.toString());
	    else
		if (value instanceof UnKnownColValue && Component instanceof JCurrencyTextField)
		    ((JTextComponent)Component).setText("");
		else
		    if (value instanceof UnKnownColValue && Component instanceof JMaskedTextField)
			((JTextComponent)Component).setText("");

		    else {
			if (DBModel != null) {
			    UseAString = true;
			    DBModel.setSelected(value.toString().equals(BooleanTrueString));
			}

			try {
			    remove(0, getLength());
			    insertString(0, value.toString(), new SimpleAttributeSet());
       		        if(ListDataListeners.size() != 0) {
	    			// setSelectedItem also prepends unknown values and calls commitCombo, which
	    			// writes nothing here because notify is false. The second lookup then takes
	    			// the selection from stored column 0.
	    			setSelectedItem(value);
	    			selected = findRealSelectedItem(value, 0);
 	        		if(selected < 0)
		    			DLSModel.clearSelection();
                	else
		    			DLSModel.setSelectionInterval(selected,selected);
	    			// A combo box keeps its own copy of the selection, refreshed by this event.
	    			ListDataEvent lde = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, -1, -1);
	    			for (int i = 0; i < ListDataListeners.size(); i++)
	    				((ListDataListener)ListDataListeners.elementAt(i)).contentsChanged(lde);
	    			if(Component != null)
		    			Component.repaint();

					}
				} catch (BadLocationException e) {
			    System.out.println("error in setUpDocument()");
			}
	    }
	// Allows commits again once the value has been copied in.
	notify = true;
    }
  }





  /**
   * A replacement, such as typing over a selection, commits once, after the new text is in, so
   * the emptied text in between is never written.
   */
  public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
    boolean commit = notify;
    notify = false;
    try {
      super.replace(offset, length, text, attrs);
    } finally {
      notify = commit;
    }
    if (commit)
      notifyInput();
  }

  /**
   * The document listens to itself through getText, so user edits arrive here and commit only when
   * notify is true, that is, outside setUpDocument.
   */
  public void insertUpdate(DocumentEvent e) {
    if (notify)
      notifyInput();
  }

  public void removeUpdate(DocumentEvent e) {
    if (notify)
      notifyInput();
  }

  public void changedUpdate(DocumentEvent e) {
    if (notify)
      notifyInput();
  }

    /**
     * Text is committed on every edit only in defaultEvent mode; in other modes EventHandler
     * commits.
     */
    protected void notifyInput() {
          if(TriggeringEvent == defaultEvent)
		commitText();
    }

    /**
     * At design time nothing is registered and the sample document is installed instead. getText's
     * self-registration also passes through here.
     */
    public void addDocumentListener(DocumentListener l) {
    	if (Beans.isDesignTime()) {
	    	designTimeSetup();
	    	return ;
    	}
		DocumentListeners.addElement(l);
      	super.addDocumentListener(l);
    }

    public void removeDocumentListener(DocumentListener l) {
      	DocumentListeners.removeElement(l);
      	super.removeDocumentListener(l);
    }

    /**
     * Handles events by source. Value changes of the bound item refresh the document. Any other
     * source except the position item, such as the lookup item or this model through
     * updateComponent, refreshes the list, table and document listeners. Position changes move the
     * table selection.
     */
    public void notifyDataItemChanged(DataItemChangedEvent pDataItemChangedEvent) {
		DataItemAddition changedItem;

		if (pDataItemChangedEvent.getSource() == input) {
	    	if (pDataItemChangedEvent.getChangeType() == DataItemChangedEvent.DATA_VALUE_CHANGE)
				setUpDocument();
		}
		else
        if(pDataItemChangedEvent.getSource() != positionInput) {
			if(ListDataListeners.size() != 0) {
			    setUpDocument();
			    try {
				// A contents change over rows 0 to 1 is sent to the list listeners.
				ListDataEvent lde = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 1);
				Vector l;
				synchronized(this) {
				    l = (Vector)ListDataListeners.clone();
				}
				for(int i=0;i<l.size();i++) {
				    ((ListDataListener)l.elementAt(i)).contentsChanged(lde);
				}
			    }catch (Exception e){
			    }
			}
	
			if(TableModelListeners.size() != 0) {
			    try {
				// TableModelEvent(this) marks all rows as changed, and the column count is read
				// again from lookupBinding before the listeners are told.
				TableModelEvent tme = new TableModelEvent(this);
				numberOfLookupColumns = Name.getNumberOfCols(lookupBinding);
				Vector l;
				synchronized(this) {
	    			l = (Vector)TableModelListeners.clone();
				}
				for (int i = 0; i < l.size(); i++)
	    			((TableModelListener)l.elementAt(i)).tableChanged(tme);

		    	// When updateComponent passed this model as the source, this cast throws after the
		    	// listeners have been told, and the exception is swallowed.
		    	changedItem = (DataItemAddition)pDataItemChangedEvent.getSource();
	    	    changedItem.cleanUp();
			}catch (Exception e) {}
		    }

		    if(DocumentListeners.size() != 0) {
			try {
                // Announces a CHANGE starting at offset 1 and spanning the current document
                // length.
                DefaultDocumentEvent tme = new DefaultDocumentEvent(1, this.getLength(), DocumentEvent.EventType.CHANGE);

		
				Vector l;
				synchronized(this) {
	    		l = (Vector)DocumentListeners.clone();
				}
				for (int i = 0; i < l.size(); i++)
	    			((DocumentListener)l.elementAt(i)).changedUpdate(tme);
			}catch (Exception e) {
			    System.out.println("error document listeners notfication");
			}
		    } 
	}
	
	if (pDataItemChangedEvent.getSource() == positionInput && TLSModel != null) { 

	   Object position;
	    int pos = 0;
    	    // Cleared so the selection change below does not come back through valueChanged as a
    	    // position write. For example, a position value of "5" selects row 4.
    	    followPos = false;

	    position = ((ImmediateAccess)positionInput).getValueAsObject();
	 
	    if(position != null) {
		try{
		    java.lang.Number numValue = LocalizedValueGenerator.parseNumberValue(position.toString(), Types.INTEGER);

		    pos = getSortedRowNumber(numValue.intValue()-1);
		}
		catch (Exception e) {}
	    }

	    // Without grid navigation, the table stays on row 0.
	    if(this.gridNavigation)
		TLSModel.setSelectionInterval(pos, pos);
	    else
		TLSModel.setSelectionInterval(0, 0);

	    ((DataItemAddition)positionInput).cleanUp();
	    followPos = true;
	}
    }


    /**
     * Does nothing without a bound item. With emptyMeansNull, "" is written as null. notify is
     * cleared so the item's change event does not rewrite the document the user is editing.
     */
    protected void setValue(Object value) {
    	if (input != null) {
      		if(value != null && value.equals("") && emptyMeansNull)
	    		value = null;

      		notify = false;
      		((MutableImmediateAccess) input).setValue(new NewValue(value));
      		notify = true;
    	}
  }

  /**
   * The event has this model as its source, so notifyDataItemChanged takes the branch that
   * refreshes all registered listeners.
   */
  public void updateComponent() {
    try{
	notifyDataItemChanged(new DataItemChangedEvent(DataItemChangedEvent.DATA_VALUE_CHANGE, this));
    }catch (Exception e){
	System.out.println("updateDocument error");
    }
  }

  /**
   * Chooses the commit by component type. A JTable commits nothing here, because its cell edits
   * already go through setValueAt.
   */
  public void commit() {
        if (Component instanceof JTextComponent)
			commitText();
        if (Component instanceof JList)
	  		commitList();
        if (Component instanceof JComboBox)
	  		commitCombo();
        if (Component instanceof AbstractButton)
	  		commitButton();
        if (Component instanceof JTable)
	  		commitTable();
  }

  /**
   * Writes the whole document text.
   */
  public void commitText() {
    try {
      		if (notify)
        		setValue(getText(0, getLength()));
    }catch (BadLocationException e){}
  }

  /**
   * Writes column 0 of the lowest selected row, and nothing while no row is selected.
   */
  public void commitList() {
    	if (notify && DLSModel.getMinSelectionIndex() != -1)
        	setValue(getElementRealAt(DLSModel.getMinSelectionIndex(), 0));
  }

  /**
   * Writes column 0 of the selected row, and nothing while selected is -1.
   */
  public void commitCombo() {
    if (selected != -1) {
      	if (notify)
			setValue(getElementRealAt(selected, 0));
    }
  }

  /**
   * In string mode the configured true or false string is written; otherwise a Boolean of the
   * checked state is written.
   */
  public void commitButton() {
    if (UseAString) {
      if (notify) {
		if (DBModel.isSelected())
		  setValue(BooleanTrueString);
		else if (!DBModel.isSelected())
		  setValue(BooleanFalseString);
      }
    } else if (!UseAString) {
	setValue(new Boolean(DBModel.isSelected()));
    }
  }
  public void commitTable() {
  }

  public void setEmptyMeansNull(boolean b) {
      emptyMeansNull = b;
  }

    public boolean getEmptyMeansNull() {
    	return emptyMeansNull;
    }

    /**
     * false keeps the table selection on row 0 and stops valueChanged from writing positions.
     */
    public void enableGridNavigation(boolean enable) {
        gridNavigation = enable;
    }


    /**
     * Writes the 1-based row number back to the position item; for example, selected table row 2
     * writes Integer 3. Nothing is written while an incoming position is being applied, while
     * nothing is selected, or when grid navigation is off.
     */
    public void valueChanged(ListSelectionEvent e) {
	if( TLSModel.getLeadSelectionIndex() >= 0 && followPos && gridNavigation)
	    ((MutableImmediateAccess)positionInput).setValue(new NewValue(new Integer
									  (getRealRowNumber(TLSModel.getLeadSelectionIndex()) + 1)));
    }

    /**
     * Utility method for getting the Design Time Data Setting.
     */

    public static int getDesignTimeDataSetting() {

	// Calls getDesignTimeSetting on a new ObjectFinder instance loaded by name. Any failure prints
	// the exception and returns 0, which is SHOW_NOTHING_AT_DESIGN_TIME.
	int ret = SHOW_NOTHING_AT_DESIGN_TIME;
	try{

	    Class objFinderClass = Class.forName("symantec.itools.db.beans.util.ObjectFinder");

	    Object objFinder = objFinderClass.newInstance();

	    Method method = objFinderClass.getMethod("getDesignTimeSetting", null);

	    Object retValue = method.invoke(objFinder, null);

	    ret = ((Integer)retValue).intValue();
	}
	catch (Exception ex)
	{
	    System.err.println(ex);
	    ex.printStackTrace();
	}
	return ret;
    }

    /**
     * When no sample data is wanted, only a table is touched, and it gets a header-only model.
     * Masked and currency fields get formatted sample text directly and are emptied if formatting
     * throws. Every other control gets a cached sample model.
     */
    protected void designTimeSetup() {

	if (!isDTDataToBeObtained()) {
	    if (Component instanceof JTable) {
		designTimeTableSetupHeadersOnly();
		((JTable)Component).setModel(designTimeTableModel);
	    }
	    return;
	}
	if (Component instanceof JTextComponent) {
	    if (Component instanceof JMaskedTextField) {
		Object sampleValue = getAValueForTheColumn();

		if (sampleValue != null) {
		    try {
			((JMaskedTextField) Component).setMaskedText(sampleValue.toString());
		    }
		    catch (Exception e) {
			((JMaskedTextField) Component).setMaskedText("");
		    }
		}
	    } else if (Component instanceof JCurrencyTextField) {
		Object sampleValue = getAValueForTheColumn();
		if (sampleValue != null) {
		    try {
			((JCurrencyTextField) Component).setFormattedText(sampleValue.toString());
		    }
		    catch (Exception e) {
			((JCurrencyTextField) Component).setFormattedText("");
		    }

		}
	    }  else {
		designTimeDocSetup();
		((JTextComponent) Component).setDocument(designTimeDoc);
	    }
	}
	else if (Component instanceof JList) {
	    designTimeListSetup();
	    ((JList) Component).setModel(designTimeComboBoxModel);
	}
	else if (Component instanceof JComboBox) {
	    designTimeListSetup();
	    ((JComboBox) Component).setModel(designTimeComboBoxModel);
	}
	else if (Component instanceof JTable) {
	    designTimeTableSetup();
	    ((JTable)Component).setModel(designTimeTableModel);
	}     
	else if (Component instanceof JLabel) {
	    designTimeLabelSetup();
	}
	else if (Component instanceof AbstractButton) {
	    designTimeButtonSetup();
	    ((AbstractButton) Component).setModel(designTimeButtonModel);
	}

    }

    /**
     * depending on the design time data setting, wether the design time data is to be obtained is returned.
     */
    protected boolean isDTDataToBeObtained() {
	// Setting 0 gives false at once. Otherwise ObjectFinder.isDesignTimeDataNecessary decides, and
	// a failed call leaves the result true.
	boolean ret = true;

	if (getDesignTimeDataSetting() == BindingModel.SHOW_NOTHING_AT_DESIGN_TIME)
	    ret = false;
	else {
	    try{

		Class objFinderClass = Class.forName("symantec.itools.db.beans.util.ObjectFinder");

		Object objFinder = objFinderClass.newInstance();

		Method method = objFinderClass.getMethod("isDesignTimeDataNecessary", null);

		Object retValue = method.invoke(objFinder, null);

		ret = (((Boolean)retValue).booleanValue());
	    }
	    catch (Exception ex)
	    {
		System.err.println(ex);
		ex.printStackTrace();


	    }
	}
	return ret;
    }


    /**
     * Built once per binding. One column vector of samples is fetched for each comma-separated
     * lookup field of the binding's table, and a model with no lookup binding stays empty.
     */
    protected void designTimeTableSetup() {
	if (designTimeTableModel != null)
	    return;

	designTimeTableModel = new CustomStringTableModel(this);

	if (lookupBinding == null || lookupBinding.length() <= 0)
	    return;

	Name lookupBindingName = new Name(lookupBinding);
	String headers = lookupBindingName.getFieldName();

	StringTokenizer st = new StringTokenizer(headers, ",");
	String queryNavAlias = lookupBindingName.getTableName();
	Vector columnData;
	Vector dataVector = new Vector();

	while (st.hasMoreTokens()) {
	    String fieldName = st.nextToken();

	    columnData = getDesignTimeDataForColumn(queryNavAlias, fieldName);

	    dataVector.addElement(columnData);
	}
	setDataInStringTableModel(dataVector, headers);
    }

    /**
     * Turns the column vectors into '^'-joined row strings and pads short columns with " ". For
     * example, columns {a,b} and {x} give the rows "a^x" and "b^ ". An empty vector leaves the
     * model without rows or headers.
     */
    private void setDataInStringTableModel(Vector dataVector, String headers) {
	Vector columnData;

	int colSize =  dataVector.size();
	
	if (colSize > 0) {
		int rowSize =  ((Vector) dataVector.elementAt(0)).size();

		for (int colIndex = 1; colIndex < colSize; colIndex++)
		    rowSize = Math.max(rowSize,  ((Vector) dataVector.elementAt(colIndex)).size());

		String elem;
	    	String dataRows[];

		dataRows = new String[rowSize];
		for (int rowIndex = 0; rowIndex < rowSize; rowIndex++) {
		    StringBuffer rowBuff = new StringBuffer();

		    for (int colIndex = 0;  colIndex < colSize; colIndex++) {
			columnData = (Vector) dataVector.elementAt(colIndex);
			elem = " ";
			if(rowIndex < columnData.size())
				elem = columnData.elementAt(rowIndex).toString();
			if (colIndex > 0)
			    rowBuff.append(SEP_STRING);
			rowBuff.append(elem);
		    }
		    dataRows[rowIndex] = rowBuff.toString();
		}
		
		designTimeTableModel.setItems(dataRows, SEP_STRING);
		designTimeTableModel.setColumnHeaders(headers);
		
	    }         
    }

    /**
     * Sets only the column headers, taken from the lookup binding's field list, with no data.
     */
    protected void designTimeTableSetupHeadersOnly() {
	if (designTimeTableModel != null)
	    return;

	if (lookupBinding == null || lookupBinding.length() <= 0)
	    return;

	designTimeTableModel = new CustomStringTableModel(this);
	Name lookupBindingName = new Name(lookupBinding);
	String headers = lookupBindingName.getFieldName();

	designTimeTableModel.setColumnHeaders(headers);

    }

    /**
     * Created once per binding. Without a sample value the document stays empty.
     */
    protected void designTimeDocSetup() {

	if (designTimeDoc != null)
	    return;

	designTimeDoc = new PlainDocument();
	Object sampleValue = getAValueForTheColumn();

	if (sampleValue == null)
	    return;

	try {
	    designTimeDoc.remove(0, designTimeDoc.getLength());
	    designTimeDoc.insertString(0, sampleValue.toString(), new SimpleAttributeSet());
	} catch (BadLocationException e) {
	    System.out.println("error in designTimeDocSetup()");
	}
    }

    /**
     * Only the last comma-separated lookup field is shown; for example, "Id,Name" shows Name
     * samples, or "<Name>" unless the setting is SHOW_DATA_AT_DESIGN_TIME. The first item is
     * preselected.
     */
    protected void designTimeListSetup() {
	if (designTimeComboBoxModel != null)
	    return;

	designTimeComboBoxModel = new StringComboBoxModel();
	Vector columnData = new Vector();

	if (lookupBinding == null || lookupBinding.length() <= 0)
	    return;

	Name lookupName = new Name(lookupBinding);
	String queryNavAlias = lookupName.getTableName(); 
	String fieldNames = lookupName.getFieldName(); 

	int pos = fieldNames.lastIndexOf(",") + 1;
	String fieldName = fieldNames.substring(pos); 

	if (BindingModel.getDesignTimeDataSetting() == BindingModel.SHOW_DATA_AT_DESIGN_TIME)
	    columnData = getDesignTimeDataForColumn(queryNavAlias, fieldName);
	else
	    columnData.addElement("<" + fieldName + ">");

	String items[] = new String[columnData.size()];
	columnData.copyInto(items);

	designTimeComboBoxModel.setItems(items);
	if (items.length > 0)
	    designTimeComboBoxModel.setSelectedItem(items[0]);		     
    }

    /**
     * A Boolean sample sets the checked state directly; any other value is checked only when its
     * text equals BooleanTrueString.
     */
    protected void designTimeButtonSetup() {

	if (designTimeButtonModel != null)
	    return;

	designTimeButtonModel = new DefaultButtonModel(); 
	Object sampleValue = getAValueForTheColumn();

	if (sampleValue == null)
	    return;

	if (sampleValue instanceof Boolean)
	    designTimeButtonModel.setSelected(((Boolean) sampleValue).booleanValue());
	else
	    designTimeButtonModel.setSelected(sampleValue.toString().equals(BooleanTrueString));
    }

    /**
     * Skipped once designTimeDoc exists. A byte array sample is shown as BINARY_DATA rather than
     * as its text.
     */
    protected void designTimeLabelSetup() {
	if (designTimeDoc != null)
	    return;

	Object sampleValue  = getAValueForTheColumn();
	if (sampleValue == null)
	    return;
	if (sampleValue instanceof byte[])
	    ((JLabel)Component).setText(BINARY_DATA);
	else
	    ((JLabel)Component).setText(sampleValue.toString());
    }

    /**
     * Unbound gives NOT_DATABOUND. With SHOW_DATA_AT_DESIGN_TIME the first sample is used;
     * otherwise, or when that sample is empty, the result is "<field>", for example "<Price>".
     */
    protected Object getAValueForTheColumn() {

	Object sampleValue = "";
	if (dataBinding == null || dataBinding.equals("")) {
	    sampleValue = NOT_DATABOUND;
	    return sampleValue;
	}

	Name bindingName = new Name(dataBinding); 
	String queryNavAlias = bindingName.getTableName();

	if (BindingModel.getDesignTimeDataSetting() == BindingModel.SHOW_DATA_AT_DESIGN_TIME) {
	    String fieldName = bindingName.getFieldName(); 
	    Vector columnData = getDesignTimeDataForColumn(queryNavAlias, fieldName);
	    sampleValue = columnData.elementAt(0);
	}

	if (sampleValue == null || sampleValue.equals(""))
	    sampleValue = "<" + bindingName.getFieldName() + ">";

	return sampleValue;
    }

    /*
     * Drops the cached design time models so that they are rebuilt;
     * called when the binding or lookupBinding changes.
     * @see setDataBinding
     * @see setLookupBinding
     */
    protected void initializeDesignTimeModels() {
	designTimeTableModel = null;
	designTimeDoc = null;
	designTimeComboBoxModel = null;
	designTimeButtonModel = null;
    }


    /**
     * Calls getDesignTimeData(String, Integer) reflectively with the alias and DESIGN_TIME_ROWS.
     * Any failure, or a null result, gives an empty table, so callers never get null.
     */
    protected Hashtable getDesignTimeData(String queryNavAlias) {
	Hashtable designTimeData = new Hashtable();
	try{

	    Class objFinderClass = Class.forName("symantec.itools.db.beans.util.ObjectFinder");

	    Object objFinder = objFinderClass.newInstance();

	    Class parameterTypes[] = new Class[2];

	        parameterTypes[0] = String.class;
		parameterTypes[1] = Integer.class;
 
	     Method method = objFinderClass.getMethod("getDesignTimeData", parameterTypes);

            Object arguments[] = new Object[2];
            arguments[0] = queryNavAlias;
	    arguments[1] = new Integer(BindingModel.DESIGN_TIME_ROWS);

	    designTimeData = (Hashtable) (method.invoke(objFinder, arguments));
	}
	catch (Exception ex)
	{
	    designTimeData = new Hashtable();

	    System.err.println(ex);
	    ex.printStackTrace();
	}
	if (designTimeData == null)
	    designTimeData = new Hashtable();

	return designTimeData;
    }


    /**
     * An empty alias gives a fresh empty table that is not cached. Failed fetches are cached as
     * empty tables, so they are not fetched again.
     */
    protected Hashtable getDesignTimeDataForQueryNav(String queryNavAliasName) {
	Hashtable designTimeData = new Hashtable();

	if (queryNavAliasName == null || queryNavAliasName.equals(""))
	    return designTimeData;

	if (!designTimeDataCache.containsKey(queryNavAliasName)) {
	    Hashtable cache = getDesignTimeData(queryNavAliasName);

	    if (cache == null)
		cache = new Hashtable();
	    designTimeDataCache.put(queryNavAliasName, cache);
	}
	designTimeData = (Hashtable) designTimeDataCache.get(queryNavAliasName);
	return designTimeData;

    }


    /**
     * Always returns a non-empty vector: [""] for a missing alias or field, "<field>" for
     * special-feature columns, for the field-name setting, or when no samples exist, and otherwise
     * the cached vector itself.
     */
    protected Vector getDesignTimeDataForColumn(String queryNavAliasName, String fieldName) {
	Vector columnData = new Vector();
	if (queryNavAliasName == null || queryNavAliasName.length() == 0 || fieldName == null || fieldName.length() == 0) {
	    columnData.addElement("");
	    return columnData;
	} else {
	    if (isColumnSpecialFeature(fieldName) || (BindingModel.getDesignTimeDataSetting() == BindingModel.SHOW_FIELDNAME_AT_DESIGN_TIME))
		columnData.addElement("<" + fieldName + ">");
	    else {
		Hashtable designTimeData = new Hashtable();
		if (!designTimeDataCache.containsKey(queryNavAliasName)) {
		    Hashtable cache = getDesignTimeData(queryNavAliasName);
		    if (cache == null)
			cache = new Hashtable();
		    designTimeDataCache.put(queryNavAliasName, cache);
		}
		designTimeData = (Hashtable) designTimeDataCache.get(queryNavAliasName);

		if (!designTimeData.containsKey(fieldName)) {
		    Hashtable cache = getDesignTimeData(queryNavAliasName);
		    if (cache == null)
			cache = new Hashtable();
		    designTimeDataCache.put(queryNavAliasName, cache);
		    designTimeData = cache;
		}
		columnData = (Vector) designTimeData.get(fieldName);

		if (columnData == null || columnData.size() == 0) {
		    columnData = new Vector();
		    columnData.addElement("<" + fieldName + ">");
		}		
	    }
	}	
	return columnData;
    }

    /**
     * Exact, case-sensitive match against QueryNavigator.AVAILABLE_SPECIAL_FEATURES.
     */
    protected boolean isColumnSpecialFeature(String name) {
	boolean specFeature = false;
	String arrSpecFeatures[] = QueryNavigator.AVAILABLE_SPECIAL_FEATURES;
	for (int i = 0; i < arrSpecFeatures.length; i++) {
	    if (arrSpecFeatures[i].equals(name)) {
		specFeature = true;
		break;
	    }
	}
	return specFeature;
    }

    /**
     * One handler implements every listener interface, so each callback commits only when its
     * event is the one configured in TriggeringEvent.
     */
    class EventHandler implements ActionListener, FocusListener, ItemListener, MouseListener, KeyListener {
    	public void actionPerformed(ActionEvent e) {
      		if (TriggeringEvent == actionPerformed)
        		commit();
    	}
    	public void focusGained(FocusEvent e) {
      		if (TriggeringEvent == focusGained)
        		commit();
    	}
    	public void focusLost(FocusEvent e) {
            if (TriggeringEvent == focusLost) {
                // The currency field handles the focus loss first, before commit reads its
                // document.
                if(Component instanceof JCurrencyTextField)
                	((JCurrencyTextField) Component).lostFocus(e);

                commit();
            }
    	}
    	public void itemStateChanged(ItemEvent e) {
      		if (TriggeringEvent == itemStateChanged)
        		commit();
    	}
    	public void mouseClicked(MouseEvent e) {
     		if (TriggeringEvent == mouseClicked)
        		commit();
    	}
    	public void mouseEntered(MouseEvent e) {
      		if (TriggeringEvent == mouseEntered)
       			commit();
    	}
    	public void mouseExited(MouseEvent e) {
      		if (TriggeringEvent == mouseExited)
        		commit();
    	}
    	public void mousePressed(MouseEvent e) {
      		if (TriggeringEvent == mousePressed)
        		commit();
    	}
    	public void mouseReleased(MouseEvent e) {
      		if (TriggeringEvent == mouseReleased)
        		commit();
    	}
    	public void keyPressed(KeyEvent e) {
      		if (TriggeringEvent == keyPressed)
        		commit();
    	}
    	public void keyReleased(KeyEvent e) {
      		if (TriggeringEvent == keyReleased)
        		commit();
    	}
    	public void keyTyped(KeyEvent e) {
      		if (TriggeringEvent == keyTyped)
        		commit();
    	}
  }

  /**
   * A DefaultTableModel that keeps its owner, logs each listener registration, and can signal a
   * full change through updateDesignTimeData.
   */
  protected static class DesignTimeDataTableModel extends DefaultTableModel
  {
      private BindingModel owner;

      DesignTimeDataTableModel(BindingModel owner) {
	  super();

	  this.owner = owner;
      }

      void updateDesignTimeData()
      {
	  fireTableChanged(null);
      }


      public void addTableModelListener(TableModelListener l)
      {
	  System.out.println("addTableModelListener called for listener: " + l);
	  super.addTableModelListener(l);
      }
  }

  /**
   * A sample table model that shows a null cell instead of throwing when the row strings and the
   * headers do not line up, and prints the resource message once per model.
   */
  protected static class CustomStringTableModel extends StringTableModel {
      private BindingModel owner;
      boolean messageAlreadyShown;
      
      public Object getValueAt(int row, int column) {
	  Object obj = null; 
         	     
	  try {
	      obj = super.getValueAt(row, column);
	  }
	  catch (Exception e){
	      if (!messageAlreadyShown) {
		  System.out.println(MyResource.getString("BindingModel_SyncMessage"));
		  messageAlreadyShown = true;
	      }
	  }
	  return obj;
      }

      /**
       * Resets the inherited colCount to the number of comma-separated headers, so the column
       * count follows the headers rather than the data.
       */
      public void setColumnHeaders(String headers)
      {
	  super.setColumnHeaders(headers);
	  StringTokenizer st = new StringTokenizer(headers, ",");
	  colCount =  st.countTokens();      	      
      }

      protected CustomStringTableModel(BindingModel owner) {
	  super();

	  this.owner = owner;
	  messageAlreadyShown = false; 
      }      
  }


}
