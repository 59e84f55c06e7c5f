/*
 * Stand-in for the application server's remote object marker TransactionalObject, named by the generated ties.
 */
package com.ibm.websphere.csi;

public interface TransactionalObject extends java.rmi.Remote {
}
