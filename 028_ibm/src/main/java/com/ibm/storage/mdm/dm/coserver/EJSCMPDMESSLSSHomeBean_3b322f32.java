package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

/**
 * Home for the DMESSLSS entity, exposing local views only. Every create runs the same fixed
 * sequence, and every finder borrows one pooled bean instance, then returns it to the pool or
 * discards it depending on how the call ends.
 */
public class EJSCMPDMESSLSSHomeBean_3b322f32 extends com.ibm.ejs.container.EJSHome
{

    public EJSCMPDMESSLSSHomeBean_3b322f32()
        throws RemoteException
    {
    }

    /**
     * Goes straight to activation with the given key, so no pooled finder instance is borrowed.
     */
    public DMESSLSSLocal findByPrimaryKey_Local(String string)
        throws FinderException, RemoteException
    {
        return (DMESSLSSLocal)super.activateBean_Local(string);
    }

    /**
     * Creates an entity keyed by a single string. The result is returned only when every step
     * succeeded. Any failure runs createFailure and then rethrows.
     */
    public DMESSLSSLocal create_Local(String string)
        throws CreateException, RemoteException
    {
        BeanO entitybeano = null;
        // Set on any exception so the finally block can tell success from failure.
        boolean bflag = false;
        boolean bflag1 = false;
        // Holds what preEjbCreate returned. Completion work in the finally block runs only when it
        // is true.
        boolean bflag2 = false;
        DMESSLSSLocal dmesslss = null;
        try
        {
            // If this throws, entitybeano is still null when createFailure runs in the finally
            // block.
            entitybeano = super.createBeanO();
            DMESSLSSBean dmesslssbean = (DMESSLSSBean)entitybeano.getEnterpriseBean();
            bflag2 = super.preEjbCreate(entitybeano);
            dmesslssbean.ejbCreate(string);
            // Must follow ejbCreate, because the key is read from the bean fields set there.
            Object primarykey = keyFromBean(dmesslssbean);
            // Runs before ejbPostCreate, so the local object for this key already exists when
            // ejbPostCreate runs.
            dmesslss = (DMESSLSSLocal)super.postCreate_Local(entitybeano, primarykey, true);
            // extract the remote/local from the createdBeanO
            // use this object to set the result
            dmesslssbean.ejbPostCreate(string);
            super.afterPostCreate(entitybeano, primarykey);
        }
        catch (CreateException createexception)
        {
            bflag = true;
            throw createexception;
        }
        catch (RemoteException remoteexception)
        {
            bflag = true;
            throw remoteexception;
        }
        catch (Throwable throwable)
        {
            // Anything other than CreateException or RemoteException, Errors included, reaches the
            // caller wrapped in CreateFailureException.
            bflag = true;
            throw new CreateFailureException(throwable);
        }
        finally
        {
            // The two branches never both run. Success with bflag2 true gets
            // afterPostCreateCompletion, any exception gets createFailure, and success with bflag2
            // false gets neither.
            if (bflag2 && bflag == false)
                super.afterPostCreateCompletion(entitybeano);
            if (bflag)
                super.createFailure(entitybeano);
        }
        return dmesslss;
    }

    // Method: findAll
    // Finds all records in DMESSLSS Home
    public Collection findAll_Local()
         throws FinderException, RemoteException
    {
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             // If getFinderEntityBeanO threw anything but FinderException, eo would still be null
             // here and the finally block would skip the discard.
             BeanO beanO = (BeanO) eo;
             // The pooled instance must be this home's concrete class. A ClassCastException is not
             // a FinderException, so the instance would be discarded.
             ConcreteDMESSLSS_3b322f32 concreteBeanO = (ConcreteDMESSLSS_3b322f32)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindAll_Local();
             // Convert the primary keys (in result) into a collection
             // of Local interface objects.
             result = super.getCMP20Collection_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             // Clearing eo keeps the finally block from discarding an instance that is already
             // back in the pool.
             eo = null;
         }
         catch (FinderException fe)
         {
             // if the finder failed, put the EJBeanO back on the freepool and
             // rethrow the exception.
             super.releaseFinderEntityBeanO(eo);
             // Only exceptions other than FinderException leave eo set and lead to a discard.
             eo = null;
             throw fe;
         }
         finally
         {
             // if the finder failed without throwing an exception, discard
             // the EJBeanO.
             if (eo != null)
                 super.discardFinderEntityBeanO(eo);
         }
         return result;
    }

    // Method: create_Local
    // Creates a record in DMESSLSS Home
    public DMESSLSSLocal create_Local(Vector values)
        throws CreateException, RemoteException
    {
        // Same create sequence as the String overload. Here the bean builds its state from the
        // Vector, and the key registered is whatever getDmPrimaryKey returns after ejbCreate.
        BeanO entitybeano = null;
        boolean bflag = false;
        boolean bflag1 = false;
        boolean bflag2 = false;
        DMESSLSSLocal dmesslss = null;
        try
        {
            entitybeano = super.createBeanO();
            DMESSLSSBean dmesslssbean = (DMESSLSSBean)entitybeano.getEnterpriseBean();
            bflag2 = super.preEjbCreate(entitybeano);
            // The same Vector reference goes to ejbPostCreate, so any change ejbCreate makes to it
            // is visible there.
            dmesslssbean.ejbCreate(values);
            Object primarykey = keyFromBean(dmesslssbean);
            dmesslss = (DMESSLSSLocal)super.postCreate_Local(entitybeano, primarykey, true);
            // extract the remote/local from the createdBeanO
            // use this object to set the result
            dmesslssbean.ejbPostCreate(values);
            super.afterPostCreate(entitybeano, primarykey);
        }
        catch (CreateException createexception)
        {
            bflag = true;
            throw createexception;
        }
        catch (RemoteException remoteexception)
        {
            bflag = true;
            throw remoteexception;
        }
        catch (Throwable throwable)
        {
            bflag = true;
            throw new CreateFailureException(throwable);
        }
        finally
        {
            if (bflag2 && bflag == false)
                super.afterPostCreateCompletion(entitybeano);
            if (bflag)
                super.createFailure(entitybeano);
        }
        return dmesslss;
    }

    // Method: findDmstoragepoolByDmstoragecontrollerKey
    // Finds the records in DMStoragePool Home
    public Collection findDmstoragepoolByDmstoragecontrollerKey_Local(String values)
         throws FinderException, RemoteException
    {
         // Same borrow, release or discard pattern as findAll_Local. The controller key is passed
         // through unchanged.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSLSS_3b322f32 concreteBeanO = (ConcreteDMESSLSS_3b322f32)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(values);
             // Convert the primary keys (in result) into a collection
             // of Local interface objects.
             result = super.getCMP20Collection_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
         }
         catch (FinderException fe)
         {
             // if the finder failed, put the EJBeanO back on the freepool and
             // rethrow the exception.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
             throw fe;
         }
         finally
         {
             // if the finder failed without throwing an exception, discard
             // the EJBeanO.
             if (eo != null)
                 super.discardFinderEntityBeanO(eo);
         }
         return result;
    }

    // Method: findDmstoragepoolByDmvolumeKey
    // Finds the record in DMStoragePool Home
    public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(String values)
         throws FinderException, RemoteException
    {
         // Single-row variant. The finder yields one key, which is activated instead of being
         // converted to a collection.
         EntityBeanO eo = null;
         Object result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSLSS_3b322f32 concreteBeanO = (ConcreteDMESSLSS_3b322f32)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindDmstoragepoolByDmvolumeKey_Local(values);
             // Activate the bean for the returned primary key
             DMStoragePoolLocal dmstoragepoolIS = null;
             DMStoragePoolLocal objLocal = null;
             // A FinderException from activation also returns the instance to the pool. A
             // ClassCastException from this cast leads to a discard instead.
             objLocal = (DMStoragePoolLocal)super.activateBean_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
             // Returning inside the try still runs the finally block, but eo is already null.
             return objLocal;
         }
         catch (FinderException fe)
         {
             // if the finder failed, put the EJBeanO back on the freepool and
             // rethrow the exception.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
             throw fe;
         }
         finally
         {
             // if the finder failed without throwing an exception, discard
             // the EJBeanO.
             if (eo != null)
                 super.discardFinderEntityBeanO(eo);
         }
    }

    // Method: findDmstoragepoolByDmphysicalpackageKey
    // Finds the records in DMStoragePool Home
    public Collection findDmstoragepoolByDmphysicalpackageKey_Local(String values)
         throws FinderException, RemoteException
    {
         // Multi-row finder by physical package key. It follows the same pool handling as the
         // other collection finders.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSLSS_3b322f32 concreteBeanO = (ConcreteDMESSLSS_3b322f32)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindDmstoragepoolByDmphysicalpackageKey_Local(values);
             // Convert the primary keys (in result) into a collection
             // of Local interface objects.
             result = super.getCMP20Collection_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
         }
         catch (FinderException fe)
         {
             // if the finder failed, put the EJBeanO back on the freepool and
             // rethrow the exception.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
             throw fe;
         }
         finally
         {
             // if the finder failed without throwing an exception, discard
             // the EJBeanO.
             if (eo != null)
                 super.discardFinderEntityBeanO(eo);
         }
         return result;
    }

    // CMP 2.0 support for findByPrimaryKeyForCMR.

    public DMESSLSSLocal findByPrimaryKeyForCMR_Local(String primaryKey)
         throws FinderException, RemoteException
    {
         // Behaves exactly like findByPrimaryKey_Local.
         return (DMESSLSSLocal)super.activateBean_Local(primaryKey);
    }

    /**
     * Called by both create overloads right after ejbCreate. A bean of any other class throws
     * ClassCastException, which create wraps in CreateFailureException.
     */
    public Object keyFromBean(EntityBean entitybean)
    {
        return ((ConcreteDMESSLSS_3b322f32)entitybean).getDmPrimaryKey();
    }

    /**
     * The key is a single String, so fields map to the key unchanged. For example, "A1" gives
     * "A1".
     */
    public String keyFromFields(String values)
    {
        return values;
    }
}
