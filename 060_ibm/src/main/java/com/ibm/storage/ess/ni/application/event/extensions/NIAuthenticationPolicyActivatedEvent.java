package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;

public interface NIAuthenticationPolicyActivatedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the new policy.
     * </font>
     *
     * @return The new policy.
     */
    public NIAuthenticationPolicy getNewPolicy();

    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the old policy.
     * </font>
     *
     * @return The old policy.
     */
    public NIAuthenticationPolicy getOldPolicy();

    /**
     * Get the auth policy name
     *
     * @return the auth policy name
     */
    public String getAuthPolicyName();
}
