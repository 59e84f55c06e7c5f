/*
 * Security-control event for a locked account that also reports why the login failed and the
 * attempt number.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIUserFailedLoginAndLockedEvent extends NIUserAccountSecurityControlEvent
{
    public String getLoginFailedReason();

    public int getAttemptNumber();
}
