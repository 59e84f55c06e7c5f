/*
 * A remote RMI interface that adds, updates and removes hardware mappings; each call returns a
 * server mapping result or throws RemoteException.
 */
package com.ibm.storage.hw;

public interface IHardwareMapping extends java.rmi.Remote {
    com.ibm.storage.hw.results.ServerMappingResult addHardwareMapping(String[] p) throws java.rmi.RemoteException;
    com.ibm.storage.hw.results.ServerMappingResult updateHardwareMapping(String l, String[] p) throws java.rmi.RemoteException;
    com.ibm.storage.hw.results.ServerMappingResult removeHardwareMapping(String l) throws java.rmi.RemoteException;
}
