/*
 * Holds the persistent state of one DMStorageController bean as getter and setter pairs. Unlike
 * the other cache entries in this package it has no parent key fields or read-only key getters,
 * and every value is a String except the two int status fields, so a serialized entry needs no
 * custom handling.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The CacheEntry interface for the DMStorageControllerBean bean.
**/
public interface DMStorageControllerBeanCacheEntry_5e71fda4 extends java.io.Serializable
{

    public java.lang.String getDmPrimaryKey();

    public void setDmPrimaryKey(java.lang.String dmPrimaryKey);

    public java.lang.String getVendor();

    public void setVendor(java.lang.String vendor);

    public java.lang.String getType();

    public void setType(java.lang.String type);

    public java.lang.String getModel();

    public void setModel(java.lang.String model);

    public java.lang.String getSerial();

    public void setSerial(java.lang.String serial);

    /**
     * enabledStatus and requestedStatus are primitive ints, so neither can be null.
     */
    public int getEnabledStatus();

    public void setEnabledStatus(int enabledStatus);

    public int getRequestedStatus();

    public void setRequestedStatus(int requestedStatus);

    public java.lang.String getIpAddress();

    public void setIpAddress(java.lang.String ipAddress);

    public java.lang.String getElementName();

    public void setElementName(java.lang.String elementName);

    public java.lang.String getCimom();

    public void setCimom(java.lang.String cimom);

    public java.lang.String getCimObjectPath();

    public void setCimObjectPath(java.lang.String cimObjectPath);

}
