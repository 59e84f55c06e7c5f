/*
 * Common parent of the address group events, which reports the listener types each event accepts.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIAddressGroupEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
