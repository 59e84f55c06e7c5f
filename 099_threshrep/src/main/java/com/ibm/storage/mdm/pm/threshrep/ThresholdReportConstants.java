package com.ibm.storage.mdm.pm.threshrep;

/**
 * Every field of an interface is implicitly public, static and final, so any class that implements
 * this interface can use these keys without qualifying them.
 */
public interface ThresholdReportConstants {
  // These keys give access to objects stored in the session
  public static final String SESS_SETTINGS = "SessionSettings";
  public static final String SESS_RESULTS = "SessionResults";
  /**
   * The value stored under this key is separate from the ERR_ message keys defined below.
   */
  public static final String SESS_ERROR = "LastError";

  // These are the parameters that should be specified in the request
  public static final String REQ_THRESH_TYPE = "type";
  /**
   * Links and forms must send these exact parameter names, so renaming a value breaks every
   * request that still uses the old one.
   */
  public static final String REQ_DEVICE_ID = "device";
  public static final String REQ_COMP_ID = "comp";
  public static final String REQ_TIMESTAMP = "time";

  // These are the values allowed in the type parameter of the request
  public static final String[] THRESHOLD_TYPES = { "Q_SAMP_DEV_UTIL_DG", "Q_CL_AVG_HOLD_TIME", "Q_CL_NVS_FULL_PRCT", "Q_CL_IO_RATE" };
  // These are other names for the 4 metrics
  public static final String[] THRESHOLD_METRICS = { "PC_C2D", "Q_CL_AVG_HOLD_TIME", "Q_CL_NVS_FULL_PRCT", "Q_CL_IO_RATE" };

  // These are standard user action values
  public static final String ACT_UPDATE_DEV_INFO = "Update Device Info";
  /**
   * These values are whole phrases that contain spaces, so any value that gets compared against
   * them must match character for character.
   */
  public static final String ACT_GENERATE_REPORT = "Generate Report";
  public static final String ACT_DETAILS = "Details";
  public static final String ACT_CONTINUE = "Continue";
  public static final String ACT_NEW_REPORT = "Generate another report";
  public static final String ACT_VIEW_BY_VOLS = "View by volumes";
  public static final String ACT_VIEW_BY_TIME = "View by time intervals";

  // These are the standard form field names
  public static final String FORM_ACTION = "Action";
  public static final String FORM_PRIM_ADDR = "PrimAddr";
  public static final String FORM_PRIM_PORT = "PrimPort";
  public static final String FORM_SEC_ADDR = "SecAddr";
  public static final String FORM_SEC_PORT = "SecPort";
  public static final String FORM_USERNAME = "Username";
  public static final String FORM_PASSWORD = "Password";
  public static final String FORM_VOL_LIST = "VolList";
  public static final String FORM_VOL_ALL = "AllVols";
  public static final String FORM_VOL_SOME = "SomeVols";
  public static final String FORM_MAX_VOLS = "MaxVols";
  public static final String FORM_PERF_DATA = "PerfData";
  public static final String FORM_PERF_NONE = "NoPerfData";
  public static final String FORM_PERF_SHOW = "ShowPerfData";
  public static final String FORM_PRIOR_HRS = "PriorHours";
  public static final String FORM_AFTER_HRS = "AfterHours";
  public static final String FORM_METRICS = "ReportMetrics";

  // These are the standard message keys (not using a resource bundle, but these
  // names can be used to retrieve the message from a bundle)
  public static final String ERR_MISSING_TYPE = "MISSING_TYPE";
  /**
   * Some values differ from their constant names (DEVID, PRIM_ADDR, USERNAME), and a bundle would
   * be looked up by the value.
   */
  public static final String ERR_MISSING_DEVICE = "MISSING_DEVID";
  public static final String ERR_MISSING_COMP = "MISSING_COMPID";
  public static final String ERR_MISSING_DATE = "MISSING_DATE";
  public static final String ERR_INVALID_TYPE = "INVALID_TYPE";
  public static final String ERR_INVALID_DATE = "INVALID_DATE";
  public static final String ERR_INVALID_DEVINFO = "INVALID_DEVINFO";
  public static final String ERR_MISSING_ADDR = "MISSING_PRIM_ADDR";
  public static final String ERR_MISSING_PORT = "MISSING_PRIM_PORT";
  public static final String ERR_INVALID_ADDR = "INVALID_ADDR";
  public static final String ERR_INVALID_PORT = "INVALID_PORT";
  public static final String ERR_INVALID_USRNM = "INVALID_USERNAME";
  public static final String ERR_INVALID_PWD = "INVALID_PASSWORD";
}
