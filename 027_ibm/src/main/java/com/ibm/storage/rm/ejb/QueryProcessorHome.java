package com.ibm.storage.rm.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is the Home interface of the Query processor .
 */
public interface QueryProcessorHome extends EJBHome {

    /**
     * schema: create create(..)
     *
     *
     * @return the value
     *
     * @throws CreateException exception information
     * @throws RemoteException exception information
     */
    QueryProcessor create() throws CreateException, RemoteException;
}
