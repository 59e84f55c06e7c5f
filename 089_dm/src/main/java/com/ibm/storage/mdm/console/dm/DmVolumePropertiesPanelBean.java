package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 
 * Volume properties panel Bean.
 * 
 */
public class DmVolumePropertiesPanelBean extends DmPanelBean {
    
    /**
     * The message takes one argument, the size unit text that loadFromStore fills in.
     */
    private static final String LABEL_KEY_VOLUME_SIZE      = "VOLUME_PROPERTIES_VOLUME_SIZE";
    
    /**
     * Current selected volume
     */
    private UIVolume m_selectedVol;
    
    /**
     * ColumnDescriptor for table 
     */
    protected ColumnDescriptor[] m_cdDefinedHostPortsStructure;

    /**
     * Array containing information about the connecting user.
     */
    protected String[] m_coServerUserInfo;
    
    /**
     * Selected rows for table
     */
    protected int[] m_iDefinedHostPortsSelection;

    /**
     * the rows of the host table
     */
    protected ItemDescriptor[][] m_idDefinedHostPorts;
    
    /** the current locale */
    private Locale m_locale;

    /** package containing messages in all locales. */
    private MdmPkg m_pkg;
  
    /**
     * Volume name
     */
    private String m_name;
       
    /**
     * Volume array information
     */
    private String m_sArray;

    /**
     * Volume storage type 
     */
    private String m_sStorageType;
    
    /**
     * Volume size
     */
    private String m_sVolumeSize;
    
    /**
     * Null until loadFromStore has run.
     */
    private String m_volumeSizeCaption = null;

    // ---------------------- Constructors --------------------------------------------------------

    /**
     * Constructor.
     */
    public DmVolumePropertiesPanelBean( UIVolume selectedVol) {
        // Must be non-null: loadFromStore and getVolumeStorageType dereference it without a check.
        m_selectedVol = selectedVol;
    }

    ///////////////////////////////////////////////////////////////////////////
    //              Array
    ///////////////////////////////////////////////////////////////////////////    
    /**
     * Sets the Array. This method is called by UTM
     * 
     * @param array
     *            the Array.
     */
    public void setArray( String array ) throws IllegalUserDataException {
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "setArray" );
        m_sArray = array;
    }

    /** Returns the Array */
    public String getArray() {
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "getArray" );
        return m_sArray;
    }  

    /**
     * Retrieves the object's capabilities.
     */
    public Capabilities getCapabilities() {
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "getCapabilities" );
        // There are no capabilities for this bean.
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    //              DefinedHostPorts Table
    ///////////////////////////////////////////////////////////////////////////    
    /**
     * Sets the content of a row. This method is called by UTM.
     * 
     * @param index
     *            The index number of the row to be set (0 based index). If
     *            getIDRowStatus() returns IDRS_COUNT_ONLY this method may not
     *            be called.
     * @param idc
     *            The array content of the row.
     */
    public void setDefinedHostPortsRowAt( int index, ItemDescriptor[] idc )
            throws IllegalUserDataException {
        // NOTE: this method will be called only as necessary and
        // only for those rows that need to be applied.
        m_idDefinedHostPorts[index] = idc;
    }

    /**
     * Returns the content of a row. This method is called by UTM.
     * 
     * @param index
     *            The index number of the row to be returned (0 based index).
     *            If getIDRowStatus() returns IDRS_COUNT_ONLY this method should
     *            return null. Else it should return an ItemDescriptor[]
     *            object.
     */
    public ItemDescriptor[] getDefinedHostPortsRowAt( int index ) {
        final String methodName = "getDefinedHostPortsRowAt( int = " + index + " )";
        DMDefaultLogger.logEntryExit( this, methodName );
        // No bounds check, and the array is null before loadFromStore.
        return m_idDefinedHostPorts[index];
    }

    /**
     * Returns the number of rows. This method is called by UTM.
     */
    public int getDefinedHostPortsRowCount() {
        final String methodName = "getDefinedHostPortsRowCount(  )";
        DMDefaultLogger.logEntry( this, methodName );
        
        // Reports 0 while the host port table has not been built.
        int rowCount = 0;
        if ( m_idDefinedHostPorts != null ) {
            rowCount = m_idDefinedHostPorts.length;
        }
        DMDefaultLogger.logDebug( this, methodName, "rowCount=" + rowCount );        
        return rowCount;
    }

    /**
     * Specifies the status of the rows. This method is called by UTM.
     */
    public int getDefinedHostPortsRowStatus() {
        final String methodName = "getDefinedHostPortsRowStatus(  )";
        DMDefaultLogger.logEntryExit( this, methodName );
        return 3;
    }

    /**
     * Returns the structure of the rows. This method is called by UTM.
     */
    public ColumnDescriptor[] getDefinedHostPortsRowStructure() {
        final String methodName = "getDefinedHostPortsRowStructure()";
        DMDefaultLogger.logEntryExit( this, methodName );

        return m_cdDefinedHostPortsStructure;
    }

    /**
     * Set the currently selected rows. This method is called by UTM.
     * 
     * @param selected
     *            the indexes of the selected items.
     * @exception IllegalUserDataException
     *                If the data entered in the panel UI's components is
     *                invalid.
     */
    public void setDefinedHostPortsSelection( int[] selected )
            throws IllegalUserDataException {
        m_iDefinedHostPortsSelection = selected;
    }

    /**
     * Get the currently selected rows. This method is called by UTM.
     */
    public int[] getDefinedHostPortsSelection() {
        final String methodName = "getDefinedHostPortsSelection(  )";
        DMDefaultLogger.logEntry( this, methodName );
        DMDefaultLogger.logDebug( this, methodName ,"m_iDefinedHostPortsSelection="+m_iDefinedHostPortsSelection);
        DMDefaultLogger.logExit( this, methodName );
        return m_iDefinedHostPortsSelection;
    }
    
    public String getName() {
        return m_name;
    }


    ///////////////////////////////////////////////////////////////////////////
    //              StorageType
    ///////////////////////////////////////////////////////////////////////////    
    /**
     * Sets the StorageType. This method is called by UTM
     * 
     * @param type
     *  the StorageType of volume
     */
    public void setStorageType( String type ) throws IllegalUserDataException {
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "setStorageType(String)" );
        ConsoleLog.logDebug( DmPkg.LOG_ID, this, "setStorageType",
                "new type: " + type );
        m_sStorageType = type;
    }

    /** Returns the StorageType */
    public String getStorageType() {
        return m_sStorageType;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //              Volume Size
    ///////////////////////////////////////////////////////////////////////////    
    /**
     * Sets the Volume Size. This method is called by UTM
     * 
     * @param size
     *  the size of volume       
     */
    public void setVolumeSize( String size ) throws IllegalUserDataException {
        final String methodName = "setVolumeSize(String)";
        DMDefaultLogger.logEntry( this, methodName );
        m_sVolumeSize = size;
        DMDefaultLogger.logExit( this, methodName );
    }

    /** Returns the Volume size */
    public String getVolumeSize() {
        final String methodName = "getVolumeSize()";
        DMDefaultLogger.logEntryExit( this, methodName );      
        return m_sVolumeSize;
    }
    
	/**
	 * Returns the type of the selected volume.
	 * 
	 * @return a string representing the volume type.
	 */
	public String getVolumeStorageType() throws ConsoleException {
		// Requires the volume's device to be a UIDiskArray, or the cast throws ClassCastException.
		// m_pkg and m_locale must already be set through load(pkg, locale).
		Hashtable raidMap = ((UIDiskArray) m_selectedVol.getDevice())
				.createRaidMap(m_pkg, m_locale);

		final String raidLevel = DmVolumesPanelBean.buildUIVolumeRAID(raidMap,
				m_selectedVol);

		// A null RAID level becomes a ConsoleException whose argument reads "Invalid RAID level
		// [null]".
		if (raidLevel == null) {
			final String argArray[] = { "Invalid RAID level [" + raidLevel
					+ "]" };
			throw new ConsoleException("RUNTIME_EXCEPTION",
					argArray);
		}

		return raidLevel;
	}

    // ---------------------- Load Save and Verify ------------------------------------------------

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
     * Loads the bean from current model. <p> This method will be called by UTM
     * during set_apply(true) action execution.
     */
    public void load() {
        // Does nothing.
    }

    /** Load data from the management console server. */
    public void loadFromStore() throws ConsoleException {
        final String methodName = "loadFromStore()";
        DMDefaultLogger.logEntry( this, methodName );

        // Initialize the defined host ports table        
        m_idDefinedHostPorts = new ItemDescriptor[0][0];
        // The table is reset to empty, non-null arrays before the volume is read, so a later
        // exception leaves no rows from an earlier load.
        m_cdDefinedHostPortsStructure = new ColumnDescriptor[0];
        m_iDefinedHostPortsSelection = new int[0];

        // Volume Size
        double size = m_selectedVol.getSize();
        // set the control display to the value
        NumberFormat nf = NumberFormat.getInstance( m_locale );
        // Raised from NumberFormat's default of three fraction digits so that whatever digits
        // DMUtilities.formatNumber keeps are shown. For example, 1.23456 shows as "1.23456", not
        // "1.235".
        nf.setMaximumFractionDigits( 12 );

        // The separators follow m_locale. For example, 1234.5 shows as "1,234.5" in US English and
        // "1.234,5" in German.
        m_sVolumeSize = nf.format( DMUtilities.formatNumber( size ) );

        // The unit is fetched with the same package and locale, so the caption matches the
        // formatted number.
        String unitSize = m_selectedVol.getSizeUnits( m_pkg, m_locale );

        // initialize the volumeSizeCaption.
        m_volumeSizeCaption = m_pkg.getString(
                m_locale, LABEL_KEY_VOLUME_SIZE, new String[] { unitSize } );

        // Name
        m_name = m_selectedVol.getValueForUI( m_pkg, m_locale );
        
        // Volume type
        setStorageType( getVolumeStorageType() );
        
        // By this point size, caption, name and storage type are already set. A failure below
        // still leaves them changed. Only a null table aborts; an empty one is converted like any
        // other.
        Hashtable assignedWWPNs = m_selectedVol.getAssignedHostPorts();
        
        // Throw an exception, if no assigned host ports were found
        if ( assignedWWPNs == null ) {        
            throw new ConsoleException( "CANT_LOAD_PANEL_ERROR" );
        }

        if (assignedWWPNs != null) {
            // The false argument is passed through unchanged; its meaning is defined by
            // DMUtilities.
            m_idDefinedHostPorts = DMUtilities.portWWPsToItemDescriptor(assignedWWPNs, false, m_pkg, m_locale);
        }
        
        //The array name
        m_sArray =  m_selectedVol.getUIVolumeSpace( m_pkg, m_locale ); 
        // A null space name aborts the load after the host port table has already been filled.
        if(m_sArray == null ){
            throw new ConsoleException( "CANT_LOAD_PANEL_ERROR" );
        } 
        DMDefaultLogger.logExit( this, methodName );
    }

    /**
     * Does nothing.
     */
    public void save() {        
    }
    
    /** Nothing to save to the mdm Console server; only logs the call. */
    public void saveToStore() throws ConsoleException {
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "saveToStore" );
    }

    /**
     * Check the data within the bean; nothing to check here.
     * <p>
     * This method is called by the UTM during set_apply(true) action execution.
     */
    public void verifyChanges() throws IllegalUserDataException {
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "verifyChanges" );
    }    
    
    /**
     * Null until loadFromStore has built the caption.
     */
    protected String getVolumeSizeCaption() {
        return m_volumeSizeCaption;
    }      
}
