/*
 * Home for logical-subsystem pools. create(Vector) runs the bean's attribute mapping, and the
 * finders look up pools by key or return them all.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMESSLSSLocalHome extends EJBLocalHome {

    DMESSLSSLocal findByPrimaryKey(String pk) throws FinderException;

    Collection findAll() throws FinderException;

    DMESSLSSLocal create(String pk) throws CreateException;

    DMESSLSSLocal create(Vector attrs) throws CreateException;
}
