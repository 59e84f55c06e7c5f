/*
 * Local home wrapper for DMESSLSS entity beans, in which every method follows one fixed sequence.
 * Each method borrows an EJSDeployedSupport and calls preInvoke with a method index to get the
 * EJSCMPDMESSLSSHomeBean_3b322f32. It delegates to that bean's matching method, calls postInvoke
 * with the same index, and returns the support object through putEJSDeployedSupport. The two
 * create methods, findByPrimaryKey, findAll and remove use indices 0 through 4 in that order, and
 * the four internal finders after them each pass -2. Declared checked exceptions are recorded with
 * setCheckedException and rethrown, and every other failure is recorded with
 * setUncheckedLocalException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSLSSBeanInternalLocalHome_3b322f32;

/**
 * Serves both the public DMESSLSSLocalHome interface and the internal deployed local home
 * interface from one object, using the container field that EJSLocalWrapper provides.
 */
public class EJSLocalCMPDMESSLSSHome_3b322f32
extends EJSLocalWrapper
implements DMESSLSSLocalHome, DMESSLSSBeanInternalLocalHome_3b322f32
{
    /**
     * Creates an entity from one String key via create_Local, using index 0.
     */
    public DMESSLSSLocal create(java.lang.String key)
        throws javax.ejb.CreateException
    {
        // One support object spans preInvoke, the bean call and postInvoke, and it must be handed
        // back afterwards, which the nested finally ensures.
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLSSLocal result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, 0, s);
            result = beanRef.create_Local(key);
        }
        catch (javax.ejb.CreateException ex)
        {
            // Recording the CreateException before the rethrow lets postInvoke treat the call as
            // ended by an application exception.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // The local create declares only CreateException, so a RemoteException is recorded as
            // an unchecked local failure instead of being propagated as is.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Any other exception or error lands here. This catch must remain after the more
            // specific catches above, or those would not compile.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs even when CreateException is rethrown, and it must use the same index 0 as
                // the preInvoke call it closes.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Sits in an inner finally so the support object is returned even if postInvoke
                // itself throws.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Same steps as the String create, but using index 1 and passing the Vector of values to
     * create_Local unchanged.
     */
    public DMESSLSSLocal create(java.util.Vector values)
        throws javax.ejb.CreateException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLSSLocal result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, 1, s);
            result = beanRef.create_Local(values);
        }
        catch (javax.ejb.CreateException ex)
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
     * Looks up one entity by String key via findByPrimaryKey_Local, using index 2. A
     * FinderException from the delegate is recorded and rethrown to the caller.
     */
    public DMESSLSSLocal findByPrimaryKey(java.lang.String primaryKey)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLSSLocal result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, 2, s);
            result = beanRef.findByPrimaryKey_Local(primaryKey);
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
     * Returns whatever Collection findAll_Local yields, using index 3. Here findAll is index 3,
     * while in the DMESS home the same method uses index 5, because each home numbers its own
     * methods.
     */
    public java.util.Collection findAll()
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        java.util.Collection result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, 3, s);
            result = beanRef.findAll_Local();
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
     * Removes the entity for the given key, using index 4. With no return value, the caller sees
     * failure only as an exception.
     */
    public void remove(java.lang.Object primaryKey)
        throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, 4, s);
            beanRef.remove(primaryKey);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException has its own catch but receives the same unchecked handling as the
            // clauses that follow it.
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
     * Internal finder that returns a Collection of storage pool objects for a storage controller
     * key. Like every -2 finder here, it has no RemoteException catch, so such exceptions go to
     * the Throwable clause.
     */
    public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        java.util.Collection result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, -2, s);
            result = beanRef.findDmstoragepoolByDmstoragecontrollerKey_Local(key);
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
     * Returns a single DMStoragePoolLocal for a volume key, not a Collection, using the same -2
     * invocation as the finder above.
     */
    public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(java.lang.String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMStoragePoolLocal result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, -2, s);
            result = beanRef.findDmstoragepoolByDmvolumeKey_Local(key);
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
     * Returns a Collection for a physical package key. Only the delegate method differs from the
     * storage controller finder.
     */
    public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        java.util.Collection result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, -2, s);
            result = beanRef.findDmstoragepoolByDmphysicalpackageKey_Local(key);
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
     * Relationship lookup by primary key through findByPrimaryKeyForCMR_Local. It passes -2 where
     * the public findByPrimaryKey uses index 2.
     */
    public DMESSLSSLocal findByPrimaryKeyForCMR(java.lang.String primaryKey)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLSSLocal result = null;
        try
        {
            EJSCMPDMESSLSSHomeBean_3b322f32 beanRef = (EJSCMPDMESSLSSHomeBean_3b322f32) container.preInvoke(this, -2, s);
            result = beanRef.findByPrimaryKeyForCMR_Local(primaryKey);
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
        // Remains null unless the delegate returned normally, since failures other than
        // FinderException are only recorded above.
        return result;
    }


}
