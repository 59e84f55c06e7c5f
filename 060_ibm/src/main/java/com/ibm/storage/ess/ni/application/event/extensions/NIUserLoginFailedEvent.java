/*
 * Failed-login event giving the reason, the attempt number, whether the account is locked, and the
 * authentication policy.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

public interface NIUserLoginFailedEvent extends NIUserAccountEvent
{
    public String getReason();

    /**
     * Returns the value passed in as attemptNumber.
     */
    public int getAttempNumber();

    public boolean isLocked();

    public NIAuthenticationPolicyID getPolicy();
}
