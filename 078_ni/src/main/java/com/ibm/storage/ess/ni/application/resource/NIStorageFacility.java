package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;

import java.util.Calendar;

/**
 * @describe One or more ESS can be put into a Storage Facility
 */
public interface NIStorageFacility extends NIResource {

	/**
	 * @describe The power state of the Storage Facility cannot be determined.
	 */
	public static final int POWER_INDETERMINED = -1;

	/**
	 * @describe The Storage Facility is Powered On.
	 */
	public static final int POWER_ON = 0;

	/**
	 * @describe The Storage Facility is Powered Off.
	 */
	public static final int POWER_OFF = 1;

	/**
	 * @describe The Storage Facility is currently being Turning Powered On.
	 */
	public static final int POWER_TURNING_ON = 2;

	/**
	 * @describe The Storage Facility is currently being Turning Powered Off.
	 */
	public static final int POWER_TURNING_OFF = 3;

	/**
	 * @describe The Storage Facility is in a power exception state.
	 */
	public static final int POWER_POWER_EXCEPTION = 4;

	/**
	 * @describe Configuration for Model 922 Undefined
	 */
	public static final int CONFIGURATION_MODEL_922_CONFIGURATION_UNDEFINED = 0;

	/**
	 * @describe Configuration for Model 922 with Single Storage Facility Image
	 *           [SFI] Only and RIO Cabling
	 */
	public static final int CONFIGURATION_MODEL_922_SINGLE_STORAGE_FACILITY_IMAGE_ONLY_RIO_CABLING = 1;

	/**
	 * @describe Configuration for Model 922 with Multiple Storage Facility Images
	 *           [SFI] Enabled and RIO Cabling
	 */
	public static final int CONFIGURATION_MODEL_922_MULTIPLE_STORAGE_FACILITY_IMAGES_ENABLED_RIO_CABLING = 2;

	/**
	 * @describe Configuration for Model 936 undefined.
	 */
	public static final int CONFIGURATION_MODEL_936_CONFIGURATION_UNDEFINED = 0;

	/**
	 * @describe Configuration options for Storage Facility configuration for Model
	 *           936, Four dedicated I/O interfaces.
	 */
	public static final int CONFIGURATION_MODEL_936_FOUR_DEDICATED_IO_INTERFACES = 1;

	/**
	 * @describe Configuration options for Storage Facility configuration for Model
	 *           936, Six dedicated I/O interfaces.
	 */
	public static final int CONFIGURATION_MODEL_936_SIX_DEDICATED_IO_INTERFACE = 2;

	/**
	 * @describe 1 year order machine type
	 */
	public static final String ORDER_MACHINE_TYPE_1_YEAR = "2421";

	/**
	 * @describe 2 year order machine type
	 */
	public static final String ORDER_MACHINE_TYPE_2_YEAR = "2422";

	/**
	 * @describe 3 year order machine type
	 */
	public static final String ORDER_MACHINE_TYPE_3_YEAR = "2423";

	/**
	 * @describe 4 year order machine type
	 */
	public static final String ORDER_MACHINE_TYPE_4_YEAR = "2424";

	/**
	 * @describe 1 year order machine type
	 */
	public static final String ORDER_MACHINE_TYPE_1_YEAR_REL8 = "2425";



	/**
	 * @describe DS8880 1 year order machine type
	 */
	public static final String DS8880_ORDER_MACHINE_TYPE_1_YEAR = "2831";

	/**
	 * @describe DS8880 2 year order machine type
	 */
	public static final String DS8880_ORDER_MACHINE_TYPE_2_YEAR = "2832";

	/**
	 * @describe DS8880 3 year order machine type
	 */
	public static final String DS8880_ORDER_MACHINE_TYPE_3_YEAR = "2833";

	/**
	 * @describe DS8880 4 year order machine type
	 */
	public static final String DS8880_ORDER_MACHINE_TYPE_4_YEAR = "2834";


	/**
	 * @describe The power measurement is unknown.
	 */
	public static final int POWER_MEASUREMENT_UNKNOWN = -1;

	/**
	 * @describe The power measurement is unsupported.
	 */
	public static final int POWER_MEASUREMENT_UNSUPPORTED = 0;

	/**
	 * @describe The temperature measurement is unknown.
	 */
	public static final int TEMPERATURE_MEASUREMENT_UNKNOWN = -1;

	/**
	 * @describe The temperature measurement is unsupported.
	 */
	public static final int TEMPERATURE_MEASUREMENT_UNSUPPORTED = 0;

	/**
	 * As with the power and temperature values, -1 means unknown and 0 unsupported. A reading of 0
	 * therefore cannot be told apart from an unsupported measurement.
	 */
	public static final int KIOPS_MEASUREMENT_UNKNOWN = -1;
	/**
	 * @describe The KIOPS measurement is unsupported.
	 */
	public static final int KIOPS_MEASUREMENT_UNSUPPORTED = 0;
	
	
	/**
	 * @describe Energy Star Status Disabled
	 */
	public static final int ENERGY_STAR_STATUS_DISABLED = 0;
	
	/**
	 * @describe Energy Star Status Enabled
	 */
	public static final int ENERGY_STAR_STATUS_ENABLED = 1;


	/**
	 * @describe Energy Star Status Unknown
	 */
	public static final int ENERGY_STAR_STATUS_UNKNOWN = -1;

	
	/**
	 * The 996 value is twice the 993/994 value: 65536 = 2 x 32768.
	 */
	public static final int NVDIMM_PER_CEC_993_994_MODEL = 32768;
	public static final int NVDIMM_PER_CEC_996_MODEL = 65536;

	/**
	 * @describe Returns the Id of the Storage Facility
	 */
	public NIResourceID getID();

	public String getUserName();

	public String getUserDescription();

	/**
	 * The model 922 and model 936 configuration constants both use 0 to 2, and 0 is undefined for
	 * both. A value such as 1 means different things per model and has to be read together with
	 * getModel.
	 */
	public int getConfiguration();

	/**
	 * This interface has no setter for the current power control mode. Only the requested mode can
	 * be set, through setRequestedPowerMode.
	 */
	public NISFPowerControlMode getPowerControlMode();

	/**
	 * @describe Returns the Requested mode of the Storage Facility Power Control
	 */
	public NISFPowerControlMode getRequestedPowerMode();

	/**
	 * @describe Returns the current power state of the entire set of machines under
	 *           the storage facility
	 */
	public int getPowerState();

	public void setUserName(String userName);

	public void setUserDescription(String description);

	public void setRequestedPowerMode(NISFPowerControlMode mode);

	public String getManufacturer();

	public String[] getPowerOffTimes();

	public String[] getPowerOnTimes();

	/**
	 * @describe Returns whether zSeries power control is enabled.
	 */
	public boolean getZSeriesPowerControl();

	/**
	 * @describe m_model contains the our model number of the machine under which a
	 *           Storage Facility is running, eg. 921 It is returned as a String
	 */
	public String getModel();

	/**
	 * @describe This method sets the power off times
	 */
	public void setPowerOffTimes(String[] powerOffTimes);

	/**
	 * @describe This method sets the power on times
	 */
	public void setPowerOnTimes(String[] powerOnTimes);

	/**
	 * @describe This method sets the zSeries power control
	 */
	public void setZSeriesPowerControl(boolean isZSeriesPowerControl);

	/**
	 * @describe This method returns the Total Processor Memory
	 */
	public int getProcessorMemory();

	/**
	 * @describe This method returns the OrderMachineType like 2421
	 */
	public String getOrderMachineType();

	/**
	 * @describe This method returns the Measuring Power Usage
	 */
	public int getMeasuredPowerUsage();

	/**
	 * @describe This method returns the Measuring Average Internal Temperature
	 */
	public int getMeasuredAverageInternalTemp();

	/**
	 * @describe This method returns the Measuring IO Usage
	 */
	public long getMeasuredIOUsage();

	/**
	 * @describe This method returns the Measuring IO Usage Per Second
	 */
	public long getMeasuredIOUsagePerSec();

	/**
	 * @describe This method returns the Measuring time Updated
	 */
	public Calendar getTimeMeasurementUpdated();

	/**
	 * @describe This method returns the Measuring Rack Power Usage
	 */
	public int[] getMeasuredRackPowerUsage();

	/**
	 * @describe This method returns the Measuring Rack Inlet Temperature
	 */
	public float[] getMeasuredRackInletTemp();

	/**
	 * @describe This method returns the Measuring Average Inlet Temperature
	 */
	public int getMeasuredAverageInletTemp();

	/**
	 * @describe This method returns the Measuring Maximum Operating Temperature
	 */
	public int getMeasuredMaximumOperatingTemp();

	/**
	 * @describe This method returns the Energy Star Status
	 */
	public int getEnergyStarStatus();

	/**
	 * @describe This method returns the Data Usage- Days after Energy Star enabled
	 */
	public int getDataUsage();

	/**
	 * @describe This method returns the Storage Facility Number
	 */
	public int getStorageFacilityNumber();

}
