package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;

import java.util.List;

/**
 * Interface <code>NIESS</code>
 *
 *
 * Interface for the ESS component
 */

public interface NIESS extends NIResource {

	/**
	 * Model codes are strings, not numbers. Several contain letters, such as "98E" or "9B2", so
	 * compare them with equals and never parse them as integers. Matching is case-sensitive, so
	 * "98e" equals no constant here.
	 */
	public static final String MODEL_981 = "981";

	public static final String MODEL_98E = "98E";

	public static final String MODEL_980 = "980";

	public static final String MODEL_98B = "98B";

	public static final String MODEL_984 = "984";

	public static final String MODEL_985 = "985";

	public static final String MODEL_986 = "986";

	public static final String MODEL_98F = "98F";

	public static final String MODEL_988 = "988";

	public static final String MODEL_982 = "982";

	public static final String MODEL_983 = "983";

	public static final String MODEL_92E = "92E";

	public static final String MODEL_93E = "93E";

	public static final String MODEL_9B2 = "9B2";

	public static final String MODEL_88E = "88E";

	public static final String MODEL_86E = "86E";

	public static final String MODEL_85E = "85E";

	public static final String MODEL_84E = "84E";

	public static final String MODEL_96E = "96E";

	public static final String MODEL_961 = "961";

	public static final String MODEL_94E = "94E";

	public static final String MODEL_941 = "941";

	public static final String MODEL_95E = "95E";

	public static final String MODEL_951 = "951";

	public static final String MODEL_9A2 = "9A2";

	public static final String MODEL_922 = "922";

	public static final String MODEL_931 = "931";

	public static final String MODEL_921 = "921";

	public static final String MODEL_934 = "934";

	public static final String MODEL_9AE = "9AE";

	public static final String MODEL_936 = "936";

	public static final String MODEL_932 = "932";

	public static final String MODEL_511 = "511";

	public static final String MODEL_522 = "522";

	public static final String MODEL_EX1 = "EX1";

	public static final String MODEL_EX2 = "EX2";

	public static final String MODEL_EX3 = "EX3";

	public static final String MODEL_800 = "800";

	public static final String MODEL_E20 = "E20";

	public static final String MODEL_F20 = "F20";

	/**
	 * Unlike the other model codes, this value is a word rather than a three-character code. A
	 * check on a model's length or first character has to handle it separately.
	 */
	public static final String MODEL_UNKNOWN = "Unknown";

	/**
	 * These are the monitoring mode values. In the other mode groups of this interface 1 means
	 * disabled, but here disabled is 3 and 1 is a working mode. A shared "1 means disabled" test
	 * is therefore wrong for this group.
	 */
	public static final int MONITOR_UNSUPPORTED = 0;
	/**
	 * The monitoring values run from 0 to 3, one wider than the three-value groups. A range check
	 * copied from those groups would reject MONITOR_DISABLED.
	 */
	public static final int MONITOR_HYBRID_VOLUMES = 1;
	public static final int MONITOR_ALL_VOLUMES = 2;
	public static final int MONITOR_DISABLED = 3;

	/**
	 *
	 * @describe SmartTier migration mode not supported by this storage system.
	 */
	public static final int MIGRATE_UNSUPPORTED = 0;

	/**
	 *
	 * @describe SmartTier migration mode disabled.
	 */
	public static final int MIGRATE_DISABLED = 1;

	/**
	 *
	 * @describe SmartTier migration mode enabled only to change retain scenarios.
	 */
	public static final int MIGRATE_ENABLED = 2;

	/**
	 *
	 * @describe SmartTier migration mode enabled to merge hybrid pools and change
	 *           retain scenarios.
	 */
	public static final int MIGRATE_ENABLED_ALL = 3;

	/**
	 * The Triton mode values follow the common pattern: 0 unsupported, 1 disabled, 2 enabled.
	 */
	public static final int TRITON_UNSUPPORTED = 0;
	public static final int TRITON_DISABLED = 1;
	public static final int TRITON_ENABLED = 2;

	/**
	 *
	 * @describe I/O priority management not supported by this storage system.
	 */
	public static final int IO_PRIORITY_MANAGEMENT_UNSUPPORTED = 0;

	/**
	 *
	 * @describe I/O priority management is disabled.
	 */
	public static final int IO_PRIORITY_MANAGEMENT_DISABLED = 1;

	/**
	 *
	 * @describe I/O priority management mode Monitored is enabled.
	 */
	public static final int IO_PRIORITY_MANAGEMENT_MONITORED = 2;

	/**
	 *
	 * @describe I/O priority management mode Monitored with SNMP Trap is enabled.
	 */
	public static final int IO_PRIORITY_MANAGEMENT_MONITORED_WITH_SNMP = 3;

	/**
	 *
	 * @describe I/O priority management mode Managed is enabled.
	 */
	public static final int IO_PRIORITY_MANAGEMENT_MANAGED = 4;

	/**
	 *
	 * @describe I/O priority management mode Managed with SNMP Trap is enabled.
	 */
	public static final int IO_PRIORITY_MANAGEMENT_MANAGED_WITH_SNMP = 5;

	/**
	 *
	 * @describe Mirror Coordination not supported by this storage system.
	 */
	public static final int MIRROR_COORDINATION_UNSUPPORTED = 0;

	/**
	 *
	 * @describe Mirror Coordination is disabled.
	 */
	public static final int MIRROR_COORDINATION_DISABLED = 1;

	/**
	 *
	 * @describe Mirror Coordination mode is enabled.
	 */
	public static final int MIRROR_COORDINATION_ENABLED = 2;
    
	/**
	 *
	 * @describe SSD Raid 10 array-switch not supported by this storage system.
	 */
	public static final int SSD_RAID10_ARRAY_SWITCH_UNSUPPORTED = 0;

	/**
	 *
	 * @describe SSD Raid 10 array-switch is disabled.
	 */
	public static final int SSD_RAID10_ARRAY_SWITCH_DISABLED = 1;

	/**
	 *
	 * @describe SSD Raid10 array-switch is enabled.
	 */
	public static final int SSD_RAID10_ARRAY_SWITCH_ENABLED = 2;
	
	/**
	 *
	 * @describe Nearline Raid10 array-switch not supported by this storage system.
	 */
	public static final int NEARLINE_RAID10_ARRAY_SWITCH_UNSUPPORTED = 0;

	/**
	 *
	 * @describe Nearline Raid 10 array-switch is disabled.
	 */
	public static final int NEARLINE_RAID10_ARRAY_SWITCH_DISABLED = 1;

	/**
	 *
	 * @describe Nearline Raid10 array-switch is enabled.
	 */
	public static final int NEARLINE_RAID10_ARRAY_SWITCH_ENABLED = 2;
	
	/**
	 *
	 * @describe SSD Raid 6 array-switch not supported by this storage system.
	 */
	public static final int SSD_RAID6_ARRAY_SWITCH_UNSUPPORTED = 0;

	/**
	 *
	 * @describe SSD Raid 6 array-switch is disabled.
	 */
	public static final int SSD_RAID6_ARRAY_SWITCH_DISABLED = 1;

	/**
	 *
	 * @describe SSD Raid 6 array-switch is enabled.
	 */
	public static final int SSD_RAID6_ARRAY_SWITCH_ENABLED = 2;

	/**
	 *
	 * @describe Space reservation not supported by this storage system.
	 */
	public static final int SPACE_RESERVATION_UNSUPPORTED = 0;

	/**
	 *
	 * @describe Space reservation is disabled.
	 */
	public static final int SPACE_RESERVATION_DISABLED = 1;

	/**
	 *
	 * @describe Space reservation mode is enabled.
	 */
	public static final int SPACE_RESERVATION_ENABLED = 2;

	/**
	 *
	 * @describe Auto migration Acceleration not supported by this
	 *           storage system.
	 */
	public static final int AUTO_MIGRATION_ACCELERATION_UNSUPPORTED = 0;

	/**
	 *
	 * @describe Auto migration Acceleration is disabled.
	 */
	public static final int AUTO_MIGRATION_ACCELERATION_DISABLED = 1;

	/**
	 *
	 * @describe Auto migration Acceleration mode is enabled.
	 */
	public static final int AUTO_MIGRATION_ACCELERATION_ENABLED = 2;

	/**
	 *
	 * @describe Allocation order not supported by this storage system.
	 */
	public static final int ALLOCATION_ORDER_UNSUPPORTED = 0;

	/**
	 *
	 * @describe High utilization allocation order.
	 */
	public static final int ALLOCATION_ORDER_HIGH_UTILIZATION = 1;

	/**
	 *
	 * @describe High performance allocation order.
	 */
	public static final int ALLOCATION_ORDER_HIGH_PERFORMANCE = 2;

	/**
	 *
	 * @describe RAID 5 Large Capacity Switch not supported.
	 */
	public static final int RAID5_ARRAY_LARGE_CAP_UNSUPPORTED = 0;

	/**
	 *
	 * @describe RAID 5 Large Capacity Switch is disabled.
	 */
	public static final int RAID5_ARRAY_LARGE_CAP_DISABLED = 1;

	/**
	 *
	 * @describe RAID 5 Large Capacity Switch is enabled.
	 */
	public static final int RAID5_ARRAY_LARGE_CAP_ENABLED = 2;

	/**
	 *
	 * @describe ZHyperLink status value for enabled.
	 */
	public static final int Z_HYPER_LINK_ENABLE_INT = 1;

	/**
	 *
	 * @describe ZHyperLink status value for disabled.
	 */
	public static final int Z_HYPER_LINK_DISABLE_INT = 0;

	/**
	 *
	 * @describe ZHyperLink status text for enabled.
	 */
	public static final String Z_HYPER_LINK_ENABLE_STRING = "enabled";

	/**
	 *
	 * @describe ZHyperLink status text for disabled.
	 */
	public static final String Z_HYPER_LINK_DISABLE_STRING = "disabled";

	/**
	 *
	 * @describe Enterprise RAID 5 Manufacturing Switch not supported.
	 */
	public static final int ENTERPRISE_RAID5_MANUFACTURING_SWITCH_UNSUPPORTED = 0;

	/**
	 *
	 * @describe Enterprise RAID 5 Manufacturing Switch is disabled.
	 */
	public static final int ENTERPRISE_RAID5_MANUFACTURING_SWITCH_DISABLED = 1;

	/**
	 *
	 * @describe Enterprise RAID 5 Manufacturing Switch is enabled.
	 */
	public static final int ENTERPRISE_RAID5_MANUFACTURING_SWITCH_ENABLED = 2;

	/**
	 *
	 * @describe Enterprise RAID 5 RPQ Switch not supported.
	 */
	public static final int ENTERPRISE_RAID5_RPQ_SWITCH_UNSUPPORTED = 0;

	/**
	 *
	 * @describe Enterprise RAID 5 RPQ Switch is disabled.
	 */
	public static final int ENTERPRISE_RAID5_RPQ_SWITCH_DISABLED = 1;

	/**
	 *
	 * @describe Enterprise RAID 5 RPQ Switch is enabled.
	 */
	public static final int ENTERPRISE_RAID5_RPQ_SWITCH_ENABLED = 2;

	/**
	 * Unlike the user name and description, the ID has no setter in this interface.
	 */
	public NIResourceID getID();

	public String getUserName();

	public String getUserDescription();

	/**
	 * @describe If ESSNetCS is enabled for the ESS Instance
	 */
	public boolean isEssNetCSEnabled();

	/**
	 * @describe If ESSNetCS access is to be limited for the ESS Instance
	 */
	public boolean isLimitEssNetCS();

	/**
	 * @describe If ESSNetCS access is to be allowed for the ESS Instance
	 */
	public NIVolumeGroupID getAllowedEssNetCS();

	/**
	 * @return ESS State which is requested on an ESS
	 * @describe state Requested
	 */
	public NIESSState getRequestedState();

	/**
	 * @describe ESS State
	 */
	public NIESSState getState();

	/**
	 * @param userName
	 * @describe User Name
	 */
	public void setUserName(String userName);

	/**
	 * @param description
	 * @describe User Description
	 */
	public void setUserDescription(String description);

	/**
	 * @param isEssNetCSEnabled
	 *           if ESSNetCS is enabled for the ESS Instance
	 */
	public void setEssNetCSEnabled(boolean isEssNetCSEnabled);

	/**
	 * @param isLimitEssNetCS
	 *           if ESSNetCS access is to be limited for the ESS Instance
	 */
	public void setLimitEssNetCS(boolean isLimitEssNetCS);

	/**
	 * @param allowedEssNetCS
	 *           volume group for which ESSNetCS access is allowed
	 */
	public void setAllowedEssNetCS(NIVolumeGroupID allowedEssNetCS);

	/**
	 * @param requestedState
	 * @describe This method sets the ESS State according to requested state sent.
	 */
	public void setRequestedState(NIESSState requestedState);

	/**
	 * @describe m_model contains the our model number of the machine under which a
	 *           Storage facility is running, eg. DS6000 or DS8000 It is returned as
	 *           a String like: "921", "922", "931", "932", "9B2", or "934"
	 */
	public String getModel();

	/**
	 * @return iSeriesSerialNumber i.e. LPAR number of the machine is returned
	 */
	public String getiSeriesSerialNumber();

	/**
	 * @param iSeriesLPARNumber
	 * @describe This method sets the iSeriesSerialNumber i.e. LPAR Number of the
	 *           machine.
	 *
	 */
	public void setiSeriesSerialNumber(String iSeriesLPARNumber);

	/**
	 * @describe The size of NVS memory, in MB
	 */
	public int getNVSMemory();

	/**
	 * @describe The size of the cache, in MB
	 */
	public int getCacheMemory();

	/**
	 * @describe The size of memory, in MB, reserved for code in the host processors.
	 */
	public int getProcessorMemory();

	/**
	 * @describe The maximum number of EG that this DS supports
	 */
	public int getNumberOfEncryptionGroupsSupported();

	/**
	 * @describe An array of EG states for this DS.
	 */
	public int[] getEncryptionGroupStates();

	/**
	 * @describe An array of EG key store successful PKR for this DS.
	 *
	 */
	public String[][] getEncryptionGroupsLastSuccessfulPKR();

	/**
	 * @describe An array of EG key store failed PKR for this DS.
	 *
	 */
	public String[][] getEncryptionGroupsLastFailedPKR();

	public boolean isHostPrecheckEnabled();

	/**
	 * @return Return SmartTier mode.
	 */
	public int getSmartTierMode();

	/**
	 * @param tieringMode This method sets the SmartTier Mode.
	 */

	public void setSmartTierMode(int tieringMode);

	/**
	 * @return Return SmartTier Monitoring Mode
	 */
	public int getSmartTierMonitoringMode();

	/**
	 * @param tieringMonitoringMode This method sets the SmartTier Monitoring Mode.
	 */
	public void setSmartTierMonitoringMode(int tieringMonitoringMode);

	/**
	 * @return Return DS8000 Triton Mode.
	 */
	public int getTritonMode();

	/**
	 * @param tritonMode
	 * @describe This method sets the DS8000 Triton Mode.
	 */
	public void setTritonMode(int tritonMode);

	/**
	 * @return I/O priority management mode
	 */
	public int getIoPriorityManagementMode();

	/**
	 * @param tritonMode Sets the I/O priority management mode.
	 */

	public void setIoPriorityManagementMode(int tritonMode);

	/**
	 * @return Returns the Mirror Coordination Mode
	 */
	public int getMirrorCoordinationMode();

	/**
	 * @param coordinationMode This method sets the Mirror Coordination Mode
	 */
	public void setMirrorCoordinationMode(int coordinationMode);

	/**
	 * @param reservationMode This method sets the space reservation Mode
	 */
	public void setSpaceReservationMode(int reservationMode);

	/**
	 * @param autoMigrationAcceleration This method sets the Auto Migration
	 *                                  Acceleration
	 */
	public void setAutoMigrationAcceleration(int autoMigrationAcceleration);

	/**
	 * @param allocationOrderMode This method sets the allocation Order Mode
	 */
	public void setAllocationOrderMode(int allocationOrderMode);

	/**
	 * @return Return ESS Bundle Version.
	 */
	public String getBundleVersion();

	/**
	 * @return This method returns the ssdRaid10ArraySwitch Status.
	 */
	public int getSSDRaid10ArraySwitchStatus();
	
	/**
	 * @return This method returns the nearlineRaid10ArraySwitch Status.
	 */
	public int getNearlineRaid10ArraySwitchStatus();
	
	/**
	 * @return This method returns the ssdRaid6ArraySwitch Status.
	 */
	public int getSSDRaid6ArraySwitchStatus();

	/**
	 * @return This method returns the space Reservation mode.
	 */
	public int getSpaceReservationMode();

	/**
	 * @return This method returns the autoMigrationAcceleration Status.
	 */
	public int getAutoMigrationAcceleration();

	/**
	 * @return This method returns the allocationOrder Mode.
	 */
	public int getAllocationOrderMode();

	/**
	 * @return This method returns the HPAT Attributes.
	 */
	public String[] getMCHAttributes();

	/**
	 * @return This method returns the HPDM Z Side Attributes.
	 */
	public String[] getMCZSAttributes();

	/**
	 * @return This method returns the Benchmark Characterization Attributes.
	 */
	public String[] getMCBCAttributes();

	/**
	 * @return This method returns the Benchmark Characterization Analytics
	 *         Attributes.
	 */
	public String[] getMCBCAAttributes();

	/**
	 * @return Returns the RAID 5 Large Capacity Switch Mode.
	 */
	public int getRaid5ArrayLargeCapacitySwitchStatus();

	/**
	 * @return Returns the ZHyperLink READ.
	 */
	public int getZHyperLinkReadStatus();

	/**
	 * @return Returns the ZHyperLink Write.
	 */
	public int getZHyperLinkWriteStatus();

	/**
	 * @return Returns the Enterprise RAID 5 Manufacturing Switch.
	 */
	public int getEnterpriseRaid5ManufacturingSwitchStatus();

	/**
	 * @return Returns the Enterprise RAID 5 RPQ Switch.
	 */
	public int getEnterpriseRaid5RPQSwitchStatus();

	/**
	 * @describe Whether a setMethod is invoked previously or not.
	 * @param methodName - method to be checked
	 * @return boolean true or false depending on whether it was invoked previously
	 *         or not
	 */
	public boolean isSetMethodInvoked(String methodName);

	/**
	 * This returns a raw List, so the compiler does not check the element type and callers must
	 * cast each element.
	 */
	public List getSetMethods();

}
