/*
 * Turns one collection run of storage-server statistics into database rows: one VPCCH row per
 * volume, one VPCRK row per rank, and at most one VPCLUS row each for clusters 1 and 2, all
 * carrying the same task ID and one index drawn from I_PCINT_IDX_LAST. All work starts in the
 * constructor, which calls writeObj and then closes the prepared inserts and drops the connection.
 * writeObj opens the connection, prepares the inserts and loads a volume lookup from VPVOL. It
 * then runs the volume pass before the rank pass, because the volume pass sums the per-cluster
 * counts and interval seconds that the rank pass turns into cluster rows. Cluster values are
 * checked against configured warning and critical values, which can send alert events. Each pass
 * sends a perfDataChg event when all its inserts succeed, and failures come back as numeric codes,
 * with the first exception kept and thrown by the constructor when the final code is nonzero.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.event.EventSender;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.IndexGenerationAPI;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.IOException;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance handles one collection run. Most instance fields are scratch values overwritten
 * per volume or per rank, while the cluster1 and cluster2 totals build up during the volume pass
 * and are read later by the rank pass, so one instance must not be reused for a second run.
 */
public class DSPCalculator implements PMCollectorConstants {
private static final String copyright = "(c) Copyright Example Vendor 2005";



         /**
          * Read once when the class is initialized, so a threshold object assigned to
          * PmgrApplication after that is not seen here; while it is null no threshold check runs
          * and the cluster flags stay 'B'.
          */
         private static PMDSThreshold dsThreshold = PmgrApplication.dsThreshold;
  /**
   * Written into columns the statistics give no value for, such as owner, card, group, loop and
   * sample device utilization.
   */
  private static final int NEGATIVE_ONE =-1;
  private static final int INFINITY =99999;
  private static final String DS ="DS";
  /**
   * P_COMM values: 0 when a volume's LSS.volume key was found in VPVOL, -3 when it was not.
   */
  private static final int RECORD_COVERED_BY_CONFIG =0;
  private static final int VOLUME_HAS_NO_LSS =-3;
   
 private static final boolean pDebug =false;
 private static final boolean pDebug2=false;
 
    /**
     * Device id from the caller; shown only in the message for empty input lists.
     */
    private String deviceId = null;
     
    // Database tables
    private static final String
                    DB_VPCFG_TABLE    = "VPCFG",
                    DB_VPVPD_TABLE    = "VPVPD",
                    DB_VPVOL_TABLE    = "VPVOL",
                    DB_VPCCH_TABLE    = "VPCCH",
                    DB_VPCRK_TABLE    = "VPCRK",
                    DB_VPCLUS_TABLE   = "VPCLUS";

    /**
     * Turn the end time of the first cluster row into the P_CDATE and P_CTIME strings written to
     * VPVPD; the time pattern uses the 24-hour clock.
     */
    SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat= new SimpleDateFormat("HH:mm:ss");
    /**
     * Column expressions for an aggregate query over VPCCH; each sum is cast to DOUBLE. The list
     * is filled once when the class loads.
     */
    private static Vector vpcchQueryColumnList = new Vector(5);
    static {
         vpcchQueryColumnList.addElement("M_LSS_LA");
         vpcchQueryColumnList.addElement("M_ARRAY_ID");
         vpcchQueryColumnList.addElement("CAST(sum(PC_C2D) AS DOUBLE)");
         vpcchQueryColumnList.addElement("CAST(sum(PC_N_IO_W + PC_N_IO_R + PC_S_IO_W + PC_S_IO_R) AS DOUBLE)");
         vpcchQueryColumnList.addElement("CAST(sum(PC_S_IO_W + PC_S_IO_R) AS DOUBLE)");
      }
    /**
     * Column and key lists for VPVPD and VPCFG queries, filled once by the static block below.
     */
    private static Vector vpvpdQueryColumnList;
    private static Vector vpvpdQueryKeyList;
    private static Vector vpcfgQueryColumnList;
    private static Vector vpcfg1QueryColumnList;
    private static Vector vpcfgQueryKeyList;
    static {
         vpvpdQueryColumnList = new Vector(1);
         vpvpdQueryColumnList.addElement("M_RAM");
         vpvpdQueryKeyList = new Vector(3);
         vpvpdQueryKeyList.addElement("P_TASK");
         vpvpdQueryKeyList.addElement("M_MACH_SN");
         vpvpdQueryKeyList.addElement("M_CLUSTER_N");
         vpcfgQueryColumnList = new Vector(2);
         vpcfgQueryColumnList.addElement("DISTINCT M_LSS_LA");
         vpcfgQueryColumnList.addElement("M_CLUSTER_N");
         vpcfg1QueryColumnList = new Vector(7);
         vpcfg1QueryColumnList.addElement("DISTINCT M_LSS_LA");
         vpcfg1QueryColumnList.addElement("M_ARRAY_ID");
         vpcfg1QueryColumnList.addElement("M_CARD_NUM");
         vpcfg1QueryColumnList.addElement("M_LOOP_ID");
         vpcfg1QueryColumnList.addElement("M_GRP_NUM");
         vpcfg1QueryColumnList.addElement("M_DISK_NUM");
         vpcfg1QueryColumnList.addElement("M_DBL_WIDE");
         vpcfgQueryKeyList = new Vector(2);
         vpcfgQueryKeyList.addElement("P_TASK");
         vpcfgQueryKeyList.addElement("M_MACH_SN");
      }
    /**
     * Put between the cluster label and an array address when alert text carries an address.
     */
    private static String seperator = new String(", ");
    
    /**
     * Insert statements for VPCCH, VPCRK and VPCLUS; writeObj creates each one only when it is
     * null, and the constructor's finally block closes them and sets them back to null.
     */
    private PreparedStatement ivpcch = null;
    private PreparedStatement ivpcrk = null;
    private PreparedStatement ivpclus = null;
    /**
     * Shared by all instances; rises by one for each constructed calculator.
     */
    private static int measurePerfStatsIO = 0;
  

    /**
     * Source of the schedule ID used as taskName in messages.
     */
    private DSPerformanceTask vsxPerf = null;

    private int taskID = 0;    
    /**
     * Drawn once per run and written into every row of all three tables, so it links the rows of
     * one run across VPCCH, VPCRK and VPCLUS.
     */
    private Integer   pcIndex = null;
    private Integer lss_la=null;

    /**
     * Scratch values for the current rank row, overwritten on each pass of the rank loop before
     * use.
     */
    private int IORead 		=0;
    private int IOWrite 	=0;

    private int RTRead 		=0;    // Only for VPCRK.RT_READ
    private int RTWrite 	=0;    // Only for VPCRK.RT_WRITE
    private int IORavg 		=0;
    private int MSRavg 		=0;
    private int RBTavg 		=0;
    private int WBTavg 		=0;
    
    /**
     * Set to -1 for every rank; totalIORank and seqIORank are written as the doubles -1.0 into
     * Q_IO_TOTAL and Q_IO_SEQ.
     */
    private long cache2DiskRank =0;
    private long totalIORank 	=0;
    private long seqIORank 	=0;

   
    // General instance variables
   
    private long cluster1NvsFull = 0;
    /**
     * Per-cluster sums over all volumes, built by extractCalculateCache and read by
     * extractCalculateRank when it writes the VPCLUS row: NvsFull adds delayed fast writes,
     * TotalIOs adds normal and sequential read and write requests.
     */
    private long cluster1TotalIOs = 0;
    private long cluster1CacheHits = 0;
    private long cluster1RecordModeReads = 0;
    private long cluster1RecordCacheHits = 0;
    private long cluster1QuickWritePromotes = 0;
    private long cluster2NvsFull = 0;
    private long cluster2TotalIOs = 0;
    private long cluster2CacheHits = 0;
    private long cluster2RecordModeReads = 0;
    private long cluster2RecordCacheHits = 0;
    private long cluster2QuickWritePromotes = 0;
    /**
     * Interval seconds of the last volume seen in each cluster; it stays 0 when no volume of that
     * cluster came in, which makes that cluster's I/O rate 0.
     */
    private int cluster1IntervalSecs =0;
    private int cluster2IntervalSecs =0;
    private int clusterSize = 0;
    private int clusterIORate =0;
        
    /**
     * Last P_COMM value set by the volume pass; the rank rows written afterwards carry whatever
     * the final volume left here.
     */
    private int communicate 		=0;
    private Integer   taskIndex = null;
    /**
     * Appears only in diagnostic prints.
     */
    private String serverIPAddress= "";
    private String machineSN = "";
    private String volumeHashLocalKey = "";
   
    /**
     * Cluster of the row being handled; it must hold the right cluster before chkThresh runs,
     * because chkThresh builds its alert text from it.
     */
    private int clusterNum =0;
    	
    /**
     * JDBC date and time parts of the current rank's interval; the dev variants are built from the
     * very same instants.
     */
    private Date dateB;
    private Time timeB;
    private Date dateE;
    private Time timeE;
    private Date dateBdev;
    private Time timeBdev;
    private Date dateEdev;
    private Time timeEdev;
    private Database perfDB;

    /**
     * Same date and time parts for the current volume's interval.
     */
    private Date dateB2;
    private Time timeB2;
    private Date dateE2;
    private Time timeE2;
    private Date dateB2dev;
    private Time timeB2dev;
    private Date dateE2dev;
    private Time timeE2dev;
    /**
     * Per-volume request and cache-hit counts narrowed from long to int; they fill the VPCCH row
     * and are also added into the cluster totals.
     */
    private int nIORequestRead = 0;
    private int nIORequestWrite = 0;
    private int nIOCacheHitRead = 0;
    private int nIOCacheHitWrite = 0;
    private int sIORequestRead = 0;
    private int sIORequestWrite = 0;
    private int sIOCacheHitRead = 0;
    private int sIOCacheHitWrite = 0;
     
    /**
     * Per-volume hit ratios in whole percent and the fast-write delay in tenths of a percent,
     * recomputed for every volume.
     */
    private int readHitRatioAvg = 0;
    private int writeHitRatioAvg = 0;
    private int overallIOHitRatioAvg = 0;
    private int normalIOHitRatioAvg = 0;
    private int seqIOHitRatioAvg = 0;
    private int disk2Cache = 0;
    private int seqDisk2Cache = 0;
    private int cache2Disk = 0;
    private int recordModeReadIO = 0;
    private int recordModeReadCacheHit = 0;
    private int recordModeReadCacheHitRatioAvg = 0;
    private int diskFastWriteIORequest = 0;
    private int diskFastWriteDelayed = 0;
    private int dfwDelayPrctInt = 0;
    private int quickWritePromotes = 0; 
    
    /**
     * Lookups built by getVolumeHashtable from VPVOL, keyed by 'lss.vol'; the type and address
     * maps append MVOLTY or MVOLADDR to that key.
     */
    private Hashtable volumeHash = null;
    private Hashtable arrayExtAddress = null;
    private Hashtable volumeHashTY = null;
    private Hashtable volumeHashAddr = null;

    /**
     * TIME_LEVEL written into every row of all three tables.
     */
    private static final String TIME_LEVEL_VAL = "S";

    /**
     * Reused by getTimeInHour for every new interval; hour, minute and second are read in the
     * default time zone.
     */
    private GregorianCalendar calStart = new GregorianCalendar();
    private GregorianCalendar calStop = new GregorianCalendar();
          
    java.util.Date  startTime = null;
    java.util.Date  endTime = null;
    /**
     * Holds the start instant in milliseconds, then the run's elapsed milliseconds once writeObj
     * and the cleanup are done.
     */
    private long Pcalc_elapseTime = 0;
    private EventSender eventSender = null;
    
    /**
     * Message and trace sink; each step writes entry and exit messages through it when tracing is
     * on.
     */
    private PMGRMessagesUtil PMGRMsg = null;   
    private String taskName = null;    // For Message Log
    /**
     * Scratch message arguments, reassigned before each log call.
     */
    Object[] mobj = null;
    /**
     * First exception recorded during the run; later failures leave it unchanged. The constructor
     * throws it only when writeObj returned a nonzero code.
     */
    Exception except2remember = null;
    
    /** Computes and Stores WorkLoad values in according DB2 tables
      * @param vsxPerf DSPerformanceTask
      * @param taskID int, task ID from Database
    */
    public DSPCalculator(DSPerformanceTask vsxPerf, int taskID, DSPerfStats stats, PMGRMessagesUtil messagesUtil, 
                              String deviceID, String devIPAddress) throws Exception{ 
    
    // Stays 0 if writeObj itself throws, so such an exception is printed here and not thrown on.
    int rc=0;
    this.taskID = taskID;
    PMGRMsg = messagesUtil;  
    deviceId = deviceID;
    serverIPAddress = devIPAddress;
    Pcalc_elapseTime = System.currentTimeMillis();
    
    this.vsxPerf = vsxPerf;
    // taskName and taskIndex fill the entry and exit trace messages of every step.
    taskName = vsxPerf.getScheduleID();
    taskIndex = new Integer(taskID);
    if (PMGRMsg.isTraceEnable()) {
      mobj = new Object[] {new String("DSPCalculator"), taskName, taskIndex};
      PMGRMsg.writeLog('I', "DSPCalculator", this.getClass().getName(), "GPC003206T", mobj );
    }
    
    try {
        System.out.println("Begin to invoke writeObj()");
        // writeObj does all database work; its return code decides whether except2remember is
        // thrown at the end.
        rc = writeObj(stats);
        if (rc == 0) {
          System.err.println("back from writeObject with rc=" + rc);
        } else {
          System.err.println("An error occurs in writeObject with rc=" + rc);
        }
     }
     catch (Exception e) {
         System.out.println("Exception occurred in PCALC writeObj.  TaskID: " + this.taskID + " Machine IP: " + this.serverIPAddress);
         System.out.println("exception: " + e);
         e.printStackTrace();
     }
     finally {
      // Statements are closed before the connection is dropped. A SQLException from one close
      // skips the remaining closes, but the connection is still dropped because that step sits
      // outside the inner try.
      try {
        if (ivpcch != null) {
	    ivpcch.close();
	    ivpcch = null;
        }
        if (ivpcrk != null) {
            ivpcrk.close();
          ivpcrk = null;
        }
        if (ivpclus != null) {
	    ivpclus.close();
	    ivpclus = null;
        }

      } 
        catch (SQLException e) {}

      if (perfDB != null) {
        perfDB.dbDrop();
        perfDB = null;
      }
    }    
    
    // Elapsed milliseconds for the whole run, cleanup included.
    Pcalc_elapseTime = System.currentTimeMillis() - Pcalc_elapseTime;
      measurePerfStatsIO ++;
      if (PMGRMsg.isTraceEnable()) {
        mobj = new Object[] {new String("DSPCalculator"), taskName, taskIndex};
        PMGRMsg.writeLog('I', "DSPCalculator", this.getClass().getName(), "GPC003207T", mobj );
      }
      // Codes from writeObj: 3 setup failed, 5 or 4 an IOException in the volume or rank pass, 14
      // a VPCLUS or VPCRK insert failed, 17 a VPCCH insert failed, 18 any other exception inside a
      // pass.
      if (rc != 0 && except2remember != null)
              throw except2remember;
  }
    
  // called from the above constructor
  private synchronized int writeObj(DSPerfStats stats) {
  
    // Inserts the volume, rank and cluster statistics into the VPCCH, VPCRK and VPCLUS tables.
    int rc =0;
    // Returns 0 on success or one of the failure codes; because the volume pass runs first and the
    // rank pass runs only when it returned 0, a volume failure means no rank or cluster rows are
    // written.
    if (PMGRMsg.isTraceEnable()) {
      mobj = new Object[] {new String("writeObj"), taskName, taskIndex};
      PMGRMsg.writeLog('I', "writeObj", this.getClass().getName(), "GPC003206T", mobj );
    }
    
    // The serial keys the VPVOL lookup, fills M_MACH_SN in every row and serves as host name in
    // threshold checks and events.
    machineSN =stats.getDeviceSN();
    Vector rankStats = stats.getRankStats();
    Vector volStats = stats.getVolStats();

    // If either list is empty nothing is written and 0 is returned, so the constructor throws
    // nothing; each empty list gets its own warning message.
    if (rankStats.size() <= 0 || volStats.size() <= 0) {
      System.out.println("Error: rankStats[] is " + rankStats.size() + " empty & cacheStats[] is " + volStats.size() + " empty.  Cannot create performance for storage server " + deviceId );
      if (rankStats.size() == 0) {
          mobj = new Object[] {machineSN};
          PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC004648W", mobj );    
      }
      if (volStats.size() == 0) {
          mobj = new Object[] {machineSN};
          PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC004649W", mobj );    
      }
      rc = 0;
      if (PMGRMsg.isTraceEnable()) {
        mobj = new Object[] {new String("writeObj"), taskName, taskIndex};
        PMGRMsg.writeLog('I', "writeObj", this.getClass().getName(), "GPC003207T", mobj );
      }
      return rc;
    }
   
    System.err.println("Device ID: " + machineSN + " rankStats size is " + rankStats.size() );
    System.err.println("Device ID: " + machineSN + " cacheStats size is " + volStats.size() );
    
    try {
      // One connection serves all inserts of the run; the constructor drops it afterwards.
      perfDB = APIFactory.getDatabase(true);
   
      // The VPCLUS insert takes 18 values; the vectors built in extractCalculateRank must keep
      // exactly this column order.
      if (ivpclus == null) {
	     ivpclus = perfDB.dbPrepStatement(" insert into VPCLUS (P_TASK,PC_INDEX,M_MACH_SN,M_CLUSTER_N," + 
	                 "PC_DATE_B,PC_TIME_B,PC_DATE_E,PC_TIME_E,Q_CL_AVG_HOLD_TIME,Q_CL_NVS_FULL_PRCT,Q_CL_IO_RATE, TIME_LEVEL, THRESHOLDS, ISEXCEPTION," +
	                 "PC_DEV_DATE_B,PC_DEV_TIME_B,PC_DEV_DATE_E,PC_DEV_TIME_E ) " +
                   "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      }
      // The VPCRK insert takes 37 values; the one_row vector in extractCalculateRank follows this
      // column order exactly.
      if (ivpcrk == null) { 
         ivpcrk= perfDB.dbPrepStatement(" insert into VPCRK (P_TASK,PC_INDEX,M_MACH_SN,M_CLUSTER_N,M_LSS_LA,M_ARRAY_ID,M_DDM_NUM,"+
		                       "PC_DATE_B,PC_TIME_B,PC_DATE_E,PC_TIME_E,"+
		                       "PC_IO_READ,PC_IO_WRITE,PC_RT_READ,PC_RT_WRITE," +
		                       "PC_IOR_AVG,PC_MSR_AVG,PC_RBT_AVG,PC_WBT_AVG," +
                                       "Q_SAMP_DEV_UTIL,Q_IO_TOTAL,Q_IO_SEQ," +
		                       "PC_INT_SECS,PC_B_HR_PRCT," +
		                       "P_OWNER,P_COMM,M_CARD_NUM,M_LOOP_ID,M_GRP_NUM,M_DISK_NUM," +
		                       "TIME_LEVEL, THRESHOLDS, ISEXCEPTION, "+
		                       "PC_DEV_DATE_B,PC_DEV_TIME_B,PC_DEV_DATE_E,PC_DEV_TIME_E ) " +
		                       "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
		                          "?,?,?,?,?,?,?)");	
      }
      // The VPCCH insert takes 53 values; the one_row vector in extractCalculateCache follows this
      // column order exactly.
      if (ivpcch == null) { 
          ivpcch= perfDB.dbPrepStatement(" insert into VPCCH (P_TASK,PC_INDEX,M_MACH_SN,M_CLUSTER_N,M_LSS_LA,M_ARRAY_ID,M_VOL_NUM,"+
                  "PC_DATE_B,PC_TIME_B,PC_DATE_E,PC_TIME_E,"+
                  "PC_N_IO_R,PC_N_IO_W,PC_N_CH_R,PC_N_CH_W,PC_S_IO_R,PC_S_IO_W,PC_S_CH_R,PC_S_CH_W," +
                  "PC_D2C,PC_SEQ_D2C,PC_C2D," +
                  "PC_RHR_AVG,PC_WHR_AVG,PC_THR_AVG,PC_SHR_AVG,PC_NHR_AVG,"+
                  "PC_RMR_IO,PC_RMR_CH,PC_RMRHR_AVG," +
                  "PC_DFW_IO,PC_DFW_DELAY,PC_DFW_DELAY_PRCT,PC_Q_W_PR," +
                  "PC_INT_SECS,PC_B_HR_PRCT,P_OWNER,P_COMM,M_CARD_NUM,M_LOOP_ID,M_GRP_NUM,M_DISK_NUM," +
                  "M_VOL_TY,M_VOL_ADDR,TIME_LEVEL, PC_DEV_DATE_B,PC_DEV_TIME_B,PC_DEV_DATE_E,PC_DEV_TIME_E," +
                  " PC_KBT_READ, PC_KBT_WRITE, PC_RT_READ, PC_RT_WRITE ) " +
                  "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                  	 "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");	
       }
      
      // A new index for this run, read through the same connection; every row written below
      // carries it.
      pcIndex = ((IndexGenerationAPI)(APIFactory.getAPI("IndexGenerationAPI"))).getNextIndex("I_PCINT_IDX_LAST", perfDB);
        
      // Throws when VPVOL has no rows for this task and serial, which ends the run with code 3
      // before any insert.
      Hashtable[] volumeHashtable = getVolumeHashtable(perfDB, machineSN);
      volumeHash = volumeHashtable[0];
      volumeHashTY = volumeHashtable[1];
      volumeHashAddr = volumeHashtable[2];
    }
        
    catch (Exception e) {
        System.out.println("Device ID: " + machineSN + " Exception in writeObj (initializing database).  TaskID: " + taskID + " machine IP: " + serverIPAddress);
        System.out.println("Error: Exception in initializing perfDB database - " + e.getMessage() + " & no further processing");
          PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
          if (except2remember == null) {
              except2remember = e;
              }
          // Code 3 skips both passes below.
          rc = 3;
      }
          
    // Volume pass first: it fills the per-cluster totals and interval seconds that the rank pass
    // turns into VPCLUS rows; with ranks first those rows would show zero NVS share and zero I/O
    // rate.
    if (rc == 0) {
      System.out.println("Begin to calculate and save Volume statistics for taskID, machine: " + taskID + " , " + machineSN);
      try {
          // Returns 17 if any VPCCH insert failed or 18 on other exceptions; either value skips
          // the rank pass.
          rc = extractCalculateCache(volStats);    // inserts into the VPCCH table
          if (rc == 0) {
               System.err.println("Done processing volume data with rc=" + rc);
           } 
          else {
              System.err.println("After extractCalculateCache rc=" + rc);
            }   
      }
      catch (IOException e) {
          System.out.println("IOException in writeObj (extractCalculateCache).  TaskID: " + taskID + " machine IP: " + serverIPAddress);
          PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
          if (except2remember == null) {
                except2remember = e;
          }
          rc = 5;
      }
    }
    // Runs only when every volume row was inserted.
    if (rc == 0) {
      System.out.println("Begin to calculate and save Rank and Cluster statistics for taskID, machine: " + taskID + " , " + machineSN);
      try {
          rc = extractCalculateRank(rankStats);   // inserts into the VPCRK and VPCLUS tables
          if (rc == 0) {
               System.err.println("Done processing cluster and rank data with rc=" + rc);
           } 
          else {
              System.err.println("After extractCalculateRank rc=" + rc);
            }   
      }
      catch (IOException e) {
          System.out.println("IOException in writeObj (extractCalculateRank).  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
          System.out.println("Error: IOException in extractCalculateRank() " + e.getMessage());
          PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
          if (except2remember == null) {
                except2remember = e;
          }
          rc = 4;
      }
    }
   
      if (PMGRMsg.isTraceEnable()) {
        mobj = new Object[] {new String("writeObj"), taskName, taskIndex};
        PMGRMsg.writeLog('I', "writeObj", this.getClass().getName(), "GPC003207T", mobj );
      }
    return rc;
    
    }

   
  /**
   * Opens its own connection, checks that tableName has a row where condColumnName equals
   * taskSeqId, then sets timeColumnName to value1 and the column named by timeValue to value2.
   * Returns true only when the update changed at least one row and false when no row matched. From
   * the rank pass the call is VPVPD, P_TASK, the task ID, P_CDATE and P_CTIME with a yyyy-MM-dd
   * date string and an HH:mm:ss time string.
   */
  public boolean updateConfigTable(String tableName, String condColumnName,  
            int taskSeqId, String timeColumnName, 
            String timeValue, String value1, String value2) throws Exception
  {
      Database newObj = null;
      String whereClause = "";
    boolean retVal = false;
    System.out.println("Entered updateConfigTable  " + tableName);

    try {
        // A connection failure is logged and rethrown as a plain Exception carrying the message.
        newObj = APIFactory.getDatabase(true);
    }
    catch (com.ibm.storage.storwatch.core.DBException e) {
        System.err.println("update " + tableName + " Catch exception from connecting to dbe");
        Object[] os = {null};
        PMGRMsg.writeLog('E', "updateConfigTable", this.getClass().getName(), "GPC003581E", os );
        PMGRMsg.writeTrace("updateConfigTable", this.getClass().getName(), e );
        e.printStackTrace();
        throw new Exception(e.toString());
    }    
    // taskSeqId is an int, so the condition compares numbers without quotes.
    whereClause = "where " + condColumnName + "=" + taskSeqId;   
    System.out.println("whereClause=" + whereClause);
    Vector vc1 = new Vector(1);
    vc1.addElement(tableName);
    Vector vc2 = new Vector(1);   
    vc2.addElement(new Integer(taskSeqId));
    try {
        
        // The result is used only to test whether a matching row exists.
        Vector vc3 = newObj.dbQuery(vc1, vc2, whereClause);
        System.out.println(" ****** > " + vc3);
        
        if (vc3.size() > 0) {
            String stmtStr = "update " + tableName + " set " + timeColumnName + "='" + value1 + "', " +  timeValue + "='" + value2 + "' where " + condColumnName + "=" + taskSeqId;
            System.out.println("stmtStr=" + stmtStr);
            int ctr = newObj.dbUpdate(stmtStr);
		System.out.println("dbUpdate return ctr=" + ctr);
             if (ctr > 0)
                retVal = true;
 	 }else {
             System.err.println("update " + tableName + " no record for query " + condColumnName + " taskSeqId=" + taskSeqId);
	 }
    }
    catch (com.ibm.storage.storwatch.core.DBException e) {
        // On a DBException dbCommit(false) is called before the error is rethrown as a plain
        // Exception.
        if (newObj != null)
            newObj.dbCommit(false);
        e.printStackTrace();
        throw new Exception(e.toString());
    }
    finally {
        // The connection is dropped on every path, including after a rethrow.
        if (newObj != null) {
            newObj.dbDrop();
            newObj = null;
        }
    }
    return retVal;
}

  /**
   * Writes one VPCRK row per rank and, the first time a rank of cluster 1 or 2 appears, one VPCLUS
   * row for that cluster built from the totals left by extractCalculateCache. Returns 0, 14 when
   * any insert failed while the loop still went on, or 18 on any other exception, which ends the
   * loop at once.
   */
  private int extractCalculateRank(Vector rankStats) throws IOException {
   int RankRows=0;
   int rc = 0;
   long fbsStartTime =0;
   long fbsStopTime =0;
   long fbsElapseTime =0;
   long lprev_endTime =0;
   long lprev_startTime=0;
   int htime_unit=0;
   int hprev_time_unit=0;
   int dataRank1=0, dataRank2=0;
   int dataRank3 =0;

   // Reused for every rank and cleared before it is filled.
   Vector one_row = new Vector(38);
   // Flags: B when no check ran, N below the warning value, W at or over warning, C at or over
   // critical. threshboundaries stays B here, so THRESHOLDS reads, for example, 'WBN' for a warned
   // NVS share and a normal I/O rate.
   String threshboundaries="B";    // A string with Cluster NVSFullPrct, Cluster IORate, and Rank Util boundaries
    String s_rnvt_thr="B";
    String iorate_thr="B";
    String rankUtil_thr="B";
    // Set to '1' when a cluster flag is W or C; each rank row then sets it again from
    // rankUtil_thr.
    String isException = "0";
    
    if (PMGRMsg.isTraceEnable()) {
       mobj = new Object[] {new String("extractCalculateRank"), taskName, taskIndex};
       PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003206T", mobj );
    }
    
    // Set only after a successful insert, so a failed cluster insert is tried again on the next
    // rank of that cluster.
    boolean cluster1Inserted = false;
    boolean cluster2Inserted = false;
    // Keeps the cluster-2 branch from updating VPVPD once an update has already succeeded.
    boolean vpvpdUpdated = false;

    try {

	for(int i=0; i<rankStats.size(); i++) {

         DSRankPerfStats tmpRPS = (DSRankPerfStats) rankStats.elementAt(i);
         int rankId = tmpRPS.rankId();
         Long lrankId = new Long(rankId);      
      
         startTime = tmpRPS.getStartDate();
   
         endTime   = tmpRPS.getEndDate();  
        
         // The device-time columns get the same instants as the PC_DATE and PC_TIME columns.
         dateB = new Date(startTime.getTime());
         timeB = new Time(startTime.getTime());
   
         dateE = new Date(endTime.getTime());
         timeE = new Time(endTime.getTime());

         java.util.Date startTime_dev = startTime;
         java.util.Date stopTime_dev = endTime;
         
         dateBdev = new Date(startTime_dev.getTime());
         timeBdev = new Time(startTime_dev.getTime());

         dateEdev = new Date(stopTime_dev.getTime());
         timeEdev = new Time(stopTime_dev.getTime());
                  
        fbsStartTime = startTime_dev.getTime();
        fbsStopTime = stopTime_dev.getTime();
        // Interval length in whole seconds; a partial second is dropped.
        fbsElapseTime = (fbsStopTime - fbsStartTime)/1000;
        int collectionPeriod;
           
        // Ranks that share the previous rank's interval reuse its PC_B_HR_PRCT value instead of
        // recomputing it.
        if ((startTime_dev.getTime() == lprev_startTime)&&(stopTime_dev.getTime() == lprev_endTime)){
                htime_unit = hprev_time_unit;

            }
        else {
                htime_unit = getTimeInHour(startTime_dev, stopTime_dev, fbsElapseTime);
                lprev_startTime = startTime_dev.getTime();
                lprev_endTime = stopTime_dev.getTime();
                hprev_time_unit = htime_unit;
        }

        // PC_INT_SECS
        collectionPeriod =(int) ((fbsStopTime - fbsStartTime)/1000); 

        cache2DiskRank = NEGATIVE_ONE;
        totalIORank = NEGATIVE_ONE;
        seqIORank = NEGATIVE_ONE;

        DSReadWriteStats xReadWriteStatsFBS = tmpRPS.fbsOps();
          
        long xlfbsOpsR = xReadWriteStatsFBS.read();
        long xlfbsOpsW = xReadWriteStatsFBS.write();

        // Math.round yields a long, so this is integer division by the elapsed milliseconds:
        // 9,000,000 over a 900 s interval gives 9,000,000/900,000 = 10. A zero-second interval
        // throws ArithmeticException here, which the outer handler turns into code 18.
        RBTavg=(int) (Math.round((double) xlfbsOpsR) / (fbsElapseTime*1000));
        WBTavg=(int) (Math.round((double) xlfbsOpsW) / (fbsElapseTime*1000));  
 
        if (PMGRMsg.isTraceEnable()) {
            mobj = new Object[] {new Long(xlfbsOpsR), new Long(xlfbsOpsW),
                    				new Long(RBTavg), new Long(WBTavg)};
            PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003326T", mobj );
            }
      
        DSReadWriteStats xReadWriteStatsIOoper = tmpRPS.ioRequests();
        DSReadWriteStats xReadWriteStatsIOtime = tmpRPS.responseTime();
        long lIORead =0; 
        long lIOWrite=0;
        long lRTRead=0; 
        long lRTWrite=0;

        lIORead = xReadWriteStatsIOoper.read();
        lIOWrite =  xReadWriteStatsIOoper.write();
        lRTRead = xReadWriteStatsIOtime.read();
        lRTWrite = xReadWriteStatsIOtime.write();
        // Narrowed to int for the row values.
        IOWrite=(int)lIOWrite;
        IORead=(int)lIORead;
        RTRead=(int)(lRTRead);
        RTWrite=(int)(lRTWrite);
        
        // Averages are computed only when there was I/O: IORavg is requests per second and MSRavg
        // is total response time per request, so 600 requests whose response times sum to 1800
        // over 900 s give IORavg 1 and MSRavg 3.
        if (lIORead + lIOWrite > 0) {  
            IORavg = (int) Math.round((double) (lIORead + lIOWrite)/fbsElapseTime);
            MSRavg = (int) Math.round((double) (lRTRead+lRTWrite )/(lIORead + lIOWrite));
          
        }
        else 
        {
            IORavg = 0;
            MSRavg = 0;
          }

            
        if (PMGRMsg.isTraceEnable()) {
            mobj = new Object[] {new Long(lIORead), new Long(lIOWrite),
                                                   new Long(RTRead), new Long(RTWrite)};
            PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003329T", mobj );
            }
        if (PMGRMsg.isTraceEnable()) {
            mobj = new Object[] {new Long(IORavg), new Long(MSRavg)};
            PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003330T", mobj );
            }
  
        // A cluster row is written the first time a rank of that cluster is seen.
        if ((cluster1Inserted == false) && (tmpRPS.getClusterNo() == 1)) {
            // clusterNum must hold this cluster before chkThresh runs, because chkThresh builds
            // the alert text from it.
            clusterNum = tmpRPS.getClusterNo();
            // NVS-full share is delayed fast writes over all requests of the cluster, stored in
            // tenths of a percent: 5 delayed of 1000 requests gives 0.005, stored as 5 and checked
            // against thresholds as 0.5 percent.
            double clusterNVSFull = (cluster1TotalIOs > 0) ? ((double) cluster1NvsFull/(double) cluster1TotalIOs) : 0.0;
            int clusterNVSFullPrct = (int) Math.round(clusterNVSFull * 1000);
            // cluster1IntervalSecs is set only while a cluster-1 volume is processed. If none was,
            // or its interval was 0 s, the I/O rate is 0. Example: 90000 I/Os over 900 s gives
            // 100.
            clusterIORate = (cluster1IntervalSecs > 0) ? (int) (cluster1TotalIOs/cluster1IntervalSecs) : 0;   // This calculation is used as prereq of threshold checking
            // With no threshold object the flags keep their earlier values, 'B' at first.
            if(dsThreshold!=null){
                s_rnvt_thr = chkThresh("Q_CL_NVS_FULL_PRCT", clusterNVSFull*100, "", 0.0);
                iorate_thr = chkThresh("Q_CL_IO_RATE", clusterIORate, "", 0.0);
                if (threshboundaries.equals("C") || threshboundaries.equals("W")  ||
                        s_rnvt_thr.equals("C") || s_rnvt_thr.equals("W") || iorate_thr.equals("C") || iorate_thr.equals("W")) {

                    isException = "1";
                }
            }
            // Values in VPCLUS column order; Q_CL_AVG_HOLD_TIME gets -1.
            Vector av = new Vector(18);
            av.addElement(new Integer(taskID));
            av.addElement(pcIndex);
            av.addElement(machineSN.trim());
            av.addElement(new Integer(tmpRPS.getClusterNo()));
            av.addElement(dateB);
            av.addElement(timeB);
            av.addElement(dateE);
            av.addElement(timeE);
            av.addElement(new Integer(NEGATIVE_ONE));
            av.addElement(new Integer(clusterNVSFullPrct));
            av.addElement(new Integer(clusterIORate));

            av.addElement(TIME_LEVEL_VAL);   // TIME_LEVEL
            av.addElement(s_rnvt_thr + threshboundaries + iorate_thr);     // thresholds 
            av.addElement(isException);

            av.addElement(dateBdev);
            av.addElement(timeBdev);
            av.addElement(dateEdev);
            av.addElement(timeEdev);
            
            try {
                // On failure rc becomes 14, but the VPVPD update below still runs.
                perfDB.dbInsert(ivpclus, av);
                cluster1Inserted = true;
                if (PMGRMsg.isTraceEnable()) {
                            mobj = new Object[] {new Integer(tmpRPS.getClusterNo())};
                    
                            PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC004650I", mobj );
                System.out.println("Info: DSRankPerfStats#" + i + ": inserted 1 row in VPCLUS successfully for cluster " + tmpRPS.getClusterNo()) ;  
               }
            }

            catch (DBException e) {
                System.out.println("DBException inserting into VPCLUS.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
                PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
                if (except2remember == null) {
                        except2remember = e;
                }
                rc = 14;
            }
            // Writes the end time of this rank's interval into P_CDATE and P_CTIME of VPVPD. Any
            // failure is printed and ignored and leaves vpvpdUpdated false, so the cluster-2
            // branch tries again.
            try {
                boolean retVal = updateConfigTable("VPVPD", "P_TASK", taskID, "P_CDATE", "P_CTIME", 
                    dateFormat.format(endTime), timeFormat.format(endTime));
                
                vpvpdUpdated = true;
                if (retVal == true)
                    System.out.println("Successfully update vpvpd table");
                
            }
            catch (Exception e) {
                System.err.println("Exception while updating the vpvpd table");
            }
        }
        // Same steps as the cluster-1 branch, using the cluster-2 totals.
        if ((cluster2Inserted == false) && (tmpRPS.getClusterNo() == 2)) {
            clusterNum = tmpRPS.getClusterNo();
            // Same tenths-of-a-percent scaling as for cluster 1.
            double clusterNVSFull = (cluster2TotalIOs > 0) ? ((double) cluster2NvsFull/(double) cluster2TotalIOs) : 0.0;
            int clusterNVSFullPrct = (int) Math.round(clusterNVSFull * 1000);
            // Requests per second over the last cluster-2 volume's interval, or 0 if no cluster-2
            // volume was seen; integer division drops the fraction, so 1000 requests over 300 s
            // give 3.
            clusterIORate = (cluster2IntervalSecs > 0) ? (int) (cluster2TotalIOs/cluster2IntervalSecs) : 0;   // This calculation is used as prereq of threshold checking
            if(dsThreshold!=null){
                s_rnvt_thr = chkThresh("Q_CL_NVS_FULL_PRCT", clusterNVSFull*100, "", 0.0);
                iorate_thr = chkThresh("Q_CL_IO_RATE", clusterIORate, "", 0.0);
                if (threshboundaries.equals("C") || threshboundaries.equals("W")  ||
                        s_rnvt_thr.equals("C") || s_rnvt_thr.equals("W") || iorate_thr.equals("C") || iorate_thr.equals("W")) {
                    isException = "1";
                }
            }
			Vector av = new Vector(12);
			av.addElement(new Integer(taskID));
			av.addElement(pcIndex);
			av.addElement(machineSN.trim());
			av.addElement(new Integer(tmpRPS.getClusterNo()));
			av.addElement(dateB);
			av.addElement(timeB);
			av.addElement(dateE);
			av.addElement(timeE);
			av.addElement(new Integer(NEGATIVE_ONE));
			av.addElement(new Integer(clusterNVSFullPrct));
			av.addElement(new Integer(clusterIORate));

			av.addElement(TIME_LEVEL_VAL);   // TIME_LEVEL
			av.addElement(s_rnvt_thr + threshboundaries + iorate_thr);     // thresholds 
			av.addElement(isException);

            av.addElement(dateBdev);
            av.addElement(timeBdev);
            av.addElement(dateEdev);
            av.addElement(timeEdev);
            
            try {
                perfDB.dbInsert(ivpclus, av);
                cluster2Inserted = true;
                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Integer(tmpRPS.getClusterNo())};
            
                    PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC004650I", mobj );
                    System.out.println("Info: DSRankPerfStats#" + i + ": inserted 1 row in VPCLUS successfully for cluster " + tmpRPS.getClusterNo()) ;  
               }
            }

            catch (DBException e) {
                System.out.println("DBException inserting into VPCLUS.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
                PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
                if (except2remember == null) {
                        except2remember = e;
                }
                rc = 14;
            }
            // Skipped when the cluster-1 branch already updated VPVPD.
            if (vpvpdUpdated == false) {
                try {
                    boolean retVal = updateConfigTable("VPVPD", "P_TASK", taskID, "P_CDATE", "P_CTIME", 
                        dateFormat.format(endTime), timeFormat.format(endTime));
                    vpvpdUpdated = true;
                    if (retVal == true)
                        System.out.println("Successfully update vpvpd table");
                    
                }
                catch (Exception e) {
                    System.err.println("Exception while updating the vpvpd table");
                }
            }
        }
        
	// M_ARRAY_ID holds 'rank' plus the rank number, so rank 7 gives 'rank7'; M_LSS_LA and
	// M_DDM_NUM get -1.
	String rankName = "rank" + lrankId.toString();
    
        // The following is for the rank level table

        one_row.removeAllElements();
	
	one_row.addElement(new Integer(taskID));
	one_row.addElement(pcIndex);
	one_row.addElement(machineSN.trim());
       
	one_row.addElement(new Integer(tmpRPS.getClusterNo()));
	one_row.addElement(new Integer(NEGATIVE_ONE));

	one_row.addElement(rankName.trim());
	one_row.addElement(new Integer(NEGATIVE_ONE));

	one_row.addElement(dateB);
	one_row.addElement(timeB);
	one_row.addElement(dateE);
	one_row.addElement(timeE);
         
	one_row.addElement(new Integer(IORead));
	one_row.addElement(new Integer(IOWrite));
       
	one_row.addElement(new Integer(RTRead));
	one_row.addElement(new Integer(RTWrite));

	one_row.addElement(new Integer(IORavg));
	one_row.addElement(new Integer(MSRavg));
	one_row.addElement(new Integer(RBTavg));
	one_row.addElement(new Integer(WBTavg));

	// Q_SAMP_DEV_UTIL gets -1.
	one_row.addElement(new Integer(NEGATIVE_ONE)); // rank utility
       
	one_row.addElement(new Double(totalIORank));
	one_row.addElement(new Double(seqIORank));

        // PC_INT_SECS and PC_B_HR_PRCT pass through a short cast, which keeps values up to 32767
        // unchanged.
        dataRank1 = collectionPeriod;
        one_row.addElement(new Integer( (short) (dataRank1)));

	dataRank2 = htime_unit;
	one_row.addElement(new Integer( (short) (dataRank2)));

        one_row.addElement(new Integer(NEGATIVE_ONE));
        // P_COMM carries whatever value the volume pass left in communicate for its last volume.
        one_row.addElement(new Integer((short) communicate));
        one_row.addElement(new Integer(NEGATIVE_ONE));
        // M_LOOP_ID is 'N', and M_DISK_NUM gets dataRank3, which stays 0.
        one_row.addElement("N");
 
        one_row.addElement(new Integer(NEGATIVE_ONE));
        one_row.addElement(new Integer((short) dataRank3)); 

        one_row.addElement(TIME_LEVEL_VAL);   // TIME_LEVEL
        one_row.addElement(rankUtil_thr);     // Rank Util threshold
        
        // rankUtil_thr stays 'B' in this method, so this sets isException to '0' for every rank,
        // and a later cluster row starts from that value.
        if(rankUtil_thr.equals("C")||rankUtil_thr.equals("W"))    
                isException = "1";
        else
                isException = "0";
        one_row.addElement(isException);    // isException

        one_row.addElement(dateBdev);
        one_row.addElement(timeBdev);
        one_row.addElement(dateEdev);
        one_row.addElement(timeEdev);
        
		try {
			// A failed insert sets rc to 14 and the loop goes on with the next rank.
			perfDB.dbInsert(ivpcrk, one_row);
			RankRows++;
			if (PMGRMsg.isTraceEnable()) {
                mobj = new Object[] {new Integer(i), new Integer(tmpRPS.getClusterNo()), rankName};
                PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC004651I", mobj );
             }
		}

		catch (DBException e) {
			System.out.println("DBException inserting into VPCRK.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
            e.printStackTrace();
            PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
            if (except2remember == null) {
              except2remember = e;
            }
            rc = 14;
        }

    } // for each DSRankPerfStats stored in the returned vector

    // *** Fire the Watch ***
    System.out.println("Check the eventSender for rank");
    // The change event fires only when every insert succeeded and at least one rank row went in;
    // its payload is 'ESS', the serial and the current time.
    if (rc == 0 && RankRows > 0) {
            Object[] objs = new Object[] {"ESS", machineSN, new Long(System.currentTimeMillis())};
            if (eventSender == null)
                eventSender = EventSender.getInstance();
            eventSender.send ("perfDataChg", objs);
            if (PMGRMsg.isTraceEnable()) {
                objs = new Object[] {DS,machineSN, new Long(System.currentTimeMillis())};
                PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003450T", objs );
            }
   }
     System.out.println("Done with checking the eventSender for rank");
    return rc;
   } catch(Exception e)  {
        // Any other exception, including an ArithmeticException from a zero-second interval, stops
        // the loop and returns 18.
        e.printStackTrace();
            System.err.println("Exception in extractCalculateCache() : "+e.toString());
            if (except2remember == null)
                 except2remember = e;
            return 18;
   } finally {
        // The exit trace is written on every return path.
        if (PMGRMsg.isTraceEnable()) {
        mobj = new Object[] {new String("extractCalculateRank"), taskName, taskIndex};
        PMGRMsg.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003207T", mobj );
        }
    }
   
  } // end extractCalculateRank

  /**
   * Writes one VPCCH row per volume and also sums the per-volume counts into the cluster1 and
   * cluster2 fields and records each cluster's interval seconds for extractCalculateRank. Returns
   * 0, 17 if any insert failed while later volumes were still processed, or 18 on any other
   * exception.
   */
  private int extractCalculateCache(Vector cacheStats) throws IOException {
  //*************************************************************************

  // Fills the VPCCH table with the cache statistics of each volume.

   int VolumeRows = 0;
   // Counts successful inserts and gates the change event.
   int RowsNo = 0;
   int rc = 0;
   
   // Holds whole seconds although declared double, since it is assigned from an int.
   double collectionPeriod =0;
  
   long cacheStartTime = 0;
   long cacheStopTime = 0;
   long cacheElapseTime = 0;
   int htime_unit = 0;
   int hprev_time_unit = 0;
   long lprev_endTime =0;
   long lprev_startTime=0;
   int dataRank4=0;
   int bPrct = 0;

   Vector one_row = new Vector(21);   // Used as temp area for current working row
   
   if (PMGRMsg.isTraceEnable()) {
    mobj = new Object[] {new String("extractCalculateCache"), taskName, taskIndex};
    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003206T", mobj );
   }
   
   try {

	    for(int i=0; i<cacheStats.size(); i++) {
                
		DSVolumePerfStats tmpCPS = (DSVolumePerfStats) cacheStats.elementAt(i);
		   
                String devPK = "";

                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Integer(i), new Integer(tmpCPS.lssNumber()), new Integer(tmpCPS.volumeNumber())};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC004652I", mobj );
                }
                    
		startTime = tmpCPS.getStartDate();
		endTime   = tmpCPS.getEndDate();

		dateB2 = new Date(startTime.getTime());
		timeB2 = new Time(startTime.getTime());
		dateE2 = new Date(endTime.getTime());
		timeE2 = new Time(endTime.getTime());
                
                java.util.Date startTime_dev = startTime;
                java.util.Date stopTime_dev = endTime;
                
                dateB2dev = new Date(startTime_dev.getTime());
                timeB2dev = new Time(startTime_dev.getTime());

                dateE2dev = new Date(stopTime_dev.getTime());
                timeE2dev = new Time(stopTime_dev.getTime());
                
                cacheStartTime = startTime_dev.getTime();
                cacheStopTime = stopTime_dev.getTime();
                
                // Volumes that share the previous volume's interval reuse its PC_B_HR_PRCT value,
                // as in the rank pass.
                if ((startTime_dev.getTime() == lprev_startTime) && (stopTime_dev.getTime() == lprev_endTime))
                {
                    htime_unit = hprev_time_unit;
                }
                else
                {
                    cacheElapseTime = (cacheStopTime - cacheStartTime)/1000;
                    htime_unit = getTimeInHour(startTime_dev, stopTime_dev, cacheElapseTime);
                    lprev_startTime = startTime_dev.getTime();
                    lprev_endTime = stopTime_dev.getTime();
                    hprev_time_unit = htime_unit;
                }
      
                // PC_INT_SECS
                collectionPeriod =(int) ((cacheStopTime - cacheStartTime)/1000); 
                

                // Each volume overwrites its cluster's interval, so the rank pass uses the
                // interval of the last volume of each cluster.
                if (tmpCPS.getClusterNo() == 1) {
                    cluster1IntervalSecs = (int) collectionPeriod;
                    }
                if (tmpCPS.getClusterNo() == 2) {
                    cluster2IntervalSecs = (int) collectionPeriod;
                    }
                long lnORead =0;
                long lnOWrite=0;
                long lnOHitRead =0;
                long lnOHitWrite=0;
                long lsORead =0;
                long lsOWrite=0;
                long lsOHitRead =0;
                long lsOHitWrite=0;

                DSReadWriteStats nIORequestReadWriteStats = tmpCPS.normalIORequests();
                DSReadWriteStats nIOCacheHitReadWriteStats = tmpCPS.normalIOCacheHits();
                   
                lnORead = nIORequestReadWriteStats.read();
		nIORequestRead = (int) lnORead;
      
                lnOWrite =  nIORequestReadWriteStats.write();	
		nIORequestWrite = (int) lnOWrite;
                   
                lnOHitRead = nIOCacheHitReadWriteStats.read();
		nIOCacheHitRead = (int) lnOHitRead;
                
                lnOHitWrite =  nIOCacheHitReadWriteStats.write();	
		nIOCacheHitWrite = (int) lnOHitWrite;
                
                
                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Long(nIORequestRead), new Long(nIORequestWrite),
                                                            new Long(nIOCacheHitRead), new Long(nIOCacheHitWrite)};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003336T", mobj );
                }
                
                DSReadWriteStats sIORequestReadWriteStats = tmpCPS.sequentialIORequests();
                DSReadWriteStats sIOCacheHitReadWriteStats = tmpCPS.sequentialIOCacheHits();

		lsORead = sIORequestReadWriteStats.read();
		sIORequestRead = (int) lsORead;
      
                lsOWrite =  sIORequestReadWriteStats.write();	
		sIORequestWrite = (int) lsOWrite;
                   
		lsOHitRead = sIOCacheHitReadWriteStats.read();
		sIOCacheHitRead = (int) lsOHitRead;
      
                lsOHitWrite =  sIOCacheHitReadWriteStats.write();	
		sIOCacheHitWrite = (int) lsOHitWrite;
                   
                
                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Long(sIORequestRead), new Long(sIORequestWrite),
                                                                      new Long(sIOCacheHitRead), new Long(sIOCacheHitWrite)};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003339T", mobj );
                }
                
                // Hit ratios in whole percent, each 0 when its denominator is 0. Normal reads 1000
                // with 800 hits and sequential reads 200 with 150 hits give (800+150)/1200*100 =
                // 79.2, stored as 79.
                if ((lnORead + lsORead) > 0) {
                        readHitRatioAvg = (int) Math.round((double) (lnOHitRead + lsOHitRead) / (lnORead + lsORead) * 100 );
                   }
                else
                   readHitRatioAvg = 0;
                
                if ((lnOWrite + lsOWrite) > 0) {
                        writeHitRatioAvg = (int) Math.round((double) (lnOHitWrite + lsOHitWrite) / (lnOWrite + lsOWrite) * 100 );
                   }
                else
                   writeHitRatioAvg = 0;

                if ((lnORead + lsORead + lnOWrite + lsOWrite) > 0) {
                    overallIOHitRatioAvg = (int) Math.round((double) (lnOHitRead + lsOHitRead + lnOHitWrite + lsOHitWrite) / (lnORead + lsORead + lnOWrite + lsOWrite) * 100);
                   }
                else
                    overallIOHitRatioAvg = 0;
                
                // Tests the int copies but divides the long values.
                if ((nIORequestRead + nIORequestWrite) > 0) {
                    normalIOHitRatioAvg = (int) Math.round((double) (lnOHitRead + lnOHitWrite) / (lnORead + lnOWrite) * 100 );
                   }
                else
                   normalIOHitRatioAvg = 0;

                if ((lsORead + lsOWrite) > 0) {
                    seqIOHitRatioAvg = (int) Math.round((double) (lsOHitRead + lsOHitWrite) / (lsORead + lsOWrite) * 100 );
                   }
                else
                   seqIOHitRatioAvg = 0;
                                             
                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Integer(readHitRatioAvg), new Integer(writeHitRatioAvg),
                                                                      new Integer(overallIOHitRatioAvg), new Integer(normalIOHitRatioAvg),
                                                                      new Integer(seqIOHitRatioAvg)};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003340T", mobj );
                }
                                             
                disk2Cache = (int) tmpCPS.dtcOps();
                seqDisk2Cache = (int) tmpCPS.dtcSequentialOps();
                cache2Disk = (int) tmpCPS.ctdOps();
                                             
                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Long(disk2Cache), new Long(seqDisk2Cache), new Long(cache2Disk)};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC004653I", mobj );
                }
                                             
                // Record-mode hits are requests minus misses, so 50 requests with 10 misses give
                // 40 hits and a ratio of 80.
                long rmr_IO = tmpCPS.rmrOps();
                recordModeReadIO = (int) rmr_IO;
                long rmr_Ch = tmpCPS.rcrMisses();
                recordModeReadCacheHit = (int) (rmr_IO - rmr_Ch);
                
                if (recordModeReadIO > 0)
                    recordModeReadCacheHitRatioAvg = (int) Math.round((double) recordModeReadCacheHit / recordModeReadIO * 100);
                else 
                    recordModeReadCacheHitRatioAvg = 0;

                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Long(recordModeReadIO), new Long(rmr_Ch),
                                                                      new Long(recordModeReadCacheHit), new Integer(recordModeReadCacheHitRatioAvg)};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003345T", mobj );
                }
                // Fast-write requests add the normal and the sequential fast writes.
                long dfwOps = tmpCPS.dfwOps();
                long dfwSequentialOps = tmpCPS.dfwSequentialOps();
                diskFastWriteIORequest = (int) (dfwOps + dfwSequentialOps);
                long dfwDelayedOps = tmpCPS.dfwDelayedOps();
                diskFastWriteDelayed = (int) dfwDelayedOps;
                
                // Delayed fast writes over all requests, in tenths of a percent: 3 delayed of 2000
                // requests give 0.0015*100*10 = 1.5, rounded to 2.
                if ((diskFastWriteDelayed > 0) && ((nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite) > 0)) {
                    dfwDelayPrctInt = (int) Math.round((double) dfwDelayedOps / (nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite) * 100 * 10);
                }
                else 
                    dfwDelayPrctInt = 0;
                
                quickWritePromotes = (int) tmpCPS.quickWritePromotes();
                
                if (PMGRMsg.isTraceEnable()) {
                    mobj = new Object[] {new Long(dfwOps), new Long(dfwSequentialOps), new Long(dfwDelayedOps)};
                    PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC004654I", mobj );
                }
                
                // Volumes with any other cluster number add to neither total.
                if (tmpCPS.getClusterNo() == 1) {  // Cluster 1 increments
                    cluster1NvsFull += diskFastWriteDelayed; 
                    cluster1TotalIOs += nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite;
                    cluster1CacheHits += nIOCacheHitRead + nIOCacheHitWrite + sIOCacheHitRead + sIOCacheHitWrite;
                    cluster1RecordModeReads += recordModeReadIO;
                    cluster1RecordCacheHits += recordModeReadCacheHit;
                    cluster1QuickWritePromotes += quickWritePromotes;
                    clusterNum = tmpCPS.getClusterNo();
                }
                else
                    if (tmpCPS.getClusterNo() == 2)  {  // Cluster 2 increments
                        cluster2NvsFull += diskFastWriteDelayed;
                        cluster2TotalIOs += nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite;
                        cluster2CacheHits += nIOCacheHitRead + nIOCacheHitWrite + sIOCacheHitRead + sIOCacheHitWrite;
                        cluster2RecordModeReads += recordModeReadIO;
                        cluster2RecordCacheHits += recordModeReadCacheHit;
                        cluster2QuickWritePromotes += quickWritePromotes;
                        clusterNum = tmpCPS.getClusterNo();
                   }
               
                // Volume key: LSS number followed by volume number
                Integer lssNumberInt = new Integer(tmpCPS.lssNumber());
          
                // The key is the LSS number and volume number joined as decimal text with a dot
                // between them, for example LSS 3 and volume 17 give "3.17". It must be built the
                // same way as in getVolumeHashtable.
                devPK = lssNumberInt.toString().trim() + "." + tmpCPS.volumeNumber();
                devPK = devPK.trim();
                // The suffixes select entries in the type and address maps; a volume absent from
                // VPVOL gets empty strings.
                String tempDevPKMVOLTY = devPK + "MVOLTY";
                
                String tempDevPKMVOLADDR = devPK + "MVOLADDR";
                String xyztty = (String) volumeHashTY.get(tempDevPKMVOLTY);
                if (xyztty == null) xyztty = "";
          
                String xyztaddr1 = (String) volumeHashAddr.get(tempDevPKMVOLADDR);
                if (xyztaddr1 == null) xyztaddr1 = "";
                
                // Values follow the VPCCH insert column order; M_ARRAY_ID is 'N'.
                one_row.removeAllElements();
                
		one_row.addElement(new Integer(taskID));
                one_row.addElement(pcIndex);
		one_row.addElement(machineSN.trim());
         
		one_row.addElement(new Integer(tmpCPS.getClusterNo()));
		one_row.addElement(new Integer(tmpCPS.lssNumber()));
		one_row.addElement("N");

		one_row.addElement(new Integer(tmpCPS.volumeNumber()));
   
          	one_row.addElement(dateB2);
		one_row.addElement(timeB2);
		one_row.addElement(dateE2);
		one_row.addElement(timeE2);
         
		one_row.addElement(new Integer(nIORequestRead));
		one_row.addElement(new Integer(nIORequestWrite));
                
		one_row.addElement(new Integer(nIOCacheHitRead));
		one_row.addElement(new Integer(nIOCacheHitWrite));

		one_row.addElement(new Integer(sIORequestRead));
		one_row.addElement(new Integer(sIORequestWrite));

		one_row.addElement(new Integer(sIOCacheHitRead));
		one_row.addElement(new Integer(sIOCacheHitWrite));

		one_row.addElement(new Integer(disk2Cache));
		one_row.addElement(new Integer(seqDisk2Cache));

		one_row.addElement(new Integer(cache2Disk));
		// The order here is read, write, overall, sequential, normal, matching PC_RHR_AVG through
		// PC_NHR_AVG.
		one_row.addElement(new Integer( (short)readHitRatioAvg));
		one_row.addElement(new Integer( (short)writeHitRatioAvg));

		one_row.addElement(new Integer( (short)overallIOHitRatioAvg)); 
		one_row.addElement(new Integer( (short)seqIOHitRatioAvg));

		one_row.addElement(new Integer( (short)normalIOHitRatioAvg));
		one_row.addElement(new Integer(recordModeReadIO));
		one_row.addElement(new Integer(recordModeReadCacheHit));
		one_row.addElement(new Integer( (short)recordModeReadCacheHitRatioAvg));

        	one_row.addElement(new Integer(diskFastWriteIORequest));
		one_row.addElement(new Integer(diskFastWriteDelayed));
		one_row.addElement(new Integer( (short)dfwDelayPrctInt));
		one_row.addElement(new Integer(quickWritePromotes));
         
                // dataRank4 is reused: first the interval seconds for PC_INT_SECS, then the hour
                // share for PC_B_HR_PRCT.
                dataRank4 = (int) collectionPeriod;
       
                // VPCCH.PC_INT_SECS
		one_row.addElement(new Integer( (short)dataRank4));
                dataRank4 = htime_unit;
                // VPCCH.PC_B_HR_PRCT

                one_row.addElement(new Integer( (short)dataRank4));
                // P_OWNER gets -1.
                one_row.addElement(new Integer(NEGATIVE_ONE));
                
		lss_la = new Integer(tmpCPS.lssNumber());
                
                // Same key as devPK; whether volumeHash holds it decides P_COMM.
                volumeHashLocalKey =  lss_la.toString() + "." + tmpCPS.volumeNumber();
                volumeHashLocalKey = volumeHashLocalKey.trim();
                if (!volumeHash.containsKey(volumeHashLocalKey)) {
                    communicate = VOLUME_HAS_NO_LSS;
                    }
                else
                    communicate = RECORD_COVERED_BY_CONFIG;
                
                one_row.addElement(new Integer((short)communicate)); 
          
                one_row.addElement(new Integer(NEGATIVE_ONE));
                one_row.addElement("N");
                one_row.addElement(new Integer(NEGATIVE_ONE));
               
                // M_DISK_NUM gets bPrct, which stays 0.
                one_row.addElement(new Integer((short) bPrct));
                one_row.addElement(xyztty.trim());
                one_row.addElement(xyztaddr1.trim());
                one_row.addElement(TIME_LEVEL_VAL);

                one_row.addElement(dateB2dev);
                one_row.addElement(timeB2dev);
                one_row.addElement(dateE2dev);
                one_row.addElement(timeE2dev);
                
                // The KB and response-time columns take the volume's values directly.
                one_row.addElement(new Integer(tmpCPS.kbRead()));
                one_row.addElement(new Integer(tmpCPS.kbWrite()));
                one_row.addElement(new Integer(tmpCPS.rtRead()));
                one_row.addElement(new Integer(tmpCPS.rtWrite()));
                
                // Counts attempted rows; RowsNo counts the successful ones.
                VolumeRows++;
                // *** Starts VPCCH insert ***
		try
                {
              
			// A failed insert sets rc to 17; the loop goes on, so the cluster totals still include
			// every volume.
			perfDB.dbInsert(ivpcch, one_row);
                        RowsNo++;
			if (PMGRMsg.isTraceEnable()) {
                            mobj = new Object[] {new Integer(i), machineSN, new Integer(tmpCPS.getClusterNo()), new Integer(tmpCPS.lssNumber()),
                                                                                  new Integer(tmpCPS.volumeNumber())};
                            
                            PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC004655I", mobj );
			}
                }
		catch (DBException e) {
			System.out.println("DBException insert VPCCH.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
			e.printStackTrace();
			PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e );
			if (except2remember == null) {
                            except2remember = e;
			}
			rc = 17;
		}
                        
	}

        // *** Fires the Watch ***
        System.out.println("Check the eventSender for Cache Stats");
	// Unlike in the rank pass, this log line is written whether or not tracing is on.
	if (rc == 0 && RowsNo > 0) {
            Object[] objs = new Object[] {"ESS", machineSN, new Long(System.currentTimeMillis())};

            if (eventSender == null)
                eventSender = EventSender.getInstance();
            eventSender.send ("perfDataChg", objs);
              
            PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003450T", objs );
        }
            
    System.out.println("Done with checking the eventSender for Cache Stats");
    return rc;
  }
  catch(Exception e)
  {
        e.printStackTrace();
        System.err.println("Exception in extractCalculateCache() : "+e.toString());
        if (except2remember == null)
                         except2remember = e;
        return 18;
  }
  finally {
        if (PMGRMsg.isTraceEnable()) {
           mobj = new Object[] {new String("extractCalculateCache"), taskName, taskIndex};
           PMGRMsg.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003207T", mobj );
       }
   }
    
}  // end extractCalculateCache


   // Reads the volumes of this task and machine from VPVOL and returns three hashtables keyed by
   // LSS number + volume number: the row index, the volume type and the volume address.
   private Hashtable[] getVolumeHashtable(Database database, String machineSerial) throws DBException, Exception {
	 // The four vectors describe the query: table, selected columns, key columns and key values.
	 Vector tableVector = new Vector(1);		      
	 Vector columnVector = new Vector(4);		 
	 Vector comparVector = new Vector(2);
	 Vector valueVector = new Vector(2);
	 Vector volume = null; 
         Hashtable[] volume_AllResult = new Hashtable[3];  
  
  try {
         Hashtable devHash = new Hashtable();
         Hashtable devHashTY = new Hashtable();
         Hashtable devHashAddr = new Hashtable();
         
	 tableVector.addElement(DB_VPVOL_TABLE);
         columnVector.addElement("DISTINCT M_LSS_LA");
	 columnVector.addElement("M_VOL_NUM");
	 columnVector.addElement("M_VOL_TY");
	 columnVector.addElement("M_VOL_ADDR");

	 comparVector.addElement("P_TASK");
	 comparVector.addElement("M_MACH_SN");
         
         // The int task ID is boxed to Integer; the values pair in order with P_TASK and
         // M_MACH_SN.
         valueVector.addElement(taskID);
         valueVector.addElement(machineSerial);

         // Fetches the VPVOL rows whose P_TASK and M_MACH_SN match the two values.
         volume = database.dbQuery(tableVector, columnVector, comparVector, null, valueVector);
         tableVector.removeAllElements();
         columnVector.removeAllElements();
         comparVector.removeAllElements();
         valueVector.removeAllElements();

     String devPK;       // VPVOL PK
     Integer lssNumberInt = null;
     Integer xVolID = null;
     String xTY = null;
     String xAddress = null;
     
     if ((volume !=null) && (volume.size() > 0))
     {
      // A repeated LSS.volume pair overwrites the earlier entry, so the index map keeps the last
      // row number.
      for (int i=0; i<volume.size(); i++)
      {
          lssNumberInt = (Integer) ((Vector)volume.elementAt(i)).elementAt(0);
          xVolID = (Integer) ((Vector)volume.elementAt(i)).elementAt(1);
          devPK = lssNumberInt.toString().trim() + "." + xVolID.toString().trim();
          devHash.put(devPK, new Integer(i));
          

         xTY = (String) ((Vector)volume.elementAt(i)).elementAt(2);
         xAddress = (String) ((Vector)volume.elementAt(i)).elementAt(3);
         String tempDevPKMVOLTY = devPK + "MVOLTY";
         String tempDevPKMVOLADDR = devPK + "MVOLADDR";
         // Hashtable rejects null values, so a row with a null type or address throws
         // NullPointerException, which ends the run with code 3.
         devHashTY.put(tempDevPKMVOLTY, xTY);
         devHashAddr.put(tempDevPKMVOLADDR, xAddress);
        }
             
        volume_AllResult[0] = devHash;
        volume_AllResult[1] = devHashTY;
        volume_AllResult[2] = devHashAddr;
        return volume_AllResult;
        
      } // end of if vector is not null or more than zero elements.
      else {
       // An empty or null result throws, so writeObj sets code 3 and writes nothing.
       System.out.println("getVolumeHashtable:  VPVOL is empty or corrupted.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
       throw new Exception("VPVOL table is empty or corrupted!");
      }
	}
	catch (DBException e) {
		// Both handlers print the task and IP and rethrow the same exception.
		System.out.println("DBException: getVolumeHashtable:  VPVOL.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
		throw e;
	}
	catch (Exception e) {
		System.out.println("Exception: getVolumeHashtable:  VPVOL.  TaskID: " + taskID + " Machine IP: " + serverIPAddress);
		throw e;
	}

    } // end getVolumeHashtable

  /**
   * Returns PC_B_HR_PRCT, the percent of the interval that falls before the next full hour; the
   * same hour of day at start and end gives 100. Otherwise the seconds left in the start hour are
   * 60*(59-minute)+(60-second), so a start at 10:50:00 and an end at 11:05:00 with 900 s elapsed
   * give 600*100/900 = 66.7, returned as 67.
   */
  private int getTimeInHour(java.util.Date startTime, java.util.Date endTime, long fbsElapseTime)
  {
  //*************************************************************************   
  long bTime=0;
  long interval=0;

    bTime = System.currentTimeMillis();
   
    int returnTime = 0;
    // Overwrites the instance calendars with this interval's start and end.
    calStart.setTime(startTime);
    calStop.setTime(endTime);

    if(calStart.get(Calendar.HOUR_OF_DAY) == calStop.get(Calendar.HOUR_OF_DAY))
        returnTime = 100;
  
    else
        returnTime = (int) Math.round(((60*(59-calStart.get(Calendar.MINUTE)) + (60-calStart.get(Calendar.SECOND)))*100.0/(fbsElapseTime)));

    interval = System.currentTimeMillis() - bTime;
    return returnTime;
  } // private int getTimeInHour

   
  /**
   * Compares curNum with the configured critical and then warning values for thr_mode on this
   * machine and returns 'C', 'W' or 'N', or 'B' when checking is off for that mode or the mode is
   * unknown. With critical 90 and warning 70, a value of 75 gives 'W'. Callers must check that
   * dsThreshold is not null first.
   */
  private String chkThresh(String thr_mode, double curNum, String xVar, double yVar){
  //***************************************************************
    int try1=0,try2=0;
    double crit_thr=0, warn_thr=0;
    int long_way_with_d =0;
    String threshFlagRtn = "B";      // Suppose both are off
    
    String hostName =machineSN.trim();
    // The serial number serves as host name both for the threshold lookup and in the alert text.
    if (dsThreshold.checking(thr_mode, hostName)){ 
                double thr = 0;
                
                crit_thr = dsThreshold.getValue(thr_mode, hostName, "C");
                if(thr_mode.equals("Q_CL_NVS_FULL_PRCT"))
                {
                    // A value equal to the critical value counts as critical; the warning value is
                    // read only when critical is not reached.
                    if(curNum >= crit_thr)
                    {
                        thr = crit_thr;
                        try2 = 1;
                        threshFlagRtn = "C";
                    }
                    else
                    {
                        warn_thr = dsThreshold.getValue(thr_mode, hostName, "W");
                        if(curNum >= warn_thr)
                        {
                            thr = warn_thr;
                            try1 = 1;
                            threshFlagRtn = "W";
                        }
                        else
                        {
                            threshFlagRtn = "N";
                        }
                    }
                }
                else
                if(thr_mode.equals("Q_CL_IO_RATE"))
                {
                    // The I/O-rate check follows the same rules as the NVS check.
                    if(curNum >= crit_thr)
                    {
                        thr = crit_thr;
                        try2 = 1;
                        threshFlagRtn = "C";
                    }
                    else
                    {
                        warn_thr = dsThreshold.getValue(thr_mode, hostName, "W");
                        if(curNum >= warn_thr)
                        {
                            thr = warn_thr;
                            try1 = 1;
                            threshFlagRtn = "W";
                        }
                        else
                        {
                            threshFlagRtn = "N";
                        }
                    }
                }
                else
                {
                    System.out.println("unknown threshold type specified, no alert issued for type " + thr_mode);
                }

                // Local copy of the cluster the caller set before the call.
                int clusterNum = this.clusterNum;

                String storageString;
                // long_way_with_d stays 0, so the text is 'Cluster <n>'.
                if (long_way_with_d == 1) {
                    String xppp = (String) arrayExtAddress.get(xVar);
                    storageString = "Cluster " + clusterNum + seperator + xppp;
                    storageString = storageString.trim();
                  }
                else {
                    storageString = "Cluster " + clusterNum;
                    }
                 // Alerts only when a threshold was crossed: alert type 'Y' sends critical and
                 // warning events, 'C' sends only critical ones, and any other value or null sends
                 // nothing.
                 if(try1==1||try2==1){
                    String alertType = dsThreshold.toAlert(thr_mode, hostName);
                    if (alertType != null) {
                        alertType = alertType.trim();
                    }
                 if("Y".equals(alertType)){
                    Double v1 = new Double(curNum);
                    Double t1 = new Double(thr);
                    String val1 = hostName + ", " +   storageString;
                    // Payload: mode, current time as text, measured value, crossed threshold, and
                    // 'serial, Cluster n'.
                    Object objs[] = {thr_mode, new java.util.Date().toString(), v1, t1, val1};
              
                    if(eventSender == null){
                        eventSender = EventSender.getInstance();
                    }
              
                    if (try2==1) {
                        eventSender.send("threshcrit", objs);
                        PMGRMsg.writeLog('I', "chkThresh", this.getClass().getName(), "GPC003003C", objs );
                    }
                    else {
                        if (try1==1) {
                            eventSender.send("threshwarn", objs);
                            PMGRMsg.writeLog('I', "chkThresh", this.getClass().getName(), "GPC003002W", objs );
                        }
                    }
                }
               else {           // alerttype is "C"
                    // Under alert type 'C' a warning-level result sends no event.
                    if("C".equals(alertType)){
                        if(try2==1){
                            Double v1 = new Double(curNum);
                            Double t1 = new Double(thr);
                            String val1 = hostName + ", " +   storageString;
                            Object objs[] = {thr_mode, new java.util.Date().toString(), v1, t1, val1};
                
                            if(eventSender == null){
                                eventSender = EventSender.getInstance();
                            }
                            
                            eventSender.send("threshcrit", objs);
                            PMGRMsg.writeLog('I', "chkThresh", this.getClass().getName(), "GPC003003C", objs );
                        }
                    }
               }
            }    
    }
    // 'B' is returned when checking is off, so the caller records 'B' in THRESHOLDS for that
    // value.
    return threshFlagRtn;
  }

} // End of class DSPcalculator
