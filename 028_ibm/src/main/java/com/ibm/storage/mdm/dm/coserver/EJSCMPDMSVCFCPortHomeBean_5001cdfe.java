/*
 * Serves as the local home for the DMSVCFCPort entity, with two create overloads and two keyed
 * finders built on EJSHome. Creation runs ejbCreate, derives the key from the bean through
 * keyFromBean, registers it with postCreate_Local, and then runs ejbPostCreate and
 * afterPostCreate. Flags shared within each create method steer finally toward
 * afterPostCreateCompletion on success or createFailure after any error. The finders hand their
 * String key to the concrete bean's query and return the converted collection, releasing the
 * finder wrapper on normal or FinderException exits and discarding it otherwise.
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
public class EJSCMPDMSVCFCPortHomeBean_5001cdfe extends EJSHome
{

     public EJSCMPDMSVCFCPortHomeBean_5001cdfe()
         throws java.rmi.RemoteException
     {
         super();
     }

     public DMSVCFCPortLocal findByPrimaryKey_Local(String primaryKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
         // Lookup by key goes through activateBean_Local and needs no cleanup of its own.
         return (DMSVCFCPortLocal)super.activateBean_Local(primaryKey);
     }

     public DMSVCFCPortLocal create_Local(String dmPrimaryKey)
         throws javax.ejb.CreateException, java.rmi.RemoteException
     {
         BeanO beanO = null;
         BaseEntityBean enterpriseBean = null;
         // These two flags carry the outcome from try into finally; preCreated is true only if
         // preEjbCreate returned true.
         boolean preCreated = false;
         boolean failed = false;
         DMSVCFCPortLocal createdBean = null;

         try {
             beanO = super.createBeanO();

             enterpriseBean = (DMSVCFCPortBean)beanO.getEnterpriseBean();

             // Perform any additional initialization required by the container
             // before ejbCreate is called.
             preCreated = super.preEjbCreate(beanO);

             // Call the enterprise bean's ejbCreate method.
             ((DMSVCFCPortBean)enterpriseBean).ejbCreate(dmPrimaryKey);


             // The key is taken from the bean after ejbCreate, so it reflects whatever ejbCreate
             // assigned.
             Object primaryKey = keyFromBean(enterpriseBean);
             // This step must precede ejbPostCreate so the local reference exists while
             // post-create logic runs.
             createdBean = (DMSVCFCPortLocal) super.postCreate_Local(beanO, primaryKey, true);

             ((DMSVCFCPortBean)enterpriseBean).ejbPostCreate(dmPrimaryKey);

             super.afterPostCreate(beanO, primaryKey);

         } catch (javax.ejb.CreateException ex) {

             // After marking failure, checked create and remote exceptions propagate unchanged;
             // other throwables are wrapped in CreateFailureException.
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
             // For example, preCreated=false with failed=false skips both cleanup calls, and
             // failed=true always leads to createFailure.
             if (preCreated && !failed){
                 super.afterPostCreateCompletion(beanO);
             }

             if (failed)
                 super.createFailure(beanO);
         }

         return createdBean;
     }

     /**
      * Same ordered steps and cleanup as the String overload, with the Vector forwarded to both
      * ejbCreate and ejbPostCreate.
      */
     public DMSVCFCPortLocal create_Local(Vector vector)
         throws javax.ejb.CreateException, java.rmi.RemoteException
     {
         BeanO beanO = null;
         boolean preCreated = false;
         boolean failed = false;
         DMSVCFCPortLocal createdBean = null;

         DMSVCFCPortBean enterpriseBean=null;
         try {
             beanO = super.createBeanO();
          enterpriseBean = (DMSVCFCPortBean)beanO.getEnterpriseBean();

             // Perform any additional initialization required by the container
             // before ejbCreate is called.
             preCreated = super.preEjbCreate(beanO);

             // Call the enterprise bean's ejbCreate method.
             enterpriseBean.ejbCreate(vector);

             // Once we have completed ejbCreate, get the primary key assigned to
             // this instance.
             Object primaryKey = keyFromBean(enterpriseBean);

             // The key obtained from the bean after ejbCreate is what postCreate_Local registers.
             createdBean = (DMSVCFCPortLocal) super.postCreate_Local(beanO, primaryKey, true);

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
         
     public Collection findDmFCPortsByDmStorageControllerKey_Local(String dmstoragecontrollerKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			// If the query throws a FinderException, the wrapper is released before the exception
			// propagates; any other escape leaves beanO set, so finally discards it.
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSVCFCPort_5001cdfe)((BeanO)beanO).getEnterpriseBean()).ejbFindDmFCPortsByDmStorageControllerKey_Local(dmstoragecontrollerKey));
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
      * Same borrow, query and release pattern as the storage-controller finder, passing
      * dmssistorageprocessorsystemKey through unchanged.
      */
     public Collection findDmfcportByDmssistorageprocessorsystemKey_Local(String dmssistorageprocessorsystemKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSVCFCPort_5001cdfe)((BeanO)beanO).getEnterpriseBean()).ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(dmssistorageprocessorsystemKey));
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
     * Reads the key from the concrete bean after ejbCreate; the cast needs that concrete class.
     */
    public Object keyFromBean(EntityBean bean)        { return ((ConcreteDMSVCFCPort_5001cdfe)bean).getDmPrimaryKey(); }


    /**
     * The String argument is the key itself and is returned unchanged.
     */
    public String keyFromFields( String dmPrimaryKey )
    {
        return dmPrimaryKey;
    }

}
