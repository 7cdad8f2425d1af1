/*
 * Wraps one fixed value as an ImmediateAccess so it can be handed to setValue.
 */
package symantec.itools.db.beans.binding;

import symantec.itools.db.beans.binding.databus.ImmediateAccess;

/**
 * Carries a value to MutableImmediateAccess.setValue.
 */
public class NewValue implements ImmediateAccess
{
    private Object value;

    public NewValue(Object value)
    {
        this.value = value;
    }

    public Object getValueAsObject()
    {
        return value;
    }

    public String getValueAsString()
    {
        // A null value gives a null string, not the text "null".
        return value == null ? null : value.toString();
    }

    public String getPresentationString()
    {
        return getValueAsString();
    }
}
