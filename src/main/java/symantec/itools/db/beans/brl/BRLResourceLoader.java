/*
 * Creates a single loader on first request, and that loader looks up the BRLResource bundle once
 * for the default locale. Every caller then shares the same cached bundle.
 */
package symantec.itools.db.beans.brl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BRLResourceLoader {

	private static BRLResourceLoader instance = null;
	private ResourceBundle bundle;

	/**
	 * Obtain a handle to a singleton instance of this class.
	 */
	public static synchronized BRLResourceLoader getInstance() {
		// Because getInstance is synchronized, two first calls cannot create two loaders.
		if (instance == null) {
			instance = new BRLResourceLoader();
		}
		return instance;
	}

	/**
	 * Private constructor since this is to be a singleton class
	 * The bundle is looked up once here and cached, so it is not
	 * searched for again every time this object is used.
	 */
	private BRLResourceLoader() {
		try {				
			// With a German default locale this picks BRLResource_de; with a locale that has no
			// class of its own it uses BRLResource.
			bundle = ResourceBundle.getBundle(
			"symantec.itools.db.beans.brl.BRLResource" );
        
		} catch (MissingResourceException ex) {
			// The bundle stays null here, so getBundle returns null after a failed lookup.
			System.err.println("Could not load [symantec.itools.db.beans.brl.BRLResource]\n" + ex );
		}
	}

	/**
	 * Get a resource bundle
	 */
	public ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * This method is only for testing purposes.
	 */
	public static void main( String argv[] ) {
		// Only runs the lookup; a failure shows up as the message printed by the constructor.
		BRLResourceLoader inst = BRLResourceLoader.getInstance();
		inst.getBundle();
	}
}
