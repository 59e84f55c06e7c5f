/*
 * Local home whose no-argument create() returns a ServiceProviderLocal, declaring only
 * CreateException.
 */
package com.ibm.storage.management.ecatalog;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ServiceProviderLocalHome extends EJBLocalHome {

    public ServiceProviderLocal create() throws CreateException;

}
