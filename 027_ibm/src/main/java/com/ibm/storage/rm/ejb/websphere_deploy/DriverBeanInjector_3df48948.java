package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
* provides the methods for getting data and performing actions
* 1 for each finder method in the VAP bean as well as the non-finder abstract methods.
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.<Vendor>.DriverBeanInjectorImpl_3df48948
* @refers com.ibm.storage.rm.ejb.DriverBean
*
*/
public interface DriverBeanInjector_3df48948 extends EJBInjector {
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindDriversBySession( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindDriverBySequenceForRead( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbSelectIsAnyDriverInSequenceShadowing( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindByHWCGName( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindDriverByBox( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindBySequence( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
}
