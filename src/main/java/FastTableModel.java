import javax.swing.table.AbstractTableModel;

import java.util.Vector;

public class FastTableModel extends AbstractTableModel
{

  FastTableModel()
  {
    // initialize to no data
    vec = new Vector();
  }
  
  public void setColumnSize(int cols)
  {
    iColumnSize  = cols;
    vecColumnNames = new Vector(cols);
    vecColumnNames.setSize(cols);
    for (int i = 0; i < cols; i++)
      vecColumnNames.setElementAt(new String(""), i);
    
  }
  public int getRowCount()
  {
    return vec.size();
  }
  
  public int getColumnCount()
  {
    if ( getRowCount() == 0)
      return 0;
    
    return iColumnSize;
  }
  
  public String getColumnName(int col)
  { 
    return (String)vecColumnNames.elementAt(col);
  }

  public  void setColumnName(String val, int col)
  {
    vecColumnNames.setElementAt(val, col);
  }
  
  public int getColumnWidth(int col)
  {
    return aColumnWidths[col];
  }

  public Object getValueAt(int row, int col) throws ArrayIndexOutOfBoundsException
  {

    Vector vecColumns = (Vector)vec.elementAt(row);   
    return vecColumns.elementAt(col);
  }
  
  public void addRow()
  {
    Vector vecRow = new Vector(iColumnSize);
    vecRow.setSize(iColumnSize);
    vec.addElement(vecRow);
  }

  public void init()
  {
    vec = new Vector();
    iColumnSize = 0;
  }
  
  public void setValueAt(Object val, int row, int col)
  {
    Vector vecColumns = (Vector)vec.elementAt(row);
    vecColumns.setElementAt(val, col);
    fireTableCellUpdated(row, col);
  }

  private Vector vec;
  private int iColumnSize;
  protected Vector vecColumnNames = new Vector();
  protected int aColumnWidths[] = new int[0];
  protected boolean bModified = false;
  
};
