/*
 * Serves remote calls on the group service home over IIOP. The ORB passes each request to _invoke,
 * which selects a handler by operation name. The handler reads its arguments from the input
 * stream, calls the home held in target, and writes the result or a declared EJB exception into a
 * reply from the ResponseHandler. Every handler uses target, so setTarget must run first. The orb
 * field mirrors the current delegate through _set_delegate, and deactivate disconnects only while
 * that field is set.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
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

public class _EJSRemoteCMPGroupServiceHome_ea4ea69d_Tie extends ObjectImpl implements Tie {

    /**
     * Home implementation behind every handler. It is null until setTarget, and an earlier request
     * fails with NullPointerException, which reaches the client as UnknownException.
     */
    private EJSRemoteCMPGroupServiceHome_ea4ea69d target = null;

    /**
     * Written only by _set_delegate and read by deactivate.
     */
    private ORB orb = null;

    /**
     * Repository IDs reported by _ids for the interfaces this servant supports.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPGroupServiceHome_ea4ea69d:0000000000000000",
            "RMI:com.ibm.storage.management.ecatalog.GroupServiceHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000",
            "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInternalHome_ea4ea69d:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    /**
     * Disconnects and drops the delegate; because that nulls orb, calling this again does nothing.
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
        // The cast rejects any Remote that is not this home type with ClassCastException.
        target = (EJSRemoteCMPGroupServiceHome_ea4ea69d) theTarget;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    @Override
    public void _set_delegate(Delegate del) {
        // Caches the delegate's ORB, or clears it when the delegate is null, so orb is non-null
        // exactly while a delegate is installed.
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
        // Connects this servant to the given ORB without storing it; the orb field changes only
        // through _set_delegate.
        orb.connect(this);
    }

    /**
     * Used when reading and writing values by class. A missing class becomes NoClassDefFoundError,
     * which skips the handlers' exception mapping and is wrapped by _invoke as UnknownException.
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

            // Dispatch on the operation name length first, then on the exact name
            switch (method.length()) {
            case 15: {
                if (method.equals("_get_homeHandle")) {
                    return _get_homeHandle(in, reply);
                }
                break;
            }
            case 16: {
                if (method.equals("_get_EJBMetaData")) {
                    return _get_EJBMetaData(in, reply);
                }
                if (method.equals("findByPrimaryKey")) {
                    return findByPrimaryKey(in, reply);
                }
                break;
            }
            case 6: {
                if (method.equals("create")) {
                    return create(in, reply);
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
            default:
                break;
            }
            // An operation matching no case, or matching a length but no name, is rejected with
            // BAD_OPERATION.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // CORBA system exceptions pass through as they are; all other Throwables, including
            // errors from the home itself, become UnknownException.
            throw ex;
        } catch (Throwable ex) {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply) throws Throwable {
        // The handle is an abstract interface and may arrive as a reference or a value.
        Handle handle = (Handle) in.read_abstract_interface(javax.ejb.Handle.class);
        try {
            target.remove(handle);
        } catch (RemoveException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            // The repository ID is written before the exception value so the client can pick the
            // exception class; failures other than RemoveException are left to _invoke.
            String exId = "IDL:javax/ejb/RemoveEx:1.0";
            out.write_string(exId);
            out.write_value(ex, classForName("javax.ejb.RemoveException"));
            return out;
        }
        return reply.createReply();
    }

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply) throws Throwable {
        EJBMetaData result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // Sent by value; the Serializable cast throws ClassCastException if the metadata object
        // does not implement it.
        out.write_value((java.io.Serializable) result, classForName("javax.ejb.EJBMetaData"));
        return out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply) throws Throwable {
        HomeHandle result = target.getHomeHandle();
        OutputStream out = reply.createReply();
        // An abstract object is written as a reference when it is remote, otherwise by value.
        Util.writeAbstractObject(out, result);
        return out;
    }

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply) throws Throwable {
        // The key is typed Object, so it travels as a CORBA any.
        java.lang.Object primaryKey = Util.readAny(in);
        try {
            target.remove(primaryKey);
        } catch (RemoveException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            String exId = "IDL:javax/ejb/RemoveEx:1.0";
            out.write_string(exId);
            out.write_value(ex, classForName("javax.ejb.RemoveException"));
            return out;
        }
        return reply.createReply();
    }

    private OutputStream create(InputStream in, ResponseHandler reply) throws Throwable {
        com.ibm.storage.management.ecatalog.GroupService result = null;
        // The arguments are read in the client's write order: the first string read is passed
        // first to create.
        java.lang.String firstArg = (java.lang.String) in.read_value(classForName("java.lang.String"));
        java.lang.String secondArg = (java.lang.String) in.read_value(classForName("java.lang.String"));
        try {
            result = target.create(firstArg, secondArg);
        } catch (CreateException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            String exId = "IDL:javax/ejb/CreateEx:1.0";
            out.write_string(exId);
            out.write_value(ex, classForName("javax.ejb.CreateException"));
            return out;
        }
        OutputStream out = reply.createReply();
        // The created bean is returned as a remote reference.
        Util.writeRemoteObject(out, result);
        return out;
    }

    private OutputStream findByPrimaryKey(InputStream in, ResponseHandler reply) throws Throwable {
        com.ibm.storage.management.ecatalog.GroupService result = null;
        // The key is read by value as GroupServiceKey; a value of another class fails this cast
        // and reaches the client as UnknownException.
        com.ibm.storage.management.ecatalog.GroupServiceKey key = (com.ibm.storage.management.ecatalog.GroupServiceKey) in
                .read_value(classForName("com.ibm.storage.management.ecatalog.GroupServiceKey"));
        try {
            result = target.findByPrimaryKey(key);
        } catch (FinderException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
                    .createExceptionReply();
            // Only FinderException is turned into a user exception reply; anything else propagates
            // to _invoke.
            String exId = "IDL:javax/ejb/FinderEx:1.0";
            out.write_string(exId);
            out.write_value(ex, classForName("javax.ejb.FinderException"));
            return out;
        }
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }
}
