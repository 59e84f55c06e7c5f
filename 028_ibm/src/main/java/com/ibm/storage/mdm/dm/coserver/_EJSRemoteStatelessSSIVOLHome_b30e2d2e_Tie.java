/*
 * Serves CORBA/IIOP requests for a remote stateless EJB home. It decodes each incoming operation
 * name, calls the matching method on the target given to setTarget, and marshals the result, or a
 * declared EJB exception, into the reply stream. _invoke is the single entry point and dispatches
 * to one private handler per operation. Any failure that is not a CORBA system exception is
 * wrapped as UnknownException. _set_delegate keeps the cached ORB in step with the delegate so
 * that deactivate can disconnect, and the Class objects needed for value marshalling are loaded
 * lazily and cached in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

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

public class _EJSRemoteStatelessSSIVOLHome_b30e2d2e_Tie extends ObjectImpl
    implements Tie {
  /**
   * Set by setTarget and used by every handler, so a request that arrives before setTarget fails
   * with a NullPointerException, which _invoke reports as UnknownException.
   */
  private EJSRemoteStatelessSSIVOLHome_b30e2d2e target = null;

  /**
   * Mirrors the ORB of the current delegate and is null while no delegate is set, in which case
   * deactivate does nothing.
   */
  private ORB orb = null;

  /**
   * Repository ids returned by _ids, naming the remote interfaces this tie answers for.
   */
  private static final String[] _type_ids = {
      "RMI:com.ibm.storage.mdm.dm.coserver.SSIVOLHome:0000000000000000",
      "RMI:javax.ejb.EJBHome:0000000000000000",
      "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
      "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  /**
   * Each of these is filled by loadClass the first time a handler needs it and then reused.
   */
  static Class classHandle;
  static Class classRemoveException;
  static Class classEJBMetaData;
  static Class classCreateException;

  private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply)
      throws Throwable {
    EJBMetaData ret = target.getEJBMetaData();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
    // EJBMetaData is sent by value, so its class is passed to write_value; the ternary loads that
    // class once and caches it in classEJBMetaData.
    out.write_value((Serializable) ret, classEJBMetaData != null ? classEJBMetaData
        : (classEJBMetaData = loadClass("javax.ejb.EJBMetaData")));

    return out;
  }

  private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply)
      throws Throwable {

    HomeHandle ret = target.getHomeHandle();
    OutputStream out = reply.createReply();

    // The home handle is written as an abstract interface, so the stream can encode it either as
    // an object reference or as a value.
    Util.writeAbstractObject(out, ret);

    return out;
  }

  public String[] _ids() {
    return _type_ids;
  }

  public OutputStream _invoke(String method,
                              org.omg.CORBA.portable.InputStream in,
                              ResponseHandler reply) throws SystemException {
    try {
      InputStream is = (InputStream) in;
      // Dispatch starts with the name length, so "_get_EJBMetaData" (16 characters) reaches case
      // 16. The cases have no break, so a name of a listed length but different text falls through
      // the later checks to default and ends in BAD_OPERATION.
      switch (method.length()) { // switch on method length
        case 6:
          if (method.equals("create"))
            return create(is, reply);

        case 15:
          if (method.equals("_get_homeHandle"))
            return _get_homeHandle(is, reply);

        case 16:
          if (method.equals("_get_EJBMetaData"))
            return _get_EJBMetaData(is, reply);

        case 24:
          // Both remove overloads have 24 characters and are told apart only by their mangled
          // parameter suffix.
          if (method.equals("remove__java_lang_Object"))
            return remove__java_lang_Object(is, reply);
          else if (method.equals("remove__javax_ejb_Handle"))
            return remove__javax_ejb_Handle(is, reply);

        default:
          break;
      }

      throw new BAD_OPERATION();
    } catch (SystemException ex) {
      throw ex;
    } catch (Throwable ex) {
      throw new UnknownException(ex);
    }
  }

  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    // Keeps orb in step with the delegate so deactivate knows which ORB to disconnect from.
    if (delegate != null)
      orb = _orb();
    else
      orb = null;
  }

  static Class loadClass(String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked lookup failure into an Error; during a request it reaches _invoke and is
      // reported as UnknownException.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private OutputStream create(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    SSIVOL ret = null;
    try {
      ret = target.create();
    } catch (CreateException ex) {
      String id = "IDL:javax/ejb/CreateEx:1.0";
      out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
      out.write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex, classCreateException != null ? classCreateException
          : (classCreateException = loadClass("javax.ejb.CreateException")));
      return out;
    }

    out = reply.createReply();
    // The created bean is written as a remote reference.
    Util.writeRemoteObject(out, ret);

    return out;
  }

  /**
   * This method disconnects this tie from its ORB. After the tie is
   * disconnected, it no longer appears as a target for CORBA requests.
   */
  public void deactivate() {
    if (orb != null) {
      orb.disconnect(this);
      // Clearing the delegate also sets orb to null through _set_delegate, so a second deactivate
      // does nothing.
      this._set_delegate(null);
    }
  }

  public Remote getTarget() {
    return target;
  }

  public ORB orb() {
    // _orb() works through the delegate, so it fails when no delegate is set.
    return _orb();
  }

  public void orb(ORB orb_) {
    orb_.connect(this);
  }

  private OutputStream remove__java_lang_Object(InputStream in,
                                                ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    // The primary key is read as a CORBA any, because the signature does not fix its type.
    java.lang.Object key = Util.readAny(in);
    try {

      target.remove(key);
    } catch (RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
      out.write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex, classRemoveException != null ? classRemoveException
          : (classRemoveException = loadClass("javax.ejb.RemoveException")));
      return out;
    }

    // Success has no return value, so the normal reply has an empty body.
    out = reply.createReply();

    return out;
  }

  private OutputStream remove__javax_ejb_Handle(InputStream in,
                                                ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    // The handle is read as an abstract interface, the same encoding _get_homeHandle uses when
    // writing one.
    Handle key = (Handle) in.read_abstract_interface(classHandle != null ? classHandle
        : (classHandle = loadClass("javax.ejb.Handle")));
    try {

      target.remove(key);
    } catch (RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
      out.write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex, classRemoveException != null ? classRemoveException
          : (classRemoveException = loadClass("javax.ejb.RemoveException")));
      return out;
    }

    out = reply.createReply();

    return out;
  }

  public void setTarget(Remote target) {
    // Any other Remote type throws ClassCastException here.
    this.target = (EJSRemoteStatelessSSIVOLHome_b30e2d2e) target;
  }

  public org.omg.CORBA.Object thisObject() {
    return this;
  }
}
