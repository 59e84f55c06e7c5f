package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NISessionMemberRemovedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionMemberRemovedListener extends NISessionEventListener
{
}
