/*
 * Client-side RMI-IIOP stub for the InBandVirtualizationController remote interface, which also
 * carries the operations inherited from StorageController and javax.ejb.EJBObject. Each method
 * first asks Util.isLocal whether the target servant lives in this ORB's process. If it does not,
 * the method marshals the arguments into a request, invokes it and unmarshals the reply. If it
 * does, the method borrows the servant through _servant_preinvoke, calls it directly and copies
 * the result with Util.copyObject. The only shared state is the set of static Class fields, which
 * loadClass fills lazily on first use and which every method reads for marshalling and servant
 * typing.
 */
package com.ibm.totalstorage.vlm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;

/**
 * Implements every method of InBandVirtualizationController by delegating to the ORB machinery
 * inherited from javax.rmi.CORBA.Stub; the stub holds no per-instance fields, so all connection
 * state lives in the delegate behind _request, _invoke and _servant_preinvoke.
 */
public class _InBandVirtualizationController_Stub extends Stub
        implements InBandVirtualizationController {

    /**
     * Repository ids of the interfaces this reference supports, most-derived first: the controller
     * itself, then StorageController, BaseSession and EJBObject; the ORB uses this list for
     * narrowing and type checks, so its order and content must track the interface hierarchy.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000" };

    /**
     * Returns the same static array on every call rather than a fresh one; the array has four
     * entries and index zero names the most-derived interface.
     */
    @Override
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Fetches the result for one fcNode string; all later methods follow the same two-path
     * pattern, so the comments in this method describe the shared mechanics and later methods note
     * only what differs.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(java.lang.String fcNode) throws RemoteException {
        // Declared outside the try blocks so the finally clause can release whatever reply stream
        // was last assigned, whether that came from a normal reply or from an
        // ApplicationException.
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                // True only when the servant is collocated in this process; otherwise the call
                // goes over the wire through the ORB.
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The second argument true asks for a response, so _invoke blocks
                            // until a reply or exception arrives; the operation name must match
                            // what the skeleton dispatches on.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getAllFCPorts", true);
                            // The String is written as an RMI-IIOP value type using the cached
                            // String class, which lets a null fcNode be marshalled as a null value
                            // instead of failing.
                            out.write_value(fcNode, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Unmarshals the reply body as a StringArrayResult value; the class is
                            // resolved once and kept in the static field for all later calls from
                            // any method.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                            : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // The reply stream starts with the repository id of the exception the
                            // server raised; this method declares no application exceptions, so
                            // any id ends up as an UnexpectedException carrying that id.
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // RemarshalException means the ORB wants the request sent again, for
                            // example after a location forward, so the whole method is called
                            // again from the start, including the isLocal check.
                            return getAllFCPorts(fcNode);
                        } finally {
                            // Runs on every exit from the inner try, returning the reply stream to
                            // the ORB before the result or exception leaves the method.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Converts CORBA system exceptions such as COMM_FAILURE into their
                        // RemoteException or runtime exception equivalents, as the RMI-IIOP
                        // mapping requires.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The servant type handed to _servant_preinvoke must match the cast applied to
                    // so.servant below; for this operation both use StorageController.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Asks the ORB for a direct handle on the local servant; it returns null when
                    // a local call is not possible for this request.
                    ServantObject so = _servant_preinvoke("getAllFCPorts", clazz);
                    
                    if (so == null) {
                        // With no servant handle the method recurses, and on that pass
                        // Util.isLocal can return false so the request goes through the remote
                        // path.
                        return getAllFCPorts(fcNode);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The servant's return value is deep-copied through the ORB so the
                            // caller gets the same isolation from the servant's objects that a
                            // marshalled call would give.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(
                                            ((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                                    .getAllFCPorts(fcNode),
                                            _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            // Exceptions from the servant are also copied, then wrapException
                            // turns checked exceptions not declared here into
                            // UnexpectedException-style RemoteExceptions and passes
                            // RemoteException and runtime exceptions through.
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            throw Util.wrapException(ex);
                        } finally {
                            // Must pair with every successful _servant_preinvoke, so it sits in
                            // finally and runs even when the servant throws.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            // Everything already thrown above, including RemoteException, passes through here
            // unchanged; rethrow only exists so checked throwables need not be listed in the
            // throws clause.
            throw rethrow(undeclared);
        }
    } 

    /**
     * Takes no argument and maps to the read-only attribute allStorageControllers, so the wire
     * operation name carries the _get_ prefix that RMI-IIOP gives to getter-style methods.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers() throws RemoteException {
        // Stays null until _invoke returns or an ApplicationException supplies its own stream.
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                // Same remote-or-local split as getAllFCPorts, decided fresh on each call and on
                // each retry.
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // Uses the plain CORBA OutputStream type because there are no
                            // arguments to write as values; only the reply needs the CORBA 2.3
                            // stream.
                            org.omg.CORBA.portable.OutputStream out = _request( "_get_allStorageControllers", true);
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Shares the StringArrayResult class cache with the other
                            // StringArrayResult methods, so whichever runs first pays for the
                            // Class.forName lookup.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                            : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // Reads the repository id only to report it; nothing else in the error
                            // body is consumed.
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Retries by calling the method again with no arguments to replay.
                            return getAllStorageControllers();
                        } finally {
                            // Releases the reply stream on the success, application-error and
                            // retry paths alike.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local dispatch types the servant as StorageController, matching the cast
                    // used for the direct call.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // The local operation name repeats the _get_ attribute form so the servant
                    // lookup uses the same key the remote skeleton would see.
                    ServantObject so = _servant_preinvoke("_get_allStorageControllers", clazz);
                    // A null ServantObject sends control back through the whole method, not
                    // straight to the remote branch.
                    if (so == null) {
                        return getAllStorageControllers();
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // Copying through _orb() gives the caller its own StringArrayResult,
                            // so later changes on either side do not leak across.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(
                                            ((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                                    .getAllStorageControllers(),
                                            _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            // Copying the exception before wrapping keeps the caller from holding
                            // the servant's own exception object.
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            throw Util.wrapException(ex);
                        } finally {
                            // Ends the servant borrow started by _servant_preinvoke, on normal
                            // return and on exception.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Requests the StringArrayResult for the given name; the argument is marshalled exactly as
     * fcNode is in getAllFCPorts.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(java.lang.String name) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The cast to the CORBA 2.3 stream is needed because write_value
                            // exists only on that stream type.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getAllStoragePools", true);
                            // A null name is allowed on the wire because it is written as a value;
                            // what the server does with null is decided on the far side.
                            out.write_value(name, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // The declared reply type must match what the server writes, or
                            // read_value will fail with a marshalling system exception mapped
                            // below.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                            : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // A server-side application exception that this method does not
                            // declare surfaces to the caller as UnexpectedException with the id as
                            // its message.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // The retry passes the same name again, so a remarshal resends
                            // identical arguments.
                            return getAllStoragePools(name);
                        } finally {
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System exceptions from either marshalling or transport leave here
                        // already mapped to RMI exception types.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local path uses the StorageController view of the servant for this inherited
                    // operation.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Must be balanced by _servant_postinvoke whenever it returns a non-null
                    // handle.
                    ServantObject so = _servant_preinvoke("getAllStoragePools", clazz);
                    if (so == null) {
                        // Recursion on a null handle repeats the locality test, so a servant that
                        // moved out of process is reached remotely.
                        return getAllStoragePools(name);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The name argument goes to the servant uncopied; only the returned
                            // StringArrayResult is copied.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(
                                            ((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                                    .getAllStoragePools(name),
                                            _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            // After copying, wrapException decides whether the caller sees the
                            // original exception type or a RemoteException wrapper.
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            throw Util.wrapException(ex);
                        } finally {
                            // Runs after the copy above, so the servant is released only once the
                            // result or exception is detached from it.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Unlike the inherited StorageController methods, this operation belongs to
     * InBandVirtualizationController itself, which is why its local path types the servant
     * differently.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsingDevice(java.lang.String origin) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // Operation name matches the Java method name because it takes an
                            // argument and so is not an attribute getter.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getAllUsingDevice", true);
                            // The origin string travels as a value like every other String
                            // argument in this stub.
                            out.write_value(origin, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // The reply decodes into the same StringArrayResult type as the
                            // storage-controller listing methods.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                            : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Retries with the same origin argument after a remarshal request.
                            return getAllUsingDevice(origin);
                        } finally {
                            // Always releases the reply, even when UnexpectedException is being
                            // thrown from the catch above.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps CORBA system failures into RemoteException or runtime exceptions
                        // before they leave the remote branch.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Uses the InBandVirtualizationController class, the only place in this stub
                    // that fills that cache field, because the servant must expose this
                    // most-derived interface for the cast below to succeed.
                    Class<?> clazz = inBandVirtualizationControllerClass != null
                            ? inBandVirtualizationControllerClass
                            : (inBandVirtualizationControllerClass = loadClass(
                                    "com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController"));
                    // The servant lookup is keyed by the plain operation name with the
                    // InBandVirtualizationController type as the expected servant class.
                    ServantObject so = _servant_preinvoke("getAllUsingDevice", clazz);
                    if (so == null) {
                        // A null handle retries the whole call rather than trying the cast.
                        return getAllUsingDevice(origin);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The direct call runs on the servant cast to this stub's own
                            // interface, and its StringArrayResult is copied before returning.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject((
                                            (InBandVirtualizationController) so.servant).getAllUsingDevice(origin),                                            _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // Non-remote checked exceptions from the servant become wrapped
                            // RemoteExceptions; unchecked ones and RemoteException keep their
                            // type.
                            throw Util.wrapException(ex);
                        } finally {
                            // Releases the servant borrowed for this one local call.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lists volumes for a storage pool name, following the same argument and reply marshalling as
     * getAllStoragePools.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(java.lang.String spName) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // Builds the request; nothing is sent until _invoke is called two
                            // lines later.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getAllVolumesByStoragePool", true);
                            // spName is marshalled with the shared String class cache field.
                            out.write_value(spName, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // The reply body is a single StringArrayResult value and nothing else
                            // is read from the stream.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                            : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // No application exception is declared, so every server-side user
                            // exception lands here.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Resending on remarshal recomputes the request from scratch using the
                            // same spName.
                            return getAllVolumesByStoragePool(spName);
                        } finally {
                            // The reply is handed back before control leaves, whichever catch ran.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System exception mapping is the last step on the remote path before the
                        // outer catch.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The inherited operation is dispatched locally through the StorageController
                    // type.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Local dispatch starts here and must be closed by the finally below once a
                    // handle is obtained.
                    ServantObject so = _servant_preinvoke("getAllVolumesByStoragePool", clazz);
                    if (so == null) {
                        // With no handle, the method starts over and may take the remote path this
                        // time.
                        return getAllVolumesByStoragePool(spName);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The servant is called directly with the caller's spName and its
                            // answer is copied before return.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(
                                            ((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                                    .getAllVolumesByStoragePool(spName),
                                            _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // After the exception copy, wrapException decides between the original
                            // exception type and a RemoteException wrapper.
                            throw Util.wrapException(ex);
                        } finally {
                            // Postinvoke runs once per successful preinvoke, even when
                            // wrapException throws.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns an IntegerResult for an inventory collection name; only the reply type and class
     * cache differ from the StringArrayResult methods.
     */
    public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(java.lang.String invCollName) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.IntegerResult _integer_result;
                            // The request targets the getCollectionStatus operation and expects a
                            // reply.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getCollectionStatus", true);
                            // invCollName is marshalled as a value, so null can be sent.
                            out.write_value(invCollName, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // The reply is decoded with the IntegerResult class, loaded once into
                            // integerResultClass on first use.
                            _integer_result = (com.ibm.storage.mdm.dm.coserver.common.IntegerResult) in
                                    .read_value(integerResultClass != null ? integerResultClass
                                            : (integerResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
                            return _integer_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Any server-raised user exception is reported as UnexpectedException
                            // naming its repository id.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Remarshal retries send the same collection name again.
                            return getCollectionStatus(invCollName);
                        } finally {
                            // Releases the reply stream held in in on every path out of the inner
                            // try.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Translates the CORBA system exception into the RMI exception the caller
                        // expects.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local calls look the servant up as a StorageController.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Gets the collocated servant for getCollectionStatus if the ORB permits a
                    // direct call.
                    ServantObject so = _servant_preinvoke("getCollectionStatus", clazz);
                    if (so == null) {
                        // A refused local dispatch falls back to a fresh call of the whole method.
                        return getCollectionStatus(invCollName);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.IntegerResult _integer_result;
                            // The IntegerResult from the servant is deep-copied so the caller
                            // cannot alter the servant's instance.
                            _integer_result = (com.ibm.storage.mdm.dm.coserver.common.IntegerResult) Util
                                    .copyObject(
                                            ((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                                    .getCollectionStatus(invCollName),
                                            _orb());
                            return _integer_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // Wrapped the same way as the other local paths, after the exception
                            // has been copied.
                            throw Util.wrapException(ex);
                        } finally {
                            // Ends the direct call whatever its outcome.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the home interface of this bean through the EJBObject attribute accessor, mapped to
     * the _get_EJBHome operation.
     */
    public javax.ejb.EJBHome getEJBHome() throws RemoteException {
        // Typed as the base CORBA stream because object references and the exception id need
        // nothing from the CORBA 2.3 stream.
        org.omg.CORBA.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            javax.ejb.EJBHome _ejb_home;
                            // Attribute getters carry no arguments, so the request is invoked as
                            // soon as it is built.
                            org.omg.CORBA.portable.OutputStream out = _request( "_get_EJBHome", true);
                            in = _invoke(out);
                            // The home is read with read_Object as a remote object reference
                            // narrowed to EJBHome, not as a value, because it names another remote
                            // object.
                            _ejb_home = (javax.ejb.EJBHome) in
                                    .read_Object(ejbHomeClass != null ? ejbHomeClass
                                            : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                            return _ejb_home;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = ex.getInputStream();
                            String id = in.read_string();
                            // No application exceptions are declared here either, so the id is
                            // only carried in the UnexpectedException message.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Remarshal leads to a fresh call with no arguments to rebuild.
                            return getEJBHome();
                        } finally {
                            // The reply stream is released even when read_Object fails.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // A CORBA system failure is mapped before it reaches the outer catch.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The EJBObject methods dispatch locally against the EJBObject type, sharing
                    // the ejbObjectClass cache with getHandle, getPrimaryKey, isIdentical and
                    // remove.
                    Class<?> clazz = ejbObjectClass != null ? ejbObjectClass
                            : (ejbObjectClass = loadClass("javax.ejb.EJBObject"));
                    // The local operation name keeps the _get_ form used on the wire.
                    ServantObject so = _servant_preinvoke("_get_EJBHome", clazz);
                    if (so == null) {
                        // A null handle sends the call back through the remote-or-local choice.
                        return getEJBHome();
                    } else {
                        try {
                            javax.ejb.EJBHome _ejb_home;
                            // Util.copyObject on a remote reference is expected to keep it a
                            // usable reference while still isolating the caller from the servant's
                            // object.
                            _ejb_home = (javax.ejb.EJBHome) Util
                                    .copyObject(((javax.ejb.EJBObject) so.servant).getEJBHome(), _orb());
                            return _ejb_home;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // Local failures are copied first and then wrapped, as in the other
                            // local paths.
                            throw Util.wrapException(ex);
                        } finally {
                            // Always ends the borrowed local call.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the bean's Handle through the _get_handle attribute operation.
     */
    public javax.ejb.Handle getHandle() throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            javax.ejb.Handle _handle;
                            // The request carries no arguments; the reply alone needs the CORBA
                            // 2.3 stream.
                            org.omg.CORBA.portable.OutputStream out = _request( "_get_handle", true);
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Handle is read as an abstract interface, so the reply may hold
                            // either an object reference or a value and read_abstract_interface
                            // decides which.
                            _handle = (javax.ejb.Handle) in
                                    .read_abstract_interface(handleClass != null ? handleClass
                                            : (handleClass = loadClass("javax.ejb.Handle")));
                            return _handle;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Turns any server user exception into UnexpectedException, since
                            // getHandle declares none.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Retries the attribute read after a remarshal request.
                            return getHandle();
                        } finally {
                            // Releases the reply stream held in in, whichever way the inner try
                            // ends.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps system exceptions from the call into RMI exceptions.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The servant is addressed as an EJBObject for this inherited method.
                    Class<?> clazz = ejbObjectClass != null ? ejbObjectClass
                            : (ejbObjectClass = loadClass("javax.ejb.EJBObject"));
                    // Asks the ORB for the local servant under the attribute operation name.
                    ServantObject so = _servant_preinvoke("_get_handle", clazz);
                    if (so == null) {
                        // No local handle means the method is re-entered from the top.
                        return getHandle();
                    } else {
                        try {
                            javax.ejb.Handle _handle;
                            // The handle returned by the servant is copied so the caller gets its
                            // own instance.
                            _handle = (javax.ejb.Handle) Util.copyObject(
                                    ((javax.ejb.EJBObject) so.servant).getHandle(), _orb());
                            return _handle;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // The copied exception is rethrown through wrapException.
                            throw Util.wrapException(ex);
                        } finally {
                            // Completes the local call before any result or exception leaves.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a HashtableResult of attributes for the given name; it is the only method here that
     * reads that reply type.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String name) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.HashtableResult _hash_result;
                            // Builds a response-expecting getMOAttributes request on a CORBA 2.3
                            // stream so the name can be written as a value.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(  "getMOAttributes", true);
                            // The name is marshalled like every other String argument, as a
                            // nullable value.
                            out.write_value(name, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // The reply is decoded with hashtableResultClass, which is filled on
                            // the first call of this method only.
                            _hash_result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) in
                                    .read_value( hashtableResultClass != null ? hashtableResultClass
                                            : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
                            return _hash_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Any server user exception comes back as UnexpectedException with the
                            // id in its message.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // The remarshal retry sends the same name once more.
                            return getMOAttributes(name);
                        } finally {
                            // Reply release happens on success, error and retry paths.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System exceptions leave as their mapped RMI equivalents.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local dispatch treats the servant as a StorageController for this inherited
                    // method.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Requests direct access to the servant for getMOAttributes.
                    ServantObject so = _servant_preinvoke("getMOAttributes", clazz);
                    if (so == null) {
                        // Without local access, the whole method runs again.
                        return getMOAttributes(name);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.HashtableResult _hash_result;
                            // The servant's HashtableResult is copied, so its table contents are
                            // not shared with the caller.
                            _hash_result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) Util
                                    .copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                            .getMOAttributes(name), _orb());
                            return _hash_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // Rethrows the copied exception after wrapException has applied its
                            // rules.
                            throw Util.wrapException(ex);
                        } finally {
                            // Releases the servant handle after the call.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lists physical packages for a name, using the same StringArrayResult marshalling as the
     * other listing methods.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(java.lang.String name) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The request is created but not sent until _invoke.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getPhysicalPackages", true);
                            // Writes the name argument as a value type through the cached String
                            // class.
                            out.write_value(name, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Decodes the reply into a StringArrayResult using the shared class
                            // cache.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Unknown server exceptions surface as UnexpectedException.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // After a remarshal the call restarts with the same name.
                            return getPhysicalPackages(name);
                        } finally {
                            // Releases whatever reply stream in refers to at exit.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Mapped system exceptions end the remote path.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The inherited method is reached locally through the StorageController type.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Tries to obtain a direct servant handle for getPhysicalPackages.
                    ServantObject so = _servant_preinvoke("getPhysicalPackages", clazz);
                    if (so == null) {
                        // A null handle triggers a full retry of the method.
                        return getPhysicalPackages(name);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The result from the servant is copied before it is returned.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                            .getPhysicalPackages(name), _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // The copied exception goes through wrapException before leaving.
                            throw Util.wrapException(ex);
                        } finally {
                            // Closes the local call in all cases.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the port WWPNs for an fcNode, marshalled exactly like getAllFCPorts with a different
     * operation name.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String fcNode) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // getPortWWPNs is the operation name the server dispatches on.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getPortWWPNs", true);
                            // The fcNode string is written as a value so null is representable.
                            out.write_value(fcNode, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Reads a StringArrayResult value from the reply.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                            : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Every server user exception is reported with its repository id only.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Retry after remarshal repeats the request with the same fcNode.
                            return getPortWWPNs(fcNode);
                        } finally {
                            // The reply stream is released before returning or throwing.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // CORBA system exceptions are translated for RMI callers.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local calls use the StorageController type for this method.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Requests the collocated servant for getPortWWPNs.
                    ServantObject so = _servant_preinvoke("getPortWWPNs", clazz);
                    if (so == null) {
                        // Retries from the top when local dispatch is refused.
                        return getPortWWPNs(fcNode);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // Copies the servant's StringArrayResult into a caller-owned instance.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                            .getPortWWPNs(fcNode), _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // The copied exception is rethrown through wrapException.
                            throw Util.wrapException(ex);
                        } finally {
                            // Releases the servant after the direct call.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the bean's primary key through the _get_primaryKey attribute; the key may be of any
     * type, so it is marshalled as a CORBA any.
     */
    public java.lang.Object getPrimaryKey() throws RemoteException {
        org.omg.CORBA.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            java.lang.Object _object;
                            // No arguments are written, so the base output stream type is enough.
                            org.omg.CORBA.portable.OutputStream out = _request( "_get_primaryKey", true);
                            in = _invoke(out);
                            // Util.readAny decodes whatever value type the server put into the
                            // any, so the static return type is just Object.
                            _object = (java.lang.Object) Util.readAny(in);
                            return _object;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = ex.getInputStream();
                            String id = in.read_string();
                            // Server user exceptions are reported as UnexpectedException.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Remarshal restarts the attribute read.
                            return getPrimaryKey();
                        } finally {
                            // Releases the reply stream, including the one taken from an
                            // ApplicationException.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps system exceptions before they reach the outer catch.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local dispatch of getPrimaryKey goes through the EJBObject type.
                    Class<?> clazz = ejbObjectClass != null ? ejbObjectClass
                            : (ejbObjectClass = loadClass("javax.ejb.EJBObject"));
                    // Looks up the local servant under the attribute operation name.
                    ServantObject so = _servant_preinvoke("_get_primaryKey", clazz);
                    if (so == null) {
                        // A null handle makes the method retry from the start.
                        return getPrimaryKey();
                    } else {
                        try {
                            java.lang.Object _object;
                            // The primary key is copied so the caller cannot alter the servant's
                            // key object.
                            _object = (java.lang.Object) Util
                                    .copyObject(((javax.ejb.EJBObject) so.servant).getPrimaryKey(), _orb());
                            return _object;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // Copied exceptions are wrapped before they are thrown.
                            throw Util.wrapException(ex);
                        } finally {
                            // Ends the local invocation.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns storage controllers matching a name, marshalled like the other single-String
     * StringArrayResult queries.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(java.lang.String name) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // Creates a getStorageControllers request that expects a reply.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getStorageControllers", true);
                            // The name is sent as a value using the String class cache.
                            out.write_value(name, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Reads the StringArrayResult reply through the shared class cache
                            // field.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) in
                                    .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                         : (stringArrayResultClass = loadClass(
                                                            "com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                            return _array_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // The only error result here is UnexpectedException carrying the
                            // repository id.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // The retry sends the same name after a remarshal.
                            return getStorageControllers(name);
                        } finally {
                            // The reply stream is released whichever way the inner try ended.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System exceptions are converted to RMI exceptions here.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The servant is treated as a StorageController on the local path.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Obtains a local servant handle for getStorageControllers, or null.
                    ServantObject so = _servant_preinvoke("getStorageControllers", clazz);
                    if (so == null) {
                        // A null handle restarts the method.
                        return getStorageControllers(name);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _array_result;
                            // The servant's result is copied so it is not shared with the caller.
                            _array_result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) Util
                                    .copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                            .getStorageControllers(name), _orb());
                            return _array_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // The copied exception passes through wrapException.
                            throw Util.wrapException(ex);
                        } finally {
                            // Releases the servant handle in every case.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a single StringResult for the given name; stringResultClass is used by this method
     * alone.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(java.lang.String name) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringResult _string_result;
                            // The getStoragePool request is built on a CORBA 2.3 stream so the
                            // name can be written as a value.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "getStoragePool", true);
                            // A null name is carried as a null value on the wire.
                            out.write_value(name, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // Decodes the reply as a StringResult, loading its class on first use.
                            _string_result = (com.ibm.storage.mdm.dm.coserver.common.StringResult) in
                                    .read_value(stringResultClass != null ? stringResultClass
                                            : (stringResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
                            return _string_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Server user exceptions become UnexpectedException, since none are
                            // declared.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Retries the whole call with the same name after a remarshal.
                            return getStoragePool(name);
                        } finally {
                            // Releases the reply stream before the method exits.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps CORBA system exceptions to RMI exceptions.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local dispatch types the servant as a StorageController.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Requests direct servant access for getStoragePool.
                    ServantObject so = _servant_preinvoke("getStoragePool", clazz);
                    if (so == null) {
                        // Re-enters the method when no local handle is available.
                        return getStoragePool(name);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.StringResult _string_result;
                            // The StringResult from the servant is copied for the caller.
                            _string_result = (com.ibm.storage.mdm.dm.coserver.common.StringResult) Util
                                    .copyObject(((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                            .getStoragePool(name), _orb());
                            return _string_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // Wraps the copied exception for the caller.
                            throw Util.wrapException(ex);
                        } finally {
                            // Closes the local call.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Asks whether another EJBObject refers to the same bean; the argument is a remote reference,
     * not a value, and the answer is a primitive boolean.
     */
    public boolean isIdentical(javax.ejb.EJBObject obj) throws RemoteException {
        org.omg.CORBA.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            boolean _result;
                            // The base stream types are enough, since a remote reference and a
                            // boolean need no value marshalling.
                            org.omg.CORBA.portable.OutputStream out = _request( "isIdentical", true);
                            // writeRemoteObject sends obj as an object reference, so the server
                            // compares references rather than receiving a copy of the bean.
                            Util.writeRemoteObject(out, obj);
                            in = _invoke(out);
                            // The primitive reply is read straight from the stream with no class
                            // lookup.
                            _result = in.read_boolean();
                            return _result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = ex.getInputStream();
                            String id = in.read_string();
                            // Any server user exception becomes UnexpectedException.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // Retries with the same obj reference after a remarshal.
                            return isIdentical(obj);
                        } finally {
                            // The reply is released before the boolean or exception leaves.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System exceptions are mapped to RMI exceptions.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // isIdentical is an EJBObject method, so the servant is looked up as
                    // EJBObject.
                    Class<?> clazz = ejbObjectClass != null ? ejbObjectClass
                            : (ejbObjectClass = loadClass("javax.ejb.EJBObject"));
                    // Obtains a local servant handle for isIdentical if the ORB allows it.
                    ServantObject so = _servant_preinvoke("isIdentical", clazz);
                    if (so == null) {
                        // A null handle restarts the method.
                        return isIdentical(obj);
                    } else {
                        try {
                            boolean _result;
                            // Here the argument is copied before the call, unlike the
                            // String-argument methods, which pass theirs to the servant as they
                            // are; the primitive result needs no copy.
                            javax.ejb.EJBObject _obj = (javax.ejb.EJBObject) Util
                                    .copyObject(obj, _orb());
                            _result = ((javax.ejb.EJBObject) so.servant).isIdentical(_obj);
                            return _result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // The copied exception is wrapped as on every other local path.
                            throw Util.wrapException(ex);
                        } finally {
                            // Releases the servant after the comparison.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reports whether an inventory collection is complete as a BooleanResult object rather than a
     * primitive, so it goes over the wire as a value type.
     */
    public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(java.lang.String invCollName) throws RemoteException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.BooleanResult _boolean_result;
                            // Builds the isInvCollComplete request on a CORBA 2.3 stream.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request( "isInvCollComplete", true);
                            // invCollName is written as a value, matching getCollectionStatus.
                            out.write_value(invCollName, stringClass != null ? stringClass
                                    : (stringClass = loadClass("java.lang.String")));
                            in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                            // The reply is decoded with booleanResultClass, loaded on first use.
                            _boolean_result = (com.ibm.storage.mdm.dm.coserver.common.BooleanResult) in
                                    .read_value(booleanResultClass != null ? booleanResultClass
                                            : (booleanResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
                            return _boolean_result;
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // Undeclared server user exceptions surface as UnexpectedException.
                            throw new UnexpectedException(id);
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // A remarshal resends the same collection name.
                            return isInvCollComplete(invCollName);
                        } finally {
                            // The reply stream is released on every path.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System exceptions leave as mapped RMI exceptions.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // The local servant is addressed as a StorageController.
                    Class<?> clazz = storageControllerClass != null ? storageControllerClass
                            : (storageControllerClass = loadClass(
                                    "com.ibm.storage.mdm.dm.coserver.StorageController"));
                    // Requests a direct handle on the servant for isInvCollComplete.
                    ServantObject so = _servant_preinvoke("isInvCollComplete", clazz);
                    if (so == null) {
                        // No handle means the call restarts from the top.
                        return isInvCollComplete(invCollName);
                    } else {
                        try {
                            com.ibm.storage.mdm.dm.coserver.common.BooleanResult _boolean_result;
                            // The BooleanResult from the servant is copied before return.
                            _boolean_result = (com.ibm.storage.mdm.dm.coserver.common.BooleanResult) Util
                                    .copyObject(
                                            ((com.ibm.storage.mdm.dm.coserver.StorageController) so.servant)
                                                    .isInvCollComplete(invCollName),
                                            _orb());
                            return _boolean_result;
                        } catch (Throwable ex) {
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // The copied exception is rethrown through wrapException.
                            throw Util.wrapException(ex);
                        } finally {
                            // Ends the local call.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Removes the bean; it is the only method here that declares an application exception, so both
     * paths must turn RemoveException back into its own type instead of wrapping it.
     */
    public void remove() throws RemoteException, javax.ejb.RemoveException {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
                if (!Util.isLocal(this)) {
                    try {
                        try {
                            // No arguments and no return value, so the reply stream from _invoke
                            // is not kept.
                            org.omg.CORBA.portable.OutputStream out = _request( "remove", true);
                            // On success nothing is read; control drops through the finally with
                            // in still null.
                            _invoke(out);
                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            String id = in.read_string();
                            // The RMI-IIOP repository id for javax.ejb.RemoveException is compared
                            // exactly; only a match is decoded as a RemoveException value, and
                            // anything else becomes UnexpectedException.
                            if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                                // The exception object is read from the rest of the reply body
                                // with the cached RemoveException class and thrown as declared.
                                throw (javax.ejb.RemoveException) in
                                        .read_value(removeExceptionClass != null ? removeExceptionClass
                                                : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                            } else {
                                throw new UnexpectedException(id);
                            }
                        } catch (org.omg.CORBA.portable.RemarshalException ex) {
                            // On remarshal the call is repeated; since the method returns void,
                            // control then continues through the finally and exits normally.
                            remove();
                        } finally {
                            // Releases the exception reply stream when there was one, and
                            // otherwise the still-null in.
                            _releaseReply(in);
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps system exceptions to RMI exceptions.
                        throw Util.mapSystemException(ex);
                    }
                } else {
                    // Local removal goes through the servant typed as EJBObject.
                    Class<?> clazz = ejbObjectClass != null ? ejbObjectClass
                            : (ejbObjectClass = loadClass("javax.ejb.EJBObject"));
                    // Asks for a local servant handle for remove.
                    ServantObject so = _servant_preinvoke("remove", clazz);
                    if (so == null) {
                        // When no handle is given, the method recurses and then returns, as
                        // nothing is left to do here.
                        remove();
                    } else {
                        try {
                            ((javax.ejb.EJBObject) so.servant).remove();
                        } catch (Throwable ex) {
                            // The exception is copied first so the instance tested and thrown is
                            // detached from the servant.
                            ex = (Throwable) Util.copyObject(ex, _orb());
                            // A RemoveException keeps its declared type for the caller; every
                            // other throwable goes through wrapException.
                            if (ex instanceof javax.ejb.RemoveException) {
                                throw (javax.ejb.RemoveException) ex;
                            } else {
                                throw Util.wrapException(ex);
                            }
                        } finally {
                            // Releases the servant whether removal succeeded or threw.
                            _servant_postinvoke(so);
                        }
                    }
                }
        } catch (Throwable undeclared) {
            // Passes RemoveException and RemoteException through unchanged along with anything
            // else thrown above.
            throw rethrow(undeclared);
        }
    }
    
    // Rethrows any throwable unchanged without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // The unchecked cast lets any throwable leave without a throws clause; the declared
        // RuntimeException return type only lets callers write throw rethrow(x), and the method
        // never returns.
        throw (T) ex;
    }

    /**
     * Resolves a class by name for the static caches; it is only called when the matching field is
     * still null.
     */
    private static Class loadClass(String name) {
        try {
            // Class.forName uses this stub's defining class loader, so every named type must be
            // visible to it.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // A missing class becomes NoClassDefFoundError, an unchecked Error that the outer
            // catch of the calling method rethrows unchanged.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each cache field below starts null and is filled by loadClass the first time a method needs
     * that type; none of them is volatile or guarded by a lock, so threads may each load and
     * assign the class on first use.
     */
    static Class ejbHomeClass = null;

    /**
     * Shared by the local paths of getEJBHome, getHandle, getPrimaryKey, isIdentical and remove.
     */
    static Class ejbObjectClass = null;

    /**
     * Used only when a remote remove reply carries the RemoveException repository id.
     */
    static Class removeExceptionClass = null;

    /**
     * Used only to read the Handle returned by getHandle.
     */
    static Class handleClass = null;

    /**
     * Used to write every String argument as a value type.
     */
    static Class stringClass = null;

    /**
     * Shared by all methods whose reply is a StringArrayResult.
     */
    static Class stringArrayResultClass = null;

    /**
     * Expected servant type for the local path of every inherited StorageController operation.
     */
    static Class storageControllerClass = null;

    /**
     * Used only for the getStoragePool reply.
     */
    static Class stringResultClass = null;

    /**
     * Used only for the getMOAttributes reply.
     */
    static Class hashtableResultClass = null;

    /**
     * Used only for the getCollectionStatus reply.
     */
    static Class integerResultClass = null;

    /**
     * Used only for the isInvCollComplete reply.
     */
    static Class booleanResultClass = null;

    /**
     * Expected servant type for the local path of getAllUsingDevice only.
     */
    static Class inBandVirtualizationControllerClass = null;

}
