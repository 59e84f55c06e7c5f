/*
 * Declares the five local calls the wrapper forwards to the bean. The boolean calls return true on
 * success, and getAllServerLocations returns null when its finder fails.
 */
package com.ibm.storage.hw.ls.mapping;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for Enterprise Bean: ServerMappingHelper
 */
public interface ServerMappingHelperLocal extends EJBLocalObject {
    
    public boolean removeAllClusterServerMappings();
    public boolean removeAllClusterServerMappings(String location);
    public boolean removeClusterFromLocation(String clusterName, String serverLocation);
    public Collection getAllServerLocations();
    public boolean addClusterToLocation(String clusterName, String serverLocation);
                                     
}
