/*
 * A QBE expression that does not follow the grammar. The message names the token found, where it
 * was found and the tokens expected there, in the words of the QBE message bundle.
 */
package symantec.itools.db.beans.qbe;

import java.util.ResourceBundle;

public class ParseException extends Exception {

    public ParseException(String found, int line, int column, String[] expected) {
        super(message(found, line, column, expected));
    }

    static String message(String found, int line, int column, String[] expected) {
        ResourceBundle r = QBEResourceLoader.getInstance().getBundle();
        String s = r.getString("ParseException_getMessage1") + found
            + r.getString("ParseException_getMessage2") + line
            + r.getString("ParseException_getMessage3") + column + ".\n"
            + r.getString(expected.length == 1 ? "ParseException_getMessage4" : "ParseException_getMessage5");
        for (int i = 0; i < expected.length; i++)
            s += "\n    " + expected[i];
        return s;
    }
}
