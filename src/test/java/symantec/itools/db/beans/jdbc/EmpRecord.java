/*
 * Defines the EMP record that the tests bind to. It points at connection "db" of H2Manager and
 * keeps one data model per record class, generated on first use. It also prepares the INSERT,
 * UPDATE and DELETE statements and binds their parameters from the record's values. Subclasses
 * such as DeptRecord pass another table and column list through the protected constructor.
 */
package symantec.itools.db.beans.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import symantec.itools.db.beans.binding.PersistentObjectModel;

/**
 * A record of the table EMP, as a caller writes one: the manager, connection, table and columns,
 * the model read from the database once, and the statements that save it.
 */
public class EmpRecord extends RecordDefinition {

    /**
     * Keyed by the record's class, so EMP and DEPT each keep the model generated for their own
     * table.
     */
    static Hashtable models = new Hashtable();

    public EmpRecord() {
        this("EMP", new String[] { "ID", "NAME", "AGE", "DEPTNO", "ACTIVE" });
    }

    protected EmpRecord(String table, String[] columns) {
        setConnectionManagerClassName(H2Manager.class.getName());
        setConnectionName("db");
        setTableName(table);
        setColumns(columns);
    }

    /**
     * Generates the model only on the first call for a class. After that it returns the cached
     * one, and an SQLException is rethrown unchecked with its message.
     */
    public synchronized PersistentObjectModel getDataModel() {
        try {
            if (!models.containsKey(getClass()))
                models.put(getClass(), generateDataModel());
            return (PersistentObjectModel) models.get(getClass());
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    protected synchronized Statement getInsertStatement() throws SQLException {
        // getStatement with the INSERT_SQL constant yields the prepared insert, and
        // setParameterValues binds the record's values to it.
        PreparedStatement s = getStatement(null, INSERT_SQL);
        setParameterValues(s);
        return s;
    }

    protected synchronized Statement getUpdateStatement() throws SQLException {
        // Binds the values first, then calls setParameters with getColModif() as its start for the
        // parameters that follow.
        PreparedStatement s = getStatement(null, UPDATE_SQL);
        setParameterValues(s);
        setParameters(s, 0, getColModif(), false);
        return s;
    }

    protected synchronized Statement getDeleteStatement() throws SQLException {
        // Only setParameters is used here, starting at 0, with no column values bound.
        PreparedStatement s = getStatement(null, DELETE_SQL);
        setParameters(s, 0, 0, false);
        return s;
    }
}
