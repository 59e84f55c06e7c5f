/*
 * A remote RMI interface that queries the state of all generic paths.
 */
package com.ibm.storage.hw;

public interface IHardwareInterfaces extends java.rmi.Remote {
    com.ibm.storage.hw.results.GenericPathStateResult queryAllGenericPaths() throws java.rmi.RemoteException;
}
