package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;

/**
 * Worker that runs one listener's process call for one event, for the distributor that handed
 * it over.
 */
public interface NIEventListenerThread
  {
    void callback (NIEventListener listener, NIEvent event, NIEventDistributor distributor);
  }
