package com.ibm.storage.mdm.pm.advisor.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * This interface extends EJBInjector for the DevCredCmpBean Bean.
 * The injector instance is returned by calling the
 * getInjector method of DevCredCmpBeanAdaptorBinding.
 */
public interface DevCredCmpBeanInjector_87a72624 extends EJBInjector { }
