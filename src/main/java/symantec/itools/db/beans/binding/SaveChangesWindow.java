/*
 * Shows a modal save, discard or cancel prompt about unsaved changes and reports which button
 * closed it. A caller builds the window, may set the message, then calls run. run shows the dialog
 * centered on screen and blocks until the dialog is hidden. Each button handler stores its code in
 * returnVal and then calls closeDialog, so run reads the code only after the user has chosen.
 * Closing through the title bar reaches closeDialog without touching returnVal. Button, heading,
 * title and message-suffix texts all come from the shared localized resource bundle.
 */
package symantec.itools.db.beans.binding;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.ResourceBundle;

/** 
     This class provides an encapsulation for a dialog asking the user
     if they would like to save changed data.  The user of this class
     can call "run" from the event they catch prior to allowing scrolling
     off the dataset which has changes.  The run method will then ask the
     user if the changes should be saved.
*/ 
public class SaveChangesWindow extends Dialog implements SaveChangesDialog {
    
// Used to Load Resources in language specific locales
    private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance() ;
    /**
     * Static, so every instance shares one bundle; a key missing from it makes getString throw
     * while the dialog is being built.
     */
    private static ResourceBundle MyResource = resourceLoader.getBundle() ;    
    
    /** Constructs a SaveChangesWindow object with CANCEL choice included
    */
    public SaveChangesWindow() {
	    this(true);
        SaveChangesWindow.SymAction lSymAction = new SaveChangesWindow.SymAction();
        btnNo.addActionListener(lSymAction);
    }
    /**
     Constructs a SaveChangesWindow object initialized to CANCEL if specified and initially invisible.
      
     */
    SaveChangesWindow(boolean cancel) {
        // Modal, with a fresh Frame as owner, so the setVisible(true) inside run blocks the
        // calling thread until closeDialog hides the dialog.
        super(new Frame(), true);
        //{{INIT_CONTROLS
        setLayout(new BorderLayout(0,0));
        setVisible(false);
        setSize(432,112);
        panel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        panel1.setBounds(0,79,432,33);
        add("South", panel1);
        btnYes.setLabel(MyResource.getString("SaveChange_Save"));
        btnYes.setBounds(135,5,41,23);
        btnYes.setBackground(Color.lightGray);
        panel1.add(btnYes);
        btnNo.setLabel(MyResource.getString("SaveChange_Discard"));
        btnNo.setBounds(181,5,57,23);
        btnNo.setBackground(Color.lightGray);
        panel1.add(btnNo);
        btnCancel.setLabel(MyResource.getString("SaveChange_Cancel"));
        btnCancel.setBounds(243,5,53,23);
        btnCancel.setBackground(Color.lightGray);
        // The Cancel button is always created and gets a listener below, but it only appears in
        // the panel when cancel is true.
        if(cancel) panel1.add(btnCancel);
        lblHeading.setText(MyResource.getString("SaveChange_Warning"));
        lblHeading.setBounds(0,0,432,23);
        lblHeading.setFont(new Font("Dialog", Font.BOLD, 12));
        add("North", lblHeading);
        lblMessage.setBounds(48,23,372,56);
        add("Center", lblMessage);
        iconPanel.setLayout(null);
        iconPanel.setBounds(0,23,48,56);
        add("West", iconPanel);
        setTitle(MyResource.getString("SaveChange_Title"));
        //}}
		
		//{{REGISTER_LISTENERS
        SaveChangesWindow.SymWindow aSymWindow = new SaveChangesWindow.SymWindow(this);
        this.addWindowListener(aSymWindow);
        SaveChangesWindow.SymAction lSymAction = new SaveChangesWindow.SymAction();
        btnYes.addActionListener(lSymAction);
        btnNo.addActionListener(lSymAction);
        btnCancel.addActionListener(lSymAction);
		//}}
    }
	
    public void addNotify() {
        
        // The size is read before the peer exists because insets only become meaningful
        // afterwards; the designed 432x112 is treated as the client area and grown by the insets.
        Dimension d = getSize();

        super.addNotify();
        
	// addNotify runs again whenever a new peer is created, for example on reshowing after dispose;
	// the flag keeps the inset growth and component shift from being applied twice.
	if (fComponentsAdjusted) {
	    return;
        }
        
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        
        Component components[] = getComponents();
        for (int i = 0 ; i < components.length ; i++) {
            Point p = components[i].getLocation();
            // Each child moves by the insets: with left 4 and top 23, the heading at (0,0) goes to
            // (4,23), so the designed positions sit inside the border.
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
	fComponentsAdjusted = true;
    }
    
    // Used for addNotify check.
    boolean fComponentsAdjusted = false;
	
    /**
     * Button code read by run: 1 save, 2 discard, 3 cancel. It starts at 3, so a dialog closed
     * from the title bar before any button is pressed reports cancel.
     */
    int returnVal = 3 ;
    /**
     Constructs a SaveChangesWindow object initiaized to the specified title.
     
      
     @param title The string to be displayed in the dialog's titlebar
     @see java.awt.Dialog#setTitle
     */
    public SaveChangesWindow(String title) {
        this();
        setTitle(title);
    }
    /**
     Constructs a SaveChangesWindow object initiaized to the specified title.
     
     @param title The string to be displayed in the dialog's titlebar
     @param message The message to be displayed in the dialog center
     @see java.awt.Dialog#setTitle
     @see java.awt.Label#setText
     */
    public SaveChangesWindow(String title, String message) {
        this(title);
        setMessage(message);
    }
    /**
     Toggle the dialog's visibility. When called to make the dialog
     visible, this method centers the dialog on the screen before
     making it visible.
      
     */
    public void setVisible(boolean b) {
        if (b) {
            Toolkit tk = getToolkit();
            Dimension d = tk.getScreenSize();
            Rectangle ownBounds = getBounds();
            // Centers using the current bounds: on a 1024x768 screen a 432x112 dialog lands at
            // (296,328). Hiding skips this, so the constructor's setVisible(false) does not move
            // the window.
            setLocation((d.width - ownBounds.width)/2,
                        (d.height - ownBounds.height)/2);
        }
        super.setVisible(b);
    }

	/**
     Set the dialog's message.
      
      @param message The message to be displayed in the dialog center
    */
    public void setMessage(String message){
	    // The suffix depends on whether the caller's text already ends in a period, so the two
	    // resource strings can punctuate the join differently.
	    boolean endsWithPeriod = message.endsWith(".");
        
        // A failing resource lookup is swallowed and leaves the label's previous text in place.
        try{
            
            if (endsWithPeriod)
                lblMessage.setText(message + MyResource.getString("SaveChange_MessWithPeriod")) ;
            else
                lblMessage.setText(message + MyResource.getString("SaveChange_MessWithoutPeriod")) ;
        }
        catch(Exception e){}
    }
    /**	
     Make the dialog visible and return an integer representing
    which button the user pressed.
          
    @return The return code for the button the user pressed.<br>
		 	1 for save, 2 for discard and 3 for cancel.
    */
    public int run(){
        // Returns only after the modal dialog has been hidden by a button handler or by the
        // window-closing path.
        setVisible(true);
        return returnVal;
    }

    //{{DECLARE_CONTROLS
    java.awt.Panel panel1 = new java.awt.Panel();
    java.awt.Button btnYes = new java.awt.Button();
    java.awt.Button btnNo = new java.awt.Button();
    java.awt.Button btnCancel = new java.awt.Button();
    java.awt.Label lblHeading = new java.awt.Label();
    symantec.itools.awt.WrappingLabel lblMessage = new symantec.itools.awt.WrappingLabel();
    symantec.itools.awt.ImagePanel iconPanel = new symantec.itools.awt.ImagePanel();
    //}}


    static class SymWindow extends java.awt.event.WindowAdapter {
        /**
         * Kept so windowClosing can ignore events from other windows and call the handler on its
         * own dialog.
         */
        SaveChangesWindow window;
    
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == window)
                window.SaveChangesWindow_WindowClosing(event);
        }

        SymWindow(SaveChangesWindow adaptee) {
            this.window = adaptee;
        }
    }
    
   void SaveChangesWindow_WindowClosing(java.awt.event.WindowEvent event) {
        closeDialog();
    }

    class SymAction implements java.awt.event.ActionListener { // event listeners
        
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            // One listener instance serves every button and dispatches by event source; each
            // handler sets returnVal before closing, so run sees the code.
            if (object == btnYes)
                btnYes_ActionPerformed(event);
            else if (object == btnNo)
                btnNo_ActionPerformed(event);
            else if (object == btnCancel)
                btnCancel_ActionPerformed(event);
        }

    }
    
    void btnYes_ActionPerformed(java.awt.event.ActionEvent event){
        returnVal = 1;
        closeDialog();
    }

    void btnNo_ActionPerformed(java.awt.event.ActionEvent event){
        returnVal = 2;
        closeDialog();
    }
    
    void btnCancel_ActionPerformed(java.awt.event.ActionEvent event){
        returnVal = 3;
        closeDialog();
    }
    
    void closeDialog(){
        // Hiding first releases the blocked run call; dispose then frees the native window
        // resources.
        setVisible(false);
        dispose();
    }
}
