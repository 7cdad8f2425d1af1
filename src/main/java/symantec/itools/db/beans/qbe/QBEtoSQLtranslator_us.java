/*
 * Gives JavaCCQBEtoSQLxlator_us the public Reader constructor, which the factory also uses as its
 * fallback.
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public
    class
        QBEtoSQLtranslator_us
        extends JavaCCQBEtoSQLxlator_us
  {

    public
        QBEtoSQLtranslator_us(Reader r) {
          super(r);
        }

  }
