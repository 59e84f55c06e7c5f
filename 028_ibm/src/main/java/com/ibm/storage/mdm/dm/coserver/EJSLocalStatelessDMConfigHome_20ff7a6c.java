/*
 * Local home for the stateless DMConfig bean. The create and remove methods each borrow an
 * EJSDeployedSupport, get the home bean from preInvoke, delegate, and then call postInvoke with
 * the matching index before returning the support object. Only the declared CreateException or
 * RemoveException is recorded as checked and rethrown; everything else goes to
 * setUncheckedLocalException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessDMConfigHome_20ff7a6c extends EJSLocalWrapper implements DMConfigLocalHome 

{

     public DMConfigLocal create() throws CreateException

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    DMConfigLocal result = null;

    try

    {

        // Index 0 identifies create and is repeated in postInvoke below, so the two values must be
        // changed together.
        EJSStatelessDMConfigHomeBean_20ff7a6c beanRef = (EJSStatelessDMConfigHomeBean_20ff7a6c)container.preInvoke(this, 0, s);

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

        // If this handler returns normally, the method returns null.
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

        EJSStatelessDMConfigHomeBean_20ff7a6c beanRef = (EJSStatelessDMConfigHomeBean_20ff7a6c)container.preInvoke(this, 1, s);

        // The key is passed to the home bean unchanged.
        beanRef.remove(arg_itemName);

    }

    catch (RemoveException ex)

    {

        s.setCheckedException(ex);

        throw ex;

    }

    catch (EJBException ex)

    {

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

        // The inner finally returns s even when postInvoke fails.
        container.putEJSDeployedSupport(s);

    }

    }

}

}
