package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

/**
 * The home interface for the DMFCPort Entity Bean.
 *
 *
 */

public interface DMFCPortLocalHome extends javax.ejb.EJBLocalHome {

   public DMFCPortLocal create(String p_dmPrimaryKey) throws javax.ejb.CreateException;
   
   /**
    * Find a DMFCPort Entity bean instance by its primary key
    *
    * @return the EJB instance that was found.
    *
    * @exception javax.ejb.FinderException
    */
	   public DMFCPortLocal findByPrimaryKey(String primaryKey)
       throws javax.ejb.FinderException;
   
   /**
    * create a DMFCPort CMP EJB 
    *
    *
    */
	public DMFCPortLocal create(Vector p_FCPVars) throws javax.ejb.CreateException;

	/**
	 * Looks up a port by the permanent address stored from element 1 of the create vector.
	 */
	public DMFCPortLocal findByPermanentAddress(String permanentAddress)
	   throws javax.ejb.FinderException ;
   
}
