/*
 * Flattens one HostPort into a JSON-serializable row for the host-port grid and queues MODIFIED
 * resource events that push such rows to clients. The HostPort constructor copies every value from
 * the cache object. Both static helpers scan a StorageImageContainer for ports whose volume group
 * number matches, wrap each match in a new bean and hand it to PollingManager under the storage
 * image's key. The unassigned variant also sends one refreshed HostGridBean for the
 * unassigned-hosts row when at least one port matched.
 */
package com.ibm.gem.logic.host.beans;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.events.ResourceEvent;

import java.util.Set;

public class HostPortGridBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	protected int id;

	@JSONSerializable
	private int hostId;

	@JSONSerializable
	private String wwpn;

	@JSONSerializable
	private HostPort.HostPortState state;

	@JSONSerializable
	private HostPort.HostPortState hostPortState;

	@JSONSerializable
	private int severity;

	/**
	 * These initial values apply only to beans built with the no-argument constructor, because the
	 * HostPort constructor overwrites each of them.
	 */
	@JSONSerializable
	private Host.HostType hostType = Host.HostType.custom;

	@JSONSerializable
	private int numberOfVolumes = 0;

	@JSONSerializable
	private Host.AddressDiscovery addressDiscovery = Host.AddressDiscovery.report_lun;

	@JSONSerializable
	private Host.LogicalSize logicalSize = Host.LogicalSize.block_512;

	@JSONSerializable
	private Host.AddressingMode addressingMode = Host.AddressingMode.scsi_mask;

	@JSONSerializable
	private int numberOfIOPorts = 0;

	@JSONSerializable
	private boolean allIOPortsEnabled = false;
	
	/**
	 * Like severity, logicalSize, volumeGroupNumber, ioPortMask, portGroupNumber and portProfile,
	 * this has no setter, so only the HostPort constructor can fill it.
	 */
	@JSONSerializable
	private String name;
	
	@JSONSerializable
	private int volumeGroupNumber;
	
	@JSONSerializable
	private String ioPortMask;
	
	@JSONSerializable
	private int portGroupNumber;
	
    @JSONSerializable
    private String portProfile;
    
    public HostPortGridBean() {
    }

	/**
	 * Requires hostPort.getIoPortMask() to be non-null, since its toString() is called; the state
	 * field is left unset here.
	 */
	public HostPortGridBean(HostPort hostPort) {
		this.id = hostPort.getPortID();
		this.hostId = hostPort.getHostID();
		this.wwpn = hostPort.getWwpn();
		this.hostPortState = hostPort.getHostPortState();
		this.severity = hostPort.getSeverity();
		this.hostType = hostPort.getHostType();
		this.numberOfVolumes = hostPort.getNumberOfVolumes();
		this.addressDiscovery = hostPort.getAddressDiscovery();
		this.logicalSize = hostPort.getLogicalSize();
		this.addressingMode = hostPort.getAddressingMode();
		this.numberOfIOPorts = hostPort.getNumberOfIOPorts();
		this.allIOPortsEnabled = hostPort.isAllIOPortsEnabled();
		this.name = hostPort.getName();
		this.volumeGroupNumber = hostPort.getVolumeGroupNumber();
		// The mask is stored in its string form, so clients receive text rather than the mask
		// object.
		this.ioPortMask = hostPort.getIoPortMask().toString();
		this.portGroupNumber = hostPort.getPortGroup();
		this.portProfile = hostPort.getPortProfile();
	}
	
	/**
	 * Generates a MODIFIED resource event for each of the StorageImage's
	 * HostPorts that has a matching volumeGroupNumber.
	 */
	public static void generateModifiedHostPortGridBeanResourceEventsByVolumeGroupNumber(StorageImageContainer sic,
																						 int volumeGroupNumber) {
		// Every host port in the container is checked, and one event is queued per match; with no
		// match nothing is queued.
		for (HostPort hostPort : sic.getHostPorts()) {
			if (hostPort.getVolumeGroupNumber() == volumeGroupNumber) {
				// Each event carries a fresh bean built from the live HostPort, so it reflects the
				// port's values at the moment of this call.
				PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
						com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HostPortGridBean(hostPort) ));
			}
		}
	
	}
	
	/**
	 * Generates a MODIFIED resource event for each unassigned HostPort that matches
	 * the volumeGroupNumber parameter and, if any matched, one for the HostGridBean
	 * that corresponds with the Unassigned Hosts.
	 */
	public static void generateModifiedUnassignedHostPortGridBeanResourceEventsByVolumeGroupNumber(StorageImageContainer sic,
			   																						int volumeGroupNumber) {
		// Records whether any unassigned port matched, so the summary row below is sent at most
		// once and only when something changed.
		boolean wasUnassignedHostPortVolumeGroupChanged = false;
		// Only ports from getUnassignedHostPorts are scanned here, unlike the method above, which
		// scans getHostPorts.
		for (HostPort hostPort : sic.getUnassignedHostPorts()) {
			if (hostPort.getVolumeGroupNumber() == volumeGroupNumber) {
				wasUnassignedHostPortVolumeGroupChanged = true;
				PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
						com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HostPortGridBean(hostPort) ));
			}
		}
		if (wasUnassignedHostPortVolumeGroupChanged) {
			// The summary event is built after the loop, so it is queued after every per-port
			// event.
			HostGridBean hostGridBean = HostGridBean.createUnassignedHostGridBean();
			int numberOfVolumesMappedToUnassignedHostPorts = 0;
			// -4 is the host id under which unassigned host ports are kept
			Set<Integer> unassignedHostPortVolumeAddressSet = (Set) sic.getHostId2VolumeAddressSetMap().get(-4);
			// When the map has no entry for the unassigned host, the count stays 0 instead of
			// failing; for example, a set of 7 volume addresses gives a count of 7.
			if (unassignedHostPortVolumeAddressSet != null) {
				numberOfVolumesMappedToUnassignedHostPorts = unassignedHostPortVolumeAddressSet.size();
			}
			// The value passed is the number of volume addresses mapped to the unassigned host,
			// not the number of unassigned ports.
			hostGridBean.setUnassignedHostPortsCount(numberOfVolumesMappedToUnassignedHostPorts);
			PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
					com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, hostGridBean));	
		}
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getHostId() {
		return hostId;
	}

	public void setHostId(int hostId) {
		this.hostId = hostId;
	}

	public String getWwpn() {
		return wwpn;
	}

	public void setWwpn(String wwpn) {
		this.wwpn = wwpn;
	}

	/**
	 * Reads through getHostPortState, so it returns the value copied in the HostPort constructor
	 * rather than the state field.
	 */
	public HostPort.HostPortState getState() {
		return getHostPortState();
	}

	public HostPort.HostPortState getHostPortState() {
		return hostPortState;
	}

	public void setHostPortState(HostPort.HostPortState hostPortState) {
		this.hostPortState = hostPortState;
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

	public Host.AddressDiscovery getAddressDiscovery() {
		return addressDiscovery;
	}

	public void setAddressDiscovery(Host.AddressDiscovery addressDiscovery) {
		this.addressDiscovery = addressDiscovery;
	}

	public Host.LogicalSize getLogicalSize() {
		return logicalSize;
	}

	public Host.AddressingMode getAddressingMode() {
		return addressingMode;
	}

	public void setAddressingMode(Host.AddressingMode addressingMode) {
		this.addressingMode = addressingMode;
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

	public String getName() {
		return name;
	}

	public int getVolumeGroupNumber() {
		return volumeGroupNumber;
	}

	public String getIoPortMask() {
		return ioPortMask;
	}

	public int getPortGroupNumber() {
		return portGroupNumber;
	}

	public String getPortProfile() {
		return portProfile;
	}
	
}
