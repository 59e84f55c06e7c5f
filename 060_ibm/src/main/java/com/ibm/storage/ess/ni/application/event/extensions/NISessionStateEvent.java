package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Session event relating to a change in the session's state.
 */
public interface NISessionStateEvent extends NISessionEvent
{
}
