/*
 * Home for physical packages. findByRankID is called once per rank token, together with the
 * controller's primary key, when a logical-subsystem pool links its packages.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMESSPhysicalPackageLocalHome extends EJBLocalHome {

  public DMESSPhysicalPackageLocal create(String pk) throws CreateException;

  public DMESSPhysicalPackageLocal findByPrimaryKey(String primaryKey) throws FinderException;

  public DMESSPhysicalPackageLocal create(Vector attributeVector) throws CreateException;
  
  public Collection findByRankID(String rankIDs, String key) throws FinderException;
}
