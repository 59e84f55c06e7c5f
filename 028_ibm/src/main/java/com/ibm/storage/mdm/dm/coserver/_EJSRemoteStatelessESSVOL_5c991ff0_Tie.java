/*
 * Serves remote CORBA calls for a stateless session object. Each incoming request becomes a local
 * call on `target`, and its result is encoded into a reply stream. `_invoke` picks a handler from
 * the operation name, and each handler reads its arguments, calls `target` and writes a reply from
 * the response handler. `setTarget` must be called before any request, `_set_delegate` keeps `orb`
 * in step with the connection, and `deactivate` uses it to disconnect. Static `Class` fields,
 * loaded on first use, are shared by all instances for value reads and writes.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessESSVOL_5c991ff0_Tie extends ObjectImpl implements Tie
{

    //--------------------------------------------------------------------------
    // Member Data
    //--------------------------------------------------------------------------

    /** The delegate which is used to service remote method requests */
    private EJSRemoteStatelessESSVOL_5c991ff0 target = null;

    /**
     * Non-null only between connect and disconnect, because `_set_delegate` maintains it;
     * `deactivate` checks it.
     */
    private ORB orb = null;

    /** The CORBA repository ids of the interfaces supported by this tie. */
    private static final String[] _type_ids = {
                                                  "RMI:com.ibm.storage.mdm.dm.coserver.ESSVOL:0000000000000000",
                                                  "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
                                                  "RMI:javax.ejb.EJBObject:0000000000000000",
                                                  "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
                                                  "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * These static fields start null and are filled once by `loadClass` when a handler first needs
     * the class, then reused by every instance.
     */
    static Class removeExceptionClass;

    static Class ejbObjectClass;

    static Class stringClass;

    private OutputStream _get_EJBHome(InputStream is, ResponseHandler rh) throws Throwable
    {

        // The standard EJB object methods require the target to also be an `EJSWrapper`; otherwise
        // this cast fails and `_invoke` wraps the error.
        javax.ejb.EJBHome result = ((com.ibm.ejs.container.EJSWrapper) target).getEJBHome();

        OutputStream os = (OutputStream) rh.createReply();

        // The home is returned as a remote reference, not a copy.
        javax.rmi.CORBA.Util.writeRemoteObject(os, result);
        return os;
    }

    private OutputStream _get_handle(InputStream is, ResponseHandler rh) throws Throwable
    {

        javax.ejb.Handle result = ((com.ibm.ejs.container.EJSWrapper) target).getHandle();

        OutputStream os = (OutputStream) rh.createReply();

        // Written as an abstract interface, so the stream picks reference or value form for the
        // handle.
        javax.rmi.CORBA.Util.writeAbstractObject(os, result);
        return os;
    }

    private OutputStream _get_primaryKey(InputStream is, ResponseHandler rh) throws Throwable
    {

        Object result = ((com.ibm.ejs.container.EJSWrapper) target).getPrimaryKey();

        OutputStream os = (OutputStream) rh.createReply();

        // Written as a CORBA any, so the key's runtime type travels with it.
        javax.rmi.CORBA.Util.writeAny(os, result);
        return os;
    }

    public String[] _ids()
    {
        // Returns the shared static array itself.
        return _type_ids;
    }

    /**
     * Returns a filled reply for known operations. Unknown names give `BAD_OPERATION`, and other
     * failures become CORBA system exceptions.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler handler) throws SystemException
    {

        try
        {
            // The CORBA 2.3 stream supplies the `read_value` and `read_Object` methods the
            // handlers use.
            InputStream inputStream = (InputStream) _in;
            /*
             * Dispatch on the sixth character of the method name, then
             * confirm the full name before invoking.
             */
            switch (method.charAt(5))
            {
                // Index 5 is the sixth character: "_get_EJBHome" has 'E' there after
                // '_','g','e','t','_'.
                case 'E':
                    if (method.equals("_get_EJBHome"))
                    {
                        return _get_EJBHome(inputStream, handler);
                    }
                    break;

                // "getEnabledStatus" has 'a' at index 5 (g,e,t,E,n,a).
                case 'a':
                    if (method.equals("getEnabledStatus"))
                    {
                        return getEnabledStatus(inputStream, handler);
                    }
                    break;

                // "remove" (r,e,m,o,v,e) has 'e' at index 5.
                case 'e':
                    if (method.equals("remove"))
                    {
                        return remove(inputStream, handler);
                    }
                    break;

                case 'h':
                    if (method.equals("_get_handle"))
                    {
                        return _get_handle(inputStream, handler);
                    }
                    break;

                // "getUnits" has 'i' at index 5 (g,e,t,U,n,i).
                case 'i':
                    if (method.equals("getUnits"))
                    {
                        return getUnits(inputStream, handler);
                    }
                    break;

                case 'n':
                    if (method.equals("isIdentical"))
                    {
                        return isIdentical(inputStream, handler);
                    }
                    break;

                // "_get_primaryKey" and "getCapacity" (g,e,t,C,a,p) both have 'p' at index 5, so
                // the full name decides.
                case 'p':
                    if (method.equals("_get_primaryKey"))
                    {
                        return _get_primaryKey(inputStream, handler);
                    }
                    else if (method.equals("getCapacity"))
                    {
                        return getCapacity(inputStream, handler);
                    }
                    break;

                // "getRequestedStatus" has 'q' at index 5 (g,e,t,R,e,q).
                case 'q':
                    if (method.equals("getRequestedStatus"))
                    {
                        return getRequestedStatus(inputStream, handler);
                    }
                    break;
            }

            // Reached when nothing matches, including names whose sixth character matches a case
            // but whose full name differs.
            throw new BAD_OPERATION();
        }
        catch (SystemException ex)
        {
            // System exceptions, including the `BAD_OPERATION` above, are passed on unchanged.
            throw ex;
        }
        catch (Throwable th)
        {
            // Wraps everything else, including unchecked exceptions from the target and the index
            // error `charAt(5)` gives for names shorter than six characters.
            throw new UnknownException(th);
        }
    }

    /**
    * We need to override _set_delegate in order to extract and 
    * store the ORB reference when we are connected
    * and to null it out when we are disconnected.
    */
    public void _set_delegate(Delegate del)
    {
        // The superclass must store the delegate first so that `_orb()` can read from it; a null
        // delegate leaves no ORB to read.
        super._set_delegate(del);
        if (del != null)
        {
            orb = _orb();
        }
        else
        {
            orb = null;
        }
    }

    /**
     * Converts the checked lookup failure into an error so that the handlers can load classes
     * inline.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void deactivate()
    {
        // Does nothing unless connected; clearing the delegate also nulls `orb`, so a second call
        // returns at once.
        if (orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    private OutputStream getCapacity(InputStream is, ResponseHandler rh) throws Throwable
    {

        // Reads the `String` argument as a value; the class is loaded and cached only on the first
        // call.
        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        float result = target.getCapacity(p0);

        OutputStream os = (OutputStream) rh.createReply();

        // The float is written raw, with no type tag, so caller and target must agree on the
        // signature.
        os.write_float(result);
        return os;
    }

    private OutputStream getEnabledStatus(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int result = target.getEnabledStatus(p0);

        OutputStream os = (OutputStream) rh.createReply();

        // `write_long` writes a 32-bit CORBA long, which matches the Java `int` result.
        os.write_long(result);
        return os;
    }

    private OutputStream getRequestedStatus(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int result = target.getRequestedStatus(p0);

        OutputStream os = (OutputStream) rh.createReply();

        os.write_long(result);
        return os;
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    private OutputStream getUnits(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        java.lang.String result = target.getUnits(p0);

        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();

        // The string result is written as a value of class `String`, mirroring how the argument
        // was read.
        os.write_value(result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        return os;
    }

    private OutputStream isIdentical(InputStream is, ResponseHandler rh) throws Throwable
    {

        // `read_Object` with the `EJBObject` class yields a reference narrowed to that interface,
        // which is then compared with this object.
        javax.ejb.EJBObject p0 = (javax.ejb.EJBObject) is.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

        boolean result = ((com.ibm.ejs.container.EJSWrapper) target).isIdentical(p0);

        OutputStream os = (OutputStream) rh.createReply();

        os.write_boolean(result);
        return os;
    }

    public org.omg.CORBA.ORB orb()
    {
        // Reads the ORB from the current delegate rather than the cached `orb` field.
        return (org.omg.CORBA.ORB) _orb();
    }

    public void orb(org.omg.CORBA.ORB orb)
    {
        // Connecting sets this object's delegate, which reaches `_set_delegate` and records the
        // ORB.
        orb.connect(this);
    }

    /**
     * A `RemoveException` is turned into a user exception reply here, so it never reaches the
     * generic wrapping in `_invoke`.
     */
    private OutputStream remove(InputStream is, ResponseHandler rh) throws Throwable
    {

        try
        {
            ((com.ibm.ejs.container.EJSWrapper) target).remove();
        }
        catch (javax.ejb.RemoveException ex)
        {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            // The exception reply carries the repository id string first and then the exception as
            // a value.
            OutputStream os = (OutputStream) rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_string(id);
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return os;
        }

        // `remove` returns nothing, so the success reply has no body.
        OutputStream os = (OutputStream) rh.createReply();
        return os;
    }

    public void setTarget(java.rmi.Remote target)
    {
        // The cast fails for any `Remote` of another type. Until this runs, `target` is null and
        // every handler fails.
        this.target = (com.ibm.storage.mdm.dm.coserver.EJSRemoteStatelessESSVOL_5c991ff0) target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

}
