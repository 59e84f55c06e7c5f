package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;

import java.util.List;

/**
 * ESS type for the Storage Application Resource ESS interface.
 * <p>
 */
public interface NIESS extends NIResource
{
  // constants or enumerated constants for ESS model type
  //
  /**
   * This constant holds the 921 model type string
   */
  public static final String MODEL_921 = "921";
  /**
   * This constant holds the 922 model type string
   */
  public static final String MODEL_922 = "922";

  /**
   * This constant holds the 931 model type string
   */
  public static final String MODEL_931 = "931";
  /**
   * This constant holds the 932 model type string
   */
  public static final String MODEL_932 = "932";
  /**
   * This constant holds the 934 model type string
   */
  public static final String MODEL_934 = "934";
  /**
   * This constant holds the 936 model type string
   */
  public static final String MODEL_936 = "936";

  /**
   * This constant holds the 92E model type string
   */
  public static final String MODEL_92E = "92E";

  /**
   * This constant holds the 93E model type string
   */
  public static final String MODEL_93E = "93E";

  /**
   * This constant holds the 9A2 model type string
   */
  public static final String MODEL_9A2 = "9A2";

  /**
   * This constant holds the 9AE model type string
   */
  public static final String MODEL_9AE = "9AE";

  /**
   * This constant holds the 9B2 model type string
  */
  public static final String MODEL_9B2 = "9B2";

  /**
   * This constant holds the 941 model type string
   */
  public static final String MODEL_941 = "941";
  /**
   * This constant holds the 94E model type string
   */
  public static final String MODEL_94E = "94E";
  /**
   * This constant holds the 951 model type string
   */
  public static final String MODEL_951 = "951";
  /**
   * This constant holds the 95E model type string
   */
  public static final String MODEL_95E = "95E";
  /**
   * This constant holds the 961 model type string
   */
  public static final String MODEL_961 = "961";
  /**
   * This constant holds the 96E model type string
   */
  public static final String MODEL_96E = "96E";
  /**
   * This constant holds the 981 model type string
   */
  public static final String MODEL_981 = "981";
  /**
   * This constant holds the 98E model type string
   */
  public static final String MODEL_98E = "98E";
  /**
   * This constant holds the 980 model type string
   */
  public static final String MODEL_980 = "980";
  /**
   * This constant holds the 98B model type string
   */
  public static final String MODEL_98B = "98B";
  /**
   * This constant holds the 84E model type string
   */
  public static final String MODEL_84E = "84E";
  /**
   * This constant holds the 85E model type string
   */
  public static final String MODEL_85E = "85E";
  /**
   * This constant holds the 86E model type string
   */
  public static final String MODEL_86E = "86E";
  /**
   * This constant holds the 88E model type string
   */
  public static final String MODEL_88E = "88E";

  /**
   * This constant holds the 982 model type string
   */
  public static final String MODEL_982 = "982";
  /**
   * This constant holds the 983 model type string
   */
  public static final String MODEL_983 = "983";
  /**
   * This constant holds the 984 model type string
   */
  public static final String MODEL_984 = "984";
  /**
   * This constant holds the 985 model type string
   */
  public static final String MODEL_985 = "985";
  /**
   * This constant holds the 986 model type string
   */
  public static final String MODEL_986 = "986";
  /**
   * This constant holds the 98F model type string
   */
  public static final String MODEL_98F = "98F";
  /**
   * This constant holds the 988 model type string
   */
  public static final String MODEL_988 = "988";

  /**
  * This constant holds the 511 model type string
  */
  public static final String MODEL_511 = "511";

  /**
  * This constant holds the 522 model type string
  */
  public static final String MODEL_522 = "522";

  /**
   * This constant holds the EX1 model type string
   * This is for system level IBM Event Flash 4116 system events
   */
  public static final String MODEL_EX1 = "EX1";
  /**
   * This constant holds the EX2 model type string
   * This is for device level IBM Event Flash 4116 system events
   */
  public static final String MODEL_EX2 = "EX2";
  /**
   * This constant holds the EX3 model type string
   * This is for all other IBM Event Flash 4116 device level system events
   */
  public static final String MODEL_EX3 = "EX3";
  /**
   * This constant holds the 800 model type string
   * This is for AFA works
   */
  public static final String MODEL_800 = "800";

  // AFA related
  /**
   * This constant holds the F20 model type string
   * This is for BL650
   */
  public static final String MODEL_F20 = "F20";

  /**
   * This constant holds the E20 model type string
   * This is for BL345
   */
  public static final String MODEL_E20 = "E20";

  /**
   * This constant holds the unknown model type string
   */
  public static final String MODEL_UNKNOWN = "Unknown";

  // ESS Params
  //
  /**
   * This constant indicates Smart Tiering is unsupported
   */
  public static final int MONITOR_UNSUPPORTED  = 0;
  /**
   * This constant indicates Smart Tiering is hybrid volumes
   */
  public static final int MONITOR_HYBRID_VOLUMES = 1;
  /**
   * This constant indicates Smart Tiering is all volumes
   */
  public static final int MONITOR_ALL_VOLUMES  = 2;
  /**
   * This constant indicates Smart Tiering sticky attribute is disabled
   */
  public static final int MONITOR_DISABLED     = 3;

  /**
   * This constant indicates Volume Migration is unsupported
   */
  public static final int MIGRATE_UNSUPPORTED  = 0;
  /**
   * This constant indicates Volume Migration is disabled
   */
  public static final int MIGRATE_DISABLED     = 1;
  /**
   * This constant indicates Volume Migration is enabled
   */
  public static final int MIGRATE_ENABLED     = 2;
  /**
   * This constant indicates Volume Migration is enabled to all
   */
  public static final int MIGRATE_ENABLED_ALL     = 3;

  /**
   * This constant indicates Triton is unsupported
   */
  public static final int TRITON_UNSUPPORTED = 0;
  /**
   * This constant indicates Triton support is disabled
   */
  public static final int TRITON_DISABLED = 1;
  /**
   * This constant indicates Triton support is enabled
   */
  public static final int TRITON_ENABLED = 2;

  /**
   * This constant indicates I/O Priority Manager is unsupported
   */
  public static final int IO_PRIORITY_MANAGEMENT_UNSUPPORTED = 0;
  /**
   * This constant indicates I/O Priority Manager support is disabled
   */
  public static final int IO_PRIORITY_MANAGEMENT_DISABLED = 1;
  /**
   * This constant indicates I/O Priority Manager is monitored among different servers in the HMC level
   */
  public static final int IO_PRIORITY_MANAGEMENT_MONITORED = 2;
  /**
   * This constant indicates I/O Priority Manager is monitored among different servers in the HMC level, with SNMP trap configured
   */
  public static final int IO_PRIORITY_MANAGEMENT_MONITORED_WITH_SNMP = 3;
  /**
   * This constant indicates I/O Priority Manager is managed among different servers in the HMC level
   */
  public static final int IO_PRIORITY_MANAGEMENT_MANAGED = 4;
  /**
   * This constant indicates I/O Priority Manager is managed among different servers in the HMC level, with SNMP trap configured
   */
  public static final int IO_PRIORITY_MANAGEMENT_MANAGED_WITH_SNMP = 5;

  /**
   * This constant indicates Mirror Coordination is unsupported
   */
  public static final int MIRROR_COORDINATION_UNSUPPORTED    = 0;
  /**
   * This constant indicates Mirror Coordination is disabled
   */
  public static final int MIRROR_COORDINATION_DISABLED       = 1;
  /**
   * This constant indicates Mirror Coordination is enabled
   */
  public static final int MIRROR_COORDINATION_ENABLED        = 2;

  /**
   * This constant indicates SSD Raid 10 array switch is unsupported
   */
  public static final int SSD_RAID10_ARRAY_SWITCH_UNSUPPORTED    = 0;
  /**
   * This constant indicates SSD Raid 10 array switch is disabled
   */
  public static final int SSD_RAID10_ARRAY_SWITCH_DISABLED       = 1;
  /**
   * This constant indicates SSD Raid 10 array switch is enabled
   */
  public static final int SSD_RAID10_ARRAY_SWITCH_ENABLED        = 2;

  /**
   * This constant indicates NL Raid 10 array switch is unsupported
   */
  public static final int NEARLINE_RAID10_ARRAY_SWITCH_UNSUPPORTED    = 0;
  /**
   * This constant indicates NL Raid 10 array switch is disabled
   */
  public static final int NEARLINE_RAID10_ARRAY_SWITCH_DISABLED       = 1;
  /**
   * This constant indicates NL Raid 10 array switch is enabled
   */
  public static final int NEARLINE_RAID10_ARRAY_SWITCH_ENABLED        = 2;

  /**
   * This constant indicates SSD Raid 6 array switch is unsupported
   */
  public static final int SSD_RAID6_ARRAY_SWITCH_UNSUPPORTED      = 0;
  /**
   * This constant indicates SSD Raid 6 array switch is disabled
   */
  public static final int SSD_RAID6_ARRAY_SWITCH_DISABLED         = 1;
  /**
   * This constant indicates SSD Raid 6 array switch is enabled
   */
  public static final int SSD_RAID6_ARRAY_SWITCH_ENABLED          = 2;

  /**
   * This constant indicates Space Reservation is unsupported
   */
  public static final int SPACE_RESERVATION_UNSUPPORTED    = 0;
  /**
   * This constant indicates Space Reservation is disabled
   */
  public static final int SPACE_RESERVATION_DISABLED       = 1;
  /**
   * This constant indicates Space Reservation is enabled
   */
  public static final int SPACE_RESERVATION_ENABLED        = 2;

  /**
   * This constant indicates Auto Migration Acceleration is unsupported
   */
  public static final int AUTO_MIGRATION_ACCELERATION_UNSUPPORTED    = 0;
  /**
   * This constant indicates Auto Migration Acceleration is disabled
   */
  public static final int AUTO_MIGRATION_ACCELERATION_DISABLED       = 1;
  /**
   * This constant indicates Auto Migration Acceleration is enabled
   */
  public static final int AUTO_MIGRATION_ACCELERATION_ENABLED        = 2;

  /**
   * This constant indicates fast node failure detection is unsupported
   */
  public static final int FAST_NODE_FAILURE_DETECTION_UNSUPPORTED    = 0;
  /**
   * This constant indicates fast node failure detection is disabled
   */
  public static final int FAST_NODE_FAILURE_DETECTION_DISABLED       = 1;
  /**
   * This constant indicates fast node failure detection is enabled
   */
  public static final int FAST_NODE_FAILURE_DETECTION_ENABLED        = 2;

  /**
   * This constant indicates Allocation Order is unsupported
   */
  public static final int ALLOCATION_ORDER_UNSUPPORTED            = 0;
  /**
   * This constant indicates Allocation Order is high utilization
   */
  public static final int ALLOCATION_ORDER_HIGH_UTILIZATION       = 1;
  /**
   * This constant indicates Allocation Order is high performance
   */
  public static final int ALLOCATION_ORDER_HIGH_PERFORMANCE       = 2;

  /**
   * This constant indicates Raid5 array large capacity switch is unsupported
   */
  public static final int RAID5_ARRAY_LARGE_CAP_UNSUPPORTED      = 0;
  /**
   * This constant indicates Raid5 array large capacity switch is disabled
   */
  public static final int RAID5_ARRAY_LARGE_CAP_DISABLED         = 1;
  /**
   * This constant indicates Raid5 array large capacity switch is enabled
   */
  public static final int RAID5_ARRAY_LARGE_CAP_ENABLED          = 2;

  /**
   * This constant indicates z HyperLink Read is enabled
   */
  public static final int Z_HYPER_LINK_ENABLE_INT          = 1;
  /**
   * This constant indicates z HyperLink Read is disabled
   */
  public static final int Z_HYPER_LINK_DISABLE_INT          = 0;
  /**
   * This constant indicates z HyperLink Read is enabled
   */
  public static final String Z_HYPER_LINK_ENABLE_STRING          = "enabled";
  /**
   * This constant indicates z HyperLink Read is disabled
   */
  public static final String Z_HYPER_LINK_DISABLE_STRING          = "disabled";

  /**
   * This constant indicates Enterprise Raid5 manufacturing switch is unsupported
   */
  public static final int ENTERPRISE_RAID5_MANUFACTURING_SWITCH_UNSUPPORTED      = 0;
  /**
   * This constant indicates Enterprise Raid5 manufacturing switch is disabled
   */
  public static final int ENTERPRISE_RAID5_MANUFACTURING_SWITCH_DISABLED         = 1;
  /**
   * This constant indicates Enterprise Raid5 manufacturing switch is enabled
   */
   public static final int ENTERPRISE_RAID5_MANUFACTURING_SWITCH_ENABLED          = 2;

  /**
   * This constant indicates Enterprise Raid5 RPQ switch is unsupported
   */
  public static final int ENTERPRISE_RAID5_RPQ_SWITCH_UNSUPPORTED      = 0;
  /**
   * This constant indicates Enterprise Raid5 RPQ switch is disabled
   */
  public static final int ENTERPRISE_RAID5_RPQ_SWITCH_DISABLED         = 1;
  /**
   * This constant indicates Enterprise Raid5 RPQ switch is enabled
   */
  public static final int ENTERPRISE_RAID5_RPQ_SWITCH_ENABLED          = 2;

  /**
   * Get the ID permanent identifier for this ESS.
   *
   * IDs are unique and assigned automatically by the NI at creation time.
   *
   * @return  ID, or null if not defined yet.
   */
  @Override
  public NIResourceID getID();

  /**
   * Get the external facing model of this ESS.
   *
   * @return  model string, or null
   */
  public String getModel();

  /**
   * Get the User Name.
   *
   * The UserName is set by a client and is in addition to the fact this system is an ESS and may have a model or serial number.  A client can attach its own unique ESS Name to this system as a convenience.
   * <p>
   * The client's name and default ess name is set by the client and MAY BE NULL.  Ideally, the user name will be unique, but since multiple clients exist, the client itself may not be looking.
   * @return  this ESS's unique user assigned name, or null
   */
  public String getUserName();

  /**
   * Get the printable description provided by the user.
   * This may be a 'location'.
   *
   * @return  The decription of this ESS, or null.
   */
  public String getUserDescription();

  /**
   * Get the desired state of the ESSNetCS feature, true or false as PUT via the persistent data interface.
   *
   * @return true if enabled, false if not.
   */
  public boolean isEssNetCSEnabled();

  /**
   * Indicates if access to the ESSNetCS feature is limited, enabled or disabled on the ESS, per this ESS.<br>
   * If true, access limited via the VolumeGroups per this ESS that this is a member of.
   * If false, all volume groups will have access.
   *
   * @return true if enabled, false if not.
   */
  public boolean isLimitEssNetCS();

  /**
   * Identify the volume groups that the ESSNetCS feature is to Trust.  The value here is a
   * Logical Volume Group that
   * identifies the volume groups for which the ESSNetCS feature translates. All other volume groups are disallowed.
   * <p>
   * <i>Presupposes that useNetCSEnabled is true.</i>
   */
  public NIVolumeGroupID getAllowedEssNetCS();

  /**
   * PUT ONLY.  The desired state of the ESS.
   *
   <UL>
   <LI>Disabled</LI>
   <LI>Quiesced</LI>
   <LI>Running - No deep power savings</LI>
   <LI>Running - Normal state</LI>
   </UL>
   *
   * @return  desired state of the ESS. Null may be possible
   */
  public NIESSState getRequestedState();

  /**
   * Get the constructed state from the reported state & deep power saving mode attributes
   *
   * @return  the Status from the ESS
   */
  public NIESSState getState();


  //---------------
  // "Set" calls

  /**
   * Set the user name.
   *
   * The UserName is set by a client and is in addition to the fact this system is an ESS and may have a model or serial number.  A client can attach its own unique ESS Name to this system as a convenience.
   * @param userName to set.  The client's name and default ess name is set by the client and MAY BE NULL.  Ideally, the user name will be unique, but since multiple clients exist, the client itself may not be looking.
   */
  public void setUserName ( String userName );


  /**
   * Set the printable description provided by the user.
   * This may be a 'location'.
   */
  public void setUserDescription (String userDescription );


  /**
   * Set the enabled state of the ESSNetCS feature, true or false as PUT via the persistent data interface.
   *
   * @param enable True if to enable, false if to disable.
   */
  public void setEssNetCSEnabled ( boolean enable ) ;


  /**
   * Indicates if access to the ESSNetCS volume group is limited (true) on the ESS, per this ESS.<br>
   * If true, see setAllowedEssNetCS() for the list of Logical Volume Group identifiers from the ESS that this is a member of.
   *
   * @param limit True if to limit ESSNetCS to use a defined volume groups, false if not.
   */
  public void setLimitEssNetCS ( boolean limit ) ;

  /**
   * Identify the volume groups that the ESSNetCS feature is to Trust.  The value here is a
   * Logical Volume Group that
   * identifies the volume groups for which the ESSNetCS feature translates. All other volume groups are disallowed.
   * <p>
   * This presupposes that useLimitedEssNetCS is true.
   *
   * @param volumeGroupID An NIVolumeGroupID defining the access for this enabled ESSNetCS feature.
   */
  public void setAllowedEssNetCS(NIVolumeGroupID volumeGroupID);


  /**
   * Set the desired state of the ESS.
   *
   <UL>
   <LI>Disabled</LI>
   <LI>Quiesced</LI>
   <LI>Running - No deep power save</LI>
   <LI>Running - Normal state</LI>
   </UL>
   *
   * @param desiredState desired state of the ESS.
   */
  public void setRequestedState(NIESSState desiredState);

  // Other methods
  /**
   * Get the ESS serial Number.  If it is a proxy, or hardware is not yet available,
   * this may be some default value.
   *
   * @return  serial number of the ESS, or a place holder
   */
  public String getiSeriesSerialNumber();

  /**
   * Set the ESS serial Number.
   *
   * @param serialNumber The serial number set for this ESS.
   */
  public void setiSeriesSerialNumber( String serialNumber );

  /**
   * Get the total amount of non-volatile storage available in this ESS in Mebibytes. This may be computed or PUT, depending on the application.
   *
   * @return  size of non-volatile storage in MB Mebibytes, or 0.
   */
  public int getNVSMemory();

  /**
   * Get the total amount of cache available in this ESS.
   *
   * @return  size of cache in MB Mebibytes, or 0.
   */
  public int getCacheMemory();

  /**
   * Get the total amount of processor memory available.
   *
   * @return  size of processor memory in MB Mebibytes, or 0.
   */
  public int getProcessorMemory();

  /**
   * Get the number of encryption groups supported.
   *
   * @return  total encryption repository size.
   */
  public int getNumberOfEncryptionGroupsSupported();

  /**
   * Get the encryption group states.
   *
   * @return  current encryption repository state.
   */
  public int[] getEncryptionGroupStates();

  /**
   * Get the Encryption Groups Last Successful primary PKR.
   *
   * @return  Returns string arrays or null if there is none.
   */
  public String[][] getEncryptionGroupsLastSuccessfulPKR();

  /**
   * Get the Encryption Groups Last Failed primary PKR.
   *
   * @return  Returns string arrays or null if there is none.
   */
  public String[][] getEncryptionGroupsLastFailedPKR();

  /**
   * Get the Encryption Groups Host PreCheck Enable tells us if it should be run.
   *
   * @return  Returns boolean.
   */
  public boolean isHostPrecheckEnabled();

  /**
   * Indicate of Smart Tiering is Supported, enabled by hybrid, enabled by all volumes or disabled.
   *
   * @return  Returns integer.
   */
  public int getSmartTierMode();

  /**
   * Turn on or off Smart Tiering.
   * Indicate of Smart Tiering should be disabled (1), enabled by hybrid volumes (2)
   * or enabled by all volumes (3).
   *
   @param mode enable value 1, 2 or 3
   */
  public void setSmartTierMode(int mode);

  /**
   * Indicate of Smart Tiering monitoring is Supported, enabled by hybrid, enabled by all volumes or disabled.
   *
   * @return  Returns integer.
   */
  public int getSmartTierMonitoringMode();

  /**
   * Turn on or off monitoring for Smart Tiering.
   * Indicate of Smart Tiering monitoring should be disabled (1), enabled by hybrid volumes (2)
   * or enabled by all volumes (3).
   *
   @param mode enable value 1, 2 or 3
   */
  public void setSmartTierMonitoringMode(int mode);

  /**
   * Indicate of Triton is Supported, enabled, or disabled.
   *
   * @return  Returns integer.
   */
  public int getTritonMode();

  /**
   * Turn on or off Triton.
   * Indicate if Triton should be disabled (1) or enabled (2).
   *
   @param mode enable value 1 or 2
   */
  public void setTritonMode(int mode);

  /**
   * Indicate of I/O Priority Manager is Supported, enabled, or disabled.
   *
   * @return  Returns integer.
   */
  public int getIoPriorityManagementMode();

  /**
   * Turn on or off I/O Priority Manager.
   * Indicate of I/O Priority Manager should be disabled (1)
   * or enabled using 2 modes:
   * monitored (2) , or with SNMP trap (3)
   * managed (4) , or with SNMP trap (5)
   *
   @param mode enable value 1, 2, 3, 4 or 5
   */
  public void setIoPriorityManagementMode(int mode);

  /**
   * Indicate of Mirror Coordination is Supported, enabled, or disabled.
   *
   * @return  Returns integer.
   */
  public int getMirrorCoordinationMode();

  /**
   * Turn on or off Mirror Coordination.
   * Indicate if Mirror Coordination should be disabled (1) or enabled (2).
   *
   @param mode enable value 1 or 2
   */
  public void setMirrorCoordinationMode(int mode);

  /**
   * Turn on or off Space Reservation.
   * Indicate if space should be disabled (1) or reserved (2).
   *
   @param mode enable value 1 or 2
   */
  public void setSpaceReservationMode(int mode);

  /**
   * Turn on or off Auto Migration Acceleration.
   * Indicate if Auto Migration Acceleration should be disabled (1) or enabled (2).
   *
   @param mode enable value 1 or 2
   */
  public void setAutoMigrationAcceleration(int mode);

  /**
   * Set the Allocation Order mode.
   * @param mode enable value 1 (high utilization) or 2 (high performance)
   *
   */
  public void setAllocationOrderMode(int mode);

  /**
   * Get the ESS Bundle Version.
   *
   * @return  bundle version
   */
   public String getBundleVersion();

  /**
   * Indicate if the SSD Raid 10 Array Switch is Supported you can enable (2) or disable (1) it.
   *
   * @return  Returns integer.
   */
  public int getSSDRaid10ArraySwitchStatus();

  /**
   * Indicate if the Nearline Raid 10 Array Switch is Supported you can enable (2) or disable (1) it.
   *
   * @return  Returns integer.
   */
  public int getNearlineRaid10ArraySwitchStatus();

  /**
   * Indicate if the SSD Raid 6 Array Switch is Supported you can enable (2) or disable (1) it.
   *
   * @return  Returns integer.
   */
  public int getSSDRaid6ArraySwitchStatus();

  /**
   * Indicate of space reservation is Supported, enabled or disabled.
   *
   * @return  Returns integer.
   */
  public int getSpaceReservationMode();

  /**
   * Indicate of getAutoMigrationAcceleration is Supported
   *
   * @return  Returns integer.
   */
  public int getAutoMigrationAcceleration();

  /**
   * Indicate of fast node failure detection is Supported, enabled or disabled.
   *
   * @return  Returns integer.
   */
  public int getfastNodeFailureDetection();

  /**
   * Indicate of Allocation Order is Supported, high utilization or high performance.
   *
   * @return  Returns integer.
   */
  public int getAllocationOrderMode();

  /**
   * Indicate MCH Attributes
   *
   * @return  Returns string array.
   */

  public String[] getMCHAttributes();

  /**
   * Indicate MCZS Attributes
   *
  * @return  Returns string array.
  */

 public String[] getMCZSAttributes();
 
  /**
   * Indicate MCBC Attributes
   *
   * @return  Returns string array.
   */

  public String[] getMCBCAttributes();
  
  /**
   * Indicate MCBCA Attributes
   *
   * @return  Returns string array.
   */

  public String[] getMCBCAAttributes();
  /**
   * Indicate if the Raid 5 Array Large Capacity Switch is Supported, you can enable (2) or disable (1) it.
   *
   * @return  Returns integer.
   */
  public int getRaid5ArrayLargeCapacitySwitchStatus();

  /**
   * Indicate if the z HyperLink Read is Supported, you can enable (1) or disable (0) it.
   *
   * @return  Returns integer.
   */
  public int getZHyperLinkReadStatus();

  /**
   * Indicate if the z HyperLink Write is Supported, you can enable (1) or disable (0) it.
   *
   * @return  Returns integer.
   */
  public int getZHyperLinkWriteStatus();

  /**
   * Indicate if the Enterprise Raid5 Manufacturing Switch Array is Supported, you can enable (2) or disable (1) it.
   *
   * @return  Returns integer.
   */
  public int getEnterpriseRaid5ManufacturingSwitchStatus();

  /**
   * Indicate if the Enterprise Raid5 RPQ Switch is Supported, you can enable (2) or disable (1) it.
   *
   * @return  Returns integer.
   */
  public int getEnterpriseRaid5RPQSwitchStatus();

  /**
   * This method returns boolean to indicate if a set method is invoked for a specific property
   * @param className the property to check
   * @return true if set method is invoked
   */
  public boolean isSetMethodInvoked(String className);

  /**
   * Returns the set methods that were invoked
   * @return the invoked set methods
   */
  public List getSetMethods();
}
