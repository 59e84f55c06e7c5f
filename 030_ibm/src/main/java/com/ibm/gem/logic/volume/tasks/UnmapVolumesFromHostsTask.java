/*
 * Removes volume mappings from unassigned host ports, hosts and host clusters as a single task.
 * The constructor keeps the compounded volume IDs and titles the task from how many distinct
 * volumes they name. call() first sorts each volume ID into a set per target, then makes one
 * adapter call per target: host ports first, then hosts, then clusters. Progress counts two steps
 * for each target.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UnmapVolumesFromHostsTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	public static final String METHOD = "UnmapVolumesFromHostsTask.call";
	private static final String CLASSNAME = UnmapVolumesFromHostsTask.class.toString();
	
	/**
	 * Each entry holds the volume ID in its first four characters and a host ID after the first
	 * underscore; call() parses both from it, so for "0102_7" the host ID is 7 and the volume ID
	 * is "0102".
	 */
	private String[] compoundedVolIds;

	public UnmapVolumesFromHostsTask(StorageImageContainer suc, String[] volIds, int[] hostIds) {
		super(suc);
		
		compoundedVolIds = volIds;
		
		//Set name
		Set<Integer> volumeIdSet = new HashSet<Integer>();
		// The set drops duplicates, so several entries for one volume on different hosts still
		// produce the single-volume title.
		for(String volumeId : compoundedVolIds){
			volumeIdSet.add(Volume.getVolumeIdFromId(volumeId));
		}
		if(volumeIdSet.size() == 1){
			// If the volume is not in the container, the title is built with an empty name.
			Volume vol =suc.getVolume(volumeIdSet.iterator().next());
			setName(GemBundles.Volumes, "volumes.unmapVolumesFromHost.dialog.singleTitle", null != vol ? vol.getName() : "");
		}else{
			setName(GemBundles.Volumes, "volumes.unmapVolumesFromHost.dialog.multipleTitle", volumeIdSet.size());
		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD);
		
		//Initialize progress
		setProgress(0);
		
		Map<Integer, Set<String>> hostPortId2VolIds = new HashMap<Integer, Set<String>>();
		Map<Integer, Set<String>> hostId2VolIds = new HashMap<Integer, Set<String>>();
		Map<String, Set<String>> hostClusterId2VolIds = new HashMap<String, Set<String>>();
		
		int totalSteps = 0;
		int currentStep = 0;
		String volId = null;
		Volume volume = null;
		HostSystem host = null;
		HostCluster hostCluster = null;
		String hostClusterId = null;
		String compoundedVolId = null;
		for(int i=0, len = compoundedVolIds.length;i<len;i++){
			compoundedVolId = compoundedVolIds[i];
			// An entry with no underscore, or with a non-numeric host part, throws here before any
			// volume has been unmapped.
			int hostId = Integer.parseInt(compoundedVolId.split("_")[1], 10);
			//The first four characters of the compounded ID are the volume ID
			volId = compoundedVolId.substring(0, 4);
			volume = suc.getVolume(volId);
			// Entries whose volume is not in the container are skipped without an error.
			if(volume == null){
				continue;
			}
			// A host ID of -4 selects the volume's unassigned host ports, and any other negative
			// ID is ignored.
			if(hostId == -4){
				Collection<HostPort> unassignedHostPorts = volume.getAttachedUnassignedHostPorts();
				for (Iterator<HostPort> iterator = unassignedHostPorts.iterator(); iterator.hasNext();) {
					HostPort hostPort2 = iterator.next();
					int hostPortId = hostPort2.getPortID();
					Set<String> volumeIds = hostPortId2VolIds.get(hostPortId);
					if (null == volumeIds) {
						volumeIds = new HashSet<String>();
						hostPortId2VolIds.put(hostPortId, volumeIds);
						// totalSteps goes up once per distinct target, however many volumes that
						// target later collects.
						totalSteps++;
					}
					volumeIds.add(volId);
				}
			}else if(hostId >= 0){			
				host = suc.getHost(hostId);
				if(host != null){
					hostClusterId = host.getHostClusterId();
					Set<Integer> privateVolumeAddresses = host.getPrivateVolumeAddresses();
					// The volume is unmapped from the host itself when the host is standalone, has
					// no private address set, or holds this volume's address privately; otherwise
					// it is unmapped through the host's cluster.
					if(hostClusterId.equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS) || privateVolumeAddresses==null || privateVolumeAddresses.contains(volume.getVolumeAddress())){
						Set<String> volumeIds = hostId2VolIds.get(hostId);
						if (null == volumeIds) {
							volumeIds = new HashSet<String>();
							hostId2VolIds.put(hostId, volumeIds);
							totalSteps++;
						}
						volumeIds.add(volId);						
					}else{
						hostCluster = suc.getHostCluster(hostClusterId);
						// If the cluster cannot be found, this volume is not unmapped from this
						// host at all.
						if(hostCluster != null){
							Set<String> volumeIds = hostClusterId2VolIds.get(hostClusterId);
							if(null == volumeIds){
								volumeIds = new HashSet<String>();
								hostClusterId2VolIds.put(hostClusterId, volumeIds);
								totalSteps++;
							}
							volumeIds.add(volId);
						}
					}				
				}
			}
		}
		
		//calculate the final progress value
		totalSteps *= 2;		
		//Unmap volumes from host ports
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();
		// Each target advances currentStep once before setProgress and once more before the
		// adapter call, which receives both counters. With two ports and one cluster, totalSteps
		// is 6: the first port reports 1 of 6 and its adapter call gets step 2.
		for (Integer id : hostPortId2VolIds.keySet()) {
			Set<String> volumeIds = hostPortId2VolIds.get(id);
			currentStep++;
			setProgress(currentStep, totalSteps);
			String[] volIdArray = volumeIds.toArray(new String[volumeIds.size()]);
			int hostPortId = id;
			currentStep++;			
			//Unmaps the volumes from the specified host port ID.
			hostAdapter.unmapVolumesFromHostPort(this, volIdArray, hostPortId, totalSteps, currentStep,suc);
		}

		//Unmap volumes from hosts
		for (Integer id : hostId2VolIds.keySet()) {
			Set<String> volumeIds = hostId2VolIds.get(id);
			currentStep++;
			setProgress(currentStep, totalSteps);

			String[] volIdArray = volumeIds.toArray(new String[volumeIds.size()]);
			int hostId = id;
			currentStep++;			
			//Unmaps the volumes from the specified host ID.
			hostAdapter.unmapVolumesFromHost(this, volIdArray, hostId, totalSteps, currentStep,suc);
		}
		//Unmap volumes from host clusters
		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();
		// Clusters are keyed by their string ID, whereas ports and hosts use integer keys.
		for (String id : hostClusterId2VolIds.keySet()) {
			Set<String> volumeIds = hostClusterId2VolIds.get(id);
			
			currentStep++;
			setProgress(currentStep, totalSteps);
			String[] volIdArray = volumeIds.toArray(new String[volumeIds.size()]);
			currentStep++;			
			hostClusterAdapter.unmapVolumesFromHostCluster(this,volIdArray, id, totalSteps, currentStep,suc);
		}
		
		//Finalize progress
		setProgress(100);
		
		// call() returns null because the task produces no value.
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

			
}
