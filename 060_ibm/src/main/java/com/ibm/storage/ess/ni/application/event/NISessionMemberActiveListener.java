package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NISessionMemberActiveEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionMemberActiveListener extends NISessionEventListener
{
}
