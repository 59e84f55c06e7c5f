/*
 * Local home whose create method gives clients a ServerMappingHelperLocal and may throw
 * CreateException.
 */
package com.ibm.storage.hw.ess.mapping;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ServerMappingHelperLocalHome extends EJBLocalHome
{
    /**
     * Create a session EJB.
     */
    public ServerMappingHelperLocal create() throws CreateException;
}
