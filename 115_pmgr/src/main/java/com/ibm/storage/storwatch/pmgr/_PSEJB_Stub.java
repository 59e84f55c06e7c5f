/*
 * Client-side RMI-IIOP stub for the PSEJB remote interface and the EJBObject methods it inherits.
 * Each method asks the ORB whether the target servant lives in this process. If it does not, the
 * method writes its arguments onto a CORBA request, sends it and reads the reply. If it does, the
 * method calls the servant directly and uses Util.copyObject(s) to keep the by-value behaviour of
 * a remote call. Class objects handed to the streams are loaded lazily through class$ and cached
 * in static fields that all methods share. A RemarshalException or a missing local servant makes a
 * method start over, and finally blocks release each reply stream or servant.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import javax.rmi.CORBA.Util;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.SystemException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;
import java.util.Date;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import com.ibm.storage.mdm.common.CmdResult;
import javax.ejb.RemoveException;

/**
 * Inherits _request, _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke and _orb from
 * the CORBA stub base, and each of these needs a delegate that the ORB has attached to this
 * instance. PSEJB fixes which business methods exist. The EJBObject methods (getEJBHome,
 * getHandle, getPrimaryKey, isIdentical, remove) go to the servant as EJBObject; the rest go to it
 * as PSEJB.
 */
public class _PSEJB_Stub extends javax.rmi.CORBA.Stub implements PSEJB
{
    /**
     * Repository ids of the interfaces this reference supports, most derived first and EJBObject
     * second. The ORB reads them through _ids() when it checks or narrows the reference.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.storage.storwatch.pmgr.PSEJB:0000000000000000","RMI:javax.ejb.EJBObject:0000000000000000"}
    ;

    /**
     * Returns the shared static array itself, not a copy, so a caller that changes an element
     * changes it for every stub instance.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * Sends a gauge definition bean and a string and returns the bean the server hands back. A
     * PMException raised by the server reaches the caller typed as PMException. Other failures
     * arrive as RemoteException subclasses or runtime errors.
     */
    public com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean addGauge(com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean arg0, java.lang.String arg1) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        try {
            // Util.isLocal asks the delegate whether the servant is co-located. False means the
            // call must be marshalled and sent through the ORB.
            if (!Util.isLocal(this)) {
                try {
                    // The second argument true asks for a reply. The operation name must match the
                    // name the server side dispatches on, or the call fails as a CORBA system
                    // exception.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("addGauge",true);
                    // Passing the Class lets the stream write the value with its type information.
                    // The ternary loads the Class once through class$ and keeps it in the static
                    // field, so later calls skip Class.forName. Arguments must be written in the
                    // order the server reads them: bean first, then string.
                    _out.write_value(arg0,class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean==null?(class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean=class$("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")):class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean);
                    _out.write_value(arg1,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    // Declared outside the inner try so the finally block can release whichever
                    // reply stream was obtained, whether from _invoke or from an
                    // ApplicationException.
                    org.omg.CORBA_2_3.portable.InputStream _in = null;
                    try {
                        // _invoke sends the request and blocks for the reply. A declared user
                        // exception comes back as ApplicationException, and a request to resend
                        // comes back as RemarshalException.
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                        return (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean==null?(class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean=class$("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")):class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean);
                    } catch(org.omg.CORBA.portable.ApplicationException _ex) {
                        // The exception's stream begins with the repository id string of the
                        // thrown exception. It must be read before the exception value, because
                        // the value follows it on the stream.
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                        String _id = _in.read_string();
                        // This id is the one that marks a PMException. Only that type is declared
                        // by addGauge, so only it is read back as an object and rethrown as
                        // itself.
                        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                            throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null?(class$com$ibm$storage$storwatch$pmgr$PMException=class$("com.ibm.storage.storwatch.pmgr.PMException")):class$com$ibm$storage$storwatch$pmgr$PMException);
                        } else {
                            // Any other id is unexpected for this operation, so the id text
                            // becomes the message of an UnexpectedException, which is a
                            // RemoteException.
                            throw new java.rmi.UnexpectedException(_id);
                        }
                    } catch(org.omg.CORBA.portable.RemarshalException _ex) {
                        // The ORB wants the request sent again, for example to a forwarded
                        // location. The method calls itself, which builds a fresh request from the
                        // same arguments and checks isLocal again.
                        return addGauge(arg0,arg1);
                    } finally {
                        // Gives the reply stream back to the ORB after the result or exception has
                        // been read. The read must come first, or the data would be lost.
                        _releaseReply(_in);
                    }
                } catch(org.omg.CORBA.SystemException _ex) {
                    // CORBA system exceptions (communication failures, missing objects and the
                    // like) are converted into the RMI exception form that a caller of a
                    // java.rmi.Remote interface expects.
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // The local path. preinvoke names the operation and the class the servant must be,
                // and returns null when the servant cannot be used locally for this call.
                ServantObject _so = _servant_preinvoke("addGauge",class$com$ibm$storage$storwatch$pmgr$PSEJB==null?(class$com$ibm$storage$storwatch$pmgr$PSEJB=class$("com.ibm.storage.storwatch.pmgr.PSEJB")):class$com$ibm$storage$storwatch$pmgr$PSEJB);
                if (_so == null) {
                    // Without a servant object the call restarts from the top. isLocal is tested
                    // again, so the call may now go through the ORB instead.
                    return addGauge(arg0,arg1);
                }
                try {
                    // Both arguments are copied in one call, so an object reachable from both
                    // stays shared in the copy, as it would after marshalling. The servant then
                    // cannot change the caller's bean.
                    Object[] _args = Util.copyObjects(new Object[] {arg0,arg1},_orb());
                    arg0 = (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)_args[0];
                    arg1 = (java.lang.String)_args[1];
                    com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean _result = ((PSEJB)_so.servant).addGauge(arg0,arg1);
                    // The returned bean is copied as well, so the caller and the servant never
                    // hold the same object after the call.
                    return (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)Util.copyObject(_result,_orb());
                } catch(Throwable _ex) {
                    // The exception is copied like any other value before it is thrown, so the
                    // caller sees the copy and not an object that still refers to servant state.
                    Throwable _exCopy = (Throwable)Util.copyObject(_ex,_orb());
                    if (_exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_exCopy;
                    }
                    // Exceptions that are not declared are turned into their client-side form by
                    // Util.wrapException before they are thrown.
                    throw Util.wrapException(_exCopy);
                } finally {
                    // Pairs with the successful _servant_preinvoke above. It runs whether the
                    // servant returned or threw.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            // Catches every Throwable and hands it to rethrow$, which throws the same object
            // again. What the caller sees is unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends two strings and a string array and returns a PMIntegerResult. The method declares only
     * RemoteException, so every application exception from the server ends up as
     * UnexpectedException.
     */
    public com.ibm.storage.storwatch.pmgr.PMIntegerResult addTask(java.lang.String arg0, java.lang.String arg1, java.lang.String[] arg2) throws java.rmi.RemoteException
    {
        try {
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("addTask",true);
                    _out.write_value(arg0,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    _out.write_value(arg1,class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String);
                    // cast_array passes the String[] as the Serializable that write_value takes.
                    // The array's Class is given in its JVM name form "[Ljava.lang.String;".
                    _out.write_value(cast_array(arg2),array$Ljava$lang$String==null?(array$Ljava$lang$String=class$("[Ljava.lang.String;")):array$Ljava$lang$String);
                    org.omg.CORBA_2_3.portable.InputStream _in = null;
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                        // The reply holds one value, read back as a PMIntegerResult with its Class
                        // so the stream can rebuild the right type.
                        return (com.ibm.storage.storwatch.pmgr.PMIntegerResult)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMIntegerResult==null?(class$com$ibm$storage$storwatch$pmgr$PMIntegerResult=class$("com.ibm.storage.storwatch.pmgr.PMIntegerResult")):class$com$ibm$storage$storwatch$pmgr$PMIntegerResult);
                    } catch(org.omg.CORBA.portable.ApplicationException _ex) {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                        String _id = _in.read_string();
                        // addTask declares no application exception type, so the id string is only
                        // kept as the exception message and the rest of the stream is not read.
                        throw new java.rmi.UnexpectedException(_id);
                    } catch(org.omg.CORBA.portable.RemarshalException _ex) {
                        // Resends by re-entering the method with the original arguments. Nothing
                        // written on the abandoned request is reused.
                        return addTask(arg0,arg1,arg2);
                    } finally {
                        _releaseReply(_in);
                    }
                } catch(org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // Co-located case. The servant is reached through the PSEJB interface class passed
                // here.
                ServantObject _so = _servant_preinvoke("addTask",class$com$ibm$storage$storwatch$pmgr$PSEJB==null?(class$com$ibm$storage$storwatch$pmgr$PSEJB=class$("com.ibm.storage.storwatch.pmgr.PSEJB")):class$com$ibm$storage$storwatch$pmgr$PSEJB);
                if (_so == null) {
                    return addTask(arg0,arg1,arg2);
                }
                try {
                    // The two strings and the array are copied together. The servant gets its own
                    // String[], so any change it makes to the array's elements does not reach the
                    // caller.
                    Object[] _args = Util.copyObjects(new Object[] {arg0,arg1,arg2},_orb());
                    arg0 = (java.lang.String)_args[0];
                    arg1 = (java.lang.String)_args[1];
                    arg2 = (java.lang.String[])_args[2];
                    com.ibm.storage.storwatch.pmgr.PMIntegerResult _result = ((PSEJB)_so.servant).addTask(arg0,arg1,arg2);
                    // The result object is copied before it is returned, which keeps servant-side
                    // state out of the caller's hands.
                    return (com.ibm.storage.storwatch.pmgr.PMIntegerResult)Util.copyObject(_result,_orb());
                } catch(Throwable _ex) {
                    Throwable _exCopy = (Throwable)Util.copyObject(_ex,_orb());
                    // addTask has no typed application exception to let through, so every caught
                    // Throwable is copied and then wrapped.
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
     * Returns its argument as Serializable for write_value. Every Java array implements
     * Serializable, so the cast succeeds for any array and for null.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable)obj;
    }
    /**
     * Loads a class by name with Class.forName. A missing class becomes NoClassDefFoundError, an
     * Error, so call sites need no checked-exception handling. Two threads may both load a class
     * on first use, and each stores the Class for the same name.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sends two strings and a string array and returns an int. A PMException from the server
     * reaches the caller with its own type.
     */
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
                        // An IDL long is 32 bits, so read_long returns exactly the Java int the
                        // server wrote.
                        return _in.read_long();
                    } catch(org.omg.CORBA.portable.ApplicationException _ex) {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                        String _id = _in.read_string();
                        // Same PMException id check as the other methods. The exception object
                        // follows the id on the stream.
                        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                            throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null?(class$com$ibm$storage$storwatch$pmgr$PMException=class$("com.ibm.storage.storwatch.pmgr.PMException")):class$com$ibm$storage$storwatch$pmgr$PMException);
                        } else {
                            throw new java.rmi.UnexpectedException(_id);
                        }
                    } catch(org.omg.CORBA.portable.RemarshalException _ex) {
                        // Resent by recursion on request of the ORB. The return value of the new
                        // attempt is returned unchanged.
                        return copyThresProp(arg0,arg1,arg2);
                    } finally {
                        _releaseReply(_in);
                    }
                } catch(org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // Local case for copyThresProp. The operation name here must match the remote one
                // so the ORB applies the same policy.
                ServantObject _so = _servant_preinvoke("copyThresProp",class$com$ibm$storage$storwatch$pmgr$PSEJB==null?(class$com$ibm$storage$storwatch$pmgr$PSEJB=class$("com.ibm.storage.storwatch.pmgr.PSEJB")):class$com$ibm$storage$storwatch$pmgr$PSEJB);
                if (_so == null) {
                    return copyThresProp(arg0,arg1,arg2);
                }
                try {
                    // Three arguments are copied together before the servant sees them. The casts
                    // back to String and String[] follow the order in which the array was built.
                    Object[] _args = Util.copyObjects(new Object[] {arg0,arg1,arg2},_orb());
                    arg0 = (java.lang.String)_args[0];
                    arg1 = (java.lang.String)_args[1];
                    arg2 = (java.lang.String[])_args[2];
                    int _result = ((PSEJB)_so.servant).copyThresProp(arg0,arg1,arg2);
                    // A primitive int needs no copy, unlike object results in the other methods.
                    return _result;
                } catch(Throwable _ex) {
                    // Copied so the thrown object is independent of the servant. A PMException
                    // keeps its type, and anything else is wrapped.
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
     * Lazily filled caches of Class objects, one per type named in the field. Each stays null
     * until a method first needs it. Fields starting with array$ hold array classes loaded by
     * their "[L...;" names, and all methods of this stub read and fill the same fields.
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
    /**
     * Sends two strings and returns an int. Unlike addGauge it has no outer catch-all, so
     * exceptions leave the method directly. That includes the UnexpectedException for unknown ids
     * and the result of mapSystemException.
     */
    public int deleteCollectorTask(java.lang.String firstArg, java.lang.String secondArg) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Starts as null so the finally block can release it even if the request failed
                // before _invoke produced a reply.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                int result;
                try {
                    // The operation name and the write order of the two strings below must match
                    // what the server reads.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteCollectorTask",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The 32-bit IDL long from the reply becomes the method's int result.
                    result = in.read_long();
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    // A match means the server threw a PMException. The value after the id is read
                    // as that type and thrown.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    } else {
                        // Any other id becomes an UnexpectedException whose message is the id.
                        throw new java.rmi.UnexpectedException(id);
                    }

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    // The ORB asks for the request to be sent again
                    return deleteCollectorTask(firstArg, secondArg);
                } finally {
                    // Runs on every exit from the inner try, including the throws from the
                    // exception handler, so the reply is always given back.
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                // CORBA system exceptions are converted to their RMI form here, outside the
                // release logic.
                throw Util.mapSystemException(ex);
            }

        } else {
            // Local path: the servant is looked up as a PSEJB under the same operation name used
            // for the remote request.
            ServantObject so = _servant_preinvoke("deleteCollectorTask", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            // No usable servant, so the whole call starts over and may take the remote branch this
            // time.
            if (so == null ) {
                return deleteCollectorTask(firstArg , secondArg );
            }

            try {
                // The two strings go to the servant without copying. Strings are immutable, so the
                // servant cannot change the caller's values, and the int result needs no copy
                // either.
                int result = ((PSEJB)so.servant).deleteCollectorTask(firstArg , secondArg );

                return result;

            } catch (Throwable ex) {
                // Only the exception is copied on this path. Its type decides whether it is thrown
                // as PMException or wrapped.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                 if ( exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
		        } else {
                    throw Util.wrapException(exCopy);
                }

            } finally {
                // Always paired with the preinvoke above, whether the servant returned or threw.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Same shape as deleteCollectorTask: two strings out, an int back, and PMException passed
     * through typed, with no outer catch-all.
     */
    public int deleteGauge(java.lang.String firstArg, java.lang.String secondArg) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                int result;
                try {
                    // The name "deleteGauge" selects the server operation, and the argument order
                    // below is part of the wire contract.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteGauge",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // Reads the 32-bit result written by the server.
                    result = in.read_long();
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    // The PMException id lets the typed exception through, and every other id
                    // turns into UnexpectedException.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    // Resends with the same two strings when the ORB asks for it.
                    return deleteGauge(firstArg, secondArg);
                } finally {
                    // Gives the reply stream back whether the method returns or throws.
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            // Co-located call, dispatched through the PSEJB servant.
            ServantObject so = _servant_preinvoke("deleteGauge", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            // A null servant object means the local shortcut is not available, so the call is
            // retried from the start.
            if (so == null ) {
                return deleteGauge(firstArg , secondArg );
            }

            try {
                // Strings are passed as they are. An int result has nothing to copy.
                int result = ((PSEJB)so.servant).deleteGauge(firstArg , secondArg );

                return result;

            } catch (Throwable ex) {
                // The copied exception is checked for PMException before anything else is wrapped.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                 if ( exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
		        } else {
                    throw Util.wrapException(exCopy);
                }

            } finally {
                // Releases the servant reservation taken by preinvoke.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends two strings and returns a PMIntegerResult. With no application exception declared,
     * every server-side user exception arrives as UnexpectedException.
     */
    public PMIntegerResult deleteTask(java.lang.String firstArg, java.lang.String secondArg) throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                com.ibm.storage.storwatch.pmgr.PMIntegerResult result;
                try {
                    // The request carries the two strings in parameter order.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("deleteTask",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The reply value is rebuilt as a PMIntegerResult using its cached Class.
                    result = (com.ibm.storage.storwatch.pmgr.PMIntegerResult)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMIntegerResult != null ? class$com$ibm$storage$storwatch$pmgr$PMIntegerResult : (class$com$ibm$storage$storwatch$pmgr$PMIntegerResult = class$("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    // The id is the only data taken from the exception stream, because no
                    // exception type is declared to read.
                    throw new java.rmi.UnexpectedException(id);

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    // A resend request from the ORB restarts the method with the same arguments.
                    return deleteTask(firstArg, secondArg);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                // System exceptions are mapped to RMI exceptions.
                throw Util.mapSystemException(ex);
            }

        } else {
            // Local path, looked up under the operation name "deleteTask".
            ServantObject so = _servant_preinvoke("deleteTask", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            // Falls back to a full restart when the servant cannot be used here.
            if (so == null ) {
                return deleteTask(firstArg , secondArg );
            }

            try {
                // The servant's result is copied before it is returned, so the caller gets its own
                // PMIntegerResult.
                com.ibm.storage.storwatch.pmgr.PMIntegerResult result = (com.ibm.storage.storwatch.pmgr.PMIntegerResult)Util.copyObject(((PSEJB)so.servant).deleteTask(firstArg , secondArg ), _orb());

                return result;

            } catch (Throwable ex) {
                // Every caught Throwable is copied and then wrapped, since deleteTask declares no
                // application exception.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
		    throw Util.wrapException(exCopy);
		} finally {
		    // Ends the servant use begun by preinvoke.
		    _servant_postinvoke(so);
		}
	    }
	}

    /**
     * Sends three strings and returns a PMThresholdInfoBean. A PMException from the server keeps
     * its type.
     */
    public PMThresholdInfoBean disableThreshold(java.lang.String firstArg, java.lang.String secondArg, java.lang.String thirdArg) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean result;
                try {
                    // Three string arguments follow, written in declaration order.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("disableThreshold",true);
                    out.write_value(firstArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(secondArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(thirdArg, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The returned value is read back as a PMThresholdInfoBean.
                    result = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean != null ? class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean : (class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = class$("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
                    return result;

                } catch(org.omg.CORBA.portable.ApplicationException except) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)except.getInputStream();
                    String id = in.read_string();
                    // A PMException id leads to reading and throwing the exception value itself.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (com.ibm.storage.storwatch.pmgr.PMException)in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }

                } catch(org.omg.CORBA.portable.RemarshalException except) {
                    // Resent on request of the ORB with the original three strings.
                    return disableThreshold(firstArg, secondArg, thirdArg);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            // Co-located call to disableThreshold on the servant.
            ServantObject so = _servant_preinvoke("disableThreshold", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

            // Restart when no servant object is available.
            if (so == null ) {
                return disableThreshold(firstArg , secondArg , thirdArg );
            }

            try {
                // Arguments go uncopied because they are strings. The result bean is copied so the
                // caller does not share it with the servant.
                com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean result = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean)Util.copyObject(((PSEJB)so.servant).disableThreshold(firstArg , secondArg , thirdArg ), _orb());

                return result;

            } catch (Throwable ex) {
                // The copy keeps the exception independent of the servant before it is rethrown or
                // wrapped.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                 if ( exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
		        } else {
                    throw Util.wrapException(exCopy);
                }

            } finally {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Sends one gauge definition bean and returns a display bean. InputStream and OutputStream
     * here are the CORBA_2_3 types from the imports, which provide read_value and write_value with
     * a Class.
     */
    public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean definBean) 
      throws RemoteException, PMException {
	try {
	    // The remote branch either returns or throws, so the code after it runs only for a
	    // co-located servant.
	    if (!Util.isLocal(this)) {
		try {
		    InputStream in = null;
		    try {
			// The single argument is written as a value type together with its Class.
			OutputStream out = (OutputStream) this._request("displayGauge", true);
			out.write_value(definBean, (class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean : (class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean = class$("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
			in = (InputStream) this._invoke(out);
			// The reply is read back as the display bean type.
			PMGaugeDisplayBean result = (PMGaugeDisplayBean) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean : (class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean = class$("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean")));
			
			return result;
		    } catch (ApplicationException appException) {
			in = (InputStream) appException.getInputStream();
			String id = in.read_string();
			// Only a PMException is rebuilt from the stream. Without a match, control falls
			// through to the UnexpectedException below.
			if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
			    throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
			}
			throw new UnexpectedException(id);
		    } catch (RemarshalException remarshal) {
			// the ORB asked for the request to be sent again
			PMGaugeDisplayBean result = displayGauge(definBean);
			
			return result;
		    } finally {
			// Gives the reply stream back on every exit path of the inner try.
			this._releaseReply(in);
		    }
		} catch (SystemException systemException) {
		    // A CORBA system exception becomes an RMI exception.
		    throw Util.mapSystemException(systemException);
		}
	    }
	    // Reached only when isLocal returned true.
	    ServantObject servantObject = this._servant_preinvoke("displayGauge", (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
	    // Retries from the top when no servant object is available.
	    if (servantObject == null) {
		return displayGauge(definBean);
	    }
	    try {
		// The definition bean is copied first, so the servant works on its own instance and cannot
		// change the caller's bean.
		PMGaugeDefinBean definCopy = (PMGaugeDefinBean) Util.copyObject(definBean, this._orb());
		// The result is also copied, so neither side keeps a reference into the other's objects.
		PMGaugeDisplayBean result = (PMGaugeDisplayBean) Util.copyObject(((PSEJB) servantObject.servant).displayGauge(definCopy), this._orb());
		
		return result;
	    } catch (Throwable thrown) {
		// Held as Object but always a Throwable copy. It is cast back for wrapException below.
		Object thrownCopy = (Throwable) Util.copyObject(thrown, this._orb());
		if (thrownCopy instanceof PMException) {
		    throw (PMException) thrownCopy;
		}
		throw Util.wrapException((Throwable) thrownCopy);
	    } finally {
		// Ends the local servant use, whether the call returned or threw.
		this._servant_postinvoke(servantObject);
	    }
	} catch (Throwable undeclared) {
	    // Passes any Throwable on unchanged through rethrow$.
	    throw rethrow$(undeclared);
	}
    }
    
    /**
     * Sends an array of names and returns an array of display beans. A PMException keeps its type.
     */
    public PMGaugeDisplayBean[] displayGaugeForGName(String[] names) 
      throws RemoteException, PMException {
	try {
	    if (!Util.isLocal(this)) {
		try {
		    InputStream in = null;
		    try {
			// Opens a two-way request for this operation name.
			OutputStream out = (OutputStream) this._request("displayGaugeForGName", true);
			// The name array is written as one value whose Class is String[].
			out.write_value(cast_array(names), (array$Ljava$lang$String != null) ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
			in = (InputStream) this._invoke(out);
			// The reply is a whole array value, read with the array class
			// "[L...PMGaugeDisplayBean;".
			PMGaugeDisplayBean[] result = (PMGaugeDisplayBean[]) in.read_value((array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean != null) ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;")));
			
			return result;
		    } catch (ApplicationException appException) {
			in = (InputStream) appException.getInputStream();
			String id = in.read_string();
			// A PMException id leads to reading and throwing the exception object.
			if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
			    throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
			}
			// Any other id is unexpected and is reported with the id as message.
			throw new UnexpectedException(id);
		    } catch (RemarshalException remarshal) {
			// the ORB asked for the request to be sent again
			PMGaugeDisplayBean[] result = displayGaugeForGName(names);
			
			return result;
		    } finally {
			this._releaseReply(in);
		    }
		} catch (SystemException systemException) {
		    throw Util.mapSystemException(systemException);
		}
	    }
	    // Local case, reached only after isLocal returned true.
	    ServantObject servantObject = this._servant_preinvoke("displayGaugeForGName", (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
	    if (servantObject == null) {
		return displayGaugeForGName(names);
	    }
	    try {
		// The name array is copied, so the servant gets a separate array and cannot change the
		// caller's elements.
		String[] namesCopy = (String[]) Util.copyObject(names, this._orb());
		// The returned array is copied, including its beans, before it goes back to the caller.
		PMGaugeDisplayBean[] result = (PMGaugeDisplayBean[]) Util.copyObject(((PSEJB) servantObject.servant).displayGaugeForGName(namesCopy), this._orb());
		
		return result;
	    } catch (Throwable thrown) {
		Object thrownCopy = (Throwable) Util.copyObject(thrown, this._orb());
		// Typed PMException passes through, and any other Throwable is wrapped.
		if (thrownCopy instanceof PMException) {
		    throw (PMException) thrownCopy;
		}
		throw Util.wrapException((Throwable) thrownCopy);
	    } finally {
		this._servant_postinvoke(servantObject);
	    }
	} catch (Throwable undeclared) {
	    throw rethrow$(undeclared);
	}
    }
    
    /**
     * Sends three strings and returns a PMThresholdInfoBean. A PMException keeps its type on both
     * paths.
     */
    public PMThresholdInfoBean enableThreshold(String value1, String value2, String value3) 
      throws RemoteException, PMException {
	try {
	    if (!Util.isLocal(this)) {
		try {
		    InputStream in = null;
		    try {
			// The request carries value1, value2 and value3 in this order.
			OutputStream out = (OutputStream) this._request("enableThreshold", true);
			out.write_value(value1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(value2, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(value3, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			in = (InputStream) this._invoke(out);
			// The threshold bean is read back with its Class.
			PMThresholdInfoBean result = (PMThresholdInfoBean) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean : (class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = class$("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
			
			return result;
		    } catch (ApplicationException appException) {
			in = (InputStream) appException.getInputStream();
			String id = in.read_string();
			// The PMException id is matched here, and the value that follows it is the exception
			// itself.
			if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
			    throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
			}
			throw new UnexpectedException(id);
		    } catch (RemarshalException remarshal) {
			// the ORB asked for the request to be sent again
			PMThresholdInfoBean result = enableThreshold(value1, value2, value3);
			
			return result;
		    } finally {
			this._releaseReply(in);
		    }
		} catch (SystemException systemException) {
		    throw Util.mapSystemException(systemException);
		}
	    }
	    // Co-located servant path for enableThreshold.
	    ServantObject servantObject = this._servant_preinvoke("enableThreshold", (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
	    // No servant object, so the call restarts from the isLocal check.
	    if (servantObject == null) {
		return enableThreshold(value1, value2, value3);
	    }
	    try {
		// The strings go straight to the servant, while the bean result is copied before it is
		// returned.
		PMThresholdInfoBean result = (PMThresholdInfoBean) Util.copyObject(((PSEJB) servantObject.servant).enableThreshold(value1, value2, value3), this._orb());
		
		return result;
	    } catch (Throwable thrown) {
		// The exception is copied before its type is tested.
		Object thrownCopy = (Throwable) Util.copyObject(thrown, this._orb());
		if (thrownCopy instanceof PMException) {
		    throw (PMException) thrownCopy;
		}
		throw Util.wrapException((Throwable) thrownCopy);
	    } finally {
		this._servant_postinvoke(servantObject);
	    }
	} catch (Throwable undeclared) {
	    throw rethrow$(undeclared);
	}
    }

    // Remote-or-local stub method for component list lookup.
    public String[] getComponentList(String provider, String type, String filter) throws java.rmi.RemoteException, PMException {
        // First:-----------------------------------Remote-or-Local Logic----------------------------------------------
        if (javax.rmi.CORBA.Util.isLocal(this)) {
            // Co-located caller:---------------------------------Invoke Local----------------------------------------------------------

            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getComponentList", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);

            // A null servant object sends the call back through the top-level test, which may now
            // choose the remote branch.
            if (_so == null) {
                return getComponentList(provider, type, filter);
            }

            try {
                // Only the returned String[] is copied. The three string arguments are immutable
                // and are passed as they are.
                return (java.lang.String[])javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.storwatch.pmgr.PSEJB) _so.servant).getComponentList(provider, type, filter), _orb());
            } catch (java.lang.Throwable ex) {
                // The copy is tested for PMException, and everything else goes through
                // wrapException.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
                    throw (com.ibm.storage.storwatch.pmgr.PMException)exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Releases the servant reservation in every outcome.
                _servant_postinvoke(_so);
            }
        } else {
            // Remote caller:---------------------------------Invoke Remote---------------------------------------------------------
            try {
                // Set later by _invoke or by the exception handler, and released in finally.
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The operation name and the order of provider, type and filter below form the
                    // wire contract with the server.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getComponentList", true);
                    _out.write_value(provider, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _out.write_value(type, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _out.write_value(filter, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // The reply holds one String[] value.
                    return (java.lang.String[])_in.read_value(array$Ljava$lang$String==null ? (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    // The exception stream is read from its start: first the repository id, then
                    // the exception value if the type is known.
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = _in.read_string();
                    // Only the PMException id is turned back into an exception object.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends the same three arguments when the ORB asks for it.
                    return getComponentList(provider, type, filter);
                } finally {
                    // Gives the reply stream back after it has been read.
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Converts CORBA system exceptions into their RMI equivalents.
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

            // Restarts the call when no servant object is available.
            if (_so == null) {
                return getDb2Info();
            }

            try {
                // The result is copied before it is returned. No arguments exist to copy.
                return (com.ibm.storage.storwatch.pmgr.PMDBInfoResult)javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.storwatch.pmgr.PSEJB) _so.servant).getDb2Info(), _orb());
            } catch (java.lang.Throwable ex) {
                // getDb2Info declares no application exception, so the copied Throwable is always
                // wrapped.
                throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            // Remote caller:---------------------------------Invoke Remote---------------------------------------------------------
            try {
                // Released in finally whether or not a reply arrived.
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // "_get_db2Info" is the getter-style operation name used for this property on
                    // both paths. With no arguments to write, the plain stream type is enough.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_db2Info", true);
                    // The cast to the CORBA_2_3 stream is needed for read_value with a Class
                    // below.
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    return (com.ibm.storage.storwatch.pmgr.PMDBInfoResult)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult==null ? (class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMDBInfoResult")) : class$com$ibm$storage$storwatch$pmgr$PMDBInfoResult);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = _in.read_string();
                    // No typed exception exists for this getter, so any application exception
                    // becomes UnexpectedException.
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends the no-argument request on request of the ORB.
                    return getDb2Info();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Converts CORBA system exceptions into RMI exceptions.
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

            // No servant object, so the call restarts and checks isLocal again.
            if (_so == null) {
                return getDefaultValue(components, dbName);
            }

            try{
		// Both arguments are copied in one call. The parameters are then reassigned to the copies,
		// so the servant gets arrays and strings the caller does not hold.
		Object[] _copies = javax.rmi.CORBA.Util.copyObjects(
		new Object[]{components, dbName}, _orb());
		components = (String[])_copies[0];
		dbName = (String)_copies[1];

                // The servant result is copied too before it is returned.
                return (com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean)javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.storwatch.pmgr.PSEJB) _so.servant).getDefaultValue(components, dbName), _orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // A PMException keeps its type, and anything else is wrapped.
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
                    // The components array goes first, then dbName, which is the order the server
                    // reads them.
                    _out.write_value(cast_array(components), array$Ljava$lang$String==null ? (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    _out.write_value(dbName, class$java$lang$String==null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // Reads the single default-value bean from the reply.
                    return (com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean==null ? (class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean")) : class$com$ibm$storage$storwatch$pmgr$PMThresDefaultValueBean);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = _in.read_string();
                    // Matches the PMException id, and other ids fall to UnexpectedException.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                        throw (com.ibm.storage.storwatch.pmgr.PMException)_in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException==null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends with the same components array and dbName.
                    return getDefaultValue(components, dbName);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
    }

	/**
	 * This PM-client method returns an array of PMDeviceAccessBeans
	 * and throws PM remote Exception
	 */
	public PMDeviceAccessBean[] getDeviceAccessInfo(String ssid, String[] volids)
			throws java.rmi.RemoteException, PMException {
		// Remote path: ssid and the volume id array are marshalled in that order.
		if (!Util.isLocal(this)) {
			try {
				// Stays null until a reply or exception stream exists, and finally releases it
				// either way.
				InputStream _in = null;
				try {
					// A two-way request, because a result array is expected.
					OutputStream _out = (OutputStream) _request(
							"getDeviceAccessInfo", true);
					_out.write_value(ssid,
							(class$java$lang$String != null ? class$java$lang$String
									: (class$java$lang$String = class$("java.lang.String"))));
					// The array is handed over through cast_array as a Serializable value of class
					// String[].
					_out.write_value(cast_array(volids),
							(array$Ljava$lang$String != null ? array$Ljava$lang$String
									: (array$Ljava$lang$String = class$("[Ljava.lang.String;"))));
					_in = (InputStream) _invoke(_out);
					// The reply is read as a whole PMDeviceAccessBean array.
					return (com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[]) _in
							.read_value((array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean
									: (array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;"))));
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					_in = (InputStream) _ex.getInputStream();
					String _id = _in.read_string();
					// A PMException id means the exception value follows and is thrown typed.
					if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
						throw (com.ibm.storage.storwatch.pmgr.PMException) _in
								.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException
										: (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException"))));
					else
						throw new java.rmi.UnexpectedException(_id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					// Retries with the original arguments when the ORB asks for a resend.
					return getDeviceAccessInfo(ssid, volids);
				}
				finally {
					// Reply stream given back on every exit.
					_releaseReply(_in);
				}
			} catch (org.omg.CORBA.SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		} else {
			// Local case: the servant is looked up as PSEJB for this operation.
			ServantObject _so = _servant_preinvoke(
					"getDeviceAccessInfo",
					(class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB
							: (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB"))));
			// Restarts when the local servant cannot be used.
			if (_so == null)
				return getDeviceAccessInfo(ssid, volids);
			try {
				// ssid and volids are copied together, and the parameters now point at the copies.
				Object[] copyObjects = Util.copyObjects(new Object[] { ssid,
						volids }, _orb());
				ssid = (String) copyObjects[0];
				volids = (String[]) copyObjects[1];
				// The result is kept as Object and cast only after it has been copied below.
				Object _result = ((PSEJB) _so.servant).getDeviceAccessInfo(
						ssid, volids);
				// The copy keeps the returned beans separate from the servant's own objects.
				return (PMDeviceAccessBean[]) Util.copyObject(_result, _orb());
			} catch (Throwable _ex) {
				// The exception copy is tested for PMException before anything else is wrapped.
				Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				if (_exCopy instanceof PMException)
					throw (PMException) _exCopy;
				else
					throw Util.wrapException(_exCopy);
			} finally {
				// Ends the servant use begun by preinvoke.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Returns the home interface of the target bean. "_get_EJBHome" is the getter-style operation
	 * name, and the home comes back as an object reference, not as a value.
	 */
	public EJBHome getEJBHome() throws java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			try {
				// The base CORBA stream type suffices here, since read_Object with a Class needs
				// no CORBA_2_3 features.
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"_get_EJBHome", true);

					// Sends the argument-less request and waits for the reply.
					_in = _invoke(_out);
					// read_Object reads an object reference and narrows it to EJBHome using the
					// given Class.
					return (javax.ejb.EJBHome) _in
							.read_Object((class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome
									: (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome"))));

				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					// The exception stream starts with the repository id, which is all this method
					// reads.
					_in = _ex.getInputStream();
					java.lang.String _id = _in.read_string();
					// getEJBHome declares no application exception, so the id becomes an
					// UnexpectedException message.
					throw new UnexpectedException(_id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					// Re-sends on request of the ORB.
					return getEJBHome();
				} finally {
					_releaseReply(_in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				// CORBA system exceptions become RMI exceptions.
				throw Util.mapSystemException(ex);
			}
		} else {

			// This method belongs to EJBObject, so preinvoke is given the EJBObject class, not
			// PSEJB.
			org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke(
					"_get_EJBHome",
					(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject"))));

			// Restarts when no servant object is available.
			if (servObj == null)
				return getEJBHome();
			try {
				// The servant is cast to EJBObject for this call.
				Object result = ((javax.ejb.EJBObject) servObj.servant).getEJBHome();
				// The home is copied through Util.copyObject before it is returned.
				return (EJBHome) Util.copyObject(result, _orb());
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				// Every failure is wrapped, since no application exception is declared.
				throw Util.wrapException(exCopy);
			} finally {
				// Releases the servant reservation in every case.
				_servant_postinvoke(servObj);
			}
		}
	}

	/**
	 * Sends a string and a Date and returns a display bean. A PMException keeps its type on both
	 * paths.
	 */
	public PMGaugeDisplayBean getExceptionReport(String ssid, java.util.Date since)
			throws java.rmi.RemoteException, PMException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					OutputStream _out = (OutputStream) _request(
							"getExceptionReport", true);
					// ssid is written before since, the order the server reads them.
					_out.write_value(ssid,
							(class$java$lang$String != null ? class$java$lang$String
									: (class$java$lang$String = class$("java.lang.String"))));
					// The Date travels as a serializable value together with its Class.
					_out.write_value(since,
							(class$java$util$Date != null ? class$java$util$Date
									: (class$java$util$Date = class$("java.util.Date"))));
					_in = (InputStream) _invoke(_out);
					// The single reply value is the display bean.
					return (com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean) _in
							.read_value((class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean != null ? class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean
									: (class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean = class$("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean"))));
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					_in = (InputStream) _ex.getInputStream();
					String _id = _in.read_string();
					// The PMException id selects the typed exception, and anything else becomes
					// UnexpectedException.
					if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
						throw (com.ibm.storage.storwatch.pmgr.PMException) _in
								.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException
										: (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException"))));
					else
						throw new java.rmi.UnexpectedException(_id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					// Resends with the same ssid and Date.
					return getExceptionReport(ssid, since);
				}
				finally {
					_releaseReply(_in);
				}
			} catch (org.omg.CORBA.SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		} else {
			// Co-located path for getExceptionReport.
			ServantObject _so = _servant_preinvoke(
					"getExceptionReport",
					(class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB
							: (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB"))));
			// Without a servant object the call restarts.
			if (_so == null)
				return getExceptionReport(ssid, since);
			try {
				// Date is mutable, so copying it with the string keeps the servant from changing
				// the caller's Date object.
				Object[] copyObjects = Util.copyObjects(new Object[] { ssid,
						since }, _orb());
				ssid = (String) copyObjects[0];
				// The copies come back in array order: index 0 is ssid and index 1 is the Date.
				since = (Date) copyObjects[1];
				Object _result = ((PSEJB) _so.servant).getExceptionReport(ssid,
						since);
				// The returned bean is copied before it goes to the caller.
				return (PMGaugeDisplayBean) Util.copyObject(_result, _orb());
			} catch (Throwable _ex) {
				// The thrown object is copied before its type is checked.
				Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				if (_exCopy instanceof PMException)
					throw (PMException) _exCopy;
				else
					throw Util.wrapException(_exCopy);
			} finally {
				// Ends the servant use begun above.
				_servant_postinvoke(_so);
			}
		}
	}

    /**
     * Sends a string array and a string and returns an array of filter beans. The local test comes
     * first here, and the remote code follows the local block.
     */
    public PMFilterInfoBean[] getFilterSummary(String[] param0, String param1) throws RemoteException, PMException {
        try {
  if (Util.isLocal(this)) {
   // The servant is looked up as PSEJB under "getFilterSummary".
   ServantObject so = _servant_preinvoke("getFilterSummary", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
   // A null servant object restarts the call.
   if (so == null)
    return getFilterSummary(param0, param1);
   try {
    // Both arguments are copied together, and the parameters are reassigned to the copies before
    // the call.
    Object[] copies0 = Util.copyObjects(new Object[] { param0, param1 }, _orb());
    param0 = (String[]) copies0[0];
    param1 = (String) copies0[1];
    // The returned array is copied before it is returned.
    PMFilterInfoBean[] copy = (PMFilterInfoBean[]) (PMFilterInfoBean[]) Util.copyObject(((PSEJB)so.servant).getFilterSummary(param0, param1), _orb());
    return copy;
   } catch (Throwable exc) {
    // The parameter is reused to hold the copied exception, so the checks below see the copy.
    exc = (Throwable)Util.copyObject(exc, _orb());
    if (exc instanceof PMException)
     throw (PMException)exc;
    throw Util.wrapException(exc);
   } finally {
    // Releases the servant reservation even when the servant threw.
    _servant_postinvoke(so);
   }
  }
  // Reached only when isLocal returned false.
  try {
  InputStream in = null;
        try {
            // Two-way request for the filter summary.
            OutputStream out = (OutputStream) this._request("getFilterSummary", true);
            // The string array first, then the single string, in parameter order.
            out.write_value(cast_array(param0), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")));
            out.write_value(param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            in = (InputStream) this._invoke(out);
            // Reads the filter bean array back with its array Class.
            PMFilterInfoBean[] result = (PMFilterInfoBean[])(PMFilterInfoBean[]) in.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            // PMException id: the value that follows is the exception to throw.
            if(id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                throw (PMException) in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
            }
            // Any unknown id turns into UnexpectedException.
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            // Resends the same arguments when the ORB asks for it.
            return getFilterSummary(param0, param1);
        }
        finally {
            // The reply stream is given back on every exit.
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   // Maps CORBA system exceptions to RMI exceptions.
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            // rethrows unchanged, whatever its type
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends two strings and returns an array of gauge definition beans. The co-located branch is
     * tested first.
     */
    public PMGaugeDefinBean[] getGauges(String param0, String param1) throws RemoteException, PMException {
        try {
  if (Util.isLocal(this)) {
   // Local lookup of the servant as PSEJB.
   ServantObject so = _servant_preinvoke("getGauges", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
   // Falls back to a restart when the servant cannot be used.
   if (so == null)
    return getGauges(param0, param1);
   try {
    // The string arguments are passed uncopied, and the returned array is copied.
    PMGaugeDefinBean[] copy = (PMGaugeDefinBean[]) (PMGaugeDefinBean[]) Util.copyObject(((PSEJB)so.servant).getGauges(param0, param1), _orb());
    return copy;
   } catch (Throwable exc) {
    // The copy replaces the original exception in the variable before the type test.
    exc = (Throwable)Util.copyObject(exc, _orb());
    if (exc instanceof PMException)
     throw (PMException)exc;
    throw Util.wrapException(exc);
   } finally {
    // Ends the local servant use.
    _servant_postinvoke(so);
   }
  }
  // Remote path, used when the servant is not co-located.
  try {
  InputStream in = null;
        try {
            // Two-way request whose two strings follow in order.
            OutputStream out = (OutputStream) this._request("getGauges", true);
            out.write_value(param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            out.write_value(param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            in = (InputStream) this._invoke(out);
            // The reply is a whole array of definition beans.
            PMGaugeDefinBean[] result = (PMGaugeDefinBean[])(PMGaugeDefinBean[]) in.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            // A PMException is rebuilt from the stream when its id appears.
            if(id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                throw (PMException) in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
            }
            // Other ids are reported as UnexpectedException.
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            // Resent on request of the ORB.
            return getGauges(param0, param1);
        }
        finally {
            // Reply stream released after it has been read.
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   // CORBA system exceptions become RMI exceptions.
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            // Any Throwable leaves unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends a string and a string array and returns gauge definition beans for them. A PMException
     * keeps its type.
     */
    public PMGaugeDefinBean[] getGaugesForDevice(String param0, String[] param1) throws RemoteException, PMException {
        try {
  if (Util.isLocal(this)) {
   // Co-located servant lookup.
   ServantObject so = _servant_preinvoke("getGaugesForDevice", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
   // Restarts when no servant object is available.
   if (so == null)
    return getGaugesForDevice(param0, param1);
   try {
    // Both arguments are copied in one call, and the array copy protects the caller's array from
    // servant changes.
    Object[] copies0 = Util.copyObjects(new Object[] { param0, param1 }, _orb());
    param0 = (String) copies0[0];
    param1 = (String[]) copies0[1];
    // The returned array is copied before it is handed back.
    PMGaugeDefinBean[] copy = (PMGaugeDefinBean[]) (PMGaugeDefinBean[]) Util.copyObject(((PSEJB)so.servant).getGaugesForDevice(param0, param1), _orb());
    return copy;
   } catch (Throwable exc) {
    // Copies the thrown object before its type is tested.
    exc = (Throwable)Util.copyObject(exc, _orb());
    if (exc instanceof PMException)
     throw (PMException)exc;
    throw Util.wrapException(exc);
   } finally {
    // Always releases the servant reservation.
    _servant_postinvoke(so);
   }
  }
  // Remote path when the servant is elsewhere.
  try {
  InputStream in = null;
        try {
            // Opens the request, and the string and then the array are written in that order.
            OutputStream out = (OutputStream) this._request("getGaugesForDevice", true);
            out.write_value(param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            // The array goes out as a Serializable value via cast_array.
            out.write_value(cast_array(param1), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")));
            in = (InputStream) this._invoke(out);
            // Reads the definition bean array from the reply.
            PMGaugeDefinBean[] result = (PMGaugeDefinBean[])(PMGaugeDefinBean[]) in.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            // The PMException id leads to the typed exception.
            if(id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                throw (PMException) in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
            }
            // Unknown ids become UnexpectedException.
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            // Resends with the same arguments.
            return getGaugesForDevice(param0, param1);
        }
        finally {
            // Gives the reply stream back.
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   // Maps system exceptions.
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            // Rethrows whatever was caught, unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a Handle for the target bean. "_get_handle" is the getter-style operation name
     * shared with the local path.
     */
    public Handle getHandle() throws RemoteException {
        try {
  if (Util.isLocal(this)) {
   // An EJBObject method, so the servant is looked up as EJBObject.
   ServantObject so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = _PSEJB_Stub.class$("javax.ejb.EJBObject")));
   // Restarts when the servant cannot be used locally.
   if (so == null)
    return getHandle();
   try {
    // The servant's Handle is copied before it is returned.
    Handle copy = (Handle) (Handle) Util.copyObject(((EJBObject)so.servant).getHandle(), _orb());
    return copy;
   } catch (Throwable exc) {
    exc = (Throwable)Util.copyObject(exc, _orb());
    // No application exception is declared, so every failure is wrapped.
    throw Util.wrapException(exc);
   } finally {
    // Releases the servant reservation.
    _servant_postinvoke(so);
   }
  }
  // Remote path: the request has no arguments, so it is sent directly by the _invoke call below.
  try {
  InputStream in = null;
        try {
            in = (InputStream) this._invoke(this._request("_get_handle", true));
            // Handle is read as an abstract interface, which may arrive either as an object
            // reference or as a value.
            Handle result = (Handle) (Handle) in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = _PSEJB_Stub.class$("javax.ejb.Handle")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            // Any application exception is unexpected for this getter.
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            // Resends on request of the ORB.
            return getHandle();
        }
        finally {
            // Reply stream released after use.
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   // Maps CORBA system exceptions.
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            // Passes any Throwable on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends one string and returns an int. No application exception is declared, so server-side
     * user exceptions become UnexpectedException. The casts to ObjectImpl change nothing, since
     * this stub already is one.
     */
    public int getMaxDevicesForColl(String arg0) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                // Released in finally, even if it is still null.
                InputStream inputStream = null;
                try {
                    // Two-way request with the single string argument.
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getMaxDevicesForColl", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    // A 32-bit IDL long maps directly onto the Java int result.
                    int result = inputStream.read_long();
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // No typed exception exists, so only the id is read and reported.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    int result = this.getMaxDevicesForColl(arg0);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                // System exceptions are mapped to RMI exceptions.
                throw Util.mapSystemException(systemException);
            }
        }
        // Reached only for a co-located servant.
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getMaxDevicesForColl", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Restarts the call when no servant object is available.
        if (servantObject == null) {
            return this.getMaxDevicesForColl(arg0);
        }
        try {
            // The string argument and the int result need no copies.
            int result = ((PSEJB)servantObject.servant).getMaxDevicesForColl(arg0);
            return result;
        }
        catch (Throwable ex) {
            // Every failure is copied and then wrapped.
            throw Util.wrapException((Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb()));
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    /**
     * Sends two strings and returns an array of metric beans. A PMException keeps its type.
     */
    public PMGaugeMetricBean[] getMetricList(String arg0, String arg1) throws RemoteException, PMException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // Request for the metric list, with the two strings written in order below.
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getMetricList", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    outputStream.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    // Reads the metric bean array back.
                    PMGaugeMetricBean[] result = (PMGaugeMetricBean[])inputStream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;")));
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // The PMException id selects the typed exception.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (PMException)inputStream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    }
                    // Other ids are reported as UnexpectedException.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    PMGaugeMetricBean[] result = this.getMetricList(arg0, arg1);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(systemException);
            }
        }
        // Local path, reached only after isLocal returned true.
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getMetricList", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Falls back to a restart.
        if (servantObject == null) {
            return this.getMetricList(arg0, arg1);
        }
        try {
            // Strings are passed uncopied, and the returned array is copied.
            PMGaugeMetricBean[] result = (PMGaugeMetricBean[])Util.copyObject(((PSEJB)servantObject.servant).getMetricList(arg0, arg1), ((ObjectImpl)this)._orb());
            return result;
        }
        catch (Throwable ex) {
            // The copied exception decides the rethrow path.
            Throwable copied = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
            if (copied instanceof PMException) {
                throw (PMException)copied;
            }
            // Non-PMException failures are wrapped.
            throw Util.wrapException(copied);
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    /**
     * Sends two strings and returns an array of collector status beans. A PMException keeps its
     * type.
     */
    public PMPerfCollectorBean[] getPerfCollectorStatus(String arg0, String arg1) throws RemoteException, PMException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // Request for the collector status, with the two strings following.
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getPerfCollectorStatus", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    outputStream.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    // The reply is a whole array of collector beans.
                    PMPerfCollectorBean[] result = (PMPerfCollectorBean[])inputStream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;")));
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // Typed PMException when the id matches.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (PMException)inputStream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    }
                    // Anything else is unexpected for this operation.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    PMPerfCollectorBean[] result = this.getPerfCollectorStatus(arg0, arg1);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(systemException);
            }
        }
        // Co-located servant lookup.
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getPerfCollectorStatus", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Restarts when no servant object is available.
        if (servantObject == null) {
            return this.getPerfCollectorStatus(arg0, arg1);
        }
        try {
            // The array result is copied before it is returned.
            PMPerfCollectorBean[] result = (PMPerfCollectorBean[])Util.copyObject(((PSEJB)servantObject.servant).getPerfCollectorStatus(arg0, arg1), ((ObjectImpl)this)._orb());
            return result;
        }
        catch (Throwable ex) {
            // The exception copy is checked for PMException.
            Throwable copied = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
            if (copied instanceof PMException) {
                throw (PMException)copied;
            }
            // Anything else is wrapped.
            throw Util.wrapException(copied);
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    /**
     * Sends a string and a boolean and returns an array of device beans. A PMException keeps its
     * type.
     */
    public PMPerfDeviceBean[] getPerfDevices(String arg0, boolean arg1) throws RemoteException, PMException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // Request for the device list.
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getPerfDevices", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // A primitive boolean is written directly, with no Class and no value header.
                    outputStream.write_boolean(arg1);
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    // Reads the device bean array.
                    PMPerfDeviceBean[] result = (PMPerfDeviceBean[])inputStream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;")));
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // A PMException id leads to the typed exception.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (PMException)inputStream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    }
                    // Other ids become UnexpectedException.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    PMPerfDeviceBean[] result = this.getPerfDevices(arg0, arg1);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(systemException);
            }
        }
        // Local servant lookup for getPerfDevices.
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getPerfDevices", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Restarts when the servant cannot be used here.
        if (servantObject == null) {
            return this.getPerfDevices(arg0, arg1);
        }
        try {
            // The string and boolean need no copies, and the returned array is copied.
            PMPerfDeviceBean[] result = (PMPerfDeviceBean[])Util.copyObject(((PSEJB)servantObject.servant).getPerfDevices(arg0, arg1), ((ObjectImpl)this)._orb());
            return result;
        }
        catch (Throwable ex) {
            // The exception copy is tested before the rethrow.
            Throwable copied = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
            if (copied instanceof PMException) {
                throw (PMException)copied;
            }
            // Non-PMException failures are wrapped.
            throw Util.wrapException(copied);
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    /**
     * Returns the primary key of the target bean as a plain Object. "_get_primaryKey" is the
     * operation name on both paths.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        try
        {
            // Decides between the ORB path and the co-located servant.
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    org.omg.CORBA.portable.InputStream inputstream = null;
                    try
                    {
                        // No arguments are written, so the request is sent as soon as it is
                        // created.
                        inputstream = ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("_get_primaryKey", true));
                        // The declared type is Object, so the key travels as a CORBA any, and
                        // Util.readAny turns it back into a Java object.
                        Object primaryKey = Util.readAny(inputstream);
                        return primaryKey;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = applicationexception.getInputStream();
                        String s = inputstream.read_string();
                        // No application exception is declared for this getter.
                        throw new UnexpectedException(s);
                    }
                    catch(RemarshalException remarshal)
                    {
                        // Resends on request of the ORB.
                        return getPrimaryKey();
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    // Maps CORBA system exceptions.
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = _PSEJB_Stub.class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            // Restarts when the servant cannot be used locally.
            if(servantobject == null)
                return getPrimaryKey();
            try
            {
                // The key is copied so the caller gets its own instance.
                Object primaryKeyCopy = Util.copyObject(((EJBObject)servantobject.servant).getPrimaryKey(), ((ObjectImpl) this)._orb());
                return primaryKeyCopy;
            }
            catch(Throwable throwable)
            {
                // Every failure is copied and then wrapped.
                throw Util.wrapException((Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb()));
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            // Passes any Throwable on unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends a string array and a string and returns an array of threshold beans. A PMException
     * keeps its type.
     */
    public PMThresholdInfoBean[] getThresholdSummary(String strings[], String s)
        throws RemoteException, PMException
    {
        try
        {
            // Chooses between the ORB path and the local servant.
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    // Released in finally whether or not it was ever set.
                    InputStream inputstream = null;
                    try
                    {
                        // Two-way request for the threshold summary.
                        OutputStream outputstream = (OutputStream)((ObjectImpl) this)._request("getThresholdSummary", true);
                        // The array is written before the string, matching the parameter order.
                        outputstream.write_value(cast_array(strings), array$Ljava$lang$String == null ? (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        outputstream.write_value(s, class$java$lang$String == null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                        inputstream = (InputStream)((ObjectImpl) this)._invoke(outputstream);
                        // Reads the threshold bean array from the reply.
                        PMThresholdInfoBean beans[] = (PMThresholdInfoBean[])inputstream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean == null ? (array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")) : array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean);
                        return beans;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = (InputStream)applicationexception.getInputStream();
                        String s1 = inputstream.read_string();
                        // The PMException id is matched and rebuilt as the typed exception.
                        if(s1.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                            throw (PMException)inputstream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException == null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                        else
                            throw new UnexpectedException(s1);
                    }
                    catch(RemarshalException remarshal)
                    {
                        // Resends with the same arguments.
                        return getThresholdSummary(strings, s);
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    // Maps CORBA system exceptions.
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("getThresholdSummary", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);
            // Restarts when no servant object is available.
            if(servantobject == null)
                return getThresholdSummary(strings, s);
            try
            {
                // Both arguments are copied together. The copies go into new locals, so the
                // parameters still refer to the caller's objects.
                Object copies[] = Util.copyObjects(new Object[] {
                    strings, s
                }, ((ObjectImpl) this)._orb());
                String stringsCopy[] = (String[])copies[0];
                String sCopy = (String)copies[1];
                // The servant works on the copies, and its result array is copied again before it
                // is returned.
                PMThresholdInfoBean beansCopy[] = (PMThresholdInfoBean[])Util.copyObject(((PSEJB)servantobject.servant).getThresholdSummary(stringsCopy, sCopy), ((ObjectImpl) this)._orb());
                return beansCopy;
            }
            catch(Throwable throwable)
            {
                // The copied exception decides whether it is thrown typed or wrapped.
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                if(throwable1 instanceof PMException)
                    throw (PMException)throwable1;
                else
                    throw Util.wrapException(throwable1);
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            // Rethrows whatever was caught.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Asks the target whether another EJBObject refers to the same bean and returns the boolean
     * answer. No application exception is declared.
     */
    public boolean isIdentical(EJBObject ejbobject)
        throws RemoteException
    {
        try
        {
            // Picks the ORB path or the co-located servant.
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    org.omg.CORBA.portable.InputStream inputstream = null;
                    try
                    {
                        // Two-way request, whose only argument is the other bean's reference.
                        org.omg.CORBA.portable.OutputStream outputstream = ((ObjectImpl) this)._request("isIdentical", true);
                        // The other EJBObject is written as a remote object reference, not as a
                        // serializable value.
                        Util.writeRemoteObject(outputstream, ejbobject);
                        inputstream = ((ObjectImpl) this)._invoke(outputstream);
                        // The reply carries a single boolean.
                        boolean result = inputstream.read_boolean();
                        return result;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = applicationexception.getInputStream();
                        String s = inputstream.read_string();
                        // Any application exception is unexpected here.
                        throw new UnexpectedException(s);
                    }
                    catch(RemarshalException remarshal)
                    {
                        // Resends with the same object reference.
                        return isIdentical(ejbobject);
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    // Maps CORBA system exceptions.
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("isIdentical", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = _PSEJB_Stub.class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            // Restarts when the servant cannot be used locally.
            if(servantobject == null)
                return isIdentical(ejbobject);
            try
            {
                // The argument goes through Util.copyObject like any other by-value argument
                // before the servant compares it.
                EJBObject ejbobjectCopy = (EJBObject)Util.copyObject(ejbobject, ((ObjectImpl) this)._orb());
                boolean identical = ((EJBObject)servantobject.servant).isIdentical(ejbobjectCopy);
                return identical;
            }
            catch(Throwable throwable)
            {
                // Every failure is copied and wrapped.
                throw Util.wrapException((Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb()));
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            // Passes any Throwable on unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends a gauge name and returns whether the server accepts it. A PMException keeps its type.
     */
    public boolean isValidGaugeName(String s)
        throws RemoteException, PMException
    {
        try
        {
            // Picks the ORB path or the co-located servant.
            boolean local = Util.isLocal(this);
            if (!local)
            {
                // Remote call through the ORB
                try
                {
                    InputStream inputstream = null;
                    try
                    {
                        // Two-way request with the single name string.
                        OutputStream outputstream = (OutputStream)((ObjectImpl) this)._request("isValidGaugeName", true);
                        outputstream.write_value(s, class$java$lang$String == null ? (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")) : class$java$lang$String);
                        inputstream = (InputStream)((ObjectImpl) this)._invoke(outputstream);
                        // The answer comes back as one boolean.
                        boolean result = inputstream.read_boolean();
                        return result;
                    }
                    catch(ApplicationException applicationexception)
                    {
                        inputstream = (InputStream)applicationexception.getInputStream();
                        String s1 = inputstream.read_string();
                        // PMException id: the exception value follows and is thrown typed.
                        if(s1.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                            throw (PMException)inputstream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException == null ? (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")) : class$com$ibm$storage$storwatch$pmgr$PMException);
                        else
                            throw new UnexpectedException(s1);
                    }
                    catch(RemarshalException remarshal)
                    {
                        // Resends with the same name.
                        return isValidGaugeName(s);
                    }
                    finally
                    {
                        ((ObjectImpl) this)._releaseReply(inputstream);
                    }
                }
                catch(SystemException systemexception)
                {
                    // Maps CORBA system exceptions.
                    throw Util.mapSystemException(systemexception);
                }
            }
            // Co-located servant
            ServantObject servantobject = ((ObjectImpl) this)._servant_preinvoke("isValidGaugeName", class$com$ibm$storage$storwatch$pmgr$PSEJB == null ? (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")) : class$com$ibm$storage$storwatch$pmgr$PSEJB);
            // Restarts when no servant object is available.
            if(servantobject == null)
                return isValidGaugeName(s);
            try
            {
                // The string and the boolean result need no copies.
                boolean validGaugeName = ((PSEJB)servantobject.servant).isValidGaugeName(s);
                return validGaugeName;
            }
            catch(Throwable throwable)
            {
                // The exception copy is tested before it is rethrown.
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                if(throwable1 instanceof PMException)
                    throw (PMException)throwable1;
                else
                    throw Util.wrapException(throwable1);
            }
            finally
            {
                ((ObjectImpl) this)._servant_postinvoke(servantobject);
            }
        }
        catch(Throwable undeclared)
        {
            // Rethrows unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends two strings and returns a PMPurgeTaskResult. No application exception is declared. The
     * try blocks are nested so that a single outer finally releases the stream for both the normal
     * and the exception paths.
     */
    public PMPurgeTaskResult listTasks(String purgeTaskName, String groupName) throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                // Set by _invoke or by the exception handler, and released in the outer finally.
                InputStream _input = null;
                try 
                {
                    try
                    {
                        // super._request resolves to the same method as _request, since this stub
                        // does not override it.
                        OutputStream _output = (OutputStream)super._request("listTasks", true);
                        _output.write_value(purgeTaskName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(groupName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _input = (InputStream)super._invoke(_output);
                        // Reads the single result value.
                        return (PMPurgeTaskResult)_input.read_value(class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult != null ? class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult : (class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult = class$("com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult")));
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        // The id is read and turned straight into the message of an
                        // UnexpectedException.
                        throw new UnexpectedException(_input.read_string());
                    }
                    catch (RemarshalException _ex)
                    {
                        // Resends with the same two strings.
                        return listTasks(purgeTaskName, groupName);
                    }
                }
                finally
                {
                    // The outer finally covers the returns and throws of the inner try and its
                    // handlers.
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            // Local lookup of the servant as PSEJB.
            ServantObject _so = super._servant_preinvoke("listTasks", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
            // A null servant object restarts the call.
            if (_so == null)
            {
                return listTasks(purgeTaskName, groupName);
            }
            try
            {
                // The strings go to the servant as they are.
                PMPurgeTaskResult _result = ((PSEJB)_so.servant).listTasks(purgeTaskName, groupName);
                // The result is copied before it is returned.
                return (PMPurgeTaskResult)Util.copyObject(_result, super._orb());
            }
            catch (Throwable _ex)
            {
                // Every failure is copied and then wrapped.
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                throw Util.wrapException(_exception);
            }
            finally
            {
                // Releases the servant reservation.
                super._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks the target bean to remove itself. A RemoveException from the server keeps its type, and
     * other failures arrive as RMI exceptions.
     */
    public void remove() throws RemoteException, RemoveException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                // a void call has no reply stream to keep, so null is released
                InputStream _input = null;
                try 
                {
                    try
                    {
                        // A two-way request even though nothing is returned, so server-side
                        // exceptions still come back.
                        OutputStream _output = (OutputStream)super._request("remove", true);
                        // The reply stream is not kept, because a void call has nothing to read
                        // from it.
                        super._invoke(_output);
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        // The repository id tells which exception the server threw.
                        String _id = _input.read_string();
                        // This id marks a RemoveException, the one application exception remove
                        // declares.
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        {
                            // The exception value follows its id on the stream.
                            throw (RemoveException)_input.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                        }
                        else
                        {
                            // Any other id is unexpected here.
                            throw new UnexpectedException(_id);
                        }
                    }
                    catch (RemarshalException _ex)
                    {
                        // A resend runs remove again. When it returns, the method ends normally
                        // through finally.
                        remove();
                    }
                }
                finally
                {
                    // Releases whatever stream was obtained, which is null when no exception
                    // stream was read.
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            // An EJBObject method, so the servant is looked up as EJBObject.
            ServantObject _so = super._servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            if (_so == null)
            {
                // Retries from the top when no servant object is available.
                remove();
                // The return keeps the code below from running with a null servant object.
                return;
            }
            try
            {
                ((EJBObject)_so.servant).remove();
            }
            catch (Throwable _ex)
            {
                // The copied exception is checked against the declared RemoveException.
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                if (_exception instanceof RemoveException)
                {
                    throw (RemoveException)_exception;
                }
                else
                {
                    // Anything else is wrapped.
                    throw Util.wrapException(_exception);
                }
            }
            finally
            {
                // Releases the servant reservation.
                super._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends four strings and returns a CmdResult. No application exception is declared, so any
     * user exception becomes UnexpectedException.
     */
    public CmdResult setAccessInfo(String accessType, String accessLabel, String userName, String password) throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                InputStream _input = null;
                try 
                {
                    try
                    {
                        // The four strings below go out in parameter order.
                        OutputStream _output = (OutputStream)super._request("setAccessInfo", true);
                        _output.write_value(accessType, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(accessLabel, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(userName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(password, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _input = (InputStream)super._invoke(_output);
                        // Reads the CmdResult value back with its Class.
                        return (CmdResult)_input.read_value(class$com$ibm$storage$mdm$common$CmdResult != null ? class$com$ibm$storage$mdm$common$CmdResult : (class$com$ibm$storage$mdm$common$CmdResult = class$("com.ibm.storage.mdm.common.CmdResult")));
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        // Only the id is read and reported.
                        throw new UnexpectedException(_input.read_string());
                    }
                    catch (RemarshalException _ex)
                    {
                        // Resends with the same four strings.
                        return setAccessInfo(accessType, accessLabel, userName, password);
                    }
                }
                finally
                {
                    // Releases the reply stream in every case.
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            // Co-located servant lookup.
            ServantObject _so = super._servant_preinvoke("setAccessInfo", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
            // Restarts when no servant object is available.
            if (_so == null)
            {
                return setAccessInfo(accessType, accessLabel, userName, password);
            }
            try
            {
                // The string arguments go uncopied.
                CmdResult _result = ((PSEJB)_so.servant).setAccessInfo(accessType, accessLabel, userName, password);
                // The result is copied before it is returned.
                return (CmdResult)Util.copyObject(_result, super._orb());
            }
            catch (Throwable _ex)
            {
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                // Every failure is wrapped after it has been copied.
                throw Util.wrapException(_exception);
            }
            finally
            {
                // Releases the servant reservation.
                super._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends an array of filter beans and returns an int. A PMException keeps its type.
     */
    public int setFilters(PMFilterInfoBean[] _filters) throws RemoteException, PMException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                InputStream _input = null;
                try 
                {
                    try
                    {
                        // Two-way request with one array argument.
                        OutputStream _output = (OutputStream)super._request("setFilters", true);
                        // The bean array is written as one value, using the cached array Class.
                        _output.write_value(cast_array(_filters), array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
                        _input = (InputStream)super._invoke(_output);
                        // The 32-bit result maps onto the Java int.
                        return _input.read_long();
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        String _id = _input.read_string();
                        // The PMException id selects the typed exception.
                        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                        {
                            throw (PMException)_input.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                        }
                        else
                        {
                            // Other ids become UnexpectedException.
                            throw new UnexpectedException(_id);
                        }
                    }
                    catch (RemarshalException _ex)
                    {
                        // Resends with the same array.
                        return setFilters(_filters);
                    }
                }
                finally
                {
                    // Gives the reply stream back.
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                // Maps CORBA system exceptions.
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            // Local servant lookup for setFilters.
            ServantObject _so = super._servant_preinvoke("setFilters", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
            // Restarts when the servant cannot be used here.
            if (_so == null)
            {
                return setFilters(_filters);
            }
            try
            {
                // The array and the beans it holds are copied, so the servant cannot change the
                // caller's filters.
                PMFilterInfoBean[] _filters_c = (PMFilterInfoBean[])Util.copyObject(_filters, super._orb());
                // The int result needs no copy.
                int _result = ((PSEJB)_so.servant).setFilters(_filters_c);
                return _result;
            }
            catch (Throwable _ex)
            {
                // The copied exception is tested for PMException.
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                if (_exception instanceof PMException)
                {
                    throw (PMException)_exception;
                }
                else
                {
                    throw Util.wrapException(_exception);
                }
            }
            finally
            {
                // Releases the servant reservation.
                super._servant_postinvoke(_so);
            }
        }
    }
  
  
  /**
   * Sends an array of threshold beans and returns an int. A PMException keeps its type, and
   * everything else is wrapped or mapped.
   */
  public int setThresholds(com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[] info) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
   try {
    if (!javax.rmi.CORBA.Util.isLocal(this)) { 
     try {
      InputStream _input_stream = null;
      try {
        // Two-way request with the bean array as its only argument.
        OutputStream _output_stream = (OutputStream)super._request("setThresholds", true);
        // The array travels as one Serializable value.
        _output_stream.write_value(cast_array(info), array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")));
        _input_stream = (InputStream)this._invoke(_output_stream);

        // Reads the 32-bit result.
        int ret = _input_stream.read_long();

        return ret;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        // The exception stream starts with its repository id.
        _input_stream = (InputStream)_ex.getInputStream();

        String _id = _input_stream.read_string();
        // A matching id means a PMException value follows.
        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
          throw (com.ibm.storage.storwatch.pmgr.PMException)_input_stream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
        } else {
          throw new java.rmi.UnexpectedException(_id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // Resends with the same array.
        return setThresholds(info);
      } finally {
        // Releases the reply stream.
        this._releaseReply(_input_stream);
      }
     } catch (SystemException _sx) {
       // Maps CORBA system exceptions.
       throw Util.mapSystemException(_sx);
     }
    } else {
        // Local lookup of the servant as PSEJB.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("setThresholds", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Restarts when no servant object is available.
        if (_so == null) {
           return setThresholds(info);
      }
        try {
	  // The bean array is copied so the servant's changes stay on its side.
	  com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[] _arg0_copy = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[])javax.rmi.CORBA.Util.copyObject(info, _orb());
	  int _result = ((PSEJB)_so.servant).setThresholds(_arg0_copy);
	  return _result; 
        } catch(Throwable ex) {
          // The exception is copied before its type is checked.
          java.lang.Throwable ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
          if( ex_copy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
            throw (com.ibm.storage.storwatch.pmgr.PMException)ex_copy;
          }
          throw javax.rmi.CORBA.Util.wrapException(ex_copy);
        } finally {
          // Releases the servant reservation.
          _servant_postinvoke(_so);
        }
     } 
   } catch (Throwable undeclared$) {
     // Passes any Throwable on unchanged.
     throw rethrow$(undeclared$);
   }
  }

  
  /**
   * Sends an argument-less request and returns the CmdResult from the target. No application
   * exception is declared.
   */
  public com.ibm.storage.mdm.common.CmdResult shutDown() throws java.rmi.RemoteException {
   try {
    if (!javax.rmi.CORBA.Util.isLocal(this)) { 
     try {
      InputStream _input_stream = null;
      try {
        // Two-way request with no arguments, sent immediately below.
        OutputStream _output_stream = (OutputStream)this._request("shutDown", true);
        _input_stream = (InputStream)this._invoke(_output_stream);

        // The single reply value is the CmdResult.
        com.ibm.storage.mdm.common.CmdResult ret = (com.ibm.storage.mdm.common.CmdResult)_input_stream.read_value(class$com$ibm$storage$mdm$common$CmdResult != null ? class$com$ibm$storage$mdm$common$CmdResult : (class$com$ibm$storage$mdm$common$CmdResult = class$("com.ibm.storage.mdm.common.CmdResult")));

        return ret;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _input_stream = (InputStream)_ex.getInputStream();

        String _id = _input_stream.read_string();
        // The id becomes the message of an UnexpectedException.
        throw new java.rmi.UnexpectedException(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // Resends the request.
        return shutDown();
      } finally {
        // Releases the reply stream.
        this._releaseReply(_input_stream);
      }
     } catch (SystemException _sx) {
       // Maps CORBA system exceptions.
       throw Util.mapSystemException(_sx);
     }
    } else {
        // Co-located servant lookup.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutDown", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Restarts when no servant object is available.
        if (_so == null) {
           return shutDown();
      }
        try {
	  com.ibm.storage.mdm.common.CmdResult _result = (com.ibm.storage.mdm.common.CmdResult)((PSEJB)_so.servant).shutDown();
	  // The result is copied before it is returned.
	  _result = (com.ibm.storage.mdm.common.CmdResult)javax.rmi.CORBA.Util.copyObject(_result, _orb());
	  return _result; 
        } catch(Throwable ex) {
	  // Every failure is copied and wrapped.
	  throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
        } finally {
          // Releases the servant reservation.
          _servant_postinvoke(_so);
        }
     } 
   } catch (Throwable undeclared$) {
     throw rethrow$(undeclared$);
   }
  }

  
  /**
   * Sends nine arguments (four strings and five string arrays, in a fixed order) and returns an
   * int. A PMException keeps its type.
   */
  public int startPerfCollection(String launchDir, String fileName, String command, String[] locationList, String[] dataSets, String[] hTypeList, String[] hThrList, String[] hList, String ipaddress) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
   try {
    if (!javax.rmi.CORBA.Util.isLocal(this)) { 
     try {
      InputStream _input_stream = null;
      try {
        // Two-way request. The nine writes below must keep the parameter order, since the server
        // reads positionally.
        OutputStream _output_stream = (OutputStream)super._request("startPerfCollection", true);
        _output_stream.write_value(launchDir, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        _output_stream.write_value(fileName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        _output_stream.write_value(command, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        // Each array goes out as a separate Serializable value. An element shared between two
        // arrays would be written once and referenced the second time.
        _output_stream.write_value(cast_array(locationList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(dataSets), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(hTypeList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(hThrList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(hList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(ipaddress, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        // Sends the request and waits for the reply.
        _input_stream = (InputStream)this._invoke(_output_stream);

        // The 32-bit result is read as the Java int.
        int ret = _input_stream.read_long();

        return ret;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _input_stream = (InputStream)_ex.getInputStream();

        String _id = _input_stream.read_string();
        // A PMException id leads to the typed exception.
        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
          throw (com.ibm.storage.storwatch.pmgr.PMException)_input_stream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
        } else {
          throw new java.rmi.UnexpectedException(_id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // Resends with the same nine arguments.
        return startPerfCollection(launchDir, fileName, command, locationList, dataSets, hTypeList, hThrList, hList, ipaddress);
      } finally {
        // Releases the reply stream.
        this._releaseReply(_input_stream);
      }
     } catch (SystemException _sx) {
       // Maps CORBA system exceptions.
       throw Util.mapSystemException(_sx);
     }
    } else {
        // Local servant lookup.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("startPerfCollection", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        // Restarts when no servant object is available.
        if (_so == null) {
           return startPerfCollection(launchDir, fileName, command, locationList, dataSets, hTypeList, hThrList, hList, ipaddress);
      }
        try {
	  // All nine arguments are copied in one call, so any sharing between them is kept. The
	  // indexes follow the array literal: copies[3] is locationList and copies[8] is ipaddress.
	  Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{launchDir, fileName, command, locationList, dataSets, hTypeList, hThrList, hList, ipaddress}, _orb());
	  String _arg0_copy = (String)copies[0];
	  String _arg1_copy = (String)copies[1];
	  String _arg2_copy = (String)copies[2];
	  String[] _arg3_copy = (String[])copies[3];
	  String[] _arg4_copy = (String[])copies[4];
	  String[] _arg5_copy = (String[])copies[5];
	  String[] _arg6_copy = (String[])copies[6];
	  String[] _arg7_copy = (String[])copies[7];
	  String _arg8_copy = (String)copies[8];
	  // The servant receives only the copies, in the original parameter order.
	  int _result = ((PSEJB)_so.servant).startPerfCollection(_arg0_copy, _arg1_copy, _arg2_copy, _arg3_copy, _arg4_copy, _arg5_copy, _arg6_copy, _arg7_copy, _arg8_copy);
	  return _result; 
        } catch(Throwable ex) {
          // The copied exception decides the rethrow path.
          java.lang.Throwable ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
          if( ex_copy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
            throw (com.ibm.storage.storwatch.pmgr.PMException)ex_copy;
          }
          throw javax.rmi.CORBA.Util.wrapException(ex_copy);
        } finally {
          // Releases the servant reservation.
          _servant_postinvoke(_so);
        }
     } 
   } catch (Throwable undeclared$) {
     throw rethrow$(undeclared$);
   }
  }

	/**
	 * Suppresses removal warnings for the APIs this method uses. It sends two strings and returns
	 * a PMIntegerResult, with no application exception declared.
	 */
	@SuppressWarnings("removal")
	@Override
	public PMIntegerResult startTask(String serialNumber, String deviceType) throws RemoteException
	{
	    // One name is used for both the remote request and the local lookup, so the two paths stay
	    // in step.
	    String opName = "startTask";
	    if (!Util.isLocal(this)) {
	      try {
	        InputStream in = null;
	        try {
	          // Two-way request, with serialNumber and then deviceType written below.
	          OutputStream out = (OutputStream) _request(opName, true);
	          out.write_value(serialNumber, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          out.write_value(deviceType, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          in = (InputStream) _invoke(out);
	          // Reads the single result value.
	          return (PMIntegerResult) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMIntegerResult != null) ? class$com$ibm$storage$storwatch$pmgr$PMIntegerResult : (class$com$ibm$storage$storwatch$pmgr$PMIntegerResult = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
	        }
	        catch (ApplicationException ex) {
	          in = (InputStream) ex.getInputStream();
	          String id = in.read_string();
	          // Any application exception becomes an UnexpectedException.
	          throw new UnexpectedException(id);
	        }
	        catch (RemarshalException ex) {
	          // the request has to be sent again
	          return startTask(serialNumber, deviceType);
	        }
	        finally {
	          // Releases the reply stream.
	          _releaseReply(in);
	        }
	      }
	      catch (SystemException ex) {
	        // Maps CORBA system exceptions.
	        throw Util.mapSystemException(ex);
	      }
	    }

	    // co-located servant: call it directly
	    ServantObject so = _servant_preinvoke(opName, (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

	    // Reached only for a co-located servant. A null servant object restarts the call.
	    if (so == null)
	      return startTask(serialNumber, deviceType);
	    try
	    {
	      // The strings are passed without copies.
	      PMIntegerResult result = ((PSEJB) so.servant).startTask(serialNumber, deviceType);
	      // The result is copied before it is returned.
	      return (PMIntegerResult) Util.copyObject(result, _orb());
	    }
	    catch (Throwable ex) {
	      Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	      // Every failure is wrapped after it has been copied.
	      throw Util.wrapException(exCopy);
	    } finally {
	      // Releases the servant reservation.
	      _servant_postinvoke(so);
	    }
  	}

  	/**
  	 * Suppresses removal warnings. It sends two strings and returns an int, and a PMException
  	 * keeps its type.
  	 */
  	@SuppressWarnings("removal")
	@Override
	public int stopPerfCollection(String serialNumber, String deviceType)
			throws RemoteException, PMException {
	    // Shared operation name for both paths.
	    String opName = "stopPerfCollection";
	    if (!Util.isLocal(this)) {
	      try {
	        InputStream in = null;
	        try {
	          // Two-way request carrying the two strings.
	          OutputStream out = (OutputStream) _request(opName, true);
	          out.write_value(serialNumber, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          out.write_value(deviceType, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          in = (InputStream) _invoke(out);
	          // The 32-bit result is returned directly.
	          return in.read_long();
	        }
	        catch (ApplicationException ex) {
	          in = (InputStream) ex.getInputStream();
	          String id = in.read_string();
	          // Matches the PMException id. The value that follows is thrown typed.
	          if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
	            throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
	          // Reached only when the id did not match.
	          throw new UnexpectedException(id);
	        }
	        catch (RemarshalException ex) {
	          // Resends with the same strings.
	          return stopPerfCollection(serialNumber, deviceType);
	        }
	        finally {
	          // Releases the reply stream.
	          _releaseReply(in);
	        }
	      }
	      catch (SystemException ex) {
	        // Maps CORBA system exceptions.
	        throw Util.mapSystemException(ex);
	      }
	    }

	    // Co-located servant lookup, reached only after isLocal returned true.
	    ServantObject so = _servant_preinvoke(opName, (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

	    // Restarts when no servant object is available.
	    if (so == null)
	      return stopPerfCollection(serialNumber, deviceType);
	    try
	    {
	      // The int result and the string arguments need no copies.
	      return ((PSEJB) so.servant).stopPerfCollection(serialNumber, deviceType);
	    }
	    catch (Throwable ex) {
	      // The copied exception is tested for PMException.
	      Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	      if ((exCopy instanceof PMException)) {
	        throw ((PMException) exCopy);
	      }
	      throw Util.wrapException(exCopy);
	    } finally {
	      // Releases the servant reservation.
	      _servant_postinvoke(so);
	    }
	}

	/**
	 * Suppresses removal warnings. It sends an array of device access beans and returns a
	 * PMValidDeviceBean, and a PMException keeps its type.
	 */
	@SuppressWarnings("removal")
	@Override
	public PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] tempBeans) throws RemoteException, PMException
	{
	    // Shared operation name for both paths.
	    String opName = "validateDeviceAccessInfo";
	    if (!Util.isLocal(this)) {
	      try {
	        InputStream in = null;
	        try {
	          // Two-way request with one array argument.
	          OutputStream out = (OutputStream) _request(opName, true);
	          // The bean array is written as one value, using the cached array Class.
	          out.write_value(cast_array(tempBeans)
	            , (array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean != null) ? array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;")));
	          in = (InputStream) _invoke(out);
	          // Reads the validation result bean.
	          return (PMValidDeviceBean) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean : (class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMValidDeviceBean")));
	        }
	        catch (ApplicationException ex) {
	          in = (InputStream) ex.getInputStream();
	          String id = in.read_string();
	          // The PMException id leads to the typed exception.
	          if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
	            throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
	          // Any other id becomes an UnexpectedException.
	          throw new UnexpectedException(id);
	        }
	        catch (RemarshalException ex) {
	          // Resends with the same array.
	          return validateDeviceAccessInfo(tempBeans);
	        }
	        finally {
	          // Releases the reply stream.
	          _releaseReply(in);
	        }
	      }
	      catch (SystemException ex) {
	        // Maps CORBA system exceptions.
	        throw Util.mapSystemException(ex);
	      }
	    }

	    // Local servant lookup.
	    ServantObject so = _servant_preinvoke(opName, (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

	    // Restarts when no servant object is available.
	    if (so == null)
	      return validateDeviceAccessInfo(tempBeans);
	    try
	    {
	      // The array is copied, beans included, before the servant sees it.
	      PMDeviceAccessBean[] tempBeans_copy = (PMDeviceAccessBean[]) Util.copyObject(tempBeans, _orb());
	      PMValidDeviceBean result = ((PSEJB) so.servant).validateDeviceAccessInfo(tempBeans_copy);
	      // The result is copied before it is returned.
	      return (PMValidDeviceBean) Util.copyObject(result, _orb());
	    }
	    catch (Throwable ex) {
	      // The copied exception decides the rethrow path.
	      Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	      if ((exCopy instanceof PMException)) {
	        throw ((PMException) exCopy);
	      }
	      throw Util.wrapException(exCopy);
	    } finally {
	      // Releases the servant reservation.
	      _servant_postinvoke(so);
	    }
	}

    /**
     * Throws the given throwable unchanged, checked or not; the declared return type only lets
     * callers write "throw rethrow$(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic types are erased at run time, so the cast to T performs no check. The original
        // object is thrown unchanged, and at the call sites T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
