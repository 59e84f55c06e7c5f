/*
 * Carries each SANVolumeController call from a client to the object behind it, either straight to
 * a servant in the same ORB or as an IIOP request to a remote one. Every business method uses one
 * pattern. When Util.isLocal reports a colocated servant, the method calls it between
 * _servant_preinvoke and _servant_postinvoke and copies the result and any exception through the
 * ORB. Otherwise it opens a request by operation name, marshals the single argument, invokes it
 * and unmarshals the typed reply. The static Class fields are lazily filled caches that both paths
 * share to name the declared types, and a RemarshalException makes a method call itself again to
 * resend.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.StorageController;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extending javax.rmi.CORBA.Stub supplies the delegate calls used throughout (_request, _invoke,
 * _releaseReply, _orb and the servant pre/post hooks), so this class only has to map each
 * interface method onto them.
 */
public class _SANVolumeController_Stub extends Stub implements SANVolumeController {
  /**
   * Repository ids the stub reports through _ids, listed from SANVolumeController through the
   * interfaces whose methods it serves, down to javax.ejb.EJBObject; the ORB matches type queries
   * on a reference against these strings.
   */
  private static final String[] ids = new String[] { "RMI:com.ibm.totalstorage.vlm.coserver.SANVolumeController:0000000000000000", "RMI:com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
  
  /**
   * Hands out the shared static array itself, not a copy, so any caller that changes an entry
   * changes it for every instance.
   */
  public String[] _ids() {
    return ids;
  }
  
  // Class objects, resolved lazily through class$
  static Class ejbHomeClass;
  
  /**
   * Filled on first use only by getHandle, as the type hint for reading an abstract interface.
   */
  static Class handleClass;
  
  /**
   * Needed only when remove's remote path receives a RemoveException and must unmarshal it as a
   * value.
   */
  static Class removeExceptionClass;
  
  /**
   * Declared type given to write_value for every String argument sent on the remote path.
   */
  static Class stringClass;
  
  /**
   * Expected type for every reply unmarshalled as a StringArrayResult, the most common result type
   * here.
   */
  static Class stringArrayResultClass;
  
  /**
   * Used only by getStoragePool to read its single-string result.
   */
  static Class stringResultClass;
  
  /**
   * Used only by getMOAttributes to read its HashtableResult reply.
   */
  static Class hashtableResultClass;
  
  /**
   * Expected servant type for the local path of methods that StorageController declares;
   * _servant_preinvoke checks the servant against it.
   */
  static Class storageControllerClass;
  
  /**
   * Used only by getCollectionStatus to read its IntegerResult reply.
   */
  static Class integerResultClass;
  
  /**
   * Used only by isInvCollComplete to read its BooleanResult reply.
   */
  static Class booleanResultClass;
  
  /**
   * Expected servant type for the EJBObject methods: getEJBHome, getHandle, getPrimaryKey,
   * isIdentical and remove.
   */
  static Class ejbObjectClass;
  
  /**
   * Used only by getAllUsingDevice, the single method here whose local dispatch expects an
   * InBandVirtualizationController servant.
   */
  static Class inBandVirtualizationControllerClass;
  
  /**
   * Expected servant type for getMDiskGroups, getManagedDisks and getManagedDisksByGroup, the
   * methods cast to SANVolumeController itself on the local path.
   */
  static Class sanVolumeControllerClass;
  
  /**
   * Resolves a class by name so the ternaries that fill the static fields can call it inline
   * without a throws clause; fields are set without locking, so concurrent first calls may each
   * resolve and store the same Class.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      // A class that cannot be loaded becomes an unchecked NoClassDefFoundError carrying only the
      // original message, not the ClassNotFoundException as its cause.
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
  
  /**
   * Sends operation "getAllFCPorts" with the id as its only argument and returns the
   * StringArrayResult from the servant or the reply; on the local path StorageController is the
   * declaring type.
   */
  public StringArrayResult getAllFCPorts(String id) throws RemoteException {
    // Asks the stub's delegate whether the target object lives in this ORB; only then is the
    // in-process path tried, otherwise control falls through to the request code.
    if (Util.isLocal(this)) {
      // The second argument is the type the servant must implement for the call; it names
      // StorageController because that interface declares the method, and the cast on the next
      // call relies on it.
      ServantObject servantObject = _servant_preinvoke("getAllFCPorts", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      // no local servant available: retry the call
      if (servantObject == null)
        return getAllFCPorts(id);
      try {
        // The result goes through Util.copyObject so the caller gets the same pass-by-value copy a
        // remote reply would give, and later changes on either side do not reach the other.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getAllFCPorts(id), _orb());
      } catch (Throwable throwable) {
        // Exceptions from the servant are copied for the same reason, then Util.wrapException
        // turns the copy into the client-side exception a remote caller would see.
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        // Runs on every exit from the local call, normal or exceptional, so each successful
        // _servant_preinvoke is matched by exactly one postinvoke.
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      // Declared outside the inner try so the finally can release whichever reply stream was
      // obtained, the normal reply or the one inside an ApplicationException; it stays null if no
      // reply arrived.
      InputStream inputStream = null;
      try {
        // The operation name string is what the server side dispatches on, so it must stay
        // identical to the server's name; true asks the ORB to wait for a response.
        OutputStream outputStream = (OutputStream)_request("getAllFCPorts", true);
        // Marshals the id as a value of declared type String, the same way every one-argument
        // method here sends its id.
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        // Sends the request and blocks until the reply stream is returned or an exception is
        // raised.
        inputStream = (InputStream)_invoke(outputStream);
        // Unmarshals the reply value against StringArrayResult; the cast depends on the server
        // answering with that type.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        // An ApplicationException means the server raised a user exception; its stream is stored
        // so the finally releases it too.
        inputStream = (InputStream)applicationException.getInputStream();
        // The first field of the exception payload is its repository id; since this method
        // declares no application exceptions, any id ends up as the message of an
        // UnexpectedException.
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // The ORB asks for the request to be marshalled and sent again, for example after a
        // location forward; the recursive call starts over, including the isLocal check.
        return getAllFCPorts(id);
      } finally {
        // Returns the reply buffer to the ORB on every outcome of the request.
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      // CORBA system exceptions, such as a lost connection, leave the method as the matching
      // java.rmi exception produced by Util.mapSystemException.
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * A getter with no argument, so it travels as the attribute-style operation
   * "_get_allStorageControllers"; the local and remote paths both use that exact name.
   */
  public StringArrayResult getAllStorageControllers() throws RemoteException {
    if (Util.isLocal(this)) {
      // Uses the same attribute-style name for the local hook as for the request, with
      // StorageController as the required servant type.
      ServantObject servantObject = _servant_preinvoke("_get_allStorageControllers", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getAllStorageControllers();
      try {
        // The servant's result is copied before it is returned, just as for the methods that take
        // an id.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getAllStorageControllers(), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        // Nothing to marshal, so the request is invoked as soon as it is created.
        inputStream = (InputStream)_invoke(_request("_get_allStorageControllers", true));
        // The reply carries a StringArrayResult, unmarshalled with the cached class.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Resends by calling the method again from the top.
        return getAllStorageControllers();
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Same flow as getAllFCPorts under the operation name "getAllStoragePools": one String id in, a
   * StringArrayResult out, with StorageController as the local servant type.
   */
  public StringArrayResult getAllStoragePools(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getAllStoragePools", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getAllStoragePools(id);
      try {
        // The local result is copied through the ORB before the caller sees it.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getAllStoragePools(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getAllStoragePools", true);
        // The id is the request's only argument; the server reads it back as a String value.
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // A remarshal request restarts the whole call with the same id.
        return getAllStoragePools(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getAllUsingDevice" with the id and returns a StringArrayResult.
   */
  public StringArrayResult getAllUsingDevice(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      // InBandVirtualizationController is the required servant type here because the cast below
      // uses that interface; naming another type would let a servant through that the cast then
      // rejects.
      ServantObject servantObject = _servant_preinvoke("getAllUsingDevice", (inBandVirtualizationControllerClass != null) ? inBandVirtualizationControllerClass : (inBandVirtualizationControllerClass = class$("com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController")));
      if (servantObject == null)
        return getAllUsingDevice(id);
      try {
        // The servant's result is copied so the caller never holds the servant's own object.
        return (StringArrayResult)Util.copyObject(((InBandVirtualizationController)servantObject.servant).getAllUsingDevice(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getAllUsingDevice", true);
        // Marshals the id exactly as the other one-argument methods do.
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Retries with the same id on a remarshal request.
        return getAllUsingDevice(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getAllVolumesByStoragePool" with the id and returns a StringArrayResult; the local path
   * dispatches through StorageController.
   */
  public StringArrayResult getAllVolumesByStoragePool(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getAllVolumesByStoragePool", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getAllVolumesByStoragePool(id);
      try {
        // Copies the servant's StringArrayResult before returning it.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getAllVolumesByStoragePool(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getAllVolumesByStoragePool", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Unmarshals the reply as a StringArrayResult with the shared cached class.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // The call is resent through recursion with the same id.
        return getAllVolumesByStoragePool(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getCollectionStatus" with the id and returns an IntegerResult rather than a string
   * array; the local path dispatches through StorageController.
   */
  public IntegerResult getCollectionStatus(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getCollectionStatus", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getCollectionStatus(id);
      try {
        // The IntegerResult is copied before it reaches the caller.
        return (IntegerResult)Util.copyObject(((StorageController)servantObject.servant).getCollectionStatus(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getCollectionStatus", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Uses the IntegerResult class as the expected value type; a reply of another type would
        // fail the cast.
        return (IntegerResult)inputStream.read_value((integerResultClass != null) ? integerResultClass : (integerResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Restarts the call on a remarshal request.
        return getCollectionStatus(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * EJBObject getter sent as "_get_EJBHome"; the result is a remote reference rather than a value
   * object.
   */
  public EJBHome getEJBHome() throws RemoteException {
    if (Util.isLocal(this)) {
      // The servant must implement javax.ejb.EJBObject, which declares this getter.
      ServantObject servantObject = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = class$("javax.ejb.EJBObject")));
      if (servantObject == null)
        return getEJBHome();
      try {
        // Util.copyObject is applied to the home reference as to every other local result.
        return (EJBHome)Util.copyObject(((EJBObject)servantObject.servant).getEJBHome(), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      // Typed as the base portable stream because only read_Object and read_string are needed, not
      // the value-type reads of the 2_3 stream.
      org.omg.CORBA.portable.InputStream inputStream = null;
      try {
        inputStream = _invoke(_request("_get_EJBHome", true));
        // read_Object reads an object reference and returns it as an object of the EJBHome type
        // given, which is why a reference rather than a value is read.
        return (EJBHome)inputStream.read_Object((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = class$("javax.ejb.EJBHome")));
      } catch (ApplicationException applicationException) {
        inputStream = applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Re-enters the getter on a remarshal request.
        return getEJBHome();
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * EJBObject getter sent as "_get_handle" and returned as a javax.ejb.Handle.
   */
  public Handle getHandle() throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("_get_handle", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = class$("javax.ejb.EJBObject")));
      if (servantObject == null)
        return getHandle();
      try {
        // The servant's Handle is copied before it is returned to the caller.
        return (Handle)Util.copyObject(((EJBObject)servantObject.servant).getHandle(), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        inputStream = (InputStream)_invoke(_request("_get_handle", true));
        // read_abstract_interface is used because a Handle may be sent either as an object
        // reference or as a value; the stream decides which from the data and the given class.
        return (Handle)inputStream.read_abstract_interface((handleClass != null) ? handleClass : (handleClass = class$("javax.ejb.Handle")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Resends the getter on a remarshal request.
        return getHandle();
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getMDiskGroups" with the id and returns a StringArrayResult; SANVolumeController itself
   * is the required servant type.
   */
  public StringArrayResult getMDiskGroups(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getMDiskGroups", (sanVolumeControllerClass != null) ? sanVolumeControllerClass : (sanVolumeControllerClass = class$("com.ibm.totalstorage.vlm.coserver.SANVolumeController")));
      if (servantObject == null)
        return getMDiskGroups(id);
      try {
        // Copies the result from the SANVolumeController servant before returning it.
        return (StringArrayResult)Util.copyObject(((SANVolumeController)servantObject.servant).getMDiskGroups(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getMDiskGroups", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Unmarshals the reply as a StringArrayResult.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Restarts with the same id if the ORB requests a remarshal.
        return getMDiskGroups(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getMOAttributes" with the id and returns a HashtableResult; the local path dispatches
   * through StorageController.
   */
  public HashtableResult getMOAttributes(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getMOAttributes", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getMOAttributes(id);
      try {
        // The HashtableResult is copied, so the caller's copy is detached from the servant's.
        return (HashtableResult)Util.copyObject(((StorageController)servantObject.servant).getMOAttributes(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getMOAttributes", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // The expected value type is HashtableResult, the only method here that reads one.
        return (HashtableResult)inputStream.read_value((hashtableResultClass != null) ? hashtableResultClass : (hashtableResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Retries the same request on a remarshal request.
        return getMOAttributes(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getManagedDisks" with the id and returns a StringArrayResult; the servant must
   * implement SANVolumeController.
   */
  public StringArrayResult getManagedDisks(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getManagedDisks", (sanVolumeControllerClass != null) ? sanVolumeControllerClass : (sanVolumeControllerClass = class$("com.ibm.totalstorage.vlm.coserver.SANVolumeController")));
      if (servantObject == null)
        return getManagedDisks(id);
      try {
        // The servant's result is copied before being returned.
        return (StringArrayResult)Util.copyObject(((SANVolumeController)servantObject.servant).getManagedDisks(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getManagedDisks", true);
        // The id is written as a String value, as the server reads it.
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Re-issues the call with the same id on a remarshal request.
        return getManagedDisks(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getManagedDisksByGroup" with the id and returns a StringArrayResult, with
   * SANVolumeController as the local servant type.
   */
  public StringArrayResult getManagedDisksByGroup(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getManagedDisksByGroup", (sanVolumeControllerClass != null) ? sanVolumeControllerClass : (sanVolumeControllerClass = class$("com.ibm.totalstorage.vlm.coserver.SANVolumeController")));
      if (servantObject == null)
        return getManagedDisksByGroup(id);
      try {
        // The result is copied through the ORB on the local path.
        return (StringArrayResult)Util.copyObject(((SANVolumeController)servantObject.servant).getManagedDisksByGroup(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getManagedDisksByGroup", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Unmarshals the StringArrayResult reply.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Restarts on a remarshal request.
        return getManagedDisksByGroup(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getPhysicalPackages" with the id and returns a StringArrayResult, dispatched locally
   * through StorageController.
   */
  public StringArrayResult getPhysicalPackages(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getPhysicalPackages", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getPhysicalPackages(id);
      try {
        // Copies the servant's result before returning it.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getPhysicalPackages(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getPhysicalPackages", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Reads the reply back as a StringArrayResult.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Resends on a remarshal request.
        return getPhysicalPackages(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getPortWWPNs" with the id and returns a StringArrayResult, dispatched locally through
   * StorageController.
   */
  public StringArrayResult getPortWWPNs(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getPortWWPNs", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getPortWWPNs(id);
      try {
        // The servant's result is copied before the caller sees it.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getPortWWPNs(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getPortWWPNs", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Unmarshals the StringArrayResult reply.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Restarts with the same id on a remarshal request.
        return getPortWWPNs(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * EJBObject getter sent as "_get_primaryKey"; its declared type is Object, so neither path casts
   * the result.
   */
  public Object getPrimaryKey() throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = class$("javax.ejb.EJBObject")));
      if (servantObject == null)
        return getPrimaryKey();
      try {
        // The primary key is copied like any other local result, with no cast needed.
        return Util.copyObject(((EJBObject)servantObject.servant).getPrimaryKey(), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      org.omg.CORBA.portable.InputStream inputStream = null;
      try {
        inputStream = _invoke(_request("_get_primaryKey", true));
        // Util.readAny reads a CORBA any from the reply and unwraps it to a Java object, because
        // the key's type is not fixed by the signature.
        return Util.readAny(inputStream);
      } catch (ApplicationException applicationException) {
        inputStream = applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Restarts the getter on a remarshal request.
        return getPrimaryKey();
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getStorageControllers" with an id, unlike getAllStorageControllers, which takes none;
   * it returns a StringArrayResult.
   */
  public StringArrayResult getStorageControllers(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getStorageControllers", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getStorageControllers(id);
      try {
        // The servant's result is copied before returning.
        return (StringArrayResult)Util.copyObject(((StorageController)servantObject.servant).getStorageControllers(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getStorageControllers", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Reads the StringArrayResult reply.
        return (StringArrayResult)inputStream.read_value((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Retries with the same id on a remarshal request.
        return getStorageControllers(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "getStoragePool" with the id and returns a single StringResult rather than an array.
   */
  public StringResult getStoragePool(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("getStoragePool", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return getStoragePool(id);
      try {
        // Copies the StringResult before returning it.
        return (StringResult)Util.copyObject(((StorageController)servantObject.servant).getStoragePool(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("getStoragePool", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // The expected value type is StringResult; only this method reads one.
        return (StringResult)inputStream.read_value((stringResultClass != null) ? stringResultClass : (stringResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Resends on a remarshal request.
        return getStoragePool(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Compares this reference with another EJBObject; here the argument crosses over instead of a
   * value object, so the copying runs the other way on the local path.
   */
  public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("isIdentical", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = class$("javax.ejb.EJBObject")));
      if (servantObject == null)
        return isIdentical(ejbObject);
      try {
        // The argument is copied before the servant sees it, keeping pass-by-value for the input;
        // the boolean result is a primitive and needs no copy.
        EJBObject copy = (EJBObject)Util.copyObject(ejbObject, _orb());
        return ((EJBObject)servantObject.servant).isIdentical(copy);
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      org.omg.CORBA.portable.InputStream inputStream = null;
      try {
        org.omg.CORBA.portable.OutputStream outputStream = _request("isIdentical", true);
        // Util.writeRemoteObject writes the EJBObject as an object reference, not as a value.
        Util.writeRemoteObject(outputStream, ejbObject);
        inputStream = _invoke(outputStream);
        // The reply body is a bare boolean.
        return inputStream.read_boolean();
      } catch (ApplicationException applicationException) {
        inputStream = applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Re-runs the comparison with the same argument on a remarshal request.
        return isIdentical(ejbObject);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * Sends "isInvCollComplete" with the id and returns a BooleanResult object rather than a
   * primitive boolean.
   */
  public BooleanResult isInvCollComplete(String id) throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("isInvCollComplete", (storageControllerClass != null) ? storageControllerClass : (storageControllerClass = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if (servantObject == null)
        return isInvCollComplete(id);
      try {
        // Copies the BooleanResult from the local servant before returning it.
        return (BooleanResult)Util.copyObject(((StorageController)servantObject.servant).isInvCollComplete(id), _orb());
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        OutputStream outputStream = (OutputStream)_request("isInvCollComplete", true);
        outputStream.write_value(id, (stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")));
        inputStream = (InputStream)_invoke(outputStream);
        // Uses the BooleanResult class as the expected value type.
        return (BooleanResult)inputStream.read_value((booleanResultClass != null) ? booleanResultClass : (booleanResultClass = class$("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // Restarts with the same id on a remarshal request.
        return isInvCollComplete(id);
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      throw Util.mapSystemException(systemException);
    } 
  }
  
  /**
   * The only method here that declares an application exception; each path lets RemoveException
   * reach the caller as itself rather than wrapped.
   */
  public void remove() throws RemoteException, RemoveException {
    if (Util.isLocal(this)) {
      ServantObject servantObject = _servant_preinvoke("remove", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = class$("javax.ejb.EJBObject")));
      if (servantObject == null) {
        // With no return value, the retry is a plain call followed by an explicit return.
        remove();
        return;
      } 
      try {
        ((EJBObject)servantObject.servant).remove();
        return;
      } catch (Throwable throwable) {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        // Only a copied RemoveException is rethrown unwrapped because the signature declares it;
        // anything else goes through Util.wrapException.
        if (copied instanceof RemoveException)
          throw (RemoveException)copied; 
        throw Util.wrapException(copied);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
    try {
      InputStream inputStream = null;
      try {
        // A successful remove has an empty reply, so nothing is read and the stream stays null for
        // the finally.
        _invoke(_request("remove", true));
      } catch (ApplicationException applicationException) {
        inputStream = (InputStream)applicationException.getInputStream();
        String str = inputStream.read_string();
        // The repository id is compared with the IDL id for RemoveException; on a match the
        // exception value that follows is unmarshalled and thrown, and any other id becomes an
        // UnexpectedException.
        if (str.equals("IDL:javax/ejb/RemoveEx:1.0"))
          throw (RemoveException)inputStream.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = class$("javax.ejb.RemoveException"))); 
        throw new UnexpectedException(str);
      } catch (RemarshalException remarshalException) {
        // After the resent call returns, the finally releases the null stream and the method ends
        // normally.
        remove();
      } finally {
        _releaseReply(inputStream);
      } 
    } catch (SystemException systemException) {
      // System exceptions are mapped to java.rmi exceptions here as in every other method.
      throw Util.mapSystemException(systemException);
    } 
  }
}
