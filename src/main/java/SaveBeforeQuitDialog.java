/*
 * Asks whether to save changes before exiting, offering Yes, No and Cancel, and exposes the choice
 * as two flags read through doSave and doExit. Components are placed at fixed pixel positions in
 * the constructor and shifted by the window insets in addNotify, on the first peer creation only.
 * Yes gives save and exit, No gives exit without save, Cancel gives neither, and each disposes the
 * dialog so a modal show returns. Closing the window only disposes, so both flags keep their
 * current values.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

public class SaveBeforeQuitDialog extends Dialog {
	void SaveBeforeQuitDialog_WindowClosing(WindowEvent event) {
		dispose();
	}
    boolean fComponentsAdjusted = false;

/**
 * Both flags start false, so a dialog closed from the title bar reads the same as Cancel.
 */
private boolean bExit = false;
private boolean bSave = false;

    Button yesButton = new Button();
    Button noButton = new Button();
    Label messageLabel = new Label();
    Button cancelButton = new Button();
    public SaveBeforeQuitDialog(Frame parent , boolean modal) {
        super(parent,modal);
        setLayout(null);
        // 451 wide leaves room for the third button, whose right edge lands at 300 + 79 = 379
        // before insets.
        setSize(451,135);
        setVisible(false);
        yesButton.setLabel(" Yes ");
        add(yesButton);
        yesButton.setFont(new Font("Dialog", Font.BOLD, 12));
        yesButton.setBounds(69,80,79,22);
        noButton.setLabel("  No  ");
        add(noButton);
        noButton.setFont(new Font("Dialog", Font.BOLD, 12));
        noButton.setBounds(182,80,79,22);
        messageLabel.setText("Do you wish to save changes?");
        messageLabel.setAlignment(Label.CENTER);
        add(messageLabel);
        messageLabel.setBounds(75,33,306,24);
        cancelButton.setLabel("Cancel");
        add(cancelButton);
        cancelButton.setFont(new Font("Dialog", Font.BOLD, 12));
        cancelButton.setBounds(300,80,79,22);
        setTitle("Save File?");

        SymAction lSymAction = new SymAction();
        noButton.addActionListener(lSymAction);
        yesButton.addActionListener(lSymAction);
        cancelButton.addActionListener(lSymAction);
       SymWindow aSymWindow = new SymWindow(this);
       this.addWindowListener(aSymWindow);


    }
    public boolean doSave() { return bSave; }
    public boolean doExit() { return bExit; }
    public void addNotify() {
        // Read before the peer exists, since getInsets is only meaningful after super.addNotify;
        // this client size is then grown by the insets on both axes.
        Dimension size = getSize();

        super.addNotify();
        if( fComponentsAdjusted )
            return;

        // Adjust components according to the insets

        setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);

        Component components[] = getComponents();
        for(int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }

        // Set after the loop so a second addNotify, e.g. after dispose and a new show, does not
        // move the components again.
        fComponentsAdjusted = true;
    }
    public SaveBeforeQuitDialog(Frame parent, String title , boolean modal ) {
        this( parent , modal );
        setTitle(title);
    }
    public void setVisible(boolean b) {
        if(b) {
            Rectangle parentBounds = getParent().getBounds();
            Rectangle ownBounds = getBounds();

            // Integer division centers on the parent; if the dialog is larger than the parent the
            // offset goes negative and it starts left of or above the parent.
            setLocation(parentBounds.x + (parentBounds.width - ownBounds.width)/ 2, parentBounds.y + (parentBounds.height - ownBounds.height)/2);
        }
        super.setVisible(b);
    }

class SymWindow extends java.awt.event.WindowAdapter
{
        private SaveBeforeQuitDialog owner;
    public void windowClosing(java.awt.event.WindowEvent event)
    {
        Object object = event.getSource();
        if (object == owner)
            owner.SaveBeforeQuitDialog_WindowClosing(event);
    }
        SymWindow(SaveBeforeQuitDialog lSaveBeforeQuitDialog)
        {
            owner = lSaveBeforeQuitDialog;
        }
}



/**
 * An inner class, so it can compare the event source with this dialog's button fields; any other
 * source is ignored.
 */
class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
        Object lObject = event.getSource();
        if (lObject == noButton) {
            noButton_Clicked(event);
        } else if (lObject == yesButton) {
            yesButton_Clicked(event);
        } else if (lObject == cancelButton) {
            cancelButton_ActionPerformed(event);
        }
    }
}

void yesButton_Clicked(ActionEvent event) {

    bSave = true;
    bExit = true;
    dispose();
}


void noButton_Clicked(ActionEvent event) {
     bExit = true;
    bSave = false;
    dispose();
}

void cancelButton_ActionPerformed(ActionEvent event) {
     bExit = false;
    bSave = false;
    dispose();
}
}
