/*
 * Remote session interface for reading and writing MDM configuration properties, one at a time or
 * in bulk, and for encrypting or decrypting text. Each call returns a result wrapper and, being
 * remote, can throw RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;
import java.util.Hashtable;

public interface DMConfig extends BaseSession {

	public CmdResult setMDMProperties(Hashtable mdmProperties) throws RemoteException;

    public CmdResult setMDMProperty(String key, String value)  throws RemoteException;

    public StringResult getMDMProperty(String key)  throws RemoteException;

    public HashtableResult getMDMProperties(String[] key)  throws RemoteException;

    public StringResult encrypt(String text)  throws RemoteException;

    public StringResult decrypt(String cryptedText)  throws RemoteException;

}
