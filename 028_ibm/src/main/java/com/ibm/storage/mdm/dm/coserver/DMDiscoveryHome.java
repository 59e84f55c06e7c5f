package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The home interface of the Discovery Session bean.
 */
public interface DMDiscoveryHome extends EJBHome
{
    /**
     * Returns a remote Discovery session; container failures surface as CreateException or
     * RemoteException.
     */
    public DMDiscovery create()
        throws CreateException, RemoteException;
}
