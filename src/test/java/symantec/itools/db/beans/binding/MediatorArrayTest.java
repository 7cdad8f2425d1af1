/*
 * Checks how Mediator turns a two-dimensional array into data items. Several values become a
 * collection of row items, each holding one input per column. When the old collection is passed
 * in, it is reused and shrunk to the new array. A single value becomes one input.
 */
package symantec.itools.db.beans.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;

import org.junit.Test;

import symantec.itools.db.beans.binding.databus.DataItem;

public class MediatorArrayTest
{
    private Mediator mediator = new Mediator();

    /**
     * Reads the collection's dataItems vectors, row first and then column.
     */
    private Object cell(DataItem table, int row, int col)
    {
        DataItem r = (DataItem) ((MutableCollectionItem) table).dataItems.elementAt(row);
        return ((DataInput) ((MutableCollectionItem) r).dataItems.elementAt(col)).getValueAsObject();
    }

    @Test
    public void buildsUpdatesAndShrinksATable()
    {
        DataItem table = mediator.createDataItemFromArray(null, new Object[][] {{"a", "b"}, {"c", "d"}, {"e", "f"}});
        // Size is given as columns by rows, so three rows of two values give Dimension(2, 3).
        assertEquals(new Dimension(2, 3), mediator.getCollectionSize(table));
        assertEquals("d", cell(table, 1, 1));

        DataItem same = mediator.createDataItemFromArray(table, new Object[][] {{"x", "y"}});
        assertSame(table, same);
        assertEquals(new Dimension(2, 1), mediator.getCollectionSize(table));
        assertEquals("x", cell(table, 0, 0));
        assertEquals("y", cell(table, 0, 1));
    }

    @Test
    public void singleValueGoesIntoOneInput()
    {
        DataItem item = mediator.createDataItemFromArray(null, new Object[][] {{"v"}});
        assertEquals("v", ((DataInput) item).getValueAsObject());
        assertEquals(2, ((DataInput) item).getStatusFlag());
    }
}
