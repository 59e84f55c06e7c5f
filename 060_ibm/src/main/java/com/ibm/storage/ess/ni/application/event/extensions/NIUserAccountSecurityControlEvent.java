/*
 * Common parent of the locked and failed-login-and-locked events; it declares no members of its
 * own.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIUserAccountSecurityControlEvent extends NIUserAccountEvent
{
}
