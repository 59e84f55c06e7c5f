package com.ibm.storage.rm.ejb.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
* provides the methods for getting data and performing actions
* 1 for each finder method in the VAP bean as well as the non-finder abstract methods.
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.<Vendor>.PairBeanInjectorImpl_ef5dc42b
* @refers com.ibm.storage.rm.ejb.PairBean
*
*/
public interface PairBeanInjector_ef5dc42b extends EJBInjector {
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllPairsByDriver( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllPairsByDriverForRead( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllPairsByCopyset( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllPairsByCopysetsForRead( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param arg2 An object of type: java.lang.String
	* @param arg3 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindPairsByStateAndPendingState( java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param arg2 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindPairsByStateInDriver( java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param arg2 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllPairsByState( java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param arg2 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindBySourceTargetAndSession( java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param arg2 An object of type: boolean
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindAllPairsByIsShadowing( java.lang.String arg0, java.lang.String arg1, boolean arg2, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindPairBySessionName( java.lang.String arg0, IndexedRecord ir);
	/**
	* Each finder has its own partial setter method for the IndexedRecord,
	* based on the column types of
	* the Findee constraints columns, and/or Predicates.
	* @param arg0 An object of type: java.lang.String
	* @param arg1 An object of type: java.lang.String
	* @param ir  An object of type:  IndexedRecord containing the find arguments to set
	*/
	public void ejbFindBySourceAndTarget( java.lang.String arg0, java.lang.String arg1, IndexedRecord ir);
}
