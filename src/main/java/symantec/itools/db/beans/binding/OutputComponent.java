/*
 * Calls public methods of a wrapped object by reflection, using method names supplied by the
 * caller, to write values into it and read values back by row and column. setSetMethods and
 * setGetMethods parse signature strings such as "setValueAt(value,row,col)" into lists of
 * parameter names and resolve each one to a Method. setPrintOut and getPrintOut then build
 * argument arrays from those names and invoke the methods on Component. InputClass comes from a
 * get method's return type or from the first non-null value read, and it decides whether written
 * values are turned into Strings. OutputSize bounds the whole-grid reads and writes, so it must be
 * set before them.
 */
package symantec.itools.db.beans.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A utility class to set the values of a java.lang.Object thru calling one of its methods.
 * The methods that are being invoked are supplied from whoever uses this class.
 */
public class OutputComponent
{
	/**
	 * Returned for column -666, the marker for a column that could not be found.
	 */
	static final String ColumnNotFoundString = "Not Found";

	/**
	 * Parallel arrays indexed by invocation: setMethods[j] is called with arguments built from
	 * setMethodsParam[j], whose entry is null for a method with no parameters.
	 */
	protected Method [] setMethods; // actual methods that are called
	protected String [][] setMethodsParam; // array of parameter of setMethods
	protected int numberOfInvocationsForSet; //length of setMethods

	/**
	 * Same layout as the set arrays, used for reading.
	 */
	protected Method [] getMethods; // actual methods that are called
	protected String [][] getMethodsParam; // array of parameter of getMethods
	protected int numberOfInvocationsForGet; //length of getMethods

	protected String [] setMethFullName; // the method names that are enter by user
	protected String [] getMethFullName; // the method names that are enter by user
	protected String [] getMethParam = new String[0];
	protected String [] setMethParam = new String[0];


	protected java.awt.Dimension OutputSize;
	protected Object Component;
	public Class InputClass;
	/**
	 * When true, empty or null reads come back as null; when false, they come back as an empty
	 * String.
	 */
	protected boolean m_EmptyMeansNull = true;

	public OutputComponent()
	{
	}

	public OutputComponent(Object NewComponent)
	{
		Component = NewComponent;
	}

	public void setOutput(Object NewComponent)
	{
		Component = NewComponent;
	}
	public Object getOutput()
	{
		return Component;
	}


	/**
	 * Finds the public method of the component with the given name and parameter names.
	 * Parameters named "row" or "col" must be of type int, and only the names
	 * "value", "row" and "col" are accepted.  If no such method is found it returns null.
	 */
	public Method findMethod(String MethodName, String [] Parameters)
	{
		boolean Found = true;
		int parameterCount = 0;

		if(Parameters != null)
			parameterCount = Parameters.length;
		// Only public methods, inherited ones included, are candidates; overloads are tried in the
		// order getMethods reports them, and the first match wins.
		Method [] candidates = Component.getClass().getMethods();
		for(int j = 0; j < candidates.length; j++)
		{
			if(candidates[j].getName().equals(MethodName))
			{
				// Reset for each candidate so that rejecting one overload does not carry over to
				// the next.
				Found = true;
				Class [] parameterTypes = candidates[j].getParameterTypes();
				// a candidate of another arity is passed over before its slots are read
				if(Parameters != null && parameterTypes.length == parameterCount)
				{
					for(int i = 0; i < parameterCount; i++)
					{
						// Names are compared case-insensitively; a "row" or "col" slot needs a
						// primitive int parameter, whose Class prints as "int".
						if(Parameters[i].toLowerCase().equals("row") ||
									 Parameters[i].toLowerCase().equals("col"))
						{
							if(!parameterTypes[i].toString().equals("int"))
								Found = false;
						}
						// Any name other than value, row or col rules the candidate out.
						if(!(Parameters[i].toLowerCase().equals("value")) &&
									 !(Parameters[i].toLowerCase().equals("col")) &&
									 !(Parameters[i].toLowerCase().equals("row")))
							Found = false;
					}
				}
				// The arity must match too, so a null parameter list matches only a method with no
				// parameters.
				if(Found && (parameterTypes.length == parameterCount))
					return candidates[j];
			}
		}
		return null;
	}

	/**
	 * Method this called to set the Methods from the user interface.
	 * It returns false if one of the methods is not found.
	 */
	public boolean setSetMethods(String [] signatures)
	{
		// Methods are resolved in listed order and resolution stops at the first failure, leaving
		// later slots null; the full names are stored first, so getSetMethods returns them even
		// then.
		setMethFullName = signatures;
		numberOfInvocationsForSet = signatures.length;
		setMethodsParam = new String [numberOfInvocationsForSet][];
		setMethods = new Method[numberOfInvocationsForSet];
		for(int j = 0; j < numberOfInvocationsForSet; j++)
		{
			setMethodsParam[j] = getMethodParameters(signatures[j]);
			// The method name is the text before the first "(", so each entry must contain one.
			setMethods[j] = findMethod(
				signatures[j].substring(0,signatures[j].indexOf("(")),
				setMethodsParam[j]);
			if(setMethods[j] == null)
			{
				System.out.println("Method " + signatures[j] + " not found");
				return false;
			}
		}
		return true;
	}

	/**
	 * Method this called to set the Methods from the user interface.
	 * It returns false if one of the methods is not found.
	 */
	public boolean setGetMethods(String [] signatures)
	{
		getMethFullName = signatures;
		numberOfInvocationsForGet = signatures.length;
		getMethodsParam = new String [numberOfInvocationsForGet][];
		getMethods = new Method[numberOfInvocationsForGet];
		for(int j = 0; j < numberOfInvocationsForGet; j++)
		{
			getMethodsParam[j] = getMethodParameters(signatures[j]);
			getMethods[j] = findMethod(
				signatures[j].substring(0,signatures[j].indexOf("(")),
				getMethodsParam[j]);
			if(getMethods[j] == null)
			{
				System.out.println("Method " + signatures[j] + " not found");
				return false;
			}
			if((InputClass == null) && (Component != null) && (j == numberOfInvocationsForGet - 1))
				InputClass = getMethods[j].getReturnType();
		}
		return true;
	}

	/**
	 * Method to parse the method and get the parameter by checking
	 * the comma and returns the array of String.
	 */
	protected String [] getMethodParameters(String signature)
	{
		int count = 0;
		String MethodName = signature.substring(0,signature.indexOf("("));
		// Keeps the text between the first "(" and the last character and appends a comma, so
		// "setValueAt(value,row,col)" becomes "value,row,col," and each parameter ends with a
		// comma.
		signature = signature.substring(signature.indexOf("(") + 1,signature.length() - 1) + ",";
		for(int i = 0; i < signature.length(); i++)
		{
			// Counts one parameter per comma; an empty list leaves just ",", whose length of 1
			// fails the check, so "getText()" gives a count of 0 and a null result.
			if((signature.charAt(i) == ',') && (signature.length() > 1))
				count++;
		}
		if(count != 0)
		{
			String [] param = new String[count];
			for(int i = 0; i < count; i++)
			{
				// Each pass peels off the text before the next comma; names are not trimmed, so a
				// signature with a space after a comma gives a name such as " row", which
				// findMethod rejects.
				param[i] = signature.substring(0, signature.indexOf(","));
				signature = signature.substring(signature.indexOf(",") + 1, signature.length());
			}
			return param;
		}
		else
			return null;
	}

	public String [] getSetMethods()
	{
		return setMethFullName;
	}

	public String [] getGetMethods()
	{
		return getMethFullName;
	}


	public void setOutputSize(java.awt.Dimension Size)
	{
		OutputSize = Size;
	}
	public java.awt.Dimension getOutputSize()
	{
		return OutputSize;
	}

	/**
	 * Builds the argument array for a method from its parameter names.
	 * @param parameterNames The parameter names of the method.
	 * @param Value The Object to be send to the "set" method.
	 * @param row The row to be updated.
	 * @param col The col to be updated.
	 */
	protected Object [] setParameters(String [] parameterNames,Object Value, int row, int col)
	{
		// Slots are filled by name, so the order in the signature decides the argument order; a
		// name other than value, row or col leaves its slot null.
		if(parameterNames != null)
		{
			Object [] Parameters = new Object[parameterNames.length];
			for(int i = 0; i < Parameters.length; i++)
			{
				if(parameterNames[i].toLowerCase().equals("value"))
				{
					// When the target is known to take Strings, the value is passed in its
					// toString form and null becomes "".
					if((InputClass != null) && (InputClass.toString().equals("class java.lang.String")))
					{
						if(Value != null) Parameters[i] = Value.toString();
						else Parameters[i] = "";
					}
					else
						Parameters[i] = Value;
				}
				else if(parameterNames[i].toLowerCase().equals("col"))
					Parameters[i] = new Integer(col);
				else if(parameterNames[i].toLowerCase().equals("row"))
					Parameters[i] = new Integer(row);
			}
			return Parameters;
		}
		return null;
	}


	/**
	 * Sets the same value into every cell of the output size.
	 */
	public void setPrintOut(Object Value)
	{
		int row;
		int col;
		// Writes the same value to every cell through the per-cell overload, with rows outer and
		// columns inner; OutputSize must be set first.
		for(row = 0; row < OutputSize.height; row++)
			for(col = 0; col < OutputSize.width; col++)
				setPrintOut(Value, row, col);
	}

	public synchronized void setPrintOut(Object ObjectValue, int row, int col)
	{
		Object [] Parameters;

		//convert to String when the input class is String
		if((InputClass != null) && (InputClass.toString().equals("class java.lang.String"))) {
			if(ObjectValue != null) ObjectValue = ObjectValue.toString();
			else ObjectValue = "";
		}

		// Every set method runs for the cell in listed order; a reflection failure is printed and
		// the remaining methods still run.
		for(int j = 0; j < numberOfInvocationsForSet; j++)
		{
			Parameters = setParameters(setMethodsParam[j], ObjectValue, row, col);

			try {
				// A negative column, including the -666 not-found marker, skips the call, so
				// writes to unfound columns are dropped.
				if((setMethods[j] != null) && (col >=0))
						setMethods[j].invoke(Component, Parameters);

			}
			catch(IllegalAccessException e) {
				System.out.println("Exception IllegalAccess");
			}
			catch(IllegalArgumentException e) {
				System.out.println("Exception IllegalArgument on set " + setMethods[j].getName());
			}
			catch(InvocationTargetException e) {
				System.out.println("Exception InvocationTarget " + setMethods[j].getName());
			}
		}
	}

	public Object getPrintOut()
	{
		// Rows index the outer array and columns the inner one, and each cell is read through
		// getPrintOut(row, col).
		Object[][] Out = new Object[OutputSize.height][OutputSize.width];
		for(int row = 0; row < OutputSize.height; row++)
			for(int col = 0; col < OutputSize.width; col++)
				Out[row][col] = getPrintOut(row, col);
		return Out;
	}


	public Object getPrintOut(int [] Cols)
	{
		return getPrintOut(Cols, 0);
	}

	public Object getPrintOut(int [] Cols, int RowNegOffset)
	{
		// Cols maps each output column to a source column, and RowNegOffset shifts rows back: with
		// an offset of 1, Out[0][c] reads row -1 and Out[1][c] reads row 0.
		int RowSize = OutputSize.height;
		int ColSize = Cols.length;
		Object[][] Out = new Object[RowSize][ColSize];

		//set the data!
		for(int col = 0; col < ColSize; col++)
		{
			for(int row = 0; row < RowSize; row++)
				Out[row][col] = getPrintOut(row - RowNegOffset, Cols[col]);
		}
		return Out;
	}


	public Object getPrintOut(int row, int col)
	{
		Object [] Parameters;
		Object Out = new Object();
		// Only the first get method is used; with none configured the read returns null.
		int MethodIndex = 0;
		if(MethodIndex >= numberOfInvocationsForGet) return null;
			// The read passes "" as the value, so a "value" parameter in a get signature receives
			// an empty String.
			Parameters = setParameters(getMethodsParam[MethodIndex], "", row, col);

		if(getMethods[MethodIndex] != null)
		{
			//if column not found send a negative col number that is different from -1
			if(col == -666) return ColumnNotFoundString;

			try {
				// The result is kept only when the first method is also the last; otherwise Out
				// stays the placeholder Object created above.
				if(MethodIndex == (numberOfInvocationsForGet - 1))
					Out = getMethods[MethodIndex].invoke(Component, Parameters);
				else
					getMethods[MethodIndex].invoke(Component, Parameters);
			}
			// a read that fails gives no value
			catch(IllegalAccessException e) {
				throw new RuntimeException("Exception IllegalAcces");
			}
			catch(IllegalArgumentException e) {
				throw new RuntimeException("Exception IllegalArgument is here " +getMethods[MethodIndex].getName());
			}
			catch(InvocationTargetException e) {
				throw new RuntimeException("Exception InvocationTarget " + getMethods[MethodIndex].getName());
			}
			// The first non-null result fixes InputClass, which then switches writes to String
			// conversion when the component hands back Strings.
			if((Out != null) && (InputClass == null))
			   InputClass = Out.getClass();
		}
		// equals("") is true only for an empty String, so null and "" both follow the
		// EmptyMeansNull setting; with the default of true, a cell holding "" reads as null.
		if((Out == null) || (Out.equals("")))
		{
			if(getEmptyMeansNull())
				Out = null;
			else
				Out = new String();
		}
		return Out;
	}


   /**
	 * Determine how the table bean should handle empty String.  If
	 * true an empty string is consider null.
	 */
	protected void setEmptyMeansNull(boolean val)
	{
		m_EmptyMeansNull = val;
	}
	protected boolean getEmptyMeansNull()
	{
		return m_EmptyMeansNull;
	}


}
