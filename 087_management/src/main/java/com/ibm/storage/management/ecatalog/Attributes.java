/*
 * Remote view of an attribute entity that lets clients read and replace its type and its Vector of
 * values. Each call can throw RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/*
 *  Container-managed remote interface
 */

public interface Attributes extends EJBObject {
	public String getAttributeType() throws RemoteException;
	public void setAttributeType(String attributeType) throws RemoteException;
	public Vector getAttributeValue() throws RemoteException;
	public void setAttributeValue(Vector attributeValue) throws RemoteException;

 
}
