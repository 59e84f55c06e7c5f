/*
 * Remote wrapper for BaseSession that declares no business methods of its own, only a no-argument
 * constructor and a pair of accessors that borrow an EJSDeployedSupport from the container and
 * hand it back.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBaseSession_fbfaf4bf
   extends EJSWrapper
   implements BaseSession
{
   public EJSRemoteStatelessBaseSession_fbfaf4bf()
      throws RemoteException
   {
      super();
   }

   //----------------------------------------------------------------------
   // Access to the internal deployed support instance for this wrapper.
   //----------------------------------------------------------------------
   public EJSDeployedSupport getDeployedSupport()
   {
      return container.getEJSDeployedSupport(this);
   }

   public void putDeployedSupport(EJSDeployedSupport s)
   {
      // Gives back a support object obtained through getDeployedSupport.
      container.putEJSDeployedSupport(s);
   }

}
