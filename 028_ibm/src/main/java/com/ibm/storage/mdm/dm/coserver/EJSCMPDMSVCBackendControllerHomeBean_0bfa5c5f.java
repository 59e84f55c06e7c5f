/*
 * Serves as the local home for the DMSVCBackendController entity, running creation, key lookup and
 * finder queries on top of EJSHome. A create passes through createBeanO, preEjbCreate, the bean's
 * ejbCreate, keyFromBean, postCreate_Local, ejbPostCreate and afterPostCreate in that order. A
 * failed flag set by every catch then picks afterPostCreateCompletion or createFailure in finally.
 * The finders share one pattern: borrow a finder wrapper, run the concrete bean's query, convert
 * the result with getCMP20Collection_Local, release the wrapper on success or FinderException, and
 * discard it otherwise.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;

// Home Impl
public class EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f extends EJSHome
{

     public EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f()
         throws java.rmi.RemoteException
     {
         super();
     }

     public DMSVCBackendControllerLocal findByPrimaryKey_Local(String primaryKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
         // The lookup goes straight to activateBean_Local, so no create or finder wrapper needs
         // cleanup here.
         return (DMSVCBackendControllerLocal)super.activateBean_Local(primaryKey);
     }

     public DMSVCBackendControllerLocal create_Local(String dmPrimaryKey)
         throws javax.ejb.CreateException, java.rmi.RemoteException
     {
         BeanO beanO = null;
         BaseEntityBean enterpriseBean = null;
         // preCreated becomes true only through preEjbCreate's return value, and finally needs it
         // before calling afterPostCreateCompletion.
         boolean preCreated = false;
         boolean failed = false;
         DMSVCBackendControllerLocal createdBean = null;

         try {
             beanO = super.createBeanO();

             enterpriseBean = (DMSVCBackendControllerBean)beanO.getEnterpriseBean();

             // Perform any additional initialization required by the container
             // before ejbCreate is called.
             preCreated = super.preEjbCreate(beanO);

             // Call the enterprise bean's ejbCreate method.
             ((DMSVCBackendControllerBean)enterpriseBean).ejbCreate(dmPrimaryKey);


             // The key comes from the bean's state after ejbCreate, not from the argument, so what
             // the container registers matches what ejbCreate stored.
             Object primaryKey = keyFromBean(enterpriseBean);
             // Registering the local reference here, before ejbPostCreate, makes the new reference
             // available while the bean's post-create step runs.
             createdBean = (DMSVCBackendControllerLocal) super.postCreate_Local(beanO, primaryKey, true);

             ((DMSVCBackendControllerBean)enterpriseBean).ejbPostCreate(dmPrimaryKey);

             super.afterPostCreate(beanO, primaryKey);

         } catch (javax.ejb.CreateException ex) {

             // Every catch sets failed before leaving, so finally runs createFailure for any error
             // and does not call afterPostCreateCompletion.
             failed = true;
             throw ex;
         } catch (java.rmi.RemoteException ex) {
             failed = true;
             throw ex;

         } catch (Throwable t) {
             failed = true;
             // Exceptions that are neither CreateException nor RemoteException reach the caller
             // only as a CreateFailureException that wraps the original.
             throw new CreateFailureException(t);
         }
         finally {
             // Completion needs both flags, so a failure after preEjbCreate returned true still
             // goes to createFailure alone.
             if (preCreated && !failed){
                 super.afterPostCreateCompletion(beanO);
             }

             if (failed)
                 super.createFailure(beanO);
         }

         return createdBean;
     }

     public Collection findByWWN_Local(String WWN)
         throws javax.ejb.FinderException, java.rmi.RemoteException
         {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			// The borrowed wrapper is given back by releaseFinderEntityBeanO on the normal path;
			// nulling beanO afterwards tells finally that nothing is left to discard.
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSVCBackendController_0bfa5c5f)((BeanO)beanO).getEnterpriseBean()).ejbFindByWWN_Local(WWN));
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
		}
		catch(javax.ejb.FinderException ex) {
			// A FinderException still counts as a normal return of the wrapper, so it is released
			// before the exception propagates.
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		}
		finally {
			// beanO is non-null only if an unchecked exception or error left the try block early,
			// and in that case the wrapper is discarded instead of released.
			if(beanO != null)
				super.discardFinderEntityBeanO(beanO);
		}

		return collection;
         }

     public Collection findAll_Local()
         throws javax.ejb.FinderException, java.rmi.RemoteException
         {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			beanO = super.getFinderEntityBeanO();
			// findAll_Local passes no arguments through; the concrete bean's ejbFindAll_Local
			// result is turned into local references by getCMP20Collection_Local.
			collection = getCMP20Collection_Local(
				((ConcreteDMSVCBackendController_0bfa5c5f)((BeanO)beanO).getEnterpriseBean()).ejbFindAll_Local());
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
		}
		catch(javax.ejb.FinderException ex) {
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		}
		finally {
			if(beanO != null)
				super.discardFinderEntityBeanO(beanO);
		}

		return collection;
         }

     /**
      * The Vector overload runs the same ordered steps and cleanup as the String overload, and the
      * key is known only after ejbCreate has filled in the bean.
      */
     public DMSVCBackendControllerLocal create_Local(Vector vector)
         throws javax.ejb.CreateException, java.rmi.RemoteException
     {
         BeanO beanO = null;
         boolean preCreated = false;
         boolean failed = false;
         DMSVCBackendControllerLocal createdBean = null;

         DMSVCBackendControllerBean enterpriseBean=null;
         try {
             beanO = super.createBeanO();
          enterpriseBean = (DMSVCBackendControllerBean)beanO.getEnterpriseBean();

             // Perform any additional initialization required by the container
             // before ejbCreate is called.
             preCreated = super.preEjbCreate(beanO);

             // Call the enterprise bean's ejbCreate method.
             enterpriseBean.ejbCreate(vector);

             // Once we have completed ejbCreate, get the primary key assigned to
             // this instance.
             Object primaryKey = keyFromBean(enterpriseBean);

             // postCreate_Local is handed the key obtained just above, so the returned local
             // reference corresponds to that key.
             createdBean = (DMSVCBackendControllerLocal) super.postCreate_Local(beanO, primaryKey, true);

             enterpriseBean.ejbPostCreate(vector);
             super.afterPostCreate(beanO, primaryKey);
         } catch (CreateException ex) {
             failed = true;
             throw ex;

         } catch (java.rmi.RemoteException ex) {
             failed = true;
             throw ex;

         } catch (Throwable t) {
             failed = true;
             throw new CreateFailureException(t);
         }
         finally {
             if (preCreated && !failed) {
                 super.afterPostCreateCompletion(beanO);
             }

             if (failed) {
                 super.createFailure(beanO);
             }
         }
         return createdBean;
     }
         
     /**
      * Same finder pattern as findByWWN_Local, with dmsvcKey passed through to the concrete bean's
      * query.
      */
     public Collection findDmsvcbackendcontrollerByDmsvcKey_Local(String dmsvcKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSVCBackendController_0bfa5c5f)((BeanO)beanO).getEnterpriseBean()).ejbFindDmsvcbackendcontrollerByDmsvcKey_Local(dmsvcKey));
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
		}
		catch(javax.ejb.FinderException ex) {
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		}
		finally {
			if(beanO != null)
				super.discardFinderEntityBeanO(beanO);
		}

		return collection;
     }

    /**
     * Both create paths use this to get the key after ejbCreate; the cast needs the concrete
     * class.
     */
    public Object keyFromBean(EntityBean bean)        { return ((ConcreteDMSVCBackendController_0bfa5c5f)bean).getDmPrimaryKey(); }


    /**
     * The single String field is the key itself, so the value is returned as is.
     */
    public String keyFromFields( String dmPrimaryKey )
    {
        return dmPrimaryKey;
    }

}
