package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * Implementation of a host adapter field replaceable unit.
 */
public class NIHostAdapterFRUImpl extends NIFRUImpl implements NIHostAdapterFRU {
	private static final long serialVersionUID = 1L;

	/** The fru enclosure number of the hba. */
	protected int fruEnclosureNumber;

	protected String featureCode;
	protected int[] interfaceID;
	protected String numberOfPorts;
	protected String mfgNumber;
	protected boolean cuirSupported;
	protected boolean fenced;

	protected boolean fastLoadSupported;

	/** What enclosure it is in */
	protected NIEnclosureID enclosureID;
	protected String logicalName;
	protected String ccin;
	protected boolean encryptionSupported;
	/**
	 * speed and type are set only by the constructor taking a CCIN. Every other constructor leaves
	 * them null, and toString prints them as null.
	 */
	protected String speed; // Speed in Gbps of adapter
	protected String type; // Type of adapter


	/**
	 * Constructor
	 * 
	 * @param id
	 * @param location
	 * @param rackNumber
	 * @param fruEnclosureNumber
	 * @param state
	 * @param featureCode
	 * @param interfaceID
	 * @param powerState
	 */

	public NIHostAdapterFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int fruEnclosureNumber,
			String featureCode,
			int[] interfaceID,
			int powerState,
			String logicalName) {
		super(id, location, rackNumber, state);
		this.fruEnclosureNumber = fruEnclosureNumber;
		this.featureCode = featureCode;
		this.interfaceID = interfaceID;
		this.numberOfPorts = null;
		this.mfgNumber = null;
		this.fastLoadSupported = false;
		this.cuirSupported = false;
		this.fenced = false;
		this.logicalName = logicalName;

		this.encryptionSupported = false;
		// Every constructor ends by tagging the id with the NIHostAdapterFRU interface type, so id
		// must be non-null.
		id.setType(NIHostAdapterFRU.class);
	}

	public NIHostAdapterFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int fruEnclosureNumber,
			String featureCode,
			int[] interfaceID,
			String logicalName) {
		super(id, location, rackNumber, state);
		this.fruEnclosureNumber = fruEnclosureNumber;
		this.featureCode = featureCode;
		this.interfaceID = interfaceID;
		this.numberOfPorts = null;
		this.mfgNumber = null;
		this.fastLoadSupported = false;
		this.cuirSupported = false;
		this.fenced = false;
		this.logicalName = logicalName;

		this.encryptionSupported = false;
		id.setType(NIHostAdapterFRU.class);
	}

	public NIHostAdapterFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int fruEnclosureNumber,
			String featureCode,
			int[] interfaceID,
			String logicalName,
			String ccin) {
		super(id, location, rackNumber, state);
		this.fruEnclosureNumber = fruEnclosureNumber;
		this.featureCode = featureCode;
		this.interfaceID = interfaceID;
		this.numberOfPorts = null;
		this.mfgNumber = null;
		this.fastLoadSupported = false;
		this.cuirSupported = false;
		this.fenced = false;
		this.logicalName = logicalName;
		this.ccin = ccin;

		// A CCIN ending in L marks a long wave adapter, anything else short wave.
		if (ccin.endsWith("L")) {
			this.type = "Fibre Channel (LW)";
		}
		else {
			this.type = "Fibre Channel (SW)";
		}

		// 32 Gbps with encryption if the CCIN prefix is PO or PA, 16 Gbps otherwise.
		if (ccin.startsWith("PO") || ccin.startsWith("PA")) {
			this.encryptionSupported = true;
			this.speed = "32 Gbps";
		}
		else {
			this.encryptionSupported = false;
			this.speed = "16 Gbps";
		}

		id.setType(NIHostAdapterFRU.class);
	}

	/**
	 * Relies on id already being non-null from the superclass no-arg constructor. All other fields
	 * stay at Java defaults.
	 */
	public NIHostAdapterFRUImpl() {
		id.setType(NIHostAdapterFRU.class);
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param location
	 * @param rackNumber
	 * @param fruEnclosureNumber
	 * @param state
	 * @param featureCode
	 * @param interfaceID
	 * @param powerState
	 * @param numberOfPorts
	 * @param mfgNumber
	 */
	public NIHostAdapterFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int fruEnclosureNumber,
			String featureCode,
			int[] interfaceID,
			int powerState,
			String numberOfPorts,
			String mfgNumber,
			boolean fastLoadSupported,
			boolean cuirSupported,
			boolean fenced) {
		// logicalName, ccin, speed and type stay null, and encryptionSupported stays false.
		super(id, location, rackNumber, state);
		this.fruEnclosureNumber = fruEnclosureNumber;
		this.featureCode = featureCode;
		this.interfaceID = interfaceID;
		this.numberOfPorts = numberOfPorts;
		this.mfgNumber = mfgNumber;
		this.fastLoadSupported = fastLoadSupported;
		this.cuirSupported = cuirSupported;
		this.fenced = fenced;

		id.setType(NIHostAdapterFRU.class);
	}

	public NIHostAdapterFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int fruEnclosureNumber,
			String featureCode,
			int[] interfaceID,
			String numberOfPorts,
			String mfgNumber,
			boolean fastLoadSupported,
			boolean cuirSupported,
			boolean fenced) {
		// Delegating sets logicalName to an empty string and encryptionSupported to false. The
		// assignments below then replace that constructor's null and false defaults for ports, mfg
		// number and the three flags.
		this(id, location, rackNumber, state, fruEnclosureNumber, featureCode, interfaceID, "");
		this.fruEnclosureNumber = fruEnclosureNumber;
		this.featureCode = featureCode;
		this.interfaceID = interfaceID;
		this.numberOfPorts = numberOfPorts;
		this.mfgNumber = mfgNumber;
		this.fastLoadSupported = fastLoadSupported;
		this.cuirSupported = cuirSupported;
		this.fenced = fenced;

		id.setType(NIHostAdapterFRU.class);
	}

	/**
	 * Returns the fru enclosure number of the hba.
	 * 
	 * @param return int - the fru enclosure number of the hba.
	 */

	public int getFRUEnclosureNumber() {
		return fruEnclosureNumber;
	}

	/**
	 * Returns the feature code of this hba.
	 * 
	 * @param return String - the feature code of this hba.
	 */

	public String getFeatureCode() {
		return featureCode;
	}

	/**
	 * Returns the interface ids of this hba.
	 * 
	 * @param return int[] - the interface ids of this hba.
	 */
	public int[] getInterfaceID() {
		// Returns the stored array itself, not a copy. Caller changes to its elements alter this
		// fru without any addChangedMethod record.
		return interfaceID;
	}

	/**
	 * Sets the enclosure number of this hba.
	 * 
	 * @param fruEnclosureNumber
	 *            - the enclosure number of this hba.
	 */

	public void setFRUEnclosureNumber(int fruEnclosureNumber) {
		addChangedMethod("setFRUEnclosureNumber");
		this.fruEnclosureNumber = fruEnclosureNumber;
	}

	/**
	 * Sets the feature code of this hba.
	 * 
	 * @param featureCode
	 *            - the feature code of this hba.
	 */
	public void setFeatureCode(String featureCode) {
		addChangedMethod("setFeatureCode");
		this.featureCode = featureCode;
	}

	/**
	 * Sets the interface ids of this hba.
	 * 
	 * @param interfaceID
	 *            - the interface ids of this hba.
	 */
	public void setInterfaceID(int[] interfaceID) {
		addChangedMethod("setInterfaceID");
		// Keeps the caller's array reference, so later changes to that array show through here.
		this.interfaceID = interfaceID;
	}

	/**
	 * Returns enclosure id where this fru resides.
	 * 
	 * @return NIEnclosureID
	 */
	public NIEnclosureID getEnclosureID() {
		return this.enclosureID;
	}

	public boolean getFastLoadSupported() {
		return fastLoadSupported;
	}

	public String getLogicalName() {
		return this.logicalName;
	}

	/**
	 * Associates this fru with an enclosure.
	 */
	public void setEnclosureID(NIEnclosureID enclosureID) {
		addChangedMethod("setEnclosureID");
		this.enclosureID = enclosureID;
	}

	/**
	 * Requires setEnclosureID to have been called with a non-null id first. Otherwise enclosureID
	 * is null and this throws NullPointerException.
	 */
	public NIESSID getEssId() {
		return this.enclosureID.getESS();
	}

	public void setFastLoadSupported(boolean supported) {
		addChangedMethod("setFastLoadSupported");
		fastLoadSupported = supported;
	}

	public void setLogicalName(String name) {
		addChangedMethod("setLogicalName");
		logicalName = name;
	}

	/**
	 * Returns number of ports of this hba.
	 * 
	 * @param return String - number of ports of this hba.
	 */
	public String getNumberOfPorts() {
		return numberOfPorts;
	}

	/**
	 * Returns text mfg number of this hba
	 * 
	 * @param return String - text mfg number of this hba
	 */
	public String getMfgNumber() {
		return mfgNumber;
	}

	/**
	 * Returns if this hba supports CUIR call making
	 * 
	 * @param return boolean - if this hba supports CUIR call making
	 */
	public boolean getCUIRSupported() {
		return cuirSupported;
	}

	/**
	 * Set CU Control CUIR support of this hba.
	 * 
	 * @param value
	 *            if this hba supports cuir initiation.
	 */
	public void setCUIRSupported(boolean value) {
		addChangedMethod("setCUIRSupported");
		cuirSupported = value;
	}

	/**
	 * Returns if this hba is fenced or not
	 * 
	 * @param return boolean - if this hba fenced or not
	 */
	public boolean isFenced() {
		return fenced;
	}

	public boolean isEncryptionSupported() {
		return encryptionSupported;
	}

	/**
	 * Returns string rep of this hba fru.
	 * 
	 * @param return String - string rep of this hba fru.
	 */

	public String toString() {

		// Stays null when interfaceID is null, and prints as "null".
		String sInterfaceIDs = null;
		if (interfaceID != null) {
			sInterfaceIDs = "[";
			int i;
			// Appends all but the last element with a trailing separator, leaving i at the last
			// index. For example, {3, 7} gives "[3, " and then "[3, 7]".
			for (i = 0; i < interfaceID.length - 1; i++) {
				sInterfaceIDs = sInterfaceIDs + interfaceID[i] + ", ";
			}
			// An empty array skips the loop and this append, giving "[]".
			if (interfaceID.length != 0) {
				sInterfaceIDs = sInterfaceIDs + interfaceID[i];
			}
			sInterfaceIDs = sInterfaceIDs + "]";
		}

		StringBuffer buffer = new StringBuffer("NIHostAdapterFRU: [");
		buffer.append("id = " + id + ", ");

		buffer.append("rackNumber = " + rackNumber + ", ");
		buffer.append("state = " + state + ", ");

		buffer.append("enclosureID = " + enclosureID + ", ");
		buffer.append("logicalName = " + logicalName + ", ");
		buffer.append("fastLoadSupported = " + fastLoadSupported + ", ");

		buffer.append("fruEnclosureNumber = " + fruEnclosureNumber + ", ");
		buffer.append("featureCode = " + featureCode + ", ");
		buffer.append("interfaceID = " + sInterfaceIDs + ", ");
		buffer.append("numberOfPorts = " + numberOfPorts + ", ");
		buffer.append("mfgNumber = " + mfgNumber + ", ");
		buffer.append("cuirSupported = " + cuirSupported + ", ");
		buffer.append("fenced = " + fenced + ",");
		buffer.append("speed = " + speed + ",");
		buffer.append("type = " + type + ",");
		buffer.append("encryptionSupported = " + encryptionSupported + "]");

		return buffer.toString();
	}

	/**
	 * Returns the speed of the adapter in Gbps.
	 * 
	 * @param return String - the speed of the adapter.
	 */
	public String getSpeed() {
		return speed;
	}

	/**
	 * Returns the type of the adapter.
	 * 
	 * @param return String - the type of the adapter.
	 */
	public String getType() {
		return type;
	}
}
