/*
 * Routes each local home call for the storage controller entity to a container-managed home bean,
 * inside the container's invocation bracket. Every method borrows an EJSDeployedSupport from the
 * container and passes it, with a method index, to preInvoke, which returns the home bean. It then
 * calls the matching bean method and calls postInvoke with the same index. Last, it hands the
 * support object back to the container. Checked create, finder and remove exceptions are recorded
 * on the support object and rethrown, and every other failure goes to setUncheckedLocalException.
 * The support object is the only per-call state.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;

/**
 * Implements both the public local home and the internal local home, so one wrapper serves
 * ordinary callers and also the relationship finders at the end of the class. The container field
 * used throughout is inherited from EJSLocalWrapper.
 */
public class EJSLocalCMPDMStorageControllerHome_5e71fda4
   extends EJSLocalWrapper
   implements DMStorageControllerLocalHome,
              DMStorageControllerBeanInternalLocalHome_5e71fda4
{
    /**
     * Home create method for bean.
     */
    public DMStorageControllerLocal create(
        String p0)
        throws javax.ejb.CreateException
    {
        // Taken before the try so that every catch and finally below can reach it. It carries this
        // call's exception state from preInvoke through to postInvoke.
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        // Starts as null and is set only if the bean call returns. If setUncheckedLocalException
        // returns normally after a failure, the caller receives null.
        DMStorageControllerLocal result = null;
        try
        {
            // Index 0 stands for create. The same number must be passed to postInvoke in the
            // finally block so that both ends of the bracket refer to the same method.
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, 0, s);
            
            // The home bean's create_Local builds the entity from the single String argument and
            // returns its local interface.
            result =
                beanRef.create_Local(
                        p0);
        }
        catch (javax.ejb.CreateException ex) 
        {
            // The checked exception is recorded before it is rethrown, so postInvoke can tell an
            // application exception apart from a system failure.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException from the bean is handled exactly like any other Throwable. It is
            // treated as a system failure of this local call, not passed on as a checked
            // exception.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // The nested try/finally makes putEJSDeployedSupport run even when postInvoke throws.
            // The borrowed support object is given back once per call on every path.
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // A failure in postInvoke is recorded the same way as a failure in the bean call.
                // It does not skip the release below.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public DMStorageControllerLocal findByPrimaryKey(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStorageControllerLocal result = null;
        try
        {
            // Index 1 is used here, 2 for findBySerial and 3 for findAll. Each method passes its
            // one number to both preInvoke and postInvoke.
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, 1, s);
            
            result =
                beanRef.findByPrimaryKey_Local(
                        p0);
        }
        catch (javax.ejb.FinderException ex) 
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public DMStorageControllerLocal findBySerial(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, 2, s);
            
            // Looks up by serial instead of primary key, but otherwise follows the same bracket
            // and error handling as findByPrimaryKey.
            result =
                beanRef.findBySerial_Local(
                        p0);
        }
        catch (javax.ejb.FinderException ex) 
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public java.util.Collection findAll()
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        java.util.Collection result = null;
        try
        {
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, 3, s);
            
            // Takes no argument and returns whatever collection the bean's findAll_Local produces.
            // This wrapper neither copies nor checks it.
            result =
                beanRef.findAll_Local(
                );
        }
        catch (javax.ejb.FinderException ex) 
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home remove method for bean.
     */
    public void remove(
        Object p0)
        throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        try
        {
            // Index 4 is for remove. The key is an untyped Object and is passed unchanged to the
            // home bean's remove. No result is kept.
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, 4, s);
            
            beanRef.remove(
                        p0);
        }
        catch (javax.ejb.RemoveException ex) 
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException is declared on this method, but here it is caught and sent to
            // setUncheckedLocalException like any other system failure, not rethrown directly.
            s.setUncheckedLocalException(ex);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStorageControllerLocal result = null;
        try
        {
            // The relationship finders below all share index -2 rather than having positions of
            // their own. Each passes -2 again to postInvoke.
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, -2, s);
            
            result =
                beanRef.findDmStorageControllerByDmFCPortsKey_Local(
                        p0);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, -2, s);
            
            // Returns a single controller for the given pool key. The pool-side finder in the
            // storage pool home returns a collection for a controller key instead.
            result =
                beanRef.findDmstoragecontrollerByDmstoragepoolKey_Local(
                        p0);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, -2, s);
            
            result =
                beanRef.findDmstoragecontrollerByDmphysicalpackageKey_Local(
                        p0);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Home findXXXXXXX method for bean.
     */
    public DMStorageControllerLocal findByPrimaryKeyForCMR(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMStorageControllerHomeBean_5e71fda4 beanRef =
                (EJSCMPDMStorageControllerHomeBean_5e71fda4)
                container.preInvoke(this, -2, s);
            
            // Calls findByPrimaryKeyForCMR_Local on the bean, not findByPrimaryKey_Local, and uses
            // the shared index -2 rather than the index 1 of findByPrimaryKey.
            result =
                beanRef.findByPrimaryKeyForCMR_Local(
                        p0);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }
}
