/*
 * Collects configuration data for one storage machine from a CIM server and writes it into three
 * performance tables: machine-level VPVPD, subsystem-level VPCFG and volume-level VPVOL, all keyed
 * by task ID and machine serial. extractConfigData drives the whole pass. It inserts and commits a
 * placeholder VPVPD row and deletes the task's old VPCFG and VPVOL rows. It then pulls machine,
 * rank and volume data through a CIMPMESSCIMMethodsCall object and replaces the placeholder with
 * parsed rows. The static column lists fix the value order that every row vector built in
 * extractConfigData must follow. Failures record the first valid message ID through setMessageID
 * and surface as exceptions, and a pass that leaves any of the three tables without a new row
 * returns -1.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.util.Date;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import torrivo.info.rsControlUnit;
import torrivo.info.rsDiskGroup;
import torrivo.info.rsLogicalRank;
import torrivo.info.rsLogicalRankCkd;
import torrivo.info.rsLogicalSubSystem;
import torrivo.info.rsLogicalVolume;
import torrivo.info.rsLogicalVolumeCkd;
import torrivo.info.rsSsaAdapter;
import torrivo.info.rsSsaLoop;
import torrivo.server.rsResponse;

/**
 * Each instance serves one task and one machine: the serial, IP and CIM data port given to the
 * constructor are used for every table key and log line of a pass, and per-row scratch values are
 * kept in fields rather than locals.
 */
public class CIMPMESPManagerS implements PMCollectorConstants {

 private static final String copyright =
	"(c) Copyright Example Systems 2003";


 static private final String SPLASH_PATH  = "/cgi/rsSsinit/3";
 static private final String strSessionPath  = "/cgi/rsSsctrl/ExNew";
 static private final boolean pDebug = true;
 static private final boolean pDebug1 = false;
 /**
  * CIM client created inside extractConfigData; it is closed before any parsing starts, so all CIM
  * data is fetched up front.
  */
 private CIMPMESSCIMMethodsCall cm = null;
 /**
  * Set from the caller's database at the start of extractConfigData, but deleteVPVPDRecord
  * replaces it with a new object from APIFactory.getDatabase(true), so the inserts and commits
  * made after that call go through the new object.
  */
 private Database perfDB;
 private int diskNum = 0;
 /**
  * Row count returned by the most recent dbDelete, used only in trace and log output.
  */
 private int delNum = 0;
 /**
  * Zero-based counter in the VPVPD loop (stored as clusterNum+1), then reused in the VPCFG loop as
  * the one-based cluster derived from LSS parity.
  */
 private int clusterNum = 0;
 private int taskId = 0;
 private String passMachineSN = "";
 private String passMachineIP = "";
 /**
  * volType, volAddr and rankWidth are scratch values overwritten for every volume or rank just
  * before they are added to a row.
  */
 private String volType = "";           
 private String volAddr = "";
 private String rankWidth = "";
 private String taskName = "";
        private int cimomDataPort = 0;
 // Error Messages
 private String messageID = "";

 rsControlUnit           cu   = null; 
 rsLogicalRankCkd        LRankCkd  = null; 
 rsLogicalVolumeCkd      LVolumeCkd  = null; 
 rsLogicalSubSystem      lss  = null; 
 rsLogicalRank           LRank  = null; 
 rsLogicalVolume         LVolume  = null; 
 rsSsaAdapter            SsaA  = null; 
 rsDiskGroup             diskGroup  = null; 
 rsSsaLoop               SsaLoop  = null; 
 private static String version = "2.0"; 
 private String saveObject = ""; 
 

 // Used to build a URL string.
 final static String strProtocol = "http";
 final static String httpProtocol = "http";
 final static String strSecurityToken = "notused";
 final static int iRequestId = -2147418112;
 final static int iCurrTransaction = 1;
 final static int iBrwsrType = 0;
 // default session Id
 final static int default_iSessionID = 262145;

 final static int warningNullResponse = 2;

 // DB Table Names
 final static String table_VPVPD = "VPVPD";      // PM machine level data
 final static String table_VPCFG = "VPCFG";      // PM subsystem level data
 final static String table_VPVOL = "VPVOL";      // PM volume level data
 final static String cgi_path = "/cgi/ibminfotransferc";

 // Used for the info requests.
 final static String Authorization_str = "Authorization";
 final static String Basic_str ="Basic";

 /**
  * Multiplies the halved cache and NVS figures before they are stored in M_RAM and M_NVS.
  */
 final static int GB_TO_MB = 1024;
 /**
  * Number of leading characters kept from a LUN serial for M_VOL_ADDR; shorter serials go through
  * PMUtil.checkLunSn instead.
  */
 final static int lun_serial_length = 8;

 final static int default_port  = 80;
 /**
  * Socket read timeout in milliseconds for getSecondaries; a timeout does not end its read loop,
  * it just starts another read.
  */
 final static int TIME_OUT = 5000;
 /**
  * getSecondaries stops only once a null object has been read more than this many times in a row,
  * that is on the tenth.
  */
 final static int MAX_TRIES = 9;

 // DB Table column numbers
 final static int table_VPVPD_cols = 9;
 final static int table_VPCFG_cols = 10;
 final static int table_VPVOL_cols = 6;

 /**
  * Column names for VPVPD inserts, filled in the static block; every vpdRow passed to dbInsert
  * must list its values in exactly this order.
  */
 private static Vector   pVPDInsertColumnList = new Vector(table_VPVPD_cols);
 private static Vector   pCFGInsertColumnList;
 private static Vector   pVOLInsertColumnList;
 /**
  * Key columns for deleting a pass's rows; the matching value vectors hold the task ID as an
  * Integer followed by the machine serial.
  */
 private static Vector   pVOLDelKeyList;
 private static Vector   pCFGDelKeyList;
 private static Vector   pVPDDelKeyList;
 /**
  * Message and trace helper; the constructor and extractConfigData call it without a null check,
  * so it must be supplied.
  */
 private PMGRMessagesUtil PMGRMsg = null;
 // for passing trace messages
 Object []mobj = null;

 static {
  // This order defines the value order of vpdRow at both insert sites in extractConfigData; adding
  // or moving a column means changing those rows as well.
  pVPDInsertColumnList.addElement("P_TASK");          // I
  pVPDInsertColumnList.addElement("M_MACH_SN");       // S
  pVPDInsertColumnList.addElement("M_MACH_TY");       // S
  pVPDInsertColumnList.addElement("M_MODEL_N");       // S
  pVPDInsertColumnList.addElement("M_CLUSTER_N");         // I
  pVPDInsertColumnList.addElement("M_RAM");           // I
  pVPDInsertColumnList.addElement("M_NVS");           // I
  pVPDInsertColumnList.addElement("P_CDATE");         // T
  pVPDInsertColumnList.addElement("P_CTIME");         // T

  // Defines the value order of cfgRow in the VPCFG loop; M_LOOP_ID receives a single Character and
  // M_DBL_WIDE the string D or S.
  pCFGInsertColumnList  = new Vector(table_VPCFG_cols);
  pCFGInsertColumnList.addElement("P_TASK");      //I
  pCFGInsertColumnList.addElement("M_MACH_SN");       //S
  pCFGInsertColumnList.addElement("M_CLUSTER_N");         //I
  pCFGInsertColumnList.addElement("M_CARD_NUM");          //I
  pCFGInsertColumnList.addElement("M_LSS_LA");        //I
  pCFGInsertColumnList.addElement("M_ARRAY_ID");      //S
  pCFGInsertColumnList.addElement("M_LOOP_ID");       //C
  pCFGInsertColumnList.addElement("M_GRP_NUM");           //I
  pCFGInsertColumnList.addElement("M_DISK_NUM");      //I
  pCFGInsertColumnList.addElement("M_DBL_WIDE");      //C

  // Defines the value order of volRow in the volume loop.
  pVOLInsertColumnList  = new Vector(table_VPVOL_cols);
  pVOLInsertColumnList.addElement("P_TASK");          //I
  pVOLInsertColumnList.addElement("M_MACH_SN");       //S
  pVOLInsertColumnList.addElement("M_LSS_LA");            //I
  pVOLInsertColumnList.addElement("M_VOL_NUM");           //I
  pVOLInsertColumnList.addElement("M_VOL_TY");            //S
  pVOLInsertColumnList.addElement("M_VOL_ADDR");      //S

  // The three delete key lists are identical, so one (task ID, serial) value vector fits each
  // table.
  pVOLDelKeyList  = new Vector(2);
  pVOLDelKeyList.addElement("P_TASK");
  pVOLDelKeyList.addElement("M_MACH_SN");

  pCFGDelKeyList  = new Vector(2);
  pCFGDelKeyList.addElement("P_TASK");
  pCFGDelKeyList.addElement("M_MACH_SN");
  
  pVPDDelKeyList  = new Vector(2);
  pVPDDelKeyList.addElement("P_TASK");
  pVPDDelKeyList.addElement("M_MACH_SN");

 }


   /**
    * Stores the task and machine identity used by later passes; utilObj must be non-null because
    * isTraceEnable is called on it right away, and cPort is passed unchanged to the CIM client's
    * constructor.
    */
   public CIMPMESPManagerS(String taskName, int taskId, PMGRMessagesUtil utilObj, String passMachineSN, String passMachineIP, int cPort)
   {

   PMGRMsg = utilObj;
        
   System.err.println("Info: Entered CIMPMESPManagerS taskID="+taskId);

   this.taskId = taskId;
   this.taskName = taskName; 
   if (PMGRMsg.isTraceEnable()) {   
    mobj = new Object [] {new String("CIMPMESPManagerS"), this.taskName, new Integer(this.taskId)};

             PMGRMsg.writeLog('I',"CIMPMESPManagerS",
                       this.getClass().getName(),
                       "GPC003206T",
                       mobj);

   } 
   this.passMachineSN = passMachineSN;
   this.passMachineIP = passMachineIP;
   this.cimomDataPort = cPort;

   }


/**
 * This method is used to extract the config data from the iCat cim server.  It
 * then extracts the data, converts to desired output and inserts the data
 * into the DB.
 *
 */
 public int extractConfigData( Database perfDB,
                 String icatIpAddress,
                 String icatUserID,
                 String icatUserPW,
                 String namespace,
                 String port,
                 boolean secure,
                 String icatVersion) throws Exception
 {
  // Stays 0 and is set to -1 at the end unless all three tables received at least one row; every
  // earlier failure is thrown rather than returned.
  int returnvalue = 0;  // good return code
  this.perfDB = perfDB;
  // Holds text for thrown exceptions and also receives the result of deleteVPVPDRecord, where an
  // empty string means success.
  String errorMsg = "";
  System.err.println("Task # " + taskId + " Task Name: " + taskName +
        " Info: Entered " + "CIMPMESPManagerS.extractConfigData");
        if (PMGRMsg.isTraceEnable()) {	
   mobj = new Object [] {new String("extractConfigData"), taskName, new Integer(taskId)};
   PMGRMsg.writeLog('I',"extractConfigData",
              this.getClass().getName(),
              "GPC003206T",
              mobj);
  } 

  // Placeholder RAM and NVS value for the initial VPVPD row, which is removed once real machine
  // data has been parsed.
  int const_int_num = 111;
  Vector vecVPDInfo = new Vector();
  Vector vecCFGInfo = new Vector();
  Vector vecLssAndVols = new Vector();
  Vector vec = null;
  // Row vectors are reused: each is cleared with removeAllElements before being refilled for the
  // next insert.
  Vector   vpdRow = new Vector(table_VPVPD_cols);
  Vector   cfgRow = new Vector(table_VPCFG_cols);
  Vector   volRow = new Vector(table_VPVOL_cols);

  // One timestamp is taken for the whole pass, so every VPVPD row written by this call shares the
  // same P_CDATE and P_CTIME.
  Date now = new Date();

    Vector deleteFailedRow = null;

  /////////////////////////////////////////////////////////
  // insert initial record
  /////////////////////////////////////////////////////////

  System.err.println("Task # " + this.taskId + " Task Name: " + this.taskName + " for machine: "+this.passMachineSN);

  // The placeholder row marks this task and machine in VPVPD before any CIM work, with type and
  // model NA, cluster 1 and the placeholder sizes.
  vpdRow.removeAllElements();
  vpdRow.addElement(new Integer(taskId));
  vpdRow.addElement(passMachineSN);
  vpdRow.addElement("NA");
  vpdRow.addElement("NA");
  vpdRow.addElement(new Integer(1));
  vpdRow.addElement(new Integer(const_int_num));
  vpdRow.addElement(new Integer(const_int_num));
  vpdRow.addElement(new java.sql.Date(now.getTime()));
  vpdRow.addElement(new java.sql.Time(now.getTime()));

  System.err.println("inserting initial records in VPVPD with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
  try {
  this.perfDB.dbInsert(table_VPVPD,
         pVPDInsertColumnList,
         vpdRow);
        // The placeholder is committed on its own, which is why the error paths below call
        // deleteVPVPDRecord to remove it again.
        this.perfDB.dbCommit(true); 

  }
  catch(DBException abe)
  {
        if (this.perfDB != null) {
              // Rolls back on insert failure; setMessageID takes effect only if this instance has
              // not yet recorded an ID.
              this.perfDB.dbCommit(false);
        }
        this.setMessageID("GPC004110E");
        System.err.println("DB Exception: inserting initial records in VPVPD with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
        throw new Exception(abe.getMessage());
  }

  /////////////////////////////////////////////////////////////////
  deleteFailedRow = new Vector(2);
  deleteFailedRow.addElement(new Integer(taskId));
  deleteFailedRow.addElement(passMachineSN);

  // delete the rows from this pass, and re-write the rows.
 try {
  // Removes earlier VPCFG rows for this task and machine so the pass can rewrite them; no commit
  // is issued right after this delete.
  delNum = this.perfDB.dbDelete(   table_VPCFG,
            pCFGDelKeyList,
            null,
            deleteFailedRow );
 
    if(PMGRMsg.isTraceEnable()) {	
  mobj = new Object [] {(Object) new Integer(delNum)};
        PMGRMsg.writeLog('I',"extractConfigData",
              this.getClass().getName(),
              "GPC003261T",
                             mobj);
    } 

  } catch(DBException abe) {
          if (this.perfDB != null) {
                this.perfDB.dbCommit(false);
          }
          this.setMessageID("GPC004111E");
          System.out.println(this.passMachineIP+ " DB Exception: deleting records in VPCFG with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
          throw new Exception(abe.getMessage());
  }



  // delete the rows from this pass, and re-write the rows.
  deleteFailedRow = new Vector(2);
  deleteFailedRow.addElement(new Integer(taskId));
  deleteFailedRow.addElement(passMachineSN);

 try {
  // Same removal for VPVOL, with an identical key vector built just above.
  delNum = this.perfDB.dbDelete(   table_VPVOL,
            pVOLDelKeyList,
            null,
            deleteFailedRow );

   if (PMGRMsg.isTraceEnable()) {	
       mobj = new Object [] {new Integer(delNum)};
                   PMGRMsg.writeLog('I',"extractConfigData",
                       this.getClass().getName(),
                       "GPC003262T",
                       mobj);
  } 

  } catch(DBException abe) {
              if (this.perfDB != null) {
                    this.perfDB.dbCommit(false);
              }
              this.setMessageID("GPC004112E");
              System.out.println(this.passMachineIP+ " DB Exception: deleting records in VPVOL with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
              throw new Exception(abe.getMessage());
  }

    System.out.println("*** CIMPMESPManagerS: PM CIM ***");
           
          try {

        // Create a new instance
        System.out.println("Begin to call constructor");
  
   // The port string is converted with new Integer, which throws NumberFormatException for a
   // non-numeric value; that lands in the catch at the end of this try and becomes a
   // PMESSCIMException.
   if (PMGRMsg != null)
                 cm = new CIMPMESSCIMMethodsCall(icatIpAddress, icatUserID, icatUserPW, namespace, new Integer(port), secure, taskId, PMGRMsg, this.cimomDataPort);
                else
                 cm = new CIMPMESSCIMMethodsCall(icatIpAddress, icatUserID, icatUserPW, namespace, new Integer(port), secure, taskId, null, this.cimomDataPort);

        // Open a connection to the CIMOM
        System.out.println("Begin to connect to ESS ICAT IP "+icatIpAddress);
	  
         // A failed connect first offers the client's own message ID; GPC004113E is kept only if
         // that ID was empty or not 10 characters long.
         if ( ! cm.connectToIcat())  {
            this.setMessageID(cm.getMessageID());
            this.setMessageID("GPC004113E");
            throw new PMESSCIMException("Unable to connect to icat");
         }

          
          boolean hasSupportedICat = true;	
          // The required version is passed first, so compareVersion returns 1 when it is higher
          // than the server's and -1 on null or non-numeric parts; both mark the server
          // unsupported, while 0 and 2 accept it. For example, required 5.1.0 against actual 5.0.9
          // gives 1.
          String actualICatVersion = cm.getIcatVersion();
          if (actualICatVersion != null)  {
             int returnVal = compareVersion(icatVersion, actualICatVersion);
             if ((returnVal == 1)||(returnVal == -1)) {  // ICAT version is older than required or cannot be compared

      			mobj = new Object [] {icatIpAddress, actualICatVersion, this.passMachineSN};
                        PMGRMsg.writeLog('E',"extractConfigData",
                                this.getClass().getName(),
                                "GPC003592E",
                                mobj);
  
                hasSupportedICat = false;
             }	 
          } else {       // fail to retrieve icat version
		// A null version also marks the server unsupported, so the three data queries below are
		// skipped.
		System.err.println(" check ICat version failed. Unable to retrieve from ICAT machine " + icatIpAddress);

      		mobj = new Object [] {icatIpAddress};
                PMGRMsg.writeLog('E',"extractConfigData",
                        this.getClass().getName(),
                        "GPC003593E",
                        mobj);

	     hasSupportedICat = false;
          }

          // Each query failure records its own message ID and throws; the outer catch then wraps
          // it in a PMESSCIMException without changing that ID.
          if (hasSupportedICat) {
           // Call the get machine info command
           try {
   			// Each element is a Hashtable read below by the keys machineSN, OtherIdentifyingInfo,
   			// model, cache and nvs.
   			vecVPDInfo = cm.getVPDInfo(passMachineSN, passMachineIP);
             }catch (Exception e2) {
             		e2.printStackTrace();
                        errorMsg = passMachineIP + " : Failed to retrieve IBMTSESS_StorageSystem instance from ICAT" +
                                   " in extractConfigData";
                                this.setMessageID("GPC004124E");
                        throw new Exception(errorMsg);
              }

              // Get the Cfg info of the subsystem as a vector
              try {
   			// Each element is a Hashtable of rank data read below by the keys machineSN, location,
   			// lss, rankID and ddmCap.
   			vecCFGInfo = cm.getCFGInfo(this.passMachineSN);
               }
              catch (Exception efcb)   {
                        efcb.printStackTrace();
                        errorMsg = passMachineIP + " : Failed to request of enumInstances name IBMTSESS_PhysicalPackage"
                                + " in extractConfigData";
                                this.setMessageID("GPC004127E");
                        throw new Exception(errorMsg);
               }


              try {			
                   // Read below as two elements: a Vector of LSS numbers at index 0 and, at index
                   // 1, a Hashtable from trimmed LSS number to a Vector of volume Hashtables.
                   vecLssAndVols = cm.getVolInfo(this.passMachineSN);
			        }
              catch (Exception efcb)  {
                              efcb.printStackTrace();
                              errorMsg = passMachineIP + " : FAILED on get volume config in extractConfigData";
                                this.setMessageID("GPC004125E");
                              throw new Exception(errorMsg);
               }

              // clean up the session
              System.out.println("Disconnect from icat");
	      }

    	   // The connection is closed before parsing on both the supported and the unsupported
    	   // path.
    	   cm.connectClose();
	   // This throw is inside the try, so the catch below also runs: it closes the connection
	   // again, deletes the VPVPD rows a second time and rethrows as PMESSCIMException, keeping
	   // GPC004170E unless an ID was already set.
	   if (! hasSupportedICat) { // clean out the db and return
  	      deleteVPVPDRecord(passMachineSN, taskId);
              this.setMessageID("GPC004170E");
  	      errorMsg = passMachineIP + ": The version of ESS CIMOM: " + icatIpAddress + " version: " + actualICatVersion + " managing this ESS is unsupported by PM.";
	      throw new Exception(errorMsg);
	    }
       } 
       catch (Exception e3)        {
             // Every failure of the CIM phase ends here: the connection is closed best effort, the
             // placeholder VPVPD row is deleted and the cause's message is wrapped.
             if (cm != null) {
                   this.setMessageID(cm.getMessageID());
                   try {
                         cm.connectClose();
                   } catch (Exception ce) {
                         System.out.println(this.passMachineIP+ " Exception: while closing the cim connection " + ce);
                   }
             }
             System.out.println(this.passMachineIP+ " Exception: Unable to get config info from cim");
             e3.printStackTrace();
             deleteVPVPDRecord(passMachineSN, taskId);
             this.setMessageID("GPC004114E");
             throw new PMESSCIMException("CIM Connect Unable to connect " + e3.getMessage());

       }


// Parsing the CIM info
       String MachSN = null;
       String CardN = null;
       String LarrayId = null;
       String LloopId = null;
       String Lgrp = null;

       int Expram = 0;
       int Expnvs = 0;
       String serialID = null;
       String props = null;
       String cacheSize = null;
       String nvsSize = null;
       String vpdMachTy = null;
       String vpdMachMo = null;
       String lssLa = null;
       String location = null;
       String ddmCap = null;
       int len = 0;
       String ssId = null;
       String volId = null;
       String volNum = null;
       String volAddrList = null;
       String volFmt = null;
       Vector vEssDNS = null;
       Vector vLssNumber = null;
       Hashtable vAllVolumes = null;
       Vector vLssVolumes = null;

       // vpd info
       int vpdRowCnt=0;

        // cfg info
        int numcfg = 0;
	int cfgRowCnt = 0;
        
        // vol info
	int volRowCnt = 0;

   // With no VPD data this block is skipped entirely, so the placeholder row stays and vpdRowCnt
   // remains 0, which later blocks every volume insert and makes the method return -1.
   if (vecVPDInfo.size() > 0) {

     try {

      System.out.println(this.passMachineIP+ " Begin to parse info from vecVPDInfo vecVPDInfo.size()="+vecVPDInfo.size());
      System.out.println(this.passMachineIP+ " vecVPDInfo=["+vecVPDInfo+"]");

      for (int i =0; i < vecVPDInfo.size(); i++) {

          // Only the entry whose trimmed machineSN equals the task's serial is used, and the loop
          // stops at the first match.
          Hashtable props_h = (Hashtable) vecVPDInfo.elementAt(i);
          MachSN = (String) props_h.get("machineSN");
          MachSN = MachSN.trim();

          if (MachSN.equals(passMachineSN)) {

              // Each key read here must be present; a missing one gives a NullPointerException on
              // trim, handled by the catch below with GPC004115E.
              serialID = ((String) props_h.get("OtherIdentifyingInfo")).trim();
              vpdMachMo = ((String) props_h.get("model")).trim();
              cacheSize = ((String) props_h.get("cache")).trim();
              nvsSize = ((String) props_h.get("nvs")).trim();

              // strip the unit suffix, then inflate the memory value.
              cacheSize = getSubstring(cacheSize);
              nvsSize = getSubstring(nvsSize);
              // Integer division halves the value before scaling: a cache of 16GB becomes 16 after
              // getSubstring, 8 after halving and 8192 after multiplying by GB_TO_MB; an odd value
              // such as 15 loses its remainder, giving 7168.
              Expram = new Integer(cacheSize).intValue() / 2;
              Expnvs = new Integer(nvsSize).intValue() / 2;

              Expram = Expram * GB_TO_MB;
              Expnvs = Expnvs * GB_TO_MB;

              // fails on a value too short to hold the enclosing brackets
              serialID.substring(1, serialID.length()-1);
              // parseRequest returns at least one element, so a value without a second
              // comma-separated part makes elementAt(1) throw ArrayIndexOutOfBoundsException,
              // handled by the catch below.
              vec = parseRequest(serialID, ",");
              props =((String)vec.elementAt(1)).trim();
              vEssDNS = parseRequest(props.trim(), ";");
              props =((String)vEssDNS.elementAt(0)).trim();
              vec = parseRequest(props, ".");
              props =((String)vec.elementAt(0)).trim();

              break;
            }
       }
       
      } catch (Exception e) {
             System.out.println(this.passMachineIP+ " Exception: while parse the vecVPDInfo to populate VPCFG table" +e);
             e.printStackTrace();
             deleteVPVPDRecord(passMachineSN, taskId);
             this.setMessageID("GPC004115E");
             throw new Exception(e.getMessage());
        }
        
       // The placeholder row, and any other VPVPD row with this key, is deleted before the real
       // rows go in; a non-empty error string stops the pass. This call also replaces this.perfDB,
       // so the inserts below use the new database object.
       errorMsg = deleteVPVPDRecord(passMachineSN, taskId);
       if (!errorMsg.equals("")) {
             throw new Exception(errorMsg);
       }	

      if (vEssDNS == null) {
           System.out.println("vEssDNS = null");
      }

       // Two VPVPD rows with identical machine data are written, one per cluster: clusterNum runs
       // 0 then 1 and is stored as 1 and 2, while the trace line logs the zero-based value. A
       // serial such as 1234.56789 gives machine type 1234.
       int clusterVal =2;
       clusterNum = 0;

      // the machine type is the part of the serial number before the first '.'
      vpdMachTy = ((String) parseRequest(MachSN, ".").elementAt(0)).trim();

      while(clusterVal >= 1) {
                  
                  System.err.println("VPVPD: passMachineSN="+passMachineSN+" MachineType="+vpdMachTy+" ModelNumber="+vpdMachMo);
                  System.err.println("VPVPD: ClusterNum="+clusterNum+" RAMSize="+Expram+" NVSSize="+Expnvs);
                  System.err.println("VPVPD: cDate="+new java.sql.Date(now.getTime())+" cTime="+new java.sql.Time(now.getTime()));

                  if (PMGRMsg.isTraceEnable()) {	
      mobj = new Object [] {(Object) passMachineSN,
                                                 (Object) vpdMachTy,
                                                 (Object) vpdMachMo,
                                                 new Integer(clusterNum),
                                                 new Integer(Expram),
                                                 new Integer(Expnvs),
                                                 new java.sql.Date(now.getTime())
                                               };

                   PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003263T",
                              mobj);
     }

                vpdRow.removeAllElements();
                vpdRow.addElement(new Integer(taskId));
                vpdRow.addElement(MachSN);
                vpdRow.addElement(vpdMachTy);
                vpdRow.addElement(vpdMachMo);
                vpdRow.addElement(new Integer(clusterNum+1));
                vpdRow.addElement(new Integer(Expram));
                vpdRow.addElement(new Integer(Expnvs));
                vpdRow.addElement(new java.sql.Date(now.getTime()));
                vpdRow.addElement(new java.sql.Time(now.getTime()));

                try {

                 this.perfDB.dbInsert(table_VPVPD,
                        pVPDInsertColumnList,
                        vpdRow);

		// Counted only after a successful insert; vpdRowCnt gates the volume inserts and the final
		// return code.
		vpdRowCnt= vpdRowCnt +1;

                if(PMGRMsg.isTraceEnable()) {	
                    mobj = new Object [] {};

                 PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003264T",
                                mobj);

                    } 
        
                }
                catch(DBException abe)  {
                        // On failure the transaction is rolled back and the pass aborts with
                        // GPC004117E, unless an earlier ID was already set.
                        if (this.perfDB != null) {
                              this.perfDB.dbCommit(false);
                        }
                        System.out.println(this.passMachineIP+ " DB Exception: inserting records in VPVPD with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
                        this.setMessageID("GPC004117E");
                        throw new Exception(abe.getMessage());
                }

                clusterVal = clusterVal -1;
                clusterNum = clusterNum +1;

            } // end while clusterVal

      } // end if size > 0


      // Parse the cfg info
      MachSN = null;
      // From here on clusterNum is derived per rank from the LSS number instead of being counted.
      clusterNum = 0;
      numcfg = vecCFGInfo.size(); 

      // Counts ranks skipped for an empty rankID; if every entry is skipped, the pass fails
      // instead of continuing with no VPCFG rows.
      int numZeroRankid = 0;
      
      if (numcfg > 0) {

    try {
      System.out.println(this.passMachineIP+ " Begin to parse info from vecCFGInfo "+numcfg);
      System.out.println(this.passMachineIP+ " vecCFGInfo=["+vecCFGInfo+"]");
      
      for (int i =0; i < numcfg; i++)   {
 
              Hashtable props_h = (Hashtable)vecCFGInfo.elementAt(i);
              MachSN = (String) props_h.get("machineSN");
              MachSN = MachSN.trim();
              location = (String) props_h.get("location");
              location = location.trim();
              lssLa = (String) props_h.get("lss");
              lssLa = lssLa.trim();
              LarrayId = (String)props_h.get("rankID");
              LarrayId = LarrayId.trim();
   	      ddmCap = ((String)props_h.get("ddmCap")).trim();
    
              // ranks without an id are only counted
	      if (LarrayId.equals("")) {
		      numZeroRankid ++;
		      continue;
	      }
	  
              // The LSS number is parsed as decimal; an even number maps to cluster 1 and an odd
              // one to cluster 2, so lss 16 gives 1 and lss 17 gives 2. A non-numeric value throws
              // NumberFormatException, caught at the end of this block with GPC004119E.
              int lslla = new Integer(lssLa).intValue();
              if ((lslla % 2) == 0) {
  	         clusterNum = 1;
              }
              else {
                 clusterNum = 2;
              }

              // location holds card, loop and group, each as the last word of its part
              vec = parseRequest(location, ",");
              // For a location such as Card 3, Loop A, Group 2 this yields card 3, loop A and
              // group 2; fewer than three comma-separated parts make elementAt throw.
              CardN = ((String)vec.elementAt(0)).trim();
              LloopId = ((String)vec.elementAt(1)).trim();
              Lgrp = ((String)vec.elementAt(2)).trim();

              vec = parseRequest(CardN, " ");
              len = vec.size();
              CardN = ((String)vec.elementAt(len -1)).trim(); 

              vec = parseRequest(LloopId, " ");
              len = vec.size();
              LloopId = ((String)vec.elementAt(len -1)).trim(); 

              // the loop id stored is the first character of the loop
              char LloopID1 = LloopId.charAt(0);

              vec = parseRequest(Lgrp, " ");
              len = vec.size();
              Lgrp = ((String)vec.elementAt(len -1)).trim(); 

              System.err.println("VPCFG: MachineSN="+MachSN+" Cluster#="+clusterNum+" card#="+CardN+" lssLa="+lssLa+" ArrayId="+LarrayId+" Loop#="+LloopId+" Group#="+Lgrp+" disk#="+diskNum);

              if(PMGRMsg.isTraceEnable()) {	
   		 mobj = new Object [] {(Object) passMachineSN,
                                	 (Object) new Integer(clusterNum),
                                	 (Object) new Integer(CardN),
                                	 new Integer(lssLa),
                                	 (Object) LarrayId,
                                	 (Object)new Character(LloopID1),
                                	 (Object) new Integer(Lgrp),
                                        (Object) new Integer(diskNum)
                               	      };

                 PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003265T",
                              mobj);
                }
                
		 // ddmCap is parsed as a double and truncated, so 36.4 gives 36 and a double-wide D, while
		 // 18.2 gives 18 and S.
		 if( (new Double(ddmCap)).intValue() >= 36) {
                         rankWidth = "D";   // doublewide
                 }
                 else {
                         rankWidth = "S";   // single wide
                 }
  
                     
                // Card, LSS and group are stored as Integers, so each must be numeric or new
                // Integer throws NumberFormatException.
                cfgRow.removeAllElements();
                cfgRow.addElement(new Integer(taskId));
                cfgRow.addElement(MachSN);
                cfgRow.addElement(new Integer(clusterNum));
                cfgRow.addElement(new Integer(CardN));
                cfgRow.addElement(new Integer(lssLa));
                cfgRow.addElement(LarrayId);
                cfgRow.addElement(new Character(LloopID1));
                cfgRow.addElement(new Integer(Lgrp));
                cfgRow.addElement(new Integer(diskNum));
                cfgRow.addElement(rankWidth);   // DBL

                try	{

                this.perfDB.dbInsert(table_VPCFG,
                        pCFGInsertColumnList,
                        cfgRow);

		// cfgRowCnt, like vpdRowCnt, gates the volume inserts and the return code.
		cfgRowCnt = cfgRowCnt + 1;

                if(PMGRMsg.isTraceEnable()) {	
                 mobj = new Object [] {};
                 PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003266T",
                                mobj);
                } 
              
                }
                catch(DBException abe)
                {
                        // The Exception thrown here is caught by the catch at the end of this
                        // block, which still reports GPC004118E because setMessageID keeps the
                        // first valid ID.
                        if (this.perfDB != null) {
                              this.perfDB.dbCommit(false);
                        }
                        this.setMessageID("GPC004118E");
                        System.out.println(this.passMachineIP+ " DB Exception: inserting records in VPCFG with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
                        throw new Exception(abe.getMessage());
                }
      }
      
      // numZeroRankid equals numcfg only when every rank lacked an id; MachSN then holds the last
      // entry's serial for the message.
      if (numZeroRankid == numcfg) {	
	     System.err.println("All the rankIds for " + MachSN + " device are null");
         String message = MachSN + "All the rankIds for this device are null";
     		 throw new Exception(message);
      }
      
    } catch (Exception e) {
             System.out.println(this.passMachineIP+ " Exception: while parse the vecCFGInfo "+e);
             e.printStackTrace();
             this.setMessageID("GPC004119E");
             throw new Exception(e.getMessage());
     }

     }  // End of ifsize

  // parse the volume information
  if (vecLssAndVols.size() != 0) {
   try {

   System.out.println("Begin to parse info from vecLssAndVols ");

   // LSS numbers are trimmed before the Hashtable lookup, so its keys must be trimmed strings as
   // well.
   vLssNumber = (Vector)vecLssAndVols.elementAt(0);
   vAllVolumes = (Hashtable)vecLssAndVols.elementAt(1);

	for (int lssCntr = 0; lssCntr < vLssNumber.size(); lssCntr++) {
	     vLssVolumes = (Vector) vAllVolumes.get( ((String) vLssNumber.elementAt(lssCntr)).trim());        

	    for (int cntr = 0; cntr <  vLssVolumes.size() ; cntr++) {
                Hashtable props_h = (Hashtable)vLssVolumes.elementAt(cntr);

       		MachSN = (String) props_h.get("machineSN");
       		MachSN = MachSN.trim();

		volNum = ((String) props_h.get("volNum")).trim();
              	lssLa = ((String) props_h.get("lss")).trim(); 
                volAddrList = ((String) props_h.get("volAddr")).trim();
		volFmt = ((String) props_h.get("format")).trim();

  	        // volNum is parsed as decimal; a non-numeric value is reported through the
  	        // NumberFormatException catch with GPC004121E.
  	        int volNumShort = (Integer.valueOf(volNum)).intValue();

                // Only the exact format string FB gives type F; any other format, including an
                // empty one, gives C.
                if (volFmt.equals("FB")) {
                   volType = "F";
                }
                else {
                   volType = "C";
                }

                // remove the brackets [] from the string
                volAddrList = volAddrList.substring(1, volAddrList.length()-1);
                // The LUN serial is the second comma-separated item, or the only one if there is
                // just one: [A,1234567890] gives 1234567890. Empty brackets make parseRequest
                // return a single empty string, and a value shorter than two characters makes
                // substring throw.
                vec = parseRequest(volAddrList, ",");
                // taking the lun serial number which is at index '1'
                String lvolAddrList = "";
		if (vec.size() == 1) {
		    lvolAddrList = (String) vec.elementAt(0);
	        }
		else {
			lvolAddrList = (String) vec.elementAt(1);
		}

		// For a serial of ***, the address is built from ssID plus the last two characters of
		// volID instead, so ssID 0010 and volID 1003 give 001003.
		if (lvolAddrList.equals("***")) {
			 ssId = ((String) props_h.get("ssID")).trim();
			 volId = ((String) props_h.get("volID")).trim();
			 volId = volId.substring((volId.length()-2), volId.length());
			 volAddr = ssId+volId;
		}
		else if (lvolAddrList.length() < lun_serial_length) { // serial number less than 8 bytes
			 // Serials shorter than lun_serial_length go to PMUtil.checkLunSn together with the
			 // volume number and the loop index lssCntr, not the LSS value.
			 volAddr = PMUtil.checkLunSn(lssCntr, volNumShort, lvolAddrList); 
		} else {
			 // Longer serials are cut to their first 8 characters, so 1234567890 becomes 12345678.
			 volAddr = lvolAddrList.substring(0, lun_serial_length);
		}

  		if (PMGRMsg.isTraceEnable()) {	
   		mobj = new Object [] { (Object) MachSN,
                       			new Integer(lssLa),
         				new Integer(volNumShort),
                       			(Object) volType,
                       			(Object) volAddr };


              PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003267T",
                                mobj);

  		}
       		volRow.removeAllElements();
       		volRow.addElement(new Integer(taskId));
       		volRow.addElement(MachSN);
       		volRow.addElement(new Integer(lssLa));
       		volRow.addElement(new Integer(volNumShort));
       		volRow.addElement(volType);
       		volRow.addElement(volAddr);


       		try {

	  		// A volume row is written only when this pass already wrote VPVPD and VPCFG rows, and
	  		// each inserted volume is committed at once; otherwise the row is skipped and
	  		// volRowCnt stays 0, which makes the method return -1.
	  		if ((vpdRowCnt > 0) && (cfgRowCnt > 0)) {   // check for VPD and CFG rows first
       
				this.perfDB.dbInsert(table_VPVOL,
                        	pVOLInsertColumnList,
                        	volRow);

				volRowCnt = volRowCnt + 1;

                                this.perfDB.dbCommit(true);
			} 		

  		    // This trace line is written whether or not the row was inserted.
  		    if (PMGRMsg.isTraceEnable()) {
         		mobj = new Object [] {};
              		PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003268T",
                                   mobj);
     		            }
       		}
       		catch(DBException abe) {
               		// The Exception thrown here is caught by the generic catch below and rethrown
               		// as PMESSCIMException, still reporting GPC004120E.
               		if (this.perfDB != null) {
               		      this.perfDB.dbCommit(false);
               		}
               		System.out.println(this.passMachineIP+ "DB Exception: inserting records in VPVOL with machSN "+passMachineSN+ "Task # " + this.taskId + " Task Name: " + this.taskName);
               		this.setMessageID("GPC004120E");
               		throw new Exception(abe.getMessage());
			}
		    }   // end of for loop cntr for the volumes in vector
   		 }
 		} 
 		catch (NumberFormatException npe) {
	       		System.out.println(this.passMachineIP+ "NumberFormatException: parse info from vecLssAndVols."+ "Task # " + this.taskId + " Task Name: " + this.taskName);
	       		npe.printStackTrace();
                        this.setMessageID("GPC004121E");
	       		throw new Exception(npe.getMessage());
         	}
         	catch (Exception e2)
         	{
                    System.out.println(this.passMachineIP + " Exception: while parse the vecVolInfo "+e2);
                    errorMsg = this.passMachineIP + " Exception: while parse the vecVolInfo ";
                    e2.printStackTrace();
                    this.setMessageID("GPC004122E");
                    throw new PMESSCIMException(errorMsg);
		}
             }  // end End of if vecLssAndVols.size()

  // Success requires at least one new row in every table; any table without one gives -1.
  if (vpdRowCnt > 0 && cfgRowCnt > 0 && volRowCnt > 0) {
   	returnvalue = 0;
    	System.err.println("" + this.passMachineIP + ": Task # " + this.taskId + " Task Name: " + this.taskName + " Info: Configuration data is saved successfully.");
	System.err.println("" + this.passMachineIP + ": Num of vpdRow=" + vpdRowCnt + " Num of cfgRow=" + cfgRowCnt + " Num of volRow=" + volRowCnt); 
        
	if (PMGRMsg.isTraceEnable()) {	
   		 mobj = new Object [] {(Object) this.passMachineIP};
                 PMGRMsg.writeLog('I',"extractConfigData",
                              this.getClass().getName(),
                              "GPC003269T",
                               mobj);
    }
   } 
   else {
   	returnvalue = -1;
  }
 
 // Dropping these references and calling gc only affects the memory figures logged below, and gc
 // is a request the JVM may ignore.
 vecCFGInfo = null; 
 vecVPDInfo = null;
 vecLssAndVols = null;
 
 // garbage collection
  Runtime rtObj = Runtime.getRuntime();

  rtObj.gc();

  long  freeMemory = rtObj.freeMemory();
  long  totalMemory = rtObj.totalMemory();

  System.err.println("Task # " + this.taskId + " Task Name: " + this.taskName +
		     " Info: total memory: " + totalMemory + 
		     " free memory: " + freeMemory);

  System.err.println("Task # " + this.taskId + " Task Name: " + this.taskName +
                " Info: Exit CIMPMESPManagerS.extractConfigData");

	if (PMGRMsg.isTraceEnable()) {	
    		 mobj = new Object [] {new String("extractConfigData"), this.taskName, new Integer(this.taskId)};
                 PMGRMsg.writeLog('I',"extractConfigData",
                        this.getClass().getName(),
                        "GPC003207T",
                        mobj);
  }

  return returnvalue;
  }

 
 /**
  * Splits inp on any of the characters in delim and drops empty tokens, so parseRequest("a,,b",
  * ",") gives [a, b]. When there is no token at all, as for an empty string or one made only of
  * delimiters, the result holds inp itself, so non-null input always yields at least one element.
  */
 public static Vector parseRequest(String inp, String delim)     {

      Vector vSep = new Vector();
      try {
          StringTokenizer st = new StringTokenizer(inp,delim);
          if (!st.hasMoreTokens())	  // no tokens
	  {
              vSep.addElement(inp);
	      return vSep;
          }
	  while(st.hasMoreTokens())
          vSep.addElement(st.nextToken());
      }
      catch(NoSuchElementException nod)	{
          System.out.println(nod);
      }
      return vSep;
  }

  /** Compare 2 string versions in the format #.#.#.#; returns 0 if equal,
   *  1 if the first is greater, 2 if the second is greater and -1 on error. */
  public static int compareVersion(String currentVersion, String newVersion) {
     // A null on either side returns -1 at once, which extractConfigData treats as an unsupported
     // server.
     if ((currentVersion == null) ||  (newVersion == null)) {
	return -1;
     }
     // Parts are compared pairwise as integers until they differ or a string runs out, and a
     // missing part counts as -1: 1.2 against 1.2.0 gives 2, and 1.2 against 1.2 gives 0. A
     // non-numeric part that is reached, as in 1.a against 1.b, makes parseInt throw and the
     // result is -1.
     StringTokenizer st1 = new StringTokenizer(currentVersion, ".", false);
     StringTokenizer st2 = new StringTokenizer(newVersion, ".", false);
     boolean done = false;
     int i1, i2, returnValue;

     returnValue = 0;
     try {
	     while (!done) {
		if (st1.hasMoreTokens()) {
		   i1 = Integer.parseInt(st1.nextToken());
		} else {
		  i1 = -1;
		  done = true;
		}
     		if (st2.hasMoreTokens()) {
		   i2 = Integer.parseInt(st2.nextToken());
		} else {
		   i2 = -1;
		   done = true;
		}

		// same version continue comparing number.
		if (i1 == i2) {
		   continue;
		}

		done = true;
		// determine if first number has a greater value than second.
		if (i1 > i2) {
		    returnValue = 1;
		} else {
		   returnValue = 2;
		}
   	}
     } catch (Exception e)  {
	  return -1;
     }
     return returnValue;
  }

 
 /**
 * Reads objects from the port of the given response until one arrives that is not a
 * response or that carries info, or until too many null objects have been read.
 * @param host         Host to connect to.
 * @param response     Current Response.
 * @return the object read, or null
 */
 private Object getSecondaries ( String host, Object response )
                throws Exception
 {
  int iTries = 0;
  Object res = null;
  // The response must be an rsResponse, and its port names the socket that the follow-up objects
  // are read from.
  int port = ((rsResponse)response).getPort();

  Socket secondarySocket = new Socket(host, port);
  // Each read blocks for at most TIME_OUT ms; a socket timeout is an InterruptedIOException, which
  // is swallowed so the loop reads again without counting the attempt.
  secondarySocket.setSoTimeout(TIME_OUT);

  ObjectInputStream ois = new ObjectInputStream( secondarySocket.getInputStream() );

  while (true)
  {
   try
   {
    res = ois.readObject();
    // Only completed reads are counted, whether they return null or an object.
    ++iTries;
   }
   catch (InterruptedIOException t)
   { // try another read!
   }

   // Returns after the tenth null read in a row, or on the first object that is not an rsResponse
   // or is one with non-null info; for example, nine nulls followed by an rsResponse with info
   // return that response.
   if ( (res == null && iTries > MAX_TRIES)
        || (res != null && (!(res instanceof rsResponse) || ((rsResponse)res).info() != null)) )
    return res;

   // a response without info is dropped and the count starts again
   if ( res != null )
   {
    res = null;
    iTries = 0;
   }
  }
 }

 
/**
 * Strips trailing non-digit characters one at a time but never below one character: 16GB gives 16,
 * 512 stays 512, and GB gives G, which then fails the Integer conversion in extractConfigData. An
 * empty string is returned unchanged, and a null one throws at length().
 */
public static String getSubstring(String str)	{
	int prev = 0;
 	String result = str;
	String tmp = str;
	int strLen = str.length();
	while(strLen > 1) {
  		if(Character.isDigit(tmp.charAt(strLen-1)))
			break;
		else {
    			result = tmp.substring(prev, strLen-1);
    			tmp = result;
  		}
		strLen = strLen -1;
	}
		return result;
}

/**
 * Returns the first 10-character message ID this instance recorded, or an empty string if there is
 * none.
 */
public String getMessageID() {
  return messageID;
}

/**
 * Keeps only the first ID whose trimmed length is exactly 10, stored untrimmed; later calls and
 * other lengths are ignored, so the earliest failure's code is reported. For example, once
 * GPC004124E is set in the CIM phase, the outer catch's GPC004114E has no effect.
 */
public void setMessageID(String pMessageID) {
  if (this.messageID.length() == 0) {
        if (pMessageID.trim().length() == 10) {
              this.messageID = pMessageID;
              System.err.println("setMessageID = " + this.messageID);
        }
  }
}

/**
 * Deletes the VPVPD rows for the given task and trimmed serial and returns an empty string on
 * success; a DBException is not thrown but reported through the returned message and the ID
 * GPC004116E.
 */
public String deleteVPVPDRecord(String essmachinesn, int taskid) {
  String error="";

  Vector  delVect = new Vector(2);
  delVect.addElement(new Integer(taskid));
  delVect.addElement(essmachinesn.trim());

  System.err.println(essmachinesn +" About to delete a record task ID "+taskid+"  from table " + table_VPVPD );

  // Replaces the shared perfDB field; if this fails, the error is recorded but the delete below is
  // still attempted on the previous object.
  try   {
       // Create a database object
       perfDB = APIFactory.getDatabase(true);

  }  catch (DBException abc)   {
       System.err.println("in deleteVPVPDRecord:: Catch exception from connecting to db");
       abc.printStackTrace();
       System.err.println(essmachinesn+ " DB Exception: deleting records in VPVPD with machSN "+essmachinesn+ "Task # " + taskid + " Task Name: " + taskName);
       this.setMessageID("GPC004116E");
       error = abc.getMessage();
   }

  try   {
        // Key values follow pVPDDelKeyList order, task ID then serial; no commit is issued here on
        // success.
        delNum = perfDB.dbDelete(  table_VPVPD,
                       pVPDDelKeyList, 
                       null,
                       delVect );

        System.err.println(essmachinesn +" Successfully deleted "+delNum+" rows from VPVPD for task ID "+taskid);

     } catch (DBException efcg)     {
       if (perfDB != null) {
        try  {
                                // A failed delete is rolled back, and a failure of that rollback
                                // is only logged.
                                perfDB.dbCommit(false); 
                        }
               catch (DBException ab) {
               System.err.println(essmachinesn+ " DB Exception: when dbCommit(false)  records in VPVPD with machSN "+essmachinesn+ "Task # " + taskid + " Task Name: " + taskName);
               ab.getMessage();
        }
       }
              efcg.printStackTrace();
              System.err.println(essmachinesn+ " DB Exception: deleting records in VPVPD with machSN "+essmachinesn+ "Task # " + taskid + " Task Name: " + taskName);
              this.setMessageID("GPC004116E");
              error = efcg.getMessage();
    }

return error;
}


}  /// end class
