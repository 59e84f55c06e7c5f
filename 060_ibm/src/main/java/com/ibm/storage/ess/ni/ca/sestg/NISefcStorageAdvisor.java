/*
 * Manages per-extent-pool sefc storage, modelled as one repository aux volume (RAV) plus its
 * virtual aux volumes (VRAVs) in the same pool. Each public operation first asks the logical
 * configuration service to do the whole job. When the service throws NIUnsupportedException,
 * several operations emulate the job with plain aux-volume queries, creates, modifies and deletes.
 * Queries group a unit's or pools' aux volumes by pool and fold each group into one NISefcStorage
 * with summed capacities and summarised data and config states. Create validates capacity, creates
 * RAVs before VRAVs and rolls back any RAV whose VRAV fails; delete removes VRAVs before the RAV;
 * new volume IDs are picked from a bitmap of used volume numbers.
 */
package com.ibm.storage.ess.ni.ca.sestg;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.results.NISefcStorageConfigResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NISefcStorageAdvisor 
{
    
    /**
     * Selectors for buildAvHashtable(List,int): RAV keeps only repository volumes, VRAV only
     * virtual ones, BOTH keeps either; any other value keeps nothing.
     */
    private static final int AV_TYPE_RAV = 0;
    private static final int AV_TYPE_VRAV = 1;
    private static final int AV_TYPE_BOTH = 2;
    
    /**
     * Class name passed to every logger enter and exit call so log lines name this advisor.
     */
    private static final String		CLASS_NAME				= "NISefcStorageAdvisor";
    private static final Logger	logger					= NILoggerFactory.getLogger(NIConfigurationAdvisor.class);
    /**
     * Sentinel -1 marking a state or capacity not yet found, the absence of a failing delete
     * result, and the volume number of the placeholder ID used when a pool has nothing to delete.
     */
    private static final int	UNDEFINED_INT			= -1;
	/**
	 * Only used as a divisor for initial map sizes in buildSefcStorageObjects; it does not limit
	 * how many aux volumes a pool may hold.
	 */
	private static final int NUM_EXPECTED_AVS_PER_POOL = 2;
    
    /**
     * Supplies the logical configuration service for every query and change; set once by the
     * constructor and never replaced.
     */
    private NIServices svcs;
    
    /**
     * Stores the services handle; a null handle surfaces as a NullPointerException on the first
     * operation, since every method dereferences it.
     */
    public NISefcStorageAdvisor(NIServices locSvcs)
    {
        svcs = locSvcs;
    }
    
    // Falls back to the query without a replication type if the service raises an NIUnsupportedException.
    public List getSefcStorage( NIESSID sfiId, boolean bQueryUsedRavCap, int reptype )
        throws NIQueryFailureCAException, NIServerException
    {
        try
        {
            NIConfigQueryResult queryResult= 
              svcs.getLogicalConfigurationService().getSefcStorage( sfiId, bQueryUsedRavCap, reptype );

            // A supported query that reports failure becomes NIQueryFailureCAException carrying
            // the result's code; no fallback is tried in that case, only for
            // NIUnsupportedException.
            if(!queryResult.isSuccessful())
                throw new NIQueryFailureCAException( "Query result for getSefcStorage() returned error: " 
                                                     + queryResult, queryResult.getCode());
            else
                return queryResult.getResourceList();
        }
        catch(NIUnsupportedException exception)
        {
            logger.enter(CLASS_NAME, "getSefcStorage(NIESSID)");
            // The fallback drops reptype and retries with the two-argument form, which may itself
            // fall back further to building objects from raw aux volumes.
            List lstSefcStorage = getSefcStorage(sfiId, bQueryUsedRavCap);
            logger.exit(CLASS_NAME, "getSefcStorage(NIESSID)");
            return lstSefcStorage;
        }
    }

    /**
     * Returns the service's list on success; if the service does not support the combined query,
     * rebuilds one NISefcStorage per extent pool from all aux volumes of the storage unit.
     */
    public List getSefcStorage( NIESSID sfiId, boolean bQueryUsedRavCap )
        throws NIQueryFailureCAException, NIServerException
    {
        try
        {
            NIConfigQueryResult queryResult = 
              svcs.getLogicalConfigurationService().getSefcStorage( sfiId, bQueryUsedRavCap );

            if(!queryResult.isSuccessful())
                throw new NIQueryFailureCAException( "Query result for getSefcStorage() returned error: " 
                                                     + queryResult, queryResult.getCode());
            else
                return queryResult.getResourceList();
        }
        catch(NIUnsupportedException exception)
        {
            logger.enter(CLASS_NAME, "getSefcStorage(NIESSID)");
            NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();
            // Aux volumes of every pool on the unit are fetched in one call;
            // buildSefcStorageObjects then groups them by pool, so a pool without any RAV or VRAV
            // produces no entry.
            List lstAVs = NIConfigurationAdvisor.getResourceList(niLcs.getAuxVolumes(sfiId));
            logger.exit(CLASS_NAME, "getSefcStorage(NIESSID)");
            return buildSefcStorageObjects(lstAVs, bQueryUsedRavCap);
        }
    }

    /**
     * Same as the unit-wide query but limited to the given pools, including the same fallback
     * through buildSefcStorageObjects.
     */
    public List getSefcStorage( NIExtentPoolID[] extPoolIds, boolean bQueryUsedRavCap )
        throws NIQueryFailureCAException, NIServerException
    {
        try
        {
            NIConfigQueryResult queryResult = 
              svcs.getLogicalConfigurationService().getSefcStorage( extPoolIds, bQueryUsedRavCap );

            if(!queryResult.isSuccessful())
                throw new NIQueryFailureCAException( "Query result for getSefcStorage() returned error: " 
                                                     + queryResult, queryResult.getCode());
            else
                return queryResult.getResourceList();
        }
        catch(NIUnsupportedException exception)
        {
            logger.enter(CLASS_NAME, "getSefcStorage(NIExtentPoolID[])");
            NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();
            List lstSefcStorage;
            // A null or empty pool array short-circuits to an empty list without querying aux
            // volumes at all.
            if((extPoolIds == null) || (extPoolIds.length == 0))
            {
                lstSefcStorage = new ArrayList(0);
            }
            else
            {
                List lstAVs = NIConfigurationAdvisor.getResourceList(niLcs.getAuxVolumes(extPoolIds));
                lstSefcStorage = buildSefcStorageObjects(lstAVs, bQueryUsedRavCap);
            }
            logger.exit(CLASS_NAME, "getSefcStorage(NIExtentPoolID[])");
            return lstSefcStorage;
        }
    }

    /**
     * Has no fallback: an NIUnsupportedException from the service is not caught here and reaches
     * the caller unchanged.
     */
    public List getSefcStorage( NIExtentPoolID[] extPoolIds, boolean bQueryUsedRavCap, int reptype )
        throws NIQueryFailureCAException, NIServerException
    {
        NIConfigQueryResult queryResult = 
          svcs.getLogicalConfigurationService().getSefcStorage( extPoolIds, bQueryUsedRavCap, reptype );

        if(!queryResult.isSuccessful())
            throw new NIQueryFailureCAException( "Query result for getSefcStorage() returned error: " 
                                                 + queryResult, queryResult.getCode());
        else
            return queryResult.getResourceList();
    }

    /**
     * Pure delegation with no fallback and no argument checks.
     */
    public NISefcStorageConfigResult[] createSefcStorageWithReptype( NISefcStorage[] aSefcStg )
            throws NIQueryFailureCAException, NIServerException
    {
        return svcs.getLogicalConfigurationService().createSefcStorageWithReptype( aSefcStg );
    }

    /**
     * Emulated path, in order: look up pools, validate capacity, create RAVs in one batch, create
     * VRAVs only for entries whose RAV succeeded, then delete RAVs whose VRAV failed. Every slot
     * of the returned array belongs to the input entry at the same index, whatever stage that
     * entry stopped at.
     */
    public NISefcStorageConfigResult[] createSefcStorage( NISefcStorage[] aSefcStg )
        throws NIQueryFailureCAException, NIServerException
    {
        try
        {
            return svcs.getLogicalConfigurationService().createSefcStorage( aSefcStg );
        }
        catch(NIUnsupportedException exception)
        {
            logger.enter(CLASS_NAME, "createSefcStorage()");
            
            // Sized to the input so each result can be written at its entry's own index, even
            // though later batches hold only the survivors of earlier stages.
            NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[(aSefcStg == null) ? 0 : aSefcStg.length];

            if(aSefcStg == null || aSefcStg.length <= 0)
            {
                logger.exit(CLASS_NAME, "createSefcStorage()");
                return aFinalResults;
            }
            
            // Need to keep track of the various indexes for building the final list
            int[] aRavResultIndx = new int[aSefcStg.length];
            // aRavResultIndx maps a RAV batch position to the input index, aVravResultIndx maps a
            // VRAV batch position to the input index, and aVravToRavIndx maps it to the RAV batch
            // position. Example: three entries, entry 1 fails capacity, so lstSestg holds entries
            // 0 and 2 and aRavResultIndx is [0,2]; if entry 0's RAV then fails, aVravResultIndx
            // becomes [2] and aVravToRavIndx [1].
            int[] aVravResultIndx = new int[aSefcStg.length];
            int[] aVravToRavIndx = new int[aSefcStg.length];
            // Fill counters for the three index arrays; each only grows, so after n entries pass a
            // stage the first n slots of its array are valid.
            int rriIndex = 0;
            int vriIndex = 0;
            int vtriIndex = 0;
            
            // Convert to AuxVolume(s)
            NIExtentPoolID[] aPoolIds = new NIExtentPoolID[aSefcStg.length];
            NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();
            List lstRavs;
            
            // Keyed by extent pool ID; lookups in checkSestgCapacity and buildRepositories succeed
            // only when the entry's pool ID equals the pool's own ID by equals and hashCode.
            HashMap hashPools = new HashMap(aSefcStg.length);
            // Collects IDs of RAVs to roll back; it stays null when every VRAV succeeds, which
            // skips the delete call entirely.
            List lstRavIds = null;
            
            // Check capacities / pools - and don't create anything that will fail.
            
            
            List lstSestg = new ArrayList( aSefcStg.length);
            List lstSeStgForVravs = new ArrayList( aSefcStg.length );
            NIConfigCreatedResult[] aniRavCcrs;
            NIConfigCreatedResult[] aniVravCcrs;
            NIConfigResult[] aDelRavCrs;
            
            // Check some params before issuing any requests:
            // Check capacities to not exceed allocation.
            // Check pools to ensure they exist
            
            for(int i=0; i<aSefcStg.length;i++)
                aPoolIds[i] = aSefcStg[i].getExtentPoolId();
                  
            // Pools are fetched once for all entries; a pool the service does not return stays
            // absent from hashPools and later fails its capacity check.
            List lstPools = NIConfigurationAdvisor.getResourceList( svcs.getLogicalConfigurationService().getExtentPools(aPoolIds) );
            
            Iterator it = lstPools.iterator();
            NIExtentPool curPool;
            
            // Save off extent pools and create a hashtable so we can reference extent types by extent pool
            while(it.hasNext())
            {
                curPool = (NIExtentPool)it.next();
                hashPools.put(curPool.getID(), curPool);
            }
            
            // The validation results are parallel to aSefcStg, so index i names the input entry
            // directly.
            NIResult[] aCapacitiesValidResult = checkSestgCapacity(aSefcStg, hashPools);
            for(int i=0; i<aCapacitiesValidResult.length; i++)
            {
                if(!aCapacitiesValidResult[i].isSuccessful())
                    aFinalResults[i] = 
                    new NISefcStorageConfigResultImpl(false, aCapacitiesValidResult[i].getCode(), aSefcStg[i].getExtentPoolId(), null, new ArrayList());
                else
                {
                    lstSestg.add(aSefcStg[i]);
                    // Remembers which input entry sits at this lstSestg position, because RAV
                    // results come back in lstSestg order rather than input order.
                    aRavResultIndx[rriIndex++] = i;
                }
            }
            
            // This list is parallel with lstSestg created above; lstSestg will be converted to Ravs and passed in 'as-is'.
            lstRavs = buildRepositories((NISefcStorage[])lstSestg.toArray(new NISefcStorage[lstSestg.size()]), hashPools);
            
            // Skips the service call when every entry failed validation, leaving an empty result
            // array so the next loop does nothing.
            if( lstRavs.size() > 0 )
                aniRavCcrs = niLcs.createAuxVolumes( (NIAuxVolume[]) lstRavs.toArray(new NIAuxVolume[lstRavs.size()])  );
            else
                aniRavCcrs = new NIConfigCreatedResult[0];
            
            // Check results to determine Vrav list
            // Parallel with lstSestg
            for(int i=0; i<aniRavCcrs.length; i++)
            {
                // Relies on createAuxVolumes returning one result per submitted volume in
                // submission order, so RAV result i belongs to lstSestg entry i.
                NISefcStorage curSefcStg = (NISefcStorage)lstSestg.get(i);
                
                if(!aniRavCcrs[i].isSuccessful())
                {
                    logger.warning("RAV creation failed: " + aniRavCcrs[i]);
                    // A failed RAV ends that entry: no VRAV is attempted for it and its result
                    // carries whatever ID the failed creation reported.
                    aFinalResults[aRavResultIndx[i]] = new NISefcStorageConfigResultImpl(false, aniRavCcrs[i].getCode(), curSefcStg.getExtentPoolId(), (NIAuxVolumeID)aniRavCcrs[i].getResourceID(), new ArrayList() );
                }
                else
                {
                    lstSeStgForVravs.add(curSefcStg);
                    aVravResultIndx[vriIndex++] = aRavResultIndx[i];
                    // Both maps advance together, so VRAV result i can find both its input entry
                    // and the RAV created for it.
                    aVravToRavIndx[vtriIndex++] = i;
                }
            }
            
            if(lstSeStgForVravs.size() > 0)
            {
                // buildVravs queries the used-ID bitmap again, and that query now sees the RAVs
                // just created, so VRAV IDs cannot repeat them.
                List lstVravs = buildVravs( (NISefcStorage[])lstSeStgForVravs.toArray(new NISefcStorage[lstSeStgForVravs.size()]) );

                aniVravCcrs = niLcs.createAuxVolumes( (NIAuxVolume[]) lstVravs.toArray(new NIAuxVolume[lstVravs.size()])  );
                
                for( int i=0; i<aniVravCcrs.length; i++)
                {
                    // The attempted VRAV ID is reported in the result list on success and on
                    // failure alike.
                    List lstVravIds = new ArrayList(1);
                    lstVravIds.add(aniVravCcrs[i].getResourceID());
                    
                    if(aniVravCcrs[i].isSuccessful())
                    {
                        // Success reports the pool, the RAV ID taken from the matching RAV result,
                        // and the new VRAV ID.
                        aFinalResults[aVravResultIndx[i]] = new NISefcStorageConfigResultImpl(true, aniVravCcrs[i].getCode(), aSefcStg[aVravResultIndx[i]].getExtentPoolId(), (NIAuxVolumeID)aniRavCcrs[aVravToRavIndx[i]].getResourceID(), lstVravIds );
                    }
                    else
                    {
                        logger.warning("VRAV creation failed: " + aniVravCcrs[i]);
                        // On failure the RAV ID is left null in the result and the already-created
                        // RAV is queued for deletion.
                        aFinalResults[aVravResultIndx[i]] = new NISefcStorageConfigResultImpl(false, aniVravCcrs[i].getCode(), aSefcStg[aVravResultIndx[i]].getExtentPoolId(), null, lstVravIds );
                        
                        if(lstRavIds == null)
                            lstRavIds = new ArrayList();
                        lstRavIds.add(aniRavCcrs[aVravToRavIndx[i]].getResourceID());
                    }
                }
                
                if(lstRavIds != null)
                {
                    // Rollback outcomes are only logged; the final results for these entries stay
                    // failed whatever the delete returns.
                    aDelRavCrs = niLcs.deleteAuxVolumes( (NIAuxVolumeID[])lstRavIds.toArray( new NIAuxVolumeID[lstRavIds.size()] ) );
                    
                    for(int i=0;i<aDelRavCrs.length; i++)
                        logger.debug_general(" Del Result (" + i + "/" + aDelRavCrs.length + "): " + aDelRavCrs[i]);
                }
                
            }
            
            logger.exit(CLASS_NAME, "createSefcStorage()");
            return aFinalResults;
        }
    }

    /**
     * Delegates without fallback.
     */
    public NISefcStorageConfigResult[] deleteSefcStorage( NISefcStorage[] aSefcStgs )
        throws NIQueryFailureCAException, NIServerException
    {
        return svcs.getLogicalConfigurationService().deleteSefcStorage(aSefcStgs);
    }

    /**
     * Emulated path handles one pool at a time: collects its aux volumes, deletes VRAVs then the
     * RAV in one request, and reports the first failing delete result or else the first result.
     */
    public NISefcStorageConfigResult[] deleteSefcStorage( NIExtentPoolID[] aExtPoolIds )
        throws NIQueryFailureCAException, NIServerException
    {
        try
        {
            return svcs.getLogicalConfigurationService().deleteSefcStorage(aExtPoolIds);
        }
        catch(NIUnsupportedException exception)
        {
            logger.enter(CLASS_NAME, "deleteSefcStorage()");

            NIAuxVolume curAv;
            NIAuxVolumeType curAuxVolType;
            NIAuxVolumeID ravId = null;
            List lstAuxVols;
            List lstAvIds;
            
            NIConfigResult[] aniCrs;
            NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();
            NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[aExtPoolIds.length];
            
            for(int i=0;i<aExtPoolIds.length; i++)
            {
                lstAuxVols = NIConfigurationAdvisor.getResourceList( niLcs.getAuxVolumes( new NIExtentPoolID[]{aExtPoolIds[i]} ) );
                int size = lstAuxVols.size();
                lstAvIds = new ArrayList(size);
                // Reset per pool so a RAV found in an earlier pool is not deleted or reported
                // again.
                ravId = null;
                
                // Have to account for the destructive op - must delete the VRAVs before the RAV.
                for(int j=0; j< size; j++)
                {
                    curAv = (NIAuxVolume)lstAuxVols.get(j);
                    curAuxVolType = curAv.getAuxVolumeType();
                    
                    // If a pool has several RAVs only the last one seen is kept; volumes of
                    // neither kind are ignored.
                    if( isRavType(curAuxVolType) )
                        ravId = (NIAuxVolumeID) curAv.getID();
                    else if( isVravType(curAuxVolType) )
                        lstAvIds.add(curAv.getID());
                }            
                // Appending the RAV last puts it after every VRAV in the delete request; example:
                // VRAVs v1, v2 and RAV r give [v1, v2, r].
                if( ravId != null )
                   lstAvIds.add( lstAvIds.size(), ravId );
                
                if( lstAvIds.size() > 0 )
                {
                    aniCrs = niLcs.deleteAuxVolumes( (NIAuxVolumeID[])
                                                   lstAvIds.toArray( new NIAuxVolumeID[lstAvIds.size()] ));
                }
                else // Just create fake successful results
                {
                    // A pool with no aux volumes still gets a successful result, built on a
                    // placeholder ID with volume number UNDEFINED_INT on the pool's storage unit.
                    aniCrs = new NIConfigResult[]{ 
                                    new NIConfigResultImpl( new NIAuxVolumeID( aExtPoolIds[i].getESS(), UNDEFINED_INT),
                                                                   true,
                                                                   0L ) };
                }
                
                // Pluck off the RAV again, the result only lists the VRAV ids
                if( ravId != null)
                    lstAvIds.remove( lstAvIds.size()-1);
                // Stays UNDEFINED_INT until a failing result is found; the loop condition stops at
                // the first failure.
                int crsIndex = UNDEFINED_INT; 
                
                // Need to report the failing result up the stack (if any) - this isn't the most elegant method,
                // but the quickest to write here.
                for(int j=0; j<aniCrs.length && crsIndex == UNDEFINED_INT; j++)
                {
                    if( !aniCrs[j].isSuccessful() )
                        crsIndex = j;
                }
                // Example: results [ok, failed, failed] give index 1; all ok gives index 0, whose
                // success flag and code are then reported.
                if( crsIndex == UNDEFINED_INT )
                    crsIndex = 0;
                
                // The reported VRAV list is the requested list minus the RAV, not filtered by
                // which deletes actually succeeded.
                aFinalResults[i] = 
                        new NISefcStorageConfigResultImpl( aniCrs[crsIndex].isSuccessful(), 
                                                       aniCrs[crsIndex].getCode(), 
                                                       aExtPoolIds[i], 
                                                       ravId, 
                                                       lstAvIds );
            }

            logger.exit(CLASS_NAME, "deleteSefcStorage()");
            return aFinalResults;
        }
    }

    /**
     * Emulated path changes only each pool's RAV: entries asking to change VRAV capacity, or
     * naming a pool without a RAV, get failure results up front. The rest go to one
     * modifyAuxVolumes call, whose results fill the remaining empty slots in order.
     */
    public NISefcStorageConfigResult[] modifySefcStorage( NISefcStorage[] aSefcStg )
        throws NIQueryFailureCAException, NIServerException
    {
        try
        {
            return svcs.getLogicalConfigurationService().modifySefcStorage(aSefcStg);
        }
        catch(NIUnsupportedException exception)
            
        {
            logger.enter(CLASS_NAME, "modifySefcStorage()");
            NIConfigResult[] aniCrs;
            
            NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[(aSefcStg == null) ? 0 : aSefcStg.length];

            // Null or empty input returns an empty array before any query is made.
            if(aSefcStg == null || aSefcStg.length <= 0)
            {
                logger.exit(CLASS_NAME, "modifySefcStorage()");
                return aFinalResults;
            }
            
            NIAuxVolume curAv;
            List lstAuxVols = new ArrayList(aSefcStg.length);
            NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();

            // Maps pool ID to that pool's RAVs, from one aux-volume query across all requested
            // pools.
            HashMap hashRavs = buildAvHashtable(aSefcStg, AV_TYPE_RAV);
            List lstCurAvs;
            
            // VRAV capacity changes are rejected; the threshold or the repository capacity
            // is modified on the pool's RAV.
            for(int i=0; i<aSefcStg.length; i++)
            {
                // The fixed failure codes set here and below go straight into the result; neither
                // entry is sent to the service.
                if( aSefcStg[i].getModifyMap()[2] )
                {
                    aFinalResults[i] = 
                        new NISefcStorageConfigResultImpl(false, 
                                                          -1101635563L,
                                                          aSefcStg[i].getExtentPoolId(), 
                                                          aSefcStg[i].getRavId(), 
                                                          aSefcStg[i].getVravIds());
                    
                }
                else
                {
                    lstCurAvs = (List)hashRavs.get(aSefcStg[i].getExtentPoolId());
                    if( lstCurAvs == null )
                    {
                        logger.warning("WARNING: No repository found for pool " + aSefcStg[i].getExtentPoolId() + ", rav " + aSefcStg[i].getRavId());
                        aFinalResults[i] = 
                                new NISefcStorageConfigResultImpl(false, 
                                                          -1099694075L,
                                                          aSefcStg[i].getExtentPoolId(), 
                                                          aSefcStg[i].getRavId(), 
                                                          new ArrayList(0));
                    }
                    else
                    {
                        // Only the first RAV listed for the pool is changed. When both modify
                        // flags 0 and 1 are set only the threshold changes, and with neither set
                        // the RAV is submitted unchanged.
                        curAv = (NIAuxVolume)lstCurAvs.get(0);
                        if( aSefcStg[i].getModifyMap()[0] )
                            curAv.setLogicalTrackThreshold(aSefcStg[i].getRepositoryThreshold());
                        else if( aSefcStg[i].getModifyMap()[1] )
                            curAv.setCapacityRequested(aSefcStg[i].getRepositoryCapacityRequested());
                        
                        // Two entries for the same pool add the same RAV object twice, so both
                        // array positions refer to it and carry the last change made to it.
                        lstAuxVols.add(curAv);
                    }
                }
            }
            
            if(lstAuxVols.size() > 0)
            {
                aniCrs = niLcs.modifyAuxVolumes((NIAuxVolume[]) lstAuxVols.toArray(new NIAuxVolume[lstAuxVols.size()]));
                
                // Starts at -1 because the do-while increments before its first check.
                int finalResultsIndx = -1;
                // Use the NIConfigResults built on the above AuxVolumes
                for(int i=0; i<aniCrs.length; i++)
                {
                    // Need to add the non-applicable results, so skip over any non-null
                    // items.  DO NOT combine the increment with the for loop - multiple
                    // incrementing of finalResultsIndx would occur!
                    do
                      finalResultsIndx++;
                    while( finalResultsIndx < aFinalResults.length && aFinalResults[finalResultsIndx] != null );

                    // Example: four entries where entry 1 was rejected: result 0 fills slot 0,
                    // result 1 skips slot 1 and fills slot 2, result 2 fills slot 3. This bound
                    // drops any extra results past the end.
                    if( finalResultsIndx < aFinalResults.length )
                    {
                        // The pool comes from the input entry at that slot, the volume ID from the
                        // service result.
                        aFinalResults[finalResultsIndx] = 
                                new NISefcStorageConfigResultImpl( aniCrs[i].isSuccessful(), 
                                                                   aniCrs[i].getCode(), 
                                                                   aSefcStg[finalResultsIndx].getExtentPoolId(), 
                                                                   (NIAuxVolumeID)aniCrs[i].getResourceID(),
                                                                   new ArrayList(0) );
                    }
                }
                
            }
            logger.exit(CLASS_NAME, "modifySefcStorage()");
            return aFinalResults;
        }
    }

    /**
     * Queries aux volumes of all pools named by the entries in one call and groups those of the
     * requested kind by pool; null or empty input returns an empty map without a query.
     */
    private HashMap buildAvHashtable(NISefcStorage[] aSefcStg, int auxType)
    throws NIQueryFailureCAException, NIServerException
    {
        logger.enter(CLASS_NAME, "buildAvHashtable(NISefcStorage[], int)");
        
        HashMap hashAvs;
        
        if((aSefcStg == null) || (aSefcStg.length == 0))
        {
            hashAvs = new HashMap(0);
        }
        else
        {
            NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();
            NIExtentPoolID[] aExtPoolIds = (NIExtentPoolID[])extractExtentPoolIds(aSefcStg).toArray( new NIExtentPoolID[0] );
            
            List lstAuxVols = NIConfigurationAdvisor.getResourceList( niLcs.getAuxVolumes(aExtPoolIds) );
            hashAvs = buildAvHashtable(lstAuxVols, auxType);
        }
        logger.exit(CLASS_NAME, "buildAvHashtable(NISefcStorage[], int)");
        return hashAvs;
    }

    /**
     * Groups aux volumes into lists keyed by each volume's extent pool, keeping volume order
     * within a pool. Volumes not matching auxType are skipped, so a pool with none of them gets no
     * key. Example: [RAV p1, VRAV p1, VRAV p2] with AV_TYPE_RAV gives {p1: [RAV]}.
     */
    private HashMap buildAvHashtable( List lstAuxVols, int auxType )
    {
        int size = lstAuxVols.size();
        NIAuxVolume curAv;
        boolean isRav;
        boolean isVrav;
        List lstCurAvs;
        HashMap hashAvs = new HashMap(size);
        for( int i=0; i<size; i++ )
        {
            curAv = (NIAuxVolume)lstAuxVols.get(i);
            isRav = isRavType(curAv.getAuxVolumeType());
            isVrav = isVravType(curAv.getAuxVolumeType());
            
            if( ( isRav && (auxType == AV_TYPE_RAV || auxType == AV_TYPE_BOTH) ) ||
                ( isVrav && (auxType == AV_TYPE_VRAV || auxType == AV_TYPE_BOTH) ) )
            {
                lstCurAvs = (List)hashAvs.get(((NIAuxVolume)lstAuxVols.get(i)).getExtentPool());
                if( lstCurAvs == null )
                {
                    lstCurAvs = new ArrayList();
                    hashAvs.put(((NIAuxVolume)lstAuxVols.get(i)).getExtentPool(), lstCurAvs);
                }
                lstCurAvs.add((NIAuxVolume)lstAuxVols.get(i));
            }
        }
        return hashAvs;
    }
    
    /**
     * Builds, without creating, one RAV per entry in entry order, so the list is parallel to
     * aSefcStg. Each gets a free ID, a name from its hex ID, and the entry's repository capacity.
     * All entries are taken to be on the storage unit of the first one, whose bitmap is used.
     */
    private List buildRepositories( NISefcStorage[] aSefcStg, HashMap hashPools )
        throws NIQueryFailureCAException, NIServerException
    {
        logger.enter(CLASS_NAME, "buildRepositories()");
        List lstAuxVols = new ArrayList(aSefcStg.length);
        
        if( aSefcStg != null && aSefcStg.length > 0 )
        {
            int minIdNum = 0;
            int curAuxIdNum;
            
            // Determine AuxVolumeIDs availability bitmap
            boolean[] auxVolIdBitMap = getAuxVolIdBitMap( aSefcStg[0].getExtentPoolId().getESS() );
            
            NIExtentPool curPool;
            NIExtentType curExtType;
            NIAuxVolumeType curAuxVolType;
            
            for(int i=0; i<aSefcStg.length;i++)
            {
                // Get the next free AuxVolumeID; even pool numbers go to RankGroup 0, odd to RankGroup 1.
                curAuxIdNum = getAvailAuxVolIDNum(auxVolIdBitMap, aSefcStg[i].getExtentPoolId().getExtentPoolNumber()%2, minIdNum);
                // Raising minIdNum past each assigned ID keeps IDs unique within the batch, since
                // the bitmap itself is not updated. Example: an odd pool gets 256 (0 to 255
                // skipped for rank group 1), so a following even pool starts at 257, skips 257 to
                // 511, and gets 512 if free.
                minIdNum = curAuxIdNum + 1;
                
                // Determine the AuxVolumeType
                curPool = (NIExtentPool)hashPools.get(aSefcStg[i].getExtentPoolId());
                
                // CKD pools get a CKD repository; anything else, including an unknown pool, gets FB.
                curExtType = (curPool != null) ? curPool.getExtentType() : null;
                if(curExtType instanceof NIExtentTypeCKD)
                    curAuxVolType = NIAuxVolumeTypeCKDRepos.Option;
                else
                    curAuxVolType = NIAuxVolumeTypeFBRepos.Option;
                
                // The name is the fixed prefix plus the ID in hex; example: ID 256 gives
                // seStgRav100.
                lstAuxVols.add( NIResourceFactory.newAuxVolume(  curAuxIdNum, 
                                                                 "seStgRav" + Integer.toHexString(curAuxIdNum),
                                                                 aSefcStg[i].getExtentPoolId(), 
                                                                 curAuxVolType, 
                                                                 aSefcStg[i].getRepositoryCapacity() ) );
            }
        }
        logger.exit(CLASS_NAME, "buildRepositories()");
        return lstAuxVols;
    }

    /**
     * Same as buildRepositories but builds VRAVs sized by each entry's virtual capacity, and looks
     * up the extent pools itself instead of taking a map.
     */
    private List buildVravs( NISefcStorage[] aSefcStg )
        throws NIQueryFailureCAException, NIServerException
    {
        logger.enter(CLASS_NAME, "buildVravs()");
        List lstAuxVols = new ArrayList(aSefcStg.length);
        
        if( aSefcStg != null && aSefcStg.length > 0 )
        {
            int minIdNum = 0;
            int curAuxIdNum;

            // Get the extent types for each extent pool associated to an AuxVolume
            HashMap hashPools = new HashMap(aSefcStg.length);
            NIExtentPoolID[] aPoolIds = new NIExtentPoolID[aSefcStg.length];
            for(int i=0; i<aSefcStg.length; i++)
                aPoolIds[i] = aSefcStg[i].getExtentPoolId();
                  
            List lstPools = NIConfigurationAdvisor.getResourceList( 
                              svcs.getLogicalConfigurationService().getExtentPools(aPoolIds) );
            
            int size = lstPools.size();
            NIExtentPool curPool;
            for(int i=0; i<size ;i++)
            {
                curPool = (NIExtentPool)lstPools.get(i);
                hashPools.put(curPool.getID(), curPool);
            }
            
            // Determine AuxVolumeIDs availability bitmap
            boolean[] auxVolIdBitMap = getAuxVolIdBitMap( aSefcStg[0].getExtentPoolId().getESS() );
            
            NIExtentType curExtType;
            NIAuxVolumeType curAuxVolType;

            for(int i=0; i<aSefcStg.length; i++)
            {
                // Get the next free AuxVolumeID in the pool's rank group
                curAuxIdNum = getAvailAuxVolIDNum(auxVolIdBitMap, aSefcStg[i].getExtentPoolId().getExtentPoolNumber()%2, minIdNum);
                // Same ID rule as buildRepositories; when called from createSefcStorage the bitmap
                // is fetched after RAV creation, so those RAV IDs are already marked used.
                minIdNum = curAuxIdNum + 1;
                
                // Determine the AuxVolumeType
                curPool = (NIExtentPool)hashPools.get(aSefcStg[i].getExtentPoolId());
                // CKD pools get a CKD virtual volume; anything else, including an unknown pool, gets FB.
                curExtType = (curPool != null) ? curPool.getExtentType() : null;
                if(curExtType instanceof NIExtentTypeCKD)
                    curAuxVolType = NIAuxVolumeTypeCKDVR.Option;
                else
                    curAuxVolType = NIAuxVolumeTypeFBVR.Option;
                
                // Example: ID 0x201 gives the name seStgVRav201.
                lstAuxVols.add(NIResourceFactory.newAuxVolume(  curAuxIdNum, 
                                        "seStgVRav" + Integer.toHexString(curAuxIdNum),
                                        aSefcStg[i].getExtentPoolId(), 
                                        curAuxVolType,
                                        aSefcStg[i].getVirtualCapacity()));
            }
        }
        
        logger.exit(CLASS_NAME, "buildVravs()");
        return lstAuxVols;
    }
    
    /**
     * Folds aux volumes into one NISefcStorage per extent pool; output order follows HashMap
     * iteration, not input order. Repository fields come from the pool's RAV, virtual capacity
     * sums VRAV usable capacities, and allocated capacity sums both kinds. Used repository
     * capacity is filled only when bQueryUsedRavCap is true and the allocation query returned the
     * pool.
     */
    private List buildSefcStorageObjects( List lstAvs, boolean bQueryUsedRavCap )
        throws NIServerException
    {
        logger.enter(CLASS_NAME, "buildSefcStorageObjects()");
        int size = (lstAvs == null) ? 0 : lstAvs.size();
        List lstSefcStg = new ArrayList(size/2+1);
        NISefcStorage curSefcStg;
        
        if(size > 0)
        {
            int i;
            NIAuxVolume curAV;
            
            HashMap hashAvs = new HashMap(size/NUM_EXPECTED_AVS_PER_POOL);
            HashMap hashQeprar = new HashMap(size/NUM_EXPECTED_AVS_PER_POOL);
            
            hashAvs = buildAvHashtable(lstAvs, AV_TYPE_BOTH);
            size = hashAvs.size();
            NIExtentPoolID extentPoolId;
            Iterator keys = hashAvs.keySet().iterator();
            
            if(bQueryUsedRavCap)
            {
                // One repository-allocation query covers every pool found; its results are keyed
                // by pool ID for lookup when each RAV is met.
                NIQueryExtentPoolRepositoryAllocResult[] aniQeprar = svcs.getLogicalConfigurationService()
                                    .queryExtentPoolRepositoryAlloc( 
                                                  (NIExtentPoolID[])hashAvs.keySet()
                                                      .toArray(new NIExtentPoolID[0]) );
                for( i=0; i<aniQeprar.length; i++)
                    hashQeprar.put( aniQeprar[i].getExtentPoolID(), aniQeprar[i] );
            }
            
            List lstAvsOnPool;
            int j;
            int curListSize;
            
            int repositoryThreshold;
            int repositoryThresholdStatus;
            List lstVravIds;
            long virtualCapacity;
            long repositoryCapacity;
            long repositoryCapacityRequested;
            long virtualCapacityRequested;
            long capacityAllocated;
            long repositoryCapacityUsed;
            NIAuxVolumeID ravId;
            NIExtentType extentType;
            NIQueryExtentPoolRepositoryAllocResult curQeprar;
            
            while(keys.hasNext())
            {
                // Reset the per-pool values
                repositoryThreshold = UNDEFINED_INT;
                repositoryThresholdStatus = UNDEFINED_INT;
                lstVravIds = new ArrayList();
                virtualCapacity = 0L;
                // Unset capacities use UNDEFINED_INT, widened to -1L, while virtualCapacity and
                // capacityAllocated start at 0 because they are sums. A pool with only VRAVs keeps
                // -1 repository values and a null RAV ID.
                repositoryCapacity = UNDEFINED_INT;
                repositoryCapacityRequested = UNDEFINED_INT;
                virtualCapacityRequested = UNDEFINED_INT;
                capacityAllocated = 0;
                repositoryCapacityUsed = UNDEFINED_INT;
                ravId = null;
                extentType = null;
                
                extentPoolId = (NIExtentPoolID)keys.next();
                lstAvsOnPool = (List)hashAvs.get(extentPoolId);
                
                curListSize = lstAvsOnPool.size();
                
                for(j=0; j < curListSize; j++)
                {
                    curAV = (NIAuxVolume)lstAvsOnPool.get(j);
                    if( isRavType( curAV.getAuxVolumeType()) )
                    {
                        // If a pool lists several RAVs the last one's fields win, though
                        // capacityAllocated still adds every one of them.
                        repositoryThreshold = curAV.getLogicalTrackThreshold();
                        repositoryThresholdStatus = curAV.getLogicalTrackStatus();
                        ravId = (NIAuxVolumeID)curAV.getID();
                        repositoryCapacity = curAV.getCapacityUsable();
                        repositoryCapacityRequested = curAV.getCapacityRequested();
                        capacityAllocated += curAV.getCapacityAllocated();
                        
                        curQeprar = (NIQueryExtentPoolRepositoryAllocResult)hashQeprar.get(extentPoolId);
                        if( curQeprar != null )
                            repositoryCapacityUsed = curQeprar.getAllocatedSpaceForExtentPoolRepository();
                    }
                    else if( isVravType(curAV.getAuxVolumeType()) )
                    {
                        lstVravIds.add( curAV.getID() );
                        // Example: VRAVs with usable 100 and 50, a RAV allocating 20 and VRAVs
                        // allocating 5 each give virtualCapacity 150 and capacityAllocated 30.
                        virtualCapacity += curAV.getCapacityUsable();
                        capacityAllocated += curAV.getCapacityAllocated();
                        // Overwritten per VRAV, so the last VRAV's requested capacity is the one
                        // kept.
                        virtualCapacityRequested = curAV.getCapacityRequested();
                    }
                    
                    // The extent type is derived from each AuxVolume's type.
                    if( curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeCKDVR || 
                                    curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeCKDRepos )
                    {
                        // The last volume with a recognised CKD or FB type sets extentType; with
                        // none it stays null.
                        extentType = NIExtentTypeCKD.Option;
                    }
                    else if( curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeFBVR || 
                                    curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeFBRepos )
                    {
                        extentType = NIExtentTypeFB.Option;
                    }
                    
                }
                
                // Build the Sefc Storage object for this pool
                curSefcStg = new NISefcStorage(extentPoolId,
                                               repositoryCapacity,
                                               virtualCapacity,
                                               extentType,
                                               capacityAllocated,
                                               repositoryCapacityUsed,
                                               repositoryThreshold,
                                               repositoryThresholdStatus,
                                               determineDataState(lstAvsOnPool),
                                               determineConfigState(lstAvsOnPool),
                                               lstVravIds,
                                               ravId,
                                               repositoryCapacityRequested,
                                               virtualCapacityRequested);
                // States come from determineDataState and determineConfigState over the same
                // per-pool list used for capacities.
                lstSefcStg.add(curSefcStg);
            }
        }
        
        logger.exit(CLASS_NAME, "buildSefcStorageObjects()");
        return lstSefcStg;
    }

    /**
     * Check the NISefcStorage parameters against the extent capacity and type
     */
    private NIResult[] checkSestgCapacity( NISefcStorage[] aSefcStg, HashMap hashPools )
                        throws NIQueryFailureCAException, NIServerException
    {
        // Produces one result per entry, parallel to aSefcStg; a pool missing from hashPools fails
        // with a fixed code without any query.
        logger.enter(CLASS_NAME, "checkSestgCapacity()");
        NIResult[] aCapacityValidResults = new NIResult[aSefcStg.length];
        NIExtentPool curPool;
        NIAuxVolumeCapacityResult niAuxVolCap;
        NIExtentAvailabilityResult niEar;
        long ravCapAlloc;
        long vravCapAlloc;
        NILogicalConfigurationService niLcs = svcs.getLogicalConfigurationService();
        NIAuxVolumeType ravType;
        NIAuxVolumeType vravType;
        
        for(int i=0; i<aSefcStg.length; i++)
        {
            curPool = (NIExtentPool)hashPools.get(aSefcStg[i].getExtentPoolId());
            if( curPool == null )
            {
                aCapacityValidResults[i] = new NIResultImpl(false, -1101635580L);
            }
            else
            {
                if( curPool.getExtentType() instanceof NIExtentTypeCKD )
                {
                    ravType = NIAuxVolumeTypeCKDRepos.Option;
                    vravType = NIAuxVolumeTypeCKDVR.Option;
                }
                else
                {
                    ravType = NIAuxVolumeTypeFBRepos.Option;
                    vravType = NIAuxVolumeTypeFBVR.Option;
                }
                
                niAuxVolCap = niLcs.queryAuxVolumeCapacity(ravType, 
                                                                 (NIExtentPoolID)curPool.getID(), 
                                                                 aSefcStg[i].getRepositoryCapacity());
                // The extents reported for the requested repository capacity and, next, for the
                // virtual capacity are summed for the availability check below.
                ravCapAlloc = niAuxVolCap.getExtentsAllocated();
                
                niAuxVolCap = niLcs.queryAuxVolumeCapacity(vravType, 
                                                           (NIExtentPoolID)curPool.getID(), 
                                                           aSefcStg[i].getVirtualCapacity());
                vravCapAlloc = niAuxVolCap.getExtentsAllocated();
                
                niEar = niLcs.queryExtentAvailability((NIExtentPoolID)curPool.getID());
                
                // Example: 100 available extents against 30 for the RAV and 80 for the VRAV fails,
                // since 110 exceeds 100; an exactly equal sum passes.
                if( niEar.getNumAvailableExtents() < (ravCapAlloc + vravCapAlloc) )
                {
                    aCapacityValidResults[i] = new NIResultImpl(false, -1099689205L);
                }
                else
                {
                    try
                    {
                        aCapacityValidResults[i] = niLcs.validateAuxVolumeCapacities(
                                        aSefcStg[i].getExtentPoolId(),
                                        aSefcStg[i].getRepositoryCapacity(),
                                        aSefcStg[i].getVirtualCapacity());
                    }
                    catch(NIUnsupportedException e)
                    {
                        // If the service cannot validate capacities, the extent check above is the
                        // only check and the entry passes with code 0.
                        aCapacityValidResults[i] = new NIResultImpl(true, 0L);
                    }
                }
            }
        }
        logger.exit(CLASS_NAME, "checkSestgCapacity()");
        return aCapacityValidResults;
    }

    /**
     * Summarises a pool's config state from its RAV and its VRAVs. Precedence: RAV error, VRAV
     * error, RAV operation, VRAV operation, then normal combinations; -1 is returned with a
     * warning when none match.
     */
    private int determineConfigState( List lstAuxVols )
    {
        boolean normalVravFound = false;
        
        int summaryConfigState = UNDEFINED_INT;
        int ravState = UNDEFINED_INT;
        int size = lstAuxVols.size();
        int i;
        NIAuxVolume curAV;
        
        // worstVravState keeps the first VRAV's state, replaced by any later error state, so the
        // last error seen wins, or by an operation state while no error is held. Example: states
        // [0, 3, 7, 6] end at 6.
        int worstVravState = UNDEFINED_INT;
        
        for(i=0; i<size; i++)
        {
            curAV = (NIAuxVolume)lstAuxVols.get(i);
            
            if( isRavType(curAV.getAuxVolumeType()) )
            {
                // Only the first RAV's state counts; further RAVs are just logged.
                if( ravState == UNDEFINED_INT )
                    ravState = curAV.getConfigState();
                else
                    logger.warning("Additional repository found: " + curAV.getID());
            }
            else
            {
                // normalVravFound records any VRAV in state 0, even when a worse VRAV sets
                // worstVravState.
                if( curAV.getConfigState() == 0 )
                    normalVravFound = true;
                
                // Track the worst VRAV state; error states outrank operation states
                if( worstVravState == UNDEFINED_INT ||
                    isErrorConfigState(curAV.getConfigState()) || 
                    (isOperationConfigState(curAV.getConfigState()) &&
                     !isErrorConfigState(worstVravState))
                  )
                    worstVravState = curAV.getConfigState();
            }
        }
        
        // Determine overall state
        if( isErrorConfigState(ravState) )
            summaryConfigState = ravState;
        else if( isErrorConfigState(worstVravState) )
        {
            summaryConfigState = worstVravState;
            // Example: RAV 0 with VRAVs [0, 7] gives 7 + 256 = 263; with VRAVs [7] alone it gives
            // 7.
            if( normalVravFound && ravState == 0 )
                summaryConfigState += 256;
        }
        else if( isOperationConfigState(ravState) )
            summaryConfigState = ravState;
        else if( isOperationConfigState(worstVravState) )
        {
            summaryConfigState = worstVravState;
            if( normalVravFound && ravState == 0 )
                summaryConfigState += 256;
        }
        else if( ravState == 0 )
        {
            // Example: RAV 0 and no VRAVs gives 514; RAV 0 with a worst VRAV state that fits no
            // class, such as 10, stays -1.
            if( worstVravState == 0 )
                summaryConfigState = 0;
            else if( worstVravState == UNDEFINED_INT )
                summaryConfigState = 514;
        }
        else if( worstVravState == 0 )
        {
            // VRAVs in state 0 with no RAV give 513; any other unmatched pairing leaves -1.
            if( ravState == UNDEFINED_INT )
                summaryConfigState = 513;
        }
        
        if( summaryConfigState == UNDEFINED_INT )
            logger.warning("Could not determine config state (reposState=" + ravState + ",vravs=" + worstVravState + ",normalVravFound=" + normalVravFound + ")");
        
        return summaryConfigState;
    }
    
    /**
     * Same selection and precedence as determineConfigState over data states, but every normal
     * combination yields 0 instead of distinct codes: RAV and VRAVs 0, VRAVs 0 with no RAV, or RAV
     * 0 with no VRAVs.
     */
    private int determineDataState( List lstAuxVols )
    {
        boolean normalVravFound = false;
        
        int summaryDataState = UNDEFINED_INT;
        int ravState = UNDEFINED_INT;
        int size = lstAuxVols.size();
        int i;
        NIAuxVolume curAV;
        
        int worstVravState = UNDEFINED_INT;
        
        for(i=0; i<size; i++)
        {
            curAV = (NIAuxVolume)lstAuxVols.get(i);
            
            if( isRavType(curAV.getAuxVolumeType()) )
            {
                if( ravState == UNDEFINED_INT )
                    ravState = curAV.getDataState();
                else
                    logger.warning("Additional repository found: " + curAV.getID());
            }
            else
            {
                if( curAV.getDataState() == 0 )
                    normalVravFound = true;
                
                // Track the worst VRAV state; error states outrank operation states
                if( worstVravState == UNDEFINED_INT ||
                    isErrorDataState(curAV.getDataState()) || 
                    (isOperationDataState(curAV.getDataState()) &&
                     !isErrorDataState(worstVravState))
                  )
                    worstVravState = curAV.getDataState();
            }
        }
        
        // Determine overall state
        if( isErrorDataState(ravState) )
            summaryDataState = ravState;
        else if( isErrorDataState(worstVravState) )
        {
            summaryDataState = worstVravState;
            // Example: RAV 0 with VRAVs [0, 9] gives 9 + 256 = 265.
            if( normalVravFound && ravState == 0 )
                summaryDataState += 256;
        }
        else if( isOperationDataState(ravState) )
            summaryDataState = ravState;
        else if( isOperationDataState(worstVravState) )
        {
            summaryDataState = worstVravState;
            if( normalVravFound && ravState == 0 )
                summaryDataState += 256;
        }
        else if( (worstVravState == 0 &&
                    ravState == 0 ) ||
                 (worstVravState == 0 && ravState == UNDEFINED_INT ) ||
                 (ravState == 0 &&
                  (worstVravState == 0 ||
                   worstVravState == UNDEFINED_INT) ) )
            summaryDataState = 0;
        
        // Example: a list with neither RAV nor VRAV leaves both states at -1, so the result is -1
        // with a warning.
        if( summaryDataState == UNDEFINED_INT )
            logger.warning("Could not determine data state (reposState=" + ravState + ",vravs=" + worstVravState + ",normalVravFound=" + normalVravFound + ")");
        
        return summaryDataState;
    }
    
    /**
     * Pool IDs in entry order, duplicates kept.
     */
    private List extractExtentPoolIds(NISefcStorage[] aSefcStg)
    {
        List lstPoolIds = new ArrayList(aSefcStg.length);
        
        for(int i=0; i< aSefcStg.length; i++)
        {
            lstPoolIds.add(aSefcStg[i].getExtentPoolId());
        }
        return lstPoolIds;
    }
    
    /**
     * Marks each used aux volume number of the storage unit as true; the array covers numbers 0 to
     * 8191 and expects every reported volume number to fall in that range.
     */
    private boolean[] getAuxVolIdBitMap(NIESSID niEssId)
        throws NIQueryFailureCAException, NIServerException
    {
        boolean[] auxVolBitMap = new boolean[8192];
        Arrays.fill(auxVolBitMap, false);
        
        List lstAuxVols = NIConfigurationAdvisor.getResourceList(
                  svcs.getLogicalConfigurationService().getAuxVolumes(niEssId));
        
        int size = lstAuxVols.size();
        for(int i=0; i<size; i++)
        {
            auxVolBitMap[((NIAuxVolumeID)((NIAuxVolume)lstAuxVols.get(i)).getID()).getVolNumber()] = true;
        }
        return auxVolBitMap;
    }

    /**
     * Linear scan, so its cost grows with how far the first free match lies above minIdNum.
     * Example: rank group 0, minIdNum 250, IDs 250 to 255 taken: it skips 256 to 511 and returns
     * 512 if that is free.
     */
    private int getAvailAuxVolIDNum( boolean[] auxVolBitMap, int rankGroup, int minIdNum )
    {
        // Find the first free AuxVolumeID at or above minIdNum whose bit 8 matches rankGroup;
        // -1 if there is none.
        int i;
        
        for(i = minIdNum; i < auxVolBitMap.length && 
                      (( (i>>8) % 2 != rankGroup) || auxVolBitMap[i]); i++);
        return (i < auxVolBitMap.length ? i : -1);
    }
    
    /**
     * Config codes classed as errors; disjoint from isOperationConfigState, and neither set holds
     * 0 or -1, so normal and unset states fall through both.
     */
    private boolean isErrorConfigState( int cfgState )
    {
        return ( cfgState == 6 ||
                 cfgState == 7 ||
                 cfgState == 8 ||
                 cfgState == 16 ||
                 cfgState == 12 ||
                 cfgState == 56 ||
                 cfgState == 13 );
    }

    /**
     * Data codes classed as errors; disjoint from isOperationDataState, and neither set holds 0 or
     * -1.
     */
    private boolean isErrorDataState( int dataState )
    {
        return ( dataState == 9 ||
                 dataState == 10 ||
                 dataState == 3 ||
                 dataState == 5 ||
                 dataState == 11 ||
                 dataState == 1 ||
                 dataState == 6 ||
                 dataState == 2 ||
                 dataState == 4 );
    }

    /**
     * Config codes classed as in-operation; error codes outrank them when summarising.
     */
    private boolean isOperationConfigState( int cfgState )
    {
        return ( cfgState == 1 ||
                 cfgState == 2 ||
                 cfgState == 5 ||
                 cfgState == 3 ||
                 cfgState == 4 ||
                 cfgState == 9
               );
    }

    /**
     * Data codes classed as in-operation; error codes outrank them when summarising.
     */
    private boolean isOperationDataState( int dataState )
    {
        return ( dataState == 8 ||
                 dataState == 7
               );
    }

    
    /**
     * Repository types, CKD or FB; used to pick out a pool's RAV.
     */
    private boolean isRavType(NIAuxVolumeType avType)
    {
        return avType instanceof NIAuxVolumeTypeCKDRepos || 
               avType instanceof NIAuxVolumeTypeFBRepos;
    }

    /**
     * Virtual types, CKD or FB; volumes matching neither this nor isRavType are skipped by the
     * grouping and delete code.
     */
    private boolean isVravType(NIAuxVolumeType avType)
    {
        return avType instanceof NIAuxVolumeTypeCKDVR || 
               avType instanceof NIAuxVolumeTypeFBVR;
    }
}
