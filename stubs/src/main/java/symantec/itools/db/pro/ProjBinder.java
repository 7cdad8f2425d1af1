/*
 * Stand-in for the client class of the separate database middleware server (not rebuilt): binds
 * one projection of a RelationView and says whether it may be written.
 */
package symantec.itools.db.pro;

import java.sql.SQLException;

public class ProjBinder
{
    protected boolean writable;

    public ProjBinder(boolean writable)
    {
        this.writable = writable;
    }

    public boolean isWritable() throws SQLException
    {
        return writable;
    }
}
