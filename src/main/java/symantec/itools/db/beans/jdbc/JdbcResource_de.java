/*
 * Gives the German values for the package's strings; ResourceBundle.getBundle chooses it for a
 * German locale and sets the base JdbcResource bundle as its parent. A key here replaces the base
 * value only when it matches the base key exactly, character for character, so a mistyped key
 * leaves the lookup resolving to the English base text without any error.
 */
package symantec.itools.db.beans.jdbc;

import java.util.ListResourceBundle;

/**
 * JdbcResource_de
 * 	
 * The German string resource bundle for the
 * symantec.itools.db.beans.jdbc package.
 */

public class JdbcResource_de extends ListResourceBundle {

	/**
	 * The static array is returned as is, and ListResourceBundle reads it into its lookup the
	 * first time a key is requested.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys are copied from the base bundle unchanged; only the values are German. Values that end
	 * with ': ' or a space, or begin with a space, keep that spacing because other text is placed
	 * beside them, as with 'Die Größe für die Spalte ' and ' ist höchstens: '. The
	 * SQLRecordDefinition_Help1 to Help4 values form one sentence in pieces, so each German piece
	 * has to fit the same position as its base counterpart; the escaped quotes at the end of Help3
	 * and start of Help4 enclose the text placed between them.
	 */
	static final Object[][] contents = {


		{ "ConnectFailed OK", "OK" },

		{ "ConnectFailed Cancel", "Abbrechen" },

		{ "ConnectFailed UserName", "Benutzername:" },

		{ "ConnectFailed Password", "Kennwort:" },

		{ "ConnectFailed URL", "URL:" },

		{ "ConnectFailed URLvalue", "URL-Wert" },

		{ "ConnectFailed Untitled", "Unbenannt" },

 { "There is no JdbcConnection", "Es liegt kein JdbcConnection-Objekt vor" },

 { "The number of '?' in the SQL text does not match the number of parameters in the meta data", "Die Anzahl der '?' im SQL-Text stimmt nicht mit der Anzahl der Parameter in den Metadaten überein" },

 { "Duplicated parameter's indeces", "Doppelte Parameterindizes" },

 { "There is no SQL text", "Es liegt kein SQL-Text vor" },

 { "There is no metadata for the parameter with index: ", "Es gibt keine Metadaten für den Parameter mit diesem Index: " },

 { "There is a parameter with an index greater than the total number of parameters", "Es gibt einen Parameter, dessen Index größer ist als die Gesamtzahl der Parameter" },

 { "The name of a parameter is not supported (not a Java identifier). The parameter index is: ", "Der Name des Parameters wird nicht unterstützt (kein Java-Bezeichner). Der Parameterindex ist: " },

 { "The name of a ResultSet column is not supported (not a Java identifier). The column index is: ", "Der Name einer Ergebnismengenspalte wird nicht unterstützt (kein Java-Bezeichner). Der Spaltenindex ist: " },

 { "The parameter names must be unique.", "Die Parameternamen müssen eindeutig sein." },

 { "The ResultSet column names must be unique.", "Die ResultSet Spaltennamen müssen eindeutig sein." },

 { "JDBC", "Data Source" },

 { "Connection Manager", "Connection Manager" },

 { "JDBC Connection", "JDBC Connection" },


 { "SQL Text", "SQL Text" },
 { "Parameters", "Parameters" },

 { "Input Parameter Binding", "Input Parameter Binding" },

 { "Result Set Columns", "Result Set Columns" },

   { "Alias Name", "Alias Name" },

   { "Auto Start", "Auto Start" },
   
   { "Procedure Name", "Procedure Name" },   
   
   { "Unknown parameter type.", "Ändern Sie alle Parameter mit der Kennzeichnung 'Unbekannt' in einen anderen Typ." },
   
   { "More than one return values.", "Nur ein einziger Parameter kann den Typ 'Rückgabewert' haben."},
   
   { "Invalid parameter index.", "Ein Parameter des Typs 'Rückgabewert' muß an der ersten Indexposition stehen."},
   
   { "More than 1 parameters with the same index.", "Mehr als ein Paramter mit dem selben Index."},
   
   { "BaseRecordDefinition_Unexpected", "Unerwarteter Fehler in: "},
   { "BaseRecordDefinition_Overridden", "Diese Methode muß überschrieben werden: " },
   { "BaseRecordDefinition_MismatchResult", "Diese Spalte fehlt in der Ergebnismenge: " },
   { "BaseRecordDefinition_InvalidDatatype", "Dieser Datentyp ist ungültig: " },
   { "BaseRecordDefinition_WrongDate", "Konvertierung in Datum nicht möglich."},
   { "BaseRecordDefinition_InvalidSize", "Die Größe für die Spalte "},
   { "BaseRecordDefinition_Is", " ist höchstens: "},
   { "SQLRecordDefinition_NotApply", "Diese Methode kann nicht zusammen mit einem SQL-Bean verwendet werden: " },
   { "SQLRecordDefinition_NoSQL", "Es gibt kein SQL-Bean." },
   { "SQLRecordDefinition_NoResult", "Es gibt keine Ergebnismenge." },
   { "SQLRecordDefinition_Help1", "Sie haben versucht, eine " },
   { "SQLRecordDefinition_Help2", " Operation mit den Daten auszuführen, die von der Stored Procedure oder vom SQL-Adapter stammen. Per Voreinstellung ist die zurückgelieferte Ergebnismenge schreibgeschützt und kann nicht bearbeitet werden.  Um die " },
   { "SQLRecordDefinition_Help3", " nötige Funktionalität zu erhalten, muß die Methode \"" },
   { "SQLRecordDefinition_Help4", "\" in der Klasse implementiert werden, die SQLRecordDefinition erweitert. " },
   { "RecordDefinition_NotApply", "Diese Methode kann nur zusammen mit einem SQL-Bean verwendet werden: " },
   { "Query Navigator", "Query Navigator" },
   { "Stored Procedure Adapter", "Stored Procedure Adapter" },
   { "", "" }
	};
}
