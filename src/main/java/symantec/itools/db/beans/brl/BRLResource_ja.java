package symantec.itools.db.beans.brl;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what lets ResourceBundle.getBundle select this class for a Japanese locale.
 */
public class BRLResource_ja extends ListResourceBundle {

	/* japanese */
	public Object[][] getContents() {
		// Returns the shared static table, which ListResourceBundle reads into its lookup map on
		// first use.
		return contents;	
	}

	/**
	 * The key "validation formula." maps to an empty string, so appending it after the two earlier
	 * validation message pieces adds no text. The key "subtract( ?,?,?,... )" appears twice with
	 * the same value, so either entry gives the same result.
	 */
	static final Object[][] contents = { 	{ "", "" },
						{ "<Calculation Not Performed>", "<\uff83\uff9e\uff70\uff80\u6f14\u7b97\u5b9f\u884c\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f>" },
						{ "<Calculation Failed>", "<\uff83\uff9e\uff70\uff80\u6f14\u7b97\u5931\u6557\u3057\u307e\u3057\u305f>" },
						{ "add( ?,?,?,... )","add( ?,?,?,... )" },
						{ "Calculation Formulas", "Calculation Formulas" },
						{ "Get current date as yyyy-mm-dd", "\u73fe\u5728\u306e\u65e5\u4ed8\u3092 yyyy-mm-dd \uff8c\uff6b\uff70\uff8f\uff6f\uff84\u3067\u53d6\u5f97" },
						{ "Get the current time as hh:mi:ss", "\u73fe\u5728\u306e\u6642\u523b\u3092 hh:mi:ss \uff8c\uff6b\uff70\uff8f\uff6f\uff84\u3067\u53d6\u5f97" },
						{ "add( ?,? )", "add( ?,? )" },
				     		{ "Exception while performing date calculation:", "\uff83\uff9e\uff70\uff80\u6f14\u7b97\u5b9f\u884c\u4e2d\u306e\u4f8b\u5916:" },
						{ "Invalid output data type selected for date function", "\u65e5\u4ed8\u51e6\u7406\u306b\u5bfe\u3057\u3066\u7121\u52b9\u306a\uff71\uff73\uff84\uff8c\uff9f\uff6f\uff84\uff83\uff9e\uff70\uff80\uff80\uff72\uff8c\uff9f\u304c\u9078\u629e\u3055\u308c\u307e\u3057\u305f" },
						{ "DateAdd operation requires only two inputs", "DateAdd \uff75\uff8d\uff9f\uff9a\uff70\uff7c\uff6e\uff9d\u306b\u306f\uff12\u3064\u306e\uff72\uff9d\uff8c\uff9f\uff6f\uff84\u304c\u5fc5\u8981\u3067\u3059"},
						{ "DateSubtract operation requires only two inputs", "DateSubtract \uff75\uff8d\uff9f\uff9a\uff70\uff7c\uff6e\uff9d\u306b\u306f\uff12\u3064\u306e\uff72\uff9d\uff8c\uff9f\uff6f\uff84\u304c\u5fc5\u8981\u3067\u3059"},
						{ "Inputs should be of Date and integer type", "\uff72\uff9d\uff8c\uff9f\uff6f\uff84\u306f\u3001Date\u3001Integer \uff80\uff72\uff8c\uff9f\u3067\u306a\u3051\u308c\u3070\u3044\u3051\u307e\u305b\u3093" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "Exception while performing calculation:", "\uff83\uff9e\uff70\uff80\u6f14\u7b97\u5b9f\u884c\u4e2d\u306e\u4f8b\u5916:" },
						{ "division( ... )","division( ... )" },
						{ "max( ?,?,?,... )","max( ?,?,?,... )" },
						{ "min( ?,?,?,... )", "min( ?,?,?,... )" },
						{ "multiply( ?,?,?... )", "multiply( ?,?,?... )" },
						{ "concat( ?,?,?... )", "concat( ?,?,?... )" },
						{ "subtract( ?,?,?,... )", "subtract( ?,?,?,... )" },
						{ "( {column/constant} {operator} {column/constant} )", "( {column/constant} {operator} {column/constant} )" },
						{ "Validation Formulas", "Validation Formulas" },
						{ "Exception while validating data", "\uff83\uff9e\uff70\uff80\u691c\u8a3c\u4e2d\u306e\u4f8b\u5916" },
						{ "Validation could not be performed due to exception while ", "\uff83\uff9e\uff70\uff80\u5909\u63db\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u305f\u305f\u3081\uff83\uff9e\uff70\uff80\u691c\u8a3c\u306f\u5b9f\u884c\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
						{ "converting data. Check the datatype for inputs to the ", "Validation Formula \u306e\uff72\uff9d\uff8c\uff9f\uff6f\uff84\uff83\uff9e\uff70\uff80\uff80\uff72\uff8c\uff9f\u3092\u78ba\u8a8d\u3057\u3066\u4e0b\u3055\u3044\u3002" },
						{ "validation formula.", "" },
						{ "Inputs to date validation should be of date type", "\u65e5\u4ed8\uff83\uff9e\uff70\uff80\u691c\u8a3c\u306e\uff72\uff9d\uff8c\uff9f\uff6f\uff84\u306f\u3001Date \uff80\uff72\uff8c\uff9f\u3067\u306a\u3051\u308c\u3070\u3044\u3051\u307e\u305b\u3093" },
        };
}
