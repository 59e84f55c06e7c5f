/*
 * Local home for DMSSI subsystem entities. It creates one from an object id or a key vector, and
 * finds one by primary key, by serial or by WWN, or finds all of them.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

public interface DMSSILocalHome extends javax.ejb.EJBLocalHome {
    public Collection findAll() throws javax.ejb.FinderException;
    public DMSSILocal findByPrimaryKey(java.lang.String key) throws javax.ejb.FinderException;
    /**
     * The pool beans call this during post-create, passing the first 32 characters of their first
     * key element.
     */
    public DMSSILocal findBySerial(java.lang.String key) throws javax.ejb.FinderException;
    public DMSSILocal create(java.lang.String objectId) throws javax.ejb.CreateException;
    public DMSSILocal create(Vector key) throws javax.ejb.CreateException;
    public abstract DMSSILocal findByWWN(String WWN) throws javax.ejb.FinderException;
}
