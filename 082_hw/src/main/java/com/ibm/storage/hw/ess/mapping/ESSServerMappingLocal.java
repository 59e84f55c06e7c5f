package com.ibm.storage.hw.ess.mapping;

import javax.ejb.EJBLocalObject;

/**
 * Interface used to make calls to the EJB by a client that is running in the same execution context
 * as this EJB implementation (in the same JVM).
 */
public interface ESSServerMappingLocal extends EJBLocalObject
{
    /**
     * The server location name.
     */
    public String getServerLocation();
    /**
     * The server location name.
     */
    public void setServerLocation(String serverLocation);
    
    /**
     * The ServerLocationMapping local interface that this ESSServerMappingBean references.
     * @ejb.interface-method
     */
    public ServerLocationMappingLocal getServerlocationmapping();

    /**
     * The ServerLocationMapping local interface that this ESSServerMappingBean references.
     * @ejb.interface-method
     */
    public void setServerlocationmapping(ServerLocationMappingLocal serverlocation);
    
    /**
     * The ESS name.
     */
    public String getEssName();
    
    /**
     * Information about the ESS that this ESSServerMappingBean references.
     */
    public String[] getEssInformation();

    /**
     * Information about the ESS that this ESSServerMappingBean references.
     */
    public void setEssInformation(String[] essInformation);
}
