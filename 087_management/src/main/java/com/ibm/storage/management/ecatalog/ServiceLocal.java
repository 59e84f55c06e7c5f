/*
 * Gives in-container access to a stored service record through getter and setter pairs for type,
 * host, user name, lock, port and password bytes. The service name, used as the key by
 * ServiceLocalHome, has no accessor here.
 */
package com.ibm.storage.management.ecatalog;

import javax.ejb.EJBLocalObject;

/**
 * This is a local interface for the Service
 *
 */
public interface ServiceLocal extends EJBLocalObject {

    public String getServiceType();
    public void setServiceType(String serviceType);

    public String getHostName();
    public void setHostName(String hostName);

    public String getUserName();
    public void setUserName(String userName);
    
    public String getLock();
    /**
     * @param newLock
     */
    public void setLock(String newLock);

    /**
     * The port is a primitive int, so unlike the other fields it can never be null.
     */
    public int getPortNumber();
    public void setPortNumber(int portNumber);

    public byte [] getPassword();
    /**
     * @param password
     */
    public void setPassword(byte [] password);
}
