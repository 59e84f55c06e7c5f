package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.SOAPException;

/**
 * Represents a virtualized volume in the SAN
 */
public abstract class UIVolume extends UIObject {
	// size units received from DM
	public static final String DM_UNITS_BYTES = "Bytes";

	public static final String CAPACITY_KEY = "Capacity";
	public static final String UNITS_KEY = "Units";
	public static final int INFO_FLAG_NONE = 0;
	public static final int INFO_FLAG_HOST_PORTS = 1; // bits 0

	// size units to convert DM received units
	public static final String DM_UNITS_GB = "GB";
	public static final String DM_UNITS_MB = "MB";
	public static final String DM_UNIT_SIZE_CYLS = "cyl";

	// string ids for UI to display storage array units
	public static final String LABEL_KEY_UNIT_GB = "VOLUME_UNIT_GB";
	public static final String LABEL_KEY_UNIT_CYLS = "VOLUME_UNIT_CYLINDERS";

	protected String m_sizeUnits; // size units shown to the user

	/**
	 * Host ports assigned to this volume, keyed by WWPN. It becomes null when updateHostPorts
	 * fails, and getHostAssignments then reports no assignments.
	 */
	private Hashtable m_assignedHostPorts = new Hashtable();
	private String m_arrayKey;
	private String m_key = null;
	private String m_volumeID;
	private UIDevice m_device;
	private int[] m_raidLevel;
	private double m_size;
	/**
	 * Bit set of INFO_FLAG_* values. Bits are added when info is loaded and cleared when it is invalidated.
	 */
	private int m_flags;

	/**
	 * UIVolume constructor
	 * 
	 * @param key -
	 *            The key of this volume 
	 * @param volumeAttributes - 
	 * 			  The attribute map 
	 * @param device
	 *            UIDevice Is the device this volume is attached to
	 * @exception DMConsoleException
	 *                If an exception occurs and cannot be handled
	 */
	protected UIVolume(String key, Hashtable volumeAttributes, UIDevice device) throws DMConsoleException {
		String methodName = "UIVolume(key, volumeAttributes, device)";

		/*
		 * The caller ensures the following: 
		 * 1) key and device are not null.
		 * 2) volumeAttributes contains all mandatory information and properly formatted.
		 */		
		if (key == null) {
			throw new NullPointerException("Argument [key] is null!");
		}

		if (volumeAttributes == null) {
			throw new NullPointerException("Argument [volumeAttributes] is null!");
		}

		DMDefaultLogger.logDebug(this, methodName, new StringBuffer().append("key=[").append(key).append("], attributes=[").append(volumeAttributes)
				.append("]").toString());

		// The key identifies the volume in equals, and the null check above makes sure it is set.
		m_key = key;
		
		// The device is set before refreshAttributes runs, so it is already available there.
		// refreshAttributes is called from this constructor, before any subclass field
		// initializers execute.
		setDevice(device);
		refreshAttributes(volumeAttributes);
	}

	/**
	 * Factory method for UIVolume instances. One has to make a distinction
	 * between the storage device types.
	 * 
	 * @param key - 
	 * 			The volume key for UI/Framework identification.
	 * @param volumeAttributes - 
	 * 			The volume attributes as map.
	 * @param device - 
	 * 			Is the device this volume belongs to.
	 * @param array - 
	 * 			Is the array this volume belongs to.
	 * 
	 * @return UIVolume for given storage device volume attributes.
	 * 
	 * @exception DMConsoleException
	 *                If an exception occurs and cannot be handled
	 */
	public static UIVolume getInstance(String key, Hashtable volumeAttributes, UIDevice device, UIArray array)
			throws DMConsoleException {
		UIVolume instance = null;
		String deviceType = null;

		/*
		 * The caller has to ensure the following: 
		 * 1. key has to be not null. 
		 * 2. volumeAttributes has to be a map which contains all mandatory volume attributes. (see:refreshAttributes)
		 */
		
		// Ensure preconditions 
		if (device == null) {
			throw new NullPointerException("Argument [UIDiskArray device] is null!");
		}

		if (array == null) {
			throw new NullPointerException("Argument [array] is null!");
		}
		
		// Retrieve device type to create resp. implementation of UIVolume.
		deviceType = device.getDeviceType();
		// The concrete subclass depends on the device type. getDeviceType() must not return null,
		// or equals throws NullPointerException.
		if (deviceType.equals("ESS") || deviceType.equals("DS6000")
				|| deviceType.equals("DS8000")) {
			instance = new UIESSVolume(key, volumeAttributes, device);
		} else if (deviceType.equals("FAStT")) {
			instance = new UISSIVolume(key, volumeAttributes, device);
		} else if (deviceType.equals("SVC")) {
			instance = new UIVDisk(key, volumeAttributes, device);
		} else {
			UIObject.throwRuntimeException(UIVolume.class, "Unsupported device type [ " + deviceType + "]");
		}

		// Set array raid level and key.
		instance.setRaidLevel(array.getRaidLevel());
		instance.setArrayKey(array.getKey());

		return instance;
	}

	/**
	 * Sets the key of the array this volume belongs to.
	 * 
	 * @param arrayKey
	 *            The new arrayKey value
	 */
	public void setArrayKey(String arrayKey) {
		m_arrayKey = arrayKey;
	}

	/**
	 * Gets the key of the array this volume belongs to.
	 * 
	 * @return String
	 */
	public String getArrayKey() {
		return m_arrayKey;
	}

	/**
	 * Sets flag so indicating that host port info for this volume is availabe.
	 */
	public void setAssignedHostFlag() {
		// This sets only the flag. The host port table itself is supplied separately through
		// setAssignedHostPorts or updateHostPorts.
		m_flags |= INFO_FLAG_HOST_PORTS;
	}

	/**
	 * Sets the host port assignments.
	 */
	public void setAssignedHostPorts(Hashtable assignHostPorts) {
		// The table reference is stored as is and the host port flag is not changed. Callers set
		// the flag with setAssignedHostFlag.
		m_assignedHostPorts = assignHostPorts;
	}

	/**
	 * Gets assigned host ports if available.
	 * 
	 * @return Hashtable of assigned host ports keyed by WWPN
	 */
	public Hashtable getAssignedHostPorts() {
		String methodName = "getAssignedHostPorts( MdmPkg, Locale )";

		DMDefaultLogger.logEntry(this, methodName);

		DMDefaultLogger.logExit(this, methodName);

		return m_assignedHostPorts;
	}

	/**
	 * Sets the device
	 */
	public void setDevice(UIDevice array) {
		m_device = array;
	}

	/**
	 * Gets the UIDevice object associated with this volume.
	 * 
	 * @return UIDevice
	 */
	public UIDevice getDevice() {
		return m_device;
	}

	/**
	 * Gets all configured flags.
	 * 
	 * @return int
	 */
	public int getFlags() {
		return m_flags;
	}

	/**
	 * Gets the count of host assignments.
	 * 
	 * @return int number of assigned host ports
	 */
	public int getHostAssignments() {
		return m_assignedHostPorts == null ? 0 : m_assignedHostPorts.size();
	}

	/**
	 * Checks whenever assigned host port info is available.
	 * 
	 * @return Boolean indicates success (true)
	 */
	public boolean isHostPortInfoAvailable() {
		// The volume counts as loaded only once INFO_FLAG_HOST_PORTS is set, by
		// setAssignedHostFlag or a successful updateHostPorts.
		return ((getFlags() & INFO_FLAG_HOST_PORTS) != 0);
	}

	/**
	 * Gets the volume key.
	 * 
	 * @return String
	 */
	public String getIdentifierForUI() {
		return getKey();
	}

	/**
	 * Gets the volume key.
	 * 
	 * @return String
	 */
	public String getKey() {
		return m_key;
	}

	/**
	 * Has to be overwritten within subclasses.
	 * 
	 * @return boolean always returns true
	 */
	public boolean isMappingAllowed() throws DMConsoleException {
		return true;
	}

	/**
	 * Sets the RAID level
	 */
	public void setRaidLevel(int[] level) {
		m_raidLevel = level;
	}

	/**
	 * Gets the RAID level of the array this volume is associated with.
	 * 
	 * @return int[]
	 */
	public int[] getRaidLevel() {
		return m_raidLevel;
	}

	/**
	 * Sets the size units and size for this volume. It is assumed that the
	 * provided size is unformatted, a conversion to GB from the DM received
	 * units is necessary.
	 * 
	 * @param size -
	 *            unformatted size received from DM
	 * @param units -
	 *            size units received from DM
	 */
	public void setSize(double size, String units) {
		// size units received from DM:
		// CYL, Bytes, MB
		// size units shown to user:
		// GB, CYL
		m_sizeUnits = units;
		m_size = size;

		// DM units are compared case-insensitively and converted to decimal GB. For example,
		// 2,000,000,000 Bytes gives 2.0 GB and 5000 MB gives 5.0 GB. Any other unit, such as
		// cylinders, keeps its size and unit name unchanged. units must not be null.
		if (units.equalsIgnoreCase(DM_UNITS_BYTES)) {
			m_sizeUnits = DM_UNITS_GB;
			m_size = size / 1000000000.0d;
		} else if (units.equalsIgnoreCase(DM_UNITS_MB)) {
			m_sizeUnits = DM_UNITS_GB;
			m_size = size / 1000.0d;
		}
	}

	/**
	 * Gets the size for this volume
	 * 
	 * @return double
	 */
	public double getSize() {
		return m_size;
	}

	/**
	 * Gets localized storage array units.
	 * 
	 * @return the size units, lower case for cylinders, upper case otherwise
	 */
	public String getSizeUnits(MdmPkg mdmPackage, Locale locale) throws DMConsoleException {
		if (m_sizeUnits == null) {
			throw new IllegalStateException("m_sizeUnits is null!");
		}

		// The prefix check matches "cyl", "CYL" or "Cylinders" alike. Cylinder units come back in
		// lower case and everything else in upper case, so "gb" becomes "GB".
		if (m_sizeUnits.toLowerCase().startsWith(DM_UNIT_SIZE_CYLS)) {
			return m_sizeUnits.toLowerCase(locale);
		} else {	
			return m_sizeUnits.toUpperCase(locale);
		}
	}

	/**
	 * Gets the single device property.
	 * 
	 * @return String
	 */
	public String getStorageDeviceID() {
		return getDevice().getDeviceID();
	}

	/**
	 * Gets the storage device type.
	 * 
	 * @return String - the storage device type.
	 */
	public String getStorageDeviceType() {
		return getDevice().getDeviceType();
	}

	/**
	 * Gets the formatted volume space identifier of the array this volume
	 * belongs to.
	 * 
	 * @param mdmPackage
	 * @param locale
	 * @return String
	 * @throws DMConsoleException
	 */
	public String getUIVolumeSpace(MdmPkg mdmPackage, Locale locale) throws DMConsoleException {
		String methodName = "getUIVolumeSpace(pkg, locale )";
		DMDefaultLogger.logEntry(this, methodName);

		// The array key is set by getInstance, and the device must still know an array with that
		// key.
		if (m_arrayKey == null){
			throwRuntimeException("The array key is null.");
		}

		UIArray array = getDevice().getArray(m_arrayKey);
		
		if (array == null){
			throwRuntimeException("The array with primary key ["+m_arrayKey+"] was not found.");
		}

		DMDefaultLogger.logExit(this, methodName);

		return array.formatUIVolumeSpaceID(mdmPackage, locale);

	}

	/**
	 * Gets all defined host ports, which are not assigned to this volume.
	 * 
	 * @return Returns a hashtable of key value <b>UIPortWWPN</b> pairs Note:
	 *         The key value is the wwpn.
	 */
	public Hashtable getUnssignedHostPorts(MdmPkg mdmPackage, Locale locale) throws DMConsoleException {
		String methodName = "getUnssignedHostPorts( MdmPkg, Locale )";

		DMDefaultLogger.logEntry(this, methodName);

		// Ensure precondition
		if (!getDevice().isHostPortInfoAvailable()) {
			throwRuntimeException(new StringBuffer().append("Host info for device [").append(getDevice().getKey()).append("] was not loaded!")
					.toString());
		}

		if (!isHostPortInfoAvailable()) {
			throwRuntimeException(new StringBuffer().append("Host info for volume [").append(getKey()).append("] was not loaded!").toString());
		}

		Hashtable allHostPorts = getDevice().getDefinedHostPorts();

		if (allHostPorts == null) {
			throwRuntimeException(new StringBuffer().append("Invalid [null] defined host ports for device [").append(getDevice().getKey()).append("]!")
					.toString());
		}

		Hashtable unassigned = new Hashtable();

		// find all host ports not in assigned host port
		for (Enumeration allKeys = allHostPorts.keys(); allKeys.hasMoreElements();) {
			String WWPN = (String) allKeys.nextElement();

			if (m_assignedHostPorts.get(WWPN) == null) {
				UIPortWWPN port = (UIPortWWPN) allHostPorts.get(WWPN);

				unassigned.put(WWPN, port);
			}
		}

		getDevice().addSANHostPorts(unassigned);

		DMDefaultLogger.logDebug(this, methodName, "returned unassigned host ports = " + unassigned);

		DMDefaultLogger.logExit(this, methodName);

		return unassigned;
	}

	/**
	 * Gets the volume ID for framework/UI identification.
	 * 
	 * @return String
	 */
	public String getValueForUI(MdmPkg mdmPackage, Locale locale) {
		return getVolumeID();
	}

	/**
	 * Sets the volume ID.
	 * 
	 * @param volumeID
	 *            The new volumeID value
	 */
	public void setVolumeID(String volumeID) {
		m_volumeID = volumeID;
	}

	/**
	 * Gets the volume ID.
	 * 
	 * @return String
	 */
	public String getVolumeID() {
		return m_volumeID;
	}

	/**
	 * Puts an assigned host port into this volume.
	 * 
	 * @param hostPort
	 */
	public void addAssignedHostPort(UIPortWWPN hostPort) {
		// A port with the same WWPN replaces the earlier entry. Nothing is added while the table
		// is null after a failed updateHostPorts.
		if (hostPort != null && m_assignedHostPorts != null) {
			m_assignedHostPorts.put(hostPort.getWWPN(), hostPort);
		}
	}

	/**
	 * Assigns the host port specified by the WWPN to this volume object.
	 * 
	 * Update operation performed: if assignment has been done successful the
	 * host port info associated with the storage device object and volume are
	 * invalidated and updated.
	 * 
	 * @param hostPortWWPN
	 *            The host port WWPN.
	 */
	public void assignHostPort(String hostPortWWPN) throws DMConsoleException {
		String methodName = "assignHostPort( String )";
		DMDefaultLogger.logEntry(this, methodName);

		// Call DM Proxy to perform the operation.
		try {
			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Proxy call for DMStorageConfiguration.assignAccess() with parameter [hostPortWWPN=").append(
							hostPortWWPN).append("] [volumePKey=").append(getKey()).append("]").toString());

			HashtableResultExt assignResult = getDevice().getStorageConfigurationProxy().assignAccess(getKey(), null, null,
					new String[] { hostPortWWPN }, 2, 0, null);
			
			// Check for success. Result shall have no errors.
			checkResultByError(assignResult, false);

			// Log result
			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Result for DMStorageConfiguration.assignAccess()=").append(
							DMUtilities.objectToString(assignResult)).toString());
			
			// Operation successful done. Update required host port information
		    updateHostPortsAfterMapping();
			
		} catch (Exception e) {
			throwDMProxyException(e);
		}

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Assigns host ports specified by the string array to this volume object.
	 * 
	 * Update operation performed: if assignment has been done successful at
	 * least one of the host ports describer by the <b>hostPorts</b> array. the
	 * host port info associated with the storage device object and volume are
	 * invalidated and updated.
	 * 
	 * @param hostPortWWPNs
	 *            Array of host port WWPNs.
	 * @param assignHostOps
	 *            The task list object describing this operation.
	 * @return Returns number assignment operations successful done.
	 */
	public int assignHostPorts(String[] hostPortWWPNs, Vector assignHostOps) throws DMConsoleException {
		String methodName = "assignHostPorts( String[], Vector )";
		DMDefaultLogger.logEntry(this, methodName);

		int assignmentCount = 0;
		boolean success = true;
		HashtableResultExt assignResult = null;

		// Call DM Proxy to perform the operation.
		try {
			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Proxy call for DMStorageConfiguration.assignAccess() with parameter [hostPortWWPNs=").append(
							DMUtilities.objectToString(hostPortWWPNs)).append("] [volumePKey=").append(getKey()).append("]").toString());

			assignResult = getDevice().getStorageConfigurationProxy().assignAccess(getKey(), null, null, hostPortWWPNs, 2, 0, null);

			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Result for DMStorageConfiguration.assignAccess()=").append(
							DMUtilities.objectToString(assignResult)).toString());

		} catch (Exception e) {
			throwDMProxyException(e);
		}

		// assignHostOps must be in the same order as hostPortWWPNs and no longer than it, because
		// element i is matched with WWPN i.
		Hashtable assignedHostPorts = assignResult.getValue();

		success = !isErrorResult(assignResult);

		for (int i = 0; i < assignHostOps.size(); i++) {
			AssignHostPortOp op = (AssignHostPortOp) (assignHostOps.elementAt(i));

			// If the whole result has no error, every op counts as a success. If it does have an
			// error, an op still succeeds when its WWPN appears in the returned table.
			if (!success && (assignedHostPorts == null || assignedHostPorts.get(hostPortWWPNs[i]) == null)) {
				op.setAssignmentFailure(assignResult);
			} else {
				op.setAssignmentSuccessUpdating();
				assignmentCount++;
			}
		}

		// Host port info is refreshed once for the whole batch, and only if at least one
		// assignment succeeded.
		if (assignmentCount > 0) {
			updateHostPortsAfterMapping();
		}

		// Set all operations still updating to success.
		for (int i = 0; i < assignHostOps.size(); i++) {
			AssignHostPortOp op = (AssignHostPortOp) (assignHostOps.elementAt(i));

			if (op.getStatus() == 2) {
				op.setAssignmentSuccess();
			}
		}

		DMDefaultLogger.logExit(this, methodName);

		return assignmentCount;
	}
	
	

	/**
	 * Assigns host ports specified by the string array to this volume object,
	 * one assignment call per host port with its host type and nickname.
	 * 
	 * Update operation performed: if assignment has been done successful at
	 * least one of the host ports describer by the <b>hostPorts</b> array. the
	 * host port info associated with the storage device object and volume are
	 * invalidated and updated. If the operation fails, all operations are
	 * marked as failed.
	 * 
	 * @param hostPortWWPNs
	 *            Array of host port WWPNs.
	 * @param hostTypes
	 *            Array of corresponding host types.
	 * @param nicknames
	 *            Array of corresponding nicknames.
	 * @param assignHostOps
	 *            The task list object describing this operation.
	 */
	public void assignHostPorts(String[] hostPortWWPNs, int[]hostTypes, String[] nicknames, Vector assignHostOps) throws DMConsoleException {
		String methodName = "assignHostPort( String )";
		DMDefaultLogger.logEntry(this, methodName);

		// A DMConsoleException anywhere in the outer try, including the refresh after mapping, is
		// caught below. It turns every op into a failure, even those already marked successful,
		// and the method then returns normally.
		int assignmentCount =0;		
		try {
		// Call DM Proxy to perform the operation.
		try {
			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Proxy call for DMStorageConfiguration.assignAccess() with parameter [hostPortWWPNs=").append(
							DMUtilities.objectToString(hostPortWWPNs)).append("] [volumePKey=").append(getKey()).append("] hostType[").append( 
									DMUtilities.objectToString(hostTypes)).toString());
			// There is one DM call per port. hostTypes, nicknames and assignHostOps must be
			// parallel to hostPortWWPNs and at least as long. An exception on port i leaves later
			// ports unassigned.
			for(int i=0;i<hostPortWWPNs.length;i++)
					{
				HashtableResultExt assignResult = getDevice().getStorageConfigurationProxy().assignAccess(getKey(), null, null, new String[]{hostPortWWPNs[i]}, hostTypes[i], new String[]{nicknames[i]}, 0, null);

				DMDefaultLogger.logDebug(this, methodName,
						new StringBuffer().append("Result for DMStorageConfiguration.assignAccess()=").append(
								DMUtilities.objectToString(assignResult)).toString());
	
				Hashtable assignedHostPorts = assignResult.getValue();
	
				boolean success = !isErrorResult(assignResult);
			
						AssignHostPortOp op = (AssignHostPortOp) (assignHostOps.elementAt(i));

						// Same success rule as the batch version: an error result still counts as
						// a success for this port if its WWPN is in the returned table.
						if((!success && (assignedHostPorts == null || assignedHostPorts.get(hostPortWWPNs[i]) == null)))
						{
							op.setAssignmentFailure(assignResult);
						} else {
							op.setAssignmentSuccess();
							assignmentCount++;
						}			
					}
					
		} catch (Exception e) {
			throwDMProxyException(e);
		}		

		if (assignmentCount > 0) {						
			updateHostPortsAfterMapping();
		}
		
		} catch (DMConsoleException ex) {
			DMDefaultLogger.logDebug(this, methodName, ex);
			
			for (int i = 0; i < assignHostOps.size(); i++) {
				AssignHostPortOp op = (AssignHostPortOp) (assignHostOps.elementAt(i));
				
				op.setAssignmentFailure(ex);
			}
		}
		
		DMDefaultLogger.logExit(this, methodName);		
	}

	/**
	 * Compares two objects for equality
	 * 
	 * @param volume -
	 *            Object to be tested
	 * @return boolean indication of equality
	 */
	public boolean equals(Object volume) {
		if (!(volume instanceof UIVolume)) {
			return false;
		}

		// Equality is by volume key only. The key is never null after construction.
		return ((UIVolume) volume).getKey().equals(getKey());
	}

	/**
	 * String to display the contents of this object
	 * 
	 * @return The contents of this object as a String
	 */
	public String toString() {
		StringBuffer toReturn = new StringBuffer();

		toReturn.append(new StringBuffer().append("UIVolume=[ key=").append(getKey()).append("]").toString());
		toReturn.append(new StringBuffer().append(", VolumeID=[").append(getVolumeID()).append("]").toString());
		toReturn.append(new StringBuffer().append(", Capacity=[").append(getSize()).append("]").toString());
		toReturn.append(new StringBuffer().append(", RAID Level=[").append(getRaidLevel()).append("]").toString());
		toReturn.append(new StringBuffer().append(", HostAssignments=[").append(getHostAssignments()).append("]").toString());
		toReturn.append(" ]");

		return toReturn.toString();
	}

	/**
	 * Unassigns host ports specified by the string array to this volume object.
	 * 
	 * Update operation performed: if unassigned has been done successful. the
	 * host port info associated with the storage device object and volume are
	 * invalidated and updated.
	 * 
	 * @param hostPortWWPNs
	 *            Array of host port WWPNs.
	 * @param unassignHostOps
	 *            The task list object containing all operations
	 * @return Returns number unassigment operations successful done.
	 */
	public int unassignHostPorts(String[] hostPortWWPNs, Vector unassignHostOps) throws DMConsoleException {
		String methodName = "unassignHostPorts( String[], Vector )";
		DMDefaultLogger.logEntry(this, methodName);

		boolean success = true;
		int unassignmentCount = 0;
		StringArrayResultExt unassignResult = null;

		// Call DM Proxy to perform the operation.
		try {
			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Proxy call for DMStorageConfiguration.removeAccess() with parameter [hostPortWWPN=").append(
							DMUtilities.objectToString(hostPortWWPNs)).append("]  [volumePKey=").append(getKey()).append("].").toString());

			unassignResult = getDevice().getStorageConfigurationProxy().removeAccess(getKey(), hostPortWWPNs);

			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Result for DMStorageConfiguration.removeAccess() =").append(
							DMUtilities.objectToString(unassignResult)).toString());
		} catch (Exception e) {
			throwDMProxyException(e);
		}

		// unassignHostOps must be parallel to hostPortWWPNs. Each op is checked against the
		// returned WWPN list by a linear search.
		String[] unassignedHostPorts = unassignResult.getValue();

		success = !isErrorResult(unassignResult);

		// Update every unassignment operation
		for (int i = 0; i < unassignHostOps.size(); i++) {
			UnassignHostPortOp op = (UnassignHostPortOp) (unassignHostOps.elementAt(i));
			boolean isUnassigned = false;

			if (unassignedHostPorts != null) {
				for (int j = 0; j < unassignedHostPorts.length; j++) {
					if (unassignedHostPorts[j].equals(hostPortWWPNs[i])) {
						isUnassigned = true;
						break;
					}
				}
			}

			// Test whenever unassignment has failed.
			if (!success && !isUnassigned) {
				op.setUnassignmentFailure(unassignResult);
			} else {
				op.setUnassignmentSuccessUpdating();
				unassignmentCount++;
			}
		}

		if (unassignmentCount > 0) {
			updateHostPortsAfterMapping();
		}

		DMDefaultLogger.logExit(this, methodName);

		return unassignmentCount;
	}

	/**
	 * Gets all assigned host port associated with this volume.
	 * 
	 * Update operation performed: In case of failure the host port info
	 * associated with the volume is invalid.
	 */
	public void updateHostPorts() throws DMConsoleException {
		String methodName = "updateHostPorts()";
		DMDefaultLogger.logEntry(this, methodName);

		// Ensure preconditions: Port information for this device has to
		// update prior that.
		if (!getDevice().isHostPortInfoAvailable()) {
			throwRuntimeException("Device host port definition is a prerequisite for this method.");
		}

		// First invalidate host port info for this volume.
		m_assignedHostPorts = null;
		m_flags &= ~INFO_FLAG_HOST_PORTS;

		// collect host ports from DM filtered by this volume.
		Hashtable assignedHostPorts = new Hashtable();

		try {
			// call DM for updated mapping information
			DMDefaultLogger.logDebug(this, methodName, new StringBuffer().append("Call DMStorageConfiguration.getAssignedHostInfo() with [volumePK = ")
					.append(getKey()).append("; Filters = none ]").toString());

			HashtableResultExt hostsInfoResult = getDevice().getStorageConfigurationProxy().getAssignedHostInfo(new String[] { getKey() },
					new Hashtable());

			// check for success
			checkResultByError(hostsInfoResult, false);

			DMDefaultLogger.logDebug(this, methodName,
					new StringBuffer().append("Result for DMStorageConfiguration.getAssignedHostInfo() = ").append(
							DMUtilities.objectToString(hostsInfoResult)).toString());

			// retrieve one and only result
			Hashtable hostsInfo = hostsInfoResult.getValue();

			if (hostsInfo != null) {
				// The result is keyed by volume key and then by WWPN. Ports without host info or
				// without a "Name" entry are left out.
				Hashtable volumeAssignedHosts = (Hashtable) hostsInfo.get(getKey());

				if (volumeAssignedHosts != null) {
					for (Enumeration hostWWPNs = volumeAssignedHosts.keys(); hostWWPNs.hasMoreElements();) {
						String WWPN = (String) hostWWPNs.nextElement();
						Hashtable hostInfo = (Hashtable) volumeAssignedHosts.get(WWPN);

						if (hostInfo != null) {
							String hostName = (String) hostInfo.get("Name");

							if (hostName != null) {
								UIPortWWPN hostPort = new UIPortWWPN(WWPN, null, 4, hostName);
								assignedHostPorts.put(WWPN, hostPort);
							}
						}
					}
				} else {
					DMDefaultLogger.logDebug(this, methodName, new StringBuffer().append("No host ports attached to the volume [").append(getKey())
							.append("]!").toString());
				}
			}
		} catch (MalformedURLException e) {
			DMDefaultLogger.logDebug(this, methodName, e);

			throw new DMConsoleException("MANAGE_STORAGE_UNITS_UIOBJECT_MALFORMED_URL_ERR", e);
		} catch (SOAPException e) {
			DMDefaultLogger.logDebug(this, methodName, e);

			throw getSpecificExceptionBySOAPException(e);
		} catch (DMConsoleException e) {
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		} catch (Exception e) {
			DMDefaultLogger.logDebug(this, methodName, e);

			throw new DMConsoleException("MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR", e);
		}

		m_assignedHostPorts = assignedHostPorts;
		m_flags |= INFO_FLAG_HOST_PORTS;

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Refreshes all necessary attributes based on the received attributes map.
	 */
	protected abstract void refreshAttributes(Hashtable volumeAttributes) throws DMConsoleException;

	/**
	 * Updates the host port information for this and the associated device
	 * object. Note: The scope of the update depends on the existence host port
	 * information and mapping information.
	 * 
	 * Note: There is no error recovery implemented, every error will throw an
	 * exception.
	 */
	protected void updateHostPortsAfterMapping() throws DMConsoleException {
		// The device refresh runs first because updateHostPorts below requires the device's host
		// port info. Each refresh happens only for info that was already loaded.
		if (getDevice().isHostPortInfoAvailable()) {
			getDevice().updateHostPorts();
		}

		// When the device holds volume mappings, refreshing them takes the place of this volume's
		// own refresh.
		if (getDevice().isVolumeHostMappingsInfoAvailable()) {
			getDevice().updateVolumeMappings();
		} else if (isHostPortInfoAvailable()) {
			updateHostPorts();
		}
	}
	
}
