/*
 * Serves CORBA/IIOP requests for a remote stateless session bean object. _invoke routes each
 * operation name to a private handler that reads the arguments, calls the target given to
 * setTarget, and writes the result. The business calls (capacity, units and two status lookups,
 * each keyed by a String) go straight to the target, while the EJBObject operations (home, handle,
 * primary key, identity, remove) go through its EJSWrapper view. RemoveException is the only
 * exception sent back as an application exception, and any other non-system failure becomes
 * UnknownException. _set_delegate keeps the cached ORB up to date for deactivate, and Class
 * objects for value marshalling are loaded once and cached in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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

public class _EJSRemoteStatelessSSIVOL_b30e2d2e_Tie extends ObjectImpl
    implements Tie {
  /**
   * Must be set before any request arrives. The EJBObject handlers cast it to EJSWrapper, so a
   * target that is not an EJSWrapper makes those calls fail with ClassCastException.
   */
  private EJSRemoteStatelessSSIVOL_b30e2d2e target = null;

  private ORB orb = null;

  private static final String[] _type_ids = {
      "RMI:com.ibm.storage.mdm.dm.coserver.SSIVOL:0000000000000000",
      "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
      "RMI:javax.ejb.EJBObject:0000000000000000",
      "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
      "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  static Class classRemoveException;
  static Class classEJBObject;

  /**
   * Shared by every String argument and result; the first handler that needs it loads and caches
   * it.
   */
  static Class classString;

  private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply)
      throws Throwable {
    // The home is written as a remote reference.
    EJBHome ret = ((EJSWrapper) target).getEJBHome();
    OutputStream out = reply.createReply();
    Util.writeRemoteObject(out, ret);

    return out;
  }

  private OutputStream _get_handle(InputStream in, ResponseHandler reply)
      throws Throwable {

    Handle ret = ((EJSWrapper) target).getHandle();
    OutputStream out = reply.createReply();

    Util.writeAbstractObject(out, ret);

    return out;
  }

  private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply)
      throws Throwable {

    java.lang.Object ret = ((EJSWrapper) target).getPrimaryKey();
    OutputStream out = reply.createReply();

    // The key has no fixed type, so it is sent as a CORBA any.
    Util.writeAny(out, ret);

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
      // Dispatch uses the character at index 5, so "getUnits" has 'i' there and "remove" has 'e'.
      // "_get_primaryKey" and "getCapacity" both have 'p' and are told apart by equals. The cases
      // fall through until the break after 'q', so an unmatched name reaches BAD_OPERATION. A name
      // shorter than six characters makes charAt throw, and the Throwable catch turns that into
      // UnknownException.
      switch (method.charAt(5)) { // switch on the sixth character of the method name
        case 'E':
          if (method.equals("_get_EJBHome"))
            return _get_EJBHome(is, reply);

        case 'a':
          if (method.equals("getEnabledStatus"))
            return getEnabledStatus(is, reply);

        case 'e':
          if (method.equals("remove"))
            return remove(is, reply);

        case 'h':
          if (method.equals("_get_handle"))
            return _get_handle(is, reply);

        case 'i':
          if (method.equals("getUnits"))
            return getUnits(is, reply);

        case 'n':
          if (method.equals("isIdentical"))
            return isIdentical(is, reply);

        case 'p':
          if (method.equals("_get_primaryKey"))
            return _get_primaryKey(is, reply);
          else if (method.equals("getCapacity"))
            return getCapacity(is, reply);

        case 'q':
          if (method.equals("getRequestedStatus"))
            return getRequestedStatus(is, reply);
          break;

        default:
          break;
      }

      throw new BAD_OPERATION();
    } catch (SystemException ex) {
      // System exceptions keep their own type, and everything else is wrapped.
      throw ex;
    } catch (Throwable ex) {
      throw new UnknownException(ex);
    }
  }

  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    // Records the delegate's ORB, or clears it when the delegate is removed, for use by
    // deactivate.
    if (delegate != null)
      orb = _orb();
    else
      orb = null;
  }

  static Class loadClass(String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * This method disconnects this tie from its ORB. After the tie is
   * disconnected, it no longer appears as a target for CORBA requests.
   */
  public void deactivate() {
    if (orb != null) {
      orb.disconnect(this);
      // Through _set_delegate this also sets orb to null, so repeated calls do nothing.
      this._set_delegate(null);
    }
  }

  private OutputStream getCapacity(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    // The String key arrives as a value, so its class is passed to read_value, and the decoded key
    // is passed unchanged to the target.
    java.lang.String key = (java.lang.String) in.read_value(classString != null ? classString
        : (classString = loadClass("java.lang.String")));
    float ret = target.getCapacity(key);
    out = reply.createReply();
    // A Java float is sent as a CORBA float.
    out.write_float(ret);

    return out;
  }

  private OutputStream getEnabledStatus(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    java.lang.String key = (java.lang.String) in.read_value(classString != null ? classString
        : (classString = loadClass("java.lang.String")));
    int ret = target.getEnabledStatus(key);
    out = reply.createReply();
    // write_long writes 32 bits, the IDL long that a Java int maps to.
    out.write_long(ret);

    return out;
  }

  private OutputStream getRequestedStatus(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    java.lang.String key = (java.lang.String) in.read_value(classString != null ? classString
        : (classString = loadClass("java.lang.String")));
    int ret = target.getRequestedStatus(key);
    out = reply.createReply();
    // Uses the same 32-bit encoding as getEnabledStatus.
    out.write_long(ret);

    return out;
  }

  public Remote getTarget() {
    return target;
  }

  private OutputStream getUnits(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    java.lang.String key = (java.lang.String) in.read_value(classString != null ? classString
        : (classString = loadClass("java.lang.String")));
    java.lang.String ret = target.getUnits(key);
    // The String result is written as a value with the String class, the same way the key was
    // read.
    out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
    ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ret, classString != null ? classString
        : (classString = loadClass("java.lang.String")));

    return out;
  }

  private OutputStream isIdentical(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    // The other object is read as a remote reference of type EJBObject and then compared by the
    // wrapper.
    EJBObject key = (EJBObject) in.read_Object(classEJBObject != null ? classEJBObject
        : (classEJBObject = loadClass("javax.ejb.EJBObject")));
    boolean ret = ((EJSWrapper) target).isIdentical(key);
    out = reply.createReply();
    out.write_boolean(ret);

    return out;
  }

  public ORB orb() {
    return _orb();
  }

  public void orb(ORB orb_) {
    orb_.connect(this);
  }

  private OutputStream remove(InputStream in, ResponseHandler reply)
      throws Throwable {
    OutputStream out;
    try {
      ((EJSWrapper) target).remove();
    } catch (RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
      out.write_string(id);
      ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(ex, classRemoveException != null ? classRemoveException
          : (classRemoveException = loadClass("javax.ejb.RemoveException")));
      return out;
    }

    // A successful remove returns an empty normal reply.
    out = reply.createReply();

    return out;
  }

  public void setTarget(Remote target) {
    // The cast makes a target of the wrong type fail here, during setup, rather than on the first
    // request.
    this.target = (EJSRemoteStatelessSSIVOL_b30e2d2e) target;
  }

  public org.omg.CORBA.Object thisObject() {
    return this;
  }
}
