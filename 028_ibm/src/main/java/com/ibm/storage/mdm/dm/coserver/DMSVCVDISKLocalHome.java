package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local Home Interface for
   'DMSVCVDISK' table
 */
public interface DMSVCVDISKLocalHome extends EJBLocalHome {
    /**
     * Creates by instance ID alone, unlike the vector form below, which ejbCreate and
     * ejbPostCreate read by position.
     */
    DMSVCVDISKLocal create (String InstanceID ) throws CreateException;

    DMSVCVDISKLocal create (Vector in ) throws CreateException;


    /**
     * find by primary key
     */
    DMSVCVDISKLocal findByPrimaryKey (String InstanceID)
		throws FinderException;

    /**
     * Find all the entries in 'DMSVCVDISK' table
     */
    Collection findAll()
		throws FinderException;

}
