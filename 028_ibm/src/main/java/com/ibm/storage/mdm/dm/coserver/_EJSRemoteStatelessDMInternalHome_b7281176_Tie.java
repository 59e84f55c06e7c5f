/*
 * Serves remote CORBA calls for a home object whose target creates DMInternal objects. _invoke
 * matches the operation name, first by length and then exactly, to one of five handlers. Each
 * handler reads its arguments, calls target, and writes the result or a CreateException or
 * RemoveException as an exception reply. setTarget must run before any request, and the orb field
 * follows the delegate for deactivate.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;

public class _EJSRemoteStatelessDMInternalHome_b7281176_Tie
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements javax.rmi.CORBA.Tie {

    /**
     * Null until setTarget runs; every handler dereferences it.
     */
    private EJSRemoteStatelessDMInternalHome_b7281176 target = null;
    /**
     * Updated only by _set_delegate, so it is null whenever no delegate is installed.
     */
    private ORB orb = null;

    public void setTarget(java.rmi.Remote target) {
        // A Remote of any other type fails with ClassCastException.
        this.target = (EJSRemoteStatelessDMInternalHome_b7281176) target;
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Clearing the delegate also nulls orb, so calling this again does nothing.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public ORB orb() {
        return _orb();
    }

    public void orb(ORB orb) {
        orb.connect(this);
    }

    public void _set_delegate(Delegate delegate) {
        // The delegate must be stored first, because _orb() reads from it.
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Four repository ids, most specific first, answered through _ids for type queries such as
     * _is_a.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.dm.coserver.DMInternalHome:0000" +
        "000000000000",
        "RMI:javax.ejb.EJBHome:00000000" +
        "00000000",
        "RMI:com.ibm.websphere.csi.CSIServant:000000000000" +
        "0000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000" +
        "000000000"};

    public java.lang.String[] _ids() {
        return (java.lang.String[]) _type_ids;
    }
    
    public org.omg.CORBA.portable.OutputStream _invoke(
            java.lang.String method,
            org.omg.CORBA.portable.InputStream s,
            org.omg.CORBA.portable.ResponseHandler rh)
            throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) s;
            // For example, "_get_homeHandle" has length 15 and needs one comparison, while the two
            // remove overloads share length 24 and are told apart by exact name.
            switch (method.length()) {
            case 6:
                if (method.equals("create"))
                    return create(in, rh);
                break;
            case 15:
                if (method.equals("_get_homeHandle"))
                    return _get_homeHandle(in, rh);
                break;
            case 16:
                if (method.equals("_get_EJBMetaData"))
                    return _get_EJBMetaData(in, rh);
                break;
            case 24:
                if (method.equals("remove__java_lang_Object"))
                    return remove__java_lang_Object(in, rh);
                else if (method.equals("remove__javax_ejb_Handle"))
                    return remove__javax_ejb_Handle(in, rh);
            }

            // Reached by any name that did not match a handler.
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException e) {
            throw e;
        } catch (Throwable e) {
            throw new org.omg.CORBA.portable.UnknownException(e);
        }
    }

    /**
     * Takes no arguments and returns the new DMInternal as an object reference. A CreateException
     * becomes an exception reply with the id string first, then the exception value.
     */
    private org.omg.CORBA.portable.OutputStream create(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        com.ibm.storage.mdm.dm.coserver.DMInternal result = null;
        org.omg.CORBA.portable.OutputStream out = null;
        try {
            result = target.create();
            out = rh.createReply();
            javax.rmi.CORBA.Util.writeRemoteObject(out, result);
            return out;
        } catch (javax.ejb.CreateException ex) {
            // The client reads this id to choose which exception type to unmarshal.
            String pkg = "IDL:javax/ejb/CreateEx:1.0";
            out = (org.omg.CORBA_2_3.portable.OutputStream) rh
                    .createExceptionReply();
            out.write_string(pkg);
            ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex,
                    ((createExceptionClass != null) ? createExceptionClass
                            : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
            return out;
        }
    }

    /**
     * The key is read as a CORBA any before the try, so read errors bypass the RemoveException
     * reply and reach _invoke.
     */
    private org.omg.CORBA.portable.OutputStream remove__java_lang_Object(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Object arg0 = null;
        arg0 = (java.lang.Object) javax.rmi.CORBA.Util.readAny(in);
        try {
            target.remove(arg0);
            out = rh.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex) {
            String pkg = "IDL:javax/ejb/RemoveEx:1.0";
            out = (org.omg.CORBA_2_3.portable.OutputStream) rh
                    .createExceptionReply();
            out.write_string(pkg);
            ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex,
                    ((removeExceptionClass != null) ? removeExceptionClass
                            : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;
        }
    }

    /**
     * The handle arrives as an abstract interface, which may be either a reference or a value.
     */
    private org.omg.CORBA.portable.OutputStream remove__javax_ejb_Handle(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        javax.ejb.Handle arg0 = null;
        arg0 = (javax.ejb.Handle) in
                .read_abstract_interface(((handleClass != null) ? handleClass
                        : (handleClass = loadClass("javax.ejb.Handle"))));
        try {
            target.remove(arg0);
            out = rh.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex) {
            String pkg = "IDL:javax/ejb/RemoveEx:1.0";
            out = (org.omg.CORBA_2_3.portable.OutputStream) rh
                    .createExceptionReply();
            out.write_string(pkg);
            ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex,
                    ((removeExceptionClass != null) ? removeExceptionClass
                            : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;
        }
    }

    /**
     * Writes the home handle as an abstract object.
     */
    private org.omg.CORBA.portable.OutputStream _get_homeHandle(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        javax.ejb.HomeHandle tmp = null;
        tmp = (javax.ejb.HomeHandle) target.getHomeHandle();
        out = rh.createReply();
        javax.rmi.CORBA.Util.writeAbstractObject(out, tmp);
        return out;
    }

    /**
     * write_value takes a Serializable, hence the cast; metadata that is not serializable fails
     * here, and _invoke wraps the error.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBMetaData(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream out = null;
        javax.ejb.EJBMetaData tmp = null;
        tmp = (javax.ejb.EJBMetaData) target.getEJBMetaData();
        out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
        out.write_value((Serializable) tmp,
                ((ejbMetaDataClass != null) ? ejbMetaDataClass
                        : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))));
        return out;
    }

    /**
     * Lets handlers load and cache classes inline without handling a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // ********************************************************************
    // Cached class objects
    // ********************************************************************

    static Class createExceptionClass;
    /**
     * These caches start out null and are filled on first use by loadClass.
     */
    static Class removeExceptionClass;
    static Class ejbMetaDataClass;
    static Class handleClass;
}
