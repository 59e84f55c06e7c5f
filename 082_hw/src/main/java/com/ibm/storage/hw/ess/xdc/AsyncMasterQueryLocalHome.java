package com.ibm.storage.hw.ess.xdc;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * 
 * Defines the interface of the AsyncMasterQueryBean create method
 * for local clients.
 */
public interface AsyncMasterQueryLocalHome extends EJBLocalHome {
	/**
	 * Create the EJB for the AsyncMasterQueryBean.
	 * 
	 * @return AsyncMasterQueryLocal
	 * @throws CreateException 
	 */
	public AsyncMasterQueryLocal create() throws CreateException;
}
