package com.ibm.storage.management.ecatalog;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is a local EJB Home object for the association between a group and a
 * service.
 *
 */
public interface GroupServiceLocalHome extends EJBLocalHome {

    /**
     * This method will be the create method used by EJB container. This
     * method is called by the Bean using the home object.
     *
     * @param groupID       The group to which the service should be added.
     * @param serviceName   The service that will be added to the group
     * @throws CreateException
     */
    public GroupServiceLocal create(String groupID, String serviceName)
    throws CreateException;

    /**
     * This will create a collection of the local service beans that correspond
     * to the groupID in question.
     *
     * @param groupID       search key for the method
     * @return              collection of the service beans
     * @throws FinderException
     */
    public Collection findbyGroupID(String groupID) throws FinderException;

    /**
     * This will create a collection of the local services beans that correspond
     * to the serviceName in question.
     *
     * @param serviceName   search key for the method
     * @return              collection of the service beans
     * @throws FinderException
     */
    public Collection findbyServiceName(String serviceName) throws FinderException;

    /**
     * This will return the local bean that corresponds to the key object.
     *
     * @param key
     * @throws FinderException
     */
    public GroupServiceLocal findByPrimaryKey(GroupServiceKey key)
    throws FinderException;

}
