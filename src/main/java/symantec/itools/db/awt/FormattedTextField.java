/*
 * Lets a masked text field be bound to a database column through a ProjectionBeanHelper, which
 * each constructor creates and registers as a listener. Binding, projection, blank-handling and
 * empty-means-null settings are passed on to that helper. The field offers its text as its data
 * through setData and getData. setTriggeringEvent chooses the one AWT event that makes the helper
 * commit, and setDynamicUpdate switches between key and focus triggering. The decimal scale comes
 * from the last mask given to setMask.
 */
package symantec.itools.db.awt;

import java.util.StringTokenizer;

import symantec.itools.db.beans.binding.Name;
import symantec.itools.db.pro.RelationView;

public class FormattedTextField extends symantec.itools.awt.FormattedTextField implements ProjectionBean { 
	private String m_Mask = "";
	private int m_Scale;
	private boolean m_isMaskSet = false; //set once a mask has been applied through setMask()
	private ProjectionBeanHelper m_Helper;
	/**
	 * Holds one of Focus_Event, Key_Event or Text_Event; setTriggeringEvent treats any other value
	 * as focus triggering.
	 */
	protected int TriggeringEvent = Focus_Event;
	protected boolean m_DynamicUpdate = false;
	
	public static final int Focus_Event  = 0;
	public static final int Key_Event    = 1;
	public static final int Text_Event   = 2;
	 
	public static final int Default  = 0;
	public static final int Null     = 1;
	public static final int Blank    = 2;
	
	
  public FormattedTextField() {
    this("", 256);
  }

  public FormattedTextField(int cols) {
    this("", cols);
  }
 
  public FormattedTextField(String text) {
    this(text, 256);
  }

  public FormattedTextField(String text, int cols) {
    super(text, cols);
    m_Helper = new ProjectionBeanHelper(this);
    addFocusListener(m_Helper);
    // setTriggeringEvent first removes the focus listener added just above, so the helper ends up
    // registered only once.
    setTriggeringEvent(Focus_Event);
  }
  
  /**
    * Reapplies a previously set mask every time the peer is
    * reconstructed.
   */
  public void addNotify() { 
	 super.addNotify();
	 if (m_isMaskSet)
		 setMask(getMask()); 
  }
  
  
  public void setMask(String mask) { 
	// getScale takes the same lock, so it never sees m_isMaskSet as true alongside an older
	// m_Mask.
	synchronized(this) {
	    super.setMask(mask);  
	    m_Mask = new String(mask);
	    m_Scale = getMaskScale(m_Mask);     
	    m_isMaskSet = true;
	}
  }
   
  public void setEditable(boolean value) {
    m_Helper.setBinderDeterminesReadOnly(value);
    // setReadOnly goes straight to the superclass setEditable, so this override is not entered a
    // second time.
    setReadOnly(!value);
  }  
  
  /*
   * getMaskScale(String Mask) : 
   * Pretty basic parsing routine to extract the Right Of Decimal
   * precision from the mask String  
  */

  int getMaskScale(String mask) {
	  int scale = 0;
	  String fraction = "";
	  int decimalCount = -1;
	  
	  if (!mask.equals("")) {
	      // The tokenizer starts with whitespace delimiters, but the first nextToken(".") switches
	      // them to a period for the rest of the loop. For "#,##0.00" the loop yields "#,##0" then
	      // "00", leaving decimalCount at 1 and a scale of 2. A mask with no period or with two
	      // periods gives 0.
	      StringTokenizer st = new StringTokenizer(mask);
		  while (st.hasMoreElements()) {
			 decimalCount++;
			 fraction = st.nextToken(".");
		  }
		  
		  if (decimalCount == 1)
		      scale = fraction.length();
		  
		  return scale;
	  }
	     
	  return scale; 
  }
	  
    
  public void setBinding(RelationView relView, String projection) {
    m_Helper.setBinding(relView, projection);
  }
  
  public String getProjection() {
    return m_Helper.getProjection();
  }

  public void setProjection(String projection) {
    m_Helper.setProjection(projection);
  }
  
  public RelationView getRelationView() {
    return m_Helper.getRelationView();
  }

  public void setRelationView(RelationView rv) {
    m_Helper.setRelationView(rv);
  }
  
  public void setTreatBlankAs(int value) {
    m_Helper.setTreatBlankAs(value);
  } 
 
  public boolean getDynamicUpdate() {
      return m_DynamicUpdate;
  }
  
  public void setDynamicUpdate(boolean value) {
	  if (value)
		  setTriggeringEvent(Key_Event);
	  
	  if (!value)
		  setTriggeringEvent(Focus_Event);
	 
	  
      m_DynamicUpdate = value;
  }
   
  public void setReadOnly(boolean value) {
    super.setEditable(!value);
  }
  
  /**
   * A null value clears the field to empty text; any other value is shown through its toString.
   */
  public void setData(Object value) {
    if(value != null)  {
    String text = value.toString(); 
    setText(text);
    }
    else
        setText("");
  }
  
  public Object getData() {
    return getText();
  }
  
  public boolean isTextBased() {
    return true;
  }

  public int getScale() {
	int scale = 0; 
	synchronized(this) {
      // Before any mask has been set, the scale is 0.
      if (m_isMaskSet)
         scale = getMaskScale(m_Mask);
	}
    return scale;
  }
  
  public void registerListeners() {
	
  }
  
  // Introspection methods

  public void setDataBinding(String name) {
      m_Helper.setDataBinding(new Name(name));
  }
  
  public String getDataBinding() {
      return m_Helper.getDataBinding().getFullName();
  }
  
  void removeAllListeners(){
	  removeFocusListener(m_Helper);
	  removeActionListener(m_Helper);
	  removeTextListener(m_Helper);
	  removeKeyListener(m_Helper);
  }
  
  public void setTriggeringEvent(int event) {
	  TriggeringEvent = event;
	  
	  // All four listener kinds are removed first, so only the one matching event stays
	  // registered.
	  removeAllListeners();
	  
	  switch (event) {
	    case Key_Event:  
	    	 addKeyListener(m_Helper);
	    	 break;
	    case Text_Event:  
	    	 addTextListener(m_Helper);
	    	 break;
	    default:
	    	 addFocusListener(m_Helper);
	  }
  }
  
  public int getTriggeringEvent(){
      return TriggeringEvent;
  }
   
  public void setEmptyMeansNull(boolean propertyValue) {
	  m_Helper.setEmptyMeansNull(propertyValue);
  }
  
  public boolean getEmptyMeansNull(){
      return m_Helper.getEmptyMeansNull();
  }
}
