package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIAuxVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVirtualRankConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIConfigResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcLogicalConfigQuery53Result;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcQuery53ResponseDetailedInfoVer2;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcQuery53ResponseSummaryInfo;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NISpaceEfficientVolumeQueryBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentSummaryAuxVolResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentUsageVRResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryExtentPoolRepositoryAllocResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryExtentPoolRepositoryResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankExtentsAuxVolResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent implements
		NILogicalConfigurationService {
	
	private static final SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class, false);
	private NICpssddInterface ci = NICpssddInterface.getInstance();
	private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();
	
	// Queries for all the volumes in the specified virtual rank collection.
	//
	@Override
	public NIConfigQueryResult queryVolumes(NIVirtualRankID[] ranks)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		List volumes = new ArrayList();
		// The first rank whose query fails ends the loop, and its result is returned as is;
		// volumes gathered from earlier ranks are dropped. An empty rank array yields a successful
		// empty list with code 0.
		for (int i=0; i<ranks.length; i++) {
			NIConfigQueryResult rankResult = queryVolumes(ranks[i]);
			if (!rankResult.isSuccessful()) {
				return rankResult;
			}
			volumes.addAll(rankResult.getResourceList());
		}
		return new NIConfigQueryResultImpl(volumes, true, 0L);
	}
	
	
	@Override
	public NIQueryRankExtentsAuxVolResult queryRankExtentsAuxVol(
			NIAuxVolumeID volumeID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIAuxVolumeConverter avc = new NIAuxVolumeConverter();
		return (NIQueryRankExtentsAuxVolResult)executeQueryAction(
				"IBM.EssAuxiliaryVolume", volumeID, avc,
				"queryRankExtents", avc.toQueryRankExtentsAction(),
				NIQueryRankExtentsAuxVolResultImpl.class);
	}
	
	@Override
	public NIExtentSummaryAuxVolResult[] queryExtentSummaryAuxVol(
			NIAuxVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIAuxVolumeConverter avc = new NIAuxVolumeConverter();
		NIExtentSummaryAuxVolResult[] results = 
			new NIExtentSummaryAuxVolResult[volumes.length];
		// There is one result per volume, in input order. An exception from any volume ends the
		// call with no partial array. One converter serves all volumes.
		for (int i=0; i<volumes.length; i++) {
			results[i] = (NIExtentSummaryAuxVolResult)executeQueryAction(
				"IBM.EssAuxiliaryVolume", volumes[i], avc,
				"queryExtentSummary", avc.toQueryExtentSummaryAction(),
				NIExtentSummaryAuxVolResultImpl.class);
		}
		return results;
	}
	
	@Override
	public NIExtentUsageVRResult[] queryExtentUsageVR(
			NIVirtualRankID[] ranks) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIExtentUsageVRResult[] results = 
			new NIExtentUsageVRResult[ranks.length];
		for (int i=0; i<ranks.length; i++) {
			// There is one result per rank, in input order.
			results[i] = queryExtentUsageVR(ranks[i]);
		}
		return results;
	}
	
	private NIExtentUsageVRResult queryExtentUsageVR(
			NIVirtualRankID rank) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIVirtualRankConverter vrc = new NIVirtualRankConverter();
		return (NIExtentUsageVRResult)executeQueryAction(
				"IBM.EssVirtualRank", rank, vrc,
				"queryExtentUsage", vrc.toQueryExtentUsageAction(),
				NIExtentUsageVRResultImpl.class);
	}
	
	// Queries the space efficient volume associated with the volume ID, pass this ID in the CCW and send the request.
	//
	@Override
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] volumes)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		return querySpaceEfficientVolume(volumes, false);
	}
	
	/*
	 * Same method as above except using the synchronous interface.
	 */
	@Override
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] volumes)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		return querySpaceEfficientVolume(volumes, true);
	}
	
	
	private NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] volumes, boolean isSync)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		
		NIEscrow escrow =
			NIEscrowFactory.getRealIouEscrow(NIQuerySpaceEfficientVolumeResult.class);
		Integer id = ort.getNIRequestID().generateRequestID();		
		
		int volsIssued = 0;
		int numberOfRequests = volumes.length;				
		NISpaceEfficientVolumeQueryBuilder builder = new NISpaceEfficientVolumeQueryBuilder(volumes);
		
		NIPabsByteOS pabs = null;
		byte[] ccw;
		byte[] essniPathingStruct = new byte[16];
		int logicalSubsystem;		
		int deviceAddress;
		
		// The request is registered under its ID before any PABS is sent, so every reply carrying
		// this ID finds the same escrow and builder. All chunks share this one ID and the one
		// 120000L value.
		ort.storeOutstandingRequest(id, escrow, builder, 120000L);
		
		while (volsIssued < numberOfRequests) {
			// Each PABS holds at most 32 volumes. For example, 70 volumes go out as PABS of 32, 32
			// and 6, all under the same request ID.
			pabs = new NIPabsByteOS(247, id.intValue());
			int itemsInLoop;
			
			// At most 32 requests are sent in one PABS
			if ((numberOfRequests - volsIssued) >= 32) {
				itemsInLoop = 32;
			} else {
				itemsInLoop = numberOfRequests - volsIssued;
			}
			
			for (int i=0; i<itemsInLoop; i++) {						
				logicalSubsystem = volumes[volsIssued].getLSS().getLSSNumber();
				deviceAddress = volumes[volsIssued].getVolNumber();													
				ccw = createCCWforSpaceEfficientVolumeQuery(volumes[volsIssued]);
				// The first 4 bytes of the pathing struct hold the volume's index in the caller's
				// array, counting 0 to length-1 across all chunks, so each entry is tied to its
				// input position. The one buffer is rewritten for every volume, so it must be
				// filled just before addPabiArray.
				NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, volsIssued);
				// The second argument counts down the entries left in this PABS, this one
				// included. A chunk of 6 gets 6, 5, 4, 3, 2 and 1, so the last entry always gets
				// 1.
				pabs.addPabiArray(
					ccw, itemsInLoop - i, ccw.length, logicalSubsystem,
					deviceAddress, essniPathingStruct);
				volsIssued++;

			}
			
			// The flag only picks the send call. Chunking, request ID and the returned IOU are the
			// same either way.
			if (isSync) {
				ci.sendSyncRequest(pabs.toByteArray());
			} else {
				ci.sendRequest(pabs.toByteArray());
			}
			// The stream is closed only after its bytes were taken by toByteArray and sent; the
			// next chunk builds a new PABS.
			pabs.closeOS();
		}
		// One IOU stands for all volumes, so the array always has exactly one element, whatever
		// the input length. With an empty input, no PABS is sent.
		return new NIQuerySpaceEfficientVolumeResult[] {(NIQuerySpaceEfficientVolumeResult)escrow.issueIou()};	
	}
	
	
	


	@Override
	public NIQueryExtentPoolRepositoryResult[] queryExtentPoolRepository(NIESSID ess)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIMcLogicalConfigQuery53Result query53Result;
		NIQueryExtentPoolRepositoryResultImpl[] results;
		
		try
		{
			//Run the query and collect the return info into results.
			//The overall success of the call is reported in the mcQuery53Result ie: query53Result.isSuccessful()
			query53Result =	mcQuery53SummaryInfo(ess);
			// The query may hand back an IOU. redeem blocks until the reply arrives, and an
			// interrupt while waiting is reported as NIUnavailableServerException(6).
			if (query53Result instanceof NIIou) {
				query53Result =(NIMcLogicalConfigQuery53Result)((NIIou)query53Result).redeem();
  			}					
		}
		catch (InterruptedException e)
		{
			throw new NIUnavailableServerException(6);
		}
		
		if(query53Result.isSuccessful())
		{
			NIMcQuery53ResponseSummaryInfo[] summaryInfoArray = query53Result.getSummaryInfoArray();
			NIESSID essId = (NIESSID)query53Result.getResourceID();
			
			// On success there is one entry per summary record. The array is empty, not null, when
			// the CEC has no extent pool.
			results =  new NIQueryExtentPoolRepositoryResultImpl[summaryInfoArray.length];
			
			
			if(summaryInfoArray.length > 0)//If there is no Extent Pool on this cec, only log it
			{
				for(int i = 0;i<summaryInfoArray.length;i++)
				{
					NIExtentPoolID poolId = new NIExtentPoolID(essId, summaryInfoArray[i].getExtentPoolID() );
					// The flag after repositoryConfigured is the negation of isPoolOfFBType, so it
					// is true for any pool not of FB type.
					results[i] =    new NIQueryExtentPoolRepositoryResultImpl(
								poolId,
								true,
								0L,
								poolId,
								summaryInfoArray[i].getRepCapAvailableWarningPercentage(),
								summaryInfoArray[i].getRealExtThresholdPercentage(),
								summaryInfoArray[i].repositoryConfigured(),
								!summaryInfoArray[i].isPoolOfFBType(),
								summaryInfoArray[i].eseVolsConfigured(),
								summaryInfoArray[i].isRealCapAtWarningPercentage(),
								summaryInfoArray[i].noAvailableRealCap()); 
							
							logger.debug_general("Adding result: " + results[i].toString());
						
				}
			}
			else
			{
				logger.debug_general("Config >>> Extent pool Repository Query Completed."
						+ "No Extent Pool to be processed on this CEC" );
			}
			
		}
		else //bad return code from query command send back and error as the result.
		{ 
			// On failure a single result is keyed by the ESS, not by a pool, and carries the
			// query's code.
			results = new NIQueryExtentPoolRepositoryResultImpl[]
					{new NIQueryExtentPoolRepositoryResultImpl(    
							ess,
							false,    //success or not from query53
							  query53Result.getCode( )
					)};
		}
		return results;
	}

	@Override
	public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(
			NIExtentPoolID[] extentPoolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException  {
		NIMcLogicalConfigQuery53Result[] query53Results;
		NIQueryExtentPoolRepositoryAllocResult[] results;
		
		try {
			// Detailed info version 2 is requested, which matches the cast to
			// NIMcQuery53ResponseDetailedInfoVer2 below.
			query53Results = mcQuery53DetailedInfo(extentPoolIDs,2);
			// Only the first element is checked. When it is an IOU, redeeming it yields the whole
			// result array.
			if (query53Results.length > 0 && query53Results[0] instanceof NIIou) {
				query53Results = (NIMcLogicalConfigQuery53Result[])((NIIou)query53Results[0]).redeem();
			}	
		} catch (InterruptedException e)
		{
			throw new NIUnavailableServerException(6);
		}
		if (query53Results.length > 0) {			
			results = new NIQueryExtentPoolRepositoryAllocResult[query53Results.length];
			for (int i = 0;i<query53Results.length;i++) {
				NIMcQuery53ResponseSummaryInfo summaryInfo = null;
				NIMcQuery53ResponseDetailedInfoVer2 detailedInfoV2 = null;
				// The pool ID comes from the detailed info and is read before the success check,
				// so failed results are keyed by pool too.
				detailedInfoV2 = (NIMcQuery53ResponseDetailedInfoVer2)query53Results[i].getDetailedInfo();
				NIESSID essId = (NIESSID)query53Results[i].getResourceID();
				NIExtentPoolID poolId = new NIExtentPoolID(essId, detailedInfoV2.getExtentPoolID() );
				if (query53Results[i].isSuccessful()) {
					NIMcQuery53ResponseSummaryInfo[] summaryInfoArray = query53Results[i].getSummaryInfoArray();
					for(int j=0;j<summaryInfoArray.length;j++) {
						// The summary record is matched to this pool by pool number, and the first
						// match wins.
						if(summaryInfoArray[j].getExtentPoolID() == detailedInfoV2.getExtentPoolID()) {
							summaryInfo = summaryInfoArray[j];
							break;
						}
					}
					if(summaryInfo!=null) {
						// Each long size is cast to int, which keeps only its low 32 bits.
						results[i] = 	new NIQueryExtentPoolRepositoryAllocResultImpl(
																			poolId,									
																			true,
																			query53Results[i].getCode(),
																			poolId,
																			summaryInfo.getRepCapAvailableWarningPercentage(),
																			summaryInfo.getRealExtThresholdPercentage(),
																			summaryInfo.repositoryConfigured(),
																			! summaryInfo.isPoolOfFBType(),
																			summaryInfo.eseVolsConfigured(),
																			summaryInfo.isRepAtWarningPercentage(),
																			summaryInfo.noAvailableRealCap(),									
																			(int)detailedInfoV2.getSizeOfExtentPool(),
																			(int)detailedInfoV2.getSpaceAllocatedInExtentPool(),
																			(int)detailedInfoV2.getSizeOfRepository(),
																			(int)detailedInfoV2.getSpaceAllocatedInRepository(),
																			(int)detailedInfoV2.getGuaranteedSpaceInRepository(),									
																			(int)detailedInfoV2.getRealCapConsumedForESE(),
																			(int)detailedInfoV2.getEseVolsVirCapConfigured(),
																			(int)detailedInfoV2.getTseVolsVirCapConfigured(),
																			(int)detailedInfoV2.getRealCapConsumedForVR(),
																			detailedInfoV2.IsRepCapNotAvailable(),
																			detailedInfoV2.IsRepAtWarningPercentage(),									
																			detailedInfoV2.noAvailableRepCap()
																			);
						logger.debug_general(results[i].toString());
					} else {
						logger.error("Config >>> No Summary Info found on local Lpar for pool: "
								+ poolId.toString());
						// A successful query with no summary record for this pool is reported as
						// failed, with this fixed code.
						results[i] = 
							new NIQueryExtentPoolRepositoryAllocResultImpl(poolId,
																			false,   
																			-1099694075L
					 													  );
					
					}
				} else {	//bad return code from query command send back and error as the result.	
					results[i] = 
						new NIQueryExtentPoolRepositoryAllocResultImpl(poolId,
																		false,    //success or not from query53
																		query53Results[i].getCode( )
				 													  );
				 }
			}
		} else {
			logger.debug_general("Config >>> Extent pool Repository Alloc Query Completed."
					+ "No Extent Pool to be processed on this CEC" );
			// The result is an empty array, not null, when no result came back.
			results = new NIQueryExtentPoolRepositoryAllocResultImpl[0];   //Empty result no extent pools to query
		}
		return results;
	}

	/**
	 * Creates a list of Extent pools to query, takes in account odd/even owned resources.
	 * @param extentPools The extent pools to choose from.
	 * @return The extent pools whose odd/even ownership is held here.
	 */
	public NIExtentPoolID[] getExtentPoolsToQuery(NIExtentPoolID[] extentPools)
	{
		Vector tempResults = new Vector(0);
		boolean evenOwned = NIAgentCache.CACHE.areEvenResourcesOwned();
		boolean oddOwned = NIAgentCache.CACHE.areOddResourcesOwned();
		NIExtentPoolID[] actualResults;
		if(evenOwned && oddOwned)
		{
			// With both parities owned, the input array itself is returned, not a copy.
			actualResults = extentPools;	
		}
		else if(evenOwned)
		{
			for(int i = 0; i < extentPools.length; i++)
			{
				// With only even owned, pools with even numbers are kept; from pools 0 to 5 that
				// is 0, 2 and 4.
				if(extentPools[i].getExtentPoolNumber() % 2 == 0)
					tempResults.add(extentPools[i]);
			}
			actualResults = (NIExtentPoolID[])tempResults.toArray(new NIExtentPoolID[tempResults.size()]);
		}
		else if(oddOwned)
		{
			for(int i = 0; i < extentPools.length; i++)
			{
				if(extentPools[i].getExtentPoolNumber() % 2 != 0)
					tempResults.add(extentPools[i]);
			}
			actualResults = (NIExtentPoolID[])tempResults.toArray(new NIExtentPoolID[tempResults.size()]);
		}
		else
			actualResults = new NIExtentPoolID[0];
		
		return actualResults;
	}

	
	@Override
	public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] volumes) 
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIEscrow escrow =
			NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
		Integer id = ort.getNIRequestID().generateRequestID();		
		
		int volsIssued = 0;
		int numberOfRequests = volumes.length;
		
		NIPabsByteOS pabs;
		byte[] ccw;
		byte[] essniPathingStruct = new byte[16];
		int logicalSubsystem;		
		int deviceAddress;
		
		// This uses the same chunking as the space efficient query: at most 32 volumes per PABS,
		// the input index in the first 4 bytes of the pathing struct, and a countdown of the
		// entries left per PABS.
		NIConfigResultsBuilder builder = new NIConfigResultsBuilder(volumes, 1);
		ort.storeOutstandingRequest(id, escrow, builder, 120000L);
		while (volsIssued < numberOfRequests) {
			pabs = new NIPabsByteOS(247, id.intValue());
			int itemsInLoop;
			if ((numberOfRequests - volsIssued) >= 32) {
				itemsInLoop = 32;
			} else {
				itemsInLoop = numberOfRequests - volsIssued;
			}
			for (int i=0; i<itemsInLoop; i++) {						
				logicalSubsystem = volumes[volsIssued].getLSS().getLSSNumber();
				deviceAddress = volumes[volsIssued].getVolNumber();													
				ccw = createCCWforReleaseAllocSpace(volumes[volsIssued]);
				NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, volsIssued);
				pabs.addPabiArray(
					ccw, itemsInLoop - i, ccw.length, logicalSubsystem,
					deviceAddress, essniPathingStruct);
				volsIssued++;
			}
			ci.sendRequest(pabs.toByteArray());
			pabs.closeOS();
		}			
		// There is always one element, holding the IOU for the whole batch.
		return new NIConfigResult[] {(NIConfigResult)escrow.issueIou()};	
	}
	
	/**
	 * Creates the CCW which will query the host attachments for this volume.
	 * 
	 * @param volume The volume ID to create the CCW for.
	 * 
	 * @return The CCW which will query the host attachments for this volume.
	 */
	private byte[] createCCWforVolumeHostAccessQuery(NIVolumeID volume)
	{
		// Every CCW here is 12 bytes with byte 0 set to 24. Byte 2 bit 0 is set for LSS type 1.
		// Byte 4 takes the LSS and byte 5 the volume, each cut to its low 8 bits, so LSS 0x1A
		// gives 0x1A.
		byte[] ccw = new byte[12];
		ccw[0] = 24;
		
		int lss = volume.getLSS().getLSSNumber();
		if(NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= 1;
		ccw[4] = (byte)lss;
		ccw[5] = (byte)volume.getVolNumber();
		
		// Byte 6 differs across the builders in this class: 0x1c here, 0x52, 0x53 and 0x55 in the
		// others.
		ccw[6] |= 0x1c;
		return ccw;
	}
	
	/**
	 * Creates the CCW which will query the space efficient volume associated with this volume.
	 * 
	 * @param volume The volume ID to create the CCW for.
	 * 
	 * @return The CCW which will query for the space efficient volume data for this volume.
	 */
	private byte[] createCCWforSpaceEfficientVolumeQuery(NIVolumeID volume)
	{
		byte[] ccw = new byte[12];
		ccw[0] = 24;
		
		// Store the lss
		int lss = volume.getLSS().getLSSNumber();
		if(NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= 1;
		ccw[4] = (byte)lss;
		
		// Store the volume passed in, so we can query it to for its associated 
		// space efficient volume.
		ccw[5] = (byte)volume.getVolNumber();

		// The layout is the same as the host access CCW apart from byte 6.
		ccw[6] |= 0x52;
		return ccw;
	}
	/**
	 * Creates the CCW which will query the detailed info for this extent pool.
	 * 
	 * @param extentPool The extent pool ID to create the CCW for.
	 * @param detailedInfoVersion The version of the detailed info to request.
	 * 
	 * @return The CCW which will query the detailed info for the extent pool.
	 */
	private byte[] createCCWforMicrocode53QueryDetailedInfo(
			NIExtentPoolID extentPool,
			int detailedInfoVersion)
	{
		byte[] ccw = new byte[12];
		ccw[0] = 24;

		// Get the first LSS defined, and see if it is FB or CKD for setting the
		// LSS type in the CCW.
		int lss = NIAgentCache.CACHE.getFirstLssNum();

		if (NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= 1;
		ccw[4] = (byte) lss;

		// Get the first volume defined in the LSS.
		if (NIAgentCache.CACHE.areVolumesDefined(lss))
			ccw[5] = (byte) NIAgentCache.CACHE.getFirstVolNum(lss);

		ccw[6] |= 0x53;
		// Byte 8 always gets 0x80. Version 2 adds 0x40, giving 0xC0, and version 3 adds 0x20,
		// giving 0xA0. Any other version leaves 0x80.
		ccw[8] |= 0x80;
		switch (detailedInfoVersion)
		{
		case 2:
			ccw[8] |= 0x40;
			break;
		case 3:
			ccw[8] |= 0x20;
			break;
		default:
			break;
		}
		// The pool number goes big-endian into bytes 10 and 11, keeping its low 16 bits: pool
		// 0x0123 gives 0x01 and 0x23.
		ccw[10] = (byte) ((extentPool.getExtentPoolNumber()
				& 0xff00) >>> 8);
		ccw[11] = (byte) (extentPool.getExtentPoolNumber()
				& 0xff);
		return ccw;
	}

	/**
	 * Creates the CCW which will query the summary info of the extent pools.
	 * 
	 * @return The CCW which will query the summary info of the extent pools.
	 */
	private byte[] createCCWforMicrocode53QuerySummaryInfo()
	{
		byte[] ccw = new byte[12];
		ccw[0] = 24;

		// Get the first LSS defined, and see if it is FB or CKD for setting the
		// LSS type in the CCW.
		int lss = NIAgentCache.CACHE.getFirstLssNum();

		if (NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= 1;
		ccw[4] = (byte) lss;

		// Get the first volume defined in the LSS.
		if (NIAgentCache.CACHE.areVolumesDefined(lss))
			ccw[5] = (byte) NIAgentCache.CACHE.getFirstVolNum(lss);

		// Bytes 8 to 11 stay zero here, whereas the detailed-info CCW sets byte 8 and the pool
		// number.
		ccw[6] |= 0x53;

		return ccw;
	}
	
	
	/**
	 * Creates the CCW which will query the storage controller through this LSS.
	 * 
	 * @param lss The LSS number to create the CCW for.
	 * 
	 * @return The CCW which will query the storage controller.
	 */
	private byte[] createCCWforStorageControllerQuery(int lss)
	{
		byte[] ccw = new byte[12];
		ccw[0] = 24;

		// See if the LSS is FB or CKD for setting the LSS type in the CCW.
		if (NIAgentCache.CACHE.getLssType(lss) == 1)
			ccw[2] |= 1;
		ccw[4] = (byte) lss;

		// Get the first volume defined in the LSS.
		if (NIAgentCache.CACHE.areVolumesDefined(lss))
			ccw[5] = (byte) NIAgentCache.CACHE.getFirstVolNum(lss);

		ccw[6] |= 0x55;

		return ccw;
	}

}
