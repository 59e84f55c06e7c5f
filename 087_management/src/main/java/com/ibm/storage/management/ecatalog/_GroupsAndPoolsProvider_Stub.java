/*
 * Acts as the client-side proxy for GroupsAndPoolsProvider, a remote bean interface that also
 * extends EJBObject, and offers two ways to reach it. When the target is in another process, each
 * method opens an IIOP request named after its operation, writes the arguments in order, sends it
 * and reads the result from the reply. When the target servant is in this process, the method
 * borrows it from the ORB between _servant_preinvoke and _servant_postinvoke. On that path
 * arguments, results and thrown exceptions pass through Util.copyObject, so caller and servant
 * share no objects. The static Class fields are a lazy cache used by all methods and filled
 * through _ejb_FindClass on first need.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.collections.common.Pool;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;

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
 * Extends javax.rmi.CORBA.Stub, so every call below relies on the ORB delegate attached to the
 * instance for _request, _invoke, _releaseReply, _orb and the servant pre/post calls. An instance
 * cannot serve calls until the ORB has connected it.
 */
public class _GroupsAndPoolsProvider_Stub extends Stub implements GroupsAndPoolsProvider {

    /**
     * Repository ids handed to the ORB by _ids: the first names this interface, the second lets
     * the same reference also pass as a plain EJBObject. The ORB checks a remote object's type
     * against these strings, so their text and order must agree with what the server side reports.
     */
    private static final String[] _type_ids = new String[] { "RMI:com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };

    /**
     * Cache of Class objects passed as the expected type to write_value, read_value, read_Object
     * and _servant_preinvoke. Each field starts null and is filled by the conditional expression
     * at its first use. There is no locking, so two threads calling at the same time may each run
     * the lookup and store the result.
     */
    static Class _ejb_class$Ljavax$ejb$EJBHome;
    static Class _ejb_class$Ljavax$ejb$EJBObject;
    static Class _ejb_class$Ljavax$ejb$RemoveException;
    static Class _ejb_class$Ljavax$ejb$Handle;
    static Class _ejb_class$Lcom$ibm$storage$management$collections$common$Group;
    static Class _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult;
    static Class _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider;
    /**
     * Fields named _array_class hold array types, which Class.forName resolves only from
     * descriptor names such as [Ljava.lang.String; rather than from the source-level spelling, as
     * their call sites show.
     */
    static Class _array_class$Lcom$ibm$storage$management$collections$common$Group;
    static Class _ejb_class$Ljava$util$Hashtable;
    static Class _ejb_class$Ljava$lang$String;
    static Class _array_class$Lcom$ibm$storage$management$collections$common$Pool;
    static Class _ejb_class$Lcom$ibm$storage$management$collections$common$Pool;
    static Class _array_class$Ljava$lang$String;

    /**
     * Builds an unconnected stub; calls fail until the ORB attaches a delegate.
     */
    public _GroupsAndPoolsProvider_Stub() {
    }

    @Override
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Marshals entryName and groupNames, in that order, to the operation named plain addToGroup.
     * That name has no type suffix, so the server must dispatch on exactly this string. The two
     * branches below give the same result whether the bean is remote or in-process.
     */
    public ElementCatalogResult addToGroup(String entryName, String[] groupNames) throws RemoteException {
        // Util.isLocal decides the branch: a false result means the call is marshalled over the
        // wire, a true result means the servant may be called directly.
        if (!Util.isLocal(this)) {
            try {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained. That is the stream from _invoke, the one from an
                // ApplicationException, or null when the failure came before any reply existed.
                InputStream _key_in = null;
                try {
                    // The true flag requests a reply. Arguments written to this stream must match,
                    // in count, type and order, what the server side reads for this operation.
                    OutputStream _key_out = (OutputStream) _request("addToGroup", true);
                    // The String goes out as a value, not as a raw IDL string. The cached Class
                    // tells the stream the declared type, and on first use it is resolved through
                    // _ejb_FindClass.
                    _key_out.write_value(entryName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // castArray only changes the static type to Serializable so that the
                    // write_value(Serializable, Class) overload is chosen. The declared type
                    // passed alongside is String[].
                    _key_out.write_value(this.<String[]>castArray(groupNames), (_array_class$Ljava$lang$String != null) ? _array_class$Ljava$lang$String
                            : (_array_class$Ljava$lang$String = _ejb_FindClass("[Ljava.lang.String;")));

                    // Sends the request and waits for the reply. The first thing in the normal
                    // reply is the ElementCatalogResult value read on the next line.
                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    // ApplicationException means the server replied with a user exception. Its
                    // stream begins with that exception's repository id string.
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    // addToGroup declares only RemoteException, so any user exception is reported
                    // as an UnexpectedException whose message is the id just read; the rest of the
                    // body is not decoded.
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // RemarshalException tells the stub to resend, for example after the ORB
                    // learns a new target location. The whole method runs again with the same
                    // arguments and builds a fresh request stream.
                    return addToGroup(entryName, groupNames);
                } finally {
                    // Runs on return, throw and retry alike, so the ORB gets each reply stream
                    // back even when reading it failed.
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                // CORBA system exceptions, such as communication or marshalling failures, are
                // turned into the matching java.rmi RemoteException subtype by
                // Util.mapSystemException and thrown.
                throw Util.mapSystemException(e);
            }
        } else {
            // Asks the ORB for the local servant for this operation, checked against
            // GroupsAndPoolsProvider. Every non-null result obtained here is matched by the
            // _servant_postinvoke in the finally block below.
            ServantObject servantObject = _servant_preinvoke("addToGroup", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            // A null servant means the ORB refuses a direct call at this moment. Re-entering the
            // method runs the isLocal check again, which may now route the call through the remote
            // branch.
            if (servantObject == null) {
                return addToGroup(entryName, groupNames);
            }
            try {
                // Both arguments are copied in one copyObjects call so that sharing between them
                // is kept: an object passed in two places stays one object in the copies. The
                // servant can then change its array without touching the caller's.
                Object[] args = Util.copyObjects(new Object[] { entryName, groupNames }, _orb());
                entryName = (String) args[0];
                groupNames = (String[]) args[1];
                // The servant works only on the copies, just as a remote server would work on
                // freshly unmarshalled values.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).addToGroup(entryName, groupNames);
                // Copying the result keeps the caller from sharing the object the bean may still
                // hold.
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                // Any throwable from the servant is copied first, then Util.wrapException turns it
                // into the RemoteException thrown here, so checked bean exceptions never escape
                // undeclared.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Always returns the borrowed servant to the ORB, whether the call succeeded or
                // threw.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Counterpart of addToGroup for pools. Same argument order, entry name first and then the pool
     * name array, sent under the plain operation name addToPool.
     */
    public ElementCatalogResult addToPool(String entryName, String[] poolNames) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // The operation string must match the server's dispatch name exactly; a
                    // mismatch surfaces as a CORBA system exception mapped below.
                    OutputStream _key_out = (OutputStream) _request("addToPool", true);
                    _key_out.write_value(entryName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // The pool array is written through the same Serializable cast and shares the
                    // cached String[] class with every other String array argument in this stub.
                    _key_out.write_value(this.<String[]>castArray(poolNames), (_array_class$Ljava$lang$String != null) ? _array_class$Ljava$lang$String
                            : (_array_class$Ljava$lang$String = _ejb_FindClass("[Ljava.lang.String;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // The retry passes the original, uncopied arguments, so a resend is identical
                    // to the first attempt.
                    return addToPool(entryName, poolNames);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("addToPool", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return addToPool(entryName, poolNames);
            }
            try {
                // copyObjects keeps any sharing between the name and the array, and gives the
                // servant arrays it may change freely.
                Object[] args = Util.copyObjects(new Object[] { entryName, poolNames }, _orb());
                entryName = (String) args[0];
                poolNames = (String[]) args[1];
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).addToPool(entryName, poolNames);
                // The returned copy is what the caller sees; later changes by the bean to its own
                // result do not reach the caller.
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }
    /**
     * Returns its argument unchanged, typed as Serializable, which selects the write_value
     * overload the array branches need. Every Java array implements Serializable, so the cast
     * cannot fail for an array, and a null array passes through as null.
     */
    private Serializable castArray(Object array) {
        return (Serializable) array;
    }

    /**
     * Resolves a class by name through Class.forName, using this class's loader. A
     * ClassNotFoundException becomes NoClassDefFoundError carrying only the original message.
     * Being an Error, it passes through the RemoteException-only signatures and none of the catch
     * blocks here handles it.
     */
    static Class _ejb_FindClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Overload for a single Group. Its operation name adds the Group type to createGroup, which
     * keeps it apart from the array overload on the wire; overloaded operations are named this way
     * in the Java-to-IDL mapping.
     */
    public ElementCatalogResult createGroup(Group newGroup) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // The suffix spells the parameter's fully qualified class with underscores in
                    // place of dots; the server uses this exact string to pick the single-Group
                    // overload.
                    OutputStream _key_out = (OutputStream) _request("createGroup__com_ibm_storage_management_collections_common_Group", true);
                    // The Group is written by value, so it and everything it refers to must be
                    // serialisable for the request to be built.
                    _key_out.write_value(newGroup, (_ejb_class$Lcom$ibm$storage$management$collections$common$Group != null) ? _ejb_class$Lcom$ibm$storage$management$collections$common$Group
                            : (_ejb_class$Lcom$ibm$storage$management$collections$common$Group = _ejb_FindClass("com.ibm.storage.management.collections.common.Group")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // On resend the same Group instance is marshalled again from scratch.
                    return createGroup(newGroup);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("createGroup__com_ibm_storage_management_collections_common_Group", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return createGroup(newGroup);
            }
            try {
                // With one argument there is no sharing to keep between arguments, so copyObject
                // is used instead of copyObjects.
                Group dupNewGroup = (Group) Util.copyObject(newGroup, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).createGroup(dupNewGroup);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Array overload of createGroup. It is the same server operation family, but with a distinct
     * wire name so the server can tell the two createGroup forms apart.
     */
    public ElementCatalogResult createGroup(Group[] newGroups) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // The boxedRMI and seq1 parts of the name mark a one-dimensional array of
                    // Group in the Java-to-IDL naming of overloads.
                    OutputStream _key_out = (OutputStream) _request("createGroup__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Group", true);
                    // The array's declared class is resolved from its descriptor name and cached
                    // in its own field, separate from the single-Group class.
                    _key_out.write_value(this.<Group[]>castArray(newGroups), (_array_class$Lcom$ibm$storage$management$collections$common$Group != null) ? _array_class$Lcom$ibm$storage$management$collections$common$Group
                            : (_array_class$Lcom$ibm$storage$management$collections$common$Group = _ejb_FindClass("[Lcom.ibm.storage.management.collections.common.Group;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return createGroup(newGroups);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("createGroup__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Group", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return createGroup(newGroups);
            }
            try {
                // The whole array is copied in one step, so the servant receives its own array and
                // its own Group objects.
                Group[] copyOfNewGroups = (Group[]) Util.copyObject(newGroups, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).createGroup(copyOfNewGroups);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Single-Pool overload. It has the same shape as createGroup(Group), with the Pool type named
     * in the operation suffix.
     */
    public ElementCatalogResult createPool(Pool newPool) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // The server chooses between the two createPool forms only by this suffixed
                    // name.
                    OutputStream _key_out = (OutputStream) _request("createPool__com_ibm_storage_management_collections_common_Pool", true);
                    _key_out.write_value(newPool, (_ejb_class$Lcom$ibm$storage$management$collections$common$Pool != null) ? _ejb_class$Lcom$ibm$storage$management$collections$common$Pool
                            : (_ejb_class$Lcom$ibm$storage$management$collections$common$Pool = _ejb_FindClass("com.ibm.storage.management.collections.common.Pool")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return createPool(newPool);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("createPool__com_ibm_storage_management_collections_common_Pool", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return createPool(newPool);
            }
            try {
                // The Pool is copied before the call so the servant cannot change the caller's
                // object.
                Pool dupNewPool = (Pool) Util.copyObject(newPool, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).createPool(dupNewPool);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Array overload of createPool, marked on the wire by the seq1 Pool suffix.
     */
    public ElementCatalogResult createPool(Pool[] newPools) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("createPool__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Pool", true);
                    // Pool[] has its own cached array class, resolved the first time any Pool
                    // array is sent.
                    _key_out.write_value(this.<Pool[]>castArray(newPools), (_array_class$Lcom$ibm$storage$management$collections$common$Pool != null) ? _array_class$Lcom$ibm$storage$management$collections$common$Pool
                            : (_array_class$Lcom$ibm$storage$management$collections$common$Pool = _ejb_FindClass("[Lcom.ibm.storage.management.collections.common.Pool;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return createPool(newPools);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("createPool__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Pool", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return createPool(newPools);
            }
            try {
                // One copyObject call duplicates the array together with its elements before the
                // servant sees them.
                Pool[] copyOfNewPools = (Pool[]) Util.copyObject(newPools, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).createPool(copyOfNewPools);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Single-name form. CORBA_WStringValue in the operation name is the IDL type that a Java
     * String parameter maps to.
     */
    public ElementCatalogResult destroyGroup(String groupName) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("destroyGroup__CORBA_WStringValue", true);
                    // The name goes out as a value, so a null groupName is still representable on
                    // the wire.
                    _key_out.write_value(groupName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // Retried with the same name when the ORB asks for the request to be
                    // marshalled again.
                    return destroyGroup(groupName);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("destroyGroup__CORBA_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return destroyGroup(groupName);
            }
            try {
                // No argument copy here: a String cannot be changed, so passing the caller's
                // instance to the servant shares nothing mutable. The result is still copied on
                // the next line.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).destroyGroup(groupName);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Array form of destroyGroup. Its wire name uses the seq1 WStringValue suffix to mark a
     * one-dimensional String array.
     */
    public ElementCatalogResult destroyGroup(String[] groupNames) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // Written through the Serializable cast with the shared String[] class, like
                    // the other name arrays.
                    OutputStream _key_out = (OutputStream) _request("destroyGroup__org_omg_boxedRMI_CORBA_seq1_WStringValue", true);
                    _key_out.write_value(this.<String[]>castArray(groupNames), (_array_class$Ljava$lang$String != null) ? _array_class$Ljava$lang$String
                            : (_array_class$Ljava$lang$String = _ejb_FindClass("[Ljava.lang.String;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return destroyGroup(groupNames);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("destroyGroup__org_omg_boxedRMI_CORBA_seq1_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return destroyGroup(groupNames);
            }
            try {
                // Unlike the single-name overload, an array can be changed, so it is copied before
                // the servant receives it.
                String[] copyOfGroupNames = (String[]) Util.copyObject(groupNames, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).destroyGroup(copyOfGroupNames);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Single-name pool removal, sent under the WStringValue-suffixed operation name.
     */
    public ElementCatalogResult destroyPool(String poolName) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("destroyPool__CORBA_WStringValue", true);
                    _key_out.write_value(poolName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // A remarshal request repeats the call with the unchanged poolName.
                    return destroyPool(poolName);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("destroyPool__CORBA_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return destroyPool(poolName);
            }
            try {
                // The immutable String goes to the servant as is; only the result is copied back.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).destroyPool(poolName);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Array form of destroyPool, using the same seq1 WStringValue suffix as destroyGroup's array
     * form.
     */
    public ElementCatalogResult destroyPool(String[] poolNames) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("destroyPool__org_omg_boxedRMI_CORBA_seq1_WStringValue", true);
                    // The pool name array goes out as one value of the cached String[] class.
                    _key_out.write_value(this.<String[]>castArray(poolNames), (_array_class$Ljava$lang$String != null) ? _array_class$Ljava$lang$String
                            : (_array_class$Ljava$lang$String = _ejb_FindClass("[Ljava.lang.String;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return destroyPool(poolNames);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("destroyPool__org_omg_boxedRMI_CORBA_seq1_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return destroyPool(poolNames);
            }
            try {
                // Copying the array means later changes by the servant never reach the caller's
                // array.
                String[] copyOfPoolNames = (String[]) Util.copyObject(poolNames, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).destroyPool(copyOfPoolNames);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * EJBObject accessor sent as the attribute operation _get_EJBHome. The result is a remote
     * reference, so it is unmarshalled as an object reference rather than as a value.
     */
    public EJBHome getEJBHome() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                // A plain portable InputStream is enough because this method uses only read_Object
                // and read_string, not the value-type reads of the newer stream class.
                org.omg.CORBA.portable.InputStream _key_in = null;
                try {
                    // With no arguments, the request stream goes straight to _invoke.
                    _key_in = _invoke(_request("_get_EJBHome", true));

                    // read_Object with the EJBHome class lets the ORB produce a stub of that type
                    // for the returned home reference.
                    return (EJBHome) _key_in.read_Object((_ejb_class$Ljavax$ejb$EJBHome != null) ? _ejb_class$Ljavax$ejb$EJBHome
                            : (_ejb_class$Ljavax$ejb$EJBHome = _ejb_FindClass("javax.ejb.EJBHome")));
                } catch (ApplicationException e) {
                    _key_in = e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getEJBHome();
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            // Checked against EJBObject rather than GroupsAndPoolsProvider, since getEJBHome
            // belongs to the EJBObject interface.
            ServantObject servantObject = _servant_preinvoke("_get_EJBHome", _ejb_class$Ljavax$ejb$EJBObject != null ? _ejb_class$Ljavax$ejb$EJBObject
                    : (_ejb_class$Ljavax$ejb$EJBObject = _ejb_FindClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return getEJBHome();
            }
            try {
                EJBHome _result = ((EJBObject) servantObject.servant).getEJBHome();
                // The home returned by the servant also passes through copyObject before reaching
                // the caller.
                return (EJBHome) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Single-argument lookup of a pool's elements, sent as getElementsFromPool with the
     * WStringValue suffix to set it apart from the two-argument forms.
     */
    public ElementCatalogResult getElementsFromPool(String poolName) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getElementsFromPool__CORBA_WStringValue", true);
                    _key_out.write_value(poolName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // Resent with the same pool name when the ORB requests remarshalling.
                    return getElementsFromPool(poolName);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getElementsFromPool__CORBA_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getElementsFromPool(poolName);
            }
            try {
                // The pool name is immutable and passed without copying; only the result is
                // copied.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getElementsFromPool(poolName);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Variant with a Hashtable argument named ignoreGroups. Its wire name adds java_util_Hashtable
     * after the String suffix, in parameter order.
     */
    public ElementCatalogResult getElementsFromPool(String poolName, Hashtable ignoreGroups) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getElementsFromPool__CORBA_WStringValue__java_util_Hashtable", true);
                    _key_out.write_value(poolName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // The Hashtable goes out by value through Java serialisation, so each key and
                    // value it holds must be serialisable or the write fails.
                    _key_out.write_value(ignoreGroups, (_ejb_class$Ljava$util$Hashtable != null) ? _ejb_class$Ljava$util$Hashtable
                            : (_ejb_class$Ljava$util$Hashtable = _ejb_FindClass("java.util.Hashtable")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getElementsFromPool(poolName, ignoreGroups);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getElementsFromPool__CORBA_WStringValue__java_util_Hashtable", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getElementsFromPool(poolName, ignoreGroups);
            }
            try {
                // Name and table are copied together, so the servant may change its copy of the
                // table without touching the caller's.
                Object[] args = Util.copyObjects(new Object[] { poolName, ignoreGroups }, _orb());
                poolName = (String) args[0];
                ignoreGroups = (Hashtable) args[1];
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getElementsFromPool(poolName, ignoreGroups);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Variant with a boolean flag. Its operation name ends in boolean so the server can tell it
     * apart from the Hashtable form, which has the same first argument.
     */
    public ElementCatalogResult getElementsFromPool(String poolName, boolean includeGroup) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getElementsFromPool__CORBA_WStringValue__boolean", true);
                    _key_out.write_value(poolName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // A primitive is written as a plain CORBA boolean rather than as a value type,
                    // right after the pool name and in the position the server reads it.
                    _key_out.write_boolean(includeGroup);

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // A resend writes the same name and flag again.
                    return getElementsFromPool(poolName, includeGroup);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getElementsFromPool__CORBA_WStringValue__boolean", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getElementsFromPool(poolName, includeGroup);
            }
            try {
                // Neither a String nor a primitive can be changed by the servant, so both go in
                // without copying.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getElementsFromPool(poolName, includeGroup);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Looks up a group's entries by name only, under the WStringValue-suffixed getGroupEntries
     * operation; two other overloads are named differently.
     */
    public ElementCatalogResult getGroupEntries(String groupName) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getGroupEntries__CORBA_WStringValue", true);
                    _key_out.write_value(groupName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // Repeats the call with the same group name when the ORB asks for
                    // remarshalling.
                    return getGroupEntries(groupName);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getGroupEntries__CORBA_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getGroupEntries(groupName);
            }
            try {
                // The immutable name goes to the servant uncopied; the result is still copied.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getGroupEntries(groupName);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Name-plus-filter overload. Its wire name lists both parameter types, String then Hashtable,
     * in declaration order.
     */
    public ElementCatalogResult getGroupEntries(String groupName, Hashtable filter) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getGroupEntries__CORBA_WStringValue__java_util_Hashtable", true);
                    _key_out.write_value(groupName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // The filter table is serialised as a value after the name, so its contents
                    // must be serialisable.
                    _key_out.write_value(filter, (_ejb_class$Ljava$util$Hashtable != null) ? _ejb_class$Ljava$util$Hashtable
                            : (_ejb_class$Ljava$util$Hashtable = _ejb_FindClass("java.util.Hashtable")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getGroupEntries(groupName, filter);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getGroupEntries__CORBA_WStringValue__java_util_Hashtable", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getGroupEntries(groupName, filter);
            }
            try {
                // Copied in one call to keep any object shared between the name and the table
                // entries as one shared object on the servant side.
                Object[] args = Util.copyObjects(new Object[] { groupName, filter }, _orb());
                groupName = (String) args[0];
                filter = (Hashtable) args[1];
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getGroupEntries(groupName, filter);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Filter-only overload of getGroupEntries, identified on the wire by the java_util_Hashtable
     * suffix alone.
     */
    public ElementCatalogResult getGroupEntries(Hashtable filter) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // The filter is the only argument and is written as a serialised Hashtable
                    // value.
                    OutputStream _key_out = (OutputStream) _request("getGroupEntries__java_util_Hashtable", true);
                    _key_out.write_value(filter, (_ejb_class$Ljava$util$Hashtable != null) ? _ejb_class$Ljava$util$Hashtable
                            : (_ejb_class$Ljava$util$Hashtable = _ejb_FindClass("java.util.Hashtable")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getGroupEntries(filter);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getGroupEntries__java_util_Hashtable", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getGroupEntries(filter);
            }
            try {
                // A single mutable argument is copied on its own before the servant sees it.
                Hashtable copyOfFilter = (Hashtable) Util.copyObject(filter, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getGroupEntries(copyOfFilter);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Lookup of groups by a name string, under the WStringValue-suffixed getGroups operation.
     */
    public ElementCatalogResult getGroups(String groupName) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getGroups__CORBA_WStringValue", true);
                    _key_out.write_value(groupName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // The same groupName is sent again on remarshal.
                    return getGroups(groupName);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getGroups__CORBA_WStringValue", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getGroups(groupName);
            }
            try {
                // The string argument needs no copy; the returned result does.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getGroups(groupName);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * getGroups overload taking a partial name and a Hashtable of specifiers. The suffix lists
     * both types so the server can match this form.
     */
    public ElementCatalogResult getGroups(String partialGroupName, Hashtable specifiers) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getGroups__CORBA_WStringValue__java_util_Hashtable", true);
                    _key_out.write_value(partialGroupName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // Specifiers follow the partial name and are serialised as a Hashtable value.
                    _key_out.write_value(specifiers, (_ejb_class$Ljava$util$Hashtable != null) ? _ejb_class$Ljava$util$Hashtable
                            : (_ejb_class$Ljava$util$Hashtable = _ejb_FindClass("java.util.Hashtable")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getGroups(partialGroupName, specifiers);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getGroups__CORBA_WStringValue__java_util_Hashtable", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getGroups(partialGroupName, specifiers);
            }
            try {
                // Copies name and specifiers together so the servant's changes to the table stay
                // private to its copy.
                Object[] args = Util.copyObjects(new Object[] { partialGroupName, specifiers }, _orb());
                partialGroupName = (String) args[0];
                specifiers = (Hashtable) args[1];
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getGroups(partialGroupName, specifiers);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * EJBObject accessor sent as _get_handle. The returned Handle is read as an abstract
     * interface, which may arrive as either a reference or a value.
     */
    public Handle getHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // No arguments: the empty request is sent at once and the reply stream kept
                    // for the read and for release.
                    _key_in = (InputStream) _invoke(_request("_get_handle", true));

                    // read_abstract_interface uses a marker in the stream to choose between
                    // reading an object reference and reading a value, then returns it typed as
                    // Handle.
                    return (Handle) _key_in.read_abstract_interface((_ejb_class$Ljavax$ejb$Handle != null) ? _ejb_class$Ljavax$ejb$Handle
                            : (_ejb_class$Ljavax$ejb$Handle = _ejb_FindClass("javax.ejb.Handle")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getHandle();
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("_get_handle", _ejb_class$Ljavax$ejb$EJBObject != null ? _ejb_class$Ljavax$ejb$EJBObject
                    : (_ejb_class$Ljavax$ejb$EJBObject = _ejb_FindClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                // A null from preinvoke sends the call back through the isLocal check.
                return getHandle();
            }
            try {
                Handle _result = ((EJBObject) servantObject.servant).getHandle();
                // The servant's Handle is copied before it is returned.
                return (Handle) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends the filter under the plain getPoolEntries name. Only one form of this operation is
     * marshalled here, so no type suffix is added.
     */
    public ElementCatalogResult getPoolEntries(Hashtable filter) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getPoolEntries", true);
                    // The Hashtable filter is serialised as a value, so every entry it holds must
                    // be serialisable.
                    _key_out.write_value(filter, (_ejb_class$Ljava$util$Hashtable != null) ? _ejb_class$Ljava$util$Hashtable
                            : (_ejb_class$Ljava$util$Hashtable = _ejb_FindClass("java.util.Hashtable")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getPoolEntries(filter);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getPoolEntries", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getPoolEntries(filter);
            }
            try {
                // The filter is copied so the servant never works on the caller's table.
                Hashtable copyOfFilter = (Hashtable) Util.copyObject(filter, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getPoolEntries(copyOfFilter);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends a partial pool name under the plain getPools operation name, with no suffix, unlike
     * the suffixed getGroups forms above.
     */
    public ElementCatalogResult getPools(String partialPoolName) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("getPools", true);
                    _key_out.write_value(partialPoolName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // Resends with the same partial name when remarshalling is requested.
                    return getPools(partialPoolName);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("getPools", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return getPools(partialPoolName);
            }
            try {
                // Strings are immutable, so the partial name reaches the servant uncopied.
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).getPools(partialPoolName);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * EJBObject accessor for the primary key, sent as _get_primaryKey. Its java.lang.Object result
     * travels as a CORBA any.
     */
    public Object getPrimaryKey() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _key_in = null;
                try {
                    // The request has no body and goes straight to _invoke.
                    _key_in = _invoke(_request("_get_primaryKey", true));

                    // Util.readAny unpacks the any in the reply into the Java object it carries,
                    // whatever its type.
                    return Util.readAny(_key_in);
                } catch (ApplicationException e) {
                    _key_in = e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            // Checked against EJBObject, since the primary key accessor belongs to that interface.
            ServantObject servantObject = _servant_preinvoke("_get_primaryKey", _ejb_class$Ljavax$ejb$EJBObject != null ? _ejb_class$Ljavax$ejb$EJBObject
                    : (_ejb_class$Ljavax$ejb$EJBObject = _ejb_FindClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return getPrimaryKey();
            }
            try {
                Object _result = ((EJBObject) servantObject.servant).getPrimaryKey();
                // The key is copied so the caller cannot change the bean's own key object.
                return Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Compares this bean with another through the server. The other bean goes out as an object
     * reference, not by value, and the reply is a single boolean.
     */
    public boolean isIdentical(EJBObject obj) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _key_in = null;
                try {
                    // Uses the base portable stream types because only a remote object and a
                    // boolean are marshalled.
                    org.omg.CORBA.portable.OutputStream _key_out = _request("isIdentical", true);
                    // Util.writeRemoteObject writes obj as a CORBA object reference, so the server
                    // compares references, not serialised copies.
                    Util.writeRemoteObject(_key_out, obj);

                    _key_in = _invoke(_key_out);
                    // The reply body is just the boolean result.
                    return _key_in.read_boolean();
                } catch (ApplicationException e) {
                    _key_in = e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    return isIdentical(obj);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("isIdentical", _ejb_class$Ljavax$ejb$EJBObject != null ? _ejb_class$Ljavax$ejb$EJBObject
                    : (_ejb_class$Ljavax$ejb$EJBObject = _ejb_FindClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return isIdentical(obj);
            }
            try {
                // The other bean passes through copyObject like any other argument before the
                // servant compares it.
                EJBObject dupObj = (EJBObject) Util.copyObject(obj, _orb());
                // A boolean result needs no copying and is returned directly.
                return ((EJBObject) servantObject.servant).isIdentical(dupObj);
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Removes the bean. It is the only operation here that declares a checked exception besides
     * RemoteException, so both its branches tell RemoveException apart from other failures.
     */
    public void remove() throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    // No value comes back, so the reply stream is not kept. _key_in stays null
                    // unless an exception reply arrives.
                    _invoke(_request("remove", true));

                    return;
                } catch (ApplicationException e) {
                    // Only on an exception reply is there a stream to read, and it is then
                    // released in the finally block.
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    // The repository id is compared with RemoveException's IDL id. Only on a match
                    // is the rest of the stream read as a RemoveException value and thrown; any
                    // other id becomes UnexpectedException.
                    if (_key_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException) _key_in.read_value((_ejb_class$Ljavax$ejb$RemoveException != null) ? _ejb_class$Ljavax$ejb$RemoveException
                                : (_ejb_class$Ljavax$ejb$RemoveException = _ejb_FindClass("javax.ejb.RemoveException")));
                    else
                        throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // After a remarshal the call is repeated. If the repeat returns normally, this
                    // attempt ends with return; if it throws, the exception passes up unchanged.
                    remove();
                    return;
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            // Local path, checked against EJBObject, since remove is declared there.
            ServantObject servantObject = _servant_preinvoke("remove", _ejb_class$Ljavax$ejb$EJBObject != null ? _ejb_class$Ljavax$ejb$EJBObject
                    : (_ejb_class$Ljavax$ejb$EJBObject = _ejb_FindClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                // No servant is available, so the whole call is repeated, with the return needed
                // because the method has no result.
                remove();
                return;
            }
            try {
                ((EJBObject) servantObject.servant).remove();
            } catch (Throwable ex) {
                // The copy of the thrown object is made first so the caller never receives the
                // servant's own instance.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                // A declared RemoveException is rethrown as it is, keeping its checked type for
                // the caller, while everything else goes through wrapException.
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Releases the servant even when remove throws.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Removes an entry from the named groups. It has the same marshalling as addToGroup: name
     * first, then the array, under the plain removeFromGroup name.
     */
    public ElementCatalogResult removeFromGroup(String entryName, String[] groupNames) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("removeFromGroup", true);
                    _key_out.write_value(entryName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // The group names array is cast to Serializable for write_value and declared
                    // as String[].
                    _key_out.write_value(this.<String[]>castArray(groupNames), (_array_class$Ljava$lang$String != null) ? _array_class$Ljava$lang$String
                            : (_array_class$Ljava$lang$String = _ejb_FindClass("[Ljava.lang.String;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // Retried with the original arguments if the ORB asks for a resend.
                    return removeFromGroup(entryName, groupNames);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("removeFromGroup", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return removeFromGroup(entryName, groupNames);
            }
            try {
                // Both arguments are copied together so that sharing between them is kept and the
                // servant cannot change the caller's array.
                Object[] args = Util.copyObjects(new Object[] { entryName, groupNames }, _orb());
                entryName = (String) args[0];
                groupNames = (String[]) args[1];
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).removeFromGroup(entryName, groupNames);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Pool counterpart of removeFromGroup: it sends the entry name and the pool names array under
     * the plain removeFromPool operation.
     */
    public ElementCatalogResult removeFromPool(String entryName, String[] poolNames) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("removeFromPool", true);
                    _key_out.write_value(entryName, (_ejb_class$Ljava$lang$String != null) ? _ejb_class$Ljava$lang$String
                            : (_ejb_class$Ljava$lang$String = _ejb_FindClass("java.lang.String")));
                    // The second argument goes out as a String array value after the entry name.
                    _key_out.write_value(this.<String[]>castArray(poolNames), (_array_class$Ljava$lang$String != null) ? _array_class$Ljava$lang$String
                            : (_array_class$Ljava$lang$String = _ejb_FindClass("[Ljava.lang.String;")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // A remarshal repeats the call with unchanged arguments.
                    return removeFromPool(entryName, poolNames);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("removeFromPool", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return removeFromPool(entryName, poolNames);
            }
            try {
                // The copies, not the caller's objects, reach the servant.
                Object[] args = Util.copyObjects(new Object[] { entryName, poolNames }, _orb());
                entryName = (String) args[0];
                poolNames = (String[]) args[1];
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).removeFromPool(entryName, poolNames);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends one Group to replace the stored one. updateGroup has a single form, so its wire name
     * carries no suffix, unlike createGroup.
     */
    public ElementCatalogResult updateGroup(Group groupToUpdate) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("updateGroup", true);
                    // The Group is serialised as a value and reaches the server as an independent
                    // copy.
                    _key_out.write_value(groupToUpdate, (_ejb_class$Lcom$ibm$storage$management$collections$common$Group != null) ? _ejb_class$Lcom$ibm$storage$management$collections$common$Group
                            : (_ejb_class$Lcom$ibm$storage$management$collections$common$Group = _ejb_FindClass("com.ibm.storage.management.collections.common.Group")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // On remarshal the same Group is marshalled again from its current state.
                    return updateGroup(groupToUpdate);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("updateGroup", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return updateGroup(groupToUpdate);
            }
            try {
                // Copying the Group first means the servant cannot alter the caller's object while
                // updating.
                Group dupGroupToUpdate = (Group) Util.copyObject(groupToUpdate, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).updateGroup(dupGroupToUpdate);
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Pool counterpart of updateGroup, sent under the plain updatePool name with one Pool value.
     */
    public ElementCatalogResult updatePool(Pool poolToUpdate) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _key_in = null;
                try {
                    OutputStream _key_out = (OutputStream) _request("updatePool", true);
                    // The Pool is serialised using the Pool class cached for createPool.
                    _key_out.write_value(poolToUpdate, (_ejb_class$Lcom$ibm$storage$management$collections$common$Pool != null) ? _ejb_class$Lcom$ibm$storage$management$collections$common$Pool
                            : (_ejb_class$Lcom$ibm$storage$management$collections$common$Pool = _ejb_FindClass("com.ibm.storage.management.collections.common.Pool")));

                    _key_in = (InputStream) _invoke(_key_out);
                    return (ElementCatalogResult) _key_in.read_value((_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult != null) ? _ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult
                            : (_ejb_class$Lcom$ibm$storage$management$ec$results$ElementCatalogResult = _ejb_FindClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
                } catch (ApplicationException e) {
                    _key_in = (InputStream) e.getInputStream();
                    String _key_id = _key_in.read_string();
                    throw new UnexpectedException(_key_id);
                } catch (RemarshalException e) {
                    // Resends the same Pool when the ORB requests remarshalling.
                    return updatePool(poolToUpdate);
                } finally {
                    _releaseReply(_key_in);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = _servant_preinvoke("updatePool", _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider != null ? _ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider
                    : (_ejb_class$Lcom$ibm$storage$management$ecatalog$GroupsAndPoolsProvider = _ejb_FindClass("com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider")));
            if (servantObject == null) {
                return updatePool(poolToUpdate);
            }
            try {
                // The servant updates from a copy, so the caller's Pool stays untouched.
                Pool dupPoolToUpdate = (Pool) Util.copyObject(poolToUpdate, _orb());
                ElementCatalogResult _result = ((GroupsAndPoolsProvider) servantObject.servant).updatePool(dupPoolToUpdate);
                // The result copy returned here is not shared with anything the bean keeps after
                // the call.
                return (ElementCatalogResult) Util.copyObject(_result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }
}
