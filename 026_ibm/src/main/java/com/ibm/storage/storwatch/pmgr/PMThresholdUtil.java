/*
 * Reads and updates per-device performance thresholds and filters that live in four shared static
 * tables on PmgrApplication: lsThreshold, essThreshold, npThreshold and dsThreshold. A table is
 * picked by the device type string "SVC", "ESS", "SFS", or "DS8000"/"DS6000". Each table is a
 * Hashtable keyed by "thresholdOrFilterID+deviceID", and each value is a Hashtable of alert
 * fields. Rows under the recommended pseudo device hold the values that new or incomplete devices
 * copy. Public methods validate their arguments, call createThresholdEntries to seed rows for
 * devices DM reports over SOAP, check the device IDs against the table, and only then read or
 * write. Reads become beans through generateAThreshold or generateAFilter; writes go through put
 * with five strings, and checkToAddAssociated then updates the associated row.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every method is static and keeps no state of its own; all data is in the PmgrApplication tables.
 * The only locking is what the Hashtable methods themselves provide, so a read-modify-write
 * sequence here is not atomic across callers.
 */
public class PMThresholdUtil implements PMCollectorConstants, PMServiceConstants {	
	public static String copyright = "(c) Copyright IBM Corporation 2003";
	private static final boolean pDebug = true;
	/**
	 * Shared logger. Each writeLog call passes a severity letter ('E', 'W' or 'I'), the calling
	 * method name, THISCLASSNAME, a message ID and an argument array; writeTrace records the
	 * exception for the same method.
	 */
	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");
	private static Object[] mobj = null;
	public static final String TYPE = "TYPE";
	/**
	 * Keys inside a row's Hashtable. generateAThreshold reads CVALUE, WVALUE, CHECKING and
	 * TOALERT; generateAFilter reads only CVALUE and CHECKING.
	 */
	public static final String CRITICAL_VALUE = "CVALUE";
	public static final String WARNING_VALUE = "WVALUE";
	public static final String ENABLE_CHECKING = "CHECKING";
	public static final String TO_ALERT = "TOALERT";
	public static final String DISK_UTILIZATION = "Q_SAMP_DEV_UTIL_DG";
	/**
	 * Of these IDs only CACHE_HOLDING_TIME changes behaviour in this class: it gets the type
	 * letter L, and setThresholds reverses its warning/critical order check for it.
	 */
	public static final String CACHE_HOLDING_TIME = "Q_CL_AVG_HOLD_TIME";
	public static final String NVS_CACHE_FULL = "Q_CL_NVS_FULL_PRCT";
	public static final String SEQUENTIAL = "Q_IO_SEQ_PRCT_DG";	
	public static final String IO_RATE = "Q_CL_IO_RATE";
	/**
	 * Pseudo device ID whose rows carry the recommended values. Summaries skip these rows, while
	 * getDefaultValue, addNewThresholds, disableThreshold, checkToAddAssociated and copyThresProp
	 * read them as fallbacks.
	 */
	public static final String IBM_RECOMMANDED ="IBMRecommended";
	/**
	 * A value of -1 marks an unset critical or warning value. enableThreshold refuses to enable
	 * while either value is negative, and setThresholds stores such a row with status N.
	 */
	public static final String DEFAULT_CRITICAL = "-1";
	public static final String DEFAULT_WARNING = "-1";
	public static final String DEFAULT_CHECK  = "N";
	public static final String DEFAULT_ALERT = "N";
	/**
	 * DEFAULT_TYPE holds the same letter as UP_THRES_TYPE, so a row written with either one stores
	 * U.
	 */
	public static final String DEFAULT_TYPE = "U";
	public static final String ENABLE = "Y";
	public static final String DISABLE = "N";
	private static final String THISCLASSNAME = "com.ibm.storage.storwatch.Pmgr.PMThresholdUtil";
	/**
	 * Separator between the ID and the device in every table key, for example Q_CL_IO_RATE and
	 * device D1 give Q_CL_IO_RATE+D1. parseRequest splits on it, so neither part may itself
	 * contain '+'.
	 */
	static final String  ADD_KEY  = "+";
	static final double DEFAULT_VALUE = -1.0;  
	/**
	 * Type letter stored first in each row: L for CACHE_HOLDING_TIME and U for every other ID that
	 * setThresholds, copyThresProp and addNewThresholds write.
	 */
	static final String LOW_THRES_TYPE = "L";
	static final String UP_THRES_TYPE = "U";
	/**
	 * These three letters are the only toAlert values setThresholds accepts. Filters are always
	 * written with N, so alerting stays off for them.
	 */
	static final String ALERT_NONE = "N";
	static final String ALERT_BOTH = "Y";
	static final String ALERT_CRITICAL = "C";
	/**
	 * Attribute name read from the DM storage catalog in getDeviceList. Its value becomes the
	 * device ID used in table keys.
	 */
	static final String DEVICE_ID   = "Serial";	
		
	private Locale loc;
	private ResourceBundle rBundle;

	/**
	 * Returns threshold rows, not filters, for the requested scope. Null arguments for both give
	 * every device of every type, and a type alone gives that type's devices. IDs plus a type give
	 * only those IDs, after they are matched against the table. IDs without a type are rejected.
	 * Validation and discovery errors throw PMException; other failures are logged and the method
	 * returns null.
	 */
	public static PMThresholdInfoBean[] getThresholdSummary(String deviceID[], String deviceType)
											  throws PMException  {
		PMThresholdInfoBean[] allThresh = null;
		// An empty ID array is treated like null, so it selects the whole type or everything
		// rather than matching nothing.
		if (deviceID != null){
			if (deviceID.length == 0){
				deviceID = null;
			}
		}
		boolean goodID = true;
		if (deviceID != null)
			for (int i=0; i< deviceID.length; i++ ) {
				goodID = true;
				String id = deviceID[i];
				if (deviceID[i] != null)
					goodID = ValidateParm.isGoodChars(id, id.length());
				if ((deviceID[i] == null) || (goodID == false)) {
					System.err.println("DeviceID at index " + i + " should not be null" + 
									   " or blank for getThresholdSummary");
					Object[] mobj = new Object[1];
					mobj[0] = new Integer(i);
					PMGRMsg.writeLog('E', 
								 "getThresholdSummary", THISCLASSNAME, "GPC003933E", mobj);
					PMException pme = new PMException("GPC003934E");
					PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
					throw pme;							
			 	}
			}
		if (deviceType != null) 
			ValidateParm.isValidDeviceType("getThresholdSummary", THISCLASSNAME, deviceType);		
		// IDs are meaningless without a type, since each type has its own table, so this
		// combination is rejected before discovery runs.
		if((deviceID != null) && (deviceType == null)) {
			System.err.println("deviceType parameter should not be null");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
						 "getThresholdSummary", THISCLASSNAME, "GPC003905E", mobj);											
			PMException pme = new PMException("GPC003905E");
			PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
			throw pme;
		}
	
		// Each branch first refreshes the tables from DM, so devices discovered since the last
		// call already have rows to report. A discovery failure surfaces as PMException
		// GPC004760E.
		try {			
			if ((deviceID == null) && (deviceType != null)){	
				try {	
					createThresholdEntries(null);				
				}
				catch(Exception ex){
					System.err.println("Exception in getting the list of dicovered devices from DM");
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
						 "getThresholdSummary", THISCLASSNAME, "GPC004760E", mobj);	
					PMException pme = new PMException("GPC004760E");
					PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
					throw pme;
				}
				// With no IDs the typed bean builder returns every threshold row of the type. For
				// DS8000 or DS6000 it keeps only devices of that model.
				return allThresh = getThresholdBean(deviceType);
			}
			else 					
				if ((deviceID == null) && (deviceType == null)){
					try{
					 createThresholdEntries(null);
				 	}
					catch(Exception ex){
						System.err.println("Exception in getting the list of dicovered devices from DM");
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', 
						 "getThresholdSummary", THISCLASSNAME, "GPC004760E", mobj);		
						PMException pme = new PMException("GPC004760E");
						PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
						throw pme;		 
					}
					// Merges the threshold rows of all four tables into one array.
					return allThresh = getThresholdBean();
				}
				else
					if ((deviceID != null) && (deviceType != null)){
						try{
							createThresholdEntries(null);
						}
						catch(Exception ex){													
							System.err.println("Exception in getting the list of dicovered devices from DM");
							Object[] mobj = new Object[0];
							PMGRMsg.writeLog('E', 
								 "getThresholdSummary", THISCLASSNAME, "GPC004760E", mobj);			
							PMException pme = new PMException("GPC004760E");
							PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
							throw pme;		 
						}	
							// With addEssDs false, validDeviceID keeps only the requested IDs that
							// have rows in the type's table, and for DS types only those of the
							// requested model. An empty result is reported as GPC003942E.
							Vector validId = null;
							try {
								 validId = validDeviceID(deviceID, deviceType, false);	
							}
							catch(Exception ex){
								System.out.println("Exception in device ID validation method");
								Object[] mobj = new Object[0];
								PMGRMsg.writeLog('E', 
								 "getThresholdSummary", THISCLASSNAME, "GPC003944E", mobj);			
								PMException pme = new PMException("GPC003944E");
								PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
								throw pme;		
							}	
							if (validId == null){
									System.err.println("NO device with " + deviceType + " type has been discovered");		
									Object[] mobj = new Object[0];
									PMGRMsg.writeLog('E', 
										 "getThresholdSummary", THISCLASSNAME, "GPC003943E", mobj);																
									PMException pme = new PMException("GPC003943E");
									PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
									throw pme;					
							}
							int vsize = validId.size();
							System.out.println("size=" + vsize);
							if (vsize != 0){
								String[] validDeviceID = new String[vsize];
								for(int i=0; i<vsize; i++){
									// Trimmed so that the generated keys match the table's key
									// text exactly.
									validDeviceID[i]= ((String)validId.elementAt(i)).trim();
									System.out.println("validDeviceID["+i+"]=" + validDeviceID[i]  );
								}		
								// The result can have null slots at the end when some devices lack
								// rows for some thresholds; see getDevicesThresholds.
								return allThresh = getDevicesThresholds(validDeviceID, deviceType);						
							}				
							else {
								System.err.println("Invalid device ID(s) in retrieving a list of thresholds for a set of devices");
								System.out.println("Invalid device ID(s) in getThresholdSummary for deviceType:" + deviceType);
								Object[] mobj = new Object[0];
								PMGRMsg.writeLog('E', 
									 "getThresholdSummary", THISCLASSNAME, "GPC003942E", mobj);																	
								PMException pme = new PMException("GPC003942E");
								PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, pme);
								throw pme;							
							}	
					}										
		}	
		catch (PMException ex){
			throw ex;
		}
		catch(Exception ex){
		  	System.out.println("Exception getThresholdSummary:" + ex );
		  	ex.printStackTrace();
		   	Object[] mobj = new Object[0];
		   	PMGRMsg.writeLog('E', 
								 "getThresholdSummary", THISCLASSNAME, "GPC003902E", mobj);
		   	PMGRMsg.writeTrace("getThresholdSummary", THISCLASSNAME, ex);
		  }
		  return allThresh;		  
	}
	
	
	/**
	 * Builds beans for the threshold rows of one type's table, skipping filter rows and
	 * recommended rows. An unknown type or an empty or absent table gives an empty array. An
	 * exception part-way is logged, and whatever was assigned is returned, which may be null or
	 * partly filled.
	 */
	private static PMThresholdInfoBean[] getThresholdBean(String deviceType) 
													  throws PMException {
		PMThresholdInfoBean[] allThresh = null;	
		Hashtable h = null;
		PMLSThreshold lsThreshold = null;
		PMESSThreshold essThreshold = null;
		PMNPThreshold npThreshold = null;
		PMDSThreshold dsThreshold = null;
		
		int size = 0;
		try{		
			// DS8000 and DS6000 both map to dsThreshold, so the model check inside the loop
			// separates the two.
			if (deviceType.equals("SVC")){
				lsThreshold = PmgrApplication.lsThreshold;
				h = lsThreshold;
			}
			else if (deviceType.equals("ESS")){
				essThreshold = PmgrApplication.essThreshold;
				h = essThreshold;
			}
			else if (deviceType.equals("SFS")){
				npThreshold = PmgrApplication.npThreshold;
				h = npThreshold;
			}	
			else if (deviceType.equals("DS8000") || deviceType.equals("DS6000")){
				dsThreshold = PmgrApplication.dsThreshold;
				h = dsThreshold;
			}		
			else {
				allThresh = new PMThresholdInfoBean[0];
				return allThresh;
			}
		
			if((h == null) || (h.size() == 0)){
				allThresh = new PMThresholdInfoBean[0];
				return allThresh;
			}
			size =  h.size();
			if (size > 0){
				Vector thre = new Vector();
				Enumeration e = h.keys();
				while(e.hasMoreElements()){										
					Object thresOrFilterKey = e.nextElement();
					String key = (String)(thresOrFilterKey);
					// parseRequest runs twice per key. Element 0 is the threshold or filter ID and
					// element 1 the device ID.
					String thresOrFilterId = (String)((parseRequest(key)).elementAt(0));
					String devID = (String)((parseRequest(key)).elementAt(1));
					// DS8000 and DS6000 share one table: keep only devices of the requested model
					if ((deviceType.equals("DS8000") || deviceType.equals("DS6000")) &&
					    (!PMUtil.parseESSDeviceID(devID).equalsIgnoreCase(deviceType)))
						continue;
					if((!isfilter(thresOrFilterId, deviceType)) &&
						(!(devID.equals(IBM_RECOMMANDED)))) {
						thre.addElement(thresOrFilterKey);			
					}	
				}
				// Keys are gathered first and beans built afterwards, so the array is sized
				// exactly to the kept rows. The order follows Hashtable key enumeration and is not
				// sorted.
				allThresh = new PMThresholdInfoBean[thre.size()];	
				int thre_size = thre.size();
				if (thre_size > 0){
					for(int i=0; i<thre_size; i++){
						allThresh[i] = generateAThreshold(thre.elementAt(i), h, deviceType);
					}	
				}	
			} 
		}
		catch(Exception ex){
		  	System.out.println("Exception getThresholdBean for deviceType: " + deviceType);
		  	ex.printStackTrace();
		   	Object[] mobj = new Object[1];
		   	mobj[0] = deviceType;
		   	PMGRMsg.writeLog('E', "getThresholdBean", 
		   		 THISCLASSNAME, "GPC003903E", mobj);	
		   	PMGRMsg.writeTrace("getThresholdBean", THISCLASSNAME, ex);
		  }
		  return allThresh;
	}
	
	/**
	 * Merges the threshold rows of every table, with the same exclusions as the typed builder. A
	 * null table counts as empty, and if no row survives the exclusions the result is an empty
	 * array.
	 */
	private static PMThresholdInfoBean[] getThresholdBean() 
													  throws PMException {
		Hashtable threshLS = null;
		Hashtable threshESS = null;
		Hashtable threshNP = null;
		Hashtable threshDS = null;
		PMThresholdInfoBean[] allThresh = null;	
		
		Enumeration e;
		int size = 0;
		try{		
			if (PmgrApplication.lsThreshold == null) 
				threshLS = null;
			else
				threshLS = PmgrApplication.lsThreshold;

			if (PmgrApplication.essThreshold == null)
				threshESS = null;
			else
				threshESS = PmgrApplication.essThreshold;
			
			if (PmgrApplication.npThreshold == null)
				threshNP = null;
			else
				threshNP = PmgrApplication.npThreshold;

			if (PmgrApplication.dsThreshold == null)
				threshDS = null;
			else
				threshDS = PmgrApplication.dsThreshold;
		
			int sizeLS = 0;
			if (threshLS == null){
				sizeLS = 0;			
			}
			else{
				sizeLS =  threshLS.size();
			}
		
			int sizeESS = 0;
			if (threshESS == null){
				sizeESS = 0;
			}
			else{
				sizeESS =  threshESS.size();
			}
		
			int sizeNP = 0;
			if (threshNP == null){
				sizeNP = 0;
			}
			else{
				sizeNP =  threshNP.size();
			}

			int sizeDS=0;
			if (threshDS == null){
				sizeDS = 0;
			}
			else{
				sizeDS = threshDS.size();
			}
		
			// For example, 10 SVC rows, no ESS rows, a null SFS table and 4 DS rows sum to 14, so
			// the merge proceeds; a sum of 0 returns an empty array at once.
			size = sizeLS + sizeESS + sizeNP + sizeDS;	
			if (size == 0){
				allThresh = new PMThresholdInfoBean[0];	
				return allThresh;
			}
			if (size > 0){
				Vector thre = new Vector();
				if (threshLS != null){
					e = threshLS.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = (e.nextElement());
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if((!isfilter(thresOrFilterId, "SVC")) && !(devID.equals(IBM_RECOMMANDED)) ){
							 thre.addElement(generateAThreshold(thresOrFilterKey, threshLS, "SVC"));			
					  	}
					}
				}	
				if (threshESS != null){
					e = threshESS.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = (e.nextElement());
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if((!isfilter(thresOrFilterId, "ESS")) && !(devID.equals(IBM_RECOMMANDED)) ){
							 thre.addElement(generateAThreshold(thresOrFilterKey, threshESS, "ESS"));			
						}
					}
				}
				if (threshNP != null){
					e = threshNP.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = e.nextElement();
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if((!isfilter(thresOrFilterId, "SFS")) && !(devID.equals(IBM_RECOMMANDED)) )
							 thre.addElement(generateAThreshold(thresOrFilterKey, threshNP, "SFS"));			
					}
				}			
				if (threshDS != null){
					e = threshDS.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = e.nextElement();
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						// DS rows are looked up under the name DS8000, which selects the same
						// table metadata as DS6000. generateAThreshold still derives each bean's
						// device type from its device ID, so DS6000 devices are labelled
						// correctly.
						if((!isfilter(thresOrFilterId, "DS8000")) && !(devID.equals(IBM_RECOMMANDED)) )
							 thre.addElement(generateAThreshold(thresOrFilterKey, threshDS, "DS8000"));			
					}
				}
				int thre_size = thre.size();
				if (thre_size > 0){
					allThresh = new PMThresholdInfoBean[thre_size];	
					for(int i=0; i<thre_size; i++){
						allThresh[i] = (PMThresholdInfoBean)thre.elementAt(i);
					}	
				}
				else{
					allThresh = new PMThresholdInfoBean[0];	
				}	
			} 
		}
		catch(Exception ex){
		  	System.out.println("Exception getThresholdBean()"  + ex);
		  	ex.printStackTrace();
			Object[] mobj = new Object[0];
		   	PMGRMsg.writeLog('E', 
								 "getThresholdBean", THISCLASSNAME, "GPC003902E", mobj);
		   	PMGRMsg.writeTrace("getThresholdBean", THISCLASSNAME, ex);
		  }
		  return allThresh;
	}
	
	
	/**
	 * Looks up each threshold ID from the type's threshInfo for each given device and builds a
	 * bean for each row that exists. The array has devices × thresholds slots filled from the
	 * front, so missing rows leave nulls at the end. For example, 2 devices and 5 IDs give 10
	 * slots; if one device has only 3 rows, the last 2 slots stay null.
	 */
	private static PMThresholdInfoBean[] getDevicesThresholds(String[] devList, String deviceType) 
													  throws PMException {
		
		PMThresholdInfoBean[] allThresh = null;	
		PMLSThreshold lsThreshold = null;
		PMESSThreshold essThreshold = null;
		PMNPThreshold npThreshold = null;
		PMDSThreshold dsThreshold = null;
		
		try{		
			// The type is resolved twice, once into a typed variable and once into h. Both chains
			// must list the same type names, or a type accepted by the first would hit the
			// empty-array branch in the second.
			if (deviceType.equals("SVC"))
				lsThreshold = PmgrApplication.lsThreshold;
			else if (deviceType.equals("ESS"))
				essThreshold = PmgrApplication.essThreshold;
			else if (deviceType.equals("SFS"))
				npThreshold = PmgrApplication.npThreshold;
			else if (deviceType.equals("DS8000") || deviceType.equals("DS6000"))
				dsThreshold = PmgrApplication.dsThreshold;
			else{
				allThresh = new PMThresholdInfoBean[0];	
				return allThresh;
			}
		
			Hashtable h=null;
			
			if (deviceType.equals("SVC") == true){
				h = lsThreshold;
			}
			else 					
				if (deviceType.equals("ESS") == true){
					h =  essThreshold;			 	
			 	}
			 	else 
			 		if (deviceType.equals("SFS") == true){
						h =  npThreshold;
				 	}	
			 		else 
			 			if ((deviceType.equals("DS8000")) || (deviceType.equals("DS6000"))){
							h =  dsThreshold;
				 		}
				 		else{
							allThresh = new PMThresholdInfoBean[0];	
							return allThresh;
				 		}
			 
			if((h == null) || (h.size() == 0)){
				allThresh = new PMThresholdInfoBean[0];
				return allThresh;
			}
		String[] threshInfo = getThreshInfo(deviceType);
		int devLen = devList.length;
		int threlen = threshInfo.length;

		// The outer loop runs over devices and the inner over thresholds, so beans come grouped by
		// device and ordered as threshInfo lists the IDs.
		if ((devLen != 0) && (threlen != 0)){
			allThresh = new PMThresholdInfoBean[devLen*threlen];
			int runNo=0;
			for (int i=0; i< devLen; i++){
				String devID = devList[i];
				for (int j=0; j< threlen; j++){
					String thresholdId = threshInfo[j];
					String generateKey = thresholdId+ADD_KEY+devID;					
					Hashtable hKey = (Hashtable)h.get(generateKey);
					if (hKey != null){						
						allThresh[runNo] = generateAThreshold(generateKey, h, deviceType); 
						runNo = runNo +1;
					}
				}						
			}
		}				
		else{
			allThresh = new PMThresholdInfoBean[0];
			return allThresh;
		}
		}
		catch(Exception ex){
		  	System.out.println("Exception getDevicesThresholds(..)"  + ex );
		  	ex.printStackTrace();
		   	Object[] mobj = new Object[2];
		   	mobj[0] = devList;
		   	mobj[1] = deviceType;
		   	PMGRMsg.writeLog('E', 
								 "getThresholdBean", THISCLASSNAME, "GPC003904E", mobj);	
			PMGRMsg.writeTrace("getThresholdBean", THISCLASSNAME, ex);
		  }
		  return allThresh;
	}

	/**
	 * Turns one table row into a bean. The name comes from threshInfo, or from filterInfo when the
	 * ID is a filter. filterID holds the threshold's associated ID from threshInfo, or for a
	 * filter the associate listed in filterInfo. A missing row or a non-numeric value throws
	 * before any setter runs; that is logged, and an empty bean is returned.
	 */
	private static PMThresholdInfoBean generateAThreshold(Object obj, Hashtable h, String type) 
	   												throws PMException {		
		PMThresholdInfoBean thre = new PMThresholdInfoBean();
	try{ 	
		String key = (String)obj;
		String thresholdId = (String)((parseRequest(key)).elementAt(0));
		String id = (String)((parseRequest(key)).elementAt(1));
		String name = getThresholdName(type, thresholdId);
		if((name == null) || (name.length() == 0)) 
			name = getFilterName(type, thresholdId);
	
		String asso = getFilter(thresholdId, type);
		if((asso == null) || (asso.length() == 0)) asso = getAssociate(thresholdId, type);
		Hashtable alerts = (Hashtable)h.get(obj);
		String critical = (String)(alerts.get(CRITICAL_VALUE));
		String warning = (String)(alerts.get(WARNING_VALUE));
		String enable = (String)(alerts.get(ENABLE_CHECKING));
		String ToAlert = (String)(alerts.get(TO_ALERT));
		// Double.valueOf returns a Double that is unboxed here, so a stored "-1" becomes -1.0 and
		// "80.0" becomes 80.0.
		double dcritical = Double.valueOf((critical));
		double dwarning = Double.valueOf((warning));
		String devType = "";
		// For ESS and DS tables the reported type comes from the device ID. A DS6000 device read
		// through a DS8000 request is therefore labelled DS6000.
		if((!type.equalsIgnoreCase("DS8000")) && (!type.equalsIgnoreCase("DS6000")) && (!type.equalsIgnoreCase("ESS"))){
			devType = type;
		}
		else{
			devType = PMUtil.parseESSDeviceID(id);
		}
		thre.setThresholdID(thresholdId);
		thre.setThresholdName(name);
		thre.setDeviceID(id);
		thre.setDeviceType(devType);
		thre.setCriticalValue(dcritical);
		thre.setWarningValue(dwarning);
		thre.setStatus(enable);
		thre.setToAlert(ToAlert);
		thre.setFilterID(asso);
	}
	catch(Exception ex){
		System.err.println("PMThresholdUtil.generateAThreshold: " +ex);
		ex.printStackTrace();
		Object[] mobj = new Object[1];
		mobj[0] = ex;
		PMGRMsg.writeLog('E',
				"generateAThreshold", THISCLASSNAME, "GPC003971E", mobj);
		PMGRMsg.writeTrace("generateAThreshold", THISCLASSNAME, ex);	
	}	
	return thre;
  }
	
  /**
   * Splits a table key on '+'. StringTokenizer drops empty tokens, so "A+B" and "A++B" both give
   * [A, B]. An ID containing '+' would produce extra tokens and shift what element 1 holds.
   */
  private static Vector parseRequest(String request) throws PMException {
	Vector sr = new Vector();
	StringTokenizer st = new StringTokenizer(request, ADD_KEY);        		            
	try{
	    while( st.hasMoreTokens() ) {
	      sr.addElement(st.nextToken());
		}
	}
	catch (NoSuchElementException ex){
	  System.err.println(ex);
	  ex.printStackTrace();
	  Object[] mobj = new Object[1];
	  mobj[0] = ex;
      PMGRMsg.writeLog('E',
			"parseRequest", THISCLASSNAME, "GPC003971E", mobj);
	  PMGRMsg.writeTrace("parseRequest", THISCLASSNAME, ex);	
	}
	 return sr;		
  }
  
  /**
   * Fetches the bean for key thresholdID+devID from the type's table. Returns null for an unknown
   * type, an empty or absent table, or a missing row. Callers use that null to decide when to seed
   * rows or fall back to the recommended row.
   */
  private static PMThresholdInfoBean getOneThreshold(String thresholdID, String devID, String type)
   							throws PMException {
		
		PMThresholdInfoBean allThresh = null;	
		PMLSThreshold lsThreshold = null;
		PMESSThreshold essThreshold = null;
		PMNPThreshold npThreshold = null;
		PMDSThreshold dsThreshold = null;		
	try {
		if (type.equals("SVC"))
				lsThreshold = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				essThreshold = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				npThreshold = PmgrApplication.npThreshold;
			else if (type.equals("DS8000") || type.equals("DS6000"))
				dsThreshold = PmgrApplication.dsThreshold;
			else{
				allThresh = null;	
				return allThresh;
			}
		
			Hashtable h=null;
			
			if (type.equals("SVC") == true){
				h = lsThreshold;
			}
			else 					
				if (type.equals("ESS") == true){
					h =  essThreshold;			 	
			 	}
			 	else 
			 		if (type.equals("SFS") == true){
						h =  npThreshold;
				 	}	
					else
						if((type.equals("DS8000")) || (type.equals("DS6000"))){
							h = dsThreshold;
					 	}
				 		else{
							allThresh = null;	
							return allThresh;
				 		}
			 		 
			if((h == null) || (h.size() == 0)){
				allThresh = null;
				return allThresh;
			}
			
			String key = thresholdID+ADD_KEY+devID; 
			// Trim removes spaces only around the whole key; spaces next to the '+' stay and would
			// prevent a match.
			key = key.trim();	
			Hashtable alerts = (Hashtable)h.get(key);
			if (alerts != null)
				allThresh = generateAThreshold(key, h, type);	
			else 
				allThresh = null;	
	}
	catch(Exception ex){
		System.err.println("PMThresholdUtil.getOneThreshold: " +ex);
		ex.printStackTrace();
		Object[] mobj = new Object[1];
		mobj[0] = ex;
		PMGRMsg.writeLog('E',
				"getOneThreshold", THISCLASSNAME, "GPC003971E", mobj);
		PMGRMsg.writeTrace("getOneThreshold", THISCLASSNAME, ex);	
	}
	return allThresh;
  }
  
    
  /**
   * Besides setting status N, this keeps the row's critical, warning and toAlert values and forces
   * the associated row off as well. The device must be found in the type's table after the DM
   * refresh, and for DS types it must be of the requested model.
   */
  public static PMThresholdInfoBean disableThreshold(String thresholdID, String deviceID, String type)
   													throws PMException {
  		PMThresholdInfoBean allThresh = null;
  
  	    //set Enable status of a threshold entry specified by thresholdID and deviceID to N (or
  		//Disable it). Return the corresponding threshold for this threshold entry after it is disabled
		if((!type.equals("ESS")) && !type.equals("SVC") && !type.equals("SFS")
			&& !type.equals("DS8000") && !type.equals("DS6000")) {
			System.err.println("invalid deviceType parameter disableThreshold");
			Object[] mobj = new Object[2];
			mobj[0] = "disableThreshold";
			mobj[1] = "deviceType";
			PMGRMsg.writeLog('E', 
				 "disableThreshold", THISCLASSNAME, "GPC003950E", mobj);														
			PMException pme = new PMException("GPC003900E");
			PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, pme);				
			throw pme;
		}
		System.out.println("deviceType parameter is valid for disableThreshold");
		// The short-circuit keeps isGoodChars from being called with a null ID.
		boolean goodID = (deviceID != null) && ValidateParm.isGoodChars(deviceID, deviceID.length());
	
		if ((deviceID == null) || (goodID == false)) {
			System.err.println("deviceID parameter should not be null or contain invalid character");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
						 "disableThreshold", THISCLASSNAME, "GPC003906E", mobj);											
			PMException pme = new PMException("GPC003906E");
			PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, pme);
			throw pme;
		}
		try {
		 	createThresholdEntries(null);
    		}
		catch(Exception ex){
			System.err.println("Exception in getting the list of dicovered devices from DM");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "disableThreshold", THISCLASSNAME, "GPC004760E", mobj);																
			PMException pme = new PMException("GPC004760E");
			PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, pme);				
			throw pme;
		}	
		String[] devID = new String[1];
		devID[0] = deviceID;	
		
		Vector validId = null;
		try{
			// With a single ID the result holds either that ID or nothing. On a match the trimmed
			// ID replaces the caller's value for every later lookup and write.
			validId = validDeviceID(devID, type, false);
		}
		catch(Exception ex){
			System.out.println("Exception in device ID validation method");
			Object[] mobj = new Object[1];
			mobj[0] = type;
			PMGRMsg.writeLog('E', 
				 "disableThreshold", THISCLASSNAME, "GPC003944E", mobj);			
			PMException pme = new PMException("GPC003944E");
			PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, pme);
			throw pme;		
		}	
		if (validId == null){
				System.err.println("NO device with " + type + " type has been discovered");		
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
				 "disableThreshold", THISCLASSNAME, "GPC003943E", mobj);																						
				PMException pme = new PMException("GPC003943E");
				PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, pme);
				throw pme;					
		}				
		int vsize = validId.size();
		System.out.println("size=" + vsize);
		if (vsize != 0){
			String[] validDeviceID =  new String[1];
			validDeviceID[0]= ((String)validId.elementAt(0)).trim();
			System.out.println("validDeviceID="+validDeviceID[0] );
			deviceID = validDeviceID[0];
		}
		else {
			System.err.println("Invalid device ID:" + deviceID + "in disabling a threshold:"+thresholdID);
			System.out.println("Invalid device ID:" + deviceID + "in disabling a threshold:"+thresholdID);
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "disableThreshold", THISCLASSNAME, "GPC003943E", mobj);																
			PMException pme = new PMException("GPC003943E");
			PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, pme);
			throw pme;							
		}		

		// Filter IDs are accepted too, so a filter row can be disabled through this method.
		boolean validTID = validThresID(thresholdID, type);
		if (!validTID) validTID = validFilterID(thresholdID, type); 	
		if (!validTID){
			System.err.println("invalid threshold or filter ID for" + type);		
			Object[] mobj = new Object[1];
			mobj[0] = thresholdID;
			PMGRMsg.writeLog('E', 
				 "disableThreshold", THISCLASSNAME, "GPC003907E", mobj);
			PMException we = new PMException("GPC003908E");
			PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, we);				
			throw we;				
		}

		// Fallback values for when neither the device nor the recommended pseudo device has a row:
		// both values -1, status N and alert N.
		String criticalValue = DEFAULT_CRITICAL;
		String warningValue = DEFAULT_WARNING;
		String enableStatus = DISABLE;
		String toAlertStatus = DEFAULT_ALERT;
		String toalert =  DEFAULT_TYPE;
		// Only CACHE_HOLDING_TIME is stored with type L; every other ID, filters included, is
		// written as U here.
		if (thresholdID.equals(CACHE_HOLDING_TIME))
			toalert = LOW_THRES_TYPE;
		
		try { 
			// Reading the current row first lets the disable keep values the user set. If the
			// device has no row, it is seeded and the recommended row's values are used instead.
			PMThresholdInfoBean toDisable = getOneThreshold(thresholdID, deviceID, type);
			if(toDisable != null){
				// Values round-trip through Double.toString, so a stored value such as 80 is
				// written back as 80.0.
				criticalValue = (new Double(toDisable.getCriticalValue())).toString();
				warningValue = (new Double(toDisable.getWarningValue())).toString();
				toAlertStatus = toDisable.getToAlert();
			}
			else
				if(toDisable == null){
					String[] d = new String[1];
					d[0] = deviceID;
					addNotvailableThresh(d, type); 
					 PMThresholdInfoBean global = getOneThreshold(thresholdID, IBM_RECOMMANDED, type);
					 if (global != null){
						criticalValue = (new Double(global.getCriticalValue())).toString();
						warningValue = (new Double(global.getWarningValue())).toString();
						toAlertStatus = global.getToAlert();
					 }	
				} 
			if(type.equals("SVC")){  
				PMLSThreshold threshLS = PmgrApplication.lsThreshold;  
				threshLS.put(thresholdID, deviceID, 
							new String[] {toalert,criticalValue,		     				
								  warningValue,
								  enableStatus,
								  toAlertStatus});
				// Passing true forces the associated row's status to N along with this one.
				checkToAddAssociated(true, thresholdID, deviceID, threshLS, type);
			}		
			else
				if(type.equals("ESS")) { 
					PMESSThreshold threshESS = PmgrApplication.essThreshold;  
					threshESS.put(thresholdID, deviceID, 
							new String[] {toalert,
										  criticalValue,		     				
								  		  warningValue,
								  		  enableStatus,
								  		  toAlertStatus});
					checkToAddAssociated(true, thresholdID, deviceID, threshESS, type);
				}
				else
					if(type.equals("SFS") ) { 
						PMNPThreshold threshNP = PmgrApplication.npThreshold;  
						threshNP.put(thresholdID, deviceID, 
							new String[] {toalert,
										  criticalValue,		     				
								  		  warningValue,
								  		  enableStatus,
								  		  toAlertStatus});
						checkToAddAssociated(true, thresholdID, deviceID, threshNP, type);
					}
					else if((type.equals("DS8000")) || (type.equals("DS6000"))){
							PMDSThreshold dsThreshold = PmgrApplication.dsThreshold;  
							dsThreshold.put(thresholdID, deviceID, 
							new String[] {toalert,
										  criticalValue,		     				
								  		  warningValue,
								  		  enableStatus,
								  		  toAlertStatus});
							checkToAddAssociated(true, thresholdID, deviceID, dsThreshold, type);
							}
						else {
						System.err.println("There is no device type of " + type);	
						return allThresh;	
					}   	    					
		// Re-reads the stored row so the caller sees exactly what was written, including the
		// Double formatting.
		allThresh = PMThresholdUtil.getOneThreshold(thresholdID, deviceID, type);
	}		
	catch (PMException ex){
			throw ex;
	}
	catch(Exception ex){
		System.err.println("PMThresholdUtil.disableThreshold: " +ex);
		ex.printStackTrace();
		Object[] mobj = new Object[1];
		mobj[0] = ex;
		PMGRMsg.writeLog('E',
				"disableThreshold", THISCLASSNAME, "GPC003971E", mobj);
		PMGRMsg.writeTrace("disableThreshold", THISCLASSNAME, ex);	
	}
		return allThresh;
  }
  
  /**
   * Stores status Y only when the row's critical and warning values are both zero or more.
   * Otherwise the row is stored with N, and after the write PMException GPC003925E is thrown, so
   * the table changes even on that path. The existing values and toAlert are kept as in
   * disableThreshold.
   */
  public static PMThresholdInfoBean enableThreshold(String thresholdID, String deviceID, String type)
   													throws PMException {
  		PMThresholdInfoBean allThresh = null;
  
  	    //set Enable status of a threshold entry specified by thresholdID and deviceID to Y (or
  		//Enable it). Return the corresponding threshold for this threshold entry after it is enabled
    	ValidateParm.isValidDeviceType("enableThreshold", THISCLASSNAME, type);    		    
		boolean goodID = (deviceID != null) && ValidateParm.isGoodChars(deviceID, deviceID.length());
    	if ((deviceID == null) || (goodID == false)) {
			System.err.println("deviceID parameter should not be null or contains invalid character");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
						 "enableThreshold", THISCLASSNAME, "GPC003906E", mobj);											
			PMException pme = new PMException("GPC003906E");
			PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, pme);
			throw pme;
		}
		try {
		 	createThresholdEntries(null);
    		}
		catch(Exception ex){
			System.err.println("Exception in getting the list of dicovered devices from DM");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "enableThreshold", THISCLASSNAME, "GPC004760E", mobj);														
			PMException pme = new PMException("GPC004760E");
			PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, pme);				
			throw pme;
		}	
		String[] devID = new String[1];
		devID[0] = deviceID;	
		
		Vector validId = null;
		try{
			validId = validDeviceID(devID, type, false);
		}
		catch(Exception ex){
			System.out.println("Exception in device ID validation method");
			Object[] mobj = new Object[1];
			mobj[0] = type;
			PMGRMsg.writeLog('E', 
				 "enableThreshold", THISCLASSNAME, "GPC003944E", mobj);			
			PMException pme = new PMException("GPC003944E");
			PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, pme);
			throw pme;		
		}	
		if (validId == null){
				System.err.println("NO device with " + type + " type has been discovered");		
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
				 "enableThreshold", THISCLASSNAME, "GPC003943E", mobj);																						
				PMException pme = new PMException("GPC003943E");
				PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, pme);
				throw pme;					
		}				
		int vsize = validId.size();
		System.out.println("size=" + vsize);
		if (vsize != 0){
			String[] validDeviceID =  new String[1];
			validDeviceID[0]= ((String)validId.elementAt(0)).trim();
			System.out.println("validDeviceID="+validDeviceID[0] );
			deviceID = validDeviceID[0];
		}
		else {
			System.err.println("Invalid device ID:" + deviceID + "in enabling a threshold:"+thresholdID);
			System.out.println("Invalid device ID:" + deviceID + "in enabling a threshold:"+thresholdID);
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "enableThreshold", THISCLASSNAME, "GPC003943E", mobj);																
			PMException pme = new PMException("GPC003943E");
			PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, pme);
			throw pme;							
		}
				
		boolean validTID = validThresID(thresholdID, type);
		if (!validTID) validTID = validFilterID(thresholdID, type); 	
		if (!validTID){
			System.err.println("invalid threshold or filter ID for" + type);		
			Object[] mobj = new Object[1];
			mobj[0] = thresholdID;
			PMGRMsg.writeLog('E', 
				 "enableThreshold", THISCLASSNAME, "GPC003907E", mobj);
			PMException we = new PMException("GPC003908E");
			PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, we);				
			throw we;				
		}
		String criticalValue = DEFAULT_CRITICAL;
		String warningValue = DEFAULT_WARNING;
		String enStatus = DISABLE;
		String toAlertStatus  = DEFAULT_ALERT;
		String toalert =  DEFAULT_TYPE;
		double dcritical = DEFAULT_VALUE;
		double dwarning = DEFAULT_VALUE;
		// testFor records that enabling was refused because a value is unset. It is acted on only
		// after the try block, so the row and its associated row are written first.
		boolean testFor = false;
		if (thresholdID.equals(CACHE_HOLDING_TIME))
			toalert = LOW_THRES_TYPE;
		try {
			PMThresholdInfoBean toEnable = getOneThreshold(thresholdID, deviceID, type);
			if(toEnable != null){
				criticalValue = (new Double(toEnable.getCriticalValue())).toString();
				warningValue = (new Double(toEnable.getWarningValue())).toString();
				toAlertStatus = toEnable.getToAlert();
				dcritical = toEnable.getCriticalValue();
				dwarning = toEnable.getWarningValue();
				// For example, critical 80.0 with warning -1.0 fails this check: the row is stored
				// disabled and the call ends with GPC003925E. Critical 80.0 with warning 60.0
				// passes and gives Y.
				if((dcritical < 0.0) || (dwarning < 0.0)){
					enStatus = DISABLE;
					testFor = true;
				}
				else enStatus = ENABLE;
			}
			else{
				if(toEnable == null){ 
					String[] d = new String[1];
					d[0] = deviceID;
					addNotvailableThresh(d, type);
					// If the device had no rows at all, addNotvailableThresh seeds them from the
					// recommended rows and this read returns the new row. If the device already
					// had other rows, nothing is seeded, this returns null, and the -1 defaults
					// stay, so enabling is refused.
					PMThresholdInfoBean global = getOneThreshold(thresholdID, deviceID, type);
					if (global != null){
						criticalValue = (new Double(global.getCriticalValue())).toString();
						warningValue = (new Double(global.getWarningValue())).toString();
				 		toAlertStatus = global.getToAlert();
						dcritical = global.getCriticalValue();
						dwarning = global.getWarningValue();
						if((dcritical < 0.0) || (dwarning < 0.0)){
							enStatus = DISABLE;
							testFor = true;
						}		
						else enStatus = ENABLE;
					}		
				} 
			}
									    								
		if(type.equals("SVC")){  
			PMLSThreshold threshLS = PmgrApplication.lsThreshold;  
			threshLS.put(thresholdID, deviceID, 
						new String[] {toalert,
									  criticalValue,		     				
							  		  warningValue,
							  		  enStatus,
							  		  toAlertStatus});
			// Enabling leaves the associated filter's status as it was, although its row is still
			// written. When the threshold stays disabled, its filter is disabled too.
			checkToAddAssociated(enStatus.equals(DISABLE), thresholdID, deviceID, threshLS, type);
		}		
		else
			if(type.equals("ESS")) { 
				PMESSThreshold threshESS = PmgrApplication.essThreshold;  
				threshESS.put(thresholdID, deviceID, 
							new String[] {toalert,
									  	  criticalValue,		     				
									  	  warningValue,
									  	  enStatus,
									  	  toAlertStatus});
				checkToAddAssociated(enStatus.equals(DISABLE), thresholdID, deviceID, threshESS, type);
			}
			else
				if(type.equals("SFS") ) { 
					PMNPThreshold threshNP = PmgrApplication.npThreshold;  
					threshNP.put(thresholdID, deviceID, 
						new String[] {toalert,
									  	criticalValue,		     				
								  		warningValue,
								  		enStatus,
								  		toAlertStatus});
					checkToAddAssociated(enStatus.equals(DISABLE), thresholdID, deviceID, threshNP, type);
				}
				else if(type.equals("DS8000") || type.equals("DS6000")){
					PMDSThreshold dsThreshold = PmgrApplication.dsThreshold;  
					dsThreshold.put(thresholdID, deviceID, 
						new String[] {toalert,
									  	criticalValue,		     				
								  		warningValue,
								  		enStatus,
								  		toAlertStatus});
					checkToAddAssociated(enStatus.equals(DISABLE), thresholdID, deviceID, dsThreshold, type);
						}
					else {
					System.err.println("There is no device type of " + type);	
					return allThresh;	
				}						 				
		allThresh = PMThresholdUtil.getOneThreshold(thresholdID, deviceID, type);
	}				
	catch (PMException ex){
		throw ex;
	}
	catch(Exception ex){
		System.err.println("PMThresholdUtil.enableThreshold: " +ex);
		ex.printStackTrace();
		Object[] mobj = new Object[1];
		mobj[0] = ex;
		PMGRMsg.writeLog('E',
				"enableThreshold", THISCLASSNAME, "GPC003971E", mobj);
		PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, ex);
	}
	if(testFor) {
		System.err.println("You need to set the value for critical or warning before enabling this threshold");
		Object[] mobj = new Object[0];
		PMGRMsg.writeLog('E', 
				 "enableThreshold", THISCLASSNAME, "GPC003925E", mobj);																
		PMException pme = new PMException("GPC003925E");
		PMGRMsg.writeTrace("enableThreshold", THISCLASSNAME, pme);
		throw pme;	
	}						 
	return allThresh;
 }
	/**
	 * Finds the ID's associate in the table's threshInfo and writes a row for it on the same
	 * device. The row copies the device's existing associated row, else the recommended one, else
	 * -1/N defaults. When isThreshold is true the written status is N; otherwise the copied status
	 * is kept. IDs not listed in threshInfo, or listed with a blank associate, cause no write.
	 * Returns 1, or 0 when a failure was caught.
	 */
	private static int checkToAddAssociated(boolean isThreshold, String thresOrFilterID, String deviceID, PMThreshold t, String type) throws PMException {
	    	
    	int addRecord = 1; //successful
    	String criticalVal = DEFAULT_CRITICAL;
		String warningVal = DEFAULT_WARNING;
		String enableChecking = DISABLE;
		String toAlert =  DEFAULT_ALERT;
		String toalert =  DEFAULT_TYPE;
	   	//check if there is an associated filter	
	   	try{    	
	    	PMThreshIDInfo[] info = t.threshInfo;
		String associated = "";
		// There is no break, so if an ID is listed more than once, the last entry's associate
		// wins.
		for(int i = 0; i < info.length; i++){
		    PMThreshIDInfo in = info[i];
		    if (in.getID().equals(thresOrFilterID)){	
			associated = in.getAssociate();
		    }
	    	}
		if (associated.trim().length() > 0) {
		    //add it in hashtable
			try{
				PMThresholdInfoBean assoBean = PMThresholdUtil.getOneThreshold((associated.trim()), deviceID, type);
				if(assoBean != null){
					criticalVal = (new Double(assoBean.getCriticalValue())).toString();
					warningVal = (new Double(assoBean.getWarningValue())).toString();
					toAlert = assoBean.getToAlert();
					enableChecking = assoBean.getStatus();
				}
				else if (assoBean == null){
					PMThresholdInfoBean global = PMThresholdUtil.getOneThreshold((associated.trim()), IBM_RECOMMANDED, type);
					if (global != null){
						criticalVal = (new Double(global.getCriticalValue())).toString();
						warningVal = (new Double(global.getWarningValue())).toString();
				 		toAlert = global.getToAlert();
				 		enableChecking = global.getStatus();
					}		
				} 
				if(isThreshold) enableChecking = DISABLE;
				// The associated row is written with type U, since toalert keeps DEFAULT_TYPE,
				// whatever type the copied row had.
				t.put(associated.trim(), deviceID, 
							new String[] {toalert,
									  criticalVal,		     				
									  warningVal,
									  enableChecking,
									  toAlert});
						
		    	}
			 catch(Exception ex){
					System.err.println("PMThresholdUtil.checkToAddAssociated: error in update table and memmory" + ex );
					addRecord = 0;
		     	}
		}
	   } 
	    catch(Exception ex){
	    	System.err.println("unable to add or update an associate for threshold: "+ thresOrFilterID
											+ " for device: " + deviceID);
			System.err.println("PMThresholdUtil.checkToAddAssociated: "+ ex );
			addRecord = 0;
			ex.printStackTrace();
			Object[] mobj = new Object[1];
			mobj[0] = ex;
			PMGRMsg.writeLog('E', 
					"checkToAddAssociated", THISCLASSNAME, "GPC003971E", mobj);
			PMGRMsg.writeTrace("checkToAddAssociated", THISCLASSNAME, ex);
	   }    
    	return addRecord;
    }
	
	
	/**
	 * Returns the recommended critical and warning values for the given IDs, position for
	 * position; IDs without a recommended row get -1.0. For example, IDs [A, B] where only A has a
	 * recommended row give critical [cA, -1.0] and warning [wA, -1.0].
	 */
	public static PMThresDefaultValueBean getDefaultValue(String thresholdID[], String type)
							throws PMException {		
		if (thresholdID == null) {
			System.err.println("thresholdID list can not be null for PMThresholdUtil.getDefaultValue()");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
						 "getDefaultValue", THISCLASSNAME, "GPC003926E", mobj);											
			PMException pme = new PMException("GPC003926E");
			PMGRMsg.writeTrace("getDefaultValue", THISCLASSNAME, pme);			
			throw pme;		
		} 
		else 
			if (type == null){
					System.err.println("device type can not be null for PMThresholdUtil.getDefaultValue()");
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
						 "getDefaultValue", THISCLASSNAME, "GPC003927E", mobj);											
					PMException pme = new PMException("GPC003927E");
					PMGRMsg.writeTrace("getDefaultValue", THISCLASSNAME, pme);			
					throw pme;		
			}
		ValidateParm.isValidDeviceType("getDefaultValue", THISCLASSNAME, type);		

	
		// Every ID is checked, as a threshold or a filter, before any lookup, so one unknown ID
		// fails the whole call with GPC003908E.
		for (int i=0; i<thresholdID.length; i++){
			boolean validTID = validThresID(thresholdID[i], type);
			if (!validTID) validTID = validFilterID(thresholdID[i], type); 	
			if (!validTID){
				System.err.println("invalid threshold ID or filter ID for" + type);		
				Object[] mobj = new Object[1];
				mobj[0] = thresholdID;
				PMGRMsg.writeLog('E', 
					 "getDefaultValue", THISCLASSNAME, "GPC003907E", mobj);
				PMException we = new PMException("GPC003908E");
				PMGRMsg.writeTrace("getDefaultValue", THISCLASSNAME, we);				
				throw we;				
			}
		}
		//Check if any new devices has been discovered:
		try{
			 	createThresholdEntries(null);
		}
		catch(Exception ex){						
			System.err.println("Exception in getting the list of dicovered devices from DM");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "getDefaultValue", THISCLASSNAME, "GPC004760E", mobj);																
			PMException pme = new PMException("GPC004760E");
			PMGRMsg.writeTrace("getDefaultValue", THISCLASSNAME, pme);				
			throw pme;
		}
		PMThresDefaultValueBean bean = new PMThresDefaultValueBean();		
		// The arrays are sized to the request so that results line up with thresholdID by index.
		double[] criValue = new double[thresholdID.length];
		double[] warValue = new double[thresholdID.length];
		PMLSThreshold lsThreshold = null;
		PMESSThreshold essThreshold = null;
		PMNPThreshold npThreshold = null;
		PMDSThreshold dsThreshold = null;
		try{
				
			Hashtable h=null;
					
			if (type.equals("SVC"))
				lsThreshold = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				essThreshold = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				npThreshold = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				dsThreshold = PmgrApplication.dsThreshold;
		
			if (type.equals("SVC") == true){
				h =  lsThreshold;
			}
			else 
				if (type.equals("ESS") == true){
					h =  essThreshold;			 	
			 	}
			 	else 
			 		if (type.equals("SFS") == true){
						h =  npThreshold;
				 	}
			 		else 
						if ((type.equals("DS8000")) || (type.equals("DS6000"))){
							h =  dsThreshold;
					 	}
			
			// An empty table yields -1.0 for every requested ID rather than an error.
			if(h.size() == 0){
				for (int i=0; i< thresholdID.length; i++){
					criValue[i] = DEFAULT_VALUE;
					warValue[i] = DEFAULT_VALUE;
				}
				
				bean.setCriticalValue(criValue);
				bean.setWarningValue(warValue);
				return bean;
			}
		
			for (int i=0; i<thresholdID.length; i++){
				
				// The key is built with the recommended pseudo device in place of a device, for
				// example Q_CL_IO_RATE plus '+' plus that ID.
				String generateKey = thresholdID[i] + ADD_KEY + IBM_RECOMMANDED;
				generateKey = generateKey.trim();
				Hashtable alerts = (Hashtable)h.get(generateKey);
				if(alerts != null) {
					PMThresholdInfoBean anThreshold ;
					anThreshold = generateAThreshold(generateKey, h, type);
					double dcritical = anThreshold.getCriticalValue();
					double dwarning = anThreshold.getWarningValue();
					criValue[i] = dcritical;
					warValue[i] = dwarning;
				}
				else{
					criValue[i] = DEFAULT_VALUE;
					warValue[i] = DEFAULT_VALUE;
				}
				
			}
			bean.setCriticalValue(criValue);
			bean.setWarningValue(warValue);	
		}
		catch(Exception ex){
			System.out.println("Exception getDefaultValue:" + ex);
		    	ex.printStackTrace();
		    	Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
						 "getDefaultValue", THISCLASSNAME, "GPC003909E", mobj);
			PMGRMsg.writeTrace("getDefaultValue", THISCLASSNAME, ex);
		 }
		 return bean;
	}

 /**
  * Validates every bean before writing any caller values, so one bad bean means none are stored,
  * although DM seeding may already have added rows. It then writes each threshold row and its
  * associated row. Returns 0 for an empty list or a caught write failure, and otherwise the result
  * of the last checkToAddAssociated call.
  */
 public static int setThresholds(PMThresholdInfoBean thre[]) throws PMException {
	
	int toSet = 1;		
	String type = "";
	String iD = "";
	String deviceID = "";
	String cri = "";
	String war = "";
	String status = "";
	String toAlert = "";
	String toalert =  DEFAULT_TYPE;
	boolean disable = true;
		
    if ((thre == null) || (thre.length == 0)) {
		System.err.println("There is no threshold in the list to set for PMThresholdUtil.setThresholds()");
		Object[] mobj = new Object[0];
		PMGRMsg.writeLog('W', 
					 "setThresholds", THISCLASSNAME, "GPC003935W", mobj);																					
		return 0;
	}
	// Pass one: each check throws PMException at the first failure, and its message ID identifies
	// which field was wrong.
	for (int i=0; i< thre.length; i++){
			type = thre[i].getDeviceType();
			if (type == null){
					System.err.println("device type can not be null for PMThresholdUtil.setThresholds()");
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
						 "setThresholds", THISCLASSNAME, "GPC003928E", mobj);											
					PMException pme = new PMException("GPC003928E");
					PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);			
					throw pme;		
			}
			if((!type.equals("ESS")) && !type.equals("SVC") && !type.equals("SFS")
				&& !type.equals("DS8000") && !type.equals("DS6000")) {
				System.err.println("invalid deviceType parameter for setThresholds");
				Object[] mobj = new Object[2];
				mobj[0] = "setThresholds";
				mobj[1] = "deviceType";
				PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC003950E", mobj);														
				PMException pme = new PMException("GPC003900E");
				PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);				
				throw pme;
			}
			else{ 
				System.out.println("deviceType parameter is valid for setThresholds");
			}	
		
		deviceID = thre[i].getDeviceID(); 
		boolean goodID = (deviceID != null) && ValidateParm.isGoodChars(deviceID, deviceID.length());
		if ((deviceID == null) || (goodID == false)){
			System.err.println("deviceID parameter should not be null or blank for setThresholds");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC003906E", mobj);																	
			PMException pme = new PMException("GPC003906E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;				
		}

			// Discovery runs once per bean, so a list of n beans triggers n DM refreshes.
			try {
			 	createThresholdEntries(null);
		    	}
			catch(Exception ex){
				System.err.println("Exception in getting the list of dicovered devices from DM");
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC004760E", mobj);
				PMException pme = new PMException("GPC004760E");
				PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
				throw pme; 					
			}
			String[] devid = new String[1];	
			devid[0] = deviceID;
			
			Vector validId = null;
			try{
				validId = validDeviceID(devid, type, false);
			}
			catch(Exception ex){
				System.out.println("Exception in device ID validation method");
				Object[] mobj = new Object[1];
				mobj[0] = type;
				PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC003944E", mobj);			
				PMException pme = new PMException("GPC003944E");
				PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
				throw pme;		
			}	
		
			if (validId == null){
					System.err.println("NO device with " + type + " type has been discovered");		
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
						 "setThresholds", THISCLASSNAME, "GPC003943E", mobj);																						
					PMException pme = new PMException("GPC003943E");
					PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
					throw pme;					
			}		
			int vsize = validId.size();
			System.out.println("size=" + vsize);
			if(vsize != 0){		
				String[] validDeviceID =  new String[vsize];
				validDeviceID[0]= ((String)validId.elementAt(0)).trim();
			        System.out.println("validDeviceID="+validDeviceID[0] );
				deviceID = validDeviceID[0];
			}
			else {
				System.err.println("Invalid device ID:" + deviceID + "in setting a threshold:"+thre[i].getThresholdID());
				System.out.println("Invalid device ID:" + deviceID + "in setting a threshold:"+thre[i].getThresholdID());			
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC003943E", mobj);																
				PMException pme = new PMException("GPC003943E");
				PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
				throw pme;							
			}

		iD = thre[i].getThresholdID();
	   	// Only threshold IDs are accepted here; filter rows are written through setFilters.
	   	boolean validTID = validThresID(iD, type);
		if (!validTID){
			System.err.println("invalid threshold ID for" + type);		
			Object[] mobj = new Object[1];
			mobj[0] = iD;
			PMGRMsg.writeLog('E', 
				 "setThresholds", THISCLASSNAME, "GPC003907E", mobj);
			PMException we = new PMException("GPC003908E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, we);				
			throw we;				
		}	
		if(!isValidForCriWar(String.valueOf(thre[i].getCriticalValue()))) {
			System.err.println("invalid critical value for " + iD);
			Object[] mobj = new Object[1];
			mobj[0] = iD;
			PMGRMsg.writeLog('E', 
				 "setThresholds", THISCLASSNAME, "GPC003910E", mobj);					
			PMException pme = new PMException("GPC003911E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;
		}	
		else
			cri = String.valueOf(thre[i].getCriticalValue());
			
		if(!isValidForCriWar(String.valueOf(thre[i].getWarningValue()))) {
			System.err.println("invalid critical value for " + iD);
			Object[] mobj = new Object[1];
			mobj[0] = iD;
			PMGRMsg.writeLog('E', 
				 "setThresholds", THISCLASSNAME, "GPC003910E", mobj);					
			PMException pme = new PMException("GPC003911E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;
		}	
		else
			war = String.valueOf(thre[i].getWarningValue());
		double warNG = thre[i].getWarningValue();
		double criNG = thre[i].getCriticalValue();
		// For ordinary thresholds, warning must not exceed critical. A negative critical selects
		// message GPC004503E, otherwise GPC003929E is used. For example, warning 90 with critical
		// 80 fails with GPC003929E, and warning 70 with critical -1 fails with GPC004503E.
		if((warNG > criNG) && (!iD.equals(CACHE_HOLDING_TIME))){
			System.err.println("warning value " + warNG + " can not be greater than critical value " + criNG +" for thresholdID " +iD+
							   " in PMThresholdUtil.setThresholds() method.");
			Object[] mobj = new Object[0];	
			if(!(criNG >= 0.0)){			   
				PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC004503E", mobj);															
				PMException pme = new PMException("GPC004503E");
				PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
				throw pme;
			}
			PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC003929E", mobj);																	
			PMException pme = new PMException("GPC003929E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;
		}
		// CACHE_HOLDING_TIME reverses the rule: warning must be at least critical. For example,
		// warning 10 with critical 20 fails with GPC003930E; if warning is negative, GPC004504E is
		// used instead.
		if((warNG < criNG) && (iD.equals(CACHE_HOLDING_TIME))){
			System.err.println("warning value " + warNG + " can not be smaller than critical value " + criNG +" for CACHE_HOLDING_TIME" +
							   " in PMThresholdUtil.setThresholds() method.");
			Object[] mobj = new Object[0];
			if(!(warNG >= 0.0)){				
				PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC004504E", mobj);															
				PMException pme = new PMException("GPC004504E");
				PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
				throw pme;			
			}
			PMGRMsg.writeLog('E', 
					 "setThresholds", THISCLASSNAME, "GPC003930E", mobj);																
			PMException pme = new PMException("GPC003930E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;
		}	
		
		status = thre[i].getStatus();
		// status and toAlert are compared by calling equals on them, so a null value in a bean
		// throws NullPointerException instead of a PMException.
		if((!status.equals(ENABLE)) && (!status.equals(DISABLE))) {
			System.err.println("invalid  value for status it must be 'Y' or 'N'");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "setThresholds", THISCLASSNAME, "GPC003912E", mobj);						
			PMException pme = new PMException("GPC003912E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;
		}
		toAlert = thre[i].getToAlert();	
		if((!toAlert.equals(ALERT_NONE)) && (!toAlert.equals(ALERT_BOTH)) && !(toAlert.equals(ALERT_CRITICAL)) ) {
			System.err.println("invalid  value for toAlert it must be 'Y' or 'N' or 'C'");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "setThresholds", THISCLASSNAME, "GPC003913E", mobj);							
			PMException pme = new PMException("GPC003913E");
			PMGRMsg.writeTrace("setThresholds", THISCLASSNAME, pme);
			throw pme;
		}	
	
	}
	try{
		// Pass two reads every field from the beans again; the device ID comes from the bean as
		// given, not from the trimmed match found in pass one.
		for (int i=0; i<thre.length; i++){
			type = thre[i].getDeviceType();
			iD = thre[i].getThresholdID();
			deviceID = thre[i].getDeviceID();						
			cri = String.valueOf(thre[i].getCriticalValue()) ;
			war = String.valueOf(thre[i].getWarningValue());
			status = thre[i].getStatus();
			toAlert = thre[i].getToAlert();
			double warNG = thre[i].getWarningValue();
			double criNG = thre[i].getCriticalValue();
			// A negative value with status Y is stored as N and logged at info level. For example,
			// critical -1, warning 50 and Y are written with N.
			if(((warNG < 0.0) || (criNG < 0.0)) && (status.equals(ENABLE))){
			 	status = DISABLE;
				System.err.println("theshold id " + iD + " for device "+deviceID + 
					" is set to disable because the warning or critical field has negative value");
				Object[] mobj = new Object[2];
				mobj[0] = iD;
				mobj[1] = deviceID;
				PMGRMsg.writeLog('I', 
					 "setThresholds", THISCLASSNAME, "GPC003931I", mobj);																	
			}	
				if (iD.equals(CACHE_HOLDING_TIME))
					toalert = LOW_THRES_TYPE;
				else
					toalert = UP_THRES_TYPE;  
				// disable tells checkToAddAssociated whether to force the associated row off. An
				// enabled threshold leaves that row's copied status unchanged.
				if (status.equals(DISABLE)) 
					disable = true;
				else
					if (status.equals(ENABLE)) 
						disable = false;
				if(type.equals("SVC")){
					PMLSThreshold threshLS = PmgrApplication.lsThreshold;
					threshLS.put(iD, deviceID, new String[] {toalert,cri,war,status,toAlert});
					toSet = checkToAddAssociated(disable, iD, deviceID, threshLS, type);
				}		
				else
					if(type.equals("ESS")) {
						PMESSThreshold threshESS = PmgrApplication.essThreshold;  
						threshESS.put(iD, deviceID, new String[] {toalert,cri,war,status,toAlert});
						toSet = checkToAddAssociated(disable, iD, deviceID, threshESS, type);
					}
					else{
						if(type.equals("SFS") ) {
							PMNPThreshold threshNP = PmgrApplication.npThreshold;  
							threshNP.put(iD, deviceID, new String[] {toalert,cri,war,status,toAlert});
							toSet = checkToAddAssociated(disable, iD, deviceID, threshNP, type);
						}
						else if(type.equals("DS8000") || (type.equals("DS6000"))){
							PMDSThreshold dsThreshold = PmgrApplication.dsThreshold;  
							dsThreshold.put(iD, deviceID, new String[] {toalert,cri,war,status,toAlert});
							toSet = checkToAddAssociated(disable, iD, deviceID, dsThreshold, type);
						}
						else {
							System.err.println("There is no device type of " + type);	
							return toSet;	
						}
					}
		}	
	}		
	catch (DBException dbe){
		System.err.println("PMThresholdUtil.setThresholds DBException: " + dbe );
		toSet = 0;
	}	
	catch(Exception ex){
		System.err.println("PMThresholdUtil.setThresholds: " + ex );
		toSet = 0;
	}
	return toSet;

 	}
  
/**
 * Seeds a full set of rows for each given device ID that has no row in the type's table. It first
 * gathers the device ID of every key, then calls addNewThresholds for each requested ID not found
 * among them. Returns 1 for an unknown type, otherwise the result of the last addNewThresholds
 * call, or 0 when none was needed.
 */
private static int addNotvailableThresh(String devID[], String type) 
										throws PMException{

   //if new systems added, add it to database and memory:
   		int add = 0;
   
		Vector deviceID = new Vector();
		Hashtable h = null;
		{
			PMLSThreshold lsThreshold = null;
			PMESSThreshold essThreshold = null;
			PMNPThreshold npThreshold =null;
			PMDSThreshold dsThreshold = null;
		
			if (type.equals("SVC"))
				lsThreshold = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				essThreshold = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				npThreshold = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				dsThreshold = PmgrApplication.dsThreshold;
			else {
				int errorAdd = 1;
				System.err.println("invalid deviceType parameter for addNotvailableThresh");
				Object[] mobj = new Object[2];
				mobj[0] = "addNotvailableThresh";
				mobj[1] = "deviceType";
				PMGRMsg.writeLog('E', 
					 "addNotvailableThresh", THISCLASSNAME, "GPC003950E", mobj);														
				PMException pme = new PMException("GPC003900E");
				PMGRMsg.writeTrace("addNotvailableThresh", THISCLASSNAME, pme);				
				return errorAdd;
			}
		
			if (type.equals("SVC") == true){
				h =  lsThreshold;			 		
			}
			else 
				if (type.equals("ESS") == true){
					h =  essThreshold;			 	
			 	}
			 	else 
			 		if (type.equals("SFS") == true){
						h =  npThreshold;
				 	}
			 		else 
						if((type.equals("DS8000")) || (type.equals("DS6000"))){
							h =  dsThreshold;
						}
				 		else return add;		
				}
		try{
			Enumeration e = h.keys();
			while(e.hasMoreElements()){					
				Object thresOrFilterKey = e.nextElement();
				String keyObj = (String)(thresOrFilterKey);
				String devID_thre = (String)((parseRequest(keyObj)).elementAt(1));
				deviceID.addElement(devID_thre);
			}
			
			// Each requested ID is scanned against every key, so the cost grows with rows × IDs. A
			// device counts as present if any one row exists, even when rows for other IDs are
			// absent.
			for(int i=0; i<devID.length; i++){
				String newOne = devID[i];
				boolean has = false;
				for (int m=0; m< deviceID.size(); m++){
					if (newOne.equals(((String)deviceID.elementAt(m)).trim()))
						has = true;			
				}	
				
				if ((!has) && (h != null) ) 
					add = addNewThresholds(newOne.trim(), type);   
			}
		}
		catch(Exception ex) {
			System.out.println("Exception addNotvailableThresh(..)");
			ex.printStackTrace();
			Object[] mobj = new Object[1];
			mobj[0] = type;
			PMGRMsg.writeLog('E', 
				"addNotvailableThresh", THISCLASSNAME, "GPC003924E", mobj);													
			PMGRMsg.writeTrace("addNotvailableThresh", THISCLASSNAME, ex);				
		 }
		return add;
	}
	
   	/**
   	 * Writes one row per threshInfo entry for the device, copying the recommended row where one
   	 * exists and -1/N defaults otherwise. It then writes each entry's associate through
   	 * checkToAddAssociated, which forces that row off unless the recommended status is Y.
   	 */
   	private static int addNewThresholds(String deviceID, String type) 
   										throws PMException {
		int add = 0;
		PMThreshold theshNew = null;
		{
			if (type.equals("SVC"))
				theshNew = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				theshNew = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				theshNew = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				theshNew = PmgrApplication.dsThreshold;
			else {
				int errorAdd = 1;
				System.err.println("invalid deviceType parameter for addNotvailableThresh");
				Object[] mobj = new Object[2];
				mobj[0] = "addNewThresholds";
				mobj[1] = "deviceType";
				PMGRMsg.writeLog('E', 
					 "addNewThresholds", THISCLASSNAME, "GPC003950E", mobj);														
				PMException pme = new PMException("GPC003900E");
				PMGRMsg.writeTrace("addNewThresholds", THISCLASSNAME, pme);				
				return errorAdd;
			}
		}
		try{
			PMThreshIDInfo[] info = theshNew.threshInfo;
			for(int j=0; j< info.length; j++){
		
				String criValue = DEFAULT_CRITICAL;
				String warValue = DEFAULT_WARNING;
				String statusEn = DISABLE;
				String staToAlert = DEFAULT_ALERT;
				boolean disable = true; 
				String thresholdID = info[j].getID();
				String toalert = UP_THRES_TYPE;
				if(thresholdID.equals(CACHE_HOLDING_TIME)) toalert = LOW_THRES_TYPE;
				PMThresholdInfoBean anThresh;
				anThresh = getOneThreshold(thresholdID, IBM_RECOMMANDED, type);
				if(anThresh != null){
					criValue = (new Double(anThresh.getCriticalValue())).toString();
					warValue = (new Double(anThresh.getWarningValue())).toString();
					staToAlert = anThresh.getToAlert();
					statusEn = anThresh.getStatus();
					if(statusEn.equals(ENABLE)) disable = false;
				}
				theshNew.put((thresholdID.trim()), deviceID, 
							new String[] 
								   {toalert,
								  	criValue,
								  	warValue,
								  	statusEn,
								  	staToAlert});	
				// add keeps only the last checkToAddAssociated result; an earlier 0 is overwritten
				// by later calls.
				add = checkToAddAssociated(disable, thresholdID, deviceID, theshNew, type);
			}
		
		}
		catch(Exception ex){
			add = 1;
			System.out.println("Exception addNewThresholds(..)");
			ex.printStackTrace();
			Object[] mobj = new Object[1];
			mobj[0] = deviceID;
			PMGRMsg.writeLog('E', 
				"addNewThresholds", THISCLASSNAME, "GPC003901E", mobj);													
			PMGRMsg.writeTrace("addNewThresholds", THISCLASSNAME, ex);				
		 }
		return add;
	}
	
	/**
	 * Returns true when the ID is listed in the type's filterInfo. type must be one of the five
	 * names; any other leaves thresh null, and the field read throws NullPointerException.
	 */
	private static boolean isfilter(String thresOrFilterId, String type) throws PMException{
		
		boolean filter = false;
		PMThreshIDInfo filtInfo[] = null;
		PMThreshold thresh = null;
		
		if (type.equals("SVC"))
			thresh = PmgrApplication.lsThreshold;
		else if (type.equals("ESS"))
			thresh = PmgrApplication.essThreshold;
		else if (type.equals("SFS"))
			thresh = PmgrApplication.npThreshold;	
		else if ((type.equals("DS8000")) || (type.equals("DS6000")))
			thresh = PmgrApplication.dsThreshold;			
		
		filtInfo= thresh.filterInfo;
		PMThreshIDInfo[] id = filtInfo;
		for(int i = 0; i < id.length; i++){
		    PMThreshIDInfo in = id[i];
		    if (in.getID().equals(thresOrFilterId))
				filter = true;
	    }	    
	    return filter;
	} 
	 
	/**
	 * Returns the trimmed threshold IDs from threshInfo in their stored order. validThresID,
	 * getDevicesThresholds and copyThresProp all depend on this list; the same type precondition
	 * as isfilter applies.
	 */
	private static String[] getThreshInfo(String type) throws PMException {
	
			PMThreshIDInfo allThreshInfo[] = null;
			String id[] = null;
			PMThreshold thresh = null;
		    
		    if (type.equals("SVC"))
				thresh = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				thresh = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				thresh = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				thresh = PmgrApplication.dsThreshold;
		
		    allThreshInfo= thresh.threshInfo;
			id = new String[allThreshInfo.length];
			for(int i=0; i < allThreshInfo.length; i++)
				id[i] = allThreshInfo[i].getID().trim();
		return id;
	}
	
	/**
	 * Returns the associate listed in threshInfo for a threshold ID, or "" when the ID is absent
	 * or has none.
	 */
	private static String getFilter(String thresholdID, String type) throws PMException {
		
		String associate = "";
		PMThreshIDInfo filtInfo[] = null;
		PMThreshold thresh = null;
		
		
		if (type.equals("SVC"))
			thresh = PmgrApplication.lsThreshold;
		else if (type.equals("ESS"))
			thresh = PmgrApplication.essThreshold;
		else if (type.equals("SFS"))
			thresh = PmgrApplication.npThreshold;
		else if ((type.equals("DS8000")) || (type.equals("DS6000")))
			thresh = PmgrApplication.dsThreshold;
		
		filtInfo = thresh.threshInfo;
		PMThreshIDInfo[] info = filtInfo;
		for (int j = 0; j < info.length; j++) {
			PMThreshIDInfo in = info[j];
			if (in.getID().equals(thresholdID)) {
				associate = in.getAssociate();
			} 
		}
		return associate;
	}
	
	/**
	 * Copies every threshold row of a source device, plus each threshold's associated row, to each
	 * target device of the same type. DS IDs are validated with addEssDs true, so DS8000 and
	 * DS6000 devices may be mixed. Returns 1 on success and 0 when copying throws; argument and
	 * device checks throw PMException.
	 */
	public static int copyThresProp(String type, String fromDeviceID, String[] toDeviceID)
									 throws PMException {

		boolean success = true;

		if (type == null){
				System.err.println("device type can not be null for PMThresholdUtil.copyThresProp()");
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
					 "copyThresProp", THISCLASSNAME, "GPC003932E", mobj);											
				PMException pme = new PMException("GPC003932E");
				PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);			
				throw pme;		
		}
		ValidateParm.isValidDeviceType("copyThresProp", THISCLASSNAME, type);		

		if ((fromDeviceID == null) || (fromDeviceID.length() == 0)) {
			System.err.println("fromDeviceID parameter should not be null or blank for copyThresProp");	
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', "copyThresProp", THISCLASSNAME, "GPC003914E", mobj);
			PMException pme = new PMException("GPC003914E");
			PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
			throw pme;
		} 
		else 
			if ((toDeviceID == null) || (toDeviceID.length == 0)) {
					System.err.println("toDeviceID[] parameter should not be null or empty for copyThresProp");
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', "copyThresProp", THISCLASSNAME, "GPC003915E", mobj);
						PMException pme = new PMException("GPC003915E");
						PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
						throw pme;				
			}
			else{  
				for (int i=0; i< toDeviceID.length; i++ ) {
					String id = toDeviceID[i];
					boolean goodID = (id != null) && ValidateParm.isGoodChars(id, id.length());
					if ((toDeviceID[i] == null) || (goodID == false)) {
						System.err.println("DeviceID at index " + i + " should not be null" + 
										   " or blank for copyThresProp");
						Object[] mobj = new Object[1];
						mobj[0] = new Integer(i);
						PMGRMsg.writeLog('E', 
									 "copyThresProp", THISCLASSNAME, "GPC003916E", mobj);																	
						PMException pme = new PMException("GPC003917E");
						PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
						throw pme; 		
				 	}
				}
			}				
	
			PMThreshold threshTo = null;
    			
			try {		
			 createThresholdEntries(null);
		    }
			catch(Exception ex){
			System.err.println("Exception in getting the list of dicovered devices from DM");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "copyThresProp", THISCLASSNAME, "GPC004760E", mobj);																
			PMException pme = new PMException("GPC004760E");
			PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);				
			throw pme;				
			 }
			
			String[] devID1 = new String[1];
			devID1[0] = fromDeviceID;	
		
			Vector validId = null;
			try{
				// With addEssDs true, a DS source of either model is accepted as long as its ID
				// has rows in the DS table.
				validId = validDeviceID(devID1, type, true);
			}
			catch(Exception ex){
				System.out.println("Exception in device ID validation method");
				Object[] mobj = new Object[1];
				mobj[0] = type;
				PMGRMsg.writeLog('E', 
					 "copyThresProp", THISCLASSNAME, "GPC003944E", mobj);			
				PMException pme = new PMException("GPC003944E");
				PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
				throw pme;		
			}	
			String[] validFromDeviceID = null;
			try{

				if (validId == null){
						System.err.println("NO device with " + type + " type has been discovered");		
						Object[] mobj = new Object[1];
						mobj[0] = type;
						PMGRMsg.writeLog('E', 
							 "copyThresProp", THISCLASSNAME, "GPC003943E", mobj);																						
						PMException pme = new PMException("GPC003943E");
						PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
						throw pme;					
				}
				int vsize = validId.size();
				System.out.println("size=" + vsize);
				if (vsize != 0){
				    	validFromDeviceID =  new String[vsize];
					for(int i=0; i<vsize; i++){
						validFromDeviceID[i]= ((String)validId.elementAt(i)).trim();
						System.out.println("validFromDeviceID["+i+"]=" + validFromDeviceID[i] );
					}
			    	}
				else{
						System.err.println("Invalid deviceID for source device in coping threshold property: fromDeviceID="
						+ fromDeviceID + "device Type:" + type);
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', 
							 "copyThresProp", THISCLASSNAME, "GPC003945E", mobj);																
						PMException pme = new PMException("GPC003945E");
						PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
						throw pme;								
				}
		 	
				try {	
					// Seeding failures for the source are printed and otherwise ignored, so
					// copying still goes ahead.
					addNotvailableThresh(validFromDeviceID, type);
				}
				catch(Exception ex){
					System.err.println("PMThresholdUtil.getThresholdSummary: error in addNotvailableThresh " + ex );
				}				
			}
			catch (PMException ex){
				throw ex;
			}
		
			Vector validToId = null;
			try{
				validToId = validDeviceID(toDeviceID, type, true);
			}
			catch(Exception ex){
				System.out.println("Exception in device ID validation method");
				Object[] mobj = new Object[1];
				mobj[0] = type;
				PMGRMsg.writeLog('E', 
					 "copyThresProp", THISCLASSNAME, "GPC003944E", mobj);			
				PMException pme = new PMException("GPC003944E");
				PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
				throw pme;		
			}	
			String[] validToDeviceID = null;
			try{
				if (validToId == null){
						System.err.println("NO device with " + type + " type has been discovered");		
						Object[] mobj = new Object[1];
						mobj[0] = type;
						PMGRMsg.writeLog('E', 
							 "copyThresProp", THISCLASSNAME, "GPC003943E", mobj);																						
						PMException pme = new PMException("GPC003943E");
						PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
						throw pme;					
				}
				int vsize = validToId.size();
				System.out.println("size=" + vsize);
				if (vsize != 0){
					validToDeviceID =  new String[vsize];
					for(int i=0; i<vsize; i++){
						validToDeviceID[i]= ((String)validToId.elementAt(i)).trim();
						System.out.println("validToDeviceID["+i+"]=" + validToDeviceID[i] );
					}
			    }
				else{
						System.err.println("Invalid deviceID(s) for target device(s) in coping threshold property");
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', 
							 "copyThresProp", THISCLASSNAME, "GPC003946E", mobj);																
						PMException pme = new PMException("GPC003946E");
						PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, pme);
						throw pme;								
				}

			}
			catch (PMException ex){
				throw ex;
			}
			// Type resolution is repeated here; an unrecognised type returns 0 without copying
			// anything.
			if (type.equals("SVC"))
				threshTo = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				threshTo = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				threshTo = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				threshTo = PmgrApplication.dsThreshold;
			else {
				int errorCopy = 0;
				System.err.println("PMThresholdUtil.copyThresProp: there is no device type: " + type);
				return errorCopy;
			}
				
			try {									
				// threshInfo lists thresholds only, so associated rows are copied only as
				// associates of those thresholds.
				int vSize = validToDeviceID.length;
				String[] threshInfo = getThreshInfo(type);
				String critical = "-1";
				String warning = "-1";
				String enabled = "N";
				String toAlert = "N";
				String asso = "";
				String toalert =  "U";
				for(int i=0; i<vSize; i++){
				    	String toDevID = validToDeviceID[i]; 
					for (int j=0; j<threshInfo.length; j++){
						String thresOrFilterId = threshInfo[j];	
						if (thresOrFilterId.equals(CACHE_HOLDING_TIME))
							toalert = LOW_THRES_TYPE;
						else
							toalert = UP_THRES_TYPE;
						PMThresholdInfoBean fromThre; 
						// If the source lacks this row, this returns null and the next line
						// throws. The catch below then logs GPC003918E and the method returns 0,
						// leaving rows already written to earlier targets in place.
						fromThre = getOneThreshold(thresOrFilterId, fromDeviceID, type);			
							critical = (new Double(fromThre.getCriticalValue())).toString();
							warning = (new Double(fromThre.getWarningValue())).toString();	
							toAlert = fromThre.getToAlert();
							enabled = fromThre.getStatus();
							// Both IDs are trimmed so the new keys match later lookups that use
							// trimmed IDs.
							threshTo.put((thresOrFilterId.trim()), (toDevID.trim()), 
							 new String[] {toalert,critical,warning,enabled,toAlert});
							
							asso = getFilter(thresOrFilterId, type);
							// The associated row's values come first from the source device's row,
							// then from the recommended row, then from -1/N defaults. In every
							// case the row is written to the target.
							if (asso.length() > 0) {
									PMThresholdInfoBean asso1 = getOneThreshold(asso, fromDeviceID, type);
									if (asso1 != null){
										critical = (new Double(asso1.getCriticalValue())).toString();
										warning = (new Double(asso1.getWarningValue())).toString();
										toAlert = asso1.getToAlert();
										enabled = asso1.getStatus();
										toalert ="U";
									}
									else if (PMThresholdUtil.getOneThreshold((asso), IBM_RECOMMANDED, type) != null){
										PMThresholdInfoBean global = PMThresholdUtil.getOneThreshold((asso), IBM_RECOMMANDED, type);
										if (global != null){
											critical = (new Double(global.getCriticalValue())).toString();
											warning = (new Double(global.getWarningValue())).toString();
					 						toAlert = global.getToAlert();
											enabled = global.getStatus();
								 			toalert = UP_THRES_TYPE;
											threshTo.put((asso.trim()), (toDevID.trim()), 
										new String[] {toalert,critical,warning,enabled,toAlert});
										}		
									} 
									else{
										critical = DEFAULT_CRITICAL;
										warning = DEFAULT_WARNING;
										enabled = DISABLE;
										toAlert = DEFAULT_ALERT;
								 		toalert = UP_THRES_TYPE;
									}
									threshTo.put((asso.trim()), (toDevID.trim()), 
										new String[] {toalert,critical,warning,enabled,toAlert});
		     					}	
			   }
			}          		   					
	    	}
	
	catch(Exception ex){
		    	success = false;
			System.out.println("Exception copyThresProp(..)");
			ex.printStackTrace();
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				"copyThresProp", THISCLASSNAME, "GPC003918E", mobj);													
			PMGRMsg.writeTrace("copyThresProp", THISCLASSNAME, ex);				
		 }
		if (success) return 1;
		else return 0;
	}
	
	/**
	 * Follows the same argument rules as getThresholdSummary but returns filter rows, and DM
	 * discovery runs once before the scope is chosen. Failures inside the lookup are logged with
	 * GPC003919E.
	 */
	public static PMFilterInfoBean[] getFilterSummary(String deviceID[], String deviceType)
											  throws PMException  {
		PMFilterInfoBean[] allFter = null;
		if (deviceID != null){
			if (deviceID.length == 0){
				deviceID = null;
			}
		}
		boolean goodID = true;
		if (deviceID != null)
			for (int i=0; i< deviceID.length; i++ ) {
				goodID = true;
				String id = deviceID[i];
				if (deviceID[i] != null)
					goodID = ValidateParm.isGoodChars(id, id.length());
				if ((deviceID[i] == null) || (goodID == false)) {
					System.err.println("DeviceID at index " + i + " should not be null" + 
									   " or blank for getFilterSummary");
					Object[] mobj = new Object[1];
					mobj[0] = new Integer(i);
					PMGRMsg.writeLog('E', 
								 "getFilterSummary", THISCLASSNAME, "GPC003936E", mobj);
					PMException pme = new PMException("GPC003937E");
					PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, pme);
					throw pme;							
			 	}
			}
		if (deviceType != null) 
			ValidateParm.isValidDeviceType("getFilterSummary", THISCLASSNAME, deviceType);		
		if((deviceID != null) && (deviceType == null)) {
			System.err.println("deviceType parameter should not be null");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
						 "getFilterSummary", THISCLASSNAME, "GPC003905E", mobj);											
			PMException pme = new PMException("GPC003905E");
			PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, pme);
			throw pme;
		}

		try{			
			 createThresholdEntries(null);
		}
		catch(Exception ex){						
			System.err.println("Exception in getting the list of dicovered devices from DM");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "getFilterSummary", THISCLASSNAME, "GPC004760E", mobj);												
			PMException pme = new PMException("GPC004760E");
			PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, pme);				
				throw pme;
		}		
		try{	
		// A null deviceType here selects all tables, because IDs without a type were already
		// rejected above.
		if ((deviceID == null) && (deviceType != null)){		
		allFter = getFilterBean(deviceType);
		}
		else 
			if (deviceType == null)
				allFter = getFilterBean();
			else
				if ((deviceID != null) && (deviceType != null)){
					Vector validId = null;
					try{ 
						validId = validDeviceID(deviceID, deviceType, false);
					}
					catch(Exception ex){
						System.out.println("Exception in device ID validation method");
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', 
							 "getFilterSummary", THISCLASSNAME, "GPC003944E", mobj);			
						PMException pme = new PMException("GPC003944E");
						PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, pme);
						throw pme;		
					}	
					if (validId == null){
						System.err.println("NO device with " + deviceType + " type has been discovered");		
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', 
							 "getFilterSummary", THISCLASSNAME, "GPC003943E", mobj);																
						PMException pme = new PMException("GPC003943E");
						PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, pme);
						throw pme;					
					}
					int vsize = validId.size();
					System.out.println("size=" + vsize);
					if (vsize != 0){
						String[] validDeviceID = new String[vsize];
						for(int i=0; i<vsize; i++){
							validDeviceID[i]= ((String)validId.elementAt(i)).trim();
							System.out.println("validDeviceID["+i+"]=" + validDeviceID[i]  );
						}
						return allFter = getDevicesFilters(validDeviceID, deviceType);						
					}				
					else {
						System.err.println("Invalid device ID(s) in retrieving a list of filters for a set of devices");
						System.out.println("Invalid device ID(s) in getFilterSummary for deviceType:" + deviceType);
						Object[] mobj = new Object[0];
						PMGRMsg.writeLog('E', 
							 "getFilterSummary", THISCLASSNAME, "GPC003942E", mobj);																	
						PMException pme = new PMException("GPC003942E");
						PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, pme);
						throw pme;							
					}	
				}	
					
		}	
		catch(Exception ex){
		  	System.out.println("Exception getFilterSummary");
		  	ex.printStackTrace();
		   	Object[] mobj = new Object[0];
		   	PMGRMsg.writeLog('E', 
								 "getFilterSummary", THISCLASSNAME, "GPC003919E", mobj);
		   	PMGRMsg.writeTrace("getFilterSummary", THISCLASSNAME, ex);
		  }
		  return allFter;	
	}
	
	/**
	 * Seeds rows for the requested devices, then collects each device's filter rows in filterInfo
	 * order. The array has filters × devices slots filled from the front, so missing rows leave
	 * nulls at the end. Here devLen counts filter IDs, not devices.
	 */
	private static PMFilterInfoBean[] getDevicesFilters(String[] devList, String type) 
													  throws PMException{
		PMFilterInfoBean[] allFilters = null;		
			
		try{
		String[] filtInfo = getFilterInfo(type);
		int devLen = filtInfo.length;
		if (devLen == 0){
				allFilters = new PMFilterInfoBean[0];
				return allFilters;
			
		}
		// Seeding runs before the table is read, so devices that had no rows appear in the result
		// with their newly seeded filters.
		addNotvailableThresh(devList, type);
		Hashtable h=null;
		PMLSThreshold lsThreshold = null;
		PMESSThreshold essThreshold = null;
		PMNPThreshold npThreshold = null;
		PMDSThreshold dsThreshold = null;
		if (type.equals("SVC"))
				lsThreshold = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				essThreshold = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				npThreshold = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				dsThreshold = PmgrApplication.dsThreshold;
			else{
				allFilters = new PMFilterInfoBean[0];
				return allFilters;
			}
		
			if (type.equals("SVC") == true){
				h =  lsThreshold;
			}
			else 
				if (type.equals("ESS") == true){
					h =  essThreshold;			 	
			 	}
			 	else 
			 		if (type.equals("SFS") == true){
						h =  npThreshold;
				 	}	
			 		else if ((type.equals("DS8000")) || (type.equals("DS6000"))){
							h =  dsThreshold;
					 	}
					 	else{
							allFilters = new PMFilterInfoBean[0];
							return allFilters;
				 		}	
			 
			if((h == null) || (h.size() == 0)){
				allFilters = new PMFilterInfoBean[0];
				return allFilters;
			}
		
		if ((devLen != 0) && (devList.length != 0)){
			allFilters = new PMFilterInfoBean[devLen*devList.length];
			int runNo=0;
			for (int i=0; i<devList.length; i++){
				String devID = devList[i];
				for (int j=0; j<devLen; j++){
					String thres = filtInfo[j];
					// Same key scheme as the threshold rows: filter ID, '+', device ID.
					String generateKey = thres+ADD_KEY+devID;
					Hashtable hKey = (Hashtable)h.get(generateKey);
					
					if (hKey != null){	
						allFilters[runNo] = generateAFilter(generateKey, h, type); 
						runNo = runNo +1;
					}
				}						
			}
		}	
		else
			allFilters = new PMFilterInfoBean[0];
		}

		
	catch(Exception ex){
		  	System.out.println("Exception getDevicesFilters for deviceType: " + type);
		  	ex.printStackTrace();
		   	Object[] mobj = new Object[1];
		   	mobj[0] = type;
		    PMGRMsg.writeLog('E', 
								 "getDevicesFilters", THISCLASSNAME, "GPC003920E", mobj);
		   	PMGRMsg.writeTrace("getDevicesFilters", THISCLASSNAME, ex);
		  }
		  return allFilters;
	}
	
	/**
	 * Returns the filter rows of one type's table, skipping recommended rows. Unlike
	 * getThresholdBean(String), it does not separate DS8000 rows from DS6000 rows, so either name
	 * returns both models' filters.
	 */
	private static PMFilterInfoBean[] getFilterBean(String type) 
													  throws PMException {
		PMFilterInfoBean[] allFilts = null;	
		Hashtable h = null;
		
		PMLSThreshold lsThreshold = null;
		PMESSThreshold essThreshold = null;
		PMNPThreshold npThreshold = null;
		PMDSThreshold dsThreshold = null;
		
		
		int size = 0;
		try{		
			if (type.equals("SVC")){
				lsThreshold = PmgrApplication.lsThreshold;
				h = lsThreshold;
			}
			else if (type.equals("ESS")){
				essThreshold = PmgrApplication.essThreshold;
				h = essThreshold;
			}
			else if (type.equals("SFS")){
				npThreshold = PmgrApplication.npThreshold;
				h = npThreshold;
			}	
			else 
				if ((type.equals("DS8000")) || (type.equals("DS6000"))){
					dsThreshold = PmgrApplication.dsThreshold;
					h = dsThreshold;
			 	}
			else{
				allFilts = new PMFilterInfoBean[0];
				
				return allFilts;
			}
		if (h == null){  
			size = 0;
			allFilts = new PMFilterInfoBean[0];
			return allFilts;
		}
		else
			if(h.size() == 0){
				size = 0;
				allFilts = new PMFilterInfoBean[0];
				return allFilts;
			}

			if (h.size() > 0){
				Vector thre = new Vector();
				Enumeration e = h.keys();
				while(e.hasMoreElements()){										
					Object thresOrFilterKey = e.nextElement();
					String key = (String)(thresOrFilterKey);
					String thresOrFilterId = (String)((parseRequest(key)).elementAt(0));
					String devID = (String)((parseRequest(key)).elementAt(1));
					
					// isfilter drives the split: rows it rejects are treated as thresholds and are
					// left to the threshold summaries.
					if(!(isfilter(thresOrFilterId, type)) || (devID.equals(IBM_RECOMMANDED))) 
							continue;
					else {
						thre.addElement(thresOrFilterKey);			
					}	
				}
				allFilts = new PMFilterInfoBean[thre.size()];	
				int thre_size = thre.size();
				if (thre_size > 0){
					for(int i=0; i<thre_size; i++){
						allFilts[i] = generateAFilter(thre.elementAt(i), h, type);
					}	
				}	
			} 
		}
		catch(Exception ex){
		  	System.out.println("Exception getFilterBean for deviceType: " + type);
		  	ex.printStackTrace();
		   	Object[] mobj = new Object[1];
		   	mobj[0] = type;
		    PMGRMsg.writeLog('E', 
								 "getFilterBean", THISCLASSNAME, "GPC003920E", mobj);
		   	PMGRMsg.writeTrace("getFilterBean", THISCLASSNAME, ex);
		  }
		  return allFilts;
	}
	/**
	 * Merges the filter rows of all four tables. When the tables hold rows but none are filters,
	 * allFilts stays null, because no array is built in that case.
	 */
	private static PMFilterInfoBean[] getFilterBean() 
													  throws PMException {
		Hashtable threshLS = null;
		Hashtable threshESS = null;
		Hashtable threshNP = null;
		Hashtable threshDS = null;
		PMFilterInfoBean[] allFilts = null;	
		
		Enumeration e;
		int size = 0;
		try{		
			if (PmgrApplication.lsThreshold == null) 
				threshLS = null;
			else
				threshLS = PmgrApplication.lsThreshold;

			if (PmgrApplication.essThreshold == null)
				threshESS = null;
			else
				threshESS = PmgrApplication.essThreshold;
			
			if (PmgrApplication.npThreshold == null)
				threshNP = null;
			else
				threshNP = PmgrApplication.npThreshold;

			if (PmgrApplication.dsThreshold == null)
				threshDS = null;
			else
				threshDS = PmgrApplication.dsThreshold;

			int sizeLS = 0;
			if (threshLS == null){
				sizeLS = 0;			
			}
			else{
				sizeLS =  threshLS.size();
			}
		
			int sizeESS = 0;
			if (threshESS == null){
				sizeESS = 0;
			}
			else{
				sizeESS =  threshESS.size();
			}
		
			int sizeNP = 0;
			if (threshNP == null){
				sizeNP = 0;
			}
			else{
				sizeNP =  threshNP.size();
			}
		
			int sizeDS = 0;
			if (threshDS == null){
				sizeDS = 0;
			}
			else{
				sizeDS =  threshDS.size();
			}

			size = sizeLS + sizeESS + sizeNP + sizeDS;	
			if (size == 0){
				allFilts = new PMFilterInfoBean[0];	
				return allFilts;
			}
			else if (size > 0){
				Vector thre = new Vector();
				if (threshLS != null){
					e = threshLS.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = (e.nextElement());
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if((isfilter(thresOrFilterId, "SVC")) && !(devID.equals(IBM_RECOMMANDED))){
							 thre.addElement(generateAFilter(thresOrFilterKey, threshLS, "SVC"));			
					 	}
					}
				}	
				if (threshESS != null){
					e = threshESS.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = (e.nextElement());
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if ((isfilter(thresOrFilterId, "ESS")) && !(devID.equals(IBM_RECOMMANDED))) {
							 thre.addElement(generateAFilter(thresOrFilterKey, threshESS, "ESS"));			
						}
					}
				}
				if (threshNP != null){
					e = threshNP.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = e.nextElement();
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if((isfilter(thresOrFilterId, "SFS")) && !(devID.equals(IBM_RECOMMANDED)) )
							 thre.addElement(generateAFilter(thresOrFilterKey, threshNP, "SFS"));			
					}
				}	
				if (threshDS != null){
					e = threshDS.keys();
					while(e.hasMoreElements()){					
						Object thresOrFilterKey = e.nextElement();
						String keyObj = (String)(thresOrFilterKey);						
						String thresOrFilterId = (String)((parseRequest(keyObj)).elementAt(0));
						String devID = (String)((parseRequest(keyObj)).elementAt(1));
						if((isfilter(thresOrFilterId, "DS8000")) && !(devID.equals(IBM_RECOMMANDED)) )
							 thre.addElement(generateAFilter(thresOrFilterKey, threshDS, "DS8000"));			
					}
				}
				int thre_size = thre.size();
				if (thre_size > 0){
					allFilts = new PMFilterInfoBean[thre_size];		
					for(int i=0; i<thre_size; i++){
						allFilts[i] = (PMFilterInfoBean)thre.elementAt(i);
					}	
				}
			} 
		}
		catch(Exception ex){
		    	System.err.println("PMThresholdUtil.getFilterBean: " +ex);
		    	ex.printStackTrace();
		    	Object[] mobj = new Object[1];
			mobj[0] = ex;
			PMGRMsg.writeLog('E',
				"getFilterBean", THISCLASSNAME, "GPC003971E", mobj);
			PMGRMsg.writeTrace("getFilterBean", THISCLASSNAME, ex);	
		 }
		 return allFilts;
	}
	
	/**
	 * Returns the trimmed filter IDs from filterInfo in stored order. An unknown type leaves
	 * filter null, and the field read throws NullPointerException.
	 */
	private static String[] getFilterInfo(String type) throws PMException {
	
			PMThreshIDInfo allFilterInfo[] = null;
			String id[] = null;
			PMThreshold filter = null;
			

			if (type.equals("SVC"))
				filter = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				filter = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				filter = PmgrApplication.npThreshold;
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				filter = PmgrApplication.dsThreshold;
		
		    allFilterInfo= filter.filterInfo;
			id = new String[allFilterInfo.length];
			for(int i=0; i < allFilterInfo.length; i++)
				id[i] = allFilterInfo[i].getID().trim();
		return id;
	}
	 
	/**
	 * Builds a filter bean from one row. The single filter value is read from CVALUE, matching
	 * setFilters, which stores the value in both value positions. The associated threshold comes
	 * from filterInfo. Failures are logged and return a bean with no fields set.
	 */
	private static PMFilterInfoBean generateAFilter(Object obj, Hashtable h, String type) 
	   												throws PMException {		
		PMFilterInfoBean filter = new PMFilterInfoBean();
	try{ 	
		String key  = (String)obj;
		String filterId = (String)((parseRequest(key)).elementAt(0));
		String id = (String)((parseRequest(key)).elementAt(1));
		String filterName = getFilterName(type, filterId);
		String asso = getAssociate(filterId, type);
	
		Hashtable alerts = (Hashtable)h.get(obj);
		String value = (String)(alerts.get(CRITICAL_VALUE));
		String enable = (String)(alerts.get(ENABLE_CHECKING));
		double dvalue = Double.valueOf((value));
		String devType = "";
		if((!type.equalsIgnoreCase("DS8000")) && (!type.equalsIgnoreCase("DS6000")) && (!type.equalsIgnoreCase("ESS"))){
			devType = type;
		}
		else{
			devType = PMUtil.parseESSDeviceID(id);
		}
		filter.setFilterID(filterId);
		filter.setFilterName(filterName);
		filter.setDeviceID(id);
		filter.setDeviceType(devType);
		filter.setFilterValue(dvalue);
		filter.setStatus(enable);
		filter.setThresholdID(asso);
	}
	catch(Exception ex){
		System.err.println("PMThresholdUtil.generateAFilter: " +ex);
		ex.printStackTrace();
	   	Object[] mobj = new Object[1];
		mobj[0] = ex;
		PMGRMsg.writeLog('E',
				"generateAThreshold", THISCLASSNAME, "GPC003971E", mobj);
		PMGRMsg.writeTrace("generateAThreshold", THISCLASSNAME, ex);	
	}	
	return filter;
  }
  /**
   * Mirrors getFilter over filterInfo: returns the associate listed for a filter ID, or "" when
   * there is none.
   */
  private static String getAssociate(String filterID, String type) throws PMException {
    String associate = "";
	PMThreshIDInfo filtInfo[] = null;
	PMThreshold thresh = null;
	
	
    if (type.equals("SVC"))
		thresh = PmgrApplication.lsThreshold;
	else if (type.equals("ESS"))
		thresh = PmgrApplication.essThreshold;
	else if (type.equals("SFS"))
		thresh = PmgrApplication.npThreshold;
	else if ((type.equals("DS8000")) || (type.equals("DS6000")))
		thresh = PmgrApplication.dsThreshold;
	filtInfo = thresh.filterInfo;
  	PMThreshIDInfo[] info = filtInfo;
    
    for (int j = 0; j < info.length; j++) {
		PMThreshIDInfo in = info[j];
		if (in.getID().equals(filterID)) {
	    	associate = in.getAssociate();
	 	}

    }
    
    return associate;
}

	
	/**
	 * Validates all beans, then writes each one as {U, value, value, status, N}: the filter value
	 * fills both value fields and alerting is off. A null bean returns 0 without throwing; other
	 * validation failures throw PMException. Returns 1 on success and 0 on a caught failure.
	 */
	public static int setFilters(PMFilterInfoBean fil[]) throws PMException {
	
	int toSet = 1;		
	String type = "";
	String iD = "";
	String deviceID = "";
	String cri = "";

	String status = "";
	String noneChecking = "N";
	String toalert =  "U";		
    	if ((fil == null) || (fil.length == 0)) {
			System.err.println("there is no filter to set. The filter list is empty");
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('I', 
						 "setFilters", THISCLASSNAME, "GPC003941I", mobj);		
			return toSet = 0;
		}
		for (int i=0; i< fil.length; i++){
			// A null entry stops before any write, and later entries are not examined.
			if (fil[i] == null) {
				System.err.println("the filterInforBean at index " + i +
				" in the filter list is null for PMThresholdUtil.setFilters()");
				Object[] mobj = new Object[1];
				mobj[0] = new Integer(i);			
				PMGRMsg.writeLog('E', 
						"setFilters", THISCLASSNAME, "GPC003940E", mobj);						
				return toSet = 0;										
			}	
			else 
				type = fil[i].getDeviceType();
				if (type == null){
					System.err.println("device type can not be null for PMThresholdUtil.setFilters()");
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
						 "setFilters", THISCLASSNAME, "GPC003938E", mobj);											
					PMException pme = new PMException("GPC003938E");
					PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);			
					throw pme;		
				}		
				ValidateParm.isValidDeviceType("setFilters", THISCLASSNAME, type);		

				deviceID = fil[i].getDeviceID(); 
				boolean goodID = (deviceID != null) && ValidateParm.isGoodChars(deviceID, deviceID.length());
				if ((deviceID == null) || (goodID == false)) {
					System.err.println("deviceID parameter should not be null or blank for setFilters");
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
								 "setFilters", THISCLASSNAME, "GPC003906E", mobj);											
					PMException pme = new PMException("GPC003906E");
					PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
					throw pme;				
				}
			
			try {
			 	createThresholdEntries(null);
		    }
			catch(Exception ex){
				System.err.println("Exception in getting the list of dicovered devices from DM");
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
					 "setFilters", THISCLASSNAME, "GPC004760E", mobj);																
				PMException pme = new PMException("GPC004760E");
				PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
				throw pme; 				
			 }
			String[] devid = new String[1];	
			devid[0] = deviceID;
			
			Vector validId = null;
			try{
				validId = validDeviceID(devid, type, false);
			}
			catch(Exception ex){
				System.out.println("Exception in device ID validation method");
				Object[] mobj = new Object[1];
				mobj[0] = type;
				PMGRMsg.writeLog('E', 
					 "setFilters", THISCLASSNAME, "GPC003944E", mobj);			
				PMException pme = new PMException("GPC003944E");
				PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
				throw pme;		
			}	
			if (validId == null){
					System.err.println("NO device with " + type + " type has been discovered");		
					Object[] mobj = new Object[0];
					PMGRMsg.writeLog('E', 
						 "setFilters", THISCLASSNAME, "GPC003943E", mobj);																						
					PMException pme = new PMException("GPC003943E");
					PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
					throw pme;					
			}		
			int vsize = validId.size();
			System.out.println("size=" + vsize);
			if(vsize != 0){		
				String[] validDeviceID =  new String[vsize];
				validDeviceID[0]= ((String)validId.elementAt(0)).trim();
			        System.out.println("validDeviceID="+validDeviceID[0] );
				deviceID = validDeviceID[0];
			}
			else {
				System.err.println("Invalid device ID:" + deviceID + "in setting a filter:"+fil[i].getFilterID());
				System.out.println("Invalid device ID:" + deviceID + "in setting a filter:"+fil[i].getFilterID());			
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
					 "setFilters", THISCLASSNAME, "GPC003943E", mobj);																
				PMException pme = new PMException("GPC003943E");
				PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
				throw pme;							
			}
			iD = fil[i].getFilterID();
	

			// Only filter IDs are accepted here; threshold IDs fail with GPC003921E.
			boolean validTID = validFilterID(iD, type);
			if (!validTID){
				System.err.println("invalid filterID for" + type);		
				Object[] mobj = new Object[1];
				mobj[0] = iD;
				PMGRMsg.writeLog('E', 
					 "setFilters", THISCLASSNAME, "GPC003922E", mobj);
				PMException we = new PMException("GPC003921E");
				PMGRMsg.writeTrace("setFilters", THISCLASSNAME, we);				
				throw we;				
			}	
			
			if(!isValidForCriWar(String.valueOf(fil[i].getFilterValue()))) {
				System.err.println("invalid  value for " + fil[i].getFilterValue());
				Object[] mobj = new Object[1];
				mobj[0] = iD;
				PMGRMsg.writeLog('E', 
					 "setFilters", THISCLASSNAME, "GPC003910E", mobj);					
				PMException pme = new PMException("GPC003911E");
				PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
				throw pme;
			}	
			else
				cri = String.valueOf(fil[i].getFilterValue());
			
			status = fil[i].getStatus();
			if((!status.equals("N")) && !status.equals("Y")) {
				System.err.println("invalid  value for status it must be 'Y' or 'N'");
				Object[] mobj = new Object[0];
				PMGRMsg.writeLog('E', 
					 "setFilters", THISCLASSNAME, "GPC003912E", mobj);						
				PMException pme = new PMException("GPC003912E");
				PMGRMsg.writeTrace("setFilters", THISCLASSNAME, pme);
				throw pme;
		}
	}
		try{
			for (int i=0; i<fil.length; i++){															
				type = fil[i].getDeviceType();
				iD = fil[i].getFilterID();
				deviceID = fil[i].getDeviceID();						
				cri = String.valueOf(fil[i].getFilterValue()) ;

				status = fil[i].getStatus();
				// A negative value with status Y is stored as N and logged. For example, value -5
				// with status Y is written with N.
				if((fil[i].getFilterValue() < 0.0)  && (status.equals("Y"))){
					status = "N";
					System.err.println("filter id " + iD + " for device "+deviceID + 
					" is set to disable because the filter value is negative ");
					Object[] mobj = new Object[2];
					mobj[0] = iD;
					mobj[1] = deviceID;
					PMGRMsg.writeLog('E', 
						 "setFilters", THISCLASSNAME, "GPC003939E", mobj);																	
				}
				String[] d = {deviceID};
				// Seeds the device's rows first, so a device with no rows gets its full threshold
				// set before this filter row is written. Devices that already have rows are
				// unchanged.
				addNotvailableThresh(d, type);
					if(type.equals("SVC")) {  
						PmgrApplication.lsThreshold.put(iD, deviceID, 
							new String[] {toalert,cri,cri,status,noneChecking});
					}		
					else
						if(type.equals("ESS")) { 
				
						PmgrApplication.essThreshold.put(iD, deviceID, 
							new String[] {toalert,cri,cri,status,noneChecking});
					}
					else
						if(type.equals("SFS") ) { 
					
						PmgrApplication.npThreshold.put(iD, deviceID, 
						new String[] {toalert,cri,cri,status,noneChecking});
					}
					else if ((type.equals("DS8000")) || (type.equals("DS6000"))){
						PmgrApplication.dsThreshold.put(iD, deviceID, 
						new String[] {toalert,cri,cri,status,noneChecking});
						}
						else {
							System.err.println("There is no device type of " + type);	
							return toSet = 0;	
					}
			}	
	}		
	catch (DBException dbe){
			
		System.out.println("Exception setFilters:" + dbe );
		dbe.printStackTrace();
		Object[] mobj = new Object[0];
		PMGRMsg.writeLog('E', 
			 "setFilters", THISCLASSNAME, "GPC003923E", mobj);
		PMGRMsg.writeTrace("setFilters", THISCLASSNAME, dbe);
		toSet = 0;
	}	
	catch(Exception ex){
			 System.out.println("Exception setFilters:" + ex );
			ex.printStackTrace();
			Object[] mobj = new Object[0];
			PMGRMsg.writeLog('E', 
				 "setFilters", THISCLASSNAME, "GPC003923E", mobj);
			PMGRMsg.writeTrace("setFilters", THISCLASSNAME, ex);
			toSet = 0;
	}	
	
		return toSet; 

 	}
  
  /**
   * Exact, case-sensitive match against the trimmed threshold IDs; a null ID is invalid.
   */
  private static boolean validThresID(String thresholdID, String type) throws PMException{
		
	boolean valid = false;
	if (thresholdID == null) return valid;
	String[] id = getThreshInfo(type);
	for(int i=0; i < id.length; i++){
	    if (thresholdID.equals(id[i]))
			valid = true;	    		 
	    }			
		return valid; 
	}
	
  /**
   * Returns true when Double.valueOf accepts the text. A parse failure is also logged and traced
   * before false is returned.
   */
  private static boolean isValidForCriWar(String s) {
	try {
	    	Double.valueOf(s).doubleValue();
	    }
	    catch (NumberFormatException ex) {
              	ex.printStackTrace();
              	Object[] mobj = new Object[1];
              	mobj[0] = ex;
              	PMGRMsg.writeLog('E',
                    	"isValidForCriWar", THISCLASSNAME, "GPC003971E", mobj);
              	PMGRMsg.writeTrace("isValidForCriWar", THISCLASSNAME, ex);
		return false;
	    }
	    return true;
   }
		 
  	/**
  	 * Returns the name listed in threshInfo for the ID, or "" when the ID is absent;
  	 * generateAThreshold then falls back to getFilterName.
  	 */
  	private static String getThresholdName(String type, String thresOrFilterId) 
  							throws PMException {
		
		String thresholdName = "";
		PMThreshIDInfo threshInfo[] = null;
		PMThreshold thresh = null;
				
		if (type.equals("SVC"))
				thresh = PmgrApplication.lsThreshold;
			else if (type.equals("ESS"))
				thresh = PmgrApplication.essThreshold;
			else if (type.equals("SFS"))
				thresh = PmgrApplication.npThreshold;	
			else if ((type.equals("DS8000")) || (type.equals("DS6000")))
				thresh = PmgrApplication.dsThreshold;			
		
			threshInfo = thresh.threshInfo;
			PMThreshIDInfo[] id = threshInfo;
			for(int i = 0; i < id.length; i++){
			    PMThreshIDInfo in = id[i];
			    if (in.getID().equals(thresOrFilterId))
					thresholdName = in.getName();
		    }	    
				return thresholdName;
		}
  
  /**
   * Returns the name listed in filterInfo for the ID, or "" when the ID is absent.
   */
  private static String getFilterName(String type, String filterID) throws PMException {
	
	String filterName = "";
	PMThreshIDInfo filtInfo[] = null;
	PMThreshold thresh = null;
		
		
	if (type.equals("SVC"))
		thresh = PmgrApplication.lsThreshold;
	else if (type.equals("ESS"))
		thresh = PmgrApplication.essThreshold;
	else if (type.equals("SFS"))
		thresh = PmgrApplication.npThreshold;
	else if ((type.equals("DS8000")) || (type.equals("DS6000")))
		thresh = PmgrApplication.dsThreshold;
		
	
	filtInfo = thresh.filterInfo;
	PMThreshIDInfo[] info = filtInfo;
    
    	for (int j = 0; j < info.length; j++) {
		PMThreshIDInfo in = info[j];
		if (in.getID().equals(filterID)) {
	    filterName = in.getName();
		} 
    }
    return filterName;
  }


/**
 * Exact, case-sensitive match against the trimmed filter IDs; a null ID is invalid.
 */
private static boolean validFilterID(String filterID, String type) throws PMException{
		
	boolean valid = false;
	if (filterID == null) return valid;
	String[] id = getFilterInfo(type);
	for(int i=0; i < id.length; i++){
	   if (filterID.equals(id[i]))
		valid = true;
	    }			
	    return valid; 
	}


// addEssDs == false keeps only DS8000/DS6000 serials of the requested model
private static Vector validDeviceID(String deviceID[], String deviceType, boolean addEssDs) 
			throws PMException, Exception {
	// Returns the requested IDs that appear as device IDs in the type's table keys, in request
	// order. Duplicates in the request are kept, and absent IDs are printed and dropped. The
	// result is a Vector, possibly empty, unless the method throws. For example, with rows for X
	// (DS8000) and Y (DS6000), a request for [X, Y] as DS8000 gives [X] when addEssDs is false and
	// [X, Y] when it is true.
	Vector result = new Vector();
	Hashtable h = null;
	Vector vLS = new Vector();
	
		if (deviceType.equals("SVC"))
			h =  PmgrApplication.lsThreshold;
		else if (deviceType.equals("ESS"))
			h =  PmgrApplication.essThreshold;
		else if (deviceType.equals("SFS"))
			h = PmgrApplication.npThreshold;	
		else if ((deviceType.equals("DS8000")) || (deviceType.equals("DS6000")))
			h = PmgrApplication.dsThreshold;			
		try{
			Enumeration e = h.keys();
			while(e.hasMoreElements()){					
				Object thresOrFilterKey = e.nextElement();
				String keyObj = (String)(thresOrFilterKey);
				String devID_thre = (String)((parseRequest(keyObj)).elementAt(1));
				if(addEssDs == false){
					if((deviceType.equals("DS8000")) || (deviceType.equals("DS6000"))){
						String parsestr = PMUtil.parseESSDeviceID(devID_thre);
						if (!parsestr.equalsIgnoreCase(deviceType)) continue;
					}
				}	
				
				vLS.addElement(devID_thre);
			}

			int size = vLS.size();
			for(int i=0; i< deviceID.length; i++){
				String newOne = deviceID[i];
				boolean has = false;
		
				for (int m=0; m< size; m++){
					// Requested IDs are compared untrimmed against trimmed table IDs, so a request
					// with surrounding spaces does not match.
					if (newOne.equals(((String)vLS.elementAt(m)).trim()))
						has = true;			
				}
		
				if (has){
					result.addElement(deviceID[i]);
				}
				else	
					System.err.println("Device with " +  deviceID[i] + " ID and deviceType=" + deviceType 
									  + "is invalid");
			}
		
			return result;
		
		}
		catch(Exception ex) {
			System.out.println("Exception in validDeviceID)");
			ex.printStackTrace();
			throw ex;
		 }
}

 
  /**
   * Asks DM over SOAP for the ESS ("DMESS") or SVC ("DMSVC") storage controllers and reads each
   * one's Serial attribute from the storage catalog. Returns null for an empty list, for SFS and
   * for any other type. Exceptions are printed and rethrown.
   */
  private static String[] getDeviceList(String deviceType) throws PMException, Exception{
	
	// Initial endpoint only; it is replaced by the MDM.DM.SOAPAccessPoint property before any
	// request is made.
	String dmESS_IP = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	Object result = null;
	
	String[] devList = null;
	try{
		// The endpoint and credentials are read from MDM properties on every call, and the same
		// credentials serve both the catalog proxy and the controller proxy.
		dmESS_IP = PMUtil.getMDMProperty("MDM.DM.SOAPAccessPoint");
		String userName = PMUtil.getMDMProperty("MDM.SuperUserID");
		String password = PMUtil.getMDMProperty("MDM.SuperUserPassword");		
		URL dmESS_URL = new URL(dmESS_IP);
		String key;
		Hashtable prop;
		DMStorageCatalog dmcatalog = new DMStorageCatalog(userName, password);	
		dmcatalog.setEndPoint(dmESS_URL);
		
		if (deviceType.equals("ESS")){
			 StorageController dmESS = new StorageController(userName, password);	
			 dmESS.setEndPoint(dmESS_URL);
			 result = (dmESS.getStorageControllers("DMESS")).getValue();
			 String[] keyList = (String[])result;
			 System.out.println("keyList.length=" + keyList.length);
			 devList = new String[keyList.length];

			 for(int i=0; i<keyList.length; i++){
			 	System.out.println("Ess Vector key for [" + i +"]=" + keyList[i]);
				key = keyList[i];
				prop = (dmcatalog.getAttributesFor(key.trim())).getValue();
				System.out.println("prop=" + prop);
				// A controller whose attributes lack Serial leaves a null entry at this position.
				devList[i] =  (String)prop.get(DEVICE_ID); 
				System.out.println("devList[" + i + "]=" + devList[i]);
			}
			if(devList == null){
				System.err.println("PM: getStorageControllers for DMESS returned null ");
				return devList = null;
			}	
			else if(devList.length <= 0){
				System.err.println("PM: size of returned value for getStorageControllers(DMESS) is = " + devList.length);
				devList = null;
				return devList; 
			}	 
			else{ 
				return devList; 
			}	    
	    
		}
		else 
			if (deviceType.equals("SVC")){
				StorageController dmSVC = new StorageController(userName, password);	
			 	dmSVC.setEndPoint(dmESS_URL);
		 	 	result = (dmSVC.getStorageControllers("DMSVC")).getValue();
				String[] keyList = (String[])result;
				System.out.println("keyList.length=" + keyList.length);
			 	devList = new String[keyList.length];
		 	 	for(int i=0; i<keyList.length; i++){
		 	 		System.out.println("SVC Vector key for [" + i +"]=" + keyList[i]);
					key = keyList[i];
					prop = (dmcatalog.getAttributesFor(key.trim())).getValue();
					System.out.println("prop=" + prop);
					devList[i] =  (String)prop.get(DEVICE_ID);
					System.out.println("devList[" + i + "]=" + devList[i]);
 	  			}
				if(devList == null){
					System.err.println("PM: getStorageControllers for DMSVC returned null ");	
					return devList = null;
				}	
	    			else{
		       			if(devList.length <= 0){
						System.err.println("PM: size of returned value for getStorageControllers(DMSVC) is=" + devList.length);
					   	devList = null;
						return devList;
					}
					else{
						return devList;
	    			}
	    		}   
		}
			else
				if (deviceType.equals("SFS")){
					return devList;
				}
		return devList;
	}
	catch(Exception ex){
		   	System.out.println("Exception in getDeviceList with " + deviceType + "type ");
			ex.printStackTrace();
			throw ex;
	}
}

/**
 * Adds rows for devices DM reports that the tables lack. With null it checks both ESS and SVC: the
 * ESS list is split into ESS and DS devices, DS devices are seeded under DS8000, and SVC devices
 * under SVC. Returns 0 only when every list it queried is empty, and 1 otherwise; SFS and unknown
 * types return 1 without doing anything. The other public methods call it with null before
 * touching rows, so each such call makes the DM SOAP requests.
 */
public static int createThresholdEntries(String deviceType) throws PMException, Exception {

	int resultCode = 1;
	int missingESS = 0;
	int missingSVC = 0;
	
	try{ 
		if(deviceType == null) {   // check ESS and SVC for all deviceIDs
			String[] ESSDevList = getDeviceList("ESS");				
			String[] SVCDevList = getDeviceList("SVC");

			if(ESSDevList == null || ESSDevList.length <= 0){
				missingESS = 1;
				System.err.println("No ESS device has been configured by DM and no threshold entries has been added");
			}

			if(SVCDevList == null || SVCDevList.length <= 0){
				missingSVC = 1;
				System.err.println("No SVC device has been configured by DM and no threshold entries has been added");	
			}
			// Returns 0 here only when both lists are empty; if just one is empty, the other is
			// still processed.
			if( missingESS != 0 && missingSVC != 0)  // no ESS/SVC devices have been configured by DM
				return resultCode = 0;	

			if(missingESS == 0){
				int l = ESSDevList.length;				
				for(int i=0; i<l; i++)
					System.out.println("Inside createThresholdEntries: ESSDevList["+i+"]="+ESSDevList[i]);

				String[] ESSDevices = new String[0];
				String[] DSDevices = new String[0];
				Vector vESSDevList = new Vector();
				Vector vDSDevList = new Vector();
				// the ESS list also holds DS8000/DS6000 devices; split them by model
				for (int i=0; i<ESSDevList.length; i++){
					String deviceID = ESSDevList[i].trim();
					String l_deviceType = PMUtil.parseESSDeviceID(deviceID);
					// IDs whose parsed model is none of ESS, DS8000 or DS6000 are left out of both
					// groups and get no rows.
					if(l_deviceType.equalsIgnoreCase("ESS"))
						vESSDevList.addElement(deviceID);
					else if(l_deviceType.equalsIgnoreCase("DS8000") || l_deviceType.equalsIgnoreCase("DS6000"))
						vDSDevList.addElement(deviceID);
				}
				if(vESSDevList.size() > 0){
					ESSDevices = new String[vESSDevList.size()];
					int sz1=vESSDevList.size();
					
					for (int i=0; i<sz1; i++){
						ESSDevices[i] = (String)vESSDevList.elementAt(i);
						System.out.println("inside findESS_DS: ESSDev["+i+"]="+ESSDevices[i]);
					}
				}	
				if(vDSDevList.size() > 0){
					DSDevices = new String[vDSDevList.size()];

					int sz1=vDSDevList.size();

					for (int i=0; i<sz1; i++){
						DSDevices[i] = (String)vDSDevList.elementAt(i);
						System.out.println("inside createThresholdEntries: DSDev["+i+"]="+DSDevices[i]);
					}
				}

				if((ESSDevices != null) && (ESSDevices.length != 0)){
					for(int i=0; i<ESSDevices.length; i++) System.out.println("inisde createThresholdEntries: ESSDev["+i+"]="+ESSDevices[i]);
					addNotvailableThresh(ESSDevices, "ESS");
				}	
				if((DSDevices != null) && (DSDevices.length != 0)){
					for(int i=0; i<DSDevices.length; i++) System.out.println("inisde createThresholdEntries: DSDev["+i+"]="+DSDevices[i]);
					// Passing DS8000 selects dsThreshold, the same table DS6000 uses, so devices
					// of both models are seeded in one call.
					addNotvailableThresh(DSDevices, "DS8000");
				}	
			}

			if(missingSVC == 0){
				int l = SVCDevList.length;				
				for(int i=0; i<l; i++) System.out.println("Inside createThresholdEntries: SVCDevList["+i+"]="+SVCDevList[i]);
				addNotvailableThresh(SVCDevList, "SVC");
				return resultCode = 1;
			}				 
			else 
				return resultCode = 1;
		}
		else {  // other deviceType
			// Typed calls: ESS also seeds DS devices found in the ESS list, while SVC seeds only
			// SVC devices.
			if (deviceType.equals("ESS")){
				String[] ESSDevList = getDeviceList("ESS");				
				if(ESSDevList == null || ESSDevList.length <= 0){
					System.err.println("No ESS device has been configured by DM and no threshold entries has been added");	
					return resultCode = 0;															
				}
				else {	
					String[] ESSDevices = null;
					String[] DSDevices = null;

					Vector vESSDevList = new Vector();
					Vector vDSDevList = new Vector();
					for (int i=0; i<ESSDevList.length; i++){
						String deviceID = ESSDevList[i].trim();
						String l_deviceType = PMUtil.parseESSDeviceID(deviceID);
						if(l_deviceType.equalsIgnoreCase("ESS"))
							vESSDevList.addElement(deviceID);
						else if(l_deviceType.equalsIgnoreCase("DS8000") || l_deviceType.equalsIgnoreCase("DS6000"))
							vDSDevList.addElement(deviceID);
					}
					if(vESSDevList.size() > 0){
						ESSDevices = new String[vESSDevList.size()];
						int sz1=vESSDevList.size();
						for (int i=0; i<sz1; i++){
							ESSDevices[i] = (String)vESSDevList.elementAt(i);
							System.out.println("inside findESS_DS: ESSDev["+i+"]="+ESSDevices[i]);
						}
					}	
					if(vDSDevList.size() > 0){
						DSDevices = new String[vDSDevList.size()];
						int sz1=vDSDevList.size();
						for (int i=0; i<sz1; i++){
							DSDevices[i] = (String)vDSDevList.elementAt(i);
							System.out.println("inside findESS_DS: DSDev["+i+"]="+DSDevices[i]);
						}
					}

					if(ESSDevices != null){
						addNotvailableThresh(ESSDevices, "ESS");
					}	
					if(DSDevices != null){
						addNotvailableThresh(DSDevices, "DS8000");
					}						
				}	
				return resultCode = 1;
			} 
			else if (deviceType.equals("SVC")){
				String[] SVCDevList = getDeviceList("SVC");				
				if(SVCDevList == null || SVCDevList.length <= 0){
					System.err.println("No SVC device has been configured by DM and no threshold entries has been added");																
					return resultCode = 0;
				}
				else {						
					addNotvailableThresh(SVCDevList, "SVC");
				}	
				return resultCode = 1;	
			}     
			else if(deviceType.equals("SFS")){
				return resultCode = 1;
 			}
  
			else
				return resultCode = 1;	
		}
	}
	catch(Exception ex){
	   	System.out.println("Exception in createThresholdEntries for devices with " + deviceType + "type ");
		ex.printStackTrace();
		throw ex;
	}
}


/**
 * Sorts trimmed device IDs into ESS and DS groups by the model parseESSDeviceID reports, as
 * createThresholdEntries does inline; IDs of any other model are left out.
 */
private static void findESS_DS(String[] devArrayList, String[] ESS, String[] DS){
	Vector vESSDevList = new Vector();
	Vector vDSDevList = new Vector();

	for (int i=0; i<devArrayList.length; i++){
		String deviceID = devArrayList[i].trim();
		String l_deviceType = PMUtil.parseESSDeviceID(deviceID);
		if(l_deviceType.equalsIgnoreCase("ESS"))
			vESSDevList.addElement(deviceID);
		else if(l_deviceType.equalsIgnoreCase("DS8000") || l_deviceType.equalsIgnoreCase("DS6000"))
			vDSDevList.addElement(deviceID);
	}
	if(vESSDevList.size() > 0){
		String[] ESSDevices = new String[vESSDevList.size()];
		int sz=vESSDevList.size();
		for (int i=0; i<sz; i++){
			ESSDevices[i] = (String)vESSDevList.elementAt(i);
			System.out.println("inside findESS_DS: ESSDev["+i+"]="+ESSDevices[i]);
		}
	}	
	else 
		ESS = null;

	if(vDSDevList.size() > 0){
		String[] DSDevices = new String[vDSDevList.size()];
		int sz=vDSDevList.size();
		for (int i=0; i<sz; i++){
			DSDevices[i] = (String)vDSDevList.elementAt(i);
			System.out.println("inside findESS_DS: DSDev["+i+"]="+DSDevices[i]);
		}
	}
	
	else 
		DS= null;
}
}
