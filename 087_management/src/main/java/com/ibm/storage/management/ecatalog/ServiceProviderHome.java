/*
 * Remote home whose no-argument create() hands clients a ServiceProvider, throwing CreateException
 * or RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ServiceProviderHome extends EJBHome {

    public ServiceProvider create() throws CreateException, RemoteException;

}
