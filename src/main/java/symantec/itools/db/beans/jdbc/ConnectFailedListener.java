package symantec.itools.db.beans.jdbc;

public interface ConnectFailedListener {
}
