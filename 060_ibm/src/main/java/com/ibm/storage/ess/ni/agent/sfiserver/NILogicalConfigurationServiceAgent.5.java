package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.NIQueryVolSerAgent;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIAuxVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIExtentPoolConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVirtualRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIQueryVolumeHostAccessResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIFbIoctlLunHard;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIQueryVolumeHARDResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIQueryVolumeHARDResultRangeBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIVolumeHARDResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIFbHARDExtent;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeGroupResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryLICFeatureKeysResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeGroupResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Agent for the logical configuration service. Most calls go through the inherited execute
 * helpers. Host access and HARD calls instead register an escrow and a builder in the outstanding
 * request table under one request ID, send raw requests, and return the IOU issued by that escrow.
 */
public class NILogicalConfigurationServiceAgent extends	NIConfigServiceAgent implements	NILogicalConfigurationService {
	private static final SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class,false);
	
	/**
	 * Both are shared instances fetched once per agent, so every call on this agent uses the same
	 * interface and request table.
	 */
	private NICpssddInterface ci = NICpssddInterface.getInstance();
	private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();
	/**
	 * For a specific ESS, install a feature activation key.
	 * 
	 * @param essId the ess to which the feature key will be installed
	 * @param featureActivationKey the feature activation key to install
	 * 
	 * @return a specific instance of NIConfigResult indicating
	 *         the results of this operation.
	 * @throws NIServerException 
	 */
	@Override
	public NIConfigResult installFeatureKey(NIESSID essId, String featureActivationKey)
			throws NIServerException{
		// With system events off, the key is installed directly and no before-and-after key
		// comparison is made.
		if(!NISystemEventAgent.isSystemEventEnabled()){
			NIESSConverter rc = new NIESSConverter();
			return (NIConfigResult)this.executeAction("IBM.EssStorageFacilityImage",
						essId,
						rc,
						"installLICFeatureKey",
						rc.toInstallLICFeatureKeyAction(featureActivationKey));
		}
		
		/** 
		 * query old feature keys
		 */
		NIQueryLICFeatureKeysResult oldKeyResult = queryFeatureKeys(essId);
		// The install is never attempted if the old keys cannot be read. A null result gives error
		// code 1, otherwise the failing result's own code is kept.
		if(null == oldKeyResult || !oldKeyResult.isSuccessful()){
			int errorCode = 1;
			if(null!=oldKeyResult)
				errorCode = oldKeyResult.getCode();
			return new NIConfigResultImpl(essId, false, errorCode);
		}
		
		/** 
		 * Do the install action
		 */
		NIESSConverter rc = new NIESSConverter();
		NIConfigResult configResult = (NIConfigResult)this.executeAction("IBM.EssStorageFacilityImage",
							essId,
							rc,
							"installLICFeatureKey",
							rc.toInstallLICFeatureKeyAction(featureActivationKey));
		
		// A null or failed install is returned as is, with no second key query and no events.
		if(null==configResult || !configResult.isSuccessful())
			return configResult;
		
		/** 
		 * Re-query feature keys
		 */
		NIQueryLICFeatureKeysResult newKeysResult = queryFeatureKeys(essId);
		// Events fire only when the second query succeeds and has descriptors. Any other outcome
		// still returns the successful install result and only logs a warning.
		if(null!=newKeysResult && newKeysResult.isSuccessful() && null!=newKeysResult.getLICFeatureKeyDescriptors()){
			/** 
			 * Compare old key result with new key result, if the new key result has 
			 * the key that the old key result doesn't have, then fire key modify system
			 * event
			 */
			NILICFeatureKeyDescriptor[] oldFeatureKeyDescs = oldKeyResult.getLICFeatureKeyDescriptors();
			// Keys are matched by their encrypted key string. Any key not in this list counts as
			// new, whatever its type or status.
			List<String> oldKeys = new ArrayList<String>();
			for (NILICFeatureKeyDescriptor desc : oldFeatureKeyDescs) {
				oldKeys.add(desc.getEncryptedFeatureKey());
			}
			
			NILICFeatureKeyDescriptor[] curFeatureKeyDescs = newKeysResult.getLICFeatureKeyDescriptors();
			for (int i = 0; i < curFeatureKeyDescs.length; i++) {
				NILICFeatureKeyDescriptor keyDesc = curFeatureKeyDescs[i];
				// One event is queued per new key. If the same new key appears twice in the
				// current list, two events are queued.
				if(!oldKeys.contains(keyDesc.getEncryptedFeatureKey())){
					// The object array and the string array hold the same six fields in the same
					// order. The first holds raw values and the second holds their display forms,
					// so a field added to one needs the matching entry in the other.
					NISystemEventImpl eventImpl = new NISystemEventImpl(
							63, 
							1, 
							new Object[]{
								essId,
								Integer.valueOf(keyDesc.getFeatureType()),
								Integer.valueOf(keyDesc.getLICFeatureStatus()),
								Integer.valueOf(keyDesc.getFeatureStorageType()),
								Double.valueOf(keyDesc.getFeatureCapacityTBasDouble()),
								keyDesc.getEncryptedFeatureKey()
							}, 
							new String[]{
								NISystemEventUtil.getEssName(NISystemEventAgent.getSystemEventAgent()),
								NISystemEventConverter.fromNILICFeatureKeyType(keyDesc.getFeatureType()),
								NISystemEventConverter.fromNILICFeatureKeyAuthLevel(keyDesc.getLICFeatureStatus()),
								NISystemEventConverter.fromNILICFeatureKeyScope(keyDesc.getFeatureStorageType()),
								Double.toString(keyDesc.getFeatureCapacityTBasDouble()),
								keyDesc.getEncryptedFeatureKey()});
					NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(eventImpl);
				}
			}
				
		}
		else
			logger.warning("Feature keys installation completed, no events were generated.");
		
		return configResult;
	}

	/**
	 * Query to see which feature activation keys are currently installed.
	 * 
	 * @param essId the ess to query
	 * 
	 * @return an instance of NIQueryLICFeatureKeysResult 
	 *         containing the currently installed feature activation keys.
	 * @throws NIServerException 
	 */

	@Override
	public NIQueryLICFeatureKeysResult queryFeatureKeys(NIESSID essId)
			throws NIServerException {
		
		NIESSConverter rc = new NIESSConverter();
		// The reply is built as an NIQueryLICFeatureKeysResultImpl. installFeatureKey relies on
		// this result for its before-and-after comparison.
		return (NIQueryLICFeatureKeysResult)this.executeQueryAction(
				"IBM.EssStorageFacilityImage", 
				essId, 
				rc, 
				"queryLICFeatureKeys", 
				rc.toQueryLICFeatureKeysAction(),
				NIQueryLICFeatureKeysResultImpl.class);

	}
	
	/** 
	 * Retrieve the volume groups that contain the specified volume.
	 * 
	 * @param volume the volume to look up
	 * @return An instance of NIConfigQueryResult.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */

	@Override
	public NIConfigQueryResult getVolumeGroups(NIVolumeID volume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIVolumeGroupConverter vgc = new NIVolumeGroupConverter();
		NIQueryVolumeGroupResult qResult = (NIQueryVolumeGroupResult)
			this.executeQueryClassAction(
				"IBM.EssVolumeGroup",
				volume.getESS(),
				vgc,
				"queryVolumeGroups",
				vgc.toQueryVolumeGroupsVolumes(volume),
				NIQueryVolumeGroupResultImpl.class);

		// A nonzero code returns a failed result with no vector. The group list is not looked at.
		if(qResult.getCode() != 0){
			return new NIConfigQueryResultImpl(null, false, qResult.getCode());
		}

        // No containing groups gives a successful empty result without a second lookup.
        if(qResult.getVolumeGroupIDs().length == 0){
			return new NIConfigQueryResultImpl(new Vector(), true, qResult.getCode());
        }

        // The second lookup fetches the groups by the IDs just found.
        return getVolumeGroups(qResult.getVolumeGroupIDs());
	}

	/** 
	 * Return the current host access configuration for the specified volumes.
	 * 
	 * @param volumes
	 * @return an array holding one NIQueryVolumeHostAccessResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */

    @Override
    public NIQueryVolumeHostAccessResult[] queryVolumeHostAccessInfo(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
    {
        // All messages for this call share one request ID, escrow and builder, so the caller gets
        // a single combined result.
        NIEscrow  escrow            = NIEscrowFactory.getRealIouEscrow(NIQueryVolumeHostAccessResult.class);
        Integer   id                = ort.getNIRequestID().generateRequestID();
		int numberOfRequests        = volumes.length;
        NIQueryVolumeHostAccessResultBuilder  builder   = new NIQueryVolumeHostAccessResultBuilder(volumes);
        byte[]    essniPathingStruct= new byte[16];
        
        // The request is stored before any send so a reply arriving on another thread finds it.
        // The timeout is 2 * 60 * 1000 = 120000 ms. With an empty volumes array nothing is sent,
        // but the request is still stored.
        ort.storeOutstandingRequest(id, escrow, builder, (long)(2*60*1000));// two minute

		int volsIssued = 0;

        while (volsIssued < numberOfRequests) 
        {
			// With 70 volumes the loop sends three messages of 32, 32 and 6 entries.
			int itemsInLoop;
			// A fresh message is built for each batch and closed after it is sent.
			NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue());

			// We can only handle 32 requests at a time in the message.
			if((numberOfRequests-volsIssued) >= 32) 
				itemsInLoop = 32;
			else
				itemsInLoop = numberOfRequests-volsIssued;

			for(int i=0; i < itemsInLoop; i++) 
			{
				int logicalSubsystem = volumes[volsIssued].getLSS().getLSSNumber();
				int deviceAddress    = volumes[volsIssued].getVolNumber();
                    
				byte[] ccw = this.createCCWforVolumeHostAccessQuery(volumes[volsIssued]);
				// The first 4 bytes hold the volume's position in the whole volumes array, not its
				// position in this message. For example, the second entry of the second message
				// stores 33.
				NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, volsIssued);
				// The second argument counts down within a message. For a batch of 6 it is 6, 5,
				// 4, 3, 2, 1.
				pabs.addPabiArray(ccw, (itemsInLoop-i), ccw.length, logicalSubsystem, deviceAddress, essniPathingStruct);
				volsIssued++;
			}
            
			ci.sendRequest(pabs.toByteArray());
			pabs.closeOS();		// free up the buffer
        }

		// A single IOU covers every batch.
		return new NIQueryVolumeHostAccessResult[] {(NIQueryVolumeHostAccessResult) escrow.issueIou()};
	}

	/** 
	 * @param lss
	 * @return an NIQueryVolumeSerialResult object with serial number information from the specified LSS(es).
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 

	 */

	@Override
	public NIQueryVolumeSerialResult queryVolumeSerial(NILSSID lss) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		return NIQueryVolSerAgent.queryVolumeSerial(lss);
	}
	
	/**
	 * Return the current HARD configuration for the specified logical
	 * volumes.
	 * 
	 * @param volumes
	 *            valid ESS Config NIVolumeID objects
	 * @return an array holding one NIQueryVolumeHARDResult.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIServerException 
	 * @throws NIUnavailableServerException 
	 */

	@Override
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIQueryVolumeHARDResultBuilder builder 		= new NIQueryVolumeHARDResultBuilder(volumes);
		Integer                    requestID        = ort.getNIRequestID().generateRequestID();
		NIFbIoctlLunHard                 fbilh        = new NIFbIoctlLunHard();
		int volsIssued 								= 0;
		
		fbilh.essniTagID = requestID;

		NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolumeHARDResult.class);

		// storeOutstandingRequest must occur before write is sent because query
		// results may come back on another thread before the
		// storeOutstandingRequest method completes.
		ort.storeOutstandingRequest(requestID, escrow, builder, (long)(1000*60));

		// the results comes back in one structure.  Basically you must look through the 
		// array to find the volume you were looking for.
        while (volsIssued < volumes.length)
    	{
            // The same request object is reused for every volume, and only the LSS and volume
            // numbers change. Masking keeps the low 8 bits, so 0x1A3 becomes 0xA3.
            fbilh.lssNum = (byte) (volumes[volsIssued].getLSS().getLSSNumber() & 0xFF);
            fbilh.volNum = (byte) (volumes[volsIssued].getVolNumber() & 0xFF);
			// One synchronous request is sent per volume, all tagged with the same request ID.
			ci.sendSyncRequest(3, fbilh);
        	volsIssued++;
    	}
        return new NIQueryVolumeHARDResult[] {(NIQueryVolumeHARDResult) escrow.issueIou()};
	}

	/**
	 * Return the current HARD configuration between the specified logical volumes.
	 * 
	 * @param first
	 *            A valid ESS Config NIVolumeID object starting the range
	 * @param last
	 *            A valid ESS Config NIVolumeID object ending the range
	 * @return an array holding one NIQueryVolumeHARDResult, or null when no volume
	 *         of the range belongs to this cluster.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIServerException 
	 * @throws NIUnavailableServerException 
	 */

	@Override
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID first, NIVolumeID last) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Stays null when no volume in the span passes the checks in buildVolRangeForLss.
		NIQueryVolumeHARDResult[] results      = null;
		NILSSID             firstLSSID      = first.getLSS();
		NILSSID             lastLSSID       = last.getLSS();
		int                 firstLSSNum     = firstLSSID.getLSSNumber();
		int                 lastLSSNum      = lastLSSID.getLSSNumber();
		Vector              vols            = new Vector();

		// The span is walked by LSS number using the cache's first and last volume numbers for
		// each LSS. For first 0x10/05 and last 0x12/03 it covers 0x10 from 05 to its last volume,
		// all of 0x11, and 0x12 from its first volume to 03.
		if (firstLSSNum == lastLSSNum) 
		{
			// Need to query a range of volumes within the same LSS num.
			buildVolRangeForLss(firstLSSNum, first.getVolNumber(), last.getVolNumber(), vols);
		} 
		else 
		{
			// Need to query a partial range within the first LSS num.
			int lastVolNum = NIAgentCache.CACHE.getLastVolNum(firstLSSNum);
			// If the last LSS number is below the first, the middle loop does nothing but both end
			// ranges are still built.
			buildVolRangeForLss(firstLSSNum, first.getVolNumber(), lastVolNum, vols);

			// Need to query the entire range of each of the LSSs 
			// lying between first LSS and last.
			for (int i = firstLSSNum + 1; i < lastLSSNum; i++) 
			{
				int firstVolNum = NIAgentCache.CACHE.getFirstVolNum(i);
				lastVolNum  = NIAgentCache.CACHE.getLastVolNum(i);
				buildVolRangeForLss(i, firstVolNum, lastVolNum, vols);
			}

			// Now query the partial range in the last LSS.
			int firstVolNum = NIAgentCache.CACHE.getFirstVolNum(lastLSSNum);
			buildVolRangeForLss(lastLSSNum, firstVolNum, last.getVolNumber(), vols);
		}

		int volCount = vols.size();
		// The request ID and escrow are created only when there is at least one volume to send.
		if (volCount > 0) 
		{
			// The count given to the builder is the number of volumes that passed the cache
			// checks, not the full width of the span.
			NIQueryVolumeHARDResultRangeBuilder builder 	= new NIQueryVolumeHARDResultRangeBuilder(first, last, volCount);
			Integer                    requestID        	= ort.getNIRequestID().generateRequestID();
			NIEscrow                            escrow          = NIEscrowFactory.getRealIouEscrow(NIQueryVolumeHARDResult.class);

			ort.storeOutstandingRequest(requestID, escrow, builder, (long)(1000*60));

			NIFbIoctlLunHard fbilh = new NIFbIoctlLunHard();
			fbilh.essniTagID = requestID;
			for (int i=0; i<volCount; i++) 
			{
				byte[] vol  = (byte[])vols.get(i);
                // The stored bytes are already cut to 8 bits in buildVolRangeForLss, so no masking
                // is needed here.
                fbilh.lssNum = vol[0];
                fbilh.volNum = vol[1];

				ci.sendSyncRequest(3, fbilh);
			}
			results = new NIQueryVolumeHARDResult[] {(NIQueryVolumeHARDResult) escrow.issueIou()};
		}
		else 
			logger.debug_general("no volumes for this cluster");

		return results;
	}
	
	/**
	 * @param lssNum
	 * @param firstVolNum
	 * @param lastVolNum
	 * @param vols
	 * 
	 * Adds a set of volumes to the list maintained by the <code>queryVolumeHARD</code> 
	 * methods; the list consists of two-byte elements where the first byte is the LSS number and
	 * the second byte is the volume number. Only volumes of existing, locally owned LSSs are added.
	 * 
	 */
	private void buildVolRangeForLss(int lssNum, int firstVolNum, int lastVolNum, Vector vols) 
	{
		// An LSS that is unknown to the cache or not locally owned adds nothing. Both volume
		// bounds are inclusive, and volume numbers the cache does not know are skipped.
		if (NIAgentCache.CACHE.exists(lssNum) && NIAgentCache.CACHE.isLocallyOwned(lssNum)) 	{
			for (int i=firstVolNum; i<=lastVolNum; i++) {
				if (NIAgentCache.CACHE.exists(lssNum, i)) {
					byte[] vol = new byte[2];
					// Casting to byte keeps the low 8 bits. A value of 0x80 or above is stored as
					// a negative byte with the same bit pattern.
					vol[0] = (byte)lssNum;
					vol[1] = (byte)i;
					vols.add(vol);
				}
			}
		}
	}
	
	/**
	 * Apply new HARD configuration to multiple logical volumes.
	 * 
	 * @param volumeData
	 *            Given NIVolumeHARDData objects, create/update the
	 *            HARD configuration for the specified volume.
	 * @return an array holding one NIConfigResult.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIServerException 
	 * @throws NIUnavailableServerException 
	 */
	@Override
	public NIConfigResult[] applyVolumeHARD(NIVolumeHARDData[] volumeData) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIVolumeHARDResultBuilder builder         = new NIVolumeHARDResultBuilder(volumeData);
		Integer                     requestID       	= ort.getNIRequestID().generateRequestID();
		NIFbIoctlLunHard                 fbilh           	= new NIFbIoctlLunHard();

		fbilh.extentFormat             = 1;
		fbilh.extentSpecificationLen   = 24;
		fbilh.essniTagID               = requestID;
		
		// As in queryVolumeHARD, all volumes share this escrow and one IOU is returned.
		NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);

		// storeOutstandingRequest must occur before write is sent because query
		// results may come back on another thread before the
		// storeOutstandingRequest method completes.
		ort.storeOutstandingRequest(requestID, escrow, builder, (long)(1000*60));

		for(int i = 0; i < volumeData.length; i++) 
		{
			NIVolumeID volId = (NIVolumeID)volumeData[i].getID();

			fbilh.lssNum = (byte)(volId.getLSS().getLSSNumber() & 0xFF);
			fbilh.volNum = (byte)(volId.getVolNumber() & 0xFF);

			Vector extents           = volumeData[i].getHARDList();
			int    numExtents        = extents.size();

			// At most 32 extents are copied into the request object.
			if (numExtents > 32)
				numExtents = 32;

			for(int m = 0; m < numExtents; m++)  // limit number of extents to prevent overflow
				fbilh.hardExtents[m] = (NIFbHARDExtent)extents.get(m);

			fbilh.numExtents  = (short) extents.size();
			// The data length is the extent count times the 24-byte specification length. For
			// example, 3 extents give 3 * 24 = 72.
			fbilh.extentDataLen = (int)(fbilh.numExtents * fbilh.extentSpecificationLen);

			// The request object is reused across volumes, and each volume is sent as its own
			// synchronous request.
			ci.sendSyncRequest(2, fbilh);
		}
		return new NIConfigResult[] {(NIConfigResult) escrow.issueIou()};
	}

	// Implementation of NILogicalConfigurationService

	/**
	 * Create new auxiliary volumes.
	 * 
	 * @param volumes
	 *            a list of valid NIAuxVolumes
	 * @return an array containing results of the create operations.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigCreatedResult[] createAuxVolumes(NIAuxVolume[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIConfigCreatedResult[] results = new NIConfigCreatedResult[volumes.length];
		NIAuxVolumeConverter     converter = new NIAuxVolumeConverter();

		// One create is issued per volume. Results keep the input order, and one converter serves
		// every call.
		for (int i = 0; i < volumes.length; i++)
		{ 
			results[i] = (NIConfigCreatedResult)this.executeCreate("IBM.EssAuxiliaryVolume",
																				volumes[i],
																				converter);
		}

		return results;
	}

	/**
	 * Delete a list of auxiliary volumes.
	 * 
	 * @param volumes
	 *            a list of valid NIAuxVolumeID
	 * @return an array containing results of the delete operations.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigResult[] deleteAuxVolumes(NIAuxVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIConfigResult[] results = new NIConfigResult[volumes.length];

		for (int i = 0; i < volumes.length; i++) 
		{
			// A null ID sends no delete and records a successful result with code 0, so results
			// always match the input length.
			if (volumes[i] != null) 				
				results[i] = executeDelete(
										"IBM.EssAuxiliaryVolume",
										volumes[i],
										new NIAuxVolumeConverter());
			else 
			{ 
				// volumes[i] is null here, so the result carries a null ID.
				results[i] = new NIConfigResultImpl(volumes[i], true, 0L);
			}

		}
		return results;
	}

	/**
	 * Retrieve auxiliary volume configurations for a specific ESS image.
	 * 
	 * @param essImage
	 *            the ESS image to query
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		return executeQuery(
							"IBM.EssAuxiliaryVolume",
							null,
							new NIAuxVolumeConverter());
	}
	
	/**
	 * Retrieve auxiliary volume configurations for a set of aux volume IDs.
	 * 
	 * @param auxVolumes
	 *            a list of auxiliary volume IDs
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] auxVolumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String selectString = createIdQueryString(auxVolumes, new NIAuxVolumeConverter());
		
		return executeQuery(
						"IBM.EssAuxiliaryVolume",
						selectString, 
						new NIAuxVolumeConverter());
	}
	
	/**
	 * Retrieve auxiliary volume configurations for a set of extent pools.
	 * 
	 * @param extentPoolIds
	 *            a list of extent pool IDs
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIExtentPoolID[] extentPoolIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The selection is built from extent pool IDs with the extent pool converter, while the
		// query itself targets auxiliary volumes.
		String selectString = createIdQueryString(extentPoolIds, new NIExtentPoolConverter());

		return executeQuery(
						"IBM.EssAuxiliaryVolume",
						selectString, 
						new NIAuxVolumeConverter());
	}

	/**
	 * Modify existing auxiliary volumes.
	 * 
	 * @param volumes
	 *            a list of valid NIAuxVolumes
	 * @return an array containing results of the modify operations.
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	public NIConfigResult[] modifyAuxVolumes(NIAuxVolume[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIConfigResult[] results = new NIConfigResult[volumes.length];
		
		for (int i = 0; i < volumes.length; i++)
		{ 
			results[i] = executeModify(
										"IBM.EssAuxiliaryVolume",
										volumes[i],
										new NIAuxVolumeConverter());
		}
		
		return results;
	}
	
	/**
	 * Retrieve virtual rank configurations for a specific ESS image.
	 * 
	 * @param essImage
	 *            an ESS image
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	
	@Override
	public NIConfigQueryResult getVirtualRanks(NIESSID essImage)	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		return executeQuery(
						"IBM.EssVirtualRank",
						null,
						new NIVirtualRankConverter());		
	}

	/**
	 * Retrieve virtual rank configurations for a set of virtual rank IDs.
	 * 
	 * @param rankIDs
	 *            a list of NIVirtualRankIDs
	 * @return an instance of NIConfigQueryResult
	 * @throws NIUnavailableServerException 
	 * @throws NIServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 */
	
	@Override
	public NIConfigQueryResult getVirtualRanks(NIVirtualRankID[] rankIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String selectString = createIdQueryString(rankIDs, new NIVirtualRankConverter());

		return executeQuery(
						"IBM.EssVirtualRank",
						selectString,
						new NIVirtualRankConverter());
	}
	
	/** This query returns the list of auxiliary volumes that make up the specified rank.
	*/ 
	
	@Override
	public NIConfigQueryResult queryAuxVolumes(NIRankID rank) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIRankConverter rc = new NIRankConverter();
		// Runs the queryAuxiliaryVolumes action on the given rank and builds the reply as an
		// NIConfigQueryResultImpl.
		return (NIConfigQueryResult)this.executeQueryAction(
				"IBM.EssRank",
				rank,
				rc, 
				"queryAuxiliaryVolumes",
				rc.toQueryAuxVolumesAction(),
				NIConfigQueryResultImpl.class);
	}

	/** This query returns the list of logical volumes that make up the specified virtual rank.
	 */
	
	@Override
	public NIConfigQueryResult queryVolumes(NIVirtualRankID rank) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIVirtualRankConverter vrc = new NIVirtualRankConverter();
		// Runs the queryLogicalVolumes action on the given virtual rank and builds the reply as an
		// NIConfigQueryResultImpl.
		return (NIConfigQueryResult)this.executeQueryAction(
				"IBM.EssVirtualRank",
				rank,
				vrc, 
				"queryLogicalVolumes",
				vrc.toQueryVolumesAction(),
				NIConfigQueryResultImpl.class);
	}
}
