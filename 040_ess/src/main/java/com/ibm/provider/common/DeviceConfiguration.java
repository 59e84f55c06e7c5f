/*
 * The configuration of one storage device that the providers serve: its id, its addresses and
 * credentials (primary and alternate).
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
}
