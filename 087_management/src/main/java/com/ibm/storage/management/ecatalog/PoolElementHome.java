package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * This is the remote home interface to the PoolElement, so it must throw
 * RemoteExceptions.
 *
 */
public interface PoolElementHome extends EJBHome
{
    /**
     * The remote home offers only create and the primary-key finder; the finders by pool or
     * element ID exist only on PoolElementLocalHome.
     */
    public PoolElement create(String poolID, String elementID) throws CreateException, RemoteException;
    public PoolElement findByPrimaryKey(PoolElementKey key) throws FinderException, RemoteException;
}
