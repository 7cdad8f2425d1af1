/*
 * Gives JavaCCQBEtoSQLxlator_ja the public Reader constructor that the factory finds by
 * reflection.
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public
    class
        QBEtoSQLtranslator_ja
        extends JavaCCQBEtoSQLxlator_ja
  {

    public
        QBEtoSQLtranslator_ja(Reader r) {
          super(r);
        }

  }
