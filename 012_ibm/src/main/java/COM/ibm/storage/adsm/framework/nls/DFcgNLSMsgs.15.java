package COM.ibm.storage.adsm.framework.nls;

/**
 * Fields of an interface are implicitly public, static and final, so none of these can be
 * reassigned even though "final" is never written. Because a new DFcgMessage is not a compile-time
 * constant, the first read of any field initializes the whole interface. That builds every message
 * object in this file once. Classes that implement or reference the interface all see those same
 * instances.
 */
public interface DFcgNLSMsgs {


  /**
   * Each constant passes a string equal to its own field name, spelled and cased exactly the same.
   * New entries should keep that pattern so a field and its key can be found from each other by a
   * plain text search.
   */
  public static DFcgMessage DSI_PREFERA_SEND_PASSWORD_ID = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_ID");
    public static DFcgMessage DSI_PREFERA_SEND_PASSWORD_BROWSE = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_BROWSE");
  public static DFcgMessage DSI_PREFERA_USERS = new DFcgMessage("DSI_PREFERA_USERS");
  public static DFcgMessage DSI_PREFERA_GROUPS = new DFcgMessage("DSI_PREFERA_GROUPS");
  public static DFcgMessage DSI_PREFERA_SELECT_USER = new DFcgMessage("DSI_PREFERA_SELECT_USER");

  public static DFcgMessage DSI_EVENTBACK_APPLICATIONCHECK = new DFcgMessage("DSI_EVENTBACK_APPLICATIONCHECK");
  public static DFcgMessage DSI_EVENTBACK_SECURITYCHECK = new DFcgMessage("DSI_EVENTBACK_SECURITYCHECK");
  public static DFcgMessage DSI_EVENTBACK_SYSTEMCHECK = new DFcgMessage("DSI_EVENTBACK_SYSTEMCHECK");
  public static DFcgMessage DSW_REG95BACK_CONFIG = new DFcgMessage("DSW_REG95BACK_CONFIG");
  public static DFcgMessage DSW_REG95BACK_ENUM = new DFcgMessage("DSW_REG95BACK_ENUM");
  public static DFcgMessage DSW_REG95BACK_HARDWARE = new DFcgMessage("DSW_REG95BACK_HARDWARE");
  public static DFcgMessage DSW_REG95BACK_NETWORK = new DFcgMessage("DSW_REG95BACK_NETWORK");
  public static DFcgMessage DSW_REG95BACK_SECURITY = new DFcgMessage("DSW_REG95BACK_SECURITY");
  public static DFcgMessage DSW_REGBACK_SAMCHECK = new DFcgMessage("DSW_REGBACK_SAMCHECK");
  public static DFcgMessage DSW_REGBACK_SECPOLICY = new DFcgMessage("DSW_REGBACK_SECPOLICY");
  public static DFcgMessage DSW_REGBACK_SOFTCONF = new DFcgMessage("DSW_REGBACK_SOFTCONF");
  public static DFcgMessage DSW_REGBACK_SYSCONF = new DFcgMessage("DSW_REGBACK_SYSCONF");
  public static DFcgMessage DSW_REGBACK_DEFPROFILE = new DFcgMessage("DSW_REGBACK_DEFPROFILE");
  public static DFcgMessage DSW_REGBACK_CURPROFILE = new DFcgMessage("DSW_REGBACK_CURPROFILE");
  public static DFcgMessage DSI_RESTDST_RESTORE_EVTLOG_TO = new DFcgMessage("DSI_RESTDST_RESTORE_EVTLOG_TO");
  public static DFcgMessage DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG = new DFcgMessage("DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG");
  public static DFcgMessage DSI_BSLOC_TITLE_STATIC = new DFcgMessage("DSI_BSLOC_TITLE_STATIC");
  public static DFcgMessage DSI_GENERIC_FILENAME_PROMPT= new DFcgMessage("DSI_GENERIC_FILENAME_PROMPT");
  /**
   * The mixed-case "_Warning" suffix is part of both the field name and the key string. Changing
   * the case on only one side breaks the name-equals-key pattern the rest of the file keeps.
   */
  public static DFcgMessage DSI_INACTIVE_SYSOBJ_Warning= new DFcgMessage("DSI_INACTIVE_SYSOBJ_Warning");
  public static DFcgMessage DSI_GENERIC_BROWSEDOTDOTDOT = new DFcgMessage("DSI_GENERIC_BROWSEDOTDOTDOT");
  public static DFcgMessage DSI_BSLOC_FILE_SELECT_TITLE = new DFcgMessage("DSI_BSLOC_FILE_SELECT_TITLE");
  public static DFcgMessage DSI_PREFER_EDIT = new DFcgMessage("DSI_PREFER_EDIT");
  public static DFcgMessage DSI_SETUP_BACK = new DFcgMessage("DSI_SETUP_BACK");
  public static DFcgMessage DSI_SETUP_NEXT = new DFcgMessage("DSI_SETUP_NEXT");
  public static DFcgMessage DSI_RESTART_RSM_Question= new DFcgMessage("DSI_RESTART_RSM_Question");
  public static DFcgMessage DSI_ACTIVATE_REG_Question= new DFcgMessage("DSI_ACTIVATE_REG_Question");
  public static DFcgMessage DSI_SETUP_FINISH = new DFcgMessage("DSI_SETUP_FINISH");
  public static DFcgMessage DSI_INACTIVE_SYSSERVICE_Warning= new DFcgMessage("DSI_INACTIVE_SYSSERVICE_Warning");
  public static DFcgMessage DSI_DEVICENAME_OTHER = new DFcgMessage("DSI_DEVICENAME_OTHER");
  public static DFcgMessage DSI_ACTIVE_PERFORMANCE = new DFcgMessage("DSI_ACTIVE_PERFORMANCE");
  public static DFcgMessage DSI_ACTIVE_XFER_RATE = new DFcgMessage("DSI_ACTIVE_XFER_RATE");
  public static DFcgMessage DSI_ACTIVE_OBJECT_COUNT = new DFcgMessage("DSI_ACTIVE_OBJECT_COUNT");
  public static DFcgMessage DSI_ACTIVE_BACKUP_HEADER = new DFcgMessage("DSI_ACTIVE_BACKUP_HEADER");
  public static DFcgMessage DSI_TASK_LIST = new DFcgMessage("DSI_TASK_LIST");
  public static DFcgMessage DSI_ARCHDEL_ARCHDEL = new DFcgMessage("DSI_ARCHDEL_ARCHDEL");
  public static DFcgMessage DSI_RACTIVE_RESTORE_HEADER = new DFcgMessage("DSI_RACTIVE_RESTORE_HEADER");
  public static DFcgMessage DSI_BACKDEL_BACKDEL = new DFcgMessage("DSI_BACKDEL_BACKDEL");
  public static DFcgMessage DSI_PREFERB_ALL_NFS = new DFcgMessage("DSI_PREFERB_ALL_NFS");
  public static DFcgMessage DSI_PREFERB_ALL_AUTO_LOFS = new DFcgMessage("DSI_PREFERB_ALL_AUTO_LOFS");
  public static DFcgMessage DSI_PREFERB_ALL_AUTO_NFS= new DFcgMessage("DSI_PREFERB_ALL_AUTO_NFS");
  public static DFcgMessage CLI_Rest_Image_Larger = new DFcgMessage("CLI_Rest_Image_Larger");
  public static DFcgMessage DSI_PREFEI_HSM= new DFcgMessage("DSI_PREFEI_HSM");
  public static DFcgMessage DSI_Rest_Image_FBFWarning=new DFcgMessage("DSI_Rest_Image_FBFWarning");
  // STAC Messages
  public static DFcgMessage DSI_IMG_STAC_NOT_IMPLEMENTED= new DFcgMessage("DSI_IMG_STAC_NOT_IMPLEMENTED");
  public static DFcgMessage DSI_IMG_STAC_LOW_RESOURCES= new DFcgMessage("DSI_IMG_STAC_LOW_RESOURCES");
  public static DFcgMessage DSI_IMG_STAC_ITEM_NOT_FOUND= new DFcgMessage("DSI_IMG_STAC_ITEM_NOT_FOUND");
  public static DFcgMessage DSI_IMG_STAC_ALREADY_INITIALIZED= new DFcgMessage("DSI_IMG_STAC_ALREADY_INITIALIZED");
  public static DFcgMessage DSI_IMG_STAC_INTERNAL= new DFcgMessage("DSI_IMG_STAC_INTERNAL");
  public static DFcgMessage DSI_IMG_STAC_ABORTED= new DFcgMessage("DSI_IMG_STAC_ABORTED");
  public static DFcgMessage DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED= new DFcgMessage("DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED");
  public static DFcgMessage DSI_IMG_STAC_INCOMPATIBLE_VERSION= new DFcgMessage("DSI_IMG_STAC_INCOMPATIBLE_VERSION");
  public static DFcgMessage DSI_IMG_STAC_NOT_INITIALIZED= new DFcgMessage("DSI_IMG_STAC_NOT_INITIALIZED");
  public static DFcgMessage DSI_IMG_STAC_OBJECT_IS_USED= new DFcgMessage("DSI_IMG_STAC_OBJECT_IS_USED");
  public static DFcgMessage DSI_ARCOPT_V2ARCHIVE = new DFcgMessage("DSI_ARCOPT_V2ARCHIVE");
  public static DFcgMessage DSI_IMG_STAC_ALREADY_INSTALLED = new DFcgMessage("DSI_IMG_STAC_ALREADY_INSTALLED");
  public static DFcgMessage DSI_IMG_STAC_NOT_INSTALLED = new DFcgMessage("DSI_IMG_STAC_NOT_INSTALLED");
  public static DFcgMessage DSI_IMG_STAC_INVALID_NAME = new DFcgMessage("DSI_IMG_STAC_INVALID_NAME");
  public static DFcgMessage DSI_IMG_STAC_NOT_REGISTERED = new DFcgMessage("DSI_IMG_STAC_NOT_REGISTERED");
  public static DFcgMessage DSI_IMG_STAC_BAD_MODULE = new DFcgMessage("DSI_IMG_STAC_BAD_MODULE");
  public static DFcgMessage DSI_IMG_STAC_INVALID_PROPERTY = new DFcgMessage("DSI_IMG_STAC_INVALID_PROPERTY");

  public static DFcgMessage DSI_IMG_STAC_CS_BAD_STORAGE = new DFcgMessage("DSI_IMG_STAC_CS_BAD_STORAGE");
  public static DFcgMessage DSI_IMG_STAC_CS_NOT_INITIALIZED = new DFcgMessage("DSI_IMG_STAC_CS_NOT_INITIALIZED");
  public static DFcgMessage DSI_IMG_STAC_CS_INITIALIZE_FAILED = new DFcgMessage("DSI_IMG_STAC_CS_INITIALIZE_FAILED");
  public static DFcgMessage DSI_IMG_STAC_CS_NO_VALUE = new DFcgMessage("DSI_IMG_STAC_CS_NO_VALUE");

  public static DFcgMessage DSI_IMG_STAC_SA_NO_MORE_DATA = new DFcgMessage("DSI_IMG_STAC_SA_NO_MORE_DATA");
  public static DFcgMessage DSI_IMG_STAC_SA_GENERIC = new DFcgMessage("DSI_IMG_STAC_SA_GENERIC");

  public static DFcgMessage DSI_IMG_STAC_CE_READ_ERROR = new DFcgMessage("DSI_IMG_STAC_CE_READ_ERROR");
  public static DFcgMessage DSI_IMG_STAC_CE_WRITE_ERROR = new DFcgMessage("DSI_IMG_STAC_CE_WRITE_ERROR");
  /**
   * These entries sit among the image messages, but declaration order does not group or scope
   * them. Order only fixes the textual sequence in which the static initializers run. Moving a
   * declaration changes nothing but that sequence.
   */
  public static DFcgMessage DSI_PREFEI_EXCLUDE_RESTORE = new DFcgMessage("DSI_PREFEI_EXCLUDE_RESTORE");
  public static DFcgMessage DSI_PREFEI_RESTORE = new DFcgMessage("DSI_PREFEI_RESTORE");
  public static DFcgMessage DSI_IMG_STAC_CE_SEEK_ERROR = new DFcgMessage("DSI_IMG_STAC_CE_SEEK_ERROR");
  public static DFcgMessage DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE = new DFcgMessage("DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE");

  public static DFcgMessage DSI_IMG_STAC_PM_ALREADY_REGISTERED = new DFcgMessage("DSI_IMG_STAC_PM_ALREADY_REGISTERED");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_COMPRESS = new DFcgMessage("DSI_PREFEI_EXCLUDE_COMPRESS");
  public static DFcgMessage DSI_PREFEI_INCLUDE_COMPRESS = new DFcgMessage("DSI_PREFEI_INCLUDE_COMPRESS");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SUBFILE = new DFcgMessage("DSI_PREFEI_EXCLUDE_SUBFILE");
  public static DFcgMessage DSI_PREFEI_INCLUDE_SUBFILE = new DFcgMessage("DSI_PREFEI_INCLUDE_SUBFILE");
  public static DFcgMessage DSI_PREFEI_INCLUDE_SYSOBJ = new DFcgMessage("DSI_PREFEI_INCLUDE_SYSOBJ");
  public static DFcgMessage DSI_PREFERB_INCR_THRESHOLD = new DFcgMessage("DSI_PREFERB_INCR_THRESHOLD");
  public static DFcgMessage DSI_JOURNALWIZ_NOTIFY_ATTRIBUTESCB = new DFcgMessage("DSI_JOURNALWIZ_NOTIFY_ATTRIBUTESCB");
  public static DFcgMessage DSI_PREFEI_INCLUDE_SYSSTATE = new DFcgMessage("DSI_PREFEI_INCLUDE_SYSSTATE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SYSTEMSERVICE = new DFcgMessage("DSI_PREFEI_EXCLUDE_SYSTEMSERVICE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_ATTRIB_SYMLINK = new DFcgMessage("DSI_PREFEI_EXCLUDE_ATTRIB_SYMLINK");
  public static DFcgMessage DSI_PREFEI_INCLUDE_ATTRIB_SYMLINK = new DFcgMessage("DSI_PREFEI_INCLUDE_ATTRIB_SYMLINK");
  public static DFcgMessage DSI_PREFEI_INCLUDE_ARCHIVE = new DFcgMessage("DSI_PREFEI_INCLUDE_ARCHIVE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_DIR = new DFcgMessage("DSI_PREFEI_EXCLUDE_DIR");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FILE = new DFcgMessage("DSI_PREFEI_EXCLUDE_FILE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FS = new DFcgMessage("DSI_PREFEI_EXCLUDE_FS");
  public static DFcgMessage DSI_PREFEI_INCLUDE_BACKUP = new DFcgMessage("DSI_PREFEI_INCLUDE_BACKUP");
  public static DFcgMessage DSI_PREFEI_INCLUDE_IMAGE = new DFcgMessage("DSI_PREFEI_INCLUDE_IMAGE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_BACKUP = new DFcgMessage("DSI_PREFEI_EXCLUDE_BACKUP");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FILE_BACKUP = new DFcgMessage("DSI_PREFEI_EXCLUDE_FILE_BACKUP");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_IMAGE = new DFcgMessage("DSI_PREFEI_EXCLUDE_IMAGE");
  public static DFcgMessage DSI_PREFEI_INCLUDE_FILE = new DFcgMessage("DSI_PREFEI_INCLUDE_FILE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FILE_SPACEMGMT = new DFcgMessage("DSI_PREFEI_EXCLUDE_FILE_SPACEMGMT");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SPACEMGMT = new DFcgMessage("DSI_PREFEI_EXCLUDE_SPACEMGMT");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SYSTEMOBJECT = new DFcgMessage("DSI_PREFEI_EXCLUDE_SYSTEMOBJECT");
  public static DFcgMessage DSI_CONN_FS_FRS= new DFcgMessage("DSI_CONN_FS_FRS");
  public static DFcgMessage DSI_CONN_FS_SYSTEMFILES= new DFcgMessage("DSI_CONN_FS_SYSTEMFILES");
  public static DFcgMessage DSI_CONN_FS_DRCDIMAGE= new DFcgMessage("DSI_CONN_FS_DRCDIMAGE");
  public static DFcgMessage DSI_PREFERA_ENCRYPTION_PROMPT= new DFcgMessage("DSI_PREFERA_ENCRYPTION_PROMPT");
  public static DFcgMessage DSI_PREFERA_ENCRYPTION_SAVE= new DFcgMessage("DSI_PREFERA_ENCRYPTION_SAVE");
  public static DFcgMessage DSI_PREFERA_ENCRYPTION_GROUP= new DFcgMessage("DSI_PREFERA_ENCRYPTION_GROUP");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_ENCRYPTION= new DFcgMessage("DSI_PREFEI_EXCLUDE_ENCRYPTION");
  public static DFcgMessage DSI_PREFEI_INCLUDE_ENCRYPTION= new DFcgMessage("DSI_PREFEI_INCLUDE_ENCRYPTION");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_ARCHIVE = new DFcgMessage("DSI_PREFEI_EXCLUDE_ARCHIVE");
  public static DFcgMessage DSI_PREFEI_INCLEXCL_CATAGORY = new DFcgMessage("DSI_PREFEI_INCLEXCL_CATAGORY");
  public static DFcgMessage DSI_PREFEI_INCLEXCL_TYPE = new DFcgMessage("DSI_PREFEI_INCLEXCL_TYPE");

  public static DFcgMessage DSI_BackChoice_NasFull = new DFcgMessage("DSI_BackChoice_NasFull");
  public static DFcgMessage DSI_BackChoice_NasDiff = new DFcgMessage("DSI_BackChoice_NasDiff");
  public static DFcgMessage DSI_OBJINFO_TYPE_VOLUME_NAS = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_NAS");
  public static DFcgMessage DSI_OBJINFO_TYPE_ROOT = new DFcgMessage("DSI_OBJINFO_TYPE_ROOT");
  public static DFcgMessage DSI_OBJINFO_TYPE_NAS_MACHINE = new DFcgMessage("DSI_OBJINFO_TYPE_NAS_MACHINE");

  public static DFcgMessage DSI_WAS_MACHINE_LABEL = new DFcgMessage("DSI_WAS_MACHINE_LABEL");
  public static DFcgMessage DSI_WAS_NDNODE_LABEL = new DFcgMessage("DSI_WAS_NDNODE_LABEL");
  public static DFcgMessage DSI_WAS_APPNODE_LABEL = new DFcgMessage("DSI_WAS_APPNODE_LABEL");
    public static DFcgMessage DSI_WAS_RESTOREFILE_WARNING = new DFcgMessage("DSI_WAS_RESTOREFILE_WARNING");

  /**
   * The extra spaces before "=" only line up the column. The compiler ignores them, and the key
   * string in each constructor call is what each entry carries.
   */
  public static DFcgMessage DSI_PREFERG_GENERAL_FDA_DESC                        = new DFcgMessage("DSI_PREFERG_GENERAL_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_NODE_NAME_FDA_DESC                      = new DFcgMessage("DSI_PREFERG_NODE_NAME_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ERROR_FILE_FDA_DESC                     = new DFcgMessage("DSI_PREFERG_ERROR_FILE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_SERVER_NAME_FDA_DESC                    = new DFcgMessage("DSI_PREFERG_SERVER_NAME_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_DEFAULT_SERVER_FDA_DESC                 = new DFcgMessage("DSI_PREFERG_DEFAULT_SERVER_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC                = new DFcgMessage("DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_PROMPT_TAPES_FDA_DESC                   = new DFcgMessage("DSI_PREFERG_PROMPT_TAPES_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_RETURN_TO_TREE_FDA_DESC                 = new DFcgMessage("DSI_PREFERG_RETURN_TO_TREE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ENABLE_LANFREE_FDA_DESC                 = new DFcgMessage("DSI_PREFERG_ENABLE_LANFREE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ENABLE_SERVERFREE_FDA_DESC              = new DFcgMessage("DSI_PREFERG_ENABLE_SERVERFREE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_SAVE_PRUNED_FDA_DESC                    = new DFcgMessage("DSI_PREFERG_SAVE_PRUNED_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS_FDA_DESC                = new DFcgMessage("DSI_PREFERG_BYTES_PER_TRANS_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_KEEP_ENTRIES_FDA_DESC                   = new DFcgMessage("DSI_PREFERG_KEEP_ENTRIES_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_KEEP_ENTRIES_FORMAT_FDA_DESC            = new DFcgMessage("DSI_PREFERG_KEEP_ENTRIES_FORMAT_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS_FORMAT_FDA_DESC         = new DFcgMessage("DSI_PREFERG_BYTES_PER_TRANS_FORMAT_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT_FDA_DESC = new DFcgMessage("DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC               = new DFcgMessage("DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_BACKUP_FDA_DESC                         = new DFcgMessage("DSI_PREFERB_BACKUP_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC               = new DFcgMessage("DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_CONTINUE_GROW_FDA_DESC                  = new DFcgMessage("DSI_PREFERB_CONTINUE_GROW_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_ARCHIVE_SYMLINK_FDA_DESC                = new DFcgMessage("DSI_PREFERB_ARCHIVE_SYMLINK_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_MEMORY_EFFICIENT_FDA_DESC               = new DFcgMessage("DSI_PREFERB_MEMORY_EFFICIENT_FDA_DESC");

}
