package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.common.Element;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * This class represents a volume segregated from the Element class.
 */
public class Volume implements Comparable {
	/** Object to handle formatting - move to formatter class? */
	protected final static DecimalFormat gbCapacityFormat = new DecimalFormat("0.000");

	/** * static constants for formatting of capacity/capacitytype */
	protected static final long BYTES_PER_GB = 1024 * 1024 * 1024;
	/**
	 * Capacities tagged with this type, matched ignoring case, are converted and labelled as GB
	 * for display.
	 */
	protected static final String INTERNAL_BYTES_TYPE = "Bytes";
	protected static final String GIGABYTE = "GB";

	/** * Class variables for display */
	private long capacity = 0;
	private String capacityType = "";
	private String volumeType = "";
	private String identifier = "";
	private String nickname = "";
	private String protection = "";

	/** * Constructor taking all values explicitly */
	public Volume(String identifier, String nickname, String volumeType, long capacity,
			String capacityType, boolean isProtected) {
		setIdentifier(identifier);
		setNickname(nickname);
		setVolumeType(volumeType);
		setCapacity(capacity);
		setCapacityType(capacityType);
		setProtection(isProtected);
	}

	/**
	 * construct a new Volume by injecting an Element
	 * 
	 * @param vol
	 *            the element describing the volume
	 */
	public Volume(Element vol) {
		setIdentifier(vol.getElementID());
		setNickname(vol.getNickname());
		setVolumeType(vol.getElementType());
		setCapacity(vol.getCapacity());
		setCapacityType(vol.getCapacityType());
		setProtection(vol.isProtected());
	}

	/**
	 * Set the protection.
	 * 
	 * @param protect
	 *            whether the volume is protected
	 */
	public void setProtection(boolean protect) {
		// Stored as "true" or "false" so it can go straight into an XML attribute.
		protection = Boolean.toString(protect);
	}

	/**
	 * Get the protection
	 */
	public String getProtection() {
		return protection;
	}

	/**
	 * get capacity whether in Bytes or GB
	 */
	public long getCapacity() {
		return capacity;
	}

	/**
	 * set capacity
	 * 
	 * @param cap
	 *            the capacity
	 */
	public void setCapacity(long cap) {
		capacity = cap;
	}

	/**
	 * get capacity type (<b>translates Bytes to GB</b>)
	 */
	public String getCapacityType() {
		// capacityType must not be null. Both this method and getCapacityAsString call
		// equalsIgnoreCase on it.
		if (capacityType.equalsIgnoreCase(INTERNAL_BYTES_TYPE))
			return GIGABYTE;

		return capacityType;
	}

	/**
	 * set capacity type
	 * 
	 * @param capType
	 *            the capacity type
	 */
	public void setCapacityType(String capType) {
		capacityType = capType;
	}

	/**
	 * gets the capacity as a formatted String (see gbCapacityFormat)
	 */
	public String getCapacityAsString() {
		// handle receiving bytes
		long capacity = getCapacity();
		// For types other than "Bytes", the raw number is printed, e.g. 10 gives "10". For
		// "Bytes", 5368709120 / 1073741824 gives "5.000". Float keeps about 7 significant digits,
		// so very large capacities lose their last decimals.
		String retVal = Long.toString(capacity);
		if (capacityType.equalsIgnoreCase(INTERNAL_BYTES_TYPE))
			retVal = gbCapacityFormat.format((float) capacity / (float) BYTES_PER_GB);

		return retVal;
	}

	/**
	 * get identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * set identifier
	 * 
	 * @param id
	 *            the identifier
	 */
	public void setIdentifier(String id) {
		identifier = id;
	}

	/**
	 * get nickname - if no nickname, use the identifier
	 */
	public String getNickname() {
		// return Nickname or Default Name
		// some volumes have NULL names, need to use the id in these cases
		if (nickname == null || nickname.equalsIgnoreCase(""))
			return getIdentifier();
		else
			return nickname;
	}

	/**
	 * set nickname
	 * 
	 * @param nick
	 *            the nickname
	 */
	public void setNickname(String nick) {
		nickname = nick;
	}

	/**
	 * retrieve volume type
	 */
	public String getVolumeType() {
		// A null type is shown as an empty string.
		if (volumeType == null)
			return "";
		else
			return volumeType;
	}

	/**
	 * set volume type
	 * 
	 * @param type
	 *            the volume type
	 */
	public void setVolumeType(String type) {
		volumeType = type;
	}

	/**
	 * returns an XML String representation of this Volume
	 */
	public String getAsXML() {
		StringBuffer xml = new StringBuffer();

		xml.append(XMLUtils.createOpenTag("Volume", new String[] { "name",
				getIdentifier(), "userName", getNickname(), "type", getVolumeType(), "capacity",
				getCapacityAsString(), "capacityType", getCapacityType(), "protected",
				getProtection(), "selectable", "true" })).append(
				XMLUtils.createCloseTag("Volume")).append("\n");

		return xml.toString();
	}

	/**
	 * returns an XML String representation of this Volume marked as not
	 * selectable
	 */
	public String getAsXMLGrayedOut() {
		StringBuffer xml = new StringBuffer();

		// Keep these attributes in step with getAsXML. Only "selectable" differs.
		xml.append(XMLUtils.createOpenTag("Volume", new String[] { "name",
				getIdentifier(), "userName", getNickname(), "type", getVolumeType(), "capacity",
				getCapacityAsString(), "capacityType", getCapacityType(), "protected",
				getProtection(), "selectable", "false" })).append(
				XMLUtils.createCloseTag("Volume")).append("\n");

		return xml.toString();
	}

	/**
	 * allows translation from an array of Elements to an array of Volume objects
	 * 
	 * @param volumes
	 *            the elements to translate
	 */
	public static final Volume[] getVolumesFromElements(Element volumes[]) {
		// A null input gives an empty array, never null.
		if (volumes == null)
			return new Volume[0];

		Volume[] results = new Volume[volumes.length];

		for (int loop = 0; loop < volumes.length; loop++) {
			Element elem = volumes[loop];
			results[loop] = new Volume(volumes[loop]);
		}

		// Results come back ordered by display nickname, not in input order. Equal nicknames keep
		// their input order because object sorting is stable.
		Arrays.sort(results);
		return results;
	}

	/**
	 * Comparable implementation - sort based on nickname
	 */
	public int compareTo(Object thatOne) {
		// Anything that is not a Volume sorts as greater than this one.
		if (!(thatOne instanceof Volume))
			return -1;

		Volume that = (Volume) thatOne;
		return getNickname().compareTo(that.getNickname());
	}
}
