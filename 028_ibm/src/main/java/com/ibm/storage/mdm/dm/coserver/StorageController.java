/*
 * Declares the remote calls a client makes on the StorageController session bean, each of which
 * may throw RemoteException. No call returns a bare value: every one wraps its answer in a result
 * type from the common package (string array, string, hashtable, integer or boolean).
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;

/**
 * Remote interface for Enterprise Bean: StorageController
 */
public interface StorageController extends BaseSession
{
    /**
     * Most calls take one string that selects what to query: a key, a name, a pool id, a group id,
     * a handle or a cluster handle. Only getAllStorageControllers takes no argument.
     */
    public StringArrayResult getPortWWPNs(String key) throws java.rmi.RemoteException;
    public StringArrayResult getAllStorageControllers() throws java.rmi.RemoteException;
    public StringArrayResult getAllStoragePools(String name) throws java.rmi.RemoteException;
    public StringArrayResult getAllFCPorts(String name) throws java.rmi.RemoteException;
    public StringArrayResult getAllVolumesByStoragePool(String poolId) throws java.rmi.RemoteException;       
    public StringResult getStoragePool(String groupId) throws RemoteException;
    public HashtableResult getMOAttributes(String groupId) throws RemoteException; 
    public StringArrayResult getStorageControllers(String handle) throws RemoteException;
    /**
     * The status comes back as an IntegerResult, and the completeness check below comes back as a
     * BooleanResult.
     */
    public IntegerResult getCollectionStatus(String key) throws RemoteException;
    public BooleanResult isInvCollComplete(String clusterHandle) throws java.rmi.RemoteException;  
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(String deGrpHdl) throws java.rmi.RemoteException;   
}
