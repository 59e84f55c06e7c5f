package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;

/**
 * Storage facility view. Power states and configuration codes are plain ints, checked against the
 * constants below.
 */
public interface NIStorageFacility
  extends NIResource {
  /**
   * POWER_INDETERMINED is the only negative value; POWER_ON is 0, so an unset int field reads as
   * powered on.
   */
  public final static int POWER_INDETERMINED = -1;
  public final static int POWER_ON = 0;
  public final static int POWER_OFF = 1;
  public final static int POWER_TURNING_ON = 2;
  public final static int POWER_TURNING_OFF = 3;
  public final static int POWER_POWER_EXCEPTION = 4;
  
  /**
   * The 922 and 936 configuration sets both use 0 to 2, with 0 meaning undefined. The same
   * getConfiguration value therefore means different things depending on the model.
   */
  public final static int CONFIGURATION_MODEL_922_CONFIGURATION_UNDEFINED = 0;
  public final static int CONFIGURATION_MODEL_922_SINGLE_STORAGE_FACILITY_IMAGE_ONLY_RIO_CABLING = 1;
  public final static int CONFIGURATION_MODEL_922_MULTIPLE_STORAGE_FACILITY_IMAGES_ENABLED_RIO_CABLING = 2;
  
  public final static int CONFIGURATION_MODEL_936_CONFIGURATION_UNDEFINED = 0;
  public final static int CONFIGURATION_MODEL_936_FOUR_DEDICATED_IO_INTERFACES = 1;
  public final static int CONFIGURATION_MODEL_936_SIX_DEDICATED_IO_INTERFACE = 2;
  
  /**
   * Get the resource description ID that identifies this
   * <code>NIStorageFacility</code>.<br>
   *
   * @return The resource description ID.
   */
  public NIResourceID getID();
  
  /**
   * Get the user name of this <code>NIStorageFacility</code>.<br>
   *
   * @return The user name.
   */
  public String getUserName();
  
  /**
   * Get the user description of this <code>NIStorageFacility</code>.<br>
   *
   * @return The user description.
   */
  public String getUserDescription();
  
  /**
   * Get the Configuration of this.
   * Valid values are defined by CONFIGURATION_* constants.
   * <code>NIStorageFacility</code>.<br>
   *
   * @return The configuration.
   */
  public int getConfiguration();
  
  /**
   * Get the power control mode being used by this
   * <code>NIStorageFacility</code>.<br>
   *
   * @return The power control mode.
   */
  public NISFPowerControlMode getPowerControlMode();
  
  /**
   * Get the requested power mode of this <code>NIStorageFacility</code>.<br>
   *
   * @return The requested power mode.
   */
  public NISFPowerControlMode getRequestedPowerMode();
  
  /**
   * Get the power state of this object.
   * The valid values for this are defined by the POWER_* constants.
   *
   * @return The power state.
   */
  public int getPowerState();
  
  /**
   * Set the user name of this <code>NIStorageFacility</code>.<br>
   *
   * @param userName The user defined name for this
   * <code>NIStorageFacility</code>.
   */
  public void setUserName(
      String userName);
  
  /**
   * Set the user description of this <code>NIStorageFacility</code>.<br>
   *
   * @param userDescription The user defined description for this
   * <code>NIStorageFacility</code>.
   */
  public void setUserDescription(
      String userDescription);
  
  /**
   * Set the requested power mode for this <code>NIStorageFacility</code>.<br>
   *
   * @param requestedPowerMode The requested power mode to place this
   * <code>NIStorageFacility</code> into.
   */
  public void setRequestedPowerMode(
      NISFPowerControlMode requestedPowerMode);
  
  /**
   * Get the Manufacturer of this <code>NIStorageFacility</code>.<br>
   *
   * @return The Manufacturer.
   */  
  public String getManufacturer();
  
  /**
   * Get an array of strings representing the times of day when an automatic
   * power off is required. This should be in the form "HH:mm". If an empty
   * array is returned no automatic power offs will be performed.<br>
   *
   * @return The automatic power off times.
   */
  public String[] getPowerOffTimes();
  
  /**
   * Get an array of strings representing the times of day when an automatic
   * power on is required. This should be in the form "HH:mm". If an empty
   * array is returned no automatic power ons will be performed.<br>
   *
   * @return The automatic power on times.
   */
  public String[] getPowerOnTimes();
  
  /**
   * Get the zSeries power control allow option for this
   * <code>NIStorageFacility</code>.<br>
   * 
   * @return true if zSeries power control allowed
   *          false otherwise
   */
  public boolean getZSeriesPowerControl();
  
  /**
   * Get the model of the this <code>NIStorageFacility</code>.<br>
   * 
   * @return A <code>String</code> in the form MMM-model.<br>
   */
  public String getModel();
  
  /**
   * Set the Automatic Power Off times for this
   * <code>NIStorageFacility</code>.<br>
   *
   * @param powerOffTimes An array of power off times. Each power off
   * time should be represented as "HH:mm" where HH is the hour
   * in 24 hour format (leading zeros) and mm is the minutes
   * (leading zeros).
   */
  public void setPowerOffTimes(
      String[] powerOffTimes);
  
  /**
   * Set the Automatic Power On times for this
   * <code>NIStorageFacility</code>.<br>
   *
   * @param powerOnTimes An array of power on times. Each power on
   * time should be represented as "HH:mm" where HH is the hour
   * in 24 hour format (leading zeros) and mm is the minutes
   * (leading zeros).
   */
  public void setPowerOnTimes(
      String[] powerOnTimes);
  
  /**
   * Set the zSeries power control mode for this
   * <code>NIStorageFacility</code>.<br>
   * 
   * @param zSeriesPowerOption true to allow zSeries power control
   *          false otherwise
   */
  public void setZSeriesPowerControl(
      boolean zSeriesPowerOption);
}
