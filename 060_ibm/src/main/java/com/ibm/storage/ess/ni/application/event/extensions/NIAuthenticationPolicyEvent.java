package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIAuthenticationPolicyEvent extends NIEvent
{
    /**
     * Get the auth policy name
     *
     * @return the auth policy name
     */
    public String getAuthPolicyName();
}
