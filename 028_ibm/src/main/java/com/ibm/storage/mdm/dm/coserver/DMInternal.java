/*
 * Remote interface that registers CIMOM descriptions and reads back managed-object keys and their
 * attribute tables. Each call answers with a result carrying a message key.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

public interface DMInternal extends com.ibm.storage.mdm.dm.coserver.BaseSession
{
	public StringArrayResult addCIMOMs(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] arrayOfCIMOMInfo) throws java.rmi.RemoteException;
	public StringArrayResult getMOs(String pk) throws java.rmi.RemoteException;
	public HashtableResult getMOAttributes(String pk) throws java.rmi.RemoteException;
}
