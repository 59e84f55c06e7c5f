/*
 * Builds the top level of the host-volume tree and holds the lookup state its descendants share.
 * populateChildren takes fresh host-to-volume-address and cluster-to-hosts maps from the current
 * StorageImageContainer. It then returns one node for unmapped volumes, one for standalone hosts
 * and one per real host cluster, in that order. getVolumesByHostId and getClusteredHosts read
 * those stored maps, so they work only after populateChildren has run.
 */
package com.ibm.gem.logic.volume.nodes.hostvol;

import com.ibm.evo.tree.AbstractNode;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RootNode extends AbstractNode<HostClusterNode, RootNode>
{
	/**
	 * Keyed by host id; key -2 holds unmapped volume addresses and key -4 is read by
	 * HostClusterNode for unassigned host ports. Readers lock a set while iterating it.
	 */
	Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap;
	Map<String, List<HostSystem>> hostsByHostClusters;

	public RootNode()
	{
		super(null, null);
	}

	@Override
	public String getLevelUniqueId()
	{
		return null;
	}

	@Override
	protected List<HostClusterNode> populateChildren()
	{
		List<HostClusterNode> children = new ArrayList<HostClusterNode>();
		StorageImageContainer sic = BaseLogic.getCurrentStorageImageContainer();
		hostId2VolumeAddressSetMap = sic.getHostId2VolumeAddressSetMap();
		hostsByHostClusters = sic.getHostSetsByHostClusters();

		HostClusterGridBean specialHostClusterBeanForUnmappedVolumes = new HostClusterGridBean(new HostCluster(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES));
		int unmappedVolumesCount = 0;
		Set<Integer> unmappedVolumeAddressSet = hostId2VolumeAddressSetMap.get(-2);
		if (unmappedVolumeAddressSet != null)
		{
			unmappedVolumesCount = unmappedVolumeAddressSet.size();
		}
		specialHostClusterBeanForUnmappedVolumes.setNumberOfVolumes(unmappedVolumesCount);
		children.add(new HostClusterNode(specialHostClusterBeanForUnmappedVolumes, this));

		HostClusterGridBean specialHostClusterBeanForStandaloneHosts = new HostClusterGridBean(new HostCluster(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS));
		int unassignedHostsCount = 0;
		// A missing map entry means there are no standalone hosts, so the count stays 0.
		if (hostsByHostClusters.get(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS) != null)
		{
			unassignedHostsCount = hostsByHostClusters.get(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS).size();
		}
		specialHostClusterBeanForStandaloneHosts.setNumberOfHosts(unassignedHostsCount);
		specialHostClusterBeanForStandaloneHosts.setNumberOfUnassignedHostPorts(sic.getUnassignedHostPorts().size());
		children.add(new HostClusterNode(specialHostClusterBeanForStandaloneHosts, this));

		//
		// add all authentic host clusters
		//
		List<HostCluster> childBeans = new ArrayList<HostCluster>(sic.getHostClusters());
		// Iterates a copy of the container's cluster collection and skips null entries.
		for (HostCluster bean : childBeans)
		{
			if (bean == null)
			{
				continue;
			}
			children.add(new HostClusterNode(new HostClusterGridBean(bean), this));
		}

		return children;
	}

	protected List<Volume> getVolumesByHostId(int hostId)
	{
		List<Volume> volumes = new ArrayList<Volume>();
		Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);

		// A new empty list is returned here, so HostNode sees size 0 and shows no volumes for this
		// host.
		if ((volumeAddressSet == null) || volumeAddressSet.isEmpty())
		{
			return volumes;
		}
		else
		{
			StorageImageContainer sic = BaseLogic.getCurrentStorageImageContainer();

			// synchronized prevents everyone else from placing more volumes into this set until we are done
			synchronized (volumeAddressSet)
			{
				for (Integer volumeAddress : volumeAddressSet)
				{
					Volume volume = sic.getVolume(volumeAddress.intValue());
					if (volume != null)
					{
						// Cloning lets one volume mapped to several hosts carry a different
						// cluster id, host identifier and mapping for each host without altering
						// the container's own volume.
						volume = (Volume) volume.clone();
						volume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
						volume.setHostVolumeBean(true);
						volume.setHostIdentifier(hostId);
						// The mapping value comes from the container for this host and address
						// pair.
						volume.setMapping(sic.syncPrivateVolumeAddressesInHost(hostId, volumeAddress));
						volumes.add(volume);
					}
				}
			}
		}

		return volumes;
	}

	protected List<HostSystem> getClusteredHosts(String hostClusterId)
	{
		List<HostSystem> clusteredHosts = hostsByHostClusters.get(hostClusterId);
		if (clusteredHosts == null)
		{
			// show an empty list when nothing is configured under a given host cluster
			clusteredHosts = new ArrayList<HostSystem>();
		}
		// A found list is the map's own list, not a copy; a cluster with no entry gets a new empty
		// list on each call.
		return clusteredHosts;
	}
}
