/*
 * Local home for processor systems. It creates one from an object id, or from a key vector whose
 * first element is the subsystem serial and whose second is the id. It finds one by primary key or
 * by the name taken from the id.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;

public interface DMSSIStorageProcessorSystemLocalHome extends javax.ejb.EJBLocalHome {
    DMSSIStorageProcessorSystemLocal create(String objectId) throws CreateException; 
    DMSSIStorageProcessorSystemLocal findByPrimaryKey (java.lang.String primaryKey) throws javax.ejb.FinderException;
    DMSSIStorageProcessorSystemLocal findByName (java.lang.String Name) throws javax.ejb.FinderException;
    DMSSIStorageProcessorSystemLocal create(Vector primaryKey) throws CreateException; 
}
