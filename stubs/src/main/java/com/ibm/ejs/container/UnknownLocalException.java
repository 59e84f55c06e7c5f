/*
 * Stand-in for the application server's local-call failure: an EJBException raised to a local
 * client when a bean method ends with an exception it did not declare.
 */
package com.ibm.ejs.container;

public class UnknownLocalException extends javax.ejb.EJBException {
    public UnknownLocalException(String message, Exception cause) {
        super(message, cause);
    }
}
