package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * This interface defines the layer who's implementation assumed by the actual implementation class is responsible for
 * creating, modifying, deleting, retrieving and validating device credentials.  Obtain an instance by calling the static
 * getInstance method in DevCredProxy, specifying the UserID and Password for PerfMgr authentication.
 *
 */

public interface DevCredService
{
    /**
     * Exceptions follow the javax.ejb lifecycle: create may throw CreateException, updates and
     * lookups FinderException, and deletion also RemoveException.
     */
    public void createCredentials( com.ibm.storage.mdm.pm.data.DevCredData devCredData )
        throws RemoteException, CreateException, IOException;

    public void modifyCredentials( com.ibm.storage.mdm.pm.data.DevCredData devCredData )
        throws RemoteException, FinderException, IOException;

    /**
     * Credentials are addressed by arrayGroupID.
     */
    public void deleteCredentials( String arrayGroupID )
        throws RemoteException, FinderException, RemoveException, IOException;

    public com.ibm.storage.mdm.pm.data.DevCredData getCredentials( String arrayGroupID )
        throws RemoteException, FinderException, IOException;

    public Collection getAllCredentials()
        throws RemoteException, FinderException, IOException;

    /**
     * Takes several arrayGroupIDs and returns an array of credential data. It may also throw
     * InvalidParameterException.
     */
    public com.ibm.storage.mdm.pm.data.DevCredData[] validateCredentials( String[] arrayGroupIDs )
        throws InvalidParameterException, RemoteException, FinderException, IOException;
}
