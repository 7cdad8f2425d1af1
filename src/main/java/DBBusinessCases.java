/*
 * A list of business cases that observes every case it adds and passes each case's notification,
 * with the same argument, on to its own observers.
 */
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

  public class DBBusinessCases extends DBObservable implements Observer, Serializable 
  {
    static final long serialVersionUID = 240896334757569771L; 
    
  	DBBusinessCases() 
  	{  	}
  
  	public void update(Observable o, Object arg) 
	{
		setChanged();
		notifyObservers(arg);
	}
  	
  	public void add(Object o) 
  	{
		super.add(o);
		((Observable) o).addObserver(this);
  	}

  }
