/*
 * Serves as the local home for the DMSSIVOL entity, passing creation, primary-key lookup and
 * finder queries to the container base class EJSHome. Both create_Local overloads take a container
 * wrapper, run ejbCreate, read the key back with keyFromBean, register the local reference through
 * postCreate_Local, and then run ejbPostCreate. The preCreated and failed flags in each create
 * method decide in finally whether completion or createFailure cleanup runs. Each finder borrows a
 * finder wrapper, calls the matching query on the concrete bean, converts the result with
 * getCMP20Collection_Local, and then releases or discards the wrapper.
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
public class EJSCMPDMSSIVOLHomeBean_a81da42f extends EJSHome
{

     public EJSCMPDMSSIVOLHomeBean_a81da42f()
         throws java.rmi.RemoteException
     {
         super();
     }

     /**
      * Resolves the key through activateBean_Local and casts the result to the local interface; no
      * wrapper is borrowed, so this method has no cleanup of its own.
      */
     public DMSSIVOLLocal findByPrimaryKey_Local(String primaryKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
         return (DMSSIVOLLocal)super.activateBean_Local(primaryKey);
     }

     public DMSSIVOLLocal create_Local(String dmPrimaryKey)
         throws javax.ejb.CreateException, java.rmi.RemoteException
     {
         BeanO beanO = null;
         BaseEntityBean enterpriseBean = null;
         // preCreated records what preEjbCreate returned, and failed is set in every catch;
         // together they pick the cleanup path in finally.
         boolean preCreated = false;
         boolean failed = false;
         DMSSIVOLLocal createdBean = null;

         try {
             // The wrapper obtained here is the one passed to every later container call in this
             // method, including the cleanup in finally.
             beanO = super.createBeanO();

             enterpriseBean = (DMSSIVOLBean)beanO.getEnterpriseBean();

             // Perform any additional initialization required by the container
             // before ejbCreate is called.
             preCreated = super.preEjbCreate(beanO);

             // Call the enterprise bean's ejbCreate method.
             ((DMSSIVOLBean)enterpriseBean).ejbCreate(dmPrimaryKey);


             // The key is read back from the bean after ejbCreate instead of being taken from the
             // dmPrimaryKey argument, so the container registers whatever ejbCreate stored.
             Object primaryKey = keyFromBean(enterpriseBean);
             // postCreate_Local runs before ejbPostCreate, so the local reference exists by the
             // time the bean's post-create logic executes.
             createdBean = (DMSSIVOLLocal) super.postCreate_Local(beanO, primaryKey, true);

             ((DMSSIVOLBean)enterpriseBean).ejbPostCreate(dmPrimaryKey);

             // afterPostCreate follows ejbPostCreate, so the container step sees a bean whose
             // post-create work has finished.
             super.afterPostCreate(beanO, primaryKey);

         } catch (javax.ejb.CreateException ex) {

             // CreateException and RemoteException are rethrown unchanged after the failure is
             // marked, while any other Throwable is wrapped in CreateFailureException.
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
             // For example, preCreated=true with failed=false calls only
             // afterPostCreateCompletion, while failed=true skips that call and runs createFailure
             // whatever preCreated holds.
             if (preCreated && !failed){
                 super.afterPostCreateCompletion(beanO);
             }

             if (failed)
                 super.createFailure(beanO);
         }

         // This line is reached only when no exception escaped, so createdBean holds the
         // postCreate_Local result.
         return createdBean;
     }

     public Collection findAll_Local()
         throws javax.ejb.FinderException, java.rmi.RemoteException
         {
		EntityBeanO beanO = null;
		Collection collection = null;
		
		try {
			// Setting beanO to null after release marks the wrapper as returned, so finally
			// discards it only when something other than a FinderException escaped the query.
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSSIVOL_a81da42f)((BeanO)beanO).getEnterpriseBean()).ejbFindAll_Local());
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
		}
		catch(javax.ejb.FinderException ex) {
			// A FinderException releases the wrapper the same way success does and then
			// propagates; nulling beanO stops finally from also discarding it.
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		}
		finally {
			if (beanO != null)
				super.discardFinderEntityBeanO(beanO);
		}

		return collection;
         }

     /**
      * Follows the same create sequence as the String overload, but the Vector goes to ejbCreate
      * and ejbPostCreate, and the key comes only from what ejbCreate set.
      */
     public DMSSIVOLLocal create_Local(Vector vector)
         throws javax.ejb.CreateException, java.rmi.RemoteException
     {
         BeanO beanO = null;
         boolean preCreated = false;
         boolean failed = false;
         DMSSIVOLLocal createdBean = null;

         DMSSIVOLBean enterpriseBean=null;
         try {
             beanO = super.createBeanO();
          enterpriseBean = (DMSSIVOLBean)beanO.getEnterpriseBean();

             // Perform any additional initialization required by the container
             // before ejbCreate is called.
             preCreated = super.preEjbCreate(beanO);

             // Call the enterprise bean's ejbCreate method.
             enterpriseBean.ejbCreate(vector);

             // Once we have completed ejbCreate, get the primary key assigned to
             // this instance.
             Object primaryKey = keyFromBean(enterpriseBean);

             createdBean = (DMSSIVOLLocal) super.postCreate_Local(beanO, primaryKey, true);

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
      * Uses the same borrow, query and release pattern as findAll_Local, passing dmssiKey through
      * to the concrete bean's query.
      */
     public Collection findDmssivolByDmssiKey_Local(String dmssiKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSSIVOL_a81da42f)((BeanO)beanO).getEnterpriseBean()).ejbFindDmssivolByDmssiKey_Local(dmssiKey));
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

     public Collection findDmvolumeByDmstoragepoolKey_Local(String dmstoragepoolKey)
         throws javax.ejb.FinderException, java.rmi.RemoteException
     {
		EntityBeanO beanO = null;
		Collection collection = null;
		try {
			beanO = super.getFinderEntityBeanO();
			collection = getCMP20Collection_Local(
				((ConcreteDMSSIVOL_a81da42f)((BeanO)beanO).getEnterpriseBean()).ejbFindDmvolumeByDmstoragepoolKey_Local(dmstoragepoolKey));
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
     * Casts to the concrete class before reading getDmPrimaryKey; both create paths call it after
     * ejbCreate to obtain the key.
     */
    public Object keyFromBean(EntityBean bean)        { return ((ConcreteDMSSIVOL_a81da42f)bean).getDmPrimaryKey(); }


    /**
     * The key is the String itself, so for example "abc" maps to "abc" with no wrapping.
     */
    public String keyFromFields( String dmPrimaryKey )
    {
        return dmPrimaryKey;
    }

}
