/*
 * German bundle with the same keys as the base BRLResource. Some entries are translated, while
 * others, such as the formula syntax strings and the section titles, keep the English text as
 * their value. Its parent is the base bundle, so a key missing here would resolve to the English
 * value.
 */
package symantec.itools.db.beans.brl;

import java.util.ListResourceBundle;

/**
 * The _de suffix is what lets ResourceBundle.getBundle select this class for a German locale.
 */
public class BRLResource_de extends ListResourceBundle {

	/**
	 * ListResourceBundle turns this array into its lookup table on first use.
	 */
	public Object[][] getContents() {
		return contents;	
	}

	/* German */
	static final Object[][] contents = { 	{ "", "" },
						{ "<Calculation Not Performed>", "<Calculation Not Performed>" },
						{ "<Calculation Failed>", "<Calculation Failed>" },
						{ "add( ?,?,?,... )","add( ?,?,?,... )" },
						{ "Calculation Formulas", "Calculation Formulas" },
						{ "Get current date as yyyy-mm-dd", "Aktuelles Datum in der Form JJJJ-MM-TT abrufen" },
						{ "Get the current time as hh:mi:ss", "Aktuelle Uhrzeit in der Form HH:MM:SS abrufen" },
						{ "add( ?,? )", "add( ?,? )" },
				     		{ "Exception while performing date calculation:", "Exception beim Ausführen der Datumsberechnung:" },
						{ "Invalid output data type selected for date function", "Für die Datumsfunktion wurde ein ungültiger Ausgabedatentyp gewählt" },
						{ "DateAdd operation requires only two inputs", "Die Operation DateAdd erfordert nur zwei Parameter"},
						{ "DateSubtract operation requires only two inputs", "Die Operation DateSubtract erfordert nur zwei Parameter"},
						{ "Inputs should be of Date and integer type", "Die Parameter müssen die Typen Date und Integer besitzen" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "Exception while performing calculation:", "Exception beim Ausführen d er Berechnung:" },
						{ "division( ... )","division( ... )" },
						{ "max( ?,?,?,... )","max( ?,?,?,... )" },
						{ "min( ?,?,?,... )", "min( ?,?,?,... )" },
						{ "multiply( ?,?,?... )", "multiply( ?,?,?... )" },
						{ "concat( ?,?,?... )", "concat( ?,?,?... )" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "( {column/constant} {operator} {column/constant} )", "( {column/constant} {operator} {column/constant} )" },
						{ "Validation Formulas", "Validation Formulas" },
						{ "Exception while validating data", "Exception bei der Gültigskeitsprüfung von Datum" },
						{ "Validation could not be performed due to exception while ", "Gültigkeitsprüfung nicht möglich. Exception beim " },
						{ "converting data. Check the datatype for inputs to the ", "konvertieren von Daten. Prüfen Sie den Datentyp der Eingabeparaneter für die " },
						{ "validation formula.", "Prüfungsformel." },
						{ "Inputs to date validation should be of date type", "Eingaben für eine Datumsprüfung müssen vom Typ DATE sein" },
        };
}
