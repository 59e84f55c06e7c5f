/*
 * Routes HMC firewall configuration calls to one or both HMCs. getCommands reads which HMC each
 * request names: 0 means both, and 1 or 2 means a single one. It then builds either one command
 * addressed to "HMC1" or "HMC2", or two commands addressed to both. Every command uses address
 * type 2.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction;
import com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.Method;

/**
 * The invocation handler for Config HMC Firewall service .
 */
public class NIConfigHMCFirewallInvocationHandler extends NIHMCServiceInvocationHandler {

    /**
     * Method names matched against the called method to decide how the target HMC is read from
     * args[0].
     */
    private static final String CONFIG_IP_ADDRESS_RESTRICTION = "configureHMCFirewall";
    private static final String GET_IP_ADDRESS_RESTRICTION_OPTIONS = "getHMCFirewallConfigureOptions";
    private static final String SET_ALLOW_SUSPEND = "setAllowSuspend";
    private static final String VERIFY_IP_IN_WHITE_LIST = "verifyIfClientInWhiteList";

    public NIConfigHMCFirewallInvocationHandler(NIReliableCommunicationsClient reliableCommClient) {
        super(reliableCommClient);
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        NICommand[] commands = null;
        int specifiedHMC = 0;
        int count = 0;
        NIMessageRouterAddress destination = null;
        // For array requests, any element with HMC number 0 selects both HMCs at once, and each
        // element naming 1 or 2 adds one to count and sets specifiedHMC to the last one seen.
        // Example: elements naming 1 and 2 give count 2 and both HMCs; a lone element naming 2
        // gives count 1 and "HMC2"; two elements that both name 1 also reach count 2 and go to
        // both.
        if (CONFIG_IP_ADDRESS_RESTRICTION.equals(method.getName())) {
            NIHMCFirewallIPRestriction[] configOption = (NIHMCFirewallIPRestriction[]) args[0];
            for (int i = 0; configOption != null && i < configOption.length; i++) {
                if ((configOption[i] != null) && configOption[i].getHMCNum() == 0) {
                    count = 2;
                    break;
                } else if ((configOption[i] != null) && configOption[i].getHMCNum() == 1) {
                    specifiedHMC = 1;
                    count++;
                } else if ((configOption[i] != null) && configOption[i].getHMCNum() == 2) {
                    specifiedHMC = 2;
                    count++;
                }
            }
        } else if (SET_ALLOW_SUSPEND.equals(method.getName())) {
            // Same counting rule as the firewall configuration, applied to the suspend settings.
            NIIPRestrictionSuspend[] restrictionSuspend = (NIIPRestrictionSuspend[]) args[0];
            for (int i = 0; restrictionSuspend != null && i < restrictionSuspend.length; i++) {
                if (restrictionSuspend[i] != null && restrictionSuspend[i].getHMCNum() == 0) {
                    count = 2;
                    break;
                } else if (restrictionSuspend[i] != null && restrictionSuspend[i].getHMCNum() == 1) {
                    specifiedHMC = 1;
                    count++;
                } else if (restrictionSuspend[i] != null && restrictionSuspend[i].getHMCNum() == 2) {
                    specifiedHMC = 2;
                    count++;
                }
            }
        } else if (GET_IP_ADDRESS_RESTRICTION_OPTIONS.equals(method.getName()) || VERIFY_IP_IN_WHITE_LIST.equals(method.getName())) {
            // Here args[0] must be an Integer HMC number; 0 selects both HMCs, and any other value
            // selects the one HMC named "HMC" plus that number.
            specifiedHMC = ((Integer) args[0]).intValue();
            if (specifiedHMC == 0) {
                count = 2;
            } else {
                count = 1;
            }
        }

        // count can exceed 2 when several elements name HMCs, so the array is capped at two
        // commands.
        commands = new NICommand[Math.min(count, 2)];
        if (count >= 2) {
            // specifiedHMC is reused as the array index, 0 and then 1, for the HMC1 and HMC2
            // commands.
            specifiedHMC = 0;
            destination = new NIMessageRouterAddress(2, "HMC1");
            commands[specifiedHMC] = new NICommand(method, args);
            commands[specifiedHMC].getAddress().setDestinationAddress(destination);
            specifiedHMC++;
            destination = new NIMessageRouterAddress(2, "HMC2");
            commands[specifiedHMC] = new NICommand(method, args);
            commands[specifiedHMC].getAddress().setDestinationAddress(destination);
        } else {
            destination = new NIMessageRouterAddress(2, "HMC" + specifiedHMC);
            commands[0] = new NICommand(method, args);
            commands[0].getAddress().setDestinationAddress(destination);
        }

        return commands;
    }
}
