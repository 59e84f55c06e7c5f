package com.ibm.storage.ess.ni.application.resource;

/**
 * Battery FRU. Part number and serial number live on the id object rather than in fields of this
 * class, so their getters read them from id.
 */
public interface NIBatteryFRU extends NIFRU
{
    /**
     *  getBatteryBornOnDate
     *  This method returns the date on which the battery package was manufactured
     *  return      String date on which the battery package was manufactured
     */
    public String getBatteryBornOnDate();

    /**
     *  getRemainingBatteryLife
     *  This method returns the remaining battery life as reported by the battery.
     *  return      String remaining battery life as reported by the battery.
     */
    public String getRemainingBatteryLife();

    /**
     *  getPartNumber
     *  This method returns the part number.
     *  return      String part number.
     */
    public String getPartNumber();

    /**
     *  getSerialNumber
     *  This method returns the serial number.
     *  return      String serial number.
     */
    public String getSerialNumber();

    /**
     *  getECLevel
     *  This method returns the engineering change level
     *  return      String engineering change level
     */
    public String getECLevel();
}
