/*
 * Provides one shared agent for the HMC firewall service interface that turns down every request
 * on this model. Each of its four operations throws NIUnsupportedException with the same message
 * and never returns a result. The instance is created lazily by the synchronized getInstance, and
 * the private constructor stops other code from making more.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction;
import com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService;

/**
 * The Class NIConfigHMCFirewallServiceAgent.
 *
 */
public class NIConfigHMCFirewallServiceAgent implements NIConfigHMCFirewallService{

/** The logger. */
private Logger logger = NILoggerFactory.getLogger(this.getClass());

/** The hmc firewall service agent. */
private static NIConfigHMCFirewallServiceAgent hmcFirewallServiceAgent = null;

/**
 * NIConfigHMCFirewallServiceAgent constructor.
 */
private NIConfigHMCFirewallServiceAgent() {}

/**
 * Get singleton object.
 * @return NIConfigHMCFirewallServiceAgent
 */
public static synchronized NIConfigHMCFirewallServiceAgent getInstance() {
// The check runs under the class lock because getInstance is synchronized, so concurrent first
// calls still create only one agent.
if (hmcFirewallServiceAgent == null) {
// Created on the first call only, and later calls return this same object.
hmcFirewallServiceAgent = new NIConfigHMCFirewallServiceAgent();
}
// Never null here, because the branch above fills the field when it was empty.
return hmcFirewallServiceAgent;
}

/* (non-Javadoc)
 * @see com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService#configureHMCFirewall
 *(com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction[])
 */
@Override
public NIHMCAccessResult[] configureHMCFirewall(
NIHMCFirewallIPRestriction[] firewallIPRules)
throws NIUnavailableServerException, NIServerException,
NIUnsupportedException, NIUnauthorizedServerException {
// Rejects the rules array without reading it, so a null, empty or filled array all get the same
// exception.
throw new NIUnsupportedException("Unsupported for this ESS Model.");
}

/* (non-Javadoc)
 * @see com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService#setAllowSuspend(com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend[])
 */
@Override
public NIHMCAccessResult[] setAllowSuspend(NIIPRestrictionSuspend[] suspends) 
throws NIUnavailableServerException, NIServerException,NIUnsupportedException, NIUnauthorizedServerException {
// Same rejection as configureHMCFirewall, and the suspends argument is not looked at.
throw new NIUnsupportedException("Unsupported for this ESS Model.");
}

/* (non-Javadoc)
 * @see com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService#getHMCFirewallConfigureOptions(int)
 */
@Override
public NIConfigQueryResult getHMCFirewallConfigureOptions(int hmc) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // The hmc number is not checked, so any value, including zero or a negative one, ends in this
    // exception.
    throw new NIUnsupportedException("Unsupported for this ESS Model.");
}
/**
 * Callers asking whether a client is on the allowed list get an exception for every hmc value
 * rather than an empty result array.
 */
@Override
public NIHMCAccessResult[] verifyIfClientInWhiteList(int hmc)
		throws NIServerException {
    throw new NIUnsupportedException("Unsupported for this ESS Model.");
}
}// end - class NIConfigHMCFirewallServiceAgent
