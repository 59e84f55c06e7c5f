/*
 * Initial configuration event for a peer deletion, giving the affected NIPeerConfigurationElement.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;

public interface NIPeerDeletedEvent extends NIInitialConfigurationEvent
{
    public NIPeerConfigurationElement getPeerConfiguration();
}
