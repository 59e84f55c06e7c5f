/*
 * Local home for SVC clusters. DMSVCBean uses findByIP to delete an older cluster with the same
 * address, and SVC FC ports use it to find their cluster. The other methods look up by key or
 * serial, list all clusters, or create one.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMSVCLocalHome extends EJBLocalHome {
	
	public DMSVCLocal findByPrimaryKey(String arg0) throws FinderException;
	public DMSVCLocal findBySerial(String arg0) throws FinderException;
    public Collection findAll() throws FinderException;
    public DMSVCLocal create(String arg0) throws CreateException;
    public DMSVCLocal create(Vector params) throws CreateException;
    public DMSVCLocal findByIP(String ip) throws FinderException;
}
