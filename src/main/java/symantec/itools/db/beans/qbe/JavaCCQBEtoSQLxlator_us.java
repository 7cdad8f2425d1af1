/*
 * The US QBE parser: the tokens of JavaCCQBEtoSQLxlator_usConstants, with the words "NOT", "AND", "OR", "LIKE".
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public class JavaCCQBEtoSQLxlator_us extends QBEtoSQLtranslator implements JavaCCQBEtoSQLxlator_usConstants {

    public JavaCCQBEtoSQLxlator_us(Reader r) {
        super(r, tokenImage, new String[] { "NOT", "AND", "OR", "LIKE" });
    }
}
