/*
 * Serves remote-call requests for a stateless storage-controller object over RMI-IIOP. The ORB
 * hands `_invoke` an operation name and an input stream. `_invoke` picks a private handler first
 * by the name's length and then by exact match. Each handler reads its argument, calls the target,
 * and writes the result into a reply obtained from the `ResponseHandler`. `setTarget` must be
 * called before requests arrive, and operations such as handle, home, primary key, identity and
 * remove reach the target through a cast to `EJSWrapper`. The `orb` field mirrors whether a
 * delegate is attached so that `deactivate` knows whether to disconnect, and the `Class` objects
 * used for marshalling are cached lazily in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessStorageController_c2c89e2e_Tie
	extends ObjectImpl
	implements Tie
{

    public _EJSRemoteStatelessStorageController_c2c89e2e_Tie()
    {
    }

    /**
     * Acts only while a delegate is attached (`orb` non-null). Clearing the delegate through the
     * overridden `_set_delegate` also resets `orb` to null, so a second call does nothing.
     */
    public void deactivate()
    {
        if(orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    /**
     * The cast throws `ClassCastException` for any other `Remote` type. Until this is called,
     * `target` is null and every handler that uses it fails.
     */
    public void setTarget(Remote remote)
    {
        target = (EJSRemoteStatelessStorageController_c2c89e2e)remote;
    }

    public Remote getTarget()
    {
        return target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    public ORB orb()
    {
        return _orb();
    }

    /**
     * The parameter shadows the field, and this method does not assign the field; the field is set
     * only in `_set_delegate`.
     */
    public void orb(ORB orb)
    {
        orb.connect(this);
    }


    private OutputStream getPortWWPNs(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        // The conditional loads `java.lang.String` on first use and caches it in `stringClass`, so
        // later calls skip `Class.forName`. Every handler repeats this caching pattern for its own
        // types.
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getPortWWPNs(arg0);

	// The cast to the CORBA 2.3 stream is needed because `write_value` with an expected `Class`
	// exists only on that subtype.
	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private OutputStream getStorageControllers(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getStorageControllers(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private OutputStream isIdentical(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        // `read_Object` with a class reads an object reference rather than a value, which suits an
        // `EJBObject` argument.
        javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject)in.read_Object((ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));

        // A target that is not an `EJSWrapper` throws `ClassCastException` here, which `_invoke`
        // wraps in `UnknownException`.
        boolean __result = ((EJSWrapper)target).isIdentical(arg0);

	// A base `OutputStream` is enough here because `write_boolean` needs no value-type support.
	OutputStream out = hdlr.createReply();
        out.write_boolean(__result);

        return out;
    }

    /**
     * Nothing is read from the input because the primary-key getter takes no arguments.
     */
    private OutputStream _get_primaryKey(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        Object __result = ((EJSWrapper)target).getPrimaryKey();

	OutputStream out = hdlr.createReply();
        // `writeAny` is used because the key's type is any `Object`, so its type code travels with
        // the value.
        Util.writeAny(out, (java.lang.Object)__result);

        return out;
    }

    private OutputStream getStoragePool(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringResult __result = target.getStoragePool(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringResultClass != null ? stringResultClass : (stringResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult"))));

        return out;
    }

    private OutputStream getMOAttributes(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.HashtableResult __result = target.getMOAttributes(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult"))));

        return out;
    }

    private OutputStream getAllVolumesByStoragePool(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getAllVolumesByStoragePool(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private OutputStream getPhysicalPackages(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getPhysicalPackages(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private OutputStream _get_EJBHome(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        javax.ejb.EJBHome __result = ((EJSWrapper)target).getEJBHome();

	OutputStream out = hdlr.createReply();
        // The home is sent as an object reference, so the caller receives a stub rather than a
        // copy.
        Util.writeRemoteObject(out, __result);

        return out;
    }

    private OutputStream getAllFCPorts(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getAllFCPorts(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private OutputStream getAllStoragePools(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getAllStoragePools(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private OutputStream _get_handle(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        javax.ejb.Handle __result = ((EJSWrapper)target).getHandle();

	OutputStream out = hdlr.createReply();
        // A `Handle` may be either a remote reference or a serializable value, and
        // `writeAbstractObject` writes whichever form applies.
        Util.writeAbstractObject(out, __result);

        return out;
    }

    /**
     * `RemoveException` is the only checked failure turned into an exception reply. Any other
     * throwable propagates to `_invoke`.
     */
    private OutputStream remove(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {

        try
        {
            ((EJSWrapper)target).remove();
        }
        catch(javax.ejb.RemoveException __ex)
        {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createExceptionReply();
            // The exception's ID string is written before the exception value, so the receiving
            // side can identify the exception before reading it.
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(__ex, (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;

        }

	// The normal reply carries no body because `remove` returns nothing.
	OutputStream out = hdlr.createReply();


	return out;
    }

    private OutputStream getCollectionStatus(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.IntegerResult __result = target.getCollectionStatus(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (integerResultClass != null ? integerResultClass : (integerResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult"))));

        return out;
    }

    private OutputStream isInvCollComplete(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.String arg0 = (java.lang.String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));

        com.ibm.storage.mdm.dm.coserver.common.BooleanResult __result = target.isInvCollComplete(arg0);

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (booleanResultClass != null ? booleanResultClass : (booleanResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult"))));

        return out;
    }

    /**
     * Reads no arguments and calls the no-argument `getAllStorageControllers` on the target.
     */
    private OutputStream _get_allStorageControllers(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = target.getAllStorageControllers();

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        out.write_value(__result, (stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply)
        throws SystemException
    {
       try
       {
           InputStream in = (InputStream)_in;
           // Switching on length narrows the candidates before any string comparison. For example,
           // `"getStoragePool"` has 14 characters, reaches case 14 and needs one `equals` call. A
           // new operation must be placed under the case matching its exact name length.
           switch (method.length()) {
           case 6:
               if (method.equals("remove")) {return remove(in, reply);}
               break;
           case 11:
               if (method.equals("isIdentical")) {return isIdentical(in, reply);}
               if (method.equals("_get_handle")) {return _get_handle(in, reply);}
               break;
           case 12:
               if (method.equals("_get_EJBHome")) {return _get_EJBHome(in, reply);}
               if (method.equals("getPortWWPNs")) {return getPortWWPNs(in, reply);}
               break;
           case 13:
               if (method.equals("getAllFCPorts")) {return getAllFCPorts(in, reply);}
               break;
           case 14:
               if (method.equals("getStoragePool")) {return getStoragePool(in, reply);}
               break;
           case 15:
               if (method.equals("_get_primaryKey")) {return _get_primaryKey(in, reply);}
               if (method.equals("getMOAttributes")) {return getMOAttributes(in, reply);}
               break;
           case 17:
               if (method.equals("isInvCollComplete")) {return isInvCollComplete(in, reply);}
               break;
           case 18:
               if (method.equals("getAllStoragePools")) {return getAllStoragePools(in, reply);}
               break;
           case 19:
               if (method.equals("getPhysicalPackages")) {return getPhysicalPackages(in, reply);}
               if (method.equals("getCollectionStatus")) {return getCollectionStatus(in, reply);}
               break;
           case 21:
               if (method.equals("getStorageControllers")) {return getStorageControllers(in, reply);}
               break;
           case 26:
               if (method.equals("_get_allStorageControllers")) {return _get_allStorageControllers(in, reply);}
               if (method.equals("getAllVolumesByStoragePool")) {return getAllVolumesByStoragePool(in, reply);}
               break;
           }

           // Reached for an unknown length, or for a known length whose name matches none of that
           // case's checks.
           throw new BAD_OPERATION();
       }
       catch(SystemException ex)
       {
           // System exceptions, including the `BAD_OPERATION` just above, pass through unchanged
           // so the ORB reports them as they are.
           throw ex;
       }
       catch(Throwable ex)
       {
           // Any other throwable from a handler or the target, such as a `ClassCastException` or a
           // `NoClassDefFoundError` from `loadClass`, is wrapped as a CORBA system exception.
           throw new UnknownException(ex);
       }
    }

    /**
     * Turns the checked `ClassNotFoundException` into an `Error`, so the inline caching
     * expressions need no try block. That error then becomes an `UnknownException` in `_invoke`.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Keeps `orb` in step with the delegate: a non-null delegate sets `orb` from `_orb()`, and a
     * null delegate clears it. `deactivate` relies on this.
     */
    public void _set_delegate(Delegate delegate)
    {
        super._set_delegate(delegate);
        if(delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Null until `setTarget` is called; every handler dereferences it.
     */
    private EJSRemoteStatelessStorageController_c2c89e2e target;
    private ORB orb;
    /**
     * These repository IDs are what `_ids` reports as the interfaces this servant supports.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };
    
    /**
     * Static caches filled on first use by the handlers and shared by all instances.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    static Class stringClass;
    static Class stringArrayResultClass;
    static Class stringResultClass;
    static Class hashtableResultClass;
    static Class integerResultClass;
    static Class booleanResultClass;
}
