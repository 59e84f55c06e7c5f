// Stand-in for the virtualisation SDK's vAPI stub configuration (the SDK is not served): the
// credential a vAPI call is made with, a SAML token or a session id.
package com.vmware.vapi.bindings;

import com.vmware.vapi.saml.SamlToken;

public class StubConfiguration {

    private final SamlToken samlToken;
    private final String sessionId;

    public StubConfiguration(SamlToken samlToken) {
        this.samlToken = samlToken;
        this.sessionId = null;
    }

    public StubConfiguration(char[] sessionId) {
        this.samlToken = null;
        this.sessionId = new String(sessionId);
    }

    public SamlToken getSamlToken() {
        return samlToken;
    }

    public String getSessionId() {
        return sessionId;
    }
}
