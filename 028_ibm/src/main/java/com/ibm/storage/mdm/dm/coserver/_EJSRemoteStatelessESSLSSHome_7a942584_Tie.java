/*
 * Serves remote IIOP requests for a home object that creates ESSLSS beans and removes beans by
 * primary key or by handle, passing each call on to the target set through setTarget. _invoke maps
 * the operation name to a handler, which reads the arguments, calls the target and builds either a
 * normal reply or, for CreateException and RemoveException, an exception reply. The cached orb
 * tracks the delegate through _set_delegate, so deactivate disconnects only while connected.
 * Value-type classes are resolved once by loadClass and then held in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessESSLSSHome_7a942584_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements
        javax.rmi.CORBA.Tie
{
    /**
     * Every handler forwards here; until setTarget is called it is null, and requests fail with
     * UnknownException.
     */
    private EJSRemoteStatelessESSLSSHome_7a942584 target = null;
    /**
     * Set and cleared only by _set_delegate; null means the tie is not connected.
     */
    private org.omg.CORBA.ORB orb = null;
    /**
     * Repository IDs in RMI format returned by _ids, naming the ESSLSS home interface and the EJB
     * home and container interfaces this object answers for.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.storage.mdm.dm.coserver.ESSLSSHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    public void deactivate()
    {
        if (orb != null)
        {
            orb.disconnect(this);
            // Clearing the delegate makes orb null, so repeated deactivate calls do nothing after
            // the first.
            _set_delegate(null);
        }
    }

    public org.omg.CORBA.ORB orb()
    {
        return _orb();
    }

    public void orb(org.omg.CORBA.ORB orb)
    {
        // Connecting installs a delegate, and only then does _set_delegate record the ORB in the
        // field.
        orb.connect(this);
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    public void setTarget(java.rmi.Remote target)
    {
        // A Remote of another type throws ClassCastException; null leaves the tie without a
        // target.
        this.target = (EJSRemoteStatelessESSLSSHome_7a942584) target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    private OutputStream _get_EJBMetaData(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        // The metadata is cast to Serializable for write_value because EJBMetaData is an
        // interface; a non-serializable implementation is reported to the client as
        // UnknownException.
        javax.ejb.EJBMetaData _result = target.getEJBMetaData();
        OutputStream out = (OutputStream) reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value((java.io.Serializable) _result,
                ejbMetaDataClass != null ? ejbMetaDataClass
                        : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));

        return out;
    }

    private OutputStream _get_homeHandle(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        javax.ejb.HomeHandle _result = target.getHomeHandle();
        OutputStream out = (OutputStream) reply.createReply();
        // Written as an abstract interface, so the handle goes out as a reference or a value
        // depending on its run-time type.
        Util.writeAbstractObject(out, _result);
        return out;
    }

    private OutputStream create(org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws Throwable
    {
        try
        {
            // The created ESSLSS bean is sent back as a remote reference; a CreateException
            // becomes an exception reply instead.
            com.ibm.storage.mdm.dm.coserver.ESSLSS _result = target.create();
            OutputStream out = (OutputStream) reply.createReply();
            Util.writeRemoteObject(out, _result);
            return out;
        } catch (javax.ejb.CreateException ex)
        {
            // The reply body must carry this repository ID string first and the exception value
            // second, the CORBA form of a user exception.
            String repID = "IDL:javax/ejb/CreateEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            out.write_string(repID);
            out.write_value(ex, createExceptionClass != null ? createExceptionClass
                    : (createExceptionClass = loadClass("javax.ejb.CreateException")));

            return (OutputStream) out;
        } 
    }

    private OutputStream remove__java_lang_Object(org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws Throwable
    {
        InputStream inputStream = (InputStream) in;
        // The primary key is typed Object, so it is read as a CORBA any, before the try so only
        // the target's RemoveException is answered with an exception reply.
        java.lang.Object _keyClone = Util.readAny(inputStream);
        try
        {
            target.remove(_keyClone);
            OutputStream out = (OutputStream) reply.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex)
        {
            String repID = "IDL:javax/ejb/RemoveEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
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
        // The handle comes in as an abstract interface, so the stream may hold either a reference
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

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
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
            // The length picks the case and equals confirms the name: "_get_homeHandle" has 15
            // characters, so it reaches case 15 and matches there.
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
            // Names with no match end here as BAD_OPERATION, a SystemException that the next catch
            // rethrows as is.
            throw new BAD_OPERATION();
        } catch (SystemException ex)
        {
            throw ex;
        } catch (Throwable ex)
        {
            // Other failures, such as a ClassCastException or the NoClassDefFoundError from
            // loadClass, reach the client as UnknownException.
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
     * Used by both remove handlers; null until the first RemoveException reply, then shared by all
     * instances.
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
            // The checked exception becomes an Error, which escapes the handler and is reported by
            // _invoke as UnknownException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /*********************************** End Of Class Loader ***/

    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
    {
        super._set_delegate(delegate);
        // A new delegate supplies the ORB; null, as passed by deactivate, clears the field.
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }
}
