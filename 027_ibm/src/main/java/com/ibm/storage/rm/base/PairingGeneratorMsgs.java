package com.ibm.storage.rm.base;

/**
 * Generator Messages
 */
public class PairingGeneratorMsgs extends RMMsg {

    /**
     * Error occurred during Generate operation. Session may have pairs added. If so, partial results returned
     */
    public static final String PAIRING_GENERATION_COMPLETE_ERRORS = "IWNR5000E"; 
    /**
     *  The source volume was removed from the session.
     */
    public static final String REMOVING_SOURCE_FROM_SESSION = "IWNR5001I"; 
    /**
     *  The pool specified was not found.
     */
    public static final String POOL_NOT_FOUND = "IWNR5002I"; 
    /**
     *  The pool element specified is not a LUN. The element will not be processed.
     */
    public static final String ELEMENT_NOT_LUN = "IWNR5003W"; 
    /**
     *  One of the groups contains non-element. The group will not be processed.
     */
    public static final String GROUP_CONTAINS_NON_ELEMENT = "IWNR5004W"; 
    /**
     *  The group specified has no current LUN elements. The group will not be processed.
     */
    public static final String GROUP_CONTAINS_NO_LUNS = "IWNR5005I"; 
    /**
     *  Volumes are compatible.
     */
    public static final String VOLUMES_ARE_COMPATIBLE = "IWNR5006I"; 
    /**
     *  No targets were found for the volume specified.
     */
    public static final String NO_TARGETS_FOUND = "IWNR5007E"; 
    /**
     *  Session has no source groups.
     */
    public static final String SESSION_HAS_NO_GROUPS = "IWNR5008E"; 
    /**
     *  Could not start Generate operation because the new session name is missing.
     */
    public static final String GENERATE_NO_SESSION_NAME = "IWNR5009E"; 
    /**
     *  Error contacting the Service Manager.
     */
    public static final String ERROR_CONTACTING_SERVICE = "IWNR5010E";

    /**
     *  The specified session was not found.
     */
    public static final String SESSION_NOT_FOUND = "IWNR5011E"; 
    /**
     *  Too many of the operation requested.
     */
    public static final String TOO_MANY_GROUPS = "IWNR5012E"; 
    /**
     * The session added all of the eligible LUN found in the groups it has.
     */
    public static final String ALL_LUNS_PAIRED = "IWNR5013I"; 
    
    /** 
     * No Pools were found matching the criteria.
     */
    public static final String NO_POOLS_MATCHING_CRITERIA = "IWNR5014E";
    
    /**
     * The pool range requires a "From Cluster", "From IO Group" entry in order to generate pairs. 
     */
    public static final String POOL_CRITERIA_MISSING_INVALID = "IWNR5015I";
    
    /**
     * An exception was encountered while obtaining path information for ESS.
     */
    public static final String EXCEPTION_GETTING_PATH_STATUS = "IWNR5016E";
    
    /**
     * Successfully added pairs to the session.
     */
    public static final String GENERATE_COMPLETE = "IWNR5017I";
    
    /**
     * The session was left as unavailable.
     */
    public static final String ERROR_SETTING_UNAVAILABLE = "IWNR5018E";
    
    /**
     * Pool list message.  
     */
    public static final String POOL_LIST_MSG = "IWNR5019I";
    
    /**
     * Empty pool list message.  
     */
    public static final String EMPTY_POOL_LIST_MSG = "IWNR5020I";

    /**
     * No path status available.  
     */
    public static final String ERROR_GETTING_PATH_STATUS= "IWNR5021W";
    
    /**
     * Another Generate is in progress, so do not run this one.
     */
    public static final String ANOTHER_GENERATE_RUNNING = "IWNR5022I";

    ///////////////////////////////
    // Compatibility messages
    ///////////////////////////////
    
    /**
     * A cluster:iogroup is missing a cluster partner for establishing PPRC relationship.
     */
    public static final String ESS_PPRC_BAD_PATH = "IWNR5100E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for establishing PPRC relationship.
     */
    public static final String ESS_PPRC_BAD_DEVTYPE = "IWNR5101E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for establishing PPRC relationship.
     */
    public static final String ESS_PPRC_BAD_SIZE = "IWNR5102E";
    
    /**
     * All potential target cluster-iogroups for pprc pairing are incompatible.
     */
    public static final String ESS_PPRC_ALL_GONE = "IWNR5103E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for FlashCopy relationship.
     */
    public static final String ESS_FC_BAD_LSS = "IWNR5110E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for FlashCopy relationship.
     */
    public static final String ESS_FC_BAD_ESS = "IWNR5111E";
    
    /**
     * A cluster:iogroup LSS LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String ESS_FC_BAD_DEVTYPE_LSS = "IWNR5112E";
    
    /**
     * A cluster:iogroup LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String ESS_FC_BAD_DEVTYPE_ESS = "IWNR5113E";
    
    /**
     * A cluster:iogroup LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String ESS_FC_BAD_SIZE_LSS = "IWNR5114E";
    
    /**
     * A cluster:iogroup LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String ESS_FC_BAD_SIZE_ESS = "IWNR5115E";
    
    /**
     * All potential target cluster-iogroups for FlashCopy relationship are incompatible.
     */
    public static final String ESS_FC_ALL_GONE = "IWNR5116E";
    
    /**
     * A cluster:iogroup is missing a cluster partner for establishing PPRC relationship.
     */
    public static final String SVC_PPRC_BAD_PATH = "IWNR5120E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for establishing PPRC relationship.
     */
    public static final String SVC_PPRC_BAD_DEVTYPE = "IWNR5121E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for establishing PPRC relationship.
     */
    public static final String SVC_PPRC_BAD_SIZE = "IWNR5122E";
    
    /**
     * All potential target cluster-iogroups for pprc pairing are incompatible.
     */
    public static final String SVC_PPRC_ALL_GONE = "IWNR5123E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for FlashCopy relationship.
     */
    public static final String SVC_FC_BAD_CLUSTER = "IWNR5130E";
    
    /**
     * A cluster:iogroup LSS is missing a cluster partner for FlashCopy relationship.
     */
    public static final String SVC_FC_BAD_IOGROUP = "IWNR5131E";
    
    /**
     * A cluster:iogroup LSS LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String SVC_FC_BAD_DEVTYPE_CLUSTER = "IWNR5132E";
    
    /**
     * A cluster:iogroup LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String SVC_FC_BAD_DEVTYPE_IOGROUP = "IWNR5133E";
    
    /**
     * A cluster:iogroup LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String SVC_FC_BAD_SIZE_CLUSTER = "IWNR5134E";
    
    /**
     * A cluster:iogroup LSS is missing an LSS partner for FlashCopy relationship.
     */
    public static final String SVC_FC_BAD_SIZE_IOGROUP = "IWNR5135E";
    
    /**
     * All potential target cluster-iogroups for FlashCopy relationship are incompatible.
     */
    public static final String SVC_FC_ALL_GONE = "IWNR5136E";
    
    /**
     * Source and target are compatible, but no paths between the pools found in Service Manager.
     */
    public static final String COMPATIBLE_BUT_NO_PATH = "IWNR5200W";
    
    /**
     * Source and target in are not compatible because of the device type mismatch.
     */
    public static final String NOT_COMPATIBLE_DEVTYPE = "IWNR5201E";
    
    /**
     * Source and target in are not compatible because of the capacity mismatch.
     */
    public static final String NOT_COMPATIBLE_CAPACITY = "IWNR5202E";
    
    /**
     * Source and target in are not compatible because both ESS IDs are the same.
     */
    public static final String NOT_COMPATIBLE_ESS = "IWNR5203E";
    
    /**
     * Source and target in are not compatible because the LSS typs do not match.
     */
    public static final String NOT_COMPATIBLE_LSS = "IWNR5204E";
    
    /**
     * Source and target in are not compatible because the Cluster ID is the same.
     */
    public static final String NOT_COMPATIBLE_CLUSTER = "IWNR5205E";
    
    /**
     * Source of the pair is not allowed to pair anywhere or the target pool is missing a partner.
     */
    public static final String NOT_COMPATIBLE_PARTNER = "IWNR5206E";

}
