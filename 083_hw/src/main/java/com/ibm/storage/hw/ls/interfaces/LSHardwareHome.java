/*
 * Declares the single create method that clients use to obtain an LSHardware remote object.
 */
package com.ibm.storage.hw.ls.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * LSHardwareHome interface
 */

public interface LSHardwareHome
    extends EJBHome
{

    LSHardware create()
        throws
            CreateException,
            RemoteException;
}
