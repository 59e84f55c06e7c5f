/*
 * Base interface for storage server events, which declares only the listener-type lookup.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIStorageServerEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
