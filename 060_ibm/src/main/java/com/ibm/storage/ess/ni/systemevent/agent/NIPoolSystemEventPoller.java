/*
 * Turns periodic queries of a storage system's logical and host configuration into system events
 * by comparing each poll with the state remembered from the previous one. doPolling runs three
 * checks in order (extent-pool capacity and provisioning, host state, host port state) and
 * concatenates what they return. Each check keeps its own maps keyed by resource ID, prunes IDs
 * that vanished and overwrites the stored value with the current one. An event therefore fires
 * only on a difference between two consecutive successful polls. A first pass only records a
 * baseline: the static init flag holds back pool events, and firstQueryHost and firstQueryPort
 * hold back events for hosts and ports not seen before.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIPoolSystemEventPoller extends NISystemEventPoller {

	/**
	 * Pool ID to the extent descriptor result from the last poll; generateESERepositorySystemEvent
	 * reads it after pollPoolCapacityChangedEvent has refreshed it.
	 */
	private Map poolDescMap = null;	
	/**
	 * Pool ID to the pool object from the last poll, replaced pool by pool in
	 * generateESERepositorySystemEvent so the old ESE limits, threshold and status can be
	 * compared.
	 */
	private Map poolMap = null;
	/**
	 * Pool ID to the pool's volume count from the last poll, boxed as Integer.
	 */
	private Map volCountMap = null;
	
	/**
	 * Host ID to the last seen host state here, and port ID to the last seen port status below,
	 * both boxed as Integer.
	 */
	private Map hostStateMap;
	private Map portStateMap;
	
	/**
	 * True until the first successful host query, and likewise for ports; while true, resources
	 * not yet in the map are recorded without an event.
	 */
	private boolean firstQueryHost = true;
	private boolean firstQueryPort = true;
	
	/**
	 * Static, so one flag is shared by every instance; the constructor sets it and the first pool
	 * poll that gets past the descriptor loop clears it.
	 */
	static boolean init = false;

	/**
	 * Creating any poller sets the shared init flag again, so the next pool poll of every instance
	 * only records a baseline.
	 */
	public NIPoolSystemEventPoller(NISystemEventQueue sysEvtQ,
			NISystemEventAgent agent) {
		super(sysEvtQ, agent);
		poolDescMap = new HashMap();
		volCountMap = new HashMap();
		poolMap = new HashMap();
		
		hostStateMap = new HashMap();
		portStateMap = new HashMap();
		
		init = true;
	}

	/**
	 * Polls pool capacity changes, host state changes and host port state changes.
	 * @return a list of generated system events.  
	 */
	@Override
	protected List doPolling() {
		// The pool check returns null on failure or when no pool exists, so only its result is
		// null-checked; the host and port checks always return a list.
		List systemEvents = new ArrayList();
	    
		List poolEvents = pollPoolCapacityChangedEvent();
		if (poolEvents != null) {
			systemEvents.addAll(poolEvents);
		}
		
		systemEvents.addAll(pollHostStateChangedEvent());
		systemEvents.addAll(pollPortStateChangedEvent());
		
		return systemEvents;
	}
	
	/**
	 * Queries all extent pools and their extent descriptors, compares each with the previous poll
	 * and returns capacity-change, over-provision and repository events. Returns null when the
	 * storage ID check fails, a query fails or throws, or no pool exists.
	 */
	private List pollPoolCapacityChangedEvent() {
		NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();

		try {
			if (!checkESSID()) {
				return null;
			}
			
	        // A failure here returns before the maps are pruned, so the stored state survives
	        // until the next poll.
	        NIConfigQueryResult configResult = logicalAgent.getExtentPools(essID);
	        if (configResult == null || !configResult.isSuccessful() || configResult.getResourceList() == null) {
	        	logger.debug_general("Failed to query all extent pools in " + essID);
	        	return null;
	        }
			
			List extpools = configResult.getResourceList();
			if (extpools.size() <= 0) {
				return null;
			}

			List poolEvents = new ArrayList();
			// IDs are collected in list order into an array for the batched descriptor query, and
			// extentPoolMap lets each result be matched back to its pool by ID.
			NIExtentPoolID [] poolIDs = new NIExtentPoolID[extpools.size()];
			Map extentPoolMap = new HashMap();
			int n = 0;
			Iterator itr = extpools.iterator();
			while (itr.hasNext()) {
				NIExtentPool pool = (NIExtentPool)itr.next();
				extentPoolMap.put(pool.getID(), pool);
				poolIDs[n] = (NIExtentPoolID)pool.getID();
				++n;
			}
			
			//remove pools that no longer exist
			poolMap.keySet().retainAll(Arrays.asList(poolIDs));
			// Entries for pools absent from this query are dropped from all three maps, so a pool
			// that reappears later is treated as having no previous state.
			poolDescMap.keySet().retainAll(Arrays.asList(poolIDs));
			volCountMap.keySet().retainAll(Arrays.asList(poolIDs));

			// One result per pool ID; a result that is not successful is skipped and leaves the
			// stored descriptor for that pool unchanged.
			NIExtentDescriptorsResult[] descs = logicalAgent.queryExtentDescriptors(poolIDs);
			for (int i = 0; i < descs.length; i++) {
				if (!isSuccessful(descs[i])) {
					continue;
				}
				
				//original extent-desc and volume count
				NIExtentPoolID poolID = descs[i].getExtentPoolID();
				// The new descriptor is stored before any of the skip checks below, and the
				// previous one, or null for a pool not seen before, is kept for comparison.
				NIExtentDescriptorsResult oldDesc = (NIExtentDescriptorsResult) 
						poolDescMap.put(poolID, descs[i]);
				
				Integer newVolCount = null;
				String poolName = "";
				// A result whose pool ID is not in this query's pool list is skipped before its
				// volume count is stored.
				NIExtentPool tmpPool = (NIExtentPool)extentPoolMap.get(poolID);
				if(tmpPool != null) {
					newVolCount = new Integer(tmpPool.getNumVolumes());
					poolName = NIConfigurationAdvisor.decoratePoolName(tmpPool.getUserName(), poolID.getExtentPoolNumber());
				}else{
					continue;
				}
				if(newVolCount == null ) {
					newVolCount = new Integer(-1);
				}
				
				// put returns the previous count, or null for a pool not seen before, so a new
				// pool always compares as changed.
				Integer oldVolCount = (Integer) volCountMap.put(poolID, newVolCount);
				double oldOverRatio = 0;
				double oldRepOverRatio = 0;
				double oldESEOverRatio = 0;
				NIRealExtentDescriptor newReal = descs[i].getRealExtentDescriptor();
				NIVirtualExtentDescriptor newVir = descs[i].getVirtualExtentDescriptor();
				if (newReal == null && newVir == null) {
					// Such a pool is skipped for this poll. The events built for earlier pools are
					// kept, and poolDescMap and volCountMap keep the values already stored.
					continue;
				}
				
				//volume or over-provision ratio changed
				double newOverRatio = NIConfigurationAdvisor.getOverProvisionRatio(descs[i], tmpPool);
				double newRepOverRatio = NIConfigurationAdvisor.getRepOverProvisionRatio(descs[i]);
				double newEseOverRatio = NIConfigurationAdvisor.getESEOverProvisionRatio(descs[i], tmpPool);
				
				// Without a virtual part both allocated capacities count as 0, and the same
				// default applies on the old side below.
				long newCapAllocVirExtsOnESE = 0;
				long newCapAllocVirExtsOnTSE = 0;
				if (newVir != null) {
					newCapAllocVirExtsOnESE = newVir.getCapAllocatedVirExtsOnESE();
					newCapAllocVirExtsOnTSE = newVir.getCapAllocatedVirExtsOnTSE();
				}
				
				NIRealExtentDescriptor oldReal = null;
				NIVirtualExtentDescriptor oldVir = null;
				long oldCapAllocVirExtsOnESE = 0;
				long oldCapAllocVirExtsOnTSE = 0;
				// With no previous descriptor all three old ratios stay 0, so any new ratio above
				// 1 counts as a crossing; once init is false, a pool first seen with an
				// over-provision ratio of 1.2 raises the pool over-provision event on that poll.
				if (oldDesc != null) {
					oldReal = oldDesc.getRealExtentDescriptor();
					oldOverRatio = NIConfigurationAdvisor.getOverProvisionRatio(oldDesc, tmpPool);
					oldRepOverRatio = NIConfigurationAdvisor.getRepOverProvisionRatio(oldDesc);
					oldESEOverRatio = NIConfigurationAdvisor.getESEOverProvisionRatio(oldDesc, tmpPool);
					oldVir = oldDesc.getVirtualExtentDescriptor();
					if (oldVir != null) {
						oldCapAllocVirExtsOnESE = oldVir.getCapAllocatedVirExtsOnESE();
						oldCapAllocVirExtsOnTSE = oldVir.getCapAllocatedVirExtsOnTSE();
					}
				}
				
				// The change event tests the real descriptor with equals, the volume count, the
				// ESE ratio and both allocated virtual capacities; the plain and repository ratios
				// are not part of this test.
				if (!init) {
					if ((newReal != null && !newReal.equals(oldReal)) ||
							(newVolCount != null && !newVolCount.equals(oldVolCount)) ||
							(oldESEOverRatio != newEseOverRatio) ||
							(newCapAllocVirExtsOnESE != oldCapAllocVirExtsOnESE) ||
							(newCapAllocVirExtsOnTSE != oldCapAllocVirExtsOnTSE)) {
						poolEvents.add(new NISystemEventImpl(
								228, 
								1, 
								new Object[]{poolID, newVolCount, descs[i]},
								new String[0]));
					}
				}
				
				//check pool over-provision status
				if (!init && oldOverRatio <= 1 && newOverRatio > 1 ) {
					// Each crossing check fires only on the poll where the ratio goes from at most
					// 1 to above 1, not again while it stays above 1. Extent status 0, 1 and 10
					// map to severities 1, 2 and 3; any other status leaves severity 0.
					NIExtentPool pool = (NIExtentPool) extentPoolMap.get(poolID); 
					if (pool != null) {
						int newStatus = pool.getExtentStatus();
						int severity = 0;
						if (newStatus == 0) {
							severity = 1;
						} else if (newStatus == 1) {
							severity = 2;
						} else if (newStatus == 10) {
							severity = 3;
						}
						
						poolEvents.add(new NISystemEventImpl(
								153, 
								severity, 
								new Object[] {poolID, new Integer(newStatus)},
								new String[] {poolName, NISystemEventConverter.fromNIPoolCapStatus(newStatus)}));
					}else{
						logger.debug_general("The pool is null for " + poolID);
					}
				}
				
				//check repository over-provision status
				repCheck: if (!init && oldRepOverRatio <= 1 && newRepOverRatio > 1 ) {
					// Queries only this pool's SEFC storage and reads the first entry; its
					// repository threshold status maps to severity the same way as the pool status
					// above.
					NIConfigQueryResult configResultSefc = 
						logicalAgent.getSefcStorage(new NIExtentPoolID[] {poolID}, false);
					if (configResultSefc == null || !configResultSefc.isSuccessful()) {
						logger.debug_general("Failed to query sefc in " + essID);
						// Leaving only this block lets the ESE check below still run for this
						// pool.
						break repCheck;
					}
					
			        if (configResultSefc.getResourceList().size() == 0) {
			        	logger.debug_general("No SEFC in " + poolID);
			        	break repCheck;
			        }
			        
			        NISefcStorage sefc = (NISefcStorage) configResultSefc.getResourceList().get(0); 
			        if(sefc != null) {
						int newStatus = sefc.getRepositoryThresholdStatus(); 
						int severity = 0;
						if (newStatus == 0) {
							severity = 1;
						} else if (newStatus == 1) {
							severity = 2;
						} else if (newStatus == 10) {
							severity = 3;
						}
						
						poolEvents.add(new NISystemEventImpl(
								154, 
								severity, 
								new Object[] {poolID, new Integer(newStatus)},
								new String[] {poolName, NISystemEventConverter.fromNITSERepositoryCapacityStatus(newStatus)}));
			        }else{
			        	logger.debug_general("The SEFC storage is null for " + poolID);
			        }
				}
				
				//check repository provision over-provision status
				if (!init && oldESEOverRatio <= 1 && newEseOverRatio > 1 ) {
					// This query passes an extra argument of 2 and otherwise matches the
					// repository check; as this is the last step for the pool, the continue
					// statements below only drop this one event.
					NIConfigQueryResult configResultSefc = 
						logicalAgent.getSefcStorage(new NIExtentPoolID[] {poolID}, false, 2);
					if (configResultSefc == null || !configResultSefc.isSuccessful()) {
						logger.debug_general("Failed to query sefc in " + essID);
						continue;
					}
					
			        if (configResultSefc.getResourceList().size() == 0) {
			        	logger.debug_general("No SEFC in " + poolID);
			        	continue;
			        }
			        
			        NISefcStorage sefc = (NISefcStorage) configResultSefc.getResourceList().get(0); 
			        if(sefc != null) {
						int newStatus = sefc.getRepositoryThresholdStatus(); 	
						int severity = 0;
						if (newStatus == 0) {
							severity = 1;
						} else if (newStatus == 1) {
							severity = 2;
						} else if (newStatus == 10) {
							severity = 3;
						}
						
						poolEvents.add(new NISystemEventImpl(
								227, 
								severity, 
								new Object[] {poolID, new Integer(newStatus)},
								new String[] {poolName, NISystemEventConverter.fromNITSERepositoryCapacityStatus(newStatus)}));
			        }else{
			        	logger.debug_general("The SEFC storage is null for " + poolID);
			        }
				}
			}
			
			// Runs after the loop so poolDescMap already holds this poll's descriptors; it also
			// refreshes poolMap, which the loop above does not touch.
			generateESERepositorySystemEvent(extpools, poolEvents);
			
			// Once this line runs, init is false whatever its earlier value, so every later poll
			// compares and raises events.
			if (init || poolDescMap.size() > 0) {
				init = false;
			}

			return poolEvents;
		} catch (NIServerException e) {
			logger.throwable(e);
			return null;
		}
	}
	
	/**
	 * Compares each pool with its state from the previous polling and generates
	 * repository added, removed, capacity changed, threshold changed and status
	 * changed events.
	 *
	 * @param extpools       the extent pools under polling.
	 * @param poolEvents	 the poolEvents to add generated events.
	 */
	private void generateESERepositorySystemEvent(List extpools, List poolEvents) {
		for (int i = 0; i < extpools.size(); i++) {
			NIExtentPool curPool = (NIExtentPool) extpools.get(i);
			// Every queried pool is stored for the next poll; events are considered only when init
			// is false and both a previous pool and a stored descriptor exist, so first-seen pools
			// are just recorded.
			NIExtentPool oldPool = (NIExtentPool) poolMap.put(curPool.getID(), curPool);
			String poolName = NIConfigurationAdvisor.decoratePoolName(curPool.getUserName(), ((NIExtentPoolID)curPool.getID()).getExtentPoolNumber());
			NIExtentDescriptorsResult desc = (NIExtentDescriptorsResult) poolDescMap.get(curPool.getID());
			
			if(!init && oldPool != null && desc != null ){

				//case1: add a Repository
				boolean oldESERepoExist = false;
				// A pool counts as having an ESE repository when its ESE maximum and minimum
				// limits are equal and not 0; equal nonzero limits count, unequal limits or both 0
				// do not.
				if (oldPool.getEseMaxLimit() == oldPool.getEseMinLimit() &&
						oldPool.getEseMaxLimit() != 0) {
					oldESERepoExist = true;
				}
				
				boolean newESERepoExist = false;
				if (curPool.getEseMaxLimit() == curPool.getEseMinLimit() &&
						curPool.getEseMaxLimit() != 0) {
					newESERepoExist = true;
				}
				
				if (!oldESERepoExist && newESERepoExist) {
					// The added event carries the pool ID, the capacity from getESERepCap and the
					// extent type, both as objects and as display strings.
					poolEvents.add(new NISystemEventImpl(
							222, 
							1, 
							new Object[]{curPool.getID(), new Long(getESERepCap(desc, curPool)),
								curPool.getExtentType()},
							new String[]{poolName, new Long(getESERepCap(desc, curPool)).toString(),
								curPool.getExtentType().toString()}));
				}
				
				// case2: remove a repository
				if (oldESERepoExist && !newESERepoExist) {
					// Unlike the other events, the removed event takes its display name from
					// NISystemEventUtil rather than the decorated pool name.
					poolEvents.add(new NISystemEventImpl(
							223, 
							1, 
							new Object[] {curPool.getID()},
							new String[]{NISystemEventUtil.getPoolNameFromID(agent, (NIExtentPoolID)curPool.getID())}));
				}
				
				if (oldESERepoExist && newESERepoExist) {
					// case3: get increased or decreased pool from old pool capacity to new pool capacity
					if (oldPool.getEseMaxLimit() != curPool.getEseMaxLimit()) {
						// Both capacities use this poll's descriptor, so they differ only through
						// the old and new ESE maximum limits; the old pool's extent type is
						// reported.
						poolEvents.add(new NISystemEventImpl(
								224, 
								1, 
								new Object[]{curPool.getID(), new Long(getESERepCap(desc, oldPool)), 
										new Long(getESERepCap(desc, curPool)), oldPool.getExtentType()},
								new String[]{poolName, new Long(getESERepCap(desc, oldPool)).toString(), 
										new Long(getESERepCap(desc, curPool)).toString(),
										oldPool.getExtentType().toString()}));
					}

					// case4: check whether its threshold changed
					if (oldPool.getEseThreshold() != curPool.getEseThreshold()) {
						// The threshold is shown as a rounded percentage, so 0.855 becomes "86%".
						poolEvents.add(new NISystemEventImpl(
								226, 
								1, 
								new Object[]{curPool.getID(), new Float(curPool.getEseThreshold())},
								new String[]{poolName, Math.round(curPool.getEseThreshold() * 100) + "%"}));
					}						
					
					// case5: check whether the current ese status changed
					if (oldPool.getEseStatus() != curPool.getEseStatus()) {
						// When the stored descriptor gives an ESE over-provision ratio above 1,
						// the change is reported as an over-provision event with severity 2 for
						// status 1, 3 for status 10 and 1 otherwise. Otherwise a status-changed
						// event with severity 1 is raised; never both.
						boolean isOverProvisioned = false;
						int severity = 1;
						
						if (poolDescMap.get(curPool.getID()) != null) {
							double newEseOverRatio = 
								NIConfigurationAdvisor.getESEOverProvisionRatio((NIExtentDescriptorsResult)poolDescMap.get(curPool.getID()), curPool);
							if (newEseOverRatio > 1 ) {
								if(curPool.getEseStatus() == 1){
									severity = 2;
								}else if(curPool.getEseStatus() == 10){
									severity = 3;
								}
								poolEvents.add(new NISystemEventImpl(
										227, 
										severity, 
										new Object[] {curPool.getID(), new Integer(curPool.getEseStatus())},
										new String[] {poolName, NISystemEventConverter.fromNITSERepositoryCapacityStatus(curPool.getEseStatus())}));
								isOverProvisioned = true;
							}
						}
						
						if(!isOverProvisioned){
							poolEvents.add(new NISystemEventImpl(
									225, 
									severity, 
									new Object[]{curPool.getID(), new Integer(oldPool.getEseStatus()),
										new Integer(curPool.getEseStatus())},
									new String[]{poolName, NISystemEventConverter.fromNIPoolCapStatus(oldPool.getEseStatus()),
										NISystemEventConverter.fromNIPoolCapStatus(curPool.getEseStatus())}));
						}
					}					
					
				}
			}
		}
	}
	
    /**
     * Multiplies the pool size, taken from the descriptor's total real capacity, by the pool's ESE
     * maximum limit and casts the product to long. For pools whose extent type is
     * NIExtentTypeFB.Option the size is first divided by 10 with integer division and converted to
     * blocks, so a total of 255 becomes 25 before conversion.
     */
    private long getESERepCap(NIExtentDescriptorsResult descResult, NIExtentPool pool) {
        long repositoryCapacity = 0L;
        // A stored descriptor without a real part gives a pool size of 0.
        long sizeOfPool = descResult.getRealExtentDescriptor() == null ? 0L :
        	(long)(descResult.getRealExtentDescriptor().getTotalRealCapOfExtentPool());
        if(pool.getExtentType() == NIExtentTypeFB.Option){
        	sizeOfPool = convertGBToBlocks(sizeOfPool / 10);// unit: GB
        }   	
        repositoryCapacity = (long)(sizeOfPool *  pool.getEseMaxLimit() );
        return repositoryCapacity;
    }
	
	/**
	 * Returns the pool IDs in list order, the same array pollPoolCapacityChangedEvent builds
	 * inline.
	 */
	private NIExtentPoolID [] fromPoolsToIDs(List extpools) {
		NIExtentPoolID [] poolIDs = new NIExtentPoolID[extpools.size()];
		for (int i = 0; i < extpools.size(); i++) {
			poolIDs[i] = (NIExtentPoolID)((NIExtentPool)extpools.get(i)).getID();
		}
		
		return poolIDs;
	}
	
    /**
     * Multiplies by NIConfigurationConstants.BYTES_IN_ONE_GB_BIN, divides by 512 and rounds the
     * block count up to a multiple of 64.
     */
    private static long convertGBToBlocks(long sizeInGB) {
        long bytes = sizeInGB * NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        long blocks = (bytes / 512);
        // Integer division rounds up here: 100 blocks become (100 + 63) / 64 * 64 = 128, and 128
        // stays 128.
        blocks = (blocks + 64 - 1) / (64) * (64);
        return blocks;
    }
    
	/**
	 * Reports host state changes since the last successful query. Returns an empty list when this
	 * node is not the leader, no host service exists, the storage ID check fails, or the query
	 * fails or throws.
	 */
	private List pollHostStateChangedEvent(){
		List result = new ArrayList();		
		if (NIAgentCache.CACHE.isLeaderNode() && agent.getHostConfigurationService() != null && checkESSID()) {
			try{
				NIConfigQueryResult qHostResult = agent.getHostConfigurationService().getHosts(essID);
				Set curHosts = new HashSet();
				if(qHostResult.isSuccessful()){
					for(int i = 0; i < qHostResult.getResourceList().size(); i++){
						NIHost host = (NIHost) qHostResult.getResourceList().get(i);
						
						// A host missing from the map is new since the last query; after the first
						// successful query it raises an event only when its state is 1, reported
						// as a change from 0 to 1, and any other state is just recorded.
						if(!hostStateMap.containsKey(host.getID())){
							if(!firstQueryHost){
								if(host.getState() == 1){
									result.add(new NISystemEventImpl(
										48,
										1,
										new Object[]{host.getID(), new Integer(0), new Integer(1)},
										new String[]{host.getName(), 
															NISystemEventConverter.fromNIHostState(0), 
															NISystemEventConverter.fromNIHostState(1)}));
								
								}
								
							}
						}else{
							// For a known host any state difference raises an event carrying the
							// host ID and the old and new state.
							int orgState = ((Integer)hostStateMap.get(host.getID())).intValue();
							if(host.getState() != orgState){
								result.add(new NISystemEventImpl(
									48,
									1,
									new Object[]{host.getID(), new Integer(orgState), new Integer(host.getState())},
									new String[]{host.getName(), 
														NISystemEventConverter.fromNIHostState(orgState), 
														NISystemEventConverter.fromNIHostState(host.getState())}));
							}
						}
						// Every host in the result is recorded whether or not an event was raised,
						// so the next poll compares against this state.
						hostStateMap.put(host.getID(), new Integer(host.getState()));
						curHosts.add(host.getID());
					}
					
					// Vanished IDs are collected first and removed afterwards, because removing
					// from the HashMap while iterating its key set with this iterator would throw
					// ConcurrentModificationException.
					List toRemove = new ArrayList();
					Iterator iter = hostStateMap.keySet().iterator();
					while(iter.hasNext()){
						NIHostID hostid = (NIHostID) iter.next();
						if(!curHosts.contains(hostid)){
							toRemove.add(hostid);
						}
					}
					
					for(int i = 0; i < toRemove.size(); i++){
						hostStateMap.remove(toRemove.get(i));
					}
					
					// Cleared only after a successful query, so a failing first query keeps new
					// hosts silent on the next attempt too.
					if(firstQueryHost){
						firstQueryHost = false;
					}
					curHosts.clear();
				}
			}catch(NIServerException exe){
				logger.warning("Failed to query hosts or ports due to " + exe);
			}
			
			return result;
		}else{
			return result;
		}
		
	}
	
	/**
	 * Same scheme as pollHostStateChangedEvent for host ports, keyed by port ID and comparing port
	 * status; events carry the WWPN, the old and new status and the port ID.
	 */
	private List pollPortStateChangedEvent(){
		List result = new ArrayList();		
		if (NIAgentCache.CACHE.isLeaderNode() && agent.getHostConfigurationService() != null && checkESSID()) {
			try{
				NIConfigQueryResult qPortResult = agent.getHostConfigurationService().getHostPorts(essID);
				Set curPorts = new HashSet();
				if(qPortResult.isSuccessful()){
					for(int i = 0; i < qPortResult.getResourceList().size(); i++){
						NISCSIHostPort port = (NISCSIHostPort) qPortResult.getResourceList().get(i);
												
						if(portStateMap.containsKey(port.getID())){
							int orgState = ((Integer)portStateMap.get(port.getID())).intValue();							
							if(port.getStatus() != orgState){
								result.add(new NISystemEventImpl(
									201,
									1,
									new Object[]{new Long(port.getWWPN()), new Integer(orgState), new Integer(port.getStatus()), port.getID()},
									new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()), 
														NISystemEventConverter.fromNIHostPortState(orgState), 
														NISystemEventConverter.fromNIHostPortState(port.getStatus()),
														port.getID().toString()}));
							}
						}else{
							// A port not seen before raises an event only after the first
							// successful query and only with status 1, reported as a change from 0
							// to 1.
							if(!firstQueryPort){
								if(port.getStatus() == 1){
									result.add(new NISystemEventImpl(
										201,
										1,
										new Object[]{new Long(port.getWWPN()), new Integer(0), 
											new Integer(1), port.getID()},
										new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()), 
														NISystemEventConverter.fromNIHostPortState(0), 
														NISystemEventConverter.fromNIHostPortState(1),
														port.getID().toString()}));
								}
							}
						}
		
						// Every port in the result is stored, so the next poll compares against
						// this status.
						portStateMap.put(port.getID(), new Integer(port.getStatus()));
						curPorts.add(port.getID());
					}
					
					// Ports missing from this result are pruned, so a port that returns later is
					// handled as new.
					List toRemove = new ArrayList();
					Iterator iter = portStateMap.keySet().iterator();
					while(iter.hasNext()){
						NIHostPortID portid = (NIHostPortID) iter.next();
						if(!curPorts.contains(portid)){
							toRemove.add(portid);
						}
					}
					
					for(int i = 0; i < toRemove.size(); i++){
						portStateMap.remove(toRemove.get(i));
					}
					
					
					if(firstQueryPort){
						firstQueryPort = false;
					}
					curPorts.clear();
				}
			}catch(NIServerException exe){
				logger.warning("Failed to query hosts or ports due to " + exe);
			}
			
			return result;
		}else{
			return result;
		}
		
	}
	
	
}
