/*
 * Maps 2107 devices through ESSMapPlugin, reporting type 2107 and system name DMDS8000, with the
 * IP read from the HMC IPv4 entry.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

/**
 * This class is an extended MapPlugin for the 2107 device class
 */
public class ESS2107MapPlugin extends ESSMapPlugin {


    
    protected void initPropertyMapping() {
        DMRASLogger.entry("ESSMapPlugin initPropertyMapping()");
        // Calls the parent first so the HMC path is appended after the inherited ESS and generic
        // paths.
        super.initPropertyMapping();
        cPropertyMapping.add(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4HMC);
        DMRASLogger.exit("ESSMapPlugin initPropertyMapping()");
    }

    protected String getDMType(StorageDeviceData theDeviceData) {
        return VER_2107;
    }
    
    protected String getName() {
        return "DMDS8000";
    }

    
    /**
     * Returns null if the HMC entry is absent, unlike ESSMapPlugin.getIP, which falls back to
     * other keys.
     */
    protected String getIP(StorageDeviceData theDeviceData) {
        String theIP = theDeviceData.getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4HMC) != null ? (String) theDeviceData
                .getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4HMC).getValue()
                : null;
        
        return theIP;
    }
}
