package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
* Local Home interface for the DMSVCPOOL EJB
*/
public interface DMSVCPOOLLocalHome extends EJBLocalHome
{
	//Find
	DMSVCPOOLLocal findByPrimaryKey(String primaryKey)
		throws FinderException;
	/**
	 * findByPrimaryKey takes "DMSVCPOOL-" plus InstanceID, while findByInstanceID takes the bare
	 * InstanceID.
	 */
	Collection findAll()
		throws FinderException;
	
	//Create	  
	DMSVCPOOLLocal create(Vector entityData)
		throws CreateException;
		
	//Other Finders
	DMSVCPOOLLocal findByInstanceID(String val)
		throws FinderException;
		
	//Create from a single String
	DMSVCPOOLLocal create(String primaryKey)
		throws CreateException;
}
