/*
 * Supplies Japanese text for the same English keys as the French bundle, as a ListResourceBundle
 * whose rows map each key to a Unicode-escaped translation. ResourceBundle resolves lookups for
 * the Japanese locale through getContents, and a key absent here falls back to a parent bundle if
 * one exists.
 */
package symantec.itools.db.beans.util;

import java.util.ListResourceBundle;

/**
 * UtilResource resources for symantec.itools.db.beans.util
 */
public class UtilResource_ja extends ListResourceBundle
{
    /////////////////////////////////////////////////////////////////////////
    //  Public Methods
    /////////////////////////////////////////////////////////////////////////

    /**
     * var name=value
     */
    public Object[][] getContents()
    {
        // Returns the static array itself; ListResourceBundle reads its rows into a lookup map on
        // first use, so each row must be a two-element pair with a String key.
        return contents;
    }
    
    /**
     * Contents of this bundle.
     */
    static final Object[][] contents =
    {
	    	// LOCALIZE THIS
		{"Query Navigators", "QueryNavigator"},
		{"StoredProcedure/SQL Adapters", "\uff7d\uff84\uff71\uff84\uff9e\uff8c\uff9f\uff9b\uff7c\uff70\uff7c\uff9e\uff6c/SQL \uff71\uff80\uff9e\uff8c\uff9f\uff80"},
		{"Calculated Columns","\u6f14\u7b97\u3055\u308c\u305f\uff76\uff97\uff91"},
		{"Validated Columns","\u691c\u8a3c\u3055\u308c\u305f\uff76\uff97\uff91"},
		{"Parse Exception while converting string to number", "\u6587\u5b57\u5217\u304b\u3089\u6570\u5024\u306b\u5909\u63db\u4e2d\u306e\uff8a\uff9f\uff70\uff7d\u4f8b\u5916"},
		// END OF MATERIAL TO LOCALIZE
		{"", ""},
    };
}
