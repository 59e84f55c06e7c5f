/*
 * Stand-in for the CIM object manager core's utilities: the address of this host.
 */
package com.ibm.cimom.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Utils {
    public static String getHostAddress() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostAddress();
    }
}
