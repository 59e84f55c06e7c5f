package com.ibm.storage.mdm.dm.coserver;

/**
 * Home interface for Enterprise Bean: StorageController
 */
public interface StorageControllerHome extends javax.ejb.EJBHome
{
   /**
    * Creates a default instance of Session Bean: StorageController
    */
   public com.ibm.storage.mdm.dm.coserver.StorageController create()
      throws javax.ejb.CreateException,java.rmi.RemoteException;

}
