package symantec.itools.db.beans.jdbc;

import java.util.EventListener;

/**
 * Is told when a JdbcConnection fails to connect.
 */
public interface ConnectFailedListener extends EventListener
{
    public void connectFailed(ConnectFailedEvent event) throws Exception;
}
