/*
 * Event handed to TriggerUIListener implementations, carrying in public fields the affected row
 * and a type code matching the constants below.
 */
package symantec.itools.db.beans.binding;

/**
 TriggerUIEvent is the event sent to registered TriggerUIListeners<br>
 This event will be sent when either the record set has changed (requiery) or
 when the record pointer has changed (movefirst,movenext, etc).
 
 */
 
public class TriggerUIEvent extends java.util.EventObject {

    /**
    Row at which this object is pointed at.
    */
	public int m_Row;
    
	/** Event type **/
	public int m_Type = RECORDSETCHANGED;


  /** Recordset changed **/
  public final static int RECORDSETCHANGED = 1 ;
  
  /** Record pointer moved **/
  public final static int RECORDNAVIGATION = 2 ;
  
  /** Record Deleted **/
  public final static int RECORDDELETED = 3 ;
  
  /** Record inserted **/
  public final static int RECORDINSERTED = 4 ;
  
  /** Record saved changes **/
  public final static int RECORDSAVEDALL = 5 ;
  
  /** Record Changed **/
  public final static int RECORDCHANGED = 6 ;
  
  /** 
      Force refresh of the UI.
  */
  public final static int FORCEREFRESH = 7 ;
    
    
    
    /**
    Constructs a TriggerUIEvent object by initializing its object to the specified source
    */
    public TriggerUIEvent(Object source)
    {
        // Leaves m_Row at 0 and m_Type at its default RECORDSETCHANGED; the three-argument form is
        // needed to report another row or kind of change.
        super(source);
    }
    
    /** Constructs a TriggerUIEvent object with supplied parameters */
    public TriggerUIEvent(Object source, int row, int type)
    {
      super(source);
      m_Row = row;
      // No check is made that type is one of the constants above.
      m_Type = type;
    }


}
