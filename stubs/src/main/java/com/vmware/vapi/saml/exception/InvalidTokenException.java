// Stand-in for the virtualisation SDK's invalid SAML token fault (the SDK is not served).
package com.vmware.vapi.saml.exception;

public class InvalidTokenException extends Exception {

    public InvalidTokenException(String message) {
        super(message);
    }
}
