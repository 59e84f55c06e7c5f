package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIOfflineStoragePlex extends NIResource, NIStoragePlex
{
    /**
     * Returns this main NI resource identifier
     *
     * @return This main NI resource identifier
     */
    public NIResourceID getID();

    /**
     * Sets identifier for this storage plex.
     * @param id Resource ID
     */
    public void setID(NIResourceID id);

    /**
     * Returns an indication of whether this NI resource is online
     *
     * @return True if this NI resource online, otherwise false if offline
     */
    public boolean isOnline();

    /**
     * Return the xml services info object
     *
     * @return the NIServicesInfo for this storage plex.  This can be null if
     * no services info is provided.
     */
    public NIServicesInfo getServicesInfo();

    /**
     * Set the xml services info object
     *
     * @param servicesInfo the NIServicesInfo object
     */
    public void setServicesInfo(NIServicesInfo servicesInfo);
}
