/*
 * Session event for a member removal that is still pending, which can be converted into another
 * NIEvent.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NISessionMemberRemovePendingEvent extends NISessionEvent
{
    public NIEvent convertTo2107();
}
