package COM.ibm.storage.adsm.framework.nls;

/**
 * Holds one shared DFcgMessage object per message key. Fields declared in an interface are always
 * public, static and final, so the modifiers written on each line add nothing. A class that
 * implements this interface can name the constants without qualifying them. In every entry the key
 * string repeats its field name letter for letter. New constants should keep that pairing, and a
 * rename should change the name and the string together. These values are objects, not
 * compile-time constants, so callers read the fields at run time instead of copying the values
 * into their own class files. The first read of any field builds every message object here, in
 * declaration order.
 */
public interface DFcgNLSMsgs
{
    /**
     * Each //$NON-NLS-1$ marks the first string literal on its line as a key, not display text, so
     * the Eclipse string-externalization check does not flag it for translation. Any added line
     * needs its own marker.
     */
    public static final DFcgMessage DSI_EXISTS_DONT_RESTORE = new DFcgMessage("DSI_EXISTS_DONT_RESTORE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_RESTORE = new DFcgMessage("DSI_EXISTS_RESTORE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_CANCEL = new DFcgMessage("DSI_EXISTS_CANCEL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_APPLY_ALL = new DFcgMessage("DSI_EXISTS_APPLY_ALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_WINDOW_TITLE = new DFcgMessage("DSI_EXISTS_ACCESS_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_TITLE = new DFcgMessage("DSI_EXISTS_ACCESS_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_SKIP = new DFcgMessage("DSI_EXISTS_ACCESS_SKIP");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_FORCEOVERWRITE = new DFcgMessage("DSI_EXISTS_ACCESS_FORCEOVERWRITE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_INUSE_WINDOW_TITLE = new DFcgMessage("DSI_EXISTS_INUSE_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_INUSE_TITLE = new DFcgMessage("DSI_EXISTS_INUSE_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_INUSE_FORCEOVERWRITE = new DFcgMessage("DSI_EXISTS_INUSE_FORCEOVERWRITE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_RC_FileInUse = new DFcgMessage("DSI_RC_FileInUse");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_WINDOW_TITLE = new DFcgMessage("DSI_MEDIA_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_TITLE = new DFcgMessage("DSI_MEDIA_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_EXPLAINATION = new DFcgMessage("DSI_MEDIA_EXPLAINATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_OBJECT = new DFcgMessage("DSI_MEDIA_OBJECT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_DEVICE = new DFcgMessage("DSI_MEDIA_DEVICE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_VOLUME = new DFcgMessage("DSI_MEDIA_VOLUME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_ACTION = new DFcgMessage("DSI_MEDIA_ACTION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_WAITONCE = new DFcgMessage("DSI_MEDIA_WAITONCE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_WAITALWAYS = new DFcgMessage("DSI_MEDIA_WAITALWAYS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_SKIPOBJECT = new DFcgMessage("DSI_MEDIA_SKIPOBJECT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_SKIPTAPE = new DFcgMessage("DSI_MEDIA_SKIPTAPE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_SKIPALL = new DFcgMessage("DSI_MEDIA_SKIPALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_CANCELOPERATION = new DFcgMessage("DSI_MEDIA_CANCELOPERATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_OK = new DFcgMessage("DSI_MEDIA_OK");  //$NON-NLS-1$
    /**
     * The DSI_PREFERIS_ constants here and the DSI_PREFERI_ constants further down are separate
     * fields with separate keys. DSI_PREFERIS_IMAGE_GAP_SIZE and DSI_PREFERI_IMAGE_GAP_SIZE are
     * one pair, and DSI_PREFERIS_FSIDLE_WAIT_MIN and DSI_PREFERI_SNAP_FSIDLE_WAIT_MIN are another.
     * Neither member of a pair is a duplicate of the other, and the two are not interchangeable.
     */
    public static final DFcgMessage DSI_PREFERIS_IMAGE_SNAPSHOT = new DFcgMessage("DSI_PREFERIS_IMAGE_SNAPSHOT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_IMAGE_OPTIONS = new DFcgMessage("DSI_PREFERIS_IMAGE_OPTIONS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_IMAGE_GAP_SIZE = new DFcgMessage("DSI_PREFERIS_IMAGE_GAP_SIZE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_SNAPSHOT_OPTIONS = new DFcgMessage("DSI_PREFERIS_SNAPSHOT_OPTIONS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_CACHE_LOC = new DFcgMessage("DSI_PREFERIS_CACHE_LOC");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_CACHE_SIZE = new DFcgMessage("DSI_PREFERIS_CACHE_SIZE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_VERIFY_KEY = new DFcgMessage("DSI_ENCRYPTION_VERIFY_KEY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_KEY = new DFcgMessage("DSI_ENCRYPTION_KEY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPT_STATIC_TITLE = new DFcgMessage("DSI_ENCRYPT_STATIC_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_SKIP = new DFcgMessage("DSI_ENCRYPTION_SKIP");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_APPLY_ALL = new DFcgMessage("DSI_ENCRYPTION_APPLY_ALL");  //$NON-NLS-1$
    /**
     * These generic keys are distinct from the dialog-specific ones declared elsewhere in this
     * interface, such as DSI_MEDIA_OK, DSI_FSRENAME_OK and DSI_AUTHORISATION_OK. Changing one of
     * them leaves the others' keys as they were.
     */
    public static final DFcgMessage DSI_GENERIC_TITLE = new DFcgMessage("DSI_GENERIC_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_OK = new DFcgMessage("DSI_GENERIC_OK");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_CANCEL = new DFcgMessage("DSI_GENERIC_CANCEL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_YES = new DFcgMessage("DSI_GENERIC_YES");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_NO = new DFcgMessage("DSI_GENERIC_NO");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_CONTINUE = new DFcgMessage("DSI_GENERIC_CONTINUE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_FILENAME = new DFcgMessage("DSI_ENCRYPTION_FILENAME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_CONN_FS_MSDFS = new DFcgMessage("DSI_CONN_FS_MSDFS"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_TYPE_AFSDFS = new DFcgMessage("DSI_OBJINFO_TYPE_AFSDFS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_PREPOST_CMD = new DFcgMessage("DSI_PREFERIS_PREPOST_CMD"); //$NON-NLS-1$

    public static final DFcgMessage DSI_ESTIMAT_UNKNOWN = new DFcgMessage("DSI_ESTIMAT_UNKNOWN"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ESTIMAT_RESET = new DFcgMessage("DSI_ESTIMAT_RESET"); //$NON-NLS-1$

    // Other miscellaneous messages
    public static final DFcgMessage DSI_OBJINFO_BACKUP_TIME = new DFcgMessage("DSI_OBJINFO_BACKUP_TIME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_ARCHIVE_TIME = new DFcgMessage("DSI_OBJINFO_ARCHIVE_TIME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_TYPE_VOLUME_LOCAL = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_LOCAL"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_USAGE = new DFcgMessage("DSI_OBJINFO_USAGE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_LASTINCR_TIME = new DFcgMessage("DSI_OBJINFO_LASTINCR_TIME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_MGMTCLASS = new DFcgMessage("DSI_OBJINFO_MGMTCLASS"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_USAGE_STR = new DFcgMessage("DSI_OBJINFO_USAGE_STR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_FILESPACE_TYPE = new DFcgMessage("DSI_OBJINFO_FILESPACE_TYPE");  //$NON-NLS-1$
    

    // Find Dialog
    public static final DFcgMessage DSI_FIND_SEARCH = new DFcgMessage("DSI_FIND_SEARCH");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_FILTER = new DFcgMessage("DSI_FIND_FILTER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_ANY = new DFcgMessage("DSI_FIND_NAME_ANY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_MASK = new DFcgMessage("DSI_FIND_NAME_MASK");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_STARTS = new DFcgMessage("DSI_FIND_NAME_STARTS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_ENDS = new DFcgMessage("DSI_FIND_NAME_ENDS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_CONTAINS = new DFcgMessage("DSI_FIND_NAME_CONTAINS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_IS = new DFcgMessage("DSI_FIND_NAME_IS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_SIZE_LARGER = new DFcgMessage("DSI_FIND_SIZE_LARGER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_SIZE_EXACTLY = new DFcgMessage("DSI_FIND_SIZE_EXACTLY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_SIZE_SMALLER = new DFcgMessage("DSI_FIND_SIZE_SMALLER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_DATELABEL_ANY = new DFcgMessage("DSI_FIND_DATELABEL_ANY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TYPE_ALL = new DFcgMessage("DSI_FIND_TYPE_ALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TYPE_REGULAR = new DFcgMessage("DSI_FIND_TYPE_REGULAR");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TYPE_SPECIAL = new DFcgMessage("DSI_FIND_TYPE_SPECIAL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_BA = new DFcgMessage("DSI_FIND_TITLE_BA");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_RS = new DFcgMessage("DSI_FIND_TITLE_RS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_AR = new DFcgMessage("DSI_FIND_TITLE_AR");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_RT = new DFcgMessage("DSI_FIND_TITLE_RT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_ACT_STOP = new DFcgMessage("DSI_FIND_ACT_STOP");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_ACT_TITLE = new DFcgMessage("DSI_FIND_ACT_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_ACT_SEARCHIN = new DFcgMessage("DSI_FIND_ACT_SEARCHIN");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_INVALID_DIR = new DFcgMessage("DSI_FIND_INVALID_DIR");  //$NON-NLS-1$
    public static final DFcgMessage DSI_INVALID_DIR_SELECTED = new DFcgMessage("DSI_INVALID_DIR_SELECTED");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_FILTER_WARNING = new DFcgMessage("DSI_FIND_FILTER_WARNING");  //$NON-NLS-1$
    public static final DFcgMessage DSI_IE_SELECT_INFO = new DFcgMessage("DSI_IE_SELECT_INFO");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NO_MATCHES = new DFcgMessage("DSI_FIND_NO_MATCHES");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_DATELABEL_BETWEEN = new DFcgMessage("DSI_FIND_DATELABEL_BETWEEN");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_ARDEL = new DFcgMessage("DSI_FIND_TITLE_ARDEL");  //$NON-NLS-1$

    // Product info pandl messages
    public static final DFcgMessage DSI_ABOUT_PRODUCTNAME = new DFcgMessage("DSI_ABOUT_PRODUCTNAME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_CLIENTNAME = new DFcgMessage("DSI_ABOUT_CLIENTNAME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_VERSION = new DFcgMessage("DSI_ABOUT_VERSION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_LICENSEDMAT = new DFcgMessage("DSI_ABOUT_LICENSEDMAT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_COPYRIGHT = new DFcgMessage("DSI_ABOUT_COPYRIGHT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_RIGHTSRESERVED = new DFcgMessage("DSI_ABOUT_RIGHTSRESERVED");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_TRADEMARK1 = new DFcgMessage("DSI_ABOUT_TRADEMARK1");  //$NON-NLS-1$

    /**
     * By its prefix this constant belongs with the find-dialog titles such as
     * DSI_FIND_TITLE_ARDEL, even though it sits among the product info constants. Where a constant
     * is declared changes only the order in which the message objects are built.
     */
    public static final DFcgMessage DSI_FIND_TITLE_BADEL = new DFcgMessage("DSI_FIND_TITLE_BADEL");  //$NON-NLS-1$
    
    public static final DFcgMessage DSI_ABOUT_GOVTRIGHTS = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_GOVTRIGHTS2 = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS2"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_GOVTRIGHTS3 = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS3"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_TRADEMARK2 = new DFcgMessage("DSI_ABOUT_TRADEMARK2"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_TRADEMARK3 = new DFcgMessage("DSI_ABOUT_TRADEMARK3"); //$NON-NLS-1$

    /**
     * DSI_STATUSBAR_EXCLUDED_FILE and DSI_STATUSBAR_EXCLUDED further down are two separate keys,
     * not one key declared twice.
     */
    public static final DFcgMessage DSI_STATUSBAR_EXCLUDED_FILE = new DFcgMessage("DSI_STATUSBAR_EXCLUDED_FILE"); //$NON-NLS-1$
    
    public static final DFcgMessage DSI_OBJINFO_FSID = new DFcgMessage("DSI_OBJINFO_FSID"); //$NON-NLS-1$
    
    public static final DFcgMessage DSI_OBJINFO_UNICODE = new DFcgMessage("DSI_OBJINFO_UNICODE"); //$NON-NLS-1$

    public static final DFcgMessage DSI_FSRENAME_YES = new DFcgMessage("DSI_FSRENAME_YES");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_YESALL = new DFcgMessage("DSI_FSRENAME_YESALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_NO = new DFcgMessage("DSI_FSRENAME_NO");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_NOALL = new DFcgMessage("DSI_FSRENAME_NOALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_CANCEL_OPERATION = new DFcgMessage("DSI_FSRENAME_CANCEL_OPERATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_EXPLANATION = new DFcgMessage("DSI_FSRENAME_EXPLANATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_WINDOW_TITLE = new DFcgMessage("DSI_FSRENAME_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_TITLE = new DFcgMessage("DSI_FSRENAME_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_GROUPBOX = new DFcgMessage("DSI_FSRENAME_GROUPBOX");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_OK = new DFcgMessage("DSI_FSRENAME_OK");  //$NON-NLS-1$
    
    public static final DFcgMessage DSI_PIT_SECOND = new DFcgMessage("DSI_PIT_SECOND");  //$NON-NLS-1$


    /**
     * The extra spaces before the equals signs on this line and the next two are layout only and
     * have no effect on the key strings.
     */
    public static final DFcgMessage DSI_STATUSBAR_EXCLUDED   = new DFcgMessage("DSI_STATUSBAR_EXCLUDED"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_PATH_FILTERED   = new DFcgMessage("DSI_STATUSBAR_PATH_FILTERED"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_PATH       = new DFcgMessage("DSI_STATUSBAR_PATH"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_LOADING = new DFcgMessage("DSI_STATUSBAR_LOADING"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_LOADING_DONE = new DFcgMessage("DSI_STATUSBAR_LOADING_DONE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_SCANNING=new DFcgMessage("DSI_STATUSBAR_SCANNING"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_FILTERING=new DFcgMessage("DSI_STATUSBAR_FILTERING"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_INCLUDE_IMAGE = new DFcgMessage("DSI_PREFERI_INCLUDE_IMAGE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_PRE_SNAP_CMD = new DFcgMessage("DSI_PREFERI_PRE_SNAP_CMD"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_DUPLICATE = new DFcgMessage("DSI_AUTHERR_DUPLICATE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FS_BA = new DFcgMessage("DSI_AUTHERR_NO_FS_BA"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FS_AR = new DFcgMessage("DSI_AUTHERR_NO_FS_AR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_QRY_ERROR = new DFcgMessage("DSI_AUTHERR_QRY_ERROR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FILES_BA = new DFcgMessage("DSI_AUTHERR_NO_FILES_BA"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FILES_AR = new DFcgMessage("DSI_AUTHERR_NO_FILES_AR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_NODE = new DFcgMessage("DSI_AUTHERR_NO_NODE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_POST_SNAP_CMD = new DFcgMessage("DSI_PREFERI_POST_SNAP_CMD"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_SNAP_CACHE_LOC = new DFcgMessage("DSI_PREFERI_SNAP_CACHE_LOC"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_SNAP_FSIDLE_WAIT_MIN = new DFcgMessage("DSI_PREFERI_SNAP_FSIDLE_WAIT_MIN"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_FSIDLE_WAIT_MIN = new DFcgMessage("DSI_PREFERIS_FSIDLE_WAIT_MIN"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_FILE = new DFcgMessage("DSI_STATUSBAR_FILE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_OBJECT = new DFcgMessage("DSI_STATUSBAR_OBJECT"); //$NON-NLS-1$

    // General dialog options
    public static final DFcgMessage DSI_PREFERG_FSRENAME_NO = new DFcgMessage("DSI_PREFERG_FSRENAME_NO"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERG_FSRENAME_YES = new DFcgMessage("DSI_PREFERG_FSRENAME_YES"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERG_FSRENAME_PROMPT = new DFcgMessage("DSI_PREFERG_FSRENAME_PROMPT"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERG_FSRENAME_LABEL = new DFcgMessage("DSI_PREFERG_FSRENAME_LABEL"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_GAP_SIZE = new DFcgMessage("DSI_PREFERI_IMAGE_GAP_SIZE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE_SNAPSHOT = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE_SNAPSHOT"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE_DYNAMIC = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE_DYNAMIC"); //$NON-NLS-1$
    
    public static final DFcgMessage DSI_HELP_BUTTON = new DFcgMessage("DSI_HELP_BUTTON");  //$NON-NLS-1$

    // authorisation dialog messages
    public static final DFcgMessage DSI_AUTHORISATION_FILESPACE = new DFcgMessage("DSI_AUTHORISATION_FILESPACE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_OK = new DFcgMessage("DSI_AUTHORISATION_OK"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_CANCEL = new DFcgMessage("DSI_AUTHORISATION_CANCEL"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_NODE = new DFcgMessage("DSI_AUTHORISATION_NODE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_PATH = new DFcgMessage("DSI_AUTHORISATION_PATH"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_USER = new DFcgMessage("DSI_AUTHORISATION_USER"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_FILENAME = new DFcgMessage("DSI_AUTHORISATION_FILENAME"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_TYPE = new DFcgMessage("DSI_AUTHORISATION_TYPE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_BACKUP = new DFcgMessage("DSI_AUTHORISATION_BACKUP"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_ARCHIVE = new DFcgMessage("DSI_AUTHORISATION_ARCHIVE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_ADD = new DFcgMessage("DSI_AUTHORISATION_ADD"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_CHANGE = new DFcgMessage("DSI_AUTHORISATION_CHANGE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_DELETE = new DFcgMessage("DSI_AUTHORISATION_DELETE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_TITLE = new DFcgMessage("DSI_AUTHORISATION_TITLE"); //$NON-NLS-1$
    
    /**
     * By its prefix this constant belongs with DSI_PREFERI_IMAGE_TYPE_SNAPSHOT and
     * DSI_PREFERI_IMAGE_TYPE_DYNAMIC above. Declaring it apart from them changes only the order in
     * which the objects are built.
     */
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE_STATIC = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE_STATIC"); //$NON-NLS-1$

    /** Preferences dialog messages **/
    public static final DFcgMessage DSI_PREFER_ERR_WINDOW_TITLE = new DFcgMessage("DSI_PREFER_ERR_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_TITLE = new DFcgMessage("DSI_PREFER_ERR_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_OPTION = new DFcgMessage("DSI_PREFER_ERR_OPTION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_INVALID = new DFcgMessage("DSI_PREFER_ERR_INVALID");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_LINENUMBER = new DFcgMessage("DSI_PREFER_ERR_LINENUMBER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_COMPLETE = new DFcgMessage("DSI_PREFER_ERR_COMPLETE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_REASON = new DFcgMessage("DSI_PREFER_ERR_REASON");  //$NON-NLS-1$

}
