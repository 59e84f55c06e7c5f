/*
 * Forwards each call on the ESSHardware remote EJB interface either to a servant in the same
 * process or across RMI-IIOP as a CORBA request, so a client can use one reference without knowing
 * where the bean runs. Each operation method asks Util.isLocal first. The local path borrows the
 * servant with _servant_preinvoke, copies object results (and, in most methods, object arguments)
 * through Util, and releases the servant with _servant_postinvoke in a finally block. The remote
 * path writes the arguments in parameter order into a _request stream, sends it with _invoke,
 * reads the typed reply and releases it with _releaseReply. The only shared state is a set of
 * static Class caches filled on first use through class$, and CORBA failures reach the caller as
 * RemoteException subclasses or as a declared exception.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.IHardwareInterfaces;
import com.ibm.storage.hw.IHardwareMapping;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.ess.interfaces.IAsyncPPRC;
import com.ibm.storage.hw.ess.interfaces.IFlashCopy;
import com.ibm.storage.hw.ess.interfaces.IPPRC;
import com.ibm.storage.hw.ess.interfaces.IQuery;
import com.ibm.storage.hw.ess.interfaces.ISessionCommands;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;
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

/**
 * Extends javax.rmi.CORBA.Stub, which supplies the ORB delegate behind _request, _invoke,
 * _releaseReply, _orb and the servant pre- and post-invoke calls used by every operation below.
 * Implementing ESSHardware lets a narrowed reference be used directly as that interface.
 */
public class _ESSHardware_Stub
     extends Stub
     implements ESSHardware
{

    /**
     * Returns the shared _type_ids array itself rather than a copy, so callers must treat it as
     * read-only. The ORB uses these IDs to answer type checks, such as whether this reference can
     * be narrowed to one of the listed interfaces.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * Repository IDs in RMI:class:hash form, with the most-derived type first: ESSHardware, then
     * EJBObject and the six hardware interfaces it extends, eight entries in all. If an interface
     * were left out here, a type check against it would fail even though its methods exist on this
     * class.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.hw.interfaces.ess.ESSHardware:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.storage.hw.ess.interfaces.IPPRC:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IFlashCopy:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IQuery:0000000000000000",
        "RMI:com.ibm.storage.hw.ess.interfaces.IAsyncPPRC:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareInterfaces:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareMapping:0000000000000000"
    };

    /**
     * Sends a String array to the hardware-mapping operation and returns a ServerMappingResult.
     * The shape used here is repeated by every operation below with small differences: try a local
     * servant, otherwise marshal a request, and start over when no servant is available or the ORB
     * asks for a remarshal.
     */
    public ServerMappingResult addHardwareMapping(String arg0[])
        throws RemoteException{
        // The outer try only hands any throwable to rethrow$, which throws it again unchanged. The
        // exceptions a caller sees are therefore exactly those raised by the inner branches.
        try {
            // True when the ORB reports that the target object is in this process, which allows a
            // direct Java call on the servant instead of marshalling.
            if(Util.isLocal(this)) {
                // The interface class passed here must be the one the servant is cast to below,
                // IHardwareMapping for this operation. The ORB returns null when it cannot provide
                // a servant of that type for a local call.
                ServantObject _so = _servant_preinvoke("addHardwareMapping", class$com$ibm$storage$hw$IHardwareMapping != null ? class$com$ibm$storage$hw$IHardwareMapping : (class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping")));
                // No servant is available, so the whole method runs again and Util.isLocal decides
                // the route afresh, instead of the code calling through a null servant.
                if(_so == null)
                    return addHardwareMapping(arg0);
                try {
                    // The array is copied before the servant sees it, so any change the servant
                    // makes stays out of the caller's array, just as it would after a real remote
                    // call.
                    String arg0_copy[] = (String[]) Util.copyObject(arg0, _orb());
                    ServerMappingResult servermappingresult = ((IHardwareMapping)_so.servant).addHardwareMapping(arg0_copy);
                    // The result is copied for the same reason in the other direction: the caller
                    // must not share a mutable object with the bean.
                    return (ServerMappingResult)Util.copyObject(servermappingresult, _orb());
                }
                catch(Throwable ex) {
                    // The throwable is copied before Util.wrapException converts it into the
                    // exception a client should see. As a result, the caller never holds the
                    // servant's own exception object.
                    Throwable ex1 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex1);
                }
                finally {
                    // This runs after success and after failure alike. Every servant obtained from
                    // _servant_preinvoke has to be released by this call.
                    _servant_postinvoke(_so);
                }
            }
            try {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, including the one taken from an ApplicationException below.
                InputStream _str = null;
                try {
                    // The operation name must match the name the receiving side dispatches on. The
                    // true flag asks for a reply, which this method needs in order to read its
                    // result.
                    OutputStream _os = (OutputStream)_request("addHardwareMapping", true);
                    // cast_array only retypes the array as Serializable so that the
                    // write_value(Serializable, Class) overload is selected. The class object
                    // tells the stream to encode the array as a String[] value.
                    _os.write_value(cast_array(arg0), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                    // Sends the request and waits for the reply. A user exception from the
                    // receiver arrives as ApplicationException, and a request that must be rebuilt
                    // arrives as RemarshalException.
                    _str = (InputStream)_invoke(_os);
                    // Reads a value of the declared ServerMappingResult class from the reply. This
                    // read must mirror exactly what the receiver wrote, or the stream is
                    // mis-decoded.
                    ServerMappingResult servermappingresult1 = (ServerMappingResult)_str.read_value(class$com$ibm$storage$hw$results$ServerMappingResult != null ? class$com$ibm$storage$hw$results$ServerMappingResult : (class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult")));
                    return servermappingresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    // The exception's stream begins with the repository ID of whatever the
                    // receiver threw. The stream is also stored in _str so the finally block
                    // releases it.
                    _str = (InputStream)applicationexception.getInputStream();
                    String _id = _str.read_string();
                    // This operation declares no application exceptions, so any ID that arrives
                    // reaches the caller as an UnexpectedException carrying that ID.
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be rebuilt, for instance after learning the
                    // object is at another location. Calling the method again builds a fresh
                    // request with the same arguments.
                    return addHardwareMapping(arg0);
                }
                finally
                {
                    // Returns the reply stream to the ORB whether the call returned a value,
                    // threw, or is being retried.
                    _releaseReply(_str);
                }
            }
            catch(SystemException systemexception)
            {
                // A CORBA system exception, such as a communication failure, is converted to the
                // matching java.rmi exception and then thrown to the caller.
                throw Util.mapSystemException(systemexception);
            }
        }
        catch(Throwable undeclared$)
        {
            // Any throwable, including the RemoteException produced just above, passes through
            // unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Narrows any object to Serializable so that array arguments select the write_value overload
     * that takes a Serializable. Java arrays always implement Serializable, so the cast cannot
     * fail for them.
     */
    private Serializable cast_array(Object obj)
    {
        return (Serializable)obj;
    }

    static Class class$(String s)
    {
        Class class1;
        try{
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception){
            // ClassNotFoundException is a checked exception, so it is turned into
            // NoClassDefFoundError, which is an Error. That lets the lookup sit inside methods
            // that declare only RemoteException.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }

    /**
     * Issues a FlashCopy command through IFlashCopy and returns its CommandResult. The two int
     * parameters travel as CORBA longs, and the two int arrays travel as boxed value sequences.
     */
    public CommandResult fcCommand(com.ibm.storage.hw.common.ess.FCFlags arg0, String arg1, int arg2, int arg3[], int arg4, int arg5[])
        throws RemoteException{
        try {
            if(Util.isLocal(this)) {
                // IFlashCopy is the interface this operation is dispatched against, and the
                // servant is cast to it below.
                ServantObject _so = _servant_preinvoke("fcCommand", class$com$ibm$storage$hw$ess$interfaces$IFlashCopy != null ? class$com$ibm$storage$hw$ess$interfaces$IFlashCopy : (class$com$ibm$storage$hw$ess$interfaces$IFlashCopy = class$("com.ibm.storage.hw.ess.interfaces.IFlashCopy")));
                if(_so == null)
                    return fcCommand(arg0, arg1, arg2, arg3, arg4, arg5);
                try {
                    // Only the four object arguments are copied, because arg2 and arg4 are ints
                    // and are already passed by value. The returned array keeps input order, so
                    // _args[2] holds the copy of arg3 and _args[3] holds the copy of arg5, not the
                    // third and fourth parameters.
                    Object _args[] = Util.copyObjects(new Object[] {
                        arg0, arg1, arg3, arg5
                    }, _orb());
                    com.ibm.storage.hw.common.ess.FCFlags fcflags = (com.ibm.storage.hw.common.ess.FCFlags)_args[0];
                    String arg1_copy = (String)_args[1];
                    int arg3_copy[] = (int[])_args[2];
                    int arg5_copy[] = (int[])_args[3];
                    // Copies and the untouched ints are passed back in fcCommand's own parameter
                    // order.
                    CommandResult commandresult = ((IFlashCopy)_so.servant).fcCommand(fcflags, arg1_copy, arg2, arg3_copy, arg4, arg5_copy);
                    return (CommandResult)Util.copyObject(commandresult, _orb());
                }
                catch(Throwable ex) {
                    Throwable ex1 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex1);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            try {
                InputStream _str = null;
                try {
                    OutputStream _os = (OutputStream)_request("fcCommand", true);
                    // The six values are written in parameter order, arg0 through arg5, because
                    // the receiver reads them back in that order. Swapping two writes would
                    // mis-decode every argument after them.
                    _os.write_value(arg0, class$com$ibm$storage$hw$common$ess$FCFlags != null ? class$com$ibm$storage$hw$common$ess$FCFlags : (class$com$ibm$storage$hw$common$ess$FCFlags = class$("com.ibm.storage.hw.common.ess.FCFlags")));
                    _os.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // write_long writes a 32-bit CORBA long, which matches a Java int. A 64-bit
                    // Java long would need write_longlong instead.
                    _os.write_long(arg2);
                    _os.write_value(cast_array(arg3), array$I != null ? array$I : (array$I = class$("[I")));
                    _os.write_long(arg4);
                    _os.write_value(cast_array(arg5), array$I != null ? array$I : (array$I = class$("[I")));
                    _str = (InputStream)_invoke(_os);
                    // The reply carries a CommandResult value, and its class is taken from the
                    // lazily filled cache field.
                    CommandResult commandresult1 = (CommandResult)_str.read_value(class$com$ibm$storage$hw$results$CommandResult != null ? class$com$ibm$storage$hw$results$CommandResult : (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")));
                    return commandresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    _str = (InputStream)applicationexception.getInputStream();
                    String _id = _str.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // Resending on remarshal goes through the full method again, so a changed
                    // local/remote answer is also picked up.
                    return fcCommand(arg0, arg1, arg2, arg3, arg4, arg5);
                }
                finally
                {
                    _releaseReply(_str);
                }
            }
            catch(SystemException systemexception)
            {
                // A system exception raised while writing, sending or reading becomes a java.rmi
                // exception here.
                throw Util.mapSystemException(systemexception);
            }
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the bean's home interface through EJBObject. The operation is named _get_EJBHome
     * because the RMI-IIOP mapping treats getEJBHome as a read-only attribute called EJBHome.
     */
    public EJBHome getEJBHome()
        throws RemoteException{
        try {
            if(Util.isLocal(this)) {
                // Checked against EJBObject rather than ESSHardware, because getEJBHome belongs to
                // EJBObject.
                ServantObject _so = _servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if(_so == null)
                    return getEJBHome();
                try {
                    EJBHome ejbhome = ((EJBObject)_so.servant).getEJBHome();
                    // The home reference is copied like any other local result before it is
                    // returned.
                    return (EJBHome)Util.copyObject(ejbhome, _orb());
                }
                catch(Throwable ex) {
                    Throwable ex1 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex1);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            try {
                // Uses the base CORBA stream types, because read_Object needs no value-type
                // support from the CORBA_2_3 streams.
                org.omg.CORBA.portable.InputStream _str = null;
                try {
                    // The request carries no arguments, so it is sent as soon as it is created.
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_EJBHome", true);
                    _str = _invoke(_os);
                    // read_Object reads an object reference and narrows it to a stub of the given
                    // class. The result is therefore a remote reference to the home, not a copied
                    // value.
                    EJBHome ejbhome1 = (EJBHome)_str.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
                    return ejbhome1;
                }
                catch(ApplicationException applicationexception)
                {
                    _str = applicationexception.getInputStream();
                    String _id = _str.read_string();
                    // getEJBHome declares no application exceptions, so any exception ID in the
                    // reply is reported as unexpected.
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    return getEJBHome();
                }
                finally
                {
                    _releaseReply(_str);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Class objects for argument, result and interface types. Each field is null until class$
     * resolves it on first use and is then reused by every later call. The names encode the type:
     * a class$ prefix for a class or interface, and an array$ prefix followed by a descriptor for
     * array types.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$com$ibm$storage$hw$common$ess$PPRCFlags;
    static Class class$java$lang$String;
    /**
     * Holds the class of int[], used when writing the int-array arguments of fcCommand,
     * manageSessionMember and pprcCommand.
     */
    static Class array$I;
    static Class class$com$ibm$storage$hw$results$CommandResult;
    static Class class$com$ibm$storage$hw$ess$interfaces$IPPRC;
    static Class class$com$ibm$storage$hw$common$ess$PathFlags;
    static Class class$com$ibm$storage$hw$common$ess$ESSPathIdentification;
    static Class class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult;
    static Class class$com$ibm$storage$hw$common$ess$FCFlags;
    static Class class$com$ibm$storage$hw$ess$interfaces$IFlashCopy;
    /**
     * Holds the class of ESSVolumeIdentification[], shared by getVolumeState, both
     * queryRelationships overloads and syncQueryRelationship.
     */
    static Class array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification;
    static Class class$com$ibm$storage$hw$results$ess$VolumeStateResult;
    static Class class$com$ibm$storage$hw$ess$interfaces$IQuery;
    static Class class$com$ibm$storage$hw$results$RelationshipResult;
    static Class array$Lcom$ibm$storage$hw$common$ess$ESSPathIdentification;
    static Class class$com$ibm$storage$hw$results$ess$ESSPathStateResult;
    static Class class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult;
    static Class class$com$ibm$storage$hw$common$ess$ManageSessionFlags;
    static Class class$com$ibm$storage$hw$ess$interfaces$ISessionCommands;
    static Class class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags;
    static Class class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags;
    static Class class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths;
    static Class class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC;
    static Class class$com$ibm$storage$hw$common$ess$SessionFlags;
    static Class class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult;
    static Class class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult;
    static Class class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult;
    static Class class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult;
    static Class class$com$ibm$storage$hw$results$GenericPathStateResult;
    static Class class$com$ibm$storage$hw$IHardwareInterfaces;
    /**
     * Holds the class of String[], used for the array arguments of addHardwareMapping and
     * updateHardwareMapping.
     */
    static Class array$Ljava$lang$String;
    static Class class$com$ibm$storage$hw$results$ServerMappingResult;
    static Class class$com$ibm$storage$hw$IHardwareMapping;
    static Class class$com$ibm$storage$hw$results$ess$ESSDetailsResult;
    static Class class$com$ibm$storage$hw$interfaces$ess$ESSHardware;

    /**
     * Returns a handle that can later be used to obtain this bean's reference again. Unlike the
     * methods above, the remote branch comes first under a negated Util.isLocal test, and the
     * local code follows it.
     */
    public Handle getHandle()
        throws RemoteException
    {
        try
        {
            // The remote try either returns or throws, so control reaches the local code below
            // only when Util.isLocal is true.
            if(!Util.isLocal(this))
                try
                {
                    // Uses the CORBA_2_3 stream type because read_abstract_interface is defined
                    // only there.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        // _get_handle follows the same getter-as-attribute naming as _get_EJBHome.
                        OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_get_handle", true);
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        // Handle maps to an IDL abstract interface, so the reply may carry either
                        // an object reference or a value. read_abstract_interface reads whichever
                        // was sent and returns an Object, which is then cast to Handle.
                        Object _result = in.read_abstract_interface(class$javax$ejb$Handle == null ? (class$javax$ejb$Handle = class$("javax.ejb.Handle")) : class$javax$ejb$Handle);
                        Handle handle = (Handle)_result;
                        return handle;
                    }
                    catch(ApplicationException applicationException)
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    }
                    catch(RemarshalException _ex)
                    {
                        // A remarshal request restarts the whole method, so a new request stream
                        // is built.
                        return getHandle();
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch(SystemException ex)
                {
                    // System exceptions from the remote attempt are converted before they leave
                    // this method.
                    throw Util.mapSystemException(ex);
                }
            // getHandle belongs to EJBObject, so the servant is requested and cast as that type.
            ServantObject so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            if(so == null)
                return getHandle();
            try
            {
                // The handle obtained from the servant is copied before it is returned, like any
                // local result.
                Handle _result = (Handle)Util.copyObject(((EJBObject)so.servant).getHandle(), _orb());
                return _result;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                // The servant's exception is copied and then wrapped, so the caller gets the
                // client-side form of the failure.
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        catch(Throwable undeclared$)
        {
            // passes any throwable on unchanged, checked ones included
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Asks IQuery for the state of each path in the array and returns all of them in one
     * ESSPathStateResult.
     */
    public ESSPathStateResult getPathState(ESSPathIdentification objectIds[])
        throws RemoteException
    {
        try
        {
            // The remote branch comes first, as in getHandle. The local code after it runs only
            // for an in-process target.
            if(!Util.isLocal(this))
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getPathState", true);
                        // The whole ESSPathIdentification array is written as a single value of
                        // array type, so its length and elements are encoded together.
                        out.write_value(cast_array(objectIds), array$Lcom$ibm$storage$hw$common$ess$ESSPathIdentification == null ? (array$Lcom$ibm$storage$hw$common$ess$ESSPathIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSPathIdentification;")) : array$Lcom$ibm$storage$hw$common$ess$ESSPathIdentification);
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        Object _result = in.read_value(class$com$ibm$storage$hw$results$ess$ESSPathStateResult == null ? (class$com$ibm$storage$hw$results$ess$ESSPathStateResult = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult")) : class$com$ibm$storage$hw$results$ess$ESSPathStateResult);
                        ESSPathStateResult pathStateResult = (ESSPathStateResult)_result;
                        return pathStateResult;
                    }
                    catch(ApplicationException applicationException)
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    }
                    catch(RemarshalException _ex)
                    {
                        // Rebuilds and resends the request with the same array after a remarshal.
                        return getPathState(objectIds);
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch(SystemException ex)
                {
                    throw Util.mapSystemException(ex);
                }
            // The path-state query is dispatched against IQuery, and the servant is cast to it
            // below.
            ServantObject so = _servant_preinvoke("getPathState", class$com$ibm$storage$hw$ess$interfaces$IQuery == null ? (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")) : class$com$ibm$storage$hw$ess$interfaces$IQuery);
            if(so == null)
                return getPathState(objectIds);
            try
            {
                // The array is copied before the call so the servant cannot change the caller's
                // path identifications.
                com.ibm.storage.hw.common.ess.ESSPathIdentification objectIds_copy[] = (com.ibm.storage.hw.common.ess.ESSPathIdentification[])Util.copyObject(objectIds, _orb());
                ESSPathStateResult _result = (ESSPathStateResult)Util.copyObject(((IQuery)so.servant).getPathState(objectIds_copy), _orb());
                return _result;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the bean's primary key through EJBObject. Because the key has no fixed type, it
     * travels as a CORBA any.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
                try
                {
                    // Base CORBA streams are enough here, because Util.readAny takes the base
                    // InputStream type.
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
                        in = _invoke(out);
                        // Util.readAny reads the any and turns it back into a Java object of
                        // whatever type the sender put into it.
                        Object _result = Util.readAny(in);
                        return _result;
                    }
                    catch(ApplicationException applicationException)
                    {
                        in = applicationException.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    }
                    catch(RemarshalException _ex)
                    {
                        return getPrimaryKey();
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch(SystemException ex)
                {
                    throw Util.mapSystemException(ex);
                }
            ServantObject so = _servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            if(so == null)
                return getPrimaryKey();
            try
            {
                // The key is copied before it is handed back, so the caller does not share the
                // bean's key object.
                Object _result = Util.copyObject(((EJBObject)so.servant).getPrimaryKey(), _orb());
                return _result;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Queries IQuery for the state of the given volumes. The boolean flag is sent as a second
     * argument after the array.
     */
    public VolumeStateResult getVolumeState(ESSVolumeIdentification objectIds[], boolean flag)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getVolumeState", true);
                        out.write_value(cast_array(objectIds), array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification == null ? (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")) : array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification);
                        // write_boolean comes after the array because the receiver reads the array
                        // first. Reversing the two writes would break decoding on the other side.
                        out.write_boolean(flag);
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        Object _result = in.read_value(class$com$ibm$storage$hw$results$ess$VolumeStateResult == null ? (class$com$ibm$storage$hw$results$ess$VolumeStateResult = class$("com.ibm.storage.hw.results.ess.VolumeStateResult")) : class$com$ibm$storage$hw$results$ess$VolumeStateResult);
                        VolumeStateResult volumeStateResult = (VolumeStateResult)_result;
                        return volumeStateResult;
                    }
                    catch(ApplicationException applicationException)
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    }
                    catch(RemarshalException _ex)
                    {
                        // Resends the same array and flag after a remarshal.
                        return getVolumeState(objectIds, flag);
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch(SystemException ex)
                {
                    throw Util.mapSystemException(ex);
                }
            ServantObject so = _servant_preinvoke("getVolumeState", class$com$ibm$storage$hw$ess$interfaces$IQuery == null ? (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")) : class$com$ibm$storage$hw$ess$interfaces$IQuery);
            if(so == null)
                return getVolumeState(objectIds, flag);
            try
            {
                // Only the array is copied; the boolean is a primitive and is passed as it is.
                com.ibm.storage.hw.common.ess.ESSVolumeIdentification objectIds_copy[] = (com.ibm.storage.hw.common.ess.ESSVolumeIdentification[])Util.copyObject(objectIds, _orb());
                VolumeStateResult _result = (VolumeStateResult)Util.copyObject(((IQuery)so.servant).getVolumeState(objectIds_copy, flag), _orb());
                return _result;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

   /**
    * Tests through EJBObject whether the given EJB object refers to the same bean. This method has
    * no outer Throwable wrapper, so its exceptions leave directly from the branch that raised
    * them.
    */
   public boolean isIdentical(EJBObject object) throws RemoteException {
      if (Util.isLocal(this)) {
         ServantObject servantObject = this._servant_preinvoke("isIdentical", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
         if (servantObject == null) {
            return this.isIdentical(object);
         } else {
            boolean identical;
            try {
               // The other EJB object is copied before the servant compares itself against it,
               // like any object argument on the local path.
               EJBObject objectCopy = (EJBObject)Util.copyObject(object, this._orb());
               identical = ((EJBObject)servantObject.servant).isIdentical(objectCopy);
            } catch (Throwable ex) {
               // Copies the throwable and wraps it in a single expression, with the same effect as
               // the two-step form used in earlier methods.
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            // The boolean is assigned inside the try and returned only after the finally block has
            // released the servant.
            return identical;
         }
      } else {
         try {
            // The request is created and the argument written before the reply variable exists. A
            // system exception raised while writing is still caught by the outer SystemException
            // handler.
            org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
            // The argument is written as a remote object reference rather than as a value, because
            // EJB objects are remote.
            Util.writeRemoteObject(out, object);
            org.omg.CORBA.portable.InputStream in = null;

            // Holds the answer obtained by resending after a RemarshalException. It is returned
            // only after the finally block has released the reply.
            boolean retried;
            try {
               in = this._invoke(out);
               // The reply holds nothing but a single boolean.
               boolean identical = in.read_boolean();
               return identical;
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               // isIdentical declares no application exceptions, so any ID in the reply is
               // reported as unexpected.
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               retried = this.isIdentical(object);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   public CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags flags, int i, String s, int i1, int i2, AsyncPPRCControlPaths paths, int i3, int i4, int i5) throws RemoteException {
      if (Util.isLocal(this)) {
         // Dispatched against IAsyncPPRC, the interface the servant is cast to below.
         ServantObject servantObject = this._servant_preinvoke("manageAsyncPPRC", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC == null ? (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")) : class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC);
         if (servantObject == null) {
            return this.manageAsyncPPRC(flags, i, s, i1, i2, paths, i3, i4, i5);
         } else {
            CommandResult result;
            try {
               // The three object arguments are copied in one call: copies[0] is flags, copies[1]
               // is s and copies[2] is paths. The six ints, i and i1 through i5, pass unchanged.
               Object[] copies = Util.copyObjects(new Object[]{flags, s, paths}, this._orb());
               ManageAsyncPPRCFlags flagsCopy = (ManageAsyncPPRCFlags)copies[0];
               String sCopy = (String)copies[1];
               AsyncPPRCControlPaths pathsCopy = (AsyncPPRCControlPaths)copies[2];
               // Each copy goes back into its original position, so sCopy is the third argument
               // and pathsCopy the sixth.
               CommandResult servantResult = ((IAsyncPPRC)servantObject.servant).manageAsyncPPRC(flagsCopy, i, sCopy, i1, i2, pathsCopy, i3, i4, i5);
               result = (CommandResult)Util.copyObject(servantResult, this._orb());
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            return result;
         }
      } else {
         try {
            // Values are written in the method's exact parameter order: flags, i, s, i1, i2,
            // paths, i3, i4, i5. That is nine writes, and the receiver reads them back in the same
            // order.
            OutputStream out = (OutputStream)this._request("manageAsyncPPRC", true);
            out.write_value(flags, class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags == null ? (class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags = class$("com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags")) : class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags);
            out.write_long(i);
            out.write_value(s, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
            out.write_long(i1);
            out.write_long(i2);
            out.write_value(paths, class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths == null ? (class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths = class$("com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths")) : class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths);
            out.write_long(i3);
            out.write_long(i4);
            out.write_long(i5);
            InputStream in = null;

            // Holds the result of a resend after RemarshalException. It is returned once the
            // finally block has released the reply.
            CommandResult retried;
            try {
               in = (InputStream)this._invoke(out);
               // The reply carries one CommandResult value.
               CommandResult result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult == null ? (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")) : class$com$ibm$storage$hw$results$CommandResult);
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               retried = this.manageAsyncPPRC(flags, i, s, i1, i2, paths, i3, i4, i5);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   public CommandResult manageSession(ManageSessionFlags flags, int i, String s, int i1, int i2) throws RemoteException {
      if (Util.isLocal(this)) {
         // manageSession is dispatched against ISessionCommands, and the servant is cast to that
         // interface.
         ServantObject servantObject = this._servant_preinvoke("manageSession", class$com$ibm$storage$hw$ess$interfaces$ISessionCommands == null ? (class$com$ibm$storage$hw$ess$interfaces$ISessionCommands = class$("com.ibm.storage.hw.ess.interfaces.ISessionCommands")) : class$com$ibm$storage$hw$ess$interfaces$ISessionCommands);
         if (servantObject == null) {
            return this.manageSession(flags, i, s, i1, i2);
         } else {
            CommandResult result;
            try {
               // copies[0] is flags and copies[1] is s. The ints i, i1 and i2 are not copied.
               Object[] copies = Util.copyObjects(new Object[]{flags, s}, this._orb());
               ManageSessionFlags flagsCopy = (ManageSessionFlags)copies[0];
               String sCopy = (String)copies[1];
               CommandResult servantResult = ((ISessionCommands)servantObject.servant).manageSession(flagsCopy, i, sCopy, i1, i2);
               result = (CommandResult)Util.copyObject(servantResult, this._orb());
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            return result;
         }
      } else {
         try {
            // Five writes follow, in parameter order: the flags value, i, the String s, i1 and i2.
            OutputStream out = (OutputStream)this._request("manageSession", true);
            out.write_value(flags, class$com$ibm$storage$hw$common$ess$ManageSessionFlags == null ? (class$com$ibm$storage$hw$common$ess$ManageSessionFlags = class$("com.ibm.storage.hw.common.ess.ManageSessionFlags")) : class$com$ibm$storage$hw$common$ess$ManageSessionFlags);
            out.write_long(i);
            out.write_value(s, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
            out.write_long(i1);
            out.write_long(i2);
            InputStream in = null;

            CommandResult retried;
            try {
               in = (InputStream)this._invoke(out);
               CommandResult result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult == null ? (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")) : class$com$ibm$storage$hw$results$CommandResult);
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // A remarshal resends through the whole method with the original arguments.
               retried = this.manageSession(flags, i, s, i1, i2);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Sends a manageSessionMember command through ISessionCommands. It takes the same five leading
    * parameters as manageSession plus a trailing int array.
    */
   public CommandResult manageSessionMember(ManageSessionMemberFlags flags, int i, String s, int i1, int i2, int[] is) throws RemoteException {
      if (Util.isLocal(this)) {
         ServantObject servantObject = this._servant_preinvoke("manageSessionMember", class$com$ibm$storage$hw$ess$interfaces$ISessionCommands == null ? (class$com$ibm$storage$hw$ess$interfaces$ISessionCommands = class$("com.ibm.storage.hw.ess.interfaces.ISessionCommands")) : class$com$ibm$storage$hw$ess$interfaces$ISessionCommands);
         if (servantObject == null) {
            return this.manageSessionMember(flags, i, s, i1, i2, is);
         } else {
            CommandResult result;
            try {
               // copies[2] is the copy of the int array is, so the servant can change its own copy
               // without affecting the caller's array.
               Object[] copies = Util.copyObjects(new Object[]{flags, s, is}, this._orb());
               ManageSessionMemberFlags flagsCopy = (ManageSessionMemberFlags)copies[0];
               String sCopy = (String)copies[1];
               int[] isCopy = (int[])copies[2];
               CommandResult servantResult = ((ISessionCommands)servantObject.servant).manageSessionMember(flagsCopy, i, sCopy, i1, i2, isCopy);
               result = (CommandResult)Util.copyObject(servantResult, this._orb());
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            return result;
         }
      } else {
         try {
            OutputStream out = (OutputStream)this._request("manageSessionMember", true);
            out.write_value(flags, class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags == null ? (class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags = class$("com.ibm.storage.hw.common.ess.ManageSessionMemberFlags")) : class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags);
            out.write_long(i);
            out.write_value(s, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
            out.write_long(i1);
            out.write_long(i2);
            // The int array is written last because it is the last parameter. cast_array selects
            // the Serializable overload of write_value.
            out.write_value(this.cast_array(is), array$I == null ? (array$I = class$("[I")) : array$I);
            InputStream in = null;

            CommandResult retried;
            try {
               in = (InputStream)this._invoke(out);
               CommandResult result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult == null ? (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")) : class$com$ibm$storage$hw$results$CommandResult);
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               retried = this.manageSessionMember(flags, i, s, i1, i2, is);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }
    /**
     * Sends a path command through IPPRC with one PathFlags and one ESSPathIdentification, and
     * returns its CommandResult.
     */
    public CommandResult pathCommand(PathFlags flags, ESSPathIdentification identification) throws RemoteException
	{
        try
        {
            if (!Util.isLocal(this))
            {
                try
                {
                	// Declared before the inner try so the finally block can release the reply, or
                	// the exception stream taken in the ApplicationException handler.
                	InputStream in = null;
                	try
                	{
                		OutputStream out = (OutputStream) _request("pathCommand", true);
        	            // flags is written before identification, matching the parameter order the
        	            // receiver reads.
        	            out.write_value(flags, class$com$ibm$storage$hw$common$ess$PathFlags != null ? class$com$ibm$storage$hw$common$ess$PathFlags : ( class$com$ibm$storage$hw$common$ess$PathFlags = class$("com.ibm.storage.hw.common.ess.PathFlags") ));
        	            out.write_value(identification, class$com$ibm$storage$hw$common$ess$ESSPathIdentification != null ? class$com$ibm$storage$hw$common$ess$ESSPathIdentification : ( class$com$ibm$storage$hw$common$ess$ESSPathIdentification = class$("com.ibm.storage.hw.common.ess.ESSPathIdentification") ));
        	            in = (InputStream)_invoke(out);
        	            CommandResult $result = (CommandResult) in.read_value(class$com$ibm$storage$hw$results$CommandResult != null ? class$com$ibm$storage$hw$results$CommandResult : ( class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult") ));
        	            return $result;
        	        }
                	catch (ApplicationException $ex)
                	{
                		in = (InputStream) $ex.getInputStream();
        	            String _id = in.read_string();
        	            throw new UnexpectedException(_id);
        	        } 
                	catch (RemarshalException $ex)
                	{
                		// Rebuilds the request with the same two arguments after a remarshal.
                		return pathCommand(flags, identification);
        	        } 
                	finally
                	{
                		_releaseReply(in);
                	}
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
    	    }
            else
            {
                // This branch runs only for an in-process target. The servant is requested as
                // IPPRC because pathCommand is dispatched against it.
                ServantObject $so = _servant_preinvoke("pathCommand", (class$com$ibm$storage$hw$ess$interfaces$IPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : ( class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC") )));
                if ($so == null)
                	return pathCommand(flags, identification);

                try
    	        {
                    // Both arguments are objects, so both go into a two-element array for a single
                    // copy call.
                    Object[] args = new Object[2];
    	            args[0] = flags;
    	            args[1] = identification;

    	            Object[] $copy = Util.copyObjects(args, _orb());
    	            // The parameters are overwritten with their copies, so from here on the method
    	            // no longer refers to the caller's objects.
    	            flags = (PathFlags)$copy[0];
    	            identification = (ESSPathIdentification)$copy[1];
    	            
    	            CommandResult $result = ((IPPRC) ($so.servant)).pathCommand(flags, identification);
    	            // The returned CommandResult is replaced by its copy before it leaves the
    	            // local path.
    	            $result = (CommandResult) Util.copyObject($result, _orb());
    	            return $result;
    	        }
            	catch (Throwable $ex)
    	        {
            		Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
    	        }
            	finally
            	{
            		// Releases the IPPRC servant whether the call returned or threw.
            		_servant_postinvoke($so);
            	}
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * Sends a pprcCommand through IPPRC. After the flags come the source system name, source LSS
     * and source volume, an int array pprcs, then the target system name, target LSS and target
     * volume, and finally an int array paths.
     */
    public CommandResult pprcCommand(PPRCFlags flags, String sourceSystemName, int sourceLSS, int sourceVolume, int pprcs[], String targetSystemName, int targetLSS, int targetVolume, int paths[]) throws RemoteException
	{
        try
        {
        	if (!Util.isLocal(this))
        	{
                try
                {
                    InputStream in = null;
                    try
                    {
                    	OutputStream out = (OutputStream) _request("pprcCommand", true);

                        // Nine writes in parameter order. For example, the target system name is
                        // the sixth value written, after the pprcs array, and the receiver depends
                        // on that position.
                        out.write_value(flags, class$com$ibm$storage$hw$common$ess$PPRCFlags != null ? class$com$ibm$storage$hw$common$ess$PPRCFlags : ( class$com$ibm$storage$hw$common$ess$PPRCFlags = class$("com.ibm.storage.hw.common.ess.PPRCFlags") ));
                        out.write_value(sourceSystemName, class$java$lang$String != null ? class$java$lang$String : ( class$java$lang$String = class$("java.lang.String") ));
                        // Each int is written as a 32-bit CORBA long; sourceLSS and sourceVolume
                        // follow the source system name directly.
                        out.write_long(sourceLSS);
                        out.write_long(sourceVolume);
                        out.write_value(cast_array(pprcs), array$I != null ? array$I : ( array$I = class$("[I") ));
                        out.write_value(targetSystemName, class$java$lang$String != null ? class$java$lang$String : ( class$java$lang$String = class$("java.lang.String") ));
                        out.write_long(targetLSS);
                        out.write_long(targetVolume);
                        out.write_value(cast_array(paths), array$I != null ? array$I : ( array$I = class$("[I") ));

                        in = (InputStream)_invoke(out);
                        CommandResult $result = (CommandResult) in.read_value(class$com$ibm$storage$hw$results$CommandResult != null ? class$com$ibm$storage$hw$results$CommandResult : ( class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult") ));
                        return $result;
                    }
                    catch (ApplicationException $ex)
                    {
                    	in = (InputStream) $ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException $ex)
                    {
                    	// After a remarshal, the whole call is rebuilt with all nine original
                    	// arguments.
                    	return pprcCommand(flags, sourceSystemName, sourceLSS, sourceVolume, pprcs, targetSystemName, targetLSS, targetVolume, paths);
        	        }
                    finally
                    {
                    	_releaseReply(in);
                    }
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
        	}
            else
            {
                // IPPRC is the type required of the local servant, matching the cast below.
                ServantObject $so = _servant_preinvoke("pprcCommand", class$com$ibm$storage$hw$ess$interfaces$IPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : ( class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC") ));
                if ($so == null)
                	return pprcCommand(flags, sourceSystemName, sourceLSS, sourceVolume, pprcs, targetSystemName, targetLSS, targetVolume, paths);

                try
                {
                    // Five of the nine arguments are objects. In the copy array, index 2 is pprcs
                    // and index 4 is paths, while the four ints are left out and passed as they
                    // are.
                    Object[] args = new Object[5];
                    args[0] = flags;
                    args[1] = sourceSystemName;
                    args[2] = pprcs;
                    args[3] = targetSystemName;
                    args[4] = paths;

                    Object[] $copy = Util.copyObjects(args, _orb());
                    flags = (PPRCFlags)$copy[0];
                    sourceSystemName = (String)$copy[1];
                    pprcs = (int[])$copy[2];
                    targetSystemName = (String)$copy[3];
                    paths = (int[])$copy[4];
                    
                    // Copies and ints are passed back in the original parameter order.
                    CommandResult $result = ((IPPRC) ($so.servant)).pprcCommand(flags, sourceSystemName, sourceLSS, sourceVolume, pprcs, targetSystemName, targetLSS, targetVolume, paths);
                    $result = (CommandResult) Util.copyObject($result, _orb());
                    return $result;
                }
                catch (Throwable $ex)
                {
                    Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
	}

    
    /**
     * Queries all generic paths through IHardwareInterfaces. It takes no arguments and returns a
     * GenericPathStateResult.
     */
    public GenericPathStateResult queryAllGenericPaths() throws RemoteException
	{
        try
        {
            if (!Util.isLocal(this))
            {
                try
                {
                	InputStream in = null;
                    // With nothing to write, the new request stream is passed straight into
                    // _invoke without being held in a variable.
                    try
                    {
                    	in = (InputStream)_invoke(_request("queryAllGenericPaths", true));
                        GenericPathStateResult $result = (GenericPathStateResult) in.read_value(class$com$ibm$storage$hw$results$GenericPathStateResult != null ? class$com$ibm$storage$hw$results$GenericPathStateResult : ( class$com$ibm$storage$hw$results$GenericPathStateResult = class$("com.ibm.storage.hw.results.GenericPathStateResult") ));
                        return $result;
                    }
                    catch (ApplicationException $ex)
                    {
                        in = (InputStream) $ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException $ex)
                    {
                        // A remarshal simply repeats the call, because there are no arguments to
                        // resend.
                        return queryAllGenericPaths();
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
            }
            else
            {
                // This operation belongs to IHardwareInterfaces, so the servant is requested and
                // cast as that type.
                ServantObject $so = _servant_preinvoke("queryAllGenericPaths", class$com$ibm$storage$hw$IHardwareInterfaces != null ? class$com$ibm$storage$hw$IHardwareInterfaces : ( class$com$ibm$storage$hw$IHardwareInterfaces = class$("com.ibm.storage.hw.IHardwareInterfaces") ));
                if ($so == null)
                	return queryAllGenericPaths();

                try
                {
                    // There are no arguments to copy; only the returned result is copied.
                    GenericPathStateResult $result = ((IHardwareInterfaces) ($so.servant)).queryAllGenericPaths();
                    $result = (GenericPathStateResult) Util.copyObject($result, _orb());
                    return $result;
                }
                catch (Throwable $ex)
                {
                    Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the state of all paths for one source system name through IQuery.
     */
    public ESSPathStateResult queryAllPaths(String sourceSystemName) throws RemoteException
   	{
        try
        {
            if (!Util.isLocal(this))
            {
                try
                {
                	InputStream in = null;
                    try
                    {
                    	OutputStream out = (OutputStream) _request("queryAllPaths", true);
                        // The single String is written as a value of class String.
                        out.write_value(sourceSystemName, class$java$lang$String != null ? class$java$lang$String : ( class$java$lang$String = class$("java.lang.String") ));
                        in =(InputStream) _invoke(out);
                        ESSPathStateResult $result = (ESSPathStateResult) in.read_value(class$com$ibm$storage$hw$results$ess$ESSPathStateResult != null ? class$com$ibm$storage$hw$results$ess$ESSPathStateResult : ( class$com$ibm$storage$hw$results$ess$ESSPathStateResult = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult") ));
                        return $result;
                    }
                    catch (ApplicationException $ex)
                    {
                        in = (InputStream) $ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException $ex)
                    {
                        // Resends the same source system name after a remarshal.
                        return queryAllPaths(sourceSystemName);
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
            }
            else
            {
                // queryAllPaths is dispatched against IQuery.
                ServantObject $so = _servant_preinvoke("queryAllPaths", class$com$ibm$storage$hw$ess$interfaces$IQuery != null ? class$com$ibm$storage$hw$ess$interfaces$IQuery : ( class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery") ));
                if ($so == null)
                	return queryAllPaths(sourceSystemName);

                try
                {
                    // The only argument is a String, which goes to the servant as it is; only the
                    // result is copied before it is returned.
                    ESSPathStateResult $result = ((IQuery) ($so.servant)).queryAllPaths(sourceSystemName);
                    $result = (ESSPathStateResult) Util.copyObject($result, _orb());
                    return $result;
                }
                catch (Throwable $ex)
                {
                    Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

	/* Proxy methods. */
/**
Method to query the status of Asynchronous PPRC pairs.
 */
	public com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(com.ibm.storage.hw.common.ess.SessionFlags session_flags, int lss, String volid, int start_offset, int n_volumes) throws java.rmi.RemoteException {
		// The outer try passes any throwable on unchanged through rethrow$, as in the methods
		// above.
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryAsyncPPRCStatus", true);
						// Five writes in parameter order: the flags value, lss, the volid String,
						// start_offset and n_volumes. The three ints are sent as 32-bit CORBA
						// longs.
						_out.write_value(session_flags, (class$com$ibm$storage$hw$common$ess$SessionFlags != null) ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
						_out.write_long(lss);
						_out.write_value(volid, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(start_offset);
						_out.write_long(n_volumes);

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult __result;
						// The result class is resolved through its own cache field the first time
						// this method reads a reply.
						__result =(com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult)_in.read_value((class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult != null) ? class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult : (class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult = class$("com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						// A remarshal resends all five arguments unchanged.
						return queryAsyncPPRCStatus(session_flags, lss, volid, start_offset, n_volumes);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// Dispatched against IAsyncPPRC, like manageAsyncPPRC and the XDC queries.
				ServantObject _so = _servant_preinvoke("queryAsyncPPRCStatus", (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null) ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
				if (_so == null) {
					return queryAsyncPPRCStatus(session_flags, lss, volid, start_offset, n_volumes);
				}

				try {
					// Only session_flags and volid are copied. In the call below, _args[0] becomes
					// the flags and _args[1] the volid String, while lss, start_offset and
					// n_volumes pass unchanged.
					Object[] _args = Util.copyObjects(new Object[]{session_flags, volid}, _orb());

					// Makes the servant call and copies the result in one expression. The cast to
					// IAsyncPPRC must match the class given to _servant_preinvoke.
					com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult __result = (com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult)Util.copyObject(((com.ibm.storage.hw.ess.interfaces.IAsyncPPRC)_so.servant).queryAsyncPPRCStatus((com.ibm.storage.hw.common.ess.SessionFlags)_args[0], lss, (String)_args[1], start_offset, n_volumes), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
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
Method to query the candidate paths for copying a volume or volumes.
 */
	public com.ibm.storage.hw.results.ess.QueryCandidatePathsResult queryCandidatePaths(int lss, String volid, int max_num_paths, int lpar_id, String vol_stg_plf, String storage_group_id, int number_ve_ports_needed, int session_id, String master_paths) throws java.rmi.RemoteException {
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryCandidatePaths", true);
						// Nine writes in parameter order, four Strings and five ints: lss, volid,
						// max_num_paths, lpar_id, vol_stg_plf, storage_group_id,
						// number_ve_ports_needed, session_id, master_paths. The receiver reads
						// them back in the same order.
						_out.write_long(lss);
						_out.write_value(volid, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(max_num_paths);
						_out.write_long(lpar_id);
						_out.write_value(vol_stg_plf, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_value(storage_group_id, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(number_ve_ports_needed);
						_out.write_long(session_id);
						_out.write_value(master_paths, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.QueryCandidatePathsResult __result;
						// Reads a QueryCandidatePathsResult, whose class is cached in its own
						// static field.
						__result =(com.ibm.storage.hw.results.ess.QueryCandidatePathsResult)_in.read_value((class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult != null) ? class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult : (class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult = class$("com.ibm.storage.hw.results.ess.QueryCandidatePathsResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						// Rebuilds the request with all nine arguments after a remarshal.
						return queryCandidatePaths(lss, volid, max_num_paths, lpar_id, vol_stg_plf, storage_group_id, number_ve_ports_needed, session_id, master_paths);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// queryCandidatePaths is dispatched against IQuery.
				ServantObject _so = _servant_preinvoke("queryCandidatePaths", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
				if (_so == null) {
					return queryCandidatePaths(lss, volid, max_num_paths, lpar_id, vol_stg_plf, storage_group_id, number_ve_ports_needed, session_id, master_paths);
				}

				try {
					// All nine arguments are ints or Strings and go to the servant as they are;
					// only the result is copied.
					com.ibm.storage.hw.results.ess.QueryCandidatePathsResult __result = (com.ibm.storage.hw.results.ess.QueryCandidatePathsResult)Util.copyObject(((com.ibm.storage.hw.ess.interfaces.IQuery)_so.servant).queryCandidatePaths(lss, volid, max_num_paths, lpar_id, vol_stg_plf, storage_group_id, number_ve_ports_needed, session_id, master_paths), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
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
Method to query the consistency group setting and the values.
 */
	public com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String session, int log_storage_subsystem_id) throws java.rmi.RemoteException {
		// Sends a session String and an int to IPPRC and reads a ConsistencyGroupTimeoutResult,
		// the same result type setConsistencyGroupSetting returns.
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryConsistencyGroupSetting", true);
						// The session String is written first, then log_storage_subsystem_id as a
						// CORBA long.
						_out.write_value(session, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(log_storage_subsystem_id);

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult __result;
						__result =(com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult)_in.read_value((class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult != null) ? class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult : (class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult = class$("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						// Resends both arguments after a remarshal.
						return queryConsistencyGroupSetting(session, log_storage_subsystem_id);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// Uses IPPRC, the same interface that handles setConsistencyGroupSetting.
				ServantObject _so = _servant_preinvoke("queryConsistencyGroupSetting", (class$com$ibm$storage$hw$ess$interfaces$IPPRC != null) ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : (class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC")));
				if (_so == null) {
					return queryConsistencyGroupSetting(session, log_storage_subsystem_id);
				}

				try {
					// The String and int are passed as they are; only the result is copied.
					com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult __result = (com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult)Util.copyObject(((com.ibm.storage.hw.ess.interfaces.IPPRC)_so.servant).queryConsistencyGroupSetting(session, log_storage_subsystem_id), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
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
Method to return ESS details.
 */
	public com.ibm.storage.hw.results.ess.ESSDetailsResult queryEssDetails(String essId) throws java.rmi.RemoteException {
		// Sends the essId String and reads an ESSDetailsResult.
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryEssDetails", true);
						_out.write_value(essId, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.ESSDetailsResult __result;
						// The result class is taken from its own cache field.
						__result =(com.ibm.storage.hw.results.ess.ESSDetailsResult)_in.read_value((class$com$ibm$storage$hw$results$ess$ESSDetailsResult != null) ? class$com$ibm$storage$hw$results$ess$ESSDetailsResult : (class$com$ibm$storage$hw$results$ess$ESSDetailsResult = class$("com.ibm.storage.hw.results.ess.ESSDetailsResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						return queryEssDetails(essId);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// Checked against ESSHardware itself rather than one of the interfaces it extends,
				// and the servant is cast to ESSHardware below.
				ServantObject _so = _servant_preinvoke("queryEssDetails", (class$com$ibm$storage$hw$interfaces$ess$ESSHardware != null) ? class$com$ibm$storage$hw$interfaces$ess$ESSHardware : (class$com$ibm$storage$hw$interfaces$ess$ESSHardware = class$("com.ibm.storage.hw.interfaces.ess.ESSHardware")));
				if (_so == null) {
					return queryEssDetails(essId);
				}

				try {
					// essId is passed as it is, and the result is copied before it is returned.
					com.ibm.storage.hw.results.ess.ESSDetailsResult __result = (com.ibm.storage.hw.results.ess.ESSDetailsResult)Util.copyObject(((com.ibm.storage.hw.interfaces.ess.ESSHardware)_so.servant).queryEssDetails(essId), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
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
     * Reads the state of one path through IQuery. Unlike getPathState, it takes a single
     * ESSPathIdentification, and it has no outer Throwable wrapper.
     */
    public ESSPathStateResult queryPathState(ESSPathIdentification identification) throws RemoteException {
        if (!(Util.isLocal(this))) {
        	try {
	        	// Set to null before the try so the finally block can release whichever reply
	        	// stream exists.
	        	InputStream inputStnew = null;
		        try {
		          OutputStream outputStnew = (OutputStream)_request("queryPathState", true);
		          outputStnew.write_value(identification, (class$com$ibm$storage$hw$common$ess$ESSPathIdentification != null) ? class$com$ibm$storage$hw$common$ess$ESSPathIdentification : (class$com$ibm$storage$hw$common$ess$ESSPathIdentification = class$("com.ibm.storage.hw.common.ess.ESSPathIdentification")));
		
		          inputStnew = (InputStream)_invoke(outputStnew);
		          // The reply value is cast and returned directly; the finally block still
		          // releases the stream before the return completes.
		          return (ESSPathStateResult)inputStnew.read_value((class$com$ibm$storage$hw$results$ess$ESSPathStateResult != null) ? class$com$ibm$storage$hw$results$ess$ESSPathStateResult : (class$com$ibm$storage$hw$results$ess$ESSPathStateResult = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
		        }
		        catch (ApplicationException _exception) {
		          inputStnew = (InputStream)_exception.getInputStream();
		          String message = inputStnew.read_string();
		          throw new UnexpectedException(message);
        		}
        		catch (RemarshalException _exception) {
          			// A remarshal repeats the query with the same identification.
          			return queryPathState(identification);
        		} finally {
		          _releaseReply(inputStnew);
        		}
        	}
        	catch (SystemException ex) {
          		throw Util.mapSystemException(ex);
        	}
      	} else {
	        // queryPathState is dispatched against IQuery.
	        ServantObject servantObject = _servant_preinvoke("queryPathState", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
	
	        if (servantObject == null) {
	          return queryPathState(identification);
	        }
	        try {
	        	// The single identification is copied before the servant sees it.
	        	ESSPathIdentification identificationCopy = (ESSPathIdentification)Util.copyObject(identification, _orb());
	        	ESSPathStateResult result = (ESSPathStateResult)Util.copyObject(((IQuery)servantObject.servant).queryPathState(identificationCopy), _orb());
	        	return result;
	        }
	        catch (Throwable throwable) {
	          throw Util.wrapException((Throwable)Util.copyObject(throwable, _orb()));
	        } finally {
	          _servant_postinvoke(servantObject);
        	}
      	} 
    }

    /**
     * One of two queryRelationships overloads, taking two pairs of a String and a volume array.
     * Because both overloads share a Java name, each uses a distinct operation name on the wire.
     */
    public RelationshipResult queryRelationships(String first, ESSVolumeIdentification[] firstVolumes, String second, ESSVolumeIdentification[] secondVolumes) throws RemoteException {
        if (!(Util.isLocal(this))) {
        	try {
	          	InputStream inputStnew = null;
	          	try {
	            	// The name appends the IDL-mapped parameter types to queryRelationships, as
	            	// RMI-IIOP does for overloaded methods. It must match the receiver's name
	            	// exactly, or the request reaches no method.
	            	OutputStream outputStnew = (OutputStream)_request("queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", true);
	            	outputStnew.write_value(first, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	            	// Each volume array is written right after its String, giving the order first,
	            	// firstVolumes, second, secondVolumes.
	            	outputStnew.write_value(cast_array(firstVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	            	outputStnew.write_value(second, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	            	outputStnew.write_value(cast_array(secondVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	
	            	inputStnew = (InputStream)_invoke(outputStnew);
	            	return (RelationshipResult)inputStnew.read_value((class$com$ibm$storage$hw$results$RelationshipResult != null) ? class$com$ibm$storage$hw$results$RelationshipResult : (class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult")));
	          	}
	          	catch (ApplicationException _exception) {
		            inputStnew = (InputStream)_exception.getInputStream();
		            String message = inputStnew.read_string();
		            throw new UnexpectedException(message);
          		}
          		catch (RemarshalException _exception) {
            		// After a remarshal, calls this same four-argument overload again.
            		return queryRelationships(first, firstVolumes, second, secondVolumes);
          		} finally {
            		_releaseReply(inputStnew);
          		}
        	}
        	catch (SystemException ex) {
          		throw Util.mapSystemException(ex);
        	}
      	} else {
        	// The local pre-invoke uses the same overloaded name so the ORB treats it as the same
        	// operation.
        	ServantObject servantObject = _servant_preinvoke("queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
	
	        if (servantObject == null) {
	          return queryRelationships(first, firstVolumes, second, secondVolumes);
	        }
	        try {
	        	// All four arguments are objects: copies[1] and copies[3] are the two volume
	        	// arrays, and copies[0] and copies[2] are the Strings.
	        	Object[] copies = Util.copyObjects(new Object[] { first, firstVolumes, second, secondVolumes }, _orb());
	        	String firstCopy = (String)copies[0];
	        	ESSVolumeIdentification[] firstVolumesCopy = (ESSVolumeIdentification[])copies[1];
	        	String secondCopy = (String)copies[2];
	        	ESSVolumeIdentification[] secondVolumesCopy = (ESSVolumeIdentification[])copies[3];
	        	RelationshipResult result = (RelationshipResult)Util.copyObject(((IQuery)servantObject.servant).queryRelationships(firstCopy, firstVolumesCopy, secondCopy, secondVolumesCopy), _orb());
	        	return result;
	        }
	        catch (Throwable throwable) {
	          throw Util.wrapException((Throwable)Util.copyObject(throwable, _orb()));
	        } finally {
	          _servant_postinvoke(servantObject);
        	}
      	} 
    }

    /**
     * The two-array overload of queryRelationships. Its wire name lists only the two array types,
     * so it cannot be confused with the four-argument form.
     */
    public RelationshipResult queryRelationships(ESSVolumeIdentification[] firstVolumes, ESSVolumeIdentification[] secondVolumes) throws RemoteException {
		if (!(Util.isLocal(this))) {
	        try {
	          	InputStream inputStnew = null;
	          	try {
	            	// This name must match the receiver's name for the two-array overload exactly.
	            	OutputStream outputStnew = (OutputStream)_request("queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", true);
	            	outputStnew.write_value(cast_array(firstVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	            	outputStnew.write_value(cast_array(secondVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	
	            	inputStnew = (InputStream)_invoke(outputStnew);
	            	return (RelationshipResult)inputStnew.read_value((class$com$ibm$storage$hw$results$RelationshipResult != null) ? class$com$ibm$storage$hw$results$RelationshipResult : (class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult")));
	          	}
	          	catch (ApplicationException _exception) {
	            	inputStnew = (InputStream)_exception.getInputStream();
	            	String message = inputStnew.read_string();
	            	throw new UnexpectedException(message);
	          	}
	          	catch (RemarshalException _exception) {
	            	// Resends through this two-argument overload, not the four-argument one.
	            	return queryRelationships(firstVolumes, secondVolumes);
	          	} finally {
	            	_releaseReply(inputStnew);
	          	}
	        }
	        catch (SystemException ex) {
	          	throw Util.mapSystemException(ex);
	        }
      	} else {
        	// The same two-array operation name is used for the local pre-invoke.
        	ServantObject servantObject = _servant_preinvoke("queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
	
	        if (servantObject == null) {
	          return queryRelationships(firstVolumes, secondVolumes);
	        }
	        try {
	        	// copies[0] is firstVolumes and copies[1] is secondVolumes.
	        	Object[] copies = Util.copyObjects(new Object[] { firstVolumes, secondVolumes }, _orb());
	        	ESSVolumeIdentification[] firstVolumesCopy = (ESSVolumeIdentification[])copies[0];
	        	ESSVolumeIdentification[] secondVolumesCopy = (ESSVolumeIdentification[])copies[1];
	        	RelationshipResult result = (RelationshipResult)Util.copyObject(((IQuery)servantObject.servant).queryRelationships(firstVolumesCopy, secondVolumesCopy), _orb());
	        	return result;
	        }
	        catch (Throwable throwable) {
	          throw Util.wrapException((Throwable)Util.copyObject(throwable, _orb()));
	        } finally {
	          _servant_postinvoke(servantObject);
        	}
      	}
   	}

  /**
   * Sends flags, sessionId, deviceId, sectionNum and increment to IAsyncPPRC and reads a
   * QueryXDCIncrementStatusResult. Here the local branch comes first, and the remote code sits in
   * the else branch.
   */
  public QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags flags, int sessionId, String deviceId, int sectionNum, int increment) throws RemoteException {
    try {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("queryXDCIncrementStatus", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
        if (so == null) {
          // With no servant available, the method restarts so the route is chosen again.
          return queryXDCIncrementStatus(flags, sessionId, deviceId, sectionNum, increment);
        }
        try {
          // copies[0] is flags and copies[1] is deviceId; the three ints pass unchanged.
          Object[] copies = Util.copyObjects(new Object[]{flags, deviceId}, _orb());
          SessionFlags flagscopy = (SessionFlags)copies[0];
          String deviceIdcopy = (String)copies[1];
          return (QueryXDCIncrementStatusResult)Util.copyObject(((IAsyncPPRC)so.servant).queryXDCIncrementStatus(flagscopy, sessionId, deviceIdcopy, sectionNum, increment), _orb());
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            // The stream is cast to the CORBA_2_3 type because value types are both written and
            // read.
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("queryXDCIncrementStatus", true);
            // Writes follow parameter order: flags, sessionId, deviceId, sectionNum, increment.
            _out.write_value(flags, class$com$ibm$storage$hw$common$ess$SessionFlags != null ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
            _out.write_long(sessionId);
            _out.write_value(deviceId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            _out.write_long(sectionNum);
            _out.write_long(increment);
            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
            QueryXDCIncrementStatusResult _result = (QueryXDCIncrementStatusResult)_in.read_value(class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult != null ? class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult : (class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult = class$("com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult")));
            return _result;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            // Resends the same five arguments after a remarshal.
            return queryXDCIncrementStatus(flags, sessionId, deviceId, sectionNum, increment);
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  /**
   * Same shape and same five parameters as queryXDCIncrementStatus. Only the operation name and
   * the result class, QueryXDCOutOfSyncStatusResult, differ.
   */
  public QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags flags, int sessionId, String deviceId, int sectionNum, int increment) throws RemoteException {
    try {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("queryXDCOutOfSyncStatus", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
        if (so == null) {
          return queryXDCOutOfSyncStatus(flags, sessionId, deviceId, sectionNum, increment);
        }
        try {
          // As in the increment query, only flags and deviceId need copying.
          Object[] copies = Util.copyObjects(new Object[]{flags, deviceId}, _orb());
          SessionFlags flagscopy = (SessionFlags)copies[0];
          String deviceIdcopy = (String)copies[1];
          return (QueryXDCOutOfSyncStatusResult)Util.copyObject(((IAsyncPPRC)so.servant).queryXDCOutOfSyncStatus(flagscopy, sessionId, deviceIdcopy, sectionNum, increment), _orb());
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            // Among these three XDC queries, the operation name is the only thing that tells the
            // receiver which one to run, because all three send the same five values.
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("queryXDCOutOfSyncStatus", true);
            _out.write_value(flags, class$com$ibm$storage$hw$common$ess$SessionFlags != null ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
            _out.write_long(sessionId);
            _out.write_value(deviceId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            _out.write_long(sectionNum);
            _out.write_long(increment);
            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
            // The reply is read as a QueryXDCOutOfSyncStatusResult; reading the wrong class here
            // would fail to decode the reply.
            QueryXDCOutOfSyncStatusResult _result = (QueryXDCOutOfSyncStatusResult)_in.read_value(class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult != null ? class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult : (class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult = class$("com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult")));
            return _result;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            return queryXDCOutOfSyncStatus(flags, sessionId, deviceId, sectionNum, increment);
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  /**
   * Third query with the same five parameters, returning a QueryXDCSessionsAndDevicesResult from
   * IAsyncPPRC.
   */
  public QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags flags, int sessionId, String deviceId, int sectionNum, int increment) throws RemoteException {
    try {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("queryXDCSessionsAndDevices", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
        if (so == null) {
          return queryXDCSessionsAndDevices(flags, sessionId, deviceId, sectionNum, increment);
        }
        try {
          // copies[0] is flags and copies[1] is deviceId; sessionId, sectionNum and increment pass
          // unchanged.
          Object[] copies = Util.copyObjects(new Object[]{flags, deviceId}, _orb());
          SessionFlags flagscopy = (SessionFlags)copies[0];
          String deviceIdcopy = (String)copies[1];
          return (QueryXDCSessionsAndDevicesResult)Util.copyObject(((IAsyncPPRC)so.servant).queryXDCSessionsAndDevices(flagscopy, sessionId, deviceIdcopy, sectionNum, increment), _orb());
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            // The operation name selects the sessions-and-devices query on the receiving side.
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("queryXDCSessionsAndDevices", true);
            _out.write_value(flags, class$com$ibm$storage$hw$common$ess$SessionFlags != null ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
            _out.write_long(sessionId);
            _out.write_value(deviceId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            _out.write_long(sectionNum);
            _out.write_long(increment);
            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
            QueryXDCSessionsAndDevicesResult _result = (QueryXDCSessionsAndDevicesResult)_in.read_value(class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult != null ? class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult : (class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult = class$("com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult")));
            return _result;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            return queryXDCSessionsAndDevices(flags, sessionId, deviceId, sectionNum, increment);
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  /**
   * Removes the bean through EJBObject. It returns nothing and may throw RemoveException, the only
   * application exception that any method here reads from a reply.
   */
  public void remove() throws RemoteException, RemoveException {
    try {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        if (so == null) {
          // After the retry finishes, return ends this call so nothing runs against the null
          // servant.
          remove();
          return;
        }
        try {
          ((EJBObject)so.servant).remove();
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          // A RemoveException is thrown as it is, because the method declares it. Any other
          // failure is wrapped as the client-side remote exception.
          if (exCopy instanceof RemoveException) throw (RemoveException)exCopy;
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            // There is no result to read, so the reply from _invoke is not kept and the method
            // returns as soon as the call completes.
            _invoke(this._request("remove", true));
            return;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            // The reply starts with the repository ID of the thrown exception. When it is the ID
            // for javax.ejb.RemoveException, the exception itself follows in the stream and is
            // read as a value and thrown.
            if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
              throw (RemoveException) _in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
            }
            // Any other ID is unexpected for this method.
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            // Resends the remove request after a remarshal and then returns, since there is no
            // value to pass back.
            remove();
            return;
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

	/**
	 * Sends one String, p0, to IHardwareMapping and reads a ServerMappingResult. With no outer
	 * Throwable wrapper, thrown exceptions leave directly.
	 */
	public ServerMappingResult removeHardwareMapping(java.lang.String p0) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("removeHardwareMapping", true);
                    // The single String is written as a value of class String.
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    inS = (InputStream) this._invoke(outS);
                    ServerMappingResult $result = (ServerMappingResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$ServerMappingResult != null ? class$com$ibm$storage$hw$results$ServerMappingResult : (class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // A remarshal resends p0 through the whole method.
                    return removeHardwareMapping(p0);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // removeHardwareMapping is dispatched against IHardwareMapping, like the add and
            // update operations.
            ServantObject so = _servant_preinvoke("removeHardwareMapping", (Class) (class$com$ibm$storage$hw$IHardwareMapping != null ? class$com$ibm$storage$hw$IHardwareMapping : (class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping"))));
            if (so == null) {
               return removeHardwareMapping(p0);
            }
            try {
                // p0 is a String passed as it is; only the result is copied.
                ServerMappingResult returnValue = (ServerMappingResult) Util.copyObject(((IHardwareMapping)so.servant).removeHardwareMapping(p0), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

	/**
	 * Sends a String and two ints to IPPRC and reads a ConsistencyGroupTimeoutResult.
	 */
	public ConsistencyGroupTimeoutResult setConsistencyGroupSetting(java.lang.String p0, int p1, int p2) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("setConsistencyGroupSetting", true);
                    // The String is written first, then p1 and p2 as 32-bit CORBA longs, matching
                    // the parameter order.
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    outS.write_long(p1);
                    outS.write_long(p2);
                    inS = (InputStream) this._invoke(outS);
                    ConsistencyGroupTimeoutResult $result = (ConsistencyGroupTimeoutResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult != null ? class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult : (class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult = class$("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // Resends all three arguments after a remarshal.
                    return setConsistencyGroupSetting(p0, p1, p2);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // Uses IPPRC, the same interface as queryConsistencyGroupSetting.
            ServantObject so = _servant_preinvoke("setConsistencyGroupSetting", (Class) (class$com$ibm$storage$hw$ess$interfaces$IPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : (class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC"))));
            if (so == null) {
               return setConsistencyGroupSetting(p0, p1, p2);
            }
            try {
                // All three arguments are passed as they are; only the result is copied.
                ConsistencyGroupTimeoutResult returnValue = (ConsistencyGroupTimeoutResult) Util.copyObject(((IPPRC)so.servant).setConsistencyGroupSetting(p0, p1, p2), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

	/**
	 * Sends a String and a volume array to IQuery and reads a RelationshipResult.
	 */
	public RelationshipResult syncQueryRelationship(java.lang.String p0, ESSVolumeIdentification[] p1) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("syncQueryRelationship", true);
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The volume array goes second, after the String, as its boxed array type.
                    outS.write_value(
                        cast_array(p1), 
                        (Class) (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;"))));
                    inS = (InputStream) this._invoke(outS);
                    RelationshipResult $result = (RelationshipResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$RelationshipResult != null ? class$com$ibm$storage$hw$results$RelationshipResult : (class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // A remarshal repeats the call with the same String and array.
                    return syncQueryRelationship(p0, p1);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // syncQueryRelationship is dispatched against IQuery.
            ServantObject so = _servant_preinvoke("syncQueryRelationship", (Class) (class$com$ibm$storage$hw$ess$interfaces$IQuery != null ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery"))));
            if (so == null) {
               return syncQueryRelationship(p0, p1);
            }
            try {
                // Builds a two-element array for a single copy call; copyObj is then replaced by
                // the array of copies.
                java.lang.Object copyObj[] = new java.lang.Object[2];
                copyObj[0] = p0;
                copyObj[1] = p1;
                copyObj = Util.copyObjects(copyObj, _orb());
                final java.lang.String _p0copy = (java.lang.String) copyObj[0];
                final ESSVolumeIdentification[] _p1copy = (ESSVolumeIdentification[]) copyObj[1];
                // The servant receives the copied String and array, and its result is copied back.
                RelationshipResult returnValue = (RelationshipResult) Util.copyObject(((IQuery)so.servant).syncQueryRelationship(_p0copy, _p1copy), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

	/**
	 * Sends a String and a String array to IHardwareMapping and reads a ServerMappingResult.
	 */
	public ServerMappingResult updateHardwareMapping(java.lang.String p0, java.lang.String[] p1) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("updateHardwareMapping", true);
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The String array is written second, encoded through the String[] class
                    // cache.
                    outS.write_value(
                        cast_array(p1), 
                        (Class) (array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))));
                    inS = (InputStream) this._invoke(outS);
                    ServerMappingResult $result = (ServerMappingResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$ServerMappingResult != null ? class$com$ibm$storage$hw$results$ServerMappingResult : (class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // Resends both arguments after a remarshal.
                    return updateHardwareMapping(p0, p1);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // Uses the same IHardwareMapping type as addHardwareMapping and removeHardwareMapping.
            ServantObject so = _servant_preinvoke("updateHardwareMapping", (Class) (class$com$ibm$storage$hw$IHardwareMapping != null ? class$com$ibm$storage$hw$IHardwareMapping : (class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping"))));
            if (so == null) {
               return updateHardwareMapping(p0, p1);
            }
            try {
                java.lang.Object copyObj[] = new java.lang.Object[2];
                copyObj[0] = p0;
                copyObj[1] = p1;
                // After this call, copyObj[0] is the copied p0 and copyObj[1] the copied array.
                copyObj = Util.copyObjects(copyObj, _orb());
                final java.lang.String _p0copy = (java.lang.String) copyObj[0];
                final java.lang.String[] _p1copy = (java.lang.String[]) copyObj[1];
                ServerMappingResult returnValue = (ServerMappingResult) Util.copyObject(((IHardwareMapping)so.servant).updateHardwareMapping(_p0copy, _p1copy), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased to Throwable, so the cast is never checked at runtime and the original
        // object is thrown as it is. At the call sites T is inferred as RuntimeException, so the
        // compiler accepts rethrowing checked exceptions without declaring them. The
        // RuntimeException return type lets callers write throw rethrow$(...) to mark the path as
        // ending.
        throw (T) thrown;
    }
}
