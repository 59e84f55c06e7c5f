/*
 * Holds the persistent state of one DMSVCVDISK bean as getter and setter pairs, plus the primary
 * key of its storage pool parent and a read-only key getter. It is Serializable, and every value
 * is a primitive or a String. It declares every accessor of DMVolumeBeanCacheEntry_4999cf8f with
 * the same types and adds block counts, device, group, pool, system, native status, throttle and
 * type fields.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The CacheEntry interface for the DMSVCVDISKBean bean.
**/
public interface DMSVCVDISKBeanCacheEntry_baad80d5 extends java.io.Serializable
{

    public java.lang.String getDmPrimaryKey();

    public void setDmPrimaryKey(java.lang.String dmPrimaryKey);

    /**
     * capacity is a float, whose 24-bit significand holds every whole number only up to
     * 16,777,216; storing 16,777,217 reads back as 16,777,216. units is kept beside it as a
     * separate String.
     */
    public float getCapacity();

    public void setCapacity(float capacity);

    public java.lang.String getUnits();

    public void setUnits(java.lang.String units);

    public int getEnabledStatus();

    public void setEnabledStatus(int enabledStatus);

    public int getRequestedStatus();

    public void setRequestedStatus(int requestedStatus);

    public java.lang.String getCimObjectPath();

    public void setCimObjectPath(java.lang.String cimObjectPath);

    /**
     * blockSize, consumableBlocks and numberOfBlocks are long, so counts past 2,147,483,647 fit.
     */
    public long getBlockSize();

    public void setBlockSize(long blockSize);

    public long getConsumableBlocks();

    public void setConsumableBlocks(long consumableBlocks);

    public java.lang.String getDeviceID();

    public void setDeviceID(java.lang.String deviceID);

    public java.lang.String getGroupName();

    public void setGroupName(java.lang.String groupName);

    public java.lang.String getGroupID();

    public void setGroupID(java.lang.String groupID);

    public int getNativeStatus();

    public void setNativeStatus(int nativeStatus);

    public long getNumberOfBlocks();

    public void setNumberOfBlocks(long numberOfBlocks);

    public java.lang.String getSystemName();

    public void setSystemName(java.lang.String systemName);

    public java.lang.String getPoolID();

    public void setPoolID(java.lang.String poolID);

    public long getThrottle();

    public void setThrottle(long throttle);

    public int getType();

    public void setType(int type);

    public int getPackageRedundancy();

    public void setPackageRedundancy(int packageRedundancy);

    public int getDataRedundancy();

    public void setDataRedundancy(int dataRedundancy);

    public java.lang.String getName();

    public void setName(java.lang.String name);

    public int getNameFormat();

    public void setNameFormat(int nameFormat);

    /**
     * getIsAssigned returns a primitive boolean under a get prefix, so the value is never null and
     * JavaBeans introspection names the property isAssigned.
     */
    public boolean getIsAssigned();

    public void setIsAssigned(boolean isAssigned);

    public java.lang.String getElementName();

    public void setElementName(java.lang.String elementName);

    // Parent primary key field

    public java.lang.String getDmstoragepool_dmPrimaryKey();

    public void setDmstoragepool_dmPrimaryKey(java.lang.String dmstoragepool_dmPrimaryKey);

    // Child key getters

    public java.lang.String getDmstoragepoolKey();

}
