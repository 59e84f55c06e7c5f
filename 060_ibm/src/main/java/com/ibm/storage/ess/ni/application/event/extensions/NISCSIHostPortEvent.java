package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * This is the parent class for all the HostPort Events
 */
public interface NISCSIHostPortEvent extends NIEvent, NIHostPortEvent
{
    public Class[] getListenerTypes();
}
