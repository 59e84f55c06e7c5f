/*
 * Receives CORBA requests for a remote stateless session object and forwards them to the object
 * given to setTarget. _invoke picks a handler from the operation name. Each handler reads its
 * arguments from the request stream in parameter order, calls target or its EJSWrapper side, and
 * writes the result into a reply made by the ResponseHandler. Class objects needed for value
 * marshalling are loaded once through loadClass and kept in static fields. The orb field shows
 * whether a delegate is installed, so deactivate disconnects only a connected servant.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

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

/**
 * The ORB sees this as an ObjectImpl, while the Tie methods let the runtime bind a target and
 * connect or disconnect the servant.
 */
public class _EJSRemoteStatelessDMDiscovery_7df1846d_Tie extends ObjectImpl
        implements Tie {

    /**
     * Stays null until setTarget is called; every handler dereferences it, so a request that
     * arrives earlier throws NullPointerException, which _invoke reports as UnknownException.
     */
    private EJSRemoteStatelessDMDiscovery_7df1846d target = null;

    /**
     * Mirrors the ORB of the current delegate; null means not connected, and deactivate checks
     * this.
     */
    private ORB orb = null;

    /**
     * Repository ids returned by _ids, with the most derived interface first and its supertypes
     * after it.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.mdm.dm.coserver.DMDiscovery:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * The EJBObject operations cast target to EJSWrapper, so the bound object must extend it. The
     * home is written as a remote reference, so the client receives a stub rather than a copy.
     */
    private OutputStream _get_EJBHome(InputStream in, ResponseHandler rh)
            throws Throwable {
        javax.ejb.EJBHome _result =
                ((EJSWrapper) (target)).getEJBHome();
        OutputStream _out = (OutputStream) rh.createReply();
        Util.writeRemoteObject(_out, _result);
        return _out;
    }

    /**
     * writeAbstractObject sends the handle as a reference if it is a remote object and as a value
     * otherwise.
     */
    private OutputStream _get_handle(InputStream in, ResponseHandler rh)
            throws Throwable {
        javax.ejb.Handle _result =
                ((EJSWrapper) (target)).getHandle();
        OutputStream _out = (OutputStream) rh.createReply();
        Util.writeAbstractObject(_out, _result);
        return _out;
    }

    /**
     * The primary key has no fixed type, so it is sent as a CORBA any, which carries its own type
     * code.
     */
    private OutputStream _get_primaryKey(InputStream in, ResponseHandler rh)
            throws Throwable {
        java.lang.Object _result =
                ((EJSWrapper) (target)).getPrimaryKey();
        OutputStream _out = (OutputStream) rh.createReply();
        Util.writeAny(_out, _result);
        return _out;
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Dispatches one request. A switch on one character narrows the candidates, then equals
     * confirms the full name. A name that matches nothing raises BAD_OPERATION. SystemExceptions
     * pass through unchanged, and any other Throwable, including NoClassDefFoundError from
     * loadClass, is wrapped in UnknownException.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in,
            ResponseHandler rh) throws org.omg.CORBA.SystemException {
        try {
            InputStream in = (InputStream) _in;

            // Operations are told apart by the sixth character of their name first
            switch(method.charAt(5)) {
            case 'c':
                if(method.equals("collect")) {
                    return collect(in, rh);
                }

                if(method.equals("collectExtendedInformation")) {
                    return collectExtendedInformation(in, rh);
                }

                break;

            case 't':
                if(method.equals("registerMO")) {
                    return registerMO(in, rh);
                }

                break;

            case 'e':
                if(method.equals("remove")) {
                    return remove(in, rh);
                }

                break;

            case 'a':
                if(method.equals("initializeDM")) {
                    return initializeDM(in, rh);
                }

                if(method.equals("initializeCleanup")) {
                    return initializeCleanup(in, rh);
                }

                break;

            case 'n':
                if(method.equals("isIdentical")) {
                    return isIdentical(in, rh);
                }

                break;

            case 'E':
                if(method.equals("_get_EJBHome")) {
                    return _get_EJBHome(in, rh);
                }

                break;

            case 'h':
                if(method.equals("_get_handle")) {
                    return _get_handle(in, rh);
                }

                break;

            case 'i':
                if(method.equals("deregisterMO")) {
                    return deregisterMO(in, rh);
                }

                break;

            case 'p':
                if(method.equals("_get_primaryKey")) {
                    return _get_primaryKey(in, rh);
                }

                break;

            case 'r':
                if(method.equals("setServerInfo")) {
                    return setServerInfo(in, rh);
                }

                break;

            case 'l':
                if(method.equals("calculateTotalCapacity")) {
                    return calculateTotalCapacity(in, rh);
                }

                if(method.equals("calculateAllocatedCapacity")) {
                    return calculateAllocatedCapacity(in, rh);
                }

                break;
            }

            // Reached when the key character matches no case or the full name differs; for
            // example, "collectX" has 'c' at index 5 but equals neither name.
            throw new BAD_OPERATION();
        } catch(org.omg.CORBA.SystemException ex) {
            throw ex;
        } catch(Throwable ex) {
            // The cause is kept inside UnknownException, so the client side can recover the
            // original throwable.
            throw new UnknownException(ex);
        }
    }

    /**
     * Installing a delegate records its ORB, and passing null, as deactivate does, resets orb, so
     * a second deactivate does nothing.
     */
    public void _set_delegate(Delegate delegate) {
        super._set_delegate(delegate);
        if(delegate != null) {
            orb = _orb();
        } else {
            orb = null;
        }
    }

    private OutputStream calculateAllocatedCapacity(InputStream in,
            ResponseHandler rh)
            throws Throwable {
        // Reads the String argument as a value type. The Class passed tells the stream what to
        // expect; it is loaded on the first call and then reused from stringClass.
        java.lang.String wlmHAId_1 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.LongResult
                _result =
                target
                        .calculateAllocatedCapacity(wlmHAId_1);
        // The CORBA_2_3 cast is needed because write_value with a Class argument exists only on
        // that stream type.
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((longResultClass != null) ? longResultClass
                        : (longResultClass =
                        loadClass("com.ibm.storage.mdm.dm.coserver.common.LongResult"))));
        return _out;
    }

    private OutputStream calculateTotalCapacity(InputStream in,
            ResponseHandler rh)
            throws Throwable {
        com.ibm.storage.mdm.dm.coserver.common.LongResult
                _result = target
                .calculateTotalCapacity();
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((longResultClass != null) ? longResultClass
                        : (longResultClass =
                        loadClass("com.ibm.storage.mdm.dm.coserver.common.LongResult"))));
        return _out;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the handlers
     * need no checked handling; during a request _invoke wraps it.
     */
    static java.lang.Class loadClass(
            String className)
    {
        try {
            return java.lang.Class.forName(className);
        } catch(java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    private OutputStream collect(InputStream in, ResponseHandler rh)
            throws Throwable {
        java.lang.String eventString_1 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        com.ibm.storage.mdm.common.CmdResult _result =
                target.collect(eventString_1);
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    private OutputStream collectExtendedInformation(
            InputStream in,
            ResponseHandler rh)
            throws Throwable {
        java.lang.String eventString_2 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        // read_long reads an IDL long, which is 32 bits and maps to a Java int. It must follow the
        // string because arguments are read in the order the client wrote them.
        int extendedCollectionVersion_3 = in.read_long();
        com.ibm.storage.mdm.common.CmdResult _result =
                target.collectExtendedInformation(eventString_2,
                        extendedCollectionVersion_3);
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    /**
     * Acts only while connected. disconnect removes the servant from the ORB, then clearing the
     * delegate also nulls orb through _set_delegate.
     */
    public void deactivate() {
        if(orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    private OutputStream deregisterMO(InputStream in, ResponseHandler rh)
            throws Throwable {
        java.lang.String eventId_7 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        com.ibm.storage.mdm.common.CmdResult _result =
                target.deregisterMO(eventId_7);
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    /**
     * Takes no arguments, so nothing is read from the stream before the call.
     */
    private OutputStream initializeCleanup(InputStream in,
            ResponseHandler rh) throws Throwable {
        com.ibm.storage.mdm.common.CmdResult _result =
                target.initializeCleanup();
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    private OutputStream initializeDM(InputStream in, ResponseHandler rh)
            throws Throwable {
        com.ibm.storage.mdm.common.CmdResult _result =
                target.initializeDM();
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    private OutputStream isIdentical(InputStream in, ResponseHandler rh)
            throws Throwable {
        // The argument is an object reference rather than a value, so read_Object is used with
        // EJBObject as the expected interface, and the boolean answer is written directly.
        javax.ejb.EJBObject eoKey_4 = (javax.ejb.EJBObject) in
                .read_Object((ejbObjectClass != null) ? ejbObjectClass
                        : (ejbObjectClass =
                        loadClass("javax.ejb.EJBObject")));
        boolean _result =
                ((EJSWrapper) (target)).isIdentical(eoKey_4);
        OutputStream _out = (OutputStream) rh.createReply();
        _out.write_boolean(_result);
        return _out;
    }

    public ORB orb() {
        return _orb();
    }

    /**
     * Registers this servant with the given ORB; the orb field is set only through _set_delegate,
     * when a delegate is installed.
     */
    public void orb(ORB o) {
        o.connect(this);
    }

    private OutputStream registerMO(InputStream in, ResponseHandler rh)
            throws Throwable {
        // The string array is read as one value; its Class is looked up by the binary name
        // "[Ljava.lang.String;" because an array class has no plain name to pass.
        java.lang.String[] sysInstanceInfo_6 =
                (java.lang.String[]) in
                        .read_value((stringArrayClass != null) ?
                                stringArrayClass
                                : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        com.ibm.storage.mdm.common.CmdResult _result =
                target.registerMO(sysInstanceInfo_6);
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    /**
     * A RemoveException is not wrapped by _invoke but sent back as an exception reply. The
     * repository id string goes first so the client can pick the exception type, then the
     * exception follows as a value. Any other failure propagates to _invoke.
     */
    private OutputStream remove(InputStream in, ResponseHandler rh)
            throws Throwable {
        try {
            ((EJSWrapper) (target)).remove();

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

    private OutputStream setServerInfo(InputStream in, ResponseHandler rh)
            throws Throwable {
        // The three strings are read in the target's parameter order: context id, then version,
        // then firmware revision.
        java.lang.String mdmContextId_5 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        java.lang.String serverVersion_6 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        java.lang.String serverFirmwareRevision_7 =
                (java.lang.String) in
                        .read_value((stringClass != null) ?
                                stringClass
                                : (stringClass = loadClass("java.lang.String")));
        com.ibm.storage.mdm.common.CmdResult _result =
                target.setServerInfo(mdmContextId_5,
                        serverVersion_6, serverFirmwareRevision_7);
        org.omg.CORBA_2_3.portable.OutputStream _out =
                (org.omg.CORBA_2_3.portable.OutputStream) rh
                        .createReply();
        _out.write_value(
                _result,
                ((cmdResultClass != null) ? cmdResultClass
                        : (cmdResultClass =
                        loadClass("com.ibm.storage.mdm.common.CmdResult"))));
        return _out;
    }

    /**
     * The cast throws ClassCastException for any other Remote type, so this Tie can only be bound
     * to the matching server object.
     */
    public void setTarget(java.rmi.Remote _target) {
        target = ((EJSRemoteStatelessDMDiscovery_7df1846d) (_target));
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * This and the following Class fields start null, are filled lazily by the handlers through
     * loadClass, and are shared by all instances.
     */
    static Class removeExceptionClass;

    static Class ejbObjectClass;

    static Class stringArrayClass;

    static Class cmdResultClass;

    static Class stringClass;

    static Class longResultClass;

}
