/*
 * Holds one row of the host grid as JSON-serializable fields. A row is either copied from a
 * HostSystem or built by a factory for a special row: the row of unassigned host ports, or a
 * virtual host for each unmapped volume. The static event generator rebuilds the rows of hosts in
 * one volume group from their HostSystems. It queues them through PollingManager as MODIFIED
 * resource events, so those rows refresh. Fields a factory does not touch keep their declared
 * defaults.
 */
package com.ibm.gem.logic.host.beans;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.msg.GemBundles;

public class HostGridBean extends JSONAble {
    private static final long serialVersionUID = 1L;
    
    @JSONSerializable
    protected String id;
    @JSONSerializable
    private String hostClusterId;
    @JSONSerializable
    private String name;
    @JSONSerializable
    private HostSystem.HostState state;
    /**
     * The converting constructor fills this field; getState also returns it, so both getters
     * report the same host state.
     */
    @JSONSerializable
    private HostSystem.HostState hostState;
    @JSONSerializable
    private int severity;
    /**
     * This default, and those on addressingMode, addressDiscovery and logicalSize, hold only for
     * beans from the no-argument constructor such as the special rows; the HostSystem constructor
     * overwrites all four.
     */
    @JSONSerializable
    private Host.HostType hostType = Host.HostType.custom;
    @JSONSerializable
    private Host.AddressingMode addressingMode = Host.AddressingMode.scsi_mask;
    @JSONSerializable
    private int numberOfIOPorts = 0;
    @JSONSerializable
    private int numberOfVolumes = 0;
    @JSONSerializable
    private int numberOfHostPorts;
    @JSONSerializable
    private Host.AddressDiscovery addressDiscovery = Host.AddressDiscovery.report_lun;
    @JSONSerializable
    private Host.LogicalSize logicalSize = Host.LogicalSize.block_512;
    @JSONSerializable
    private boolean allIOPortsEnabled = false;
    @JSONSerializable
    private int unassignedHostPortsCount;
    @JSONSerializable
    private int unmappedVolumesCount;
    @JSONSerializable
    private int volumeGroupNumber;
    @JSONSerializable
    private String ioPortMask; 
    @JSONSerializable
    private Volume unmappedVolume;
    /**
     * Only createVirtualHostGridBean sets this, to -8; the HostSystem constructor leaves it 0 and
     * stores the host's id as text in id instead.
     */
    @JSONSerializable
    private int hostId;
    
    public HostGridBean() {}

    public HostGridBean(HostSystem host) {
        // The numeric host id becomes the row id as a string, e.g. host id 12 gives id "12".
        id = Integer.toString(host.getHostId());
        hostClusterId = host.getHostClusterId();
        name = host.getName();
        hostState = host.getHostState();
        severity = host.getSeverity();
        hostType = host.getHostType();
        addressingMode = host.getAddressingMode();
        numberOfIOPorts = host.getNumberOfIOPorts();
        numberOfVolumes = host.getNumberOfVolumes();
        numberOfHostPorts = host.getNumberOfHostPorts();
        addressDiscovery = host.getAddressDiscovery();
        logicalSize = host.getLogicalSize();
        allIOPortsEnabled = host.isAllIOPortsEnabled();
        volumeGroupNumber = host.getVolumeGroupNumber();
        // severity, volumeGroupNumber and ioPortMask have no setters, so this constructor is the
        // only code here that assigns them; the mask is stored in its toString form.
        ioPortMask = host.getIoPortMask().toString();
    }
    
    // -4 is the id of the host row collecting unassigned host ports
    public static HostGridBean createUnassignedHostGridBean() {
    	// Only id, cluster id and name are set, so the row's counts stay 0 and its enum fields
    	// keep their defaults; it is placed under the standalone-hosts cluster.
    	HostGridBean unassignedHostGridBean = new HostGridBean();
    	unassignedHostGridBean.setId(Integer.toString(-4));
    	unassignedHostGridBean.setHostClusterId(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS);
    	unassignedHostGridBean.setName(Bundles.getString(GemBundles.Hosts, "hosts.grid.field.value.unassignedHP"));
    	return unassignedHostGridBean;
    }
    
    // -8 is the host id of the virtual host holding an unmapped volume
    public static HostGridBean createVirtualHostGridBean(Volume unmappedVolume) {
    	HostGridBean virtualHostGridBean = new HostGridBean();
    	virtualHostGridBean.setHostId(-8);
    	virtualHostGridBean.setHostClusterId(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES);
    	virtualHostGridBean.setUnmappedVolume(unmappedVolume);
    	// Appending the volume id keeps row ids distinct when several unmapped volumes each get a
    	// virtual host, e.g. volume id 0100 gives "-8__0100".
    	virtualHostGridBean.setId(Integer.toString(-8) + "__" + unmappedVolume.getId());
    	return virtualHostGridBean;
    }
    
    /**
     * Scan all the hosts belonging to a volume group and create modified host grid bean resource events,
     * so that those host rows in the host grid get updated.
     */
    public static void generateModifiedHostGridBeanResourceEventsByVolumeGroupNumber(StorageImageContainer sic, int volumeGroupNumber) {
    	// Every host of the storage image is checked; each host whose volume group number matches
    	// gets a freshly built bean, queued under the storage image key, and no match queues
    	// nothing.
    	for (HostSystem host : sic.getHosts())
    		if (host.getVolumeGroupNumber() == volumeGroupNumber)
    			PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
    	                com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HostGridBean(host)));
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
    /**
     * Delegates to getHostState, so the value comes from hostState.
     */
    public HostSystem.HostState getState() {
    	return getHostState();
    }
    
    public HostSystem.HostState getHostState() {
    	return hostState;
    }
    public void setHostState(HostSystem.HostState hostState) {
        this.hostState = hostState;
    }
    public int getSeverity() {
        return severity;
    }
    public Host.HostType getHostType() {
        return hostType;
    }
    public void setHostType(Host.HostType hostType) {
        this.hostType = hostType;
    }
    public int getNumberOfVolumes() {
        return numberOfVolumes;
    }
    public void setNumberOfVolumes(int numberOfVolumes) {
        this.numberOfVolumes = numberOfVolumes;
    }
    public Host.AddressingMode getAddressingMode() {
        return addressingMode;
    }
    public void setAddressingMode(Host.AddressingMode addressingMode) {
        this.addressingMode = addressingMode;
    }
    public int getNumberOfHostPorts() {
        return numberOfHostPorts;
    }
    public void setNumberOfHostPorts(int numberOfHostPorts) {
        this.numberOfHostPorts = numberOfHostPorts;
    }
    public Host.AddressDiscovery getAddressDiscovery() {
        return addressDiscovery;
    }
    public void setAddressDiscovery(Host.AddressDiscovery addressDiscovery) {
        this.addressDiscovery = addressDiscovery;
    }
    public Host.LogicalSize getLogicalSize() {
        return logicalSize;
    }
    public void setLogicalSize(Host.LogicalSize logicalSize) {
        this.logicalSize = logicalSize;
    }
    public int getUnassignedHostPortsCount() {
		return unassignedHostPortsCount;
	}
	public void setUnassignedHostPortsCount(int unassignedHostPortsCount) {
		this.unassignedHostPortsCount = unassignedHostPortsCount;
	}
	public int getUnmappedVolumesCount() {
		return unmappedVolumesCount;
	}
	public void setUnmappedVolumesCount(int unmappedVolumesCount) {
		this.unmappedVolumesCount = unmappedVolumesCount;
	}
	public int getNumberOfIOPorts() {
		return numberOfIOPorts;
	}
	public void setNumberOfIOPorts(int numberOfIOPorts) {
		this.numberOfIOPorts = numberOfIOPorts;
	}
	public boolean isAllIOPortsEnabled() {
		return allIOPortsEnabled;
	}
	public void setAllIOPortsEnabled(boolean allIOPortsEnabled) {
		this.allIOPortsEnabled = allIOPortsEnabled;
	}

	public int getVolumeGroupNumber() {
		return volumeGroupNumber;
	}
	
	public String getIoPortMask() {
		return ioPortMask;
	}

	public String getHostClusterId() {
		return hostClusterId;
	}

	public void setHostClusterId(String hostClusterId) {
		this.hostClusterId = hostClusterId;
	}
	public Volume getUnmappedVolume() {
		return unmappedVolume;
	}
	public void setUnmappedVolume(Volume unmappedVolume) {
		this.unmappedVolume = unmappedVolume;
	}
	public int getHostId() {
		return hostId;
	}
	public void setHostId(int hostId) {
		this.hostId = hostId;
	}

}
