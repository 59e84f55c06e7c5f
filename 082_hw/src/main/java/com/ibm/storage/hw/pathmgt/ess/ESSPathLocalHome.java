package com.ibm.storage.hw.pathmgt.ess;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home for path entities. create takes the three key fields in the same order as the
 * ESSPathKey constructor. The finders return collections of ESSPathLocal.
 */
public interface ESSPathLocalHome extends EJBLocalHome {

    /**
     * Method that creates the instance of the entity bean
     *
     * @param pathID
     *            String
     * @param pathType
     *            Integer
     * @param serverLocation
     *            String
     * @throws CreateException
     * @return ESSPathLocal
     */
    public ESSPathLocal create(String pathID, Integer pathType, String serverLocation)
                    throws CreateException;

    /**
     * Method that return an entity bean given a key
     *
     * @param key
     *            ESSPathKey
     * @throws FinderException
     * @return ESSPathLocal
     */
    public ESSPathLocal findByPrimaryKey(ESSPathKey key)
                    throws FinderException;

    /**
     * Find all ESS paths
     * 
     * @return Collection
     * @throws FinderException
     */
    public Collection findAllPaths()
                    throws FinderException;

    /**
     * Find all paths for a given location.
     * 
     * @param location String value with the location
     * @return Collection
     * @throws FinderException
     */
    public Collection findAllPathsForLocation(String location)
                    throws FinderException;
}
