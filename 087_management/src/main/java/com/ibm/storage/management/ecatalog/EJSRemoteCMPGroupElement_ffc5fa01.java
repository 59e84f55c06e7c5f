/*
 * Remote component wrapper for a group element entity that exposes no business methods, only
 * helpers that take and return per-call support objects through the inherited container.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteCMPGroupElement_ffc5fa01 extends EJSWrapper
    implements GroupElement
{

    public EJSRemoteCMPGroupElement_ffc5fa01()
        throws RemoteException
    {
    }

    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }
}
