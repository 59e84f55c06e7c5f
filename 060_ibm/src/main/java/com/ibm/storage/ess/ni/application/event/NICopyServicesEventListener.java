package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NICopyServicesEvent} events; it declares nothing beyond its parent listener.
 */
public interface NICopyServicesEventListener extends NIEventListener
{
}
