package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NISessionMemberRemovePendingEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionMemberRemovePendingListener extends NISessionEventListener
{
}
