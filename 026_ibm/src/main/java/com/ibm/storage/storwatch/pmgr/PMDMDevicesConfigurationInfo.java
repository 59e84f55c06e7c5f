package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.dm.coserver.DMSVCVDISKConstants;
import com.ibm.storage.mdm.dm.coserver.proxy.ESS;
import com.ibm.storage.mdm.dm.coserver.proxy.SVC;
import com.ibm.storage.mdm.dm.coserver.proxy.SVCMDISK;
import com.ibm.storage.mdm.dm.coserver.proxy.SVCVDISK;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * Keep track of all SVC Vdisks and Mdisks in a device, Used to get the 
 * 	Vdisks/Mdisks names and id's from data manager
 * This class also includes the methods whose purpose is to save the 
 * 	retrieved values into hashtables.
 *  
 */

public class PMDMDevicesConfigurationInfo implements PMGRLSConfigInterface,
	PMLSConfigConstants, PMCollectorConstants,DMSVCVDISKConstants{


	/** 
	 *    Keep track of the Mdisks information.
	 */
	 private Hashtable mdHash = new Hashtable();
        
	/** 
	 *    Keep track of the Vdisks information.
	 *    Key = Vdisk id, value = Vdisk info.
	 */        
	 private Hashtable vdHash = new Hashtable();

	/**
	 * keep track of TimeZone.
	 */	
	 private String ldTimezone = null;
       /**
        * keep track of SVC information.
        */
       private Hashtable svcConfigInfo = new Hashtable();

	/**
	 *     String for EndPoint URI
	 */
	 private String soapURI = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";

	/*
	* URL for EndPoint
	*/
	private URL soapURL = null;	 

	private Hashtable dmMdiskInfo = null;

	private DeviceConfiguration aConfig = null;

	private String deviceIp = null;

	private Vector vdiskKeys = null;

	/**
	 * 	Flag used to enable trace output.
	 */
  
     private static boolean pDebug = false;
	
	/**
	 *    DM User, Password, and URL keys.
	 */
	private static final String DM_SuperUserId_KEY = "MDM.SuperUserID";
	private static final String DM_SuperUserPwd_KEY = "MDM.SuperUserPassword";
	private static final String DM_SoapAccessPoint_KEY = "MDM.DM.SOAPAccessPoint";

	// Message handling
	private PMGRMessagesUtil PMGRMsg=null;	
	private Object []  mobj = null;

	private static Vector ESSCimom = null;	
	/**
	  *	Constructor
	  */
	 public PMDMDevicesConfigurationInfo(DeviceConfiguration aConfig){
		this.aConfig = aConfig;
		deviceIp = this.aConfig.getIpAddress();

		PMGRMsg = aConfig.getPMGRMessagesUtil(); // to log msg to log file
		if(PMGRMsg.isTraceEnable()){
		 // pDebug is static, so once any instance sees tracing enabled, trace output is on for
		 // every instance; nothing here sets it back to false.
		 pDebug = true;
		}
	}
	/**
	 *    Return mdHash including all the mDisk information
	 */
        public Hashtable getMdiskAttrbHashtable(boolean refresh) throws LDQueryDiskException
        { 

		// Holds the device IP, used as the prefix of console messages.
		String thisMethod = deviceIp;
		Vector value = null;
		int numberVdiskManage = 0;
		SVCMDISK svcmdisk = null;
		String deviceID = null;		 
		String userid, password;

		try {
			 //get MDM SuperUser Name & Password
			 userid = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
			 password = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);
			 // SoapAccessPoint i.e. DM's Cim Server Soap service
			 soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);
	  		
			/* Create URL for EndPoint */
	  		 URL endpointURL = new URL(soapURI);
			/* Create Service */
	  		 SVC service = new SVC(userid, password);

			/* Set end point URL */
	  		 service.setEndPoint(endpointURL);
			/* Invoke method */
	  		 Vector SVCKeysvec = service.getAll();
			 System.out.println(thisMethod + ">>>>>>> soap SVC call DM getAll returned vector size = "  + SVCKeysvec.size());
		
			// match SVC if any with IP with this deviceIP get only its mdisks

			 String svcKey = "";
			 // Only the first SVC whose trimmed IP equals deviceIp exactly is used. If none
			 // matches, value stays null, so the check below logs an error and returns null.
			 for ( int j=0; j<SVCKeysvec.size(); j++ ){
				svcKey = (String) SVCKeysvec.elementAt(j);
				deviceID = service.getIP(svcKey);
				if(deviceID != null && deviceID.trim().equals(deviceIp)) // found svc from this ip 
				{
					Vector mdiskKeysvec = service.getManagedDisks(svcKey );
					numberVdiskManage = mdiskKeysvec.size();
					value = mdiskKeysvec;
					break;
				}
			}
			if( value == null){
				System.out.println(thisMethod + " Unable to find getManagedDisks for mdisk with key=" + svcKey + " . Director server is runing ? ");
			  // Msg
				mobj = new Object[2];
				mobj[0] = deviceIp;
				mobj[1] = svcKey;
				PMGRMsg.writeLog('E',"getMdiskAttrbHashtable",this.getClass().getName(),"GPC003586E",mobj);
			
				return null;
			}

			/* Create Service */
			 svcmdisk = new SVCMDISK(userid,password);
			/* Set end point URL */
			 svcmdisk.setEndPoint(endpointURL);
			 
		    
		    long mdiskCapacity = 0;
		    String mdiskName = null;
		    String mdiskKey = null;
		    int requestedStatus = -1;
			String poolName = null;


		    // mdHash is replaced on every call and holds one record per mdisk, keyed by its name.
		    mdHash = new Hashtable();
		    for ( int i=0; i< numberVdiskManage; i++ ){
				Hashtable mdRecord = new Hashtable();
				mdiskKey = (String) value.elementAt(i);
											 
				// cap
				mdiskCapacity = svcmdisk.getCapacity(mdiskKey);		 
				mdRecord.put("M_CAP",String.valueOf(mdiskCapacity));
				// status
				requestedStatus = svcmdisk.getRequestedStatus(mdiskKey);
				mdRecord.put("M_STATUS",String.valueOf(requestedStatus));			
				// pool name 
				poolName = svcmdisk.getPoolName(mdiskKey);
				mdRecord.put("M_PNAME",poolName);
				//mdisk name
				mdiskName = svcmdisk.getName(mdiskKey);			
				// mdisk ID
				mdRecord.put("M_MID",mdiskName);
				mdRecord.put("M_LUNID","NA");	/*low level id*/
				mdRecord.put("M_GID","NA");		/*pool id*/		
				mdHash.put(mdiskName, mdRecord);

		    }
 
        } catch(Exception e){
         //Exception
			System.err.println(thisMethod + " ERROR getMdiskAttrbHashtable from DM " + e);
			e.printStackTrace();
			
			// Issue messages to log msg file	
			mobj = new Object[1];
			mobj[0] = deviceIp;
			PMGRMsg.writeLog('E',"getMdiskAttrbHashtable",this.getClass().getName(),"GPC003587E",mobj);
			
         	// Any failure, including a malformed SOAP access point property, ends here and returns
         	// null, so callers must handle null.
         	return null;
        }


        return mdHash; 
    }
    /* 
     * (non-Javadoc)
     * @see com.ibm.storage.storwatch.pmgr.PMGRLSConfigInterface#getVdiskAttrbHashtable(boolean)
     */
    public Hashtable getVdiskAttrbHashtable(boolean refresh)
    	throws LDQueryDiskException{

		String thisMethod = deviceIp ;
		String deviceID = null;		 
		String userid, password;
		int numberVdiskManage = 0;
		// Two services are used: SVC locates the device and lists its vdisk keys, and SVCVDISK
		// reads each vdisk's attributes.
		SVCVDISK service = null; // declared here to be used in loop below 
		Vector mdiskKeysvec2 = null;		
		
				
        try {
			 //user id and password
			 soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);
			 userid = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
			 password = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);

			 URL endpointURL = new URL(soapURI);
			
	   		 SVC service1 = new SVC(userid, password);

   		     service1.setEndPoint(endpointURL);        
		    
			 Vector mdiskKeysvec = service1.getAll();
	
		    String mdiskKey = "";
			for ( int j=0; j< mdiskKeysvec.size(); j++ ){
				mdiskKey = (String) mdiskKeysvec.elementAt(j);
				deviceID = service1.getIP(mdiskKey);
				if(deviceID != null && deviceID.trim().equals(deviceIp)) // found svc from this ip
				{
					mdiskKeysvec2 = service1.getVirtualDisks(mdiskKey);
					numberVdiskManage = mdiskKeysvec2.size();
					if (pDebug) {
						System.out.println(deviceIp +"  DM found this device IP using key " + mdiskKey +" .numberVdiskManage is "  + numberVdiskManage);
					}
					break;
				}
			}
			if( mdiskKeysvec2 == null){
				System.out.println(thisMethod + " Unable to find getManagedDisks for vdisk with key=" + mdiskKey + " . Director server is runing ? ");
			  // Msg
				mobj = new Object[2];
				mobj[0] = deviceIp;
				mobj[1] = mdiskKey;
				PMGRMsg.writeLog('E',"getMdiskAttrbHashtable",this.getClass().getName(),"GPC003588E",mobj);
			
				return null;
			}
		
		    /* Create Service */
			 service = new SVCVDISK(userid,password);
		    			
			/* Set end point URL */
			service.setEndPoint(endpointURL);

            // The array length equals numberVdiskManage, since both come from the same vector of
            // vdisk keys.
            Hashtable[] module = new Hashtable[mdiskKeysvec2.size()];
			// vdiskKeys and vdHash are replaced on every call, so only vdisks found by this call
			// are returned. This must run before the loop because
			// mapDMHashVdiskToPMHask appends to vdiskKeys and vdHash.
			vdiskKeys = new Vector();
			vdHash = new Hashtable();
            for ( int i=0; i< numberVdiskManage; i++ ){
								
				module[i] = (Hashtable)(service.getAttributes((String) mdiskKeysvec2.elementAt(i) ));
				if(pDebug){
					System.err.println(deviceIp + ">>>> i= " + i + module[i]);
	             }
				// map this Vdisk's attributes to PM attributes and save them in the table
				mapDMHashVdiskToPMHask(module[i]);
				
            }         

        } catch(Exception e){
         //Exception
            System.err.println(thisMethod + " Error when get from DM getVdiskAttrbHashtable() " + e);
            e.printStackTrace();
            
			// Issue messages to log msg file	
			mobj = new Object[1];
			mobj[0] = deviceIp;
			PMGRMsg.writeLog('E',"getMdiskAttrbHashtable",this.getClass().getName(),"GPC003589E",mobj);
         return null;
        }
		if (pDebug){
		System.err.println(deviceIp + " Before return vdHash <>" + vdHash);
	    }

        return vdHash;
    }

	 /**
	  * Check whether DM knows an SVC with this device's IP.
	  */
	 public boolean checkDMMatch(){

		String thisMethod = deviceIp ;
		String deviceID = null;		 
		String userid, password;

		SVC service = null; // declared here to be used in loop below 
		    boolean retval = false;
			
			// Msg
			String mobjStr = " PM checkDMMatch: ";
		
        try {
			 soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);
			 userid = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
			 password = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);

			 URL endpointURL = new URL(soapURI);
			
			/* Create Service */
	   		service = new SVC(userid, password);

			/* Set end point URL */
			service.setEndPoint(endpointURL);        
		    
			/* Invoke getall method */
			Vector mdiskKeysvec = service.getAll();
	
		    String mdiskKey = "";
			for(int j=0; j< mdiskKeysvec.size(); j++ ){
				mdiskKey = (String) mdiskKeysvec.elementAt(j);
				deviceID = service.getIP(mdiskKey).trim();
				if(deviceID != null && deviceID.equals(deviceIp)) // found svc from this ip and get it's vdisk list
				{
					Vector mdiskKeysvec2 = service.getVirtualDisks(mdiskKey); 
					int numberVdiskManage = mdiskKeysvec2.size();
					if (pDebug){
						System.out.println(deviceIp +"  DM found this device IP using key " + mdiskKey   +" .numberVdiskManage is "  + numberVdiskManage);
					}
					// retval is set only when a matching IP is found; a miss is logged and returns
					// false, and an exception also returns false.
					retval = true;
					break;
				}
			}
			if(!retval){ // no SVC found for this device ip
				System.out.println(thisMethod + " checkDMMatch: Unable to find getManagedDisks for vdisk with keys " + mdiskKeysvec);
			  // Msg
				mobj = new Object[1];
				mobj[0] = deviceIp;
				PMGRMsg.writeLog('E',"checkDMMatch",this.getClass().getName(),"GPC003588E",mobj);
			} // end if match not found

        } catch(Exception e){
         //Exception
            System.out.println(deviceIp + mobjStr + e);
            e.printStackTrace();
            
			// Issue messages to log msg file	
			mobj = new Object[1];
			mobj[0] = deviceIp;
			PMGRMsg.writeLog('E',"checkDMMatch",this.getClass().getName(),"GPC003589E",mobj);
         return false;
        }

        return retval;

	 } // end checkDMMatch


    /* 
     * (non-Javadoc)
     *  For interface only 
     */
    public String getTimeZoneId() {
    	// ldTimezone is only ever null here, so this always returns null.
    	return this.ldTimezone;    	
    }
    /** 
     * (non-Javadoc)
     * Get SVC configuration info; not implemented for DM.
     */
    
    public Hashtable getSVCConfigInfo(boolean refresh)
   {
	System.err.println(deviceIp +" getSVCConfigInfo from DM not yet implement .");
	// svcConfigInfo is created empty and never filled here, so callers get an empty table.
	return this.svcConfigInfo;   
   }
   /**
     *	get all the CIMOM from ESS 
     */   
   public Vector getESSCimom(){

	String userid, password;
	try {
			soapURI = PMUtil.getMDMProperty(DM_SoapAccessPoint_KEY);
			userid = PMUtil.getMDMProperty(DM_SuperUserId_KEY);
			password = PMUtil.getMDMProperty(DM_SuperUserPwd_KEY);

			URL endpointURL = new URL(soapURI);
                        
                        ESS service = new ESS(userid, password);
			service.setEndPoint(endpointURL);               
                            
                        Vector aVec = service.getAll();
			if(aVec == null) {
				System.err.println("PM  ess.getAll returned Vector is null ");
				// write msg to log file
				mobj = new Object[1];
				mobj[0] = deviceIp;
				PMGRMsg.writeLog('E', "getESSCimom", this.getClass().getName(),
					"GPC003590E", mobj);
				return null;
			} 

			// An empty vector returns null without writing a log message, unlike the null case
			// above.
			if (aVec.size() <= 0 ){
				System.err.println("PM  ess.getAll returned Vector is = " + aVec.size());
				return null;

			} else{
				// ESSCimom is static and shared by all instances. It is replaced only here, so an
				// exception partway through the loop leaves a partly filled vector, which is not
				// returned.
				ESSCimom = new Vector();

				for(int i = 0; i < aVec.size(); i++) {
					String cim = service.getCIMOM((String)aVec.elementAt(i));
					ESSCimom.addElement(cim);
                        	}

			}
                        
         } catch(Exception e){
         // Exception
		System.err.println("getESSCimom(): " + e);
            	// write msg to log file
		mobj = new Object[1];
		mobj[0] = deviceIp;
		PMGRMsg.writeLog('E', "getESSCimom", this.getClass().getName(),
				"GPC003591E", mobj);
            	e.printStackTrace();
            	return null;
         }
	 // ESSCimom is returned only when every cimom lookup succeeded.
	 return ESSCimom;

   } // end getESSCimom()


   /**
    * map fields of a vdisk returned from DM CIM model query to a PM Hashtable of the PM VDISK hashTable  
    * @param vDiskProp - vdisk attributes returned from DM SOAP call
    */	
    private void mapDMHashVdiskToPMHask(Hashtable vDiskProp)
	{
		/* collect values returned from service***** */
		String strVDNum; // VDISKID
		String groupId; //  IO GROUPID
		String elementName; // IO group name
		Hashtable saveVD = null; // save a new vd in table
		String poolId;
		
			int nullFieldCtrs = 0;

				strVDNum = (String)vDiskProp.get("DeviceID");
				if(strVDNum ==null){
					System.err.println(deviceIp + " mapDMHashVdiskToPMHask>>>>  strVDNum is null");
					nullFieldCtrs++;
				}
					
				groupId = (String)vDiskProp.get("GroupID");
				if(groupId == null){
					System.err.println(deviceIp + " mapDMHashVdiskToPMHask>>>>  groupId is null"); 
					nullFieldCtrs++;
				}
				elementName = (String)vDiskProp.get("ElementName");
				if(elementName == null){
					System.err.println(deviceIp + " mapDMHashVdiskToPMHask>>>>  elementname is null"); 
					nullFieldCtrs++;
				} 
				// The values must have the exact types cast here: a NumberOfBlocks that is not a
				// Long, or a string field of another type, throws ClassCastException, which
				// reaches the catch in getVdiskAttrbHashtable and makes the whole call return
				// null.
				Long tmplg = (Long)vDiskProp.get("NumberOfBlocks");
				if(tmplg == null){
					System.err.println(deviceIp + " mapDMHashVdiskToPMHask>>>>  numBlocks is null"); 
					nullFieldCtrs++;
				}
				poolId = (String)vDiskProp.get("PoolID");
				if(poolId == null){
					System.err.println(deviceIp + " mapDMHashVdiskToPMHask>>>>  poolId is null");
					nullFieldCtrs++;
				}
			
		// All five fields are checked before this test, so every missing field is reported, not
		// just the first. A record with any missing field is dropped and never reaches vdHash or
		// vdiskKeys.
		if( nullFieldCtrs > 0) {

			// Msg
			System.err.println(deviceIp + " nullFieldCtrs is " + nullFieldCtrs + " skip this record " + strVDNum);
			return;
		}
		saveVD = new Hashtable();
		/*V_VID  V_IOGID   V_IOGNAME    V_CAP V_MDISKGID */
		saveVD.put("V_VID",strVDNum);
		saveVD.put("V_IOGID",groupId);
		saveVD.put("V_IOGNAME",elementName); 
		// V_CAP holds the raw block count, not bytes; a Long of 2097152 is stored as the string
		// "2097152".
		saveVD.put("V_CAP",String.valueOf(tmplg));
		saveVD.put("V_MDISKGID",poolId);
		// save vdisk into table vdisk
		
		vdHash.put(strVDNum, saveVD); // add a new found vdisk

		if (pDebug){
			System.err.println(deviceIp + " mapDMHashVdiskToPMHask>>>> record saved for the key DEVICE ID KEY=" + strVDNum);
		}
		// also add vdisk keys vector
		vdiskKeys.addElement(strVDNum);

	}

} // ** end class
