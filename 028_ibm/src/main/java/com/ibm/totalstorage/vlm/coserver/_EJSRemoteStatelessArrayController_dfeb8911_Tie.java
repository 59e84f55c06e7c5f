/*
 * Receives remote CORBA calls for an array-controller bean and forwards each one to a target
 * object, acting as the server-side tie of an RMI-IIOP binding. _invoke picks a private handler
 * from the operation name. Each handler reads its arguments from the request stream, calls the
 * target, and writes the result or a declared exception into a stream obtained from the
 * ResponseHandler. The target must be set through setTarget before any call is dispatched. The ORB
 * field follows the delegate through _set_delegate, and the Class objects used for marshalling are
 * cached in static fields shared by all instances.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessArrayController_dfeb8911_Tie extends ObjectImpl implements Tie {

  /**
   * Stays null until setTarget is called; a call dispatched before then fails with
   * NullPointerException, which _invoke wraps in an UnknownException.
   */
  private EJSRemoteStatelessArrayController_dfeb8911 target = null;
  /**
   * Mirrors the ORB of the current delegate and is null when there is no delegate; deactivate uses
   * it to tell whether the tie is connected.
   */
  private ORB orb = null;

  /**
   * Repository IDs that _ids reports, one for each remote interface this tie answers to, with the
   * array-controller interface listed first.
   */
  private static final String[] _type_ids = {
      "RMI:com.ibm.totalstorage.vlm.coserver.ArrayController:0000000000000000",
      "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
      "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
      "RMI:javax.ejb.EJBObject:0000000000000000",
      "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
      "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
  };

  /**
   * Has no arguments, so the input stream is ignored; the cast requires the target to be an
   * EJSWrapper, otherwise a ClassCastException reaches _invoke and becomes an UnknownException.
   */
  private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply) throws Throwable {
    javax.ejb.EJBHome result = ((EJSWrapper) target).getEJBHome();
    OutputStream out = (OutputStream) reply.createReply();
    // The home is written as a remote object reference, not as a serialized value.
    Util.writeRemoteObject(out,result);
    return out;
  }

  /**
   * The "_get_" prefix marks a read-only attribute, so a client reading allStorageControllers
   * arrives here and the call is forwarded to getAllStorageControllers.
   */
  private OutputStream _get_allStorageControllers(InputStream in, ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllStorageControllers();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    // On first use the class is resolved through classForName and kept in the static field, and
    // later calls reuse it; two threads racing on the first call would both resolve it and store
    // the same class.
    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream _get_handle(InputStream in, ResponseHandler reply) throws Throwable {
    javax.ejb.Handle result = ((EJSWrapper) target).getHandle();
    OutputStream out = (OutputStream) reply.createReply();
    // A handle can be either a serializable value or a remote reference, so it is written with
    // writeAbstractObject, which records which of the two it is.
    Util.writeAbstractObject(out,result);
    return out;
  }

  private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.Object result = ((EJSWrapper) target).getPrimaryKey();
    OutputStream out = (OutputStream) reply.createReply();
    // The primary key is typed as Object, so it is sent as a CORBA any that carries its own type
    // information.
    Util.writeAny(out,result);
    return out;
  }

  /**
   * Returns the shared static array itself rather than a copy.
   */
  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Any SystemException, including BAD_OPERATION for an unknown name, reaches the caller
   * unchanged; every other Throwable from a handler or the target comes back as an
   * UnknownException that wraps it.
   */
  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws SystemException {

    try {
      // The CORBA 2.3 stream type is needed for the read_value(Class) calls the handlers use to
      // read String arguments.
      InputStream in = (InputStream) _in;
      // Dispatch on the operation name, bucketed by its length first
      switch (method.length()) {
        case 6:
          if(method.equals("remove"))
            return remove(in, reply);
          break;
        case 11:
          if(method.equals("_get_handle"))
            return _get_handle(in, reply);
          if(method.equals("isIdentical"))
            return isIdentical(in, reply);
          break;
        case 12:
          if(method.equals("getPortWWPNs"))
            return getPortWWPNs(in, reply);
          if(method.equals("_get_EJBHome"))
            return _get_EJBHome(in, reply);
          break;
        case 13:
          if(method.equals("getAllFCPorts"))
            return getAllFCPorts(in, reply);
          break;
        case 14:
          if(method.equals("getStoragePool"))
            return getStoragePool(in, reply);
          break;
        case 15:
          if(method.equals("_get_primaryKey"))
            return _get_primaryKey(in, reply);
          if(method.equals("getMOAttributes"))
            return getMOAttributes(in, reply);
          break;
        case 17:
          if(method.equals("isInvCollComplete"))
            return isInvCollComplete(in, reply);
          break;
        case 18:
          if(method.equals("getAllStoragePools"))
            return getAllStoragePools(in, reply);
          break;
        case 21:
          if(method.equals("getStorageControllers"))
            return getStorageControllers(in, reply);
          break;
        case 19:
          if(method.equals("getCollectionStatus"))
            return getCollectionStatus(in, reply);
          if(method.equals("getPhysicalPackages"))
            return getPhysicalPackages(in, reply);
          break;
        case 26:
          if(method.equals("_get_allStorageControllers"))
            return _get_allStorageControllers(in, reply);
          if(method.equals("getAllVolumesByStoragePool"))
            return getAllVolumesByStoragePool(in, reply);
          break;
        // The overloaded getAllUsedByVirtualizer methods get distinct operation names by appending
        // their parameter types; the one-argument form is 43 characters and the two-argument form
        // is 63.
        case 43:
          if(method.equals("getAllUsedByVirtualizer__CORBA_WStringValue"))
            return getAllUsedByVirtualizer__CORBA_WStringValue(in, reply);
          break;
        case 63:
          if(method.equals("getAllUsedByVirtualizer__CORBA_WStringValue__CORBA_WStringValue"))
            return getAllUsedByVirtualizer__CORBA_WStringValue__CORBA_WStringValue(in, reply);
          break;

      }
      // Reached when no case matches the length, or when the length matches but none of the names
      // in that case does.
      throw new BAD_OPERATION();
    } catch (SystemException ex) {
      throw ex;
    } catch (Throwable ex) {
      throw new UnknownException(ex);
    }
  }

  /**
   * Keeps the orb field in step with the delegate, so clearing the delegate also clears orb.
   */
  public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
    super._set_delegate(delegate);
    if(delegate != null) {
      orb = _orb();
    } else {
      orb = null;
    }
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy lookups need no
   * throws clause; inside _invoke that error is wrapped as an UnknownException.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Does nothing unless connected; _set_delegate(null) also sets orb to null, so a second call is
   * a no-op.
   */
  public void deactivate() {
    if(orb != null) {
      orb.disconnect(this);
      _set_delegate(null);
    }
  }

  /**
   * Reads one String argument with read_value. The string-argument handlers below all follow this
   * same pattern and differ only in the target method they call and the result class they write.
   */
  private OutputStream getAllFCPorts(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllFCPorts(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getAllStoragePools(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllStoragePools(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getAllUsedByVirtualizer__CORBA_WStringValue(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String serverName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllUsedByVirtualizer(serverName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  /**
   * The two arguments must be read in the order the client wrote them, serverName first and then
   * systemName; swapping the reads would swap the values passed to the target.
   */
  private OutputStream getAllUsedByVirtualizer__CORBA_WStringValue__CORBA_WStringValue(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String serverName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllUsedByVirtualizer(serverName,systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getAllVolumesByStoragePool(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllVolumesByStoragePool(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getCollectionStatus(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    // The reply carries an IntegerResult, so integerResultClass is cached here rather than the
    // string-array class.
    com.ibm.storage.mdm.dm.coserver.common.IntegerResult result = target.getCollectionStatus(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (integerResultClass != null) ? integerResultClass : (integerResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
    return out;
  }

  private OutputStream getMOAttributes(InputStream in, ResponseHandler reply) throws Throwable {
    // The single String argument is read as moId and passed straight to getMOAttributes.
    java.lang.String moId = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    // The reply is a HashtableResult, so it is marshalled with its own cached class.
    com.ibm.storage.mdm.dm.coserver.common.HashtableResult result = target.getMOAttributes(moId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (hashtableResultClass != null) ? hashtableResultClass : (hashtableResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
    return out;
  }

  private OutputStream getPhysicalPackages(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getPhysicalPackages(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getPortWWPNs(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String serverName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getPortWWPNs(serverName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getStorageControllers(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getStorageControllers(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getStoragePool(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String moiName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    // The reply is a StringResult, marshalled with stringResultClass.
    com.ibm.storage.mdm.dm.coserver.common.StringResult result = target.getStoragePool(moiName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (stringResultClass != null) ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
    return out;
  }

  /**
   * Returns null until setTarget has been called.
   */
  public Remote getTarget() {
    return target;
  }

  private OutputStream isIdentical(InputStream in, ResponseHandler reply) throws Throwable {
    // The argument comes in as an object reference narrowed to EJBObject, not as a value type.
    javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
    boolean result = ((EJSWrapper) target).isIdentical(arg0);
    OutputStream out = (OutputStream) reply.createReply();
    // The boolean is written as a primitive, not wrapped in a result value.
    out.write_boolean(result);
    return out;
  }

  private OutputStream isInvCollComplete(InputStream in, ResponseHandler reply) throws Throwable {
    java.lang.String systemName = (java.lang.String)in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
    // The reply is a BooleanResult value object, not the primitive boolean that isIdentical
    // writes.
    com.ibm.storage.mdm.dm.coserver.common.BooleanResult result = target.isInvCollComplete(systemName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

    out.write_value(result, (booleanResultClass != null) ? booleanResultClass : (booleanResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
    return out;
  }

  /**
   * Asks the current delegate for its ORB instead of reading the orb field.
   */
  public org.omg.CORBA.ORB orb() {
    return _orb();
  }

  /**
   * The parameter shadows the orb field, so this method only registers the tie with the given ORB
   * and does not assign the field itself.
   */
  public void orb(org.omg.CORBA.ORB orb) {
    orb.connect(this);
  }

  /**
   * A RemoveException becomes a user-exception reply; any other Throwable from remove propagates
   * to _invoke.
   */
  private OutputStream remove(InputStream in, ResponseHandler reply) throws Throwable {
    try {
      ((EJSWrapper) target).remove();
    } catch(javax.ejb.RemoveException _ex) {
      // The repository ID is written before the exception value so the client can tell which
      // exception type to read.
      String _id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
      out.write_string(_id);

      out.write_value(_ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
      return out;
    }
  
    // remove is void, so a successful call sends an empty normal reply.
    return reply.createReply();
  }

  // Lazily resolved classes used for marshalling
  static Class removeExceptionClass;
  static Class ejbObjectClass;
  /**
   * Shared by every handler that reads a String argument.
   */
  static Class stringClass;
  static Class stringArrayResultClass;
  static Class stringResultClass;
  static Class hashtableResultClass;
  static Class integerResultClass;
  static Class booleanResultClass;

  /**
   * The cast makes a target of the wrong type fail here, when it is set, instead of on the first
   * dispatched call.
   */
  public void setTarget(Remote target) {
    this.target = (EJSRemoteStatelessArrayController_dfeb8911) target;
  }

  /**
   * The tie is itself the CORBA object, so it returns itself.
   */
  public org.omg.CORBA.Object thisObject() {
    return this;
  }

}
