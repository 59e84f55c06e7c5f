/*
 * Abstract skeleton for plugins that turn discovered device data into a storage system object. Its
 * mapDeviceData returns null, so a subclass must override it. The abstract hooks supply the pieces
 * that GenSMISMapPlugin assembles: VPD parts, type, names, IP, vendor, model and code level.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;

import java.util.List;

/**
 * Abstract base of the plugins for a storage system analyzing
 * the discovered device data
 */
abstract class BasePluginImpl implements DeviceMappingPlugin, DiscoveryConstants {
    /**
     * Raw list of property path strings to copy from the device data. It stays null here, so a
     * subclass must create it before initPropertyMapping adds to it.
     */
    protected List cPropertyMapping;


    public BasePluginImpl() {
        super();
        cPropertyMapping = null;
    }

    /**
     * The base implementation does not create a
     * <CODE>DMStorageSystem</CODE> and returns <CODE>null</CODE>
     */
    public DMStorageSystem mapDeviceData(StorageDeviceData theDeviceData, DMExtendedCIMOM theCimom) {

        DMStorageSystem theSystem = null;
       return theSystem;
    }

    protected abstract void initPropertyMapping();

    protected abstract DMStorageSystem createDMStorageSystem(StorageDeviceData theDeviceData,
            DMExtendedCIMOM theCimom);


    /**
     * Returns type, serial number and manufacturer, which GenSMISMapPlugin joins with VPD_SPLIT.
     */
    protected abstract String[] getVPDStuff(StorageDeviceData theDeviceData);


    protected abstract String getDMTypeString(StorageDeviceData theDeviceData);

    protected abstract String getDMType(StorageDeviceData theDeviceData);


    protected abstract String getNickName(StorageDeviceData theDeviceData);

    protected abstract String getIP(StorageDeviceData theDeviceData);

    protected abstract String getName();


    protected abstract String getManufacturer(StorageDeviceData theDeviceData);

    protected abstract String getModel(StorageDeviceData theDeviceData);

    protected abstract String getCodeLevel(StorageDeviceData theDeviceData);
}
