/*
 * Checks how QBExlator turns query-by-example text into SQL conditions for a field. The tests
 * cover the US grammar, engine-specific date and time delimiters, the German parser, joining form
 * entries into a WHERE clause, and the wording of syntax and lexical errors. The default locale is
 * set to US once, before the shared translator is made.
 */
package symantec.itools.db.beans.qbe;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Locale;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class QBExlatorTest {

    static QBExlator xlator;

    @BeforeClass
    public static void usLocale() {
        // Set before the translator is created, so that the US grammar is chosen.
        Locale.setDefault(Locale.US);
        xlator = new QBExlator();
    }

    @Test
    public void conditionsOfTheUsGrammar() {
        // The field name is repeated in each condition. ".." becomes BETWEEN, '*' becomes '%', a
        // lone "=" becomes IS NULL, and empty input gives an empty string.
        assertEquals("AGE > 30 AND AGE < 40", QBExlator.xlatField(">30 and <40", "AGE"));
        assertEquals("PRICE BETWEEN 1.5 AND 2", QBExlator.xlatField("1.5..2", "PRICE"));
        assertEquals("NAME LIKE 'Sm%'", QBExlator.xlatField("Sm*", "NAME"));
        assertEquals("CODE LIKE '50\\%' ESCAPE '\\'", QBExlator.xlatField("like 50\\%", "CODE"));
        assertEquals("NOT (CITY = 'New York')", QBExlator.xlatField("NOT New York", "CITY"));
        assertEquals("(A = 1 OR A = 2) AND A <> 3", QBExlator.xlatField("(1 OR 2) AND <>3", "A"));
        assertEquals("NAME = 'O''Brien, Pat'", QBExlator.xlatField("'O''Brien, Pat'", "NAME"));
        assertEquals("CITY IS NULL", QBExlator.xlatField("=", "CITY"));
        assertEquals("", QBExlator.xlatField("", "CITY"));
    }

    @Test
    public void datesAndTimesTakeTheEnginesDelimiter() {
        // The engine picks the date delimiters: Access wraps dates in '#' and Oracle quotes times.
        // The finally block resets the engine, and with eEngNull the date 1/2/2020 goes out
        // unwrapped.
        xlator.setEngine(QBExlator.eEngMSAccess);
        try {
            assertEquals("D >= #2020-01-31#", QBExlator.xlatField(">=2020-01-31", "D"));
            xlator.setEngine(QBExlator.eEngOracle);
            assertEquals("T = '10:30'", QBExlator.xlatField("10:30", "T"));
        } finally {
            xlator.setEngine(QBExlator.eEngNull);
        }
        assertEquals("D < 1/2/2020", QBExlator.xlatField("<1/2/2020", "D"));
    }

    @Test
    public void germanParserTakesCommaDecimalsAndGermanWords() throws Exception {
        // The reader given to the constructor is empty; main parses its own reader. The German
        // parser reads "1,5" as 1.5 and "und" and "nicht" as AND and NOT.
        QBEtoSQLtranslator de = new QBEtoSQLtranslator_de(new StringReader(""));
        assertEquals("PREIS > 1.5 AND NOT (PREIS = 3)",
            de.main(new StringReader(">1,5 und nicht 3\n"), "PREIS"));
        assertEquals("PREIS BETWEEN 1 AND 2", de.main(new StringReader("1..2\n"), "PREIS"));
    }

    @Test
    public void formJoinsEntries() {
        // Entries are "field:flag:text". Passing true prefixes WHERE, and passing false wraps the
        // joined conditions in parentheses. Entry "CITY:0:>" has no value, so the whole form is
        // rejected.
        Vector v = new Vector();
        v.addElement("NAME:0:Sm*");
        assertEquals("WHERE (NAME LIKE 'Sm%')", xlator.xlatForm(v, true));
        v.addElement("AGE:1:>30");
        assertEquals("((NAME LIKE 'Sm%') AND (AGE > 30))", xlator.xlatForm(v, false));
        v.addElement("CITY:0:>");
        try {
            xlator.xlatForm(v, false);
            fail("a rejected entry gives no clause");
        } catch (QBExlator.QBExlatException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("SYNTAX ERROR:"));
        }
    }

    @Test
    public void errorsAreReported() {
        try {
            // A lone ">" meets the end of the line at column 2, so a syntax error is raised that
            // lists the expected tokens.
            QBExlator.xlatField(">", "AGE");
            fail();
        } catch (QBExlator.QBExlatException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("SYNTAX ERROR:Encountered \"\\n\" \"\n\" at line 1, column 2."));
            assertTrue(e.getMessage(), e.getMessage().contains("Was expecting one of:\n    <QSTRING>"));
        }
        try {
            QBExlator.xlatField("(1", "AGE");
            fail();
        } catch (QBExlator.QBExlatException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Was expecting:\n    \")\""));
        }
        try {
            // '#' is not a token, so the lexer fails at column 3 before the parser runs.
            QBExlator.xlatField("5 # 6", "AGE");
            fail();
        } catch (QBExlator.QBExlatException e) {
            assertEquals("Lexical error at line 1, column 3.  Encountered: \"#\" (35), after : \"\"", e.getMessage());
        }
        try {
            // A quote that is never closed runs to end of input.
            QBExlator.xlatField("'open", "NAME");
            fail();
        } catch (QBExlator.QBExlatException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("Encountered: <EOF> after : \"'open\n\""));
        }
    }
}
