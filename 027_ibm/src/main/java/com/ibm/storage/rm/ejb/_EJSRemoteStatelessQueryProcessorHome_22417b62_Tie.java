/*
 * Server-side RMI-IIOP tie that receives requests for a query-processor home and forwards them to
 * the target given by setTarget. _invoke chooses a handler from the operation name; the handler
 * unmarshals any arguments, calls the target, and marshals the result or a declared
 * CreateException or RemoveException into a reply from the ResponseHandler. The orb field mirrors
 * the delegate: _set_delegate sets or clears it, and deactivate reads it to disconnect. Requests
 * must not arrive before setTarget, since every handler uses target.
 */
package com.ibm.storage.rm.ejb;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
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
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessQueryProcessorHome_22417b62_Tie extends ObjectImpl implements Tie
{
  private EJSRemoteStatelessQueryProcessorHome_22417b62 target = null;
  private ORB orb = null;
  /**
   * Repository ids that _ids reports to the ORB for type checks on this object.
   */
  private static final String _type_ids[] = { "RMI:com.ibm.storage.rm.ejb.QueryProcessorHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
  /**
   * Class caches, null until class$ loads the class on first use and kept afterwards.
   */
  static Class class$javax$ejb$Handle;
  static Class class$javax$ejb$RemoveException;
  static Class class$javax$ejb$EJBMetaData;
  static Class class$javax$ejb$CreateException;
  private OutputStream _get_EJBMetaData(InputStream _in, ResponseHandler handler) throws Throwable
  {
    EJBMetaData result = this.target.getEJBMetaData();
    // The metadata is sent by value; the Serializable cast on the next line throws
    // ClassCastException if the metadata object is not Serializable.
    OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value((Serializable)result, class$javax$ejb$EJBMetaData != null ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = class$("javax.ejb.EJBMetaData")));

    return (OutputStream)out;
  }

  private OutputStream _get_homeHandle(InputStream _in, ResponseHandler handler) throws Throwable
  {
    HomeHandle result = this.target.getHomeHandle();
    OutputStream out = (OutputStream)handler.createReply();
    // The home handle is written as an abstract object, so its runtime type decides reference or
    // value encoding.
    Util.writeAbstractObject(out, result);
    return out;
  }

  public String[] _ids()
  {
    return _type_ids;
  }

  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler handler) throws SystemException
  {
    try
    {
      InputStream in = (InputStream)_in;
      // Switching on length leaves at most two candidate names. For example, "_get_homeHandle" is
      // the only 15-character operation, and the two 24-character remove overloads differ only in
      // their mangled suffix.
      switch (method.length())
      {
      case 6:
        if (method.equals("create")) return create(in, handler); break;
      case 15:
        if (method.equals("_get_homeHandle")) return _get_homeHandle(in, handler); break;
      case 16:
        if (method.equals("_get_EJBMetaData")) return _get_EJBMetaData(in, handler); break;
      case 24:
        if (method.equals("remove__java_lang_Object")) return remove__java_lang_Object(in, handler);
        if (method.equals("remove__javax_ejb_Handle")) return remove__javax_ejb_Handle(in, handler); break;
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      // Any length without an operation, whether listed or falling to default, is rejected with
      // BAD_OPERATION.
      default:
        throw new BAD_OPERATION();
      }
      // Reached through a break after a length matched but no name did.
      throw new BAD_OPERATION();
    }
    catch (SystemException ex) {
      // CORBA system exceptions are rethrown unchanged; other throwables, such as unchecked ones
      // from the target, are wrapped in UnknownException below.
      throw ex;
    }
    catch (Throwable ex)
    {
      throw new UnknownException(ex);
    }
  }

  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    // orb holds a value only while a delegate is attached, which is how deactivate knows the tie
    // is connected.
    if (delegate != null)
      this.orb = _orb();
    else
      this.orb = null;
  }

  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // The checked lookup failure is turned into an Error, so class$ fits inside the caching
      // expressions.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private OutputStream create(InputStream _in, ResponseHandler handler)
    throws Throwable
  {
    QueryProcessor result;
    try
    {
      result = this.target.create();
    } catch (CreateException ex) {
      // A CreateException becomes an exception reply holding the repository id string followed by
      // the exception as a value.
      String id = "IDL:javax/ejb/CreateEx:1.0";

      OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      ((org.omg.CORBA_2_3.portable.OutputStream)out).write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(ex, class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = class$("javax.ejb.CreateException")));
      return (OutputStream)out;
    }

    OutputStream out = (OutputStream)handler.createReply();
    // The created bean goes back as a remote reference for the client to call.
    Util.writeRemoteObject(out, result);
    return (OutputStream)out;
  }

  public void deactivate()
  {
    // Disconnects only a connected tie, so repeated calls have no effect.
    if (this.orb != null)
    {
      this.orb.disconnect(this);
      // Passing null also clears orb through the _set_delegate override.
      _set_delegate(null);
    }
  }

  public Remote getTarget()
  {
    return this.target;
  }

  public ORB orb() {
    return _orb();
  }

  public void orb(ORB orb)
  {
    // Registers the tie with the ORB; the orb field is updated only when the ORB sets a delegate.
    orb.connect(this);
  }

  private OutputStream remove__java_lang_Object(InputStream _in, ResponseHandler handler)
    throws Throwable
  {
    // The key is read as a CORBA any, so keys of any type can be passed.
    Object pkey = Util.readAny(_in);
    try
    {
      this.target.remove(pkey);
    } catch (RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";

      OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      ((org.omg.CORBA_2_3.portable.OutputStream)out).write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
      return (OutputStream)out;
    }

    // The void remove reports success with an empty normal reply.
    return handler.createReply();
  }

  private OutputStream remove__javax_ejb_Handle(InputStream _in, ResponseHandler handler)
    throws Throwable
  {
    // The handle is read as an abstract interface, the encoding this tie uses when it writes
    // handles.
    Handle pkey = (Handle)_in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
    try
    {
      this.target.remove(pkey);
    } catch (RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";

      OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      ((org.omg.CORBA_2_3.portable.OutputStream)out).write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
      return (OutputStream)out;
    }

    return handler.createReply();
  }

  public void setTarget(Remote target)
  {
    // A Remote of another class fails the cast with ClassCastException, and the old target stays.
    this.target = ((EJSRemoteStatelessQueryProcessorHome_22417b62)target);
  }

  public org.omg.CORBA.Object thisObject()
  {
    return this;
  }
}
