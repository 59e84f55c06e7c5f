/*
 * Mutable holder for one filter definition: filter, device and threshold IDs, name, device type
 * and status as strings, plus a numeric filter value. The strings start null and the value starts
 * at 0.0, so an unset filter value cannot be told apart from an explicit zero.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * This class is a container for the filter definition
 *         
 */

public class PMFilterInfoBean implements Serializable
{
    private String filterID; 	//FILTER_ID
    private String filterName; 	//FILTER_NAME
    private String deviceID;	//DEVICE_ID
    private String deviceType;	//DEVICE_TYPE
	private double filterValue;	//FILTER_VALUE
    private String status;		//STATUS
    private String thresholdID;	//THRESHOLD_ID
    private final static String copyright = "(c) Copyright IBM Corporation 2003";

    public PMFilterInfoBean()
    {
    }

    public String getFilterID()
    {
        return filterID;
    }

    public String getFilterName()
    {
        return filterName;
    }

    public String getDeviceID()
    {
        return deviceID;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

	public double getFilterValue()
	{
		return filterValue;
	}

	public String getStatus()
	{
		return status;
	}

	public String getThresholdID()
	{
		return thresholdID;
	}

    public void setFilterID(String filterID)
    {
        this.filterID = filterID;
    }

    public void setFilterName(String filterName)
    {
        this.filterName = filterName;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

	/**
	 * Because this takes a primitive double, null cannot be stored; a NaN is stored as is, and it
	 * compares unequal to every value, itself included.
	 */
	public void setFilterValue(double filterValue)
	{
		this.filterValue = filterValue;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setThresholdID(String thresholdID)
	{
		this.thresholdID = thresholdID;
	}
}
