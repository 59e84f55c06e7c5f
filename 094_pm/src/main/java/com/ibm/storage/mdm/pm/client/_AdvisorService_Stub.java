/*
 * Client-side proxy for the AdvisorService remote interface over RMI-IIOP; each public method
 * either hands the call to a servant in the same process or sends it as a CORBA request. Every
 * operation first asks Util.isLocal. On the local path it copies reference arguments through the
 * ORB, calls the servant between _servant_preinvoke and _servant_postinvoke, and copies back the
 * result or thrown exception so caller and servant never share objects. On the remote path it
 * writes arguments in declaration order, sends them with _invoke, and reads a Collection reply or
 * maps an application exception id to a declared checked exception. The static Class fields are a
 * lazy cache shared by all instances and filled through loadClass on first use.
 */
package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.sql.SQLException;
import java.util.Collection;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The stub adds no instance state of its own: _request, _invoke, _releaseReply, _orb and the
 * servant hooks all come from javax.rmi.CORBA.Stub and its delegate, which must be connected to an
 * ORB before any operation here can run.
 */
public
class _AdvisorService_Stub
    extends Stub
    implements AdvisorService, Remote
{
    /**
     * Repository id list returned by _ids; with a single entry the stub reports exactly one remote
     * type, which the ORB compares against a target's type when narrowing an object reference to
     * this interface.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.pm.client.AdvisorService:0000000000000000"
    };

    /**
     * Each of these Class fields starts null and is set the first time a call needs it, through
     * the inline "field != null ? field : (field = loadClass(...))" form. Access is
     * unsynchronized, so two threads may both load a class, but Class.forName with the same loader
     * yields the same Class object, so both store the same value.
     */
    static Class collectionClass;
    static Class accessDeniedExceptionClass;
    static Class deviceCfgDataExceptionClass;
    static Class invalidParameterExceptionClass;
    /**
     * Used by every operation as the expected servant type passed to _servant_preinvoke on the
     * local path.
     */
    static Class advisorServiceClass;
    /**
     * Needed only by mapConfig, to write its last argument as a value.
     */
    static Class perfActivityTimeClass;
    static Class insufficientSpaceExceptionClass;
    static Class minSizeTooLargeExceptionClass;
    static Class maxSizeTooSmallExceptionClass;
    static Class hostAssignmentExceptionClass;
    /**
     * Needed only by mapConfig, which alone can receive an SQLException from the server.
     */
    static Class sqlExceptionClass;
    /**
     * Needed only by advise, to write its fourth argument as a value.
     */
    static Class workloadProfileDataClass;

    /**
     * The empty constructor leaves the stub unconnected; the delegate is attached later by the ORB
     * or by narrowing.
     */
    public
    _AdvisorService_Stub()
    {
    }

    /**
     * Called by the ORB to learn which remote types this stub can stand for.
     */
    public String[]
    _ids()
    {
        // The shared static array itself is returned, so a caller that writes into it changes the
        // ids for every instance.
        return _type_ids;
    }

    /**
     * No arguments and no result; the only checked failure a caller can see is RemoteException.
     */
    public void
    acceptAdvice()
        throws RemoteException
    {
        // Util.isLocal asks the delegate whether the target object lives in this ORB's process; if
        // so the call skips marshalling entirely.
        if(Util.isLocal(this)){
            // The operation name and expected interface let the ORB hand back the servant; a null
            // result means the servant cannot be used directly for this call.
            ServantObject _so = _servant_preinvoke("acceptAdvice", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                // Calling the method again repeats the isLocal check, so the choice between the
                // local and the remote path is made afresh rather than failing.
                acceptAdvice();
                return;
            }
            // With no arguments there is nothing to copy before calling the servant.
            try {
                ((AdvisorService)_so.servant).acceptAdvice();
            }
            catch(Throwable ex){
                // The thrown object is copied so the caller never holds the servant's own
                // exception; since only RemoteException is declared, every failure goes through
                // Util.wrapException, which returns the client-side exception to throw.
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex2);
            }
            finally {
                // Runs on success and on every exception, pairing each successful
                // _servant_preinvoke with exactly one release.
                _servant_postinvoke(_so);
            }
            }
        else{
            // The outer try exists only to convert CORBA system exceptions raised anywhere in the
            // remote path.
            try{
                // Starts null so the finally block can call _releaseReply even when no reply
                // stream was ever obtained.
                org.omg.CORBA.portable.InputStream _is = null;
                try{
                    // The second argument true asks for a reply, so the call waits for the server
                    // to finish.
                    org.omg.CORBA.portable.OutputStream _os = _request("acceptAdvice", true);
                    _invoke(_os);
                    // The reply carries nothing for a void operation, so it is not read; returning
                    // inside the try still runs the finally release.
                    return;
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    // The reply stream of an application exception begins with the exception's
                    // repository id string.
                    _is = _ex.getInputStream();
                    String _id = _is.read_string();
                    // No user exceptions are declared, so any id the server sends becomes an
                    // UnexpectedException carrying that id as its message.
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // A RemarshalException means the ORB wants the request sent again, for example
                    // to a forwarded location; the recursive call resends it and the method then
                    // ends.
                    acceptAdvice();
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                // Util.mapSystemException turns the CORBA system exception into its RMI
                // counterpart, normally a RemoteException subclass, so callers never see org.omg
                // types.
                throw Util.mapSystemException(ex);
                }
            }
        }

    /**
     * Takes three longs, a WorkloadProfileData, a Collection and a final long, and returns a
     * Collection; five checked domain exceptions plus RemoteException may be thrown.
     */
    public java.util.Collection
    advise(long param0,              long param1,              long param2,              WorkloadProfileData param3,              Collection param4,              long param5)
        throws InsufficientSpaceException,               MinSizeTooLargeException,               MaxSizeTooSmallException,               HostAssignmentException,               InvalidParameterException,               RemoteException
    {
        if(Util.isLocal(this)){
            // Same local dispatch as acceptAdvice, under the operation name "advise".
            ServantObject _so = _servant_preinvoke("advise", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                // The retry passes the original arguments unchanged, since no copies have been
                // made yet.
                return advise( param0,  param1,  param2,  param3,  param4,  param5);
                }
            try {
                // The two reference arguments are copied in one Util.copyObjects call so that if
                // both refer to shared objects the copies share them too; the long arguments are
                // passed by value and need no copy.
                Object _args[] = Util.copyObjects(new Object[] { param3, param4 }, _orb());
                // The copies replace the parameters so the servant works only on its own objects
                // and cannot change the caller's.
                param3 = (WorkloadProfileData)_args[0];
                param4 = (Collection)_args[1];
                java.util.Collection result = ((AdvisorService)_so.servant).advise(param0, param1, param2, param3, param4, param5);
                // The result is copied as well, so later changes by the servant do not reach the
                // caller's Collection.
                return (java.util.Collection)Util.copyObject(result, _orb());
                }
            catch(Throwable ex){
                // The copied exception is tested against each declared checked type in turn and
                // rethrown as that type; the checks are independent, so their order matters only
                // if one of these classes extends another.
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InsufficientSpaceException) {
                    throw (com.ibm.storage.mdm.pm.data.InsufficientSpaceException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.MinSizeTooLargeException) {
                    throw (com.ibm.storage.mdm.pm.data.MinSizeTooLargeException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException) {
                    throw (com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.HostAssignmentException) {
                    throw (com.ibm.storage.mdm.pm.data.HostAssignmentException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InvalidParameterException) {
                    throw (com.ibm.storage.mdm.pm.data.InvalidParameterException)ex2;
                }
                // Anything not declared, including unchecked exceptions and errors, is converted
                // by Util.wrapException.
                throw Util.wrapException(ex2);
                }
            finally {
                _servant_postinvoke(_so);
            }
            }
        else{
            try{
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try{
                    // The cast to the CORBA 2.3 stream is required because write_value and
                    // read_value, used for the object arguments and the result, exist only on that
                    // stream type.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("advise", true);
                    // Arguments are written strictly in declaration order, and the receiving side
                    // must read them in the same order; reordering these writes changes the wire
                    // format.
                    _os.write_longlong(param0);
                    _os.write_longlong(param1);
                    _os.write_longlong(param2);
                    // Written as a value with its declared class as the type hint, so the stream
                    // can encode it against the expected type.
                    _os.write_value(param3,  workloadProfileDataClass != null ? workloadProfileDataClass : (workloadProfileDataClass = loadClass("com.ibm.storage.mdm.pm.data.WorkloadProfileData")));
                    // The cast to Serializable is required by write_value; a Collection whose
                    // class does not implement Serializable fails here with a ClassCastException
                    // before anything is sent.
                    _os.write_value((Serializable)param4,  collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    _os.write_longlong(param5);
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    // The reply holds one value, read against java.util.Collection and returned to
                    // the caller.
                    return (java.util.Collection)_is.read_value(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    // As in acceptAdvice, the exception reply starts with its repository id,
                    // followed by the exception value itself.
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Ids are compared by exact string equality; when one matches, the rest of the
                    // stream is read as that exception class and thrown, so an InsufficientSpaceEx
                    // id from the server reaches the caller as an InsufficientSpaceException.
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InsufficientSpaceEx:1.0")) throw (InsufficientSpaceException)_is.read_value(insufficientSpaceExceptionClass != null ? insufficientSpaceExceptionClass : (insufficientSpaceExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InsufficientSpaceException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/MinSizeTooLargeEx:1.0")) throw (MinSizeTooLargeException)_is.read_value(minSizeTooLargeExceptionClass != null ? minSizeTooLargeExceptionClass : (minSizeTooLargeExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.MinSizeTooLargeException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/MaxSizeTooSmallEx:1.0")) throw (MaxSizeTooSmallException)_is.read_value(maxSizeTooSmallExceptionClass != null ? maxSizeTooSmallExceptionClass : (maxSizeTooSmallExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/HostAssignmentEx:1.0")) throw (HostAssignmentException)_is.read_value(hostAssignmentExceptionClass != null ? hostAssignmentExceptionClass : (hostAssignmentExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.HostAssignmentException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0")) throw (InvalidParameterException)_is.read_value(invalidParameterExceptionClass != null ? invalidParameterExceptionClass : (invalidParameterExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
                    // An id matching none of the five declared exceptions is reported as
                    // UnexpectedException.
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // The resend uses the same arguments, which are written out again from the
                    // start.
                    return advise( param0,  param1,  param2,  param3,  param4,  param5);
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                throw Util.mapSystemException(ex);
                }
            }
        }

    /**
     * Resolves a class by name through Class.forName, which uses the loader that loaded this stub.
     */
    static Class
    loadClass(String className)
    {
        try{
            return Class.forName(className);
            }
        catch(ClassNotFoundException cnfe){
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError so the
            // inline lazy-cache expressions need no try blocks; a missing class therefore fails
            // only when an operation first needs it.
            throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }

    /**
     * Shares the exact shape of acceptAdvice: no arguments, no result, and RemoteException as the
     * only checked failure.
     */
    public void
    close()
        throws RemoteException
    {
        if(Util.isLocal(this)){
            // Local dispatch under the operation name "close"; a null servant object again leads
            // to a fresh call.
            ServantObject _so = _servant_preinvoke("close", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                close();
                return;
            }
            try {
                ((AdvisorService)_so.servant).close();
            }
            catch(Throwable ex){
                // With no declared domain exceptions, every copied failure goes straight to
                // Util.wrapException.
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex2);
            }
            finally {
                _servant_postinvoke(_so);
            }
            }
        else{
            try{
                org.omg.CORBA.portable.InputStream _is = null;
                try{
                    // The remote request carries only the operation name; the reply is not read
                    // because nothing is returned.
                    org.omg.CORBA.portable.OutputStream _os = _request("close", true);
                    _invoke(_os);
                    return;
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    _is = _ex.getInputStream();
                    String _id = _is.read_string();
                    // Any application exception id becomes an UnexpectedException, as in
                    // acceptAdvice.
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // After the request is resent, the method ends without reading a reply.
                    close();
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                throw Util.mapSystemException(ex);
                }
            }
        }

    /**
     * Takes two Collections, a boolean, three longs, a boolean and a PerfActivityTime, and returns
     * a Collection; it declares the widest set of checked exceptions here, eight besides
     * RemoteException.
     */
    public java.util.Collection
    mapConfig(java.util.Collection param0,              java.util.Collection param1,              boolean param2,              long param3,              long param4,              long param5,              boolean param6,              com.ibm.storage.mdm.pm.data.PerfActivityTime param7)
        throws AccessDeniedException,               InsufficientSpaceException,               MinSizeTooLargeException,               MaxSizeTooSmallException,               HostAssignmentException,               InvalidParameterException,               DeviceCfgDataException,               SQLException,               RemoteException
    {
        if(Util.isLocal(this)){
            // Local dispatch under the operation name "mapConfig".
            ServantObject _so = _servant_preinvoke("mapConfig", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                return mapConfig( param0,  param1,  param2,  param3,  param4,  param5,  param6,  param7);
                }
            try {
                // The three reference arguments are copied together, keeping any sharing between
                // them in the copies; the three longs and two booleans pass by value.
                Object _args[] = Util.copyObjects(new Object[] { param0, param1, param7 }, _orb());
                param0 = (java.util.Collection)_args[0];
                param1 = (java.util.Collection)_args[1];
                param7 = (com.ibm.storage.mdm.pm.data.PerfActivityTime)_args[2];
                java.util.Collection result = ((AdvisorService)_so.servant).mapConfig(param0, param1, param2, param3, param4, param5, param6, param7);
                // The returned Collection is copied for the caller, as in advise.
                return (java.util.Collection)Util.copyObject(result, _orb());
                }
            catch(Throwable ex){
                // Each of the eight declared types, including java.sql.SQLException, is rethrown
                // as itself after copying; anything else is wrapped.
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.AccessDeniedException) {
                    throw (com.ibm.storage.mdm.pm.data.AccessDeniedException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InsufficientSpaceException) {
                    throw (com.ibm.storage.mdm.pm.data.InsufficientSpaceException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.MinSizeTooLargeException) {
                    throw (com.ibm.storage.mdm.pm.data.MinSizeTooLargeException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException) {
                    throw (com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.HostAssignmentException) {
                    throw (com.ibm.storage.mdm.pm.data.HostAssignmentException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InvalidParameterException) {
                    throw (com.ibm.storage.mdm.pm.data.InvalidParameterException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.DeviceCfgDataException) {
                    throw (com.ibm.storage.mdm.pm.data.DeviceCfgDataException)ex2;
                }
                if (ex2 instanceof java.sql.SQLException) {
                    throw (java.sql.SQLException)ex2;
                }
                throw Util.wrapException(ex2);
                }
            finally {
                _servant_postinvoke(_so);
            }
            }
        else{
            try{
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try{
                    // The request is built on a CORBA 2.3 stream so the Collections and the
                    // PerfActivityTime can be written as values.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("mapConfig", true);
                    // Both Collection arguments go through the Serializable cast, so each must be
                    // of a Serializable class or the call fails before sending.
                    _os.write_value((Serializable)param0,  collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    _os.write_value((Serializable)param1,  collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    // Booleans and longs are written with their primitive encodings in declaration
                    // order, between the two Collections and the final value.
                    _os.write_boolean(param2);
                    _os.write_longlong(param3);
                    _os.write_longlong(param4);
                    _os.write_longlong(param5);
                    _os.write_boolean(param6);
                    // The last argument is written as a value hinted with the PerfActivityTime
                    // class.
                    _os.write_value(param7,  perfActivityTimeClass != null ? perfActivityTimeClass : (perfActivityTimeClass = loadClass("com.ibm.storage.mdm.pm.data.PerfActivityTime")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    // The reply is read as a single Collection value.
                    return (java.util.Collection)_is.read_value(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // The id is matched against eight known ids in turn, the seven domain
                    // exceptions first and SQLException last; the first match decides which class
                    // the rest of the stream is read as.
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0")) throw (AccessDeniedException)_is.read_value(accessDeniedExceptionClass != null ? accessDeniedExceptionClass : (accessDeniedExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.AccessDeniedException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InsufficientSpaceEx:1.0")) throw (InsufficientSpaceException)_is.read_value(insufficientSpaceExceptionClass != null ? insufficientSpaceExceptionClass : (insufficientSpaceExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InsufficientSpaceException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/MinSizeTooLargeEx:1.0")) throw (MinSizeTooLargeException)_is.read_value(minSizeTooLargeExceptionClass != null ? minSizeTooLargeExceptionClass : (minSizeTooLargeExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.MinSizeTooLargeException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/MaxSizeTooSmallEx:1.0")) throw (MaxSizeTooSmallException)_is.read_value(maxSizeTooSmallExceptionClass != null ? maxSizeTooSmallExceptionClass : (maxSizeTooSmallExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/HostAssignmentEx:1.0")) throw (HostAssignmentException)_is.read_value(hostAssignmentExceptionClass != null ? hostAssignmentExceptionClass : (hostAssignmentExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.HostAssignmentException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0")) throw (InvalidParameterException)_is.read_value(invalidParameterExceptionClass != null ? invalidParameterExceptionClass : (invalidParameterExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0")) throw (DeviceCfgDataException)_is.read_value(deviceCfgDataExceptionClass != null ? deviceCfgDataExceptionClass : (deviceCfgDataExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.DeviceCfgDataException")));
                    // A server-side SQLException arrives under its own id and is rebuilt locally
                    // as a java.sql.SQLException.
                    if(_id.equals("IDL:java/sql/SQLEx:1.0")) throw (SQLException)_is.read_value(sqlExceptionClass != null ? sqlExceptionClass : (sqlExceptionClass = loadClass("java.sql.SQLException")));
                    // Only an id outside all eight known ones reaches UnexpectedException.
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // A remarshal request resends all eight arguments unchanged.
                    return mapConfig( param0,  param1,  param2,  param3,  param4,  param5,  param6,  param7);
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                throw Util.mapSystemException(ex);
                }
            }
        }

    /**
     * Takes one Collection and returns a Collection; three checked domain exceptions plus
     * RemoteException may be thrown.
     */
    public java.util.Collection
    retrieveHostData(java.util.Collection param0)
        throws AccessDeniedException,               DeviceCfgDataException,               InvalidParameterException,               RemoteException
    {
        if(Util.isLocal(this)){
            // Local dispatch under the operation name "retrieveHostData".
            ServantObject _so = _servant_preinvoke("retrieveHostData", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                return retrieveHostData( param0);
                }
            try {
                // A single reference argument is copied with Util.copyObject rather than
                // copyObjects, since there is no sharing between arguments to preserve.
                param0 = (java.util.Collection)Util.copyObject(param0, _orb());
                java.util.Collection result = ((AdvisorService)_so.servant).retrieveHostData(param0);
                return (java.util.Collection)Util.copyObject(result, _orb());
                }
            catch(Throwable ex){
                // AccessDenied, DeviceCfgData and InvalidParameter exceptions are rethrown as
                // themselves after copying; everything else is wrapped.
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.AccessDeniedException) {
                    throw (com.ibm.storage.mdm.pm.data.AccessDeniedException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.DeviceCfgDataException) {
                    throw (com.ibm.storage.mdm.pm.data.DeviceCfgDataException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InvalidParameterException) {
                    throw (com.ibm.storage.mdm.pm.data.InvalidParameterException)ex2;
                }
                throw Util.wrapException(ex2);
                }
            finally {
                _servant_postinvoke(_so);
            }
            }
        else{
            try{
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try{
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("retrieveHostData", true);
                    // The single Collection is written as a value and must be of a Serializable
                    // class.
                    _os.write_value((Serializable)param0,  collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    return (java.util.Collection)_is.read_value(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Only the three declared ids are recognised; any other id becomes
                    // UnexpectedException.
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0")) throw (AccessDeniedException)_is.read_value(accessDeniedExceptionClass != null ? accessDeniedExceptionClass : (accessDeniedExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.AccessDeniedException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0")) throw (DeviceCfgDataException)_is.read_value(deviceCfgDataExceptionClass != null ? deviceCfgDataExceptionClass : (deviceCfgDataExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.DeviceCfgDataException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0")) throw (InvalidParameterException)_is.read_value(invalidParameterExceptionClass != null ? invalidParameterExceptionClass : (invalidParameterExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // The same single argument is resent on remarshal.
                    return retrieveHostData( param0);
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                throw Util.mapSystemException(ex);
                }
            }
        }

    /**
     * Identical in shape and exceptions to retrieveHostData; only the operation name sent or
     * passed to the servant differs.
     */
    public java.util.Collection
    retrieveVolumeData(java.util.Collection param0)
        throws AccessDeniedException,               DeviceCfgDataException,               InvalidParameterException,               RemoteException
    {
        if(Util.isLocal(this)){
            // Local dispatch under the operation name "retrieveVolumeData".
            ServantObject _so = _servant_preinvoke("retrieveVolumeData", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                return retrieveVolumeData( param0);
                }
            try {
                // The argument is copied before the servant sees it and the result after, so
                // neither side keeps the other's objects.
                param0 = (java.util.Collection)Util.copyObject(param0, _orb());
                java.util.Collection result = ((AdvisorService)_so.servant).retrieveVolumeData(param0);
                return (java.util.Collection)Util.copyObject(result, _orb());
                }
            catch(Throwable ex){
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.AccessDeniedException) {
                    throw (com.ibm.storage.mdm.pm.data.AccessDeniedException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.DeviceCfgDataException) {
                    throw (com.ibm.storage.mdm.pm.data.DeviceCfgDataException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InvalidParameterException) {
                    throw (com.ibm.storage.mdm.pm.data.InvalidParameterException)ex2;
                }
                throw Util.wrapException(ex2);
                }
            finally {
                _servant_postinvoke(_so);
            }
            }
        else{
            try{
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try{
                    // The operation name in the request must match the name the server dispatches
                    // on; the argument encoding matches retrieveHostData.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("retrieveVolumeData", true);
                    _os.write_value((Serializable)param0,  collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    return (java.util.Collection)_is.read_value(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Same three id checks, in the same order, as retrieveHostData.
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0")) throw (AccessDeniedException)_is.read_value(accessDeniedExceptionClass != null ? accessDeniedExceptionClass : (accessDeniedExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.AccessDeniedException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0")) throw (DeviceCfgDataException)_is.read_value(deviceCfgDataExceptionClass != null ? deviceCfgDataExceptionClass : (deviceCfgDataExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.DeviceCfgDataException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0")) throw (InvalidParameterException)_is.read_value(invalidParameterExceptionClass != null ? invalidParameterExceptionClass : (invalidParameterExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // Remarshal resends the request with the same Collection.
                    return retrieveVolumeData( param0);
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                throw Util.mapSystemException(ex);
                }
            }
        }

    /**
     * Identical in shape and exceptions to retrieveHostData and retrieveVolumeData, under the
     * operation name "retrieveVolumeList".
     */
    public java.util.Collection
    retrieveVolumeList(java.util.Collection param0)
        throws AccessDeniedException,               DeviceCfgDataException,               InvalidParameterException,               RemoteException
    {
        if(Util.isLocal(this)){
            // Local dispatch under the operation name "retrieveVolumeList".
            ServantObject _so = _servant_preinvoke("retrieveVolumeList", advisorServiceClass != null ? advisorServiceClass : (advisorServiceClass = loadClass("com.ibm.storage.mdm.pm.client.AdvisorService")));
            if(_so == null){
                return retrieveVolumeList( param0);
                }
            try {
                // Copying the argument keeps the servant from changing the caller's Collection.
                param0 = (java.util.Collection)Util.copyObject(param0, _orb());
                java.util.Collection result = ((AdvisorService)_so.servant).retrieveVolumeList(param0);
                return (java.util.Collection)Util.copyObject(result, _orb());
                }
            catch(Throwable ex){
                Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.AccessDeniedException) {
                    throw (com.ibm.storage.mdm.pm.data.AccessDeniedException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.DeviceCfgDataException) {
                    throw (com.ibm.storage.mdm.pm.data.DeviceCfgDataException)ex2;
                }
                if (ex2 instanceof com.ibm.storage.mdm.pm.data.InvalidParameterException) {
                    throw (com.ibm.storage.mdm.pm.data.InvalidParameterException)ex2;
                }
                throw Util.wrapException(ex2);
                }
            finally {
                _servant_postinvoke(_so);
            }
            }
        else{
            try{
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try{
                    // Only the operation name string distinguishes this request on the wire from
                    // the other two single-Collection operations.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("retrieveVolumeList", true);
                    _os.write_value((Serializable)param0,  collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    return (java.util.Collection)_is.read_value(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    }
                catch(org.omg.CORBA.portable.ApplicationException _ex){
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Same three recognised exception ids; any other id becomes
                    // UnexpectedException.
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0")) throw (AccessDeniedException)_is.read_value(accessDeniedExceptionClass != null ? accessDeniedExceptionClass : (accessDeniedExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.AccessDeniedException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0")) throw (DeviceCfgDataException)_is.read_value(deviceCfgDataExceptionClass != null ? deviceCfgDataExceptionClass : (deviceCfgDataExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.DeviceCfgDataException")));
                    if(_id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0")) throw (InvalidParameterException)_is.read_value(invalidParameterExceptionClass != null ? invalidParameterExceptionClass : (invalidParameterExceptionClass = loadClass("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
                    throw new UnexpectedException(_id);
                    }
                catch(org.omg.CORBA.portable.RemarshalException _rm){
                    // Remarshal resends the request with the same Collection.
                    return retrieveVolumeList( param0);
                    } finally {
                    _releaseReply(_is);
                    }
                }
            catch(SystemException ex){
                // System exceptions are mapped to their RMI form, as in every other operation.
                throw Util.mapSystemException(ex);
                }
            }
        }

}
