package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.identifiers.hardware.NIStorageSystemID;

import java.util.Calendar;

/**
 * Storage system (storage Facility) object encapsulation.
 */
public interface NIStorageSystem extends NIHardwareResource
{
  /**
   * Value of processor configuration of the storage system.
   * Used prior to any initialization.
   */
  int PROC_CONFIG_UNDEFINED = 0;

  /**
   * Value of processor configuration of the storage system.
   * The storage system has 2 processor/2-way.
   */
  int PROC_CONFIG_DUAL_TWO_WAY = 1;

  /**
   * Value of processor configuration of the storage system.
   * The storage system has 2 processor/4-way (e.g. ESS 800).
   */
  int PROC_CONFIG_DUAL_FOUR_WAY = 2;

  /**
   * Value of processor configuration of the storage system.
   * The storage system has 2 processor/8-way.
   */
  int PROC_CONFIG_DUAL_EIGHT_WAY = 3;


  /**
   * Value of power control mode of storage system.
   */
  int POWER_CONTROL_MODE_MANUAL    = 0;

  /**
   * Value of power control mode of storage system.
   */
  int POWER_CONTROL_MODE_AUTOMATIC = 1;

  /**
   * Value of power control mode of storage system.
   */
  int POWER_CONTROL_MODE_ZSERIES   = 2;

  /**
   * Value of power control mode of storage system.
   */
  int POWER_CONTROL_MODE_LOCAL     = 3;
     /**
      * Processor type code returned by getProcessorType(). Here 0 is a real processor type and
      * "not defined" is PROC_TYPE_UNDEFINED (-1), so callers must not read 0 as unset. These
      * constants are used only with that getter. Other groups in this interface also use 0 (for
      * example PROC_CONFIG_UNDEFINED and HARDWARE_VERSION_DS8870), so a value means something only
      * together with the getter it came from.
      */
     int PROC_TYPE_POWER7_PLUS = 0;

  /**
   * Value of the processor type not defined.
   */
     int PROC_TYPE_UNDEFINED = -1;

  /**
   * Value of the hardware Version DS8870
   */
  int HARDWARE_VERSION_DS8870 = 0;

  /**
   * Value of the hardware Version DS8880
   */
  int HARDWARE_VERSION_DS8880 = 1;

  /**
   * Value of the hardware Version DS8882
   */
  int HARDWARE_VERSION_DS8882 = 2;
  /**
   * Hardware version codes returned by getHardWare() run 0 (DS8870) to 10 (DS8980F) with no gaps
   * and no repeats. A new model should take the next unused value, because reusing or renumbering
   * a code would change how every stored or compared value is read. Where two constants have the
   * same model number, only the suffix tells them apart, so the suffix matters when adding a
   * model.
   */
  int HARDWARE_VERSION_DS8884 = 3;

  /**
   * Value of the hardware Version DS8884v
   */
  int HARDWARE_VERSION_DS8884v = 4;
  /**
   * Sits between DS8884v (4) and DS8888 (6). The codes follow declaration order, but nothing in
   * this interface says a larger code means newer or more capable hardware, so compare with
   * equality only.
   */
  int HARDWARE_VERSION_DS8886 = 5;

  /**
   * Value of the hardware Version DS8888.
   */
  int HARDWARE_VERSION_DS8888 = 6;

  /**
   * Value of the hardware Version DS8882F.
   */
  int HARDWARE_VERSION_DS8882F = 7;

  /**
   * Value of the hardware Version DS8910F.
   */
  int HARDWARE_VERSION_DS8910F = 8;

  /**
   * Value of the hardware Version DS8950F.
   */
  int HARDWARE_VERSION_DS8950F = 9;
  
  /**
   * Value of the hardware Version DS8980F.
   */
  int HARDWARE_VERSION_DS8980F = 10;
  /**
   * Value of the state: online.
   */
  int STATE_ONLINE                     = 0;

  /**
   * Value of the state: service required, but took resource offline.
   */
  int STATE_SERVICE_REQUIRED_OFFLINE   = 3;

  /**
   * Value of the state: service required, still online.
   */
  int STATE_SERVICE_REQUIRED_ONLINE    = 2;

  /**
   * Value of the state: storage system need to be installed.
   */
  int STATE_SERVICE_REQUIRED_INSTALL     = 5;

  /**
   * Value of the state: service is in progress.
   */
  int STATE_SERVICE_IN_PROGRESS        = 6;

  /**
   * Value of the state: storage system is powering up.
   */
  int STATE_POWERING_UP                = 7;

  /**
   * State - powered down.
   */
  int STATE_POWERED_DOWN               = 14;

  /**
   * State - powering down.
   */
  int STATE_POWERING_DOWN              = 8;

  /**
   * Value of the hardware state of the storage system
   * indicating that the storage system is in power off state.
   */
  int HW_STATE_POWER_OFF                              = 9;

  /**
   * Value of the hardware state of the storage system
   * indicating that the storage system require service
   * because loss of redundancy.
   */
  int HW_STATE_SERVICE_REQUIRED_REDUNDANCY_LOSS       = 11;

  /**
   * Value of the input power phase of the storage system.
   * The input power phase is three phase.
   */
  int INPUT_POWER_THREE_PHASE  = 0;

  /**
   * Value of the input power phase of the storage system.
   * The input power phase is single phase
   */
  int INPUT_POWER_SINGLE_PHASE = 1;

  /**
   * Value of the power state of the storage system.
   * The storage system is in power-on state.
   */
  int POWER_STATE_ON           = 1;

  /**
   * Value of the power state of the storage system.
   * The storage system is in power-off state.
   */
  int POWER_STATE_OFF          = 2;

  /**
   * Value of the power state of the storage system.
   * The storage system is in powering-on state.
   */
  int POWER_STATE_POWERING_ON  = 3;

  /**
   * Value of the power state of the storage system.
   * The storage system is in powering-off state.
   */
  int POWER_STATE_POWERING_OFF = 4;

  /**
   * Value of the SFI state of the storage system.
   * The storage system is in SFI online state.
   */
  int SFI_STATE_ONLINE         = 0;

  /**
   * Value of the SFI state of the storage system.
   * The storage system is in SFI offline state.
   */
  int SFI_STATE_OFFLINE        = 1;

  /**
   * After initial load, when the LIC code version is not known.
   */
  int INSTALL_STATE_NEW = 1;

  /**
   * The LIC code version is known.  Fields derived from this are enabled.
   * After the profile is applied, this is the state.
   */
  int INSTALL_STATE_PROFILE_READY = 2;

  /**
   *  When the profile has been applied to the hardware.  Finish field install is suspended.
   */
  int INSTALL_STATE_READY_FIELD_INSTALL = 3;

  /**
   *  When the configuration is done.
   */
  int INSTALL_STATE_COMPLETED = 4;

  /**
   * Error state - install recovery required.
   */
  int INSTALL_STATE_ERROR = 5;


  /**
   * Gets the name of the storage system.
   *
   * @return The NI object name.
   */
  public String getName();

  /**
   * Gets the value of the hardware level of the storage system.
   * Possible values are the HARDWARE_VERSION constants, e.g.:
   * <ul>
   * <li>NIStorageSystem.HARDWARE_VERSION_DS8870</li>
   * <li>NIStorageSystem.HARDWARE_VERSION_DS8880</li>
   * </ul>
   *
   * @return The hardware level.
   */
  public int getHardWare();

  /**
   * Gets the value of the LIC release level that is installed in the storage system.
   *
   * @return The LP release String.
   */
  public String getLICRelease();

  /**
   * Gets the value of the LIC bundle level that is installed in the storage system.
   *
   * @return The LP bundle String.
   */
  public String getLICBundle();

  /**
   * Gets the model of the storage system.
   *
   * @return The machine model string.
   */
  public String getModel();

  /**
   * Gets the type of the storage system.
   *
   * @return The machine type.
   */
  public String getType();

  /**
   * Gets the WWNN identified with this storage system.
   *
   * @return The processor WWNN.
   */
  public long getWWNN();

  /**
   * Gets the processor type of the storage system.
   *
   * @return The processor type.
   */
  public int getProcessorType();

  /**
   * Gets the processor configuration of the storage system.
   * Possible values are:
   * <ul>
   * <li>* NIStorageSystem.PROC_CONFIG_DUAL_TWO_WAY</li>
   * <li>* NIStorageSystem.PROC_CONFIG_DUAL_FOUR_WAY</li>
   * <li>* NIStorageSystem.PROC_CONFIG_DUAL_EIGHT_WAY</li>
   * </ul>
   *
   * @return The Processor configuration.
   */
  public int getProcessorConfig();

  /**
   * Gets total memory, in gigabytes, installed in the storage system.
   *
   * @return The total size.
   */
  public int getTotalMemory();

  /**
   * Gets total cabled large storage capacity, in gigabytes, for the storage system.
   *
   * @return The storage capacity.
   */
  public int getStorageCapacity();

  /**
   * Gets the power control mode of the storage system.
   * Possible values are:<br>
   * POWER_CONTROL_MODE_MANUAL, POWER_CONTROL_MODE_AUTOMATIC,
   * POWER_CONTROL_MODE_ZSERIES, POWER_CONTROL_MODE_LOCAL.
   *
   * @return The Power Control mode.
   */
  public int getPowerControlMode();

  /**
   * Gets the peer id of the storage system.
   *
   * @return The ID of the peer storage system.
   */
  public NIStorageSystemID getPeer();

  /**
   * Gets the time when the storage system was last powered on.
   *
   * @return The last time storage system was powered on.
   */
  public Calendar getLastPowerUpTime();

  /**
   * Gets the time when the storage system was installed.
   *
   * @return The installation time.
   */
  public Calendar getInstallTime();

  /**
   * Possible values are: INPUT_POWER_THREE_PHASE or INPUT_POWER_SINGLE_PHASE.
   *
   * @return The input power phase.
   */
  public int getInputPowerPhase();

  /**
   * Gets the state of the storage system
   * SFI - Storage Facility Image.
   *
   * @return SFI_STATE_ONLINE or SFI_STATE_OFFLINE.
   */
  public int getSfiState();

  /**
   * Gets the power state of the storage system.
   * <br>
   * Possible values are:
   * <ul>
   * <li>* NIStorageSystem.POWER_STATE_ON</li>
   * <li>* NIStorageSystem.POWER_STATE_OFF</li>
   * </ul>
   *
   * @return The power state.
   */
  public int getPowerState();

  /**
   * Gets the power switch data uploaded into the code load.
   *
   * @return an encoded string.
   */
  public String getPowerSwitch();

  /**
   * Gets the flag indicating the state of installation of the LIC code
   * and storage facility configuration.
   *
   * @return The installation state of the storage resource.
   */
  public int getInstallState();

  /**
   * Gets the data used in the Harvest object for this subsystem.
   *
   * @return The Harvest Value.
   */
  public String getHarvestValue();

}
