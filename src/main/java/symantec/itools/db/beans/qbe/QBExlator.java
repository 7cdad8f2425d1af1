/*
 * Turns query-by-example expressions into SQL conditions. It uses one static parser for the whole
 * program, chosen by locale the first time a QBExlator is constructed. xlatField translates one
 * column's expression. xlatForm joins several "column:type:expression" entries into a
 * parenthesized AND clause. A static engine setting selects the date delimiter, and the locale's
 * number symbols are read fresh on each call.
 */
package symantec.itools.db.beans.qbe;

import java.io.StringReader;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class QBExlator {

    // resource based message reporting
  private static QBEResourceLoader resourceLoader = QBEResourceLoader.getInstance();
  /**
   * Loaded once when the class initializes, so it uses the locale in effect at that moment.
   */
  private static ResourceBundle MyResource = resourceLoader.getBundle();

    /**
     * Type codes are kept as strings. xlatForm extracts the middle field of each entry into
     * ColType.
     */
    public static final String
      texttype = "0",
      numbtype = "1",
      datetype = "2",
      timetype = "3";

    /**
     * Numbered consecutively from 0 (eEngNull) to 6 (eEngInformix).
     */
    public static final int
      eEngNull = 0,
      eEngSQLAnywhere = eEngNull + 1,
      eEngMSAccess = eEngSQLAnywhere + 1,
      eEngMSSQLServer = eEngMSAccess + 1,
      eEngSybase = eEngMSSQLServer + 1,
      eEngOracle = eEngSybase + 1,
      eEngInformix = eEngOracle + 1;

    /**
     * Extends Error rather than Exception, so xlatField's throws clause does not force callers to
     * catch it.
     */
    public static class QBExlatException extends java.lang.Error {
        public QBExlatException(String errmsg) {
            super(errmsg);
        }
    }

    /**
     * Shared by every instance and static method. It is null until the first QBExlator is
     * constructed, so xlatField requires that construction first.
     */
    static QBEtoSQLtranslator _parser = null;
    /**
     * Static, so setEngine on any instance changes the engine for all of them. It starts at 0,
     * which is eEngNull.
     */
    static int _engine;

    private static boolean debug = false;

    /**
     * Translates a QBE expression to SQL.
     *
     * @param expression QBE expression.
     * @return SQL where constraint
     */
    static public String xlatField(String expression, String columnName) throws QBExlatException {
        String s = expression;
        // An empty expression skips the parser and is returned unchanged as the empty condition.
        if (s.length() != 0) {
            // Adds a newline as a terminator, matching the END image in the token tables. For
            // example, ">5" is parsed as ">5\n".
            s = s + "\n";
            StringReader reader = new StringReader(s);
            try {
                s = _parser.main(reader, columnName);
            } catch (ParseException e) {
                // The localized prefix is joined to the parser message with no space. For example,
                // the result is "SYNTAX ERROR:" followed directly by the message.
                throw new QBExlatException(MyResource.getString("QBExlator_SYNTAXERROR") + e.getMessage());
            } catch (TokenMgrError e) {
                // Lexer errors pass on their own message without the syntax error prefix.
                throw new QBExlatException(e.getMessage());
            }
        return s;
        } else {
            return s;
        }
    }

    /**
     * Translates a QBE Form into a SQL where clause.
     *
     * @param input A vector declaring the Form.
     * @param where Is the keyword WHERE prefixed to the output?
     * @return SQL where constraint
     */
    public String xlatForm(Vector input, boolean where) {

        String clause = "";

        // The prefix is added before any entry is parsed. An empty vector therefore returns "WHERE
        // " or "".
        if (where)
            clause += "WHERE ";

        int size = input.size();
        int i;
        for (i = 0; i < size; i++) {
            String s;
            s = (String) input.elementAt(i);
            // each entry is "column:type:expression"
            int firstColon = s.indexOf(':');
            // Only the first two colons split the entry, so the expression may itself contain
            // colons. An entry with fewer than two colons makes substring throw
            // StringIndexOutOfBoundsException.
            int secondColon = s.indexOf(':', firstColon + 1);
            String columnName = s.substring(0, firstColon);
            String columnType = s.substring(firstColon + 1, secondColon);
            String expression = s.substring(secondColon + 1) + "\n";
            StringReader reader = new StringReader(expression);
            try {
                s = _parser.main(reader, columnName);
            } catch (ParseException e) {
                // A failed entry stops the translation with xlatField's syntax error. A
                // TokenMgrError is not caught here and propagates.
                throw new QBExlatException(MyResource.getString("QBExlator_SYNTAXERROR") + e.getMessage());
            }
            // Worked example: for entries a and b, the output is "WHERE ((a) AND (b))". A single
            // entry gives "WHERE (a)", because the inner parentheses are added only when size > 1.
            if (i == 0) {
                clause += "(";
            } else if (i > 0) {
                clause += " AND ";
            }
            if (size > 1) {
                clause += "(";
            }
            clause += s;
            if (size > 1) {
                clause += ")";
            }
        }
        // After a full loop, i equals size. This closes the outer parenthesis opened for entry 0.
        if (i > 0) {
            clause += ")";
        }

        return clause;
    }


    public QBExlator() {
        // Builds the parser only on the first construction. Later instances reuse it.
        init();
    }

    public void setEngine(int engine) {
        _engine = engine;
    }

    public static int getEngine() {
        return _engine;
    }

    /**
     * MS Access dates are wrapped in "#". Every other listed engine, and any unknown value, uses a
     * single quote. eEngNull uses no delimiter.
     */
    public static String getDateDelim() {
        switch (_engine) {
          case eEngNull: return "";
          case eEngMSAccess: return "#";
          case eEngSybase:
          case eEngMSSQLServer:
          case eEngSQLAnywhere: return "'";
          case eEngOracle:
          case eEngInformix:
          default: return "'";
        }
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols() {
        // Reads the default locale on each call, unlike the parser, whose locale is fixed once.
        Locale currentLocale = Locale.getDefault();
        return new DecimalFormatSymbols(currentLocale);
    }

    public static char getDecimalSeparator() {
        return getDecimalFormatSymbols().getDecimalSeparator();
    }

    public static char getGroupingSeparator() {
        return getDecimalFormatSymbols().getGroupingSeparator();
    }

    public static char getMinusSign() {
        return getDecimalFormatSymbols().getMinusSign();
    }

    void init() {
        // The factory picks the locale-specific translator here. If that fails, the US translator
        // is used, so _parser is non-null after this call.
        if (_parser == null) {
            QBEtoSQLtranslatorFactory myFactory = new QBEtoSQLtranslatorFactory();
            _parser = myFactory.getQBEtoSQLtranslator();
        }
    }
}
