/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): a failure of the data store under a persistence call.
 */
package com.ibm.ws.rsadapter.exceptions;

public class DataStoreAdapterException extends javax.resource.ResourceException {
    public DataStoreAdapterException(String key, Throwable cause, Class source) {
        super(key + " in " + source.getName() + ": " + cause, key);
        initCause(cause);
    }
}
