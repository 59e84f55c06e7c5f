package com.ibm.storage.mdm.dm.coserver;

/**
 * Home interface of the BaseSession bean.
 */
public interface BaseSessionHome extends javax.ejb.EJBHome {
    com.ibm.storage.mdm.dm.coserver.BaseSession create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
