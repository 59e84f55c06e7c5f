package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISessionEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionEventListener extends NICopyServicesEventListener
{
}
