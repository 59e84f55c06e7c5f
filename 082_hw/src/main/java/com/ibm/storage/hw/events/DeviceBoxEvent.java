package com.ibm.storage.hw.events;

import java.io.Serializable;

/**
 * Tells that a device box changed: its device type ("ESS", "SVC"), its name and its new status
 * (1 missing, 2 found).
 */
public class DeviceBoxEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String deviceBoxType;
    private final String deviceBoxName;
    private final int deviceBoxStatus;

    public DeviceBoxEvent(String deviceBoxType, String deviceBoxName, int deviceBoxStatus) {
        this.deviceBoxType = deviceBoxType;
        this.deviceBoxName = deviceBoxName;
        this.deviceBoxStatus = deviceBoxStatus;
    }

    public String getDeviceBoxType() {
        return deviceBoxType;
    }

    public String getDeviceBoxName() {
        return deviceBoxName;
    }

    public int getDeviceBoxStatus() {
        return deviceBoxStatus;
    }

    public String toString() {
        return deviceBoxType + " " + deviceBoxName + " status " + deviceBoxStatus;
    }
}
