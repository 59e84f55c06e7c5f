/*
 * Local home for ESS FC ports: finds one by its string key, or creates one from a key or from a
 * property vector.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMESSFCPortLocalHome extends EJBLocalHome
{
    public DMESSFCPortLocal findByPrimaryKey(String dmPrimaryKey)
            throws FinderException;

    public DMESSFCPortLocal create(String dmPrimaryKey)
            throws CreateException;
    
    /**
     * The container routes this to DMESSFCPortBean.ejbCreate(Vector).
     */
    public DMESSFCPortLocal create(Vector properties)
    	throws CreateException;
}
