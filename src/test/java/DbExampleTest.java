/*
 * Drives the DbExample window through its button commands and checks the shared name field and
 * table. Next moves from the first row to the second of three. Query clears the form, and Run with
 * the pattern C* leaves one matching row.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.event.ActionEvent;
import javax.swing.JTextField;
import org.junit.Test;

public class DbExampleTest {

    @Test
    public void formFollowsTheButtonsAndFiltersByExample() throws Exception {
        DbExample example = new DbExample();
        Container fields = (Container) example.getContentPane().getComponent(0);
        JTextField name = (JTextField) fields.getComponent(3);
        assertEquals("Ann Smith", name.getText());
        press(example, "Next");
        assertEquals("Bob Jones", name.getText());
        assertEquals(3, example.table.getRowCount());

        press(example, "Query");
        assertEquals("", name.getText());
        name.setText("C*");
        press(example, "Run");
        assertEquals("Carl Brown", name.getText());
        assertEquals(1, example.employees.getTotalNumberOfRows());
        example.dispose();
    }

    /**
     * Calls the window's action handler directly with the button label as the command, so no
     * button is clicked and no event queue is used.
     */
    static void press(DbExample example, String button) {
        example.actionPerformed(new ActionEvent(example, ActionEvent.ACTION_PERFORMED, button));
    }
}
