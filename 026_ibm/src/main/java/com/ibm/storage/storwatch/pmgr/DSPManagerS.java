/*
 * Collects configuration data from one storage device over a network session and writes it into
 * three tables: VPVPD (machine-level rows), VPCFG (one row per rank) and VPVOL (one row per
 * volume). The constructor records the task and device identity, and extractConfigData then runs
 * the whole job in a fixed order. It opens the database, inserts a provisional VPVPD row, clears
 * old VPCFG and VPVOL rows, connects, fetches four info vectors and replaces the provisional row
 * with per-cluster rows before inserting rank and volume rows. Failures are turned into a status
 * code plus the first message ID recorded through setMessageID, and deleteVPVPDRecord is shared by
 * every path that must undo the provisional row.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.net.ConnectException;
import java.sql.Time;
import java.util.Date;
import java.util.Vector;

public class DSPManagerS implements PMCollectorConstants {

	private static final String copyright = "(c) Copyright Example Corporation 2005";

	/**
	 * Starts false and is forced to true by the constructor when tracing is enabled, so the trace
	 * setting also turns on all System.err debug output.
	 */
	private boolean pDebug = false;

	/**
	 * Created anew on each extractConfigData call and used as the source of the device session and
	 * of fallback message IDs.
	 */
	private DSHandlerCall dshandler = null;

	/**
	 * Open only while extractConfigData runs; the finally block drops it and sets it back to null,
	 * so deleteVPVPDRecord works only inside that call.
	 */
	private Database perfDB;

	/**
	 * Holds the row count of the most recent delete, whether of VPCFG, VPVOL or VPVPD.
	 */
	private int    delNum   = 0;
	private int    taskId   = 0;
	/**
	 * Stays empty unless the constructor accepts the serial-number format, and it is the machine
	 * key written into every table row and used in every delete.
	 */
	private String deviceId = "";
	private String longDevSN = "";
	private String deviceIp = "";
	private String taskName = "";
	/**
	 * Empty until the first valid ID arrives; setMessageID never replaces it after that.
	 */
	private String messageID = "";
	private String deviceUser = "";
	private String devicePw = "";


	static final String table_VPVPD      = "VPVPD";
	static final String table_VPCFG      = "VPCFG";
	static final String table_VPVOL      = "VPVOL";

	static final int  GB_TO_MB           = 1024;

	/**
	 * Column counts used as initial capacities; each equals the number of names added to the
	 * matching insert list below.
	 */
	static final int  table_VPVPD_cols   = 9;
	static final int  table_VPCFG_cols   = 14;
	static final int  table_VPVOL_cols   = 6;

	/**
	 * Insert column names are matched by position to the value vectors built in extractConfigData,
	 * so reordering either side writes values into the wrong columns; these static lists are
	 * shared by every instance and only read after class initialisation.
	 */
	private static Vector pVPDInsertColumnList = new Vector(table_VPVPD_cols);
	private static Vector pCFGInsertColumnList;
	private static Vector pVOLInsertColumnList;
	private static Vector pVOLDelKeyList;
	private static Vector pCFGDelKeyList;
	private static Vector pVPDDelKeyList;

	static {
		pVPDInsertColumnList.addElement("P_TASK");
		pVPDInsertColumnList.addElement("M_MACH_SN");
		pVPDInsertColumnList.addElement("M_MACH_TY");
		pVPDInsertColumnList.addElement("M_MODEL_N");
		pVPDInsertColumnList.addElement("M_CLUSTER_N");
		pVPDInsertColumnList.addElement("M_RAM");
		pVPDInsertColumnList.addElement("M_NVS");
		pVPDInsertColumnList.addElement("P_CDATE");
		pVPDInsertColumnList.addElement("P_CTIME");

		pCFGInsertColumnList = new Vector(table_VPCFG_cols);
		pCFGInsertColumnList.addElement("P_TASK");
		pCFGInsertColumnList.addElement("M_MACH_SN");
		pCFGInsertColumnList.addElement("M_CLUSTER_N");
		pCFGInsertColumnList.addElement("M_CARD_NUM");
		pCFGInsertColumnList.addElement("M_LSS_LA");
		pCFGInsertColumnList.addElement("M_ARRAY_ID");
		pCFGInsertColumnList.addElement("M_LOOP_ID");
		pCFGInsertColumnList.addElement("M_GRP_NUM");
		pCFGInsertColumnList.addElement("M_DISK_NUM");
		pCFGInsertColumnList.addElement("M_DBL_WIDE");
		pCFGInsertColumnList.addElement("M_DDM_NUM");
		pCFGInsertColumnList.addElement("M_STOR_TYPE");
		pCFGInsertColumnList.addElement("M_DDM_SIZE");
		pCFGInsertColumnList.addElement("M_DDM_SPEED");

		pVOLInsertColumnList = new Vector(table_VPVOL_cols);
		pVOLInsertColumnList.addElement("P_TASK");
		pVOLInsertColumnList.addElement("M_MACH_SN");
		pVOLInsertColumnList.addElement("M_LSS_LA");
		pVOLInsertColumnList.addElement("M_VOL_NUM");
		pVOLInsertColumnList.addElement("M_VOL_TY");
		pVOLInsertColumnList.addElement("M_VOL_ADDR");

		// Delete keys for all three tables are the pair (P_TASK, M_MACH_SN), so each delete
		// removes every row of this task for this machine.
		pVOLDelKeyList = new Vector(2);
		pVOLDelKeyList.addElement("P_TASK");
		pVOLDelKeyList.addElement("M_MACH_SN");

		pCFGDelKeyList = new Vector(2);
		pCFGDelKeyList.addElement("P_TASK");
		pCFGDelKeyList.addElement("M_MACH_SN");

		pVPDDelKeyList = new Vector(2);
		pVPDDelKeyList.addElement("P_TASK");
		pVPDDelKeyList.addElement("M_MACH_SN");
	}

	
	private PMGRMessagesUtil PMGRMsg=null;
	/**
	 * Reused argument array for each trace writeLog call, rebuilt just before every use.
	 */
	Object [] mobj = null;




	/**
	 * Splits the serial number on "." and takes the token at index 1; it must have exactly 7
	 * characters for deviceId to be set to the full serial number, otherwise deviceId stays "" and
	 * only an error line is printed. A serial number that yields fewer than two tokens makes
	 * elementAt throw from the constructor.
	 */
	public DSPManagerS(String tName, int tId, PMGRMessagesUtil MsgUtil, String sn, String ip, String userid, String password){


		PMGRMsg = MsgUtil; 
		if(pDebug)
			System.err.println("Info: Entered DSPManagerS taskID="+tId);
		
		this.taskId=tId;
		this.taskName = tName;
		if(PMGRMsg.isTraceEnable()){
			mobj = new Object[] {new String("DSPManagerS"),taskName,new Integer(taskId)};
			PMGRMsg.writeLog('I',"DSPManagerS",getClass().getName(),"GPC003206T",mobj);	
			// Trace mode implies debug mode, so every later pDebug branch also prints when tracing
			// is on.
			pDebug=true; //Force debug mode to control the trace information
		}
		
		// Kept whole, even when the format check fails, because it is passed to DSHandlerCall
		// unchanged.
		this.longDevSN = sn;
		
		Vector toks   = null;
		String s = null;

		toks=PMUtil.parseRequest(sn,".");

		s = (String) toks.elementAt(0);

		s = (String) toks.elementAt(1);
		if((s.length() == 7) ){
			deviceId=sn;
		}
		else
			System.err.println("Invalid format for device sn: " + sn);

		this.deviceIp = ip;
		// These fields are not what extractConfigData uses for the connection: its own deviceUser
		// and devicePw parameters shadow them and are passed to DSHandlerCall.
		this.deviceUser = userid;
		this.devicePw = password;

	}




	
	/**
	 * Returns 0 only when at least one row was inserted into each of VPVPD, VPCFG and VPVOL; every
	 * other outcome returns 1. Most failures are thrown inside and caught by the outer handlers,
	 * so callers see 1 and read getMessageID for the reason rather than receiving an exception.
	 * Because setMessageID keeps only the first valid ID, the most specific step-level ID usually
	 * survives the generic ones set by the outer catches.
	 */
	public int extractConfigData(String SNum, String sysType, String deviceUser, String devicePw) throws Exception {
		// Defaults to failure so that every early return and swallowed exception yields 1.
		int rc = 1;
		int num_vpd_rec_added=0;

		try {

			// Every path after this point reaches the finally block, which drops this connection.
			perfDB=APIFactory.getDatabase(false);

			if(pDebug)
				System.err.println("Task # " + taskId + " Task Name: " + taskName + " Info: Entered " + "DSPManagerS.extractConfigData");
		
		
			if(PMGRMsg.isTraceEnable()){
				mobj = new Object[] {new String("extractConfigData"),taskName,new Integer(taskId)};
				PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003206T",mobj);
			}

		//========================================


		// ------------- VPVPD  --------------
		
			Vector pVPDInsertColumnValueList = new Vector(table_VPVPD_cols);
		
		// -----------   VPCFG ----------------
		
			Vector pCFGColumnValueList = new Vector(table_VPCFG_cols);
		
		// ------------ VPVOL  -----------------
		
			Vector pVOLColumnValueList = new Vector(table_VPVOL_cols);
		
		// ===========================================
			Date startT = new Date();
		
		
			System.err.println("Task # "+ taskId + " Task Name: " + taskName + " for machine: " + deviceId);		
		
			// Provisional VPVPD row with placeholder type, model and sizes, cluster 1 and the
			// start date and time. It is committed at once and later deleted either by a failure
			// path or just before the real per-cluster rows are inserted.
			pVPDInsertColumnValueList.removeAllElements();
			pVPDInsertColumnValueList.addElement(new Integer(taskId));
			pVPDInsertColumnValueList.addElement(deviceId);
			pVPDInsertColumnValueList.addElement("NA");  // need to be updated by real data
			pVPDInsertColumnValueList.addElement("NA");  // need to be updated by real data
			pVPDInsertColumnValueList.addElement(1);
			pVPDInsertColumnValueList.addElement(111);   // need to be updated by real data
			pVPDInsertColumnValueList.addElement(111);   // need to be updated by real data
			pVPDInsertColumnValueList.addElement(new java.sql.Date(startT.getTime()));
			pVPDInsertColumnValueList.addElement(new Time(startT.getTime()));
		
			System.err.println("inserting initial records in VPVPD with machSN " + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
			
			try {
				perfDB.dbInsert(table_VPVPD, pVPDInsertColumnList, pVPDInsertColumnValueList);
				perfDB.dbCommit(true); 
			}
			catch(DBException e) {
				// Rolls back, then rethrows as a plain Exception; the outer catch(Exception)
				// records GPC004623E only if no ID was set here, so GPC004110E is what the caller
				// reads.
				if (perfDB != null)
					perfDB.dbCommit(false);
				setMessageID("GPC004110E");
				System.err.println("DB Exception: inserting initial records in VPVPD with machSN " + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
				throw new Exception(e.getMessage());
		
			}
		
		
			// Clears this task's earlier VPCFG and VPVOL rows for the machine so that the inserts
			// below do not add to a previous run's data.
			Vector pCFGDelValueList  = new Vector(2);
			pCFGDelValueList.addElement(new Integer(taskId));
			pCFGDelValueList.addElement(deviceId);
			try {
				delNum = perfDB.dbDelete(table_VPCFG, pCFGDelKeyList, null, pCFGDelValueList);
				if(pDebug)
					System.err.println("Debug: Successfully to deleted " + delNum + " rows from " + table_VPCFG);

				if(PMGRMsg.isTraceEnable()){
					mobj = new Object[] {new Integer(delNum)};
					PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003261T",mobj);
				}
		
			}
			catch(DBException e) {
				if (perfDB != null)
					perfDB.dbCommit(false);
				setMessageID("GPC004111E");
				System.out.println(this.deviceIp + " DB Exception: deleting records in VPCFG with machSN " + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
				throw new Exception(e.getMessage());
		
			}
		
			Vector pVOLDelValueList  = new Vector(2);
			pVOLDelValueList.addElement(new Integer(taskId));
			pVOLDelValueList.addElement(deviceId);
			try {
				delNum = perfDB.dbDelete(table_VPVOL, pVOLDelKeyList, null, pVOLDelValueList);
				if(pDebug)
					System.err.println("Debug: Successfully to deleted " + delNum + " rows from " + table_VPVOL);
	
				if(PMGRMsg.isTraceEnable()){
					mobj = new Object[] {new Integer(delNum)};
					PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003262T",mobj);
				}

			}
			catch(DBException e) {
				if (perfDB != null)
					perfDB.dbCommit(false);
				setMessageID("GPC004112E");
				System.out.println(this.deviceIp + " DB Exception: deleting records in VPVOL with machSN " + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
				throw new Exception(e.getMessage());
		
			}
		
			// Initialised to empty vectors so the size checks below work even though each is
			// reassigned from the handler.
			Vector vpdInfo = new Vector();
			Vector portInfo  = new Vector();
			Vector cfgInfo  = new Vector();
			Vector volInfo  = new Vector();
		

			System.out.println("Begin to call DSHandlerCall constructor");		
			// Passes the method parameters, not the constructor's stored credentials, together
			// with the full serial number.
			dshandler = new DSHandlerCall(this.taskId, SNum, this.longDevSN, deviceUser,devicePw, PMGRMsg); 
			NIServices niServices = null;
			niServices = dshandler.connect();
			// On a failed connection the provisional VPVPD row is removed before the
			// ConnectException is thrown; the handler's own message ID, if it has 10 characters,
			// takes priority over GPC004600E.
			if (!niServices.checkConnection() ){
				setMessageID(dshandler.getMessageID());
				System.out.println(this.deviceIp +"@Unable to connect to DS machine, please check device userid and password");
				deleteVPVPDRecord(deviceId, taskId);
				setMessageID("GPC004600E");
				throw new ConnectException(this.deviceIp + "@Unable to connect to DS machine");
			}
			// The four fetches run in this order on one session, and the session is closed both
			// after success and in the catch, so it is not left open after a fetch fails.
			try {
				vpdInfo = dshandler.getVPDInfo(niServices);
				portInfo = dshandler.getPortInfo(niServices);
				cfgInfo = dshandler.getCFGInfo(niServices);
				volInfo = dshandler.getVolInfo(niServices);
				if(niServices.checkConnection())
					niServices.disconnect(); 
			}catch (Exception e) {	
				setMessageID(dshandler.getMessageID());
				System.out.println(this.deviceIp + " Exception: Unable to get config info from DS");
				e.printStackTrace();
				deleteVPVPDRecord(deviceId, taskId);
				setMessageID("GPC004616E");
				if(niServices.checkConnection())
					niServices.disconnect(); 
				throw new Exception(this.deviceIp + "@Exception in get config info:" + e);
			}
		
			// Port info is fetched and printed but not required; empty VPD, CFG or volume info
			// ends the run with 1 and no message ID set here, after removing the provisional row.
			if(vpdInfo.size() == 0 || cfgInfo.size() == 0 || volInfo.size() == 0) {
				System.out.println(" vecVPDInfo.size() =" + vpdInfo.size() );
				System.out.println(" vecPorts.size()   =" + portInfo.size() );
				System.out.println(" vecCFGInfo.size() =" + cfgInfo.size() );
				System.out.println(" vecVolInfo.size() =" + volInfo.size() );
				System.out.println(" there is not enough information for config data, the data collection for this device is terminated." );
				deleteVPVPDRecord(deviceId, taskId);
				return 1;
			}
		
		
		//---- VPVPD table members ---	
		
			// from vecVPDInfo vector
			String pMachType=null;
			String pModelNum=null;
		
			// Machine serial stored in all VPVPD rows; the variable is reset to "" and reassigned
			// per row in the later sections.
			String pMachineSN = this.deviceId;  		
		
			int cacheMbytes = 0;
			int NVSMbytes = 0;
			
			int pRAMSize=0;
			int pNVSSize=0;
		
			String tmpStr;
		
			int num_vpd_rows = 0;
			num_vpd_rows = vpdInfo.size();
			System.out.println("start generate and insert config data to config tables " + table_VPVPD + " ");
			if(num_vpd_rows > 0) {  
				try {
				// get machine type, model, cache and NVS sizes from vecVPDInfo
					System.out.println("deviceIp " + this.deviceIp + " Begin to parse info from vecVPDInfo vecVPDInfo.size()=" + vpdInfo.size());
					System.out.println("deviceIp " + this.deviceIp + " vecVPDInfo=[" + vpdInfo + "]");
		

					// Expected VPD layout: index 0 machine type and 1 model as Strings, 2 cache
					// size and 3 NVS size as Integers; a wrong type throws ClassCastException,
					// which is handled as a parse failure below.
					pMachType	 = ((String) vpdInfo.elementAt(0)).trim();
					pModelNum	 = ((String) vpdInfo.elementAt(1)).trim();
					cacheMbytes    = ((Integer) vpdInfo.elementAt(2)).intValue();
					NVSMbytes	 =  ((Integer) vpdInfo.elementAt(3)).intValue();
		
					System.out.println("model = " + pModelNum);
		
					System.out.println("cache = " + cacheMbytes);
					System.out.println("nvs = " + NVSMbytes);
		
					// Both sizes become value * 1024 / 2, e.g. cache 64 gives 64 * 1024 / 2 =
					// 32768 and NVS 4 gives 2048. Zero or negative cache passes through unchanged,
					// and values above 2097151 overflow int in the multiplication.
					if(cacheMbytes > 0)
						pRAMSize = (cacheMbytes * 1024 / 2);
					else pRAMSize = cacheMbytes;
					pNVSSize = (NVSMbytes * 1024 / 2);
		
				}catch (Exception e) { 
				
					System.out.println(this.deviceIp + " Exception: while parsing the " + "vecVPDInfo" + " to populate the " + table_VPVPD + " table" + e);
					e.printStackTrace();
					deleteVPVPDRecord(deviceId, taskId);
					setMessageID(dshandler.getMessageID());
					setMessageID("GPC004617E");
					throw new Exception(e.getMessage());
				}

				
				// The provisional row is deleted before the real rows go in; a non-empty message
				// means the delete failed, and the run stops before any per-cluster row is
				// written.
				String errMessage = deleteVPVPDRecord(deviceId, taskId);
				if (!errMessage.equals("")) {
				     throw new Exception(errMessage);
				}
				
				// one VPVPD row per cluster
				int n=2;
				int k=0;
				// Runs exactly twice, n = 2 then 1, writing clusters k + 1 = 1 and 2 with
				// identical type, model and sizes.
				while(n>=1) {
						if(pDebug) {
						  System.err.println("VPVPD: deviceId=" + pMachineSN +" MachineType="+pMachType+ " ModelNumber="+pModelNum);
						  System.err.println("VPVPD: ClusterNum="+k+ " RAMSize="+cacheMbytes+ " NVSSize="+NVSMbytes);
						  System.err.println("VPVPD: cDate="+new java.sql.Date(startT.getTime()) +" cTime="+new Time(startT.getTime()));
						}
		
						if(PMGRMsg.isTraceEnable()){
							mobj = new Object[] {pMachineSN, pMachType, pModelNum, new Integer(k),
							new Integer(cacheMbytes), new Integer(NVSMbytes), new java.sql.Date(startT.getTime())};
							PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003263T",mobj);
						}
		
						System.out.println("mck: DSPManagerS.extractconfigdatapVPDInsertColumnValueList is " + pVPDInsertColumnValueList);
		
						pVPDInsertColumnValueList.removeAllElements();
						pVPDInsertColumnValueList.addElement(new Integer(taskId));
		
						pVPDInsertColumnValueList.addElement(pMachineSN);
						pVPDInsertColumnValueList.addElement(pMachType );
						pVPDInsertColumnValueList.addElement(pModelNum);
		
						// Column M_CLUSTER_N is k + 1, so cluster numbers start at 1.
						pVPDInsertColumnValueList.addElement(k+1 );
						pVPDInsertColumnValueList.addElement(pRAMSize);
						pVPDInsertColumnValueList.addElement(pNVSSize);
						pVPDInsertColumnValueList.addElement(new java.sql.Date(startT.getTime()));
						pVPDInsertColumnValueList.addElement(new Time(startT.getTime()));
		
						try {
							perfDB.dbInsert(table_VPVPD, pVPDInsertColumnList, pVPDInsertColumnValueList);
							num_vpd_rec_added++;
		
							if(pDebug)
								System.err.println("Debug: Insert 1 row in " + table_VPVPD + " successful");
	
							if(PMGRMsg.isTraceEnable()){
								mobj = new Object[] {};
								PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003264T",mobj);
							}
		
							// Each VPVPD row is committed on its own, so a failure on cluster 2
							// leaves cluster 1 stored.
							perfDB.dbCommit(true); 
		
						}
						catch(DBException e) {
							if (perfDB != null)
								perfDB.dbCommit(false);
							System.out.println(this.deviceIp + " DB Exception: inserting records in VPVPD with machSN " + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
							setMessageID("GPC004117E");
							throw new Exception(e.getMessage());
						}
						n--;
						k++;
		
				}
				System.out.println("end generate and insert config data to config tables " + table_VPVPD + " ");
	
			}
		
			int num_rows = 0;
			int num_vpd_cfg_rows=0;
			num_rows = cfgInfo.size();
			// Each cfgInfo element must itself be a Vector describing one rank; the index
			// positions read below are the contract with DSHandlerCall.
			if(num_rows > 0) {
				System.out.println("start generate and insert config data to config tables " + table_VPCFG + " ");
				pMachineSN = "";
				String pArrayID = "";
				int pCardNum= 0;
				String pLoopID = "N";
				int pGrpNum = -1;
				int pDiskNum = 0;
				String pDblWide = "N";
				int pDDMNum = -1;
				int pStorType = 0;
				String disk_speed="";
				int disk_size=0;
				String rank_addr="";
				int cluster_num = 0;
				int pLssLa = -1;
		
				//--- fill in VPCFG members	
				try {
					System.out.println(this.deviceIp + " Begin to parse info from vecCFGInfo " + num_rows);
		
					System.out.println(this.deviceIp + " vecCFGInfo=[" + cfgInfo + "]");
					for(int i=0;i<num_rows;i++) {
		
						Vector rank_entry = (Vector) cfgInfo.elementAt(i);
		
						// rank address
						tmpStr  = rank_entry.elementAt(0).toString().trim();
		
						// Array ID is "rank" followed by the token at index 1 of the rank address
						// split on "x".
						Vector list= PMUtil.parseRequest(tmpStr,"x");
		
						rank_addr = (String) list.elementAt(1);
		
						pArrayID= "rank" + rank_addr;
						tmpStr  = (String) rank_entry.elementAt(4);
						// RAID type text maps case-insensitively to storage type 1 for RAID-5, 2
						// for RAID-10 and 0 for anything else.
						if(tmpStr.equalsIgnoreCase("RAID-5") )
							pStorType = 1;
						else if(tmpStr.equalsIgnoreCase("RAID-10") )
							pStorType = 2;
						else
							pStorType = 0;
		
							// Speed arrives as an Integer, is held as its String, and is turned
							// back into an Integer when the row is built.
							tmpStr  = ((Integer) rank_entry.elementAt(6)).toString().trim();
							disk_speed = tmpStr;
		
							tmpStr = ((String) rank_entry.elementAt(7)).trim();					
							// Size text is parsed as a double and truncated, e.g. "146.8" gives
							// 146; non-numeric text throws NumberFormatException.
							disk_size =  Double.valueOf(tmpStr).intValue();
		
							// The source cluster index is zero-based, so 0 is stored as cluster 1,
							// matching the VPVPD numbering.
							cluster_num = ((Integer) rank_entry.elementAt(8)).intValue() + 1;
		
							// Card, group, disk, loop and double-wide columns get fixed defaults,
							// and LSS and DDM stay at -1, because no rank field feeds them.
							pCardNum = -1;
							pDblWide = "N";
							pGrpNum = -1;
							pDiskNum=0;
							pLoopID = "N";
		
							pMachineSN = this.deviceId;
		
							
		
						// The value vector is shared across iterations, so it must be emptied
						// before each row or values from the previous rank would be appended.
						pCFGColumnValueList.removeAllElements();  //Need to clear out the list
		
		
							//--- fill in VPCFG entry
						//==========insert into table
						pCFGColumnValueList.addElement(new Integer(taskId));
						pCFGColumnValueList.addElement(pMachineSN);
		
						pCFGColumnValueList.addElement(new Integer(cluster_num));
						pCFGColumnValueList.addElement(pCardNum);
						pCFGColumnValueList.addElement(new Integer(pLssLa));
						pCFGColumnValueList.addElement(pArrayID);
						pCFGColumnValueList.addElement(pLoopID);
						pCFGColumnValueList.addElement(pGrpNum);
						pCFGColumnValueList.addElement(pDiskNum);
						pCFGColumnValueList.addElement(pDblWide);
						pCFGColumnValueList.addElement(pDDMNum);
		
						pCFGColumnValueList.addElement(pStorType);
						pCFGColumnValueList.addElement(new Integer(disk_size));
		
						pCFGColumnValueList.addElement(new Integer(disk_speed));
		
						if(pDebug) {
							System.err.println("VPCFG: MachineSN=" + pMachineSN + " Cluster#=" + cluster_num+ " card#=" +pCardNum +
							" lssLa=" + pLssLa +  " ArrayId=" +pArrayID +" Loop#="+pLoopID +" Group#="+pGrpNum +" disk#=" + pDiskNum);
						}
						if(PMGRMsg.isTraceEnable()){
							mobj = new Object[] {pMachineSN, new Integer(cluster_num), new Integer(pCardNum),
							new Integer(pLssLa), pArrayID,pLoopID, new Integer(pGrpNum), new Integer(pDiskNum)};
							PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003265T",mobj);
						}
		
		
		
							try {
								// No commit follows this insert.
								perfDB.dbInsert(table_VPCFG, pCFGInsertColumnList, pCFGColumnValueList);
								num_vpd_cfg_rows++;
		
								if(pDebug)
									System.err.println("Debug: Insert 1 row to " + table_VPCFG + " successful");
							
								if(PMGRMsg.isTraceEnable()){
									mobj = new Object[] {};
									PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003266T",mobj);
								}
		
							}
							catch(DBException e) {
								// The rethrown Exception is caught again by the enclosing catch,
								// which tries GPC004119E; the earlier GPC004118E is kept because
								// only the first ID sticks.
								if (perfDB != null)
									perfDB.dbCommit(false);
								setMessageID("GPC004118E");
								System.out.println(this.deviceIp + " DB Exception: inserting records in VPCFG with machSN " + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
								throw new Exception(e.getMessage());
							}
		
					}
				}catch (Exception e) { 
		
				// Any failure in a rank, whether parsing or DB, aborts the remaining ranks but
				// keeps the VPVPD rows already committed.
				System.out.println(this.deviceIp + " Exception: while parse the " + "vecCFGInfo " + e);
				 e.printStackTrace();
		
					setMessageID("GPC004119E");
					throw new Exception(e.getMessage());
				}
			}
		
			int num_vpd_volume_rows = 0;
			pMachineSN = "";
			num_rows = volInfo.size();
		
			if(num_rows > 0) {
				//--- other members of VPVOL
				int pLssLa 	   = -1;
				int pVolNum = -1;
				String pVolType = "";
				String pVolAddr = "";
				try {
					System.out.println("Begin to parse info from vecVolInfo " );
					for(int i=0;i<num_rows ;i++) {
						Vector vol_entry = (Vector) volInfo.elementAt(i);
						// Expected volume layout: index 1 address text split on "/", 3 LSS and 4
						// volume number as hex after "x", and 6 volume type.
						tmpStr  = vol_entry.elementAt(1).toString().trim();
						String tmpStr1  = vol_entry.elementAt(3).toString().trim();
						String tmpStr2  = vol_entry.elementAt(4).toString().trim();
						String tmpStr4	 = vol_entry.elementAt(6).toString().trim();
		
						// Type "FB" is stored as "F"; every other value, including an empty one,
						// is stored as "C".
						if(tmpStr4.equals("FB") ) tmpStr4 = "F";
						else tmpStr4 = "C";
						Vector list= PMUtil.parseRequest(tmpStr,"/");
						pVolAddr = (String) list.elementAt(1);
		
						Vector plist= PMUtil.parseRequest(tmpStr1,"x");
						// Hex parse of the token after "x", e.g. "0x1A" gives 26; a non-hex token
						// throws NumberFormatException and lands in the first catch below.
						pLssLa = Integer.valueOf((String) plist.elementAt(1),16).intValue();
		
		
						plist= PMUtil.parseRequest(tmpStr2,"x");
						pVolNum = Integer.valueOf((String) plist.elementAt(1),16).intValue();
		
						pMachineSN = this.deviceId;
		
		
		
							//--- fill in VPVOL entry
						pVOLColumnValueList.removeAllElements();
						pVOLColumnValueList.addElement(new Integer(taskId));
						pVOLColumnValueList.addElement(pMachineSN);
		
						pVOLColumnValueList.addElement(new Integer(pLssLa));
						pVOLColumnValueList.addElement(new Integer(pVolNum));
		
						pVOLColumnValueList.addElement(tmpStr4);
						pVOLColumnValueList.addElement(pVolAddr);
		
						if(pDebug) {
							System.err.println("VPVOL: MachineSN=" + pMachineSN + " lssLa=" + pLssLa+  " vol#=" +pVolNum +" volType="+tmpStr4 + " volAddr="+pVolAddr);
						}
						if(PMGRMsg.isTraceEnable()){
							mobj = new Object[] {pMachineSN, new Integer(pLssLa), new Integer(pVolNum), tmpStr4, pVolAddr};
							PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003267T",mobj);
						}
		
							try {
								// A volume row is inserted and committed only if VPVPD and VPCFG
								// both received rows; otherwise the loop still parses every volume
								// but stores none, which leaves the volume count at 0 and rc at 1.
								if(num_vpd_rec_added >0 && num_vpd_cfg_rows >0) {
			  						perfDB.dbInsert(table_VPVOL, pVOLInsertColumnList, pVOLColumnValueList);
									num_vpd_volume_rows++;
									perfDB.dbCommit(true); 
								}
								if(pDebug)
									System.err.println("Debug: Insert 1 row to " + table_VPVOL + " successful");
								if(PMGRMsg.isTraceEnable()){
									mobj = new Object[] {};
									PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003268T",mobj);
								}
		
							}
							catch(DBException e) {
								if (perfDB != null)
									perfDB.dbCommit(false);
								System.out.println(this.deviceIp + "DB Exception: inserting records in VPVOL with machSN "  + deviceId + "Task # "+ taskId + " Task Name: " + taskName);
								setMessageID("GPC004120E");
								throw new Exception(e.getMessage());
							}
		
		
					}
				} 
				catch(java.lang.NumberFormatException e){ 
				// Only hex-parse failures reach here, so they are reported as GPC004121E rather
				// than the general GPC004122E.
				System.out.println(this.deviceIp + "NumberFormatException: parse info from vecVolInfo." +  "Task # "+ taskId + " Task Name: " + taskName);
					e.printStackTrace();
					setMessageID("GPC004121E");
					throw new Exception(e.getMessage());
				}catch (Exception e) { 
				
					// DB failures rethrown from the insert catch above also end up here;
					// GPC004120E, set first, is the one kept.
					System.out.println(this.deviceIp + " Exception: while parse the " + "vecVolInfo " + e);
					String errmessage =this.deviceIp + " Exception: while parse the " + "vecVolInfo ";
					e.printStackTrace();
		
					setMessageID("GPC004122E");
					throw new PMESSCIMException(errmessage);
				}
		
			}
		
		
		//========================================
		
		
		// If, we have at least one row entry, for each of the 3 tables, it is OK:
		
		if (num_vpd_rec_added>0 && num_vpd_cfg_rows >0 && num_vpd_volume_rows >0) {
			// Success needs all three counts; rank and volume rows without any VPVPD row cannot
			// reach this.
			rc = 0;
			if(pDebug) {
				System.err.println(this.deviceIp + ": Task # "+ taskId + " Task Name: " + taskName + " Info: Configuration data is saved successfully.");
				System.err.println(this.deviceIp + ": Num of vpdRow="+num_vpd_rec_added+ " Num of cfgRow="+num_vpd_cfg_rows + " Num of volRow="+num_vpd_volume_rows);
			}
			if(PMGRMsg.isTraceEnable()){
				mobj = new Object[] {this.deviceIp};
				PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003269T",mobj);
			}	
		}
		
		
		// Drops references to the fetched data before asking the runtime to collect garbage, so
		// the memory figures logged next reflect the freed vectors.
		niServices = null;
		vpdInfo = null;
		portInfo = null;
		cfgInfo  = null;
		volInfo  = null;
		
		Runtime rt =Runtime.getRuntime();
		rt.gc();
		long freeM = rt.freeMemory();
		long totalM = rt.totalMemory();
		
		if(pDebug)
			System.err.println("Task # " + taskId + " Task Name: " + taskName + " Info: total memory: " + totalM + " free memory: " + freeM);
		if(pDebug)
			System.err.println("Task # " + taskId + " Task Name: " +  taskName + " Info: Exit CIMPMESPManagerS.extractConfigData");
		if(PMGRMsg.isTraceEnable()){
			mobj = new Object[] {new String("extractConfigData"),taskName,new Integer(taskId)};
			PMGRMsg.writeLog('I',"extractConfigData",getClass().getName(),"GPC003207T",mobj);
		}	
		
		}catch(DBException e) {
			// DBException reaches this handler only when it is thrown outside the inner catches,
			// for example by a rollback inside one of them; it is logged and swallowed, and the
			// method returns 1.
			System.out.println(SNum + " :DB exception in extractConfigData() ");
			e.printStackTrace();
			setMessageID("GPC003992E");
		}catch(Exception e) {
			// All other exceptions, including the ConnectException and those rethrown by inner
			// handlers, are swallowed here, so the method always returns normally.
			e.printStackTrace();
			String errmessage =SNum + " :Exception in extractConfigData() " +e;
			System.out.println(errmessage);
			Throwable e1 = new Throwable(errmessage);
			setMessageID("GPC004623E");			
		}finally {
			// Runs on every path, including the early return, so no database handle outlives the
			// call.
			if(perfDB != null) {
				perfDB.dbDrop();
				perfDB = null;
			}

		}

		return rc;
	} //--extractConfigData


	/**
	 * Strips trailing non-digit characters until the last character is a digit, e.g. "AB12cd"
	 * gives "AB12c" then "AB12", which ends in '2' and is returned. The result is null when the
	 * input already ends in a digit or is shorter than 2 characters, and the loop stops at one
	 * character, so "abc" yields "a".
	 */
	public static String getSubstring( String orig ){
	    int len = orig.length();
	    String s = orig;
	    String result = null;
	    while( len > 1 ){
		 	// Checks the current last character before trimming, which is why an input that ends
		 	// in a digit returns the initial null.
		 	if( Character.isDigit(s.charAt(len-1)) ) 
			return result;
	        result = s.substring(0,len-1);
		 	s = result;
	        len--;
	     }
	     return result;
	}

	public String getMessageID() { return messageID; }
	public void setMessageID(String id) { 
	// Only the first ID is kept, and only if its trimmed length is exactly 10, e.g. "GPC004110E";
	// an empty or differently sized ID from the handler is ignored, so the next valid one can
	// still be recorded.
	if(this.messageID.length()==0 && id.trim().length()==10) {
		this.messageID=id;
		System.err.println(deviceIp+"@setMessageID = "+this.messageID);
		}
	}



	/**
	 * Deletes every VPVPD row for this task and trimmed device ID and commits, returning "" on
	 * success or the delete's exception message on failure. It uses perfDB, so it may only be
	 * called while extractConfigData holds the connection.
	 */
	public String deleteVPVPDRecord(String deviceId, int taskId ) {
		String errMsg="";
		Vector pVPDDelValueList  = new Vector(2);

		pVPDDelValueList.addElement(new Integer(taskId));
		pVPDDelValueList.addElement(deviceId.trim());

		System.err.println(deviceId + " About to delete a record task ID " +  taskId+ "  from table " + table_VPVPD);
		
		try {
			delNum = perfDB.dbDelete(table_VPVPD, pVPDDelKeyList, null, pVPDDelValueList);
			perfDB.dbCommit(true);
			System.err.println(deviceId + " Successfully deleted " + delNum + " rows from " + table_VPVPD + " for task ID " + taskId);
		}
		catch(DBException e) {
			// A failed rollback is logged, but its message is overwritten below, so the returned
			// text is always the delete failure's message.
			if (perfDB != null)
				try {
				   perfDB.dbCommit(false);
				}
				catch(DBException e1) {
					System.err.println(deviceId + " DB Exception: when dbCommit(false)  records in VPVPD with machSN " +
					 deviceId + "Task # "+ taskId + " Task Name: " + taskName);
					
					errMsg = e1.getMessage();
				}

			System.err.println(deviceId + " DB Exception: deleting records in VPVPD with machSN " +
			 deviceId + "Task # "+ taskId + " Task Name: " + taskName);
				
			// Only the caller at the per-cluster step uses the returned message; the other callers
			// rely on this message ID instead.
			setMessageID("GPC004116E");
			errMsg = e.getMessage();

		}
		return errMsg;
	}


}
