package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Wizard bean for creating volumes on an MDisk of the UISVC set through setUISVC. Most operations
 * need a UISVC with a non-null key, and initAll throws otherwise.
 */
public class DmCreateVolumesMDiskPanelBean extends DmCreateVolumeBean
{
    //
    // Name of the table element to be refreshed.
    public static String UPDATE_TABLE = "UpdatesTable";

    /**
     * Message key for empty device list
     */
    private static final String DEVICE_LIST_EMPTY_VALUE = "DEVICE_LIST_EMPTY_VALUE";

    
    
    /**
     * Cached arrays in fabric
     */
    private ArrayList m_allDiskArraysInFabric = null;
    
    /**
     * TSANMStatus at the update of the available arrays in the fabric.
     * Is initialized in the {@link #getUpdatedAvailableArraysInFabric()}
     */
    private DmIsTSANMInstalledResult m_tsanmStatusAtUpdateArraysInFabric = null;
    

    /**
     * Attributes of the MO to be created.
     */
    private Hashtable m_MOAttributes;
    /**
     * Label to be displayed in the field drop-down list to invite the user to select a device.
     */
    private String m_deviceEmptyValue = "<Select a device>";

    /**
     * String object value displayed in the drop-down list component for the requested device field.
     */

    private String m_sDevice;
    /**
     * The selected UISVC's name.
     */
    private String m_svcName = null;

    /**
     * The association UIDM with a fabric to get back information about available arrays.
     */
    private UIDMFabric m_UIDMFabric = null;

    /***
     * Corresponding UISVC associated with the wizard.
     */
    private UISVC m_UISVC = null;

    /** Defined SVC ports. */
    private ValueDescriptor m_vdDefinedSVCPorts[];

    /** Selected SVC ports. */
    private ValueDescriptor m_vdDefinedSVCPortsSelection[];

    /**
     * Array of device names.
     */
    private ValueDescriptor[] m_vdDevice;

    /**
     * Set to true once the initAll() has been done.
     */
    private boolean m_initDone = false;

    /***
     *   Constructor
     * @param moAttributes attributes of the MO to be created.
     */
    public DmCreateVolumesMDiskPanelBean(Hashtable moAttributes)
    {
            m_MOAttributes = moAttributes;
    }

    
      
    /***
     * setDefinedSVCPortsList
     * @param items defined SVC ports.
     * @throws IllegalUserDataException no definition is required.
     */
    public void setDefinedSVCPortsList(ValueDescriptor items[])
            throws IllegalUserDataException
    {
        DMDefaultLogger.logEntryExit(this, "setDefinedSVCPortsList(items)");
        m_vdDefinedSVCPorts = items;
    }

    /***
     * getDefinedSVCPortsList
     * @return defined SVC ports. ValueDescriptor[].
     */
    public ValueDescriptor[] getDefinedSVCPortsList()
    {
        DMDefaultLogger.logEntryExit(this, "getDefinedSVCPortsList()");
        return m_vdDefinedSVCPorts;
    }

    /***
     * setDefinedSVCPortsSelection
     * @param selected SVC ports.
     * @throws IllegalUserDataException no criteria.
     */
    public void setDefinedSVCPortsSelection(ValueDescriptor selected[])
            throws IllegalUserDataException
    {
        DMDefaultLogger.logEntryExit(this, "setDefinedSVCPortsSelection(selected)");
        m_vdDefinedSVCPortsSelection= selected;
    }

    /***
     * getDefinedSVCPortsSelection
     * @return the selected SVC ports. ValueDS[].
     */
    public ValueDescriptor[] getDefinedSVCPortsSelection()
    {
        DMDefaultLogger.logEntryExit(this, "getDefinedSVCPortsSelection()");
        return m_vdDefinedSVCPortsSelection;
    }


   /**
    * setDevice
    * @param s device chosen. String.
    */
    public  void setDevice(String s) throws IllegalUserDataException
    {
        DMDefaultLogger.logEntryExit(this, "setDevice(s)");
        m_sDevice = s;
    }

    /**
     * getDevice
     */
    public  String getDevice()
    {
        DMDefaultLogger.logEntryExit(this, "getDevice()");
        return m_sDevice;
    }
    
    
    /**
    * getDeviceList
    */
    public  ValueDescriptor[] getDeviceList()
    {
        DMDefaultLogger.logEntryExit(this, "getDeviceList()");
        return m_vdDevice;
    }

    /**
     * Sets the empty value for the arrays available and also for the storage types if the boolean has been specified.
     *
     * @param bothComboBoxes boolean specifying if the available arrays and storage types need to be set to empty, or
     *                       only available arrays
     */
    public void setEmptyValueForRelatedCombobox(boolean bothComboBoxes)
    {
        // The lists are reset to empty arrays rather than null. The storage type is left alone
        // unless bothComboBoxes is true, while the available arrays are always cleared.
        String methodName = "setEmptyValueForRelatedCombobox()";
        DMDefaultLogger.logEntry(this, methodName);

        if (bothComboBoxes)
        {
            setStorageType(""); //reset the storage type
            setStorageTypeList(new ValueDescriptor[0]);
        }
        //reset the available arrays
        setAvailableArrays("");
        setAvailableArraysList(new ValueDescriptor[0]);
        DMDefaultLogger.logExit(this, methodName);
    }

    /***
     * getMOKey
     * Return the key of an associated UISVC tied to the wizard task.
     */
    public String getMOKey()
    {
         // Throws NullPointerException if setUISVC has not been called with a non-null UISVC.
         return m_UISVC.getKey();
    }

    /***
     * setSvcName
     * @param svcName the UISVC's name.
     */
    public void setSvcName(String svcName)
    {
         m_svcName = svcName;
    }
    
    	
	/**
	 * Checks that the status of TSANM at the update of the available disk
	 * arrays registered in the fabric is working.
	 * 
	 * @return a boolean that tells if TSANM is installed and working at the
	 *         update of the available disk arrays
	 */
	public boolean isTSANMInstalledAndWorking()
	{
		String methodName = "isTSANMInstalledAndWorking()";
		DMDefaultLogger.logEntry(this, methodName);

		boolean tsanmStatus = false;

		// Precondition: getUpdatedAvailableArraysInFabric must have passed its fetch block first.
		// Until then the status is null and this method throws instead of returning false.
		if (getTSANMStatusAtUpdateArraysInFabric() == null)
		{
			throw new IllegalArgumentException("The m_tsanmStatusAtUpdateArraysInFabric is not initialized");
		}
		
		tsanmStatus = m_tsanmStatusAtUpdateArraysInFabric.isTSANMInstalledAndWorking();
		
		DMDefaultLogger.logDebug(this, methodName, "TSANM status at update available arrays:" + tsanmStatus);
		DMDefaultLogger.logExit(this, methodName);	
		
		return tsanmStatus;
	}

	/**
	 * Returns the status of TSANM at the update of the available disk arrays
	 * registered in the fabric.
	 * 
	 * Note that this method can return null if the available disk arrays have
	 * not yet been fetched
	 * 
	 * @return returns the status of the call to TSANM at the update of the
	 *         available disk arrays
	 */
	public DmIsTSANMInstalledResult getTSANMStatusAtUpdateArraysInFabric()
	{
		String methodName = "getTSANMStatusAtUpdateArraysInFabric()";
		DMDefaultLogger.logEntryExit(this, methodName);

		return m_tsanmStatusAtUpdateArraysInFabric;
	}

    /***
     * getTitleCompletion
     * @return the suffix for the Wizard title. String.
     */
    public String getTitleCompletion()
    {
        String methodName = "getTitleCompletion()";
        DMDefaultLogger.logEntry(this, methodName);

        String titleCompletion = "";

        // The empty initial value is always overwritten, so this returns null when setSvcName was
        // never called.
        titleCompletion = m_svcName;

        DMDefaultLogger.logDebug(
        this, 
        methodName, 
        "Completion for Create MDisk title=[" + 
            titleCompletion + 
            "]");
        DMDefaultLogger.logExit(this, methodName);

        return titleCompletion;
    }

    /**
     * setUISVC
     */
    public void setUISVC(UISVC uiSVC)
    {
        DMDefaultLogger.logEntryExit(this, "setUISVC(uiSVC)");
        m_UISVC = uiSVC;
    }

    /**
     * getUISVC
     */
    public UISVC getUISVC()
    {
        DMDefaultLogger.logEntryExit(this, "getUISVC()");
        return m_UISVC;
    }

    /**
     * Retrieves all the device summary objects registered in the fabric of the UISVC.
     * This function calls {@link UIDMFabric#getAllDiskArraysInFabric(String)}.
     * The return value is cached and returned on later calls of this method.
     * During the call of this function, the status of TSANM is collected and stored to
     * remember the state of TSANM at the time these arrays were updated.
     * @return the list of hardware devices in the fabric, or <code>null</code>
     * if TSANM is not configured.
     */
    public ArrayList getUpdatedAvailableArraysInFabric()
    throws ConsoleException
    {
        String methodName = "getUpdatedAvailableArraysInFabric(svcKey)";
        DMDefaultLogger.logEntry(this, methodName);

        // initAll runs on every call and replaces m_UIDMFabric each time. It throws when no UISVC
        // with a key is set, so the m_UISVC test below always holds once reached.
        initAll();

        // Check if there are some disk arrays in fabric
        if (m_allDiskArraysInFabric == null 
          && m_UISVC != null)
        {
        	// Only a non-null list is cached and never fetched again. When TSANM is not configured
        	// the list stays null, so the next call checks TSANM again and replaces the stored
        	// status.
        	boolean isTSANMConfigured = false;
        	isTSANMConfigured = DMUtilities.isTSANMConfigured();
        	DmIsTSANMInstalledResult result = new DmIsTSANMInstalledResult(isTSANMConfigured);
        	
        	if (isTSANMConfigured)
        	{
        		m_allDiskArraysInFabric 
		            = m_UIDMFabric.getAllDiskArraysInFabric(m_UISVC.getKey());
        		// The TSANM call result is read right after the fetch, so the stored status
        		// describes that fetch.
        		result.setTSANMCallResult(m_UIDMFabric.getTSANMExceptionResult());
        	}
        	// The status is stored even when TSANM is not configured. From here on
        	// isTSANMInstalledAndWorking no longer throws.
        	m_tsanmStatusAtUpdateArraysInFabric = result;	
        }

        DMDefaultLogger.logDebug(
        this, 
        methodName,
            "Get all disk arrays in Fabric returned=[" + m_allDiskArraysInFabric+ "]");

        DMDefaultLogger.logExit(this, methodName);
        return m_allDiskArraysInFabric;
    }

    /**
     * Attempt to refresh the table containing the data for the pool of storage managed
     * for that SVC.
     *
     * @param updateUtm the task manager of the panel in which the table is defined
     */
    public void attemptTableRefresh(MdmUserTaskManager updateUtm)
    {
        // Does nothing unless the task manager has been invoked. updateUtm must not be null.
        if (updateUtm.isInvoked())
        {
            updateUtm.refreshElement(UPDATE_TABLE);
        }
    }

    
    /***
     * loadFromStore
     *
     * @throws       ConsoleException if any error during wizard call
     */
    public void loadFromStore() throws ConsoleException
    {
        String methodName = "loadFromStore()";
        DMDefaultLogger.logEntry(this, methodName);

        // Reset Device field
        m_sDevice = "";
        // The label must be resolved before populateDevice, which passes it to the conversion as
        // the placeholder entry of the device list.
        m_deviceEmptyValue = m_pkg.getString(m_locale, DEVICE_LIST_EMPTY_VALUE);
        // If populateDevice throws below, the device list keeps only this placeholder entry and
        // the port lists stay empty.
        m_vdDevice = new ValueDescriptor[]{DMUtilities.getEmptyValueDescriptor(m_deviceEmptyValue)};

        //reset storage type field
        setEmptyValueForRelatedCombobox(true);

        // Reset the quantity of volume to 1
        setVolumeQuantity(1.0);
        setRequestedVolumeSize("1");
        
        // Clear the SVC ports selection.
        m_vdDefinedSVCPortsSelection = new ValueDescriptor[0];

        //Initialize SVC Ports with empty list
        m_vdDefinedSVCPorts = new ValueDescriptor[0];

        // Skipped after the first successful initAll. A failed initAll leaves m_initDone false, so
        // the next load tries again.
        if (!m_initDone){ 
             initAll(); 
        }
        
        //Populate Device field
        if (getTSANMStatusAtUpdateArraysInFabric() == null) {
            getUpdatedAvailableArraysInFabric();
        }
        populateDevice();
        
         //Populate Defined SVC Ports
        populateSVCPorts();
        
        // Set the size to GB
        this.setVolumeSizeType("GB");

        DMDefaultLogger.logExit(this, methodName);
    }
    
    /**
	 * Retrieves the volume spaces of the selected device for the given RAID level
	 * @param selectedRAIDIndex The RAID level passed to the device
	 */
    public ArrayList retrieveVolumeSpaces(int selectedRAIDIndex)
    {
    	try
        {
    		// Any failure gives null instead of an exception, so callers must check for null.
    		return getUIDevice().getUIVolumeSpaces(selectedRAIDIndex);
        }
        catch (Exception e)
        {        	
           e.printStackTrace();        	
           return null;   	        	
        }
    }

    
    /**
     * Updates the bean data on the selection of a device
     */
    public void updateBeanDataOnDeviceSelection() throws ConsoleException
    {
    	// The device is refreshed before the RAID levels and arrays are loaded, so both are loaded
    	// after that refresh.
    	String methodName = "updateBeanDataOnDeviceSelection(UIDiskArray)";
    	DMDefaultLogger.logEntry(this, methodName);
        //Update the UIBackendDevice device parameters
        UIDiskArray device = getUIDevice();
        //update the bean state of the device        
        device.update(4);
        //Load the raid levels       
        loadRAIDLevels();
        //Load the arrays
        loadArrays();
        
		DMDefaultLogger.logExit(this, methodName);
    }

    /***
     *   Initialize the Bean involved objects and attributes
     * @throws ConsoleException
     *
     */
    private void initAll()
    throws ConsoleException
    {
    String methodName = "initAll()";
    DMDefaultLogger.logEntry(this, methodName);

    // The credentials are read before the UISVC check, so they are fetched even when the method
    // then throws.
    String userInformation[] = DMUtilities.getUnsecureSOAPUserInfo();
    String username = userInformation[0];
    String password = userInformation[1];

        if ((m_UISVC == null) || (m_UISVC.getKey()==null))
        {
            DMDefaultLogger.logDebug(this, methodName, "No UISVC set.");
            throw new DMConsoleException("COMMON_INTERNAL_ERROR");
        } 
        else 
        {
        	//Update the UISVC before creating the UIDMFabric
        	m_UISVC.update(2);

            URL coserverURL =
            DMUtilities.getSecureCoserverURL();

            m_UIDMFabric = 
            	new UIDMFabric(coserverURL, username, password);

            // Set only once the fabric has been built; a throw above leaves it false.
            m_initDone = true;
            DMDefaultLogger.logExit(this, methodName);
            return;
        }
    }

    
    /**
     * This method gets the candidate arrays, then converts it to a ValueDescriptor array
     * and validates the result to throw the adequate exception if it is empty.
     *
     * @throws       DMConsoleException if no device is found.
     */
    private void populateDevice()
    throws DMConsoleException
    {
    // Requires getUpdatedAvailableArraysInFabric to have run first. This method only reads the
    // cached list, and isTSANMInstalledAndWorking throws while the TSANM status is unset.
    String methodName = "populateDevice()";
    DMDefaultLogger.logEntry(this, methodName);
        
         
    ArrayList allDevices = null;
    
    String svcKey = m_UISVC.getKey();

	allDevices = m_allDiskArraysInFabric;
    
    DMDefaultLogger.logDebug(
    this,
    methodName,
    "All Disk Arrays in Fabric with the SVC[ " 
        + svcKey 
        + "] are [" 
        + allDevices 
        + "]");

    /*
     * Besides using the fabric view, this method must use also
     * information from the discovered MDisk if TSANM is not running.
     */
    if (allDevices == null && !isTSANMInstalledAndWorking())
    {
    	         
        // The UISVC's own associations are used only when the fabric gave no list and TSANM is not
        // working. An empty but non-null fabric list skips this fallback and goes straight to the
        // error.
        allDevices = m_UISVC.getAllDiskArraysAssociated(1);
    }    
    if (allDevices == null || allDevices.isEmpty())
    { 
    	//Report a missing device, or a TSANM problem if TSANM is working
        if (!isTSANMInstalledAndWorking() )
        {
            // Only the missing-device message takes the SVC key as an argument.
            String[] args = { m_UISVC.getKey() };
            throw new DMConsoleException(
            "MDISK_CREATE_VOLUME_NO_DEVICE_ERR",
            args);	
        }
        else
        {
        	throw new DMConsoleException(
                "MDISK_CREATE_VOLUME_NO_TSANM_DISCOVERED_DEVICE_ERR");
            
        }
    } 
      
    // m_deviceEmptyValue, set in loadFromStore, becomes the placeholder entry of the combo box.
    m_vdDevice =  DMUtilities.convertToValueDescriptor(allDevices, true, true, m_deviceEmptyValue, m_pkg, m_locale);
    DMDefaultLogger.logDebug(this, methodName, "Device combobox field contains the following data : " + DMUtilities.valueDescriptorArrayToString(m_vdDevice));
    DMDefaultLogger.logExit(this, methodName);
    }

    
    /**
     * Extract all Defined SVC ports 
     * @throws DMConsoleException Error during convertion
     */
    private void populateSVCPorts()
       throws DMConsoleException
    {
        String methodName = "populateSVCPorts()";
        DMDefaultLogger.logEntry(this, methodName);
        
           
        m_vdDefinedSVCPorts = DMUtilities.convertToValueDescriptor(m_UISVC.getPorts(), true, false, null, m_pkg, m_locale);
        
        if (m_vdDefinedSVCPorts == null)
        {
           // A null conversion result becomes an empty array, so getDefinedSVCPortsList does not
           // return null after this.
           m_vdDefinedSVCPorts = new ValueDescriptor[0];	
        }
        
        DMDefaultLogger.logExit(this, methodName);
    }
 
}
