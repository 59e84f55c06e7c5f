/*
 * Initial configuration event for a peer being set, giving its NIPeerConfigurationElement.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;

public interface NIPeerSetEvent extends NIInitialConfigurationEvent
{
    public NIPeerConfigurationElement getPeerConfiguration();
}
