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
    
    public void setColumnAttributes(ColumnAttributes[] cattribs){
        ColumnAttributes = cattribs;
        int t;
        for(t=0;t<cattribs.length;t++){
            TableColumn tc = new TableColumn();
            // The array position becomes the model index, so attribute t always displays model
            // column t.
            tc.setModelIndex(t);
            tc.setCellEditor(cattribs[t].getCellEditor());
            tc.setCellRenderer(cattribs[t].getCellRenderer());
            tc.setHeaderValue(cattribs[t].getHeaderValue());
            tc.setIdentifier(cattribs[t].getIdentifier());
            tc.setMaxWidth(cattribs[t].getMaxWidth());
            tc.setMinWidth(cattribs[t].getMinWidth());
            tc.setResizable(cattribs[t].isResizable());
            tc.setWidth(cattribs[t].getWidth());
            // sizeWidthToFit replaces the width just set with one fitted to the header, so the fit
            // flag takes precedence over getWidth.
            if(cattribs[t].isSizeWidthToFit()){
                tc.sizeWidthToFit();
            }
            addColumn(tc);
        }
    }

    public ColumnAttributes[] getColumnAttributes(){
        return ColumnAttributes;
    }
}
