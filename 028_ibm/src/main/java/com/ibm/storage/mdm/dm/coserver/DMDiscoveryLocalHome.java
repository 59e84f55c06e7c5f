package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * The LocalHome interface of the Discovery Session bean.
 */
public interface DMDiscoveryLocalHome extends EJBLocalHome
{
    /**
     * This is the local counterpart of DMDiscoveryHome.create. Local calls stay in the same JVM,
     * so no RemoteException.
     */
    public DMDiscoveryLocal create()
        throws CreateException;
}
