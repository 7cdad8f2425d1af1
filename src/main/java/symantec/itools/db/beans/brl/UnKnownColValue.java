/*
 * Fetches the shared bundle once when the class loads and renders each instance as the localized
 * not-performed text.
 */
package symantec.itools.db.beans.brl;

import java.util.ResourceBundle;

/* Marker value telling that a calculation or validation could not be performed;
 * its string form is the localized "<Calculation Not Performed>" text.
 */
public class UnKnownColValue {
	
	private static BRLResourceLoader loader = BRLResourceLoader.getInstance();
	/**
	 * Captured at class initialization, so a later change of default locale does not affect the
	 * text.
	 */
	private static ResourceBundle bundle = loader.getBundle();
	
	public String toString() {
		return bundle.getString("<Calculation Not Performed>");
	}
}
