/*
 * Serves remote-call requests for a test-bean home object over RMI-IIOP. `_invoke` dispatches by
 * operation-name length and then exact name to handlers that read any argument, call the target
 * home, and write a reply. `create` and both `remove` variants turn the checked `CreateException`
 * or `RemoveException` into an exception reply holding an ID string and the exception value. Any
 * other failure leaves `_invoke` as a CORBA system exception. `setTarget` must precede requests,
 * `_set_delegate` keeps the `orb` field that `deactivate` checks, and marshalling classes are
 * cached lazily in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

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

public class _EJSRemoteStatelessTestBeanHome_709ff288_Tie
	extends ObjectImpl
	implements Tie
{

    public _EJSRemoteStatelessTestBeanHome_709ff288_Tie()
    {
    }

    /**
     * Disconnects only while a delegate is attached. Clearing the delegate also nulls `orb`, so
     * repeated calls are harmless.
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
     * The cast rejects any `Remote` that is not the expected home wrapper, and handlers fail with
     * a null target until this runs.
     */
    public void setTarget(Remote remote)
    {
        target = (EJSRemoteStatelessTestBeanHome_709ff288)remote;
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

    public void orb(ORB orb)
    {
        orb.connect(this);
    }


    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        javax.ejb.EJBMetaData __result = target.getEJBMetaData();

	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createReply();
        // The cast to `Serializable` matches the `write_value` parameter type, since `EJBMetaData`
        // is an interface.
        out.write_value((java.io.Serializable)__result, (ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))));

        return out;
    }

    /**
     * The two `remove` overloads differ on the wire by a suffix naming the parameter type. This
     * one reads its key as an any, so any type can arrive.
     */
    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        java.lang.Object arg0 = (java.lang.Object)Util.readAny(in);

        try
        {
            target.remove(arg0);
        }
        catch(javax.ejb.RemoveException __ex)
        {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createExceptionReply();
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(__ex, (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;

        }

	OutputStream out = hdlr.createReply();


	return out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        javax.ejb.HomeHandle __result = target.getHomeHandle();

	OutputStream out = hdlr.createReply();
        Util.writeAbstractObject(out, __result);

        return out;
    }

    private OutputStream create(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {

        com.ibm.storage.mdm.dm.coserver.TestBean __result;
        try
        {
            // `result` is assigned only on success, because the catch returns early with the
            // exception reply.
            __result = target.create();
        }
        catch(javax.ejb.CreateException __ex)
        {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createExceptionReply();
            out.write_string("IDL:javax/ejb/CreateEx:1.0");
            out.write_value(__ex, (createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
            return out;

        }

	OutputStream out = hdlr.createReply();
        // The new bean is written as a remote reference, which requires the cast to `Remote`.
        Util.writeRemoteObject(out, (java.rmi.Remote)__result);

        return out;
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler hdlr)
        throws Throwable
    {
        // `read_abstract_interface` accepts a `Handle` sent either as a reference or as a value.
        javax.ejb.Handle arg0 = (javax.ejb.Handle)in.read_abstract_interface((handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle"))));

        try
        {
            target.remove(arg0);
        }
        catch(javax.ejb.RemoveException __ex)
        {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) hdlr.createExceptionReply();
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(__ex, (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;

        }

	OutputStream out = hdlr.createReply();


	return out;
    }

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
           // Both `remove` variants are 24 characters long, so case 24 compares the name against
           // each in turn. A new operation must go under its exact name length.
           switch (method.length()) {
           case 6:
               if (method.equals("create")) {return create(in, reply);}
               break;
           case 15:
               if (method.equals("_get_homeHandle")) {return _get_homeHandle(in, reply);}
               break;
           case 16:
               if (method.equals("_get_EJBMetaData")) {return _get_EJBMetaData(in, reply);}
               break;
           case 24:
               if (method.equals("remove__java_lang_Object")) {return remove__java_lang_Object(in, reply);}
               if (method.equals("remove__javax_ejb_Handle")) {return remove__javax_ejb_Handle(in, reply);}
               break;
           }

           // Unknown names, including a matching length with a different name, end as
           // `BAD_OPERATION`.
           throw new BAD_OPERATION();
       }
       catch(SystemException ex)
       {
           throw ex;
       }
       catch(Throwable ex)
       {
           // Non-CORBA throwables from handlers or the target are wrapped so the ORB can report
           // them.
           throw new UnknownException(ex);
       }
    }

    /**
     * Converts `ClassNotFoundException` to an `Error` so the inline caching expressions need no
     * try block.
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
     * Ties `orb` to the delegate, set from `_orb()` when one is attached and cleared when none is.
     */
    public void _set_delegate(Delegate delegate)
    {
        super._set_delegate(delegate);
        if(delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    private EJSRemoteStatelessTestBeanHome_709ff288 target;
    private ORB orb;
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.dm.coserver.TestBeanHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };
    
    /**
     * Lazily filled class caches shared by all instances.
     */
    static Class handleClass;
    static Class removeExceptionClass;
    static Class ejbMetaDataClass;
    static Class createExceptionClass;
}
