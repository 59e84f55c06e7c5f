/*
 * Returns, as XML, the volumes of the logical subsystem holding a given volume: the volume id
 * yields the device and subsystem ids, the device is looked up, and it renders that subsystem's
 * volumes.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.util.ElementIdUtils;

public class QueryVolumeCommand extends Query {
    
    private String mVolumeId = "";

    public QueryVolumeCommand(String volumeId) {
        super();
        mVolumeId = volumeId;
    }

    public void doWork() {
        
        try {
            String subsystemId= ElementIdUtils.getSubsystemIdFromVolumeId(mVolumeId);
            String deviceId = ElementIdUtils.getDeviceId(mVolumeId);
            
            StorageDevice storageDevice = csmSystem.getStorageDevice(deviceId);
            String xml = storageDevice.getVolumesInLogicalSubsystemAsXML(subsystemId);
            
            setOutput(xml);
        }
        
        catch (Exception e){
            // Any exception from the lookups or the rendering is recorded through addException,
            // and no output is set.
            addException(e);
        }
    }
}
