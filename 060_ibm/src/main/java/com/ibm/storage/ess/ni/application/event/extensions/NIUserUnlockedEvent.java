/*
 * Account-unlocked event; it declares nothing beyond the inherited username.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIUserUnlockedEvent extends NIUserAccountSecurityControlEvent
{
}
