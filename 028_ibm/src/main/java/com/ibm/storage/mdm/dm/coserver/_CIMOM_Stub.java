/*
 * Client-side proxy for the CIMOM remote interface over RMI-IIOP: each method either marshals its
 * arguments into a CORBA request and unmarshals the reply, or, when the target servant is in the
 * same ORB, calls it directly after copying arguments and results. Besides the CIMOM operations
 * (add, modify and delete in batches, list all, test one connection), it forwards the EJBObject
 * methods for home, handle, primary key, identity and removal. All methods share lazily cached
 * Class objects, filled through loadClass, that tell the streams which value type to read or
 * write. Failures reach the caller as exceptions: CORBA system exceptions are mapped, unrecognised
 * user exceptions become UnexpectedException carrying the repository id, and a retry requested by
 * the ORB repeats the whole call.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.io.Serializable;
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

public class _CIMOM_Stub extends Stub implements CIMOM {
    /**
     * Repository ids the ORB checks when narrowing a reference to this stub, most specific
     * interface first, then the interfaces it extends; _ids hands out this array itself, so
     * callers must not modify it.
     */
    private static final String[] typeIds = { "RMI:com.ibm.storage.mdm.dm.coserver.CIMOM:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
    // Lazily resolved classes used for marshalling
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    /**
     * Used only by remove, to unmarshal the one declared application exception.
     */
    static Class removeExceptionClass;
    static Class handleClass;
    static Class cimomArrayResultClass;
    static Class cimomClass;
    /**
     * Filled with the JVM array name "[L...;" so Class.forName yields the DMCIMOM[] class that the
     * batch methods declare when writing their argument.
     */
    static Class dmcimomArrayClass;
    static Class cmdResultClass;
    static Class stringArrayResultClass;
    static Class dmcimomClass;

    public String[] _ids() {
        return typeIds;
    }

    /**
     * Remote path writes the array as one value, invokes, and reads back a StringArrayResult;
     * local path copies the argument in and the result out so caller and servant never share
     * objects.
     */
    public StringArrayResult addCIMOMs(DMCIMOM[] dmcimoms)
            throws RemoteException {
        // Util.isLocal is true only when the servant is in this process; otherwise the request
        // goes over the wire.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // The second argument true asks for a reply, so _invoke below waits and
                    // returns the reply stream.
                    OutputStream outputStream = (OutputStream) _request("addCIMOMs", true);

                    // write_value needs the declared class to encode the value; the cache is
                    // filled on first use and reused by deleteCIMOMs and modifyCIMOMs.
                    outputStream.write_value(castArray(dmcimoms),
                            dmcimomArrayClass != null ? dmcimomArrayClass : (dmcimomArrayClass = _CIMOM_Stub.loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")));

                    inputStream = (InputStream) _invoke(outputStream);
                    StringArrayResult result = 
                            (StringArrayResult) inputStream.read_value(stringArrayResultClass != null ? stringArrayResultClass
                            : (stringArrayResultClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return result;
                } catch (ApplicationException applicationException) {
                    // A user exception arrives with its repository id first on the stream; this
                    // operation declares none, so any id is reported as UnexpectedException.
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    // The ORB asked for the request to be sent again
                    return addCIMOMs(dmcimoms);
                } finally {
                    // Runs on success and on every exception; inputStream stays null when no reply
                    // was obtained.
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                // mapSystemException returns the matching exception instead of throwing it, so the
                // throw here is what raises it.
                throw Util.mapSystemException(systemException);
            }
        }
        // Asks the ORB for the local servant, checked against the CIMOM interface; null means the
        // local call cannot be used now.
        ServantObject servantObject = _servant_preinvoke("addCIMOMs",
                cimomClass != null ? cimomClass : (cimomClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.CIMOM")));

        // Repeating the call re-evaluates isLocal, so it may take the remote path this time.
        if (servantObject == null) {
            return addCIMOMs(dmcimoms);
        }
        try {
            // Copying keeps by-value semantics: changes the servant makes to the array never reach
            // the caller's array, and the result is copied back the same way.
            DMCIMOM[] copy = (DMCIMOM[]) Util.copyObject(dmcimoms, _orb());
            StringArrayResult result = (StringArrayResult) Util.copyObject(((CIMOM) servantObject.servant).addCIMOMs(copy), _orb());

            return result;
        } catch (Throwable throwable) {
            // The exception is copied like a result; wrapException returns the client-side form,
            // which is then thrown.
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            // Every successful preinvoke must be paired with postinvoke, hence the finally block.
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Java arrays implement Serializable, so the cast succeeds for any array or null; it lets an
     * array be passed to write_value, which takes Serializable.
     */
    private Serializable castArray(Object object) {
        return (Serializable) object;
    }

    /**
     * Resolves through this class's loader and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, so the cache expressions inside the methods need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    /**
     * Same flow as addCIMOMs, but the reply is read as a CmdResult through the cmdResultClass
     * cache shared with modifyCIMOMs and testConnection.
     */
    public CmdResult deleteCIMOMs(DMCIMOM[] dmcimoms)
            throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream) _request("deleteCIMOMs", true);

                    outputStream.write_value(castArray(dmcimoms),
                            dmcimomArrayClass != null ? dmcimomArrayClass : (dmcimomArrayClass = _CIMOM_Stub.loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")));

                    inputStream = (InputStream) _invoke(outputStream);
                    CmdResult result = 
                            (CmdResult) inputStream.read_value(cmdResultClass != null ? cmdResultClass
                            : (cmdResultClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.common.CmdResult")));
                    return result;
                } catch (ApplicationException applicationException) {
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    // The ORB asked for the request to be sent again, so the whole call restarts
                    // with the same argument.
                    return deleteCIMOMs(dmcimoms);
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = _servant_preinvoke("deleteCIMOMs",
                cimomClass != null ? cimomClass : (cimomClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.CIMOM")));

        if (servantObject == null) {
            // Falls back to a fresh call, which rechecks locality before choosing a path.
            return deleteCIMOMs(dmcimoms);
        }
        try {
            DMCIMOM[] copy = (DMCIMOM[]) Util.copyObject(dmcimoms, _orb());
            CmdResult result = (CmdResult) Util.copyObject(((CIMOM) servantObject.servant).deleteCIMOMs(copy), _orb());

            return result;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Sends no arguments; the operation name is the attribute-accessor form "_get_allCIMOMs" that
     * the Java-to-IDL mapping gives a no-argument getter, and the local preinvoke uses the same
     * name.
     */
    public CIMOMArrayResult getAllCIMOMs()
            throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // With nothing to write, the request is invoked as soon as it is created.
                    inputStream = (InputStream) _invoke(_request("_get_allCIMOMs", true));

                    CIMOMArrayResult result = 
                            (CIMOMArrayResult) inputStream.read_value(cimomArrayResultClass != null ? cimomArrayResultClass
                            : (cimomArrayResultClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult")));
                    return result;
                } catch (ApplicationException applicationException) {
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    return getAllCIMOMs();
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = _servant_preinvoke("_get_allCIMOMs",
                cimomClass != null ? cimomClass : (cimomClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.CIMOM")));

        if (servantObject == null) {
            return getAllCIMOMs();
        }
        try {
            // Only the result needs copying, since there is no argument.
            CIMOMArrayResult result = (CIMOMArrayResult) Util.copyObject(((CIMOM) servantObject.servant).getAllCIMOMs(), _orb());

            return result;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * The home is a remote object, so it is read as an object reference with read_Object rather
     * than as a value; plain CORBA streams suffice because no value reads are needed.
     */
    public EJBHome getEJBHome()
            throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream inputStream = null;
                try {
                    inputStream = _invoke(_request("_get_EJBHome", true));

                    EJBHome home = 
                            (EJBHome) inputStream.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _CIMOM_Stub.loadClass("javax.ejb.EJBHome")));

                    return home;
                } catch (ApplicationException applicationException) {
                    inputStream = applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    return getEJBHome();
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        // The servant is checked against EJBObject rather than CIMOM, because this method belongs
        // to EJBObject.
        ServantObject servantObject = _servant_preinvoke("_get_EJBHome",
                ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _CIMOM_Stub.loadClass("javax.ejb.EJBObject")));

        if (servantObject == null) {
            return getEJBHome();
        }
        try {
            EJBHome home = 
                    (EJBHome) Util.copyObject(((EJBObject) servantObject.servant).getEJBHome(), _orb());

            return home;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * read_abstract_interface accepts either an object reference or a value on the wire, whichever
     * the server sent for the handle.
     */
    public Handle getHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    inputStream = (InputStream) _invoke(_request("_get_handle", true));

                    Handle handle = 
                            (Handle) inputStream.read_abstract_interface(handleClass != null ? handleClass : (handleClass = _CIMOM_Stub.loadClass("javax.ejb.Handle")));

                    return handle;
                } catch (ApplicationException applicationException) {
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    return getHandle();
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        // Uses the same EJBObject check as the other inherited methods.
        ServantObject servantObject = _servant_preinvoke("_get_handle",
                ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _CIMOM_Stub.loadClass("javax.ejb.EJBObject")));

        if (servantObject == null) {
            return getHandle();
        }
        try {
            Handle handle = (Handle) Util.copyObject(((EJBObject) servantObject.servant).getHandle(), _orb());

            return handle;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * The key's type is not fixed by the interface, so the reply is an any that Util.readAny turns
     * into a Java object.
     */
    public Object getPrimaryKey() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream inputStream = null;
                try {
                    inputStream = _invoke(_request("_get_primaryKey", true));
                    Object key = Util.readAny(inputStream);
                    return key;
                } catch (ApplicationException applicationException) {
                    inputStream = applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = _servant_preinvoke("_get_primaryKey",
                ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _CIMOM_Stub.loadClass("javax.ejb.EJBObject")));

        if (servantObject == null) {
            return getPrimaryKey();
        }
        try {
            // The key is copied so the caller cannot alter the servant's key object.
            Object key = Util.copyObject(((EJBObject) servantObject.servant).getPrimaryKey(), _orb());

            return key;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * The argument is written as a remote reference with writeRemoteObject; the boolean reply is a
     * primitive, so the local path copies only the argument.
     */
    public boolean isIdentical(EJBObject ejbObject)
            throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream inputStream = null;
                try {
                    org.omg.CORBA.portable.OutputStream outputStream = _request("isIdentical", true);

                    // writeRemoteObject writes the object as a reference rather than by value.
                    Util.writeRemoteObject(outputStream, ejbObject);

                    inputStream = _invoke(outputStream);
                    boolean identical = inputStream.read_boolean();
                    return identical;
                } catch (ApplicationException applicationException) {
                    inputStream = applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    return isIdentical(ejbObject);
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = _servant_preinvoke("isIdentical",
                ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _CIMOM_Stub.loadClass("javax.ejb.EJBObject")));

        if (servantObject == null) {
            return isIdentical(ejbObject);
        }
        try {
            EJBObject copy = (EJBObject) Util.copyObject(ejbObject, _orb());
            // The boolean result is returned as is; a primitive has nothing to copy.
            boolean identical = ((EJBObject) servantObject.servant).isIdentical(copy);

            return identical;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Same flow as deleteCIMOMs, sharing its argument and result class caches; only the operation
     * name and the servant method differ.
     */
    public CmdResult modifyCIMOMs(DMCIMOM[] dmcimoms)
            throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream) _request("modifyCIMOMs", true);

                    outputStream.write_value(castArray(dmcimoms),
                            dmcimomArrayClass != null ? dmcimomArrayClass : (dmcimomArrayClass = _CIMOM_Stub.loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")));

                    inputStream = (InputStream) _invoke(outputStream);
                    CmdResult result = 
                            (CmdResult) inputStream.read_value(cmdResultClass != null ? cmdResultClass
                            : (cmdResultClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.common.CmdResult")));
                    return result;
                } catch (ApplicationException applicationException) {
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    // Retries the whole call, rewriting the same array into a new request.
                    return modifyCIMOMs(dmcimoms);
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        // Local fallback checked against CIMOM, like the other CIMOM operations.
        ServantObject servantObject = _servant_preinvoke("modifyCIMOMs",
                cimomClass != null ? cimomClass : (cimomClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.CIMOM")));

        if (servantObject == null) {
            return modifyCIMOMs(dmcimoms);
        }
        try {
            DMCIMOM[] copy = (DMCIMOM[]) Util.copyObject(dmcimoms, _orb());
            CmdResult result = (CmdResult) Util.copyObject(((CIMOM) servantObject.servant).modifyCIMOMs(copy), _orb());

            return result;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * The only method with a declared application exception, so its remote error handling checks
     * the repository id before reporting anything as unexpected.
     */
    public void remove()
            throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // There is no reply value, so the stream returned by _invoke is not kept;
                    // inputStream is set only in the exception handler.
                    _invoke(_request("remove", true));
                } catch (ApplicationException applicationException) {
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    // The id is compared exactly; on a match the exception value that follows is
                    // unmarshalled and thrown as RemoveException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw ((RemoveException) inputStream.read_value(removeExceptionClass != null ? removeExceptionClass
                                : (removeExceptionClass = _CIMOM_Stub.loadClass("javax.ejb.RemoveException"))));
                    }
                    // Any other id is reported as UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    // The retried call returns nothing, so control passes through finally to the
                    // return below.
                    remove();
                } finally {
                    _releaseReply(inputStream);
                }
                // Reached after a normal invoke or after the retried remove has finished.
                return;
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = _servant_preinvoke("remove",
                ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _CIMOM_Stub.loadClass("javax.ejb.EJBObject")));

        if (servantObject == null) {
            // The return stops the local path below from running after the repeated call.
            remove();
            return;
        }
        try {
            ((EJBObject) servantObject.servant).remove();
            return;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            // A copied RemoveException is thrown as itself so the caller sees the declared
            // exception; anything else goes through wrapException.
            if ((copied instanceof RemoveException)) {
                throw ((RemoveException) copied);
            }
            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Takes one DMCIMOM instead of an array, so the value is written with its own class cache
     * rather than the array class.
     */
    public CmdResult testConnection(DMCIMOM dmcimom) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream) _request("testConnection", true);

                    // Passed to write_value without castArray; it compiles only because DMCIMOM is
                    // itself Serializable.
                    outputStream.write_value(dmcimom,
                            dmcimomClass != null ? dmcimomClass : (dmcimomClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.DMCIMOM")));

                    inputStream = (InputStream) _invoke(outputStream);
                    CmdResult result = 
                            (CmdResult) inputStream.read_value(cmdResultClass != null ? cmdResultClass
                            : (cmdResultClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.common.CmdResult")));
                    return result;
                } catch (ApplicationException applicationException) {
                    inputStream = (InputStream) applicationException.getInputStream();
                    String id = inputStream.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException remarshalException) {
                    // Resends the same single value when the ORB asks for a retry.
                    return testConnection(dmcimom);
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = _servant_preinvoke("testConnection",
                cimomClass != null ? cimomClass : (cimomClass = _CIMOM_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.CIMOM")));

        if (servantObject == null) {
            // Restarts the call, which rechecks locality before choosing a path.
            return testConnection(dmcimom);
        }
        try {
            // Copied so the servant can change its argument without affecting the caller's
            // DMCIMOM, and the result is copied back the same way.
            DMCIMOM copy = (DMCIMOM) Util.copyObject(dmcimom, _orb());
            CmdResult result = (CmdResult) Util.copyObject(((CIMOM) servantObject.servant).testConnection(copy), _orb());

            return result;
        } catch (Throwable throwable) {
            Throwable copied = (Throwable) Util.copyObject(throwable, _orb());

            // The copied exception is turned into its client-side form by wrapException and
            // thrown.
            throw Util.wrapException(copied);
        } finally {
            _servant_postinvoke(servantObject);
        }
    }
}
