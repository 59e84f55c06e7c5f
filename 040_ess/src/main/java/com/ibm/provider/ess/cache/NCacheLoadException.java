/*
 * Loading the cache of a device failed; the message says why and names the NI data that was
 * found wanting (if any).
 */
package com.ibm.provider.ess.cache;

public class NCacheLoadException extends Exception {

    private static final long serialVersionUID = 1L;

    public NCacheLoadException(String message) {
        super(message);
    }

    public NCacheLoadException(String message, Object data) {
        super(message + ": " + data);
    }

    public NCacheLoadException(String message, Object data, Object data2) {
        super(message + ": " + data + ", " + data2);
    }
}
