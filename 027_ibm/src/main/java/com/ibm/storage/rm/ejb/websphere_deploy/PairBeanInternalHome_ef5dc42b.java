package com.ibm.storage.rm.ejb.websphere_deploy;

import javax.ejb.EJBHome;

/**
* CMP bean container accesses instance of the extended class
* <BR>
* All runtime access to the EJB goes through the Home.
*/
public interface PairBeanInternalHome_ef5dc42b extends EJBHome {
}
