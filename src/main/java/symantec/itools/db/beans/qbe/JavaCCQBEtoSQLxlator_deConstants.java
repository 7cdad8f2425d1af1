/*
 * Gives the German-locale parser variant its token kind numbers and a printable image for each
 * kind. In tokenImage the array index is the kind number. Kinds 1 to 3 (space, tab, return) and 27
 * to 29 (END, LEFTPAREN, RIGHTPAREN) have images but no named constant here. The decimal separator
 * image is a comma in this file.
 */
package symantec.itools.db.beans.qbe;

public interface JavaCCQBEtoSQLxlator_deConstants {

  /**
   * Kind 0 is end of input. Named kinds begin at 4 because 1 to 3 are the whitespace entries in
   * tokenImage.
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
   * The position of each entry must match its kind constant. For example, tokenImage[5] is the
   * equals sign for EQUAL = 5, so inserting an entry shifts every later kind.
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
    "\",\"",                            // DECIMALSEP
    "\"\\n\"",                          // END
    "\"(\"",                            // LEFTPAREN
    "\")\"",                            // RIGHTPAREN
  };

}
