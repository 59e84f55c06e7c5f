/*
 * Holds the state of one step of a setup wizard: a numeric task type, a name and description, a
 * status and the status it had before the last change, flags for subtask, apply and optional
 * steps, a parent link, a panel to show, and a selection with its selection types. Every
 * constructor passes its values on to the seven-argument one, which fills each value the caller
 * left out with a default. Status changes go through setTaskStatus or reset, which keep the
 * previous status in step with the current one. The other setters store their argument as given,
 * with no range checks.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;

/**
 * DcwlWizardTask is a collection of information about the wizard's 
 * behaviour and appearance.  
 * It links a task panel and a status identifier. The task panel 
 * is a gui element of the wizard, and 
 * the status flag is for control or managment of the tasks by the wizard.
 */
public class DcwlWizardTask {

  // private member variables
  private short p_iTaskType;
  /**
   * Name and description are returned exactly as stored; the shorter constructors use an empty
   * string for the description rather than null.
   */
  private String p_sTaskName;
  private String p_sTaskDescription;
  /**
   * Holds one of the WIZARD_TASK_* values, set by a constructor, setTaskStatus or reset; nothing
   * checks the range, so any int can be stored here.
   */
  private int p_iTaskStatus;
  /**
   * Status held before the last setTaskStatus call; right after construction or reset it equals
   * the current status.
   */
  private int p_iPreviousTaskStatus;
  private boolean p_bSubTask;  // true if is subtask of another task
  /**
   * Set only by the seven-argument constructor or by setApplyTask; every shorter constructor
   * passes false.
   */
  private boolean p_bApplyTask;
  /**
   * Null from every constructor that takes no panel, until setWizardTaskPanel is called.
   */
  private DcwpAbstractTaskPanel p_WizardTaskPanel;
  /**
   * No constructor sets this, so a task counts as required until setOptional(true) is called.
   */
  private boolean p_bOptional = false;  // true = optional
  /**
   * Stays null until setParentTask is called; no constructor fills it, even when bSubTask is true.
   */
  private DcwlWizardTask p_ParentTask;
  /**
   * Null until setSelectionTypes stores the caller's array; the array itself is kept, so later
   * writes to it by the caller show through getSelectionTypes.
   */
  private int p_iSelectionTypes[];
  /**
   * Starts at -1 and changes only through setSelection, which accepts any int.
   */
  private int p_iSelection = -1;


  // constants for wizard tasks status
  public static final int WIZARD_TASK_CURRENT = 0;
  public static final int WIZARD_TASK_TODO = 1;
  public static final int WIZARD_TASK_COMPLETED = 2;

    
  // constants for primary wizard tasks
  public static final short WELCOME_SETUP_WIZARD_TASK = 0;
  public static final short OPTION_FILE_NAME = 1;
  public static final short WEB_CLIENT_OPT = 2;
      
  public static final short AUTHENTICATION = 3;
  public static final short LOGIN_OPTIONS = 4;
  public static final short IMMEDIATE_START = 5;
  public static final short CLIENT_ACCEPTOR_NAME = 6;

  // constants for sub wizard tasks
    
  // OPTIONS FILE TASKS
  public static final short MAIN_OPTIONS_FILE_TASK = 100;
  public static final short OPTIONS_FILE_TASK = 101;
  public static final short SERVER_STANZA_TASK = 102;  
  public static final short CLIENT_NODE_NAME_TASK = 103;  
  public static final short COMMUNICATION_METHOD_TASK = 104;  
  public static final short COMMUNICATION_TCPIPV4_TASK = 105;  
  public static final short COMMUNICATION_TCPIPV6_TASK = 106;  
  public static final short COMMUNICATION_NAMEDPIPE_TASK = 107;  
  public static final short COMMUNICATION_SHMEM_TASK = 108;  
    
  public static final short INCLUDE_EXCLUDE_LIST_TASK = 109;  
  public static final short FILE_EXCLUSION_TASK = 110;  
  public static final short DOMAIN_FOR_BACKUP_TASK = 111;  
  public static final short CONFIRM_OPTIONS_FILE_TASK = 112;
  public static final short APPLY_OPTIONS_FILE_TASK = 113;


  // WEB CLIENT OPTIONS TASKS
  public static final short MAIN_WEB_CLIENT_TASK = 200;
  public static final short WEB_CLIENT_TASK = 201;  
  public static final short WEB_SELECT_SERVICE = 202;  
  public static final short WEB_CLIENT_AGENT_NAME = 203;  
  public static final short WEB_CLIENT_PARAMETERS = 204;  
  public static final short CONFIRM_WEB_CLIENT_TASK = 205;
  public static final short APPLY_WEB_CLIENT_TASK = 206;

  ////////////////////////////////////////////////////////
  // CLIENT SCHEDULER TASKS
  ////////////////////////////////////////////////////////

  public static final short MAIN_CLIENT_SCHEDULER_TASK = 300;
  public static final short CLIENT_SCHEDULER_TASK = 301;  
  public static final short CLIENT_SCHEDULER_NAME = 302;  
  public static final short CLIENT_SCHEDULER_REMOTE_OPT = 303;  
  public static final short CLIENT_SCHEDULER_LOGFILES = 304;  
  public static final short CONFIRM_CLIENT_SCHEDULER_TASK = 305;  
  public static final short APPLY_CLIENT_SCHEDULER_TASK = 306;
  public static final short SCHED_SELECT_SERVICE = 307;

  ////////////////////////////////////////////////////////
  // JOURNAL ENGINE TASKS
  ////////////////////////////////////////////////////////
  
  public static final short MAIN_JOURNAL_ENGINE_TASK = 400;
  public static final short JOURNAL_WIZARD_TASK = 401;
  public static final short JOURNAL_FSLIST_TASK = 402;  
  public static final short JOURNAL_DBLOCATION_TASK = 403;  
  public static final short JOURNAL_NOTIFYFILTERS_TASK = 404;  
  public static final short JOURNAL_MAX_DBSIZE_TASK = 405;    
  public static final short CONFIRM_JOURNAL_ENGINE_TASK = 406;  
  public static final short APPLY_JOURNAL_ENGINE_TASK = 407;

  ////////////////////////////////////////////////////////
  // ONLINE IMAGE SUPPORT TASKS
  ////////////////////////////////////////////////////////
  
  public static final short MAIN_IMAGE_SUPPORT_TASK = 500;
  public static final short IMAGE_SUPPORT_WIZARD_TASK = 501;
  public static final short CONFIRM_IMAGE_SUPPORT_TASK = 502;  
  public static final short APPLY_IMAGE_SUPPORT_TASK = 503;

  ////////////////////////////////////////////////////////
  // OPEN FILE SUPPORT TASKS
  ////////////////////////////////////////////////////////
  
  public static final short MAIN_OPEN_FILE_SUPPORT_TASK = 600;
  public static final short OPEN_FILE_SUPPORT_WIZARD_TASK = 601;
  public static final short CONFIRM_OPEN_FILE_SUPPORT_TASK = 602;
  public static final short APPLY_OPEN_FILE_SUPPORT_TASK = 603;

  ////////////////////////////////////////////////////////
  // FASTBACK TASKS
  ////////////////////////////////////////////////////////
  
  public static final short MAIN_FASTBACK_TASK = 700;
  public static final short FASTBACK_REPOSITORY_SELECTION_TASK = 701;
  public static final short FASTBACK_VOLUME_SELECTION_TASK = 702;
  public static final short FASTBACK_PROTECTION_OPTIONS_TASK = 703;
  public static final short FASTBACK_PROTECTION_TYPE_TASK = 704;
  public static final short FASTBACK_SCHEDULE_OPTIONS_TASK = 705;
  public static final short FASTBACK_SCHEDULE_START_OPTION = 706;
  public static final short FASTBACK_CLIENT_NODE_NAME_REG = 707;
  public static final short FASTBACK_SERVER_NODE_NAME_REG = 708;
  public static final short CONFIRM_FASTBACK_TASK = 709;
  public static final short APPLY_FASTBACK_TASK = 710;
    
  ////////////////////////////////////////////////////////
  // MAIN TASK LIST
  ////////////////////////////////////////////////////////

  public static final short[] MAIN_TASK_LIST = {MAIN_OPTIONS_FILE_TASK,
                                         MAIN_WEB_CLIENT_TASK,  
                                         MAIN_CLIENT_SCHEDULER_TASK,
                                         MAIN_JOURNAL_ENGINE_TASK, 
                                         MAIN_IMAGE_SUPPORT_TASK, 
                                         MAIN_OPEN_FILE_SUPPORT_TASK,
                                         MAIN_FASTBACK_TASK};


  // class name and message prefixes
  protected String p_sClassName = getClass().getName().substring( 
    getClass().getName().lastIndexOf(".")+1);
  /**
   * p_sClassName is taken from getClass() when the object is built, so for a subclass it is that
   * subclass's simple name, the text after the last dot (a.b.Foo gives Foo). Instance fields
   * initialise in declaration order, so ENTERING and INSIDE, declared after it, see it already set
   * and become "Entering Foo." and "Foo.".
   */
  protected String ENTERING = "Entering "+p_sClassName+".";
  protected String INSIDE = p_sClassName+".";


  /**
   * Constructor
   */

  public DcwlWizardTask( short iTaskType, String sTaskName) {
    this( iTaskType,
	  sTaskName, 
	  "", 
	  WIZARD_TASK_TODO, 
	  false, 
	  false, 
	  null);
  }

  /**
   * Constructor
   */

  public DcwlWizardTask( short iTaskType, 
			 String sTaskName, 
			 String sTaskDescription) {

    // Same defaults as the two-argument form, but with the given description.
    this( iTaskType,
	  sTaskName, 
	  sTaskDescription, 
	  WIZARD_TASK_TODO, 
	  false, 
	  false, 
	  null);
  }

  /**
   * Constructor
   */

  public DcwlWizardTask( short iTaskType, 
			 String sTaskName, 
			 int iTaskStatus) {

    // Lets the caller choose the starting status; the description defaults to the empty string.
    this( iTaskType,
	  sTaskName, 
	  "", 
	  iTaskStatus, 
	  false, 
	  false, 
	  null);
  }

  /**
   * Constructor
   */

  public DcwlWizardTask( short iTaskType, 
			 String sTaskName, 
			 boolean bSubTask,
			 int iTaskStatus) {

    // Here the subtask flag comes before the status, the reverse of the seven-argument form, so
    // the call swaps them into the right positions.
    this( iTaskType,
	  sTaskName, 
	  "", 
	  iTaskStatus, 
	  bSubTask, 
	  false, 
	  null);
  }

  /**
   * Constructor
   */

  public DcwlWizardTask( short iTaskType, 
			 String sTaskName, 
			 String sTaskDescription,
			 int iTaskStatus) {
    this( iTaskType,
	  sTaskName, 
	  sTaskDescription, 
	  iTaskStatus, 
	  false, 
	  false, 
	  null);
  }

  /**
   * Constructor
   */

  public DcwlWizardTask( short iTaskType, 
			 String sTaskName, 
			 String sTaskDescription,
			 int iTaskStatus,
			 DcwpAbstractTaskPanel WizardTaskPanel) {

    this( iTaskType,
	  sTaskName, 
	  sTaskDescription, 
	  iTaskStatus, 
	  false, 
	  false, 
	  WizardTaskPanel);
  }

  /**
   * Constructor
   */


  public DcwlWizardTask( short iTaskType, 
			 String sTaskName, 
			 String sTaskDescription,
			 int iTaskStatus,
			 boolean bSubTask,
			 DcwpAbstractTaskPanel WizardTaskPanel) {

    this( iTaskType,
	  sTaskName, 
	  sTaskDescription, 
	  iTaskStatus, 
	  bSubTask, 
	  false, 
	  WizardTaskPanel);
  }


  /**
   * Constructor.
   * @param iTaskType type
   * @param sTaskName name String
   * @param sTaskDescription description
   * @param iTaskStatus int
   * @param WizardTaskPanel panel
   */

  public DcwlWizardTask( short iTaskType, 
		    String sTaskName, 
		    String sTaskDescription,
		    int iTaskStatus,
			boolean bSubTask,
			boolean bApplyTask,
			DcwpAbstractTaskPanel WizardTaskPanel) {

 
    // Strings and the panel are stored as given, so a null name or description is kept and
    // returned by the getters.
    p_iTaskType = iTaskType;
    p_sTaskName = sTaskName;
    
    p_sTaskDescription = sTaskDescription;

    p_iTaskStatus = iTaskStatus;
    // Previous status starts equal to the initial one, so before any setTaskStatus call both
    // status getters agree.
    p_iPreviousTaskStatus = p_iTaskStatus;
    p_bSubTask = bSubTask;
    p_bApplyTask = bApplyTask;

    p_WizardTaskPanel = WizardTaskPanel;
  }

  /**
   * Set task status to incomplete
   */
  public void reset() {
    p_iTaskStatus = WIZARD_TASK_TODO;
    p_iPreviousTaskStatus = p_iTaskStatus;
  }
  
  /**
   * Get type.
   */
  public short getTaskType() {
    return p_iTaskType;
  }

  /**
   * Set type.
   */

  public void setTaskType(short iType) {
    p_iTaskType = iType;
  }

  /**
   * Set task name.
   */
  public void setTaskName(String sName) {
    p_sTaskName = sName;
  }

  /**
   * Get task name.
   */
  public String getTaskName() {
    return p_sTaskName;
  }

  /**
   * Set task description.
   */
  public void setTaskDescription(String sTaskDescription) {
    p_sTaskDescription = sTaskDescription;
  }

  /**
   * Get task description.
   */
  public String getTaskDescription() {
    return p_sTaskDescription;
  }

  /**
   * Set task status.
   */
  public void setTaskStatus(int iStatus) {
    p_iPreviousTaskStatus = p_iTaskStatus;
    p_iTaskStatus = iStatus;
  }

  /**
   * Get task status.
   */
  public int getTaskStatus() {
    return p_iTaskStatus;
  }

  /**
   * Returns the status held before the most recent setTaskStatus, or the constructor or reset
   * value if none has happened since.
   */
  public int getPreviousTaskStatus() {
    return p_iPreviousTaskStatus;
  }

  /**
   * Set panel for this task.
   */
  public void setWizardTaskPanel(DcwpAbstractTaskPanel WizardTaskPanel) {
    p_WizardTaskPanel = WizardTaskPanel;
  }

  /**
   * Get panel for this task.
   */
  public DcwpAbstractTaskPanel getWizardTaskPanel() {
    return p_WizardTaskPanel;
  }


  /**
   * Set if subtask.
   */
  public void setSubTask(boolean bSubTask) {
    p_bSubTask = bSubTask;
  }

  /**
   * Check if subtask.
   */
  public boolean isSubTask() {
    return p_bSubTask;
  }

  /**
   * Check if apply task.
   */
  public boolean isApplyTask() {
    return p_bApplyTask;
  }

  public void setApplyTask(boolean bApplyTask) {
    p_bApplyTask = bApplyTask;
  }


  /**
   * Check if task is optional.
   * @return boolean
   */
  public boolean isOptional() {
    return p_bOptional;
  }

  /**
   * set if task is optional.
   */
  public void setOptional(boolean bOptional) {
    p_bOptional = bOptional;
  }

  public DcwlWizardTask getParentTask() {
    return p_ParentTask;
  }

  /**
   * Only stores the link; isSubTask is set separately, through the constructor or setSubTask.
   */
  public void setParentTask(DcwlWizardTask wizardTask) {
    p_ParentTask = wizardTask;
  }
  public int[] getSelectionTypes() {
    return p_iSelectionTypes;
  }

  public void setSelectionTypes( int selectionTypes[]) {
    p_iSelectionTypes = selectionTypes;
  }
  public int getSelection() {
    return p_iSelection;
  }

  /**
   * Not checked against getSelectionTypes; any int is stored.
   */
  public void setSelection(int iValue) {
    p_iSelection = iValue;
  }

}
