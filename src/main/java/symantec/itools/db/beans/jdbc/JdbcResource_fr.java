/*
 * Holds the French values for the package's strings, which ResourceBundle.getBundle selects for a
 * French locale with the base JdbcResource bundle as parent. Lookup is by exact key, so each key
 * must equal the base bundle's key, including case, apostrophes and trailing spaces; a key that
 * differs only falls through to the English text instead of failing.
 */
package symantec.itools.db.beans.jdbc;

import java.util.ListResourceBundle;

/**
 * JdbcResource_fr
 * 	
 * The French string resource bundle for the
 * symantec.itools.db.beans.jdbc package.
 */

public class JdbcResource_fr extends ListResourceBundle {

	/**
	 * Hands back the shared static array without copying; ListResourceBundle turns it into its key
	 * lookup lazily.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Only the right-hand values are French; the left-hand keys are the base bundle's English
	 * text. French values put a space before a colon, as in 'URL :', which changes only the
	 * displayed text, never the key. Values with an edge space, like 'La largeur maximale pour la
	 * colonne ' and ' est de: ', are joined to neighbouring text, and the four
	 * SQLRecordDefinition_Help values are consecutive pieces of a single message, so a rewrite
	 * must keep each piece in its slot along with the escaped quotes ending Help3 and starting
	 * Help4.
	 */
	static final Object[][] contents = {

		{ "ConnectFailed OK", "OK" },

		{ "ConnectFailed Cancel", "Annuler" },

		{ "ConnectFailed UserName", "Nom d'utilisateur :" },

		{ "ConnectFailed Password", "Mot de passe :" },

		{ "ConnectFailed URL", "URL :" },

		{ "ConnectFailed URLvalue", "Valeur URL" },

		{ "ConnectFailed Untitled", "Sans titre" },

		{ "There is no JdbcConnection", "Aucun JdbcConnection" },

		{ "The number of '?' in the SQL text does not match the number of parameters in the meta data", "Le nombre de '?' dans le texte SQL diffère du nombre de paramètres dans les métadonnées" },

		{ "Duplicated parameter's indeces", "Index de paramètres en double" },

		{ "There is no SQL text", "Absence de texte SQL" },

		{ "There is no metadata for the parameter with index: ", "Absence de métadonnées pour le paramètre avec index : " },

		{ "There is a parameter with an index greater than the total number of parameters", "Il existe un paramètre avec un index supérieur au nombre total de paramètres" },

		{ "The name of a parameter is not supported (not a Java identifier). The parameter index is: ", "Le nom d'un paramètre n'est pas pris en charge (ce n'est pas un identifiant Java). L'index de paramètre est : " },

		{ "The name of a ResultSet column is not supported (not a Java identifier). The column index is: ", "Le nom d'une colonne ResultSet n'est pas pris en charge (ce n'est pas un identifiant Java). L'index de colonne est : " },

		{ "The parameter names must be unique.", "Les noms de paramètre doivent être uniques." },

		{ "The ResultSet column names must be unique.", "Les noms de colonne de ResultSet doivent être uniques." },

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
	   
	   { "Unknown parameter type.", "Modifiez tous les paramètres de type 'Inconnu' en un autre type." },
	   
	   { "More than one return values.", "Vous ne pouvez avoir qu'un paramètre de type 'Valeur renvoyée'."},
	   
	   { "Invalid parameter index.", "Un paramètre 'Valeur renvoyée' doit être en première position dans l'index."},
	   
	   { "More than 1 parameters with the same index.", "Plus qu'un paramètre au même index."},
	   
	   { "BaseRecordDefinition_Unexpected", "Erreur imprévue dans : "},
	   { "BaseRecordDefinition_Overridden", "La méthode suivante doit être outrepassée : "},
	   { "BaseRecordDefinition_MismatchResult", "La colonne suivante ne figure pas dans les résultats : " },
	   { "BaseRecordDefinition_InvalidDatatype", "Le type de données suivant n'est pas valide : "},
	   { "BaseRecordDefinition_WrongDate", "Conversion en une date impossible."},
	   { "BaseRecordDefinition_InvalidSize", "La largeur maximale pour la colonne "},
	   { "BaseRecordDefinition_Is", " est de: "},
	   { "SQLRecordDefinition_NotApply", "La méthode suivante n'est pas applicable lorsque le Bean SQL est utilisé : " },
	   { "SQLRecordDefinition_NoSQL", "Il n'existe pas de Bean SQL." },
	   { "SQLRecordDefinition_NoResult", "Aucun résultat." },
	   { "SQLRecordDefinition_Help1", "Vous avez essayé d'effectuer " },
	   { "SQLRecordDefinition_Help2", " une opération sur les données issues de la procédure stockée ou de l'adaptateur SQL.  Par défaut, les résultats renvoyés par la procédure stockée ou l'adaptateur SQL sont en lecture seule et ne peuvent dont être modifiés.  Pour obtenir " },
	   { "SQLRecordDefinition_Help3", " la fonctionnalité, vous devez implémenter la méthode\"" },
	   { "SQLRecordDefinition_Help4", "\" dans la classe qui développe SQLRecordDefinition. " },
	   { "RecordDefinition_NotApply", "La méthode suivante n'est pas applicable lorsque le Bean SQL n'est pas utilisé : " },
	   { "Query Navigator", "Query Navigator" },
	   { "Stored Procedure Adapter", "Stored Procedure Adapter" },
	   { "", "" }
	};
}
