package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.util.Hashtable;
import java.util.Locale;

/**
 * This UIVDisk class wraps the LVM vdisk attributes and services.
 *  
 */
public class UIVDisk extends UIVolume implements Comparable {

	/**
	 * VDisk Status Values
	 */
	public static final int STATUS_OFFLINE = 0;
	/**
	 * The DESCRIPTION constants are message keys passed to MdmPkg.getString, not display text.
	 */
	public static final String STATUS_OFFLINE_DESCRIPTION = "UIVDISK__STATUS_OFFLINE_DESCRIPTION";

	public static final int STATUS_ONLINE = 1;
	public static final String STATUS_ONLINE_DESCRIPTION = "UIVDISK__STATUS_ONLINE_DESCRIPTION";

	public static final int STATUS_DEGRADED = 2;
	public static final String STATUS_DEGRADED_DESCRIPTION = "UIVDISK__STATUS_DEGRADED_DESCRIPTION";

	/**
	 * Information Flags
	 */
	public static final int INFO_FLAG_NONE = 0x000;
	/**
	 * Bit values for the infoFlags mask.
	 */
	public static final int INFO_FLAG_ATTRIBUTES = 0x001;

	/**
	 * These names must match the attribute names the CO server returns. They are also the lookup
	 * keys in refreshAttributes.
	 */
	private static final String ELEMENTNAME_KEY = "ElementName";
	private static final String DEVICEID_KEY = "DeviceID";
	private static final String POOLID_KEY = "PoolID";
	private static final String GROUPID_KEY = "GroupID";
	private static final String GROUPNAME_KEY = "GroupName";
	private static final String BLOCKSIZE_KEY = "BlockSize";
	private static final String NUMBEROFBLOCKS_KEY = "NumberOfBlocks";

	/**
	 * Attributes associated with this UIVDisk.
	 */
	private static final String[] ATTRIBUTES_TO_REQUEST = {
		ELEMENTNAME_KEY,
		DEVICEID_KEY,
		POOLID_KEY,
		GROUPID_KEY,
		GROUPNAME_KEY,
		BLOCKSIZE_KEY,
		NUMBEROFBLOCKS_KEY
	};

	private String m_IOGroupID;
	private String m_IOGroupName = null;
	private String m_deviceID = null;
	private long m_blockSize;
	private long m_numberOfBlocks;
	
	/**
	 * Creates a new <code>UIVDisk</code> instance.
	 * 
	 * @param key
	 *            the key value of this volume.
	 * @param attributes
	 *            the attributes for this volume.
	 * @param device
	 *            the device containing this volume.
	 * @throws DMConsoleException
	 */
	public UIVDisk(String key, Hashtable attributes, UIDevice device)
			throws DMConsoleException {

		super(key, attributes, device);

		String METHOD_NAME = "UIVDisk(String, Hashtable, UIDevice)";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		// The constructor re-reads attributes from this subclass's refreshAttributes to fill the
		// VDisk-specific fields.
		refreshAttributes(attributes);

		DMDefaultLogger.logExit(this, METHOD_NAME);
	}

	/**
	 * Gets the array of attribute names
	 * 
	 * @return the <code>String []</code> array of attribute names
	 */
	public static String[] getAttributesToRequest() {
		return ATTRIBUTES_TO_REQUEST;
	}

	/**
	 * Gets the block size in bytes. The size of each block of data on the
	 * volume. The actual size of the volume is this value multiplied by the
	 * NumberOfBlocks.
	 * 
	 * @return the <code>long<code> block size in bytes.
	 */
	public long getBlockSize() {
		// Example: a 512-byte block size times 2097152 blocks gives 1073741824 bytes.
		return m_blockSize;
	}

	/**
	 * Gets the device Id.
	 *  
	 * @return the <code>String</code> device Id. 
	 */
	public String getDeviceID(){
		return m_deviceID;
	}
	
	/**
	 * Gets the IO group ID to which this volume is assigned.
	 * 
	 * @return the <code>String<code> IO group ID to which the volume is
	 *         assigned.
	 */
	public String getIOGroupID() {
		return m_IOGroupID;
	}

	/**
	 * Gets the IO group name to which this volume is assigned.
	 * 
	 * @return the <code>String<code> IO group name to which the volume
	 *         is assigned.
	 */
	public String getIOGroupName() {
		return m_IOGroupName;
	}

	/**
	 * Name of this Volume (virtual disk).
	 * 
	 * @return <code>String</code> name.
	 */
	public String getName() {
		// The volume ID serves as the name, which is also what compareTo and toString use.
		return getVolumeID();
	}

	/**
	 * Gets the number of logical blocks that compose this volume.
	 * 
	 * @return the <code>long<code> number of logical blocks
	 */
	public long getNumberOfBlocks() {
		return m_numberOfBlocks;
	}

	/**
	 * Method to translate numeric status values into language-locale specific
	 * strings.
	 * 
	 * @param mdmPackage
	 *            the <code>MDMPkg</code>to use to translate status codes.
	 * @param locale
	 *            the <code>Locale</code> to use to translate status codes.
	 * @param status
	 *            the <code>int</code> status code enumeration.
	 * @return the <code>String</code> representation of this status code.
	 */
	public static String translateStatus(MdmPkg mdmPackage, Locale locale,
			int status) {

		final String METHOD_NAME = "translateStatus(status)";
		// A static method has no this, so the logger gets a Class object.
		DMDefaultLogger.logEntry(UIMDisk.class, METHOD_NAME);
		String returnStatus = null;
		switch (status) {
		case STATUS_OFFLINE:
			// The VDisk is Offline
			returnStatus = mdmPackage.getString(locale, STATUS_OFFLINE_DESCRIPTION);
			break;
		case STATUS_ONLINE:
			returnStatus = mdmPackage.getString(locale, STATUS_ONLINE_DESCRIPTION);
			break;
		case STATUS_DEGRADED:
			returnStatus = mdmPackage.getString(locale, STATUS_DEGRADED_DESCRIPTION);
			break;
		// An unknown status yields an empty string, never null.
		default:
			returnStatus = "";
			break;
		}
		DMDefaultLogger.logExit(UIMDisk.class, METHOD_NAME);

		return returnStatus;
	}

	/**
	 * Compares this volume with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less than,
	 * equal to, or greater than the specified object.
	 * 
	 * @param obj
	 *            the <code>Object</code> to compare.
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object obj) {

		// A null or non-UIVDisk argument always compares as smaller, so this volume sorts after
		// it.
		if (obj == null) {
			return 1;
		}

		if (!(obj instanceof UIVDisk)) {
			return 1;
		}

		UIVDisk other = (UIVDisk) obj;

		// A null name is treated as "" and so sorts first. The ordering is case-insensitive and
		// lexicographic, not numeric: "vol2" sorts after "VOL10".
		String thisName = (getName() == null ? "" : getName());
		String otherName = (other.getName() == null ? "" : other.getName());

		return thisName.compareToIgnoreCase(otherName);

	}

	/**
	 * Returns a <code>String</code> representation of the contents of this
	 * <code>UIVDisk</code>.
	 * 
	 * @return the <code>String</code> representation.
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append("UIVDisk [");
		buf.append("name=");
		buf.append(getName());
		buf.append(", deviceID=");
		buf.append(m_deviceID);
		buf.append(", poolID=");
		buf.append(getArrayKey());
		buf.append(", IOGroupName=");
		buf.append(m_IOGroupName);
		buf.append(", IOGroupID=");
		buf.append(m_IOGroupID);
		buf.append(", NumberOfBlocks=");
		buf.append(m_numberOfBlocks);
		buf.append(", BlockSize=");
		buf.append(m_blockSize);

		buf.append("]");
		return buf.toString();
	}


	//******************************* Protected ******************
	
	/**
	 * Protected method to refresh attributes.
	 * 
	 * @param vdiskAttributes
	 *            the attributes of the vdisk to refresh.
	 * @throws DMConsoleException
	 */
	protected void refreshAttributes(Hashtable vdiskAttributes)
			throws DMConsoleException {

		final String METHOD_NAME = "refreshAttributes(attributes)";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		DMDefaultLogger.logDebug(this, METHOD_NAME, "The VDisk with key=["
				+ getKey() + "] has the attributes: " + vdiskAttributes);

		// ElementName
		String name = (String) vdiskAttributes.get(ELEMENTNAME_KEY);
		// BlockSize and NumberOfBlocks below are unboxed from Long. Either one missing throws
		// NullPointerException, and any other numeric type throws ClassCastException, after the
		// earlier fields have already been updated.
		setVolumeID(name);

		// Pool key, may be null
		String poolID = (String) vdiskAttributes.get(POOLID_KEY);
		// A null pool key is stored as given.
		setArrayKey(poolID);

		// Device ID
		m_deviceID = (String) vdiskAttributes.get(DEVICEID_KEY);
		
		// IO Group ID
		m_IOGroupID = (String) vdiskAttributes.get(GROUPID_KEY);

		// IO Group Name
		m_IOGroupName = (String) vdiskAttributes.get(GROUPNAME_KEY);

		// BlockSize
		m_blockSize = (Long) vdiskAttributes.get(BLOCKSIZE_KEY);

		// NumberOfBlocks
		m_numberOfBlocks = (Long) vdiskAttributes.get(NUMBEROFBLOCKS_KEY);

		DMDefaultLogger.logExit(this, METHOD_NAME);
	}

}
