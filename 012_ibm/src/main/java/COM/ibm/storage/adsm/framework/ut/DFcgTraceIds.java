package COM.ibm.storage.adsm.framework.ut;

/** Trace ID's for the java GUI trace file.
 */

public class DFcgTraceIds {

  //
  //	Definition of Trace ID's
  //
  public static int DEBUG_NLS                       = 0;	// Trace NLS parsing code
  /**
   * These ids are not final, so reassigning one changes which flag it names for every caller.
   */
  public static int DEBUG_HELP                      = 1;	// Trace help code
  public static int DEBUG_PERFORMANCE               = 2;	// Trace performance
  public static int DEBUG_TREE                      = 3;	// Trace tree initialization
  /**
   * Besides its own flag, DEBUG_INSTR turns on timestamps in DFcgTrace.trPrintf.
   */
  public static int DEBUG_INSTR                     = 4;	// Generic, instrumentation tracing
  public static int DEBUG_LIST                      = 5;	// Trace list initialization
  public static int DEBUG_XML_OPT                   = 6;	// Trace xml OptionData code
  /**
   * Ids 7 to 9 are unused.
   */
  public static int DEBUG_GUI_PREF                  = 10; // Trace preferences GUI base code
  public static int DEBUG_GUI_PREF_DETAIL           = 11; // Trace detail view items in preferences GUI
  public static int DEBUG_GUI_PREF_TREE             = 12; // Tracing hierarchical tree view code
  public static int DEBUG_GUI_PREF_FDA				= 13; // FDA Sched/Incl/Excl Files tab

  /**
   * Ids 14 to 30 are unused. The flag array is still sized by the largest id passed in, so 41
   * gives 42 slots.
   */
  public static int DEBUG_GUI_SM                    = 31; // Server Maintenance

  public static int DEBUG_GUI_SM_DETAIL     	    = 32; // Tracing detail view items in Server Maintenance
  public static int DEBUG_GUI_SM_OPT 	            = 33; // Tracing SMDataController class
  public static int DEBUG_GUI_SM_LOGON              = 34; // Tracing Server Maintenance Logon Dialog
  public static int DEBUG_GUI_SM_CONFIG             = 35; // Tracing Server configuration wizard
  public static int DEBUG_GUI_SM_TREE               = 36; // Tracing Server Maintenance tree view
  public static int DEBUG_GUI_SM_COMM               = 37; // Tracing Server Maintenance command dispatcher
  public static int DEBUG_GUI_SM_LOGIC              = 38; // Tracing Server Maintenance business logic
  public static int DEBUG_GUI_SM_LOGIC_TREE         = 39; // Tracing Server Maintenance Tree Operations
  public static int DEBUG_GUI_SM_BROWSER 			= 40; // Tracing server maintenance browser
  public static int DEBUG_GEN_CONFIG_WIZ			= 41; // Generic server configuration wizard
	
	public DFcgTraceIds() {
	}

}
