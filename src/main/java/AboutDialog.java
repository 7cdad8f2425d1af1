/*
 * A borderless splash window shown over its owner frame: the constructor fixes its size at 393x216
 * and fills it with an ImagePanel loaded from IMAGES/SPLASH.GIF. setVisible(true) centres it on
 * the owner, and addNotify enlarges it once by the window insets. Two static adapters route events
 * back to it. SymWindow sends the window's closing event to AboutDialog_WindowClosing, which
 * disposes it, and SymMouse sends clicks on the image panel to a handler that only hides it.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;

import symantec.itools.awt.ImagePanel;
import symantec.itools.net.RelativeURL;

public class AboutDialog extends Window {
  public int iNumCustomers;

  // The title and modal arguments are ignored by this window.
  public AboutDialog(Frame frame, String title, boolean modal) {
    super(frame);
    setLayout(new BorderLayout(0, 0));
    setSize(393, 216);
    // Calling the override with false skips its centring branch, so no parent bounds are read
    // while the window is still being built.
    setVisible(false);
    try {
      // A bad URL or a vetoed property change is swallowed, leaving the panel without an image
      // while the window still works.
      splashPanel.setImageURL(RelativeURL.getURL("IMAGES/SPLASH.GIF"));
    } catch (MalformedURLException e) {
    } catch (PropertyVetoException e) {
    }
    splashPanel.setLayout(null);
    add("Center", splashPanel);
    splashPanel.setBounds(0, 0, 393, 216);
    addWindowListener(new SymWindow(this));
    SymMouse lSymMouse = new SymMouse(this);
    splashPanel.addMouseListener(lSymMouse);
  }

  /**
   * Field initializers run before the constructor body, so this panel already exists when the
   * constructor above uses it.
   */
  ImagePanel splashPanel = new ImagePanel();

  public AboutDialog(Frame frame, boolean modal) {
    this(frame, null, modal);
  }

  // used for addNotify override
  boolean fComponentsAdjusted = false;

  // Shows or hides the component depending on the boolean flag b.
  // @param b true if the component should become visible, false
  // otherwise.
  // @see java.awt.Component#isVisible
  public void setVisible(boolean b) {
    if (b) {
      Rectangle parentBounds = getParent().getBounds();
      Rectangle ownBounds = getBounds();

      // Integer division centres the window on the parent: a parent at (100,50) sized 800x600 puts
      // this 393x216 window at (100+203, 50+192) = (303, 242); a parent smaller than the window
      // gives negative offsets.
      setLocation(parentBounds.x + (parentBounds.width - ownBounds.width) / 2, parentBounds.y + (parentBounds.height - ownBounds.height) / 2);
    }

    super.setVisible(b);
  }

  // Called by the Java AWT when the window's peer is created
  public void addNotify() {
    // Record the size of the window prior to calling parent's
    // addNotify.
    Dimension size = getSize();

    super.addNotify();

    // Insets exist only once the peer is created, hence the size taken before super.addNotify; the
    // flag stops a recreated peer from growing the window again. For example, insets of 4/4/23/4
    // turn 393x216 into 401x243 and move the image panel to (4,23).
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

  void AboutDialog_WindowClosing(WindowEvent event) {
    dispose();
  }

  void splashPanel_mouseClicked(MouseEvent event) {
    hideSplash(event);
  }

  void hideSplash(MouseEvent event) {
    try {
      // Hiding rather than disposing keeps the window so it can be shown again; any exception from
      // hiding is ignored.
      setVisible(false);
    } catch (Exception e) {
    }
  }

  static class SymWindow extends WindowAdapter {
    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == owner)
        owner.AboutDialog_WindowClosing(event);
    }

    SymWindow(AboutDialog adaptee) {
      owner = adaptee;
    }

    private final AboutDialog owner;
  }

  static class SymMouse extends MouseAdapter {
    public void mouseClicked(MouseEvent event) {
      Object object = event.getSource();
      if (object == owner.splashPanel)
        owner.splashPanel_mouseClicked(event);
    }

    SymMouse(AboutDialog adaptee) {
      owner = adaptee;
    }

    private final AboutDialog owner;
  }
}
