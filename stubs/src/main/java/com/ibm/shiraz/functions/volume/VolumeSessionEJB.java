// Stand-in for the volume service's web-service interface
// (com.ibm.shiraz.functions.volume.VolumeSessionEJB), as its SOAP client sees it.
package com.ibm.shiraz.functions.volume;

public interface VolumeSessionEJB extends java.rmi.Remote {

    boolean setAccessInfo(String dmCoServerSOAPURL, String userName, String password) throws java.rmi.RemoteException;
}
