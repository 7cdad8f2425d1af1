package symantec.itools.db.beans.binding;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import symantec.itools.db.beans.qbe.QBExlator;

/**
 * One record of a data source: its column values (original with orig_modif 0, modified with 1),
 * its new/deleted/modified/QBE marks and the save that writes it back.
 */
public interface PersistentObject {

    /**
     * Raised by a record on an invalid action; unchecked, as the record methods declare none.
     */
    public static class RecordException extends RuntimeException {
    }

    public PersistentObjectModel getDataModel();
    public Connection getConnection();
    public String getStatement();
    public int getColumnIndex(String columnName);
    public String getDataName(String pattern);
    public Object getValueAsObject(int index, int orig_modif);
    public String getValueAsString(int index, int orig_modif);
    public void setValueAsObject(int index, Object value);
    public void setValueAsQBE(int index, Object value, boolean check);
    public void checkQBEValues() throws QBExlator.QBExlatException;
    public void getQBEObjectValues(Vector values);
    public Enumeration querySimilarObjects(String whereClause, Synchronizable.JoinRecordList joinList, String[] sortOrder) throws Exception;
    public void initDataStorage();
    public Integer[] getModifiedColumns();
    public void undoColumnChanges(int columnIndex);
    public Hashtable toHashtable();
    public boolean getMarkedAsNew();
    public void setMarkedAsNew(boolean markedAsNew);
    public boolean getMarkedAsDeleted();
    public void setMarkedAsDeleted(boolean markedAsDeleted);
    public boolean getMarkedAsModified();
    public boolean getMarkedAsMisplaced();
    public boolean getMarkedAsQBE();
    public void setMarkedAsQBE(boolean markedAsQBE);
    public boolean isDirty();
    public int getOperation();
    public boolean isOperationNothing();
    public void resetState();
    public int save();
    public void close();
}
