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

  public LoadProfile(String loadName)
  {
    strName = loadName;
    dictPercent = new Hashtable();
    dictBandwidth = new Hashtable();
  }

  public String getName()
  {
    return strName;
  }

  public int getPercentage(BusinessCase h)
  {
    Object obj = dictPercent.get(h);
    int iPercentage = 0;

    if (obj != null)
      iPercentage = ((Integer)obj).intValue();
    return iPercentage;
  }
  
  public int getBandwidth(BusinessCase h)
  {
    Object obj = dictBandwidth.get(h);
    int iBandWidth = 0;
    
    if (obj != null)
    {
      String strBandwidth = (String)obj;

      // set to high bandwidth
      if (strBandwidth.compareTo("Unlimited") == 0)
        iBandWidth = -1;
      else
        iBandWidth = (new Integer((String)obj)).intValue();
    }
    
    return iBandWidth;
  }

  public String getBandwidthString(BusinessCase h)
  {
    Object obj = dictBandwidth.get(h);
    String strBandwidth = "Unlimited";
    
    if (obj != null)
      strBandwidth = (String)obj;
    
    return strBandwidth;
  }

  
  public synchronized void setPercentage(BusinessCase h, Integer val)
  {
    // observers
    dictPercent.put(h, val);
    setChanged();
    notifyObservers();
  }
  
  public synchronized void setBandwidth(BusinessCase h, String strBandwidth)
  {
    // observers
    dictBandwidth.put(h, strBandwidth);
    setChanged();
    notifyObservers();
  }

  
  public int getTotalPercentage()
  {
    int iTotal = 0;
    
    for (Enumeration e = dictPercent.elements() ; e.hasMoreElements() ;) {
      iTotal += ((Integer)e.nextElement()).intValue();
    }
    return iTotal;
  }

  public synchronized void setNamePercentage(String strName, Vector vec, Integer newPercentage, String strBandwidth)
  {
    for (Enumeration e = vec.elements() ; e.hasMoreElements() ;) {
      BusinessCase h = (BusinessCase)e.nextElement();
      
      // find the Case
      if (!Objects.equals(h.getName(), strName))
        continue;
      
      setPercentage(h, newPercentage);
      setBandwidth(h, strBandwidth);
      break;
    }

    return ;
    
  }

  public int size()
  {
    return dictPercent.size();
  }

  public void remove(BusinessCase h)
  {
    dictPercent.remove(h);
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
