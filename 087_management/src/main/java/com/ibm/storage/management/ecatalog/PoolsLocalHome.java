package com.ibm.storage.management.ecatalog;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is a local EJB Home object for the pools.
 *
 */
public interface PoolsLocalHome extends EJBLocalHome
{

    /**
     * This method will be the create method used by EJB container. This
     * method is called by the Bean using the home object.
     *
     * @param poolID        The ID of the pool to create
     * @throws CreateException
     */
    public PoolsLocal create(String poolID) throws CreateException;

    /**
     * Same as create(poolID) but also sets description and location. Unlike findByPrimaryKey,
     * findPoolbyPoolID below returns a collection, which is empty rather than failing when no pool
     * has the ID.
     */
    public PoolsLocal create(String poolID, String description, String location) throws CreateException;

    /**
     * This will return the local bean for the pool with the given key.
     *
     * @param poolID  The pool key 
     * @return A local bean for the pool
     * @throws FinderException
     */
    public PoolsLocal findByPrimaryKey(String poolID) throws FinderException;

    /**
     * This will return the local beans of all pools.
     *
     * @return          Collection of beans
     * @throws FinderException
     */
    public Collection findAllPools() throws FinderException;

    /**
     * This will return the pools with the given pool ID
     * @param poolID
     * @throws FinderException
     */
    public Collection findPoolbyPoolID(String poolID) throws FinderException;

}
