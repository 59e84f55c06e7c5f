/*
 * Serves CORBA requests for a home object that creates, finds and removes Attributes beans. The
 * ORB passes each call to _invoke with its operation name, and _invoke picks a private handler.
 * The handler reads the arguments from the request stream, calls the matching method on the target
 * set by setTarget, and writes either the result or a declared EJB exception into the reply.
 * setTarget must run before any request arrives, because every handler uses target. The orb field
 * follows the delegate through _set_delegate, and deactivate disconnects and clears it; Class
 * objects needed for marshalling are looked up on first use and cached in static fields shared by
 * all instances.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.Remote;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public class _EJSRemoteCMPAttributesHome_246d4d1c_Tie extends
        org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {
    /**
     * Every handler calls into this object. It is null until setTarget runs, so a request before
     * then throws a NullPointerException, which _invoke wraps in UnknownException.
     */
    private EJSRemoteCMPAttributesHome_246d4d1c target = null;

    /**
     * Copied from the delegate in _set_delegate; while it is null, deactivate does nothing.
     */
    private ORB orb = null;

    /**
     * Returned by _ids, this tells the ORB each remote interface type this servant supports.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPAttributesHome_246d4d1c:0000000000000000",
            "RMI:com.ibm.storage.management.ecatalog.AttributesHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000",
            "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInternalHome_246d4d1c:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    /**
     * This field and the other Class fields below are filled on first use by the ternaries in the
     * handlers, through classForName. They are not synchronized, so a race only repeats the same
     * lookup.
     */
    static Class handleClass;

    static Class removeExceptionClass;

    static Class ejbMetaDataClass;

    static Class stringClass;

    static Class createExceptionClass;

    static Class vectorClass;

    static Class attributesKeyClass;

    static Class finderExceptionClass;

    public _EJSRemoteCMPAttributesHome_246d4d1c_Tie() {
    }

    /**
     * Nothing is read from in. The metadata is written as a value type, which is why the reply is
     * cast to the CORBA_2_3 stream, the one that offers write_value.
     */
    private OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        EJBMetaData result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value((java.io.Serializable) result, (ejbMetaDataClass != null ? ejbMetaDataClass
                : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData"))));
        return out;
    }

    /**
     * writeAbstractObject sends the handle as an object reference if it is a remote object, and by
     * value otherwise.
     */
    private OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        HomeHandle result = target.getHomeHandle();
        OutputStream out = reply.createReply();
        Util.writeAbstractObject(out, result);
        return out;
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * A SystemException from a handler passes through unchanged; any other Throwable, including
     * unchecked exceptions from target, is wrapped in UnknownException. Declared EJB exceptions
     * never reach this point, because the handlers turn them into exception replies.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply)
            throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
            // The name length narrows the candidates; unmatched names end in BAD_OPERATION.
            switch (method.length()) {
            // A case without a break falls through into the next case, whose names have a
            // different length and cannot match. For example, an unknown 15-character name runs
            // through cases 16, 46 and 84 and leaves at the break in case 84, then reaches
            // BAD_OPERATION.
            case 15: {
                if (method.equals("_get_homeHandle")) {
                    return _get_homeHandle(in, reply);
                }
            }
            case 16: {
                if (method.equals("_get_EJBMetaData")) {
                    return _get_EJBMetaData(in, reply);
                }
                if (method.equals("findByPrimaryKey")) {
                    return findByPrimaryKey(in, reply);
                }
            }
            case 46: {
                // The two create overloads are told apart by names that encode their parameter
                // types; the 46-character one takes two strings.
                if (method.equals("create__CORBA_WStringValue__CORBA_WStringValue")) {
                    return create__CORBA_WStringValue__CORBA_WStringValue(in, reply);
                }
            }
            case 84: {
                if (method.equals("create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue")) {
                    return create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue(in,
                            reply);
                }
                break;
            }
            case 24: {
                if (method.equals("remove__java_lang_Object")) {
                    return remove__java_lang_Object(in, reply);
                }
                if (method.equals("remove__javax_ejb_Handle")) {
                    return remove__javax_ejb_Handle(in, reply);
                }
                break;
            }
            }
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ee) {
            throw ee;
        } catch (Throwable ex) {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    /**
     * Keeps orb in step with the delegate: it is read from a new delegate and cleared when
     * deactivate passes null.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null) {
            this.orb = _orb();
        } else {
            this.orb = null;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can sit inside the
     * ternaries that fill the fields. Inside _invoke, that Error becomes an UnknownException.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * The read_value calls must follow the parameter order the client wrote, here first string
     * then second.
     */
    private OutputStream create__CORBA_WStringValue__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply) throws Throwable {
        String _arg_1 = (String) in.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        String _arg_2 = (String) in.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        Attributes result;
        try {
            result = target.create(_arg_1, _arg_2);
        } catch (CreateException ex) {
            // A CreateException goes back as an exception reply holding the repository id string
            // followed by the exception as a value.
            String id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex, (createExceptionClass != null ? createExceptionClass
                    : (createExceptionClass = classForName("javax.ejb.CreateException"))));
            return out;
        }
        // On success the new bean is returned as a remote object reference, not a copy.
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    /**
     * Works like the two-argument create, except that the Vector and a fourth string are read
     * after the two strings, in that order.
     */
    private OutputStream create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue(
            org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws Throwable {
        String _arg_1 = (String) in.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        String _arg_2 = (String) in.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        Vector _arg_3 = (Vector) in.read_value((vectorClass != null ? vectorClass
                : (vectorClass = classForName("java.util.Vector"))));
        String _arg_4 = (String) in.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        Attributes result;
        try {
            result = target.create(_arg_1, _arg_2, _arg_3, _arg_4);
        } catch (CreateException ex) {
            String id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex, (createExceptionClass != null ? createExceptionClass
                    : (createExceptionClass = classForName("javax.ejb.CreateException"))));
            return out;
        }
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    /**
     * Disconnects from the ORB and drops the delegate. Through _set_delegate this sets orb to
     * null, so a second call does nothing.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            this._set_delegate(null);
        }
    }

    private OutputStream findByPrimaryKey(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        // The key arrives by value and is passed to target unchanged.
        AttributesKey _arg_1 = (AttributesKey) in.read_value((attributesKeyClass != null ? attributesKeyClass
                : (attributesKeyClass = classForName("com.ibm.storage.management.ecatalog.AttributesKey"))));
        Attributes result;
        try {
            result = target.findByPrimaryKey(_arg_1);
        } catch (FinderException ex) {
            // A FinderException is sent with the same layout as the create failures: the id string
            // first, then the exception value.
            String id = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex, (finderExceptionClass != null ? finderExceptionClass
                    : (finderExceptionClass = classForName("javax.ejb.FinderException"))));
            return out;
        }
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    public Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    /**
     * connect attaches this object to the given ORB; deactivate reverses it.
     */
    public void orb(org.omg.CORBA.ORB orb) {
        orb.connect(this);
    }

    private OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        // The key's static type is Object, so it is read as a CORBA any, which keeps whatever
        // runtime type the client sent.
        Object _arg_1 = (Object) Util.readAny(in);
        try {
            target.remove(_arg_1);
        } catch (RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex, (removeExceptionClass != null ? removeExceptionClass
                    : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
            return out;
        }
        // A void operation still needs an empty normal reply.
        OutputStream out = reply.createReply();
        return out;
    }

    private OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        // The handle is read as an abstract interface, so it can arrive either as a reference or
        // as a value.
        Handle _arg_1 = (Handle) in.read_abstract_interface((handleClass != null ? handleClass
                : (handleClass = classForName("javax.ejb.Handle"))));
        try {
            target.remove(_arg_1);
        } catch (RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            out.write_string(id);
            out.write_value(ex, (removeExceptionClass != null ? removeExceptionClass
                    : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
            return out;
        }
        OutputStream out = reply.createReply();
        return out;
    }

    /**
     * Throws ClassCastException for any other Remote type. It must run before requests arrive,
     * because every handler uses target.
     */
    public void setTarget(Remote target) {
        this.target = (EJSRemoteCMPAttributesHome_246d4d1c) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }
}
