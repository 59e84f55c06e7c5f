/*
 * Maps 1750 devices by reusing ESSMapPlugin, reporting type 1750 and system name DMDS6000, and
 * taking the IP from the SMC IPv4 entry.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

/**
 * This class is an extended MapPlugin for the 1750 device class
 */
public class ESS1750MapPlugin extends ESSMapPlugin {



    protected void initPropertyMapping() {
        DMRASLogger.entry("ESSMapPlugin initPropertyMapping()");
        // Parent paths are added first. The list already exists because GenSMISMapPlugin creates
        // it before calling this override.
        super.initPropertyMapping();
        cPropertyMapping.add(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4SMC);
        DMRASLogger.exit("ESSMapPlugin initPropertyMapping()");
    }

    protected String getDMType(StorageDeviceData theDeviceData) {
        return VER_1750;
    }
    
    protected String getName() {
        return "DMDS6000";
    }
    
    
    /**
     * No fallback: returns null when the SMC entry is missing.
     */
    protected String getIP(StorageDeviceData theDeviceData) {
        String theIP = theDeviceData.getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4SMC) != null ? (String) theDeviceData
                .getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4SMC).getValue()
                : null;
        
        return theIP;
    }
}
