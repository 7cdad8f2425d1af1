/*
 * Applies the same direct-call scheme to a ProjectionBean, which holds a single value. The
 * signatures "setData(Value)" and "getData()" raise isProj; reads and writes then ignore the row
 * and go through setData and getData. Other signatures fall back to reflection. Both setters share
 * the flag, so the last call decides the mode.
 */
package symantec.itools.db.beans.binding;

import java.lang.reflect.Method;

import symantec.itools.db.awt.ProjectionBean;

public class OutputComponentForProj extends OutputComponent
{
	boolean isProj = false;
	public OutputComponentForProj(Object NewComponent)
	{
		super(NewComponent);
	}

	/**
	 * Method this called to set the Methods from the user interface.
	 * It returns false if one of the methods is not found.
	 */
	public boolean setSetMethods(String [] signatures)
	{
		if(signatures[0].equals("setData(Value)"))
		{
			isProj = true;
			setMethFullName = signatures;
			numberOfInvocationsForSet = signatures.length;
			setMethodsParam = new String [numberOfInvocationsForSet][];
			setMethods = new Method[numberOfInvocationsForSet];
			return true;
		}

		isProj = false;
		return super.setSetMethods(signatures);
	}

	/**
	 * Method this called to set the Methods from the user interface.
	 * It returns false if one of the methods is not found.
	 */
	public boolean setGetMethods(String [] signatures)
	{
		if(signatures[0].equals("getData()"))
		{
			isProj = true;
			return true;
		}

		isProj = false;
		return super.setGetMethods(signatures);
	}

	public void setPrintOut(Object ObjectValue, int row, int col)
	{
		if(isProj == false)
		{
			super.setPrintOut(ObjectValue, row, col);
		}
		else
		{
			if(col >= 0)
			{
				// With no InputClass known and a null value, the bean's type is probed by writing
				// "" and reading it back; if that throws, InputClass becomes Object so the probe
				// is not repeated. The try block is the body of this if.
				if((InputClass == null) && (ObjectValue == null))
				try {
					((ProjectionBean)Component).setData("");
					InputClass = ((ProjectionBean)Component).getData().getClass();
				}
				catch(Exception e) {
					InputClass = Object.class;
				}

				//convert to String when the input class is String
				if((InputClass != null) && (InputClass.toString().equals("class java.lang.String"))) {
					if(ObjectValue != null) ObjectValue = ObjectValue.toString();
					else ObjectValue = "";
				}

				((ProjectionBean)Component).setData(ObjectValue);
			}
		}
	}

	public Object getPrintOut(int row, int col)
	{
		if(isProj == false)
		{
			return super.getPrintOut(row,col);
		}
		else
		{
			Object Out = new Object();
			//if column not found send a negative col number that is different from -1
			if(col == -666) return ColumnNotFoundString;

			Out = ((ProjectionBean)Component).getData();
			if((Out != null) && (InputClass == null))
			   InputClass = Out.getClass();
			// Empty results follow the same EmptyMeansNull rule as the parent.
			if((Out == null) || (Out.equals("")))
			{
				if(getEmptyMeansNull())
					Out = null;
				else
					Out = new String();
			}

			return Out;
		}
	}
}
