/*
 * Asks the user for the name of a new business case in an AWT dialog. The constructor builds a
 * label, a text field and OK/Cancel buttons, then registers one window listener and one button
 * listener shared by both buttons. The caller shows the dialog and afterwards reads getCanceled
 * and getText. OK copies the field into strName and disposes, and Cancel sets bCanceled and
 * disposes. Closing the window from its frame only disposes, so getText stays null and getCanceled
 * stays false. addNotify and setVisible make room for the native frame borders and center the
 * dialog on its parent.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

public class NewBusCaseDialog extends Dialog
{

    public boolean getCanceled()
    {
        return bCanceled;
    }

    /**
     * Null until OK is pressed; after OK it holds the field's text exactly as typed, which may be
     * an empty string.
     */
    String getText()
    {
        return strName;
    }


    private boolean bCanceled = false;
    private String strName;

    public NewBusCaseDialog(Frame parent, boolean modal)
    {
        super(parent, modal);

        // Three equal-height rows, one per panel; the grid layout, not the setBounds calls on the
        // panels below, decides their final size when the dialog is laid out.
        setLayout(new GridLayout(3,1,0,0));
        setSize(320,141);
        setVisible(false);
        // Null layout, so the label keeps the absolute bounds given to it below, measured from
        // this panel's corner.
        promptPanel.setLayout(null);
        add(promptPanel);
        promptPanel.setBounds(0,0,320,47);
        try
        {
            promptLabel.setText("Type in the name of the new business case and click OK or Cancel.");
        }
        catch (PropertyVetoException e) { }
        promptPanel.add(promptLabel);
        promptLabel.setBounds(48,12,252,42);
        namePanel.setLayout(null);
        add(namePanel);
        namePanel.setBounds(0,47,320,47);
        namePanel.add(tfName);
        tfName.setBounds(36,13,252,27);
        // FlowLayout.CENTER centers the buttons with 10-pixel gaps, so the bounds set on the
        // buttons are replaced whenever the row is laid out.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
        add(buttonPanel);
        buttonPanel.setBounds(0,94,320,47);
        okButton.setLabel("OK");
        buttonPanel.add(okButton);
        okButton.setBounds(113,10,31,23);
        cancelButton.setLabel("Cancel");
        buttonPanel.add(cancelButton);
        cancelButton.setBackground(Color.lightGray);
        cancelButton.setBounds(154,10,53,23);
        setTitle("Create New Business Case");

        // register event listener for the current instance
        addWindowListener(new SymWindow(this));
        // register event listener for the ok and cancel buttons
        SymAction aSymAction =  new SymAction();
        okButton.addActionListener(aSymAction);
        cancelButton.addActionListener(aSymAction);
    }

    public NewBusCaseDialog(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * The size is read before super.addNotify because insets are known only once the native peer
     * exists. The dialog then grows by the insets and each child shifts by the left and top inset,
     * so the 320x141 design area sits inside the borders. With insets left 4, right 4, top 23,
     * bottom 4, the size becomes 328x168 and the panel at (0,47) moves to (4,70). The flag stops a
     * second call from growing the dialog again.
     */
    public void addNotify()
    {
        Dimension size = getSize();
        super.addNotify();
        if (fComponentsAdjusted)
            return;

        setSize(getInsets().left + getInsets().right + size.width,
                getInsets().top + getInsets().bottom + size.height);

        Component components[] = getComponents();
        for (int index = 0; index < components.length; index++)
        {
            Point location = components[index].getLocation();
            location.translate(getInsets().left, getInsets().top);
            components[index].setLocation(location);
        }
        fComponentsAdjusted = true;
    }

    /**
     * Centers on the parent before showing. For a parent at (100,100) sized 800x600 and this
     * 320x141 dialog, the location is (100+480/2, 100+459/2) = (340,329), with integer division
     * rounding down.
     */
    public void setVisible(boolean b )
    {
        if (b)
        {
            Rectangle parentBounds = getParent().getBounds();
            Rectangle ownBounds = getBounds();
            setLocation(parentBounds.x + (parentBounds.width - ownBounds.width) / 2,
                        parentBounds.y + (parentBounds.height - ownBounds.height) / 2);
        }
        super.setVisible(b);
    }

    boolean fComponentsAdjusted = false;

    Panel promptPanel = new Panel();
    WrappingLabel promptLabel = new WrappingLabel();
    Panel namePanel = new Panel();
    TextField tfName = new TextField(12);
    Panel buttonPanel = new Panel();
    Button okButton = new Button();
    Button cancelButton = new Button();

    void NewBusCaseDialog_WindowClosing(WindowEvent event)
    {
        dispose();
    }

    /**
     * Static adapter holding its dialog explicitly; the source check keeps it acting only for the
     * dialog it was built for.
     */
    static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            //if statement inserted to trap events of only currently instanciated object
            if (event.getSource() == dialog)
                dialog.NewBusCaseDialog_WindowClosing(event);
        }

        SymWindow(NewBusCaseDialog adaptee)
        {
            dialog = adaptee;
        }

        private final NewBusCaseDialog dialog;
    }

    /**
     * strName is set before dispose, so the value is in place when a modal show returns to the
     * caller.
     */
    void okButton_Clicked(ActionEvent event)
    {
        strName = tfName.getText();
        dispose();
    }

    //Handle which button was pressed
    class SymAction implements ActionListener
    {
        /**
         * Dispatches on object identity with the two buttons; an event from any other source does
         * nothing.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if (object == okButton)
                okButton_Clicked(event);
            else if (object == cancelButton)
                cancelButton_ActionPerformed(event);
        }
    }

    void cancelButton_ActionPerformed(ActionEvent event)
    {
        bCanceled = true;
        dispose();
    }
}
