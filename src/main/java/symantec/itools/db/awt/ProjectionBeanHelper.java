/*
 * Connects a ProjectionBean to a Mediator, which moves values between the bean and a named data
 * binding. The constructor points the mediator at the bean and gives it the bean's getData and
 * setData method names. setBinding then builds the binding name from the relation view's name and
 * the projection name. Each listener callback here (focus lost, key released, action, item change,
 * text change) only calls m_Mediator.commit(), so the listener the bean registers decides when
 * input is committed. init stores the binder and sets the bean's read-only state from it, while
 * blank handling goes straight to the mediator.
 */
package symantec.itools.db.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.sql.SQLException;

import symantec.itools.db.beans.binding.Mediator;
import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.pro.ProjBinder;
import symantec.itools.db.pro.ProjLink;
import symantec.itools.db.pro.RelationView;

public class ProjectionBeanHelper extends KeyAdapter implements ProjLink, 
										ActionListener, 
										FocusListener, 
										ItemListener, 
										TextListener {
	
	private ProjBinder m_ProjBinder;
	private int m_ColumnType;
	private boolean m_IsBound = false;
	private boolean m_DynamicUpdate = true;
	private boolean m_BinderDetermines = true;
	private Object m_BinderData;
	private Object m_ScreenData;

	private RelationView m_RelationView;
	private String m_ProjectionName = "";
	private ProjectionBean m_ProjectionBean;
	/**
	 * These are the method signatures the mediator is given for reading the bean's value and
	 * writing to it.
	 */
	private String[] m_GetMethods    = {"getData()"};
	private String[] m_SetMethods    = {"setData(Value)"};

	public static final int Action_Event = 0;
	public static final int Focus_Event  = 1;
	public static final int Key_Event    = 2;
	public static final int Item_Event   = 5;
	public static final int Text_Event   = 4;
	public static final String BLANK = "Blank";
	public static final String NULL = "Null";
	public static final String DEFAULT = "Default";
 
    public Mediator m_Mediator;
    
	ProjectionBeanHelper(ProjectionBean bean) {
		m_ScreenData = new String();
		m_BinderData = new String();
		m_ProjectionBean = bean;
        m_Mediator = new Mediator();
        m_Mediator.setOutput(m_ProjectionBean);
        m_Mediator.setSetMethods(m_SetMethods);
        m_Mediator.setGetMethods(m_GetMethods);	
	}
	
	public void init(ProjBinder binder) {
		synchronized(this) {
			m_IsBound = true;
			m_ProjBinder = binder;
			// a field made read-only by setEditable(false) stays so
			if (m_BinderDetermines)
				setReadOnly(binder);
		}
	}
	
	public boolean notifySetData(ProjBinder binder) throws SQLException {
		return false;
	}
	
	public void notifyDataChange(ProjBinder binder) {	
	}
	
	public void notifyDataChange() {
       // Hands the mediator's current binding name back to it, so the same binding is applied
       // again.
       this.setDataBinding(this.getDataBinding());
	}
	
	/*
	 * raiseException : 
	 * message output helper routine
	 */	
	void raiseException(Exception ex) {
		System.out.println("Exception class [" + ex.getClass().getName() + "]");
		System.out.println("Exception message [" + ex.getMessage() + "]");
		Thread.dumpStack();	
	}
	
	/*
	 * setReadOnly(ProjBinder binder):
	 * Sets m_ProjectionBean's readOnly state by querying the Binder
	 */
	 void setReadOnly(ProjBinder binder) {
		// Defaults to read-only: a null binder, or an exception from isWritable, leaves isWritable
		// false.
		boolean isWritable = false;
		try {
			if (binder != null)
				isWritable = binder.isWritable();
		} 
		catch (Exception ex) {
      		raiseException(ex);		
		} 
		    
		m_ProjectionBean.setReadOnly(!isWritable);
	}
	
	/*
	 * notifyInputChanged() : 
	 * Called when the GUI input (View) changes;
	 * commits it through the mediator
	 */

	boolean notifyInputChanged(Object input) {
        m_Mediator.commit();
		return true;
	}
	
	/*
	 * setBinding() : 
	 * Recreates the binding to the database 
	 */	
	synchronized void setBinding(RelationView relView, String projection) {
		// Both fields are stored even when the method returns early, so a later setProjection or
		// setRelationView can complete the pair. The mediator is updated only once both are
		// non-null and the projection is non-empty.
		m_RelationView = relView;
		m_ProjectionName = projection;

		if ((m_RelationView == null) || (m_ProjectionName == null))
			return;
		
		if (m_ProjectionName.equals(""))
			return;
			
		try {
			  // If getName throws SQLException, it is reported through raiseException and the
			  // mediator is not given a new binding.
			  Name name = new Name(m_RelationView.getName(), m_ProjectionName);
	      m_Mediator.setDataBinding(name.getFullName());
		} catch (SQLException e) {
			raiseException(e);
		}
        
	}
    
    synchronized void setDataBinding(Name name) {
        m_Mediator.setDataBinding(name.getFullName());
    }
    
    synchronized Name getDataBinding() {
        return new Name(m_Mediator.getDataBinding());
    }
	
	synchronized void setBinderDeterminesReadOnly(boolean value) {
		m_BinderDetermines = value;
	}
	
	// value: Mediator.Default, Mediator.Null or Mediator.Blank
	synchronized void setTreatBlankAs(int value) {
		// Only Null turns empty-means-null on; Default and Blank both turn it off.
		m_Mediator.setEmptyMeansNull(value == Mediator.Null);
	} 
	
	synchronized void setTreatBlankAsString(String value) {
		// For example, "Null" turns empty-means-null on, while "Blank" or any string not recognised
		// ends with it off.
		if (value.equals(BLANK))
			setTreatBlankAs(Mediator.Blank);
		else
		if (value.equals(NULL))
		 	setTreatBlankAs(Mediator.Null);
		else
			setTreatBlankAs(Mediator.Default);
	}
	
	synchronized void setDynamicUpdate(boolean value) {
		m_DynamicUpdate = value;
	}
	
	synchronized boolean getDynamicUpdate() {
		return m_DynamicUpdate;
	}
	
	synchronized void setProjection(String value) {
		// Keeps the current relation view and rebinds it with the new projection name.
		setBinding(m_RelationView, value);
	}
	synchronized String getProjection() {
		return m_ProjectionName;
	}
	
	synchronized void setRelationView(RelationView value) {
		// Keeps the current projection name and rebinds it against the new view.
		setBinding(value, m_ProjectionName);
	}
	synchronized RelationView getRelationView() {
		return m_RelationView;
	}
	synchronized String getRelationViewName() {
		
		if (m_RelationView != null)
			try {
				return m_RelationView.getName();
			} catch (Exception ex) {
				raiseException(ex);
			}
				
		// Returns the string "null", not a null reference, when no view is set or getName throws.
		return "null";
	}
	
	synchronized ProjBinder getBinder() {
		return m_ProjBinder;
	}

	// FOCUS LISTENER INTERFACE
	
	public void focusGained(FocusEvent e) {
	}
	
	public void focusLost(FocusEvent e) {
		// A bean that triggers on focus commits once when focus leaves it; focusGained does
		// nothing.
		m_Mediator.commit();
		}
	
 	// KEY ADAPTER INTERFACE - need not implement all listener methods - inherit from KeyAdapter
 	
	public void keyReleased(KeyEvent e) {
		// Commits after every key release; FormattedTextField registers this listener when dynamic
		// update is on.
		m_Mediator.commit();
	}
	
	// ACTION LISTENER INTERFACE 
	
	public void actionPerformed(ActionEvent e) {
		m_Mediator.commit();
	}
		
	// ITEM LISTENER INTERFACE
	
	public void itemStateChanged(ItemEvent e) {
		m_Mediator.commit();
	}
	
	// TEXT LISTENER INTERFACE
	
    public void textValueChanged(TextEvent e) {
    	m_Mediator.commit();
    }
    
    // GETTERS AND SETTERS FOR PROPERTIES
    
    public Mediator getMediator() {
    	return m_Mediator;
    }  
    
    public void setEmptyMeansNull(boolean propertyValue) {
        m_Mediator.setEmptyMeansNull(propertyValue);
    }
    
    public boolean getEmptyMeansNull(){
        return m_Mediator.getEmptyMeansNull();
    }  
}
