/*
 * Serves as the container-side home for session entity beans, turning finder and create calls into
 * bean instances keyed by session name. Finders borrow a finder bean, run the query method on its
 * concrete bean and hand the finder bean back. It is released on success or on a FinderException,
 * and discarded on any other failure. Both create variants follow one sequence: allocate a bean,
 * pre-create, ejbCreate, read the key through keyFromBean, register, ejbPostCreate, then complete
 * or report failure in the finally block.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;
import com.ibm.storage.rm.base.policy.CopyRules;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPSessionHomeBean_490a8113 extends EJSHome {
   public EJSCMPSessionHomeBean_490a8113() throws RemoteException {
   }

   /**
    * Returns a single local reference; activateBean_Local turns the key the finder yields into a
    * live bean before the finder bean is given back.
    */
   public SessionLocal findSessionForRead_Local(String sessionName) throws FinderException, RemoteException {
      SessionLocal result = null;
      Object ejb = null;
      BeanO beanO = null;

      try {
         beanO = this.getFinderEntityBeanO();
         ejb = (ConcreteSession_490a8113)((BeanO)beanO).getEnterpriseBean();
         Object primaryKey = ((ConcreteSession_490a8113)ejb).ejbFindSessionForRead_Local(sessionName);
         result = (SessionLocal)this.activateBean_Local(primaryKey);
         this.releaseFinderEntityBeanO((EntityBeanO)beanO);
         // Clearing the variable tells the finally block that the finder bean was already
         // released, so it is not also discarded.
         beanO = null;
         return result;
      } catch (FinderException e) {
         // A FinderException is an expected outcome, so the finder bean is released for reuse
         // rather than discarded.
         this.releaseFinderEntityBeanO((EntityBeanO)beanO);
         beanO = null;
         throw e;
      } finally {
         // A finder bean that was neither released nor cleared is discarded
         if (beanO != null) {
            this.discardFinderEntityBeanO((EntityBeanO)beanO);
         }

      }
   }

   /**
    * Needs no finder bean, because the key is the session name itself and can be activated
    * directly.
    */
   public SessionLocal findByPrimaryKey_Local(String key) throws FinderException, RemoteException {
      return (SessionLocal)this.activateBean_Local(key);
   }

   public Collection findAllSessions_Local() throws FinderException, RemoteException {
      Collection result = null;
      BeanO beanO = null;

      try {
         beanO = this.getFinderEntityBeanO();
         ConcreteSession_490a8113 enterpriseBean = (ConcreteSession_490a8113)((BeanO)beanO).getEnterpriseBean();
         // The multi-result finder's return is converted into the collection handed to callers
         // instead of activating a single key.
         result = this.getCMP20Collection_Local(enterpriseBean.ejbFindAllSessions_Local());
         this.releaseFinderEntityBeanO((EntityBeanO)beanO);
         beanO = null;
         return result;
      } catch (FinderException e) {
         this.releaseFinderEntityBeanO((EntityBeanO)beanO);
         beanO = null;
         throw e;
      } finally {
         if (beanO != null) {
            this.discardFinderEntityBeanO((EntityBeanO)beanO);
         }

      }
   }

   /**
    * The key is read back from the bean after ejbCreate, so ejbCreate must have set the session
    * name by then.
    */
   public SessionLocal create_Local(String sessionName) throws CreateException, RemoteException {
      BeanO beanO = null;
      boolean createFailure = false;
      boolean hasBeenPostCreated = false;

      SessionLocal result;
      try {
         beanO = this.createBeanO();
         SessionBean enterpriseBean = (SessionBean)beanO.getEnterpriseBean();
         // The flag from preEjbCreate decides whether afterPostCreateCompletion runs in the
         // finally block, and it runs only when no failure was flagged.
         hasBeenPostCreated = this.preEjbCreate((BeanO)beanO);
         enterpriseBean.ejbCreate(sessionName);
         Object pk4 = this.keyFromBean((EntityBean)enterpriseBean);
         // The bean is registered under its key before ejbPostCreate, so the reference to return
         // already exists while post-create logic runs.
         result = (SessionLocal)this.postCreate_Local((BeanO)beanO, pk4, true);
         enterpriseBean.ejbPostCreate(sessionName);
         this.afterPostCreate((BeanO)beanO, pk4);
      } catch (CreateException e) {
         createFailure = true;
         throw e;
      } catch (RemoteException e) {
         createFailure = true;
         throw e;
      } catch (Throwable e) {
         createFailure = true;
         throw new CreateFailureException(e);
      } finally {
         if (hasBeenPostCreated && !createFailure) {
            this.afterPostCreateCompletion((BeanO)beanO);
         }

         // Each catch block sets createFailure, so the container is told about the failed bean
         // whichever step threw.
         if (createFailure) {
            this.createFailure((BeanO)beanO);
         }

      }

      return result;
   }

   /**
    * Follows the same create sequence as the single-argument version; all six arguments go
    * unchanged to both ejbCreate and ejbPostCreate.
    */
   public SessionLocal create_Local(String name, CopyRules rules, Hashtable config, String forcedPoolId, String forceOverwriteObj, boolean forceOverwrite) throws CreateException, RemoteException {
      BeanO beanO = null;
      boolean createFailure = false;
      boolean hasBeenPostCreated = false;

      SessionLocal result;
      try {
         beanO = this.createBeanO();
         SessionBean enterpriseBean = (SessionBean)beanO.getEnterpriseBean();
         hasBeenPostCreated = this.preEjbCreate((BeanO)beanO);
         enterpriseBean.ejbCreate(name, rules, config, forcedPoolId, forceOverwriteObj, forceOverwrite);
         Object pk4 = this.keyFromBean((EntityBean)enterpriseBean);
         result = (SessionLocal)this.postCreate_Local((BeanO)beanO, pk4, true);
         enterpriseBean.ejbPostCreate(name, rules, config, forcedPoolId, forceOverwriteObj, forceOverwrite);
         this.afterPostCreate((BeanO)beanO, pk4);
      } catch (CreateException e) {
         createFailure = true;
         throw e;
      } catch (RemoteException e) {
         createFailure = true;
         throw e;
      } catch (Throwable e) {
         createFailure = true;
         throw new CreateFailureException(e);
      } finally {
         if (hasBeenPostCreated && !createFailure) {
            this.afterPostCreateCompletion((BeanO)beanO);
         }

         if (createFailure) {
            this.createFailure((BeanO)beanO);
         }

      }

      return result;
   }

   /**
    * The primary key is the bean's session name: for a session named "nightly", the key is the
    * String "nightly".
    */
   public Object keyFromBean(EntityBean ejb) {
      return ((ConcreteSession_490a8113)ejb).getSessionName();
   }

   /**
    * Because the key is the name itself, building it from fields returns the name unchanged.
    */
   public String keyFromFields(String sessionName) {
      return sessionName;
   }
}
