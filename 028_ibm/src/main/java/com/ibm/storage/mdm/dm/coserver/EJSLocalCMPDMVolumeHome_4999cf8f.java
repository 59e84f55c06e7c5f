/*
 * Routes local home calls for the DMVolume entity through the container. Each method borrows an
 * EJSDeployedSupport and calls preInvoke with a fixed method index to get the home bean. It
 * delegates to that bean, then calls postInvoke with the same index and hands the support object
 * back. Checked CreateException, FinderException and RemoveException are recorded on the support
 * object and rethrown. Any other Throwable goes to setUncheckedLocalException. The indices 0, 1
 * and 2, and the -2 used by the custom finder, must stay paired between each preInvoke and its
 * postInvoke.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSLocalCMPDMVolumeHome_4999cf8f extends EJSLocalWrapper implements DMVolumeLocalHome, DMVolumeBeanInternalLocalHome_4999cf8f

{

     public DMVolumeLocal create(String arg_itemName) throws CreateException

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    DMVolumeLocal result = null;

    try

    {

        // Index 0 identifies create here, and postInvoke below receives the same 0, so changing
        // one without the other makes the two calls disagree about which method is being closed.
        EJSCMPDMVolumeHomeBean_4999cf8f beanRef = (EJSCMPDMVolumeHomeBean_4999cf8f)container.preInvoke(this, 0, s);

        result = beanRef.create_Local(arg_itemName);

    }

    catch (CreateException ex)

    {

        s.setCheckedException(ex);

        // Recording the exception on s before rethrowing it means postInvoke, which receives s,
        // can tell that the call ended with an application exception.
        throw ex;

    }

    catch (RemoteException ex)

    {

        s.setUncheckedLocalException(ex);

    }

    catch (Throwable ex)

    {

        // If setUncheckedLocalException returns without throwing, result is still null and create
        // returns null.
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

        // This nested finally hands s back to the container even when postInvoke throws something
        // other than RemoteException, so no support object is left borrowed.
        container.putEJSDeployedSupport(s);

    }

    }

    return result;

}

 
 public DMVolumeLocal findByPrimaryKey(String arg_itemName) throws FinderException

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    DMVolumeLocal result = null;

    try

    {

        // Index 1 belongs to findByPrimaryKey and is repeated in the postInvoke call in this
        // method's finally block.
        EJSCMPDMVolumeHomeBean_4999cf8f beanRef = (EJSCMPDMVolumeHomeBean_4999cf8f)container.preInvoke(this, 1, s);

        result = beanRef.findByPrimaryKey_Local(arg_itemName);

    }

    catch (FinderException ex)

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

    return result;

}

 
 public void remove(java.lang.Object arg_itemName) throws RemoveException,

                                                                                EJBException

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    try

    {

        EJSCMPDMVolumeHomeBean_4999cf8f beanRef = (EJSCMPDMVolumeHomeBean_4999cf8f)container.preInvoke(this, 2, s);

        // The key is typed Object and reaches the bean unchanged, and this method returns nothing.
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

        container.postInvoke(this, 2, s);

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

 
 /**
  * This method has no separate RemoteException clause, so the Throwable clause below covers it.
  */
 public java.util.Collection findDmvolumeByDmstoragepoolKey_Local(String arg_dmstoragepoolKey) throws FinderException

{

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

java.util.Collection result = null;

try

{

// custom finders are invoked with method index -2
EJSCMPDMVolumeHomeBean_4999cf8f beanRef = (EJSCMPDMVolumeHomeBean_4999cf8f)container.preInvoke(this, -2, s);

result = beanRef.findDmvolumeByDmstoragepoolKey_Local(arg_dmstoragepoolKey);

}

catch (FinderException ex)

{

s.setCheckedException(ex);

throw ex;

}

catch (Throwable ex)

{

s.setUncheckedLocalException(ex);

}

finally

{

try

{

container.postInvoke(this, -2, s);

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

}
