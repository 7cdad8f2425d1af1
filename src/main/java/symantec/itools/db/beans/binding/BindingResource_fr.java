/*
 * Supplies the French text for the binding beans as a ListResourceBundle, where each row of the
 * contents table pairs a lookup key with the value a caller receives. The keys are grouped by the
 * class or dialog whose name they start with. Most values are strings, but the two font-size keys
 * hold Integer objects. When ResourceBundle.getBundle is asked for the base name
 * symantec.itools.db.beans.binding.BindingResource with a French locale, Java's standard lookup
 * picks this class by its _fr suffix. A key not found here is then sought in the parent bundle of
 * the chain, if one exists.
 */
package symantec.itools.db.beans.binding;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here. The inherited ListResourceBundle code builds its key-to-value
 * lookup from that array the first time a key is requested, and it answers getObject, getString
 * and getKeys from it. Adding or changing a translation therefore means editing a row of the table
 * and nothing else. Keys are matched by exact string equality, so a key spelled differently from
 * the one a caller asks for is simply a miss that falls through to the parent bundle.
 */
public class BindingResource_fr extends ListResourceBundle
{
/**
 * The superclass calls this when it loads its lookup table. Each inner array must hold a String
 * key at index 0 and a non-null value at index 1. Otherwise the load fails with an exception, such
 * as NullPointerException or ClassCastException, the first time any key of this bundle is
 * requested, not just the bad one.
 */
public Object[][] getContents() {
  // Returns the shared static array itself rather than a copy. The superclass reads it once and
  // then keeps its own lookup table, so editing the array after the first lookup does not change
  // what the bundle returns.
  return contents;
}
/**
 * Rows are key/value pairs in no required order. The bundle returns leading and trailing spaces,
 * colons and semicolons exactly as written, in values such as QueryNavigator_SetValue1 to
 * SetValue3, TableBinding_ColumnNotFound1 and 2, or DefSCDialog_No. Any spacing around text placed
 * next to these values therefore comes from these strings. ColumnDefPanel_FontSize and
 * TableBinding_TitleBorderFontSize map to Integer 11, so they must be read with getObject, because
 * getString on them throws ClassCastException. ChainTasks looks up the ChainTasks_ keys by name,
 * and getString throws MissingResourceException when neither this bundle nor a parent holds the
 * key.
 */
static final Object[][] contents = {
	// LOCALIZE THIS
	//Start: BindingModel
	{"BindingModel_Row","Ligne No"},
	{"BindingModel_NotDatabound","<Non lié aux données>"},
	{"BindingModel_BinaryData","<Données binaires>"},
	{"BindingModel_Existing","Existant"},
	{"BindingModel_SyncMessage","Veuillez synchroniser la propriété 'Column Attributes' avec les changements récents avec la propriété 'Table Data Binding'."},
	//End: BindingModel
	// LOCALIZE THIS
	//Start: BasicProperty Dialog
	{"BasicProperty_Help","Aide"},
	{"BasicProperty_Help_Mnemonic","e"},
	{"BasicProperty_Cancel","Annuler"},
	{"BasicProperty_Cancel_Mnemonic","A"},
	{"BasicProperty_OK","OK"},
	{"BasicProperty_OK_Mnemonic","O"},
	//End: BasicProperty Dialog
	// LOCALIZE THIS
	//Start: ColumnDef Dialog
	{"ColumnDef_noLookup","Veuillez définir la propriété 'Liaison de données de table' pour continuer."},
	{"ColumnDef_OK","OK"},
	{"ColumnDef_Cancel","Annuler"},
	{"ColumnDef_Help","Aide"},
	{"ColumnDef_OK2","OK"},
	//End: ColumnDef Dialog
	// LOCALIZE THIS
	//Start: ColumnDefPanel Panel
	{"ColumnDefPanel_Msg1","Choisissez des propriétés visuelles et des composants incorporés pour les colonnes de votre table."},
	{"ColumnDefPanel_Msg2","Les colonnes et leur ordre sont fonction du modèle de données de table."},
	{"ColumnDefPanel_Databinding","Liaison de données"},
	{"ColumnDefPanel_Staticlist","Liste statique"},
	{"ColumnDefPanel_Querynavigator","Navigateur d'interrogation :"},
	{"ColumnDefPanel_Column","Colonne :"},
	{"ColumnDefPanel_Editablecombobox","Zone de liste modifiable"},
	{"ColumnDefPanel_Truevalue","Valeur Vrai :"},
	{"ColumnDefPanel_Falsevalue","Valeur Faux :"},
	{"ColumnDefPanel_Label","Étiquette :"},
	{"ColumnDefPanel_Mask","Masque :"},
	{"ColumnDefPanel_ATMMode","Mode ATM"},
	{"ColumnDefPanel_Currency","Symbole de devise :"},
	{"ColumnDefPanel_Decimal","Virgule décimale :"},
	{"ColumnDefPanel_Digits","Chiffres après virgule :"},
	{"ColumnDefPanel_Thousands","Séparateur des milliers :"},
	{"ColumnDefPanel_Leading","Symbole à gauche"},
	{"ColumnDefPanel_Separator","Séparateur activé"},
	{"ColumnDefPanel_Component","Composant :"},
	{"ColumnDefPanel_Defaults","Valeurs par défaut..."},
	{"ColumnDefPanel_Embedded","Paramètres de composants incorporés pour colonne"},
	{"ColumnDefPanel_CAColumnName","Nom de colonne"},
	{"ColumnDefPanel_CAHeader","En-tête"},
	{"ColumnDefPanel_CAComponent","Composant"},
	{"ColumnDefPanel_CAEditable","Modifiable"},
	{"ColumnDefPanel_CABackgroundColor","Couleur d'arrière-plan"},
	{"ColumnDefPanel_CAForegroundColor","Couleur de premier plan"},
	{"ColumnDefPanel_CAResizable","Redimensionnable"},
	{"ColumnDefPanel_CAWidth","Largeur"},
	{"ColumnDefPanel_CAMinWidth","Largeur min."},
	{"ColumnDefPanel_CAMaxWidth","Largeur max."},
	{"ColumnDefPanel_CAClickcount","Nombre de clics"},
	{"ColumnDefPanel_ConfDialogMsg1","Cela remet tous les attributs de colonne à des valeurs par défaut."},
	{"ColumnDefPanel_ConfDialogMsg2","Cliquez sur Oui pour continuer, sur Non pour conserver les valeurs actuelles."},
	{"ColumnDefPanel_ConfDialogMsg3","Avertissement"},
	{"ColumnDefPanel_FontSize",new Integer(11)},
	//End: ColumnDefPanel Panel
	// LOCALIZE THIS
	//Start: CompEdPanel
	{"CompEdPanel_ComponentEditor","Éditeur de composant"},
	{"CompEdPanel_Label2","Choisissez le composant JFC à lier :"},
	{"CompEdPanel_Label3","Composants disponibles :"},
	//End: CompEdPanel
	// LOCALIZE THIS
	//Start: DataBindEx
	{"DataBindEx_Noreason","Aucune raison"},
	//End: DataBindEx
	// LOCALIZE THIS
	//Start: DefaultSaveChangesDialog
	{"DefSCDialog_Yes"," Oui "},
	{"DefSCDialog_No","  Non  "},
	{"DefSCDialog_SaveChanges","Enregistrer les modifications ?"},
	{"DefSCDialog_Title","DefaultSaveChangesDialog"},
	//End: DefaultSaveChangesDialog
	// LOCALIZE THIS
	//Start: EventEdPanel
	{"EventEdPanel_Title","Composant en cours de liaison :"},
	{"EventEdPanel_Title2","Événements disponibles pour ce composant :"},
	{"EventEdPanel_ChooseEvent","Choisissez l'événement auquel vous souhaitez que le modèle réponde."},
	{"EventEdPanel_NoComponent","Aucun composant sélectionné"},
	//End: EventEdPanel
	// LOCALIZE THIS
	//Start: IllegalExp
	{"IllegalExp_Exception","Tentative d'établissement de relation interdite."},
	//End: IllegalExp
	// LOCALIZE THIS
	//Start: JSCWindow
	{"JSCWindow_Mess","Souhaitez-vous les enregistrer avant de continuer ?"},
	{"JSCWindow_Save","Enregistrer"},
	{"JSCWindow_Discard","Rejeter"},
	{"JSCWindow_Cancel","Annuler"},
	{"JSCWindow_SaveTitle","Enregistrer"},
	//End: JSCWindow
	// LOCALIZE THIS
	//Start: LookupEditor
	{"LookupEditor_Label1","Visualiser l'Éditeur de liaison de données"},
	{"LookupEditor_Label2","Veuillez entrer le nom d'alias du navigateur d'interrogation à utiliser :"},
	{"LookupEditor_Label3","de type liste ou table dont les données proviennent d'un navigateur d'interrogation quelconque."},
	{"LookupEditor_Label4","La propriété lookup vous permet d'initialiser un composant"},
	{"LookupEditor_Label5","Entrez la ou les colonne(s) à utiliser pour la recherche en les séparant par des virgules : "},
	{"LookupEditor_Label6","Afficher la colonne entière."},
	{"LookupEditor_Label7","Afficher seulement le nombre de lignes spécifié :"},
	{"LookupEditor_Label8","Nom complet :"},
	{"LookupEditor_All","Tout"},
	//End: LookupEditor
	// LOCALIZE THIS
	//Start: LookEdPanel
	{"LookEdPanel_Label4","Navigateur d'interrogation"},
	{"LookEdPanel_Label4_Mnemonic","N"},
	{"LookEdPanel_Label5","Colonne à lier :"},
	{"LookEdPanel_Label5_Mnemonic","l"},
	{"LookEdPanel_Label6","Colonne à afficher :"},
	{"LookEdPanel_Label6_Mnemonic","a"},
	{"LookEdPanel_Label7","Nom de liaison entièrement qualifié :"},
	{"LookEdPanel_Label7_Mnemonic","t"},
	{"LookEdPanel_CheckBox1","Nombre limite de lignes affichées :"},
	{"LookEdPanel_CheckBox1_Mnemonic","b"},
	{"LookEdPanel_Mess1","Si vous utilisez une liste ou une liste déroulante, vous pouvez afficher un ensemble de valeurs provenant d'une source et utiliser en même temps des valeurs invisbles d'une autre source."},
	//End: LookEdPanel
	// LOCALIZE THIS
	//Start: NameEditor
	{"NameEditor_Label1","Alias du navigateur d'interrogation :"},
	{"NameEditor_FieldName","Nom du champ :"},
	{"NameEditor_FullName","Nom complet :"},
	//End: NameEditor
	// LOCALIZE THIS
	//Start: NEMultiRow
	{"NEMultiRow_QueryNavigatorAlias","Alias du navigateur d'interrogation :"},
	{"NEMultiRow_FieldName","Nom du champ :"},
	{"NEMultiRow_NumberOfRows","Nombre de lignes :"},
	{"NEMultiRow_FullName","Nom complet :"},
	//End: NEMultiRow
	// LOCALIZE THIS
	//Start: PositionExcep
	{"PositionExcep_Message","Valeur de position non autorisée"},
	//End: PositionExcep
	// LOCALIZE THIS
	//Start: QueryNavigator
	{"QueryNavigator_MarkAsNew","Nouveau"},
	{"QueryNavigator_MarkAsDeleted","Supprimé"},
	{"QueryNavigator_MarkAsModified","Modifié"},
	{"QueryNavigator_MarkAsExisting","Existant"},
	{"QueryNavigator_MarkAsQBE", "QBE"},
	{"QueryNavigator_WarnOverride","Cette méthode doit être surchargée"},
	{"QueryNavigator_WarnAlias","Le nom d'alias est déjà défini"},
	{"QueryNavigator_WarnMaster","Le nom d'alias de la vue maître est déjà défini"},
	{"QueryNavigator_DirtySave","Vous avez effectué des modifications dans "},
	{"QueryNavigator_NoRows","Aucune ligne"},
	{"QueryNavigator_SaveAll1","INVALID CALL IN SAVE ALL QN"},
	{"QueryNavigator_Navigate1","INVALID CALL IN NAVIGATE QN"},
	{"QueryNavigator_SetValue3","; changer la valeur dans la colonne : "},
	{"QueryNavigator_SetValue2"," en :"},
	{"QueryNavigator_SetValue1"," Valeur non valide pour la colonne : "},
	{"QueryNavigator_GotoRow","; aller à la ligne :"},
	{"QueryNavigator_GotoLast","; dernière ligne :"},
	{"QueryNavigator_InvalidQBE1"," Valeurs de QBE en entrée "},
	{"QueryNavigator_InvalidQBE2","Erreurs dans les valeurs d'entrée de QBE"},
	{"QueryNavigator_Delete","; Ligne marquée pour suppression ; ligne :"},
	{"QueryNavigator_Insert","; Ligne marquée pour insertion ; ligne :"},
	{"QueryNavigator_SaveIntern","; enregistrer la ligne :"},
	{"QueryNavigator_SaveNothing","aucun DML généré"},
	{"QueryNavigator_SaveInserted",": Émission des insertions pour : "},
	{"QueryNavigator_SaveUpdated",": Émission des mises à jour pour : "},
	{"QueryNavigator_SaveDeleted",": Émission des suppressions pour : "},
	{"QueryNavigator_SAIntern1","Échec de l'écriture de l'enregistrement ["},
	{"QueryNavigator_SAIntern2","].\n"},
	{"QueryNavigator_SAIntern3"," lignes"},
	{"QueryNavigator_SAIntern4"," ligne"},
	{"QueryNavigator_CloseException","Impossible de détruire les médiateurs"},
	{"QueryNavigator_RecordSave1","État"},
	{"QueryNavigator_RecordSave2","Enr modif"},
	{"QueryNavigator_RecordSave3","Enr orig"},
	{"QueryNavigator_IllegalSaveAll","INVALID CALL IN SAVEALL QN"},
	{"QueryNavigator_StartQBE1","La méthode '"},
	{"QueryNavigator_StartQBE2","' n'est pas applicable lorsque la procédure stockée ou l'adaptateur SQL sont utilisés."},
	//End: QueryNavigator
	// LOCALIZE THIS
	//Start: TableBinding
	{"TableBinding_Label1","Choisissez la source de données QueryNavigator, puis sélectionnez les colonnes"},
	{"TableBinding_Label2","de base de données et leur ordre d'affichage pour votre JTable." },
	{"TableBinding_Label3","Navigateur d'interrogation :"},
	{"TableBinding_BrowseButton","Parcourir..."},
	{"TableBinding_Label4","Nom de liaison entièrement qualifié :"},
	{"TableBinding_LimitNumber","Nombre limite de lignes affichées :"},
	{"TableBinding_AvailableColumns","Colonnes disponibles"},
	{"TableBinding_SelectedColumns","Colonnes sélectionnées"},
	{"TableBinding_ColumnNotFound1"," introuvable dans "},
	{"TableBinding_ColumnNotFound2",". Sera ignoré(e)"},
	{"TableBinding_AliasNotSet1","Veuillez définir la propriété 'Alias Name' pour "},
	{"TableBinding_AliasNotSet2"," avant toute liaison"},
	{"TableBinding_Warning","Avertissement"},
	{"TableBinding_TitleBorderFontSize",new Integer(11)},
	//End: TableBinding
	// LOCALIZE THIS
	//Start: SynchronizerException
	{"SynchronizerExcept_String","Exception de synchroniseur."},
	//End: SynchronizerException
	// LOCALIZE THIS
	//Start: SingleBinding
	{"SingleBinding_Label1","Éditeur de liaison de données" },
	{"SingleBinding_Label2","Veuillez entrer le nom d'alias du navigateur d'interrogation à utiliser :"},
	{"SingleBinding_Label4","La proprité DataBinding vous permet de lier le champ principal d'un "},
	{"SingleBinding_Label3","composant à une colonne d'un navigateur d'interrogation." },
	{"SingleBinding_Label5","Entrez la colonne à employer : "},
	{"SingleBinding_Label8","Nom complet :"},
	//End: SingleBinding
	// LOCALIZE THIS
	//Start: Save Transaction
	{"SaveTransaction_SkipAll","Omettre tout"},
	{"SaveTransaction_SkipRecord","Omettre enregistrement"},
	{"SaveTransaction_CancelSave","Annuler enregistrement"},
	{"SaveTransaction_ErrorTab","Erreur"},
	{"SaveTransaction_SQLMessageTab","Message SQL"},
	{"SaveTransaction_SQLStatementTab","Instruction SQL"},
	{"SaveTransaction_SaveFail","L'enregistrement n'a pu être enregistré"},
	{"SaveTransaction_Title","Enregistrer les erreurs de changement"},
	{"SaveTransaction_StateTip","État"},
	{"SaveTransaction_ModifyTip","Valeurs modifiées"},
	//End: Save Transaction
	// LOCALIZE THIS
	//Start: Save Change Dialog
	{"SaveChange_Save","Enregistrer"},
	{"SaveChange_Discard","Rejeter"},
	{"SaveChange_Cancel","Annuler"},
	{"SaveChange_Warning"," Avertissement"},
	{"SaveChange_Title","Enregistrer"},
	{"SaveChange_MessWithPeriod"," Souhaitez-vous les enregistrer avant de continuer ?"},
	{"SaveChange_MessWithoutPeriod",". Souhaitez-vous les enregistrer avant de continuer ?"},
	//End: Save Change Dialog
	// LOCALIZE THIS
	//Start: QuerySynchronizer
	{"QuerySynch_IllegalRelation1","Tentative d'ajout d'une relation maître-détail auto-référencée."},
	{"QuerySynch_IllegalRelation2","Tentative de modification d'une relation maître-détail existante."},
	{"QuerySynch_RelationPend1","Tentative de tout enregistrer avec une relation en instance."},
	{"QuerySynch_ParentInvalid1","L'enregistrement parent n'a pas été entériné. Modifications de données interdite à ce moment."},
	{"QuerySynch_TransactionFail","Échec de la transaction en raison d'un incident SQL, transaction courante annulée."},
	{"QuerySynch_RelationPend2","Tentative de navigation avec une relation en instance."},
	//End: QuerySynchronizer
	//Start: ChainTasks
	{"ChainTasks_Gotorecord","Atteindre premier enregistrement"},
	{"ChainTasks_Loaded","Chargé"},
	{"ChainTasks_Firstrecord","Premier enregistrement"},
	{"ChainTasks_Nextrecord","Prochain enregistrement"},
	{"ChainTasks_Previousrecord","Enregistrement précédent"},
	{"ChainTasks_Saving","Enregistrer"},
	{"ChainTasks_SavingAll","Enregistrer tout"},
	{"ChainTasks_Inserting","Insérer"},
	{"ChainTasks_Deleting","Effacer"},
	{"ChainTasks_Updating","Mettre à jour"},
	{"ChainTasks_Restarting","Relancer"},
	{"ChainTasks_EnteringQBE", "Entrer dans QBE"},
	{"ChainTasks_Undochanges","Annuler les changements"},
	//End: ChainTasks
	//Start: Application ApplicationTasks
	{"AppTasks_Loading application","Charger l'application"},
	{"AppTasks_Connecting to DB", "Connecter à la BD"},
	{"AppTasks_Loading controls", "Charger les contrôles"},
	{"AppTasks_Next", "Prochaine"},
	{"AppTasks_Previous", "Précédente"},
	{"AppTasks_Updating", "Mettre à jour"},
	{"AppTasks_Deleting", "Effacer"},
	{"AppTasks_Inserting", "Insérer"},
	{"AppTasks_Saving", "Enregistrer"},
	{"AppTasks_SavingAll", "Enregistrer"},
	{"AppTasks_Restarting", "Relancer"},
	{"AppTasks_Entering QBE","Entrer dans QBE"},
	{"AppTasks_Goto", "Atteindre"},
	{"AppTasks_Undo", "Annuler"},
	//End: Application ApplicationTasks
	{"",""}
	};
}
