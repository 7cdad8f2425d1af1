/*
 * Builds a fixed set of named task chains when the class loads and links each ApplicationTask to
 * the chain or chains it belongs to, so each chain carries a localized name. The static
 * initializer reads the chain names from the bundle returned by BindingResourceLoader and creates
 * thirteen chains from one-element task arrays. It then calls addChainTasks on each task with a
 * weight and start and end flags. The arrays are ready before the static block runs because they
 * appear earlier in the text. The public chain fields declared after the block have no
 * initializer, so the values assigned in the block are not reset to null.
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;
import java.util.Vector;

/** <code>ChainTasks</code> allows a list of application tasks
 * to be reported for display to the user. */

public class ChainTasks  {

  private static BindingResourceLoader resourceLoader;
  private static ResourceBundle MyResource;
  public ChainTasks(String name) {
    m_Name = name;
  }
  /**
   * Copies the given tasks into m_Tasks in order but, unlike addTask, does not register this chain
   * with them; the static initializer makes that link separately. A null array throws
   * NullPointerException.
   */
  public ChainTasks(String name, ApplicationTask [] applTasks) {
    this( name );
	int applTaskLength = applTasks.length;
	for(int i = 0; i < applTaskLength; i++) {
	  m_Tasks.addElement( applTasks[i] );
    }
  }
  /**
   * Keeps the two sides in step: the task is appended to this chain's list and is then told about
   * the chain, together with its weight and whether it starts or ends the chain.
   */
  public void addTask( ApplicationTask applTask,
		                double weight, boolean startTask,
		                boolean endTask ) {
    m_Tasks.addElement( applTask );
	applTask.addChainTasks( this, weight, startTask, endTask );
  }
  public String getName() {
    return ( m_Name );
  }
  String m_Name;
  /**
   * Tasks of this chain in the order they were added; duplicates are not filtered out.
   */
  Vector m_Tasks = new Vector();

  /**
   * Localized name of the goto chain, public and set once in the static initializer.
   */
  public static String GO_TO;
  public static final ApplicationTask[] applLoadChain  =  {  ApplicationTask.connectingDB };
  public static final ApplicationTask[] applFirstChain  =  {  ApplicationTask.nextTask };
  public static final ApplicationTask[] applNextChain  =  {  ApplicationTask.nextTask };
  public static final ApplicationTask[] applPreviousChain  =  {  ApplicationTask.previousTask };
  public static final ApplicationTask[] applSaveChain  =  {  ApplicationTask.saveTask };
  public static final ApplicationTask[] applSaveAllChain  =  {  ApplicationTask.saveAllTask };
  public static final ApplicationTask[] applNewChain  =  {  ApplicationTask.newTask };
  public static final ApplicationTask[] applDeleteChain  =  {  ApplicationTask.deleteTask };
  public static final ApplicationTask[] applUpdateChain  =  {  ApplicationTask.updateTask };
  public static final ApplicationTask[] applQbeChain  =  {  ApplicationTask.qbeTask };
  public static final ApplicationTask[] applGotoChain  =  {  ApplicationTask.gotoTask };
  public static final ApplicationTask[] applClearChain  =  {  ApplicationTask.clearTask };
  public static final ApplicationTask[] applRestartChain  =  {  ApplicationTask.restartTask };
	
  static {
	resourceLoader = BindingResourceLoader.getInstance();
    MyResource = resourceLoader.getBundle();
    GO_TO = MyResource.getString("ChainTasks_Gotorecord");
    //  Chain Tasks
    applLoad = new ChainTasks( MyResource.getString("ChainTasks_Loaded"), applLoadChain );
    applFirst = new ChainTasks( MyResource.getString("ChainTasks_Firstrecord"), applFirstChain );
    applNext = new ChainTasks( MyResource.getString("ChainTasks_Nextrecord"), applNextChain );
    applPrevious = new ChainTasks( MyResource.getString("ChainTasks_Previousrecord"), applPreviousChain );
    applSave = new ChainTasks( MyResource.getString("ChainTasks_Saving"), applSaveChain );
    applSaveAll = new ChainTasks( MyResource.getString("ChainTasks_SavingAll"), applSaveAllChain );
    applNew = new ChainTasks( MyResource.getString("ChainTasks_Inserting"), applNewChain );
    applDelete = new ChainTasks( MyResource.getString("ChainTasks_Deleting"), applDeleteChain );
    applUpdate = new ChainTasks( MyResource.getString("ChainTasks_Updating"), applUpdateChain );
	applRestart = new ChainTasks( MyResource.getString("ChainTasks_Restarting"),applRestartChain );
    applQbe = new ChainTasks( MyResource.getString("ChainTasks_EnteringQBE"), applQbeChain );
    applGoto = new ChainTasks( GO_TO, applGotoChain );
    applClear = new ChainTasks( MyResource.getString("ChainTasks_Undochanges"), applClearChain );

    //  Application Tasks
    ApplicationTask.loadingApplication.addChainTasks( ChainTasks.applLoad, .1, true, false );
    // With the calls just above and below, the load chain gets weights 0.1, 0.8 and 0.1, which add
    // up to 1.0. The first of the three calls marks the start of the chain and the last marks its
    // end.
    ApplicationTask.connectingDB.addChainTasks( ChainTasks.applLoad, .8, false, false );
    ApplicationTask.loadingControls.addChainTasks( ChainTasks.applLoad, .1, false, true );

    // Each remaining chain has a single task with weight 1, flagged as both start and end.
    // nextTask is linked to both applFirst and applNext.
    ApplicationTask.nextTask.addChainTasks( ChainTasks.applFirst, 1, true, true );
    ApplicationTask.nextTask.addChainTasks( ChainTasks.applNext, 1, true, true );
    ApplicationTask.previousTask.addChainTasks( ChainTasks.applPrevious, 1, true, true );
    ApplicationTask.saveTask.addChainTasks( ChainTasks.applSave, 1, true, true );
    ApplicationTask.saveAllTask.addChainTasks( ChainTasks.applSaveAll, 1, true, true );
    ApplicationTask.newTask.addChainTasks( ChainTasks.applNew, 1, true, true );
    ApplicationTask.deleteTask.addChainTasks( ChainTasks.applDelete, 1, true, true );
    ApplicationTask.updateTask.addChainTasks( ChainTasks.applUpdate, 1, true, true );
    ApplicationTask.restartTask.addChainTasks( ChainTasks.applRestart, 1, true, true );
    ApplicationTask.qbeTask.addChainTasks( ChainTasks.applQbe, 1, true, true );
    ApplicationTask.gotoTask.addChainTasks( ChainTasks.applGoto, 1, true, true );
    ApplicationTask.clearTask.addChainTasks( ChainTasks.applClear, 1, true, true );
 }

 public static ChainTasks applLoad;
 public static ChainTasks applFirst;
 public static ChainTasks applNext;
 public static ChainTasks applPrevious;
 public static ChainTasks applSave;
 public static ChainTasks applSaveAll;
 public static ChainTasks applNew;
 public static ChainTasks applDelete;
 public static ChainTasks applUpdate;
 public static ChainTasks applRestart;
 public static ChainTasks applQbe;
 public static ChainTasks applGoto;
 public static ChainTasks applClear;
}
