/*
 * Local home interface whose create method yields a DMStorageCatalogLocal reference.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DMStorageCatalogLocalHome extends EJBLocalHome {
    DMStorageCatalogLocal create() throws CreateException;
}
