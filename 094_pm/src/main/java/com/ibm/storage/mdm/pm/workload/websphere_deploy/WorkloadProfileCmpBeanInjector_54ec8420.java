package com.ibm.storage.mdm.pm.workload.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * This interface extends EJBInjector for the WorkloadProfileCmpBean Bean.
 * The injector instance is returned by calling the
 * getInjector method of WorkloadProfileCmpBeanAdaptorBinding.
 */
public interface WorkloadProfileCmpBeanInjector_54ec8420 extends EJBInjector { }
