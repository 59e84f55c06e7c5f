package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Volumes panel Bean.
 * 
 */
public class DmVDisksPanelBean extends DmVolumesListBean {

    /** This panel has 6 columns */
    public static final int VDISKS_TABLE_COLUMNS = 6;
    /** Separator used to build the identifiers of the row items */
    public static final String UI_IDENTIFIER = "#IDENTIFIER#";

    /** Object of the DmVDisksPanel which is using this bean */
    private DmVDisksPanel m_panel;

    /**
     * Managed-object attributes exactly as passed to the constructor.
     */
    private Hashtable m_MOAttributes; 

    /** Current locale */
    private Locale m_locale;

    /** Package containing all necessary messages */
    private MdmPkg m_pkg;

    // ---------------------- Constructors
    // --------------------------------------------------------

    /**
     * Constructor.
     */
    public DmVDisksPanelBean( Hashtable MOAttributes ) {
        // Stored as given; no copy is made here.
        m_MOAttributes = MOAttributes;
    }

    /**
     * Retrieves the object's capabilities.
     */
    public Capabilities getCapabilities() {
        // There are no capabilities for this bean.
        return null;
    }
    
    /**
     * Get MO key. Subclasses can override this method to
     * provide custom SVC key strings.
     */
    public String getMOKey() {
        // String.valueOf turns a null key into the text "null", so this never returns null, even
        // before setSVCKey is called.
        return String.valueOf( m_SVCKey );
    }
    
    /** Remember the panel in order to be able to access the buttons */
    public void setPanel( DmVDisksPanel p ) {
        m_panel = p;
    }
    
    /**
     * Sets the SVC key for this bean.
     * 
     * @param SVCKey
     *            The SVC Key for this bean.
     */
    public void setSVCKey( Object SVCKey ) {
        DMDefaultLogger.logEntryExit( this,"setSVCKey(SVCKey)");
        // The key must be non-null before loadFromStore runs, or the load fails with
        // CANT_LOAD_PANEL_ERROR.
        m_SVCKey = SVCKey;
    }

    /** Returns the underlying UISVC object. */
    public UISVC getUISVCObject() {
        // Null until loadFromStore has passed its key check.
        return m_UISVC;
    }

    /**
     * Return the underlying UIVDisk object at index row
     * 
     * @param row
     *            int
     * @return the UIVDisk of that row
     */
    public UIVDisk getVDiskAt( int row ) {
        String methodName = "getVDiskAt(row )"; 
        DMDefaultLogger.logEntryExit(this, methodName );
        // Relies on column 0 of every row carrying its UIVDisk as user object, as getVDiskRow sets
        // it. The row must be within the built table.
        return (UIVDisk)getVDisksRowAt( row )[ 0 ].getUserObject();
    }
    
    /** Sets the filter criteria. This method is called by UTM. */
    public void setVDisksFilterCriteria( ColumnFilterDescriptor[] cfd ) {
        m_cfdVDisks = cfd;
    }

    /**
     * Returns the filter criteria for the vDisks table. This method is called
     * by UTM.
     */
    public ColumnFilterDescriptor[] getVDisksFilterCriteria() {
        return m_cfdVDisks;
    }

    /**
     * Returns the number of rows in the filtered data set.
     */
    public int getVDisksFilteredRowCount() {
        return 0;
    }

    /**
     * Sets the content of a row. This method is called by UTM.
     * 
     * @param index
     *            The index number of the row to be set (0 based index). If
     *            getIDRowStatus() returns IDRS_COUNT_ONLY this method may not
     *            be called.
     * @param items
     *            The array content of the row.
     */
    public void setVDisksRowAt( int index, ItemDescriptor[] items )
            throws IllegalUserDataException {
        // NOTE: this method will be called only as necessary and
        // only for those rows that need to be applied.
        m_idVDisks[index] = items;
    }

    /**
     * Returns the content of a row. This method is called by UTM.
     * 
     * @param index
     *            The index number of the row to be returned (0 based index). If
     *            getIDRowStatus() returns IDRS_COUNT_ONLY this method should
     *            return null. Else it should return an ItemDescriptor[]
     *            object.
     */
    public ItemDescriptor[] getVDisksRowAt( int index ) {
        // No bounds check: the index must be 0..getVDisksRowCount()-1. Before loadFromStore the
        // array is null and this throws.
        return m_idVDisks[index];
    }

    /**
     * Returns the number of rows. This method is called by UTM.
     */
    public int getVDisksRowCount() {
        // Reports 0 while the table has not been built yet.
        int rowCount = 0;
        if ( m_idVDisks != null ) {
            rowCount = m_idVDisks.length;
        }
        return rowCount;
    }

    /**
     * Specifies the status of the rows. This method is called by UTM.
     */
    public int getVDisksRowStatus() {
        return 3;
    }

    /**
     * Returns the structure of the rows. This method is called by UTM.
     */
    public ColumnDescriptor[] getVDisksRowStructure() {
        return m_cdVDisksStructure;
    }

    /**
     * Set the currently selected vDisks rows. This method is called by UTM.
     * 
     * @param selected
     *            the indexes of the selected items.
     * @exception IllegalUserDataException
     *                If the data entered in the panel UI's components is
     *                invalid.
     */
    public void setVDisksSelection( int[] selected )
            throws IllegalUserDataException {
        // Stored as given. The indexes are not checked against the row count and refer to
        // positions in the sorted table.
        m_iVDisksSelection = selected;
    }

    /**
     * Get the currently selected vDisks rows. This method is called by UTM.
     */
    public int[] getVDisksSelection() {        
        return m_iVDisksSelection;
    }

    /** Sets the VDisks sort criteria */
    public void setVDisksSortCriteria( ColumnSortDescriptor[] csd ) {
        m_csdVDisks = csd;
    }

    /** Returns the VDisks sort criteria */
    public ColumnSortDescriptor[] getVDisksSortCriteria() {
        return m_csdVDisks;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //

	/**
	 * Delete the selected vDisks
	 * 
	 * @param listPanel
	 *            the panel should be updated.
	 * @param msgPanel
	 *            used to close the message panel of doProgress()
	 * @param vdisksToDelete
	 *            the list of objects of vDisks to be deleted.
	 */
	public void deleteSelectedVolumes(DmMultiPanel listPanel,
			ConsoleMsgBoxPanel msgPanel, List vdisksToDelete)
			throws ConsoleException {
		final String methodName = "deleteSelectedVolume()";
		DMDefaultLogger.logEntry(this, methodName);
		DmDeleteVolumeCmd delVolCmd = null;

		try {
			// No volume is selected
			if (vdisksToDelete == null || vdisksToDelete.isEmpty()) {
				// A null or empty list fails before any command is built. delVolCmd then stays
				// null and the finally block only closes the message panel.
				DMDefaultLogger.logDebug(this, methodName,
						"No volume selected to delete it.");
				throw new DMConsoleException("NO_VOLUME_SELECTED");
			}

			// The two keys give the title and text of the updates panel that the command shows.
			delVolCmd = new DmDeleteVolumeCmd(listPanel, m_UISVC,
					vdisksToDelete, "VDISKS_DELETE_UPDATE_TITLE",
					"VDISKS_DELETE_UPDATE_TEXT");

			// Run command.
			delVolCmd.execute();

			// Reached only when execute() returned normally, so a failed delete leaves the list
			// unrefreshed.
			refreshOnDelete(listPanel.getUtm());
		} catch (ConsoleException e) {
			// Rethrown unchanged so the caller sees the failure. The finally block below still
			// closes the message panel.
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		} finally {
			// Clean up.
			msgPanel.close(); // Close the message panel - doProgress()

			// UTM must be invoked after message panel closed.
			if (delVolCmd != null) {
				// The command exists only if construction succeeded. Its updates panel UTM is
				// checked for null before use.
				UserTaskManager utm = delVolCmd.getUpdatesPanelUtm();

				// Focus is set on the updates panel only when its UTM
				// has been invoked.
				if (utm != null && utm.isInvoked()) {
					try {
						// Invoking an already invoked UTM is what moves focus to the updates
						// panel. A failure here is only logged and does not hide the delete
						// result.
						utm.invoke();
					} catch (TaskManagerException exception) {
						DMDefaultLogger.logDebug(this, methodName, exception);
						DMDefaultLogger
								.logDebug(
										this,
										methodName,
										"[Warning] Unable to set focus on delete updates panel.");
					}
				} else {
					DMDefaultLogger
							.logDebug(
									this,
									methodName,
									"[Warning] Delete updates panel UTM is not invoked/null. No focus will be done.");
				}
			}
		}
        
		// Not reached when an exception leaves the method.
		DMDefaultLogger.logExit( this, methodName );
    }
    
    //
    ////////////////////////////////////////////////////////////////////////////

    // ---------------------- Load Save and Verify
    // -------------------------------------

    /**
     * Sets the needed informations for loading the bean.
     * 
     * @param pkg
     *            The package containing the localized messages/data.
     * @param locale
     *            The locale for which to display the data.
     */
    public void load( MdmPkg pkg, Locale locale ) {
        m_pkg = pkg;
        m_locale = locale;
    }

    /**
     * Loads the bean from current model.
     * <p>
     * This method will be called by UTM during set_apply(true) action
     * execution.
     */
    public void load() {
        // Does nothing.
    }

    /**
     * Load data from the management console server.
     */
    public void loadFromStore() throws ConsoleException {
        final String methodName = "loadFromStore()";
        DMDefaultLogger.logEntry( this, methodName );

        // Initialize UIVDisks
        m_idVDisks = new ItemDescriptor[0][0];
        // With the row array above, every table field is reset to an empty, non-null array before
        // the key check. A failed load then hands UTM empty data rather than null or old rows.
        m_cdVDisksStructure = new ColumnDescriptor[0];
        m_iVDisksSelection = new int[0];
        m_cfdVDisks = new ColumnFilterDescriptor[0];
        m_csdVDisks = new ColumnSortDescriptor[0];

        
        // Check if there is a valid SVC key
        if ( m_SVCKey == null ) {
            DMDefaultLogger.logDebug( this, methodName, "The SVC key is null." );            
            // A missing key aborts the load before m_UISVC is created, so m_UISVC keeps its
            // previous value.
            throw new DMConsoleException( "CANT_LOAD_PANEL_ERROR" );
        } else {
            DMDefaultLogger.logDebug( this, methodName, "User information collected." );
        }

        // Create UISVC object.
        m_UISVC = new UISVC(String.valueOf( m_SVCKey ), null, 29 );

        // Create vDisks.
        createListTable(false);
       
        DMDefaultLogger.logExit( this, methodName );
    }

    public void save() {
        // Do nothing
    }

    /** Nothing to save to the management console server. */
    public void saveToStore() throws ConsoleException {
        // Does nothing.
    }

    /**
     * Check the data within the bean. In case of error an exception is thrown.
     * <p>
     * This method is called by the UTM during set_apply(true) action
     * execution.
     */
    public void verifyChanges() throws IllegalUserDataException {
        // Does nothing.
    }

    /**
     * Get the list of vDisk items out of the model.
     * 
     * @param  alUIVDisks
     *            The list of vDisks to be used to create table.
     *            
     * @return the generated table.
     */
    protected ItemDescriptor[][] getVDisksTable(ArrayList alUIVDisks) {
        final String methodName = "getVDiskTable(arrayList)";
        DMDefaultLogger.logEntry( this, methodName );

        // Returned as is for a null or empty list: zero rows.
        ItemDescriptor[][] returnItemDescriptor = new ItemDescriptor[0][0];
        // If there is no vDisk, then an empty two
        // dimensional ItemDescriptor will be returned.
        if ( alUIVDisks == null || alUIVDisks.isEmpty() ) {
            // do nothing.
        } else {
            // Sorts the caller's list in place by UIVDisk natural order, so the elements must be
            // mutually comparable. Row index n is the n-th disk in sorted order, not in the order
            // the list arrived.
            Collections.sort(alUIVDisks);
            //One row for each vDisk
            final int arraySize = alUIVDisks.size();
            // Six columns
            returnItemDescriptor = new ItemDescriptor[arraySize][VDISKS_TABLE_COLUMNS];
            UIVDisk currentVDisk = null;
            for ( int rowIndex = 0; rowIndex < arraySize; rowIndex++ ) {
                currentVDisk = ( UIVDisk ) alUIVDisks.get( rowIndex );
                // getVDiskRow allocates its own six-element row, which replaces the one allocated
                // above.
                returnItemDescriptor[rowIndex] = getVDiskRow( currentVDisk );    
            }
        }
        DMDefaultLogger.logExit( this, methodName );
        return returnItemDescriptor;
    }
    
    /**
     * Create the vDisks list table.
     */
    protected void createListTable( boolean keepCurrentSelection ) throws DMConsoleException {
        // Needs m_UISVC, which loadFromStore creates. Called earlier it throws.
        m_idVDisks = getVDisksTable( m_UISVC );
        if ( !keepCurrentSelection ) {
            // When the selection is kept, the old indexes now point into the rebuilt, re-sorted
            // rows.
            setVDisksSelection( new int[ 0 ] );
        }
    }
    
    /**
     * Utility method for refresh the list of vDisk.
     */
    protected void refreshPanelListTable( UserTaskManager utm ) {
        // The element name matches the VDisks prefix of the table accessors above.
        utm.refreshElement( "VDisks" );
    }
    
    /** Utility method to be called in order to set vDisk related button states */
    protected void updateButtonStatesOnSelection() {
    	// setPanel must have been called first, since m_panel starts out null.
    	m_panel.volumesTableSelectionChanged();
    }

    /**
     * Get one row of volume information
     */
    private ItemDescriptor[] getVDiskRow( UIVDisk vdisk ) {
        final String methodName = "getVDiskRow( UIVDisk vdisk)";
        DMDefaultLogger.logEntry( this, methodName );
        final ItemDescriptor[] returnItemDescriptor = 
            new ItemDescriptor[ VDISKS_TABLE_COLUMNS ];
        // Column 0 is the name. The five pre-increments below write columns 1..5, filling exactly
        // VDISKS_TABLE_COLUMNS. Adding a column means raising that constant.
        int counter = 0;
        String crtKey = vdisk.getKey();
        String crtName = vdisk.getName();
        String crtDeviceId = vdisk.getDeviceID();
        // The IO group ID and name go through String.valueOf below, so a null shows as the text
        // "null". The device ID is passed as is.
        String crtIOGroupID = vdisk.getIOGroupID();
        String crtIOGroupName = vdisk.getIOGroupName();
        long crtBlockSize = vdisk.getBlockSize();
        long crtNoOfBlocks = vdisk.getNumberOfBlocks();
                
        // Every column but the first gets key + separator + column index. For example, key "7"
        // gives "7#IDENTIFIER#2" for the IO group ID column.
        String partialIdentifier = crtKey + DmVDisksPanelBean.UI_IDENTIFIER;
        ItemDescriptor itemDescriptionName = new ItemDescriptor(
                crtKey, crtName );        
        // Column 0 uses the bare key as identifier and carries the UIVDisk that getVDiskAt reads
        // back.
        returnItemDescriptor[counter] = itemDescriptionName;
        returnItemDescriptor[counter].setUserObject( vdisk );
        
        // Device ID
        returnItemDescriptor[++counter] = new ItemDescriptor(                    
                partialIdentifier + String.valueOf( counter ), crtDeviceId );
            
         // Device IOGroupID
        returnItemDescriptor[++counter] = new ItemDescriptor(                    
                partialIdentifier + String.valueOf( counter ), String.valueOf( crtIOGroupID ) );
        
        // Device IOGroupName
        returnItemDescriptor[++counter] = new ItemDescriptor(                    
                partialIdentifier + String.valueOf( counter ), String.valueOf( crtIOGroupName ) );
                
        // Add block size
        returnItemDescriptor[++counter] = new DoubleItemDescriptor(                    
                partialIdentifier + String.valueOf( counter ), crtBlockSize );
        
        // Add number of blocks.
        returnItemDescriptor[++counter] = new DoubleItemDescriptor(                    
                partialIdentifier + String.valueOf( counter ), crtNoOfBlocks );
        
        // Log the exit of the method.
        DMDefaultLogger.logExit( this, methodName );

        return returnItemDescriptor;
    }  

    /**
     * Get the list of vDisks out of the model.
     * 
     * @param uisvc
     *            The UISVC object to be used to create table.
     *            
     * @return the generated table.
     * @throws DMConsoleException 
     */
    private ItemDescriptor[][] getVDisksTable( UISVC uisvc ) throws DMConsoleException { 
    	// The volume list is sorted in place by the overload it is passed to.
    	return getVDisksTable(uisvc.getVolumes());
    }   
    
    /** The Management Console Server key of the cluster */
    private Object m_SVCKey = null;
    
    /** The UISVC object created from the SVC key */
    private UISVC m_UISVC = null;
    
    /** The content of the vDisks table */
    private ColumnDescriptor[] m_cdVDisksStructure;
    private ColumnFilterDescriptor[] m_cfdVDisks;    
    private ColumnSortDescriptor[] m_csdVDisks;    
    private int[] m_iVDisksSelection;
    private ItemDescriptor[][] m_idVDisks;

}
