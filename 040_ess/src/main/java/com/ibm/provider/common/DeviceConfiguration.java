/*
 * The configuration of one storage device that the providers serve: its id, its addresses and
 * credentials (primary and alternate), the path of its command line client, the address and
 * identifier the NI client reaches it by, whether it is of the NNN kind, and the state of its
 * cached data.
 */
package com.ibm.provider.common;

public class DeviceConfiguration {
    public String id;
    public String ipAddress;
    public String userName;
    public String password;
    public String ipAddressA;
    public String userNameA;
    public String passwordA;
    public String path;
    public String apiIpAddress;
    public String apiIPAddressA;
    public Object apiRelatedObj;
    public boolean isESSNNN;
    public boolean cacheAvailable;
    public boolean cacheLoaded;

    public boolean isESSNNN() {
        return isESSNNN;
    }
}
