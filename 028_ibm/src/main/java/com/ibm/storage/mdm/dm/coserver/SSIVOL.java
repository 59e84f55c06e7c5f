package com.ibm.storage.mdm.dm.coserver;

// This class handles all access to SSI Volumes
public  interface SSIVOL extends BaseSession {
    /**
     * Capacity comes as a bare float; getUnits gives its units for the same key.
     */
    public float getCapacity(String pk) throws java.rmi.RemoteException;
    public String getUnits(String pk) throws java.rmi.RemoteException;
    public int getEnabledStatus(String pk) throws java.rmi.RemoteException;
    public int getRequestedStatus(String pk) throws java.rmi.RemoteException;
}
