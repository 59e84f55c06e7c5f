/*
 * Local home for storage-pool entities: it creates one from an object path, finds one by key or
 * all of them, and returns pool keys for a given type.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMStoragePoolLocalHome extends javax.ejb.EJBLocalHome {

public DMStoragePoolLocal create(java.lang.String objectPath)
      throws javax.ejb.CreateException;

public DMStoragePoolLocal findByPrimaryKey(java.lang.String key)
      throws javax.ejb.FinderException;

public Collection findAll()
      throws javax.ejb.FinderException;
      
/**
 * Unlike the finders, this declares no checked exception, and its Vector is untyped.
 */
public Vector getPoolKeys(String ESSType);

}
