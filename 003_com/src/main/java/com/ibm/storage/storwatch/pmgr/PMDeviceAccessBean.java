/*
 * Mutable holder for one device's connection details: address, ID, type, user name, password,
 * port, status and error message, each a String with a plain getter and setter. Every field starts
 * as an empty string rather than null, so a fresh bean can be read without null checks. Any setter
 * still accepts null, and the matching getter then returns it.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * This class holds the access information of a device.
 *
 */

public class PMDeviceAccessBean implements Serializable {
    //class fields
	private String deviceIP = "";	//IP_ADDRESS
    private String deviceId = ""; 	//DEVICE_ID
    private String deviceType = "";	//DEVICE_TYPE 
    private String deviceUser = ""; //USERNAME
    private String devicePwd = ""; 	//PASSWORD
    private String devicePort = ""; //PORT 
    private String deviceStatus = ""; //STATUS
    private String deviceErrMes = ""; //ERROR_MESSAGE
    private final static String copyright = "(c) Copyright IBM Corporation 2003";

    public PMDeviceAccessBean() {
    } //PMDeviceAccessBean

    //methods 
    public String getDeviceIP() {
        return deviceIP;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getDeviceType() {
        return deviceType;
    }
    /**
     * The accessors for deviceUser and devicePwd are named DeviceUserID and DevicePassword, so
     * bean introspection sees properties named deviceUserID and devicePassword, not the field
     * names.
     */
    public String getDeviceUserID() {
        return deviceUser;
    }
    public String getDevicePassword() {
        return devicePwd;
    }
    public String getDevicePort() {
        return devicePort;
    }
    public String getDeviceStatus() {
        return deviceStatus;
    }
    public String getDeviceErrMes() {
        return deviceErrMes;
    }
    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public void setDeviceUserID(String deviceUser) {
        this.deviceUser = deviceUser;
    }
    public void setDevicePassword(String devicePwd) {
        this.devicePwd = devicePwd;
    }
    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }
    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
    public void setDeviceErrMes(String deviceErrMes) {
        this.deviceErrMes = deviceErrMes;
    }
}
