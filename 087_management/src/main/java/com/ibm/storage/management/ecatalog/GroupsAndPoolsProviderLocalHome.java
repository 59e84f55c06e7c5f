/*
 * Local home whose no-argument create() returns a GroupsAndPoolsProviderLocal, declaring only
 * CreateException.
 */
package com.ibm.storage.management.ecatalog;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface GroupsAndPoolsProviderLocalHome extends EJBLocalHome {

    public GroupsAndPoolsProviderLocal create() throws CreateException;

}
