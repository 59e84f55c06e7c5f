/*
 * Event exposing an HMC number and a connection status as plain ints, plus its listener types.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIHMCConnectionStatusChangedEvent extends NIEvent
{
    public Class[] getListenerTypes();

    public int getHMCNumber();

    public int getConnectionStatus();
}
