/*
 * Prints the jar name and version number when run as a program.
 */
package com.ibm.storage.sm.remotevpn;

public class Version {
    public static final String JAR_NAME    = "IBMRemoteClient";
    public static final String VERSION_NUM = "1.01";
    public static void main(String[] args) {
        System.out.println(JAR_NAME + " Version: " + VERSION_NUM);
    }
}
