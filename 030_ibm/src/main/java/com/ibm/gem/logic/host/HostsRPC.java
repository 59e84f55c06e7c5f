/*
 * Answers the client's RPC calls for the host, host port and host cluster views. It reads the
 * cached model held by the current storage image container and turns it into grid beans, lists and
 * keyed maps. It also decides which menu actions are shown, hidden or disabled with a tooltip
 * reason, and queues a task object for every change. Read methods walk the container's shared
 * collections while holding the matching container lock (host and host port, host cluster, volume
 * group or hardware resource). The three check...ActionEnablement entry points gather the selected
 * objects, build an RPCActionEnablementHelper from the client's supported menu items and call one
 * rule method per supported action; several rules reuse the addressing-mode and LUN-id conflict
 * checks defined further down. Change methods wrap the container and their arguments in a task,
 * hand it to addTask and return it so the client can follow its progress.
 */
package com.ibm.gem.logic.host;

import com.ibm.evo.json.JSONAble;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostConnection;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostPortGroup;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.PortMask;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.VolumeList;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.RPCActionEnablementHelper;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;
import com.ibm.gem.logic.host.beans.HostGridBean;
import com.ibm.gem.logic.host.beans.HostPortGridBean;
import com.ibm.gem.logic.host.beans.KnownWWPNBean;
import com.ibm.gem.logic.host.beans.VolumeGroupBean;
import com.ibm.gem.logic.host.tasks.AddHostPortToHostTask;
import com.ibm.gem.logic.host.tasks.AddUnassignedHostPortsToHostTask;
import com.ibm.gem.logic.host.tasks.AssignHostsToHostClusterTask;
import com.ibm.gem.logic.host.tasks.CreateHostClusterTask;
import com.ibm.gem.logic.host.tasks.CreateHostTask;
import com.ibm.gem.logic.host.tasks.DeleteHostTask;
import com.ibm.gem.logic.host.tasks.DuplicateLUNMappingTask;
import com.ibm.gem.logic.host.tasks.ModifyIOPortMaskTask;
import com.ibm.gem.logic.host.tasks.ModifyLUNMappingsByHostClusterIdTask;
import com.ibm.gem.logic.host.tasks.ModifyLUNMappingsTask;
import com.ibm.gem.logic.host.tasks.RemoveHostClustersTask;
import com.ibm.gem.logic.host.tasks.RemoveHostPortTask;
import com.ibm.gem.logic.host.tasks.RenameHostClusterTask;
import com.ibm.gem.logic.host.tasks.RenameHostTask;
import com.ibm.gem.logic.host.tasks.UnassignFromHostClusterTask;
import com.ibm.gem.logic.host.tasks.UnassignHostsByHostClusterIdsTask;
import com.ibm.gem.logic.host.tasks.UpdateUnassignedHostPortsTask;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostsRPC extends BaseLogic
{
	private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString gives the class name prefixed with "class ", and that text is the class label
     * passed to every log call here.
     */
    private static final String CLASSNAME = HostsRPC.class.toString();
    
    /**
     * Menu action names for the host cluster grid; checkHostClusterActionEnablement asks the
     * helper whether each name is among the client's supported menu items, then uses the same
     * string as the key its result is stored under.
     */
    private static final class HOST_CLUSTER_ACTIONS {
    	final static String CREATE_VOLUMES = "createVolumesByHostClusterIdAction";
    	final static String CREATE_HOST = "createHostByHostClusterIdAction";
    	final static String ASSIGN_HOSTS_TO_HOST_CLUSTER = "assignHostsToHostClusterAction";
    	final static String MODIFY_VOLUME_MAPPINGS = "modifyVolumeMappingsByHostClusterIdAction";
    	final static String RENAME_HOST_CLUSTER = "renameHostClusterAction";
    	final static String UNASSIGN_ALL_HOSTS = "unassignAllHostsByHostClusterIdAction";
    	final static String UNMAP_ALL_VOLUMES = "unmapAllVolumesByHostClusterIdsAction"; 
    	final static String REMOVE_HOST_CLUSTER = "removeHostClusterAction";
    	final static String HOST_CLUSTER_PROPERTIES = "hostClusterPropertiesAction";
    	final static String MAP_ALL_VOLUMES = "mapAllVolumesByHostClusterIdAction"; 
    }
    
    /**
     * Menu action names for the host grid, used the same way by checkHostActionEnablement;
     * ADD_HOST_PORT and PROPERTIES are judged by the rename rule rather than by rules of their
     * own.
     */
    private static final class HOST_ACTIONS {
    	final static String RENAME = "renameAction";
    	final static String CREATE_VOLUMES = "createVolumesByHostIdAction"; 
    	final static String ADD_HOST_PORT = "addHostPortAction";
    	final static String DUPLICATE_LUN_MAPPINGS = "duplicateLUNMappingsAction";
    	final static String MODIFY_LUN_MAPPINGS = "modifyLUNMappingsAction";
    	final static String MODIFY_IOPORT_MASK = "modifyIOPortMaskAction";
    	final static String DELETE = "deleteAction";
    	final static String PROPERTIES = "hostPropertiesAction";
        final static String UNMAP_ALL_VOLUMES = "unmapAllVolumesAction"; 
        final static String ASSIGN_TO_HOST_CLUSTER = "assignToHostClusterAction";
        final static String UNASSIGN_FROM_HOST_CLUSTER = "unassignFromHostClusterAction";
    }
    
    /**
     * Menu action names for the host port grid, evaluated by checkHostPortActionEnablement.
     */
    private static final class HOST_PORT_ACTIONS {
        final static String REMOVE = "removeHostPortAction";
        final static String UNASSIGN = "unassignHostPortAction";
        final static String ADD_TO_HOST = "addToHostAction";
        final static String PROPERTIES = "hostPortPropertiesAction";
    }
    
    /**
     * Every disabled-reason tooltip in this class is looked up through this method, from the Hosts
     * message bundle.
     */
    @AuthRPCMethod
    public static String getBundleString( String key )
    {
        return GemBundles.getStringWithDefault(GemBundles.Hosts, key);
    }

    /**
     * Builds the tree-table data as three lists in a fixed order: host clusters, then hosts, then
     * host ports, which the client reads by position. When no default storage image exists, the
     * three lists come back empty, so the caller still gets a three-element list. Ports are
     * grouped by host id first so that the count of unassigned ports can be read back before the
     * host rows are added.
     */
    @AuthRPCMethod
	public static List<List<? extends JSONAble>> getHostsTTData()
	{	
		// Method name passed to the debug log calls below.
		final String method = "getHostsTTData";
		// initializes return variable if nothing is set
		List<List<? extends JSONAble>> output = new ArrayList<List<? extends JSONAble>>();
		
		List<HostClusterGridBean> hostClusterList = new ArrayList<HostClusterGridBean>();
		List<HostGridBean> hostList = new ArrayList<HostGridBean>();
		List<HostPortGridBean> hostPortList = new ArrayList<HostPortGridBean>();
		List<Integer> hostIdList = new ArrayList<Integer>();
		// Groups every port by its host id; the only group read back later is the one under -4, to
		// count the unassigned ports.
		Map<Integer, ArrayList<HostPort>> hostPortHostIDMap = new HashMap<Integer, ArrayList<HostPort>>();
		
		// A null argument asks BaseLogic for the default image; a null result skips all reading
		// and leaves the three lists empty.
		StorageImage su = getDefaultStorageImage(null); 
		if (su != null)
    	{
			StorageImageContainer sic = su.getStorageImageContainer();

			// Ports and hosts are read inside one hold of the host and host port lock, so the
			// port-to-host filter further down compares two lists taken from the same state.
			synchronized(sic.getHostAndHostPortLock())
			{
				Collection<HostPort> hostPorts = sic.getHostPorts();
		        log.logDebug(CLASSNAME, method, "Number of host ports: " + hostPorts.size());
				for (Iterator<HostPort> hostPortIter = hostPorts.iterator(); hostPortIter.hasNext();)
				{
					HostPort hostPort = hostPortIter.next();		
					// First let's add the host port to the HostporHostIDmap
					Integer hostID = new Integer(hostPort.getHostID());
					ArrayList<HostPort> hostPortByHostIDList = hostPortHostIDMap.get(hostID);
					if (hostPortByHostIDList == null)
					{
						hostPortByHostIDList = new ArrayList<HostPort>();
						hostPortHostIDMap.put(hostID, hostPortByHostIDList);
					}
					hostPortByHostIDList.add(hostPort);
					
					HostPortGridBean hostPortBean = new HostPortGridBean(hostPort);
					hostPortList.add(hostPortBean);
				}
				
				// Now add the unassigned host port information if necessary
	            int hostPortCount = 0;
	            // Looks up the ports grouped under -4, the same id that
	            // checkUnmapAllVolumesActionEnablement reads for unassigned host ports; a missing
	            // group leaves the count at 0.
	            ArrayList<HostPort> hostPortByHostIDList = hostPortHostIDMap.get(new Integer(-4));
	            if (hostPortByHostIDList != null)
	            {
	            	hostPortCount = hostPortByHostIDList.size();
	            }            
				// A synthetic host row is added only when at least one unassigned port exists. For
				// example, 3 such ports give one row whose unassigned count is 3, placed ahead of
				// the real hosts.
				if (hostPortCount > 0)
	            {
					HostGridBean hostBean = HostGridBean.createUnassignedHostGridBean();
					hostBean.setUnassignedHostPortsCount(hostPortCount);
					hostList.add(hostBean);			
					// The synthetic row's id joins the list that each port's host id is checked
					// against below, so ports whose host id equals that id survive the filter.
					hostIdList.add(Integer.valueOf(hostBean.getId()));
	            }				

				// Finally let's add the hosts
	            for (Iterator<HostSystem> hostIter = sic.getHosts().iterator(); hostIter.hasNext();) 
				{
					HostSystem host = hostIter.next();		
					// Each real host becomes a grid row, and its id is recorded for the filter
					// that follows.
					HostGridBean hostBean = new HostGridBean(host);
					hostList.add(hostBean);
					hostIdList.add(Integer.valueOf(hostBean.getId()));
				}
	            
	            
	            // Drops any port bean whose host id matches no host row and logs it at cache-debug
	            // level. Removal goes through the iterator, which deletes from the ArrayList
	            // during the loop without a ConcurrentModificationException.
	            for (Iterator<HostPortGridBean> itr = hostPortList.iterator(); itr.hasNext();) 
				{
					HostPortGridBean hostPortBean =itr.next();	
					int hostId = hostPortBean.getHostId();
					// The int host id is boxed to Integer and matched with equals by contains, a
					// linear scan of the id list for each port.
					if (!hostIdList.contains(hostId))
					{
						//hosts is not found?
						log.logCacheDebug(CLASSNAME, method,
								"Unknown issue. A hostport didn't update correctly."
										+ hostPortBean.toJSON());

						itr.remove();
					}
				}
	            
	            // The host cluster lock is taken while the host and host port lock is still held,
	            // so this method nests the two locks in that order.
	            synchronized(sic.getHostClusterLock())
	            {
	                // The standalone hosts pseudo-cluster row goes in first, ahead of the real
	                // clusters, which follow in the container's iteration order.
	                hostClusterList.add(HostClusterGridBean.createStandaloneHostsHostClusterGridBean(sic));
					for (Iterator<HostCluster> hostClusterIter = sic.getHostClusters().iterator(); hostClusterIter.hasNext();) 
					{
						HostCluster hostCluster = hostClusterIter.next();
						HostClusterGridBean hostClusterBean = new HostClusterGridBean(hostCluster);
						hostClusterList.add(hostClusterBean);
	            	}
	            }
			}
    	}

		// The order of these three adds is the positional contract with the client: index 0 holds
		// clusters, 1 holds hosts and 2 holds ports.
		output.add(hostClusterList);
		output.add(hostList);
		output.add(hostPortList);
		
		return output;
	}
    
    /**
     * Returns the host types the client may choose from. If the cached simplified list holds
     * neither the linux nor the windows type, it is rebuilt in the container's cache first. When
     * updateUnassignedHostPorts is true, the list is narrowed to the addressing modes of the
     * unassigned ports whose WWPN appears in wwpns; wwpns is read only in that case.
     */
    @AuthRPCMethod
    public static List<Host.HostType> getSimplifiedHostTypes(boolean updateUnassignedHostPorts, String[] wwpns) {
    	boolean needToReload = true;
    	StorageImageContainer sic = getCurrentStorageImageContainer();
		List<Host.HostType> simplifiedHostTypes = HostsLogic.getSimplifiedHostTypes();
		for (Host.HostType simplifiedHostType: simplifiedHostTypes) {
		    // Finding either of these two types counts as proof that the cached list is populated,
		    // so the scan stops at the first hit and no reload happens.
		    if (Host.HostType.linux == simplifiedHostType || Host.HostType.windows == simplifiedHostType) {
			needToReload = false;
			break;
		    }
		}
	    
	    if (needToReload) {
	    	// Refreshes the cached list from the container; both return paths below call
	    	// HostsLogic again afterwards, so they see the refreshed list.
	    	HostsLogic.updateSimplifiedHostTypesInCache(sic);
	    }
	    
        if (updateUnassignedHostPorts) {
            Set<Host.AddressingMode> addressingModes = new HashSet<Host.AddressingMode>();
            
            // Each unassigned port is compared with every given WWPN after lower-casing both
            // sides, so "AB" and "ab" match. A port that matches several entries adds its mode
            // once, because the result is a set.
            for (HostPort hp:sic.getUnassignedHostPorts()) {
                for (String wwpn:wwpns) {
                    if (hp.getWwpn().toLowerCase().equals(wwpn.toLowerCase())) {
                        addressingModes.add(hp.getAddressingMode());
                    }
                }
            }
            // When no WWPN matched any unassigned port, the empty set is passed on as it is.
            return HostsLogic.getSimplifiedHostTypes(addressingModes);
        }
	    
		return HostsLogic.getSimplifiedHostTypes();
    }
 
    
	/**
	 * Proposes one new host for each host connection found in the unassigned host port groups.
	 * Each entry map carries a unique host name under "hostName", the connection's type under
	 * "hostType" and its port beans under "hostPorts". The list is sorted by the proposed name
	 * before it is returned.
	 */
	@AuthRPCMethod
	public static List<Map<String, Object>> getUnassignedHostPortWithHostConnection() {
        List<Map<String, Object>> hcList = new ArrayList<Map<String, Object>>();
        StorageImageContainer suc = getCurrentStorageImageContainer();
        synchronized(suc.getHostAndHostPortLock()){
            Collection<HostSystem> hosts = suc.getHosts();
            // Starts from the names of all existing hosts, so a proposed name never repeats one of
            // them or an earlier proposal made in this call.
            Set<String> existingHostsNames = new HashSet<String>();
            for(HostSystem hostSystem : hosts){
                existingHostsNames.add(hostSystem.getName());
            }
            Collection<HostPortGroup> hostPortGroups = suc.getUnassignedHostPortGroups();
            for (HostPortGroup hostPortGroup : hostPortGroups) {
                List<HostConnection> hostConnections = hostPortGroup.getHostConnections();
                for (HostConnection hostConnection : hostConnections) {
                    // Enforcing the unique hostName
                    String hostName = hostConnection.getNickname();
                    String tempName = new String(hostName);
                    int tempNameSurfix = 0;
                    // A taken name gets "_" and a counter appended to the original nickname, not
                    // to the last attempt. With hosts "db" and "db_1" existing, nickname "db"
                    // tries "db", then "db_1", and settles on "db_2".
                    while(existingHostsNames.contains(tempName)){
                        tempNameSurfix++;
                        tempName = new String(hostName) + "_" + tempNameSurfix;
                    }
                    hostName = tempName;
                    // Reserving the chosen name makes the next connection with the same nickname
                    // move on to the next suffix.
                    existingHostsNames.add(hostName);
                    
                    Map<String, Object> hcMap = new HashMap<String, Object>();
                    List<HostPort> hostPorts = hostConnection.getHostPorts();
                    ArrayList<HostPortGridBean> hostPortList = new ArrayList<HostPortGridBean>();
                    for (HostPort hostPort : hostPorts) {
                        hostPortList.add(new HostPortGridBean(hostPort));
                    }
                    hcMap.put("hostName", hostName);
                    hcMap.put("hostType", hostConnection.getHostType());
                    hcMap.put("hostPorts", hostPortList);
                    
                    hcList.add(hcMap);
                }
            }
        }
        

        // Sorting happens after the lock is released and uses String.compareTo, which is case
        // sensitive, so "Zeta" sorts ahead of "alpha".
        Collections.sort(hcList, new Comparator<Map<String, Object>>(){
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                String h1 = (String) o1.get("hostName");
                String h2 = (String) o2.get("hostName");
                return h1.compareTo(h2);
            }
        });
        
        return hcList;
    }
    
	/**
	 * Collects the data for the host port assignment dialog into a map keyed "hostPortList",
	 * "hostList" and "volumeGroupList". Ports and hosts are read under the host and host port
	 * lock. Volume groups are read afterwards under the separate volume group lock, so the two
	 * locks are not held together here. With no default storage image, all three lists are empty.
	 */
	@AuthRPCMethod
	public static Map<String, List<? extends JSONAble>> getUpdateHostPortAssignementData()
	{	
		final String method = "getUpdateHostPortAssignementData";
		Map<String, List<? extends JSONAble>> output = new HashMap<String, List<? extends JSONAble>>();
		
		List<HostGridBean> hostList = new ArrayList<HostGridBean>();
		List<HostPortGridBean> hostPortList = new ArrayList<HostPortGridBean>();
		List<VolumeGroupBean> volumeGroupList = new ArrayList<VolumeGroupBean>();
		
		StorageImage su = getDefaultStorageImage(null); 
		if (su != null)
    	{
			StorageImageContainer suc = su.getStorageImageContainer();
	        synchronized(suc.getHostAndHostPortLock())
	        {
				Collection<HostPort> hostPorts = suc.getHostPorts();
		        log.logDebug(CLASSNAME, method, "Number of host ports: " + hostPorts.size());			        
				for (HostPort hostPort : hostPorts) {
					HostPortGridBean hostPortBean = new HostPortGridBean(hostPort);
					hostPortList.add(hostPortBean);
				}

				Collection<HostSystem> hosts = suc.getHosts();
		        log.logDebug(CLASSNAME, method, "Number of hosts: " + hosts.size());
            	for (HostSystem host : hosts) {
	            
            		HostGridBean hostBean = new HostGridBean(host);				
            		hostList.add(hostBean);				
	            }
		            
	        }

	        synchronized(suc.getVolumeGroupLock())
	        {
	        	for (VolumeGroup vg : suc.getVolumeGroups())
	        	{
	        		VolumeGroupBean vgBean = new VolumeGroupBean(vg);
	        		volumeGroupList.add(vgBean);
	        	}
	        }
    	}

		output.put("hostPortList", hostPortList);
		output.put("hostList", hostList);
		output.put("volumeGroupList", volumeGroupList);
		
		return output;
	}
	
    /**
     * Lists the unassigned hosts that may join the given cluster, under "allEligibleHosts", with
     * the cluster itself as the single entry of "targetHostClusters". A cluster whose addressing
     * mode is null accepts every unassigned host. Otherwise a host must share the cluster's mode,
     * and in scsi_map mode it must also pass hasLunIdConflictInHostCluster. Without a default
     * storage image, both lists come back empty.
     */
    @AuthRPCMethod
    public static Map<String, List<? extends JSONAble>> getAllEligibleHostsByHostClusterId(String hostClusterId) 
    {
        final String method = "getAllEligibleHostsByHostClusterId";
    	Map<String, List<? extends JSONAble>> output= new HashMap<String, List<? extends JSONAble>>();
    	List<HostCluster> targetHostClusters = new ArrayList<HostCluster>();
    	List<HostSystem> allEligibleHosts = new ArrayList<HostSystem>();
    	
    	StorageImage si = getDefaultStorageImage(null);
    	if (si != null)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
    		// The cluster and its addressing mode are read before the host lock is taken; only the
    		// walk over unassigned hosts runs under the lock.
    		HostCluster targetHostCluster = sic.getHostCluster(hostClusterId);
    		Host.AddressingMode eligibleAddressMode = targetHostCluster.getAddressingMode();
    		targetHostClusters.add(targetHostCluster);
    		
	        synchronized(sic.getHostAndHostPortLock())
	        {
				Collection<HostSystem> unassignedHosts = sic.getUnassignedHosts();
		        log.logDebug(CLASSNAME, method, "Number of unassigned hosts: " + unassignedHosts.size());			        
				for (HostSystem unassignedHost : unassignedHosts) 
				{

					if (eligibleAddressMode == null)
					{
						allEligibleHosts.add(unassignedHost);					
					} 
					else if (eligibleAddressMode == unassignedHost.getAddressingMode())
					{
				        
				        // Only scsi_map hosts go through the LUN check, because
				        // hasLunIdConflictInHostCluster returns false unless both host and cluster
				        // use scsi_map.
				        if (eligibleAddressMode == Host.AddressingMode.scsi_map)
				        {
				            if (!hasLunIdConflictInHostCluster(unassignedHost.getHostId(), hostClusterId)) {
				                allEligibleHosts.add(unassignedHost);
				            }
				        } else {
				            allEligibleHosts.add(unassignedHost);
				        }
						
				    }
				}
	        }
    	}
    	
    	output.put("targetHostClusters", targetHostClusters);
    	output.put("allEligibleHosts", allEligibleHosts);
    	
    	return output;
    }
    
    /**
     * Returns, under "allEligibleHostClusters", every cluster that isEligibleHostClusterForHosts
     * accepts for the whole selection. Under "selectedHosts" it returns the HostSystem objects for
     * the given ids, in container order. An empty id array or no default storage image leaves both
     * lists empty.
     */
    @AuthRPCMethod
    public static Map<String, List<? extends JSONAble>> getAllEligibleHostClustersByHostIds(int[] hostIds) 
    {
    	Map<String, List<? extends JSONAble>> output= new HashMap<String, List<? extends JSONAble>>();
        List<HostCluster> allEligibleHostClusters = new ArrayList<HostCluster>();
        List<HostSystem> selectedHosts = new ArrayList<HostSystem>();
        
    	StorageImage si = getDefaultStorageImage(null);
    	
    	if (si != null && hostIds.length > 0)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
			Collection<HostCluster> hostClusters = sic.getHostClusters();

			// Each cluster is tested against all given hosts, and that check re-reads the storage
			// image per host, so the cost grows with clusters times hosts.
			for (Iterator<HostCluster> hostClusterIter = hostClusters.iterator(); hostClusterIter.hasNext();) 
			{
				HostCluster eligibleHostCluster = hostClusterIter.next();

				if (isEligibleHostClusterForHosts(hostIds, eligibleHostCluster.getId()))
				{
					allEligibleHostClusters.add(eligibleHostCluster);
				}
			}
			
			// Add those hosts that were selected in the BaseGrid to a list 
			Set<Integer> hostIdsSet = new HashSet<Integer>();
			for (int hostId : hostIds )
			{
			    hostIdsSet.add(hostId);
			}
			
			Collection<HostSystem> hosts = sic.getHosts();
			
			for (Iterator<HostSystem> hostIter = hosts.iterator(); hostIter.hasNext();) 
			{
				HostSystem eligibleHost = hostIter.next();
				if (hostIdsSet.contains(eligibleHost.getHostId()))
				{
					selectedHosts.add(eligibleHost);
				}

			}
    	}
    	
    	output.put("allEligibleHostClusters", allEligibleHostClusters);
    	output.put("selectedHosts", selectedHosts);
    	
    	return output;
    }
    
    /**
     * Reports whether adding the host to the cluster would clash on LUN ids. The result is false
     * unless both use scsi_map and the cluster's volume list, the host's volume group and its
     * volume list all exist. A clash is either one LUN id mapped to different volumes, or one
     * volume mapped under different LUN ids. Example: for a cluster with {LUN 0 to volume 100}, a
     * host with {LUN 0 to volume 200} clashes on the LUN, a host with {LUN 5 to volume 100}
     * clashes on the volume, and a host with {LUN 2 to volume 200} passes.
     */
    @AuthRPCMethod
    public static boolean hasLunIdConflictInHostCluster(int hostId, String hostClusterId) {
    	StorageImage si = getDefaultStorageImage(null);
    	if (si != null)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
    		HostCluster hostCluster = sic.getHostCluster(hostClusterId);
            HostSystem host = sic.getHost(hostId);
            VolumeList hostClusterVolumeList = hostCluster.getVolumeList();
            VolumeGroup hostVolumeGroup = host.getVolumeGroup();
            
            if ((hostCluster.getAddressingMode() == Host.AddressingMode.scsi_map) && 
                    (host.getAddressingMode() == Host.AddressingMode.scsi_map) &&
                    (hostClusterVolumeList != null) && (hostVolumeGroup != null) && (hostVolumeGroup.getVolumeList() != null)) {
                // Both maps are keyed by LUN id with the volume address as value, which is how the
                // lookups below read them.
                Map<Integer, Integer> hostClusterMap = hostClusterVolumeList.getMap();
                Map<Integer, Integer> hostMap = hostVolumeGroup.getVolumeList().getMap();
                
                Integer lunId = -1;
                Integer volumeAddressInHost = -1;
                Integer volumeAddressInHostCluster = -1;
                Map<Integer, Integer> hostClusterVAMap = new HashMap<Integer, Integer>();
                Map<Integer, Integer> hostVAMap = new HashMap<Integer, Integer>();

                // Record every volume the host maps, keyed by volume address, with its LUN id.
                for (Map.Entry<Integer, Integer> hostEntry : hostMap.entrySet()) {
                    // Null volume addresses are skipped so they cannot stand for a mapped volume
                    // in the reverse lookup.
                    if (hostEntry.getValue() != null) {
                        hostVAMap.put(hostEntry.getValue(), hostEntry.getKey());
                    }
                }

                // Walks every LUN id the cluster maps and tests it against the host's mapping at
                // the same LUN and at the same volume.
                Iterator<Integer> iter = hostClusterMap.keySet().iterator();
                while(iter.hasNext()) {
                    lunId = iter.next();
                    volumeAddressInHost = hostMap.get(lunId);
                    volumeAddressInHostCluster = hostClusterMap.get(lunId);
                    
                    // The same LUN id points to a different volume on each side; this is the first
                    // kind of clash and is reported at once.
                    if ((volumeAddressInHostCluster != null) && (volumeAddressInHost != null) && (!volumeAddressInHostCluster.equals(volumeAddressInHost))) {
                        return true;
                    } else {
                        if (volumeAddressInHostCluster != null) {
                            // The cluster's volume is already mapped in the host under another LUN
                            // id, the second kind of clash. For cluster {LUN 0 to volume 100} and
                            // host {LUN 5 to volume 100}, hostVAMap holds 100 to 5, which differs
                            // from 0.
                            if ((hostVAMap.get(volumeAddressInHostCluster) != null) && (!hostVAMap.get(volumeAddressInHostCluster).equals(lunId))) {
                                return true;
                            }
                            // Builds the cluster's own reverse map, from volume address to LUN id,
                            // for the second pass.
                            hostClusterVAMap.put(volumeAddressInHostCluster, lunId);
                        } 
                        // hostVAMap holds every LUN id in the host's map. It maps volume address
                        // to LUN id, as seen from the host.
                        if (volumeAddressInHost != null) {
                            hostVAMap.put(volumeAddressInHost, lunId);
                        }
                    }
                }
                
                Integer volumeAddress = -1;
                Integer lunIdInHost = -1;
                Integer lunIdInHostCluster = -1;
                // Second pass, per volume address: a volume that both the cluster and the host map
                // must carry the same LUN id on each side, or it is a clash.
                Iterator<Integer> iter1 = hostClusterVAMap.keySet().iterator();
                while(iter1.hasNext()) {
                    volumeAddress = iter1.next();
                    lunIdInHost = hostVAMap.get(volumeAddress);
                    lunIdInHostCluster = hostClusterVAMap.get(volumeAddress);
                    if ((lunIdInHostCluster != null) && (lunIdInHost != null) && (!lunIdInHostCluster.equals(lunIdInHost))) {
                        return true;
                    }
                }
            }
    	}
    	
    	return false;
    }
    
    /**
     * Returns true as soon as one host's addressing mode differs from that of the first id in the
     * array. An empty or one-element array, or no default storage image, gives false. Modes are
     * compared by identity, which is exact for enum constants.
     */
    @AuthRPCMethod
    public static boolean hasDifferentAddressModeInHosts(int[] hostIds) {
    	StorageImage si = getDefaultStorageImage(null);
    	if (si != null)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
    		Host.AddressingMode baseAddressingMode = null;
    		for (int i = 0, len = hostIds.length; i < len; i++) {
                HostSystem host = sic.getHost(hostIds[i]);
                if (i == 0) {
                    baseAddressingMode = host.getAddressingMode();
                } else {
                    if (host.getAddressingMode() != baseAddressingMode) {
                        return true;
                    }
                }
            }
    	}
    	
    	return false;
    }

    /**
     * Checks a selection of hosts for LUN clashes among themselves. Each host that has a LUN map
     * is compared with the next later host that has one, so the hosts form a chain of pairs. A
     * pair clashes when one LUN id maps to different volume addresses. Example: with A {LUN 0 to
     * 10}, B {LUN 0 to 10} and C {LUN 0 to 11}, A against B passes; B then becomes the base, and B
     * against C returns true.
     */
    @AuthRPCMethod
    public static boolean hasLunIdConflictInHosts(int[] hostIds) {
    	StorageImage si = getDefaultStorageImage(null);
    	if (si != null)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
            int baseIdx = 0;
            VolumeGroup baseVolumeGroup = null;
            Map<Integer, Integer> baseMap = null;
            VolumeGroup nextVolumeGroup = null;
            Map<Integer, Integer> nextMap = null;
            Host.AddressingMode addressingMode = null;
            for (int i = 0, len = hostIds.length; i < len; i++) {
                HostSystem host = sic.getHost(hostIds[i]);
                addressingMode = host.getAddressingMode();
                // no conflict is reported once a host is not in scsi_map mode
                if (addressingMode != Host.AddressingMode.scsi_map) {
                    return false;
                }
                
                // The first host with a non-null map becomes the base; hosts without a volume
                // group, a volume list or a map are passed over while the search for a base goes
                // on.
                if (baseMap == null) {
                    baseVolumeGroup = host.getVolumeGroup();
                    if (baseVolumeGroup != null && baseVolumeGroup.getVolumeList() != null) {
                        baseMap = baseVolumeGroup.getVolumeList().getMap();
                        if (baseMap != null) {
                            baseIdx = i;
                        } 
                    }
                } else {
                    nextVolumeGroup = host.getVolumeGroup();
                    if (nextVolumeGroup != null && nextVolumeGroup.getVolumeList() != null) {
                        nextMap = nextVolumeGroup.getVolumeList().getMap();
                        if (nextMap != null) {
                            Integer lunId = -1;
                            Integer volumeAddressInHost = -1;
                            Integer volumeAddressInHostBaseMap = -1;
                            // Only LUN ids present in both maps are compared; a LUN that one host
                            // maps and the other does not is no clash.
                            Iterator<Integer> iter = baseMap.keySet().iterator();
                            while(iter.hasNext()) {
                                lunId = iter.next();
                                volumeAddressInHostBaseMap = baseMap.get(lunId);
                                volumeAddressInHost = nextMap.get(lunId);
                                
                                if ((volumeAddressInHost != null) && (volumeAddressInHostBaseMap != null) && (!volumeAddressInHostBaseMap.equals(volumeAddressInHost))) {
                                    return true;
                                }
                            }
                            // Rewinding i to the base index lets the loop's i++ land on the host
                            // right after the old base, which then becomes the new base; this is
                            // what turns the scan into consecutive pairs. Each rewind moves the
                            // base at least one host forward, so the loop ends.
                            if ((baseIdx + 2) <= len) {
                                i = baseIdx;
                                baseMap = null;
                                baseIdx = 0;
                            }
                        }
                    }
                    
                }
            }
    	}

    	return false;
    }
    
    /**
     * Tells whether at least one existing cluster could take the selected hosts. No clusters gives
     * false, and a cluster with a null addressing mode gives true at once, without an eligibility
     * test for it. Otherwise the modes of the clusters that isEligibleHostClusterForHosts accepts
     * are collected, and the answer is true if any selected host has one of those modes. Unknown
     * host ids are skipped.
     */
    @AuthRPCMethod
    public static boolean hasEligibleHostClusterForHosts(int[] hostIds) {
    	StorageImage si = getDefaultStorageImage(null);
    	if (si != null)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
    		Collection<HostCluster> hostClusters = sic.getHostClusters();
    		if (hostClusters.size() == 0) {
    		    return false;
    		}
    		
    		Set<Host.AddressingMode> existingAddressingModeInClusters = new HashSet<Host.AddressingMode>();
    		
            HostCluster hostCluster = null;
            for (Iterator<HostCluster> hostClusterIter = hostClusters.iterator(); hostClusterIter.hasNext(); ) {
                hostCluster = hostClusterIter.next();
                Host.AddressingMode addressingMode = hostCluster.getAddressingMode();
                if(addressingMode == null){
                    return true;
                }
                if (isEligibleHostClusterForHosts(hostIds, hostCluster.getId())) {
                    existingAddressingModeInClusters.add(addressingMode);
                }
            }
            
    		for (int i = 0, len = hostIds.length; i < len; i++) {
    			HostSystem host = sic.getHost(hostIds[i]);
    			if (host != null && existingAddressingModeInClusters.contains(host.getAddressingMode())){
    			    return true;
    			}
			}    		
    	}
    	
    	return false;
    }
    
    /**
     * A cluster is eligible only if every given host passes both the addressing-mode check and the
     * LUN-id check against it. The first failure returns false, and an empty array returns true.
     */
    @AuthRPCMethod
    public static boolean isEligibleHostClusterForHosts(int[] hostIds, String hostClusterId) {
    	
		for (int i = 0, len = hostIds.length; i < len; i++) {
		    if (hasDifferentAddressModeInHostCluster(hostIds[i], hostClusterId)) {
                return false;
            } 
		    if (hasLunIdConflictInHostCluster(hostIds[i], hostClusterId)) {
                return false;
            }		    
		}
    	
    	return true;
    }
    
    /**
     * A host or cluster id that cannot be resolved counts as a different addressing mode, so
     * unknown ids make a cluster ineligible. A cluster with a null mode matches any host, and no
     * default storage image gives false.
     */
    @AuthRPCMethod
    public static boolean hasDifferentAddressModeInHostCluster(int hostId, String hostClusterId) {
    	StorageImage si = getDefaultStorageImage(null);
    	if (si != null)
    	{
			StorageImageContainer sic = si.getStorageImageContainer();
    		
    		HostSystem host = sic.getHost(hostId);
    		HostCluster hostCluster = sic.getHostCluster(hostClusterId);
    		
    		if (host == null || hostCluster == null) {
    		    return true;
    		}
    		
    		if (hostCluster.getAddressingMode() != null && host.getAddressingMode() != hostCluster.getAddressingMode()) {
    		    return true;
    		}
    	}
    	return false;
    }

	/**
	 * Reads the container's ports without taking the host and host port lock, and stops at the
	 * first port that qualifies.
	 */
	@AuthRPCMethod
	public static Map<String, Object> checkUnassignedHostPortWithVG() {

        // Get the StorageImageContainer(suc)
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Create output map
        Map<String, Object> output = new HashMap<String, Object>();

        // If the unassignedHostPorts contain HostPorts which have VolumeGroup assigned and
        // at least one Volume is associated with the VolumeGroup, we return true as "hasUnassignedHP"
        // otherwise, it will return false.
        Collection<HostPort> allHostPorts = imageContainer.getHostPorts();
        boolean hasUnassignedHP = false;
        for (HostPort hostPort : allHostPorts) {
            // A volume group number of 0 or below does not count, even when the port reports
            // volumes.
            if (hostPort.isHostPortUnassigned() && hostPort.getVolumeGroupNumber() > 0 &&
                    hostPort.getNumberOfVolumes() > 0) {
                hasUnassignedHP = true;
                break;
            }
        }

        output.put("hasUnassignedHP", hasUnassignedHP);

        return output;	
	}
	
	/**
	 * Builds row ids for the volumes mapped to the given hosts, each written as the volume id, "_"
	 * and the host id; volume V on host 3 gives "V_3". A volume mapped to two selected hosts
	 * yields one id per host, and addresses that no longer resolve to a volume are skipped. Host
	 * ids without an entry in the container's host-to-address map add nothing.
	 */
	@AuthRPCMethod
	public static ArrayList<String> getVolumeIdsByHostIds(Integer[] hostIds) {
		
		StorageImageContainer sic = getCurrentStorageImageContainer();
		
		ArrayList<String> volumeIds = new ArrayList<String>();
		
    	Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap = sic.getHostId2VolumeAddressSetMap();
    	for (int hostId : hostIds )
    	{
    		Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
    		
    		if( volumeAddressSet != null )
	    	{
		        // The address set is shared through the container's map, so it is iterated while
		        // holding the set's own monitor.
		        synchronized (volumeAddressSet) 
				{												    
					for (Integer volumeAddress : volumeAddressSet)
					{											
						Volume volume = sic.getVolume(volumeAddress.intValue());

						if( volume != null )
						{
							volumeIds.add(volume.getVolId()+"_"+String.valueOf(hostId));
						}
					}
				}	    		
	    	}
    		
    	}
    	
    	return volumeIds;
		
	}

	/**
	 * Uses the same id scheme as getVolumeIdsByHostIds, but per host cluster: volume V in cluster
	 * C gives "V_C". Cluster ids that are unknown or have no volumes add nothing.
	 */
	@AuthRPCMethod
	public static ArrayList<String> getCombinedVolumeIdsByHostClusterIds(String[] hostClusterIds) 
	{	
		
		StorageImageContainer sic = getCurrentStorageImageContainer();
		
		Map<String, List<Volume>> volumes = sic.getVolumesByHostClusters();
    	List<Volume> volumesByHostCluster = null;
		ArrayList<String> volumeIds = new ArrayList<String>();
    	
    	for (String hostClusterId : hostClusterIds )
    	{
    		volumesByHostCluster = volumes.get(hostClusterId);
    		
    		if (volumesByHostCluster != null && !volumesByHostCluster.isEmpty())
			{
		    	for (Volume volume : volumesByHostCluster)
				{
					volumeIds.add(volume.getVolId()+"_"+hostClusterId);
				}	
			}
    		
    	}
		
    	return volumeIds;
		
	}

	/**
	 * Decides the menu state for the host cluster grid, and ids that resolve to no cluster are
	 * dropped from the selection. When the unmapped volumes row is selected and no real cluster
	 * is, only MAP_ALL_VOLUMES is evaluated. Otherwise every other supported cluster action is
	 * evaluated and MAP_ALL_VOLUMES is not. Actions that are not evaluated keep whatever state the
	 * helper starts with.
	 */
	@AuthRPCMethod
	public static Map<String, Object> checkHostClusterActionEnablement(String[] hostClusterIds, String[] supportedMenuItems) {
		
        log.logEntry(CLASSNAME,  "checkHostClusterActionEnablement");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Initialize an ArrayList object and populates its content with the HostCluster objects that are
        // currently selected in the UI
        ArrayList<HostCluster> selectedHostClusters = new ArrayList<HostCluster>();
        for (String hostClusterId : hostClusterIds) {
            HostCluster hostCluster = imageContainer.getHostCluster(hostClusterId);
            if (null != hostCluster) {
                selectedHostClusters.add(hostCluster);
            }
        }
        
        
        // Initialize the RPCActionEnablementHelper
        RPCActionEnablementHelper actionEnablement = RPCActionEnablementHelper.create(supportedMenuItems);

        // See if the special rows are selected in the UI
        boolean standaloneHostsRowSelected = standaloneHostsRowSelected(hostClusterIds);
        // The two special rows are detected by their ids, separately from the cluster lookup
        // above.
        boolean unmappedRowSelected = unmappedVolumesRowSelected(hostClusterIds);
        boolean noHostClustersSelected = selectedHostClusters.isEmpty();
        
		// Selecting the unmapped volumes row together with any real cluster takes the else branch.
		if(unmappedRowSelected && noHostClustersSelected){
            if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.MAP_ALL_VOLUMES)) {
                checkMapAllVolumesActionEnablement(HOST_CLUSTER_ACTIONS.MAP_ALL_VOLUMES, actionEnablement);
            }
		}else{
        	
            if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.ASSIGN_HOSTS_TO_HOST_CLUSTER)) {
	            checkAssignHostsToHostClusterActionEnablement(HOST_CLUSTER_ACTIONS.ASSIGN_HOSTS_TO_HOST_CLUSTER, 
	            											  actionEnablement, 
	            											  selectedHostClusters,
	            											  standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.HOST_CLUSTER_PROPERTIES)) {
	            checkGeneralHostClusterActionEnablement(HOST_CLUSTER_ACTIONS.HOST_CLUSTER_PROPERTIES, 
	                                                    actionEnablement, 
	                                                    selectedHostClusters, 
	                                                    standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.CREATE_VOLUMES)) {
	            checkCreateVolumesByHostClusterIdActionEnablement(HOST_CLUSTER_ACTIONS.CREATE_VOLUMES, 
	                                                              actionEnablement, 
	                                                              selectedHostClusters, 
	                                                              standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.CREATE_HOST)) {
	            checkGeneralHostClusterActionEnablement(HOST_CLUSTER_ACTIONS.CREATE_HOST, 
	                                                    actionEnablement, 
	                                                    selectedHostClusters, 
	                                                    standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.RENAME_HOST_CLUSTER)) {
	            checkGeneralHostClusterActionEnablement(HOST_CLUSTER_ACTIONS.RENAME_HOST_CLUSTER, 
	                                                    actionEnablement, 
	                                                    selectedHostClusters,
	                                                    standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.UNMAP_ALL_VOLUMES)) {
	            checkUnmapAllVolumesByHostClusterIdActionEnablement(HOST_CLUSTER_ACTIONS.UNMAP_ALL_VOLUMES, 
	                                                              actionEnablement, 
	                                                              selectedHostClusters, 
	                                                              standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.UNASSIGN_ALL_HOSTS)) {
	            checkUnmapAllHostsByHostClusterIdActionEnablement(HOST_CLUSTER_ACTIONS.UNASSIGN_ALL_HOSTS, 
	                                                              actionEnablement, 
	                                                              selectedHostClusters,
	                                                              standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.REMOVE_HOST_CLUSTER)) {
	            checkRemoveHostClusterActionEnablement(HOST_CLUSTER_ACTIONS.REMOVE_HOST_CLUSTER, 
	                                                   actionEnablement, 
	                                                   selectedHostClusters,
	                                                   standaloneHostsRowSelected);
	        }
	        if (actionEnablement.isActionSupported(HOST_CLUSTER_ACTIONS.MODIFY_VOLUME_MAPPINGS)) {
	            checkModifyVolumeMappingsByHostClusterIdActionEnablement(HOST_CLUSTER_ACTIONS.MODIFY_VOLUME_MAPPINGS, 
	                                                   actionEnablement, 
	                                                   selectedHostClusters,
	                                                   standaloneHostsRowSelected);
	        }
		}
        
        log.logExit(CLASSNAME,  "checkHostClusterActionEnablement");
        return actionEnablement.getActionEnablementResult();
	}
	
    /**
     * Decides the menu state for the host grid. Every id goes through Integer.parseInt, so each
     * must be integer text, including the unassigned host ports row id; a non-numeric id throws
     * NumberFormatException. When only that row is selected, just UNMAP_ALL_VOLUMES is judged,
     * using the overload that looks at the volumes of the unassigned ports.
     */
    @AuthRPCMethod
    public static Map<String, Object> checkHostActionEnablement(String[] hostIds, String[] supportedMenuItems) {
        log.logEntry(CLASSNAME,  "checkHostActionEnablement");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Initialize an ArrayList object and populates its content with the HostSystem objects that are
        // currently selected in the UI
        ArrayList<HostSystem> selectedHosts = new ArrayList<HostSystem>();
        for (String hostId : hostIds) {
            HostSystem host = imageContainer.getHost(Integer.parseInt(hostId));
            if (null != host) {
                selectedHosts.add(host);
            }
        }
        
        // Initialize the RPCActionEnablementHelper
        RPCActionEnablementHelper actionEnablement = RPCActionEnablementHelper.create(supportedMenuItems);

        // See if the unassigned host ports row is selected in the UI
        boolean unassignedRowSelected = unassignedHostPortsRowSelected(hostIds);
        boolean noHostsSelected = selectedHosts.isEmpty();

        if(unassignedRowSelected && noHostsSelected){
            if (actionEnablement.isActionSupported(HOST_ACTIONS.UNMAP_ALL_VOLUMES)) {
                checkUnmapAllVolumesActionEnablement(HOST_ACTIONS.UNMAP_ALL_VOLUMES, actionEnablement);
            }
        }else{
            if (actionEnablement.isActionSupported(HOST_ACTIONS.RENAME)) {
                checkRenameActionEnablement(HOST_ACTIONS.RENAME, 
                                            actionEnablement, 
                                            selectedHosts, 
                                            unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.DELETE)) {
                checkDeleteHostActionEnablement(HOST_ACTIONS.DELETE, 
                                                actionEnablement, 
                                                selectedHosts, 
                                                unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.CREATE_VOLUMES)) {
                checkCreateVolumesByHostIdActionEnablement(HOST_ACTIONS.CREATE_VOLUMES, 
                                                           actionEnablement, 
                                                           selectedHosts, 
                                                           unassignedRowSelected);
            }
            // Adding a host port and opening properties share the rename rule: each is disabled
            // for the unassigned row or for more than one host.
            if (actionEnablement.isActionSupported(HOST_ACTIONS.ADD_HOST_PORT)) {
                checkRenameActionEnablement(HOST_ACTIONS.ADD_HOST_PORT, 
                                            actionEnablement, 
                                            selectedHosts, 
                                            unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.PROPERTIES)) {
                checkRenameActionEnablement(HOST_ACTIONS.PROPERTIES, 
                                            actionEnablement, 
                                            selectedHosts, 
                                            unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.DUPLICATE_LUN_MAPPINGS)) {
                checkDuplicateActionEnablement(HOST_ACTIONS.DUPLICATE_LUN_MAPPINGS, 
                                               actionEnablement, 
                                               selectedHosts, 
                                               unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.MODIFY_LUN_MAPPINGS)) {
                checkModifyLUNMappingsActionEnablement(HOST_ACTIONS.MODIFY_LUN_MAPPINGS, 
                                                       actionEnablement, 
                                                       selectedHosts, 
                                                       unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.MODIFY_IOPORT_MASK)) {
                checkModifyIOPortMaskActionEnablement(HOST_ACTIONS.MODIFY_IOPORT_MASK,
                                                      actionEnablement,
                                                      selectedHosts,
                                                      unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.UNMAP_ALL_VOLUMES)) {
                checkUnmapAllVolumesActionEnablement(HOST_ACTIONS.UNMAP_ALL_VOLUMES, 
                                                           actionEnablement, 
                                                           selectedHosts, 
                                                           unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.ASSIGN_TO_HOST_CLUSTER)) {
                checkAssignHostsActionEnablement(HOST_ACTIONS.ASSIGN_TO_HOST_CLUSTER, 
                                                           actionEnablement, 
                                                           selectedHosts, 
                                                           unassignedRowSelected);
            }
            if (actionEnablement.isActionSupported(HOST_ACTIONS.UNASSIGN_FROM_HOST_CLUSTER)) {
                checkUnassignHostsActionEnablement(HOST_ACTIONS.UNASSIGN_FROM_HOST_CLUSTER, 
                                                           actionEnablement, 
                                                           selectedHosts, 
                                                           unassignedRowSelected);
            }
        }
        
        log.logExit(CLASSNAME,  "checkHostActionEnablement");
        return actionEnablement.getActionEnablementResult();
    }

    /**
     * Decides the menu state for the host port grid. Ids are parsed with Integer.parseInt, ports
     * that cannot be found are dropped, and there are no special rows to test for.
     */
    @AuthRPCMethod
    public static Map<String, Object> checkHostPortActionEnablement(String[] ids, String[] supportedMenuItems) {
        log.logEntry(CLASSNAME,  "checkHostPortActionEnablement");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Initialize an ArrayList object and populates its content with the HostPort objects that are
        // currently selected in the UI
        ArrayList<HostPort> selectedPorts = new ArrayList<HostPort>();
        for (String hostPortId : ids) {
            HostPort port = imageContainer.getHostPort(Integer.parseInt(hostPortId));
            if (null != port) {
                selectedPorts.add(port);
            }
        }
        
        // Initialize the RPCActionEnablementHelper
        RPCActionEnablementHelper actionEnablement = RPCActionEnablementHelper.create(supportedMenuItems);

        if (actionEnablement.isActionSupported(HOST_PORT_ACTIONS.REMOVE)) {
            checkRemoveActionEnablement(HOST_PORT_ACTIONS.REMOVE, 
                                      actionEnablement, 
                                      selectedPorts);
        }
        if (actionEnablement.isActionSupported(HOST_PORT_ACTIONS.UNASSIGN)) {
            checkUnassignActionEnablement(HOST_PORT_ACTIONS.UNASSIGN, 
                                      actionEnablement, 
                                      selectedPorts);
        }
        if (actionEnablement.isActionSupported(HOST_PORT_ACTIONS.PROPERTIES)) {
            checkHostPortPropertiesActionEnablement(HOST_PORT_ACTIONS.PROPERTIES, 
                                                    actionEnablement, 
                                                    selectedPorts);
        }
        if (actionEnablement.isActionSupported(HOST_PORT_ACTIONS.ADD_TO_HOST)) {
            checkAddToHostActionEnablement(HOST_PORT_ACTIONS.ADD_TO_HOST, 
                                                           actionEnablement, 
                                                           selectedPorts);
        }
        
        log.logExit(CLASSNAME,  "checkHostPortActionEnablement");
        return actionEnablement.getActionEnablementResult();
    }
    
    /**
     * True when any given id equals the standalone hosts pseudo-cluster id; the scan stops at the
     * first match.
     */
    @AuthRPCMethod
    private static boolean standaloneHostsRowSelected(String[] hostClusterIds) 
    {
        boolean standaloneHostsRowSelected = false;
        for (String hostClusterId : hostClusterIds) {
            if (HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS.equals(hostClusterId)) {
                standaloneHostsRowSelected = true;
                break;
            }
        }
        return standaloneHostsRowSelected;
    }
    
    /**
     * True when any given id equals the string form of the unassigned host port row id.
     */
    @AuthRPCMethod
    private static boolean unassignedHostPortsRowSelected(String[] hostIds) 
    {
        boolean unassignedRowSelected = false;
        for (String hostId : hostIds) {
            if (HostSystem.hostId_UNASSIGNED_HOST_PORT_asString.equals(hostId)) {
                unassignedRowSelected = true;
                break;
            }
        }
        return unassignedRowSelected;
    }
    
    /**
     * Compares against the host cluster id of the unmapped volumes row;
     * checkHostClusterActionEnablement passes its cluster ids here.
     */
    @AuthRPCMethod
	private static boolean unmappedVolumesRowSelected(String[] hostIds) 
	{
        boolean unmappedVolumesRowSelected = false;
        for (String hostId : hostIds) {
            if (HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES.equals(hostId)) {
                unmappedVolumesRowSelected = true;
                break;
            }
        }
                
        return unmappedVolumesRowSelected;
    }
		
    /**
     * Shared rule for cluster actions that need exactly one real cluster. The standalone row
     * disables the action and is checked first, so its reason wins when both rules apply. More
     * than one cluster disables it with the multiple-selection reason, and zero or one cluster
     * enables it.
     */
    @AuthRPCMethod
    public static void checkGeneralHostClusterActionEnablement(String actionName, 
                                                               RPCActionEnablementHelper actionEnablement, 
                                                               ArrayList<HostCluster> hostClusters, 
                                                               boolean standaloneHostsRowSelected) {

        if (standaloneHostsRowSelected) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
        } else if (hostClusters.size() > 1) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostClustersSelected"));
        } else {
            actionEnablement.setDisabled(actionName, false);
        }
        
    }
    
    /**
     * Applies the same first two rules as checkGeneralHostClusterActionEnablement, then requires
     * the single cluster to hold at least one host. With no real cluster selected, the count stays
     * 0 and the action is disabled for lack of hosts.
     */
    @AuthRPCMethod
    public static void checkCreateVolumesByHostClusterIdActionEnablement(String actionName, 
                                                               RPCActionEnablementHelper actionEnablement, 
                                                               ArrayList<HostCluster> hostClusters, 
                                                               boolean standaloneHostsRowSelected) {

        if (standaloneHostsRowSelected) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
        } else if (hostClusters.size() > 1) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostClustersSelected"));
        } else {
            
            int hostCount = 0;
            for (HostCluster hostCluster : hostClusters) {
                hostCount += hostCluster.getNumberOfHosts(); 
            }
            
            if (hostCount == 0) {
                actionEnablement.setDisabled(actionName, true);
                actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noHostsMappedToHostClusters"));
            } else {
                actionEnablement.setDisabled(actionName, false);
            }
        }
        
    }
    
    /**
     * After the standalone and multiple-selection rules, the action is enabled only if
     * getAllEligibleHostsByHostClusterId finds at least one unassigned host that may join the
     * selected cluster.
     */
    @AuthRPCMethod
    public static void checkAssignHostsToHostClusterActionEnablement(String actionName, 
                                                                     RPCActionEnablementHelper actionEnablement, 
                                                                     ArrayList<HostCluster> hostClusters, 
                                                                     boolean standaloneHostsRowSelected) {

		if (standaloneHostsRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
		} else if (hostClusters.size() > 1) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostClustersSelected"));
		} else {
			 
			// Reads the first cluster; the branches above leave at most one.
			Map<String, List<? extends JSONAble>> dataMap = getAllEligibleHostsByHostClusterId(hostClusters.get(0).getId());
			List<? extends JSONAble> allEligibleHosts = dataMap.get("allEligibleHosts");
			if (allEligibleHosts.size() == 0) {
                actionEnablement.setDisabled(actionName, true);
                actionEnablement.setDisabledReason(actionName, getBundleString("hosts.action.tooltip.noEligibleHosts"));
			} else {
                actionEnablement.setDisabled(actionName, false);
			}
        }
        
    }
    
    /**
     * Unlike the single-cluster rules, this one allows several clusters. Their volume counts are
     * summed and any total above 0 enables the action; clusters with 0 and 3 volumes give 3. The
     * standalone row disables it regardless of counts.
     */
    @AuthRPCMethod
    public static void checkUnmapAllVolumesByHostClusterIdActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostCluster> hostClusters, 
            boolean standaloneHostsRowSelected) {
    	
    	if (standaloneHostsRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
    	} else {
            int volCount = 0;
            for (HostCluster hostCluster : hostClusters) {
                volCount += hostCluster.getNumberOfVolumes(); 
            }
            
		    if (volCount == 0) {
	            actionEnablement.setDisabled(actionName, true);
	            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noVolumesMappedToHostClusters"));
		    } else {
	            actionEnablement.setDisabled(actionName, false);
		    }
    	}
}

    /**
     * Host counts of all selected clusters are summed; a total of 0, which includes an empty
     * selection, disables unassigning all hosts.
     */
    @AuthRPCMethod
    public static void checkUnmapAllHostsByHostClusterIdActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostCluster> hostClusters,
            boolean standaloneHostsRowSelected) {
    	
    	if (standaloneHostsRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
    	} else {
			int hostCount = 0;
			for (HostCluster hostCluster : hostClusters) {
                hostCount += hostCluster.getNumberOfHosts(); 
            }
			
			if (hostCount == 0) {
	            actionEnablement.setDisabled(actionName, true);
	            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noHostsMappedToHostClusters"));
			} else {
	            actionEnablement.setDisabled(actionName, false);
			}
    	}            
}

    /**
     * Removal is allowed only when no selected cluster has hosts. Clusters with 0 and 1 hosts sum
     * to 1 and disable it, while an empty selection sums to 0 and enables it.
     */
    @AuthRPCMethod
    public static void checkRemoveHostClusterActionEnablement(String actionName, 
                                                              RPCActionEnablementHelper actionEnablement, 
                                                              ArrayList<HostCluster> hostClusters,
                                                              boolean standalneHostsRowSelected) {
    	
    	if (standalneHostsRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
    	} else {
            
            int numberOfHosts = 0;
            
            for (HostCluster hostCluster : hostClusters) {
                numberOfHosts += hostCluster.getNumberOfHosts();
            }
            
            if (numberOfHosts > 0) {
            	actionEnablement.setDisabled(actionName, true);
            	actionEnablement.setDisabledReason(actionName, getBundleString("hosts.action.tooltip.hostAssigned"));
            } else {
            	actionEnablement.setDisabled(actionName, false);
            }
    	}

    }
    
    /**
     * Each failing rule records only a reason and returns; setDisabled(false) runs only after
     * every rule passes. The order is: multiple selection, the standalone row, then, for the
     * single cluster, no volumes and a mode other than scsi_map.
     */
    @AuthRPCMethod
    public static void checkModifyVolumeMappingsByHostClusterIdActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostCluster> hostClusters, 
            boolean standaloneHostsRowSelected) {
    	
    	if (hostClusters.size() > 1) {
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostClustersSelected"));
		    return;
    	}
    	
		if (standaloneHostsRowSelected) {
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.standaloneHostsRowSelected"));
		    return;
		}
		
    	for (HostCluster hostCluster : hostClusters) {
			if (hostCluster.getNumberOfVolumes() == 0) {
			    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.modifyLUNMappings.tooltip.noVolumesMappedToHostCluster"));
			    return;
			} 
			if (hostCluster.getAddressingMode() != Host.AddressingMode.scsi_map) {
                actionEnablement.setDisabledReason(actionName, getBundleString("hosts.modifyLUNMappings.tooltip.notSCSIMap"));
                return;
            }
    	}

    	actionEnablement.setDisabled(actionName, false);
    }    
    
    /**
     * Volume creation for hosts is disabled first by the unassigned row, then by more than one
     * host; zero or one host enables it.
     */
    @AuthRPCMethod
    public static void checkCreateVolumesByHostIdActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostSystem> hosts, 
            boolean unassignedRowSelected) {
    	
    	if (unassignedRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
    	} else if (hosts.size() > 1) {
    		actionEnablement.setDisabled(actionName, true);
    		actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostsSelected"));
    	} else {
    		actionEnablement.setDisabled(actionName, false);
    	}
    }
    
    /**
     * Single-host rule, also used for adding a host port and for host properties; when both rules
     * fail, the unassigned row's reason is the one set.
     */
    @AuthRPCMethod
    public static void checkRenameActionEnablement(String actionName, 
                                                   RPCActionEnablementHelper actionEnablement, 
                                                   ArrayList<HostSystem> hosts, 
                                                   boolean unassignedRowSelected) {

    	if (unassignedRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
    	} else if (hosts.size() > 1) {
    		actionEnablement.setDisabled(actionName, true);
    		actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostsSelected"));
    	} else {
    		actionEnablement.setDisabled(actionName, false);
    	}
    }
    
    /**
     * Same single-host rule as rename, kept as its own method for the I/O port mask action.
     */
    @AuthRPCMethod
    public static void checkModifyIOPortMaskActionEnablement(String actionName, 
                                                  RPCActionEnablementHelper actionEnablement, 
                                                  ArrayList<HostSystem> hosts, 
                                                  boolean unassignedRowSelected) {

    	if (unassignedRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
    	} else if(hosts.size() > 1) {
    		actionEnablement.setDisabled(actionName, true);
    		actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostsSelected"));
    	} else {
    		actionEnablement.setDisabled(actionName, false);
    	}
  }
    
    
    /**
     * Volume counts of the selected hosts are summed, and only a total of 0 disables unmapping, so
     * one host with volumes among several without them enables it.
     */
    @AuthRPCMethod
    public static void checkUnmapAllVolumesActionEnablement(String actionName, 
                                                  RPCActionEnablementHelper actionEnablement, 
                                                  ArrayList<HostSystem> hosts, 
                                                  boolean unassignedRowSelected) {

    	if (unassignedRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
    	} else {
			int volCount = 0;
			for (HostSystem host : hosts) {
				volCount += host.getNumberOfVolumes();
			}
			if (volCount == 0) {
	            actionEnablement.setDisabled(actionName, true);
	            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noVolumesMappedToHosts"));
			} else {
	            actionEnablement.setDisabled(actionName, false);
			}
    	}

  }
    
    /**
     * Used when only the unassigned host ports row is selected; the action is enabled exactly when
     * some volume address is recorded under the unassigned ports' host id.
     */
    @AuthRPCMethod
    public static void checkUnmapAllVolumesActionEnablement(String actionName, RPCActionEnablementHelper actionEnablement) {
		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
		// -4 is the host id of the unassigned host ports
		Set<Integer> unassignedHostPortVolumeAddressSet = imageContainer.getHostId2VolumeAddressSetMap().get(-4);
		
		if ((unassignedHostPortVolumeAddressSet != null) && (!unassignedHostPortVolumeAddressSet.isEmpty())) {
			actionEnablement.setDisabled(actionName, false);
		} else {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noVolumesMappedToUnassignedHostPorts"));
		}
    }
    
    /**
     * Enables mapping all unmapped volumes only when three conditions hold, tested in this order:
     * at least one unmapped volume address exists, at least one host exists, and VolumesRPC finds
     * at least one host eligible for those volumes. Each failure sets its own reason and returns.
     */
    @AuthRPCMethod
    public static void checkMapAllVolumesActionEnablement(String actionName, RPCActionEnablementHelper actionEnablement) {

		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
		// -2 is the host id under which unmapped volumes are kept
		Set<Integer> unmappedVolumeAddressSet = imageContainer.getHostId2VolumeAddressSetMap().get(-2);
		
		if ((unmappedVolumeAddressSet == null) || (unmappedVolumeAddressSet.isEmpty())) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noUnmappedVolumes"));
			return;
		}
		
		if (imageContainer.getHosts().isEmpty()) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noHostCreated"));
			return;
		}
				
		List<Volume> unmappedVolumes = new ArrayList<Volume>();
		Volume unmappedVolume = null;
		// Addresses are resolved to volumes while holding the shared set's monitor, and addresses
		// whose volume is gone are left out of the eligibility check.
		synchronized(unmappedVolumeAddressSet) {
			for (Integer unmappedVolumeAddress : unmappedVolumeAddressSet) {
				unmappedVolume = imageContainer.getVolume(unmappedVolumeAddress.intValue());
				if (unmappedVolume != null) {
					unmappedVolumes.add(unmappedVolume);
				}
			}
		}
		
		// The list is created as an ArrayList, so the cast to the raw ArrayList type succeeds at
		// run time.
		List<HostSystem> eligibleHosts = VolumesRPC.getHostsEligibleForVolumeMapping(imageContainer, (ArrayList) unmappedVolumes);
		
		if (eligibleHosts.isEmpty()) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.noEligibleHosts"));
            return;
		}
		
		actionEnablement.setDisabled(actionName, false);
		
    }
    
    /**
     * More than one selected port disables the properties action; zero or one enables it.
     */
    @AuthRPCMethod
    public static void checkHostPortPropertiesActionEnablement(String actionName, 
                                                    RPCActionEnablementHelper actionEnablement, 
                                                    ArrayList<HostPort> hostPorts) {

    	if (hostPorts.size() > 1) {
    		actionEnablement.setDisabled(actionName, true);
    		actionEnablement.setDisabledReason(actionName,  getBundleString("hostPort.action.tooltip.multipleHostsSelected"));
    	} else {
    		actionEnablement.setDisabled(actionName, false);
    	}
    }
    
    /**
     * Deletion is blocked while the selected hosts map any volumes at all, summed over the
     * selection; the unassigned row disables it before the count is taken.
     */
    @AuthRPCMethod
    public static void checkDeleteHostActionEnablement(String actionName, 
                                                    RPCActionEnablementHelper actionEnablement, 
                                                    ArrayList<HostSystem> hosts, 
                                                    boolean unassignedRowSelected) {

    	if (unassignedRowSelected) {
		    actionEnablement.setDisabled(actionName, true);
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
    	} else {
			int numberOfVols = 0;
			for (HostSystem host : hosts) {
				numberOfVols += host.getNumberOfVolumes();
			}
			
			if (numberOfVols > 0) {
	            actionEnablement.setDisabled(actionName, true);
	            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.deleteHost.tooltip.volumeAssigned"));
	            			
			} else {
	            actionEnablement.setDisabled(actionName, false);
			}
    	}
    }
    
    /**
     * The action is made visible, then hidden again unless the first selected host sits in the
     * standalone pseudo-cluster; only that first host's cluster is tested. A visible action needs
     * exactly one host, not the unassigned row, at least one mapped volume, and another standalone
     * host with the same addressing mode. Example: standalone scsi_map host A with volumes is
     * enabled when standalone host B is also scsi_map, and disabled with the mismatch reason when
     * every other scsi_map host belongs to a cluster.
     */
    @AuthRPCMethod
    public static void checkDuplicateActionEnablement(String actionName, 
                                                      RPCActionEnablementHelper actionEnablement, 
                                                      ArrayList<HostSystem> hosts, 
                                                      boolean unassignedRowSelected) {
    	actionEnablement.setHidden(actionName, false);
    	
    	if (!hosts.get(0).getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
    		actionEnablement.setHidden(actionName, true);
			
			return;
    	}
    	if (hosts.size() > 1) {
					actionEnablement.setDisabled(actionName, true);
					actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostsSelected"));
		} else if (unassignedRowSelected) {
					actionEnablement.setDisabled(actionName, true);
				    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
		} else {
					if (hosts.get(0).getNumberOfVolumes() == 0) {
	            		actionEnablement.setDisabled(actionName, true);
	            		actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.duplicateLunMapping.tooltip.noVolsMapped"));
	            	
					} else {
						// loop hosts to check target host
						Host.AddressingMode am = hosts.get(0).getAddressingMode();
						String selHostId = hosts.get(0).getId();
						StorageImageContainer imageContainer = getCurrentStorageImageContainer();
				    	Collection<HostSystem> allHosts = imageContainer.getHosts();
				    	boolean existAddressingMode = false;
				    	// The search skips the selected host and stops at the first standalone
				    	// host with its addressing mode, the same rule getDuplicateData uses to
				    	// fill its target list.
				    	for (HostSystem host : allHosts) {
				    		if (selHostId.equals(host.getId())) {
				    			continue;
				    		}
				    		
				    		if (host.getAddressingMode() == am && host.getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
				    			existAddressingMode = true;
				    			break;
				    		}
				    	}
				    	
				    	if (!existAddressingMode) {
				    		actionEnablement.setDisabled(actionName, true);
                            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.duplicateLunMapping.tooltip.addressmodeMismatch"));

				    	} else {
				    		actionEnablement.setDisabled(actionName, false);
				    	}
		    			
					}
			 }
    }
    
    /**
     * Each failing rule sets only a reason and returns, in this order: more than one host, the
     * unassigned row, a host with no volumes, a host not in scsi_map mode, and a clustered
     * scsi_map host without private volumes. Only a selection that passes all of them is set
     * enabled.
     */
    @AuthRPCMethod
    public static void checkModifyLUNMappingsActionEnablement(String actionName, 
    														  RPCActionEnablementHelper actionEnablement, 
    														  ArrayList<HostSystem> hosts, 
    														  boolean unassignedRowSelected) {
    	
    	if (hosts.size() > 1) {
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.multipleHostsSelected"));
		    return;
    	}
    	
		if (unassignedRowSelected) {
		    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
		    return;
		}
		
    	for (HostSystem host : hosts) {
			if (host.getVolumes().size() == 0) {
			    actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.modifyLUNMappings.tooltip.noVolumesMapped"));
			    return;
			} 
			if (host.getAddressingMode() != Host.AddressingMode.scsi_map) {
                actionEnablement.setDisabledReason(actionName, getBundleString("hosts.modifyLUNMappings.tooltip.notSCSIMap"));
                return;
            }
            // A host in a real cluster must own at least one private volume address; a null or
            // empty set disables the action even when the host has cluster volumes.
            if (host.getAddressingMode() == Host.AddressingMode.scsi_map
                    && !host
                            .getHostClusterId()
                            .equals(
                                    HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)
                    && (null == host.getPrivateVolumeAddresses() || host
                            .getPrivateVolumeAddresses().size() == 0)) {
                actionEnablement
                        .setDisabledReason(
                                actionName,
                                getBundleString("hosts.modifyLUNMappings.tooltip.noPrivateVolumesMapped"));
                return;
            }
    	}

    	actionEnablement.setDisabled(actionName, false);
    }
    
    /**
     * Hides the action unless every selected HostPort is unassigned.
     */
    @AuthRPCMethod
    public static void checkRemoveActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostPort> hostPorts) {
    	
    	actionEnablement.setHidden(actionName, false);
    	
		// With no ports selected, the loop finds nothing and the action stays visible.
		for (HostPort hp : hostPorts){
			if (!hp.isHostPortUnassigned())
			{
				actionEnablement.setHidden(actionName, true);
				return;
			}
		}
    }

    @AuthRPCMethod
    public static void checkUnassignHostsActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostSystem> hosts, 
            boolean unassignedRowSelected) {
    	
    	// Starts visible. The unassigned row disables it, a selected host that reports itself
    	// unassigned hides it, and otherwise it is enabled.
    	actionEnablement.setHidden(actionName, false);
        
        if (unassignedRowSelected) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
            return;
        }
        
        for (HostSystem host : hosts) {
			if (host.isUnassignedHost()) {
			    actionEnablement.setHidden(actionName, true);
			    return;
			}
		}
        
        actionEnablement.setDisabled(actionName, false);
        return;
    }

    @AuthRPCMethod
    public static void checkAssignHostsActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostSystem> hosts, 
            boolean unassignedRowSelected) {
    	
        // The unassigned row is rejected first and disabled outright; the later rules only record
        // a reason and return.
        if (unassignedRowSelected) {
            actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName,  getBundleString("hosts.action.tooltip.unassignedRowSelected"));
            return;
        }
        
        int size = hosts.size();
        int[] hostIds = new int[size];
        for (int i =0; i < size; i++) {
            hostIds[i] = hosts.get(i).getHostId();
        }

        // The checks run from cheapest to most costly: a mode mismatch among the hosts, LUN
        // clashes among the hosts, then the search for a matching cluster, which runs both
        // conflict checks for each cluster and host.
        if (hasDifferentAddressModeInHosts(hostIds)) {
            actionEnablement.setDisabledReason(actionName,  getBundleString("hostCluster.assignHostsToHostCluster.tooltip.diffAddressMode"));
            return;
        }
        
        if (hasLunIdConflictInHosts(hostIds)) {
            actionEnablement.setDisabledReason(actionName,  getBundleString("hostCluster.assignHostsToHostCluster.tooltip.lunMappingConflict"));
            return;
        }
        
        if (!hasEligibleHostClusterForHosts(hostIds)) {
            actionEnablement.setDisabledReason(actionName,  getBundleString("hostCluster.assignHostsToHostCluster.tooltip.noMatchingHostCluster"));
            return;
        }
        
        actionEnablement.setDisabled(actionName, false);
        return;
    }
    
    /**
     * Hides the action if any selected HostPort is unassigned.
     */
    @AuthRPCMethod
    public static void checkUnassignActionEnablement(String actionName, 
            RPCActionEnablementHelper actionEnablement, 
            ArrayList<HostPort> hostPorts) {
    	
    	actionEnablement.setHidden(actionName, false);
    	
		// With no ports selected, the action stays visible.
		for (HostPort hp : hostPorts){
			if (hp.isHostPortUnassigned())
			{
				actionEnablement.setHidden(actionName, true);
				return;
			}
		}
    }

    /**
     * Judges adding unassigned ports to an existing host step by step, and each failure returns.
     * The action is hidden unless every port is unassigned. It is disabled when a port differs
     * from the first in address discovery or logical size or fails checkAddToHostConflict, when no
     * host has that discovery and logical size, or when the ports' LUN maps clash. It is also
     * disabled when every matching host clashes with the ports, or when the ports' I/O port masks
     * differ. Only failures change the disabled state.
     */
    @AuthRPCMethod
    public static void checkAddToHostActionEnablement(String actionName, 
    											      RPCActionEnablementHelper actionEnablement, 
    											      ArrayList<HostPort> hostPorts) {
    	
		// An empty selection returns before anything is set, leaving visibility as the helper had
		// it.
		if (hostPorts.size() == 0) {
			return;
		}
		
		actionEnablement.setHidden(actionName, false);
    	
        // loop through the selected HostPorts in the table to see if all of them are Unassigned HostPorts
    	for (HostPort hp : hostPorts){
			if (!hp.isHostPortUnassigned())
			{
				actionEnablement.setHidden(actionName, true);
				return;
			}
		}
		
    	// check for the HostType consistency
		Host.AddressDiscovery ad = hostPorts.get(0).getAddressDiscovery();
		Host.LogicalSize ls = hostPorts.get(0).getLogicalSize();
		if (hostPorts.size() > 0) {
			// The loop starts at index 0, so the first port also goes through
			// checkAddToHostConflict.
			for (int i = 0; i < hostPorts.size(); i++) {
				HostPort hp = hostPorts.get(i);
				if ( !hp.getAddressDiscovery().equals(ad) || !hp.getLogicalSize().equals(ls) ) {
					actionEnablement.setDisabled(actionName, true);
					actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.diffHostType"));
					return;
				} else if (checkAddToHostConflict(hp)) {
					actionEnablement.setDisabled(actionName, true);
					actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.disabledTooltip1"));
					return;
				}
			}
		}
		
		// check to see if there's existing host of that HostType
		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
    	Collection<HostSystem> hosts = imageContainer.getHosts();
    	boolean existHostType = false;
    	// The loop does not break on a match; it keeps scanning, but the flag only ever turns
    	// true.
    	for (HostSystem host : hosts) {
    		if (host.getAddressDiscovery().equals(ad) && host.getLogicalSize().equals(ls)) {
    			existHostType = true;
    		}
    	}
    	
    	if (!existHostType) {	
    		actionEnablement.setDisabled(actionName, true);
            actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.noSuchHostType"));
    		return;
    	}
    	
    	// check the LUNMap conflicts within hostPorts
    	Map<String, Integer> lunMap = new HashMap<String, Integer>();
    	Map<Integer, String> volMap = new HashMap<Integer, String>();
    	for (HostPort hp : hostPorts) {
    		VolumeGroup portVolGrp = hp.getVolumeGroup();
    		if (portVolGrp != null) {
	    		VolumeList portVolList = portVolGrp.getVolumeList();
		    	List<Integer> portVolIdList = portVolList.getMappedVolumeAddresses();
		    	for (int i = 0; i < portVolIdList.size(); i++) {
		    		int volAddress = portVolIdList.get(i);
		    		String lunId = portVolList.getLunIdText(volAddress);
		    		if (lunMap.get(lunId) == null) {
		    			lunMap.put(lunId, volAddress);
		    		} else if (lunMap.get(lunId) != volAddress) {
		    			// conflict found
		    			actionEnablement.setDisabled(actionName, true);
		    			actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.lunMappingConflicts1"));
		    			return;
		    		}
		    	}
		    	for (int i = 0; i < portVolIdList.size(); i++) {
		    		int volAddress = portVolIdList.get(i);
		    		String lunId = portVolList.getLunIdText(volAddress);
		    		if (volMap.get(volAddress) == null) {
		    			volMap.put(volAddress, lunId);
		    		} else if (!lunId.equals(volMap.get(volAddress))) {
		    			// conflict found
		    			actionEnablement.setDisabled(actionName, true);
		    			actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.lunMappingConflicts1"));
		    			return;
		    		}
		    	}
    		}
    	}
    	
    	// check to see if there exists one non-conflict host
    	boolean existNonConflictHost = false;
    	// Uses the same discovery and logical size test as the host search above, and stops at the
    	// first host whose LUN map agrees with all the ports.
    	for (HostSystem host : hosts) {
    		if (host.getAddressDiscovery().equals(ad) && host.getLogicalSize().equals(ls)) {
    			if (!checkConflictOfLunMap(hostPorts, host)) {
		    		existNonConflictHost = true;
		    		break;
    			}
    		}
    	}
    	if (!existNonConflictHost) {
    		actionEnablement.setDisabled(actionName, true);
			actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.lunMappingConflicts2"));
    		return;
    	}
    	
    	// check IO portMask
    	if (hostPorts.size() > 1) {
    		HostPort hp0 = hostPorts.get(0);
    		PortMask pm = hp0.getIOPortMask();
	    	for (int i = 1; i < hostPorts.size(); i++) {
	    		if (!hostPorts.get(i).getIOPortMask().toString().equals(pm.toString())) {
	    			actionEnablement.setDisabled(actionName, true);
	    			actionEnablement.setDisabledReason(actionName, getBundleString("hosts.addToHost.tooltip.portMismatch"));
	    			return;
	    		}
	    	}
    	}
    	
    }
    
    /**
     * Feeds the add-to-host wizard with three entries. "ports" holds the ports found for the given
     * ids, and ids with no port are dropped. "hosts" holds every host whose address discovery and
     * logical size match at least one of those ports. "hostDisableMap" maps each host id to a
     * tooltip when checkConflictOfLunMap finds a clash, or to "" when the host may be chosen.
     */
    @AuthRPCMethod
    public static Map<String, Object> getAddUnassignedHostPortToHostData(String[] portIds) {

        log.logEntry(CLASSNAME,  "getAddUnassignedHostPortToHostData");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Create output map
        Map<String, Object> output = new HashMap<String, Object>();
        
        /* 
         * Get the HostPorts whose ids are contained in portIds.
         */
        List<HostPort> hostPortList = new ArrayList<HostPort>();
        for (String id : portIds){
        	HostPort port = imageContainer.getHostPort(Integer.parseInt(id));
            if (null != port){
            	hostPortList.add(port);
            }
        }
        output.put("ports", hostPortList);
        
        /* 
         * Get the list of Hosts of the compatible host type for the given HostPorts.
         * Note: The returned list of Hosts is used to populate the combobox in the wizard.
         */
        List<HostSystem> hostList = new ArrayList<HostSystem>();
        Collection<HostSystem> hosts = imageContainer.getHosts();
        for (HostSystem host : hosts){
        	for (HostPort hostPort : hostPortList){ 
        		if (hostPort.getAddressDiscovery().equals(host.getAddressDiscovery()) &&
        			hostPort.getLogicalSize().equals(host.getLogicalSize())){
        			hostList.add(host);
        			// The break stops after the first matching port, so a host is listed once even
        			// when several ports match it.
        			break;
        		}
        	}
        }
        output.put("hosts", hostList);
        
        /* 
         * Create hostDisableMap in order to disable the option of assigning to the Host that will cause
         * LUN mapping conflict when selected.
         */
        Map<String, String> hostDisableMap = new HashMap<String, String>();
        for (int i = 0; i < hostList.size(); i++) {
        	HostSystem hs = hostList.get(i);
        	if (checkConflictOfLunMap(hostPortList, hs)) {
        		// not allowed
        		hostDisableMap.put(hs.getId(), getBundleString("hosts.addToHost.tooltip.disabledTooltip1"));
        	} else {
        		// allowed
        		hostDisableMap.put(hs.getId(), "");
        	}
        }
        output.put("hostDisableMap", hostDisableMap);

        return output;
    }
  
    /**
     * True for a port with report_lun address discovery whose volume group has at least one
     * volume, when that group's type is either of the two SCSI map 256 types. The casts to Object
     * let instanceof compile whatever static type getVolumeGroupType declares.
     */
    @AuthRPCMethod
	private static boolean checkAddToHostConflict(HostPort hp) {
    	VolumeGroup portVolGrp = hp.getVolumeGroup();
		if (hp.getAddressDiscovery() == Host.AddressDiscovery.report_lun && portVolGrp != null && hp.getNumberOfVolumes() > 0) {
			if ((Object) portVolGrp.getVolumeGroupType() instanceof NIVolumeGroupTypeSCSIMap256 
					|| (Object) portVolGrp.getVolumeGroupType() instanceof NIVolumeGroupTypeSCSI520Map256) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * Returns the selected host under "selHost" and, under "hosts", the other standalone hosts
     * with the same addressing mode, which are the targets checkDuplicateActionEnablement looks
     * for. selHostId is parsed as an integer for the lookup and compared as text with each host's
     * getId.
     */
    @AuthRPCMethod
    public static Map<String, Object> getDuplicateData(String selHostId) {
        log.logEntry(CLASSNAME,  "getDuplicateData");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Create output map
        Map<String, Object> output = new HashMap<String, Object>();
        HostSystem selHost = imageContainer.getHost(Integer.parseInt(selHostId));
        output.put("selHost", selHost);
        
        /* 
         * Get the list of Hosts of the compatible host type 
         */
        List<HostSystem> hostList = new ArrayList<HostSystem>();
        Collection<HostSystem> hosts = imageContainer.getHosts();
        Host.AddressingMode am = selHost.getAddressingMode();
        for (HostSystem host : hosts) {
        	if (!host.getId().equals(selHostId)) {
        		if (am == host.getAddressingMode() && host.getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
        			hostList.add(host);
        		}
        	}
        }
        output.put("hosts", hostList);
        return output;
    }
    
    /**
     * Returns the host, its I/O port mask and a bean for every I/O port. Under
     * "hostIOPortMaskAllowance" it returns a map from each port's bean id to whether the mask
     * contains that port's interface id. The I/O ports are read under the container's hardware
     * resource lock.
     */
    @AuthRPCMethod
    public static Map<String, Object> getModifyIOPortMaskData(String selHostId) {
    	log.logEntry(CLASSNAME, "getModifyIOPortMaskData");
    	
    	StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Create the output map to be returned
        Map<String, Object> output = new HashMap<String, Object>();
        
        // Get the selected Host in the Hosts grid
        int selHostNumber = Integer.parseInt(selHostId);
        HostSystem selHost = imageContainer.getHost(selHostNumber);
        selHost.getIOPortMask();
        output.put("host", selHost);
        
        // The IO PortMask associated with the selected Host
        PortMask portMask = selHost.getIOPortMask();
        output.put("IOPortMask", portMask);
        
        // This Map will be passed to the Modify IO PortMask wizard so that it can disable the 
        // I/O ports which are not allowed
        Map<String,Boolean> hostIOPortMaskAllowance = new HashMap<String,Boolean>();
        
        synchronized(imageContainer.getHardwareResourceLock()){
            
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            
            // Get all the IOPorts for the current StorageImageContainer
            Collection<IOPort> ioPorts = hrm.getHardwareResourceByType(IOPort.class);

            // Create a list of IOPortBeans and also populate the hostIOPortMaskAllowance map
            List<IOPortBean> IOPortBeanList = new ArrayList<IOPortBean>();
            for(IOPort ioport:ioPorts){
                IOPortBean ioportBean = ioport.getBean();
                // The map is keyed by the bean's port id but decided by the port's interface id; a
                // port whose interface id the mask contains is marked true.
                hostIOPortMaskAllowance.put(ioportBean.getIoPortID(), portMask.contains(ioport.getInterfaceID()));
                IOPortBeanList.add(ioport.getBean());
            }
            output.put("IOPorts",IOPortBeanList);
            
        }
        
        output.put("hostIOPortMaskAllowance",hostIOPortMaskAllowance);
        return output;
    }
    
    /**
     * Reports whether the given ports' LUN maps clash with a host's. The ports' mappings are
     * merged first, with a later port overwriting an earlier one on the same key, and each host
     * mapping is then tested both ways. Example: if the ports map volume 10 at LUN L1, a host
     * mapping volume 11 at L1 clashes on the LUN, and a host mapping volume 10 at L2 clashes on
     * the volume. A host without a volume group never clashes.
     */
    @AuthRPCMethod
    public static boolean checkConflictOfLunMap(List<HostPort> hostPortList, HostSystem host) {
    	
    	// check if hostport List - host LUN maps conflict
        Map<String, Integer> lunMap = new HashMap<String, Integer>();
        Map<Integer, String> volMap = new HashMap<Integer, String>();
    	for (HostPort port : hostPortList) {
    		VolumeGroup portVolGrp = port.getVolumeGroup();
    		if (portVolGrp != null) {
	    		VolumeList portVolList = portVolGrp.getVolumeList();
		    	List<Integer> portVolIdList = portVolList.getMappedVolumeAddresses();
		    	for (int i = 0; i < portVolIdList.size(); i++) {
		    		int volAddress = portVolIdList.get(i);
		    		String lunIdInPortVolList = portVolList.getLunIdText(volAddress);
		    		lunMap.put(lunIdInPortVolList, volAddress);
		    		volMap.put(volAddress, lunIdInPortVolList);
		    	}
    		}
    	}
    	VolumeGroup hostVolGrp = host.getVolumeGroup();
    	if (hostVolGrp != null) {
	    	VolumeList hostVolList = hostVolGrp.getVolumeList();
	    	List<Integer> hostVolIdList = hostVolList.getMappedVolumeAddresses();
	    	for (int j = 0; j < hostVolIdList.size(); j++) {
	    		int volId = hostVolIdList.get(j);
	    		String lunId = hostVolList.getLunIdText(volId);
	    		// lunMap's Integer is compared with the int volId, so it is unboxed and compared
	    		// by value.
	    		if ((lunMap.get(lunId) != null && lunMap.get(lunId) != volId) ||
	    		     (volMap.get(volId) != null && !lunId.equals(volMap.get(volId)))	) {
	    			// conflict found
	    			return true;
	    		}
	    	}
    	} 
	    
    	return false;
    }
    
    /**
     * Tells whether the duplicate-LUN-mapping flow for these two hosts should warn. A warning is
     * needed when the target has mapped volumes and either the selected host has no volume group,
     * or one of the target's volumes is missing from the selected host's mappings or carries
     * different LUN text there. A missing host, or a target with no group or no mapped volumes,
     * gives false.
     */
    @AuthRPCMethod
    public static boolean needDuplicateLunMappingWarning(int selHostId, int targetHostId)
    {
        log.logEntry(CLASSNAME,  "needDuplicateLunMappingWarning");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Get the selected Host
        HostSystem selHost = imageContainer.getHost(selHostId);
        
        // Get the target Host
        HostSystem trgHost = imageContainer.getHost(targetHostId);
        
        boolean needWarning = false;
        if (selHost != null && trgHost != null)
        {
	        VolumeGroup selHostVolGrp = selHost.getVolumeGroup();
	        
	        VolumeGroup trgHostVolGrp = trgHost.getVolumeGroup();
	        if (trgHostVolGrp != null)
	        {
		        VolumeList trgHostVolList = trgHostVolGrp.getVolumeList();
		    	List<Integer> trgHostVolIdList = trgHostVolList.getMappedVolumeAddresses();
		    	if (trgHostVolIdList.size() != 0)
		    	{
			        if(selHostVolGrp == null)
			        {
			            needWarning = true;
			        }
			        else
			        {
		        			VolumeList selHostVolList = selHostVolGrp.getVolumeList();
			        		List<Integer> selHostVolIdList = selHostVolList.getMappedVolumeAddresses();
					    	// The loop does not stop at the first mismatch, but once needWarning
					    	// is set it stays true.
					    	for (int i=0; i<trgHostVolIdList.size(); i++) 
					    	{
					    		int volId = trgHostVolIdList.get(i);
					    		String lunIdInTargetHostVolMap = trgHostVolList.getLunIdText(volId);
					    		if (selHostVolIdList.contains(volId))
					    		{
					    			String lunIdInSelectedHostVolMap = selHostVolList.getLunIdText(volId);
					    			if (!lunIdInTargetHostVolMap.equals(lunIdInSelectedHostVolMap))
					    				// LUN ID mismatch
					    				needWarning = true;
					    		}
					    		else
					    		{
					    			// vol is not mapped with selected host
					    			needWarning = true;
					    		}
					    	}			        	
			        }
		    	}
	        }
        }
        
        return needWarning;
    }
    
    /**
     * Computes the warnings for adding ports to a host, returned under eight keys. "lunMerge" is
     * set when a port's volume group maps a volume the host's group lacks, or when the host has no
     * group and a port has one. If the host has no group, the first port with a group supplies the
     * resulting group, and another host with that group number sets "toHostWithSameVG", its name
     * and the port's WWPN. "modifyHPVG" and "resultVG" mark a port whose group number differs from
     * the resulting group, and "lossOfAccess" compares I/O port masks.
     */
    @AuthRPCMethod
    public static Map<String, Object> needAddUnassignedHostPortToHostWarning(int[] portIds, int hostId)
    {
        log.logEntry(CLASSNAME, "needAddUnassignedHostPortToHostWarning");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        Map<String, Object> ret = new HashMap<String, Object>();
        boolean lunMerge = false;
        boolean lossOfAccess = false;
        boolean modifyHPVG = false;
        int resultVG = -1;
        boolean toHostWithSameVG = false;
        String hostName = "";
        String wwpn = "";
        String dupVGHostName = "";
        
        HostSystem host = imageContainer.getHost(hostId);
        if (host != null) {
        	hostName = host.getName();
        	VolumeGroup curHostVolGrp = host.getVolumeGroup();
        	
	        // The resulting group starts as the host's own and changes at most once, when it is
	        // still null and a port brings a group.
	        VolumeGroup rsltHostVolGrp = curHostVolGrp;
        	for (int portId : portIds) {
        		HostPort hp = imageContainer.getHostPort(portId);
        		if (hp != null) {
		        	VolumeGroup hostPortVolGrp = hp.getVolumeGroup();
		        	if (hostPortVolGrp != null)
		        	{
			        	if (curHostVolGrp != null) {
				        	VolumeList hostPortVolList = hostPortVolGrp.getVolumeList();
				        	VolumeList hostVolList = curHostVolGrp.getVolumeList();
					    	List<Integer> hostPortVolIdList = hostPortVolList.getMappedVolumeAddresses();
					    	for (int i=0; i<hostPortVolIdList.size(); i++) {
					    		int volId = hostPortVolIdList.get(i);
					    		if (!hostVolList.contains(volId)) {
					    			lunMerge = true;
					    			break;
					    		}
					    	}		        		
			        	}
			        	else
			        	{
			        		lunMerge = true;
			        	}                	
		        	}
		        	
		        	if (rsltHostVolGrp == null && hostPortVolGrp != null)
		        	{
		        		rsltHostVolGrp = hostPortVolGrp;
		                Collection<HostSystem> hosts = imageContainer.getHosts();
		                for (HostSystem h:hosts) {
		                    // Only other hosts are searched, and the search stops at the first one
		                    // whose group number equals the resulting group's.
		                    if (h != null && hostId != h.getHostId()) {
	                            VolumeGroup volumeGroup = h.getVolumeGroup();
	                            if (volumeGroup != null && volumeGroup.getVolumeGroupNumber() == rsltHostVolGrp.getVolumeGroupNumber()) {
	                                toHostWithSameVG = true;
	                                wwpn = hp.getWwpn();
	                                dupVGHostName = h.getName();
	                                break;
	                            }
		                    }
		                }
		        		
		        	}
		        	
		        	// Example: a host without a group gets ports P1 in group 5 and P2 in group 7.
		        	// P1 makes group 5 the result, then P2 differs from it, so modifyHPVG is true
		        	// and resultVG is 5; lunMerge is also true because the host has no group.
		        	if (rsltHostVolGrp != null && hostPortVolGrp != null && rsltHostVolGrp.getVolumeGroupNumber() != hostPortVolGrp.getVolumeGroupNumber())
		        	{
		        		modifyHPVG = true;
		        		resultVG = rsltHostVolGrp.getVolumeGroupNumber();
		        	}
                }
        		else {
        	        log.log(CLASSNAME, "getHostPortsById", "There is no host port with hostPortId [" + portId + "]");
        		}
        	}
        	
	        // Only the first port id's mask is compared with the host's; if that id finds no port,
	        // lossOfAccess stays false.
	        if (portIds.length > 0) {
		        HostPort hp = imageContainer.getHostPort(portIds[0]);
		        if (hp != null) {
			        String hostPortIOPortMask = hp.getIOPortMask().toString();
			        String hostIOPortMask = host.getIOPortMask().toString();
			        if (!hostPortIOPortMask.equals(hostIOPortMask)) {
			        	lossOfAccess = true;
			        }
		        }
	        }
        }
        else {
            // An unknown host leaves every entry at its start value: empty names and WWPN, false
            // flags and a resultVG of -1.
            log.log(CLASSNAME, "getHostById", "There is no host with hostId [" + hostId + "]");
        }
        
        ret.put("hostName", hostName);
        ret.put("lunMerge", lunMerge);
        ret.put("lossOfAccess", lossOfAccess);
        ret.put("modifyHPVG", modifyHPVG);
        ret.put("resultVG", resultVG);
        ret.put("toHostWithSameVG", toHostWithSameVG);
        ret.put("wwpn", wwpn);
        ret.put("dupVGHostName", dupVGHostName);
        
        return ret;
    }
    
    /**
     * Compares the first port's I/O port mask with the host's by string form. The list must not be
     * empty, since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    @AuthRPCMethod
    public static boolean checkConflictOfPortMask(List<HostPort> hostPortList, HostSystem host) {
    	
    	String pmOfPort = hostPortList.get(0).getIOPortMask().toString();
		String pmOfHost = host.getIOPortMask().toString();
		if (!pmOfPort.equals(pmOfHost)) {
			return true;
		}
    	return false;
    }
    
    /**
     * Returns the clusters as the container hands them out, whereas getHostClusters copies them
     * into a new list.
     */
    @AuthRPCMethod
    public static Collection<HostCluster> getAllHostClusters()
    {
        log.logEntry(CLASSNAME,  "getAllHostClusters");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Get all HostCluster objects associated with the StorageImageContainer
        Collection<HostCluster> hostClusters = imageContainer.getHostClusters();
        
        log.logExit(CLASSNAME,  "getAllHostClusters", "");
        return hostClusters;
    }
    
    /**
     * Returns the hosts as the container hands them out, whereas getHostSystems copies them into a
     * new list.
     */
    @AuthRPCMethod
    public static Collection<HostSystem> getAllHosts()
    {
        log.logEntry(CLASSNAME,  "getAllHosts");
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        // Get all HostSystem objects associated with the StorageImageContainer
        Collection<HostSystem> hosts = imageContainer.getHosts();
        
        log.logExit(CLASSNAME,  "getAllHosts", "");
        return hosts;
    }
    
  	/**
  	 * Asks the ESSNI host adapter for WWPNs the image does not know and returns each one formatted
  	 * by HostPort.stringifyWWPN. An NIServerException is logged as an internal exception, and the
  	 * method returns what was collected, which is empty if the query itself failed.
  	 */
  	@AuthRPCMethod
 	public static List<String> getUndefinedHostPorts()
 	{
 		log.logEntry(CLASSNAME,  "getUndefinedHostPorts");
 		
    	StorageImageContainer imageContainer=getCurrentStorageImageContainer();
    	
    	List<String> output = new ArrayList<String>();
    	ESSNIAdapter_Host hostAdapter = getAdapter(imageContainer).getHost();
    	
		try {
			Collection<Long> wwpns = hostAdapter.queryUnknownWWPNs(imageContainer);
			for (long wwpn : wwpns) {
				output.add(HostPort.stringifyWWPN(wwpn));
			}
		} catch (NIServerException e) {
            log.logError(CLASSNAME, "getUndefinedHostPorts", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}       
    	
 		log.logExit(CLASSNAME,  "getUndefinedHostPorts");
        return output;

 	}  
  	
    /**
     * Returns hosts in the order of the given ids; ids with no host are logged and skipped, and
     * duplicate ids give duplicate entries.
     */
    @AuthRPCMethod
    public static Collection<HostSystem> getHostsById(int[] hostIds)
    {
        log.logEntry(CLASSNAME, "getHostsById");
        
        Collection<HostSystem> hosts = new ArrayList<HostSystem>();
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        for (int hostId : hostIds) {
            HostSystem host = imageContainer.getHost(hostId);
            if (null != host) {
                hosts.add(host);
            } else {
                log.log(CLASSNAME, "getHostsById", "There is no host with hostId [" + hostId + "]");
            }
        }
        
        log.logExit(CLASSNAME, "getHostsById", "");
        return hosts;
    }
    
    /**
     * Returns ports in the order of the given ids; ids with no port are logged and skipped, and
     * duplicate ids give duplicate entries.
     */
    @AuthRPCMethod
    public static Collection<HostPort> getHostPortsById(int[] portIds)
    {
        log.logEntry(CLASSNAME, "getHostPortsById");
        
        Collection<HostPort> hostPorts = new ArrayList<HostPort>();
        
        // Get the StorageImageContainer
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        for (int portId : portIds) {
            HostPort hp = imageContainer.getHostPort(portId);
            if (null != hp) {
                hostPorts.add(hp);
            } else {
                log.log(CLASSNAME, "getHostPortsById", "There is no host port with hostPortId [" + portId + "]");
            }
        }
        
        log.logExit(CLASSNAME, "getHostPortsById", "");
        return hostPorts;
    }    
    
    /**
     * Builds LUN mapping rows for a cluster, each an Object[4] of volume address, volume name, LUN
     * text and mapping kind. Cluster-wide mappings come first with kind cluster, then each member
     * host's private volumes with kind host, their LUN text read from the volume's LUN id map
     * under the host id. Private rows are kept once per LUN text, so if two hosts each hold a
     * private volume at LUN L, only the first host's row appears. A cluster without a volume list
     * yields no rows at all.
     */
    @AuthRPCMethod
	public static List<Object[]> getLUNMappingsByHostClusterId(String hostClusterId)
	{
		List<Object[]> lunMappings = new ArrayList<Object[]>();
		StorageImageContainer sic = getCurrentStorageImageContainer();
		HostCluster hostCluster = sic.getHostCluster(hostClusterId);
		
        // Gather the volumes mapped to a host cluster
		VolumeList volumeList = hostCluster.getVolumeList();
        if (null != volumeList) {
            Map<Integer, Integer> lunId2VolumeAdress = volumeList.getMap();
            // The map goes from LUN id to volume address; only its values are used here, and the
            // LUN text comes from the volume list.
            for (Iterator<Integer> iter = lunId2VolumeAdress.keySet().iterator(); iter
                    .hasNext();) {
                Integer volumeAddress = lunId2VolumeAdress.get(iter.next());
                Volume volume = sic.getVolume(volumeAddress.intValue());
                if (null != volume) {
                    Object[] lunMappingInfo = new Object[4];
                    lunMappingInfo[0] = volumeAddress;
                    lunMappingInfo[1] = volume.getName();
                    lunMappingInfo[2] = volumeList.getLunIdText(volumeAddress);
                    lunMappingInfo[3] = Volume.VolumeMapping.cluster;
                    lunMappings.add(lunMappingInfo);
                }
            }
            
            // Get the hosts in the cluster
            List<HostSystem> hosts = hostCluster.getHosts();

            if (null != hosts) {
                HostSystem host = null;
                String lunId = "";
                Set<String> pVolLunIds = new HashSet<String>();
                Set<Integer> pVolAddrs = null;

                Map<Integer, String> volLunMap = null;
                for (int i = 0; i < hosts.size(); i++) {
                    // Gather private volumes mapped to each host
                    host = hosts.get(i);
                    pVolAddrs = host.getPrivateVolumeAddresses();
                    // Hosts without a private address set are skipped.
                    if (pVolAddrs == null)
                        continue;
                    // The private address set is iterated while holding its own monitor.
                    synchronized (pVolAddrs) {
                        for (Iterator<Integer> iter = pVolAddrs.iterator(); iter
                                .hasNext();) {
                            Integer volumeAddress = iter.next();
                            Volume volume = sic.getVolume(volumeAddress.intValue());
                            if (null != volume) {
                                volLunMap = volume.getLunIdMap();
                                // A volume without a LUN id map gets "" as its LUN text.
                                lunId = volLunMap != null ? volLunMap
                                        .get(host.getHostId()) : "";
                                Object[] lunMappingInfo = new Object[4];
                                lunMappingInfo[0] = volumeAddress;
                                lunMappingInfo[1] = volume.getName();
                                lunMappingInfo[2] = lunId;
                                lunMappingInfo[3] = Volume.VolumeMapping.host;
                                if (!pVolLunIds.contains(lunId)) {
                                    lunMappings.add(lunMappingInfo);
                                    pVolLunIds.add(lunId);
                                }
                            }
                        }
                    }
                }
            }
        }

		
		return lunMappings;
	}
    
    /**
     * Builds one Object[4] row per volume of the host: address, name, LUN text from the host's
     * volume group list, and mapping kind. The kind is standalone for a host in the standalone
     * pseudo-cluster, host for one of its private volume addresses, and cluster otherwise. An
     * unknown host, or one without a volume group list, gives an empty list.
     */
    @AuthRPCMethod
    public static List<Object[]> getLUNMappingsByHostId(int hostId)
    {
        List<Object[]> lunMappings = new ArrayList<Object[]>();
        
        // Gather the volumes mapped to a host
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        HostSystem host = imageContainer.getHost(hostId);
        
        if (null != host) 
        {
        	VolumeList volumeList = host.getVolumeGroup() != null ? host.getVolumeGroup().getVolumeList() : null;
        	List<Volume> vols = host.getVolumes();
        	Set<Integer> privateVolumeAddressSet = host.getPrivateVolumeAddresses();
        	
        	if (volumeList != null) {
	        	for (Volume vol : vols) {
	                Object[] lunMappingInfo = new Object[4];
	                lunMappingInfo[0] = vol.getVolumeAddress();
	                lunMappingInfo[1] = vol.getName();
	                lunMappingInfo[2] = volumeList.getLunIdText(vol.getVolumeAddress());
                    lunMappingInfo[3] = host.getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS) ? 
                    		Volume.VolumeMapping.standalone : privateVolumeAddressSet != null && privateVolumeAddressSet.contains(vol.getVolumeAddress()) ? Volume.VolumeMapping.host : Volume.VolumeMapping.cluster;
	                lunMappings.add(lunMappingInfo);
	            }
        	}
	        
        }

        return lunMappings;
    }
    
    /**
     * Create a new host
     */
    @AuthRPCMethod
    public static BaseTask createHost(String hostName, Host.HostType hostType, 
                                      String[] wwpns, String hostClusterId)
    {
        log.logEntry(CLASSNAME,  "createHost");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();        
        
        // All work on the storage image is left to the task; this method builds it, registers it
        // with addTask and returns it for the client to follow.
        CreateHostTask task = new CreateHostTask(sic, hostName, hostType, wwpns, hostClusterId);
        addTask(task);
              
        log.logExit(CLASSNAME,  "createHost");
        return task;
    }
    
    /**
     * Create a new host cluster
     */
    @AuthRPCMethod
    public static BaseTask createHostCluster(String newName)
    {
        log.logEntry(CLASSNAME, "createHostCluster");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Same pattern as createHost, with only the new cluster name carried by the task.
        CreateHostClusterTask task = new CreateHostClusterTask(sic, newName);
        addTask(task);
        
        log.logExit(CLASSNAME,  "createHostCluster");
        return task;
    }
    
    /**
     * Queues assigning the given hosts to one cluster. No eligibility test runs here;
     * isEligibleHostClusterForHosts and the enablement rules are separate calls.
     */
    @AuthRPCMethod
    public static BaseTask assignHostsToHostCluster(int[] hostIds, String hostClusterId)
    {
        log.logEntry(CLASSNAME, "assignHostsToHostCluster");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        AssignHostsToHostClusterTask task = new AssignHostsToHostClusterTask(sic, hostIds, hostClusterId);
        addTask(task);
        
        log.logExit(CLASSNAME,  "assignHostsToHostCluster");
        return task;
    }   
    
    @AuthRPCMethod
    public static BaseTask unassignHostsByHostClusterIds(String[] hostClusterIds)
    {
        log.logEntry(CLASSNAME, "unassignHostsByHostClusterIds");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues unassigning every host from each listed cluster in one task.
        UnassignHostsByHostClusterIdsTask task = new UnassignHostsByHostClusterIdsTask(sic, hostClusterIds);
        addTask(task);
        
        log.logExit(CLASSNAME,  "unassignHostsByHostClusterIds");
        return task;
    }
    
    @AuthRPCMethod
    public static BaseTask unassignFromHostCluster(int[] hostIds) 
    {
        log.logEntry(CLASSNAME, "unassignFromHostCluster");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues taking the given hosts out of their clusters in one task.
        UnassignFromHostClusterTask task = new UnassignFromHostClusterTask(sic, hostIds);
        addTask(task);
        
        log.logExit(CLASSNAME,  "unassignFromHostCluster");
        return task;
    }
    
    @AuthRPCMethod
    public static BaseTask renameHostCluster(String hostClusterId, String oldName, 
            String newName)
    {
        log.logEntry(CLASSNAME, "renameHostCluster");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Both the old and the new cluster name go into the task.
        RenameHostClusterTask task = new RenameHostClusterTask(sic, hostClusterId, oldName, newName);
        addTask(task);
        
        log.logExit(CLASSNAME,  "renameHostCluster");
        return task;
    }
    
    @AuthRPCMethod
    public static BaseTask removeHostClusters(String[] hostClusterIds)
    {
        log.logEntry(CLASSNAME, "removeHostClusters");
        

        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues removing the listed clusters; checkRemoveHostClusterActionEnablement is the
        // separate check that they hold no hosts.
        RemoveHostClustersTask task = new RemoveHostClustersTask(sic, hostClusterIds);
        addTask(task);
        
        log.logExit(CLASSNAME,  "removeHostClusters");
        return task;
    } 
    
    /**
     * Assign host a new name
     */
    @AuthRPCMethod
    public static BaseTask renameHost(int hostId, String oldName, String newName)
    {
        log.logEntry(CLASSNAME,  "renameHost");
               
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues renaming one host, passing the old name along with the new one.
        RenameHostTask task = new RenameHostTask(sic, hostId, oldName, newName);
        addTask(task);
        
        log.logExit(CLASSNAME,  "renameHost");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask deleteHost(int[] hostIds) {
        log.logEntry(CLASSNAME,  "deleteHost");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues deleting all the given hosts in one task.
        DeleteHostTask task = new DeleteHostTask(sic, hostIds);
        addTask(task);
        
        log.logExit(CLASSNAME,  "deleteHost");
        return task;
    }    
    
    @AuthRPCMethod
    public static BaseTask addUnassignedHostPortsToHost(int[] portIds, int hostId) {
        
        log.logEntry(CLASSNAME,  "addUnassignedHostPortsToHost");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues adding unassigned ports to a host; needAddUnassignedHostPortToHostWarning is the
        // matching warning check and takes the same arguments.
        AddUnassignedHostPortsToHostTask task = new AddUnassignedHostPortsToHostTask(sic, portIds, hostId);
        addTask(task);
        
        log.logExit(CLASSNAME,  "addUnassignedHostPortsToHost");
        return task;

    }
    
    
    @AuthRPCMethod
    public static BaseTask updateUnassignedHostPorts(String[] hostNames, Host.HostType[] hostTypes, int[][] portIds) {
        
        log.logEntry(CLASSNAME,  "updateUnassignedHostPorts");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // The three arrays are passed to the task as given.
        UpdateUnassignedHostPortsTask task = new UpdateUnassignedHostPortsTask(sic, hostNames, hostTypes, portIds);
        addTask(task);
        
        log.logExit(CLASSNAME,  "updateUnassignedHostPorts");
        return task;

    }
    
    @AuthRPCMethod
    public static BaseTask duplicateLunMapping(int selId, int trgId) {
    	 
        log.logEntry(CLASSNAME,  "duplicateLunMapping");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        // Queues the duplication for a pair of host ids; needDuplicateLunMappingWarning takes the
        // same pair.
        DuplicateLUNMappingTask task = new DuplicateLUNMappingTask(sic, selId, trgId);
        addTask(task);
        
        log.logExit(CLASSNAME,  "duplicateLunMapping");
        return task;
    }
    
    @AuthRPCMethod
	public static BaseTask modifyLUNMappingsByHostClusterId(String hostClusterId, Integer[][] lunMappingsList) 
	{
        log.logEntry(CLASSNAME,  "modifyLUNMappingsByHostClusterId");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        
        // Each inner array becomes one map entry from element 0 to element 1. Arrays not of length
        // 2 are dropped, and a repeated key keeps its last value, so [[3,100],[3,101]] becomes
        // {3=101}.
        Map<Integer, Integer> lunMappings = new HashMap<Integer, Integer>();		
        for (Integer[] lunMap : lunMappingsList) {
			if (lunMap.length == 2) {
				lunMappings.put(lunMap[0], lunMap[1]);
			}
		}
                
        ModifyLUNMappingsByHostClusterIdTask task = new ModifyLUNMappingsByHostClusterIdTask(sic, hostClusterId, lunMappings);
        addTask(task);
        
        log.logExit(CLASSNAME,  "modifyLUNMappingsByHostClusterId");
        return task;
	}
    
    @AuthRPCMethod
	public static BaseTask modifyLUNMappings(int hostId, Integer[][] lunMappingsList) 
	{
        log.logEntry(CLASSNAME,  "modifyLUNMappings");
        
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
        
        // Same pair-to-map conversion as modifyLUNMappingsByHostClusterId: length-2 arrays only,
        // last value wins.
        Map<Integer, Integer> lunMappings = new HashMap<Integer, Integer>();		
        for (Integer[] lunMap : lunMappingsList) {
			if (lunMap.length == 2) {
				lunMappings.put(lunMap[0], lunMap[1]);
			}
		}
                
        ModifyLUNMappingsTask task = new ModifyLUNMappingsTask(sic, hostId, lunMappings);
        addTask(task);
        
        log.logExit(CLASSNAME,  "modifyLUNMappings");
        return task;
	}
    
    /**
     * Returns the host's name and the other hosts that share its volume group number. A group
     * number of -1 yields an empty list, and an unknown host gives a null name and an empty list.
     */
    @AuthRPCMethod
    public static Map<String, Object> getSharedVGHosts(int hostId) {
    	
    	log.logEntry(CLASSNAME, "getSharedVGHosts");
    	
    	Map<String, Object> rslt = new HashMap<String, Object>();
    	
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
    	
    	String hostName = null;
    	List<HostSystem> sharedVGHosts = new ArrayList<HostSystem>();
    	
    	HostSystem host = sic.getHost(hostId);
    	
        if (host != null) {
        	
        	hostName = host.getName();
        	if (host.getVolumeGroupNumber() != -1) {
                Collection<HostSystem> hosts = sic.getHosts();
                for (HostSystem h: hosts) {
                	// Compares group numbers, not group objects, and excludes the host itself by
                	// id.
                	if (h.getVolumeGroupNumber() == host.getVolumeGroupNumber() && h.getHostId() != host.getHostId()) {
                		sharedVGHosts.add(h);
                	}
                }
        	}
        	
        }
        else {
       		log.log(CLASSNAME, "getSharedVGHosts", "There is no host with hostId [" + hostId + "]");
        }
        
        rslt.put("hostName", hostName);
        rslt.put("sharedVGHosts", sharedVGHosts);
    	
        log.logExit(CLASSNAME,  "getSharedVGHosts");
        
        return rslt;	
    }
    
    /*
     * Removes a collection of Host Port object from the system
     */
    @AuthRPCMethod
    public static BaseTask removeHostPort(int[] portIds) {
    	
    	log.logEntry(CLASSNAME, "removeHostPort");
    	
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
        
    	// Queues removing the given ports in one task; checkRemoveActionEnablement shows this
    	// action only for unassigned ports.
    	RemoveHostPortTask task = new RemoveHostPortTask(sic, portIds);
        addTask(task);
        
    	log.logExit(CLASSNAME, "removeHostPort");
        
        return task;
    	
    }
    
    /*
     * Adds host ports with the given WWPNs to a Host  
     */
    @AuthRPCMethod
    public static BaseTask addHostPortsToHost(int hostId, String[] wwpns) {
    	
    	log.logEntry(CLASSNAME, "addHostPortsToHost");
    	
        // Get the StorageImageContainer
        StorageImageContainer sic = getCurrentStorageImageContainer();
    	
    	// Queues adding ports with the given WWPNs to the host; no WWPN is checked or normalised
    	// here.
    	AddHostPortToHostTask task = new AddHostPortToHostTask(sic, hostId, wwpns);
    	addTask(task);
    	
    	log.logExit(CLASSNAME, "addHostPortsToHost");
        
        return task;
    	
    }
    
    /*
     *  Get the Host Cluster object by the given id
     */
    @AuthRPCMethod
    public static HostCluster getHostClusterPropertiesById(String hostClusterId) {
    	
    	log.logEntry(CLASSNAME, "getHostClusterPropertiesById");
    	
    	StorageImageContainer sic = getCurrentStorageImageContainer();
    	// The cluster is returned as the container's lookup gives it, with no check of the result.
    	HostCluster hostCluster = sic.getHostCluster(hostClusterId);
    	
    	log.logExit(CLASSNAME, "getHostClusterPropertiesById");
    	
    	return hostCluster;
    }
    
    @AuthRPCMethod
    public static HostSystem getHostPropertiesById(String hostId) {
    	
    	log.logEntry(CLASSNAME, "getHostPropertiesById");
    	
    	// Integer.valueOf parses the text and is unboxed; non-numeric text throws
    	// NumberFormatException.
    	int hostID = Integer.valueOf(hostId);
    	StorageImageContainer imageContainer = getCurrentStorageImageContainer();
    	HostSystem hostSystem = imageContainer.getHost(hostID);
        // Host ports are looked up by host id in the container's grouping and attached to the
        // returned host; when there is no entry, the host is returned as it was.
        List<HostPort> hostPorts = imageContainer.getHostPortsByHosts().get(hostID);
        if (hostPorts != null) {
            hostSystem.setHostPorts(hostPorts);
        }
    	
    	log.logExit(CLASSNAME, "getHostPropertiesById");
    	
    	return hostSystem;
    }
    
    @AuthRPCMethod
    public static List<HostCluster> getHostClusters() {
    	
    	log.logEntry(CLASSNAME, "getHostClusters");
    	
    	// Copying into a new list hands the client a list separate from the container's
    	// collection.
    	List<HostCluster> hostClusterList = new ArrayList<HostCluster>();
    	
        StorageImageContainer sic = getCurrentStorageImageContainer();
        Collection<HostCluster> hostClusterCollection = sic.getHostClusters();
        for(HostCluster hostCluster : hostClusterCollection) {
        	hostClusterList.add(hostCluster);
        }
    	log.logExit(CLASSNAME, "getHostClusters");
    	return hostClusterList;
    }
    
    @AuthRPCMethod
    public static List<HostSystem> getHostSystems() {
    	
    	log.logEntry(CLASSNAME, "getHostSystems");
    	
    	// Copying into a new list hands the client a list separate from the container's
    	// collection.
    	List<HostSystem> hostSystemList = new ArrayList<HostSystem>();
    	
        StorageImageContainer sic = getCurrentStorageImageContainer();
        Collection<HostSystem> hostCollection = sic.getHosts();
        for(HostSystem h: hostCollection) {
        	hostSystemList.add(h);
        }
    	
    	log.logExit(CLASSNAME, "getHostSystems");
    	
    	return hostSystemList;
    }
    
    @AuthRPCMethod
    public static HostPort getHostPortPropertiesById(String hostPortId) {

    	log.logEntry(CLASSNAME, "getHostPortPropertiesById");
    	
    	StorageImageContainer imageContainer = getCurrentStorageImageContainer();
    	HostPort hostPort = imageContainer.getHostPort(Integer.valueOf(hostPortId).intValue()); 
        // The port's volume group name is filled in from the container's volume group with the
        // port's group number; without such a group, the name is left as it was.
        VolumeGroup vg = imageContainer.getVolumeGroup(hostPort.getVolumeGroupNumber());
        if (vg != null) {
            hostPort.setVolumeGroupName(vg.getVolumeGroupName());
        }
        
    	log.logExit(CLASSNAME, "getHostPortPropertiesById");
    	
    	return hostPort;
    }
    
    @AuthRPCMethod
    public static List<HostPort> getHostPorts() {
    	
    	log.logEntry(CLASSNAME, "getHostPorts");
    	
    	// Copying into a new list hands the client a list separate from the container's
    	// collection.
    	List<HostPort> hostPortList = new ArrayList<HostPort>();
    	
        StorageImageContainer sic = getCurrentStorageImageContainer();
        Collection<HostPort> hostPortCollection = sic.getHostPorts();
        for(HostPort hp : hostPortCollection) {
        	hostPortList.add(hp);
        }
        
    	log.logExit(CLASSNAME, "getHostPorts");
    	
    	return hostPortList;
    }
    
    @AuthRPCMethod
    public static BaseTask modifyIOPortMask(int hostId, int[] allowedInterfaceIDs, int[] disallowedInterfaceIDs) {
    	
    	log.logEntry(CLASSNAME, "modifyIOPortMask");
    	
        StorageImageContainer sic = getCurrentStorageImageContainer();
		
    	// The allowed and the disallowed interface ids go to the task as two separate arrays.
    	ModifyIOPortMaskTask task = new ModifyIOPortMaskTask(sic, hostId, allowedInterfaceIDs, disallowedInterfaceIDs);
        addTask(task);
        
    	log.logExit(CLASSNAME, "modifyIOPortMask");
    	
        return task;
    	
    }
    
	@AuthRPCMethod
	public static List<KnownWWPNBean> getLoggedInWWPNs(int interfaceID) throws InternalException
	{
		final String _METHOD = "getLoggedInWWPNs";
		log.logEntry(CLASSNAME, _METHOD);
		// Reads through the storage complex container's adapter rather than the storage image's,
		// and returns the adapter's beans directly; an InternalException passes to the caller.
		StorageComplexContainer scc = getStorageComplexContainer();
		ESSNIAdapter_Host adapter = getAdapter(scc).getHost();
		List<KnownWWPNBean> queryLoggedInWWPNs = adapter.queryKnownWWPNs(interfaceID);
		log.logExit(CLASSNAME, _METHOD);
		return queryLoggedInWWPNs;
	}
}
