/*
 * Remote home interface whose create call yields an ArrayController session reference.
 */
package com.ibm.totalstorage.vlm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ArrayControllerHome extends EJBHome {
	ArrayController create()
		throws
		CreateException,
		RemoteException;
}
