/*
 * Supplies French text for the QBE message keys. Non-ASCII characters are written as Unicode
 * escapes, so the source stays plain ASCII.
 */
package symantec.itools.db.beans.qbe;

import java.util.ListResourceBundle;

    public class 
        QBEResource_fr 
            extends ListResourceBundle 
    {
    public 
        Object[][] 
        getContents() 
      {
       // Hands out the shared static table itself.
       return contents;
      }

      /**
       * Keeps the same key set and order as QBEResource. The spaces before colons are part of the
       * values.
       */
      static final Object[][] contents = 
        {

          { "TokenError_LexicalError1" , "Erreur lexique \u00e0 la ligne " }
          , { "TokenError_LexicalError2" , ", colonne " }
          , { "TokenError_LexicalError3" , ".  Rencontr\u00e9 : " }
          , { "TokenError_LexicalError4" , "<EOF> " }
          , { "TokenError_LexicalError5" , "apr\u00e8s : " }
          , { "ParseException_getMessage1" , "Rencontr\u00e9 " }
          , { "ParseException_getMessage2" , " \u00e0 la ligne " }
          , { "ParseException_getMessage3" , ", colonne " }
          , { "ParseException_getMessage4" , "Attendait :" }
          , { "ParseException_getMessage5" , "Attendait l\'un de :" }
          , { "QBExlator_SYNTAXERROR" , "ERREUR DE SYNTAXE :" }
          , { "" , "" }
        };

  }
