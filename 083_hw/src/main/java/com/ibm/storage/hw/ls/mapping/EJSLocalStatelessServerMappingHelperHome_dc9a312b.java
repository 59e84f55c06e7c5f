/*
 * Routes the local home's create and remove calls through the container. Each call takes an
 * EJSDeployedSupport from the container and lets preInvoke hand back the
 * EJSStatelessServerMappingHelperHomeBean_dc9a312b home bean. It then runs the call on that bean,
 * and always runs postInvoke before returning the support object. Index 0 is create and 1 is
 * remove, and each method passes the same index to both preInvoke and postInvoke.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessServerMappingHelperHome_dc9a312b
    extends EJSLocalWrapper
    implements ServerMappingHelperLocalHome
{
    public ServerMappingHelperLocal create()
        throws CreateException
    {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ServerMappingHelperLocal result = null;
        try
        {
            EJSStatelessServerMappingHelperHomeBean_dc9a312b beanHome = (EJSStatelessServerMappingHelperHomeBean_dc9a312b)container.preInvoke(this, 0, s);
            // The home bean builds the local wrapper, and the cast gives callers the
            // ServerMappingHelperLocal business interface.
            result = (ServerMappingHelperLocal) beanHome.create_Local();

        }
        catch (CreateException ex)
        {
            // The checked exception is recorded on the support object first so postInvoke can see
            // it, then rethrown unchanged to the caller.
            s.setCheckedException(ex);
            throw ex;

        }
        catch (RemoteException ex)
        {
            // If recording the exception returns instead of throwing, result stays null and null
            // is what create returns.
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
                container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);

            }
            finally
            {
                // This inner finally gives the support object back even when postInvoke itself
                // throws.
                container.putEJSDeployedSupport(s);

            }

        }
        return result;
    }

    public void remove(Object key)
        throws RemoveException, EJBException
    {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSStatelessServerMappingHelperHomeBean_dc9a312b beanHome = (EJSStatelessServerMappingHelperHomeBean_dc9a312b)container.preInvoke(this, 1, s);
            beanHome.remove(key);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (EJBException ex)
        {
            // EJBException, RemoteException and any other Throwable all go to the same unchecked
            // handler, and only RemoveException is rethrown.
            s.setUncheckedLocalException(ex);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
