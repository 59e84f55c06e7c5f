package com.ibm.storage.hw.common;

/**
 * A volume of a device as the hardware layer identifies it; its element key is the form under
 * which the replication manager stores the volume.
 */
public interface VolumeIdentification {

    String getElementKey();
}
