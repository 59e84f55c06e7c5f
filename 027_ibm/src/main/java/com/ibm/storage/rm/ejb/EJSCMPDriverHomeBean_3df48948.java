package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;
import com.ibm.storage.management.ec.common.Service;

import javax.ejb.EntityBean;

/**
 * Home for Driver entity beans, keyed by session name and driver name. Finders borrow a finder
 * instance and either release it or discard it. Creates report every failure through
 * createFailure.
 */
public class EJSCMPDriverHomeBean_3df48948 extends EJSHome {
	
	/**
	 * Description - Class constructor.
	 */
	public EJSCMPDriverHomeBean_3df48948()
			throws java.rmi.RemoteException {
		super();
	} 


	/**
	 * Description - Method that finds a driver by its member sequence id.
	 * @param String aSequenceID - The sequenceID to which this drive belongs.
	 */
	public java.util.Collection findBySequence_Local(String aClusterID, String aSequenceID)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			// The cluster ID is passed along with the sequence ID, so the lookup is scoped to one
			// cluster.
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindBySequence_Local(aClusterID, aSequenceID));
			releaseFinderEntityBeanO(__finderBeanO);
			// Clearing the reference keeps the finally block from also discarding an instance that
			// was just released.
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			// FinderException is an expected outcome, so the instance goes back through the normal
			// release path before the exception is rethrown.
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			// Non-null here only when an exception other than FinderException escaped after the
			// instance was obtained. Such an instance is discarded, never released.
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that creates a driver entity bean from its key fields and returns a reference to its local interface.
	 * @param String aDriverName - The name of the driver to be created
	 */
	public DriverLocal create_Local(String aClusterID, String aDriverName)
			throws javax.ejb.CreateException,java.rmi.RemoteException {

		DriverBean __bean = null;
		BeanO beanO = null;
		DriverLocal localObject = null; 
		Object pKey = null;
		// Stays false if preEjbCreate never completes, so completion is skipped on that path.
		boolean callAfterPostCreate = false;
		boolean createFailed = false;

		try {
			beanO = (com.ibm.ejs.container.BeanO) createBeanO();
			__bean = (DriverBean) beanO.getEnterpriseBean();
			callAfterPostCreate = preEjbCreate(beanO);
			__bean.ejbCreate(aClusterID, aDriverName);
			// The key is read from the bean's fields, so this must follow ejbCreate.
			pKey = keyFromBean(__bean); 
			// The bean gets its key and local reference here, before ejbPostCreate is called.
			localObject = (DriverLocal) postCreate_Local(beanO, pKey, true);
			__bean.ejbPostCreate(aClusterID, aDriverName);
			afterPostCreate(beanO, pKey);
		}catch ( javax.ejb.CreateException e ) {
			createFailed = true;
			throw e;
		}catch ( java.rmi.RemoteException e ) {
			createFailed = true;
			throw e;
		}catch (java.lang.Throwable e) {
			// Undeclared throwables are wrapped in CreateFailureException; CreateException and
			// RemoteException propagate as thrown.
			createFailed = true;
			throw new com.ibm.ejs.container.CreateFailureException(e);
		}finally {
			// Completion runs only when preEjbCreate returned true and no step failed. Any
			// failure, even one from preEjbCreate itself, goes to createFailure.
			if ( callAfterPostCreate && !createFailed )
				afterPostCreateCompletion(beanO);
			if ( createFailed )
				createFailure(beanO);
		}
		return localObject;
	}


	/**
	 * Description - Method that finds the drivers of a box.
	 * @param String aBoxSN - The box to which the drivers belong.
	 */
	public java.util.Collection findDriverByBox_Local(String aBoxSN)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindDriverByBox_Local(aBoxSN));
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that finds a collection of driver entity beans by name.
	 * @param String aClusterName - clusterName
	 */
	public java.util.Collection findDriversBySession_Local(String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindDriversBySession_Local(aClusterName));
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that creates a driver entity bean and returns a reference to its local interface.
	 * @param String aDriverName - The name of the driver to be created
	 * @param String aBoxSN - The box of the driver
	 * @param String aHWCGName - The HWCG name of the driver
	 * @param String aSequenceID - The sequence id of the driver
	 * @param com.ibm.storage.management.ec.common.Service aPrimSP - The prime service provider that can provide this driver to the system
	 * @param com.ibm.storage.management.ec.common.Service aShadowSP - The secondary service provider that can provide this driver to the system
	 */
	public DriverLocal create_Local(String aClusterID, String aDriverName, String aBoxSN, String aHWCGName, String aSequenceID, Service aPrimSP, Service aShadowSP)
			throws javax.ejb.CreateException,DriverException,java.rmi.RemoteException {

		DriverBean __bean = null;
		BeanO beanO = null;
		DriverLocal localObject = null; 
		Object pKey = null;
		boolean callAfterPostCreate = false;
		boolean createFailed = false;

		try {
			beanO = (com.ibm.ejs.container.BeanO) createBeanO();
			__bean = (DriverBean) beanO.getEnterpriseBean();
			// Same create order as the two-argument overload: preEjbCreate, ejbCreate, key,
			// postCreate_Local, ejbPostCreate, afterPostCreate.
			callAfterPostCreate = preEjbCreate(beanO);
			__bean.ejbCreate(aClusterID, aDriverName, aBoxSN, aHWCGName, aSequenceID, aPrimSP, aShadowSP);
			pKey = keyFromBean(__bean); 
			localObject = (DriverLocal) postCreate_Local(beanO, pKey, true);
			__bean.ejbPostCreate(aClusterID, aDriverName, aBoxSN, aHWCGName, aSequenceID, aPrimSP, aShadowSP);
			afterPostCreate(beanO, pKey);
		}catch ( javax.ejb.CreateException e ) {
			createFailed = true;
			throw e;
		}catch ( DriverException e ) {
			createFailed = true;
			throw e;
		}catch ( java.rmi.RemoteException e ) {
			createFailed = true;
			throw e;
		}catch (java.lang.Throwable e) {
			createFailed = true;
			throw new com.ibm.ejs.container.CreateFailureException(e);
		}finally {
			if ( callAfterPostCreate && !createFailed )
				afterPostCreateCompletion(beanO);
			if ( createFailed )
				createFailure(beanO);
		}
		return localObject;
	}


	/**
	 * Description - Method that finds a Driver for read purposes.
	 * @param String aSequenceID - the sequence id
	 */
	public java.util.Collection findDriverBySequenceForRead_Local(String aClusterID, String aSequenceID)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindDriverBySequenceForRead_Local(aClusterID, aSequenceID));
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that finds a driver entity bean by key and returns a reference to its local interface.
	 * @param com.ibm.storage.rm.ejb.DriverKey aDriverKey - The key
	 */
	public DriverLocal findByPrimaryKey_Local(DriverKey aDriverKey)
			throws javax.ejb.FinderException,java.rmi.RemoteException{
		// Key lookups go straight to activation without borrowing a finder instance.
		return(DriverLocal)activateBean_Local(aDriverKey);
	}


	/**
	 * Description - Method that finds drivers by their HWCG name.
	 * @param String aHWCGName - The HWCG name of the drivers.
	 */
	public java.util.Collection findByHWCGName_Local(String aHWCGName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindByHWCGName_Local(aHWCGName));
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that finds all the drivers in the system
	 */
	public java.util.Collection findAllDrivers_Local()
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindAllDrivers_Local());
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that returns the list of drivers that belong to this sequence and are shadowing.
	 * @param String aSequenceID - The sequence id.
	 */
	public java.util.Collection findForSelectIsAnyDriverInSequenceShadowing_Local(String aClusterID, String aSequenceID)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteDriver_3df48948) (__finderBeanO.getEnterpriseBean())).ejbFindForSelectIsAnyDriverInSequenceShadowing_Local(aClusterID, aSequenceID));
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * The key holds only sessionName and driverName. Box, HWCG name, sequence ID and service
	 * providers are not part of it.
	 */
	public Object keyFromBean(EntityBean entityBean) {
		ConcreteDriver_3df48948 bean = (ConcreteDriver_3df48948)entityBean;
		DriverKey pkey = new DriverKey();
		pkey.sessionName = bean.getSessionName();
		pkey.driverName = bean.getDriverName();
		return pkey;
	}


	/**
	 * aClusterID fills sessionName, the field keyFromBean takes from getSessionName. Both must
	 * hold the same value for a key built here to match a bean's key.
	 */
	public DriverKey keyFromFields(String aClusterID, String aDriverName) {
		DriverKey pkey = new DriverKey();
		pkey.sessionName = aClusterID;
		pkey.driverName = aDriverName;
		return pkey;
	}


}
