/*
 * Stand-in for the outside StringListModel class: a list model over an array of strings.
 */
package com.symantec.itools.swing.models;

import javax.swing.AbstractListModel;

public class StringListModel extends AbstractListModel {
    private String[] items = new String[0];

    public void setItems(String[] newItems) {
        items = newItems;
        fireContentsChanged(this, 0, Integer.MAX_VALUE);
    }

    public int getSize() {
        return items.length;
    }

    public Object getElementAt(int index) {
        return items[index];
    }
}
