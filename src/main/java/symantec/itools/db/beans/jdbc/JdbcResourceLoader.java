/*
 * Keeps one shared loader that opens the JdbcResource bundle for the default locale when it is
 * built and then hands that bundle out, so callers reach the package strings through
 * getInstance().getBundle().
 */
package symantec.itools.db.beans.jdbc;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JdbcResourceLoader {

	/**
	 * getInstance. Return reference to single instance of JdbcResourceLoader. 
	 */
	public static synchronized JdbcResourceLoader getInstance() {
		// Synchronized so two threads calling first cannot each build a loader.
		if (instance == null) {
			instance = new JdbcResourceLoader();
		}
		return instance;
	}
	/**
	 * JdbcResourceLoader constructor. Loads the JdbcResource bundle.
	 */
	private JdbcResourceLoader() {
		try {
			bundle = ResourceBundle.getBundle("symantec.itools.db.beans.jdbc.JdbcResource");
		}

		catch (MissingResourceException e) {
			// The failure is only printed; bundle stays null and getBundle returns null.
			System.err.println("Could not load [symantec.itools.db.beans.jdbc.JdbcResource]\n" + e);
		}
	}
	/**
	 * getBundle.  Get the resource bundle object.
	 * @return	ResourceBundle
	 */
	public ResourceBundle getBundle() {
		return bundle;
	}
	/**
	 * Method main. Loads the resource bundle through the single instance.
	 */
	public static void main(String[] args) {
		JdbcResourceLoader inst = getInstance();
		inst.getBundle();

	}
	// single instance of JdbcResourceLoader
	private static JdbcResourceLoader instance = null;
	// resource bundle object from which the strings are retrieved.
	private ResourceBundle bundle;
}
