/*
 * Authentication policy event carrying five int password settings: days to expire, allowed failed
 * logins, minimum age, minimum length and history length; the interface states no units or ranges
 * for them.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NILocalAuthenticationPolicyPasswdSettingModifiedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * getDaysToExpire()
     */
    public int getDaysToExpire();

    /**
     * getNumFailedLoginsAllowed()
     */
    public int getNumFailedLoginsAllowed();

    /**
     * getMinAge()
     */
    public int getMinAge();

    /**
     * getMinLength()
     */
    public int getMinLength();

    /**
     * getHistoryLength()
     */
    public int getHistoryLength();
}
