package com.ibm.storage.hw;

/**
 * The server locations (the addresses of its clusters) through which the hardware layer reaches
 * one storage box.
 */
public class DeviceServerMapping implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] serverLocation;
    private final String boxName;

    public DeviceServerMapping(String[] serverLocation, String boxName) {
        this.serverLocation = serverLocation;
        this.boxName = boxName;
    }

    public String[] getServerLocation() {
        return serverLocation;
    }

    public String getBoxName() {
        return boxName;
    }
}
