package com.ibm.storage.mdm.dm.coserver;

/**
 * Home interface of the CIMOM bean.
 */
public interface CIMOMHome extends javax.ejb.EJBHome {
    CIMOM create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
