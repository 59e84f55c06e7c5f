package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/*
 *  Container-managed remote interface of the home class
 */

public interface AttributesHome extends EJBHome {

	/*
	 * This method creates the EJB Object. 
	 * The creation of the EJB Object also results in an underlying record
	 * being added to the database table.
	 */
	public Attributes create(String attributeID,String attributeName)
		 throws CreateException, RemoteException;

	/**
	 * Every create here needs an ejbCreate and an ejbPostCreate with the same parameter list in
	 * the bean class. Two rows with the same ID and name form one key, so a second create with
	 * that pair conflicts with the first.
	 */
	public Attributes create(String attributeID,String attributeName,Vector attributeValue,String attributeType)
		 throws CreateException, RemoteException;

	/**
	*This method finds an EJB object based on a key
	*@param key - EntityKey of Attributes 
	*@return Attributes object that matches the key
	*@exception FinderException 
	*/

	public Attributes findByPrimaryKey(AttributesKey key)
		throws FinderException, RemoteException;


}
