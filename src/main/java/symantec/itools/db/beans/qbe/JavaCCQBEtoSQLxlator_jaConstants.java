/*
 * Gives the Japanese-locale parser variant its token kind numbers and printable token images. The
 * array index in tokenImage equals the kind constant. Entries 1 to 3 and 27 to 29 have no constant
 * of their own. Unlike the German and French tables, DECIMALSEP is a period here.
 */
package symantec.itools.db.beans.qbe;

public interface JavaCCQBEtoSQLxlator_jaConstants {

  /**
   * Kind 0 marks end of input. Kinds 1 to 3 are whitespace images without constants, so the named
   * kinds start at 4.
   */
  int EOF = 0;
  int RELOP = 4;
  int EQUAL = 5;
  int RANGE = 6;
  int NOT = 7;
  int ESCAPE = 8;
  int AND = 9;
  int OR = 10;
  int STRINGCONST = 11;
  int LIKESPEC = 12;
  int QSTRING = 13;
  int DATE = 14;
  int TIME = 15;
  int NUMBER = 16;
  int TEXTSTRING = 17;
  int FLOAT = 18;
  int INTEGER = 19;
  int POSINT = 20;
  int DIGIT = 21;
  int LIKEOP = 22;
  int DATEDELIM = 23;
  int LETTER = 24;
  int LIKE = 25;
  int DECIMALSEP = 26;

  int DEFAULT = 0;

  /**
   * Indexed by kind. For example, tokenImage[6] is the two-dot RANGE image because RANGE = 6, and
   * index 26 holds the period used as the decimal separator.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",                            // SPACE
    "\"\\t\"",                          // TAB
    "\"\\r\"",                          // RETURN
    "<RELOP>",                          // RELOP
    "\"=\"",                            // EQUAL
    "\"..\"",                           // RANGE
    "<NOT>",                            // NOT
    "\"\\\\\"",                         // ESCAPE
    "<AND>",                            // AND
    "<OR>",                             // OR
    "<STRINGCONST>",                    // STRINGCONST
    "<LIKESPEC>",                       // LIKESPEC
    "<QSTRING>",                        // QSTRING
    "<DATE>",                           // DATE
    "<TIME>",                           // TIME
    "<NUMBER>",                         // NUMBER
    "<TEXTSTRING>",                     // TEXTSTRING
    "<FLOAT>",                          // FLOAT
    "<INTEGER>",                        // INTEGER
    "<POSINT>",                         // POSINT
    "<DIGIT>",                          // DIGIT
    "<LIKEOP>",                         // LIKEOP
    "<DATEDELIM>",                      // DATEDELIM
    "<LETTER>",                         // LETTER
    "<LIKE>",                           // LIKE
    "\".\"",                            // DECIMALSEP
    "\"\\n\"",                          // END
    "\"(\"",                            // LEFTPAREN
    "\")\"",                            // RIGHTPAREN
  };

}
