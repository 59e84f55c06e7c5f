/*
 * Declares the expired form of a system event; it adds only a listener-types accessor to the
 * system event contract.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NISystemEventExpiredEvent extends NISystemEventEvent
{
    public Class[] getListenerTypes();
}
