package com.ibm.storage.mdm.dm.coserver;

/**
 * Home interface for Enterprise Bean: SVCVDISK
 */
public interface SVCVDISKHome extends javax.ejb.EJBHome
{
   /**
    * Creates a default instance of Session Bean: SVCVDISK
    */
   public com.ibm.storage.mdm.dm.coserver.SVCVDISK create()
      throws javax.ejb.CreateException,java.rmi.RemoteException;

}
