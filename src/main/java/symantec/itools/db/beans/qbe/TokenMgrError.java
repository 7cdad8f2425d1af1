/*
 * A character that no QBE token begins with, or input ending inside a token. The message is built
 * from the lexical error texts of the QBE message bundle.
 */
package symantec.itools.db.beans.qbe;

import java.util.ResourceBundle;

public class TokenMgrError extends Error {

    public TokenMgrError(String message) {
        super(message);
    }

    public TokenMgrError(boolean eof, int line, int column, String after, char c) {
        this(message(eof, line, column, after, c));
    }

    static String message(boolean eof, int line, int column, String after, char c) {
        ResourceBundle r = QBEResourceLoader.getInstance().getBundle();
        return r.getString("TokenError_LexicalError1") + line
            + r.getString("TokenError_LexicalError2") + column
            + r.getString("TokenError_LexicalError3")
            + (eof ? r.getString("TokenError_LexicalError4") : "\"" + c + "\" (" + (int) c + "), ")
            + r.getString("TokenError_LexicalError5") + "\"" + after + "\"";
    }
}
