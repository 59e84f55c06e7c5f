/*
 * Creates physical package entities from a name or from the attribute vector that the bean's
 * ejbCreate reads, and finds them by String primary key or by storage controller.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home for the DMPhysicalPackage local EJB.
 */
public interface DMPhysicalPackageLocalHome extends EJBLocalHome {
  DMPhysicalPackageLocal create(String name) throws CreateException;
  DMPhysicalPackageLocal create(Vector pPackageInfo) throws CreateException;
  DMPhysicalPackageLocal findByPrimaryKey(String name) throws FinderException;
  Collection findByStorageController(String wild) throws FinderException;
}
