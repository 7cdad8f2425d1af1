/*
 * Default resource bundle for this package. Each row pairs a lookup key with its display text,
 * here identical to the key. Keys must match those passed to getString, such as the parse-error
 * message read by LocalizedValueGenerator.
 */
package symantec.itools.db.beans.util;

import java.util.ListResourceBundle;

public class UtilResource extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = 
	{		  
            new String [] { "Query Navigators", "Query Navigators" },
            new String [] { "StoredProcedure/SQL Adapters", "StoredProcedure/SQL Adapters" },
            new String [] { "Calculated Columns","Calculated Columns" },
            new String [] { "Validated Columns", "Validated Columns" },
            new String [] { "Parse Exception while converting string to number",
                            "Parse Exception while converting string to number" },

   	    new String [] { "", "" }                       

        };
}
