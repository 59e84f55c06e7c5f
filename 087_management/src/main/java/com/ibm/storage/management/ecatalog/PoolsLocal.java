package com.ibm.storage.management.ecatalog;

import javax.ejb.EJBLocalObject;

/**
 * This is a local interface for the Pools
 *
 */
public interface PoolsLocal extends EJBLocalObject {

	/**
	 * Local mirror of the Pools methods without RemoteException.
	 */
	public String getDescription();
	public void setDescription(String description);
	public String getLocation();
	public void setLocation(String location);

}
