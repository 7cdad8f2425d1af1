/*
 * Supplies the Japanese-locale text for the JdbcResource bundle of the jdbc bean package as a
 * ListResourceBundle; by standard ResourceBundle naming, the _ja suffix makes it the variant
 * chosen for a Japanese locale. Each row pairs a lookup key, often the full English message, with
 * the string shown to the user. Code such as ParameterMetaData looks entries up with
 * ResourceBundle.getString, so a key here must match the caller's literal exactly, or the lookup
 * throws MissingResourceException. Several values are left in English.
 */
package symantec.itools.db.beans.jdbc;

import java.util.ListResourceBundle;

public class JdbcResource_ja extends ListResourceBundle {
    /**
     * Hands back the static table itself rather than a copy. ListResourceBundle builds its key
     * lookup from these rows and rejects a null key or value with NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each inner array is one {key, value} pair. Values ending in a colon and space, or starting
     * with a space or quote, are fragments that the caller joins with other text, so keep that
     * leading and trailing spacing when editing. The BaseRecordDefinition_InvalidSize and
     * BaseRecordDefinition_Is values, and the Help1 to Help4 values, are pieces of longer messages
     * rather than whole sentences.
     */
    static final Object contents[][] = {
	{
	    "ConnectFailed OK",
	    "OK"
	},
	{
	    "ConnectFailed Cancel",
	    "ｷｬﾝｾﾙ"
	},
	{
	    "ConnectFailed UserName",
	    "ﾕｰｻﾞ名:"
	},
	{
	    "ConnectFailed Password",
	    "ﾊﾟｽﾜｰﾄﾞ:"
	},
	{
	    "ConnectFailed URL",
	    "URL:"
	},
	{
	    "ConnectFailed URLvalue",
	    "URL 値"
	},
	{
	    "ConnectFailed Untitled",
	    "無題"
	},
        {
            "There is no JdbcConnection",
            "JdbcConnection が null です。"
        },
        {
            "The number of '?' in the SQL text does not match the number of parameters in the meta data",
            "SQL 文の '?' の数がﾒﾀﾃﾞｰﾀのﾊﾟﾗﾒｰﾀ数と一致していません。"
        },
        {
            "Duplicated parameter's indeces",
            "ﾊﾟﾗﾒｰﾀｲﾝﾃﾞｯｸｽが重複しています。"
        },
        {
            "There is no SQL text",
            "SQL 文がありません。"
        },
        {
            "There is no metadata for the parameter with index: ",
            "ﾊﾟﾗﾒｰﾀｲﾝﾃﾞｯｸｽののﾒﾀﾃﾞｰﾀがありません: "
        },
        {
            "There is a parameter with an index greater than the total number of parameters",
            "ｲﾝﾃﾞｯｸｽがﾊﾟﾗﾒｰﾀの総数を超えています。"
        },
        {
            "The name of a parameter is not supported (not a Java identifier). The parameter index is: ",
            "ｻﾎﾟｰﾄされていないﾊﾟﾗﾒｰﾀ名称です。(Java 識別子ではありません) ﾊﾟﾗﾒｰﾀｲﾝﾃﾞｯｸｽ: "
        },
        {
            "The name of a ResultSet column is not supported (not a Java identifier). The column index is: ",
            "ｻﾎﾟｰﾄされていないﾘｻﾞﾙﾄｾｯﾄ名称です。(Java 識別子ではありません) ｶﾗﾑｲﾝﾃﾞｯｸｽ: "
        },
        {
            "The parameter names must be unique.",
            "ﾊﾟﾗﾒｰﾀ名は、ﾕﾆｰｸでなければいけません。"
        },
        {
            "The ResultSet column names must be unique.",
            "ﾘｻﾞﾙﾄｾｯﾄｶﾗﾑ名は、ﾕﾆｰｸでなければいけません。"
        },
	{
	    "JDBC",
	    "Data Source"
	}, {
	    "Connection Manager",
	    "Connection Manager"
	}, {
	    "JDBC Connection",
	    "JDBC Connection"
	}, {
	    "SQL Text",
	    "SQL Text"
	}, {
	    "Parameters",
	    "Parameters"
	}, {
	    "Input Parameter Binding",
	    "Input Parameter Binding"
	}, {
	    "Result Set Columns",
	    "Result Set Columns"
	}, {
	    "Alias Name",
	    "Alias Name"
	}, {
	    "Auto Start",
	    "Auto Start"
	}, {
	    "Procedure Name",
	    "Procedure Name"
	}, {
	    "Unknown parameter type.",
	    "すべての不明なﾊﾟﾗﾒｰﾀﾀｲﾌﾟを正しいﾀｲﾌﾟに変更してください。"
	}, {
	    "More than one return values.",
	    "返り値のﾊﾟﾗﾒｰﾀﾀｲﾌﾟは一つだけ指定できます。"
	}, {
	    "Invalid parameter index.",
	    "返り値ﾊﾟﾗﾒｰﾀは、最初のｲﾝﾃﾞｯｸｽになければいけません。"
	}, {
	    "More than 1 parameters with the same index.",
	    "同一ｲﾝﾃﾞｯｸｽに 2 つ以上のﾊﾟﾗﾒｰﾀがあります。"
	}, {
	    "BaseRecordDefinition_Unexpected",
	    "予期せぬｴﾗｰです: "
	}, {
	    "BaseRecordDefinition_Overridden",
	    "ﾒｿｯﾄﾞはｵｰﾊﾞｰﾗｲﾄﾞされなければいけません: "
	}, {
	    "BaseRecordDefinition_MismatchResult",
	    "ｶﾗﾑがﾘｻﾞﾙﾄｾｯﾄに見つかりません: "
	}, {
	    "BaseRecordDefinition_InvalidDatatype",
	    "無効なﾃﾞｰﾀﾀｲﾌﾟです: "
	}, {
	    "BaseRecordDefinition_WrongDate",
	    "Date に変換できません。"
	}, {
	    "BaseRecordDefinition_InvalidSize",
	    "ｶﾗﾑの最大幅 ｶﾗﾑ: "
	}, {
	    "BaseRecordDefinition_Is",
	    " 最大幅: "
	}, {
	    "SQLRecordDefinition_NotApply",
	    "ﾒｿｯﾄﾞは、SQL ｱﾀﾞﾌﾟﾀ使用中使用できません: "
	}, {
	    "SQLRecordDefinition_NoSQL",
	    "SQL ｱﾀﾞﾌﾟﾀが null です。"
	}, {
	    "SQLRecordDefinition_NoResult",
	    "ResultSet が null です。"
	},
	{
	    "SQLRecordDefinition_Help1",
	    "You have tried to perform "
	},
	{
	    "SQLRecordDefinition_Help2",
	    " operation on the data coming from the stored procedure or SQL adapter.  By default, result set returned from the stored procedure or SQL adapter is read-only, and cannot be modified.  To obtain the "
	},
	{
	    "SQLRecordDefinition_Help3",
	    " functionaly, you must implement the method \""
	},
	{
	    "SQLRecordDefinition_Help4",
	    "\" in the class which extends SQLRecordDefinition. "
	}, {
	    "RecordDefinition_NotApply",
	    "SQL ｱﾀﾞﾌﾟﾀ未使用時は、次のﾒｿｯﾄﾞは利用できません: "
	}, {		
	    "Query Navigator",
	    "Query Navigator"
	}, {		
	    "Stored Procedure Adapter",
	    "Stored Procedure Adapter"
	}, {		
	    "",
	    ""
	} 	
    };
}
