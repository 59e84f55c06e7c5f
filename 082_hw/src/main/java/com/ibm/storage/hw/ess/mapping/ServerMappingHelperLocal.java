package com.ibm.storage.hw.ess.mapping;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the helper: calls stay in the same JVM, and arguments such as essInformation are
 * passed by reference, not copied. Methods report failure through their return value rather than
 * by throwing.
 */
public interface ServerMappingHelperLocal extends EJBLocalObject
{
    /**
     * This returns all the server locations.
     */
    public Collection getAllServerLocations();

    /**
     * This removes all ESSs at a location from the mapping database in the EJB.
     */
    public boolean removeAllESSServerMappings(String serverLocation);

    /**
     * This removes all ESS mappings from the mapping database in the EJB.
     */
    public boolean removeAllESSServerMappings();

    /**
     * This adds a ESS at a particular location to the mapping database in the EJB.
     */
    public boolean addESSToLocation(String essName, String serverLocation, String[] essInformation);

    /**
     * This removes an ESS from a particular location from the mapping database in the EJB.
     */
    public boolean removeESSFromLocation(String essName, String serverLocation);
}
