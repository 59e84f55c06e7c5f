/*
 * Receives remote CORBA requests for a startup home object and forwards each one to the home
 * implementation in target. The ORB calls _invoke with an operation name, which is dispatched by
 * name length and then exact match to private handlers. Each handler unmarshals its arguments,
 * calls target, and writes either a normal reply or, for CreateException and RemoveException, an
 * exception reply led by a repository id string. setTarget must run before requests arrive,
 * because every handler dereferences target. The orb field mirrors whether a delegate is attached
 * and controls what deactivate does.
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

public class _EJSRemoteStatelessMDMStartupHome_ff94c550_Tie extends ObjectImpl implements Tie {

  /**
   * Stays null until setTarget runs. A request before then fails with NullPointerException, which
   * _invoke reports as UnknownException.
   */
  private EJSRemoteStatelessMDMStartupHome_ff94c550 target = null;

  /**
   * Updated only by _set_delegate: filled from _orb() when a delegate is set and reset to null
   * when it is cleared.
   */
  private ORB orb = null;

  // Cached class instances
  static Class removeExceptionClass;

  /**
   * Filled by classForName on first use and reused afterwards. Concurrent first calls only repeat
   * the same lookup.
   */
  static Class ejbMetaDataClass;

  static Class handleClass;

  static Class createExceptionClass;

  public _EJSRemoteStatelessMDMStartupHome_ff94c550_Tie() {
  }

  public void setTarget(Remote target) {
    // Accepts only the startup home implementation class. Any other Remote causes a
    // ClassCastException here.
    this.target = (EJSRemoteStatelessMDMStartupHome_ff94c550) target;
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
      // Disconnecting stops the ORB from dispatching here. Clearing the delegate next also resets
      // orb, so repeated calls are no-ops.
      orb.disconnect(this);
      _set_delegate(null);
    }

  }

  public ORB orb() {
    return _orb();
  }

  public void orb(ORB orb) {
    // The argument is not kept. orb is filled only when a delegate reaches _set_delegate.
    orb.connect(this);
  }

  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    // _orb() cannot be called without a delegate, hence the branch.
    if (delegate != null)
      orb = _orb();
    else
      orb = null;
  }

  static Class classForName(String cname) {
    try {
      return Class.forName(cname);
    } catch (ClassNotFoundException ex) {
      // The Error is not a SystemException, so inside _invoke it is wrapped as UnknownException.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Returned directly by _ids(). The startup home interface comes first, followed by the other
   * interfaces this tie claims.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.MDMStartupHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  public String[] _ids() {
    return _type_ids;
  }

  private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler rh) throws Throwable {
    javax.ejb.EJBMetaData result = target.getEJBMetaData();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
    // The metadata is cast to Serializable and written as a value with its declared class, which
    // needs the CORBA 2.3 output stream.
    out.write_value((Serializable) result, (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
    return out;
  }

  private OutputStream _get_homeHandle(InputStream in, ResponseHandler rh) throws Throwable {
    javax.ejb.HomeHandle result = target.getHomeHandle();
    OutputStream out = rh.createReply();
    // Written as an abstract interface, so the handle's runtime type picks reference or value
    // encoding.
    Util.writeAbstractObject(out, result);
    return out;
  }

  private OutputStream create(InputStream in, ResponseHandler rh) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.MDMStartup result;
    try {
      // A CreateException leaves through the exception reply below. Any other exception propagates
      // to _invoke. On success the new object is written as a remote reference.
      result = target.create();
    } catch (javax.ejb.CreateException ex) {
      String id = "IDL:javax/ejb/CreateEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
      // The id string must come before the exception value, because the client reads the id first
      // to choose how to unmarshal the rest.
      out.write_string(id);
      out.write_value(ex, (createExceptionClass != null) ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
      return out;
    }

    OutputStream out = rh.createReply();
    Util.writeRemoteObject(out, result);
    return out;
  }

  private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler rh) throws Throwable {
    // The key is read as a CORBA any, so any type the client sent is passed on to target.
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

    return rh.createReply();
  }

  private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler rh) throws Throwable {
    // Reads the Handle as an abstract interface, mirroring how handles are written.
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

    // Success needs no payload, so the reply is empty.
    return rh.createReply();
  }

  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) throws SystemException {
    try {
      InputStream in = (InputStream) input;
      // Length selects the case and equals confirms it. For example, "_get_homeHandle" has 15
      // characters and reaches case 15. The two 24-character remove names are distinguished only
      // by equals. Any name that fails every check falls through to BAD_OPERATION.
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
      // System exceptions pass through unchanged, while other Throwables from handlers or target
      // become UnknownException.
      throw ex;
    } catch (Throwable ex) {
      throw new UnknownException(ex);
    }
  }

}
