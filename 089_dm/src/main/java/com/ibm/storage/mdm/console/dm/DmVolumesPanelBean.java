package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.IntegerItemDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StringItemDescriptor;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Holds the volumes list, filter and sort data for a volumes table.
 */
public class DmVolumesPanelBean extends DmVolumesListBean {

	// Used to generate unique names for column descriptors and item descriptors
	private static int m_objCounter = 0;
	
	/**
	 * The panel containing the volume table
	 */
	private DmVolumesPanel m_panel;
	
	/**
	 * The properties for panel bean
	 */
	private Hashtable m_properties;
    
    /**
     * Mapping between the RAID level codes and their description    
     */
    private Hashtable m_raidMap;

   private Locale m_locale;
   private MdmPkg m_pkg;
   
   /**
    * Constructor
    */
   public DmVolumesPanelBean(Hashtable properties)
         throws ConsoleException {
      String m="DmVolumesPanelBean(Hashtable)";
      DMDefaultLogger.logEntry(this, m);
      // Must be set before getMOKey() runs on the next statement, because getMOKey reads
      // m_properties to find the device key.
      this.m_properties = properties;
      DMDefaultLogger.logDebug(this, m, "properties = " + properties);
      /*
       * Get the UI Model for this task
       */
      m_device = UIDiskArray.getInstance(properties, getMOKey(), 61);
      DMDefaultLogger.logExit(this, m);
   }

	public Capabilities getCapabilities() {
		return null;
	}
	/**
	 * @param strings
	 */
	public void setDeleteVolumesSuccess(String [] strings) {
		deleteVolumesSuccessArray = strings;
	}

	/**
	 * @return the volumes that were deleted successfully
	 */
	public String[] getDeleteVolumesSuccess() {
		return deleteVolumesSuccessArray;
	}

	public UIDiskArray getDevice() {
		return m_device;
	}
	/**
	 * @return the managed object key, or <code>null</code> if there are no properties
	 */
	public String getMOKey() {
		String m = "getMOKey()";
		String moKey = null;
		// Without properties the method logs and returns null rather than throwing.
		if (m_properties != null) {
			moKey = String.valueOf(m_properties.get("MDM.VPD"));
		} else {
			// This exception is only built so it can be logged; it is never thrown.
			ConsoleException cex = new ConsoleException(
				"CANT_COMMUNICATE_WITH_DIRECTOR");
			DMDefaultLogger.logDebug(this, m, cex);
			return null;
		}
		return moKey;
	}

    /**
     * Set the reference to the panel
     * 
     */
    public void setPanel(DmVolumesPanel panel) {
    	this.m_panel = panel;
    }
 
    
    /**
     * @param row
     * @return the volume stored in the given row
     */
    public UIVolume getVolumeAt(int row) {
        // Column 0 of each row carries its UIVolume as user object, set in createListTable. Rows
        // exist only after loadFromStore, and row must be within getVolumesRowCount().
        ItemDescriptor[] itemDescriptors = getVolumesRowAt(row);
        return (UIVolume)(itemDescriptors[0].getUserObject()); 
   }

    public void setVolumesFilterCriteria(ColumnFilterDescriptor[] cfd) {
        m_cfdVolumes = cfd;
    }

    public ColumnFilterDescriptor[] getVolumesFilterCriteria() {
        return m_cfdVolumes;
    }

    /**
     * Always 0, whatever filter criteria are set.
     */
    public int getVolumesFilteredRowCount() {
        // Filtered rows are not supported
        return 0;
    }

    /**
     * Replaces a whole existing row in place; the table never grows here, so row must already
     * exist.
     */
    public void setVolumesRowAt(int row, ItemDescriptor[] id) throws IllegalUserDataException  {
        m_idVolumes[row] = id;
    }
    
    public ItemDescriptor[] getVolumesRowAt(int row) {
        return m_idVolumes[row];
    }

    public int getVolumesRowCount() {
        return m_idVolumes.length;
    }
    
    public int getVolumesRowStatus() {
        return 3;
    }

    public ColumnDescriptor[] getVolumesRowStructure() {
        return m_cdVolumesStructure;
    }
    
    /**
     * @param rows
     * @throws IllegalUserDataException
     */
    public void setVolumesSelection(int[] rows) throws IllegalUserDataException {
        // The caller's array is stored as is, so later changes to it show through
        // getVolumesSelection().
        m_iVolumesSelection = rows;
	}

    public int[] getVolumesSelection() {
        return m_iVolumesSelection;
    }

    public void setVolumesSortCriteria(ColumnSortDescriptor[] csd) {
        m_csdVolumes = csd;          
    }
    
    public ColumnSortDescriptor[] getVolumesSortCriteria() {
        return m_csdVolumes;        
    }
    
    /**
      * @param mapSysRAIDvsSubRAIDs mapping between the RAID codes and their description 
    */    
    public static String buildUIVolumeRAID(Hashtable mapSysRAIDvsSubRAIDs, UIVolume volume) {

        if (mapSysRAIDvsSubRAIDs == null) {
            throw new NullPointerException("Argument [Hashtable map] is null!");
        }
        if (volume == null) {
            throw new NullPointerException("Argument [UIVolume volume] is null!");
        }
        // Descriptions are joined by commas, e.g. levels {5, 10} give "<desc of 5>,<desc of 10>".
        // No levels give "". A code missing from the map is appended as the text "null".
        String raidDescription = "";
        int raid = 0;
        for (int i=0; i < volume.getRaidLevel().length; i++) {
            raid = volume.getRaidLevel()[i];        
            // Keys are looked up as Integer objects, so the map must be keyed by Integer.
            raidDescription += (i == 0? "" : "," )+ (String) mapSysRAIDvsSubRAIDs.get(new Integer(raid));
        }
        return raidDescription;
    }
    
    
    // --------------------------
    // Action methods
    // --------------------------

    /**
     * Returns <code>true</code> if the volume deletion is enabled.
     * 
     * @return <code>true</code> otherwise <code>false</code>
     */
    public boolean canDeleteVolume(){
        String m="canDeleteVolume()";
        DMDefaultLogger.logEntryExit(this, m);
        return m_device.isVolumeDeletionSupported();
    }
    
    /**
     * Deletes the selected volumes.
     * 
     * Basically what it does:<br>
     * <ul>
     *      <li> Verify wether the volume deletion is supported. If not, an exception is thrown.
     *      <li> Verify if there are selected volumes. If no one's selected, an exception is thrown.
     *      <li> Invoke the DmDeleteVolumeCmd command execution.
     *      <li> Retreive the updates panel UTM and invoke it.
     * <ul>
     * 
     * @param listPanel a DmMultiPanel
     * @param msgPanel the message box
     * @param volumesToDelete a List of UIVolume objects
     * @throws ConsoleException
     */
    public void deleteSelectedVolumes(DmMultiPanel listPanel, ConsoleMsgBoxPanel msgPanel, List volumesToDelete) throws ConsoleException{
        final String m="deleteSelectedVolume()";
        DMDefaultLogger.logEntry(this, m);
        
        DmDeleteVolumeCmd delVolCmd = null;     
        try {                              
            // Both checks throw before the command exists, so the finally block then skips the
            // updates panel.
            if(!canDeleteVolume()) {                
                DMDefaultLogger.logDebug(this, m, "Delete volume called for an incorrect device (ESS probably)");
                throw new DMConsoleException("DELETE_VOLUME_NOT_SUPPORTED");
            }
            if ((volumesToDelete == null) ||volumesToDelete.isEmpty()) {
                DMDefaultLogger.logDebug(this, m, "No volume selected to delete it.");
                throw new DMConsoleException("NO_VOLUME_SELECTED");            
            }            
            delVolCmd = new DmDeleteVolumeCmd(listPanel, m_device, volumesToDelete,"VOLUMES_DELETE_UPDATE_TITLE","VOLUMES_DELETE_UPDATE_TEXT");                    
            delVolCmd.execute();   
            
            // Reached only if execute() did not throw.
            refreshOnDelete(listPanel.getUtm());
                 
       } catch(ConsoleException ex) {
            DMDefaultLogger.logDebug(this, m, ex);
            // Rethrown after logging. Other exception types pass through unlogged.
            throw ex;
        } finally {                        
            // The message box is closed on every path, including failures.
            msgPanel.close();            
            // Invoke the delete updates panel
            if (delVolCmd != null) {                
                UserTaskManager utmUpdatesPanel = delVolCmd.getUpdatesPanelUtm();   
                // Only an updates panel that is already invoked is invoked again, to bring it to
                // the front. A failure there is only logged, so it never hides the delete result.
                if ((utmUpdatesPanel != null) && utmUpdatesPanel.isInvoked()) {
                    try {
                        utmUpdatesPanel.invoke();
                    } catch (TaskManagerException tmex) {
                        DMDefaultLogger.logDebug(this, m, tmex);
                        DMDefaultLogger.logDebug(this, m, "[Warning] Unable to set focus on delete updates panel.");
                    }    
                } else {
                    DMDefaultLogger.logDebug(this, m, "[Warning] Delete updates panel UTM is not invoked/null. No focus will be done.");
                }
            }
        }
        // Not reached when an exception leaves the method.
        DMDefaultLogger.logExit(this, m);
      
	}
    // -------------------------
    // Initialization methods 
    // -------------------------
    
    public void load(MdmPkg pkg, Locale locale) {
        m_pkg = pkg;
        m_locale = locale;
    }
    
    public void load() {
        // Do nothing
    }
    
    /**
     * Needs load(MdmPkg, Locale) first and a device from the constructor, since m_pkg, m_locale
     * and m_device are used below. Selection, filter and sort are reset to empty. The columns are
     * built, then the rows.
     */
    public void loadFromStore() throws ConsoleException {
        final String m="loadFromStore(  )";
        DMDefaultLogger.logEntry(this, m);
        
        // Initialize the selections
        m_iVolumesSelection = new int[0];
        
        //Initialize the filter criteria
        m_cfdVolumes = new ColumnFilterDescriptor[0];
        
        // Initialize the sort criteria
        m_csdVolumes = new ColumnSortDescriptor[0];         

        // Initialize the volumes structures
        if (m_device.supportsMultipleVolumeFormats()) {					// get large/small volumes type
            // The width must equal the number of columns filled below and the row width in
            // createListTable. That is 7 with a units column, else 6.
            m_cdVolumesStructure = new ColumnDescriptor[7];
        } else {
            m_cdVolumesStructure = new ColumnDescriptor[6];
        }
        // Item descriptors for the ESS and/or FastT volumes
        // The table from ESS/FastT
        String ess_capacity = m_pkg.getString( m_locale, "VOLUMES_LIST_SIZE_COL_ESS" );
        String fastt_capacity = m_pkg.getString( m_locale, "VOLUMES_LIST_SIZE_COL_FASTT" );
        String volumeID = m_pkg.getString( m_locale, "VOLUMES_LIST_ID_COL" );
        String volumesHostsNo = m_pkg.getString( m_locale, "VOLUMES_LIST_NUMBER_COL" );
        String volumesLunCapacityUnitsCol = m_pkg.getString( m_locale, "VOLUMES_LIST_SIZE_UNITS_COL" );
        String volumesTypeCol = m_pkg.getString( m_locale, "VOLUMES_LIST_TYPE_COL" );
        String storageDeviceCol = m_pkg.getString( m_locale, "VOLUMES_LIST_DEVICE_TYPE_COL" );
        String deviceIDCol = m_pkg.getString( m_locale, "VOLUMES_LIST_DEVICE_ID_COL" );
        
        // Create the mapping between the RAID codes and RAID strings
        m_raidMap = m_device.createRaidMap(m_pkg, m_locale);
        
        // Column descriptor for the volume ID 
        int col = 0;
        // The static counter gives every descriptor a name unique across all beans.
        ColumnDescriptor volumeIDColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), volumeID, true, 0);
        m_cdVolumesStructure[col++] = volumeIDColDesc;
        //set the volume id comparator
        volumeIDColDesc.setSortComparator( m_device.getVolumeIDComparator().getClass().getName());
        
        // Same condition as the array width above, so col ends at exactly 7 or 6.
        if (m_device.supportsMultipleVolumeFormats()) {
	        // Column descriptor for the volume size 
            ColumnDescriptor volumeSizeColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), ess_capacity, true, 1);
            m_cdVolumesStructure[col++] = volumeSizeColDesc;
            // Column descriptor for the volume units(large, small) 
            ColumnDescriptor volumeUnitsColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), volumesLunCapacityUnitsCol, true, 0);
            m_cdVolumesStructure[col++] = volumeUnitsColDesc;
        } else {
        		// Column descriptor for the volume size (units is always GB)
        		ColumnDescriptor volumeSizeGBColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), fastt_capacity, true, 1);
        		m_cdVolumesStructure[col++] = volumeSizeGBColDesc;
        }
        
        // Column descriptor for the volume type 
        ColumnDescriptor volumeTypeColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), volumesTypeCol, true, 0);
        m_cdVolumesStructure[col++] = volumeTypeColDesc;
        
        // device type column
        ColumnDescriptor volumeDeviceTypeColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), storageDeviceCol, true, 0);
        m_cdVolumesStructure[col++] = volumeDeviceTypeColDesc;
        
        // device ID column
        ColumnDescriptor volumeDeviceIDColDesc = new ColumnDescriptor(String.valueOf(m_objCounter++), deviceIDCol, true, 0);
        m_cdVolumesStructure[col++] = volumeDeviceIDColDesc;

        // host count column
        ColumnDescriptor hostCountColumn = new ColumnDescriptor(String.valueOf(m_objCounter++), volumesHostsNo, true, 1);
        m_cdVolumesStructure[col++] = hostCountColumn;
        
        // Runs last because it needs m_raidMap, m_pkg and m_locale from above. buildUIVolumeRAID
        // throws on a null map.
        createListTable(false);
        
        DMDefaultLogger.logExit(this, m);
    }
    
    public void save() {
        // Do nothing
    }
    
    public void saveToStore() throws ConsoleException {
        // The empty method
    }
    
    public void verifyChanges() throws IllegalUserDataException {
        // The empty method
    }
    
    /**
     * With keepCurrentSelection false the selection is cleared, since old row indexes refer to the
     * previous table. With true the old indexes are kept even if the row count changed.
     */
    protected void createListTable(boolean keepCurrentSelection) throws ConsoleException {

        final String m = "createTable( )";
        ConsoleLog.logEntry(DmPkg.LOG_ID, this, m);
        
        ConsoleException cex = null;
        
        // Load the volumes  
        if (m_device==null) {
        		cex = new ConsoleException("VOLUMES_LIST_ERR");
        		cex.setRuntimeMessage("Memebr [UIDiskArray m_device] is not initialized).");
        	 throw cex; 
        }
        
	    ArrayList volumes = m_device.getVolumes(true);
	    // A null list is an error. An empty list gives a table with zero rows.
	    if (volumes==null) {
	    		cex = new ConsoleException("VOLUMES_LIST_ERR");
        		cex.setRuntimeMessage("No volumes for the storage device (getVolumes() returned null).");
        	 throw cex;
	    }

		// Row width must match the column count chosen in loadFromStore.
		if (m_device.supportsMultipleVolumeFormats()) {
           // Multiple volume formats are supported: one more column for the size units
		   m_idVolumes = new ItemDescriptor[volumes.size()][7];
		} else {
		   m_idVolumes = new ItemDescriptor[volumes.size()][6];
		}
	    
	    String volumeRaid = null;
	    UIVolume volume = null;
	    for (int i = 0; i < volumes.size(); i++) {	          	           
	    	    volume = (UIVolume)volumes.get(i);
            // One null entry aborts the whole load.
            if (volume==null) {
                DMDefaultLogger.logDebug(this, m, "Invalid Volume. The volume is null.");
                cex = new ConsoleException("VOLUMES_LIST_ERR");
            		cex.setRuntimeMessage("No volumes for the current index. The volume is [null]");
            		throw cex;
            }
	        // the user viewable name
            volumeRaid = DmVolumesPanelBean.buildUIVolumeRAID(m_raidMap,volume);
	        String volumeName = volume.getValueForUI(m_pkg, m_locale);
                String sizeUnits = volume.getSizeUnits(m_pkg, m_locale);
	    		double size = volume.getSize();
                // The raw size goes into the item name. The formatted value is what the cell
                // shows.
                double formated_size = DMUtilities.formatNumber(size);
                String type = null;
                type = m_device.getDeviceTypeForUI(m_pkg, m_locale);	            
            String deviceID = volume.getStorageDeviceID();   	
            // the number of hosts to which the volume is attached
            int hostAssignments = volume.getHostAssignments();
	       
	       // Volume ID string 
           int col = 0;
           // Names are value.row.counter, e.g. "A.2.57" for volume "A" in row 2 with counter 57.
           // The counter keeps names unique even when values repeat.
           m_idVolumes[i][col] = new StringItemDescriptor( volumeName+"."+i+"."+ (m_objCounter++), volumeName );
           //set the user object in the item descriptor
           m_idVolumes[i][col++].setUserObject(volume);
           
           // Volume size 
           m_idVolumes[i][col++] = new DoubleItemDescriptor( size+"."+i+"."+ (m_objCounter++), formated_size );
           // The units cell exists only in the 7-wide layout, keeping later cells under the
           // columns built in loadFromStore.
           if (m_device.supportsMultipleVolumeFormats()) { 
		   m_idVolumes[i][col++] = new StringItemDescriptor( sizeUnits+"."+i+"."+ (m_objCounter++), sizeUnits );
           }

           // The RAID text fills the column headed VOLUMES_LIST_TYPE_COL, and the device type
           // fills the next one.
           m_idVolumes[i][col++] = new StringItemDescriptor( volumeRaid+"."+i+"."+ (m_objCounter++), volumeRaid);
           
           m_idVolumes[i][col++] = new StringItemDescriptor( type +"."+i+"."+ (m_objCounter++), type );
           
           m_idVolumes[i][col++] = new StringItemDescriptor(deviceID +"."+i+"."+ (m_objCounter++), deviceID);
           
           // The last cell lands at index 6 or 5, the final slot of the row.
           m_idVolumes[i][col++] = new IntegerItemDescriptor( hostAssignments +"."+i+"."+ (m_objCounter++), hostAssignments );
    
       }   
       
       // Reset the selections
	   if (keepCurrentSelection == false) {
    	   //Set selection to an empty  array since it's a new table
    	   setVolumesSelection(new int[0]);
	   }        
       ConsoleLog.logExit(DmPkg.LOG_ID, this, m);
    }
    
   protected void refreshPanelListTable(UserTaskManager utm) {
   	   // Refresh the volumes table
       final String m = "refreshPanelListTable(utm )";
       DMDefaultLogger.logEntry(this, m);
       utm.refreshElement("Volumes");
       DMDefaultLogger.logExit(this, m);
   }
    
   /**
    * Calls the panel and updates the state of the buttons.
   */ 
    protected void updateButtonStatesOnSelection() {
    		// Needs setPanel() first; m_panel is null until then.
    		m_panel.volumesTableSelectionChanged();
   }
   
    // -----------------------------------------
    // Class members
    // -----------------------------------------
    
    /**
     * The reference to the device
     */
    private UIDiskArray m_device = null;    
    
    /**
     * Volumes that were deleted successfully
     */
    private String [] deleteVolumesSuccessArray;
    
    /**
     * The columns descriptors for the table row for the volumes.
     */
    private ColumnDescriptor[] m_cdVolumesStructure;
   
    /**
     * The filter criteria for the table row for the volumes.
     */ 
    private ColumnFilterDescriptor[] m_cfdVolumes;
    
    /**
     * The sort criteria for the table row for the volumes.
     */ 
    private ColumnSortDescriptor[] m_csdVolumes;
    
    /**
     * The selected row for the itemsDescriptors for the volumes.
     */ 
    private int[] m_iVolumesSelection;
    
    /**
     * The itemsDescriptors for the volumes.
     */ 
    private ItemDescriptor[][] m_idVolumes;
    
}
