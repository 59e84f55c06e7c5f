package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.agent.hmc.NIAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIEssAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NILocalAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NINativeLdapAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIRSAPlusLDAPAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIRSASecurIDAuthenticationPolicyAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NINativeLdapClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIRSAPlusLDAPClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIRSASecurIDClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NISecureClientAuthenticator;

/**
 * Base for all authentication policy resources. equals is defined through compareTo, so two
 * policies are equal exactly when the subclass's compareTo returns 0.
 */
public abstract class NIAuthenticationPolicyImpl extends NIResourceImpl implements NIAuthenticationPolicy, Comparable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Returns the policy agent corresponding to this policy. 
	 * 
	 * @return the policy agent (never <code>null</code>).
	 */
	public NIAuthenticationPolicyAgent getPolicyAgent() {
		NIAuthenticationPolicyAgent agent = null;
		//determine the agent based on policy type
		if(NIEssAuthenticationPolicyImpl.class.isAssignableFrom(this.getClass())) {
			agent = new NIEssAuthenticationPolicyAgent();
		} else if(NINativeLdapAuthenticationPolicyImpl.class.isAssignableFrom(this.getClass())) {
			agent = new NINativeLdapAuthenticationPolicyAgent();
		} else if (NIRSAPlusLDAPAuthenticationPolicyImpl.class.isAssignableFrom(this.getClass())) {
		    agent = new NIRSAPlusLDAPAuthenticationPolicyAgent();
		} else if (NIRSASecurIDAuthenticationPolicyImpl.class.isAssignableFrom(this.getClass())) {
		    agent = new NIRSASecurIDAuthenticationPolicyAgent();
		} else { //NILocalAuthenticationPolicy
			agent = new NILocalAuthenticationPolicyAgent();
		}
		return agent;
	}	
	
    /**
     * Returns the client authenticator corresponding to this policy.
     * 
     * @return the client authenticator (never <code>null</code>).
     */
    public NIClientAuthenticator getAuthenticator() {
        NIClientAuthenticator authenticator = null;
        //determine the authenticator based on policy type
        if (NIEssAuthenticationPolicy.class.isAssignableFrom(this.getClass())) {
            // The isAssignableFrom check above guarantees this cast succeeds.
            authenticator = new NIEssClientAuthenticator((NIEssAuthenticationPolicy) this);
        }else if (NINativeLdapAuthenticationPolicy.class.isAssignableFrom(this.getClass())) {
            authenticator = new NINativeLdapClientAuthenticator((NINativeLdapAuthenticationPolicy) this);
        }else if (NIRSAPlusLDAPAuthenticationPolicy.class.isAssignableFrom(this.getClass())) {
            authenticator = new NIRSAPlusLDAPClientAuthenticator((NIRSAPlusLDAPAuthenticationPolicy) this);
        }else if (NIRSASecurIDAuthenticationPolicy.class.isAssignableFrom(this.getClass())) {
            authenticator = new NIRSASecurIDClientAuthenticator((NIRSASecurIDAuthenticationPolicy) this);
        }else { // NILocalAuthenticationPolicy
            authenticator = new NISecureClientAuthenticator();
        }
        return authenticator;
    }   

	/**
	 * Sets if this authentication policy is active.
	 * 
	 * @param active new active flag value.
	 */
	public abstract void setActive(boolean active);

    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj the reference object with which to compare.
     * @return <code>true</code> if this object compares equal to the obj argument; <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Equality follows compareTo, so anything compareTo answers with -1 for, such as null or a
        // non-policy object, is never equal.
        return this.compareTo(obj) == 0;
    }    
}
