/*
 * Stand-in for the client class of the separate database middleware server (not rebuilt): a named
 * relation view. Components bind to its projections on the DataBus as "view@projection".
 */
package symantec.itools.db.pro;

import java.sql.SQLException;

public class RelationView
{
    protected String name;

    public RelationView(String name)
    {
        this.name = name;
    }

    public String getName() throws SQLException
    {
        return name;
    }
}
