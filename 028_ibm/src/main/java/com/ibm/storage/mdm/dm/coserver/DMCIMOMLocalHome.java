/*
 * Local home for the CIMOM entity: create(DMCIMOM) runs the bean's ejbCreate and ejbPostCreate,
 * findByPrimaryKey looks up one row by its "ipAddress:port" key, and findAll returns every stored
 * CIMOM.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMCIMOMLocalHome extends EJBLocalHome {

    public DMCIMOMLocal create (DMCIMOM cimom)
        throws CreateException;

    DMCIMOMLocal create(String primaryKey)
        throws CreateException;

    public DMCIMOMLocal findByPrimaryKey (String primaryKey)
        throws FinderException;

    public Collection findAll ()
        throws FinderException;
}
