/*
 * The German QBE parser: the tokens of JavaCCQBEtoSQLxlator_deConstants, with the words "NICHT", "UND", "ODER", "WIE".
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public class JavaCCQBEtoSQLxlator_de extends QBEtoSQLtranslator implements JavaCCQBEtoSQLxlator_deConstants {

    public JavaCCQBEtoSQLxlator_de(Reader r) {
        super(r, tokenImage, new String[] { "NICHT", "UND", "ODER", "WIE" });
    }
}
