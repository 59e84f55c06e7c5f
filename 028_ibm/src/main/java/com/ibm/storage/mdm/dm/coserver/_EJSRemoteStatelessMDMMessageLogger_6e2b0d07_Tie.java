/*
 * Receives remote CORBA requests for a message-logger bean object and forwards them to target. The
 * standard bean operations (home, handle, primary key, remove, identity check) go through target
 * cast to EJSWrapper. The two logging operations call message and textMessage on target directly.
 * _invoke picks a handler by the sixth character of the operation name and then by exact match.
 * Each handler unmarshals its arguments in a fixed order and writes a reply. The setTarget, orb
 * and deactivate lifecycle is the same as in the home ties: orb mirrors whether a delegate is
 * attached.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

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

public class _EJSRemoteStatelessMDMMessageLogger_6e2b0d07_Tie extends ObjectImpl implements Tie {

  /**
   * Holds the bean wrapper that requests go to. It stays null until setTarget runs, and a request
   * before then surfaces as UnknownException.
   */
  private EJSRemoteStatelessMDMMessageLogger_6e2b0d07 target = null;

  private ORB orb = null;

  // Cached class instances
  static Class removeExceptionClass;

  /**
   * Filled by classForName on first use. Both the message and textMessage handlers share
   * stringClass.
   */
  static Class vectorClass;

  static Class stringClass;

  static Class ejbObjectClass;

  public _EJSRemoteStatelessMDMMessageLogger_6e2b0d07_Tie() {
  }

  public void setTarget(Remote target) {
    this.target = (EJSRemoteStatelessMDMMessageLogger_6e2b0d07) target;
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
      orb.disconnect(this);
      // Clearing the delegate also resets orb through _set_delegate, so a later deactivate does
      // nothing.
      _set_delegate(null);
    }

  }

  public ORB orb() {
    return _orb();
  }

  public void orb(ORB orb) {
    // Only connects the tie. The orb field is set once the delegate is attached through
    // _set_delegate.
    orb.connect(this);
  }

  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    // _orb() needs a delegate, so it is only called when one is being set.
    if (delegate != null)
      orb = _orb();
    else
      orb = null;
  }

  static Class classForName(String cname) {
    try {
      return Class.forName(cname);
    } catch (ClassNotFoundException ex) {
      // A missing class turns into an Error, which _invoke reports as UnknownException.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Returned unchanged by _ids(). The logger interface comes first, followed by the interfaces
   * this object also answers to.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.MDMMessageLogger:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

  public String[] _ids() {
    return _type_ids;
  }

  private OutputStream _get_EJBHome(InputStream in, ResponseHandler rh) throws Throwable {
    // target is declared as the logger class but is used through EJSWrapper for the standard
    // operations. If it is not an EJSWrapper, the cast fails and the client gets UnknownException.
    javax.ejb.EJBHome result = ((EJSWrapper) target).getEJBHome();
    OutputStream out = rh.createReply();
    Util.writeRemoteObject(out, result);
    return out;
  }

  private OutputStream _get_handle(InputStream in, ResponseHandler rh) throws Throwable {
    javax.ejb.Handle result = ((EJSWrapper) target).getHandle();
    OutputStream out = rh.createReply();
    // A Handle is written as an abstract interface, so its runtime type decides how it is
    // marshalled.
    Util.writeAbstractObject(out, result);
    return out;
  }

  /**
   * Takes no arguments. A RemoveException is returned as an exception reply holding the repository
   * id string followed by the exception value. Success returns an empty reply.
   */
  private OutputStream remove(InputStream in, ResponseHandler rh) throws Throwable {
    try {
      ((EJSWrapper) target).remove();

    } catch (javax.ejb.RemoveException ex) {
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
      out.write_string(id);
      out.write_value(ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
      return out;
    }

    return rh.createReply();
  }

  private OutputStream message(InputStream in, ResponseHandler rh) throws Throwable {
    // The arguments must be read in exactly the order the caller wrote them: a 64-bit level, three
    // strings as value types, then a Vector. Reading them out of order would misparse the whole
    // stream.
    long logLevel = in.read_longlong();
    java.lang.String messageCode = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    java.lang.String messageText = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    java.lang.String parameterList = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    java.util.Vector parms = (java.util.Vector) in.read_value((vectorClass != null) ? vectorClass : (vectorClass = classForName("java.util.Vector")));
    target.message(logLevel, messageCode, messageText, parameterList, parms);
    return rh.createReply();
  }

  private OutputStream isIdentical(InputStream in, ResponseHandler rh) throws Throwable {
    // The argument is read as an object reference of the bean-object type, and the boolean result
    // is the only reply content.
    javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in.read_Object((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
    boolean result = ((EJSWrapper) target).isIdentical(arg0);
    OutputStream out = rh.createReply();
    out.write_boolean(result);
    return out;
  }

  /**
   * Same layout as message but without the trailing Vector, so the two handlers differ only in
   * that last read.
   */
  private OutputStream textMessage(InputStream in, ResponseHandler rh) throws Throwable {
    long logLevel = in.read_longlong();
    java.lang.String messageCode = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    java.lang.String messageText = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    java.lang.String parameterList = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    target.textMessage(logLevel, messageCode, messageText, parameterList);
    return rh.createReply();
  }

  private OutputStream _get_primaryKey(InputStream in, ResponseHandler rh) throws Throwable {
    java.lang.Object result = ((EJSWrapper) target).getPrimaryKey();
    OutputStream out = rh.createReply();
    // The primary key can be of any type, so it is written as a CORBA any.
    Util.writeAny(out, result);
    return out;
  }

  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) throws SystemException {
    try {
      InputStream in = (InputStream) input;
      // Dispatch uses the sixth character. For example, "message" has 'g' at index 5, while
      // "remove" and "textMessage" both have 'e' and are tested in turn. A name shorter than six
      // characters makes charAt throw, which the catch below reports as UnknownException rather
      // than BAD_OPERATION.
      switch (method.charAt(5)) {
      case 'h': // 'h'
        if (method.equals("_get_handle")) {
          return _get_handle(in, handler);
        }
        break;

      case 'p': // 'p'
        if (method.equals("_get_primaryKey")) {
          return _get_primaryKey(in, handler);
        }
        break;

      case 'g': // 'g'
        if (method.equals("message")) {
          return message(in, handler);
        }
        break;

      case 'E': // 'E'
        if (method.equals("_get_EJBHome")) {
          return _get_EJBHome(in, handler);
        }
        break;

      case 'e': // 'e'
        if (method.equals("remove")) {
          return remove(in, handler);
        }
        if (method.equals("textMessage")) {
          return textMessage(in, handler);
        }
        break;

      case 'n': // 'n'
        if (method.equals("isIdentical")) {
          return isIdentical(in, handler);
        }
        break;
      }
      // Reached when no case matched or when the equals check failed. This is a SystemException,
      // so it passes through the first catch unchanged.
      throw new BAD_OPERATION();
    } catch (SystemException ex) {
      throw ex;
    } catch (Throwable ex) {
      throw new UnknownException(ex);
    }
  }

}
