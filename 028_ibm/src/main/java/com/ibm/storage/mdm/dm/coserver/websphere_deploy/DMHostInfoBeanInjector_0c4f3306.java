package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * Adds nothing to EJBInjector; host info declares no custom or relationship hooks.
 */
public interface DMHostInfoBeanInjector_0c4f3306 extends EJBInjector {

}
