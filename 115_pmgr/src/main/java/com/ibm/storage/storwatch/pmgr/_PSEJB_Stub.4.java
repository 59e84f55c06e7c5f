package com.ibm.storage.storwatch.pmgr;

// Generated wrapper that gives _PSEJB_Stub remote or local access depending on co-location.
public class _PSEJB_Stub extends javax.rmi.CORBA.Stub implements PSEJB {

    // Lazily cached parameter/return types reused by the stub methods.
    static java.lang.Class array$Ljava$lang$String;
    static java.lang.Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static java.lang.Class class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean;
    static java.lang.Class class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult;

    // Remote-or-local stub method for component list lookup.
    public String[] getComponentList(String provider, String type, String filter) throws java.rmi.RemoteException, PMException {
        // First:-----------------------------------Remote-or-Local Logic----------------------------------------------
        if (javax.rmi.CORBA.Util.isLocal(this)) {
            // Co-located caller:---------------------------------Invoke Local----------------------------------------------------------

            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getComponentList", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);

            // A null servant means the call cannot be served in-process; calling the method again
            // re-checks isLocal and can fall through to the remote path.
            if (_so == null) {
                return getComponentList(provider, type, filter);
            }

            try {
                // The result is copied so a co-located caller never shares a mutable String[] with
                // the servant.
                return (java.lang.String[])javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.storwatch.pmgr.PSEJB) _so.servant).getComponentList(provider, type, filter), _orb());
            } catch (java.lang.Throwable ex) {
                // The exception is copied before rethrowing so the caller gets the same by-value
                // copy a remote call would give. PMException keeps its declared type; anything
                // else goes through wrapException.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // This must run on every path so that each _servant_preinvoke is paired with a
                // postinvoke.
                _servant_postinvoke(_so);
            }
        } else {
            // Remote caller:---------------------------------Invoke Remote---------------------------------------------------------
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getComponentList", true);
                    // Arguments are written in the order the server reads them: provider, type,
                    // then filter. Reordering these writes breaks unmarshalling.
                    _out.write_value(provider, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _out.write_value(type, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _out.write_value(filter, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (java.lang.String[])_in.read_value(array$Ljava$lang$String==null ? (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = _in.read_string();
                    // The reply stream holds the repository id first and then the exception value.
                    // Only this id becomes a PMException; any other id becomes UnexpectedException
                    // carrying that id.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The ORB asked for the request to be sent again, so the whole call is
                    // repeated and the local-or-remote choice is made again.
                    return getComponentList(provider, type, filter);
                } finally {
                    // This runs on success, on every exception and on retry, so the reply stream
                    // is handed back to the ORB every time. _in is still null if no reply was
                    // read.
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system errors reach callers as a RemoteException produced by
                // mapSystemException, which matches the throws clause.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
    }

    // Remote-or-local stub method for DB2 info.
    public com.ibm.storage.storwatch.pmgr.PMDBInfoResult getDb2Info() throws java.rmi.RemoteException {
        // First:-----------------------------------Remote-or-Local Logic----------------------------------------------
        if (javax.rmi.CORBA.Util.isLocal(this)) {
            // Co-located caller:---------------------------------Invoke Local----------------------------------------------------------

            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_db2Info", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);

            if (_so == null) {
                return getDb2Info();
            }

            try {
                // The returned bean is copied so the servant's instance is never shared with a
                // local caller.
                return (com.ibm.storage.storwatch.pmgr.PMDBInfoResult)javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.storwatch.pmgr.PSEJB) _so.servant).getDb2Info(), _orb());
            } catch (java.lang.Throwable ex) {
                throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            // Remote caller:---------------------------------Invoke Remote---------------------------------------------------------
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The operation name "_get_db2Info" must match what the server dispatches on;
                    // renaming it to follow the method name would break the remote call.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_db2Info", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.storwatch.pmgr.PMDBInfoResult)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult==null ? (class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMDBInfoResult")) : class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = _in.read_string();
                    // getDb2Info declares no PMException, so every application exception from the
                    // server, whatever its id, reaches the caller as UnexpectedException.
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getDb2Info();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
    }

    // Remote-or-local stub method for default threshold values.
    public com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean getDefaultValue(String[] components, String dbName) throws java.rmi.RemoteException, PMException {
        // First:-----------------------------------Remote-or-Local Logic----------------------------------------------
        if (javax.rmi.CORBA.Util.isLocal(this)) {
            // Co-located caller:---------------------------------Invoke Local----------------------------------------------------------

            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getDefaultValue", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);

            if (_so == null) {
                return getDefaultValue(components, dbName);
            }

            try{
		// Arguments are copied together in one call so the servant cannot change the caller's
		// array, and references shared between arguments stay shared in the copies.
		Object[] _copies = javax.rmi.CORBA.Util.copyObjects(
		new Object[]{components, dbName}, _orb());
		components = (String[])_copies[0];
		dbName = (String)_copies[1];

                // The returned bean is copied so changes made by the caller do not reach the
                // servant's object.
                return (com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean)javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.storwatch.pmgr.PSEJB) _so.servant).getDefaultValue(components, dbName), _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            // Remote caller:---------------------------------Invoke Remote---------------------------------------------------------
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getDefaultValue", true);
                    // The components array is written as String[]; the order must stay components
                    // then dbName.
                    _out.write_value(cast_array(components), array$Ljava$lang$String==null ? (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    _out.write_value(dbName, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean==null ? (class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean")) : class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = _in.read_string();
                    // Only the PMException id is read back as a typed value; other ids become
                    // UnexpectedException.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The retry uses the caller's original arguments, and the local-or-remote
                    // choice is made again.
                    return getDefaultValue(components, dbName);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
    }

}
