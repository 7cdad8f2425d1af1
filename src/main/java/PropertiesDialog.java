/*
 * Shows two tabbed settings in a dialog: the proxy port number, entered in a formatted text field,
 * and a checkbox for recording page content. The caller fills the controls through setPortNumber
 * and setRecord, shows the dialog, then reads them back through getPortNumber, getRecord and
 * isCanceled. OK, Cancel and a frame close all hide the dialog rather than dispose it, so one
 * instance can be shown again. Only Cancel changes bCanceled. The getters read the live controls
 * and nothing is copied on OK. addNotify and setVisible add the native insets and center the
 * dialog on its parent.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.TabPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.db.awt.FormattedTextField;

public class PropertiesDialog extends Dialog
{

    public boolean isCanceled()
    {
        return bCanceled;
    }
    /**
     * Parses the field's text on each call. new Integer throws NumberFormatException when the text
     * is empty or not a decimal int, for example "80a".
     */
    public int getPortNumber()
    {
        return new Integer(tfPort.getText()).intValue();
    }
    /**
     * Writes the decimal form, so 8081 shows as "8081".
     */
    public void setPortNumber(int iPort)
    {
        tfPort.setText(Integer.toString(iPort));
    }
    public boolean getRecord()
    {
        return cbRecord.getState();
    }
    public void setRecord(boolean fRecord)
    {
        cbRecord.setState(fRecord);
    }

    /**
     * Set by Cancel and never cleared, so once an instance is canceled isCanceled stays true for
     * every later showing.
     */
    private boolean bCanceled = false;

    public PropertiesDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        setLayout(new BorderLayout(0,0));
        setSize(386,238);
        setVisible(false);
        try
        {
            // Tab labels are matched to panels in the order the panels are added below: port
            // first, recording second.
            tabPanel.setPanelLabels(new String [] {"Port Number", "Recording"});
        }
        catch (PropertyVetoException e) { }
        add("Center", tabPanel);
        tabPanel.setBounds(0,0,386,195);
        try
        {
            panelPortNumber.setBevelStyle(BorderPanel.BEVEL_NONE);
        }
        catch (PropertyVetoException e) { }
        try
        {
            panelPortNumber.setAlignStyle(2);
        }
        catch (PropertyVetoException e) { }
        panelPortNumber.setLayout(new GridBagLayout());
        tabPanel.add(panelPortNumber);
        panelPortNumber.setBounds(12,33,362,151);
        panelPortNumber.setVisible(false);
        labelPort.setText("Port Number:");
        labelPort.setAlignment(Label.RIGHT);
        panelPortNumber.add(labelPort, new GridBagConstraintsD(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 5));
        labelPort.setBounds(0,92,87,28);
        try
        {
            labelPortHelp.setText("In order to record from the browser it has to be configured to use Web Site Workout as a proxy. The IP address will be the address of the machine running Web Site Workout, and the port number is set below. The default is 8081. The change won't be apparent until you restart the program.");
        }
        catch (PropertyVetoException e) { }
        panelPortNumber.add(labelPortHelp, new GridBagConstraintsD(0, 0, 5, 3, 100.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 5));
        labelPortHelp.setBounds(0,0,341,87);
        tfPort.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        panelPortNumber.add(tfPort, new GridBagConstraintsD(1, 3, 1, 1, 100.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 10), 0, 5));
        tfPort.setBounds(92,92,239,28);
        try
        {
            panelRecording.setBevelStyle(BorderPanel.BEVEL_NONE);
        }
        catch (PropertyVetoException e) { }
        panelRecording.setLayout(new BorderLayout(0,0));
        tabPanel.add(panelRecording);
        panelRecording.setBounds(12,33,362,151);
        try
        {
            labelRecordingHelp.setText("For debugging purposes the contents of the web pages can be recorded. This can significantly slow down the recording process and uses extra memory, and so should be only used for debugging purposes.");
        }
        catch (PropertyVetoException e) { }
        panelRecording.add("Center", labelRecordingHelp);
        labelRecordingHelp.setBounds(0,0,341,102);
        cbRecord.setLabel("Record Web Page Content");
        panelRecording.add("South", cbRecord);
        cbRecord.setBounds(0,102,341,23);
        try
        {
            // Chooses which of the two added panels is shown first; a veto is swallowed like the
            // other property setters here.
            tabPanel.setCurrentPanelNdx(1);
        }
        catch (PropertyVetoException e) { }
        // FlowLayout.CENTER centers the two buttons with 15-pixel horizontal and 10-pixel
        // vertical gaps, replacing their set bounds.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,15,10));
        add("South", buttonPanel);
        buttonPanel.setBounds(0,195,386,43);
        buttonOK.setLabel("OK");
        buttonPanel.add(buttonOK);
        buttonOK.setBackground(Color.lightGray);
        buttonOK.setBounds(143,10,31,23);
        buttonCancel.setLabel("Cancel");
        buttonPanel.add(buttonCancel);
        buttonCancel.setBackground(Color.lightGray);
        buttonCancel.setBounds(189,10,53,23);
        setTitle("Properties Dialog");

        // register event listener for the current instance
        addWindowListener(new SymWindow(this));
        // register event listener for the ok and cancel buttons
        SymAction aSymAction =  new SymAction();
        buttonCancel.addActionListener(aSymAction);
        buttonOK.addActionListener(aSymAction);
    }

    /**
     * The size is read before the peer exists and then grown by the insets, which are only valid
     * after super.addNotify. Each direct child, the tab panel and the button row, moves by the
     * left and top inset. With insets 4,23,4,4 the 386x238 design becomes 394x265, and the button
     * row moves from (0,195) to (4,218). The flag stops a repeat call from growing the dialog
     * again.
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

    public PropertiesDialog(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Centers on the parent frame. For a parent at (0,0) sized 800x600 and this 386x238 dialog,
     * the location is (207,181), with integer division rounding down.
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

    TabPanel tabPanel = new TabPanel();
    BorderPanel panelPortNumber = new BorderPanel();
    Label labelPort = new Label();
    WrappingLabel labelPortHelp = new WrappingLabel();
    FormattedTextField tfPort = new FormattedTextField();
    BorderPanel panelRecording = new BorderPanel();
    WrappingLabel labelRecordingHelp = new WrappingLabel();
    Checkbox cbRecord = new Checkbox();
    Panel buttonPanel = new Panel();
    Button buttonOK = new Button();
    Button buttonCancel = new Button();

    /**
     * Hides without touching bCanceled, so to a caller checking isCanceled a frame close looks the
     * same as OK.
     */
    void PropertiesDialog_WindowClosing(WindowEvent event)
    {
        setVisible(false);
    }

    static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            //if statement inserted to trap events of only currently instanciated object
            if (event.getSource() == dialog)
            {
                dialog.PropertiesDialog_WindowClosing(event);
            }
        }

        SymWindow(PropertiesDialog adaptee)
        {
            dialog = adaptee;
        }

        private final PropertiesDialog dialog;
    }

    //Handle which button was pressed
    class SymAction implements ActionListener
    {
        /**
         * Dispatches by identity with the two buttons; events from any other source are ignored.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if (object == buttonCancel)
                buttonCancel_ActionPerformed(event);
            else if (object == buttonOK)
                buttonOK_ActionPerformed(event);
        }
    }

    /**
     * The flag is set before hiding, so it is already true when a modal show returns.
     */
    void buttonCancel_ActionPerformed(ActionEvent event)
    {
        bCanceled = true;
        setVisible(false);
    }

    /**
     * Only hides the dialog, because the getters read the controls directly. For the same reason
     * the getters also return edited values after Cancel, and callers must check isCanceled first.
     */
    void buttonOK_ActionPerformed(ActionEvent event)
    {
        setVisible(false);
    }


}
