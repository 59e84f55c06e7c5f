/*
 * Holds one row of the host cluster grid as JSON-serializable fields. A row is either copied from
 * a HostCluster or built by one of two factories for the special rows: standalone hosts and
 * unmapped volumes. HostClusterComparator in this package checks getId against those special ids
 * to sort these rows ahead of ordinary clusters.
 */
package com.ibm.gem.logic.host.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;

import java.util.Set;

/**
 * This class stores the information needed to display a host cluster as the Host Cluster Grid row.
 */
public class HostClusterGridBean extends JSONAble {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private String id;
    @JSONSerializable
    private String name;
    /**
     * Defaults to unknown only for beans from the no-argument constructor; the HostCluster
     * constructor overwrites it with the cluster's state.
     */
    @JSONSerializable
    private HostCluster.HostClusterState state = HostCluster.HostClusterState.unknown;
    @JSONSerializable
    private int numberOfVolumes = 0;
    @JSONSerializable
    private int numberOfHosts = 0;
    // Number of host ports not assigned to a host cluster
    @JSONSerializable
    private int numberOfUnassignedHostPorts = 0;
    
	public HostClusterGridBean() {}
	/**
	 * Copies id, name, state and the volume and host counts; numberOfUnassignedHostPorts is not
	 * taken from the cluster and stays 0 until its setter is called.
	 */
	public HostClusterGridBean(HostCluster hostCluster) {
		this.id = hostCluster.getId();
		this.name = hostCluster.getName();
		this.state = hostCluster.getState();
		this.numberOfVolumes = hostCluster.getNumberOfVolumes();
		this.numberOfHosts = hostCluster.getNumberOfHosts();
	}
	
	/**
	 * Wraps the bean that HostCluster builds for this storage image, so the row's id and counts
	 * come from there.
	 */
	public static HostClusterGridBean createStandaloneHostsHostClusterGridBean(StorageImageContainer sic) {
		return new HostClusterGridBean(HostCluster.createStandaloneHostsHostClusterBean(sic));
	}
	
	public static HostClusterGridBean createUnmappedVolumesHostClusterGridBean(StorageImageContainer sic) {
		// The volume count is the size of the address set stored under host id -2 in the storage
		// image's host-to-volume map; for example, a set of 5 addresses gives numberOfVolumes 5.
		HostClusterGridBean specialHostClusterBeanForUnmappedVolumes = new HostClusterGridBean(new HostCluster(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES));
		int unmappedVolumesCount = 0;
		// -2 is the host id under which unmapped volumes are kept
		Set<Integer> unmappedVolumeAddressSet = sic.getHostId2VolumeAddressSetMap().get(-2);
		// A storage image with no -2 entry leaves the count at 0 instead of failing on null.
		if (unmappedVolumeAddressSet != null)
			unmappedVolumesCount = unmappedVolumeAddressSet.size();
		specialHostClusterBeanForUnmappedVolumes.setNumberOfVolumes(unmappedVolumesCount);
		return specialHostClusterBeanForUnmappedVolumes;
	}
	
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public HostCluster.HostClusterState getState() {
        return state;
    }
    public void setState(HostCluster.HostClusterState state) {
        this.state = state;
    }
    public int getNumberOfVolumes() {
        return numberOfVolumes;
    }
    public void setNumberOfVolumes(int numberOfVolumes) {
        this.numberOfVolumes = numberOfVolumes;
    }
    public int getNumberOfHosts() {
        return numberOfHosts;
    }
    public void setNumberOfHosts(int numberOfHosts) {
        this.numberOfHosts = numberOfHosts;
    }
    

    public int getNumberOfUnassignedHostPorts() {
		return numberOfUnassignedHostPorts;
	}
	public void setNumberOfUnassignedHostPorts(int numberOfUnassignedHostPorts) {
		this.numberOfUnassignedHostPorts = numberOfUnassignedHostPorts;
	}
	@Override
    public String toString() {
        // Prints every field in bracketed name=value form, e.g. [id=c1, name=dev, state=...,
        // numberOfVolumes=3, numberOfHosts=2, numberOfUnassignedHostPorts=0].
        StringBuilder buffer = new StringBuilder("[");
        buffer.append("id=" + id + ", ");
        buffer.append("name=" + name + ", ");
        buffer.append("state=" + state + ", ");
        buffer.append("numberOfVolumes=" + numberOfVolumes + ", ");
        buffer.append("numberOfHosts=" + numberOfHosts + ", ");
        buffer.append("numberOfUnassignedHostPorts=" + numberOfUnassignedHostPorts);
        buffer.append("]");
        return buffer.toString();
    }
    
    
}
