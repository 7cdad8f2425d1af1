/*
 * Stand-in for the outside BorderPanel class: a container framed by a bevel (0 lowered, 1 raised,
 * 2 line, 3 none), with padding outside the bevel and internal padding inside it.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.beans.PropertyVetoException;

public class BorderPanel extends Panel
{
    public static final int BEVEL_LOWERED = 0;
    public static final int BEVEL_RAISED = 1;
    public static final int BEVEL_LINE = 2;
    public static final int BEVEL_NONE = 3;

    protected int bevelStyle = BEVEL_LOWERED;
    protected int alignStyle;
    protected int padTop = 2, padBottom = 2, padLeft = 2, padRight = 2;
    protected int iPadTop = 2, iPadBottom = 2, iPadSides = 2;

    /**
     * Like the other setters here, this one just stores the value and never throws. The stub fires
     * no vetoable or property change events, unlike the library bean, whose listeners can veto its
     * property changes.
     */
    public void setBevelStyle(int style) throws PropertyVetoException { bevelStyle = style; invalidate(); repaint(); }
    public void setAlignStyle(int style) throws PropertyVetoException { alignStyle = style; }
    public void setPaddingTop(int pad) throws PropertyVetoException { padTop = pad; invalidate(); }
    public void setPaddingBottom(int pad) throws PropertyVetoException { padBottom = pad; invalidate(); }
    public void setPaddingLeft(int pad) throws PropertyVetoException { padLeft = pad; invalidate(); }
    public void setPaddingRight(int pad) throws PropertyVetoException { padRight = pad; invalidate(); }
    public void setIPadTop(int pad) throws PropertyVetoException { iPadTop = pad; invalidate(); }
    public void setIPadBottom(int pad) throws PropertyVetoException { iPadBottom = pad; invalidate(); }
    public void setIPadSides(int pad) throws PropertyVetoException { iPadSides = pad; invalidate(); }

    protected int bevelWidth()
    {
        return bevelStyle == BEVEL_NONE ? 0 : 2;
    }

    public Insets getInsets()
    {
        int b = bevelWidth();
        return new Insets(padTop + b + iPadTop, padLeft + b + iPadSides, padBottom + b + iPadBottom, padRight + b + iPadSides);
    }

    public void paint(Graphics g)
    {
        int x = padLeft, y = padTop;
        int w = getSize().width - padLeft - padRight - 1, h = getSize().height - padTop - padBottom - 1;
        if (bevelStyle == BEVEL_LINE)
        {
            g.setColor(Color.black);
            g.drawRect(x, y, w, h);
        }
        else if (bevelStyle != BEVEL_NONE)
        {
            Color light = Color.white, dark = Color.gray;
            boolean raised = bevelStyle == BEVEL_RAISED;
            for (int i = 0; i < 2; i++)
            {
                g.setColor(raised ? light : dark);
                g.drawLine(x + i, y + i, x + w - i, y + i);
                g.drawLine(x + i, y + i, x + i, y + h - i);
                g.setColor(raised ? dark : light);
                g.drawLine(x + i, y + h - i, x + w - i, y + h - i);
                g.drawLine(x + w - i, y + i, x + w - i, y + h - i);
            }
        }
        super.paint(g);
    }
}
