/*
 * Checks that a Name built from "table@columns" gives the table and the comma-separated column
 * list with its count of two, and that a bare table name has no columns.
 */
package symantec.itools.db.beans.binding;

import static org.junit.Assert.*;
import org.junit.Test;

public class NameTest {

    @Test
    public void fullNameSplitsIntoTableAndColumns() {
        Name n = new Name("emp@NAME,AGE");
        assertEquals("emp", n.getTableName());
        assertEquals("NAME,AGE", n.getFieldName());
        assertEquals(2, n.getNumberOfCols());
        assertEquals("emp", new Name("emp").getFullName());
        assertEquals(0, Name.getNumberOfCols("emp"));
    }
}
