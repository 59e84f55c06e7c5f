package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Every query may throw RemoteException, so callers must handle remote failures. Attribute results
 * come wrapped in HashtableResult or StringArrayResult instead of bare collections, and getAllKeys
 * returns an untyped Vector.
 */
public interface DMStorageCatalog extends BaseSession {

    /**
     * getAttributesFor (String className)
     * Returns the list of attributes belonging to a className
     *
     * @param   className
     * @return  HashtableResult
     * @throws  RemoteException
     */
    public HashtableResult getAttributesFor (String className) throws RemoteException;

    /**
     * getAttributesFor (String storageKeys[], String keyValues[])
     * Returns the list of attributes belonging to each storageobject
     *
     * @param   storageKeys
     * @param   keyValues
     * @return  HashtableResult (attr hashtable per storage object key)
     * @throws  RemoteException
     */
    public HashtableResult getAttributesFor(String storageKeys[], String keyValues[]) throws RemoteException;


    /**
     * getAllKeys ()
     * Returns all keys
     *
     * @return  Vector
     * @throws  RemoteException
     */
    public Vector getAllKeys() throws RemoteException;

    /**
     * getAttributesForClass (String className)
     * Returns the attributes belonging to a specific class
     *
     * @return  StringArrayResult
     * @throws  RemoteException
     */
	public StringArrayResult getAttributesForClass(String className) throws RemoteException;
}
