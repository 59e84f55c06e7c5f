/*
 * Local read view of the virtual disk entity; it declares only getters, whose values the bean's
 * update sets from its input vector.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMSVCVDISKLocal extends DMVolumeLocal
{
    public String getDeviceID();
    public String getPoolID();
    public String getGroupID();
    public String getGroupName();
    public int    getEnabledStatus();
    public int    getRequestedStatus();
    /**
     * The bean computes capacity as this block size times getNumberOfBlocks.
     */
    public long   getBlockSize();
    public long   getNumberOfBlocks();
    public long   getConsumableBlocks();
    public long   getThrottle();
    public int    getNativeStatus();
    public String getSystemName();
    public int    getType();
}
