/*
 * Serves remote CORBA calls for a stateless session object by turning each incoming request into a
 * call on a local target and writing the result into a reply stream. `_invoke` is the single entry
 * point: it picks a handler from the requested operation name, and the handler reads the
 * arguments, calls `target` and fills the reply. `setTarget` must be called before any request
 * arrives. `_set_delegate` keeps `orb` in step with whether the object is connected, and
 * `deactivate` relies on that field. Lazily loaded static `Class` fields are shared by every
 * instance for reading and writing values.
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

public class _EJSRemoteStatelessESSLSS_7a942584_Tie extends ObjectImpl implements Tie
{

    //--------------------------------------------------------------------------
    // Member Data
    //--------------------------------------------------------------------------

    /** The delegate which is used to service remote method requests */
    private EJSRemoteStatelessESSLSS_7a942584 target = null;

    /**
     * Non-null only while a delegate is set, because `_set_delegate` keeps it in step;
     * `deactivate` uses it to tell whether there is anything to disconnect.
     */
    private ORB orb = null;

    /** The CORBA repository ids of the interfaces supported by this tie. */
    private static final String[] _type_ids = {
                                                  "RMI:com.ibm.storage.mdm.dm.coserver.ESSLSS:0000000000000000",
                                                  "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
                                                  "RMI:javax.ejb.EJBObject:0000000000000000",
                                                  "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
                                                  "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * These static `Class` fields start null and are filled by `loadClass` the first time a
     * handler needs them, then reused by every later call and instance.
     */
    static Class removeExceptionClass;

    static Class ejbObjectClass;

    static Class stringClass;

    static Class vectorClass;

    /**
     * Every handler has the same shape: read the arguments from `is`, call the target, create a
     * normal reply from `rh` and write the result into it.
     */
    private OutputStream _get_EJBHome(InputStream is, ResponseHandler rh) throws Throwable
    {

        // The standard EJB object methods are reached by casting the target to `EJSWrapper`, so
        // the object passed to `setTarget` must also be an `EJSWrapper` or this cast fails.
        javax.ejb.EJBHome result = ((com.ibm.ejs.container.EJSWrapper) target).getEJBHome();

        OutputStream os = (OutputStream) rh.createReply();

        // The home goes back as a remote object reference, not as a copy of its state.
        javax.rmi.CORBA.Util.writeRemoteObject(os, result);
        return os;
    }

    private OutputStream _get_handle(InputStream is, ResponseHandler rh) throws Throwable
    {

        javax.ejb.Handle result = ((com.ibm.ejs.container.EJSWrapper) target).getHandle();

        OutputStream os = (OutputStream) rh.createReply();

        // A handle is written as an abstract interface, so the stream itself decides whether it
        // travels as a reference or as a value.
        javax.rmi.CORBA.Util.writeAbstractObject(os, result);
        return os;
    }

    private OutputStream _get_primaryKey(InputStream is, ResponseHandler rh) throws Throwable
    {

        Object result = ((com.ibm.ejs.container.EJSWrapper) target).getPrimaryKey();

        OutputStream os = (OutputStream) rh.createReply();

        // The primary key is written as a CORBA any, so its runtime type travels with it and the
        // caller needs no fixed key type.
        javax.rmi.CORBA.Util.writeAny(os, result);
        return os;
    }

    /**
     * Returns the shared static array itself, the same one for every instance.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Returns the filled reply stream for a known operation. An unknown name ends in
     * `BAD_OPERATION`, and any other failure becomes a CORBA system exception.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler handler) throws SystemException
    {

        try
        {
            // The CORBA 2.3 stream type is needed for `read_value` and `read_Object`, which the
            // handlers call.
            InputStream inputStream = (InputStream) _in;
            /*
             * Dispatch on the sixth character of the method name, then
             * confirm the full name before invoking.
             */
            switch (method.charAt(5))
            {
                // Index 5 is the sixth character. For example, "_get_EJBHome" has
                // '_','g','e','t','_' at indexes 0 to 4, so index 5 is 'E'.
                case 'E':
                    if (method.equals("_get_EJBHome"))
                    {
                        return _get_EJBHome(inputStream, handler);
                    }
                    break;

                // "getStatus" has 'a' at index 5 (g,e,t,S,t,a).
                case 'a':
                    if (method.equals("getStatus"))
                    {
                        return getStatus(inputStream, handler);
                    }
                    break;

                // "getRedundancy" has 'd' at index 5 (g,e,t,R,e,d).
                case 'd':
                    if (method.equals("getRedundancy"))
                    {
                        return getRedundancy(inputStream, handler);
                    }
                    break;

                // Both "remove" (r,e,m,o,v,e) and "getFree" (g,e,t,F,r,e) have 'e' at index 5, so
                // the full name chooses between them.
                case 'e':
                    if (method.equals("remove"))
                    {
                        return remove(inputStream, handler);
                    }
                    else if (method.equals("getFree"))
                    {
                        return getFree(inputStream, handler);
                    }
                    break;

                case 'h':
                    if (method.equals("_get_handle"))
                    {
                        return _get_handle(inputStream, handler);
                    }
                    break;

                // "getVolumes" and "getVolumeCount" both start g,e,t,V,o,l, so both land on 'l'.
                case 'l':
                    if (method.equals("getVolumes"))
                    {
                        return getVolumes(inputStream, handler);
                    }
                    else if (method.equals("getVolumeCount"))
                    {
                        return getVolumeCount(inputStream, handler);
                    }
                    break;

                case 'n':
                    if (method.equals("isIdentical"))
                    {
                        return isIdentical(inputStream, handler);
                    }
                    break;

                // "_get_primaryKey" and "getCapacity" (g,e,t,C,a,p) share 'p' at index 5.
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
            }

            // Reached when no case matches or when the sixth character matches but the full name
            // does not, for example "getStatuses".
            throw new BAD_OPERATION();
        }
        catch (SystemException ex)
        {
            // System exceptions, including the `BAD_OPERATION` above, pass through unchanged so
            // the caller sees the original CORBA error.
            throw ex;
        }
        catch (Throwable th)
        {
            // Every other throwable is wrapped here. That includes unchecked exceptions from the
            // target and the index error `charAt(5)` raises for names shorter than six characters.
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
        // The superclass call comes first so that `_orb()` reads the new delegate; `_orb()` has
        // nothing to read when the delegate is null, hence the separate branch.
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
     * Turns the checked `ClassNotFoundException` into an error, so the handlers can call this
     * inside expressions without a catch block.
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

    /**
     * Only acts while connected. After disconnecting, `_set_delegate(null)` also clears `orb`, so
     * a second call does nothing.
     */
    public void deactivate()
    {
        if (orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    private OutputStream getCapacity(InputStream is, ResponseHandler rh) throws Throwable
    {

        // The argument arrives as a value of type `String`; the ternary loads and caches the class
        // only on the first call.
        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        float result = target.getCapacity(p0);

        OutputStream os = (OutputStream) rh.createReply();

        // The float result is written raw, with no type information, so both sides must agree on
        // the signature.
        os.write_float(result);
        return os;
    }

    private OutputStream getFree(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        float result = target.getFree(p0);

        OutputStream os = (OutputStream) rh.createReply();

        os.write_float(result);
        return os;
    }

    private OutputStream getRedundancy(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        java.lang.String result = target.getRedundancy(p0);

        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();

        os.write_value(result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        return os;
    }

    private OutputStream getStatus(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        java.lang.String result = target.getStatus(p0);

        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();

        os.write_value(result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        return os;
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    private OutputStream getVolumeCount(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int result = target.getVolumeCount(p0);

        OutputStream os = (OutputStream) rh.createReply();

        // `write_long` writes a 32-bit CORBA long, which matches the Java `int` result exactly.
        os.write_long(result);
        return os;
    }

    private OutputStream getVolumes(InputStream is, ResponseHandler rh) throws Throwable
    {

        String p0 = (String) is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        java.util.Vector result = target.getVolumes(p0);

        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();

        // The `Vector` is written as a serialized value, so its elements are copied into the reply
        // along with it.
        os.write_value(result, vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector")));
        return os;
    }

    private OutputStream isIdentical(InputStream is, ResponseHandler rh) throws Throwable
    {

        // `read_Object` with the `EJBObject` class returns a reference narrowed to that interface,
        // which is then compared with this object.
        javax.ejb.EJBObject p0 = (javax.ejb.EJBObject) is.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

        boolean result = ((com.ibm.ejs.container.EJSWrapper) target).isIdentical(p0);

        OutputStream os = (OutputStream) rh.createReply();

        os.write_boolean(result);
        return os;
    }

    /**
     * Reads the ORB from the current delegate rather than from the cached `orb` field.
     */
    public org.omg.CORBA.ORB orb()
    {
        return (org.omg.CORBA.ORB) _orb();
    }

    public void orb(org.omg.CORBA.ORB orb)
    {
        // Connecting gives this object a delegate, which reaches `_set_delegate` and fills the
        // cached `orb` field.
        orb.connect(this);
    }

    /**
     * A `RemoveException` from the target does not escape: it becomes a user exception reply, so
     * `_invoke` never wraps it.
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
            // An exception reply carries the repository id string first and then the exception as
            // a value of its class.
            OutputStream os = (OutputStream) rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_string(id);
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return os;
        }

        // `remove` returns nothing, so the normal reply has no body.
        OutputStream os = (OutputStream) rh.createReply();
        return os;
    }

    public void setTarget(java.rmi.Remote target)
    {
        // Any `Remote` that is not this session type fails the cast with a `ClassCastException`.
        // Until this runs, `target` is null and every handler fails.
        this.target = (com.ibm.storage.mdm.dm.coserver.EJSRemoteStatelessESSLSS_7a942584) target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

}
