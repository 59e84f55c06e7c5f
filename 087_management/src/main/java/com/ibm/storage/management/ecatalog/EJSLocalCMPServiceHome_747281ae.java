/*
 * Implements the local home interface for the Service entity. Each method borrows an
 * EJSDeployedSupport from the inherited container and calls preInvoke with a fixed method index to
 * get the home bean. It then calls the bean's matching _Local method (or remove), calls postInvoke
 * with the same index, and hands the support object back through putEJSDeployedSupport. Each
 * method's own declared checked exception (CreateException, FinderException or RemoveException) is
 * recorded with setCheckedException and rethrown. Every other throwable caught from the bean call
 * or from postInvoke goes to setUncheckedLocalException. The finally blocks are nested so the
 * support object is handed back however the call ends.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInternalLocalHome_747281ae;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Implements both ServiceLocalHome and ServiceBeanInternalLocalHome_747281ae, so one wrapper
 * instance serves callers of either interface; the container field used in every method is
 * inherited from EJSLocalWrapper.
 */
public class EJSLocalCMPServiceHome_747281ae extends EJSLocalWrapper
    implements ServiceLocalHome, ServiceBeanInternalLocalHome_747281ae 
{
    /**
     * Method index 0, used in both preInvoke and postInvoke; each method in this class has its own
     * index, 0 through 6 in declaration order, and the two calls in a method must keep the same
     * number.
     */
    public ServiceLocal create(java.lang.String ejbKey)
        throws javax.ejb.CreateException
    {
        // Stays null if the delegate call throws anything other than CreateException and
        // setUncheckedLocalException returns normally, because execution then falls through to the
        // return.
        ServiceLocal result = null;


        // Obtained before the try so that the finally block can always hand it back; the catch
        // blocks record exceptions on it before postInvoke runs.
        EJSDeployedSupport s=
                        container.getEJSDeployedSupport(this);

        try
        { 
            // preInvoke's result is cast to the CMP home bean class, which provides the _Local
            // create and finder methods called here.
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this,0,s);
            
            result = beanRef.create_Local(ejbKey);
        }
        catch(javax.ejb.CreateException ex)
        {
            // Recorded before rethrowing, so postInvoke runs with the failure already marked as a
            // declared exception; the caller still receives the same CreateException object.
            s.setCheckedException(ex);
            throw ex;
        }
        catch(RemoteException ex)
        {
            // Neither RemoteException nor any other throwable is declared by create, so both take
            // the unchecked path, the same as the Throwable catch below.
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
                // Runs on success and failure alike, after any catch block has recorded its
                // exception on s.
                container.postInvoke(this,0,s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex); 
            }
            finally
            {
                // The inner finally hands the support object back even if postInvoke throws
                // something other than RemoteException, which the catch above does not take.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }
    /**
     * Index 1; forwards all seven values, including the password byte array, unchanged and in the
     * same order to create_Local.
     */
    public ServiceLocal create(java.lang.String servicename,
                             java.lang.String hostname,
                             java.lang.String lock,
                             int portnumber,
                             java.lang.String servicetype,
                             byte[] password,
                             java.lang.String username)
        throws javax.ejb.CreateException
    {
        ServiceLocal result = null;


        EJSDeployedSupport s=
                        container.getEJSDeployedSupport(this);

        try
        { 
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this,1,s);
            
            result = beanRef.create_Local(servicename, hostname, lock, portnumber, servicetype, password, username);
        }
        catch(javax.ejb.CreateException ex)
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
                container.postInvoke(this,1,s);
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

        return result;
    }
    /**
     * Index 2; here FinderException is the declared exception that is recorded as checked and
     * rethrown, in the same way CreateException is in the create methods.
     */
    public com.ibm.storage.management.ecatalog.ServiceLocal findByPrimaryKey(java.lang.String primaryKey)
        throws javax.ejb.FinderException
    {
        ServiceLocal result = null;
        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this, 2, s);
            result = beanRef.findByPrimaryKey_Local(primaryKey);
        }
        catch(javax.ejb.FinderException ex)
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

        return result;
    }
    
    /**
     * Index 3; returns the Collection from findAllServices_Local as is, or null on the
     * unchecked-failure path.
     */
    public java.util.Collection findAllServices()
        throws javax.ejb.FinderException
    {
        Collection result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this, 3, s);
            result = beanRef.findAllServices_Local();
        }
        catch(javax.ejb.FinderException ex)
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

        return result;
    }
    /**
     * Index 4; servicename goes to the bean with no null or empty check in this wrapper.
     */
    public java.util.Collection findServicebyServiceName(java.lang.String servicename)
        throws javax.ejb.FinderException
    {
        Collection result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this, 4, s);
            result = beanRef.findServicebyServiceName_Local(servicename);
        }
        catch(javax.ejb.FinderException ex)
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

        return result;
    }
    /**
     * Index 5; takes no arguments and returns the bean's findbyLocationOnly_Local collection
     * unchanged.
     */
    public java.util.Collection findbyLocationOnly()
        throws javax.ejb.FinderException
    {
        Collection result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this, 5, s);
            result = beanRef.findbyLocationOnly_Local();
        }
        catch(javax.ejb.FinderException ex)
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
                container.postInvoke(this, 5, s);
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

        return result;
    }

    /**
     * Index 6; the key arrives as a plain Object and is passed to the home bean's remove with no
     * type check here.
     */
    public void remove(java.lang.Object primaryKey)
        throws javax.ejb.RemoveException
        , javax.ejb.EJBException
    {
        EJSDeployedSupport s=
                        container.getEJSDeployedSupport(this);

        try
        { 
            EJSCMPServiceHomeBean_747281ae beanRef =
                (EJSCMPServiceHomeBean_747281ae)
                container.preInvoke(this,6,s);
            
            beanRef.remove(primaryKey);
        }
        catch(javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(javax.ejb.EJBException ex)
        {
            // EJBException is also declared by this method but takes the unchecked path like
            // RemoteException and Throwable; only RemoveException is rethrown as checked.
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
                container.postInvoke(this,6,s);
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
