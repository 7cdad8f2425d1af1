/*
 * Moves values between a SingleRowBDSSupport source and a plain bean through a Mediator, and finds
 * items across several MediatorDS members of a data bus. The source publishes People@LAST,FIRST.
 * The mediator binds one column of it, pulls that column into the bean on triggerUI and pushes
 * edits back on commit.
 */
package symantec.itools.db.beans.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataItem;

public class MediatorDSTest
{
    /**
     * A minimal bean whose methods the mediator calls by the names given in its method strings.
     */
    public static class Field
    {
        String text;
        public void setText(String value) { text = value; }
        public String getText() { return text; }
    }

    @Test
    public void dataSourceValuesReachABoundComponentAndEditsComeBack()
    {
        SingleRowBDSSupport ds = new SingleRowBDSSupport();
        ds.setValues(new Object[] {"Smith", "Anna"});
        ds.setMediatorDS(new MediatorDS());
        ds.setDataBinding(new Name("People@LAST,FIRST"));

        Field field = new Field();
        Mediator m = new Mediator();
        m.setOutput(field);
        m.setSetMethods(new String[] {"setText(Value)"});
        // a first of two get methods is found without a NullPointerException
        Mediator two = new Mediator();
        two.setOutput(new Field());
        two.setGetMethods(new String[] {"getText()", "getText()"});
        m.setGetMethods(new String[] {"getText()"});
        m.setDataBinding("People@FIRST");
        assertEquals("Anna", field.text);

        // A changed source value shows in the field only after triggerUI.
        ds.setValues(1, "Eva");
        ds.triggerUI();
        assertEquals("Eva", field.text);

        field.text = "Jo";
        m.commit();
        assertEquals("Jo", ds.getValues(1));
        // Commit writes only the bound FIRST column, so LAST stays Smith.
        assertEquals("Smith", ds.getValues(0));

        // rebinding the name revokes the old item: the component lets go of it
        ds.getMediatorDS().killAll("People");
        ds.setValues(1, "Max");
        ds.triggerUI();
        // The field keeps Jo because the mediator no longer receives updates.
        assertEquals("Jo", field.text);
    }

    @Test
    public void theBusCollectsTheItemOfEveryMemberThatAnswers()
    {
        MediatorDS[] members = new MediatorDS[3];
        for (int i = 0; i < members.length; i++)
        {
            SingleRowBDSSupport ds = new SingleRowBDSSupport();
            ds.setValues(new Object[] {"v" + i});
            ds.setMediatorDS(members[i] = new MediatorDS());
            ds.setDataBinding(new Name((i < 2 ? "Shared" : "Other") + "@V"));
        }
        // Only the first two members publish Shared@V, so the search from member 2 finds their two
        // separate items.
        DataItem[] items = members[0].getDataBus().findAllDataItems("Shared@V", members[2]);
        assertEquals(2, items.length);
        assertNotSame(items[0], items[1]);

        // after initialize members leave and join again
        DataBus.initialize();
        DataBus.leaveDataBus(members[2]);
        DataBus.joinDataBus(members[2]);
    }
}
