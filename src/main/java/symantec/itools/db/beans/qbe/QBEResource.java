/*
 * Holds the default-language text for lexer errors, parser errors and the translator's syntax
 * error prefix, as key and value pairs. ResourceBundle uses it when no locale-specific bundle
 * matches.
 */
package symantec.itools.db.beans.qbe;

import java.util.ListResourceBundle;

public class 
        QBEResource 
        extends ListResourceBundle 
    {

    public 
        Object[][] 
        getContents() 
      {
        // Returns the shared static array itself.
        return contents;
      }

      /**
       * The values are fragments that keep their own spaces and punctuation. QBExlator places
       * QBExlator_SYNTAXERROR directly before the parser message, with no space added between
       * them.
       */
      static final Object[][] contents = 
        {
          { "TokenError_LexicalError1" , "Lexical error at line " }
          , { "TokenError_LexicalError2" , ", column " }
          , { "TokenError_LexicalError3" , ".  Encountered: " }
          , { "TokenError_LexicalError4" , "<EOF> " }
          , { "TokenError_LexicalError5" , "after : " }
          , { "ParseException_getMessage1" , "Encountered " }
          , { "ParseException_getMessage2" , " at line " }
          , { "ParseException_getMessage3" , ", column " }
          , { "ParseException_getMessage4" , "Was expecting:" }
          , { "ParseException_getMessage5" , "Was expecting one of:" }
          , { "QBExlator_SYNTAXERROR" , "SYNTAX ERROR:" }
          , { "" , "" }
        };
    }
