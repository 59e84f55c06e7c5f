/*
 * Holds the selected SPS flavor in one static field shared across the JVM. It stays null until
 * setSpsFlavor runs, and each later call replaces the value.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;

public class CurrentSPSFlavor {

    private static RestAPIInstanceHandlingInterface.SPSFlavor spsFlavor = null;

    /**
     * @return the spsFlavor
     */
    public static RestAPIInstanceHandlingInterface.SPSFlavor getSpsFlavor() {
        return spsFlavor;
    }

    /**
     * @param spsFlavor the spsFlavor to set
     */
    public static void setSpsFlavor(RestAPIInstanceHandlingInterface.SPSFlavor spsFlavor) {
        CurrentSPSFlavor.spsFlavor = spsFlavor;
    }

}
