package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;

/**
 * Result implementation stores Peer configuration platform element.
 */
public interface NIPeerConfigurationResult extends NIResult
{
    public NIPeerConfigurationElement getPeerConfiguration();
}
