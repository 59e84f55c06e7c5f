/*
 * Static helpers for volume configuration screens: they read page selections out of a parameter
 * Hashtable, look up the volumes, LSSs, extent pools and volume groups of one ESS, and create or
 * delete volumes in batches. Service access goes from EssDomainManager through returnNIServices,
 * which also checks the connection, to the logical configuration, domain or recovery service,
 * while returnNIConfigurationAdvisor takes the advisor straight from the manager. Most query
 * methods share one shape: check parameters, wrap ids in an array, call the service, test
 * isSuccessful and read the resource list. Problems are reported as FATAL_ERROR ConsoleExceptions
 * through LogUtilities.throwError, with NI exceptions converted through EssUtilities. The class
 * has no fields, so calls share no state beyond the services passed in, and deletions send alias
 * volumes before base volumes in batches sized by getMode and the manager's app type.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeStandard2107;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * helper methods for querying, creating and deleting volumes
 *
 */

public class VolumeUtilities {

	
	/**
	 * returns  the device type of a volume represented by it's ID
	 * @throws ConsoleException 
	 * 
	 */
	public static NIDeviceType getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID ) 
	throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException{
		// The device type is read from the LSS, not from the volume: the LSS id comes from
		// volID.getLSS(), that one LSS is fetched through the logical configuration service, and
		// its getDeviceType() is the result. A null volID, a null or unsuccessful query, an empty
		// resource list or a null first element are each reported through LogUtilities.throwError
		// with a FATAL_ERROR ConsoleException.
		LogUtilities.logEntry("VolumeUtilities", "getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", "essId = "+essId+" volID = "+volID);
		
		NILSS lss = null;
		if(null != volID){
			NILSSID lssID = volID.getLSS();
			// getLogicalSubsystems takes an array, so the single LSS id is wrapped in a
			// one-element array, and only element 0 of the answer is used further down.
			NILSSID[] lssIDs = new NILSSID[1];
			lssIDs[0] = lssID;
			NILogicalConfigurationService lService = returnNILogicalConfigurationService( manager, essId );
			NIConfigQueryResult result = lService.getLogicalSubsystems( lssIDs );
			
			if ((null == result) || (!result.isSuccessful()))
			{
				LogUtilities.throwError("VolumeUtilities", "getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
			}
			// The resource list is copied into a Vector so the first LSS can be read by index with
			// elementAt; the size check right after reports an empty answer through throwError.
			Vector v = new Vector(result.getResourceList());
			if(null == v || 0 == v.size()){
				LogUtilities.throwError("VolumeUtilities", "getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0"));
			}
				lss = (NILSS)v.elementAt( 0 );
			
			if( null == lss){
				LogUtilities.throwError("VolumeUtilities", "getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
			}
		}else{
			LogUtilities.throwError("VolumeUtilities", "getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		// lss is non-null here only when every check above passed; getDeviceType() is called
		// twice, once for the exit log and once for the return value.
		LogUtilities.logExit("VolumeUtilities", "getDeviceTypeOfVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", "return: "+lss.getDeviceType());
		return lss.getDeviceType();
	}

	
	
		
	/**
	 * returns the value of the current Device Type from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return NIDeviceType
	 */

	public static NIDeviceType getDeviceTypeParam( Hashtable hTable ){
		
		// Reads the page parameter stored under OSV_DEVICE_TYPE, the same key
		// prepareForCreateVolGrpTask writes. A null table or a missing key yields null, and a
		// value of another type fails the cast with a ClassCastException.
		LogUtilities.logEntry("VolumeUtilities", "getDeviceTypeParam( Hashtable hTable )", "");	
		NIDeviceType currentDevType = null;  
		
		if(null != hTable ){
			// A Hashtable cannot hold null values, so a null from get means the key is absent; the
			// double get is only a presence test followed by the real read.
			if(null != hTable.get("OSV_DEVICE_TYPE")){
				currentDevType = (NIDeviceType)hTable.get("OSV_DEVICE_TYPE"); 
			}
		}
 		
		LogUtilities.logExit("VolumeUtilities", "getDeviceTypeParam( Hashtable hTable )", "return: "+currentDevType);	
		return currentDevType;	
	}
	
	
	/**
	 * returns the value of the current ESS Id from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return NIESSID
	 */

	public static NIESSID getEssIdParam( Hashtable hTable ){
		// Looks up CURRENT_SELECTIONS_USR.ESSID, the second key filled by
		// prepareForCreateVolGrpTask, and returns null when either the table or the entry is
		// missing.
		LogUtilities.logEntry("VolumeUtilities", "getEssIdParam( Hashtable hTable )", "");	
		NIESSID currentEss = null;  
		
		if(null != hTable ){
			if(null != hTable.get("CURRENT_SELECTIONS_USR.ESSID")){
				currentEss = (NIESSID)hTable.get("CURRENT_SELECTIONS_USR.ESSID"); 
			}
		}
 		
		LogUtilities.logExit("VolumeUtilities", "getEssIdParam( Hashtable hTable )", "return: "+currentEss);
		return currentEss;	
	}	
	
	/**
	 * returns the value of the current Host Port Group from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return Comparable
	 */

	public static Comparable getHostPortGroupParam( Hashtable hTable ){
		// The host attachment selection under OSV_HOST_ATTACH comes back only as a Comparable; the
		// caller has to cast it to the concrete type it stored.
		LogUtilities.logEntry("VolumeUtilities", "getHostPortGroupParam( Hashtable hTable )", "");		
		Comparable currentHPG = null;  
		
		if(null != hTable ){
			if(null != hTable.get("OSV_HOST_ATTACH")){
				currentHPG = (Comparable)hTable.get("OSV_HOST_ATTACH"); 
			}
		}
 		
		LogUtilities.logExit("VolumeUtilities", "getHostPortGroupParam( Hashtable hTable )", "return: "+currentHPG);
		return currentHPG;	
	}	
	
	/**
	 * returns the value of the current Lss Id from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return Comparable
	 */

	public static Comparable getLssIdParam( Hashtable hTable ){
		// Same lookup pattern for OSV_LSS_ID; the value is returned as a Comparable, so callers
		// such as getSelectedLssByIds cast it to NILSSID afterwards.
		LogUtilities.logEntry("VolumeUtilities", "getLssIdParam( Hashtable hTable )", "");
		Comparable currentLssId = null;  
		
		if(null != hTable ){
			if(null != hTable.get("OSV_LSS_ID")){
				currentLssId = (Comparable)hTable.get("OSV_LSS_ID"); 
			}
		}
 		
		LogUtilities.logExit("VolumeUtilities", "getLssIdParam( Hashtable hTable )", "return: "+currentLssId);	
		return currentLssId;	
	}

	/**
	 * returns the value of the current volume from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return NIVolume
	 */

	public static NIVolume getVolumeParam( Hashtable hTable ){
		// Returns the volume object stored under OSV_VOLUME, or null when there is none; the
		// stored value must be an NIVolume or the cast fails.
		LogUtilities.logEntry("VolumeUtilities", "getVolumeParam( Hashtable hTable )", "");
		NIVolume currentVolume = null;  
		
		if(null != hTable ){
			if(null != hTable.get("OSV_VOLUME")){
				currentVolume = (NIVolume)hTable.get("OSV_VOLUME"); 
			}
		}
 		
		LogUtilities.logExit("VolumeUtilities", "getVolumeParam( Hashtable hTable )", "return: "+currentVolume);	
		return currentVolume;	
	}

	
	/**
	 *  Returns the segment pool represented by  a certaine ID
	 *  @throws ConsoleException 
	 *  */
	public static com.ibm.storage.ess.ni.application.resource.NIExtentPool 
		getSegPoolById( EssDomainManager manager, Comparable id, NIESSID  essId )
		throws NIUnavailableServerException, NIUnauthorizedServerException,
			   NIUnsupportedException, NIServerException, ConsoleException{
		
		// Fetches one extent pool: the Comparable id is cast to NIExtentPoolID, wrapped in a
		// one-element array for getExtentPools, and the first pool of a successful answer is
		// returned. An id of any other type fails the cast with ClassCastException before any
		// query is sent. Null id or essId, a failed query and an empty answer are reported through
		// throwError.
		LogUtilities.logEntry("VolumeUtilities", "getSegPoolById( EssDomainManager manager, Comparable id, NIESSID  essId )", "id = "+id+" essId= "+essId );
		NIExtentPool pool = null;
		
		if( null != id && null != essId){
			NIExtentPoolID poolId = null; 
			poolId = (NIExtentPoolID)id;
			NILogicalConfigurationService lService = returnNILogicalConfigurationService( manager, essId );
			NIExtentPoolID[] poolsIds = new NIExtentPoolID[1];
			NIExtentPool[] pools = null;
			poolsIds[0] = poolId;
			NIConfigQueryResult poolsResult = lService.getExtentPools(poolsIds);
			if(null != poolsResult && poolsResult.isSuccessful()){
				Vector poolsV = new Vector(poolsResult.getResourceList()); 
				if(null != poolsV &&(poolsV.size()>0) ){
					pool = (NIExtentPool)poolsV.elementAt(0);		
				}else{
					LogUtilities.throwError("VolumeUtilities", "getSegPoolById( EssDomainManager manager, Comparable id, NIESSID  essId )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0"));
				}
			}else{
				LogUtilities.throwError("VolumeUtilities", "getSegPoolById( EssDomainManager manager, Comparable id, NIESSID  essId )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
			}
		}else{
			LogUtilities.throwError("VolumeUtilities", "getSegPoolById( EssDomainManager manager, Comparable id, NIESSID  essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		LogUtilities.logExit("VolumeUtilities", "getSegPoolById( EssDomainManager manager, Comparable id, NIESSID  essId )", "return: "+pool);	
		return pool;
	}
	
	/**
	 * returns the lss's represented by an array of IDs
	 * @throws ConsoleException 
	 * 
	 * */
	public static NILSS[] getSelectedLssByIds( EssDomainManager manager, Comparable[] lssIds, NIESSID essId ) 
	    throws NIUnavailableServerException, NIUnauthorizedServerException,
		   NIUnsupportedException, NIServerException, ConsoleException{
		
		// Casts each Comparable to NILSSID into a parallel array and fetches all of them in a
		// single getLogicalSubsystems call. An empty lssIds array skips the query and leaves the
		// initial zero-length NILSS array as the result, so empty input gives an empty array
		// rather than null.
		LogUtilities.logEntry("VolumeUtilities", "getSelectedLssByIds( EssDomainManager manager, Comparable[] lssIds, NIESSID essId )", "lssIds= "+lssIds+" essId= "+essId );
		NILSS[] lss = new NILSS[0];
		NILSSID[] ids = new NILSSID[0];
		if(null != essId && null != lssIds){
			NILogicalConfigurationService lService = returnNILogicalConfigurationService( manager, essId );
			ids = new NILSSID[lssIds.length];
			for(int index=0; index < lssIds.length; index++){
				ids[index] = (NILSSID)lssIds[index];
			}
			if(ids.length>0){
				NIConfigQueryResult lssResult = lService.getLogicalSubsystems(ids); 
				if(null != lssResult && lssResult.isSuccessful()){
					// The typed toArray yields an NILSS[] sized to the answer; the LSSs come in
					// the order the service listed them, since nothing here reorders them to match
					// lssIds.
					lss = (NILSS[])lssResult.getResourceList().toArray(new NILSS[0]);
				}else{
					LogUtilities.throwError("VolumeUtilities", "getSelectedLssByIds( EssDomainManager manager, Comparable[] lssIds, NIESSID essId )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
				}
			}
		}else{
			LogUtilities.throwError("VolumeUtilities", "getSelectedLssByIds( EssDomainManager manager, Comparable[] lssIds, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		LogUtilities.logExit("VolumeUtilities", "getSelectedLssByIds( EssDomainManager manager, Comparable[] lssIds, NIESSID essId )", "return: "+lss);	
		return lss;
	}
	
	
	/**
	 * returns the value of the current VolumeGroupID from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return Comparable
	 */

	public static Comparable getVolGrpIdParam( Hashtable hTable ){
		// Reads the volume group selection under OSV_VOL_GRP_ID; getVolGrpsByIds is the helper
		// that accepts such Comparable ids and casts them to NIVolumeGroupID.
		LogUtilities.logEntry("VolumeUtilities", "getVolGrpIdParam( Hashtable hTable )", "");
		Comparable currentVolGrpId = null;  
		
		if(null != hTable ){
			if(null != hTable.get("OSV_VOL_GRP_ID")){
				currentVolGrpId = (Comparable)hTable.get("OSV_VOL_GRP_ID"); 
			}
		}
 				
		LogUtilities.logExit("VolumeUtilities", "getVolGrpIdParam( Hashtable hTable )", "return: "+currentVolGrpId);	
		return currentVolGrpId;	
	}	
				
	/**
	 * returns the value of the current SelectionString from the passed Hashtable
	 * 
	 * @param Hashtable
	 * @return String
	 */

	public static String getSelectionStringParam( Hashtable hTable ){
		// Returns the selection string under OSV_SELECTION_ID; a stored value that is not a String
		// fails the cast.
		LogUtilities.logEntry("VolumeUtilities", "getSelectionStringParam( Hashtable hTable )", "");
		String selection = null;  
		
		if(null != hTable ){
			if(null != hTable.get("OSV_SELECTION_ID")){
				selection = (String)hTable.get("OSV_SELECTION_ID"); 
			}
		}
 				
		LogUtilities.logExit("VolumeUtilities", "getSelectionStringParam( Hashtable hTable )", "return: "+selection);	
		return selection;	
	}
	
	
	
	/**
	 * returns the Volume Groups of the VG's represented by an array of IDs
	 * @throws ConsoleException 
	 * 
	 * */
	public static NIVolumeGroup[] getVolGrpsByIds( EssDomainManager manager, Comparable[] ids, NIESSID essId )
	    throws NIUnavailableServerException, NIUnauthorizedServerException,
		   NIUnsupportedException, NIServerException, ConsoleException{
		
		// Adapter for callers holding generic Comparable ids: each is cast to NIVolumeGroupID and
		// the query is delegated to getVolumeGroupsByIds, which does its own null and success
		// checks. volGrp starts as null rather than as an empty array like the sibling lookups.
		LogUtilities.logEntry("VolumeUtilities", "getVolGrpsByIds( EssDomainManager manager, Comparable[] ids, NIESSID essId )", "ids= "+ids+"essId= "+essId );
		
		NIVolumeGroup[] volGrp = null; 
		
		if( null != ids && null != essId){
		    returnNILogicalConfigurationService( manager, essId );
			NIVolumeGroupID[] grpIds = new NIVolumeGroupID[ ids.length ];
			for(int index=0; index < ids.length; index++)
				grpIds[index] = (NIVolumeGroupID)ids[index];
			volGrp = getVolumeGroupsByIds(manager, essId, grpIds);
		}else{
			LogUtilities.throwError("VolumeUtilities", "getVolGrpsByIds( EssDomainManager manager, Comparable[] ids, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		LogUtilities.logExit("VolumeUtilities", "getVolGrpsByIds( EssDomainManager manager, Comparable[] ids, NIESSID essId )", "return: "+volGrp);	
		return volGrp;
	}


	/**
	 * returns the NIVolume represented by the id passed as input 
	 * @throws ConsoleException 
	 * 
	 * */
 	public static NIVolume getVolumeByID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )
		throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException{
 		// Single-volume lookup used by isVolumeRegular2107: the id is wrapped in a one-element
 		// array for getVolumes, and the first element of a successful answer is cast to NIVolume.
 		// An empty answer and a failed query are reported separately, each with its own message.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeByID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "essId= "+essId+" volId= "+volId);
 		
 		NIVolume vol = null;
 		
 		if(null != essId && null != volId){
 		    
	 		NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService(manager, essId);
	 		NIVolumeID[] ids = new NIVolumeID[1];
	 		ids[0] = volId;
	 		NIConfigQueryResult res = logicalConfService.getVolumes(ids);
	 		
	 		if((null != res) && (res.isSuccessful())){
				Object[] vols = res.getResourceList().toArray();
				
				if(null != vols && vols.length > 0)
					vol = (NIVolume) vols[0];
				else
					LogUtilities.throwError("VolumeUtilities", "getVolumeByID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0"));
	 		}else{
	 			LogUtilities.throwError("VolumeUtilities", "getVolumeByID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
	 		}
 		}else{
 			LogUtilities.throwError("VolumeUtilities", "getVolumeByID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		LogUtilities.logExit("VolumeUtilities", "getVolumeByID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "return: "+vol);
 		return vol;
 	}




	/**
	 * returns the NIVolumeGroups represented by  the volume group ids passed as input
	 * @throws ConsoleException 
	 * 
	 * */
	public static NIVolumeGroup[] getVolumeGroupsByIds( EssDomainManager manager, NIESSID essId, NIVolumeGroupID[] volGrpIds )
		throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException{
		// The service lookup runs before the length test, so even an empty volGrpIds array goes
		// through returnNIServices and its connection check; getVolumeGroups itself is called only
		// for a non-empty array. Empty input therefore returns a zero-length array, which
		// getVolGrpsByVolId relies on for volumes that belong to no group.
		LogUtilities.logEntry("VolumeUtilities", "getVolumeGroupsByIds( EssDomainManager manager, NIESSID essId, NIVolumeGroupID[] volGrpIds )", "essId= "+essId+" volGrpIds= "+volGrpIds);	
	
		NIVolumeGroup[] grps = new NIVolumeGroup[0];
		
		if(null != manager && null != essId && null != volGrpIds){
			
			NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService(manager, essId);
			
			if(volGrpIds.length > 0){
				NIConfigQueryResult result = logicalConfService.getVolumeGroups(volGrpIds);
			
				
				if(null != result && result.isSuccessful()){
					grps = (NIVolumeGroup[]) result.getResourceList().toArray(new NIVolumeGroup[0]);
				}else
					LogUtilities.throwError("VolumeUtilities", "getVolumeGroupsByIds( EssDomainManager manager, NIESSID essId, NIVolumeGroupID[] volGrpIds )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
			}
		}else{
			LogUtilities.throwError("VolumeUtilities", "getVolumeGroupsByIds( EssDomainManager manager, NIESSID essId, NIVolumeGroupID[] volGrpIds )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		LogUtilities.logExit("VolumeUtilities", "getVolumeGroupsByIds( EssDomainManager manager, NIESSID essId, NIVolumeGroupID[] volGrpIds )", "return: "+grps);
	 	return grps;	 	
	 }

	


	/**
	 * returns the NIVolumeGroupIDs of the volume represented by  the volId  passed as parameter
	 * @throws ConsoleException 
	 * 
	 * */
	
 	public static Vector getVolumeGroupsIDsByVolumeID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )
 			 throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException,
 			 		NIUnsupportedException, NIParameterInvalidCAException, NIQueryFailureCAException, 
					NIQueryFailureCAException, NIUnknownCAException, ConsoleException{
 		
 		// The membership comes from the configuration advisor, not from the logical configuration
 		// service: advisor.getVolumeGroups(volId) lists the ids of the groups containing the
 		// volume, and the collection is copied into a new Vector. A null essId or volId leaves
 		// grpsIds null after reporting the error.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeGroupsIDsByVolumeID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "essId= "+essId+" volId= "+volId);
 		
 		Vector grpsIds = null;
 		if(null != essId && null != volId){
 			
	 		NIConfigurationAdvisor advisor = returnNIConfigurationAdvisor(manager, essId);
			grpsIds =  new Vector(advisor.getVolumeGroups(volId));
			
 		}else{
 			LogUtilities.throwError("VolumeUtilities", "getVolumeGroupsIDsByVolumeID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));	
 		}
 		// Only the number of group ids is logged on exit, with 0 standing for a null Vector.
 		LogUtilities.logExit("VolumeUtilities", "getVolumeGroupsIDsByVolumeID( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", ""+(grpsIds != null? grpsIds.size():0));	
 		return grpsIds;
 	}
 		
 	
	/**
	 * returns the volume Id stored in the passed Hashtable, or null if there is none
	 * 
	 * */
 	public static NIVolumeID getVolumeIdParam( Hashtable hTable ){	
 		// Returns the single volume id under OSV_VOLUME_ID; a missing table or entry gives null.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeIdParam( Hashtable hTable )", "");
 		
 		NIVolumeID volId = null;
 		
 		if(null != hTable ){
 			if(null != hTable.get("OSV_VOLUME_ID")){
 				volId = (NIVolumeID)hTable.get("OSV_VOLUME_ID");
 			}
 		}
 		LogUtilities.logExit("VolumeUtilities", "getVolumeIdParam( Hashtable hTable )", "return: "+volId);
 		return volId;
 	}
 	

	/**
	 * returns the volume Id Vector stored in the passed Hashtable, or null if there is none
 */
 	public static Vector getVolumeIdVectorParam( Hashtable hTable ){	
 		// Returns the Vector under OSV_VOLUME_ID_VECTOR; the Vector itself is handed back, not a
 		// copy, so changes the caller makes show up in the table's entry.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeIdVectorParam( Hashtable hTable )", "");
 		
 		Vector volIdVector = null;
 		
 		if(null != hTable ){
 			if(null != hTable.get("OSV_VOLUME_ID_VECTOR")){
				volIdVector = (Vector)hTable.get("OSV_VOLUME_ID_VECTOR");
 			}
 		}
 		LogUtilities.logExit("VolumeUtilities", "getVolumeIdVectorParam( Hashtable hTable )", "volIdVector= "+volIdVector);
 		return volIdVector;
 	}
 	
 	
 	/**
	 * returns the RAID type of the extent pool the passed volume belongs to
	 * */
 	public static String getVolumeRaidType( EssDomainManager  manager, NIESSID essId, NIVolume vol, ConsoleResource res ) 
 		throws NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, 
 				NIUnknownCAException, NIUnavailableServerException, NIServerException, 
 				NIUnsupportedException, ConsoleException{

 		// The RAID type is resolved through the volume's extent pool: vol.getExtentPool() gives
 		// the pool id, the advisor lists the RAID types used in that pool, and
 		// EssUtilities.getRaidTypeString turns that array into text using the ConsoleResource res.
 		// A volume without a pool id is reported as a null reference, and a null essId, vol or res
 		// as a null parameter.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeRaidType( EssDomainManager manager, NIESSID essId, NIVolume vol, ConsoleResource res )", "essId= "+essId+" vol= "+vol );
 		
 		String raidType = null;

 		if(null != essId && null != vol && null != res){
 			
 			NIConfigurationAdvisor advisor = returnNIConfigurationAdvisor(manager, essId);
 		
	 		NIExtentPoolID poolId = vol.getExtentPool();
	 		if(null != poolId){
	 			
		 		// The advisor's list is converted to a typed NIRaidType array because
		 		// getRaidTypeString takes an array.
		 		NIRaidType[] types = (NIRaidType[])advisor.getRaidTypesInExtentPool(poolId).toArray(new NIRaidType[0]);
		 			if(null != types){
		 				raidType = EssUtilities.getRaidTypeString ( types, res );	
		 			}else{
		 				LogUtilities.throwError("VolumeUtilities", "getVolumeRaidType( EssDomainManager manager, NIESSID essId, NIVolume vol, ConsoleResource res )", 
		 					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));	
		 			}
	 		}else{
	 			LogUtilities.throwError("VolumeUtilities", "getVolumeRaidType( EssDomainManager manager, NIESSID essId, NIVolume vol, ConsoleResource res )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));	
	 		}
 		}else{
 			LogUtilities.throwError("VolumeUtilities", "getVolumeRaidType( EssDomainManager manager, NIESSID essId, NIVolume vol, ConsoleResource res )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		
 		LogUtilities.logExit("VolumeUtilities", "getVolumeRaidType( EssDomainManager manager, NIESSID essId, NIVolume vol, ConsoleResource res )", "raidType= "+raidType);
 		return raidType;
 	}
 	
 	/**
	 * This method verifies if the volume passed as parameter is a regular one (NOT iSeries one)
	 * Returns true if the volume is regular, false otherwise
	 * 
	 * 
	 * */
 		
	public static boolean isVolumeRegular2107( EssDomainManager manager, NIESSID essId, NIVolumeID volId )
				throws NIParameterInvalidCAException, NIUnauthorizedServerException,  
				NIUnavailableServerException, NIUnsupportedException,  
				NIServerException, ConsoleException{
		
		// Fetches the volume by id, asks the advisor for its fixed-block volume type and returns
		// true only when that type is an NIFBVolumeTypeStandard2107; any other type gives false.
		// The advisor is obtained before the volume query, so a missing advisor is reported before
		// getVolumeByID runs.
		LogUtilities.logEntry("VolumeUtilities", "isVolumeRegular2107( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "essId= "+essId+" volId= "+volId);
		boolean isVolRegular2107 = false;
		if(null != manager && null != essId && null != volId){
			NIConfigurationAdvisor advisor = returnNIConfigurationAdvisor(manager, essId);
			NIVolume vol = getVolumeByID(manager, essId, volId);
			if(null != vol){
				NIFBVolumeType volType = advisor.getFBVolumeType(getVolumeByID(manager, essId, volId));
				if(volType instanceof NIFBVolumeTypeStandard2107){
					isVolRegular2107 = true;
				}
			}else{
				LogUtilities.throwError("VolumeUtilities", "isVolumeRegular2107( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));	 			
			}
		}else{
			LogUtilities.throwError("VolumeUtilities", "isVolumeRegular2107( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));	
		}
		
		LogUtilities.logExit("VolumeUtilities", "isVolumeRegular2107( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "return: "+isVolRegular2107);
		return isVolRegular2107;		
	}
 		
	
	/**
	 * This method verifies if the volume type passed as parameter is a regular one (NOT iSeries one)
	 * Returns true if the volume type is regular, false otherwise
	 * 
	 * 
	 * */
 	public static boolean isVolumeRegular2107(NIFBVolumeType volType)
    {
        // A null type counts as not regular; that path returns before the exit log line is
        // written.
        LogUtilities.logEntry("VolumeUtilities", "isVolumeRegular2107( NIFBVolumeType volType )", "volType= "+volType);

        boolean isVolRegular2107 = false;
        if(null == volType)
        {
        	return isVolRegular2107;
        }
        
        // The test is by class, so any subclass of NIFBVolumeTypeStandard2107 also counts as
        // regular.
        if(volType instanceof NIFBVolumeTypeStandard2107)
        {
	        LogUtilities.log("VolumeUtilities", "isVolumeRegular2107( NIFBVolumeType volType )", "regular");
        	isVolRegular2107 = true;
        }
        LogUtilities.logExit("VolumeUtilities", "isVolumeRegular2107( NIFBVolumeType volType )", "return: "+isVolRegular2107);
        return isVolRegular2107;
    }
 	
 	
 	
 	
 	/**
	 * This method is creating a Hashtable, which is needed for creating a create VG task items
	 * 
	 * returns the hastable with the values passed as parameters
	 * 
	 * */
 	public static Hashtable prepareForCreateVolGrpTask( NIESSID essId, NIDeviceTypeFB devType ) throws ConsoleException{
 		// Builds the parameter table that getEssIdParam and getDeviceTypeParam read back, using
 		// the same two keys. The null check has to come before the puts, because Hashtable.put
 		// throws NullPointerException for a null value.
 		LogUtilities.logEntry("VolumeUtilities", "prepareForCreateVolGrpTask( NIESSID essId, NIDeviceTypeFB devType )", "essId= "+essId+" devType= "+devType);
 		
 		Hashtable hTable= new Hashtable();
 		
 		if(null == essId || null == devType || !(devType instanceof NIDeviceTypeFB)){
 			LogUtilities.throwError("VolumeUtilities", "prepareForCreateVolGrpTask( NIESSID essId, NIDeviceTypeFB devType )", 
 					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		
 		hTable.put("CURRENT_SELECTIONS_USR.ESSID",essId);
 		hTable.put("OSV_DEVICE_TYPE",devType);
 		
 		LogUtilities.logExit("VolumeUtilities", "prepareForCreateVolGrpTask( NIESSID essId, NIDeviceTypeFB devType )", "");
 		return hTable;
 	}
			 	
 	
 	
 	/**
	 * returns the segment pool to which the volume represented by it's ID belongs
	 * @throws ConsoleException 
	 * 
	 * */
 	public static NIExtentPool getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )
				throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException{

 		// Two chained queries: getVolumes returns the volume, its getExtentPool() id is passed to
 		// getExtentPools, and the first pool in that answer is the result. When the volume has no
 		// extent pool id the second query is skipped and null is returned without any error
 		// report.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", "essId= "+essId+" volID= "+volID);
 		
 		NIExtentPool segPool = null;
 		
 		if( null != essId && null != volID){
 			
 			NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService(manager, essId);
 			NIExtentPoolID[] segPoolsIds = new NIExtentPoolID[1];
 			NIVolumeID[] volIds = new NIVolumeID [1];
 			volIds[0] = volID;
	 		NIConfigQueryResult result = logicalConfService.getVolumes(volIds);
	 		
	 		if((null != result) && (result.isSuccessful())){
				Object[] vols = result.getResourceList().toArray();
				
				if(null != vols && vols.length > 0){
					// The pool id is stored straight into slot 0 of the one-element array that the
					// second query takes.
					segPoolsIds[0] = ((NIVolume)vols[0]).getExtentPool();
		 			if(null != segPoolsIds[0]){
		 				NIConfigQueryResult res = logicalConfService.getExtentPools(segPoolsIds);
		 				if(null != res && res.isSuccessful()){
							Vector segPools = new Vector(res.getResourceList());
							if(null != segPools && segPools.size() > 0)							
		 						segPool = (NIExtentPool)segPools.elementAt(0);
		 					else
		 						LogUtilities.throwError("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
		 			 					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Array is either NULL or has size 0"));
		 						
		 				}else{
		 					LogUtilities.throwError("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
			 					new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
		 				}
		 			}
				}else{
					LogUtilities.throwError("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
  					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Array is either NULL or has size 0"));
				}
	 		}else{
	 			LogUtilities.throwError("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
 					new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
	 		}
 		}else{
 			LogUtilities.throwError("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		LogUtilities.logExit("VolumeUtilities", "getVolumeSegmentPool( EssDomainManager manager, NIESSID essId, NIVolumeID volID )", "return: "+segPool);
 		return segPool;
 	}
 	
 	
 	public static double getVolumeSize ( EssDomainManager manager, NIESSID essId, NIVolumeID volId )
        throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, 
        NIServerException, ConsoleException, NIParameterInvalidCAException{
    
		// Returns the volume's size in GB as computed by the configuration advisor from the
		// volume's capacity and data type. A successful query that lists no volume gives 0, while
		// a failed query is reported through throwError.
		LogUtilities.logEntry("VolumeUtilities", "getVolumeSize( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "essId= "+essId+" volId= "+volId);
		if(null == manager || null == volId || null == essId){
			LogUtilities.throwError("VolumeUtilities", "getVolumeSize( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		// returnVal starts at 0, so the value logged and returned stays 0 unless a volume was
		// found.
		double returnVal = 0;
        
		NILogicalConfigurationService serv = returnNILogicalConfigurationService(manager, essId);
		NIVolumeID[] volIds = new NIVolumeID[1];
		volIds[0] = volId;
		NIConfigQueryResult vols = serv.getVolumes(volIds);
		
		
		if( (null != vols) && (vols.isSuccessful()) ){
			NIVolume[] arrayVols = (NIVolume[]) vols.getResourceList().toArray(new NIVolume[0]);
			if(arrayVols.length>0){
				// The advisor is fetched only when a volume exists, so an empty answer never needs
				// one; getStorageInGB gets both the capacity and the data type because the
				// conversion depends on both.
				NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager, essId);
				returnVal = adv.getStorageInGB(arrayVols[0].getCapacity(), arrayVols[0].getDataType());
			}else{
				returnVal = 0;
			}
	        LogUtilities.log("VolumeUtilities", "getVolumeSize( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "returnVal = "+returnVal);
		}else{
			LogUtilities.throwError("VolumeUtilities", "getVolumeSize( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
		}
		LogUtilities.logExit("VolumeUtilities", "getVolumeSize( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "return: "+returnVal);
        return returnVal;    
    }
	
	
	
	
	/**
	 * returning an NIConfigurationAdvisor object
	 * @throws ConsoleException 
	 * */
 	public static NIConfigurationAdvisor returnNIConfigurationAdvisor(EssDomainManager manager, NIESSID essId)
				throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, 
						NIUnsupportedException, ConsoleException{
 		
 		// Takes the advisor directly from the manager for the given ESS. Unlike the service
 		// getters below, this path does not go through returnNIServices, so no checkConnection
 		// call is made before the advisor is returned.
 		LogUtilities.logEntry("VolumeUtilities", "returnNIConfigurationAdvisor( EssDomainManager manager, NIESSID essId )", "essId= "+essId);
 		
 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "returnNIConfigurationAdvisor( EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		
 		NIConfigurationAdvisor adv = manager.getConfigurationAdvisor(essId);
 		if(null == adv){
 			LogUtilities.throwError("VolumeUtilities", "returnNIConfigurationAdvisor( EssDomainManager manager, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		
 		LogUtilities.logExit("VolumeUtilities", "returnNIConfigurationAdvisor( EssDomainManager manager, NIESSID essId )", "");
 		return adv;
	}
 	
	
	/**
	 * returning an NILogicalConfigurationService object
	 * @throws ConsoleException 
	 * */
 	public static NILogicalConfigurationService returnNILogicalConfigurationService
	 		( EssDomainManager manager, NIESSID essId ) throws NIUnauthorizedServerException, NIUnavailableServerException,
						 							 NIServerException, NIUnsupportedException, ConsoleException{
 		
 		// Goes through returnNIServices, which also verifies the connection, and then takes the
 		// logical configuration service from it. Most queries in this class obtain their service
 		// here, so a lost connection is reported at this step before any query is sent.
 		LogUtilities.logEntry("VolumeUtilities", "returnNILogicalConfigurationService( EssDomainManager manager, NIESSID essId )", "essId= "+essId);
 		
 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "returnNILogicalConfigurationService( EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
	 	NIServices serv = returnNIServices(manager, essId);
			NILogicalConfigurationService lServ = serv.getLogicalConfigurationService();
 		
 		if(null == lServ){
 			LogUtilities.throwError("VolumeUtilities", "returnNILogicalConfigurationService( EssDomainManager manager, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		LogUtilities.logExit("VolumeUtilities", "returnNILogicalConfigurationService( EssDomainManager manager, NIESSID essId )", "");
 		return lServ;
 	}

 	/**
	 * returning an NIDomainService object
	 * @throws ConsoleException 
	 * */
 	public static NIDomainService returnNIDomainService
 		( EssDomainManager manager, NIESSID essId ) throws NIUnauthorizedServerException, NIUnavailableServerException,
 		NIServerException, NIUnsupportedException, ConsoleException{
 		
 		// Same pattern as returnNILogicalConfigurationService, but for the domain service:
 		// connection-checked NIServices first, then a null check on the service taken from it.
 		LogUtilities.logEntry("VolumeUtilities", "returnNIDomainService( EssDomainManager manager, NIESSID essId )", "essId= "+essId);
 		
 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "returnNIDomainService( EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		NIServices serv = returnNIServices(manager, essId);
 		NIDomainService dServ = serv.getDomainService();
 		
 		if(null == dServ){
 			LogUtilities.throwError("VolumeUtilities", "returnNIDomainService( EssDomainManager manager, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		LogUtilities.logExit("VolumeUtilities", "returnNIDomainService( EssDomainManager manager, NIESSID essId )", "");
 		return dServ;
 	} 	

	/**
	 * returning a NIServices object
	 * @throws ConsoleException 
	 * */
 	public static NIServices returnNIServices(EssDomainManager manager, NIESSID essId)
				throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, 
						NIUnsupportedException, ConsoleException{
 		
 		// Central lookup of the per-ESS NIServices. A null result and a failed checkConnection()
 		// are both reported with the same "The reference is NULL" message, so that message alone
 		// does not tell a missing service from a dropped connection.
 		LogUtilities.logEntry("VolumeUtilities", "returnNIServices( EssDomainManager manager, NIESSID essId )", "essId= "+essId);
 		
 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "returnNIServices( EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
 		NIServices serv = manager.getNIServices(essId);
 		
 	
 		// checkConnection runs on every call, so each service getter that goes through here
 		// performs one connection check per lookup.
 		if (null == serv|| (!serv.checkConnection()))
 		{
 			LogUtilities.throwError("VolumeUtilities", "returnNIServices( EssDomainManager manager, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		LogUtilities.logExit("VolumeUtilities", "returnNIServices( EssDomainManager manager, NIESSID essId )", "");
 		return serv;
	}
 	
	
	/**
	 * returning a NIConfigurationRecoveryService object
	 * @throws ConsoleException 
	 * */
 	public static NIConfigurationRecoveryService returnNIConfigurationRecoveryService(EssDomainManager manager, NIESSID essId)
			  throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, 
								NIUnsupportedException, ConsoleException{

	 	// Recovery service getter with the same steps as the other service getters: parameter
	 	// check, connection-checked NIServices, then a null check on the returned service.
	 	LogUtilities.logEntry("VolumeUtilities", "returnNIConfigurationRecoveryService( EssDomainManager manager, NIESSID essId )", "essId= "+essId);
	 	
	 	if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "returnNIConfigurationRecoveryService( EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
 		}
		NIServices serv = returnNIServices(manager, essId);
		NIConfigurationRecoveryService configRecoveryService = serv.getConfigurationRecoveryService();
		
		if(null == configRecoveryService){
 			LogUtilities.throwError("VolumeUtilities", "returnNIConfigurationRecoveryService( EssDomainManager manager, NIESSID essId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		LogUtilities.logExit("VolumeUtilities", "returnNIConfigurationRecoveryService( EssDomainManager manager, NIESSID essId )", "");
		return configRecoveryService;
	}
 	

    /**
	* Calls the other method positionComponentOnGridLayout( WComponent component, WGridLayout layout, ... ) 
	* having the alignament default on "left"
	 * */
 	public static void positionComponentOnGridLayout
	( WComponent component, WGridLayout layout, int row, int col, int width, int height ){
 		
 		// Default alignment is the literal "left"; the seven-argument overload does the actual
 		// placement.
 		positionComponentOnGridLayout( component, layout, row, col, width, height, "left" );
 		return;
 	}
 	
 	
 	/**
	* places a component on a WGridLayout with the specified constraints
	 * */
 	public static void positionComponentOnGridLayout
	( WComponent component, WGridLayout layout, int row, int col, int width, int height, String alignament ){
 		// Every call creates its own GridLayoutCell, so no constraint object is shared between
 		// components; setBounds takes the row and column first, then the width and height.
 		GridLayoutCell constr = new GridLayoutCell();
 		constr.setBounds(row,col,width,height);
 		constr.setAlignment(alignament);
 		layout.add(component, constr);
 	}


 	
 	/**
	 * methode for creating of a hex Volume Number
	 * */
 	public static String makeHexVolumeNumber(int lssNo, int volNo){
 		// Concatenates the LSS number and then the volume number, each converted by
 		// PsUtilities.intToHexString with a width argument of 2, so the LSS part always comes
 		// first; modifyVolNickToVolNo wraps this string in square brackets.
 		String finalVolNo = "";
		
		finalVolNo+=PsUtilities.intToHexString(lssNo, 2);
		finalVolNo+=PsUtilities.intToHexString(volNo, 2);
		return finalVolNo;
		
 	}
 	
 	
 	
 	/**
	 * methode returning the number of non-default Volume Groups in an NIVolumeGroup[]
	 * or the Name of a single custom Volume Group;
	 * @throws ConsoleException 
	 * */
 	public static String getNoOfVolumeGroupsOrVolumeGroupNick(NIVolumeGroup[] volGroups) throws ConsoleException
 	{
		
 		// Counts the groups that VolumeGroupsUtilities.isVolumeGroupDefault rejects and remembers
 		// the user name of the first of them. The result is that name when exactly one custom
 		// group exists, and otherwise the count as a string.
 		int customVolGrpNo = 0;
 		
		// The string "0" serves both as the fallback result and as the marker that no custom name
		// has been remembered yet.
		String volGrpNr="0";
		 
		if(null == volGroups){
			LogUtilities.throwError("VolumeUtilities", "getNoOfVolumeGroupsOrVolumeGroupNick( NIVolumeGroup[] volGroups )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
		}

		for (int indexVolGrp = 0; indexVolGrp < volGroups.length; indexVolGrp++)
		{
	 		if (!VolumeGroupsUtilities.isVolumeGroupDefault(volGroups[indexVolGrp]))
	 		{
	 			customVolGrpNo+=1;
				// remember the name of the first custom volume group
				if (volGrpNr.equals("0")){
					volGrpNr = volGroups[indexVolGrp].getUserName();
				}
	        }
	    }
	    // Any count other than one, zero included, replaces the remembered name: for [default, A,
	    // B] the result is "2", for [default, A] it is "A", and for an empty array it stays "0".
	    if (customVolGrpNo!=1) 
		{  
			volGrpNr = String.valueOf(customVolGrpNo);
		}
	    
	    return volGrpNr;
	 }
 	
 	
 	/**
	 * based on the volume type, it is returned a Vector of compatible volume group types
	 * 
	 * */
 	
 	public static Vector getCompatibleVolumeGroupTypesBasedOnVolumeType(VolumeTypeBean volumeType) throws ConsoleException{
 		// Always returns a new Vector with exactly two VolumeGroupTypeBean entries, chosen by
 		// whether the bean's volume type is an NIFBVolumeTypeStandard2107. A null volumeType fails
 		// at getVolType() with a NullPointerException.
 		LogUtilities.logEntry("VolumeUtilities", "getCompatibleVolumeGroupTypesBasedOnVolumeType( VolumeTypeBean volumeType )", "volumeType = "+volumeType);
 		
 		Vector compatibleVolGroups = new Vector();
 		
 		/**
		 * if the volumes are 2107 , then the allowed volume group types are the SCSI map 256 and SCSI mask types,
		 * otherwise the allowed volume group types are the SCSI 520 map 256 and SCSI 520 mask types
		 * */
 		if( volumeType.getVolType() instanceof NIFBVolumeTypeStandard2107){
			// In both branches the map-256 type is added before the mask type, so index 0 is
			// always the map-256 option.
			compatibleVolGroups.add(new VolumeGroupTypeBean(NIVolumeGroupTypeSCSIMap256.Option));
			compatibleVolGroups.add(new VolumeGroupTypeBean(NIVolumeGroupTypeSCSIMask.Option));
		} else {
			compatibleVolGroups.add(new VolumeGroupTypeBean(NIVolumeGroupTypeSCSI520Map256.Option));
			compatibleVolGroups.add(new VolumeGroupTypeBean(NIVolumeGroupTypeSCSI520Mask.Option));
		}
 		
 		LogUtilities.logExit("VolumeUtilities", "getCompatibleVolumeGroupTypesBasedOnVolumeType( VolumeTypeBean volumeType )", "compatibleVolGroups: "+compatibleVolGroups);
 		return compatibleVolGroups;
 	}
 	
 	/**
	 * methode veryfying if a list cotains volumes of different types;
 	 * 
 	 * @param volumeIds
 	 * @param manager
 	 * @param essId
 	 * @return true if the volumes are either all standard 2107 or all non-standard volumes
 	 * @throws ConsoleException if a parameter is null or the query of the volumes fails
 	 */
 	public static boolean areVolumesTheSameType(List volumeIds, EssDomainManager manager, NIESSID essId) throws ConsoleException{
		// Queries all ids at once, classifies each returned volume through the advisor as standard
		// (NIFBVolumeTypeStandard2107) or other, and answers false only when both kinds occur. NI
		// server and NICA exceptions are converted to ConsoleExceptions and reported.
		LogUtilities.logEntry("VolumeUtilities", "areVolumesTheSameType( List volumeIds )", "volumeIds= "+volumeIds);
 		if(null == volumeIds){
 			LogUtilities.throwError("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		boolean haveTheSameType = true;
		boolean listHasStandardVols = false;
		boolean listHasISeriesVols = false;
		try {
			NILogicalConfigurationService serv = VolumeUtilities.returnNILogicalConfigurationService(manager, essId);
			// The list must hold only NIVolumeID objects, otherwise the typed toArray throws
			// ArrayStoreException before the query is sent.
			NIConfigQueryResult result = serv.getVolumes((NIVolumeID[]) volumeIds.toArray(new NIVolumeID[0]));
			if ((null == result) || (!result.isSuccessful()))
			{
				LogUtilities.throwError("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
			}
			List volumes = result.getResourceList();
			
 			NIConfigurationAdvisor adv = VolumeUtilities.returnNIConfigurationAdvisor(manager, essId);
			NIFBVolumeType volumeTypeNext = null;
 			for (int i = 0; i < volumes.size(); i++)
			{
				// The type is asked per volume from the advisor; a null type falls into the
				// non-standard branch because instanceof is false for null.
				volumeTypeNext = adv.getFBVolumeType((NIVolume)volumes.get(i));
				if (volumeTypeNext instanceof NIFBVolumeTypeStandard2107)
				{
					listHasStandardVols = true;
				}else
				{
					listHasISeriesVols = true;
				}
			}
			// True unless both flags are set: an empty list gives true, [standard, standard] gives
			// true, and [standard, other] gives false.
			haveTheSameType = !listHasStandardVols || !listHasISeriesVols;
		} catch (NIServerException e)
		{
            // Server failures and advisor failures are mapped to ConsoleExceptions by separate
            // EssUtilities converters before being reported.
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException ( e );
			LogUtilities.throwError( "VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", ce );
		} catch (NICAException e)
		{
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
			LogUtilities.throwError( "VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", ce );
        }
		
		LogUtilities.logExit("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", "return: "+haveTheSameType);
		return haveTheSameType;
			
 	}

 	
 	/**
	 * returns the volume group types compatible with the type of the first volume
	 * represented by the passed Vector of volume ids
	 */
	
 	public static Vector getVolumeGrpTypesForVolumeIds(EssDomainManager manager, NIESSID essId, Vector ids ) throws ConsoleException{
 		// Only volumes[0] is examined, so a mixed list is judged by its first volume alone;
 		// areVolumesTheSameType is the method here that detects a mix. When no volume is returned,
 		// the result is the empty Vector created below.
 		LogUtilities.logEntry("VolumeUtilities", "getVolumeTypesForVolume( EssDomainManager manager, NIESSID essId, Vector ids )", "essId= "+essId+" ids= "+ids);

 		Vector volGrpTypes = new Vector();
 		
 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		try{
	 		// ids must be non-null and hold NIVolumeID objects, since getVolumes calls ids.toArray
	 		// with a typed array.
	 		NIVolume[] volumes = getVolumes( manager, essId, ids );
	 		if(null != volumes && volumes.length > 0 ){
	 			NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager, essId);
	 			NIFBVolumeType volType = adv.getFBVolumeType(volumes[0]);
	 			volGrpTypes =  getCompatibleVolumeGroupTypesBasedOnVolumeType(new VolumeTypeBean(volType));
	 		}
 		} catch (NIServerException e)
		{
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException ( e );
			LogUtilities.throwError( "VolumeUtilities", "getVolumeTypesForVolume( EssDomainManager manager, NIESSID essId, Vector ids )", ce );
        } catch (NICAException e)
		{
	            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
				LogUtilities.throwError( "VolumeUtilities", "getVolumeTypesForVolume( EssDomainManager manager, NIESSID essId, Vector ids )", ce );
        }
 		 
 		LogUtilities.logExit("VolumeUtilities", "getVolumeTypesForVolume( EssDomainManager manager, NIESSID essId, Vector ids )", "volGrpTypes= "+volGrpTypes);
 		return volGrpTypes;
 		
 	}
 	
 	
 	
 	/**
	 *methode for retreaving the volumes represented by the passed ids
 	 * @param manager
 	 * @param essId
 	 * @param ids
 	 * @return NIVolume[]
 	 * @throws NIUnavailableServerException.
 	 * @throws ConsoleException if a parameter is null or the query of the volumes fails
 	 */
 	public static NIVolume[] getVolumes(EssDomainManager manager, NIESSID essId, Vector ids) 
 		throws NIUnavailableServerException, NIUnsupportedException, 
 			   NIUnauthorizedServerException, NIServerException, ConsoleException 
	{
 		// Fetches all given ids in one getVolumes call and returns the volumes as a typed array.
 		// The null check covers manager and essId only; ids must be non-null and hold only
 		// NIVolumeID objects, or toArray fails.
 		LogUtilities.logEntry("VolumeUtilitites", "getVolumes(EssDomainManager manager, NIESSID essId, Vector ids)", "essId= "+essId+" ids= "+ids);

 		if(null == manager || null == essId){
 			LogUtilities.throwError("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}
 		NIConfigQueryResult result = 
 				returnNILogicalConfigurationService(manager, essId).getVolumes( (NIVolumeID[]) ids.toArray( new NIVolumeID[0] ) );
 		
	    if ((null == result) || (!result.isSuccessful()))
	    {
	    	LogUtilities.throwError("VolumeUtilitites", "getVolumes( Vector ids )", 
  					new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
	    }
	  
	    LogUtilities.logExit("VolumeUtilitites", "getVolumes(EssDomainManager manager, NIESSID essId, Vector ids)", "");
    	// The typed toArray gives an NIVolume[] of the answer's size, and an empty answer gives a
    	// zero-length array.
    	return (NIVolume[]) result.getResourceList().toArray(new NIVolume[0]);	     
	}
	
	
	/**
	 *methode for retreaving the Volume Groups for one volume
 	 * @param manager
 	 * @param essId
 	 * @param volId
 	 * @return Vector of NIVolumeGroup
 	 * @throws ConsoleException if a parameter is null or a query fails
 	 */
	public static Vector getVolGrpsByVolId ( EssDomainManager manager, NIESSID essId, NIVolumeID volId ) throws ConsoleException{

 		// Two-step lookup: the advisor gives the ids of the groups containing the volume, then
 		// getVolumeGroupsByIds fetches the group objects, which are copied into a Vector. A volume
 		// in no group yields an empty id list, which getVolumeGroupsByIds answers with an empty
 		// array, so the result is an empty Vector.
 		LogUtilities.logEntry("VolumeUtilities", "getVolGrpsByVolId ( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", "essId= "+essId+" volId= "+volId);
 		
		Vector volGrpsV = new Vector();
		try{
			
			Vector volGrpIds = getVolumeGroupsIDsByVolumeID(manager, essId, volId);
			
			NIVolumeGroup[] volGrps = VolumeUtilities.getVolumeGroupsByIds(manager, essId, (NIVolumeGroupID[])volGrpIds.toArray(new NIVolumeGroupID[0]));

			for(int index=0; index < volGrps.length; index++){
				volGrpsV.addElement(volGrps[index]);
			}
			// The normal path returns here; the lines after the catch blocks are reached only
			// after an NI exception was caught and reported.
			return volGrpsV;
		} catch (NIServerException e)
		{
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException ( e );
			LogUtilities.throwError( "VolumeUtilities", "getVolGrpsByVolId ( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", ce );
        } catch (NICAException e)
		{
	            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
				LogUtilities.throwError( "VolumeUtilities", "getVolGrpsByVolId ( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", ce );
        }
 		LogUtilities.logExit("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", "volGrpsV= "+volGrpsV);
		return volGrpsV;
	}
	
	/**
     * Breaks a Volumename into two parts: 
     * a prefix which is the non-digit part of the string, and a suffix which is the number suffix.
     *
     * @param nick the Volume name to be broken.
     * @return a String array containing on position 0 the name prefix and on posisition 1 the suffix (which may be empty)
     */
    public static String [] breakNickIntoPrefixAndSuffix(String nick)
    {
     
    	// Splits by character class, not by position: every non-digit goes to the prefix and every
    	// digit to the suffix. For "data07" that gives "data" and "07", with the leading zero kept
    	// since the suffix stays a string, while "vol1a2" gives "vola" and "12".
    	LogUtilities.logEntry("VolumeUtilities", "breakNickIntoPrefixAndSuffix( String nickname )", "");
    
    	String [] prefSuff = {"", ""};
    	
    	// A null name yields two empty strings and returns before the exit log.
    	if(null == nick){
    		return prefSuff;
    	}
    	StringBuffer pref = new StringBuffer();
        StringBuffer suff = new StringBuffer();
        
        for (int i = 0; i < nick.length(); i++)
        {
            if  ( ! (Character.isDigit(nick.charAt(i))) )
            {
                pref.append(nick.charAt(i));
            }
            else
            {
                suff.append(nick.charAt(i));
            }
        }
        prefSuff[0] = pref.toString();
        prefSuff[1] = suff.toString();
        
        LogUtilities.logExit("VolumeUtilities", "breakNickIntoPrefixAndSuffix( String nickname )", "");
        return prefSuff;
    }
    
    
	/**
	 * Retreave all volumes for a specific ESS.
	 * 
	 * @param essid NIESSID 
	 * @param manager EssDomainManager 
	 * @return List of all Volumes for a specific ESS 
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
 	 * @throws NIUnauthorizedServerException 
	 */
	public static List getVolumes( NIESSID essid, EssDomainManager manager) 
	 throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, ConsoleException {
	    // Collects the volumes of every LSS of the ESS into one list by querying each LSS in turn.
	    // The result is null when the ESS reports no LSS, unlike the device-type overload, which
	    // returns an empty Vector in that case.
	    NIConfigQueryResult result = null;
	    NIConfigQueryResult queryResultLSS = null;
	    
        //methode entry
        LogUtilities.logEntry("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager)", "essid= "+essid);
        
        if(null == manager || null == essid){
			LogUtilities.throwError("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager)", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
      	}
        // The service is taken from returnNIServices directly, so the connection is checked, but
        // the logical configuration service itself is not tested for null as
        // returnNILogicalConfigurationService would.
        NILogicalConfigurationService niLogicConfig = returnNIServices(manager,essid).getLogicalConfigurationService();
	       
        result = niLogicConfig.getLogicalSubsystems(essid);
        if((null != result) && (result.isSuccessful()))
        {
        	List lstLSS = result.getResourceList();
	        if (null != lstLSS)
	        {
	        	for(int i = 0; i < lstLSS.size(); i++)
		        {
	        		NILSS lcu = (NILSS)lstLSS.get(i);
		        	NILSSID lcuID = null;
		        	NIVolume[] volumes = null;
					List volumesList = null;
					
			        if ( null == lcu)
			        {
			          volumes = new NIVolume[0];
			          LogUtilities.throwError("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager)", 
		   						new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
			        }
			        else
			        {
	   					lcuID = (NILSSID)lcu.getID();
	   					NIConfigQueryResult queryResult = niLogicConfig.getVolumes(lcuID);
	   					// The first LSS's query result becomes the accumulator; later successful
	   					// results have their volumes appended to that result's resource list with
	   					// addAll. The returned list is therefore the first result's own list,
	   					// grown in place, and it can change only if that list accepts addAll.
	   					if ( null == queryResultLSS )
	   					{
	   						queryResultLSS = queryResult;
	   					}
	   					else if((null != queryResult)&&(queryResult.isSuccessful()))
	   					{
	   						queryResultLSS.getResourceList().addAll(queryResult.getResourceList());
	   					}
			        }
		        }
	        }
	        else
	        {
	        	LogUtilities.throwError("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager)", 
   						new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
	        }
        }
        else
        {
        	LogUtilities.throwError("VolumeUtilitites", "getVolumes(NIESSID essid, EssDomainManager manager)", 
  					new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
        }
       	// ret stays null when no LSS was queried, because queryResultLSS is only set inside the
       	// loop.
       	List ret = null;
	    if(null != queryResultLSS){
	    	ret = queryResultLSS.getResourceList();
	    }
	    LogUtilities.logExit("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager)", "nr. volumes = "+(ret != null ? ret.size():0));
	    return ret;
	}
	
	
	
	
	
	
	
	/**
	 * Retreave all volumes for a specific ESS and device type.
	 * 
	 * @param essid NIESSID 
	 * @param manager EssDomainManager 
	 * @param deviceType NIDeviceType 
	 * @return List of all Volumes for a specific ESS and deviceType or empty List if no result
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
 	 * @throws NIUnauthorizedServerException 
	 */
	public static List getVolumes( NIESSID essid, EssDomainManager manager, NIDeviceType deviceType ) 
	 throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, ConsoleException {
	    //methode entry
        LogUtilities.logEntry("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager,NIDeviceType deviceType)", "essid= "+essid+" deviceType= "+deviceType);
	    // methodName and essniCall are only log texts, written once before the query and once
	    // after the loop.
	    String methodName = "getVolumes(NIESSID)";
	    String essniCall  = "NILogicalConfigurationService.getVolumes(NIESSID)";

	    //writing the log
	    LogUtilities.log( VolumeUtilities.class,
	    				   methodName, essniCall );
 		if(null == manager || null == essid){
 			LogUtilities.throwError("VolumeUtilities", "areVolumesTheSameType( List volumes, EssDomainManager manager, NIESSID essId )", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
 		}

	    NIConfigQueryResult result = null;
        NIConfigQueryResult queryResultLSS = null;
        NILogicalConfigurationService niLogicConfig = returnNIServices(manager, essid).getLogicalConfigurationService();
	       
        // The LSS query is already filtered by deviceType, and each returned LSS is checked again
        // with compareDeviceTypes, which requires the exact same device type class.
        result = niLogicConfig.getLogicalSubsystems(essid, deviceType);
        if((null != result) && (result.isSuccessful())) {
        	List lstLSS = result.getResourceList();
	        if (null != lstLSS) {
	        	for(int i = 0; i < lstLSS.size(); i++) {
	        		NILSS lcu = (NILSS)lstLSS.get(i);
		        	NILSSID lcuID = null;
		        	NIVolume[] volumes = null;
					List volumesList = null;
					
			        if ( null == lcu) {
			          volumes = new NIVolume[0];
			          LogUtilities.throwError("VolumeUtilities", "getVolumes(essid,type)", 
		   						new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
			        } else {
						lcuID = (NILSSID)lcu.getID();
						LogUtilities.log("VolumeUtilities", "calling NILogicalConfigurationService.getVolumes ...", "");
	         	   		// The volume query for an LSS is sent before the device-type test, so
	         	   		// every listed LSS is queried even if its volumes are not merged.
	         	   		NIConfigQueryResult queryResult = niLogicConfig.getVolumes(lcuID);
	         	   		LogUtilities.log("VolumeUtilities", "executed NILogicalConfigurationService.getVolumes", "");
  						if (compareDeviceTypes(lcu.getDeviceType(), deviceType))
  						{
   							// The first matching LSS's result becomes the accumulator as is; later
   							// results that are null or unsuccessful are only logged and skipped,
   							// and successful ones are appended to the accumulator's list.
   							if (null == queryResultLSS)
  							{
  								queryResultLSS = queryResult;
  							} else if((null == queryResult)||(!queryResult.isSuccessful()))
  							{
  								LogUtilities.log("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager,NIDeviceType deviceType)", "volume query not successful for LSS "+lcuID);
  							} else if(null != queryResultLSS) {
	   							queryResultLSS.getResourceList().addAll(queryResult.getResourceList());
	   						}
  						}
		        	}
		        }
	        } else {
	        	LogUtilities.throwError("VolumeUtilities", "getVolumes(essid,type)", 
   						new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
	        }
        } else {
        	LogUtilities.throwError("VolumeUtilitites", "getVolumes( essid )", new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
        }
        LogUtilities.log("VolumeUtilitites", methodName, essniCall);
	    // When no LSS matched, a new empty Vector is returned instead of null; the exit log is
	    // written only on this empty path.
	    if(null != queryResultLSS) {
		    return queryResultLSS.getResourceList();
	    }
	    LogUtilities.logExit("VolumeUtilities", "getVolumes(NIESSID essid, EssDomainManager manager,NIDeviceType deviceType)", "nr. volumes = 0");
	    return new Vector();
	}
	
	
	/**
	 * 
	 * Deletes the volumes on the passed ranks, together with their aliases, through the NiService. 
	 * Default deletionResult is true
	 *
	 * @param domainManager EssDomainManager
	 * @param lService NILogicalConfigurationService
	 * @param rankIDs NIRankID[]
	 * @return true if no error occurs, false otherwise
	 * @throws ConsoleException 
	 */
	
	public static boolean deleteVolumes(EssDomainManager domainManager, NILogicalConfigurationService lService, NIRankID[] rankIDs) 
								throws ConsoleException, MultipleConsoleExceptions{
		
		// Deletes everything on the given ranks: the volume ids of each rank are gathered and
		// de-duplicated, the distinct LSSs of those volumes are searched for aliases whose base
		// volume is being deleted, and both sets are handed to deleteVolumesAndAliases. Its return
		// value becomes the result.
		LogUtilities.logEntry("VolumeUtilities", "deleteVolumes" , 
            				"( "+lService+", "+rankIDs+");");
		
		// A missing service counts as failure, but a missing rank array counts as success with
		// nothing deleted.
		if (null == lService) {
			return false;
		}
		if(null == rankIDs ) {
			return true;
		}
		// set deletionResult to be default true	
		boolean deletionResult = true;
		// this list contains ids of the volumes that must be deleted
		ArrayList volList = new ArrayList();
		// this list contains the ids of the aliases that must be deleted
		ArrayList aliasList = new ArrayList();	    
		// for iterating through the set of volumes
		NIVolume vol = null;
		java.util.List volsResultList = null;		
		NILSSID lssID = null;
		// for storing intermediary query Results
		NIConfigQueryResult result = null;
		NIConfigQueryResult lssVolResult = null;
		// keeps a list of the lss ids on which you might be doing a delete queries
		ArrayList lssList = null;
		// preveting from having same lss id twice in the lssList
		boolean isInList = false;
		try		{
			// query only the volumes located on the passed ranks
			for(int index=0; index < rankIDs.length; index++){
			    // queryVolumes answers with volume ids, which are cast to NIVolumeID further down;
			    // a volume reported for several ranks is added once per rank, hence the
			    // de-duplication that follows.
			    result = lService.queryVolumes(rankIDs[index]);
			    volList.addAll(result.getResourceList());			    
			}
			// remove duplicate volume ids
			Set volsSet = Collections.synchronizedSet(new HashSet(volList));
			volList.clear();
			Iterator hashSetIterator = volsSet.iterator();           
            while(hashSetIterator.hasNext()){                
                volList.add(hashSetIterator.next());
            }

			//this list keeps all unique lss ids found in the set of volume ids
			lssList = new ArrayList();
			int index=0;
				
			// Collects the distinct LSS ids with a linear compareTo scan over lssList, so each LSS
			// is queried only once below even when it holds many of the volumes; the scan costs
			// time quadratic in the number of volumes.
			while(index < volList.size()){
				isInList = false;
				lssID = ((NIVolumeID)volList.get(index)).getLSS(); 
				for(int counter=0; counter < lssList.size(); counter++){
					// compareTo returning 0 is the equality test; the loop keeps scanning after a
					// match, which does not change the outcome.
					if( (lssID.compareTo((NILSSID)lssList.get(counter)) == 0) ){
						isInList = true;
					}
				}
				if( isInList == false){
					lssList.add(lssID);
				}
				index++;
			}
			
			/**
			 * for every lss is asking for the set of volumes
			 * */
			for(int index1 = 0; index1 < lssList.size(); index1++){
				lssID = (NILSSID)lssList.get(index1);
				// Aliases are found per LSS rather than per rank, because an alias is matched
				// through its original base volume id, which is looked up in volList with contains
				// and therefore compared by equals.
				lssVolResult = lService.getVolumes(lssID);
				volsResultList = lssVolResult.getResourceList();
				for(int counter=0; counter < volsResultList.size(); counter++){
					vol = (NIVolume)volsResultList.get(counter);
					/**
					 * if the current volume is an alias, then we must verify if it's original base volume
					 * is  in the list of volumes that must be deleted
					 * if it is than the alias must be added en the alias List
					 * */
			        if(vol.isAlias() && (volList.contains(vol.getOriginalBaseVolumeID())) ){
			        	// getID() is cast so that aliasList holds ids, like volList, since both
			        	// become NIVolumeID arrays below.
			        	aliasList.add((NIVolumeID)vol.getID());
			        }
				}
			}
	    }catch(NIServerException ex){
	    	deletionResult = false;
	    	LogUtilities.throwError( "VolumeUtilities", "deleteVolumes( NILogicalConfigurationService lService, NIRankID[] rankIDs )", EssUtilities.createConsoleExceptionfromNIServerException(ex));
	    }
		// The gathered ids become typed arrays, and the actual deletion, with its batching and
		// error collection, is delegated to deleteVolumesAndAliases, whose result replaces
		// deletionResult.
		NIVolumeID[] baseIDs = ( NIVolumeID[] ) volList.toArray(new NIVolumeID[0]);
		NIVolumeID[] aliasIDs = (NIVolumeID[]) aliasList.toArray(new NIVolumeID[0]);
		deletionResult = deleteVolumesAndAliases(domainManager, lService, baseIDs, aliasIDs);
	    LogUtilities.logExit("VolumeUtilities", "deleteVolumes( )", (new Boolean( deletionResult )).toString());
	    return deletionResult;
	}
	
	/**
	 * This method deletes the requested alias volumes and base volumes.
	 * 
	 * Volumes are sent in batches of 256 in offline mode, 64 for DS8000 and 16 otherwise
	 * 	 @param 	domainManager EssDomainManager
	 * 	 @param 	lService NILogicalConfigurationService 
	 * 	 @param 	baseIDs NIVolumeID[]
	 *	 @param		aliasIDs NIVolumeID[]
	 *   @return	boolean true if no error occurred false otherwise
	 */
	public static boolean deleteVolumesAndAliases(EssDomainManager domainManager, NILogicalConfigurationService lService, 
												  NIVolumeID[] baseIDs, NIVolumeID[] aliasIDs) 
												  throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry("VolumeUtilities", "deleteVolumesAndAliases" , 
            				"(EssDomainManager domainManager, "+
							"NILogicalConfigurationService: "+lService+", NIVolumeID[]: "+
							baseIDs+", NIVolumeID[]: "+aliasIDs+");");

		// A null service returns false without any deletion; null or empty id arrays simply skip
		// their phase.
		if(null == lService){
			return false;
		}
		Vector results = new Vector();
		NIConfigResult[] result = null;
		NIConfigResult[] batchResult = null;
		boolean deletionResult = true;
		// The array is sized for all ids up front, but after a successful run it is replaced by
		// the flattened batch results.
		result = new NIConfigResult[(null != baseIDs?baseIDs.length:0)+(null != aliasIDs?aliasIDs.length:0)];
		try{ 
		    
		    // Batch size is 256 when getMode gives 2, else 64 when the app type equals
		    // EssDomainManager.DS8000_APP, else 16. A null domainManager yields mode 2, so
		    // getAppType is not reached for null. For 40 ids online on another app type, that
		    // gives batches of 16, 16 and 8, meaning three deleteVolumes calls per phase.
		    int volumesInBatch = 16;
		    
		    if (VolumeUtilities.getMode(domainManager) == 2) {
		        volumesInBatch = 256;
		    } else if (domainManager.getAppType().equals(EssDomainManager.DS8000_APP)) {
                volumesInBatch = 64;
            }

		    /*  first the aliases are deleted and after that the original volumes 
			*/
			/**
			 * removing the alias volumes
			 * */
			if(null != aliasIDs && 0 != aliasIDs.length){
			    // Alias phase: each batch goes to lService.deleteVolumes as its own call, and its
			    // per-volume results are appended to results in order.
			    Vector batches = breakVolumeSetInBatches(aliasIDs, volumesInBatch);
				for (int i = 0; i < batches.size(); i++) {
				    NIVolumeID[] temp = null;
				    Vector currentBatch = (Vector)batches.get(i);
				    temp = (NIVolumeID[]) currentBatch.toArray(new NIVolumeID[0]);
					batchResult = lService.deleteVolumes(temp);
					for(int index=0; index < batchResult.length; index++){
						results.addElement(batchResult[index]);
					}
			}
		}
			/**
			 * removing the base volumes
			 * */
			if(null != baseIDs && 0 != baseIDs.length){
			    // Base phase, run only after every alias batch was sent, with the same batching
			    // and result collection.
			    Vector batches = breakVolumeSetInBatches(baseIDs, volumesInBatch);
				for (int i = 0; i < batches.size(); i++) {
				    NIVolumeID[] temp = null;
				    Vector currentBatch = (Vector)batches.get(i);
				    temp = (NIVolumeID[]) currentBatch.toArray(new NIVolumeID[0]);
					batchResult = lService.deleteVolumes(temp);
					for(int index=0; index < batchResult.length; index++){
						results.addElement(batchResult[index]);
					}
			}
		}
			
			// All batch results, aliases first, are flattened into one array that the loop below
			// inspects.
			result = (NIConfigResult[])results.toArray(new NIConfigResult[0]);	
		} catch	(NIServerException ex){
			deletionResult = false;
			LogUtilities.throwError( "VolumeUtilities", "deleteVolumesAndAliases(EssDomainManager domainManager, NILogicalConfigurationService lService, NIVolumeID[] baseIDs, NIVolumeID[] aliasIDs )", EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
 		// Every unsuccessful result becomes a ConsoleException built from its return code, with
 		// the volume id as message insert. They are gathered into one MultipleConsoleExceptions
 		// sized to the result count and reported together after the loop, so one failure does not
 		// hide the others.
 		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		
		if(null != result)
		{
			mce.setMaxSize( result.length );
			for(int i=0; i < result.length ;i++)
			{
				ConsoleException ce = null;
				if( ! result[i].isSuccessful() )
				{
					deletionResult = false;  
					int	   retCode = result[i].getCode();
					String insert = String.valueOf((NIVolumeID)result[i].getResourceID());
					ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( retCode, insert);
					mce.addConsoleException( ce );
						
				}
				// Each result is logged, successful or not, so the log holds one line per volume
				// sent.
				LogUtilities.log("VolumeUtilities", "deleteVolumesAndAliases(EssDomainManager domainManager, "+
					"NILogicalConfigurationService lService, NIVolumeID[] baseIDs, NIVolumeID[] aliasIDs )","# [volume ID]"+String.valueOf(result[i])  );
			}
			if( !deletionResult ){
		    	LogUtilities.throwError("VolumeUtilities", "deleteVolumesAndAliases(EssDomainManager domainManager, "+
						"NILogicalConfigurationService lService, NIVolumeID[] baseIDs, NIVolumeID[] aliasIDs )", "", mce );
		    }
		}
		LogUtilities.logExit("VolumeUtilities", "deleteVolumesAndAliases(EssDomainManager domainManager, "+
				"NILogicalConfigurationService lService, NIVolumeID[] baseIDs, NIVolumeID[] aliasIDs )", (new Boolean( deletionResult )).toString());
		return deletionResult;
	}

	/**
	 * Divides the passed Volume set in batches of volumesInBatch elements;
	 * the last batch may be smaller.
	 * 
	 * @param volIds Object[]
	 * @param volumesInBatch int
	 * @return Vector of Vector batches
	 */
	
	public static Vector breakVolumeSetInBatches (Object[] volIds, int volumesInBatch)
	{
	    // Splits volIds into consecutive sub-Vectors of volumesInBatch elements, with a shorter
	    // last batch. volIds must be non-null and volumesInBatch positive, since zero makes the
	    // integer division throw ArithmeticException. For 40 ids with size 16: 40/16 is 2,
	    // remainder 8, so there are three batches of 16, 16 and 8.
	    LogUtilities.logEntry( "VolumeUtilities", "breakVolumeSetInBatches(Object[] volIds,int volumesInBatch)", 
                							"volIds size = "+(volIds != null ? volIds.length:0)+ "volumesInBatch= "+volumesInBatch);
		int batches = volIds.length / volumesInBatch;
	    int remainderVolumes = volIds.length % volumesInBatch;
	    if (remainderVolumes > 0) {
 	        batches++;
	    } else if (batches > 0) {
	        remainderVolumes = volumesInBatch;
	    }
	    
	    Vector result = new Vector();
	    
	    for (int batchIndex = 0; batchIndex < batches ; batchIndex++) {
	        int numBatchVolumes = volumesInBatch;
	        // startIndex always uses the full batch size, including for the last batch, so only
	        // that batch's length shrinks; batch 2 of the 40-id example starts at index 32 and
	        // takes 8 elements.
	        int startIndex = batchIndex * numBatchVolumes;
	        if (batchIndex == batches - 1) {
	            numBatchVolumes = remainderVolumes;
	        }
	        
	        Vector batch = new Vector();
	        
	        for (int j = 0; j < numBatchVolumes; j++) {
	            batch.add(volIds[startIndex + j]);
	        }
	        
	        result.add(batch);
	    }
	    LogUtilities.logExit( "VolumeUtilities", "breakVolumeSetInBatches(Object[] volIds,int volumesInBatch)", "");
	    return result;
	}

	/**
	 * Returns true if both device types are exactly  the same.
	 * 
	 * @param deviceType1 NIDeviceType
	 * @param deviceType2 NIDeviceType
	 * @return boolean 
	 */
	public static boolean compareDeviceTypes(NIDeviceType deviceType1, NIDeviceType deviceType2) 
	{
		// Compares runtime classes, not objects: two different instances of the same NIDeviceType
		// subclass count as equal, two nulls count as equal, and null against non-null does not.
		boolean result = false;
		if ( deviceType1 == null )
			if ( deviceType2 == null ) result = true;
			else result = false;
		else if ( deviceType2 == null ) result = false;
		else 
			result = deviceType1.getClass().equals(deviceType2.getClass());
	
		return result;
	}
	
	/**
	 ** This method create the requested volumes, either normal volumes either alias (depending on parameter).
   	 * Volumes are sent in batches of 256 in offline mode, 64 for DS8000 and 16 otherwise
   	 * 
   	 *  @param	domainManager EssDomainManager
	 *  @param 	lService NILogicalConfigurationService
	 *  @param	essId NIESSID
	 *  @param	pageModel EssPageModel
	 * 	@param	vols NIVolume[]
	 * 	@param	isAlias boolean
	 *  @return	NIConfigCreatedResult[]
	 */
	
	public static NIConfigCreatedResult[] createVolumes( EssDomainManager domainManager,NILogicalConfigurationService lService, 
														 NIESSID essId, EssPageModel pageModel, NIVolume[] vols, boolean isAlias) 
																	throws NIUnauthorizedServerException, NIUnavailableServerException, 
																			NIUnsupportedException, NIServerException{
		// Sends the volumes in batches, as base volumes or as aliases depending on isAlias, and
		// returns every per-volume result in sending order. Failures are not turned into
		// exceptions here, so the caller must check each result's isSuccessful. A null vols array
		// is treated as empty, which makes no service call and returns an empty array.
		LogUtilities.logEntry("VolumeUtilities", "createVolumes(EssDomainManager domainManager, NILogicalConfigurationService lService, NIESSID essId,"+
                			"EssPageModel pageModel, NIVolume[] vols, boolean isAlias )", "( "+(vols != null ? vols.length : 0)+");");
		if ( vols == null ) vols = new NIVolume[0];
		Vector result = new Vector();
		NIConfigCreatedResult[] batchResult = null;
		int createdVolumeCount = 0;
		String inserts[] = new String[2];
		inserts[1] = ""+vols.length;
		int volumesInBatch;
	    // Same batch sizing as the delete methods: 256 for mode 2, 64 for the DS8000_APP app type,
	    // 16 otherwise.
	    if (VolumeUtilities.getMode(domainManager) == 2) {
	        volumesInBatch = 256;
	    } else if (domainManager.getAppType().equals(EssDomainManager.DS8000_APP)) {
            volumesInBatch = 64;
        } else {
            volumesInBatch = 16;
        }
	    Vector batches = breakVolumeSetInBatches(vols, volumesInBatch);
		for (int i = 0; i < batches.size(); i++) {
		    NIVolume[] temp = null;
		    Vector currentBatch = (Vector)batches.get(i);
		    temp = (NIVolume[]) currentBatch.toArray(new NIVolume[0]);
		    // One flag chooses the service call for every batch, so a single call never mixes
		    // aliases and base volumes.
		    if (isAlias) {
		        batchResult = lService.createAliasVolumes(temp);
		    } else {
			    batchResult = lService.createVolumes(temp);
		    }
			for(int index=0; index < batchResult.length; index++){
				result.addElement(batchResult[index]);
			}
			// createdVolumeCount runs across batches, so the status shows the running total of
			// successful creations against inserts[1], the total requested. For 40 volumes where
			// the whole first batch of 16 succeeds, the first status reads 16 of 40.
			if (null != pageModel)
    		{
	    		for (int j = 0; j < batchResult.length; j++) {
	        		if (batchResult[j].isSuccessful()) {
	        		    createdVolumeCount++;
	        		}
		        }
    		    inserts[0]= ""+createdVolumeCount;			

			    //this is a lengthy operation ==> setting the status
	    		if (isAlias) {
	    		    pageModel.setLongRunningTaskStatus(
	    		        pageModel.getConsoleResource().getString("LAB_OSV_CREATE_VOL_CREATING_ALIAS_WITH_STATUS_LRT", 
	    				  													 				inserts));
	    		} else {
	    		    pageModel.setLongRunningTaskStatus(
	    		        pageModel.getConsoleResource().getString("LAB_OSV_CREATE_VOL_CREATING_VOL_WITH_STATUS_LRT", 
	    				  													 				inserts));
	    		}
    		}
		}
		LogUtilities.logExit("VolumeUtilities", "createVolumes(EssDomainManager domainManager, NILogicalConfigurationService lService, NIESSID essId,"+
                			"EssPageModel pageModel, NIVolume[] vols, boolean isAlias )", "");
		return (NIConfigCreatedResult[])result.toArray(new NIConfigCreatedResult[0]);
	}

	
	/**
	 * Checks wether in the ExtentPool passed as parameter is available space, in order to
	 * create volume(s) in this extent pool. 
	 * Returns true if there is available space, false elsewhere
	 * @throws ConsoleException 
	 * 
	 * 
	 * */
	public static boolean isAvailableSpaceInExtentPool( NILogicalConfigurationService lService, NIExtentPoolID exPoolId ) throws ConsoleException
	{
		// True when the extent pool reports at least one available extent. An unsuccessful
		// availability query is mapped from its return code to a ConsoleException, with the pool
		// number as insert, and a server exception is converted through EssUtilities.
		boolean isAvailableSpace = false;		
		long availableExtents = 0;
		LogUtilities.logEntry("VolumeUtilities", "isAvailableSpaceInExtentPool( NILogicalConfigurationService lService, NIExtentPoolID exPoolId )", "exPoolId= "+exPoolId);
		
		if(null == lService || null == exPoolId){
			LogUtilities.throwError("VolumeUtilitites", "isAvailableSpaceInExtentPool( NIConfigurationAdvisor advisor, NIExtentPoolID exPoolId )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));	
		}
		
		try
		{
			NIExtentAvailabilityResult result = lService.queryExtentAvailability(exPoolId);
			if(result.isSuccessful()){
				availableExtents = result.getNumAvailableExtents();
			}else {
				// The pool number is passed as the message insert so the error can name the pool
				// that failed.
				ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), String.valueOf(exPoolId.getExtentPoolNumber()) );
				LogUtilities.throwError( "VolumeUtilities", "isAvailableSpaceInExtentPool( NILogicalConfigurationService lService, NIConfigurationAdvisor advisor, NIExtentPoolID exPoolId )", consoleException );
			}
			
			// One free extent is enough for true; the count is not compared with the size of any
			// volume to be created.
			if( 1 <= availableExtents )
				isAvailableSpace = true;
		} catch (NIServerException e)
		{
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException ( e );
			LogUtilities.throwError( "VolumeUtilities", "isAvailableSpaceInExtentPool( NILogicalConfigurationService lService, NIConfigurationAdvisor advisor, NIExtentPoolID exPoolId )", ce );
        }
		
		LogUtilities.logExit("VolumeUtilities", "isAvailableSpaceInExtentPool( NILogicalConfigurationService lService, NIExtentPoolID exPoolId )", "return:"+isAvailableSpace);
		return isAvailableSpace;
	}
	
	/**
	 * returns an vector of IDs which are ALIAS VOLUMES searching in the parameter  ids;
	 * if the id is not an alias, is not introduced in the returned vector.
	 * The alias ids found are removed from the passed list.
	 * @throws ConsoleException 
	 * 
	 * 
	 * */
	public static List returnAliasesIds ( NILogicalConfigurationService lService, List volumeIds ) throws ConsoleException 
	{
		// Returns the alias ids among volumeIds and removes them from the caller's list, so
		// volumeIds must be modifiable and afterwards holds only base volumes. An empty list skips
		// the query and returns an empty Vector.
		LogUtilities.logEntry("VolumeUtilities", "returnAliasesIds( NILogicalConfigurationService lService, List volumeIds )", "volumeIds= "+volumeIds);
		Vector aliasesIds = new Vector();
		
		if(null == lService || null == volumeIds){
			LogUtilities.throwError("VolumeUtilitites", "returnAliasesIds( NILogicalConfigurationService lService, List volumeIds )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}
		
		try
		{
			if(0<volumeIds.size()){
				NIConfigQueryResult result = lService.getVolumes( (NIVolumeID[])volumeIds.toArray(new NIVolumeID[0]));
				if(result.isSuccessful()){
					List resources = result.getResourceList();
					for ( int index=0; index < resources.size(); index++ ){
						if ( ((NIVolume)resources.get(index)).isAlias() ){
							// getID() is stored as returned, so the Vector holds the ids the
							// service reports for the alias volumes.
							aliasesIds.addElement(((NIVolume)resources.get(index)).getID());
						}
					}
					// keep only the base volumes in the passed list
					volumeIds.removeAll(aliasesIds);
				}else{
					// On failure the literal "result" is used as the insert, not a volume id.
					ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), "result" );
					LogUtilities.throwError( "VolumeUtilities", "returnAliasesIds( NILogicalConfigurationService lService, List volumeIds )", consoleException );
				}
			}
		} catch (NIServerException e)
		{
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException ( e );
			LogUtilities.throwError( "VolumeUtilities", "returnAliasesIds( NILogicalConfigurationService lService, List volumeIds )", ce );
        }
		LogUtilities.logExit("VolumeUtilities", "returnAliasesIds( NILogicalConfigurationService lService, List volumeIds )", "nr of aliases = "+ (aliasesIds != null? aliasesIds.size():0));
		return aliasesIds;
	}

	/**
	 * This method deletes the requested volumes; the aliases among them are deleted first.
	 * 
	 * Volumes are sent in batches of 256 in offline mode, 64 for DS8000 and 16 otherwise
	 * 	 @param 	domainManager EssDomainManager
	 * 	 @param 	lService NILogicalConfigurationService 
	 * 	 @param 	pageModel EssPageModel
	 * 	 @param		volIds NIVolumeID[]
	 *   @return	NIConfigResult[] containing results for delete operations
	 */
	
	public static NIConfigResult[] deleteVolumes(EssDomainManager domainManager, NILogicalConfigurationService lService, 
                        				EssPageModel pageModel, NIVolumeID[] volIds) 
                        				throws ConsoleException, NIUnavailableServerException, NIUnsupportedException, 
				   							NIUnauthorizedServerException, NIServerException{
	
		
		// Deletes the given volumes after splitting them into aliases and base volumes, sending
		// all alias batches first, and returns every per-volume result, aliases first. Progress is
		// shown on pageModel when it is non-null, and failures are left in the results for the
		// caller to inspect.
		LogUtilities.logEntry("VolumeUtilities", "deleteVolumes" , 
		"( "+lService+", "+(null != volIds ? volIds.length : 0)+");");						
		Vector aliasesIds = new Vector();
		Vector volumeIds = new Vector();
		Vector results = new Vector();
		NIConfigResult[] result = null;
		NIConfigResult[] batchResult = null;
		
		int deletedVolumesCount = 0;
		String inserts[] = new String[2];
		
		if( null == lService || null == volIds ){
			LogUtilities.throwError("VolumeUtilitites", "deleteVolumes( NILogicalConfigurationService lService, NIVolumeID[] volumeIds )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));	
		}		
		// This preallocated array is replaced by the collected results before the method returns.
		result = new NIConfigResult[volIds.length];
		
		// the volumeIds Vector contains also the Aliases
		for(int index=0; index < volIds.length; index++){
				volumeIds.addElement(volIds[index]);
		}
		
		// returnAliasesIds removes the alias ids from volumeIds as a side effect, so after this
		// line volumeIds holds only base volumes and the two arrays below share no id.
		aliasesIds.addAll(returnAliasesIds (lService, volumeIds));	
		NIVolumeID[] aliasesIdsArray = ( NIVolumeID[] ) aliasesIds.toArray(new NIVolumeID[0]);
		NIVolumeID[] volumeIdsArray = ( NIVolumeID[] ) volumeIds.toArray(new NIVolumeID[0]);
		
		// Batch size follows the same rule as createVolumes and deleteVolumesAndAliases.
		int volumesInBatch = 16;
	    if (VolumeUtilities.getMode(domainManager) == 2) {
	        volumesInBatch = 256;
	    } else if (domainManager.getAppType().equals(EssDomainManager.DS8000_APP)) {
            volumesInBatch = 64;
        }

	    /**
		 * remove aliases and volumes
		 * */
		inserts[1] = ""+aliasesIdsArray.length;
		// removing the alias volumes
		if(null != aliasesIdsArray && 0 != aliasesIdsArray.length){
		    Vector batches = breakVolumeSetInBatches(aliasesIdsArray, volumesInBatch);
			for (int i = 0; i < batches.size(); i++) {
			    NIVolumeID[] temp = null;
			    Vector currentBatch = (Vector)batches.get(i);
			    temp = (NIVolumeID[]) currentBatch.toArray(new NIVolumeID[0]);
				batchResult = lService.deleteVolumes(temp);
					for(int index=0; index < batchResult.length; index++){
						results.addElement(batchResult[index]);
						// Only successful deletions are counted, so the status can show fewer than
						// the number sent.
						if (batchResult[index].isSuccessful()) {
            			    deletedVolumesCount++;
						}
					}
					if (null != pageModel)
				{
						inserts[0] = ""+deletedVolumesCount;			
						pageModel.setLongRunningTaskStatus( pageModel.getConsoleResource().
						getString("LAB_OSV_DELETE_VOL_DELETING_ALIAS_WITH_STATUS_LRT", inserts) );
				}
			}
		}
		// removing the base volumes
		deletedVolumesCount = 0;
		// The counter was reset to zero and inserts[1] now holds the base-volume total, so the
		// base phase counts against its own total, not the alias count.
		inserts[1] = ""+volumeIdsArray.length;
		if(null != volumeIdsArray && 0 != volumeIdsArray.length){
		    Vector batches = breakVolumeSetInBatches(volumeIdsArray, volumesInBatch);
			for (int i = 0; i < batches.size(); i++) {
			    NIVolumeID[] temp = null;
			    Vector currentBatch = (Vector)batches.get(i);
			    temp = (NIVolumeID[]) currentBatch.toArray(new NIVolumeID[0]);
				batchResult = lService.deleteVolumes(temp);
				for(int index=0; index < batchResult.length; index++){
						results.addElement(batchResult[index]);	
						if (batchResult[index].isSuccessful()) {
						    deletedVolumesCount++;
					    }
					}
					if (null != pageModel)
				{
						inserts[0] = ""+deletedVolumesCount;			
						pageModel.setLongRunningTaskStatus( pageModel.getConsoleResource().
						getString("LAB_OSV_DELETE_VOL_DELETING_VOL_WITH_STATUS_LRT", inserts) );
				}
			}
		}		
		// Unlike deleteVolumesAndAliases, failures are not turned into exceptions here; the caller
		// receives each per-volume result and has to inspect isSuccessful itself.
		result = (NIConfigResult[])results.toArray(new NIConfigResult[0]);		
		LogUtilities.logExit("VolumeUtilities", "deleteVolumes" , "");	
		return result;
		}

	/**
	 * 
	 * Methode returning true if the Vector has an NIESS with the passed ID;
	 * */
	public static boolean containsEssId(Vector esss, NIESSID essId){
		// Linear search that compares essId with each NIESS's getID() through compareTo. A null
		// essId gives false without touching the Vector, and every element must be an NIESS or the
		// cast fails.
		boolean mustRefresh = false;
		if(null != essId){
			for(int index=0; index < esss.size(); index++){
				if( (0 == essId.compareTo(((NIESS)esss.elementAt(index)).getID())) ){
					mustRefresh = true;
					return mustRefresh;
				}
			}
			return mustRefresh;
		}
		return mustRefresh;	
	}

	/**
	 * 
	 * Sets the user name of every passed volume to its hex volume number, "[LLVV]"
	 * */
	public static void modifyVolNickToVolNo( List volumes ) throws ConsoleException{
			
		// Renames every volume in the list to its bracketed hex number; an empty list returns at
		// once, and a null list is reported as a null parameter.
		if(null == volumes){
			LogUtilities.throwError("VolumeUtilitites", "modifyVolNickToVolNo( List volumes )", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));	
		}
		
		if(0 == volumes.size()){
			return;
		}
		NIVolume volume = null;
		NIVolumeID volId = null;
		NILSSID lssId = null;
		int lssNo = 0;
		int volNo = 0;
		// The Vector is a shallow copy, so setUserName below changes the caller's NIVolume objects
		// even though the loop walks the copy.
		Vector vols = new Vector(volumes);
		
		for(int index=0; index < vols.size(); index++){
			volume = (NIVolume)vols.elementAt(index);
			volId = (NIVolumeID)volume.getID();
			lssId = volId.getLSS();
			lssNo = lssId.getLSSNumber();
			volNo = volId.getVolNumber();
			// The name is the LSS number and then the volume number, both in hex from
			// makeHexVolumeNumber, wrapped in square brackets.
			volume.setUserName("["+makeHexVolumeNumber(lssNo,volNo)+"]");
		}	
	}

	/**
	 * returns 1 if the domain is ONLINE; returns 2 for OFFLINE DOMAIN; 
	 * */
	public static int getMode(EssDomainManager domainManager){
		// Any manager that is not an EssDomainManagerOnline counts as mode 2, including null since
		// instanceof is false for null; the batch sizing in this class relies on this value.
		return ( domainManager instanceof EssDomainManagerOnline) ? 1 : 2; 
	}

	
	/**
	 * Divides the passed volumes array in a Vector which contains Vector elements, one per LSS.
	 * the method assumes that all volumes in the original volume array are sorted ascentent
	 * 
	 * 
	 * @param vols NIVolume[]
	 * @return Vector
	 */
	
	public static Vector divideByLss (NIVolume[] vols){
		
		// Groups consecutive volumes that share an LSS number, which is why the input must be
		// sorted by LSS: LSS numbers [0, 0, 1, 0] give [[v0, v1], [v2], [v3]], splitting LSS 0 in
		// two. vols must hold at least one element, since vols[0] is read before the loop.
		int lastLcuNumber=-1; 
		Vector results = new Vector();
		Vector element = new Vector();
		NIVolumeID volId = (NIVolumeID)vols[0].getID();
		lastLcuNumber = volId.getLSS().getLSSNumber();
		element.add(vols[0]);
		
		for(int i=1; i<vols.length; i++){
			volId = (NIVolumeID)vols[i].getID();			
			if(lastLcuNumber == volId.getLSS().getLSSNumber())
				element.add(vols[i]);
			else{
				lastLcuNumber = volId.getLSS().getLSSNumber();
				// A change of LSS closes the current group and starts a new one with this volume;
				// the last open group is added after the loop.
				results.add(element);
				element = new Vector();
				element.add(vols[i]);
			}
		}			
		results.add(element);
		return results;
	}
			
	/**
	 * returns an array of Volume Ids
	 * 
	 * @param Hashtable
	 * @return Comparable[]
	 */

	public static Comparable[] getVolumeIdArrayParam( Hashtable hTable ){	
		// Returns the array under VOLUME_IDS_ARRAY, or null when it is missing. The stored array's
		// component type must be Comparable or a subtype such as NIVolumeID, or the cast to
		// Comparable[] fails.
		LogUtilities.logEntry("VolumeUtilities", "getVolumeIdVectorParam( Hashtable hTable )", "");
		 
		Comparable[] volIdArray = null;
		 
		if(null != hTable ){
			if(null != hTable.get("VOLUME_IDS_ARRAY")){
				volIdArray = (Comparable[])hTable.get("VOLUME_IDS_ARRAY");
			}
		}
		LogUtilities.logExit("VolumeUtilities", "getVolumeIdVectorParam( Hashtable hTable )", "return: "+volIdArray);
		return volIdArray;
	}

 	/**
     * Method that sorts inplace the Volume Id array passed as a parameter into ascentent order.
     * the criteria for sorting is given by the Volume Number which is an int ( between 0x00 and 0xFF);
     * 
     * @param volIds Comparable[] of NIVolumeID
     * @return nothing, changes are made inplace
     */
    public static void sortVolumesByNumber(Comparable[] volIds){
    	// In-place bubble sort on getVolNumber() alone, so ids from different LSSs are mixed by
    	// volume number, and ids with equal numbers keep their order because only strictly greater
    	// pairs are swapped. For numbers [5, 2, 9] the first pass swaps 5 and 2, and the second
    	// pass makes no swap and stops the loop.
    	int numberOfVolIds = volIds.length;
	    do{
			boolean wasChanged = false;
			for(int loopIds = 0 ; loopIds < numberOfVolIds-1 ; loopIds++){
				NIVolumeID id1 = (NIVolumeID)volIds[loopIds];
				NIVolumeID id2 = (NIVolumeID)volIds[loopIds+1];
				if(id1.getVolNumber() > id2.getVolNumber()){
					Comparable temp = volIds[loopIds];
					volIds[loopIds] = volIds[loopIds+1];
					volIds[loopIds+1] = temp;
					wasChanged = true;
				}
			}
			// A pass with no swap means the array is sorted, so the loop stops early; an empty or
			// one-element array stops after the first pass.
			if(!wasChanged){
				break;
			}
		}while(--numberOfVolIds>0);
    }

	/**
	 * Loads a class by name and rethrows a missing class as NoClassDefFoundError, so callers need
	 * no checked-exception handling.
	 */
	static Class classForName(String arg) {
	    try {
	        return Class.forName(arg);
	    }
	    catch (ClassNotFoundException ex)
	    {
	        throw new NoClassDefFoundError(ex.getMessage());
	    }					
	}
	 
}
