/*
 * Six remote calls on device credentials, looked up by String id. Each can throw RemoteException
 * and IOException, and all but createCredentials also declare FinderException.
 */
package com.ibm.storage.mdm.pm.advisor;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface of the device credentials session: stores, reads, checks and removes the
 * credentials of the devices.
 */
public interface DevCredSession extends EJBObject
{
    public com.ibm.storage.mdm.pm.data.DevCredData getCredentials(String s) throws java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException;

    /**
     * The only call that takes and returns arrays, and the only one that declares
     * InvalidParameterException.
     */
    public com.ibm.storage.mdm.pm.data.DevCredData[] validateCredentials(String[] ids) throws com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException;

    public java.util.Collection getAllCredentials() throws java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException;

    public void createCredentials(com.ibm.storage.mdm.pm.data.DevCredData data) throws java.rmi.RemoteException, javax.ejb.CreateException, java.io.IOException;

    /**
     * The only call that declares RemoveException as well as FinderException.
     */
    public void deleteCredentials(String id) throws java.rmi.RemoteException, javax.ejb.FinderException, javax.ejb.RemoveException, java.io.IOException;

    public void modifyCredentials(com.ibm.storage.mdm.pm.data.DevCredData data) throws java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException;
}
