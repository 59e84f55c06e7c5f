package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIExtentPoolConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcLogicalConfigQuery53Result;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcQuery53ResponseDetailedInfoVer3;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVolumeGroupUsageResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeMapQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentAvailabilityResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentDescriptorsResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentSummaryResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentUsageResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankExtentsResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeTritonStatusResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumeMapQueryResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIByteArray;
import java.util.List;
import java.util.Map;

/**
 * Carries out logical configuration requests through the base agent's create, delete, modify,
 * query and action calls. Volume groups, extent pools, ranks and logical volumes each map to their
 * own resource class name.
 */
public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent implements NILogicalConfigurationService
{
	private static final SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class,
			false);
	private NIHostConfigurationServiceAgent hostAgent;

	/**
	 * Builds one status per entry of volIDList, in the same order, from per-LSS query results
	 * keyed by getLSS(). A status stays -1 when its LSS has no result or the successful result has
	 * no resources. The overall result is successful only if no unexpected error code was seen.
	 */
	private NIQueryVolumeTritonStatusResult generateTritonStatusResult(NIVolumeGroupID volGroup,
			@SuppressWarnings("rawtypes") List volIDList, @SuppressWarnings("rawtypes") Map tritonBitMap)
	{
		int code = 0;
		int status[] = new int[volIDList.size()];
		for (int i = 0; i < status.length; i++)
		{
			NIVolumeID volID = (NIVolumeID) volIDList.get(i);
			// -1 when no result exists for the volume's LSS
			status[i] = -1;
			NIConfigQueryResult result = (NIConfigQueryResult) tritonBitMap.get(volID.getLSS());
			if (result != null)
			{
				if (!result.isSuccessful())
				{
					// One failure code maps to status 1 and two others to status 4. Any other
					// failure code leaves the status at -1, and only the first such code is
					// reported.
					if (result.getCode() == -1101766652)
						status[i] = 1;
					else if (result.getCode() != -1101766651
							&& result.getCode() != -1101766648)
					{
						// keep the first unexpected error code
						if (code == 0)
							code = result.getCode();
					}
					else
						status[i] = 4;
				}
				else
				// still a valid query if resourceList isEmpty()
				{
					if (!result.getResourceList().isEmpty())
					{
						NIByteArray byteArray = (NIByteArray) result.getResourceList().get(0);

						// The bitmap holds 8 volumes per byte. Example: volume number 26 reads
						// byte 3, bit 2.
						boolean tritonEnabled = byteArray.bitIsSet(volID.getVolNumber() / 8,
								volID.getVolNumber() % 8);
						status[i] = tritonEnabled ? 2 : 3;
					}
				}
			}
		}

		return new NIQueryVolumeTritonStatusResultImpl(volGroup, volIDList, status, code == 0, code);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NIVolumeGroupUsageResult queryVolumeGroupUsage(NIVolumeGroupID volGroup, int startIndex,
			int count) throws NIServerException
	{
		// Always throws; no query is sent.
		throw new NIUnsupportedException("The method is unsupported."); //$NON-NLS-1$
	}

	@Override
	public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volGroup) throws NIServerException
	{

		NIVolumeGroupType groupType = volGroup.getType();
		// Checked before anything is sent, so an unsupported request creates nothing.
		if (volGroup.getVolumeGroupList() == null
				&& (groupType instanceof NIVolumeGroupTypeSCSIMap256 || groupType instanceof NIVolumeGroupTypeSCSI520Map256))
		{
			// SCSI Map types without a volume group list are unsupported
			throw new NIUnsupportedException("Unsupported downlevel application."); //$NON-NLS-1$
		}

		NIConfigCreatedResult createdResult = executeCreate("IBM.EssVolumeGroup",
				volGroup, new NIVolumeGroupConverter());
		return createdResult;
	}

	@Override
	public NIConfigResult deleteVolumeGroup(NIVolumeGroupID volumeGroup) throws NIServerException
	{
		// The volume group is unmapped from the nomadic host before it is deleted; this step is
		// skipped when no host agent is set.
		if (hostAgent != null)
			hostAgent.unmapVolgrpFromNomadicHost(volumeGroup);
		return executeDelete("IBM.EssVolumeGroup", volumeGroup,
				new NIVolumeGroupConverter());
	}

	@Override
	public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup) throws NIServerException
	{
		NIConfigResult actionResult = null;
		NIConfigResult modVG = executeModify("IBM.EssVolumeGroup", volumeGroup,
				new NIVolumeGroupConverter());
		// The volume list is only changed after the attribute modify succeeds, and vgid comes from
		// that modify's result.
		if (modVG.getCode() != 0)
			return modVG;
		NIVolumeGroupID vgid = (NIVolumeGroupID) modVG.getResourceID();
		NIVolumeGroupType groupType = volumeGroup.getType();

		// Stays empty when there is no group list and no volume map.
		NIVolumeID[] volumes = new NIVolumeID[0];
		if (volumeGroup.getVolumeGroupList() == null)
		{
			// This check runs after executeModify, so the attribute changes have already been sent
			// when it throws.
			if (groupType instanceof NIVolumeGroupTypeSCSIMap256 || groupType instanceof NIVolumeGroupTypeSCSI520Map256)
			{
				// SCSI Map types without a volume group list are unsupported
				throw new NIUnsupportedException("Unsupported downlevel application."); //$NON-NLS-1$
			}

			// no volume group list given, so the volumes come from the volume map
			NIVolumeMap oldVolMap = volumeGroup.getVolumeMap();
			if (oldVolMap != null)
			{
				volumes = oldVolMap.toArray();
			}
		}
		else
		{
			if ((groupType instanceof NIVolumeGroupTypeSCSIMap256)
					|| groupType instanceof NIVolumeGroupTypeSCSI520Map256)
			{
				volumes = (NIVolumeID[]) ((NIVolumeGroupMap) volumeGroup.getVolumeGroupList()).getMapContents()
						.toArray(new NIVolumeID[0]);
			}
			else
			{
				volumes = (NIVolumeID[]) volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup()
						.toArray(new NIVolumeID[0]);
			}
		}
        // Map-type groups take changeVolumeMap and all others take changeVolumeMask. Both get the
        // same volumes array, which is empty when neither a group list nor a volume map was given.
        if ((groupType instanceof NIVolumeGroupTypeSCSIMap256)
				|| groupType instanceof NIVolumeGroupTypeSCSI520Map256)
		{
			actionResult = executeAction("IBM.EssVolumeGroup",vgid,
					new NIVolumeGroupConverter(),
					"changeVolumeMap",
					NItoMcConverter.toChangeVolumeMap(volumes, false, 0, null));
		}
		else
		{
			actionResult = executeAction("IBM.EssVolumeGroup",vgid,
					new NIVolumeGroupConverter(),
					"changeVolumeMask",
					NItoMcConverter.toChangeVolumeMask(volumes, false, 0, null));
		}
		if (actionResult.getCode() != 0)
		{
			// A failed list change is reported with the action's code and vgid, even though the
			// modify above succeeded.
			return new NIConfigCreatedResultImpl(vgid, false, actionResult.getCode());
		}
		return modVG;
	}

	@Override
	public NIExtentUsageResult queryExtentUsage(NIRankID rank) throws NIServerException
	{
		NIRankConverter rc = new NIRankConverter();
		return (NIExtentUsageResult) executeQueryAction("IBM.EssRank", rank, rc,
				"queryExtentUsage", rc.toQueryExtentUsageAction(),
				NIExtentUsageResultImpl.class);

	}

	/**
	 * Queries one rank at a time; an exception from any rank ends the loop and no array is
	 * returned.
	 */
	@Override
	public NIExtentUsageResult[] queryExtentUsage(NIRankID[] ranks)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException
	{
		NIExtentUsageResult[] results = new NIExtentUsageResult[ranks.length];
		for (int i = 0; i < ranks.length; i++)
			results[i] = queryExtentUsage(ranks[i]);
		return results;
	}

	@Override
	public NIConfigQueryResult getExtentPools(NIESSID essImage) throws NIServerException
	{
		// the NIESSID is ignored
		return executeQuery("IBM.EssSegmentPool", null, new NIExtentPoolConverter());
	}

	@Override
	public NIConfigQueryResult getExtentPools(NIExtentPoolID extentPoolIDs[])
			throws NIServerException
	{
		// Restricts the query to the given IDs, unlike the NIESSID overload, which queries all
		// pools.
		String selectString = createIdQueryString(extentPoolIDs, new NIExtentPoolConverter());
		return executeQuery("IBM.EssSegmentPool", selectString,
				new NIExtentPoolConverter());

	}

	@Override
	public NIConfigCreatedResult createExtentPool(NIExtentPool extPool) throws NIServerException
	{
		return executeCreate("IBM.EssSegmentPool", extPool,
				new NIExtentPoolConverter());
	}

	@Override
	public NIConfigResult[] deleteExtentPool(NIExtentPoolID[] extPools) throws NIServerException
	{
		// Each pool is deleted on its own call, so one failure does not stop the others; each
		// outcome is in its own slot.
		NIConfigResult results[] = new NIConfigResult[extPools.length];
		for (int i = 0; i < extPools.length; i++)
		{
			results[i] = executeDelete("IBM.EssSegmentPool", extPools[i],new NIExtentPoolConverter());
			
		}
		return results;
	}

	@Override
	public NIConfigResult[] modifyExtentPool(NIExtentPool[] extPools) throws NIServerException
	{
		NIConfigResult results[] = new NIConfigResult[extPools.length];
		NIConfigQueryResult queryPoolResult= null;
		for (int i = 0; i < extPools.length; i++)			
		{
			// Every element must be an NIExtentPoolImpl, otherwise the cast throws.
			NIExtentPoolImpl extPool = (NIExtentPoolImpl)extPools[i];			
			// Runs only when the extent limit is being set and the ESE max and min limits differ.
			// The extent limit and the ESE max limit are brought to the same new value in two
			// modify calls, ordered by direction. This changes the caller's pool object: both its
			// ESE max limit and its set-methods list.
			if (extPool.getSetMethods().contains("setExtentLimit") 
			     && (extPool.getEseMaxLimit() != extPool.getEseMinLimit()))
			{			
				// Lowering: the ESE max limit goes down first, and setExtentLimit is dropped so
				// the first modify leaves the extent limit alone. Example: ESE max 1000, new limit
				// 800 gives ESE max 800 first, then extent limit 800.
				if (extPool.getExtentLimit() < extPool.getEseMaxLimit() ) 
				{	
					extPool.setEseMaxLimit(extPool.getExtentLimit());	
					extPool.getSetMethods().remove("setExtentLimit"); 
					results[i] = executeModify("IBM.EssSegmentPool", extPool, new NIExtentPoolConverter());
					
					if (results[i].isSuccessful()) {
						//query the modified pool again and set its extent limit
						queryPoolResult = this.getExtentPools(new NIExtentPoolID[] {(NIExtentPoolID)extPools[i].getID()});
						// If the re-query fails or returns no pool, the second modify is skipped
						// and results[i] keeps the first modify's successful result.
						if (queryPoolResult.isSuccessful() && queryPoolResult.getResourceList().size() != 0) {
							NIExtentPoolImpl pool= (NIExtentPoolImpl)queryPoolResult.getResourceList().get(0);
							pool.setExtentLimit(pool.getEseMaxLimit());
							results[i] = executeModify("IBM.EssSegmentPool", pool, new NIExtentPoolConverter());
						}
					} else //modify extPool failed -- map the error code where needed
					{
						logger.debug_general("modify extent pool failed, due to error code: "+Integer.toHexString(results[i].getCode()));
						// This error-code remap applies only when lowering the limit; the plain
						// path below remaps a different code.
						if (results[i].getCode() ==  -1101901001) {
							logger.debug_general("Convert error code: "+Integer.toHexString(results[i].getCode()) +" to " +Integer.toHexString(-1099688123));
							results[i] = new NIConfigResultImpl(results[i].getResourceID(),false,
							-1099688123L);
						} 
					}
				} else if (extPool.getExtentLimit() > extPool.getEseMaxLimit())
				{					
					results[i] = executeModify("IBM.EssSegmentPool", extPool, new NIExtentPoolConverter());
					if (results[i].isSuccessful()) {
						//query the modified pool again and set its ESE max limit
						queryPoolResult = this.getExtentPools(new NIExtentPoolID[] {(NIExtentPoolID)extPools[i].getID()});
						if (queryPoolResult.isSuccessful() && queryPoolResult.getResourceList().size() != 0) {
							NIExtentPoolImpl pool= (NIExtentPoolImpl)queryPoolResult.getResourceList().get(0);
							pool.setEseMaxLimit(pool.getExtentLimit());
							results[i] = executeModify("IBM.EssSegmentPool", pool, new NIExtentPoolConverter());
						}
					}					
				} else {
					results[i] = executeModify("IBM.EssSegmentPool", extPool, new NIExtentPoolConverter());
				}
				
			} else 
			{			
				results[i] = executeModify("IBM.EssSegmentPool", extPools[i], new NIExtentPoolConverter());
				if (!results[i].isSuccessful()) { 
					logger.debug_general("modify extent pool failed, due to error code: "+Integer.toHexString(results[i].getCode()));
					// Only this one failure code is remapped; other failures are returned as they
					// are.
					if (results[i].getCode() ==  -1101901003) {
						logger.debug_general("Convert error code: "+Integer.toHexString(results[i].getCode()) +" to " +Integer.toHexString(-1101901017));
						results[i] = new NIConfigResultImpl(results[i].getResourceID(),false,
						-1101901017L);
					}
				}
			}
		}
		return results;
	}

	@Override
	public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID extPool)
			throws NIServerException
	{
		NIExtentPoolConverter ec = new NIExtentPoolConverter();
		return (NIExtentAvailabilityResult) executeQueryAction("IBM.EssSegmentPool",
				extPool, ec, "queryExtentAvailability",
				ec.toQueryExtentAvailabilityAction(), NIExtentAvailabilityResultImpl.class);
	}

	@Override
	public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] extPools)
			throws NIServerException
	{
		NIExtentAvailabilityResult[] results = new NIExtentAvailabilityResult[extPools.length];
		for (int i = 0; i < extPools.length; i++)
			results[i] = queryExtentAvailability(extPools[i]);
		return results;
	}

	@Override
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] extPools)
			throws NIServerException
	{
		NIMcLogicalConfigQuery53Result query53Results[];
		try
		{
			// The level argument 3 matches the Ver3 detailed info cast below. If the call returns
			// an IOU first, the real results come from redeeming it.
			query53Results = mcQuery53DetailedInfo(extPools, 3);
			// an IOU in the first slot is redeemed for the real results
			if (query53Results.length > 0
					&& (query53Results[0] instanceof NIIou))
				query53Results = (NIMcLogicalConfigQuery53Result[]) ((NIIou) query53Results[0])
						.redeem();
		}
		catch (InterruptedException e)
		{
			// An interrupted wait is reported as an unavailable server rather than passed on.
			throw new NIUnavailableServerException(6);
		}
		// Sized by the number of returned query results, not by the length of extPools.
		NIExtentDescriptorsResultImpl[] results = new NIExtentDescriptorsResultImpl[query53Results.length];

		for (int i = 0; i < query53Results.length; i++)
		{
			if (query53Results[i].isSuccessful())
			{
				logger.debug_detailed("query53Result["+i+"] == {"+query53Results[i]+"}.");
				NIRealExtentDescriptor realExtentDescriptor = null;
				NIVirtualExtentDescriptor virtualExtentDescriptor = null;
				NIMcQuery53ResponseDetailedInfoVer3 detailedInfoV3 = (NIMcQuery53ResponseDetailedInfoVer3) query53Results[i].getDetailedInfo();

				// The pool ID combines the ESS ID from the reply with the pool number from the
				// detailed info.
				NIExtentPoolID poolId = new NIExtentPoolID(
						(NIESSID) query53Results[i].getResourceID(), detailedInfoV3.getExtentPoolID());

				realExtentDescriptor = new NIRealExtentDescriptor(poolId, detailedInfoV3.getSizeOfExtentPool(), 
						detailedInfoV3.getAvailableRealCapacity(), detailedInfoV3.getAllocatedRealCap(),
						detailedInfoV3.getStdVolsCapConfigured(),detailedInfoV3.getRealCapConsumedForESE(), 
						detailedInfoV3.getAllocatedRealCapacityForRepostory(), detailedInfoV3.getRealCapConsumedForVR(), 
						detailedInfoV3.getSizeOfRepository(), detailedInfoV3.getRealCapInPreparationPhase(),
						detailedInfoV3.getAllocatedRealCapForSrcDer(), detailedInfoV3.getAllocatedRealCapForTgtDer(), 
						detailedInfoV3.getSpaceAllocatedInRepository(), detailedInfoV3.getRestrictedRealCapacity(), 
						detailedInfoV3.getReservedRealCapacity());

				virtualExtentDescriptor = new NIVirtualExtentDescriptor(poolId, detailedInfoV3.getSizeOfVirCap(), 
						detailedInfoV3.getEseVolsVirCapConfigured(), detailedInfoV3.getTseVolsVirCapConfigured(), 
						detailedInfoV3.getVirCapInPreparationPhase(), detailedInfoV3.getAllocatedVirtualCapacity(), 
						detailedInfoV3.getReservedVirtualCapacity(), detailedInfoV3.getAvailableVirtualCapacity());

				results[i] = new NIExtentDescriptorsResultImpl(true, 0L, poolId, realExtentDescriptor,
						virtualExtentDescriptor);
			}
			else
			{
				// Failed entries carry only the error code, with null pool ID and descriptors.
				results[i] = new NIExtentDescriptorsResultImpl(false, query53Results[i]
						.getCode(), null, null, null);
			}
		}
		return results;
	}

	@Override
	public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volID) throws NIServerException
	{
		NIVolumeConverter vc = new NIVolumeConverter();
		return (NIQueryRankExtentsResult) executeQueryAction("IBM.EssLogicalVolume",
				volID, vc, "queryRankExtents", vc.toQueryRankExtentsAction(),
				NIQueryRankExtentsResultImpl.class);
	}

	@Override
	public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volIDs) throws NIServerException
	{
		NIQueryRankExtentsResult[] results = new NIQueryRankExtentsResult[volIDs.length];
		for (int i = 0; i < volIDs.length; i++)
		{
			// A new converter is built for each volume in the loop.
			NIVolumeConverter vc = new NIVolumeConverter();
			results[i] = (NIQueryRankExtentsResult) executeQueryAction(
					"IBM.EssLogicalVolume", volIDs[i], vc,
					"queryRankExtents", vc.toQueryRankExtentsAction(),
					NIQueryRankExtentsResultImpl.class);
		}
		return results;
	}

	@Override
	public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] volumeID)
			throws NIServerException
	{
		NIVolumeConverter vc = new NIVolumeConverter();
		NIExtentSummaryResult[] results = new NIExtentSummaryResult[volumeID.length];
		for (int i = 0; i < volumeID.length; i++)
		{
			results[i] = (NIExtentSummaryResult) executeQueryAction(
					"IBM.EssLogicalVolume", volumeID[i], vc,
					"queryExtentSummary", vc.toQueryExtentSummaryAction(),
					NIExtentSummaryResultImpl.class);
		}
		return results;
	}

	/**
	 * This method is not supported.
	 * 
	 * @throws NIUnsupportedException
	 */
	@Override
	public NIConfigResult getFBVolumeFormatStatus(NIESSID essId)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Method not supported in 2105."); //$NON-NLS-1$
	}

	@Override
	public NIVolumeMapQueryResult getVolumeMap(NIVolumeGroupID volGrpID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException
	{
		NIVolumeGroupConverter rc = new NIVolumeGroupConverter();
		return (NIVolumeMapQueryResult) executeQueryAction("IBM.EssVolumeGroup", volGrpID,
				rc, "getVolumeMap", rc.toQueryVolumeMapAction(),
				NIVolumeMapQueryResultImpl.class);
	}
}
