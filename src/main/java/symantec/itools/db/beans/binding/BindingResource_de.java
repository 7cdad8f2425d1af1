/*
 * German text for the data-binding beans, supplied as a ListResourceBundle. Code that loads the
 * bundle for this package's BindingResource base name with a German locale gets this class, picked
 * by its _de suffix. Each lookup goes through the key/value table returned by getContents. Keys
 * not listed here are looked up in the parent bundle chain. Most values are whole labels or
 * messages. Some values are fragments that callers join with runtime values, and two values are
 * Integer font sizes rather than text.
 */
package symantec.itools.db.beans.binding;

import java.util.ListResourceBundle;

/**
 * Lookup keys are matched exactly, so a key used by the calling code must appear here character
 * for character, including embedded spaces such as "AppTasks_Loading application". Entries ending
 * in _Mnemonic hold a single letter that is meant to appear in the matching label, for example "A"
 * for "Abbrechen". Values keep their leading and trailing blanks, so " Ja " and "  Nein  " come
 * back padded exactly as written.
 */
public class BindingResource_de extends ListResourceBundle {

	/**
	 * Each row is a two-element pair: the String key first, then its value. Several values are
	 * pieces of one sentence that callers assemble around data. For example,
	 * "QueryNavigator_StartQBE1" + a method name + "QueryNavigator_StartQBE2" yields "Die Methode
	 * '<name>' ist nicht anwendbar, ...". Likewise "QueryNavigator_SAIntern1" + a record id +
	 * "QueryNavigator_SAIntern2" brackets the id as "[id]" and ends with a newline. When editing a
	 * fragment, keep its punctuation and spacing, such as "; " or " zu:", because the surrounding
	 * pieces rely on it. The two Integer entries, ColumnDefPanel_FontSize and
	 * TableBinding_TitleBorderFontSize, must be read with getObject. Calling getString on either
	 * throws ClassCastException.
	 */
	static final Object[][] contents = {
		{ "BindingModel_Row", "Zeilennr." },
		{ "BindingModel_NotDatabound", "<Keine Datenbindung>" },
		{ "BindingModel_BinaryData", "<Binärdaten>" },
 		{ "BindingModel_Existing", "Vorhanden" },
		{ "BindingModel_SyncMessage", "Stimmen Sie die Eigenschaft 'Column Attributes' mit den letzten Änderungen mit der Eigenschaft 'Table Data Binding' ab."},

		// BasicProperty texts
		{ "BasicProperty_Help","Hilfe"},
		{ "BasicProperty_Help_Mnemonic","H"},
		{ "BasicProperty_Cancel","Abbrechen"},
		{ "BasicProperty_Cancel_Mnemonic","A"},
		{ "BasicProperty_OK","OK"},
		{ "BasicProperty_OK_Mnemonic","O"},

		// ColumnDefDialog fields
		{ "ColumnDef_noLookup","Setzen Sie die Eigenschaft 'Tabellendatenbindung', um fortzufahren."},
		{ "ColumnDef_OK","OK"},
		{ "ColumnDef_Cancel","Abbrechen"},
		{ "ColumnDef_Help","Hilfe"},
		{ "ColumnDef_OK2","OK"},

		// ColumnDefPanel texts
		{ "ColumnDefPanel_Msg1","Wählen Sie visuelle Eigenschaften und integrierte Komponenten für die Spalten der Tabelle. Die Spalten"},
		{ "ColumnDefPanel_Msg2","und ihre Reihenfolge sind vom Tabellendatenmodell festgelegt."},
		{ "ColumnDefPanel_Databinding","Datenbindung"},
		{ "ColumnDefPanel_Staticlist","Statische Liste"},
		{ "ColumnDefPanel_Querynavigator","Abfrage-Navigator:"},
		{ "ColumnDefPanel_Column","Spalte:"},
		{ "ColumnDefPanel_Editablecombobox","Editierbares Kombinationsfeld"},
		{ "ColumnDefPanel_Truevalue","True-Wert:"},
		{ "ColumnDefPanel_Falsevalue","False-Wert:"},
		{ "ColumnDefPanel_Label","Beschriftung:"},
		{ "ColumnDefPanel_Mask","Maske:"},
		{ "ColumnDefPanel_ATMMode","ATM-Modus"},
		{ "ColumnDefPanel_Currency","Währungssymbol:"},
		{ "ColumnDefPanel_Decimal","Dezimalzeichen:"},
		{ "ColumnDefPanel_Digits","Stellen nach Dezimalzeichen:"},
		{ "ColumnDefPanel_Thousands","Tausendertrennzeichen:"},
		{ "ColumnDefPanel_Leading","Führendes Symbol"},
		{ "ColumnDefPanel_Separator","Trennzeichen aktiviert"},
		{ "ColumnDefPanel_Component","Komponente:"},
		{ "ColumnDefPanel_Defaults","Vorgaben ..."},
		{ "ColumnDefPanel_Embedded","Einstellungen für integrierte Komponenten der Spalte"},
		{ "ColumnDefPanel_CAColumnName","Spaltenname"},
		{ "ColumnDefPanel_CAHeader","Spaltenkopf"},
		{ "ColumnDefPanel_CAComponent","Komponente"},
		{ "ColumnDefPanel_CAEditable","Veränderbar"},
		{ "ColumnDefPanel_CABackgroundColor","Hintergrundfarbe"},
		{ "ColumnDefPanel_CAForegroundColor","Vordergrundfarbe"},
		{ "ColumnDefPanel_CAResizable","Größenvariabel"},
		{ "ColumnDefPanel_CAWidth","Breite"},
		{ "ColumnDefPanel_CAMinWidth","Min. Breite"},
		{ "ColumnDefPanel_CAMaxWidth","Max. Breite"},
		{ "ColumnDefPanel_CAClickcount","Klickzähler"},
		{ "ColumnDefPanel_ConfDialogMsg1","Alle Spaltenattribute werden auf die Standardwerte zurückgesetzt."},
		{ "ColumnDefPanel_ConfDialogMsg2","Klicken Sie auf \"Ja\", um fortzufahren, oder auf \"Nein\", um die aktuellen Einstellungen beizubehalten."},
		{ "ColumnDefPanel_ConfDialogMsg3","Warnung"},
		{ "ColumnDefPanel_FontSize",new Integer(11)},

		// ComponentEditorPanel texts
		{ "CompEdPanel_ComponentEditor","Komponenteneditor"},
		{ "CompEdPanel_Label2","Wählen Sie die JFC-Komponente, die gebunden werden soll:"},
		{ "CompEdPanel_Label3","Verfügbare Komponenten:"},

		{ "DataBindEx_Noreason","Kein Grund"},
		{ "DefSCDialog_Yes"," Ja "},
		{ "DefSCDialog_No","  Nein  "},
		{ "DefSCDialog_SaveChanges","Änderungen speichern?"},
		{ "DefSCDialog_Title","DefaultSaveChangesDialog"},
		{ "EventEdPanel_Title","Komponente, die gerade gebunden wird:"},
		{ "EventEdPanel_Title2","Verfügbare Ereignisse für diese Komponente:"},
		{ "EventEdPanel_ChooseEvent","Wählen Sie das Ereignis, auf das das Modell antworten soll."},
		{ "EventEdPanel_NoComponent","Keine Komponente ausgewählt"},
		{ "IllegalExp_Exception","Versuch, eine unzulässige Beziehung einzurichten."},
		{ "JSCWindow_Mess","Möchten Sie speichern, bevor Sie fortfahren?"},
		{ "JSCWindow_Save","Speichern"},
		{ "JSCWindow_Discard","Verwerfen"},
		{ "JSCWindow_Cancel","Abbrechen"},
		{ "JSCWindow_SaveTitle","Speichern"},
		{ "LookupEditor_Label1","Lookup-Bindungseditor"},
		{ "LookupEditor_Label2","Geben Sie den Aliasnamen des gewünschten Abfrage-Navigators ein:"},
		{ "LookupEditor_Label3","Komponente mit Daten, die von einem beliebigen Abfrage-Navigator stammen."},
		{ "LookupEditor_Label4","Die Lookup-Eigenschaft ermöglicht das Füllen einer listen- oder tabellenähnlichen"},
		{ "LookupEditor_Label5","Geben Sie die Spalten ein, die als Lookup-Tabelle verwendet werden sollen (mit Kommas getrennt): "},
		{ "LookupEditor_Label6","Gesamte Spalte anzeigen."},
		{ "LookupEditor_Label7","Nur eine bestimmte Anzahl von Zeilen anzeigen:"},
		{ "LookupEditor_Label8","Vollständiger Name:"},
		{ "LookupEditor_All","All"},
		{ "LookEdPanel_Label4","Abfrage-Navigator"},
		{ "LookEdPanel_Label4_Mnemonic","A"},
		{ "LookEdPanel_Label5","Spalte, die gebunden werden soll:"},
		{ "LookEdPanel_Label5_Mnemonic","b"},
		{ "LookEdPanel_Label6","Spalte, die angezeigt werden soll:"},
		{ "LookEdPanel_Label6_Mnemonic","a"},
		{ "LookEdPanel_Label7","Voll qualifizierter Bindungsname:"},
		{ "LookEdPanel_Label7_Mnemonic","V"},
		{ "LookEdPanel_CheckBox1","Anzahlbegrenzung der angezeigten Zeilen:"},
		{ "LookEdPanel_CheckBox1_Mnemonic","Z"},
		{ "LookEdPanel_Mess1","Bei einer Liste oder einem Kombinationsfeld können Sie gleichzeitig Werte aus der einen Quelle anzeigen und unsichtbare Werte aus einer anderen Quelle verwenden."},
		{ "NameEditor_Label1","QueryNavigator-Alias:"},
		{ "NameEditor_FieldName","Feldname:"},
		{ "NameEditor_FullName","Vollständiger Name:"},
		{ "NEMultiRow_QueryNavigatorAlias","QueryNavigator-Alias:"},
		{ "NEMultiRow_FieldName","Feldname:"},
		{ "NEMultiRow_NumberOfRows","Anzahl Zeilen:"},
		{ "NEMultiRow_FullName","Vollständiger Name:"},
		{ "PositionExcep_Message","Position außerhalb des zulässigen Bereichs"},
		{ "QueryNavigator_MarkAsNew","Neu"},
		{ "QueryNavigator_MarkAsDeleted","Gelöscht"},
		{ "QueryNavigator_MarkAsModified","Geändert"},
		{ "QueryNavigator_MarkAsExisting","Vorhanden"},
		{ "QueryNavigator_MarkAsQBE","QBE"},
		{ "QueryNavigator_WarnOverride","Diese Methode muß überschrieben werden"},
		{ "QueryNavigator_WarnAlias","Der Aliasname ist bereits festgelegt"},
		{ "QueryNavigator_WarnMaster","Der Aliasname der Haupttabelle ist bereits festgelegt"},
		{ "QueryNavigator_DirtySave","Sie haben Änderungen vorgenommen in "},
		{ "QueryNavigator_NoRows","Keinen Zeilen"},
		{ "QueryNavigator_SaveAll1","INVALID CALL IN SAVE ALL QN"},
		{ "QueryNavigator_Navigate1","INVALID CALL IN NAVIGATE QN"},
		{ "QueryNavigator_SetValue3","; Wertänderung in Spalte: "},
		{ "QueryNavigator_SetValue2"," zu:"},
		{ "QueryNavigator_SetValue1"," Ungültiger Wert für die Spalte: "},
		{ "QueryNavigator_GotoRow","; Gehe zu Zeile:"},
		{ "QueryNavigator_GotoLast","; letzte Zeile:"},
		{ "QueryNavigator_InvalidQBE1"," Ungültige QBE-Eingabe "},
		{ "QueryNavigator_InvalidQBE2","Fehler in QBE-Eingabe"},
		{ "QueryNavigator_Delete","; Zeile zum Löschen markiert - Zeile:"},
		{ "QueryNavigator_Insert","; Zeile zum Einfügen markiert - Zeile:"},
		{ "QueryNavigator_SaveIntern","; Zeile speichern:"},
		{ "QueryNavigator_SaveNothing",": kein DML-Code generiert"},
		{ "QueryNavigator_SaveInserted",": Einfügungen übergeben für: "},
		{ "QueryNavigator_SaveUpdated",": Aktualisierungen übergeben für: "},
		{ "QueryNavigator_SaveDeleted",": Löschungen übergeben für: "},
		{ "QueryNavigator_SAIntern1","Speichern von Datensatz ["},
		{ "QueryNavigator_SAIntern2","] ist fehlgeschlagen.\n"},
		{ "QueryNavigator_SAIntern3"," Zeilen"},
		{ "QueryNavigator_SAIntern4"," Zeile"},
		{ "QueryNavigator_CloseException","Mediatoren konnten nicht freigegeben werden"},
		{ "QueryNavigator_RecordSave1","Status"},
		{ "QueryNavigator_RecordSave2","Modif Rec"},
		{ "QueryNavigator_RecordSave3","Orig Rec"},
		{ "QueryNavigator_IllegalSaveAll","INVALID CALL IN SAVEALL QN"},
		{ "QueryNavigator_StartQBE1","Die Methode '"},
		{ "QueryNavigator_StartQBE2","' ist nicht anwendbar, wenn der Stored-Procedure- oder der SQL-Adapter verwendet wird."},
		{ "TableBinding_Label1","Wählen Sie eine QueryNavigator-Datenquelle und dann die Datenbankspalten"},
		{ "TableBinding_Label2","sowie deren Anzeigereihenfolge für das JTable-Objekt."},
		{ "TableBinding_Label3","Abfrage-Navigator:"},
		{ "TableBinding_BrowseButton","Durchsuchen ..."},
		{ "TableBinding_Label4","Voll qualifizierter Bindungsname:"},
		{ "TableBinding_LimitNumber","Anzahlbegrenzung der angezeigten Zeilen:"},
		{ "TableBinding_AvailableColumns","Spalten"},
		{ "TableBinding_SelectedColumns","Ausgewählte Spalten"},
		{ "TableBinding_ColumnNotFound1"," nicht gefunden in "},
		{ "TableBinding_ColumnNotFound2",". Sie wird ignoriert"},
		{ "TableBinding_AliasNotSet1","Stellen Sie zuerst die Eigenschaft 'Alias Name' für "},
		{ "TableBinding_AliasNotSet2"," ein, bevor Sie eine Bindung erstellen"},
		{ "TableBinding_Warning","Warnung"},
		{ "TableBinding_TitleBorderFontSize",new Integer(11)},
		{ "SynchronizerExcept_String","Synchronizer-Exception."},
		{ "SingleBinding_Label1","Datenbindungs-Editor"},
		{ "SingleBinding_Label2","Geben Sie den Aliasnamen des gewünschten Abfrage-Navigators ein:"},
		{ "SingleBinding_Label4","Die Eigenschaft DataBinding ermöglicht die Verknüpfungen des Hauptfeldes "},
		{ "SingleBinding_Label3","Komponente mit einer Spalte eines beliebigen Abfrage-Navigators."},
		{ "SingleBinding_Label5","Geben Sie die gewünschte Spalte ein: "},
		{ "SingleBinding_Label8","Vollständiger Name:"},
		{ "SaveTransaction_SkipAll","Alles übergehen"},
		{ "SaveTransaction_SkipRecord","Datensatz übergehen"},
		{ "SaveTransaction_CancelSave","Speichern abbrechen"},
		{ "SaveTransaction_ErrorTab","Fehler"},
		{ "SaveTransaction_SQLMessageTab","SQL-Meldung"},
		{ "SaveTransaction_SQLStatementTab","SQL-Anweisung"},
		{ "SaveTransaction_SaveFail","Datensatz konnte nicht gespeichert werden"},
		{ "SaveTransaction_Title","Fehler beim Speichern der Änderungen"},
		{ "SaveTransaction_StateTip","Status"},
		{ "SaveTransaction_ModifyTip","Geänderte Werte"},
		{ "SaveChange_Save","Speichern"},
		{ "SaveChange_Discard","Verwerfen"},
		{ "SaveChange_Cancel","Abbrechen"},
		{ "SaveChange_Warning"," Warnung"},
		{ "SaveChange_Title","Speichern"},
		{ "SaveChange_MessWithPeriod"," Möchten Sie speichern, bevor Sie fortfahren?"},
		{ "SaveChange_MessWithoutPeriod",". Möchten Sie speichern, bevor Sie fortfahren?"},
		{ "QuerySynch_IllegalRelation1","Versuch, in einer Haupt-Detailbeziehung eine Selbstreferenz einzurichten."},
		{ "QuerySynch_IllegalRelation2","Versuch, eine vorhandene Haupt-/Detailbeziehung zu ändern."},
		{ "QuerySynch_RelationPend1","Versuch, bei ausstehender Beziehung alles zu speichern."},
		{ "QuerySynch_ParentInvalid1","Der übergeordnete Datensatz wurde nicht endgültig eingetragen. Datenänderungen sind im Augenblick nicht zulässig."},
		{ "QuerySynch_TransactionFail","Transaktion wegen SQL-Fehler fehlgeschlagen. Sie wird rückgängig gemacht."},
		{ "QuerySynch_RelationPend2","Versuch, bei ausstehender Beziehung eine Navigation auszuführen."},
		{ "ChainTasks_Gotorecord","Gehe zu Datensatz"},
		{ "ChainTasks_Loaded","Geladen"},
		{ "ChainTasks_Firstrecord","Erster Datensatz"},
		{ "ChainTasks_Nextrecord","Nächster Datensatz"},
		{ "ChainTasks_Previousrecord","Vorangehender Datensatz"},
		{ "ChainTasks_Saving","Speichern"},
		{ "ChainTasks_SavingAll","Speichern"},
		{ "ChainTasks_Inserting","Einfügen"},
		{ "ChainTasks_Deleting","Löschen"},
		{ "ChainTasks_Updating","Aktualisieren"},
		{ "ChainTasks_Restarting","Neu starten"},
		{ "ChainTasks_EnteringQBE","QBE beginnen"},
		{ "ChainTasks_Undochanges","Rückgängig"},
		{ "AppTasks_Loading application","Anwendung laden"},
		{ "AppTasks_Connecting to DB","Zur DB verbinden"},
		{ "AppTasks_Loading controls","Kontrollen laden"},
		{ "AppTasks_Next","Nächster"},
		{ "AppTasks_Previous","Vorangehender"},
		{ "AppTasks_Updating","Aktualisieren"},
		{ "AppTasks_Deleting","Löschen"},
		{ "AppTasks_Inserting","Einfügen"},
		{ "AppTasks_Saving","Speichern"},
		{ "AppTasks_SavingAll","Speichern"},
		{ "AppTasks_Restarting","Neu starten"},
		{ "AppTasks_Entering QBE","QBE beginnen"},
		{ "AppTasks_Goto","Gehe zu"},
		{ "AppTasks_Undo","Rückgängig"},

		{"",""}
	};
  /**
     * Returns the contents of the Object arrays.
     * @return an Object[][] which contains the pairs <resourceID, value> for
     * retrieving the localized resources
     */
    public Object[][] getContents() {
       // Returns the shared static array itself, not a copy, so every call returns the same
       // object. The base ResourceBundle machinery calls this method to build its key lookup, so
       // the pairs must stay well formed.
       return contents;
    }
}
