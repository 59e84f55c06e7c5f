package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIEncryptionGroupCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIEncryptionGroupCreatedEventListener extends NIEncryptionGroupEventListener
{
}
