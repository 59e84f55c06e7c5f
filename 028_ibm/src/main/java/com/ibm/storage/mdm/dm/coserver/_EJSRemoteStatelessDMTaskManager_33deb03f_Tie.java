/*
 * Serves remote IIOP requests for a task-manager bean by unpacking each request and passing it to
 * the target given through setTarget. _invoke picks a handler from the operation name; each
 * handler reads its arguments from the request stream, calls the target, then writes the result
 * into a reply stream obtained from the ResponseHandler. The orb field follows the delegate:
 * _set_delegate fills it on connect and clears it on disconnect, and deactivate depends on that.
 * Classes needed for value types are loaded on first use by loadClass and cached in static fields
 * shared by every instance.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessDMTaskManager_33deb03f_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{
    /**
     * Every handler forwards to this object; it stays null until setTarget is called, so a request
     * dispatched earlier fails with a NullPointerException that _invoke reports to the client as
     * UnknownException.
     */
    private EJSRemoteStatelessDMTaskManager_33deb03f target = null;
    /**
     * Not set by orb(ORB); _set_delegate keeps it in step with the delegate, and null means not
     * connected, which makes deactivate do nothing.
     */
    private org.omg.CORBA.ORB orb = null;

    /**
     * Repository IDs in RMI format returned by _ids, listing the task-manager interface together
     * with the bean and container interfaces this object answers for.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.DMTaskManager:0000000000000000", 
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", 
        "RMI:javax.ejb.EJBObject:0000000000000000", 
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    public void deactivate ()
    {
        if (orb != null)
        {
            // Disconnecting and then clearing the delegate leaves orb null, so a repeated
            // deactivate call is a no-op.
            orb.disconnect (this);
            _set_delegate (null);
        }
    }

    public org.omg.CORBA.ORB orb ()
    {
        return _orb ();
    }

    public void orb (org.omg.CORBA.ORB orb)
    {
        // Only connects; the orb field changes only when a delegate is installed through
        // _set_delegate.
        orb.connect (this);
    }

    public java.rmi.Remote getTarget ()
    {
        return target;
    }

    public void setTarget (java.rmi.Remote target)
    {
        // The cast throws ClassCastException for a Remote of any other type; null passes and
        // leaves the tie without a target.
        this.target = (EJSRemoteStatelessDMTaskManager_33deb03f) target;
    }

    public org.omg.CORBA.Object thisObject ()
    {
        return this;
    }


    /**
     * Getter for allTaskKeys under the Java-to-IDL _get_ naming; the request carries no arguments,
     * so nothing is read from the input stream.
     */
    private OutputStream _get_allTaskKeys(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _result = target.getAllTaskKeys();
        // The result goes out as a value type; the first request finds stringArrayResultClass
        // null, so loadClass resolves it and the assignment inside the conditional caches it for
        // later calls.
        OutputStream out = (OutputStream) reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(_result, stringArrayResultClass != null ? stringArrayResultClass
                : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));

        return out;
    }

    private OutputStream _get_allTaskStatus(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        com.ibm.storage.mdm.dm.coserver.common.HashtableResult _result = target.getAllTaskStatus();
        OutputStream out = (OutputStream) reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(_result, hashtableResultClass != null ? hashtableResultClass
                : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));

        return out;
    }

    private OutputStream _get_EJBHome(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        // The container's EJB methods are reached through an EJSWrapper cast, so the target must
        // be an EJSWrapper at run time; a failing cast reaches the client as UnknownException.
        javax.ejb.EJBHome _result = ((EJSWrapper)target).getEJBHome();
        OutputStream out = (OutputStream) reply.createReply();
        // The home is sent as a remote object reference, not copied by value.
        Util.writeRemoteObject(out, _result);
        return out;
    }

    private OutputStream _get_handle(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        javax.ejb.Handle _result = ((EJSWrapper)target).getHandle();
        OutputStream out = (OutputStream) reply.createReply();
        // A handle is an abstract interface, so writeAbstractObject sends it as a reference or a
        // value depending on its run-time type.
        Util.writeAbstractObject(out, _result);
        return out;
    }

    private OutputStream _get_primaryKey(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        java.lang.Object _result = ((EJSWrapper)target).getPrimaryKey();
        OutputStream out = (OutputStream) reply.createReply();
        // The primary key has no fixed type, so it travels as a CORBA any.
        Util.writeAny(out, _result);
        return out;
    }

    private OutputStream addTaskStatus(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        InputStream inputStream = (InputStream) in;
        // The single DMTaskStatus argument is read as a value type before the target call, with
        // its class loaded and cached on first use.
        com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus taskStatus = (com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus) inputStream
                .read_value(dmTaskStatusClass != null ? dmTaskStatusClass
                        : (dmTaskStatusClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus")));

        com.ibm.storage.mdm.common.CmdResult _result = target.addTaskStatus(taskStatus);
        OutputStream out = (OutputStream) reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(_result, cmdResultClass != null ? cmdResultClass
                : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));

        return out;
    }

    private OutputStream getTaskStatus(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        InputStream inputStream = (InputStream) in;
        // The task key arrives as a String value read with read_value, the RMI-IIOP form for
        // String parameters.
        java.lang.String s0 = (java.lang.String) inputStream.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult _result = target.getTaskStatus(s0);
        OutputStream out = (OutputStream) reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(_result, dmTaskStatusResultClass != null ? dmTaskStatusResultClass
                : (dmTaskStatusResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult")));

        return out;
    }

    private OutputStream isIdentical(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        InputStream inputStream = (InputStream) in;
        // The other bean arrives as an object reference read with read_Object and checked against
        // the EJBObject class.
        javax.ejb.EJBObject eJBObject0 = (javax.ejb.EJBObject) inputStream.read_Object(ejbObjectClass != null ? ejbObjectClass
                : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

        boolean _result = ((EJSWrapper)target).isIdentical(eJBObject0);
        OutputStream out = (OutputStream) reply.createReply();
        out.write_boolean(_result);
        return out;
    }

    /**
     * A successful remove sends an empty normal reply; only RemoveException becomes a
     * user-exception reply, and any other failure propagates to _invoke.
     */
    private OutputStream remove(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        try
        {
            ((EJSWrapper)target).remove();
            OutputStream out = (OutputStream) reply.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex)
        {
            // A CORBA user-exception reply starts with the repository ID string and then carries
            // the exception as a value, so these two writes must keep this order.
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
            // Switching on length narrows the string compares: "getTaskStatus" has 13 characters,
            // lands in case 13, fails the addTaskStatus test and reaches getTaskStatus.
            switch (method.length())
            {
            case 6:
                if (method.equals("remove"))
                    return remove(input, reply);
                break;
            case 11:
                if (method.equals("_get_handle"))
                    return _get_handle(input, reply);
                else if (method.equals("isIdentical"))
                    return isIdentical(input, reply);
                break;
            case 12:
                if (method.equals("_get_EJBHome"))
                    return _get_EJBHome(input, reply);
                break;
            case 13:
                if (method.equals("addTaskStatus"))
                    return addTaskStatus(input, reply);
                else if (method.equals("getTaskStatus"))
                    return getTaskStatus(input, reply);
                break;
            case 15:
                if (method.equals("_get_primaryKey"))
                    return _get_primaryKey(input, reply);
                break;
            case 16:
                if (method.equals("_get_allTaskKeys"))
                    return _get_allTaskKeys(input, reply);
                break;
            case 18:
                if (method.equals("_get_allTaskStatus"))
                    return _get_allTaskStatus(input, reply);
                break;
            }
            // A name of unknown length, or a known length with no matching name, ends here;
            // BAD_OPERATION is a SystemException, so the first catch passes it on unchanged.
            throw new BAD_OPERATION();
        } catch (SystemException ex)
        {
            throw ex;
        } catch (Throwable ex)
        {
            // Every other failure from a handler, such as ClassCastException or the
            // NoClassDefFoundError from loadClass, reaches the client wrapped in UnknownException.
            throw new UnknownException(ex);
        }
    }

    public String[] _ids ()
    {
        return _type_ids;
    }
    /* Static references */
    static Class removeExceptionClass;

    /**
     * Like the other static Class fields, null until the first request that needs it, after which
     * it holds the loaded class for all instances.
     */
    static Class ejbObjectClass;

    static Class stringArrayResultClass;

    static Class dmTaskStatusClass;

    static Class cmdResultClass;

    static Class stringClass;

    static Class dmTaskStatusResultClass;

    static Class hashtableResultClass;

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
            // Turning the checked exception into an Error lets it escape the handlers, and _invoke
            // then reports it as UnknownException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /*********************************** End Of Class Loader ***/

    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
    {
        super._set_delegate(delegate);
        // A non-null delegate yields its ORB; null, as passed by deactivate, clears the field so a
        // later deactivate skips the disconnect.
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }
}
