/*
 * Stand-in for the outside WrappingLabel class: a label whose text wraps at word breaks to the
 * component's width.
 */
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;

public class WrappingLabel extends Canvas
{
    protected String text = "";

    /**
     * This never throws here, because the stub fires no vetoable change, unlike the library bean.
     */
    public void setText(String newText) throws PropertyVetoException
    {
        text = newText == null ? "" : newText;
        repaint();
    }

    public String getText()
    {
        return text;
    }

    public void paint(Graphics g)
    {
        FontMetrics fm = g.getFontMetrics();
        int width = getSize().width, y = fm.getAscent();
        String line = "";
        StringTokenizer words = new StringTokenizer(text, " ");
        while (words.hasMoreTokens())
        {
            String word = words.nextToken();
            String longer = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && fm.stringWidth(longer) > width)
            {
                g.drawString(line, 0, y);
                y += fm.getHeight();
                line = word;
            }
            else
                line = longer;
        }
        g.drawString(line, 0, y);
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(250, 40);
    }
}
