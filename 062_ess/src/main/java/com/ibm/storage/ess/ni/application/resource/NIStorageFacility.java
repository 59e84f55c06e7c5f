package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;

import java.util.Calendar;

/**
 * NIStorageFacility represents the complete storage facility.
 */
public interface NIStorageFacility extends NIResource {

	/**
	 * These are power state values.
	 * 
	 */
	public static final int POWER_INDETERMINED = -1;
	/**
	 * Values returned by getPowerState. INDETERMINED is -1, outside the 0x0 to 0x4 range used by
	 * the known states.
	 */
	public static final int POWER_ON = 0x0;
	public static final int POWER_OFF = 0x1;
	public static final int POWER_TURNING_ON = 0x2;
	public static final int POWER_TURNING_OFF = 0x3;
	public static final int POWER_POWER_EXCEPTION = 0x4;

	/**
	 * These are Configuration Model 922 modes.
	 */
	public static final int CONFIGURATION_MODEL_922_CONFIGURATION_UNDEFINED = 0x0;
	public static final int CONFIGURATION_MODEL_922_SINGLE_STORAGE_FACILITY_IMAGE_ONLY_RIO_CABLING = 0x1;
	public static final int CONFIGURATION_MODEL_922_MULTIPLE_STORAGE_FACILITY_IMAGES_ENABLED_RIO_CABLING = 0x2;

	/**
	 * These are Configuration Model 936 modes.
	 */
	public static final int CONFIGURATION_MODEL_936_CONFIGURATION_UNDEFINED = 0x0;
	/**
	 * These reuse the values 0, 1 and 2 of the 922 modes. A raw mode value alone does not tell
	 * which model it belongs to.
	 */
	public static final int CONFIGURATION_MODEL_936_FOUR_DEDICATED_IO_INTERFACES = 0x1;
	public static final int CONFIGURATION_MODEL_936_SIX_DEDICATED_IO_INTERFACE = 0x2;

	/**
	 * These are Order Machine Types
	 */
	public static final String ORDER_MACHINE_TYPE_1_YEAR = "2421";
	/**
	 * Values for getOrderMachineType. In both the 242x and 283x sets, the last digit gives the
	 * years, 1 to 4. The exception is 2425, which is the REL8 1-year type.
	 */
	public static final String ORDER_MACHINE_TYPE_2_YEAR = "2422";
	public static final String ORDER_MACHINE_TYPE_3_YEAR = "2423";
	public static final String ORDER_MACHINE_TYPE_4_YEAR = "2424";
	public static final String ORDER_MACHINE_TYPE_1_YEAR_REL8 = "2425";
	public static final String DS8880_ORDER_MACHINE_TYPE_1_YEAR = "2831";
	public static final String DS8880_ORDER_MACHINE_TYPE_2_YEAR = "2832";
	public static final String DS8880_ORDER_MACHINE_TYPE_3_YEAR = "2833";
	public static final String DS8880_ORDER_MACHINE_TYPE_4_YEAR = "2834";
	
	/**
	 * These are the constants for power measurements
	 */
	public static final int POWER_MEASUREMENT_UNKNOWN = -1;
	/**
	 * Power, temperature and KIOPS readings share one scheme: -1 is unknown and 0 is unsupported.
	 * Only a value above 0 is a measurement.
	 */
	public static final int POWER_MEASUREMENT_UNSUPPORTED = 0;
	
	/**
	 * These are the constants for temperature measurements
	 */
	public static final int TEMPERATURE_MEASUREMENT_UNKNOWN = -1;
	/**
	 * Because 0 means unsupported, a measured temperature of 0 cannot be told apart from an
	 * unsupported one.
	 */
	public static final int TEMPERATURE_MEASUREMENT_UNSUPPORTED = 0;
	
	/**
	 * These are the constants for IO Kiops measurements
	 */
	public static final int KIOPS_MEASUREMENT_UNKNOWN = -1;
	/**
	 * This follows the same -1 unknown / 0 unsupported scheme as the power and temperature
	 * constants.
	 */
	public static final int KIOPS_MEASUREMENT_UNSUPPORTED = 0;
	
	/**
	 * These are the states of the ENERGY STAR statistics gathering feature.
	 */
	public static final int ENERGY_STAR_STATUS_DISABLED = 0;
	/**
	 * Values returned by getEnergyStarStatus: 1 is enabled, 0 is disabled and -1 is unknown.
	 */
	public static final int ENERGY_STAR_STATUS_ENABLED = 1;
	public static final int ENERGY_STAR_STATUS_UNKNOWN = -1;

	/**
	 * This method returns the Storage Facility ID.
	 * 
	 * @return The Storage Facility ID.
	 */
	public NIResourceID getID();

	/**
	 * Returns the name of the Storage Facility
	 * 
	 * @return The name of the Storage Facility
	 */
	public String getUserName();

	/**
	 * Returns the description of the Storage Facility.
	 * 
	 * @return The description
	 */
	public String getUserDescription();

	/**
	 * Returns the Storage Facility configuration.
	 * 
	 * @return configuration
	 */
	public int getConfiguration();

	/**
	 * Returns the power control mode of the Storage Facility
	 * 
	 * @return The power control mode of the storage facility
	 */
	public NISFPowerControlMode getPowerControlMode();

	/**
	 * Returns the requested power control mode
	 * 
	 * @return The requested power control mode
	 */
	public NISFPowerControlMode getRequestedPowerMode();

	/**
	 * Returns the Storage Facility power state
	 * 
	 * @return The Storage Facility power state
	 */
	public int getPowerState();

	/**
	 * Sets the name of the Storage Facility
	 * 
	 * @param userName
	 */
	public void setUserName(String userName);

	/**
	 * Sets the description of the Storage Facility
	 * 
	 * @param userDescription
	 */
	public void setUserDescription(String userDescription);

	/**
	 * Sets the requested power mode.
	 * 
	 * @param mode
	 *            power mode
	 */
	public void setRequestedPowerMode(NISFPowerControlMode mode);

	/**
	 * Returns the manufacturer of the storage facility.
	 * 
	 * @return manufacturer name
	 */
	public String getManufacturer();

	/**
	 * Returns the power off time masks.
	 * 
	 * @return array of power off time masks.
	 */
	public String[] getPowerOffTimes();

	/**
	 * Returns the power on time masks.
	 * 
	 * @return array of power on time masks.
	 */
	public String[] getPowerOnTimes();

	/**
	 * Return true if zSeries power control is enabled.
	 * 
	 * @return boolean
	 */
	public boolean getZSeriesPowerControl();

	/**
	 * Returns the model of the storage facility.
	 * 
	 * @return Model of the storage facility
	 */
	public String getModel();

	/**
	 * Set the power off time to the Storage Facility
	 * 
	 * @param values
	 *            array with the power off information.
	 */
	public void setPowerOffTimes(String[] values);

	/**
	 * Set the power on time to the Storage Facility
	 * 
	 * @param values
	 *            array with the power on information.
	 */
	public void setPowerOnTimes(String[] values);

	/**
	 * Set the Z series power flag
	 * 
	 * @param enabled
	 */
	public void setZSeriesPowerControl(boolean enabled);

	/**
	 * returns processor memory
	 * 
	 * @return processor memory
	 */
	public int getProcessorMemory();

	/**
	 * returns the order machine type
	 * 
	 * @return order machine type
	 */
	public String getOrderMachineType();
	
	/**
	 * returns the power measurement of the storage facility
	 * 
	 * @return the power measurement of the storage facility
	 */
	public int getMeasuredPowerUsage();

	/**
	 * returns the measured average internal temperature of the storage facility
	 * 
	 * @return the measured average internal temperature of the storage facility
	 */
	public int getMeasuredAverageInternalTemp();
	
	/**
	 * returns the measured total IO of the storage facility 
	 * 
	 * @return the measured total IO of the storage facility 
	 */
	public long getMeasuredIOUsage();
	
	/**
	 * returns the measured IO per second
	 * 
	 * @return the measured IO per second 
	 */
	public long getMeasuredIOUsagePerSec();
	
	/**
	 * returns the timestamp of the last metric measurement 
	 * 
	 * @return the timestamp of the last metric measurement 
	 */
	public Calendar getTimeMeasurementUpdated();
	
	/**
	 * returns rack power usage
	 * 
	 * @return rack power usage
	 */
	public int[] getMeasuredRackPowerUsage();

	/**
	 * returns the measured rack inlet temperatures
	 * 
	 * @return the measured rack inlet temperatures
	 */
	public float[] getMeasuredRackInletTemp();

	/**
	 * returns the average inlet temp of racks in the configuration
	 * 
	 * @return the average inlet temp of racks in the configuration
	 */
	public int getMeasuredAverageInletTemp();

	/**
	 * returns the maximum operating temp of the storage facility
	 * 
	 * @return the maximum operating temp of the storage facility
	 */
	public int getMeasuredMaximumOperatingTemp();

	/**
	 * returns State of the ENERGY STAR Statistics gathering feature.
	 * @return the State of the ENERGY STAR Statistics gathering feature.
	 */
	public int getEnergyStarStatus();

	/**
	 * These are plain ints. No marker constants are defined for them in this interface.
	 */
	public int getDataUsage();
	public int getStorageFacilityNumber();
}
