/*
 * Serves remote CORBA calls for a single bean object. _invoke picks a handler by the length of the
 * operation name and then by exact match. Three indication handlers share one argument layout:
 * three String values, a CIMInstance value and an int, returning a boolean. The generic bean
 * operations (remove, isIdentical, primary key, handle and home) reach target through a cast to
 * EJSWrapper. Requests need setTarget to have run first, and the orb field follows the delegate
 * for deactivate.
 */
package com.ibm.storage.mdm.dm.coserver;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;

public class _EJSRemoteStatelessDMIndication_1e9b5415_Tie
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements javax.rmi.CORBA.Tie {

    /**
     * Null until setTarget runs. A request that arrives earlier fails with NullPointerException,
     * which _invoke wraps as UnknownException.
     */
    private EJSRemoteStatelessDMIndication_1e9b5415 target = null;
    /**
     * Set and cleared only by _set_delegate, so it is non-null exactly while a delegate is
     * installed.
     */
    private ORB orb = null;

    public void setTarget(java.rmi.Remote target) {
        // Any other Remote type fails with ClassCastException.
        this.target = (EJSRemoteStatelessDMIndication_1e9b5415) target;
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Clearing the delegate resets orb to null through _set_delegate, so repeat calls do nothing.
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
        // The delegate must be stored before _orb() is read below.
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Five repository ids, most specific first; the ORB checks type queries such as _is_a against
     * them.
     */
    private static final String _type_ids[] = {
            "RMI:com.ibm.storage.mdm.dm.coserver.DMIndication:000000" +
            "0000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:000" +
            "0000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000",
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
            // Length narrows the choices before equals. For example, "handleProcessIndication" has
            // length 23 and goes straight to its case, while "_get_handle" and "isIdentical" both
            // have length 11 and share a case.
            switch (method.length()) {
            case 11:
                if (method.equals("_get_handle"))
                    return _get_handle(in, rh);
                else if (method.equals("isIdentical"))
                    return isIdentical(in, rh);
                break;
            case 6:
                if (method.equals("remove"))
                    return remove(in, rh);
                break;
            case 12:
                if (method.equals("_get_EJBHome"))
                    return _get_EJBHome(in, rh);
                break;
            case 15:
                if (method.equals("_get_primaryKey"))
                    return _get_primaryKey(in, rh);
                break;
            case 27:
                if (method.equals("handlePCFUProcessIndication"))
                    return handlePCFUProcessIndication(in, rh);
                break;
            case 24:
                if (method.equals("handleInstanceIndication"))
                    return handleInstanceIndication(in, rh);
                break;
            case 23:
                if (method.equals("handleProcessIndication"))
                    return handleProcessIndication(in, rh);
                break;                
            }
            
            // Names with no matching length, or a matching length but no exact match, end here.
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException e) {
            throw e;
        } catch (Throwable e) {
            throw new org.omg.CORBA.portable.UnknownException(e);
        }
    }

    /**
     * Arguments must be read in the order the client wrote them: three strings as value types,
     * then the CIMInstance, then p5. read_long reads a 32-bit IDL long, which maps to a Java int.
     * The method declares no exceptions, so any failure goes to _invoke.
     */
    private org.omg.CORBA.portable.OutputStream handleProcessIndication(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        boolean result;
        java.lang.String p1;
        java.lang.String p2;
        java.lang.String p3;
        com.ibm.cim.CIMInstance p4;
        int p5;
        p1 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p2 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p3 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p4 = (com.ibm.cim.CIMInstance) in.read_value(((cimInstanceClass != null) ? cimInstanceClass
                        : (cimInstanceClass = loadClass("com.ibm.cim.CIMInstance"))));
        p5 = in.read_long();
        // The boolean result is the only thing written to the reply.
        result = target.handleProcessIndication(p1, p2, p3, p4, p5);
        out = rh.createReply();
        out.write_boolean(result);
        return out;
    }

    /**
     * Uses the same read order and types as handleProcessIndication, but calls
     * handleInstanceIndication on target.
     */
    private org.omg.CORBA.portable.OutputStream handleInstanceIndication(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        boolean result;
        java.lang.String p1;
        java.lang.String p2;
        java.lang.String p3;
        com.ibm.cim.CIMInstance p4;
        int p5;
        p1 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p2 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p3 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p4 = (com.ibm.cim.CIMInstance) in.read_value(((cimInstanceClass != null) ? cimInstanceClass
                        : (cimInstanceClass = loadClass("com.ibm.cim.CIMInstance"))));
        p5 = in.read_long();
        result = target.handleInstanceIndication(p1, p2, p3, p4, p5);
        out = rh.createReply();
        out.write_boolean(result);
        return out;
    }

    /**
     * Uses the same five-argument layout and boolean reply, and calls handlePCFUProcessIndication.
     */
    private org.omg.CORBA.portable.OutputStream handlePCFUProcessIndication(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        boolean result;
        java.lang.String p1;
        java.lang.String p2;
        java.lang.String p3;
        com.ibm.cim.CIMInstance p4;
        int p5;
        p1 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p2 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p3 = (java.lang.String) in.read_value(((stringClass != null) ? stringClass
                        : (stringClass = loadClass("java.lang.String"))));
        p4 = (com.ibm.cim.CIMInstance) in.read_value(((cimInstanceClass != null) ? cimInstanceClass
                        : (cimInstanceClass = loadClass("com.ibm.cim.CIMInstance"))));
        p5 = in.read_long();
        result = target.handlePCFUProcessIndication(p1, p2, p3, p4, p5);
        out = rh.createReply();
        out.write_boolean(result);
        return out;
    }

    /**
     * Reads no arguments. A RemoveException becomes an exception reply made of the id string
     * followed by the exception as a value.
     */
    private org.omg.CORBA.portable.OutputStream remove(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        try {
            ((com.ibm.ejs.container.EJSWrapper) target).remove();
            out = rh.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex) {
            // The client matches this id to choose which exception to read, so it must stay in
            // step with the client side.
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
     * read_Object with a class reads the other bean's reference and returns it as an EJBObject for
     * the identity comparison.
     */
    private org.omg.CORBA.portable.OutputStream isIdentical(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        boolean result;
        javax.ejb.EJBObject p1;
        p1 = (javax.ejb.EJBObject) in
                .read_Object(((ejbObjectClass != null) ? ejbObjectClass
                        : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
        // The cast reaches isIdentical on the wrapper; if target is not an EJSWrapper, the
        // resulting ClassCastException is wrapped by _invoke.
        result = ((com.ibm.ejs.container.EJSWrapper) target).isIdentical(p1);
        out = rh.createReply();
        out.write_boolean(result);
        return out;
    }

    /**
     * The key can be any type, so it is written as a CORBA any.
     */
    private org.omg.CORBA.portable.OutputStream _get_primaryKey(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Object tmp = null;
        tmp = (java.lang.Object) ((com.ibm.ejs.container.EJSWrapper) target)
                .getPrimaryKey();
        out = rh.createReply();
        javax.rmi.CORBA.Util.writeAny(out, tmp);
        return out;
    }

    /**
     * Writes the handle as an abstract object, so it travels as a reference or a value depending
     * on what it is.
     */
    private org.omg.CORBA.portable.OutputStream _get_handle(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        javax.ejb.Handle tmp = null;
        tmp = (javax.ejb.Handle) ((com.ibm.ejs.container.EJSWrapper) target)
                .getHandle();
        out = rh.createReply();
        javax.rmi.CORBA.Util.writeAbstractObject(out, tmp);
        return out;
    }

    /**
     * Writes the home as a remote object reference, not as a value.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBHome(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) throws Throwable {
        org.omg.CORBA.portable.OutputStream out = null;
        javax.ejb.EJBHome tmp = null;
        tmp = (javax.ejb.EJBHome) ((com.ibm.ejs.container.EJSWrapper) target)
                .getEJBHome();
        out = rh.createReply();
        javax.rmi.CORBA.Util.writeRemoteObject(out, tmp);
        return out;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which _invoke then wraps as
     * UnknownException.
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

    static Class removeExceptionClass;
    /**
     * These caches start out null and are filled by loadClass the first time a handler needs the
     * type, then reused.
     */
    static Class ejbObjectClass;
    static Class stringClass;
    static Class cimInstanceClass;
}
