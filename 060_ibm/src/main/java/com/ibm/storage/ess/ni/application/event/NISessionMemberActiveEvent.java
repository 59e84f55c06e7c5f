/*
 * Session event for an active member; adds only convertTo2107.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NISessionMemberActiveEvent extends NISessionEvent
{
    public NIEvent convertTo2107();
}
