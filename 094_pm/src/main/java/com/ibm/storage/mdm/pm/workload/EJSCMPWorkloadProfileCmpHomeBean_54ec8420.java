/*
 * Creates, finds and lists WorkloadProfileCmp entities for the container by driving the concrete
 * bean. Both create_Local overloads follow one sequence: get a bean instance, run preEjbCreate and
 * ejbCreate, derive the key from the bean, register it through postCreate_Local, run ejbPostCreate
 * and afterPostCreate, then complete or undo the creation in finally. findAll_Local borrows a
 * finder bean instance for the FindAll query and then releases or discards it. The primary key is
 * the name string.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EntityBeanO;

/** Container code that implements the bean home. */
public class EJSCMPWorkloadProfileCmpHomeBean_54ec8420
    extends com.ibm.ejs.container.EJSHome
{
    public EJSCMPWorkloadProfileCmpHomeBean_54ec8420()
        throws java.rmi.RemoteException
    {
        super();
    }

    public WorkloadProfileCmp findByPrimaryKey_Local(java.lang.String jc_primKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Lookup is left to the container's activateBean_Local, which receives the name string
        // directly as the key.
        return (WorkloadProfileCmp) activateBean_Local(jc_primKey);
    }

    public WorkloadProfileCmp create_Local(java.lang.String name)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // These locals are read in the finally block, so they are declared before the try;
        // createdBean and createFailure stay false until the matching step has run.
        com.ibm.ejs.container.BeanO beanO = null;
        boolean createFailure = false;
        java.lang.Object primaryKey = null;
        boolean createdBean = false;
        WorkloadProfileCmp result;
        try
        {
            beanO = createBeanO();
            WorkloadProfileCmpBean beanObj =
                (WorkloadProfileCmpBean)beanO.getEnterpriseBean();

            createdBean = preEjbCreate(beanO);

            // The concrete bean's ejbCreate allocates a fresh cache entry before calling the
            // abstract bean, so the bean's fields are held only from this point on.
            beanObj.ejbCreate(name);

            // Must follow ejbCreate: keyFromBean reads getName from the cache entry that ejbCreate
            // allocated, and that entry may be null before then.
            primaryKey = keyFromBean(beanObj);
            result = (WorkloadProfileCmp)postCreate_Local(beanO, primaryKey, true);

            beanObj.ejbPostCreate(name);

            this.afterPostCreate (beanO, primaryKey);
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailure = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            createFailure = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            // Anything other than a CreateException or RemoteException, for example a
            // ClassCastException when the bean is not the concrete class, is wrapped in a
            // CreateFailureException so callers see only the declared exception types.
            createFailure = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            // One cleanup path applies per call: completion on success when preEjbCreate returned
            // true, or createFailure whenever any catch set the flag.
            if (createdBean && !createFailure) {
                afterPostCreateCompletion(beanO);
            }

            if (createFailure)
            {
                createFailure(beanO);
            }
        }
        return result;
    }

    public Object keyFromBean(javax.ejb.EntityBean bean)
    {
        // The cast expects the container's bean to be the concrete subclass; the key is the name
        // read from its cache entry.
        return ((ConcreteWorkloadProfileCmp_54ec8420)bean).getName();
    }

    public String keyFromFields(String name)
    {
        return name;
    }

    /* ----------------------------------------------------------------------
     * Finders.
     * ---------------------------------------------------------------------- */

    public java.util.Collection findAll_Local() 
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        java.util.Collection result = null;
        com.ibm.ejs.container.BeanO beanO = null;
        EntityBeanO beanObject = null;
        boolean clearFindersDone = false;
        try
        {   
            // A separate bean instance runs the query; it is released or discarded on every exit
            // path.
            beanObject = super.getFinderEntityBeanO();
            beanO = (BeanO) beanObject;
            // ejbFindAll_Local executes the FindAll query through the instance extension, and
            // getCMP20Collection_Local converts that result into the collection returned to the
            // local caller.
            result = super.getCMP20Collection_Local
                         (((com.ibm.storage.mdm.pm.workload.ConcreteWorkloadProfileCmp_54ec8420)beanO.getEnterpriseBean()).ejbFindAll_Local());

           super.releaseFinderEntityBeanO(beanObject);
           clearFindersDone = true;
        }
        catch (javax.ejb.FinderException fe)
        {
            super.releaseFinderEntityBeanO(beanObject);
            clearFindersDone = true;
            throw fe;
        }
        finally
        {
            // The flag is still false here only when an exception other than FinderException
            // escaped; the instance is then discarded rather than released. The null check covers
            // getFinderEntityBeanO itself failing.
            if (!clearFindersDone && beanObject != null)
            {   
                super.discardFinderEntityBeanO(beanObject);
            }
        }

        return result;
    }

    public WorkloadProfileCmp create_Local(java.lang.String name,
                                 java.lang.String description,
                                 double ioDemand,
                                 int avgXferSize,
                                 short randomReadPerc,
                                 short randomWritePerc,
                                 short seqReadPerc,
                                 short seqWritePerc,
                                 short readHitPerc,
                                 short writeDestagePerc,
                                 int avgCacheHoldTime,
                                 com.ibm.storage.mdm.pm.data.PerfActivityTime perfActivityTime,
                                 boolean custom)
                                    throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        boolean createFailure = false;
        java.lang.Object primaryKey = null;
        boolean createdBean = false;
        WorkloadProfileCmp result;
        try
        {
            beanO = createBeanO();
            WorkloadProfileCmpBean beanObj =
                (WorkloadProfileCmpBean)beanO.getEnterpriseBean();

            createdBean = preEjbCreate(beanO);

            beanObj.ejbCreate(
                   name,
                   description,
                   ioDemand,
                   avgXferSize,
                   randomReadPerc,
                   randomWritePerc,
                   seqReadPerc,
                   seqWritePerc,
                   readHitPerc,
                   writeDestagePerc,
                   avgCacheHoldTime,
                   perfActivityTime,
                   custom);

            // The key again comes from the name stored by ejbCreate, so the other twelve arguments
            // do not affect identity.
            primaryKey = keyFromBean(beanObj);
            result = (WorkloadProfileCmp)postCreate_Local(beanO, primaryKey, true);

            beanObj.ejbPostCreate(
                   name,
                   description,
                   ioDemand,
                   avgXferSize,
                   randomReadPerc,
                   randomWritePerc,
                   seqReadPerc,
                   seqWritePerc,
                   readHitPerc,
                   writeDestagePerc,
                   avgCacheHoldTime,
                   perfActivityTime,
                   custom);

            this.afterPostCreate (beanO, primaryKey);
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailure = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            createFailure = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailure = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            if (createdBean && !createFailure) {
                afterPostCreateCompletion(beanO);
            }

            if (createFailure)
            {
                createFailure(beanO);
            }
        }
        return result;
    }
}
