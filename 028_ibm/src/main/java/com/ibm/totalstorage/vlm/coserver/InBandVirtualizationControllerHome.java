/*
 * Remote home interface whose create() gives clients an InBandVirtualizationController reference.
 */
package com.ibm.totalstorage.vlm.coserver;

import javax.ejb.EJBHome;

public interface InBandVirtualizationControllerHome extends EJBHome {

    public InBandVirtualizationController create() 
        throws javax.ejb.CreateException,java.rmi.RemoteException;
}
