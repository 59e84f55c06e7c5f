/*
 * Holds the persistent state of one DMSVCMDISK bean as getter and setter pairs, plus the primary
 * key of its DMSVCPOOL parent and a read-only key getter. It is Serializable, and each value is a
 * primitive or a String, so a whole entry serializes without custom code.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The CacheEntry interface for the DMSVCMDISKBean bean.
**/
public interface DMSVCMDISKBeanCacheEntry_aaf71d9d extends java.io.Serializable
{

    /**
     * blockSize, capacity, consumableBlocks and numberOfBlocks are long, so values above
     * 2,147,483,647, the int limit, still fit; 4,294,967,296 blocks would overflow an int but not
     * these fields.
     */
    public long getBlockSize();

    public void setBlockSize(long blockSize);

    public long getCapacity();

    public void setCapacity(long capacity);

    public long getConsumableBlocks();

    public void setConsumableBlocks(long consumableBlocks);

    public int getEnabledStatus();

    public void setEnabledStatus(int enabledStatus);

    public java.lang.String getName();

    public void setName(java.lang.String name);

    public int getNativeStatus();

    public void setNativeStatus(int nativeStatus);

    public long getNumberOfBlocks();

    public void setNumberOfBlocks(long numberOfBlocks);

    public java.lang.String getPoolName();

    public void setPoolName(java.lang.String poolName);

    public int getRequestedStatus();

    public void setRequestedStatus(int requestedStatus);

    public java.lang.String getDmPrimaryKey();

    public void setDmPrimaryKey(java.lang.String dmPrimaryKey);

    public java.lang.String getDeviceID();

    public void setDeviceID(java.lang.String deviceID);

    public java.lang.String getSystemName();

    public void setSystemName(java.lang.String systemName);

    public java.lang.String getElementName();

    public void setElementName(java.lang.String elementName);

    public java.lang.String getPoolID();

    public void setPoolID(java.lang.String poolID);

    public int getMode();

    public void setMode(int mode);

    public java.lang.String getCimObjectPath();

    public void setCimObjectPath(java.lang.String cimObjectPath);

    /**
     * dmsvcpk is a plain String field with both accessors, kept apart from dmPrimaryKey and from
     * the parent key below.
     */
    public java.lang.String getDmsvcpk();

    public void setDmsvcpk(java.lang.String dmsvcpk);

    // Parent primary key field

    public java.lang.String getDmsvcpool_dmPrimaryKey();

    public void setDmsvcpool_dmPrimaryKey(java.lang.String dmsvcpool_dmPrimaryKey);

    // Child key getters

    public java.lang.String getDmsvcpoolKey();

}
