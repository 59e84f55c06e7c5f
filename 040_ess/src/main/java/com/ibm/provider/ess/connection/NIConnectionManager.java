/*
 * Keeps one connection per device address to the internal (NI) servers, made from the
 * credentials the provider registers for the address.
 */
package com.ibm.provider.ess.connection;

import com.ibm.http.TransactionThread;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class NIConnectionManager {

    private static final NIConnectionManager instance = new NIConnectionManager();

    private final Map devices = new HashMap();
    private final Map connections = new HashMap();

    public static NIConnectionManager getInstance() {
        return instance;
    }

    /** Registers the address (and the alternate one, or null) of a device with its credentials. */
    public synchronized void addDevice(String ipAddress, String ipAddressA, String userName, String password) {
        devices.put(ipAddress, new String[] {ipAddressA, userName, password});
        NIConnection old = (NIConnection) connections.remove(ipAddress);
        if (old != null) {
            old.getServices().disconnect();
        }
    }

    /** The shared connection to the address, or null when the address is not registered. */
    public synchronized NIConnection getConnection(String ipAddress) {
        NIConnection c = (NIConnection) connections.get(ipAddress);
        if (c == null) {
            String[] d = (String[]) devices.get(ipAddress);
            if (d == null) {
                return null;
            }
            try {
                NIServicesInfo info = d[0] == null || d[0].length() == 0
                        ? new NIServicesInfo(InetAddress.getByName(ipAddress))
                        : new NIServicesInfo(InetAddress.getByName(ipAddress), InetAddress.getByName(d[0]));
                c = new NIConnection(ipAddress, new NIServices(info, new NIAuthenticationInfo(d[1], d[2]), true));
            } catch (Exception e) {
                TransactionThread.log.debugMessage("Cannot make a connection to " + ipAddress, e);
                return null;
            }
            connections.put(ipAddress, c);
        }
        c.acquire();
        return c;
    }

    /** Connects to the address anew; true when the connection stands. */
    public boolean refresh(String ipAddress) {
        NIConnection c;
        synchronized (this) {
            c = (NIConnection) connections.remove(ipAddress);
        }
        if (c != null) {
            c.getServices().disconnect();
        }
        c = getConnection(ipAddress);
        if (c == null) {
            return false;
        }
        try {
            return c.checkNiConnection();
        } finally {
            c.release();
        }
    }
}
