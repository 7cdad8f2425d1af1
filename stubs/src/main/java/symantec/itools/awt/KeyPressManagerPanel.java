/*
 * Stand-in for the outside KeyPressManagerPanel class: a panel that presses its default button
 * on Enter and its cancel button on Escape, typed in any component inside it.
 */
package symantec.itools.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class KeyPressManagerPanel extends Panel
{
    protected Button defaultButton, cancelButton;
    protected KeyAdapter keys = new KeyAdapter()
    {
        public void keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
                press(defaultButton);
            else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                press(cancelButton);
        }
    };

    public void setDefaultButton(Button b) { defaultButton = b; }
    public Button getDefaultButton() { return defaultButton; }
    public void setCancelButton(Button b) { cancelButton = b; }
    public Button getCancelButton() { return cancelButton; }

    protected void press(Button b)
    {
        if (b != null && b.isEnabled())
            b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    }

    public void addNotify()
    {
        super.addNotify();
        listenTo(this);
    }

    protected void listenTo(Component c)
    {
        c.removeKeyListener(keys);
        c.addKeyListener(keys);
        if (c instanceof Container)
        {
            Component[] children = ((Container)c).getComponents();
            for (int i = 0; i < children.length; i++)
                listenTo(children[i]);
        }
    }
}
