/*
 * Remote home interface whose create() gives clients a SANVolumeController reference.
 */
package com.ibm.totalstorage.vlm.coserver;

import javax.ejb.EJBHome;

public interface SANVolumeControllerHome extends EJBHome {

    public SANVolumeController create() 
        throws javax.ejb.CreateException,java.rmi.RemoteException;
}
