/*
 * Polls extent usage for every configured array and reports capacity changes as system events.
 * Each doPolling call maps rank IDs to array IDs from the logical configuration, then queries
 * extent usage for all those ranks in one call. Each successful result is compared with the one
 * stored for that array on an earlier pass. arrayAllocatedMap and firstQuery carry state between
 * passes, so the first pass only records baselines. Work happens only on the leader node and when
 * checkESSID passes.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NIMArrayConfigServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMArraySystemEventPoller extends NISystemEventPoller {


    /**
     * Holds the last successful extent-usage result for each array ID and serves as the baseline.
     * put returns the previous entry, which supplies the old counts.
     */
    private HashMap arrayAllocatedMap = null;
    
    private NIMArrayConfigServiceAgent mArrayAgent;
    
    /**
     * Stays true until one pass over a non-empty result set completes without a server exception.
     */
    private boolean firstQuery = true;
    
    public NIMArraySystemEventPoller(NISystemEventQueue sysEvtQ, NISystemEventAgent agent) {
        super(sysEvtQ,agent);
        mArrayAgent = agent.getMArrayConfigService();
        arrayAllocatedMap = new HashMap();
    }

    @Override
    protected List doPolling() {
        
        List systemEvents = new ArrayList();
        
        // A null from the poll becomes an empty list. The poll returns null when the node is not
        // the leader, the ESS ID check fails, the results are empty or a server exception occurs.
        List portEvents = pollArrayCapacityChangedEvent();
        if (portEvents != null) {
            systemEvents.addAll(portEvents);
        }
        
        return systemEvents;
    }
    
    /**
     * Builds a map from rank ID to array ID, leaving out arrays that have no rank. Each array ID
     * is formed from the ESS ID and the number of the array's first site. Any exception is logged
     * and the entries gathered so far are returned.
     */
    private Map getArrays() {
    	Map marrayRankMaps = new HashMap();
    	
        try {
        	NIConfigQueryResult arrayResult = agent.getLogicalConfigurationService().getArrays(essID);
        	if(arrayResult != null && arrayResult.isSuccessful() && arrayResult.getResourceList() != null && arrayResult.getResourceList().size()>0){
            
        		for(int i = 0; i < arrayResult.getResourceList().size(); i++){
        			NIArray array = (NIArray)arrayResult.getResourceList().get(i);
        			NIArraySiteID arraySiteID = array.getArraySites()[0];

        			NIMArrayID mArrayID = new NIMArrayID(essID, arraySiteID.getArraySiteNumber());
        			//Configured Array
        			if(array.getRankID() != null){
        				marrayRankMaps.put(array.getRankID(), mArrayID);
        			}
        		}
        	}
        }catch(Exception e) {
            logger.throwable(e);  
        }
        return marrayRankMaps;
    }
    
    /**
     * polling mArray capacity changed events based on rank extent usage.
     */
    private List pollArrayCapacityChangedEvent() {
    	
    	if (!NIAgentCache.CACHE.isLeaderNode() || !checkESSID()){
    		return null;
    	}
    	
        List arrayEvents = new ArrayList();
        Map rankMarrayMap = getArrays();
        try{
            // If the query answers null or empty, null is returned and firstQuery is left
            // unchanged.
            NIRankID[] rankIDs = (NIRankID[])rankMarrayMap.keySet().toArray( new NIRankID[] {});
            NIExtentUsageResult[] extResults = agent.getLogicalConfigurationService().queryExtentUsage(rankIDs);
            if(extResults == null || extResults.length == 0){
                return null;
            }
            for(int i = 0; i < extResults.length; i++){
                NIExtentUsageResult extResult = extResults[i];
                // Unsuccessful results are skipped, so their stored baseline stays as it was.
                if (!isSuccessful(extResult)) {
                    continue;
                }
                NIMArrayID mArrID = (NIMArrayID) rankMarrayMap.get(extResult.getRank());
                NIExtentUsageResult oldExtResult = (NIExtentUsageResult)this.arrayAllocatedMap.put(mArrID, extResult);
                // While firstQuery is true, an array with no baseline is only recorded. After
                // that, a newly seen array is compared against zero counts and is therefore
                // reported.
                if ((oldExtResult != null) || !firstQuery) {
                    int newTotalCap = extResult.getNumExtents();
                    int oldTotalCap = 0;
                    int newAllocCap = extResult.getNumExtentsAllocated();
                    int oldAllocCap = 0;
                    int newAllocMigratingIn = extResult.getNumExtentsMigratingTarget();
                    int oldAllocMigratingIn = 0;
                    int newAllocMigratingOut = extResult.getNumExtentsMigratingSource();
                    int oldAllocMigratingOut = 0;
                    if (oldExtResult != null) {
                        oldTotalCap = oldExtResult.getNumExtents();
                        oldAllocCap = oldExtResult.getNumExtentsAllocated();
                        oldAllocMigratingIn = oldExtResult.getNumExtentsMigratingTarget();
                        oldAllocMigratingOut = oldExtResult.getNumExtentsMigratingSource();
                    }
                    // Example: stored total 100 and allocated 40, new total 100 and allocated 45.
                    // This gives one event carrying 100, 45 and the two new migration counts.
                    if ((newTotalCap != oldTotalCap) || (newAllocCap != oldAllocCap)
                            || (newAllocMigratingIn != oldAllocMigratingIn) || (newAllocMigratingOut != oldAllocMigratingOut)) {
                        arrayEvents.add(new NISystemEventImpl(
                        	    2, 
                        	    1,
                        	    new Object[] {
                        	    	mArrID, 
                        	    	new Integer(newTotalCap), 
                        			new Integer(newAllocCap), 
                        			new Integer(newAllocMigratingIn), 
                        			new Integer(newAllocMigratingOut)}, 
                                new String[] {
                        			NISystemEventConverter.fromNIMArrayID(mArrID),
                        			String.valueOf(newTotalCap), 
                        			String.valueOf(newAllocCap), 
                        			String.valueOf(newAllocMigratingIn), 
                        			String.valueOf(newAllocMigratingOut)}));
                   }
                }
            }
            // Set only after the loop finishes, so a server exception partway through keeps the
            // first-pass behaviour. Baselines stored before the exception remain in the map.
            firstQuery = false;
        } catch (NIServerException e) {
            logger.throwable(e);
        	return null;
        }
        
        return arrayEvents;
    }

}
