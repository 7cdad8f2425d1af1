/*
 * Stand-in for the outside TabPanel class: a row of tab buttons over a card area; each
 * component added becomes the page of the tab label at the same index.
 */
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

public class TabPanel extends Panel
{
    protected Panel tabs = new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2));
    protected CardLayout cards = new CardLayout();
    protected Panel pages = new Panel(cards);
    protected String[] labels = new String[0];
    protected int count, current;

    public TabPanel()
    {
        setLayout(new BorderLayout());
        super.addImpl(tabs, "North", -1);
        super.addImpl(pages, "Center", -1);
    }

    public void setPanelLabels(String[] newLabels) throws PropertyVetoException
    {
        labels = newLabels;
        for (int i = 0; i < tabs.getComponentCount(); i++)
            ((Button)tabs.getComponent(i)).setLabel(label(i));
    }

    protected String label(int i)
    {
        return i < labels.length ? labels[i] : "Tab " + (i + 1);
    }

    protected void addImpl(Component comp, Object constraints, int index)
    {
        final int page = count++;
        pages.add(comp, String.valueOf(page));
        comp.setVisible(page == current);
        Button tab = new Button(label(page));
        tab.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                showPage(page);
            }
        });
        tabs.add(tab);
    }

    /**
     * This never throws in this stub, which fires no vetoable change before switching pages,
     * unlike the library bean, whose listeners can veto the change.
     */
    public void setCurrentPanelNdx(int index) throws PropertyVetoException
    {
        showPage(index);
    }

    public int getCurrentPanelNdx()
    {
        return current;
    }

    protected void showPage(int index)
    {
        current = index;
        cards.show(pages, String.valueOf(index));
    }
}
