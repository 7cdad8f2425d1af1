/*
 * Stand-in for the outside JCurrencyTextField class: a text field that shows an amount with a
 * currency symbol (leading or trailing), a decimal point, a fixed number of digits after it and
 * an optional grouping separator. setFormattedText takes the plain value ("1234.5") and
 * getDataText gives it back plain ("1234.50"). The ATM mode (digits entered from the right) is
 * kept as a setting only.
 */
package com.symantec.itools.swing;

import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JTextField;

public class JCurrencyTextField extends JTextField {
    private String currencySymbol = "$";
    private char decimalPoint = CurrencyEngine.getDefaultDecimalSeparator();
    private char separator = CurrencyEngine.getDefaultGroupingSeparator();
    private int digitsAfterDecimal = 2;
    private boolean currencyLeading = true;
    private boolean separatorEnabled = true;
    private boolean atmMode;

    public void setCurrencySymbol(String s) { currencySymbol = s == null ? "" : s; }
    public void setDecimalPoint(char c) { decimalPoint = c; }
    public void setSeparator(char c) { separator = c; }
    public void setDigitsAfterDecimal(int n) { digitsAfterDecimal = n; }
    public void setCurrencyLeading(boolean b) { currencyLeading = b; }
    public void setSeparatorEnabled(boolean b) { separatorEnabled = b; }
    public void setATMmode(boolean b) { atmMode = b; }

    public void setFormattedText(String value) {
        if (value.trim().length() == 0) {
            setText("");
            return;
        }
        String plain = new BigDecimal(value.trim()).setScale(digitsAfterDecimal, BigDecimal.ROUND_HALF_UP).toPlainString();
        boolean negative = plain.startsWith("-");
        if (negative)
            plain = plain.substring(1);
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < whole.length(); i++) {
            if (separatorEnabled && i > 0 && (whole.length() - i) % 3 == 0)
                text.append(separator);
            text.append(whole.charAt(i));
        }
        if (dot >= 0)
            text.append(decimalPoint).append(plain.substring(dot + 1));
        String amount = (negative ? "-" : "") + text;
        setText(currencyLeading ? currencySymbol + amount : amount + currencySymbol);
    }

    public String getDataText() {
        String text = getText();
        if (currencySymbol.length() > 0)
            text = text.replace(currencySymbol, "");
        StringBuffer data = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == decimalPoint)
                data.append('.');
            else if (Character.isDigit(c) || c == '-')
                data.append(c);
        }
        return data.toString();
    }

    /**
     * Formats what was typed once the field loses the focus.
     */
    public void lostFocus(FocusEvent e) {
        setFormattedText(getDataText());
    }
}
