/*
 * Local home for device credential records. create stores all eight fields, and
 * DevCredCmpBean.ejbCreate rejects ports outside 0 to 65535. findByPrimaryKey looks up a record by
 * device id, and findAll returns every record.
 */
package com.ibm.storage.mdm.pm.advisor;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home Interface for du-validation of CMP at EJB packaging.
 */
public interface DevCredCmpHome
	extends EJBLocalHome
{
	DevCredCmp create(String deviceId, String deviceType, String primAddr, String secAddr, int primPort, int secPort, String userName, String password)
		throws CreateException;

	DevCredCmp findByPrimaryKey(String key)
		throws FinderException;

    Collection findAll()
        throws FinderException;

}
