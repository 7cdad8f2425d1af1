/*
 * Checks an EmpRecord on its own: QBE criteria in the form "column:flag:text", a query whose
 * clause already holds its WHERE, and a save with nothing changed, which returns 0 rows.
 */
package symantec.itools.db.beans.jdbc;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class RecordDefinitionTest {

    @Test
    public void queriesAndSavesOfAnEmpRecord() throws Exception {
        H2Manager.reset();
        EmpRecord qbe = new EmpRecord();
        // Column 1 is NAME, so the criterion comes out as "NAME:0:Sm*".
        qbe.setValueAsQBE(1, "Sm*", true);
        Vector criteria = new Vector();
        qbe.getQBEObjectValues(criteria);
        assertEquals("[NAME:0:Sm*]", criteria.toString());

        // a clause that brings its own WHERE
        Enumeration rows = new EmpRecord().querySimilarObjects("WHERE ID = 2", null);
        EmpRecord jones = (EmpRecord) rows.nextElement();
        assertEquals("Jones", jones.getValueAsObject(1, 0));
        assertFalse(rows.hasMoreElements());

        // marked modified with no column changed: nothing to save
        jones.setMarkedAsModified(true);
        // Marking the record modified is not enough to save: with no column changed, save()
        // affects 0 rows.
        assertEquals(0, jones.save());
    }
}
