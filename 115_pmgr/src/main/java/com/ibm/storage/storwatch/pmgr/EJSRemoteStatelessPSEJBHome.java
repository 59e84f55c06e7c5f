package com.ibm.storage.storwatch.pmgr;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;

public class EJSRemoteStatelessPSEJBHome extends com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJBHome_57db75e3 implements PSEJBHome 
{   

    public EJSRemoteStatelessPSEJBHome() throws RemoteException {

       super(); 

    }

    // Method getDeployedSupport() obtains an EJSDeployedSupport instance
    public EJSDeployedSupport getDeployedSupport() {

        // This overrides the container lookup in the superclass: a fresh object per call, which
        // putDeployedSupport then drops instead of returning.
        return new EJSDeployedSupport();



    }

    // Method putDeployedSupport() does nothing for this wrapper
    public void putDeployedSupport(EJSDeployedSupport d) {

    }

}
