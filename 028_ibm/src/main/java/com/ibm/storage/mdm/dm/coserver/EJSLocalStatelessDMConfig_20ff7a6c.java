/*
 * Local business wrapper for the DMConfig bean, covering property reads and writes plus string
 * encrypt and decrypt. Every method has the same shape. It borrows an EJSDeployedSupport, calls
 * preInvoke with that method's index (0 through 5 in the order shown), and casts the result
 * directly to DMConfigBean. It delegates to the bean, then calls postInvoke with the same index
 * and gives s back in a nested finally. No method declares a checked exception, so every failure,
 * RemoteException included, goes to setUncheckedLocalException. If that call returns normally, the
 * method returns null.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;
import java.util.Hashtable;

public class EJSLocalStatelessDMConfig_20ff7a6c extends EJSLocalWrapper implements DMConfigLocal 

{

     public CmdResult setMDMProperties(Hashtable properties)

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    CmdResult result = null;

    try

    {

        // Unlike the home wrappers, preInvoke's result is cast to DMConfigBean itself and the
        // business call goes straight to that instance.
        DMConfigBean beanRef = (DMConfigBean)container.preInvoke(this, 0, s);

        // properties is forwarded unchanged, so how a null or empty Hashtable is treated is
        // decided by the bean.
        result = beanRef.setMDMProperties(properties);

    }

    catch (RemoteException ex)

    {

        // There is no checked-exception branch because setMDMProperties declares no checked
        // exception.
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

        container.putEJSDeployedSupport(s);

    }

    }

    return result;

}

 
 public CmdResult setMDMProperty(String key, String value)

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    CmdResult result = null;

    try

    {

        // Index 1 is used here and in the postInvoke call in this method's finally block.
        DMConfigBean beanRef = (DMConfigBean)container.preInvoke(this, 1, s);

        result = beanRef.setMDMProperty(key, value);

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

 
 public HashtableResult getMDMProperties(String[] keys)

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    HashtableResult result = null;

    try

    {

        // Index 2 must match the postInvoke call in this method's finally block.
        DMConfigBean beanRef = (DMConfigBean)container.preInvoke(this, 2, s);

        // The keys array is forwarded as-is, with no check for null or empty.
        result = beanRef.getMDMProperties(keys);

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

    return result;

}

 
 public StringResult decrypt(String crypt)

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    StringResult result = null;

    try

    {

        DMConfigBean beanRef = (DMConfigBean)container.preInvoke(this, 3, s);

        // crypt reaches the bean unchanged, and this wrapper performs no conversion of its own.
        result = beanRef.decrypt(crypt);

    }

    catch (RemoteException ex)

    {

        s.setUncheckedLocalException(ex);

    }

    catch (Throwable ex)

    {

        // If this handler returns normally, decrypt returns null rather than a StringResult.
        s.setUncheckedLocalException(ex);

    }

    finally

    {

        try

    {

        container.postInvoke(this, 3, s);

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

 
 public StringResult encrypt(String str)

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    StringResult result = null;

    try

    {

        // Index 4 appears here and in postInvoke below, and both must hold the same value.
        DMConfigBean beanRef = (DMConfigBean)container.preInvoke(this, 4, s);

        result = beanRef.encrypt(str);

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

        container.postInvoke(this, 4, s);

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

 
 public StringResult getMDMProperty(String key)

    {

    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    StringResult result = null;

    try

    {

        DMConfigBean beanRef = (DMConfigBean)container.preInvoke(this, 5, s);

        // key is forwarded unchanged, and the bean's StringResult is returned as-is.
        result = beanRef.getMDMProperty(key);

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

        container.postInvoke(this, 5, s);

    }

    catch (RemoteException ex)

    {

        s.setUncheckedLocalException(ex);

    }

    finally

    {

        // s is handed back even if postInvoke throws an unchecked exception.
        container.putEJSDeployedSupport(s);

    }

    }

    return result;

}

}
