/*
 * Forwards calls on an object of type ESS, whose type ids also list StorageController, BaseSession
 * and EJBObject, either over IIOP or straight to a servant in the same process. Each method asks
 * Util.isLocal first. The remote path opens a request, writes the arguments, invokes and reads the
 * reply, always releasing the reply stream. The local path brackets a direct servant call with
 * _servant_preinvoke and _servant_postinvoke and copies results and exceptions through
 * Util.copyObject. Marshalling type objects are resolved lazily by loadClass and cached in static
 * fields that every method and instance shares.
 */
package com.ibm.storage.mdm.dm.coserver;

public class _ESS_Stub
    extends javax.rmi.CORBA.Stub
    implements com.ibm.storage.mdm.dm.coserver.ESS
{
    /**
     * Repository ids of the remote interfaces this reference satisfies, starting with ESS itself.
     * The ORB base class checks a requested id against this list through _ids. The local branches
     * below cast servants to ESS, StorageController and EJBObject, and this stub's methods cover
     * all of them, so each of those types must stay listed here for type checks to keep
     * succeeding.
     */
    private static final java.lang.String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.dm.coserver.ESS:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the static array itself, so every instance answers with the same list and any change
     * to it affects them all.
     */
    public java.lang.String[] _ids() {
        return _type_ids;
    }

    /**
     * Lazily filled caches of the Class objects passed to the stream readers, writers and
     * _servant_preinvoke. Every use site tests for null and calls loadClass on first need, so each
     * field starts null and, once set, is never reset. The fields are not synchronized, so two
     * threads may both resolve the same class, each storing the Class that Class.forName returned.
     * Some caches serve many methods, such as stringClass and stringArrayResultClass; others, such
     * as hashtableClass, integerResultClass and booleanResultClass, are read by one method each.
     */
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbObjectClass;
    static java.lang.Class removeExceptionClass;
    static java.lang.Class handleClass;
    static java.lang.Class stringClass;
    static java.lang.Class stringArrayResultClass;
    static java.lang.Class storageControllerClass;
    static java.lang.Class stringResultClass;
    static java.lang.Class hashtableResultClass;
    static java.lang.Class integerResultClass;
    static java.lang.Class booleanResultClass;
    static java.lang.Class vectorClass;
    static java.lang.Class essClass;
    static java.lang.Class hashtableClass;

    // Resolves the marshalling type classes on first use; the fields above cache them.
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            // The one-argument Class.forName resolves the name through the class loader that
            // defined this stub's class and initializes the class if that has not happened yet.
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            // ClassNotFoundException is checked, and the stub methods declare only RemoteException
            // (plus RemoveException for remove), so a missing class is rethrown as an Error. The
            // Error carries only the message of the original exception, not the exception as its
            // cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Returns a Vector from the target. The structure used here repeats in every method below. The
     * remote branch marshals a request and unmarshals the reply. The local branch calls the
     * servant directly. Both branches turn failures into RemoteException subtypes or wrapped
     * exceptions, so callers see one contract wherever the object lives. A change to error
     * handling or retries in one method has to be copied into all of them to keep that contract
     * uniform.
     */
    public java.util.Vector getAll()
        throws java.rmi.RemoteException
    {
        // Util.isLocal is asked on every call, including the recursive retries below, so the
        // branch is chosen per call rather than fixed when the stub is created.
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream ends up assigned: the normal reply, or the stream carried by an
                // ApplicationException. It is still null if _request or _invoke threw before
                // returning.
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // A no-argument getter travels under the IDL attribute name _get_all,
                    // following the Java-to-IDL mapping for getX methods. The server dispatches on
                    // this exact string, and the local branch passes the same name to
                    // _servant_preinvoke. The true flag asks for a reply, so _invoke waits for the
                    // server's answer before returning.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_all", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // read_value with the Vector class unmarshals the result as a serialized
                    // value. The caller gets a new Vector built from the reply bytes, never a
                    // reference into the server's own object, so its elements must have been
                    // serializable on the server side.
                    return (java.util.Vector) _in.read_value((vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    // An ApplicationException means the server raised a user exception, and its
                    // stream begins with that exception's repository id. This method declares no
                    // checked exception beyond RemoteException, so any id at all is reported as
                    // UnexpectedException carrying only the id, and the rest of the exception body
                    // is left unread.
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    // RemarshalException asks the stub to send the request again, as happens after
                    // a location forward. The retry is a recursive call of the whole method, so
                    // isLocal is asked again. Because the return expression is evaluated first,
                    // the finally below releases this attempt's stream only after the retry has
                    // returned.
                    return getAll();
                } finally {
                    // Runs on every exit from the inner try, including the null case, and hands
                    // the reply stream back to the ORB once the result or exception id has been
                    // read from it.
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                // CORBA system exceptions raised while marshalling, sending or unmarshalling are
                // translated by Util.mapSystemException into the matching RemoteException subtype,
                // for example OBJECT_NOT_EXIST into NoSuchObjectException, so callers handle only
                // java.rmi exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // The class argument names the interface that declares the method, ESS here, and tells
            // the ORB what type the servant must have for a direct call. Methods declared on
            // StorageController or EJBObject pass those interfaces instead, so moving a method
            // between interfaces means changing this argument and the cast below together.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_all", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            // A null ServantObject means the ORB will not allow a direct call this time. The
            // method then starts over from the top and asks isLocal again, rather than jumping
            // into the remote branch itself.
            if (_so == null) {
               return getAll();
            }
            try {
                // The servant runs on the caller's thread with no marshalling, so only the copies
                // below keep local calls from sharing objects with the servant.
                java.util.Vector _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getAll();
                // Util.copyObject copies the returned Vector through the ORB. The caller therefore
                // cannot change state the servant still holds and sees the same copy semantics a
                // remote reply would give it.
                return (java.util.Vector)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                // Any Throwable from the servant, checked or not, is copied the same way before
                // Util.wrapException maps it to the exception the caller receives. The throw
                // statement is needed because wrapException hands back a RemoteException for the
                // stub to throw.
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                // Pairs with _servant_preinvoke and must run even when the servant throws, so the
                // ORB can end whatever it set up for the local call.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends one String argument and reads a StringArrayResult. Unlike a no-argument getter, a
     * method taking arguments keeps its plain Java name as the operation name. The local branch
     * checks the servant against StorageController, the interface that declares this method.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The request stream is cast to the CORBA 2.3 subtype because write_value,
                    // needed to marshal a String as a value type, exists only on that subtype.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getAllFCPorts", true);
                    // The argument is written as a value whose declared type is String. Value
                    // encoding has a null tag, so a null arg0 is sent as null rather than failing
                    // to marshal.
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    // The retry passes the same arg0, so it is marshalled afresh onto the new
                    // request.
                    return getAllFCPorts(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllFCPorts", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getAllFCPorts(arg0);
            }
            try {
                // arg0 goes to the servant without a copy. Java strings are immutable, so sharing
                // the reference cannot carry changes in either direction.
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getAllFCPorts(arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A no-argument getter, so both branches use the attribute form _get_allStorageControllers as
     * the operation name. It returns a StringArrayResult and is declared by StorageController.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers()
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_allStorageControllers", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // Shares the stringArrayResultClass cache with getAllFCPorts and the other
                    // StringArrayResult methods, so whichever of them runs first pays for the
                    // class lookup.
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getAllStorageControllers();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // The name given to _servant_preinvoke must match the wire name,
            // _get_allStorageControllers, not the Java name, so the two branches stay consistent.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_allStorageControllers", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getAllStorageControllers();
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getAllStorageControllers();
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as getAllFCPorts: one String in, a StringArrayResult out, dispatched under its
     * plain name and declared by StorageController.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getAllStoragePools", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getAllStoragePools(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllStoragePools", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getAllStoragePools(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getAllStoragePools(arg0);
                // Either way the caller holds its own StringArrayResult: remotely one unmarshalled
                // from the reply, locally a copy made by copyObject.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a StringArrayResult, but unlike its StorageController neighbours
     * it is declared on ESS. That is why the local branch passes essClass and casts the servant to
     * ESS.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedBySFS(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getAllUsedBySFS", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getAllUsedBySFS(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // Passing StorageController here would not match the interface that declares this
            // method, so essClass is used.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllUsedBySFS", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getAllUsedBySFS(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getAllUsedBySFS(arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a plain Vector, declared on ESS. The reply is read with the
     * Vector class just as in getAll, so elements arrive as copies deserialized from the reply.
     */
    public java.util.Vector getAllUsedBySVC(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getAllUsedBySVC", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (java.util.Vector) _in.read_value((vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getAllUsedBySVC(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // The servant is cast to ESS, matching the class given to _servant_preinvoke.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllUsedBySVC", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getAllUsedBySVC(arg0);
            }
            try {
                java.util.Vector _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getAllUsedBySVC(arg0);
                return (java.util.Vector)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * One String in, a StringArrayResult out, sent under its plain name and declared by
     * StorageController, so the local branch uses storageControllerClass.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getAllVolumesByStoragePool", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getAllVolumesByStoragePool(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // Uses the same cached StorageController class that every StorageController method
            // shares, so the first local call among them resolves it for all.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllVolumesByStoragePool", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getAllVolumesByStoragePool(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getAllVolumesByStoragePool(arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a java.util.Hashtable from ESS. The reply is read as a value type through
     * hashtableClass, which only this method uses, so the whole table arrives as a copy. Its
     * declared type differs from getMOAttributes, which returns a HashtableResult from
     * StorageController.
     */
    public java.util.Hashtable getAttributes(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getAttributes", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (java.util.Hashtable) _in.read_value((hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getAttributes(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAttributes", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getAttributes(arg0);
            }
            try {
                java.util.Hashtable _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getAttributes(arg0);
                // The local table is copied as well, so the caller can add or remove entries
                // without touching the servant's table.
                return (java.util.Hashtable)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a String from ESS. The reply is read with the same String class used to write the
     * argument, so a null result arrives as null.
     */
    public java.lang.String getCIMOM(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getCIMOM", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (java.lang.String) _in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getCIMOM(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getCIMOM", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getCIMOM(arg0);
            }
            try {
                java.lang.String _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getCIMOM(arg0);
                // The local result is returned without copyObject, unlike the object-returning
                // methods, since a String is immutable and needs no copy.
                return _arg_result;
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a primitive boolean. It comes back as a raw CORBA boolean through read_boolean
     * instead of as a value type, so no class lookup is needed for the result.
     */
    public boolean getCollectionComplete(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getCollectionComplete", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // A boolean reply holds no object to release beyond the stream itself, which
                    // the finally still returns to the ORB.
                    return _in.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getCollectionComplete(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getCollectionComplete", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getCollectionComplete(arg0);
            }
            try {
                boolean _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getCollectionComplete(arg0);
                // A primitive result is returned as is; only the Throwable path below still goes
                // through copyObject.
                return _arg_result;
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns an IntegerResult read through integerResultClass, a cache only
     * this method uses. The method is declared by StorageController.
     */
    public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getCollectionStatus", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult) _in.read_value((integerResultClass != null ? integerResultClass : (integerResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getCollectionStatus(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getCollectionStatus", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getCollectionStatus(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.IntegerResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getCollectionStatus(arg0);
                // The IntegerResult is copied so the caller gets its own instance, as it would
                // from a remote reply.
                return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Inherited from EJBObject. As a no-argument getter it travels as _get_EJBHome and keeps its
     * capitals, because the Java-to-IDL mapping leaves a property name unchanged when its first
     * two letters are upper case.
     */
    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                // Uses the plain CORBA stream types with no cast, since reading an object
                // reference needs only read_Object and not the CORBA 2.3 value methods.
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBHome", true);
                    _in = _invoke(_out);
                    // read_Object with the EJBHome class unmarshals an object reference and
                    // returns an instance of that class. The caller gets a reference to the home,
                    // not a serialized copy of it.
                    return (javax.ejb.EJBHome) _in.read_Object((ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getEJBHome();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // Declared by EJBObject, so the servant's type is checked against that interface and
            // the servant is cast to it below.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if (_so == null) {
               return getEJBHome();
            }
            try {
                javax.ejb.EJBHome _arg_result = ((javax.ejb.EJBObject)_so.servant).getEJBHome();
                return (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the EJB handle under the attribute name _get_handle. The reply is read with
     * read_abstract_interface because javax.ejb.Handle maps to an IDL abstract interface, whose
     * encoding carries either an object reference or a value.
     */
    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_handle", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // read_abstract_interface needs the CORBA 2.3 stream, which is why _in is
                    // declared with that type here while getEJBHome uses the plain one.
                    return (javax.ejb.Handle) _in.read_abstract_interface((handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getHandle();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if (_so == null) {
               return getHandle();
            }
            try {
                javax.ejb.Handle _arg_result = ((javax.ejb.EJBObject)_so.servant).getHandle();
                // The handle is copied locally, so the caller's handle stays independent of the
                // servant's.
                return (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a String from ESS, the same shape as getCIMOM, sent under its
     * plain name.
     */
    public java.lang.String getIP(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getIP", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (java.lang.String) _in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getIP(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getIP", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getIP(arg0);
            }
            try {
                java.lang.String _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getIP(arg0);
                // As in getCIMOM, the String result needs no copy because it cannot be changed.
                return _arg_result;
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a Vector declared on ESS. The reply arrives as a deserialized
     * copy through the shared vectorClass cache.
     */
    public java.util.Vector getLSSs(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getLSSs", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (java.util.Vector) _in.read_value((vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getLSSs(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getLSSs", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getLSSs(arg0);
            }
            try {
                java.util.Vector _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getLSSs(arg0);
                // The local Vector is copied so callers may change it freely.
                return (java.util.Vector)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a HashtableResult declared on StorageController, read through
     * hashtableResultClass, a cache only this method uses. Do not confuse it with getAttributes,
     * which returns a bare Hashtable from ESS.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMOAttributes", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) _in.read_value((hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getMOAttributes(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getMOAttributes", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getMOAttributes(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.HashtableResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getMOAttributes(arg0);
                // The HashtableResult is copied so the caller never shares the servant's instance.
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * One String in, a StringArrayResult out, declared by StorageController and dispatched under
     * its plain name.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getPhysicalPackages", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getPhysicalPackages(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getPhysicalPackages", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getPhysicalPackages(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getPhysicalPackages(arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as getPhysicalPackages: a String argument, a StringArrayResult reply, and
     * StorageController as the declaring interface.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getPortWWPNs", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getPortWWPNs(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getPortWWPNs", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getPortWWPNs(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getPortWWPNs(arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The declared type is Object, so the remote reply carries the key as a CORBA any, and
     * Util.readAny unmarshals whatever concrete type the server put in it. As a getter it travels
     * as _get_primaryKey.
     */
    public java.lang.Object getPrimaryKey()
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_primaryKey", true);
                    _in = _invoke(_out);
                    // readAny works on the plain stream, so no cast to the CORBA 2.3 type is
                    // needed.
                    return javax.rmi.CORBA.Util.readAny(_in);
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if (_so == null) {
               return getPrimaryKey();
            }
            try {
                java.lang.Object _arg_result = ((javax.ejb.EJBObject)_so.servant).getPrimaryKey();
                // No cast is needed locally because copyObject already returns Object, which
                // matches the declared type.
                return javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and is sent as getStorageControllers. getAllStorageControllers takes none and
     * is sent as _get_allStorageControllers, so the two operation names must not be mixed up.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getStorageControllers", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) _in.read_value((stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getStorageControllers(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getStorageControllers", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getStorageControllers(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getStorageControllers(arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a StringResult read through stringResultClass, which only this
     * method uses. The method is declared by StorageController.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getStoragePool", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringResult) _in.read_value((stringResultClass != null ? stringResultClass : (stringResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getStoragePool(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getStoragePool", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return getStoragePool(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).getStoragePool(arg0);
                // The StringResult is copied locally to match remote copy semantics.
                return (com.ibm.storage.mdm.dm.coserver.common.StringResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a Vector declared on ESS, read through the vectorClass cache it
     * shares with getAll, getAllUsedBySVC and getLSSs.
     */
    public java.util.Vector getVolumes(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getVolumes", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (java.util.Vector) _in.read_value((vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return getVolumes(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getVolumes", (essClass != null ? essClass : (essClass = loadClass("com.ibm.storage.mdm.dm.coserver.ESS"))));
            if (_so == null) {
               return getVolumes(arg0);
            }
            try {
                java.util.Vector _arg_result = ((com.ibm.storage.mdm.dm.coserver.ESS)_so.servant).getVolumes(arg0);
                return (java.util.Vector)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Compares this reference with another EJBObject. The argument is a remote object, so the
     * remote branch writes it as an object reference rather than as a value, and the answer comes
     * back as a primitive boolean.
     */
    public boolean isIdentical(javax.ejb.EJBObject arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical", true);
                    // Util.writeRemoteObject writes arg0 as a CORBA object reference, so the
                    // server receives a reference it can compare against itself rather than a copy
                    // of the bean.
                    javax.rmi.CORBA.Util.writeRemoteObject(_out, arg0);
                    _in = _invoke(_out);
                    return _in.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return isIdentical(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if (_so == null) {
               return isIdentical(arg0);
            }
            try {
                // Copies the argument before the servant sees it, so the servant gets the same
                // kind of copy a remote call would deliver. This is the only method here that
                // copies an input; every other argument is an immutable String.
                javax.ejb.EJBObject arg0Copy = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(arg0, _orb());
                boolean _arg_result = ((javax.ejb.EJBObject)_so.servant).isIdentical(arg0Copy);
                return _arg_result;
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a String and returns a BooleanResult declared on StorageController, read through
     * booleanResultClass, which only this method uses. getCollectionComplete, by contrast, returns
     * a primitive boolean and is declared on ESS.
     */
    public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(java.lang.String arg0)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("isInvCollComplete", true);
                    _out.write_value(arg0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult) _in.read_value((booleanResultClass != null ? booleanResultClass : (booleanResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult"))));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    return isInvCollComplete(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isInvCollComplete", (storageControllerClass != null ? storageControllerClass : (storageControllerClass = loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (_so == null) {
               return isInvCollComplete(arg0);
            }
            try {
                com.ibm.storage.mdm.dm.coserver.common.BooleanResult _arg_result = ((com.ibm.storage.mdm.dm.coserver.StorageController)_so.servant).isInvCollComplete(arg0);
                // The BooleanResult is copied locally to match the copy a remote reply would
                // produce.
                return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)javax.rmi.CORBA.Util.copyObject(_arg_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes the target. It is the only method here with a checked exception besides
     * RemoteException, so both branches let javax.ejb.RemoveException reach the caller unwrapped,
     * while every other failure follows the usual mapping.
     */
    public void remove()
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)){
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove", true);
                    // The reply is not read because the method returns void, so _in is set only
                    // when an ApplicationException arrives.
                    _invoke(_out);
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    java.lang.String _id = _in.read_string();
                    // Only a reply tagged with this repository id has its exception body read back
                    // as a RemoveException value and rethrown; any other id becomes
                    // UnexpectedException as in the other methods.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")){
                        throw (javax.ejb.RemoveException) _in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                    } else {
                        throw new java.rmi.UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                    // Retrying a void call needs no return value. After the retry completes, the
                    // finally runs and the method returns normally.
                    remove();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if (_so == null) {
               remove();
               // Without this return, execution would fall into the try block and use a null
               // servant.
               return;
            }
            try {
                ((javax.ejb.EJBObject)_so.servant).remove();
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                // The copy is tested with instanceof because copyObject returns Object. A
                // RemoveException is thrown as the declared checked type, and anything else goes
                // through wrapException as in the other methods.
                if (_exCopy instanceof javax.ejb.RemoveException){
                    throw (javax.ejb.RemoveException)_exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                // Still runs when the RemoveException is thrown directly, so the ORB's local-call
                // bracket is always closed.
                _servant_postinvoke(_so);
            }
        }
    }


}
