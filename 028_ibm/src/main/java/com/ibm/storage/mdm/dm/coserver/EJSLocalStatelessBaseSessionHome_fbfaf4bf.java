/*
 * Local home for the stateless BaseSession bean. The create and remove methods each get the home
 * bean from container.preInvoke, delegate to it, then call postInvoke with the same index and
 * return the EJSDeployedSupport in a nested finally. CreateException and RemoveException are
 * recorded as checked and rethrown, and other failures go to setUncheckedLocalException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessBaseSessionHome_fbfaf4bf extends EJSLocalWrapper implements BaseSessionLocalHome 

{

     public BaseSessionLocal create() throws CreateException

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    BaseSessionLocal result = null;

    try

    {

        // Index 0 belongs to create, and postInvoke below must receive the same value.
        EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = (EJSStatelessBaseSessionHomeBean_fbfaf4bf)container.preInvoke(this, 0, s);

        result = beanRef.create_Local();

    }

    catch (CreateException ex)

    {

        s.setCheckedException(ex);

        throw ex;

    }

    catch (RemoteException ex)

    {

        s.setUncheckedLocalException(ex);

    }

    catch (Throwable ex)

    {

        // If this handler returns normally, create returns the null result.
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

        container.putEJSDeployedSupport(s);

    }

    }

    return result;

}

 
 public void remove(java.lang.Object arg_itemName) throws RemoveException,

                                                                                EJBException

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    try

    {

        EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = (EJSStatelessBaseSessionHomeBean_fbfaf4bf)container.preInvoke(this, 1, s);

        beanRef.remove(arg_itemName);

    }

    catch (RemoveException ex)

    {

        s.setCheckedException(ex);

        throw ex;

    }

    catch (EJBException ex)

    {

        // EJBException is recorded like any other unchecked failure rather than being rethrown
        // directly here.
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

        // This runs even if postInvoke throws, so s is always handed back.
        container.putEJSDeployedSupport(s);

    }

    }

}

}
