/*
 * Session event for a removed member, which can be converted into another NIEvent through
 * convertTo2107.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NISessionMemberRemovedEvent extends NISessionEvent
{
    public NIEvent convertTo2107();
}
