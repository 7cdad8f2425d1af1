/*
 * Handles a failed connect. Errors other than GENERALERROR are only printed. For GENERALERROR it
 * shows a dialog prefilled with the connection URL and the reason. If the user chooses retry, it
 * copies the entered credentials onto the connection and calls connect again, letting any
 * exception from that call propagate.
 */
package symantec.itools.db.beans.jdbc;

/**
 * An example implementation of ConnectFailedListener.
 * <p>Consider this an example on how to write custom dialogs/listeners
 */
public
class DefaultConnectFailedListener implements ConnectFailedListener {
	/**
	 * Method connectFailed.
	 * @param ConnectFailedEvent event
	 */
	public void connectFailed(ConnectFailedEvent event) throws Exception {
		if (event.getType() != symantec.itools.db.beans.jdbc.ConnectFailedEvent.GENERALERROR) {
			System.out.println(event.getReason());
			return;
		}
	
		// The dialog is created once and reused, so later failures reopen it with the values
		// entered last time.
		if (m_Dialog == null)
			m_Dialog = new ConnectFailedDialog();
	
		m_Connection = (JdbcConnection)event.getSource();
	
		m_Dialog.setURL(m_Connection.getURL());
		m_Dialog.setReason(event.getReason());
		m_Dialog.show();
	
		// The retry flag is read after show returns; a Cancel leaves the connection untouched.
		if (m_Dialog.getShouldRetry()) {
			JdbcConnection connection = (JdbcConnection)event.getSource();
			connection.setUserName(m_Dialog.getUserName());
			connection.setPassword(m_Dialog.getPassword());
			connection.connect();
		}
	}
	
	ConnectFailedDialog m_Dialog;
	JdbcConnection m_Connection;
}
