/*
 * Stand-in for the outside CurrencyEngine class: the default locale's decimal and grouping
 * separators.
 */
package com.symantec.itools.swing;

import java.text.DecimalFormatSymbols;

public class CurrencyEngine {
    public static char getDefaultDecimalSeparator() {
        return new DecimalFormatSymbols().getDecimalSeparator();
    }

    public static char getDefaultGroupingSeparator() {
        return new DecimalFormatSymbols().getGroupingSeparator();
    }
}
