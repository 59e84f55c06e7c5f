/*
 * Holds the persistent state of one DMSVCPOOL bean as getter and setter pairs, plus the primary
 * key of its storage controller parent and a read-only key getter. It is Serializable, and its
 * values mix primitives with boxed Long and Integer, which changes field by field whether null can
 * occur. It declares every accessor of DMStoragePoolBeanCacheEntry_fdfae9c2 with the same types
 * and adds extentSize, name, nativeStatus, the two volume counts and instanceID.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The CacheEntry interface for the DMSVCPOOLBean bean.
**/
public interface DMSVCPOOLBeanCacheEntry_5cef7619 extends java.io.Serializable
{

    public java.lang.String getDmPrimaryKey();

    public void setDmPrimaryKey(java.lang.String dmPrimaryKey);

    /**
     * totalManagedSpace is a boxed Long and may hold null, while remainingManagedSpace is a
     * primitive long that cannot; any arithmetic mixing the two unboxes the Long and throws
     * NullPointerException when it is null.
     */
    public java.lang.Long getTotalManagedSpace();

    public void setTotalManagedSpace(java.lang.Long totalManagedSpace);

    public java.lang.String getPoolID();

    public void setPoolID(java.lang.String poolID);

    public java.lang.String getCimObjectPath();

    public void setCimObjectPath(java.lang.String cimObjectPath);

    public int getExtentSize();

    public void setExtentSize(int extentSize);

    public java.lang.String getName();

    public void setName(java.lang.String name);

    public int getNativeStatus();

    public void setNativeStatus(int nativeStatus);

    /**
     * Both volume counts are primitive ints, so they cannot be null and top out at 2,147,483,647.
     */
    public int getNumberOfBackendVolumes();

    public void setNumberOfBackendVolumes(int numberOfBackendVolumes);

    public int getNumberOfStorageVolumes();

    public void setNumberOfStorageVolumes(int numberOfStorageVolumes);

    public java.lang.String getStatus();

    public void setStatus(java.lang.String status);

    public java.lang.String getInstanceID();

    public void setInstanceID(java.lang.String instanceID);

    public java.lang.String getElementName();

    public void setElementName(java.lang.String elementName);

    public boolean getPrimordial();

    public void setPrimordial(boolean primordial);

    public long getRemainingManagedSpace();

    public void setRemainingManagedSpace(long remainingManagedSpace);

    /**
     * The redundancy and reservation bounds are boxed Integer, so each can be null on its own; the
     * setter parameters spell out dataRedundancy, packageRedundancy and deltaReservation while the
     * accessors use the shorter Red and Res forms.
     */
    public java.lang.Integer getDataRedMin();

    public void setDataRedMin(java.lang.Integer dataRedundancyMin);

    public java.lang.Integer getDataRedMax();

    public void setDataRedMax(java.lang.Integer dataRedundancyMax);

    public java.lang.Integer getDataRedDefault();

    public void setDataRedDefault(java.lang.Integer dataRedundancyDefault);

    public java.lang.Integer getPackageRedMin();

    public void setPackageRedMin(java.lang.Integer packageRedundancyMin);

    public java.lang.Integer getPackageRedMax();

    public void setPackageRedMax(java.lang.Integer packageRedundancyMax);

    public java.lang.Integer getPackageRedDefault();

    public void setPackageRedDefault(java.lang.Integer packageRedundancyDefault);

    public java.lang.Integer getDeltaResMin();

    public void setDeltaResMin(java.lang.Integer deltaReservationMin);

    public java.lang.Integer getDeltaResMax();

    public void setDeltaResMax(java.lang.Integer deltaReservationMax);

    public java.lang.Integer getDeltaResDefault();

    public void setDeltaResDefault(java.lang.Integer deltaReservationDefault);

    public java.lang.Integer getElementType();

    public void setElementType(java.lang.Integer elementType);

    public java.lang.String getCapabilitiesElementName();

    public void setCapabilitiesElementName(java.lang.String capabilitiesElementName);

    public java.lang.String getRedundancy();

    public void setRedundancy(java.lang.String redundancy);

    // Parent primary key field

    public java.lang.String getDmstoragecontroller_dmPrimaryKey();

    /**
     * Only the parent key has a setter; getDmstoragecontrollerKey below has no setter here.
     */
    public void setDmstoragecontroller_dmPrimaryKey(java.lang.String dmstoragecontroller_dmPrimaryKey);

    // Child key getters

    public java.lang.String getDmstoragecontrollerKey();

}
