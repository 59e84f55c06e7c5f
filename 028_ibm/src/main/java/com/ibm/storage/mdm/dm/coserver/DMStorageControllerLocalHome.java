/*
 * Local home for storage controllers. It creates a controller from a primary key string and finds
 * controllers by primary key, by serial (returning a single local object), or all at once.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The local home interface
 * 
 */
public interface DMStorageControllerLocalHome extends EJBLocalHome {

    public DMStorageControllerLocal create (String dmPrimaryKey) throws CreateException;

    public DMStorageControllerLocal findByPrimaryKey(String primaryKey) throws FinderException;

    public DMStorageControllerLocal findBySerial(String serial) throws FinderException;
    
    public java.util.Collection findAll() throws FinderException;

}
