/*
 * German bundle with the same keys as UtilResource, chosen by ResourceBundle.getBundle when the
 * default locale is German; any key missing here falls back to the base bundle.
 */
package symantec.itools.db.beans.util;

import java.util.ListResourceBundle;

public class UtilResource_de extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    /**
     * Non-ASCII letters are written as Unicode escapes so the source stays ASCII.
     */
    static final Object[][] contents = 
	{		  
            new String [] { "Query Navigators", "QueryNavigator" },
            new String [] { "StoredProcedure/SQL Adapters", "StoredProcedure/SQL-Adapter" },
            new String [] { "Calculated Columns", "Abgeleitete Spalten" },
            new String [] { "Validated Columns", "\u00dcberpr\u00fcfte Spalten" },
            new String [] { "Parse Exception while converting string to number",
                            "Analysierungsausnahme bei Konvertierung von String nach Zahl." },
   	    new String [] { "", "" }                       
        };

}
