package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import javax.ejb.EJBHome;

/**
 * Home for references that adds nothing to EJBHome's own methods.
 */
public interface DMReferenceBeanInternalHome_b1af4a76 extends EJBHome {
}
