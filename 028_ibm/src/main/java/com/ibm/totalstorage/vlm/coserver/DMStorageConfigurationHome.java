package com.ibm.totalstorage.vlm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface that creates DMStorageConfiguration session beans.
 */

public interface DMStorageConfigurationHome extends EJBHome {
    /**
     * Returns a remote DMStorageConfiguration; creation failures reach the caller as
     * CreateException.
     */
    DMStorageConfiguration create() throws CreateException, RemoteException;
}
