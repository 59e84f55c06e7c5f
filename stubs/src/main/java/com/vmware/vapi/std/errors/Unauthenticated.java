// Stand-in for the virtualisation SDK's vAPI "unauthenticated" error (the SDK is not served).
package com.vmware.vapi.std.errors;

public class Unauthenticated extends RuntimeException {

    public Unauthenticated(String message) {
        super(message);
    }
}
