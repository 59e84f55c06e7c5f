/*
 * Local home whose create() returns a DMConfigLocal session.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DMConfigLocalHome extends EJBLocalHome {

    public DMConfigLocal create()
        throws CreateException;
}
