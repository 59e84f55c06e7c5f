/*
 * Authentication policy event whose only added member returns the created NIAuthenticationPolicy
 * object.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;

public interface NIRemoteAuthenticationPolicyCreatedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * @return the policy that was created
     */
    public NIAuthenticationPolicy getPolicy();
}
