/*
 * The load tester's main window and start. It holds the business cases (DBBusinessCases) and the
 * load profiles, records browser traffic through a proxy server socket whose connections go to
 * HTTPRecorderThreads, runs a TestController over the selected profile and shows its figures, and
 * saves and opens the cases and profiles as serialized objects.
 */
import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

public class LoadTester extends Frame implements Observer, Runnable
{
	public LoadTester()
	{
		//{{INIT_CONTROLS
		setLayout(new BorderLayout(0,0));
		setSize(640,480);
		// Kept hidden here; main makes the frame visible once construction ends.
		setVisible(false);
		panelLists.setLayout(new GridLayout(1,3,5,0));
		add("North", panelLists);
		panelCases.setLayout(new BorderLayout(0,0));
		panelLists.add(panelCases);
		labelCases.setText("Business Cases");
		panelCases.add("North", labelCases);
		panelCases.add("Center", listCases);
		panelProfiles.setLayout(new BorderLayout(0,0));
		panelLists.add(panelProfiles);
		labelProfiles.setText("Load Profiles");
		panelProfiles.add("North", labelProfiles);
		panelProfiles.add("Center", listProfiles);
		panelProfileCases.setLayout(new BorderLayout(0,0));
		panelLists.add(panelProfileCases);
		labelProfileCases.setText("Cases in Profile");
		panelProfileCases.add("North", labelProfileCases);
		panelProfileCases.add("Center", listProfileCases);
		add("Center", new JScrollPane(tableResults));
		panelSouth.setLayout(new GridLayout(2,1,0,0));
		add("South", panelSouth);
		panelTest.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		panelSouth.add(panelTest);
		panelTest.add(new Label("Users:"));
		// Defaults of the test fields: ten users for sixty seconds, with no users added in steps.
		tfUsers.setText("10");
		panelTest.add(tfUsers);
		panelTest.add(new Label("Duration (s):"));
		tfDuration.setText("60");
		panelTest.add(tfDuration);
		panelTest.add(new Label("Add users:"));
		tfIncUsers.setText("0");
		panelTest.add(tfIncUsers);
		panelTest.add(new Label("every (s):"));
		tfIncDuration.setText("0");
		panelTest.add(tfIncDuration);
		panelSouth.add(labelStatus);
		setTitle("HTTP Load Tester");
		//}}

		//{{INIT_MENUS
		menuFile.setLabel("File");
		menuFile.add(miNewCase);
		miNewCase.setLabel("New Business Case...");
		menuFile.add(miNewProfile);
		miNewProfile.setLabel("New Load Profile...");
		menuFile.add(miOpen);
		miOpen.setLabel("Open...");
		menuFile.add(miSave);
		miSave.setLabel("Save...");
		menuFile.add(miProperties);
		miProperties.setLabel("Properties...");
		menuFile.addSeparator();
		menuFile.add(miExit);
		miExit.setLabel("Exit");
		mainMenuBar.add(menuFile);
		menuRecord.setLabel("Record");
		menuRecord.add(miStartRecording);
		miStartRecording.setLabel("Start Recording");
		menuRecord.add(miStopRecording);
		miStopRecording.setLabel("Stop Recording");
		menuRecord.add(miShowCommands);
		miShowCommands.setLabel("Show Commands");
		mainMenuBar.add(menuRecord);
		menuProfile.setLabel("Profile");
		menuProfile.add(miAddCase);
		miAddCase.setLabel("Add Selected Business Case...");
		menuProfile.add(miEditCase);
		miEditCase.setLabel("Edit Business Case...");
		mainMenuBar.add(menuProfile);
		menuTest.setLabel("Test");
		menuTest.add(miRunTest);
		miRunTest.setLabel("Run Test");
		menuTest.add(miStopTest);
		miStopTest.setLabel("Stop Test");
		mainMenuBar.add(menuTest);
		menuHelp.setLabel("Help");
		menuHelp.add(miAbout);
		miAbout.setLabel("About...");
		mainMenuBar.add(menuHelp);
		setMenuBar(mainMenuBar);
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		// Each item in this array gets the shared listener; an item left out of it has no effect
		// when clicked.
		MenuItem items[] = {miNewCase, miNewProfile, miOpen, miSave, miProperties, miExit,
			miStartRecording, miStopRecording, miShowCommands, miAddCase, miEditCase, miRunTest, miStopTest, miAbout};
		for (int i = 0; i < items.length; i++)
			items[i].addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		listCases.addItemListener(lSymItem);
		listProfiles.addItemListener(lSymItem);
		//}}

		dbCases.addObserver(this);
		// Adding or changing a case or profile then reaches update, which marks the work unsaved
		// and rebuilds the lists.
		dbProfiles.addObserver(this);
		// Ticks once a second into SymAction; it runs only between runTest and stopTest.
		timerUpdate = new Timer(1000, lSymAction);
	}

	static public void main(String args[])
	{
		(new LoadTester()).setVisible(true);
	}

	//{{DECLARE_CONTROLS
	Panel panelLists = new Panel();
	Panel panelCases = new Panel();
	Label labelCases = new Label();
	List listCases = new List();
	Panel panelProfiles = new Panel();
	Label labelProfiles = new Label();
	List listProfiles = new List();
	Panel panelProfileCases = new Panel();
	Label labelProfileCases = new Label();
	List listProfileCases = new List();
	/**
	 * Emptied and refilled by showResults on each timer tick.
	 */
	FastTableModel modelResults = new FastTableModel();
	JTable tableResults = new JTable(modelResults);
	Panel panelSouth = new Panel();
	Panel panelTest = new Panel();
	TextField tfUsers = new TextField(4);
	TextField tfDuration = new TextField(4);
	TextField tfIncUsers = new TextField(4);
	TextField tfIncDuration = new TextField(4);
	Label labelStatus = new Label();
	//}}

	//{{DECLARE_MENUS
	MenuBar mainMenuBar = new MenuBar();
	Menu menuFile = new Menu();
	MenuItem miNewCase = new MenuItem();
	MenuItem miNewProfile = new MenuItem();
	MenuItem miOpen = new MenuItem();
	MenuItem miSave = new MenuItem();
	MenuItem miProperties = new MenuItem();
	MenuItem miExit = new MenuItem();
	Menu menuRecord = new Menu();
	MenuItem miStartRecording = new MenuItem();
	MenuItem miStopRecording = new MenuItem();
	MenuItem miShowCommands = new MenuItem();
	Menu menuProfile = new Menu();
	MenuItem miAddCase = new MenuItem();
	MenuItem miEditCase = new MenuItem();
	Menu menuTest = new Menu();
	MenuItem miRunTest = new MenuItem();
	MenuItem miStopTest = new MenuItem();
	Menu menuHelp = new Menu();
	MenuItem miAbout = new MenuItem();
	//}}

	DBBusinessCases dbCases = new DBBusinessCases();
	DBObservable dbProfiles = new DBObservable();
	/**
	 * The case that recorded commands are added to and that miAddCase puts into a profile. It is
	 * null until one is created or picked, which startRecording checks.
	 */
	BusinessCase caseCurrent;
	LoadProfile profileCurrent;
	/**
	 * Holds the cases of profileCurrent in the order of listProfileCases, so a selected index
	 * there maps to its case here.
	 */
	Vector vecProfileCases = new Vector();
	HTTPDisplayWindow displayWindow = new HTTPDisplayWindow();

	// settings
	int iPort = 8081;
	/**
	 * Read as each browser connection is accepted, so a change in Properties applies to later
	 * connections only. The port likewise takes effect at the next startRecording.
	 */
	boolean bRecordReply = false;

	// recording
	ServerSocket sockServer;
	/**
	 * Every recorder thread started since recording began, kept so stopRecording can end them.
	 */
	Vector vecRecorders = new Vector();

	// load test
	TestController controller;
	Timer timerUpdate;

	// unsaved changes and the file saved to
	boolean bDirty = false;
	File fileCurrent;

	/**
	 * The order of these headers must match the values array built for each row in showResults.
	 */
	static final String astrColumns[] = {"Users", "Business Case", "Times Run", "Average", "Minimum",
		"Maximum", "Cases/Minute", "Hits/Second"};

	// a command from a recorder thread, or a change in the cases or profiles
	public void update(Observable o, Object arg)
	{
		// update runs on the thread of whichever observable notifies. A recorder's commands
		// therefore arrive on that recorder's thread and go into the case current at that moment.
		if (o instanceof HTTPRecorderThread)
		{
			HTTPCommand com = (HTTPCommand)arg;
			// A failed command is only shown and is not added to the case.
			if (com.getError().length() > 0)
			{
				displayWindow.setText("Error: " + com.getError() + "\n");
				return;
			}
			displayWindow.setText(com.getURL() + "  " + com.getReplySize() + " bytes\n");
			// The reply is present only when replies are recorded, and is shown after the URL
			// line.
			if (com.getReply() != null)
				displayWindow.setText(new String(com.getReply()) + "\n");
			caseCurrent.addCommand(com);
			return;
		}
		bDirty = true;
		refreshLists();
	}

	void refreshLists()
	{
		// Rebuilds all three lists from scratch and selects again the entries whose objects are
		// identical to caseCurrent and profileCurrent.
		listCases.removeAll();
		Vector v = dbCases.getList();
		for (int i = 0; i < v.size(); i++)
		{
			BusinessCase bc = (BusinessCase)v.elementAt(i);
			listCases.add(bc.getName() + " (" + bc.getNumHits() + " hits)");
			if (bc == caseCurrent)
				listCases.select(i);
		}
		listProfiles.removeAll();
		v = dbProfiles.getList();
		for (int i = 0; i < v.size(); i++)
		{
			listProfiles.add(((LoadProfile)v.elementAt(i)).getName());
			if (v.elementAt(i) == profileCurrent)
				listProfiles.select(i);
		}
		listProfileCases.removeAll();
		vecProfileCases.removeAllElements();
		// With no profile chosen, the third list and vecProfileCases stay empty.
		if (profileCurrent == null)
			return;
		for (Enumeration e = profileCurrent.getCases(); e.hasMoreElements();)
		{
			BusinessCase bc = (BusinessCase)e.nextElement();
			vecProfileCases.addElement(bc);
			listProfileCases.add(bc.getName() + "  " + profileCurrent.getPercentage(bc) + "%  "
				+ profileCurrent.getBandwidthString(bc));
		}
	}

	void showError(String strText)
	{
		AttentionDialog dlg = new AttentionDialog(this, strText, true);
		try
		{
			dlg.setText(strText);
		}
		catch (PropertyVetoException e) { }
		dlg.setVisible(true);
	}

	void applyProperties(PropertiesDialog dlg)
	{
		// A canceled dialog leaves the port and the reply setting as they were.
		if (dlg.isCanceled())
			return;
		iPort = dlg.getPortNumber();
		bRecordReply = dlg.getRecord();
	}

	void newBusinessCase(NewBusCaseDialog dlg)
	{
		// A null text means the dialog was dismissed without a name, and nothing is created.
		if (dlg.getText() == null)
			return;
		// The new case becomes current at once, so recording goes into it without a selection.
		caseCurrent = new BusinessCase(dlg.getText());
		dbCases.add(caseCurrent);
	}

	void newLoadProfile(NewLoadProfileDialog dlg)
	{
		if (dlg.getText() == null)
			return;
		profileCurrent = new LoadProfile(dlg.getText());
		// Each profile is observed by the window itself, so its changes mark the work unsaved and
		// refresh the lists.
		profileCurrent.addObserver(this);
		dbProfiles.add(profileCurrent);
	}

	void editCase(BusCaseEditDialog dlg)
	{
		if (dlg.getPercentage() == null)
			return;
		// The case is looked up by the name in the dialog's field among all cases, and gets the
		// percentage and bandwidth typed.
		profileCurrent.setNamePercentage(dlg.tfBusinessCase.getText(), dbCases.getList(),
			dlg.getPercentage(), dlg.getBandwidth());
	}

	// the proxy: each browser connection goes to a recorder thread of its own
	void startRecording() throws IOException
	{
		if (caseCurrent == null)
			throw new IOException("Create or select a business case to record into.");
		// A second start while the proxy runs changes nothing.
		if (sockServer != null)
			return;
		// Binding the port can throw, for example when another program holds it; SymAction then
		// shows the message.
		sockServer = new ServerSocket(iPort);
		new Thread(this).start();
	}

	public void run()
	{
		// A local copy is taken because stopRecording sets the field to null. Closing the socket
		// makes accept throw, which ends this loop.
		ServerSocket sock = sockServer;
		try
		{
			while (true)
			{
				Socket s = sock.accept();
				HTTPRecorderThread thr = new HTTPRecorderThread();
				thr.setRecordReply(bRecordReply);
				thr.addObserver(this);
				vecRecorders.addElement(thr);
				// Each connection runs on its own recorder thread, which is started before it
				// receives the socket as its command.
				thr.start();
				thr.setCommand(s);
			}
		}
		catch (IOException e)
		{
			// the server socket was closed by stopRecording
		}
	}

	void stopRecording()
	{
		if (sockServer == null)
			return;
		try
		{
			sockServer.close();
		}
		catch (IOException e) { }
		// Cleared so that startRecording can open a new server socket.
		sockServer = null;
		// a null command ends each recorder thread once it is idle
		for (int i = 0; i < vecRecorders.size(); i++)
			((HTTPThread)vecRecorders.elementAt(i)).setCommand(null);
		vecRecorders.removeAllElements();
	}

	void runTest(int iUsers, long lDuration, int iIncUsers, long lIncDuration)
	{
		// Any test still running is stopped first, so only one controller is ever updated by the
		// timer.
		stopTest();
		if (profileCurrent == null)
		{
			showError("Create or select a load profile to test.");
			return;
		}
		// The thread group is sized for the starting number of users; durations arrive in
		// milliseconds.
		controller = new TestController(new HTTPThreadGroup(iUsers), profileCurrent);
		try
		{
			controller.start(lDuration, lIncDuration, iUsers, iIncUsers);
		}
		catch (IllegalArgumentException e)
		{
			// Invalid settings leave no controller, and the timer is not started.
			controller = null;
			showError(e.getMessage());
			return;
		}
		timerUpdate.start();
	}

	// called by the timer; returns true once the test has ended
	boolean updateTest()
	{
		if (controller == null)
			return true;
		// Once the controller is done, update is skipped and the final figures are shown. stopTest
		// then ends the run, so the next tick returns true at once.
		if (!controller.isDone())
			controller.update();
		showResults();
		if (!controller.isDone())
			return false;
		stopTest();
		return true;
	}

	void stopTest()
	{
		// The timer stops even when no test runs, so a tick already queued finds no controller and
		// does nothing.
		timerUpdate.stop();
		if (controller == null)
			return;
		controller.stop();
		// the playback threads stop their cases' timers only once they see the interrupt, so the
		// running step's cases are stopped here for the results shown at once
		ProfileTest last = controller.getTest();
		// The profile tests form a chain through getNextProfile, one per step of added users; the
		// last one is the step running now.
		while (last.getNextProfile() != null)
			last = last.getNextProfile();
		for (int i = 0; i < last.getCaseTests().size(); i++)
			((BusinessCaseTest)last.getCaseTests().elementAt(i)).stop();
		showResults();
		// Dropped after the final figures, so updateTest and later stops do nothing.
		controller = null;
	}

	/**
	 * Needs a controller. Every call rebuilds the whole table, one row per business case test of
	 * every step. With two steps of three cases each, iRow runs from 0 to 5 and the second step
	 * fills rows 3 to 5.
	 */
	void showResults()
	{
		labelStatus.setText(controller.getPercentageDone() + "% done, " + controller.getNumUsers() + " users, "
			+ controller.getTotalNumHits() + " hits, " + controller.getTotalNumErrors() + " errors, "
			+ controller.getTotalNumBusinessCasesRun() + " business cases run");
		modelResults.init();
		modelResults.setColumnSize(astrColumns.length);
		for (int i = 0; i < astrColumns.length; i++)
			modelResults.setColumnName(astrColumns[i], i);
		int iRow = 0;
		for (ProfileTest test = controller.getTest(); test != null; test = test.getNextProfile())
		{
			Vector v = test.getCaseTests();
			for (int i = 0; i < v.size(); i++, iRow++)
			{
				BusinessCaseTest bct = (BusinessCaseTest)v.elementAt(i);
				Object values[] = {String.valueOf(test.getNumUsers()), bct.getBusinessCase().getName(),
					String.valueOf(bct.getTimesRun()), DateUtil.toTimeString(bct.getAverageTime()),
					DateUtil.toTimeString(bct.getMinimumTime()), DateUtil.toTimeString(bct.getMaximumTime()),
					String.valueOf(bct.getCasesPerMinute()), String.valueOf(bct.getHitsPerSecond())};
				modelResults.addRow();
				for (int j = 0; j < values.length; j++)
					modelResults.setValueAt(values[j], iRow, j);
			}
		}
		// Fires a structure change, since the columns were set anew on the model.
		modelResults.fireTableStructureChanged();
	}

	void save(File file) throws IOException
	{
		// Cases are written before profiles, the order open reads them back in.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(file));
		try
		{
			os.writeObject(dbCases);
			os.writeObject(dbProfiles);
		}
		finally
		{
			os.close();
		}
		// The file and the clean state are recorded only after both objects are written and the
		// stream is closed.
		fileCurrent = file;
		bDirty = false;
	}

	void open(File file) throws IOException, ClassNotFoundException
	{
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(file));
		try
		{
			dbCases = (DBBusinessCases)is.readObject();
			dbProfiles = (DBObservable)is.readObject();
		}
		finally
		{
			is.close();
		}
		// observers are not serialized
		dbCases.addObserver(this);
		dbProfiles.addObserver(this);
		// Each case is observed by dbCases and each profile by the window, as the deserialized
		// objects carry no observers.
		Vector v = dbCases.getList();
		for (int i = 0; i < v.size(); i++)
			((BusinessCase)v.elementAt(i)).addObserver(dbCases);
		v = dbProfiles.getList();
		for (int i = 0; i < v.size(); i++)
			((LoadProfile)v.elementAt(i)).addObserver(this);
		// The old current case and profile belong to the replaced data, so both are cleared before
		// the lists are rebuilt.
		caseCurrent = null;
		profileCurrent = null;
		fileCurrent = file;
		bDirty = false;
		refreshLists();
	}

	// returns false when no file was chosen or the save failed
	boolean saveFile(boolean bAsk)
	{
		// With bAsk, or before anything was saved, the user picks the file. Canceling returns
		// false and keeps the previous file.
		if (bAsk || fileCurrent == null)
		{
			FileDialog dlg = new FileDialog(this, "Save", FileDialog.SAVE);
			dlg.setVisible(true);
			if (dlg.getFile() == null)
				return false;
			fileCurrent = new File(dlg.getDirectory(), dlg.getFile());
		}
		try
		{
			save(fileCurrent);
			return true;
		}
		catch (IOException e)
		{
			// A failed save is reported and leaves bDirty set.
			showError(e.toString());
			return false;
		}
	}

	// asks before quitting; returns true when the program may exit
	boolean confirmQuit()
	{
		// With unsaved changes the user may save first. When that save is canceled or fails, the
		// program stays open; otherwise doExit decides. Without changes, a plain quit dialog asks.
		if (bDirty)
		{
			SaveBeforeQuitDialog dlg = new SaveBeforeQuitDialog(this, true);
			dlg.setVisible(true);
			if (dlg.doSave() && !saveFile(false))
				return false;
			return dlg.doExit();
		}
		QuitDialog dlg = new QuitDialog(this, true);
		dlg.setVisible(true);
		return !dlg.isCanceled();
	}

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			// Only closing this frame can exit, and only after confirmQuit agrees.
			if (event.getSource() == owner && owner.confirmQuit())
				System.exit(0);
		}

		SymWindow(LoadTester adaptee)
		{
			owner = adaptee;
		}

		private final LoadTester owner;
	}

	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			// The list index maps straight into getList because refreshLists adds the entries in
			// that order. Choosing a case needs no refresh; choosing a profile does, to fill the
			// third list.
			if (object == listCases && listCases.getSelectedIndex() >= 0)
				caseCurrent = (BusinessCase)dbCases.getList().elementAt(listCases.getSelectedIndex());
			else if (object == listProfiles && listProfiles.getSelectedIndex() >= 0)
			{
				profileCurrent = (LoadProfile)dbProfiles.getList().elementAt(listProfiles.getSelectedIndex());
				refreshLists();
			}
		}
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			try
			{
				if (object == timerUpdate)
					updateTest();
				else if (object == miNewCase)
				{
					NewBusCaseDialog dlg = new NewBusCaseDialog(LoadTester.this, true);
					dlg.setVisible(true);
					newBusinessCase(dlg);
				}
				else if (object == miNewProfile)
				{
					NewLoadProfileDialog dlg = new NewLoadProfileDialog(LoadTester.this, true);
					dlg.setVisible(true);
					newLoadProfile(dlg);
				}
				else if (object == miOpen)
				{
					FileDialog dlg = new FileDialog(LoadTester.this, "Open", FileDialog.LOAD);
					dlg.setVisible(true);
					if (dlg.getFile() != null)
						open(new File(dlg.getDirectory(), dlg.getFile()));
				}
				else if (object == miSave)
					saveFile(true);
				else if (object == miProperties)
				{
					PropertiesDialog dlg = new PropertiesDialog(LoadTester.this, true);
					dlg.setPortNumber(iPort);
					dlg.setRecord(bRecordReply);
					dlg.setVisible(true);
					applyProperties(dlg);
				}
				else if (object == miExit)
				{
					if (confirmQuit())
						System.exit(0);
				}
				else if (object == miStartRecording)
					startRecording();
				else if (object == miStopRecording)
					stopRecording();
				else if (object == miShowCommands)
					displayWindow.setVisible(true);
				else if (object == miAddCase && caseCurrent != null && profileCurrent != null)
				{
					BusCaseEditDialog dlg = new BusCaseEditDialog(LoadTester.this, true, caseCurrent.getName(), "", "Unlimited");
					dlg.setVisible(true);
					editCase(dlg);
				}
				else if (object == miEditCase && listProfileCases.getSelectedIndex() >= 0)
				{
					// vecProfileCases maps the selected row of the third list to its case.
					BusinessCase bc = (BusinessCase)vecProfileCases.elementAt(listProfileCases.getSelectedIndex());
					BusCaseEditDialog dlg = new BusCaseEditDialog(LoadTester.this, true, bc.getName(),
						String.valueOf(profileCurrent.getPercentage(bc)), profileCurrent.getBandwidthString(bc));
					dlg.setVisible(true);
					editCase(dlg);
				}
				else if (object == miRunTest)
					runTest(Integer.parseInt(tfUsers.getText().trim()), Long.parseLong(tfDuration.getText().trim()) * 1000,
						Integer.parseInt(tfIncUsers.getText().trim()), Long.parseLong(tfIncDuration.getText().trim()) * 1000);
				else if (object == miStopTest)
					stopTest();
				else if (object == miAbout)
					new AboutDialog(LoadTester.this, false).setVisible(true);
			}
			catch (Exception e)
			{
				// Any exception from a menu action or timer tick ends here as an error dialog.
				showError(e.toString());
			}
		}
	}
}
