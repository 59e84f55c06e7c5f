/*
 * Turns two successive performance snapshots of one storage cluster into interval rows in VPCCH
 * (volumes), VPCRK (ranks) and VPCLUS (cluster). The constructor runs writeObj. writeObj loads the
 * snapshot that an earlier run serialized to a .stats file, checks that cluster, serial and
 * timestamps line up, and loads VPCFG, VPVPD and VPVOL lookups. extractCalculateCache must run
 * first: it inserts volume rows and sums cluster totals into fields. extractCalculateRank then
 * reads those fields, along with VPCCH sums for the shared pcIndex. chkThresh turns essThreshold
 * settings into flags and alerts, and the new snapshot replaces the .stats file as the next run's
 * baseline.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.event.EventSender;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.IndexGenerationAPI;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import torrivo.info.rsCacheStats;
import torrivo.info.rsInfoVector;
import torrivo.info.rsPerfStats;
import torrivo.info.rsRankStats;
import torrivo.info.rsReadWrite;

/**
 * An instance does its work in the constructor. No method resets fields such as the cluster
 * accumulators, so each instance covers one interval. Afterwards getLatestRecordFlag and
 * isDuplicateDataSet report how writeObj ended, and updateConfigTable can also be called on its
 * own.
 */
public class CIMPMESSPCalculator implements PMCollectorConstants {


	private static final String copyright = "(c) Copyright Example Corporation 2003";



	/**
	 * Read once when the class is initialized, so a later reassignment of
	 * PmgrApplication.essThreshold is not seen here. When it is null, extractCalculateRank skips
	 * every chkThresh call and the threshold flags stay B.
	 */
	private static PMESSThreshold essThreshold = PmgrApplication.essThreshold;
	/**
	 * Boundary that wrapUpCalculation uses when it estimates a delta for a counter that went
	 * backwards.
	 */
	private static final long MAX_SIGNED_INT = Integer.MAX_VALUE;

	/**
	 * 7200 seconds. A snapshot pair whose rank timestamps are this far apart or more writes no
	 * rows and logs a warning, yet the newer snapshot is still saved as the next baseline.
	 */
	private static final int TOLERATE_INTERVAL = 60*60*2; // max allowed interval between two stats (in seconds)
	private static final int NEGATIVE_ONE = -1;
	/**
	 * Upper bound for the stored cluster hold time. It is also used as the hold time when the
	 * effective byte rate is zero or negative.
	 */
	private static final int INFINITY = 99999;
	/**
	 * Codes written to P_COMM. The code is 0 when the LSS, the array and, for volume rows, the
	 * volume are all found in the configuration lookups. A negative value names the first lookup
	 * that missed, checked in the order LSS, array, volume.
	 */
	private static final int RECORD_COVERED_BY_CONFIG = 0;
	private static final int LSS_HAS_NO_CLUSTER = NEGATIVE_ONE;
	private static final int ARRAY_HAS_NO_LSS = -2;
	private static final int VOLUME_HAS_NO_LSS = -3;
	private static final boolean pDebug = false;
	private static final boolean pDebug2 = false;
	private static final boolean pDebug3 = false;
	private static final boolean pDebug4 = false;
	/**
	 * Set from the constructor. It serves as the machine serial in every query and row, and as the
	 * prefix of the stored .stats file name.
	 */
	private String deviceId = null;

	private static final String DB_VPCFG_TABLE = "VPCFG";
	private static final String DB_VPVPD_TABLE = "VPVPD";
	private static final String DB_VPVOL_TABLE = "VPVOL";
	private static final String DB_VPCCH_TABLE = "VPCCH";
	private static final String DB_VPCRK_TABLE = "VPCRK";
	private static final String DB_VPCLUS_TABLE = "VPCLUS";
	private static final boolean IOavg = true;
	private static final boolean ByteTransfer = true;
	private static final boolean devutil = true;
	private static final boolean HitRatioAvg = true;
	private static final boolean recordModeRead = true;
	private static final boolean diskFastWrite = true;
	/**
	 * Bytes per megabyte; turns clusterSize, read from VPVPD in megabytes, into bytes for the
	 * hold-time estimate.
	 */
	private static final double megabyte = 1048576.0;
	/**
	 * Byte weights in the hold-time estimate. TrkIOFactor, 12288 * 3 + 4096 = 40960, multiplies
	 * the per-second count of I/Os that are neither record-mode reads nor non-record cache hits.
	 * RecIOFactor, 12288, multiplies the per-second record-mode misses plus quick write promotes.
	 */
	private static final int TrkIOFactor = 12288 * 3 + 4096;
	private static final int RecIOFactor = 12288;
 	/**
 	 * Formats the interval end written into VPVPD P_CDATE and P_CTIME. These are instance fields,
 	 * so calculators do not share the formatters, whose internal state SimpleDateFormat changes
 	 * while formatting.
 	 */
 	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");


	/**
	 * Columns for the per-array VPCCH sums. getALLCacheToDiskSums reads them by position: LSS,
	 * array ID, cache-to-disk sum, total I/O sum, sequential I/O sum. The casts to DOUBLE are why
	 * the results are read as Double and then rounded to long.
	 */
	private static Vector vpcchQueryColumnList = new Vector(5);
	static {
		// VPCCH table columns
		vpcchQueryColumnList.addElement("M_LSS_LA");
		vpcchQueryColumnList.addElement("M_ARRAY_ID");
		vpcchQueryColumnList.addElement("CAST(sum(PC_C2D) AS DOUBLE)");
		vpcchQueryColumnList.addElement("CAST(sum(PC_N_IO_W + PC_N_IO_R + PC_S_IO_W + PC_S_IO_R) AS DOUBLE)");
		vpcchQueryColumnList.addElement("CAST(sum(PC_S_IO_W + PC_S_IO_R) AS DOUBLE)");
	};

	private static Vector vpvpdQueryColumnList;
	private static Vector vpvpdQueryKeyList;
	static {
		// VPVPD table columns
		vpvpdQueryColumnList = new Vector(1);
		// M_RAM of the VPVPD row matching task, serial and cluster number; getClusterHashtable
		// stores it in clusterSize.
		vpvpdQueryColumnList.addElement("M_RAM");

		vpvpdQueryKeyList = new Vector(3);
		vpvpdQueryKeyList.addElement("P_TASK");
		vpvpdQueryKeyList.addElement("M_MACH_SN");
		vpvpdQueryKeyList.addElement("M_CLUSTER_N");
	};

	private static Vector vpcfgQueryColumnList;
	private static Vector vpcfg1QueryColumnList;
	private static Vector vpcfgQueryKeyList;
	static {
		// DISTINCT LSS and cluster-number pairs, consumed by getClusterHashtable as positions 0
		// and 1 of each row.
		vpcfgQueryColumnList = new Vector(2);
		vpcfgQueryColumnList.addElement("DISTINCT M_LSS_LA");
		vpcfgQueryColumnList.addElement("M_CLUSTER_N");

		// getArrayHashtable reads positions 0 to 6 of each VPCFG row in this order: LSS, array ID,
		// card, loop, group, disk, double-wide attribute. Reordering this list breaks its casts.
		vpcfg1QueryColumnList = new Vector(2);
		vpcfg1QueryColumnList.addElement("DISTINCT M_LSS_LA");
		vpcfg1QueryColumnList.addElement("M_ARRAY_ID");
		vpcfg1QueryColumnList.addElement("M_CARD_NUM");
		vpcfg1QueryColumnList.addElement("M_LOOP_ID");
		vpcfg1QueryColumnList.addElement("M_GRP_NUM");
		vpcfg1QueryColumnList.addElement("M_DISK_NUM");
		vpcfg1QueryColumnList.addElement("M_DBL_WIDE");

		// Both VPCFG queries filter on task and machine serial, and the value vectors supply the
		// two values in that order.
		vpcfgQueryKeyList = new Vector(2);
		vpcfgQueryKeyList.addElement("P_TASK");
		vpcfgQueryKeyList.addElement("M_MACH_SN");
	};

	/**
	 * Joins the parts of an extended address in getArrayHashtable and in alert text. The rank and
	 * cache passes split that text on commas and trim each part, so the space after the comma does
	 * not reach the parsed values.
	 */
	private static String seperator = ", ";
	/**
	 * Prepared inserts created lazily in writeObj. The constructor's finally block closes them and
	 * drops perfDB.
	 */
	private PreparedStatement ivpcch = null;
	private PreparedStatement ivpcrk = null;
	private PreparedStatement ivpclus = null;
	/**
	 * Shared by all instances and incremented once per constructor, after writeObj returns.
	 * writeObj takes timing stamps only while it is at most 5, so only the first six calculators
	 * are timed.
	 */
	private static int measurePerfStatsIO = 0;
	private CIMPMESSPerformanceTask vsxPerf = null;
	private boolean rankType = true;
	/**
	 * Cleared whenever the new snapshot must not replace the stored one: unreadable old file,
	 * empty rank or volume list, duplicate snapshot, wrong object type or failed write. writeObj
	 * writes the .stats file only while it is true, and latestRecordFlag ends up equal to it.
	 */
	private boolean save = true;
	/**
	 * Cleared when no stored snapshot exists or it cannot be read; no rows are computed in that
	 * case.
	 */
	private boolean calculate = true;
	/**
	 * Stays true only when no server-list row matches serverIPAddress. In that case the shared
	 * sibling hashtable decides whether the stored file is discarded.
	 */
	private boolean clusterSibling = true;
	/**
	 * Set when the new rank timestamp is not after the stored one; read through
	 * isDuplicateDataSet.
	 */
	private boolean duplidateData = false;
	private String saveObject = "";
	private int taskID = 0;
	/**
	 * One value per run, taken from IndexGenerationAPI and written into every VPCLUS, VPCRK and
	 * VPCCH row of the run. getALLCacheToDiskSums selects VPCCH rows by it, which ties the rank
	 * sums to the volume rows just inserted. It stays null when the run never reaches index
	 * generation.
	 */
	private Integer pcIndex = null;
	private Integer lss_la = null;
	/**
	 * Per-rank results, overwritten for each matched rank pair in extractCalculateRank before the
	 * VPCRK row is built.
	 */
	private int IORead = 0;
	private int IOWrite = 0;
	private int RTRead = 0;
	private int RTWrite = 0;
	private int IORavg = 0;
	private int MSRavg = 0;
	private int RBTavg = 0;
	private int WBTavg = 0;
	/**
	 * Per-array VPCCH sums for the current rank. A value of -1 marks an array with no sum and
	 * suppresses the device-utilization calculation.
	 */
	private long cache2DiskRank = 0;
	private long totalIORank = 0;
	private long seqIORank = 0;

	/**
	 * Cluster totals summed across all matched volumes by extractCalculateCache.
	 * extractCalculateRank reads them when it builds the VPCLUS row.
	 */
	private long clusterNvsFull = 0;
	private long clusterTotalIOs = 0;
	private long clusterCacheHits = 0;
	private long clusterRecordModeReads = 0;
	private long clusterRecordCacheHits = 0;
	private long clusterTrackCacheHits = 0;
	private long clusterQuickWritePromotes = 0;
	/**
	 * Divisor for the cluster rates, taken from the first matched volume's interval length in
	 * seconds.
	 */
	private int clusterIntervalSecs = 0;
	/**
	 * Estimated seconds that data stays in cache: usable cache bytes divided by the effective byte
	 * rate. chkThresh receives it uncapped, while the stored hold time is capped at INFINITY.
	 */
	private double clusterAvgHoldTime = 0.0;
	/**
	 * Cluster memory in megabytes, set as a side effect of getClusterHashtable.
	 */
	private int clusterSize = 0;
	private int clusterIORate = 0;
	private int communicate = 0;
	private Integer taskIndex = null;
	private String serverIPAddress = "";
	private String machineSN = "";
	private String clusterName = "";
	/**
	 * Array key: the LSS as decimal text followed by the trimmed array ID, with no separator. For
	 * example, LSS 17 and ID X give 17X. The same form keys arrayHash, arrayExtAddress and
	 * arrayDblWideAttr.
	 */
	private String arrayHashLocalKey = "";
	/**
	 * Volume key: LSS text, a dot and the volume number, for example 17.5.
	 */
	private String volumeHashLocalKey = "";
	private int clusterNum = 0;
	/**
	 * Rank interval bounds taken from the old and new rank timestamps. The dev fields below hold
	 * the same instants shifted by PMTimeZoneAdjust, using each snapshot's time zone.
	 */
	private Date dateB = null;
	private Time timeB = null;
	private Date dateE = null;
	private Time timeE = null;

	// device times as well as cache times
	private Date dateBdev = null;	// device time for dateB
	private Time timeBdev = null;	// device time for timeB
	private Date dateEdev = null;	// device time for dateE
	private Time timeEdev = null;	// device time for timeE



	private Database perfDB = null;
	private Vector perfCInsertColumnList = new Vector(20);
	/**
	 * Volume interval bounds, kept apart from the rank fields because extractCalculateCache fills
	 * them per volume.
	 */
	private Date dateB2 = null;
	private Time timeB2 = null;
	private Date dateE2 = null;
	private Time timeE2 = null;

	// device times as well as cache times
	private Date dateB2dev = null;
	private Time timeB2dev = null;
	private Date dateE2dev = null;
	private Time timeE2dev = null;

	/**
	 * Per-volume deltas and ratios, overwritten for each matched volume before its VPCCH row is
	 * built and then added into the cluster totals.
	 */
	private int nIORequestRead = 0;
	private int nIORequestWrite = 0;
	private int nIOCacheHitRead = 0;
	private int nIOCacheHitWrite = 0;
	private int sIORequestRead = 0;
	private int sIORequestWrite = 0;
	private int sIOCacheHitRead = 0;
	private int sIOCacheHitWrite = 0;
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
	private int irregularTrackAccesses = 0;
	private int irregularTrackAccessHits = 0;
	private int cfwIORead = 0;
	private int cfwIOWrite = 0;
	private int cfwCHCacheHitRead = 0;
	private int cfwCHCacheHitWrite = 0;
	private Vector perfCInsertColumnList2 = new Vector(35);
	/**
	 * Lookups filled in writeObj before either extract pass runs. clusterNumberHash maps an LSS to
	 * its cluster number. The array tables map an array key to the VPCFG row position, the
	 * extended address text and the double-wide attribute. The volume tables map a volume key to
	 * the row position, type and address.
	 */
	private Hashtable clusterNumberHash = null;
	private Hashtable arrayHash = null;
	private Hashtable volumeHash = null;
	private Hashtable arrayExtAddress = null;
	private Hashtable arrayDblWideAttr = null;
	private Hashtable volumeHashTY = null;
	private Hashtable volumeHashAddr = null;

	// Value used for the TIME_LEVEL column
		private static final String TIME_LEVEL_VAL = "S";


    /**
     * Obtained from vsxPerf, so other calculators of the same task share it. It is keyed by
     * trimmed server IP and records which IPs already had their stored file handled on the sibling
     * path.
     */
    public Hashtable clusterSiblingHash = null;
    /**
     * Reused by getTimeInHour to read hour, minute and second in the JVM default time zone.
     */
    private GregorianCalendar calStart = new GregorianCalendar();
    private GregorianCalendar calStop = new GregorianCalendar();
    /**
     * Bounds of the most recently matched pair. After the first rank pair, endTime supplies the
     * date and time written to VPVPD.
     */
    java.util.Date startTime = null;
    java.util.Date endTime = null;

    // pm messages
    private long Pcalc_elapseTime = 0L;
    /**
     * Obtained lazily when the first event is sent.
     */
    private EventSender eventSender = null;
    private PMGRMessagesUtil PMGRMsg = null;
    private String taskName = null;
    /**
     * Copy of save, taken at the end of writeObj.
     */
    private boolean latestRecordFlag = false;
    /**
     * When true, extractCalculateCache also writes its detailed per-volume trace messages. Other
     * trace output depends only on isTraceEnable.
     */
    private boolean continueLogDetailData = false;

    /**
     * Scratch argument array reused for each log message.
     */
    Object[] mobj = null;

		/**
		 * Runs nothing and leaves every field at its default, so both getters return false.
		 */
		public CIMPMESSPCalculator() {}

	/**
	 * Does the whole job. It stores the identifiers, runs writeObj on statsObj, and in finally
	 * closes the three prepared statements and drops perfDB, so the connection is released however
	 * writeObj ends. writeObj's return code is discarded: outcomes show only through logs, the
	 * server-list error flag and the two getters. vsxPerf and msgUtil must be non-null, because
	 * both are dereferenced before writeObj runs.
	 */
	public CIMPMESSPCalculator(CIMPMESSPerformanceTask vsxPerf, int taskID, Object statsObj, PMGRMessagesUtil msgUtil, String deviceId, String serverIPAddress, boolean continueLogDetailData) {
         this.taskID = taskID;
         PMGRMsg = msgUtil;
         this.deviceId = deviceId;
         this.serverIPAddress = serverIPAddress;
         this.continueLogDetailData = continueLogDetailData;
         Pcalc_elapseTime = System.currentTimeMillis();

	 this.vsxPerf = vsxPerf;

	 taskName = vsxPerf.getScheduleID();
         taskIndex = new Integer(taskID);
         // start of trace msg
         if (PMGRMsg.isTraceEnable())
         {
                mobj = new Object[]{new String("CIMPMESSPCalculator"), taskName, taskIndex};
                PMGRMsg.writeLog('I',"CIMPMESSPCalculator", this.getClass().getName(), "GPC003206T", mobj);
         }

		 	 // Exceptions escaping writeObj are printed and not rethrown.
		 	 try {
		 		 System.out.println("Begin to invoke writeObj()");
					writeObj(statsObj);
					System.out.println("Back from writeObj()");
			 } catch (Exception e) {
				System.out.println("Exception occurred in PCALC writeObj.  TaskID: " + this.taskID
					+ " cluster name: "  + this.clusterName);
				System.out.println("exception: " + e);
				e.printStackTrace();

			 } finally {
				 try {
					 if(ivpcch != null) {
						 ivpcch.close();
						 ivpcch = null;
					 }
					 if(ivpcrk != null) {
						 ivpcrk.close();
						 ivpcrk = null;
					 }
		 if(ivpclus != null) {
			 ivpclus.close();
			 ivpclus = null;
		 }
				 }
				 catch(SQLException ee) {
				 }
				 // Sits outside the statement-closing try, so a failing close still reaches
				 // dbDrop.
				 if(perfDB != null) {
					 perfDB.dbDrop();
					 perfDB = null;
				 }
			 }
         // Turns the stored start time into elapsed milliseconds for the trace message.
         Pcalc_elapseTime = System.currentTimeMillis() - Pcalc_elapseTime;
         if (PMGRMsg.isTraceEnable())
         {
                mobj = new Object[]{this.machineSN, this.clusterName, new Long(Pcalc_elapseTime)};
                PMGRMsg.writeLog('I',"CIMPMESSPCalculator", this.getClass().getName(), "GPC003351T", mobj);
         }
         // Counted after writeObj, so the first calculator sees 0 during its own run.
         measurePerfStatsIO++;

         if (PMGRMsg.isTraceEnable())
         {
                mobj = new Object[]{new String("CIMPMESSPCalculator"), taskName, taskIndex};
                PMGRMsg.writeLog('I',"CIMPMESSPCalculator", this.getClass().getName(), "GPC003207T", mobj);
         }
	}

    /**
     * Returns 0 when nothing failed, including runs that write no rows: no stored file, an empty
     * rank or volume list, too long an interval, a duplicate snapshot or a cluster mismatch. Other
     * codes: 2 unreadable stored file; 3 database setup failed; 5 or 4 when the cache or rank pass
     * throws IOException; either pass's own code; 11 when obj is not an rsPerfStats; 12 or 13 when
     * saving fails; 99 on a SecurityException while creating the directory. A nonzero code sets
     * column 2 of this server's server-list row to Y.
     */
    private synchronized int writeObj(Object obj)
	{
		 	rsPerfStats rStats = null;
			rsPerfStats rStatsOld = null;
			FileInputStream in = null;
        int returnCode = 0;
        String tmpDirStr = null;
        String dirPath = null;
        String fileName = "";
        File reportFile = null;
        File existFile = null;

			if (PMGRMsg.isTraceEnable())
			{
				mobj = new Object[]{new String("writeObj"), taskName, taskIndex};
				PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003206T", mobj);
			}

				 if (obj instanceof rsPerfStats) {
						rStats = (rsPerfStats) obj;
						// Cluster number and host name come from the new snapshot. The number
						// picks the stored file and, plus one, the VPVPD row.
						clusterNum = rStats.clusterNumber();
						String rstHost = rStats.hostname();
                        clusterName = rstHost;

					try {
					System.out.println(taskName + ": Perf Col: ... got deviceId =" + deviceId + " on cluster =" +
					clusterName + " IP=" + serverIPAddress);
					machineSN = deviceId; // the device id serves as machine serial number
					// Report directory under the home path: Apps, Pmgr, output, report, joined
					// with the platform separator.
					tmpDirStr = ((PathNameAPI) APIFactory.getAPI("PathNameAPI")).getHomePath();
					dirPath =  tmpDirStr
							   + File.separator
							   + "Apps"
							   + File.separator
							   + "Pmgr"
							   + File.separator
							   + "output" // report data files in output directory
							   + File.separator
							   + "report";
					reportFile = new File(dirPath);
					try { // to create the output/report path
										// mkdirs returns false when the directory already exists,
										// and that is not treated as an error; only a
										// SecurityException aborts.
										if(reportFile.mkdirs()) {
												System.err.println(reportFile + " created successfully by perf collector");
										}
									} catch (SecurityException se) {
										System.out.println("SecurityException in PCALC writeObj.  TaskID: " + this.taskID
										+ " cluster name: "  + this.clusterName);
										// Marks this server's row in error (column 2) and returns
										// 99 before any file or database work.
										String[][] serverList = vsxPerf.getServerList();
						for (int i = 0; i < serverList.length; i++) {           // update vsxperf's serverlist field
							if (serverList[i][0].equals(serverIPAddress)) {
								vsxPerf.setServerListStatus(i, 2, "Y");   // Error Flag
							}
					}
				returnCode = 99;
										return returnCode;
									}
					}
					catch (Exception ex) {
				System.out.println("Exception in writeObj.  TaskID: " + this.taskID
				+ " cluster name: "  + this.clusterName);
				ex.printStackTrace();
				try {
					throw ex;
				}
				catch (Exception eTmp) {
				}
					}

						 // determine whether this cluster's stored stats file is to be discarded
						if (PMGRMsg.isTraceEnable())
						{
							mobj = new Object[]{new Integer(clusterNum), machineSN, rstHost, clusterName};
							PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003320T", mobj);
						}

						// Server-list rows hold the IP in column 0, the error flag in column 2 and
						// a request to discard the stored file in column 3. The request is reset
						// to N before the delete, so it is honored once. After the first matching
						// row the loop stops and clusterSibling is cleared.
						String[][] serverList = vsxPerf.getServerList();
						for (int i = 0; i < serverList.length; i++) {           // update vsxperf's serverlist field

							if (serverList[i][0].equals(serverIPAddress)) {
								if (serverList[i][3].equals("Y"))  {
									// delete cluster data file if it exists
									vsxPerf.setServerListStatus(i, 3, "N");
									// Stored file name: deviceId, the letter c, the cluster number
									// and .stats. For example, device D and cluster 1 give
									// Dc1.stats.
									existFile = new File(dirPath + File.separator + deviceId + "c" + clusterNum + ".stats");
									if (existFile.exists()) {
											if (existFile.delete()) {
											    if (PMGRMsg.isTraceEnable())
											    {
												mobj = new Object[]{existFile.getPath()};
												PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003348T", mobj);
											    }
											}
											else {
											mobj = new Object[]{existFile.getPath()};
											 PMGRMsg.writeLog('W',"writeObj", this.getClass().getName(), "GPC003360W", mobj);
											}
									}
									else {
										if (PMGRMsg.isTraceEnable())
										{
											mobj = new Object[]{clusterName};
											PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003349T", mobj);
										}
									}
								}
								else {
									if (PMGRMsg.isTraceEnable())
									{
										mobj = new Object[]{clusterName};
										PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003350T", mobj);
									}
								}
								clusterSibling = false;   // only 1 time loop
								break; // loop
							}
						}
						// Reached only when no server-list row matched. The first time this IP
						// appears in the shared sibling table, it is added with value 0 and the
						// stored file is deleted, so that server starts from a fresh baseline.
						// Later calls for the same IP keep the file.
						if (clusterSibling) {

								clusterSiblingHash = vsxPerf.getClusterSiblingHashtable();
								if (!clusterSiblingHash.containsKey(serverIPAddress.trim())) {
									clusterSiblingHash.put(serverIPAddress.trim(), new Integer(0));
									// delete cluster data file if it exists
									existFile = new File(dirPath + File.separator + deviceId + "c" + clusterNum + ".stats");
									if (existFile.exists()) {
											if (existFile.delete()) {
												if (PMGRMsg.isTraceEnable())
												{
													mobj = new Object[]{existFile.getPath()};
													PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003348T", mobj);
												}
											}
											else {
												mobj = new Object[]{existFile.getPath()};
												 PMGRMsg.writeLog('W',"writeObj", this.getClass().getName(), "GPC003360W", mobj);
											}
									}
									else {
										if (PMGRMsg.isTraceEnable())
										{
											mobj = new Object[]{clusterName};
											PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003349T", mobj);
										}
									}
								}
								else {
										if (PMGRMsg.isTraceEnable())
										{
											mobj = new Object[]{clusterName};
											PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003349T", mobj);
										}
								}
						}

							long tStart = 0; // for timing tests
						long tEnd = 0;
						// Timing stamps are taken only for the first few calculators; see
						// measurePerfStatsIO.
						if(CIMPMESSPCalculator.measurePerfStatsIO <= 5) {
								tStart = System.currentTimeMillis();
						}
				// A missing file means this cluster has no baseline yet. Nothing is computed, but
				// save stays true, so the new snapshot becomes the baseline.
				try {
				in = new FileInputStream(dirPath + File.separator + deviceId + "c" + clusterNum + ".stats");
				}
				catch (FileNotFoundException fne) {
				 if (PMGRMsg.isTraceEnable())
				 {
					 mobj = new Object[]{fne.getMessage()};
					 PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003321T", mobj);
				 }
				 calculate = false;
				}

				if (calculate) {
					try {
						// A read or cast failure gives code 2 and clears save, so the new snapshot
						// is not written in this run either.
						ObjectInputStream objIn = new ObjectInputStream(in);
						rStatsOld = (rsPerfStats) objIn.readObject(); // stats stored by the previous run
						in.close();
					}
					catch(Exception ex) {
						System.out.println("Exception reading old perfStats object.  TaskID: " + this.taskID
								+ " cluster name: "  + this.clusterName);
						calculate = false;
						save = false;
						returnCode = 2;
					}
					finally {
						try {
							// Closing again after the close in the try has no further effect.
							in.close();
						} catch (IOException ce) {
						}
					}

				if(CIMPMESSPCalculator.measurePerfStatsIO <= 5) {
						tEnd = System.currentTimeMillis();
				}

					// A code still at 0 here means the stored snapshot was read.
					if (returnCode == 0) {
						String rstSN1 = rStats.machineSerial();
						// Deltas are taken only between snapshots of the same cluster number and
						// serial. On a mismatch the new snapshot is saved, so the next run
						// compares against it.
						if (clusterNum == rStatsOld.clusterNumber() && rstSN1.compareTo(rStatsOld.machineSerial()) == 0) {

							rsInfoVector rRanks = rStats.getRankStats(); // new rank
							rsInfoVector rVolumes = rStats.getVolStats(); // new
							rsInfoVector rRanksOld = rStatsOld.getRankStats(); // old stats
							rsInfoVector rVolumesOld = rStatsOld.getVolStats();

							// When either list is empty, only warnings are logged and the code
							// stays 0. save is cleared, so the stored baseline survives for the
							// next run.
							if ((rRanks.isEmpty()) || (rVolumes.isEmpty())) {
								// these 2 messages are warnings and not errors
								if(rRanks.isEmpty() ) {
									mobj = new Object[]{clusterName, machineSN};
									PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC003361W", mobj);
								}
								if(rVolumes.isEmpty() ) {
									mobj = new Object[]{clusterName, machineSN};
									PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC003362W", mobj);
								}
								save = false; // no exception to PCALC code in this case
								returnCode = 0;
							}
							else {
								// The first rank of each list stands for the snapshot's time.
								// rStatsFirst comes from the new snapshot and rStatsLast from the
								// stored one.
								rsRankStats rStatsFirst = (rsRankStats) rRanks.elementAt(0);  // new
								rsRankStats rStatsLast = (rsRankStats) rRanksOld.elementAt(0); // old
								System.out.println("rStats.timeStamp() = " + rStatsFirst.timeStamp().toString());
								System.out.println("rStatsOld.timeStamp() = " + rStatsLast.timeStamp().toString());

							// A new timestamp that is not later marks a duplicate scan. The code
							// logs a warning, sets duplidateData and clears save, so the stored
							// file keeps its older snapshot.
							if (rStatsFirst.timeStamp().after(rStatsLast.timeStamp())) {
								// Determine elapsed interval in seconds
								long timeInterval = (rStatsFirst.timeStamp().getTime() - rStatsLast.timeStamp().getTime())/1000;

								System.out.println("timeInterval = " + timeInterval);
								// Example: a stored rank at minute 0 and a new one at minute 15 of
								// the same hour give 900 seconds. That is under the 7200 limit, so
								// rows are written.
								if (timeInterval < TOLERATE_INTERVAL) { // if most recent and previous scans are < 2 hours apart

									if (PMGRMsg.isTraceEnable())
									{
										mobj = new Object[]{new Long(timeInterval),
																new Integer(rRanks.size()),
																new Integer(rVolumes.size()),
																new Integer(rStatsFirst.sectorSize())};
										PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003322T", mobj);
									}

									// build a database connection for as long as pcalc needs it; if it errors, dont continue

									try {
									// Opened here for the rest of the run and dropped by the
									// constructor's finally block.
									perfDB = APIFactory.getDatabase(true);

									System.out.println("5536> adding device time columns to 3 prep statements");
									// Each statement is prepared once per instance. The value
									// vectors built later must follow these column lists exactly:
									// 18 values for VPCLUS, 37 for VPCRK and 53 for VPCCH.
									if (ivpclus == null) {
					   ivpclus = perfDB.dbPrepStatement(
										" insert into VPCLUS (P_TASK,PC_INDEX,M_MACH_SN,M_CLUSTER_N,PC_DATE_B,PC_TIME_B,PC_DATE_E,PC_TIME_E,Q_CL_AVG_HOLD_TIME,Q_CL_NVS_FULL_PRCT,Q_CL_IO_RATE, TIME_LEVEL, THRESHOLDS, ISEXCEPTION,PC_DEV_DATE_B,PC_DEV_TIME_B,PC_DEV_DATE_E,PC_DEV_TIME_E ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
										}

										if (ivpcrk == null) {
									  ivpcrk = perfDB.dbPrepStatement(
					" insert into VPCRK (P_TASK,PC_INDEX,M_MACH_SN,M_CLUSTER_N,M_LSS_LA,M_ARRAY_ID,M_DDM_NUM,PC_DATE_B,PC_TIME_B,PC_DATE_E,PC_TIME_E,PC_IO_READ,PC_IO_WRITE,PC_RT_READ,PC_RT_WRITE,PC_IOR_AVG,PC_MSR_AVG,PC_RBT_AVG,PC_WBT_AVG,Q_SAMP_DEV_UTIL,Q_IO_TOTAL,Q_IO_SEQ,PC_INT_SECS,PC_B_HR_PRCT,P_OWNER,P_COMM,M_CARD_NUM,M_LOOP_ID,M_GRP_NUM,M_DISK_NUM,TIME_LEVEL, THRESHOLDS, ISEXCEPTION, PC_DEV_DATE_B,PC_DEV_TIME_B,PC_DEV_DATE_E,PC_DEV_TIME_E ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
										}


										if (ivpcch == null) {
       ivpcch = perfDB.dbPrepStatement(
            " insert into VPCCH (P_TASK,PC_INDEX,M_MACH_SN,M_CLUSTER_N,M_LSS_LA,M_ARRAY_ID,M_VOL_NUM,PC_DATE_B,PC_TIME_B,PC_DATE_E,PC_TIME_E,PC_N_IO_R,PC_N_IO_W,PC_N_CH_R,PC_N_CH_W,PC_S_IO_R,PC_S_IO_W,PC_S_CH_R,PC_S_CH_W,PC_D2C,PC_SEQ_D2C,PC_C2D,PC_RHR_AVG,PC_WHR_AVG,PC_THR_AVG,PC_SHR_AVG,PC_NHR_AVG,PC_RMR_IO,PC_RMR_CH,PC_RMRHR_AVG,PC_DFW_IO,PC_DFW_DELAY,PC_DFW_DELAY_PRCT,PC_Q_W_PR,PC_INT_SECS,PC_B_HR_PRCT,P_OWNER,P_COMM,M_CARD_NUM,M_LOOP_ID,M_GRP_NUM,M_DISK_NUM,M_VOL_TY,M_VOL_ADDR,TIME_LEVEL, PC_DEV_DATE_B,PC_DEV_TIME_B,PC_DEV_DATE_E,PC_DEV_TIME_E, PC_KBT_READ, PC_KBT_WRITE, PC_RT_READ, PC_RT_WRITE ) values "
						+"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
									}

									//*******************************
									// Generate next pcIndex value
									//******************************
									pcIndex = ((IndexGenerationAPI)APIFactory.getAPI("IndexGenerationAPI")).getNextIndex("I_PCINT_IDX_LAST", perfDB);

									//********************************************
									// query db for cluster & cluster info & save
									//*******************************************

									clusterNumberHash = getClusterHashtable(perfDB, machineSN);
									//***************************************************
									// query db for array & extended address & save
									//**************************************************
									Hashtable[] hashTables = getArrayHashtable(perfDB, machineSN);
									// The three tables come back as row position, extended address
									// and double-wide attribute, in that order.
									arrayHash = hashTables[0]; // Hashtable
									arrayExtAddress = hashTables[1]; // Hashtable
									arrayDblWideAttr = hashTables[2]; // Hashtable
									//*****************************************************
									// query db for volumes & extended address & type
									//******************************************************
									hashTables = getVolumeHashtable(perfDB, machineSN);
									// Keys here are LSS text, a dot and volume number. The type
									// and address tables append MVOLTY and MVOLADDR to that key.
									volumeHash = hashTables[0]; // Hashtable
									volumeHashTY = hashTables[1]; // Hashtable
									volumeHashAddr = hashTables[2]; // Hashtable

								} catch (Exception ex) {
									 // A failure here, including an empty VPCFG, VPVPD or VPVOL
									 // result, gives code 3. save stays true, so the new snapshot
									 // still replaces the stored one although no rows were
									 // written.
									 System.out.println("Exception in writeObj (initializing database).  TaskID: " + this.taskID
									 + " cluster name: "  + this.clusterName);
									 System.out.println("Error: Exception in initializing perfDB database - " + ex.getMessage() + " & no further processing");
									 PMGRMsg.writeTrace(
	 													 "writeObj",
	 													 this.getClass().getName(),
	 													 ex);
	 								 returnCode = 3;
	 							 }

	// The cache pass must come first, because it fills the cluster totals and the VPCCH rows that
	// the rank pass reads. A nonzero cache code skips the rank pass.
	if (returnCode == 0)  {
		try {
				System.out.println("WrtObj: syncCache -- taskID, machine, cluster: " + this.taskID + " , "  + machineSN + " , " +  clusterNum);
			   returnCode = extractCalculateCache(rVolumes, rVolumesOld);
		} catch (IOException ie) {
			   System.out.println("IOException in writeObj (extractCalculateCache).  TaskID: " + this.taskID
						 + " cluster name: "  + this.clusterName);
			   PMGRMsg.writeTrace("writeObj", this.getClass().getName(), ie);
			   returnCode = 5;
			}
		}

	if (returnCode == 0)  {

		try {
		   returnCode = extractCalculateRank(rRanks, rRanksOld);
		} catch (IOException ie) {
			   System.out.println("IOException in writeObj (extractCalculateRank).  TaskID: " + this.taskID
						 + " cluster name: "  + this.clusterName);
			   System.out.println("Error: IOException in extractCalculateRank() " + ie.getMessage());
			   PMGRMsg.writeTrace("writeObj", this.getClass().getName(), ie);
			   returnCode = 4;
		}
	 }
									} else {
										// When the interval is too long, only a warning is logged
										// and the code stays 0. The new snapshot is still saved.
										mobj = new Object[]{new Long(timeInterval)};
										PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC003355W", mobj);
										returnCode = 0;
									}
								} else {
									mobj = new Object[]{rStatsFirst.timeStamp().toString(), rStatsLast.timeStamp().toString()};
									PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC003356W", mobj);
									duplidateData = true;
									save = false; // dont overlay old store file with a duplicate scan
									returnCode = 0;
								}
							}
						} else { // cluster numbers dont match
							mobj = new Object[]{new Integer(clusterNum), machineSN, new Integer(rStatsOld.clusterNumber()), rStatsOld.machineSerial()};
							PMGRMsg.writeLog('W', "writeObj", this.getClass().getName(), "GPC003359W", mobj);
							save = true; // save this cluster's rsperfstats object for next time it becomes an 'old' object
							returnCode = 0;
						}
					}
				}
			 } else {
					 // When obj is not an rsPerfStats, an error is logged, the code is 11 and
					 // nothing is saved.
					 mobj = new Object[]{};
					 PMGRMsg.writeLog('E', "writeObj", this.getClass().getName(), "GPC003364E", mobj);
					 save = false;
					 returnCode = 11;
			 }

			// Overwrites the stored file with the new snapshot. A failing open or write gives 13,
			// and a failing flush or close gives 12. Both clear save, so latestRecordFlag ends
			// false.
			if (save) {
			long tStart2 = 0;
			long tEnd2 = 0;
					 if(CIMPMESSPCalculator.measurePerfStatsIO <= 5) {
							 tStart2 = System.currentTimeMillis();
					 }
			 FileOutputStream outPerfStats = null;
			 try {
			 outPerfStats =
			 new FileOutputStream(dirPath + File.separator + deviceId + "c" + clusterNum + ".stats");
			 ObjectOutputStream objPerfStatsOut = new ObjectOutputStream(outPerfStats);
			 objPerfStatsOut.writeObject(rStats);
		if (PMGRMsg.isTraceEnable())
		{
			mobj = new Object[]{};
			PMGRMsg.writeLog('I', "writeObj", this.getClass().getName(), "GPC003323T", mobj);
		}

		try {
			objPerfStatsOut.flush();
			outPerfStats.close();
		} catch (Exception e) {
					System.out.println("Exception in writeObj (flush output).  TaskID: " + this.taskID
						+ " cluster name: "  + this.clusterName);
			System.out.println("Error: in flush - " + e.getMessage());
					PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e);
					returnCode = 12;
					save = false;
			}
		} catch (Exception ex) {
			System.out.println("Exception in writeObj (write output).  TaskID: " + this.taskID
						+ " cluster name: "  + this.clusterName);
			System.out.println("Error: in write rsPerfStats");
				PMGRMsg.writeTrace("writeObj", this.getClass().getName(), ex);
				returnCode = 13;
				save = false;
			} finally {
				// Closes the stream on every path; a second close after the one above has no
				// further effect.
				if (outPerfStats != null) {
					try {
						outPerfStats.close();
					} catch (IOException ce) {
					}
				}
			}

					 if(CIMPMESSPCalculator.measurePerfStatsIO <= 5) {
							 tEnd2 = System.currentTimeMillis();
					 }
				// Writes an optional extra copy when the saveObjects property is PCTask. The
				// copy's name includes pcIndex, so it is produced only in runs that generated an
				// index. Otherwise the handler prints the message and the run keeps its code
				// unchanged.
				saveObject = PmgrServlet.getProperty("StorWatch.saveObjects","NO");
				if (saveObject.equals("PCTask")) {
				System.out.println("Ready to save hex perfstats object");
				String fName = "";
				FileOutputStream out = null;
				try {
				 fName = deviceId + "c" + clusterNum + ".stats" + pcIndex.toString() + ".hex";
				 fileName =  tmpDirStr
							+ File.separator
							+ "Apps"
					+ File.separator
					+ "Pmgr"
					+ File.separator
					+ "output"
					+ File.separator
					+ "report"
					+ File.separator
					+ fName;
					out = new FileOutputStream(fileName);
					ObjectOutputStream s = new ObjectOutputStream(out);
					s.writeObject(rStats);
					s.flush();
					s.close();
				} catch (Exception e ) {
				 System.out.println("Error trying to save perf stats object on " + fileName);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException ce) {
						}
					}
				}
				}
			}

		 if (PMGRMsg.isTraceEnable())
		 {
			 mobj = new Object[]{new String("writeObj"), taskName, taskIndex};
			 PMGRMsg.writeLog('I',"writeObj", this.getClass().getName(), "GPC003207T", mobj);
		 }
		 // Any nonzero code marks this server in error, the same flag the SecurityException path
		 // sets.
		 if (returnCode != 0) {
			String[][] serverList = vsxPerf.getServerList();
			for (int i = 0; i < serverList.length; i++) {           // update vsxperf's serverlist field
			if (serverList[i][0].equals(serverIPAddress)) {
				vsxPerf.setServerListStatus(i, 2, "Y");   // Error Flag
			}
			}
		 }

		 if(save) {
			 latestRecordFlag = true;
			}
			else {
			latestRecordFlag = false;
			}
		 return(returnCode);
	}
 /**
  * Opens its own connection, separate from perfDB. It updates col2 and col3 of the row whose keyA
  * equals taskID, after a query shows such a row exists. Values are quoted by sqlStringLiteral,
  * but tblName, keyA and the column names go into the statement as they are. Returns true when
  * dbUpdate reports at least one row, false when no row matched. A DBException triggers
  * dbCommit(false) and is rethrown wrapped in a plain Exception. The connection is dropped in
  * every case.
  */
 public boolean updateConfigTable(String tblName, String keyA, int taskID, String col2, String col3, String val2, String val3)  throws Exception {

		Database db = null;
		String stmtStr = null;
		int ctr = 0;
		boolean rtnSuccess = false;

		System.out.println("Entered updateConfigTable  "+tblName);
		try {

			db = APIFactory.getDatabase(true);

		} catch(DBException e) {

			System.err.println("update "+tblName+" Catch exception from connecting to dbe");
			Object[] args = new Object[] {null};
			PMGRMsg.writeLog('E', "updateConfigTable", this.getClass().getName(), "GPC003581E", args);
			PMGRMsg.writeTrace("updateConfigTable", this.getClass().getName(), e);
			e.printStackTrace();
			throw new Exception(e.toString());
		}

		// Example: keyA P_TASK and taskID 5 give where P_TASK=5.
		String whereClause = "where "+keyA+"="+taskID;
		System.out.println("whereClause="+whereClause);

		Vector columnsQuery;
		columnsQuery = new Vector(1);
		columnsQuery.addElement(tblName);
		Vector querykeylistvalue = new Vector(1);
		Integer  task = new Integer(taskID);
		querykeylistvalue.addElement(task);
		try {
			Vector rets = db.dbQuery(columnsQuery, querykeylistvalue, whereClause);
			System.out.println(" ****** > "+rets);
			if (rets.size() > 0) {
				// Example: table T, columns A and B, values x and y, key K and task 5 give update
				// T set A='x', B='y' where K=5.
				stmtStr = "update "+tblName+" set "+col2+"="+sqlStringLiteral(val2)+", "+col3+"="+sqlStringLiteral(val3)+" where "+keyA+"="+taskID;
				System.out.println("stmtStr="+stmtStr);
				ctr = db.dbUpdate(stmtStr);
				System.out.println("dbUpdate return ctr="+ctr);
				if (ctr > 0) rtnSuccess = true;
		} else {
			System.err.println("update "+tblName+" no record for query "+keyA+" taskSeqId="+taskID);
		}
		} catch ( DBException e) {
		 if(db != null) {
		 db.dbCommit(false);
		}
		e.printStackTrace();
		  throw new Exception(e.toString());
		} finally {
		if( db != null)
		{
		 db.dbDrop();
		 db = null;
		}
		}
		return rtnSuccess;
	}

	/**
	 * Wraps the text in single quotes and doubles each embedded quote, so it's becomes 'it''s'.
	 * String.valueOf turns null into the four-letter text null, which is then quoted.
	 */
	private static String sqlStringLiteral(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'') {
				sb.append('\'');
			}
			sb.append(c);
		}
		sb.append('\'');
		return sb.toString();
	}

//*********************************************************************
//	This method extracts and calculates rank stats and writes to DB
//*********************************************************************

	private int extractCalculateRank(rsInfoVector rRanks, rsInfoVector rRanksOld) throws IOException {
		// For each new rank, searches the old list for entries with the same LSS address, rank
		// name and DDM count. Each match is removed from rRanksOld, so leftovers can be reported
		// after the loop, and yields one VPCRK row. The first successful pass also writes the
		// VPCLUS row and updates VPVPD. Returns 0, 14 when an insert failed, or 27 when any other
		// exception ends the loop. perfDataChg is sent only when the code is 0 and at least one
		// rank row was inserted.
		int returnCode = 0; // returnCode is 0 then normal
		int rowsInserted = 0;
		long diffR = 0;
		long diffW = 0;
		long diffRT = 0;
		long diffWT = 0;
		double avgDevUtil = 0;
		int diffTime = 0;
		int lastTimeInHour = 0;
		int timeInHour = 0;
		long duration = 0;
		long lastDevTime=0, lastDevTime1=0;

	Vector rankValues = new Vector(31);
	// Threshold flags start as B, meaning not checked; chkThresh replaces them with C, W or N. The
	// three cluster flags are set once, for the VPCLUS row.
	String flagNVS = "B";
	String flagHOLD = "B";
	String flagIORATE = "B";
	String flagDEVUTIL = "B";
	String isException = "0";

		String extAddress = "";

		PMGRMessagesUtil msgUtil = PMGRMsg;
		if (msgUtil.isTraceEnable())
		{
			 mobj = new Object[]{new String("extractCalculateRank"), taskName, taskIndex};
			 msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003206T", mobj);
		}

	   // Sums over the VPCCH rows that extractCalculateCache inserted with this run's pcIndex, one
	   // array slot per arrayHash row position. A slot left at -1 has no sums.
	   Vector resultsFromCacheToDiskSums = getALLCacheToDiskSums(this.arrayHash, this.perfDB, this.machineSN);

	   long[] arrayCache2Disk = (long[])resultsFromCacheToDiskSums.elementAt(0);
	   long[] arrayTotalIO = (long[])resultsFromCacheToDiskSums.elementAt(1);
	   long[] arraySeqIO = (long[])resultsFromCacheToDiskSums.elementAt(2);


		 boolean firstClusterRow = false;

		 try {
					for (int r = 0; r < rRanks.size(); r++) {
							rsRankStats rStats = (rsRankStats) rRanks.elementAt(r);

				int rFound = 0;
		for(int o = 0; o < rRanksOld.size(); o++) {
		rsRankStats rStatsLast = (rsRankStats) rRanksOld.elementAt(o);

		// A rank is identified across snapshots by its LSS address, rank name and DDM count, which
		// must all match. Matches are removed from rRanksOld, and whatever remains after the outer
		// loop is logged as unmatched.
		if (rStatsLast.lssAddress() == rStats.lssAddress() &&
					rStatsLast.rankName().compareTo(rStats.rankName()) == 0 &&
					rStatsLast.numberOfDDMs() == rStats.numberOfDDMs() ) {
										 rFound = 1;
										 rRanksOld.remove(o);

					startTime  = rStatsLast.timeStamp();
					endTime = rStats.timeStamp();
					dateB = new Date(rStatsLast.timeStamp().getTime());
					timeB = new Time(rStatsLast.timeStamp().getTime());
					dateE = new Date(rStats.timeStamp().getTime());
					timeE = new Time(rStats.timeStamp().getTime());
					// Device-local instants from PMTimeZoneAdjust, using each snapshot's time
					// zone. Their difference in whole seconds is the duration divisor used below.
					java.util.Date dateBdev_java = PMTimeZoneAdjust.getDevDate(rStatsLast.timeStamp(),rStatsLast.getStimeZone());
					java.util.Date dateEdev_java = PMTimeZoneAdjust.getDevDate(rStats.timeStamp(),rStats.getStimeZone());
					dateBdev = new Date(dateBdev_java.getTime());
					timeBdev = new Time(dateBdev_java.getTime());
					dateEdev = new Date(dateEdev_java.getTime());
					timeEdev = new Time(dateEdev_java.getTime());
					long temp1 = dateBdev_java.getTime();
					long temp2 = dateEdev_java.getTime();
					duration = (temp2 - temp1)/1000;
					if( (temp1 == lastDevTime) && (temp2 == lastDevTime1) ){
						timeInHour = lastTimeInHour;
					}
					else {
						timeInHour = getTimeInHour(startTime,endTime,duration);
						lastTimeInHour = timeInHour;
						lastDevTime = temp1;
					}
				if (msgUtil.isTraceEnable()) {
		   mobj = new Object[]{new Integer(r),
											new Integer(rStats.lssAddress()),
												rStats.rankName()};
			  msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003324T", mobj);
				}
					Integer clusterNo = (Integer) clusterNumberHash.get(new Integer(rStats.lssAddress()));
					Integer LSS_LAkey = new Integer(rStats.lssAddress());
					// Array key: LSS text plus trimmed rank name, the same form getArrayHashtable
					// builds; 17 and X give 17X.
					String arrayHashKey = LSS_LAkey.toString().trim() + rStats.rankName().trim();
					Integer hashArrayCard = (Integer) arrayHash.get(arrayHashKey);

					// When no array is configured, the sums become -1, so device utilization is
					// not derived for this rank.
					if (hashArrayCard == null) {
						System.out.println(" TaskID: " + this.taskID + " Warning:  no index found for key : " +  arrayHashKey + " during getAllCacheToDiskSums."  );
							cache2DiskRank = -1;
							totalIORank = -1;
							seqIORank = -1;
						}
						else {
						cache2DiskRank = arrayCache2Disk[hashArrayCard.intValue()];
							totalIORank = arrayTotalIO[hashArrayCard.intValue()];
							seqIORank = arraySeqIO[hashArrayCard.intValue()];
						}
						// The extended address is comma-separated text from getArrayHashtable:
						// adapter, loop and group parts, plus a disk part only for a positive disk
						// number. A missing key leaves extAddress null, the tokenizer throws, and
						// break ends the search for this rank without a row.
						extAddress = (String) arrayExtAddress.get(arrayHashKey);
						Vector v = new Vector();
						String delim = ",";
						try {
						StringTokenizer st = new StringTokenizer(extAddress, delim);
				  // v is Vector of the (4) Tokens
						while (st.hasMoreTokens())
								v.addElement(st.nextToken());
					 } catch (NoSuchElementException ne) {
							 System.out.println(ne);
					 } catch (Exception ge) {
							 System.out.println("arrayHashKey = null");
							 break;
				 }
					// Each part starts with a label from the same resource bundle that
					// getArrayHashtable used, and substring drops a prefix of the label's length.
					// With a five-character label, a part made of that label and 3 yields 3.
					// loopName is reused to hold the loop value itself.
					ResourceBundle res = ResourceBundle.getBundle("com.ibm.storage.storwatch.pmgr.resources.PMESSMessages", APIFactory.getInstalledLocale());
					String adapterName = res.getString("PMESSPCalculator.deviceadapt");
					String loopName = res.getString("PMESSPCalculator.loop");
					String diskgroupName = res.getString("PMESSPCalculator.diskgroup");
					String diskName = res.getString("PMESSPCalculator.diskno");
					String deviceAdapt = ((String) v.elementAt(0)).trim();
					String loop = ((String) v.elementAt(1)).trim();
					String diskgroup = ((String) v.elementAt(2)).trim();
					int diskNo = 0;
					String adaptName = deviceAdapt.substring(adapterName.length());
					loopName = loop.substring(loopName.length());
					String diskgroupno = diskgroup.substring(diskgroupName.length());
					if(v.size() == 4) {
							diskNo = Integer.parseInt(((String) v.elementAt(3)).trim().substring(diskName.length()));
					}
					// Non-numeric adapter or group text throws NumberFormatException, which ends
					// the whole rank loop with code 27.
					int adaptNo = Integer.parseInt(adaptName);
					int diskgroupNo = Integer.parseInt(diskgroupno);

			   rsReadWrite rReadWriteFirst;
					rsReadWrite rReadWriteLast;
					rsReadWrite rReadWriteResponseTimeFirst;
					rsReadWrite rReadWriteResponseTimeLast;
					// Despite the names, First holds the old counters and Last the new ones; every
					// delta is new minus old.
					rReadWriteFirst = rStatsLast.fbsOps();  // old='last'
					rReadWriteLast = rStats.fbsOps();  // new = 'first'

					long readBlocks = 0;
					long writeBlocks = 0;

					// A new value below the old one means the counter went back, so
					// wrapUpCalculation estimates the delta.
					if (rReadWriteLast.read() >= rReadWriteFirst.read()) {
							readBlocks = rReadWriteLast.read() - rReadWriteFirst.read();
					}
					else {   // wrap occurred in this counter
							readBlocks = wrapUpCalculation(rReadWriteLast.read(), rReadWriteFirst.read());
					}
					if (rReadWriteLast.write() >= rReadWriteFirst.write()) {
							writeBlocks = rReadWriteLast.write() - rReadWriteFirst.write();
					}
					else {   // wrap occurred in this counter
							writeBlocks = wrapUpCalculation(rReadWriteLast.write(), rReadWriteFirst.write());
					}
					// Bytes moved, blocks times sector size, divided by duration times 1000 with
					// integer division. Example: 1,200,000 blocks of 512 bytes over 600 seconds
					// give 614,400,000 / 600,000 = 1024.
					this.RBTavg = (int) (java.lang.Math.round((double) (readBlocks * rStats.sectorSize())) / (duration * 1000));
					this.WBTavg = (int) (java.lang.Math.round((double) (writeBlocks * rStats.sectorSize())) / (duration * 1000));


					if (msgUtil.isTraceEnable()) {
							mobj = new Object[]{ new Long(rReadWriteLast.read()),
													 new Long(rReadWriteFirst.read()),
										 new Long(rReadWriteLast.write()),
										 new Long(rReadWriteFirst.write())};
					  msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003325T", mobj);
							mobj = new Object[]{ new Long(readBlocks),
													 new Long(writeBlocks),
							 new Long(RBTavg),
							 new Long(WBTavg)};
					  msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003326T", mobj);
					}

					// Same pattern for I/O request counts and accumulated response time, read and
					// write.
					rReadWriteFirst = rStatsLast.ioRequests();
					rReadWriteLast = rStats.ioRequests();
					rReadWriteResponseTimeFirst = rStatsLast.responseTime();
					rReadWriteResponseTimeLast = rStats.responseTime();
					if (rReadWriteLast.read() >= rReadWriteFirst.read()) {
							diffR = rReadWriteLast.read() - rReadWriteFirst.read();
					} else {
							diffR = wrapUpCalculation(rReadWriteLast.read(), rReadWriteFirst.read());
					}

					if (rReadWriteLast.write() >= rReadWriteFirst.write()) {
					   diffW = rReadWriteLast.write() - rReadWriteFirst.write();
					} else {
					   diffW = wrapUpCalculation(rReadWriteLast.write(), rReadWriteFirst.write());
					}

					if (rReadWriteResponseTimeLast.read() >= rReadWriteResponseTimeFirst.read()) {
							diffRT = rReadWriteResponseTimeLast.read() - rReadWriteResponseTimeFirst.read();
					} else {
							diffRT = wrapUpCalculation(rReadWriteResponseTimeLast.read(),
												rReadWriteResponseTimeFirst.read());
							System.out.println(" TaskID: " + this.taskID + " Returned from wrap calc with value " + diffRT
								   + " for new counter: " + rReadWriteResponseTimeLast.read() + " and old counter: "
							   + rReadWriteResponseTimeFirst.read());
					}

					if (rReadWriteResponseTimeLast.write() >= rReadWriteResponseTimeFirst.write()) {
							diffWT = rReadWriteResponseTimeLast.write() - rReadWriteResponseTimeFirst.write();
					} else {
							diffWT = wrapUpCalculation(rReadWriteResponseTimeLast.write(),
											 rReadWriteResponseTimeFirst.write());
					}

					this.IOWrite = (int) diffW;
			this.IORead	 = (int) diffR;
					this.RTRead = (int) diffRT;
					this.RTWrite = (int) diffWT;

					diffTime = (int) duration;

				// The rates apply only when there was I/O. Example: 3000 reads and 600 writes over
				// 600 seconds give IORavg round(3600/600) = 6. Response totals of 18,000 and 3,600
				// give MSRavg round(21,600/3,600) = 6.
				if ( (diffR + diffW) >0) {
				IORavg = (int) Math.round( ((double)(diffR + diffW))/duration );
				MSRavg = (int) Math.round( ((double)(diffRT + diffWT))/(diffR + diffW));
				}
				else {
				IORavg = 0;
				MSRavg = 0;
				}
				if (msgUtil.isTraceEnable()) {
					mobj = new Object[]{ new Long(rReadWriteLast.read()),
											new Long(rReadWriteFirst.read()),
										   new Long(rReadWriteLast.write()),
										   new Long(rReadWriteFirst.write())};
						 msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003327T", mobj);
					 mobj = new Object[]{ new Long(rReadWriteResponseTimeLast.read()),
											  new Long(rReadWriteResponseTimeFirst.read()),
											  new Long(rReadWriteResponseTimeLast.write()),
											  new Long(rReadWriteResponseTimeFirst.write())};
							msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003328T", mobj);
					mobj = new Object[]{ new Long(diffR),
											 new Long(diffW),
											 new Long(RTRead),
											 new Long(RTWrite)};
					msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003329T", mobj);
				}

				if (msgUtil.isTraceEnable()) {
					 mobj = new Object[]{ new Long(IORavg),
											 new Long(MSRavg)};
													msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003330T", mobj);
				}

			// the cluster row is written once, with the first rank processed
			if (!firstClusterRow)  {

				// firstClusterRow is set only after a successful VPCLUS insert, so a failed insert
				// is tried again with the next matched rank, together with the VPVPD update.
				// nvsFull is delayed fast writes divided by all I/Os in the cluster.
				double nvsFull;
				if (clusterTotalIOs > 0)
					nvsFull = (double) clusterNvsFull / clusterTotalIOs;
				else
					nvsFull = 0.0;
				// Stored in tenths of a percent. For example, 50 delayed of 10,000 I/Os is 0.005,
				// times 1000 gives 5, while the threshold check gets nvsFull*100 = 0.5 percent.
				int nvsFullPrct = (int) java.lang.Math.round (1000*nvsFull);

				// Worked example: 600,000 I/Os, 60,000 record-mode reads, 500,000 hits of which
				// 40,000 are record hits, and 5,000 promotes over 600 seconds. The first term is
				// 600,000-60,000-460,000 = 80,000; the second is 60,000-40,000+5,000 = 25,000. The
				// rate is 133.3*40960 + 41.7*12288, about 5,973,333 bytes per second.
				double nRecordModeIO_lessCacheHits =
					   clusterTotalIOs
							   - clusterRecordModeReads
							   - (clusterCacheHits - clusterRecordCacheHits);

				double nTrackIO_plus_RecordIOCacheHits =
						   clusterRecordModeReads
									   - clusterRecordCacheHits
									   + clusterQuickWritePromotes;
				double effectiveIORate = (nRecordModeIO_lessCacheHits / clusterIntervalSecs)*TrkIOFactor
							   + (nTrackIO_plus_RecordIOCacheHits / clusterIntervalSecs)*RecIOFactor;
				// Ninety percent of cluster memory in bytes. 4096 MB gives 3,865,470,566, so with
				// the rate above the hold time is about 647 seconds.
				double effectiveMemSize = clusterSize * megabyte * .9;
				if (effectiveIORate > 0.0)
					   clusterAvgHoldTime =  effectiveMemSize / effectiveIORate;
							else
									clusterAvgHoldTime = (double) INFINITY;
				// The stored value is rounded and then capped at INFINITY.
				int holdTime = (int) (java.lang.Math.round(clusterAvgHoldTime));
				if (holdTime > INFINITY)
					   holdTime = INFINITY;
				// Integer rate over the interval: 600,000 I/Os over 600 seconds give 1000.
				clusterIORate = (int) (clusterTotalIOs / clusterIntervalSecs);

				// Check if threshold exceeded

					   if(essThreshold != null) {
							// The cluster checks pass no array key and no I/O total. A C or W on
							// any of the three marks the cluster row as an exception.
							flagHOLD = chkThresh("Q_CL_AVG_HOLD_TIME",clusterAvgHoldTime, "", 0);
							flagNVS = chkThresh("Q_CL_NVS_FULL_PRCT",nvsFull*100, "", 0);
							flagIORATE = chkThresh("Q_CL_IO_RATE",(double)clusterIORate, "", 0);
							if ( flagHOLD.equals("C") || flagHOLD.equals("W") || flagNVS.equals("C") || flagNVS.equals("W") || flagIORATE.equals("C") || flagIORATE.equals("W")) {
									isException = "1";
							}
					   }

				Vector rowColumns = new Vector(12); // Cluster fields
						rowColumns.addElement(new Integer(taskID));
				rowColumns.addElement(this.pcIndex);
				rowColumns.addElement(machineSN.trim());
				// Cluster number looked up from the LSS of the first rank written.
				rowColumns.addElement(this.clusterNumberHash.get(new Integer(rStats.lssAddress())));
				rowColumns.addElement(dateB);
				rowColumns.addElement(timeB);
				rowColumns.addElement(dateE);
				rowColumns.addElement(timeE);
				rowColumns.addElement(new Integer(holdTime));
				rowColumns.addElement(new Integer(nvsFullPrct));
				rowColumns.addElement(new Integer(clusterIORate));

				rowColumns.addElement (TIME_LEVEL_VAL);

				// threshold flags: NVS, hold time, I/O rate
				String usr_ret = flagNVS + flagHOLD + flagIORATE;

				// One letter per check, for example NCN when only hold time is critical.
				rowColumns.addElement(usr_ret);
				rowColumns.addElement(isException);

				// device time for cluster level stamps
				rowColumns.addElement(dateBdev);
				rowColumns.addElement(timeBdev);
				rowColumns.addElement(dateEdev);
				rowColumns.addElement(timeEdev);

				System.out.println("5536> adding device time columns to VPCLUS value list");


				// Insert to VPCLUS table
				try {
						   perfDB.dbInsert(ivpclus, rowColumns);
						   firstClusterRow = true;
						   if (msgUtil.isTraceEnable())
						   {
							   mobj = new Object[]{new Integer(r)};
							   msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003332T", mobj);
							   System.out.println("Inserted one row in VPCLUS successfully");
						   }
				} catch (DBException e) {
							   System.out.println("DBException inserting into VPCLUS.  TaskID: " + this.taskID
												 + " cluster name: "  + this.clusterName);
							   msgUtil.writeTrace("writeObj", this.getClass().getName(), e);
							   returnCode = 14;
				}

		// update VPVPD with the end time of the most recent interval
		try {
		// Records the end of the current rank's interval in VPVPD P_CDATE and P_CTIME, formatted
		// in the JVM zone as yyyy-MM-dd and HH:mm:ss. A failure is only printed and does not
		// change the return code.
		if (updateConfigTable("VPVPD", "P_TASK", taskID, "P_CDATE", "P_CTIME", dateFormat.format(endTime),timeFormat.format(endTime)))
		{
		   System.out.println("Successfully update vpvpd table");
		}
		}catch (Exception e) {
		System.err.println("Exception while updating the vpvpd table");
		}

				}

					 // build the rank row

					  lss_la =new Integer(rStats.lssAddress());
					  this.arrayHashLocalKey = this.lss_la.toString().trim() + rStats.rankName().trim();

					   // An LSS without a cluster logs an error, and break ends the search, so
					   // this rank gets no VPCRK row. rFound is already 1, so no unmatched warning
					   // follows.
					   if ( this.clusterNumberHash.get(new Integer(rStats.lssAddress())) == null) {
							mobj = new Object[]{new Integer(rStats.lssAddress()), machineSN.trim()};
							msgUtil.writeLog('E', "extractCalculateRank", this.getClass().getName(), "GPC003365E", mobj);
							break;
					   }

					   // The vector is reused: it is cleared, then refilled with 37 values in
					   // VPCRK column order.
					   rankValues.removeAllElements();

					   rankValues.addElement(new Integer(taskID));
				rankValues.addElement(this.pcIndex);
				rankValues.addElement(machineSN.trim());
				rankValues.addElement(this.clusterNumberHash.get(new Integer(rStats.lssAddress())));
				rankValues.addElement(new Integer(rStats.lssAddress()));
				rankValues.addElement(rStats.rankName().trim());
				// Values passed through a short cast keep only their low 16 bits, so anything
				// above 32767 is stored wrapped.
				rankValues.addElement(new Integer( (short)rStats.numberOfDDMs()));
				rankValues.addElement(dateB);  // dateB = (java.sql.Date)
				rankValues.addElement(timeB);
				rankValues.addElement(dateE);
				rankValues.addElement(timeE);

						 rankValues.addElement(new Integer(this.IORead));
						 rankValues.addElement(new Integer(this.IOWrite));
						 rankValues.addElement(new Integer(this.RTRead));
						 rankValues.addElement(new Integer(this.RTWrite));
						 rankValues.addElement(new Integer(this.IORavg));
						 rankValues.addElement(new Integer(this.MSRavg));
						 rankValues.addElement(new Integer(this.RBTavg));
						 rankValues.addElement(new Integer(this.WBTavg));

							 // device utilization computed from components

				flagDEVUTIL = "B";
				// Device utilization needs the array's VPCCH sums. The per-DDM divisor depends on
				// the double-wide attribute, and the threshold check receives the percentage and
				// the array's total I/O.
				if( cache2DiskRank >= 0) {
						 String dblWideAttr = (String) arrayDblWideAttr.get(this.arrayHashLocalKey);
								avgDevUtil = getRankDevUtil(cache2DiskRank, duration, IOWrite, rStats.numberOfDDMs(), RTWrite, RTRead, dblWideAttr);

					if(essThreshold!=null) {
									flagDEVUTIL = chkThresh("Q_SAMP_DEV_UTIL_DG",avgDevUtil*100, this.arrayHashLocalKey, totalIORank);
			}
				} else {
					// -0.01 times 100 rounds to -1, the value stored when sums are missing.
					avgDevUtil = -.01;
					System.out.println(" TaskID: " + this.taskID + " Cache to disk stats not available.  Device Utilization not derived.");
							}
				// Stored as a rounded percentage: 0.437 becomes 44, and getRankDevUtil's -1.0
				// becomes -100.
				rankValues.addElement(new Integer ((int) (java.lang.Math.round(avgDevUtil * 100))) );
				rankValues.addElement(new Double(totalIORank));
				rankValues.addElement(new Double(seqIORank));
				// PC_INT_SECS and then PC_B_HR_PRCT; the latter comes from getTimeInHour.
				rankValues.addElement (new Integer( (short) diffTime));
				rankValues.addElement(new Integer ((short)timeInHour));
				rankValues.addElement(new Integer(-1));  //OWNER field
				// set up return value for communicate field
							if (!this.clusterNumberHash.containsKey(this.lss_la)) {
							 this.communicate = LSS_HAS_NO_CLUSTER;
							} else {
					if (!this.arrayHash.containsKey(this.arrayHashLocalKey))
							   this.communicate = ARRAY_HAS_NO_LSS;
					else
					communicate = RECORD_COVERED_BY_CONFIG;
							}
				// P_COMM code. By this point the LSS is known to have a cluster, so only the array
				// check can make it negative.
				rankValues.addElement(new Integer( (short) this.communicate));
				rankValues.addElement(new Integer( (short) adaptNo ));
				rankValues.addElement(loopName);
				rankValues.addElement(new Integer( (short) diskgroupNo ));
				rankValues.addElement(new Integer( (short) diskNo ));
				rankValues.addElement (TIME_LEVEL_VAL);

				// device utilization threshold flag
				rankValues.addElement(flagDEVUTIL);
				// Reset per rank, so the cluster flags do not carry over; only the
				// device-utilization flag decides the rank's exception marker.
				isException = "0";
				if ( flagDEVUTIL.equals("C") || flagDEVUTIL.equals("W") ) {
								isException = "1";
						}
				rankValues.addElement(isException);

				// device time for rank recs
				rankValues.addElement(dateBdev);
				rankValues.addElement(timeBdev);
				rankValues.addElement(dateEdev);
				rankValues.addElement(timeEdev);

					   try {
											perfDB.dbInsert(ivpcrk, rankValues);
											rowsInserted++;

										  if (msgUtil.isTraceEnable())
										  {
											  mobj = new Object[]{new Integer(r)};
											  msgUtil.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003332T", mobj);
										  }
										} catch (DBException e) {
										System.out.println("DBException inserting into VPCRK.  TaskID: " + this.taskID
										+ " cluster name: "  + this.clusterName);
										System.out.println("DB error occurred for lss: "+rStats.lssAddress()
										+" and array id: " + rStats.rankName());
												PMGRMsg.writeTrace("writeObj", this.getClass().getName(), e);
											returnCode = 14;
										}
						  }
		}
		// A new rank with no old counterpart gets no row, only a warning.
		if (rFound == 0) {
					mobj = new Object[]{new Integer(r), new Integer(rStats.lssAddress()), rStats.rankName(),
														new Integer(rStats.numberOfDDMs())};
			  msgUtil.writeLog('W', "extractCalculateRank", this.getClass().getName(), "GPC003357W", mobj);
		}

					  } // end of for loop count of ranks in rRanks
					  // Old ranks still in the list had no new counterpart.
					  for (int n =0; n < rRanksOld.size(); n++) {
								 rsRankStats rStatsN = (rsRankStats) rRanksOld.elementAt(n);
								 mobj = new Object[]{new Integer(rStatsN.lssAddress()), rStatsN.rankName(),
																 			new Integer(rStatsN.numberOfDDMs())};
								 msgUtil.writeLog('W', "extractCalculateRank", this.getClass().getName(), "GPC003366W", mobj);
								}
							if ((returnCode == 0) && ( rowsInserted > 0)) {
						   Object args[] = new Object[3];
						   args[0] = "ESS";
						   args[1] = machineSN;
						   args[2] = new Long(System.currentTimeMillis());
						   if(eventSender == null)
						   {
								  eventSender = EventSender.getInstance();
						   }
						   eventSender.send("perfDataChg", args);
						   if (msgUtil.isTraceEnable())
						   {
							   msgUtil.writeLog('I', "extractCalculateRank", this.getClass().getName(), "GPC003450T", args);
						   }
					   }

		 } catch (Exception e) {
				// Any other exception, for example from parsing or a missing lookup, abandons the
				// remaining ranks with code 27. Rows already inserted are not undone here.
				e.printStackTrace();
		   System.err.println("Exception in extractCalculateRank(): " + e.toString());
		   returnCode = 27;
		}
		finally {
	   if (msgUtil.isTraceEnable())
	   {
				mobj = new Object[]{new String("extractCalculateRank"), taskName, taskIndex};
				msgUtil.writeLog('I',"extractCalculateRank", this.getClass().getName(), "GPC003207T", mobj);
		}
  }

		 return returnCode;
	}

	/**
	 * Estimates a delta for a counter whose new value rStatValue1 is below the old value
	 * rStatValue2, as (MAX - old) + (MAX + new). When that lands outside 0 to MAX, the new value
	 * alone is returned. Example: old 2,147,483,000 and new 500 give 647 + 2,147,484,147 =
	 * 2,147,484,794, above MAX, so 500 is returned. Old 3,000,000,000 and new 100 give
	 * -852,516,353 + 2,147,483,747 = 1,294,967,394, which is returned.
	 */
	private long wrapUpCalculation (long rStatValue1, long rStatValue2) {
		 long diff =0;
		 long lo = MAX_SIGNED_INT;         // 2,147,483,647
		 long hi = lo;
		 PMGRMessagesUtil msgUtil = PMGRMsg;

		 if (msgUtil.isTraceEnable())
		 {
					mobj = new Object[]{new String("wrapUpCalculation"), taskName, taskIndex};
					msgUtil.writeLog('I',"wrapUpCalculation", this.getClass().getName(), "GPC003206T", mobj);
	   }

		 diff = (hi - rStatValue2) +  (lo + rStatValue1);
		 // if overcome signed int, put in only latest value
		 if (diff > lo || diff < 0) {
		diff = rStatValue1;
		}

		if (msgUtil.isTraceEnable())
		{
				mobj = new Object[]{new Long(rStatValue1), new Long(rStatValue2), new Long(diff)};
				msgUtil.writeLog('I',"wrapUpCalculation", this.getClass().getName(), "GPC003331T", mobj);

				mobj = new Object[]{new String("wrapUpCalculation"), taskName, taskIndex};
				msgUtil.writeLog('I',"wrapUpCalculation", this.getClass().getName(), "GPC003207T", mobj);
		}

		 return diff;
	}


	//*********************************************************************
	//	This method extracts and calculates volume stats and writes to DB
	//*********************************************************************
	private int extractCalculateCache(rsInfoVector rVolumes, rsInfoVector rVolumesOld) throws IOException {
	 // For each new volume, searches the old list for entries with the same LSS address, volume
	 // number and rank name, removing matches so leftovers can be reported. Each match adds its
	 // deltas to the cluster totals and, when its LSS and array are configured, yields one VPCCH
	 // row. Returns 0, 17 when an insert failed, or 28 when another exception ends the loop.
	 // perfDataChg is sent when the code is 0 and at least one row was inserted.
	 int returnCode = 0; // diags
		int totalRows = 0;
		int rowsInserted = 0;
		long diffNIOR = 0; // recalc counters
		long diffNIOW = 0;
		long diffNIOCHR = 0;
		long diffNIOCHW = 0;
		long diffSIOR = 0;
		long diffSIOW = 0;
		long diffSIOCHR = 0;
		long diffSIOCHW = 0;
		long diffRMRR = 0;
		long diffRMRCHR = 0;
		long diffDFWR = 0;
		long diffDFWSR = 0;
		long diffDFWDR = 0;
		long diffQW = 0;

		int timeInHour = 0;
		long lastDevTime=0, lastDevTime1=0;
		int lssLast = NEGATIVE_ONE;

		long duration = 0;
		int diffTime = 0;
		int lastTimeInHour = 0;

		String extAddress = "";

		PMGRMessagesUtil msgUtil = PMGRMsg;

		if (msgUtil.isTraceEnable())
		{
			mobj = new Object[]{new String("extractCalculateCache"), taskName, taskIndex};
			msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003206T", mobj);
		}

		try {


			for (int vol = 0; vol < rVolumes.size(); vol++) {
				 rsCacheStats rStats = (rsCacheStats) rVolumes.elementAt(vol);
				 int vFound = 0;

				 for (int o =0; o < rVolumesOld.size(); o++) {
						rsCacheStats rStatsLast = (rsCacheStats) rVolumesOld.elementAt(o);
						if (rStatsLast.lssAddress() == rStats.lssAddress() &&
						rStatsLast.volumeNumber() == rStats.volumeNumber() &&
						rStatsLast.rankName().compareTo(rStats.rankName()) == 0 ) {
									vFound = 1;
									rVolumesOld.remove(o);

				 // debugging
				 if (msgUtil.isTraceEnable())
				 {
							   mobj = new Object[]{new Integer(vol),
											new Integer(rStats.lssAddress()),
											rStats.rankName(),
											new Integer(rStats.volumeNumber())};
					  msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003333T", mobj);
				 }

				 startTime = rStatsLast.timeStamp();
				 endTime = rStats.timeStamp();
				 dateB2 = new Date(rStatsLast.timeStamp().getTime());
				 timeB2 = new Time(rStatsLast.timeStamp().getTime());
				 dateE2 = new Date(rStats.timeStamp().getTime());
				 timeE2 = new Time(rStats.timeStamp().getTime());

				// Initialize the dev timestamps

				java.util.Date dateB2dev_java = PMTimeZoneAdjust.getDevDate(rStatsLast.timeStamp(),rStatsLast.getStimeZone());
				java.util.Date dateE2dev_java = PMTimeZoneAdjust.getDevDate(rStats.timeStamp(),rStats.getStimeZone());
				dateB2dev = new Date(dateB2dev_java.getTime());
				timeB2dev = new Time(dateB2dev_java.getTime());
				dateE2dev = new Date(dateE2dev_java.getTime());
				timeE2dev = new Time(dateE2dev_java.getTime());
				long temp1 = dateB2dev_java.getTime();
				long temp2 = dateE2dev_java.getTime();
				duration = (temp2 - temp1)/1000;
				// Consecutive volumes with the same device interval bounds reuse the previous
				// getTimeInHour result.
				if( (temp1 == lastDevTime) && (temp2 == lastDevTime1) ){
					timeInHour = lastTimeInHour;
				}
				else {
					timeInHour = getTimeInHour(startTime,endTime,duration);
					lastTimeInHour = timeInHour;
					lastDevTime = temp1;
					lastDevTime1 = temp2;
				}

				 diffTime = (int) duration;
				 // The cluster interval, the divisor for the cluster rates, comes from the first
				 // matched volume of the new list.
				 if(clusterIntervalSecs == 0) {
					 clusterIntervalSecs = diffTime;
				 }

				 // Normal I/O comes first; the same variables are then reused for sequential I/O.
				 rsReadWrite rReadWriteFirstNio = rStatsLast.normalIO().ioRequests();
				 rsReadWrite rReadWriteLastNio = rStats.normalIO().ioRequests();
				 rsReadWrite rReadWriteFirstNioHit = rStatsLast.normalIO().cacheHits();
				 rsReadWrite rReadWriteLastNioHit = rStats.normalIO().cacheHits();
				 if (rReadWriteLastNio.read() >= rReadWriteFirstNio.read()) {
						 diffNIOR = rReadWriteLastNio.read() - rReadWriteFirstNio.read();
						 this.nIORequestRead = (int) diffNIOR;
				 } else {
						 diffNIOR = wrapUpCalculation(rReadWriteLastNio.read(), rReadWriteFirstNio.read());
						 this.nIORequestRead = (int) diffNIOR;
				 }
				  if (rReadWriteLastNio.write() >= rReadWriteFirstNio.write()) {
					diffNIOW = rReadWriteLastNio.write() - rReadWriteFirstNio.write();
					this.nIORequestWrite = (int) diffNIOW;
				  } else {
					diffNIOW = wrapUpCalculation(rReadWriteLastNio.write(), rReadWriteFirstNio.write());
					this.nIORequestWrite = (int) diffNIOW;
				  }
				  if (rReadWriteLastNioHit.read() >= rReadWriteFirstNioHit.read()) {
					diffNIOCHR = rReadWriteLastNioHit.read() - rReadWriteFirstNioHit.read();
					this.nIOCacheHitRead = (int) diffNIOCHR;
				  } else {
					diffNIOCHR = wrapUpCalculation(rReadWriteLastNioHit.read(), rReadWriteFirstNioHit.read());
					this.nIOCacheHitRead = (int) diffNIOCHR;
				  }
				  if (rReadWriteLastNioHit.write() >= rReadWriteFirstNioHit.write()) {
					diffNIOCHW = rReadWriteLastNioHit.write() - rReadWriteFirstNioHit.write();
					this.nIOCacheHitWrite = (int) diffNIOCHW;
				  } else {
					diffNIOCHW = wrapUpCalculation(rReadWriteLastNioHit.write(), rReadWriteFirstNioHit.write());
					this.nIOCacheHitWrite = (int) diffNIOCHW;
				  }

				  if (msgUtil.isTraceEnable() && continueLogDetailData) {
					mobj = new Object[]{new Long(rReadWriteLastNio.read()), new Long(rReadWriteFirstNio.read()),
										new Long(rReadWriteLastNio.write()), new Long(rReadWriteFirstNio.write())};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003334T", mobj);
					mobj = new Object[]{new Long(rReadWriteLastNioHit.read()), new Long(rReadWriteFirstNioHit.read()),
										new Long(rReadWriteLastNioHit.write()), new Long(rReadWriteFirstNioHit.write())};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003335T", mobj);
					mobj = new Object[]{new Long(this.nIORequestRead), new Long(this.nIORequestWrite),
										new Long(this.nIOCacheHitRead), new Long(this.nIOCacheHitWrite)};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003336T", mobj);
				  }


				 rReadWriteFirstNio = rStatsLast.sequentialIO().ioRequests();
				 rReadWriteLastNio = rStats.sequentialIO().ioRequests();
				 rReadWriteFirstNioHit = rStatsLast.sequentialIO().cacheHits();
				 rReadWriteLastNioHit = rStats.sequentialIO().cacheHits();
				 if (rReadWriteLastNio.read() >= rReadWriteFirstNio.read()) {
					 diffSIOR = rReadWriteLastNio.read() - rReadWriteFirstNio.read();
					 this.sIORequestRead = (int) diffSIOR;
				  } else {
					 diffSIOR = wrapUpCalculation(rReadWriteLastNio.read(), rReadWriteFirstNio.read());
					 this.sIORequestRead = (int) diffSIOR;
				  }
				  if (rReadWriteLastNio.write() >= rReadWriteFirstNio.write()) {
					diffSIOW = rReadWriteLastNio.write() - rReadWriteFirstNio.write();
					this.sIORequestWrite = (int) diffSIOW;
				  } else {
					diffSIOW = wrapUpCalculation(rReadWriteLastNio.write(), rReadWriteFirstNio.write());
					this.sIORequestWrite = (int) diffSIOW;
				  }
				  if (rReadWriteLastNioHit.read() >= rReadWriteFirstNioHit.read()) {
					diffSIOCHR = rReadWriteLastNioHit.read() - rReadWriteFirstNioHit.read();
					this.sIOCacheHitRead = (int) diffSIOCHR;
				  } else {
					diffSIOCHR = wrapUpCalculation(rReadWriteLastNioHit.read(), rReadWriteFirstNioHit.read());
					this.sIOCacheHitRead = (int) diffSIOCHR;
				  }
				  if (rReadWriteLastNioHit.write() >= rReadWriteFirstNioHit.write()) {
					diffSIOCHW = rReadWriteLastNioHit.write() - rReadWriteFirstNioHit.write();
					this.sIOCacheHitWrite = (int) diffSIOCHW;
				  } else {
					diffSIOCHW = wrapUpCalculation(rReadWriteLastNioHit.write(), rReadWriteFirstNioHit.write());
					this.sIOCacheHitWrite = (int) diffSIOCHW;
				  }

				  if (msgUtil.isTraceEnable() && continueLogDetailData) {
					mobj = new Object[]{new Long(rReadWriteLastNio.read()), new Long(rReadWriteFirstNio.read()),
										new Long(rReadWriteLastNio.write()), new Long(rReadWriteFirstNio.write())};
					 msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003337T", mobj);
					mobj = new Object[]{new Long(rReadWriteLastNioHit.read()), new Long(rReadWriteFirstNioHit.read()),
										new Long(rReadWriteLastNioHit.write()), new Long(rReadWriteFirstNioHit.write())};
					 msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003338T", mobj);
					mobj = new Object[]{new Long(this.sIORequestRead), new Long(this.sIORequestWrite),
										new Long(this.sIOCacheHitRead), new Long(this.sIOCacheHitWrite)};
					  msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003339T", mobj);
				  }
				  if ( (diffNIOR + diffSIOR) > 0) {
						 // Percent of reads that hit cache, over normal and sequential reads
						 // combined. For example, 900 of 1000 normal plus 100 of 200 sequential
						 // give 1000/1200, rounded to 83. Each ratio is 0 when its denominator is
						 // 0.
						 this.readHitRatioAvg = (int) java.lang.Math.round ( (double)(diffNIOCHR + diffSIOCHR) / (double)(diffNIOR + diffSIOR) * 100);
				  }
				  else
						 this.readHitRatioAvg = 0;
				 if ( (diffNIOW + diffSIOW) >0) {
						this.writeHitRatioAvg = (int) java.lang.Math.round ( (double)(diffNIOCHW + diffSIOCHW) / (double)(diffNIOW + diffSIOW) * 100);
				 }
				 else
						this.writeHitRatioAvg = 0;
				 if( (diffNIOR + diffSIOR + diffNIOW + diffSIOW) > 0) {
					 this.overallIOHitRatioAvg = (int) java.lang.Math.round ( (double)(diffNIOCHR + diffSIOCHR + diffNIOCHW + diffSIOCHW) / (double)(diffNIOR + diffSIOR + diffNIOW + diffSIOW) * 100);
				  }
				  else
				  {
						 this.overallIOHitRatioAvg = 0;
				  }
				  if ( (nIORequestRead + nIORequestWrite) > 0 ) {
						 this.normalIOHitRatioAvg = (int) java.lang.Math.round( (double)(diffNIOCHR + diffNIOCHW) / (double)(diffNIOR + diffNIOW) * 100);
				  }
				  else
						 this.normalIOHitRatioAvg = 0;
				  if ( (diffSIOR + diffSIOW) > 0) {
						 this.seqIOHitRatioAvg = (int) java.lang.Math.round( (double)(diffSIOCHR + diffSIOCHW) / (double)(diffSIOR + diffSIOW) * 100);
				  }
				  else
						 this.seqIOHitRatioAvg = 0;

				  if (msgUtil.isTraceEnable() && continueLogDetailData) {
					mobj = new Object[]{new Integer(this.readHitRatioAvg),
										new Integer(this.writeHitRatioAvg),
										new Integer(this.overallIOHitRatioAvg),
										new Integer(this.normalIOHitRatioAvg),
										new Integer(this.seqIOHitRatioAvg)};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003340T", mobj);
				  }
				  // Staging and destage operation counts use the same wrap handling.
				  if (rStats.dtcOps() >= rStatsLast.dtcOps()) {
					this.disk2Cache = (int) (rStats.dtcOps() - rStatsLast.dtcOps());
				  } else {
					this.disk2Cache = (int) wrapUpCalculation(rStats.dtcOps(), rStatsLast.dtcOps());
				  }
				  if (rStats.dtcSequentialOps() >= rStatsLast.dtcSequentialOps()) {
					this.seqDisk2Cache = (int) (rStats.dtcSequentialOps() - rStatsLast.dtcSequentialOps());
				  } else {
					this.seqDisk2Cache = (int) wrapUpCalculation(rStats.dtcSequentialOps(), rStatsLast.dtcSequentialOps());
				  }
				  if (rStats.ctdOps() >= rStatsLast.ctdOps()) {
					this.cache2Disk = (int) (rStats.ctdOps() - rStatsLast.ctdOps());
				  } else {
					this.cache2Disk = (int) wrapUpCalculation(rStats.ctdOps(), rStatsLast.ctdOps());
				  }
				  if (msgUtil.isTraceEnable() && continueLogDetailData) {

					mobj = new Object[]{new Long(rStats.dtcOps()), new Long(rStatsLast.dtcOps()),
										new Long(this.disk2Cache)};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003341T", mobj);
					mobj = new Object[]{new Long(rStats.dtcSequentialOps()), new Long(rStatsLast.dtcSequentialOps()),
										new Long(this.seqDisk2Cache)};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003342T", mobj);
					mobj = new Object[]{new Long(rStats.ctdOps()), new Long(rStatsLast.ctdOps()),
										new Long(this.cache2Disk)};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003343T", mobj);
				  }

				  if (rStats.rmrOps() >= rStatsLast.rmrOps()) {
					diffRMRR = rStats.rmrOps() - rStatsLast.rmrOps();
					this.recordModeReadIO = (int) diffRMRR;
				  } else {
					diffRMRR = wrapUpCalculation(rStats.rmrOps(), rStatsLast.rmrOps());
					this.recordModeReadIO = (int) diffRMRR;
				  }
				  if (rStats.rcrMisses() >= rStatsLast.rcrMisses()) {
					diffRMRCHR = rStats.rcrMisses() - rStatsLast.rcrMisses();
					// rcrMisses counts misses, so hits are record-mode reads minus misses: 500
					// reads and 120 misses give 380 hits and a ratio of 76.
					this.recordModeReadCacheHit = (int) (diffRMRR - diffRMRCHR);
				  } else {
					diffRMRCHR = wrapUpCalculation(rStats.rcrMisses(), rStatsLast.rcrMisses());
					this.recordModeReadCacheHit = (int) (diffRMRR - diffRMRCHR);
				  }
				  if (recordModeReadIO > 0 ) {
					this.recordModeReadCacheHitRatioAvg = (int) java.lang.Math.round( (double)recordModeReadCacheHit / (double)recordModeReadIO * 100);
				  }
				  else
						this.recordModeReadCacheHitRatioAvg = 0;
				  if (msgUtil.isTraceEnable() && continueLogDetailData) {
					mobj = new Object[]{new Long(rStats.rmrOps()), new Long(rStatsLast.rmrOps()),
										new Long(rStats.rcrMisses()), new Long(rStatsLast.rcrMisses())};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003344T", mobj);
					mobj =new Object[] {new Long(this.recordModeReadIO), new Long(diffRMRCHR),
										new Long(this.recordModeReadCacheHit), new Integer(this.recordModeReadCacheHitRatioAvg)};
					msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003345T", mobj);
				 }
				 if (rStats.dfwOps() >= rStatsLast.dfwOps()) {
						diffDFWR = rStats.dfwOps() - rStatsLast.dfwOps();
				} else {
						diffDFWR = wrapUpCalculation(rStats.dfwOps(), rStatsLast.dfwOps());
				}
				 if (rStats.dfwSequentialOps() >= rStatsLast.dfwSequentialOps()) {
						diffDFWSR = rStats.dfwSequentialOps() - rStatsLast.dfwSequentialOps();
				} else {
						diffDFWSR = wrapUpCalculation(rStats.dfwSequentialOps(), rStatsLast.dfwSequentialOps());
				}
				// Fast-write requests are normal plus sequential.
				this.diskFastWriteIORequest = (int)(diffDFWR+diffDFWSR);
				if (rStats.dfwDelayedOps() >= rStatsLast.dfwDelayedOps() ) {
						diffDFWDR = rStats.dfwDelayedOps() - rStatsLast.dfwDelayedOps();
					  this.diskFastWriteDelayed =  (int) diffDFWDR;
				} else {
						diffDFWDR = wrapUpCalculation(rStats.dfwDelayedOps(), rStatsLast.dfwDelayedOps());
						this.diskFastWriteDelayed =  (int) diffDFWDR;
				}
				if( this.diskFastWriteDelayed > 0 && (nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite) >0 ) {
				  // Stored in tenths of a percent of all I/O: 50 delayed of 10,000 gives 5.
				  dfwDelayPrctInt = (int) java.lang.Math.round ( (double)diffDFWDR / (double)(nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite) * 100 * 10);
				} else {
				  dfwDelayPrctInt = 0;
				}

				if (rStats.quickWritePromotes() >= rStatsLast.quickWritePromotes()) {
				diffQW = rStats.quickWritePromotes() - rStatsLast.quickWritePromotes();
				this.quickWritePromotes = (int) diffQW;
				} else {
				diffQW = wrapUpCalculation(rStats.quickWritePromotes(), rStatsLast.quickWritePromotes());
				this.quickWritePromotes = (int) diffQW;
				}

				if (msgUtil.isTraceEnable() && continueLogDetailData)
				{
						mobj = new Object[]{new Long(rStats.dfwOps()), new Long(rStatsLast.dfwOps()),
												new Long(rStats.dfwSequentialOps()), new Long(rStatsLast.dfwSequentialOps()),
												new Long(rStats.dfwDelayedOps()), new Long(rStatsLast.dfwDelayedOps())};
				   msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003346T", mobj);
				}
				/////////////////////////////////////////////////////////////////
				//      accumulator fields permit derivation of these fields:  //
				//                                                             //
				//      Q_CL_AVG_HOLD_TIME                                     //
				//      Q_CL_NVS_FULL_PRCT                                     //
				/////////////////////////////////////////////////////////////////
				// each var is updated in each iteration of volume
				// then referenced just before insert to VPCLUS by rank processing
				 clusterNvsFull += (long) diskFastWriteDelayed ;
				 // These sums are made before the configuration checks below, so a volume skipped
				 // for a missing LSS or array still counts in the cluster totals.
				 clusterTotalIOs += (long) ((nIORequestRead + nIORequestWrite + sIORequestRead + sIORequestWrite));
				 clusterCacheHits += (long)((nIOCacheHitRead + nIOCacheHitWrite + sIOCacheHitRead + sIOCacheHitWrite));
				 this.clusterRecordModeReads += (long) this.recordModeReadIO;
				 this.clusterRecordCacheHits += (long) this.recordModeReadCacheHit;
				 this.clusterQuickWritePromotes += (long) this.quickWritePromotes;

				// now get the array hash key
			if( this.clusterNumberHash.get(new Integer(rStats.lssAddress())) == null) {
				if (lssLast != rStats.lssAddress()){
				mobj = new Object[]{new Integer(rStats.lssAddress()), machineSN.trim()};
				msgUtil.writeLog('E', "extractCalculateCache", this.getClass().getName(), "GPC003365E", mobj);
				}
				// break leaves the search over old volumes, so this volume gets no VPCCH row.
				// vFound is already 1, so no unmatched warning is logged.
				break;
			   }
				 Integer lss_la_x = new Integer(rStats.lssAddress());
				 String arrayHashKey = lss_la_x.toString().trim() + rStats.rankName().trim();
				 // Built exactly as getVolumeHashtable builds its keys, LSS text, a dot and
				 // volume number, so the lookups match.
				 String volumeHashKey = lss_la_x.toString().trim() + "." + rStats.volumeNumber();
				 volumeHashKey = volumeHashKey.trim();
					  String volumeTyKey = volumeHashKey+"MVOLTY";
						String volumeAddrKey = volumeHashKey+"MVOLADDR";

				 // Same extended-address parsing as the rank pass; a missing key ends the search
				 // for this volume without a row.
				 extAddress = (String) arrayExtAddress.get(arrayHashKey);
				 Vector v = new Vector();
				 String delim = ",";
				 try {
												StringTokenizer st = new StringTokenizer(extAddress, delim);
										  // v is Vector of the (4) Tokens
												while (st.hasMoreTokens())
														v.addElement(st.nextToken());
									} catch (NoSuchElementException ne) {
											System.out.println(ne);
								 } catch (Exception ge) {
												System.out.println("arrayHashKey = null");
												break;
								}
					for (int i = 0; i < v.size(); i++ ) {
				}
				  ResourceBundle res = ResourceBundle.getBundle("com.ibm.storage.storwatch.pmgr.resources.PMESSMessages", APIFactory.getInstalledLocale());
				  String adapterName = res.getString("PMESSPCalculator.deviceadapt");
				  String loopName = res.getString("PMESSPCalculator.loop");
				  String diskgroupName = res.getString("PMESSPCalculator.diskgroup");
				  String diskName = res.getString("PMESSPCalculator.diskno");
				String deviceAdapt = ((String) v.elementAt(0)).trim();
				  String loop = ((String) v.elementAt(1)).trim();
					String diskgroup = ((String) v.elementAt(2)).trim();
					String adaptName = deviceAdapt.substring(adapterName.length());
					loopName = loop.substring(loopName.length());
				  String diskgroupno = diskgroup.substring(diskgroupName.length());
			  int adaptNo = Integer.parseInt(adaptName);
			  int diskgroupNo = Integer.parseInt(diskgroupno);
				int diskNo = 0;
			if(v.size() == 4) {
					diskNo = Integer.parseInt(((String) v.elementAt(3)).trim().substring(diskName.length()));
			}
			   // A missing type or address becomes an empty string rather than null.
			   String volTy = (String) volumeHashTY.get(volumeTyKey);
		 String volAddr = (String) volumeHashAddr.get(volumeAddrKey);
				if (volTy == null)
						volTy = "";

		 if (volAddr == null)
					volAddr = "";

		// 44 is only the initial capacity. The row ends with 53 values, one per ivpcch
		// placeholder, and the Vector grows to hold them.
		int totColumns = 44; // with m_vol_ty and m_vol_addr
		Vector volumeRow = new Vector(totColumns);
				volumeRow.addElement(new Integer(taskID));
		volumeRow.addElement(this.pcIndex);
		volumeRow.addElement(machineSN.trim());
		volumeRow.addElement(this.clusterNumberHash.get(new Integer(rStats.lssAddress())));
		volumeRow.addElement(new Integer(rStats.lssAddress()));
		volumeRow.addElement(rStats.rankName().trim() ); // array_id
		volumeRow.addElement(new Integer(rStats.volumeNumber()));
		volumeRow.addElement(dateB2);  // dateB2 = (java.sql.Date)
		volumeRow.addElement(timeB2);
		volumeRow.addElement(dateE2);
		volumeRow.addElement(timeE2);
		volumeRow.addElement(new Integer(this.nIORequestRead));
		volumeRow.addElement(new Integer(this.nIORequestWrite));
		volumeRow.addElement(new Integer(this.nIOCacheHitRead));
		volumeRow.addElement(new Integer(this.nIOCacheHitWrite));
		volumeRow.addElement(new Integer(this.sIORequestRead));
		volumeRow.addElement(new Integer(this.sIORequestWrite));
		volumeRow.addElement(new Integer(this.sIOCacheHitRead));
		volumeRow.addElement(new Integer(this.sIOCacheHitWrite));
		volumeRow.addElement(new Integer(this.disk2Cache));
		volumeRow.addElement(new Integer(this.seqDisk2Cache));
		volumeRow.addElement(new Integer(this.cache2Disk));
		volumeRow.addElement(new Integer( (short) this.readHitRatioAvg));
		volumeRow.addElement(new Integer( (short) this.writeHitRatioAvg));
				volumeRow.addElement(new Integer( (short) this.overallIOHitRatioAvg));
				volumeRow.addElement(new Integer( (short) this.seqIOHitRatioAvg));
				volumeRow.addElement(new Integer( (short) this.normalIOHitRatioAvg));
			  volumeRow.addElement(new Integer(this.recordModeReadIO));
			  volumeRow.addElement(new Integer(this.recordModeReadCacheHit));
				volumeRow.addElement(new Integer( (short) this.recordModeReadCacheHitRatioAvg));
			  volumeRow.addElement(new Integer(this.diskFastWriteIORequest));
			  volumeRow.addElement(new Integer(this.diskFastWriteDelayed));
			  volumeRow.addElement(new Integer( (short) this.dfwDelayPrctInt));
			  volumeRow.addElement(new Integer(this.quickWritePromotes));
			  volumeRow.addElement(new Integer( (short) diffTime));
			  volumeRow.addElement(new Integer( (short) timeInHour));

				volumeRow.addElement(new Integer(-1));//OWNER field
				lss_la = new Integer(rStats.lssAddress());
				arrayHashLocalKey = lss_la.toString().trim() + rStats.rankName().trim();
				volumeHashLocalKey = lss_la.toString().trim() + "." + rStats.volumeNumber();
				volumeHashLocalKey = volumeHashLocalKey.trim();
				if (!clusterNumberHash.containsKey(lss_la))
					communicate = LSS_HAS_NO_CLUSTER;
				else if (!arrayHash.containsKey(arrayHashLocalKey))
					communicate = ARRAY_HAS_NO_LSS;
				else if (!volumeHash.containsKey(volumeHashLocalKey))
						communicate = VOLUME_HAS_NO_LSS;
				else
					communicate = RECORD_COVERED_BY_CONFIG;

				volumeRow.addElement(new Integer( (short) communicate));
				volumeRow.addElement(new Integer( (short) adaptNo));
					volumeRow.addElement(loopName);
				volumeRow.addElement(new Integer( (short) diskgroupNo));
				volumeRow.addElement(new Integer( (short) diskNo));
				volumeRow.addElement(volTy.trim());
				volumeRow.addElement(volAddr.trim());
				volumeRow.addElement (TIME_LEVEL_VAL);

		// device time
		volumeRow.addElement(dateB2dev);
		volumeRow.addElement(timeB2dev);
		volumeRow.addElement(dateE2dev);
		volumeRow.addElement(timeE2dev);

		// Taken from the new snapshot as they are, not as differences from the old one.
		volumeRow.addElement(new Integer(rStats.kbRead()));
		volumeRow.addElement(new Integer(rStats.kbWrite()));
		volumeRow.addElement(new Integer(rStats.rtRead()));
		volumeRow.addElement(new Integer(rStats.rtWrite()));

					  totalRows++;
					  try {
								perfDB.dbInsert(ivpcch, volumeRow);
						rowsInserted++;
						if (msgUtil.isTraceEnable() && continueLogDetailData)
						{
						   mobj = new Object[]{new Integer(vol)};
						   msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003347T", mobj);
						}
				  } catch (DBException e) {
						System.out.println("DBException insert VPCCH.  TaskID: " + this.taskID
										+ " cluster name: "  + this.clusterName);
					   msgUtil.writeTrace("writeObj", this.getClass().getName(), e);
					   returnCode = 17;
				  }
					   }
				 }
				 if (vFound == 0 ) {
							mobj = new Object[]{new Integer(vol), new Integer(rStats.lssAddress()), rStats.rankName(),
							 new Integer(rStats.volumeNumber())};
					msgUtil.writeLog('W', "extractCalculateCache", this.getClass().getName(), "GPC003358W", mobj);
				 }
				}

			  // find old stats volumes that did not match
				 for (int n =0; n < rVolumesOld.size(); n++) {
					 rsCacheStats rStatsN = (rsCacheStats) rVolumesOld.elementAt(n);
					 mobj = new Object[]{new Integer(rStatsN.lssAddress()), rStatsN.rankName(),
															new Integer(rStatsN.volumeNumber())};
					 msgUtil.writeLog('W', "extractCalculateCache", this.getClass().getName(), "GPC003367W", mobj);
				 }
				if ((returnCode == 0) && (rowsInserted > 0)) {
							 Object args[] = new Object[3];
					 args[0] = "ESS";
							 args[1] = machineSN;
					 args[2] = new Long(System.currentTimeMillis());
					 if(eventSender == null)
					 {
							eventSender = EventSender.getInstance();
					 }
					 eventSender.send("perfDataChg", args);
						 msgUtil.writeLog('I', "extractCalculateCache", this.getClass().getName(), "GPC003450T", args);
			  }
		} catch (Exception e) {
				e.printStackTrace();
		  System.err.println("Exception in extractCalculateRank(): " + e.toString());
		  returnCode = 28;
		}
		finally {
		if (msgUtil.isTraceEnable())
		{
			  mobj = new Object[]{new String("extractCalculateCache"), taskName, taskIndex};
				 msgUtil.writeLog('I',"extractCalculateCache", this.getClass().getName(), "GPC003207T", mobj);
	 }
	 }

		return returnCode;
	}

	/**
	 * Maps each LSS address to its cluster number from DISTINCT VPCFG rows of this task and
	 * serial; a later row for the same LSS overwrites an earlier one. As a side effect, sets
	 * clusterSize from the VPVPD row for cluster clusterNum + 1, so snapshot cluster 0 reads VPVPD
	 * cluster 1. An empty result from either query throws, which writeObj turns into code 3.
	 */
	private Hashtable getClusterHashtable(Database db, String ms_sn) throws DBException, Exception {
	 Vector taskquerykeylist = new Vector(1);
	 Vector querykeylistvalue = new Vector(2);
	 Vector vpvpdrs = null;
	 Vector clusterArrayQkey = new Vector(3);
	 Vector vpcfgrs = null;

	   Hashtable clusterNumberHash = new Hashtable();

			try {
					taskquerykeylist.addElement(DB_VPCFG_TABLE);
					Integer sequence = new Integer(taskID);
						querykeylistvalue.addElement(sequence);
					querykeylistvalue.addElement(ms_sn);
					System.err.println("Enter getClusterHashtable machineSN=" + ms_sn + " taskID=" + taskID);
			  vpcfgrs = db.dbQuery(taskquerykeylist, CIMPMESSPCalculator.vpcfgQueryColumnList,
				CIMPMESSPCalculator.vpcfgQueryKeyList, null, querykeylistvalue);

		   taskquerykeylist.removeAllElements();
					querykeylistvalue.removeAllElements();
		   if (vpcfgrs == null || vpcfgrs.size() <= 0 ) {
				   System.out.println("getClusterHashtable:  VPCFG is empty or corrupted.  TaskID: " + this.taskID
					   + " cluster name: "  + this.clusterName);
			   throw new Exception("VPCFG table is empty or corrupted!");
			}
		else {
					int nb = vpcfgrs.size();

					// Both positions are cast to Integer. A different type throws
					// ClassCastException, which ends setup with code 3.
					for (int b = 0; b < nb; b++) {
							 clusterNumberHash.put( (Integer) ( (Vector) vpcfgrs.elementAt(b)).elementAt(0), (Integer) ( (Vector) vpcfgrs.elementAt(b)).elementAt(1));
					  }

					taskquerykeylist.addElement(DB_VPVPD_TABLE);
							clusterArrayQkey.addElement(new Integer(taskID));
							clusterArrayQkey.addElement(ms_sn);
							clusterArrayQkey.addElement(new Integer(clusterNum + 1));
					 vpvpdrs = db.dbQuery(taskquerykeylist, CIMPMESSPCalculator.vpvpdQueryColumnList, CIMPMESSPCalculator.vpvpdQueryKeyList, null, clusterArrayQkey);
							 taskquerykeylist.removeAllElements();
							 clusterArrayQkey.removeAllElements();
							if ((vpvpdrs == null) || (vpvpdrs.size() <= 0) ) {
						 System.out.println("getClusterHashtable:  VPVPD is empty or corrupted.  TaskID: " + this.taskID
							   + " cluster name: "  + this.clusterName);
						 throw new Exception("VPVPD table is empty or corrupted!");
					  } else {
									// cluster memory size in MB
									clusterSize = ((Integer) ((Vector) vpvpdrs.elementAt(0)).elementAt(0)).intValue();
							}
					} // end of rs valid
			} catch (DBException e) {
				 System.out.println("DBException: getClusterHashtable:  VPCFG.  TaskID: " + this.taskID
							+ " cluster name: "  + this.clusterName);
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
							System.out.println("Exception: getClusterHashtable:  VPCFG.  TaskID: " + this.taskID
							+ " cluster name: "  + this.clusterName);
							e.printStackTrace();
							 throw e;
			}

		return clusterNumberHash;
	}

	/**
	 * Builds three tables from VPCFG rows of this task and serial, all keyed by LSS text plus
	 * trimmed array ID: the row position b, an extended address text and the M_DBL_WIDE value. A
	 * repeated key keeps the last row's values, so positions in arrayHash can have gaps.
	 * getALLCacheToDiskSums therefore sizes its arrays from the largest position. An empty result
	 * throws.
	 */
	private Hashtable[] getArrayHashtable(Database db, String ms_sn) throws DBException, Exception {
	 Vector taskquerykeylist = new Vector(1);
	 Vector querykeylistvalue = new Vector(2);
	 Vector vpcfgrs = null;
	 StringBuffer strBuff = new StringBuffer(500);
	 Hashtable localArrayHash = new Hashtable();
	 Hashtable localArrExtAddr = new Hashtable();
	 Hashtable localDblWideAttr = new Hashtable();
	 Hashtable[] retHashTables = new Hashtable[3];


			try {
					taskquerykeylist.addElement(DB_VPCFG_TABLE);
					Integer taskidI = new Integer(taskID);
					querykeylistvalue.addElement(taskidI);
					querykeylistvalue.addElement(ms_sn);
					vpcfgrs = db.dbQuery(taskquerykeylist, CIMPMESSPCalculator.vpcfg1QueryColumnList,
									 CIMPMESSPCalculator.vpcfgQueryKeyList, null, querykeylistvalue);
					taskquerykeylist.removeAllElements();
					querykeylistvalue.removeAllElements();
					if ( (vpcfgrs == null) || (vpcfgrs.size() <= 0)) {
									System.out.println(
							"getArrayHashtable:  VPCFG is empty or corrupted.  TaskID: " +
							this.taskID
							+ " cluster name: " + this.clusterName);
								throw new Exception("VPCFG table is empty or corrupted!");
				} else {
						Integer lss_la_Array = null; //  Integer
						Integer adapterArray = null; //  Integer
						String loopArray = null; //  String
						Integer diskgroupArray = null; //  Integer
						Integer diskArray = null; //  Integer
						String doubleWideArray = null; //  String
						String arrayID = null;
						int nb = vpcfgrs.size();
						StringBuffer extAddressSB = null;
						String arrayHashKey = "";
						ResourceBundle res = ResourceBundle.getBundle("com.ibm.storage.storwatch.pmgr.resources.PMESSMessages",
						APIFactory.getInstalledLocale());
						String adapterName = res.getString("PMESSPCalculator.deviceadapt");
						String loopName = res.getString("PMESSPCalculator.loop");
						String diskgroupName = res.getString("PMESSPCalculator.diskgroup");
						String diskName = res.getString("PMESSPCalculator.diskno");
						for (int b = 0; b < nb; b++) {
								lss_la_Array = (Integer) ( (Vector) vpcfgrs.elementAt(b)).elementAt(0);
							arrayID = (String) ( (Vector) vpcfgrs.elementAt(b)).elementAt(1);
								adapterArray = (Integer) ( (Vector) vpcfgrs.elementAt(b)).elementAt(2);
								loopArray = (String) ( (Vector) vpcfgrs.elementAt(b)).elementAt(3);
								diskgroupArray = (Integer) ( (Vector) vpcfgrs.elementAt(b)).elementAt(4);
							diskArray =(Integer) ( (Vector) vpcfgrs.elementAt(b)).elementAt(5);
								doubleWideArray = (String) ( (Vector) vpcfgrs.elementAt(b)).elementAt(6);

								arrayHashKey = lss_la_Array.toString().trim() + arrayID.trim();
							// The disk part is added only for a positive disk number, which is why
							// the parsers accept three or four parts. With labels a, l, g and d,
							// adapter 2, loop A, group 3 and disk 5 give a2, lA, g3, d5.
							if(diskArray.intValue() > 0) {
							strBuff.append(adapterName);
						   strBuff.append(adapterArray.toString());
					   strBuff.append(seperator);
									strBuff.append(loopName);
						   strBuff.append(loopArray.trim());
					   strBuff.append(seperator);
									strBuff.append(diskgroupName);
						   strBuff.append(diskgroupArray.toString());
					   strBuff.append(seperator);
									strBuff.append(diskName);
						   strBuff.append(diskArray.toString());
							}
							else {
							strBuff.append(adapterName);
							strBuff.append(adapterArray.toString());
							strBuff.append(seperator);
							strBuff.append(loopName);
							strBuff.append(loopArray.trim());
							strBuff.append(seperator);
							strBuff.append(diskgroupName);
							strBuff.append(diskgroupArray.toString());
							}
								extAddressSB = strBuff;
								String extAddressString = extAddressSB.toString().trim();
								localArrayHash.put(arrayHashKey, new Integer(b));
								localArrExtAddr.put(arrayHashKey, extAddressString);
								localDblWideAttr.put(arrayHashKey, doubleWideArray);
								// A fresh buffer per row, because the previous row's text is
								// already stored as a String.
								strBuff = new StringBuffer(500);
						  } // end of for-loop - done processing arrays
							retHashTables[0] = localArrayHash;
							retHashTables[1] = localArrExtAddr;
							retHashTables[2] = localDblWideAttr;

				}
				return retHashTables;
			} catch (DBException e) {
				System.out.println("DBException: getArrayHashtable:  VPCFG.  TaskID: " + this.taskID
							+ " cluster name: "  + this.clusterName);
				throw e;
			} catch (Exception e) {
				System.out.println("Exception: getArrayHashtable:  VPCFG.  TaskID: " + this.taskID
							+ " cluster name: "  + this.clusterName);
				throw e;
			}

		}

	/**
	 * Reads VPVOL for this task and machine into three tables. The key, LSS text, a dot and volume
	 * number, maps to a row position. The same key with MVOLTY or MVOLADDR appended maps to the
	 * volume type and address. An empty result throws.
	 */
	private Hashtable[] getVolumeHashtable(Database db, String ms_sn) throws DBException, Exception {

		 Vector taskquerykeylist = new Vector(1);
		 Vector volumequeryColumnlist = new Vector(4);
		 Vector volumequerykeylist = new Vector(2);
		 Vector volumekeylistvalue = new Vector(2);
		 Vector vpvolrs = null;
	 Hashtable localVolumeHash = new Hashtable();
	 Hashtable localVolumeHashTY = new Hashtable();
		 Hashtable localVolumeHashAddr = new Hashtable();
	 Hashtable[] retHashTables = new Hashtable[3];

			try {
	 taskquerykeylist.addElement(DB_VPVOL_TABLE);
	 volumequeryColumnlist.addElement("DISTINCT M_LSS_LA");
	 volumequeryColumnlist.addElement("M_VOL_NUM");
	 volumequeryColumnlist.addElement("M_VOL_TY");
	 volumequeryColumnlist.addElement("M_VOL_ADDR");
	 volumequerykeylist.addElement("P_TASK");
	 volumequerykeylist.addElement("M_MACH_SN");
	 volumekeylistvalue.addElement(new Integer(taskID));
	 volumekeylistvalue.addElement(ms_sn);

					vpvolrs = db.dbQuery(taskquerykeylist, volumequeryColumnlist, volumequerykeylist, null, volumekeylistvalue);

					taskquerykeylist.removeAllElements();
					volumequeryColumnlist.removeAllElements();
					volumequerykeylist.removeAllElements();
					volumekeylistvalue.removeAllElements();
					if ((vpvolrs == null) || (vpvolrs.size() <= 0) ) {
									System.out.println(
							"getVolumeHashtable:  VPVOL is empty or corrupted.  TaskID: " +
							this.taskID
							+ " cluster name: " + this.clusterName);
								throw new Exception("VPVOL table is empty or corrupted!");
				} else {
						Integer lss_la_Volume = null;
						Integer volNumber = null;
						int nb = vpvolrs.size();
				   String volTy = null;
				   String volAddr = null;
				   String volTyKey = "";
			String volAddrKey = "";
				   for (int b = 0; b < nb; b++) {
								lss_la_Volume = (Integer) ( (Vector) vpvolrs.elementAt(b)).elementAt(0);
								volNumber = (Integer) ( (Vector) vpvolrs.elementAt(b)).elementAt(1);

				   // Example: LSS 17 and volume 5 give 17.5, and 17.5MVOLTY and 17.5MVOLADDR for
				   // type and address.
				   String volumeHashKey = lss_la_Volume.toString().trim() + "." + volNumber.toString().trim();
								localVolumeHash.put(volumeHashKey, new Integer(b));
								volTy = (String) ( (Vector) vpvolrs.elementAt(b)).elementAt(2);
								volAddr = (String) ( (Vector) vpvolrs.elementAt(b)).elementAt(3);
									volTyKey = volumeHashKey+"MVOLTY";
									volAddrKey=volumeHashKey+"MVOLADDR";

								localVolumeHashTY.put(volTyKey, volTy);
								localVolumeHashAddr.put(volAddrKey, volAddr);
					}
							retHashTables[0] = localVolumeHash;
							retHashTables[1] = localVolumeHashTY;
									retHashTables[2] = localVolumeHashAddr;

				}
				return retHashTables;
			} catch (DBException e) {
				System.out.println("DBException: getVolumeHashtable:  VPVOL.  TaskID: " + this.taskID
							+ " cluster name: "  + this.clusterName);
				throw e;
			} catch (Exception e) {
				System.out.println("Exception: getVolumeHashtable:  VPVOL.  TaskID: " + this.taskID
							+ " cluster name: "  + this.clusterName);
				throw e;
			}

		}

	/**
	 * Returns 0.0 unless the interval and the response-time sum are positive. Per-disk destages
	 * are cache-to-disk operations minus writes, divided by DDMs minus 2, or by 2*DDMs minus 3
	 * when the attribute is D. With 2 or fewer DDMs, or fewer destages than writes, the value is
	 * 0. Example: 12,000 and 2,000 over 8 DDMs give 10,000/6 = 1666, or 10,000/13 = 769 when D.
	 * PMUtil.deviceUtilitzation yields the fraction, and a result above 1.0 is replaced with -1.0.
	 */
	private double getRankDevUtil (long c2dTotal, long diffTime, int NIOW, int ddmOnline, int writeRT,
				   int readRT, String dblWideattr) {

			double utilavg = 0.0;

			if ( (diffTime > 0) && ( (writeRT + readRT) > 0)) {
		long c2d = 0;

				if (ddmOnline > 2) {
			if(dblWideattr.equals("D")) {
				c2d = (c2dTotal - NIOW) / ((2 * ddmOnline) - 3);
			} else {
				c2d = (c2dTotal - NIOW) / (ddmOnline - 2);
			}
		}

		if( c2dTotal < NIOW ) {
			c2d = 0;
		}

		if (c2d < 0) {
			c2d = 0;
				}

				utilavg = PMUtil.deviceUtilitzation(diffTime,
								ddmOnline,
								readRT,
								writeRT,
								NIOW,
								c2d);

				if (utilavg > 1.0) {
				System.out.println("**** Pcalc:  dev util > 1.0 , reason unknown****.  Changing value to -1");
				utilavg = -1.0;
				}
				}
				return utilavg;
	}

	/**
	 * Returns three long arrays in this order: cache-to-disk, total I/O and sequential I/O sums.
	 * They are indexed by arrayHash position and sized by the largest position plus one, so values
	 * 0, 2 and 5 give length 6. Slots start at -1 and are filled from VPCCH sums grouped by LSS
	 * and array for this task, serial and pcIndex. A query failure is only printed, leaving every
	 * slot at -1.
	 */
	private Vector getALLCacheToDiskSums(Hashtable arrayHash, Database db, String ms_sn) {

		long start = System.currentTimeMillis();
		Vector v = null;

		Vector taskquerykeylist = new Vector(1);
		Vector allC2DQ = null;

		int nUpper_Bound = 0;
		for (Enumeration en = arrayHash.elements(); en.hasMoreElements(); ) {
			int idx = ((Integer) en.nextElement()).intValue() + 1;
			if (idx > nUpper_Bound) {
				nUpper_Bound = idx;
			}
		}

		Vector resultsFromGets = new Vector (3);

		long[] arrayCache2Disk = new long[nUpper_Bound];
		long[] arrayTotalIO = new long[nUpper_Bound];
		long[] arraySeqIO = new long[nUpper_Bound];

		for (int i=0; i<nUpper_Bound; i++) {
				 arrayCache2Disk[i] = -1;
				 arrayTotalIO[i] = -1;
				 arraySeqIO[i] = -1;
			}

		try {

				taskquerykeylist.addElement(DB_VPCCH_TABLE);

				 // The serial is quoted by sqlStringLiteral, while taskID and pcIndex are numbers.
				 // GROUP BY matches the first two columns of vpcchQueryColumnList.
				 String WhereStmt = "WHERE P_TASK = " + (new Integer (taskID))
					+ " AND " + "M_MACH_SN = " + sqlStringLiteral(ms_sn) + " AND " +
						 "PC_INDEX =" + pcIndex
					+ " GROUP BY M_LSS_LA,M_ARRAY_ID for read only ";

			  allC2DQ = db.dbQuery(taskquerykeylist, vpcchQueryColumnList, WhereStmt);
				taskquerykeylist.removeAllElements();

				 if (allC2DQ != null && allC2DQ.size() > 0) {
									for (int j=0; j<allC2DQ.size(); j++) {

											v = (Vector) allC2DQ.elementAt(j);

											Integer ka = (Integer) v.elementAt(0);
											String kb = (String) v.elementAt(1);

											// Sums arrive as Double because of the casts in the
											// query, and are rounded to long here.
											long k2 = Math.round((  (Double) v.elementAt(2) ).doubleValue());
											long nIO = Math.round(   ( (Double) v.elementAt(3) ).doubleValue());
											long sIO = Math.round(  (  (Double) v.elementAt(4) ).doubleValue());

											// A group whose LSS and array are not in arrayHash is
											// only reported, and its sums are dropped.
											String mykey = ka.toString().trim() + kb.trim();
							Integer ai = (Integer) arrayHash.get(mykey);

											if(ai == null) {
															System.out.println(" TaskID: " + this.taskID + " Warning:  no index found for key : " +  mykey + " during getAllCacheToDiskSums."  );
											}
											else {
										arrayCache2Disk[ ai.intValue() ] = k2;
											arrayTotalIO[ ai.intValue() ] = nIO;
															arraySeqIO[ ai.intValue() ] = sIO;
										}
								}
				}

		} catch (DBException de) {
			System.out.println("DB Exception encountered in getAllCacheToDiskSums for pc index: " + this.pcIndex
				   + " TaskID: " + this.taskID);
		} catch (Exception e) {
			System.out.println("Exception encountered in getAllCacheToDiskSums for pc index: " +
					this.pcIndex + " TaskID: " + this.taskID);
		}
		resultsFromGets.addElement(arrayCache2Disk);
		resultsFromGets.addElement(arrayTotalIO);
		resultsFromGets.addElement(arraySeqIO);
		return resultsFromGets;
	}

	/**
	 * Returns the percent of the interval that falls in the hour where it starts. When start and
	 * end share an hour of day, the result is 100. Otherwise the seconds left in the start hour
	 * are 60*(59 - minute) + (60 - second). Example: a start at minute 50, second 30 with duration
	 * 900 gives 540 + 30 = 570, and 570*100/900 rounds to 63.
	 */
	private int getTimeInHour(java.util.Date tmpStart, java.util.Date tmpEnd, long duration) {

		long tStart = System.currentTimeMillis();

		int hrPercent = 0;
		calStart.setTime(tmpStart);
		calStop.setTime(tmpEnd);
		if(calStart.get(GregorianCalendar.HOUR_OF_DAY) == calStop.get(GregorianCalendar.HOUR_OF_DAY) ) {
			hrPercent = 100;
		}
		else {
			int minutes = 60*(59 - calStart.get(GregorianCalendar.MINUTE));
			int secs = 60 - calStart.get(GregorianCalendar.SECOND);
			hrPercent = (int)( Math.round((minutes + secs)*100.00/duration) );
		}
		long tEnd = System.currentTimeMillis();
		return hrPercent;
	}

//***************************************************************
//  This method will check rank and cluster thresholds
//***************************************************************
	private String chkThresh(String threshType, double thrValue, String arrayKey, double totalIO) {

	 // Returns B when threshold checking is off for this type and serial; otherwise C, W or N
	 // against the critical and warning values. The rate, NVS and utilization types compare with
	 // >=; hold time compares with <=, since a smaller hold time is worse. Other types print a
	 // message and return B. Critical and warning results may also send threshcrit or threshwarn
	 // events, depending on the toAlert setting.
	 boolean isCritical = false;
			boolean isWarning = false;
			double myThrDouble = 0.0;
			boolean isRankDevUtil = false;
	 String flag = "B";

			if(threshType.equals("Q_SAMP_DEV_UTIL_DG")) {
			isRankDevUtil = true;
	 }
			if(essThreshold.checking(threshType,machineSN.trim())) {
				double warningDouble = 0.0;
				double criticalDouble = essThreshold.getValue(threshType, machineSN.trim(), "C");

				// For rank utilization with the sequential-percentage check enabled, the rank is
				// rated only when its sequential share of total I/O is below that check's critical
				// value. The share uses the seqIORank field, and otherwise the flag stays B.
				// Example: 2,500 of 10,000 is 25, below 50, so a value of 72 against critical 80
				// and warning 60 gives W.
				if(isRankDevUtil) {  // TYPE = RANK
					warningDouble = essThreshold.getValue(threshType, machineSN.trim(),"W");

					// SUBTYPE <=> sequential io percentage of rank must be < thr value
					if(essThreshold.checking("Q_IO_SEQ_PRCT_DG",machineSN.trim())) {
							double subTypeActIO = 0.0;
						if (totalIO > 0.0 ) {
				  subTypeActIO = ( (double) seqIORank)/ totalIO;

				  if ( (subTypeActIO * 100.0) < essThreshold.getValue("Q_IO_SEQ_PRCT_DG",machineSN.trim(), "C")) {
												if (thrValue >= criticalDouble) {
									myThrDouble = criticalDouble;
									isCritical = true;
									flag = "C";
								} else if (thrValue >= warningDouble) {
									myThrDouble = warningDouble;
									isWarning = true;
									flag = "W";
								} else {
									flag = "N";
								}
				  }
				  }

					} else {

						if (thrValue >= criticalDouble) {
							myThrDouble = criticalDouble;
							isCritical = true;
							flag = "C";
						} else if (thrValue >= warningDouble) {
							myThrDouble = warningDouble;
							isWarning = true;
							flag = "W";
						} else {
							flag = "N";
						}
				}

				} else {

					if(threshType.equals("Q_CL_NVS_FULL_PRCT")) {   // cluster NVS full percentage
					if (thrValue >= criticalDouble) {
						myThrDouble = criticalDouble;
						isCritical = true;
								flag = "C";
					} else {   // check warning
							 double warningDouble2 = essThreshold.getValue(threshType, machineSN.trim(), "W");
							 if (thrValue >= warningDouble2) {
								myThrDouble = warningDouble2;
							isWarning = true;
								  flag = "W";
							 } else {
							 flag = "N";
						 }
					   }
				  } else {

					if(threshType.equals("Q_CL_IO_RATE")) {   // cluster I/O rate

									if (thrValue >= criticalDouble) {
										myThrDouble = criticalDouble;
										isCritical = true;
										flag = "C";
									} else {   // check warning
											 double warningDouble2 = essThreshold.getValue(threshType, machineSN.trim(), "W");
											 if (thrValue >= warningDouble2) {
												myThrDouble = warningDouble2;
												isWarning = true;
												 flag = "W";
											 } else {
											 flag = "N";
											 }
									   }
									} else {

													if (threshType.equals("Q_CL_AVG_HOLD_TIME"))  {

															if (thrValue <= criticalDouble) {   // Cluster Average Holdtime
																myThrDouble = criticalDouble;
																isCritical = true;
																		flag = "C";
															} else {   // check warning
																 double warningDouble2 = essThreshold.getValue(threshType, machineSN.trim(), "W");
																 if (thrValue <= warningDouble2) {
																myThrDouble = warningDouble2;
																isWarning = true;
																		  flag = "W";
																 } else {
																	 flag = "N";
																 }
													 }

												} else {
													System.out.println("unknown threshold type specified, no alert issued for type "+threshType);
												}
									}
				  }
				}

				// Alert text numbers clusters from 1, so clusterNum 0 gives Cluster 1; rank alerts
				// append the extended address.
				int myClusterNum = clusterNum + 1;
				String myRankStr = "";
				if(isRankDevUtil)
					{
						String extAddress = (String) arrayExtAddress.get(arrayKey);
					myRankStr = "Cluster "+myClusterNum+seperator+extAddress;
						myRankStr=myRankStr.trim();
			  } else {
					 myRankStr = "Cluster "+myClusterNum;
					   }
			if(isCritical || isWarning) {
				String typeAlertStr = essThreshold.toAlert(threshType, machineSN.trim());
					if (typeAlertStr != null)
						typeAlertStr = typeAlertStr.trim();
					// A toAlert value of C sends only critical events, and Y sends critical or
					// warning events. N, null or any other value sends nothing.
					if( "C".equals(typeAlertStr) ) {
										if(isCritical ) {
													Double myThrDY = new Double(thrValue);
											  Double myThrDY2 = new Double(myThrDouble);

										String myRankStr2 = machineSN.trim()+", "+myRankStr;
											  Object args2[] = { threshType, new java.util.Date().toString(), myThrDY,
														 myThrDY2, myRankStr2 };
												if (eventSender == null)
														eventSender = EventSender.getInstance();
												eventSender.send("threshcrit", args2);
												PMGRMessagesUtil.writeLog('I', "chkThresh", this.getClass().getName(), "GPC003003C", args2);
										}
					} else if ("Y".equals(typeAlertStr)) {
					Double myThrDY = new Double(thrValue);
						Double myThrDY2 = new Double(myThrDouble);
						String myRankStr2 = machineSN.trim()+", "+myRankStr;
						Object args2[] = { threshType, new java.util.Date().toString(), myThrDY,
					 		 myThrDY2, myRankStr2};
						if (eventSender == null)
							eventSender = EventSender.getInstance();
							if(isCritical) {
										 eventSender.send("threshcrit", args2);
										 PMGRMessagesUtil.writeLog('I', "chkThresh", this.getClass().getName(), "GPC003003C", args2);
							}
							else if(isWarning) {
										eventSender.send("threshwarn", args2);
										PMGRMessagesUtil.writeLog('I', "chkThresh", this.getClass().getName(), "GPC003002W", args2);
									 }
				} else if ("N".equals(typeAlertStr)) {
			}
		}

			}

			return flag;
	}
	/**
	 * True when writeObj ended with save set, meaning the new snapshot was written to the stored
	 * file without error.
	 */
	public boolean getLatestRecordFlag() {
	 return latestRecordFlag;
	}
	/**
	 * True when the latest snapshot's rank timestamp was not after the stored one.
	 */
	public boolean isDuplicateDataSet() {
	 return duplidateData;
	}
}
