/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

/** Outcome of an authentication attempt step. */
public enum ResponseCode {
    SUCCESS, FAIL, IN_PROCESS, CHALLENGE, ERROR
}
