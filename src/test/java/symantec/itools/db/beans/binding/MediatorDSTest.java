package symantec.itools.db.beans.binding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MediatorDSTest
{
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
        m.setGetMethods(new String[] {"getText()"});
        m.setDataBinding("People@FIRST");
        assertEquals("Anna", field.text);

        ds.setValues(1, "Eva");
        ds.triggerUI();
        assertEquals("Eva", field.text);

        field.text = "Jo";
        m.commit();
        assertEquals("Jo", ds.getValues(1));
        assertEquals("Smith", ds.getValues(0));

        // rebinding the name revokes the old item: the component lets go of it
        ds.getMediatorDS().killAll("People");
        ds.setValues(1, "Max");
        ds.triggerUI();
        assertEquals("Jo", field.text);
    }
}
