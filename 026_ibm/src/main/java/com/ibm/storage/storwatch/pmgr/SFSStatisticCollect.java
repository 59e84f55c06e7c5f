/*
 * Connects over SSL to the CIM object manager named in a device configuration, reads cluster,
 * version, master-server and per-server tank statistics, and keeps them as string-valued
 * Hashtables for callers to fetch afterwards. collectSFS opens the client and runs
 * collectSFSVersion, collectSFSCluster, collectSFSMasterMetrics and collectSFSTankMetrics in that
 * order, stopping at the first nonzero return code, then closes the client in a finally block.
 * Each collector goes through enumInstances, which first fetches the class definition and then
 * enumerates its instances, giving null on a CIMException. Errors log a catalog message and pass
 * its ID to setMessageID, which keeps the first one. SFSdebugData fills the same tables from a
 * debug generator instead of a CIMOM.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cim.UnsignedInt64;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects the data from the cluster and its constituent nodes and stores this
 * data in tables for later retrieval.
 */
public class SFSStatisticCollect implements SFSCimConstants {

	/**
	 * Connection settings are copied once from the configuration in the constructor, so later
	 * changes to that configuration are not seen by this object.
	 */
	private String aCimomHost = null;
	private String aCimomUser = null;
	private String aCimomPw = null;
	private String aCimomNS = null;
	private int aCimomPort = 0;
	/**
	 * Created by collectSFS and closed at the end of that call; the private collectors depend on
	 * it being open, so they only work while collectSFS is running.
	 */
	private CIMClient aClient = null;
	/**
	 * Cluster identity and node counts, plus MachineModel and C_Revision added by collectSFS;
	 * stays null until collectSFSCluster finds at least one instance.
	 */
	private Hashtable hashMaster = null;
	private Hashtable hashMasterMetrics = null;
	/**
	 * Maps each tank server's SystemName to that server's own Hashtable of metric strings.
	 */
	private Hashtable hashTanksMetrics = null;
	/**
	 * SystemName values in enumeration order, so callers can walk hashTanksMetrics in a stable
	 * order.
	 */
	private Vector tanksMetricsKeys = null;
	private PMGRMessagesUtil PMGRMsg = null;
	private SFSDeviceConfiguration aConfig = null;

	/**
	 * CurrentVersion read by collectSFSVersion; collectSFS copies it into hashMaster as
	 * C_Revision.
	 */
	private String sRevision = "";

	/**
	 * The messageID of the first error
	 */
	private String messageID = "";

	/**
	 * Only stores settings and the message catalog; no connection is made until collectSFS is
	 * called.
	 */
	public SFSStatisticCollect(SFSDeviceConfiguration mf_aConfig) {

		aConfig = mf_aConfig;
		PMGRMsg = aConfig.getPMGRMessagesUtil(); //Message catalog to use
		aCimomHost = aConfig.getIpAddress();
		aCimomPort = aConfig.getPort();
		aCimomUser = aConfig.getCimomUser();
		aCimomPw = aConfig.getCimomPw();
		aCimomNS = aConfig.getCimomNS();

	}

	/**
	 * Returns the field itself, which is null until collectSFSMasterMetrics or SFSdebugData has
	 * run.
	 */
	public Hashtable getHashMasterMetrics() {
		return hashMasterMetrics;

	}

	/**
	 * Null until collectSFSCluster succeeds or SFSdebugData has run.
	 */
	public Hashtable getHashMaster() {
		return hashMaster;

	}

	/**
	 * Null until collectSFSTankMetrics or SFSdebugData has run.
	 */
	public Hashtable gethashTanksMetrics() {
		return hashTanksMetrics;

	}

	/**
	 * Gives the keys of gethashTanksMetrics() in enumeration order; null before collection.
	 */
	public Vector gettanksMetricsKeys() {
		return tanksMetricsKeys;

	}

	/**
	 * Returns 0 on success, or 3701 with message GPC003701E when the enumeration fails or yields
	 * no instances.
	 */
	private int collectSFSCluster() {
		int retCode = 0;

		Enumeration allCimClassNames;
		System.out.println("SFSStatisticCollect:   Now get data from CIM_Cluster only from main CIM agent ==================");
		allCimClassNames = enumInstances("CIM_Cluster", aClient);
		if (allCimClassNames == null) {
			System.err.println("SFSStatisticCollect: tmenum1 is null");
			Object[] replstr = { aCimomHost, "CIM_Cluster", new String("CIM_Cluster")};
			PMGRMsg.writeLog('E', "collectSFSCluster", this.getClass().getName(), "GPC003701E", replstr);
			setMessageID("GPC003701E");
			return (3701);
		}
		java.util.Vector o1list = new java.util.Vector();

		while (allCimClassNames.hasMoreElements()) {
			o1list.addElement((CIMInstance) allCimClassNames.nextElement());
		}
		// An empty enumeration is treated like a failed one, so hashMaster is never built from
		// nothing.
		if (o1list.size() == 0) {
			System.err.println("SFSStatisticCollect: no CIM_Cluster instances");
			Object[] replstr = { aCimomHost, "CIM_Cluster", new String("CIM_Cluster")};
			PMGRMsg.writeLog('E', "collectSFSCluster", this.getClass().getName(), "GPC003701E", replstr);
			setMessageID("GPC003701E");
			return (3701);
		}
		// A fresh table replaces any result from an earlier call.
		hashMaster = new Hashtable();

		System.out.println("TestSFS1: " + o1list.size() + " CIM_Cluster instances retrieved");

		// Only the first CIM_Cluster instance is read; any others are ignored. Each count is
		// stored as its decimal string.
		UnsignedInt32 MF_ClusterId = (UnsignedInt32) ((((CIMInstance) o1list.elementAt(0)).getProperty("ClusterId")).getValue().getValue());
		System.out.println("    ClusterId=" + MF_ClusterId);
		hashMaster.put("ClusterId", MF_ClusterId.toString());

		UnsignedInt32 MF_ConfiguredNumberOfNodes = (UnsignedInt32) ((((CIMInstance) o1list.elementAt(0)).getProperty("ConfiguredNumberOfNodes")).getValue().getValue());
		System.out.println("    ConfiguredNumberOfNodes=" + MF_ConfiguredNumberOfNodes);
		hashMaster.put("ConfiguredNumberOfNodes", MF_ConfiguredNumberOfNodes.toString());

		UnsignedInt32 MF_CurrentNumberOfNodes = (UnsignedInt32) ((((CIMInstance) o1list.elementAt(0)).getProperty("CurrentNumberOfNodes")).getValue().getValue());
		System.out.println("    CurrentNumberOfNodes=" + MF_CurrentNumberOfNodes);
		hashMaster.put("CurrentNumberOfNodes", MF_CurrentNumberOfNodes.toString());

		System.out.println("TestSFS1:   END get data from CIM_Cluster ==================");

		return (retCode);
	}

	/**
	 * Reads only the first STC_MasterMetrics instance into a new hashMasterMetrics, storing every
	 * value as a string; returns 0 or 3701.
	 */
	private int collectSFSMasterMetrics() {
		int retCode = 0;
		Enumeration allCimClassNames;

		String mf_className = "STC_MasterMetrics";
		System.out.println("SFSStatisticCollect: enumInstances  " + mf_className);

		allCimClassNames = enumInstances(mf_className, aClient);
		if (allCimClassNames == null) {
			System.err.println("SFSStatisticCollect: " + mf_className + " enumeration is null");
			Object[] replstr = { aCimomHost, mf_className, mf_className};
			PMGRMsg.writeLog('E', "collectSFSMasterMetrics", this.getClass().getName(), "GPC003701E", replstr);
			setMessageID("GPC003701E");
			return (3701);
		}
		java.util.Vector mastermetrics = null;
		CIMInstance nextMetric = null;
		mastermetrics = new java.util.Vector();
		System.out.println("SFSStatisticCollect: get instance  " + mf_className);
		while (allCimClassNames.hasMoreElements()) {
			mastermetrics.addElement((CIMInstance) allCimClassNames.nextElement());
		}
		System.out.println("SFSStatisticCollect: mastermetrics.size()=" + mastermetrics.size() + " STC_MasterMetrics instances retrieved");

		hashMasterMetrics = new Hashtable();

		// Unlike collectSFSCluster, the instance count is not checked before taking element 0.
		nextMetric = (CIMInstance) mastermetrics.elementAt(0);

		CIMValue cv1;
		CIMValue cv2;
		CIMValue cv3;
		CIMValue cv4;
		CIMValue cv5;
		CIMValue cv6;

		String RetSSAId;

		String RetSysName = (String) nextMetric.getProperty("SystemName").getValue().getValue();
		System.out.println("    SystemName=" + RetSysName);
		hashMasterMetrics.put("SystemName", RetSysName);
		RetSSAId = (String) nextMetric.getProperty("ServiceName").getValue().getValue();
		System.out.println("    ServiceName=" + RetSSAId);
		hashMasterMetrics.put("ServiceName", RetSSAId);

		// TotalSystemMetaActivity is the one property whose absence ends the method with 3701 and
		// GPC003701E; for the later properties a null is only printed.
		CIMProperty mf_cp = nextMetric.getProperty("TotalSystemMetaActivity") ;
		if (mf_cp== null) 
		{
			System.out.println("cp==null");
			Object[] replstr = { aCimomHost, mf_className, "TotalSystemMetaActivity"};
			PMGRMsg.writeLog('E', "collectSFSMasterMetrics", this.getClass().getName(), "GPC003701E", replstr);
			setMessageID("GPC003701E");
			return (3701);
		}
		cv1 = mf_cp.getValue();
		if (cv1== null) 
			System.out.println("cv1==null");
		// The two activity counters are read as UnsignedInt64, while the buffer counts that follow
		// are read as UnsignedInt32.
		UnsignedInt64 total1 = (UnsignedInt64) cv1.getValue();
		System.out.println("    TotalSystemMetaActivity: " + total1);
		hashMasterMetrics.put("TotalSystemMetaActivity", total1.toString());
		mf_cp = nextMetric.getProperty("TotalSystemMetaUpdateActivity");
		if (mf_cp== null) 
			 System.out.println("cp2==null");
		cv2 = mf_cp.getValue();
		if (cv2== null) 
			 System.out.println("cv2==null");
		UnsignedInt64 total2 = (UnsignedInt64) cv2.getValue();
		System.out.println("    TotalSystemMetaUpdateActivity: " + total2);
		hashMasterMetrics.put("TotalSystemMetaUpdateActivity", total2.toString());

		mf_cp = nextMetric.getProperty("TotalSystemBuffers");
		if (mf_cp== null) 
			 System.out.println("cp2==null");
		cv3 = mf_cp.getValue();
		if (cv3== null) 
			 System.out.println("cv2==null");
		UnsignedInt32 total3 = (UnsignedInt32) cv3.getValue();
		System.out.println("    TotalSystemBuffers: " + total3);
		hashMasterMetrics.put("TotalSystemBuffers", total3.toString());

		mf_cp = nextMetric.getProperty("CleanSystemBuffers");
		if (mf_cp== null) 
			 System.out.println("cp2==null");
		cv4 = mf_cp.getValue();
		if (cv4== null) 
			 System.out.println("cv2==null");
		UnsignedInt32 total4 = (UnsignedInt32) cv4.getValue();
		System.out.println("    CleanSystemBuffers: " + total4);
		hashMasterMetrics.put("CleanSystemBuffers", total4.toString());

		mf_cp = nextMetric.getProperty("DirtySystemBuffers");
		if (mf_cp== null) 
			 System.out.println("cp2==null");
		cv5 = mf_cp.getValue();
		if (cv5== null) 
			 System.out.println("cv2==null");
		UnsignedInt32 total5 = (UnsignedInt32) cv5.getValue();
		System.out.println("    DirtySystemBuffers: " + total5);
		hashMasterMetrics.put("DirtySystemBuffers", total5.toString());

		mf_cp = nextMetric.getProperty("FreeSystemBuffers");
		if (mf_cp== null) 
			 System.out.println("cp2==null");
		cv6 = mf_cp.getValue();
		if (cv6== null) 
			 System.out.println("cv2==null");
		UnsignedInt32 total6 = (UnsignedInt32) cv6.getValue();

		System.out.println("    FreeSystemBuffers: " + total6);
		hashMasterMetrics.put("FreeSystemBuffers", total6.toString());

		return retCode;
	}

	/**
	 * Builds one Hashtable per STC_TankMetrics instance, keyed by the same names as the CIM
	 * properties, and files it under its SystemName; returns 0, or 3701 when enumeration fails.
	 */
	private int collectSFSTankMetrics() {
		int retCode = 0;
		Enumeration allCimClassNames;
		System.out.println("SFSStatisticCollect:   Now get data from StorageTank subordinate server");
		allCimClassNames = enumInstances("STC_TankMetrics", aClient);
		if (allCimClassNames == null) {
			System.err.println("SFSStatisticCollect: STC_TankMetrics enumeration is null");
			Object[] replstr = { aCimomHost, "STC_TankMetrics", new String("STC_TankMetrics")};
			PMGRMsg.writeLog('E', "collectSFSTankMetrics", this.getClass().getName(), "GPC003701E", replstr);
			setMessageID("GPC003701E");
			return (3701);
		}
		java.util.Vector tankmetrics = null;
		Hashtable hashTankMetrics = null;
		CIMInstance nextMetric = null;
		tankmetrics = new java.util.Vector();
		while (allCimClassNames.hasMoreElements()) {
			tankmetrics.addElement((CIMInstance) allCimClassNames.nextElement());
		}
		System.out.println("SFSStatisticCollect: " + tankmetrics.size() + " STC_TankMetrics instances retrieved");

		// Both containers are rebuilt on each call, so results from an earlier collection are
		// dropped.
		hashTanksMetrics = new Hashtable();
		// Sized to the instance count; with zero instances the loop does not run and both
		// containers stay empty.
		tanksMetricsKeys = new Vector(tankmetrics.size());

		for (int i = 0; i < tankmetrics.size(); i++) {
			// get the tankmetrics instances from CIMOM
			
			hashTankMetrics = new Hashtable();
			System.out.println(">>In for loop Server number " + i);
			nextMetric = (CIMInstance) tankmetrics.elementAt(i);
			CIMValue cv = null;
			CIMValue cv1;
			CIMValue cv2;
			CIMValue cv3;
			CIMValue cv4;
			CIMValue cv5;
			CIMValue cv6;
			CIMValue cv7;
			CIMValue cv8;
			String RetSSAId;

			String RetSysName = (String) nextMetric.getProperty("SystemName").getValue().getValue();
			System.out.println("    SystemName=" + RetSysName);
			hashTankMetrics.put("SystemName", RetSysName);
			RetSSAId = (String) nextMetric.getProperty("ServiceName").getValue().getValue();
			System.out.println("    ServiceName=" + RetSSAId);
			hashTankMetrics.put("ServiceName", RetSSAId);

			CIMProperty mf_cp = nextMetric.getProperty("TotalUserMetaActivity") ;
			if (mf_cp== null) 
				System.out.println("cp1==null");
			cv1 = mf_cp.getValue();
			if (cv1== null) 
				System.out.println("cv1==null");
			UnsignedInt64 total1 = (UnsignedInt64) cv1.getValue();

			System.out.println("    TotalUserMetaActivity: " + total1);
			hashTankMetrics.put("TotalUserMetaActivity", total1.toString());
			mf_cp = nextMetric.getProperty("TotalUserMetaUpdateActivity");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv2 = mf_cp.getValue();
			if (cv2== null) 
				 System.out.println("cv2==null");
			UnsignedInt64 total2 = (UnsignedInt64) cv2.getValue();

			System.out.println("    TotalUserMetaUpdateActivity: " + total2);
			hashTankMetrics.put("TotalUserMetaUpdateActivity", total2.toString());

			mf_cp = nextMetric.getProperty("SessionLocks");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv3 = mf_cp.getValue();
			if (cv3== null) 
				 System.out.println("cv2==null");
			// SessionLocks is read as UnsignedInt64, while DataLocks and ByteRangeLocks are read
			// as UnsignedInt32.
			UnsignedInt64 total3 = (UnsignedInt64) cv3.getValue();
			System.out.println("    SessionLocks: " + total3);
			hashTankMetrics.put("SessionLocks", total3.toString());

			mf_cp = nextMetric.getProperty("DataLocks");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv4 = mf_cp.getValue();
			if (cv4== null) 
				 System.out.println("cv2==null");
			UnsignedInt32 total4 = (UnsignedInt32) cv4.getValue();
			System.out.println("    DataLocks: " + total4);
			hashTankMetrics.put("DataLocks", total4.toString());

			mf_cp = nextMetric.getProperty("ByteRangeLocks");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv5 = mf_cp.getValue();
			if (cv5== null) 
				 System.out.println("cv2==null");
			UnsignedInt32 total5 = (UnsignedInt32) cv5.getValue();
			System.out.println("    ByteRangeLocks: " + total5);
			hashTankMetrics.put("ByteRangeLocks", total5.toString());

			mf_cp = nextMetric.getProperty("TotalBuffers");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv6 = mf_cp.getValue();
			if (cv6== null) 
				 System.out.println("cv2==null");
			UnsignedInt32 total6 = (UnsignedInt32) cv6.getValue();

			System.out.println("    TotalBuffers: " + total6);
			hashTankMetrics.put("TotalBuffers", total6.toString());

			mf_cp = nextMetric.getProperty("CleanBuffers");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv7 = mf_cp.getValue();
			if (cv7== null) 
				 System.out.println("cv2==null");
			UnsignedInt32 total7 = (UnsignedInt32) cv7.getValue();
			System.out.println("    CleanBuffers: " + total7);
			hashTankMetrics.put("CleanBuffers", total7.toString());

			mf_cp = nextMetric.getProperty("DirtyBuffers");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv8 = mf_cp.getValue();
			if (cv8== null) 
				 System.out.println("cv2==null");
			UnsignedInt32 total8 = (UnsignedInt32) cv8.getValue();
			System.out.println("    DirtyBuffers: " + total8);
			hashTankMetrics.put("DirtyBuffers", total8.toString());

			mf_cp = nextMetric.getProperty("FreeBuffers");
			if (mf_cp== null) 
				 System.out.println("cp2==null");
			cv = mf_cp.getValue();
			if (cv== null) 
				 System.out.println("cv2==null");
			UnsignedInt32 total9 = (UnsignedInt32) cv.getValue();
			System.out.println("    FreeBuffers: " + total9);
			hashTankMetrics.put("FreeBuffers", total9.toString());

			// For two servers named a and b the key Vector becomes [a, b] and the table maps a and
			// b to their own tables; if two instances share a SystemName the Vector holds it twice
			// but the table keeps only the later one.
			tanksMetricsKeys.addElement(hashTankMetrics.get("SystemName"));
			hashTanksMetrics.put(hashTankMetrics.get("SystemName"), hashTankMetrics);

		} //end for   

		return retCode;
	}

	/**
	 * Runs first in collectSFS so that sRevision is set before hashMaster gets C_Revision; returns
	 * 3710 with GPC003710E when enumeration fails.
	 */
	private int collectSFSVersion() {

		int retCode = 0;

		Enumeration enumObj;
		enumObj = enumInstances("CIM_ClusteringService", aClient);
		if (enumObj == null) {
			System.err.println("SFSStatisticCollect: collectSFSVersion() tmenum1 is null");
			// Replacement values are host, user and a masked password, so the real password never
			// reaches the log.
			Object[] replstr = { aCimomHost, aConfig.getCimomUser(), "********"};
			PMGRMsg.writeLog('E', "collectSFSCluster", this.getClass().getName(), "GPC003710E", replstr);
			setMessageID("GPC003710E");
			return (3710);
		}
		java.util.Vector o1list = new java.util.Vector();
		while (enumObj.hasMoreElements()) {
			o1list.addElement((CIMInstance) enumObj.nextElement());
		}
		System.out.println("TestSFS1: " + o1list.size() + " " + "CIM_ClusteringService" + " instances retrieved");

		CIMInstance cl = null;
		cl = (CIMInstance) o1list.elementAt(0);
		// CommittedVersion is only printed; CurrentVersion is the value kept.
		String temp = (String) (cl.getProperty("CommittedVersion")).getValue().getValue();
		System.out.println("    CommittedVersion " + temp);
		String MF_CurrentVersion = (String) ((cl.getProperty("CurrentVersion")).getValue().getValue());
		System.out.println("    CurrentVersion " + MF_CurrentVersion);
		sRevision = MF_CurrentVersion;

		return (retCode);
	}

	/**
	 * Method to retrieve SFS data from the given debug data generator
	 */
	public int SFSdebugData(SFSdebugdata debugsfs) {
		// Always returns 0; no CIMOM connection is made on this path.
		int retCode = 0;

		// generateDData must run before the getters below so that they return populated tables.
		debugsfs.generateDData();
		System.out.println("SFSStatisticCollect: generate DEBUG SFS info data");
		//        retrieve the hashMaster hash
		//        retrieve the hashMasterMetric hash
		//        retrieve the hashTanksMetric hash
		//        retrieve the hashTanksMetric keys 
		hashMaster = debugsfs.getHashMaster();
		hashMasterMetrics = debugsfs.getHashMasterMetrics();
		hashTanksMetrics = debugsfs.gethashTanksMetrics();
		tanksMetricsKeys = debugsfs.gettanksMetricsKeys();

		return (retCode);

	}

	/**
	 * Method to connect to the CIMOM and retrieve SFS data
	 */
	public int collectSFS() {
		// Returns 3700 when the client cannot be created, otherwise the first nonzero code from
		// the collectors, or 0 when all succeed.
		int retCode = 0;

		// The password is printed as asterisks, never in clear.
		System.err.println("SFSStatisticCollect: Starting...connect to Cimom target host " + aCimomHost + " port=" + aCimomPort + " name space=" + aCimomNS + " user=" + aCimomUser + " PS=" + "********");
		CIMNameSpace targetNS = new CIMNameSpace(aCimomHost, aCimomNS);
		// The namespace is set for SSL on the configured port before the client is built from it.
		targetNS.setSSL();
		targetNS.setServerAuthentication(false);
		targetNS.setPort(aCimomPort);
		try {
			aClient =
				new CIMClient(targetNS, aCimomUser, aCimomPw);
		} catch (Exception e) {
			System.err.println("SFSStatisticCollect: Failed to connect to CIMOM host=" + aCimomHost + " port " + aCimomPort);
			System.err.println(e);
			Object[] replstr = { aCimomHost, new Integer(aCimomPort), aCimomNS};
			PMGRMsg.writeLog('E', "runLPtask", this.getClass().getName(), "GPC003700E", replstr);
			setMessageID("GPC003700E");
			return (3700);

		}
		System.out.println("SFSStatisticCollect: connected to Cimom IP " + aCimomHost);
		try {
			retCode = collectSFSVersion();
			// Each step runs only if the previous one returned 0, so a failure leaves later tables
			// as they were.
			if (retCode == 0) {
				retCode = collectSFSCluster();
			}
			// hashMaster is non-null here because collectSFSCluster returns 0 only after creating
			// it.
			if (retCode == 0) {
				// Model and revision are stored with the cluster data
				hashMaster.put("MachineModel", "NA");
				hashMaster.put("C_Revision", sRevision);
				retCode = collectSFSMasterMetrics();
				if (retCode == 0) {
					retCode = collectSFSTankMetrics();
				}
			}
		} finally {
			// The finally block closes the client even when a collector throws, for example on a
			// failed cast or a missing property; aClient is only non-null here if construction
			// succeeded.
			if (aClient != null)
				aClient.close();
		}
		return (retCode);
	}

	/**
	 * Used by enumInstances to confirm the class exists in the configured namespace before
	 * instances are requested; on a CIMException it records GPC003700E and returns null.
	 */
	private CIMClass getClass(String cimClassName, CIMClient pclient) {
		CIMClass pCIMClass = null;

		CIMObjectPath pICO = new CIMObjectPath(cimClassName);
		pICO.setNameSpace(aCimomNS);

		System.out.println("SFSStatisticCollect: " + cimClassName);
		try {
			pCIMClass = pclient.getClass(pICO, false);
		} catch (CIMException ce) {
			ce.printStackTrace();
			System.out.println("SFSStatisticCollect: FAILED on request of " + cimClassName);
			System.err.println("SFSStatisticCollect: FAILED on request of " + cimClassName);
			Object[] replstr = { aCimomHost, new Integer(aCimomPort), aCimomNS};
			PMGRMsg.writeLog('E', "runLPtask", this.getClass().getName(), "GPC003700E", replstr);
			setMessageID("GPC003700E");
			return (null);

		}
		System.out.println("SFSStatisticCollect: " + cimClassName + " class retrieved");
		return (pCIMClass);
	}

	/**
	 * Returns null when either the class lookup or the enumeration fails, which each caller turns
	 * into its own error code, for example 3701 in collectSFSCluster.
	 */
	private Enumeration enumInstances(String cimClassName, CIMClient pclient) {
		Enumeration enumObj = null;

		CIMClass pCIMClass = null;
		pCIMClass = getClass(cimClassName, pclient);
		if (pCIMClass != null) {
			pCIMClass.newInstance();

			CIMObjectPath pCIMObjectPath = new CIMObjectPath(cimClassName);
			pCIMObjectPath.setNameSpace(aCimomNS);

			// The instance path carries the same class name and namespace as the class lookup
			// above.
			enumObj = enumInstances(cimClassName, pCIMObjectPath, pclient);
		}
		return (enumObj);
	}

	/**
	 * On a CIMException it prints the trace and returns null without logging a catalog message;
	 * the caller decides which message to record.
	 */
	private Enumeration enumInstances(
		String cimClassName,
		CIMObjectPath pCIMObjectPath,
		CIMClient pclient) {
		Enumeration e = null;
		try {
			e = pclient.enumInstances(pCIMObjectPath, true, false);
		} catch (CIMException ce) {
			ce.printStackTrace();
			System.out.println("SFSStatisticCollect: FAILED on request of " + cimClassName);
			return null;
		}
		System.out.println("SFSStatisticCollect: " + cimClassName + " instances retrieved");
		return (e);
	}

	/**************************************************************************
	 * Retrieves the messageID of the first error message *********************
	 * @return the message.
	 */
	public String getMessageID() {
		// Empty string until setMessageID has accepted an ID.
		return messageID;
	}

	/**************************************************************************
	 * Stores the message ID to be retrieved by getMessageID(). Only the first
	 * ID with a trimmed length of 10 is kept.
	 */
	public void setMessageID(String id) {
		// Keeps only the first accepted ID: a 10-character ID such as GPC003701E is stored when
		// none is set, and every later call is ignored, so getMessageID reports the earliest error
		// of the run.
		if ((messageID.length() == 0) && (id.trim().length() == 10)) {
			messageID = id;
			System.err.println("setMessageID = " + messageID);

		}
	}

}
