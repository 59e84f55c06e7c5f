/*
 * Server-side CORBA skeleton that takes incoming RMI-IIOP requests for one remote stateless
 * session object and turns each into a plain Java call. The ORB calls _invoke with an operation
 * name, and _invoke picks one private handler per name. Each handler reads its arguments from the
 * request stream in wire order, calls the target given to setTarget, and writes the result into a
 * reply stream obtained from the ResponseHandler. Value types are marshalled with Class objects
 * that loadClass loads on first use and that static fields then cache. The orb field tracks the
 * current delegate through _set_delegate, and deactivate uses it to disconnect.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Extends ObjectImpl so the skeleton can itself be connected to an ORB, and implements Tie so the
 * runtime can pair it with a servant through setTarget and getTarget.
 */
public class _EJSRemoteStatelessDMStorageConfiguration_1ab0c777_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements Tie {
  /**
   * Servant that every business call is forwarded to; handlers dereference it without a null
   * check, so setTarget must run before any request is dispatched.
   */
  private EJSRemoteStatelessDMStorageConfiguration_1ab0c777 target = null;

  /**
   * Written only by _set_delegate, never by orb(ORB), and read by deactivate to decide whether
   * there is anything to disconnect.
   */
  private ORB orb = null;

  /**
   * Repository ids reported by _ids: the most specific interface first, then the inherited ones,
   * so a client asking whether the object supports any of these interfaces gets a match.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration:0000000000000000", 
                                              "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", 
                                              "RMI:javax.ejb.EJBObject:0000000000000000", 
                                              "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
                                              "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };


  /**
   * Attribute getter that reads no arguments; the home is written as a remote object reference, so
   * the client receives a stub rather than a copy.
   */
  private OutputStream _get_EJBHome(InputStream in, ResponseHandler rh) throws Throwable {
    EJBHome retVal = ((EJSWrapper) target).getEJBHome();
    OutputStream _out = rh.createReply();
    Util.writeRemoteObject(_out,retVal);
    return _out;
  }


  /**
   * writeAbstractObject sends the handle as an object reference if it is a remote object at
   * runtime, otherwise by value.
   */
  private OutputStream _get_handle(InputStream in, ResponseHandler rh) throws Throwable {
    Handle retVal = ((EJSWrapper) target).getHandle();
    OutputStream _out = rh.createReply();
    Util.writeAbstractObject(_out,retVal);
    return _out;
  }


  /**
   * The key is typed only as Object, so it is sent as a CORBA any, which carries its own type code
   * for the client to decode.
   */
  private OutputStream _get_primaryKey(InputStream in, ResponseHandler rh) throws Throwable {
    Object retVal = ((EJSWrapper) target).getPrimaryKey();
    OutputStream _out = rh.createReply();
    Util.writeAny(_out,retVal);
    return _out;
  }


  /**
   * Returns the shared static array itself rather than a copy.
   */
  public String[] _ids() {
    return _type_ids;
  }


  /**
   * The name is the operation name as sent on the wire: attribute getters carry a _get_ prefix and
   * overloads carry a mangled signature. CORBA system exceptions pass through unchanged. Anything
   * else is wrapped in UnknownException, including a NoClassDefFoundError from loadClass or an
   * exception thrown by the target.
   */
  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws org.omg.CORBA.SystemException {
    try {
      // read_value for value types exists only on the 2.3 stream type; if a plain stream arrived,
      // this cast would fail and be reported as UnknownException.
      org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream)_in;
      // dispatch on the operation name length; unmatched names fall through to BAD_OPERATION
      switch (method.length()) {
        // The cases have no break. A length-11 name that matches none of these three drops into
        // the later tests, but every later literal has a different length, so none can match and
        // control ends at default.
        case 11 : 
          if (method.equals("_get_handle")) {
            return _get_handle(in, reply);
          }
          else if (method.equals("isIdentical")) {
            return isIdentical(in, reply);
          }
          else if (method.equals("getHostInfo")) {
            return getHostInfo(in, reply);
          }
        case 15 : 
          if (method.equals("_get_primaryKey")) {
            return _get_primaryKey(in, reply);
          }
        case 19 : 
          if (method.equals("getAssignedHostInfo")) {
            return getAssignedHostInfo(in, reply);
          }
        // Three operation names share length 12, so all three are tested in turn here.
        case 12 : 
          if (method.equals("getHostTypes")) {
            return getHostTypes(in, reply);
          }
          if (method.equals("removeAccess")) {
            return removeAccess(in, reply);
          }
          if (method.equals("_get_EJBHome")) {
            return _get_EJBHome(in, reply);
          }
        // Array overload of createVolumes; its mangled name is 145 characters long, while the
        // scalar overload's is 107.
        case 145 : 
          if (method.equals("createVolumes__org_omg_boxedRMI_seq1_long_long__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map")) {
            return createVolumes__org_omg_boxedRMI_seq1_long_long__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map(in, reply);
          }
        case 16 : 
          if (method.equals("getAssignedWWPNs")) {
            return getAssignedWWPNs(in, reply);
          }
        // The two assignAccess overloads differ by one String[] parameter, giving mangled names of
        // 240 and 198 characters, so they land in separate cases.
        case 240 : 
          if (method.equals("assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_seq1_long")) {
            return assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_seq1_long(in, reply);
          }
        case 6 : 
          if (method.equals("remove")) {
            return remove(in, reply);
          }
        case 13 : 
          if (method.equals("deleteVolumes")) {
            return deleteVolumes(in, reply);
          }
        case 27 : 
          if (method.equals("getSupportedVolumeSizeRange")) {
            return getSupportedVolumeSizeRange(in, reply);
          }
        case 198 : 
          if (method.equals("assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__long__org_omg_boxedRMI_seq1_long")) {
            return assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__long__org_omg_boxedRMI_seq1_long(in, reply);
          }
        case 107 : 
          if (method.equals("createVolumes__long_long__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map__long")) {
            return createVolumes__long_long__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map__long(in, reply);
          }
        // Reached for a name whose length has no case, and, through fall-through, for a listed
        // length with an unknown name.
        default : 
          throw new BAD_OPERATION();
      }
    }
    catch (SystemException ex) {
      throw ex;
    }
    catch (Throwable ex) {
      // Wraps runtime and checked exceptions from the handlers and from the target.
      throw new UnknownException(ex);
    }
  }


  /**
   * The cast throws ClassCastException if any other Remote implementation is passed.
   */
  public void setTarget(Remote target) {
    this.target = (EJSRemoteStatelessDMStorageConfiguration_1ab0c777)target;
  }


  public Remote getTarget() {
    return target;
  }


  /**
   * Asks the delegate rather than the field, so this throws BAD_OPERATION while no delegate is
   * set.
   */
  public org.omg.CORBA.ORB orb() {
    return _orb();
  }


  /**
   * The parameter shadows the field, which is not assigned here; the field changes only if the ORB
   * then installs a delegate through _set_delegate.
   */
  public void orb(org.omg.CORBA.ORB orb) {
    orb.connect(this);
  }


  public void deactivate() {
    // Does nothing until a delegate has been set, because only _set_delegate fills the orb field.
    if (orb != null) {
      orb.disconnect(this);
      // Clearing the delegate also nulls the orb field through the override below, so a second
      // deactivate does nothing.
      _set_delegate(null);
    }
  }


  public org.omg.CORBA.Object thisObject() {
    return this;
  }


  /**
   * Overridden so the orb field always follows the current delegate: set from it when one is
   * installed, null when it is removed.
   */
  public void _set_delegate(org.omg.CORBA.portable.Delegate del) {
    super._set_delegate( del );
    if (del != null)
      orb = _orb();
    else
      orb = null;
  }


  /**
   * Overload with two int arguments next to each other. Arguments are read in the exact order the
   * client wrote them; reading one out of order would misread every later field.
   */
  private OutputStream assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__long__org_omg_boxedRMI_seq1_long(InputStream in, ResponseHandler reply) throws Throwable {
    // Each Class is looked up once and then reused from its static field; if two threads race,
    // both load the same Class, so the cached value is the same either way.
    String arg0 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String[] arg1 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    String[] arg2 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    String[] arg3 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    // CORBA long is 32 bits and maps to a Java int; read_long does not yield a Java long.
    int arg4 = in.read_long();
    int arg5 = in.read_long();
    int[] arg6 = (int[])in.read_value( intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")) );

    // The result is written with its concrete value class so the client can rebuild it as a
    // HashtableResultExt.
    HashtableResultExt _result = target.assignAccess(arg0,arg1,arg2,arg3,arg4,arg5,arg6);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, hashtableResultExtClass != null ? hashtableResultExtClass : (hashtableResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
    return _out;
  }


  /**
   * Overload that reads an extra String[] between the two ints; otherwise it matches the
   * seven-argument handler above.
   */
  private OutputStream assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_seq1_long(InputStream in, ResponseHandler reply) throws Throwable {
    String arg0 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String[] arg1 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    String[] arg2 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    String[] arg3 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    int arg4 = in.read_long();
    String[] arg5 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    int arg6 = in.read_long();
    int[] arg7 = (int[])in.read_value( intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")) );

    HashtableResultExt _result = target.assignAccess(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, hashtableResultExtClass != null ? hashtableResultExtClass : (hashtableResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
    return _out;
  }


  /**
   * Resolves by name through Class.forName. A missing class becomes NoClassDefFoundError, which is
   * an Error rather than a SystemException, so _invoke reports it as UnknownException.
   */
  static Class loadClass( String className ) {
    try {
      return Class.forName( className );
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError( ex.getMessage() );
    }
  }


  /**
   * IDL long long is 64 bits, so arg0 is a Java long, while arg4, read with read_long, is an int.
   */
  private OutputStream createVolumes__long_long__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map__long(InputStream in, ResponseHandler reply) throws Throwable {
    long arg0 = in.read_longlong();
    String arg1 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String[] arg2 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    java.util.Map arg3 = (java.util.Map)in.read_value( mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")) );
    // The last argument follows the Map on the wire, so it can only be read once the map has been
    // fully unmarshalled.
    int arg4 = in.read_long();

    StringArrayResultExt _result = target.createVolumes(arg0,arg1,arg2,arg3,arg4);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, stringArrayResultExtClass != null ? stringArrayResultExtClass : (stringArrayResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
    return _out;
  }


  private OutputStream createVolumes__org_omg_boxedRMI_seq1_long_long__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map(InputStream in, ResponseHandler reply) throws Throwable {
    // In this overload the long values arrive as a boxed sequence, so they are read as one value
    // of class [J instead of with read_longlong.
    long[] arg0 = (long[])in.read_value( longArrayClass != null ? longArrayClass : (longArrayClass = loadClass("[J")) );
    String[] arg1 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    String[] arg2 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    java.util.Map arg3 = (java.util.Map)in.read_value( mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")) );

    StringArrayResultExt _result = target.createVolumes(arg0,arg1,arg2,arg3);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, stringArrayResultExtClass != null ? stringArrayResultExtClass : (stringArrayResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
    return _out;
  }


  /**
   * Single-argument handler: one String[] in, and a StringArrayResultExt sent back by value.
   */
  private OutputStream deleteVolumes(InputStream in, ResponseHandler reply) throws Throwable {
    String[] arg0 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );

    StringArrayResultExt _result = target.deleteVolumes(arg0);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, stringArrayResultExtClass != null ? stringArrayResultExtClass : (stringArrayResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
    return _out;
  }


  /**
   * Reads a String[] and then a Map, in that order, and sends the HashtableResultExt from the
   * target back by value.
   */
  private OutputStream getAssignedHostInfo(InputStream in, ResponseHandler reply) throws Throwable {
    String[] arg0 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    java.util.Map arg1 = (java.util.Map)in.read_value( mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")) );

    HashtableResultExt _result = target.getAssignedHostInfo(arg0,arg1);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, hashtableResultExtClass != null ? hashtableResultExtClass : (hashtableResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
    return _out;
  }


  /**
   * Same wire layout as getAssignedHostInfo: a String[] followed by a Map.
   */
  private OutputStream getAssignedWWPNs(InputStream in, ResponseHandler reply) throws Throwable {
    String[] arg0 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    java.util.Map arg1 = (java.util.Map)in.read_value( mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")) );

    HashtableResultExt _result = target.getAssignedWWPNs(arg0,arg1);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, hashtableResultExtClass != null ? hashtableResultExtClass : (hashtableResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
    return _out;
  }


  private OutputStream getHostInfo(InputStream in, ResponseHandler reply) throws Throwable {
    String arg0 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    java.util.Map arg1 = (java.util.Map)in.read_value( mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")) );
    // The two booleans follow the Map on the wire, each read as a single CORBA boolean.
    boolean arg2 = in.read_boolean();
    boolean arg3 = in.read_boolean();

    HashtableResultExt _result = target.getHostInfo(arg0,arg1,arg2,arg3);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, hashtableResultExtClass != null ? hashtableResultExtClass : (hashtableResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
    return _out;
  }


  /**
   * Reads one String and sends back a HostTypeArrayResultExt by value.
   */
  private OutputStream getHostTypes(InputStream in, ResponseHandler reply) throws Throwable {
    String arg0 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );

    HostTypeArrayResultExt _result = target.getHostTypes(arg0);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, hostTypeArrayResultExtClass != null ? hostTypeArrayResultExtClass : (hostTypeArrayResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt")));
    return _out;
  }


  private OutputStream getSupportedVolumeSizeRange(InputStream in, ResponseHandler reply) throws Throwable {
    String arg0 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    // Three 32-bit ints follow the String; for example, a call with sizes 1, 2, 3 reaches the
    // target as arg1=1, arg2=2, arg3=3.
    int arg1 = in.read_long();
    int arg2 = in.read_long();
    int arg3 = in.read_long();

    LongArrayResultExt _result = target.getSupportedVolumeSizeRange(arg0,arg1,arg2,arg3);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, longArrayResultExtClass != null ? longArrayResultExtClass : (longArrayResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt")));
    return _out;
  }


  private OutputStream isIdentical(InputStream in, ResponseHandler reply) throws Throwable {
    // read_Object reads an object reference and narrows it to an EJBObject stub, rather than
    // reading a value.
    javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject)in.read_Object( ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")) );

    // The identity comparison is left to the target's EJSWrapper implementation; the reply body is
    // a single boolean.
    boolean _result = ((EJSWrapper) target).isIdentical(arg0);
    OutputStream _out = reply.createReply();
    _out.write_boolean(_result);
    return _out;
  }


  /**
   * Lazily filled class cache shared by all instances; each field stays null until the first
   * handler that needs it runs.
   */
  static Class removeExceptionClass;
  static Class ejbObjectClass;
  static Class longArrayClass;
  static Class stringArrayClass;
  static Class mapClass;
  static Class stringArrayResultExtClass;
  static Class stringClass;
  static Class intArrayClass;
  static Class hashtableResultExtClass;
  static Class longArrayResultExtClass;
  static Class hostTypeArrayResultExtClass;

  private OutputStream remove(InputStream in, ResponseHandler reply) throws Throwable {
    try {
      ((EJSWrapper) target).remove();
      // remove returns void, so a successful reply has an empty body.
      OutputStream _out = reply.createReply();
      return _out;
    }
    catch (javax.ejb.RemoveException ex) {
      // Only RemoveException is handled here. It is sent as a user exception reply, with the
      // repository id string first and then the exception as a value, the layout a client reads to
      // rethrow it. Other throwables propagate to _invoke.
      String id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
      _out.write_string(id);
      _out.write_value( ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")) );
      return _out;
    }
  }


  /**
   * Reads a String and then a String[], and sends the StringArrayResultExt from the target back by
   * value.
   */
  private OutputStream removeAccess(InputStream in, ResponseHandler reply) throws Throwable {
    String arg0 = (String)in.read_value( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String[] arg1 = (String[])in.read_value( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );

    StringArrayResultExt _result = target.removeAccess(arg0,arg1);
    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out.write_value(_result, stringArrayResultExtClass != null ? stringArrayResultExtClass : (stringArrayResultExtClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
    return _out;
  }

}
