package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This is the remote interface so it needs to throw RemoteExceptions.
 * 
 * This interface represents data that will be stored (in the DB) about
 * a particular service.
 */
public interface Service extends EJBObject
{
    /**
     * The service name is the key and has no accessor here, so remote callers cannot read or
     * change it through this interface.
     */
    public String getServiceType() throws RemoteException;
    public void setServiceType(String serviceType) throws RemoteException;
    
    public String getHostName() throws RemoteException;
    public void setHostName(String hostName) throws RemoteException;

    public String getUserName() throws RemoteException;
    public void setUserName(String userName) throws RemoteException;

    public String getLock() throws RemoteException;
    public void setLock(String lock) throws RemoteException;

    /**
     * A plain int, so no null value is possible; an unset port cannot be told apart from a real
     * value.
     */
    public int getPortNumber() throws RemoteException;
    public void setPortNumber(int portNumber) throws RemoteException;
    
    /**
     * The password is held as raw bytes, not as a String.
     */
    public byte [] getPassword() throws RemoteException;
    public void setPassword(byte [] password) throws RemoteException;
}
