/*
 * Example of the db component library: it creates the table EMPLOYEE in an H2 database in memory,
 * connects to it through a ConnectionManager and a RecordDefinition of its own, and shows a form
 * whose fields and table are bound to a QueryNavigator through the DataBus. Query empties the
 * form for criteria (for example "B*" or ">1"), Run re-queries with them.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import symantec.itools.db.beans.binding.BindingModel;
import symantec.itools.db.beans.binding.ColumnAttributes;
import symantec.itools.db.beans.binding.DBColumnModel;
import symantec.itools.db.beans.binding.ExceptionEvent;
import symantec.itools.db.beans.binding.ExceptionEventListener;
import symantec.itools.db.beans.binding.PersistentObjectModel;
import symantec.itools.db.beans.binding.QueryNavigator;
import symantec.itools.db.beans.jdbc.ConnectionManager;
import symantec.itools.db.beans.jdbc.DataModel;
import symantec.itools.db.beans.jdbc.JdbcConnection;
import symantec.itools.db.beans.jdbc.RecordDefinition;

/**
 * Every menu item and the update timer share one SymAction, which dispatches on the event source.
 * Recorder threads, the two databases and each LoadProfile report back through update.
 */
public class DbExample extends JFrame implements ActionListener
{
	/**
	 * DB_CLOSE_DELAY=-1 is the H2 setting that keeps an in-memory database until the JVM ends. The
	 * table created through the constructor's connection therefore stays visible to the
	 * connections the Manager opens. Both sides use this same URL, user "sa" and an empty
	 * password.
	 */
	static final String URL = "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1";

	/**
	 * The example's connections: one, named "example".
	 */
	public static class Manager extends ConnectionManager
	{
		public Manager()
		{
			JdbcConnection connection = new JdbcConnection("org.h2.Driver", URL, "sa", "");
			// The identifier is the name Employee passes to setConnectionName, so the two strings
			// must match.
			connection.setIdentifier("example");
			add(connection);
		}
	}

	/**
	 * A record of the table EMPLOYEE and the statements that save it.
	 */
	public static class Employee extends RecordDefinition
	{
		/**
		 * Shared by every Employee instance: built by generateDataModel on the first getDataModel
		 * call and returned unchanged afterwards.
		 */
		static DataModel model;

		public Employee()
		{
			setConnectionManagerClassName(Manager.class.getName());
			setConnectionName("example");
			setTableName("EMPLOYEE");
			setColumns(new String[] {"ID", "NAME", "CITY"});
		}

		public synchronized PersistentObjectModel getDataModel()
		{
			try {
				if (model == null)
					model = generateDataModel();
				return model;
			} catch (SQLException e) {
				// The SQLException is rethrown unchecked, carrying only its message.
				throw new RuntimeException(e.getMessage());
			}
		}

		protected synchronized Statement getInsertStatement() throws SQLException
		{
			PreparedStatement statement = getStatement(null, INSERT_SQL);
			setParameterValues(statement);
			return statement;
		}

		protected synchronized Statement getUpdateStatement() throws SQLException
		{
			PreparedStatement statement = getStatement(null, UPDATE_SQL);
			setParameterValues(statement);
			// Unlike the insert, the update binds a second set of parameters after the values,
			// starting at the position getColModif returns.
			setParameters(statement, 0, getColModif(), false);
			return statement;
		}

		protected synchronized Statement getDeleteStatement() throws SQLException
		{
			PreparedStatement statement = getStatement(null, DELETE_SQL);
			setParameters(statement, 0, 0, false);
			return statement;
		}
	}

	QueryNavigator employees = new QueryNavigator();
	JTable table = new JTable();

	/**
	 * CREATE TABLE runs on each construction against a database that outlives the frame, so a
	 * second DbExample in the same JVM ends in an SQLException from that statement.
	 */
	public DbExample() throws SQLException
	{
		super("Employees");
		Statement statement = DriverManager.getConnection(URL, "sa", "").createStatement();
		statement.execute("CREATE TABLE EMPLOYEE (ID INT PRIMARY KEY, NAME VARCHAR(30), CITY VARCHAR(30))");
		statement.execute("INSERT INTO EMPLOYEE VALUES (1, 'Ann Smith', 'Boston'), (2, 'Bob Jones', 'Denver'), (3, 'Carl Brown', 'Austin')");
		employees.setClassName(Employee.class.getName());
		// Every binding below begins with this alias, as in "employees@NAME", so the two must stay
		// alike.
		employees.setAliasName("employees");
		// Errors the navigator announces (bad values, failed saves, QBE syntax) are shown once the
		// current event is handled.
		employees.addExceptionEventListener(new ExceptionEventListener() {
			public void handleExceptionEvent(final ExceptionEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(DbExample.this, event.getExceptionName());
					}
				});
			}
		});
		// Runs the query on the rows inserted above, before any component is bound to the
		// navigator.
		employees.execute(true);

		JPanel fields = new JPanel(new GridLayout(3, 2));
		String[] columns = {"ID", "NAME", "CITY"};
		ColumnAttributes[] attributes = new ColumnAttributes[columns.length];
		for (int i = 0; i < columns.length; i++) {
			fields.add(new JLabel(columns[i]));
			// A data binding without the "All" suffix gets an item holding only the current row.
			// Each field therefore follows the navigator's position in the one column named after
			// the "@".
			fields.add(bind(new JTextField(), null, "employees@" + columns[i]));
			// One ColumnAttributes per column, in the same order as the bound columns, supplies
			// the table header text.
			attributes[i] = new ColumnAttributes();
			attributes[i].setHeaderValue(columns[i]);
		}
		DBColumnModel columnModel = new DBColumnModel();
		columnModel.setColumnAttributes(attributes);
		// Keeps JTable from replacing this column model with default columns when its data model
		// is set or its structure changes, which would drop the headers set above.
		table.setAutoCreateColumnsFromModel(false);
		table.setColumnModel(columnModel);
		// Two rows of five cells hold the nine buttons, leaving the last cell empty.
		JPanel buttons = new JPanel(new GridLayout(2, 5));
		String[] labels = {"First", "Previous", "Next", "Last", "Insert", "Delete", "Save", "Query", "Run"};
		for (int i = 0; i < labels.length; i++) {
			// A JButton's action command defaults to its text, so these labels are the strings
			// actionPerformed compares against.
			JButton button = new JButton(labels[i]);
			button.addActionListener(this);
			buttons.add(button);
		}
		// The table is bound as a lookup, and the "All" suffix asks for an item holding every row
		// of the three columns, item row r being source row r.
		bind(table, "employees@ID,NAME,CITY All", null);
		getContentPane().add(fields, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(480, 320);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				dispose();
			}
		});
	}

	/**
	 * Adds a BindingModel for the component, setting each binding only when it is not null. It
	 * returns the component itself so the call can sit inside add.
	 */
	static JComponent bind(JComponent component, String lookup, String item)
	{
		BindingModel model = new BindingModel();
		if (lookup != null)
			model.setLookupBinding(lookup);
		if (item != null)
			model.setDataBinding(item);
		model.setComponent(component);
		return component;
	}

	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		try {
			if (command.equals("First"))
				employees.first();
			else if (command.equals("Previous"))
				employees.previous();
			else if (command.equals("Next"))
				employees.next();
			else if (command.equals("Last"))
				employees.last();
			else if (command.equals("Insert"))
				employees.insert();
			else if (command.equals("Delete"))
				employees.delete();
			else if (command.equals("Save"))
				employees.saveAll();
			else if (command.equals("Query"))
				employees.startQBE();
			else if (command.equals("Run"))
				employees.restart();
		} catch (Exception e) {
			// Exceptions thrown by these calls are only printed; errors the navigator announces
			// reach the dialog through the listener registered in the constructor.
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws SQLException
	{
		new DbExample().setVisible(true);
	}
}
