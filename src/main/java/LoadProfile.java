/*
 * Keeps a percentage and a bandwidth string for each business case in one named load profile, in
 * two hashtables keyed by the case. Changes go through synchronized setters that notify observers.
 * size, getCases and remove use only the percentage table, so remove leaves the bandwidth entry in
 * place.
 */
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Observable;
import java.util.Vector;

//
// model for play list
//
public class LoadProfile extends Observable implements Serializable
{

  public LoadProfile(String profileName)
  {
    strName = profileName;
    dictPercent = new Hashtable();
    dictBandwidth = new Hashtable();
  }

  public String getName()
  {
    return strName;
  }

  public int getPercentage(BusinessCase bc)
  {
    Object obj = dictPercent.get(bc);
    int iPercentage = 0;

    if (obj != null)
      iPercentage = ((Integer)obj).intValue();
    return iPercentage;
  }
  
  public int getBandwidth(BusinessCase bc)
  {
    Object obj = dictBandwidth.get(bc);
    int iBandWidth = 0;
    
    if (obj != null)
    {
      // Bandwidth is stored as text: Unlimited maps to -1, other text is parsed as a number, and a
      // missing entry gives 0, while getBandwidthString reports a missing entry as Unlimited.
      String strBandwidth = (String)obj;

      // set to high bandwidth
      if (strBandwidth.compareTo("Unlimited") == 0)
        iBandWidth = -1;
      else
        iBandWidth = Integer.parseInt(strBandwidth);
    }
    
    return iBandWidth;
  }

  public String getBandwidthString(BusinessCase bc)
  {
    Object obj = dictBandwidth.get(bc);
    String strBandwidth = "Unlimited";
    
    if (obj != null)
      strBandwidth = (String)obj;
    
    return strBandwidth;
  }

  
  /**
   * A null value makes Hashtable.put throw before observers are told.
   */
  public synchronized void setPercentage(BusinessCase bc, Integer val)
  {
    // observers
    dictPercent.put(bc, val);
    setChanged();
    notifyObservers();
  }
  
  public synchronized void setBandwidth(BusinessCase bc, String strBandwidth)
  {
    // observers
    dictBandwidth.put(bc, strBandwidth);
    setChanged();
    notifyObservers();
  }

  
  /**
   * Sums every stored percentage, e.g. 30 and 45 give 75; nothing here caps it at 100.
   */
  public int getTotalPercentage()
  {
    int iTotal = 0;
    
    for (Enumeration e = dictPercent.elements() ; e.hasMoreElements() ;) {
      iTotal += ((Integer)e.nextElement()).intValue();
    }
    return iTotal;
  }

  public synchronized void setNamePercentage(String strName, Vector vecCases, Integer newPercentage, String strBandwidth)
  {
    // Updates only the first case whose name equals strName, with null matching null, and notifies
    // observers twice. If no case matches, nothing changes and no one is notified.
    for (Enumeration e = vecCases.elements() ; e.hasMoreElements() ;) {
      BusinessCase bc = (BusinessCase)e.nextElement();
      
      // find the Case
      if (!Objects.equals(bc.getName(), strName))
        continue;
      
      setPercentage(bc, newPercentage);
      setBandwidth(bc, strBandwidth);
      break;
    }

    return ;
    
  }

  public int size()
  {
    return dictPercent.size();
  }

  public void remove(BusinessCase bc)
  {
    dictPercent.remove(bc);
  }
  
  public Enumeration getCases()
  {
    return dictPercent.keys();
  }
  
  static final long serialVersionUID = -1559982846500746328L;

  // business cases
  private Hashtable dictPercent;

  // bandwidth
  private Hashtable dictBandwidth;
  
  // saved
  private String strName;
  
  private int    iPercent;
  
};
