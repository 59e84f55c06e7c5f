/*
 * Receives remote CORBA requests for a message-logger home object and forwards each one to the
 * home implementation stored in target. The ORB calls _invoke with an operation name. _invoke
 * picks a private handler by the name's length and then by exact match. Each handler reads its
 * arguments from the request stream, calls target, and writes a reply. A CreateException or
 * RemoveException is sent back as an exception reply tagged with a repository id. setTarget has to
 * run before any request arrives, because every handler dereferences target. The orb field records
 * whether a delegate is attached, and deactivate relies on it.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;
import java.rmi.Remote;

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

public class _EJSRemoteStatelessMDMMessageLoggerHome_6e2b0d07_Tie extends ObjectImpl implements Tie {

  /**
   * Every handler forwards to this object. It stays null until setTarget runs, so an earlier
   * request fails with NullPointerException, which _invoke wraps as UnknownException.
   */
  private EJSRemoteStatelessMDMMessageLoggerHome_6e2b0d07 target = null;

  /**
   * Set from _orb() when _set_delegate receives a non-null delegate, and reset to null otherwise.
   * deactivate only disconnects while it is non-null.
   */
  private ORB orb = null;

  // Cached class instances
  static Class removeExceptionClass;

  /**
   * Like the other cached classes, it is filled by classForName on first use and reused
   * afterwards. Two threads racing here only repeat the same lookup.
   */
  static Class ejbMetaDataClass;

  static Class handleClass;

  static Class createExceptionClass;

  public _EJSRemoteStatelessMDMMessageLoggerHome_6e2b0d07_Tie() {
  }

  public void setTarget(Remote target) {
    // The cast throws ClassCastException for any other implementation type, so this tie can serve
    // only that one home class.
    this.target = (EJSRemoteStatelessMDMMessageLoggerHome_6e2b0d07) target;
  }

  public Remote getTarget() {
    return target;
  }

  public org.omg.CORBA.Object thisObject() {
    return this;
  }

  public void deactivate() {

    // This method is for cleaning up this Tie when it is no longer
    // needed.  Do not do this unless you are sure it won't be used
    // again.
    if (orb != null) {
      // The object is disconnected first so the ORB stops dispatching to it. Clearing the delegate
      // then also resets orb through the override below, so a second deactivate does nothing.
      orb.disconnect(this);
      _set_delegate(null);
    }

  }

  public ORB orb() {
    return _orb();
  }

  public void orb(ORB orb) {
    // The argument is not stored here. The orb field is only filled once a delegate arrives
    // through _set_delegate.
    orb.connect(this);
  }

  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    // _orb() throws when no delegate is set, which is why it is only called on the non-null
    // branch.
    if (delegate != null)
      orb = _orb();
    else
      orb = null;
  }

  static Class classForName(String cname) {
    try {
      return Class.forName(cname);
    } catch (ClassNotFoundException ex) {
      // Turns the checked exception into an Error so the cache expressions can call this inline.
      // Inside _invoke the Error is not a SystemException, so it is reported as UnknownException.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Returned as-is by _ids(). The first entry is the home interface this tie serves, followed by
   * the interfaces it also claims.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.MDMMessageLoggerHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Takes no arguments. write_value needs the CORBA 2.3 stream, hence the cast, and a metadata
   * object that is not Serializable fails at the cast before anything is written.
   */
  private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler rh) throws Throwable {
    javax.ejb.EJBMetaData result = target.getEJBMetaData();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
    out.write_value((Serializable) result, (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
    return out;
  }

  private OutputStream _get_homeHandle(InputStream in, ResponseHandler rh) throws Throwable {
    javax.ejb.HomeHandle result = target.getHomeHandle();
    OutputStream out = rh.createReply();
    // The handle is written as an abstract interface, so its runtime type decides whether it goes
    // out as a reference or as a value.
    Util.writeAbstractObject(out, result);
    return out;
  }

  /**
   * On success the new bean goes back as a remote object reference. A CreateException becomes an
   * exception reply that carries the repository id string first and then the exception as a value,
   * matching the order a client reads them in. Any other exception propagates to _invoke.
   */
  private OutputStream create(InputStream in, ResponseHandler rh) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.MDMMessageLogger result;
    try {
      result = target.create();
    } catch (javax.ejb.CreateException ex) {
      String id = "IDL:javax/ejb/CreateEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
      out.write_string(id);
      out.write_value(ex, (createExceptionClass != null) ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
      return out;
    }

    OutputStream out = rh.createReply();
    Util.writeRemoteObject(out, result);
    return out;
  }

  private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler rh) throws Throwable {
    // The primary key arrives as a CORBA any, so its type is decided by what the client sent.
    java.lang.Object arg0 = Util.readAny(in);
    try {
      target.remove(arg0);

    } catch (javax.ejb.RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
      out.write_string(id);
      out.write_value(ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
      return out;
    }

    // remove returns nothing, so a successful call answers with an empty reply.
    return rh.createReply();
  }

  private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler rh) throws Throwable {
    // The Handle is read as an abstract interface, the counterpart of how handles are written.
    javax.ejb.Handle arg0 = (javax.ejb.Handle) in.read_abstract_interface((handleClass != null) ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
    try {
      target.remove(arg0);

    } catch (javax.ejb.RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
      out.write_string(id);
      out.write_value(ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
      return out;
    }

    return rh.createReply();
  }

  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) throws SystemException {
    try {
      InputStream in = (InputStream) input;
      // The switch on the name's length narrows the candidates and equals confirms the match. For
      // example, "create" has length 6, lands in case 6 and matches. Both remove variants have
      // length 24, so they are tested in turn. A length-6 name such as "delete" breaks out of the
      // switch to BAD_OPERATION.
      switch (method.length()) {
      case 24: // '\030'
        if (method.equals("remove__java_lang_Object")) {
          return remove__java_lang_Object(in, handler);
        }
        if (method.equals("remove__javax_ejb_Handle")) {
          return remove__javax_ejb_Handle(in, handler);
        }
        break;

      case 16: // '\020'
        if (method.equals("_get_EJBMetaData")) {
          return _get_EJBMetaData(in, handler);
        }
        break;

      case 15: // '\017'
        if (method.equals("_get_homeHandle")) {
          return _get_homeHandle(in, handler);
        }
        break;

      case 6: // '\006'
        if (method.equals("create")) {
          return create(in, handler);
        }
        break;
      }
      throw new BAD_OPERATION();
    } catch (SystemException ex) {
      throw ex;
    } catch (Throwable ex) {
      throw new UnknownException(ex);
    }
  }

}
