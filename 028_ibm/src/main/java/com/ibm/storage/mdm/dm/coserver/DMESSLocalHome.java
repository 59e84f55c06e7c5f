/*
 * Home for storage controllers, found by key, serial or WWN. The pool and package beans use
 * findBySerial during creation to link themselves to their controller, and they skip the link when
 * it returns null.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMESSLocalHome extends EJBLocalHome {

  public Collection findAll()
                              throws FinderException;

  public DMESSLocal findByPrimaryKey(java.lang.String pk)
                              throws FinderException;

  public DMESSLocal findBySerial(java.lang.String serial)
                              throws FinderException;

  public DMESSLocal create(String pk) throws CreateException;

  public DMESSLocal create(Vector attrs) throws CreateException;
  
  public DMESSLocal findByWWN(String wwn) throws FinderException;
}
