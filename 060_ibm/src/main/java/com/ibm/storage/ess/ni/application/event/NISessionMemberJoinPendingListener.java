package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NISessionMemberJoinPendingEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionMemberJoinPendingListener extends NISessionEventListener
{
}
