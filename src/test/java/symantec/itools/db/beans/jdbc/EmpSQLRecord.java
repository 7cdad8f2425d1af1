package symantec.itools.db.beans.jdbc;

import java.sql.SQLException;
import java.sql.Types;
import symantec.itools.db.beans.binding.PersistentObjectModel;

/**
 * A record read through an SQLAdapter, as a caller writes one: the adapter's SELECT with its
 * parameter and columns, and the model built from them.
 */
public class EmpSQLRecord extends SQLRecordDefinition {

    public static SQLAdapter adapter = new SQLAdapter(H2Manager.class.getName(), "db",
        "SELECT ID, NAME FROM EMP WHERE AGE > ? ORDER BY ID",
        new ParameterMetaData[] { new ParameterMetaData("minAge", 1, 1, Types.INTEGER) },
        new String[] { "ID", "NAME" });
    static DataModel model;

    public EmpSQLRecord() {
        setSQLAdapter(adapter);
    }

    public synchronized PersistentObjectModel getDataModel() {
        try {
            return model != null ? model : generateDataModel();
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public synchronized void setDataModel(PersistentObjectModel newModel) {
        model = (DataModel) newModel;
    }
}
