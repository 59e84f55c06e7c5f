/*
 * Exposes the remote home of the Service entity, forwarding creation, key lookup, metadata,
 * home-handle and removal calls to an EJSCMPServiceHomeBean_747281ae supplied by the inherited
 * container. Each method runs the same bracket: a support object from
 * container.getEJSDeployedSupport, preInvoke with a method-specific index from 0 to 6, the bean
 * call, exception recording, postInvoke with that same index, and container.putEJSDeployedSupport
 * in a nested finally. Declared checked exceptions (CreateException, FinderException,
 * RemoveException) pass through unchanged, and throwables reaching the last handler are wrapped in
 * a new RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Serves both ServiceHome and ServiceBeanInternalHome_747281ae from one instance and declares no
 * fields of its own.
 */
public class EJSRemoteCMPServiceHome_747281ae
       extends com.ibm.ejs.container.EJSWrapper
       implements com.ibm.storage.management.ecatalog.ServiceHome,
                  com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInternalHome_747281ae
{

	//----------------------------------------------------------------------
	// Implementation of Home API.
	//----------------------------------------------------------------------
    public EJSRemoteCMPServiceHome_747281ae() throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * Not used by the methods below, which call the container directly; changing this helper alone
     * leaves them as they are.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    //----------------------------------------------------------------------
    // Implementation of the declared methods.
    //----------------------------------------------------------------------

    public com.ibm.storage.management.ecatalog.Service create(String service_name)
        throws javax.ejb.CreateException,
        java.rmi.RemoteException
    {
        // Acquired before the try, so every path that reaches the try also reaches the
        // putEJSDeployedSupport call at the end.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        com.ibm.storage.management.ecatalog.Service result = null;

        // The cast to EJSCMPServiceHomeBean_747281ae sits inside the try, so a ClassCastException
        // would be caught by the Throwable handler like any bean failure.
        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,0,s);

            result = beanRef.create( service_name );
        }
        catch (javax.ejb.CreateException ex)
        {
            // Recorded as checked and rethrown as the same object, so the caller can catch
            // CreateException directly.
            s.setCheckedException( ex );
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            // Example: if the bean throws an IllegalArgumentException, the caller gets a
            // RemoteException with the message "bean method raised unchecked exception" and that
            // exception as its cause.
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Index 0, as in preInvoke; each method here pairs the two calls with one shared
                // index.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Seven values go to the bean's create in the declared order, the port as an int and the
     * password as the same byte array reference the caller passed; index 1.
     */
    public com.ibm.storage.management.ecatalog.Service create(String service_name, String service_host, String service_path, int service_port, String service_user, byte[] service_password, String service_comment)
        throws javax.ejb.CreateException,
        java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        com.ibm.storage.management.ecatalog.Service result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,1,s);

            result = beanRef.create( service_name, service_host, service_path, service_port, service_user, service_password, service_comment );
        }
        catch (javax.ejb.CreateException ex)
        {
            s.setCheckedException( ex );
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Finds a Service by its String key through the home bean at index 2.
     */
    public com.ibm.storage.management.ecatalog.Service findByPrimaryKey(java.lang.String primaryKey)
        throws javax.ejb.FinderException,
        java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        com.ibm.storage.management.ecatalog.Service result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,2,s);

            result = beanRef.findByPrimaryKey( primaryKey );
        }
        catch (javax.ejb.FinderException ex)
        {
            // FinderException, including any subclass, is recorded as checked and rethrown
            // unchanged.
            s.setCheckedException( ex );
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * No application exception is declared, so two handlers suffice; index 3.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        javax.ejb.EJBMetaData result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,3,s);

            result = beanRef.getEJBMetaData( );
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Same shape as getEJBMetaData, with index 4.
     */
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        javax.ejb.HomeHandle result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,4,s);

            result = beanRef.getHomeHandle( );
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Takes Object rather than String, as the EJB home interface declares it; the key goes to the
     * bean unchanged at index 5.
     */
    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException,
        javax.ejb.RemoveException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,5,s);

            beanRef.remove( primaryKey );
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (javax.ejb.RemoveException ex)
        {
            // Recorded as checked and rethrown; it may follow the RemoteException handler because
            // neither class extends the other.
            s.setCheckedException( ex );
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Removes by Handle instead of key, at index 6.
     */
    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException,
        javax.ejb.RemoveException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae beanRef =
            null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPServiceHomeBean_747281ae)
                    container.preInvoke(this,6,s);

            beanRef.remove( handle );
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException( ex );
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Index 6 matches the preInvoke above and is the highest index this class uses.
                container.postInvoke(this, 6, s);
            }
            finally
            {
                // Runs even when postInvoke throws, so the support object always goes back to the
                // container.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
