package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * This is the remote home interface to the PoolsBean, so it must throw
 * RemoteExceptions.
 *           
 */
public interface PoolsHome extends EJBHome
{
   
    /**
     * Pools are created by ID alone or by ID, description and location; the ID is the key used by
     * findByPrimaryKey.
     */
    public Pools create(String poolID) throws CreateException, RemoteException;
    
    public Pools create(String poolID, String description, String location) throws CreateException, RemoteException;
    
    /**
     * Throws a FinderException when no pool has this ID.
     */
    public Pools findByPrimaryKey(String poolID) throws FinderException, RemoteException;
}
