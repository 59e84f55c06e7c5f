package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMTaskManager;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Panel Bean for CollectionTasksStatus page
 *  
 */
public class ICStatusPanelBean extends DmPanelBean {

  /* ============================================ START: Bean interface ============================================ */

  private static final String MSG_KEY_STATUS_UNAVAILABLE = "STATUS_UNAVAILABLE";
  /**
   * Each row has six cells, at column indices 0 to 5: task ID, status message, progress, subtask
   * status, start time and end time.
   */
  private static final int STATUS_TABLE_COLUMNS = 6;

  public Capabilities getCapabilities() {
    return null;
  }

  /*
   * SOMETABLE interface methods
   */

  /** MDM SOMETABLE Mutator for TableRow */
  public void setTaskTableRowAt(int iRow, ItemDescriptor[] id) throws IllegalUserDataException {
    // There is no bounds check. iRow must be below the current row count, and it can go stale
    // whenever the table array is replaced.
    m_idTaskTable[iRow] = id;
  }

  /** MDM SOMETABLE Accessor for TableRow */
  public ItemDescriptor[] getTaskTableRowAt(int iRow) {
    return m_idTaskTable[iRow];
  }

  /** MDM SOMETABLE Accessor for TableRow count */
  public int getTaskTableRowCount() {
    String methodName = "getTaskTableRowCount( )"; //$NON-NLS-1$
    DMDefaultLogger.logEntry(this, methodName);
    // Before loadFromStore has run, the table is null and this reports zero rows.
    int rowCount = 0;
    if (m_idTaskTable != null) {
      rowCount = m_idTaskTable.length;
    }

    String debugMsg = "rowCount=[" + rowCount + "]";//$NON-NLS-1$//$NON-NLS-2$
    DMDefaultLogger.logDebug(this, methodName, debugMsg);
    DMDefaultLogger.logExit(this, methodName);

    return rowCount;
  }

  /** MDM SOMETABLE Accessor for TableRow status */
  public int getTaskTableRowStatus() {
    return 3;
  }

  /** MDM SOMETABLE Accessor for TableRow structure */
  public ColumnDescriptor[] getTaskTableRowStructure() {
    return m_cdTaskTableStructure;
  }

  /** MDM SOMETABLE Mutator for selection */
  public void setTaskTableSelection(int[] iaTaskTableSelection) throws IllegalUserDataException {
    m_iTaskTableSelection = iaTaskTableSelection;
  }

  /** MDM SOMETABLE Accessor for selection */
  public int[] getTaskTableSelection() {
    return m_iTaskTableSelection;
  }

  /** MDM SOMETABLE Mutator for sort criteria */
  public void setTaskTableSortCriteria(ColumnSortDescriptor[] csdTaskTable) {
    m_csdTaskTable = csdTaskTable;
  }

  /** MDM SOMETABLE Accessor for sort criteria */
  public ColumnSortDescriptor[] getTaskTableSortCriteria() {
    return m_csdTaskTable;
  }

  /*
   * Some data loading methods
   */

  /**
   * GUI object could have separate load and save methods for saving/loading
   * data to/from the store. Take a look at the various samples for the GUI
   * object.
   */
  public void load(MdmPkg pkg, Locale locale) {
    // These values must be set before loadFromStore. ResourceBundle.getBundle throws
    // NullPointerException for a null locale.
    m_pkg = pkg;
    m_locale = locale;
  }

  /**
   * GUI object could have separate load and save methods for saving/loading
   * data to/from the store. Take a look at the various selection samples for
   * the GUI object.
   */
  public void load() {
  }

  /**
   * GUI object could have separate load and save methods for saving/loading
   * data to/from the store. Take a look at the various samples for the GUI
   * object.
   */
  public void loadFromStore() throws ConsoleException {
    // Empty arrays are set first, so the table accessors return non-null values even if the fetch
    // below throws.
    m_idTaskTable = new ItemDescriptor[0][0];
    m_cdTaskTableStructure = new ColumnDescriptor[0];
    m_csdTaskTable = new ColumnSortDescriptor[0];
    m_iTaskTableSelection = new int[0];
    

    // The bundle must exist before rows are built, because status keys are looked up in it. A key
    // that is not in the bundle makes getString throw MissingResourceException.
    m_resource = ResourceBundle.getBundle("com.ibm.storage.mdm.dm.inventory.DMCollectionTaskResources", m_locale); //$NON-NLS-1$
    // The proxy must be created before updateTaskStatusData, which calls it.
    initializeDMTaskManager();
    updateTaskStatusData();    
  }

  /**
   * GUI object could have separate load and save methods for saving/loading
   * data to/from the store. Take a look at the various samples for the GUI
   * object.
   */
  public void save() {
  }

  /**
   * GUI object could have separate load and save methods for saving/loading
   * data to/from the store. Take a look at the various samples for the GUI
   * object.
   */
  public void saveToStore() throws ConsoleException {
  }

  public void verifyChanges() throws IllegalUserDataException {

  }
  
  /**
   * Initiate a refresh of collection tasks status.
   */
  protected void updateTaskStatusData() throws DMConsoleException
  {
    // The field is assigned only after the fetch and the conversion both succeed. Any exception
    // leaves the previous table in place.
    m_idTaskTable = convertToItemDescriptor (getTaskStatus());
  }
  /**
   * Obtain the current date and time in the default format of the default locale.
   * @return the formatted current date and time
   */
  protected String getCurrentTimestamp()
  {
    Calendar cal = Calendar.getInstance();
    return getDate(cal.getTime()); 
  }
  
  /**
   * Selection indices are cleared along with the rows, so they cannot point past the end of a
   * shorter new table.
   */
  protected void resetTable()
  {
    m_idTaskTable = new ItemDescriptor[0][0];
    m_iTaskTableSelection = new int[0];
    
  }
  
  /*
   * Helpers
   */
  private String getDate(Date date) {    
    if( date != null ) {
      // DateFormat.getInstance uses the JVM default locale and SHORT style, not m_locale.
      DateFormat df = DateFormat.getInstance();      
      return df.format( date );
    } else return "";
  }

  /**
   * Method to return an appropriate status message and time information for a specified task row
   * @param currentRow row number for which data to be filled up
   * @param taskStatus DMTaskStatus object created at the API layer
   * @return array of ItemDescriptor of the corresponding row
   */
  private ItemDescriptor[] getStatusTableRow(int currentRow,
      DMTaskStatus taskStatus) {
    String methodName = "getStatusTableRow(taskStatus )";//$NON-NLS-1$
    DMDefaultLogger.logEntry(this, methodName);
    ItemDescriptor[] toReturn = null;

    // A null status gives a zero-length row instead of six cells.
    if (taskStatus != null) {
      toReturn = new ItemDescriptor[STATUS_TABLE_COLUMNS];

      int toReturnCounter = 0;

      ItemDescriptor taskID = new ItemDescriptor(ConsoleUtilities.getName(currentRow,0), taskStatus.getTaskID());
      toReturn[toReturnCounter++] = taskID;

      // MessageFormat.format is used so that the parameters can be inserted
      // The statusKey is used to retrieve the message bundle key for the status of this task
      String statusKey = taskStatus.getTaskStatus();      
      // The status string is a bundle key, and the inserts fill its placeholders. For example, the
      // pattern "{0} of {1}" with inserts {3, 10} gives "3 of 10".
      String statusMsg =  MessageFormat.format(m_resource.getString(statusKey),taskStatus.getInserts());

      ItemDescriptor taskStatusDescription = new ItemDescriptor(ConsoleUtilities.getName(currentRow,1), statusMsg);
      toReturn[toReturnCounter++] = taskStatusDescription;
      
      ItemDescriptor progressPercentage = new ItemDescriptor(ConsoleUtilities.getName(currentRow,2), taskStatus.getProgressPercentage());
      toReturn[toReturnCounter++] = progressPercentage;
      
      // The subtask column is always filled, with an empty string when there is no subtask. This
      // keeps every non-null row at six cells.
      if (taskStatus.hasSubTask()){
        String substatusKey = taskStatus.getSubTask().getTaskStatus();
        ItemDescriptor subTaskStatus = new ItemDescriptor(ConsoleUtilities.getName(currentRow,3), MessageFormat.format(m_resource.getString(substatusKey),taskStatus.getSubTask().getInserts()));
        toReturn[toReturnCounter++] = subTaskStatus;
      }else{
        ItemDescriptor noSubTask = new ItemDescriptor(ConsoleUtilities.getName(currentRow,3), "");
        toReturn[toReturnCounter++] = noSubTask;
      }

      ItemDescriptor startTime = new ItemDescriptor(ConsoleUtilities.getName(currentRow,4), getDate(taskStatus.getStartTime()));
      toReturn[toReturnCounter++] = startTime;
      ItemDescriptor endTime = new ItemDescriptor(ConsoleUtilities.getName(currentRow,5), getDate(taskStatus.getEndTime()));
      toReturn[toReturnCounter++] = endTime;
    } else {
      toReturn = new ItemDescriptor[0];
    }

    DMDefaultLogger.logExit(this, methodName);
    return toReturn;

  }


  /**
   * Uses the DMTaskManager proxy to get the collection tasks status.
   * @return an ArrayList of DMTaskStatus objects, holding data at the API layer
   */
  private ArrayList getTaskStatus() throws DMConsoleException {
    String methodName = "getTaskStatus( )";//$NON-NLS-1$
    DMDefaultLogger.logEntry(this, methodName);
    ArrayList taskStatuses = null;
    taskStatuses = new ArrayList();
    HashtableResult result = null;
    try {
      // Call DMTaskManager API
      String msg = "Call DMTaskManager.getAllTaskStatus(  )"; //$NON-NLS-1$
      DMDefaultLogger.logDebug(this, methodName, msg);

      result = m_proxyDMTaskManager.getAllTaskStatus();

      // Check if status has errors
      if (UIObject.isErrorResult(result)) {
        throw new DMConsoleException(UIObject.getDmUICmdResult(result));
      }

      // Write log
      msg = "DMTaskManager.getAllTaskStatus(  ) returned [" + result.getValue() + "]";//$NON-NLS-1$//$NON-NLS-2$
      DMDefaultLogger.logDebug(this, methodName, msg);
      taskStatuses = parseData(result.getValue());
    } catch (Exception ex) {
      DMDefaultLogger.logDebug(this, methodName, ex);
      // If this call returns without throwing, the method returns the empty list created above.
      UIObject.throwDMProxyException(ex);
    }

    DMDefaultLogger.logExit(this, methodName);
    return taskStatuses;
  }

  /**
   * Turns each element of the arraylist into itemDescriptor
   * so the information can be displayed by the panel
   */
  private ItemDescriptor[][] convertToItemDescriptor(ArrayList taskStatuses) {
    String methodName = "convertToItemDescriptor(taskStatuses )";//$NON-NLS-1$
    DMDefaultLogger.logEntry(this, methodName);

    ItemDescriptor[][] toReturn = null;
    if (taskStatuses != null) {
      int totalTasks = taskStatuses.size();

      DMTaskStatus currentTaskStatus = null;
      toReturn = new ItemDescriptor[totalTasks][];
      // Create  an item descriptor for every status
      for (int i = 0; i < totalTasks; i++) {
        // the i-th element from the ArrayList has all information on the i-th task
        currentTaskStatus = (DMTaskStatus) taskStatuses.get(i);
        // Row i takes its cell names from i, so cell names follow the sorted order.
        toReturn[i] = getStatusTableRow(i, currentTaskStatus);
      }
    } else {
      // A null list gives an empty table.
      toReturn = new ItemDescriptor[0][0];
    }

    DMDefaultLogger.logExit(this, methodName);
    return toReturn;
  }  
  
  /**
   * Creates DMTaskManager proxy.
   */
  private void initializeDMTaskManager() throws ConsoleException {
    String methodName = "initializeDMTaskManager( )";//$NON-NLS-1$
    DMDefaultLogger.logEntry(this, methodName);
    String[] userInformation = null;
    // The first two entries of the returned array are used as the proxy's two constructor
    // arguments, so the array must hold at least two.
    userInformation = DMUtilities.getUnsecureSOAPUserInfo();
    m_proxyDMTaskManager = new DMTaskManager(userInformation[0], userInformation[1]);
    m_proxyDMTaskManager.setEndPoint(DMUtilities.getSecureCoserverURL());
    DMDefaultLogger.logExit(this, methodName);
  }

  /**
   * Parses the Hashtable to get the DMTaskStatus entries; sorts them with DMTaskStatusComparator
   */
  private ArrayList parseData(Hashtable result) throws DMConsoleException {

    // A null or empty result is an error, STATUS_UNAVAILABLE. Zero tasks is never shown as an
    // empty table.
    if( (result != null) && (!result.isEmpty()) ){

      Iterator it = result.values().iterator();
      DMTaskStatus currentDMTaskStatus = null;
      ArrayList tasksList = new ArrayList();
      while (it.hasNext()) {
        currentDMTaskStatus = (DMTaskStatus) it.next();
        tasksList.add(currentDMTaskStatus);
      }
      // Hashtable values come back in no defined order. Sorting gives the rows a repeatable order
      // between refreshes.
      Collections.sort(tasksList, new DMTaskStatusComparator());
      return tasksList;

    } else {
      throw new DMConsoleException(MSG_KEY_STATUS_UNAVAILABLE);
    }
   
  }

  /**
   * Collection Task manager proxy
   */
  private DMTaskManager m_proxyDMTaskManager = null;
  /**
   * To load resources from the Collection Task properties file
   */
  private ResourceBundle m_resource;
  /**
   * Locale object
   */
  private Locale m_locale;
  /**
   * Pkg Name object of the Console Helper
   */
  private MdmPkg m_pkg;
  
  /*
   * Attributes for the UI component
   */
  /** UI*****CONTROL TaskTable */
  private ColumnDescriptor[] m_cdTaskTableStructure;
  private ColumnSortDescriptor[] m_csdTaskTable;
  private int[] m_iTaskTableSelection;
  private ItemDescriptor[][] m_idTaskTable;

}
