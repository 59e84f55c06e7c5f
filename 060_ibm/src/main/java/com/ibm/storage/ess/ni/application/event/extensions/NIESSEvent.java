/*
 * Common parent of the ESS events, which reports the listener types each event accepts.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIESSEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
