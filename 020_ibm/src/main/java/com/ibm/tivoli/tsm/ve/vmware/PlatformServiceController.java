package com.ibm.tivoli.tsm.ve.vmware;

import com.ibm.tivoli.tsm.ve.vcloudsuite.LookupServiceConnectionException;
import com.vmware.vapi.saml.exception.InvalidTokenException;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vsphereautomation.lookup.RuntimeFaultFaultMsg;

import javax.xml.ws.WebServiceException;

/**
 * A platform services controller: its lookup service and a single sign-on login at it.
 */
public class PlatformServiceController {

    private final String lookupServiceUrl;
    private LookupServiceHelper lsServiceHelper;
    private SSOConnection ssoConnection;

    public PlatformServiceController(String lookupServiceUrl) {
        this.lookupServiceUrl = lookupServiceUrl;
    }

    /**
     * Finds the single sign-on service through the lookup service and logs the user in there.
     * The lookup service helper is kept only when the lookup service answers.
     */
    public void login(String username, String password) throws InvalidLoginFaultMsg, InvalidTokenException,
            RuntimeFaultFaultMsg, LookupServiceConnectionException {
        LookupServiceHelper helper = new LookupServiceHelper(lookupServiceUrl);
        String stsUrl;
        try {
            stsUrl = helper.findSsoUrl();
        } catch (RuntimeFaultFaultMsg | WebServiceException e) {
            throw new LookupServiceConnectionException("Lookup service '" + lookupServiceUrl + "' cannot be reached: " + e.getMessage());
        }
        lsServiceHelper = helper;
        if (stsUrl == null) {
            throw new RuntimeFaultFaultMsg("No single sign-on service is registered with '" + lookupServiceUrl + "'.", null);
        }
        ssoConnection = new SSOConnection(stsUrl, username, password);
    }

    public LookupServiceHelper getLsServiceHelper() {
        return lsServiceHelper;
    }

    public SSOConnection getSsoConnection() {
        return ssoConnection;
    }
}
