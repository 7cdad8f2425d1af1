/*
 * Shows a modal dialog after a failed connection. It displays the connection URL and lets the user
 * re-enter a user name and password, then records whether to retry. The controls are built in
 * addNotify, not in the constructor, so values passed to setUserName, setPassword and setURL
 * before the dialog is shown seed the fields. OK copies the edited text back into the fields and
 * sets the retry flag. Cancel clears the flag. Both hide the dialog, and the caller then reads
 * getShouldRetry and the credentials.
 */
package symantec.itools.db.beans.jdbc;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import symantec.itools.awt.KeyPressManagerPanel;
import symantec.itools.awt.util.dialog.ModalDialog;

/**
 * This is an example of a dialog that can be used to catch information about a failed connection
 * and hand it back to the JdbcConnection Bean
 * <p>Consider this an example on how to write custom dialogs/listeners
 */
public
class ConnectFailedDialog extends ModalDialog {
  KeyPressManagerPanel keyPressPanel;

  //Controls
  Button      OK;
  Button      Cancel;
  TextField   UserNameEdit;
  TextField   UserPasswordEdit;
  Label       m_UserNameLabel;
  Label       m_PasswordLabel;
  Label       m_URLLabel;
  Label       m_URLDisplay;
  
  /**
   * One listener serves both buttons and tells them apart by comparing the event source to each
   * button reference.
   */
  class Action implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == OK)
			clickedOK();
		else if (object == Cancel) 
			clickedCancel();
	}
  }

  /**
   * These are static, so the bundle is fetched once and shared by every dialog; all visible text
   * is looked up in it by key.
   */
  private static JdbcResourceLoader resourceLoader = JdbcResourceLoader.getInstance();
  private static ResourceBundle MyResource = resourceLoader.getBundle();
  /**
   * Method ConnectFailedDialog.
   */
  public ConnectFailedDialog() {
	// No parent window is passed in, so a new Frame is created to own the dialog.
	super( new Frame(), "");
	setVisible(false);
  }
  
  public void addNotify() {
	super.addNotify();

	// With a null layout, every control is placed at absolute pixel coordinates by setBounds.
	setLayout(null);
	setVisible(false);
	// The 360 by 152 area plus the insets makes the client area exactly as large as the panel
	// placed at the inset origin below.
	setSize(getInsets().left + getInsets().right + 360, getInsets().top + getInsets().bottom + 152);
    setBackground(new Color(12632256));
	
	keyPressPanel = new KeyPressManagerPanel();
	keyPressPanel.setLayout(null);
	
    keyPressPanel.setBounds(getInsets().left + 0, getInsets().top + 0, 360, 152);
    add(keyPressPanel);
  
  //Buttons
	OK = new Button();
    OK.setLabel( MyResource.getString("ConnectFailed OK") );
    OK.setBounds(68, 108, 85, 25);

    keyPressPanel.add(OK);
  
    Cancel = new Button();
    Cancel.setLabel( MyResource.getString("ConnectFailed Cancel") );
    Cancel.setBounds(164, 108, 85, 25);

    keyPressPanel.add(Cancel);
  
  //Edit boxes
  	UserNameEdit = new TextField(28); //The values 28 is the number of columns 
    UserNameEdit.setBounds(164, 37, 166, 23);
    keyPressPanel.add(UserNameEdit);
  
    UserPasswordEdit = new TextField(28);
    // Masks the password as it is typed; getText still returns the real characters.
    UserPasswordEdit.setEchoChar( '*' );

    UserPasswordEdit.setBounds(164, 65, 166, 23);
    keyPressPanel.add(UserPasswordEdit);
  
  //Labels
    m_UserNameLabel = new Label( MyResource.getString("ConnectFailed UserName") );
    m_UserNameLabel.setBounds(56, 40, 90, 15);
    keyPressPanel.add(m_UserNameLabel);

    m_PasswordLabel = new Label( MyResource.getString("ConnectFailed Password") );
    m_PasswordLabel.setBounds(64, 68, 90, 15);
    keyPressPanel.add(m_PasswordLabel);
  
    m_URLLabel = new Label( MyResource.getString("ConnectFailed URL") );
    m_URLLabel.setBounds(16, 5, 40, 15);
    keyPressPanel.add(m_URLLabel);

    // This text only fills the label until m_URL overwrites it a few lines below.
    m_URLDisplay = new Label( MyResource.getString("ConnectFailed URLvalue") );
    m_URLDisplay.setBounds(55, 5, 270, 15);
    keyPressPanel.add(m_URLDisplay);
  
    setTitle( MyResource.getString("ConnectFailed Untitled") );

	// Copies the stored values into the controls once they exist; this is why the setters must be
	// called before the dialog is first shown.
	UserNameEdit.setText( m_UserName );
	UserPasswordEdit.setText( m_Password );
	m_URLDisplay.setText( m_URL );
    
    // The listener is attached only after both buttons are created, because actionPerformed
    // compares against the OK and Cancel fields.
    Action lAction = new Action();
    OK.addActionListener(lAction);
    Cancel.addActionListener(lAction);
  }
  
  public void clickedOK() {
	setUserName( UserNameEdit.getText() );
	setPassword( UserPasswordEdit.getText() );
	// Set only here, so a retry happens only after an explicit OK.
	m_ShouldRetry = true;
	setVisible(false);
  }
  
  public void clickedCancel() {
	m_ShouldRetry = false;
	setVisible(false);
  }
  
  public void setUserName( String value ) {
	m_UserName = value;
  }
  
  public String getUserName() {
	return m_UserName;
  }
  
  public void setPassword( String value ) {
	m_Password = value;
  }
  
  public String getPassword() {
	return m_Password;
  }
  
  public void setURL( String value ) {
	m_URL = value;
  }
  
  public String getURL() {
	return m_URL;
  }
  
  public void setReason( String value ) {
	m_Reason = value;
  }
  
  public String getReason() {
	return m_Reason;
  }
  
  public boolean getShouldRetry() {
	return m_ShouldRetry;
  }
  
  String m_UserName;
  String m_Password;
  String m_URL;
  String m_Reason;
  /**
   * Starts false and is changed only by the two click handlers, so it keeps its last value from
   * one showing to the next.
   */
  boolean m_ShouldRetry;
}
