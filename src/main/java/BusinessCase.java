/*
 * One named business case as an ordered list of HTTP commands, kept in a Vector. It is an
 * Observable that notifies its observers, passing itself, whenever a command is added and when
 * stop is called. Hit count, summed command duration and summed header size are all derived by
 * walking that list.
 */
import java.io.Serializable;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

// Class representing a single business case, e.g.
//	1. browse catalogue
//	2. get image
//	3. create order
//	4. enter credit card info
//	5. get confirmation
//
public class BusinessCase extends Observable implements Serializable {  
  static final long serialVersionUID = -6237470293053500404L;
  public Date dtStart;
  private Date dtStop;
  private Vector v;
  private String strName;
  	
  public long getStartTime() {
  if (dtStart==null) return 0;
  return dtStart.getTime();
  }
  
  public void stop() {
  	dtStop = new Date();
	setChanged();
	notifyObservers(this);
  }

  public void start(){
  	// The first start stamps the current time; later starts reuse the previous stop time, so
  	// consecutive runs chain end to start.
  	if (dtStart==null)
	  	dtStart = new Date();
	else
		dtStart = dtStop;
  }
  
  public BusinessCase(String strName) {
	this.strName = strName;
  	v = new Vector(256);
  }
  public void addCommand(HTTPCommand command) {   	
  	v.addElement(command);
	setChanged();
	notifyObservers(this);
  }
  
  /**
   * Returns the live list, so changes made through it skip the notification that addCommand sends.
   */
  public Vector getCommands() { return v; }
  
  public long getNumHits() { return v.size(); }
  
  /** Returns the summed duration of the commands, formatted by DateUtil
   */
  	public String getDurationString() {
  		long lDuration = 0;
  		for (int i=0; i<v.size(); ++i) 
  		{
  			HTTPCommand c = (HTTPCommand)v.elementAt(i);
  			lDuration += c.getDuration();
	}
	return DateUtil.toString(lDuration);
  }	
  	
  	/** Return number of bytes (header sizes, excludes data size)
  	*/
  	public long getSize() {
  		long lSize = 0;
  		for (int i=0; i<v.size(); ++i) 
  		{
  			HTTPCommand c = (HTTPCommand)v.elementAt(i);
  			lSize += c.getHeaderSize();
		}
		return lSize;
	
  	}
  	
  	public String getName() { return strName; }

};
