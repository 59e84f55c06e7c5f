/*
 * Local home for regular storage pools. It creates one from an object id or a key vector and finds
 * one by primary key; unlike the primordial home, it has no findAll.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

public interface DMSSIStoragePoolLocalHome extends javax.ejb.EJBLocalHome {
    DMSSIStoragePoolLocal create(String objectId) throws CreateException; 
    DMSSIStoragePoolLocal create(Vector primaryKey) throws CreateException; 
    DMSSIStoragePoolLocal findByPrimaryKey (String primaryKey) throws FinderException;
}
