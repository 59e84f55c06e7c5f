/*
 * Base for authentication policies that picks helper objects by the policy's runtime type.
 * getPolicyAgent returns an ESS agent for NIEssAuthenticationPolicyImpl and its subclasses and a
 * local agent otherwise. getAuthenticator returns an ESS authenticator bound to this policy when
 * it implements NIEssAuthenticationPolicy, and a secure client authenticator otherwise. Equality
 * is delegated to the subclasses' compareTo.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.agent.hmc.NIAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIEssAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NILocalAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NISecureClientAuthenticator;

public abstract class NIAuthenticationPolicyImpl extends NIResourceImpl implements NIAuthenticationPolicy, Comparable {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new agent on every call; the test is on the implementation class, not on the
     * interface that getAuthenticator checks.
     */
    public NIAuthenticationPolicyAgent getPolicyAgent() {
        NIAuthenticationPolicyAgent agent = null;
        if (NIEssAuthenticationPolicyImpl.class.isAssignableFrom(getClass())) {
            agent = new NIEssAuthenticationPolicyAgent();
        } else {
            agent = new NILocalAuthenticationPolicyAgent();
        }
        return agent;
    }

    public NIClientAuthenticator getAuthenticator() {
        NIClientAuthenticator authenticator = null;
        if (NIEssAuthenticationPolicy.class.isAssignableFrom(getClass())) {
            authenticator = new NIEssClientAuthenticator((NIEssAuthenticationPolicy) this);
        } else {
            authenticator = new NISecureClientAuthenticator();
        }
        return authenticator;
    }

    @Override
    public boolean equals(Object obj) {
        // Two policies are equal exactly when compareTo returns 0, so equality follows the
        // ordering each subclass defines.
        return compareTo(obj) == 0;
    }

    public abstract void setActive(boolean active);

}
