/*
 * English base bundle for the messages used by the calculation and validation formulas. Each key
 * is the English text itself, and here every value equals its key, so a lookup returns the key
 * unchanged. ResourceBundle.getBundle falls back to this class when no locale-specific class
 * matches, and it is also the parent of the locale classes. Keys must match exactly, including the
 * trailing spaces on the split validation message pieces.
 */
package symantec.itools.db.beans.brl;

import java.util.ListResourceBundle;

/**
 * The key "subtract( ?,?,?,... )" appears twice in the table; ListResourceBundle stores entries in
 * order, so the later entry wins, and here both entries have the same value.
 */
public class BRLResource extends ListResourceBundle {

	/**
	 * ListResourceBundle builds its lookup table from this array on first use, so the array must
	 * not be changed after that.
	 */
	public Object[][] getContents() {
		return contents;	
	}

	/* english */
	static final Object[][] contents = { 	{ "", "" },
						{ "<Calculation Not Performed>", "<Calculation Not Performed>" },
						{ "<Calculation Failed>", "<Calculation Failed>" },
						{ "add( ?,?,?,... )","add( ?,?,?,... )" },
						{ "Calculation Formulas", "Calculation Formulas" },
						{ "Get current date as yyyy-mm-dd", "Get current date as yyyy-mm-dd" },
						{ "Get the current time as hh:mi:ss", "Get the current time as hh:mi:ss" },
						{ "add( ?,? )", "add( ?,? )" },
				     		{ "Exception while performing date calculation:", "Exception while performing date calculation:" },
						{ "Invalid output data type selected for date function", "Invalid output data type selected for date function" },
						{ "DateAdd operation requires only two inputs", "DateAdd operation requires only two inputs"},
						{ "DateSubtract operation requires only two inputs", "DateSubtract operation requires only two inputs"},
						{ "Inputs should be of Date and integer type", "Inputs should be of Date and integer type" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "Exception while performing calculation:", "Exception while performing calculation:" },
						{ "division( ... )","division( ... )" },
						{ "max( ?,?,?,... )","max( ?,?,?,... )" },
						{ "min( ?,?,?,... )", "min( ?,?,?,... )" },
						{ "multiply( ?,?,?... )", "multiply( ?,?,?... )" },
						{ "concat( ?,?,?... )", "concat( ?,?,?... )" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "( {column/constant} {operator} {column/constant} )", "( {column/constant} {operator} {column/constant} )" },
						{ "Validation Formulas", "Validation Formulas" },
						{ "Exception while validating data", "Exception while validating data" },
						{ "Validation could not be performed due to exception while ", "Validation could not be performed due to exception while " },
						{ "converting data. Check the datatype for inputs to the ", "converting data. Check the datatype for inputs to the " },
						{ "validation formula.", "validation formula." },
						{ "Inputs to date validation should be of date type", "Inputs to date validation should be of date type" },
        };
}
