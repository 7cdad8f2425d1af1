/*
 * Lets a BasicDataSource be bound without reflection. When the set or get signature is exactly
 * setValue(Value,Row,Col) or getValue(Row,Col), isBDS is raised and cell reads and writes call
 * those methods directly. Any other signature clears the flag and falls back to the parent's
 * reflective path. Both setters share the flag, so whichever ran last picks the mode for both
 * directions.
 */
package symantec.itools.db.beans.binding;

import java.lang.reflect.Method;

public class OutputComponentForDS extends OutputComponent
{
	boolean isBDS = false;
	public OutputComponentForDS(Object NewComponent)
	{
		super(NewComponent);
	}

	/**
	 * Method this called to set the Methods from the user interface.
	 * It returns false if one of the methods is not found.
	 */
	public boolean setSetMethods(String [] signatures)
	{
		if(signatures[0].equals("setValue(Value,Row,Col)"))
		{
			isBDS = true;
			setMethFullName = signatures;
			numberOfInvocationsForSet = signatures.length;
			setMethodsParam = new String [numberOfInvocationsForSet][];
			// Sizes the arrays as the parent does but leaves every method null, since the direct
			// path never uses reflection.
			setMethods = new Method[numberOfInvocationsForSet];
			return true;
		}

		isBDS = false;
		return super.setSetMethods(signatures);
	}

	/**
	 * Method this called to set the Methods from the user interface.
	 * It returns false if one of the methods is not found.
	 */
	public boolean setGetMethods(String [] signatures)
	{
		if(signatures[0].equals("getValue(Row,Col)"))
		{
			isBDS = true;
			return true;
		}

		isBDS = false;
		return super.setGetMethods(signatures);
	}

	public void setPrintOut(Object ObjectValue, int row, int col)
	{
		if(isBDS == false)
		{
			super.setPrintOut(ObjectValue, row, col);
		}
		else
		{
			// Negative columns, including -666, are dropped as in the parent.
			if(col >= 0)
				((BasicDataSource)Component).setValue(ObjectValue, row, col);
		}
	}

	public Object getPrintOut(int row, int col)
	{
		if(isBDS == false)
		{
			return super.getPrintOut(row,col);
		}
		else
		{
			Object Out = new Object();
			//if column not found send a negative col number that is different from -1
			if(col == -666) return ColumnNotFoundString;

			// Unlike the parent, this returns the value as read, with no mapping of empty values
			// to null.
			Out = ((BasicDataSource)Component).getValue(row, col);
			if((Out != null) && (InputClass == null))
			   InputClass = Out.getClass();

			return Out;
		}
	}
}
