/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

import java.util.List;

public class AuthenticationMethod {
    private String methodId;
    private List<AuthenticationMethodVersion> versions;

    public String getMethodId() {
        return methodId;
    }

    public List<AuthenticationMethodVersion> getVersions() {
        return versions;
    }
}
