/*
 * Collects the shared constants of the client's Swing GUI in one interface: colors, fonts, numeric
 * codes for statuses, tasks, tree nodes and table columns, help identifiers, resource paths,
 * browser-launch pieces, size limits and byte multipliers. Classes reach them by implementing the
 * interface or by qualified name, because every field of an interface is implicitly public, static
 * and final. Primitive and String fields set from constant expressions are compile-time constants,
 * and each class that reads one keeps its own copy, so changing such a value requires recompiling
 * those readers. The other fields (colors, fonts, arrays, icons, the date format) are built once,
 * in textual order, when the interface is first initialized, and are then shared by all users.
 */
package COM.ibm.storage.adsm.shared.clientgui.resources;

import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;
import javax.swing.plaf.ColorUIResource;

/**
 * Interface for constants used in the TSM Client GUI.
 *
 */

public interface DscrIConst {
	/***************************************
	 * Look And Feel Constant 
	 ***************************************/ 
	String TIVOLI_PLAF_CLASS = 	"com.ibm.ps.uil.plaf.UilTivoliLookAndFeel";
	
	/***************************************
	 * Pannel Constant 
	 ***************************************/ 
	Color STATUS_BAR_TIV_BACKGROUND_COLOR = 	new Color(204,204,204);
	/**
	 * Paired with the status bar color above; the two differ only in shade, 204 against 240 on
	 * each channel, which gives a darker and a lighter gray.
	 */
	Color STATUS_BAR_BACKGROUND_COLOR     = 	new Color(240,240,240);
	// Used by this application
	Color BACKGROUND_COLOR                = 	new Color(204,204, 204);
	/**
	 * Task titles and the toolbar use the same dark blue RGB (40, 80, 120) as two separate
	 * objects, so keeping them matching means changing both.
	 */
	Color TASK_TITLE_COLOR                = 	new Color(40, 80, 120);
	Color TOOLBAR_BACKGROND_COLOR         = 	new Color(40, 80, 120);
	Color BUTTONBAR_BACKGROND_COLOR       =  	new Color(240,240,240);
	/**
	 * A value of 192 on each channel makes the border slightly darker than the 240 gray of the
	 * panel background it surrounds.
	 */
	Color TASK_PANEL_BORDER_COLOR         = 	new Color(192, 192, 192);
	Color TASK_PANEL_BACKGROUND_COLOR     = 	new Color(240, 240, 240);
	/**
	 * This is the same 240 gray as the status bar, button bar and task panel backgrounds, but each
	 * is its own Color object, so each must be edited separately.
	 */
	Color TIVOLI_BACKGROND_COLOR 		  = 	new Color(240,240, 240);
	/**
	 * These three come from the predefined java.awt.Color constants rather than from RGB values,
	 * so they are the same instances any other code gets from those constants.
	 */
	Color TIVOLI_TEXT_COLOR 			  = 	Color.black;
	Color TIVOLI_COPYRIGHT_TEXT_COLOR     = 	Color.darkGray;
    /**
     * The current wizard step is marked in yellow and pending steps in white; the two are told
     * apart by color alone.
     */
    Color WIZARD_STEP_CURRENT_TASK_COLOR  = 	Color.yellow;	
    Color WIZARD_STEP_TODO_TASK_COLOR     = 	Color.white;
    
    //Colors which aren't define by JColor
    ColorUIResource TIVOLI_COLOR_RES_LIGHT_BLUE = new ColorUIResource(211, 223, 244);

	/***************************************
	 * Font Constant 
	 ***************************************/ 
    Font SPLASH_FAMILY_FONT               =   new Font("SansSerif", Font.PLAIN, 18);
    Font SPLASH_VERSION_FONT              =   new Font("SansSerif", Font.PLAIN, 10);
    Font SPLASH_COPYRIGHT_FONT            =   new Font("SansSerif", Font.PLAIN, 10);
    /**
     * The 14-point bold title sits above 12-point plain description and step text, and the bold
     * step font is one point larger than the plain step font.
     */
    Font TASK_TITLE_FONT                  =   new Font("SansSerif", Font.BOLD, 14); 
    Font TASK_DESCRIPTION_AREA_FONT       =   new Font("SansSerif", Font.PLAIN, 12);
    Font TASK_STEP_PANEL_FONT             =   new Font("SansSerif", Font.PLAIN, 12);
    Font TASK_STEP_PANEL_BOLD_FONT        =   new Font("SansSerif", Font.BOLD, 13);
    /** The single button of the preference editors' warning dialogs. */
    Object[] options = { "OK" };

    /**
     * Help labels use 11 points, between the 10-point splash text and the 12-point task text.
     */
    Font TASK_HELP_LABEL_FONT             =   new Font("SansSerif", Font.PLAIN, 11);
    

	/***************************************
	 * Status Constant 
	 ***************************************/ 
	int NORMAL_STATUS             =   0;
	/**
	 * Status codes run from 0 to 4 without gaps, and callers tell them apart by value, so a new
	 * status needs an unused number.
	 */
	int WARNING_STATUS            =   1;
	int ERROR_STATUS              =   2;
	int OUT_OF_RANGE_STATUS       =   3;
	int OPTION_REQUIRED_STATUS    =   4;

	/***************************************
	 * Options Constant 
	 ***************************************/ 
	int OPT_TASK_CREATE             =  0;
	/**
	 * Task option codes fall into separate ranges: 0 to 3 for create, update, import and remove,
	 * 10 and 11 for the two registration tasks, and 100 and 101 for the local and remote cases.
	 * This leaves room to add codes inside each range.
	 */
	int OPT_TASK_UPDATE             =  1;
	int OPT_TASK_IMPORT	            =  2;
    int OPT_TASK_REMOVE	            =  3;
    
    int OPT_TASK_FB_REG_CLIENT_NODE =  10;
    int OPT_TASK_FB_REG_SERVER_NODE  = 11;

	int OPT_TASK_LOCAL_CAD          =  100;
	int OPT_TASK_REMOTE             =  101;
	
	/* 
	 * Communication types values
	 */
	int COMM_TCP_IP = 	 0;	//TCP/IP
	/**
	 * Communication type values run from 0 to 4. The dialog method codes further down reuse 0 and
	 * 1, so the two sets are not interchangeable even where the numbers match.
	 */
	int COMM_V6TCP_IP = 1;	//TCP/IP version 6
	int COMM_NAMED_PIPES =2 ; //NAMED PIPES
	int COMM_SHARED_MEMORY = 3; //SHARED MEMORY
	int COMM_ACTIVE_DIRECTORY = 4; //ACTIVE DIRECTORY
	
	/* 
	 * Snapshot types 
	 */
	String SNAPSHOT_VSS = "VSS";
	/**
	 * The text of the fourth snapshot constant is REMOVE rather than a form of NONE, so any match
	 * on the text must use REMOVE.
	 */
	String SNAPSHOT_LVSA = "LVSA";
	String SNAPSHOT_NONE = "NONE";
	String SNAPSHOT_NONE_AND_REMOVE = "REMOVE";
	
	/*
	 * Communication method
	 */
	int COMMMETHOD_TCPIP_DIALOG = 0;
	/**
	 * Dialog selectors 0 and 1 use the same numbers as the first two communication types but form
	 * a set of their own.
	 */
	int COMMMETHOD_NAMED_DIALOG = 1;
	/***************************************
	 * Debug Mode for the GUI
	 ***************************************/ 
	boolean DEBUG_MODE = false;
	
	
	/***************************************
	 * Format Type for Combo and Label.
	 ***************************************/ 
	int FORMAT_TYPE_NONE = 0;
	/**
	 * Selector 0 means no formatting, and 1 and 2 choose the combo form or the label form.
	 */
	int FORMAT_TYPE_COMBO = 1;
	int FORMAT_TYPE_LABEL = 2;
	 
	/***************************************
	 * Auxiliary Context Help Identifiers for Preferences
	 ***************************************/ 
     String HSM_HELP_HS =   "/hsmhelp.jar!/help/HSMHelp.hs";
     /**
      * Both help set locations use the jar URL form: the part before '!' names the archive, and
      * the part after it is the entry path inside that archive.
      */
     String TSM_HELP_HS =   "/tsmhelp.jar!/help/TSMHelp.hs";
	   
     
     //the help (play button)
     String HIDC_PREF_HELPPB                          = "HIDC_PREF_HELPPB"; 
     
     //General Configuration
     String HIDC_PREF_GENERAL_HELPPB                     =  "HIDC_PREF_GENERAL_HELPPB"; 
     /**
      * The value of each help identifier is the same text as its constant name, so an identifier
      * seen in a trace or a resource file leads straight back to its constant.
      */
     String HIDC_PREF_BACKUP_HELPPB                      =  "HIDC_PREF_BACKUP_HELPPB";
     String HIDC_PREF_SNAPSHOT_HELPPB                    =  "HIDC_PREF_SNAPSHOT_HELPPB";
     String HIDC_PREF_RESTORE_HELPPB                     =  "HIDC_PREF_RESTORE_HELPPB"; 
     String HIDC_PREF_INCLUDE_EXCLUDE_HELPPB  = "HIDC_PREF_INCLUDE_EXCLUDE_HELPPB";    
     String HIDC_PREF_EDIT_INCLUDE_EXCLUDE_HELPPB  = "HIDC_PREF_EDIT_INCLUDE_EXCLUDE_HELPPB";    
     String HIDC_PREF_SCHEDULER_HELPPB 	              =  "HIDC_PREF_SCHEDULER_HELPPB";
     String HIDC_PREF_REGIONAL_SETTING_HELPPB         =  "HIDC_PREF_REGIONAL_SETTING_HELPPB";
     String HIDC_PREF_AUTHORIZATION_HELPPB            =  "HIDC_PREF_AUTHORIZATION_HELPPB";     
     String HIDC_PREF_WEB_CLIENT_HELPPB               =  "HIDC_PREF_WEB_CLIENT_HELPPB";   
     String HIDC_PREF_HSM_HELPPB     	              =  "HIDC_PREF_HSM_HELPPB";   
     
     // Advanced Configuration
     String HIDC_PREF_COMMAND_LINE_HELPPB             = "HIDC_PREF_COMMAND_LINE_HELPPB"; 
     /**
      * The advanced configuration identifiers follow the same rule, with the value equal to the
      * name.
      */
     String HIDC_PREF_DIAGNOSTIC_HELPPB               = "HIDC_PREF_DIAGNOSTIC_HELPPB"; 
     String HIDC_PREF_COMMUNICATION_HELPPB            = "HIDC_PREF_COMMUNICATION_HELPPB"; 
     String HIDC_PREF_LOGGING_HELPPB                  = "HIDC_PREF_LOGGING_HELPPB";
     String HIDC_PREF_PERFORMANCE_TUNING_HELPPB       = "HIDC_PREF_PERFORMANCE_TUNING_HELPPB"; 
     String HIDC_PREF_VMBACKUP_HELPPB                 = "HIDC_PREF_VMBACKUP_HELPPB";  
     String HIDC_PREF_DEDUP_HELPPB                 = "HIDC_PREF_DEDUP_HELPPB";
    /***************************************
	 * Auxiliary Context Help Identifiers for Space Management
	 ***************************************/   
     //Main Window
     String HIDC_SM_MAIN_CONSOLE_HELPPB               = "HIDC_SM_MAIN_CONSOLE_HELPPB";
     
     //Welcome Panel
     String HIDC_SM_WELCOME_TASK_HELPPB               = "HIDC_SM_WELCOME_TASK_HELPPB";
     
     //Manage Resources Wizard
     String HIDC_SM_MR_TASK_HELPPB                        = "HIDC_SM_MR_TASK_HELPPB";
     String HIDC_SM_MR_TASK_CLIENT_NODES_HELPPB           = "HIDC_SM_MR_TASK_CLIENT_NODES_HELPPB";
     String HIDC_SM_MR_TASK_FILE_SYSTEM_HELPPB            = "HIDC_SM_MR_TASK_FILE_SYSTEM_HELPPB";
     
     //Client Node Log On
     String HIDC_SM_CN_LOGON_HELPPB                   = "HIDC_SM_CN_LOGON_HELPPB";
     /**
      * The logon, add and edit help identifiers line up with the three dialog types
      * CLIENT_NODE_LOGON, CLIENT_NODE_ADD and CLIENT_NODE_EDIT defined further down.
      */
     String HIDC_SM_CN_ADD_HELPPB                     = "HIDC_SM_CN_ADD_HELPPB";
     String HIDC_SM_CN_EDIT_HELPPB                    = "HIDC_SM_CN_EDIT_HELPPB";
     String HIDC_SM_CN_SPACE_USAGE_HELPPB             = "HIDC_SM_CN_SPACE_USAGE_HELPPB";
     
     //Client Node Properties
     String HIDC_SM_CN_PROPS_GENERAL_HELPPB           = "HIDC_SM_CN_PROPS_GENERAL_HELPPB";
     /**
      * Every client node property identifier shares the HIDC_SM_CN_PROPS_ prefix, with one
      * identifier for each property page.
      */
     String HIDC_SM_CN_PROPS_SERVER_HELPPB            = "HIDC_SM_CN_PROPS_SERVER_HELPPB";
     String HIDC_SM_CN_PROPS_HSM_HELPPB               = "HIDC_SM_CN_PROPS_HSM_HELPPB";
     String HIDC_SM_CN_PROPS_POLICY_HELPPB            = "HIDC_SM_CN_PROPS_POLICY_HELPPB";
     String HIDC_SM_CN_PROPS_MANAG_CLASS_HELPPB       = "HIDC_SM_CN_PROPS_MANAG_CLASS_HELPPB";
     String HIDC_SM_CN_PROPS_ARCHIVE_CG_HELPPB        = "HIDC_SM_CN_PROPS_ARCHIVE_CG_HELPPB";
     String HIDC_SM_CN_PROPS_BACKUP_CG_HELPPB         = "HIDC_SM_CN_PROPS_BACKUP_CG_HELPPB";
     String HIDC_SM_CN_PROPS_COMMUNICATION_HELPPB     = "HIDC_SM_CN_PROPS_COMMUNICATION_HELPPB";
     
     //File System Space Managed Properties dialog
     String HIDC_SM_FS_PROPS_GENERAL_HELPPB           = "HIDC_SM_FS_PROPS_GENERAL_HELPPB";
     /**
      * The file system property identifiers share the HIDC_SM_FS_PROPS_ prefix in the same way.
      */
     String HIDC_SM_FS_PROPS_THRESHOLDS_HELPPB        = "HIDC_SM_FS_PROPS_THRESHOLDS_HELPPB";
     String HIDC_SM_FS_PROPS_MANAGEMENT_HELPPB        = "HIDC_SM_FS_PROPS_MANAGEMENT_HELPPB";
     String HIDC_SM_FS_PROPS_CANDIDATES_HELPPB        = "HIDC_SM_FS_PROPS_CANDIDATES_HELPPB";
     
     //File System Space Managed Activities dialog
     String HIDC_SM_ACTIVITIES_HELPPB                 = "HIDC_SM_ACTIVITIES_HELPPB";
     
	/***************************************
	 * Others 
	 ***************************************/ 
	//the name of the default Resource Bundle for this application
	String   DEFAULT_RESOURCE_BUNDLE_NAME           =   "dscjres.txt";
	//the path to the NLS directory where resources are stored
	String   DEFAULT_RESOURCE_BUNDLE_PATH           =   "/COM/ibm/storage/adsm/cadmin/nls/";    
	
   
	//the path to the images Resources
	String   DEFAULT_IMAGES_LOCATION = "/COM/ibm/storage/adsm/cadmin/clientgui/images/";
        
	// constants for the Trace logs
	String   ENTER_PREFIX                           =   "Entering ";
	/**
	 * ENTER_PREFIX and EXIT_PREFIX end with a space and DOT_DOT_DOT starts with one, so joining
	 * prefix, method name and suffix gives text such as Entering run ... with single spaces.
	 */
	String   EXIT_PREFIX                            =   "Exiting ";
	String   INSIDE_PREFIX                          =   "";
	String   DOT_DOT_DOT                            =   " ...";
	/**
	 * Holds 21 trace flag identifiers taken from two sources, the framework trace ids and the
	 * shared GUI trace ids. The array is built when the interface is initialized, and final fixes
	 * only the reference, so any code that holds the array can still assign its elements.
	 */
	int[] TRACE_FLAGS_IDENTIFIERS = {     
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
    	
	/* **************************************************************************
	 * Icons
	 ***************************************************************************/
	ImageIcon TSM_SPLASH_ICON    = DDsmImageLoader.getImageIcon("tsm61_splash.png");  
	/**
	 * Each ImageIcon here is loaded through DDsmImageLoader while the interface is initialized.
	 * The first access to any non-constant field of this interface, even a Color, therefore runs
	 * all six image loads.
	 */
	ImageIcon PROGRESS_ICON      = DDsmImageLoader.getImageIcon("busy_progress.gif"); 
	ImageIcon WIZARD_FDA_BUTTON_ICON   = DDsmImageLoader.getImageIcon("TB_FDA_24.png");
	/**
	 * Each wizard button has a normal image and a rollover image, and both file names carry the
	 * same 24 size suffix.
	 */
	ImageIcon WIZARD_FDA_BUTTON_ROLLOVER_ICON   = DDsmImageLoader.getImageIcon("TB_FDA_24_rollover.png");
	ImageIcon WIZARD_HELP_BUTTON_ICON  = DDsmImageLoader.getImageIcon("TB_Help_24.png");
	ImageIcon WIZARD_HELP_BUTTON_ROLLOVER_ICON  = DDsmImageLoader.getImageIcon("TB_Help_24_rollover.png");
	
	//FDA Icons.  **This Icons are defined in it order of Apparition**
	int FDA_INFO_ICON            =  0;
	/**
	 * The FDA icon indices run from 0 to 6 without gaps, in the order listed. New kinds should be
	 * appended from 7 on so that the existing numbers keep their meaning.
	 */
	int FDA_INFO_ICON_NO_TEXT    =  1;
	int FDA_NO_ICON              =  2;
	int FDA_DECISION_ICON        =  3;
	int FDA_ERROR_ICON           =  4;
	int FDA_WARNING_ICON         =  5;
	int FDA_APPLY_ICON           =  6;
	
	 //Icons for the tree
	 String ICON_TREE_CLIENT_NODES          = "icon_tree_client_nodes.gif";
	 /**
	  * The tree icons are bare file names, unlike the later entries that start with '/'.
	  * DEFAULT_IMAGES_LOCATION ends with '/', so a bare name can be appended to it directly.
	  */
	 String ICON_TREE_NODE_SIGNED_OFF       = "icon_tree_node_signed_off.gif";
	 String ICON_TREE_NODE_NOT_MANAGEABLE   = "icon_tree_node_not_manageable.gif";
	 String ICON_TREE_NODE_NOT_MANAGED      = "icon_tree_node_not_managed.gif";
	 String ICON_TREE_NODE_MANAGED          = "icon_tree_node_managed.gif";
	 String ICON_TREE_NODE_NODE_DEACTIVATED = "icon_tree_node_deactivated.gif";
	 
	
	 //Client Node Tool Bar Icon
	 String ICON_TB_NODE_ADD         = "icon_tb_node_add.gif"; 
	 String ICON_TB_NODE_EDIT        = "icon_tb_node_edit.gif";
	 String ICON_TB_NODE_REMOVE      = "icon_tb_node_remove.gif";
	 /**
	  * Sign on and sign off share one image file, so the two actions look the same in the toolbar.
	  */
	 String ICON_TB_NODE_SIGN_ON     = "icon_tb_node_authenticate.gif";
	 String ICON_TB_NODE_SIGN_OFF    = "icon_tb_node_authenticate.gif";
	 /**
	  * Deactivate and reactivate reuse the tree icons for a deactivated node and a managed node
	  * instead of having toolbar files of their own.
	  */
	 String ICON_TB_NODE_DEACTIVATE  = "icon_tree_node_deactivated.gif";
	 String ICON_TB_NODE_REACTIVATE  = "icon_tree_node_managed.gif";
	 String ICON_TB_NODE_SPACE_USAGE = "icon_tb_node_space_usage.gif";	 
	 String ICON_TB_NODE_PROPERTIES  = "icon_tb_node_properties.gif";
	 
	 //File System Tool Bar Icon
	 String ICON_TB_FS_PROPERTIES         = "icon_tb_fs_properties.gif";
	 String ICON_TB_FS_AUTO_MIGRATE       = "icon_tb_start_auto_migration.gif"; 
	 String ICON_TB_FS_REFRESH            = "icon_tb_fs_refresh.gif";	
	 String ICON_TB_IMPORT_SETTINGS       = "icon_tb_import_settings.gif";
	 String ICON_TB_SAVE_SETTINGS         = "icon_tb_save_settings.gif";
	 /**
	  * The window icon is the only PNG among these names; every other one is a GIF.
	  */
	 String ICON_WINDOW                   = "tv_brand_16.png";
	 String ICON_TB_FS_ADD_MANAGEMENT     = "icon_tb_fs_add_management.gif";
	 String ICON_TB_FS_REMOVE_MANAGEMENT  = "icon_tb_fs_remove_management.gif";
	 String ICON_TB_FS_DEACTIVATE         = "icon_tb_fs_deactivate.gif";
	 String ICON_TB_FS_REACTIVATE         = "icon_tb_fs_reactivate.gif";
	 
	 //Table Icons
	 int ICON_TABLE_SIZE                        = 14;	 
	 /**
	  * The file system table images cover four states: not manageable, not managed, managed and
	  * deactivated.
	  */
	 String ICON_TABLE_FS_NOT_MANAGEABLE        = "icon_table_fs_not_manageable.gif";
	 String ICON_TABLE_FS_NOT_MANAGED           = "icon_table_fs_not_managed.gif";
	 String ICON_TABLE_FS_MANAGED               = "icon_table_fs_managed.gif";
	 String ICON_TABLE_FS_DEACTIVATED           = "icon_table_fs_deactivated.gif";
	 /**
	  * The activity images come in active and inactive pairs listed in the same order as the
	  * activity indices further down, so scout goes with SM_ACTIVITIES_SCOUT (0) and recall with
	  * SM_ACTIVITIES_RECALL (3).
	  */
	 String ICON_TABLE_SCOUT_ACTIVE             = "icon_table_scout_active.gif";
	 String ICON_TABLE_SCOUT_INACTIVE           = "icon_table_scout_inactive.gif";
	 String ICON_TABLE_AUTOMIG_ACTIVE           = "icon_table_automig_active.gif";
	 String ICON_TABLE_AUTOMIG_INACTIVE         = "icon_table_automig_inactive.gif";
	 String ICON_TABLE_RECONCILE_ACTIVE         = "icon_table_reconcile_active.gif";
	 String ICON_TABLE_RECONCILE_INACTIVE       = "icon_table_reconcile_inactive.gif";
	 String ICON_TABLE_RECALL_ACTIVE            = "icon_table_recall_active.gif";
	 String ICON_TABLE_RECALL_INACTIVE          = "icon_table_recall_inactive.gif";

	 //Others ICONS
	 String ICON_TABLE_STATUS_WARNING    = "/com/ibm/ps/uil/nls/status_yellow2_10.gif";
	 /**
	  * These names begin with '/'. A loader that resolves them through Class.getResource reads
	  * them from the class path root rather than from a path relative to a package.
	  */
	 String ICON_FDA_MESSAGE_WARNING     = "/com/ibm/ps/uil/nls/messagebox_warning.gif";
	 String ICON_FDA_MESSAGE_ERROR       = "/com/ibm/ps/uil/nls/messagebox_error.gif";
	 String ICON_FDA_MESSAGE_INFO        = "/com/ibm/ps/uil/nls/messagebox_info.gif";
	 String ICON_FDA_MESSAGE_CHECK_BOX   = "/com/ibm/ps/uil/nls/FDA_properties-edit_90.gif";
	 String ICON_TB_MFS_ACTIVITIES       = "/com/ibm/ps/uil/nls/TV_process_16.gif";
	 
	 //Generic Icons 
	 String ICON_STATUS_WARNING  = "/com/ibm/ps/uil/nls/status_yellow2_16.gif";
	 /**
	  * ICON_STATUS_BUSY_PROGRESS is a rooted path, while PROGRESS_ICON passes the bare name
	  * busy_progress.gif to the image loader, so the two may resolve to different files.
	  */
	 String ICON_STATUS_ERROR    = "/com/ibm/ps/uil/nls/status_red2_16.gif"; 	 
	 String ICON_STATUS_BUSY_PROGRESS = "/com/ibm/ps/uil/nls/busy_progress.gif";
		
	 //Applet Help Button Icon
	 String ICON_HELP_BUTTON                = "/com/ibm/ps/uil/nls/TB_help_24.gif"; 
	 String ICON_HELP_BUTTON_MOUSEOVER      = "/com/ibm/ps/uil/nls/TB_help_mouseov_24.gif"; 

	 //User Info Help Button
	 String ICON_FDA_BUTTON                = "/com/ibm/ps/uil/nls/images/console_fda_button_24.gif";
	 /**
	  * The FDA button has three images, for the normal, pushed and mouse-over states, all at size
	  * 24.
	  */
	 String ICON_FDA_BUTTON_PUSHED         = "/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif";
	 String ICON_FDA_BUTTON_MOUSEOVER      = "/com/ibm/ps/uil/nls/images/console_fda_button_mouseover_24.gif";
	 
	 //Section Icons
	 String ICON_SECTION_EXPANDED  = "/com/ibm/ps/uil/nls/images/ExpandedNode.gif";
	 String ICON_SECTION_COLLAPSED = "/com/ibm/ps/uil/nls/images/CollapsedNode.gif";	 
	 	
	 /* **************************************************************************
	 * Identifiers/Separators
	 ***************************************************************************/		 
   //Separator between the name and the ip Address of a client node
	String CLIENT_NODE_SEPARATOR           =  "@"; 
	
	//Mutable Tree Node Type
	int DEFAULT_MUTABLE_TREE_NODE = -1;
	/**
	 * The value -1 marks a tree node of no specific kind, and the typed nodes run from 0 to 5
	 * without gaps, so a switch over them covers 0 to 5 plus a default case.
	 */
	int ROOT_NODE                 = 0;
	int CLIENT_NODE               = 1;
	int FILE_SYSTEM_NODE          = 2;
	int CLIENT_SETTINGS_NODE      = 3;
	int FILE_SYSTEM_SETTINGS_NODE = 4;
	int CLIENT_CUSTOMIZED_NODE    = 5;
	 	
	 /* **************************************************************************
	     * Main Frame Constants
	     ***************************************************************************/ 
	int SM_FRAME_WIDTH                   =   800; 
	/**
	 * The reduced frame height is 180 pixels shorter than the full height (600 - 420), while the
	 * width stays at 800.
	 */
	int SM_FRAME_HEIGHT                  =   600;	 
	int SM_FRAME_HEIGHT_REDUCED          =   420;
	int SM_SYSTEM_TASKBAR                =   20;
	int SM_LOGON_WIDTH                   =   600;	
	int SM_LOGON_HEIGHT                  =   410;
	int SM_FS_CHART_WIDTH                =   640;
	int SM_FS_CHART_HEIGHT               =   480;	
	/**
	 * The activities dialog is 580 wide normally and 460 in its reduced form, a difference of 120
	 * pixels, at a height of 560.
	 */
	int SM_FS_ACTIVITIES_WIDTH           =   580;
	int SM_FS_ACTIVITIES_HEIGHT          =   560;	
	int SM_FS_ACTIVITIES_WIDTH_REDUCED   =   460;
	/**
	 * The debug window has the same 800 width as the main frame but is only 270 high.
	 */
	int SM_DEBUG_WIDTH                   =   800;
	int SM_DEBUG_HEIGHT                  =   270;
	
	//Space Management Java minimum version Supported
	String SM_MIN_JAVA_VERSION_SUPPORTED =   "1.5";
	/**
	 * The minimum supported version is kept as the text 1.5 rather than as a number.
	 */
	String SM_JAVA_DOWNLOAD_ADDRESS      =   "java.sun.com/j2se/downloads.html";
	String SM_JAVA_DOWNLOAD_ADDRESS_HP   =   "www.hp.com/products1/unix/java";
	String SM_JAVA_DOWNLOAD_ADDRESS_AIX  =   "java.vendor.example/developerworks/java/jdk/aix/service.html";
	
	//Default Web Site Link 
	String DEFAULT_WEB_SITE_LINK         =   "www.vendor.example/software/tivoli/products";
	String TSM_SPACE_MANAGEMENT_WEB_SITE = "www.vendor.example/software/tivoli/products/storage-mgr-space";
	String TSM_SPACE_MANAGEMENT_ONLINE_DOC = "docs.vendor.example/tividd/td/TivoliStorageManagerforSpaceManagement5.2.html";
	
	/* **************************************************************************
     * This part is use to open with a Browser specify through an inline link in 
     * a component
     ***************************************************************************/     
     String WIN_ID           =   "Windows";
     /**
      * WIN_ID and MAC_ID are text markers for telling the host system apart when opening a link in
      * a browser.
      */
     String MAC_ID           =   "Mac";
     /**
      * On the Mac path, the system open command launches the browser application named in
      * MAC_BROWSER.
      */
     String MAC_OPEN_CMD     =   "/usr/bin/open";
     String MAC_BROWSER      =   "Safari";
     /**
      * The command rundll32 url.dll,FileProtocolHandler is a Windows form that opens the URL given
      * after it with the handler registered for that URL.
      */
     String WIN_PATH         =   "rundll32";
     String WIN_FLAG         =   "url.dll,FileProtocolHandler";
     /**
      * The three Unix browser commands are numbered first to third. UNIX_FLAG holds both an option
      * and its argument in one string, separated by a space.
      */
     String UNIX_FIRST_BROWSER  =   "mozilla"; 
     String UNIX_SECOND_BROWSER =   "netscape";
     String UNIX_THIRD_BROWSER  =   "firefox";
     String UNIX_FLAG           =   "-remote openURL"; 

	 
	 /* **************************************************************************
	 * Client Node
	 ***************************************************************************/	 
	 int NODE_NOT_CONNECTED   =   0;
	 /**
	  * Node states run from 0 to 4 without gaps, from not connected up to deactivated.
	  */
	 int NODE_NOT_MANAGEABLE  =   1;
	 int NODE_NOT_MANAGED     =   2;
	 int NODE_ACTIVE          =   3;
	 int NODE_DEACTIVATED     =   4;
	
	/* **************************************************************************
	 * Client Nodes Execution Type
	 ***************************************************************************/	 	 
	int APPLET                 = 0;
	/**
	 * The four execution types are numbered 0 to 3.
	 */
	int APPLICATION            = 1;
	int WEB_GUI_PLUGIN         = 2;
    int JAVA_GUI_PLUGIN        = 3;
	
	/* **************************************************************************
	 * Space Management file names
	 ***************************************************************************/	 	 
	String SM_SETTINGS_FILE        =  "dsmsm.cfg";
    /**
     * Trace output and errors go to two separate log files, and the settings file uses the .cfg
     * suffix.
     */
    String SM_TRACE_FILE           =  "dsmsm.log";
    String SM_ERROR_FILE           =  "dsmerror.log";

	/* **************************************************************************
	 * Client Node Dialogs Types
	 ***************************************************************************/	 	 	   
    int CLIENT_NODE_LOGON      =   0;
    /**
     * Dialog types 0 to 2 select which of the three client node dialogs is shown.
     */
    int CLIENT_NODE_ADD        =   1;
    int CLIENT_NODE_EDIT       =   2;
 
	/* **************************************************************************
	 * Default Port Number
	 ***************************************************************************/	
	String DEFAULT_MACHINE      	 	= "localhost";
	String DEFAULT_NODE         		= "";
	/**
	 * Each scheme prefix ends in '//' and HTTP_PORT_SEPARATOR is ':', so joining scheme, host,
	 * separator and port in that order follows the usual URL layout.
	 */
	String HTTP 				 	  	= "http://";
	String HTTPS 				 	  	= "https://";
	String HTTP_PORT_SEPARATOR  	 	= ":";
    /**
     * The length limits are 64 characters for a client node name and 1000 for a machine name.
     */
    int CLIENT_NODE_LENGHT       	 	= 64;
    int MACHINE_NAME_LENGHT      	 	= 1000;    
    /**
     * Valid ports run from 1500 to 65535, the top of the 16-bit TCP port range. The maximum is a
     * long, so comparing an int port against it widens the int. Both defaults, 1555 for plain
     * connections and 1565 for SSL, fall inside this range.
     */
    int PORT_NUMBER_MIN 			 	= 1500;
    long PORT_NUMBER_MAX 			 	= 65535;
    int DEFAULT_PORT_NUMBER  			= 1555;
    int DEFAULT_PORT_NUMBER_SSL  		= 1565;
	
	/* **************************************************************************
	 * Client Node List
	 ***************************************************************************/
	 int CLIENT_NODE_COLUMN     =   0;
	 /**
	  * The client node table column indices run from 0 to 5 without gaps, so inserting a column in
	  * the middle means renumbering every index after it.
	  */
	 int IP_ADDRESS_COLUMN      =   1;
	 int PORT_COLUMN            =   2;
	 int SSL_COLUMN             =   3;
	 int STATUS_COLUMN          =   4;
	 int ID_COLUMN              =   5;
	 String SM_ID         =   "ID";	 
	 
	/* **************************************************************************
	 * File System List
	 ***************************************************************************/
	 int SM_FS_NAME             =   0;
	 /**
	  * The file system list indices run from 0 to 21 without gaps, with the MFS entries mixed in
	  * among the others, so inserting a column means renumbering every later index.
	  */
	 int SM_FS_TYPE             =   1;
	 int SM_FS_STATE            =   2;
	 int SM_MFS_ACTIVITIES      =   3;
	 int SM_FS_SIZE             =   4;
	 int SM_FS_FREE_SPACE       =   5;
	 int SM_FS_UTILIZATION      =   6;
	 int SM_FS_RESIDENT_DATA    =   7;
	 int SM_FS_RESIDENT_FILES   =   8;
	 int SM_FS_FREE_INODES      =   9;
	 int SM_MFS_SERVER_NAME     =   10;
	 int SM_MFS_MIGRATED_DATA   =   11;
	 int SM_MFS_MIGRATED_FILES  =   12;	 	 
	 int SM_MFS_PREMIGRATED_DATA =  13;
	 int SM_MFS_PREMIGRATED_FILES = 14;
	 int SM_MFS_PREMIGRATED_PERCENTUAL = 15;
	 int SM_MFS_LOW_THRESHOLD   =   16;
	 int SM_MFS_HIGH_THRESHOLD  =   17;
	 int SM_MFS_QUOTA           =   18;
	 int SM_MFS_STUB_SIZE       =   19;
	 int SM_MFS_MAX_CANDIDATES  =   20;	 
	 /**
	  * SM_MFS_STATUS_ID is the last index, 21, and DSI_SM_MFS_STATUS_ID holds the text STATUS_ID
	  * next to it.
	  */
	 int SM_MFS_STATUS_ID       =   21;	 		
	 String DSI_SM_MFS_STATUS_ID =   "STATUS_ID";
 
	//Others
	String NOT_APPLICABLE       = "-";
	/**
	 * The pattern gives an abbreviated month, the day, a four-digit year and then a 24-hour clock.
	 * Because k counts hours from 1 to 24, five past midnight prints as 24:05:00 rather than
	 * 0:05:00. The month abbreviation follows the default locale in effect when the interface is
	 * initialized, and this single instance is shared by every caller.
	 */
	SimpleDateFormat TIME_FORMAT =   new SimpleDateFormat("MMM d, yyyy k:mm:ss");

	
	 /* **************************************************************************
	 * Data Unit Type
	 ***************************************************************************/	 
	int UNIT_UNKNOWN           =   0;
	 /**
	  * Zero means unknown, size units use 1 to 3 and time units use 4 and 5 in the same numbering,
	  * so a unit code alone tells a size from a time.
	  */
	 int UNIT_KB                =   1;
	 int UNIT_MB                =   2;
	 int UNIT_GB                =   3;
	 int UNIT_SECONDS           =   4;
	 int UNIT_MILLISECONDS      =   5;	 
	
	//time out delay for to set the cursor
	int SHORT_DELAY_MS          =   400;    
	
	//Byte Metrics
	long BYTE       = 1L;
	/**
	 * Every factor carries the L suffix, so each product is computed as a long; with int factors,
	 * 1024*1024*1024*1024 would overflow to 0. The results are 1024, 1048576, 1073741824,
	 * 1099511627776 and 1125899906842624.
	 */
	long KILO_BYTE  = 1024L;
	long MEGA_BYTE  = 1024L * 1024L;
	long GIGA_BYTE  = 1024L * 1024L * 1024L;
	long TERA_BYTE  = 1024L * 1024L * 1024L * 1024L;
	long PETA_BYTE  = 1024L * 1024L * 1024L * 1024L *1024L;
	
  //Indexes of Activities when handling the file system dialog
	int SM_ACTIVITIES_SCOUT = 0;
	/**
	 * The activity indices run from 0 to 3, in the same order as the activity image pairs above.
	 */
	int SM_ACTIVITIES_AUTOMIG = 1;
	int SM_ACTIVITIES_RECONCILE = 2;
	int SM_ACTIVITIES_RECALL = 3;
	
	//Codes Error from the DSI
	int SM_RC_OK = 0;
	/**
	 * The automatic migration codes 100 to 104 sit apart from the success value 0.
	 */
	int SM_AUTOMIG_NO_CAND = 100;
	int SM_AUTOMIG_QUOTA_LIMIT = 101;
	int SM_AUTOMIG_COMM_ERROR = 102;
	int SM_AUTOMIG_OTHER_ERROR = 103;
	int SM_AUTOMIG_PRE_MIG_ERR = 104;
	
	//Other errors
	int ERROR_WRONG_AGENT_VERSION   = 999;
	/**
	 * The value 999 lies outside the 100 to 104 migration codes. The version length cap of 5
	 * characters leaves room for the three-character text 1.5.
	 */
	int VERSION_STRING_MAX_LENGTH  =   5;

	
	/* **************************************************************************
	 * Javascript
	 ***************************************************************************/	 	 
    //Used with ActiveX descriptions
    short msgWARNING	   =	1; //warningImage
	/**
	 * These codes are declared as short, so reading one into an int widens it, but storing an int
	 * back into a short needs a cast.
	 */
	short msgCONTINUE	   =	2; //continueImage
	short msgINFO		   =	3; //infoImage
	short msgQUESTION	   =	4; //questionImage
	
	/* **************************************************************************
	 * Others 
	 ***************************************************************************/	 	 	 	
    String SVC_YES   =  "yes";
    /**
     * The yes and no values are lower case, so any case-sensitive comparison has to match that
     * case.
     */
    String SVC_NO     = "no";
    
    //Type of the parameter that can be set in the xml file	 
    String SVC_TYPE_BOOL      = "bool_value";
    /**
     * These four tags name the kind of value a parameter holds in the XML file, and no_value marks
     * a parameter that takes no value.
     */
    String SVC_TYPE_NUMBER     = "number_value";    
    String SVC_TYPE_STRING    = "string_value";
    String SVC_TYPE_NONE    = "no_value";

	
    //Types defines in the resouceBundle used by the PRefs and the xml reader class
	//to know which recommanded value it will get.
	int txnByteType         =   1;
	/**
	 * The two recommended-value type codes, 1 and 2, are distinct numbers so that the reader can
	 * tell the two kinds apart.
	 */
	int imageGapeType       =   2;
}
