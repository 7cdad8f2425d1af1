/*
 * Turns an array of column attributes into Swing table columns, one per element, copying each
 * element's editor, renderer, header, identifier, width limits and resize flag. Element t is shown
 * as model column t. New columns are appended after any columns the model already holds.
 */
package symantec.itools.db.beans.binding;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class DBColumnModel extends DefaultTableColumnModel {
    ColumnAttributes[] ColumnAttributes = new ColumnAttributes[0];
    
    public void setColumnAttributes(ColumnAttributes[] attributes){
        ColumnAttributes = attributes;
        int t;
        for(t=0;t<attributes.length;t++){
            TableColumn tc = new TableColumn();
            // The array position becomes the model index, so attribute t always displays model
            // column t.
            tc.setModelIndex(t);
            tc.setCellEditor(attributes[t].getCellEditor());
            tc.setCellRenderer(attributes[t].getCellRenderer());
            tc.setHeaderValue(attributes[t].getHeaderValue());
            tc.setIdentifier(attributes[t].getIdentifier());
            tc.setMaxWidth(attributes[t].getMaxWidth());
            tc.setMinWidth(attributes[t].getMinWidth());
            tc.setResizable(attributes[t].isResizable());
            tc.setWidth(attributes[t].getWidth());
            // sizeWidthToFit replaces the width just set with one fitted to the header, so the fit
            // flag takes precedence over getWidth.
            if(attributes[t].isSizeWidthToFit()){
                tc.sizeWidthToFit();
            }
            addColumn(tc);
        }
    }

    public ColumnAttributes[] getColumnAttributes(){
        return ColumnAttributes;
    }
}
