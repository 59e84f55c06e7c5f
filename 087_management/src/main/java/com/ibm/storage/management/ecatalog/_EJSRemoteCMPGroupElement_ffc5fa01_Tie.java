/*
 * Serves EJBObject operations on a single group element over IIOP. _invoke picks a handler from
 * the operation name, and each handler casts target to EJSWrapper, calls the matching EJBObject
 * method, and marshals the result, or a RemoveException, into a reply. The orb field follows the
 * delegate through _set_delegate, and deactivate uses it to disconnect. setTarget must be called
 * before any request, because every handler dereferences target.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteCMPGroupElement_ffc5fa01_Tie extends ObjectImpl implements Tie {

    /**
     * Set by setTarget. Every handler casts it to EJSWrapper, so a target that is not one fails
     * with ClassCastException, which is reported to the client as UnknownException.
     */
    private EJSRemoteCMPGroupElement_ffc5fa01 target = null;

    private ORB orb = null;

    private static final String[] _type_ids = {
                                               "RMI:com.ibm.storage.management.ecatalog.GroupElement:0000000000000000",
                                               "RMI:javax.ejb.EJBObject:0000000000000000",
                                               "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
                                               "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    /**
     * Disconnects and clears the delegate, which also nulls orb through _set_delegate, so repeated
     * calls are harmless.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public Remote getTarget() {
        return target;
    }

    public void setTarget(Remote theTarget) {
        target = (EJSRemoteCMPGroupElement_ffc5fa01) theTarget;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    @Override
    public void _set_delegate(Delegate del) {
        // A non-null delegate caches its ORB here; null clears it, which deactivate relies on.
        super._set_delegate(del);
        if (del != null) {
            orb = _orb();
        } else {
            orb = null;
        }
    }

    @Override
    public ORB orb() {
        return _orb();
    }

    @Override
    public void orb(ORB orb) {
        orb.connect(this);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which _invoke wraps as
     * UnknownException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    @Override
    public String[] _ids() {
        return _type_ids;
    }

    @Override
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply)
                                                                                                            throws SystemException {

        try {
            InputStream in = (InputStream) _in;

            // Dispatch on the sixth character of the operation name, then on the exact name
            switch (method.charAt(5)) {
            case 'E': {
                if (method.equals("_get_EJBHome")) {
                    return _get_EJBHome(in, reply);
                }
                break;
            }
            case 'e': {
                if (method.equals("remove")) {
                    return remove(in, reply);
                }
                break;
            }
            case 'h': {
                if (method.equals("_get_handle")) {
                    return _get_handle(in, reply);
                }
                break;
            }
            case 'n': {
                if (method.equals("isIdentical")) {
                    return isIdentical(in, reply);
                }
                break;
            }
            case 'p': {
                if (method.equals("_get_primaryKey")) {
                    return _get_primaryKey(in, reply);
                }
                break;
            }
            default:
                break;
            }
            // A matching character with a different name, such as any other word with 'e' at index
            // 5, ends here as BAD_OPERATION.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // System exceptions go back unchanged; anything else is wrapped as UnknownException.
            throw ex;
        } catch (Throwable ex) {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply) throws Throwable {
        // The home is returned as a remote object reference.
        EJBHome result = ((EJSWrapper) target).getEJBHome();
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    private OutputStream _get_handle(InputStream in, ResponseHandler reply) throws Throwable {
        Handle result = ((EJSWrapper) target).getHandle();
        OutputStream out = reply.createReply();
        // Written as an abstract object: a reference if the handle is remote, otherwise a value.
        Util.writeAbstractObject(out, result);
        return out;
    }

    private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply) throws Throwable {
        java.lang.Object result = ((EJSWrapper) target).getPrimaryKey();
        OutputStream out = reply.createReply();
        // The primary key has static type Object, so it is written as a CORBA any.
        Util.writeAny(out, result);
        return out;
    }

    private OutputStream remove(InputStream in, ResponseHandler reply) throws Throwable {
        try {
            ((EJSWrapper) target).remove();
        } catch (RemoveException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                            .createExceptionReply();
            // The exception reply sends the repository ID before the serialized RemoveException,
            // so the client can choose the type before reading the value.
            String exId = "IDL:javax/ejb/RemoveEx:1.0";
            out.write_string(exId);
            out.write_value(ex, classForName("javax.ejb.RemoveException"));
            return out;
        }
        return reply.createReply();
    }

    private OutputStream isIdentical(InputStream in, ResponseHandler reply) throws Throwable {
        boolean result = false;
        // The other bean arrives as an object reference; the wrapper does the comparison, and only
        // the boolean is sent back.
        javax.ejb.EJBObject other = (javax.ejb.EJBObject) in.read_Object(classForName("javax.ejb.EJBObject"));
        result = ((EJSWrapper) target).isIdentical(other);
        OutputStream out = reply.createReply();
        out.write_boolean(result);
        return out;
    }
}
