/*
 * Describes a whole storage system through read-only getters for identity, code level, processor,
 * memory, capacity, power and install status, with integer code constants in groups named after
 * those properties; the peer system comes back only as an identifier, not as a resource.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.identifiers.hardware.NIStorageSystemID;

import java.util.Calendar;

public interface NIStorageSystem extends NIHardwareResource {

	public int PROC_CONFIG_UNDEFINED = 0;
	public int PROC_CONFIG_DUAL_TWO_WAY = 1;
	public int PROC_CONFIG_DUAL_FOUR_WAY = 2;
	public int PROC_CONFIG_DUAL_EIGHT_WAY = 3;

	public int POWER_CONTROL_MODE_MANUAL = 0;
	public int POWER_CONTROL_MODE_AUTOMATIC = 1;
	public int POWER_CONTROL_MODE_ZSERIES = 2;
	public int POWER_CONTROL_MODE_LOCAL = 3;

	public int PROC_TYPE_POWER7_PLUS = 0;

	/**
	 * Unlike PROC_CONFIG_UNDEFINED, which is 0, the undefined processor type is -1, so 0 here
	 * names a real processor type.
	 */
	public int PROC_TYPE_UNDEFINED = -1;

	public int HARDWARE_VERSION_DS8870 = 0;
	public int HARDWARE_VERSION_DS8880 = 1;
	public int HARDWARE_VERSION_DS8882 = 2;
	public int HARDWARE_VERSION_DS8884 = 3;
	public int HARDWARE_VERSION_DS8884v = 4;
	public int HARDWARE_VERSION_DS8886 = 5;
	public int HARDWARE_VERSION_DS8888 = 6;
	public int HARDWARE_VERSION_DS8882F = 7;

	
	/**
	 * These codes are not listed in numeric order and leave gaps; STATE_POWERED_DOWN is 14 though
	 * it sits between the powering codes 7 and 8.
	 */
	public int STATE_ONLINE = 0;
	public int STATE_SERVICE_REQUIRED_OFFLINE = 3;
	public int STATE_SERVICE_REQUIRED_ONLINE = 2;
	public int STATE_SERVICE_REQUIRED_INSTALL = 5;
	public int STATE_SERVICE_IN_PROGRESS = 6;
	public int STATE_POWERING_UP = 7;
	public int STATE_POWERED_DOWN = 14;
	public int STATE_POWERING_DOWN = 8;

	/**
	 * The two hardware codes, 9 and 11, take values that none of the STATE_ codes above use.
	 */
	public int HW_STATE_POWER_OFF = 9; 
	public int HW_STATE_SERVICE_REQUIRED_REDUNDANCY_LOSS = 11; 
	public int INPUT_POWER_THREE_PHASE = 0;
	public int INPUT_POWER_SINGLE_PHASE = 1;

	/**
	 * Power state codes start at 1; none of them is 0.
	 */
	public int POWER_STATE_ON = 1;
	public int POWER_STATE_OFF = 2;
	public int POWER_STATE_POWERING_ON = 3;

	public int SFI_STATE_ONLINE = 0;
	public int SFI_STATE_OFFLINE = 1;

	/**
	 * Install states run from 1 to 5, with no code for 0.
	 */
	public int INSTALL_STATE_NEW = 1;
	public int INSTALL_STATE_PROFILE_READY = 2;
	public int INSTALL_STATE_READY_FIELD_INSTALL = 3;
	public int INSTALL_STATE_COMPLETED = 4;
	public int INSTALL_STATE_ERROR = 5;	
	
	public String getName();
	
	public int getHardWare();

	public String getLICRelease();

	public String getLICBundle();
	
	public String getModel();
	
	public String getType();
	
	public long getWWNN();
	
	public int getProcessorType();
	
	public int getProcessorConfig();
	
	public int getTotalMemory();
	
	public int getStorageCapacity();
	
	public int getPowerControlMode();
	
	public NIStorageSystemID getPeer();

	public Calendar getLastPowerUpTime();

	public Calendar getInstallTime();

	public int getInputPowerPhase();
	
	public int getSfiState();
	
	public int getPowerState();
	
	public String getPowerSwitch();
	
	public int getInstallState();
	
	public String getHarvestValue();
	
	
}
