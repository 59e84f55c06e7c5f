/*
 * A client-side RMI-IIOP stub for the StorageController remote interface: each method either sends
 * its call over CORBA to a remote object or, when the target lives in the same ORB, calls the
 * servant object directly. The remote path builds a request with _request, writes any argument,
 * calls _invoke, reads the typed result from the reply and releases the reply in a finally block.
 * The local path brackets the servant call with _servant_preinvoke and _servant_postinvoke and
 * passes returned objects, arguments or thrown exceptions through Util.copyObject, so the caller
 * and the servant do not share those objects. A RemarshalException or a null ServantObject is
 * handled by calling the same method again, and CORBA system exceptions are converted to RMI
 * exceptions.
 */
package com.ibm.storage.mdm.dm.coserver;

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

  /**
   * Inherits _request, _invoke, _releaseReply, _orb and the servant pre- and post-invoke hooks
   * from javax.rmi.CORBA.Stub, which hand the work to the ORB delegate attached to this stub;
   * every method below depends on that delegate.
   */
  public class _StorageController_Stub extends Stub
                                       implements StorageController {
    /**
     * Repository IDs for this stub's type and the interfaces it extends, most derived first:
     * StorageController, then BaseSession, then EJBObject.
     */
    private static final String[] _type_ids = {
         "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
         "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
         "RMI:javax.ejb.EJBObject:0000000000000000"};
     /**
      * The ORB uses these IDs when it checks whether a reference supports a requested type, for
      * example while narrowing a reference to StorageController or to EJBObject.
      */
     public String[] _ids() {
        return _type_ids;
    }

    public StringArrayResult getAllFCPorts(String clusterID) throws RemoteException {
        // Util.isLocal asks the delegate whether the target is in the same ORB; false sends the
        // call over IIOP, and true tries a direct call on the servant.
        if (!Util.isLocal(this)) {
            try {
            // Declared outside the inner try so the finally block can release it; it stays null if
            // _invoke or the marshalling fails before a reply exists.
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// The operation name must match the name the server side dispatches on; the true flag
    		// asks the ORB for a reply, because the method returns a result.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getAllFCPorts", true);
    		// The String is written as a value, not a plain IDL string, so a null clusterID can
    		// still be sent.
    		_out.write_value(clusterID, java.lang.String.class);
    // _invoke sends the request and waits; a user exception in the reply comes back as
    // ApplicationException, and a request the ORB wants sent again comes back as
    // RemarshalException.
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // The reply holds a single value of type StringArrayResult, read by class and cast
                // back to the declared return type.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             // The reply stream of an ApplicationException starts with the exception's repository
             // ID. getAllFCPorts declares only RemoteException, so every such ID is reported to
             // the caller as an UnexpectedException whose message is that ID.
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               // RemarshalException means the ORB asks for the request to be marshalled again, for
               // instance after a location forward; calling the method again builds a fresh
               // request with the same clusterID.
               return getAllFCPorts(clusterID);
            } finally {
                // Runs on the return, on each thrown exception and after the retry, handing the
                // reply buffer back to the ORB; _in may still be null here.
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                // ORB-level failures, such as communication or marshalling errors, arrive as CORBA
                // SystemException and are turned into the matching RMI exception by
                // Util.mapSystemException before being thrown.
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            // Looks up the collocated servant for this operation and checks that it implements
            // StorageController; a null result means the local servant cannot be used for this
            // call.
            ServantObject _so = _servant_preinvoke("getAllFCPorts", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                // Calling the method again runs Util.isLocal once more, so the call can take the
                // remote path instead.
                return getAllFCPorts(clusterID);
            }
            try {
                // The String argument goes to the servant as it is, but the returned
                // StringArrayResult is copied with Util.copyObject, so the caller gets its own
                // object, as it would after a remote call.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getAllFCPorts(clusterID), _orb());
            } catch(Throwable ex) {
                // The exception is copied for the same reason, then Util.wrapException converts it
                // to the form a client would see for a remote failure, and that is thrown.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Every ServantObject obtained from _servant_preinvoke must be given back, so this
                // sits in finally and runs on both the normal and the exception path.
                _servant_postinvoke(_so);
            }
        }
    }

    public StringArrayResult getAllStorageControllers() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    // A no-argument getter maps to a read of an IDL attribute, so the wire name is
    // _get_allStorageControllers and not the Java method name. With no arguments, the request goes
    // straight to _invoke.
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("_get_allStorageControllers",true));
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             // As in the other result-returning methods, no application exception is declared, so
             // any reported ID becomes an UnexpectedException.
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getAllStorageControllers();
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            // The local lookup uses the same attribute-style name as the remote request.
            ServantObject _so = _servant_preinvoke("_get_allStorageControllers", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getAllStorageControllers();
            }
            try {
                // The servant's result is copied before it is returned, the same as in
                // getAllFCPorts.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getAllStorageControllers(), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public StringArrayResult getAllStoragePools(String clusterID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// Same sequence as getAllFCPorts: a named request expecting a reply, then one String
    		// value argument.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getAllStoragePools", true);
    		_out.write_value(clusterID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               // A remarshal retry passes the same storagePoolID again.
               return getAllStoragePools(clusterID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getAllStoragePools", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getAllStoragePools(clusterID);
            }
            try {
                // The pool ID goes to the servant directly, and only the result is copied.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getAllStoragePools(clusterID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public StringArrayResult getAllVolumesByStoragePool(String storagePoolID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// The only argument is the storage pool ID, written as a nullable String value.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getAllVolumesByStoragePool", true);
    		_out.write_value(storagePoolID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getAllVolumesByStoragePool(storagePoolID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getAllVolumesByStoragePool", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getAllVolumesByStoragePool(storagePoolID);
            }
            try {
                // Local call: the result is copied, and the argument is passed unchanged.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getAllVolumesByStoragePool(storagePoolID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public IntegerResult getCollectionStatus(String invCollRequestID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// The collection request ID is the single argument of this operation.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCollectionStatus", true);
    		_out.write_value(invCollRequestID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // Reads an IntegerResult value from the reply and not a primitive int, so the
                // result arrives as an object.
                return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.IntegerResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getCollectionStatus(invCollRequestID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getCollectionStatus", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getCollectionStatus(invCollRequestID);
            }
            try {
                // The IntegerResult from the servant is copied before it is returned to the
                // caller.
                return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getCollectionStatus(invCollRequestID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public EJBHome getEJBHome() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            // Uses the base CORBA InputStream type because this reply needs read_Object and
            // read_string, not the CORBA 2.3 value-type reads.
            org.omg.CORBA.portable.InputStream _in = null;
            try {

    // getEJBHome is a no-argument getter inherited from EJBObject, so it is sent as a read of the
    // EJBHome attribute.
    _in = _invoke(_request("_get_EJBHome",true));
                // The reply carries an object reference, which read_Object turns into a stub
                // usable as EJBHome.
                return (javax.ejb.EJBHome)_in.read_Object(javax.ejb.EJBHome.class);
            } catch(ApplicationException _exception) {
             _in = _exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getEJBHome();
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            // The type check uses EJBObject, the interface that declares getEJBHome, and not
            // StorageController.
            ServantObject _so = _servant_preinvoke("_get_EJBHome", javax.ejb.EJBObject.class);
            if (_so == null) {
                return getEJBHome();
            }
            try {
                // Even the home reference from the local servant is passed through Util.copyObject
                // before it reaches the caller.
                return (javax.ejb.EJBHome)Util.copyObject(((javax.ejb.EJBObject) _so.servant).getEJBHome(), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public Handle getHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    // Maps to a read of the handle attribute declared by EJBObject.
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("_get_handle",true));
                // Handle is read as an abstract interface, so the reply may carry either an object
                // reference or a serialized value, and read_abstract_interface accepts both.
                return (javax.ejb.Handle)_in.read_abstract_interface(javax.ejb.Handle.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getHandle();
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            // As with getEJBHome, the servant is checked against EJBObject, which declares
            // getHandle.
            ServantObject _so = _servant_preinvoke("_get_handle", javax.ejb.EJBObject.class);
            if (_so == null) {
                return getHandle();
            }
            try {
                // The handle returned by the servant is copied before it is returned.
                return (javax.ejb.Handle)Util.copyObject(((javax.ejb.EJBObject) _so.servant).getHandle(), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public HashtableResult getMOAttributes(String invCollReqID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// The single argument is sent as a nullable String value, as in the other ID-based
    		// lookups.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getMOAttributes", true);
    		_out.write_value(invCollReqID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // The result is read as a HashtableResult value, so the reply must contain an
                // instance of that type.
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.HashtableResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getMOAttributes(invCollReqID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getMOAttributes", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getMOAttributes(invCollReqID);
            }
            try {
                // The HashtableResult is copied, so later changes on the servant side do not
                // affect the caller's result.
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getMOAttributes(invCollReqID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public StringArrayResult getPhysicalPackages(String storagePoolID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// Takes a storage pool ID, like getAllVolumesByStoragePool, and returns a
    		// StringArrayResult.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getPhysicalPackages", true);
    		_out.write_value(storagePoolID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getPhysicalPackages(storagePoolID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getPhysicalPackages", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getPhysicalPackages(storagePoolID);
            }
            try {
                // Local path: the argument is passed directly and the result is copied.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getPhysicalPackages(storagePoolID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public StringArrayResult getPortWWPNs(String clusterID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// Request for port WWPNs, keyed by cluster ID, with the same marshalling as
    		// getAllFCPorts.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getPortWWPNs", true);
    		_out.write_value(clusterID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getPortWWPNs(clusterID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getPortWWPNs", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getPortWWPNs(clusterID);
            }
            try {
                // The StringArrayResult from the servant is copied before it is returned.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getPortWWPNs(clusterID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public Object getPrimaryKey() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA.portable.InputStream _in = null;
            try {

    // Sent as a read of the primaryKey attribute inherited from EJBObject, with no arguments.
    _in = _invoke(_request("_get_primaryKey",true));
                // The declared type is Object, so the reply carries a CORBA any, and Util.readAny
                // unpacks whatever type it holds.
                return (Object)Util.readAny(_in);
            } catch(ApplicationException _exception) {
             _in = _exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getPrimaryKey();
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            // The servant is checked against EJBObject, the interface that declares getPrimaryKey.
            ServantObject _so = _servant_preinvoke("_get_primaryKey", javax.ejb.EJBObject.class);
            if (_so == null) {
                return getPrimaryKey();
            }
            try {
                // Any primary key object is copied, so the caller does not share it with the
                // servant.
                return (Object)Util.copyObject(((javax.ejb.EJBObject) _so.servant).getPrimaryKey(), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public StringArrayResult getStorageControllers(String clusterID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// Unlike getAllStorageControllers, this takes a cluster ID, so it keeps its method
    		// name on the wire and is not mapped to an attribute read.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getStorageControllers", true);
    		_out.write_value(clusterID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getStorageControllers(clusterID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getStorageControllers", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getStorageControllers(clusterID);
            }
            try {
                // The cluster ID goes to the servant directly, and the returned list object is
                // copied.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getStorageControllers(clusterID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public StringResult getStoragePool(String storagePoolID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// The single argument is a storage pool ID; the operation returns a StringResult and
    		// not an array.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getStoragePool", true);
    		_out.write_value(storagePoolID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // Reads one StringResult value from the reply.
                return (com.ibm.storage.mdm.dm.coserver.common.StringResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.StringResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return getStoragePool(storagePoolID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("getStoragePool", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return getStoragePool(storagePoolID);
            }
            try {
                // The StringResult from the servant is copied before it is returned.
                return (com.ibm.storage.mdm.dm.coserver.common.StringResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).getStoragePool(storagePoolID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA.portable.InputStream _in = null;
            try {

    // The request is built with the base OutputStream type, because the argument is written as an
    // object reference and not as a value.
    org.omg.CORBA.portable.OutputStream _out =  _request("isIdentical",true);
    // Util.writeRemoteObject writes ejbObject as a CORBA object reference, so the server compares
    // references and not copies.
    Util.writeRemoteObject(_out,ejbObject);
    _in = _invoke(_out);
                // The result is a primitive boolean read straight from the reply.
                return (boolean)_in.read_boolean();
            } catch(ApplicationException _exception) {
             _in = _exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return isIdentical(ejbObject);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            // isIdentical is declared by EJBObject, so that is the type the servant is checked
            // against.
            ServantObject _so = _servant_preinvoke("isIdentical", javax.ejb.EJBObject.class);
            if (_so == null) {
                return isIdentical(ejbObject);
            }
            try {
                // Here the argument is copied instead of the result, because the result is a
                // primitive boolean with nothing to share.
                return ((javax.ejb.EJBObject) _so.servant).isIdentical((javax.ejb.EJBObject)Util.copyObject(ejbObject, _orb()));
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public BooleanResult isInvCollComplete(String collReqID) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

    		// The collection request ID is the single argument.
    		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("isInvCollComplete", true);
    		_out.write_value(collReqID, java.lang.String.class);
    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // Completion is returned as a BooleanResult value and not a primitive boolean.
                return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)_in.read_value(com.ibm.storage.mdm.dm.coserver.common.BooleanResult.class);
            } catch(ApplicationException _exception) {
             _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
             throw new UnexpectedException(_in.read_string());
            } catch(RemarshalException _exception) {
               return isInvCollComplete(collReqID);
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("isInvCollComplete", com.ibm.storage.mdm.dm.coserver.StorageController.class);
            if (_so == null) {
                return isInvCollComplete(collReqID);
            }
            try {
                // The BooleanResult from the servant is copied before it is returned.
                return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) _so.servant).isInvCollComplete(collReqID), _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public void remove() throws RemoteException,RemoveException {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {

     // remove returns nothing, so the reply is never read and _in stays null on success; the
     // request still expects a reply, so failures are reported.
     _invoke(_request("remove",true));
            } catch(ApplicationException _exception) {
                _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                // The first item in the exception stream is the repository ID, which decides how
                // the rest of the stream is read.
                String _exception_id = _in.read_string();
                 // A matching ID means the stream holds a serialized RemoveException, which is
                 // read and thrown as the checked exception the method declares; any other ID
                 // becomes an UnexpectedException carrying that ID.
                 if(_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                throw (javax.ejb.RemoveException)_in.read_value(javax.ejb.RemoveException.class);
                else throw new UnexpectedException(_exception_id);
            } catch(RemarshalException _exception) {
               // Retries the removal on remarshal; being void, the method then runs the finally
               // block and ends normally.
               remove();
            } finally {
                _releaseReply(_in);
            }
            } catch(SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else { // ServantObject
            ServantObject _so = _servant_preinvoke("remove", javax.ejb.EJBObject.class);
            if (_so == null) {
                // A null ServantObject sends the call back through Util.isLocal, possibly onto the
                // remote path.
                remove();
                // The return stops execution from reaching the servant call below with a null
                // ServantObject.
                return;
            }
            try {
                ((javax.ejb.EJBObject) _so.servant).remove();
            } catch(Throwable ex) {
                // The thrown exception is copied first, so the type check below sees the
                // caller-side copy.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());

// A RemoveException is thrown as it is to keep the declared checked type; anything else goes
// through Util.wrapException, matching how the remote path treats unexpected IDs.
if(exCopy instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException)exCopy;
            else throw Util.wrapException(exCopy);
            } finally {
                // The servant is released on both the success and the exception path.
                _servant_postinvoke(_so);
            }
        }
    }
    
  }
