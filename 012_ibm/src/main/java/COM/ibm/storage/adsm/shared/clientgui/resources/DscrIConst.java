/*
 * Gathers into one constants-only interface the fixed values a space management client GUI shares.
 * These are status and format codes, help-set paths and help IDs, icon resource names, tree-node
 * and manageability codes, frame sizes, browser-launch strings and port limits. It also holds
 * table column and file-system attribute indexes, byte units and automigration return codes. It
 * has no methods, so a class that implements it or names it reads each value directly. Separate
 * code groups reuse the same small integers, so a value such as 2 has meaning only within its
 * group. The only objects it creates are a Color, a SimpleDateFormat and an int array of trace
 * flag ids; each is built once when the interface is initialized and then shared by every user.
 */
package COM.ibm.storage.adsm.shared.clientgui.resources;

import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.Color;
import java.text.SimpleDateFormat;

/**
 * Contains some constants used in <i>dsm_sm</i> .GUI.
 * <p>
 */

public interface DscrIConst
{
    // look and feel class name
    public static final String TIVOLI_PLAF_CLASS = "com.ibm.ps.uil.plaf.UilTivoliLookAndFeel";

    //  node status constants
    //************************************************************************
    /** normal status */
    public static final int NORMAL_STATUS = 0;
    /** warning status */
    public static final int WARNING_STATUS = 1;
    /** error status */
    public static final int ERROR_STATUS = 2;
    /** out of range status */
    public static final int OUT_OF_RANGE_STATUS = 3;
    /** option required status */
    public static final int OPTION_REQUIRED_STATUS = 4;

    /** TCP_IP used in connection to the server */
    public static final int COMM_TCP_IP  = 0;
    /** Shared Memory used in connection to the server */
    public static final int COMM_SHARED_MEMORY = 1;

    /** SET THIS to <code>true</code> WHEN IN DEBUG MODE */
    public static final boolean DEBUG_MODE = false;

    //  cell formats
    //************************************************************************
    public static final int FORMAT_TYPE_NONE  = 0;
    /**
     * The cell format codes are distinct, so a switch can pick the presentation; NONE is 0, the
     * default value of an unassigned int field, so a format field never set reads as
     * FORMAT_TYPE_NONE.
     */
    public static final int FORMAT_TYPE_COMBO = 1;
    public static final int FORMAT_TYPE_LABEL = 2;

    // Help constants
    //************************************************************************
    public static final String HSM_HELP_HS                                          = "/hsmhelp.jar!/help/HSMHelp.hs";
    /**
     * Both help-set paths name a jar, then "!/", then an entry inside that jar, which is the
     * separator jar URL syntax uses between archive and entry; keep that form when moving a help
     * set.
     */
    public static final String TSM_HELP_HS                                          = "/tsmhelp.jar!/help/TSMHelp.hs";

    // Help IDs
    public static final String HIDC_PREF_HELPPB                                     = "HIDC_PREF_HELPPB";
    /**
     * Each help ID's value spells its own constant name, so renaming the Java constant changes
     * nothing at run time, while editing the quoted text changes the key that any lookup receives.
     */
    public static final String HIDC_PREF_GENERAL_HELPPB                             = "HIDC_PREF_GENERAL_HELPPB";
    public static final String HIDC_PREF_BACKUP_HELPPB                              = "HIDC_PREF_BACKUP_HELPPB";
    public static final String HIDC_PREF_SNAPSHOT_HELPPB                            = "HIDC_PREF_SNAPSHOT_HELPPB";
    public static final String HIDC_PREF_RESTORE_HELPPB                             = "HIDC_PREF_RESTORE_HELPPB";
    public static final String HIDC_PREF_INCLUDE_EXCLUDE_HELPPB                     = "HIDC_PREF_INCLUDE_EXCLUDE_HELPPB";
    public static final String HIDC_PREF_EDIT_INCLUDE_EXCLUDE_HELPPB                = "HIDC_PREF_EDIT_INCLUDE_EXCLUDE_HELPPB";
    public static final String HIDC_PREF_SCHEDULER_HELPPB                           = "HIDC_PREF_SCHEDULER_HELPPB";
    public static final String HIDC_PREF_REGIONAL_SETTING_HELPPB                    = "HIDC_PREF_REGIONAL_SETTING_HELPPB";
    public static final String HIDC_PREF_AUTHORIZATION_HELPPB                       = "HIDC_PREF_AUTHORIZATION_HELPPB";
    public static final String HIDC_PREF_WEB_CLIENT_HELPPB                          = "HIDC_PREF_WEB_CLIENT_HELPPB";
    public static final String HIDC_PREF_HSM_HELPPB                                 = "HIDC_PREF_HSM_HELPPB";
    public static final String HIDC_PREF_COMMAND_LINE_HELPPB                        = "HIDC_PREF_COMMAND_LINE_HELPPB";
    public static final String HIDC_PREF_DIAGNOSTIC_HELPPB                          = "HIDC_PREF_DIAGNOSTIC_HELPPB";
    public static final String HIDC_PREF_COMMUNICATION_HELPPB                       = "HIDC_PREF_COMMUNICATION_HELPPB";
    public static final String HIDC_SM_MAIN_CONSOLE_HELPPB                          = "HIDC_SM_MAIN_CONSOLE_HELPPB";
    public static final String HIDC_SM_WELCOME_TASK_HELPPB                          = "HIDC_SM_WELCOME_TASK_HELPPB";
    public static final String HIDC_SM_MR_TASK_HELPPB                               = "HIDC_SM_MR_TASK_HELPPB";
    public static final String HIDC_SM_MR_TASK_CLIENT_NODES_HELPPB                  = "HIDC_SM_MR_TASK_CLIENT_NODES_HELPPB";
    public static final String HIDC_SM_MR_TASK_FILE_SYSTEM_HELPPB                   = "HIDC_SM_MR_TASK_FILE_SYSTEM_HELPPB";
    public static final String HIDC_SM_CN_LOGON_HELPPB                              = "HIDC_SM_CN_LOGON_HELPPB";
    public static final String HIDC_SM_CN_ADD_HELPPB                                = "HIDC_SM_CN_ADD_HELPPB";
    public static final String HIDC_SM_CN_EDIT_HELPPB                               = "HIDC_SM_CN_EDIT_HELPPB";
    public static final String HIDC_SM_CN_SPACE_USAGE_HELPPB                        = "HIDC_SM_CN_SPACE_USAGE_HELPPB";
    public static final String HIDC_SM_CN_PROPS_GENERAL_HELPPB                      = "HIDC_SM_CN_PROPS_GENERAL_HELPPB";
    public static final String HIDC_SM_CN_PROPS_SERVER_HELPPB                       = "HIDC_SM_CN_PROPS_SERVER_HELPPB";
    public static final String HIDC_SM_CN_PROPS_HSM_HELPPB                          = "HIDC_SM_CN_PROPS_HSM_HELPPB";
    public static final String HIDC_SM_CN_PROPS_POLICY_HELPPB                       = "HIDC_SM_CN_PROPS_POLICY_HELPPB";
    public static final String HIDC_SM_CN_PROPS_MANAG_CLASS_HELPPB                  = "HIDC_SM_CN_PROPS_MANAG_CLASS_HELPPB";
    public static final String HIDC_SM_CN_PROPS_ARCHIVE_CG_HELPPB                   = "HIDC_SM_CN_PROPS_ARCHIVE_CG_HELPPB";
    public static final String HIDC_SM_CN_PROPS_BACKUP_CG_HELPPB                    = "HIDC_SM_CN_PROPS_BACKUP_CG_HELPPB";
    public static final String HIDC_SM_CN_PROPS_COMMUNICATION_HELPPB                = "HIDC_SM_CN_PROPS_COMMUNICATION_HELPPB";
    public static final String HIDC_SM_FS_PROPS_GENERAL_HELPPB                      = "HIDC_SM_FS_PROPS_GENERAL_HELPPB";
    public static final String HIDC_SM_FS_PROPS_THRESHOLDS_HELPPB                   = "HIDC_SM_FS_PROPS_THRESHOLDS_HELPPB";
    public static final String HIDC_SM_FS_PROPS_MANAGEMENT_HELPPB                   = "HIDC_SM_FS_PROPS_MANAGEMENT_HELPPB";
    public static final String HIDC_SM_FS_PROPS_CANDIDATES_HELPPB                   = "HIDC_SM_FS_PROPS_CANDIDATES_HELPPB";
    public static final String HIDC_SM_ACTIVITIES_HELPPB                            = "HIDC_SM_ACTIVITIES_HELPPB";



    // Resources and icons names
    //************************************************************************
    /** default resource bundle text file */
    public static final String DEFAULT_RESOURCE_BUNDLE_NAME         = "dscjres.txt";
    /** default path where to find resources statement */
    public static final String DEFAULT_RESOURCE_BUNDLE_PATH         = "/COM/ibm/storage/adsm/cadmin/nls/";
    /** default path where to find images and icons */
    public static final String DEFAULT_IMAGES_LOCATION              = "/COM/ibm/storage/adsm/cadmin/clientgui/images/";

    // The strings used for trace prefix
    //************************************************************************
    /** The string used as the prefix of the entry trace. */
    public static final String ENTER_PREFIX = "Entering ";
    /** The string used as the prefix of the inside trace. */
    public static final String INSIDE_PREFIX = "";

    // Trace flags identifiers
    //***********************
    public static final int TRACE_FLAGS_IDENTIFIERS[] =                                 // The flags to enable or disable. (integer)
                {
                        DFcgTraceIds.DEBUG_NLS,
                        DFcgTraceIds.DEBUG_HELP,
                        DFcgTraceIds.DEBUG_INSTR,
                        DSharedTraceIds.DEBUG_AUTHENTICATE,
                        DSharedTraceIds.DEBUG_COMGUI,
                        DSharedTraceIds.DEBUG_GUI,
                        DFcgTraceIds.DEBUG_GUI_SM,
                        DFcgTraceIds.DEBUG_GUI_SM_DETAIL,
                        DFcgTraceIds.DEBUG_GUI_SM_OPT,
                        DFcgTraceIds.DEBUG_GUI_SM_LOGON,
                        DFcgTraceIds.DEBUG_GUI_SM_CONFIG,
                        DFcgTraceIds.DEBUG_GUI_SM_BROWSER,
                        DFcgTraceIds.DEBUG_GUI_SM_TREE,
                        DFcgTraceIds.DEBUG_GUI_SM_COMM,
                        DFcgTraceIds.DEBUG_GUI_SM_LOGIC,
                        DFcgTraceIds.DEBUG_GUI_SM_LOGIC_TREE,
                        DFcgTraceIds.DEBUG_XML_OPT,
                        DFcgTraceIds.DEBUG_GUI_PREF,
                        DFcgTraceIds.DEBUG_GUI_PREF_DETAIL,
                        DFcgTraceIds.DEBUG_GUI_PREF_TREE,
                        DFcgTraceIds.DEBUG_GUI_PREF_FDA
                };



    // Icon file names
    public static final String ICON_TREE_CLIENT_NODES                   = "icon_tree_client_nodes.gif";
    /**
     * Tree icons are bare file names with no directory, unlike the later entries that begin with
     * "/"; a bare name has to be joined with a directory such as DEFAULT_IMAGES_LOCATION before it
     * can be found.
     */
    public static final String ICON_TREE_NODE_SIGNED_OFF                = "icon_tree_node_signed_off.gif";
    public static final String ICON_TREE_NODE_NOT_MANAGEABLE            = "icon_tree_node_not_manageable.gif";
    public static final String ICON_TREE_NODE_NOT_MANAGED               = "icon_tree_node_not_managed.gif";
    public static final String ICON_TREE_NODE_MANAGED                   = "icon_tree_node_managed.gif";
    public static final String ICON_TREE_NODE_NODE_DEACTIVATED          = "icon_tree_node_deactivated.gif";

    public static final String ICON_TB_NODE_ADD                         = "icon_tb_node_add.gif";
    public static final String ICON_TB_NODE_EDIT                        = "icon_tb_node_edit.gif";
    public static final String ICON_TB_NODE_REMOVE                      = "icon_tb_node_remove.gif";
    /**
     * Sign-on and sign-off use the same file, so both toolbar buttons show one image, and
     * replacing that GIF changes both.
     */
    public static final String ICON_TB_NODE_SIGN_ON                     = "icon_tb_node_authenticate.gif";
    public static final String ICON_TB_NODE_SIGN_OFF                    = "icon_tb_node_authenticate.gif";
    /**
     * Deactivate and reactivate reuse the deactivated and managed tree icon files, so editing
     * either image changes the tree and the toolbar together.
     */
    public static final String ICON_TB_NODE_DEACTIVATE                  = "icon_tree_node_deactivated.gif";
    public static final String ICON_TB_NODE_REACTIVATE                  = "icon_tree_node_managed.gif";
    public static final String ICON_TB_NODE_SPACE_USAGE                 = "icon_tb_node_space_usage.gif";
    public static final String ICON_TB_NODE_PROPERTIES                  = "icon_tb_node_properties.gif";
    public static final String ICON_TB_FS_PROPERTIES                    = "icon_tb_fs_properties.gif";
    /**
     * The file text ("start_auto_migration") differs from the constant name, so search for the
     * quoted text, not the identifier, when locating this image.
     */
    public static final String ICON_TB_FS_AUTO_MIGRATE                  = "icon_tb_start_auto_migration.gif";
    public static final String ICON_TB_FS_REFRESH                       = "icon_tb_fs_refresh.gif";

    public static final String ICON_TB_IMPORT_SETTINGS                  = "icon_tb_import_settings.gif";
    public static final String ICON_TB_SAVE_SETTINGS                    = "icon_tb_save_settings.gif";

    public static final String ICON_WINDOW                              = "icon_window.gif";

    /**
     * Unlike the node deactivate and reactivate entries, which reuse tree images, each file-system
     * management action here has its own file.
     */
    public static final String ICON_TB_FS_ADD_MANAGEMENT                = "icon_tb_fs_add_management.gif";
    public static final String ICON_TB_FS_REMOVE_MANAGEMENT             = "icon_tb_fs_remove_management.gif";
    public static final String ICON_TB_FS_DEACTIVATE                    = "icon_tb_fs_deactivate.gif";
    public static final String ICON_TB_FS_REACTIVATE                    = "icon_tb_fs_reactivate.gif";

    // special icon constants
    public static final int ICON_TABLE_SIZE                                   = 14;
    /**
     * The table file-system icons cover the same four states as the last four tree node icons: not
     * manageable, not managed, managed and deactivated.
     */
    public static final String ICON_TABLE_FS_NOT_MANAGEABLE                   = "icon_table_fs_not_manageable.gif";
    public static final String ICON_TABLE_FS_NOT_MANAGED                      = "icon_table_fs_not_managed.gif";
    public static final String ICON_TABLE_FS_MANAGED                          = "icon_table_fs_managed.gif";
    public static final String ICON_TABLE_FS_DEACTIVATED                      = "icon_table_fs_deactivated.gif";

    /**
     * Each migration activity has an active and an inactive icon, in the order scout, automig,
     * reconcile, recall. This is the same order as the SM_ACTIVITIES_ codes 0 to 3, so
     * SM_ACTIVITIES_RECONCILE, which is 2, matches the third pair.
     */
    public static final String ICON_TABLE_SCOUT_ACTIVE                        = "icon_table_scout_active.gif";
    public static final String ICON_TABLE_SCOUT_INACTIVE                      = "icon_table_scout_inactive.gif";
    public static final String ICON_TABLE_AUTOMIG_ACTIVE                      = "icon_table_automig_active.gif";
    public static final String ICON_TABLE_AUTOMIG_INACTIVE                    = "icon_table_automig_inactive.gif";
    public static final String ICON_TABLE_RECONCILE_ACTIVE                    = "icon_table_reconcile_active.gif";
    public static final String ICON_TABLE_RECONCILE_INACTIVE                  = "icon_table_reconcile_inactive.gif";
    public static final String ICON_TABLE_RECALL_ACTIVE                       = "icon_table_recall_active.gif";
    public static final String ICON_TABLE_RECALL_INACTIVE                     = "icon_table_recall_inactive.gif";

    /**
     * From here on, paths start with "/" and sit under a different package root from
     * DEFAULT_IMAGES_LOCATION. Class.getResource resolves a leading "/" from the classpath root,
     * so these are loaded as written, without a directory prefix.
     */
    public static final String ICON_TABLE_STATUS_WARNING                      = "/com/ibm/ps/uil/nls/status_yellow2_10.gif";

    public static final String ICON_FDA_MESSAGE_WARNING                       = "/com/ibm/ps/uil/nls/messagebox_warning.gif";
    public static final String ICON_FDA_MESSAGE_ERROR                         = "/com/ibm/ps/uil/nls/messagebox_error.gif";
    public static final String ICON_FDA_MESSAGE_INFO                          = "/com/ibm/ps/uil/nls/messagebox_info.gif";
    public static final String ICON_FDA_MESSAGE_CHECK_BOX                     = "/com/ibm/ps/uil/nls/FDA_properties-edit_90.gif";


    public static final String ICON_TB_MFS_ACTIVITIES                         = "/com/ibm/ps/uil/nls/TV_process_16.gif";

    /**
     * This warning icon and ICON_TABLE_STATUS_WARNING point at different files, so the table's
     * warning image can change without touching this one.
     */
    public static final String ICON_STATUS_WARNING                            = "/com/ibm/ps/uil/nls/status_yellow2_16.gif";
    public static final String ICON_STATUS_ERROR                              = "/com/ibm/ps/uil/nls/status_red2_16.gif";
    public static final String ICON_STATUS_BUSY_PROGRESS                      = "/com/ibm/ps/uil/nls/busy_progress.gif";

    public static final String ICON_HELP_BUTTON                               = "/com/ibm/ps/uil/nls/TB_help_24.gif";
    public static final String ICON_HELP_BUTTON_MOUSEOVER                     = "/com/ibm/ps/uil/nls/TB_help_mouseov_24.gif";

    /**
     * The FDA button has three images (normal, pushed, mouseover) under an images subfolder, while
     * the help button above has only normal and mouseover.
     */
    public static final String ICON_FDA_BUTTON                                = "/com/ibm/ps/uil/nls/images/console_fda_button_24.gif";
    public static final String ICON_FDA_BUTTON_PUSHED                         = "/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif";
    public static final String ICON_FDA_BUTTON_MOUSEOVER                      = "/com/ibm/ps/uil/nls/images/console_fda_button_mouseover_24.gif";


    public static final String ICON_SECTION_EXPANDED                          = "/com/ibm/ps/uil/nls/images/ExpandedNode.gif";
    public static final String ICON_SECTION_COLLAPSED                         = "/com/ibm/ps/uil/nls/images/CollapsedNode.gif";


    /** used between client node entities as separator - ie client1@client2@client3 */
    public static final String CLIENT_NODE_SEPARATOR                          = "@";

    // tree node types
    public static final int DEFAULT_MUTABLE_TREE_NODE                   = -1;
    /**
     * Tree node type codes are distinct and run from -1 to 5; the -1 of DEFAULT_MUTABLE_TREE_NODE
     * sits below every other type, so a test such as type >= ROOT_NODE separates it from the rest.
     */
    public static final int ROOT_NODE                                   = 0;
    public static final int CLIENT_NODE                                 = 1;
    public static final int FILE_SYSTEM_NODE                            = 2;
    public static final int CLIENT_SETTINGS_NODE                        = 3;
    public static final int FILE_SYSTEM_SETTINGS_NODE                   = 4;
    public static final int CLIENT_CUSTOMIZED_NODE                      = 5;

    // preferred dimensions for the frames
    public static final int SM_FRAME_WIDTH                              = 800;
    /**
     * The reduced height, 420, is 180 less than the full 600; there is no separate reduced width
     * for the main frame.
     */
    public static final int SM_FRAME_HEIGHT                             = 600;
    public static final int SM_FRAME_HEIGHT_REDUCED                     = 420;

    public static final int SM_SYSTEM_TASKBAR                           = 20;

    public static final int SM_LOGON_WIDTH                              = 600;
    public static final int SM_LOGON_HEIGHT                             = 410;

    /**
     * 640 by 480 keeps the same 4:3 ratio as the 800 by 600 main frame.
     */
    public static final int SM_FS_CHART_WIDTH                           = 640;
    public static final int SM_FS_CHART_HEIGHT                          = 480;

    public static final int SM_FS_ACTIVITIES_WIDTH                     = 580;
    public static final int SM_FS_ACTIVITIES_HEIGHT                    = 560;
    /**
     * The reduced activities width, 460, is 120 less than 580; unlike the main frame, this window
     * has no reduced height.
     */
    public static final int SM_FS_ACTIVITIES_WIDTH_REDUCED             = 460;

    /**
     * The debug window shares the main frame's 800 width but is only 270 high.
     */
    public static final int SM_DEBUG_WIDTH                              = 800;
    public static final int SM_DEBUG_HEIGHT                             = 270;


    /**
     * Red, green and blue are all 204, so the color is a neutral gray at 80 percent of full
     * intensity (204/255). Color objects are immutable, so this one instance can serve every
     * component that uses it.
     */
    public static final Color BACKGROUND_COLOR                          = new Color(204, 204, 204);


    /**
     * The minimum version is held as a String, so a check against it has to compare the dotted
     * parts as numbers rather than the raw text.
     */
    public static final String SM_MIN_JAVA_VERSION_SUPPORTED            = "1.4";
    /**
     * The download and site strings hold host and path with no scheme, unlike the HTTP and HTTPS
     * prefixes further down, which already carry "://".
     */
    public static final String SM_JAVA_DOWNLOAD_ADDRESS                 = "java.sun.com/j2se/downloads.html";
    public static final String SM_JAVA_DOWNLOAD_ADDRESS_HP              = "www.hp.com/products1/unix/java";
    public static final String SM_JAVA_DOWNLOAD_ADDRESS_AIX             = "www.vendor.example/java/jdk/aix/service.html";

    // web site links
    public static final String DEFAULT_WEB_SITE_LINK                       = "www.vendor.example/software/products";
    public static final String TSM_SPACE_MANAGEMENT_WEB_SITE               = "www.vendor.example/software/products/storage-mgr-space";
    public static final String TSM_SPACE_MANAGEMENT_ONLINE_DOC             = "docs.vendor.example/td/SpaceManagement5.2.html";



    // Windows
    public static final String WIN_ID                                   = "Windows";
    public static final String WIN_PATH                                 = "rundll32";
    /**
     * WIN_FLAG is a single token containing a comma and no space, so splitting a command line on
     * whitespace keeps it as one argument.
     */
    public static final String WIN_FLAG                                 = "url.dll,FileProtocolHandler";

    // Unix
    public static final String UNIX_FIRST_BROWSER                       = "mozilla";
    public static final String UNIX_SECOND_BROWSER                      = "netscape";
    /**
     * Unlike WIN_FLAG, this value contains a space, so splitting on whitespace yields two tokens,
     * the option and its operand.
     */
    public static final String UNIX_FLAG                                = "-remote openURL";




    // nodes manageability
    public static final int NODE_NOT_CONNECTED                          = 0;
    /**
     * Manageability codes run from 0 to 4 and reuse the same integers as the status codes at the
     * top (NODE_NOT_MANAGED and ERROR_STATUS are both 2), so a stored int has meaning only
     * together with the group it came from.
     */
    public static final int NODE_NOT_MANAGEABLE                         = 1;
    public static final int NODE_NOT_MANAGED                            = 2;
    public static final int NODE_ACTIVE                                 = 3;
    public static final int NODE_DEACTIVATED                            = 4;



    // how the application is started
    public static final int APPLET                                      = 0;
    /**
     * APPLET is 0, the default value of an unassigned int field, so a start-mode field that is
     * never set reads as APPLET.
     */
    public static final int APPLICATION                                 = 1;
    public static final int WEB_GUI_PLUGIN                              = 2;
    public static final int JAVA_GUI_PLUGIN                             = 3;

    /**
     * The settings, trace and error file names carry no directory, so where each file lands
     * depends on the path a caller joins them to.
     */
    public static final String SM_SETTINGS_FILE                         = "dsmsm.cfg";
    public static final String SM_TRACE_FILE                            = "dsmsm.log";
    public static final String SM_ERROR_FILE                            = "dsmerror.log";


    // client nodes management

    public static final int CLIENT_NODE_LOGON                 = 0;
    /**
     * These three dialog modes match the HIDC_SM_CN_LOGON, _ADD and _EDIT help IDs name for name.
     */
    public static final int CLIENT_NODE_ADD                   = 1;
    public static final int CLIENT_NODE_EDIT                  = 2;

    /**
     * "localhost" is the standard loopback host name, which resolves to the machine the GUI itself
     * runs on.
     */
    public static final String DEFAULT_MACHINE                          = "localhost";
    public static final String DEFAULT_NODE                             = "";

    /**
     * Both scheme prefixes already end in "://", so a machine name follows them directly; a port
     * is appended after HTTP_PORT_SEPARATOR.
     */
    public static final String HTTP                                     = "http://";
    public static final String HTTPS                                    = "https://";
    public static final String HTTP_PORT_SEPARATOR                      = ":";


    // The preferred maximum length for various values (in number of characters).
    public static final int CLIENT_NODE_LENGHT                = 64;
    /**
     * Both limits count characters and are only "preferred", so nothing in this interface enforces
     * them; a machine name may run to 1000 characters, far more than the 64 allowed for a node.
     */
    public static final int MACHINE_NAME_LENGHT               = 1000;

    // The minimum and maximum values for the port number
    public static final int PORT_NUMBER_MIN                   = 1500;
    /**
     * 65535 is the largest value a 16-bit TCP port can hold; with the 1500 minimum, a port such as
     * 80 falls below the range, while both defaults lie inside it.
     */
    public static final int PORT_NUMBER_MAX                   = 65535;

    public static final int DEFAULT_PORT_NUMBER               = 1555;
    /**
     * The SSL default is 10 above the plain default, and both sit between PORT_NUMBER_MIN and
     * PORT_NUMBER_MAX.
     */
    public static final int DEFAULT_PORT_NUMBER_SSL           = 1565;

    // The columns indexes
    public static final int CLIENT_NODE_COLUMN          = 0;
    /**
     * The six column indexes 0 to 5 must stay distinct; if two were equal, both columns would read
     * the same cell.
     */
    public static final int IP_ADDRESS_COLUMN           = 1;
    public static final int PORT_COLUMN                 = 2;
    public static final int SSL_COLUMN                  = 3;
    public static final int STATUS_COLUMN               = 4;
    public static final int ID_COLUMN                   = 5;

    public static final String SM_ID                    = "ID";

    // file systems attributes
    public static final int SM_FS_NAME                =  0;
    /**
     * File-system attribute indexes run without gaps from 0 to 23, giving 24 values, so an array
     * indexed by them needs length SM_MFS_STATUS_ID + 1 = 24; a new attribute should take 24 to
     * keep the run unbroken.
     */
    public static final int SM_FS_TYPE                =  1;
    public static final int SM_FS_STATE               =  2;
    public static final int SM_MFS_ACTIVITIES         =  3;
    public static final int SM_FS_SIZE                =  4;
    public static final int SM_FS_FREE_SPACE          =  5;
    public static final int SM_FS_UTILIZATION         =  6;
    public static final int SM_FS_RESIDENT_DATA       =  7;
    public static final int SM_FS_RESIDENT_FILES      =  8;
    public static final int SM_FS_FREE_INODES         =  9;
    /**
     * Up to 9 the names use SM_FS_, except SM_MFS_ACTIVITIES at 3; from 10 onward every name uses
     * SM_MFS_.
     */
    public static final int SM_MFS_SERVER_NAME        = 10;
    public static final int SM_MFS_MIGRATED_DATA      = 11;
    public static final int SM_MFS_MIGRATED_FILES     = 12;
    public static final int SM_MFS_PREMIGRATED_DATA   = 13;
    public static final int SM_MFS_PREMIGRATED_FILES  = 14;
    public static final int SM_MFS_PREMIGRATED_PERCENTUAL = 15;
    public static final int SM_MFS_LOW_THRESHOLD      = 16;
    public static final int SM_MFS_HIGH_THRESHOLD     = 17;
    public static final int SM_MFS_QUOTA              = 18;
    public static final int SM_MFS_STUB_SIZE          = 19;
    public static final int SM_MFS_MAX_CANDIDATES     = 20;
    public static final int SM_MFS_AGE_FACTOR         = 21;
    public static final int SM_MFS_SIZE_FACTOR        = 22;
    public static final int SM_MFS_STATUS_ID          = 23;


    /**
     * The text "STATUS_ID" drops the SM_MFS_ prefix of the index constant SM_MFS_STATUS_ID, so
     * search for the quoted text to find where this key is used.
     */
    public static final String DSI_SM_MFS_STATUS_ID     = "STATUS_ID";


    // constant used when props fail
    public static final String NOT_APPLICABLE           = "-";

    // a global time formatter
    public static final SimpleDateFormat TIME_FORMAT    = new SimpleDateFormat("MMM d, yyyy k:mm:ss");


    // short delay in milliseconds
    public static final int SHORT_DELAY_MS = 400;

    // bytes associated with size
    public static final long BYTE                       = 1;
    /**
     * Each unit is the one before shifted left 10 bits, that is, multiplied by 1024: KILO_BYTE is
     * 1024, MEGA_BYTE 1048576 and GIGA_BYTE 1073741824. The type is long because TERA_BYTE,
     * 1099511627776, is past the int maximum of 2147483647; in int arithmetic the shift from GIGA
     * would wrap to 0.
     */
    public static final long KILO_BYTE                  = BYTE << 10;
    public static final long MEGA_BYTE                  = KILO_BYTE << 10;
    public static final long GIGA_BYTE                  = MEGA_BYTE << 10;
    public static final long TERA_BYTE                  = GIGA_BYTE << 10;
    /**
     * PETA_BYTE is 2^50, 1125899906842624. Long division by these units truncates, so 1572864
     * bytes / MEGA_BYTE gives 1, not 1.5.
     */
    public static final long PETA_BYTE                  = TERA_BYTE << 10;

    // migration activities constants
    public static final int SM_ACTIVITIES_SCOUT         = 0;
    /**
     * The four activity codes 0 to 3 can index a four-slot array, one slot per activity.
     */
    public static final int SM_ACTIVITIES_AUTOMIG       = 1;
    public static final int SM_ACTIVITIES_RECONCILE     = 2;
    public static final int SM_ACTIVITIES_RECALL        = 3;


    // return codes for automigrate
    public static final int SM_RC_OK                    = 0;
    /**
     * Automigration failure codes run from 100 to 104 with no gaps, so rc >= SM_AUTOMIG_NO_CAND &&
     * rc <= SM_AUTOMIG_PRE_MIG_ERR covers every named failure, while SM_RC_OK stays 0.
     */
    public static final int SM_AUTOMIG_NO_CAND          = 100;
    public static final int SM_AUTOMIG_QUOTA_LIMIT      = 101;
    public static final int SM_AUTOMIG_COMM_ERROR       = 102;
    public static final int SM_AUTOMIG_OTHER_ERROR      = 103;
    public static final int SM_AUTOMIG_PRE_MIG_ERR      = 104;

    // used to check version of agent
    public static final int ERROR_WRONG_AGENT_VERSION   = 999;
    /**
     * Five characters fit a version in the form "a.b.c" with one digit per part; a two-digit part
     * makes it six and exceeds the limit. ERROR_WRONG_AGENT_VERSION, 999, lies outside both 0 and
     * the 100 to 104 automigration range, so it cannot be mistaken for those codes.
     */
    public static final int VERSION_STRING_MAX_LENGTH   = 5;

}
