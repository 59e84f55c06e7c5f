/*
 * Takes IIOP requests aimed at a remote entity object and forwards them to the EJB wrapper stored
 * in target. _invoke maps each operation name to a private handler. Each handler reads any
 * arguments, calls the wrapper, and writes the return value, or a RemoveException, into a reply
 * from the ResponseHandler. The orb field mirrors the delegate so deactivate knows whether to
 * disconnect. Requests must not arrive before setTarget, because the handlers dereference target.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteCMPPoolElement_f4a8b0f6_Tie extends ObjectImpl implements Tie {

   /**
    * Wrapper that the tie forwards to; it is null until setTarget assigns it.
    */
   private EJSRemoteCMPPoolElement_f4a8b0f6 target = null;

   /**
    * Mirrors the delegate's ORB through _set_delegate; deactivate treats a non-null value as
    * connected.
    */
   private ORB orb = null;

   // type IDs
   private static final String[]
   _type_ids = {
       "RMI:com.ibm.storage.management.ecatalog.PoolElement:0000000000000000",
       "RMI:javax.ejb.EJBObject:0000000000000000",
       "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
       "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
   };

   public String[] _ids() {
        return _type_ids;
   }

public 
org.omg.CORBA.portable.OutputStream _invoke(
    String method, 
    org.omg.CORBA.portable.InputStream _input, 
    ResponseHandler handler) 
    throws SystemException
{
    try {
        InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _input;
        // Index 5 separates the five names: 'e' for "remove", 'n' for "isIdentical", 'E' for
        // "_get_EJBHome", 'p' for "_get_primaryKey", 'h' for "_get_handle"; equals then guards
        // against other names with the same character.
        switch (method.charAt(5)) {
        /* remove() */
        case 'e':
            if (method.equals("remove") )
                return remove(in, handler);
            break;
        case 'n':
            if (method.equals("isIdentical") )
                return isIdentical(in, handler);
            break;

        /* _get_EJBHome() */
        case 'E':
            if (method.equals("_get_EJBHome") )
                return _get_EJBHome(in, handler);
            break;

        /* _get_primaryKey() */
        case 'p':
            if (method.equals("_get_primaryKey") )
                return _get_primaryKey(in, handler);
            break;

        /* _get_handle() */
        case 'h':
            if (method.equals("_get_handle") )
                return _get_handle(in, handler);
            break;

        }
        // Reached for any name that no case accepts; a name under six characters fails earlier in
        // charAt and is reported as UnknownException.
        throw new BAD_OPERATION();

    } 
    catch (SystemException ex) {
        // System exceptions are rethrown as they are; any other Throwable reaches the client
        // wrapped as UnknownException.
        throw ex;
    }
    catch (Throwable ex) {
        throw new UnknownException(ex);
    } 
}


public 
void _set_delegate (Delegate delegate) {
    super._set_delegate(delegate);
    // Clearing the delegate also clears orb, which keeps the connected check in deactivate
    // accurate.
    if (delegate != null)
       orb = _orb();
    else
      orb = null;
}







private OutputStream _get_EJBHome(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // The EJBObject methods come from EJSWrapper, so the target must extend it, or the cast fails
    // and is reported as UnknownException.
    EJSWrapper wrapper = (EJSWrapper) target;
    EJBHome result   = wrapper.getEJBHome();
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    // The home is sent as a remote reference.
    javax.rmi.CORBA.Util.writeRemoteObject(out, result);

    return out;
}






private OutputStream _get_handle(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    EJSWrapper wrapper = (EJSWrapper) target;
    Handle result   = wrapper.getHandle();
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    // The Handle is sent as an abstract interface, so it may travel by reference or by value.
    javax.rmi.CORBA.Util.writeAbstractObject(out, result);

    return out;
}






private OutputStream _get_primaryKey(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    EJSWrapper wrapper = (EJSWrapper) target;
    Object result   = wrapper.getPrimaryKey();
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    // Because the key type is not fixed, it is written as a CORBA any.
    Util.writeAny(out, result);

    return out;
}






public 
void setTarget(Remote target) 
{
    // Only the concrete wrapper type is accepted; any other Remote fails the cast.
    this.target = (EJSRemoteCMPPoolElement_f4a8b0f6) target;
}


public 
Remote getTarget() 
{
    return target;   
}

public 
org.omg.CORBA.Object thisObject() 
{
    return this;   
}

public 
void deactivate() 
{
   // Disconnects only when connected, and resetting the delegate clears orb, so repeated calls do
   // nothing.
   if( orb != null ) {
      orb.disconnect(this);
      _set_delegate(null);
   }
}

public 
ORB orb() 
{
    return _orb();
}


public 
void orb(ORB orb) 
{
    // Connecting registers the tie; orb is set later through _set_delegate, not by this method.
    orb.connect(this);
}

private OutputStream isIdentical(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // read input params
    EJBObject arg0 = (EJBObject) in.read_Object(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));

    // The EJBObject argument is read from the request before the reply stream exists.
    EJSWrapper wrapper = (EJSWrapper) target;
    boolean result   = wrapper.isIdentical(arg0);
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();
    // The comparison result is the whole reply body.
    out.write_boolean(result);

    return out;
}

private OutputStream remove(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    try {
        EJSWrapper wrapper = (EJSWrapper) target;
        wrapper.remove();
    } 
    catch (javax.ejb.RemoveException ex) {
        // The RemoveException is sent as a user exception: the repository ID, then the exception
        // value.
        String str = "IDL:javax/ejb/RemoveEx:1.0";

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
        out.write_string(str);
        out.write_value(
            ex, 
            class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
        return out;
    }
    // Removal has no return value, so success is an empty reply.
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    return out;
}

/**
 * Resolves a class by name on demand and turns ClassNotFoundException into NoClassDefFoundError.
 */
static Class class$(String s) {
    try {
        return Class.forName(s);
    } catch(ClassNotFoundException classnotfoundexception) {
        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
}
/**
 * Lazily filled Class objects, reused after their first lookup.
 */
static Class class$javax$ejb$RemoveException;
static Class class$javax$ejb$EJBObject;
}
