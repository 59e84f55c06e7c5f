/*
 * Holds the persistent state of one DMSVCFCPort bean as getter and setter pairs, including the
 * primary keys of two parents. It extends Serializable, and every value it exposes is a String or
 * an int, so an entry serializes without extra handling.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The CacheEntry interface for the DMSVCFCPortBean bean.
**/
public interface DMSVCFCPortBeanCacheEntry_5001cdfe extends java.io.Serializable
{

    public java.lang.String getDmPrimaryKey();

    public void setDmPrimaryKey(java.lang.String dmPrimaryKey);

    /**
     * portType is a primitive int, so unlike the String fields it can never carry null.
     */
    public int getPortType();

    public void setPortType(int portType);

    public java.lang.String getPermanentAddress();

    public void setPermanentAddress(java.lang.String permanentAddress);

    public java.lang.String getDeviceID();

    public void setDeviceID(java.lang.String deviceID);

    public java.lang.String getStatus();

    public void setStatus(java.lang.String status);

    public java.lang.String getName();

    public void setName(java.lang.String name);

    public java.lang.String getSystemName();

    public void setSystemName(java.lang.String systemName);

    public java.lang.String getCimObjectPath();

    public void setCimObjectPath(java.lang.String cimObjectPath);

    // Parent primary key field

    public java.lang.String getDmStorageController_dmPrimaryKey();

    /**
     * Each parent key pairs a getter with a setter, so both parent links can be replaced through
     * the cache entry.
     */
    public void setDmStorageController_dmPrimaryKey(java.lang.String dmStorageController_dmPrimaryKey);

    // Parent primary key field

    public java.lang.String getDmssistorageprocessorsystem_dmPrimaryKey();

    public void setDmssistorageprocessorsystem_dmPrimaryKey(java.lang.String dmssistorageprocessorsystem_dmPrimaryKey);

    // Child key getters

    public java.lang.String getDmStorageControllerKey();

    /**
     * The child key getters have no setters, so these keys can be read but not written through
     * this interface.
     */
    public java.lang.String getDmssistorageprocessorsystemKey();

}
