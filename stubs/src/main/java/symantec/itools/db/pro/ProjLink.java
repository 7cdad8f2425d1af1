/*
 * Stand-in for the client interface of the separate database middleware server (not rebuilt):
 * what a ProjBinder calls on a component linked to its projection.
 */
package symantec.itools.db.pro;

import java.sql.SQLException;

public interface ProjLink
{
    void init(ProjBinder binder);
    boolean notifySetData(ProjBinder binder) throws SQLException;
    void notifyDataChange(ProjBinder binder);
}
