/*
 * Serves IIOP requests for one remote bean wrapper by turning each incoming operation into a call
 * on that wrapper. _invoke picks a private handler by operation name; the handler reads any
 * argument from the request stream, calls the target, and writes the result into a reply stream
 * made by the ResponseHandler. setTarget must run before requests arrive, since every handler
 * dereferences target. orb(ORB) connects the object, _set_delegate keeps the orb field in step
 * with that connection, and deactivate uses the field to disconnect. Class objects used for
 * marshalling are looked up on first use and cached in static fields shared by all instances.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Extends ObjectImpl and implements Tie, so the same object is both the CORBA servant the ORB sees
 * and the Tie the RMI-IIOP runtime manages; that is why thisObject returns this.
 */
public class _EJSRemoteStatelessESS_64e3aede_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{
  /**
   * Stays null until setTarget is called. Every handler dereferences it, so a request arriving
   * earlier fails with NullPointerException, which _invoke sends back as UnknownException.
   */
  private EJSRemoteStatelessESS_64e3aede target = null;
  /**
   * Only _set_delegate writes this field; orb(ORB) does not. Null means the object is not
   * currently connected, and deactivate relies on that to decide whether there is anything to
   * disconnect.
   */
  private ORB orb = null;

  /**
   * Repository ids in RMI:<class name>:<hash> form, with the most derived interface first and its
   * super-interfaces after it. ObjectImpl's _is_a checks requested ids against the array that _ids
   * returns.
   */
  private static final String _type_ids[] = {
    "RMI:com.ibm.storage.mdm.dm.coserver.ESS:0000000000000000", 
    "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000", 
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", 
    "RMI:javax.ejb.EJBObject:0000000000000000", 
    "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
    "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

  /**
  * getTarget
  */
  public java.rmi.Remote getTarget() {
	// Returns whatever setTarget stored, which is null if setTarget was never called.
	return target;
  }

  /* ========== public constructor and methods ========== */

  /**
  * _EJSRemoteStatelessESS_64e3aede_Tie
  */
  public _EJSRemoteStatelessESS_64e3aede_Tie() {
  }

  /**
  * _ids
  */
  public String[] _ids() {
	// Returns the shared static array itself, not a copy, so a caller that changes an element
	// changes the ids reported by every instance.
	return _type_ids;
  }

  /**
  * setTarget
  */
  public void setTarget(java.rmi.Remote target) {
    // If the Remote is not an EJSRemoteStatelessESS_64e3aede, the cast throws ClassCastException
    // before the assignment, and the previous target is kept.
    this.target = (EJSRemoteStatelessESS_64e3aede) target;
  }

  /**
  * thisObject
  */
  public org.omg.CORBA.Object thisObject() {
	// Because this class is its own servant, the Tie and the CORBA object are one and the same.
	return this;
  }

  /**
  * deactivate
  */
  public void deactivate() {
	// A null orb means the object was never connected or was already deactivated, so a repeated
	// call does nothing.
	if (orb != null) {
	  // Disconnecting comes first, while the delegate is still set. Clearing the delegate
	  // afterwards goes through the override below, which sets orb to null and makes the next
	  // deactivate a no-op.
	  orb.disconnect(this);
	  _set_delegate(null);
	}
  }

  /**
  * orb
  */
  public ORB orb() {
	// ObjectImpl._orb() goes through the delegate, so before the object is connected this throws
	// BAD_OPERATION rather than returning null.
	return _orb();
  }

  /**
  * orb
  */
  public void orb(ORB orb) {
	// ORB.connect installs a delegate by calling _set_delegate, and the override there records the
	// ORB. This method does not assign the field itself.
	orb.connect(this);
  }

  /**
  * _set_delegate
  */
  public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
	// The superclass must store the delegate first, because _orb() on the next lines reads the ORB
	// through that delegate.
	super._set_delegate(delegate);
	// Keeps orb in step with the delegate: a real delegate caches its ORB, while null (as set by
	// deactivate) marks the object as disconnected.
	if(delegate != null) {
      orb = _orb();
    }
	else {
	  orb = null;
	}
  }

  /**
  * _invoke
  */
  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in,
	org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
    try {
      InputStream in = (InputStream)_in;
      // Switching on name length first leaves at most four exact string comparisons. For example,
      // "getIP" has length 5 and is matched with one equals call, while "getMOAttributes" has
      // length 15 and is checked after "_get_primaryKey". Names starting with "_get_" are
      // attribute reads: "_get_all" is served by target.getAll().
      switch (method.length()) {
      case 12: {
        if (method.equals("_get_EJBHome"))
          return this._get_EJBHome(in, reply);  
        if (method.equals("getPortWWPNs"))
          return this.getPortWWPNs(in, reply);  break; } 
	  case 8: {
        if (method.equals("_get_all"))
          return this._get_all(in, reply);  
        if (method.equals("getCIMOM"))
          return this.getCIMOM(in, reply);  break; } 
	  case 11: {
        if (method.equals("_get_handle"))
          return this._get_handle(in, reply);  
        if (method.equals("isIdentical"))
          return this.isIdentical(in, reply);  break; } 
	  case 6: {
        if (method.equals("remove"))
          return this.remove(in, reply);  break; } 
	  case 18: {
        if (method.equals("getAllStoragePools"))
          return this.getAllStoragePools(in, reply);  break; } 
	  case 15: {
        if (method.equals("_get_primaryKey"))
          return this._get_primaryKey(in, reply);  
        if (method.equals("getMOAttributes"))
          return this.getMOAttributes(in, reply);  
        if (method.equals("getAllUsedBySVC"))
          return this.getAllUsedBySVC(in, reply);  
        if (method.equals("getAllUsedBySFS"))
          return this.getAllUsedBySFS(in, reply);  break; } 
	  case 14: {
        if (method.equals("getStoragePool"))
          return this.getStoragePool(in, reply);  break; } 
	  case 26: {
        if (method.equals("_get_allStorageControllers"))
          return this._get_allStorageControllers(in, reply);  
        if (method.equals("getAllVolumesByStoragePool"))
          return this.getAllVolumesByStoragePool(in, reply);  break; } 
	  case 19: {
        if (method.equals("getCollectionStatus"))
          return this.getCollectionStatus(in, reply);  
        if (method.equals("getPhysicalPackages"))
          return this.getPhysicalPackages(in, reply);  break; } 
	  case 17: {
        if (method.equals("isInvCollComplete"))
          return this.isInvCollComplete(in, reply);  break; } 
	  case 7: {
        if (method.equals("getLSSs"))
          return this.getLSSs(in, reply);  break; } 
	  case 10: {
        if (method.equals("getVolumes"))
          return this.getVolumes(in, reply);  break; } 
	  case 13: {
        if (method.equals("getAllFCPorts"))
          return this.getAllFCPorts(in, reply);  
        if (method.equals("getAttributes"))
          return this.getAttributes(in, reply);  break; } 
	  case 21: {
        if (method.equals("getStorageControllers"))
          return this.getStorageControllers(in, reply);  
        if (method.equals("getCollectionComplete"))
          return this.getCollectionComplete(in, reply);  break; } 
	  case 5: {
        if (method.equals("getIP"))
          return this.getIP(in, reply);  break; } 
	  }

	  // This is reached when no case matches the length, or when a case matches the length but
	  // none of its names match; both give BAD_OPERATION.
	  throw new org.omg.CORBA.BAD_OPERATION();
    } catch (org.omg.CORBA.SystemException ex) {
      // CORBA system exceptions are rethrown unchanged, including the BAD_OPERATION above, so the
      // client sees the original exception type.
      throw ex;
    } catch (Throwable ex) {
      // Any other throwable is wrapped in UnknownException and goes back to the client as a system
      // exception. This includes runtime errors from the target and NoClassDefFoundError from
      // classForName.
      throw new org.omg.CORBA.portable.UnknownException(ex);
    }
  }

  /* ========== Attribute Accessor Methods =========== */

  private OutputStream _get_EJBHome(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    // Attribute reads take no arguments, so the input stream is never read. EJB-level calls such
    // as this one go through the EJSWrapper cast, not through the bean interface.
    javax.ejb.EJBHome __result = null;
    __result = ((EJSWrapper)target).getEJBHome();
    OutputStream out = reply.createReply();
    // The home is written as an object reference, so the client receives a stub rather than a
    // copy.
    Util.writeRemoteObject(out, __result);
    return out;
  }

  private OutputStream _get_all(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.util.Vector __result = null;
    __result = target.getAll();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    // Lazy cache: on the first call vectorClass is null, so classForName looks the class up and
    // stores it; later calls reuse it. If two threads race on the first call, both look up and
    // store the same Class.
    out.write_value(__result, vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector")));
    return out;
  }

  private OutputStream _get_allStorageControllers(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    __result = target.getAllStorageControllers();
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    // The result object is written by value as a valuetype of the cached class, so the client
    // receives a copy of it.
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream _get_handle(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    javax.ejb.Handle __result = null;
    // Like the home, the handle comes from the EJSWrapper cast and not from the bean interface.
    __result = ((EJSWrapper)target).getHandle();
    OutputStream out = reply.createReply();
    // A Handle is written as an abstract interface value, which can be sent either as an object
    // reference or by value.
    Util.writeAbstractObject(out, __result);
    return out;
  }

  private OutputStream _get_primaryKey(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.lang.Object __result = null;
    __result = ((EJSWrapper)target).getPrimaryKey();
    OutputStream out = reply.createReply();
    // The key's static type is Object, so it is wrapped in a CORBA any that carries its own type
    // code.
    Util.writeAny(out, __result);
    return out;
  }

  /* ========== Operation Invocation Methods =========== */

  private OutputStream getIP(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.lang.String __result = null;
    // The single String argument is read as a value type. The read must happen before the call,
    // because the request stream holds the arguments in order.
    java.lang.String serverName = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // Exceptions thrown here leave the handler before any reply is created, and _invoke turns them
    // into an UnknownException.
    __result = target.getIP(serverName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    return out;
  }

  private OutputStream getLSSs(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.util.Vector __result = null;
    // The same pattern as getIP: read one String, call the target, then write a Vector reply by
    // value.
    java.lang.String storageId = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getLSSs(storageId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector")));
    return out;
  }

  private OutputStream getVolumes(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.util.Vector __result = null;
    java.lang.String storageId = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getVolumes(storageId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector")));
    return out;
  }

  private OutputStream getAllUsedBySVC(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.util.Vector __result = null;
    java.lang.String storageEntityId = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getAllUsedBySVC(storageEntityId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector")));
    return out;
  }

  private OutputStream getAllUsedBySFS(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String storageEntityId = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getAllUsedBySFS(storageEntityId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getAllVolumesByStoragePool(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String storageEntityId = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getAllVolumesByStoragePool(storageEntityId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getCollectionComplete(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    boolean __result = false;
    // The argument is read the same way as the others, but the result is primitive.
    java.lang.String serialNo = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getCollectionComplete(serialNo);
    OutputStream out = reply.createReply();
    // A boolean is written directly, with no class lookup, unlike the object results of the other
    // handlers.
    out.write_boolean(__result);
    return out;
  }

  private OutputStream getCollectionStatus(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.IntegerResult __result = null;
    java.lang.String objectID = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // IntegerResult is sent by value with its own cached class, separate from the String and
    // Vector caches.
    __result = target.getCollectionStatus(objectID);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, integerResultClass != null ? integerResultClass : (integerResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
    return out;
  }

  private OutputStream getCIMOM(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.lang.String __result = null;
    java.lang.String serverName = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getCIMOM(serverName);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    return out;
  }

  private OutputStream isIdentical(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    boolean __result = false;
    // read_Object with the EJBObject class turns the incoming reference into a stub the local code
    // can compare.
    javax.ejb.EJBObject x = (javax.ejb.EJBObject)in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
    // Identity is checked by the EJSWrapper, not by the bean interface.
    __result = ((EJSWrapper)target).isIdentical(x);
    OutputStream out = reply.createReply();
    out.write_boolean(__result);
    return out;
  }

  private OutputStream isInvCollComplete(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.BooleanResult __result = null;
    java.lang.String serialNo = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.isInvCollComplete(serialNo);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, booleanResultClass != null ? booleanResultClass : (booleanResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
    return out;
  }

  private OutputStream remove(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    // remove is the only handler that turns a checked exception into a reply of its own; every
    // other throwable still propagates to _invoke.
    OutputStream out;
    try {
      ((EJSWrapper)target).remove();
      // A normal removal returns an empty reply, since remove has no result.
      out = reply.createReply();
      return out;
    } catch (javax.ejb.RemoveException ex) {
      // IDL-style repository id, with the Exception suffix shortened to Ex as the Java-to-IDL
      // mapping names exceptions. The client reads this id to decide which exception to rebuild.
      String repositoryId = "IDL:javax/ejb/RemoveEx:1.0";
      // createExceptionReply marks the reply as a user exception. The id must be written before
      // the exception value, because the client reads them in that order.
      org.omg.CORBA_2_3.portable.OutputStream exOut = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
      exOut.write_string(repositoryId);
      exOut.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
      return exOut;
    }
  }

  private OutputStream getAllFCPorts(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String serialNo = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // A fibre-channel port listing keyed by a serial number, returned as a StringArrayResult
    // value. It shares its cached class with the other array results.
    __result = target.getAllFCPorts(serialNo);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getAllStoragePools(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String serialNo = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    __result = target.getAllStoragePools(serialNo);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getAttributes(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    java.util.Hashtable __result = null;
    java.lang.String allCollections = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // The Hashtable goes out by value, so the client receives a copy, and later changes made on
    // the server are not seen by it.
    __result = target.getAttributes(allCollections);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, hashtableClass != null ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
    return out;
  }

  private OutputStream getMOAttributes(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.HashtableResult __result = null;
    java.lang.String serial = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // The result type is HashtableResult, not Hashtable, so it uses a separate cached class from
    // getAttributes.
    __result = target.getMOAttributes(serial);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
    return out;
  }

  private OutputStream getPhysicalPackages(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String serial = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // This follows the same read, call, write sequence as the other StringArrayResult handlers.
    __result = target.getPhysicalPackages(serial);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getPortWWPNs(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String serial = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // The argument is read as a String by value before the target call, in the same way as the
    // other handlers.
    __result = target.getPortWWPNs(serial);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getStorageControllers(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = null;
    java.lang.String serialNo = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // The result shares the stringArrayResultClass cache that whichever array handler ran first
    // filled in.
    __result = target.getStorageControllers(serialNo);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
    return out;
  }

  private OutputStream getStoragePool(InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
    com.ibm.storage.mdm.dm.coserver.common.StringResult __result = null;
    java.lang.String volPortId = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    // StringResult is the only type written through stringResultClass.
    __result = target.getStoragePool(volPortId);
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    out.write_value(__result, stringResultClass != null ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
    return out;
  }

  /* ========== Utility Methods =========== */

  static Class classForName(String cname) {
	try {
	  return Class.forName(cname);
	} catch (ClassNotFoundException ex) {
	  // The checked ClassNotFoundException is turned into an Error carrying the same message, so
	  // handlers need no catch clause for it. _invoke then reports it as UnknownException.
	  throw new NoClassDefFoundError(ex.getMessage());
	}
  }

  /**
   * Each field is a lazily filled cache for one marshalling class. It is null until the first
   * handler that needs it runs, and then shared by all instances.
   */
  static Class removeExceptionClass;
  static Class ejbObjectClass;
  static Class stringClass;
  static Class stringArrayResultClass;
  static Class stringResultClass;
  static Class hashtableResultClass;
  static Class integerResultClass;
  static Class booleanResultClass;
  /**
   * Shared by _get_all, getLSSs, getVolumes and getAllUsedBySVC.
   */
  static Class vectorClass;
  /**
   * Only getAttributes fills and reads this cache.
   */
  static Class hashtableClass;
}
