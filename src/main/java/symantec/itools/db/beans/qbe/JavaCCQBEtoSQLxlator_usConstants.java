/*
 * Gives the US-locale parser variant its token kind numbers and printable images, with tokenImage
 * indexed by kind. Entries 1 to 3 and 27 to 29 exist only as images. DECIMALSEP is a period here,
 * matching the Japanese table and differing from the comma in the German and French ones.
 */
package symantec.itools.db.beans.qbe;

public interface JavaCCQBEtoSQLxlator_usConstants {

  /**
   * EOF is 0. Kinds 1 to 3 are the whitespace images in tokenImage, which is why RELOP begins at
   * 4.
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
   * Each slot's index is its kind. For example, tokenImage[8] is the backslash for ESCAPE = 8, and
   * the last three slots belong to kinds with no constant.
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
