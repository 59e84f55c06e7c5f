/*
 * Models a host adapter card as a hardware resource whose card fields are filled from a table of
 * string attributes. setSpecialAttrs reads the port count, port speed, port type and encryption
 * text from that table. It turns the speed and type strings into small integer codes, and the
 * getters return the stored fields. buildID derives the resource ID from the facility ID and the
 * display ID.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHACardID;

import java.util.Hashtable;

public class NIHACardImpl extends NIAbstractHardwareResource implements NIHACard {

	private static final long serialVersionUID = 1L;
	private static final String ATTR_NUM_OF_PORT = "Number Of IO Ports";
	private static final String ATTR_PORT_SPEED = "Port Speed";
	private static final String ATTR_TYPE = "Port Type";

	private static final String ATTR_VAL_TYPE_FC_SW = "short wave";
	private static final String ATTR_VAL_TYPE_FC_LW_4KM = "long wave";
	private static final String ATTR_VAL_TYPE_FC_LW_10KM = "short wave lw 10km";
	private static final String ATTR_VAL_SPEED_4G = "4 Gb/s";
	private static final String ATTR_VAL_SPEED_8G = "8 Gb/s";
	private static final String ATTR_VAL_SPEED_16G = "16 Gb/s";
	private static final String ATTR_VAL_SPEED_32G = "32 Gb/s";

	private static final String ENCRYPTION_CAPABLE = "Encryption Capable";
	

	/**
	 * Each field keeps its previous value when setSpecialAttrs gets a table without the matching
	 * key; on a new object the ints start at 0 and the string at null.
	 */
	private int portNum;
	private int type;
	private int portSpeed;
	private String encryptionCapable;

	/**
	 * Shared by every instance: it maps lowercased speed texts to codes 1 to 4, so "16 Gb/s" is
	 * stored under the key "16 gb/s" with value 3.
	 */
	public static Hashtable localStrToInt  = new Hashtable();

	static {
		localStrToInt.put(ATTR_VAL_SPEED_4G.toLowerCase(), new Integer(1));
		localStrToInt.put(ATTR_VAL_SPEED_8G.toLowerCase(), new Integer(2));
		localStrToInt.put(ATTR_VAL_SPEED_16G.toLowerCase(), new Integer(3));
		localStrToInt.put(ATTR_VAL_SPEED_32G.toLowerCase(), new Integer(4));
	}
		
	public NIHACardImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
		boolean isContainer, String displayID, Hashtable attrs,
		String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs,
			childrenIds, getServiceableEvt);
	}

	public int getType() {
		return type;
	}

	public int getNumPorts() {
		return portNum;
	}

	public int getPortSpeed() {
		return portSpeed;
	}
	
	public String getEncryptionCapable() {
		return encryptionCapable;
	}

	protected void buildID() {
		rsrcID = new NIHACardID(sfID, displayID);
	}

	public void setSpecialAttrs(Hashtable attrs) {
		setCommonAttrs(attrs);
		if (attrs.containsKey(ATTR_NUM_OF_PORT)) {
			portNum = getAttrIntVal(attrs, ATTR_NUM_OF_PORT);
		}
		if (attrs.containsKey(ATTR_PORT_SPEED)) {
			// Speed text that is not in localStrToInt becomes -1; for example, "8 GB/S" lowercases
			// to "8 gb/s" and yields 2.
			portSpeed = getLocalEnumVal(getAttrVal(attrs, ATTR_PORT_SPEED));
		}
		// Matching ignores case and maps the three known texts to 0, 1 and 2; any other text
		// leaves type as it was.
		if (attrs.containsKey(ATTR_TYPE)) {
			if (ATTR_VAL_TYPE_FC_SW.equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE))) {
				type = 0;
			} else if (ATTR_VAL_TYPE_FC_LW_4KM.equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE))) {
				type = 1;
			} else if (ATTR_VAL_TYPE_FC_LW_10KM.equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE))) {
				type = 2;
			}
		}
		if (attrs.containsKey(ENCRYPTION_CAPABLE)) {
			encryptionCapable = getAttrVal(attrs, ENCRYPTION_CAPABLE);
		}
	}

	/**
	 * Lowercases the input before the lookup so matching ignores case; null or unlisted text
	 * returns -1 instead of throwing.
	 */
	protected int getLocalEnumVal(String val) {
		if (val == null || !localStrToInt.containsKey(val.toLowerCase())) {
			return -1;
		} else {
			return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
		}
	}
}
