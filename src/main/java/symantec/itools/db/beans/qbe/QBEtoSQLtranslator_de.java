/*
 * Gives JavaCCQBEtoSQLxlator_de the public Reader constructor that the factory finds by
 * reflection.
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public
    class
        QBEtoSQLtranslator_de
        extends JavaCCQBEtoSQLxlator_de
  {

    public
        QBEtoSQLtranslator_de(Reader r) {
          super(r);
        }

  }
