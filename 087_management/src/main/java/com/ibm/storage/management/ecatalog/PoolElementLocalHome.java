package com.ibm.storage.management.ecatalog;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is a local EJB Home object for the association between a pool and an
 * element.
 *
 */
public interface PoolElementLocalHome extends EJBLocalHome
{

    /**
     * This method will be the create method used by EJB container. This
     * method is called by the Bean using the home object.
     *
     * @param poolID        The pool to which the element should be added.
     * @param elementID     The element that will be added to the pool
     * @throws CreateException
     */
    public PoolElementLocal create(String poolID, String elementID)
        throws CreateException;

    /**
     * This will create a collection of the local beans that correspond
     * to the poolID in question.
     *
     * @param poolID        search key for the method
     * @return              collection of the pool element beans
     * @throws FinderException
     */
    public Collection findbyPoolID(String poolID) throws FinderException;

    /**
     * This will create a collection of the local beans that correspond
     * to the elementID in question.
     *
     * @param elementID     search key for the method
     * @return              collection of the pool element beans
     * @throws FinderException
     */
    public Collection findbyElementID(String elementID) throws FinderException;

    /**
     * This will return the local bean that corresponds to the key object.
     *
     * @param key
     * @throws FinderException
     */
    public PoolElementLocal findByPrimaryKey(PoolElementKey key) throws FinderException;

}
