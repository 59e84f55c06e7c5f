/*
 * Serves remote CORBA calls for a stateless session home, turning each request into a local call
 * on `target` and writing the result or exception into a reply. `_invoke` chooses a handler from
 * the operation name, and each handler reads its arguments, calls `target` and fills a reply from
 * the response handler. `setTarget` must run before requests arrive. `_set_delegate` keeps `orb`
 * in step with the connection state, and `deactivate` depends on that field. Lazily loaded static
 * `Class` fields serve all instances when values are read and written.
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

public class _EJSRemoteStatelessESSVOLHome_5c991ff0_Tie extends ObjectImpl implements Tie
{

    //--------------------------------------------------------------------------
    // Member Data
    //--------------------------------------------------------------------------

    /** The delegate which is used to service remote method requests */
    private EJSRemoteStatelessESSVOLHome_5c991ff0 target = null;

    /**
     * Set from the delegate on connect and cleared on disconnect by `_set_delegate`; a null value
     * tells `deactivate` there is nothing to do.
     */
    private ORB orb = null;

    /** The CORBA repository ids of the interfaces supported by this tie. */
    private static final String[] _type_ids = {
                                                  "RMI:com.ibm.storage.mdm.dm.coserver.ESSVOLHome:0000000000000000",
                                                  "RMI:javax.ejb.EJBHome:0000000000000000",
                                                  "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
                                                  "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * Like `handleClass` at the end of the class, these fields start null and are filled once by
     * `loadClass`, then reused by every instance.
     */
    static Class removeExceptionClass;

    static Class ejbMetaDataClass;

    static Class createExceptionClass;

    // method required for RMI/CORBA Tie's - these methods, when invoked remotely,
    // drive the corresponding EJBHome/EJBObject methods locally.

    private OutputStream _get_EJBMetaData(InputStream is, org.omg.CORBA.portable.ResponseHandler rh) throws Throwable
    {

        // The metadata is written as a serialized value, so the cast to `Serializable` in the
        // write below must hold at run time.
        javax.ejb.EJBMetaData result = null;

        result = target.getEJBMetaData();

        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();

        os.write_value((java.io.Serializable) result, ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
        return os;
    }

    private OutputStream _get_homeHandle(InputStream is, org.omg.CORBA.portable.ResponseHandler rh) throws Throwable
    {

        javax.ejb.HomeHandle result = null;

        // The home handle goes out as an abstract interface, so the stream chooses whether to send
        // it as a reference or as a value.
        result = target.getHomeHandle();

        OutputStream os = rh.createReply();

        javax.rmi.CORBA.Util.writeAbstractObject(os, result);
        return os;
    }

    /**
     * Returns the shared static array, not a per-instance copy.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Returns the filled reply for a known operation. Names that match nothing give
     * `BAD_OPERATION`, and any other failure becomes a CORBA exception.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler handler) throws SystemException
    {

        try
        {
            // Handlers need the CORBA 2.3 stream for `read_value` and `read_abstract_interface`.
            InputStream inputStream = (InputStream) _in;
            /*
             * Dispatch on the length of the method name, then confirm
             * the full name before invoking.
             */
            switch (method.length())
            {
                // Dispatch is on name length. "create" has 6 characters.
                case 6:
                    if (method.equals("create"))
                    {
                        return create(inputStream, handler);
                    }
                    break;

                // "_get_homeHandle" is 5 characters of "_get_" plus 10 of "homeHandle", 15 in all.
                case 15:
                    if (method.equals("_get_homeHandle"))
                    {
                        return _get_homeHandle(inputStream, handler);
                    }
                    break;

                // "_get_EJBMetaData" is 5 plus 11, 16 in all.
                case 16:
                    if (method.equals("_get_EJBMetaData"))
                    {
                        return _get_EJBMetaData(inputStream, handler);
                    }
                    break;

                // Both overloaded remove names are 24 characters ("remove", "__", "java", "_",
                // "lang", "_", "Object" gives 6+2+4+1+4+1+6), so only the full name comparison
                // tells them apart.
                case 24:
                    if (method.equals("remove__java_lang_Object"))
                    {
                        return remove__java_lang_Object(inputStream, handler);
                    }
                    else if (method.equals("remove__javax_ejb_Handle"))
                    {
                        return remove__javax_ejb_Handle(inputStream, handler);
                    }
                    break;
            }

            // Also reached when the length matches but the name does not, for example any other
            // 6-character name.
            throw new BAD_OPERATION();
        }
        catch (SystemException ex)
        {
            // CORBA system exceptions, including `BAD_OPERATION`, are rethrown as they are.
            throw ex;
        }
        catch (Throwable th)
        {
            // Checked and unchecked failures from handlers or the target are wrapped, so only
            // system exceptions leave `_invoke`.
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
        // The superclass must hold the new delegate before `_orb()` can read it; with a null
        // delegate there is no ORB to read.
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
     * Turns a missing class into an error so that the handlers' inline lookups need no catch.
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
     * A `CreateException` from the target becomes a user exception reply; on success the new
     * object is returned as a remote reference.
     */
    private OutputStream create(InputStream is, org.omg.CORBA.portable.ResponseHandler rh) throws Throwable
    {

        com.ibm.storage.mdm.dm.coserver.ESSVOL result = null;

        try
        {
            result = target.create();
        }
        catch (javax.ejb.CreateException ex)
        {
            String id = "IDL:javax/ejb/CreateEx:1.0";
            // The exception reply holds the repository id string and then the exception as a
            // value.
            org.omg.CORBA.portable.OutputStream os = (OutputStream) rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_string(id);
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_value(ex, createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
            return os;
        }

        OutputStream os = rh.createReply();

        javax.rmi.CORBA.Util.writeRemoteObject(os, result);
        return os;
    }

    public void deactivate()
    {
        // Acts only while connected; clearing the delegate also clears `orb`, so repeated calls do
        // nothing.
        if (orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    public org.omg.CORBA.ORB orb()
    {
        // Reads the ORB through the current delegate, not from the cached field.
        return (org.omg.CORBA.ORB) _orb();
    }

    public void orb(org.omg.CORBA.ORB orb)
    {
        // Connecting to the given ORB sets this object's delegate, which `_set_delegate` records
        // in `orb`.
        orb.connect(this);
    }

    private OutputStream remove__java_lang_Object(InputStream is, org.omg.CORBA.portable.ResponseHandler rh) throws Throwable
    {

        // The key is read as a CORBA any, so its runtime type comes with it and any key type can
        // be passed.
        Object key = javax.rmi.CORBA.Util.readAny(is);

        try
        {
            target.remove(key);
        }
        catch (javax.ejb.RemoveException ex)
        {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA.portable.OutputStream os = (OutputStream) rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_string(id);
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return os;
        }

        // The remove succeeded, so an empty normal reply signals the void result.
        org.omg.CORBA.portable.OutputStream os = (OutputStream) rh.createReply();
        return os;
    }

    private OutputStream remove__javax_ejb_Handle(InputStream is, org.omg.CORBA.portable.ResponseHandler rh) throws Throwable
    {

        // The handle is read as an abstract interface, matching how handles are written elsewhere,
        // and is then cast to `Handle`.
        javax.ejb.Handle handle = (javax.ejb.Handle) is.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));

        try
        {
            target.remove(handle);
        }
        catch (javax.ejb.RemoveException ex)
        {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA.portable.OutputStream os = (OutputStream) rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_string(id);
            ((org.omg.CORBA_2_3.portable.OutputStream) os).write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return os;
        }

        // No body is needed because this remove returns nothing.
        org.omg.CORBA.portable.OutputStream os = (OutputStream) rh.createReply();
        return os;
    }

    public void setTarget(java.rmi.Remote target)
    {
        // A `Remote` that is not this home type fails with a `ClassCastException`; until this is
        // called, every handler fails on a null target.
        this.target = (com.ibm.storage.mdm.dm.coserver.EJSRemoteStatelessESSVOLHome_5c991ff0) target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    /**
     * This field is cached on first use by `remove__javax_ejb_Handle`, just like the fields near
     * the top of the class.
     */
    static Class handleClass;

}
