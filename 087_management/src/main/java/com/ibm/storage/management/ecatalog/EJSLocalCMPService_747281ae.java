/*
 * Wraps a single Service entity for local callers, exposing get and set accessors for its fields.
 * Each accessor borrows an EJSDeployedSupport from the inherited container and calls preInvoke
 * with its own method index to get the ServiceBean. It then reads or writes one value on that
 * bean, calls postInvoke with the same index, and hands the support object back. The six getters
 * use indices 0 to 5 and the six setters use 6 to 11. No method declares a checked exception, so
 * every throwable caught from the bean call or from postInvoke goes to setUncheckedLocalException.
 * Nested finally blocks make putEJSDeployedSupport run however the call ends.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

/**
 * Implements ServiceLocal only and declares no fields; every call reaches the bean through
 * preInvoke on the inherited container.
 */
public class EJSLocalCMPService_747281ae extends EJSLocalWrapper
    implements ServiceLocal 
{


    /**
     * Index 0; returns the same byte array reference that ServiceBean.getPassword yields, as this
     * wrapper makes no copy of it.
     */
    public byte[] getPassword()
    {
        // The cast of null only fixes the type; the value stays null if the bean call fails and
        // setUncheckedLocalException returns normally.
        byte[] result = (byte[])null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            // If preInvoke returned anything other than a ServiceBean, the cast would throw
            // ClassCastException, which the Throwable catch below routes to
            // setUncheckedLocalException.
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,0, s);

            result = beanRef.getPassword();
        }
        catch(RemoteException ex)
        {
            // With no checked exceptions declared, RemoteException and all other throwables share
            // the unchecked path.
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
                // postInvoke gets the same index 0 as preInvoke; every accessor in this class
                // keeps one index for both calls.
                container.postInvoke(this,0, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The inner finally hands the support object back even when postInvoke throws
                // something other than RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 1; returns the bean's port number as an int.
     */
    public int getPortNumber()
    {
        // 0 is what the caller receives if the bean call fails and setUncheckedLocalException
        // returns normally.
        int result = 0;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,1, s);

            result = beanRef.getPortNumber();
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
                container.postInvoke(this,1, s);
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
     * Index 2; returns the host name string from the bean unchanged.
     */
    public java.lang.String getHostName()
    {
        String result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,2, s);

            result = beanRef.getHostName();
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
                container.postInvoke(this,2, s);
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
     * Index 3; returns the lock string from the bean unchanged.
     */
    public java.lang.String getLock()
    {
        String result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,3, s);

            result = beanRef.getLock();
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
                container.postInvoke(this,3, s);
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
     * Index 4; returns the service type string from the bean unchanged.
     */
    public java.lang.String getServiceType()
    {
        String result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,4, s);

            result = beanRef.getServiceType();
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
                container.postInvoke(this,4, s);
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
     * Index 5, the last getter; returns the user name from the bean unchanged.
     */
    public java.lang.String getUserName()
    {
        String result = null;

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,5, s);

            result = beanRef.getUserName();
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
                container.postInvoke(this,5, s);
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
     * Index 6, the first setter; the value goes to the bean unchanged, with no null or empty check
     * in this wrapper.
     */
    public void setHostName(java.lang.String ejbParam_hostname)
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,6, s);

            beanRef.setHostName(ejbParam_hostname);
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
                container.postInvoke(this,6, s);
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

    /**
     * Index 7; passes the lock string straight to the bean's setLock.
     */
    public void setLock(java.lang.String ejbParam_lock)
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,7, s);

            beanRef.setLock(ejbParam_lock);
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
                container.postInvoke(this,7, s);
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

    /**
     * Index 8; this wrapper passes the caller's array reference to the bean without copying it.
     */
    public void setPassword(byte[] ejbParam_password)
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,8, s);

            beanRef.setPassword(ejbParam_password);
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
                container.postInvoke(this,8, s);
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

    /**
     * Index 9; any int is passed through, as this wrapper applies no range check to the port.
     */
    public void setPortNumber(int ejbParam_portnumber)
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,9, s);

            beanRef.setPortNumber(ejbParam_portnumber);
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
                container.postInvoke(this,9, s);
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

    /**
     * Index 10; passes the service type string straight to the bean.
     */
    public void setServiceType(java.lang.String ejbParam_servicetype)
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,10, s);

            beanRef.setServiceType(ejbParam_servicetype);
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
                container.postInvoke(this,10, s);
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

    /**
     * Index 11, the highest index used in this class; passes the user name straight to the bean.
     */
    public void setUserName(java.lang.String ejbParam_username)
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            ServiceBean beanRef =
                (ServiceBean)
                container.preInvoke(this,11, s);

            beanRef.setUserName(ejbParam_username);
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
                container.postInvoke(this,11, s);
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
