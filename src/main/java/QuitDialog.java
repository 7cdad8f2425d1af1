/*
 * Asks the user to confirm quitting in a fixed-layout AWT dialog and records the answer for the
 * caller to read after it closes. The constructor places two buttons and a label at absolute pixel
 * positions. Once the native peer exists, addNotify shifts them by the window insets. Yes clears
 * bCanceled, No sets it, and both dispose the dialog; closing the window only disposes, leaving
 * bCanceled at its current value, so isCanceled is read after a modal show returns.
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

public class QuitDialog extends Dialog {
	void QuitDialog_WindowClosing(WindowEvent event) {
		dispose();
	}
    boolean fComponentsAdjusted = false;


    /**
     * False until No is pressed; the window close path never touches it.
     */
    private boolean bCanceled = false;
    Button yesButton = new Button();
    Button noButton = new Button();
    Label messageLabel = new Label();
    public QuitDialog(Frame parent , boolean modal) {
        super(parent,modal);
        // With no layout manager every setBounds below is final, measured from the window's outer
        // corner until addNotify adds the insets.
        setLayout(null);
        setSize(337,135);
        setVisible(false);
        yesButton.setLabel(" Yes ");
        add(yesButton);
        yesButton.setFont(new Font("Dialog", Font.BOLD, 12));
        yesButton.setBounds(72,80,79,22);
        noButton.setLabel("  No  ");
        add(noButton);
        noButton.setFont(new Font("Dialog", Font.BOLD, 12));
        noButton.setBounds(185,80,79,22);
        messageLabel.setText("Do you really want to quit?");
        messageLabel.setAlignment(Label.CENTER);
        add(messageLabel);
        messageLabel.setBounds(78,33,180,23);
        setTitle("Web Site Workout - Quit");

        SymAction lSymAction = new SymAction();
        noButton.addActionListener(lSymAction);
        yesButton.addActionListener(lSymAction);

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);

    }
   public boolean isCanceled() { return bCanceled; }
    public void addNotify() {

        // The size is taken before super.addNotify because the insets are only known once the peer
        // exists; e.g. 337 wide with 4-pixel side insets becomes 345.
        Dimension size = getSize();
        super.addNotify();
        // Keeps a recreated peer, e.g. after dispose and a later show, from growing the window and
        // shifting the components a second time.
        if( fComponentsAdjusted )
            return;

        // Adjust components according to the insets

        setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);

        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {

            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);

        }
        fComponentsAdjusted = true;
    }

    public QuitDialog(Frame parent, String title , boolean modal ) {
        this( parent , modal );
        setTitle(title);
    }

    public void setVisible(boolean b) {
        if(b) {

            Rectangle parentBounds = getParent().getBounds();
            Rectangle ownBounds = getBounds();

            // Centers on the parent using the current size: an 800x600 parent at (100,100) and a
            // 345x158 dialog give (327,321). The constructor's setVisible(false) skips this
            // branch.
            setLocation(parentBounds.x + (parentBounds.width - ownBounds.width)/ 2, parentBounds.y + (parentBounds.height - ownBounds.height)/2);
        }
        super.setVisible(b);
    }

class SymWindow extends java.awt.event.WindowAdapter
{
        private QuitDialog owner;
    public void windowClosing(java.awt.event.WindowEvent event)
    {
        Object object = event.getSource();
        if (object == owner)
            owner.QuitDialog_WindowClosing(event);
    }
        SymWindow(QuitDialog lQuitDialog)
        {
            owner = lQuitDialog;
        }
}



class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
        Object lObject = event.getSource();
        if (lObject == noButton) {
            noButton_Clicked(event);
        } else if (lObject == yesButton) {
            yesButton_Clicked(event);
        }
    }
}

void yesButton_Clicked(ActionEvent event) {

    bCanceled = false;
    dispose();
}


void noButton_Clicked(ActionEvent event) {
   bCanceled = true;
     dispose();


}
}
