/*
 * Stand-in for the application server's create failure: a CreateException that keeps the
 * Throwable that broke a bean's create.
 */
package com.ibm.ejs.container;

public class CreateFailureException extends javax.ejb.CreateException {
    public CreateFailureException(Throwable cause) {
        super(String.valueOf(cause));
        initCause(cause);
    }
}
