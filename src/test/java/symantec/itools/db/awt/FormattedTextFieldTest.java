/*
 * Binds a FormattedTextField to the NAME column of an employee query reached through the alias
 * femp, and checks that it follows navigation and that losing focus writes typed text back to the
 * navigator. A mask with two decimal places gives a scale of 2.
 */
package symantec.itools.db.awt;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import org.junit.Test;
import symantec.itools.db.beans.binding.QueryNavigator;
import symantec.itools.db.beans.jdbc.EmpRecord;
import symantec.itools.db.beans.jdbc.H2Manager;
import symantec.itools.db.pro.RelationView;

public class FormattedTextFieldTest {

    @Test
    public void showsAProjectionOfTheViewAndCommitsWhenFocusLeaves() throws Exception {
        H2Manager.reset();
        QueryNavigator emp = new QueryNavigator();
        emp.setClassName(EmpRecord.class.getName());
        emp.setAliasName("femp");
        emp.execute(true);

        FormattedTextField field = new FormattedTextField();
        field.setBinding(new RelationView("femp"), "NAME");
        assertEquals("Smith", field.getText());
        emp.next();
        assertEquals("Jones", field.getText());
        field.setText("Jonas");
        FocusListener[] listeners = field.getFocusListeners();
        // Each focus listener gets a FOCUS_LOST event directly, so the commit happens without
        // showing a window or moving real focus.
        for (int i = 0; i < listeners.length; i++)
            listeners[i].focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        assertEquals("Jonas", emp.getValue(0, 1));

        field.setMask("#,##0.00");
        assertEquals(2, field.getScale());
    }
}
