/*
 * Keeps the cached settings of one host on a storage image and converts them to and from the
 * numeric codes and table strings of the NI layer. Subclasses supply the id. The volume group, its
 * volumes and the I/O port mask are looked up on demand through getStorageImageContainer(). The
 * port mask is stored with the timestamp of its last accepted update, and that timestamp together
 * with a query flag decides whether the mask must be fetched again. Nested enums map host types,
 * address discovery, addressing mode and block size to NI indexes and host table entries.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.CacheNIEvent;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.constants.NIHostConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * A base class to store the host of a storage image
 */
abstract public class Host extends DSResource {
	/**
	 * Class.toString prefixes the name with "class ", so log entries carry that form rather than
	 * the bare class name.
	 */
	private static final String CLASSNAME = Host.class.toString();
	private static final long serialVersionUID = 1L;

	protected static final GemLogger log = GemLogUtilities.getGemLogger();

	@JSONSerializable
	private HostType hostType = HostType.custom;

	@JSONSerializable
	private String name;

	@JSONSerializable
	private AddressingMode addressingMode = AddressingMode.scsi_mask;

	@JSONSerializable
	private AddressDiscovery addressDiscovery = AddressDiscovery.report_lun;

	@JSONSerializable
	private LogicalSize logicalSize = LogicalSize.block_512;

	@JSONSerializable
	private int numberOfVolumes = 0;

	@JSONSerializable
	private int numberOfIOPorts = 0;

	/**
	 * Has no JSON annotation, so it is built lazily by getIoPortMask or replaced by
	 * updateIOPortMask rather than restored from JSON.
	 */
	private PortMask ioPortMask = null;
	/**
	 * Holds the timestamp of the last accepted mask update; zero means no update has been accepted
	 * yet.
	 */
	private long ioPortMask_timestamp = 0;

	@JSONSerializable
	private int volumeGroupNumber = -1;

	@JSONSerializable
	private String volumeGroupName;
	
	/**
	 * Starts true so that a new host always reports that its port mask must be queried.
	 */
	private boolean ioPortMaskQueryNeeded = true;

	public abstract String getId();
	
	public boolean isIOPortMaskQueryNeeded() {
		return ioPortMaskQueryNeeded;
	}
	
	public void setIOPortMaskQueryNeeded(boolean isQueryNeeded) {
		log.logCache(CLASSNAME, "setIOPortMaskQueryNeeded", "isQueryNeeded:" + isQueryNeeded);
		this.ioPortMaskQueryNeeded = isQueryNeeded;
	}

	/**
	 * Returns false only when the flag has been cleared and a nonzero timestamp is stored. For
	 * example, updateIOPortMask(mask, 0) on a new host clears the flag but leaves the timestamp at
	 * 0, so a query is still reported as needed.
	 */
	public boolean isQueryNeeded() {
		if (!isIOPortMaskQueryNeeded() && (ioPortMask_timestamp != 0)) {
			return false;
		}
		log.logDebug(CLASSNAME, "setIOPortMaskQueryNeeded", "Query needed for Host " + getId());
		return true;
	}	

	public HostType getHostType() {
		return hostType;
	}

	/**
	 * Looks up a bundle key built from the enum name, such as "hosts.hostType.vmware". If the
	 * lookup throws, the bare enum name is returned instead.
	 */
	public String getHostTypeText() {
		try {
			return GemBundles.getStringWithDefault(GemBundles.Hosts, "hosts.hostType." + getHostType());
		} catch (Exception e) {
			return getHostType().toString();
		}
	}

	public void setHostType(HostType hostType) {
		this.hostType = hostType;
	}


	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Recomputed from the current discovery and logical size on every call, so it can differ from
	 * the stored addressingMode field that toString prints.
	 */
	public AddressingMode getAddressingMode() {
		return AddressingMode.getAddressingMode(addressDiscovery, logicalSize);
	}

	public AddressDiscovery getAddressDiscovery() {
		return addressDiscovery;
	}

	/**
	 * NI codes other than 0 and 1 fall back to report_lun. The stored mode is derived from
	 * logicalSize as it stands at the time of this call.
	 */
	public void setAddressDiscoveryAndMode(int niAddressDiscovery) {
		this.addressDiscovery = AddressDiscovery.convertNIAddressDiscoveryToEnum(niAddressDiscovery);
		this.addressingMode = AddressingMode.getAddressingMode(addressDiscovery, logicalSize);
	}

	public LogicalSize getLogicalSize() {
		return logicalSize;
	}

	public void setLogicalSize(LogicalSize logicalSize) {
		this.logicalSize = logicalSize;
	}
	
	public void setLogicalSize(int niLogicalSize) {
		this.logicalSize = LogicalSize.convertNILogicalSizeToEnum(niLogicalSize);
	}

	/**
	 * Counts the volumes in the linked volume group rather than reading the serialized
	 * numberOfVolumes field. It returns 0 when there is no group number, no group, or no volume
	 * list.
	 */
	public int getNumberOfVolumes() {
		int nbrVols = 0;
		VolumeGroup volGroup = getVolumeGroup();
		if ( volGroup != null) {
			VolumeList volList = volGroup.getVolumeList();
			if (volList != null) {
				nbrVols  = volList.numberOfVolumes();
			}
		}
		return nbrVols;
	}

	/**
	 * Goes through getIOPortMask, so a host with no mask yet gets a freshly built one, and the
	 * count comes from that mask's NI port list.
	 */
	public int getNumberOfIOPorts() {
		return getIOPortMask().getNIPortMask().getIOPortList().size();
	}

	/**
	 * Determine if all of the I/O ports in the port mask are enabled
	 */
	public boolean isAllIOPortsEnabled() {
		return getIOPortMask().isAllEnabled();
	}

	public PortMask getIOPortMask() {
		return getIoPortMask();
	}
	
	/**
	 * Creates the mask on first use, typed by the storage image, so a storage image must be
	 * reachable through the container by then.
	 */
	public PortMask getIoPortMask() {
		if (this.ioPortMask == null) {
			this.ioPortMask = new PortMask(getStorageImageContainer().getStorageImage().getType());
		}
		return this.ioPortMask;
	}

	public void setIoPortMask(PortMask ioPortMask) {
		this.ioPortMask = ioPortMask;
	}
	
	/**
	 * Accepts an update whose timestamp is equal to or newer than the stored one, and rejects null
	 * masks and older data. With a stored timestamp of 100, an update at 100 replaces the mask and
	 * one at 90 returns false. An accepted update also clears the query flag.
	 */
	public boolean updateIOPortMask (NIPortMask niPortMask, long timestamp) {
		boolean modified = false;
		if ((niPortMask != null) && (timestamp >= ioPortMask_timestamp)) {
			log.logDebug(CLASSNAME, "updateIOPortMask", "Updating portmask for " + getId() + " to " + niPortMask.toString());
			setIoPortMask(new PortMask(niPortMask));
			ioPortMask_timestamp = timestamp;
			setIOPortMaskQueryNeeded(false);
			modified = true;
		}
		return modified;
	}

	public int getVolumeGroupNumber() {
		return this.volumeGroupNumber;
	}

	public void setVolumeGroupNumber(int volumeGroupNumber) {
		this.volumeGroupNumber = volumeGroupNumber;
	}

	public String getVolumeGroupName() {
		return this.volumeGroupName;
	}

	public void setVolumeGroupName(String volumeGroupName) {
		this.volumeGroupName = volumeGroupName;
	}

	/**
	 * -1 marks a host with no volume group, and no lookup is made for it.
	 */
	public VolumeGroup getVolumeGroup() {
		if (volumeGroupNumber != -1) {
			return getStorageImageContainer().getVolumeGroup(volumeGroupNumber);
		}
		return null;
	}

	/**
	 * Uses the given number, not the host's own field.
	 */
	public VolumeGroup getVolumeGroup(int volumeGroupNumber) {
		if (volumeGroupNumber != -1) {
			return getStorageImageContainer().getVolumeGroup(volumeGroupNumber);
		}
		return null;
	}
	
	/**
	 * Passes the mapped addresses of the given group on to CacheNIEvent. Nothing is sent when the
	 * group or its volume list is absent.
	 */
	public void updateVolumeLUNMappings(int volumeGroupNumber) {
		VolumeGroup volumeGroup = getVolumeGroup(volumeGroupNumber);
		if (volumeGroup != null) {
			VolumeList volumeList = volumeGroup.getVolumeList();
			if (volumeList != null) {
				CacheNIEvent.updateVolumeLUNMappings(volumeList.getMappedVolumeAddresses());
			}
		}
	}

	/**
	 * Always returns a list, which is empty when no group is linked. Addresses that the container
	 * cannot resolve to a volume are skipped.
	 */
	public List<Volume> getVolumes() {
		List<Volume> volumes = new ArrayList<Volume>();
		VolumeGroup vg = getVolumeGroup();
		if (vg != null && vg.getVolumeList() != null) {
			StorageImageContainer imageContainer = getStorageImageContainer();
			List<Integer> volAddresses = vg.getVolumeList().getMappedVolumeAddresses();
			for (Integer volAddress : volAddresses) {
				Volume vol = imageContainer.getVolume(volAddress);
				if (vol != null) {
					volumes.add(vol);
				}
			}
		}
		return volumes;
	}

	public enum HostType {
		pSeries, pSeriesPowerSwap, nSeries, pLinux, iSeries,
		iLinux, zLinux, sun, fujitsu, hp, hpTru64, hpVms, sgi, amdLinuxRHEL, amdLinuxSuse,
		appleOSX, linuxRHEL, linuxSuse, linuxRF, linuxDT, win2000, win2003, win2008, win2012, novell, vmware,
		svc, sanFsAIX, sanFsLinux, windows, linux, custom, unknown, mixed;

		public static HostType getHostTypeFromNIHostType(String niHostTypeName) {
			int niHostTypeIndex = getNIHostTypeIndex(niHostTypeName);
			return getHostTypeFromNIHostTypeIndex(niHostTypeIndex);
		}

		public static HostType getHostTypeFromNIPortProfile(String niPortProfileName) {
			int niHostTypeIndex = getNIPortProfileIndex(niPortProfileName);
			return getHostTypeFromNIHostTypeIndex(niHostTypeIndex);
		}

		/**
		 * Indexes 0 to 30 map one to one to named types, and the order differs from the
		 * declaration order: 20 is linux and 25 is windows. Every other index, including 33 from
		 * the name lookups, gives custom.
		 */
		public static HostType getHostTypeFromNIHostTypeIndex(int niHostTypeIndex) {
			switch (niHostTypeIndex) {
				case 0: return pSeries;
				case 1: return pSeriesPowerSwap;		
				case 2: return nSeries;		
				case 3: return pLinux;		
				case 4: return iSeries;		
				case 5: return iLinux;		
				case 6: return zLinux;		
				case 7: return sun;
				case 8: return fujitsu;
				case 9: return hp;
				case 10: return hpTru64;
				case 11: return hpVms;
				case 12: return sgi;		
				case 13: return amdLinuxRHEL;	
				case 14: return amdLinuxSuse;	
				case 15: return appleOSX;
				case 16: return linuxRHEL;
				case 17: return linuxSuse;
				case 18: return linuxRF;
				case 19: return linuxDT;
				case 20: return linux;
				case 21: return win2000;
				case 22: return win2003;
				case 23: return win2008;
				case 24: return win2012;
				case 25: return windows;
				case 26: return novell;
				case 27: return vmware;
				case 28: return svc;
				case 29: return sanFsAIX;
				case 30: return sanFsLinux;					
				default: return custom;
			}
		}
		
		/**
		 * This is the inverse of getHostTypeFromNIHostTypeIndex for indexes 0 to 30. custom,
		 * unknown and mixed return -1.
		 */
		private static int getNIHostTypeIndexFromEnum(HostType hostType) {
			switch (hostType) {
				case iSeries: return 4;
				case pSeries: return 0;
				case pSeriesPowerSwap: return 1;
				case nSeries: return 2;
				case pLinux: return 3;
				case iLinux: return 5;
				case zLinux: return 6;
				case sun: return 7;
				case fujitsu: return 8;
				case hp: return 9;
				case hpTru64: return 10;
				case hpVms: return 11;
				case sgi: return 12;
				case amdLinuxRHEL: return 13;
				case amdLinuxSuse: return 14;
				case appleOSX: return 15;
				case linuxRHEL: return 16;
				case linuxSuse: return 17;
				case linuxRF: return 18;
				case linuxDT: return 19;
				case win2000: return 21;
				case win2003: return 22;
				case win2008: return 23;
				case win2012: return 24;
				case novell: return 26;
				case vmware: return 27;
				case svc: return 28;
				case sanFsAIX: return 29;
				case sanFsLinux: return 30;
				case windows: return 25;
				case linux: return 20;				
				
				default: return -1;
			}			
			
		}
		
		/**
		 * Column 0 of the NI host table is the same column that getNIHostTypeIndex compares names
		 * against.
		 */
		public static String getNIHostTypeNameFromEnum(HostType hostType) {
			int index = getNIHostTypeIndexFromEnum(hostType);
			return NIHostConstants.getHostInfo(index, 0);
		}
		
		public static String getNIPortProfileFromEnum(HostType hostType) {
			int index = getNIHostTypeIndexFromEnum(hostType);
			return NIHostConstants.getHostInfo(index,2);
		}
		
		public static String getNIDescriptionFromEnum(HostType hostType) {
			int index = getNIHostTypeIndexFromEnum(hostType);
			return NIHostConstants.getHostInfo(index,1);
		}
		
		public static String getNIAddressDiscoveryFromEnum(HostType hostType) {
			int index = getNIHostTypeIndexFromEnum(hostType);
			return NIHostConstants.getHostInfo(index,3);
		}

		// Returns 33 when no host type matches, which maps to custom
		private static int getNIHostTypeIndex(String hostTypeName) {
			// Compares exactly against column 0 of rows 0 to 32, and the first match wins. A match
			// on row 31 or 32 still maps to custom, because the index switch stops at 30.
			for (int hostIndex = 0; hostIndex < 33; hostIndex++) {
				String hostType = NIHostConstants.getHostInfo(hostIndex, 0);
				if (hostType.equals(hostTypeName)) {
					return hostIndex;
				}
			}
			return 33;
		}

		private static int getNIPortProfileIndex(String portProfileName) {
			// Does the same scan as getNIHostTypeIndex, but over column 2, which the port profile
			// methods use.
			for (int hostIndex = 0; hostIndex < 33; hostIndex++) {
				String portProfile = NIHostConstants.getHostInfo(hostIndex, 2);
				if (portProfile.equals(portProfileName)) {
					return hostIndex;
				}
			}
			return 33;
		}
	}

	public enum AddressDiscovery {
		report_lun, lun_polling;

		public static AddressDiscovery convertNIAddressDiscoveryToEnum(int niAddressDiscovery) {
			switch (niAddressDiscovery) {
				case 0: return report_lun;			
				case 1: return lun_polling;			
				default: return report_lun;
			}
		}
		
		/**
		 * Only an exact match with NIHostConstants.LUN_POLLING yields lun_polling; any other table
		 * text means report_lun.
		 */
		public static AddressDiscovery getAddressDiscovery(Host.HostType hostType) {
			String addressDiscoveryText = HostType.getNIAddressDiscoveryFromEnum(hostType);
			if (addressDiscoveryText.equals(NIHostConstants.LUN_POLLING)) {
				return lun_polling;
			} else {
				return report_lun;
			}
		}
		
		/**
		 * Returns the same codes that convertNIAddressDiscoveryToEnum reads: 0 for report_lun and
		 * 1 for lun_polling.
		 */
		public static int getNIAddressDiscovery(Host.HostType hostType) {
			AddressDiscovery discovery = getAddressDiscovery(hostType);
			if (discovery == AddressDiscovery.report_lun) {
				return 0;
			} else if (discovery == AddressDiscovery.lun_polling) {
				return 1;
			}
			return -1;
		}

	}

	public enum AddressingMode {
		scsi_mask, scsi_map, os400_mask;

		/**
		 * A 520-byte block size takes priority over discovery. For example, block_520 with
		 * lun_polling gives os400_mask, while block_512 with lun_polling gives scsi_map. A null
		 * discovery falls back to scsi_mask.
		 */
		public static AddressingMode getAddressingMode(Host.AddressDiscovery addressDiscovery,
				Host.LogicalSize logicalSize) {

			if (logicalSize == LogicalSize.block_520) {
				return os400_mask;
			} else {
				if (addressDiscovery == AddressDiscovery.report_lun) {
					return scsi_mask;
				} else if (addressDiscovery == AddressDiscovery.lun_polling) {
					return scsi_map;
				} else {
					return scsi_mask;
				}
			}
		}
	}

	public enum LogicalSize {
		block_512, block_520;	

		/**
		 * Only iSeries uses 520-byte blocks. A null host type throws NullPointerException, as any
		 * switch on an enum does.
		 */
		public static LogicalSize getLogicalSize(HostType hostType) {
			switch (hostType) {
				case iSeries: return block_520;
				default: return block_512;
			}
		}

		/**
		 * Codes other than 0 and 1 default to block_512.
		 */
		public static LogicalSize convertNILogicalSizeToEnum(int niLogicalSize) {
			switch (niLogicalSize) {
				case 0: return block_512;			
				case 1: return block_520;
				default: return block_512;			
			}
			
		}
		
		/**
		 * Produces the codes that convertNILogicalSizeToEnum reads back, so iSeries gives 1 and
		 * every other type gives 0.
		 */
		public static int getNILogicalSize(HostType hostType) {
			LogicalSize size = getLogicalSize(hostType);
			if (size == block_512) {
				return 0;
			} else if (size == block_520) {
				return 1;
			} else {
				return -1;
			}
		}
		
	}

	@Override
	public String toString() {
		// Prints the stored addressingMode and ioPortMask fields as they are, without recomputing
		// or creating them.
		return "Host [hostType=" + hostType + ", name=" + name + ", addressingMode="
				+ addressingMode + ", addressDiscovery=" + addressDiscovery + ", logicalSize="
				+ logicalSize + ", ioPortMask=" + ioPortMask + ", volumeGroupNumber="
				+ volumeGroupNumber + "]";
	}


}
