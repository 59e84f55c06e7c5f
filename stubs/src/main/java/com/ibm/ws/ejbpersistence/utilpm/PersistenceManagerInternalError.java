/*
 * Stand-in for the application server's CMP persistence runtime (utilpm): a failure while the persistence runtime reads or maps rows.
 */
package com.ibm.ws.ejbpersistence.utilpm;

public class PersistenceManagerInternalError extends Exception {
    public PersistenceManagerInternalError(String message) {
        super(message);
    }

    public PersistenceManagerInternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
