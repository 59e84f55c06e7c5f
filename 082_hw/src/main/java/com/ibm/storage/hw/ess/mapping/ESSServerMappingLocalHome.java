package com.ibm.storage.hw.ess.mapping;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Interface used to create instances of and find instances of ESSServerMappingBean instances.
 */
public interface ESSServerMappingLocalHome extends EJBLocalHome
{
    /**
     * Create an entity EJB with the key made of the ESS name and server location.
     */
    public ESSServerMappingLocal create(String essName, String serverLocation) throws CreateException;
    /**
     * Find an entity EJB by its primary key.
     */
    public ESSServerMappingLocal findByPrimaryKey(ESSServerMappingKey primaryKey) throws FinderException;
    
    /**
     * Find the location associated with an ess name in the EJB.
     */
    public Collection findLocationFromESSName(String essName) throws FinderException;

    /**
     * Find all the ESSs currently loaded.
     */
    public Collection findAllEssServerMappings() throws FinderException;

    /**
     * Find all the ESSs currently loaded at a particular location.
     */
    public Collection findAllESSServerMappingsFromLocation(String serverLocation) throws FinderException;
}
