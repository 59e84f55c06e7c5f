package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

/**
 * The home interface for the DMESSVOL Entity Bean.
 *
 *
 */

public interface DMESSVOLLocalHome extends javax.ejb.EJBLocalHome {

	/**
	   * create a DMESSVOL EJB 
	   *
	   */
	   public DMESSVOLLocal create(String p_dmPrimaryKey) throws javax.ejb.CreateException;

	/*
	 * create a new DMESSVOL entry.
	 *  (CMP with a CMR object ref creation)
	 * this is a CMP/CMR "local" interface .
	 * @param p_VOLVars: Vector which contains the volume data.
	 * @exception javax.ejb.CreateException
	 *
	 */
		public DMESSVOLLocal create(Vector p_VOLVars) throws javax.ejb.CreateException;
   
   /**
    * Find a DMESSVOL Entity bean instance
    *
    * @param primaryKey  the enterprise unique key value to be used
    *                    to retrieve the EJB instance with.
    * @return the EJB instance that was found.
    *
    * @exception javax.ejb.FinderException
    */
	public DMESSVOLLocal findByPrimaryKey(String primaryKey) throws javax.ejb.FinderException;
   
   /**
    * Find all DMESSVOL Entity bean instances
    *
    * @return collection of Entity beans
    *
    * @exception javax.ejb.FinderException
    */
    public java.util.Collection findAll() throws javax.ejb.FinderException;

}
