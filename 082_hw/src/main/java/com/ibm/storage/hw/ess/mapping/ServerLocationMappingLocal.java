package com.ibm.storage.hw.ess.mapping;

import javax.ejb.EJBLocalObject;

/**
 * Interface used to make calls to the EJB by a client that is running in the same execution context
 * as this EJB implementation (in the same JVM).
 */
public interface ServerLocationMappingLocal extends EJBLocalObject
{
    /**
     * The user name for the server location.
     */
    public String getUsername();

    /**
     * The user name for the server location.
     */
    public void setUsername(String userName);

    /**
     * The password for the server location.
     */
    public String getPassword();

    /**
     * The password for the server location.
     */
    public void setPassword(String password);

    /**
     * The unique name for the location.
     */
    public String getUniqueName();

    /**
     * The unique name for the location.
     */
    public void setUniqueName(String uniqueName);

    /**
     * The notification port for the location.
     */
    public Integer getNotificationPort();

    /**
     * The notification port for the location.
     */
    public void setNotificationPort(Integer port);
}
