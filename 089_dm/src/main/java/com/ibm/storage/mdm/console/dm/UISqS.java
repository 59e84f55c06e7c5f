package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Provides functionality for the SqS (DS6000 / DS8000) device.
 */
public class UISqS extends UIDiskArray {

	/**
	 * Kept apart from the device codes 4 and 6 in RAID_INT_VALUES so the two cannot clash.
	 * UISqSArray.setRaidLevel stores it when the redundancy has two levels.
	 */
	public static final int RAID_MIXED_5_10 = 510; /* Private RAID type to denote mixed 5 and 10 */
	/** 
	 * RAIDs names to be displayed by GUI. 
	 */
	public static final String RAID_MIXED_5_10_NAME = "raid5_10";
	/**
	 * RAID_NAMES and RAID_INT_VALUES are parallel arrays: entry i of one labels entry i of the
	 * other, so reorder or extend both together.
	 */
	public static final String[] RAID_NAMES = { "raid5", 
		"raid10", RAID_MIXED_5_10_NAME};

	/** 
	 * RAIDs numeric values as defined for SqS devices. 
	 */
	public static final int[] RAID_INT_VALUES = { 4, 
		6, RAID_MIXED_5_10};
	
	public static final String DS6000_DEVICE_TYPE_FOR_UI = "VOLUMES_LIST_DS6000";
	public static final String DS8000_DEVICE_TYPE_FOR_UI = "VOLUMES_LIST_DS8000";

	/**
	 * One comparator is shared by every instance, since it holds no per-device state.
	 */
	private static ESSVolumeIDComparator m_comparator = new ESSVolumeIDComparator();

	private String m_deviceType;

	/**
	 * Constructor. Re-reads device attributes.
	 * 
	 * @param coServerSoapURL
	 *            the SOAP connector URL
	 * @param key
	 *            the unique device key
	 * @param username
	 *            user name to access the device
	 * @param password
	 *            password to access the device
	 * @param infoFlags
	 *            data vs attributes to refresh
	 * @param deviceType
	 *            DS6000 or DS8000
	 * @throws DMConsoleException
	 */
	public UISqS(URL coServerSoapURL, String key, String username,
			String password, int infoFlags, Hashtable deviceData, String deviceType)
			throws DMConsoleException {

		super(coServerSoapURL, key, username, password, deviceData);

		String METHOD_NAME = "UISqS(URL, String, String, String, int Hashtable, String)";
		DMDefaultLogger.logEntry(this, METHOD_NAME);
		DMDefaultLogger.logDebug(this, METHOD_NAME,
				"coServerSoapURL =[" + coServerSoapURL + "], key =[" + key
						+ "],infoFlags=[" + infoFlags + "]");

		// Checked after super(...) because Java requires the super call first. Only the exact,
		// case-sensitive strings "DS6000" and "DS8000" pass.
		if(deviceType == null) {
			throw new NullPointerException("Argument [String deviceType] is null!");
		}
		if(!deviceType.equals("DS6000") && !deviceType.equals("DS8000")) {
			throw new IllegalArgumentException("Argument [String deviceType] is invalid [" + deviceType + "]. Expected [" + 
					"DS6000" + " or " + "DS8000" + "]!");
		}
		
		// Assigned before update(infoFlags) so getDeviceType() and getDeviceTypeForUI() find a
		// value if they are called during the refresh.
		m_deviceType = deviceType;

		update(infoFlags);

		DMDefaultLogger.logExit(this, METHOD_NAME);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#getDeviceType()
	 */
	public String getDeviceType() {
		// The constructor rejects every other value, so anything that is not "DS6000" here is
		// "DS8000".
		if(m_deviceType.equals("DS6000")) {
			return "DS6000";
		} else {
			return "DS8000";
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#getDeviceTypeForUI(com.ibm.storage.mdm.console.cmn.MdmPkg, java.util.Locale)
	 */
	public String getDeviceTypeForUI(MdmPkg mdmPackage, Locale locale){
		// Returns a localized label looked up by message key, not the key itself.
		if(m_deviceType.equals("DS6000")) {
			return mdmPackage.getString(locale, DS6000_DEVICE_TYPE_FOR_UI);
		} else {
			return mdmPackage.getString(locale, DS8000_DEVICE_TYPE_FOR_UI);
		}
	}	

	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.UIDiskArray#getStoragePoolAttributesToRequest()
	 */
	public String[] getStoragePoolAttributesToRequest() {
		return UISqSArray.ATTRIBUTES_TO_REQUEST;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#isVolumeDeletionSupported()
	 */
	public boolean isVolumeDeletionSupported() {
		return true;
	}

	/**
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#getVolumeIDComparator()
	 */
	public Comparator getVolumeIDComparator() {
		return m_comparator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.UIDiskArray#getStorageSettingOptions()
	 */
	public int[] getStorageSettingOptions(){
		return RAID_INT_VALUES;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.UIDiskArray#getStorageSettingOptionsStrings()
	 */
	public String[] getStorageSettingOptionsStrings(){
		return RAID_NAMES;
	}	

	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.console.dm.UIDiskArray#supportsMultipleVolumeFormats()
	 */
	public boolean supportsMultipleVolumeFormats() {
		return true;
	}

	//************************* Protected **********************

	/**
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#getPortDeviceName()
	 */
	protected String getPortDeviceName() {
		// The device key doubles as the port device name.
		return getKey();
	}

	/**
	 * @see com.ibm.storage.mdm.console.dm.UIDevice#getPortDeviceType()
	 */
	protected int getPortDeviceType() {
		return 1;
	}

	protected String[] getVolumeAttributesToRequest() {
		return UIESSVolume.getAttributesToRequest();
	}

	/**
	 * Updates the virtual disk arrays and arrays attributes.
	 * 
	 * @exception DMConsoleException
	 *                On communication or data errors.
	 */
	protected void updateVolumespaces() throws DMConsoleException {
		String METHOD_NAME = "updateVolumespaces()";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		// Reset first so a device with no pools ends with an empty list rather than the previous
		// contents or null.
		m_volumespaces = new ArrayList();

		/*
		 * Gets the virtual disk arrays--volumespaces--keys. 
		 */
		String[] vsKeys = readStoragePoolsKeys();

		if (vsKeys != null && vsKeys.length > 0) {
			// Filtering can leave nothing, or return null, so the result is checked again before
			// any attributes are read.
			vsKeys = filterVolumespaces(vsKeys);

			if (vsKeys != null && vsKeys.length > 0) {

				Hashtable vsData = readStoragePoolsAttributes(vsKeys);
				// Pools without a rank are dropped before the list is built, so buildArraysList
				// never creates arrays for them.
				removeNoRankVolumespaces(vsData);

				//			
				// Builds the arrays list
				//
				m_volumespaces = buildArraysList(vsData);

				DMDefaultLogger.logDebug(this, METHOD_NAME,
						"UIArrays =[" + m_volumespaces + "]");

			} else {
				DMDefaultLogger.logDebug(this, METHOD_NAME,
						"The device with key=[" + getKey()
								+ "] has no volumespaces.");
			}
		} else {
			DMDefaultLogger.logDebug(this, METHOD_NAME,
					"The device with key=[" + getKey()
							+ "] has no volumespaces.");
		}

		// Runs on every path, including when no volumespaces were found.
		setFlags(4);
		DMDefaultLogger.logExit(this, METHOD_NAME);
	}
	//*************** Private ***********************

	/**
	 * Remove volumespaces with no ranks (empty)
	 * 
	 * @param volumespacesAttributes
	 * @throws DMConsoleException
	 */
	private void removeNoRankVolumespaces(Hashtable volumespacesAttributes) throws DMConsoleException {

		String METHOD_NAME = "removeNoRankVolumespaces( Hashtable )";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		if(volumespacesAttributes == null) {
			throwRuntimeException( "Argument [Hashtable volumespacesAttributes] is null!");
		}

		// Entries are removed through the iterator. This edits the caller's Hashtable in place and
		// avoids ConcurrentModificationException.
		Set keySet = volumespacesAttributes.keySet();
		Iterator vsKeys = keySet.iterator();

		while(vsKeys.hasNext()) {
			String vsKey = (String)vsKeys.next();
			Hashtable vsAttributes = (Hashtable) volumespacesAttributes.get(vsKey);
			String rankAttribute = (String) vsAttributes.get("RankID");
			// A null RankID and an empty one both count as no rank.
			if(rankAttribute == null || rankAttribute.length() == 0) {
				DMDefaultLogger.logDebug(this, METHOD_NAME, "WARNING Volumespace [" + vsKey + "] has no ranks! Skipped!");
				vsKeys.remove();
			}		
		}
		
		DMDefaultLogger.logExit(this, METHOD_NAME);
	} 
	
}
