/*
 * French bundle with the same keys as the base BRLResource. It translates most messages and the
 * formula syntax hint, but leaves the section titles and most function signatures in English. Its
 * parent is the base bundle, so any key missing here would fall back to English.
 */
package symantec.itools.db.beans.brl;

import java.util.ListResourceBundle;

/**
 * The key "subtract( ?,?,?,... )" appears twice: first with an English value, later with
 * "soustraire( ?,?,?,... )". ListResourceBundle stores entries in order, so the later value is the
 * one a lookup returns.
 */
public class BRLResource_fr extends ListResourceBundle {

	/**
	 * ListResourceBundle builds its lookup table from this array on first use.
	 */
	public Object[][] getContents() {
		return contents;	
	}

	/* french */
	static final Object[][] contents = { 	{ "", "" },
						{ "<Calculation Not Performed>", "<Calcul non effectué>" },
						{ "<Calculation Failed>", "<Échec du calcul>" },
						{ "add( ?,?,?,... )","add( ?,?,?,... )" },
						{ "Calculation Formulas", "Calculation Formulas" },
						{ "Get current date as yyyy-mm-dd", "Obtenir la date courante sous la forme aaaa-mm-jj" },
						{ "Get the current time as hh:mi:ss", "Obtenir l'heure courante sous la forme hh:mm:ss" },
						{ "add( ?,? )", "add( ?,? )" },
				     		{ "Exception while performing date calculation:", "Une exception est survenue lors du calcul de la date :" },
						{ "Invalid output data type selected for date function", "Type de données de sortie sélectionné non valide pour la fonction date" },
						{ "DateAdd operation requires only two inputs", "L'opération DateAdd nécessite uniquement deux entrées"},
						{ "DateSubtract operation requires only two inputs", "L'opération DateSubtract nécessite uniquement deux entrées"},
						{ "Inputs should be of Date and integer type", "Les entrées devraient être de type date et entier" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "Exception while performing calculation:", "Une exception est survenue lors du calcul :" },
						{ "division( ... )","division( ... )" },
						{ "max( ?,?,?,... )","max( ?,?,?,... )" },
						{ "min( ?,?,?,... )", "min( ?,?,?,... )" },
						{ "multiply( ?,?,?... )", "multiply( ?,?,?... )" },
						{ "concat( ?,?,?... )", "concat( ?,?,?... )" },
						{ "subtract( ?,?,?,... )", "soustraire( ?,?,?,... )" },
						{ "( {column/constant} {operator} {column/constant} )", "( {colonne/constante} {opérateur} {colonne/constante} )" },
						{ "Validation Formulas", "Validation Formulas" },
						{ "Exception while validating data", "Une exception est survenue lors de la validation des données" },
						{ "Validation could not be performed due to exception while ", "Impossible d'effectuer la validation à cause d'une exception " },
						{ "converting data. Check the datatype for inputs to the ", "lors de la conversion des données. Vérifiez le type de données pour les entrées de la " },
						{ "validation formula.", "formule de validation." },
						{ "Inputs to date validation should be of date type", "Les entrées pour la validation de la date doivent être de type date" },
  					};
}
