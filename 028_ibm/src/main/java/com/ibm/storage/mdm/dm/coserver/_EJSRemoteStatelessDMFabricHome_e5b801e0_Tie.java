/*
 * Receives CORBA requests for a remote stateless home object and forwards them to the object given
 * to setTarget. _invoke matches the operation name, and each handler unmarshals any argument,
 * calls the target's create, remove or metadata method, and writes the result into a reply from
 * the ResponseHandler. CreateException and RemoveException are returned as exception replies that
 * carry a repository id, while other failures are wrapped by _invoke. Class objects for value
 * marshalling are loaded once through loadClass and cached in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessDMFabricHome_e5b801e0_Tie extends ObjectImpl
        implements Tie {

    private EJSRemoteStatelessDMFabricHome_e5b801e0 target = null;

    private ORB orb = null;

    /**
     * Repository ids reported by _ids, the home interface first and then the interfaces it
     * extends.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.mdm.dm.coserver.DMFabricHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * The metadata is cast to Serializable because write_value takes one. A result that is not
     * serializable throws ClassCastException here, and _invoke wraps it.
     */
    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler rh)
            throws Throwable {
        javax.ejb.EJBMetaData _result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out
                .write_value(
                        (java.io.Serializable) _result,
                        ((ejbMetaDataClass != null) ? ejbMetaDataClass
                                : (ejbMetaDataClass =
                                loadClass("javax.ejb.EJBMetaData"))));
        return _out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler rh)
            throws Throwable {
        javax.ejb.HomeHandle _result =
                target.getHomeHandle();
        OutputStream _out = (OutputStream) rh.createReply();
        Util.writeAbstractObject(_out, _result);
        return _out;
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Example: "remove__java_lang_Object" and "remove__javax_ejb_Handle" are both 24 characters,
     * so they share a case and equals picks between them. The two overloaded remove methods reach
     * the wire under these distinct names. Unknown names give BAD_OPERATION, and throwables that
     * are not system exceptions become UnknownException.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in,
            ResponseHandler rh) throws org.omg.CORBA.SystemException {
        try {
            InputStream in = (InputStream) _in;

            // Operations are told apart by the length of their name first
            switch(method.length()) {
            case 15:
                if(method.equals("_get_homeHandle")) {
                    return _get_homeHandle(in, rh);
                }

                break;

            case 6:
                if(method.equals("create")) {
                    return create(in, rh);
                }

                break;

            case 24:
                if(method.equals("remove__java_lang_Object")) {
                    return remove__java_lang_Object(in, rh);
                }

                if(method.equals("remove__javax_ejb_Handle")) {
                    return remove__javax_ejb_Handle(in, rh);
                }

                break;

            case 16:
                if(method.equals("_get_EJBMetaData")) {
                    return _get_EJBMetaData(in, rh);
                }

                break;
            }

            throw new BAD_OPERATION();
        } catch(org.omg.CORBA.SystemException ex) {
            throw ex;
        } catch(Throwable ex) {
            throw new UnknownException(ex);
        }
    }

    /**
     * Keeps orb matching the delegate so deactivate can tell whether the servant is connected.
     */
    public void _set_delegate(Delegate delegate) {
        super._set_delegate(delegate);
        if(delegate != null) {
            orb = _orb();
        } else {
            orb = null;
        }
    }

    static java.lang.Class loadClass(
            String className)
    {
        try {
            return java.lang.Class.forName(className);
        } catch(java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * The new remote object is sent as a reference, so the client gets a stub. A CreateException
     * becomes an exception reply with the id written before the exception value.
     */
    private OutputStream create(InputStream in, ResponseHandler rh)
            throws Throwable {
        try {
            com.ibm.storage.mdm.dm.coserver.DMFabric
                    _result = target.create();
            OutputStream _out = (OutputStream) rh
                    .createReply();
            Util.writeRemoteObject(_out, _result);
            return _out;
        } catch(javax.ejb.CreateException ex) {
            String id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream) rh
                            .createExceptionReply();
            out.write_string(id);
            out
                    .write_value(
                            ex,
                            ((createExceptionClass != null) ? createExceptionClass : (createExceptionClass =
                                    loadClass("javax.ejb.CreateException"))));
            return out;
        }
    }

    /**
     * Disconnects only when an ORB is recorded; clearing the delegate then resets orb, so repeated
     * calls do nothing.
     */
    public void deactivate() {
        if(orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public ORB orb() {
        return _orb();
    }

    public void orb(ORB o) {
        o.connect(this);
    }

    /**
     * The primary key arrives as a CORBA any. It is read before the try, so a failure while
     * reading it is not handled as a RemoveException and goes through _invoke instead.
     */
    private OutputStream remove__java_lang_Object(InputStream in,
            ResponseHandler rh) throws Throwable {
        java.lang.Object primaryKey = Util.readAny(in);
        try {
            target.remove(primaryKey);

            return rh.createReply();
        } catch(javax.ejb.RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream) rh
                            .createExceptionReply();
            out.write_string(id);
            out
                    .write_value(
                            ex,
                            ((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass =
                                    loadClass("javax.ejb.RemoveException"))));
            return out;
        }
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in,
            ResponseHandler rh) throws Throwable {
        // The handle is read as an abstract interface, which accepts either a reference or a
        // value.
        javax.ejb.Handle handle = (javax.ejb.Handle) in
                .read_abstract_interface((handleClass != null) ? handleClass
                        : (handleClass =
                        loadClass("javax.ejb.Handle")));
        try {
            target.remove(handle);

            return rh.createReply();
        } catch(javax.ejb.RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream) rh
                            .createExceptionReply();
            out.write_string(id);
            out
                    .write_value(
                            ex,
                            ((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass =
                                    loadClass("javax.ejb.RemoveException"))));
            return out;
        }
    }

    /**
     * Casts to the home type, so binding any other Remote throws ClassCastException.
     */
    public void setTarget(java.rmi.Remote _target) {
        target = ((EJSRemoteStatelessDMFabricHome_e5b801e0) (_target));
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Class caches shared by all instances; each is loaded on first use by the handler that needs
     * it.
     */
    static Class handleClass;

    static Class removeExceptionClass;

    static Class ejbMetaDataClass;

    static Class createExceptionClass;

}
