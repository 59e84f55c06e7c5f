/*
 * Models one storage system as a hardware resource whose state is filled from a table of named
 * text attributes. A static block adds the hardware version, power control mode and input power
 * phase strings, lowercased, to the inherited strToInt table with integer codes. setSpecialAttrs
 * passes those three coded attributes to getEnumVal and parses the others into numbers, strings
 * and Calendar values. buildID derives model, type and serial from the inherited mtms text and
 * sets the resource ID. Most getters return what these two methods stored; getPeer builds a new
 * ID, and five getters return fixed -1 or null values.
 */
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

public class NIStorageSystemImpl extends NIAbstractHardwareResource implements
        NIStorageSystem {
    private int             memory;
    private int             hardware;
    private int             powerCtrlMode;
    private Calendar        installTime;
    private Calendar        lastPowerUpTime;
    private String          orderedMTMS;
    private String          peerSFMTMS;
    private String          release;
    private String          bundle;
    private String          sfName;
    private String          model;
    private String          type;
    private long            wwnn;

    private int cpuConfig;
    private int cpuType;
    private int inputPowerPhase;

    private static final String SF_ATTR_HARDWARE_VERSION = "Hardware Version";

    private static final String SF_ATTR_USER_NAME = "User Defined Name";

    private static final String ATTR_INSTALL_TIME = "Install Time";

    private static final String SF_ATTR_POWER_CONTROL_MODE = "Power Control Mode";

    private static final String SF_ATTR_WWNN = "WWNN";

    private static final String ATTR_LAST_POWER_UP_TIME = "Last Power Up Time";

    private static final String SF_ATTR_ORDERED_MTMS = "Ordered MTMS";
    
    private static final String SF_ATTR_TOTAL_MEMORY = "Total System Memory";

    private static final String SF_ATTR_PEER_SF = "Peer SF";

    private static final String SF_CONSTANT_HW_VERSION_DS8870 = "DS8870";

    private static final String SF_CONSTANT_PW_CTRL_MODE_MANUAL = "REMOTE MANUAL";

    private static final String SF_CONSTANT_PW_CTRL_MODE_AUTOMATIC = "AUTOMATIC";

    private static final String SF_CONSTANT_PW_CTRL_MODE_ZSERIES = "ZSERIES";

    private static final String SF_CONSTANT_PW_CTRL_MODE_LOCAL = "LOCAL";

    private static final String SF_ATTR_INPUT_POWER_PHASE = "Input Power Phase";

    private static final String SF_CONSTANT_INPUT_POWER_THREEE_PHASE = "3-phase";

    private static final String SF_CONSTANT_INPUT_POWER_SINGLE_PHASE = "single phase";

    private static final long   serialVersionUID          = 1L;

    static {
        // Codes repeat across groups: "ds8870", "remote manual" and "3-phase" all map to 0. A code
        // therefore means something only together with the attribute it came from, while the keys
        // themselves stay distinct.
        strToInt.put(SF_CONSTANT_HW_VERSION_DS8870.toLowerCase(),
                new Integer(0));
        
        strToInt.put(SF_CONSTANT_PW_CTRL_MODE_MANUAL.toLowerCase(),
                new Integer(0));
        strToInt.put(SF_CONSTANT_PW_CTRL_MODE_AUTOMATIC.toLowerCase(),
                new Integer(1));
        strToInt.put(SF_CONSTANT_PW_CTRL_MODE_ZSERIES.toLowerCase(),
                new Integer(2));
        strToInt.put(SF_CONSTANT_PW_CTRL_MODE_LOCAL.toLowerCase(),
                new Integer(3));

        strToInt.put(SF_CONSTANT_INPUT_POWER_THREEE_PHASE.toLowerCase(),
                new Integer(0));
        strToInt.put(SF_CONSTANT_INPUT_POWER_SINGLE_PHASE.toLowerCase(),
                new Integer(1));
    }

    public NIStorageSystemImpl(NIStorageFacilityID sfID,
            NIHardwareResource parent, boolean isContainer, String displayID,
            Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    /**
     * Common attributes are read first, then each class-specific key only if it is present, so a
     * field whose key is absent keeps its earlier value and repeated calls merge rather than
     * reset. Parsing is not guarded: a non-hex WWNN or non-decimal memory value throws
     * NumberFormatException out of this method.
     */
    public void setSpecialAttrs(Hashtable attrs) {
        setCommonAttrs(attrs);
        if (attrs.containsKey(SF_ATTR_HARDWARE_VERSION)) {
            hardware = getEnumVal(getAttrVal(attrs, SF_ATTR_HARDWARE_VERSION));
        }
        if (attrs.containsKey(SF_ATTR_POWER_CONTROL_MODE)) {
            powerCtrlMode = getEnumVal(getAttrVal(attrs, SF_ATTR_POWER_CONTROL_MODE));							
        }
        if (attrs.containsKey(SF_ATTR_USER_NAME)) {
            sfName = getAttrVal(attrs, SF_ATTR_USER_NAME);
        }
        if (attrs.containsKey(SF_ATTR_WWNN)) {
            // WWNN is hexadecimal text, so "1F" becomes 31. Values above 7FFFFFFFFFFFFFFF, such as
            // sixteen F digits, exceed the long range and make parseLong throw.
            wwnn = Long.parseLong(getAttrVal(attrs, SF_ATTR_WWNN), 16);
        }
        if (attrs.containsKey(SF_ATTR_ORDERED_MTMS)) {
            orderedMTMS = getAttrVal(attrs, SF_ATTR_ORDERED_MTMS);
        }
        if (attrs.containsKey(SF_ATTR_PEER_SF)) {
            peerSFMTMS = getAttrVal(attrs, SF_ATTR_PEER_SF);
        }
        if (attrs.containsKey(SF_ATTR_TOTAL_MEMORY)) {
            memory = Integer.parseInt(getAttrVal(attrs, SF_ATTR_TOTAL_MEMORY));
        }
        
        // Blank or whitespace-only times are skipped, so installTime keeps its prior value (null
        // by default) instead of failing to parse. The pattern expects an eight-digit date, a
        // hyphen, then a 24-hour time.
        if(attrs.containsKey(ATTR_INSTALL_TIME) && !getAttrVal(attrs,ATTR_INSTALL_TIME).trim().equals("")){
	        DateFormat installDateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
	        installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME, installDateFormat);
        }

        // Same blank check as above, but this source writes the date with dashes and separates it
        // from the time with a '#' character.
        if (attrs.containsKey(ATTR_LAST_POWER_UP_TIME)&& !getAttrVal(attrs,ATTR_LAST_POWER_UP_TIME).trim().equals("")) {
			DateFormat lastPowerUpDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd#HH:mm:ss");
            lastPowerUpTime = getAttrDateVal(attrs, ATTR_LAST_POWER_UP_TIME,
                    lastPowerUpDateFormat);
        }
        if (attrs.containsKey(SF_ATTR_INPUT_POWER_PHASE)) {
            inputPowerPhase = getEnumVal(getAttrVal(attrs, SF_ATTR_INPUT_POWER_PHASE));
        }
    }

    public int getHardWare() {
        return hardware;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return sfName;
    }

    /**
     * Fixed value -1, independent of any attribute; getProcessorType and getStorageCapacity behave
     * the same way.
     */
    public int getProcessorConfig() {
        return -1;
    }

    public int getProcessorType() {
        return -1;
    }

    public int getStorageCapacity() {
        return -1;
    }

    public String getType() {
        return type;
    }

    public long getWWNN() {
        return wwnn;
    }

    public Calendar getInstallTime() {
        return installTime;
    }

    public String getLICBundle() {
        return null;
    }

    public String getLICRelease() {
        return null;
    }

    public Calendar getLastPowerUpTime() {
        return lastPowerUpTime;
    }

    /**
     * Builds a fresh ID on each call from the peer's MTMS text plus this system's own displayID.
     * peerSFMTMS stays null until a Peer SF attribute has been read.
     */
    public NIStorageSystemID getPeer() {
        NIStorageFacilityID sfID = new NIStorageFacilityID(peerSFMTMS);
        return new NIStorageSystemID(sfID, displayID);
    }

    public int getPowerControlMode() {
        return powerCtrlMode;
    }

    public int getTotalMemory() {
        return memory;
    }

    public int getInputPowerPhase() {
        return inputPowerPhase;
    }

    /**
     * model and type are set only here and only when mtms is non-null, so getModel and getType
     * return null until then, while the resource ID is assigned either way. The serial combines
     * the parser's manufacturing plant and sequence values.
     */
    protected void buildID() {
        if (mtms != null) {
            NIMtmsParser parser = new NIMtmsParser(mtms);
            model = parser.getModel();
            type = parser.getType();
            serial = parser.getManufacturePlant() + parser.getSequence();
        }
        rsrcID = new NIStorageSystemID(sfID, displayID);
    }
}
