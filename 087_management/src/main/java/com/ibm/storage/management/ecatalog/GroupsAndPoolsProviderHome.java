/*
 * Remote home whose no-argument create() hands clients a GroupsAndPoolsProvider, throwing
 * CreateException or RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GroupsAndPoolsProviderHome extends EJBHome {

    public GroupsAndPoolsProvider create() throws CreateException, RemoteException;

}
