package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
* provides the methods for getting data and performing actions
* 1 for each finder method in the VAP bean as well as the non-finder abstract methods.
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.<Vendor>.SessionBeanInjectorImpl_490a8113
* @refers com.ibm.storage.rm.ejb.SessionBean
*
*/
public interface SessionBeanInjector_490a8113 extends EJBInjector {
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindSessionForRead( java.lang.String arg0, IndexedRecord ir);
}
