/*
 * Stand-in for the outside StringTableModel class: a table model over rows of strings, each row
 * one string whose cells are split by a delimiter, and comma-separated column headers.
 */
package com.symantec.itools.swing.models;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class StringTableModel extends AbstractTableModel {
    protected int colCount;
    private Vector rows = new Vector();
    private Vector headers = new Vector();

    public void setItems(String[] items, String delimiter) {
        rows.removeAllElements();
        for (int i = 0; i < items.length; i++) {
            Vector cells = new Vector();
            for (StringTokenizer t = new StringTokenizer(items[i], delimiter); t.hasMoreTokens();)
                cells.addElement(t.nextToken());
            rows.addElement(cells);
            colCount = Math.max(colCount, cells.size());
        }
        fireTableDataChanged();
    }

    public void setColumnHeaders(String names) {
        headers.removeAllElements();
        for (StringTokenizer t = new StringTokenizer(names, ","); t.hasMoreTokens();)
            headers.addElement(t.nextToken());
        colCount = headers.size();
        fireTableStructureChanged();
    }

    public String getColumnName(int column) {
        return column < headers.size() ? (String) headers.elementAt(column) : super.getColumnName(column);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return colCount;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for a cell that its row string does not hold.
     */
    public Object getValueAt(int row, int column) {
        return ((Vector) rows.elementAt(row)).elementAt(column);
    }
}
