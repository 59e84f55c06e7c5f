package com.ibm.storage.mdm.dm.gen.discovery;

/**
 * This class is an extended MapPlugin for the 2105 device class
 */
public class ESS2105MapPlugin extends ESSMapPlugin {

    /**
     * Becomes the first VPD part, e.g. "2105-12345-V".
     */
    protected String getDMType(StorageDeviceData theDeviceData) {
        return VER_2105;
    }
    
    protected String getName() {
        return "DMESS";
    }

}
