/*
 * Turns a hashtable of text attributes that describes one storage facility into typed fields, and
 * answers the facility's read-only queries from those fields. setSpecialAttrs reads each known key
 * that is present. Text for states, modes, phase and hardware version goes through the shared
 * lower-case lookup table in getLocalEnumVal. The WWNN, memory and the two timestamps are parsed,
 * and other values are stored as text. buildID splits the MTMS into model, type and serial and
 * creates the resource ID. The getters only return what these two methods stored, or a fixed -1 or
 * null.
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

public class NIStorageSystemImpl 
    extends NIAbstractHardwareResource implements NIStorageSystem
    {
   
    /**
     * Decimal value of "Total System Memory"; stays 0 while that key has never been seen.
     */
    private  int memory;
    
    /**
     * "Hardware Version" enum value, e.g. DS8870 or DS8880
     */
    private int hardware;
    
    /**
     * power control
     */
    private int powerCtrlMode;
    
    /**
     * Null until an attribute map carries a non-blank "Install Time"; lastPowerUpTime follows the
     * same rule for its own key.
     */
    private  Calendar installTime;
    private  Calendar lastPowerUpTime;
    private String orderedMTMS;
    /**
     * Raw MTMS text of the peer facility, which getPeer wraps into a facility ID on each call.
     */
    private String peerSFMTMS;
    private String release;
    private String bundle;

    private String sfName;
    /**
     * model and type are filled only by buildID from the parsed MTMS, never from the attribute
     * map.
     */
    private String model;
    private String type;
    /**
     * Numeric form of the hexadecimal "WWNN" attribute.
     */
    private long wwnn;
    private int cpuConfig;
    private int cpuType;
    private int inputPowerPhase;
    /**
     * sfiState, powerState and installState hold lookup-table codes, or -1 when the text was not
     * recognised.
     */
    private int sfiState;
    private int powerState;
    private String powerControlSwitch;
    private int installState;
    
    /**
     * Raw text stored under the "isHarvestReady" key, returned unchanged by getHarvestValue.
     */
    private String harvestReady;
    
    /**
     * Keys looked up in the attribute hashtable; they are matched exactly, so case and spacing
     * must agree with the map.
     */
    private static final String SF_ATTR_HARDWARE_VERSION =  "Hardware Version";
    private static final String SF_ATTR_USER_NAME = "User Defined Name";
    private static final String ATTR_INSTALL_TIME = "Install Time";
    private static final String SF_ATTR_POWER_CONTROL_MODE = "Power Control Mode";
    private static final String SF_ATTR_WWNN = "WWNN";
    private static final String ATTR_LAST_POWER_UP_TIME  = "Last Power Up Time";
    private static final String SF_ATTR_ORDERED_MTMS = "Ordered MTMS";
    private static final String SF_ATTR_TOTAL_MEMORY = "Total System Memory";
    private static final String SF_ATTR_PEER_SF = "Peer SF";
    private static final String SF_ATTR_SFI_STATE = "SFI State";
    private static final String SF_ATTR_POWER_STATE = "Power State";
    private static final String SF_ATTR_POWER_CONTROL_SWITCH = "Power Control Switch";
    private static final String SF_ATTR_INSTALL_STATE = "Install State";
    
    /**
     * Hardware version names; they are matched case-insensitively through localStrToInt.
     */
    private static final String SF_CONSTANT_HW_VERSION_DS8870= "DS8870";
    private static final String SF_CONSTANT_HW_VERSION_DS8880= "DS8880";
    private static final String SF_CONSTANT_HW_VERSION_DS8882= "DS8882";
    private static final String SF_CONSTANT_HW_VERSION_DS8882F= "DS8882F";
    private static final String SF_CONSTANT_HW_VERSION_DS8884= "DS8884";
    private static final String SF_CONSTANT_HW_VERSION_DS8884v= "DS8884v";
    private static final String SF_CONSTANT_HW_VERSION_DS8886= "DS8886";
    private static final String SF_CONSTANT_HW_VERSION_DS8888= "DS8888";
    private static final String SF_CONSTANT_HW_VERSION_DS8910F = "DS8910F";
    private static final String SF_CONSTANT_HW_VERSION_DS8950F = "DS8950F";
    private static final String SF_CONSTANT_HW_VERSION_DS8980F = "DS8980F";
    
    private static final String SF_CONSTANT_PW_CTRL_MODE_MANUAL = "REMOTE MANUAL";
    private static final String SF_CONSTANT_PW_CTRL_MODE_AUTOMATIC = "AUTOMATIC";
    private static final String SF_CONSTANT_PW_CTRL_MODE_ZSERIES = "ZSERIES";
    private static final String SF_CONSTANT_PW_CTRL_MODE_LOCAL = "LOCAL";
    
    private static final String SF_ATTR_INPUT_POWER_PHASE = "Input Power Phase";
    private static final String SF_CONSTANT_INPUT_POWER_THREEE_PHASE = "3-phase";
    private static final String SF_CONSTANT_INPUT_POWER_SINGLE_PHASE = "single-phase";
    
    private static final String SF_CONSTANT_POWER_STATE_ON = "On";
    private static final String SF_CONSTANT_POWER_STATE_OFF = "Off";
    private static final String SF_CONSTANT_POWER_STATE_POWERING_ON = "Powering On";
    private static final String SF_CONSTANT_POWER_STATE_POWERING_OFF = "Powering Off";
    
    private static final String SF_CONSTANT_SFI_STATE_ONLINE = "Online";
    private static final String SF_CONSTANT_SFI_STATE_OFFLINE = "Offline";
    
    private static final String SF_CONSTANT_INSTALL_STATE_NEW = "New";
    private static final String SF_CONSTANT_INSTALL_STATE_PROFILE_READY = "Profile Ready";
    private static final String SF_CONSTANT_INSTALL_STATE_READY_FIELD_INSTALL = "Ready for Field Install";
    private static final String SF_CONSTANT_INSTALL_STATE_COMPLETED = "Install Complete";
    private static final String SF_CONSTANT_INSTALL_STATE_ERROR = "Error";
    
    /**
     * Despite the CONSTANT prefix, this string is used as an attribute key, not as a value.
     */
    private static final String SF_CONSTANT_HARVEST_READY = "isHarvestReady";
    
    private static final long   serialVersionUID = 1L;
    
    /**
     * One table shared by every instance, with lower-cased keys. Codes repeat across groups ("on"
     * and "ds8880" both give 1), so a code only has meaning together with the attribute it came
     * from. Because all groups share one table, a value from another group is still converted, for
     * example a Power State of "Online" gives 0.
     */
    public static  Hashtable localStrToInt = new Hashtable();
    static 
        {
        localStrToInt.put(SF_CONSTANT_INSTALL_STATE_NEW.toLowerCase(), new Integer(1));
        localStrToInt.put(SF_CONSTANT_INSTALL_STATE_PROFILE_READY.toLowerCase(), new Integer(2));
        localStrToInt.put(SF_CONSTANT_INSTALL_STATE_READY_FIELD_INSTALL.toLowerCase(), new Integer(3));
        localStrToInt.put(SF_CONSTANT_INSTALL_STATE_COMPLETED.toLowerCase(), new Integer(4));
        localStrToInt.put(SF_CONSTANT_INSTALL_STATE_ERROR.toLowerCase(), new Integer(5));
        localStrToInt.put(SF_CONSTANT_POWER_STATE_ON.toLowerCase(), new Integer (1));
        localStrToInt.put(SF_CONSTANT_POWER_STATE_OFF.toLowerCase(), new Integer (2));
        localStrToInt.put(SF_CONSTANT_POWER_STATE_POWERING_ON.toLowerCase(), new Integer (3));
        localStrToInt.put(SF_CONSTANT_POWER_STATE_POWERING_OFF.toLowerCase(), new Integer (4));
        localStrToInt.put(SF_CONSTANT_SFI_STATE_ONLINE.toLowerCase(), new Integer(0));
        localStrToInt.put(SF_CONSTANT_SFI_STATE_OFFLINE.toLowerCase(), new Integer(1));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8870.toLowerCase(), new Integer(0));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8880.toLowerCase(), new Integer(1));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8882.toLowerCase(), new Integer(2));
        // Codes do not follow declaration order: DS8882F is 7, while DS8884 through DS8888 take 3
        // to 6.
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8882F.toLowerCase(), new Integer(7));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8884.toLowerCase(), new Integer(3));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8884v.toLowerCase(), new Integer(4));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8886.toLowerCase(), new Integer(5));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8888.toLowerCase(), new Integer(6));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8910F.toLowerCase(), new Integer(8));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8950F.toLowerCase(), new Integer(9));
        localStrToInt.put(SF_CONSTANT_HW_VERSION_DS8980F.toLowerCase(), new Integer(10));
        
        localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_MANUAL.toLowerCase(), new Integer(0));
        localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_AUTOMATIC.toLowerCase(), new Integer(1));
        localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_ZSERIES.toLowerCase(), new Integer(2));
        localStrToInt.put(SF_CONSTANT_PW_CTRL_MODE_LOCAL.toLowerCase(), new Integer(3));
        
        localStrToInt.put(SF_CONSTANT_INPUT_POWER_THREEE_PHASE.toLowerCase(), new Integer(0));
        localStrToInt.put(SF_CONSTANT_INPUT_POWER_SINGLE_PHASE.toLowerCase(), new Integer(1));
        
        }
    
    
    /**
     * All arguments, including the attribute map, go straight to the superclass constructor.
     */
    public NIStorageSystemImpl(NIStorageFacilityID sfID,
            NIHardwareResource parent, boolean isContainer,
            String displayID, Hashtable attrs,String[] childrenIds,boolean getServiceableEvt)
        {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,getServiceableEvt);
        }


    /**
     * setCommonAttrs runs first, then each field is assigned only when its key is present. A
     * repeated call with a partial map therefore keeps earlier values for the missing keys.
     */
    @Override
    public void setSpecialAttrs( Hashtable attrs)
        {
         setCommonAttrs(attrs); 
          
          if (attrs.containsKey(SF_ATTR_HARDWARE_VERSION))
             hardware = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_HARDWARE_VERSION));
          if (attrs.containsKey(SF_ATTR_POWER_CONTROL_MODE))
             powerCtrlMode = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_POWER_CONTROL_MODE));
          if (attrs.containsKey(SF_ATTR_USER_NAME))
              sfName = getAttrVal(attrs,SF_ATTR_USER_NAME);
          if (attrs.containsKey(SF_ATTR_WWNN))
          {
              // Parsed as base 16, so "1F" becomes 31. A sixteen-digit value whose first digit is
              // 8 or higher exceeds the long range and throws NumberFormatException.
              wwnn = Long.parseLong(getAttrVal(attrs,SF_ATTR_WWNN),16);
          }
          if(attrs.containsKey(SF_ATTR_ORDERED_MTMS))
              orderedMTMS = getAttrVal(attrs,SF_ATTR_ORDERED_MTMS);
          if(attrs.containsKey(SF_ATTR_PEER_SF))
              peerSFMTMS = getAttrVal(attrs,SF_ATTR_PEER_SF);
          if(attrs.containsKey(SF_ATTR_TOTAL_MEMORY))
              memory = Integer.parseInt(getAttrVal(attrs,SF_ATTR_TOTAL_MEMORY));
          // Getting the Install Time data
          if (attrs.containsKey(ATTR_INSTALL_TIME) && !getAttrVal(attrs, ATTR_INSTALL_TIME).trim().equals(""))
          {
              // Install time uses an eight-digit date with no separators, a hyphen, then hours,
              // minutes and seconds.
              DateFormat installDateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
              installTime = getAttrDateVal(attrs, ATTR_INSTALL_TIME, installDateFormat);
          }
          
          // Getting the Last Power Up Time data
          if (attrs.containsKey(ATTR_LAST_POWER_UP_TIME) && !getAttrVal(attrs, ATTR_LAST_POWER_UP_TIME).trim().equals(""))
          {
              // Power-up time uses a hyphen-separated date, a '#' and then the time, unlike the
              // install time layout.
              DateFormat lastPowerUpDateFormat = new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");
              lastPowerUpTime = getAttrDateVal(attrs, ATTR_LAST_POWER_UP_TIME, lastPowerUpDateFormat);
          }
          if (attrs.containsKey(SF_ATTR_INPUT_POWER_PHASE)) {
              // Matches "3-phase" to 0 and "single-phase" to 1; any other text gives -1.
              inputPowerPhase = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_INPUT_POWER_PHASE));
          }
          if (attrs.containsKey(SF_ATTR_SFI_STATE)) {
              sfiState = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_SFI_STATE));
          }
          if (attrs.containsKey(SF_ATTR_POWER_STATE)) {
              powerState = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_POWER_STATE));
          }
          if (attrs.containsKey(SF_ATTR_POWER_CONTROL_SWITCH)) {
              // Kept as text; it does not go through the lookup table.
              powerControlSwitch = getAttrVal(attrs, SF_ATTR_POWER_CONTROL_SWITCH);
          }
          if (attrs.containsKey(SF_ATTR_INSTALL_STATE)) {
              installState = getLocalEnumVal(getAttrVal(attrs,SF_ATTR_INSTALL_STATE));
          }
          // Only the presence of the key is checked; the stored text is not interpreted.
          if (attrs.containsKey(SF_CONSTANT_HARVEST_READY)) {
              harvestReady = getAttrVal(attrs, SF_CONSTANT_HARVEST_READY);
          } 

        }
        
        @Override
        public int getHardWare()
            {
            return hardware;
            }


        @Override
        public String getModel()
            {
           return model;
            }


        @Override
        public String getName()
            {
            return sfName;
            }

        /**
         * Returns -1 whatever the attributes hold; getProcessorType and getStorageCapacity do the
         * same.
         */
        @Override
        public int getProcessorConfig()
            {
            return -1;
            }

        @Override
        public int getProcessorType()
            {
            return -1;
            }

        @Override
        public int getStorageCapacity()
            {
            return -1;
            }


        @Override
        public String getType()
            {
            return type;
            }

        @Override
        public long getWWNN()
            {
            return wwnn;
            }

       

        @Override
        public Calendar getInstallTime()
            {
            return installTime;
            }

        /**
         * Always null, as is getLICRelease, whatever attributes were supplied.
         */
        @Override
        public String getLICBundle()
            {
            return null;
            }

        @Override
        public String getLICRelease()
            {
            return null;
            }

        

        @Override
        public Calendar getLastPowerUpTime()
            {
            return lastPowerUpTime;
            }

        /**
         * Builds a new ID on each call. It pairs the peer's MTMS with this object's own displayID.
         */
        @Override
        public NIStorageSystemID getPeer()
            {
            NIStorageFacilityID sfID = new NIStorageFacilityID(peerSFMTMS);
            return new NIStorageSystemID(sfID,displayID);
            }

        @Override
        public int getPowerControlMode()
            {
            return powerCtrlMode;
            }

        @Override
        public int getTotalMemory()
            {
            return memory;
            }
        
        @Override
        public int getInputPowerPhase() {
        	return inputPowerPhase;
        }
        
        @Override
        public int getSfiState() {
        	return sfiState;
        }
        
        @Override
        public int getPowerState() {
        	return powerState;
        }
        
        @Override
        public String getPowerSwitch() {
            return powerControlSwitch;
        }
        
        @Override
        public int getInstallState() {
        	return installState;
        }
        
        @Override
        public String getHarvestValue() {
        	return harvestReady;
        }

        /**
         * mtms, serial, sfID, displayID and rsrcID are inherited. When mtms is null, model, type
         * and serial are left as they were, but rsrcID is still created.
         */
        @Override
        protected void buildID()
            {
            if (mtms != null) {
                NIMtmsParser parser = new NIMtmsParser(mtms);
                model = parser.getModel();
                type = parser.getType();
                // Serial is the manufacture plant text followed directly by the sequence text,
                // with no separator.
                serial = parser.getManufacturePlant() + parser.getSequence();
            }
            
            rsrcID = new NIStorageSystemID(sfID,displayID);
            }
       
        

        /**
         * Lower-cases the input before the lookup, so "DS8884v" and "ds8884V" both become
         * "ds8884v" and return 4. A null value or text missing from the table returns -1, which is
         * also what a caller sees for an unrecognised state or mode.
         */
        protected  int getLocalEnumVal(String val)
            {
            if ( val != null && localStrToInt.containsKey(val.toLowerCase()))
                {
                return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
                }
            else
                {
                return -1;  
                }
           
            }
        
}
