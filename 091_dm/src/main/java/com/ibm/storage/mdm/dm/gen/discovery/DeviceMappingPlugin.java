package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;

/**
 * This interface describes the plugin for a storage system analyzing
 * the discovered device data
 */
public interface DeviceMappingPlugin {

    /**
     * This method is the main method of the plugin that consumes the
     * <CODE>StorageDeviceData</CODE> and creates the populated
     * <CODE>DMStorageSystem</CODE>
     */
    public DMStorageSystem mapDeviceData(StorageDeviceData theDeviceData, DMExtendedCIMOM theCimom);
}
