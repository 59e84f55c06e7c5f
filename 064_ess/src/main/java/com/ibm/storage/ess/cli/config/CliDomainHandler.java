package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The class is a CLI Handler for Domain related CLI commands
 * 
 * 
 */
public class CliDomainHandler extends CliHandler {

    /** smc address parameter name */
    private static final String PARAM_NAME_SMCADDR = "vpnaddr*";

    /** action parameter name */
    private static final String PARAM_NAME_ACTION = "action";

    // Message keys
    /** success-setvpn-network message key */
    private static final String MESSAGE_KEY_SUCCESS_NETWORK = "CliDomainHandler.setvpn.network";

    /** success-setvpn-modem message key */
    private static final String MESSAGE_KEY_SUCCESS_MODEM = "CliDomainHandler.setvpn.modem";

    /** success-setvpn-disconnect message key */
    private static final String MESSAGE_KEY_SUCCESS_DISCONNECT = "CliDomainHandler.setvpn.disconnect";

    // Integer values for smc parameter
    /** connect vpn via any possible smc - internal */
    private static final int ANY_SMC = 0;

    /** connect vpn via smc1 - internal */
    private static final int SMC1 = 1;

    /** connect vpn via smc2 - internal */
    private static final int SMC2 = 2;

    /** action parameter code - connect */
    private static final int ACTION_CONNECT = 1;

    /** action parameter code - disconnect */
    private static final int ACTION_DISCONNECT = 2;

    /**
     * Constructor for {@link CliDomainHandler}
     */
    public CliDomainHandler() {
        super("CliDomainHandler");
    }

    /**
     * CLI implementation of the "setvpn" command. Used to connect or disconnect
     * different possible VPN connections from the system.
     * 
     * @param mm <code>MetaMethod</code>
     * @param mc <code>MetaClass</code>
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     * @throws CliException
     */
    public void setvpn(MetaMethod mm, MetaClass mc) throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException, CliException {
        // mm is stored before the parameter reads below, because the inherited getMMParameter
        // helpers take no MetaMethod argument.
        this.mm = mm;

        // default resolve to hmc1 or hmc2
        int smc = ANY_SMC;

        // figure out which smc to use
        int smcParam = getMMParameterInt(PARAM_NAME_SMCADDR);
        // Only 1 and 2 pick a console explicitly; any other value, including 0, falls through to
        // the configured-address check.
        switch (smcParam) {
        case SMC1:
            smc = SMC1;
            break;
        case SMC2:
            smc = SMC2;
            break;
        default:
            // use hmc1 if it is configured, otherwise hmc2
            String addr = m_env.getEnvVariable("hmc1");
            // A null or empty hmc1 counts as not configured, and SMC2 is then chosen without
            // checking whether hmc2 is set.
            if ((addr != null) && (addr.length() > 0)) {
                smc = SMC1;
            }
            else {
                smc = SMC2;
            }
        }

        // do the connect/disconnect
        NIVPNResult result;
        int action = getMMParameterInt(PARAM_NAME_ACTION);
        // Any action other than connect or disconnect fails with 1021 before a service call is
        // made.
        switch (action) {
        case ACTION_CONNECT:
            result = m_niSvc.getDomainService().initiateRemoteSupportVPN(smc);
            break;
        case ACTION_DISCONNECT:
            result = m_niSvc.getDomainService().terminateRemoteSupportVPN(smc);
            break;
        default:
            throw new CliException(1021, new Object[] { "" });
        }

        // process the result
        if (result.isSuccessful()) {
            // The result code picks the message: 0 disconnect, 1 modem, 2 network. Any other
            // successful code prints no specific message and leaves the generic success output on.
            switch (result.getCode()) {
            case 0:
                putMessageWithoutExitCodeCheck(MESSAGE_KEY_SUCCESS_DISCONNECT, new Object[] {});
                // The specific message replaces the generic success line.
                setShowSuccess(false);
                break;
            case 1:
                putMessageWithoutExitCodeCheck(MESSAGE_KEY_SUCCESS_MODEM, new Object[] {});
                setShowSuccess(false);
                break;
            case 2:
                putMessageWithoutExitCodeCheck(MESSAGE_KEY_SUCCESS_NETWORK, new Object[] {});
                setShowSuccess(false);
                break;
            }
        }
        else {
            // A failed result is passed whole into the exception.
            throw new CliException(100, result);
        }
    }

    /**
     * CLI implementation of the method to check the status of remote support
     * VPN connections.
     * 
     * @param mm <code>MetaMethod</code>
     * @param mc <code>MetaClass</code>
     * @param properties
     * @param identifiers
     * @return <code>MetaInstance[]</code> response to form client
     * @throws MetaProcessException
     * @throws CliException
     */
    public MetaInstance[] lsvpn(MetaMethod mm, MetaClass mc, Hashtable properties, String[] identifiers)
            throws MetaProcessException, NIServerException, CliException {
        // These are the console numbers tried, in report order; they match SMC1 and SMC2.
        int[] smcAddr = { 1, 2 };
        Vector results = new Vector();
        MetaInstance smcInstance = null;

        this.mm = mm;

        int smcParam = getMMParameterInt(PARAM_NAME_SMCADDR);
        // Unlike setvpn, ANY_SMC is kept when both or neither address is configured, so both
        // consoles are queried.
        switch (smcParam) {
        case SMC1:
            smcParam = 1;
            break;
        case SMC2:
            smcParam = 2;
            break;
        default:
            smcParam = ANY_SMC;

            String addr1 = m_env.getEnvVariable("hmc1");
            String addr2 = m_env.getEnvVariable("hmc2");

            // At most one of these two tests can match, since each requires the other address to
            // be absent.
            if ((addr1 != null) && (addr1.length() > 0) && ((addr2 == null) || (addr2.length() == 0))) {
                smcParam = 1;
            }
            if ((addr2 != null) && (addr2.length() > 0) && ((addr1 == null) || (addr1.length() == 0))) {
                smcParam = 2;
            }

        }

        // collect the configuration data to fill in metainstances
        for (int i = 0; i < smcAddr.length; i++) {

            if (smcParam == ANY_SMC || smcParam == smcAddr[i]) {
                NIVPNQueryResult queryResult = null;

                // A failing query is reported as a message and the loop goes on, so one
                // unreachable console does not hide the other. The message is prefixed like "<cli
                // name> smc2: ".
                try {
                    queryResult = m_niSvc.getDomainService().queryRemoteSupportVPN(smcAddr[i]);
                }
                catch (Exception exc) {
                    putMessage(EssCliResult.getMessageId(exc), new Object[] { mm.getCLIName() + " smc"
                            + smcAddr[i] + ": " });
                }

                // A thrown or unsuccessful query adds no row.
                if (queryResult != null && queryResult.isSuccessful()) {

                    smcInstance = new MetaInstance(mc, null, getObserver());

                    // vpnaddr comes from the query result, not from the loop index.
                    smcInstance.addProperty(mc.getPropertyByName("vpnaddr"), Integer.toString(queryResult.getHMC()));
                    smcInstance.addProperty(mc.getPropertyByName("vpnstatus"), queryResult
                            .isRemoteSupportVPNActive() ? "connected" : "disconnected");

                    results.add(smcInstance);
                }
            }
        }

        // An empty result is returned as a zero-length array, never null.
        if (results.size() > 0) {
            return (MetaInstance[]) results.toArray(new MetaInstance[results.size()]);
        }
        else {
            return new MetaInstance[0];
        }

    }

    /**
     * There is no Resource available, override the base class method.
     */
    protected Object[] getResourceInfo() {
        // Null tells the base class that this handler has no resource.
        return null;
    }
}
