package com.ibm.tivoli.tsm.ve.vmware;

import com.vmware.cis.Session;
import com.vmware.vapi.bindings.Service;
import com.vmware.vapi.bindings.StubConfiguration;
import com.vmware.vapi.bindings.StubFactory;
import com.vmware.vapi.saml.SamlToken;
import com.vmware.vapi.std.errors.Unauthenticated;

/**
 * A vCenter's vAPI endpoint: a session opened with a SAML token, and the services used with it.
 */
public class VapiServiceEndpoint {

    private final StubFactory stubFactory;
    private StubConfiguration sessionConfig;

    public VapiServiceEndpoint(String vapiUrl) {
        stubFactory = new StubFactory(vapiUrl);
    }

    /** Opens a session for the token. */
    public void login(SamlToken samlBearerToken) {
        char[] sessionId = stubFactory.createStub(Session.class, new StubConfiguration(samlBearerToken)).create();
        sessionConfig = new StubConfiguration(sessionId);
    }

    /** Ends the session; Unauthenticated when it has already ended. */
    public void logout() throws Unauthenticated {
        if (sessionConfig != null) {
            stubFactory.createStub(Session.class, sessionConfig).delete();
            sessionConfig = null;
        }
    }

    public <T extends Service> T getService(Class<T> serviceClass) {
        if (sessionConfig == null) {
            throw new IllegalStateException("getService(): no vAPI session; call login() first.");
        }
        return stubFactory.createStub(serviceClass, sessionConfig);
    }
}
