package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIManagementConsoleOfflineEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIManagementConsoleOfflineEventListener extends NIConnectionEventListener
{
}
