package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

// This class handles all access to SSI
public interface SSI extends StorageController {
    // Obtain list of SSIs known
    public java.util.Vector getAll() throws java.rmi.RemoteException;
    
    // Obtain list of SSIs VOLs 
    public java.util.Vector getVolumes(String pk) throws java.rmi.RemoteException;
    
    // Obtain SVC that use SSI    
    public java.util.Vector getAllUsedBySVC(String pk) throws java.rmi.RemoteException;
    
    // Obtain SFS that uses MDisk managed by SSI
    public StringArrayResult getAllUsedBySFS(String pk) throws java.rmi.RemoteException;
    
    // Obtain SSI IP
    public java.lang.String getIP(String pk) throws java.rmi.RemoteException;
    
    // Obtain the CIM URL
    public java.lang.String getCIMOM(String pk) throws java.rmi.RemoteException;
    
    /**
     * A raw Hashtable here, while getMOAttributes returns attributes wrapped in a HashtableResult.
     */
    public java.util.Hashtable getAttributes(String pk) throws java.rmi.RemoteException;        
    
    /**
     * Returns a plain boolean, whereas SFS wraps the same query in a BooleanResult.
     */
    public boolean getCollectionComplete(String pk) throws java.rmi.RemoteException;

    public HashtableResult getMOAttributes (String pk) throws java.rmi.RemoteException;
}
