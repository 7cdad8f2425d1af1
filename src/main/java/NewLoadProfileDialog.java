/*
 * Asks the user for the name of a new load profile. The constructor places a wrapping label, a
 * text field and an OK/Cancel button row inside one key-press panel that fills the dialog, and
 * hands both buttons to that panel. One action listener routes button presses: OK runs apply,
 * which copies the text into strName, then disposes, and Cancel sets bCanceled and disposes.
 * Closing the window from its frame only disposes, leaving getText null and getCanceled false.
 * addNotify widens the dialog by the native insets and setVisible centers it on its parent before
 * showing.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.KeyPressManagerPanel;
import symantec.itools.awt.WrappingLabel;

public class NewLoadProfileDialog extends Dialog
{

    public boolean getCanceled()
    {
        return bCanceled;
    }

    String getText()
    {
        return strName;
    }


    private boolean bCanceled = false;
    private String strName;

    public NewLoadProfileDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        // The key-press panel goes in Center, so it takes the whole content area and its grid-bag
        // layout positions the label, field and button row.
        setLayout(new BorderLayout(0,0));
        setSize(320,158);
        setVisible(false);
        keyPressPanel.setLayout(new GridBagLayout());
        add("Center", keyPressPanel);
        keyPressPanel.setBounds(0,0,320,141);
        try
        {
            promptLabel.setText("Type in the name of the new load profile and click OK or Cancel.");
        }
        catch (PropertyVetoException e) { }
        keyPressPanel.add(promptLabel, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 5));
        // These bounds are replaced once the grid-bag layout runs. Only the containers with null
        // layout in this program keep absolute bounds.
        promptLabel.setBounds(34,10,252,65);
        keyPressPanel.add(tfName, new GridBagConstraintsD(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 5));
        tfName.setBounds(10,75,300,28);
        // FlowLayout.CENTER centers OK and Cancel in their row with 10-pixel gaps, overriding the
        // bounds set on the buttons.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
        keyPressPanel.add(buttonPanel, new GridBagConstraintsD(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
        buttonPanel.setBounds(0,108,320,33);
        okButton.setLabel("OK");
        buttonPanel.add(okButton);
        okButton.setBounds(113,10,31,23);
        cancelButton.setLabel("Cancel");
        buttonPanel.add(cancelButton);
        cancelButton.setBackground(Color.lightGray);
        cancelButton.setBounds(154,10,53,23);
        setTitle("New Load Profile Dialog");

        // register event listener for the current instance
        addWindowListener(new SymWindow(this));
        // register event listener for the ok and cancel buttons
        SymAction aSymAction =  new SymAction();
        okButton.addActionListener(aSymAction);
        cancelButton.addActionListener(aSymAction);
        // Registered after the action listener is attached to both buttons, so any action event on
        // these buttons is routed through the same SymAction.
        keyPressPanel.setDefaultButton(okButton);
        keyPressPanel.setCancelButton(cancelButton);
    }

    public NewLoadProfileDialog(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * The size is captured before the peer exists and is then grown by the insets, because insets
     * are only valid after super.addNotify. Here the only direct child is the key-press panel,
     * which moves by the left and top inset. With insets 4,23,4,4 a 320x158 design becomes
     * 328x185. The flag prevents growing twice if addNotify runs again.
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
     * Centering uses the Frame given to the constructor as parent. With a parent 600 wide at x=0,
     * this 320-wide dialog lands at x=140.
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

    KeyPressManagerPanel keyPressPanel = new KeyPressManagerPanel();
    WrappingLabel promptLabel = new WrappingLabel();
    TextField tfName = new TextField(14);
    Panel buttonPanel = new Panel();
    Button okButton = new Button();
    Button cancelButton = new Button();

    /**
     * Disposes without setting strName or bCanceled, so a frame close reads as neither OK nor
     * Cancel to the caller.
     */
    void NewLoadProfileDialog_WindowClosing(WindowEvent event)
    {
        dispose();
    }

    static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            //if statement inserted to trap events of only currently instanciated object
            if (event.getSource() == dialog)
                dialog.NewLoadProfileDialog_WindowClosing(event);
        }

        SymWindow(NewLoadProfileDialog adaptee)
        {
            dialog = adaptee;
        }

        private final NewLoadProfileDialog dialog;
    }

    //Handle which button was pressed
    class SymAction implements ActionListener
    {
        /**
         * Compares the event source by identity with the two buttons, so sharing one listener
         * between them is enough.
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

    /**
     * apply runs before dispose so the text is copied into strName before the dialog is released.
     */
    void okButton_Clicked(ActionEvent event)
    {
        apply();
        dispose();
    }

    /**
     * Overwrites strName with the field's current text on every call; the text is neither trimmed
     * nor checked for being empty.
     */
    void apply()
    {
        strName = tfName.getText();
    }

    /**
     * Sets the flag before dispose so it is already true when a modal show returns.
     */
    void cancelButton_ActionPerformed(ActionEvent event)
    {
        bCanceled = true;
        dispose();
    }


}
