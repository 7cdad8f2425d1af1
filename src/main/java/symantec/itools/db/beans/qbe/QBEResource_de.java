/*
 * Supplies German text for the same message keys as QBEResource. ResourceBundle selects it when
 * the default locale's language is German.
 */
package symantec.itools.db.beans.qbe;

import java.util.ListResourceBundle;

public
    class
        QBEResource_de
        extends ListResourceBundle 
    {

    public
        Object[][] 
        getContents() 
      {
        // Returns the static array directly rather than a copy.
        return contents;
      }

      /**
       * Every key must match a key in QBEResource. A key left out here is looked up in the base
       * bundle instead.
       */
      static final Object[][] contents = 
        {

          { "TokenError_LexicalError1" , "Lexikalischer Fehler in Zeile " }
          , { "TokenError_LexicalError2" , ", Spalte " }
          , { "TokenError_LexicalError3" , ".  Gefunden: " }
          , { "TokenError_LexicalError4" , "<EOF> " }
          , { "TokenError_LexicalError5" , "nach: " }
          , { "ParseException_getMessage1" , "Gefunden " }
          , { "ParseException_getMessage2" , " in Zeile " }
          , { "ParseException_getMessage3" , ", Spalte " }
          , { "ParseException_getMessage4" , "Es wurde erwartet:" }
          , { "ParseException_getMessage5" , "Es wurde eines der folgenden Elemente erwartet:" }
          , { "QBExlator_SYNTAXERROR" , "SYNTAXFEHLER:" }
          , { "" , "" }
        };
            
    }
