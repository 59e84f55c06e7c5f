/*
 * Serves CORBA requests for the remote home of a stateless SSI bean over RMI-IIOP. Arguments are
 * read from the request, the home method is called on the held target, and either the result or a
 * CreateException or RemoveException is marshalled back. _invoke selects the handler by the length
 * of the operation name and confirms it with an exact match. The ORB is cached via _set_delegate
 * so that deactivate can disconnect, and setTarget must be called before requests are served.
 * Class objects for marshalling are looked up once and kept in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;

import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessSSIHome_09b80ac2_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

    /**
     * Stays null until setTarget is called, so a request before then fails inside a handler and is
     * reported as UnknownException.
     */
    private EJSRemoteStatelessSSIHome_09b80ac2 target = null;

    /**
     * Tracks the delegate's ORB; _set_delegate is its only writer.
     */
    private ORB orb = null;



    /**
     * Ids this servant claims, most specific interface first. _ids returns the array itself, so it
     * must not be modified.
     */
    private static final String[] _type_ids = {

       "RMI:com.ibm.storage.mdm.dm.coserver.SSIHome:0000000000000000",
"RMI:javax.ejb.EJBHome:0000000000000000",
"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };



    public String[] _ids() { 

                    return _type_ids; } 

    /**
     * After disconnecting, clearing the delegate also nulls orb, so a repeated call does nothing.
     */
    public void deactivate() { 

        if (orb != null) {

            orb.disconnect(this);

            _set_delegate(null);

 }

    }

    public void orb(ORB orb) { orb.connect(this); }

    /**
     * A Remote of any other class makes the cast throw, and the old target is kept.
     */
    public void setTarget(java.rmi.Remote target) {

        this.target = (EJSRemoteStatelessSSIHome_09b80ac2) target;

    }

    public java.rmi.Remote getTarget() { return target; }

    public org.omg.CORBA.ORB orb() { return _orb(); }

    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) { 

        super._set_delegate(delegate);

        if (delegate != null) {

            this.orb = _orb();

        } else { this.orb = null; } } 

    public org.omg.CORBA.Object thisObject() { return this; }

    /**
     * The metadata is sent by value. If the object is not Serializable the cast throws, and
     * _invoke wraps the failure.
     */
    private OutputStream
    _get_EJBMetaData(InputStream in,
                     ResponseHandler reply
    ) throws Throwable {

        javax.ejb.EJBMetaData $result = null;

        $result = target.getEJBMetaData();

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)
                reply.createReply();


        out.write_value((Serializable) $result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.ejbMetaDataClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.ejbMetaDataClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.ejbMetaDataClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.classForName("javax.ejb.EJBMetaData")));

        return out;
    }  

    private OutputStream
    _get_homeHandle(InputStream in,
                    ResponseHandler reply
    ) throws Throwable {

        javax.ejb.HomeHandle $result = null;

        $result = target.getHomeHandle();

        OutputStream out = reply.createReply();


        // Written as an abstract interface, so the handle travels as a reference or a value
        // depending on what it is.
        Util.writeAbstractObject(out, $result);

        return out;
    }  

    /**
     * A new SSI object is returned as a remote reference, giving the client a stub.
     */
    private OutputStream
    create(InputStream in,
           ResponseHandler reply
    ) throws Throwable {

        SSI $result = null;

        try {
            $result = target.create();
        } catch (javax.ejb.CreateException ex) {

            // The client reads this repository id first to decide which exception to unmarshal
            // from the rest of the stream.
            String id = "IDL:javax/ejb/CreateEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)
                    reply.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,
                            createExceptionClass != null ? (Class) createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));

            return out;
        }

        // Only a normal return from create reaches here; the catch block uses its own out
        // variable.
        OutputStream out = (OutputStream)
                reply.createReply();

        Util.writeRemoteObject(out, $result);

        return out;
    }  

    private OutputStream
    remove__java_lang_Object(InputStream in,
                             ResponseHandler reply
    ) throws Throwable {

        // The primary key can be of any type, so it arrives as a CORBA any.
        java.lang.Object arg0 = (java.lang.Object) Util.readAny(in);

        try {

            target.remove(arg0);
        } catch (javax.ejb.RemoveException ex) {

            String id = "IDL:javax/ejb/RemoveEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)
                    reply.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,
                            removeExceptionClass != null ? (Class) removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));

            return out;
        }

        // Nothing is returned, so the successful reply is empty.
        OutputStream out = (OutputStream)
                reply.createReply();

        return out;
    }  

    private OutputStream
    remove__javax_ejb_Handle(InputStream in,
                             ResponseHandler reply
    ) throws Throwable {

        // Reads the handle as an abstract interface; the Handle Class is resolved once and then
        // reused from handleClass.
        Handle arg0 = (Handle) in.read_abstract_interface(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.handleClass != null ? (Class) com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.handleClass : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.handleClass = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessSSIHome_09b80ac2_Tie.classForName("javax.ejb.Handle")));

        try {

            target.remove(arg0);
        } catch (javax.ejb.RemoveException ex) {

            String id = "IDL:javax/ejb/RemoveEx:1.0";

            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)
                    reply.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,
                            removeExceptionClass != null ? (Class) removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));

            return out;
        }

        OutputStream out = (OutputStream)
                reply.createReply();

        return out;
    }  

    /**
     * The ORB calls this method for each incoming request on the servant.
     */
    public OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream input,
                                ResponseHandler reply
    ) throws SystemException {
        try {
            InputStream in = (InputStream) input;
            // operations are told apart by the length of their name
            switch (method.length()) {
                // For example, "_get_EJBMetaData" is 16 characters, "_get_homeHandle" is 15 and
                // "create" is 6, so each of these cases matches a single name.
                case (16): {
                        if (method.equals("_get_EJBMetaData")) { return _get_EJBMetaData(in, reply); }
                        break;
                    }

                case (6): {
                        if (method.equals("create")) { return create(in, reply); }
                        break;
                    }

                case (15): {
                        if (method.equals("_get_homeHandle")) { return _get_homeHandle(in, reply); }
                        break;
                    }

                // Both remove variants are 24 characters long, so this case checks both names; the
                // suffix tells which argument type follows in the stream.
                case (24): {
                        if (method.equals("remove__java_lang_Object")) { return remove__java_lang_Object(in, reply); }
                        if (method.equals("remove__javax_ejb_Handle")) { return remove__javax_ejb_Handle(in, reply); }
                        break;
                    }

            }

            // Reached for any unknown name. As a SystemException, BAD_OPERATION passes through the
            // first catch untouched.
            throw new org.omg.CORBA.BAD_OPERATION();



        } catch (SystemException ex) {

            throw ex;
        } catch (Throwable ex) {

            // Any other Throwable, such as a RemoteException from target or an error from
            // classForName, is wrapped for the ORB to return as a system exception.
            throw new UnknownException(ex);
        }
    }

    /**
     * Converts ClassNotFoundException into an unchecked error so the lookup can sit inside the
     * conditional caching expressions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * These fields are filled on first need without locking, so concurrent first requests may each
     * perform the lookup and store the result.
     */
    static Class ejbMetaDataClass;
    static Class createExceptionClass;
    static Class handleClass;
    static Class removeExceptionClass;

} // End of Class.
