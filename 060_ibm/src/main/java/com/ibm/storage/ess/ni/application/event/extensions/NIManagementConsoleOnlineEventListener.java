package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIManagementConsoleOnlineEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIManagementConsoleOnlineEventListener extends NIConnectionEventListener
{
}
