package com.ibm.storage.hw.interfaces.ess;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.ess.interfaces.IQuery;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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
 * Client-side proxy for ESSHardware over RMI-IIOP. Each method sends the call through the ORB when
 * the target is remote, or calls the servant directly when it is local.
 */
public class _ESSHardware_Stub extends Stub implements ESSHardware
{

    public Handle getHandle()
        throws RemoteException
    {
        try
        {
            // A remote target takes this branch. A local one falls through to the servant call
            // below.
            if(!Util.isLocal(this))
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        // "_get_handle" is the IIOP operation name for the getHandle accessor. It
                        // must match the name the server side dispatches on.
                        OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_get_handle", true);
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        // Handle is read as an abstract interface because it may arrive either as
                        // an object reference or as a value.
                        Object _result = in.read_abstract_interface(class$javax$ejb$Handle == null ? (class$javax$ejb$Handle = class$("javax.ejb.Handle")) : class$javax$ejb$Handle);
                        Handle handle = (Handle)_result;
                        return handle;
                    }
                    catch(ApplicationException applicationException)
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        // The reply holds an exception repository id. Only RemoteException is
                        // declared, so every application exception reaches the caller as an
                        // UnexpectedException carrying that id.
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    }
                    catch(RemarshalException _ex)
                    {
                        return getHandle();
                    }
                    finally
                    {
                        // Runs on every exit, even when _invoke threw and in is still null, so the
                        // reply stream goes back to the ORB.
                        _releaseReply(in);
                    }
                }
                catch(SystemException ex)
                {
                    // Turns CORBA system exceptions into RemoteException subclasses for the
                    // caller.
                    throw Util.mapSystemException(ex);
                }
            // The servant must implement the type named here; for the handle and primary-key calls
            // that type is EJBObject.
            ServantObject so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
            // Null means the servant cannot be used locally right now. The retry checks
            // Util.isLocal again and may take the remote branch.
            if(so == null)
                return getHandle();
            try
            {
                // The result is copied so the caller never shares an object with the servant, as
                // if it had been sent over the wire.
                Handle _result = (Handle)Util.copyObject(((EJBObject)so.servant).getHandle(), _orb());
                return _result;
            }
            catch(Throwable ex)
            {
                // The exception is copied for the same reason before it is wrapped and thrown.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                // Pairs with _servant_preinvoke on every exit, including when the servant call
                // throws.
                _servant_postinvoke(so);
            }
        }
        catch(Throwable undeclared$)
        {
            // passes any throwable on unchanged, checked ones included
            throw rethrow$(undeclared$);
        }
    }

    public ESSPathStateResult getPathState(ESSPathIdentification objectIds[])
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
                        OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getPathState", true);
                        // The array is written first and read back by the server in that order.
                        // The arguments of each operation must stay in step with the server's
                        // unmarshalling.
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
            ServantObject so = _servant_preinvoke("getPathState", class$com$ibm$storage$hw$ess$interfaces$IQuery == null ? (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")) : class$com$ibm$storage$hw$ess$interfaces$IQuery);
            if(so == null)
                return getPathState(objectIds);
            try
            {
                // The argument array is copied before the local call, so the servant cannot change
                // the caller's array and the caller cannot change what the servant holds.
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

    public Object getPrimaryKey()
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
                try
                {
                    // This method uses the base CORBA streams, not the 2.3 ones, because the key
                    // comes back as an any via Util.readAny.
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
                        in = _invoke(out);
                        // The declared type is Object, so the value is read as an any that carries
                        // its own type.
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
                        // The boolean comes after the array. Swapping the two writes would break
                        // the server's reading of the request.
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
            // getPathState and getVolumeState require a servant that implements IQuery.
            ServantObject so = _servant_preinvoke("getVolumeState", class$com$ibm$storage$hw$ess$interfaces$IQuery == null ? (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")) : class$com$ibm$storage$hw$ess$interfaces$IQuery);
            if(so == null)
                return getVolumeState(objectIds, flag);
            try
            {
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
     * These hold Class objects that are looked up by name on first use and then reused. If two
     * threads race to fill one, the lookup simply runs twice.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$Handle;
    static Class array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification;
    static Class class$com$ibm$storage$hw$results$ess$VolumeStateResult;
    static Class class$com$ibm$storage$hw$ess$interfaces$IQuery;
    static Class array$Lcom$ibm$storage$hw$common$ess$ESSPathIdentification;
    static Class class$com$ibm$storage$hw$results$ess$ESSPathStateResult;


}
