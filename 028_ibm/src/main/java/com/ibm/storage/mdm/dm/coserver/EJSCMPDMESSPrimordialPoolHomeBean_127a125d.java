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
 * Home for the DMESSPrimordialPool entity, local views only. Creates follow one fixed sequence,
 * and each finder borrows a single pooled instance that is either released or discarded.
 */
public class EJSCMPDMESSPrimordialPoolHomeBean_127a125d extends com.ibm.ejs.container.EJSHome
{

    public EJSCMPDMESSPrimordialPoolHomeBean_127a125d()
        throws RemoteException
    {
    }

    /**
     * Activates by key directly, with no pooled finder instance involved.
     */
    public DMESSPrimordialPoolLocal findByPrimaryKey_Local(String string)
        throws FinderException, RemoteException
    {
        return (DMESSPrimordialPoolLocal)super.activateBean_Local(string);
    }

    /**
     * Creates an entity from one string. The result is returned only after every step succeeds.
     */
    public DMESSPrimordialPoolLocal create_Local(String string)
        throws CreateException, RemoteException
    {
        BeanO entitybeano = null;
        // Marks that an exception occurred, so the finally block calls createFailure.
        boolean bflag = false;
        boolean bflag1 = false;
        // Holds preEjbCreate's result. afterPostCreateCompletion runs only if it is true and
        // nothing failed.
        boolean bflag2 = false;
        DMESSPrimordialPoolLocal dmesspp = null;
        try
        {
            // If this throws, entitybeano is still null when createFailure runs.
            entitybeano = super.createBeanO();
            DMESSPrimordialPoolBean dmesspoolbean = (DMESSPrimordialPoolBean)entitybeano.getEnterpriseBean();
            bflag2 = super.preEjbCreate(entitybeano);
            dmesspoolbean.ejbCreate(string);
            // Must come after ejbCreate, which sets the fields the key is read from.
            Object primarykey = keyFromBean(dmesspoolbean);
            // Must come before ejbPostCreate so the local object for this key exists during that
            // call.
            dmesspp = (DMESSPrimordialPoolLocal)super.postCreate_Local(entitybeano, primarykey, true);
            // extract the remote/local from the createdBeanO
            // use this object to set the result
            dmesspoolbean.ejbPostCreate(string);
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
            // Any Throwable besides CreateException and RemoteException, Errors included, leaves
            // as CreateFailureException.
            bflag = true;
            throw new CreateFailureException(throwable);
        }
        finally
        {
            // Success with bflag2 true gets completion, any failure gets createFailure, and
            // success with bflag2 false gets neither.
            if (bflag2 && bflag == false)
                super.afterPostCreateCompletion(entitybeano);
            if (bflag)
                super.createFailure(entitybeano);
        }
        return dmesspp;
    }

    // Method: findAll
    // Finds all records in DMESSPrimordialPool Home
    public Collection findAll_Local()
         throws FinderException, RemoteException
    {
         // Returns local objects for every key the concrete finder yields. A FinderException
         // releases the pooled instance, and anything else discards it.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             // Reached only with an instance in hand. Had getFinderEntityBeanO thrown anything but
             // FinderException, eo would be null and nothing would be discarded.
             BeanO beanO = (BeanO) eo;
             // A pooled instance of another class throws ClassCastException, which is not a
             // FinderException, so it would be discarded.
             ConcreteDMESSPrimordialPool_127a125d concreteBeanO = (ConcreteDMESSPrimordialPool_127a125d)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindAll_Local();
             // Convert the primary keys (in result) into a collection
             // of Local interface objects.
             result = super.getCMP20Collection_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             // Cleared so the finally block does not discard an instance already back in the pool.
             eo = null;
         }
         catch (FinderException fe)
         {
             // if the finder failed, put the EJBeanO back on the freepool and
             // rethrow the exception.
             super.releaseFinderEntityBeanO(eo);
             // After this, only exceptions other than FinderException leave eo set.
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
    // Creates a record in DMESSPrimordialPool Home
    public DMESSPrimordialPoolLocal create_Local(Vector values)
        throws CreateException, RemoteException
    {
        // Vector overload with the same order and cleanup as the String create. The key is
        // whatever getDmPrimaryKey returns after ejbCreate.
        BeanO entitybeano = null;
        boolean bflag = false;
        boolean bflag1 = false;
        boolean bflag2 = false;
        DMESSPrimordialPoolLocal dmesspp = null;
        try
        {
            entitybeano = super.createBeanO();
            DMESSPrimordialPoolBean dmesspoolbean = (DMESSPrimordialPoolBean)entitybeano.getEnterpriseBean();
            bflag2 = super.preEjbCreate(entitybeano);
            // The same Vector reference reaches ejbPostCreate, so changes made here are visible
            // there.
            dmesspoolbean.ejbCreate(values);
            Object primarykey = keyFromBean(dmesspoolbean);
            dmesspp = (DMESSPrimordialPoolLocal)super.postCreate_Local(entitybeano, primarykey, true);
            // extract the remote/local from the createdBeanO
            // use this object to set the result
            dmesspoolbean.ejbPostCreate(values);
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
        return dmesspp;
    }

    // Method: findDmstoragepoolByDmstoragecontrollerKey
    // Finds the records in DMStoragePool Home
    public Collection findDmstoragepoolByDmstoragecontrollerKey_Local(String values)
         throws FinderException, RemoteException
    {
         // Multi-row finder by controller key with the same pool handling as findAll_Local.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSPrimordialPool_127a125d concreteBeanO = (ConcreteDMESSPrimordialPool_127a125d)beanO.getEnterpriseBean();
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
         // Single-row variant. The one key from the finder is activated rather than turned into a
         // collection.
         EntityBeanO eo = null;
         Object result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSPrimordialPool_127a125d concreteBeanO = (ConcreteDMESSPrimordialPool_127a125d)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindDmstoragepoolByDmvolumeKey_Local(values);
             // Activate the bean for the returned primary key
             DMStoragePoolLocal dmstoragepoolIS = null;
             DMStoragePoolLocal objLocal = null;
             // A FinderException from activation still releases the instance. A ClassCastException
             // from this cast leads to a discard.
             objLocal = (DMStoragePoolLocal)super.activateBean_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             eo = null;
             // The finally block still runs after this return but finds eo null.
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
         // Multi-row finder by physical package key with the same pool handling as findAll_Local.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSPrimordialPool_127a125d concreteBeanO = (ConcreteDMESSPrimordialPool_127a125d)beanO.getEnterpriseBean();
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

    public DMESSPrimordialPoolLocal findByPrimaryKeyForCMR_Local(String primaryKey)
         throws FinderException, RemoteException
    {
         // Behaves exactly like findByPrimaryKey_Local.
         return (DMESSPrimordialPoolLocal)super.activateBean_Local(primaryKey);
    }

    /**
     * Called by both creates right after ejbCreate. Any other bean class throws
     * ClassCastException, which create wraps in CreateFailureException.
     */
    public Object keyFromBean(EntityBean entitybean)
    {
        return ((ConcreteDMESSPrimordialPool_127a125d)entitybean).getDmPrimaryKey();
    }

    /**
     * The key is the single String unchanged. For example, "Q3" yields "Q3".
     */
    public String keyFromFields(String values)
    {
        return values;
    }
}
