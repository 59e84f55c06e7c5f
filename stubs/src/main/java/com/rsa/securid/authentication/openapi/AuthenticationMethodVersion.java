/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

public class AuthenticationMethodVersion {
    private String referenceId;

    public String getReferenceId() {
        return referenceId;
    }
}
