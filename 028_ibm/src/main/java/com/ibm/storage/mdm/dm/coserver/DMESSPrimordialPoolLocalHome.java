package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

/**
 * The home interface for the DMESSPrimordialPool CMP Entity Bean.
 *
 * This home interface is a local home interface for bean
 * that is designed to be a caller of the DM EJBs
 * that are running in the same JVM.
 *
 */

public interface DMESSPrimordialPoolLocalHome extends javax.ejb.EJBLocalHome {

	/**
	   * create a DMESSPrimordialPool EJB 
	   *
	   * this is a CMP/CMR "local" interface .
	   *
	   * @return the interface to the EJB that was created.
	   *
	   * @exception javax.ejb.CreateException if a create error occurs
	   *
	   */
	public DMESSPrimordialPoolLocal create(String p_dmPrimaryKey) throws javax.ejb.CreateException;

	/*
	 * create a new DMESSPrimordialPool entry.
	 *  (CMP with a CMR object ref creation)
	 * this is a CMP/CMR "local" interface .
	 * @param p_PPVars: Vector which contains the primordial pool data.
	 * @exception javax.ejb.CreateException
	 *
	 */
	public DMESSPrimordialPoolLocal create(Vector p_PPVars) throws javax.ejb.CreateException;
	   
	/**
	 * Find a DMESSPrimordialPool Entity bean instance
	 *
	 * this is a CMP/CMR "local" interface .
	 *
	 * @param primaryKey  the enterprise unique key value to be used
	 *                    to retrieve the EJB instance with.
	 * @return the EJB instance that was found.
	 *
	 * @exception javax.ejb.FinderException
	 */
	public DMESSPrimordialPoolLocal findByPrimaryKey(String primaryKey) throws javax.ejb.FinderException;
	   
	/**
	 * Find all DMESSPrimordialPool Entity bean instances
	 *
	 * @return collection of Entity beans
	 *
	 * @exception javax.ejb.FinderException
	 */
	public java.util.Collection findAll() throws javax.ejb.FinderException;

}
