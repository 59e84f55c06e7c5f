/*
 * Stand-in for the application server's remote object marker CSIServant, named by the generated ties.
 */
package com.ibm.websphere.csi;

public interface CSIServant extends java.rmi.Remote {
}
