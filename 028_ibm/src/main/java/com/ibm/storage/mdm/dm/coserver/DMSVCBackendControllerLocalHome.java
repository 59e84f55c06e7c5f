package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/*
* DMSVCBackendControllerLocalHome class
* Local home of the DMSVCBackendControllerBean CMP entity bean 
* which is used to represent ctontroller elements for SVC backend storage systems that have been discovered by 
* the Collection Server CIMOM on the system.
*/
public interface DMSVCBackendControllerLocalHome extends EJBLocalHome {
	DMSVCBackendControllerLocal create(String primaryKey) throws CreateException;

	/**
	 * Elements 4 and 5 of the vector, the system name and device ID, form the primary key.
	 */
	DMSVCBackendControllerLocal create(Vector vec) throws CreateException;

	DMSVCBackendControllerLocal findByPrimaryKey(String primaryKey) throws FinderException;

	/**
	 * The result is a collection, so one WWN may match several controllers or none.
	 */
	Collection findByWWN(String entityWWN) throws FinderException;

	Collection findAll() throws FinderException;
}
