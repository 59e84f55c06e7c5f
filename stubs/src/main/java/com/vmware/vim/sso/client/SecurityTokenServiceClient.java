// Stand-in for the virtualisation SDK's single sign-on client (the SDK is not served): asks the
// security token service of the stand-in center (standin.vcenter.VCenterStandIn) at the given URL
// for a SAML bearer token.
package com.vmware.vim.sso.client;

import com.vmware.vim25.InvalidLoginFaultMsg;

import org.w3c.dom.Element;

import standin.vcenter.VCenterStandIn;

public class SecurityTokenServiceClient {

    private final String stsUrl;

    public SecurityTokenServiceClient(String stsUrl) {
        this.stsUrl = stsUrl;
    }

    /** A bearer token for the user; InvalidLoginFaultMsg for a wrong name or password. */
    public Element acquireBearerToken(String user, String password) throws InvalidLoginFaultMsg {
        return VCenterStandIn.at(stsUrl).issueToken(user, password);
    }
}
