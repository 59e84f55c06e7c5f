/*
 * Holds the storage-system-level snapshot copied from a hardware-layer NIStorageSystem, plus the
 * enums that turn its numeric codes into readable values. fromNIHardwareResource copies most
 * attributes in one pass. Each numeric code goes through a static or enum-level converter, which
 * sends any unlisted code to an unknown constant. getHarvestState works from the harvest flag and
 * display ID captured there, so that method must run first. Unlike the enclosure class, this class
 * derives no alerts and ignores system events.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageSystem;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeIndetermined;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeUnknown;

import java.util.List;

/**
 * Java bean for StorageSystem resource
 */
public class StorageSystem extends HardwareResource {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by fromNIStorageSystemState; any code without a case becomes unknown.
	 */
	public enum StorageSystemState {
        online, // Online
        service_required_offline, //Reclaim
        service_required_online,
        service_required_redundancy_loss, // degraded, can still perform IO operations
        sercie_required_install,
        service_in_progress,
		powering_up, //Warmstart
		powering_down, //Warmstart
		power_off, //Powered off
        unknown
    };

	public enum InstallState {
		_new,
		profile_ready,
		ready_for_field_install,
		install_complete,
		error,
        unknown
	};

	public enum PowerState {
		on,
		off,
		powering_on,
		powering_off,
        unknown
	};

	public enum StorageFacilityImageState {
		online,
		offline,
        unknown
	};

	public enum HarvestState {
		no_sfi,
		in_progress,
		complete,
		not_initialized,
        unknown
	};
	
	/**
	 * Converts between this enum, the hardware layer's option classes and raw integer codes, with
	 * unknown as the fallback in every direction.
	 */
	public enum PowerControlMode {
		local_only,
		automatic,
		manual,
		scheduled,
        scheduled_automatic,
        system_z_managed,
        unknown;

		public static PowerControlMode fromNIPowerControlMode(NISFPowerControlMode pwMode) {
			// Tests the option subclasses in turn and returns the first match. A null argument
			// matches none of the instanceof tests and falls through to unknown.
			if(pwMode instanceof NISFPowerControlModeIndetermined)
				return unknown;
			else if(pwMode instanceof NISFPowerControlModeLocal)
				return local_only;
			else if(pwMode instanceof NISFPowerControlModeRemoteHMCAuto)
				return automatic;
			else if(pwMode instanceof NISFPowerControlModeRemoteHMCManual)
				return manual;
			else if(pwMode instanceof NISFPowerControlModeRemoteHMCScheduled)
				return scheduled;
			else if(pwMode instanceof NISFPowerControlModeRemoteHMCScheduledAuto)
				return scheduled_automatic;
			else if(pwMode instanceof NISFPowerControlModeRemoteS390PowerControl)
				return system_z_managed;
			else if((Object) pwMode instanceof NISFPowerControlModeUnknown)
				return unknown;
			return unknown;
		}

		/**
		 * The integer codes do not follow declaration order; for example, 0 yields manual rather
		 * than local_only. No code yields scheduled or scheduled_automatic.
		 */
		public static PowerControlMode fromNIHWAPIPowerControlMode(int pwMode) {
			switch(pwMode){
			case 0:
				return manual;
			case 1:
				return automatic;
			case 2:
				return system_z_managed;
			case 3:
				return local_only;
			default:
				return unknown;
			}
		}
		
		/**
		 * Each constant maps to the option class that fromNIPowerControlMode turns back into the
		 * same constant, so a round trip preserves the value. unknown goes to the indetermined
		 * option, which also converts back to unknown. A null argument throws
		 * NullPointerException.
		 */
		public static NISFPowerControlMode toNIPowerControlMode(PowerControlMode pwMode) {
			switch(pwMode){
			case local_only:
				return NISFPowerControlModeLocal.Option;
			case automatic:
				return NISFPowerControlModeRemoteHMCAuto.Option;
			case manual:
				return NISFPowerControlModeRemoteHMCManual.Option;
			case scheduled:
				return NISFPowerControlModeRemoteHMCScheduled.Option;
			case scheduled_automatic:
				return NISFPowerControlModeRemoteHMCScheduledAuto.Option;
			case system_z_managed:
				return NISFPowerControlModeRemoteS390PowerControl.Option;
			default:
				return NISFPowerControlModeIndetermined.Option;
			}
		}
	}
	
	public enum ETAutoModeSetting {
		all,
		tiered,
		none,
		unsupported,
		unknown;
		
		/**
		 * Codes 0 to 3 map to the constants in reverse declaration order, 0 being unsupported and
		 * 3 being all. A null setting throws on unboxing.
		 */
		public static ETAutoModeSetting getETAutoModeSettingEnum(Integer setting){
			switch(setting){
			case 0:
				return unsupported;
			case 1:
				return none;
			case 2:
				return tiered;
			case 3:
				return all;
			default:
				return unknown;
				
			}
		}
	};

	public enum ETMonitorSetting {
		all,
		automatic_mode,
		none,
		unsupported,
		unknown;
		
		/**
		 * Unlike the auto-mode table, code 2 gives all and code 3 gives none, so the two settings
		 * cannot share one code table.
		 */
		public static ETMonitorSetting getETMonitorSettingEnum(Integer setting){
			switch(setting){
			case 0:
				return unsupported;
			case 1:
				return automatic_mode;
			case 2:
				return all;
			case 3:
				return none;
			default:
				return unknown;
			}
		}
	}
	
	public enum  IOPMSetting{
		disabled,
		monitor,
		monitor_and_notify,
		manage,
		manage_and_notify,
		unsupported,
		unknown;
		
		/**
		 * Code 0 is unsupported, and codes 1 to 5 follow declaration order from disabled to
		 * manage_and_notify. Anything else, such as 6, becomes unknown.
		 */
		public static IOPMSetting getIOPMSettingEnum(Integer setting){
			switch(setting){
			case 0:
				return unsupported;
			case 1:
				return disabled;
			case 2:
				return monitor;
			case 3:
				return monitor_and_notify;
			case 4:
				return manage;
			case 5:
				return manage_and_notify;
			default:
				return unknown;
			}
		}
	}
	
	public enum InputPowerPhase{
		single_phase,
		three_phase,
		unknown;
		
		/**
		 * Code 0 is three_phase and code 1 is single_phase, the reverse of declaration order.
		 */
		public static InputPowerPhase getInputPowerPhaseEnum(Integer niInputPowerPhase) {
			switch(niInputPowerPhase){
				case 0:
					return three_phase;
				case 1:
					return single_phase;
				default:
					return unknown;
			}
		}
	}

	/**
	 * The display ID that, while the harvest flag is unset, marks a system with no storage
	 * facility image in getHarvestState.
	 */
	private static final String NO_SFI_DISPLAY_ID = "FK1";
	/**
	 * Places the system at location 0, whatever the display ID.
	 */
	@Override
	protected int extractLocation(String displayId) {
		return 0;
	}
	
	/**
	 * Fixes the rack ID at 1, whatever the display ID.
	 */
	protected int extractRackId(String displayId){
		return 1;
	}
	
	private String name;
	private StorageSystemState state;
	/**
	 * Parsed in fromNIHardwareResource from the harvest text; true only when that text equals
	 * "true", ignoring case.
	 */
	private boolean isHarvestReady;
	/**
	 * Captured from the resource identifier in fromNIHardwareResource; it stays null until that
	 * call.
	 */
	private String displayID;	
	private HardwareVersion hardware;
	private String majorVersion;
	private String minorVersion;
	private String model;
	private String type;
	private String serial;
	private String mtms;
	/**
	 * Holds the hexadecimal text of the 64-bit WWNN, without leading zeros.
	 */
	private String wwnn;
	private long cacheMemory;
	private long capacity;
	private PowerControlMode powerControlMode;
	/**
	 * Epoch milliseconds, or 0 when the source time is absent; lastPowerUpTime follows the same
	 * rule.
	 */
	private long installTime;
	private long lastPowerUpTime;
	private InputPowerPhase inputPowerPhase;
	private PowerState powerState;
	private InstallState installState;
	private StorageFacilityImageState storageFacilityImageState;
	private String powerControlSwitch;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public StorageSystemState getState() {
		return state;
	}
	public boolean isHarvestReady() {
		return isHarvestReady;
	}
	public String getDisplayID() {
		return displayID;
	}
	public HarvestState getHarvestState() {
		// When the harvest flag is set, the result is complete for any display ID. When it is
		// unset, "FK1" gives no_sfi and any other ID gives in_progress. displayID must already be
		// set, because equals is called on it first and a null throws NullPointerException even
		// when the flag is set.
		if (displayID.equals(NO_SFI_DISPLAY_ID) && !isHarvestReady) {
			return HarvestState.no_sfi;
		}
		if (!displayID.equals(NO_SFI_DISPLAY_ID) && !isHarvestReady) {
			return HarvestState.in_progress;
		}		
		if (isHarvestReady) {
			return HarvestState.complete;
		}
		return HarvestState.unknown;
	}
	public void setState(StorageSystemState state) {
		this.state = state;
	}
	public HardwareVersion getHardware() {
		return hardware;
	}
	public void setHardware(HardwareVersion hardware) {
		this.hardware = hardware;
	}
	public String getMajorVersion() {
		return majorVersion;
	}
	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}
	public String getMinorVersion() {
		return minorVersion;
	}
	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getMtms() {
		return mtms;
	}
	public void setMtms(String mtms) {
		this.mtms = mtms;
	}
	public String getWwnn() {
		return wwnn;
	}
	public void setWwnn(String wwnn) {
		this.wwnn = wwnn;
	}
	public long getCacheMemory() {
		return cacheMemory;
	}
	public void setCacheMemory(long cacheMemory) {
		this.cacheMemory = cacheMemory;
	}
	public long getCapacity() {
		return capacity;
	}
	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}
	public PowerControlMode getPowerControlMode() {
		return powerControlMode;
	}
	public void setPowerControlMode(PowerControlMode powerControlMode) {
		this.powerControlMode = powerControlMode;
	}
	public long getInstallTime() {
		return installTime;
	}
	public void setInstallTime(long installTime) {
		this.installTime = installTime;
	}
	public long getLastPowerUpTime() {
		return lastPowerUpTime;
	}
	public void setLastPowerUpTime(long lastPowerUpTime) {
		this.lastPowerUpTime = lastPowerUpTime;
	}
	public InputPowerPhase getInputPowerPhase() {
		return inputPowerPhase;
	}
	public void setInputPowerPhase(InputPowerPhase inputPowerPhase) {
		this.inputPowerPhase = inputPowerPhase;
	}
	public PowerState getPowerState() {
		return powerState;
	}
	public void setPowerState(PowerState powerState) {
		this.powerState = powerState;
	}
	public InstallState getInstallState() {
		return installState;
	}
	public void setInstallState(InstallState installState) {
		this.installState = installState;
	}
	public StorageFacilityImageState getStorageFacilityImageState() {
		return storageFacilityImageState;
	}
	public void setStorageFacilityImageState(StorageFacilityImageState storageFacilityImageState) {
		this.storageFacilityImageState = storageFacilityImageState;
	}
	public String getPowerControlSwitch() {
		return powerControlSwitch;
	}
	public void setPowerControlSwitch(String powerControlSwitch) {
		this.powerControlSwitch = powerControlSwitch;
	}
	
	/**
	 * The argument must be an NIStorageSystem, or the cast fails. The superclass copy runs first,
	 * then each field is set straight from the source. An unlisted numeric code yields the
	 * matching unknown constant rather than an error. The name field is not set here.
	 */
	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
        super.fromNIHardwareResource(niHardwareResource);
        NIStorageSystem niStorageSystem = (NIStorageSystem)niHardwareResource;
		
        // Lower-casing before equals makes the test case-insensitive, so "TRUE" or "True" count as
        // ready and "yes" does not. A null harvest value throws.
        this.isHarvestReady = niStorageSystem.getHarvestValue().toLowerCase().equals("true");
        // The resource's identifier must be an NIHardwareResourceID, or the cast fails.
        this.displayID = ((NIHardwareResourceID) niHardwareResource.getID()).getDisplayID();
        this.state = fromNIStorageSystemState(niStorageSystem.getState());
        this.hardware = fromNIHardware(niStorageSystem.getHardWare());
        this.majorVersion = niStorageSystem.getLICRelease();
        this.minorVersion = niStorageSystem.getLICBundle();
        this.model = niStorageSystem.getModel();
        this.type = niStorageSystem.getType();
        this.serial = niStorageSystem.getSerial();
        this.mtms = niStorageSystem.getMtms();
        // Long.toHexString prints the value as unsigned hex, so 255 becomes "ff" and a negative
        // WWNN prints as 16 digits.
        this.wwnn = Long.toHexString(niStorageSystem.getWWNN());
        this.cacheMemory = niStorageSystem.getTotalMemory();
        this.capacity = niStorageSystem.getStorageCapacity();
        // A missing calendar is stored as 0 rather than null, since the field is a primitive long.
        this.installTime = niStorageSystem.getInstallTime() == null ? 0 :
        		niStorageSystem.getInstallTime().getTimeInMillis();
        this.lastPowerUpTime = niStorageSystem.getLastPowerUpTime() == null ? 0 :
        		niStorageSystem.getLastPowerUpTime().getTimeInMillis();
        // Uses the integer converter, not the option-class one, so the result can only be manual,
        // automatic, system_z_managed, local_only or unknown.
        this.powerControlMode = PowerControlMode.fromNIHWAPIPowerControlMode(niStorageSystem.getPowerControlMode());
        this.inputPowerPhase = InputPowerPhase.getInputPowerPhaseEnum(niStorageSystem.getInputPowerPhase());
        this.powerControlSwitch = niStorageSystem.getPowerSwitch();
        this.powerState = fromNIPowerState(niStorageSystem.getPowerState());
        this.installState = fromNIInstallState(niStorageSystem.getInstallState());
        this.storageFacilityImageState = fromNIStorageFacilityImageState(niStorageSystem.getSfiState());
	}

    /**
     * Codes 1, 4, 10, anything above 11 and any negative code fall to unknown. A null code throws
     * NullPointerException.
     */
    public static StorageSystemState fromNIStorageSystemState(Integer state) {
        switch (state) {
        case 0:
        	return StorageSystemState.online; // Online
        case 3:
        	return StorageSystemState.service_required_offline; //Reclaim
        case 2:
        	return StorageSystemState.service_required_online;
        case 11:
        	return StorageSystemState.service_required_redundancy_loss;
        case 5:
        	return StorageSystemState.sercie_required_install; 
        case 6:
        	return StorageSystemState.service_in_progress; // Updating
        case 7:
        	return StorageSystemState.powering_up; //Warmstart
        case 8:
        	return StorageSystemState.powering_down;// Warmstart
        case 9:
        	return StorageSystemState.power_off;//Powered off
        default:
        	return StorageSystemState.unknown;
        } 
    }

    /**
     * Only codes 1 to 4 are mapped; 0 and every other value give unknown.
     */
    public static PowerState fromNIPowerState(Integer state) {
        switch (state) {
        case 1:
        	return PowerState.on;
        case 2:
        	return PowerState.off; 
        case 3:
        	return PowerState.powering_on;
        case 4:
        	return PowerState.powering_off; 
        default:
        	return PowerState.unknown;
        } 
    }

    /**
     * Only 0 and 1 are mapped, to online and offline; everything else gives unknown.
     */
    public static StorageFacilityImageState fromNIStorageFacilityImageState(Integer state) {
        switch (state) {
        case 0:
        	return StorageFacilityImageState.online;
        case 1:
        	return StorageFacilityImageState.offline; 
        default:
        	return StorageFacilityImageState.unknown;
        } 
    }

    /**
     * Codes 1 to 5 follow declaration order from _new to error; 0 and any other code give unknown.
     */
    public static InstallState fromNIInstallState(Integer state) {
        switch (state) {
        case 1:
        	return InstallState._new;
        case 2:
        	return InstallState.profile_ready; 
        case 3:
        	return InstallState.ready_for_field_install;
        case 4:
        	return InstallState.install_complete; 
        case 5:
        	return InstallState.error; 
        default:
        	return InstallState.unknown;
        } 
    }

    /**
     * Each code from 0 to 10 selects one HardwareVersion constant; any other code gives unknown.
     */
    public static HardwareVersion fromNIHardware(int hardware) {
        switch (hardware) {
        case 0:
        	return HardwareVersion.ds8870;
        case 1:
        	return HardwareVersion.ds8880; 
        case 2:
        	return HardwareVersion.ds8882;
        case 3:
        	return HardwareVersion.ds8884; 
        case 4:
        	return HardwareVersion.ds8884v; 
        case 5:
        	return HardwareVersion.ds8886; 
        case 6:
        	return HardwareVersion.ds8888; 
        case 7:
        	return HardwareVersion.ds8882f; 
        case 8:
        	return HardwareVersion.ds8910f; 
        case 9:
        	return HardwareVersion.ds8950f; 
        case 10:
        	return HardwareVersion.ds8980f;
        default:
        	return HardwareVersion.unknown;
        } 
    }
    
    /**
     * Returns null instead of a list, so a caller must check for null before iterating.
     */
    public List<HardwareAlert> getAlerts() {
    		return null;
	}
	/**
	 * No alert status is derived at system level; the result is null.
	 */
	public AlertStatus getAlertState() {
		return null;
	}
	/**
	 * System events do not change any field of this object.
	 */
	public void updateByNISystemEvent(NISystemEvent niSE) {
	}

    public StorageSystemBean getBean() {
        return new StorageSystemBean(this);
    }
    
    /**
     * Prints the harvest flag under the label "harvest"; the display ID field is not included.
     */
    public String toString() {
        return super.toString() + 
            ", StorageSystem [name=" + name
            + ", state=" + state
            + ", hardware=" + hardware
            + ", majorVersion=" + majorVersion
            + ", minorVersion=" + minorVersion
            + ", model=" + model
            + ", type=" + type
            + ", serial=" + serial
            + ", mtms=" + mtms
            + ", wwnn=" + wwnn
            + ", cacheMemory=" + cacheMemory
            + ", capacity=" + capacity
            + ", harvest=" + isHarvestReady
            + ", powerControlMode=" + powerControlMode
            + ", installTime=" + installTime
            + ", lastPowerUpTime=" + lastPowerUpTime
            + ", inputPowerPhase=" + inputPowerPhase
            + ", powerControlSwitch=" + powerControlSwitch
            + ", powerState=" + powerState
            + ", installState=" + installState
            + ", storageFacilityImageState=" + storageFacilityImageState
            + "]";
    }

}
