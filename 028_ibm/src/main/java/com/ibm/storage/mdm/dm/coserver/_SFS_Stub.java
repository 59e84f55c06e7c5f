/*
 * Acts as the client-side RMI-over-IIOP proxy for the SFS remote interface. Each business method
 * takes one of two paths. If the target lives in another ORB, it marshals the call into a CORBA
 * request, reads back the typed reply, retries when the ORB asks for remarshalling, and converts
 * CORBA system exceptions into RemoteException. If the target is colocated, it calls the servant
 * directly between _servant_preinvoke and _servant_postinvoke, copying results and thrown
 * exceptions so callers keep by-value behaviour. The static Class fields form a cache shared by
 * all methods, filled on demand through loadClass.
 */
package com.ibm.storage.mdm.dm.coserver;

/**
 * Builds on the portable Stub base class, which supplies _request, _invoke, _releaseReply, _orb
 * and the servant pre- and post-invoke hooks that every method here relies on. The SFS methods are
 * implemented by routing through those hooks rather than by any logic of their own.
 */
public class _SFS_Stub extends javax.rmi.CORBA.Stub
                         implements com.ibm.storage.mdm.dm.coserver.SFS
{
    /**
     * Repository IDs reported by _ids, listed from the SFS interface down through
     * StorageController, BaseSession and EJBObject. The ORB compares these strings when it checks
     * whether a reference supports a requested type, so the exact text of each literal, including
     * its trailing field, takes part in those checks.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.SFS:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    // Lazily resolved classes used for marshalling and local dispatch
    static java.lang.Class ejbHomeClass;
    /**
     * Target type given to _servant_preinvoke by getEJBHome, getHandle, getPrimaryKey, isIdentical
     * and remove. These are the methods whose local path casts the servant to EJBObject.
     */
    static java.lang.Class ejbObjectClass;
    /**
     * Read only by remove, and only when a reply carries the RemoveException repository ID, to
     * unmarshal the exception value.
     */
    static java.lang.Class removeExceptionClass;
    /**
     * Used by getHandle to read its result as an abstract interface.
     */
    static java.lang.Class handleClass;
    /**
     * Type passed to write_value for each String argument, so every single-argument method here
     * shares this one entry.
     */
    static java.lang.Class stringClass;
    /**
     * Shared by every method that returns StringArrayResult. The first such call loads it, and
     * later calls reuse the loaded class.
     */
    static java.lang.Class stringArrayResultClass;
    /**
     * Target type for local dispatch of the methods whose servant cast is StorageController, such
     * as getAllFCPorts, getStoragePool and isInvCollComplete.
     */
    static java.lang.Class storageControllerClass;
    /**
     * Result class for getIP and getStoragePool. It is read with read_value like the other result
     * wrappers.
     */
    static java.lang.Class stringResultClass;
    /**
     * Result class for getMOAttributes only.
     */
    static java.lang.Class hashtableResultClass;
    /**
     * Result class for getCollectionStatus only.
     */
    static java.lang.Class integerResultClass;
    /**
     * Result class for getCollectionComplete and isInvCollComplete.
     */
    static java.lang.Class booleanResultClass;
    /**
     * Target type for local dispatch of the methods whose servant cast is SFS: getAll,
     * getAllUsingESS, getAllUsingSSI, getAllUsingSVC, getCollectionComplete, getIP,
     * getManagedDisks and getVirtualDisks.
     */
    static java.lang.Class sfsClass;

    @Override
	public java.lang.String[] _ids() {
        return _type_ids;
    }

    /**
     * Resolves a class by name with Class.forName, which uses the loader that defined this stub. A
     * miss is rethrown as NoClassDefFoundError carrying only the original message. Because that is
     * an Error, it can leave the business methods even though they declare only RemoteException.
     */
    static java.lang.Class loadClass(java.lang.String s) {
        try {
            // Class.forName also initializes the class it loads, so the first call needing a given
            // result type triggers that type's static initialization here.
            return java.lang.Class.forName(s);
        } catch (java.lang.ClassNotFoundException ex){
            // The ClassNotFoundException is not attached as a cause, so only its message text
            // survives into the Error.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Fetches a StringArrayResult with no argument. Because getAll is a no-argument getter, the
     * operation name sent is the attribute accessor form _get_all, not the Java method name.
     * Renaming the method therefore means changing both of its operation strings to match whatever
     * name the receiving side dispatches on.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAll() throws java.rmi.RemoteException {
        // Util.isLocal decides the path. When it returns false, the call is marshalled over the
        // wire; when it returns true, the stub tries to reach the servant inside this process
        // without any encoding.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // The loop only ever repeats through the RemarshalException branch. Every other
                // outcome of an attempt returns a result or throws, so the loop ends after the
                // first attempt unless the ORB asks for the request to be resent.
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // The true flag asks for a response. Without it the call would be one-way
                        // and there would be no stream from which to read the result.
                        org.omg.CORBA.portable.OutputStream out = this._request("_get_all", true);
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // read_value needs the concrete class to unmarshal the reply. The ternary
                        // returns the cached Class when it is set, and otherwise loads it once and
                        // stores it in the static field before use.
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        // An ApplicationException carries a checked exception thrown by the
                        // server, with its repository ID written first. getAll declares no checked
                        // exception of its own, so whatever ID arrives is reported as an
                        // UnexpectedException whose message is that ID.
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        // RemarshalException is the ORB's signal that the request must be sent
                        // again. Continuing the loop builds a new request from scratch instead of
                        // reusing the old output stream.
                        continue;
                    } finally {
                        // Runs on return, throw and continue alike. Each attempt's reply stream is
                        // therefore handed back to the ORB before the next attempt starts or the
                        // method exits.
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system exceptions raised anywhere in the attempt loop are translated into
                // the RemoteException subclass that Util.mapSystemException chooses, so callers
                // see only the exceptions declared in the throws clause.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Asks the ORB for the colocated servant, naming SFS as the type it must support. The
            // operation string is the same _get_all used on the remote path.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_all", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            // A null result means the ORB declined local dispatch for this call. The recursive
            // call starts over at isLocal and follows whichever path applies at that moment.
            if (so == null)
                return getAll();
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getAll();
                 // The servant's result is run through Util.copyObject before being returned. This
                 // keeps the by-value semantics of a remote call, so the caller and the servant do
                 // not end up sharing one mutable result object.
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                // The exception is copied for the same by-value reason as results. wrapException
                // then turns the copy into the form a remote caller would receive, so a local
                // caller sees the same kind of exception as a remote one.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Pairs with the successful _servant_preinvoke above. It runs after both a normal
                // return and a throw, so the ORB's hold on the servant is always released.
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Lists items for the given string argument as a StringArrayResult. Because the method takes a
     * parameter it is not treated as a property getter, so the operation name is getAllFCPorts
     * unchanged. For example, getAllFCPorts("a") sends operation getAllFCPorts followed by "a"
     * written as a String value.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // The cast to the CORBA 2.3 output stream is needed for write_value. It
                        // assumes the ORB hands out 2.3 streams; a stream of another type would
                        // raise ClassCastException before anything is sent.
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getAllFCPorts", true);
                        // Writes the argument as a CORBA value with java.lang.String as its
                        // declared type, the encoding used on this path for each String argument
                        // in this class.
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Local dispatch checks the servant against StorageController, because that is the
            // interface this method is called through a few lines below.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getAllFCPorts", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getAllFCPorts(in0);
            try {
                 // in0 is passed to the servant uncopied. Strings are immutable, so the servant
                 // cannot change what the caller holds; only the returned result is copied.
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getAllFCPorts(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Remote-path name _get_allStorageControllers follows the same getter rule as getAll: a
     * no-argument getAllStorageControllers becomes the accessor of attribute
     * allStorageControllers.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // No argument is written, so the request carries only the operation name
                        // before _invoke sends it.
                        org.omg.CORBA.portable.OutputStream out = this._request("_get_allStorageControllers", true);
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Local dispatch names StorageController as the expected type, unlike getAll, which
            // checks for SFS. The type passed must be one the servant's cast below will accept.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_allStorageControllers", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getAllStorageControllers();
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getAllStorageControllers();
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. Apart from the operation name and
     * argument, the remote path is identical to getAllFCPorts: write one String value, invoke,
     * then read one StringArrayResult value.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getAllStoragePools", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // If the reply's value does not match StringArrayResult, the unmarshalling
                        // fails inside read_value. Any CORBA SystemException raised there, such as
                        // a marshalling failure, goes through mapSystemException below.
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Local dispatch checks against StorageController; the cast to StorageController on
            // the servant must agree with this type.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getAllStoragePools", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getAllStoragePools(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getAllStoragePools(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for one string argument. The remote path uses the operation name
     * getAllUsingESS and the local path dispatches through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsingESS(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getAllUsingESS", true);
                        // stringClass is shared with the other methods, so whichever method runs
                        // first loads java.lang.String into the cache for all of them.
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Unlike the StorageController-typed methods above, this local dispatch expects an SFS
            // servant, matching the SFS cast that follows.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getAllUsingESS", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getAllUsingESS(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getAllUsingESS(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Same flow as getAllUsingESS, differing only in the operation name getAllUsingSSI, which is
     * sent remotely and passed to _servant_preinvoke locally.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsingSSI(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getAllUsingSSI", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        // Any application-level exception arriving for this call is reported by ID
                        // only. The exception object itself is left unread on the stream, which is
                        // then released in the finally block.
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // SFS is the expected servant type here, as for the other getAllUsing methods.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getAllUsingSSI", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getAllUsingSSI(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getAllUsingSSI(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Same flow as getAllUsingESS, differing only in the operation name getAllUsingSVC.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsingSVC(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getAllUsingSVC", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        // A remarshal retry resends in0 unchanged, because each pass of the loop
                        // writes the argument again into a new request.
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // SFS is the expected servant type here, matching the cast on the next call.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getAllUsingSVC", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getAllUsingSVC(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getAllUsingSVC(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. Locally this dispatches through
     * StorageController; remotely the operation name is the method name itself, because the method
     * takes a parameter.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getAllVolumesByStoragePool", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // The returned wrapper comes straight from the stream without copying. On
                        // the remote path no servant object exists in this process, so only the
                        // local path needs copyObject.
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getAllVolumesByStoragePool", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getAllVolumesByStoragePool(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getAllVolumesByStoragePool(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a BooleanResult for the string argument, the first method here whose result uses the
     * BooleanResult cache. Locally it dispatches through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.BooleanResult getCollectionComplete(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getCollectionComplete", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // BooleanResult is read as a value object like the other wrappers, not as
                        // a raw CORBA boolean. A null wrapper can therefore come back, unlike the
                        // primitive returned by isIdentical.
                        com.ibm.storage.mdm.dm.coserver.common.BooleanResult __result = (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)in.read_value(booleanResultClass!=null?booleanResultClass:(booleanResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // SFS is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getCollectionComplete", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getCollectionComplete(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.BooleanResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getCollectionComplete(in0);
                 // The copied BooleanResult is what the caller receives; later changes to the
                 // servant's own instance do not show through it.
                 return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns an IntegerResult for the string argument. Unlike getCollectionComplete, this local
     * path dispatches through StorageController, not SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getCollectionStatus", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // Reads the reply as an IntegerResult value, loading that class into
                        // integerResultClass on first use.
                        com.ibm.storage.mdm.dm.coserver.common.IntegerResult __result = (com.ibm.storage.mdm.dm.coserver.common.IntegerResult)in.read_value(integerResultClass!=null?integerResultClass:(integerResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type here.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getCollectionStatus", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getCollectionStatus(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.IntegerResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getCollectionStatus(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's home as a remote reference. The no-argument getter rule gives the
     * operation name _get_EJBHome.
     */
    @Override
	public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    // The plain CORBA input stream type is enough here, because read_Object and
                    // read_string need no CORBA 2.3 value support.
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = this._request("_get_EJBHome", true);
                        in = this._invoke(out);
                        // read_Object with EJBHome as the class unmarshals an object reference and
                        // returns a stub for that type, not a copied value. Calls on the result
                        // therefore go back to the remote home.
                        javax.ejb.EJBHome __result = (javax.ejb.EJBHome)in.read_Object(ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=_SFS_Stub.loadClass("javax.ejb.EJBHome")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Local dispatch checks against EJBObject, the interface that declares getEJBHome.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=_SFS_Stub.loadClass("javax.ejb.EJBObject"))));
            if (so == null)
                return getEJBHome();
            try {
                 javax.ejb.EJBHome __result = ((javax.ejb.EJBObject)so.servant).getEJBHome();
                 // copyObject is applied even though the result is a remote-interface reference.
                 // For references, copying keeps the caller going through the object's reference,
                 // so the servant's own home object is not exposed directly.
                 return (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a Handle for this bean. The operation name _get_handle comes from the getter rule
     * applied to getHandle.
     */
    @Override
	public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = this._request("_get_handle", true);
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // Handle is read as an abstract interface, which lets the reply carry
                        // either an object reference or a serialized value. A flag on the stream
                        // decides which form is unmarshalled.
                        javax.ejb.Handle __result = (javax.ejb.Handle)in.read_abstract_interface(handleClass!=null?handleClass:(handleClass=_SFS_Stub.loadClass("javax.ejb.Handle")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // EJBObject is the expected servant type, as for the other methods inherited from the
            // EJB contract.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_handle", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=_SFS_Stub.loadClass("javax.ejb.EJBObject"))));
            if (so == null)
                return getHandle();
            try {
                 javax.ejb.Handle __result = ((javax.ejb.EJBObject)so.servant).getHandle();
                 return (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringResult for the string argument. This local path dispatches through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringResult getIP(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getIP", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // StringResult is loaded into stringResultClass on first use and shared
                        // with getStoragePool.
                        com.ibm.storage.mdm.dm.coserver.common.StringResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)in.read_value(stringResultClass!=null?stringResultClass:(stringResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // SFS is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getIP", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getIP(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getIP(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a HashtableResult for the string argument. This local path dispatches through
     * StorageController.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getMOAttributes", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // The hashtable wrapper is unmarshalled as one value, so its contents are
                        // decoded as part of this read_value call.
                        com.ibm.storage.mdm.dm.coserver.common.HashtableResult __result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)in.read_value(hashtableResultClass!=null?hashtableResultClass:(hashtableResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type here.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMOAttributes", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getMOAttributes(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.HashtableResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getMOAttributes(in0);
                 // Copying the HashtableResult keeps the caller from sharing the servant's
                 // instance, so changes made by the caller do not reach the servant's object.
                 return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. This local path dispatches through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getManagedDisks(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getManagedDisks", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // SFS is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getManagedDisks", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getManagedDisks(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getManagedDisks(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. This local path dispatches through
     * StorageController.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getPhysicalPackages", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type here.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getPhysicalPackages", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getPhysicalPackages(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getPhysicalPackages(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. Remotely the operation name is
     * getPortWWPNs; locally it dispatches through StorageController.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getPortWWPNs", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getPortWWPNs", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getPortWWPNs(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getPortWWPNs(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's primary key as a plain Object. The getter rule gives the operation name
     * _get_primaryKey.
     */
    @Override
	public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = this._request("_get_primaryKey", true);
                        in = this._invoke(out);
                        // Because the declared type is Object, the reply is a CORBA any.
                        // Util.readAny reads its type code first, then builds the matching Java
                        // object, so the key's concrete class is decided by what the server sent.
                        java.lang.Object __result = javax.rmi.CORBA.Util.readAny(in);
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // EJBObject is the expected servant type here.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=_SFS_Stub.loadClass("javax.ejb.EJBObject"))));
            if (so == null)
                return getPrimaryKey();
            try {
                 java.lang.Object __result = ((javax.ejb.EJBObject)so.servant).getPrimaryKey();
                 // The key is copied before return, so a mutable key object is not shared with the
                 // servant.
                 return (java.lang.Object)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. It sends getStorageControllers as the
     * operation name, which differs from getAllStorageControllers, whose name is rewritten to the
     * _get_ form.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getStorageControllers", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getStorageControllers", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getStorageControllers(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getStorageControllers(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringResult for the string argument. This local path dispatches through
     * StorageController, unlike getIP, which also returns StringResult but dispatches through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getStoragePool", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)in.read_value(stringResultClass!=null?stringResultClass:(stringResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type here.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getStoragePool", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return getStoragePool(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).getStoragePool(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a StringArrayResult for the string argument. This local path dispatches through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getVirtualDisks(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getVirtualDisks", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(stringArrayResultClass!=null?stringArrayResultClass:(stringArrayResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // SFS is the expected servant type for this method.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getVirtualDisks", (sfsClass!=null?sfsClass:(sfsClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.SFS"))));
            if (so == null)
                return getVirtualDisks(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.StringArrayResult __result = ((com.ibm.storage.mdm.dm.coserver.SFS)so.servant).getVirtualDisks(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Compares this bean with another EJBObject and returns a primitive boolean. The argument
     * travels as an object reference, not as a value.
     */
    @Override
	public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
                        // writeRemoteObject writes arg0 as an object reference, so the receiving
                        // side gets a stub for the other bean rather than a serialized copy of it.
                        javax.rmi.CORBA.Util.writeRemoteObject(out,arg0);
                        in = this._invoke(out);
                        // The result is a raw CORBA boolean, so no class lookup or value
                        // unmarshalling is involved.
                        boolean __result = in.read_boolean();
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // EJBObject is the expected servant type, as for the other EJB contract methods.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isIdentical", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=_SFS_Stub.loadClass("javax.ejb.EJBObject"))));
            if (so == null)
                return isIdentical(arg0);
            try {
                 // Here it is the argument that is copied, not the result. A primitive boolean
                 // needs no copy, and copying arg0 gives the servant its own instance in the same
                 // way a remote call would.
                 javax.ejb.EJBObject arg0Copy = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(arg0, _orb());
                 boolean __result = ((javax.ejb.EJBObject)so.servant).isIdentical(arg0Copy);
                 return __result;
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a BooleanResult for the string argument. This local path dispatches through
     * StorageController, unlike getCollectionComplete, which goes through SFS.
     */
    @Override
	public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(java.lang.String in0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("isInvCollComplete", true);
                        out.write_value(in0,(stringClass!=null?stringClass:(stringClass=_SFS_Stub.loadClass("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                        // BooleanResult is shared with getCollectionComplete through the
                        // booleanResultClass cache.
                        com.ibm.storage.mdm.dm.coserver.common.BooleanResult __result = (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)in.read_value(booleanResultClass!=null?booleanResultClass:(booleanResultClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // StorageController is the expected servant type here.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isInvCollComplete", (storageControllerClass!=null?storageControllerClass:(storageControllerClass=_SFS_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))));
            if (so == null)
                return isInvCollComplete(in0);
            try {
                 com.ibm.storage.mdm.dm.coserver.common.BooleanResult __result = ((com.ibm.storage.mdm.dm.coserver.StorageController)so.servant).isInvCollComplete(in0);
                 return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)javax.rmi.CORBA.Util.copyObject(__result, _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Removes the bean and returns nothing. It is the only method here that declares a checked
     * exception besides RemoteException, so its error handling distinguishes RemoveException from
     * other failures.
     */
    @Override
	public void remove() throws javax.ejb.RemoveException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA.portable.OutputStream out = this._request("remove", true);
                        // The reply stream is not kept, because nothing follows it. in stays null
                        // on this path unless an ApplicationException assigns it.
                        this._invoke(out);

                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String _id = in.read_string();
                        // Only this exact repository ID is mapped back to a RemoveException read
                        // from the reply. Any other ID is reported as UnexpectedException, as in
                        // the other methods.
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass=_SFS_Stub.loadClass("javax.ejb.RemoveException")));
                        else
                            throw new java.rmi.UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        // A remarshal retry resends remove with no arguments, starting again from
                        // a new request.
                        continue;
                    } finally {
                        // Also releases the stream obtained from an ApplicationException, after
                        // the exception value has been read from it.
                        this._releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // System exceptions raised during remove become RemoteException, the same as for
                // every other method here.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // EJBObject is the expected servant type for remove.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=_SFS_Stub.loadClass("javax.ejb.EJBObject"))));
            // Because remove is void, the recursive fallback has to be followed by an explicit
            // return; otherwise control would fall through into the local path with a null
            // servant.
            if (so == null) {
                // Re-enters remove so that isLocal is checked again and the path that applies at
                // this moment is taken.
                remove();
                return;
            }
            // No result needs copying here, so the only copying done on this local path is for
            // exceptions.
            try {
                 ((javax.ejb.EJBObject)so.servant).remove();
            } catch (java.lang.Throwable ex) {
                // The thrown exception is copied before it is classified, so both the rethrown
                // RemoveException and the wrapped form come from the copy, not the servant's
                // instance.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // A RemoveException is rethrown unchanged, matching how the remote path hands it
                // back. Anything else goes through wrapException, which turns it into the form a
                // remote caller would receive.
                if (exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)exCopy;
                else
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Releases the servant after remove, whether remove returned normally or threw.
                this._servant_postinvoke(so);
            }
        }
    }

}
