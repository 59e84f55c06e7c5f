/*
 * Remote interface for SFS controllers, built on StorageController. Every query except getAll
 * takes a controller key vpd and returns a result wrapper rather than a bare value. Each method
 * declares RemoteException because every call crosses RMI.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;

public interface SFS extends StorageController {
    public StringArrayResult getAll () throws RemoteException;    
    public StringArrayResult getManagedDisks (String vpd) throws RemoteException;
    public StringArrayResult getVirtualDisks (String vpd) throws RemoteException;
    public StringArrayResult getAllUsingSVC (String vpd) throws RemoteException;
    public StringArrayResult getAllUsingSSI (String vpd) throws RemoteException;
    public StringArrayResult getAllUsingESS (String vpd) throws RemoteException;
    public StringResult getIP (String vpd) throws RemoteException;
    public HashtableResult getMOAttributes (String vpd) throws RemoteException;
    /**
     * Unlike the SSI and SVC versions, which return a bare boolean, this returns a BooleanResult.
     */
    public BooleanResult getCollectionComplete(String vpd) throws RemoteException;
}
