/*
 * Local home that creates available-LUN entities and finds them by key, node WWN or port WWN.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home interface for DMSFSAvailableLUN enterprise bean.
 */
public interface DMSFSAvailableLUNLocalHome extends EJBLocalHome
{
  public DMSFSAvailableLUNLocal create(String primaryKey) throws CreateException;
  /**
   * Goes through ejbCreate and ejbPostCreate in DMSFSAvailableLUNBean, which also links the new
   * LUN to its SFS.
   */
  public DMSFSAvailableLUNLocal create(Vector args, String provider) throws CreateException;
  public DMSFSAvailableLUNLocal findByPrimaryKey(String key) throws FinderException;
  public Collection findByNodeWWN(String nodeWWN) throws FinderException;
  public Collection findByPortWWN(String portWWN) throws FinderException;	
}
