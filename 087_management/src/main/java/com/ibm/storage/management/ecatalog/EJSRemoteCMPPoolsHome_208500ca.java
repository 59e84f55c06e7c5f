/*
 * Exposes the remote home of the Pools entity: each create, finder, metadata, handle and remove
 * call is forwarded to an EJSCMPPoolsHomeBean_208500ca that the inherited container hands out.
 * Every forwarding method follows one fixed sequence: borrow an EJSDeployedSupport from the
 * container, call preInvoke with the method's own index to get the bean, invoke the bean, record
 * any failure on the support object, call postInvoke with the same index, and finally give the
 * support object back. That support object is the only per-call state, and the class declares no
 * fields of its own.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * One instance serves both PoolsHome and PoolsBeanInternalHome_208500ca; container is inherited
 * from EJSWrapper.
 */
public class EJSRemoteCMPPoolsHome_208500ca
       extends com.ibm.ejs.container.EJSWrapper
       implements com.ibm.storage.management.ecatalog.PoolsHome,
                  com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanInternalHome_208500ca
{

	//----------------------------------------------------------------------
	// Implementation of Home API.
	//----------------------------------------------------------------------
    public EJSRemoteCMPPoolsHome_208500ca() throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * Delegates to the container, but the methods below call container.getEJSDeployedSupport
     * directly, so overriding this helper does not change how they get their support object.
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

    public com.ibm.storage.management.ecatalog.Pools create(String pools_name)
        throws javax.ejb.CreateException,
        java.rmi.RemoteException
    {
        // Taken before the try, so every path that enters the try also reaches the
        // putEJSDeployedSupport call in the inner finally, whether preInvoke, the bean or
        // postInvoke throws.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        com.ibm.storage.management.ecatalog.Pools result = null;

        // preInvoke and the cast sit inside the try, so a failure there reaches the Throwable
        // handler and postInvoke still runs. Index 0 belongs to this method; the seven methods
        // here use 0 to 6, each passing the same number to preInvoke and postInvoke.
        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
                    container.preInvoke(this,0,s);

            // pools_name is passed on unchanged; this wrapper does no checking of it.
            result = beanRef.create( pools_name );
        }
        catch (javax.ejb.CreateException ex)
        {
            // CreateException is recorded as checked and rethrown as the same object, so the
            // caller can catch CreateException itself rather than a RemoteException.
            s.setCheckedException( ex );
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            // Catches every other Throwable, including runtime exceptions and errors from the bean
            // or from preInvoke; it must stay last, since Java rejects a subclass catch placed
            // after Throwable. Example: a NullPointerException in the bean is recorded as
            // unchecked and reaches the caller as a RemoteException whose cause is that exception.
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // Nested try/finally: putEJSDeployedSupport runs even if postInvoke throws, so the
            // support object goes back on every exit path.
            try
            {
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
     * Same sequence as the one-argument create but with index 1; the three strings go to the
     * bean's matching create in the same order.
     */
    public com.ibm.storage.management.ecatalog.Pools create(String pools_name, String description, String location)
        throws javax.ejb.CreateException,
        java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        com.ibm.storage.management.ecatalog.Pools result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
                    container.preInvoke(this,1,s);

            result = beanRef.create( pools_name, description, location );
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
                // Index 1 must match the preInvoke above; keep the two in step when copying this
                // pattern.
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
     * Looks a Pools up by its String key through the home bean at index 2; FinderException,
     * including any subclass, is recorded as checked and rethrown unchanged.
     */
    public com.ibm.storage.management.ecatalog.Pools findByPrimaryKey(java.lang.String primaryKey)
        throws javax.ejb.FinderException,
        java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        com.ibm.storage.management.ecatalog.Pools result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
                    container.preInvoke(this,2,s);

            result = beanRef.findByPrimaryKey( primaryKey );
        }
        catch (javax.ejb.FinderException ex)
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
     * Declares no checked application exception, so only RemoteException and Throwable are caught;
     * index 3.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        javax.ejb.EJBMetaData result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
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
     * Same shape as getEJBMetaData with index 4; the handle comes from the home bean.
     */
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        javax.ejb.HomeHandle result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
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
     * Removes by key through the home bean at index 5; it returns nothing, so there is no result
     * variable.
     */
    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException,
        javax.ejb.RemoveException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
                    container.preInvoke(this,5,s);

            beanRef.remove( primaryKey );
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (javax.ejb.RemoveException ex)
        {
            // RemoveException and RemoteException do not extend each other, so the order of these
            // two handlers does not matter; both must come before Throwable.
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
     * Same as remove(Object) but takes a Handle and uses index 6, the highest index in this class.
     */
    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException,
        javax.ejb.RemoveException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca beanRef =
            null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.EJSCMPPoolsHomeBean_208500ca)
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
                container.postInvoke(this, 6, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
