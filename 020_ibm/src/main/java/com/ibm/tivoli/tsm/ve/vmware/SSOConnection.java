package com.ibm.tivoli.tsm.ve.vmware;

import com.vmware.vapi.saml.DefaultTokenFactory;
import com.vmware.vapi.saml.SamlToken;
import com.vmware.vapi.saml.exception.InvalidTokenException;
import com.vmware.vim.sso.client.SecurityTokenServiceClient;
import com.vmware.vim25.InvalidLoginFaultMsg;

import org.w3c.dom.Element;

/**
 * A single sign-on login: the SAML bearer token the security token service issued for a user.
 */
public class SSOConnection {

    private final Element samlBearerTokenElement;
    private final SamlToken samlBearerToken;

    /**
     * Logs the user in at the security token service; InvalidLoginFaultMsg for a wrong name or
     * password.
     */
    public SSOConnection(String stsUrl, String username, String password) throws InvalidLoginFaultMsg, InvalidTokenException {
        samlBearerTokenElement = new SecurityTokenServiceClient(stsUrl).acquireBearerToken(username, password);
        samlBearerToken = new DefaultTokenFactory().parseToken(samlBearerTokenElement);
    }

    public Element getSamlBearerTokenElement() {
        return samlBearerTokenElement;
    }

    public SamlToken getSamlBearerToken() {
        return samlBearerToken;
    }
}
