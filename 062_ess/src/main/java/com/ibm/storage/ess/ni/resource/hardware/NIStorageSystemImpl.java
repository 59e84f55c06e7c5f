package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageSystem;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIStorageSystemID;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Class representation of NIStorage System. Contains methods defined in NIStorageSystem interface. 
 * Refer to NIStorageSystem interface for detailed doc. 
 * 
 * @see NIStorageSystem
 */
public class NIStorageSystemImpl extends NIAbstractHardwareResource implements
		NIStorageSystem {

	private int memory;
	private int hardware;
	private int powerCtrlMode;
	private Calendar installTime;
	private Calendar lastPowerUpTime;
	private String orderedMTMS;
	private String peerSFMTMS;
	private String release;
	private String bundle;
	private String sfName;
	private String model;
	private String type;
	private long wwnn;
	private int cpuConfig;
	private int cpuType;
	private int inputPowerPhase;
	private int sfiState;
	private int powerState;
	private String powerControlSwitch;
	private int installState;
	private String harvestReady;

	private static final String SF_ATTR_HARDWARE_VERSION = "Hardware Version";

	private static final String SF_ATTR_USER_NAME = "User Defined Name";

	private static final String ATTR_INSTALL_TIME = "Install Time";

	private static final String SF_ATTR_POWER_CONTROL_MODE = "Power Control Mode";

	private static final String SF_ATTR_WWNN = "WWNN";

	private static final String ATTR_LAST_POWER_UP_TIME = "Last Power Up Time";

	private static final String SF_ATTR_ORDERED_MTMS = "Ordered MTMS";

	private static final String SF_ATTR_TOTAL_MEMORY = "Total System Memory";

	private static final String SF_ATTR_PEER_SF = "Peer SF";

	private static final String SF_ATTR_SFI_STATE = "SFI State";

	private static final String SF_ATTR_POWER_STATE = "Power State";

	private static final String SF_ATTR_POWER_CONTROL_SWITCH = "Power Control Switch";

	private static final String SF_ATTR_INSTALL_STATE = "Install State";

	private static final String SF_CONSTANT_HW_VERSION_DS8870 = "DS8870";

	private static final String SF_CONSTANT_HW_VERSION_DS8880 = "DS8880";

	private static final String SF_CONSTANT_HW_VERSION_DS8882 = "DS8882";

	private static final String SF_CONSTANT_HW_VERSION_DS8882F = "DS8882F";

	private static final String SF_CONSTANT_HW_VERSION_DS8884 = "DS8884";

	private static final String SF_CONSTANT_HW_VERSION_DS8884v = "DS8884v";

	private static final String SF_CONSTANT_HW_VERSION_DS8886 = "DS8886";

	private static final String SF_CONSTANT_HW_VERSION_DS8888 = "DS8888";

	private static final String SF_CONSTANT_PW_CTRL_MODE_MANUAL = "REMOTE MANUAL";

	private static final String SF_CONSTANT_PW_CTRL_MODE_AUTOMATIC = "AUTOMATIC";

	private static final String SF_CONSTANT_PW_CTRL_MODE_ZSERIES = "ZSERIES";

	private static final String SF_CONSTANT_PW_CTRL_MODE_LOCAL = "LOCAL";

	private static final String SF_ATTR_INPUT_POWER_PHASE = "Input Power Phase";

	private static final String SF_CONSTANT_INPUT_POWER_THREEE_PHASE = "3-phase";

	private static final String SF_CONSTANT_INPUT_POWER_SINGLE_PHASE = "single-phase";

	private static final String SF_CONSTANT_POWER_STATE_ON = "On";

	private static final String SF_CONSTANT_POWER_STATE_OFF = "Off";

	private static final String SF_CONSTANT_POWER_STATE_POWERING_ON="Powering On";

	private static final String SF_CONSTANT_SFI_STATE_ONLINE = "Online";

	private static final String SF_CONSTANT_SFI_STATE_OFFLINE = "Offline";

	private static final String SF_CONSTANT_INSTALL_STATE_NEW = "New";

	private static final String SF_CONSTANT_INSTALL_STATE_PROFILE_READY = "Profile Ready";

	private static final String SF_CONSTANT_INSTALL_STATE_READY_FIELD_INSTALL = "Ready for Field Install";

	private static final String SF_CONSTANT_INSTALL_STATE_COMPLETED = "Install Complete";

	private static final String SF_CONSTANT_INSTALL_STATE_ERROR = "Error";

	private static final String SF_CONSTANT_HARVEST_READY = "isHarvestReady";

	private static final long serialVersionUID = 1L;

	public static Hashtable localStrToInt = new Hashtable();

	/**
	 * Constructor
	 * 
	 * @param sfID
	 * @param parent
	 * @param isContainer
	 * @param displayID
	 * @param attrs
	 * @param childrenIds
	 * @param getServiceableEvt
	 */
	public NIStorageSystemImpl(NIStorageFacilityID sfID,
			NIHardwareResource parent, boolean isContainer, String displayID,
			Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds,
				getServiceableEvt);
	}

	static {
		localStrToInt.put(SF_CONSTANT_INSTALL_STATE_NEW.toLowerCase(),
				new Integer(1));
		localStrToInt.put(SF_CONSTANT_INSTALL_STATE_PROFILE_READY.toLowerCase(),
				new Integer(2));
		localStrToInt.put(
				SF_CONSTANT_INSTALL_STATE_READY_FIELD_INSTALL.toLowerCase(),
				new Integer(3));
		localStrToInt.put(SF_CONSTANT_INSTALL_STATE_COMPLETED.toLowerCase(),
				new Integer(4));
		localStrToInt.put(SF_CONSTANT_INSTALL_STATE_ERROR.toLowerCase(),
				new Integer(5));
		localStrToInt.put(SF_CONSTANT_POWER_STATE_ON.toLowerCase(),
				new Integer(1));
		localStrToInt.put(SF_CONSTANT_POWER_STATE_OFF.toLowerCase(),
				new Integer(2));
		localStrToInt.put(SF_CONSTANT_POWER_STATE_POWERING_ON.toLowerCase(),
				new Integer(3));
		localStrToInt.put(SF_CONSTANT_SFI_STATE_ONLINE.toLowerCase(),
				new Integer(0));
		localStrToInt.put(SF_CONSTANT_SFI_STATE_OFFLINE.toLowerCase(),
				new Integer(1));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8870.toLowerCase(),
				new Integer(0));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8880.toLowerCase(),
				new Integer(1));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8882.toLowerCase(),
				new Integer(2));
		// DS8882F is 7, out of sequence with the other versions, so codes cannot be derived from
		// the list order.
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8882F.toLowerCase(),
				new Integer(7));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8884.toLowerCase(),
				new Integer(3));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8884v.toLowerCase(),
				new Integer(4));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8886.toLowerCase(),
				new Integer(5));
		localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8888.toLowerCase(),
				new Integer(6));
		localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_MANUAL.toLowerCase(),
				new Integer(0));
		localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_AUTOMATIC.toLowerCase(),
				new Integer(1));
		localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_ZSERIES.toLowerCase(),
				new Integer(2));
		localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_LOCAL.toLowerCase(),
				new Integer(3));
		localStrToInt.put(SF_CONSTANT_INPUT_POWER_THREEE_PHASE.toLowerCase(),
				new Integer(0));
		localStrToInt.put(SF_CONSTANT_INPUT_POWER_SINGLE_PHASE.toLowerCase(),
				new Integer(1));
	}

	/**
	 * When mtms is null, model, type and serial keep whatever values they had. The serial is the
	 * plant and sequence joined as text, e.g. plant "75" and sequence "ABC12" give "75ABC12". The
	 * ID is built either way from sfID and displayID only.
	 */
	protected void buildID() {

		if (this.mtms != null) {
			NIMtmsParser parser = new NIMtmsParser(this.mtms);
			this.model = parser.getModel();
			this.type = parser.getType();
			this.serial = parser.getManufacturePlant() + parser.getSequence();
		}

		rsrcID = new NIStorageSystemID(this.sfID, this.displayID);
	}

	/**
	 * Method used to initialize member variables from the attributes hashtable
	 * 
	 * @param attrs
	 */
	public void setSpecialAttrs(Hashtable attrs) {
		// Common attributes are applied before the storage-system ones below.
		setCommonAttrs(attrs);

		// Each field below changes only when its key is present. On a new object an absent enum
		// attribute stays 0, the same code as DS8870, REMOTE MANUAL, 3-phase or Online.
		if (attrs.containsKey(SF_ATTR_HARDWARE_VERSION)) {
			this.hardware = getLocalEnumVal(getAttrVal(attrs,
					SF_ATTR_HARDWARE_VERSION));
		}

		if (attrs.containsKey(SF_ATTR_POWER_CONTROL_MODE)) {
			this.powerCtrlMode = getLocalEnumVal(getAttrVal(attrs,
					SF_ATTR_POWER_CONTROL_MODE));
		}
		if (attrs.containsKey(SF_ATTR_USER_NAME)) {
			this.sfName = getAttrVal(attrs, SF_ATTR_USER_NAME);
		}

		// WWNN is read as hexadecimal, e.g. "1F" gives 31. An empty or non-hex value, or one above
		// 7FFFFFFFFFFFFFFF, throws NumberFormatException.
		if (attrs.containsKey(SF_ATTR_WWNN)) {
			this.wwnn = Long.parseLong(getAttrVal(attrs, SF_ATTR_WWNN), 16);
		}

		if (attrs.containsKey(SF_ATTR_ORDERED_MTMS)) {
			this.orderedMTMS = getAttrVal(attrs, SF_ATTR_ORDERED_MTMS);
		}

		if (attrs.containsKey(SF_ATTR_PEER_SF)) {
			this.peerSFMTMS = getAttrVal(attrs, SF_ATTR_PEER_SF);
		}

		// Memory is read as a decimal int; non-numeric text throws NumberFormatException.
		if (attrs.containsKey(SF_ATTR_TOTAL_MEMORY)) {
			this.memory = Integer.parseInt(getAttrVal(attrs,
					SF_ATTR_TOTAL_MEMORY));
		}

		DateFormat installDateFormat;
		// A blank value is skipped rather than parsed, leaving installTime as it was. The expected
		// text looks like "20150312-10:05:00".
		if (attrs.containsKey(ATTR_INSTALL_TIME)
				&& !getAttrVal(attrs, ATTR_INSTALL_TIME).trim().equals("")) {
			installDateFormat = (DateFormat) new SimpleDateFormat(
					"yyyyMMdd-HH:mm:ss");
			this.installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME,
					installDateFormat);
		}

		DateFormat lastPowerUpDateFormat;
		// The last power up time uses a different layout from install time, e.g.
		// "2015-03-12#10:05:00". A blank value is skipped.
		if (attrs.containsKey(ATTR_LAST_POWER_UP_TIME)
				&& !getAttrVal(attrs, ATTR_LAST_POWER_UP_TIME).trim().equals(
						"")) {
			lastPowerUpDateFormat = (DateFormat) new SimpleDateFormat(
					"yyyy-MM-dd#HH:mm:ss");
			this.lastPowerUpTime = getAttrDateVal(attrs,
					ATTR_LAST_POWER_UP_TIME, lastPowerUpDateFormat);
		}
		if (attrs.containsKey(SF_ATTR_INPUT_POWER_PHASE)) {
			this.inputPowerPhase = getLocalEnumVal(getAttrVal(attrs,
					SF_ATTR_INPUT_POWER_PHASE));
		}

		if (attrs.containsKey(SF_ATTR_SFI_STATE)) {
			this.sfiState = getLocalEnumVal(getAttrVal(attrs, SF_ATTR_SFI_STATE));
		}

		if (attrs.containsKey(SF_ATTR_POWER_STATE)) {
			this.powerState = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_POWER_STATE));
		}

		if (attrs.containsKey(SF_ATTR_POWER_CONTROL_SWITCH)) {
			this.powerControlSwitch = getAttrVal(attrs,
					SF_ATTR_POWER_CONTROL_SWITCH);
		}

		if (attrs.containsKey(SF_ATTR_INSTALL_STATE)) {
			this.installState = getLocalEnumVal(getAttrVal(attrs,
					SF_ATTR_INSTALL_STATE));
		}

		// This value is stored as the raw string, not mapped through the enum table.
		if (attrs.containsKey(SF_CONSTANT_HARVEST_READY)) {
			this.harvestReady = getAttrVal(attrs, SF_CONSTANT_HARVEST_READY);
		}
	}

	/**
	 * Matches ignore case. Null or text not in localStrToInt gives -1, so callers cannot tell a
	 * missing value from an unrecognized one.
	 */
	protected int getLocalEnumVal(String val) {
		if (val != null && localStrToInt.containsKey(val.toLowerCase())) {
			return ((Integer) localStrToInt.get(val.toLowerCase())).intValue();
		}
		return -1;
	}

	/**
	 * Return the value of hardware
	 * 
	 * @return
	 */
	public int getHardWare() {
		// 0 through 7 per the hardware version table, or -1 when the version text was not
		// recognized.
		return this.hardware;
	}

	/**
	 * Return the value of model
	 * 
	 * @return
	 */
	public String getModel() {
		return this.model;
	}

	/**
	 * Return the value of name
	 * 
	 * @return
	 */
	public String getName() {
		return this.sfName;
	}

	/**
	 * Processor config is not available; always returns -1
	 * 
	 * @return
	 */
	public int getProcessorConfig() {
		return -1;
	}

	/**
	 * Processor type is not available; always returns -1
	 * 
	 * @return
	 */
	public int getProcessorType() {
		return -1;
	}

	/**
	 * Storage capacity is not available; always returns -1
	 * 
	 * @return
	 */
	public int getStorageCapacity() {
		return -1;
	}

	/**
	 * Return the value of type
	 * 
	 * @return
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Return the value of wwnn
	 * 
	 * @return
	 */
	public long getWWNN() {
		return this.wwnn;
	}

	/**
	 * Return Calendar object representing the date of the storage System
	 * installed.
	 * 
	 * @return date
	 */
	public Calendar getInstallTime() {
		return this.installTime;
	}

	/**
	 * Licensed bundle is not available; always returns null
	 * 
	 * @return bundle
	 */
	public String getLICBundle() {
		return null;
	}

	/**
	 * Licensed release is not available; always returns null
	 * 
	 * @return release
	 */
	public String getLICRelease() {
		return null;
	}

	/**
	 * Return Calendar object representing the last power up time for the
	 * storage system.
	 * 
	 * @return time
	 */
	public Calendar getLastPowerUpTime() {
		return this.lastPowerUpTime;
	}

	/**
	 * Return peer storage system
	 * 
	 * @return peerID
	 */
	public NIStorageSystemID getPeer() {
		// A new ID is built on each call from the stored peer MTMS, which is null if Peer SF was
		// never supplied. The peer reuses this system's displayID.
		NIStorageFacilityID sfID = new NIStorageFacilityID(peerSFMTMS);
		return new NIStorageSystemID(sfID, this.displayID);
	}

	/**
	 * Return power control mode of the storage system which can be one of the
	 * following values. Can be REMOTE_MANUAL, AUTOMATIC, ZSERIES, LOCAL
	 * 
	 * @return powerCtrlMode
	 */
	public int getPowerControlMode() {
		// Codes: 0 REMOTE MANUAL, 1 AUTOMATIC, 2 ZSERIES, 3 LOCAL, -1 unrecognized.
		return this.powerCtrlMode;
	}

	/**
	 * Return total memory of the storage system
	 * 
	 * @return memory
	 */
	public int getTotalMemory() {
		return this.memory;
	}

	/**
	 * Returns whether single phase or three phase. Can be: SINGLE, THREE,
	 * UNKNOWN
	 * 
	 * @return int
	 */
	public int getInputPowerPhase() {
		// Codes: 0 3-phase, 1 single-phase, -1 unrecognized.
		return this.inputPowerPhase;
	}

	/**
	 * Returns state of SFI server. Values: Online, Offline, Unknown
	 * 
	 * @return int
	 */
	public int getSfiState() {
		// Codes: 0 Online, 1 Offline, -1 unrecognized.
		return this.sfiState;
	}

	/**
	 * Returns power state of SF. Can be: On, Off, Unknown, Powering on
	 * 
	 * @return int
	 */
	public int getPowerState() {
		// Codes: 1 On, 2 Off, 3 Powering On, -1 unrecognized.
		return this.powerState;
	}

	/**
	 * Return current state of power control switch
	 * 
	 * @return String
	 */
	public String getPowerSwitch() {
		return this.powerControlSwitch;
	}

	/**
	 * Value returned can be Profile Ready, New, Ready for Field Install,
	 * Install Completed, Unknown, Error
	 * 
	 * @return int
	 */
	public int getInstallState() {
		// Codes: 1 New, 2 Profile Ready, 3 Ready for Field Install, 4 Install Complete, 5 Error,
		// -1 unrecognized.
		return this.installState;
	}

	/**
	 * Returns isHarvestReady value
	 * 
	 * @return String
	 */
	public String getHarvestValue() {
		return this.harvestReady;
	}

}
