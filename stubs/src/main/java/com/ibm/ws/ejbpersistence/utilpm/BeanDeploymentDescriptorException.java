/*
 * Stand-in for the application server's CMP persistence runtime (utilpm): a failure while the persistence runtime reads or maps rows.
 */
package com.ibm.ws.ejbpersistence.utilpm;

public class BeanDeploymentDescriptorException extends Exception {
    public BeanDeploymentDescriptorException(String message) {
        super(message);
    }

    public BeanDeploymentDescriptorException(String message, Throwable cause) {
        super(message, cause);
    }
}
