/*
 * A modal editor for one business case's load settings. It shows the case name read-only, a
 * percent-of-users text field and a bandwidth choice from a fixed list. The five-argument
 * constructor builds the layout and then fills in the initial values. Results become readable only
 * after the dialog closes. OK parses and stores the percent and bandwidth before disposing, and
 * keeps the dialog open on a percent that is no number; Cancel
 * sets the canceled flag; closing from the window frame disposes with neither. setVisible centres
 * the dialog on its parent, and addNotify grows it once by its insets.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

public class BusCaseEditDialog extends Dialog {
  private String strBusCaseName;

  private String strBandwidth;

  private Integer iPercentage;

  private boolean bCanceled = false;
  /**
   * setTitle runs after the delegated constructor, so the caller's title replaces the fixed editor
   * title set there; the empty strings leave name and percent blank and keep "Unlimited" selected.
   */
  public BusCaseEditDialog(Frame frame, String title, boolean modal) {
    this(frame, modal, "", "", "");
    setTitle(title);
  }
  BorderPanel borderPanelTotal = new BorderPanel();
  BorderPanel borderPanelHeader = new BorderPanel();
  Label labelBusinessCase = new Label();
  TextField tfBusinessCase = new TextField(12);
  BorderPanel borderPanelMain = new BorderPanel();
  Label labelPercentage = new Label();
  Label labelBandwidth = new Label();
  TextField tfPercentage = new TextField(6);
  Choice choiceBandwidth = new Choice();
  BorderPanel borderPanelOKCancel = new BorderPanel();
  Button okButton = new Button();
  Button cancelButton = new Button();

  // used for addNotify override
  boolean fComponentsAdjusted = false;
  
  // These getX() methods retrieve values from the dialog after
  // it is disposed 
  public boolean getCanceled() {
    // False after OK or after closing from the window frame; true only after Cancel.
    return bCanceled;
  }
  public Integer getPercentage() {
    // Null until OK succeeds; stays null after Cancel or a window close.
    return iPercentage;
  }
  public String getBandwidth() {
    // The selected item's text, such as "128000" or "Unlimited", not a number; null until OK
    // succeeds.
    return strBandwidth;
  }

  public BusCaseEditDialog(Frame parent, boolean modal, String busCaseName, String percent, String bandwidth) {
    super(parent, modal);
    setLayout(new BorderLayout(0, 0));
    setSize(298, 263);
    setVisible(false);

    try {
      borderPanelTotal.setBevelStyle(BorderPanel.BEVEL_RAISED);
    } catch (PropertyVetoException e) {
    }
    borderPanelTotal.setLayout(new BorderLayout(0, 0));
    add("Center", borderPanelTotal);
    borderPanelTotal.setBounds(0, 0, 298, 220);
    try {
      borderPanelHeader.setBevelStyle(BorderPanel.BEVEL_LOWERED);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelHeader.setIPadBottom(2);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelHeader.setIPadSides(2);
    } catch (PropertyVetoException e) {
    }
    borderPanelHeader.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    borderPanelTotal.add("North", borderPanelHeader);
    borderPanelHeader.setBounds(0, 0, 277, 53);
    labelBusinessCase.setText("Business Case:");
    labelBusinessCase.setAlignment(Label.RIGHT);
    borderPanelHeader.add(labelBusinessCase);
    labelBusinessCase.setBounds(64, 5, 103, 23);
    // The name is shown but not editable; only percent and bandwidth are collected.
    tfBusinessCase.setEditable(false);
    borderPanelHeader.add(tfBusinessCase);
    tfBusinessCase.setBounds(172, 5, 24, 23);
    try {
      borderPanelMain.setBevelStyle(BorderPanel.BEVEL_NONE);
    } catch (PropertyVetoException e) {
    }
    borderPanelMain.setLayout(new GridBagLayout());
    borderPanelTotal.add("Center", borderPanelMain);
    borderPanelMain.setBounds(0, 53, 277, 141);
    labelPercentage.setText("Percent of Total Users:");
    labelPercentage.setAlignment(Label.RIGHT);
    borderPanelMain.add(labelPercentage, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 4, 4), 0, 5));
    labelPercentage.setBounds(13, 22, 139, 28);
    labelBandwidth.setText("Limit Bandwidth To:");
    labelBandwidth.setAlignment(Label.RIGHT);
    borderPanelMain.add(labelBandwidth, new GridBagConstraintsD(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 8, 4), 0, 5));
    labelBandwidth.setBounds(13, 65, 122, 28);
    borderPanelMain.add(tfPercentage, new GridBagConstraintsD(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 4, 8, 10), 0, 5));
    tfPercentage.setBounds(160, 20, 24, 28);
    choiceBandwidth.addItem("14400");
    choiceBandwidth.addItem("28800");
    choiceBandwidth.addItem("56000");
    choiceBandwidth.addItem("128000");
    choiceBandwidth.addItem("256000");
    choiceBandwidth.addItem("Unlimited");
    try {
      // Index 5 is "Unlimited", the default that stays selected when the constructor's bandwidth
      // string matches no item.
      choiceBandwidth.select(5);
    } catch (IllegalArgumentException e) {
    }
    borderPanelMain.add(choiceBandwidth, new GridBagConstraintsD(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 4, 8, 10), 0, 5));
    choiceBandwidth.setBounds(160, 64, 81, 30);
    try {
      borderPanelOKCancel.setBevelStyle(BorderPanel.BEVEL_NONE);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setIPadBottom(0);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setIPadSides(0);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setPaddingRight(4);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setPaddingBottom(4);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setPaddingTop(4);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setIPadTop(0);
    } catch (PropertyVetoException e) {
    }
    try {
      borderPanelOKCancel.setPaddingLeft(4);
    } catch (PropertyVetoException e) {
    }
    // A centred row with 30 px gaps: OK ends at 87+31 = 118 and Cancel starts 30 px later at 148.
    borderPanelOKCancel.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 5));
    add("South", borderPanelOKCancel);
    borderPanelOKCancel.setBounds(0, 220, 298, 43);
    okButton.setLabel("OK");
    borderPanelOKCancel.add(okButton);
    okButton.setBackground(Color.lightGray);
    okButton.setBounds(87, 5, 31, 23);
    cancelButton.setLabel("Cancel");
    borderPanelOKCancel.add(cancelButton);
    cancelButton.setBackground(Color.lightGray);
    cancelButton.setFont(new Font("Dialog", Font.PLAIN, 12));
    cancelButton.setBounds(148, 5, 53, 23);
    // This fixed title is overwritten afterwards by the three-argument constructor.
    setTitle("Load Profile-- Business Case Editor");

    addWindowListener(new SymWindow(this));
    SymAction lSymAction = new SymAction();
    okButton.addActionListener(lSymAction);
    cancelButton.addActionListener(lSymAction);

    strBusCaseName = busCaseName;
    tfBusinessCase.setText(strBusCaseName);
    tfPercentage.setText(percent);
    // Choice.select(String) changes nothing when no item equals the text, so "100000" or "" leaves
    // the current selection.
    choiceBandwidth.select(bandwidth);

  }
  public void addNotify() {
    // Record the size of the window prior to calling parent's
    // addNotify.
    Dimension size = getSize();

    super.addNotify();

    // Insets are only known after the peer exists, hence the size read before super.addNotify; the
    // flag stops a recreated peer from enlarging the dialog and shifting the panels a second time.
    if (fComponentsAdjusted)
      return;

    // Adjust components according to the insets of the not-swing Window
    // component
    setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }

    // Used for addNotify check.
    fComponentsAdjusted = true;
  }
  

  // Shows or hides the component depending on the boolean flag b.
  // @param b true if the component should become visible, false
  // otherwise.
  // @see java.awt.Component#isVisible
  public void setVisible(boolean b) {
    if (b) {
      Rectangle parentBounds = getParent().getBounds();
      Rectangle ownBounds = getBounds();

      // The dialog is centred on its parent by integer division: a 1024x768 parent at (0,0) and
      // this 298x263 dialog give (363, 252), since (768-263)/2 = 252.5 truncates.
      setLocation(parentBounds.x + (parentBounds.width - ownBounds.width) / 2, parentBounds.y + (parentBounds.height - ownBounds.height) / 2);
    }

    super.setVisible(b);
  }

  /**
   * Closing from the window frame disposes without setting bCanceled or any result, so callers see
   * not canceled with a null percentage.
   */
  void BusCaseEditDialog_WindowClosing(WindowEvent event) {
    dispose();
  }
  
  void okButton_Clicked(ActionEvent event) {
    // Empty or non-digit text such as "50%" is not stored: the dialog beeps, selects the field
    // and stays open.
    try {
      iPercentage = new Integer(tfPercentage.getText());
    } catch (NumberFormatException e) {
      Toolkit.getDefaultToolkit().beep();
      tfPercentage.selectAll();
      tfPercentage.requestFocus();
      return;
    }
    // Stored as the item text rather than its index.
    strBandwidth = choiceBandwidth.getItem(choiceBandwidth.getSelectedIndex());
    dispose();
  }

  void cancelButton_ActionPerformed(ActionEvent event) {
    // Only the flag is set; the percent and bandwidth results remain null.
    bCanceled = true;
    dispose();
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if (object == okButton)
        okButton_Clicked(event);
      else if (object == cancelButton)
        cancelButton_ActionPerformed(event);
    }
  }

  static class SymWindow extends WindowAdapter {
    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == owner)
        owner.BusCaseEditDialog_WindowClosing(event);
    }

    SymWindow(BusCaseEditDialog adaptee) {
      owner = adaptee;
    }

    private final BusCaseEditDialog owner;
  }
}
