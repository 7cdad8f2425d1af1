/*
 * Gives JavaCCQBEtoSQLxlator_fr the public Reader constructor that the factory finds by
 * reflection.
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;

public
    class
        QBEtoSQLtranslator_fr
        extends JavaCCQBEtoSQLxlator_fr
  {

    public
        QBEtoSQLtranslator_fr(Reader r) {
          super(r);
        }

  }
