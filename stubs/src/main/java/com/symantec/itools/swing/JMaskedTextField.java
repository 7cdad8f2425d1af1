/*
 * Stand-in for the outside JMaskedTextField class: a text field that shows its value through an
 * edit mask. In the mask '#' and '9' take a digit, 'A' and 'L' a letter, '*' and 'X' any
 * character; every other mask character is a literal shown as it is. Without a mask the text is
 * shown unchanged.
 */
package com.symantec.itools.swing;

import javax.swing.JTextField;

public class JMaskedTextField extends JTextField {
    private String mask = "";

    public void setMask(String mask) {
        this.mask = mask == null ? "" : mask;
    }

    private static boolean isPlaceholder(char c) {
        return "#9AL*X".indexOf(c) >= 0;
    }

    /**
     * Shows the value in the mask: its characters fill the placeholders in order, and a character
     * equal to the literal at its position is taken as that literal.
     */
    public void setMaskedText(String value) {
        if (mask.length() == 0 || value.length() == 0) {
            setText(value);
            return;
        }
        StringBuffer shown = new StringBuffer();
        int v = 0;
        for (int m = 0; m < mask.length() && v < value.length(); m++) {
            char c = mask.charAt(m);
            if (isPlaceholder(c)) {
                shown.append(value.charAt(v++));
            } else {
                shown.append(c);
                if (value.charAt(v) == c)
                    v++;
            }
        }
        setText(shown.toString());
    }

    /**
     * The text without the mask's literals.
     */
    public String getUnmaskedText() {
        String text = getText();
        if (mask.length() == 0)
            return text;
        StringBuffer data = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            if (i >= mask.length() || isPlaceholder(mask.charAt(i)))
                data.append(text.charAt(i));
        }
        return data.toString();
    }
}
