/*
 * Runs one performance-collection job per ticket for a storage device reached through a CIM
 * server. processTicket looks up the server, checks its version, turns device statistics on, then
 * polls for raw mdisk, vdisk and XML stats files. The loop ends on the sample count, the duration,
 * a cancel or an error, and statistics are turned off in its finally block. Each usable file pair
 * is reduced by LSamplingCalculator; extractData then writes per-disk rows into LPMDISK and
 * LPVDISK and records each new timestamp in the date and time vectors. processTicket passes those
 * vectors to calIOGrp and calMDGrp, which aggregate per group into LPIOGRP and LPMDGRP, rate the
 * totals with checkThresholds and store top-disk lists through getMaxIndices and insertMaxIndices.
 * The db field is opened and dropped inside each writing method, so getMaxIndices works only while
 * a caller holds it, and setMessageID keeps only the first ten-character ID for the object's
 * lifetime.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.event.EventSender;
import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.WorkThread;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.net.ConnectException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Worker for SVC performance collection: each ticket runs processTicket for one device. Several
 * fields carry state across tickets on the same object: clusmdHash with doOne,
 * populateConfigTables, messageID and the remembered first file names. The static file lists,
 * pDebug and SaveAsPCDate are shared by all instances.
 */
public class PMLSPManagerThreadS extends WorkThread implements Serializable, PMLSConfigConstants,
		PMCollectorConstants {
	/**
	 * Number of forced statistic restarts tolerated. The loop aborts once ctrNoData exceeds it, so
	 * the second forced restart that still brings no data ends the job.
	 */
	private final static int MAXONCOUNTER = 1;
	/**
	 * Seconds to wait after each statistics turn-on before polling; multiplied by 1000 for
	 * Thread.sleep.
	 */
	private final static int POSTSLEEP = 30;
	/**
	 * Static, so once any ticket reads the pcdate property as YES, every instance stamps samples
	 * with the collector's clock; nothing in this class sets it back to false.
	 */
	private static boolean SaveAsPCDate = false;
	/**
	 * Trace switch copied from PMGRMessagesUtil at the start of each ticket; it guards the verbose
	 * console output in every method.
	 */
	private static boolean pDebug = false;
	private Database db = null;
	private String taskName = null;
	/**
	 * Captured once at class initialization from PmgrApplication. When null, calIOGrp and calMDGrp
	 * skip threshold checks and store state B with exception flag 0.
	 */
	private static PMLSThreshold lsThreshold = PmgrApplication.lsThreshold;
	private String deviceType = "SVC";
	public static final String copyright = "(c) Copyright IBM Corporation 2003";
	private PMGRMessagesUtil pmMsg = null;
	/**
	 * Directory listings filled by buildRawDataFilesList. They are static, so every instance
	 * shares and replaces them, and each array has one slot more than the directory has entries so
	 * a null can always follow the last match.
	 */
	private static String[] mfiles = null;
	private static String[] vfiles = null;
	private static String[] mXmlfiles = null;
	private boolean usingCIM = false;
	private String CIMIp = null;
	private String CIMTrustLoc = null;
	/**
	 * Date and time pairs of samples inserted by extractData, mdisk pairs here and vdisk pairs
	 * below. processTicket passes them to calMDGrp and calIOGrp, and clears all four only when
	 * both return non-negative counts.
	 */
	private Vector mdDateVec = new Vector();
	private Vector mdTimeVec = new Vector();
	private Vector vdDateVec = new Vector();
	private Vector vdTimeVec = new Vector();
	/**
	 * Prepared in each aggregation call and closed and nulled in that call's finally block, so
	 * every calIOGrp or calMDGrp call starts with fresh statements.
	 */
	private PreparedStatement ioGrpPrepSt = null;
	private PreparedStatement mdGrpPrepSt = null;
	private PreparedStatement ioGrpMaxDiskIDPrepSt = null;
	private PreparedStatement mdGrpMaxDiskIDPrepSt = null;
	private EventSender eventSender = null;
	/**
	 * Metric type of the last insertMaxIndices call; written there and put into each row it
	 * inserts.
	 */
	private String sMetricType = null;
	private String fsep = System.getProperty("file.separator");
	private DeviceConfiguration devConf = null;
	private int taskSeqNumber = 0;
	/**
	 * Bytes per block, used to turn block counts into bytes: 2000 blocks × 512 = 1,024,000 bytes.
	 */
	private final int blkSize = 512;
	/**
	 * Decimal megabyte divisor, so 1,024,000 bytes are stored as 1.024 MB.
	 */
	private final long megaBytes = 1000000;
	/**
	 * True until the first extractData run whose mdisk pass succeeds. It is passed to both
	 * attribute lookups and then cleared, so every later sample on this object calls them with
	 * false.
	 */
	private boolean populateConfigTables = true;
	/**
	 * Selects the grouping in getMaxIndices. False groups LPVDISK rows by I/O group and LPMDISK
	 * rows by mdisk group; true groups LPVDISK rows by mdisk group. calMDGrp switches it around
	 * its two query sets.
	 */
	private boolean usingLPMDGRP_DISKID = false;
	LSamplingCalculator ldPcal = null;
	private java.util.Vector vDiskSFile = null;
	private java.util.Vector mDiskSFile = null;
	private java.util.Date colDate = null;
	private java.util.Date colDatePC = null;
	/**
	 * Sample interval in minutes from the last successful sampling. extractData stores it as
	 * I_SAMP_INTERVAL and uses it as the divisor for the response-time ratios.
	 */
	private int fileIntervalMinutes = 0;
	private int numV = 0;
	private int numM = 0;
	private int numX = 0;
	/**
	 * Samples whose extractData returned 0 in the current ticket; compared with numberOfSamples -
	 * 1 to end the loop.
	 */
	private int numSamplesProcess = 0;
	private int numSamplesIOandMDGrp = 0;
	/**
	 * Set once insertIntoLCLUSTER reports success, so the configuration row is attempted on each
	 * pass only until one insert succeeds. processTicket resets it for every ticket.
	 */
	private boolean svConfig = false;
	/* key is the mdisk name */
	private Hashtable resultMdisksAcc = null; 
	/**
	 * Earliest file of each kind, remembered across passes and tickets. The sequence check in
	 * processTicket uses it to put that file first when a listing returns a pair in the other
	 * order.
	 */
	String[] theFirstMFile = new String[1];
	String[] theFirstVFile = new String[1];
	String[] theFirstXFile = new String[1];
	/**
	 * Timestamp of the last mdisk sample written by extractData, in yyyy-MM-dd and HH:mm:ss form.
	 * processTicket uses it when it updates the task sequence in LCLUSTER.
	 */
	String strColDate = null;
	String strColTime = null;
	/**
	 * First ten-character message ID recorded for this object; see setMessageID for the first-wins
	 * rule.
	 */
	private String messageID = "";
	/**
	 * Per-device mdisk information taken from clusmdHash. Its Timezone entry sets the device time
	 * zone, and extractData passes it to getMdiskAttrbHashtableCIM.
	 */
	Hashtable mdiskInfoH = null;
	/**
	 * Result of queryMdisks, keyed by ip:deviceId.
	 */
	Hashtable clusmdHash = null;
	private LDCIMMethodsCall cm = null;
	/**
	 * Set after the first successful queryMdisks, so later tickets on this object skip the query
	 * and read the cached clusmdHash.
	 */
	private boolean doOne = false;

	// select list over LPVDISK for the LPIOGRP aggregation
	final public static java.util.Vector vdiskInIOGrpColumnList = new java.util.Vector(26);
	/**
	 * Same select list applied to LPVDISK but grouped by mdisk group. calMDGrp reads the vdisk
	 * side of each LPMDGRP row from it by position.
	 */
	final public static java.util.Vector vdiskInMDGrpColumnList = new java.util.Vector(26);
	/**
	 * Select list over LPMDISK for LPMDGRP: the 26 columns of the vdisk lists plus twelve
	 * response-time aggregates at positions 26 to 37.
	 */
	final public static java.util.Vector mdiskInMDGrpColumnList = new java.util.Vector(38);
	//start db
	final public static int LPMDISK_SIZE = 22;
	/**
	 * Insert column order for LPMDISK. extractData appends the 22 values of each mdisk row in
	 * exactly this order, so a column added here must be added there at the same position.
	 */
	final public static java.util.Vector lpmdiskColumnList = new java.util.Vector(LPMDISK_SIZE);
	/**
	 * Insert column order for LPVDISK. The 19 values built for each vdisk row in extractData
	 * follow it position by position.
	 */
	final public static java.util.Vector lpvdiskColumnList = new java.util.Vector(19);
	/**
	 * One-element table lists passed to dbQuery as the table to read.
	 */
	final public static java.util.Vector mdiskTable = new java.util.Vector(1);
	final public static java.util.Vector vdiskTable = new java.util.Vector(1);
	final public static java.util.Vector ioGrpTable = new java.util.Vector(1);
	final public static java.util.Vector mdGrpTable = new java.util.Vector(1);
	/**
	 * Key columns used as the select list when extractData checks whether a row for the same date,
	 * time, device and disk already exists.
	 */
	final public static java.util.Vector mdiskPrimaryKeys = new java.util.Vector(4);
	final public static java.util.Vector vdiskPrimaryKeys = new java.util.Vector(4);
	//end db

	static {
		//start LPIOGRP table
		vdiskInIOGrpColumnList.addElement("DATE");
		vdiskInIOGrpColumnList.addElement("TIME");
		vdiskInIOGrpColumnList.addElement("I_DEVICE_SN");
		vdiskInIOGrpColumnList.addElement("I_IOGRP_NO");
		vdiskInIOGrpColumnList.addElement("I_SAMP_INTERVAL");
		// Positions 0 to 4 are the group keys, and the aggregates start at index 5. calIOGrp reads
		// them by fixed index, so inserting or reordering entries shifts every value it stores.
		vdiskInIOGrpColumnList.addElement("sum(Q_READ_IO)");
		vdiskInIOGrpColumnList.addElement("sum(Q_WRITE_IO)");
		vdiskInIOGrpColumnList.addElement("sum(Q_READ_IO + Q_WRITE_IO)");
		// Averages are taken over values cast to double and rounded to three decimals; for example
		// counts 3 and 4 give 3.5.
		vdiskInIOGrpColumnList.addElement("round(avg(double(Q_READ_IO)), 3)");
		vdiskInIOGrpColumnList.addElement("round(avg(double(Q_WRITE_IO)), 3)");
		vdiskInIOGrpColumnList.addElement("round(avg(double(Q_READ_IO) + double(Q_WRITE_IO)), 3)");
		vdiskInIOGrpColumnList.addElement("max(Q_READ_IO)");
		vdiskInIOGrpColumnList.addElement("max(Q_WRITE_IO)");
		vdiskInIOGrpColumnList.addElement("max(Q_READ_IO + Q_WRITE_IO)");
		vdiskInIOGrpColumnList.addElement("sum(Q_READ_BLK)");
		vdiskInIOGrpColumnList.addElement("sum(Q_WRITE_BLK)");
		vdiskInIOGrpColumnList.addElement("sum(Q_READ_BLK + Q_WRITE_BLK)");
		vdiskInIOGrpColumnList.addElement("round(avg(double(Q_READ_BLK)), 3)");
		vdiskInIOGrpColumnList.addElement("round(avg(double(Q_WRITE_BLK)), 3)");
		vdiskInIOGrpColumnList.addElement("round(avg(double(Q_READ_BLK) + double(Q_WRITE_BLK)), 3)");
		vdiskInIOGrpColumnList.addElement("max(Q_READ_BLK)");
		vdiskInIOGrpColumnList.addElement("max(Q_WRITE_BLK)");
		vdiskInIOGrpColumnList.addElement("max(Q_READ_BLK + Q_WRITE_BLK)");
		// The three transfer sums occupy positions 23 to 25, the last columns calIOGrp reads.
		vdiskInIOGrpColumnList.addElement("sum(Q_READ_TRANSFER)");
		vdiskInIOGrpColumnList.addElement("sum(Q_WRITE_TRANSFER)");
		vdiskInIOGrpColumnList.addElement("sum(Q_TRANSFER_SIZE)");
		//end LPIOGRP table

		//start LPMDGRP table
		vdiskInMDGrpColumnList.addElement("DATE");
		vdiskInMDGrpColumnList.addElement("TIME");
		vdiskInMDGrpColumnList.addElement("I_DEVICE_SN");
		vdiskInMDGrpColumnList.addElement("I_MDGRP_NO");
		vdiskInMDGrpColumnList.addElement("I_SAMP_INTERVAL");
		// Mirrors the I/O-group list except for the grouping key at index 3, so calMDGrp reads the
		// vdisk row with the same indices that calIOGrp uses.
		vdiskInMDGrpColumnList.addElement("sum(Q_READ_IO)");
		vdiskInMDGrpColumnList.addElement("sum(Q_WRITE_IO)");
		vdiskInMDGrpColumnList.addElement("sum(Q_READ_IO + Q_WRITE_IO)");
		vdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_IO)), 3)");
		vdiskInMDGrpColumnList.addElement("round(avg(double(Q_WRITE_IO)), 3)");
		vdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_IO) + double(Q_WRITE_IO)), 3)");
		vdiskInMDGrpColumnList.addElement("max(Q_READ_IO)");
		vdiskInMDGrpColumnList.addElement("max(Q_WRITE_IO)");
		vdiskInMDGrpColumnList.addElement("max(Q_READ_IO + Q_WRITE_IO)");
		vdiskInMDGrpColumnList.addElement("sum(Q_READ_BLK)");
		vdiskInMDGrpColumnList.addElement("sum(Q_WRITE_BLK)");
		vdiskInMDGrpColumnList.addElement("sum(Q_READ_BLK + Q_WRITE_BLK)");
		vdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_BLK)), 3)");
		vdiskInMDGrpColumnList.addElement("round(avg(double(Q_WRITE_BLK)), 3)");
		vdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_BLK) + double(Q_WRITE_BLK)), 3)");
		vdiskInMDGrpColumnList.addElement("max(Q_READ_BLK)");
		vdiskInMDGrpColumnList.addElement("max(Q_WRITE_BLK)");
		vdiskInMDGrpColumnList.addElement("max(Q_READ_BLK + Q_WRITE_BLK)");
		vdiskInMDGrpColumnList.addElement("sum(Q_READ_TRANSFER)");
		vdiskInMDGrpColumnList.addElement("sum(Q_WRITE_TRANSFER)");
		vdiskInMDGrpColumnList.addElement("sum(Q_TRANSFER_SIZE)");
		//end LPMDGRP table

		//start mdisk column
		mdiskInMDGrpColumnList.addElement("DATE");
		mdiskInMDGrpColumnList.addElement("TIME");
		mdiskInMDGrpColumnList.addElement("I_DEVICE_SN");
		mdiskInMDGrpColumnList.addElement("I_MDGRP_NO");
		mdiskInMDGrpColumnList.addElement("I_SAMP_INTERVAL");
		// Indices 5 to 25 repeat the vdisk aggregates over LPMDISK rows; calMDGrp stores them as
		// the MD columns.
		mdiskInMDGrpColumnList.addElement("sum(Q_READ_IO)");
		mdiskInMDGrpColumnList.addElement("sum(Q_WRITE_IO)");
		mdiskInMDGrpColumnList.addElement("sum(Q_READ_IO + Q_WRITE_IO)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_IO)), 3)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_WRITE_IO)), 3)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_IO) + double(Q_WRITE_IO)), 3)");
		mdiskInMDGrpColumnList.addElement("max(Q_READ_IO)");
		mdiskInMDGrpColumnList.addElement("max(Q_WRITE_IO)");
		mdiskInMDGrpColumnList.addElement("max(Q_READ_IO + Q_WRITE_IO)");
		mdiskInMDGrpColumnList.addElement("sum(Q_READ_BLK)");
		mdiskInMDGrpColumnList.addElement("sum(Q_WRITE_BLK)");
		mdiskInMDGrpColumnList.addElement("sum(Q_READ_BLK + Q_WRITE_BLK)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_BLK)), 3)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_WRITE_BLK)), 3)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_READ_BLK) + double(Q_WRITE_BLK)), 3)");
		mdiskInMDGrpColumnList.addElement("max(Q_READ_BLK)");
		mdiskInMDGrpColumnList.addElement("max(Q_WRITE_BLK)");
		mdiskInMDGrpColumnList.addElement("max(Q_READ_BLK + Q_WRITE_BLK)");
		mdiskInMDGrpColumnList.addElement("sum(Q_READ_TRANSFER)");
		mdiskInMDGrpColumnList.addElement("sum(Q_WRITE_TRANSFER)");
		mdiskInMDGrpColumnList.addElement("sum(Q_TRANSFER_SIZE)");
		// Response-time aggregates in avg, max, sum triples: read external at 26 to 28, write
		// external at 29 to 31, read queued at 32 to 34 and write queued at 35 to 37.
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_CMREAD_EXT_RSPTM)), 3)");
		mdiskInMDGrpColumnList.addElement("max(Q_CMREAD_EXT_RSPTM)");
		mdiskInMDGrpColumnList.addElement("sum(Q_CMREAD_EXT_RSPTM)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_CMWRITE_EXT_RSPTM)), 3)");
		mdiskInMDGrpColumnList.addElement("max(Q_CMWRITE_EXT_RSPTM)");
		mdiskInMDGrpColumnList.addElement("sum(Q_CMWRITE_EXT_RSPTM)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_CMREAD_QUD_RSPTM)), 3)");
		mdiskInMDGrpColumnList.addElement("max(Q_CMREAD_QUD_RSPTM)");
		mdiskInMDGrpColumnList.addElement("sum(Q_CMREAD_QUD_RSPTM)");
		mdiskInMDGrpColumnList.addElement("round(avg(double(Q_CMWRITE_QUD_RSPTM)), 3)");
		mdiskInMDGrpColumnList.addElement("max(Q_CMWRITE_QUD_RSPTM)");
		mdiskInMDGrpColumnList.addElement("sum(Q_CMWRITE_QUD_RSPTM)");
		//end mdisk

		//start db table column LPMDISK
		
		lpmdiskColumnList.addElement("DATE");
		lpmdiskColumnList.addElement("TIME");
		lpmdiskColumnList.addElement("I_DEVICE_SN");
		lpmdiskColumnList.addElement("I_MDISK_NO");
		// I_MDISK_INCLUDE through I_STATS_AVAIL are descriptive values. extractData fills them
		// with T, the LUN id, the mdisk group, the interval text and 0.
		lpmdiskColumnList.addElement("I_MDISK_INCLUDE");
		lpmdiskColumnList.addElement("I_MDISK_LUN_SN");
		lpmdiskColumnList.addElement("I_MDGRP_NO");
		lpmdiskColumnList.addElement("I_SAMP_INTERVAL");
		lpmdiskColumnList.addElement("I_STATS_AVAIL");
		lpmdiskColumnList.addElement("Q_READ_IO");
		lpmdiskColumnList.addElement("Q_WRITE_IO");
		lpmdiskColumnList.addElement("Q_TOT_RW_IO");
		lpmdiskColumnList.addElement("Q_READ_BLK");
		lpmdiskColumnList.addElement("Q_WRITE_BLK");
		lpmdiskColumnList.addElement("Q_TOT_RW_BLK");
		lpmdiskColumnList.addElement("Q_READ_TRANSFER");
		lpmdiskColumnList.addElement("Q_WRITE_TRANSFER");
		lpmdiskColumnList.addElement("Q_TRANSFER_SIZE");
		// These four columns receive the per-operation, per-second ratios that extractData
		// computes from the XML accumulators, not the raw accumulator values.
		lpmdiskColumnList.addElement("Q_CMREAD_EXT_RSPTM");
		lpmdiskColumnList.addElement("Q_CMWRITE_EXT_RSPTM");
		lpmdiskColumnList.addElement("Q_CMREAD_QUD_RSPTM");
		lpmdiskColumnList.addElement("Q_CMWRITE_QUD_RSPTM");
		//end db table column LPMDISK

		//start db table column LPVDISK
		
		lpvdiskColumnList.addElement("DATE");
		lpvdiskColumnList.addElement("TIME");
		lpvdiskColumnList.addElement("I_DEVICE_SN");
		lpvdiskColumnList.addElement("I_VDISK_NO");
		lpvdiskColumnList.addElement("I_MDGRP_NO");
		lpvdiskColumnList.addElement("I_IOGRP_NO");
		lpvdiskColumnList.addElement("I_SAMP_INTERVAL");
		// Usage, throttle and stats-available receive the constants 1, 45 and 0 from extractData.
		lpvdiskColumnList.addElement("I_VDISK_USAGE");
		lpvdiskColumnList.addElement("I_VDISK_THROTTLE");
		lpvdiskColumnList.addElement("I_STATS_AVAIL");
		lpvdiskColumnList.addElement("Q_READ_IO");
		lpvdiskColumnList.addElement("Q_WRITE_IO");
		lpvdiskColumnList.addElement("Q_TOT_RW_IO");
		lpvdiskColumnList.addElement("Q_READ_BLK");
		lpvdiskColumnList.addElement("Q_WRITE_BLK");
		lpvdiskColumnList.addElement("Q_TOT_RW_BLK");
		lpvdiskColumnList.addElement("Q_READ_TRANSFER");
		lpvdiskColumnList.addElement("Q_WRITE_TRANSFER");
		lpvdiskColumnList.addElement("Q_TRANSFER_SIZE");
		//end db table column LPVDISK

		//start db table LPMDISK
		
		mdiskTable.addElement("LPMDISK");
		//end db table LPMDISK

		//start db table LPVDISK
		vdiskTable.addElement("LPVDISK");
		//end db table LPVDISK

		//start db table LPIOGRP
		ioGrpTable.addElement("LPIOGRP");
		//end db table LPIOGRP

		//start db table LPMDGRP
		mdGrpTable.addElement("LPMDGRP");
		//end db table LPMDGRP

		//start db table LPMDISK primary keys
		
		mdiskPrimaryKeys.addElement("DATE");
		// DATE, TIME, I_DEVICE_SN and I_MDISK_NO together identify one mdisk sample; a row found
		// with them makes extractData skip the insert.
		mdiskPrimaryKeys.addElement("TIME");
		mdiskPrimaryKeys.addElement("I_DEVICE_SN");
		mdiskPrimaryKeys.addElement("I_MDISK_NO");
		//end db table LPMDISK primary keys

		//start db table LPVDISK pirmary keys
		vdiskPrimaryKeys.addElement("DATE");
		vdiskPrimaryKeys.addElement("TIME");
		vdiskPrimaryKeys.addElement("I_DEVICE_SN");
		vdiskPrimaryKeys.addElement("I_VDISK_NO");
		//end db table LPVDISK pirmary keys
	}

	/**
	 * Process perf sample data at every frequency interval time.
	 */
	public void processTicket(Ticket ticket) {
		// Runs a whole collection job for the device in the ticket and returns only when it ends.
		// Outcomes are reported through spTicket.setStatus, with 3 for failures and cancels and 1
		// for completion, and through PMCollectorUtil.setDeviceStatus with the recorded message
		// ID. samplingRc keeps the last sampling result, so the closing summary is written only
		// when sampling never failed.
		int samplingRc = 0;
		PMLSPManagerTicketS spTicket = (PMLSPManagerTicketS) ticket;
		LDStatisticCollect collect = null;
		// A YES value makes collected samples carry the collector's clock instead of the device's.
		// Any other value leaves the static flag as an earlier ticket left it.
		String savePCDateString = PmgrServlet.getProperty("lodestone.samples.pcdate");
		if (savePCDateString != null) {
			System.err.println("*** Entered  PMLSPManagerThreadS FLAG savePCDateString=" + savePCDateString);
			if (savePCDateString.trim().equals("YES"))
				SaveAsPCDate = true;
		}
		int ioCtr = 0;
		int mdCtr = 0;
		boolean statStarted = false;
		String mybDeviceId = null;
		String myLog = "";
		try {
			// The request vector holds the DeviceConfiguration at index 0, the machine serial
			// number at 1 and the raw data directory at 2; extractData reads the same layout
			// again.
			Vector reqVec = (Vector)spTicket.getRequest();
			devConf = (DeviceConfiguration) reqVec.elementAt(0);
			taskName = devConf.getTaskName();
			// pDebug is static, so each ticket replaces it for every instance.
			pmMsg = new PMGRMessagesUtil(taskName);
			pDebug = pmMsg.isTraceEnable();
			if (pDebug) {
				System.err.println("*** Entered  PMLSPManagerThreadS.processTicket() ***");
				System.out.println("*** Entered  PMLSPManagerThreadS.processTicket() ***");
			}
			String StrMachineIP = devConf.getIpAddress();
			mybDeviceId = devConf.getDeviceId();
			// Key of this device in the table returned by queryMdisks.
			String ipAndDeviceId = StrMachineIP+":"+mybDeviceId;
			try 
			{
				// A CIM server IP of NA means the server must be looked up for this device; the
				// lookup supplies host and port. Otherwise port 5989 is assumed for the configured
				// host.
				if (devConf.getCimomIp().equals("NA")) {
					PMDMUtil DMUtil = new PMDMUtil(pmMsg);
					Vector DMData = DMUtil.getSVCCimomIPandPort(mybDeviceId);
					if (DMData == null)
					{
						System.err.println(devConf.getIpAddress() + ": device is not managed by CIMOM.");
						myLog = devConf.getIpAddress() + ": device is not managed by CIMOM."+ (new Date()).toString();
						spTicket.setStatus(3, new Throwable(myLog));
						setMessageID("GPC003628E");
						PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
						Object [] inList={devConf.getIpAddress()};
						pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003628E",inList);
						return;
					}
					else
					{
						String cmHost = (String) DMData.elementAt(0);
						String port = (String) DMData.elementAt(1);
	
						//save the ICAT IP and port 
						int p = Integer.parseInt(port);
						devConf.setPort(p);
						devConf.setCimomIp(cmHost);
					}
				} else {
					// default CIMOM port
					devConf.setPort(5989);
				}
			} 
			catch (Exception ee) 
			{
				System.err.println(devConf.getIpAddress() + ": device is not managed by CIMOM. Exception");
				myLog = devConf.getIpAddress() + ": device is not managed by CIMOM."+ (new Date()).toString();
				ee.printStackTrace();
				spTicket.setStatus(3, new Throwable(myLog));
				setMessageID("GPC003629E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
				Object [] inList={devConf.getIpAddress()};
				pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003629E",inList);
				return;
			} 
			int PortNumber = devConf.getPort();
			devConf.getOutputPath();

			if (pDebug) {
				System.out.println("ticket: " + ticket + "StrMachineIP = " + StrMachineIP);
				System.out.println("port = " + PortNumber);
			}

			String strMachineSN = ((String) reqVec.elementAt(1)).trim();
			String strDataDir = ((String) reqVec.elementAt(2)).trim();

			// Records the device IP on the ticket; the no-data message later reads it back through
			// getLSInProcess.
			spTicket.setLSInProcess(StrMachineIP);
			spTicket.getRetry();
			// The CIM session opened here is closed in the outer finally block on every exit path,
			// including the early returns below.
			cm = new LDCIMMethodsCall(devConf);
			String icatVersion = null;
			try {
				icatVersion = cm.getIcatVersion();
			} catch (ConnectException ce) {
				System.err.println(devConf.getIpAddress()+ " Connect Exception in getIcatVersion(): " + ce);
				Object [] inList={StrMachineIP, devConf.getCimomIp(),new Integer(devConf.getPort())};
				pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003504E",inList);
				pmMsg.writeTrace("processTicket", this.getClass().getName(), ce);
				setMessageID("GPC003504E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
				spTicket.setStatus(3);
				throw new Exception(devConf.getIpAddress()+ "@ The data collection for this device is set to aborted due to unable to connect to svc icat IP: "+devConf.getCimomIp());
			}


			if (icatVersion == null) 
			{
				Object [] inList={devConf.getIpAddress()};
				setMessageID("GPC003572E");
				pmMsg.writeLog('E',"processTicket",this.getClass().getName(),getMessageID(),inList);
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType, "ABORTED", getMessageID());
				spTicket.setStatus(3);
				throw new Exception("Task " + devConf.getTaskName() + " was unable to determine the version of the SVC ICAT at " + devConf.getIpAddress());
			} 
			else 
			{
				System.out.println("Task " + devConf.getTaskName() + " determined the version of the SVC ICAT at " + devConf.getIpAddress() + " to be " + icatVersion);
				int comp = CIMPMESPManagerS.compareVersion(icatVersion,"1.2.0.3");
				if (comp < 0 || comp > 1) 
				{
					Object [] inList={devConf.getIpAddress(),icatVersion,"1.2.0.3"};
					setMessageID("GPC003573E");
					pmMsg.writeLog('E',"processTicket",this.getClass().getName(),getMessageID(),inList);
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType, "ABORTED", getMessageID());
					spTicket.setStatus(3);
					throw new Exception("Task " + devConf.getTaskName() + " determined that the SVC ICAT version (" + icatVersion + ") is not supported; it must be at least " + "1.2.0.3");
				}
			}

			try {
				// Because clusmdHash is fetched only once per object, later tickets look up their
				// own ip:deviceId key in the table fetched for the first ticket.
				if (!doOne)
				{
					clusmdHash = cm.queryMdisks(ipAndDeviceId);
					doOne = true;
				}
			} 
			catch(ConnectException ce) {
				System.err.println(devConf.getIpAddress()+ " Connect Exception in get clusmdHash from queryMdisks : " + ce);
				Object [] inList={StrMachineIP, devConf.getCimomIp(),new Integer(devConf.getPort())};
				pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003504E",inList);
				pmMsg.writeTrace("processTicket", this.getClass().getName(), ce);
				setMessageID("GPC003504E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
				spTicket.setStatus(3);
				return;
			} 
			catch (Exception ee) {
				System.out.println(devConf.getIpAddress()+ " Exception in queryMdisks : " + ee);
				System.err.println(devConf.getIpAddress()+ " Exception in queryMdisks : " + ee);
				// Prefers the message ID the CIM layer recorded. setMessageID ignores it if
				// another ID is already held.
				if (cm != null && cm.getMessageID().length() > 0)
					setMessageID(cm.getMessageID());
				else
					setMessageID("GPC004163E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
				spTicket.setStatus(3);
				return;
			}

			// A missing entry leaves mdiskInfoH null. The next get then throws into the outer
			// catch, which aborts with GPC004166E unless an ID is already held.
			mdiskInfoH = (Hashtable) clusmdHash.get(ipAndDeviceId);
			String machineTZ = (String) mdiskInfoH.get("Timezone");

			// The time zone reported by the device overrides the configured one; without it the
			// configured zone is kept and only logged.
			if (machineTZ != null) {
				devConf.setLocalTimeZoneId(machineTZ);
			} else {
				machineTZ = devConf.getLocalTimeZoneId();
			}

			if (pmMsg.isTraceEnable()) {
				Object [] inList={strMachineSN,machineTZ};
				pmMsg.writeLog('I',"processTicket",this.getClass().getName(),"GPC003512T",inList);
			}

			System.out.println(StrMachineIP + ": " + "Time zone = " + machineTZ);

			collect = new LDStatisticCollect(devConf, cm);
			// A negative sequence number signals a query failure. Otherwise the stored number plus
			// one becomes this task's number, for example 41 becomes 42, and is handed to devConf.
			taskSeqNumber = collect.querySequenceNumber("LCLUSTER", mybDeviceId);
			if (taskSeqNumber < 0) { 
				// The collector's own ID is tried first. Since setMessageID keeps only the first
				// valid ID, GPC003995E below applies only when the collector had none.
				setMessageID(collect.getMessageID());
				System.err.println(devConf.getIpAddress() +" A Database error occurs when trying to query to get task squence number "+" from table LCLUSTER");
				String myLog1 = "**1**task canceled due to table PCLUSTER"+ (new Date()).toString();
				spTicket.setStatus(3, new Throwable(myLog1));
				setMessageID("GPC003995E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
				return;
			}

			taskSeqNumber++;
			System.err.println(devConf.getIpAddress() + " NOW SET TASK SEQ is " + taskSeqNumber + " for task " + taskName);
			devConf.setTSNumber(taskSeqNumber);

			CIMIp = devConf.getCimomIp();
			if (devConf.getCimomIp().equals("NA")) {
				usingCIM = false;
			} else {
				usingCIM = true;
			}

			// Only in collecting mode is the device statistic switched on; with collection
			// disabled, the job processes files already in the data directory.
			if (devConf.sayGotoCollectData){
			System.out.println(devConf.getIpAddress() + " Trying to turn On statistic");
			long StartTime = System.currentTimeMillis();
				try {
					//must do this before turn on
					if (cm.isStatStatusON(devConf.getIpAddress())){
						// If statistics are already running, the job aborts before turning them
						// on. statStarted stays false, so the finally block leaves that running
						// collection alone.
						System.err.println(devConf.getIpAddress() + ": statistic is already ON." );
						myLog = devConf.getIpAddress() + ": Performance statistics collection has already started.";
						spTicket.setStatus(3, new Throwable(myLog));
						setMessageID("GPC003633E");
						PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
						Object [] inList={devConf.getIpAddress()};
						pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003632E",inList);
						return;
					}
				} catch (Exception ee) {
					System.out.println(devConf.getIpAddress() + " Exception in statitic when checking the statistics status: " + ee);
					System.err.println(devConf.getIpAddress() + " Exception in statitic when checking the statistics status: " + ee);
					if (cm != null && cm.getMessageID().length() > 0)
						setMessageID(cm.getMessageID());
					else
						setMessageID("GPC004100E");
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
					spTicket.setStatus(3);
					return;
				}

				try {
					collect.statistic("on");
					// Set only after a successful turn-on, which makes the finally block turn
					// statistics off again.
					statStarted = true;
					System.out.println(devConf.getIpAddress() + " End turn On statistic "
								+ " execution time in ms ="+ (System.currentTimeMillis() - StartTime));
					System.out.println(devConf.getIpAddress() + " post sleep " + POSTSLEEP + " seconds");
				} catch(ConnectException ce) {
					System.err.println(devConf.getIpAddress() + " Connect Exception when trying to turn on Stat : " + ce);
					Object [] inList={StrMachineIP, devConf.getCimomIp(),new Integer(devConf.getPort())};
					pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003504E",inList);
					pmMsg.writeTrace("processTicket", this.getClass().getName(), ce);
					setMessageID("GPC003504E");
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
					spTicket.setStatus(3);
					return;
					
				} catch (Exception ee) {
					System.out.println(devConf.getIpAddress() + " Exception in statitic when trying to turn on stat: " + ee);
					System.err.println(devConf.getIpAddress() + " Exception in statitic when trying to turn on stat: " + ee);
					if (collect != null && collect.getMessageID().length() > 0)
						setMessageID(collect.getMessageID());
					else
						setMessageID("GPC004100E");
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
					spTicket.setStatus(3);
					return;
				}
			
				try {
					// Gives the device POSTSLEEP seconds, 30, before the first poll; an interrupt
					// is ignored and only ends the wait early.
					Thread.sleep(POSTSLEEP * 1000L);
				} catch (Exception e) {
				}
			} 

			if (devConf.sayGotoCollectData){
				collect.checkOutPutDir();
			} else {
				System.out.println(">>> DO NOT COLLECT SVC DATA, process data only");
			}

			boolean goodData = false; // set to end the collection
			int sstatus = 0;
			// Duration and frequency are both read as minutes. A 60-minute duration at a 5-minute
			// frequency gives 12 samples, and endTime allows 70 minutes from now.
			long expectedEnd = Long.parseLong(devConf.getDuration());
			int iINTERVAL = Integer.parseInt(devConf.getFrequency()); 
			int numberOfSamples = (int) (expectedEnd / iINTERVAL);
			long endTime = System.currentTimeMillis() + (expectedEnd + 10) * 60 * 1000;
			// Evaluates to 5 and appears only in log text; the real poll step is the five-minute
			// constant inside sleep.
			int SLEEP_MINUT = 300000 / 60000;
			System.out.println (devConf.getIpAddress() + " Get configuration completed. Date start statistic" + new Date().toString()
								+ " wakeup every " + SLEEP_MINUT + " minutes."
								+ " duration: " + expectedEnd
								+ " number of samples will be " + numberOfSamples);
			this.svConfig = false;
			int return_rc = 0;
			numSamplesProcess = 0;
			LSamplingCalculator samplingCalc = new LSamplingCalculator(devConf);
			boolean gotData = false; // new files were found in the previous pass
			// Start of the current no-data period; the watchdog below compares it with
			// fellSleepTime.
			long noDataSince = System.currentTimeMillis();
			// No-data limit of the interval plus ten minutes. A 5-minute frequency allows 15
			// minutes, 900000 ms, without new files before statistics are forced on again.
			long fellSleepTime = (iINTERVAL + 10) * 60000;
			int ctrNoData = 0;
			// Counts consecutive connection failures while polling for stats files; reset by any
			// successful poll.
			int newDataWait = 0;
			// Runs until a terminating condition sets goodData or extractData returns non-zero.
			// The non-short-circuit & evaluates both sides but gives the same result as &&.
			while(!goodData & return_rc == 0) {
				
				long beginTime = System.currentTimeMillis();
				// Set when the poll finds exactly three files; sleep then waits out the full
				// interval instead of one five-minute step.
				boolean threeFile = false;
				long intervalInMilliSecond = iINTERVAL * 60 * 1000;
				System.err.println(devConf.getIpAddress()+"@ last_attempt = " + new Date());
						
				// The watchdog fires only on a pass whose predecessor found no files, and only
				// after the limit. It turns statistics on again, restarts the timer and counts the
				// attempt; the check after the pass aborts once ctrNoData reaches 2.
				if (!gotData && System.currentTimeMillis() > fellSleepTime + noDataSince) {
					System.out.println(devConf.getIpAddress()+" No data receive after wait "+(fellSleepTime/1000)+" seconds- Force to turn on statistic at"+new Date().toString());
					collect.statistic("on");
					noDataSince = System.currentTimeMillis(); //re-arm
					ctrNoData++;
					Object [] inList={devConf.getIpAddress(), new Integer(ctrNoData), (new Date()).toString()};
					pmMsg.writeLog('I',"processTicket",this.getClass().getName(),"GPC003623I",inList);
						
					try {
						Thread.sleep(POSTSLEEP * 1000L);
					} catch (Exception e) {
					}
				} else { // reset
					// Consumes the flag, so at the top of each pass it tells whether the previous
					// pass found files.
					gotData = false;
				}		
						  
					System.out.println (devConf.getIpAddress()+" Begin wait for  " + SLEEP_MINUT + " minutes"+ ", the time now" + new Date().toString());

					// Will time out at expected duration, set by user
					if (System.currentTimeMillis() > endTime && getTaskStatus() == 1) {
						// Expiry ends the job only while the task status is 1. If sstatus is still
						// 0, no sample was ever stored, and the ticket is completed with status 1
						// carrying that note.
						goodData = true; //to end job
						System.err.println (devConf.getIpAddress()	+ " Time expired will end collect");
						if (sstatus == 0)
							spTicket.setStatus(1,
									new Exception(devConf.getDeviceId() + " Time end but no statistic data available"));
					} else if (getTaskStatus() == 6) {
							// Status 6 from the task bean is handled as a user cancel. The device
							// is recorded as CANCELED rather than ABORTED, while the ticket still
							// gets status 3.
							goodData = true; // cancel
							myLog = taskName +  " is canceled by user .**** "+ (new Date()).toString();
							spTicket.setStatus(3, new Throwable(myLog));
							System.out.println(myLog);
							setMessageID("GPC003985I");
							PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"CANCELED", getMessageID());

					}else {
						try {
							// The LCLUSTER configuration row is attempted on each pass until one
							// insert succeeds.
							if (!svConfig){
								System.out.println (devConf.getIpAddress()+" Starting  buildConfiguation table LCLUSTER");
								svConfig = collect.insertIntoLCLUSTER(collect.buildConfiguation());
							}

							String[] statFiles;
							if (devConf.sayGotoCollectData) {
									try {
									statFiles = collect.getStatFileAvailable();
									// Exactly three files mark a complete set for the sleep
									// timing; the processing test below accepts three or more.
									if (statFiles.length == 3){ //all three files
										threeFile = true;
									}
									System.err.println(devConf.getIpAddress() +" After polling SVC device for NEW stats files. Found in SVC total ="+statFiles.length);
									newDataWait = 0;
									}catch(ConnectException ce) {
										newDataWait++;
										System.err.println(devConf.getIpAddress() + " Connect Exception in get getStatFileAvailable() from queryDumps : " + ce);
										Object [] inList={StrMachineIP, devConf.getCimomIp(),new Integer(devConf.getPort())};
										pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003504E",inList);
										pmMsg.writeTrace("processTicket", this.getClass().getName(), ce);
										
										// After the third consecutive ConnectException the job
										// aborts. Earlier failures wait five minutes and restart
										// the pass through continue, which skips the sleep and the
										// end checks below.
										if (newDataWait > 2) { //three tries, try abort
											setMessageID("GPC003504E");
											PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
											spTicket.setStatus(3);
											return;
										}
										//try again
										Thread.sleep(300000L);
										continue;
									} 
								
						    } else {
									// This two-element placeholder lets the files already in the
									// directory be sampled below without polling the device.
									statFiles = new String[2];
									System.err.println(devConf.getIpAddress() +" DEBUG data flag set to [lodestone.collect.data=NO] in properties file detected."+" devConf.sayGotoCollectData="+devConf.sayGotoCollectData);
							}

							// New files on the device, or non-collecting mode, lead to building
							// the local file lists. The no-data timer and the forced-restart
							// counter are cleared here.
							if (statFiles.length >= 3 || !devConf.sayGotoCollectData){
									gotData = true;
									noDataSince = System.currentTimeMillis(); //clear no data timer
									ctrNoData = 0; //clear retry counter
									System.out.println(devConf.getIpAddress()+"Found in SVC new set of files, number of files are " + statFiles.length);
									for (int ix = 0; ix < statFiles.length; ix++) {
										System.out.println(devConf.getIpAddress()+"files["+ ix + "]=" + statFiles[ix]);
									}

									try {
										// Replaces the static file arrays and the counts with a
										// fresh listing of the data directory.
										buildRawDataFilesList(strDataDir);
										int numMFiles = getNumM();
										int numVFiles = getNumV();
										int numXFiles = getNumX();
										if (pDebug) {
											System.err.println(devConf.getIpAddress() + "numRMFiles=" + numMFiles);
											System.err.println(devConf.getIpAddress() + "numRVFiles=" + numVFiles);
											System.err.println(devConf.getIpAddress() + "numXMLFiles=" + numXFiles);
										}

										// With exactly one file of a kind, the static array itself
										// is kept as the remembered first file. The next listing
										// creates new arrays, so this reference keeps the old one,
										// and only its element 0 is read.
										if (numMFiles == 1)
												theFirstMFile = getMdiskFilesList(); // save first files for sequence check
										if (numVFiles == 1)
												theFirstVFile = getVdiskFilesList();
										if (numXFiles == 1)
												theFirstXFile = getMXmlfiles();

										System.err.println(devConf.getIpAddress() + " After checked output directory for new files. If a set of files."
																						+ " PM will process them," 
																						+ " found Mdisk = "
																						+ numMFiles
																						+ " Vdisk ="
																						+ numVFiles
																						+ " XML ="
																						+ numXFiles);

										// Sampling needs exactly two mdisk and two vdisk files.
										// Any other count, for example three of each, leaves
										// statFiles null, and the pass stores nothing.
										if (numMFiles == 2 && numVFiles == 2) {
										String[] RMDisk = getMdiskFilesList(); // get list of file to process
										String[] RVDisk = getVdiskFilesList();
										String[] RXmlDisk = getMXmlfiles();
										String temp = "";


										if (devConf.sayGotoCollectData) {
											System.err.println(devConf.getIpAddress() + " Check statistic files set in sequence");
											// If the remembered first file is not at position 0,
											// the pair is swapped. With m_A remembered and a
											// listing [m_B, m_A], the swap gives [m_A, m_B], and
											// m_A stays remembered.
											if (theFirstMFile[0] != null && !theFirstMFile[0].equals(RMDisk[0])) { //compare first file
												if (pDebug) {
														System.err.println(devConf.getIpAddress() + " swap file theFirstMFile[0]"
																	+ theFirstMFile[0] + " RMDisk[0] " + RMDisk[0]);
												}
												System.arraycopy(RMDisk, 1, RMDisk, 0, 0);
												System.arraycopy(RMDisk, 0, theFirstMFile, 0, 0);
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + " After wrong swapping: theFirstMFile[0]"
																	+ theFirstMFile[0]	+ " RMDisk[0] " + RMDisk[0]);
												}
												temp = RMDisk[0];
												RMDisk[0] = RMDisk[1];
												RMDisk[1] = temp;
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + "temp = RMDisk[0] = " + temp);
												}
												theFirstMFile[0] = RMDisk[0];
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + " After correct swapping: theFirstMFile[0]"
														+ theFirstMFile[0] + " RMDisk[0] " + RMDisk[0]);
												}
											}

											// Same reordering for the vdisk pair, checked against
											// the remembered first vdisk file.
											if (theFirstVFile[0] != null && !theFirstVFile[0].equals(RVDisk[0])) {
												if (pDebug) {
														System.err.println(devConf.getIpAddress() + " swap file theFirstVFile[0]"
																	+ theFirstVFile[0] + " RVDisk[0] " + RVDisk[0]);
												}

												System.arraycopy(RVDisk, 1, RVDisk, 0, 0);
												System.arraycopy(RVDisk, 0, theFirstVFile, 0, 0);
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + " After wrong swapping: theFirstVFile[0]"
																	+ theFirstVFile[0]	+ " RVDisk[0] " + RVDisk[0]);
												}
												temp = RVDisk[0];
												RVDisk[0] = RVDisk[1];
												RVDisk[1] = temp;
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + "temp = RVDisk[0] = " + temp);
												}
												theFirstVFile[0] = RVDisk[0];
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + " After correct swapping: theFirstVFile[0]"
														+ theFirstVFile[0] + " RVDisk[0] " + RVDisk[0]);
												}
											}

											// The XML pair is handled by name order instead. When
											// a second file exists and position 0 differs from the
											// remembered name, the two are sorted and the later
											// one is remembered: [Nm_b, Nm_a] becomes [Nm_a,
											// Nm_b], and Nm_b is remembered.
											if (RXmlDisk[1] != null && !RXmlDisk[0].equals(theFirstXFile[0])) {
												if ((RXmlDisk[0]).compareTo(RXmlDisk[1]) > 0) {
													temp = RXmlDisk[0];
													RXmlDisk[0] = RXmlDisk[1];
													RXmlDisk[1] = temp;
												}
												theFirstXFile[0] = RXmlDisk[1];
												if (pDebug) {
													System.err.println(devConf.getIpAddress() + " theFirstXFile[0] " + theFirstXFile[0]
															+ " RXmlDisk[0] " + RXmlDisk[0] + " RXmlDisk[1] "
															+ RXmlDisk[1]);
												}
											}
										  }
										if (pDebug) {
											printArray(RMDisk);
											printArray(RVDisk);
											printArray(RXmlDisk);
										}

										// The calculator gets the ordered lists. A return of 0
										// makes the per-disk stats, device collection time,
										// interval and XML accumulators available below.
										samplingCalc.setFilesAvailable(strDataDir, RMDisk, RVDisk, RXmlDisk);
										if ((samplingRc = samplingCalc.calculateSampling()) != 0) {
												if (samplingRc == 555) { // files not complete yet
													statFiles = null;
												} else {
													// Any other non-zero code ends the loop and aborts
													// with GPC003996E. samplingRc keeps the code, which
													// also suppresses the closing summary after the
													// loop.
													goodData = true;
													statFiles = null;
													System.err.println(devConf.getIpAddress() + "Failed when calling calculateSampling() sampling data file" + "  rc="+ samplingRc);
													spTicket.setStatus(3,new Exception("Failed when sampling data file" + "  rc=" + samplingRc));
													setMessageID("GPC003996E");
													PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
												}
										} else {
											vDiskSFile = samplingCalc.getVDiskSFile();
											mDiskSFile = samplingCalc.getMDiskSFile();
											colDate = samplingCalc.getServerColDate();
											// Replaces the device time with the collector's clock,
											// so rows are keyed by when they were processed.
											if (SaveAsPCDate) {
												colDatePC = new java.util.Date();
												System.out.println (devConf.getIpAddress() + " PM====Record device Date is "+ colDate.toString()
																+ " Using PC Date is "+ colDatePC.toString());
												colDate = colDatePC;
											}
											fileIntervalMinutes = samplingCalc.getIntervalMinutes();
											// When this is null, extractData skips the XML lookup
											// and stores zero response-time ratios.
											resultMdisksAcc = samplingCalc.getResultXmlAcc();
											System.err.println(devConf.getIpAddress() +" OK return from LSamplingCalculator.. sample " 
														+" will be process colDate="+ colDate.toString());
										}
										} else {
											// There must be at least one set of M and V files to process
											statFiles = null;
										}
									} catch (Exception ex) {
										// Any exception from listing or sampling, including a
										// missing directory, ends the loop with samplingRc -301
										// and GPC003997E.
										goodData = true;
										statFiles = null;
										samplingRc = -301;
										ex.printStackTrace();
										spTicket.setStatus(3,
										new Exception("Catch exception from buildRawDataFilesList" + 
																" rc=" + samplingRc));
										setMessageID("GPC003997E");
										PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
									}
							} else {
								statFiles = null;
							}

							// Non-null only when files were found and sampling succeeded, or in
							// non-collecting mode, where the two-element placeholder passes the
							// length test.
							if (statFiles != null) {
								if (statFiles.length > 0) {
										// Writes the sampled disks into LPMDISK and LPVDISK. A
										// non-zero result ends the loop through return_rc and
										// leaves sstatus 0.
										return_rc = extractData(spTicket, collect);
										System.err.println(devConf.getIpAddress()+" extractData >>>"+
																" return_rc=" + return_rc +
																"  numSamplesProcess=" + (numSamplesProcess+1) 
																);

										// Data saved to db success
										if (return_rc == 0) {
											if (pDebug) {
												System.out.println("mdDateVec = " + mdDateVec.toString());
												System.out.println("mdTimeVec = " + mdTimeVec.toString());
												System.out.println("vdDateVec = " + vdDateVec.toString());
												System.out.println("vdTimeVec = " + vdTimeVec.toString());
											}

											// Group aggregation runs only when extractData
											// recorded an mdisk timestamp. calIOGrp needs vdisk
											// timestamps, and calMDGrp needs both kinds plus a
											// non-negative I/O-group result.
											if (mdDateVec.size() > 0) {
												ioCtr = 0;
												mdCtr = 0;
												if (vdDateVec.size() > 0 && vdTimeVec.size() > 0)
													ioCtr = calIOGrp(strMachineSN);
												if (mdDateVec.size() > 0 && mdTimeVec.size() > 0 && vdDateVec.size() > 0 
														&& vdTimeVec.size() > 0 && ioCtr >= 0) 
												{
													mdCtr = calMDGrp(strMachineSN);
												}

												// data changed for iogrp and mdgrp table, send events.
												if (ioCtr > 0 || mdCtr > 0) {
													// Any inserted group row triggers one perfDataChg
													// event carrying the device type, serial number and
													// current time in milliseconds.
													Object [] inList={"SVC",strMachineSN, new Long(System.currentTimeMillis())};
													if (eventSender == null)
														eventSender = EventSender.getInstance();
													eventSender.send("perfDataChg", inList);
													pmMsg.writeLog('I',"perfDataChg",this.getClass().getName(),"GPC003602T",inList);
												}
												
												// Counts of zero still count as success; only
												// negative error codes from either method abort.
												if (ioCtr >= 0 && mdCtr >= 0) {
													// data processed successfully, reset array to empty
													vdDateVec.removeAllElements();
													vdTimeVec.removeAllElements();
													mdDateVec.removeAllElements();
													mdTimeVec.removeAllElements();
													
													numSamplesIOandMDGrp++;
													System.out.println(devConf.getIpAddress() + " Call updateConfigTable  LCLSUTER");
													System.err.println("taskSeqNumber= " + taskSeqNumber + ", trColDate= " + strColDate + 
																									", strColTime= " + strColTime);
													// Stores the task sequence number against the last
													// mdisk sample time in LCLUSTER.
													collect.updateConfigTable("LCLUSTER", "I_TASK_SEQ_IDX",
															taskSeqNumber, strColDate, strColTime);

													System.out.println(devConf.getIpAddress() + " Sample " + numSamplesIOandMDGrp
																	+ " processed for tables LPMDGRP and LPIOGRP sucessfully");
												} 
												else 
												{
													System.err.println("An error from calIOGrp ioCtr=" + ioCtr
																					+ " or calMDGrp mdCtr = " + mdCtr);
													spTicket.setStatus(3);
													setMessageID("GPC003998E");
													PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
													goodData = true; //to break out
												}
											}
											// Marks that at least one sample was stored, which
											// changes the expiry handling above.
											sstatus = 1;
											numSamplesProcess++;
										} else {
										sstatus = 0;
										}
								}					
				} else if (statFiles == null && !devConf.sayGotoCollectData) { 
					// Non-collecting mode with nothing newly sampled reruns extractData on the
					// results of the last successful sampling.
					System.err.println(devConf.getIpAddress()+" extractData ONLY because sayGotoCollectData is set to fall");
					return_rc = extractData(spTicket, collect);
					
					System.err.println(devConf.getIpAddress()+" extractData ONLY >>> return_rc=" + return_rc);
								if (return_rc == 0) {
									sstatus = 1;
									numSamplesProcess++;
								} else {
									sstatus = 0;
								}
    	            	    } else {
							// Nothing new yet; the pass only sleeps and polls again.
							System.out.println(devConf.getIpAddress() +" No statistic data available yet.....");
							myLog = "No statistic data available yet for " + taskName + "@" + spTicket.getLSInProcess();
							}
					} catch (Exception ee) {
						// A thrown error keeps the collector's ID if it had one; otherwise
						// GPC003570E is recorded, since setMessageID accepts only the first.
						setMessageID(collect.getMessageID());
						setMessageID("GPC003570E");
						PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
						goodData = true; //to break out
						System.err.println(devConf.getIpAddress() + " Failed ae exception call " + ee);
						Object 	[] inList={null};
						pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003570E",inList);
						pmMsg.writeTrace("processTicket", this.getClass().getName(), ee);
						spTicket.setStatus(3, ee);
					} 
				}

				// Sleep only when the job continues; threeFile chooses between waiting out the
				// interval and a five-minute step.
				if (!goodData && return_rc == 0) {
					long remain = (endTime - System.currentTimeMillis()) / (60 * 1000);
					if (pmMsg.isTraceEnable())
					{
						Object [] inList = {new Integer(SLEEP_MINUT),mybDeviceId,new Long(remain)};
						pmMsg.writeLog('I',"processTicket",this.getClass().getName(),"GPC003552T",inList);
					}
					sleep(beginTime, intervalInMilliSecond, threeFile);
				}

				// Ends one sample early: with 12 expected samples, the loop stops once 11 have
				// been stored.
				if (numSamplesProcess >= (numberOfSamples - 1))	{
					System.out.println(devConf.getDeviceId()+" Will end collection after check"
															+" numSamplesProcess="+numSamplesProcess);
					goodData = true;
				}
				// The second forced restart without data ends the job, since MAXONCOUNTER is 1.
				if (ctrNoData > MAXONCOUNTER) {
					System.out.println(devConf.getDeviceId()+" Will end collection because no statistic after try turn on "
															+ctrNoData+" times");
					Object [] inList = {mybDeviceId,new Integer(ctrNoData)};
					pmMsg.writeLog('E',"processTicket",this.getClass().getName(),"GPC003627E",inList);
					goodData = true;
					samplingRc = -341;
					setMessageID("GPC003631E");
					spTicket.setStatus(3);
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
				}

				//*********check for high agent frequency ***************/
				int freq = (int)((System.currentTimeMillis()-beginTime)/(60*1000));
				// Whole minutes this pass took. A pass longer than the frequency, for example 7
				// minutes at a 5-minute frequency, logs warning GPC004761W.
				if (freq > iINTERVAL) {
					Object 	[] inList = {mybDeviceId,StrMachineIP,new Integer(freq),new Integer(iINTERVAL)};
					pmMsg.writeLog('W',"startPerfCollect",this.getClass().getName(),"GPC004761W",inList);
				}
				
			}// while

			// Reports how many samples were stored and how many expected ones are missing when the
			// job ended early without a sampling failure; for example, 4 stored of 12 expected
			// reports 7 missing.
			if (numSamplesProcess > 0 && samplingRc == 0 && numSamplesProcess < (numberOfSamples - 1)){
				Object [] inList={new Integer(numSamplesProcess),new Integer((numberOfSamples - 1 - numSamplesProcess)),devConf.getDeviceId()};
				pmMsg.writeLog('I',"processTicket",this.getClass().getName(),"GPC003626I",inList);
			}

			System.out.println( devConf.getDeviceId() +" Date End ************"+ new Date().toString());



		} catch (ConnectException ce) {
			// A connection failure outside the inner handlers lands here; the collector's ID takes
			// precedence over GPC003999E.
			if (collect != null && collect.getMessageID().length() > 0)
				setMessageID(collect.getMessageID());
			else
				setMessageID("GPC003999E");

			PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
			System.err.println(devConf.getDeviceId() + " Exception trying to connect : " + ce);
			spTicket.setStatus(3, ce);
		}catch (Exception e) {
			if (collect != null && collect.getMessageID().length() > 0)
				setMessageID(collect.getMessageID());
			else
				setMessageID("GPC004166E");

			PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
			System.err.println(devConf.getDeviceId() + " Exception error in processTicket: " + e);
			spTicket.setStatus(3, e);
		} finally {
			// Runs after early returns inside the try as well. The CIM connection is closed after
			// it in every case.
			if (statStarted) {
				// A failure while turning statistics off marks the device ABORTED and the ticket
				// 3, even after a job that otherwise completed.
				try {
					System.out.println(devConf.getIpAddress() + " Trying to turn Off statistic....");
					long StartTime = System.currentTimeMillis();
					collect.statistic("off");
					System.out.println(devConf.getIpAddress() + " End turn Off statistic " 
										+ " execution time in ms =" + (System.currentTimeMillis() - StartTime));
	        	} catch (Exception ee) {
					setMessageID(collect.getMessageID());
					setMessageID("GPC004101E");
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId, deviceType,"ABORTED", getMessageID());
					System.err.println(devConf.getIpAddress() + " Exception trying to turn Off statistic " + ee);
					spTicket.setStatus(3, ee);
            	}
			}
			if (cm != null) {
				System.out.println(devConf.getIpAddress() +	" Close CIM connection finally");
				cm.connectClose();
			}
			if (pDebug) {
				System.err.println("*** Exit PMLSPManagerThreadS.ProcessTicket ***");
				System.out.println("*** Exit PMLSPManagerThreadS.ProcessTicket ***");
			}
		}

		// Reached only when the try block runs to its end or a catch finishes; the early returns
		// inside the try skip this trace entry.
		if (pmMsg.isTraceEnable()) {
			pmMsg.writeLog('I',"processTicket",this.getClass().getName(),"GPC003565T",(Object) null);
		}
	}

	/* returns list of disk indices ordered from largest to smallest IO or BLK values */
	public Vector getMaxIndices(String dbLocation, String queryColumn, String deviceSerialNo,
									String dbDateStr, String dbTimeStr, String groupID) {

		if (pDebug) {}

		// Returns disk numbers, as strings, for one group and sample, ordered by the queried
		// column from highest to lowest. An error or an empty result gives an empty vector, never
		// null.
		Vector retVec = new Vector();
		String groupColName = "";
		Vector tableColumnVec = null;
		try {
			Vector retColumns = new Vector(2);
			retColumns.addElement(queryColumn);

			// With the flag true, only LPVDISK is handled, and its rows are grouped by mdisk group
			// instead of I/O group.
			if (!usingLPMDGRP_DISKID) {
				if (dbLocation.equals("LPVDISK")) {
					retColumns.addElement("I_VDISK_NO");
					tableColumnVec = vdiskTable;
					groupColName = "I_IOGRP_NO";
				} else if (dbLocation.equals("LPMDISK")) {
					retColumns.addElement("I_MDISK_NO");
					tableColumnVec = mdiskTable;
					groupColName = "I_MDGRP_NO";
				}
			} else {
				if (dbLocation.equals("LPVDISK")) {
					retColumns.addElement("I_VDISK_NO");
					tableColumnVec = vdiskTable;
					groupColName = "I_MDGRP_NO";
				}
			}

			// queryColumn may be an expression such as Q_READ_IO + Q_WRITE_IO; it is used both in
			// the select list and in the order by clause.
			String strWhere = "where DATE='"+ dbDateStr +
							  "' and TIME='" + dbTimeStr +
							  "' and I_DEVICE_SN='" + deviceSerialNo + "' " +
							  "and " + groupColName + " = " + groupID +
							  " order by " + queryColumn + " desc";

			// Uses the db field, so the caller must already hold an open database. calIOGrp and
			// calMDGrp open it before these calls and drop it afterwards.
			Vector dbRetVec = db.dbQuery(tableColumnVec,retColumns,strWhere);
			String prevDbDateStr = null;
			int ix = 0;
			if (dbRetVec.size() > 0) {
				for (int rsCount = 0; rsCount < dbRetVec.size(); rsCount++) {	
					Vector row = (Vector) dbRetVec.elementAt(rsCount);
					String dbDate = dbDateStr.trim();
					// Column 1 is the disk number, because the select list is the queried column
					// followed by the disk-number column.
					String temp = row.elementAt(1).toString().trim();
					// The first row is always taken, then up to 100 more, so at most 101 indices:
					// row 0 sets ix to 1, rows 1 to 100 are added while ix is at most 100, and row
					// 101 breaks.
					if (rsCount == 0) {
						retVec.addElement(temp);
						prevDbDateStr = dbDate;
						ix++;
					} else if (ix <= 100) { //stop once more than 100 are taken
						if (prevDbDateStr.equals(dbDate)) {
							retVec.addElement(temp);
						} else {
							break;
						}
						ix++;
					} else {
						break; 
					}
				}
			} else {
				System.err.println(devConf.getIpAddress() + " No data for max idx");
			}
		} catch(DBException de) {
			System.err.println(devConf.getIpAddress() + " DBException when trying to get max indices");
			Object [] inList = {dbLocation, queryColumn};
			pmMsg.writeLog('E',"getMaxIndices",this.getClass().getName(),"GPC003575E",inList);
			pmMsg.writeTrace("getMaxIndices",this.getClass().getName(),de);
		} catch(Exception e) {
			System.err.println(devConf.getIpAddress() + " Exception when trying to get max indices");
			Object [] inList = {queryColumn};
			pmMsg.writeLog('E',"getMaxIndices",this.getClass().getName(),"GPC003567E",inList);
			pmMsg.writeTrace("getMaxIndices",this.getClass().getName(),e);
			e.printStackTrace();
		}


		if (pDebug) {}
		
		return retVec;
	}

	/* Inserts the max IO or BLK disk indices of one metric into the given *_DISKID table */
	public void insertMaxIndices(String diskLoc, PreparedStatement ps, Vector indexVec, String dbDateStr,
						String dbTimeStr, String deviceSerialNo, String groupID, 
						String metricName, String mType) throws Exception {

		// Inserts one row per index through the caller's prepared statement, in list order; an
		// empty list inserts nothing. The group ID and each index must be integer strings, since
		// both go through new Integer. A DBException is logged and rethrown as a plain Exception,
		// which the aggregation methods report through their general catch.
		String vdiskIDStr = null;
		Vector vColumIDVec = new Vector (7);
		sMetricType = mType;

		try {
			for (int i = 0; i < indexVec.size(); i++) {	
				vdiskIDStr = (String) indexVec.elementAt(i);
				Vector columnIDVec = new Vector(7);
				columnIDVec.addElement(dbDateStr);
				columnIDVec.addElement(dbTimeStr);
				columnIDVec.addElement(deviceSerialNo);
				columnIDVec.addElement(new Integer(groupID));
				columnIDVec.addElement(metricName);
				columnIDVec.addElement(new Integer(vdiskIDStr));
				columnIDVec.addElement(sMetricType);

				// Keeps the row being inserted, so the error message shows which one failed.
				vColumIDVec = columnIDVec;
				db.dbInsert(ps, columnIDVec);
			}

		} catch(DBException ie) {
			System.out.println("DBException while trying to insert max ids into table Vector value + " + vColumIDVec);
			Object [] inList = {diskLoc, metricName, deviceSerialNo};
			pmMsg.writeLog('E',"insertMaxIndices",this.getClass().getName(),"GPC003577E",inList);
			pmMsg.writeTrace("insertMaxIndices",this.getClass().getName(),ie);
            throw new Exception(ie.toString());
		}
	}

	/* Insert data to svc iogrp tables */
	public int calIOGrp(String deviceSerialNo) {
		// Aggregates LPVDISK per I/O group for each recorded vdisk timestamp, inserting one
		// LPIOGRP row per group plus six top-disk lists. It returns the number of group rows
		// inserted, -145 on a database error or -146 on any other error.
		int dataCtr = 0;
		if (pDebug) {
			System.err.println("*** Entered  PMLSPManagerThreadS.calIOGrp() ***");
			System.out.println("*** Entered  PMLSPManagerThreadS.calIOGrp() ***");
		}

		double vdiskIORate = 0;
		double vdiskTrRate = 0;
		// Threshold states start as B and stay B when no threshold object exists. The two letters
		// are joined into IO_GRP_THRESHOLDS; for example W and N give WN.
		String vdIOGrpState = "B";
		String vdIOGrpTrState = "B";

		Object [] inList;
		String verboseString = "";
		String bWarnString = "0";

		try{
			// Opens the db field that getMaxIndices uses; the finally block drops it and sets it
			// back to null.
			db = APIFactory.getDatabase(true);

			if (ioGrpPrepSt == null)
				ioGrpPrepSt = db.dbPrepStatement ("insert into LPIOGRP (DATE, TIME, I_DEVICE_SN, I_IOGRP_NO,"
					+ " I_SAMP_INTERVAL,"
					+ " Q_VD_READ_IO, Q_VD_WRITE_IO, Q_VD_TOT_RW_IO, Q_VD_AVG_READ_IO, Q_VD_AVG_WRITE_IO, Q_VD_TOT_AVG_RW_IO,"
					+ " Q_VD_MAX_READ_IO, Q_VD_MAX_WRITE_IO, Q_VD_TOT_MAX_RW_IO, "
					+ " Q_VD_READ_BLK, Q_VD_WRITE_BLK, Q_VD_TOT_RW_BLK, Q_VD_AVG_READ_BLK, Q_VD_AVG_WRITE_BLK, Q_VD_TOT_AVG_RW_BLK,"
					+ " Q_VD_MAX_READ_BLK, Q_VD_MAX_WRITE_BLK, Q_VD_TOT_MAX_RW_BLK, "
					+ " Q_READ_TRANSFER, Q_WRITE_TRANSFER, Q_TRANSFER_SIZE, IO_GRP_THRESHOLDS, ISEXCEPTION)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
					+ " ?, ?, ?, ?, ?, ?, ?)");

			// Prepared on every call, unlike the group statement above, and closed in the finally
			// block.
			ioGrpMaxDiskIDPrepSt = db.dbPrepStatement ("insert into LPIOGRP_DISKID"
					+ " (DATE, TIME, I_DEVICE_SN, I_IOGRP_NO, I_METRIC_ID, I_DISK_NO, I_METRIC_TYPE)"
					+" values (?, ?, ?, ?, ?, ?, ?)");

			for (int zz = 0; zz <vdDateVec.size(); zz++) {
				String dbDateStr = ((String) vdDateVec.elementAt(zz)).trim();
				String dbTimeStr = ((String) vdTimeVec.elementAt(zz)).trim();
				// Grouping by I_IOGRP_NO along with the other keys yields one row per I/O group
				// for the timestamp.
				String strWhere = "where DATE='"+ dbDateStr +
								  "' and TIME='" + dbTimeStr +
								  "' and I_DEVICE_SN='" + deviceSerialNo + "' " +
								  "group by I_IOGRP_NO, I_DEVICE_SN, DATE, TIME, I_SAMP_INTERVAL";
				if (pDebug) {
					System.out.println("whereClause = " + strWhere);
				}

				Vector ioGrpVec = db.dbQuery(vdiskTable, vdiskInIOGrpColumnList, strWhere);

				// A null result skips this timestamp; an empty one is only logged below.
				if (ioGrpVec == null) {
					System.out.println("ioGrpVec db result is null for Date:" + dbDateStr + " Time: " + dbTimeStr);
					continue;
				}

				if (ioGrpVec.size() > 0) 
				{
					for (int rsCount = 0; rsCount < ioGrpVec.size(); rsCount++) 
					{									
						Vector row = (Vector)ioGrpVec.elementAt(rsCount);

						String rowDate = row.elementAt(0).toString().trim();
						String rowTime = row.elementAt(1).toString().trim();
						String rowDeviceSN = row.elementAt(2).toString().trim();
						String groupID = row.elementAt(3).toString().trim();
						String sampInterval = row.elementAt(4).toString().trim();

						String iSum = row.elementAt(5).toString().trim();
						String oSum = row.elementAt(6).toString().trim();
						String tioSum = row.elementAt(7).toString().trim();

						String iAve = row.elementAt(8).toString().trim();
						String oAve = row.elementAt(9).toString().trim();
						String tioAve = row.elementAt(10).toString().trim();

						String iMax = row.elementAt(11).toString().trim();
						String oMax = row.elementAt(12).toString().trim();
						String tioMax = row.elementAt(13).toString().trim();

						String ibSum = row.elementAt(14).toString().trim();
						String obSum = row.elementAt(15).toString().trim();
						String tiobSum = row.elementAt(16).toString().trim();

						String ibAve = row.elementAt(17).toString().trim();
						String obAve = row.elementAt(18).toString().trim();
						String tiobAve = row.elementAt(19).toString().trim();

						String ibMax = row.elementAt(20).toString().trim();
						String obMax = row.elementAt(21).toString().trim();
						String tiobMax = row.elementAt(22).toString().trim();

						String trSum = row.elementAt(23).toString().trim();
						String toSum = row.elementAt(24).toString().trim();
						String ttiobSum = row.elementAt(25).toString().trim();

						// Thresholds are checked against the summed totals: total I/O at index 7
						// and total blocks at index 16.
						vdiskIORate = Double.parseDouble(tioSum);
						vdiskTrRate = Double.parseDouble(tiobSum);

						if (pDebug) {
							System.out.println("======   IOGrp = " +	groupID +	"   =====");
							System.out.println( "###strDate: "+ rowDate + " strTime: "+ rowTime + " deviceSn: " + rowDeviceSN);
							System.out.println( "###ioGrpNo: "+ groupID + " sampInterval: "+ sampInterval + " readIO: " + iSum + " writeIO: " + oSum);
							System.out.println( "###readBlk: "+ ibSum + " writeBlk: "+ obSum +  " readTranf: " + trSum + " writeTranf: " + toSum + " tranfSize: "+ ttiobSum);
							System.out.println( "avgReadIO = "+ iAve + " avgWriteIO = "+ oAve);
							System.out.println( "avgReadBlk = "+ ibAve + " avgWriteBlk = "+ obAve);
							System.out.println( "vdiskIORate = "+ vdiskIORate + " vdiskTrRate = "	+ vdiskTrRate);
						}

						if (lsThreshold != null) {

							verboseString = "io Group No: " + groupID;
							
							vdIOGrpState = checkThresholds("Q_VD_TOT_RW_IO_VDIOG",deviceSerialNo,vdiskIORate,verboseString);
							vdIOGrpTrState = checkThresholds("Q_VD_TOT_RW_BLK_VDIOG",deviceSerialNo,vdiskTrRate,verboseString);
													
							// A warning or critical state on either metric flags the row as an
							// exception with 1.
							if (vdIOGrpState.equals("C") || vdIOGrpState.equals("W") || vdIOGrpTrState.equals("C") || vdIOGrpTrState.equals("W")){
								bWarnString = "1"; // exceptions
							} else
								bWarnString = "0";
						}

						String earthCol = vdIOGrpState+vdIOGrpTrState;

						// Values follow the insert statement's 28 columns: five keys, nine I/O
						// aggregates, nine block aggregates, three transfer sums, the state
						// letters and the flag.
						Vector tempVector = new Vector (28);

								tempVector.addElement(rowDate);
								tempVector.addElement(rowTime);
								tempVector.addElement(rowDeviceSN);
								// Stored values are parsed from the text of each aggregate; a
								// non-numeric value throws NumberFormatException and ends the
								// method with -146.
								tempVector.addElement(new Integer(groupID));
								tempVector.addElement(new Integer(sampInterval));
								
								tempVector.addElement(new Float(iSum));
								tempVector.addElement(new Float(oSum));
								tempVector.addElement(new Float(tioSum));
								tempVector.addElement(new Float(iAve));
								tempVector.addElement(new Float(oAve));
								tempVector.addElement(new Float(tioAve));
								tempVector.addElement(new Float(iMax));
								tempVector.addElement(new Float(oMax));
								tempVector.addElement(new Float(tioMax));

								tempVector.addElement(new Float(ibSum));
								tempVector.addElement(new Float(obSum));
								tempVector.addElement(new Float(tiobSum));
								tempVector.addElement(new Float(ibAve));
								tempVector.addElement(new Float(obAve));
								tempVector.addElement(new Float(tiobAve));
								tempVector.addElement(new Float(ibMax));
								tempVector.addElement(new Float(obMax));
								tempVector.addElement(new Float(tiobMax));
								
								tempVector.addElement(new Float(trSum));
								tempVector.addElement(new Float(toSum));
								tempVector.addElement(new Float(ttiobSum));

								tempVector.addElement(earthCol);

								tempVector.addElement(bWarnString);

								db.dbInsert(ioGrpPrepSt, tempVector);

								// max read iops ids
								Vector readIOVDIOGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_IO", deviceSerialNo, rowDate, rowTime, groupID);
		
								// max write iops ids
								Vector writeIOVDIOGMaxIDVec = getMaxIndices("LPVDISK", "Q_WRITE_IO", deviceSerialNo, rowDate, rowTime, groupID);

								// max total iops ids
								Vector totIOVDIOGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_IO + Q_WRITE_IO", deviceSerialNo, rowDate, rowTime, groupID);

								// max read tranfer rate ids
								Vector readBLKVDIOGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_BLK", deviceSerialNo, rowDate, rowTime, groupID);

								// max write tranfer rate ids
								Vector writeBLKVDIOGMaxIDVec = getMaxIndices("LPVDISK", "Q_WRITE_BLK", deviceSerialNo, rowDate, rowTime, groupID);

								// max total tranfer rate ids
								Vector totBLKVDIOGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_BLK + Q_WRITE_BLK", deviceSerialNo, rowDate, rowTime, groupID);

								// Metric type 1 is written with every list; all six lists share
								// the group, date and time of the row just inserted.
								String metricType= "1";
								String diskType = "LPIOGRP_DISKID";
								insertMaxIndices(diskType, ioGrpMaxDiskIDPrepSt, readIOVDIOGMaxIDVec, rowDate, rowTime,
															deviceSerialNo, groupID, "Q_VD_MAX_READ_IO_VDIOG", metricType);
								insertMaxIndices(diskType, ioGrpMaxDiskIDPrepSt, writeIOVDIOGMaxIDVec, rowDate, rowTime, 
															deviceSerialNo, groupID, "Q_VD_MAX_WRITE_IO_VDIOG", metricType);
								insertMaxIndices(diskType, ioGrpMaxDiskIDPrepSt, totIOVDIOGMaxIDVec, rowDate, rowTime,
															deviceSerialNo, groupID, "Q_VD_TOT_MAX_RW_IO_VDIOG", metricType);
								insertMaxIndices(diskType, ioGrpMaxDiskIDPrepSt, readBLKVDIOGMaxIDVec, rowDate, rowTime,
															deviceSerialNo, groupID, "Q_VD_MAX_READ_BLK_VDIOG", metricType);
								insertMaxIndices(diskType, ioGrpMaxDiskIDPrepSt, writeBLKVDIOGMaxIDVec, rowDate, rowTime,
															deviceSerialNo, groupID, "Q_VD_MAX_WRITE_BLK_VDIOG", metricType);
								insertMaxIndices(diskType, ioGrpMaxDiskIDPrepSt, totBLKVDIOGMaxIDVec, rowDate, rowTime,
															deviceSerialNo, groupID, "Q_VD_TOT_MAX_RW_BLK_VDIOG", metricType);

								// Counted only after the group row and all six lists were
								// inserted.
								dataCtr++;
							}
						} else {
							System.out.println(devConf.getIpAddress() + " No Data from lpvdisk");
						}
					}					
				return dataCtr;
			}
				catch(DBException dbex) { 
				dataCtr = -145;
				System.err.println(devConf.getIpAddress() + " Database exception encountered in inserting iogrp data." + " dataCtr = " + dataCtr);
				System.out.println(devConf.getIpAddress() + " Database exception encountered in inserting iogrp data");
				dbex.printStackTrace();
				inList = new Object[] {"LPIOGRP", deviceSerialNo};
				pmMsg.writeLog('E',"calIOGrp",this.getClass().getName(),"GPC003578E",inList);
				pmMsg.writeTrace("calIOGrp",this.getClass().getName(),dbex);
				dbex.printStackTrace();
				return dataCtr;
			}catch(Exception e) {
				dataCtr = -146;
				System.err.println(devConf.getIpAddress() + " Error can't cal IOgrp data " + " dataCtr = " + dataCtr);
				inList = new Object[] {deviceSerialNo};
				pmMsg.writeLog('E',"calIOGrp",this.getClass().getName(),"GPC003579E",inList);
				pmMsg.writeTrace("calIOGrp",this.getClass().getName(),e);
				e.printStackTrace();
				return dataCtr;
			} finally {
				try {
					if (ioGrpPrepSt != null) {
						ioGrpPrepSt.close();
						ioGrpPrepSt = null;
					}
					if (ioGrpMaxDiskIDPrepSt != null) {
						ioGrpMaxDiskIDPrepSt.close();
						ioGrpMaxDiskIDPrepSt = null;
					}
				} catch(SQLException ex) {   
						System.err.println(devConf.getIpAddress() + " Error in PMLSPManagerThreadS.calIOGrp() closing prepared statement");
				}

				if (db != null) {
					try {
						db.dbDrop();
						db = null;
					} catch (Exception ex) {
						System.err.println(devConf.getIpAddress() + " Error in PMLSPManagerThreadS.calIOGrp() droping db connection");
					}
				}
				if (pDebug) {
	            System.err.println("*** Exit PMLSPManagerThreadS.calIOGrp() ***");
	            System.out.println("*** Exit PMLSPManagerThreadS.calIOGrp() ***");
		    }
            }
	}

	/* Insert data to Mdisk group SVC table */
	public int calMDGrp(String deviceSerialNo) {
		// Aggregates mdisk and vdisk statistics per mdisk group for each recorded mdisk timestamp
		// into LPMDGRP and LPMDGRP_DISKID. It returns the number of group rows inserted, -140 on a
		// database error or -141 on any other error. It leaves the flag false after its mdisk
		// queries, which is the setting calIOGrp's LPVDISK lookups need.
		usingLPMDGRP_DISKID = false; //false = mdisks, true = vdisks
		int dataCtr = 0;
		if (pDebug) {
			System.err.println("*** Entered  PMLSPManagerThreadS.calMDGrp() ***");
			System.out.println("*** Entered  PMLSPManagerThreadS.calMDGrp() ***");
		}

		double mdiskIORate = 0;
		double mdiskTrRate = 0;
		
		String mdMdGrpState = "B";
		String mdMdGrpTrState = "B";
		
		Object [] inList;
		String verboseString = "";
		String bWarnString = "0";

		try{
			db = APIFactory.getDatabase(true);

			if (mdGrpPrepSt == null)
				mdGrpPrepSt = db.dbPrepStatement ("insert into LPMDGRP (DATE, TIME, I_DEVICE_SN, I_MDGRP_NO,"
						+ " I_SAMP_INTERVAL,"
						+ " Q_VD_READ_IO, Q_VD_WRITE_IO, Q_VD_TOT_RW_IO, Q_VD_AVG_READ_IO, Q_VD_AVG_WRITE_IO, Q_VD_TOT_AVG_RW_IO,"
						+ " Q_VD_MAX_READ_IO,  Q_VD_MAX_WRITE_IO, Q_VD_TOT_MAX_RW_IO,"
						+ " Q_VD_READ_BLK, Q_VD_WRITE_BLK, Q_VD_TOT_RW_BLK, Q_VD_AVG_READ_BLK, Q_VD_AVG_WRITE_BLK, Q_VD_TOT_AVG_RW_BLK,"
						+ " Q_VD_MAX_READ_BLK, Q_VD_MAX_WRITE_BLK, Q_VD_TOT_MAX_RW_BLK, Q_VD_READ_TRANSFER, Q_VD_WRITE_TRANSFER, Q_VD_TRANSFER_SIZE,"
						+ " Q_MD_READ_IO, Q_MD_WRITE_IO, Q_MD_TOT_RW_IO, Q_MD_AVG_READ_IO, Q_MD_AVG_WRITE_IO, Q_MD_TOT_AVG_RW_IO,"
						+ " Q_MD_MAX_READ_IO, Q_MD_MAX_WRITE_IO, Q_MD_TOT_MAX_RW_IO,"
						+ " Q_MD_READ_BLK, Q_MD_WRITE_BLK, Q_MD_TOT_RW_BLK, Q_MD_AVG_READ_BLK, Q_MD_AVG_WRITE_BLK, Q_MD_TOT_AVG_RW_BLK,"
						+ " Q_MD_MAX_READ_BLK, Q_MD_MAX_WRITE_BLK, Q_MD_TOT_MAX_RW_BLK, Q_MD_READ_TRANSFER, Q_MD_WRITE_TRANSFER, Q_MD_TRANSFER_SIZE,"
						+ " Q_MD_AVG_CMREAD_EXT_RSPTM, Q_MD_MAX_CMREAD_EXT_RSPTM, Q_MD_TOT_CMREAD_EXT_RSPTM, Q_MD_AVG_CMWRITE_EXT_RSPTM, Q_MD_MAX_CMWRITE_EXT_RSPTM,"
						+ " Q_MD_TOT_CMWRITE_EXT_RSPTM, Q_MD_AVG_CMREAD_QUD_RSPTM, Q_MD_MAX_CMREAD_QUD_RSPTM, Q_MD_TOT_CMREAD_QUD_RSPTM, Q_MD_AVG_CMWRITE_QUD_RSPTM,"
						+ " Q_MD_MAX_CMWRITE_QUD_RSPTM, Q_MD_TOT_CMWRITE_QUD_RSPTM, MD_GRP_THRESHOLDS, ISEXCEPTION)"
						+ " values (?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, ?, ?,"
						+ " ?, ?, ?, ?, ?)");

				mdGrpMaxDiskIDPrepSt = db.dbPrepStatement ("insert into LPMDGRP_DISKID"
						+ " (DATE, TIME, I_DEVICE_SN, I_MDGRP_NO, I_METRIC_ID, I_DISK_NO, I_METRIC_TYPE)"
						+" values (?, ?, ?, ?, ?, ?, ?)");

					// One pass per recorded mdisk timestamp; mdTimeVec must hold at least as many
					// entries as mdDateVec.
					for (int zz = 0; zz <mdDateVec.size(); zz++) {
						String dbDateStr = ((String) mdDateVec.elementAt(zz)).trim();
						String dbTimeStr = ((String) mdTimeVec.elementAt(zz)).trim();

						String strWhere = "where DATE='"+ dbDateStr +
										  "' and TIME='" + dbTimeStr +
										  "' and I_DEVICE_SN='" + deviceSerialNo + "' " +
										  "group by I_MDGRP_NO, I_DEVICE_SN, DATE, TIME, I_SAMP_INTERVAL";

								if (pDebug) {
									System.out.println("whereClause = " + strWhere);
								}

						// Both queries share one where clause grouped by mdisk group, so each
						// result has one row per group.
						Vector vdiskInMDGrpVec = db.dbQuery (vdiskTable, vdiskInMDGrpColumnList, strWhere);
						Vector mdiskInMDGrpVec = db.dbQuery (mdiskTable, mdiskInMDGrpColumnList, strWhere);

						if (vdiskInMDGrpVec == null || mdiskInMDGrpVec == null) {
							System.out.println("vdiskInMDGrpVec or mdiskInMDGrpVec db result is null for Date:" + dbDateStr + " Time: " + dbTimeStr);
							continue;
						}
						
						// A timestamp with no rows in either table inserts nothing for that
						// timestamp.
						if (mdiskInMDGrpVec.size() > 0 && vdiskInMDGrpVec.size() > 0) 
						{
							for (int i = 0; i < mdiskInMDGrpVec.size(); i++) 
							{									
								Vector row_mdisk = (Vector)mdiskInMDGrpVec.elementAt(i);
								String mdGrpNo = row_mdisk.elementAt(3).toString().trim();
								
								// Pairs each mdisk group with the first vdisk row of the same
								// group number and then breaks; a group found only in LPMDISK gets
								// no LPMDGRP row.
								for (int j = 0; j < vdiskInMDGrpVec.size();j++) 
								{
									Vector row_vdisk = (Vector)vdiskInMDGrpVec.elementAt(j);
									String temp = row_vdisk.elementAt(3).toString().trim();
									
									if (temp.equals(mdGrpNo)) {
								
										String rowDate = row_mdisk.elementAt(0).toString().trim();
										String rowTime = row_mdisk.elementAt(1).toString().trim();
										String rowDeviceSN = row_mdisk.elementAt(2).toString().trim();
										String sampInterval = row_mdisk.elementAt(4).toString().trim();

										// C_ values from the mdisk query
										String C_read_io = row_mdisk.elementAt(5).toString().trim();
										String C_write_io = row_mdisk.elementAt(6).toString().trim();
										String C_tot_rw_io = row_mdisk.elementAt(7).toString().trim();

										String C_avg_read_io = row_mdisk.elementAt(8).toString().trim();
										String C_avg_write_io = row_mdisk.elementAt(9).toString().trim();
										String C_tot_avg_rw_io = row_mdisk.elementAt(10).toString().trim();

										String C_max_read_io = row_mdisk.elementAt(11).toString().trim();
										String C_max_write_io = row_mdisk.elementAt(12).toString().trim();
										String C_tot_max_rw_io = row_mdisk.elementAt(13).toString().trim();

										String C_read_blk = row_mdisk.elementAt(14).toString().trim();
										String C_write_blk = row_mdisk.elementAt(15).toString().trim();
										String C_tot_rw_blk = row_mdisk.elementAt(16).toString().trim();

										String C_avg_read_blk = row_mdisk.elementAt(17).toString().trim();
										String C_avg_write_blk = row_mdisk.elementAt(18).toString().trim();
										String C_avg_tot_rw_blk = row_mdisk.elementAt(19).toString().trim();

										String C_max_read_blk = row_mdisk.elementAt(20).toString().trim();
										String C_max_write_blk  = row_mdisk.elementAt(21).toString().trim();
										String C_max_tot_rw_blk = row_mdisk.elementAt(22).toString().trim();

										String C_read_xferrate = row_mdisk.elementAt(23).toString().trim();
										String C_write_xferrate = row_mdisk.elementAt(24).toString().trim();
										String C_tot_xferrate = row_mdisk.elementAt(25).toString().trim();

										// B_ response time values from the mdisk query
										String B_cmread_ext_avg = row_mdisk.elementAt(26).toString().trim();
										String B_cmread_ext_max = row_mdisk.elementAt(27).toString().trim();
										String B_cmread_ext_total = row_mdisk.elementAt(28).toString().trim();

										String B_cmwrite_ext_avg = row_mdisk.elementAt(29).toString().trim();
										String B_cmwrite_ext_max = row_mdisk.elementAt(30).toString().trim();
										String B_cmwrite_ext_total = row_mdisk.elementAt(31).toString().trim();

										String B_cmread_qud_avg = row_mdisk.elementAt(32).toString().trim();
										String B_cmread_qud_max = row_mdisk.elementAt(33).toString().trim();
										String B_cmread_qud_total = row_mdisk.elementAt(34).toString().trim();

										String B_cmwrite_qud_avg = row_mdisk.elementAt(35).toString().trim();
										String B_cmwrite_qud_max = row_mdisk.elementAt(36).toString().trim();
										String B_cmwrite_qud_total = row_mdisk.elementAt(37).toString().trim();

										// A_ values from the vdisk query
										String A_v_read_io = row_vdisk.elementAt(5).toString().trim();
										String A_v_write_io = row_vdisk.elementAt(6).toString().trim();
										String A_v_tot_rw_io = row_vdisk.elementAt(7).toString().trim();

										String A_v_avg_read_io = row_vdisk.elementAt(8).toString().trim();
										String A_v_avg_write_io = row_vdisk.elementAt(9).toString().trim();
										String A_v_tot_avg_rw_io = row_vdisk.elementAt(10).toString().trim();

										String A_v_max_read_io = row_vdisk.elementAt(11).toString().trim();
										String A_v_max_write_io = row_vdisk.elementAt(12).toString().trim();
										String A_v_tot_max_rw_io = row_vdisk.elementAt(13).toString().trim();

										String A_v_read_blk = row_vdisk.elementAt(14).toString().trim();
										String A_v_write_blk = row_vdisk.elementAt(15).toString().trim();
										String A_v_tot_rw_blk = row_vdisk.elementAt(16).toString().trim();

										String A_v_avg_read_blk = row_vdisk.elementAt(17).toString().trim();
										String A_v_avg_write_blk = row_vdisk.elementAt(18).toString().trim();
										String A_v_tot_avg_rw_blk = row_vdisk.elementAt(19).toString().trim();

										String A_v_max_read_blk = row_vdisk.elementAt(20).toString().trim();
										String A_v_max_write_blk  = row_vdisk.elementAt(21).toString().trim();
										String A_v_tot_max_rw_blk = row_vdisk.elementAt(22).toString().trim();

										String A_v_read_xferrate = row_vdisk.elementAt(23).toString().trim();
										String A_v_write_xferrate = row_vdisk.elementAt(24).toString().trim();
										String A_v_tot_xferrate = row_vdisk.elementAt(25).toString().trim();

										// Thresholds for mdisk groups use the mdisk totals: index
										// 7 for I/O and index 16 for blocks.
										mdiskIORate = Double.parseDouble(C_tot_rw_io);
										mdiskTrRate = Double.parseDouble(C_tot_rw_blk);

										if (pDebug) {
											System.out.println("======   MDGrp = " +	mdGrpNo +	"   =====");
											System.out.println( "### date: "+ rowDate + " time: "+ rowTime + " deviceSn: " + rowDeviceSN);
											System.out.println( "### mdGrpNo: "+ mdGrpNo + " sampInterval: "+ sampInterval);
											System.out.println( "### mdiskReadIO: "+ C_read_io + " mdiskWriteIO: " + C_write_io + " mdiskReadBlk: "+ C_read_blk + " mdiskWriteBlk:"+ C_write_blk);

											System.out.println( "### mdiskReadIO: "+ C_read_io + " mdiskWriteIO: " + C_write_io +  " vdiskReadBlk: " + A_v_read_blk + " vdiskWriteBlk: "+ A_v_write_blk);
											System.out.println( "vdiskAvgReadIO = "+ A_v_avg_read_io + " vdiskAvgWriteIO = "+ A_v_avg_write_io);
											System.out.println( "vdiskAvgReadBlk = "+ A_v_avg_read_blk + " vdiskAvgWriteBlk = "+ A_v_avg_write_blk);
											System.out.println( "mdiskIORate = "+ mdiskIORate + " mdiskTrRate = "	+ mdiskTrRate);
										}
										if (lsThreshold != null) {
											verboseString = "Mdisk group No: " + mdGrpNo;
											mdMdGrpState = checkThresholds("Q_MD_TOT_RW_IO_MDMDG",deviceSerialNo,mdiskIORate,verboseString);
											mdMdGrpTrState = checkThresholds("Q_MD_TOT_RW_BLK_MDMDG",deviceSerialNo,mdiskTrRate,verboseString);
											
											if (mdMdGrpState.equals("C") || mdMdGrpState.equals("W") || mdMdGrpTrState.equals("C") || mdMdGrpTrState.equals("W")){
												bWarnString = "1"; // exceptions
											} else
												bWarnString = "0";
										}
										
										String earthCol = mdMdGrpState+mdMdGrpTrState;
										
										// Values follow the 61-column insert: five keys, 21 vdisk
										// aggregates, 21 mdisk aggregates, twelve response-time
										// aggregates, the state letters and the flag.
										Vector tempVector = new Vector (49);

										tempVector.addElement(rowDate);
										tempVector.addElement(rowTime);
										tempVector.addElement(rowDeviceSN);
										// The group number goes in as its string text here, while
										// calIOGrp converts it to Integer.
										tempVector.addElement(mdGrpNo);
										tempVector.addElement(new Integer(sampInterval));

										//A_ A from vdisk table
										tempVector.addElement(new Float(A_v_read_io));
										tempVector.addElement(new Float(A_v_write_io));
										tempVector.addElement(new Float(A_v_tot_rw_io));

										tempVector.addElement(new Float(A_v_avg_read_io));
										tempVector.addElement(new Float(A_v_avg_write_io));
										tempVector.addElement(new Float(A_v_tot_avg_rw_io));

										tempVector.addElement(new Float(A_v_max_read_io));
										tempVector.addElement(new Float(A_v_max_write_io));										
										tempVector.addElement(new Float(A_v_tot_max_rw_io));

										tempVector.addElement(new Float(A_v_read_blk));
										tempVector.addElement(new Float(A_v_write_blk));
										tempVector.addElement(new Float(A_v_tot_rw_blk));

										tempVector.addElement(new Float(A_v_avg_read_blk));
										tempVector.addElement(new Float(A_v_avg_write_blk));
										tempVector.addElement(new Float(A_v_tot_avg_rw_blk));

										tempVector.addElement(new Float(A_v_max_read_blk));
										tempVector.addElement(new Float(A_v_max_write_blk));
										tempVector.addElement(new Float(A_v_tot_max_rw_blk));

										tempVector.addElement(new Float(A_v_read_xferrate));
										tempVector.addElement(new Float(A_v_write_xferrate));
										tempVector.addElement(new Float(A_v_tot_xferrate));										

										//C_ C from mdisk table
										tempVector.addElement(new Float(C_read_io));
										tempVector.addElement(new Float(C_write_io));
										tempVector.addElement(new Float(C_tot_rw_io));

										tempVector.addElement(new Float(C_avg_read_io));
										tempVector.addElement(new Float(C_avg_write_io));
										tempVector.addElement(new Float(C_tot_avg_rw_io));
										
										tempVector.addElement(new Float(C_max_read_io));										
										tempVector.addElement(new Float(C_max_write_io));										
										tempVector.addElement(new Float(C_tot_max_rw_io));

										tempVector.addElement(new Float(C_read_blk));
										tempVector.addElement(new Float(C_write_blk));
										tempVector.addElement(new Float(C_tot_rw_blk));
										
										tempVector.addElement(new Float(C_avg_read_blk));
										tempVector.addElement(new Float(C_avg_write_blk));										
										tempVector.addElement(new Float(C_avg_tot_rw_blk));

										tempVector.addElement(new Float(C_max_read_blk));
										tempVector.addElement(new Float(C_max_write_blk));										
										tempVector.addElement(new Float(C_max_tot_rw_blk));

										tempVector.addElement(new Float(C_read_xferrate));
										tempVector.addElement(new Float(C_write_xferrate));
										tempVector.addElement(new Float(C_tot_xferrate));

										tempVector.addElement(new Float(B_cmread_ext_avg));
										tempVector.addElement(new Float(B_cmread_ext_max));
										tempVector.addElement(new Float(B_cmread_ext_total));

										tempVector.addElement(new Float(B_cmwrite_ext_avg));										
										tempVector.addElement(new Float(B_cmwrite_ext_max));
										tempVector.addElement(new Float(B_cmwrite_ext_total));

										tempVector.addElement(new Float(B_cmread_qud_avg));
										tempVector.addElement(new Float(B_cmread_qud_max));
										tempVector.addElement(new Float(B_cmread_qud_total));										

										tempVector.addElement(new Float(B_cmwrite_qud_avg));										
										tempVector.addElement(new Float(B_cmwrite_qud_max));
										tempVector.addElement(new Float(B_cmwrite_qud_total));

										tempVector.addElement(earthCol);

										tempVector.addElement(bWarnString);
										
										db.dbInsert(mdGrpPrepSt, tempVector);

										// Switches to vdisk grouping by mdisk group for the six
										// vdisk lists, then back to false for the mdisk lists.
										usingLPMDGRP_DISKID = true; //true = vdisks
										
										// max read iops ids
										Vector readIOVDMDGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_IO", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max write iops ids
										Vector writeIOVDMDGMaxIDVec = getMaxIndices("LPVDISK", "Q_WRITE_IO", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max total iops ids
										Vector totIOVDMDGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_IO + Q_WRITE_IO", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max read tranfer rate ids
										Vector readBLKVDMDGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_BLK", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max write tranfer rate ids
										Vector writeBLKVDMDGMaxIDVec = getMaxIndices("LPVDISK", "Q_WRITE_BLK", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max total tranfer rate ids
										Vector totBLKVDMDGMaxIDVec = getMaxIndices("LPVDISK", "Q_READ_BLK + Q_WRITE_BLK", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										usingLPMDGRP_DISKID = false; //false = mdisks

										// max read iops ids
										Vector readIOMDMDGMaxIDVec = getMaxIndices("LPMDISK", "Q_READ_IO", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max write iops ids
										Vector writeIOMDMDGMaxIDVec = getMaxIndices("LPMDISK", "Q_WRITE_IO", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max total iops ids
										Vector totIOMDMDGMaxIDVec = getMaxIndices("LPMDISK", "Q_READ_IO + Q_WRITE_IO", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max read tranfer rate ids
										Vector readBLKMDMDGMaxIDVec = getMaxIndices("LPMDISK", "Q_READ_BLK", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max write tranfer rate ids
										Vector writeBLKMDMDGMaxIDVec = getMaxIndices("LPMDISK", "Q_WRITE_BLK", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										// max total tranfer rate ids
										Vector totBLKMDMDGMaxIDVec = getMaxIndices("LPMDISK", "Q_READ_BLK + Q_WRITE_BLK", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo);

										String metricType= "1";
										String diskType = "LPMDGRP_DISKID";
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, readIOVDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_VD_MAX_READ_IO_VDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, writeIOVDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_VD_MAX_WRITE_IO_VDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, totIOVDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_VD_TOT_MAX_RW_IO_VDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, readBLKVDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_VD_MAX_READ_BLK_VDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, writeBLKVDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_VD_MAX_WRITE_BLK_VDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, totBLKVDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_VD_TOT_MAX_RW_BLK_VDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, readIOMDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_READ_IO_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, writeIOMDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_WRITE_IO_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, totIOMDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_TOT_MAX_RW_IO_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, readBLKMDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_READ_BLK_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, writeBLKMDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_WRITE_BLK_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, totBLKMDMDGMaxIDVec, rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_TOT_MAX_RW_BLK_MDMDG", metricType);
										// The four response-time lists are fetched and inserted in
										// one step each, ranked by the per-operation ratios stored
										// in LPMDISK.
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, getMaxIndices("LPMDISK", "Q_CMREAD_EXT_RSPTM", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo), rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_R_ERT_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, getMaxIndices("LPMDISK", "Q_CMWRITE_EXT_RSPTM", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo), rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_W_ERT_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, getMaxIndices("LPMDISK", "Q_CMREAD_QUD_RSPTM", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo), rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_R_QRT_MDMDG", metricType);
										insertMaxIndices(diskType, mdGrpMaxDiskIDPrepSt, getMaxIndices("LPMDISK", "Q_CMWRITE_QUD_RSPTM", deviceSerialNo, dbDateStr, dbTimeStr, mdGrpNo), rowDate,
																rowTime, deviceSerialNo, mdGrpNo, "Q_MD_MAX_W_QRT_MDMDG", metricType);

										// Counted once per mdisk group; the break stops the vdisk
										// scan after the first match.
										dataCtr++;
										break;
									}
								}
							}
						} else {
							System.out.println(devConf.getIpAddress() + " No Data from either lpmdisk table or lpvdisk table");
						}
					}					
				return dataCtr;
				}
				catch(DBException dbex) 
				{
						dataCtr = -140;
						System.err.println(devConf.getIpAddress() + " Database exception encountered in inserting mdgrp data " + "dataCtr = " + dataCtr);

						inList = new Object[] {"LPMDGRP", deviceSerialNo};
						pmMsg.writeLog ('E', "calMDGrp", this.getClass().getName(),"GPC003578E", inList);
						pmMsg.writeTrace("calMDGrp", this.getClass().getName(),dbex);
						return dataCtr;
				}
				catch(Exception e) 
				{
						dataCtr = -141;
						System.err.println(devConf.getIpAddress() + " Error can't cal MDgrp data " + "dataCtr = " + dataCtr);

						inList = new Object[] {deviceSerialNo};
						pmMsg.writeLog('E',"calMDGrp",this.getClass().getName(),"GPC003579E",inList);
						pmMsg.writeTrace("calMDGrp",this.getClass().getName(),e);
						return dataCtr;
				}
				finally 
				{
					try 
					{
						if (mdGrpPrepSt != null) {
							mdGrpPrepSt.close();
							mdGrpPrepSt = null;
						}
						if (mdGrpMaxDiskIDPrepSt != null) {
							mdGrpMaxDiskIDPrepSt.close();
							mdGrpMaxDiskIDPrepSt = null;
						}
					} catch (SQLException ex) {   
						System.err.println(devConf.getIpAddress() + " Error in PMLSPManagerThreadS.calMDGrp() closing prepared statement");
					}

					if (db != null) 
					{
						try 
						{
							db.dbDrop();
							db = null;
						} catch (Exception ex) {
							System.err.println(devConf.getIpAddress() + " Error in PMLSPManagerThreadS.calMDGrp() droping db connection");
						}
					}
					if (pDebug) {
						System.err.println("*** Exit PMLSPManagerThreadS.calMDGrp() ***");
						System.out.println("*** Exit PMLSPManagerThreadS.calMDGrp() ***");
					}
				}
	}

	/**
	 * Rates value against the warning and critical thresholds of one metric and device. It returns
	 * C when value ≥ critical, W when value ≥ warning and N below both. It returns B when checking
	 * is off for the pair, the type is not one of the four known ones, or an exception occurs. For
	 * example, with warning 500 and critical 800, 900 gives C, 650 gives W and 300 gives N.
	 */
	public String checkThresholds(String WhichType, String deviceSN, double value, String verboseString) {
		if (pDebug) {
			System.err.println("*** Entered  PMLSPManagerThreadS.checkThresholds() ***");
			System.out.println("*** Entered  PMLSPManagerThreadS.checkThresholds() ***");
		}

		String bState = "B";
		
		boolean critical = false;
		boolean warning = false;
		double tempReal = 0;
		
		try {
			if (lsThreshold.checking(WhichType, deviceSN)) {
				double thresW = lsThreshold.getValue(WhichType,deviceSN,"W");
				double thresC = lsThreshold.getValue(WhichType,deviceSN,"C");
				if (pDebug) {
					System.out.println("thresW = " + thresW + " thresC = " + thresC);
				}
								
				String nowDate = new Date().toString();

				String message2 = "SVC device S/N " + deviceSN + " " + verboseString;
				
				if (WhichType.equals("Q_VD_TOT_RW_IO_VDIOG")) {
					if (pDebug) {
						System.out.println("Checking for Q_VD_TOT_RW_IO_VDIOG");
					}
					
					// Critical is tested first, so a value above both thresholds reports C only.
					if (value >= thresC) { //critical alert
						System.out.println("stat exceeds CRITICAL threshold for Q_VD_TOT_RW_IO_VDIOG");
						bState = "C";
						critical = true;
						tempReal = thresC;
					} else if (value >= thresW) { //warning alert
						System.out.println("stat exceeds WARNING threshold for Q_VD_TOT_RW_IO_VDIOG");
						bState = "W";
						warning = true;
						tempReal = thresW;
					} else bState = "N"; //not set okay
				} else if (WhichType.equals("Q_VD_TOT_RW_BLK_VDIOG")) {
					if (pDebug) {
						System.out.println("Checking for Q_VD_TOT_RW_BLK_VDIOG");
					}
					if (value >= thresC) { //critical alert
						System.out.println("stat exceeds CRITICAL threshold for Q_VD_TOT_RW_BLK_VDIOG");
						bState = "C";
						critical = true;
						tempReal = thresC;
					} else if (value >= thresW) { //warning alert
						System.out.println("stat exceeds WARNING threshold Q_VD_TOT_RW_BLK_VDIOG");
						bState = "W";
						warning = true;
						tempReal = thresW;
					} else bState = "N"; //not set okay
				} else if (WhichType.equals("Q_MD_TOT_RW_IO_MDMDG")) { 
					if (pDebug) {
						System.out.println("Checking for Q_MD_TOT_RW_IO_MDMDG");
					}
					if (value >= thresC) { //critical alert
						System.out.println("stat exceeds CRITICAL threshold for Q_MD_TOT_RW_IO_MDMDG");
						bState = "C";
						critical = true;
						tempReal = thresC;
					} else if (value >= thresW) { //warning alert
						System.out.println("stat exceeds WARNING threshold for Q_MD_TOT_RW_IO_MDMDG");
						bState = "W";
						warning = true;
						tempReal = thresW;
					} else bState = "N"; //not set okay
				} else if (WhichType.equals("Q_MD_TOT_RW_BLK_MDMDG")) { 
					if (pDebug) {
						System.out.println("Checking for Q_MD_TOT_RW_BLK_MDMDG");
					}
					if (value >= thresC) { //critical alert
						System.out.println("stat exceeds CRITICAL threshold for Q_MD_TOT_RW_BLK_MDMDG");
						bState = "C";
						critical = true;
						tempReal = thresC;
					} else if (value >= thresW) { //warning alert
						System.out.println("stat exceeds WARNING threshold for Q_MD_TOT_RW_BLK_MDMDG");
						bState = "W";
						warning = true;
						tempReal = thresW;
					} else bState = "N"; //not set okay
				} else 
					System.out.println ("Unknown threshold type specified,  "+WhichType+" will not be saved into DB");

				if (critical || warning) 
				{
					String tempStr = lsThreshold.toAlert(WhichType,deviceSN.trim());

					// A null alert flag counts as empty and sends nothing. Flag C sends only
					// critical events, flag Y sends critical or warning events, and N sends none.
					if (tempStr != null)
						tempStr = tempStr.trim();
					else
						tempStr = "";

					if (tempStr.equals ("C"))	//critical alert will send to event viewer
					{
						if (critical == true) 
						{
							Double myVal = new Double(value);
							Double myThres = new Double(tempReal);
							Object [] inList={WhichType,nowDate,myVal,myThres, message2};
							if (eventSender == null)
								eventSender = EventSender.getInstance();
							eventSender.send("threshcrit", inList);
							pmMsg.writeLog('I',"checkThresholds",this.getClass().getName(),"GPC003003I",inList);
						}
					}
					else if (tempStr.equals ("Y")) //both send to event and alert
					{
						Double myVal = new Double(value);
						Double myThres = new Double(tempReal);
						Object [] inList={WhichType,nowDate,myVal,myThres, message2};
						if (eventSender == null) 
							eventSender = EventSender.getInstance();
						if (critical == true)  
						{
							eventSender.send("threshcrit", inList);
							pmMsg.writeLog('I',"checkThresholds",this.getClass().getName(),"GPC003003I",inList);
						}
						else if (warning) 
						{
							eventSender.send("threshwarn", inList);
							pmMsg.writeLog('I',"checkThresholds",this.getClass().getName(),"GPC003002I",inList);
						}
					}
					else if (tempStr.equals ("N")) { //no alert flag
					}
				}
			}
		} catch(Exception e) {
			// Errors are logged and the default B is returned, so the caller stores the row
			// without an exception flag.
			System.err.println(devConf.getIpAddress() + " Exception in checking threshold: " + e);
			Object [] inList = {WhichType,deviceSN};
			pmMsg.writeLog('E',"checkThresholds",this.getClass().getName(),"GPC003580E",inList);
			pmMsg.writeTrace("checkThresholds",this.getClass().getName(),e);
			e.printStackTrace();
		}

		if (pDebug) {
			System.err.println("*** Exit  PMLSPManagerThreadS.checkThresholds() ***");
			System.out.println("*** Exit  PMLSPManagerThreadS.checkThresholds() ***");
		}

		return bState;
	}

	/**
	 * Writes the last sampled mdisk and vdisk statistics as LPMDISK and LPVDISK rows for the
	 * single timestamp colDate, and commits only when vdisk rows were stored. It returns 0 on
	 * success, -100 without a database, -102 when the mdisk attributes fail, and -105 or -106 for
	 * LPMDISK query or insert errors. It returns -110 or 1 on the vdisk side, -114 when no vdisk
	 * row was inserted, and -112 for other errors.
	 */
	public int extractData(PMLSPManagerTicketS spTicket, LDStatisticCollect collect) {
		int rc = 0;
		if (pDebug) {
			System.err.println("*** Entered  PMLSPManagerThreadS.extractData() ***");
			System.out.println("*** Entered  PMLSPManagerThreadS.extractData() ***");
		}

		if (pmMsg.isTraceEnable()) {
			pmMsg.writeLog('I',"extractData",this.getClass().getName(),"GPC003566T",(Object) null);
		}

		Vector extractDataReqVec = (Vector) (spTicket.getRequest());
		DeviceConfiguration dummy = (DeviceConfiguration) extractDataReqVec.elementAt(0);
		String strMachineIP = dummy.getIpAddress();
		String mybDeviceId2 = dummy.getDeviceId();
		dummy.getPassword();
		dummy.getPort();
		dummy.getOutputPath();
		// The interval comes from the last sampling, not the configured frequency; it is stored as
		// text in each row.
		int duration = fileIntervalMinutes;
		String strMachineInt = String.valueOf(duration);

		String strMachineSN = ((String) extractDataReqVec.elementAt(1)).trim();
		((String) extractDataReqVec.elementAt(2)).trim();

		if (pDebug) {
			System.out.println(">>>>strMachinesn = " + strMachineSN);
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

		/* To make row count easier to keep track of */
		int vdiskNumRow = 0; // Total num row from vdisk table processed
		int mdiskNumRow = 0; // Total num row from mdisk table processed
		if (pDebug) {
			System.out.println("Collecting data from SVC...");
		}
		
		try {
			// The connection is held in the db field for the whole method and dropped in finally,
			// together with the CIM session.
			db = APIFactory.getDatabase(false);
		} catch(DBException dbex) {
			rc = -100;
			setMessageID("GPC004102E");
			PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2, deviceType,"ABORTED", getMessageID());
			System.err.println(dummy.getIpAddress() + " Catch exception from connecting to db" + " rc=" + rc);

			Object [] inList = {null};
			pmMsg.writeLog('E',"extractData",this.getClass().getName(),"GPC003581E",inList);
			pmMsg.writeTrace("extractData",this.getClass().getName(),dbex);
			dbex.printStackTrace();
			spTicket.setStatus(3, new Exception("Catch exception from connecting to db" + " rc=" + rc));
			return rc;
		}

		try 
		{
			String machineTZ = dummy.getLocalTimeZoneId();
			if (pDebug) {
				System.out.println(">>>> machineTZ = " + machineTZ);
			}

			Hashtable mdiskAttrbHashTable = null;

			try {
				// On an LDQueryDiskException the table stays null, and rc -102 makes both disk
				// passes skip. The method then ends with -114, since no vdisk row was inserted.
				mdiskAttrbHashTable = collect.getMdiskAttrbHashtableCIM(populateConfigTables,mdiskInfoH);
			} catch (LDQueryDiskException dex)   {
					setMessageID(collect.getMessageID());
					rc = -102;
					System.err.println(dummy.getIpAddress() + " Catch this exception getMdiskAttrbHashtable then end process"	+ " rc=" + rc);
					dex.printStackTrace();
					spTicket.setStatus(3,new Exception("Catch this exception getMdiskAttrbHashtable" + " rc=" + rc));

					setMessageID("GPC004103E");
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2, deviceType,"ABORTED", getMessageID());
			}

				/* MDISK */
				boolean handleXmlFile = false;
				if (resultMdisksAcc != null)
					handleXmlFile = true;

				int numMdiskWork = 1;
				int prevCtr = 0;
				boolean firstOne = true;
				int xmlCtr = 0;

				System.out.println(dummy.getIpAddress() + " "
										+ "MDISK============ Begin to read mdisk sampling file"
										+ " handleXmlFile="+handleXmlFile);

				for (int iw = 0; iw < numMdiskWork && rc == 0; iw++) 
				{
					// Date and time both come from colDate, so every row written in this call
					// shares one timestamp.
					strColDate = formatter.format(colDate);
					strColTime = timeFormatter.format(colDate);
					System.out.println(dummy.getIpAddress()+" MDISK begin proceesing "
										+" record strColDate = " + strColDate 
										+ "  strColTime = " + strColTime);

					int mMax = mDiskSFile.size();
					for (int zi = 0; zi < mMax; zi++) 
					{
						Hashtable stats = (Hashtable) mDiskSFile.elementAt(zi);

						// Each stats entry holds lun_id as an Integer and the four counters as
						// Doubles; another type fails the cast and ends in the general catch with
						// -112.
						int intValue = (Integer) stats.get("lun_id");
						double d1 = (Double) stats.get("num_reads");
						double d2 = (Double) stats.get("num_writes");
						double d6 = (Double) stats.get("block_reads");
						double d7 = (Double) stats.get("block_writes");
						// Bytes per operation, with 0.000001 added so zero counts do not divide by
						// zero: 2000 read blocks over 100 reads give 2000 × 512 / 100.000001 ≈
						// 10240 bytes, and zero blocks give 0.
						double d3 = (d6 * blkSize) / (d1 + 0.000001);
						double d4 = (d7 * blkSize) / (d2 + 0.000001);
						double d5 = ((d6 + d7) * blkSize) / (d1 + d2 + 0.000001);

						if (pDebug) {
							System.out.println("Result#:" + zi);
							System.out.println("      mDiskID=" + intValue + "    num_reads=" + d1
																+ " num_writes=" + d2 + " block_reads="
																+ d6 + " block_writes=" + d7);

							System.out.println("dread_transfer:" + d3);
							System.out.println("dwrite_transfer:" + d4);
							System.out.println("dtransfer_size:" + d5);
						}

						// Attributes are keyed by the disk number as a string; a disk missing from
						// them is skipped with a message.
						Hashtable mdiskAttrbHashtable = (Hashtable) mdiskAttrbHashTable
																			.get(String.valueOf(intValue));

						if (mdiskAttrbHashtable == null) 
						{
							System.err.println(strMachineIP + " Mdisk Stats file mdisk ID  "
																+ intValue + " mismatch when query MDisk . "
																+ " Skip this ID");
						}	 
						else 
						{
							// only managed or image mdisks are saved
							String rs2 = ((String) mdiskAttrbHashtable.get("M_MODE")).trim();
							// managed is matched case-sensitively, while Image is matched in any
							// case.
							if (rs2.equals("managed") || rs2.equalsIgnoreCase("Image")) 
							{
								if (rs2.equalsIgnoreCase("Image"))
									System.out.println(strMachineIP + " Mdisk is a image");

								String strMDiskIncl = "T";
								if (pDebug) {
									System.out.println("strMDiskIncl = " + strMDiskIncl);
								}
								String strMDiskLunsn = ((String) mdiskAttrbHashtable
										.get("M_LUNID")).trim();
								if (pDebug) {
									System.out.println("strMDiskLunsn = "
											+ strMDiskLunsn);
								}
								String strMDGrpNum = ((String) mdiskAttrbHashtable
										.get("M_GID")).trim();

								if (pDebug) {
									System.out.println("strMDGrpNum = "
											+ strMDGrpNum);
								}

									double ratt = d1;
									double watt = d2;
									// Megabytes moved: 2000 blocks × 512 / 1,000,000 = 1.024.
									double readMB = (d6 * blkSize) / megaBytes;
									double writeMB = (d7 * blkSize) / megaBytes;
									if (pDebug) {System.out.println("MDISK readMB = " + readMB + 
																								" readIO in bytes = "+ ratt);
															System.out.println("writeMB = "	+ writeMB + 
																								" writeIO in bytes = "	+ watt);
									}

									double totIO = ratt + watt;
									double totMB = readMB + writeMB;
									double re = 0.0;
									double we = 0.0;
									double rq = 0.0;
									double wq = 0.0;
									// Response-time accumulators are looked up by mdisk name. A
									// name without a record keeps all four at 0 and is not counted
									// in xmlCtr.
									if (handleXmlFile) 
									{
										String nfname = (String)mdiskAttrbHashtable.get("M_MDSKNAME");
										Hashtable h = (Hashtable) resultMdisksAcc.get(nfname);
										if (h == null) 
										{
											System.err.println(strMachineIP + " No MDISK id "
																					+" from XML record when processing for mdisk "
																					+ nfname + " in the sampling XML file. Record not found");
										} 
										else 
										{
											re = ((Long) h.get("re")).doubleValue();
											we = ((Long) h.get("we")).doubleValue();
											rq = ((Long) h.get("rq")).doubleValue();
											wq = ((Long) h.get("wq")).doubleValue();
											xmlCtr++;
										}

										System.out.println(strMachineIP + " MDISK XML values are : "
																				 + " re = " + re
																				 + " we = " + we
																				 + " rq=" + rq 	+ " wq=" + wq);

									}

									// Values follow lpmdiskColumnList position by position: keys,
									// include flag T, LUN id, group, interval, 0, the counters and
									// sizes, and finally the four ratios.
									Vector pkVecMdisk = new Vector(22);

									pkVecMdisk.addElement(strColDate);	
									pkVecMdisk.addElement(strColTime);
									pkVecMdisk.addElement(strMachineSN);
									pkVecMdisk.addElement(new Integer(intValue));
									pkVecMdisk.addElement(strMDiskIncl);
									pkVecMdisk.addElement(strMDiskLunsn);
									pkVecMdisk.addElement(strMDGrpNum);
									pkVecMdisk.addElement(strMachineInt);
									pkVecMdisk.addElement("0");
								
									pkVecMdisk.addElement(new Float(ratt));
									pkVecMdisk.addElement(new Float(watt));
									pkVecMdisk.addElement(new Float(totIO));
									pkVecMdisk.addElement(new Float(readMB));
									
									pkVecMdisk.addElement(new Float(writeMB));
									pkVecMdisk.addElement(new Float(totMB));
									pkVecMdisk.addElement(new Float(d3));
									pkVecMdisk.addElement(new Float(d4));
									
									pkVecMdisk.addElement(new Float(d5));

										//now calculate threshold ratios per IO and per second
										int intervalSec = java.lang.Integer.valueOf(strMachineInt).intValue() * 60; 

										// The queued figures are taken as the absolute difference
										// between the queued and external accumulators.
										double rqDiff = Math.abs(rq - re);
										double wqDiff = Math.abs(wq - we);

										// Ratios are accumulator per operation per second of
										// interval: re 6000 over 100 reads in a 5-minute,
										// 300-second interval gives 6000 / 100 / 300 = 0.2. Zero
										// operations give 0.
										double reRatio = ratt != 0 ? re / ratt / intervalSec : 0.0;
										double weRatio = watt != 0 ? we / watt / intervalSec : 0.0;
										double rqRatio = ratt != 0 ? rqDiff / ratt / intervalSec : 0.0;
										double wqRatio = watt != 0 ? wqDiff / watt / intervalSec : 0.0;
									
									System.err.println("re = " + reRatio);
									System.err.println("we = " + weRatio);
									System.err.println("rq = " + rqRatio);
									System.err.println("wq = " + wqRatio);

									
									pkVecMdisk.addElement(new Float(reRatio));
									pkVecMdisk.addElement(new Float(weRatio));
									pkVecMdisk.addElement(new Float(rqRatio));
									pkVecMdisk.addElement(new Float(wqRatio));

									Vector  mdiskDBVec = null;

									// Looks up the primary key first, so a sample already stored
									// for this disk and time is skipped instead of inserted twice.
									String strWhere = "where DATE = '"
											+ strColDate + "' and TIME = '"
											+ strColTime
											+ "' and I_DEVICE_SN = '"
											+ strMachineSN + "' and I_MDISK_NO = "
											+ intValue;

									// A failed lookup sets rc but leaves mdiskDBVec null, so this
									// disk is not inserted; the remaining disks of the file are
									// still attempted.
									try {
										mdiskDBVec = db.dbQuery(mdiskTable,mdiskPrimaryKeys,strWhere);
									} catch(DBException dbex) {
										rc = -105;
										setMessageID("GPC004104E");
										PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2,
																									deviceType,"ABORTED", getMessageID());
										System.err.println(dummy.getIpAddress()	+ " Exception in selecting mdiskTable."
																	+ " dbex: " + dbex);
										spTicket.setStatus(3,
									new Exception("An error occurrs when trying to query from LPMDISK table"
																					+ " rc=" + rc));
										Object [] inList = {"LPMDISK"};
										pmMsg.writeLog('E',"extractData",this.getClass().getName(),"GPC003582E",inList);
										pmMsg.writeTrace("extractData",this.getClass().getName(),dbex);
									}

									if (pDebug && mdiskDBVec != null) {
									System.out.println("mdiskDBVec.size() = " + mdiskDBVec.size());
									}

									if (mdiskDBVec == null)
										System.out.println("mdiskDBVec = null");
									else {
										if (mdiskDBVec.size() == 0) 
										{
											try 
											{
												if (pDebug) {
												System.out.println("(mdiskDBVec.size() == 0), begin to insert LPMDISK record"
																				+" date strColDate = " + strColDate
																				+ "  strColTime = " + strColTime);
												}

												db.dbInsert("LPMDISK", lpmdiskColumnList, pkVecMdisk);

												mdiskNumRow++;

												// Records the timestamp for calMDGrp on the first
												// mdisk row inserted in this call, so each call adds
												// at most one pair.
												if (iw == 0 && firstOne) {
												mdDateVec.addElement(strColDate);
												mdTimeVec.addElement(strColTime);
												firstOne = false;
												} else if (iw > prevCtr) {
												mdDateVec.addElement(strColDate);
												mdTimeVec.addElement(strColTime);
												prevCtr = iw;
												}
											} catch(DBException dbex) {
												rc = -106;
												setMessageID("GPC004105E");
												PMCollectorUtil.setDeviceStatus(taskName,
																											mybDeviceId2, deviceType,
																											"ABORTED", getMessageID());
												System.err.println(dummy.getIpAddress()
																														+ " Fail to insert into LPMDISK.");
												spTicket
																.setStatus(
																		3,
																		new Exception(
																				"Unable to insert manage disk data into database table"
																						+ " rc=" + rc));
												System.out
																.println(dummy.getIpAddress()
																														+ " Ticket.ABORTED"
																														+ ": Unable to insert mdisk data into database table."
																														+ " rc=" + rc);
												Object 	[] inList = {"LPMDISK"};
												pmMsg.writeLog ('E', "extractData", 
																									this.getClass().getName(),"GPC003583E",inList);
												pmMsg.writeTrace ("extractData",this.getClass().getName(),dbex);
											}
										} else {
											if (pDebug) {
												System.out.println(dummy
																.getIpAddress() + " Duplicate record:");
												System.out
																.println(dummy
																		.getIpAddress()
																		+ " The record with Date = "
																		+ strColDate
																		+ " time = "
																		+ strColTime
																		+ " machineSN = "
																		+ strMachineSN
																		+ " mdiskNo = " + intValue);
											}
										}
									}
							}
					}
				}
				}
				
				System.out.println(dummy.getIpAddress()
										+ "======= Perf mdisk files processed (zero means mdisk"
										+ " file empty) " + mdiskNumRow + " rc=" + rc 
										+ " XML Counter=" + xmlCtr);
				/* extract data for mdisk sample file success */
				if (rc == 0) {
						// Runs only if the mdisk pass left rc at 0; after this call
						// populateConfigTables is false for every later call on this object.
						Hashtable vdiskAttrbHashtable = collect
								.getVdiskAttrbHashtable(populateConfigTables);
						populateConfigTables = false; 

						boolean firstOne2 = true;
						int prevCtr2 = 0;

						if (pDebug) {
						System.out
										.println("============ Begin to read Vdisk files =============");
						}

						vdiskNumRow = 0;
						int numVWork = 1;

						for (int vf = 0; vf < numVWork; vf++) {
							int mMax = vDiskSFile.size();

							String vdColDate = formatter.format(colDate);
							String vdColTime = timeFormatter.format(colDate);
							if (pDebug) {
							System.out.println("For Vdisk strColDate = "
										+ vdColDate + "  strColTime = "
										+ vdColTime);
							}

							for (int zi = 0; zi < mMax; zi++) 
							{
								Hashtable stats = (Hashtable) vDiskSFile.elementAt(zi);

								int intValue = (Integer) stats.get("lun_id");
								double d1 = (Double) stats.get("num_reads");
								double d2 = (Double) stats.get("num_writes");
								double d6 = (Double) stats.get("block_reads");
								double d7 = (Double) stats.get("block_writes");
								double d3 = (d6 * blkSize) / (d1 + 0.000001);
								double d4 = (d7 * blkSize) / (d2 + 0.000001);
								double d5 = ((d6 + d7) * blkSize)
										/ (d1 + d2 + 0.000001);

								if (pDebug) {
									System.out
											.println("Result#:" + zi);
									System.out
											.println("      vDiskID="
													+ intValue
													+ "    num_reads=" + d1
													+ " num_writes=" + d2
													+ " block_reads=" + d6
													+ " block_writes=" + d7);

									System.out
											.println("dread_transfer:" + d3);
									System.out
											.println("dwrite_transfer:"
													+ d4);
									System.out.println("dtransfer_size:"
											+ d5);
								}

								Hashtable vdiskAttrbHashtable1 = (Hashtable) vdiskAttrbHashtable
										.get(String.valueOf(intValue));

								if (vdiskAttrbHashtable1 == null) {
									System.err
											.println(strMachineIP
													+ " Vdisk Stats file vdisk ID  "
													+ intValue
													+ " mismatch when query from DM. "
													+ " Skip this ID");
								} else {
									if (pDebug) {
									System.err
													.println(strMachineIP
																			+ " HASH for lun_id="
																			+ intValue
																			+ " "
																			+ vdiskAttrbHashtable1);
									}
									// Each vdisk is stored with its mdisk group and I/O group as
									// text taken from the attribute table.
									String mdg = ((String) vdiskAttrbHashtable1
											.get("V_MDISKGID")).trim();
									String vdgStr = ((String) vdiskAttrbHashtable1
											.get("V_IOGID")).trim();

										double ratt = d1;
										double watt = d2;
										double readMB = (d6 * blkSize)/megaBytes;
										double writeMB = (d7 * blkSize)/megaBytes;
										if (pDebug) {
										System.out.println("VDISK readIO in bytes  = " + ratt);
										System.out.println("writeIO in bytes = " + watt);
										System.out.println("readMB = " + readMB);
										System.out.println("writeMB = " + writeMB);
										}

										double totIO = ratt + watt;
										double totMB = readMB + writeMB;
										Vector vdiskDBVec = null;
										// Values follow lpvdiskColumnList: keys, both groups,
										// interval, the constants 1, 45 and 0, then the counters
										// and sizes.
										Vector pkVecVdisk = new Vector(19);

										pkVecVdisk.addElement(vdColDate);	
										pkVecVdisk.addElement(vdColTime);
										pkVecVdisk.addElement(strMachineSN);
										pkVecVdisk.addElement(new Integer(intValue));
										pkVecVdisk.addElement(mdg);
										pkVecVdisk.addElement(vdgStr);
										pkVecVdisk.addElement(strMachineInt);
										pkVecVdisk.addElement("1");
										pkVecVdisk.addElement("45");
										pkVecVdisk.addElement("0");
										
										pkVecVdisk.addElement(new Float(ratt));
										pkVecVdisk.addElement(new Float(watt));
										pkVecVdisk.addElement(new Float(totIO));
										pkVecVdisk.addElement(new Float(readMB));
										
										pkVecVdisk.addElement(new Float(writeMB));
										pkVecVdisk.addElement(new Float(totMB));
										pkVecVdisk.addElement(new Float(d3));
										pkVecVdisk.addElement(new Float(d4));
										
										pkVecVdisk.addElement(new Float(d5));

										String strWhereVdisk = "where DATE = '"+ vdColDate +
																 "' and TIME = '" + vdColTime +
															 "' and I_DEVICE_SN = '" + strMachineSN +
															 "' and I_VDISK_NO = " + intValue;

										try {
											vdiskDBVec = db.dbQuery(vdiskTable,
													vdiskPrimaryKeys,strWhereVdisk);
										} catch(DBException dbex) {
											rc = -109;
											setMessageID("GPC004106E");
											PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2, deviceType,"ABORTED", getMessageID());
											System.err.println(dummy.getIpAddress()
											+ " Exception in selecting vdiskTable. dbex: "
											+ dbex);
											spTicket
											.setStatus(3,
											new Exception(
											"An error occurrs when trying to query from LPVDISK table"
											+ " rc="
											+ rc));
											Object 	[] inList = {"LPVDISK"};
											pmMsg.writeLog ('E', "extractData",this.getClass().getName(),"GPC003582E", inList);
											pmMsg.writeTrace("extractData",this.getClass().getName(),dbex);
										}

										// A missing lookup result, including one left by a failed
										// query, sets rc to 1, which ends the job through
										// return_rc.
										if (vdiskDBVec == null) {
											System.out.println("vdiskDBVec = null");
											rc = 1;
										} else {
											if (vdiskDBVec.size() == 0) 
											{
												try 
												{
													if (pDebug) {
													System.out.println("(vdiskDBVec.size() == 0), begin to insert LPMDISK record"
																					+" date strColDate = "
																					+ vdColDate
																					+ "  strColTime = "
																					+ vdColTime);
													}

													db.dbInsert("LPVDISK", lpvdiskColumnList, pkVecVdisk);

													vdiskNumRow++;

													// As in the mdisk pass, only the first inserted
													// vdisk row records the timestamp for calIOGrp.
													if (vf == 0 && firstOne2) {
													vdDateVec.addElement(vdColDate);
													vdTimeVec.addElement(vdColTime);
													firstOne2 = false;
													} else if (vf > prevCtr2) {
													vdDateVec.addElement(vdColDate);
													vdTimeVec.addElement(vdColTime);
													prevCtr2 = vf;
													}
												} catch(DBException dbex) {
													rc = -110;
													setMessageID("GPC004107E");
													PMCollectorUtil.setDeviceStatus(taskName,
																					mybDeviceId2, deviceType,
																					"ABORTED",
																					getMessageID());
													System.err.println(dummy
													.getIpAddress()
													+ " Fail to insert into LPVDISK."
													+ " rc=" + rc);
													spTicket
													.setStatus(
													3,
													new Exception(
													"Unable to insert vdisk data into database table"
													+ ". rc="
													+ rc));
													System.out
													.println(dummy
													.getIpAddress()
													+ " Ticket.ABORTED"
													+ ":Unable to insert vdisk data into database table.");
													Object 	[] inList = {"LPVDISK"};
													pmMsg.writeLog ('E',"extractData",this.getClass().getName(),"GPC003583E",inList);
													pmMsg.writeTrace ("extractData", this.getClass().getName(),dbex);
												}
											} else {
												if (pDebug) {
												System.out.println("Duplicate record:");
												System.out.println("The record with Date = "
													+ vdColDate
													+ " time = "
													+ vdColTime
													+ " machineSN = "
													+ strMachineSN
													+ " mdiskNo = "
													+ intValue);
												}
											}
										}
								}
							}
						}

						System.out.println (dummy.getIpAddress()+ "======= Perf vdisk files processed (zero means vdisk"+ " file empty) " + vdiskNumRow+ " rc=" + rc);
			}

			// No vdisk row inserted in this call, whether every row was a duplicate, unmatched or
			// failed, counts as a failure. rc becomes -114, and dbCommit is called with false.
			if (vdiskNumRow <= 0) //all vdisks are offline and degraded 
			{
				setMessageID("GPC004108E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2, deviceType,"ABORTED", getMessageID());
				System.out.println(dummy.getIpAddress() + " vdisk(s) are either offline or degraded. Set end collection");
				Object 	[] inList = {dummy.getIpAddress()};
				pmMsg.writeLog ('E', "extractData", this.getClass().getName(),"GPC003624E", inList);

				rc = -114;
				spTicket.setStatus(3, new Exception("vdisk(s) are either offline or degraded. Set end collection. rc=" + rc));

				db.dbCommit(false);
				System.out.println(dummy.getIpAddress() + " db commit set to false for this device.");
			}

			if (rc == 0) /* data inserted successful from SVC*/
			{
				// Success with inserted vdisk rows marks the ticket 1 and calls dbCommit with
				// true.
				if (vdiskNumRow > 0) /* there is data for this node */
				{
					spTicket.setStatus(1);
					db.dbCommit(true);
					System.out.println(dummy.getIpAddress() + " db commit to true for this device.");
				}
			} else {
				setMessageID("GPC004109E");
				PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2, deviceType,"ABORTED", getMessageID());
			}

		} catch (Exception e) {
			// setMessageID keeps the collector's ID when one was set; GPC004109E applies
			// otherwise.
			setMessageID(collect.getMessageID());
			rc = -112;
			System.err.println(dummy.getIpAddress()+ " An error occurrs while read and save data into db"			
											+ " rc=" + rc);
			System.err.println("Exception: " + e);

			Object 	[] inList = {null};
			pmMsg.writeLog ('E',"extractData",this.getClass().getName(),"GPC003584E",inList);
			pmMsg.writeTrace ("extractData", this.getClass().getName(), e);
			e.printStackTrace();
			setMessageID("GPC004109E");
			PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2, deviceType,"ABORTED", getMessageID());
		} finally {
			// The CIM session is closed here too whenever a database was held; processTicket's
			// finally closes it again after the job.
			if (db != null)
				try {
					db.dbDrop();
					db = null;
					cm.connectClose();
				} catch (Exception fe) {
					System.out.println(dummy.getIpAddress()+" catch dropping db connection ");
				}
					// Any non-zero rc marks the device ABORTED once more, with the first recorded
					// ID.
					if (rc != 0)
					{
					setMessageID("GPC004109E");
					System.err.println(dummy.getIpAddress()+" PMLSPManagerThreadS.extractData will return rc="+rc);
					PMCollectorUtil.setDeviceStatus(taskName, mybDeviceId2,
														deviceType,"ABORTED", getMessageID());

					}
		}

		if (pDebug) {
			System.err.println("*** Exit PMLSPManagerThreadS.extractData ***");
			System.out.println("*** Exit PMLSPManagerThreadS.extractData ***");
		}

		if (pmMsg.isTraceEnable()) {
			pmMsg.writeLog('I',"extractData",this.getClass().getName(),"GPC003564T",(Object) null);
		}
		return rc;
	}

	/**
	 * To get mdisk file available to process
	 */

	public static String[] getMdiskFilesList() {
		// Returns the static array itself, sized to the whole directory listing plus one; entries
		// past the count are null.
		return mfiles;
	}

	/**
	 * Returns the shared static vdisk array itself; entries after the last match are null.
	 */
	public static String[] getVdiskFilesList() {
		return vfiles;
	}
	/**
	 * To get Xml file available to process
	 */
	public static String[] getMXmlfiles() {
		// Shared static XML array with the same layout as the mdisk and vdisk arrays.
		return PMLSPManagerThreadS.mXmlfiles;
	}


	/**
	 * For testing only to print array information
	 */
	private static void pArray(Object list) {
		// Prints each element of any array followed by a space, then a newline.
		for (int i = 0; i < Array.getLength(list); i++) {
			System.out.print(Array.get(list, i) + " ");
		}
		System.out.println();
	}
	/**
	 * Build the lists of raw m, v and XML stats files found in the directory.
	 * 
	 * @throws Exception
	 */
	private void buildRawDataFilesList(String dir) throws Exception {
		// Lists the directory and sorts matching names into the three static arrays by prefix,
		// then updates numM, numV and numX. A path that is not a directory is logged and thrown,
		// which processTicket turns into rc -301. File.list gives no guaranteed order, which is
		// why processTicket reorders the pairs afterwards.
		this.numM = 0;
		this.numV = 0;
		mfiles = new String[0];
		vfiles = new String[0];
		mXmlfiles = new String[0];
		String[] pos = null;

		File dirs = new File(dir);
		int numM = 0;
		int numV = 0;
		int numX = 0;

		if (dirs.isDirectory()) {
			pos = dirs.list();
			// One extra slot, so the null written after the last match always fits: 4 entries that
			// all match give arrays of 5.
			mfiles = new String[Array.getLength(pos) + 1];
			vfiles = new String[Array.getLength(pos) + 1];
			mXmlfiles = new String[Array.getLength(pos) + 1];

			for (int i = 0; i < Array.getLength(pos); i++) {
				// Only names of 28 or 26 characters, the lengths of the two sample patterns, are
				// considered; other files are ignored.
				if (pos[i].length() == "m_stats_000023_030313_080105".length()
						|| pos[i].length() == "Nm_stats_001_031204_143147".length()) 
				{
					// A name is checked against all three prefixes, but it lands in at most one
					// array, since the prefixes differ in their first character.
					if(pos[i].substring(0, "m_stats_".length()).equals("m_stats_"))
					{
						mfiles[numM] = pos[i];
						numM++;
					}
					if(pos[i].substring(0, "v_stats_".length()).equals("v_stats_"))
					{
						vfiles[numV] = pos[i];
						numV++;
					}
					if(pos[i].substring(0, "Nm_stats_".length()).equals("Nm_stats_"))
					{
						mXmlfiles[numX] = pos[i];
						numX++;
					}
					
					// Keeps the slot after the last match null, so readers of the array find the
					// end of the list there.
					mfiles[numM] = null;
					vfiles[numV] = null;
					mXmlfiles[numX] = null;				
				}
			}

			// Counts are published only after the scan; on the missing-directory path numM and
			// numV stay 0.
			this.numM = numM;
			this.numV = numV;
			this.numX = numX;
		}
		else {
			Object	[] inList = {dir};
			pmMsg.writeLog('E',"buildRawDataFilesList",this.getClass().getName(),"GPC003552E",inList);
			throw new Exception ("Directory " + dir + " not found");
		}

		return;
	}

	/**
	 * get number of disks
	 * 
	 * @return
	 */
	private int getNumM() {
		// Counts from the last buildRawDataFilesList call on this object, while the arrays
		// themselves are shared statics.
		return numM;
	}

	private int getNumV() {
		return numV;
	}

	private int getNumX() {
		return numX;
	}

	/**
	 * Reads the current status of this task's bean from PmgrApplication.lstasks; processTicket and
	 * sleep treat 6 as a user cancel, and expiry checks for 1. A task name missing from the table
	 * makes the lookup throw.
	 */
	private int getTaskStatus() {
		PMPerfCollectorBean perfBean = null;
		perfBean = (PMPerfCollectorBean) PmgrApplication.lstasks.get(taskName);
		return perfBean.getStatus();
	}

	/**
	 * Debug helper for the file lists; it prints the trailing nulls of each array too.
	 */
	private void printArray(Object list) {
		for (int i = 0; i < Array.getLength(list); i++) {
			System.out.print(Array.get(list, i) + " ");
		}
		System.out.println();
	}
	public String getMessageID () {
            return messageID;           
        }

	/**
	 * Accepts an ID only while none is held, and only when its trimmed text is exactly ten
	 * characters, for example GPC003570E. A second ID never replaces the first for this object.
	 */
	public void setMessageID (String str) {
            if (messageID.length() == 0 && str.trim().length() == 10) {
                messageID = str;
                System.err.println ("setMessageID = "+ str);
            }
        }

    /**
     * Waits from beginTime to the end of the full interval when all three files came, or otherwise
     * to five minutes after beginTime. The whole minutes of remain modulo five minutes are slept
     * one at a time, with a cancel check after each; the rest is one plain sleep. For example,
     * with a 15-minute interval and a 2-minute pass, remain is 13 minutes: 3 checked one-minute
     * naps, then about 10 minutes in one sleep.
     */
    private void sleep(long beginTime, long intervalInMilliSecond,boolean threeFile) {
    
    long remain = 0;
    
    long nap = 0;
    long diff = 0;
    
    long sleepBy1 = 60*1000;            // sleep 1 min
    long IntervalStepSeconds = 5*60*1000;
    
    while(true) {
        nap = System.currentTimeMillis();
        diff =  nap - beginTime; 
        if (threeFile){
            if (diff >= intervalInMilliSecond)
                remain = 0;
            else        
                remain = intervalInMilliSecond - diff;
        }
        else { //not all three files yet
            remain = IntervalStepSeconds - diff;
        }
        
        // A pass that already used up the wait returns at once.
        if (remain <= 0)
            return; // nothing left to wait for

        long stepRemain = remain % IntervalStepSeconds;
        try {        
            long diff2 = System.currentTimeMillis();            
            int T = (int)(stepRemain/sleepBy1); 
            for (int a = 1; a <= T; a++) {
                Thread.sleep(sleepBy1);
                if (getTaskStatus() == 6) {
                    System.out.println(devConf.getDeviceId()+" Received User cancel, task end collecting");
                    return;
                }
            }
            // Subtracts the time spent in the minute naps, so the total wait ends near the target
            // measured from beginTime.
            long rmd = remain - (System.currentTimeMillis()-diff2);             
            if (rmd > 0) Thread.sleep(rmd);
            return;
        } catch(Exception e) {
            // An interrupt or other exception loops back and recomputes the remaining time from
            // beginTime.
            System.out.println("in sleep(),  Exception: " + e);
        }
    }

  }

}
