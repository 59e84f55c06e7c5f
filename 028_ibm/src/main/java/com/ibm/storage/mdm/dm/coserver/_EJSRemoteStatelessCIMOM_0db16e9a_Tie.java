/*
 * Serves CORBA requests for one remote bean object by forwarding each to the object set through
 * setTarget. _invoke picks a private handler by operation name. Each handler reads its arguments
 * from the request stream, calls the target, and writes the result, or a declared exception, into
 * a reply taken from the ResponseHandler. The orb field mirrors whether a delegate is attached,
 * which is what deactivate checks. Class objects needed for value marshalling are loaded on first
 * use into static fields by loadClass and then reused by every later call.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessCIMOM_0db16e9a_Tie extends ObjectImpl implements Tie {

    /**
     * Stays null until setTarget runs; a request arriving before then throws NullPointerException
     * in its handler, which _invoke turns into UnknownException.
     */
    private EJSRemoteStatelessCIMOM_0db16e9a target = null;

    private ORB orb = null;

    /**
     * Repository ids returned by _ids, so the ORB can tell which remote interfaces this servant
     * answers for; the first entry names the bean's own interface.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.CIMOM:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    public _EJSRemoteStatelessCIMOM_0db16e9a_Tie() {
        super();
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Keeps orb in step with the delegate: filled when one is attached, cleared when it is
     * removed, so deactivate can test orb alone.
     */
    public void _set_delegate(Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    public void deactivate() {
        // Disconnecting and then clearing the delegate also sets orb to null through
        // _set_delegate, so a second deactivate call does nothing.
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public ORB orb() {
        return _orb();
    }

    public void orb(ORB o) {
        // Only registers this servant with the given ORB; the orb field is changed only through
        // _set_delegate.
        o.connect(this);
    }

    public void setTarget(Remote target) {
        // Any other Remote type fails here with ClassCastException, since the handlers call
        // business methods on this concrete wrapper type.
        this.target = (EJSRemoteStatelessCIMOM_0db16e9a) target;
    }

    public Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input,
            org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) input;
            // the sixth character tells the operation names apart
            switch (method.charAt(5)) {
            case 'E':
                if (method.equals("_get_EJBHome"))
                    return _get_EJBHome(in, handler);
                break;
            case 'M':
                if (method.equals("addCIMOMs"))
                    return addCIMOMs(in, handler);
                break;
            case 'a':
                if (method.equals("_get_allCIMOMs"))
                    return _get_allCIMOMs(in, handler);
                break;
            case 'e':
                if (method.equals("remove"))
                    return remove(in, handler);
                else if (method.equals("deleteCIMOMs"))
                    return deleteCIMOMs(in, handler);
                break;
            case 'h':
                if (method.equals("_get_handle"))
                    return _get_handle(in, handler);
                break;
            case 'n':
                if (method.equals("isIdentical"))
                    return isIdentical(in, handler);
                break;
            case 'o':
                if (method.equals("testConnection"))
                    return testConnection(in, handler);
                break;
            case 'p':
                if (method.equals("_get_primaryKey"))
                    return _get_primaryKey(in, handler);
                break;
            case 'y':
                if (method.equals("modifyCIMOMs"))
                    return modifyCIMOMs(in, handler);
                break;

            }
            // Reached when no case matches the character or the full name differs from every
            // candidate for that character.
            throw new BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ex) {
            // CORBA system exceptions, including BAD_OPERATION above, pass through unchanged.
            throw ex;
        } catch (java.lang.Throwable ex) {
            // Any other throwable, such as a runtime exception from the target or an error from
            // loadClass, is wrapped so the client receives a CORBA system exception.
            throw new UnknownException(ex);
        }
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Names starting with "_get_" are attribute reads; the EJBObject methods are reached through
     * the EJSWrapper base type, hence the cast.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        javax.ejb.EJBHome result = ((EJSWrapper) target).getEJBHome();
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        javax.ejb.Handle result = ((EJSWrapper) target).getHandle();
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        // A handle is written as an abstract interface, so the stream may carry it as a value or
        // as a reference.
        Util.writeAbstractObject(out, result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        java.lang.Object result = ((EJSWrapper) target).getPrimaryKey();
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        // The primary key has no fixed type, so it is written as an any together with its type
        // information.
        Util.writeAny(out, result);
        return out;
    }

    /**
     * Only RemoveException is turned into an exception reply; any other failure propagates to
     * _invoke and is wrapped there.
     */
    private org.omg.CORBA.portable.OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        try {
            ((EJSWrapper) target).remove();
        } catch (javax.ejb.RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
                    .createExceptionReply();
            // An exception reply carries the repository id string first, then the exception body
            // as a value.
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
     * Cached on the first RemoveException and reused afterwards.
     */
    static Class removeExceptionClass;

    private org.omg.CORBA.portable.OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        // The argument arrives as an object reference and is read against the EJBObject class.
        javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in
                .read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        boolean result = ((EJSWrapper) target).isIdentical(arg0);
        org.omg.CORBA.portable.OutputStream out = handler.createReply();
        out.write_boolean(result);
        return out;
    }

    static Class ejbObjectClass;

    /**
     * Turns a missing class into NoClassDefFoundError; as an Error it escapes the handler and
     * _invoke wraps it in UnknownException.
     */
    static Class loadClass(String type) {
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private org.omg.CORBA.portable.OutputStream _get_allCIMOMs(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        // target already has the concrete wrapper type, so business methods need no cast, unlike
        // the EJBObject methods above.
        com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult result = target.getAllCIMOMs();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        out.write_value(result,
                cimomArrayResultClass != null ? cimomArrayResultClass
                        : (cimomArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult")));
        return out;
    }

    static Class cimomArrayResultClass;

    private org.omg.CORBA.portable.OutputStream addCIMOMs(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        // The "[L...;" name is the JVM binary name of the DMCIMOM array class, which Class.forName
        // accepts.
        com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] arg0 = (com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[]) in.read_value(dmcimomArrayClass != null ? dmcimomArrayClass
                : (dmcimomArrayClass = loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")));
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target
                .addCIMOMs(arg0);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        out.write_value(result,
                stringArrayResultClass != null ? stringArrayResultClass
                        : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    /**
     * Shared by addCIMOMs, deleteCIMOMs and modifyCIMOMs; whichever of them runs first loads it.
     */
    static Class dmcimomArrayClass;

    static Class stringArrayResultClass;

    private org.omg.CORBA.portable.OutputStream deleteCIMOMs(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] arg0 = (com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[]) in.read_value(dmcimomArrayClass != null ? dmcimomArrayClass
                : (dmcimomArrayClass = loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")));
        com.ibm.storage.mdm.common.CmdResult result = target.deleteCIMOMs(arg0);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        out.write_value(result,
                cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
        return out;
    }

    /**
     * Shared by the three handlers that return CmdResult.
     */
    static Class cmdResultClass;

    private org.omg.CORBA.portable.OutputStream modifyCIMOMs(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] arg0 = (com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[]) in.read_value(dmcimomArrayClass != null ? dmcimomArrayClass
                : (dmcimomArrayClass = loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")));
        com.ibm.storage.mdm.common.CmdResult result = target.modifyCIMOMs(arg0);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        out.write_value(result,
                cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
        return out;
    }

    private org.omg.CORBA.portable.OutputStream testConnection(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) throws java.lang.Throwable {
        // Reads a single DMCIMOM rather than an array, so it uses its own cached class.
        com.ibm.storage.mdm.dm.coserver.common.DMCIMOM arg0 = (com.ibm.storage.mdm.dm.coserver.common.DMCIMOM) in.read_value(dmcimomClass != null ? dmcimomClass
                : (dmcimomClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMCIMOM")));
        com.ibm.storage.mdm.common.CmdResult result = target.testConnection(arg0);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        out.write_value(result,
                cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
        return out;
    }

    static Class dmcimomClass;
}
