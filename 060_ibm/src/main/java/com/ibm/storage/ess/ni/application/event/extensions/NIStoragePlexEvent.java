/*
 * Base interface for storage plex events, which declares only the listener-type lookup.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIStoragePlexEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
