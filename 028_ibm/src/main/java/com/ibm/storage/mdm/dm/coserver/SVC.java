/*
 * Remote interface for SVC controllers, built on StorageController. Apart from getAll, each query
 * takes a controller key pk, and every method declares RemoteException because calls cross RMI.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Vector;

// This interface handles all access to SVC
public interface SVC extends StorageController {
    /**
     * These three methods, along with getAllUsedBySFS and getMOAttributes, return result wrappers.
     * The other methods return bare Vector, String, Hashtable or boolean values.
     */
    public StringArrayResult getVirtualDisksByMDiskGroup(String pk) throws java.rmi.RemoteException;
    public StringArrayResult getManagedDisksByMDiskGroup(String pk) throws java.rmi.RemoteException;
    public StringArrayResult getMDiskGroups(String pk) throws java.rmi.RemoteException;
    
    public java.util.Vector getAll() throws java.rmi.RemoteException;
    public java.util.Vector getManagedDisks(String pk) throws java.rmi.RemoteException;
    public java.util.Vector getVirtualDisks(String pk) throws java.rmi.RemoteException;
    public java.util.Vector getAllUsingESS(String pk) throws java.rmi.RemoteException;
    
    public StringArrayResult getAllUsedBySFS(String pk) throws java.rmi.RemoteException;
    
    public java.lang.String getIP(String pk) throws java.rmi.RemoteException;
    public java.lang.String getCIMOM(String pk) throws java.rmi.RemoteException;
    public java.util.Hashtable getAttributes(String pk) throws java.rmi.RemoteException;
    public boolean getCollectionComplete(String pk) throws java.rmi.RemoteException;
    /**
     * Declared with the imported Vector, the same type as the java.util.Vector returns above.
     */
    public Vector getAllUsingSSI(String pk) throws java.rmi.RemoteException;
    public HashtableResult getMOAttributes (String pk) throws java.rmi.RemoteException;
}
