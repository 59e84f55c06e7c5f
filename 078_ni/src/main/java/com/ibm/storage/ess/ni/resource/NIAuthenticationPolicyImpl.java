package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.agent.hmc.NIAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIEssAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NILocalAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NINativeLdapAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NINativeLdapClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NISecureClientAuthenticator;

/**
 * Abstract implementation of a generic NIAuthenticationPolicy. The policy
 * agent and client authenticator are chosen from the concrete policy type;
 * anything that is neither an ESS nor a native LDAP policy is treated as
 * local.<br>
 * 
 * @see NIAuthenticationPolicy
 * @see NIEssAuthenticationPolicyImpl
 * @see NINativeLdapAuthenticationPolicyImpl
 * 
 */
public abstract class NIAuthenticationPolicyImpl extends NIResourceImpl
		implements NIAuthenticationPolicy, Comparable {

	private static final long serialVersionUID = 1L;

	public NIAuthenticationPolicyImpl() {
	}

	/**
	 * Returns a new agent on every call, chosen by concrete class. ESS is tested first, so a class
	 * extending both the ESS and native LDAP implementations gets the ESS agent.
	 */
	public NIAuthenticationPolicyAgent getPolicyAgent() {
		NIAuthenticationPolicyAgent agent = null;

		if (NIEssAuthenticationPolicyImpl.class.isAssignableFrom(this.getClass())) {
			agent = new NIEssAuthenticationPolicyAgent();
		}
		else if (NINativeLdapAuthenticationPolicyImpl.class.isAssignableFrom(this.getClass())) {
			agent = new NINativeLdapAuthenticationPolicyAgent();
		}
		else {
			// Every other subclass, including any new policy type, gets the local agent.
			agent = new NILocalAuthenticationPolicyAgent();
		}

		return agent;
	}

	public NIClientAuthenticator getAuthenticator() {
		NIClientAuthenticator authenticator = null;

		// Tests the application interfaces rather than the Impl classes, so the choice can differ
		// from getPolicyAgent for a class that implements an interface without extending its Impl.
		if (NIEssAuthenticationPolicy.class.isAssignableFrom(this.getClass())) {
			authenticator = new NIEssClientAuthenticator((NIEssAuthenticationPolicy) this);
		}
		else if (NINativeLdapAuthenticationPolicy.class.isAssignableFrom(this.getClass())) {
			authenticator = new NINativeLdapClientAuthenticator((NINativeLdapAuthenticationPolicy) this);
		}
		else {
			authenticator = new NISecureClientAuthenticator();
		}

		return authenticator;
	}

	/**
	 * Equality is exactly compareTo(obj) == 0, so compareTo must accept null and non-policy
	 * arguments.
	 */
	public boolean equals(Object obj) {
		return (compareTo(obj) == 0);
	}

	/**
	 * Mark this authentication provider as active or inactive.
	 * 
	 * @param active
	 */
	public abstract void setActive(boolean active);

}
