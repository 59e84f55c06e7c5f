/*
 * Serves CORBA requests for a remote stateless MDMStartup bean over RMI-IIOP. Each request's
 * arguments are read from the input stream, the matching method is called on the held target, and
 * the result or a declared exception is written into a reply. _invoke picks the handler from the
 * operation name, and each handler asks the ResponseHandler for either a normal or an exception
 * reply stream. The ORB is cached through _set_delegate and used by deactivate, and setTarget must
 * be called before requests arrive. Class objects needed for marshalling are looked up on first
 * use and kept in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessMDMStartup_ff94c550_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

    /**
     * Null until setTarget is called. Every handler dereferences it, so a request that arrives
     * earlier fails with NullPointerException, which _invoke reports as UnknownException.
     */
    private EJSRemoteStatelessMDMStartup_ff94c550 target = null;

    /**
     * Only _set_delegate writes this field, so it is non-null exactly while a delegate is
     * installed; deactivate relies on that to know whether the servant is still connected.
     */
    private ORB orb = null;



    /**
     * Repository ids this servant answers to, most specific interface first. _ids hands out this
     * shared array itself, so callers must not modify it.
     */
    private static final String[] _type_ids = {

       "RMI:com.ibm.storage.mdm.dm.coserver.MDMStartup:0000000000000000",
"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
"RMI:javax.ejb.EJBObject:0000000000000000",
"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };



    public String[] _ids() { 

                    return _type_ids; } 

    /**
     * Clearing the delegate also nulls orb through _set_delegate, so a second call finds orb null
     * and does nothing.
     */
    public void deactivate() { 

        if (orb != null) {

            orb.disconnect(this);

            _set_delegate(null);

 }

    }

    /**
     * The parameter shadows the field, which is filled only when a delegate is installed through
     * _set_delegate.
     */
    public void orb(ORB orb) { orb.connect(this); }

    /**
     * The cast throws ClassCastException for any Remote of another class, and the previous target
     * then stays in place.
     */
    public void setTarget(java.rmi.Remote target) {

        this.target = (EJSRemoteStatelessMDMStartup_ff94c550) target;

    }

    public java.rmi.Remote getTarget() { return target; }

    public org.omg.CORBA.ORB orb() { return _orb(); }

    /**
     * Keeps the cached orb field in step with the delegate: a real delegate yields its ORB, and
     * null clears it.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) { 

        super._set_delegate(delegate);

        if (delegate != null) {

            this.orb = _orb();

        } else { this.orb = null; } } 

    public org.omg.CORBA.Object thisObject() { return this; }

    private OutputStream
    _get_EJBHome(InputStream in,
                 ResponseHandler reply
    ) throws Throwable {

        EJBHome $result = null;

        // Goes through the EJSWrapper view of target; if target is not an EJSWrapper the cast
        // throws, and _invoke turns that into UnknownException.
        $result = ( (com.ibm.ejs.container.EJSWrapper) target).getEJBHome();

        OutputStream out = reply.createReply();


        // The home is written as an object reference, so the client receives a stub rather than a
        // copy.
        Util.writeRemoteObject(out, $result);

        return out;
    }  

    private OutputStream
    _get_handle(InputStream in,
                ResponseHandler reply
    ) throws Throwable {

        Handle $result = null;

        $result = ( (com.ibm.ejs.container.EJSWrapper) target).getHandle();

        OutputStream out = reply.createReply();


        // Handle is written as an abstract interface, so it goes out as either an object reference
        // or a value depending on the object.
        Util.writeAbstractObject(out, $result);

        return out;
    }  

    private OutputStream
    _get_primaryKey(InputStream in,
                    ResponseHandler reply
    ) throws Throwable {

        Object $result = null;

        $result = ( (com.ibm.ejs.container.EJSWrapper) target).getPrimaryKey();

        OutputStream out = reply.createReply();


        // The primary key has no fixed type, so it travels as a CORBA any that carries its own
        // type code.
        Util.writeAny(out, $result);

        return out;
    }  

    private OutputStream
    isIdentical(InputStream in,
                ResponseHandler reply
    ) throws Throwable {

        // Reads an object reference and narrows it to EJBObject; the EJBObject Class is looked up
        // once and then reused from ejbObjectClass.
        EJBObject arg0 = (EJBObject) in.read_Object(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.ejbObjectClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.ejbObjectClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.ejbObjectClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.classForName("javax.ejb.EJBObject")));

        boolean $result = ( (com.ibm.ejs.container.EJSWrapper) target).isIdentical(arg0);

        org.omg.CORBA.portable.OutputStream out = reply.createReply();


        out.write_boolean($result);

        return out;
    }  

    private OutputStream
    remove(InputStream in,
           ResponseHandler reply
    ) throws Throwable {

        // Only RemoveException becomes a declared exception reply; any other failure propagates to
        // _invoke.
        try {

            ( (com.ibm.ejs.container.EJSWrapper) target).remove();
        } catch (javax.ejb.RemoveException ex) {

            String id = "IDL:javax/ejb/RemoveEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)
                    reply.createExceptionReply();
            // The repository id is written before the value so the client knows which exception to
            // rebuild before it reads the body.
            out.write_string(id);
            out.write_value(ex,
                            removeExceptionClass != null ? (Class) removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));

            return out;
        }

        // A successful remove returns nothing, so the reply body stays empty.
        OutputStream out = (OutputStream)
                reply.createReply();

        return out;
    }  

    private OutputStream
    setAccessInfo(InputStream in,
                  ResponseHandler reply
    ) throws Throwable {

        com.ibm.storage.mdm.common.CmdResult $result = null;

        // The four strings are read as value types in the order the client wrote them; reordering
        // these reads would pass the arguments to the wrong parameters.
        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.classForName("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.classForName("java.lang.String")));
        java.lang.String arg2 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.classForName("java.lang.String")));
        java.lang.String arg3 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.stringClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.classForName("java.lang.String")));

        // Calls target directly, without the EJSWrapper cast that the inherited EJBObject
        // operations use.
        $result = this.target.setAccessInfo(arg0, arg1, arg2, arg3);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)
                reply.createReply();


        out.write_value($result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.cmdResultClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.cmdResultClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.cmdResultClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessMDMStartup_ff94c550_Tie.classForName("com.ibm.storage.mdm.common.CmdResult")));

        return out;
    }  

    /**
     * Entry point the ORB calls for each request on this servant; it returns the filled reply
     * stream.
     */
    public OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream input,
                                ResponseHandler reply
    ) throws SystemException {
        try {
            InputStream in = (InputStream) input;
            // operations are told apart by the sixth character of their name
            switch (method.charAt(5)) {
                // For example, "isIdentical" has 'n' (110) at index 5. The equals check still
                // rejects other names that share that character.
                case (110): {
                        if (method.equals("isIdentical")) { return isIdentical(in, reply); }
                        break;
                    }

                case (112): {
                        if (method.equals("_get_primaryKey")) { return _get_primaryKey(in, reply); }
                        break;
                    }

                case (104): {
                        if (method.equals("_get_handle")) { return _get_handle(in, reply); }
                        break;
                    }

                case (101): {
                        if (method.equals("remove")) { return remove(in, reply); }
                        break;
                    }

                // "setAccessInfo" has 'c' (99) at index 5 and "remove" has 'e' (101), so each case
                // holds exactly one name.
                case (99): {
                        if (method.equals("setAccessInfo")) { return setAccessInfo(in, reply); }
                        break;
                    }

                case (69): {
                        if (method.equals("_get_EJBHome")) { return _get_EJBHome(in, reply); }
                        break;
                    }

            }

            // Unknown names reach this line. BAD_OPERATION is a SystemException, so the first
            // catch passes it to the ORB unchanged. A name shorter than six characters makes
            // charAt throw instead, and the second catch wraps that error.
            throw new org.omg.CORBA.BAD_OPERATION();



        } catch (SystemException ex) {

            throw ex;
        } catch (Throwable ex) {

            // Any other Throwable from a handler, such as a RemoteException from target or a
            // NoClassDefFoundError, is wrapped so the ORB can return it as a system exception.
            throw new UnknownException(ex);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * caching expressions in the handlers need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * These fields are filled lazily by the handlers without locking, so two concurrent first
     * requests may both call classForName and each store the result.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    static Class stringClass;
    static Class cmdResultClass;

} // End of Class.
