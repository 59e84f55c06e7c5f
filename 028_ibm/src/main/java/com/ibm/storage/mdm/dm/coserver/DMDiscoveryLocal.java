/*
 * Declares the same nine operations as the remote interface for callers in the same JVM, without
 * RemoteException. None of its own methods begins with "get", so DMEJBAttributeHelper lists none
 * of them as fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;

/**
 * The Local interface of the Discovery Session bean.
 */
public interface DMDiscoveryLocal extends BaseSessionLocal
{
    public CmdResult registerMO(String[] arrayOfType );

    public CmdResult deregisterMO(String typeName );
      

    public LongResult calculateTotalCapacity();

    public CmdResult collect(String regionName);

    public CmdResult setServerInfo(String f0, String f1, String f2);

    public CmdResult initializeDM();

    public LongResult calculateAllocatedCapacity(String regionName);

    public CmdResult collectExtendedInformation(String appName, int actionType);
	
    public CmdResult initializeCleanup();
}
