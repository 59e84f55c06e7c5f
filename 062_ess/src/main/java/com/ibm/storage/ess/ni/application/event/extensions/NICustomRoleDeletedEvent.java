package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * The NICustomRoleDeletedEvent interface is an event extension used with the
 * NICustomRole in receiving events when a custom role is deleted.
 */
public interface NICustomRoleDeletedEvent extends NICustomRoleEvent
{

}
