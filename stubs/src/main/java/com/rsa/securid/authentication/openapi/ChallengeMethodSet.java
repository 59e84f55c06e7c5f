/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

import java.util.List;

public class ChallengeMethodSet {
    private List<AuthenticationMethod> requiredMethods;

    public List<AuthenticationMethod> getRequiredMethods() {
        return requiredMethods;
    }
}
