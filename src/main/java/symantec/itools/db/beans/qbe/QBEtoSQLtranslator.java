/*
 * Translates one query-by-example expression, ended by "\n", into an SQL condition on a column.
 * The tokens are those of the JavaCCQBEtoSQLxlator_xxConstants tables; a locale's parser gives its
 * token images (which hold its decimal separator) and its words for NOT, AND, OR and LIKE.
 * Grammar: expression := or END; or := and (OR and)*; and := unary (AND unary)*;
 * unary := NOT unary | "(" or ")" | condition; condition := RELOP [value] | "=" [value] |
 * LIKE value [ESCAPE] | value [".." value]. A value is a quoted or plain string, a number, a date
 * or a time; "*" and "?" are wildcards like "%" and "_", and "\" takes the next character as it is.
 */
package symantec.itools.db.beans.qbe;

import java.io.IOException;
import java.io.Reader;
import static symantec.itools.db.beans.qbe.JavaCCQBEtoSQLxlator_usConstants.*;

public abstract class QBEtoSQLtranslator {

    static final int END = 27, LEFTPAREN = 28, RIGHTPAREN = 29;
    static final int[] VALUES = { QSTRING, NUMBER, DATE, TIME, TEXTSTRING, LIKESPEC };

    private String[] images;
    private String[] words;
    private char decimalSep;
    private Reader input;

    private String text, column;
    private int pos, kind, start;
    private String image;

    protected QBEtoSQLtranslator(Reader r, String[] tokenImage, String[] notAndOrLike) {
        input = r;
        images = tokenImage;
        words = notAndOrLike;
        decimalSep = tokenImage[DECIMALSEP].charAt(1);
    }

    /**
     * Reads the expression from the Reader given and returns the SQL condition on the column.
     */
    public String main(Reader r, String columnName) throws ParseException {
        input = r;
        StringBuffer b = new StringBuffer();
        try {
            for (int c; (c = input.read()) != -1; )
                b.append((char) c);
        } catch (IOException e) {
            throw new TokenMgrError(e.getMessage());
        }
        text = b.toString();
        column = columnName;
        pos = 0;
        next();
        String sql = or();
        expect(new int[] { END });
        return sql;
    }

    String or() throws ParseException {
        String s = and();
        while (kind == OR) {
            next();
            s += " OR " + and();
        }
        return s;
    }

    String and() throws ParseException {
        String s = unary();
        while (kind == AND) {
            next();
            s += " AND " + unary();
        }
        return s;
    }

    String unary() throws ParseException {
        if (kind == NOT) {
            next();
            return "NOT (" + unary() + ")";
        }
        if (kind == LEFTPAREN) {
            next();
            String s = "(" + or() + ")";
            expect(new int[] { RIGHTPAREN });
            return s;
        }
        if (kind == RELOP || kind == EQUAL) {
            String op = image;
            next();
            if (kind == END || kind == RIGHTPAREN || kind == AND || kind == OR) {
                if (op.equals("="))
                    return column + " IS NULL";
                if (op.equals("<>"))
                    return column + " IS NOT NULL";
            }
            return column + " " + op + " " + value(false);
        }
        if (kind == LIKE) {
            next();
            return like(value(true));
        }
        int first = kind;
        String v = value(false);
        if (kind == RANGE) {
            next();
            return column + " BETWEEN " + v + " AND " + value(false);
        }
        return first == LIKESPEC ? like(v) : column + " = " + v;
    }

    String like(String v) {
        return column + " LIKE " + v + (v.indexOf('\\') >= 0 ? " ESCAPE '\\'" : "");
    }

    /**
     * One value as SQL: strings quoted, numbers with a period, dates and times in the engine's
     * date delimiter. Plain words next to each other make one string.
     */
    String value(boolean like) throws ParseException {
        expect(VALUES);
        int k = kind;
        String s = image;
        next();
        if (k == NUMBER)
            return s.replace(decimalSep, '.');
        if (k == DATE || k == TIME)
            return QBExlator.getDateDelim() + s + QBExlator.getDateDelim();
        if (k == TEXTSTRING)
            for (; kind == TEXTSTRING; next())
                s += " " + image;
        if (k == QSTRING)
            s = s.substring(1, s.length() - 1).replace(s.substring(0, 1) + s.charAt(0), s.substring(0, 1));
        else
            s = pattern(s, k == LIKESPEC || like);
        return "'" + s.replace("'", "''") + "'";
    }

    /**
     * Turns the wildcards "*" and "?" into "%" and "_"; an escaped "%" or "_" keeps its "\" in a
     * LIKE pattern, every other escaped character stands for itself.
     */
    String pattern(String s, boolean like) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (like && (c == '%' || c == '_'))
                    b.append('\\');
            } else if (like && c == '*') {
                c = '%';
            } else if (like && c == '?') {
                c = '_';
            }
            b.append(c);
        }
        return b.toString();
    }

    void expect(int[] kinds) throws ParseException {
        for (int i = 0; i < kinds.length; i++)
            if (kind == kinds[i]) {
                if (kinds[0] == END || kinds[0] == RIGHTPAREN)
                    next();
                return;
            }
        String[] expected = new String[kinds.length];
        for (int i = 0; i < kinds.length; i++)
            expected[i] = images[kinds[i]];
        throw new ParseException(kind == EOF ? images[EOF] : images[kind] + " \"" + image + "\"",
            1, start + 1, expected);
    }

    /**
     * Reads the next token into kind and image.
     */
    void next() {
        while (pos < text.length() && " \t\r".indexOf(text.charAt(pos)) >= 0)
            pos++;
        start = pos;
        if (pos >= text.length()) {
            kind = EOF;
            image = "";
            return;
        }
        char c = text.charAt(pos++);
        char d = pos < text.length() ? text.charAt(pos) : 0;
        if (c == '\n' || c == '(' || c == ')') {
            kind = c == '\n' ? END : c == '(' ? LEFTPAREN : RIGHTPAREN;
        } else if (c == '<' || c == '>') {
            kind = RELOP;
            if (d == '=' || (c == '<' && d == '>'))
                pos++;
        } else if (c == '=') {
            kind = EQUAL;
        } else if (c == '.' && d == '.') {
            kind = RANGE;
            pos++;
        } else if (c == '\'' || c == '"') {
            kind = QSTRING;
            while (true) {
                if (pos >= text.length())
                    throw lexicalError((char) 0, text.substring(start));
                if (text.charAt(pos++) == c) {
                    if (pos >= text.length() || text.charAt(pos) != c)
                        break;
                    pos++;
                }
            }
        } else {
            pos--;
            word();
            return;
        }
        image = text.substring(start, pos);
    }

    /**
     * A run of letters, digits, wildcards, date and time delimiters and the decimal separator,
     * with "\" taking the next character; it ends before a range "..".
     */
    void word() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '\\' && pos + 1 < text.length() && text.charAt(pos + 1) != '\n')
                pos += 2;
            else if (Character.isLetterOrDigit(c) || "_%*?-/:".indexOf(c) >= 0
                || (c == decimalSep && !text.startsWith("..", pos)))
                pos++;
            else
                break;
        }
        image = text.substring(start, pos);
        if (pos == start)
            throw lexicalError(text.charAt(pos), "");
        String sep = decimalSep == '.' ? "\\." : String.valueOf(decimalSep);
        if (image.matches("\\d{1,4}[/-]\\d{1,2}[/-]\\d{1,4}"))
            kind = DATE;
        else if (image.matches("\\d{1,2}:\\d\\d(:\\d\\d)?"))
            kind = TIME;
        else if (image.matches("-?\\d+(" + sep + "\\d+)?"))
            kind = NUMBER;
        else if (image.equalsIgnoreCase(words[0]))
            kind = NOT;
        else if (image.equalsIgnoreCase(words[1]))
            kind = AND;
        else if (image.equalsIgnoreCase(words[2]))
            kind = OR;
        else if (image.equalsIgnoreCase(words[3]))
            kind = LIKE;
        else if (image.replaceAll("\\\\.", "").matches(".*[*?%_].*"))
            kind = LIKESPEC;
        else
            kind = TEXTSTRING;
    }

    TokenMgrError lexicalError(char c, String after) {
        return new TokenMgrError(c == 0, 1, pos + 1, after, c);
    }
}
