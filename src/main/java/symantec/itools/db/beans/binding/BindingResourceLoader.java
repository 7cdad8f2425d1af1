/*
 * Lazily creates one shared loader that loads BindingResource by its full name. getInstance is
 * synchronized, so concurrent first calls build one instance. A missing bundle is only printed,
 * and getBundle then returns null.
 */
package symantec.itools.db.beans.binding;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class BindingResourceLoader {

	private static BindingResourceLoader instance = null;

	private ResourceBundle bundle;

	public static synchronized BindingResourceLoader getInstance() {
		if (instance == null) {
		    instance = new BindingResourceLoader();
		}
		return instance;
	    }

	private BindingResourceLoader(){
		try {
			bundle = ResourceBundle.getBundle("symantec.itools.db.beans.binding.BindingResource");
		} catch (MissingResourceException ex){
			System.err.println("Could not load [symantec.itools.db.beans.binding.BindingResource]\n" + ex);
		}
	}

	public ResourceBundle getBundle() {
		return bundle;
	    }

	/**
	 * Runs the load once on its own; a failure shows only as the printed message.
	 */
	public static void main( String[] args ){
		BindingResourceLoader inst= BindingResourceLoader.getInstance();
		inst.getBundle();
	}
}
