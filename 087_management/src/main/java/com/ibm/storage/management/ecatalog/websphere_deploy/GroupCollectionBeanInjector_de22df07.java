/*
 * Extends EJBInjector without adding any finder hooks of its own.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupCollectionBeanInjector_de22df07 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
}
