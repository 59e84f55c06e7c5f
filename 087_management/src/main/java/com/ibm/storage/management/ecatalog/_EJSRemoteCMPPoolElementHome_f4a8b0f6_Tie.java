/*
 * Serves remote home operations for an entity bean by forwarding IIOP requests to the home object
 * in target. _invoke chooses a private handler from the operation name. Each handler reads typed
 * arguments from the request, calls the matching home method, and writes a remote reference, a
 * value, or a declared EJB exception into the reply. Overloaded remove operations arrive with
 * mangled names that include the parameter type. The cached ORB is kept in step with the delegate
 * so deactivate disconnects only while connected, and setTarget must run before any request.
 */
package com.ibm.storage.management.ecatalog;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteCMPPoolElementHome_f4a8b0f6_Tie extends ObjectImpl implements Tie {

   /**
    * Home object that receives each forwarded call; it stays null until setTarget stores it.
    */
   private EJSRemoteCMPPoolElementHome_f4a8b0f6 target = null;

   /**
    * Set only through _set_delegate; a non-null value marks the tie as connected.
    */
   private ORB orb = null;

   // type IDs
   private static final String[]
   _type_ids = {
       "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPPoolElementHome_f4a8b0f6:0000000000000000",
       "RMI:com.ibm.storage.management.ecatalog.PoolElementHome:0000000000000000",
       "RMI:javax.ejb.EJBHome:0000000000000000",
       "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInternalHome_f4a8b0f6:0000000000000000",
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
        // Dispatches on name length, then confirms with equals. Two names share each of two
        // lengths: "findByPrimaryKey" and "_get_EJBMetaData" are both 16, and both mangled remove
        // names are 24 ("remove" 6 + "__" 2 + 16), so each case tries both names.
        switch (method.length()) {
        /* create() */
        case 6:
            if (method.equals("create") )
                return create(in, handler);
            break;

        /* findByPrimaryKey() */
        case 16:
            if (method.equals("findByPrimaryKey") )
                return findByPrimaryKey(in, handler);
            else if (method.equals("_get_EJBMetaData") )
                return _get_EJBMetaData(in, handler);
            break;

        /* remove(java.lang.Object) */
        /* remove(javax.ejb.Handle) */
        case 24:
            if (method.equals("remove__java_lang_Object") )
                return remove__java_lang_Object(in, handler);
            else if (method.equals("remove__javax_ejb_Handle") )
                return remove__javax_ejb_Handle(in, handler);
            break;

        /* _get_homeHandle() */
        case 15:
            if (method.equals("_get_homeHandle") )
                return _get_homeHandle(in, handler);
            break;

        }
        // Names of an unlisted length, or of a listed length that match no name, end here.
        throw new BAD_OPERATION();

    } 
    catch (SystemException ex) {
        // System exceptions pass through unchanged; checked or runtime failures from the target
        // are wrapped as UnknownException.
        throw ex;
    }
    catch (Throwable ex) {
        throw new UnknownException(ex);
    } 
}


public 
void _set_delegate (Delegate delegate) {
    super._set_delegate(delegate);
    // Keeps orb matching the delegate, so clearing the delegate also clears the connected marker.
    if (delegate != null)
       orb = _orb();
    else
      orb = null;
}


private OutputStream _get_EJBMetaData(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // Metadata is sent by value; the cast to Serializable assumes the object returned by the
    // target supports that.
    EJBMetaData result   = target.getEJBMetaData();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

    out.write_value((Serializable) result,class$javax$ejb$EJBMetaData != null ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = class$("javax.ejb.EJBMetaData")));

    return out;
}





private OutputStream _get_homeHandle(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    HomeHandle result   = target.getHomeHandle();
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    // Sent as an abstract interface, so the HomeHandle may go as a reference or as a value.
    javax.rmi.CORBA.Util.writeAbstractObject(out, result);

    return out;
}





private OutputStream create(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // read input params
    
    String arg0 = (String) in.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
    // Both arguments are read in declaration order, as String values, before the target is called;
    // reading them out of order would misparse the request.
    String arg1 = (String) in.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

    PoolElement result;   
    try {
        // result is assigned only on success, and the catch returns early, so the normal reply
        // below always has a value.
        result   = target.create(arg0, arg1);
    } 
    catch (javax.ejb.CreateException ex) {
        // A CreateException becomes a user-exception reply: its repository ID is written first so
        // the client can identify it, then the exception is written as a value.
        String str = "IDL:javax/ejb/CreateEx:1.0";

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
        out.write_string(str);
        out.write_value(
            ex, 
            class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = class$("javax.ejb.CreateException")));
        return out;
    }
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    // The new entity goes back as a remote reference.
    javax.rmi.CORBA.Util.writeRemoteObject(out, result);

    return out;
}





private OutputStream findByPrimaryKey(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // read input params
    com.ibm.storage.management.ecatalog.PoolElementKey arg0 = (com.ibm.storage.management.ecatalog.PoolElementKey) in.read_value(class$com$ibm$storage$management$ecatalog$PoolElementKey != null ? class$com$ibm$storage$management$ecatalog$PoolElementKey : (class$com$ibm$storage$management$ecatalog$PoolElementKey = class$("com.ibm.storage.management.ecatalog.PoolElementKey")));

    PoolElement result;   
    try {
        // A FinderException, which covers a key with no entity, becomes an exception reply rather
        // than a null result.
        result   = target.findByPrimaryKey(arg0);
    } 
    catch (javax.ejb.FinderException ex) {
        // The finder error is sent with its own repository ID followed by the exception value.
        String str = "IDL:javax/ejb/FinderEx:1.0";

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
        out.write_string(str);
        out.write_value(
            ex, 
            class$javax$ejb$FinderException != null ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = class$("javax.ejb.FinderException")));
        return out;
    }
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    // The found entity is sent as a remote reference, like the result of create.
    javax.rmi.CORBA.Util.writeRemoteObject(out, result);

    return out;
}





public 
void setTarget(Remote target) 
{
    // Accepts only the concrete home type; another Remote throws ClassCastException here.
    this.target = (EJSRemoteCMPPoolElementHome_f4a8b0f6) target;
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
   if( orb != null ) {
      // Runs only while connected; _set_delegate(null) then clears orb, so repeating the call does
      // nothing.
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
    // Registers this tie with the ORB; orb is filled in through _set_delegate rather than here.
    orb.connect(this);
}

private OutputStream remove__java_lang_Object(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // read input params
    
    Object arg0 = javax.rmi.CORBA.Util.readAny(in);

    try {
        // The key arrived as a CORBA any, so it is passed to the home exactly as it was read.
        target.remove(arg0);
    } 
    catch (javax.ejb.RemoveException ex) {
        // A failed removal returns an exception reply with the repository ID and the exception
        // value.
        String str = "IDL:javax/ejb/RemoveEx:1.0";

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
        out.write_string(str);
        out.write_value(
            ex, 
            class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
        return out;
    }
    // A successful removal sends an empty normal reply.
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    return out;
}

private OutputStream remove__javax_ejb_Handle(
    InputStream   in, 
    ResponseHandler handler) 
    throws Throwable
{
    // read input params
    
    javax.ejb.Handle arg0 = (javax.ejb.Handle) in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));

    try {
        // This Handle overload is chosen by the argument's static type, and the Handle was read as
        // an abstract interface.
        target.remove(arg0);
    } 
    catch (javax.ejb.RemoveException ex) {
        String str = "IDL:javax/ejb/RemoveEx:1.0";

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
        out.write_string(str);
        out.write_value(
            ex, 
            class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
        return out;
    }
    // The empty reply signals success, because the operation has no return value.
    OutputStream out = (org.omg.CORBA.portable.OutputStream) handler.createReply();

    return out;
}

/**
 * Resolves a class by name on demand and turns a missing class into NoClassDefFoundError.
 */
static Class class$(String s) {
    try {
        return Class.forName(s);
    } catch(ClassNotFoundException classnotfoundexception) {
        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
}
/**
 * Class objects filled on first use by the conditional expressions above and reused on later
 * calls.
 */
static Class class$javax$ejb$Handle;
static Class class$javax$ejb$RemoveException;
static Class class$javax$ejb$EJBMetaData;
static Class class$java$lang$String;
static Class class$javax$ejb$CreateException;
static Class class$com$ibm$storage$management$ecatalog$PoolElementKey;
static Class class$javax$ejb$FinderException;
}
