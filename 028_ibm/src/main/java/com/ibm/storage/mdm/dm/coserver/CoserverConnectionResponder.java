package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

/*
 * Remote interface of the CoServer connection responder session bean.
 */
public interface CoserverConnectionResponder extends BaseSession {
  
    /**
     * Used by clients to check that the CoServer can be reached.
     */
    public boolean testConnection() throws RemoteException ;
    public String getReplyString() throws RemoteException; 

}
