/*
 * Supplies Japanese text for the QBE message keys, with every non-ASCII character written as a
 * Unicode escape. It is used when the default locale's language is Japanese.
 */
package symantec.itools.db.beans.qbe;

import java.util.ListResourceBundle;

  public class 
      QBEResource_ja 
        extends ListResourceBundle 
    {

    public 
        Object[][] 
          getContents() 
            {
              // Returns the static table itself.
              return contents;
            }

      /**
       * ParseException_getMessage4 and ParseException_getMessage5 have identical values here.
       * TokenError_LexicalError3 is only a period and a space.
       */
      static final 
          Object[][] 
            contents = {

              { "TokenError_LexicalError1" , "\u5b57\u53e5\uff74\uff97\uff70 \u884c: " }
              , { "TokenError_LexicalError2" , ", \uff76\uff97\uff91: " }
              , { "TokenError_LexicalError3" , ". " }
              , { "TokenError_LexicalError4" , "<EOF> " }
              , { "TokenError_LexicalError5" , "\u5f8c: " }
              , { "ParseException_getMessage1" , "\u69cb\u6587\u89e3\u6790\uff74\uff97\uff70 " }
              , { "ParseException_getMessage2" , " \u884c: " }
              , { "ParseException_getMessage3" , ", \uff76\uff97\uff91 " }
              , { "ParseException_getMessage4" , "\u4e88\u6e2c:" }
              , { "ParseException_getMessage5" , "\u4e88\u6e2c:" }
              , { "QBExlator_SYNTAXERROR" , "\u69cb\u6587\uff74\uff97\uff70:" }
              , { "", "" }

            };

  }
