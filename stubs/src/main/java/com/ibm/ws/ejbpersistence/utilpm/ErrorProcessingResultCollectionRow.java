/*
 * Stand-in for the application server's CMP persistence runtime (utilpm): a failure while the persistence runtime reads or maps rows.
 */
package com.ibm.ws.ejbpersistence.utilpm;

public class ErrorProcessingResultCollectionRow extends Exception {
    public ErrorProcessingResultCollectionRow(String message) {
        super(message);
    }

    public ErrorProcessingResultCollectionRow(String message, Throwable cause) {
        super(message, cause);
    }
}
