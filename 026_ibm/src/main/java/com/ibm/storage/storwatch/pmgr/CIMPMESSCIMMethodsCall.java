/*
 * Collects configuration and performance data for an ESS storage system from a CIM object manager,
 * over a CIMClient that connectToIcat opens and connectClose releases. getVPDInfo, getCFGInfo and
 * getVolInfo each enumerate IBMTSESS classes, keep only the instances that belong to one machine
 * serial number, and return Vectors of Hashtables keyed by fixed names. startPerfCollect starts
 * the statistics service for that machine, then polls GetStatisticsFiles on a minute-based timer
 * and hands each returned data set to one shared CIMPMESSMapPerfData, reporting progress through
 * the CIMPMESSPerformanceTask. Most failure paths log through PMGRMessagesUtil and record a
 * message ID, and only the first recorded ID is kept for getMessageID. The ICAT version is fetched
 * once and cached, and its major number decides how some key values are parsed.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.sql.Time;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class CIMPMESSCIMMethodsCall implements PMCollectorConstants
{
  /**
   * Backslash-separated namespace that stays in effect only until the constructor replaces it with
   * the caller's nspace.
   */
  private final static String DEFAULT_NAMESPACE = "\\root\\ibm";

  private String cHost = null;
  /**
   * The constructor fills these, but connectToIcat overwrites them with the credentials held by
   * the device-manager proxy, so the connection never uses the constructor's user and password.
   */
  private String cUser = "";
  private String cPw = "";
  /**
   * The constructor always replaces both defaults; connectToIcat uses cPort both to look up the
   * device-manager proxy and as the connection port.
   */
  private int cPort = 5989;
  private boolean cSSL = true;

  private int interval;
  private PMGRMessagesUtil PMGRMsg = null;
  private int taskID;

  /**
   * Assigned only by a successful connectToIcat; every CIM query method below dereferences it, so
   * none of them may run before a connect has succeeded.
   */
  private CIMClient client;
  /**
   * Built by connectToIcat; startPerfCollect and stopPerfCollect read its namespace to build the
   * service path, so they also depend on a prior connect.
   */
  private CIMNameSpace ns = null;
  private String namespace = DEFAULT_NAMESPACE;
  private static String cName = "CIMPMESSCIMMethodsCall";
  /**
   * Always true, so every print guarded by DEBUG_IT runs.
   */
  private boolean DEBUG_IT = true;
  /**
   * Filled by getVPDInfo with the addresses listed for a storage system whose serial matches;
   * entries are overwritten in place and not cleared between calls or between instances.
   */
  private String[] saveESSPairIP = new String[2];
  /**
   * Set by getVPDInfo and otherwise used only as a log prefix or message value, so it prints as
   * null in methods called before getVPDInfo.
   */
  private String passMachineIP = null;
  /**
   * Cache for getIcatVersion; stays null until an IBMTSESS_Provider instance with a version
   * property has been found.
   */
  private String icatVersion = null;
  private int cimomDataPort = 0;
  /**
   * Gates the detailed per-volume prints in getVolInfo.
   */
  private boolean debugConfig = false;
  /**
   * Empty means no error ID has been recorded yet; setMessageID fills it at most once.
   */
  private String messageID = "";
  /**
   * startPerfCollect resets this at its start and sets it true only after
   * StartStatisticsCollection returns 0.
   */
  private boolean startPerfOn = false;
  /**
   * One mapper serves every data set this object processes; after each mapPerfStats call the
   * polling loop reads its duplicate flag and latestRecordFlag.
   */
  CIMPMESSMapPerfData mapPerfStats = new CIMPMESSMapPerfData();


  /**
   * Stores the connection settings without contacting the CIMOM, so connectToIcat must be called
   * next. pmMsg must be non-null, because its trace flag is read here.
   */
  public CIMPMESSCIMMethodsCall(String host,String user,String pw,String nspace,int port,boolean SSL,int tid,
      PMGRMessagesUtil pmMsg, int dataCimomPort)
  {
    cHost = host;
    PMGRMsg = pmMsg;
    taskID = tid;
    cUser = user;
    cPw = pw;
    namespace = nspace;
    cPort = port;
    cSSL = SSL;
    cimomDataPort = dataCimomPort;

    // The trace state is sampled once here; later changes to tracing do not change debugConfig.
    if (PMGRMsg.isTraceEnable())
      debugConfig = true;
  }

  /**
   * Returns the field itself, so callers see, and can change, the values that getVPDInfo stored.
   */
  public String[] getSaveESSPairIP()
  {
    return saveESSPairIP;
  }

  /**
   * Returns false without creating a client when no proxy exists for cHost and cPort. Returns
   * false with GPC004113E recorded when the CIMClient constructor throws, and true otherwise.
   */
  public boolean connectToIcat()
  {
    // credentials come from the device manager's CIMOM proxy
    DMCIMOM thisCimom = (new PMDMUtil(PMGRMsg)).getCimom(cHost,cPort);
    if(thisCimom == null)
    {
      System.err.println("connectToIcat: Could not retrieve DMCIMOM proxy for host "+cHost+":"+cPort);
      return false;
    }
    cUser = thisCimom.getUsername();
    cPw = thisCimom.getPassword();

    // The namespace is fully configured before the client is created, because CIMClient takes it
    // at construction; SSL is switched on only when the constructor's SSL flag was true.
    ns = new CIMNameSpace(cHost,namespace);
    if (cSSL)
      ns.setSSL();
    ns.setServerAuthentication(false); // do not use certs
    ns.setPort(cPort);

    boolean rc = true;

    try {
      client = new CIMClient(ns,cUser,cPw);
      if (DEBUG_IT) System.out.println(cName+" : "+"Connect OK");
    } catch ( Exception e ) {
      System.err.println("connectToIcat: Failed to connect to CIMOM host "+cHost+":"+cPort);
      System.err.println(e);
      Object[] msgVals = {cHost,new Integer(cPort)};
      PMGRMsg.writeLog('E',"connectToIcat",getClass().getName(),"GPC003451E",msgVals);
      rc = false;
      setMessageID("GPC004113E");
    }
    if (rc)
    {
      if (PMGRMsg.isTraceEnable())
      {
        Object[] msgVals = {cHost};
        PMGRMsg.writeLog('I',"connectToIcat",getClass().getName(),"GPC003452T",msgVals);
      }
    }
    return rc;
  }

  public void connectClose()
  {
    // client is not reset to null after close.
    if (client!=null)
    {
      client.close();
      if (PMGRMsg.isTraceEnable())
      {
        Object[] msgVals = {cHost};
        PMGRMsg.writeLog('I',"connectClose",getClass().getName(),"GPC003453T",msgVals);
      }
    }
  }



  /**
   * Finds the IBMTSESS_StorageSystem instance whose Name equals machineSN and whose address list
   * contains machineIP. It returns a one-element Vector holding a Hashtable with machineSN,
   * OtherIdentifyingInfo, model, cache and nvs. Every failure logs, records a message ID and
   * throws: an enumeration error, a null enumeration, an empty enumeration, or no match once all
   * instances have been read.
   */
  public Vector getVPDInfo (String machineSN, String machineIP) throws Exception
  {
    // Saved first, so the log lines of the later methods carry this address.
    passMachineIP = machineIP;
  	Vector newvec;

    Enumeration perEssInstances;
    //Vector to store parsed values
    newvec = new Vector();

    String essInstName = "";

    System.out.println(passMachineIP+" *** Entered getVPDInfo()***") ;

    //Get ESS info from IBMTSESS _StorageSystem
    
    essInstName = "IBMTSESS_StorageSystem";
    
    System.out.println(passMachineIP+" : About to get enumInstances  "+essInstName);

    CIMObjectPath cimop = new CIMObjectPath(essInstName);
    cimop.setNameSpace(namespace);
    Object response = null;

    try {
        perEssInstances = client.enumInstances(cimop, true, false);
       System.out.println(passMachineIP+" : "+essInstName+" enumInstances retrieved");
    } catch ( Exception e ) {
      e.printStackTrace();
      String strErr = passMachineIP+" : FAILED on request of enumInstances name "+essInstName;
      Object[] msgVals = {passMachineIP,essInstName};
      PMGRMsg.writeLog('E',"getVPDInfo",getClass().getName(),"GPC003454E",msgVals);
      setMessageID("GPC004167E");
      throw new Exception(strErr);

    }

    // An exception, a null result and an empty result each log their own message ID before
    // throwing, so getMessageID tells the three cases apart when no earlier ID was recorded.
    if (perEssInstances == null)
    {
      String strError = passMachineIP+": Performance Manager could not retrieve "+essInstName+
                        " instance from ESS ICAT machine "+cHost;
      System.out.println(strError);
      Object[] msgVals = {passMachineIP,essInstName,cHost};
      PMGRMsg.writeLog('E',"getVPDInfo",getClass().getName(),"GPC003456E",msgVals);
      setMessageID("GPC004124E");
      throw new Exception(strError);
    }

    if (!perEssInstances.hasMoreElements())
    {
      Object[] msgVals = {passMachineIP,cHost,essInstName};
      PMGRMsg.writeLog('E',"getVPDInfo",getClass().getName(),"GPC003455E",msgVals);
      setMessageID("GPC004168E");
      String strErr = passMachineIP+" Connected to ESS CIMOM successful, but instance "+essInstName+" is empty. Related message GPC003455E. Check the log files for details.";
      throw new Exception(strErr);
    }

      int countESS =0;
      boolean found = false;
      // found ends the loop, so the first instance that matches both serial and address wins;
      // instances with another serial skip to the next one through the continue below.
      while (perEssInstances.hasMoreElements() && found == false)
      {
        countESS ++;
        CIMInstance inst = (CIMInstance)perEssInstances.nextElement();
        CIMValue cv;

        cv = inst.getProperty("Name").getValue();
        String Name  = cv.getValue().toString().trim();

        cv = inst.getProperty("OtherIdentifyingInfo").getValue();
        String strOtherIdentifyingInfo = cv.getValue().toString().trim();

        if (DEBUG_IT)
        {

          System.out.println("*********** Info for ESS "+countESS+" *************");
          System.out.println("Name = "+Name);
          System.out.println("OtherIdentifyingInfo = "+strOtherIdentifyingInfo);
        }

        System.out.println(passMachineIP+" "+"Looking for this ESS "+" managed by  CIMOM "+cHost);

        if (Name.equals(machineSN)) {
            // Drops the first and last characters of OtherIdentifyingInfo and parses the rest with
            // a ',' delimiter, then parses element 0 again with ';' to get the address list. Each
            // address is stored into saveESSPairIP in order until one equals passMachineIP.
            Vector vecParm = CIMPMESPManagerS.parseRequest(strOtherIdentifyingInfo.substring(1,strOtherIdentifyingInfo.length()-1),",");
            String essIPPairStr = ((String)vecParm.elementAt(0)).trim();
            vecParm = CIMPMESPManagerS.parseRequest(essIPPairStr,";");
            for (int ii=0;ii<vecParm.size();ii++)
            {
              saveESSPairIP[ii] = ((String)vecParm.elementAt(ii));
              System.out.println(passMachineIP+"***** Received IP="+saveESSPairIP[ii]+" expect IP="+passMachineIP );
              // The comparison is exact, so machineIP must match the CIMOM's text character for
              // character.
              if ( saveESSPairIP[ii].equals(passMachineIP))
              {
                found = true;
                System.out.println(passMachineIP+" "+"Found this ESS was managed by  CIMOM  "+cHost);
                break;  // for loop
              }      //passMachineIP if
            }         // for Loop for vecParm
        } //machineSn  if

        // Instances that did not match skip the property reads below.
        if (found == false)
           continue;

        cv = inst.getProperty("model").getValue();
        String model = cv.getValue().toString().trim();

        cv = inst.getProperty("cache").getValue();
        String cache = cv.getValue().toString().trim();

        cv = inst.getProperty("nvs").getValue();
        String nvs = cv.getValue().toString().trim();

              //Extract each set of data into table; wanted set of data only
              if (Name.equals(machineSN))
              {
                  Hashtable hash = new Hashtable();
                  hash.put("machineSN",Name);
                  hash.put("OtherIdentifyingInfo",strOtherIdentifyingInfo);
                  hash.put("model",model);
                  hash.put("cache",cache);
                  hash.put("nvs",nvs);
                  //Add each row to Vec
                  newvec.addElement(hash);
              }


      } //while

      // Reached when the enumeration runs out without a match, which includes a matching serial
      // whose address list lacks machineIP.
      if (found == false)
      {

           String strErr = passMachineIP+
                             ": Unable to get info for ESS IP "+passMachineIP+
                             " from CIMOM IP "+cHost;
           System.out.println(strErr);
           Object[] msgVals = {passMachineIP,cHost};
           PMGRMsg.writeLog('E',"getVPDInfo",getClass().getName(),"GPC004123E",msgVals);
           setMessageID("GPC004169E");
           throw new Exception(strErr);
      }

    System.out.println(passMachineIP+" *** Exit getVPDInfo()***");
    return newvec;

  }


  /**
   * Joins two enumerations for machineSN. IBMTSESS_VolumeSpace supplies basedon-to-lss pairs, then
   * each IBMTSESS_PhysicalPackage of the machine is paired with the volume space whose basedon
   * equals the key taken from its tag. Returns one Hashtable per paired package with machineSN,
   * location, rankID, ddmCap and lss as a decimal string; packages with no matching volume space
   * are left out.
   */
  public Vector getCFGInfo (String machineSN) throws Exception
  {
  	Vector newVecVol;
  	Vector vecVolSpace;

    System.out.println(passMachineIP+" *** Entered getCFGInfo()***");

    Enumeration iterator;

    //Vector to store parsed values
    newVecVol = new Vector();
    vecVolSpace = new Vector();


    String lssName = "";
    //Get LSS info of selected machineSN
    lssName = "IBMTSESS_VolumeSpace" ;
    

    System.out.println(passMachineIP+" : About to get enumInstances  "+lssName);

    CIMObjectPath cimop = new CIMObjectPath(lssName);
    cimop.setNameSpace(namespace);

    Object response = null;
    try {
        iterator = client.enumInstances(cimop,true, false);
      System.err.println(passMachineIP+":"+lssName+" enumInstances retrieved ");
      System.out.println(passMachineIP+":"+lssName+" enumInstances retrieved ");
    } catch ( Exception e ) {
      e.printStackTrace();
      String strErr = passMachineIP+" : FAILED on request of enumInstances name "+lssName+
                       "Exception Error: "+e;
      Object[] msgVals = {passMachineIP,lssName};
      PMGRMsg.writeLog('E',"getCFGInfo",getClass().getName(),"GPC003454E",msgVals);
      setMessageID("GPC004125E");
      throw new Exception(strErr);

    }

    // Same three checks as in getVPDInfo with their own message IDs; the IBMTSESS_PhysicalPackage
    // enumeration below repeats them.
    if (iterator == null)
    {
      String strError =  passMachineIP+": FAILED to retrieve "+lssName+" instance for ESS "+machineSN;
      System.out.println(strError);
      Object[] msgVals = {passMachineIP,lssName,cHost};
      PMGRMsg.writeLog('E',"getCFGInfo",getClass().getName(),"GPC003456E",msgVals);
      setMessageID("GPC004126E");
      throw new Exception(strError);
    }

    if (!iterator.hasMoreElements()) 
    {
      Object[] msgVals = {passMachineIP,cHost,lssName};
      PMGRMsg.writeLog('E',"getCFGInfo",getClass().getName(),"GPC003455E",msgVals);
      String strErr = passMachineIP+" : Connected to ESS CIMOM "+ cHost+ " successful, but instance is empty.";
      setMessageID("GPC004168E");
      throw new Exception(strErr);
    }

  	int count1 = 0;
  	// Keeps only the volume spaces of machineSN, each as a basedon and lss pair for the lookup
  	// further down.
  	while ( iterator.hasMoreElements())
    {
      CIMInstance inst = (CIMInstance)iterator.nextElement();
      CIMValue cv;
  
      cv = inst.getProperty("SystemName").getValue();
      String strSystemName = cv.getValue().toString().trim();

      if (strSystemName.equals(machineSN))		{
				
				cv = inst.getProperty("basedon").getValue();
        String strBasedon;
        // From ICAT major version 5 on, basedon arrives as a Vector and its first element is used;
        // earlier levels give a plain value. isDsIcatOrHigher may query the CIMOM once for the
        // version, which is then cached.
        if (isDsIcatOrHigher())
        {
          Vector basedonVec = (Vector)cv.getValue();
          strBasedon = basedonVec.get(0).toString().trim();
        }
        else
          strBasedon = cv.getValue().toString().trim();

				cv = inst.getProperty("lss").getValue();
				String strLss = cv.getValue().toString().trim();
        
        count1++;
        Hashtable hash = new Hashtable();
        hash.put("basedon",strBasedon);
        hash.put("lss",strLss);
        vecVolSpace.addElement(hash);
      }
    }

    lssName = "IBMTSESS_PhysicalPackage" ;
    
    System.err.println(passMachineIP+" : About to get enumInstances  "+lssName);
    System.out.println(passMachineIP+" : About to get enumInstances  "+lssName);

    cimop = new CIMObjectPath(lssName);

    cimop.setNameSpace(namespace);

    response = null;
    try {
        iterator = client.enumInstances(cimop,true, false);
      System.err.println(passMachineIP+":"+lssName+" enumInstances retrieved ");
      System.out.println(passMachineIP+":"+lssName+" enumInstances retrieved ");
    } catch ( Exception e ) {
      e.printStackTrace();
      String strErr = passMachineIP+" : FAILED on request of enumInstances name "+lssName+
                        " ExceptionError: "+e;
      Object[] msgVals = {passMachineIP,lssName};
      PMGRMsg.writeLog('E',"getCFGInfo",getClass().getName(),"GPC003454E",msgVals);
      setMessageID("GPC004127E");
      throw new Exception(strErr);

    }

    if (iterator == null)
    {
      String strError =  passMachineIP+": FAILED to retrieve "+lssName+" instance";
      System.out.println(strError);
      Object[] msgVals = {passMachineIP,lssName,cHost};
      PMGRMsg.writeLog('E',"getCFGInfo",getClass().getName(),"GPC003456E",msgVals);
      setMessageID("GPC004129E");
      throw new Exception(strError);
    }

    if (!iterator.hasMoreElements()) 
    {
      Object[] msgVals = {passMachineIP,cHost,lssName};
      PMGRMsg.writeLog('E',"getCFGInfo",getClass().getName(),"GPC003455E",msgVals);
      String strErr = passMachineIP+" : Connected to ESS CIMOM successful, but "+lssName+" instance is empty.";
      setMessageID("GPC004168E");
      throw new Exception(strErr);
    }


    int count = 0;
    int count2 =0;
    
    while ( iterator.hasMoreElements())
    {
      count++;
      CIMInstance inst = (CIMInstance)iterator.nextElement();
      CIMValue cv;

      cv = inst.getProperty("Name").getValue();
      String strName = cv.getValue().toString().trim();

      if (strName.equals(machineSN))
      {

			cv = inst.getProperty("tag").getValue();
        String strTag = cv.getValue().toString().trim();
        // The tag is parsed with a '-' delimiter. The basedon key is element 1 on version 5 and
        // later and element 0 before, and a tag with too few parts makes elementAt throw, which
        // ends the method.
        Vector vecParm1 = CIMPMESPManagerS.parseRequest(strTag,"-");

        String strBasedon;
        if (isDsIcatOrHigher()) // newer ICAT levels have one more key value in the tag
          strBasedon = ((String)vecParm1.elementAt(1)).trim();
        else
          strBasedon = ((String)vecParm1.elementAt(0)).trim();

          cv = inst.getProperty("OtherIdentifyingInfo").getValue();
          String strOtherIdentifyingInfo = cv.getValue().toString().trim();

			// Packages whose identifying info is 'undefined' are skipped before any further
			// property is read.
			if (strOtherIdentifyingInfo.equalsIgnoreCase("undefined"))
				continue;

			cv = inst.getProperty("location").getValue();
        String strLocation = cv.getValue().toString().trim();
				
				String strRankId = "";
        // RankID is optional: any exception while reading it is caught and the rank stays an empty
        // string.
        try
        {
          CIMProperty cpRank = inst.getProperty("RankID");
          if (cpRank.getValue()!=null)
            strRankId = cpRank.getValue().getValue().toString().trim();
        }
        catch (Exception e)
        {
          System.out.println("No Rank for "+strLocation);
        }

				cv = inst.getProperty("DDMCap").getValue();
        String strDDMCap = cv.getValue().toString().trim();

				String strLss = "";

				
				Hashtable hash = new Hashtable();
        hash.put("machineSN",strName);
        hash.put("location",strLocation);
        hash.put("rankID",strRankId);
        hash.put("ddmCap",strDDMCap);
				boolean bFound = false;
				// Linear search for the first volume space with the same basedon. Its lss is
				// hexadecimal, so '1A' is stored as '26'.
				for(int ii=0;ii<vecVolSpace.size();ii++)
				{
					Hashtable hashS = (Hashtable)vecVolSpace.elementAt(ii);
					String baseon = ((String)hashS.get("basedon")).trim();
					if (baseon.equals(strBasedon))
					{
						bFound = true;
						String strLssTmp = ((String)hashS.get("lss")).trim();
						strLss =  Integer.valueOf(strLssTmp,16).toString();
						break;
					}
				}
				if (bFound)
				{
		  		hash.put("lss",strLss);
					newVecVol.addElement(hash);
				}
      }
    }

    System.err.println(passMachineIP+"*** Exit getCFGInfo()***");
    System.out.println(passMachineIP+"*** Exit getCFGInfo()***");

    return newVecVol;
  }


  /**
   * Returns a two-element Vector. Element 0 is the sorted list of distinct LSS numbers of
   * machineSN's volumes; element 1 maps each of those numbers to a Vector of per-volume Hashtables
   * (machineSN, volID, volNum, volAddr, lss, format, and ssID when a pool matches). Every
   * exception inside, including those thrown for failed enumerations, is replaced by one generic
   * Exception, so callers learn the cause only from getMessageID.
   */
  public Vector getVolInfo (String machineSN) throws Exception
  {
  	int countVol=0;
    //Vector to store parsed values

    Vector vecVol = new Vector();       // keep track of volume that are on this machine;

    //Separate into array of each vol info by lss num
    Hashtable hashVolByLss = new Hashtable();
    Vector vecVolByLss;
    Vector vecVolSpace = new Vector();
    Vector vecLssNum =  new Vector();  //keep track of all lss in the machine
    Vector vecGetAllSet = new Vector();


    System.err.println(passMachineIP+" *** Entered getVolInfo()***");
    System.out.println(passMachineIP+" *** Entered getVolInfo()***");

    try{

        //Call CIMOM to retrieve the requested data

        Enumeration iterator;

        String className = "";

        //Get Volume info of selected machineSN to retrieve mmspaceID and vipsspaceID
        className = "IBMTSESS_VolumeSpace" ;

        
    // Make request from CIMOM for volume space info
        

        System.err.println(passMachineIP+" : About to get enumInstances  "+className);
        System.out.println(passMachineIP+" : About to get enumInstances  "+className);

        CIMObjectPath cimop = new CIMObjectPath(className);
        cimop.setNameSpace(namespace);

        Object response = null;
        try {
            iterator = client.enumInstances(cimop,true, false);
            System.err.println(passMachineIP+":"+className+" enumInstances retrieved ");
            System.out.println(passMachineIP+":"+className+" enumInstances retrieved ");

        } catch ( Exception e ) {
          e.printStackTrace();
           String strErr = passMachineIP+
                              " : FAILED on request of enumInstances name "+className;
            Object[] msgVals = {passMachineIP,className};
            PMGRMsg.writeLog('E',"getVolInfo",getClass().getName(),"GPC003454E",msgVals);
            setMessageID("GPC004125E");
            throw new Exception(strErr);


        }

        if (iterator == null)
        {
            String strError =  passMachineIP+": FAILED to retrieve "+className+" instance";
            System.out.println(strError);
            Object[] msgVals = {passMachineIP,className,cHost};
            PMGRMsg.writeLog('E',"getVolInfo",getClass().getName(),"GPC003456E",msgVals);
            setMessageID("GPC004126E");
            throw new Exception(strError);
        }

        if (!iterator.hasMoreElements()) 
        {
          Object[] msgVals = {passMachineIP,cHost,className};
          PMGRMsg.writeLog('E',"getVolInfo",getClass().getName(),"GPC003455E",msgVals);
          setMessageID("GPC004130E");
          String strErr = passMachineIP+" : Connected to ESS CIMOM "+ cHost+ " successful "+
              " but IBMTSESS_VolumeSpace instance is empty.";
          throw new Exception(strErr);
        }


        int countVolSpace = 0;


        // First pass: keeps machineSN's volume spaces with their pool and subsystem IDs, so that
        // volumes can be matched to an ssID later.
        while ( iterator.hasMoreElements())
        {
          CIMInstance inst = (CIMInstance)iterator.nextElement();
          CIMValue cv;

          cv = inst.getProperty("SystemName").getValue();
          String SystemName = cv.getValue().toString().trim();

          if (SystemName.equals(machineSN))  
          {
              countVolSpace++;
              cv = inst.getProperty("basedon").getValue();
              String strBasedon;
              if (isDsIcatOrHigher())
              {
                Vector basedonVec = (Vector)cv.getValue();
                strBasedon = basedonVec.get(0).toString().trim();
              }
              else
                strBasedon = cv.getValue().toString().trim();

              cv = inst.getProperty("lss").getValue();
              String strLss = cv.getValue().toString().trim();

              cv = inst.getProperty("ssID").getValue();
              String strSsId = cv.getValue().toString().trim();

              cv = inst.getProperty("PoolID").getValue();
              String PoolID = cv.getValue().toString().trim();

              Hashtable hash = new Hashtable();
              hash.put("basedon",strBasedon);
              hash.put("lss",strLss);
              hash.put("ssID",strSsId);
              hash.put("poolID",PoolID);
              vecVolSpace.addElement(hash);



          }
        }

    //Get Volume info of selected machineSN
        className = "IBMTSESS_Volume" ;
        
        
    // Make request from CIMOM for volume info
    
        

        System.err.println(passMachineIP+" : About to get enumInstances  "+className);
        System.out.println(passMachineIP+" : About to get enumInstances  "+className);

        cimop = new CIMObjectPath(className);
        cimop.setNameSpace(namespace);
        response = null;
        try {
        	iterator = client.enumInstances(cimop,true, false);

            System.err.println(passMachineIP+":"+className+" enumInstances retrieved ");
            System.out.println(passMachineIP+":"+className+" enumInstances retrieved ");

        } catch ( Exception e ) {
          e.printStackTrace();
          String strErr = passMachineIP+" : FAILED on request of enumInstances name "+className;
          Object[] msgVals = {passMachineIP,className};
          PMGRMsg.writeLog('E',"getVolInfo",getClass().getName(),"GPC003454E",msgVals);
          setMessageID("GPC004131E");
          throw new Exception(strErr);

        }

        if (iterator == null)
        {
          String strError =  passMachineIP+": FAILED to retrieve "+className+" instance";
          System.out.println(strError);
          Object[] msgVals = {passMachineIP,className,cHost};
          PMGRMsg.writeLog('E',"getVolInfo",getClass().getName(),"GPC003456E",msgVals);
          setMessageID("GPC004133E");
          throw new Exception(strError);
        }

        int count = 0;
        countVol = 0;
        if (!iterator.hasMoreElements())
        {
          Object[] msgVals = {passMachineIP,cHost,className};
          PMGRMsg.writeLog('E',"getVolInfo",getClass().getName(),"GPC003455E",msgVals);
          setMessageID("GPC004132E");
          String strErr = passMachineIP+" : Connected to ESS CIMOM "+ cHost+ " successful "+
              " but IBMTSESS_VolumeSpace instance is empty.";
          throw new Exception(strErr);
        }

        // Second pass: records each volume of machineSN and builds the list of distinct LSS
        // numbers.
        while (iterator.hasMoreElements())
        {
          count++;
          CIMInstance inst = (CIMInstance)iterator.nextElement();
          CIMValue cv;

          cv = inst.getProperty("SystemName").getValue();
          String SystemName = cv.getValue().toString().trim();

          //Store only nodes retrieved for the selected MachnineSN
          if (SystemName.equals(machineSN))
          {
              countVol++;
              cv = inst.getProperty("Name").getValue();
              String strName = cv.getValue().toString().trim();  // This is volid

              cv = inst.getProperty("OtherIdentifyingInfo").getValue();
              String strOtherIdentifyingInfo = cv.getValue().toString().trim();

              if (debugConfig)
                System.out.println("M_VOL_ADDR OtherIdentifyingInfo = "+strOtherIdentifyingInfo );

              cv = inst.getProperty("lss").getValue();
              String strLss = cv.getValue().toString().trim();
              // LSS numbers are converted from hex to decimal text, so '11' becomes '17'; this
              // decimal form is the key used in everything below.
              String strLssNum =  Integer.valueOf(strLss,16).toString();
              
              
              // Volume Address in this format (xx,nn,***)
              cv = inst.getProperty("vs").getValue();  // volume spaceID PoolID or RAId

              String strVolSpace2 = cv.getValue().toString().trim();

              cv = inst.getProperty("format").getValue();
              String strFormat = cv.getValue().toString().trim(); // this is capacity

              // keep a unique list of lss numbers

              if (countVol != 1)
              {
                // Appends strLssNum only when no entry equals it: the loop breaks on a match and
                // appends on reaching the last index without one. For ['16','17'] and '18',
                // indexes 0 and 1 miss, so '18' is appended at index 1; the loop then reaches it
                // at index 2 and breaks.
                for (int ii=0;ii<vecLssNum.size();ii++)
                {
                  if (((String)vecLssNum.elementAt(ii)).trim().equals(strLssNum))
                    break;
                  if (ii==vecLssNum.size()-1)
                    vecLssNum.addElement(strLssNum);   // One of the lssnum -- uniq check next
                }
              }
              else
                  vecLssNum.addElement(strLssNum);   // One of the lssnum -- uniq check next


              Hashtable hash = new Hashtable();
              hash.put("machineSN",SystemName);
              hash.put("volID",strName);
              hash.put("volAddr",strOtherIdentifyingInfo);
              hash.put("lss",strLssNum);
              hash.put("format",strFormat);
              hash.put("vs",strVolSpace2);  // PoolId, needed to associate with the volume space
              vecVol.addElement(hash);
              // Prints a progress line every 100 volumes of this machine.
              if ((countVol%100)==0)
                System.err.println(passMachineIP+": getVolInfo obtained "+countVol+" volumes for this device, so far.");
          } // if
        }

        System.out.println("Number of Volume found: "+count);
        System.err.println("Number of Volume found for machine ("+machineSN+"): "+countVol);
        System.out.println("Number of Volume found for machine ("+machineSN+"): "+countVol);
        System.out.println("==================================");
        if (debugConfig)
          System.out.println("vecLssNum = "+vecLssNum.toString());
        // Sorts the decimal strings in String order, so ['9','10','17'] becomes ['10','17','9'];
        // element 0 of the result keeps this order.
        Collections.sort(vecLssNum); // sort the array
        System.out.println("vecLssNum (after sorted) = "+vecLssNum.toString());
        
        
       
        //Separate the volumes by lss
        
        
        for (int i=0; i<vecLssNum.size(); i++)
        {
          // For each LSS the whole volume list is scanned again, so grouping takes LSS count times
          // volume count comparisons.
          String strLssNum = ((String)vecLssNum.elementAt(i)).trim();
          vecVolByLss = new Vector();
          if (debugConfig)
          {

            System.out.println("******** lss = "+strLssNum+" **********");
          }
          // Find till end of vecVol and copy to vecVolByLss

          for (int ii=0; ii<vecVol.size(); ii++)
          {
            Hashtable testhash = (Hashtable)vecVol.elementAt(ii);
            String strParams = ((String)testhash.get("lss")).trim();
            if (strParams.equals(strLssNum))
            {

              String strMachineSN = ((String)testhash.get("machineSN")).trim() ;
              String strVolID = ((String)testhash.get("volID")).trim() ;
              String strVolAddr = ((String)testhash.get("volAddr")).trim();
              String strFormat = ((String)testhash.get("format")).trim();
              String strVolSpace2 = ((String)testhash.get("vs")).trim(); // VS is pool id or RAID
              
              if (debugConfig)
              {
                System.out.println("machineSn = "+strMachineSN);
                System.out.println("strVolID = "+strVolID);
                System.out.println("strVolAddr = "+strVolAddr);
                System.out.println("format = "+strFormat);
                System.out.println("volVSpace = "+strVolSpace2);
              }
              //get volume address
              
              String strVAddr = strVolAddr.substring(1,strVolAddr.length()-1); // remove paren
              if (debugConfig)
                System.out.println("vAddr  = "+strVAddr);
              Vector vecVolAddr = CIMPMESPManagerS.parseRequest(strVAddr,",");
              String strRest = "";
              if (vecVolAddr.size()==1)
                strRest = (String)vecVolAddr.elementAt(0);
              else
                strRest = (String)vecVolAddr.elementAt(1);
              
              Hashtable vecVolInfo = new Hashtable();
              
              for (int k=0;k<vecVolSpace.size();k++)
              {
                Hashtable hashVolSpace = (Hashtable)vecVolSpace.elementAt(k);
                String strPoolId = ((String)hashVolSpace.get("poolID")).trim();
                if (debugConfig)
                  System.out.println("poolId = "+strPoolId);
                // ssID is attached only when strRest is exactly '***' and a volume space has the
                // same pool ID as the volume's vs, and the first such space wins. Otherwise the
                // Hashtable has no ssID key.
                if( strRest.equals("***")
                    && strPoolId.equals(strVolSpace2) )
                {
                  String strSSID = ((String)hashVolSpace.get("ssID")).trim();
                  vecVolInfo.put("ssID",strSSID);
                  if (debugConfig) 
                    System.out.println("ssId = "+strSSID);
                  break;
                }
              } // for

              //Get VolNum 
              String strHex = strVolID.substring(strVolID.length()-2,strVolID.length());
                String strVolNum =  Integer.valueOf(strHex,16).toString(); // convert to integer
              if (debugConfig)
                System.out.println("volNum = "+strVolNum);

              vecVolInfo.put("machineSN",strMachineSN);
              vecVolInfo.put("volID",strVolID);
              vecVolInfo.put("volNum",strVolNum);
              vecVolInfo.put("volAddr",strVolAddr);
              vecVolInfo.put("lss",strLssNum);
              vecVolInfo.put("format",strFormat);
              vecVolByLss.addElement(vecVolInfo);

            } //if strParams.equals(strLssNum)
          } //for int ii=0
          // Each LSS in the list gets an entry, since each one came from at least one volume.
          hashVolByLss.put(strLssNum, vecVolByLss);
          
          if (debugConfig)
          {  System.out.println("########## Vec for lss = "+strLssNum);
             System.out.println("vecVolByLss = "+vecVolByLss);
          }
        } // for int i=0;

        System.err.println("CIMPMESSCIMMethodsCall.getVolInfo: processed "+vecLssNum.size()+" LSSs");

        vecGetAllSet.addElement(vecLssNum);
        vecGetAllSet.addElement(hashVolByLss);


  	}catch(  Exception io){
  			System.err.println("Exception from get volume config");
        io.printStackTrace();

        System.err.println("*** Exit getVolInfo()***");
        System.out.println("*** Exit getVolInfo()***");
        throw new Exception("Exception from get volume config");
		}

    System.err.println("*** Exit getVolInfo()***");
    System.out.println("*** Exit getVolInfo()***");
    return vecGetAllSet;
  }

  // Start the performance statistics collection and process the collected data sets
  public int  startPerfCollect (String machineSNin,String interval,String runTime,
                          String strPrintHeading,CIMPMESSPerformanceTask perfTask)
  {
    // Return codes: 0 when polling ends by time or no service matches; 1 when no data set arrived
    // within the allowed rounds; 2 on cancel during the wait or polling; 3 when the service cannot
    // be enumerated, started or checked; 4 when GetStatisticsFiles keeps failing or a round
    // throws; 5 on cancel before starting; 7 when both clusters keep returning duplicates.
    System.out.println(strPrintHeading+"*** Entered StartPerfCollect()***");

    // Each of the two properties is on only for the exact text 'YES' after trimming; a missing
    // property means off.
    String strValTmp = PmgrServlet.getProperty("ess.icat.rawdata");
    boolean bGetRawdata = false;

    if (strValTmp!=null)
    {
      if (strValTmp.trim().equals("YES"))
      {
        bGetRawdata = true;
      }
    }
    String rawFileDir="";
    // Called even when raw data saving is off, so each run deletes the plain files left in the
    // statistics directory.
    rawFileDir = MakeDirForRawFileStatistic();

    strValTmp = PmgrServlet.getProperty("ess.icat.stopPerf");
    boolean bSendStopPerf = false;

    if (strValTmp!=null)
    {
      if (strValTmp.trim().equals("YES"))
      {
        bSendStopPerf = true;
      }
    }
    
    //Send Stop Perf to make sure cim om service is ready to get perf data
    if (bSendStopPerf == true)
    {
         // The stop call reports problems only on the console, so startPerfCollect continues
         // whatever it does.
         System.out.println(strPrintHeading+" About to force stopPerfCollect...");
         stopPerfCollect(machineSNin);
         System.out.println(strPrintHeading+" stopPerfCollect ended");
    }

    boolean bDoubleTimeSample = false;
    int numGetPerfSample = 0;

    startPerfOn = false;

    // For example '3600' gives a Duration of 60. A non-numeric runTime throws
    // NumberFormatException here, outside any try, straight to the caller.
    int timeLong = new Integer(runTime).intValue()/60;  // change sec to min

    // Frequency is sent as the interval text unchanged, while runTime is converted first.
    UnsignedInt16 smInterval = new UnsignedInt16(interval);   // send in frequency
    UnsignedInt16 slTimer    = new UnsignedInt16(timeLong);   // send in duration to run in min

    int rc;

    Vector params;
    Vector vecOut;
    Vector vecIn;

    //Enumerate the PerformanceStatisticsService instances

    Enumeration perEssInstances;

    String perfSSName = "IBMTSESS_PerformanceStatisticsService";

    CIMObjectPath couse = new CIMObjectPath(perfSSName);
    couse.setNameSpace(namespace);

    // The two-argument enumInstances is used here and its elements are cast to CIMObjectPath,
    // unlike the instance enumerations elsewhere; each path is later passed to getInstance and
    // invokeMethod.
    CIMObjectPath STATServicePath = new CIMObjectPath(perfSSName,ns.getNameSpace());
    Object response = null;

    try {
      perEssInstances = client.enumInstances(STATServicePath,true);
      System.out.println(strPrintHeading+":"+perfSSName+" enumInstances retrieved ");
    } catch ( Exception e ) {
      e.printStackTrace();
      String strErr = strPrintHeading+" : FAILED on request of enumInstances name "+perfSSName;
      Object[] msgVals = {passMachineIP,perfSSName};
      PMGRMsg.writeLog('E',"startPerfCollect",getClass().getName(),"GPC003454E",msgVals);
      setMessageID("GPC003454E");
      return 3;
    }

    // task status 6 is a user cancel request
    if (perfTask.getTaskStatus()== 6)
    {
      System.out.println(strPrintHeading+" Received User cancel, task end 1");
      return 5;
    }

    if (perEssInstances == null)
    {
      String strError =  strPrintHeading+": FAILED to retrieve "+perfSSName+" instance";
      System.out.println(strError);
      Object[] msgVals = {perfSSName,cHost};
      PMGRMsg.writeLog('E',"StartPerfCollect",getClass().getName(),"GPC003456E",msgVals);
      setMessageID("GPC003456E");
      return 3;
    }

    //Loop and get the instance of $perfSSName
    try {
      if (!perEssInstances.hasMoreElements())
      {
        Object[] msgVals = {passMachineIP,cHost,perfSSName};
        PMGRMsg.writeLog('E',"startPerfCollect",getClass().getName(),"GPC003455E",msgVals);
        setMessageID("GPC003455E");
        return 3;
      }

      if (perfTask.getTaskStatus()== 6)
      {
        System.out.println(strPrintHeading+" Received User cancel, task end 2");
        return 5;
      }

      while ( perEssInstances.hasMoreElements()) {

          CIMObjectPath cop = (CIMObjectPath)perEssInstances.nextElement();

          System.out.println(strPrintHeading+" essPath is "+ cop);

          Vector strKeys = new Vector();
          String strSystemNamePath = null;

          strKeys = cop.getKeys();

          // Takes the SystemName key of the path. If no key has that name, the value stays null
          // and the equalsIgnoreCase test below fails, so the path is skipped.
          for (int ii=0;ii<strKeys.size();ii++)
          {
            CIMProperty cp2 = (CIMProperty)strKeys.get(ii);
            if (cp2.getName().equalsIgnoreCase("SystemName"))
            {
              strSystemNamePath = cp2.getValue().toString();
              break;
            }
          }


          System.out.println(strPrintHeading+" id is "+strSystemNamePath+" "+"and mchinesn is "+machineSNin);

          // The match ignores case, unlike stopPerfCollect and checkStartPefEnable, which compare
          // exactly.
          if (machineSNin.equalsIgnoreCase(strSystemNamePath))
          {
            vecOut = new Vector();
            vecIn = new Vector();

            CIMInstance ci = client.getInstance( cop, false );
            String strVal;

            // StatisticsCollection is read as text and compared exactly with 'disabled' and
            // 'enabled'.
            CIMProperty cp = (CIMProperty)ci.getProperty("StatisticsCollection");
            strVal = cp.getValue().getValue().toString() ;


            String strMachSN = ci.getProperty("SystemName").getValue().getValue().toString() ;

            System.out.println(strPrintHeading+" strMachSN = "+strMachSN);


            System.out.println(strPrintHeading+" duration: "+slTimer);

            CIMValue cv = null;

            // Only a disabled service is started; an enabled one returns 3 without collecting, and
            // any other state moves on to the next instance.
            if (strVal.equals("disabled"))
            {
              System.out.println(strPrintHeading+" StatisticsCollection service is disabled (Collection hasn't started)");
              vecIn.add(new CIMProperty("Frequency",new CIMValue(smInterval,CIMDataType.getPredefinedType(3))));
              vecIn.add(new CIMProperty("Duration",new CIMValue(slTimer,CIMDataType.getPredefinedType(3))));

              Date today = new Date();
              System.out.println(strPrintHeading+" Starting to collect data from "+strPrintHeading+" ...could take up to 15 minutes.");

              System.out.println(strPrintHeading+" Current Date: "+new java.sql.Date(today.getTime()));
              System.out.println(strPrintHeading+" Current time: "+new Time(today.getTime()));

              // A return value of '0' means started. Any other value, '2' included, returns 3, so
              // no polling begins.
              cv =  client.invokeMethod(cop, "StartStatisticsCollection", vecIn, vecOut);

              if (!(cv.getValue().toString()).equals("0"))
              {
                System.out.println(strPrintHeading+" StartStatisticsCollection "+" failed for "+
                                   strPrintHeading+" esspath= "+cop);
                System.out.println(strPrintHeading+" cimRetVal = "+cv.getValue().toString());

                if ((cv.getValue().toString()).equals("2"))
                {
                  System.out.println(strPrintHeading+" Performance statistics collection has already been started");
                }
                else
                {
                  System.out.println(strPrintHeading+" Unable to start the data collection for ess "+strPrintHeading);
                }
                Object[] msgVals = {machineSNin,cHost};
                PMGRMsg.writeLog('E',"startPerfCollect",getClass().getName(),"GPC003457E",msgVals);
                setMessageID("GPC003457E");
                return 3;  // this module failed do not run get data method
              }
              else
              {
                startPerfOn = true;
                System.out.println(strPrintHeading+" Successfully start the performance statistics collection for ess "+strPrintHeading+" startPerfOn="+startPerfOn );
                rc = 0;
              }
            }
            else if (strVal.equals("enabled"))
            {
              System.out.println(strPrintHeading+" Performance statistics collection has already been started");
              Object[] msgVals = {machineSNin};
              PMGRMsg.writeLog('E',"StartPerfCollect",getClass().getName(),"GPC003461E",msgVals);
              setMessageID("GPC003461E");
              return 3;
            }
            else
              continue;  // any other state: skip this service instance

            params = new Vector();
            vecOut = new Vector();

            System.out.println(strPrintHeading+" ***** Begin to get Statistic data *****");

            // End time is now plus (runTime + 5) times 60000 ms; for runTime '60' that is 65 ×
            // 60000 = 3,900,000 ms.
            long msToAdd = ((new Integer (runTime)).intValue()+5)*60*1000;
            long timeEnd = System.currentTimeMillis() + msToAdd;


            boolean done = false;
            int retry = 0;
            int retryMax;
            int retryMaxTime;
            int numDataSetRead=0;
            int numDataSet = 0;
            int numDataSetProcesse = 0;
            int last_numDataSetProcesse = 0;
            // runTime divided by interval with integer division, so 3600 / 15 = 240; the result is
            // only printed.
            numGetPerfSample=(((new Integer(runTime)).intValue())/(new Integer(interval)).intValue());

            if (bDoubleTimeSample==true)
            {
              numGetPerfSample = numGetPerfSample*2;
            }
            System.out.println(strPrintHeading+" Calculated End collection time at  " +new Time(timeEnd)+"  Calculated number of samples will be processed are "+numGetPerfSample);
            int ii;
            // These values set the RETRY timeout values
            retryMax = (new Integer(interval)).intValue();
            retryMaxTime = retryMax;  // max try count

            // Sleep before the first data sample arrives
            
            int expectedTimeDataPreparation = retryMaxTime-4; // minutes before the first sample arrives

            System.out.println(strPrintHeading+" Post wait sleep before first sample arrive is "+expectedTimeDataPreparation+" in minutes");

            int nSleepOneMin = 1000*60;
            
            // Sleeps interval minus 4 one-minute steps and checks for cancel after each, so
            // interval 15 waits 11 minutes and an interval of 4 or less skips the wait.
            for (ii = 0; ii < expectedTimeDataPreparation; ii++)
            {
              try {
                  Thread.sleep(nSleepOneMin);
              } catch (Exception e) {  }
              if (perfTask.getTaskStatus()== 6)
              {
                System.out.println(strPrintHeading+" Received User canel task end collect in Post wait ");
                return 2;
              }
            }

            int nSleepTime = 2; // number of one-minute sleeps between requests
            retry = 0;  // counts unsuccessful GetStatisticsFiles calls
            int nCollectFromErrorCount = 0;  // used with method GetStatistics errors
            // retry is reset only when a non-empty data set is processed, so with interval 15 the
            // 31st failing call since the last such data set returns 4.
            retryMax = retryMaxTime * 2;
            int numFileClusterIcatDuplicate1 = 0;
            int numFileClusterIcatDuplicate2 = 0;
            int task_index = perfTask.getServerListIndex( strPrintHeading);
            // Status field 5 starts at '0' and later carries the processed data set count.
            perfTask.setServerListStatus( task_index, 5, "0");
            int icatSampleTimeSum = 0;

            while (!done)
            {
               long nFollowSampleBegin = System.currentTimeMillis();
               try {
                  if (perfTask.getTaskStatus()== 6)
                  {
                    System.out.println(strPrintHeading+" Received User cancel, task end collecting");
                    return 2;
                  }
                  // Field 7 records the start of every round, field 8 only the start of rounds
                  // while numDataSetRead is still 0.
                  perfTask.setServerListStatus( task_index, 7, Long.toString(nFollowSampleBegin));

                  if (numDataSetRead==0)
                  {
                    perfTask.setServerListStatus( task_index, 8, Long.toString(nFollowSampleBegin));
                  }

                  System.out.println(strPrintHeading+" Current time: "+new Time(System.currentTimeMillis()));

                  System.out.println(strPrintHeading+" ######## Wakeup every "+nSleepTime+" minutes  max wait for retry ="+(retryMaxTime*nSleepTime)+" in minutes ########" );
                  // sleep one minute at a time, stop early once the end time has passed
                  boolean bTaskOnetry = false;
                  // Each round sleeps up to nSleepTime minutes one at a time, checking for cancel
                  // before each sleep; once the end time has passed the remaining sleeps are
                  // skipped and the call below runs at once.
                  for ( ii = 0; ii <nSleepTime && !bTaskOnetry ;ii++)
                  {
                    if (perfTask.getTaskStatus()== 6)
                    {
                      System.out.println(strPrintHeading+" Received User cancel, task end collecting.");
                      return 2;
                    }
                    try{
                      int taskEndStatus = perfTask.getTaskStatus();
                      System.out.println(strPrintHeading+" *** inner LOOP ="+ii+" taskStatus_int="+taskEndStatus+" End run at: "+new Time(timeEnd));

                      if (taskEndStatus==6)
                      {
                        System.out.println(strPrintHeading+" Received User cancel, task end collecting.");
                        return 2;
                      }

                      Thread.sleep(nSleepOneMin);
                      if (System.currentTimeMillis() > timeEnd)
                        bTaskOnetry = true;

                    } catch (Exception e) {
                      System.err.println(strPrintHeading+" Thread error: in done sleep loop "+e);
                    }
                  }   // inner for loop

                  System.out.println(strPrintHeading+" Current time: "+new Time(System.currentTimeMillis()));

                  cv = null;
                  try {
                    // An exception here does not end the round. Counted over the whole run, the
                    // first four only raise nCollectFromErrorCount; the fifth sets numDataSetRead
                    // to the round limit and numDataSet to 0, so the check below returns 1 even if
                    // earlier data sets had arrived.
                    cv = client.invokeMethod(cop, "GetStatisticsFiles", params, vecOut);
                  } catch (Exception e) {
                    System.out.println(strPrintHeading+" *****Catch exception no data file yet ");
                    if (nCollectFromErrorCount >3)
                    {
                      numDataSet = 0;
                      numDataSetRead = retryMaxTime;
                      e.printStackTrace();
                    }
                    else
                      nCollectFromErrorCount++;

                  }
                  // on an exception the call is counted as failed
                  rc = (cv == null) ? -1 : new Integer(cv.getValue().toString()).intValue();
                  // No-data limit: once interval rounds have finished with no non-empty data set,
                  // this returns 1, for interval 15 after the 16th call.
                  if (numDataSetRead>=retryMaxTime && numDataSet==0)
                  {
                    System.out.println(strPrintHeading+" "+"Try 3 times but can not get statistic data...");
                    Object[] msgVals = new Object[0];
                    PMGRMsg.writeLog('E',"StartPerfCollect",getClass().getName(),"GPC003463E",msgVals);
                    return 1;   //
                  }

                  if (rc==0)  // We have a data set return
                  {
                    System.out.println(strPrintHeading+" "+"Successfully get statistic data...");
                    CIMValue cvTmp;

                    // A successful call with no output properties only logs an informational
                    // message, and the round still counts.
                    if (vecOut.size()==0)                  {
                      System.out.println(strPrintHeading+" "+"From  get statistic data...vecOut is zero");
                      Object[] msgVals = {machineSNin};
                      PMGRMsg.writeLog('I',"startPerfCollect",getClass().getName(),"GPC003459I",msgVals);
                    }

                    int numClusterOfData=0;
                    // Each output property carries one cluster's data set. FileClusterOne selects
                    // cluster 0 and FileClusterTwo cluster 1, while any other name keeps the
                    // cluster chosen by the previous property, 0 at first.
                    for (int kk=0;kk<vecOut.size();kk++)
                    {

                      CIMProperty cpTmp;
                      cpTmp = (CIMProperty)vecOut.elementAt(kk);
                      String strTmp = cpTmp.getName().trim();
                      if (strTmp.equals("FileClusterOne"))         {
                        numClusterOfData = 0;
                        System.out.println(strPrintHeading+
                          " ============== "+strTmp+" == params is "+kk);
                      }
                      else if (strTmp.equals("FileClusterTwo"))
                      {
                        numClusterOfData = 1;
                        System.out.println(strPrintHeading+
                          " =============== "+strTmp+" == params is "+kk);
                        System.out.println(strPrintHeading+" Current time: "+new Time(System.currentTimeMillis()));
                      }

                      cvTmp =cpTmp.getValue();
                      Vector vStrData= (Vector)cvTmp.getValue();

                      // A null value logs a warning for that cluster, an empty Vector is only
                      // printed, and neither counts as a data set.
                      if (vStrData==null)
                      {
                        System.out.println("vStrData == null");
                        System.out.println("Perforamce statistics data is unavailable for cluster "+(numClusterOfData+1)+" of device ID "+machineSNin);
                        Object[] msgVals = {new Integer(numClusterOfData+1),machineSNin};
                        PMGRMsg.writeLog('E',"startPerfCollect",getClass().getName(),"GPC003467W",msgVals);
                      }
                      else if (vStrData.size()!=0)
                      {
                          // A non-empty data set clears the failure count.
                          retry = 0;

                          numDataSet++;

                          System.out.println(strPrintHeading+" About to process data set file number "+numDataSet+" number of lines in the perf raw file ="+vStrData.size());

                          // Mapping is handed to the shared mapper with a 'Hostcluster_0' or
                          // 'Hostcluster_1' label; its duplicate and latest-record flags are read
                          // right after this call.
                          mapPerfStats.mapPerfStats(vStrData,perfTask,"Hostcluster_"+String.valueOf(numClusterOfData), machineSNin,strPrintHeading,(short)numClusterOfData,taskID,PMGRMsg );
                          // Each cluster counts its duplicate data sets in a row and resets to 0
                          // on the first new one.
                          if (numClusterOfData==0)
                          {
                            if (mapPerfStats.isDuplicateDataSet())
                            {
                                numFileClusterIcatDuplicate1++;
                            }
                            else
                            {
                              numFileClusterIcatDuplicate1 = 0;
                            }
                          }
                          else if (numClusterOfData==1)
                          {
                            if (mapPerfStats.isDuplicateDataSet())
                            {
                                numFileClusterIcatDuplicate2++;
                            }
                            else
                            {
                              numFileClusterIcatDuplicate2 = 0;
                            }
                          }

                          // The duplicate limit is ceil(interval / 2) × 3, so interval 15 gives
                          // ceil(7.5) × 3 = 24. Only when both clusters exceed it at the same time
                          // does the method return 7, without logging a message.
                          int maxNumDupData = (int) (Math.ceil((retryMaxTime/2.0)) * 3) ;
                          if (numFileClusterIcatDuplicate1 > maxNumDupData && numFileClusterIcatDuplicate2 > maxNumDupData )               {
                            System.out.println(strPrintHeading+": pm keeps receiving duplicate data from icat.");
                            System.out.println("maxNumDupData = "+maxNumDupData);
                            System.out.println("cluster1NumDupDataSet = "+numFileClusterIcatDuplicate1+" cluster2NumDupDataSet = "+numFileClusterIcatDuplicate2);
                            return 7; // message not send so just escape
                          }

                          // Only data sets the mapper marks as latest count as processed.
                          if (mapPerfStats.latestRecordFlag==true)
                          {
                            numDataSetProcesse++;
                            if (bGetRawdata==true)                    // Optional, set by properties
                            {
                              // Raw lines are saved per cluster, only for latest data sets and
                              // only when ess.icat.rawdata is YES.
                              writeRawFileStatistic(rawFileDir, machineSNin,vStrData, (short)numClusterOfData);
                            }
                            System.out.println(strPrintHeading+" Data set file number "+numDataSetProcesse+" was processed and saved OK ");
                          }
                      }
                      else
                      {
                        System.out.println(strPrintHeading+" "+strTmp+" = is empty.");
                      }
                    } // for vecout.size()

                    System.out.println(strPrintHeading+" Clear vecOut ready for next set");
                    // vecOut is passed to the next GetStatisticsFiles call, so its properties are
                    // removed here.
                    vecOut.removeAllElements();
                  }
                  else if (++retry > retryMax)
                  {
                    // Reached once a non-zero return, including the -1 used after a caught
                    // exception, pushes retry past retryMax.
                    System.out.println(strPrintHeading+" Method GetStatisticsFiles failed: "+rc);
                    System.out.println(strPrintHeading+" Failed to retrieve statistic files for ESS "+machineSNin+" after retry "+retry);
                    Object[] msgVals = {machineSNin};
                    PMGRMsg.writeLog('E',"startPerfCollect",getClass().getName(),"GPC003458E",msgVals);
                    return 4;
                  }
                } catch (Exception e) {
                    // Any exception that escapes the round, for example from the mapper or a
                    // non-numeric return value, ends collection with 4.
                    System.out.println(strPrintHeading+" GetStatisticsFiles: "+e);
                    e.printStackTrace();
                    Object[] msgVals = {machineSNin};
                    PMGRMsg.writeLog('E',"StartPerfCollect",getClass().getName(),"GPC003462E",msgVals);
                    return 4;
                }

                // Runs only in rounds that processed a new data set. Field 6 gets the summed
                // length of such rounds in seconds divided by the processed count, so one 120 s
                // round with both clusters processed gives 120 / 2 = 60; field 5 gets the count.
                if (numDataSetProcesse > last_numDataSetProcesse)
                {
                    long nAfterProcessInLoop = System.currentTimeMillis() ;
                    int icatSampleTimeLong =  (int) ((nAfterProcessInLoop - nFollowSampleBegin)/1000);
                    icatSampleTimeSum = icatSampleTimeSum + icatSampleTimeLong;
                    perfTask.setServerListStatus( task_index, 6, Integer.toString( icatSampleTimeSum/numDataSetProcesse));
                    perfTask.setServerListStatus( task_index, 5, Integer.toString(numDataSetProcesse));
                    last_numDataSetProcesse =  numDataSetProcesse;
                }
                // The loop ends only by time: the first round that finishes after timeEnd sets
                // done, after that round's GetStatisticsFiles call has been made.
                if ( (System.currentTimeMillis() > timeEnd))
                {
                  done = true;
                  System.out.println(strPrintHeading+" Performance statistics collection set done because time expire" +" numDataSet  is "+numDataSet);
                }
                numDataSetRead++;

                long nFollowSampleEnd = System.currentTimeMillis();
                // Round length in whole minutes; a round longer than interval minutes only logs a
                // warning.
                int ssCollectTime =  (int) ((nFollowSampleEnd - nFollowSampleBegin)/(1000*60));  // long in minutes
                if (ssCollectTime > retryMaxTime)                {
                  Object[] msgVals = {machineSNin,strPrintHeading,new Integer( ssCollectTime),new Integer(retryMaxTime)};
                  PMGRMsg.writeLog('W',"startPerfCollect",getClass().getName(),"GPC004761W",msgVals);
                }
            }
            
            // the service status is expected to be enabled after the collection was started
            CIMInstance ci2 = client.getInstance( cop, false );
            // The state after the loop is only printed and does not change the return code.
            Object objStatus = ci2.getProperty("StatisticsCollection").getValue().getValue();
            if (!objStatus.equals("enabled"))
            {
              System.out.println(strPrintHeading+" StatisticsCollection of service not enabled, although statistics collection was started: "+ci2);
            }
          } // if
      } // while
    } catch ( Exception ex ) {
        // Exceptions from walking the enumeration, getInstance, the start call or the post-loop
        // check end here with 3.
        System.out.println(strPrintHeading+" StartPerf: "+ex);
        ex.printStackTrace();
        Object[] msgVals = {machineSNin};
        PMGRMsg.writeLog('E',"StartPerfCollect",getClass().getName(),"GPC003460E",msgVals);
        setMessageID("GPC003460E");
        return 3;
    }

    System.out.println(strPrintHeading+"*** Exit StartPerfCollect()***");
    return 0;
  }  // end startPerfCollect





/**
 * Enumerates the statistics service instances and prints the StatisticsCollection value of the
 * first instance that has one; it returns rtnStatus, which starts at 0, and an enumeration failure
 * also returns 0.
 */
public int  getAvailableCimomHostPort ( )
  {

  int rtnStatus = 0;
  Enumeration perEssInstances;

  String perfSSName = "IBMTSESS_PerformanceStatisticsService";

  if (DEBUG_IT) System.out.println(cName+" : "+"About to get enumInstances  "+perfSSName);

  CIMObjectPath couse = new CIMObjectPath(perfSSName);

  couse.setNameSpace(namespace);
  Object response = null;
  try   {
    perEssInstances = client.enumInstances(couse,true, false);

    if (DEBUG_IT) System.out.println(cName+" : "+perfSSName+" enumInstances retrieved");

    } catch ( Exception e )
    {
    e.printStackTrace();
    String strErr = "getIcatVersion : FAILED on request of enumInstances name "+perfSSName;
  return 0;
  }

  String strVal ;
  CIMProperty property;

  while ( perEssInstances.hasMoreElements())
  {
      property  = ((CIMInstance)perEssInstances.nextElement()).getProperty("StatisticsCollection");

      if ( property == null ) 
        continue;

      strVal = (String)property.getValue().getValue();
      System.out.println("PM found ESS CIMON StatisticsCollection status is "+strVal);
      if (strVal.equals("enable"))
      {
        int enabledFound = 1;
      }
      break;
    }
  return rtnStatus;
  }


  /**
   * Returns the cached version after the first success; otherwise enumerates IBMTSESS_Provider and
   * takes the version of the first instance that has the property. A failed enumeration returns
   * null without caching, so the next call queries again, as does each call while no instance has
   * a version.
   */
  public String getIcatVersion()
  {
    if (icatVersion!=null )
      return icatVersion;
    String cimName = "IBMTSESS_Provider";
    if (DEBUG_IT) System.out.println(cName+" : "+"About to get enumInstances  "+cimName);
    CIMObjectPath cimop = new CIMObjectPath(cimName);
    cimop.setNameSpace(namespace);
    Enumeration enumVer = null;
    
    
    
    try {
        enumVer = client.enumInstances(cimop,true, false);
        if (DEBUG_IT) System.out.println(cName+" : "+cimName+" enumInstances retrieved");
    } catch ( Exception e ) {
        e.printStackTrace();
        String strErr= "getIcatVersion : FAILED on request of enumInstances name "+cimName;
        System.out.println(cName+" "+strErr);
        return null;
    }

  //  Version values should only showup on ESS CIMON

    CIMProperty property;
    while ( enumVer.hasMoreElements())
    {
      CIMInstance inst = (CIMInstance)enumVer.nextElement();
      property = inst.getProperty("version");

      if ( property == null )  {
        System.out.println(cName+" "+" ERROR "+"get properties version is null");
        continue;
      }

      // The cast requires the version value to be a String.
      icatVersion = (String)property.getValue().getValue();
      System.out.println("PM found ESS CIMON version is "+icatVersion);
      break;
    }
    return icatVersion;
  }


  // Invokes StopStatisticsCollection on the given service path
private void stopPerfCollect(CIMObjectPath cop, String strMachineSN)
{
    // Invokes StopStatisticsCollection on an already resolved service path and only prints the
    // outcome. CIMException is caught here, while other exceptions pass to the caller's handler.
    System.out.println(strMachineSN+" *** Enter stopPerfCollect() with two parameters ***");

    Vector vecOut = new Vector();
    Vector vecIn = new Vector();

    try {
        CIMValue cv =  client.invokeMethod(cop, "StopStatisticsCollection", vecIn, vecOut);
        if (!(cv.getValue().toString()).equals("0"))
        {
          System.out.println(strMachineSN+" StopStatisticsCollection  executed"+cop+" unsuccessfully with Cim return code is "+cv.getValue().toString());
        }
        else
        {
          System.out.println(strMachineSN+" Successfully stopPerfCollect() statictics collection.");
        }
    } catch ( CIMException e ) {
        System.out.println(strMachineSN+" CIMException when try to stop the perf collection");
    }

}

public void stopPerfCollect (String machineSN)
{


   // Finds the first statistics service whose SystemName equals machineSN exactly and stops it.
   // Failures in the enumeration and in the instance walk are printed and not reported to the
   // caller, and ns must already be set by connectToIcat.
   System.out.println(machineSN+"*** stopPerfCollect *** "+"by machineSN "+machineSN);

    String strVal;

    String perfSSName;
    Enumeration perEssInstances;

    perfSSName = "IBMTSESS_PerformanceStatisticsService";

    CIMObjectPath couse = new CIMObjectPath(perfSSName);
    couse.setNameSpace(namespace);

    CIMObjectPath STATServicePath = new CIMObjectPath(
        perfSSName,ns.getNameSpace());

    Object response = null;

    try {

      perEssInstances = client.enumInstances(STATServicePath,true);
      System.out.println(machineSN+":"+perfSSName+" enumInstances retrieved ");
    } catch ( Exception e ) {
      e.printStackTrace();
       String strErr = machineSN+
                                " stopPerfCollect: FAILED on request of enumInstances name "+perfSSName;
        System.err.println(strErr);
      return;
    }


    if (perEssInstances == null)
    {
      return;
    }


    try {
        // An empty enumeration only prints a note, and the loop below then does nothing.
        if (!perEssInstances.hasMoreElements()) 
        {
          System.out.println(machineSN+" some how ICAT gui down but CIMOM still ON do it any way");
        }

        while ( perEssInstances.hasMoreElements()) {

           CIMObjectPath cop = (CIMObjectPath)perEssInstances.nextElement();

              CIMInstance ci = client.getInstance( cop, false );
              CIMProperty property  = ci.getProperty("StatisticsCollection");

              strVal = property.getValue().getValue().toString() ;

              property = ci.getProperty("SystemName");
              strVal = property.getValue().getValue().toString() ;
              // Look for same machine sn
              if (strVal.equals(machineSN))
              {
                // Only the first matching service is stopped, because break ends the walk.
                stopPerfCollect(cop, machineSN);
                break;
              }
        }
    } catch ( Exception ex ) {
        System.out.println(machineSN+" Send stop PerfCollect()  Exception : "+ex);
        ex.printStackTrace();
    }

}// end stop perf collect

  /**
   * Returns false only when the matching service's StatisticsCollection is something other than
   * 'enabled'. A failed enumeration, no instance with that SystemName, or instances lacking the
   * property all leave the default true.
   */
  public boolean checkStartPefEnable( String machineSNin )
  {
    boolean rtnBack = true;

    String perfSSName = "IBMTSESS_PerformanceStatisticsService";

    CIMObjectPath couse = new CIMObjectPath(perfSSName);
    couse.setNameSpace(namespace);
    Enumeration perEssInstances = null;

    try {
      perEssInstances  = client.enumInstances(couse,true, false);
    } catch ( Exception e ) {
        e.printStackTrace();
        String strErr= machineSNin+" checkStartPefEnable : FAILED on request of enumInstances name "+perfSSName;
        System.err.println(strErr);
        return rtnBack;
    }

    String strVal;
    CIMProperty property;
    while ( perEssInstances.hasMoreElements())
    {
      CIMInstance inst = (CIMInstance)perEssInstances.nextElement();
      property = inst.getProperty("StatisticsCollection");

      if ( property == null )
          continue;

      strVal = (String)property.getValue().getValue();
      // The SystemName comparison below is exact and case-sensitive.
      String strMachineID = inst.getProperty("SystemName").getValue().getValue().toString();

      if (machineSNin.equals(strMachineID))
      {
        if (strVal.equals("enabled"))
          rtnBack = true;
        else
          rtnBack = false;
        break;
      }
    } // while
    return rtnBack;

  }

/////////////////////////////////////////////////////////////////////////////
//      FUNCTION  HELPER APIS

  public String getMessageID()
  {
    return messageID;
  }

  public void setMessageID(String id)
  {
    // Keeps only the first ID: once messageID is non-empty later calls are ignored, and an ID
    // whose trimmed length is not 10 is never stored. With 'GPC004113E' (10 characters) recorded
    // first, a later 'GPC004167E' is dropped, so getMessageID reports the earliest recorded
    // failure.
    if (!(messageID.length()==0) ||
        !(id.trim().length()==10) )
      return;
    messageID = id;
    System.err.println("setMessageID = "+messageID);
  }

  public boolean getStartPerfOn()
  {
    // Reflects only the latest startPerfCollect call, which resets the flag first.
    return startPerfOn;
  }

  // return the file path name
  public String MakeDirForRawFileStatistic()
  {
    String dirName="";
    PathNameAPI pna = (PathNameAPI) APIFactory.getAPI( "PathNameAPI" );
    // The statistics directory is fixed under the PathNameAPI home path as
    // Apps/Pmgr/output/report/statistic.
    String fileName_to_be_written = pna.getHomePath() +
        File.separator + "Apps" + File.separator + "Pmgr" + File.separator +
        "output" + File.separator + "report" + File.separator +
        "statistic";

    File file = new File(fileName_to_be_written);
    try
    {
      // When mkdirs creates the directory, the path is returned as is.
      boolean success = (file.mkdirs());
     
      if (success){
        System.err.println(file+" created successfully by perf collector");
      }
      else{
         // Directory already exist, clean up raw data
         File file2 = new File(fileName_to_be_written);
         // mkdirs also returns false when creation fails; isDirectory separates that case, in
         // which nothing is deleted and the path is still returned.
         if(file2.isDirectory())
         {
           String[] children = file2.list();
           int numSucc = 0;
           if (children!=null)
           {
             for (int loop=0; loop < Array.getLength(children); loop++)
             {
                File fil2 = new File(fileName_to_be_written+File.separator+children[loop]);
                // Only plain files are deleted, and subdirectories are kept.
                if (!fil2.isDirectory())
                {
                    fil2.delete();
                }
             }
          }
        }
      }

      dirName = fileName_to_be_written;
	    
    }
    catch (SecurityException e)
    {
      System.err.println("Could not create directory. SecurityException in rawFileStatistic.");
      // null is returned only on SecurityException, including one raised while deleting.
      return null;
    }
    return dirName;
  }

  private void writeRawFileStatistic( String fileDir, String machineSN, Vector vStrData , short numOfCluster)
  {
    java.util.Date dt = new java.util.Date();
    // The file name joins machineSN, the day of the month, the current time in milliseconds and
    // the cluster number, giving for example SN_14_<millis>_cluster0.txt.
    String strDataSaveName = fileDir+File.separator+machineSN+"_"+dt.getDate()+"_"+dt.getTime()+"_cluster"+numOfCluster+".txt";

    byte[] bio = new byte[1024];

    String strVal="";
    FileOutputStream fos = null;

    try{
          System.err.println("Save raw statistic to file  "+strDataSaveName);
          // Opened with append false, so an existing file with the same name is replaced.
          fos =  new FileOutputStream(strDataSaveName,false);

          // Each non-null line is written with a trailing newline in the platform default charset,
          // and null entries are skipped.
          for (int kk=0;kk<vStrData.size();kk++)
          {
            strVal = (String)vStrData.elementAt(kk);
            if (strVal!=null)
            {
              fos.write((strVal+"\n").getBytes());
            }
          }

          // A closing line with the write time ends the file, with no newline after it.
          strDataSaveName  =  "File created by MDM server: "+(new Date()).toString();
          fos.write(strDataSaveName.getBytes());
          fos.close();

      }
      catch(IOException iox){
          System.err.println("Open file to writeRawFileStatistic file Error "+iox);
    }
    finally {
      // The finally block also closes the stream when writing failed.
      if (fos != null) try { fos.close(); } catch (IOException e) { }
    }
  }

///////////////////////////////////////////////////////////////////////////////////////
// CIMOM and ICAt specific checks
///////////////////////////////////////////////////////////////////////////////////////

  private boolean isDsIcatOrHigher()
  {
    // True when the first dot-separated part of the ICAT version is 5 or more: '5.1.0' gives 5 and
    // true, '4.3.2' gives false. The first call may query the CIMOM through getIcatVersion, and a
    // non-numeric first part throws NumberFormatException to the caller.
    StringTokenizer st = new StringTokenizer(getIcatVersion(),".");
    if (st.hasMoreTokens())
    {
      int n = (new Integer(st.nextToken().trim())).intValue();
      if (n>=5)
      {
        return  true;
      }
    }
    return false;
  }

} // Class

////////////////////////// end CIMPMESSCIMMethodsCall.java///////////////////////
