/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.auth;

/** The API key sent with each request under one authentication scheme. */
public class ApiKeyAuth {
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
