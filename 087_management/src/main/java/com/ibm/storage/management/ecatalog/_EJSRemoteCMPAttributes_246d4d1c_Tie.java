/*
 * Serves CORBA requests for one Attributes entity object. _invoke maps each operation name to a
 * private handler. The handler reads the arguments from the request, calls the target and writes
 * the result, or for remove a RemoveException, into the reply. The attribute getters and setters
 * use _get_ and _set_ operation names and call the target's typed methods, while the standard
 * EJBObject operations go through target cast to EJSWrapper. setTarget must run before any request
 * arrives; the orb field follows the delegate through _set_delegate and is cleared by deactivate,
 * and Class objects for marshalling are looked up once and cached in static fields.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.Remote;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public class _EJSRemoteCMPAttributes_246d4d1c_Tie extends
        org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {
    /**
     * This object is null until setTarget runs, so any request before then ends as an
     * UnknownException that wraps a NullPointerException.
     */
    private EJSRemoteCMPAttributes_246d4d1c target = null;

    private ORB orb = null;

    /**
     * Returned by _ids to tell the ORB which remote interface types this servant supports.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.management.ecatalog.Attributes:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    /**
     * This field and the other Class fields below are filled on first use through classForName and
     * then reused by all instances.
     */
    static Class removeExceptionClass;

    static Class ejbObjectClass;

    static Class stringClass;

    static Class vectorClass;

    public _EJSRemoteCMPAttributes_246d4d1c_Tie() {
    }

    /**
     * The home, the handle and the primary key come from the EJSWrapper view of target, not from
     * its own interface.
     */
    private OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        EJBHome result = ((com.ibm.ejs.container.EJSWrapper) target).getEJBHome();
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    private OutputStream _get_attributeType(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        String result = target.getAttributeType();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value((java.io.Serializable) result, (stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        return out;
    }

    /**
     * The Vector is written by value, so the client gets a copy; changes on the client side reach
     * the bean only through _set_attributeValue.
     */
    private OutputStream _get_attributeValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        Vector result = target.getAttributeValue();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value((java.io.Serializable) result, (vectorClass != null ? vectorClass
                : (vectorClass = classForName("java.util.Vector"))));
        return out;
    }

    /**
     * writeAbstractObject sends the handle as a reference if it is remote, and by value otherwise.
     */
    private OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws Throwable {
        Handle result = ((com.ibm.ejs.container.EJSWrapper) target).getHandle();
        OutputStream out = reply.createReply();
        Util.writeAbstractObject(out, result);
        return out;
    }

    /**
     * The key's static type is Object, so it is written as an any that carries its runtime type.
     */
    private OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        Object result = ((com.ibm.ejs.container.EJSWrapper) target).getPrimaryKey();
        OutputStream out = reply.createReply();
        Util.writeAny(out, result);
        return out;
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * A SystemException passes through unchanged and any other Throwable becomes an
     * UnknownException. Only remove turns a declared exception into an exception reply.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply)
            throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
            // The name length narrows the candidates; unmatched names end in BAD_OPERATION.
            switch (method.length()) {
            // Cases without a break fall through. For example, an unknown 15-character name passes
            // cases 6, 12 and 11 without a match, leaves at the break in case 19, and then gets
            // BAD_OPERATION.
            case 15: {
                if (method.equals("_get_primaryKey")) {
                    return _get_primaryKey(in, reply);
                }
            }
            case 6: {
                if (method.equals("remove")) {
                    return remove(in, reply);
                }
            }
            case 12: {
                if (method.equals("_get_EJBHome")) {
                    return _get_EJBHome(in, reply);
                }
            }
            case 11: {
                if (method.equals("_get_handle")) {
                    return _get_handle(in, reply);
                }
                if (method.equals("isIdentical")) {
                    return isIdentical(in, reply);
                }
            }
            case 19: {
                if (method.equals("_set_attributeValue")) {
                    return _set_attributeValue(in, reply);
                }
                if (method.equals("_get_attributeValue")) {
                    return _get_attributeValue(in, reply);
                }
                break;
            }
            case 18: {
                if (method.equals("_get_attributeType")) {
                    return _get_attributeType(in, reply);
                }
                if (method.equals("_set_attributeType")) {
                    return _set_attributeType(in, reply);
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
     * The reply is empty and is written only after the setter returns. An exception from the
     * setter escapes to _invoke and becomes an UnknownException.
     */
    private OutputStream _set_attributeType(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        String _arg_1 = (String) in.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        target.setAttributeType(_arg_1);
        OutputStream out = reply.createReply();
        return out;
    }

    /**
     * The Vector is read by value, so target receives a copy made from the request stream.
     */
    private OutputStream _set_attributeValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply)
            throws Throwable {
        Vector _arg_1 = (Vector) in.read_value((vectorClass != null ? vectorClass
                : (vectorClass = classForName("java.util.Vector"))));
        target.setAttributeValue(_arg_1);
        OutputStream out = reply.createReply();
        return out;
    }

    /**
     * Keeps orb matched to the delegate: it is set from a new delegate and cleared when the
     * delegate is null.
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
     * Rethrows the checked lookup failure as an Error so the lookup can be used inside the
     * ternaries that fill the fields.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Disconnects from the ORB and clears the delegate, which also sets orb to null, so repeating
     * the call has no effect.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            this._set_delegate(null);
        }
    }

    public Remote getTarget() {
        return target;
    }

    /**
     * The other object arrives as a CORBA reference narrowed to EJBObject. The wrapper does the
     * comparison, and only the boolean is written back.
     */
    private OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws Throwable {
        EJBObject _arg_1 = (EJBObject) in.read_Object((ejbObjectClass != null ? ejbObjectClass
                : (ejbObjectClass = classForName("javax.ejb.EJBObject"))));
        boolean result = ((com.ibm.ejs.container.EJSWrapper) target).isIdentical(_arg_1);
        OutputStream out = reply.createReply();
        out.write_boolean(result);
        return out;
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

    /**
     * A RemoveException becomes an exception reply with the id string first, then the exception
     * value. Success gets an empty reply.
     */
    private OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws Throwable {
        try {
            ((com.ibm.ejs.container.EJSWrapper) target).remove();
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
        this.target = (EJSRemoteCMPAttributes_246d4d1c) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }
}
