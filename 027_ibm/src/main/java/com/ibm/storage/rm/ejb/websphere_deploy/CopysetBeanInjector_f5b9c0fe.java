package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
* provides the methods for getting data and performing actions
* 1 for each finder method in the VAP bean as well as the non-finder abstract methods.
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.<Vendor>.CopysetBeanInjectorImpl_f5b9c0fe
* @refers com.ibm.storage.rm.ejb.CopysetBean
*
*/
public interface CopysetBeanInjector_f5b9c0fe extends EJBInjector {
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindCopysetUsingWildcard( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindCopysetUsingWildcardForRead( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllCopysetsBySession( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllCopysetsBySessionForRead( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllInvalidCopysets( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllNonVerifiedCopysets( java.lang.String arg0, IndexedRecord ir);
}
