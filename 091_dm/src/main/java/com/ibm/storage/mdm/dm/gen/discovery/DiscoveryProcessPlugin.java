package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;

import java.util.List;
import java.util.Set;

/**
 * This interface describes the plugin that collects the device data
 * of the storage systems managed by a CIMOM
 */
public interface DiscoveryProcessPlugin {

    /**
     * Collects the device data of the storage systems known by the CIMOM.
     * 
     * @param theCimOM the CIMOM to collect the device data from
     * @param theIPs the set of IPs of the devices
     * @return the list of collected device data
     */
    public abstract List collectDeviceData(DMExtendedCIMOM theCimOM, Set theIPs) throws DiscoveryException;
}
