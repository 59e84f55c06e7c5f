package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

public abstract class UIDiskArray extends UIDevice {
    public static final int RAID_0 = 1;

    public static final int RAID_1 = 2;

    public static final int RAID_3_OR_4 = 3;

    public static final int RAID_5 = 4;

    /**
     * Level value 5 has no constant here; RAID_10 is 6.
     */
    public static final int RAID_10 = 6;
    
    public static final String RAID_0_NAME = "raid0";

    public static final String RAID_1_NAME = "raid1";
    
    /**
     * The single name "raid3" stands for both RAID 3 and RAID 4.
     */
    public static final String RAID_3_OR_4_NAME = "raid3";
    
    public static final String RAID_5_NAME = "raid5";
    
    public static final String RAID_10_NAME = "raid10"; 

    
    public static final int INFO_FLAG_VOLUMESPACES = 4;
    
    /**
     * 31 sets bits 1, 2, 4, 8 and 16, which update tests as attributes, ports, volumespaces,
     * volumes and host ports; bit 32 (mappings) is outside it.
     */
    public static final int INFO_FLAG_ALL = 31;

    protected String m_VPD;

    /**
     * The key of the associated SVC virtualizer.
     * If this field is null, then this device is not discovered by SVC.
     */
    protected String m_associatedSVCKey = null;

    protected String m_computerSystemElementName;

    protected String m_name = null;
    
    /**
     * This flag indicates if the diskarray was discovered by Tivoli Storage Area Network Manager.
     * If it is false and no SVC key is associated, a star symbol * is added to the UI value.
     */
    protected boolean m_TSANMDiscovered = false;

    protected UIDiskArray(URL coServerSoapURL, String key, String username, String password, Hashtable attributes)
            throws DMConsoleException {
        super(key, coServerSoapURL, username, password, attributes);
        String methodName = "UIDiskArray(URL, String, String, String, Hashtable  )";
        DMDefaultLogger.logEntry(this, methodName);
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Returns true if the device is a DiskArray, false otherwise.
     */
    public static boolean isDiskArray(Hashtable moAttributes) throws DMConsoleException {
        String methodName = "isDiskArray( Hashtable )";
        DMDefaultLogger.logEntry(UIDiskArray.class, methodName);
        if (moAttributes == null) {
            throw new NullPointerException("Argument [Hashtable moAttributes] is null!");
        }
        String deviceType = UIDevice.getDeviceType(moAttributes);
        // Exact, case-sensitive matches only. A null type gives false rather than an exception,
        // while null attributes throw.
        boolean result =( deviceType!=null &&
        					( deviceType.equals("ESS") || 
        					  deviceType.equals("DS6000") ||
        					  deviceType.equals("DS8000") ||
        					  deviceType.equals("FAStT") 
        					)
        				); 
        DMDefaultLogger.logExit(UIDiskArray.class, methodName);
        return result;
    }

    /**
     * Factory method.
     */
    public static UIDiskArray getInstance(Hashtable properties, String key, int flags) throws ConsoleException {
        String methodName = "getInstance(Hashtable,key,int)";
        DMDefaultLogger.logEntry(UIDiskArray.class, methodName);
        String[] userInformation = null;
        userInformation = DMUtilities.getUnsecureSOAPUserInfo();
        // Index 0 is taken as the user name and index 1 as the password.
        String username = userInformation[0];
        String password = userInformation[1];
        DMDefaultLogger.logDebug(UIDiskArray.class, methodName, "User information collected.");
        // The device is created with the URL from getSecureCoserverURL together with the user data
        // above.
        URL coserverURL = DMUtilities.getSecureCoserverURL();
        UIDiskArray device = getInstance(properties, coserverURL, key, username, password, flags);
        DMDefaultLogger.logExit(UIDiskArray.class, methodName);
        return device;
    }

    /**
     * Factory method.
     */
    public static UIDiskArray getInstance(Hashtable attributes, URL coServerSoapURL, String key, String username,
            String password, int flags) throws DMConsoleException {
        String methodName = "getInstance(Hashtable,URL,String,String,String,int)";
        DMDefaultLogger.logEntry(UIDiskArray.class, methodName);
        UIDiskArray diskArray = null;

        String deviceType = UIDevice.getDeviceType(attributes);

        // A null device type fails here with a NullPointerException, whereas isDiskArray returns
        // false for it. The types accepted must match those listed in isDiskArray.
        if (deviceType.equals("ESS")) {
            diskArray = new UIESS(coServerSoapURL, key, username, password, flags, attributes);
        } else if (deviceType.equals("FAStT")) {
            diskArray = new UISSI(coServerSoapURL, key, username, password, flags, attributes);
        } else if (deviceType.equals("DS6000") || deviceType.equals("DS8000") ) {
            diskArray = new UISqS(coServerSoapURL, key, username, password, flags, attributes,deviceType);
        }

        // This covers any type not matched above, so the method does not hand back a null device.
        if (diskArray == null) {
            UIObject.throwRuntimeException(UIDiskArray.class,
                    "Unable to find a suitable device type to instantiate!");
        }
        DMDefaultLogger.logExit(UIDiskArray.class, methodName);
        return diskArray;
    }

    /** 
     * returns the device type used for UI 
     */
    public abstract String getDeviceTypeForUI(MdmPkg mdmPackage, Locale locale);

    /** 
     * returns a list of supported storage setting options (such as RAID 5 in ESS)  
     */
    public abstract int[] getStorageSettingOptions();
    
    /** 
     * returns a list of string names for supported storage setting options (such as RAID 5 in ESS)  
     */
    public abstract String[] getStorageSettingOptionsStrings();
    
    /**
     * Return true, if this type of devices supports multiple volume formats.
     * Otherwise returns false, i.e. only one possible format is supported.
     */
    public abstract boolean supportsMultipleVolumeFormats();
    
    /**
     * Set the key of the virtualizer associated with the diskArray.
     * @param svcKey The key of the SVC to be set. If null is passed in, the device is NOT dicovered by SVC!
     */
    public void setAssociatedSVCKey(String svcKey) {
        String methodName = "setAssociatedSVCKey(svcKey)";
        DMDefaultLogger.logEntry(this, methodName);
        // Null marks the device as not discovered by SVC, which together with m_TSANMDiscovered
        // decides whether getValueForUI appends " *".
        m_associatedSVCKey = svcKey;
        DMDefaultLogger.logExit(this, methodName);
    }
    
    public String getIdentifierForUI(){
        return getKey();
    }
    
    /**
     * Sets the m_TSANMDiscovered flag.
     * @param tsanmDiscovered
     */
    public void setTSANMDiscovered(boolean tsanmDiscovered){
        m_TSANMDiscovered = tsanmDiscovered;
    }
        
    /** 
     * Returns the (UI)VolumeSpaces of the device with a given RAID level  
     * if called before update(INFO_FLAG_VOLUMESPACES), then an empty list is returned!
     */
    public ArrayList getUIVolumeSpaces(int raidLevel) {
        String methodName = "getUIVolumeSpaces( int )";
        DMDefaultLogger.logEntry(this, methodName);
        
        // A new list is always returned, never null. It is empty when the device has no pools, for
        // example before update(INFO_FLAG_VOLUMESPACES).
        ArrayList vsForRaid = new ArrayList();
        ArrayList allVS = getStoragePools();
        
        if( allVS==null || allVS.isEmpty() ) {
            DMDefaultLogger.logDebug(this, methodName, 
                    	new StringBuffer().append("There are no volumespaces in the device with key=[")
                    	.append(getKey()).append(".").toString());            
        } else {
        	int vsNumber = allVS.size();
        	UIArray currentVS = null;
            for (int i = 0; i < vsNumber; i++) {
                // Every stored pool is expected to be a UIArray; anything else fails at this cast.
                currentVS = (UIArray) allVS.get(i);
                if( currentVS.hasRaidLevel(raidLevel) ) {
                    vsForRaid.add(currentVS);
                }                
            }
            DMDefaultLogger.logDebug(this, methodName, 
                    new StringBuffer().append("There are [").
                    append(vsForRaid.size()).
                    append("] volumespaces with RAID level=[").append(raidLevel).
                    append("] for the device with key=[").
                    append(getKey()).
                    append("]").toString());
        }
        
        DMDefaultLogger.logExit(this, methodName);
        return vsForRaid;
    }

    /**
     * Returns the VPD of the device.
     * 
     * @return the VPD of the device
     */
    public String getVPD() {
        return m_VPD;
    }
    
    /**
     * Appends a star symbol * if the device is NOT discovered by TSANM AND NOT discovered by SVC!
     */
    public String getValueForUI(MdmPkg mdmPackage, Locale locale) throws DMConsoleException {
    	// A missing element name was stored as "", so the text then starts with a space. A VPD
    	// that was never set appends "null". For element name E and VPD V, the result is "E V", or
    	// "E V *" when neither TSANM nor an SVC key marks the device.
    	String name = new StringBuffer().append(m_computerSystemElementName).append(" ").append(m_VPD).toString();
        return (!m_TSANMDiscovered && m_associatedSVCKey==null)?
                new StringBuffer(name).append(" *").toString() : name;
    }
    
    public boolean isVolumespacesInfoAvailable() {
       return isStoragePoolsInfoAvailable();
    }
    
    /**
     * Creates and returns a Hashtable which maps numerical RAID levels to
     * user language-related strings.
     * 
     * This map will contain only the valid keys for the type of the disk array. 
     */
    public Hashtable createRaidMap(MdmPkg pkg, Locale locale){
        if( pkg==null ) {
            throw new NullPointerException("Aargument [MdmPkg pkg] is null!");
        }        
        if( locale==null ) {
            throw new NullPointerException("Aargument [Locale locale] is null!");
        }
        Hashtable raidMap = new Hashtable();
        int[] raidInts = getStorageSettingOptions();
        String[] raidNames = getStorageSettingOptionsStrings();
        // This relies on getStorageSettingOptions and getStorageSettingOptionsStrings being
        // parallel arrays of equal length; index i of one names index i of the other. Each name is
        // used as a resource key into pkg. If a level appears twice, the later name overwrites the
        // earlier one.
        for(int i=0; i<raidInts.length; i++) {            
            raidMap.put( new Integer(raidInts[i]), pkg.getString(locale, raidNames[i]));
        }        
        return raidMap;
    }
    
    /**
     * Translates a DM values list of RAID names into the numerical RAID levels
     * (see constants RAID_0, RAID_1, etc.).
     */
    public int[] translateStringRAIDLevel(String redundancy) throws DMConsoleException {
        String methodName = "translateStringRAIDLevel(String redundancy)";
        DMDefaultLogger.logEntry(this, methodName);
               
        if( redundancy==null) {
            throwRuntimeException("RAID level parameter is null!");
        }   
		
        String[] raidNames = getStorageSettingOptionsStrings();        
        int[] raidInts = getStorageSettingOptions();
        ArrayList raids = DMUtilities.DMValuesList2ArrayList(redundancy);
        if( raids.size()==0 ) {
            throwRuntimeException(new StringBuffer().append("Unexpected RAID value [")
                    .append(redundancy).append("] for a storage pool of device [").
                    append(getDeviceType()).append("]!").toString());
        }
                
        // The result has the same length and order as the parsed list, one level per entry. An
        // empty list or any entry that matches no name throws, and the message quotes the whole
        // input string.
        int[] translatedRAID = new int[raids.size()];
        
        for(int i = 0; i < raids.size(); i++) {
            String raid = (String) raids.get(i);
            boolean raidFound = false;
            
            for( int j=0; j<raidNames.length; j++ ) {
    	        // Names are matched as substrings, and the first name in
    	        // getStorageSettingOptionsStrings order wins. When one name contains another
    	        // ("raid1" occurs inside "raid10"), that order decides the result.
    	        if( raid.indexOf(raidNames[j])!=-1 ) {
    	         	translatedRAID[i] = raidInts[j];
    	         	raidFound = true;
    	         	break;
    	        }
    	    }
            
            if( !raidFound ) {
                throwRuntimeException(new StringBuffer().append("Unexpected RAID value [")
                        .append(redundancy).append("] for a storage pool of device [").
                        append(getDeviceType()).append("]!").toString());
            }
        }
        
        DMDefaultLogger.logExit(this, methodName);   
        return translatedRAID;
    }
    
	/**
	 * Updates the corresponding UI data.
	 * @throws DMConsoleException 
	 */	
    public void update(int infoFlags) throws DMConsoleException {
        String methodName = "update( int )";
		DMDefaultLogger.logEntry(this, methodName);  
		DMDefaultLogger.logDebug(this, methodName, 
							new StringBuffer().append("Update flags=[")
										.append(infoFlags).append("]").toString());
		//if nothing to update after all, than return;
		if( infoFlags==0) {
		    return;
		}
		// This reset comes before the checks, so a check that fails still leaves the earlier TSANM
		// exception cleared.
		setTSANMException(null); //resets the TSANM exceptions!
		
		//Verifies that the collection was complete!
		CollectionStatus colStatus = getCollectionStatus();
		doInventoryCollectionCompleteVerification(colStatus);
		
		// Volumes need the same RAID check as volumespaces, so bit 8 also triggers it. All checks
		// run before any update, so a failed check leaves every part of the device data unchanged.
		if( (infoFlags & 8)==8
		    || (infoFlags & INFO_FLAG_VOLUMESPACES)==INFO_FLAG_VOLUMESPACES
		  ) {
		    doRAIDCollectionCompleteVerification(colStatus);
		}
		
		if( (infoFlags & 0x10)==16 ) {
		    doHostCollectionCompleteVerification(colStatus);
		}
		
		// INFO_FLAG_ATTRIBUTES
		if( (infoFlags & 1)==1 ) {
		    DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_ATTRIBUTES");
			updateAttributes();
		}
		
		//INFO_FLAG_PORTS
		if( (infoFlags & 2)==2 ) {
		    DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_PORTS");
			updatePorts();
		}
		
		//INFO_FLAG_STOARAGEPOOLS
        if( (infoFlags & UIDiskArray.INFO_FLAG_VOLUMESPACES)==UIDiskArray.INFO_FLAG_VOLUMESPACES ) {
            DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_STOARAGEPOOLS");
            updateVolumespaces();
		}
		
		//INFO_FLAG_VOLUMES
		if( (infoFlags & 8)==8 ) {
		    DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_VOLUMES");
			updateVolumes();
		}
		
		//INFO_FLAG_HOST_PORTS		
		if( (infoFlags & 0x10)==16 ) {
		    DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_HOST_PORTS");
			updateHostPorts();
		}
		
		//INFO_FLAG_VOLUME_HOST_PORT_MAPPINGS
		if( (infoFlags & 0x20)==32 ) {
		    DMDefaultLogger.logDebug(this, methodName, "INFO_FLAG_VOLUME_HOST_PORT_MAPPINGS");
			updateVolumeMappings();
		}
		
		DMDefaultLogger.logExit(this, methodName);
	}
    
    /** Updates the "volumespaces", in the UI - storage pools!
     */
    protected abstract void updateVolumespaces() throws DMConsoleException;
    
    /**
     * Returns true if the parameter volumespace is a primordial storage pool. 
     * False otherwise.
     * 
     * @param vsAttributes The Hashtable with the attribute values of the storage pool to be tested. 
     *  
     * @throws DMConsoleException
     */
    protected boolean isPrimordialPool(Hashtable vsAttributes) throws DMConsoleException {
    	String methodName = "isPrimordialPool(attributes)";
    	DMDefaultLogger.logEntry(this, methodName); 
    	if( vsAttributes==null ) {
    	    throwRuntimeException("No attributes!");
    	}
    	Boolean isPrimordial = (Boolean)vsAttributes.get("Primordial");
    	DMDefaultLogger.logDebug(this, methodName,
    									new StringBuffer().append("isPrimordial=[")
    														.append(isPrimordial).append("]").toString() );
    	DMDefaultLogger.logExit(this, methodName);
    	// A missing Primordial attribute is read as false. A value that is not a Boolean fails at
    	// the cast above.
    	return (isPrimordial==null) ? false : isPrimordial.booleanValue();
    }
    
    /** Returns a Hashtable (String, UIArray/VolumeSpace) <key, uiVolumeSpace>  
     * from the returned results of MO DMStoragePool!
     * Designated for the use by subclasses!
     * 
     * @param vsData Attributes, values & keys for a bunch of storage pools.
     * @throws DMConsoleException
     */
    protected Hashtable buildUIArraysList(Hashtable vsData) throws DMConsoleException {
    	String methodName = "buildUIArraysList(vsData)";
    	DMDefaultLogger.logEntry(this, methodName); 
        Hashtable arrays = new Hashtable();
        // Null or empty input yields an empty table, never null.
        if( vsData!=null && !vsData.isEmpty() ) {
            Enumeration enu = vsData.keys();
            String vsKey = null;
            Hashtable vsAttributes = null;
            UIArray currentArray = null;
            
            while( enu.hasMoreElements() ) {
                vsKey = (String) enu.nextElement();
                vsAttributes = (Hashtable) vsData.get(vsKey);
                currentArray = UIArray.getInstance(vsKey, vsAttributes, this);
                // Entries are keyed by the UIArray ID, not by the pool key from vsData. If two
                // pools give the same ID, the one enumerated last is kept, and Hashtable
                // enumeration order is unspecified.
                arrays.put( currentArray.getID(), currentArray );
            }
        }
        DMDefaultLogger.logDebug(this, methodName, 
				new StringBuffer().append("The device=[").
				append(getKey()).
				append("] has [").
				append(arrays.size()).
				append("] UIArrays. ").toString());
        DMDefaultLogger.logExit(this, methodName);
        return arrays;
    }
    
    /** Filters out the corresponding keys those OK, i.e. those that are not primordial from 
     * a list of keys!
     */
    protected String[] filterVolumespaces(String[] vsKeys) throws DMConsoleException {
    	String methodName = "filterVolumespaces(vsKeys)";
    	DMDefaultLogger.logEntry(this, methodName); 
      	ArrayList validVSKeys = new ArrayList();
    	
        // Only keys present in the returned data survive. The output follows Hashtable enumeration
        // order, not the order of vsKeys.
        Hashtable vsData = readStoragePoolsPrimordialAttribute(vsKeys);
        if( vsData!=null && !vsData.isEmpty() ) {
        	Enumeration enu = vsData.keys();
        	String vsKey = null;
        	Hashtable vsAttributes = null;
        	
        	while( enu.hasMoreElements() ) {
        		vsKey = (String) enu.nextElement();
        		vsAttributes = (Hashtable) vsData.get(vsKey);
        		// A pool without a Primordial value counts as non-primordial and is kept.
        		if( !isPrimordialPool(vsAttributes) ) {
        			validVSKeys.add(vsKey);
        		} else {
        		    DMDefaultLogger.logDebug(this, methodName, 
        								new StringBuffer().append("The StoragePool/volumespace with key=[")
        														.append(vsKey)
        														.append("] has primordial attribute = [true]. ")
        														.append("It will not be displayed to the user.").toString());
        		}
        	}
        }
        DMDefaultLogger.logDebug(this, methodName, 
				new StringBuffer().append("The device=[").
				append(getKey()).
				append("] has [").
				append(validVSKeys.size()).
				append("] arrays. ").toString());
        
        DMDefaultLogger.logExit(this, methodName); 
        return DMUtilities.convertToStringArray(validVSKeys);
    }
    
    /**
     * Invokes ArrayController(  ).getAllUsedByVirtualizer( String virtualizerKey, String deviceDeviceType )
     * Gets all mdisks ( storage pools/logical devices/partitions/volumespaces/etc) for a given device ID.
     */
    protected String[] readAllUsedByVirtualizerKeys(String virtualizerKey, String deviceType) 
			throws DMConsoleException { 
    	String methodName = "readAllUsedByVirtualizerKeys( String, String )";
    	DMDefaultLogger.logEntry(this, methodName);
    	if( virtualizerKey==null ) { 
    		throw new NullPointerException("Argument [String virtualizerKey] is null!");
    	}    	
    	if( deviceType==null ) { 
    		throw new NullPointerException("Argument [String deviceType] is null!");
    	}
    	    
    	StringArrayResult keysResult = null;	
		try{
			DMDefaultLogger.logDebug(this, methodName, 
					new StringBuffer().append("Call to ArrayController(  ).getAllUsedByVirtualizer( virtualizerKey=[")
									   .append(virtualizerKey)
									   .append("], deviceType=[")
									   .append(deviceType)
									   .append(")").toString());
			keysResult = getProxyArrayController().getAllUsedByVirtualizer(virtualizerKey, deviceType);
		    DMDefaultLogger.logDebug(this, methodName, 
		    					new StringBuffer().append("Coserver returned =[")
		    									.append(DMUtilities.objectToString(keysResult))
		    									.append("]").toString() );
    	} catch(Exception e) {
    		DMDefaultLogger.logDebug(this, methodName, e);
    		UIObject.throwDMProxyException(e); 
    	}
		
		// Error results are checked before getValue is read. A null key array is rejected, but an
		// empty one is returned as is.
		checkResultByError(keysResult, false);
		
		String[] keys = keysResult.getValue();
		if( keys==null ) {
		    throwRuntimeException("No keys returned by DM Coserver!");
		}
 		DMDefaultLogger.logExit(this, methodName);
		return keys;
    } 
  
    /**
     * Reads the Primordial attribute for the DMStoragePool MO.
     */
    protected Hashtable readStoragePoolsPrimordialAttribute( String[] poolsKeys ) throws DMConsoleException {
    	String methodName = "readStoragePoolsPrimordialAttribute( String[] )";
    	DMDefaultLogger.logEntry(this, methodName);
    	if( poolsKeys==null ) { 
    		throw new NullPointerException("Argument [poolKeys] is null!");
    	}    	 	
    	HashtableResult poolsAttributesResult = null;	
		try{
		    // Only the Primordial attribute is requested. filterVolumespaces reads each value of
		    // the result as that pool's attribute Hashtable.
		    String[] attributesToRequest = new String[] { "Primordial" };     
			DMDefaultLogger.logDebug(this, methodName, 
					new StringBuffer().append("Call to DMStorageCatalog.getAttributesFor( poolKeys=[")
									   .append(DMUtilities.convertToString(poolsKeys))
									   .append("], attributes=[")
									   .append(DMUtilities.convertToString(attributesToRequest))
									   .append(")").toString());
			poolsAttributesResult = getStorageCatalog().getAttributesFor(poolsKeys, attributesToRequest);
		    DMDefaultLogger.logDebug(this, methodName, 
		    					new StringBuffer().append("Storage pools attributes, as returned by Coserver=[")
		    									.append(DMUtilities.objectToString(poolsAttributesResult))
		    									.append("]").toString() );
    	} catch(Exception e) {
    		DMDefaultLogger.logDebug(this, methodName, e);
    		UIObject.throwDMProxyException(e); 
    	}		
		checkResultByError(poolsAttributesResult, false);
		Hashtable poolsAttributes = poolsAttributesResult.getValue();
		if( poolsAttributes==null ) {
		    throwRuntimeException("No storage pools attributes returned by DM Coserver!");		    
		}
 		DMDefaultLogger.logExit(this, methodName);
		return poolsAttributes;
    }
	/**
	 * Refreshes the attributes <code>m_deviceName, m_name, m_computerSystemElementName, m_VPD</code> for a disk array.
	 */
	protected void refreshAttributes(Hashtable deviceAttributes) throws DMConsoleException {
		String methodName = "refreshAttributes(deviceAttributes)";
		DMDefaultLogger.logEntry(this, methodName); 
		
		DMDefaultLogger.logDebug(this, methodName, 
				new StringBuffer().append("The device with key=[").append(getKey())
								   .append("] has the MO attributes: ")
								   .append(deviceAttributes).toString() );

		Object oName = deviceAttributes.get("CIM_ComputerSystem.Name");
		if(oName==null) {
		    throwRuntimeException("Missing MO attribute [CIM_ComputerSystem.Name]");
		}
        // This field is assigned before the MO.name check, so a missing MO.name leaves the new
        // device name in place and the old m_name unchanged.
        m_deviceName = String.valueOf(oName);
       
		Object oMOName = deviceAttributes.get("MO.name");
		if( oMOName==null ) {
		    throwRuntimeException("Missing MO attribute [MO.name]");
		}
        m_name = String.valueOf(oMOName);
        
        Object oComputerSystemElementName = deviceAttributes.get("CIM_ComputerSystem.ElementName");
        // The element name is optional and falls back to "" so getValueForUI never shows "null"
        // for it.
        m_computerSystemElementName = (oComputerSystemElementName==null)? 
        									"" : String.valueOf(oComputerSystemElementName);
		// Unlike the two required attributes, a missing VPD is not rejected; String.valueOf stores
		// the text "null".
		m_VPD = String.valueOf(deviceAttributes.get("MDM.VPD"));

		DMDefaultLogger.logDebug(this, methodName, 
				new StringBuffer().append("The device with key=[").append(getKey())
								   .append("] has the name : ")
								   .append(m_name).toString() );
	}
}
