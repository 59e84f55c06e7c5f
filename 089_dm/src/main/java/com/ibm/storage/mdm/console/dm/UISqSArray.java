package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Provides functionality for an SqS volumespace array.
 */
public class UISqSArray extends UIArray {

	/**
	 * CO server attributes (by default) of an array.
	 */
	public static final String[] ATTRIBUTES_TO_REQUEST = { "PoolID",
			"Redundancy", "Free", "RankID", "Storagetype" };

	/**
	 * Constructor.
	 * 
	 * @param key
	 *            the array unique key
	 * @param vsAttributes
	 *            the array attributes
	 * @param device
	 *            the device associated to this disk array.
	 * @throws DMConsoleException
	 */
	public UISqSArray(String key, Hashtable vsAttributes, UIDevice device)
			throws DMConsoleException {

		super(key, device);

		String METHOD_NAME = "UISqSArray(String, Hashtable, UIDiskArray )";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		// Runs after super(key, device) so getDevice(), used by getSqSDevice(), already returns
		// the owning device.
		refreshAttributes(vsAttributes);

		DMDefaultLogger.logExit(this, METHOD_NAME);
	}

	/**
	 * Returns the parent SqS device (composite).
	 * 
	 * @return a SqS device.
	 */
	public UISqS getSqSDevice() {
		return (UISqS) getDevice();
	}

	/**
	 * Formats and returns the array ID.
	 * 
	 * @param mdmPackage
	 *            a language package
	 * @param locale
	 *            a user locale
	 * @return a formatted string representing the array ID.
	 * @exception DMConsoleException
	 */
	public String formatUIVolumeSpaceID(MdmPkg mdmPackage, Locale locale)
			throws DMConsoleException {

		String METHOD_NAME = "formatUIVolumeSpaceID( MdmPkg, Locale )";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		//
		// Converts volumespace ID from the SqS "vsXX" format to "PXX" format to show on UI GUI
		//

		String name = getID().toLowerCase();
		// Example: "VS12" is lowercased to "vs12" and shown as "<VPD>/P12". A bare "vs" is
		// rejected because nothing follows the prefix. The suffix keeps the lowercasing, so "vsA1"
		// becomes "Pa1".
		if (!name.startsWith("vs") || name.length() <= 2) {
			throwRuntimeException("Invalid [Pool ID] attribute! The value is ["
					+ getID() + "]. Expected value [vsXX]!");
		}

		StringBuffer buf = new StringBuffer();
		buf.append(getSqSDevice().getVPD());
		buf.append("/");
		buf.append("P").append(name.substring(2));

		DMDefaultLogger.logExit(this, METHOD_NAME);
		return buf.toString();
	}	

	/**
	 * Re-reads this disk array attributes.
	 * 
	 * @exception DMConsoleException
	 */
	public void updateAttributes() throws DMConsoleException {

		String METHOD_NAME = "updateAttributes(  )";
		DMDefaultLogger.logEntry(this, METHOD_NAME);

		// read pool attributes
		HashtableResult poolAttributesResult = readStoragePoolAttributes();
		// refresh the array attributes
		refreshAttributes(retrieveStoragePoolAttributesMap(poolAttributesResult));

		DMDefaultLogger.logExit(this, METHOD_NAME);
	}

	/**
	 * Updates the RAID level attribute to SqS specific definition
	 * 
	 * @param raidLevel -- one or two element array
	 * 
	 * @throws DMConsoleException
	 */
	protected void setRaidLevel(int[] raidLevel) throws DMConsoleException {
		if(raidLevel == null) {
			throwRuntimeException("Argument [int[] raidLevel] is null!");	
		}

		// One level passes through unchanged and two become RAID_MIXED_5_10. An empty array or one
		// with more than two entries leaves the RAID level untouched.
		if(raidLevel.length == 1) {
			super.setRaidLevel(raidLevel);
		} else if(raidLevel.length == 2) {
			// two RAID levels denote the mixed RAID 5/10 type
			super.setRaidLevel(new int[]{UISqS.RAID_MIXED_5_10});
		}
	}

	//******************* Protected *************************

	/**
	 * Refresh attributes
	 * 
	 * @param vsAttributes
	 * @throws DMConsoleException
	 */
	protected void refreshAttributes(Hashtable vsAttributes) throws DMConsoleException {

		String METHOD_NAME = "refreshAttributes(Hashtable)";
		DMDefaultLogger.logEntry(this, METHOD_NAME);
		
		// 	Gets pool ID
		String poolID = (String)vsAttributes.get("PoolID");
		// Fields are set as they are checked, so a missing attribute further down throws after the
		// ID (and possibly the RAID level) has already changed.
		if(poolID == null) {
			throwRuntimeException("No [Pool ID] attribute!");
		}
		setID(poolID);

		//	RAID
		String redundancyString = (String) vsAttributes.get("Redundancy");
		if(redundancyString == null) {
			throwRuntimeException("No [Redundancy] attribute!");
		}

		// The translated redundancy may hold one or two levels, and setRaidLevel handles both.
		int[] redundancy = getSqSDevice().translateStringRAIDLevel(redundancyString);
		setRaidLevel(redundancy);

		//	Gets the pool free space and converts it to GBytes, so UISqSArray.getAvailableSpace() has a value in GBytes
		Float fFree = (Float)vsAttributes.get("Free");
		if(fFree == null) {
			throwRuntimeException("No [free space] attribute!");
		}
		// Free is in bytes. Dividing by 1E09 gives decimal gigabytes, e.g. 250000000000 becomes
		// 250.0.
		setAvailableSpace(fFree.floatValue()/1E09);

		String storageType = (String) vsAttributes.get("Storagetype");
		if(storageType == null) {
			throwRuntimeException("No [storageType] attribute!");
		}
		setStorageType(storageType);
		
		setAvailableSpace(fFree.floatValue()/1E09);
		
		DMDefaultLogger.logExit(this, METHOD_NAME);
	}
}
