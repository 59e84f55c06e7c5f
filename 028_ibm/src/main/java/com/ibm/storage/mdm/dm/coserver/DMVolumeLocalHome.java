/*
 * Local home for volume entities: it creates one keyed by its object path or finds one by primary
 * key, and offers no find-all method.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMVolumeLocalHome extends javax.ejb.EJBLocalHome {

public DMVolumeLocal create(java.lang.String objectPath)
      throws javax.ejb.CreateException;

public DMVolumeLocal findByPrimaryKey(java.lang.String key)
      throws javax.ejb.FinderException;

}
