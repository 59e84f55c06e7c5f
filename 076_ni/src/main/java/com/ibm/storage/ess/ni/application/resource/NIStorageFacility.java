package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;

import java.util.Calendar;

/**
 * Storage Facility object encapsulation.
 */
public interface NIStorageFacility extends NIResource {

    /** Power control mode value which indicates power was indetermined. */
    int POWER_INDETERMINED = -1;

    /** Power control mode value which indicates the power was on. */
    int POWER_ON = 0;

    /** Power control mode value which indicates the power was off. */
    int POWER_OFF = 1;

    /** Power control mode value which indicates the power was turning on. */
    int POWER_TURNING_ON = 2;

    /** Power control mode value which indicates the power was turning off. */
    int POWER_TURNING_OFF = 3;

    /**
     * Power control mode value which indicates there was an error in
     * accessing the power.
     */
    int POWER_POWER_EXCEPTION = 4;

    /**
     * The model number indicating configuration is undefined. This value is
     * used prior to black box integration of the NI.
     */
    int CONFIGURATION_MODEL_922_CONFIGURATION_UNDEFINED = 0;

    /**
     * The model number indicating only a single storage facility image exists,
     * and all RIO ports are cabled.
     * This implies all 8 HA I/O slots for each processor enclosure are
     * dedicated RIO ports.
     */
    int CONFIGURATION_MODEL_922_SINGLE_STORAGE_FACILITY_IMAGE_ONLY_RIO_CABLING = 1;

    /**
     * The model number indicating 2 storage facility images exist, and the
     * RIO ports are cabled according to the user requested configuration.
     * All HA I/O slots are potentially dedicated I/O ports.
     */
    int CONFIGURATION_MODEL_922_MULTIPLE_STORAGE_FACILITY_IMAGES_ENABLED_RIO_CABLING = 2;

    /**
     * The model number indicating configuration is undefined. This value is
     * used prior to black box integration of the NI.
     */
    int CONFIGURATION_MODEL_936_CONFIGURATION_UNDEFINED = 0;

    /**
     * The model number indicating that four dedicated I/O ports are present,
     * so no RIO ports are available.
     */
    int CONFIGURATION_MODEL_936_FOUR_DEDICATED_IO_INTERFACES = 1;

    /**
     * The model number indicating that six dedicated Io ports are present,
     * so no RIO ports are available.
     */
    int CONFIGURATION_MODEL_936_SIX_DEDICATED_IO_INTERFACE = 2;

    /**
     * The machine type for 1 year DS 8xxx storage facilities.
     */
    public static final String ORDER_MACHINE_TYPE_1_YEAR = "2421";

    /**
     * The machine type for 2 year DS 8xxx storage facilities
     */
    public static final String ORDER_MACHINE_TYPE_2_YEAR = "2422";

    /**
     * The machine type for 3 year DS 8xxx storage facilities
     */
    public static final String ORDER_MACHINE_TYPE_3_YEAR = "2423";

    /**
     * The machine type for 4 year DS 8xxx storage facilities
     */
    public static final String ORDER_MACHINE_TYPE_4_YEAR = "2424";

    /**
     * The machine type for 1 year DS 8xxx storage facilities.
     */
     public static final String ORDER_MACHINE_TYPE_1_YEAR_REL8 = "2425";
     
     /**
      * The machine type for 1 year DS 8xxx storage facilities
      */
     public static final String DS8880_ORDER_MACHINE_TYPE_1_YEAR = "2831";

     /**
      * The machine type for 2 year DS 8xxx storage facilities
      */
     public static final String DS8880_ORDER_MACHINE_TYPE_2_YEAR = "2832";

     /**
      * The machine type for 3 year DS 8xxx storage facilities
      */
     public static final String DS8880_ORDER_MACHINE_TYPE_3_YEAR = "2833";

     /**
      * The machine type for 4 year DS 8xxx storage facilities
      */
     public static final String DS8880_ORDER_MACHINE_TYPE_4_YEAR = "2834";

    // Specific enclosure powers are ints corresponding to watts

    /**
     * Status of power measurement -- measurement has not been gathered.
     */
    public static final int POWER_MEASUREMENT_UNKNOWN = -1;

    /**
     * Status of power measurement -- measurement is not supported by the storage facility.
     */
    public static final int POWER_MEASUREMENT_UNSUPPORTED = 0;

    /**
     * Status of temperature measurement -- measurement has not been gathered.
     */
    public static final int TEMPERATURE_MEASUREMENT_UNKNOWN = -1;

    /**
     * Status of temperature measurement -- measurement is not supported by the storage facility.
     */
    public static final int TEMPERATURE_MEASUREMENT_UNSUPPORTED = 0;

    /**
     * Status of KIOPS measurement -- measurement has not been gathered.
     */
    public static final int KIOPS_MEASUREMENT_UNKNOWN = -1;

    /**
     *  Status of KIOPS measurement -- measurement is not supported by the storage facility.
     */
    public static final int KIOPS_MEASUREMENT_UNSUPPORTED = 0;

    /**
     * Status of Energy Star measurement -- measurement is disabled.
     */
    public static final int ENERGY_STAR_STATUS_DISABLED = 0;

    /**
     * Status of Energy Star measurement -- measurement is enabled.
     */
    public static final int ENERGY_STAR_STATUS_ENABLED = 1;

    /**
     * Energy Star measurement -- measurement has not been gathered.
     */
    public static final int ENERGY_STAR_STATUS_UNKNOWN = -1;

    /**
     * NVDimmPerCEC2 objects are per CEC NVDIMMMs, and the 993/994 servers
     * have 32GB of this storage.
     */
    public static final int NVDIMM_PER_CEC_993_994_MODEL = 32 * 1024;
    /**
     * NVDimmPerCEC2 objects are per CEC devices, and the 996 servers have 64GB of
     * which 4GB is used by the OS.
     */
    public static final int NVDIMM_PER_CEC_996_MODEL = 64 * 1024;

    /**
     * NVDimmPerCEC2 objects are per CEC devices, and the 998 servers have 64GB of
     * which 12GB is used by the OS.
     */
    public static final int NVDIMM_PER_CEC_998_MODEL = 64 * 1024;

    /**
     * Gets the object ID.
     *
     * @return the object ID.
     */
    @Override
    public NIResourceID getID();

    /**
     * Gets the storage facility user name.
     *
     * @return the user name.
     */
    public String getUserName();

    /**
     * Gets the user description of the storage facility.
     *
     * @return The description of the storage facility.
     */
    public String getUserDescription();


    /**
     * Gets the configuration of the storage facility.
     *
     * @return the configuration.
     */
    public int getConfiguration();

    /**
     * Gets the manual, automatic, or z-Series mode of the storage facility
     * power control.
     * <interface>NISFPowerControlMode</interface>
     *
     * @return the power control mode.
     */
    public NISFPowerControlMode getPowerControlMode();

    /**
     * Gets the requested power control mode of the storage facility.
     *
     * @return the requested power control mode.
     */
    public NISFPowerControlMode getRequestedPowerMode();

    /**
     * gets the power state of the storage facile
     * <interface>NISFPowerControlMode</interface>.
     *
     * @return the power state. This state will be the value of POWER_INDETERMINED
     * POWER_ON, POWER_OFF, POWER_TURNING_ON, or POWER_TURNING_OFF
     */
    public int getPowerState();

    /**
     * Set the user name of the storage facility image when the subsystem
     * name is renamed.
     *
     * @param name The user name of the storage facility image.
     */
    public void setUserName(String name);

    /**
     * Sets the user description of the storage facility image when the subsystem
     * name is renamed.
     *
     * @param name The description of the storage facility image.
     */
    public void setUserDescription(String name);

    /**
     * Changes (enables or disables) the auto power control state for the
     * storage facility image, when the setAutoPowerControl method is called on
     * the featureManager associated to this storage facility image.
     *
     * @param mode The auto power control state.
     */
    public void setRequestedPowerMode(NISFPowerControlMode mode);

    /**
     * Gets the manufacturer of this storage facility resource.
     *
     * @return the manufacturer.
     */
    public String getManufacturer();

    /**
     * Gets the Time of the day when the power down complex will be powered down for the scheduled
     * automatic power control.
     *
     * @return An array containing power off schedules.
     */
    public String[] getPowerOffTimes();

    /**
     * Gets the Time of the day when the power down complex will be powered up for the scheduled
     * automatic power control.
     *
     * @return An array containing power on schedules.
     */
    public String[] getPowerOnTimes();

    /**
     * Gets the Z System Power Control Interface mode of the storage facility.
     *
     * @return true if in Z System Power control mode, false if not.
     */
    public boolean getZSeriesPowerControl();

    /**
     * Get the Storage Facility model ID for entity.
     *
     * @return String containing the storage facility model ID
     */
    public String getModel();

    /**
     * Sets the scheduled times for automatically powering
     * down the power complex if sufficient time has elapsed
     * without a user request.
     *
     * @param offTimes The times to power off.
     */
    public void setPowerOffTimes(String[] offTimes);

    /**
     * Sets the scheduled times for automatically powering
     * on the power complex if sufficient time
     * has elapsed without a user request.
     *
     * @param onTimes The times to power on.
     */
    public void setPowerOnTimes(String[] onTimes);

    /**
     * Sets the Z Series power control mode for this storage facility.
     *
     * @param zSeriesControl true for Z  mode, false to disable Z mode.
     */
    public void setZSeriesPowerControl(boolean zSeriesControl);

    /**
     * The amount of memory for the processors for this Storage Facility. This is the sum of the memory
     * in the processors.
     *
     * @return Amount of memory for processor in Gb
     */
    public int getProcessorMemory();

    /**
     * Get the order type for entity, one of the ORDER_MACHINE_TYPE values.
     *
     * @return String containing the order machine type
     */
    public String getOrderMachineType();

    /**
     * Gets the most recent storage facility power usage as measured by the complex
     * power meters.  This measured value may be some time old (when repeating harvests is not required by the user).
     *
     * @return Either a measured value in Watts, or POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * detailed power measurement.
     */
    public int getMeasuredPowerUsage();

    /**
     * Gets the most recent storage facility internal/cabinet temperature as
     * measured by the complex power meters.  This measured temperature will
     * be some time old, and may have been measured during various levels
     * of storage facility activity.
     *
     * @return Either a measured value in degrees F, or POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * detailed temperature measurement.
     */
    public int getMeasuredAverageInternalTemp();

    /**
     * Gets the most recent storage facility I/O bandwidth used as measured by the complex
     * power meters.  This measured power usage will
     * be some time old, and may have been measured during various levels
     * of storage facility activity.
     *
     * @return Either a measured value in MB/sec, or POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * KIOPS measurement.
     */
    public long getMeasuredIOUsage();

    /**
     * Gets the most recent storage facility I/O rate as measured by the complex
     * power meters.  This measured KIOPS will
     * be some time old, and may have been measured during various levels
     * of storage facility activity.  In particular, KIOPS measurement do not
     * indicate the read/write mixture being executed.  In some configurations,
     * KIOPS rate measurements may not indicate the bandwidth utilized.
     *
     * @return Either a measured value in KIOPS/sec.
     * POWER_MEASUREMENT_UNKNOWN or POWER_MEASUREMENT_UNSUPPORTED if the
     * value has not been measured or if the processor enclosures do not support
     * KIOPS measurement.
     */
    public long getMeasuredIOUsagePerSec();

    /**
     * Gets the most recent update time for temperature and power measurements kept in this object.
     *
     * @return Time and date in calendar format when the last performance data was captured.
     */
     public Calendar getTimeMeasurementUpdated();

    /**
     * Gets the most recent storage facility power usage as measured by the rack
     * power meters.  This measured value may be some time old (when repeating harvests is not required by the user).
     *
     * @return Array of power measurements in Watts, in place order starting at phase U (top of frame).
     * The contents of this array may be POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * detailed power measurement.  If POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED is reported as the first entry,
     * no other values are applicable.
     */
     public int[] getMeasuredRackPowerUsage();

    /**
     * Gets the most recent storage facility front to back rack airflow as measured by the rack
     * air temperature sensors.  These measured temperatures may be from different power complexes
     *
     * @return Array of temperature measurements in degrees F, in place
     * order starting at phase U (top of frame).
     * The contents of this array may be POWER_MEASUREMENT_UNKNOWN or POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * detailed power measurement.  If POWER_MEASUREMENT_UNKNOWN or POWER_MEASUREMENT_UNSUPPORTED is reported as the first entry,
     * no other values are applicable.
     */
    public float[] getMeasuredRackInletTemp();

    /**
     * Gets the most recent storage facility average inlet temperature as
     * measured by the rack air inlet temperature sensors.  This measured temperature will
     * be some time old, and may have been measured during various levels
     * of storage facility activity.
     *
     * @return Either a measured value in degrees F, or POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * detailed temperature measurement.
     */
    public int getMeasuredAverageInletTemp();

    /**
     * Gets the storage facility maximum operating temperature as
     * measured by the rack air inlet temperature sensors.
     *
     * @return Either a measured value in degrees F, or POWER_MEASUREMENT_UNKNOWN or
     * POWER_MEASUREMENT_UNSUPPORTED if the value has not been measured or if the processor enclosures do not support
     * detailed temperature measurement.
     */
    public int getMeasuredMaximumOperatingTemp();

    /**
     * Returns an indication as to whether the storage facility is being run in Energy Star mode.
     *
     * @return 1 if the storage facility is in Energy Star mode, 0 if the storage facility is not in Energy Star mode, or -1 if
     * the Energy Star status has not currently been computed.
     */
    public int getEnergyStarStatus();

    /**
     * Returns an indication as to the amount of data stored in TB on the machine. This includes Provisioned and non-Provisioned Volumes.
     *
     * @return Amount of storage used
     */
    public int getDataUsage();
    
    /**
     * Returns the Storage Facility number
     * 
     * @return The Storage Facility number
     */
    public int getStorageFacilityNumber(); 
    
}
