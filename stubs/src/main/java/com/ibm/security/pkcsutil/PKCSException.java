/*
 * Stand-in for the vendor JCE's PKCS utility exception: wraps the failure of a PKCS operation.
 */
package com.ibm.security.pkcsutil;

public class PKCSException extends Exception {

    private final Exception related;

    public PKCSException(String message, Exception related) {
        super(message, related);
        this.related = related;
    }

    public Exception getRelatedException() {
        return related;
    }
}
