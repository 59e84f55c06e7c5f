package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import javax.ejb.EntityBean;

/**
 * Home for Copyset entity beans. Each finder borrows a finder instance from the container and runs
 * the matching ejbFind method on it. The result becomes local references, and the instance is then
 * released or discarded.
 */
public class EJSCMPCopysetHomeBean_f5b9c0fe extends EJSHome {
	
	/**
	 * Description - Class constructor.
	 */
	public EJSCMPCopysetHomeBean_f5b9c0fe()
			throws java.rmi.RemoteException {
		super();
	} 


	/**
	 * Description - Method that finds a collection of Copyset entity beans.
	 * @param String aClusterName - clusterName
	 */
	public java.util.Collection findAllNonVerifiedCopysets_Local(String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteCopyset_f5b9c0fe) (__finderBeanO.getEnterpriseBean())).ejbFindAllNonVerifiedCopysets_Local(aClusterName));
			releaseFinderEntityBeanO(__finderBeanO);
			// Clearing the reference marks the instance as returned, so the finally block leaves
			// it alone.
			__finderBeanO = null;
			return __retVal;
		}catch (javax.ejb.FinderException e) {
			// A FinderException is an expected finder outcome, so the instance is released
			// normally rather than discarded.
			releaseFinderEntityBeanO(__finderBeanO);
			__finderBeanO = null;
			throw e;
		}finally{
			// Still set only if something other than FinderException escaped after the instance
			// was obtained. In that case the instance is discarded instead of released.
			if (__finderBeanO != null){
				discardFinderEntityBeanO(__finderBeanO);
			}	
		}
	}


	/**
	 * Description - Method that creates a Copyset entity bean and returns a reference to its local interface.
	 * @param String aCopysetID - The ID of the copyset to be created
	 * @param String aClusterName - The cluster name of the copyset to be created
	 */
	public CopysetLocal create_Local(String aCopysetID, String aClusterName)
			throws javax.ejb.CreateException,java.rmi.RemoteException {

		CopysetBean __bean = null;
		BeanO beanO = null;
		CopysetLocal localObject = null; 
		Object pKey = null;
		// Set only by preEjbCreate. It stays false if creation fails earlier, so
		// afterPostCreateCompletion is skipped then as well.
		boolean callAfterPostCreate = false;
		boolean createFailed = false;

		try {
			beanO = (com.ibm.ejs.container.BeanO) createBeanO();
			__bean = (CopysetBean) beanO.getEnterpriseBean();
			callAfterPostCreate = preEjbCreate(beanO);
			__bean.ejbCreate(aCopysetID, aClusterName);
			// The key is read from the bean's own fields, so it has to come after ejbCreate.
			pKey = keyFromBean(__bean); 
			// This runs before ejbPostCreate so the bean already has its key and local reference
			// when ejbPostCreate is called.
			localObject = (CopysetLocal) postCreate_Local(beanO, pKey, true);
			__bean.ejbPostCreate(aCopysetID, aClusterName);
			afterPostCreate(beanO, pKey);
		}catch ( javax.ejb.CreateException e ) {
			createFailed = true;
			throw e;
		}catch ( java.rmi.RemoteException e ) {
			createFailed = true;
			throw e;
		}catch (java.lang.Throwable e) {
			createFailed = true;
			throw new com.ibm.ejs.container.CreateFailureException(e);
		}finally {
			// Completion runs only on success and only when preEjbCreate returned true. Every
			// failure goes to createFailure instead.
			if ( callAfterPostCreate && !createFailed )
				afterPostCreateCompletion(beanO);
			if ( createFailed )
				createFailure(beanO);
		}
		// Reached only on success, because every failure path above rethrows.
		return localObject;
	}


	/**
	 * Description - Method that finds a Copyset entity bean by key and returns a reference to its local interface.
	 * @param CopysetKey aCopysetKey - The key
	 */
	public CopysetLocal findByPrimaryKey_Local(CopysetKey aCopysetKey)
			throws javax.ejb.FinderException,java.rmi.RemoteException{
		// Key lookups skip the finder instance and go straight to activation.
		return(CopysetLocal)activateBean_Local(aCopysetKey);
	}


	/**
	 * Description - Method that finds a single wildcarded Copyset entity bean, for read purposes.
	 * @param String aCopysetID - The wildcarded Copyset description
	 * @param String aClusterName - Representation of the clusterName this Copyset belongs to.
	 */
	public CopysetLocal findCopysetUsingWildcardForRead_Local(String aCopysetID, String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		CopysetLocal __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			// Single-result finder: its key goes straight to activateBean_Local instead of through
			// getCMP20Collection_Local.
			__retVal = (CopysetLocal) activateBean_Local(((ConcreteCopyset_f5b9c0fe) (__finderBeanO.getEnterpriseBean())).ejbFindCopysetUsingWildcardForRead_Local(aCopysetID, aClusterName));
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
	 * Description - Method that finds all Copysets for a cluster.
	 * @param String aClusterName - clusterName
	 */
	public java.util.Collection findAllCopysetsBySession_Local(String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteCopyset_f5b9c0fe) (__finderBeanO.getEnterpriseBean())).ejbFindAllCopysetsBySession_Local(aClusterName));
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
	 * Description - Method that finds a collection of invalid Copyset entity beans.
	 * @param String aClusterName - clusterName
	 */
	public java.util.Collection findAllInvalidCopysets_Local(String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteCopyset_f5b9c0fe) (__finderBeanO.getEnterpriseBean())).ejbFindAllInvalidCopysets_Local(aClusterName));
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
	 * Description - Method that finds a single wildcarded Copyset entity bean.
	 * @param String aCopysetID - The wildcarded Copyset description
	 * @param String aClusterName - Representation of the clusterName this Copyset belongs to.
	 */
	public CopysetLocal findCopysetUsingWildcard_Local(String aCopysetID, String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		CopysetLocal __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = (CopysetLocal) activateBean_Local(((ConcreteCopyset_f5b9c0fe) (__finderBeanO.getEnterpriseBean())).ejbFindCopysetUsingWildcard_Local(aCopysetID, aClusterName));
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
	 * Description - Method that finds all Copysets for a cluster, for read purposes.
	 * @param String aClusterName - clusterName
	 */
	public java.util.Collection findAllCopysetsBySessionForRead_Local(String aClusterName)
    	throws javax.ejb.FinderException,java.rmi.RemoteException{
		EntityBeanO __finderBeanO = null;
		java.util.Collection __retVal = null;
		
		try { 
			__finderBeanO = (EntityBeanO) getFinderEntityBeanO();
			__retVal = getCMP20Collection_Local(((ConcreteCopyset_f5b9c0fe) (__finderBeanO.getEnterpriseBean())).ejbFindAllCopysetsBySessionForRead_Local(aClusterName));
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
	 * The key is made of copysetID and sessionName only. The cast throws ClassCastException for
	 * any bean that is not ConcreteCopyset_f5b9c0fe.
	 */
	public Object keyFromBean(EntityBean entityBean) {
		ConcreteCopyset_f5b9c0fe bean = (ConcreteCopyset_f5b9c0fe)entityBean;
		CopysetKey pkey = new CopysetKey();
		pkey.copysetID = bean.getCopysetID();
		pkey.sessionName = bean.getSessionName();
		return pkey;
	}


	/**
	 * aClusterName is stored in sessionName, the field keyFromBean fills from getSessionName. A
	 * key built here matches a bean's key only when those values agree.
	 */
	public CopysetKey keyFromFields(String aCopysetID, String aClusterName) {
		CopysetKey pkey = new CopysetKey();
		pkey.copysetID = aCopysetID;
		pkey.sessionName = aClusterName;
		return pkey;
	}


}
