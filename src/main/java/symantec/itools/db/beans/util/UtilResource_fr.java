/*
 * Supplies French text for the package's English UI strings as a ListResourceBundle: each row of
 * the contents table pairs an English key with its translation. When this locale is chosen,
 * ResourceBundle lookups read the table through getContents.
 */
package symantec.itools.db.beans.util;

import java.util.ListResourceBundle;

/**
 * UtilResource_fr resources for symantec.itools.db.beans.util
 */
public class UtilResource_fr extends ListResourceBundle
{
    /////////////////////////////////////////////////////////////////////////
    //  Public Methods
    /////////////////////////////////////////////////////////////////////////
    
    /**
     * var name=value
     */
    public Object[][] getContents()
    {
        // Hands back the shared static table itself, so the pairs are built once per class load.
        return contents;
    }
    
    /**
     * Contents of this bundle.
     */
    static final Object[][] contents =
    {
	    	// LOCALIZE THIS
		{"Query Navigators", "Navigateurs d'interrogation"},
		{"StoredProcedure/SQL Adapters", "Adaptateurs StoredProcedure/SQL"},
		{"Calculated Columns", "Colonnes calcul\u00e9es"},
		{"Validated Columns", "Colonnes valid\u00e9es"},
		{"Parse Exception while converting string to number", "Exception d'analyse en convertissant des cha\u00eenes de caract\u00e8res en nombres."},
		// END OF MATERIAL TO LOCALIZE
		{"", ""},
    };
}
