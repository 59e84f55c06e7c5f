/*
 * Marks a user-account deletion; it adds nothing to the base user-account event.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIUserAccountDeletedEvent extends NIUserAccountEvent
{
}
