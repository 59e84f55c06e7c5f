package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This interface is the local client view of home interface for a data model object. This can be used by objects
 * collocated in the same EJB container to access the enterprise bean.
 * This interface defines following methods:
 * <ul>
 * <li>findByPrimaryKey() - retrieves entity bean reference by its primary key</li>
 * <li>findAll() - retrieves references of all existing beans</li> 
 * <li>create() - creates resource with given primary key</li>
 * <li>create() - creates resource according to input parameters</li>
 * <li>findByName() - finds DMSVCMDISK instance with given name</li>
 * <li>findByStorageController() - finds DMSVCMDISK instances belonging to selected storage controller</li> 
 * </ul>
 * @see com.ibm.storage.mdm.dm.coserver.BaseEntityBean
 */
public interface DMSVCMDISKLocalHome extends EJBLocalHome {
  public DMSVCMDISKLocal findByPrimaryKey(String pKey) throws FinderException;

  public java.util.Collection findAll() throws FinderException;

  public DMSVCMDISKLocal create(String pKey) throws CreateException;

  /**
   * Index 0 is the device ID and 1 the system name; 2 to 13 hold the remaining attributes as
   * strings. Any unparsable entry makes creation fail.
   */
  public DMSVCMDISKLocal create(Vector pArg) throws CreateException;

  public DMSVCMDISKLocal findByName(String pName) throws FinderException;

  /**
   * Finds all Mdisks that belong to given Storage Controller
   * @param pCS - Storage Controller primary key
   * @return Collection of discovered Mdisks - if none, collection is empty
   * @throws FinderException
   */
  public java.util.Collection findByStorageController(String pCS) throws FinderException;
}
