/*
 * Serves remote IIOP requests for a home object that creates ESS beans and removes beans by key or
 * by handle, forwarding each call to the target given through setTarget. _invoke chooses a handler
 * from the operation name; each handler reads any arguments, calls the target and writes a normal
 * reply, or an exception reply when the target throws CreateException or RemoveException. The orb
 * field follows the delegate through _set_delegate, which is what lets deactivate disconnect only
 * while connected. Classes used for value types are loaded on first use and cached in static
 * fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessESSHome_64e3aede_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{
    /**
     * Handlers forward here; it is null until setTarget runs, and a request before that surfaces
     * as UnknownException.
     */
    private EJSRemoteStatelessESSHome_64e3aede target = null;
    private org.omg.CORBA.ORB orb = null;
    /**
     * Repository IDs returned by _ids, naming the ESS home interface together with the EJB home
     * and container interfaces this object answers for.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.ESSHome:0000000000000000", 
        "RMI:javax.ejb.EJBHome:0000000000000000", 
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    public void deactivate ()
    {
        if (orb != null)
        {
            orb.disconnect (this);
            // Clearing the delegate after disconnecting sets orb to null, so a second deactivate
            // does nothing.
            _set_delegate (null);
        }
    }

    public org.omg.CORBA.ORB orb ()
    {
        return _orb ();
    }

    public void orb (org.omg.CORBA.ORB orb)
    {
        // The orb field is not set here; it follows the delegate installed through _set_delegate.
        orb.connect (this);
    }

    public java.rmi.Remote getTarget ()
    {
        return target;
    }

    public void setTarget (java.rmi.Remote target)
    {
        // Any Remote of another type throws ClassCastException here.
        this.target = (EJSRemoteStatelessESSHome_64e3aede) target;
    }

    public org.omg.CORBA.Object thisObject ()
    {
        return this;
    }

    private OutputStream _get_EJBMetaData(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        // EJBMetaData is an interface, so the result is cast to Serializable for write_value; an
        // implementation that is not serializable fails the cast and is reported as
        // UnknownException.
        javax.ejb.EJBMetaData _result = target.getEJBMetaData();
        OutputStream out = (OutputStream) reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value((java.io.Serializable) _result,
                ejbMetaDataClass != null ? ejbMetaDataClass
                        : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));

        return out;
    }

    private OutputStream _get_homeHandle(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        javax.ejb.HomeHandle _result = target.getHomeHandle();
        OutputStream out = (OutputStream) reply.createReply();
        // The home handle is written as an abstract interface, which sends it as a reference or a
        // value according to its run-time type.
        Util.writeAbstractObject(out, _result);
        return out;
    }

    private OutputStream create(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        try
        {
            // The new ESS bean is returned as a remote reference; a CreateException turns into a
            // user-exception reply instead of a normal one.
            com.ibm.storage.mdm.dm.coserver.ESS _result = target.create();
            OutputStream out = (OutputStream) reply.createReply();
            Util.writeRemoteObject(out, _result);
            return out;
        } catch (javax.ejb.CreateException ex)
        {
            // The exception reply must begin with this repository ID string before the exception
            // value, as CORBA user-exception replies require.
            String repID = "IDL:javax/ejb/CreateEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(repID);
            out.write_value(ex, createExceptionClass != null ? createExceptionClass
                    : (createExceptionClass = loadClass("javax.ejb.CreateException")));

            return (OutputStream) out;
        } 
    }

    /**
     * Java-to-IDL name for the remove(Object) overload; overloads get the parameter types appended
     * so both remove methods can be told apart.
     */
    private OutputStream remove__java_lang_Object(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        InputStream inputStream = (InputStream) in;
        // The key has no fixed type, so it is read as a CORBA any, and it is read before the try
        // so only the target call's RemoveException is turned into an exception reply.
        java.lang.Object _keyClone = Util.readAny(inputStream);
        try
        {
            target.remove(_keyClone);
            OutputStream out = (OutputStream) reply.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex)
        {
            String repID = "IDL:javax/ejb/RemoveEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(repID);
            out.write_value(ex, removeExceptionClass != null ? removeExceptionClass
                    : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));

            return (OutputStream) out;
        } 
    }

    private OutputStream remove__javax_ejb_Handle(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        InputStream inputStream = (InputStream) in;
        // The handle is read as an abstract interface, so the stream may carry either a reference
        // or a value.
        javax.ejb.Handle handle = (javax.ejb.Handle) inputStream.read_abstract_interface(handleClass != null ? handleClass
                        : (handleClass = loadClass("javax.ejb.Handle")));

        try
        {
            target.remove(handle);
            OutputStream out = (OutputStream) reply.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex)
        {
            String repID = "IDL:javax/ejb/RemoveEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(repID);
            out.write_value(ex, removeExceptionClass != null ? removeExceptionClass
                    : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));

            return (OutputStream) out;
        } 
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler reply)
            throws SystemException
    {
        try
        {
            // Both remove overloads have 24 characters, so case 24 separates them with equals:
            // "remove__javax_ejb_Handle" fails the first test and matches the second.
            switch (method.length())
            {
            case 6:
                if (method.equals("create"))
                    return create(input, reply);
                break;
            case 15:
                if (method.equals("_get_homeHandle"))
                    return _get_homeHandle(input, reply);
                break;
            case 16:
                if (method.equals("_get_EJBMetaData"))
                    return _get_EJBMetaData(input, reply);
                break;
            case 24:
                if (method.equals("remove__java_lang_Object"))
                    return remove__java_lang_Object(input, reply);
                else if (method.equals("remove__javax_ejb_Handle"))
                    return remove__javax_ejb_Handle(input, reply);
                break;
            }
            // Unmatched names end here; BAD_OPERATION is a SystemException, so it passes the next
            // catch unchanged.
            throw new BAD_OPERATION();
        } catch (SystemException ex)
        {
            throw ex;
        } catch (Throwable ex)
        {
            // Any other failure, including a ClassCastException or the NoClassDefFoundError raised
            // by loadClass, reaches the client wrapped in UnknownException.
            throw new UnknownException(ex);
        }
    }

    public String[] _ids ()
    {
        return _type_ids;
    }
    /* Static references */
    static Class handleClass;

    /**
     * Shared by both remove handlers; null until the first RemoveException reply, then cached for
     * all instances.
     */
    static Class removeExceptionClass;

    static Class ejbMetaDataClass;

    static Class createExceptionClass;

    /*******************************************************************************************************************
     * Class Loader - Load Classes Dynamically ***
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // A missing class becomes an Error, which escapes the handler and is reported by
            // _invoke as UnknownException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /*********************************** End Of Class Loader ***/

    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
    {
        super._set_delegate(delegate);
        // Keeps orb matched to the delegate: set from a new delegate, cleared when deactivate
        // passes null.
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }
}
