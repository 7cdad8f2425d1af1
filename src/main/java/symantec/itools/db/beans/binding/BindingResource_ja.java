/*
 * Supplies localized user-interface text for the data binding editors, dialogs, query navigation
 * messages and progress task names. The text is held as key/value pairs that
 * java.util.ResourceBundle serves when a Japanese locale is requested. The class holds no state
 * beyond one static table. ListResourceBundle calls getContents to obtain that table and builds
 * its own lookup map from it the first time a key or the key set is requested. Callers fetch
 * entries by key through getString or getObject on the bundle that ResourceBundle.getBundle
 * returns. A key not listed here is resolved through the parent chain that getBundle sets up,
 * ending in MissingResourceException if no bundle in the chain has it.
 */
package symantec.itools.db.beans.binding;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle appends the _ja suffix to the base name when it searches for candidate
 * bundle classes for the Japanese language. Renaming the class or moving it out of this package
 * therefore stops it from being found. getBundle creates the instance by reflection through the
 * implicit public no-argument constructor. Declaring only constructors that take parameters would
 * make loading fail.
 */
public class
BindingResource_ja
    extends ListResourceBundle
{
    /**
     * Returns the shared static table itself rather than a copy. ListResourceBundle reads it on
     * the first lookup and puts each pair into its own hash map. Every row must therefore be a
     * two-element array whose first element is a String key. A null key or null value in any row
     * makes that first lookup throw NullPointerException.
     */
    public Object[][]  getContents ()  {  return  contents;  }

    /**
     * Each row is one {key, value} pair. Keys are matched exactly, including the spaces inside
     * keys such as "AppTasks_Loading application" and "AppTasks_Entering QBE". If a key appeared
     * twice, the later row would replace the earlier one in the lookup map. Most values are
     * Strings, but ColumnDefPanel_FontSize and TableBinding_TitleBorderFontSize hold Integer 12,
     * so they must be read with getObject and cast; getString on either throws ClassCastException.
     * Spaces and punctuation at the ends of values, as in DefSCDialog_No or
     * QueryNavigator_SetValue3, are returned unchanged. Each key ending in _Mnemonic maps to a
     * single letter.
     */
    static final Object[][]  contents =
    {
        { "BindingModel_Row", "ﾛｰ #" },
        { "BindingModel_NotDatabound", "<非 Databound>" },
        { "BindingModel_BinaryData", "<ﾊﾞｲﾅﾘﾃﾞｰﾀ>" },
        { "BindingModel_Existing", "現存" },
        { "BindingModel_SyncMessage", "'Table Data Binding' ﾌﾟﾛﾊﾟﾃｨの変更に伴い 'Column Attributes' ﾌﾟﾛﾊﾟﾃｨをそれと同期させて下さい。" },

        { "BasicProperty_Help", "ﾍﾙﾌﾟ" },
        { "BasicProperty_Help_Mnemonic", "H" },
        { "BasicProperty_Cancel", "ｷｬﾝｾﾙ" },
        { "BasicProperty_Cancel_Mnemonic", "C" },
        { "BasicProperty_OK", "OK" },
        { "BasicProperty_OK_Mnemonic", "O" },

        { "ColumnDef_noLookup", "次に進むには 'Table Data Binding' ﾌﾟﾛﾊﾟﾃｨを設定してください。" },
        { "ColumnDef_OK", "OK" },
        { "ColumnDef_Cancel", "ｷｬﾝｾﾙ" },
        { "ColumnDef_Help", "ﾍﾙﾌﾟ" },
        { "ColumnDef_OK2", "OK" },

        { "ColumnDefPanel_Msg1", "表示ﾌﾟﾛﾊﾟﾃｨ、ｶﾗﾑのために埋め込まれるｺﾝﾎﾟｰﾈﾝﾄを選択して下さい。そのｶﾗﾑと、それらの順序は" },
        { "ColumnDefPanel_Msg2", "TableDataModel により決定されます。" },
        { "ColumnDefPanel_Databinding", "ﾃﾞｰﾀﾊﾞｲﾝﾄﾞ" },
        { "ColumnDefPanel_Staticlist", "静的ﾘｽﾄ" },
        { "ColumnDefPanel_Querynavigator", "QueryNavigator:" },
        { "ColumnDefPanel_Column", "ｶﾗﾑ:" },
        { "ColumnDefPanel_Editablecombobox", "編集可能ｺﾝﾎﾞﾎﾞｯｸｽ" },
        { "ColumnDefPanel_Truevalue", "真の値:" },
        { "ColumnDefPanel_Falsevalue", "負の値:" },
        { "ColumnDefPanel_Label", "ﾗﾍﾞﾙ:" },
        { "ColumnDefPanel_Mask", "ﾏｽｸ:" },
        { "ColumnDefPanel_ATMMode", "ATM ﾓｰﾄﾞ" },
        { "ColumnDefPanel_Currency", "通貨記号:" },
        { "ColumnDefPanel_Decimal", "小数点:" },
        { "ColumnDefPanel_Digits", "小数点以下桁数:" },
        { "ColumnDefPanel_Thousands", "桁区切り記号:" },
        { "ColumnDefPanel_Leading", "通貨表示記号" },
        { "ColumnDefPanel_Separator", "区切り可能" },
        { "ColumnDefPanel_Component", "ｺﾝﾎﾟｰﾈﾝﾄ:" },
        { "ColumnDefPanel_Defaults", "ﾃﾞﾌｫﾙﾄ..." },
        { "ColumnDefPanel_Embedded", "埋め込まれたｺﾝﾎﾟｰﾈﾝﾄの設定" },
        { "ColumnDefPanel_CAColumnName", "ｶﾗﾑ名" },
        { "ColumnDefPanel_CAHeader", "ﾍｯﾀﾞ" },
        { "ColumnDefPanel_CAComponent", "ｺﾝﾎﾟｰﾈﾝﾄ" },
        { "ColumnDefPanel_CAEditable", "編集可能" },
        { "ColumnDefPanel_CABackgroundColor", "背景色" },
        { "ColumnDefPanel_CAForegroundColor", "前景色" },
        { "ColumnDefPanel_CAResizable", "ﾘｻﾞｲｽﾞ可能" },
        { "ColumnDefPanel_CAWidth", "幅" },
        { "ColumnDefPanel_CAMinWidth", "最小幅" },
        { "ColumnDefPanel_CAMaxWidth", "最大幅" },
        { "ColumnDefPanel_CAClickcount", "ｸﾘｯｸ数" },
        { "ColumnDefPanel_ConfDialogMsg1", "全てのｶﾗﾑ属性をﾃﾞﾌｫﾙﾄにします。" },
        { "ColumnDefPanel_ConfDialogMsg2", "'はい' で続行し、'いいえ' で現在の設定を保持します。" },
        { "ColumnDefPanel_ConfDialogMsg3", "警告" },
        { "ColumnDefPanel_FontSize", new Integer(12) },

        { "CompEdPanel_ComponentEditor", "ｺﾝﾎﾟｰﾈﾝﾄ ｴﾃﾞｨﾀ" },
        { "CompEdPanel_Label2", "ﾊﾞｲﾝﾄﾞしたい JFC ｺﾝﾎﾟｰﾈﾝﾄを選択して下さい:" },
        { "CompEdPanel_Label3", "利用可能ｺﾝﾎﾟｰﾈﾝﾄ:" },

        { "DataBindEx_Noreason", "理由なし" },

        { "DefSCDialog_Yes", " はい " },
        { "DefSCDialog_No", "  いいえ  " },
        { "DefSCDialog_SaveChanges", "変更を保存しますか ?" },
        { "DefSCDialog_Title", "DefaultSaveChangesDialog" },

        { "EventEdPanel_Title", "現在ﾊﾞｲﾝﾄﾞされているｺﾝﾎﾟｰﾈﾝﾄ:" },
        { "EventEdPanel_Title2", "このｺﾝﾎﾟｰﾈﾝﾄに有効なｲﾍﾞﾝﾄ:" },
        { "EventEdPanel_ChooseEvent", "そのﾓﾃﾞﾙに反応させたいｲﾍﾞﾝﾄを選択して下さい。" },
        { "EventEdPanel_NoComponent", "選択ｺﾝﾎﾟｰﾈﾝﾄなし" },

        { "IllegalExp_Exception", "不当な関連が確立されようとしました。" },

        { "JSCWindow_Mess", "先に、それらを保存しますか ?" },
        { "JSCWindow_Save", "保存" },
        { "JSCWindow_Discard", "破棄" },
        { "JSCWindow_Cancel", "ｷｬﾝｾﾙ" },
        { "JSCWindow_SaveTitle", "保存" },

        { "LookupEditor_Label1", "Lookup ﾊﾞｲﾝﾄﾞｴﾃﾞｨﾀ" },
        { "LookupEditor_Label2", "使用したい QueryNavigator ｴｲﾘｱｽ名を入力して下さい:" },
        { "LookupEditor_Label3", "QueryNavigator ﾃﾞｰﾀを伴うｺﾝﾎﾟｰﾈﾝﾄ" },
        { "LookupEditor_Label4", "Lookup ﾌﾟﾛﾊﾟﾃｨで、ﾘｽﾄﾗｲｸ、ﾃｰﾌﾞﾙﾗｲｸを指定します" },
        { "LookupEditor_Label5", "Lookup として使用したいｶﾗﾑをｺﾝﾏ区切りで入力して下さい: " },
        { "LookupEditor_Label6", "すべてのｶﾗﾑ表示:" },
        { "LookupEditor_Label7", "明示されたﾛｰ番号のみ表示:" },
        { "LookupEditor_Label8", "完全な名称:" },
        { "LookupEditor_All", "All" },

        { "LookEdPanel_Label4", "Query Navigator" },
        { "LookEdPanel_Label4_Mnemonic", "Q" },
        { "LookEdPanel_Label5", "ﾊﾞｲﾝﾄﾞされるｶﾗﾑ:" },
        { "LookEdPanel_Label5_Mnemonic", "b" },
        { "LookEdPanel_Label6", "表示されるｶﾗﾑ:" },
        { "LookEdPanel_Label6_Mnemonic", "d" },
        { "LookEdPanel_Label7", "完全なﾊﾞｲﾝﾄﾞ名:" },
        { "LookEdPanel_Label7_Mnemonic", "F" },
        { "LookEdPanel_CheckBox1", "表示するﾛｰの個数制限:" },
        { "LookEdPanel_CheckBox1_Mnemonic", "L" },
        { "LookEdPanel_Mess1", "ﾘｽﾄまたはｺﾝﾎﾞﾎﾞｯｸｽを使用する場合は、1つのｿｰｽから複数のﾃﾞｰﾀを同時に表示し、ほかのｿｰｽから非表示ﾃﾞｰﾀを使用できます。" },

        { "NameEditor_Label1", "QueryNavigator ｴｲﾘｱｽ:" },
        { "NameEditor_FieldName", "ｶﾗﾑ名:" },
        { "NameEditor_FullName", "合成値:" },

        { "NEMultiRow_QueryNavigatorAlias", "QueryNavigator ｴｲﾘｱｽ:" },
        { "NEMultiRow_FieldName", "ｶﾗﾑ名:" },
        { "NEMultiRow_NumberOfRows", "相対行:" },
        { "NEMultiRow_FullName", "合成値:" },

        { "PositionExcep_Message", "範囲外を指し示しました。" },

        { "QueryNavigator_MarkAsNew", "新規" },
        { "QueryNavigator_MarkAsDeleted", "削除" },
        { "QueryNavigator_MarkAsModified", "変更" },
        { "QueryNavigator_MarkAsExisting", "現存" },
        { "QueryNavigator_MarkAsQBE", "QBE" },
        { "QueryNavigator_WarnOverride", "このﾒｿｯﾄﾞはｵｰﾊﾞｰﾗｲﾄﾞされなければいけません" },
        { "QueryNavigator_WarnAlias", "そのｴｲﾘｱｽ名は既に設定されています" },
        { "QueryNavigator_WarnMaster", "そのﾏｽﾀｰｴｲﾘｱｽ名は既に設定されています" },
        { "QueryNavigator_DirtySave", "変更しました: " },
        { "QueryNavigator_NoRows", "ﾛｰなし" },
        { "QueryNavigator_SaveAll1", "INVALID CALL IN SAVE ALL QN" },
        { "QueryNavigator_Navigate1", "INVALID CALL IN NAVIGATE QN" },
        { "QueryNavigator_SetValue3", "; ｶﾗﾑの変更ﾃﾞｰﾀ: " },
        { "QueryNavigator_SetValue2", " 変更:" },
        { "QueryNavigator_SetValue1", " ｶﾗﾑの無効ﾃﾞｰﾀ: " },
        { "QueryNavigator_GotoRow", "; 移動ﾛｰ:" },
        { "QueryNavigator_GotoLast", "; 最後のﾛｰ:" },
        { "QueryNavigator_InvalidQBE1", " 無効な QBE 入力 " },
        { "QueryNavigator_InvalidQBE2", "QBE 入力ｴﾗｰ" },
        { "QueryNavigator_Delete", "; 削除ﾏｰｸ付きﾛｰ; ﾛｰ:" },
        { "QueryNavigator_Insert", "; 挿入ﾏｰｸ付きﾛｰ; ﾛｰ:" },
        { "QueryNavigator_SaveIntern", "; 保存ﾛｰ:" },
        { "QueryNavigator_SaveNothing", "DML は生成されません" },
        { "QueryNavigator_SaveInserted", ": 挿入ｵﾍﾟﾚｰｼｮﾝ: " },
        { "QueryNavigator_SaveUpdated", ": 更新ｵﾍﾟﾚｰｼｮﾝ: " },
        { "QueryNavigator_SaveDeleted", ": 削除ｵﾍﾟﾚｰｼｮﾝ: " },
        { "QueryNavigator_SAIntern1", "ﾚｺｰﾄﾞ保存 [" },
        { "QueryNavigator_SAIntern2", "] 失敗\n" },
        { "QueryNavigator_SAIntern3", " ﾛｰ" },
        { "QueryNavigator_SAIntern4", " ﾛｰ" },
        { "QueryNavigator_CloseException", "Mediator をｸﾛｰｽﾞできませんでした" },
        { "QueryNavigator_RecordSave1", "状態" },
        { "QueryNavigator_RecordSave2", "変更ﾚｺｰﾄﾞ" },
        { "QueryNavigator_RecordSave3", "ｵﾘｼﾞﾅﾙﾚｺｰﾄﾞ" },
        { "QueryNavigator_IllegalSaveAll", "INVALID CALL IN SAVEALL QN" },
        { "QueryNavigator_StartQBE1", "ﾒｿｯﾄﾞ '" },
        { "QueryNavigator_StartQBE2", "' は、ｽﾄｱﾄﾞﾌﾟﾛｼｰｼﾞｬまたは SQL ｱﾀﾞﾌﾟﾀが使用中は利用できません。" },

        { "TableBinding_Label1", "QueryNavigator ﾃﾞｰﾀｿｰｽを選択して下さい。そして、JTable のために" },
        { "TableBinding_Label2", "ﾃﾞｰﾀﾍﾞｰｽｶﾗﾑと表示順序を選択して下さい。" },
        { "TableBinding_Label3", "Query Navigator:" },
        { "TableBinding_BrowseButton", "参照..." },
        { "TableBinding_Label4", "完全なﾊﾞｲﾝﾄﾞ名:" },
        { "TableBinding_LimitNumber", "表示するﾛｰの個数制限:" },
        { "TableBinding_AvailableColumns", "利用可能ｶﾗﾑ" },
        { "TableBinding_SelectedColumns", "選択されたｶﾗﾑ" },
        { "TableBinding_ColumnNotFound1", " 見つかりません " },
        { "TableBinding_ColumnNotFound2", ". 無視されます。" },
        { "TableBinding_AliasNotSet1", "'Alias Name' ﾌﾟﾛﾊﾟﾃｨを " },
        { "TableBinding_AliasNotSet2", " にﾊﾞｲﾝﾄﾞする前に設定して下さい。" },
        { "TableBinding_Warning", "警告" },
        { "TableBinding_TitleBorderFontSize", new Integer(12) },

        { "SynchronizerExcept_String", "Synchronizer 例外です。" },

        { "SingleBinding_Label1", "ﾃﾞｰﾀﾊﾞｲﾝﾄﾞ ｴﾃﾞｨﾀ" },
        { "SingleBinding_Label2", "使用したい QueryNavigator のｴｲﾘｱｽ名を入力して下さい:" },
        { "SingleBinding_Label4", "DataBinding ﾌﾟﾛﾊﾟﾃｨで、ｺﾝﾎﾟｰﾈﾝﾄの主要なﾌｨｰﾙﾄﾞと QueryNavigator " },
        { "SingleBinding_Label3", "のｶﾗﾑとを関連付けることができます。" },
        { "SingleBinding_Label5", "使用するｶﾗﾑの入力: " },
        { "SingleBinding_Label8", "完全な名称:" },

        { "SaveTransaction_SkipAll", "全てｽｷｯﾌﾟ" },
        { "SaveTransaction_SkipRecord", "ﾚｺｰﾄﾞをｽｷｯﾌﾟ" },
        { "SaveTransaction_CancelSave", "保存をｷｬﾝｾﾙ" },
        { "SaveTransaction_ErrorTab", "ｴﾗｰ" },
        { "SaveTransaction_SQLMessageTab", "SQL ﾒｯｾｰｼﾞ" },
        { "SaveTransaction_SQLStatementTab", "SQL 文" },
        { "SaveTransaction_SaveFail", "ﾚｺｰﾄﾞを保存できませんでした" },
        { "SaveTransaction_Title", "変更保存ｴﾗｰ" },
        { "SaveTransaction_StateTip", "状態" },
        { "SaveTransaction_ModifyTip", "変更された値" },

        { "SaveChange_Save", "保存" },
        { "SaveChange_Discard", "破棄" },
        { "SaveChange_Cancel", "ｷｬﾝｾﾙ" },
        { "SaveChange_Warning", " 警告" },
        { "SaveChange_Title", "保存" },
        { "SaveChange_MessWithPeriod", " 先に、それらを保存しますか ?" },
        { "SaveChange_MessWithoutPeriod", ". 先に、それらを保存しますか ?" },

        { "QuerySynch_IllegalRelation1", "自己参照ﾏｽﾀｰ/ﾃﾞｨﾃｲﾙ関連が追加されようとしました。" },
        { "QuerySynch_IllegalRelation2", "既存のﾏｽﾀｰ/ﾃﾞｨﾃｲﾙ関連が変更されようとしました。" },
        { "QuerySynch_RelationPend1", "関連未決定中に全て保存されようとしました。" },
        { "QuerySynch_ParentInvalid1", "親ﾚｺｰﾄﾞがｺﾐｯﾄされていませんので、ﾃﾞｰﾀ変更は許可されません。" },
        { "QuerySynch_TransactionFail", "SQL 失敗のため、ﾄﾗﾝｻﾞｸｼｮﾝが失敗しました。ﾛｰﾙﾊﾞｯｸされます。" },
        { "QuerySynch_RelationPend2", "関連未決定中にﾅﾋﾞｹﾞｰﾄされようとしました。" },

        { "ChainTasks_Gotorecord", "ﾚｺｰﾄﾞ移動" },
        { "ChainTasks_Loaded", "ﾛｰﾄﾞ" },
        { "ChainTasks_Firstrecord", "最初のﾚｺｰﾄﾞ" },
        { "ChainTasks_Nextrecord", "次のﾚｺｰﾄﾞ" },
        { "ChainTasks_Previousrecord", "前のﾚｺｰﾄﾞ" },
        { "ChainTasks_Saving", "保存" },
        { "ChainTasks_SavingAll", "全て保存" },
        { "ChainTasks_Inserting", "挿入" },
        { "ChainTasks_Deleting", "削除" },
        { "ChainTasks_Updating", "更新" },
        { "ChainTasks_Restarting", "再開" },
        { "ChainTasks_EnteringQBE", "QBE 開始" },
        { "ChainTasks_Undochanges", "元に戻す" },

        { "AppTasks_Loading application", "ｱﾌﾟﾘｹｰｼｮﾝﾛｰﾄﾞ中" },
        { "AppTasks_Connecting to DB", "DB 接続中" },
        { "AppTasks_Loading controls", "ｺﾝﾄﾛｰﾙﾛｰﾄﾞ中" },
        { "AppTasks_Next", "次" },
        { "AppTasks_Previous", "前" },
        { "AppTasks_Updating", "更新" },
        { "AppTasks_Deleting", "削除" },
        { "AppTasks_Inserting", "挿入" },
        { "AppTasks_Saving", "保存" },
        { "AppTasks_SavingAll", "全て保存" },
        { "AppTasks_Restarting", "再開" },
        { "AppTasks_Entering QBE", "QBE 開始" },
        { "AppTasks_Goto", "移動" },
        { "AppTasks_Undo", "元に戻す" },
        {"", "" }
    };

}
