package symantec.itools.db.beans.util;

import java.math.BigDecimal;

/**
 * Writes a double as plain decimal text, without an exponent, for LocalizedValueGenerator.
 */
public class NumberConverter
{
    public String form(double value)
    {
        return new BigDecimal(Double.toString(value)).toPlainString();
    }
}
