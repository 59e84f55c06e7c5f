/*
 * Local EJB home for SFS volume entities, creating them from a key or a parameter vector and
 * finding them by primary key.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

public interface DMSFSVolumeLocalHome
    extends javax.ejb.EJBLocalHome
{
	public DMSFSVolumeLocal create(String primkey)
        throws javax.ejb.CreateException;

    /**
     * Element 0 of parameters becomes the primary key; ejbPostCreate then links the volume to the
     * SFS found for aCimom, if any.
     */
    public DMSFSVolumeLocal create(Vector parameters, String aCimom)
        throws javax.ejb.CreateException;

    public DMSFSVolumeLocal findByPrimaryKey(java.lang.String key)
        throws javax.ejb.FinderException;
}
