package com.ibm.storage.hw.ess.mapping;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Interface used to create instances of and find instances of ServerLocationMappingBean instances.
 */
public interface ServerLocationMappingLocalHome extends EJBLocalHome
{
    /**
     * Create an entity EJB with the key "name".
     */
    public ServerLocationMappingLocal create(String name) throws CreateException;
    /**
     * Find an entity EJB with the key "name".
     */
    public ServerLocationMappingLocal findByPrimaryKey(String name) throws FinderException;

    /**
     * Get all the locations from the local home.
     */
    public Collection findAllServerLocations() throws FinderException;
    
    /**
     * Find a location from the local home with the notification port information.
     */
    public Collection findServerLocationWithNotificationPort(Integer notificationPort) throws FinderException;

}
