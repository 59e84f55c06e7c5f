package com.ibm.gem.cache;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.copyservices.beans.GMSessionBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Syncs and updates PPRC and Global Mirror relationships in the GUI cache
 * and raises resource events for them.
 */
public class CacheUpdater {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CacheUpdater.class.toString();
	
	/**
	 * <p> Get all available Global Mirror (PPRC and XDC) relationships
	 * with populated session information. <br>
	 * Using these data it populates cache XDC objects and returns
	 * StorageImage GlobalMirrorRelationships.
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niESSID - primary ESSID
	 * @param niServices - New Interface services
	 * @param mie - MultipleInternalExceptions instance
	 * @return - Map of StorageImage GlobalMirrorRelationships
	 */
	public static Map<String, List<PPRCRelationship>> syncAllGMRelationships(StorageImageContainer sic,
															NIESSID niESSID,
															NIServices niServices,
															MultipleInternalExceptions mie,
															boolean init){		
		// One timestamp is shared by every relationship refreshed in this sync, so they all carry
		// the same stamp.
		final long syncTimestamp = System.currentTimeMillis();

		Map<String, List<PPRCRelationship>> niSessionID2PPRCRelationshipsMap = new HashMap<String, List<PPRCRelationship>>();
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		Collection<PPRCRelationship> pprcRelationships = csrm.getPPRCRelationships();
		
		// Only Global Copy (gcp) relationships are grouped, keyed by source LSS. Only LSSs that
		// are the source of at least one such relationship are queried for sessions.
		Map<Integer, List<PPRCRelationship>> lssNumber2PPRCRelationshipsMap = new HashMap<Integer, List<PPRCRelationship>>();
		PPRCRelationship pprcRelationship = null;
		Integer lssNumber = 0;
		List<PPRCRelationship> pprcRelationshipList = null;
		for(Iterator<PPRCRelationship> it = pprcRelationships.iterator(); it.hasNext();){
			pprcRelationship = it.next();
			if(PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute()) 
												== PPRCRelationship.PPRCType.gcp){
				lssNumber = pprcRelationship.getSourceLSSNumber();
				pprcRelationshipList = lssNumber2PPRCRelationshipsMap.get(lssNumber);
				if(pprcRelationshipList == null){
					pprcRelationshipList = new ArrayList<PPRCRelationship>();
					lssNumber2PPRCRelationshipsMap.put(lssNumber, pprcRelationshipList);
				}
				pprcRelationshipList.add(pprcRelationship);
			}
		}
		
		NIXDCSessionStatus niXDCSessionStatus = null;
		Enumeration<NIXDCSessionInfo> niXDCSessionsInfoEnum = null;
		
		NIAsyncPPRCStatus niAsyncPPRCStatus = null;
		NIAsyncPPRCStatus niAsyncPPRCStatusforInformation = null; // find out what master for sure exists
		Enumeration<NIAsyncPPRCMasterInfo> niAsyncPPRCMasterInfoEnumforInfo = null; 
		Enumeration<NIAsyncPPRCMasterInfo> niAsyncPPRCMasterInfoEnum = null;
		Enumeration<NIAsyncPPRCStatusMasterSubordinateAssociation> niAsyncPPRCStatusMasterSubordinateAssociationEnum = null;
		
		NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfo = null;
		NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfoforInfo = null; //find out what master for sure exists
		NIAsyncPPRCStatusMasterSubordinateAssociation niAsyncPPRCStatusMasterSubordinateAssociation = null;
		NISessionID niSessionID = null;
		
		NIXDCSessionInfo niXDCSessionInfo = null;
		// all volume info objects that belong to the same session
		Enumeration<NIXDCSessionVolumeInfo> niXDCSessionVolumeInfoEnum = null;
		NIXDCSessionVolumeInfo niXDCSessionVolumeInfo = null;
		
		List<PPRCRelationship> gmPPRCRelationshipList = null; 
			
		for(Iterator<Integer> iter = lssNumber2PPRCRelationshipsMap.keySet().iterator(); iter.hasNext();){
			lssNumber = iter.next();
			
			// get all GM sessions within the LSS
			niXDCSessionStatus = 
					BaseLogic.getAdapter(sic).getCopyServices().querySessions(niESSID, 
																				 sic,
																				 niServices, mie,	
																				 new NILSSID(niESSID, lssNumber));
			// if no GM session has been defined in the LSS, skip LSS
			if(niXDCSessionStatus == null || niXDCSessionStatus.getNumSessions() <= 0) continue;
			niXDCSessionsInfoEnum = niXDCSessionStatus.getXDCSessionInfoEnumeration();
			for(;niXDCSessionsInfoEnum.hasMoreElements();){
				// Session infos must be cached before the master loops below, because masters and
				// associations are resolved through csrm.getNIXDCSessionInfo(). A session not
				// cached by now is skipped.
				csrm.updateNIXDCSessionInfo(niXDCSessionsInfoEnum.nextElement());
			}
			
			// get info about Masters (which are tied to LSS where Global Copy is initiated from)
			if(niAsyncPPRCStatus == null){ // first time
				// The first LSS with a Global Mirror session is queried here. Its status is kept
				// in niAsyncPPRCStatus and reused for every later LSS until line 147 clears it, so
				// later LSSs match that status's masters against their own relationships.
				niAsyncPPRCStatus = BaseLogic.getAdapter(sic).getCopyServices().queryGMRelationships(niESSID,
																				 					 sic,
																				 					 niServices, mie,
																									 new NILSSID(niESSID, lssNumber));	
			}else{ // start check if Master Exist
				// For later LSSs only the master info from this query reaches the cache. The
				// master-subordinate associations it returns are not read.
				niAsyncPPRCStatusforInformation = BaseLogic.getAdapter(sic).getCopyServices().queryGMRelationships(niESSID,
									 sic,
									 niServices, mie,
									 new NILSSID(niESSID, lssNumber));
				if(niAsyncPPRCStatusforInformation!=null && 
						(niAsyncPPRCStatusforInformation.getNumberOfMasters()> 0 || niAsyncPPRCStatusforInformation.getNumberMasterSubordinateAssociations()> 0))
				{
					niAsyncPPRCMasterInfoEnumforInfo = niAsyncPPRCStatusforInformation.getPPRCMasterInfoEnum();
					for(;niAsyncPPRCMasterInfoEnumforInfo.hasMoreElements();){
						niAsyncPPRCMasterInfoforInfo = niAsyncPPRCMasterInfoEnumforInfo.nextElement();
						GMSessionBean bean = new GMSessionBean(niAsyncPPRCMasterInfoforInfo);
						if(bean.getSessionState()!="unknown")
							csrm.updateNIAsyncPPRCMasterInfo(niAsyncPPRCMasterInfoforInfo);
					}	
				}
			}
			if(niAsyncPPRCStatus == null ||
				//if no master and master subordinate associations have been defined in the LSS, skip LSS
				(niAsyncPPRCStatus.getNumberOfMasters() <= 0 &&
					niAsyncPPRCStatus.getNumberMasterSubordinateAssociations() <= 0)){
				// Clearing the status makes the next LSS with sessions take the first-time branch
				// and query again, instead of reusing an empty result.
				niAsyncPPRCStatus = null; // reset to get the first time good Master
				continue;
			}
			pprcRelationshipList = lssNumber2PPRCRelationshipsMap.get(lssNumber);  // pprc relations for this lss
			
			// process Masters for which we have got any PPRC relationships within this LSS
			if(niAsyncPPRCStatus.getNumberOfMasters() > 0){
				niAsyncPPRCMasterInfoEnum = niAsyncPPRCStatus.getPPRCMasterInfoEnum();
				for(;niAsyncPPRCMasterInfoEnum.hasMoreElements();){
					niAsyncPPRCMasterInfo = niAsyncPPRCMasterInfoEnum.nextElement();
					niSessionID = niAsyncPPRCMasterInfo.getSessionID();
					niXDCSessionInfo = csrm.getNIXDCSessionInfo(niSessionID.toString());
					// Masters whose session has no cached session info get no map entry and no
					// relationship updates.
					if(niXDCSessionInfo != null){
						// The list is created and registered before any volume matching. A session
						// whose volumes match no relationship in this LSS therefore still maps to
						// an empty list.
						gmPPRCRelationshipList = niSessionID2PPRCRelationshipsMap.get(niSessionID.toString());
						if(gmPPRCRelationshipList == null){
							gmPPRCRelationshipList = new ArrayList<PPRCRelationship>();
							niSessionID2PPRCRelationshipsMap.put(niSessionID.toString(), gmPPRCRelationshipList);					
						} // done once when a Global Mirror has been engaged in this master
						
						// update PPRC GM relationship with GM session
						niXDCSessionVolumeInfoEnum = niXDCSessionInfo.getXDCSessionVolumeInfoEnumeration();
						for(;niXDCSessionVolumeInfoEnum.hasMoreElements();){
							niXDCSessionVolumeInfo = niXDCSessionVolumeInfoEnum.nextElement();
							if(niXDCSessionVolumeInfo.getVolume() != null){								
								// pprcRelationshipList is never null here, because lssNumber was
								// taken from the keys of lssNumber2PPRCRelationshipsMap.
								for(PPRCRelationship temp : pprcRelationshipList){
									// && binds tighter than ||. A relationship matches when the
									// session volume equals its source (LSS, volume) or its target
									// (LSS, volume).
									if(temp.getSourceLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
											temp.getSourceVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber() ||
												temp.getTargetLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
													temp.getTargetVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber()){								
										updateGMPPRCRelationship(sic, temp, niSessionID, syncTimestamp, init);
										gmPPRCRelationshipList.add(temp);
										// At most one relationship is updated and added for each
										// session volume.
										break;
									}
								}
							}
						}
						//update all relatioships with new data that got from NI at this time
						GMSessionBean bean = new GMSessionBean(niAsyncPPRCMasterInfo);
						if(bean.getSessionState()!="unknown")
							csrm.updateNIAsyncPPRCMasterInfo(niAsyncPPRCMasterInfo);
					}
				}
			}			
			if(niAsyncPPRCStatus.getNumberMasterSubordinateAssociations() > 0){
				niAsyncPPRCStatusMasterSubordinateAssociationEnum = niAsyncPPRCStatus.getMasterSubordinateAssociations();
				for(;niAsyncPPRCStatusMasterSubordinateAssociationEnum.hasMoreElements();){
					niAsyncPPRCStatusMasterSubordinateAssociation = niAsyncPPRCStatusMasterSubordinateAssociationEnum.nextElement();
					niSessionID = niAsyncPPRCStatusMasterSubordinateAssociation.getSessionID();
					niXDCSessionInfo = csrm.getNIXDCSessionInfo(niSessionID.toString());
					if(niXDCSessionInfo != null){
						gmPPRCRelationshipList = niSessionID2PPRCRelationshipsMap.get(niSessionID.toString());
						if(gmPPRCRelationshipList == null){
							gmPPRCRelationshipList = new ArrayList<PPRCRelationship>();
							niSessionID2PPRCRelationshipsMap.put(niSessionID.toString(), gmPPRCRelationshipList);					
						} // done once when a Global Mirror has been engaged in this master
						
						// update PPRC GM relationship with GM session
						niXDCSessionVolumeInfoEnum = niXDCSessionInfo.getXDCSessionVolumeInfoEnumeration();
						for(;niXDCSessionVolumeInfoEnum.hasMoreElements();){
							niXDCSessionVolumeInfo = niXDCSessionVolumeInfoEnum.nextElement();
							if(niXDCSessionVolumeInfo.getVolume() != null){
								for(PPRCRelationship temp : pprcRelationshipList){
									if(temp.getSourceLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
											temp.getSourceVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber() ||
												temp.getTargetLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
													temp.getTargetVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber()){								
										updateGMPPRCRelationship(sic, temp, niSessionID, syncTimestamp, init);
										gmPPRCRelationshipList.add(temp);
										break;
									}
								}
							}
						}
						//update all relatioships with new data that got from NI at this time
						csrm.updateNIAsyncPPRCStatusMasterSubordinateAssociation(niAsyncPPRCStatusMasterSubordinateAssociation);  
					}
				}
			}
		}
		return niSessionID2PPRCRelationshipsMap;
	}
	
	/**
	 * <p> This method updates PPRC relationships data per session within a LSS.
	 * In addition it updates existing resource collection,
	 * based on what is specified for the resource collection.
	 * A valid resource collection is returned in the end. 
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niRelationshipArr - NIRelationship array
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise  
	 * @return - valid PPRCRelationship list containing updated data
	 */
	public static List<PPRCRelationship> updatePPRCRelationships(StorageImageContainer sic,
			NIRelationship [] niRelationshipArr, 
			long timestamp,
			boolean init){	
		// Results keep the input order. An empty array gives an empty list and logs a count of 0.
		List<PPRCRelationship> pprcRelationships = new ArrayList<PPRCRelationship>(niRelationshipArr.length);
		
		for(int i = 0; i < niRelationshipArr.length; i++){
			pprcRelationships.add(updatePPRCRelationship(sic, niRelationshipArr[i], timestamp, init));			
		}
		
		//log performance
		log.logPerformance(CLASSNAME, "updatePPRCRelationships", 
				"updatePPRCRelationships() --> "+pprcRelationships.size()+
				" PPRCRelationship instances were updated in the GUI cache.");
		
		return pprcRelationships;
	}	
	
	/**
	 * <p> This method updates PPRC relationships data per session within a LSS.
	 * In addition it updates existing resource collection,
	 * based on what is specified for the resource collection.
	 * A valid resource collection is returned in the end. 
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niRelationships - NIRelationship vector
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise  
	 * @return - valid PPRCRelationship list containing updated data
	 */
	public static List<PPRCRelationship> updatePPRCRelationships(StorageImageContainer sic,
			Vector<NIRelationship> niRelationships, 
			long timestamp,
			boolean init){
		
		// Same as the array overload. Elements are read by index from the Vector.
		List<PPRCRelationship> pprcRelationships = new ArrayList<PPRCRelationship>(niRelationships.size());
		
		for(int i = 0; i < niRelationships.size(); i++){ 
			pprcRelationships.add(updatePPRCRelationship(sic, niRelationships.get(i), timestamp, init));			
		}
		
		//log performance
		log.logPerformance(CLASSNAME, "updatePPRCRelationships", 
				"updatePPRCRelationships() --> "+pprcRelationships.size()+
				" PPRCRelationship instances were updated in the GUI cache.");
		
		return pprcRelationships;
	}
	
	/**
	 * Update PPRC relationship in {@link CopyServicesResourceManager}
	 * cache with data obtained from Global Mirror session container.
	 * @param sic - StorageImageContainer instance
	 * @param cachedPPRCRelationship - PPRCRelationship instance obtained from cache collection.
	 * @param niSessionID - NISessionID instance
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise
	 * @return PPRCRelationship instance that reflects PPRCRelationship
	 * resource managed in the GUI cache.
	 */
	public static PPRCRelationship updateGMPPRCRelationship(StorageImageContainer sic,
															PPRCRelationship cachedPPRCRelationship,
															NISessionID niSessionID, 
															long timestamp,
															boolean init){
		//boolean to keep track of pprc relationship state
		boolean created = false;
				
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
				
		// The site pair is read before the cache update. It is only the base for the Global Mirror
		// site pair event object.
		CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(cachedPPRCRelationship.getCopyServicesSitePairId());				
		
		PPRCRelationship pprcRelationship = new PPRCRelationship(cachedPPRCRelationship, 
																 niSessionID, 
																 timestamp, 																 															 
																 sic);
		PPRCRelationship previousPPRCRelationship = csrm.updatePPRCRelationship(pprcRelationship);
		// A relationship counts as created when it was not cached or was cached without a session.
		// A plain PPRC relationship joining a session is therefore reported as a new Global Mirror
		// relationship.
		if(previousPPRCRelationship != null && previousPPRCRelationship.getNISessionID() != null){
			created = false;	
		}else{
			created = true;
		}


		// no resource events are generated during instantiation
		// of the StorageImage instance
		if(!init){
			if(created){
				CopyServicesSitePair gmCopyServicesSitePair = new CopyServicesSitePair(copyServicesSitePair,pprcRelationship,niSessionID); 				
				// This count is taken after the update at line 317, so it includes this
				// relationship. A count of 1 means the first Global Mirror relationship on this
				// site pair, which creates the node. Any higher count modifies it.
				if(csrm.getGlobalMirrorRelationships(copyServicesSitePair.getId()).size() == 1){
					generateResourceEvent_Created(gmCopyServicesSitePair);
				}else
					generateResourceEvent_Modified(gmCopyServicesSitePair);
				// The relationship event is raised after the site pair event.
				generateResourceEvent_Created(pprcRelationship);				
			}else
				generateResourceEvent_Modified(pprcRelationship);				
		}
		
		return pprcRelationship;
	}
	
	/**
	 * <p> This method updates PPRC relationship data per session within a LSS.
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niRelationship - NIRelationship instance
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise
	 * @return PPRCRelationship instance that reflects PPRCRelationship resource managed in the GUI cache. 
	 */
	public static PPRCRelationship updatePPRCRelationship(StorageImageContainer sic,
			NIRelationship niRelationship, long timestamp, boolean init){
			
		//boolean to keep track of the site pair state
		boolean created = false;
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		//truncate resourcePair object and populate a new long lived resource objects/collection
		CopyServicesSitePair copyServicesSitePair = new CopyServicesSitePair(niRelationship.getResourcePair(),
																			 timestamp, 																																								 																			 																			 
																			 sic);		
		
		// ******** update collection
		CopyServicesSitePair previousCopyServicesSitePair = csrm.updateCopyServicesSitePair(copyServicesSitePair);
		// Only a site pair not cached before counts as created. An existing pair raises no event
		// here.
		if(previousCopyServicesSitePair == null){
			created = true;
		}else{
			created = false;
		}
		// if any at all, send notification about this change to upper layer
		if(!init){
			if(created)
				// create copy services site pair node in tree
				generateResourceEvent_Created(copyServicesSitePair);		
		}
		// *************************
		
		//truncate NIPPRCAttribute object and populate a new long lived resource objects/collection
		PPRCRelationship pprcRelationship = new PPRCRelationship(niRelationship.getResourcePair(),
				  												 (NIPPRCAttribute)(niRelationship.getAttributes()),
				  												 timestamp,																				 
				  												 sic);
		
		// update collection
		PPRCRelationship previousPPRCRelationship = csrm.updatePPRCRelationship(pprcRelationship);
		// A relationship built from NI data carries no session. Without copying the previous
		// session ID, a plain PPRC refresh would drop the Global Mirror membership set by
		// updateGMPPRCRelationship.
		if(previousPPRCRelationship != null){
			if(previousPPRCRelationship.getNISessionID() != null){
				//update pprc relationship to maintain GM data (session)
				pprcRelationship = new PPRCRelationship(pprcRelationship,
														previousPPRCRelationship.getNISessionID(),
														timestamp,
														sic);
				// This second update replaces the entry stored just above with the session-bearing
				// copy.
				csrm.updatePPRCRelationship(pprcRelationship);
			}
			created = false;
		}else{
			created = true;
		}
		
		/* 
		 * No resource events are generated during instantiation
		 * of the StorageImage instance.
		 */
		if(!init){
			if(created){
				copyServicesSitePair = new CopyServicesSitePair(copyServicesSitePair,
																pprcRelationship);
				// These counts cover the whole cache, not this site pair. They are read after the
				// update, so 1 means this is the only relationship of that type.
				if(PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute()) ==
											PPRCRelationship.PPRCType.mmir){
					if(csrm.getMetroMirrorRelationships().size() == 1){ 
						generateResourceEvent_Created(copyServicesSitePair);
					}else
						generateResourceEvent_Modified(copyServicesSitePair);
				}else if(PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute()) ==
											PPRCRelationship.PPRCType.gcp &&
														pprcRelationship.getNISessionID() == null){ 
					//generate resource event only for non-GM
					
					if(csrm.getGlobalCopyRelationships().size() == 1){
						generateResourceEvent_Created(copyServicesSitePair);
					}else
						generateResourceEvent_Modified(copyServicesSitePair);
				}
				generateResourceEvent_Created(pprcRelationship);					
			}else
				generateResourceEvent_Modified(pprcRelationship);
		}
		// ******************
		
		return pprcRelationship;
	}
	
	/**
	 * This method removes pprcRelationship from long lived cache 
	 * container.
	 * @param sic - StorageImageContainer instance
	 * @param niRelationship - NIRelationship input instance
	 * @param timestamp - timestamp 
	 */
	public static void removePPRCRelationship(StorageImageContainer sic,
			NIRelationship niRelationship, long timestamp){
		
		// This relationship is built only to derive the cache id. The timestamp does not reach the
		// cache.
		PPRCRelationship pprcRelationship = new PPRCRelationship(niRelationship.getResourcePair(),
																 (NIPPRCAttribute)(niRelationship.getAttributes()),
																 timestamp,
																 sic);
		
		removePPRCRelationship(sic, pprcRelationship.getId());		
	}	
	
	/**
	 * This method removes pprcRelationship from long lived cache 
	 * container.
	 * @param sic - StorageImageContainer instance
	 * @param pprcRelID - PPRC relationship id 
	 */
	public static void removePPRCRelationship(StorageImageContainer sic,
			String pprcRelID){
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		// The result is null when the id is not cached. The removal is still logged, but no events
		// are raised.
		PPRCRelationship pprcRelationship = csrm.removePPRCRelationship(pprcRelID);
		//log removal
		log.logPerformance(CLASSNAME, "removePPRCRelationship", 
				"removePPRCRelationship() --> PPRCRelationship id: "+pprcRelID+
				", the instance: "+pprcRelationship+" was removed in the GUI cache.");
		
		if(pprcRelationship != null){
			
			// ***** check/remove site pair
			String copyServicesSitePairId = pprcRelationship.getCopyServicesSitePairId();
			CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(copyServicesSitePairId);
			
			if(copyServicesSitePair != null){
				NISessionID niSessionID = pprcRelationship.getNISessionID(); 
				// The event object is built from the cached site pair before it may be removed
				// below. It takes the Global Mirror form when the removed relationship had a
				// session.
				CopyServicesSitePair copyServicesSitePairRE = (niSessionID == null) ? 
														new CopyServicesSitePair(copyServicesSitePair, pprcRelationship) :
														new CopyServicesSitePair(copyServicesSitePair, pprcRelationship, niSessionID); 							 
				generateResourceEvent_Deleted(pprcRelationship);		
				
				// These counts are taken after the relationship was removed, so it is not counted.
				// The site pair is dropped only when no FlashCopy relationship, PPRC path or PPRC
				// relationship still refers to it.
				if(csrm.getNumberOfFlashCopyRelationships(copyServicesSitePairId) == 0 &&
						csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0 &&
						csrm.getNumberOfPPRCRelationships(copyServicesSitePairId) == 0){
					csrm.removeCopyServicesSitePair(copyServicesSitePairId);
					generateResourceEvent_Deleted(copyServicesSitePairRE);
				}else if(csrm.getNumberOfMetroMirrorRelationships(copyServicesSitePairId) != 0 &&
						csrm.getNumberOfGlobalCopyRelationships(copyServicesSitePairId) != 0 && niSessionID != null
						// session specific GM count only when MM and GC relationships remain
						? csrm.getNumberOfGlobalMirrorRelationships(copyServicesSitePairId,
								niSessionID.toString()) == 0
						: csrm.getNumberOfGlobalMirrorRelationships(copyServicesSitePairId) == 0){
					generateResourceEvent_Deleted(copyServicesSitePairRE);
				}else{
					generateResourceEvent_Modified(copyServicesSitePairRE);			
				}			
			}
			// ********
		}
	}
}
