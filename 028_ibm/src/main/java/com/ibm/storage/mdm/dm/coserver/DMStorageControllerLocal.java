/*
 * Local client view of the storage controller bean. It exposes read accessors for the scalar
 * fields, the live attribute fetch, the type tests, and get, set and add operations on the port,
 * pool and physical-package relationships. It declares no setters for the scalar fields such as
 * vendor or serial.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Hashtable;

/**
 * The local interface for the entity bean
 * 
 */
public interface DMStorageControllerLocal extends BaseEntityLocal {

    public String getVendor();

    public String getType();

    public String getModel();

    public String getSerial();

    public int getEnabledStatus();

    public int getRequestedStatus();

    public String getIpAddress();

    public String getCimom();

    public String getElementName();
    
    /**
     * Fetches attributes from the DM server and throws an EJBException if the credentials cannot
     * be obtained.
     */
    public Hashtable getMOAttributes(String moName);

    public java.util.Collection getDmFCPorts();

    public void setDmFCPorts(java.util.Collection fcPorts);

    public void addFCPort(DMFCPortLocal fCPort);

    public java.util.Collection getDmstoragepool();

    public void setDmstoragepool(java.util.Collection dmstoragepools);

    public java.util.Collection getDmphysicalpackage();

    public void setDmphysicalpackage(java.util.Collection dmphysicalpackages);

    public boolean isOfTypeSVC();

    public boolean isOfTypeFAStT();

    public boolean isOfTypeESS();

    public boolean isOfType2105();

    public boolean isOfType2107();

    public boolean isOfType1750();

}
