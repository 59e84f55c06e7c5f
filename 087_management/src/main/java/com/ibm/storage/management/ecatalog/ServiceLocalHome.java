package com.ibm.storage.management.ecatalog;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is a local EJB Home object for the services.
 *
 */
public interface ServiceLocalHome extends EJBLocalHome
{

    /**
     * This method will be the create method used by EJB container. This
     * method is called by the Bean using the home object.
     *
     * @param serviceName   The name of the service to create
     * @throws CreateException
     */
    public ServiceLocal create(String serviceName) throws CreateException;

    /**
     * Sets every field in one call. The argument order must match ServiceBean's seven-argument
     * ejbCreate and ejbPostCreate.
     */
    public ServiceLocal create(String serviceName, String serviceType,
            String hostName, int portNumber, String userName, 
            byte[] password, String lock) 
        throws CreateException;
    
    /**
     * This will return the local bean for the service with the given key.
     *
     * @param serviceName  The service key 
     * @return A local bean for the service
     * @throws FinderException
     */
    public ServiceLocal findByPrimaryKey(String serviceName) throws FinderException;

    /**
     * This will return the local beans of all services.
     *
     * @return          Collection of beans
     * @throws FinderException
     */
    public Collection findAllServices() throws FinderException;

    /**
     * This will return the services with the given service name
     * @param serviceName
     * @throws FinderException
     */
    public Collection findServicebyServiceName(String serviceName) throws FinderException;

    /**
     * Takes no arguments and returns a collection, which is empty rather than failing when nothing
     * matches.
     */
    public Collection findbyLocationOnly() throws FinderException;
}
