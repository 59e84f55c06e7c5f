/*
 * Each call to doPolling compares the storage system's current pools, host ports, hosts and host
 * clusters with what the previous pass saw, and returns the differences as system events. For
 * pools, the last descriptors, volume counts and pool objects are kept in maps keyed by pool ID.
 * Each pass queries fresh values, compares them with the stored ones, builds capacity,
 * overprovisioning and ESE repository events, and then overwrites the stored values. Ports, hosts
 * and clusters work the same way through per-ID state maps; host and cluster states are first
 * derived from which ports are online. The first pass of each kind only records a baseline: the
 * static init flag covers pools and the firstQuery flags cover the rest.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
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
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIPoolSystemEventPoller extends NISystemEventPoller
{
  /**
   * Last accepted extent descriptors per pool ID. Each pass prunes it to live pools, and
   * generateESERepositorySystemEvent reads it for the ESE ratio and repository capacity.
   */
  private Map poolDescMap = null;

  /**
   * Pool object from the previous pass per pool ID; generateESERepositorySystemEvent compares it
   * with the current pool to detect ESE repository changes.
   */
  private Map poolMap = null;  

  /**
   * Volume count from the previous pass per pool ID; a missing entry makes the next count differ,
   * so a 228 event follows.
   */
  private Map volCountMap = null;  
	
  /**
   * Each map holds ID to Integer state from the last successful query. IDs missing from a query
   * are dropped, so a resource that disappears and comes back counts as new.
   */
  private Map clusterStateMap, hostStateMap, portStateMap;
  /**
   * On the first read every resource is new, so these flags suppress the "new resource is online"
   * events until each list has been read once.
   */
  private boolean firstQueryCluster = true, firstQueryHost = true,
	  firstQueryPort = true;
  
  /**
   * While true, every pool event is suppressed and only baselines are stored. It is static, so
   * constructing any instance resets it for all of them. Only reaching the end of
   * pollPoolCapacityChangedEvent clears it; the early returns and the exception path leave it set.
   */
  static boolean init = false;

  public NIPoolSystemEventPoller(NISystemEventQueue sysEvtQ,
      NISystemEventAgent agent)
  {
    super(sysEvtQ, agent);
    this.poolDescMap = new HashMap();
    this.volCountMap = new HashMap();
    this.poolMap = new HashMap();
    this.clusterStateMap = new HashMap();
    this.hostStateMap = new HashMap();
    this.portStateMap = new HashMap();
    init = true;
  }

  /**
   * Pool events come first, then state events. The pool poll may return null, which is skipped;
   * the state poll always returns a list.
   */
  protected List doPolling()
  {
    List systemEvents = new ArrayList();
    
    /** Poll all extent pools information and compare pool capacities with the 
     * old status. If capacities are changed, return the notification. For the 
     * first query, skip it.
     * */    
    List poolEvents = pollPoolCapacityChangedEvent();
    if (poolEvents != null)
    	systemEvents.addAll(poolEvents);
    
    systemEvents.addAll(pollStateChangedEvent());
    
    return systemEvents;
  }
  
  /**
   * Returns null when the ESS ID is not stored, when the pool query fails or is empty, or on a
   * server exception; otherwise it returns the pool events, possibly none. Descriptors for all
   * live pools are fetched in one call, each result is compared with the stored one, and then ESE
   * repository changes are added.
   */
  private List pollPoolCapacityChangedEvent()
  {
	  NILogicalConfigurationServiceAgent logicalAgent = 
		  (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
	  
	  try
	  {
		  // check essID
		  boolean isESSIDStored = checkESSID();
		  if (!isESSIDStored){
			  return null;
		  }
		  
		  // query all extent pools
		  NIConfigQueryResult configResult = logicalAgent.getExtentPools(essID);
		  if (configResult == null || !configResult.isSuccessful() || 
			  configResult.getResourceList() == null)
		  {
			  logger.debug_general("Failed to query all extent pools in " + essID);
			  return null;
		  }
		  List extpools = configResult.getResourceList();
		  // This returns before the maps are pruned, so entries for vanished pools survive until a
		  // pass returns pools again.
		  if(extpools.size() <= 0){
			  return null;
		  }
		  
		  List poolEvents = new ArrayList();
		  
		  // query pool descs
		  NIExtentPoolID[] poolIDs = new NIExtentPoolID[extpools.size()];
		  Map extentPoolMap = new HashMap();
		  int n = 0;
		  // n advances with the iterator, so poolIDs keeps the list order.
		  for (Iterator itr = extpools.iterator(); itr.hasNext(); n++) {
		       NIExtentPool pool = (NIExtentPool) itr.next();
		       extentPoolMap.put(pool.getID(), pool);
		       poolIDs[n] = (NIExtentPoolID) pool.getID();
		  }
		  
		  // clean the map, only contain the live pools
		  poolMap.keySet().retainAll(Arrays.asList(poolIDs));
		  poolDescMap.keySet().retainAll(Arrays.asList(poolIDs));
		  volCountMap.keySet().retainAll(Arrays.asList(poolIDs));
		  
		  // Descriptors are requested in MB units. Each result is matched to its pool through its
		  // own pool ID, not its position in the array.
		  NIExtentDescriptorsResult[] descs = 
			  logicalAgent.queryExtentDescriptors(poolIDs, NICapacityUnitMBOption.OPTION);
		  
		  for(int i=0; i<descs.length; i++)
		  {
			  // A failed result leaves that pool's stored descriptor and counts unchanged for the
			  // next pass.
			  if(!isSuccessful(descs[i]))
				  continue;
			  
			  NIExtentPoolID poolID = descs[i].getExtentPoolID();
			  // put returns the previous descriptor, so the new one is already stored here; the
			  // branch for an empty descriptor below undoes this.
			  NIExtentDescriptorsResult oldDesc = 
				  (NIExtentDescriptorsResult)poolDescMap.put(poolID, descs[i]);
			  
			  Integer newVolCount = null;
			  String poolName = "";
			  NIExtentPool tmpPool = (NIExtentPool) extentPoolMap.get(poolID);
			  // A descriptor whose pool is not in this pass's pool list stays stored but produces
			  // no events and no volume count update.
			  if (tmpPool != null) {
				  newVolCount = new Integer(tmpPool.getNumVolumes());
				  poolName = NIConfigurationAdvisor.decoratePoolName(
						  tmpPool.getUserName(), poolID.getExtentPoolNumber());
				  
	
				  if (newVolCount == null) {
					  newVolCount = new Integer(-1);
				  }		  
			    // For a pool seen for the first time oldVolCount is null, so
			    // newVolCount.equals(null) is false and the 228 event fires once init is clear.
			    Integer oldVolCount = (Integer)volCountMap.put(poolID, newVolCount);	
			      
			    // These stay 0 for a pool without a stored descriptor, so a new pool whose ratio
			    // already exceeds 1.0 counts as crossing the limit.
			    double oldOverRatio = 0;
			    double oldRepOverRatio = 0;
			    double oldESEOverRatio = 0;
			    NIRealExtentDescriptor newReal = descs[i].getRealExtentDescriptor();
			    NIVirtualExtentDescriptor newVir = 
				  descs[i].getVirtualExtentDescriptor();
			    // Such a pool keeps its previous descriptor and is skipped for this pass. The events
			    // built for earlier pools are kept.
			    if (newReal == null && newVir == null) {
			    	// The volume count stored above is not rolled back.
			    	if (oldDesc != null)
			    		poolDescMap.put(poolID, oldDesc);
			    	else
			    		poolDescMap.remove(poolID);
			    	continue;
			    }
			    
			    // The old ratios below are recomputed from the stored descriptor, but with the
			    // current pool object.
			    double newOverRatio = NIConfigurationAdvisor.getOverProvisionRatio(
			    		descs[i], tmpPool);
			    
			    // repository overprovision here.
			    double newRepOverRatio = NIConfigurationAdvisor.getRepOverProvisionRatio(
			    		descs[i]);
			    
			    double newEseOverRatio 
			    	= NIConfigurationAdvisor.getESEOverProvisionRatio(descs[i], tmpPool);
			    
			    // These stay 0 without a virtual descriptor, so losing one after a nonzero
			    // allocation counts as a change.
			    long newCapAllocVirExtsOnESE = 0;
			    long newCapAllocVirExtsOnTSE = 0;
			    if(newVir != null)
			    {
			    	newCapAllocVirExtsOnESE = newVir.getCapAllocatedVirExtsOnESE();
			    	newCapAllocVirExtsOnTSE = newVir.getCapAllocatedVirExtsOnTSE();
			    }
			    
			    NIRealExtentDescriptor oldReal = null;
			    NIVirtualExtentDescriptor oldVir = null;
			    long oldCapAllocVirExtsOnESE = 0;
				long oldCapAllocVirExtsOnTSE = 0;
			    
			    // With no stored descriptor oldReal stays null, and newReal.equals(null) is false,
			    // so the capacity check also fires for a newly seen pool.
			    if(oldDesc != null)
			    {
				  oldReal = oldDesc.getRealExtentDescriptor();
				  oldOverRatio = NIConfigurationAdvisor.getOverProvisionRatio(
					  oldDesc, tmpPool);
				  
				  oldRepOverRatio = NIConfigurationAdvisor.getRepOverProvisionRatio(
						  oldDesc);
				  
				  oldESEOverRatio = NIConfigurationAdvisor.getESEOverProvisionRatio(
						  oldDesc, tmpPool);
				  
				  oldVir = oldDesc.getVirtualExtentDescriptor();
				  
				  if(oldVir != null)
				  {
					  oldCapAllocVirExtsOnESE = oldVir.getCapAllocatedVirExtsOnESE();
					  oldCapAllocVirExtsOnTSE = oldVir.getCapAllocatedVirExtsOnTSE();
				  }
			    }

			    /** Report if the capacity, volume count or ESE allocation is changed */ 
			    if (! init &&
				( (newReal != null && ! newReal.equals(oldReal)) || 
				  (newVolCount != null && ! newVolCount.equals(oldVolCount)) || 
				  (oldESEOverRatio != newEseOverRatio) || 
				  (newCapAllocVirExtsOnESE != oldCapAllocVirExtsOnESE) || 
				  (newCapAllocVirExtsOnTSE != oldCapAllocVirExtsOnTSE) 
				  ) )
				poolEvents.add(new NISystemEventImpl(
						228,
						1,
						new Object[] {poolID, newVolCount, descs[i], Boolean.valueOf(true)},
						new String[] {}));
					  
			    /** Check if the overprovisioning is triggered */
			    if (! init && oldOverRatio <= 1.0 && newOverRatio > 1.0) {
					  // Only an upward crossing fires. For example, 0.9 to 1.2 fires, but 1.2 to
					  // 1.5 and 1.2 to 0.8 do not.
					  NIExtentPool pool= (NIExtentPool) extentPoolMap.get(poolID);
					  if (pool != null) {
						int newStatus = pool.getExtentStatus();
						// map the capacity status to the event severity
						int severity = 0;
						if (newStatus == 0){
						    severity = 1;
						}else if (newStatus == 1){
							severity = 2;
						}else if (newStatus == 10){
							severity = 3; 
						}

						  poolEvents.add(new NISystemEventImpl(
								  153,
								  severity,
								  new Object[] {poolID, new Integer(newStatus)},
								  new String[] {poolName, 
										  NISystemEventConverter.fromNIPoolCapStatus(newStatus)}));
					  } else {
						  logger.debug_general("The pool is null for " + poolID);
					  }
				  }
				  
				  /** Check if the repository overprovisioning is triggered */ 
				   repCheck: if (!init && oldRepOverRatio <= 1.0 && newRepOverRatio > 1.0)
				   {
					   // This reuses configResult. A failed or empty SEFC query leaves only this
					   // block, so the ESE check below still runs for this pool.
					   configResult = logicalAgent.getSefcStorage(
							   new NIExtentPoolID[] {poolID}, false);
					   // Only the first SEFC entry returned is read below.
					   if (configResult == null || !configResult.isSuccessful()) {
						   logger.debug_general("Failed to query sefc in " + essID);
						   break repCheck;
					   }
					   
					   // getResourceList is used here without a null check.
					   if (configResult.getResourceList().size() == 0) {
						   logger.debug_general("No SEFC in " + poolID);
						   break repCheck;
					   }
					   
					   NISefcStorage sefc =
					   (NISefcStorage) configResult.getResourceList().get(0);
							  if (sefc != null) {
								int newStatus = sefc.getRepositoryThresholdStatus();
								int severity = 0;
								   if (newStatus == 0){
									   severity = 1;
								   }else if (newStatus == 1){ 
									   severity = 2;
								   }else if (newStatus == 10){
									   severity = 3;
								   }
							   
								   poolEvents.add(new NISystemEventImpl(
								   			  154,
								   			  severity,
											  new Object[] {poolID, new Integer(newStatus)},
											  new String[] {poolName, 
													  NISystemEventConverter.fromNITSERepositoryCapacityStatus(newStatus)}));
							  } else {
								  logger.debug_general("The SEFC storage is null for " + poolID);
							  }
					   
				  }
				   
				  
				  // check ESE over-provisioning case
				   if (! init && oldESEOverRatio <= 1.0 && newEseOverRatio > 1.0)
				   {
					   
				  	   // This query passes an extra argument 2, unlike the repository check.
				  	   // Because nothing follows this block in the loop body, continue here only
				  	   // ends the current pool.
				  	   configResult = logicalAgent.getSefcStorage(new NIExtentPoolID[] {poolID}, 
				  			   false, 2);
				  	   if (configResult == null || !configResult.isSuccessful()) {
				  		   logger.debug_general("Failed to query sefc in " + essID);
				  		   continue;
				  	   }
				  	   
				  	   if (configResult.getResourceList().size() == 0) {
				  		   logger.debug_general("No SEFC in " + poolID);
				  		   continue;
				  	   }
				  	   
				  	   NISefcStorage sefc = (NISefcStorage) configResult.getResourceList().get(0);
					   if (sefc != null) {
							 // The severity comes from the SEFC repository threshold status, using
							 // the same 0, 1, 10 mapping as above.
							 int newStatus = sefc.getRepositoryThresholdStatus();
							 int severity = 0;
							 if (newStatus == 0){
								 severity = 1;
							 }
							 else if (newStatus == 1){
								 severity = 2;
							 }
							 else if (newStatus == 10){
								 severity = 3;
							 }
						   
								poolEvents.add(new NISystemEventImpl(
								227,
								severity,
								new Object[] {poolID, new Integer(newStatus)},
								new String[] {poolName, 
									NISystemEventConverter.fromNITSERepositoryCapacityStatus(newStatus)}));
					   } 
					   else {
						     logger.debug_general("The SEFC storage is null for " + poolID);
					   }
				   }
			  }
		  }
		  
		  // This runs after every descriptor of this pass is stored, so the ESE checks see the
		  // current poolDescMap and still see init as set on the first pass.
		  generateESERepositorySystemEvent(extpools, poolEvents);
		  
		  // When reached, this always leaves init false: a true value is cleared, and a false one
		  // stays false.
		  if(init == true || poolDescMap.size() > 0)
			  init = false;
		  
		  return poolEvents;
	  }
	  catch (NIServerException e)
	  {
		  // Events collected before the exception are dropped, and init keeps its value.
		  logger.throwable(e);
		  return null;		
	  }
  }

  /*
   * This method will check whether the es repository status is changed. 
   * The result of the status has two way. One for repository exist or not,
   * and the other is the status in repository.
   * */
private void generateESERepositorySystemEvent(List extpools, List poolEvents)
{
	// Each pool in the current list is compared with the object stored for it on the previous
	// pass.
	for (int i = 0; i < extpools.size(); i++) {
		NIExtentPool curPool = (NIExtentPool)extpools.get(i);
		// The store happens before the skip checks, so the baseline is recorded even on the first
		// pass or when this pool is skipped.
		NIExtentPool oldPool = (NIExtentPool)poolMap.put(curPool.getID(), curPool);
		
		String poolName = NIConfigurationAdvisor.decoratePoolName(curPool.getUserName(), 
				((NIExtentPoolID)curPool.getID()).getExtentPoolNumber());
		
		NIExtentDescriptorsResult desc = 
			(NIExtentDescriptorsResult)poolDescMap.get(curPool.getID());
		
		// A pool with no previous object, or one whose descriptor was never accepted, produces no
		// ESE events on this pass.
		if(oldPool == null || desc == null || init == true)
			continue;	
		
		boolean oldESERepoExist = false;
		// A repository counts as existing when the max and min limits are equal and nonzero. For
		// example, 0.2/0.2 exists, while 0.2/0.1 or 0/0 does not.
		if (oldPool.getEseMaxLimit() == oldPool.getEseMinLimit() && 
			oldPool.getEseMaxLimit() != 0.0f) {
			oldESERepoExist = true;
		}
		boolean newESERepoExist = false;
		if (curPool.getEseMaxLimit() == curPool.getEseMinLimit() && 
			curPool.getEseMaxLimit() != 0.0f) {
			newESERepoExist = true;
		}
		
		// A repository that appeared gives a 222 event carrying its capacity.
		if (!oldESERepoExist && newESERepoExist) {
			poolEvents.add(new NISystemEventImpl(
					222,
					1,
					new Object[] {curPool.getID(), new Long(getESERepCap(desc, curPool)), 
							curPool.getExtentType()},
					new String[] {poolName, 
						new Long(getESERepCap(desc, curPool)).toString(),
						curPool.getExtentType().toString()}));
		}
		// A repository that disappeared gives a 223 event.
		if (oldESERepoExist && !newESERepoExist) {
			poolEvents.add(new NISystemEventImpl(
					223,
					1,
					new Object[] {curPool.getID()},
					new String[] {poolName}));
		} 
		// When the repository exists on both passes, a limit, threshold or status change can each
		// add its own event in the same pass.
		if (oldESERepoExist && newESERepoExist) {			
			// The old capacity is computed from the current descriptor and the old pool's max
			// limit, so it reflects only the limit change.
			if(oldPool.getEseMaxLimit() != curPool.getEseMaxLimit()) {
				poolEvents.add(new NISystemEventImpl(
						224,
						1,
						new Object[] {curPool.getID(), new Long(getESERepCap(desc, oldPool)), 
								new Long(getESERepCap(desc, curPool)), oldPool.getExtentType()},
						new String[] {poolName, 
								new Long(getESERepCap(desc, oldPool)).toString(),
								new Long(getESERepCap(desc, curPool)).toString(),
								oldPool.getExtentType().toString()}));
			}
			// The threshold is shown as a rounded percentage; for example, 0.856 becomes "86%".
			if (oldPool.getEseThreshold() != curPool.getEseThreshold()) {			
				poolEvents.add(new NISystemEventImpl(
						226,
						1,
						new Object[] {curPool.getID(), new Float(curPool.getEseThreshold())},
						new String[] {poolName, 
								Math.round(curPool.getEseThreshold()*100)+"%"}));
			}
			// A status change is reported as 227 when the ESE ratio exceeds 1.0, and as 225
			// otherwise.
			if (oldPool.getEseStatus() != curPool.getEseStatus()) {	
				//Overprovision case
				boolean isOverProvisioned = false;
				int severity = 1;
				
				if(poolDescMap.get(curPool.getID()) != null){
					double newEseOverRatio 
						= NIConfigurationAdvisor.getESEOverProvisionRatio(
							(NIExtentDescriptorsResult)poolDescMap.get(curPool.getID()), curPool);
                    // Severity becomes 2 for status 1 and 3 for status 10, and stays 1 for any
                    // other status. This event takes the pool name from NISystemEventUtil, not
                    // from poolName.
                    if(newEseOverRatio > 1.0)
                    {
                    	if (curPool.getEseStatus() == 1){
    							severity = 2;
    						}else if (curPool.getEseStatus() == 10){
    							severity = 3; 
    						}
    					poolEvents.add(new NISystemEventImpl(
    						227,
    						severity,
    						new Object[] {curPool.getID(), new Integer(curPool.getEseStatus())},
    						new String[] {NISystemEventUtil
									.getPoolNameFromID(agent, (NIExtentPoolID)curPool.getID()), 
									NISystemEventConverter.fromNITSERepositoryCapacityStatus(curPool.getEseStatus())}));
    					isOverProvisioned = true;
                    }
				}
				// The 225 event always carries severity 1, because severity changes only in the
				// overprovisioned branch.
				if(!isOverProvisioned){
					poolEvents.add(new NISystemEventImpl(
						225,
						severity,
						new Object[] {curPool.getID(), 
							new Integer(oldPool.getEseStatus()), new Integer(curPool.getEseStatus())},
						new String[] {poolName, 
							NISystemEventConverter.fromNIPoolCapStatus(oldPool.getEseStatus()), 
							NISystemEventConverter.fromNIPoolCapStatus(curPool.getEseStatus())}));
				}				
			}					
		}
	}
}

/**
 * Capacity is the pool's total real capacity times the ESE max limit. For example, a size of 1000
 * with a limit of 0.5 gives 500; FB pools convert the size first.
 */
private long getESERepCap(NIExtentDescriptorsResult descResult, NIExtentPool pool)
{ 
	long repositoryCapacity = 0;
	// A stored descriptor without a real part gives a pool size of 0.
	long sizeOfPool = descResult.getRealExtentDescriptor() == null ? 0L :
		descResult.getRealExtentDescriptor().getTotalRealCapOfExtentPool();
	// The integer division truncates before the conversion, so 1005 and 1000 both give 100.
	if(pool.getExtentType() == NIExtentTypeFB.Option)
		sizeOfPool = convertGBToBlocks(sizeOfPool/10);

	// The cast truncates the fractional part of the product.
	repositoryCapacity = (long)(sizeOfPool * pool.getEseMaxLimit());
	return repositoryCapacity;
}

/**
 * Builds an array of pool IDs in list order; any element that is not an NIExtentPool causes a
 * ClassCastException.
 */
private NIExtentPoolID[] fromPoolsToIDs(List extpools)
{
	NIExtentPoolID[] poolIDs = new NIExtentPoolID[extpools.size()];
	for (int i=0; i<extpools.size(); i++){
		poolIDs[i] = (NIExtentPoolID)((NIExtentPool)extpools.get(i)).getID();
	}
	return poolIDs;
}

  /*
   * Convert the gigabytes to blocks.
   */
  private static long convertGBToBlocks(long sizeInGB)
  {
    // Bytes are divided into 512-byte blocks and then rounded up to a multiple of 64. For example,
    // 100 blocks become (100+63)/64*64 = 128, 128 stays 128, and 0 stays 0.
    long bytes = (long) (sizeInGB * NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);
    long blocks = bytes / 512;
    blocks = (blocks + 64 - 1) / 64 * 64;
    return blocks;
  }

  /**
   * Returns port, host and cluster state events in that order. Host and cluster states are
   * rewritten from the port statuses before they are compared.
   */
  private List pollStateChangedEvent()
  {
	  List result = new ArrayList();

	  // Nodes other than the leader, and agents without a host configuration service, return an
	  // empty list and leave the state maps untouched.
	  if (! NIAgentCache.CACHE.isLeaderNode() || 
		  agent.getHostConfigurationService() == null)
		  return result;
	
	   // check essID
	   boolean isESSIDStored = checkESSID();
	   if (!isESSIDStored){
		   return result;
	   }
	   
	   try {
		  NIConfigQueryResult hostPortQueryResult = 
			  agent.getHostConfigurationService().getHostPorts(essID);
		  
		  // A failed port query skips hosts and clusters too; a failed host query still returns
		  // the port events.
		  if(hostPortQueryResult.isSuccessful())
		  {
			  List list = pollPortStateChangedEvent(hostPortQueryResult.getResourceList());
			  result.addAll(list);
		
			  NIConfigQueryResult hostQueryResult = 
				  agent.getHostConfigurationService().getHostsSimplifiedInfo(
					  essID);
			  if(hostQueryResult.isSuccessful()) {
				  // Get the online hosts based on the host port status.
				  Set<NISCSIHostID> onlineHostSet = new HashSet<NISCSIHostID>();
				  // The cluster is not offline if cluster has a host whose 
				  // status is not offline.
				  Map<NISCSIHostClusterID, Integer> notOfflineClusterSet 
				  	= new HashMap<NISCSIHostClusterID, Integer>();

				  // A host is online when at least one of its ports reports status 1.
				  for (NISCSIHostPort hostPort 
						  : (List<NISCSIHostPort>)hostPortQueryResult.getResourceList()) {
					  if (hostPort.getHost() != null && 
						  hostPort.getStatus() == 1 &&
						  !onlineHostSet.contains(hostPort.getHost())) {
						  onlineHostSet.add((NISCSIHostID)hostPort.getHost());
					  }
				  }
				  for (NISCSIHost host 
						  : (List<NISCSIHost>)hostQueryResult.getResourceList()) {
					  // An online host sets its state to 1 and marks its cluster 1. A non-online
					  // host changes only a cluster already marked 1, setting it to 2. Non-online
					  // hosts are checked after all online hosts, so host order does not matter.
					  // Hosts that are not online keep the state returned by the query.
					  if (onlineHostSet.contains(host.getID())) {
						  ((NISCSIHostImpl)host).setState(1);
						  // An online host marks its cluster 1 only when that cluster has no mark
						  // yet.
						  if (host.getCluster() != null && 
							  !notOfflineClusterSet.containsKey(host.getCluster())) {
							  notOfflineClusterSet.put((NISCSIHostClusterID)host.getCluster(), 
								  1);
						  }
					  }
				  }
				  // A cluster becomes 2 when it has at least one online host and one host that is
				  // not online.
				  for (NISCSIHost host 
						  : (List<NISCSIHost>)hostQueryResult.getResourceList()) {
					  if (!onlineHostSet.contains(host.getID()) &&
							  notOfflineClusterSet.containsKey(host.getCluster()) && 
							  	 notOfflineClusterSet.get(host.getCluster()).intValue() == 1) {
						  notOfflineClusterSet.put((NISCSIHostClusterID)host.getCluster(), 
								  2);
					  }
				  }
				  // The host states were already overwritten above, so the host events compare
				  // derived states.
				  list = pollHostStateChangedEvent(hostQueryResult.getResourceList());
				  result.addAll(list);
				  
				  NIConfigQueryResult clusterQueryResult = 
					  agent.getHostConfigurationService().getClustersSimplifiedInfo(
						  essID);
				  
				  if(clusterQueryResult.isSuccessful())
				  {
					  for (NISCSIHostCluster cluster 
							  : (List<NISCSIHostCluster>)clusterQueryResult.getResourceList()) {
						  // Clusters without a mark keep the state returned by the query.
						  if (notOfflineClusterSet.containsKey(cluster.getID())) {
							  ((NISCSIHostClusterImpl)cluster).setState(
								  notOfflineClusterSet.get(cluster.getID()).intValue());
						  }
					  }
					  list = pollClusterStateChangedEvent(clusterQueryResult.getResourceList());
					  result.addAll(list);
				  }
			  }							 
		  }
	  } catch (NIServerException e) {
		  // Events gathered before the exception are still returned below.
		  logger.warning("Failed to query clusters or hosts or ports due to " 
				  + e);
	  }
	   
	   return result;
  }
  
  /**
   * Records each cluster's state and returns a 15 event for each state change. A newly seen
   * cluster is reported as a change from 0 only when it is online or degraded and this is not the
   * first query; a cluster that disappears is dropped silently.
   */
  private List pollClusterStateChangedEvent(List<NISCSIHostCluster> clusterList) {
	  List result = new ArrayList();

	  // Get the new cluster set
	  Set curClusters = new HashSet();
	  for (NISCSIHostCluster cluster : clusterList) {
		  if (!clusterStateMap.containsKey(cluster.getID())){
			  // New cluster in the new state being online or degraded 
			  if (!firstQueryCluster && 
				  (cluster.getState() == 1 ||
				   cluster.getState() == 2))
				  result.add(new NISystemEventImpl(
					  15,
					  1,
					  new Object[] {cluster.getID(),
						  			new Integer(0),
						  			new Integer(cluster.getState())},
					  new String[] {cluster.getName(),
							  NISystemEventConverter.fromNIHostClusterState(
								  0),
							  NISystemEventConverter.fromNIHostClusterState(
								  cluster.getState())}));
		  } else { // The cluster is in old cluster set
			  // The stored state is compared as a plain int, so any difference, including a change
			  // to an unknown value, produces an event.
			  int orgState = ((Integer)clusterStateMap.get(cluster.getID())).intValue();
			  if (cluster.getState() != orgState) { // The state is changed
				  result.add(new NISystemEventImpl(
						  15,
						  1,
						  new Object[] {cluster.getID(),
								  		new Integer(orgState),
								  		new Integer(cluster.getState())},
						  new String[] {cluster.getName(),
								  NISystemEventConverter.fromNIHostClusterState(orgState),
								  NISystemEventConverter.fromNIHostClusterState(cluster.getState())}));
			  }
		  }
		  // The current state is stored on every pass, whether or not an event was raised.
		  clusterStateMap.put(cluster.getID(), new Integer(cluster.getState()));
		  curClusters.add(cluster.getID());
	  }

	  // Stale IDs are collected first and removed afterwards, because removing keys while
	  // iterating keySet would throw ConcurrentModificationException.
	  List toRemove = new ArrayList();
	  Iterator iter = clusterStateMap.keySet().iterator();
	  while (iter.hasNext()) {
		  NIHostClusterID clusterID = (NIHostClusterID)iter.next();
		  if (!curClusters.contains(clusterID)) {
			  toRemove.add(clusterID);
		  }
	  }
	  for (int i = 0; i < toRemove.size(); i++) {
		  clusterStateMap.remove(toRemove.get(i));		  
	  }
	  // The flag is cleared only after a successful cluster query reaches this point.
	  if (firstQueryCluster)
		  firstQueryCluster = false;
	  curClusters.clear();

	  return result;
  }

  /**
   * Works like pollClusterStateChangedEvent with event 48. A new host is reported only when its
   * state is 1, and the event shows 0 to 1.
   */
  private List pollHostStateChangedEvent(List<NISCSIHost> hostList) {
	  List result = new ArrayList();

	  // Get the new host set
	  Set curHosts = new HashSet();
	  for (NISCSIHost host : hostList) {
		  if (!hostStateMap.containsKey(host.getID())){
			  // New host in the new state being online
			  if (!firstQueryHost && host.getState() == 1)
				  result.add(new NISystemEventImpl(
					  48,
					  1,
					  new Object[] {host.getID(),
						  			new Integer(0),
						  			new Integer(1)},
					  new String[] {host.getName(),
							  NISystemEventConverter.fromNIHostState(
								  0),
							  NISystemEventConverter.fromNIHostState(
								  1)}));
		  } else { // The host is in old host set
			  // Any difference from the stored state, in either direction, produces an event.
			  int orgState = ((Integer)hostStateMap.get(host.getID())).intValue();
			  if (host.getState() != orgState) { // The state is changed
				  result.add(new NISystemEventImpl(
						  48,
						  1,
						  new Object[] {host.getID(),
								  		new Integer(orgState),
								  		new Integer(host.getState())},
						  new String[] {host.getName(),
								  NISystemEventConverter.fromNIHostState(orgState),
								  NISystemEventConverter.fromNIHostState(host.getState())}));
			  }
		  }

		  // Storing after the comparison makes this pass the baseline for the next one.
		  hostStateMap.put(host.getID(), new Integer(host.getState()));
		  curHosts.add(host.getID());
	  }

	  // Hosts missing from this list are removed, so a host that returns later counts as new.
	  List toRemove = new ArrayList();
	  Iterator iter = hostStateMap.keySet().iterator();
	  while (iter.hasNext()) {
		  NIHostID hostid = (NIHostID)iter.next();
		  if (!curHosts.contains(hostid)) {
			  toRemove.add(hostid);
		  }
	  }
	  for (int i = 0; i < toRemove.size(); i++) {
		  hostStateMap.remove(toRemove.get(i));		  
	  }
	  if (firstQueryHost)
		  firstQueryHost = false;
	  curHosts.clear();

	  return result;
  }

  /**
   * Works like the other two, using port status and event 201. The event also carries the WWPN and
   * the port ID, and a new port is reported only when its status is 1.
   */
  private List pollPortStateChangedEvent(List<NISCSIHostPort> hostPortList) {
	  List result = new ArrayList();

	  // Get the new port set
	  Set curPorts = new HashSet();
	  for (NISCSIHostPort port : hostPortList) {
		  // A known port raises an event on any status change, even on the first query, since the
		  // map is empty then and this branch is not taken.
		  if (portStateMap.containsKey(port.getID())){
			  int orgState = ((Integer)portStateMap.get(port.getID())).intValue();
			  if (port.getStatus() != orgState) {// The state is changed
				  result.add(new NISystemEventImpl(
						  201,
						  1,
						  new Object[] {new Long(port.getWWPN()),
								  		new Integer(orgState),
								  		new Integer(port.getStatus()),
								  		port.getID()},
						  new String[] {NISystemEventConverter.fromWWPN(port.getWWPN()),
								  NISystemEventConverter.fromNIHostPortState(orgState),
								  NISystemEventConverter.fromNIHostPortState(port.getStatus()),
								  port.getID().toString()}));
			  }
		  } else if (!firstQueryPort && port.getStatus() == 1) {
			  // New port in the new state being online
			  result.add(new NISystemEventImpl(
					  201,
					  1,
					  new Object[] {new Long(port.getWWPN()),
							  		new Integer(0),
							  		new Integer(1),
							  		port.getID()},
					  new String[] {NISystemEventConverter.fromWWPN(port.getWWPN()),
							  NISystemEventConverter.fromNIHostPortState(
									  0),
							  NISystemEventConverter.fromNIHostPortState(
									  1),
							  port.getID().toString()}));
		  }
		  // The status is stored whether or not an event was raised.
		  portStateMap.put(port.getID(), new Integer(port.getStatus()));
		  curPorts.add(port.getID());
	  }

	  // Removal is deferred, as for clusters, so iteration over keySet is not disturbed.
	  List toRemove = new ArrayList();
	  Iterator iter = portStateMap.keySet().iterator();
	  while (iter.hasNext()) {
		  NIHostPortID portid = (NIHostPortID)iter.next();
		  if (!curPorts.contains(portid)) {
			  toRemove.add(portid);
		  }
	  }
	  for (int i = 0; i < toRemove.size(); i++) {
		  portStateMap.remove(toRemove.get(i));		  
	  }
	  if (firstQueryPort)
		  firstQueryPort = false;
	  curPorts.clear();

	  return result;
  }
}
