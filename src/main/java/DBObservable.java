/*
 * A Vector-backed list that notifies its observers after every change: add passes the new element,
 * while remove, init and refresh pass the list object itself. size, indexOf and getList read the
 * same Vector, and getList hands out that live Vector.
 */
import java.io.Serializable;
import java.util.Observable;
import java.util.Vector;

  public class DBObservable extends Observable  implements Serializable
  {
    static final long serialVersionUID = 1225412509994290233L;
    
  	protected Vector vec; 
    DBObservable() { 
      vec = new Vector();
    }
  	public int size() {return vec.size();}
    
    public void add(Object o) {
    	vec.addElement(o);    

      	setChanged();
        notifyObservers(o);
    }
    
    
    public void remove(Object o) {
    	vec.removeElement(o);
      	setChanged();
        notifyObservers(this);
    }
    
    
    public void init() {
    	vec.removeAllElements();       
      	setChanged();
        notifyObservers(this);
    }
    
    
    
    public void refresh() {
      	setChanged();
        notifyObservers(this);
	}

    public Vector getList() {
      	return vec;
    }
  	public int indexOf(Object o) { return vec.indexOf(o); }
  };
