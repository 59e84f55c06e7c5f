/*
 * Carries one device's performance-data collection state as a serializable value. It holds an ID,
 * a from date, a to date and a collecting flag, which callers set and read through plain accessors
 * with no checks or derived values.
 */
package com.ibm.storage.storwatch.pmgr;

/**
 * The command result for getting the performance data collection status of device 
 */
public class PMPerfDeviceBean implements java.io.Serializable {
    /**
     * A fresh bean has an empty ID, null dates and a false flag, so its getters return these
     * defaults.
     */
    String deviceID = "";
    java.util.Date fromDate, toDate;
    boolean collecting = false;

    public PMPerfDeviceBean() {};

    public String getDeviceID(){
        return deviceID;
    }

    public java.util.Date getFromDate(){
        return fromDate;
    }

    public java.util.Date getToDate(){
        return toDate;
    }

    public boolean isCollecting(){
        return collecting;
    }

    public void setdeviceID(String devID){
        deviceID = devID;
    }

    public void setFromDate(java.util.Date time){
        fromDate = time;
    }

    public void setToDate(java.util.Date time){
        toDate = time;
    }

    public void setCollecting(boolean status){
        collecting = status;
    }

}
