package symantec.itools.db.beans.jdbc;

/**
 * A record of the table DEPT.
 */
public class DeptRecord extends EmpRecord {

    public DeptRecord() {
        super("DEPT", new String[] { "DEPTNO", "DNAME" });
    }
}
