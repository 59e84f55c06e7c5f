/*
 * Client-side RMI-IIOP proxy for ArrayController. When the target object lives in another process,
 * each interface method marshals its arguments into a CORBA request and unmarshals the reply. When
 * the target is collocated in the same ORB, the method calls the servant directly and copies
 * values across, so the caller sees the same pass-by-value behaviour either way. Every method
 * chooses between these two branches with Util.isLocal, and retries by calling itself again when
 * the ORB asks for a remarshal or cannot supply a local servant. The static Class fields form a
 * lazily filled cache shared by all instances; loadClass fills them and the value-type read and
 * write calls use them. Server-side user exceptions arrive as ApplicationException and become
 * UnexpectedException, except RemoveException in remove; CORBA system exceptions are mapped to
 * RemoteException.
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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _ArrayController_Stub extends Stub implements ArrayController {
    /**
     * Repository ids of the interfaces this reference answers to, from ArrayController through
     * StorageController and BaseSession to EJBObject. The ORB reads them through _ids when it
     * checks or narrows the reference.
     */
    private static final java.lang.String[] _type_ids = { "RMI:com.ibm.totalstorage.vlm.coserver.ArrayController:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000" };

    // Classes used for marshalling, resolved on first use
    static Class ejbHomeClass;
    /**
     * Each field stays null until a call first needs it, then holds the Class for the life of the
     * loaded class. For example, the first getAllFCPorts call finds stringClass null, runs
     * loadClass("java.lang.String") and stores the result. A later getStoragePool call finds it
     * set and skips the lookup.
     */
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class stringArrayResultClass;
    static Class storageControllerClass;
    static Class stringResultClass;
    static Class hashtableResultClass;
    static Class integerResultClass;
    static Class booleanResultClass;
    static Class arrayControllerClass;

    /**
     * Returns the shared static array itself rather than a copy, so any change to its elements
     * would be seen by every stub instance.
     */
    public java.lang.String[] _ids() {
        return _type_ids;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError. This lets the lazy
     * lookups sit inside conditional expressions without try blocks, and a missing marshalling
     * class surfaces as an Error at the first call that needs it.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Runs getAllFCPorts with one string argument and a StringArrayResult value as the reply. Most
     * other single-string operations below follow this exact shape and differ only in operation
     * name, result class and the expected servant type.
     */
    public StringArrayResult getAllFCPorts(java.lang.String arg0) throws RemoteException {
        // Util.isLocal asks the stub's delegate whether the servant shares this ORB; false sends
        // the call over the wire through the request and reply streams.
        if (!Util.isLocal(this)) {
            try {
                // Declared outside the inner try so the finally block can hand back whichever
                // reply stream was obtained, the normal reply or the one carried by an
                // ApplicationException; it is still null if _invoke threw first.
                InputStream input = null;

                try {
                    // The true flag requests a two-way call, so _invoke waits for a reply. The
                    // cast to the CORBA 2.3 stream is needed because write_value with an explicit
                    // Class exists only there.
                    OutputStream output = (OutputStream) this._request("getAllFCPorts", true);
                    // The Class argument tells the stream which value type to encode the argument
                    // as; the ternary loads and caches it on the first use by any method.
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    // _invoke sends the request and blocks for the reply. A user exception from
                    // the server arrives as ApplicationException, and a demand to send the request
                    // again arrives as RemarshalException.
                    input = (InputStream) this._invoke(output);

                    // read_value rebuilds the returned value object from the reply stream using
                    // the cached StringArrayResult class, loading it on the first call as with
                    // stringClass.
                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    // The interface method declares only RemoteException, so no user exception can
                    // be passed through. The repository id at the head of the exception body is
                    // read and carried by an UnexpectedException instead.
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    // RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. Calling the method again builds a fresh request
                    // against the new target and returns its result.
                    return this.getAllFCPorts(arg0);
                } finally {
                    // Runs on every exit from the inner try, including the retry and the exception
                    // paths, so the reply stream is returned to the ORB once reading is over.
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                // mapSystemException turns a CORBA system exception, such as a communication
                // failure or a missing object, into a RemoteException or one of its subclasses,
                // which the throws clause allows.
                throw Util.mapSystemException(exception);
            }
        } else {
            // Collocated path. The expected type passed is StorageController, the interface the
            // servant is cast to and called through below. _servant_preinvoke returns null when
            // the ORB cannot offer a direct call.
            ServantObject servantObject = this._servant_preinvoke("getAllFCPorts",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                // With no servant object, calling the method again makes Util.isLocal decide
                // afresh, so the call can take the remote branch instead.
                return this.getAllFCPorts(arg0);
            }

            try {
                // The cast matches the expected type handed to _servant_preinvoke above.
                StorageController servant = (StorageController) servantObject.servant;
                // Util.copyObject copies the servant's result through the ORB, so the caller holds
                // its own instance just as it would after a remote call, and neither side sees the
                // other's later changes.
                return (StringArrayResult) Util.copyObject(servant.getAllFCPorts(arg0), _orb());
            } catch (Throwable exception) {
                // Anything the servant throws, checked or unchecked, is first copied like a return
                // value. Util.wrapException then turns it into the throwable this method raises.
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Pairs with the successful _servant_preinvoke on every path, normal return or
                // exception, so the ORB can finish the local invocation.
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getAllStorageControllers takes no arguments, so nothing is written and the request goes
     * straight to _invoke. The reply is a StringArrayResult, as in getAllFCPorts.
     */
    public StringArrayResult getAllStorageControllers() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    // The operation name is _get_allStorageControllers because the Java-to-IDL
                    // mapping treats a no-argument getter as an IDL attribute read. A plain
                    // portable OutputStream is enough since nothing is marshalled with
                    // write_value.
                    org.omg.CORBA.portable.OutputStream output = this._request("_get_allStorageControllers", true);
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getAllStorageControllers();
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            // The local branch uses the same attribute-style name as the remote request, so both
            // paths name the operation identically to the ORB.
            ServantObject servantObject = this._servant_preinvoke("_get_allStorageControllers",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getAllStorageControllers();
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                // Like every other collocated result in this class, the array result is copied
                // before it is returned.
                return (StringArrayResult) Util.copyObject(servant.getAllStorageControllers(), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getAllStoragePools sends one string and reads a StringArrayResult; the local branch also
     * expects a StorageController servant.
     */
    public StringArrayResult getAllStoragePools(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getAllStoragePools", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    // The retry reuses arg0 unchanged; a fresh request is built by the recursive
                    // call.
                    return this.getAllStoragePools(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getAllStoragePools",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getAllStoragePools(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (StringArrayResult) Util.copyObject(servant.getAllStoragePools(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Unlike the StorageController operations, this one is checked against ArrayController in the
     * local branch, because the servant is cast to ArrayController to reach it.
     */
    public StringArrayResult getAllUsedByVirtualizer(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    // The method is overloaded, so the Java-to-IDL mapping appends each
                    // parameter's IDL type to the name, a String becoming CORBA_WStringValue. This
                    // one-argument overload gets one suffix and the two-argument overload gets
                    // two, so the server can tell them apart.
                    OutputStream output = (OutputStream) this._request("getAllUsedByVirtualizer__CORBA_WStringValue",
                            true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getAllUsedByVirtualizer(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            // The local branch passes the same mangled name so it matches the remote operation
            // exactly.
            ServantObject servantObject = this._servant_preinvoke(
                    "getAllUsedByVirtualizer__CORBA_WStringValue",
                    arrayControllerClass != null ? arrayControllerClass : (arrayControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.totalstorage.vlm.coserver.ArrayController")));

            // A null servant object again sends control back through Util.isLocal via the
            // recursive call.
            if (servantObject == null) {
                return this.getAllUsedByVirtualizer(arg0);
            }

            try {
                ArrayController servant = (ArrayController) servantObject.servant;
                return (StringArrayResult) Util.copyObject(servant.getAllUsedByVirtualizer(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Two-argument overload of getAllUsedByVirtualizer; apart from the second argument and its
     * longer operation name it mirrors the one-argument version.
     */
    public StringArrayResult getAllUsedByVirtualizer(java.lang.String arg0, java.lang.String arg1) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request(
                            "getAllUsedByVirtualizer__CORBA_WStringValue__CORBA_WStringValue", true);
                    // The arguments are written in declaration order, arg0 then arg1, and the
                    // receiver reads them back in that order, so swapping these two writes would
                    // swap the parameters at the server.
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    output.write_value(arg1, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    // Both arguments are passed to the retry so the rebuilt request carries the
                    // same values in the same order.
                    return this.getAllUsedByVirtualizer(arg0, arg1);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke(
                    "getAllUsedByVirtualizer__CORBA_WStringValue__CORBA_WStringValue",
                    arrayControllerClass != null ? arrayControllerClass : (arrayControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.totalstorage.vlm.coserver.ArrayController")));

            if (servantObject == null) {
                return this.getAllUsedByVirtualizer(arg0, arg1);
            }

            try {
                ArrayController servant = (ArrayController) servantObject.servant;
                // The servant receives arg0 and arg1 directly; only the result and any exception
                // are copied on this branch.
                return (StringArrayResult) Util.copyObject(servant.getAllUsedByVirtualizer(arg0, arg1), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getAllVolumesByStoragePool follows the single-string pattern of getAllFCPorts, with a
     * StringArrayResult reply and a StorageController servant.
     */
    public StringArrayResult getAllVolumesByStoragePool(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getAllVolumesByStoragePool", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getAllVolumesByStoragePool(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getAllVolumesByStoragePool",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getAllVolumesByStoragePool(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (StringArrayResult) Util.copyObject(servant.getAllVolumesByStoragePool(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getCollectionStatus returns an IntegerResult value. Its class is cached in
     * integerResultClass; otherwise the flow matches getAllFCPorts.
     */
    public IntegerResult getCollectionStatus(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getCollectionStatus", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    // The reply is read as IntegerResult, not StringArrayResult, so this line uses
                    // its own cache field.
                    IntegerResult result = (IntegerResult) input
                            .read_value(integerResultClass != null ? integerResultClass
                                    : (integerResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getCollectionStatus(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getCollectionStatus",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getCollectionStatus(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                // The copy is cast to IntegerResult, the type the servant method returns.
                return (IntegerResult) Util.copyObject(servant.getCollectionStatus(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The EJB home is a remote object, not a value, so the reply is read with read_Object, which
     * gives back a reference for the EJBHome interface. The plain portable streams are enough
     * here.
     */
    public EJBHome getEJBHome() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream input = null;

                try {
                    // _get_EJBHome follows the attribute naming used for no-argument getters.
                    org.omg.CORBA.portable.OutputStream output = this._request("_get_EJBHome", true);
                    input = this._invoke(output);

                    EJBHome result = (EJBHome) input.read_Object(ejbHomeClass != null ? ejbHomeClass
                            : (ejbHomeClass = _ArrayController_Stub.loadClass("javax.ejb.EJBHome")));
                    return result;
                } catch (ApplicationException exception) {
                    input = exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getEJBHome();
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            // EJB operations are checked against EJBObject, the interface the servant is cast to
            // for getEJBHome, getHandle, getPrimaryKey, isIdentical and remove.
            ServantObject servantObject = this._servant_preinvoke("_get_EJBHome",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _ArrayController_Stub
                            .loadClass("javax.ejb.EJBObject")));

            if (servantObject == null) {
                return this.getEJBHome();
            }

            try {
                EJBObject servant = (EJBObject) servantObject.servant;
                // Even this reference result passes through Util.copyObject before it reaches the
                // caller.
                return (EJBHome) Util.copyObject(servant.getEJBHome(), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * A Handle maps to an IDL abstract interface, so the reply is read with
     * read_abstract_interface, which accepts either an object reference or a value from the
     * stream.
     */
    public Handle getHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = this._request("_get_handle", true);
                    input = (InputStream) this._invoke(output);

                    Handle result = (Handle) input.read_abstract_interface(handleClass != null ? handleClass
                            : (handleClass = _ArrayController_Stub.loadClass("javax.ejb.Handle")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getHandle();
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("_get_handle",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _ArrayController_Stub
                            .loadClass("javax.ejb.EJBObject")));

            if (servantObject == null) {
                return this.getHandle();
            }

            try {
                EJBObject servant = (EJBObject) servantObject.servant;
                // The local result is copied just like the remote result would have been
                // unmarshalled into a new object.
                return (Handle) Util.copyObject(servant.getHandle(), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getMOAttributes returns a HashtableResult value; hashtableResultClass is the cached result
     * class and the rest follows getAllFCPorts.
     */
    public HashtableResult getMOAttributes(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getMOAttributes", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    // A different result type needs its own class for read_value; passing the
                    // wrong class would make the stream decode the reply as that type.
                    HashtableResult result = (HashtableResult) input
                            .read_value(hashtableResultClass != null ? hashtableResultClass
                                    : (hashtableResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getMOAttributes(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getMOAttributes",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getMOAttributes(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (HashtableResult) Util.copyObject(servant.getMOAttributes(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getPhysicalPackages sends one string and reads a StringArrayResult, sharing the
     * stringArrayResultClass cache with the other array-returning operations.
     */
    public StringArrayResult getPhysicalPackages(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getPhysicalPackages", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    // Resent on a remarshal request like every other operation here.
                    return this.getPhysicalPackages(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getPhysicalPackages",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getPhysicalPackages(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (StringArrayResult) Util.copyObject(servant.getPhysicalPackages(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getPortWWPNs has the same single-string, StringArrayResult shape, with a StorageController
     * servant on the local branch.
     */
    public StringArrayResult getPortWWPNs(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getPortWWPNs", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getPortWWPNs(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getPortWWPNs",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getPortWWPNs(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (StringArrayResult) Util.copyObject(servant.getPortWWPNs(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The primary key is declared as Object, which maps to an IDL any. The reply is therefore
     * decoded by Util.readAny with whatever type the server put there, and no result class is
     * cached.
     */
    public Object getPrimaryKey() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = this
                            ._request("_get_primaryKey", true);
                    input = this._invoke(output);

                    // readAny reads the type information from the stream itself, so no Class
                    // argument is needed.
                    Object result = Util.readAny(input);
                    return result;
                } catch (ApplicationException exception) {
                    input = exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getPrimaryKey();
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("_get_primaryKey",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _ArrayController_Stub
                            .loadClass("javax.ejb.EJBObject")));

            if (servantObject == null) {
                return this.getPrimaryKey();
            }

            try {
                EJBObject servant = (EJBObject) servantObject.servant;
                // No cast is applied because the declared return type is already Object.
                return Util.copyObject(servant.getPrimaryKey(), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getStorageControllers takes one string, unlike the no-argument getAllStorageControllers, so
     * it keeps its plain name instead of an attribute-style one.
     */
    public StringArrayResult getStorageControllers(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getStorageControllers", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    StringArrayResult result = (StringArrayResult) input
                            .read_value(stringArrayResultClass != null ? stringArrayResultClass
                                    : (stringArrayResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getStorageControllers(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getStorageControllers",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getStorageControllers(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (StringArrayResult) Util.copyObject(servant.getStorageControllers(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getStoragePool returns a single StringResult value rather than an array result;
     * stringResultClass holds its class.
     */
    public StringResult getStoragePool(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("getStoragePool", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    // read_value uses StringResult here, matching the method's return type.
                    StringResult result = (StringResult) input
                            .read_value(stringResultClass != null ? stringResultClass
                                    : (stringResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.getStoragePool(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("getStoragePool",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.getStoragePool(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (StringResult) Util.copyObject(servant.getStoragePool(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The argument is an EJB object reference, so it is written with Util.writeRemoteObject rather
     * than write_value. The primitive boolean reply is read directly with read_boolean.
     */
    public boolean isIdentical(EJBObject arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = this._request("isIdentical", true);
                    // writeRemoteObject sends the argument as a remote object reference.
                    Util.writeRemoteObject(output, arg0);
                    input = this._invoke(output);

                    boolean result = input.read_boolean();
                    return result;
                } catch (ApplicationException exception) {
                    input = exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.isIdentical(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("isIdentical",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _ArrayController_Stub
                            .loadClass("javax.ejb.EJBObject")));

            if (servantObject == null) {
                return this.isIdentical(arg0);
            }

            try {
                EJBObject servant = (EJBObject) servantObject.servant;
                // On the collocated branch the argument is copied before the servant sees it, so
                // the servant works on its own instance as it would after unmarshalling.
                arg0 = (EJBObject) Util.copyObject(arg0, _orb());
                // A boolean result is a primitive, so it is returned without a copy.
                return servant.isIdentical(arg0);
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * isInvCollComplete returns a BooleanResult value object, not a primitive, so it goes through
     * read_value and copyObject like the other result types.
     */
    public BooleanResult isInvCollComplete(java.lang.String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    OutputStream output = (OutputStream) this._request("isInvCollComplete", true);
                    output.write_value(arg0, stringClass != null ? stringClass : (stringClass = _ArrayController_Stub
                            .loadClass("java.lang.String")));
                    input = (InputStream) this._invoke(output);

                    BooleanResult result = (BooleanResult) input
                            .read_value(booleanResultClass != null ? booleanResultClass
                                    : (booleanResultClass = _ArrayController_Stub
                                            .loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
                    return result;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    return this.isInvCollComplete(arg0);
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("isInvCollComplete",
                    storageControllerClass != null ? storageControllerClass : (storageControllerClass = _ArrayController_Stub
                            .loadClass("com.ibm.storage.mdm.dm.coserver.StorageController")));

            if (servantObject == null) {
                return this.isInvCollComplete(arg0);
            }

            try {
                StorageController servant = (StorageController) servantObject.servant;
                return (BooleanResult) Util.copyObject(servant.isInvCollComplete(arg0), _orb());
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * remove is the only method here with a checked exception besides RemoteException. Both
     * branches let a RemoveException reach the caller unchanged, while other user exceptions are
     * still reported as UnexpectedException.
     */
    public void remove() throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = this._request("remove", true);
                    // The operation is void, so the reply stream is never read or stored and input
                    // stays null on success.
                    this._invoke(output);
                    return;
                } catch (ApplicationException exception) {
                    input = (InputStream) exception.getInputStream();
                    java.lang.String exceptionId = input.read_string();

                    // This repository id identifies RemoveException. On a match, the exception
                    // object follows in the same stream and is read back as a value of that class.
                    if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) input
                                .read_value(removeExceptionClass != null ? removeExceptionClass
                                        : (removeExceptionClass = _ArrayController_Stub
                                                .loadClass("javax.ejb.RemoveException")));
                    }

                    // Any other user exception id falls through to the generic
                    // UnexpectedException.
                    throw new UnexpectedException(exceptionId);
                } catch (RemarshalException exception) {
                    // After the resend returns, control leaves through the finally block and the
                    // void method ends normally.
                    this.remove();
                } finally {
                    this._releaseReply(input);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("remove",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _ArrayController_Stub
                            .loadClass("javax.ejb.EJBObject")));

            // Mirrors the other methods' fallback; the explicit return stops execution from
            // continuing into the servant call after the retry has already run.
            if (servantObject == null) {
                this.remove();
                return;
            }

            try {
                EJBObject servant = (EJBObject) servantObject.servant;
                // There is no result to copy for a void call.
                servant.remove();
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable) Util.copyObject(exception, _orb());

                // A copied RemoveException is rethrown as it is, because the throws clause
                // declares it; every other throwable goes through Util.wrapException.
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException) exCopy;
                }

                throw Util.wrapException(exCopy);
            } finally {
                // Reached after both a normal return and a thrown exception, releasing the local
                // invocation started by _servant_preinvoke.
                this._servant_postinvoke(servantObject);
            }
        }
    }
}
