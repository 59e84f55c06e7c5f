/*
 * Stand-in for the CIM object manager core's SLP binding (a native service agent library). There
 * is no SLP service agent on this machine: the library counts as not loaded and registrations
 * fail (return code 1), so the agent is reached by its configured address only.
 */
package com.ibm.cimom;

public class CIMSlp {

    public boolean isLoaded() {
        return false;
    }

    public int registerSlp(String lang, String service, String attr, int debug) {
        return 1;
    }
}
