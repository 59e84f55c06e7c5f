/*
 * Stand-in for the application server's admin service factory. The node name is the system
 * property standin.was.node (default: the local host name).
 */
package com.ibm.websphere.management;

public class AdminServiceFactory {
    private AdminServiceFactory() {
    }

    public static AdminService getAdminService() {
        return () -> {
            String node = System.getProperty("standin.was.node");
            if (node != null) {
                return node;
            }
            try {
                return java.net.InetAddress.getLocalHost().getHostName();
            } catch (java.net.UnknownHostException e) {
                return "localhost";
            }
        };
    }
}
