package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISessionMemberEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionMemberEventListener extends NISessionEventListener
{
}
