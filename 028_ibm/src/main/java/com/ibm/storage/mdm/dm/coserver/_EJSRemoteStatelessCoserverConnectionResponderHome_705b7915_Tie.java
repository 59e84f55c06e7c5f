/*
 * Serves CORBA requests for a bean home: create, both remove overloads, the metadata read and the
 * home handle read are each forwarded to the home set through setTarget. _invoke groups operation
 * names by length and confirms each with equals. Overloaded remove calls arrive with their
 * parameter type appended to the name, so the two variants are told apart by full name.
 * CreateException and RemoveException go back as exception replies, and other failures are wrapped
 * by _invoke.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessCoserverConnectionResponderHome_705b7915_Tie extends ObjectImpl implements Tie {

    /**
     * Null until setTarget; a request dispatched earlier fails with NullPointerException, which
     * _invoke wraps.
     */
    private EJSRemoteStatelessCoserverConnectionResponderHome_705b7915 target = null;

    private ORB orb = null;

    /**
     * The first id names the home interface itself; the others are the interfaces it inherits.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponderHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    public _EJSRemoteStatelessCoserverConnectionResponderHome_705b7915_Tie() {
        super();
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    public void _set_delegate(Delegate delegate) {
        // Keeps orb set only while a delegate is attached, which deactivate relies on.
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    public void deactivate() {
        // Clearing the delegate after disconnecting resets orb to null, so repeated calls have no
        // effect.
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public ORB orb() {
        return _orb();
    }

    public void orb(ORB o) {
        o.connect(this);
    }

    public void setTarget(Remote target) {
        // The cast fails for any other Remote type, since every handler calls methods on this home
        // wrapper type.
        this.target = (EJSRemoteStatelessCoserverConnectionResponderHome_705b7915) target;
    }

    public Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input,
            org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) input;
            // operation names are first grouped by length
            switch (method.length()) {
            case 6:
                if (method.equals("create"))
                    return create(in, handler);
                break;
            case 15:
                if (method.equals("_get_homeHandle"))
                    return _get_homeHandle(in, handler);
                break;
            case 16:
                if (method.equals("_get_EJBMetaData"))
                    return _get_EJBMetaData(in, handler);
                break;
            case 24:
                if (method.equals("remove__java_lang_Object"))
                    return remove__java_lang_Object(in, handler);
                else if (method.equals("remove__javax_ejb_Handle"))
                    return remove__javax_ejb_Handle(in, handler);
                break;

            }
            // Also reached when the length matches but the name does not.
            throw new BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ex) {
            throw ex;
        } catch (java.lang.Throwable ex) {
            // Wraps any non-CORBA throwable, including errors from loadClass, so the client always
            // sees a system exception.
            throw new UnknownException(ex);
        }
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Converts a missing class into NoClassDefFoundError, which _invoke reports as
     * UnknownException.
     */
    static Class loadClass(String type) {
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private org.omg.CORBA.portable.OutputStream create(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder result = null;
        try {
            // Only CreateException becomes an exception reply; other failures propagate to
            // _invoke.
            result = target.create();
        } catch (javax.ejb.CreateException ex) {
            String id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex,
                    createExceptionClass != null ? createExceptionClass
                            : (createExceptionClass = loadClass("javax.ejb.CreateException")));
            return out;
        }
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        // The new bean is written as a remote reference, not copied by value.
        Util.writeRemoteObject(out, result);
        return out;
    }

    static Class createExceptionClass;

    private org.omg.CORBA.portable.OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        javax.ejb.EJBMetaData result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        // write_value takes a Serializable, hence the cast; a metadata object that is not
        // serializable fails here and is wrapped by _invoke.
        out.write_value((java.io.Serializable) result,
                ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
        return out;
    }

    static Class ejbMetaDataClass;

    private org.omg.CORBA.portable.OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        javax.ejb.HomeHandle result = target.getHomeHandle();
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        Util.writeAbstractObject(out, result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        // The primary key can be of any type, so it is read as an any.
        java.lang.Object arg0 = Util.readAny(in);
        try {
            target.remove(arg0);
        } catch (javax.ejb.RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex,
                    removeExceptionClass != null ? removeExceptionClass
                            : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return out;
        }
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        return out;
    }

    /**
     * Shared by both remove handlers and loaded the first time either one reports a
     * RemoveException.
     */
    static Class removeExceptionClass;

    private org.omg.CORBA.portable.OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        // The handle may arrive as a value or as a reference, so it is read as an abstract
        // interface.
        javax.ejb.Handle arg0 = (javax.ejb.Handle) in.read_abstract_interface(handleClass != null ? handleClass
                : (handleClass = loadClass("javax.ejb.Handle")));
        try {
            target.remove(arg0);
        } catch (javax.ejb.RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex,
                    removeExceptionClass != null ? removeExceptionClass
                            : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return out;
        }
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        return out;
    }

    /**
     * Loaded on the first remove-by-handle request and cached for later ones.
     */
    static Class handleClass;
}
