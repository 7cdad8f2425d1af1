/*
 * The Japanese QBE parser: the tokens of JavaCCQBEtoSQLxlator_jaConstants, with the words "NOT", "AND", "OR", "LIKE".
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public class JavaCCQBEtoSQLxlator_ja extends QBEtoSQLtranslator implements JavaCCQBEtoSQLxlator_jaConstants {

    public JavaCCQBEtoSQLxlator_ja(Reader r) {
        super(r, tokenImage, new String[] { "NOT", "AND", "OR", "LIKE" });
    }
}
