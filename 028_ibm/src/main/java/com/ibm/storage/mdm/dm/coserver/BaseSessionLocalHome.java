package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;

/**
 * Local home interface of the BaseSession bean.
 */
public interface BaseSessionLocalHome extends javax.ejb.EJBLocalHome {
    BaseSessionLocal create() throws CreateException;
}
