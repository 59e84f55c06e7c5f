package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * Takes events raised inside the server and hands them to the event server for delivery to the
 * registered clients.
 */
public interface NIEventForwarder
{
    public void forwardEvent(NIEvent event);
}
