/*
 * Stand-in for the outside FormattedTextField class: an AWT TextField that accepts only the
 * characters its mask allows at each position ('9' or '#' a digit, 'A' a letter or digit, 'L' a
 * letter, '?' or '*' anything; any other mask character must be typed as it stands).
 */
package symantec.itools.awt;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class FormattedTextField extends TextField
{
    protected String mask = "";

    public FormattedTextField(String text, int cols)
    {
        super(text, cols);
        addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                char c = e.getKeyChar();
                if (!Character.isISOControl(c) && !accepts(getCaretPosition(), c))
                    e.consume();
            }
        });
    }

    public void setMask(String newMask)
    {
        mask = newMask == null ? "" : newMask;
    }

    public String getMask()
    {
        return mask;
    }

    protected boolean accepts(int position, char c)
    {
        if (mask.length() == 0)
            return true;
        if (position >= mask.length())
            return false;
        char m = mask.charAt(position);
        switch (m)
        {
            case '9': case '#': return Character.isDigit(c);
            case 'A': return Character.isLetterOrDigit(c);
            case 'L': return Character.isLetter(c);
            case '?': case '*': return true;
            default: return c == m;
        }
    }
}
