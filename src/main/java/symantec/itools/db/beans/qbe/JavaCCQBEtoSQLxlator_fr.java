/*
 * The French QBE parser: the tokens of JavaCCQBEtoSQLxlator_frConstants, with the words "NON", "ET", "OU", "COMME".
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public class JavaCCQBEtoSQLxlator_fr extends QBEtoSQLtranslator implements JavaCCQBEtoSQLxlator_frConstants {

    public JavaCCQBEtoSQLxlator_fr(Reader r) {
        super(r, tokenImage, new String[] { "NON", "ET", "OU", "COMME" });
    }
}
