/*
 * Creates BaseEntity beans from a key and finds them by key, by CIM object path, or all at once.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * Local home interface of the BaseEntity bean.
 */
public interface BaseEntityLocalHome extends javax.ejb.EJBLocalHome {
    BaseEntityLocal create(String key) throws CreateException;

    BaseEntityLocal findByCIMObjectPath(String cimObjectPath) throws FinderException;

    /**
     * DMDeletionBean calls this for each dependent key and treats ObjectNotFoundException as an
     * object that was already removed.
     */
    BaseEntityLocal findByPrimaryKey(String primaryKey) throws FinderException;

    Collection findAll() throws FinderException;
}
