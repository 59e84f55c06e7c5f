/*
 * Converts key-server (EKM) data between RMC attribute arrays and NIEKMServer objects, and builds
 * the positional CtStructuredData input tuples for RMC actions on those servers. On the read side,
 * toResources looks up parallel per-attribute arrays by name and zips them by index into
 * NIEKMServerImpl objects, filling gaps with fallbacks. On the write side, the configure,
 * deconfigure, modify and path-status methods share a seven-slot head (option, IP, EKM number,
 * port, condition, path status, protocol); configure and modify append comma-joined encryption
 * group types and IDs. Slots an action does not use are filled with the DEFAULT_ constants. The
 * class keeps no instance state, so its methods can be called in any order.
 */
package com.ibm.storage.ess.ni.agent.common.convert.domain;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

/**
 * <p/>
 * This class convert NIEKMServer between NIResource and McAttribute Without
 * problem. NIEKMServer has very simple parameters.
 * <p/>
 * 
 * TODO Candidates for enhancement - get rid of hardcoded parametes.
 * 
 */
public class NIEKMServerConverter implements NIResourceConverter {

    /**
     * The first tuple slot holds one of these four option strings, which is what tells apart the
     * configure, deconfigure, modify and path-status tuples that otherwise share one layout.
     */
    private static final String CONFIG_OPTION_VALUE_CONFIGURE = "Configure";

    private static final String CONFIG_OPTION_VALUE_DECONFIGURE = "Deconfigure";

    private static final String CONFIG_OPTION_VALUE_MODIFY = "Modify";

    private static final String CONFIG_OPTION_VALUE_MODIFY_EKM_PATH_STATUS = "ModifyPathStatus";

    /**
     * Filler values for tuple slots that an action does not take from the server, so every tuple
     * keeps the same positions.
     */
    private static final String DEFAULT_IP = "";
    
    private static final int DEFAULT_CONDITION = 0;
    
    private static final int DEFAULT_PATH_STATUS = 0;
    
    private static final int DEFAULT_PORT = 0;

    private static final String DEFAULT_KEY_PROTOCOL = "";
    
    public static final int PORT_UNDEFINED = -1;
    
    // Define logger.
    private static final Logger logger = NILoggerFactory.getLogger(NIEKMServerConverter.class);

    //
    // String constants.
    //
    public static interface Constants {

        public static final String CLASS_NAME = "IBM.EssStoragePlex";

        /**
         * Each name refers to an array attribute with one element per key server; all of them are
         * read at the same index as EKM_Port_ID.
         */
        public static interface Attr {
            public static final String EKM_PORT_ID = "EKM_Port_ID";
            public static final String EKM_IP_ADDRESS = "EKM_IP_Address";
            public static final String EKM_PORT_STATUS = "EKM_Port_Status";
            public static final String EKM_PORT_NUMBER = "EKM_Port_Number";
            public static final String EKM_PORT_CONDITION = "EKM_Port_Condition";
            public static final String EKM_PATH_STATUS = "EKM_Path_Status";
            public static final String EKM_LAST_SUCCESSFUL_ACCESS = "EKM_Last_Successful_Access";
            public static final String EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC1 = "KEY_Manager_Last_Successful_Access_HMC1";
            public static final String EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC2 = "KEY_Manager_Last_Successful_Access_HMC2";
            public static final String EKM_LAST_FAILED_ACCESS_ON_HMC1 = "KEY_Manager_Last_Failed_Access_HMC1";
            public static final String EKM_LAST_FAILED_ACCESS_ON_HMC2 = "KEY_Manager_Last_Failed_Access_HMC2";
            public static final String EKM_KEY_PROTOCOL = "EKM_Manager_Protocol";
            public static final String EKM_ENCRYPTION_GROUP_TYPE = "KEY_Manager_Target_Encryption_Group_Type";
            public static final String EKM_ENCRYPTION_GROUP_ID = "KEY_Manager_Encryption_Groups";
        }

        public static interface RsrcAct {
            public static final String CONFIGURE_EKM_PORT = "configureEKMPort";
            public static final String QUERY_EKM_INFO = "queryEKMPort";

            public static final String SET_LAST_ACCESS = "setLastSuccessfulAccess";
            public static final String SET_LAST_SUCCESSFUL_KM_ACCESS = "setLastSuccessfulKMAccess";
            public static final String SET_LAST_FAILED_KM_ACCESS = "setLastFailedKMAccess";

        }
    }

    private static final String PARAM_VALUE_PATH_STATUS_DEFAULT = "Normal";
    
    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
        // Single-resource conversion is not done here and null is returned; toResources builds the
        // whole list of servers from one attribute set.
        return null; // Not needed
    }

    /**
     * The count of servers comes from EKM_Port_ID alone, and every other array is read at the same
     * index i, so each must have at least that many entries; a missing or malformed key protocol
     * or encryption group entry is absorbed by a fallback, but other arrays are not guarded.
     */
    public List toResources(McAttribute[] attributes) throws NIServerException {
        // A null attribute array is logged and raised as NIServerException with code 1 instead of
        // yielding an empty list.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIStoragePlex EKM info.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIStoragePlex EKM info.");
        }
        // Keyed by attribute name so lookups do not depend on the order of the incoming array; a
        // repeated name keeps its last value, and Hashtable throws NullPointerException on a null
        // name or value.
        Hashtable hash = new Hashtable();
        // Put attributes into a hash
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        // Read EKM_Port_ID, IP_Address, Status, etc. for each EKM servers
        int[] aiPortIds = NIfromMcConverter.toIntegerArray(
                (CtArray) hash.get(Constants.Attr.EKM_PORT_ID));
        String[] asIpAddrs = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_IP_ADDRESS));
        int[] aiPortStatuses = NIfromMcConverter.toIntegerArray(
                (CtArray) hash.get(Constants.Attr.EKM_PORT_STATUS));
        int[] aiPortNums = NIfromMcConverter.toIntegerArray(
                (CtArray) hash.get(Constants.Attr.EKM_PORT_NUMBER));
        int[] aiPortConditions = NIfromMcConverter.toIntegerArray(
                (CtArray) hash.get(Constants.Attr.EKM_PORT_CONDITION));
        int[] aiPathStatuses = NIfromMcConverter.toIntegerArray(
                (CtArray) hash.get(Constants.Attr.EKM_PATH_STATUS));
        String[] asLastAccesses = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS));
        String[] asLastSuccessfulAccessesOnHMC1 = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC1));
        String[] asLastSuccessfulAccessesOnHMC2 = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC2));
        String[] asLastFailedAccessesOnHMC1 = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_FAILED_ACCESS_ON_HMC1));
        String[] asLastFailedAccessesOnHMC2 = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_FAILED_ACCESS_ON_HMC2));
        String[] asKeyProtocol = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_KEY_PROTOCOL));
        String[] asEncryptionGroupType = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_ENCRYPTION_GROUP_TYPE));
        String[] asEncryptionGroupID = NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_ENCRYPTION_GROUP_ID));
        
        // Create NIEKMServerImpl and add into the list
        int numEkms = (aiPortIds != null ? aiPortIds.length : 0);
        // If the port ID array is null the count is 0, the loop is skipped and an empty list is
        // returned.
        List lstEkms = new ArrayList(numEkms);
        // These locals are reassigned on every pass, so no value carries over from one server to
        // the next except through the explicit fallbacks.
        Calendar lastAccess = null;
        Calendar LastSuccessfulAccessOnHMC1 = null;
        Calendar LastSuccessfulAccessOnHMC2 = null;
        Calendar LastFailedAccessOnHMC1 = null;
        Calendar LastFailedAccessOnHMC2 = null;
        NIKeyServerProtocol keyProtocol = NIKeyServerProtocol.IPP;
        NIEncryptionGroupType encryptionType = NIEncryptionGroupType.DAR;
        NIEncryptionGroupType[] encryptionGroupTypes = null;
        int[] encryptionGroupIDs = null;
        
        for(int i = 0; i < numEkms; i++) {
            // Convert date string into Calender
            lastAccess = NIfromMcConverter.stringToCalendar(asLastAccesses[i]);
            LastSuccessfulAccessOnHMC1 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(
                    asLastSuccessfulAccessesOnHMC1[i]));
            LastSuccessfulAccessOnHMC2 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(
                    asLastSuccessfulAccessesOnHMC2[i]));
            LastFailedAccessOnHMC1 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(
                    asLastFailedAccessesOnHMC1[i]));
            LastFailedAccessOnHMC2 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(
                    asLastFailedAccessesOnHMC2[i]));
            // Get key protocol, falling back to IPP
            try {
                // valueOf throws for a name that matches no constant, for null, and an index error
                // arises if the array is short; all of these are caught and give IPP.
                keyProtocol = NIKeyServerProtocol.valueOf(asKeyProtocol[i]);
            } catch(Exception e) {
                keyProtocol = NIKeyServerProtocol.IPP;
            }
            // Get encryption group types and IDs
            try{
                // Types and IDs are two comma-separated lists paired by position; for example
                // "DAR,EDIF" with "1,2" yields types [DAR, EDIF] and IDs [1, 2].
                String[] encryptionGT = asEncryptionGroupType[i].split(",");
                String[] encryptionIDs = asEncryptionGroupID[i].split(",");
                encryptionGroupTypes = 
                new NIEncryptionGroupType[encryptionGT.length];
                // The ID array is sized from the ID list but filled in a loop over the type list,
                // so an ID list with fewer entries than the type list raises an index error that
                // lands in the catch below.
                encryptionGroupIDs = new int[encryptionIDs.length];
            
                for(int j = 0; j < encryptionGT.length; j++) {
                    // Exact, case-sensitive match on the enum name; any other text, including an
                    // empty entry, becomes DAR.
                    if(encryptionGT[j].equals(NIEncryptionGroupType.EDIF.name())) {
                        encryptionType = NIEncryptionGroupType.EDIF;
                    } else if(encryptionGT[j].equals(NIEncryptionGroupType.TCT.name())) {
                        encryptionType = NIEncryptionGroupType.TCT;
                    } else {
                        encryptionType = NIEncryptionGroupType.DAR;
                    }    
                    encryptionGroupTypes[j] = encryptionType;
                    // A non-numeric ID throws NumberFormatException, which also sends this server
                    // to the fallback.
                    encryptionGroupIDs[j] = Integer.parseInt(encryptionIDs[j]);
                }
            } catch (Exception e) {
            	//to not pass null to constructor. 
                encryptionGroupTypes = new NIEncryptionGroupType[] {NIEncryptionGroupType.DAR}; 
                // Any failure in parsing the group lists, including a null string or a short
                // array, discards the partly filled arrays and gives the server the single group
                // DAR with ID 1, so the constructor never receives null here.
                encryptionGroupIDs = new int[] {1};
            }
            // Create EKM
            lstEkms.add(
                    new NIEKMServerImpl(new NIEKMServerID(aiPortIds[i]), 
                                        asIpAddrs[i], 
                                        aiPortNums[i], 
                                        aiPortConditions[i],
                                        aiPortStatuses[i], 
                                        aiPathStatuses[i],
                                        lastAccess, 
                                        LastSuccessfulAccessOnHMC1, 
                                        LastSuccessfulAccessOnHMC2, 
                                        LastFailedAccessOnHMC1, 
                                        LastFailedAccessOnHMC2, 
                                        keyProtocol, 
                                        encryptionGroupTypes, 
                                        encryptionGroupIDs));
        }
        // The list holds the servers in the order of the EKM_Port_ID array.
        return lstEkms;
    }

	/**
	 * A non-null calendar is returned unchanged; a null one is replaced by 1 January 1970,
	 * 00:00:00 in the default time zone, and because MILLISECOND is never set it keeps the
	 * millisecond value of the moment this runs.
	 */
	private Calendar convertNullToCalendar(Calendar cal) {
        if (cal == null)
        {
        	cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getDefault());
            
            // Open standard epoch time was piked
            // like earliest time possible
        	cal.set(Calendar.YEAR, 1970);
        	// Calendar months are zero-based, so 0 is January.
        	cal.set(Calendar.MONTH, 0);
        	cal.set(Calendar.DAY_OF_MONTH, 1);
        	cal.set(Calendar.HOUR_OF_DAY, 0);
        	cal.set(Calendar.MINUTE, 0);
        	cal.set(Calendar.SECOND, 0);
        }
        return cal;
	}

    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        // No select string is built for this resource; callers get null.
        return null;
    }

    /**
     * Creates input parameters for Action 'Configure EKM port'.
     * 
     * @param ekm
     *            A key server
     * @return CtStructuredData for RMC input parameters
     */
    public CtStructuredData toConfigureEkmPortAction(NIEKMServer ekm) {
    	// Joins the type names with commas, the inverse of the split in toResources; for example
    	// [DAR, EDIF] becomes "DAR,EDIF", a single type has no comma and an empty array gives "".
    	NIEncryptionGroupType[] encryptionTypes = ekm.getEncryptionGroupTypes();
    	String encryptionGT = "";
    	for(int i = 0; i < encryptionTypes.length; i++) {
    		encryptionGT += encryptionTypes[i].name();
    		if(i+1 < encryptionTypes.length) {
    			encryptionGT += ",";
    		}
    	}
    	logger.debug_general("EDIF Test: Encryption Group types: " + encryptionGT);
    	// The IDs are joined the same way, so [1, 2] becomes "1,2"; the two strings must stay in
    	// matching order because the read side pairs them by position.
    	int[] encryptionIDs = ekm.getEncryptionGroupIDs();
    	String encryptionGroupIDs = "";
    	for(int i = 0; i < encryptionIDs.length; i++) {
    		encryptionGroupIDs += encryptionIDs[i];
    		if(i+1 < encryptionIDs.length) {
    			encryptionGroupIDs += ",";
    		}
    	}
    	logger.debug_general("EDIF Test: Types: " + encryptionGT + " ids: " + encryptionGroupIDs);
        // Nine slots in fixed order: option, IP, EKM number, port, condition, path status,
        // protocol name, types, IDs; the path status is not read from the server but set to 30
        // when the condition is 2 and to 40 for any other condition.
        return new CtStructuredData(new CtDataType[] { 
                new CtString(CONFIG_OPTION_VALUE_CONFIGURE),
                new CtString(ekm.getIP()), 
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()), 
                new CtInt32(ekm.getPort()), 
                new CtInt32(ekm.getCondition()),
                // Initial path status derived from the port condition
                new CtInt32((ekm.getCondition() == 2) ? 30 : 40),
                new CtString(ekm.getKeyProtocol().name()),
                new CtString(encryptionGT),
                new CtString(encryptionGroupIDs)
            });
    }
    
    /**
     * Creates input parameters for Action 'Deconfigure EKM port'.
     * 
     * @return CtStructuredData for RMC input parameters
     */
    public CtStructuredData toDeconfigureEkmPortAction(NIEKMServerID portId) {
        // Only the EKM number carries data; the other six slots are defaults, and unlike configure
        // and modify no encryption group slots are appended.
        return new CtStructuredData(new CtDataType[] { 
                new CtString(CONFIG_OPTION_VALUE_DECONFIGURE), 
                new CtString(DEFAULT_IP), 
                new CtInt32(portId.getEKMNumber()), 
                new CtInt32(DEFAULT_PORT), 
                new CtInt32(DEFAULT_CONDITION),
                new CtInt32(DEFAULT_PATH_STATUS),
                new CtString(DEFAULT_KEY_PROTOCOL)
        });
    }

	/**
     * Creates input parameters for Action 'Modify EKM port'.
     * 
     * @param ekm
     *            A key server
     * @return CtStructuredData for RMC input parameters
     */
    public CtStructuredData toModifyEkmPortAction(NIEKMServer ekm) {
    	// Modify sends the server's condition and both group lists, while IP, port, path status
    	// and protocol slots carry defaults.
    	NIEncryptionGroupType[] encryptionGT = ekm.getEncryptionGroupTypes();
    	int[] encryptionGIDs = ekm.getEncryptionGroupIDs();
    	String types = "";
    	String ids = "";
    	
    	// Same comma join as in toConfigureEkmPortAction; for example [TCT] gives "TCT" with no
    	// trailing comma.
    	for(int i = 0; i < encryptionGT.length; i++) {
    		types += encryptionGT[i].name();
    		if(i+1 < encryptionGT.length) {
    			types += ",";
    		}
    	}
    	
    	for(int i = 0; i < encryptionGIDs.length; i++) {
    		ids += encryptionGIDs[i];
    		if(i+1 < encryptionGIDs.length) {
    			ids += ",";
    		}
    	}
    	logger.debug_general("EDIF Test: Types: " + types + " IDs: " + ids);
        // Slot order matches the configure tuple, so the receiver can read all four option kinds
        // by position.
        return new CtStructuredData(new CtDataType[] { 
                new CtString(CONFIG_OPTION_VALUE_MODIFY),
                new CtString(DEFAULT_IP), 
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()), 
                new CtInt32(DEFAULT_PORT), 
                new CtInt32(ekm.getCondition()), 
                new CtInt32(DEFAULT_PATH_STATUS), 
                new CtString(DEFAULT_KEY_PROTOCOL),
                new CtString(types),
                new CtString(ids)
            });
    }
    
    /**
     * Creates input parameters for Action
     * 'Modify EKM path status'.
     * 
     * @param ekm
     *            An EKM server whose path status is gonna be changed.
     * @return CtStructuredData for RMC input parameters
     */
    public CtStructuredData toModifyEkmPathStatusAction(NIEKMServer ekm) {
        // Only the EKM number and the path summary status carry data; every other slot is a
        // default, and the tuple stops after the protocol slot.
        return new CtStructuredData(new CtDataType[] { 
                new CtString(CONFIG_OPTION_VALUE_MODIFY_EKM_PATH_STATUS), 
                new CtString(DEFAULT_IP), 
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()), 
                new CtInt32(DEFAULT_PORT),
                new CtInt32(DEFAULT_CONDITION),
                new CtInt32(ekm.getPathSummaryStatus()),
                new CtString(DEFAULT_KEY_PROTOCOL)
            });
    }
    
    /**
     * Creates input parameters for Action
     * 'Set Last Successful Access'.
     * 
     * @param ekm
     *            An EKM server whose last successful access time is gonna be changed.
     * @return CtStructuredData
     */
    public CtStructuredData toModifyEkmLastAccessAction(NIEKMServer ekm) {
        // A two-slot tuple of EKM number and the last successful access time as a string; unlike
        // the KM variants below it carries no HMC number.
        return new CtStructuredData(new CtDataType[] { 
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()), 
                new CtString(NIfromMcConverter.calendarToString(ekm.getLastSuccessfulAccessDate()))
        });
    }
    
    /**
     * Creates input parameters for Action
     * 'Set Last Successful KM Access'.
     * 
     * @param ekm
     *            An EKM server whose last successful access time & HMC id are gonna be changed.
     * @return CtStructuredData
     */
    public CtStructuredData toModifyEkmLastSuccessfulAccessAction(NIEKMServer ekm) {
        // Same first two slots as toModifyEkmLastAccessAction, followed by the HMC number returned
        // by NISecurityUtil.getHMC().
        return new CtStructuredData(new CtDataType[] { 
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()),
                new CtString(NIfromMcConverter.calendarToString(ekm.getLastSuccessfulAccessDate())),
                new CtInt32(NISecurityUtil.getHMC())
            });
    }
    
    /**
     * Creates input parameters for Action
     * 'Set Last Failed KM Access'.
     * 
     * @param ekm
     *             An EKM server whose last failed access time & HMC id are gonna be changed.
     * @return CtStructuredData
     */
    public CtStructuredData toModifyEkmLastFailedAccessAction(NIEKMServer ekm) {
        // When getHMC() returns 1 the HMC1 failure time is sent, and for any other value the HMC2
        // time is sent; the same HMC number then fills the third slot.
        return new CtStructuredData(new CtDataType[] { 
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()),
                new CtString(NIfromMcConverter.calendarToString(
                        (NISecurityUtil.getHMC() == 1 ? ekm.getLastFailedAccessDateOnHMC1() 
                                                  : ekm.getLastFailedAccessDateOnHMC2()))),
                new CtInt32(NISecurityUtil.getHMC())
            });
    }
}
