package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;

/**
 * Client stub for PSEJB. Each method either marshals the call over IIOP or, when the target is in
 * this process, invokes the servant directly. Both paths keep pass-by-value behaviour.
 */
public class _PSEJB_Stub extends javax.rmi.CORBA.Stub implements PSEJB
{
    /**
     * Repository ids reported by _ids(): the PSEJB interface first, then EJBObject.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.storage.storwatch.pmgr.PSEJB:0000000000000000","RMI:javax.ejb.EJBObject:0000000000000000"}
    ;

    /**
     * Returns the shared array itself, so callers must not modify it.
     */
    public String[] _ids() { return _type_ids; }

    public com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean addGauge(com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean arg0, java.lang.String arg1) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        try {
            if (!Util.isLocal(this)) {
                try {
                    // true requests a reply, which the result read below depends on.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("addGauge",true);
                    // Each Class field is filled on first use and reused afterwards. Two threads
                    // racing here only look up the same Class twice.
                    _out.write_value(arg0,class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean==null?(class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean=class$("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")):class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean);
                    _out.write_value(arg1,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    org.omg.CORBA_2_3.portable.InputStream _in = null;
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                        return (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean==null?(class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean=class$("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")):class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean);
                    } catch(org.omg.CORBA.portable.ApplicationException _ex) {
                        // The reply stream of an application exception begins with the repository
                        // id of the thrown exception, so the id must be read before the exception
                        // body.
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                        String _id = _in.read_string();
                        // Only this id is rebuilt as the declared PMException. Any other id has no
                        // declared type here and becomes an UnexpectedException carrying the id.
                        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                            throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null?(class$com$ibm$storage$storwatch$pmgr$PMException=class$("com.ibm.storage.storwatch.pmgr.PMException")):class$com$ibm$storage$storwatch$pmgr$PMException);
                        } else {
                            throw new java.rmi.UnexpectedException(_id);
                        }
                    } catch(org.omg.CORBA.portable.RemarshalException _ex) {
                        // The ORB asked for the request to be sent again. Retrying repeats the
                        // whole call, including the locality check.
                        return addGauge(arg0,arg1);
                    } finally {
                        // This runs on every path. _in is still null if _invoke threw before a
                        // reply stream existed.
                        _releaseReply(_in);
                    }
                } catch(org.omg.CORBA.SystemException _ex) {
                    // Maps CORBA system exceptions to RemoteException types that the method
                    // declares.
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // Local path: ask the ORB for the servant object living in this process.
                ServantObject _so = _servant_preinvoke("addGauge",class$com$ibm$storage$storwatch$pmgr$PSEJB==null?(class$com$ibm$storage$storwatch$pmgr$PSEJB=class$("com.ibm.storage.storwatch.pmgr.PSEJB")):class$com$ibm$storage$storwatch$pmgr$PSEJB);
                // Null means the servant cannot be used in-process right now. The call is retried
                // from the top, which checks locality again and may then go remote.
                if (_so == null) {
                    return addGauge(arg0,arg1);
                }
                try {
                    // Arguments are copied before the servant sees them, so changes made by the
                    // servant never reach the caller's objects. This matches what a remote call
                    // would do. Copying both in one call keeps references shared between the
                    // arguments shared in the copies.
                    Object[] _args = Util.copyObjects(new Object[] {arg0,arg1},_orb());
                    arg0 = (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)_args[0];
                    arg1 = (java.lang.String)_args[1];
                    com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean _result = ((PSEJB)_so.servant).addGauge(arg0,arg1);
                    // The result is copied as well, so the caller never holds the servant's own
                    // object.
                    return (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)Util.copyObject(_result,_orb());
                } catch(Throwable _ex) {
                    // The exception is copied too. Only a PMException is thrown as it is;
                    // everything else goes through Util.wrapException.
                    Throwable _exCopy = (Throwable)Util.copyObject(_ex,_orb());
                    if (_exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_exCopy;
                    }
                    throw Util.wrapException(_exCopy);
                } finally {
                    // This pairs with _servant_preinvoke and must run on every exit, including
                    // exceptions.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public com.ibm.storage.storwatch.pmgr.PMIntegerResult addTask(java.lang.String arg0, java.lang.String arg1, java.lang.String[] arg2) throws java.rmi.RemoteException
    {
        try {
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("addTask",true);
                    _out.write_value(arg0,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    _out.write_value(arg1,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    // The String[] argument is written as a single value, typed by the array
                    // class.
                    _out.write_value(cast_array(arg2),array$Ljava$lang$String==null?(array$Ljava$lang$String=class$("[Ljava.lang.String;")):array$Ljava$lang$String);
                    org.omg.CORBA_2_3.portable.InputStream _in = null;
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                        return (com.ibm.storage.storwatch.pmgr.PMIntegerResult)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMIntegerResult==null?(class$com$ibm$storage$storwatch$pmgr$PMIntegerResult=class$("com.ibm.storage.storwatch.pmgr.PMIntegerResult")):class$com$ibm$storage$storwatch$pmgr$PMIntegerResult);
                    } catch(org.omg.CORBA.portable.ApplicationException _ex) {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                        String _id = _in.read_string();
                        // addTask declares no application exception, so every id ends up as an
                        // UnexpectedException.
                        throw new java.rmi.UnexpectedException(_id);
                    } catch(org.omg.CORBA.portable.RemarshalException _ex) {
                        return addTask(arg0,arg1,arg2);
                    } finally {
                        _releaseReply(_in);
                    }
                } catch(org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                ServantObject _so = _servant_preinvoke("addTask",class$com$ibm$storage$storwatch$pmgr$PSEJB==null?(class$com$ibm$storage$storwatch$pmgr$PSEJB=class$("com.ibm.storage.storwatch.pmgr.PSEJB")):class$com$ibm$storage$storwatch$pmgr$PSEJB);
                if (_so == null) {
                    return addTask(arg0,arg1,arg2);
                }
                try {
                    Object[] _args = Util.copyObjects(new Object[] {arg0,arg1,arg2},_orb());
                    arg0 = (java.lang.String)_args[0];
                    arg1 = (java.lang.String)_args[1];
                    arg2 = (java.lang.String[])_args[2];
                    com.ibm.storage.storwatch.pmgr.PMIntegerResult _result = ((PSEJB)_so.servant).addTask(arg0,arg1,arg2);
                    return (com.ibm.storage.storwatch.pmgr.PMIntegerResult)Util.copyObject(_result,_orb());
                } catch(Throwable _ex) {
                    Throwable _exCopy = (Throwable)Util.copyObject(_ex,_orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * write_value takes a Serializable, so the String[] is passed through this cast. A value that
     * is not Serializable fails here with ClassCastException.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable)obj;
    }
    /**
     * Loads a class by name for the lazily filled Class fields. A missing class surfaces as
     * NoClassDefFoundError instead of a checked exception.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public int copyThresProp(java.lang.String arg0, java.lang.String arg1, java.lang.String[] arg2) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        try {
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("copyThresProp",true);
                    _out.write_value(arg0,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    _out.write_value(arg1,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    _out.write_value(cast_array(arg2),array$Ljava$lang$String==null?(array$Ljava$lang$String=class$("[Ljava.lang.String;")):array$Ljava$lang$String);
                    org.omg.CORBA_2_3.portable.InputStream _in = null;
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                        // A CORBA long is 32 bits, which fits the Java int result.
                        return _in.read_long();
                    } catch(org.omg.CORBA.portable.ApplicationException _ex) {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                        String _id = _in.read_string();
                        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                            throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null?(class$com$ibm$storage$storwatch$pmgr$PMException=class$("com.ibm.storage.storwatch.pmgr.PMException")):class$com$ibm$storage$storwatch$pmgr$PMException);
                        } else {
                            throw new java.rmi.UnexpectedException(_id);
                        }
                    } catch(org.omg.CORBA.portable.RemarshalException _ex) {
                        return copyThresProp(arg0,arg1,arg2);
                    } finally {
                        _releaseReply(_in);
                    }
                } catch(org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                ServantObject _so = _servant_preinvoke("copyThresProp",class$com$ibm$storage$storwatch$pmgr$PSEJB==null?(class$com$ibm$storage$storwatch$pmgr$PSEJB=class$("com.ibm.storage.storwatch.pmgr.PSEJB")):class$com$ibm$storage$storwatch$pmgr$PSEJB);
                if (_so == null) {
                    return copyThresProp(arg0,arg1,arg2);
                }
                try {
                    Object[] _args = Util.copyObjects(new Object[] {arg0,arg1,arg2},_orb());
                    arg0 = (java.lang.String)_args[0];
                    arg1 = (java.lang.String)_args[1];
                    arg2 = (java.lang.String[])_args[2];
                    int _result = ((PSEJB)_so.servant).copyThresProp(arg0,arg1,arg2);
                    // A primitive result needs no copy, unlike the object results of the other
                    // methods.
                    return _result;
                } catch(Throwable _ex) {
                    Throwable _exCopy = (Throwable)Util.copyObject(_ex,_orb());
                    if (_exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_exCopy;
                    }
                    throw Util.wrapException(_exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Class cache fields read and set by the ternary expressions in the methods; each stays null
     * until first use.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class array$Ljava$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult;
    static Class class$java$util$Date;
    static Class class$com$ibm$storage$storwatch$pmgr$PMIntegerResult;
    static Class class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult;
    static Class class$com$ibm$storage$mdm$common$CmdResult;

}
