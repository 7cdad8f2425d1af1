package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * A data source that a QuerySynchronizer keeps in step with the others of its tree: it is named
 * by an alias and the alias of its master, re-queries for its master's current record, and
 * navigates and saves when its link asks it to.
 */
public interface Synchronizable {

    /**
     * One condition joining a detail column to the current value of its master column.
     */
    public interface JoinRecord {
        public Object getMasterCurrentValue();
        public String getDetailColumnName();
        public int getDetailColumnNumber();
        public String getOperator();
    }

    /**
     * The join conditions of a detail query.
     */
    public interface JoinRecordList {
        public Enumeration getJoinRecords();
    }

    public String getAliasName();
    public String getMasterAliasName();
    public SynchronizerLink getLink();
    public void setLink(SynchronizerLink link);
    public Connection getConnection();
    public Object getCurrentObject();
    public boolean isDirty();
    public String getDirtySaveMessage();
    public String getSaveChangesWindowClass();
    public void executeQuery(Synchronizable masterReference);
    public void navigate(int typeNavigation, Integer rowNumber);
    public int saveAll(int resolveType) throws SQLException;
    public void commitState();
    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener);
}
