package com.syrerio.snmp;

/**
 * Settings shared by the SNMP version 1 sessions: the local port they send from (-1 or 0 for
 * any free port).
 */
public class SnmpV1API {
    private static int localPort = 0;
    private static boolean initialized = false;

    public static synchronized void initialize(int port) {
        localPort = (port < 0) ? 0 : port;
        initialized = true;
    }

    static synchronized int getLocalPort() {
        if (!initialized) {
            throw new IllegalStateException("SnmpV1API.initialize was not called");
        }
        return localPort;
    }
}
