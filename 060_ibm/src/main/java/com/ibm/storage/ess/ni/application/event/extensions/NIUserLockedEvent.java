/*
 * Security-control event for a locked account that adds nothing beyond the username.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIUserLockedEvent extends NIUserAccountSecurityControlEvent
{
}
