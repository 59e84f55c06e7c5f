/*
 * Local home for primordial pools. It creates one from an object id or a key vector, finds one by
 * primary key, and finds all of them. The vector form runs the bean's ejbCreate and ejbPostCreate,
 * which link the pool to its subsystem.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

public interface DMSSIPrimordialPoolLocalHome extends javax.ejb.EJBLocalHome {
    DMSSIPrimordialPoolLocal create(String objectId) throws CreateException; 
    DMSSIPrimordialPoolLocal create(Vector primaryKey) throws CreateException; 
    DMSSIPrimordialPoolLocal findByPrimaryKey (String primaryKey) throws FinderException;
    public Collection findAll() throws FinderException;
}
