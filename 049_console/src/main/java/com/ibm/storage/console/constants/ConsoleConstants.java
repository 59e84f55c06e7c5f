package com.ibm.storage.console.constants;

/**
 * Holds the keys shared across the console: request attribute names, resource names, and message
 * and label keys. Message keys are built from the CON prefix and label keys from the LAB prefix.
 */
public class ConsoleConstants {


  public static String CONSOLE_MESSAGE_PREFIX = "CON";

  /**
   * Prefix for the message keys below. For example, CON + "FATAL_ERROR" gives "CON_FATAL_ERROR".
   * Changing it changes every key built from it.
   */
  public static String CON = "CON_";

  /**
   * Fully qualified base name of the console message resources. The CON_ keys are looked up by
   * name, so they have to match the entries there.
   */
  public static String CONSOLE_MESSAGE_PATH =
    "com.ibm.storage.console.nls.f2c_ConsoleMessageResources_1tcpp2";



  /*
   * Fully qualified name of the console message page.
   */
  public static final String MESSAGE_PAGE =
    "com.ibm.storage.console.adaptor.ConsoleMessagePage";

  /*
   * Name of initial page content property for portlets
   */
  public static final String INITIAL_PAGE_CP = "initialPage";

  /*
   * Launch service application resource name
   */
  public final static String LAUNCH_SERVICE_APL = "LAUNCH_SERVICE_APL";

  /*
   * Credential vault service application name
   */
  public static final String VAULT_SERVICE_APL = "VAULT_SERVICE_APL";

  /*
   * Username key value
   */
  public final static String CREDENTIAL_KEY_USER = "KEY_USER";

  /*
   * Password key value 
   */
  public final static String CREDENTIAL_KEY_PASS = "KEY_PASS";

  /*
   * String used to indicate the state of the current Page.
   * This is the actual variable name of the PortletRequest attribute.
   */
  public final static String STATE_SV = "essGui.state";

  /*
   * String used to indicate the title of the message.
   * This is the actual variable name of the PortletRequest attribute.
   */
  public final static String SHOW_MESSAGE = "showMessage";

  /*
   * String used to indicate the string of the other items.
   * This is the actual variable name of the PortletRequest attribute.
   */
  public final static String SHOW_OTHER = "showOther";

  /*
   * Current Page
   */
  public final static String CURRENT_PAGE_SV = "essGui.currentPage";

  /*
   * Exceptions
   */

  public static final String CONSOLE_EXCEPTION_SV = "essGui.console_exception";

  /*
   * Controller objects
   */

  public static final String WCL_PORTLET_FACADE_SV = "wclPortletFacade";

  public static final String PORTLETDESTROYEDLISTENER_SV =
    "PORTLETDESTROYEDLISTENER_SV";

  public static final String WCL_RESULT_RV = "wclTriggerResult";

  /*
   * Public identifiers used by facade to stitch parent/children relationships
   */
  public static final String PARENT_CHILD_RELATIONSHIP_USR = "PARENT_TASK_USR";
  public static final String PARENT_REFRESH_USR = "PARENT_REFRESF_USR";

  private static String GUI = "GUI_";

  /**
   * CON is not final, so it is read in textual order during class initialization. It must stay
   * declared above these concatenations, or the keys would start with "null".
   */
  public static final String INITIAL_PAGE_NOT_SET =
    CON + "INITIAL_PAGE_NOT_SET";

  public static final String TRIGGER_EXCEPTION = CON + "TRIGGER_EXCEPTION";

  public static final String REQUESTNOTHANDLEDEXCEPTION =
    CON + "REQUESTNOTHANDLEDEXCEPTION";

  public static final String PAGE_EXCEPTION = CON + "PAGE_EXCEPTION";

  public static final String PAGE_NOT_DEFINED = CON + "PAGE_NOT_DEFINED";

  public static final String RUNTIME_EXCEPTION = CON + "RUNTIME_EXCEPTION";

  public static final String RENDERER_EXCEPTION = CON + "RENDERER_EXCEPTION";

  public static final String MODEL_NOT_DEFINED = CON + "MODEL_NOT_DEFINED";

  public static final String LAUNCH_EXCEPTION = CON + "LAUNCH_EXCEPTION";

  public static final String FATAL_ERROR = CON + "FATAL_ERROR";

  /**
   * Unlike the keys around it, this one has no CON prefix and is used exactly as written.
   */
  public static final String CLOSE_BUTTON = "CLOSE_BUTTON";

  public static final String BAD_NUMBER_FORMAT = CON + "BAD_NUMBER_FORMAT";

  public static final String BAD_IP_FORMAT = CON + "BAD_IP_FORMAT";

  public static String BAD_NUMBER_VALUE_MIN = CON + "BAD_NUMBER_VALUE_MIN";

  public static String BAD_NUMBER_VALUE_MAX = CON + "BAD_NUMBER_VALUE_MAX";

  public static final String BAD_HEX_FORMAT = CON + "BAD_HEX_FORMAT";

  public static final String BAD_HEX_LENGTH = CON + "BAD_HEX_LENGTH";

  public static String BAD_HEX_VALUE_MIN = CON + "BAD_HEX_VALUE_MIN";

  public static String BAD_HEX_VALUE_MAX = CON + "BAD_HEX_VALUE_MAX";

  public static String BAD_LICKEY_FORMAT = CON + "BAD_LICKEY_FORMAT";

  public static final String BAD_DOUBLE_FORMAT = CON + "BAD_DOUBLE_FORMAT";

  public static final String BAD_IP_NUMBER_FORMAT = CON
    + "BAD_IP_NUMBER_FORMAT";

  public static final String BAD_ALPHABETICAL_FORMAT = CON
    + "BAD_ALPHABETICAL_FORMAT";

  public static final String FIELD_NOT_PERCENT = CON + "FIELD_NOT_PERCENT";

  public static final String REQUIRED_FIELD = CON + "REQUIRED_FIELD";

  public static final String OUT_OF_RANGE = CON + "OUT_OF_RANGE";

  public static String BAD_STRING_LENGTH = CON + "BAD_STRING_LENGTH";

  /**
   * LAB must stay above the COMMON_BUTTON keys for the same reason as CON. Being non-final, it is
   * read in declaration order, so moving it below would produce keys starting with "null".
   */
  private static String LAB = "LAB_";

  public static final String COMMON_BUTTON_APPLY = LAB + "COMMON_BUTTON_APPLY";

  public static final String COMMON_BUTTON_OK = LAB + "COMMON_BUTTON_OK";

  public static final String COMMON_BUTTON_CANCEL = LAB + "COMMON_BUTTON_CANCEL";

  public static final String COMMON_BUTTON_CLOSE = LAB + "COMMON_BUTTON_CLOSE";

  //
  // Logging
  //
  public static final boolean logAllEntries = false;

}
