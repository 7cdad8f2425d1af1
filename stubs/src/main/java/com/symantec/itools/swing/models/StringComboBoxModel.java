/*
 * Stand-in for the outside StringComboBoxModel class: a StringListModel with a selected item.
 */
package com.symantec.itools.swing.models;

import javax.swing.ComboBoxModel;

public class StringComboBoxModel extends StringListModel implements ComboBoxModel {
    private Object selected;

    public void setSelectedItem(Object item) {
        selected = item;
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return selected;
    }
}
