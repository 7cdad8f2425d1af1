/*
 * Sends log output to a message dialog, to standard error or onto the task bus. A lazily created
 * singleton looks up JInternalFrame, JOptionPane.showMessageDialog and SwingUtilities.invokeLater
 * by reflection under javax.swing. If the frame can be created, dialogs are shown through
 * those Method objects; otherwise messages go to System.err. The threaded variant wraps the dialog
 * call in a Runnable passed to invokeLater, and an inner TaskAction announces title and message
 * events on the task bus.
 */
package symantec.itools.db.beans.util;

import java.awt.Component;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;

import symantec.itools.db.beans.binding.taskbus.TaskBus;
import symantec.itools.db.beans.binding.taskbus.TaskBusEvent;
import symantec.itools.db.beans.binding.taskbus.TaskBusEventListener;
import symantec.itools.db.beans.binding.taskbus.TaskBusMember;

/**
 * Helper class for popping up output which is unsuitable for System.err
 * in the context of a complex multi-window app.  When available, opens
 * a message dialog over a JInternalFrame...  Alternatively, prints to System.err.   
 *	
 */
public class LogWindowHelper
implements Serializable 
{
	/**
	 * Created in the constructor and used only by displayMsgToLog.
	 */
	private transient TaskAction taskAction;

	/**
	 * The reflection results are transient and are not serialized; swingMode is.
	 */
	private transient Component	swingFrame;
	private transient Method	optPaneMethod;
	private transient Method	invokeLaterMethod;
	/**
	 * Set only after the frame was created; it selects the invokeLater path in the threaded
	 * displayMsgDialog.
	 */
	private boolean		swingMode	= false;

	private static transient LogWindowHelper	instance;

	/**
	 * Retrieves unique instance of this helper.
	 * @return		the instance of this singleton
	 */
	public static synchronized LogWindowHelper getInstance()
	{
		// Being synchronized, concurrent first calls create only one instance.
		if (instance == null)
			instance	= new LogWindowHelper();
		return instance;
	}

	/**
	 * Displays a string in a dialog.
	 *
	 * @param msg message to display
	 */
	public void displayMsgDialog(String msg) {
		// The dialog appears only when both the frame and showMessageDialog were resolved; a frame
		// without the method falls back to System.err. Invocation exceptions are swallowed, and
		// the message is then not shown.
		if (swingFrame != null) {
			try {
				if(optPaneMethod != null){
					Object[] paramArray = new Object[2];
					paramArray[0] = swingFrame;
					paramArray[1] = msg;
					optPaneMethod.invoke(null, paramArray);
				}else{
					System.err.println( msg); 
				}
			} catch (Exception e) {    }
		} else {
			System.err.println(msg);
		}
	}


	/**
	 * Announces a message on the task bus.
	 *
	 * @param title title of the message
	 * @param message text of the message
	 */
	public void displayMsgToLog(String title, String message) {
		// printMessage announces through the bus stored by TaskAction.setTaskBus.
		taskAction.printMessage(title, message);
	}


	/**
	 * Displays a string in a dialog. This is executed later
	 * on the event dispatch thread.
	 *
	 * @param msg the message to display.
	 */
	public void displayMsgDialog(String msg, boolean sepThread) 
	{
		// With sepThread set and Swing available, the dialog is queued through invokeLater and
		// shown later; without Swing the text goes to System.err. Without sepThread the dialog is
		// shown at once.
		if (sepThread) {
			if (swingMode)	{
				SepThreadForDialog threadDialog = new SepThreadForDialog(optPaneMethod, invokeLaterMethod, swingFrame, msg);
				threadDialog.invokeLater();
			} else {
                                System.err.println(msg);
			}
		} else {
			displayMsgDialog(msg);
		}
	}
	private LogWindowHelper() 
	{
		// TaskAction is set up before the Swing lookup and does not depend on its outcome.
		taskAction = new TaskAction();
		initialize();
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();
		// the transient task action is made again, as the constructor makes it
		taskAction = new TaskAction();
	}

	private void initialize()	
	{
		try {
			// If the class cannot be loaded or created, the catch leaves swingFrame null and
			// swingMode false.
			Class intFrameClass	= Class.forName("javax.swing.JInternalFrame");
			if (intFrameClass != null) {
				swingFrame = (Component) intFrameClass.newInstance();
				swingMode	= true;
				// Both lookups check swingFrame and swingMode, so those must be set first.
				setMethodObjForShowMessageDialog();
				setMethodObjForInvokeLater();
			}
		} catch (Exception e) {
			swingFrame	= null;
		} 
        }

	private void setMethodObjForInvokeLater(){
		if (swingFrame != null && swingMode) {
			if(invokeLaterMethod == null){
				try{
					Class swingUtilClass = Class.forName("javax.swing.SwingUtilities");
					Class [] params	= new Class[1];
					if(swingUtilClass != null){
						// Resolves invokeLater(Runnable).
						params[0] = Runnable.class;
						invokeLaterMethod = swingUtilClass.getMethod("invokeLater",params);
					}                                
				}catch(Exception e){
					invokeLaterMethod	= null;
				}
			}
		}

	}
	private void setMethodObjForShowMessageDialog(){
		if (swingFrame != null && swingMode) {
			if(optPaneMethod == null){
				try{
					Class optPaneClass	= Class.forName("javax.swing.JOptionPane");
					Class [] params	= new Class[2];
					if(optPaneClass != null){
						// Resolves showMessageDialog(Component, Object).
						params[0] = Component.class;
						params[1] = Object.class;
						optPaneMethod = optPaneClass.getMethod("showMessageDialog", params);
					}                                
				}catch(Exception e){
					optPaneMethod	= null;
				}
			}
		}
	}

	class TaskAction implements TaskBusMember, TaskBusEventListener {

		TaskBus tb;

		TaskAction() {
			// Calls TaskBus.joinTaskBus unless running in a design tool.
			if (tb == null && !Beans.isDesignTime())
				TaskBus.joinTaskBus(this);
		}

		public void setTaskBus(TaskBus b) {
			tb = b;
			// Registers as a listener; handleTaskBusEvent ignores every event.
			tb.addTaskBusEventListener(this);
		}

		public TaskBus getTaskBus() {
			return tb;
		}

		public void printMessage(String title, String message) {
			// The event carries this object as its source, followed by the title and the message.
			TaskBusEvent event = new TaskBusEvent(TaskBusEvent.START_TASK,  null, null,this,title,message);
			// In a design tool the action never joins the bus, and nothing is announced.
			if (tb != null)
				tb.announceData(event);
		}

		public void handleTaskBusEvent(TaskBusEvent e) {
		}

	}

	/**
	 * Holds the Method objects, frame and message given at creation, so the queued task does not
	 * read the helper's fields later.
	 */
	class SepThreadForDialog implements Runnable
	{
		Method optPaneMethod;
		String dispMsg;
		Component frameObj;
		Method invokeLaterMethod;

		SepThreadForDialog(Method paneMethodObj, Method laterMethodObj, Component frame, String msg){
			frameObj = frame;
			optPaneMethod = paneMethodObj;
			invokeLaterMethod = laterMethodObj;
			dispMsg	= msg;
		}

		/**
		 * Shows the dialog; any exception is swallowed.
		 */
		public void run()	{
			try{
				Object[] paramArray = new Object[2];
				paramArray[0] = frameObj;
				paramArray[1] = dispMsg;
				optPaneMethod.invoke(null, paramArray);
			}catch(Exception e){
			}
		}
		

		/**
		 * Passes itself as the Runnable to SwingUtilities.invokeLater.
		 */
		void invokeLater(){
			try{
				Object[] paramArray = new Object[1];
				paramArray[0] = this;
				invokeLaterMethod.invoke(null, paramArray);
			}catch(Exception e){
			}
		}


	}
}
