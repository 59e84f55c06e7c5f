package com.ibm.storage.storwatch.pmgr;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;

/**
 * Remote wrapper for the PS bean; it changes only how the per-call support object is obtained and
 * released.
 */
public class EJSRemoteStatelessPSEJB extends com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3 implements PSEJB 
{ 
   

      public EJSRemoteStatelessPSEJB() throws RemoteException {
          super();
      }


      // Method getDeployedSupport() obtains an EJSDeployedSupport instance
      public EJSDeployedSupport getDeployedSupport() {
         // Each call gets a fresh object, and putDeployedSupport discards it, so none is ever
         // handed back to the container.
         return new EJSDeployedSupport();


      }

      // Method putDeployedSupport() does nothing for this wrapper
      public void putDeployedSupport(EJSDeployedSupport d) {


      }

}
