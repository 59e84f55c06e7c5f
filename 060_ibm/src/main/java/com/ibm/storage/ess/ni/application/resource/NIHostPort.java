package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIHostID;

public interface NIHostPort extends NIResource
{
    /**
     * Gets the host which is using the host port
     * @return the ID of the host
     */
    public NIHostID getHost();

    /**
     * Sets the host for this host port
     * @param hostid
     */
    public void setHost(NIHostID hostid);
}
