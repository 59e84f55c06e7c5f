/*
 * Wraps each local home call for base entities in the container's invocation protocol. Each method
 * takes an EJSDeployedSupport from the container, passes it to preInvoke with a fixed method index
 * to get the home bean, and delegates to the matching home bean method. Every call ends with
 * postInvoke using the same index, then returns the support object through putEJSDeployedSupport.
 * Declared checked exceptions are recorded on the support object and rethrown. Other exceptions
 * are recorded as unchecked local exceptions and not rethrown here.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.BaseEntityBeanInternalLocalHome_95c751f3;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSLocalCMPBaseEntityHome_95c751f3 extends EJSLocalWrapper
    implements BaseEntityLocalHome, BaseEntityBeanInternalLocalHome_95c751f3
{

    public EJSLocalCMPBaseEntityHome_95c751f3()
    {
    }

    /**
     * Method index 0 identifies create, and preInvoke and postInvoke must be given the same index.
     */
    public BaseEntityLocal create(String key)
        throws CreateException
    {
        BaseEntityLocal _EJS_result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPBaseEntityHomeBean_95c751f3 beanRef = (EJSCMPBaseEntityHomeBean_95c751f3)container.preInvoke(this, 0, s);
            _EJS_result = beanRef.create_Local(key);
        }
        catch(CreateException ex)
        {
            // The checked exception is stored on s before being rethrown, so postInvoke receives
            // it along with the invocation state.
            s.setCheckedException(ex);
            throw ex;
        }
        catch(RemoteException ex)
        {
            // RemoteException is not declared on this local method, so it is recorded as unchecked
            // instead of rethrown. If setUncheckedLocalException returns normally, the method
            // returns null.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // postInvoke runs on every path, including after a rethrown CreateException.
                container.postInvoke(this, 0, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The nested finally returns s to the container even when postInvoke itself throws
                // a RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Index 1: looks up one entity by its CIM object path string through the home bean's local
     * finder.
     */
    public BaseEntityLocal findByCIMObjectPath(String cimObjectPath)
        throws FinderException
    {
        BaseEntityLocal _EJS_result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPBaseEntityHomeBean_95c751f3 beanRef = (EJSCMPBaseEntityHomeBean_95c751f3)container.preInvoke(this, 1, s);
            _EJS_result = beanRef.findByCIMObjectPath_Local(cimObjectPath);
        }
        catch(FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Index 2: same wrapping as create, but FinderException is the checked exception passed
     * through.
     */
    public BaseEntityLocal findByPrimaryKey(String primaryKey)
        throws FinderException
    {
        BaseEntityLocal _EJS_result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPBaseEntityHomeBean_95c751f3 beanRef = (EJSCMPBaseEntityHomeBean_95c751f3)container.preInvoke(this, 2, s);
            _EJS_result = beanRef.findByPrimaryKey_Local(primaryKey);
        }
        catch(FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Index 3: the collection returned is whatever the home bean's findAll_Local produced, or null
     * if an unchecked error was recorded without being thrown.
     */
    public Collection findAll()
        throws FinderException
    {
        Collection _EJS_result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPBaseEntityHomeBean_95c751f3 beanRef = (EJSCMPBaseEntityHomeBean_95c751f3)container.preInvoke(this, 3, s);
            _EJS_result = beanRef.findAll_Local();
        }
        catch(FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Index 4: removes by key through the home bean's remove rather than a _Local method, and
     * returns nothing.
     */
    public void remove(Object primaryKey)
        throws RemoveException, EJBException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPBaseEntityHomeBean_95c751f3 beanRef = (EJSCMPBaseEntityHomeBean_95c751f3)container.preInvoke(this, 4, s);
            beanRef.remove(primaryKey);
        }
        catch(RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(EJBException ex)
        {
            // EJBException is declared but is caught and recorded like other unchecked errors
            // rather than rethrown directly.
            s.setUncheckedLocalException(ex);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Same index 4 as the preInvoke above, so the container matches this exit to that
                // entry.
                container.postInvoke(this, 4, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
