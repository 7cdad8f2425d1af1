/*
 * Gives the French-locale parser variant its token kind numbers and printable token images. Each
 * kind number indexes tokenImage. Kinds 1 to 3 and 27 to 29 appear only as images, with no named
 * constant. As in the German table, DECIMALSEP is written as a comma.
 */
package symantec.itools.db.beans.qbe;

public interface JavaCCQBEtoSQLxlator_frConstants {

  /**
   * EOF is kind 0. The constants skip 1 to 3, which tokenImage reserves for space, tab and return.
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
   * The order is the kind numbering. For example, index 26 is DECIMALSEP, so an entry cannot be
   * moved without renumbering the constants above.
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
