package com.ibm.storage.fcm.gendev.utilities;

/**
 * FcmMessages
 */
public class FcmMessages {

    // special FCM response lines
    public static final String _END = "#END";
    /**
     * #INFO, #WARNING and #ERROR are the same texts InfoMessageHandler prints before each message
     * from its own constants (there with a trailing space). A change here has to be made there
     * too.
     */
    public static final String _INFO = "#INFO";
    public static final String _WARNING = "#WARNING";
    public static final String _ABORT = "#ABORT";
    public static final String _ERROR = "#ERROR";
    public static final String _CONTINUE = "#CONTINUE";
    
    // profile file element markers
    public static final String _PROFKEY = "#PROFKEY";
    /**
     * Markers for profile file elements. They start with '#' like the response line markers above.
     */
    public static final String _PROFVALUE = "#PROFVALUE";

    
    // TODO: the following data should not be stored in the Java code 
    // - they should be read from an external configuration file at runtime

    // Directory-entry for allowing to manually specify a BID
    public static final String BID = "BID";

    // Directory-entry for allowing to manually specify a RID
    public static final String RID = "RID";

    // Profile key, indicating the short hostname of main host
    //   Example for a DS8800:
    //      PROD_HOST_NAME:$(PROD_HOST_NAME)
    public static final String PROD_HOST_NAME = "PROD_HOST_NAME";

    // Profile key, indicating the short hostname of backup host
    //   Example for a DS8800:
    //      BACKUP_HOST_NAME:$(BACKUP_HOST_NAME)
    public static final String BACKUP_HOST_NAME = "BACKUP_HOST_NAME";

    // Profile key, indicating the short hostname of takeover host
    //   Example for a DS8800:
    //      TAKEOVER_HOST_NAME:$(TAKEOVER_HOST_NAME)
    public static final String TAKEOVER_HOST_NAME = "TAKEOVER_HOST_NAME";
    
    // Directory-entry for allowing to define a timeout period by user-dependent application profile. 
    public static final String TIMEOUT_FLASH = "TIMEOUT_FLASH";

    // Key for indicating the system userid
    //   Example for a DS8800:
    //      COPYSERVICES_USERNAME=$(DS()USR)
    public static final String COPYSERVICES_USERNAME = "COPYSERVICES_USERNAME";

    // Key for indicating the system user-password
    //   Example for a DS8800:
    //      COPYSERVICES_PASSWORD=$(DS()PWD)
    public static final String COPYSERVICES_PASSWORD = "COPYSERVICES_PASSWORD";

    
    // Key for indicating the DS copy services server name
    //   Example for a DS8800:
    //	    COPYSERVICES_SERVERNAME=$(DS()SRV)
    public static final String COPYSERVICES_SERVERNAME = "COPYSERVICES_SERVERNAME";

    // Key for indicating the ACSDIR used
    //   Example for a local DS CLI: ACS_DIR=C:\\Program Files (x86)\\IBM\\DSCLI\\profile\\acs\\
    //      ACS_DIR=$(DS()ACS)
    public static final String ACS_DIR = "ACS_DIR";	    
    
    // Key for indicating the DS copy services adpater name
    //   Example for a DS8800 :
    //    COPYSERVICES_ADAPTERNAME=$(DS()ADP)
    public static final String COPYSERVICES_ADAPTERNAME = "COPYSERVICES_ADAPTERNAME";      	    
    
    // Default prefix to be used for the logfiles of this adapter instance.
    public static final String DEFAULT_PREFIX_FOR_LOGGING = "gendevadapter";

    // Key for indicating the copy repository label for filtering
    //     REPOSITORY_LABEL=$(LABEL)
    public static final String REPOSITORY_LABEL = "REPOSITORY_LABEL";

    // Snapshot Item Specific Response Line Markers
    public static final String _GROUP = "#GROUP";
    /**
     * Response lines are built as marker, space, payload, e.g. "#GROUP item1" followed by
     * "#CONTAINER snap1" in PropertyHandlingUtilities.createResponse. The spelling of each marker
     * is part of the output text.
     */
    public static final String _CREATECONT = "#CREATECONT";
    public static final String _CREATEGROUP = "#CREATEGROUP";
    public static final String _TARGET_SET = "#TARGET_SET";
    public static final String _TARGET_VOLUME = "#TARGET_VOLUME";
    public static final String _END_TARGET_SET = "#END_TARGET_SET";
    public static final String _EXPIRE_COMMIT = "#EXPIRE_COMMIT";
    public static final String _EXP_COMMIT_DONE = "#EXP_COMMIT_DONE";
    public static final String _USABILITY_STATE = "#USABILITY_STATE";
    /**
     * These two values have no leading '#', so they are bare tokens rather than line markers.
     */
    public static final String _USABILITY_STATE_PARAMKEY_REMOVE = "USABILITY_STATE";
    public static final String _USABILITY_STATE_DELETE_FORCE = "DELETE_FORCE";

    // Snapshot Specific Response Line Markers
    public static final String _PARAM = "#PARAM";
    public static final String _FILE = "#FILE";
    /**
     * #ADD begins a key=value line for a key the old state did not have, and #UPDATE one whose
     * value changed. Unchanged values get no line at all, and no marker here stands for a dropped
     * key.
     */
    public static final String _ADD = "#ADD";
    public static final String _UPDATE = "#UPDATE";
    
    /**
     * These two have no '#' prefix, although they sit among the line markers.
     */
    public static final String REPETITIVELY_RESTORABLE = "REPETITIVELY_RESTORABLE";
    public static final String REMOTELY_MOUNTABLE = "REMOTELY_MOUNTABLE";
    public static final String _REMOVE = "#REMOVE";
    public static final String _EXPIRE = "#EXPIRE";
    public static final String _RECONCILE = "#RECONCILE";
    /**
     * Written once per snapshot item whose snapshot has a name, followed by that name.
     */
    public static final String _CONTAINER = "#CONTAINER";
    public static final String _PHASE = "#PHASE";
    public static final String _GP_UNIQUEID = "#GP_UNIQUEID";
    public static final String _HARDWARE_ID = "#HARDWARE_ID";

    
    // Command-line token constants.

    public static final String PASS_PROFILE = "PASS_PROFILE";

    // Commands that specifies how much of the specified serial number stands for the box and adapter serials
    public static final String PARTITION = "PARTITION";
    
    // Commands that asks if cloning of a target volume is possible
    public static final String PREPARE = "PREPARE";

    // Command to perform the flash
    public static final String FLASH = "FLASH";    

    // Command to verify if the adapter is properly configured
    public static final String VERIFY = "VERIFY";
    
    // Prepare the restore of the volume cloned from the same reference volume
    public static final String PREPARE_RESTORE = "PREPARE_RESTORE";

    // Perform a restore (by command execution)
    public static final String FLASH_RESTORE = "FLASH_RESTORE";

    // Complete the restore of a volume cloned from the same reference volume
    public static final String COMPLETE_RESTORE = "COMPLETE_RESTORE";

    // Mount a clone volume on supplied mount point
    public static final String MOUNT = "MOUNT";

    // Unmount a clone volume from supplied mount point
    public static final String UNMOUNT = "UNMOUNT";

    // Remove a clone volume either by serial number or by mount point
    public static final String REMOVE = "REMOVE";

    // Reconcile the clone volumes
    public static final String RECONCILE = "RECONCILE";

    // check the password
    public static final String CHECK_PASSWORD = "CHECK_PASSWORD";

    // remove the password out of repository
    public static final String REMOVE_FROM_REPOSITORY = "REMOVE_FROM_REPOSITORY";	

    // get the capabilities from the gp backup module
    public static final String GET_CAPABILITIES = "GET_CAPABILITIES";
	

    // handle the monitoring command
    public static final String MONITOR = "MONITOR";


    // standard parameters
    public static final String VOL_SIZE = "volSize";
    /**
     * Keys of "key=value" parameters, e.g. "#ADD volSize=1024". They are matched with
     * String.equals, so case matters. volSize must parse as a long.
     */
    public static final String SOURCE_SERIAL = "sourceSerial";
    public static final String SOURCE_NAME = "sourceName";
    public static final String TARGET_SERIAL = "targetSerial";
    public static final String TARGET_NAME = "targetName";
    // standard strings for group       
    public static final String MASTER_SNAPSHOT_ITEM_ID = "masterSerial";
    /**
     * The constant names differ from the text they carry: MASTER_SNAPSHOT_ITEM_ID is sent and read
     * as masterSerial, and REMOTE_SNAPSHOT_ITEM_ID as remoteSerial.
     */
    public static final String REMOTE_SNAPSHOT_ITEM_ID = "remoteSerial";
    public static final String FRIENDLY_NAME = "friendlyName";

    // standard strings for container
    public static final String USABILITY_STATE_PARAM = "usabilityState";
    
    // Special Flash Copy Type
    public static final String FLASHCOPY_TYPE = "flashCopyType";
        
    // optional parameter to use writable snapshots
    public static final String USE_WRITABLE_SNAPSHOTS = "USE_WRITABLE_SNAPSHOTS";

    
    // Key for allowing to specify whether a remote DS is used
    public static final String COPYSERVICES_REMOTE = "COPYSERVICES_REMOTE";
    
    
    // Key for specifying the name of a remote DS CS host
    public static final String COPYSERVICES_REMOTE_SERVERNAME = "COPYSERVICES_REMOTE_SERVERNAME";
    
    // Key to get the username for remote CS-access
    public static final String COPYSERVICES_REMOTE_USERNAME = "COPYSERVICES_REMOTE_USERNAME";    
    
    // Key to get the password for remote CS-access
    public static final String COPYSERVICES_REMOTE_PASSWORD = "COPYSERVICES_REMOTE_PASSWORD"; 
    
    
    // key for reading out the remote password for job submission
    public static final String CHECK_REMOTE_PASSWORD = "CHECK_REMOTE_PASSWORD";
    

	
    // special token constants for remote copy configuration.

    // define true value
    public static final String TRUE = "TRUE"; 
	    
    /**
     * YES and ON are further spellings of a true value beside TRUE.
     */
    public static final String YES = "YES";
		
    public static final String ON = "ON"; 

    // define a special adapter parameter <PREFIX>_MOUNT_OPTION for adding mount options to the adapter artifact. Some filesystems need this in order to perform read/write mounts.
    //     BACKUPEE_MOUNT_OPTION=< left blank or set a valid mount option >
    public static final String MOUNT_OPTION = "MOUNT_OPTION";
	
	

    
    
    // Prevent instantiation
    private FcmMessages() {
    }

}
