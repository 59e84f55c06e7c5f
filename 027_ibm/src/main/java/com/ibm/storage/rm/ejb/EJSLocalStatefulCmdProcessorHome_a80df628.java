/*
 * Serves as the local home for stateful CmdProcessor beans, creating and removing them through the
 * container. It uses the same preInvoke, delegate and postInvoke cycle as the business wrappers,
 * with index 0 for create and 1 for remove. Unlike unchecked failures, the declared
 * CreateException and RemoveException are recorded with setCheckedException and then rethrown to
 * the caller.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatefulCmdProcessorHome_a80df628 extends EJSLocalWrapper implements CmdProcessorHomeLocal
{

    public EJSLocalStatefulCmdProcessorHome_a80df628()
    {
    }

    /**
     * Delegates to create_Local on the home bean. It returns null if an unchecked failure is
     * recorded and postInvoke returns normally.
     */
    public CmdProcessorLocal create()
        throws CreateException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CmdProcessorLocal __result = null;
        try
        {
            Object o = container.preInvoke(this, 0, s);
            EJSStatefulCmdProcessorHomeBean_a80df628 __EJB_instance = (EJSStatefulCmdProcessorHomeBean_a80df628)o;
            __result = __EJB_instance.create_Local();
        }
        catch(CreateException __ex)
        {
            s.setCheckedException(__ex);
            // The rethrow leaves only after the finally block has run postInvoke and returned s.
            throw __ex;
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * key reaches the home bean unchanged. EJBException is declared, yet here it is recorded on s
     * like other unchecked failures instead of being rethrown.
     */
    public void remove(Object key)
        throws RemoveException, EJBException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 1, s);
            EJSStatefulCmdProcessorHomeBean_a80df628 __EJB_instance = (EJSStatefulCmdProcessorHomeBean_a80df628)o;
            __EJB_instance.remove(key);
        }
        catch(RemoveException __ex)
        {
            s.setCheckedException(__ex);
            // Only RemoveException is rethrown. Every other failure stays recorded on s.
            throw __ex;
        }
        catch(EJBException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
