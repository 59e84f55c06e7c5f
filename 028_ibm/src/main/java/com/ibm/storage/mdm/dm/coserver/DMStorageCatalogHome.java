/*
 * Remote home interface whose create method yields a DMStorageCatalog bean reference.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DMStorageCatalogHome extends EJBHome {
    DMStorageCatalog create() throws CreateException,  RemoteException;
}
