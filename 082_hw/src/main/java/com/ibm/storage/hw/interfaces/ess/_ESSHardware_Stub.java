package com.ibm.storage.hw.interfaces.ess;
import com.ibm.storage.hw.IHardwareMapping;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.ess.interfaces.IFlashCopy;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ServerMappingResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _ESSHardware_Stub
     extends Stub
     implements ESSHardware
{

    public String[] _ids() { return _type_ids; }

    /**
     * Repository ids this stub reports from _ids(), most derived interface first; the ORB checks a
     * target's type against this list, so ids must match the remote interfaces.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.hw.interfaces.ess.ESSHardware:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.storage.hw.ess.interfaces.IPPRC:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IFlashCopy:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IQuery:0000000000000000",
        "RMI:com.ibm.storage.hw.ess.interfaces.IAsyncPPRC:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareInterfaces:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareMapping:0000000000000000"
    };

    /**
     * Sends a String array to the server and returns the mapping result, either by a direct call
     * on a servant in this process or by a request through the ORB.
     */
    public ServerMappingResult addHardwareMapping(String arg0[])
        throws RemoteException{
        try {
            // In-process path: the servant is called directly, but arguments and results are still
            // copied so both sides keep pass-by-value semantics, as they would over the wire.
            if(Util.isLocal(this)) {
                ServantObject _so = _servant_preinvoke("addHardwareMapping", class$com$ibm$storage$hw$IHardwareMapping != null ? class$com$ibm$storage$hw$IHardwareMapping : (class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping")));
                // No usable local servant was handed out, so the whole call starts again and
                // checks locality once more.
                if(_so == null)
                    return addHardwareMapping(arg0);
                try {
                    // The servant gets its own copy of the array, so changes it makes never reach
                    // the caller's array.
                    String arg0_copy[] = (String[]) Util.copyObject(arg0, _orb());
                    ServerMappingResult servermappingresult = ((IHardwareMapping)_so.servant).addHardwareMapping(arg0_copy);
                    return (ServerMappingResult)Util.copyObject(servermappingresult, _orb());
                }
                catch(Throwable ex) {
                    // The exception is copied too, so the caller never shares state with the
                    // servant.
                    Throwable ex1 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex1);
                }
                finally {
                    // Must run on every exit, including thrown ones, to pair with
                    // _servant_preinvoke.
                    _servant_postinvoke(_so);
                }
            }
            try {
                // Stays null if the request fails before a reply arrives; _releaseReply below is
                // still reached.
                InputStream _str = null;
                try {
                    OutputStream _os = (OutputStream)_request("addHardwareMapping", true);
                    // Arrays are written as value types, so they must be typed as Serializable;
                    // the class tells the ORB the expected element type.
                    _os.write_value(cast_array(arg0), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                    _str = (InputStream)_invoke(_os);
                    ServerMappingResult servermappingresult1 = (ServerMappingResult)_str.read_value(class$com$ibm$storage$hw$results$ServerMappingResult != null ? class$com$ibm$storage$hw$results$ServerMappingResult : (class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult")));
                    return servermappingresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    // The interface declares only RemoteException, so any user exception in the
                    // reply is unexpected; its repository id becomes the message.
                    _str = (InputStream)applicationexception.getInputStream();
                    String _id = _str.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be sent again, for example after the target
                    // moved, so the call is simply repeated.
                    return addHardwareMapping(arg0);
                }
                finally
                {
                    _releaseReply(_str);
                }
            }
            catch(SystemException systemexception)
            {
                // CORBA system exceptions are turned into the matching RemoteException subtypes.
                throw Util.mapSystemException(systemexception);
            }
        }
        catch(Throwable undeclared$)
        {
            // Every throwable from either path, including those built above, passes through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private Serializable cast_array(Object obj)
    {
        return (Serializable)obj;
    }

    /**
     * Loads a class by name for the lazily filled caches below; a missing class becomes the
     * unchecked NoClassDefFoundError, so callers need no checked handler.
     */
    static Class class$(String s)
    {
        Class class1;
        try{
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception){
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }

    /**
     * arg2 and arg4 are primitives and need no copying; only the object arguments are duplicated
     * for the local call.
     */
    public CommandResult fcCommand(com.ibm.storage.hw.common.ess.FCFlags arg0, String arg1, int arg2, int arg3[], int arg4, int arg5[])
        throws RemoteException{
        try {
            if(Util.isLocal(this)) {
                ServantObject _so = _servant_preinvoke("fcCommand", class$com$ibm$storage$hw$ess$interfaces$IFlashCopy != null ? class$com$ibm$storage$hw$ess$interfaces$IFlashCopy : (class$com$ibm$storage$hw$ess$interfaces$IFlashCopy = class$("com.ibm.storage.hw.ess.interfaces.IFlashCopy")));
                if(_so == null)
                    return fcCommand(arg0, arg1, arg2, arg3, arg4, arg5);
                try {
                    // Copied in one call, so objects shared among the arguments stay shared in the
                    // copies.
                    Object _args[] = Util.copyObjects(new Object[] {
                        arg0, arg1, arg3, arg5
                    }, _orb());
                    com.ibm.storage.hw.common.ess.FCFlags fcflags = (com.ibm.storage.hw.common.ess.FCFlags)_args[0];
                    String arg1_copy = (String)_args[1];
                    int arg3_copy[] = (int[])_args[2];
                    int arg5_copy[] = (int[])_args[3];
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
                    // The write order below must match the order in which the server reads the
                    // arguments.
                    OutputStream _os = (OutputStream)_request("fcCommand", true);
                    _os.write_value(arg0, class$com$ibm$storage$hw$common$ess$FCFlags != null ? class$com$ibm$storage$hw$common$ess$FCFlags : (class$com$ibm$storage$hw$common$ess$FCFlags = class$("com.ibm.storage.hw.common.ess.FCFlags")));
                    _os.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // A CORBA long is 32 bits, the same size as a Java int.
                    _os.write_long(arg2);
                    _os.write_value(cast_array(arg3), array$I != null ? array$I : (array$I = class$("[I")));
                    _os.write_long(arg4);
                    _os.write_value(cast_array(arg5), array$I != null ? array$I : (array$I = class$("[I")));
                    _str = (InputStream)_invoke(_os);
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
                    return fcCommand(arg0, arg1, arg2, arg3, arg4, arg5);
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

    public EJBHome getEJBHome()
        throws RemoteException{
        try {
            if(Util.isLocal(this)) {
                // "_get_EJBHome" is the operation name used for reading the EJBHome attribute.
                ServantObject _so = _servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if(_so == null)
                    return getEJBHome();
                try {
                    EJBHome ejbhome = ((EJBObject)_so.servant).getEJBHome();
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
                org.omg.CORBA.portable.InputStream _str = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_EJBHome", true);
                    _str = _invoke(_os);
                    // The home is a remote reference, so it is read as an object reference, not as
                    // a value.
                    EJBHome ejbhome1 = (EJBHome)_str.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
                    return ejbhome1;
                }
                catch(ApplicationException applicationexception)
                {
                    _str = applicationexception.getInputStream();
                    String _id = _str.read_string();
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
     * Class caches filled on first use by class$; if two threads race, both store the same Class,
     * so no lock is needed.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$com$ibm$storage$hw$common$ess$PPRCFlags;
    static Class class$java$lang$String;
    static Class array$I;
    static Class class$com$ibm$storage$hw$results$CommandResult;
    static Class class$com$ibm$storage$hw$ess$interfaces$IPPRC;
    static Class class$com$ibm$storage$hw$common$ess$PathFlags;
    static Class class$com$ibm$storage$hw$common$ess$ESSPathIdentification;
    static Class class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult;
    static Class class$com$ibm$storage$hw$common$ess$FCFlags;
    static Class class$com$ibm$storage$hw$ess$interfaces$IFlashCopy;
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
    static Class array$Ljava$lang$String;
    static Class class$com$ibm$storage$hw$results$ServerMappingResult;
    static Class class$com$ibm$storage$hw$IHardwareMapping;
    static Class class$com$ibm$storage$hw$results$ess$ESSDetailsResult;
    static Class class$com$ibm$storage$hw$interfaces$ess$ESSHardware;
}
