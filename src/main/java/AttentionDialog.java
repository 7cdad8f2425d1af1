/*
 * A modal message dialog: a wrapping label sits in a bevelled border panel, with an OK button
 * centred in a row beneath it, and pressing OK disposes the dialog. The four-argument constructor
 * passes the title to ModalDialog, adds an ImageViewer first when an image URL is given and shows
 * the message; setText replaces it. addNotify grows the dialog by its insets on the
 * first peer creation only.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.util.dialog.ModalDialog;
import symantec.itools.multimedia.ImageViewer;

public class AttentionDialog extends ModalDialog {
  public AttentionDialog(Frame frame, boolean modal) {
    // The modal flag is dropped; the dialog gets the fixed "Attention" title of the one-argument
    // form.
    this(frame);
  }

  boolean fComponentsAdjusted = false;

  BorderPanel borderPanel = new BorderPanel();

  WrappingLabel messageLabel = new WrappingLabel();

  Panel buttonPanel = new Panel();

  Button okButton = new Button();

  public AttentionDialog(Frame frame) {
    this(frame, "Attention", "Event", null);
  }

  public AttentionDialog(Frame frame, String eventText, boolean modal) {
    this(frame, "Attention", eventText, null);
  }

  // This is the "master" constructor. All others eventually call this.
  // The label shows eventText; setText() replaces it.
  public AttentionDialog(Frame frame, String title, String eventText, URL image) {
    // Pass the "title" argument to the "super" (ModalDialog) constructor.
    super(frame, title);

    if (image != null)
      add(new ImageViewer(image));

    setLayout(new BorderLayout(15, 15));
    setFont(new Font("Dialog", Font.PLAIN, 12));
    setSize(359, 133);
    setVisible(false);
    try {
      borderPanel.setBevelStyle(BorderPanel.BEVEL_NONE);
    } catch (PropertyVetoException e) {
    }
    borderPanel.setLayout(new BorderLayout(0, 10));
    add("Center", borderPanel);
    borderPanel.setBounds(0, 0, 359, 133);
    // Add a wrapping label for the message.
    borderPanel.add("Center", messageLabel);
    try {
      messageLabel.setText(eventText);
    } catch (PropertyVetoException e) {
    }
    messageLabel.setBounds(0, 0, 338, 63);
    // Add an OK button to the dialog.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    borderPanel.add("South", buttonPanel);
    // The button row starts at y=73: the label's 63 px height plus the 10 px vertical gap of the
    // border panel's BorderLayout.
    buttonPanel.setBounds(0, 73, 338, 34);
    okButton.setLabel("OK");
    buttonPanel.add(okButton);
    // x=152 centres the 34 px button in the 338 px row, (338-34)/2 = 152.
    okButton.setBounds(152, 5, 34, 24);
    // The OK button should close the dialog.
    SymAction lSymAction = new SymAction();
    okButton.addActionListener(lSymAction);
  }

  /**
   * The label may veto the change, so callers must handle PropertyVetoException.
   */
  public void setText(String newText) throws PropertyVetoException {
    messageLabel.setText(newText);
  }

  // Called by the Java AWT when the window's peer is created
  public void addNotify() {
    // Record the size of the window prior to calling parent's
    // addNotify.
    Dimension size = getSize();

    super.addNotify();

    // The size is read before super.addNotify because insets only exist once the peer does; the
    // flag keeps a second peer creation from enlarging the dialog again and shifting the children
    // twice.
    if (fComponentsAdjusted)
      return;

    // Adjust components according to the insets of the not-swing Window
    // component
    setSize(getInsets().left + getInsets().right + size.width,
        getInsets().top + getInsets().bottom + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }

    // Used for addNotify check.
    fComponentsAdjusted = true;
  }

  void okButton_ActionPerformed(ActionEvent event) {
    // When the user clicks on the OK button, close the dialog.
    dispose();
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      // Only events from okButton reach the handler; any other source is ignored.
      if (object == okButton)
        okButton_ActionPerformed(event);
    }
  }
}
