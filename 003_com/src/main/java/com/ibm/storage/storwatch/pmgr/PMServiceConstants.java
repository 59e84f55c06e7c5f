/*
 * Gathers the shared constants of the performance manager in one interface. These cover database
 * table and column names, threshold identifiers with their counts, device and component type
 * codes, chart unit labels, input-check character lists and report parameter keys. The interface
 * has no methods, and every field is implicitly public, static and final, so classes read them by
 * qualified name or by implementing the interface. Several differently named constants share one
 * value, so comparing strings cannot tell those names apart.
 */
package com.ibm.storage.storwatch.pmgr;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

    /**
     * This interface contains static constants for names of database tables,
     *  column names that are used by the  PerformanceManager applications.
     */
public interface PMServiceConstants {

     // TB_ESSCONFIG - Table created dynamically for ESS device.  
     // Table contains config info and timestamp of last perf data insert
     // into corresponding ESS perf metric tables
     public static final String TB_ESSCONFIG = "VPVPD"; 
     public static final String TB_SFSCONFIG = "NPCLUSTER"; 
     public static final String TB_SVCCONFIG = "LCLUSTER"; 

     public static final String ESS_LATEST_DATE = "P_CDATE";
     public static final String ESS_LATEST_TIME = "P_CTIME";
     /**
      * SVC_LATEST_DATE and SFS_LATEST_DATE hold the same text, as do the two time columns. Editing
      * one name leaves the other unchanged.
      */
     public static final String SVC_LATEST_DATE = "D_TASK_DATE";
     public static final String SVC_LATEST_TIME = "T_TASK_TIME";
     public static final String SFS_LATEST_DATE = "D_TASK_DATE";
     public static final String SFS_LATEST_TIME = "T_TASK_TIME";
     public static final String LS_DEVICEID_COL_CFG = "I_CL_SN";


     /**
      * ':' is also an entry in INVALID_CHAR further down.
      */
     public static final String UIMSG_DELIM = ":";

     // Tables containing config info for perf metrics
     public static final String TB_VPCCH = "VPCCH";
     public static final String TB_VPCRK = "VPCRK";
 
     public static final String TB_VPCLUS = "VPCLUS";
     
     public static final String TB_LPMDISK = "LPMDISK";
     public static final String TB_LPVDISK = "LPVDISK";
     public static final String TB_LPMDGRP = "LPMDGRP";
     public static final String TB_LPIOGRP = "LPIOGRP";

     public static final String TB_VPIOPORT = "VPIOPORT";

     // Nas Table Names
     public static final String TB_NPMETASERVER = "NPMETASERVER";
     public static final String TB_NPDEVICE = "NPDEVICE";
     /**
      * MSERVERID_SUFFIX and NP_MTS_SUFFIX both hold "_MSERVERID".
      */
     public static final String MSERVERID_SUFFIX = "_MSERVERID";
     public static final String COL_IOGRP_THRESH = "IO_GRP_THRESHOLDS";
     public static final String COL_MDGRP_THRESH = "MD_GRP_THRESHOLDS";
     /**
      * COL_CLUS_THRESH, COL_DG_THRESH and COL_MSERVER_THRESH all name the same THRESHOLDS column.
      * Only the IO_GRP and MD_GRP forms have distinct names.
      */
     public static final String COL_CLUS_THRESH = "THRESHOLDS";
     public static final String COL_DG_THRESH = "THRESHOLDS";
     public static final String COL_MSERVER_THRESH = "THRESHOLDS";
     public static final String COL_ISEXCEPTION = "ISEXCEPTION";
     /**
      * These markers are of type char, while PMTHRESH_CRIT and PMTHRESH_WARN further down hold the
      * same letters as Strings. A char never equals a String, so comparing across the two needs a
      * conversion.
      */
     public static final char TEXCEP_BLANK = 'B';
     public static final char TEXCEP_NONE = 'N';
     public static final char TEXCEP_CRIT = 'C';
     public static final char TEXCEP_WARN = 'W';

     // Table Manager Table Constansts
     ///////////////////////////////////////////////////////////////////////
     // ESS
     //
     public static final int NUM_ESS_THRESH = 4;
     
     /**
      * NUM_CL_THRESH (3) and NUM_DG_THRESH (1) match the lengths of ESS_THRESH_COLS_CL and
      * ESS_THRESH_COLS_DG. Together they sum to NUM_ESS_THRESH (4), the length of
      * ALL_ESS_THRESH_IDS. Change the counts and the arrays together.
      */
     public static final int NUM_CL_THRESH = 3;
     public static final int NUM_DG_THRESH = 1;
     
     /**
      * The list holds the _DG ID first, then the three cluster IDs in ESS_THRESH_COLS_CL order.
      * Q_SAMP_DEV_UTIL plus "_DG" gives the first entry, but each cluster ID equals its column
      * name with no suffix. The final modifier fixes only the array reference, so every user
      * shares these elements and none should write into them.
      */
     public static final String[] ALL_ESS_THRESH_IDS = { "Q_SAMP_DEV_UTIL_DG",
                                              "Q_CL_NVS_FULL_PRCT",
                                              "Q_CL_AVG_HOLD_TIME",
                                              "Q_CL_IO_RATE" };
     public static final String[] ESS_THRESH_COLS_DG = { "Q_SAMP_DEV_UTIL" };
     public static final String[] ESS_THRESH_COLS_CL = { "Q_CL_NVS_FULL_PRCT",
                                              "Q_CL_AVG_HOLD_TIME",
                                              "Q_CL_IO_RATE" };
     /**
      * These are scalar copies of the four ESS IDs, for comparing against one ID without indexing
      * an array. Their values equal the array entries.
      */
     public static final String Q_SAMP_DEV_UTIL_DG = "Q_SAMP_DEV_UTIL_DG";
     public static final String Q_CL_NVS_FULL_PRCT = "Q_CL_NVS_FULL_PRCT";
     public static final String Q_CL_AVG_HOLD_TIME = "Q_CL_AVG_HOLD_TIME";
     public static final String Q_CL_IO_RATE = "Q_CL_IO_RATE";
     
     /**
      * ESS_THRESH_DG_ID holds only the _DG entry of ALL_ESS_THRESH_IDS.
      */
     public static final String[] ESS_THRESH_DG_ID = { "Q_SAMP_DEV_UTIL_DG" };

     ///////////////////////////////////////////////////////////////////////
     // DS
     //
     public static final int NUM_DS_THRESH = 2;

     /**
      * The DS set has two cluster thresholds and none of the _DG kind. NUM_DS_DG_THRESH is 0, and
      * both DS _DG arrays have length zero rather than being null, so a loop over them runs no
      * iterations instead of throwing.
      */
     public static final int NUM_DS_CL_THRESH = 2;
     public static final int NUM_DS_DG_THRESH = 0;

     /**
      * This is the ESS cluster list without Q_CL_AVG_HOLD_TIME, so these IDs also equal their
      * column names.
      */
     public static final String[] ALL_DS_THRESH_IDS = { "Q_CL_NVS_FULL_PRCT",
                                             "Q_CL_IO_RATE" };
     public static final String[] DS_THRESH_COLS_DG = new String[0];
     public static final String[] DS_THRESH_COLS_CL = { "Q_CL_NVS_FULL_PRCT",
                                             "Q_CL_IO_RATE" };

     public static final String[] DS_THRESH_DG_ID = new String[0];

     ///////////////////////////////////////////////////////////////////////
     // SVC
     //
     public static final int NUM_LS_THRESH = 4;

     /**
      * NUM_IOG_THRESH and NUM_MDG_THRESH, 2 each, match the lengths of LS_THRESH_COLS_VDIOG and
      * LS_THRESH_COLS_MDMDG. They sum to NUM_LS_THRESH (4).
      */
     public static final int NUM_IOG_THRESH = 2;
     public static final int NUM_MDG_THRESH = 2;
    
     /**
      * Every LS ID is its column name plus a group suffix: Q_VD_TOT_RW_IO + "_VDIOG" gives
      * Q_VD_TOT_RW_IO_VDIOG. The list holds the two _VDIOG IDs, then the two _MDMDG IDs, with each
      * pair in column order.
      */
     public static final String[] ALL_LS_THRESH_IDS = { "Q_VD_TOT_RW_IO_VDIOG",
                                           "Q_VD_TOT_RW_BLK_VDIOG",
                                           "Q_MD_TOT_RW_IO_MDMDG",
                                           "Q_MD_TOT_RW_BLK_MDMDG" };
     public static final String[] LS_THRESH_COLS_VDIOG = { "Q_VD_TOT_RW_IO",
                                           "Q_VD_TOT_RW_BLK" };
     public static final String[] LS_THRESH_COLS_MDMDG = { "Q_MD_TOT_RW_IO",
                                           "Q_MD_TOT_RW_BLK" };

     public static final String Q_VD_TOT_RW_IO_VDIOG = "Q_VD_TOT_RW_IO_VDIOG";
     public static final String Q_VD_TOT_RW_BLK_VDIOG = "Q_VD_TOT_RW_BLK_VDIOG";
     public static final String Q_MD_TOT_RW_IO_MDMDG = "Q_MD_TOT_RW_IO_MDMDG";
     public static final String Q_MD_TOT_RW_BLK_MDMDG = "Q_MD_TOT_RW_BLK_MDMDG";

     /**
      * LS_THRESH_VDIOG_ID and LS_THRESH_MDMDG_ID split ALL_LS_THRESH_IDS into its two halves and
      * keep the same order.
      */
     public static final String[] LS_THRESH_VDIOG_ID = { "Q_VD_TOT_RW_IO_VDIOG",
                                           "Q_VD_TOT_RW_BLK_VDIOG" };
     public static final String[] LS_THRESH_MDMDG_ID = { "Q_MD_TOT_RW_IO_MDMDG",
                                           "Q_MD_TOT_RW_BLK_MDMDG" };
    
     // SFS
     public static final int NUM_NP_THRESH = 2;
     /**
      * The NP IDs add "_MT" to each column, so DATA_TRANS_RATE becomes DATA_TRANS_RATE_MT.
      * NUM_NP_THRESH (2) equals the length of each NP array, and NP_THRESH_MT_ID repeats
      * ALL_NP_THRESH_IDS.
      */
     public static final String[] ALL_NP_THRESH_IDS = { "DATA_TRANS_RATE_MT",
                                            "DATA_TRANS_RATE_UP_MT" };
     public static final String[] NP_THRESH_COLS_MT = { "DATA_TRANS_RATE",
                                            "DATA_TRANS_RATE_UP" };
    
     public static final String DATA_TRANS_RATE_MT="DATA_TRANS_RATE_MT";
     public static final String DATA_TRANS_RATE_UP_MT="DATA_TRANS_RATE_UP_MT";

     public static final String[] NP_THRESH_MT_ID = { "DATA_TRANS_RATE_MT",
                                     "DATA_TRANS_RATE_UP_MT" };

     // Table Manager xml fixed data suffix/delmeter Constants
     // Flags
     public static final String THRESH_ID = "THRESH_ID";
     /**
      * Each key's value equals its constant name.
      */
     public static final String THRESH_LEVEL = "THRESH_LEVEL";
     public static final String METRIC_VALUE = "METRIC_VALUE";
     public static final String COMP_TYPE = "COMP_TYPE";
     public static final String COMP_ID = "COMP_ID";

     public static final String STR_NA = "STR_NA";
     /**
      * DELIMITER and POUND_SEP further down both hold "#".
      */
     public static final String DELIMITER="#";

     // DATE_FORMAT_CONSTANTS //
     public static final SimpleDateFormat pm_sqlTimeFormat = new SimpleDateFormat("HH:mm:ss") {
          // SimpleDateFormat keeps working state in the instance, so these overrides make format
          // and parse lock on the shared constant. Concurrent callers therefore take turns.
          // DateFormat's short forms format(Date) and parse(String) delegate to these two methods,
          // so those calls are covered too.
          public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
          // Methods that are not overridden, such as setLenient or setTimeZone, take no lock. A
          // change made through them applies to every user of the constant. The instance is
          // lenient by default, so out-of-range fields roll over rather than fail.
          public synchronized Date parse(String s, ParsePosition p) { return super.parse(s, p); }
     };
     /**
      * MM is the month and mm the minute, and HH is a 0 to 23 hour. For example, half past two in
      * the afternoon prints as 14:30:00 under the time pattern.
      */
     public static final SimpleDateFormat pm_sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd") {
          public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
          public synchronized Date parse(String s, ParsePosition p) { return super.parse(s, p); }
     };
     /**
      * This pattern is the date pattern, one space, then the time pattern. parse(String) throws
      * ParseException when the start of the text does not match.
      */
     public static final SimpleDateFormat pm_sqlDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {
          public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
          public synchronized Date parse(String s, ParsePosition p) { return super.parse(s, p); }
     };
     
     // Device types
     public static final String DEVICE_LS = "SVC";
     /**
      * DEVICE_MM and DEVICE_REEF have shorter alternate labels in DEVICE_MM_STR and
      * DEVICE_REEF_STR. The long and short forms are different strings, so a test against one form
      * does not match the other.
      */
     public static final String DEVICE_ESS = "ESS";
     public static final String DEVICE_NP = "SFS";
     public static final String DEVICE_MM = "DS8000";
     public static final String DEVICE_REEF = "DS6000";
     public static final String DEVICE_UNKNOWN = "UNKNOWN";
     /**
      * The machine-type values are Strings, so compare them with equals rather than as numbers.
      */
     public static final String ESS_MACH_TYPE = "2105";

     public static final String MM_MACH_TYPE = "2107";
     public static final String REEF_MACH_TYPE = "1750";
     
     public static final String DEVICE_MM_STR = "DS8K";
     public static final String DEVICE_REEF_STR = "DS6K";
     
     /**
      * Component codes run from "0" to "11", each used once, and are declared out of numeric
      * order. Compare them with equals. As strings, "10" and "11" sort between "1" and "2".
      */
     public static final String COMP_CLUSTER = "0";
     public static final String COMP_DGROUP = "1";
     public static final String COMP_VOLUME = "2";
 
     public static final String COMP_VDISKS_IOGROUP = "7";
     public static final String COMP_MDISKS_MDGROUP = "9";
     public static final String COMP_VDISKS_MDGROUP = "8";
    
     public static final String COMP_IOGROUP = "5";
     public static final String COMP_MDGROUP = "6";
     public static final String COMP_MDISK = "4";
     public static final String COMP_VDISK = "3";

     public static final String COMP_NP_CLUS = "10";
     public static final String COMP_NP_MTS = "11";
 
     public static final String COMP_CLUSTER_COL = "M_CLUSTER_N";
     public static final String COMP_DGROUP_COL = "M_GRP_NUM";
     public static final String COMP_VOLUME_COL = "M_VOL_ADDR";
     public static final String COMP_ADAPTER_COL = "M_CARD_NUM";
     public static final String COMP_LOOP_COL = "M_LOOP_ID";
     public static final String COMP_DISKNUM_COL = "M_DISK_NUM";
     public static final String COMP_ARRAY_ID_COL = "M_ARRAY_ID";

     public static final String COMP_VOL_NUM_COL = "M_VOL_NUM";
     public static final String COMP_LSS_NUM_COL = "M_LSS_LA";

     /**
      * ESS_CFG_COLS is a compile-time constant that evaluates to 6.
      */
     public static final int ESS_CFG_COLS = 3+3;
     /**
      * COMP_VDISKS_IOGROUP_COL and COMP_IOGROUP_COL are both I_IOGRP_NO. COMP_MDISKS_MDGROUP_COL,
      * COMP_VDISKS_MDGROUP_COL and COMP_MDGROUP_COL are all I_MDGRP_NO. Components with different
      * codes therefore name one column.
      */
     public static final String COMP_VDISKS_IOGROUP_COL = "I_IOGRP_NO";
     public static final String COMP_MDISKS_MDGROUP_COL = "I_MDGRP_NO";
     public static final String COMP_VDISKS_MDGROUP_COL = "I_MDGRP_NO";
  
     public static final String COMP_IOGROUP_COL = "I_IOGRP_NO";
     public static final String COMP_MDGROUP_COL = "I_MDGRP_NO";
     public static final String COMP_MDISK_COL = "I_MDISK_NO";
     public static final String COMP_VDISK_COL = "I_VDISK_NO";

     public static final int LS_CFG_COLS = 1;
     /**
      * COMP_MTS_COL and NP_ID_COLNAME further down both hold MTSERVER_NAME.
      */
     public static final String COMP_MTS_COL = "MTSERVER_NAME";

     // Constants for gauge ranges
     public static final String YAXIS_MB = "MB";
     /**
      * These labels are plain strings for gauge y-axes. Any conversion between units is done
      * elsewhere.
      */
     public static final String YAXIS_GB = "GB";
     public static final String YAXIS_MBPERSEC = "MB/SEC";
     public static final String YAXIS_COUNTPERSEC = "COUNT/SEC";
     public static final String YAXIS_MSEC = "MILLISEC";
     public static final String YAXIS_BYTES = "BYTES";
     public static final String YAXIS_BYTPERSEC = "BYTES/SEC";
     public static final String YAXIS_PERCENT = "PERCENT";
     public static final String YAXIS_BYTEPERIO = "BYTE/IO";
     public static final String YAXIS_KBPERSEC = "KB/SEC";
     public static final String YAXIS_COUNTS = "COUNT";
     public static final String YAXIS_RATIO = "RATIO";
     public static final String YAXIS_SEC = "SECONDS";

     // Gauge types
     public static final String GGETYPE_PERF = "PERF";
     public static final String GGETYPE_EXCEP = "EXCEP";

     // LS Constants Column names in the db for date & time
     public static final String LS_DATE_COL = "DATE";
     /**
      * LS_DATE_COL and NP_DATE_COL are both DATE, and the two time columns are both TIME. The ESS
      * columns differ, as PC_DATE_B and PC_TIME_B.
      */
     public static final String LS_TIME_COL = "TIME";
     public static final String LS_DEVICEID_COL = "I_DEVICE_SN";

     // Date and Time column names in the db
     public static final String ESS_DATE_COL = "PC_DATE_B";
     public static final String ESS_TIME_COL = "PC_TIME_B";

     /**
      * The device ID column differs per family: M_MACH_SN here, I_DEVICE_SN for LS and DEVICE_SN
      * for NP. LS_DEVICEID_COL_CFG uses I_CL_SN.
      */
     public static final String ESS_DEVICEID_COL = "M_MACH_SN";

     public static final String NP_DATE_COL = "DATE";
     public static final String NP_TIME_COL = "TIME";
     public static final String NP_DEVICEID_COL = "DEVICE_SN";

     public static final String DISKID_SUFFIX = "_DISKID";

     // Ls disk table ID column name
     public static final String ID_COLNAME = "I_DISK_NO";
     /**
      * These are the LS forms. The NP forms further down, MTSERVER_NAME and METRIC_ID, drop the I_
      * prefix.
      */
     public static final String METID_COLNAME = "I_METRIC_ID";
     public static final String POUND_SEP = "#";


     /**
      * PMTHRESH_EXISTS and PM_MAXMETRIC share the value "1", so a stored "1" alone does not show
      * which flag was meant.
      */
     public static final String PMTHRESH_EXISTS="1";  // thresh exists
     public static final String PM_MAXMETRIC= "1"; // indicates  MAX_GAUGES present
     public static final String PMTHRESH_CRIT="C"; // critical threshold
     public static final String PMTHRESH_WARN="W"; // warning exception

     public static final String PERFGAUGE_DATETIME_HD="PERF_GAUGE_DATETIME";
     public static final String EXCEPGAUGE_DATETIME_HD="EXCEP_GAUGE_DATETIME";


     // NAS Constants
     public static final String NP_MTS_SUFFIX = "_MSERVERID";
     public static final String NP_ID_COLNAME = "MTSERVER_NAME";
     public static final String NP_METID_COLNAME = "METRIC_ID";

     public static final String DATA_TYPE_INTEGER = "TYPE_INTEGER";
     public static final String DATA_TYPE_REAL = "TYPE_REAL";

     // CLI CONSTANTS
     public static final String[] WHITESPACE_CHAR = new String[] {" ","\n","\t","\r"};
     /**
      * WHITESPACE_CHAR above lists space, newline, tab and carriage return. INVALID_CHAR holds
      * eleven one-character strings: double quote, backslash, single quote, &, %, <, >, =, +, :
      * and ;. As String entries, they fit contains or indexOf(String) checks.
      */
     public static final String[] INVALID_CHAR = new String[] {"\"","\\", "'", "&", "%", "<", ">", "=", "+", ":", ";"};
     public static final int MAX_GUAGENAME_LEN = 100;

     // Return value from create,purge task indicating a problem has been encounters
     // either while trying to create a task or in validation.
     public static final int RET_ERROR = -1;

     //PURGE CONSTANTS
     public static final String TASK_TYPE_PURGE="PURGE";
     /**
      * The task name limit is 64, below the 100 set for gauge names.
      */
     public static final int MAX_TASKNAME_LEN=64;

     // Report related constants
     public static final String ID_PERF_SELECTOR = "ESS_PERF_SELECTOR";
     /**
      * Most report keys equal their names. The exceptions are ID_PERF_SELECTOR
      * (ESS_PERF_SELECTOR), HOURLY_TO_SAMPLE (HToS) and T_LEVEL (TIME_LEVEL), so trace those by
      * value.
      */
     public static final String PANEL_ID = "PANEL_ID";
     public static final String DATA_VIEW = "DATA_VIEW";
     public static final String PANEL_DATA_VIEW = "PANEL_DATA_VIEW";
     public static final String REPORT_DATA_VIEW = "REPORT_DATA_VIEW";
     public static final String HOURLY_TO_SAMPLE = "HToS";
     public static final String HOUR_OF_DAY = "HOUR_OF_DAY";
     public static final String START_TIME = "START_TIME";
     public static final String END_TIME = "END_TIME";
     public static final String INFO = "INFO";
     public static final String REPORT_CLASS = "REPORT_CLASS";
     public static final String PERF_REPORT = "PERF_REPORT";
     public static final String AC_REPORT = "AC_REPORT";
     public static final String HOST_REPORT = "HOST_REPORT";
     public static final String ESS_INDEX = "ESS_INDEX";
     public static final String ESS_SERIAL_NUM = "ESS_SERIAL_NUM";
     public static final String R_START_DATE = "R_START_DATE";
     public static final String R_END_DATE = "R_END_DATE";
     public static final String R_START_TIME = "R_START_TIME";
     public static final String R_END_TIME = "R_END_TIME";
     public static final String ESS_CLUSTER_NUM = "ESS_CLUSTER_NUM";
     public static final String ESS_ADAPTER_NUM = "ESS_ADAPTER_NUM";
     public static final String ESS_LOOP_ID = "ESS_LOOP_ID";
     public static final String ESS_DISKGROUP_NUM = "ESS_DISKGROUP_NUM";
     public static final String ESS_DISK_NUM = "ESS_DISK_NUM";
     public static final String R_HW_LEVEL = "R_HW_LEVEL";
     public static final String R_REPORT_ID = "R_REPORT_ID";
     public static final String T_LEVEL = "TIME_LEVEL";
     public static final String HL_CLUSTER = "HL_CLUSTER";
     public static final String HL_ADAPTER = "HL_ADAPTER";
     public static final String HL_DISKGROUP = "HL_DISKGROUP";
     public static final String HL_VOLUME = "HL_VOLUME";
     public static final String TASK_STATUS = "TASK_STATUS";
     public static final String SCHED_TASKS = "SCHED_TASKS";
     public static final String TASK_SUMMARY = "TASK_SUMMARY";
     public static final String CANCEL_TASK = "CANCEL_TASK";
}
