/*
 * Holds a table's cells as a vector of row vectors for a Swing table view. Callers set the column
 * count with setColumnSize before adding rows, because addRow sizes each new row from that count.
 * New cells start null and are filled through setValueAt, which notifies listeners about that one
 * cell.
 */
import javax.swing.table.AbstractTableModel;

import java.util.Vector;

public class FastTableModel extends AbstractTableModel
{

  FastTableModel()
  {
    // initialize to no data
    vecRows = new Vector();
  }
  
  public void setColumnSize(int cols)
  {
    iColumnSize  = cols;
    vecColumnNames = new Vector(cols);
    vecColumnNames.setSize(cols);
    for (int i = 0; i < cols; i++)
      vecColumnNames.setElementAt("", i);
    
  }
  public int getRowCount()
  {
    return vecRows.size();
  }
  
  public int getColumnCount()
  {
    // While there are no rows the table reports no columns, even after setColumnSize.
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

    Vector vecColumns = (Vector)vecRows.elementAt(row);   
    return vecColumns.elementAt(col);
  }
  
  public void addRow()
  {
    // A row added before setColumnSize, or after init, has zero cells, so setValueAt on it throws.
    Vector vecRow = new Vector(iColumnSize);
    vecRow.setSize(iColumnSize);
    vecRows.addElement(vecRow);
  }

  public void init()
  {
    // Column names survive this reset, but the row count becomes zero.
    vecRows = new Vector();
    iColumnSize = 0;
  }
  
  public void setValueAt(Object val, int row, int col)
  {
    Vector vecColumns = (Vector)vecRows.elementAt(row);
    vecColumns.setElementAt(val, col);
    fireTableCellUpdated(row, col);
  }

  private Vector vecRows;
  private int iColumnSize;
  protected Vector vecColumnNames = new Vector();
  protected int aColumnWidths[] = new int[0];
  protected boolean bModified = false;
  
};
