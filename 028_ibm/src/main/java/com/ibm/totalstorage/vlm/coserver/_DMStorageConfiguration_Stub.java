/*
 * Client-side proxy for the remote DMStorageConfiguration bean, which also exposes the EJBObject
 * methods it inherits. Each public method picks one of two paths. If the target is in another
 * process, it writes its arguments in declared order into an IIOP request under a fixed operation
 * name, sends it, and reads the typed result back from the reply. If the target is in the same
 * process, it calls the servant object directly, passing copies of the object arguments and
 * returning a copy of the result. All methods share the lazily filled static Class fields through
 * loadClass, and route every throwable through rethrow.
 */
package com.ibm.totalstorage.vlm.coserver;

/**
 * Extending javax.rmi.CORBA.Stub supplies _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke and _orb, which every method below uses on this stub's delegate.
 */
public class _DMStorageConfiguration_Stub extends javax.rmi.CORBA.Stub implements com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration {

    /**
     * Repository IDs of the interfaces this reference supports, most derived first and then the
     * inherited session and EJBObject interfaces. The ORB checks a reference against this list
     * when it is narrowed to one of these types.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };


    /**
     * Returns the shared static array itself rather than a new one, so each stub instance reports
     * the same ID list.
     */
    public java.lang.String[] _ids() {
        return _type_ids;
    }


    /**
     * Class objects used as marshalling hints and as the expected servant type, each filled on
     * first use by the "field != null ? field : (field = loadClass(...))" pattern at its call
     * sites. They are static, so one load serves every stub instance and every method. Because
     * none of them is volatile or locked, two threads may both call loadClass, and both then store
     * the same Class.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class longArrayClass;
    static Class stringArrayClass;
    static Class mapClass;
    static Class stringArrayResultClass;
    static Class dmStorageConfigurationClass;
    static Class stringClass;
    static Class intArrayClass;
    static Class hashtableResultClass;
    static Class longArrayResultClass;
    static Class hostTypeArrayResultClass;

    /**
     * Overload with seven parameters. It is told apart on the wire from the eight-parameter
     * assignAccess below only by its operation name. The reply is unmarshalled as
     * HashtableResultExt on the remote path and copied from the servant's return value on the
     * local path.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt assignAccess(java.lang.String hostName, java.lang.String[] wwpns, java.lang.String[] volumeIds, java.lang.String[] volumeNames, int flag, int maxLun, int[] lun) throws java.rmi.RemoteException {
    try {
        // Util.isLocal is true only when this stub's target lives in the same ORB process. In that
        // case the else branch calls the servant in place and no request is encoded.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Declared before the inner try so the finally block can release whichever reply
                // stream was obtained, either from _invoke or from an ApplicationException. It
                // stays null if the failure came before any reply existed.
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The operation name encodes each parameter's IDL type in declared order,
                    // because assignAccess is overloaded and the server dispatches on this string.
                    // The second argument, true, asks for a reply, so the call waits for the
                    // result. Any change to the parameter list must change this name and the
                    // matching string in _servant_preinvoke below.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__long__org_omg_boxedRMI_seq1_long",true);
                    // Strings and arrays go out as value types tagged with their Class. The server
                    // must read them in exactly this order, so the write sequence has to follow
                    // the parameter list.
                    _out.write_value(hostName,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _out.write_value((java.io.Serializable)wwpns,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)volumeIds,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)volumeNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    // A Java int maps to the 32-bit IDL long, so flag and maxLun use write_long. A
                    // Java long such as createVolumes' size needs write_longlong instead.
                    _out.write_long(flag);
                    _out.write_long(maxLun);
                    // "[I" is the JVM binary name for int[]. The array is written as a boxed
                    // sequence of IDL longs, matching the seq1_long at the end of the operation
                    // name.
                    _out.write_value((java.io.Serializable)lun,intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")));
                    // Sends the request and blocks until the reply arrives. A user exception comes
                    // back as ApplicationException, and a request that must be sent again comes
                    // back as RemarshalException.
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // The result is read as a value of the HashtableResultExt class and cast. A
                    // reply holding another type would fail inside read_value or at the cast.
                    return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)_in.read_value(hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    // The reply stream of a user exception starts with the exception's repository
                    // ID. This method declares no exception besides RemoteException, so any such
                    // ID is reported through UnexpectedException with that ID as its message.
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The ORB asks for the whole request to be sent again, for example after a
                    // location forward. The method calls itself with the same arguments, so
                    // marshalling restarts from scratch on a fresh request.
                    return assignAccess(hostName,wwpns,volumeIds,volumeNames,flag,maxLun,lun);
                } finally {
                    // Runs on success, exception and retry alike, so the reply buffer goes back to
                    // the ORB before the method returns or throws.
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system exceptions such as COMM_FAILURE are turned into the matching
                // java.rmi exception, which is how the RemoteException in the signature reaches
                // callers.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Asks the ORB for the local servant. The class passed here is the type the servant
            // must implement for the cast in the call below to hold.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__long__org_omg_boxedRMI_seq1_long",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            // A null ServantObject means the local servant cannot be used for this call. Calling
            // the method again re-runs the isLocal test, so the call can then take the remote
            // path.
            if (_so == null) {
               return assignAccess(hostName,wwpns,volumeIds,volumeNames,flag,maxLun,lun);
            }
            try {
                // Only the five object arguments need copying. The ints flag and maxLun are
                // already passed by value, which is why the array has 5 slots for 7 parameters.
                java.lang.Object _arguments[] = new java.lang.Object[5];
                _arguments[0] = hostName;
                _arguments[1] = wwpns;
                _arguments[2] = volumeIds;
                _arguments[3] = volumeNames;
                _arguments[4] = lun;
                // Copying all arguments in one copyObjects call keeps sharing between them. If
                // volumeIds and volumeNames were the same array, the two copies would still be one
                // array, as they would be after remote unmarshalling. The servant therefore sees
                // call-by-value behaviour even in process.
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                hostName = (java.lang.String)_arguments[0];
                wwpns = (java.lang.String[])_arguments[1];
                volumeIds = (java.lang.String[])_arguments[2];
                volumeNames = (java.lang.String[])_arguments[3];
                lun = (int[])_arguments[4];
                // The servant's result is copied before it is returned, so changes the caller
                // makes to the returned object never reach servant-side state, and the reverse
                // holds too.
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).assignAccess(hostName,wwpns,volumeIds,volumeNames,flag,maxLun,lun),_orb());
            } catch (java.lang.Throwable ex) {
                // The servant's throwable is copied like any other value, and Util.wrapException
                // then maps the copy to the exception a remote caller would see, so local and
                // remote callers get the same kind of failure.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Every non-null ServantObject from _servant_preinvoke must be handed back.
                // Placing this in finally covers normal return and every exception from the
                // servant call.
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable0 = _exception;
        // The outer catch sees every throwable from either path, including the RemoteException
        // built above, and passes it to rethrow unchanged. The throw keyword only satisfies the
        // compiler, since rethrow never returns normally.
        throw rethrow(throwable0);
    }
    }

    /**
     * Eight-parameter overload. It adds ds8kPorts and moves flag ahead of volumeNames. Apart from
     * that its shape matches the seven-parameter version above.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt assignAccess(java.lang.String hostName, java.lang.String[] wwpns, java.lang.String[] ds8kPorts, java.lang.String[] volumeIds, int flag, java.lang.String[] volumeNames, int maxLun, int[] lun) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The name differs from the seven-parameter form in having three string
                    // sequences, then a long, then a fourth string sequence, then the maxLun long
                    // and the int sequence. That difference is how the server picks this overload.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_seq1_long",true);
                    _out.write_value(hostName,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _out.write_value((java.io.Serializable)wwpns,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)ds8kPorts,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)volumeIds,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    // flag is written between volumeIds and volumeNames, not after volumeNames,
                    // because the wire order follows this overload's parameter order exactly.
                    _out.write_long(flag);
                    _out.write_value((java.io.Serializable)volumeNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_long(maxLun);
                    _out.write_value((java.io.Serializable)lun,intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)_in.read_value(hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The retry passes the arguments in this overload's order. Reordering them
                    // would resolve to a different overload or fail to compile.
                    return assignAccess(hostName,wwpns,ds8kPorts,volumeIds,flag,volumeNames,maxLun,lun);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("assignAccess__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_CORBA_seq1_WStringValue__long__org_omg_boxedRMI_seq1_long",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return assignAccess(hostName,wwpns,ds8kPorts,volumeIds,flag,volumeNames,maxLun,lun);
            }
            try {
                // Six object arguments out of eight parameters. flag and maxLun stay out, and the
                // slot indexes below must line up with the casts that read the copies back.
                java.lang.Object _arguments[] = new java.lang.Object[6];
                _arguments[0] = hostName;
                _arguments[1] = wwpns;
                _arguments[2] = ds8kPorts;
                _arguments[3] = volumeIds;
                _arguments[4] = volumeNames;
                _arguments[5] = lun;
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                hostName = (java.lang.String)_arguments[0];
                wwpns = (java.lang.String[])_arguments[1];
                ds8kPorts = (java.lang.String[])_arguments[2];
                volumeIds = (java.lang.String[])_arguments[3];
                volumeNames = (java.lang.String[])_arguments[4];
                lun = (int[])_arguments[5];
                // The servant receives the copied arrays, and its HashtableResultExt is copied
                // once more on the way out.
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).assignAccess(hostName,wwpns,ds8kPorts,volumeIds,flag,volumeNames,maxLun,lun),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable1 = _exception;
        throw rethrow(throwable1);
    }
    }

    /**
     * Casts without converting anything. An argument that is not Serializable would raise
     * ClassCastException here.
     */
    private java.io.Serializable asSerializable(java.lang.Object a) {
        return (java.io.Serializable)a;
    }

    /**
     * Loads by binary name through Class.forName, so the class is resolved by the loader that
     * loaded this stub.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked ClassNotFoundException becomes an Error. That lets the loadClass calls
            // sit inside field-caching expressions in methods whose throws clauses name only
            // RemoteException.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Single-volume overload: one 64-bit size, a name, locations, properties and an int copy
     * count, with the result returned as StringArrayResultExt.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt createVolumes(long size, java.lang.String volName, java.lang.String[] locations, java.util.Map props, int copies) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // "long_long" in the name stands for the IDL type long long, which maps to the
                    // Java long size. It tells this overload apart from the one taking arrays.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("createVolumes__long_long__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map__long",true);
                    // write_longlong sends all 64 bits of size. With write_long, a value such as
                    // 5,000,000,000 would not fit in 32 bits.
                    _out.write_longlong(size);
                    _out.write_value(volName,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _out.write_value((java.io.Serializable)locations,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    // The Map is sent as a value tagged with java.util.Map, so its concrete class
                    // and every entry must be serializable for marshalling to succeed.
                    _out.write_value((java.io.Serializable)props,mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                    // copies is an int and therefore goes out as a 32-bit IDL long, last in the
                    // request to match the parameter order.
                    _out.write_long(copies);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)_in.read_value(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return createVolumes(size,volName,locations,props,copies);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("createVolumes__long_long__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map__long",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return createVolumes(size,volName,locations,props,copies);
            }
            try {
                // Three object arguments: volName, locations and props. size and copies are
                // primitives and are passed straight to the servant.
                java.lang.Object _arguments[] = new java.lang.Object[3];
                _arguments[0] = volName;
                _arguments[1] = locations;
                _arguments[2] = props;
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                volName = (java.lang.String)_arguments[0];
                locations = (java.lang.String[])_arguments[1];
                props = (java.util.Map)_arguments[2];
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).createVolumes(size,volName,locations,props,copies),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable2 = _exception;
        throw rethrow(throwable2);
    }
    }

    /**
     * Array overload of createVolumes. Each element of size presumably pairs with an entry of
     * volNames, but this stub only forwards the arrays and checks no lengths.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt createVolumes(long[] size, java.lang.String[] locations, java.lang.String[] volNames, java.util.Map props) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The name starts with the long long sequence for the size array, which keeps
                    // it distinct from the scalar createVolumes above.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("createVolumes__org_omg_boxedRMI_seq1_long_long__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map",true);
                    // "[J" is the binary name for long[], written as a boxed sequence of IDL long
                    // long values.
                    _out.write_value((java.io.Serializable)size,longArrayClass != null ? longArrayClass : (longArrayClass = loadClass("[J")));
                    _out.write_value((java.io.Serializable)locations,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)volNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)props,mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)_in.read_value(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return createVolumes(size,locations,volNames,props);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("createVolumes__org_omg_boxedRMI_seq1_long_long__org_omg_boxedRMI_CORBA_seq1_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__java_util_Map",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return createVolumes(size,locations,volNames,props);
            }
            try {
                java.lang.Object _arguments[] = new java.lang.Object[4];
                // size is a long[] array, an object, so unlike the scalar overload it is copied
                // along with the other arguments.
                _arguments[0] = size;
                _arguments[1] = locations;
                _arguments[2] = volNames;
                _arguments[3] = props;
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                size = (long[])_arguments[0];
                locations = (java.lang.String[])_arguments[1];
                volNames = (java.lang.String[])_arguments[2];
                props = (java.util.Map)_arguments[3];
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).createVolumes(size,locations,volNames,props),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable3 = _exception;
        throw rethrow(throwable3);
    }
    }

    /**
     * deleteVolumes is not overloaded, so its operation name is the bare method name, with no type
     * suffix.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt deleteVolumes(java.lang.String[] volNames) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteVolumes",true);
                    // The one argument is the name array. A null array is written as a null value,
                    // and whatever the servant does with it decides the result.
                    _out.write_value((java.io.Serializable)volNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)_in.read_value(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return deleteVolumes(volNames);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("deleteVolumes",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return deleteVolumes(volNames);
            }
            try {
                // With only one object argument there is no cross-argument sharing to preserve, so
                // a single copyObject call is used in place of copyObjects.
                volNames = (java.lang.String[])javax.rmi.CORBA.Util.copyObject(volNames,_orb());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).deleteVolumes(volNames),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable4 = _exception;
        throw rethrow(throwable4);
    }
    }

    /**
     * Sends a host-name array and a property map, and receives a HashtableResultExt.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAssignedHostInfo(java.lang.String[] hostNames, java.util.Map props) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // Plain operation name, because the method is not overloaded.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getAssignedHostInfo",true);
                    _out.write_value((java.io.Serializable)hostNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)props,mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)_in.read_value(hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getAssignedHostInfo(hostNames,props);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAssignedHostInfo",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return getAssignedHostInfo(hostNames,props);
            }
            try {
                java.lang.Object _arguments[] = new java.lang.Object[2];
                _arguments[0] = hostNames;
                _arguments[1] = props;
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                hostNames = (java.lang.String[])_arguments[0];
                props = (java.util.Map)_arguments[1];
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).getAssignedHostInfo(hostNames,props),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable5 = _exception;
        throw rethrow(throwable5);
    }
    }

    /**
     * Same wire layout and result type as getAssignedHostInfo. Only the operation name tells the
     * server which method to run, so the two strings must never be swapped.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAssignedWWPNs(java.lang.String[] hostNames, java.util.Map props) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getAssignedWWPNs",true);
                    _out.write_value((java.io.Serializable)hostNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _out.write_value((java.io.Serializable)props,mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)_in.read_value(hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getAssignedWWPNs(hostNames,props);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAssignedWWPNs",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return getAssignedWWPNs(hostNames,props);
            }
            try {
                java.lang.Object _arguments[] = new java.lang.Object[2];
                _arguments[0] = hostNames;
                _arguments[1] = props;
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                hostNames = (java.lang.String[])_arguments[0];
                props = (java.util.Map)_arguments[1];
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).getAssignedWWPNs(hostNames,props),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable6 = _exception;
        throw rethrow(throwable6);
    }
    }

    /**
     * Inherited from EJBObject. The home comes back as a remote object reference, not as a value.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // The plain portable InputStream is enough here because only an object reference
                // is read, with no value types.
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    // With no arguments, the request stream goes straight to _invoke.
                    // "_get_EJBHome" is the IDL attribute-style name for a getter.
                    _in = _invoke(_request("_get_EJBHome",true));
                    // read_Object with the EJBHome class gives back a stub for the home interface,
                    // not a copy of its state.
                    return (javax.ejb.EJBHome)_in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getEJBHome();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // For inherited EJBObject methods the expected servant type is EJBObject, not
            // DMStorageConfiguration.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome",ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null) {
               return getEJBHome();
            }
            try {
                // The home is passed through copyObject as well. For a remote object this connects
                // the reference to the ORB and does not duplicate the home.
                return (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)_so.servant).getEJBHome(),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable7 = _exception;
        throw rethrow(throwable7);
    }
    }

    /**
     * Returns the serializable handle through which this bean reference can be recreated later.
     */
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("_get_handle",true));
                    // Handle maps to an IDL abstract interface, so read_abstract_interface accepts
                    // it whether the server sends it as an object reference or as a value.
                    return (javax.ejb.Handle)_in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getHandle();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle",ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null) {
               return getHandle();
            }
            try {
                return (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)_so.servant).getHandle(),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable8 = _exception;
        throw rethrow(throwable8);
    }
    }

    /**
     * Asks for one host's details. The two booleans are sent as flags, and the reply is a
     * HashtableResultExt.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getHostInfo(java.lang.String hostName, java.util.Map props, boolean bWithPorts, boolean bWithWwpns) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getHostInfo",true);
                    _out.write_value(hostName,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _out.write_value((java.io.Serializable)props,mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")));
                    // Booleans use write_boolean, one octet each on the wire, after the string and
                    // the map, in parameter order.
                    _out.write_boolean(bWithPorts);
                    _out.write_boolean(bWithWwpns);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)_in.read_value(hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getHostInfo(hostName,props,bWithPorts,bWithWwpns);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getHostInfo",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return getHostInfo(hostName,props,bWithPorts,bWithWwpns);
            }
            try {
                // Only hostName and props need copying. The two booleans pass by value.
                java.lang.Object _arguments[] = new java.lang.Object[2];
                _arguments[0] = hostName;
                _arguments[1] = props;
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                hostName = (java.lang.String)_arguments[0];
                props = (java.util.Map)_arguments[1];
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).getHostInfo(hostName,props,bWithPorts,bWithWwpns),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable9 = _exception;
        throw rethrow(throwable9);
    }
    }

    /**
     * Sends a locale string and receives a HostTypeArrayResultExt.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt getHostTypes(java.lang.String locale) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getHostTypes",true);
                    _out.write_value(locale,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt)_in.read_value(hostTypeArrayResultClass != null ? hostTypeArrayResultClass : (hostTypeArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getHostTypes(locale);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getHostTypes",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return getHostTypes(locale);
            }
            try {
                // locale goes to the servant without being copied. A String is immutable, so
                // sharing it cannot leak changes between caller and servant. Only the result is
                // copied.
                return (com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).getHostTypes(locale),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable10 = _exception;
        throw rethrow(throwable10);
    }
    }

    /**
     * The return type is Object, so the key is marshalled as a CORBA any, which carries its own
     * type code.
     */
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    // Uses the plain portable stream because Util.readAny works on it directly.
                    _in = _invoke(_request("_get_primaryKey",true));
                    // Util.readAny decodes whatever type the any holds, such as a value type or an
                    // object reference, and returns it as a Java object.
                    return javax.rmi.CORBA.Util.readAny(_in);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey",ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null) {
               return getPrimaryKey();
            }
            try {
                // The primary key is copied so the caller cannot change the servant's key object.
                return javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)_so.servant).getPrimaryKey(),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable11 = _exception;
        throw rethrow(throwable11);
    }
    }

    /**
     * Sends a vendor model string and three ints that bound and step a range, and receives a
     * LongArrayResultExt.
     */
    public com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt getSupportedVolumeSizeRange(java.lang.String vendorModel, int startRange, int endRange, int increasement) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getSupportedVolumeSizeRange",true);
                    _out.write_value(vendorModel,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    // startRange, endRange and increasement each go out as a 32-bit IDL long, in
                    // that order, so values past the int range cannot be expressed here.
                    _out.write_long(startRange);
                    _out.write_long(endRange);
                    _out.write_long(increasement);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt)_in.read_value(longArrayResultClass != null ? longArrayResultClass : (longArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getSupportedVolumeSizeRange(vendorModel,startRange,endRange,increasement);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getSupportedVolumeSizeRange",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return getSupportedVolumeSizeRange(vendorModel,startRange,endRange,increasement);
            }
            try {
                // None of the arguments is copied: the String is immutable and the ints are
                // primitives. Only the returned LongArrayResultExt is copied.
                return (com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).getSupportedVolumeSizeRange(vendorModel,startRange,endRange,increasement),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable12 = _exception;
        throw rethrow(throwable12);
    }
    }

    /**
     * Compares this bean reference with another EJBObject. The argument crosses the wire as an
     * object reference, not as a value.
     */
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical",true);
                    // Util.writeRemoteObject writes arg0 as an IOR. If arg0 is an exported
                    // implementation and not a stub, the call connects it to the ORB first.
                    javax.rmi.CORBA.Util.writeRemoteObject(_out,arg0);
                    _in = _invoke(_out);
                    // The answer is a plain boolean read straight off the reply, so no result
                    // class is needed.
                    boolean _result = _in.read_boolean();
                    return _result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return isIdentical(arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical",ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null) {
               return isIdentical(arg0);
            }
            try {
                // The argument is copied, which for a remote object usually means reconnecting the
                // reference, so the servant sees what a remote caller would pass.
                arg0 = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(arg0,_orb());
                // A boolean result is a primitive and needs no copy on the way back.
                boolean _result = ((javax.ejb.EJBObject)_so.servant).isIdentical(arg0);
                return _result;
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable13 = _exception;
        throw rethrow(throwable13);
    }
    }

    /**
     * The only method here with a checked exception besides RemoteException. RemoveException is
     * therefore decoded on both paths, not wrapped.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // remove returns void, so the reply is not kept. _in stays null on success,
                    // and the finally block gets null.
                    _invoke(_request("remove",true));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // The repository ID decides how the user exception is rebuilt: it is compared
                    // with the IDL ID for RemoveException.
                    java.lang.String _exName = _in.read_string();
                    // On a match, the exception body that follows the ID is read as a
                    // RemoveException value and thrown as itself, so callers can catch it by type.
                    if (_exName.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException)_in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    } else {
                        throw new java.rmi.UnexpectedException(_exName);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Retries by calling itself. Once that call completes, control falls through
                    // the finally block and the method returns normally.
                    remove();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove",ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null) {
               // The explicit return keeps the method from going on to use the null ServantObject
               // after the re-entered call finishes.
               remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject)_so.servant).remove();
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                // A copied RemoveException is thrown directly because the signature declares it.
                // Every other throwable is converted by Util.wrapException.
                if (exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable14 = _exception;
        throw rethrow(throwable14);
    }
    }

    /**
     * Sends one host name and a volume-name array, and receives a StringArrayResultExt.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt removeAccess(java.lang.String hostName, java.lang.String[] volNames) throws java.rmi.RemoteException {
    try {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("removeAccess",true);
                    _out.write_value(hostName,stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _out.write_value((java.io.Serializable)volNames,stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)_in.read_value(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    throw new java.rmi.UnexpectedException(_in.read_string());
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return removeAccess(hostName,volNames);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("removeAccess",dmStorageConfigurationClass != null ? dmStorageConfigurationClass : (dmStorageConfigurationClass = loadClass("com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration")));
            if (_so == null) {
               return removeAccess(hostName,volNames);
            }
            try {
                java.lang.Object _arguments[] = new java.lang.Object[2];
                _arguments[0] = hostName;
                _arguments[1] = volNames;
                // Both object arguments are copied together, so shared references stay shared, as
                // in the other multi-argument methods.
                _arguments = javax.rmi.CORBA.Util.copyObjects(_arguments,_orb());
                hostName = (java.lang.String)_arguments[0];
                volNames = (java.lang.String[])_arguments[1];
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt)javax.rmi.CORBA.Util.copyObject(((com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration)_so.servant).removeAccess(hostName,volNames),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    } catch (java.lang.Throwable _exception) {
        java.lang.Throwable throwable15 = _exception;
        throw rethrow(throwable15);
    }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception declarations.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
        // T is erased at run time, so the cast is never checked and the original throwable object
        // is thrown as is. At each "throw rethrow(...)" call site the compiler infers T as
        // RuntimeException, so no extra throws clause is needed.
        throw (T)thrown;
    }
}
