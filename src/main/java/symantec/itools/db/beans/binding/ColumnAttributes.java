/*
 * Holds the settings for one JTable column and builds a matching cell editor and renderer pair
 * from them. The settings cover sizes, header value, identifier, colors and the editable flag,
 * plus type-specific values for check box, combo box, masked-text and currency editing.
 * setCellEditorComponent is the hub: it copies the column colors onto the given component, then
 * picks one of the create*Editor methods by the component's runtime type, and that method reads
 * the current attribute fields and replaces cellEditor and cellRenderer. Type-specific attributes
 * must therefore be set before the component is passed in. Editors, renderers and components are
 * transient; serialization stores their class names and readObject rebuilds them and reruns
 * setCellEditorComponent.
 */
package symantec.itools.db.beans.binding;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import com.symantec.itools.swing.CurrencyEngine;
import com.symantec.itools.swing.JCurrencyTextField;
import com.symantec.itools.swing.JMaskedTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventObject;

import symantec.itools.db.beans.jdbc.editors.CommonTableCellEditor;

/**
 * The ColumnAttributes class stores information relevant to a column in
 * a table.  Such information includes column editor
 * properties, column header characteristics, and column data binding
 * values.
 */

public class ColumnAttributes implements Serializable, Cloneable
{
	// Custom cell editor and renderer for checkboxes
	static class CheckBoxEditor
		extends CommonTableCellEditor
		implements Serializable
	{
		/**
		 * The ColumnAttributes whose createCheckBoxEditor built this editor.
		 */
		private ColumnAttributes owner;

		/**
		 * Strings that stand for checked and unchecked in the table model; this editor converts
		 * between them and the Boolean state the check box works with.
		 */
		String trueValue;
		String falseValue;

		/**
		 * The defaults "True" and "False" hold until createCheckBoxEditor replaces them with the
		 * column's own values. Editing is set to start after one click rather than the
		 * column-level default of two.
		 */
		CheckBoxEditor(ColumnAttributes owner, JCheckBox ch)
		{
			super(ch);
			this.owner = owner;
			trueValue = "True";
			falseValue = "False";
			setClickCountToStart(1);
		}

		public void setTrueValue(String s)
		{
			trueValue = s;
		}

		public String getTrueValue()
		{
			return trueValue;
		}

		public void setFalseValue(String s)
		{
			falseValue = s;
		}

		public String getFalseValue()
		{
			return falseValue;
		}

		/**
		 * Turns the check box state back into a model string. When the base value prints as
		 * "true", as Boolean.TRUE does, trueValue is returned; anything else, null included,
		 * yields falseValue. With trueValue "Y" and falseValue "N", a checked box stores "Y" and
		 * an unchecked one stores "N".
		 */
		public Object getCellEditorValue()
		{
			Object editorValue = super.getCellEditorValue();
			
			if(editorValue != null  &&  editorValue.toString().equals("true"))
				return getTrueValue();
			else
				return getFalseValue();

		}

		/**
		 * Turns the model string into a Boolean before the base editor sees it, by an exact,
		 * case-sensitive match against trueValue. With trueValue "Y", a cell holding "Y" opens
		 * checked and one holding "y" opens unchecked. Null is first replaced by Boolean.FALSE,
		 * whose text "false" matches only when trueValue is itself "false".
		 */
		public Component getTableCellEditorComponent(JTable table, Object value,
													 boolean isSelected, int row, int column)
		{
			if(value == null)
				value = Boolean.FALSE;
			return super.getTableCellEditorComponent(table,new Boolean(getTrueValue().equals(value.toString())),
													  isSelected,row,column);

		}

	}

	/**
	 * A single JCheckBox instance that is reconfigured and returned for every cell it paints, so
	 * its look always reflects the most recent call.
	 */
	static class CheckBoxRenderer
		extends JCheckBox
		implements TableCellRenderer, Serializable
	{
		String trueValue;
		String falseValue;
		/**
		 * Text shown beside the box. setStringLabel keeps this field and the widget's text in
		 * step.
		 */
		String label;

		private ColumnAttributes owner;
		
		public void setStringLabel(String s)
		{
			label = s;
			setText(label);
		}

		public String getStringLabel()
		{
			return label;
		}

		public void setTrueValue(String s)
		{
			trueValue = s;
		}

		public String getTrueValue()
		{
			return trueValue;
		}

		public void setFalseValue(String s)
		{
			falseValue = s;
		}

		public String getFalseValue()
		{
			return falseValue;
		}

		/**
		 * The box is checked only when the cell value's text equals trueValue exactly; null and
		 * every other string paint it unchecked.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,								boolean isSelected,boolean hasFocus,
													   int row,int column)
		{

			// With no label text, the lone box is centered in the cell.
			if(label.equals(""))
			    setHorizontalAlignment(JLabel.CENTER);
			setSelected((value != null) && (value.toString().equals(trueValue)));

			// Selection colors come from the table, so a selected row looks the same across all
			// columns.
			if(isSelected)
		    {
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
		    }
			else
		    {
				setBackground(table.getBackground());
				setForeground(table.getForeground());
		    }

			// These checks run after the selection colors are set, so a focused, editable cell
			// ends up with the look-and-feel focus colors instead.
			if (hasFocus)
		    {
				setBorder( UIManager.getBorder("Table.focusCellHighlightBorder") );
				if (table.isCellEditable(row,column))
			    {
					setForeground(UIManager.getColor("Table.focusCellForeground"));
					setBackground(UIManager.getColor("Table.focusCellBackground"));
			    }
		    }
			else
		    {
				// Unfocused cells get an empty border of 1 pixel top and bottom and 2 pixels left
				// and right.
				setBorder(new EmptyBorder(1,2,1,2));
		    }
			
			// Opaque is needed for the background colors above to be painted. JCheckBox does not
			// paint its border by default, so without setBorderPainted(true) the focus border
			// would not show.
			setOpaque(true);	
			setBorderPainted(true);
			
			return this;

		}

		/**
		 * Defaults "True", "False" and label "True" are replaced by createCheckBoxEditor. The
		 * label is assigned here without setText, so the widget text stays empty until
		 * setStringLabel is called.
		 */
		CheckBoxRenderer(ColumnAttributes owner)
		{
			this.owner = owner;
			trueValue = "True";
			falseValue = "False";
			label = "True";
		}

	}

	/**
	 * Edits a cell through a JMaskedTextField that is both the editing component and the source of
	 * the value handed back to the model.
	 */
	static class MaskedEditor
		extends CommonTableCellEditor
		implements Serializable
	{
		private ColumnAttributes owner;
		
		JMaskedTextField maskedTextField;

		MaskedEditor(ColumnAttributes owner, JMaskedTextField maskedTextField)
		{
			super(maskedTextField);
			this.owner = owner;
			this.maskedTextField = maskedTextField;
		}

		/**
		 * Forwards to the field; createMaskedEditor calls this once with the column's mask.
		 */
		public void setMask(String mask)
		{
			maskedTextField.setMask(mask);
		}

		/**
		 * The model receives getUnmaskedText(), while MaskedRenderer displays getText() of its own
		 * field, so the stored form and the shown form come from different calls.
		 */
		public Object getCellEditorValue()
		{
			return maskedTextField.getUnmaskedText();
		}


		/**
		 * At design time the field is blanked even when a value exists, so no cell data is pushed
		 * through the mask there. A null value is blanked as well.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value,
													 boolean isSelected,int row,int column)
		{
			if(value != null)
			{
				if (Beans.isDesignTime())
				     maskedTextField.setMaskedText("");
			    else
				     maskedTextField.setMaskedText(value.toString());
			}
			else
				maskedTextField.setMaskedText("");
			
			return maskedTextField;

		}

	}

	/**
	 * Formats each value through a private JMaskedTextField that is never displayed, then hands
	 * the resulting text to the standard label renderer.
	 */
	static class MaskedRenderer
		extends DefaultTableCellRenderer
		implements Serializable
	{
		private ColumnAttributes owner;
		
		JMaskedTextField maskedDelegate;

		public void setMask(String s)
		{
			maskedDelegate.setMask(s);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
													   boolean isSelected,
													   boolean hasFocus, int row, int column)
		{
		    
			if(value != null)
			{
				if (Beans.isDesignTime())
				     maskedDelegate.setMaskedText("");
			    else
				     maskedDelegate.setMaskedText(value.toString());
				// The value is replaced by the delegate's text, so the label shows the masked form
				// rather than the raw model string.
				value = maskedDelegate.getText();
			}
			else
				value = "";
			
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

		}

		/**
		 * The delegate field is created here; setMask must be called before rendering for any mask
		 * to apply.
		 */
		MaskedRenderer(ColumnAttributes owner)
		{
			this.owner = owner;
			maskedDelegate = new JMaskedTextField();
		}

	}

	/**
	 * Edits a cell through a JCurrencyTextField; the setters below forward straight to that field
	 * and are called once by createCurrencyEditor.
	 */
	static class CurrencyEditor
		extends CommonTableCellEditor
		implements Serializable
	{
		private ColumnAttributes owner;
		
		JCurrencyTextField currencyTextField;

		CurrencyEditor(ColumnAttributes owner, JCurrencyTextField currencyTextField)
		{
			super(currencyTextField);
			this.owner = owner;
			this.currencyTextField = currencyTextField;
		}

		public void setATMMode(boolean b)
		{
			currencyTextField.setATMmode(b);
		}

		public void setCurrencySymbol(String s)
		{
			currencyTextField.setCurrencySymbol(s);
		}

		public void setDecimalPoint(char c)
		{
			currencyTextField.setDecimalPoint(c);
		}

		public void setDigitsAfterDecimal(int n)
		{
			currencyTextField.setDigitsAfterDecimal(n);
		}

		public void setSeparator(char c)
		{
			currencyTextField.setSeparator(c);
		}

		public void setCurrencyLeading(boolean b)
		{
			currencyTextField.setCurrencyLeading(b);
		}
		
		public void setSeparatorEnabled(boolean e)
		{
			currencyTextField.setSeparatorEnabled(e);
		}
		
		/**
		 * The model receives getDataText() of the field rather than its displayed, formatted text.
		 */
		public Object getCellEditorValue()
		{
			return currencyTextField.getDataText();
		}

		/**
		 * Key events never start editing here, and neither does a null event, so
		 * JTable.editCellAt(row, column), which passes no event, is refused. Other events, such as
		 * mouse clicks, go to the base editor's rule.
		 */
		public boolean isCellEditable(EventObject anEvent)
		{
			if(anEvent != null  &&  !(anEvent instanceof KeyEvent))
				return super.isCellEditable(anEvent);
			else
				return false;
		}

		public Component getTableCellEditorComponent(JTable table, Object value,
													 boolean isSelected,int row,int column)
		{
			// The base call runs first and its result is discarded; the field's text is then
			// overwritten below, so the formatted value set here is what the user sees.
			super.getTableCellEditorComponent(table,value,isSelected,row,column);
			if(value != null)
			{
				if (Beans.isDesignTime())
				     currencyTextField.setFormattedText("");
			    else
				     currencyTextField.setFormattedText(value.toString());
			}
			else
				currencyTextField.setFormattedText("");
			// select(0,0) leaves no selection and puts the caret at the start, so the first
			// keystroke does not replace the whole formatted amount.
			currencyTextField.select(0,0);			
			return currencyTextField;
		}

	}

	/**
	 * Works like MaskedRenderer, with a hidden JCurrencyTextField producing the display text for
	 * the standard label renderer.
	 */
	static class CurrencyRenderer
		extends DefaultTableCellRenderer
		implements Serializable
	{
		private ColumnAttributes owner;
		
		JCurrencyTextField currencyDelegate;

		/**
		 * The delegate field is created here and configured afterwards through the setters by
		 * createCurrencyEditor.
		 */
		public CurrencyRenderer(ColumnAttributes owner)
		{
			this.owner = owner;
			currencyDelegate = new JCurrencyTextField();

		}

		public void setATMMode(boolean b)
		{
			currencyDelegate.setATMmode(b);
		}

		public void setCurrencySymbol(String s)
		{
			currencyDelegate.setCurrencySymbol(s);
		}

		public void setDecimalPoint(char c)
		{
			currencyDelegate.setDecimalPoint(c);
		}

		public void setDigitsAfterDecimal(int n)
		{
			currencyDelegate.setDigitsAfterDecimal(n);
		}

		public void setSeparator(char c)
		{
			currencyDelegate.setSeparator(c);
		}

		public void setCurrencyLeading(boolean b)
		{
			currencyDelegate.setCurrencyLeading(b);
		}

		public void setSeparatorEnabled( boolean e)
		{
			currencyDelegate.setSeparatorEnabled(e);
		}
		
		/**
		 * At design time, and for null values, the cell shows empty text; otherwise the value
		 * passes through setFormattedText and the field's getText() becomes the label text.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
													   boolean isSelected,
													   boolean hasFocus, int row, int column)
		{

			if(value != null)
			{
				if (Beans.isDesignTime())
				     currencyDelegate.setFormattedText("");
			    else
				     currencyDelegate.setFormattedText(value.toString());
				value = currencyDelegate.getText();
			}
			else
				value = "";
				   
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

		}
		
	}

    /** The value shown in the column header.   Default is "". */
    protected transient Object headerValue  = "";

    /** The object identifying the column.   Default is "". */
    protected transient Object identifier = "";
	
    /** Indicates if the column is resizable.   Default is <code>true</code>. */
    protected boolean isResizable = true;

    /** The maximum width of the column.   Default is <code>2000</code>. */
    protected int maxWidth = 2000;

    /** The minimum width of the column.   Default is <code>10</code>. */
    protected int minWidth = 10;

    /** The index of the column in a <code>TableModel</code> object */
    protected int modelIndex;

    /** The width of the column.   Default is <code>100</code>. */
    protected int width = 100;

    /** Indicates whether to resize the column based on data in the current row.   Default is <code>false</code>. */
    protected boolean sizeWidthToFit = false;

    /** The number of mouse clicks needed to begin editing.   Default is <code>2</code> */
    protected int clickCountToStart = 2;

    /** Indicates whether a cell can be selected.   Default is <code>true</code> */
    protected boolean shouldSelectCell = true;

    /** The editable flag.  Is the column editable?   Default is <code>true</code> */
    protected boolean editable = true;

    /** Contains the background attribute.   Default is <code>white</code> */
    protected Color background = Color.white;

    /** Contains the foreground attribute.   Default is <code>black</code> */
    protected Color foreground = Color.black;

    // CHECKBOX CELL EDITOR ATTRIBUTES
    protected String trueValue = "true";
    /**
     * Check box settings, copied into CheckBoxEditor and CheckBoxRenderer only when
     * createCheckBoxEditor runs. The class defaults are lowercase "true" and "false", unlike the
     * nested classes' own "True" and "False".
     */
    protected String falseValue = "false";
    protected String label = "";

    // COMBOBOX CELL EDITOR ATTRIBUTES
    protected boolean editableCombo = true;
    /**
     * When true, createComboBoxEditor fills the combo from the lookup binding; when false, from
     * staticList.
     */
    protected boolean editorDataBound = false;
    /**
     * Lookup binding name; createComboBoxEditor appends a fixed suffix before passing it to
     * BindingModel.
     */
    protected String lookup = "";
    /**
     * Items for a combo box that is not data-bound. The empty default adds nothing; a null here
     * would fail in createComboBoxEditor's loop.
     */
    protected String[] staticList = new String[0];

    // MASKEDTEXT CELL EDITOR ATTRIBUTES
    protected String mask = "";
    /**
     * Stored, printed and cloned; createMaskedEditor passes only the mask to the editor and
     * renderer.
     */
    protected boolean enforceDataCompleteness = false;

    // CURRENCYTEXT CELL EDITOR ATTRIBUTES
    protected boolean ATMMode = true;
    /**
     * Currency settings, read by createCurrencyEditor when it builds the editor and renderer.
     */
    protected String currencySymbol = "$";
    /**
     * Both separator defaults are taken from CurrencyEngine when each instance is created.
     */
    protected char decimalPoint = CurrencyEngine.getDefaultDecimalSeparator();
    protected char separator = CurrencyEngine.getDefaultGroupingSeparator();
    protected int digitsAfterDecimal= 2;
    protected boolean currencyLeading = true;
    protected boolean separatorEnabled = true;
    
    /**
     * Components and renderers are transient; writeObject records their class names and readObject
     * recreates them.
     */
    protected transient JComponent cellEditorComponent = new JTextField();
    protected transient JComponent cellRendererComponent = new JLabel();
    protected transient JComponent headerRendererComponent = new JLabel();
    
    /**
     * Field initializers run in textual order, so cellEditorComponent already holds the JTextField
     * when this cast runs.
     */
    protected transient TableCellEditor cellEditor = new CommonTableCellEditor((JTextField) cellEditorComponent);
	/**
	 * Plain label renderer used until a create*Editor method replaces it.
	 */
	protected transient TableCellRenderer cellRenderer = new DefaultTableCellRenderer();
    protected transient TableCellRenderer headerRenderer = new DefaultTableCellRenderer();
   
    /**
     * Constructor for the class.  Constructor will set fields of class to default values.
     */
	 public ColumnAttributes()
     {
		 // Use default values established as variable default values.
     }
	 
 	/**
 	 * this() runs the field initializers, so each null argument keeps its default. The editor is
 	 * stored directly and setCellEditorComponent is not called, so cellEditorComponent stays the
 	 * default JTextField and no colors are copied. Widths are taken as given, with no check that
 	 * minWidth <= width <= maxWidth.
 	 */
 	public ColumnAttributes(TableCellEditor cellEditor,
							TableCellRenderer cellRenderer,
							TableCellRenderer headerRenderer,
							Object headerValue,
							Object identifier,
							boolean isResizable,
							int maxWidth,
							int minWidth,
							int modelIndex,
							int width)
	{
		this();
		if(cellEditor != null)
		    this.cellEditor = cellEditor;
		if(cellRenderer != null)
			this.cellRenderer = cellRenderer;
		if(headerRenderer != null)
			this.headerRenderer = headerRenderer;
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;

	}

	/**
	 * Colors are assigned before setCellEditorComponent so the text field and the new renderer
	 * receive them; null colors are stored as passed. A null field leaves the default text editor
	 * in place.
	 */
	public ColumnAttributes(Object identifier,
							Object headerValue,
							boolean isResizable,
							int width,
							int minWidth,
							int maxWidth,
							Color bg,
							Color fg,
							boolean editable,
							JTextField tf)
	{
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;
		this.background = bg;
		this.foreground= fg;
		this.editable = editable;
		if(tf != null)
			setCellEditorComponent(tf);
	}


	/**
	 * editableCombo and staticList must be assigned before setCellEditorComponent, because
	 * createComboBoxEditor reads them. With a non-null cb, items must not be null.
	 */
	public ColumnAttributes(Object identifier,
							Object headerValue,
							boolean isResizable,
							int width,
							int minWidth,
							int maxWidth,
							Color bg,
							Color fg,
							boolean editable,
							JComboBox cb,
							boolean editableCombo,
							String[] items)
	{
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;
		this.background = bg;
		this.foreground= fg;
		this.editable = editable;
		this.editableCombo = editableCombo;
		this.staticList = items;
		if(cb != null)
			setCellEditorComponent(cb);

	}

	
	/**
	 * With a data-bound combo at design time, createComboBoxEditor returns early and the default
	 * text editor and renderer stay in place.
	 */
	public ColumnAttributes(Object identifier,
							Object headerValue,
							boolean isResizable,
							int width,
							int minWidth,
							int maxWidth,
							Color bg,
							Color fg,
							boolean editable,
							JComboBox cb,
							boolean editableCombo,
							boolean editorDataBound,
							String lookup)

	{
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;
		this.background = bg;
		this.foreground= fg;
		this.editable = editable;
		this.editableCombo = editableCombo;
		this.editorDataBound = editorDataBound;
		this.lookup = lookup;
		if(cb != null)
			setCellEditorComponent(cb);
	}

	
	/**
	 * trueValue, falseValue and label are assigned first so createCheckBoxEditor copies them into
	 * the new editor and renderer; label must not be null, since that method calls equals on it.
	 */
	public ColumnAttributes(Object identifier,
							Object headerValue,
							boolean isResizable,
							int width,
							int minWidth,
							int maxWidth,
							Color bg,
							Color fg,
							boolean editable,
							JCheckBox ch,
							String trueValue,
							String falseValue,
							String label)
	{
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;
		this.background = bg;
		this.foreground= fg;
		this.editable = editable;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
		this.label = label;
		if(ch != null)
			setCellEditorComponent(ch);
	}

	/**
	 * The mask is set before the component so createMaskedEditor applies it to both editor and
	 * renderer.
	 */
	public ColumnAttributes(Object identifier,
							Object headerValue,
							boolean isResizable,
							int width,
							int minWidth,
							int maxWidth,
							Color bg,
							Color fg,
							boolean editable,
							JMaskedTextField mtf,
							String mask,
							boolean enforceCompleteness)
	{
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;
		this.background = bg;
		this.foreground= fg;
		this.editable = editable;
		this.mask = mask;
		this.enforceDataCompleteness = enforceCompleteness;
		if(mtf != null)
			setCellEditorComponent(mtf);

	}

	/**
	 * All currency settings are assigned before setCellEditorComponent, which hands them to the
	 * editor and renderer it creates.
	 */
	public ColumnAttributes(Object identifier,
							Object headerValue,
							boolean isResizable,
							int width,
							int minWidth,
							int maxWidth,
							Color bg,
							Color fg,
							boolean editable,
							JCurrencyTextField ctf,
							boolean ATMMode,
							String currencySymbol,
							char decimalPoint,
							int digitsAfterDecimal,
							char separator,
							boolean currencyLeading,
							boolean separatorEnabled)
	{
		if(headerValue != null)
			this.headerValue = headerValue;
		if(identifier != null)
			this.identifier = identifier;
		this.isResizable = isResizable;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		this.modelIndex = modelIndex;
		this.width = width;
		this.background = bg;
		this.foreground = fg;
		this.editable = editable;

		// JCurrencyTextField:
		this.ATMMode = ATMMode;
		this.currencySymbol = currencySymbol;
		this.decimalPoint = decimalPoint;
		this.digitsAfterDecimal = digitsAfterDecimal;
		this.separator = separator;
		this.currencyLeading = currencyLeading;
		this.separatorEnabled = separatorEnabled;

		if(ctf != null)
			setCellEditorComponent(ctf);

	}
	
    /**
     * Sets the header value of the column.
	 * @param	headerValue		The header value of the column
     */
    public void setHeaderValue(Object headerValue)
    {
		this.headerValue = headerValue;
    }
	
    /**
     * Gets the header value of the column.
	 * @return	headerValue		The header value of the column
     */
    public Object getHeaderValue()
    {
		return headerValue;
    }

    /**
     * Sets the value of the identifier of the column.
	 * @param	identifier		The object the identifies the column
     */
    public void setIdentifier(Object identifier)
    {
		this.identifier = identifier;
    }
	
    /**
     * Gets the identifier of the column.
	 * @return	identifier		The object that identifies the column
     */
    public Object getIdentifier()
    {
		return identifier;
    }

    /**
     * Sets whether the column is resizable .
	 * @param	b			True if the column is resizable.
     */
    public void setResizable(boolean b)
    {
		isResizable = b;
    }
	
    /**
     * Gets whether the column is resizable.
	 * @return		True if the column is resizable.
     */
    public boolean isResizable()
    {
		return isResizable;
    }

    /**
     * Sets the maximum width of the column .
	 * @param		i	The maximum width of the column.
     */
    public void setMaxWidth(int i)
    {
		maxWidth = i;
    }
	
    /**
     * Gets the maximum width of the column .
	 * @return		The maximum width of the column.
     */
    public int getMaxWidth()
    {
		return maxWidth;
    }
	
    /**
     * Sets the minimum width of the column .
	 * @param		i	The minimum width of the column.
     */
    public void setMinWidth(int i)
    {
		minWidth = i;
    }
    /**
     * Gets the minimum width of the column .
	 * @return		The minimum width of the column.
     */
    public int getMinWidth()
    {
		return minWidth;
    }

    /**
     * Sets the width of the column .
	 * @param		i	The width of the column.
     */
    public void setWidth(int i)
    {
		this.width = i;
    }

    /**
     * Gets the width of the column .
	 * @return		The width of the column.
     */
    public int getWidth()
    {
		return width;
    }

    /**
     * Sets whether to resize the column with data from the current row.
	 * @param		b	True if colum sholud be sized with data from current row.
     */
    public void setSizeWidthToFit(boolean b)
    {
		sizeWidthToFit = b;
    }

    /**
     * Gets whether to resize the column with data from the current row.
	 * @return		True if colum sholud be sized with data from current row.
     */
    public boolean isSizeWidthToFit()
    {
		return sizeWidthToFit;
    }

	/**
	 * Replaces only the editor; cellEditorComponent and cellRenderer are left unchanged, and a
	 * later setCellEditorComponent call overwrites this choice.
	 */
	public void setCellEditor(TableCellEditor tce)
	{
		cellEditor = tce;
	}

	public TableCellEditor getCellEditor()
	{
		return cellEditor;
	}

    /**
     * Sets the number of mouse clicks needed to place an editor component.
	 * @param	count	Number of mouse clicks to place editor.
     */
    public void setClickCountToStart(int count)
    {
		clickCountToStart = count;
    }

    /**
     * Gets the number of mouse clicks.
	 * @return	count	Number of mouse clicks to place editor.
     */
    public int getClickCountToStart()
    {
		return clickCountToStart;
    }

	/**
	 * A later setCellEditorComponent call replaces whatever renderer is set here.
	 */
	public void setCellRenderer(TableCellRenderer tcr)
	{
		cellRenderer = tcr;
	}

	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}


	public void setHeaderRenderer(TableCellRenderer thr)
	{
		headerRenderer = thr;
	}

	public TableCellRenderer getHeaderRenderer()
	{
		return headerRenderer;
	}

	public void setEditable(boolean b)
	{
		editable = b;
	}

	public boolean isEditable()
	{
		return editable;
	}
    /**
     * Sets the background color for the column.
	 * @param c			Background color
     */
    public void setBackground(Color c)
    {
		background = c;
    }

    /**
     * Gets the background color for the column.
	 * @return		background color.
     */
    public Color getBackground()
    {
		return background;
    }
	
    /**
     * Sets the foreground color for the column.
	 * @param c			foreground color
     */
    public void setForeground(Color c)
    {
		foreground = c;
    }

    /**
     * Gets the foreground color for the column.
	 * @return		foreground color.
     */
    public Color getForeground()
    {
		return foreground;
    }
	
    /**
     * Changing this after setCellEditorComponent does not reach the editor and renderer already
     * built; passing the component again rebuilds them with the new value. The same holds for the
     * other type-specific setters below.
     */
    public void setTrueValue(String t)
	{
		trueValue = t;
	}

	public String getTrueValue()
	{
		return trueValue;
	}

    public void setFalseValue(String f)
	{
		falseValue = f;
	}

	public String getFalseValue()
	{
		return falseValue;
	}

	public void setLabel(String l)
	{
		label = l;
	}

	public String getLabel()
	{
		return label;
	}

	public void setEditorDataBound(boolean b)
	{
		editorDataBound = b;
	}

	public boolean isEditorDataBound()
	{
		return editorDataBound;
	}

	public void setEditableCombo(boolean b)
	{
		editableCombo = b;
	}

	public boolean isEditableCombo()
	{
		return editableCombo;
	}

	public void setLookup(String s)
	{
		lookup = s;
	}

	public String getLookup()
	{
		return lookup;
	}

	/**
	 * The array is kept by reference, not copied; clone shares it as well.
	 */
	public void setStaticList(String[] s)
	{
		staticList = s;
	}

	public String[] getStaticList()
	{
		return staticList;
	}

	/**
	 * Takes effect only when createMaskedEditor next runs.
	 */
	public void setMask(String s)
	{
		mask = s;
	}

	public String getMask()
	{
		return mask;
	}

	public void setEnforceDataCompleteness(boolean b)
	{
		enforceDataCompleteness = b;
	}

	public boolean getEnforceDataCompleteness()
	{
		return enforceDataCompleteness;
	}

	/**
	 * Takes effect only when createCurrencyEditor next runs.
	 */
	public void setCurrencySymbol(String symbol)
	{
		currencySymbol = symbol;
	}

	public String getCurrencySymbol()
	{
		return currencySymbol;
	}

	public void setDecimalPoint(char d)
	{
		decimalPoint = d;
	}

	public char getDecimalPoint()
	{
		return decimalPoint;
	}

	public void setSeparator(char s)
	{
		separator = s;
	}

	public char getSeparator()
	{
		return separator;
	}

	public boolean isATMMode()
	{
		return ATMMode;
	}

	public void setATMMode(boolean b)
	{
		ATMMode = b;
	}

	public void setDigitsAfterDecimal(int i)
	{
		digitsAfterDecimal = i;
	}

	public int getDigitsAfterDecimal()
	{
		return digitsAfterDecimal;
	}

	public boolean isCurrencyLeading()
	{
		return currencyLeading;
	}

	public void setCurrencyLeading(boolean b)
	{
		currencyLeading = b;
	}

	public boolean isSeparatorEnabled()
	{
		return separatorEnabled;
	}

	public void setSeparatorEnabled(boolean b)
	{
		separatorEnabled = b;
	}
	
	/**
	 * cellEditor must be non-null here, since its class name is printed first.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("Component : ").append(cellEditor.getClass().getName()).append(",").append('\n');
		buf.append("headerValue : ").append(headerValue).append(",").append('\n');
		buf.append("identifier : ").append(identifier).append(",").append('\n');
		buf.append("isResizable : ").append(isResizable).append(",").append('\n');
		buf.append("maxWidth : ").append(maxWidth).append(",").append('\n');
		buf.append("minWidth : ").append(minWidth).append(",").append('\n');
		buf.append("width : ").append(width).append(",").append('\n');
		buf.append("editable : ").append(editable).append(",").append('\n');
		buf.append("Background : ").append(background).append(",").append('\n');
		buf.append("Foreground : ").append(foreground).append(",").append('\n');
	
		buf.append("trueValue : ").append(trueValue).append(",").append('\n');
		buf.append("falseValue : ").append(falseValue).append(",").append('\n');
		buf.append("label : ").append(label).append(",").append('\n');

		buf.append("editorDataBound : ").append(editorDataBound).append(",").append('\n');
		buf.append("lookup : ").append(lookup).append(",").append('\n');
		
		buf.append("mask : ").append(mask).append(",").append('\n');
		buf.append("enforceDataCompleteness : ").append(enforceDataCompleteness).append(",").append('\n');

		buf.append("ATMMode : ").append(ATMMode).append(",").append('\n');
		buf.append("currencySymbol : ").append(currencySymbol).append(",").append('\n');
		buf.append("decimalPoint : ").append(decimalPoint).append(",").append('\n');
		buf.append("separator : ").append(separator).append(",").append('\n');
		buf.append("digitsAfterDecimal : ").append(digitsAfterDecimal).append(",").append('\n');

		buf.append("editableCombo : ").append(editableCombo).append(",").append('\n');

		return buf.toString();
	
	}

	/**
	* Return a copy of a ColumnAttributes object.
	* @return 		A ColumnAttributes object
	*/
	public synchronized Object clone()
	{
	   try
	   {
			// Object.clone already copies every field; the assignments below keep the same
			// references, so editors, renderers, components and staticList are shared. Calling
			// setMask on a shared MaskedEditor changes both copies.
			ColumnAttributes c = (ColumnAttributes) super.clone();
			c.headerValue = headerValue;
			c.identifier = identifier;
			c.isResizable = isResizable;
			c.maxWidth = maxWidth;
			c.minWidth = minWidth;
			c.modelIndex = modelIndex;
			c.width = width;
			c.sizeWidthToFit = sizeWidthToFit;
			c.clickCountToStart = clickCountToStart;
			c.shouldSelectCell = shouldSelectCell;
			c.background = background;
			c.foreground = foreground;
			c.editable = editable;

			// CHECKBOX CELL EDITOR ATTRIBUTES
			c.trueValue = trueValue;
			c.falseValue = falseValue;
			c.label = label;

			// COMBOBOX CELL EDITOR ATTRIBUTES
			c.editableCombo = editableCombo;
			c.editorDataBound = editorDataBound;
			c.lookup = lookup;
			c.staticList = staticList;
  
			// MASKEDTEXT CELL EDITOR ATTRIBUTES
			c.mask = mask;
			c.enforceDataCompleteness = enforceDataCompleteness;

			// CURRENCYTEXT CELL EDITOR ATTRIBUTES
			c.ATMMode = ATMMode;
			c.currencySymbol = currencySymbol;
			c.decimalPoint = decimalPoint;
			c.separator = separator;
			c.digitsAfterDecimal = digitsAfterDecimal;
			c.currencyLeading = currencyLeading;
			c.separatorEnabled = separatorEnabled;

			c.cellEditorComponent = cellEditorComponent;
			c.cellRendererComponent = cellRendererComponent;
			c.headerRendererComponent = headerRendererComponent;
				
			c.cellEditor = cellEditor;
			c.cellRenderer = cellRenderer;
			c.headerRenderer = headerRenderer;
            
			return c;
       }
       catch (CloneNotSupportedException e)
       {
           // The class implements Cloneable, so this branch cannot run.
           throw new InternalError();
       }
    }

	public void setCellEditorComponent(JComponent t)
	{ 
	    // A null component is ignored and the current editor and renderer are kept.
	    if (t == null)  {
		    return;
	    }
		this.cellEditorComponent = t;
		// Colors go onto the component before the editor is built, so every editor type shows the
		// column colors.
		t.setBackground(this.getBackground());
		t.setForeground(this.getForeground());
		// The specialised fields are tested before JTextField, so if they extend it they are not
		// caught by the plain-text branch. Any other component type, a JLabel for example, gets a
		// text editor built on a new JTextField, while cellEditorComponent still refers to the
		// component passed in.
		if(t instanceof JMaskedTextField)
			createMaskedEditor((JMaskedTextField)t);
		else if(t instanceof JCurrencyTextField)
			createCurrencyEditor((JCurrencyTextField)t);
		else if(t instanceof JCheckBox)
			createCheckBoxEditor((JCheckBox)t);
		else if(t instanceof JComboBox)
			createComboBoxEditor((JComboBox)t);
		else if(t instanceof JTextField)
			createTextEditor((JTextField)t);
		else
			createTextEditor(new JTextField());
	}

	public JComponent getCellEditorComponent()
	{
		return cellEditorComponent;
	}
	
	/**
	 * Maps exact, case-sensitive names of java.awt.Color constants: "red" gives Color.red, but
	 * "Red", null or any unknown name gives white.
	 */
	protected Color getColorFromString(String nm)
	{
		Color retValue = Color.white;
		if(nm == null)
		    retValue = Color.white;
		else if(nm.equals("black"))
		    retValue = Color.black;
		else if(nm.equals("blue"))
		    retValue = Color.blue;
		else if(nm.equals("cyan"))
		    retValue = Color.cyan;
		else if(nm.equals("darkGray"))
		    retValue = Color.darkGray;
		else if(nm.equals("gray"))
		    retValue = Color.gray;
		else if(nm.equals("green"))
		    retValue = Color.green;
		else if(nm.equals("lightGray"))
		    retValue = Color.lightGray;
		else if(nm.equals("magenta"))
		    retValue = Color.magenta;
		else if(nm.equals("orange"))
		    retValue = Color.orange;
		else if(nm.equals("pink"))
		    retValue = Color.pink;
		else if(nm.equals("red"))
		    retValue = Color.red;
		else if(nm.equals("yellow"))
		    retValue = Color.yellow;
		else 
			retValue = Color.white;
		
		return retValue;
	}

	/**
	 * The mask is read at call time; the renderer also gets the column colors, while the editor's
	 * field already got them in setCellEditorComponent.
	 */
	protected void createMaskedEditor(JMaskedTextField t)
	{
		if(t != null)
		{
			MaskedEditor maskedEditor = new MaskedEditor(this, t);
			maskedEditor.setMask(getMask());
			cellEditor = maskedEditor;
			
			MaskedRenderer maskedRenderer = new MaskedRenderer(this);
			maskedRenderer.setMask(getMask());
			maskedRenderer.setBackground(getBackground());
			maskedRenderer.setForeground(getForeground());
			cellRenderer = maskedRenderer;
		}
		
	}

	protected void createCurrencyEditor(JCurrencyTextField t)
	{
		if(t != null)
		{
			// Each currency setting is read from the column's fields at this moment and pushed
			// into the new editor's field.
			CurrencyEditor currencyEditor = new CurrencyEditor(this, t);
			currencyEditor.setATMMode(isATMMode());
			currencyEditor.setCurrencySymbol(getCurrencySymbol());
			currencyEditor.setDigitsAfterDecimal(getDigitsAfterDecimal());
			currencyEditor.setDecimalPoint(getDecimalPoint());
			currencyEditor.setSeparator(getSeparator());
			currencyEditor.setCurrencyLeading(isCurrencyLeading());
			currencyEditor.setSeparatorEnabled(isSeparatorEnabled());
				
			cellEditor = currencyEditor;
			// The renderer gets its own settings and the column colors, so displayed cells follow
			// the same format as the editor.
			CurrencyRenderer currencyRenderer = new CurrencyRenderer(this);
			currencyRenderer.setCurrencySymbol(getCurrencySymbol());
			currencyRenderer.setDigitsAfterDecimal(getDigitsAfterDecimal());
			currencyRenderer.setDecimalPoint(getDecimalPoint());
			currencyRenderer.setSeparator(getSeparator());
			currencyRenderer.setBackground(getBackground());
			currencyRenderer.setForeground(getForeground());
			currencyRenderer.setCurrencyLeading(isCurrencyLeading());
			currencyRenderer.setSeparatorEnabled(isSeparatorEnabled());
			
			cellRenderer = currencyRenderer;

		}
		
	}

	protected void createComboBoxEditor(JComboBox cb)
	{	
		if(cb == null) return;
    
		// The popup lists at most three rows before it scrolls.
		cb.setEditable(isEditableCombo());
		cb.setMaximumRowCount(3);
	    if (!isEditorDataBound())
		{

			// Items are appended to whatever cb already holds, so building twice on the same combo
			// box lists each item twice.
			String items[] = getStaticList();
			for(int i=0; i< items.length; i++)
			    cb.addItem(items[i]);
			
		} 
		else
		{
			// bind the JComboBox through a BindingModel lookup (skipped at design time)
			if(Beans.isDesignTime())
			{
				// The return happens before cellEditor and cellRenderer are assigned, so the
				// previous editor and renderer remain.
				return;
			}
			// cb is bound through BindingModel using the lookup name plus a fixed suffix.
			BindingModel bindingModel = new BindingModel();
			bindingModel.setLookupBinding(getLookup() + "%All");
			bindingModel.setComponent(cb);

		}
		
		// A single click starts editing; the plain renderer gets the column colors.
		cellEditor = new CommonTableCellEditor(cb);
		((CommonTableCellEditor)cellEditor).setClickCountToStart(1);
		cellRenderer = new DefaultTableCellRenderer();
		((DefaultTableCellRenderer)cellRenderer).setBackground(getBackground());
		((DefaultTableCellRenderer)cellRenderer).setForeground(getForeground());

	}

	protected void createCheckBoxEditor(JCheckBox ch)
	{
		if(ch == null) return;

		// The check box in the editor shows the label text; an empty label centers the box,
		// matching CheckBoxRenderer.
		ch.setText(getLabel());
		if(getLabel().equals(""))
			ch.setHorizontalAlignment(JLabel.CENTER);

		// Editor and renderer receive the same true and false strings, so a model value shows as
		// checked only when it equals trueValue exactly.
		cellEditor = new CheckBoxEditor(this, ch);
		((CheckBoxEditor)cellEditor).setTrueValue(getTrueValue());
		((CheckBoxEditor)cellEditor).setFalseValue(getFalseValue());

		cellRenderer = new CheckBoxRenderer(this);
		((CheckBoxRenderer)cellRenderer).setTrueValue(getTrueValue());
		((CheckBoxRenderer)cellRenderer).setFalseValue(getFalseValue());
		((CheckBoxRenderer)cellRenderer).setStringLabel(getLabel());
		((CheckBoxRenderer)cellRenderer).setBackground(getBackground());
		((CheckBoxRenderer)cellRenderer).setForeground(getForeground());
	   
	}

	protected void createTextEditor(JTextField t)
	{
		// A null field leaves the current editor and renderer in place.
		if(t == null) return;
		cellEditor = new CommonTableCellEditor(t);
		cellRenderer = new DefaultTableCellRenderer();
		((DefaultTableCellRenderer)cellRenderer).setBackground(getBackground());
		((DefaultTableCellRenderer)cellRenderer).setForeground(getForeground());
	}

	private void debug(Object o)
	{
		// Prints to standard output with a fixed prefix.
		System.out.println("in ColumnAttributes : " + o);
	}

	// Transient components are stored by class name and recreated on read.
	private void writeObject(ObjectOutputStream out) throws IOException {

		// Writes the non-transient fields: sizes, flags, colors and all type-specific settings.
		out.defaultWriteObject();

		// Header value and identifier are written as strings, so any other object type comes back
		// as its toString() text. Both must be non-null here.
		out.writeObject(headerValue.toString());
		out.writeObject(identifier.toString());
		// Only class names are written; component state such as text, items or borders is not
		// kept. cellEditor and cellRenderer are not written at all, since readObject rebuilds them
		// from the component.
		out.writeObject(cellEditorComponent.getClass().getName());
		out.writeObject(cellRendererComponent.getClass().getName());
		out.writeObject(headerRendererComponent.getClass().getName());
		out.writeObject(headerRenderer.getClass().getName());

	}
		
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{

		// The reads below must follow the exact order of the writes in writeObject.
		in.defaultReadObject();

		// Both come back as String objects, whatever type they had before.
		headerValue = in.readObject();
		identifier = in.readObject();
		String cellEditorComponentClassName = (String) in.readObject();
		String cellRendererComponentClassName = (String) in.readObject();
		String headerRendererComponentClassName = (String) in.readObject();
		String headerRendererClassName = (String) in.readObject();

		// Each class needs a public no-argument constructor and the right type; any failure, a
		// missing class or a bad cast included, falls back to the default instance.
		try {
			cellEditorComponent = (JComponent)Class.forName(cellEditorComponentClassName).newInstance();
		} catch (Exception e) {
			cellEditorComponent = new JTextField();
		}

		try {
			cellRendererComponent = (JComponent)Class.forName(cellRendererComponentClassName).newInstance();
		} catch (Exception e) {
			cellRendererComponent = new JLabel();
		}

		try {
			headerRendererComponent = (JComponent)Class.forName(headerRendererComponentClassName).newInstance();
		} catch (Exception e) {
			headerRendererComponent = new JLabel();
		}

		try {
			headerRenderer = (TableCellRenderer)Class.forName(headerRendererClassName).newInstance();
		} catch (Exception e) {
			headerRenderer = new DefaultTableCellRenderer();
		}

		// Deserialization does not run field initializers, so cellEditor and cellRenderer are null
		// until this call builds them from the restored attributes. A data-bound combo box at
		// design time returns early and leaves them null.
		setCellEditorComponent(cellEditorComponent);
			
	}


}
