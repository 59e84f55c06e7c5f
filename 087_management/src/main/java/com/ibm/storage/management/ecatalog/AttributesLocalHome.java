package com.ibm.storage.management.ecatalog;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/*
 *  Container-managed local interface of the home class
 */

public interface AttributesLocalHome extends EJBLocalHome {


	/**
	 * Local create methods declare no RemoteException. They are callable only from the same JVM.
	 */
	public AttributesLocal create(String attributeID,String attributeName)
		 throws CreateException;

	public AttributesLocal create(String attributeID,String attributeName,Vector attributeValue,String attributeType)
		 throws CreateException;

	/**
	*This method finds an EJB object based on a key
	*@param key - PrimaryKey of Attributes
	*@return Attributes object that matches the key
	*@exception FinderException
	*/

	public AttributesLocal findByPrimaryKey(AttributesKey key)
		 throws FinderException;

	/**
	 * The key is ID plus name, so several rows can share one ID and this finder returns them all.
	 * It returns an empty collection when none match.
	 */
	public Collection findAttributebyAttributeID(String s) throws FinderException;

}
