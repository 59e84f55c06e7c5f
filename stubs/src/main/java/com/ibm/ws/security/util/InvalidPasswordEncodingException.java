/*
 * Stand-in for the application server's password utility exception.
 */
package com.ibm.ws.security.util;

public class InvalidPasswordEncodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidPasswordEncodingException(String message) {
        super(message);
    }
}
