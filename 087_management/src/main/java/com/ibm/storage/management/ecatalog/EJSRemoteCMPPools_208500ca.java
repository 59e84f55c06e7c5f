/*
 * Exposes a single Pools entity remotely: reads and writes of its description and location are
 * forwarded to a PoolsBean obtained from the inherited container. Every method borrows an
 * EJSDeployedSupport through getDeployedSupport, calls preInvoke with its own index (0 to 3) to
 * get the bean, calls the bean, records any failure, then runs postInvoke with the same index and
 * returns the support object through putDeployedSupport in a nested finally.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Implements only Pools; none of its methods declares a checked application exception, so each has
 * just two handlers.
 */
public class EJSRemoteCMPPools_208500ca
       extends com.ibm.ejs.container.EJSWrapper
       implements com.ibm.storage.management.ecatalog.Pools
{

    //----------------------------------------------------------------------
    // Implementation of Wrapper API.
    //----------------------------------------------------------------------

    public EJSRemoteCMPPools_208500ca() throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * All four methods route through this helper and putDeployedSupport, so overriding the pair
     * changes how every call gets and returns its support object.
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
    // Implementation of Remote interface methods
    //----------------------------------------------------------------------

    public String getDescription()
        throws java.rmi.RemoteException
    {
        // Taken before the try so the finally can always hand it back; if this call fails there is
        // nothing to return.
        EJSDeployedSupport s =
            getDeployedSupport();

        com.ibm.storage.management.ecatalog.PoolsBean beanRef =
            null;

        String result = null;

        // preInvoke is inside the try, so a failure there, or a bean that is not a PoolsBean, goes
        // to the Throwable handler and becomes a RemoteException while postInvoke still runs.
        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.PoolsBean)
                    container.preInvoke(this,0,s);

            result = beanRef.getDescription( );
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex );
        }
        catch (Throwable ex)
        {
            // Example: an IllegalStateException from the bean is recorded as unchecked and reaches
            // the caller as a RemoteException carrying it as the cause.
            s.setUncheckedException( ex );
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    public String getLocation()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            getDeployedSupport();

        com.ibm.storage.management.ecatalog.PoolsBean beanRef =
            null;

        String result = null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.PoolsBean)
                    container.preInvoke(this,1,s);

            result = beanRef.getLocation( );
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
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Passes pools_description on unchanged at index 2; the wrapper keeps no copy of the value.
     */
    public void setDescription(String pools_description)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            getDeployedSupport();

        com.ibm.storage.management.ecatalog.PoolsBean beanRef =
            null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.PoolsBean)
                    container.preInvoke(this,2,s);

            beanRef.setDescription( pools_description );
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
                putDeployedSupport(s);
            }
        }
    }

    /**
     * Index 3, the last one used here, must match the postInvoke below.
     */
    public void setLocation(String pools_location)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s =
            getDeployedSupport();

        com.ibm.storage.management.ecatalog.PoolsBean beanRef =
            null;

        try
        {
            // call preInvoke.
            beanRef =
                (com.ibm.storage.management.ecatalog.PoolsBean)
                    container.preInvoke(this,3,s);

            beanRef.setLocation( pools_location );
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
                // Inner finally: the support object is returned even if postInvoke throws.
                putDeployedSupport(s);
            }
        }
    }

}
