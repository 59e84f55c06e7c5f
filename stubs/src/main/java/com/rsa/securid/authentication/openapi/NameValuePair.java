/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

public class NameValuePair {
    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
