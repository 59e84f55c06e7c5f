package com.ibm.storage.hw.ls.mapping;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface for Enterprise Bean: ServerMappingHelper
 */
public interface ServerMappingHelperLocalHome extends EJBLocalHome 
{
    
	
    /**
     * Creates a default instance of Session Bean: ServerMappingHelper
     */
    public ServerMappingHelperLocal create()
            throws CreateException;
    
}
