package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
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
 * Client stub for PSEJB. Each call runs through ORB marshalling when the target is remote, or
 * straight on the servant when it is in the same process.
 */
public class _PSEJB_Stub extends Stub implements PSEJB
{
    /**
     * These Class fields stay null until first use; each call site then resolves and stores its
     * class so later calls reuse it.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult;
    static Class class$com$ibm$storage$mdm$common$CmdResult;

    public PMPurgeTaskResult listTasks(String purgeTaskName, String groupName) throws RemoteException
    {
        // The remote branch marshals arguments into a request. The else branch calls the colocated
        // servant directly.
        if (!Util.isLocal(this))
        {
            try
            {
                InputStream _input = null;
                try 
                {
                    try
                    {
                        // The true flag asks for a two-way request, so _invoke waits for a reply
                        // stream.
                        OutputStream _output = (OutputStream)super._request("listTasks", true);
                        // Strings go out as value types rather than plain IDL strings, so a null
                        // argument can still be sent.
                        _output.write_value(purgeTaskName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(groupName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _input = (InputStream)super._invoke(_output);
                        return (PMPurgeTaskResult)_input.read_value(class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult != null ? class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult : (class$com$ibm$storage$storwatch$pmgr$PMPurgeTaskResult = class$("com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult")));
                    }
                    catch (ApplicationException _ex)
                    {
                        // The reply stream starts with the repository ID of the thrown exception.
                        // listTasks declares no application exceptions, so any ID ends up as
                        // UnexpectedException.
                        _input = (InputStream)_ex.getInputStream();
                        throw new UnexpectedException(_input.read_string());
                    }
                    catch (RemarshalException _ex)
                    {
                        // The ORB asks for the request to be sent again, for example after a
                        // forward. The whole call is reissued with the same arguments.
                        return listTasks(purgeTaskName, groupName);
                    }
                }
                finally
                {
                    // This runs on every path so the ORB gets its reply buffer back. _input is
                    // still null if the request failed before a reply arrived.
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                // Converts CORBA system failures into the matching RemoteException subclass
                // required by the RMI signature.
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            ServantObject _so = super._servant_preinvoke("listTasks", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
            // A null here means the servant cannot be used locally right now. Calling again
            // re-runs isLocal and may take the remote path.
            if (_so == null)
            {
                return listTasks(purgeTaskName, groupName);
            }
            try
            {
                PMPurgeTaskResult _result = ((PSEJB)_so.servant).listTasks(purgeTaskName, groupName);
                // The result is copied so the caller never shares mutable state with the servant,
                // keeping the same pass-by-value behaviour as a remote call.
                return (PMPurgeTaskResult)Util.copyObject(_result, super._orb());
            }
            catch (Throwable _ex)
            {
                // The exception is copied for the same reason as results. wrapException turns
                // unchecked or unexpected throwables into a form this signature allows.
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                throw Util.wrapException(_exception);
            }
            finally
            {
                // Always paired with _servant_preinvoke, even when the servant throws.
                super._servant_postinvoke(_so);
            }
        }
    }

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
                        OutputStream _output = (OutputStream)super._request("remove", true);
                        super._invoke(_output);
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        String _id = _input.read_string();
                        // Only RemoveException is declared, so only its ID is unmarshalled into a
                        // typed exception. Any other ID becomes UnexpectedException.
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        {
                            throw (RemoveException)_input.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                        }
                        else
                        {
                            throw new UnexpectedException(_id);
                        }
                    }
                    catch (RemarshalException _ex)
                    {
                        remove();
                    }
                }
                finally
                {
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            // remove is declared on EJBObject, so preinvoke is keyed to that interface rather than
            // PSEJB.
            ServantObject _so = super._servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            if (_so == null)
            {
                remove();
                return;
            }
            try
            {
                ((EJBObject)_so.servant).remove();
            }
            catch (Throwable _ex)
            {
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                // The copied RemoveException is rethrown as-is because the signature declares it.
                // Everything else is wrapped.
                if (_exception instanceof RemoveException)
                {
                    throw (RemoveException)_exception;
                }
                else
                {
                    throw Util.wrapException(_exception);
                }
            }
            finally
            {
                super._servant_postinvoke(_so);
            }
        }
    }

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
                        // The four Strings are written in parameter order. The servant side reads
                        // them back in the same order.
                        OutputStream _output = (OutputStream)super._request("setAccessInfo", true);
                        _output.write_value(accessType, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(accessLabel, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(userName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _output.write_value(password, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                        _input = (InputStream)super._invoke(_output);
                        return (CmdResult)_input.read_value(class$com$ibm$storage$mdm$common$CmdResult != null ? class$com$ibm$storage$mdm$common$CmdResult : (class$com$ibm$storage$mdm$common$CmdResult = class$("com.ibm.storage.mdm.common.CmdResult")));
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        throw new UnexpectedException(_input.read_string());
                    }
                    catch (RemarshalException _ex)
                    {
                        return setAccessInfo(accessType, accessLabel, userName, password);
                    }
                }
                finally
                {
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            // String arguments are passed without copying because they are immutable. Only the
            // result is copied.
            ServantObject _so = super._servant_preinvoke("setAccessInfo", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
            if (_so == null)
            {
                return setAccessInfo(accessType, accessLabel, userName, password);
            }
            try
            {
                CmdResult _result = ((PSEJB)_so.servant).setAccessInfo(accessType, accessLabel, userName, password);
                return (CmdResult)Util.copyObject(_result, super._orb());
            }
            catch (Throwable _ex)
            {
                Throwable _exception = (Throwable)Util.copyObject(_ex, super._orb());
                throw Util.wrapException(_exception);
            }
            finally
            {
                super._servant_postinvoke(_so);
            }
        }
    }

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
                        OutputStream _output = (OutputStream)super._request("setFilters", true);
                        // The class name is the JVM array descriptor, so the array is marshalled
                        // as a value of type PMFilterInfoBean[].
                        _output.write_value(cast_array(_filters), array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
                        _input = (InputStream)super._invoke(_output);
                        // An IDL long is 32 bits, which matches the Java int return.
                        return _input.read_long();
                    }
                    catch (ApplicationException _ex)
                    {
                        _input = (InputStream)_ex.getInputStream();
                        String _id = _input.read_string();
                        // PMException is the only declared application exception for this call.
                        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
                        {
                            throw (PMException)_input.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                        }
                        else
                        {
                            throw new UnexpectedException(_id);
                        }
                    }
                    catch (RemarshalException _ex)
                    {
                        return setFilters(_filters);
                    }
                }
                finally
                {
                    super._releaseReply(_input);
                }
            }
            catch (SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
        }
        else
        {
            ServantObject _so = super._servant_preinvoke("setFilters", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
            if (_so == null)
            {
                return setFilters(_filters);
            }
            try
            {
                // The array and its beans are mutable, so the servant receives a copy. Changes it
                // makes do not reach the caller's array, just as in the remote case.
                PMFilterInfoBean[] _filters_c = (PMFilterInfoBean[])Util.copyObject(_filters, super._orb());
                int _result = ((PSEJB)_so.servant).setFilters(_filters_c);
                return _result;
            }
            catch (Throwable _ex)
            {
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
                super._servant_postinvoke(_so);
            }
        }
    }

} // class _PSEJB_Stub
