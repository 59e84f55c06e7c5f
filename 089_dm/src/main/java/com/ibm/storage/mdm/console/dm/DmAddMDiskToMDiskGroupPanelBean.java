package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 
 * DmAddMDiskToMDiskGroupPanelBean is the panel bean for adding MDisks to an MDisk group.
 * 
 */

public class DmAddMDiskToMDiskGroupPanelBean extends DmPanelBean {

	private static final String MDISK_TABLE_COLUMN_NAME        = "ADD_MDISK_TO_MDISKGROUP_MDISKS_TABLE_NAME_COL";
	private static final String MDISK_TABLE_COLUMN_STATUS      = "ADD_MDISK_TO_MDISKGROUP_MDISKS_TABLE_STATUS_COL";
	private static final String MDISK_TABLE_COLUMN_MODE        = "ADD_MDISK_TO_MDISKGROUP_MDISKS_TABLE_MODE_COL";
	private static final String MDISK_TABLE_COLUMN_CAPACITY    = "ADD_MDISK_TO_MDISKGROUP_MDISKS_TABLE_CAPACITY_COL";

	/**
	 * Resource key for the placeholder entry shown at the top of the MDisk group list.
	 */
	public static final String MDISKGROUP_LIST_EMPTY_VALUE = "MDISKGROUP_LIST_EMPTY_VALUE"; //NLS-1

	/**
	 * This marker joins an MDisk key to the cell text to build the item names of the non-name
	 * columns.
	 */
	public static final String SEPARATOR_IDENTIFIER = "#$%SEPARATOR%$#"; //NLS-1
    
	private Hashtable m_MOAttributes;

	private Locale   m_locale;
	private MdmPkg   m_pkg;
	private String   m_SVCKey = null;

	/**
	 * This default is used only until loadFromStore replaces it with the localized resource text.
	 */
	private String   m_mdiskgroupEmptyValue = "<Select a MDisk group>"; //NLS-1

	private String m_sMDiskGroups;

	private UIDMFabric m_UIDMFabric = null;
	private UISVC m_UISVC = null;

	private ColumnDescriptor[] m_cdCandidateMDisksStructure;
	private ColumnDescriptor[] m_cdMDiskStructure;

	private ColumnFilterDescriptor[] m_cfdCandidateMDisks;
	private ColumnFilterDescriptor[] m_cfdMDisk;

	private ColumnSortDescriptor[] m_csdCandidateMDisks;
	private ColumnSortDescriptor[] m_csdMDisk;

	private int[] m_iCandidateMDisksSelection;
	private int[] m_iMDiskSelection;

	private ItemDescriptor[][] m_idCandidateMDisks;
	private ItemDescriptor[][] m_idMDisk;

	private ValueDescriptor[] m_vdMDiskGroups;

	private int objCounter = 0 ;

	/**
	 * The DmAddMDiskToMDiskGroupPanelBean main constructor.
	 * 
	 * @param moAttributes
	 */

	public DmAddMDiskToMDiskGroupPanelBean( Hashtable moAttributes) {
		// The attribute table is kept by reference and later handed to UISVC in loadFromStore.
		m_MOAttributes = moAttributes;
	}

	/**
	 * This method allows you to set the criteria you would like taken into account to filter the candidate MDisks table grid.
	 */

	public void setCandidateMDisksFilterCriteria(ColumnFilterDescriptor[] criteria) {
		DMDefaultLogger.logEntryExit(this, "setCandidateMDisksFilterCriteria(criteria)"); //NLS-1
		m_cfdCandidateMDisks = criteria;
	}
	
	/**
	 * This method allows you to get the criteria currently used to filter the candidate MDisks table grid.
	 */

	public ColumnFilterDescriptor[] getCandidateMDisksFilterCriteria() {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksFilterCriteria()"); //NLS-1
		return(m_cfdCandidateMDisks);
	}
	
	/**
	 * Returns the filtered row count of the candidate MDisks table (always 0).
	 */

	public int getCandidateMDisksFilteredRowCount() {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksFilteredRowCount()"); //NLS-1
		return(0);
	}

	/**
	 * This method allows you to programmatically set the data of the candidate MDisks table grid .
	 */

	public void setCandidateMDisksRowAt(int index, ItemDescriptor[] items) throws IllegalUserDataException
	{
		DMDefaultLogger.logEntryExit(this, "setCandidateMDisksRowAt(index, items)"); //NLS-1
		// Writes into the existing array. The index must be below getCandidateMDisksRowCount,
		// because the table is not grown.
		m_idCandidateMDisks[index] = items;
	}

	/**
	 * This method allows you to get the data for a given row of the candidate MDisks table grid.
	 */

	public ItemDescriptor[] getCandidateMDisksRowAt( int index) {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksRowAt(index)"); //NLS-1
		return(m_idCandidateMDisks[index]);
	}
	
	/**
	 * This method allows you to retrieve the row count of the candidate MDisks table.
	 */

	public int getCandidateMDisksRowCount() {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksRowCount()"); //NLS-1
		// Requires loadFromStore to have run, since the table is null until then.
		return(m_idCandidateMDisks.length);
	}

	/**
	 * This method allows you to get the current status for a row in the candidate MDisks table.
	 */

	public int getCandidateMDisksRowStatus() {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksRowStatus()"); //NLS-1
		return(3);
	}

	/**
	 * This method allows you to get the current structure of the candidate MDisks table grid.
	 */

	public ColumnDescriptor[] getCandidateMDisksRowStructure() {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksRowStructure()"); //NLS-1
		return m_cdCandidateMDisksStructure;
	}

	/**
	 * This property allows you to programmatically set selected entries of the candidate MDisks table grid.
	 * The given entries replace the current selection.
	 */

	public void setCandidateMDisksSelection(int[] selected) throws IllegalUserDataException 
	{
		DMDefaultLogger.logEntryExit(this, "setCandidateMDisksSelection(selected)"); //NLS-1
		m_iCandidateMDisksSelection = selected;
	}

	/**
	 * This property allows you to get selected entries of the candidate MDisks table grid.
	 */

	public int[] getCandidateMDisksSelection() {
		DMDefaultLogger.logEntryExit(this, "getCandidateMDisksSelection()"); //NLS-1
		return(m_iCandidateMDisksSelection);
	}

    /**
     * This method allows you to set the criteria you would like taken into account to sort the candidate MDisks table grid.
     */
	
    public void setCandidateMDisksSortCriteria(ColumnSortDescriptor[] criteria) {
    	DMDefaultLogger.logEntryExit(this, "setCandidateMDisksSortCriteria(criteria)"); //NLS-1
        m_csdCandidateMDisks = criteria;
    }

    /**
     * This method allows you to get the criteria currently used to sort the candidate MDisks table grid.
     */
    
    public ColumnSortDescriptor[] getCandidateMDisksSortCriteria() {
    	DMDefaultLogger.logEntryExit(this, "getCandidateMDisksSortCriteria()"); //NLS-1
        return(m_csdCandidateMDisks);
    }

	/**
	 * This method allows you to request the current capabilities of the panel.
	 */

	public Capabilities getCapabilities() {
		DMDefaultLogger.logEntryExit(this, "getCapabilities()"); //NLS-1
		return(null);
	}

	/**
	 * This method allows you to set the criteria you would like taken into account to filter the MDisks table grid.
	 */

	public void setMDiskFilterCriteria(ColumnFilterDescriptor[] criteria) {
		DMDefaultLogger.logEntryExit(this, "setMDiskFilterCriteria(criteria)"); //NLS-1
		m_cfdMDisk = criteria;
	}
	
	/**
	 * This method allows you to get the criteria currently used to filter the MDisks table grid.
	 */

	public ColumnFilterDescriptor[] getMDiskFilterCriteria() {
		DMDefaultLogger.logEntryExit(this, "getMDiskFilterCriteria()"); //NLS-1
		return(m_cfdMDisk);
	}
	
	/**
	 * Returns the filtered row count of the MDisk table (always 0).
	 */

	public int getMDiskFilteredRowCount() {
		DMDefaultLogger.logEntryExit(this, "getMDiskFilteredRowCount()"); //NLS-1
		return(0);
	}
	
	/**
	 * This property allows you to programmatically set the data of the mdiskGroup field
	 */

	public void setMDiskGroups(String s) throws IllegalUserDataException
	{
		DMDefaultLogger.logEntryExit(this, "setMDiskGroups(s)"); //NLS-1
		m_sMDiskGroups = s;
	}

	/**
	 * This property allows you to retrieve the selection of the value list field.
	 */

	public String getMDiskGroups()
	{
		DMDefaultLogger.logEntryExit(this, "getMDiskGroups()"); //NLS-1
		return(m_sMDiskGroups);
	}

	/**
	 * This property allows you to retrieve all values of the value list field.
	 */

	public ValueDescriptor[] getMDiskGroupsList()
	{
		DMDefaultLogger.logEntryExit(this, "getMDiskGroupsList()"); //NLS-1
		return(m_vdMDiskGroups);
	}

	/**
	 * This method allows you to programmatically set the data of the MDisk table grid .
	 */

	public void setMDiskRowAt(int index, ItemDescriptor[] items) throws IllegalUserDataException	{
		DMDefaultLogger.logEntryExit(this, "setMDiskRowAt(index, items)"); //NLS-1
		// The index must lie within the current MDisk table, because the array is not grown.
		m_idMDisk[index] = items;
	}

	/**
	 * This method allows you to get the data for a given row of the MDisk table grid.
	 */

	public ItemDescriptor[] getMDiskRowAt(int index) 
	{
		DMDefaultLogger.logEntryExit(this, "getMDiskRowAt(index)"); //NLS-1
		DMDefaultLogger.logDebug(this, "getMDiskRowAt", "For m_idMDisk = "+m_idMDisk+" get the row at index = "+index); //NLS-1
		return(m_idMDisk[index]);
	}
	
	/**
	 * This method allows you to retrieve the row count of the MDisk table.
	 */

	public int getMDiskRowCount() 
	{
		DMDefaultLogger.logEntryExit(this, "getMDiskRowCount()"); //NLS-1
		DMDefaultLogger.logDebug(this, "getMDiskRowCount", "For m_idMDisk = "+m_idMDisk); //NLS-1
		return(m_idMDisk.length);
	}

	/**
	 * This method allows you to get the current status for a row in the MDisk table.
	 */

	public int getMDiskRowStatus() {
		DMDefaultLogger.logEntryExit(this, "getMDiskRowStatus()"); //NLS-1
		return(3);
	}

	/**
	 * This method allows you to get the current structure of the MDisk table grid.
	 */

	public ColumnDescriptor[] getMDiskRowStructure() {
		DMDefaultLogger.logEntryExit(this, "getMDiskRowStructure()"); //NLS-1
		return m_cdMDiskStructure;
	}

	/**
	 * This property allows you to programmatically set selected entries of the MDisk table grid.
	 * The given entries replace the current selection.
	 */

	public void setMDiskSelection(int[] selected) throws IllegalUserDataException {
		DMDefaultLogger.logEntryExit(this, "setMDiskSelection(selected)"); //NLS-1
		m_iMDiskSelection = selected;
	}

	/**
	 * This property allows you to get selected entries of the MDisk table grid.
	 */

	public int[] getMDiskSelection() {
		DMDefaultLogger.logEntryExit(this, "getMDiskSelection()"); //NLS-1
		return(m_iMDiskSelection);
	}

    /**
     * This method allows you to set the criteria you would like taken into account to sort the MDisk table grid.
     */
	
    public void setMDiskSortCriteria(ColumnSortDescriptor[] criteria) {
    	DMDefaultLogger.logEntryExit(this, "setMDiskSortCriteria(criteria)"); //NLS-1
        m_csdMDisk = criteria;
    }

    /**
     * This method allows you to get the criteria currently used to sort the MDisk table grid.
     */
    
    public ColumnSortDescriptor[] getMDiskSortCriteria() {
    	DMDefaultLogger.logEntryExit(this, "getMDiskSortCriteria()"); //NLS-1
        return(m_csdMDisk);
    }
	
	public Hashtable getMOAttributes() {
		return m_MOAttributes;
	}
     
	/**
	 * This method allows you to set the SVC key for the relevant panel.
	 */
	
	public void setSVCKey(String SVCKey) {
		DMDefaultLogger.logEntryExit(this, "setSVCKey(SVCKey)"); //NLS-1
		m_SVCKey = SVCKey;
	}
	
	/**
	 * This method allows you to get the SVC key for the relevant panel.
	 */
	
	public String getSVCKey() {
		DMDefaultLogger.logEntryExit(this, "getSVCKey()"); //NLS-1
		return m_SVCKey;
	}

	/**
	 * Getter for the UIDMFabric object
	 */

	public UIDMFabric getUIDMFabric() {
		DMDefaultLogger.logEntryExit(this, "getUIDMFabric()"); //NLS-1
		return(m_UIDMFabric);
	}

	/**
	 * Getter for the UISVC object
	 */

	public UISVC getUISVC() {
		DMDefaultLogger.logEntryExit(this, "getUISVC()"); //NLS-1
		return(m_UISVC);
	}
	
	/**
	 * This method allows you to load your panel bean with initialization parameters that do not need any external store access.
	 */

	public void load()  {
	}
	
	/**
	 * This method allows you to send the reference to the resources for the application locale so that text can be translated, and the user locale itself so that formatting and sorting can be performed to the target language.
	 */

	public void load(MdmPkg pkg, Locale locale) 
	{
		String methodName = "load(pkg, locale)"; //NLS-1
		
		DMDefaultLogger.logEntry(this, methodName); 
		
		m_pkg = pkg;
		m_locale = locale;
	
		DMDefaultLogger.logExit(this, methodName); 
		
	}

	/**
	 * This method initializes the tables of the panel and loads the MDisk groups and the candidate MDisks
	 * from the coserver.
	 */
	
	public void loadFromStore() throws DMConsoleException {
		String methodName = "loadFromStore()";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		// An empty string means no MDisk group is chosen yet.
		m_sMDiskGroups = ""; //NLS-1
		
	    // The resource text replaces the built-in default placeholder, so m_pkg and m_locale must
	    // already be set by load(pkg, locale).
	    m_mdiskgroupEmptyValue = m_pkg.getString(m_locale, MDISKGROUP_LIST_EMPTY_VALUE);
	    
		// Initialize the ValueDescriptor array defining the MDisk groups table

		m_vdMDiskGroups = new ValueDescriptor[] { DMUtilities.getEmptyValueDescriptor(m_mdiskgroupEmptyValue) };

		// Initialize the ItemDescriptor array defining the candidate MDisks table
		
		m_idCandidateMDisks = new ItemDescriptor[0][0];
		
		// Initialize the ColumnDescriptor array defining the candidate MDisks table
		
		m_cdCandidateMDisksStructure = new ColumnDescriptor[0];
		
		// Initialize the array defining the selection in the candidate MDisks table
		
		m_iCandidateMDisksSelection = new int[0];
		
		// Initialize the array defining the filters in the candidate MDisks table
		
		m_cfdCandidateMDisks = new ColumnFilterDescriptor[0];
		
		// Initialize the array defining the sorting in the candidate MDisks table
		
		m_csdCandidateMDisks = new ColumnSortDescriptor[0];
		
		// Initialize the ItemDescriptor array defining the MDisks table
		
		m_idMDisk = new ItemDescriptor[0][0];
		
		// Initialize the ColumnDescriptor array defining the MDisks table
		
		m_cdMDiskStructure = new ColumnDescriptor[0];
		
		// Initialize the array defining the selection in the MDisks table
		
		m_iMDiskSelection = new int[0];
		
		// Initialize the array defining the filters in the MDisks table
		
		m_cfdMDisk = new ColumnFilterDescriptor[0];
		
		// Initialize the array defining the sorting in the MDisks table
		
		m_csdMDisk = new ColumnSortDescriptor[0];

		// Add candidate and MDisk table columns
		
		m_cdCandidateMDisksStructure = getMDiskTableColumnDescriptors();
		
		// Both tables get the same four columns but separate descriptor instances with different
		// ids.
		m_cdMDiskStructure = getMDiskTableColumnDescriptors();
		
		String[] userInformation = null;
		
	    try {
			userInformation = DMUtilities.getUnsecureSOAPUserInfo();
		} catch (ConsoleException ce) {
			// A failure to get user information is rethrown as DMConsoleException with the same
			// error key and inserts, so no coserver objects are built.
			DMDefaultLogger.logDebug(DmAddMDiskToMDiskGroupPanelBean.class, "getUnsecureSOAPUserInfo", ce);
	    	throw new DMConsoleException(ce.getErrorKey(), ce.getInserts());
		}
		
		// The user information array is read as username at index 0 and password at index 1.
		String username = userInformation[0];
		String password = userInformation[1];
		
		URL coserverURL = DMUtilities.getSecureCoserverURL();
	    
	    // m_SVCKey and m_MOAttributes must be set before this call, because they are passed to the
	    // UISVC constructor here. Both coserver objects must exist before the populate calls
	    // below, which read m_UISVC.
	    m_UISVC = new UISVC(coserverURL, m_SVCKey, m_MOAttributes, username, password, 69);
	    
	    m_UIDMFabric = new UIDMFabric(coserverURL, username, password);
	    
	    // Initialize candidate MDisks and MDisk groups lists
	    
	    populateMDiskGroups();
	    
	    populateCandidateMDisks();
	    
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * This method allows you to save the property state. It does nothing for this panel.
	 */

	public void save() {
		String methodName = "save()";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * This method allows you to save the property state to a persistent store. It does nothing for this panel.
	 */

	public void saveToStore() throws DMConsoleException {
		String methodName = "saveToStore()";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * This method allows you to approve or reject all changes made to your property targets.
	 */

	public void verifyChanges() throws IllegalUserDataException {
		String methodName = "verifyChanges()";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		
		DMDefaultLogger.logExit(this, methodName);
	}
	
	protected ArrayList getCandidateMDisksKeys()
	{
		String methodName = "getCandidateMDisksKeys()";
		DMDefaultLogger.logEntry(this, methodName);
		
		ArrayList returnCandidateMDisksKeys = null;
		
		// Returns null, not an empty list, when there are no candidates. updateCandidateMDisks
		// relies on this null to select all rows.
		if (m_idCandidateMDisks != null && m_idCandidateMDisks.length > 0)
		{
			DMDefaultLogger.logDebug(this, methodName, "The Current Candidate MDisks numbers : " + m_idCandidateMDisks.length); //NLS-1
			
			ItemDescriptor[] currentRow = null;
	        
	        returnCandidateMDisksKeys = new ArrayList(m_idCandidateMDisks.length);
	        
	        for (int index = 0; index < m_idCandidateMDisks.length; index++)
	        {
	            currentRow = m_idCandidateMDisks[index];
	            returnCandidateMDisksKeys.add(currentRow[0].getName());
	        }
		}
        
        DMDefaultLogger.logDebug(this, methodName, "The Current Candidate MDisks Keys are : " + returnCandidateMDisksKeys); //NLS-1
        
        DMDefaultLogger.logExit(this, methodName);		

		return(returnCandidateMDisksKeys);        
	}
	
	protected ArrayList getCandidateMDisksSelectionKeys()
	{
		String methodName = "getCandidateMDisksSelectedKeys()";
		DMDefaultLogger.logEntry(this, "getCandidateMDisksSelectedKeys()"); //NLS-1
		
		ArrayList returnCandidateMDisksKeys = null;
		
		// The selection holds row indexes into m_idCandidateMDisks, so it must have been set
		// against the current table. Returns null when nothing is selected.
		if (m_iCandidateMDisksSelection != null && m_iCandidateMDisksSelection.length > 0)
		{
			ItemDescriptor[] currentRow = null;
	        
	        returnCandidateMDisksKeys = new ArrayList(m_iCandidateMDisksSelection.length);
	        
	        for (int index = 0; index < m_iCandidateMDisksSelection.length; index++)
	        {
	            currentRow = m_idCandidateMDisks[m_iCandidateMDisksSelection[index]];
	            returnCandidateMDisksKeys.add(currentRow[0].getName());
	        }
		}
        
        DMDefaultLogger.logExit(this, "getCandidateMDisksSelectedKeys()"); //NLS-1
		
		return(returnCandidateMDisksKeys);		
	}
	
	protected void setMDiskTable(ItemDescriptor[][] table)
	{
		String methodName = "setMDiskTable(table)"; //NLS-1
		DMDefaultLogger.logEntry(this, methodName);
		
		// The table is replaced as a whole. m_iMDiskSelection is left unchanged and may still hold
		// indexes from the previous table.
		m_idMDisk = table;
		
		DMDefaultLogger.logExit(this, methodName);
		return;
	}
	
	protected ItemDescriptor[][] getMDiskTable(ArrayList arrayList, boolean filterResults)
	{
		String methodName = "getMDiskTable(arrayList, filterResults)"; //NLS-1
		DMDefaultLogger.logEntry(this, methodName);
		
		DMDefaultLogger.logDebug(this, methodName, "Received parameters are arrayList = " + arrayList +
				" , filterResults = " + filterResults); //NLS-1
		
		ItemDescriptor[][] returnItemDescriptor = null;
		
		if (arrayList != null && !arrayList.isEmpty())
		{
			ArrayList allMDiskRows = new ArrayList(arrayList.size());
			
			UIMDisk currentMDisk = null;
			
			int currentStatus = -1;
			
			for (int rowIndex = 0; rowIndex < arrayList.size() ; rowIndex++)
			{
				currentMDisk = (UIMDisk) arrayList.get(rowIndex);
				
				currentStatus = currentMDisk.getStatus().intValue();
				
				// Only statuses 0, 1 and 2 are kept when filtering; every other status is logged
				// and dropped. Without filtering, every MDisk in the list becomes a row.
				if (filterResults) // Keep only MDisks with status ONLINE/DEGRADED/OFFLINE
				{
					if (currentStatus == 1 ||
							currentStatus == 2 ||
							currentStatus == 0)
					{
						allMDiskRows.add(getMDiskRow(currentMDisk));
					}
					else
					{
						DMDefaultLogger.logDebug(this, methodName, "Found an MDisk with status different from ONLINE/DEGRADED/OFFLINE : UIMDisk = " + currentMDisk); //NLS-1
					}
				}
				else
				{
					allMDiskRows.add(getMDiskRow(currentMDisk));
				}
			}
			
			// The row width of 4 given here is replaced by each stored row, so the four columns
			// built by getMDiskRow are what the table holds. A null or empty input list gives a
			// 0x0 table, never null.
			returnItemDescriptor = new ItemDescriptor[allMDiskRows.size()][4];
			
			for (int index = 0; index < allMDiskRows.size(); index++)
			{
				returnItemDescriptor[index] = (ItemDescriptor[]) allMDiskRows.get(index);
			}
		}
		else
		{
			returnItemDescriptor = new ItemDescriptor[0][0];
		}

		DMDefaultLogger.logExit(this, methodName);
		return(returnItemDescriptor);	
	}
	
	protected void addMDiskToMDiskGroup(String keyMDiskGroup, ArrayList candidateMDisks) throws DMConsoleException
	{
		String methodName = "addMDiskToMDiskGroup()";
		DMDefaultLogger.logEntry(this, methodName);
		
		
		// m_UIDMFabric exists only after loadFromStore has run.
		m_UIDMFabric.addMDiskToMDiskGroup(keyMDiskGroup, candidateMDisks);
		
		DMDefaultLogger.logExit(this, methodName);
	}
	
	protected boolean checkCandidateMDisksSelection()
	{
		String methodName = "checkCandidateMDisksSelection()";
		DMDefaultLogger.logEntry(this, methodName);
		
		boolean returnCheckSelection = true;
		
		if (m_iCandidateMDisksSelection != null && m_iCandidateMDisksSelection.length > 0)
		{
			ItemDescriptor[] currentRow = null;
			UIMDisk currentUIMDisk = null;
			
			for (int index = 0; index < m_iCandidateMDisksSelection.length; index++)
			{
				// Each selected index must be valid in the current candidate table. An
				// out-of-range index throws rather than being skipped.
				currentRow = m_idCandidateMDisks[m_iCandidateMDisksSelection[index]];
				currentUIMDisk = (UIMDisk) currentRow[0].getUserObject();
				
				// Every selected MDisk must have status 1 or 2
				if (!(currentUIMDisk.getStatus().intValue() == 1) &&
						!(currentUIMDisk.getStatus().intValue() == 2))
				{
					returnCheckSelection = false;
					break;
				}
			}
		}
		
		DMDefaultLogger.logExit(this, methodName);
		
		return(returnCheckSelection);
	}
	
	/**
	 * Rebuilds the candidate table and then selects only the MDisks that are new. Old keys [a, b]
	 * and a rebuilt table [a, c, b] give the selection {1}.
	 */
	protected void updateCandidateMDisks(ArrayList oldCandidateMDiskKeys) throws DMConsoleException
	{
		String methodName = "updateCandidateMDisks(oldCandidateMDiskKeys)";
		DMDefaultLogger.logEntry(this, methodName);
		
		DMDefaultLogger.logDebug(this, methodName, "The received parameter oldCandidateMDiskKeys = " + oldCandidateMDiskKeys);
		
		// The MDisk data must be collected again before the table is rebuilt. Otherwise
		// populateCandidateMDisks would read the same unmanaged list as before.
		m_UISVC.collectMDisks();
		
		populateCandidateMDisks();
		
		if (m_idCandidateMDisks.length > 0)
		{
			ItemDescriptor[] itCandidateMDisk = null;
			String currentMDiskKey = null;
			ArrayList newMDisks = new ArrayList();
			
			DMDefaultLogger.logDebug(this, methodName, "m_idCandidateMDisks.length = " + m_idCandidateMDisks.length);
			
			// A null key list is what getCandidateMDisksKeys returns when there were no
			// candidates. In that case every row of the rebuilt table counts as new and is
			// selected.
			if (oldCandidateMDiskKeys != null)
			{
				DMDefaultLogger.logDebug(this, methodName, "oldCandidateMDiskKeys NOT NULL");
				
				for (int index = 0; index < m_idCandidateMDisks.length; index++)
				{
					itCandidateMDisk = m_idCandidateMDisks[index];
					currentMDiskKey = itCandidateMDisk[0].getName();
					
					if (!oldCandidateMDiskKeys.contains(currentMDiskKey))
					{
						DMDefaultLogger.logDebug(this, methodName, "A new MDisk was discovered with key = " + currentMDiskKey + " , at index = " + index);
						newMDisks.add(new Integer(index));
					}
				}
				
				DMDefaultLogger.logDebug(this, methodName, "newMDisks.size() = " + newMDisks.size() + "newMDisks = " + newMDisks);
				
				m_iCandidateMDisksSelection = new int[newMDisks.size()];
				
				for (int index = 0; index < newMDisks.size(); index++)
				{
					m_iCandidateMDisksSelection[index] = ((Integer) newMDisks.get(index)).intValue();
				}
				DMDefaultLogger.logDebug(this, methodName, "m_iCandidateMDisksSelection.length = " + m_iCandidateMDisksSelection.length);
			}
			else
			{
				DMDefaultLogger.logDebug(this, methodName, "There wasn't unmanaged/candidate MDisk; select all added MDisks");
				m_iCandidateMDisksSelection = new int[m_idCandidateMDisks.length];
				
				for (int index = 0; index < m_idCandidateMDisks.length; index++)
				{
					m_iCandidateMDisksSelection[index] = index;
				}
				DMDefaultLogger.logDebug(this, methodName, "m_iCandidateMDisksSelection.length = " + m_iCandidateMDisksSelection.length);
			}
		}
		else
		{
			DMDefaultLogger.logDebug(this, methodName, "There isn't unmanaged/candidate MDisk; do nothing about selection");
			// The selection is cleared whenever the table is empty, so no stale index points past
			// the end of the rebuilt table.
			m_iCandidateMDisksSelection = new int[0];
		}
		
		DMDefaultLogger.logExit(this, methodName);
		return;
	}
	
	private ItemDescriptor[] getMDiskRow( UIMDisk uiMDisk)
	{
		String methodName = "getMDiskRow(uiMDisk)";
		DMDefaultLogger.logEntry(this, methodName);
		DMDefaultLogger.logDebug(this, methodName, "Received UIMdisk = " + uiMDisk.toString());
		
		ItemDescriptor[] returnItemDescriptor = new ItemDescriptor[4];
		
		// Column 0 is named by the bare MDisk key and carries the UIMDisk as its user object.
		// getCandidateMDisksKeys, getCandidateMDisksSelectionKeys and
		// checkCandidateMDisksSelection all read column 0, so it must stay first.
		String currentKey = uiMDisk.getKey();
		String currentName = uiMDisk.getName();
		Integer currentStatus = uiMDisk.getStatus();
		String translatedStatus = UIMDisk.translateStatus(m_pkg, m_locale, currentStatus);
		Integer currentMode = uiMDisk.getMode();
		String translatedMode = UIMDisk.translateMode(m_pkg, m_locale, currentMode);
		Long currentCapacity = uiMDisk.getCapacity();
		// Capacity is converted with a factor of 1000000000 and then formatted, so the value shown
		// and the value in the item name are the formatted number.
		double formattedCapacity = DMUtilities.formatNumber(DMUtilities.convertBytesTo(currentCapacity, 1000000000));
		
		// Set the name on the first column
		
		ItemDescriptor itemDescriptionName = new ItemDescriptor(currentKey, currentName);
		itemDescriptionName.setUserObject(uiMDisk);
		returnItemDescriptor[0] = itemDescriptionName;
		
		// Set the status on the second column
		
		returnItemDescriptor[1] = new ItemDescriptor(currentKey + SEPARATOR_IDENTIFIER + translatedStatus, translatedStatus);
		
		// Set the mode on the third column
		
		returnItemDescriptor[2] = new ItemDescriptor(currentKey + SEPARATOR_IDENTIFIER + translatedMode, translatedMode);
		
		// Set the capacity on the fourth column
		
		returnItemDescriptor[3] = new DoubleItemDescriptor(currentKey + SEPARATOR_IDENTIFIER + formattedCapacity, formattedCapacity);
		
		DMDefaultLogger.logExit(this, methodName);
		
		return(returnItemDescriptor);		
	}
	
	private ColumnDescriptor[] getMDiskTableColumnDescriptors()
	{
		ColumnDescriptor[] columnStructure = new ColumnDescriptor[4];
		
		// Column ids come from a counter that is never reset. The first call yields ids "0" to "3"
		// and the second "4" to "7", so the candidate and MDisk tables never share a column id.
		// This method needs m_pkg and m_locale, so load(pkg, locale) must run before it.
		columnStructure[0] = new ColumnDescriptor(String.valueOf(objCounter++), m_pkg.getString(m_locale,MDISK_TABLE_COLUMN_NAME), true, 0);
		columnStructure[1] = new ColumnDescriptor(String.valueOf(objCounter++), m_pkg.getString(m_locale,MDISK_TABLE_COLUMN_STATUS), true, 0);
		columnStructure[2] = new ColumnDescriptor(String.valueOf(objCounter++), m_pkg.getString(m_locale,MDISK_TABLE_COLUMN_MODE), true, 0);
		columnStructure[3] = new ColumnDescriptor(String.valueOf(objCounter++), m_pkg.getString(m_locale,MDISK_TABLE_COLUMN_CAPACITY), true, 1);
				
		return(columnStructure);
		
	}
	
	private void populateCandidateMDisks()
	{
		String methodName = "populateCandidateMDisks()";
		DMDefaultLogger.logEntry(this, methodName);
		
		DMDefaultLogger.logDebug(this, methodName, "Unmanaged disks : " + m_UISVC.getUnmanagedMDisks());
		
		m_idCandidateMDisks = getMDiskTable(m_UISVC.getUnmanagedMDisks(), true);
		
		// getMDiskTable never returns null, so the table here is at least empty.
		if (m_idCandidateMDisks == null)
		{
			m_idCandidateMDisks = new ItemDescriptor[0][0];
		}
		
		DMDefaultLogger.logExit(this, methodName);
	}
	
	private void populateMDiskGroups() throws DMConsoleException
	{
		String methodName = "populateMDiskGroups()";
		DMDefaultLogger.logEntry(this, methodName);
		
		m_vdMDiskGroups = DMUtilities.convertToValueDescriptor(m_UISVC.getStoragePools(), true,
				true, m_mdiskgroupEmptyValue, m_pkg, m_locale);
		
		// If the conversion yields null, the list falls back to the single placeholder entry, so
		// the group list is never null.
		if (m_vdMDiskGroups == null)
		{
			m_vdMDiskGroups = new ValueDescriptor[] { DMUtilities.getEmptyValueDescriptor(m_mdiskgroupEmptyValue) };
		}		
		
		DMDefaultLogger.logExit(this, methodName);
	}

}
