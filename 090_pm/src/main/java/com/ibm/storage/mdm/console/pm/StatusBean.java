package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;
import com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.syrerio.twg.libs.container.Hashtable;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * Backs the status panel: a task table listing collection tasks then purge tasks, and a details
 * table listing the devices of the selected collection task, plus an edit box that shows the
 * message for a selected device or purge error.
 */
public class StatusBean extends PMPanelBean
{

	// Define variables for Check status table
	private String [][]           m_taskStatus         = null;
	// Define objects for details
	private PMDeviceAccessBean[][]        m_deviceAccessBean   = null;
	/**
	 * One row per device of the selected collection task: device id, device status and error
	 * message id.
	 */
	private String [][]           m_deviceTaskStatus   = null;
	/**
	 * Purge task name to its error message id, or "" when there is none.
	 */
	private Hashtable			  m_purgeErrors;
	
	public StatusBean()
	{
		super();
		final String mn = "StatusBean()";
        E(true, mn);
        E(false, mn);
	}

	public Capabilities getCapabilities()
	{
		E("getCapabilities()");
		// This panel offers no capabilities, so callers get null.
		return null;
	}

	/** 
	 * set pm collection result
	 **/
	public void setCollectionResult( com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean[] pmPerfCollectorBeans )
	{
		final String mn = "setCollectionResult(beans)";
		E(true, mn);
		
		m_collectionResult = pmPerfCollectorBeans;
		
		E(false, mn);
	}

	/** 
	 * set pm purge result
	 **/
	public void setPurgeResult( com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult pmPurgeTaskResult )
	{
		final String mn = "setPurgeResult(result)";
		E(true, mn);
		
		m_purgeResult = pmPurgeTaskResult;

		E(false, mn);
	}

	/** 
	 * get total task table structure definition
	 **/
	public ColumnDescriptor[] getTaskTableRowStructure()
	{
		E("getTaskTableRowStructure()");
		
		return m_cdTaskTableStructure;
	}

	/** 
	 * set total task table selection
	 **/
	public void setTaskTableSelection(int[] selection) throws IllegalUserDataException
	{
		final String mn = "setTaskTableSelection(selected)";
		E(true, mn);
		
		m_iTaskTableSelection = selection;
		
		E(false, mn);
	}

	/** 
	 * get total task table selection
	 **/
	public int[] getTaskTableSelection()
	{
		E("getTaskTableSelection()");
		
		return m_iTaskTableSelection;
	}

	/** 
	 * get total task table row count
	 **/
	public int getTaskTableRowCount()
	{
		E("getTaskTableRowCount()");
		
		// m_idTaskTable is null until loadFromStore runs, so this call needs loadFromStore first.
		return m_idTaskTable.length;
	}

	/** 
	 * get total task table filtered row count. 
	 *
	 * Right now there is no filter criteria defined in this panel
	 **/
	public int getTaskTableFilteredRowCount()
	{
		E("getTaskTableFilteredRowCount()");
		
		// No filter is defined for this table, so the filtered row count is always 0.
		return 0;
	}

	/** 
	 * get total task table row status.
	 **/
	public int getTaskTableRowStatus()
	{
		E("getTaskTableRowStatus()");

		return 3;
	}

	/** 
	 * get total task table row data by row number
	 * this is just get total task table data. Right now it is not filtered
	 **/
	public ItemDescriptor[] getTaskTableRowAt(int rowNumber)
	{
		E("getTaskTableRowAt(index)");
		return m_idTaskTable[rowNumber];
	}

	/** 
	 * set given row and item to row at the given index of the table.
	 **/
	public void setTaskTableRowAt(int rowNumber, ItemDescriptor s[]) throws IllegalUserDataException
	{
		final String mn = "setTaskTableRowAt(index, items)";
		E(true, mn);

		m_idTaskTable[rowNumber] = s;

		E(false, mn);
	}

	/** 
	 * set task table sort criteria
	 **/
	public void setTaskTableSortCriteria(ColumnSortDescriptor[] sort)
	{
		final String mn = "setTaskTableSortCriteria(criteria)";
		E(true, mn);

		m_csdTaskTable = sort;

		E(false, mn);
	}

	/** 
	 * get task table sort criteria
	 **/
	public ColumnSortDescriptor[] getTaskTableSortCriteria()
	{
		E("getTaskTableSortCriteria()");

		return m_csdTaskTable;
	}

	/** 
	 * set task table filter criteria
	 **/
	public void setTaskTableFilterCriteria(ColumnFilterDescriptor[] filter)
	{
		final String mn = "setTaskTableFilterCriteria(criteria)";
		E(true, mn);

		m_cfdTaskTable = filter;

		E(false, mn);
	}

	/** 
	 * get task table filter criteria
	 **/
	public ColumnFilterDescriptor[] getTaskTableFilterCriteria()
	{
		E("getTaskTableFilterCriteria()");

		return m_cfdTaskTable;
	}

	/** 
	 * set editbox data
	 **/
	public void setDeviceStatusEditBox(String data) throws IllegalUserDataException
	{
		final String mn = "setDeviceStatusEditBox(s)";
		E(true, mn);
		
		m_sDeviceStatusEditBox = data;
		
		E(false, mn);
	}

	/** 
	 * get editbox data
	 **/
	public String getDeviceStatusEditBox()
	{
		E("getDeviceStatusEditBox()");
		
		return m_sDeviceStatusEditBox;
	}

	/** 
	 * get device table row structure definition
	 **/
	public ColumnDescriptor[] getDeviceStatusTableRowStructure()
	{
		E("getDeviceStatusTableRowStructure()");
		
		return m_cdDeviceStatusTableStructure;
	}

	/** 
	 * set selection for details table
	 **/
	public void setDeviceStatusTableSelection(int[] selection) throws IllegalUserDataException
	{
		final String mn = "setDeviceStatusTableSelection(selected)";
		E(true, mn);
		
		m_iDeviceStatusTableSelection = selection;
		
		E(false, mn);
	}

	/** 
	 * get selection for details table
	 **/
	public int[] getDeviceStatusTableSelection()
	{
		E("getDeviceStatusTableSelection()");
		
		return m_iDeviceStatusTableSelection;
	}

	/** 
	 * get details table row count
	 **/
	public int getDeviceStatusTableRowCount()
	{
		E("getDeviceStatusTableRowCount()");
		
		// m_idDeviceStatusTable is null until loadFromStore runs, so this call needs loadFromStore
		// first.
		return m_idDeviceStatusTable.length;
	}

	/** 
	 * get details table filtered row count. 
	 *
	 * Right now there is no filter criteria defined in this panel
	 **/
	public int getDeviceStatusTableFilteredRowCount()
	{
		E("getDeviceStatusTableFilteredRowCount()");
		
		// No filter is defined for this table, so the filtered row count is always 0.
		return 0;
	}


	/** 
	 * get details table row status.
	 **/
	public int getDeviceStatusTableRowStatus()
	{
		E("getDeviceStatusTableRowStatus()");
		
		return 3;
	}


	/** 
	 * set given row and item to row at the given index of details table.
	 **/
	public void setDeviceStatusTableRowAt(int rowNumber, ItemDescriptor s[]) throws IllegalUserDataException
	{
		final String mn = "setDeviceStatusTableRowAt(index, items)";
		E(true, mn);
		
		m_idDeviceStatusTable[rowNumber] = s;
		
		E(false, mn);
	}

	/** 
	 * get details table row data by row number
	 **/
	public ItemDescriptor[] getDeviceStatusTableRowAt(int rowNumber)
	{
		E("getDeviceStatusTableRowAt(index)");

		return m_idDeviceStatusTable[rowNumber];
	}

	/** 
	 * set details table sort criteria
	 **/
	public void setDeviceStatusTableSortCriteria(ColumnSortDescriptor[] sort)
	{
		final String mn = "setDeviceStatusTableSortCriteria(criteria)";
		E(true, mn);

		m_csdDeviceStatusTable = sort;

		E(false, mn);
	}


	/** 
	 * get details table sort criteria
	 **/
	public ColumnSortDescriptor[] getDeviceStatusTableSortCriteria()
	{
		E("getDeviceStatusTableSortCriteria()");

		return m_csdDeviceStatusTable;
	}


	/** 
	 * set details table filter criteria
	 **/
	public void setDeviceStatusTableFilterCriteria(ColumnFilterDescriptor[] filter)
	{
		final String mn = "setDeviceStatusTableFilterCriteria(criteria)";
		E(true, mn);
		
		m_cfdDeviceStatusTable = filter;
		
		E(false, mn);
	}


	/** 
	 * get details table filter criteria
	 **/
	public ColumnFilterDescriptor[] getDeviceStatusTableFilterCriteria()
	{
		E("getDeviceStatusTableFilterCriteria()");
		
		return m_cfdDeviceStatusTable;
	}

    
	/** Method getName.
	 * get the name of an unique identifier to be associated with a table row or item.
	 */
	public static String getName(int row, int col)
	{
		// Row and column alone would repeat across tables and reloads; the random suffix makes a
		// repeated name unlikely. Example result: "2,1,0.7345".
		return new StringBuffer().append(new Integer(row).toString()).append(",").append(new Integer(col).toString()).append(",").append(Math.random()).toString();	
	}


	/**
	 * change the string table to an ItemDescriptor table
	 * Method toID.
	 **/
	public static ItemDescriptor[][] toID(String s[][])
	{
		ItemDescriptor[][] theID;
		// An empty input gives a zero-row table without reading s[0].
		if(s.length != 0)
		{
			// Every row is sized by the first row, so the input must be rectangular; a shorter row
			// throws and longer rows are cut off.
			theID = new ItemDescriptor[s.length][s[0].length];
			for (int i = 0; i < s.length; i++)
			{
				for (int j = 0; j < s[0].length; j++)
					theID[i][j] = new ItemDescriptor(getName(i, j), s[i][j]);
			}
			return theID;
		}
		else
		{
			theID = new ItemDescriptor[0][];
			return theID;
		}
	}

	/** 
	 * verify user changes; nothing to verify in this panel
	 **/
	public void verifyChanges() throws IllegalUserDataException
	{
		final String mn = "verifyChanges()";
		E(true, mn);

		E(false, mn);
	}

	/**
	 * Method load.
	 */
	public void load(MdmPkg pkg, Locale locale)
	{
		final String mn = "load(pkg, locale)";
		E(true, mn);
	
		m_pkg = pkg; 
		m_locale = locale; 

		E(false, mn);
	}

	/**
	 * Method load.
	 */
	public void load()
	{
		final String mn = "load()";
		E(true, mn);

		E(false, mn);
	}

	/**
	 * Method loadFromStore.
	 */
	public void loadFromStore() throws ConsoleException
	{
		final String mn = "loadFromStore()";
		E(true, mn);

		// Every table field is reset to an empty array, so after this call the getters return
		// empty arrays rather than null.
		m_idTaskTable = new ItemDescriptor[0][0];
		m_cdTaskTableStructure = new ColumnDescriptor[0];
		m_iTaskTableSelection = new int[0];
		m_cfdTaskTable = new ColumnFilterDescriptor[0];
		m_csdTaskTable = new ColumnSortDescriptor[0];
		
		m_idDeviceStatusTable = new ItemDescriptor[0][0];
		m_cfdDeviceStatusTable = new ColumnFilterDescriptor[0];
		m_cdDeviceStatusTableStructure = new ColumnDescriptor[0];
		m_iDeviceStatusTableSelection = new int[0];
		m_csdDeviceStatusTable = new ColumnSortDescriptor[0];
		m_sDeviceStatusEditBox = "";

		m_proxyPSEJB = PMUtilities.getPMProxy();
		// Order matters: the status map must exist before parseData looks up labels, and parseData
		// must fill m_taskStatus before populateTaskStatusTable converts it. m_pkg and m_locale
		// come from load(pkg, locale), so that must run before this method.
		buildStatusTaskMap();
		parseData();
		populateTaskStatusTable();

		E(false, mn);
	}

	/** 
	 * save; nothing to save in this panel
	 **/
	public void save()
	{
		final String mn = "save()";
		E(true, mn);

		E(false, mn);
	}

	/**
	 * Method saveToStore.
	 */
		public void saveToStore() throws PMConsoleException
	{
		final String mn = "saveToStore()";
		E(true, mn);

		E(false, mn);
	}

	/** 
	 * reload collection and purge task status from the PM proxy
	 **/
	public boolean refreshStatus() throws PMConsoleException
	{
		final String mn = "refreshStatus()";
		E(true, mn);

		// This method only returns true; the no-task case leaves by exception.
		boolean rc = true;
			PMPerfCollectorBean[] collectionStatus = null;
			PMPurgeTaskResult purgeStatus = null;
			try
			{
				collectionStatus = m_proxyPSEJB.getPerfCollectorStatus(null, null);
				purgeStatus = m_proxyPSEJB.listTasks(null, "PURGE");
				if( (collectionStatus == null || collectionStatus.length == 0) && 
					(purgeStatus == null || purgeStatus.getTaskStatus() == null 
					|| purgeStatus.getTaskStatus().length == 0) )
				{
					// no PM task available
					rc = false;
					throw new PMConsoleException("STATUS_UNAVAILABLE");
				}
				// The results are stored only after the check passes, so when neither kind of task
				// is returned, or a call fails, the previous results stay in place.
				m_collectionResult = collectionStatus;
				m_purgeResult = purgeStatus;
			}
			catch (ConsoleException ce)
			{
				D(mn, ce);
				throw new PMConsoleException(ce.getErrorKey());
			}
			catch (SOAPException e)
			{
				D(mn, e);
				throw new PMConsoleException(e);
			}
			catch (Exception e)
			{
				D(mn, e);
				throw new PMConsoleException("pm.client", "");
			}

		E(false, mn);

		return rc;
	}

	/** 
	 * reset details table and editbox
	 **/
	public void resetDeviceStatusTable()
	{
		final String mn = "resetDeviceStatusTable()";
		E(true, mn);

		// Only the shown table and edit box are cleared; m_deviceTaskStatus keeps the rows of the
		// last populated task.
		m_idDeviceStatusTable = new ItemDescriptor[0][0];
		m_sDeviceStatusEditBox = "";

		E(false, mn);
	}

	/** 
	 * look up the message of the selected device's message id
	 * and set it as editbox data
	 **/
    public void populateDeviceStatusEditBox(int selectedRowNumber)
    {
		final String mn = "populateDeviceStatusEditBox()";
		E(true, mn);
		ResourceBundle resouceBundle=null;
		resouceBundle = ResourceBundle.getBundle("com.ibm.storage.storwatch.pmgr.PmMessages");
		// Column 2 holds the device error message id, so populateDeviceStatusTable must have run
		// for a collection row first. ResourceBundle.getString throws MissingResourceException for
		// a key not in the bundle.
		String messageKey=m_deviceTaskStatus[selectedRowNumber][2];
		// A null or empty key clears the edit box instead of looking anything up.
		if((messageKey!=null)&&(!messageKey.equalsIgnoreCase("")))
		{
			m_sDeviceStatusEditBox=resouceBundle.getString(messageKey);
		}
		else
		{
			m_sDeviceStatusEditBox="";;
		}				
	E(false, mn);
    }   
    
    /**
     * Same lookup, but the message key is given directly, for example a purge error id from
     * getPurgeErrorID.
     */
    public void populateDeviceStatusEditBox(String key)
    {
		final String mn = "populateDeviceStatusEditBox()";
		E(true, mn);
		ResourceBundle resouceBundle=null;
		resouceBundle = ResourceBundle.getBundle("com.ibm.storage.storwatch.pmgr.PmMessages");
		if((key!=null)&&(!key.equalsIgnoreCase("")))
		{
			m_sDeviceStatusEditBox=resouceBundle.getString(key);
		}
		else
		{
			m_sDeviceStatusEditBox="";;
		}				
	E(false, mn);
    }     

	protected String getDate(Date date) 
	{
		final String mn = "getDate(date)";
		E(true, mn);
		// DateFormat.getInstance formats with the JVM default locale in short date and time style,
		// not with m_locale.
		DateFormat df = DateFormat.getInstance();
		E(false, mn);
		return df.format(date);
	}

	/** 
	 * parse PMPerfCollectorBean[] in pm collection result
	 * and the task data in pm purge result 
	 * which is set by setCollectionResult(PMPerfCollectorBean[] result)
	 * and setPurgeResult(PMPurgeTaskResult result)
	 *
	 * This method is called by loadFromStore
	 **/
	protected void parseData()
	{
		final String mn = "parseData()";
		E(true, mn);
		
		// The error map is rebuilt on every parse. A task with no error maps to "", so
		// getPurgeErrorID returns "" for a known task and null only for a name that was not
		// parsed.
		m_purgeErrors = new Hashtable();
		
		// get number of collection tasks
		int numberOfCollection = 0;
		if( m_collectionResult != null && m_collectionResult.length > 0 )
		{
			numberOfCollection = m_collectionResult.length;
		}
		
		// get number of Purge tasks
		int numberOfPurge = 0;
		if( m_purgeResult != null 
		 && m_purgeResult.getTaskNames() != null 
		 && m_purgeResult.getTaskNames().length > 0 )
		{
			// The purge row count comes from the task names; getTaskStatus(i) and the start and
			// end time arrays are read at the same indexes, so they must be at least that long.
			numberOfPurge = m_purgeResult.getTaskNames().length;
		}
		
		// malloc space for status check table, and details table
		m_taskStatus = new String[numberOfCollection + numberOfPurge][5];
		// Only collection tasks get device beans, so this array is indexed by task row only for
		// rows below numberOfCollection.
		m_deviceAccessBean = new PMDeviceAccessBean[numberOfCollection][];
		
		// parse collection results
		for( int i=0; i<numberOfCollection; i++ )
		{
			// fill in task name
			m_taskStatus[i][0] = m_collectionResult[i].getTaskName();
			
			// task type
			m_taskStatus[i][1] = m_pkg.getString(m_locale, "STATUS_TASK_TYPE_COLLECTION");

			// task status
			int status = m_collectionResult[i].getStatus();
			// The status code must be one of the keys put in buildStatusTaskMap; any other code
			// makes get return null and toString throw a NullPointerException, so a new status
			// code needs a map entry too.
			m_taskStatus[i][2] = m_taskStatusMap.get(new Integer(status)).toString();
			
			// start time, end time
			if( m_collectionResult[i].getStartTime() != null )
			{
				m_taskStatus[i][3] = getDate(m_collectionResult[i].getStartTime());
			}
			else
			{
				// blank date for null start time
				m_taskStatus[i][3] = "";
			}
			if( m_collectionResult[i].getEndTime() != null )
			{
				m_taskStatus[i][4] = getDate(m_collectionResult[i].getEndTime());
			}
			else
			{
				// blank date for null end time
				m_taskStatus[i][4] = "";
			}
			
			// PMDeviceAccessBean
			m_deviceAccessBean[i] = m_collectionResult[i].getDbeans();
	    }

		// parse purge results
		for( int i=0; i<numberOfPurge; i++ )
		{
			String taskName = m_purgeResult.getTaskNames(i);
			String taskError = m_purgeResult.getErrMessageID(i);
			
			// we need to save the possible errors as well.
			if (taskError != null)
				m_purgeErrors.put(taskName, taskError);
			else
				m_purgeErrors.put(taskName, "");
			
			// Fill in task name
			m_taskStatus[numberOfCollection + i][0] = taskName;
			
			// task type
			m_taskStatus[numberOfCollection + i][1] = m_pkg.getString(m_locale, "STATUS_TASK_TYPE_PURGE");
			
			// task status
			int status = m_purgeResult.getTaskStatus(i);
			// Same rule as for collection rows: an unmapped purge status code throws here.
			m_taskStatus[numberOfCollection + i][2] = m_taskStatusMap.get(new Integer(status)).toString();

			// start time, end time
			if( m_purgeResult.getStartTime() != null
			 && m_purgeResult.getStartTime()[i] != null )
			{
				m_taskStatus[numberOfCollection + i][3] = getDate(m_purgeResult.getStartTime()[i]);
			}
			else
			{
				// blank date for null start time
				m_taskStatus[numberOfCollection + i][3] = "";
			}
			if( m_purgeResult.getEndTime() != null
			 && m_purgeResult.getEndTime()[i] != null )
			{
				m_taskStatus[numberOfCollection + i][4] = getDate(m_purgeResult.getEndTime()[i]);
			}
			else
			{
				// blank date for null end time
				m_taskStatus[numberOfCollection + i][4] = "";
			}
		}

		E(false, mn);
	}

	/** 
	 * The method is used to populate device status table
	 * from the device beans of the selected collection task
	 **/
	protected void populateDeviceStatusTable(int selectedRowNumber)
	{
		final String mn = "populateDeviceStatusTable()";
		E(true, mn);
		
			// Rows below the collection count are collection tasks, because parseData puts them
			// first. m_collectionResult must still be the array parseData read, or the row indexes
			// and m_deviceAccessBean disagree.
			if( m_collectionResult != null && selectedRowNumber < m_collectionResult.length )
			{
				PMDeviceAccessBean[] dabArray = m_deviceAccessBean[selectedRowNumber];
				m_deviceTaskStatus = new String[dabArray.length][3];
				for(int index=0; index < dabArray.length; index++)
				{
					D(mn, "Device No. = "+index+",deviceID = "+dabArray[index].getDeviceId()+
						" , deviceStatus = "+dabArray[index].getDeviceStatus()+
						" , deviceMsgID = "+ dabArray[index].getDeviceErrMes());
    	            m_deviceTaskStatus[index][0] =	dabArray[index].getDeviceId();
					m_deviceTaskStatus[index][1] =	dabArray[index].getDeviceStatus();
					m_deviceTaskStatus[index][2] =	dabArray[index].getDeviceErrMes();

				}
				m_idDeviceStatusTable = toID(m_deviceTaskStatus);
			}
			else
			{
				// selected row is not a collection task
				resetDeviceStatusTable();
			}

		E(false, mn);
	}

	/** 
	 * The method is used to populate total task table
	 **/
	protected void populateTaskStatusTable()
	{
		final String mn = "populateTaskStatusTable()";
		E(true, mn);

			// populate task Status Table
			m_idTaskTable = toID(m_taskStatus);

		E(false, mn);
	}


	protected void resetStatusTables()
	{
		final String mn = "resetStatusTables()";
		E(true, mn);
		
		m_idTaskTable = new ItemDescriptor[0][0];
		
		m_idDeviceStatusTable = new ItemDescriptor[0][0];
		
		E(false, mn);
	}


	/** 
	 * initialize task status hashtable to get the translated string of the task status
	 **/
	private void buildStatusTaskMap()
	{
		final String mn = "buildStatusTaskMap()";
		E(true, mn);

		// Maps the numeric status from getStatus and getTaskStatus to its translated label. Only
		// these seven codes are known.
		m_taskStatusMap = new Hashtable();

		m_taskStatusMap.put(new Integer(3), m_pkg.getString(m_locale, "STATUS_TASK_ABORTED"));
		m_taskStatusMap.put(new Integer(5), m_pkg.getString(m_locale, "STATUS_TASK_COMPLETED"));
		m_taskStatusMap.put(new Integer(7), m_pkg.getString(m_locale, "STATUS_TASK_CREATED"));
		m_taskStatusMap.put(new Integer(1), m_pkg.getString(m_locale, "STATUS_TASK_RUNNING"));
		m_taskStatusMap.put(new Integer(4), m_pkg.getString(m_locale, "STATUS_TASK_CANCELED"));
		m_taskStatusMap.put(new Integer(6), m_pkg.getString(m_locale, "STATUS_TASK_CANCELING"));
		m_taskStatusMap.put(new Integer(8), m_pkg.getString(m_locale, "STATUS_TASK_ERR_COMPLETED"));
	
		
		E(false, mn);
	}
	
	/**
	 * Returns the error message id stored by parseData for this purge task, "" when it had none,
	 * or null for an unknown task name.
	 */
	public String getPurgeErrorID(String taskName)
	{
		return (String)m_purgeErrors.get(taskName);	
	}


	// hash table between task status number and status string in translated languages
	private Hashtable     m_taskStatusMap = null;
	private Locale m_locale; 
	private MdmPkg m_pkg;  
	
	private PMPurgeTaskResult m_purgeResult = null;
	private PSEJBProxy m_proxyPSEJB = null;        
// section = "Details"
	// editbox
	private String          m_sDeviceStatusEditBox;
	// Define table structure
	private ColumnDescriptor[] m_cdDeviceStatusTableStructure;
	// Define table structure for check status table
	private ColumnDescriptor[] m_cdTaskTableStructure;

	private ColumnFilterDescriptor[] m_cfdDeviceStatusTable;		
	private ColumnFilterDescriptor[] m_cfdTaskTable;
	
	private PMPerfCollectorBean[] m_collectionResult = null;
	
	private ColumnSortDescriptor[] m_csdDeviceStatusTable;
	
	private ColumnSortDescriptor[] m_csdTaskTable;
	// Define table selection
	private int[]          		    m_iDeviceStatusTableSelection;
	
	private int[]          		m_iTaskTableSelection;
	// Define table content
	private ItemDescriptor[][]             	m_idDeviceStatusTable;
	
	private ItemDescriptor[][]             m_idTaskTable;



}
