/*
 * Local home for SFS entities, creating them by key or argument vector and finding them by key,
 * all at once, or by CIMOM.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home interface for DMSFS enterprise bean.
 */
public interface DMSFSLocalHome extends EJBLocalHome
{
	public DMSFSLocal create(String primaryKey) throws CreateException;
  public DMSFSLocal findByPrimaryKey(String key) throws FinderException;
  public DMSFSLocal create(Vector args) throws CreateException;
  public Collection findAll() throws FinderException;  
  /**
   * Single-result finder used by the LUN post-create; ObjectNotFoundException means no SFS has
   * that CIMOM yet.
   */
  public DMSFSLocal findByCIMOM(String cimom) throws FinderException;
}
