/*
 * Routes each local home call for the storage pool entity to a container-managed home bean, inside
 * the container's invocation bracket. Each method borrows an EJSDeployedSupport and passes it,
 * with a method index, to preInvoke to get the home bean. It calls the matching bean method, then
 * calls postInvoke with the same index and returns the support object to the container. Create,
 * finder and remove methods record their checked exceptions and rethrow them. Every other failure,
 * including any failure in getPoolKeys, goes to setUncheckedLocalException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;

/**
 * Implements the public local home and the internal local home together. The relationship finders
 * that other deployed beans use live in the same wrapper as the client methods.
 */
public class EJSLocalCMPDMStoragePoolHome_fdfae9c2
   extends EJSLocalWrapper
   implements DMStoragePoolLocalHome,
              DMStoragePoolBeanInternalLocalHome_fdfae9c2
{
    /**
     * Home create method for bean.
     */
    public DMStoragePoolLocal create(
        String p0)
        throws javax.ejb.CreateException
    {
        // Borrowed before the try so the finally blocks can always release it. It holds this
        // call's exception state between preInvoke and postInvoke.
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        // Is set only when create_Local returns. After a failure that setUncheckedLocalException
        // does not rethrow, the caller gets null.
        DMStoragePoolLocal result = null;
        try
        {
            // Index 0 stands for create. The same number goes to postInvoke so the container pairs
            // the two ends of this call.
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, 0, s);
            
            result =
                beanRef.create_Local(
                        p0);
        }
        catch (javax.ejb.CreateException ex) 
        {
            // Recording the exception before rethrowing lets postInvoke treat the call as ended by
            // an application exception, not by a system failure.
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
                // Runs after the bean call whether it returned, rethrew or was recorded as
                // unchecked. The inner finally still returns the support object if this throws.
                container.postInvoke(this, 0, s);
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
    public DMStoragePoolLocal findByPrimaryKey(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStoragePoolLocal result = null;
        try
        {
            // Index 1. In this home, findAll uses 2, getPoolKeys 3 and remove 4, so the indexes
            // differ from the controller home's numbering.
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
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
    public java.util.Collection findAll()
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        java.util.Collection result = null;
        try
        {
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, 2, s);
            
            // Returns the bean's collection as is. An empty or null result passes straight to the
            // caller.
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
     * Home non-CMP method for bean.
     */
    public java.util.Vector getPoolKeys(
        String p0)
    {
        // Declares no checked exception. Every failure, including a RemoteException, therefore
        // goes to setUncheckedLocalException, and if that returns, the caller receives null.
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        java.util.Vector result = null;
        try
        {
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, 3, s);
            
            // Takes one String and returns a Vector that is built entirely by the home bean.
            result =
                beanRef.getPoolKeys(
                        p0);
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
            // Index 4 is for remove. The key arrives as an Object and is not checked or converted
            // before it reaches the bean.
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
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
            // This declared unchecked exception is not rethrown directly. Like RemoteException and
            // other Throwables, it is recorded through setUncheckedLocalException.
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
    public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        java.util.Collection result = null;
        try
        {
            // Like the other relationship finders below, this uses the shared index -2 rather than
            // its own position, and passes -2 again to postInvoke.
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, -2, s);
            
            // Returns a collection, since one controller key can match several pools.
            result =
                beanRef.findDmstoragepoolByDmstoragecontrollerKey_Local(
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
    public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStoragePoolLocal result = null;
        try
        {
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, -2, s);
            
            // Returns a single pool for a volume key, unlike the finders on either side, which
            // return collections.
            result =
                beanRef.findDmstoragepoolByDmvolumeKey_Local(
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
    public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        java.util.Collection result = null;
        try
        {
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, -2, s);
            
            // Delegates with the package key unchanged. The result collection is not copied or
            // checked here.
            result =
                beanRef.findDmstoragepoolByDmphysicalpackageKey_Local(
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
    public DMStoragePoolLocal findByPrimaryKeyForCMR(
        String p0)
        throws javax.ejb.FinderException
    {
        final EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);


        DMStoragePoolLocal result = null;
        try
        {
            EJSCMPDMStoragePoolHomeBean_fdfae9c2 beanRef =
                (EJSCMPDMStoragePoolHomeBean_fdfae9c2)
                container.preInvoke(this, -2, s);
            
            // Uses findByPrimaryKeyForCMR_Local under the shared index -2, kept apart from the
            // public findByPrimaryKey, which uses index 1.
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
