package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This is the public interface for a remote "pools" component.
 *
 */
public interface Pools extends EJBObject {

	/**
	 * The pool ID is not exposed here; only description and location can be read or changed
	 * remotely.
	 */
	public String getDescription() throws RemoteException;
	public void setDescription(String description) throws RemoteException;
	public String getLocation() throws RemoteException;
	public void setLocation(String location) throws RemoteException;

}
