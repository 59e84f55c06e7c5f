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
 * Home for the DMESSPhysicalPackage entity with local views only and no findAll. Creates follow a
 * fixed sequence, and each finder borrows one pooled instance.
 */
public class EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 extends com.ibm.ejs.container.EJSHome
{

    public EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093()
        throws RemoteException
    {
    }

    /**
     * Activates directly by key without borrowing a finder instance.
     */
    public DMESSPhysicalPackageLocal findByPrimaryKey_Local(String string)
        throws FinderException, RemoteException
    {
        return (DMESSPhysicalPackageLocal)super.activateBean_Local(string);
    }

    /**
     * Creates an entity from a single string. The local object is returned only if no step threw.
     */
    public DMESSPhysicalPackageLocal create_Local(String string)
        throws CreateException, RemoteException
    {
        BeanO entitybeano = null;
        // Becomes true on any exception and selects createFailure in the finally block.
        boolean bflag = false;
        boolean bflag1 = false;
        // Result of preEjbCreate. It gates afterPostCreateCompletion on success.
        boolean bflag2 = false;
        DMESSPhysicalPackageLocal dmesspp = null;
        try
        {
            // If this throws, entitybeano stays null when createFailure runs.
            entitybeano = super.createBeanO();
            DMESSPhysicalPackageBean dmesspackagebean = (DMESSPhysicalPackageBean)entitybeano.getEnterpriseBean();
            bflag2 = super.preEjbCreate(entitybeano);
            dmesspackagebean.ejbCreate(string);
            // Depends on ejbCreate having set the bean's key fields.
            Object primarykey = keyFromBean(dmesspackagebean);
            // Must precede ejbPostCreate so the local object exists for that call.
            dmesspp = (DMESSPhysicalPackageLocal)super.postCreate_Local(entitybeano, primarykey, true);
            // extract the remote/local from the createdBeanO
            // use this object to set the result
            dmesspackagebean.ejbPostCreate(string);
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
            // Errors and runtime exceptions alike are wrapped in CreateFailureException.
            bflag = true;
            throw new CreateFailureException(throwable);
        }
        finally
        {
            // On success afterPostCreateCompletion runs only when bflag2 is true, and on failure
            // only createFailure runs.
            if (bflag2 && bflag == false)
                super.afterPostCreateCompletion(entitybeano);
            if (bflag)
                super.createFailure(entitybeano);
        }
        return dmesspp;
    }

    // Method: create_Local
    // Creates a record in DMESSPhysicalPackage Home
    public DMESSPhysicalPackageLocal create_Local(Vector values)
        throws CreateException, RemoteException
    {
        // Vector overload with the same ordering and cleanup rules as the String create.
        BeanO entitybeano = null;
        boolean bflag = false;
        boolean bflag1 = false;
        boolean bflag2 = false;
        DMESSPhysicalPackageLocal dmesspp = null;
        try
        {
            entitybeano = super.createBeanO();
            DMESSPhysicalPackageBean dmesspackagebean = (DMESSPhysicalPackageBean)entitybeano.getEnterpriseBean();
            bflag2 = super.preEjbCreate(entitybeano);
            // ejbPostCreate later receives this same Vector reference.
            dmesspackagebean.ejbCreate(values);
            Object primarykey = keyFromBean(dmesspackagebean);
            dmesspp = (DMESSPhysicalPackageLocal)super.postCreate_Local(entitybeano, primarykey, true);
            // extract the remote/local from the createdBeanO
            // use this object to set the result
            dmesspackagebean.ejbPostCreate(values);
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

    // Method: findByRankID
    // Finds the records in DMESSPhysicalPackage Home
    public Collection findByRankID_Local(String values, String values2)
         throws FinderException, RemoteException
    {
         // Both strings are passed to the concrete finder in the order given. A FinderException
         // returns the instance to the pool, and anything else discards it.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             // A pooled instance of another class throws ClassCastException here, which leads to a
             // discard.
             ConcreteDMESSPhysicalPackage_7a7cc093 concreteBeanO = (ConcreteDMESSPhysicalPackage_7a7cc093)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindByRankID_Local(values, values2);
             // Convert the primary keys (in result) into a collection
             // of Local interface objects.
             result = super.getCMP20Collection_Local(result);
             // If the finder succeeded, put the EJBeanO back on the freepool,
             // then exit.
             super.releaseFinderEntityBeanO(eo);
             // Cleared so the finally block does not discard an instance already released.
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

    // Method: findDmphysicalpackageByDmstoragecontrollerKey
    // Finds the records in DMESSPhysicalPackage Home
    public Collection findDmphysicalpackageByDmstoragecontrollerKey_Local(String values)
         throws FinderException, RemoteException
    {
         // Multi-row finder by controller key with the same pool handling as findByRankID_Local.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSPhysicalPackage_7a7cc093 concreteBeanO = (ConcreteDMESSPhysicalPackage_7a7cc093)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindDmphysicalpackageByDmstoragecontrollerKey_Local(values);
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

    // Method: findDmphysicalpackageByDmstoragepoolKey
    // Finds the records in DMESSPhysicalPackage Home
    public Collection findDmphysicalpackageByDmstoragepoolKey_Local(String values)
         throws FinderException, RemoteException
    {
         // Multi-row finder by storage pool key with the same pool handling as findByRankID_Local.
         EntityBeanO eo = null;
         Collection result = null;
         Object currentTx = null;
         try
         {
             // Attempt to get a free EntityBeanO of the proper
             // type for this home.
             eo = (EntityBeanO) super.getFinderEntityBeanO();
             BeanO beanO = (BeanO) eo;
             ConcreteDMESSPhysicalPackage_7a7cc093 concreteBeanO = (ConcreteDMESSPhysicalPackage_7a7cc093)beanO.getEnterpriseBean();
             // Invoke ejbFind<method> on the class-derived bean
             result = concreteBeanO.ejbFindDmphysicalpackageByDmstoragepoolKey_Local(values);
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

    /**
     * Used by both creates just after ejbCreate. Any other bean class throws ClassCastException,
     * which create wraps in CreateFailureException.
     */
    public Object keyFromBean(EntityBean entitybean)
    {
        return ((ConcreteDMESSPhysicalPackage_7a7cc093)entitybean).getDmPrimaryKey();
    }

    /**
     * The key is the single String itself. For example, "P7" maps to "P7".
     */
    public String keyFromFields(String values)
    {
        return values;
    }
}
