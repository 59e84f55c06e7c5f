/*
 * Implements the local home for a stateless ElementProvider bean, with two operations. create, at
 * method index 0, returns an ElementProviderLocal from the home bean's create_Local. remove, at
 * index 1, passes an Object to the home bean's remove. Both follow the same sequence: borrow an
 * EJSDeployedSupport, call preInvoke, delegate, call postInvoke with the same index, then hand the
 * support object back in a nested finally.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessElementProviderHome_ffbb8938 extends EJSLocalWrapper
    implements ElementProviderLocalHome 
{

    public com.ibm.storage.management.ecatalog.ElementProviderLocal create()
        throws javax.ejb.CreateException
    {
        // Stays null if create_Local fails with anything other than CreateException and
        // setUncheckedLocalException returns normally.
        ElementProviderLocal result = null;


        EJSDeployedSupport s=
                        container.getEJSDeployedSupport(this);
        try
        {
            EJSStatelessElementProviderHomeBean_ffbb8938 beanRef =
                (EJSStatelessElementProviderHomeBean_ffbb8938)
                container.preInvoke(this, 0, s);
            result = beanRef.create_Local();
        }
        catch(javax.ejb.CreateException ex)
        {
            // Marked as checked on s before postInvoke runs, then rethrown to the caller
            // unchanged.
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
                container.postInvoke(this, 0, s);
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
     * RemoveException is recorded as checked and rethrown, while EJBException, RemoteException and
     * any other throwable are passed to setUncheckedLocalException.
     */
    public void remove(java.lang.Object obj)
        throws javax.ejb.RemoveException
        , javax.ejb.EJBException
    {

        EJSDeployedSupport s=
            container.getEJSDeployedSupport(this);

        try
        {
            EJSStatelessElementProviderHomeBean_ffbb8938 beanRef =
                (EJSStatelessElementProviderHomeBean_ffbb8938)
                    container.preInvoke(this,1,s);

            beanRef.remove(obj);
        }
        catch(javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(javax.ejb.EJBException ex)
        {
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
                container.postInvoke(this,1,s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Runs even if postInvoke throws something other than RemoteException, so the
                // support object is always handed back.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
