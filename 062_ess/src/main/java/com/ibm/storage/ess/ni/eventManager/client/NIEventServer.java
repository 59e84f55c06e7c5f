package com.ibm.storage.ess.ni.eventManager.client;

import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * NIEventServer
 *
 * Functions for sending event registration calls to the server
 */
public interface NIEventServer {

    /**
     * Sets the notification registration for the client with the given
     * connection token
     * 
     * @param connToken the client connection token
     * @param doAlert the events to subscribe to
     * @return true if successful
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    boolean setSubscriber(NIClientConnectionToken connToken, NIEventImpl[] doAlert)
        throws NIUnavailableServerException, NIServerException;

    /**
     * This method is called during the server shutdown.
     */
    public void shutdown();
    
}
